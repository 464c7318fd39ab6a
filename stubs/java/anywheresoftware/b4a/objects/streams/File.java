// Stand-in for B4A's runtime, written from the calls in this project: the File keyword (all static).
package anywheresoftware.b4a.objects.streams;

import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

/** Folders are paths; the marker DirAssets reads the app's assets. Async members raise complete from the main looper. */
public class File {
	private static final String ASSETS = "AssetsDir";

	public static String getDirAssets() {
		return ASSETS;
	}

	public static String getDirInternal() {
		return BA.applicationContext.getFilesDir().toString();
	}

	public static String getDirInternalCache() {
		return BA.applicationContext.getCacheDir().toString();
	}

	public static String getDirRootExternal() {
		return Environment.getExternalStorageDirectory().toString();
	}

	public static String Combine(String dir, String fileName) {
		return new java.io.File(dir, fileName).toString();
	}

	public static boolean Exists(String dir, String fileName) {
		if (!dir.equals(ASSETS))
			return new java.io.File(dir, fileName).exists();
		try {
			BA.applicationContext.getAssets().open(fileName).close();
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	public static boolean Delete(String dir, String fileName) {
		return new java.io.File(dir, fileName).delete();
	}

	public static void MakeDir(String parent, String dir) {
		new java.io.File(parent, dir).mkdirs();
	}

	public static boolean IsDirectory(String dir, String fileName) {
		return new java.io.File(dir, fileName).isDirectory();
	}

	public static long LastModified(String dir, String fileName) {
		return new java.io.File(dir, fileName).lastModified();
	}

	public static long Size(String dir, String fileName) {
		return new java.io.File(dir, fileName).length();
	}

	public static InputStreamWrapper OpenInput(String dir, String fileName) throws IOException {
		InputStreamWrapper in = new InputStreamWrapper();
		in.setObject(dir.equals(ASSETS) ? BA.applicationContext.getAssets().open(fileName) : new FileInputStream(new java.io.File(dir, fileName)));
		return in;
	}

	public static OutputStreamWrapper OpenOutput(String dir, String fileName, boolean append) throws IOException {
		OutputStreamWrapper out = new OutputStreamWrapper();
		out.setObject(new FileOutputStream(new java.io.File(dir, fileName), append));
		return out;
	}

	public static void WriteString(String dir, String fileName, String text) throws IOException {
		try (OutputStream out = OpenOutput(dir, fileName, false).getObject()) {
			out.write(text.getBytes(StandardCharsets.UTF_8));
		}
	}

	public static String ReadString(String dir, String fileName) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Copy2(OpenInput(dir, fileName).getObject(), out);
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

	public static void Copy(String dir1, String file1, String dir2, String file2) throws IOException {
		try (InputStream in = OpenInput(dir1, file1).getObject(); OutputStream out = OpenOutput(dir2, file2, false).getObject()) {
			Copy2(in, out);
		}
	}

	/** Copies all of in into out, then closes in (not out), as B4A does. */
	public static void Copy2(InputStream in, OutputStream out) throws IOException {
		try {
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) != -1; )
				out.write(buffer, 0, n);
		} finally {
			in.close();
		}
	}

	public static Object CopyAsync(final BA ba, final String dir1, final String file1, final String dir2, final String file2) {
		return inBackground(ba, new Task() {
			public Object[] run() throws Exception {
				Copy(dir1, file1, dir2, file2);
				return new Object[]{true};
			}
		}, new Object[]{false});
	}

	/** Closes both streams at the end. */
	public static Object Copy2Async(final BA ba, final InputStream in, final OutputStream out) {
		return inBackground(ba, new Task() {
			public Object[] run() throws Exception {
				try (out) {
					Copy2(in, out);
				}
				return new Object[]{true};
			}
		}, new Object[]{false});
	}

	/** Raises complete(success, files); on failure files is an uninitialized List. */
	public static Object ListFilesAsync(final BA ba, final String dir) {
		return inBackground(ba, new Task() {
			public Object[] run() throws Exception {
				// The marker DirAssets is read here as a plain folder path, not as the app's
				// assets, unlike B4A, which lists the assets for that folder.
				String[] names = new java.io.File(dir).list();
				if (names == null)
					throw new IOException("Cannot list folder: " + dir);
				List files = new List();
				files.Initialize();
				for (String name : names)
					files.Add(name);
				return new Object[]{true, files};
			}
		}, new Object[]{false, new List()});
	}

	private interface Task {
		Object[] run() throws Exception;
	}

	/** Runs the task on its own thread, then raises complete with its result (or failed) on ba; the sender is the returned object. */
	private static Object inBackground(final BA ba, final Task task, final Object[] failed) {
		final Object sender = new Object();
		new Thread(new Runnable() {
			public void run() {
				Object[] result = failed;
				try {
					result = task.run();
				} catch (Exception e) {
					ba.setLastException(e);
				}
				ba.raiseEventFromDifferentThread(sender, null, 0, "complete", false, result);
			}
		}).start();
		return sender;
	}



	public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
	}

	public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
		public void Close() throws IOException {
			getObject().close();
		}
	}
}
