// Stand-in for B4A's runtime, written from the calls in this project: loads Android XML layouts and resource ids.
package anywheresoftware.b4a.object;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;

public class XmlLayoutBuilder {
	/** Inflates res/layout/NAME.xml into parent (a ViewGroup). */
	public void LoadXmlLayout(BA ba, Object parent, String name) {
		LayoutInflater.from(ba.context).inflate(GetResourceId("layout", name), (ViewGroup) parent, true);
	}

	public int GetResourceId(String type, String name) {
		return BA.applicationContext.getResources().getIdentifier(name, type, BA.applicationContext.getPackageName());
	}
}
