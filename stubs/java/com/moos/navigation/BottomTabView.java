// Stand-in for the moos navigation library, written from the calls in this project: one tab (icon over title) coloured by its selected state.
package com.moos.navigation;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BottomTabView extends LinearLayout {
	final ImageView icon;
	private final TextView title;
	private int selectedColor = 0xFF0098FF, unselectedColor = 0xFF888888;
	int position = -1;

	public BottomTabView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		icon = new ImageView(context);
		title = new TextView(context);
		title.setGravity(Gravity.CENTER);
		int size = (int) (24 * getResources().getDisplayMetrics().density);
		addView(icon, new LayoutParams(size, size));
		addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		refresh();
	}

	public void setTabIcon(int resId) {
		icon.setImageResource(resId);
	}

	public void setTabTitle(String text) {
		title.setText(text);
	}

	public void setSelectedColor(int color) {
		selectedColor = color;
		refresh();
	}

	public void setUnselectedColor(int color) {
		unselectedColor = color;
		refresh();
	}

	public TextView getTabTextView() {
		return title;
	}

	public int getTabPosition() {
		return position;
	}

	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);
		refresh();
	}

	private void refresh() {
		if (title == null)
			return;
		int color = isSelected() ? selectedColor : unselectedColor;
		title.setTextColor(color);
		icon.setColorFilter(color);
	}
}
