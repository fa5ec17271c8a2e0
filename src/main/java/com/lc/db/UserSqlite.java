package com.lc.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class UserSqlite extends SQLiteOpenHelper {
	  private static final String DATABASE_NAME = "kk";
	  private static final int DATABASE_VERSION = 1;
	  /**
	   * Must match the literal run in onCreate; changing only one puts them out of step.
	   */
	  private static final String USER_TABLE_CREATE = "CREATE TABLE " + "usertable" + " (" + "id" + " Integer primary key , " + "jhdate" + " date," + "sjname" + " VARCHAR," + "aover" + " VARCHAR," + "atype" + " Integer," + "typename" + " VARCHAR," + "atimes" + " Integer);";
	  private static final String USER_TABLE_NAME = "usertable";

	  public UserSqlite(Context context)
	  {
	    // Name and version must stay in step with DATABASE_NAME and DATABASE_VERSION.
	    super(context, "kk", null, 1);
	  }

	  @Override
	  public void onCreate(SQLiteDatabase db)
	  {
	    db.execSQL("CREATE TABLE usertable (id Integer primary key , jhdate date,sjname VARCHAR,aover VARCHAR,atype Integer,typename VARCHAR,atimes Integer);");
	  }

	  /**
	   * Empty, so raising the version leaves the existing table as it is. A schema change only
	   * takes effect where the database does not exist yet.
	   */
	  @Override
	  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	  {
	  }
	}
