/*
 * Persists the settings, lines and markers held by the Model singleton into SQLite and reads them
 * back. getInstance hands out a single DAO, but the database handle and helper are static fields
 * set by init, so init must run before any save or load call or those calls fail on a null db.
 * Each save method empties its table and reinserts the current Model contents row by row. Each
 * load method queries the whole table and reads columns by position, so it depends on the column
 * order defined in DbOpenHelper. Loads report failure only through a false return.
 */
package com.lanbevo.agro;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class DAO {

    /**
     * Shared by every save and load method; null until init succeeds.
     */
    static SQLiteDatabase db;
    static DbOpenHelper dbOpenHelper;

    private static DAO instance;

    private DAO() {}

    /**
     * Lazily creates the single instance; synchronized so that concurrent first calls still
     * produce one object. Creating it does not open the database.
     */
    public synchronized static DAO getInstance(){
        if(instance == null){
            instance = new DAO();
        }
        return instance;
    }
    /**
     * Opens or creates the database file, and the helper's onCreate builds the tables on first
     * open. Any exception is only printed, leaving db at its previous value, so later calls can
     * still meet a null handle.
     */
    void init(Context ctx){
        try {
            dbOpenHelper = new DbOpenHelper(ctx);
            db = dbOpenHelper.getWritableDatabase();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    // Сохранение параметров настроек базы данных.********************************************************************
    public void saveInfoTable(){
               // Очищаем таблицу
        db.delete(DbOpenHelper.InfoTable,null,null);
               // Сохраняем строку
        ContentValues cv = new ContentValues();    // содержимое тегов строки InfoTable
        // The table was just emptied, so after this insert it holds this one settings row. Numbers
        // are written as strings, and SQLite's column affinity stores numeric-looking text in the
        // INTEGER or REAL type declared for the column.
        cv.put("deviceName",Model.getInstance().getDeviceName());
        cv.put("deviceAddress",Model.getInstance().getDeviceAddress());
        cv.put("precision",String.valueOf(Model.getInstance().getPrecision()));
        cv.put("lang",Model.getInstance().getLang());
        cv.put("smoothing",String.valueOf(Model.getInstance().getSmoothing()));
        cv.put("techsize1",String.valueOf(Model.getInstance().getTechsize1()));
        cv.put("techsize2",String.valueOf(Model.getInstance().getTechsize2()));
        // techsize3 is written as zero here, and loadInfoTable skips its column (index 8).
        cv.put("techsize3",String.valueOf(0));
        cv.put("techsize4",String.valueOf(Model.getInstance().getTechsize4()));
        // The techsize5 column carries the section count, which loadInfoTable reads back from
        // column 10.
        cv.put("techsize5",String.valueOf(Model.getInstance().getSectionCount()));
        cv.put("casterIp",String.valueOf(Model.getInstance().getCasterIp()));
        cv.put("casterPort",String.valueOf(Model.getInstance().getCasterPort()));
        cv.put("username",String.valueOf(Model.getInstance().getUsername()));
        cv.put("password",String.valueOf(Model.getInstance().getPassword()));
        cv.put("dataStream",String.valueOf(Model.getInstance().getDataStream()));
        cv.put("activate",String.valueOf(Model.getInstance().getActivate()));
        // Assumes the width array has at least ten entries; a shorter array throws
        // ArrayIndexOutOfBoundsException.
        cv.put("sector1",String.valueOf(Model.getInstance().getWidthSector()[0]));
        cv.put("sector2",String.valueOf(Model.getInstance().getWidthSector()[1]));
        cv.put("sector3",String.valueOf(Model.getInstance().getWidthSector()[2]));
        cv.put("sector4",String.valueOf(Model.getInstance().getWidthSector()[3]));
        cv.put("sector5",String.valueOf(Model.getInstance().getWidthSector()[4]));
        cv.put("sector6",String.valueOf(Model.getInstance().getWidthSector()[5]));
        cv.put("sector7",String.valueOf(Model.getInstance().getWidthSector()[6]));
        cv.put("sector8",String.valueOf(Model.getInstance().getWidthSector()[7]));
        cv.put("sector9",String.valueOf(Model.getInstance().getWidthSector()[8]));
        cv.put("sector10",String.valueOf(Model.getInstance().getWidthSector()[9]));

        // SQLiteDatabase.insert returns -1 on failure instead of throwing, and the result is not
        // checked here.
        db.insert(DbOpenHelper.InfoTable,null,cv);
        System.out.println("saveInfoTable-------------------");
    }
    // сохранение всех линий.********************************************************************
    public void savePointTable(){

                // Очищаем таблицу
        db.delete(DbOpenHelper.PointTable,null,null);
                // Кидаем строки
        for(LineCard lineCard : Model.getInstance().getLineCards() ){
                   // Сохраняем строку
            ContentValues cv = new ContentValues();    // содержимое тегов строки PointTable
            // Each line is stored as start and end longitude and latitude plus its date; an empty
            // line list leaves the table empty.
            cv.put("lngStart",lineCard.getPointStart().longitude());
            cv.put("latStart",lineCard.getPointStart().latitude());
            cv.put("lngFinish",lineCard.getPointFinish().longitude());
            cv.put("latFinish",lineCard.getPointFinish().latitude());
            // The date goes in as text to an INTEGER column and is read back with getLong in
            // loadPointTable.
            cv.put("date",String.valueOf(lineCard.getDate()));

            db.insert(DbOpenHelper.PointTable,null,cv);
            System.out.println("savePointTable-------------------");
        }
    }

    public void saveMarkerTable(){
        System.out.println("1saveMarkerTable-------------------");
                // Очищаем таблицу
        db.delete(DbOpenHelper.MarkerTable,null,null);
        System.out.println("2saveMarkerTable-------------------");
                  // Кидаем строки
        for(MarkerCard markerCard : Model.getInstance().getMarkerCards() ){
                    // Сохраняем строку
            ContentValues cv = new ContentValues();    // содержимое тегов строки MarkerTable
            // Same delete-then-reinsert pattern as the lines; each marker keeps its coordinates,
            // name and date.
            cv.put("lng",markerCard.getPoint().longitude());
            cv.put("lat",markerCard.getPoint().latitude());
            cv.put("name",markerCard.getName());
            cv.put("date",String.valueOf(markerCard.getDate()));

            db.insert(DbOpenHelper.MarkerTable,null,cv);
            System.out.println("3saveMarkerTable-------------------");
        }

    }
    // Загрузка параметров настроек базы данных.********************************************************************
    public boolean loadInfoTable(){
        try{
            // Null arguments select every column of every row in table order, which is what makes
            // the positional indices below line up.
            Cursor cursor = db.query(DbOpenHelper.InfoTable,null,null,null,null,null,null);
            if (cursor.moveToFirst()){
                             //  В цикле проходим по всем строкам таблицы InfoTable
                do {
                    // Index 0 is the _id column, so settings start at index 1. If several rows
                    // exist, each overwrites the Model and the last one wins. An empty table
                    // leaves the Model unchanged and still returns true.
                    Model.getInstance().setDeviceName(cursor.getString(1));
                    Model.getInstance().setDeviceAddress(cursor.getString(2));
                    Model.getInstance().setPrecision(cursor.getInt(3));
                    Model.getInstance().setLang(cursor.getString(4));
                    Model.getInstance().setSmoothing(cursor.getInt(5));
                    Model.getInstance().setTechsize1(cursor.getFloat(6));
                    Model.getInstance().setTechsize2(cursor.getFloat(7));
                    // Index 8 (techsize3) is skipped, so techsize4 comes from index 9.
                    Model.getInstance().setTechsize4(cursor.getFloat(9));
                    Model.getInstance().setSectionCount(cursor.getInt(10));
                    Model.getInstance().setCasterIp(cursor.getString(11));
                    Model.getInstance().setCasterPort(cursor.getString(12));
                    Model.getInstance().setUsername(cursor.getString(13));
                    Model.getInstance().setPassword(cursor.getString(14));
                    Model.getInstance().setDataStream(cursor.getString(15));
                    Model.getInstance().setActivate(cursor.getInt(16));

                    // Indices 17 to 26 are sector1 to sector10, which fill width slots 0 to 9.
                    Model.getInstance().setWidthSector(0,cursor.getDouble(17));
                    Model.getInstance().setWidthSector(1,cursor.getDouble(18));
                    Model.getInstance().setWidthSector(2,cursor.getDouble(19));
                    Model.getInstance().setWidthSector(3,cursor.getDouble(20));
                    Model.getInstance().setWidthSector(4,cursor.getDouble(21));
                    Model.getInstance().setWidthSector(5,cursor.getDouble(22));
                    Model.getInstance().setWidthSector(6,cursor.getDouble(23));
                    Model.getInstance().setWidthSector(7,cursor.getDouble(24));
                    Model.getInstance().setWidthSector(8,cursor.getDouble(25));
                    Model.getInstance().setWidthSector(9,cursor.getDouble(26));

                }while (cursor.moveToNext());
            }
            if(cursor != null && !cursor.isClosed()){
                cursor.close();
            }
        } catch(Exception e){
            // Any error, such as a null db when init has not run, is reported only as false.
            return false;
        }
        return true;
    }
    public boolean loadPointTable(){
        try{
            Cursor cursor = db.query(DbOpenHelper.PointTable,null,null,null,null,null,null);
            if (cursor.moveToFirst()){
                    //  В цикле проходим по всем строкам таблицы
                do {
                    // Columns 1 to 5 are lngStart, latStart, lngFinish, latFinish and date, passed
                    // in that order to the LineCard constructor.
                    LineCard tempLineCard = new LineCard(cursor.getDouble(1),cursor.getDouble(2),cursor.getDouble(3),cursor.getDouble(4),cursor.getLong(5) );

                    // Appends to the Model's existing list without clearing it, so loading twice
                    // yields duplicate lines.
                    Model.getInstance().getLineCards().add(tempLineCard);
                    System.out.println("loadPointTable-------------------");

                }while (cursor.moveToNext());
            }
            if(cursor != null && !cursor.isClosed()){
                cursor.close();
            }
        } catch(Exception e){
            return false;
        }
        return true;
    }
    public boolean loadMarkerTable(){
        try{
            Cursor cursor = db.query(DbOpenHelper.MarkerTable,null,null,null,null,null,null);

            if (cursor.moveToFirst()){
                // В цикле проходим по всем строкам таблицы MarkerTable
                do {
                    // Columns 1 to 4 are lng, lat, name and date. Markers are likewise appended to
                    // whatever list the Model already holds.
                    MarkerCard tempMarkerCard = new MarkerCard( cursor.getDouble(1), cursor.getDouble(2), cursor.getString(3), cursor.getLong(4));
                    Model.getInstance().getMarkerCards().add(tempMarkerCard);
                    System.out.println("loadMarkerTable-------------------");

                }while (cursor.moveToNext());
            }
            if(cursor != null && !cursor.isClosed()){
                cursor.close();
            }


        } catch(Exception e){
            return false;
        }
        return true;
    }




}
