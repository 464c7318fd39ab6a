/*
 * Wraps an LVChromeLogo view for B4A under the short name LVChromeLogo. _initialize builds the
 * view from the BA context, stores it and registers the lower-cased event name. DesignerCreateView
 * then puts that view in place of the designer's base panel, and startAnim and stopAnim forward
 * directly to it.
 */
package de.torviro;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.CustomViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import com.github.LVChromeLogo;

@BA.Author("Example Author (wrapper)")
@BA.Version(1.21f)
@BA.ShortName("LVChromeLogo")
public class LVChromeLogoWrapper extends
        ViewWrapper<LVChromeLogo> implements
        Common.DesignerCustomView {
	private String eventName;
    private BA ba;

    /**
     * Initialize the custom view.
     *
     * @param ba BA
     * @param eventName String
     */
    @Override
    public void Initialize(final BA ba, String eventName) {

        // Delegates with a null extra object, which _initialize never reads.
        _initialize(ba, null, eventName);
    }
    @Override
	public void DesignerCreateView(PanelWrapper pw, LabelWrapper lw,
			Map props) {
		CustomViewWrapper.replaceBaseWithView(pw, getObject());
		
	}
    @Override
    public void _initialize(BA ba, Object obj, String eventname) {
        this.eventName = eventname.toLowerCase(BA.cul);
        this.ba = ba;
        LVChromeLogo view = new LVChromeLogo(ba.context);
        eventname = eventname.toLowerCase(BA.cul);
        // setObject must come before innerInitialize and before any designer or animation call,
        // since those all reach the view through getObject().
        setObject(view);

        innerInitialize(ba, eventname, true);
    }
    
    public void startAnim() {  
		 getObject().startAnim();  
	  }
    public void stopAnim() {  
		 getObject().stopAnim();  
	  }
}
