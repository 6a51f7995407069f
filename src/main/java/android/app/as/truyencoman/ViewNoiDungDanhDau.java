/*
 * Shows saved favorites from the DBAdapter favorites store, one at a time, and renders each as
 * HTML in a WebView. Each favorite row carries its own content type and saved scroll offset, and
 * the page scrolls to that offset once after rendering. The back and next buttons step
 * idTableUuThich within 0..sizeList and reload. The menu item deletes the favorite on screen, and
 * both home and back relaunch MainActivity with "From_Thu_Vien" set to 1.
 */
package android.app.as.truyencoman;

import android.app.Activity;
import android.app.as.network.util.NetworkUtils;
import android.app.as.truyencoman.adapter.DBAdapter;
import android.app.as.truyencoman.model.ItemList;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Picture;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.nortatra.app.vankhan.R;

public class ViewNoiDungDanhDau extends Activity implements View.OnClickListener {
	TextView mTxtBack, mTxtNext;
	WebView mWebView;
	private int locationY;
	/**
	 * The next-chapter layout, which onCreate hides.
	 */
	private LinearLayout mLnNext;

	private int mTypeLoadContent;
	String mTieuDe, mTieuDe1, mTieuDe2, mNoiDung, mTieuDeHoi;
	int mId;
	/**
	 * Holds the "position_uu_thich" extra, which is used as the first load key. Each load then
	 * overwrites it with the row's id.
	 */
	private int mIdUuThich;
	/**
	 * The position that back and next step through. It starts from the "ID_TABLE_UU_THICH" extra
	 * and is separate from mIdUuThich.
	 */
	int idTableUuThich;
	private Cursor mCursor;
	int sizeList;
	private DBAdapter mDbAdapter;
	private MenuItem menuItem;
	int mTypeTable = 0;
	boolean checkLoad = true;
	/**
	 * Starts true because the item on screen is already a favorite. A deletion sets it to false.
	 */
	boolean isCheckFavorite = true;
	ItemList mItemList;
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;
	private LinearLayout adllView;
	private AdView adViewTv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_noi_dung);
		addAdGG();
		mDbAdapter = new DBAdapter(getBaseContext());
		Bundle mBundle = this.getIntent().getExtras();
		if (mBundle != null) {
			mTypeLoadContent = mBundle.getInt("TYPE_LOAD_CONTENT");
			locationY = mBundle.getInt("locationY") + 1;
			mId = mBundle.getInt("position");
			idTableUuThich = mBundle.getInt("ID_TABLE_UU_THICH");
			mIdUuThich = mBundle.getInt("position_uu_thich");
			mTypeTable = mBundle.getInt("Type_Table");
		}

		getActionBar().setDisplayShowHomeEnabled(false);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setBackgroundDrawable(getResources().getDrawable(com.nortatra.anhsang.dlvt.p2.R.drawable.bg_actionba));
		preferences = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		editor = preferences.edit();
		mLnNext = findViewById(com.nortatra.anhsang.dlvt.p2.R.id.layout_bt_next);
		mLnNext.setVisibility(View.GONE);
		mWebView = findViewById(R.id.wv_noi_dung);
		mTxtBack = findViewById(com.nortatra.anhsang.dlvt.p2.R.id.back);
		mTxtNext = findViewById(com.nortatra.anhsang.dlvt.p2.R.id.next);
		mTxtBack.setOnClickListener(this);
		mTxtNext.setOnClickListener(this);

		// The navigation upper bound, read under its own key rather than per content type.
		sizeList = NetworkUtils
				.getInstance(getBaseContext())
				.getInt("ThuVien_DLVT_P2");

		// The first load is keyed by mIdUuThich, yet "position_bptt" receives mId - 1.
		getNoiDungUuThich(mIdUuThich);
		editor.putInt("position_bptt", mId - 1);
		editor.commit();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(com.nortatra.anhsang.dlvt.p2.R.menu.menu_favorite_for_danh_dau, menu);
		menuItem = menu.findItem(com.nortatra.anhsang.dlvt.p2.R.id.favorite_mn);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		menuItem = item;
		menuItem.setVisible(true);
		// mTypeLoadContent here comes from the loaded row, not only from the extra.
		if (mTypeLoadContent == 4) {
			menuItem.setIcon(com.nortatra.anhsang.dlvt.p2.R.drawable.icon_sao_quenthuoc_click);
		}

		switch (item.getItemId()) {
		// Home returns to MainActivity with a flag instead of only finishing.
		case android.R.id.home:
			Intent mIntent = new Intent(getApplicationContext(),
					MainActivity.class);
			mIntent.putExtra("From_Thu_Vien", 1);
			startActivity(mIntent);
			finish();
			break;
		case com.nortatra.anhsang.dlvt.p2.R.id.favorite_mn:
			mItemList.setPosition(mWebView.getScrollY());
			// Once the item has been deleted, further presses only show the already-deleted toast.
			if (!isCheckFavorite) {
				Toast.makeText(getApplicationContext(),
						getString(com.nortatra.anhsang.dlvt.p2.R.string.delete_to_lib_da), Toast.LENGTH_LONG)
						.show();
			} else {
				isCheckFavorite = false;
				item.setIcon(com.nortatra.anhsang.dlvt.p2.R.drawable.icon_sao_quenthuoc);
				try {
					// mIdUuThich is the id of the favorite on screen, kept by each load.
					mDbAdapter.deleteFavoriteItem(mIdUuThich);
					Toast.makeText(getApplicationContext(),
							getString(com.nortatra.anhsang.dlvt.p2.R.string.delete_to_lib),
							Toast.LENGTH_LONG).show();
				} catch (Exception e) {
					// A failed delete is only logged. The flag and the icon have already switched
					// to the deleted state.
					Log.d("delete", "delete :" + e.toString());
				}
			}
			break;

		default:
			break;
		}
		return true;
	}

	/**
	 * Unlike ViewNoiDung, this does not set visibility; getNoiDungUuThich sets it on each load.
	 */
	private void addAdGG() {
		adllView = findViewById(R.id.adllViewTLTYCA);
		adViewTv = new AdView(this);
		adViewTv.setAdSize(AdSize.BANNER);
		adViewTv.setAdUnitId("YOUR_AD_UNIT_ID");

		adllView.addView(adViewTv);

		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("YOUR_TEST_DEVICE_ID").build();
		adViewTv.loadAd(adRequest);
		
		
	}

	@Override
	public void onResume() {
		super.onResume();

		if (adViewTv != null) {
			adViewTv.resume();
		}

	}

	@Override
	public void onPause() {
		if (adViewTv != null) {
			adViewTv.pause();
		}
		super.onPause();
	}

	@Override
	public void onDestroy() {
		if (adViewTv != null) {
			adViewTv.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Behaves the same as the home button.
		Intent mIntent = new Intent(getApplicationContext(), MainActivity.class);
		mIntent.putExtra("From_Thu_Vien", 1);
		startActivity(mIntent);
		finish();
	}

	@Override
	public void onClick(View v) {
		// Fills the star, because every favorite reached by navigation is a saved item.
		// isCheckFavorite is set to match.
		if (menuItem != null) {
			menuItem.setVisible(true);
			menuItem.setIcon(com.nortatra.anhsang.dlvt.p2.R.drawable.icon_sao_quenthuoc_click);
		}
		switch (v.getId()) {
		case com.nortatra.anhsang.dlvt.p2.R.id.back:
			// At 0 no move happens and the first-chapter toast is shown.
			if (idTableUuThich > 0) {
				isCheckFavorite = true;
				--idTableUuThich;
				locationY = 10;
				getNoiDungUuThich(idTableUuThich);
			} else if (idTableUuThich == 0) {
				Toast.makeText(getApplicationContext(),
						getString(R.string.o_chuong_dau), Toast.LENGTH_SHORT)
						.show();
			}
			break;
		case com.nortatra.anhsang.dlvt.p2.R.id.next:
			// Next can reach sizeList itself. With sizeList 10, 9 moves to 10, and pressing again
			// at 10 only shows the last-chapter toast.
			if (idTableUuThich < sizeList) {
				isCheckFavorite = true;
				++idTableUuThich;
				locationY = 10;
				getNoiDungUuThich(idTableUuThich);
			} else if (idTableUuThich == sizeList) {
				Toast.makeText(getApplicationContext(),
						getString(R.string.o_chuong_cuoi), Toast.LENGTH_SHORT)
						.show();
			}

			break;
		default:
			break;
		}
		// Writes idTableUuThich - 1 after every click, even when there was no move.
		editor.putInt("position_bptt", idTableUuThich - 1);
		editor.commit();
	}

	private void getNoiDungUuThich(int position) {

		if (NetworkUtils.getInstance(getBaseContext()).isNetworkAvailable()
				) {
			adllView.setVisibility(View.VISIBLE);
			// Any int modulo 1 is 0, so the interstitial shows on every load while the network is
			// available.
			if (position % 1 == 0) {
				NetworkUtils.getInstance(getBaseContext()).showInterAd();
			}
		} else {
			adllView.setVisibility(View.GONE);
		}

		// Looks up the favorite row by position and reads only its first row.
		mCursor = mDbAdapter.getNoiDungUuThich(position);
			if (mCursor != null) {
			if (mCursor.moveToFirst()) {
				// Columns are id, title, chapter, content, type and saved scroll offset.
				mIdUuThich = mCursor.getInt(0);
				mTieuDe = mCursor.getString(1);
				mTieuDeHoi = mCursor.getString(2);
				// The content is read as a plain string, with no Crypto step as in ViewNoiDung.
				mNoiDung = mCursor.getString(3);
				int typeTable = mCursor.getInt(4);
				int positionGhiNho = mCursor.getInt(5);
				// Overwrites the type, which drives the type-4 icon rule in onOptionsItemSelected.
				mTypeLoadContent = typeTable;
				mCursor.moveToNext();
				mItemList = new ItemList();
				mItemList.setTitle(mTieuDe);
				mItemList.setChuong(mTieuDeHoi);
				mItemList.setNoiDung(mNoiDung);
				mItemList.setTypeTable(typeTable);
				// Set before rendering, so the listener applies this row's saved offset.
				checkLoad = true;
				setViewContent(mTieuDe, mTieuDeHoi, mNoiDung, mTypeLoadContent, positionGhiNho);
			}
		}
		mCursor.close();
	}

	/**
	 * Builds the same HTML page as ViewNoiDung, then scrolls to positionGhiNho once.
	 */
	private void setViewContent(String title, String chuong, String noiDung, int typeLoadContent, final int positionGhiNho) {
		// Always adds the separator: a chapter of "" gives a title of "title - ".
		getActionBar().setTitle(title + " - " + chuong);
		WebSettings webSettings = mWebView.getSettings();
		webSettings.setDefaultFontSize(10);
		webSettings.setBuiltInZoomControls(true);

		noiDung = "<br /><br />" + noiDung
				+ "<br /><br /><br /><br /><br /><br />";
		String moiNext = getString(R.string.moi_next);
		String next = getString(R.string.next);
		String chuongKeTiep = getString(R.string.chuong_ke_tiep) + "<br />"
				+ "<br />" + "<br />" + "<br />" + "<br />" + "<br />"
				+ "<br />" + "<br />" + "<br />" + "<br />" + "<br />"
				+ "<br />" + "<br />";
		// Runs after the padding is added, so newlines in the stored text become HTML breaks.
		noiDung = noiDung.replace("\n", "<br />");
		String summary = "<html><body>" + "<p><font face=Times New Roman size= 6>"
				+ noiDung + "</font></p>"
				+ "<p><font color=\"red\" size= 6>" + moiNext + " <i><b>"
				+ next + " </b></i>" + chuongKeTiep + "</font></p>"
				+ "</body></html>";

		mWebView.loadDataWithBaseURL(null, summary, "text/html", "UTF-8", null);
		// Restore the remembered scroll position once, after the first render
		mWebView.setPictureListener(new WebView.PictureListener() {
			@Override
			public void onNewPicture(WebView view, Picture picture) {
				// Each favorite loaded sets checkLoad, so later redraws keep the reader's own
				// scroll.
				if (checkLoad) {
					mWebView.scrollTo(0, positionGhiNho);
					checkLoad = false;
				}
			}
		});
	}
}
