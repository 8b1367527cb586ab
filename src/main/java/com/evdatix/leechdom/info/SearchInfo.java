package com.evdatix.leechdom.info;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One search history row: the term and the time it was last searched, in epoch milliseconds.
 */
@Entity
public class SearchInfo {
    @PrimaryKey(autoGenerate = true)
    private int id;
    @ColumnInfo(name = "SearchTerm")
    private String searchTerm;
    @ColumnInfo(name = "Date")
    private long date;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSearchTerm() {
        return searchTerm;
    }

    public void setSearchTerm(String searchTerm) {
        this.searchTerm = searchTerm;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }
}
