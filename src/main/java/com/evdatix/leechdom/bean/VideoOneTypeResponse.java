package com.evdatix.leechdom.bean;

/**
 * Answer of AppService.getHomeData, which nothing calls; no field is read.
 */
public class VideoOneTypeResponse {
}
