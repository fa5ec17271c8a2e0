/*
 * Opens the local SQLite database and creates its single table the first time the database is
 * opened. Reads and writes go through the inherited SQLiteOpenHelper methods.
 */
package com.lc.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class UserSqlite extends SQLiteOpenHelper {
	  /**
	   * Name of the database file the helper opens or creates.
	   */
	  private static final String DATABASE_NAME = "kk";
	  private static final int DATABASE_VERSION = 1;
	  /**
	   * In SQLite, a column declared as INTEGER PRIMARY KEY aliases the rowid. An insert that
	   * leaves id out therefore gets a new number assigned.
	   */
	  private static final String USER_TABLE_CREATE = "CREATE TABLE usertable (id Integer primary key , jhdate date,sjname VARCHAR,aover VARCHAR,atype Integer,typename VARCHAR,atimes Integer);";
	  private static final String USER_TABLE_NAME = "usertable";

	  public UserSqlite(Context context)
	  {
	    // The database is opened lazily. The file is only created, and onCreate only runs, the
	    // first time a readable or writable database is requested.
	    super(context, DATABASE_NAME, null, DATABASE_VERSION);
	  }

	  @Override
	  public void onCreate(SQLiteDatabase db)
	  {
	    db.execSQL(USER_TABLE_CREATE);
	  }

	  /**
	   * The schema is at version 1 and this body is empty. Raising DATABASE_VERSION would change
	   * no existing tables.
	   */
	  @Override
	  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	  {
	  }
	}
