// Stand-in for B4A's runtime, written from the calls in this project: a panel (a FrameLayout).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class PanelWrapper extends ViewWrapper<ViewGroup> {
	@Override
	protected View createView(Context context) {
		return new FrameLayout(context);
	}

	/** Loads a designer layout (res/layout/NAME.xml) into this panel; see LayoutBuilder. */
	public void LoadLayout(String name, BA ba) throws Exception {
		LayoutBuilder.loadLayout(this, name, ba);
	}

	public void AddView(View view, int left, int top, int width, int height) {
		// The position is kept as margins under top-left gravity in FrameLayout params, whereas
		// B4A's own panel is a BALayout whose layout params take left, top, width and height.
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height);
		lp.gravity = android.view.Gravity.LEFT | android.view.Gravity.TOP;
		lp.leftMargin = left;
		lp.topMargin = top;
		getObject().addView(view, lp);
	}

	public ConcreteViewWrapper GetView(int index) {
		ConcreteViewWrapper v = new ConcreteViewWrapper();
		v.setObject(getObject().getChildAt(index));
		return v;
	}

	public void RemoveAllViews() {
		getObject().removeAllViews();
	}

	/** Every descendant view, depth first. */
	public BA.IterableList GetAllViewsRecursive() {
		final ArrayList<View> views = new ArrayList<View>();
		addAll(getObject(), views);
		return new BA.IterableList() {
			public int getSize() {
				return views.size();
			}

			public Object Get(int index) {
				return views.get(index);
			}
		};
	}

	private static void addAll(ViewGroup group, ArrayList<View> views) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View v = group.getChildAt(i);
			views.add(v);
			if (v instanceof ViewGroup)
				addAll((ViewGroup) v, views);
		}
	}
}
