/*
 * Hosts a designer-placed custom view that fills its base panel with an Android XML layout and
 * starts an animated loading view inside it. _initialize must come first: it builds the class's
 * BA, resets the fields through _class_globals and then records the tag and caller.
 * _designercreateview then takes over the designer's panel and inflates the "coffeview" layout
 * into it. It uses _findlayoutview to reach "loadingCoffeeView" by its resource id before calling
 * that view's start method.
 */
package jalsator.video.ai.face.swap.facefusion;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.object.XmlLayoutBuilder;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4j.object.JavaObject;

import java.lang.reflect.Method;
import java.util.HashMap;

public class coffe_view extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	private static HashMap<String, Method> htSubs;
	/**
	 * Creates the BA only once per instance. The table of subs is loaded by reflection the first
	 * time any instance initializes and is then shared through the static htSubs. Either branch
	 * below ends by running _class_globals, which resets every global field.
	 */
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "jalsator.video.ai.face.swap.facefusion.coffe_view");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", coffe_view.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 @Override
 public Object callSub(String sub, Object sender, Object[] args) throws Exception {
	BA.senderHolder.set(sender);
	// Recognizes no sub name itself; it only records the sender and answers SubNotFound for every
	// call.
	return BA.SubDelegator.SubNotFound;
 }
public Common __c = null;
public String _moduletag = "";
public Object _callerobject = null;
public PanelWrapper _rootpanel = null;
public int _backgroundcolor = 0;
public JavaObject _loadingview = null;
public main _main = null;
public common_utils _common_utils = null;
public starter _starter = null;
public frm_offlineaiplayer _frm_offlineaiplayer = null;
public frm_onlineviewr _frm_onlineviewr = null;
public httputils2service _httputils2service = null;
public String  _class_globals() throws Exception{
_moduletag = "";
_callerobject = new Object();
_rootpanel = new PanelWrapper();
_backgroundcolor = (int) (0xfff0f8ff);
_loadingview = new JavaObject();
return "";
}
public String  _designercreateview(PanelWrapper _base,LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
_rootpanel = _base;
_rootpanel.setColor(Common.Colors.Transparent);
XmlLayoutBuilder _b = new XmlLayoutBuilder();
// The layout must be inflated into the root panel before the lookup below, because findViewById
// searches only the views under that panel.
_b.LoadXmlLayout(ba,(Object)(_rootpanel.getObject()),"coffeview");
_loadingview = _findlayoutview(_b,_rootpanel,"loadingCoffeeView");
_loadingview.RunMethod("start",(Object[])(Common.Null));
return "";
}
public PanelWrapper  _getrootpanel() throws Exception{
return _rootpanel;
}
// Finds a view of the loaded XML layout by its resource id name.
public JavaObject  _findlayoutview(anywheresoftware.b4a.object.XmlLayoutBuilder _b,PanelWrapper _parent,String _name) throws Exception{
JavaObject _jo = null;
int _id = 0;
_jo = new JavaObject();
// Wraps the parent's native view so findViewById can be called on it by reflection; the empty
// wrapper made on the line above is discarded.
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _parent.getObject());
_id = _b.GetResourceId("id",_name);
// GetResourceId turns the name into the id that findViewById needs. If no view under the parent
// has that id, Android returns null and the wrapper holds null, so a later RunMethod on it fails.
return (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _jo.RunMethod("findViewById",new Object[]{(Object)(_id)}));
}
public String  _initialize(BA _ba,Object _callingobject,String _tag) throws Exception{
// Must run before the two assignments, because it calls _class_globals, which would reset
// _moduletag and _callerobject to their defaults.
innerInitialize(_ba);
_moduletag = _tag;
_callerobject = _callingobject;
return "";
}
}
