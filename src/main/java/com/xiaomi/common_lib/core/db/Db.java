/*
 * Single Room database for templates and their rows, created lazily with double-checked locking on
 * the first getInstance call. It opens template.db using the application from ApplicationUtils and
 * allows queries on the main thread. On a version change without a migration, it drops and
 * recreates the tables, and the stored templates are lost.
 */
package com.xiaomi.common_lib.core.db;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.android.common.utils.ApplicationUtils;
import com.xiaomi.api.beans.CardTemplateBean;
import com.xiaomi.common_lib.core.db.dao.TemplateDao;

/**
 * The templates the phone keeps of the connected TV: templates and their text rows.
 */
@androidx.room.Database(entities = {CardTemplateBean.class, CardTemplateBean.Row.class}, version = 1, exportSchema = false)
public abstract class Db extends RoomDatabase {

    private static final String DB_FILE_NAME = "template.db";
    // volatile, so other threads see a fully built instance after the unlocked null check.
    private static volatile Db sINSTANCE;

    public static Db getInstance() {
        if (sINSTANCE == null) {
            synchronized (Db.class) {
                if (sINSTANCE == null) {
                    sINSTANCE = Room.databaseBuilder(ApplicationUtils.getApplication(), Db.class, DB_FILE_NAME)
                            .fallbackToDestructiveMigration()
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return sINSTANCE;
    }

    public abstract TemplateDao getTemplateDao();
}
