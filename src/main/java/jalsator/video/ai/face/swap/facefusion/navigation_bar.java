/*
 * Builds a bottom navigation bar inside a designer panel and turns the bar's tab callbacks into
 * delayed calls on the main module. _initialize must run first, because it sets up the BA context
 * and then stores the event name that prefixes every forwarded event. _designercreateview inflates
 * the XML layout and finds the bar view in it. It then calls make_bottom_nav by name through a
 * JavaObject bridge, which creates the tabs and installs a listener. Each listener callback raises
 * a notifytab event back into this class, whose handler logs the index and posts the event name
 * plus the callback name to main with the tab index.
 */
package jalsator.video.ai.face.swap.facefusion;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import com.moos.navigation.BottomTabView;

import java.lang.reflect.Method;
import java.util.HashMap;

public class navigation_bar extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Sub lookup table shared by every instance; the first instance to initialize fills it from
     * this class's methods.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Creates this instance's BA only on the first call, but re-runs _class_globals on every call,
     * which resets all globals, so values assigned before this call are lost.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "jalsator.video.ai.face.swap.facefusion.navigation_bar");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode the globals sub is called by reflection; otherwise it is raised through BA
        // as the class_globals event.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", navigation_bar.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

/**
 * Tab views are created in make_bottom_nav and stay null until that method runs.
 */
private com.moos.navigation.BottomTabView tab_home;
private com.moos.navigation.BottomTabView tab_gallery;
private com.moos.navigation.BottomTabView tab_settings;
 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Prefix of the sub names posted to main; for example, "Nav" gives "Nav_onTabSelected".
 */
public String _eventname = "";
public Object _target = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel = null;
public int _backgroundcolor = 0;
public anywheresoftware.b4j.object.JavaObject _bottomnavview = null;
public anywheresoftware.b4j.object.JavaObject _navbridge = null;
public jalsator.video.ai.face.swap.facefusion.main _main = null;
public jalsator.video.ai.face.swap.facefusion.common_utils _common_utils = null;
public jalsator.video.ai.face.swap.facefusion.starter _starter = null;
public jalsator.video.ai.face.swap.facefusion.frm_offlineaiplayer _frm_offlineaiplayer = null;
public jalsator.video.ai.face.swap.facefusion.frm_onlineviewr _frm_onlineviewr = null;
public jalsator.video.ai.face.swap.facefusion.httputils2service _httputils2service = null;
/**
 * Restores each global to its default and is reached from innerInitialize on each _initialize
 * call.
 */
public String  _class_globals() throws Exception{
_eventname = "";
_target = new Object();
_panel = new anywheresoftware.b4a.objects.PanelWrapper();
_backgroundcolor = (int) (0xfff0f8ff);
_bottomnavview = new anywheresoftware.b4j.object.JavaObject();
_navbridge = new anywheresoftware.b4j.object.JavaObject();
return "";
}
public String  _designercreateview(anywheresoftware.b4a.objects.PanelWrapper _base,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
anywheresoftware.b4a.object.XmlLayoutBuilder _lb = null;
// Keeps the base panel so _getpanel can return it later.
_panel = _base;
_base.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_lb = new anywheresoftware.b4a.object.XmlLayoutBuilder();
// Inflates the materialbottomnav layout into the base panel; the next line looks up the view with
// that same id name inside it.
_lb.LoadXmlLayout(ba,(android.view.ViewGroup)(_base.getObject()),"materialbottomnav");
_bottomnavview = (anywheresoftware.b4j.object.JavaObject) _findviewfromlayout(_lb,_base,"materialbottomnav");
// Wraps this instance so make_bottom_nav can be invoked by name.
_navbridge = (anywheresoftware.b4j.object.JavaObject) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), this);
// The bar view is passed as a raw object, so reflection must match it to make_bottom_nav's
// BottomBarLayout parameter and the layout's view has to be of that type. The tabs exist only
// after this call, which is why the tab settings below come after it.
_navbridge.RunMethod("make_bottom_nav",new Object[]{_getbaobject(),_bottomnavview.getObject(),(Object)(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("lato_regular.ttf"))});
_bottomnavview.RunMethod("animationEnable",new Object[]{(Object)(anywheresoftware.b4a.keywords.Common.True)});
// Selects the first tab, index 0.
_bottomnavview.RunMethod("setCurrentTab",new Object[]{(Object)(0)});
_bottomnavview.RunMethod("setBackgroundColor",new Object[]{(Object)(anywheresoftware.b4a.keywords.Common.Colors.Red)});
return "";
}
/**
 * Calls getBA on this instance through reflection and returns its own BA, which make_bottom_nav
 * uses for the context and for raising events back here.
 */
public Object  _getbaobject() throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo = (anywheresoftware.b4j.object.JavaObject) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), this);
return _jo.RunMethod("getBA",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
}
public anywheresoftware.b4a.objects.PanelWrapper  _getpanel() throws Exception{
return _panel;
}
/**
 * Asks the bar for its current tab and narrows the returned number to int.
 */
