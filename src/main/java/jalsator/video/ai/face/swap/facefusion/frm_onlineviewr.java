/*
 * Activity that shows a single designer layout: onCreate sets a plain FrameLayout as content,
 * wraps it in the _activity panel and lets _activity_create load the layout into it. The static
 * processBA and its table of subs are built only on the first creation in the process and shared
 * by later instances, each of which makes its own activityBA on top. Pause and resume update the
 * process pause flag.
 */
package jalsator.video.ai.face.swap.facefusion;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.PanelWrapper;

/**
 * Shows an online template. Loads designer layout videofaceswap_onlineview.
 */
public class frm_onlineviewr extends Activity {
	public static frm_onlineviewr mostCurrent;
	public static BA processBA;
	public BA activityBA;
	public static Class<?> getObject() {
		return frm_onlineviewr.class;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		boolean firstTime = processBA == null;
		if (firstTime) {
			processBA = new BA(getApplicationContext(), null, null, BA.SharedProcessBA.ModuleType.ACTIVITY, "jalsator.video.ai.face.swap.facefusion.frm_onlineviewr");
			processBA.loadHtSubs(frm_onlineviewr.class);
		}
		FrameLayout root = new FrameLayout(this);
		setContentView(root);
		activityBA = new BA(this, this, processBA, BA.SharedProcessBA.ModuleType.ACTIVITY, "jalsator.video.ai.face.swap.facefusion.frm_onlineviewr");
		_activity = new PanelWrapper();
		_activity.setObject(root);
		try {
			_activity_create(firstTime);
		} catch (Exception e) {
			// onCreate cannot throw checked exceptions, so a failing layout load surfaces as a
			// RuntimeException.
			throw new RuntimeException(e);
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		processBA.setActivityPaused(false);
	}
	@Override
	public void onPause() {
		super.onPause();
		processBA.setActivityPaused(true);
	}

public PanelWrapper _activity = null;
public String  _activity_create(boolean _firsttime) throws Exception{
_activity.LoadLayout("videofaceswap_onlineview",activityBA);
return "";
}
}
