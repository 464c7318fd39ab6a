// Stand-in for B4A's runtime, written from the calls in this project: a module's event and sub
// dispatcher. Subs are the module's "_name" methods, found by their lower-cased name.
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class BA {
	public static Context applicationContext;
	public static final Locale cul = Locale.US;
	public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();
	private static final Handler handler = new Handler(Looper.getMainLooper());
	/** Wait For's that are parked until their event is raised. */
	private static final ArrayList<Object[]> waiting = new ArrayList<Object[]>();
	private static final ArrayList<WeakReference<Activity>> activities = new ArrayList<WeakReference<Activity>>();

	public final Context context;
	public final Object eventsTarget;
	public final String className;
	public HashMap<String, Method> htSubs;
	private boolean paused = true;
	private Exception lastException;

	/** A class module: it shares the context of the BA that created it. */
	public BA(BA parent, Object eventsTarget, HashMap<String, Method> htSubs, String className) {
		this(parent.context, eventsTarget, htSubs, className);
	}

	/** An activity, service or receiver module; a null target means the module's current instance or its static subs. */
	public BA(Context context, Object eventsTarget, BA processBA, SharedProcessBA.ModuleType type, String className) {
		this(context, eventsTarget, processBA == null ? null : processBA.htSubs, className);
	}

	private BA(Context context, Object eventsTarget, HashMap<String, Method> htSubs, String className) {
		this.context = context;
		this.eventsTarget = eventsTarget;
		this.htSubs = htSubs;
		this.className = className;
		applicationContext = context.getApplicationContext();
		anywheresoftware.b4a.keywords.Common.Density = context.getResources().getDisplayMetrics().density;
		if (context instanceof Activity)
			activities.add(new WeakReference<Activity>((Activity) context));
	}

	/** The app's activities that are still running. */
	public static ArrayList<Activity> activities() {
		ArrayList<Activity> list = new ArrayList<Activity>();
		for (WeakReference<Activity> r : activities)
			if (r.get() != null && !r.get().isFinishing())
				list.add(r.get());
		return list;
	}

	public static class SharedProcessBA {
		public enum ModuleType {
			ACTIVITY, CLASS, SERVICE, RECEIVER
		}
	}

	public interface SubDelegator {
		Object SubNotFound = new Object();

		Object callSub(String sub, Object sender, Object[] args) throws Exception;
	}

	public interface IterableList {
		int getSize();

		Object Get(int index);
	}

	/** A sub with Wait For's: the generated code keeps its place in state and catchState. */
	public abstract static class ResumableSub {
		public int state;
		public int catchState;
		public boolean completed;
		public Object returnValue;
		public BA waitForBA;

		public abstract void resume(BA ba, Object[] result) throws Exception;
	}

	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.TYPE)
	public @interface ShortName {
		String value();
	}

	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.TYPE)
	public @interface Author {
		String value();
	}

	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.TYPE)
	public @interface Version {
		float value();
	}

	public void loadHtSubs(Class<?> cls) {
		htSubs = new HashMap<String, Method>();
		for (Method m : cls.getDeclaredMethods()) {
			if (m.getName().startsWith("_") && !m.isSynthetic()) {
				m.setAccessible(true);
				htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
			}
		}
	}

	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	/** Parks a resumable sub until event is raised on this BA by sender (any sender when null). */
	public void waitFor(String event, ResumableSub rsub, Object sender) {
		if (sender instanceof AbsObjectWrapper)
			sender = ((AbsObjectWrapper<?>) sender).getObjectOrNull();
		if (sender instanceof ResumableSub)
			((ResumableSub) sender).waitForBA = this;
		synchronized (waiting) {
			waiting.add(new Object[]{this, event.toLowerCase(cul), sender, rsub});
		}
	}

	private ResumableSub takeWaiting(Object sender, String event) {
		synchronized (waiting) {
			for (int i = 0; i < waiting.size(); i++) {
				Object[] w = waiting.get(i);
				if (w[0] == this && w[1].equals(event) && (w[2] == null || w[2] == sender)) {
					waiting.remove(i);
					return (ResumableSub) w[3];
				}
			}
		}
		return null;
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	/**
	 * allowDuringPause and throwErrorIfMissingSub are ignored in this stub, so events run even
	 * while the module is paused and a missing sub gives null; in B4A a paused activity ignores
	 * the event unless allowDuringPause is set, and a missing sub throws when
	 * throwErrorIfMissingSub is true.
	 */
	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
		String key = event.toLowerCase(cul);
		try {
			ResumableSub rsub = takeWaiting(sender, key);
			if (rsub != null) {
				rsub.resume(this, params);
				return null;
			}
			Object target = getTarget();
			if (target instanceof SubDelegator) {
				Object r = ((SubDelegator) target).callSub(key, sender, params);
				if (r != SubDelegator.SubNotFound)
					return r;
			}
			Method m = htSubs == null ? null : htSubs.get(key);
			if (m == null)
				return null;
			if (!Modifier.isStatic(m.getModifiers()) && target == null)
				return null;
			senderHolder.set(sender);
			return m.invoke(Modifier.isStatic(m.getModifiers()) ? null : target, params);
		} catch (InvocationTargetException e) {
			throw toRuntime(e.getCause());
		} catch (Exception e) {
			throw toRuntime(e);
		}
	}

	private static RuntimeException toRuntime(Throwable t) {
		return t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
	}

	/** The object whose subs run: the class instance, else the module's current instance. */
	public Object getTarget() {
		if (eventsTarget != null)
			return eventsTarget;
		try {
			Field f = Class.forName(className).getDeclaredField("mostCurrent");
			f.setAccessible(true);
			return f.get(null);
		} catch (Exception e) {
			return null;
		}
	}

	public void raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event, final boolean throwErrorIfMissingSub, final Object[] params) {
		post(new Runnable() {
			public void run() {
				raiseEvent2(sender, true, event, throwErrorIfMissingSub, params);
			}
		});
	}

	public static void post(Runnable r) {
		handler.post(r);
	}

	public void setLastException(Exception e) {
		lastException = e;
	}

	public Exception getLastException() {
		return lastException;
	}

	public void setActivityPaused(boolean paused) {
		this.paused = paused;
	}

	public boolean isActivityPaused() {
		return paused;
	}

	public static void Log(String msg) {
		android.util.Log.i("B4A", msg);
	}

	public static void LogInfo(String msg) {
		Log(msg);
	}

	public static String ObjectToString(Object o) {
		return o instanceof Number ? NumberToString(((Number) o).doubleValue()) : String.valueOf(o);
	}

	public static CharSequence ObjectToCharSequence(Object o) {
		return o instanceof CharSequence ? (CharSequence) o : ObjectToString(o);
	}

	public static double ObjectToNumber(Object o) {
		return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(String.valueOf(o).trim());
	}

	public static boolean ObjectToBoolean(Object o) {
		return o instanceof Boolean ? (Boolean) o : Boolean.parseBoolean(String.valueOf(o));
	}

	public static String NumberToString(double d) {
		return d == Math.rint(d) && !Double.isInfinite(d) && Math.abs(d) < 1e15 ? Long.toString((long) d) : Double.toString(d);
	}

	public static String NumberToString(long l) {
		return Long.toString(l);
	}

	public static String NumberToString(int i) {
		return Integer.toString(i);
	}

	/** "[name=value, ...]" over the public fields of a type, as B4A prints a Type. */
	public static String TypeToString(Object o, boolean isClass) {
		StringBuilder sb = new StringBuilder("[");
		for (Field f : o.getClass().getFields()) {
			if (Modifier.isStatic(f.getModifiers()))
				continue;
			try {
				sb.append(sb.length() > 1 ? ", " : "").append(f.getName()).append('=').append(f.get(o));
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
		return sb.append(']').toString();
	}
}
