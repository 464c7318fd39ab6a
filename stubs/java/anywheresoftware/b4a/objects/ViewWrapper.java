// Stand-in for B4A's runtime, written from the calls in this project: the base of view wrappers.
// As in B4A, Left/Top/Width/Height are the view's layout params in pixels (margins and sizes).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	protected BA ba;

	/** Creates the wrapped view; subclasses that wrap a given view type override it. */
	protected View createView(Context context) {
		return new View(context);
	}

	@SuppressWarnings("unchecked")
	public void Initialize(BA ba, String eventName) {
		innerInitialize(ba, eventName.toLowerCase(BA.cul), false);
	}

	/** Raises <eventName>_click and _longclick with the view as sender. */
	@SuppressWarnings("unchecked")
	public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
		this.ba = ba;
		if (!keepOldObject)
			setObject((T) createView(ba.context));
		if (eventName.length() == 0)
			return;
		final View v = getObject();
		// Both listeners are set whenever the event name is not empty, so the view becomes
		// clickable and consumes every long press even when the module has no such sub; B4A's own
		// wrapper sets each listener only when the module has the matching event sub.
		v.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				ba.raiseEvent(v, eventName + "_click");
			}
		});
		v.setOnLongClickListener(new View.OnLongClickListener() {
			public boolean onLongClick(View view) {
				ba.raiseEvent(v, eventName + "_longclick");
				return true;
			}
		});
	}

	private ViewGroup.MarginLayoutParams params() {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		if (!(lp instanceof ViewGroup.MarginLayoutParams)) {
			lp = lp == null ? new FrameLayout.LayoutParams(0, 0) : new FrameLayout.LayoutParams(lp);
			((FrameLayout.LayoutParams) lp).gravity = android.view.Gravity.LEFT | android.view.Gravity.TOP;
		}
		return (ViewGroup.MarginLayoutParams) lp;
	}

	private void apply(ViewGroup.MarginLayoutParams lp) {
		getObject().setLayoutParams(lp);
	}

	public int getLeft() {
		return params().leftMargin;
	}

	public void setLeft(int left) {
		ViewGroup.MarginLayoutParams lp = params();
		lp.leftMargin = left;
		apply(lp);
	}

	public int getTop() {
		return params().topMargin;
	}

	public void setTop(int top) {
		ViewGroup.MarginLayoutParams lp = params();
		lp.topMargin = top;
		apply(lp);
	}

	public int getWidth() {
		return params().width;
	}

	public void setWidth(int width) {
		ViewGroup.MarginLayoutParams lp = params();
		lp.width = width;
		apply(lp);
	}

	public int getHeight() {
		return params().height;
	}

	public void setHeight(int height) {
		ViewGroup.MarginLayoutParams lp = params();
		lp.height = height;
		apply(lp);
	}

	public void setColor(int color) {
		getObject().setBackgroundColor(color);
	}

	public boolean getVisible() {
		return getObject().getVisibility() == View.VISIBLE;
	}

	public void setVisible(boolean visible) {
		getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void BringToFront() {
		getObject().bringToFront();
	}

	public void setTag(Object tag) {
		getObject().setTag(tag);
	}
}
