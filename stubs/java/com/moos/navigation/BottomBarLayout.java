// Stand-in for the moos navigation library, written from the calls in this project: a row of tabs reporting select, unselect and reselect.
package com.moos.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class BottomBarLayout extends LinearLayout {
	public interface OnTabSelectedListener {
		void onTabSelected(BottomTabView newTab);

		void onTabUnselected(BottomTabView oldTab);

		void onTabReselected(BottomTabView tab);
	}

	private final ArrayList<BottomTabView> tabs = new ArrayList<BottomTabView>();
	private OnTabSelectedListener listener;
	private int current = -1;
	private boolean animate;

	public BottomBarLayout(Context context) {
		super(context);
	}

	public BottomBarLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void addTab(BottomTabView tab) {
		tab.position = tabs.size();
		tabs.add(tab);
	}

	public void create(OnTabSelectedListener listener) {
		this.listener = listener;
		setOrientation(HORIZONTAL);
		removeAllViews();
		for (final BottomTabView tab : tabs) {
			addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
			tab.setOnClickListener(v -> setCurrentTab(tab.position));
		}
	}

	public void setCurrentTab(int index) {
		if (index < 0 || index >= tabs.size())
			return;
		BottomTabView tab = tabs.get(index);
		if (index == current) {
			if (listener != null)
				listener.onTabReselected(tab);
			return;
		}
		BottomTabView old = current < 0 ? null : tabs.get(current);
		current = index;
		if (old != null) {
			show(old, false);
			if (listener != null)
				listener.onTabUnselected(old);
		}
		show(tab, true);
		if (listener != null)
			listener.onTabSelected(tab);
	}

	public int getCurrentTab() {
		return current;
	}

	public void animationEnable(boolean enable) {
		animate = enable;
	}

	private void show(BottomTabView tab, boolean selected) {
		tab.setSelected(selected);
		if (animate)
			tab.icon.animate().scaleX(selected ? 1.2f : 1f).scaleY(selected ? 1.2f : 1f).setDuration(200);
	}
}
