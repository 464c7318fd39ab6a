/*
 * End-to-end tests of the launcher under Robolectric against a local TemplateServer serving
 * stubs/templates: splash then main UI with bound templates, the error dialog, the gallery tab
 * with open and share intents, Back-to-exit with pause tracking, and layout scaling of the two
 * viewer activities. setUp resets the process through TestSupport.newProcess so each test
 * recreates the B4A globals, and start sets starter._templatesurl before building main, since
 * LoadTemplates reads it during onCreate.
 */
package jalsator.video.ai.face.swap.facefusion;

import static android.os.Looper.getMainLooper;
import static jalsator.video.ai.face.swap.facefusion.TestSupport.idleUntil;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.LoadingCoffeeView;
import com.github.penfeizhou.animation.webp.WebPDrawable;
import com.moos.navigation.BottomBarLayout;
import com.zhl.cbdialog.pedant.SweetAlert.SweetAlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.stream.Collectors;

import anywheresoftware.b4a.keywords.Common;
import templateserver.TemplateServer;

@RunWith(RobolectricTestRunner.class)
public class AppFlowTest {
	/**
	 * Prefix of the URIs fileprovider builds; the gallery test appends a file name to compare
	 * intent data.
	 */
	static final String PROVIDER = "content://jalsator.video.ai.face.swap.facefusion.provider/shared/";
	TemplateServer server;

	@Before
	public void setUp() throws Exception {
		TestSupport.newProcess();
		server = new TemplateServer(new File("stubs/templates"));
	}

	@After
	public void tearDown() {
		server.stop();
	}

	static ActivityController<main> start(String url) {
		starter._templatesurl = url;
		return Robolectric.buildActivity(main.class).setup();
	}

	/**
	 * Collects every TextView in the subtree depth-first, so texts lists labels in layout order.
	 */
	static List<TextView> tvs(View v) {
		List<TextView> out = new ArrayList<>();
		if (v instanceof TextView)
			out.add((TextView) v);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				out.addAll(tvs(((ViewGroup) v).getChildAt(i)));
		return out;
	}

	static List<String> texts(View v) {
		return tvs(v).stream().map(t -> t.getText().toString()).collect(Collectors.toList());
	}

