package com.evdatix.leechdom;

import android.app.Application;

import androidx.room.Room;

import com.blankj.utilcode.util.Utils;
import com.evdatix.leechdom.Database.SearchDatabase;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.zsxf.framework.pay.InitPayConfig;

/**
 * The application: holds the search history database and the setup that waits for the privacy
 * consent.
 */
public class App extends Application {

    private static App instance;
    private SearchDatabase database;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
    }

    public static App getInstance() {
        return instance;
    }

    /**
     * The history screens query on the main thread, so main-thread queries are allowed.
     */
    public synchronized SearchDatabase getDatabase() {
        if (database == null) {
            database = Room.databaseBuilder(this, SearchDatabase.class, "leechdom_search.db")
                    .allowMainThreadQueries()
                    .build();
        }
        return database;
    }

    /**
     * Runs once the user has agreed to the privacy policy: logging and the payment channels.
     */
    public static void initConfig() {
        // StarActivity runs this on every start; the adapter is replaced, not added again
        Logger.clearLogAdapters();
        Logger.addLogAdapter(new AndroidLogAdapter());
        InitPayConfig.WX_INIT_FLAG = true;
        InitPayConfig.ALI_INIT_FLAG = true;
    }
}
