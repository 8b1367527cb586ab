/*
 * Gives the app one random UUID that stays the same across restarts. The first getInstance call
 * builds the single instance, which reads the id from a private preferences file, or makes and
 * stores a new one if none is there. Later calls return that same instance, and the context they
 * pass is ignored.
 */
package com.evdatix.leechdom.widget;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * A random device UUID, made once and kept in preferences, so that it stays the same across
 * starts.
 */
public class DeviceUuidFactory {

    private static final String PREFS_FILE = "device_id.xml";
    private static final String PREFS_DEVICE_ID = "device_id";
    private static volatile DeviceUuidFactory instance;
    private final UUID uuid;

    private DeviceUuidFactory(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
        String id = prefs.getString(PREFS_DEVICE_ID, null);
        // An id is made only when nothing is stored. apply() writes it in the background, while
        // the uuid field is set from the id already held in memory.
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(PREFS_DEVICE_ID, id).apply();
        }
        // UUID.fromString throws if the stored string is not in UUID form.
        uuid = UUID.fromString(id);
    }

    public static DeviceUuidFactory getInstance(Context context) {
        if (instance == null) {
            synchronized (DeviceUuidFactory.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // building an instance.
                if (instance == null) {
                    instance = new DeviceUuidFactory(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public UUID getDeviceUuid() {
        return uuid;
    }
}
