/*
 * Stores and reads GPS location rows in three tables. tb_gps_locations is replaced as a whole from
 * a list, while tb_gps_offline_location and tb_locationlog each gain one row per insert call. The
 * list readers turn rows into LocationInfo objects and, where they format time, turn cTime into a
 * 12-hour label inside the SQL. Because the database handle is static, every instance uses the
 * same connection. A close in one call therefore ends the handle for everyone, including a cursor
 * from getLocationLog that is still being read.
 */
package com.alvanix.hrms.activities.location.access;

import com.alvanix.hrms.db.access.SqliteDbHelper;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alvanix.hrms.model.LocationInfo;
import com.alvanix.hrms.model.MyTeamDetailsInfo;

import java.util.ArrayList;

/**
 * Access to the location tables in hrms.sqlite. Every method opens the shared handle if it is
 * missing or closed, and all but getLocationLog, whose cursor reads through it, close it before
 * returning.
 */
public class LocationAccess {

    /**
     * Static, so each instance shares this handle: any method that closes it also ends a cursor
     * still held from getLocationLog.
     */
    public static SQLiteDatabase dbFile;
    /**
     * Copied from SqliteDbHelper.dbPath when the instance is created.
     */
    private final String dbPath = SqliteDbHelper.dbPath;


    //    INSERT LOCATION LOG IN DATABASE FROM API
    public void insertLocation(ArrayList<MyTeamDetailsInfo> list) {

        if (dbFile == null || !dbFile.isOpen())
            dbFile = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);

        // Every call replaces all of tb_gps_locations with the given list, so an empty list leaves
        // the table empty. The delete runs before beginTransaction, so it is committed on its own
        // and an insert that fails does not undo it.
        dbFile.execSQL("DELETE FROM tb_gps_locations");

        // All inserts share one transaction and are written together by setTransactionSuccessful
        // and endTransaction.
        dbFile.beginTransaction();

