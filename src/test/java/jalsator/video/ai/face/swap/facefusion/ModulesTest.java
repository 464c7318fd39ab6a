/*
 * Tests of the helper modules, each in a fresh process from TestSupport.newProcess: the
 * localizator's fallback, lookups and placeholders, language switching from the dialog, the
 * MediaStore copy of fileutils with its sorting, MIME and size helpers, fileprovider URIs,
 * common_utils name helpers, and httpjob completion through httputils2service. tearDown restores
 * the default Locale, since several tests change it and the localizer reads it when created.
 */
package jalsator.video.ai.face.swap.facefusion;

import static jalsator.video.ai.face.swap.facefusion.TestSupport.idleUntil;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.collections.List;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class ModulesTest {
	private final Locale locale = Locale.getDefault();

	@Before
	public void setUp() throws Exception {
		TestSupport.newProcess();
	}

	@After
	public void tearDown() {
		Locale.setDefault(locale);
	}

	private static main start() throws Exception {
		main a = Robolectric.buildActivity(main.class).setup().get();
		// Home is loaded once the create button exists, so the localizer and dialog are ready.
		idleUntil(() -> a.findViewById(R.id.btn_oneface_create) != null);
		return a;
	}

	private static String createText(main a) {
		return ((TextView) a.findViewById(R.id.btn_oneface_create).findViewById(R.id.buttonmain)).getText().toString();
	}

	/**
	 * Registers a resumable sub for the event from sender and counts how often it resumes, so a
	 * test can check an event fires exactly once.
	 */
	private static AtomicInteger waitFor(String event, Object sender) {
		AtomicInteger n = new AtomicInteger();
		Common.WaitFor(event, main.processBA, new BA.ResumableSub() {
			public void resume(BA ba, Object[] result) {
				n.incrementAndGet();
			}
		}, sender);
		return n;
	}

	private static List list(Object... items) {
		List l = new List();
		l.Initialize();
		for (Object o : items)
			l.Add(o);
		return l;
	}

	/**
	 * Runs the starter as main does on its first creation, without starting an activity.
	 */
	private static void starterCreate() throws Exception {
		starter._process_globals();
		starter._service_create();
	}

	@Test
	public void localizerFallsBackToEnglishAndTranslates() throws Exception {
		Locale.setDefault(Locale.JAPANESE);
		starterCreate();
		localizator loc = starter._localizer;
		// With a Japanese default the localizer reports "en".
		assertEquals("en", loc._getlocale());
		// Lookups ignore case ("CREATE", "gallery") and return unknown keys unchanged ("xyz").
		assertEquals("Create", loc._translate("CREATE"));
		assertEquals("Nothing here", loc._translate("Nothing here"));
		loc._setlocale("de");
		assertEquals(Arrays.asList("Startseite", "Galerie", "xyz"), loc._translatelist(list("Home", "gallery", "xyz")).getObject());
		// Placeholders take list items by position and every occurrence is replaced: {1} appears
		// twice and gives 5 both times.
		assertEquals("5 of 7 (5)", loc._translateformat("{1} of {2} ({1})", list(5, 7)));
		// The database in use is the copy in the internal folder; after a row is added,
		// _loadstrings is called so the new entry is read.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(new File(Common.File.getDirInternal(), "localstrings.db").getPath(), null, 0);
		db.execSQL("INSERT INTO data VALUES ('de', 'Page {1} of {2}', 'Seite {1} von {2}, {1}')");
		db.close();
		loc._loadstrings();
		assertEquals("Seite 3 von 10, 3", loc._translateformat("Page {1} of {2}", list(3, 10)));
	}

	@Test
	public void languageChoiceChangesMainTexts() throws Exception {
		main a = start();
		assertEquals("Create", createText(a));
		a._dialog._selectitems(0);
		Dialog d = ShadowDialog.getLatestDialog();
		idleUntil(() -> true);
		ListView lv = find(d.getWindow().getDecorView(), ListView.class);
		// Item 5 maps to "vi" in main's language codes; the dialog closes and the button text
		// changes.
		lv.performItemClick(lv.getChildAt(5), 5, 5);
		idleUntil(() -> !d.isShowing() && createText(a).equals("Tạo"));
		assertEquals("vi", starter._localizer._getlocale());
	}

	private static <T extends View> T find(View v, Class<T> type) {
		if (type.isInstance(v))
			return type.cast(v);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				T t = find(((ViewGroup) v).getChildAt(i), type);
				if (t != null)
					return t;
			}
		return null;
	}

	@Test
	public void buttonTextTranslatedAtCreation() throws Exception {
		// The locale is read when the localizer is created, so the first layout is already in
		// German.
		Locale.setDefault(Locale.GERMAN);
		assertEquals("Erstellen", createText(start()));
	}

	@Test
	public void addFileToGalleryInsertsIntoMediaStoreAndWritesBytes() throws Exception {
		main a = start();
		byte[] bytes = "video bytes".getBytes(StandardCharsets.UTF_8);
		File dir = new File(Common.File.getDirInternal(), "out");
		dir.mkdirs();
		Files.write(new File(dir, "clip.mp4").toPath(), bytes);
		ShadowContentResolver.registerProviderInternal("media", null);
		ShadowContentResolver cr = shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
		cr.setNextDatabaseIdForInserts(41);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		cr.registerOutputStream(Uri.parse(MediaStore.Video.Media.EXTERNAL_CONTENT_URI + "/42"), out);
		// AddToGallery_Complete is raised by the fileutils instance, which is why it is the sender
		// here.
		AtomicInteger done = waitFor("AddToGallery_Complete", a._fileutils);
		// The copy is inserted into the video collection under Movies/FaceSwap, the folder
		// matching starter._folder_save, and the file's bytes are written to the new item's
		// stream.
		a._fileutils.addFileToGallery(main.getObject(), dir.getPath(), "clip.mp4");
		idleUntil(() -> done.get() == 1);
		ShadowContentResolver.InsertStatement s = cr.getInsertStatements().get(0);
		assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, s.getUri());
		ContentValues v = s.getContentValues();
		assertEquals("Movies/FaceSwap", v.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
		assertEquals("clip.mp4", v.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
		assertEquals("video/*", v.getAsString(MediaStore.MediaColumns.MIME_TYPE));
		assertArrayEquals(bytes, out.toByteArray());
	}

	private static void touch(File f, long time) throws Exception {
		if (!f.exists())
			Files.write(f.toPath(), new byte[3]);
		f.setLastModified(time);
	}

	private static String sorted(fileutils fu, String dir, boolean byName) throws Exception {
		Common.ResumableSubWrapper rs = fu.sortFileByDate(dir, byName);
		idleUntil(rs::getCompleted);
		StringBuilder sb = new StringBuilder();
		for (Object o : ((List) rs.getObject().returnValue).getObject()) {
			fileutils._filenameanddate f = (fileutils._filenameanddate) o;
			sb.append(f.filenamestr).append(f.isDirectory ? "/" + f.numberfilesfolder : "").append(' ');
		}
		return sb.toString().trim();
	}

	@Test
	public void sortFileByDateMimeTypeAndFileSize() throws Exception {
		fileutils fu = start()._fileutils;
		File dir = new File(Common.File.getDirInternal(), "videos"), sub = new File(dir, "x.mp4");
		sub.mkdirs();
		touch(new File(sub, "1.jpg"), 1000);
		touch(new File(sub, "2.jpg"), 1000);
		touch(new File(dir, "b.mp4"), 3000_000);
		// Writing the two images changes the folder's time, so it is set after them.
		touch(sub, 2000_000);
		touch(new File(dir, "A.MP4"), 1000_000);
		touch(new File(dir, "c.txt"), 4000_000);
		touch(new File(dir, "d.mp4.bak"), 5000_000);
		// Only the .mp4 names, in any case, are kept and folders show their file count: by name
		// gives A, b, x; by date newest first gives b (3000000), x.mp4 (2000000), A (1000000);
		// c.txt and d.mp4.bak drop out though newer.
		assertEquals("A.MP4 b.mp4 x.mp4/2", sorted(fu, dir.getPath(), true));
		assertEquals("b.mp4 x.mp4/2 A.MP4", sorted(fu, dir.getPath(), false));
		String[][] mimes = {{"a.ZIP", "application/zip"}, {"a.gif", "image/gif"}, {"a.Png", "image/*"},
				{"a.ts", "video/*"}, {"a.m4a", "audio/*"}, {"a.xyz", "*/*"}};
		for (String[] m : mimes)
			assertEquals(m[1], fu.getMimeType(m[0]));
		// Sizes step by 1000 with two decimals and stop at TB: 1536000 / 1000000 = 1.536 gives
		// "1.54 MB", 5e15 stays "5000.00 TB", and the sign is kept.
		assertEquals("512.00 b", fu.formatFileSize(512));
		assertEquals("1.54 MB", fu.formatFileSize(1536000));
		assertEquals("5000.00 TB", fu.formatFileSize(5e15));
		assertEquals("-2.05 KB", fu.formatFileSize(-2048));
	}

	@Test
	public void fileProviderUriAndIntentData() throws Exception {
		starterCreate();
		fileprovider fp = starter._fileprovider;
		String uri = "content://jalsator.video.ai.face.swap.facefusion.provider/shared/a.mp4";
		assertEquals(uri, fp._getfileuri("a.mp4").toString());
		IntentWrapper in = new IntentWrapper();
		in.Initialize(IntentWrapper.ACTION_VIEW, "");
		fp._setintentfiledata(in, "a.mp4");
		assertEquals(uri, in.getObject().getData().toString());
		// Flag value 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION.
		assertEquals(1, in.getFlags() & 1);
		// With _fprovider false the URI points straight at the shared subfolder of the internal
		// directory.
		fp._fprovider = false;
		assertEquals("file://" + new File(Common.File.getDirInternal(), "shared/a.mp4"), fp._getfileuri("a.mp4").toString());
	}

	@Test
	public void commonUtilsNames() throws Exception {
		assertEquals("clip.mp4", common_utils._getfilename(null, "a/b/clip.mp4"));
		// Only the last extension is removed.
		assertEquals("b.tar", common_utils._getbasename(null, "a/b.tar.gz"));
		assertEquals("MP4", common_utils._getfileextension(null, "a/clip.MP4"));
		// Each character of \ / : * ? " < > | becomes an underscore, one for one.
		assertEquals("a_b_.mp4", common_utils._refix_filename(null, "a:b?.mp4"));
		assertEquals("_________x", common_utils._refix_filename(null, "\\/:*?\"<>|x"));
	}

	@Test
	public void httpJobsCompleteOnceWithBodyOrError() throws Exception {
		// Port 0 lets the system pick a free port; /ok answers 200 with a body, /err 500 with
		// "boom", anything else 404 with no body.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", x -> {
			String p = x.getRequestURI().getPath();
			byte[] body = (p.equals("/ok") ? "hello body" : p.equals("/err") ? "boom" : "").getBytes(StandardCharsets.UTF_8);
			x.sendResponseHeaders(p.equals("/ok") ? 200 : p.equals("/err") ? 500 : 404, body.length == 0 ? -1 : body.length);
			try (OutputStream os = x.getResponseBody()) {
				os.write(body);
			}
		});
		server.start();
		try {
			start();
			String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
			httpjob[] jobs = new httpjob[3];
			AtomicInteger[] done = new AtomicInteger[3];
			String[] paths = {"ok", "err", "gone"};
			for (int i = 0; i < 3; i++) {
				jobs[i] = new httpjob();
				jobs[i]._initialize(main.processBA, "j" + i, main.getObject());
				done[i] = waitFor("JobDone", jobs[i]);
				jobs[i]._download(base + paths[i]);
			}
			idleUntil(() -> done[0].get() + done[1].get() + done[2].get() == 3);
			httpjob ok = jobs[0];
			assertTrue(ok._success);
			assertTrue(new File(httputils2service._cachedir, String.valueOf(ok._taskid)).isFile());
			assertEquals("hello body", new String(ok._getinputstream().getObject().readAllBytes(), StandardCharsets.UTF_8));
			// A failed job's error message is the body when there is one, otherwise the status
			// reason.
			assertFalse(jobs[1]._success);
			assertEquals("boom", jobs[1]._errormessage);
			assertFalse(jobs[2]._success);
			assertEquals("Not Found", jobs[2]._errormessage);
			AtomicInteger again = waitFor("JobDone", ok);
			// Completing the same task id again raises no second JobDone and leaves the finished
			// job's fields as they were.
			httputils2service._completejob(ok._taskid, false, "again");
			idleUntil(() -> true);
			assertEquals(0, again.get());
			assertTrue(ok._success);
			assertEquals("", ok._errormessage);
		} finally {
			server.stop(0);
		}
	}
}
