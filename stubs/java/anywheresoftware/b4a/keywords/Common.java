// Stand-in for B4A's runtime, written from the calls in this project: B4A's keywords.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	public static final anywheresoftware.b4a.objects.streams.File File = new anywheresoftware.b4a.objects.streams.File();
	public static final Colors Colors = new Colors();
	public static final Gravity Gravity = new Gravity();
	public static final Bit Bit = new Bit();
	public static final TypefaceWrapper Typeface = new TypefaceWrapper();
	public static final ApplicationWrapper Application = new ApplicationWrapper();
	/**
	 * In this stub Density is fixed at 1, while in B4A it is the device's display scale.
	 * DipToCurrent below reads the real density, so the two can disagree on a scaled screen.
	 */
	public static float Density = 1f;

	/** A view made by the designer whose class is a library's. */
	public interface DesignerCustomView {
		void _initialize(BA ba, Object activityClass, String eventName);

		void DesignerCreateView(PanelWrapper base, LabelWrapper lw, Map props);
	}

	/** What a resumable sub returns: the caller can Wait For its Complete event. */
	public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
		public boolean getCompleted() {
			return getObject().completed;
		}
	}

	public static class ExceptionWrapper extends AbsObjectWrapper<Exception> {
		public String getMessage() {
			return String.valueOf(getObject().getMessage());
		}
	}

	public static class Colors {
		public static final int Transparent = 0, White = 0xffffffff, Red = 0xffff0000;

		public static int ARGB(int a, int r, int g, int b) {
			return android.graphics.Color.argb(a, r, g, b);
		}
	}

	public static class Gravity {
		public static final int FILL = android.view.Gravity.FILL, CENTER = android.view.Gravity.CENTER,
				CENTER_VERTICAL = android.view.Gravity.CENTER_VERTICAL;
	}

	public static class Bit {
		public static int Or(int a, int b) {
			return a | b;
		}
	}

	public static class TypefaceWrapper {
		public static android.graphics.Typeface LoadFromAssets(String file) {
			return android.graphics.Typeface.createFromAsset(BA.applicationContext.getAssets(), file);
		}
	}

	public static class ApplicationWrapper {
		public static String getPackageName() {
			return BA.applicationContext.getPackageName();
		}
	}

	public static int DipToCurrent(int dip) {
		return (int) (dip * BA.applicationContext.getResources().getDisplayMetrics().density);
	}

	public static String NumberFormat2(double number, int minimumIntegers, int maximumFractions, int minimumFractions, boolean groupingUsed) {
		DecimalFormat f = new DecimalFormat("0", DecimalFormatSymbols.getInstance(BA.cul));
		f.setMinimumIntegerDigits(minimumIntegers);
		f.setMaximumFractionDigits(maximumFractions);
		f.setMinimumFractionDigits(minimumFractions);
		f.setGroupingUsed(groupingUsed);
		return f.format(number);
	}

	public static String SmartStringFormatter(String format, Object value) {
		// This stub ignores the format and only converts the value to a string, while B4A applies
		// it to the smart string's value, for example as a number, date or time format.
		return BA.ObjectToString(value);
	}

	public static void LogImpl(String id, String message, int color) {
		// This stub ignores the id and the color, while in B4A the color sets the log line's
		// colour.
		BA.Log(message);
	}

	public static ExceptionWrapper LastException(BA ba) {
		ExceptionWrapper e = new ExceptionWrapper();
		e.setObject(ba.getLastException());
		return e;
	}

	public static Object Sender(BA ba) {
		return BA.senderHolder.get();
	}

	public static void ToastMessageShow(CharSequence message, boolean longDuration) {
		Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	/** Ends the app: every running activity of it finishes. */
	public static void ExitApplication() {
		// This stub only finishes the activities, while B4A's ExitApplication also stops the
		// process.
		for (Activity a : BA.activities())
			a.finish();
	}

	/** activity: an Intent, or an activity module's class. */
	public static void StartActivity(BA ba, Object activity) {
		Intent in = activity instanceof Intent ? (Intent) activity : new Intent(ba.context, (Class<?>) activity);
		if (!(ba.context instanceof Activity))
			in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ba.context.startActivity(in);
	}

	public static boolean IsPaused(BA ba, Object module) {
		BA target = moduleBA((Class<?>) module, false);
		return target == null || target.isActivityPaused();
	}

	public static void CallSubDelayed(BA ba, Object module, String sub) {
		CallSubDelayed2(ba, module, sub, new Object[0]);
	}

	public static void CallSubDelayed2(BA ba, Object module, String sub, Object arg) {
		CallSubDelayed2(ba, module, sub, new Object[]{arg});
	}

	private static void CallSubDelayed2(final BA ba, final Object module, final String sub, final Object[] args) {
		BA.post(new Runnable() {
			public void run() {
				BA target = module instanceof B4AClass ? ((B4AClass) module).getBA()
						: moduleBA(module instanceof Class ? (Class<?>) module : module.getClass(), true);
				if (target != null)
					target.raiseEvent(ba.eventsTarget, sub, args);
			}
		});
	}

	/** A module's static processBA; a receiver that is not yet set up is started first, as B4A does. */
	private static BA moduleBA(Class<?> module, boolean start) {
		try {
			Field f = module.getField("processBA");
			if (f.get(null) == null && start && BroadcastReceiver.class.isAssignableFrom(module)) {
				Context ctx = BA.applicationContext;
				((BroadcastReceiver) module.getConstructor().newInstance()).onReceive(ctx, new Intent(ctx, module));
			}
			return (BA) f.get(null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void WaitFor(String event, BA ba, BA.ResumableSub rsub, Object sender) {
		ba.waitFor(event, rsub, sender);
	}

	/** Completes the sub; a caller waiting for it gets Complete(value) from the message loop. */
	public static void ReturnFromResumableSub(final BA.ResumableSub rsub, final Object value) {
		rsub.completed = true;
		rsub.returnValue = value;
		BA.post(new Runnable() {
			public void run() {
				if (rsub.waitForBA != null)
					rsub.waitForBA.raiseEvent(rsub, "complete", value);
			}
		});
	}
}