        for (int i = 0; i < list.size(); i++) {

            // Values are bound as parameters. Apostrophes are still stripped from the address, and
            // every other field goes through String.valueOf, so a null object field is stored as
            // the text "null".
            dbFile.execSQL("insert into tb_gps_locations(cAddress, cCardId, cDate, cEmpCode, cLatitude, cLongitude, cReader, cStatus, cTime) values (?,?,?,?,?,?,?,?,?)",
                    new Object[]{list.get(i).getcAddress().replace("'", ""), String.valueOf(list.get(i).getcCardId()),
                    String.valueOf(list.get(i).getcDate()), String.valueOf(list.get(i).getcEmpCode()), String.valueOf(list.get(i).getcLatitude()),
                    String.valueOf(list.get(i).getcLongitude()), String.valueOf(list.get(i).getcReader()), String.valueOf(list.get(i).getcStatus()),
                    String.valueOf(list.get(i).getcTime())});
        }
        dbFile.setTransactionSuccessful();
        dbFile.endTransaction();
        dbFile.close();
    }


    //    READ LATLONG DATA FROM DATABASE BASED ON THE FILTER
    public Cursor getLocationLog(String cFromDate, String cToDate, String cDropValue) {
        if (dbFile == null || !dbFile.isOpen())
            dbFile = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
        // Read the returned cursor before calling any other method of this class, because each of
        // them closes the shared handle.
        Cursor cursor = null;
        // cDropValue must not be null. The value "all" ignores both dates, and any other value
        // filters on cDate.
        if (cDropValue.equals("all")) {
            cursor = dbFile.rawQuery("select * from tb_locationlog ", null);
        } else
            cursor = dbFile.rawQuery("select * from tb_locationlog Where cDate BETWEEN ? AND ?",
                    new String[]{String.valueOf(cFromDate), String.valueOf(cToDate)});
        // The handle stays open: the caller reads the cursor through it.
        return cursor;
    }

    public ArrayList<LocationInfo> getLocDetails() {
        if (dbFile == null || !dbFile.isOpen())
            dbFile = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
        Cursor cursor1;
        // Reads every row of tb_gps_offline_location, newest cTime first. Each row gives its date,
        // coordinates, status (as the type) and time, and the address is not read. When there are
        // no rows, the result is an empty list.
        ArrayList<LocationInfo> locDetailsInfos = new ArrayList<>();
        cursor1 = dbFile.rawQuery("SELECT * FROM tb_gps_offline_location ORDER BY cTime DESC", null);
        if (cursor1 != null && cursor1.getCount() > 0) {
            if (cursor1.moveToFirst()) {
                do {
                    LocationInfo locDetailsInfo = new LocationInfo();
                    locDetailsInfo.setDate(cursor1.getString(cursor1.getColumnIndex("cDate")));
                    locDetailsInfo.setLatitude(cursor1.getDouble(cursor1.getColumnIndex("cLatitude")));
                    locDetailsInfo.setLongitude(cursor1.getDouble(cursor1.getColumnIndex("cLongitude")));
                    locDetailsInfo.setType(cursor1.getString(cursor1.getColumnIndex("cStatus")));
                    locDetailsInfo.setTime(cursor1.getString(cursor1.getColumnIndex("cTime")));
                    locDetailsInfos.add(locDetailsInfo);

                } while (cursor1.moveToNext());
            }
        }
        // The rows have been copied into the list, so closing the handle here does not affect the
        // returned data.
        dbFile.close();
        return locDetailsInfos;
    }

    public void insertOffLineLocation(String date, String empCode, double latitude, double longitude,
                                      String reader, String status, String time,
                                      String cInternetStatus, String cAccuracy, String cModel, String cDeviceId) {
        if (dbFile == null || !dbFile.isOpen())
            dbFile = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
        // Appends one offline fix. Coordinates are stored as their String.valueOf text, so 12.5
        // becomes "12.5", and any null string argument is stored as "null".
        dbFile.execSQL("INSERT INTO tb_gps_offline_location (cDate,cEmpCode,cLatitude,cLongitude,cReader,cStatus,cTime,cInternetStatus,cAccuracy,cModel,cDeviceId) VALUES (?,?,?,?,?,?,?,?,?,?,?)",
                new Object[]{String.valueOf(date), String.valueOf(empCode), String.valueOf(latitude), String.valueOf(longitude), String.valueOf(reader), String.valueOf(status), String.valueOf(time), String.valueOf(cInternetStatus), String.valueOf(cAccuracy), String.valueOf(cModel), String.valueOf(cDeviceId)});
        dbFile.close();
    }

    public void insertlogLocation(String cAddress, String date, String empCode, double latitude, double longitude,
                                  String reader, String status, String time,
                                  String cInternetStatus, String cAccuracy, String cModel, String cDeviceId) {
        if (dbFile == null || !dbFile.isOpen())
            dbFile = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
        String modifiedStr = "";
        // Apostrophes are removed only from a non-null address; the row goes to tb_locationlog.
        if (cAddress != null)
        modifiedStr = cAddress.replace("'","");

            // With a null address, String.valueOf stores the text "null" in cAddress rather than
            // an SQL NULL.
            if (cAddress != null)
            dbFile.execSQL("INSERT INTO tb_locationlog (cAddress,cDate,cEmpCode,cLatitude,cLongitude,cReader,cStatus,cTime,cInternetStatus,cAccuracy,cModel,cDeviceId) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)",
                    new Object[]{modifiedStr, String.valueOf(date), String.valueOf(empCode), String.valueOf(latitude), String.valueOf(longitude), String.valueOf(reader), String.valueOf(status), String.valueOf(time), String.valueOf(cInternetStatus), String.valueOf(cAccuracy), String.valueOf(cModel), String.valueOf(cDeviceId)});
            else
        dbFile.execSQL("INSERT INTO tb_locationlog (cAddress,cDate,cEmpCode,cLatitude,cLongitude,cReader,cStatus,cTime,cInternetStatus,cAccuracy,cModel,cDeviceId) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)",
                new Object[]{String.valueOf(cAddress), String.valueOf(date), String.valueOf(empCode), String.valueOf(latitude), String.valueOf(longitude), String.valueOf(reader), String.valueOf(status), String.valueOf(time), String.valueOf(cInternetStatus), String.valueOf(cAccuracy), String.valueOf(cModel), String.valueOf(cDeviceId)});

        dbFile.close();
    }

    //    READ LOCATION LIST FROM DATABASE
    public ArrayList<LocationInfo> getLocationList(String locationSource) {
        ArrayList<LocationInfo> locDetailsInfos = new ArrayList<>();
        if (dbFile == null || !dbFile.isOpen())
            dbFile = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
        Cursor cursor1 = null;
        Cursor C = null;
        // Any value other than exactly "Offline" reads tb_gps_locations, and a null locationSource
        // throws on equals.
        if (locationSource.equals("Offline")) {
            // Turns cTime into a 12-hour label. Hour 12 keeps its digits with PM (12:40 gives
            // "12:40 PM"), later hours lose 12 hours (14:05 gives "02:05 PM"), and all others get
            // AM (00:30 gives "00:30 AM"). If strftime cannot parse cTime, the CASE falls to the
            // ELSE branch and modifiedTime is NULL.
            cursor1 = dbFile.rawQuery("SELECT CASE\n" +
                    "WHEN CAST(strftime('%H',cTime) AS INTEGER) = 12 \n" +
                    "                            THEN strftime('%H:%M', cTime) || ' PM' \n" +
                    "                                              WHEN CAST(strftime('%H', cTime) AS INTEGER) > 12\n" +
                    "                                              THEN strftime('%H:%M', cTime, '-12 Hours') || ' PM'\n" +
                    "                                           ELSE strftime('%H:%M', cTime) || ' AM'\n" +
                    "                                               END [modifiedTime],cDate,cLatitude,cLongitude,cAddress,cStatus,cAccuracy,cModel,cDeviceId "
                    + "FROM tb_gps_offline_location ORDER BY modifiedTime DESC", null);
            C = cursor1;
        } else
        {
             // The online source sorts by raw cTime. tb_gps_locations keeps no accuracy, model
             // or device id, so those three come back null.
             cursor1 = dbFile.rawQuery("SELECT CASE\n" +
                    "WHEN CAST(strftime('%H',cTime) AS INTEGER) = 12 \n" +
                    "                              THEN strftime('%H:%M', cTime) || ' PM' \n" +
                    "                                              WHEN CAST(strftime('%H', cTime) AS INTEGER) > 12 \n" +
                    "                                              THEN strftime('%H:%M', cTime, '-12 Hours') || ' PM'\n" +
                    "                                             ELSE strftime('%H:%M', cTime) || ' AM' \n" +
                    "                                              END [modifiedTime],cDate,cLatitude,cLongitude,cAddress,cStatus,NULL AS cAccuracy,NULL AS cModel,NULL AS cDeviceId "
                    + " FROM tb_gps_locations ORDER BY cTime DESC", null);
                    C = cursor1;

        }
        // Both branches select the same column names, so one loop reads either result; no rows
        // gives an empty list.
        if (C != null && C.getCount() > 0) {
            if (C.moveToFirst()) {
                do {
                    LocationInfo locDetailsInfo = new LocationInfo();
                    locDetailsInfo.setDate(C.getString(C.getColumnIndex("cDate")));
                    locDetailsInfo.setLatitude(C.getDouble(C.getColumnIndex("cLatitude")));
                    locDetailsInfo.setLongitude(C.getDouble(C.getColumnIndex("cLongitude")));
                    locDetailsInfo.setAddress(C.getString(C.getColumnIndex("cAddress")));
                    locDetailsInfo.setType(C.getString(C.getColumnIndex("cStatus")));
                    // The time comes from the formatted modifiedTime column, not from the raw
                    // cTime.
                    locDetailsInfo.setTime(C.getString(C.getColumnIndex("modifiedTime")));
                    locDetailsInfo.setAccuracy(C.getString(C.getColumnIndex("cAccuracy")));
                    locDetailsInfo.setModel(C.getString(C.getColumnIndex("cModel")));
                    locDetailsInfo.setDeviceId(C.getString(C.getColumnIndex("cDeviceId")));
                    locDetailsInfos.add(locDetailsInfo);

                } while (C.moveToNext());
            }
        }
        dbFile.close();

        return locDetailsInfos;
    }

    public void deletegpsofflineTable() {
        if (dbFile == null || !dbFile.isOpen())
            dbFile = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
        // Removes every row but keeps the table.
        dbFile.execSQL("DELETE FROM  tb_gps_offline_location");
        dbFile.close();
    }

    public ArrayList<LocationInfo> getLocationListByType(String locType) {
        ArrayList<LocationInfo> locDetailsInfos = new ArrayList<>();
        if (dbFile == null || !dbFile.isOpen())
            dbFile = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
        Cursor cursor1 = null;
        Cursor C = null;
        // Rows of tb_gps_locations, oldest cTime first, filtered by locType. The four checks are
        // separate ifs, but their literals differ, so at most one query runs. An unmatched locType
        // leaves C null and returns an empty list, though the handle is still opened and closed.
        if (locType.equals("reader")) {
            // NOT cReader = 'GeoTagging' evaluates to NULL when cReader is NULL, so those rows are
            // excluded along with the GeoTagging ones.
            cursor1 = dbFile.rawQuery("SELECT CASE\n" +
                    "WHEN CAST(strftime('%H',cTime) AS INTEGER) = 12 \n" +
                    "            THEN strftime('%H:%M', cTime) || ' PM' \n" +
                    "                            WHEN CAST(strftime('%H', cTime) AS INTEGER) > 12\n" +
                    "                            THEN strftime('%H:%M', cTime, '-12 Hours') || ' PM' \n" +
                    "                           ELSE strftime('%H:%M', cTime) || ' AM'\n" +
                    "                             END [modifiedTime], cAddress,cCardId,cDate,cEmpCode,cLatitude,cLongitude,cReader,cStatus"
                    + " FROM tb_gps_locations WHERE NOT cReader = 'GeoTagging' ORDER BY cTime ASC", null);

            C = cursor1;
        }
        if (locType.equals("mobile")) {
            // GeoTagging rows with status In or Out. The formatted time here starts with a
            // space, e.g. " 02:05 PM".
            cursor1 = dbFile.rawQuery("SELECT CASE\n" +
                    "WHEN CAST(strftime('%H',cTime) AS INTEGER) = 12 \n" +
                    "                              THEN strftime('%H:%M', cTime) || ' PM'\n" +
                    "                          WHEN CAST(strftime('%H', cTime) AS INTEGER) > 12\n" +
                    "                            THEN strftime(' %H:%M', cTime, '-12 Hours') || ' PM' \n" +
                    "                             ELSE strftime(' %H:%M', cTime) || ' AM' \n" +
                    "                              END [modifiedTime], cAddress,cCardId,cDate,cEmpCode,cLatitude,cLongitude,cReader,cStatus"
                    + " FROM tb_gps_locations WHERE cReader = 'GeoTagging' AND (cStatus = 'In' OR cStatus = 'Out') ORDER BY cTime ASC", null);
            C = cursor1;
        }
            // GeoTagging rows whose status is exactly 'Location'.
            if(locType.equals("location")){
                cursor1 = dbFile.rawQuery("SELECT CASE\n" +
                        "WHEN CAST(strftime('%H',cTime) AS INTEGER) = 12\n" +
                        "                        THEN strftime('%H:%M', cTime) || ' PM'  \n" +
                        "                              WHEN CAST(strftime('%H', cTime) AS INTEGER) > 12  \n" +
                        "                           THEN strftime('%H:%M', cTime, '-12 Hours') || ' PM'  \n" +
                        "                           ELSE strftime('%H:%M', cTime) || ' AM'  \n" +
                        "                             END [modifiedTime], cAddress,cCardId,cDate,cEmpCode,cLatitude,cLongitude,cReader,cStatus"
                        + " FROM tb_gps_locations WHERE cReader = 'GeoTagging' AND cStatus = 'Location' ORDER BY cTime ASC", null);
                C = cursor1;
            }
        // Every GeoTagging row whatever its status, so this result contains the rows of both the
        // mobile and the location filters.
        if(locType.equals("online")){
        cursor1 = dbFile.rawQuery("SELECT CASE\n" +
                "WHEN CAST(strftime('%H',cTime) AS INTEGER) = 12\n" +
                "                        THEN strftime('%H:%M', cTime) || ' PM'  \n" +
                "                              WHEN CAST(strftime('%H', cTime) AS INTEGER) > 12  \n" +
                "                           THEN strftime('%H:%M', cTime, '-12 Hours') || ' PM'  \n" +
                "                           ELSE strftime('%H:%M', cTime) || ' AM'  \n" +
                "                             END [modifiedTime], cAddress,cCardId,cDate,cEmpCode,cLatitude,cLongitude,cReader,cStatus"
                + " FROM tb_gps_locations WHERE cReader = 'GeoTagging' ORDER BY cTime ASC", null);
        C = cursor1;
    }
        // Only date, coordinates, address, status and formatted time are copied; card id, reader
        // and employee code are selected but never read.
        if (C != null && C.getCount() > 0) {
            if (C.moveToFirst()) {
                do {
                    LocationInfo locDetailsInfo = new LocationInfo();
                    locDetailsInfo.setDate(C.getString(C.getColumnIndex("cDate")));
                    locDetailsInfo.setLatitude(C.getDouble(C.getColumnIndex("cLatitude")));
                    locDetailsInfo.setLongitude(C.getDouble(C.getColumnIndex("cLongitude")));
                    locDetailsInfo.setAddress(C.getString(C.getColumnIndex("cAddress")));
                    locDetailsInfo.setType(C.getString(C.getColumnIndex("cStatus")));
                    locDetailsInfo.setTime(C.getString(C.getColumnIndex("modifiedTime")));
                    locDetailsInfos.add(locDetailsInfo);

                } while (C.moveToNext());
            }
        }

        // The handle is closed even when no query ran.
        dbFile.close();
        return locDetailsInfos;
    }
}
