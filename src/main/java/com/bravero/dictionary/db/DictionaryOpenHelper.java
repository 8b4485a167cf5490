/*
 * Creates and opens the SQLite database named by DATABASE_NAME at version 1. On first open it
 * builds a palabras table, which maps spellings to a refid, and a definicion table, which keeps
 * each definition's html and md5 by id. Upgrades change nothing.
 */
package com.bravero.dictionary.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Open the database and creates it the first time
 */
public class DictionaryOpenHelper extends SQLiteOpenHelper {

	private static int DATABASE_VERSION = 1;

	public static String DATABASE_NAME = "BASEC";
	private static SQLiteDatabase.CursorFactory cursorFactory = null;

	public DictionaryOpenHelper(Context context) {
		super(context, DATABASE_NAME, cursorFactory, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		Log.i(getClass().toString(), "Creando base de datos");
		// Each palabras row points through refid at definicion.id, so several spellings can share
		// one definition row.
		db.execSQL("CREATE TABLE palabras (palabra TEXT, sinacento TEXT, correcto TEXT, refid INTEGER)");
		db.execSQL("CREATE TABLE definicion (id INTEGER PRIMARY KEY, html TEXT, md5 TEXT)");

		Log.i(getClass().toString(), "Tabla BASE creada");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