public int  _getcurrenttab() throws Exception{
return (int) BA.ObjectToNumber(_bottomnavview.RunMethod("getCurrentTab",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
}
/**
 * Resolves the id name to a resource id with the layout builder, then searches the base panel's
 * view tree for it and wraps whatever findViewById returns.
 */
public anywheresoftware.b4j.object.JavaObject  _findviewfromlayout(anywheresoftware.b4a.object.XmlLayoutBuilder _lb,anywheresoftware.b4a.objects.PanelWrapper _base,String _idname) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
int _resid = 0;
anywheresoftware.b4j.object.JavaObject _v = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.setObject((android.view.ViewGroup)(_base.getObject()));
_resid = _lb.GetResourceId("id",_idname);
_v = new anywheresoftware.b4j.object.JavaObject();
_v = (anywheresoftware.b4j.object.JavaObject) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(),_jo.RunMethod("findViewById",new Object[]{(Object)(_resid)}));
return _v;
}
/**
 * innerInitialize comes first because it resets the globals; the event name and target are
 * assigned afterwards so they survive.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _targetmodule,String _eventname_par) throws Exception{
innerInitialize(_ba);
_eventname = _eventname_par;
_target = _targetmodule;
return "";
}
/**
 * Handlers for the events raised by make_bottom_nav's listener. Each logs the index and posts a
 * delayed call to the main module, naming the sub by the event name, an underscore and the
 * callback name, and passing the tab index.
 */
public String  _notifytabreselected(int _index) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("514352385","onTabReselected"+BA.NumberToString(_index),0);
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,(Object)(main.getObject()),_eventname+"_"+"ontabreselected",(Object)(_index));
return "";
}
public String  _notifytabselected(int _index) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("514417921","onTabSelected"+BA.NumberToString(_index),0);
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,(Object)(main.getObject()),_eventname+"_"+"onTabSelected",(Object)(_index));
return "";
}
public String  _notifytabunselected(int _index) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("514286849","onTabUnselected"+BA.NumberToString(_index),0);
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,(Object)(main.getObject()),_eventname+"_"+"onTabUnselected",(Object)(_index));
return "";
}
/**
 * Changes the selected tab on the bar by index.
 */
public String  _selecttab(int _index) throws Exception{
_bottomnavview.RunMethod("setCurrentTab",new Object[]{(Object)(_index)});
return "";
}
/**
 * Sets the sender and returns SubNotFound, so no sub is dispatched from here.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
// Builds the tabs and forwards the bar's tab events as events of this class.
public void  make_bottom_nav(final anywheresoftware.b4a.BA _ba,com.moos.navigation.BottomBarLayout _bottombar,android.graphics.Typeface _typeface) {
// Each tab gets an icon, a title, the same selected and unselected colors, and the passed typeface
// on its text view.
tab_home = new com.moos.navigation.BottomTabView(_ba.context);
tab_home.setTabIcon(R.drawable.home);
tab_home.setTabTitle("Home");
tab_home.setSelectedColor(0xff0098ff);
tab_home.setUnselectedColor(0xffffffff);
tab_home.getTabTextView().setTypeface(_typeface);
tab_gallery = new com.moos.navigation.BottomTabView(_ba.context);
tab_gallery.setTabIcon(R.drawable.folderok);
tab_gallery.setTabTitle("Gallery");
tab_gallery.setSelectedColor(0xff0098ff);
tab_gallery.setUnselectedColor(0xffffffff);
tab_gallery.getTabTextView().setTypeface(_typeface);
tab_settings = new com.moos.navigation.BottomTabView(_ba.context);
tab_settings.setTabIcon(R.drawable.setting);
tab_settings.setTabTitle("Settings");
tab_settings.setSelectedColor(0xff0098ff);
tab_settings.setUnselectedColor(0xffffffff);
tab_settings.getTabTextView().setTypeface(_typeface);
// Home and then gallery are added to the bar before create installs the listener.
_bottombar.addTab(tab_home);
_bottombar.addTab(tab_gallery);
// Each callback raises a notifytab event through the BA taken from _getbaobject, which runs the
// matching _notifytab sub on this instance with the tab's position.
_bottombar.create(new com.moos.navigation.BottomBarLayout.OnTabSelectedListener() {

        @Override
        public void onTabSelected(BottomTabView newTab) {
            _ba.raiseEventFromDifferentThread(null,null,0,"notifytabselected",false,new Object[]{newTab.getTabPosition()});
        }

        @Override
        public void onTabUnselected(BottomTabView oldTab){
             _ba.raiseEventFromDifferentThread(null,null,0,"notifytabunselected",false,new Object[]{oldTab.getTabPosition()});
        }

        @Override
        public void onTabReselected(BottomTabView tab) {

              _ba.raiseEventFromDifferentThread(null,null,0,"notifytabreselected",false,new Object[]{tab.getTabPosition()});
        }
    });
}
}
