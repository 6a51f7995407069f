/*
 * Drives MainActivity and both readers under Robolectric as a user would, checking list rows, the
 * HTML handed to the WebView, action bar titles and toasts. JUnit builds a fresh instance for each
 * test, so every test starts on a new launcher. The helpers chain taps and build each reader from
 * the Intent the previous screen started. Expected texts come from the bundled database, whose
 * decrypted chapters name their chapter number and table.
 */
package android.app.as.truyencoman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.as.network.util.Crypto;
import android.app.as.truyencoman.adapter.DBAdapter;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.nortatra.anhsang.dlvt.p2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The app driven as its user drives it, from the launcher on. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
	/**
	 * Matches LIST_THU_VIEN in MainActivity: the library is the row after the seven series.
	 */
	private static final int THU_VIEN_ROW = 7;

	/**
	 * setup() runs the launcher through create, start and resume, so onResume has already listed
	 * the series.
	 */
	private ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();

	private ListView list() {
		return main.get().findViewById(R.id.lv_chuong);
	}

	private List<String> rows() {
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list().getCount(); i++) {
			View row = list().getAdapter().getView(i, null, list());
			// Series rows are bare TextViews; chapter rows are layouts whose txt_chuong holds the
			// text.
			rows.add(row instanceof TextView ? ((TextView) row).getText().toString()
					: ((TextView) row.findViewById(R.id.txt_chuong)).getText().toString());
		}
		return rows;
	}

	/** Taps a row of the launcher's list; returns the screen that it starts, if any. */
	private Intent tap(int row) {
		shadowOf(list()).performItemClick(row);
		// This is null when the tap only switched the list's mode, as a series tap does; each call
		// also takes the returned Intent off the queue.
		return shadowOf(main.get()).getNextStartedActivity();
	}

	private ViewNoiDung read(int series, int chapter) {
		tap(series);
		// List positions start at 0, so chapter 3 is row 2.
		return Robolectric.buildActivity(ViewNoiDung.class, tap(chapter - 1)).setup().get();
	}

	private ViewNoiDungDanhDau openSaved(int row) {
		// Back first, since callers leave main on a chapter list and row 7 must be tapped on the
		// series list.
		main.get().onBackPressed();
		tap(THU_VIEN_ROW);
		return Robolectric.buildActivity(ViewNoiDungDanhDau.class, tap(row)).setup().get();
	}

	private static String shown(Activity screen) {
		WebView webView = screen.findViewById(R.id.wv_noi_dung);
		// The readers show text through loadDataWithBaseURL, so the last call holds the chapter on
		// screen.
		return shadowOf(webView).getLastLoadDataWithBaseURL().data;
	}

	private static void star(Activity screen, int toast) {
		shadowOf(screen).clickMenuItem(R.id.favorite_mn);
		assertEquals(screen.getString(toast), ShadowToast.getTextOfLatestToast());
	}

	private static void click(Activity screen, int id, String toast) {
		screen.findViewById(id).performClick();
		// A toast of null asserts that no toast has appeared yet in this test.
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
	}

	// --- the start and reading

	@Test
	public void startsOnTheSeriesList() {
		List<String> rows = rows();
		System.out.println("MainActivity lists: " + rows);
		assertEquals(8, rows.size());
		assertEquals("Cô độc", rows.get(0));
		assertEquals("Thư viện", rows.get(THU_VIEN_ROW));
	}

	@Test
	public void aSeriesListsItsChaptersHidingABlankChapterLineAndBackReturns() {
		tap(0);
		assertEquals(3, list().getCount());
		View first = list().getAdapter().getView(0, null, list());
		// Each later row reuses the one before as convertView, so the third row's visible
		// txt_chuong1 shows that the adapter undoes the GONE set for the second.
		View second = list().getAdapter().getView(1, first, list());
		assertEquals("Chương 2", ((TextView) second.findViewById(R.id.txt_chuong)).getText().toString());
		assertEquals(View.GONE, second.findViewById(R.id.txt_chuong1).getVisibility());
		View third = list().getAdapter().getView(2, second, list());
		assertEquals(View.VISIBLE, third.findViewById(R.id.txt_chuong1).getVisibility());
		main.get().onBackPressed();
		assertEquals(8, list().getCount());
	}

	@Test
	public void aChapterOpensDecryptedWithItsTitleAndChapter() {
		ViewNoiDung reader = read(5, 3);
		assertTrue(shown(reader).contains("Chương 3 của sangavotoi.<br />Trời đã về chiều"));
		// The title joins the chapter and its heading.
		assertEquals("Chương 3 - Gặp lại", reader.getActionBar().getTitle());
	}

	@Test
	public void nextAndBackWalkTheSeriesWithTheirToasts() {
		ViewNoiDung reader = read(0, 2);
		click(reader, R.id.next, null);
		assertTrue(shown(reader).contains("Chương 3 của codoc"));
		// Chapter 3 is the last of codoc, so the second next gives the toast and keeps chapter 3.
		click(reader, R.id.next, "Bạn đang ở chương cuối");
		assertTrue(shown(reader).contains("Chương 3 của codoc"));
		reader.findViewById(R.id.back).performClick();
		reader.findViewById(R.id.back).performClick();
		assertTrue(shown(reader).contains("Chương 1 của codoc"));
		assertEquals("Chương 1 - Mở đầu", reader.getActionBar().getTitle());
		reader.findViewById(R.id.back).performClick(); // id 0 holds no chapter
		click(reader, R.id.back, "Bạn đang ở chương đầu");
	}

	@Test
	public void theChapterListComesBackAtTheChapterLastRead() {
		// Pausing first lets main.resume() call onResume, which lists the chapters again and
		// restores the position.
		main.pause();
		read(2, 1).findViewById(R.id.next).performClick();
		main.resume();
		assertEquals(3, list().getCount());
		assertEquals(1, list().getSelectedItemPosition());
	}

	@Test(expected = Exception.class)
	public void cryptoThrowsOnDataThatItCannotDecrypt() throws Exception {
		// These 10 UTF-8 bytes are not a multiple of AES's 16-byte block, so doFinal throws.
		new Crypto("qv").giaiMa("Chương 1".getBytes(StandardCharsets.UTF_8));
	}

	// --- the library

	@Test
	public void aScrolledChapterIsSavedOnceWithItsOffset() {
		ViewNoiDung reader = read(1, 2);
		reader.mWebView.scrollTo(0, 120);
		star(reader, R.string.add_to_lib);
		// A second star finds the chapter already saved and adds no row.
		star(reader, R.string.add_to_lib_da);
		Cursor saved = new DBAdapter(RuntimeEnvironment.getApplication()).getNoiDungUuThich(21);
		// Column 5 of the saved row holds the 120 scrolled above.
		assertEquals(120, saved.getInt(5));
		saved.close();
	}

	@Test
	public void chaptersOfTwoSeriesAreBothListedInTheLibrary() {
		star(read(1, 2), R.string.add_to_lib);
		// Back to the series list so that read can tap a series again.
		main.get().onBackPressed();
		star(read(0, 3), R.string.add_to_lib);
		main.get().onBackPressed();
		tap(THU_VIEN_ROW);
		assertEquals(2, list().getCount());
	}

	@Test
	public void aSavedChapterOpensWithItsSavedTextTitleAndChapter() {
		star(read(3, 3), R.string.add_to_lib);
		ViewNoiDungDanhDau saved = openSaved(0);
		assertTrue(shown(saved).contains("Chương 3 của honnhankotinhyeu"));
		assertEquals("Chương 3 - Gặp lại", saved.getActionBar().getTitle());
	}

	@Test
	public void theSavedScreensStarRemovesTheChapterOnScreenOnce() {
		star(read(4, 1), R.string.add_to_lib);
		main.get().onBackPressed();
		star(read(5, 1), R.string.add_to_lib);
		ViewNoiDungDanhDau saved = openSaved(0);
		// Next shows here because a second saved chapter follows the first.
		assertTrue(saved.findViewById(R.id.next).isShown());
		saved.findViewById(R.id.next).performClick(); // from id 14 to id 15
		assertTrue(shown(saved).contains("Chương 1 của sangavotoi"));
		star(saved, R.string.delete_to_lib);
		// The second star finds nothing left to remove.
		star(saved, R.string.delete_to_lib_da);
		Cursor rows = new DBAdapter(RuntimeEnvironment.getApplication()).getAllUuThich();
		assertEquals(1, rows.getCount());
		// Only the first saved chapter, id 14, remains.
		assertEquals(14, rows.getInt(0));
		rows.close();
	}

	@Test
	public void upAndBackReturnToTheLibraryWithoutTheRemovedChapter() {
		star(read(4, 1), R.string.add_to_lib);
		main.get().onBackPressed();
		star(read(4, 2), R.string.add_to_lib);
		ViewNoiDungDanhDau saved = openSaved(0);
		star(saved, R.string.delete_to_lib);
		// Up finishes the saved reader and starts the launcher, which is rebuilt below from that
		// Intent to show the library.
		shadowOf(saved).clickMenuItem(android.R.id.home);
		assertTrue(saved.isFinishing());
		main = Robolectric.buildActivity(MainActivity.class, shadowOf(saved).getNextStartedActivity()).setup();
		assertEquals(List.of("Chương 2"), rows());
		saved = Robolectric.buildActivity(ViewNoiDungDanhDau.class, tap(0)).setup().get();
		saved.onBackPressed();
		main = Robolectric.buildActivity(MainActivity.class, shadowOf(saved).getNextStartedActivity()).setup();
		assertEquals(List.of("Chương 2"), rows());
	}

	// --- network and ads

	@Test
	public void theBannerShowsWhileTheNetworkIsUpAndGoesWhileItIsDown() {
		ViewNoiDung online = read(6, 3);
		LinearLayout banner = online.findViewById(R.id.adllViewTLTYCA);
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertTrue(banner.getChildAt(0) instanceof AdView);
		// Exactly one Ads log line starts with show, and only InterstitialAd.show writes such
		// lines.
		assertEquals(1, ShadowLog.getLogsForTag("Ads").stream().filter(l -> l.msg.startsWith("show")).count());

		// Cleared so the offline check sees only the second read's logs.
		ShadowLog.clear();
		// A null active network makes isNetworkAvailable false.
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		main.get().onBackPressed();
		ViewNoiDung offline = read(6, 1);
		assertEquals(View.GONE, offline.findViewById(R.id.adllViewTLTYCA).getVisibility());
		assertFalse(ShadowLog.getLogsForTag("Ads").stream().anyMatch(l -> l.msg.startsWith("show")));
		// The chapter still shows offline, since its text comes from the local database.
		assertTrue(shown(offline).contains("Chương 1 của vuotqualoitri"));
	}
}
