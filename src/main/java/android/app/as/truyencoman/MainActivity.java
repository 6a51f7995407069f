/*
 * Runs one ListView in three modes kept in mType: series names from a string array, one series'
 * chapters from its database table, or the library's saved chapters. Tapping a series switches
 * mode in place, and Back returns to the series list. Tapping a chapter starts ViewNoiDung, or
 * ViewNoiDungDanhDau in library mode, with the row id and table index as extras. onCreate copies
 * the bundled database out of the assets before anything is listed, and onResume lists the current
 * mode again.
 */
package android.app.as.truyencoman;

import android.app.Activity;
import android.app.as.truyencoman.adapter.DBAdapter;
import android.app.as.truyencoman.adapter.SearchItemAdapter;
import android.app.as.truyencoman.model.ItemList;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.nortatra.app.vankhan.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The launcher: the series list, a series' chapters, or the library of saved chapters.
 */
public class MainActivity extends Activity implements AdapterView.OnItemClickListener {
	/** The series tables in TYPE_LOAD_CONTENT order. */
	private static final String[] TABLES = { "codoc", "dongphonghoachucsatvach", "giochodongtinh",
			"honnhankotinhyeu", "ngannamchodoi", "sangavotoi", "vuotqualoitri" };
	/**
	 * LIST_SERIES is -1, which is no table index; LIST_THU_VIEN is 7, just past the last table, so
	 * tapping the eighth series row (position 7) calls show(7) and lands in library mode.
	 */
	private static final int LIST_SERIES = -1, LIST_THU_VIEN = TABLES.length;

	private ListView mListView;
	private DBAdapter mDbAdapter;
	private SharedPreferences preferences;
	private List<ItemList> mItems;
	/** LIST_SERIES, a series' TYPE_LOAD_CONTENT, or LIST_THU_VIEN. */
	private int mType = LIST_SERIES;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		mDbAdapter = new DBAdapter(getBaseContext());
		File db = getDatabasePath(mDbAdapter.getDatabaseName());
		if (!db.exists()) {
			// The databases folder may not exist on first run, and FileOutputStream cannot create
			// it.
			db.getParentFile().mkdirs();
			try {
				mDbAdapter.CopyDB(getAssets().open(db.getName()), new FileOutputStream(db));
			} catch (IOException e) {
				Log.d("CopyDB", "CopyDB :" + e.toString());
			}
		}
		preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		mListView = findViewById(R.id.lv_chuong);
		mListView.setOnItemClickListener(this);
		Bundle mBundle = getIntent().getExtras();
		// Opened with From_Thu_Vien set to 1, the screen starts in library mode; getInt gives 0
		// when the extra is absent.
		if (mBundle != null && mBundle.getInt("From_Thu_Vien") == 1) {
			mType = LIST_THU_VIEN;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Lists again on return, so the library and the chapter last read are current.
		show(mType);
	}

	private void show(int type) {
		mType = type;
		if (type == LIST_SERIES) {
			mListView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
					getResources().getStringArray(com.nortatra.anhsang.dlvt.p2.R.array.danh_sach)));
			return;
		}
		boolean thuVien = type == LIST_THU_VIEN;
		Cursor cursor = thuVien ? mDbAdapter.getAllUuThich() : mDbAdapter.getAllTable(TABLES[type]);
		mItems = new ArrayList<ItemList>();
		int lastId = 0;
		// An empty cursor leaves the loop at once, and lastId stays 0.
		for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
			ItemList item = new ItemList();
			item.setIdTable(cursor.getInt(cursor.getColumnIndex(DBAdapter.KEY_ID)));
			item.setTitle(cursor.getString(cursor.getColumnIndex(DBAdapter.KEY_CHUONG)));
			item.setChuong(cursor.getString(cursor.getColumnIndex(DBAdapter.KEY_TIEU_DE_CHUONG)));
			// Library rows come from several series, so each carries its own table index; chapter
			// rows take the current one.
			item.setTypeTable(thuVien ? cursor.getInt(cursor.getColumnIndex(DBAdapter.KEY_TYPE_TABLE)) : type);
			mItems.add(item);
			// This is the largest id, not the row count, so gaps in the ids do not shorten the
			// range.
			lastId = Math.max(lastId, item.getIdTable());
		}
		cursor.close();
		// The readers page up to this id: ViewNoiDung reads it under the table's name.
		preferences.edit().putInt(thuVien ? "ThuVien_DLVT_P2" : TABLES[type], lastId).commit();
		mListView.setAdapter(new SearchItemAdapter(this, mItems, type));
		if (!thuVien) {
			// The same position_bptt key is read for every series, and it is 0 before one is
			// stored.
			mListView.setSelection(preferences.getInt("position_bptt", 0));
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (mType == LIST_SERIES) {
			// Series positions match TABLES indexes, and position 7 is LIST_THU_VIEN.
			show(position);
			return;
		}
		ItemList item = mItems.get(position);
		Intent mIntent;
		if (mType == LIST_THU_VIEN) {
			mIntent = new Intent(this, ViewNoiDungDanhDau.class);
			// Both extras carry the row id, not the list position.
			mIntent.putExtra("position_uu_thich", item.getIdTable());
			mIntent.putExtra("ID_TABLE_UU_THICH", item.getIdTable());
		} else {
			mIntent = new Intent(this, ViewNoiDung.class);
			mIntent.putExtra("position", item.getIdTable());
		}
		mIntent.putExtra("TYPE_LOAD_CONTENT", item.getTypeTable());
		startActivity(mIntent);
	}

	@Override
	public void onBackPressed() {
		if (mType == LIST_SERIES) {
			super.onBackPressed();
		} else {
			show(LIST_SERIES);
		}
	}
}
