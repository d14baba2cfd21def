/*
 * Singleton that passes template deletions to the DAO of the shared Db. The call runs on the
 * calling thread, which Db allows to be the main thread.
 */
package com.xiaomi.common_lib.core.db;

/**
 * Template changes that the TV asks for.
 */
public class DbManager {
    private static final DbManager INSTANCE = new DbManager();

    public static DbManager getInstance() {
        return INSTANCE;
    }

    /** Deletes the stored template with this id; returns how many were deleted. */
    public int deleteTemplateById(String templateId) {
        return Db.getInstance().getTemplateDao().deleteTemplateById(templateId);
    }
}
