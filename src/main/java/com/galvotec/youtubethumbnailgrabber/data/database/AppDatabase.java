package com.galvotec.youtubethumbnailgrabber.data.database;

import b.u.d_2;

import app.cache.entity.TopVideoDao;

/**
 * Declares the TopVideo DAO; AppDatabase_Impl supplies the instance.
 */
public abstract class AppDatabase extends d_2 {
    public abstract TopVideoDao getTopVideoDao();
}
