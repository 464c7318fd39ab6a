// Stand-in for the Amir_RecyclerView B4A library, written from the calls in this project: a designer view over a horizontal RecyclerView.
package com.aghajari.rv;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.CustomViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class Amir_RecyclerView extends ViewWrapper<RecyclerView> implements Common.DesignerCustomView {
	@Override
	public void _initialize(BA ba, Object activityClass, String eventName) {
		RecyclerView rv = new RecyclerView(ba.context);
		rv.setLayoutManager(new LinearLayoutManager(ba.context, LinearLayoutManager.HORIZONTAL, false));
		setObject(rv);
	}

	@Override
	public void DesignerCreateView(PanelWrapper base, LabelWrapper lw, Map props) {
		CustomViewWrapper.replaceBaseWithView(base, getObject());
	}

	public void setAdapter(RecyclerView.Adapter adapter) {
		getObject().setAdapter(adapter);
	}
}
