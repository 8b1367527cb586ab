/*
 * Declares the Room database whose only DAO accessor returns SearchDao.
 */
package com.evdatix.leechdom.Database;

import androidx.room.RoomDatabase;

import com.evdatix.leechdom.db.dao.SearchDao;

public abstract class SearchDatabase extends RoomDatabase {
    public abstract SearchDao searchDao();
}
