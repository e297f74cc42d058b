/*
 * Declares the Room database whose only DAO is TopVideoDao, implemented by AppDatabase_Impl.
 */
package com.galvotec.youtubethumbnailgrabber.data.database;

import androidx.room.RoomDatabase;

import app.cache.entity.TopVideoDao;

public abstract class AppDatabase extends RoomDatabase {
    public abstract TopVideoDao getTopVideoDao();
}
