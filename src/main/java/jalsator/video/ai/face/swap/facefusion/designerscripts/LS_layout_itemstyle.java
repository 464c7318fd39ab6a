/*
 * Sets the designer scale rate to 0.3 and then scales every view in the views map by that rate,
 * with no other sizing or positioning.
 */
package jalsator.video.ai.face.swap.facefusion.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_layout_itemstyle {

public static void LS_general(BA ba, View rootPanel, LayoutValues lv, Map vals, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int pw, int ph, float s) throws Exception {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
}
}
