/*
 * Custom designer view that inflates the "header" XML layout into its base panel and sets up a
 * Material toolbar title. _initialize stores the callback and event name once the BA context
 * exists. The designer then calls _designercreateview, which finds the toolbar by resource name,
 * reaches its title TextView through getTitle, and applies the TitleValue and TitleSize
 * properties. _getpanel returns the base panel, and _button_click forwards clicks to main as a
 * delayed sub call.
 */
package jalsator.video.ai.face.swap.facefusion;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class header_material extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "jalsator.video.ai.face.swap.facefusion.header_material");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }

        }
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", header_material.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public String _eventname = "";
public Object _eventtarget = null;
public anywheresoftware.b4a.objects.PanelWrapper _ppanel = null;
public int _background_color = 0;
public anywheresoftware.b4j.object.JavaObject _topappbar = null;
public anywheresoftware.b4j.object.JavaObject _javatitle = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
public jalsator.video.ai.face.swap.facefusion.main _main = null;
public jalsator.video.ai.face.swap.facefusion.common_utils _common_utils = null;
public jalsator.video.ai.face.swap.facefusion.starter _starter = null;
public jalsator.video.ai.face.swap.facefusion.frm_offlineaiplayer _frm_offlineaiplayer = null;
public jalsator.video.ai.face.swap.facefusion.frm_onlineviewr _frm_onlineviewr = null;
public jalsator.video.ai.face.swap.facefusion.httputils2service _httputils2service = null;
/**
 * Builds the sub name from the argument, so "back" becomes back_click. That sub is queued on main
 * and runs after the current event finishes.
 */
public String  _button_click(String _evntname) throws Exception{
__c.CallSubDelayed(ba,main.getObject(),_evntname+"_click");
return "";
}
public String  _class_globals() throws Exception{
_eventname = "";
_eventtarget = new Object();
_ppanel = new anywheresoftware.b4a.objects.PanelWrapper();
_background_color = (int) (0xfff0f8ff);
_topappbar = new anywheresoftware.b4j.object.JavaObject();
_javatitle = new anywheresoftware.b4j.object.JavaObject();
_lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
public String  _designercreateview(anywheresoftware.b4a.objects.PanelWrapper _base,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
anywheresoftware.b4a.object.XmlLayoutBuilder _xlb = null;
_ppanel = _base;
_ppanel.setColor(__c.Colors.Transparent);
_xlb = new anywheresoftware.b4a.object.XmlLayoutBuilder();
// The layout must declare a view with the id topAppBar, because the next line looks it up by that
// resource name inside the inflated children.
_xlb.LoadXmlLayout(ba,(Object)(_ppanel.getObject()),"header");
_topappbar = _findviewbyname(_xlb,_ppanel,"topAppBar");
// The title view is fetched through this class's own getTitle method
_javatitle = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), this);
// getTitle takes a MaterialToolbar, so topAppBar must be one. The returned TextView is wrapped as
// a label so that its text and size can be set.
_lbltitle = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_javatitle.RunMethod("getTitle",new Object[]{(Object)(_topappbar.getObject())})));
_lbltitle.setText(BA.ObjectToCharSequence(_props.Get((Object)("TitleValue"))));
// TitleSize comes from the designer properties map as an object, and is converted to a number and
// then to float.
_lbltitle.setTextSize((float) (BA.ObjectToNumber(_props.Get((Object)("TitleSize")))));
return "";
}
public anywheresoftware.b4a.objects.PanelWrapper  _getpanel() throws Exception{
if (true) return _ppanel;
return null;
}
public anywheresoftware.b4j.object.JavaObject  _findviewbyname(anywheresoftware.b4a.object.XmlLayoutBuilder _xlb,anywheresoftware.b4a.objects.PanelWrapper _base,String _name) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
anywheresoftware.b4j.object.JavaObject _jopanel = null;
int _resid = 0;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jopanel = new anywheresoftware.b4j.object.JavaObject();
_jopanel = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _base.getObject());
_resid = 0;
// Resolves the name to a resource id at runtime, then searches the base panel's view tree.
// Android's findViewById returns null when no descendant has that id, and the wrapper then holds
// null.
_resid = _xlb.GetResourceId("id",_name);
_jo = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _jopanel.RunMethod("findViewById",new Object[]{(Object)(_resid)}));
if (true) return _jo;
return null;
}
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callback,String _eventname) throws Exception{
// innerInitialize runs class_globals, which resets _eventname and _eventtarget, so the arguments
// are stored only afterwards.
innerInitialize(_ba);
this._eventname = _eventname;
_eventtarget = _callback;
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Stores the sender and reports SubNotFound for every sub name.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
// Called by name through JavaObject.RunMethod
public android.widget.TextView  getTitle(com.google.android.material.appbar.MaterialToolbar _tool) {
// Uses the Material library's ToolbarUtils to fetch the TextView that the toolbar uses for its
// title.
return com.google.android.material.internal.ToolbarUtils.getTitleTextView(_tool);
}
public void  change_title(com.google.android.material.appbar.MaterialToolbar _toolbar,String _title,int _sz) {
// Changes the existing title view in place. The int size goes to TextView.setTextSize, which reads
// it in scaled pixels.
android.widget.TextView _ttitle = com.google.android.material.internal.ToolbarUtils.getTitleTextView(_toolbar);
_ttitle.setTextSize(_sz);
_ttitle.setText(_title);
}
}
