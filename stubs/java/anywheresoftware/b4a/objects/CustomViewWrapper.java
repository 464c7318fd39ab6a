// Stand-in for B4A's runtime, written from the calls in this project: library custom views.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;

public class CustomViewWrapper {
	/** Puts view in the designer's base panel's place, with its position, size and id. */
	public static void replaceBaseWithView(PanelWrapper base, View view) {
		View b = base.getObject();
		ViewGroup parent = (ViewGroup) b.getParent();
		int index = parent.indexOfChild(b);
		parent.removeView(b);
		view.setId(b.getId());
		parent.addView(view, index, b.getLayoutParams());
	}
}
