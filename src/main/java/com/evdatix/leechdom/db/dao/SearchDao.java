/*
 * Declares the search history operations: find one row by exact term, insert, update by id, list
 * every row newest first, and clear the table.
 */
package com.evdatix.leechdom.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.evdatix.leechdom.info.SearchInfo;

import java.util.List;

/**
 * Search history queries; SearchDao_Impl implements them on the SearchInfo table.
 */
@Dao
public interface SearchDao {
    /**
     * Returns null when no row has that term. LIMIT 1 keeps a single row if the same term was
     * stored more than once.
     */
    @Query("SELECT * FROM SearchInfo WHERE SearchTerm = :searchTerm LIMIT 1")
    SearchInfo queryAllSearchBySearchTerm(String searchTerm);

    @Insert
    void insertOneSearch(SearchInfo searchInfo);

    @Update
    void updateSearchInfo(SearchInfo searchInfo);

    @Query("SELECT * FROM SearchInfo ORDER BY Date DESC")
    List<SearchInfo> queryAllSearchByDate();

    @Query("DELETE FROM SearchInfo")
    void deleteAllSearch();
}
