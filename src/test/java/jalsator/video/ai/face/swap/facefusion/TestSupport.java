package jalsator.video.ai.face.swap.facefusion;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.core.content.FileProvider;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import java.util.function.BooleanSupplier;

import anywheresoftware.b4a.BA;

/** A new process for each test (B4A keeps its modules' state in statics), and waiting for it. */
final class TestSupport {
	static void newProcess() throws Exception {
		BA.applicationContext = RuntimeEnvironment.getApplication();
		// FileProvider caches each authority's roots, which hold the old process's data folder.
		Field cache = FileProvider.class.getDeclaredField("sCache");
		cache.setAccessible(true);
		((java.util.Map<?, ?>) cache.get(null)).clear();
		main.processBA = null;
		main.processGlobalsRun = false;
		main.mostCurrent = null;
		httputils2service.processBA = null;
		starter._templatesurl = "";
	}

	/** Measures and lays out the window's views at its size, as a frame would. */
	static void layOut(View root) {
		root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
		root.layout(0, 0, root.getWidth(), root.getHeight());
	}

	/** Runs the main looper until the condition holds; background work (HTTP, copies) runs for real. */
	static void idleUntil(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 30000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean())
				return;
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out");
			Thread.sleep(10);
		}
	}
}
