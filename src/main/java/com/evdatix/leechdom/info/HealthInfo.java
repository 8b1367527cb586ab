package com.evdatix.leechdom.info;

import java.util.List;

/**
 * One section of data/health.json: a season's title and its recipes.
 */
public class HealthInfo {
    private String title;
    private List<LeechdomInfo> data;

    public String getTitle() {
        return title;
    }

    public List<LeechdomInfo> getData() {
        return data;
    }
}
