/*
 * Builds one Room database named history_database the first time it is asked for, and hands out
 * the same instance afterwards. The HistoryEntityDao is reached through that instance.
 */
package com.telsavan.hanyu2pinyin.room.history;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.telsavan.hanyu2pinyin.entity.HistoryEntity;

/**
 * The app's one Room database, holding the saved texts.
 */
@Database(entities = {HistoryEntity.class}, version = 1, exportSchema = false)
public abstract class HistoryEntityDatabase extends RoomDatabase {

    // volatile, so a thread that sees a non-null value also sees the fully built database.
    private static volatile HistoryEntityDatabase instance;

    public static HistoryEntityDatabase getDatabase(Context context) {
        // Double-checked: the unlocked test skips the lock once the database exists. The locked
        // test stops two threads that both saw null from each building a database.
        if (instance == null) {
            synchronized (HistoryEntityDatabase.class) {
                if (instance == null) {
                    // Uses the application context, so the database does not keep the caller's
                    // context alive.
                    instance = Room.databaseBuilder(context.getApplicationContext(),
                            HistoryEntityDatabase.class, "history_database").build();
                }
            }
        }
        return instance;
    }

    public abstract HistoryEntityDao getHistoryEntityDao();
}
