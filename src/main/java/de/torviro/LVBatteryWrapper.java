/*
 * Exposes an LVBattery view to B4A code under the short name LVBattery. Initialization builds the
 * view from the BA context, stores it as the wrapped object and registers the lower-cased event
 * name. The designer path then swaps the placeholder base panel for that view. The other methods
 * pass animation, value, number display and orientation settings straight to the wrapped view, so
 * they rely on initialization having run first.
 */
package de.torviro;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.CustomViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import com.github.LVBattery;

@BA.ShortName("LVBattery")
public class LVBatteryWrapper extends ViewWrapper<LVBattery> implements Common.DesignerCustomView{

	@Override
	public void DesignerCreateView(PanelWrapper pw, LabelWrapper lw,
			Map props) {
		// Relies on _initialize having already set the wrapped view, since getObject() returns
		// what setObject stored.
		CustomViewWrapper.replaceBaseWithView(pw, getObject());
		
	}
	private String eventName;
    private BA ba;

    @Override
    public void Initialize(final BA ba, String eventName) {

        _initialize(ba, null, eventName);
    }

    @Override
    public void _initialize(BA ba, Object obj, String eventname) {
        // The event name is kept lower-cased with BA.cul, the same form that innerInitialize
        // receives.
        this.eventName = eventname.toLowerCase(BA.cul);
        this.ba = ba;
        LVBattery view = new LVBattery(ba.context);
        eventname = eventname.toLowerCase(BA.cul);
        setObject(view);

        innerInitialize(ba, eventname, true);
    }
    /**
	 * 开启动画
	 */
	public void startAnim() {  
		 getObject().startAnim();  
	  }

	/**
	 * Returns the HORIZONTAL constant so B4A code can pass it to setBatteryOrientation.
	 */
	public LVBattery.BatteryOrientation getOrientationHorizontal() {  
		 return LVBattery.BatteryOrientation.HORIZONTAL;  
	  }

	
	public LVBattery.BatteryOrientation getOrientationVertical() {  
		 return LVBattery.BatteryOrientation.VERTICAL;  
	  }

	
	/**
	 * 停止动画
	 */
	public void stopAnim() {  
		 getObject().stopAnim();  
	  }

	/**
	 * 设置值
	 * @param value
	 */
	public void setValue(int value) {  
		 getObject().setValue(value);  
	  }

	
	/**
	 * 是否显示数字
	 * @param showNum
	 */
	public void setShowNum(boolean showNum) {  
		 getObject().setShowNum(showNum);  
	  }

	
	/**
	 * 设置电池显示方向
	 * @param batteryOrientation
	 */
	public void setBatteryOrientation(LVBattery.BatteryOrientation batteryOrientation) {  
		 getObject().setBatteryOrientation(batteryOrientation);  
	  }



}
