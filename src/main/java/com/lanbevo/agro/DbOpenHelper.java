/*
 * Defines the SQLite file name, version and table layouts, and creates the settings, line and
 * marker tables when the database is first created. DAO opens the database through this helper and
 * reads columns by position, so the column order in these create statements is part of what DAO
 * relies on.
 */
package com.lanbevo.agro;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbOpenHelper extends SQLiteOpenHelper {

    public final static String DB_NAME = "field17";           // Имя файла базы данных
    /**
     * SQLiteOpenHelper compares this with the version stored in the file. Because onUpgrade does
     * nothing, raising it would leave the existing tables as they are.
     */
    private final static int DB_VERSION = 1;                 // Версия базы данных
    public final static String PointTable = "PointTable";    // Таблица линий
    public final static String InfoTable = "InfoTable";    // Таблица настроек

    public final static String MarkerTable = "MarkerTable";    // Таблица  данных маркеров

    public final static String RecordTable = "RecordTable";    // Таблица записей
    // Информационная таблица.
    private static final String CREATE_InfoTable = "create table " + InfoTable
            + " ( _id integer primary key autoincrement, "
            + "deviceName" + " TEXT, "
            + "deviceAddress" + " TEXT, "
            + "precision" + " INTEGER, "
            + "lang" + " TEXT, "
            + "smoothing" + " INTEGER, "
            + "techsize1" + " REAL,"
            + "techsize2" + " REAL,"
            + "techsize3" + " REAL,"
            + "techsize4" + " REAL,"
            + "techsize5" + " INTEGER, "
            + "casterIp" + " TEXT,"
            + "casterPort" + " TEXT,"
            + "username" + " TEXT,"
            + "password" + " TEXT,"
            + "dataStream" + " TEXT,"
            + "activate" + " INTEGER,"
            + "sector1" + " REAL,"
            + "sector2" + " REAL,"
            + "sector3" + " REAL,"
            + "sector4" + " REAL,"
            + "sector5" + " REAL,"
            + "sector6" + " REAL,"
            + "sector7" + " REAL,"
            + "sector8" + " REAL,"
            + "sector9" + " REAL,"
            + "sector10" + " REAL)";





    // Таблица списка линий.
    private static final String CREATE_PointTable = "create table " + PointTable
            + " ( _id integer primary key autoincrement, "
            + "lngStart" + " REAL, "
            + "latStart" + " REAL, "
            + "lngFinish" + " REAL, "
            + "latFinish" + " REAL, "
            + "date" + " INTEGER)";
                          // Таблица списка маркеров
    private static final String CREATE_MarkerTable = "create table " + MarkerTable
            + " ( _id integer primary key autoincrement, "
            + "lng" + " REAL, "
            + "lat" + " REAL, "
            + "name" + " TEXT, "
            + "date" + " INTEGER)";



                                  // Таблица списка записей.
    private static final String CREATE_RecordTable = "create table " + RecordTable
            + " ( _id integer primary key autoincrement,"
            + "id" + " INTEGER, "
            + "type" + " INTEGER, "
            + "date" + " TEXT, "
            + "time" + " TEXT,"
            + "volume" + " REAL,"
            + "intensity" + " INTEGER, "
            + "pain" + " INTEGER, "
            + "incontinence" + " INTEGER, "
            + "condition" + " INTEGER)";


    /**
     * A null cursor factory selects the default cursors. The file itself is opened only on the
     * first getWritableDatabase call, which DAO.init makes.
     */
    public DbOpenHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * Runs only when the database file does not exist yet, so edits to the create statements do
     * not reach an existing database without a version change and upgrade code.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_InfoTable);
        db.execSQL(CREATE_PointTable);

        db.execSQL(CREATE_MarkerTable);

       }

    /**
     * Empty, so a version bump only updates the stored version number and changes no tables.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
