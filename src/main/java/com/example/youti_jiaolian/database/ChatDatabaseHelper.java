/*
 * Stores chat history in one SQLite database, with one table per conversation named table_ plus
 * the given name. Tables are created lazily by ensureTable before every access rather than in
 * onCreate. Every method opens its own handle through the application context and closes it
 * afterwards. queryPage keeps a per-instance row offset so that successive calls walk backwards
 * through a table; resetPaging starts over.
 */
package com.example.youti_jiaolian.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.example.youti_jiaolian.YoutiApplication;

public final class ChatDatabaseHelper extends SQLiteOpenHelper{
	private static final String DATA_BASE_NAME = "Yoti_jiaolian_DB.db";
	public static int DB_VERSION = 2;
	/**
	 * Offset of the last returned page; -1 means the table has not been counted yet.
	 */
	private int cursorCount = -1;
	public String userTag = "";
	
	public ChatDatabaseHelper(Context ctx, String tag) {
		super(ctx, DATA_BASE_NAME, null, DB_VERSION);
		userTag = tag;
		cursorCount = -1;
	}
	
	@Override
	public final void onCreate(SQLiteDatabase db) {	
	}
	
    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
    }
    
    /**
     * Fills in the server URL and thumbnail for a message first saved with only its local URI,
     * matching the row by URI and time together.
     */
    public static void updateChatUrls(String tablename, String chatUrl, String chatThumbUrl, String localPath, String time)
    {
    	ensureTable(tablename);
        SQLiteDatabase db = openDatabase();
        ContentValues values = new ContentValues();
        values.put("url", chatUrl);
        values.put("thumb", chatThumbUrl);
        db.update("table_" + tablename, values, "uri=? AND time=?", new String[] {
        		localPath, time });
        db.close();
    }
    // Pages backwards from the end of the table, moving the offset back by four rows per call.
    public final Cursor queryPage(String tablename, int num)
    {
   	 ensureTable(tablename);
        final SQLiteDatabase db = openDatabase();
        // The first call after construction or resetPaging counts all rows once.
        if(cursorCount == -1)
        {
            Cursor all = db.query("table_" + tablename, null, null, null, null, null, null, null);
            cursorCount = all.getCount();
            all.close();
        }
        // Example with 10 rows and num 4: offsets go 6, then 2. Then fewer than 4 remain, so num
        // becomes 2 at offset 0. A fourth call gives limit 0,0 and an empty cursor. The step is 4
        // whatever num is.
        if(cursorCount < 4)
        {
            num = cursorCount;
            cursorCount = 0;
        } else
        {
            cursorCount -= 4;
        }
        // the page's cursor closes its database handle with it
        return new CursorWrapper(db.query("table_" + tablename, null, null, null, null, null, null, cursorCount + "," + num)) {
            @Override
            public void close()
            {
                super.close();
                db.close();
            }
        };
    }
    public final void resetPaging()
    {
        cursorCount = -1;
    }
	private static void ensureTable(String tablename) {
		SQLiteDatabase db = openDatabase();
		db.execSQL("CREATE TABLE IF NOT EXISTS "
				+ "table_"
				+ tablename
				+ " (id INTEGER PRIMARY KEY AUTOINCREMENT,chats TEXT,uri TEXT,path TEXT,url TEXT,thumb TEXT,refer INTEGER,time TEXT)");
		db.close();
	}

	public static void insertChat(String tablename, String chats, String uri,
			String path, String url, String thumb, int refer, String time) {
		ensureTable(tablename);
		SQLiteDatabase db = openDatabase();
		ContentValues values = new ContentValues();
		values.put("chats", chats);
		values.put("uri", uri);
		values.put("path", path);
		values.put("url", url);
		values.put("thumb", thumb);
		values.put("refer", refer);
		values.put("time", time);

		db.insert("table_" + tablename, "id", values);
		db.close();
	}
	
	private static SQLiteDatabase openDatabase() {
		return YoutiApplication.getAppContext().openOrCreateDatabase(
				DATA_BASE_NAME, Context.MODE_PRIVATE,
				null);
	}
}
