/*
 * Shows one chapter at a time from a local database table picked by the integer extra
 * "TYPE_LOAD_CONTENT", and renders it as HTML in a WebView. Each load reads a row through
 * DBAdapter, passes the stored blob through Crypto.giaiMa, and builds mItemList from the result.
 * The back and next buttons move mId within 0..sizeList and reload the page. The favorite menu
 * item inserts mItemList together with the current scroll offset. Every load also updates the
 * banner's visibility and may show an interstitial ad, and the position is written to shared
 * preferences as "position_bptt".
 */
package android.app.as.truyencoman;

import android.app.Activity;
import android.app.as.network.util.Crypto;
import android.app.as.network.util.NetworkUtils;
import android.app.as.truyencoman.adapter.DBAdapter;
import android.app.as.truyencoman.model.ItemList;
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

public class ViewNoiDung extends Activity implements View.OnClickListener {
	TextView mTxtBack, mTxtNext;
	WebView mWebView;
	/**
	 * Scroll offset handed to setViewContent. It starts at the "locationY" extra plus one, so an
	 * extra of 0 gives 1, and is reset to 10 on every back or next step.
	 */
	private int locationY;
	/**
	 * Chooses both the size key in getSize and the table name in getNoiDung. Values 0..6 map to
	 * tables, 40 takes a separate query, and any other value leaves the table name empty.
	 */
	private int mTypeLoadContent;
	String mNoiDung;
	int mId;
	private int mIdUuThich;
	private Cursor mCursor;
	int sizeList;
	private DBAdapter mDbAdapter;
	private MenuItem menuItem;
	int mTypeTable = 0;
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;
	String mTieuDe = "", mTieuDe1 = "", mTieuDe2 = "", mTieuDeHoi = "";
	/**
	 * True means the next WebView picture callback should apply positionGhiNho. Every back or next
	 * step sets it to true again.
	 */
	boolean checkLoad = true;
	/**
	 * Becomes true once the current item has been inserted, which blocks a repeat insert. Back and
	 * next reset it to false.
	 */
	boolean isCheckFavorite = false;
	ItemList mItemList;
	private LinearLayout adllView;
	private AdView adViewTv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_noi_dung);

		// Must run after setContentView, because it calls findViewById. Must also run before
		// getNoiDung, which reads adllView.
		addAdGG();
		mDbAdapter = new DBAdapter(getBaseContext());
		Bundle mBundle = this.getIntent().getExtras();
		if (mBundle != null) {
			mTypeLoadContent = mBundle.getInt("TYPE_LOAD_CONTENT");
			locationY = mBundle.getInt("locationY") + 1;
			mId = mBundle.getInt("position");
			mIdUuThich = mBundle.getInt("position_uu_thich");
			mTypeTable = mBundle.getInt("Type_Table");
		}

		getActionBar().setDisplayShowHomeEnabled(false);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setBackgroundDrawable(getResources().getDrawable(com.nortatra.anhsang.dlvt.p2.R.drawable.bg_actionba));

		preferences = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		editor = preferences.edit();

		mWebView = findViewById(R.id.wv_noi_dung);
		mTxtBack = findViewById(com.nortatra.anhsang.dlvt.p2.R.id.back);
		mTxtNext = findViewById(com.nortatra.anhsang.dlvt.p2.R.id.next);
		mTxtBack.setOnClickListener(this);
		mTxtNext.setOnClickListener(this);

		// Sets the upper bound used by the next button in onClick.
		sizeList = getSize(mTypeLoadContent);

		getNoiDung(mId);
		// Stores one less than the position: opening at position 5 writes 4. commit writes
		// synchronously.
		editor.putInt("position_bptt", mId - 1);
		editor.commit();
	}

	/**
	 * Looks up the chapter count for the given type under a key equal to its table name. It
	 * assigns the sizeList field and also returns it.
	 */
	private int getSize(int mTypeLoadContent) {
		switch (mTypeLoadContent) {
		case 0:
			sizeList = NetworkUtils
					.getInstance(getBaseContext())
					.getInt("codoc");
			break;
		case 1:
			sizeList = NetworkUtils
					.getInstance(getBaseContext())
					.getInt("dongphonghoachucsatvach");
			break;
		case 2:
			sizeList = NetworkUtils
					.getInstance(getBaseContext())
					.getInt("giochodongtinh");
			break;
		case 3:
			sizeList = NetworkUtils
					.getInstance(getBaseContext())
					.getInt("honnhankotinhyeu");
			break;
		case 4:
			sizeList = NetworkUtils
					.getInstance(getBaseContext())
					.getInt("ngannamchodoi");
			break;
		case 5:
			sizeList = NetworkUtils
					.getInstance(getBaseContext())
					.getInt("sangavotoi");
			break;
		case 6:
			sizeList = NetworkUtils
					.getInstance(getBaseContext())
					.getInt("vuotqualoitri");
			break;

		// An unmatched type, such as 40, leaves sizeList unchanged, so the first call returns the
		// field default of 0.
		default:
			break;
		}
		return sizeList;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(com.nortatra.anhsang.dlvt.p2.R.menu.menu_favorite, menu);
		menuItem = menu.findItem(com.nortatra.anhsang.dlvt.p2.R.id.favorite_mn);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Keeps the selected item, so that later onClick calls reset this item's icon.
		menuItem = item;
		menuItem.setVisible(true);
		// For type 4 the clicked icon is shown on any menu selection, including home.
		if (mTypeLoadContent == 4 ) {
			menuItem.setIcon(com.nortatra.anhsang.dlvt.p2.R.drawable.icon_sao_quenthuoc_click);
		}
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		case com.nortatra.anhsang.dlvt.p2.R.id.favorite_mn:
			// Records the WebView scroll offset, so the saved favorite can reopen at the same
			// place.
			mItemList.setPosition(mWebView.getScrollY());
			// The first press inserts and stars the item. Later presses on the same item only show
			// a toast.
			if (!isCheckFavorite) {
				isCheckFavorite = true;
				item.setIcon(com.nortatra.anhsang.dlvt.p2.R.drawable.icon_sao_quenthuoc_click);
				try {
					mDbAdapter.insertItemPlace(mItemList, mTypeLoadContent);
					Toast.makeText(getApplicationContext(),
							getString(com.nortatra.anhsang.dlvt.p2.R.string.add_to_lib), Toast.LENGTH_SHORT)
							.show();
				} catch (Exception e) {
					// If the insert throws, only a log line is written. The flag and the starred
					// icon stay set, so a further press will not retry the insert.
					Log.d("insert", "insert :" + e.toString());
				}
			} else {
				Toast.makeText(getApplicationContext(),
						getString(com.nortatra.anhsang.dlvt.p2.R.string.add_to_lib_da), Toast.LENGTH_SHORT).show();
			}
			break;

		default:
			break;
		}

		return true;
	}
	
	/**
	 * Builds the banner AdView in code, adds it to the container, and requests an ad that marks
	 * the emulator and a listed device as test devices. Visibility here reflects the network at
	 * creation; getNoiDung re-evaluates it on each load.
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
	
		if (NetworkUtils.getInstance(getBaseContext()).isNetworkAvailable()
				&& adllView != null) {
			adllView.setVisibility(View.VISIBLE);
		} else {
			adllView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// Forwards the activity lifecycle to the banner so it can resume, pause and release.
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
		finish();
	}

	@Override
	public void onClick(View v) {
		// Clears the star before moving, because the newly loaded item has not been saved yet.
		// menuItem stays null until the options menu has been created.
		if (menuItem != null) {
			menuItem.setVisible(true);
			menuItem.setIcon(com.nortatra.anhsang.dlvt.p2.R.drawable.icon_sao_quenthuoc);
		}
		switch (v.getId()) {
		case com.nortatra.anhsang.dlvt.p2.R.id.back:
			// At mId 0 the position stays put and a first-chapter toast is shown.
			if (mId > 0) {
				isCheckFavorite = false;
				--mId;
				locationY = 10;
				checkLoad = true;
				getNoiDung(mId);
			} else if (mId == 0) {
				Toast.makeText(getApplicationContext(),
						getString(R.string.o_chuong_dau), Toast.LENGTH_SHORT).show();
			}
			break;
		case com.nortatra.anhsang.dlvt.p2.R.id.next:
			// Next can reach sizeList itself. With sizeList 10, mId 9 moves to 10, and pressing
			// again at 10 only shows the last-chapter toast.
			if (mId < sizeList) {

				isCheckFavorite = false;
				++mId;
				locationY = 10;
				checkLoad = true;
				getNoiDung(mId);
			} else if (mId == sizeList) {
				Toast.makeText(getApplicationContext(),
						getString(R.string.o_chuong_cuoi), Toast.LENGTH_SHORT).show();
			}

			break;
		default:
			break;
		}
		// Written after every click, even when the position did not change.
		editor.putInt("position_bptt", mId - 1);
		editor.commit();

	}

	/**
	 * Loads the row for the given position, builds mItemList from it and hands the text to
	 * setViewContent. Only the first cursor row is read.
	 */
	private void getNoiDung(int position) {
		
		if (NetworkUtils.getInstance(getBaseContext()).isNetworkAvailable()
				) {
			adllView.setVisibility(View.VISIBLE);
			// The interstitial shows only when the network is available and the position is a
			// multiple of 3, for example 0, 3 and 6.
			if (position % 3 == 0) {
				NetworkUtils.getInstance(getBaseContext()).showInterAd();
			}
		} else {
			adllView.setVisibility(View.GONE);
		}

		Crypto crypto;
		String tableName = "";
		switch (mTypeLoadContent) {
		case 0:
			tableName = "codoc";
			break;
		case 1:
			tableName = "dongphonghoachucsatvach";
			break;
		case 2:
			tableName = "giochodongtinh";
			break;
		case 3:
			tableName = "honnhankotinhyeu";
			break;
		case 4:
			tableName = "ngannamchodoi";
			break;
		case 5:
			tableName = "sangavotoi";
			break;
		case 6:
			tableName = "vuotqualoitri";
			break;
		

		default:
			break;
		}

		String ketQuaGiaiMa = "";
		crypto = new Crypto("qv");
		
		
		// This query returns three columns and no chapter column, so mTieuDeHoi keeps its value
		// from an earlier load, initially "".
		if (mTypeLoadContent == 40) {
			mCursor = mDbAdapter.getNoiDungTraoLamTY(
					tableName, position);
				if (mCursor != null) {
				if (mCursor.moveToFirst()) {
					int id = mCursor.getInt(0);
					mTieuDe = mCursor.getString(1);
					byte[] noiDungMaHoa = mCursor.getBlob(2);
					try {
						ketQuaGiaiMa = crypto
								.giaiMa(noiDungMaHoa);
					} catch (Exception e) {
						// If giaiMa throws, ketQuaGiaiMa stays "", so the page shows only the
						// padding and the footer.
						Log.d("Exception ", "" + e.toString());
					}
					mItemList = new ItemList();
					mItemList.setIdTable(id);
					mItemList.setTitle(mTieuDe);
					mItemList.setChuong(mTieuDeHoi);
					mItemList.setNoiDung(ketQuaGiaiMa);
					mItemList.setTypeTable(mTypeLoadContent);
					setViewContent(mTieuDe, mTieuDeHoi, ketQuaGiaiMa, mTypeLoadContent, locationY);
					mCursor.moveToNext();
				}
				mCursor.close();
			}
		} else {
			// The columns read are id, title, chapter and content blob, in that order.
			mCursor = mDbAdapter.getNoiDung(tableName, position);
			if (mCursor != null) {
			if (mCursor.moveToFirst()) {
				int id = mCursor.getInt(0);
				mTieuDe = mCursor.getString(1);
				mTieuDeHoi = mCursor.getString(2);
				byte[] noiDungMaHoa = mCursor.getBlob(3);
				try {
					ketQuaGiaiMa = crypto
							.giaiMa(noiDungMaHoa);
				} catch (Exception e) {
					Log.d("Exception ", "" + e.toString());
				}
				mItemList = new ItemList();
				mItemList.setIdTable(id);
				mItemList.setTitle(mTieuDe);
				mItemList.setChuong(mTieuDeHoi);
				mItemList.setNoiDung(ketQuaGiaiMa);
				mItemList.setTypeTable(mTypeLoadContent);
				setViewContent(mTieuDe, mTieuDeHoi, ketQuaGiaiMa, mTypeLoadContent, locationY);
				mCursor.moveToNext();
			}
			mCursor.close();
		}
		}

		
		
		
		
	}

	/**
	 * Wraps the text in HTML and loads it into the WebView. It then installs a one-shot scroll to
	 * positionGhiNho.
	 */
	private void setViewContent(String title, String chuong, String noiDung, int typeLoadContent, final int positionGhiNho) {
		// An empty chapter gives the title alone; otherwise the action bar reads "title -
		// chapter". A null chapter would throw here.
		if (chuong.equals("")){
			getActionBar().setTitle(title);
		}
		else {
			getActionBar().setTitle(title + " - " + chuong);
		}
		
		WebSettings webSettings = mWebView.getSettings();
		webSettings.setDefaultFontSize(10);
		webSettings.setBuiltInZoomControls(true);
		// Pads the text with two breaks above and six below. The newline replacement runs after
		// this, so line breaks in the stored text render as HTML breaks.
		noiDung = "<br /><br />" + noiDung
				+ "<br /><br /><br /><br /><br /><br />";
		String moiNext = getString(R.string.moi_next);

		String next = getString(R.string.next);
		// A run of breaks after the footer prompt leaves blank space below the last line.
		String chuongKeTiep = getString(R.string.chuong_ke_tiep) + "<br />"
				+ "<br />" + "<br />" + "<br />" + "<br />" + "<br />"
				+ "<br />" + "<br />" + "<br />" + "<br />" + "<br />"
				+ "<br />" + "<br />";
		noiDung = noiDung.replace("\n", "<br />");
		String summary = "<html><body>" + "<p><font face=Times New Roman size= 6>"
				+ noiDung + "</font></p>"
				+ "<p><font color=\"red\" size= 6>" + moiNext + " <i><b>"
				+ next + " </b></i>" + chuongKeTiep + "</font></p>"
				+ "</body></html>";

		// Loads the HTML with a null base URL, as text/html in UTF-8.
		mWebView.loadDataWithBaseURL(null, summary, "text/html", "UTF-8", null);

		// Restore the remembered scroll position once, after the first render
		mWebView.setPictureListener(new WebView.PictureListener() {
			@Override
			public void onNewPicture(WebView view, Picture picture) {
				// checkLoad is a shared field, so onClick must set it before calling getNoiDung.
				// Each call to setViewContent replaces the previous listener.
				if (checkLoad) {
					mWebView.scrollTo(0, positionGhiNho);
					checkLoad = false;
				}
			}
		});
	}
}
