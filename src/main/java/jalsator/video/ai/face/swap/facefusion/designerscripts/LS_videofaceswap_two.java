/*
 * Scales all views at rate 0.3, makes one image square and centers it, then places a button
 * centered below it. The button's top depends on the image height set first.
 */
package jalsator.video.ai.face.swap.facefusion.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_videofaceswap_two {

public static void LS_general(BA ba, View rootPanel, LayoutValues lv, Map vals, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int pw, int ph, float s) throws Exception {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
// square image centered horizontally
views.get("imgemty").vw.setHeight(views.get("imgemty").vw.getWidth());
views.get("imgemty").vw.setLeft((int)(pw*0.5-views.get("imgemty").vw.getWidth()/2));
// button goes below the image, centered horizontally
views.get("btn_gotoconvert").vw.setTop((int)((views.get("imgemty").vw.getTop())+views.get("imgemty").vw.getHeight()+s*50.0));
views.get("btn_gotoconvert").vw.setLeft((int)(pw*0.5-views.get("btn_gotoconvert").vw.getWidth()/2));
}
}
