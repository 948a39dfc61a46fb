/*
 * Shares one SQLite connection to the bundled food database and maps query rows to Food objects.
 * getInstance makes the single instance; open must run before any query, since the queries use the
 * database it sets, and close releases it.
 */
package com.cylatia.project.aklatna.Database;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.cylatia.project.aklatna.Entity.Food;

import java.util.ArrayList;
import java.util.List;

public class DatabaseAccess {

    /**
     * database stays null until open is called.
     */
    private SQLiteOpenHelper openHelper;
    private SQLiteDatabase database;
    /**
     * Singleton; only the Context from the first getInstance call is kept, and later arguments are
     * ignored.
     */
    private static DatabaseAccess instance;
    private Context context;


    private DatabaseAccess(Context context) {
        this.context=context;
        this.openHelper = new DatabaseOpenHelper(context);

    }

    public static DatabaseAccess getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseAccess(context);

        }
        return instance;
    }


    public void open() {
        this.database = openHelper.getWritableDatabase();
    }


    public void close() {
        if (database != null) {
            this.database.close();
        }
    }

    /**
     * Pairs row i (0-based) with entry i of the typed array idArry, so the array must follow the
     * row order; the third row gets icons.getResourceId(2, 0), which is 0 if that entry holds no
     * resource.
     */
    public List<Food> getNameFoods(String country, int idArry) {
        List<Food> list = new ArrayList<>();
        TypedArray icons = context.getResources().obtainTypedArray(idArry);
        Food model ;
        Cursor cursor = database.rawQuery("select name from  food where country = ?", new String[]{String.valueOf(country)});
        cursor.moveToFirst();
        // Starts at -1 so the increment at the top of the loop gives the first row index 0.
        int i = -1;
        while (!cursor.isAfterLast()) {
            i++;
            model = new Food();
            String name = cursor.getString(0);
            model.setNameFood(name);
            model.setIdImage(icons.getResourceId(i, 0));
            list.add(model);
            cursor.moveToNext();
        }
        cursor.close();
        // Recycled only after the last getResourceId call has run.
        icons.recycle();
        Log.d("DatabaseAccess", "This size name "+ list.size());
        System.gc();
        Runtime.getRuntime().gc();
        return list;
    }

    /**
     * Returns null if no row has this name; with several matches each pass replaces model, so the
     * last row wins. Only quantity and method are set, not the name.
     */
    public Food getFood(String nameFood) {
        Food model = null;
        Cursor cursor = database.rawQuery("select quantities,wayofworking from  food where name = ?", new String[]{String.valueOf(nameFood)});
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            String qun = cursor.getString(0);
            String way = cursor.getString(1);
            model = new Food();
            model.setQunity(qun);
            model.setWayofWorking(way);
            cursor.moveToNext();
        }
        cursor.close();
        System.gc();
        Runtime.getRuntime().gc();
        return model;
    }

    /**
     * Reads all rows unfiltered; idImage stays 0 because no icon is set.
     */
    public List<Food> getSerch() {
        List<Food> list = new ArrayList<>();
        Food model;
        Cursor cursor = database.rawQuery("select name,quantities,wayofworking from  food  ", null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            String name = cursor.getString(0);
            String qun = cursor.getString(1);
            String way = cursor.getString(2);
            model = new Food();
            model.setNameFood(name);
            model.setQunity(qun);
            model.setWayofWorking(way);
            list.add(model);
            cursor.moveToNext();
        }
        cursor.close();

        System.gc();
        Runtime.getRuntime().gc();
        return list;
    }


}
