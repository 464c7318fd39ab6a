// Stand-in for B4A's runtime, written from the calls in this project. B4A's designer files can't be
// written here, so a layout is res/layout/NAME.xml: each view with an id is a designer view named by
// the id; a view tagged "CLASS;Key=Value;..." is a custom view of that class. Then the designer
// script designerscripts.LS_NAME runs over the views.
package anywheresoftware.b4a.keywords;

import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

public class LayoutBuilder {
	private static double scaleRate;
	private static int pageWidth, pageHeight;
	private static float density;

	public static class ViewWrapperAndAnchor {
		public ViewWrapper<?> vw;

		public ViewWrapperAndAnchor(ViewWrapper<?> vw) {
			this.vw = vw;
		}
	}

	public static void setScaleRate(double rate) {
		scaleRate = rate;
	}

	/** B4A's auto scale: the page against the designer's 320x480 variant. */
	public static void scaleAll(Map<String, ViewWrapperAndAnchor> views) {
		double factor = 1 + scaleRate * ((pageWidth + pageHeight) / (density * (320 + 480)) - 1);
		for (ViewWrapperAndAnchor a : views.values()) {
			ViewWrapper<?> v = a.vw;
			v.setLeft((int) (v.getLeft() * factor));
			v.setTop((int) (v.getTop() * factor));
			if (v.getWidth() > 0)
				v.setWidth((int) (v.getWidth() * factor));
			if (v.getHeight() > 0)
				v.setHeight((int) (v.getHeight() * factor));
			// a view anchored to the bottom keeps its scaled distance from it
			if (v.getObject().getLayoutParams() instanceof ViewGroup.MarginLayoutParams)
				((ViewGroup.MarginLayoutParams) v.getObject().getLayoutParams()).bottomMargin *= factor;
			if (v.getObject() instanceof TextView) {
				TextView t = (TextView) v.getObject();
				t.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, (float) (t.getTextSize() * factor));
			}
		}
	}

	public static void loadLayout(PanelWrapper panel, String name, BA ba) throws Exception {
		ViewGroup parent = panel.getObject();
		int layoutId = ba.context.getResources().getIdentifier(name, "layout", ba.context.getPackageName());
		ViewGroup root = (ViewGroup) LayoutInflater.from(ba.context).inflate(layoutId, parent, false);
		while (root.getChildCount() > 0) {
			View v = root.getChildAt(0);
			root.removeViewAt(0);
			parent.addView(v);
		}
		ArrayList<View> designerViews = new ArrayList<View>();
		collect(parent, designerViews);
		Object module = ba.getTarget();
		LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<String, ViewWrapperAndAnchor>();
		for (View v : designerViews) {
			String viewName = ba.context.getResources().getResourceEntryName(v.getId());
			Object value;
			if (v.getTag() instanceof String && ((String) v.getTag()).length() > 0) {
				ViewGroup vParent = (ViewGroup) v.getParent();
				int index = vParent.indexOfChild(v);
				value = createCustomView(ba, module, viewName, (ViewGroup) v, (String) v.getTag());
				if (v.getParent() == null)
					v = vParent.getChildAt(index);
			} else {
				value = v;
			}
			ConcreteViewWrapper vw = new ConcreteViewWrapper();
			vw.setObject(v);
			views.put(viewName, new ViewWrapperAndAnchor(vw));
			setModuleField(module, viewName, value);
		}
		DisplayMetrics dm = ba.context.getResources().getDisplayMetrics();
		pageWidth = pageSize(parent, false, dm);
		pageHeight = pageSize(parent, true, dm);
		density = dm.density;
		Class<?> script;
		try {
			script = Class.forName(ba.context.getPackageName() + ".designerscripts.LS_" + name);
		} catch (ClassNotFoundException e) {
			return;
		}
		Method general = script.getMethod("LS_general", BA.class, View.class, LayoutValues.class, Map.class, Map.class, int.class, int.class, float.class);
		try {
			general.invoke(null, ba, parent, new LayoutValues(), new HashMap<Object, Object>(), views, pageWidth, pageHeight, density);
		} catch (InvocationTargetException e) {
			throw (Exception) e.getCause();
		}
	}

	/** A panel's size in pixels: its layout size; one that fills its parent (anchored to both sides, as
	 *  B4A's designer anchors do) has its parent's size less its margins; else the screen's. */
	private static int pageSize(View v, boolean height, DisplayMetrics dm) {
		ViewGroup.LayoutParams lp = v.getLayoutParams();
		int size = lp == null ? 0 : height ? lp.height : lp.width;
		if (size > 0)
			return size;
		if (size == ViewGroup.LayoutParams.MATCH_PARENT && lp instanceof ViewGroup.MarginLayoutParams && v.getParent() instanceof View) {
			ViewGroup.MarginLayoutParams m = (ViewGroup.MarginLayoutParams) lp;
			return pageSize((View) v.getParent(), height, dm) - (height ? m.topMargin + m.bottomMargin : m.leftMargin + m.rightMargin);
		}
		return height ? dm.heightPixels : dm.widthPixels;
	}

	/** Views with an id, not looking inside custom views (tagged) whose insides are their own. */
	private static void collect(ViewGroup group, ArrayList<View> out) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View v = group.getChildAt(i);
			if (v.getId() != View.NO_ID)
				out.add(v);
			if (v instanceof ViewGroup && !(v.getTag() instanceof String))
				collect((ViewGroup) v, out);
		}
	}

	private static Object createCustomView(BA ba, Object module, String viewName, ViewGroup base, String tag) throws Exception {
		String[] parts = tag.split(";");
		String cls = parts[0].contains(".") ? parts[0] : ba.context.getPackageName() + "." + parts[0];
		anywheresoftware.b4a.objects.collections.Map props = new anywheresoftware.b4a.objects.collections.Map();
		props.Initialize();
		for (int i = 1; i < parts.length; i++) {
			int eq = parts[i].indexOf('=');
			props.Put(parts[i].substring(0, eq), parts[i].substring(eq + 1));
		}
		Object custom = Class.forName(cls).getConstructor().newInstance();
		PanelWrapper basePanel = new PanelWrapper();
		basePanel.setObject(base);
		LabelWrapper label = new LabelWrapper();
		label.setObject(new TextView(ba.context));
		try {
			if (custom instanceof Common.DesignerCustomView) {
				Common.DesignerCustomView d = (Common.DesignerCustomView) custom;
				d._initialize(ba, null, viewName);
				d.DesignerCreateView(basePanel, label, props);
			} else {
				custom.getClass().getMethod("_initialize", BA.class, Object.class, String.class).invoke(custom, ba, module, viewName);
				custom.getClass().getMethod("_designercreateview", PanelWrapper.class, LabelWrapper.class, anywheresoftware.b4a.objects.collections.Map.class)
						.invoke(custom, basePanel, label, props);
			}
		} catch (InvocationTargetException e) {
			throw (Exception) e.getCause();
		}
		return custom;
	}

	/** The loading module's field _<name> gets the custom view object, or a wrapper of the view. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	private static void setModuleField(Object module, String viewName, Object value) throws Exception {
		if (module == null)
			return;
		Field f;
		try {
			f = module.getClass().getField("_" + viewName.toLowerCase(BA.cul));
		} catch (NoSuchFieldException e) {
			return;
		}
		if (f.getType().isInstance(value)) {
			f.set(module, value);
		} else if (AbsObjectWrapper.class.isAssignableFrom(f.getType())) {
			AbsObjectWrapper w = (AbsObjectWrapper) f.getType().getConstructor().newInstance();
			w.setObject(value);
			f.set(module, w);
		}
	}
}
