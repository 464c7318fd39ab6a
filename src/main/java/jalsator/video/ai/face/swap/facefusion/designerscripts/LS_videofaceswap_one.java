/*
 * Scales all views at rate 0.3, then sizes a portrait preview from the parent width, centers
 * buttons within their panels and stacks the panels below the preview. Later steps read sizes and
 * positions set by earlier ones, so this order must be kept.
 */
package jalsator.video.ai.face.swap.facefusion.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_videofaceswap_one {

public static void LS_general(BA ba, View rootPanel, LayoutValues lv, Map vals, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int pw, int ph, float s) throws Exception {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
// preview takes half the width with a 720x1280 aspect ratio, centered
views.get("img_previewresult").vw.setWidth((int)(pw*0.5));
// Height keeps a 720:1280 ratio to the width set just above, so pw 1080 gives a width of 540 and a
// height of 540*1280/720 = 960.
views.get("img_previewresult").vw.setHeight((int)(views.get("img_previewresult").vw.getWidth()*1280.0/720.0));
views.get("img_previewresult").vw.setLeft((int)(pw*0.5-views.get("img_previewresult").vw.getWidth()/2));
// center the buttons inside their panels
views.get("btn_oneface_create").vw.setLeft((int)(views.get("pnl_oneface").vw.getWidth()/2.0-views.get("btn_oneface_create").vw.getWidth()/2));
views.get("btn_oneface_selectface").vw.setLeft((int)(views.get("pnl_oneface").vw.getWidth()/2.0-views.get("btn_oneface_selectface").vw.getWidth()/2));
// This button is centered on the width of pnl_twoface, while the two buttons above use the width
// of pnl_oneface.
views.get("btn_twoface_create").vw.setLeft((int)(views.get("pnl_twoface").vw.getWidth()/2.0-views.get("btn_twoface_create").vw.getWidth()/2));
// place the face image just left of the select button
views.get("img_oneface").vw.setLeft((int)(views.get("btn_oneface_selectface").vw.getLeft()-5.0*s-views.get("img_oneface").vw.getWidth()));
views.get("lvmaking").vw.setLeft((int)(pw*0.5-views.get("lvmaking").vw.getWidth()/2));
// Top is half the preview height minus half this view's own height, measured from the parent's top
// rather than from the preview's top.
views.get("lvmaking").vw.setTop((int)(views.get("img_previewresult").vw.getHeight()/2.0-views.get("lvmaking").vw.getHeight()/2));
// panels go right below the preview
views.get("pnl_oneface").vw.setTop((int)(views.get("img_previewresult").vw.getTop()+views.get("img_previewresult").vw.getHeight()+s*2.0));
views.get("pnl_twoface").vw.setTop((int)(views.get("img_previewresult").vw.getTop()+views.get("img_previewresult").vw.getHeight()+s*2.0));
}
}
