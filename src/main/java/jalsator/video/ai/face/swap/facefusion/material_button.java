/*
 * Custom view that builds an Android button from an XML layout inside a designer panel and
 * forwards its clicks to a callback module. _initialize stores the callback and event name;
 * _designercreateview then picks the layout from the Type_Button property, finds the button, sets
 * its translated text and hooks the click listener through setClickEvents. A click raises
 * button_click on this class's BA, and _button_click calls the callback's sub named after the
 * event name plus _click. _button is only an empty wrapper until _designercreateview runs, so the
 * button getters and setters need it to have run first.
 */
package jalsator.video.ai.face.swap.facefusion;

import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class material_button extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	/**
	 * The sub table is static, so it is loaded once and shared by all instances.
	 */
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "jalsator.video.ai.face.swap.facefusion.material_button");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", material_button.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public String _eventname = "";
public Object _callbackmodule = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel = null;
public int _color = 0;
public anywheresoftware.b4j.object.JavaObject _button = null;
public anywheresoftware.b4j.object.JavaObject _clicktarget = null;
public jalsator.video.ai.face.swap.facefusion.main _main = null;
public jalsator.video.ai.face.swap.facefusion.common_utils _common_utils = null;
public jalsator.video.ai.face.swap.facefusion.starter _starter = null;
public jalsator.video.ai.face.swap.facefusion.frm_offlineaiplayer _frm_offlineaiplayer = null;
public jalsator.video.ai.face.swap.facefusion.frm_onlineviewr _frm_onlineviewr = null;
public jalsator.video.ai.face.swap.facefusion.httputils2service _httputils2service = null;

/**
 * Example: an event name of btnsave calls btnsave_click on the callback module; CallSubDelayed
 * runs it later through the message queue, not inside the click itself.
 */
public String  _button_click(String _action) throws Exception{
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,_callbackmodule,_action+"_click");
return "";
}
public String  _class_globals() throws Exception{
_eventname = "";
_callbackmodule = new Object();
_panel = new anywheresoftware.b4a.objects.PanelWrapper();
_color = (int) (0xfff0f8ff);
_button = new anywheresoftware.b4j.object.JavaObject();
_clicktarget = new anywheresoftware.b4j.object.JavaObject();
return "";
}
public String  _designercreateview(anywheresoftware.b4a.objects.PanelWrapper _base,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
anywheresoftware.b4a.object.XmlLayoutBuilder _buttonres = null;
_panel = _base;
_panel.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_buttonres = new anywheresoftware.b4a.object.XmlLayoutBuilder();
// Only the value OKButton selects buttonmain; any other value selects buttontonal. The same name
// serves as the layout name and as the button's view id.
if ((_props.Get((Object)("Type_Button"))).equals("OKButton") == false) { 
_buttonres.LoadXmlLayout(ba,(android.view.ViewGroup)(_panel.getObject()),"buttontonal");
_button = _findbuttonview(_buttonres,_panel,"buttontonal");
 }else {
_buttonres.LoadXmlLayout(ba,(android.view.ViewGroup)(_panel.getObject()),"buttonmain");
_button = _findbuttonview(_buttonres,_panel,"buttonmain");
 };
// The TextValue property is run through the localizer held by starter, so that localizer has to be
// set up before the layout loads.
_button.RunMethod("setText",new Object[]{starter._localizer._translate(BA.ObjectToString(_props.Get((Object)("TextValue"))))});
// The listener is attached through this class's setClickEvents, which raises button_click.
_clicktarget = (anywheresoftware.b4j.object.JavaObject) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), this);
// _gethostba returns this class's own BA, so the click event lands in _button_click here rather
// than directly in the callback module.
_clicktarget.RunMethod("setClickEvents",new Object[]{_gethostba(),_button.getObject(),_eventname});
return "";
}
public Object  _gethostba() throws Exception{
anywheresoftware.b4j.object.JavaObject _m = null;
_m = new anywheresoftware.b4j.object.JavaObject();
_m = (anywheresoftware.b4j.object.JavaObject) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), this);
if (true) return _m.RunMethod("getBA",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
return null;
}
public anywheresoftware.b4a.objects.PanelWrapper  _getpanel() throws Exception{
if (true) return _panel;
return null;
}
public boolean  _getenabled() throws Exception{
if (true) return BA.ObjectToBoolean(_button.RunMethod("isEnabled",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
return false;
}
public String  _gettext() throws Exception{
if (true) return BA.ObjectToString(_button.RunMethod("getText",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
return "";
}
public anywheresoftware.b4j.object.JavaObject  _findbuttonview(anywheresoftware.b4a.object.XmlLayoutBuilder _buttonres,anywheresoftware.b4a.objects.PanelWrapper _panelview,String _idxmllayout) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
int _resid = 0;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo = (anywheresoftware.b4j.object.JavaObject) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _panelview.getObject());
// The id is looked up by name under resource type id and then searched for among the panel's
// views.
_resid = _buttonres.GetResourceId("id",_idxmllayout);
if (true) return (anywheresoftware.b4j.object.JavaObject) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _jo.RunMethod("findViewById",new Object[]{(Object)(_resid)}));
return null;
}
public boolean  _getvisible() throws Exception{
if (true) return _panel.getVisible();
return false;
}
public String  _initialize(BA _ba,Object _callback,String _eventname) throws Exception{
innerInitialize(_ba);
this._eventname = _eventname;
_callbackmodule = _callback;
return "";
}
public String  _setenabled(boolean _value) throws Exception{
_button.RunMethod("setEnabled",new Object[]{(Object)(_value)});
return "";
}
public String  _settext(String _text) throws Exception{
// A failing setText is not thrown; it is stored as the last exception and the button keeps its old
// text.
try {_button.RunMethod("setText",new Object[]{(Object)(_text)});
 } 
       catch (Exception e7) {
			ba.setLastException(e7);};
return "";
}
public String  _setvisible(boolean _value) throws Exception{
// Visibility is set on the whole panel, not on the button, and _getvisible reads it back from the
// panel.
_panel.setVisible(_value);
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Only records the sender; no sub is dispatched through this method, so every name reports
// SubNotFound.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
// Raises button_click on the given BA, passing the event name.
public void  setClickEvents(final anywheresoftware.b4a.BA _mostcurrent, android.widget.Button _btn, final String _eventname) {
// _mostcurrent and _eventname are final so the anonymous listener can capture them for every later
// click.
_btn.setOnClickListener(new View.OnClickListener() { 
@Override
public void onClick(View v) { 
_mostcurrent.raiseEventFromDifferentThread(null,null,0,"button_click",false,new Object[]{_eventname});
}});
}
}
