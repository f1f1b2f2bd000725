/*
 * Opens the SQLite database my_books at version 1 and, when it is first created, makes a user
 * table under the name held in the static tableName. Each constructor call overwrites that shared
 * name. onCreate and onUpgrade therefore use whichever name the latest instance was given.
 */
package accounting.ui;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * SQLite資料庫
 */
public class TableDbHelper extends SQLiteOpenHelper {

    public static String tableName = "user_table";

    public TableDbHelper(Context context, String table_name) {
        //資料庫用的名字 my_books
        super(context, "my_books", null, 1);
        TableDbHelper.tableName = table_name;
    }

    public void execSql(String sql) {
        getWritableDatabase().execSQL(sql);
    }

    public void dropTable(String table_type_name) {
        // Fails with an SQL error if the table does not exist, since the statement has no IF
        // EXISTS.
        getWritableDatabase().execSQL("drop table " + table_type_name);
    }

    // 資料庫第一次被建立時呼叫
    @Override
    public void onCreate(SQLiteDatabase db) {
        // 建立資料表
        db.execSQL("CREATE TABLE IF NOT EXISTS " + tableName
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,user_table_name text not null,type_table_name text not null,user_name text not null,user_name_set text not null,color_number text not null,password text,first_boolean text not null)");
        Log.i("my_see", "新增user資料表完成");
    }

    // 如果資料庫版本值被改為2，系統發現現有資料庫版本不同，會呼叫onUpgrade
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // 刪除原有資料表
        db.execSQL("DROP TABLE " + tableName);
        Log.i("my_see", "資料庫Upgrade");
    }

}