	static void idle(long ms) {
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/**
	 * img_previewresult exists only in the Home layout, so this is true once the main UI is up and
	 * tab 0's page is loaded.
	 */
	static boolean homeShown(main a) {
		return a._pnl_page != null && a._pnl_page.getObject().findViewById(R.id.img_previewresult) != null;
	}

	static ImageView cellImage(RecyclerView rv, int pos) {
		RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(pos);
		// Takes the cell's image as the first child of the item view; null while no holder is
		// bound at that position.
		return h == null ? null : (ImageView) ((ViewGroup) h.itemView).getChildAt(0);
	}

	@Test
	public void startShowsSplashThenMainUiAndBindsTemplates() throws Exception {
		CountDownLatch held = new CountDownLatch(1);
		// The handler blocks until the latch opens, then redirects to the real list, keeping the
		// app on its splash for as long as the test needs.
		server.server.createContext("/held", ex -> {
			try {
				held.await();
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
			ex.getResponseHeaders().add("Location", server.url("templates.json"));
			ex.sendResponseHeaders(307, -1);
			ex.close();
		});
		main a = start(server.url("held")).get();
		assertNotNull(a.findViewById(R.id.img_logoapp));
		assertNull(a.findViewById(R.id.rv_templates));
		java.lang.reflect.Field anim = LoadingCoffeeView.class.getDeclaredField("animator");
		anim.setAccessible(true);
		// A non-null animator field shows the loading view has started animating.
		assertNotNull(anim.get(a.findViewById(R.id.coffe_view1).findViewById(R.id.loadingCoffeeView)));
		held.countDown();

		// Opening the latch lets the download finish; the main UI then replaces the splash
		// asynchronously.
		idleUntil(() -> homeShown(a));
		assertNull(a.findViewById(R.id.img_logoapp));
		TextView title = tvs(a.findViewById(R.id.header1)).get(0);
		assertEquals("Face Swap", title.getText().toString());
		DisplayMetrics dm = a.getResources().getDisplayMetrics();
		// The title size must equal 20 sp converted with this screen's metrics.
		assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, dm), title.getTextSize(), 0.01f);
		BottomBarLayout bar = a.findViewById(R.id.materialbottomnav);
		assertEquals(2, bar.getChildCount());
		assertEquals(List.of("Home", "Gallery"), texts(bar));
		assertEquals(0, bar.getCurrentTab());

		RecyclerView rv = a._rv_templates.getObject();
		assertEquals(3, rv.getAdapter().getItemCount());
		// Waits until the first cell has decoded its animated image before checking sizes.
		idleUntil(() -> cellImage(rv, 0) != null && cellImage(rv, 0).getDrawable() instanceof WebPDrawable);
		for (int i = 0; i < 3; i++) {
			ViewGroup.LayoutParams lp = rv.findViewHolderForAdapterPosition(i).itemView.getLayoutParams();
			// Each cell is a third of the list's width and 16:9 tall: in a 1080-px list, 360 wide
			// and (int)(360 × 16 / 9) = 640 high.
			assertEquals(rv.getLayoutParams().width / 3, lp.width);
			assertEquals((int) (lp.width * 16 / (double) 9), lp.height);
		}
		assertNotNull(cellImage(rv, 1).getDrawable());
		assertNotNull(cellImage(rv, 2).getDrawable());
		// The adapter keeps a byte-for-byte copy of each downloaded image in the cache folder
		// under its file name.
		assertArrayEquals(Files.readAllBytes(new File("stubs/templates/a1.webp").toPath()),
				Files.readAllBytes(new File(a.getCacheDir(), "a1.webp").toPath()));

		// a cached .webp plays at once on the next bind, with no download (the server is gone)
		server.stop();
		ImageView im = cellImage(rv, 0);
		im.setImageDrawable(null);
		rawAdapter(rv).bindViewHolder(rv.findViewHolderForAdapterPosition(0), 0);
		assertTrue(im.getDrawable() instanceof WebPDrawable);

		// A template click starts frm_onlineviewr, checked through the next started intent.
		rv.findViewHolderForAdapterPosition(1).itemView.performClick();
		shadowOf(getMainLooper()).idle();
		assertEquals(frm_onlineviewr.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@SuppressWarnings("rawtypes")
	static RecyclerView.Adapter rawAdapter(RecyclerView rv) {
		return rv.getAdapter();
	}

	@Test
	public void templateListErrorShowsDialogAndEmptyList() throws Exception {
		// This path is not served, so the job fails with the 404 reason, the error dialog shows it
		// and the list binds empty.
		main a = start(server.url("missing.json")).get();
		idleUntil(() -> homeShown(a));
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d instanceof SweetAlertDialog);
		assertTrue(d.isShowing());
		assertTrue(texts(d.getWindow().getDecorView()).contains("Not Found"));
		assertEquals(0, a._rv_templates.getObject().getAdapter().getItemCount());
	}

	@Test
	public void galleryTabListsVideosOpensSharesAndGoesBackHome() throws Exception {
		main a = start("").get();
		// no template URL: the main UI at once, an empty list, no download
		assertNull(a.findViewById(R.id.img_logoapp));
		assertEquals(0, a._rv_templates.getObject().getAdapter().getItemCount());
		// httputils2service never got a BA, showing no job was submitted.
		assertNull(httputils2service.processBA);
		idleUntil(() -> homeShown(a));
		ViewGroup page = a._pnl_page.getObject();

		// An empty internal folder gives the empty page; its button brings Home back and resets
		// the bar to tab 0.
		a._navigation_bar1._selecttab(1);
		idleUntil(() -> page.findViewById(R.id.imgemty) != null);
		assertNotNull(page.findViewById(R.id.btn_gotoconvert));
		page.findViewById(R.id.btn_gotoconvert).findViewById(R.id.buttonmain).performClick();
		BottomBarLayout bar = a.findViewById(R.id.materialbottomnav);
		idleUntil(() -> homeShown(a));
		assertEquals(0, bar.getCurrentTab());

		File dir = a.getFilesDir();
		// b.mp4 is 100 seconds newer than a.mp4, so the gallery must list it first.
		write(new File(dir, "a.mp4"), 1200, System.currentTimeMillis() - 100000);
		write(new File(dir, "b.mp4"), 2500, System.currentTimeMillis());
		bar.getChildAt(1).performClick();
		idleUntil(() -> page.findViewById(R.id.lbl_name) != null);
		String[] names = {"b.mp4", "a.mp4"};
		assertEquals(2, page.getChildCount());
		for (int i = 0; i < 2; i++) {
			assertEquals(names[i], page.getChildAt(i).getTag());
			TextView lbl = page.getChildAt(i).findViewById(R.id.lbl_name);
			assertTrue(lbl.getText().toString().contains(names[i]));
			assertTrue(lbl.getText().toString().contains(a._fileutils.formatFileSize(new File(dir, names[i]).length())));
		}

		// A click on row 0 (b.mp4) must view it through the provider URI with read permission; a
		// long click on row 1 (a.mp4) must send it.
		page.getChildAt(0).performClick();
		Intent in = nextStarted(a);
		assertEquals(Intent.ACTION_VIEW, in.getAction());
		assertEquals(Uri.parse(PROVIDER + "b.mp4"), in.getData());
		assertTrue((in.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

		page.getChildAt(1).performLongClick();
		in = nextStarted(a);
		assertEquals(Intent.ACTION_SEND, in.getAction());
		assertEquals(Uri.parse(PROVIDER + "a.mp4"), in.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	static void write(File f, int size, long time) throws Exception {
		Files.write(f.toPath(), new byte[size]);
		assertTrue(f.setLastModified(time));
	}

	static Intent nextStarted(Activity a) throws Exception {
		idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
		return shadowOf(a).getNextStartedActivity();
	}

	@Test
	public void backTwiceWithinASecondExitsAndPauseResumeTracked() {
		ActivityController<main> c = start("");
		main a = c.get();
		// IsPaused follows the onPause and onResume hooks of main.
		assertFalse(Common.IsPaused(a.activityBA, main.getObject()));
		c.pause();
		assertTrue(Common.IsPaused(a.activityBA, main.getObject()));
		c.resume();
		assertFalse(Common.IsPaused(a.activityBA, main.getObject()));

		// The first press shows the toast; a press 3 s later does not exit, as the window has
		// lapsed and that press only re-arms it; two presses with no time between finish the
		// activity.
		back(a);
		assertEquals("Please press Back button again to exit app!", ShadowToast.getTextOfLatestToast());
		idle(3000);
		assertFalse(a.isFinishing());
		back(a);
		idle(200);
		assertFalse(a.isFinishing());
		idle(3000);
		back(a);
		back(a);
		idle(200);
		assertTrue(a.isFinishing());
	}

	static void back(Activity a) {
		assertTrue(a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
	}

	@Test
	@Config(qualifiers = "w480dp-h800dp")
	public void screensOpenAndScaleTheirLayouts() {
		Activity o = Robolectric.buildActivity(frm_onlineviewr.class).setup().get();
		DisplayMetrics dm = o.getResources().getDisplayMetrics();
		// Expected scale of designer layouts: if the screen reports 480 by 800 dp, f = 1 + 0.3 ×
		// (1280 / 800 − 1) = 1.18, so a 320-wide view becomes (int)(320 × 1.18) = 377; the next
		// line ensures scaling is really exercised.
		double f = 1 + 0.3 * ((dm.widthPixels + dm.heightPixels) / (dm.density * 800) - 1);
		assertNotEquals(1.0, f, 0.05);
		assertGeometry(o.findViewById(R.id.img_online), f, 0, 0, 320, 400);
		assertGeometry(o.findViewById(R.id.lbl_online), f, 10, 410, 300, 40);
		Activity p = Robolectric.buildActivity(frm_offlineaiplayer.class).setup().get();
		assertGeometry(p.findViewById(R.id.img_media), f, 0, 0, 320, 480);
	}

	/**
	 * Compares left, top, width and height with each designer value times f, truncated to int.
	 */
	static void assertGeometry(View v, double f, int l, int t, int w, int h) {
		ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
		assertArrayEquals(new int[]{(int) (l * f), (int) (t * f), (int) (w * f), (int) (h * f)},
				new int[]{lp.leftMargin, lp.topMargin, lp.width, lp.height});
	}
}
