/*
 * Reads rows of id, chuong, tieudechuong and noidung columns from several tables in the SQLite
 * file DiepLacVoTam_P2.sqlite, opened at version 2, and adds and removes rows in the ThuVien_DLVT2
 * favorites table. onCreate and onUpgrade create no tables, so every table queried here must
 * already exist in that file. Read methods return an open cursor moved to its first row. The
 * insert and the favorite delete close the database afterwards, and the helper reopens it on the
 * next getWritableDatabase call.
 */
package android.app.as.truyencoman.adapter;

import android.app.as.truyencoman.model.ItemList;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DBAdapter extends SQLiteOpenHelper {

	// =============================BIEN TINH--------------------

	private static String DATABASE_NAME = "DiepLacVoTam_P2.sqlite";
	private static String DATABASE_TABLE;
	private static final int DATABASE_VERSION = 2;

	private static final String TABLE_UU_THICH = "CREATE TABLE ThuVien_DLVT2(id INTEGER PRIMARY KEY, tableindex INTEGER, chuong TEXT, tieudechuong TEXT, noidung TEXT, possition INTEGER, typeTable INTEGER, status INTEGER)";

	private String nameData = "TLTY.sqlite";

	public static final String KEY_ID = "id";
	public static final String KEY_CHUONG = "chuong";
	public static final String KEY_TIEU_DE_CHUONG = "tieudechuong";
	public static final String KEY_NOI_DUNG = "noidung";
	public static final String KEY_YEU_THICH = "yeuThich";
	public static final String KEY_ID_TABLE = "tableindex";
	public static final String KEY_TYPE_TABLE = "typeTable";

	private static final String KEY_status = "status";

	private static final String KEY_possition = "possition";
	private static final String TABLE_NAME = "choemlonduockhong";
	private static final String TABLE_NAME1 = "donglanconghon";
	private static final String TABLE_NAME2 = "ngucungsoi";
	private static final String TABLE_NAME3 = "thoatkokhoisuonnhucuaanh";
	private static final String TABLE_NAME4 = "traolamtinhyeuchoanh";
	private static final String TABLE_THU_VIEN = "ThuVien_DLVT2";

	
	private DatabaseHelper DBHelper;
	private Context context;

	public DBAdapter(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.context = context;
	}

	/**
	 * Copies in 1024-byte chunks until read reports end of stream with -1, then closes both
	 * streams, so callers must not reuse them.
	 */
	public void CopyDB(InputStream inputStream, OutputStream outputStream)
			throws IOException {
		// ---kopier data using the byte buffer---
		byte[] buffer = new byte[1024];
		int length;
		while ((length = inputStream.read(buffer)) > 0) {
			outputStream.write(buffer, 0, length);
		}

		// ---Close both streams---
		inputStream.close();
		outputStream.close();
	}

	private static class DatabaseHelper extends SQLiteOpenHelper {
		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			db.execSQL("drop table if exists " + DATABASE_TABLE);
			onCreate(db);

		}

	}

	/**
	 * SQLiteOpenHelper calls this when the file has no version yet; it only logs, so a new file
	 * gets none of the tables queried below.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		Log.d("CREATE UU THICH\t", " CREATE UH ");
	}

	/**
	 * Runs when the stored version is below 2 and changes nothing, so only the version number is
	 * raised.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * The key joins the decimal digits of getIdTable and getTypeTable: 12 and 3 give "123", so id
	 * 123. The pair 1 and 23 also gives 123. A result above Integer.MAX_VALUE, such as 123456
	 * joined with 78901, makes parseInt throw NumberFormatException. The typeTable column takes
	 * mTypeLoadContent, not getTypeTable.
	 */
	public void insertItemPlace(ItemList item, int mTypeLoadContent) {
		SQLiteDatabase db= this.getWritableDatabase();
		ContentValues values=new ContentValues();
		String idThuVien=item.getIdTable()+""+item.getTypeTable();
		 values.put(KEY_ID, Integer.parseInt(idThuVien));
		 values.put(KEY_ID_TABLE, item.getIdTable());	
		 values.put(KEY_CHUONG, item.getTitle());
		 values.put(KEY_TIEU_DE_CHUONG, item.getChuong());	
		 values.put(KEY_NOI_DUNG, item.getNoiDung());
		 values.put(KEY_status, item.isCheck());
		 values.put(KEY_possition, item.getPosition());
		 values.put(KEY_TYPE_TABLE, mTypeLoadContent);
		 // insert returns -1 instead of throwing when the row cannot be written, and this method
		 // passes no result back.
		 db.insert(TABLE_THU_VIEN, null, values);
		 db.close();
	}
	/**
	 * Expects the joined id that insertItemPlace builds, passed as a bound argument.
	 */
	public void deleteFavoriteItem(int idTableUuThich){
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_THU_VIEN, KEY_ID + " = ?",
				new String[] { String.valueOf(idTableUuThich) });
		db.close();
	}

	/**
	 * Returns true when at least one row of the caller-named table was deleted. Unlike
	 * deleteFavoriteItem, it leaves the database open.
	 */
	public boolean deleteSmsSave(String NAME_DATABASE_TABLE, int rowId) {
		SQLiteDatabase db = this.getWritableDatabase();
		return db.delete(NAME_DATABASE_TABLE, KEY_ID + "=" + rowId, null) > 0;
	}

	/**
	 * Same deletion and result as deleteSmsSave.
	 */
	public boolean deleteSmsDatLich(String NAME_DATABASE_TABLE, int rowId) {
		SQLiteDatabase db = this.getWritableDatabase();
		return db.delete(NAME_DATABASE_TABLE, KEY_ID + "=" + rowId, null) > 0;
	}

	/**
	 * moveToFirst lets callers read row 0 at once. On an empty table it returns false, so check
	 * getCount() first. The database stays open because the cursor reads from it, and the caller
	 * closes the cursor.
	 */
	public Cursor getAll() throws SQLException {
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.query(TABLE_NAME, new String[] { KEY_ID, KEY_CHUONG,
				KEY_TIEU_DE_CHUONG, KEY_NOI_DUNG }, null, null, null, null,
				null, null);
		if (cursor != null) {
			cursor.moveToFirst();
		}
		return cursor;
	}
	/**
	 * DISTINCT compares all six columns, including id, so only fully identical rows collapse.
	 * possition is not selected; getNoiDungUuThich returns it.
	 */
	public Cursor getAllUuThich() throws SQLException {
		String selectQuery = "SELECT DISTINCT "+
				 KEY_ID+","+KEY_ID_TABLE+","+KEY_CHUONG+","+KEY_TIEU_DE_CHUONG+","+KEY_NOI_DUNG+","+KEY_TYPE_TABLE+
				" FROM " + TABLE_THU_VIEN;
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor != null) {
			cursor.moveToFirst();
		}
		return cursor;
	}

	/**
	 * The table name is placed into the SQL as given, and every column comes back in the table's
	 * own order.
	 */
	public Cursor getAllTable(String tableName) throws SQLException {
		// Select All Query
		SQLiteDatabase db = this.getWritableDatabase();
		String selectQuery = "SELECT  * FROM " + tableName;

		Cursor cursor = db.rawQuery(selectQuery, null);

		if (cursor != null) {
			cursor.moveToFirst();
		}
		return cursor;
	}

	public Cursor getAllMeoLamDep() throws SQLException {
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.query(TABLE_NAME1, new String[] { KEY_ID,
				KEY_CHUONG, KEY_TIEU_DE_CHUONG, KEY_NOI_DUNG }, null, null,
				null, null, null, null);
		if (cursor != null) {
			cursor.moveToFirst();
		}
		return cursor;
	}

	/**
	 * The id is quoted as text, '5' for 5. SQLite applies an INTEGER column's affinity to it, so
	 * it still matches. The column indexes are 0 id, 1 chuong, 2 tieudechuong and 3 noidung.
	 */
	public Cursor getNoiDung(String tableName, int id) throws SQLException {
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.query(tableName, new String[] { KEY_ID, KEY_CHUONG,
				KEY_TIEU_DE_CHUONG, KEY_NOI_DUNG }, KEY_ID + " = '" + id + "'",
				null, null, null, null, null);
		if (cursor != null) {
			cursor.moveToFirst();
		}
		return cursor;
	}
	
	
	
	/**
	 * Selects only three columns, so noidung is at index 2 rather than 3.
	 */
	public Cursor getNoiDungTraoLamTY(String tableName, int id) throws SQLException {
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.query(tableName, new String[] { KEY_ID, KEY_CHUONG,
				 KEY_NOI_DUNG }, KEY_ID + " = '" + id + "'",
				null, null, null, null, null);
		if (cursor != null) {
			cursor.moveToFirst();
		}
		return cursor;
	}

	/**
	 * Same lookup as getNoiDung(String, int), fixed to choemlonduockhong.
	 */
	public Cursor getNoiDung(int id) throws SQLException {
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.query(TABLE_NAME, new String[] { KEY_ID, KEY_CHUONG,
				KEY_TIEU_DE_CHUONG, KEY_NOI_DUNG }, KEY_ID + " = '" + id + "'",
				null, null, null, null, null);
		if (cursor != null) {
			cursor.moveToFirst();
		}
		return cursor;
	}

	public Cursor getNoiDungMeoLamDep(int id) throws SQLException {
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.query(TABLE_NAME1, new String[] { KEY_ID,
				KEY_CHUONG, KEY_TIEU_DE_CHUONG, KEY_NOI_DUNG }, KEY_ID + " = '"
				+ id + "'", null, null, null, null, null);
		if (cursor != null) {
			cursor.moveToFirst();
		}
		return cursor;
	}

	public Cursor getNoiDungYeuTuCaiNhinDT(int id) throws SQLException {
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.query(TABLE_NAME2, new String[] { KEY_ID,
				KEY_CHUONG, KEY_TIEU_DE_CHUONG, KEY_NOI_DUNG }, KEY_ID + " = '"
				+ id + "'", null, null, null, null, null);
		if (cursor != null) {
			cursor.moveToFirst();
		}
		return cursor;
	}

	/**
	 * Three columns, as in getNoiDungTraoLamTY, so noidung is at index 2.
	 */
	public Cursor getNoiDungNangGat(int id) throws SQLException {
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.query(TABLE_NAME3, new String[] { KEY_ID,
				KEY_CHUONG, KEY_NOI_DUNG }, KEY_ID + " = '" + id + "'", null,
				null, null, null, null);
		if (cursor != null) {
			cursor.moveToFirst();
		}
		return cursor;
	}
	/**
	 * Looks up one favorite by the joined id from insertItemPlace. typeTable is at index 4 and
	 * possition at index 5.
	 */
	public Cursor getNoiDungUuThich(int id) throws SQLException {
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.query(TABLE_THU_VIEN, new String[] { KEY_ID,
				KEY_CHUONG,KEY_TIEU_DE_CHUONG, KEY_NOI_DUNG,KEY_TYPE_TABLE, KEY_possition }, KEY_ID + " = '" + id + "'", null,
				null, null, null, null);
		if (cursor != null) {
			cursor.moveToFirst();
		}
		return cursor;
	}

}
