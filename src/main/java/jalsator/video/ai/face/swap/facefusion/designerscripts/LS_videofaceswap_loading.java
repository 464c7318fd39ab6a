/*
 * Sets the scale rate to 0.3 but never calls scaleAll, so no view is scaled. It then centers two
 * views horizontally using the parent width pw and each view's current width.
 */
package jalsator.video.ai.face.swap.facefusion.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_videofaceswap_loading {

public static void LS_general(BA ba, View rootPanel, LayoutValues lv, Map vals, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int pw, int ph, float s) throws Exception {
LayoutBuilder.setScaleRate(0.3);
// center the logo and the loading view horizontally
views.get("img_logoapp").vw.setLeft((int)(pw*0.5-views.get("img_logoapp").vw.getWidth()/2));
// For example, pw 1080 and a view width of 300 give left = 540 - 150 = 390; getWidth()/2 is
// integer division, so an odd width rounds down.
views.get("coffe_view1").vw.setLeft((int)(pw*0.5-views.get("coffe_view1").vw.getWidth()/2));
}
}
