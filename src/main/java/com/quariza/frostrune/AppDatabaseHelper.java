package com.quariza.frostrune;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;

public class AppDatabaseHelper extends SQLiteOpenHelper
{
    private boolean dbCreated = false;
    private static volatile AppDatabaseHelper instance;

    private AppDatabaseHelper()
    {
        super(DownloadCenter.getAppContext(), StringDecoder2.decode("", ""), null, 9);
    }

    public static AppDatabaseHelper getInstance()
    {
        if (instance == null)
        {
            synchronized (AppDatabaseHelper.class)
            {
                if (instance == null)
                {
                    instance = new AppDatabaseHelper();
                }
            }
        }
        return instance;
    }

    @Override
    public SQLiteDatabase getReadableDatabase()
    {
        Context context = DownloadCenter.getAppContext();
        if (!dbCreated && context != null)
        {
            try
            {
                String sdPath = StringDecoder2.decode("", "");
                String dbPath = sdPath + context.getPackageName() + StringDecoder2.decode("", "");
                File dbDir = new File(dbPath);
                if (!dbDir.exists())
                {
                    dbDir.mkdir();
                }
                SQLiteDatabase db = super.getReadableDatabase();
                db.execSQL(StringDecoder2.decode("", ""));
                dbCreated = true;
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            return super.getReadableDatabase();
        }
        else
        {
            return super.getReadableDatabase();
        }
    }


    @Override
    public void onCreate(SQLiteDatabase db)
    {
        db.execSQL(StringDecoder2.decode("", ""));
        db.execSQL(StringDecoder2.decode("", ""));
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        if (Logger2.isLoggable())
        {
            Logger2.info(StringDecoder2.decode("", ""));
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // Cases fall through so every later migration step runs as well
        switch (oldVersion)
        {
            case 1:
                db.execSQL(StringDecoder2.decode("", ""));
                db.execSQL(StringDecoder2.decode("", ""));
                db.execSQL(StringDecoder2.decode("", ""));
                db.execSQL(StringDecoder2.decode("", ""));
            case 2:
                db.execSQL(StringDecoder2.decode("", ""));
            case 3:
                db.execSQL(StringDecoder2.decode("", ""));
            case 4:
                db.execSQL(StringDecoder2.decode("", ""));
                db.execSQL(StringDecoder2.decode("", ""));
            case 5:
                db.execSQL(StringDecoder2.decode("", ""));
                db.execSQL(StringDecoder2.decode("", ""));
            case 6:
                db.execSQL(StringDecoder2.decode("", ""));
                db.execSQL(StringDecoder2.decode("", ""));
                db.execSQL(StringDecoder2.decode("", ""));
                db.execSQL(StringDecoder2.decode("", ""));
            case 7:
                db.execSQL(StringDecoder2.decode("", ""));
                db.execSQL(StringDecoder2.decode("", ""));
            case 8:
                db.execSQL(StringDecoder2.decode("", ""));
        }
    }
}
