/*
 * Holds the app's single Room database, kept in one file, whose only table stores album entries;
 * callers get it through getInstance and then reach that table through getAlbumDao.
 */
package com.xiaomi.mitv.phone.tventerprise.db;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.android.common.utils.ApplicationUtils;
import com.xiaomi.mitv.phone.tventerprise.beans.ExhibitionData;
import com.xiaomi.mitv.phone.tventerprise.utils.MediaInfoConverter;

@androidx.room.Database(entities = {ExhibitionData.AlbumData.class}, version = 1, exportSchema = false)
@TypeConverters(MediaInfoConverter.class)
public abstract class Db extends RoomDatabase {

    private static final String DB_FILE_NAME = "tv_assistant.db";
    // Marked volatile so the double-checked null test in getInstance never hands another thread a
    // half-built instance.
    private static volatile Db sINSTANCE;

    public static Db getInstance() {
        if (sINSTANCE == null) {
            synchronized (Db.class) {
                if (sINSTANCE == null) {
                    // With destructive fallback, raising the version without a migration drops the
                    // stored albums instead of failing.
                    sINSTANCE = Room.databaseBuilder(ApplicationUtils.getApplication(), Db.class, DB_FILE_NAME)
                            .fallbackToDestructiveMigration()
                            .allowMainThreadQueries()//如果要查询索引量大的建议使用异步回调，可使用Live Data或是RxJava2
                            .build();
                }
            }
        }
        return sINSTANCE;
    }

    public abstract AlbumDao getAlbumDao();
}
