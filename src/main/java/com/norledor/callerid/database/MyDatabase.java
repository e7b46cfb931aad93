/*
 * Reads the carrier, city and country for a number prefix from a prepackaged SQLite file, which
 * SQLiteAssetHelper copies from the app's assets on first open. getMobileNoInfo queries the
 * MobileNumber table with a four-character prefix. If no row matches, it calls getUsaNo with the
 * first three characters, and that result reports the provider as UNKNOWN.
 */
package com.norledor.callerid.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norledor.callerid.model.Info;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class MyDatabase extends SQLiteAssetHelper {

    private static final String DATABASE_NAME = "mobiletracker.db";
    private static final int DATABASE_VERSION = 1;

    /**
     * Column names used by both queries; the selection binds the code as a parameter instead of
     * splicing it into the SQL.
     */
    public String TABLE = "MobileNumber";
    public String COUNTRY = "Country";
    public String CITY = "City";
    public String ServiceProvier = "SeviceProvider";
    public String AREACODE = "AreaCode";

    public MyDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }



    /**
     * Only the first matching row is used, and areaCode needs at least three characters because
     * the fallback takes substring(0, 3).
     */
    public Info getMobileNoInfo(String areaCode){

        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(TABLE, new String[] { AREACODE,
                        ServiceProvier, CITY, COUNTRY, }, AREACODE + "=?",
                new String[] { areaCode }, null, null, null, null);

        Info info = null;

        if (cursor != null && cursor.moveToFirst()) {
            // Columns come back in projection order: code, provider, city, country.
            info = new Info(cursor.getString(0), cursor.getString(1), cursor.getString(2));
            info.countryName = cursor.getString(3);
        }
        cursor.close();

        // No match for the four-digit prefix: retry with the three-digit area code
        if(info==null){
            info = getUsaNo(areaCode.substring(0, 3));
        }

        return info;
    }

    public Info getUsaNo(String areaCode){

        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(TABLE, new String[] { AREACODE,
                        ServiceProvier, CITY, COUNTRY, }, AREACODE + "=?",
                new String[] { areaCode }, null, null, null, null);

        Info info = null;

        if (cursor != null && cursor.moveToFirst()) {
            // The provider column is fetched but replaced by UNKNOWN.
            info = new Info(cursor.getString(0), "UNKNOWN", cursor.getString(2));
            info.countryName = cursor.getString(3);
        }
        cursor.close();

        return info;
    }
}
