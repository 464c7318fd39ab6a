/*
 * Robolectric tests that start the main activity in a fresh process for each test and drive its
 * dialogs, designer-script layouts, header and button custom views, bottom navigation and animated
 * library views. Dialogs are found through ShadowDialog and searched by their visible texts.
 * Events the app raises are caught by parking a resumable sub on main.processBA before the action
 * that raises them. Layout checks recompute positions from LayoutParams and from the same scale
 * formula the scripts use. Every test relies on start() having waited until the first page,
 * holding img_previewresult, is loaded.
 */
package jalsator.video.ai.face.swap.facefusion;

import static android.content.DialogInterface.*;
import static jalsator.video.ai.face.swap.facefusion.TestSupport.idleUntil;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import androidx.appcompat.app.AlertDialog;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import com.github.LVBattery;
import com.github.LVChromeLogo;
import com.moos.navigation.BottomBarLayout;

import de.torviro.LVBatteryWrapper;
import de.torviro.LVChromeLogoWrapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {
	/**
	 * Lets lambdas that throw checked exceptions, such as the dialog openers, be handed to click.
	 */
	interface Call { void run() throws Exception; }

	main a;
	dialog_material dm;

	@Before
	public void start() throws Exception {
		// Must run before the activity is built, so module statics left by an earlier test are not
		// reused.
		TestSupport.newProcess();
		a = Robolectric.buildActivity(main.class).setup().get();
		dm = a._dialog;
		// The first page is only in place after the main looper has run, so each test starts once
		// img_previewresult is inside pnl_page.
		idleUntil(() -> page(R.id.img_previewresult));
	}

	/**
	 * True once the layout holding id has been loaded into pnl_page, which is how tests tell which
	 * page is showing.
	 */
	boolean page(int id) {
		return a._pnl_page.getObject().findViewById(id) != null;
	}

	/**
	 * Register this before the action that raises the event; the list stays empty if the event
	 * never comes, and each entry is the parameter array the sub was resumed with.
	 */
	static List<Object[]> probe(String event) {
		List<Object[]> got = new ArrayList<>();
		Common.WaitFor(event, main.processBA, new BA.ResumableSub() {
			public void resume(BA ba, Object[] r) { got.add(r); }
		}, null);
		return got;
	}

	/**
	 * The condition is already true after the first pass, so this runs the main looper exactly
	 * once.
	 */
	static void idle() throws Exception { idleUntil(() -> true); }

	/**
	 * Depth-first, so Buttons and other TextView subclasses are collected as well.
	 */
	static List<String> texts(View v, List<String> out) {
		if (v instanceof TextView) out.add(String.valueOf(((TextView) v).getText()));
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
		return out;
	}

	/**
	 * Passing no texts only checks that the latest dialog is still showing.
	 */
	static Dialog shown(String... texts) {
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		assertTrue(texts(d.getWindow().getDecorView(), new ArrayList<>()).containsAll(Arrays.asList(texts)));
		return d;
	}

	/**
	 * Matches the whole text exactly and returns the first hit in depth-first order, or null.
	 */
	static TextView find(View v, String text) {
		if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()))) return (TextView) v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				TextView t = find(((ViewGroup) v).getChildAt(i), text);
				if (t != null) return t;
			}
		return null;
	}

	// Opens a dialog, checks its texts, clicks a button; the code of ev_dialog_click, or -1 if none.
	static int click(Call open, int which, String... texts) throws Exception {
		open.run();
		Dialog d = shown(texts);
		// The probe is set up after the dialog opens but before the click, so it catches only the
		// code raised by this click.
		List<Object[]> got = probe("ev_dialog_click");
		((AlertDialog) d).getButton(which).performClick();
		idle();
		assertFalse(d.isShowing());
		// The click code is the event's first parameter; -1 means the dialog raised no
		// ev_dialog_click at all.
		return got.isEmpty() ? -1 : (Integer) got.get(0)[0];
	}

	@Test
	public void materialDialogsRaiseClickCodes() throws Exception {
		Call multi = () -> dm._open_singleormulti_dialog("T", "M", "Yes", "Later", "No", "ev");
		// Button codes are neutral 0, positive 1 and negative 2; the later clicks pass no texts,
		// so they only check that the dialog reopened.
		assertEquals(0, click(multi, BUTTON_NEUTRAL, "T", "M", "Yes", "Later", "No"));
		assertEquals(1, click(multi, BUTTON_POSITIVE));
		assertEquals(2, click(multi, BUTTON_NEGATIVE));
		// These three dialogs have only a neutral and a positive button, so they are checked for
		// codes 0 and 1.
		for (Call c : new Call[]{() -> dm._open_permission_dialog("T", "M", "OK", "Later", "ev"),
				() -> dm._open_delete_dialog("T", "M", "OK", "Later", "ev"),
				() -> dm._open_install_dialog("T", "M", "OK", "Later", "ev")}) {
			assertEquals(0, click(c, BUTTON_NEUTRAL, "T", "M", "OK", "Later"));
			assertEquals(1, click(c, BUTTON_POSITIVE));
		}
		assertEquals(1, click(() -> dm._open_notice_dialog("T", "M", "OK", "ev"), BUTTON_POSITIVE, "T", "M", "OK"));
		// The standard dialog raises no ev_dialog_click, which is why -1 is expected.
		assertEquals(-1, click(dm::_open_standard_dialog, BUTTON_POSITIVE, "Title here", "Content here", "GOT IT", "cancelhere", "declinehere"));
	}

	@Test
	public void cbAndSweetDialogs() throws Exception {
		dm._showmessagedialog();
		Dialog d = shown("this is a normal CBDialog", "OK", "Cancel");
		find(d.getWindow().getDecorView(), "OK").performClick();
		assertFalse(d.isShowing());
		dm._selectitems(5);
		idle();
		d = shown("Change language UI", "English (Default)", "Tiếng Việt");
		// The clicked text belongs to a list row, so its parent is the ListView; _selectitems(5)
		// must leave row 5 checked among the 10 languages, with Dansk last.
		ListView list = (ListView) find(d.getWindow().getDecorView(), "Tiếng Việt").getParent();
		assertEquals(10, list.getCount());
		assertEquals("Dansk", list.getItemAtPosition(9));
		assertEquals(5, list.getCheckedItemPosition());
		dm._sweetalert_dialog_success("Done");
		shown("Done", "OK");
		dm._sweetalert_dialog_error("Oops");
		d = shown("Oops", "OK");
		find(d.getWindow().getDecorView(), "OK").performClick();
		assertFalse(d.isShowing());
		dm._sweetalert_dialog_error_withevents("Bad", "ev");
		d = shown("Bad", "OK");
		List<Object[]> got = probe("ev_ok_click");
		find(d.getWindow().getDecorView(), "OK").performClick();
		idle();
		assertFalse(d.isShowing());
		assertEquals(1, got.size());
		// ev_ok_click is raised once and with no parameters.
		assertEquals(0, got.get(0).length);
	}

	@Test
	public void progressDialogShowsAndCloses() throws Exception {
		// Closing when no progress dialog is open must not throw.
		dm._close_normal_dialog_progress();
		dm._show_normal_dialog_progress("Wait");
		Dialog d = shown("Wait");
		// The plain progress dialog has no Cancel button, whereas the avloading one has one, and
		// clicking it closes the dialog.
		assertNull(find(d.getWindow().getDecorView(), "Cancel"));
		dm._close_normal_dialog_progress();
		assertFalse(d.isShowing());
		dm._show_normal_dialog_progress_avloading();
		d = shown("正在加载请稍后...");
		find(d.getWindow().getDecorView(), "Cancel").performClick();
		assertFalse(d.isShowing());
	}

	/**
	 * Designer-script scale: a 720×1280 px area at density 2 gives (720+1280)/(2×800) = 1.25, so 1
	 * + 0.3×0.25 = 1.075, and a 100-unit width becomes (int) 107.5 = 107.
	 */
	static double scale(double pw, double ph, double s) {
		return 1 + 0.3 * ((pw + ph) / (s * 800) - 1);
	}

	static FrameLayout.LayoutParams lp(View root, int id) {
		return (FrameLayout.LayoutParams) root.findViewById(id).getLayoutParams();
	}

	/**
	 * The frame (-1 meaning MATCH_PARENT) is added to the activity before LoadLayout, so the
	 * layout's script runs against that size.
	 */
	View load(String name, int w, int h) throws Exception {
		FrameLayout f = new FrameLayout(a);
		a._activity.getObject().addView(f, new FrameLayout.LayoutParams(w, h));
		PanelWrapper p = new PanelWrapper();
		p.setObject(f);
		p.LoadLayout(name, a.activityBA);
		return f;
	}

	/**
	 * getDeclaredField looks only at the object's own class, so a field declared in a superclass
	 * throws NoSuchFieldException.
	 */
	static Object field(Object o, String name) throws Exception {
		java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp-xhdpi")
	public void designerScriptsPlaceViews() throws Exception {
		DisplayMetrics m = a.getResources().getDisplayMetrics();
		float s = m.density;
		assertEquals(2f, s, 0);
		// pnl_page is 320 units scaled by the screen's pixel size at density 2.
		assertEquals((int) (320 * scale(m.widthPixels, m.heightPixels, s)), a._pnl_page.getWidth());
		View r = load("videofaceswap_loading", -1, -1);
		int pw = m.widthPixels;
		assertEquals(pw / 2 - 50, lp(r, R.id.img_logoapp).leftMargin);
		assertEquals(pw / 2 - 60, lp(r, R.id.coffe_view1).leftMargin);
		// A non-null animator shows that the loading animation was started by the layout itself.
		assertNotNull(field(r.findViewById(R.id.loadingCoffeeView), "animator"));
		r = load("videofaceswap_one", 720, 1280);
		double f = scale(720, 1280, s);
		FrameLayout.LayoutParams pre = lp(r, R.id.img_previewresult), one = lp(r, R.id.pnl_oneface), two = lp(r, R.id.pnl_twoface),
				sel = lp(r, R.id.btn_oneface_selectface), img = lp(r, R.id.img_oneface), lv = lp(r, R.id.lvmaking);
		// At 720 px wide, a 360-wide preview centred horizontally has a left margin of (720 − 360)
		// / 2 = 180.
		assertEquals(Arrays.asList(180, 360, 640), Arrays.asList(pre.leftMargin, pre.width, pre.height));
		assertEquals((int) (100 * f), sel.width);
		for (int[] b : new int[][]{{R.id.btn_oneface_create, one.width}, {R.id.btn_oneface_selectface, one.width}, {R.id.btn_twoface_create, two.width}})
			assertEquals((int) (b[1] / 2.0 - lp(r, b[0]).width / 2), lp(r, b[0]).leftMargin);
		// The face image sits left of the select-face button with a gap of 5 dip, which is 10 px
		// at density 2.
		assertEquals((int) (sel.leftMargin - 5 * s - img.width), img.leftMargin);
		assertEquals(pre.topMargin + 640 + 4, one.topMargin);
		assertEquals(one.topMargin, two.topMargin);
		// lvmaking is centred on the 360-wide, 640-tall preview: x at 360 and y at 320, both minus
		// half its size.
		assertEquals(360 - lv.width / 2, lv.leftMargin);
		assertEquals(320 - lv.height / 2, lv.topMargin);
		r = load("videofaceswap_two", 720, 1280);
		FrameLayout.LayoutParams e = lp(r, R.id.imgemty), b = lp(r, R.id.btn_gotoconvert);
		assertEquals((int) (150 * f), e.width);
		assertEquals(e.width, e.height);
		assertEquals(360 - e.width / 2, e.leftMargin);
		// The go-to-convert button sits 100 px below the empty image.
		assertEquals(e.topMargin + e.height + 100, b.topMargin);
		assertEquals(360 - b.width / 2, b.leftMargin);
	}

	void gallery() throws Exception {
		// Tab 1 is the gallery page; it is loaded once imgemty appears.
		a._navigation_bar1._selecttab(1);
		idleUntil(() -> page(R.id.imgemty));
	}

	@Test
	public void headerAndMaterialButton() throws Exception {
		DisplayMetrics m = a.getResources().getDisplayMetrics();
		TextView t = find(a.findViewById(R.id.topAppBar), "Face Swap");
		assertEquals("Face Swap", t.getText().toString());
		assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, m), t.getTextSize(), 0.01);
		header_material h = new header_material();
		h._initialize(a.activityBA, a, "h");
		h._designercreateview(panel(), new LabelWrapper(), props("TitleValue", "Hi", "TitleSize", "31"));
		t = find(h._getpanel().getObject(), "Hi");
		assertEquals("Hi", t.getText().toString());
		// TitleSize 31 from the designer properties must become a 31 sp text size, converted to
		// pixels with the same metrics.
		assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 31, m), t.getTextSize(), 0.01);
		gallery();
		// Clicking the header's btn_gotoconvert has to bring back the first page.
		h._button_click("btn_gotoconvert");
		idleUntil(() -> page(R.id.img_previewresult));

		View c = a.findViewById(R.id.btn_oneface_create), sf = a.findViewById(R.id.btn_oneface_selectface);
		assertEquals("Create", ((Button) c.findViewById(R.id.buttonmain)).getText().toString());
		// A material_button holds only one of buttonmain and buttontonal, as the null checks on
		// the other one show.
		assertNull(c.findViewById(R.id.buttontonal));
		assertEquals("Select face", ((Button) sf.findViewById(R.id.buttontonal)).getText().toString());
		assertNull(sf.findViewById(R.id.buttonmain));
		gallery();
		a.findViewById(R.id.btn_gotoconvert).findViewById(R.id.buttonmain).performClick();
		idleUntil(() -> page(R.id.img_previewresult));
		assertEquals(0, a._navigation_bar1._getcurrenttab());

		material_button mb = new material_button();
		mb._initialize(a.activityBA, a, "mb");
		mb._designercreateview(panel(), new LabelWrapper(), props("Type_Button", "OKButton", "TextValue", "Create"));
		Button btn = mb._getpanel().getObject().findViewById(R.id.buttonmain);
		mb._settext("Go");
		assertEquals("Go", mb._gettext());
		assertEquals("Go", btn.getText().toString());
		mb._setenabled(false);
		// Both the wrapper's flag and the inner Button must report disabled.
		assertFalse(mb._getenabled() || btn.isEnabled());
		mb._setenabled(true);
		assertTrue(mb._getenabled());
		mb._setvisible(false);
		assertFalse(mb._getvisible());
		// Hidden may be either GONE or INVISIBLE, so the test only rules out VISIBLE.
		assertNotEquals(View.VISIBLE, mb._getpanel().getObject().getVisibility());
		mb._setvisible(true);
		assertTrue(mb._getvisible());
	}

	PanelWrapper panel() {
		PanelWrapper p = new PanelWrapper();
		p.setObject(new FrameLayout(a));
		// A 300×100 px panel at the activity's origin serves as the base for each
		// _designercreateview call.
		a._activity.AddView(p.getObject(), 0, 0, 300, 100);
		return p;
	}

	static Map props(String... kv) {
		Map p = new Map();
		p.Initialize();
		// Arguments come as key, value pairs; an odd count throws ArrayIndexOutOfBoundsException
		// on kv[i + 1].
		for (int i = 0; i < kv.length; i += 2) p.Put(kv[i], kv[i + 1]);
		return p;
	}

	// Lays the screen out and checks that each view lies inside pnl_page, and the page above the bar.
	void insidePage(int... ids) {
		View root = a.getWindow().getDecorView(), page = a._pnl_page.getObject();
		// Positions are only real after measure and layout, so the decor view is laid out before
		// reading bounds.
		TestSupport.layOut(root);
		android.graphics.Rect p = bounds(page);
		assertTrue(p.bottom <= bounds(a.findViewById(R.id.materialbottomnav)).top);
		for (int id : ids)
			assertTrue(a.getResources().getResourceEntryName(id), p.contains(bounds(page.findViewById(id))));
	}

	static android.graphics.Rect bounds(View v) {
		int[] xy = new int[2];
		// Window coordinates let the page and bottom bar, which sit in different parents, be
		// compared directly.
		v.getLocationInWindow(xy);
		return new android.graphics.Rect(xy[0], xy[1], xy[0] + v.getWidth(), xy[1] + v.getHeight());
	}

	@Test
	@Config(qualifiers = "w360dp-h780dp")
	public void navigationBarTabs() throws Exception {
		insidePage(R.id.btn_oneface_create, R.id.btn_oneface_selectface, R.id.btn_twoface_create);
		navigation_bar nav = a._navigation_bar1;
		BottomBarLayout bar = a.findViewById(R.id.materialbottomnav);
		assertEquals(2, bar.getChildCount());
		assertEquals(0, nav._getcurrenttab());
		List<Object[]> unsel = probe("navigation_bar1_ontabunselected");
		bar.getChildAt(1).performClick();
		idleUntil(() -> page(R.id.imgemty));
		assertEquals(1, nav._getcurrenttab());
		// ontabunselected carries the index of the tab being left, here 0.
		assertEquals(0, unsel.get(0)[0]);
		insidePage(R.id.imgemty, R.id.btn_gotoconvert);
		View empty = a._pnl_page.getObject().getChildAt(0);
		List<Object[]> re = probe("navigation_bar1_ontabreselected");
		bar.getChildAt(1).performClick();
		idle();
		assertEquals(1, re.get(0)[0]);
		// Reselecting tab 1 raises ontabreselected with 1 and must not reload the page, so the
		// same child is still first.
		assertSame(empty, a._pnl_page.getObject().getChildAt(0));
		nav._selecttab(0);
		idleUntil(() -> page(R.id.img_previewresult));
		assertEquals(0, nav._getcurrenttab());
		assertTrue(bar.getChildAt(0).isSelected());
	}

	@Test
	public void libraryViews() throws Exception {
		PanelWrapper panel = a._pnl_page;
		LVBatteryWrapper battery = new LVBatteryWrapper();
		battery.Initialize(a.activityBA, "battery");
		// Sized in dip through DipToCurrent, so the layout params width must equal that pixel
		// value.
		panel.AddView(battery.getObject(), 0, 0, Common.DipToCurrent(60), Common.DipToCurrent(30));
		battery.setBatteryOrientation(battery.getOrientationHorizontal());
		battery.setShowNum(true);
		battery.setValue(75);
		battery.startAnim();
		LVBattery v = battery.getObject();
		assertSame(panel.getObject(), v.getParent());
		assertEquals(Common.DipToCurrent(60), v.getLayoutParams().width);
		assertEquals(LVBattery.BatteryOrientation.HORIZONTAL, field(v, "orientation"));
		assertEquals(true, field(v, "showNum"));
		// The wrapper's setters are checked through the view's private fields, since no getters
		// are called.
		assertEquals(75, field(v, "value"));
		assertNotNull(field(v, "animator"));
		battery.setBatteryOrientation(battery.getOrientationVertical());
		assertEquals(LVBattery.BatteryOrientation.VERTICAL, field(v, "orientation"));
		battery.stopAnim();
		assertNull(field(v, "animator"));

		View lv = panel.getObject().findViewById(R.id.lvmaking);
		assertTrue(lv instanceof LVChromeLogo);
		ViewGroup.MarginLayoutParams pl = (ViewGroup.MarginLayoutParams) panel.getObject().getLayoutParams();
		// The page height used here is the screen height minus the page's top and bottom margins,
		// and pl.width must hold an exact pixel size for the scale to match.
		double f = scale(pl.width, a.getResources().getDisplayMetrics().heightPixels - pl.topMargin - pl.bottomMargin, Common.Density);
		assertEquals((int) (60 * f), lv.getLayoutParams().width);
		// Wraps the lvmaking view already on the page instead of creating one, so start and stop
		// act on that view.
		LVChromeLogoWrapper w = (LVChromeLogoWrapper) AbsObjectWrapper.ConvertToWrapper(new LVChromeLogoWrapper(), lv);
		w.startAnim();
		assertNotNull(field(lv, "animator"));
		w.stopAnim();
		assertNull(field(lv, "animator"));
	}
}
