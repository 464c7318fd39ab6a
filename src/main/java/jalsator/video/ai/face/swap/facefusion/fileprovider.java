/*
 * Builds URIs for files kept in a "shared" folder under the app's internal directory, and attaches
 * them to intents. _initialize must run first: it builds the BA context, lets class_globals reset
 * the fields, then turns FileProvider mode on and creates the folder. _getfileuri resolves a file
 * name against that folder. _setintentfiledata puts the resulting URI on an intent and grants the
 * receiver read access.
 */
package jalsator.video.ai.face.swap.facefusion;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class fileprovider extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, Method> htSubs;
    /**
     * Creates the BA only once per instance. The sub map is static, so the first instance loads it
     * by reflection and later ones reuse it. Either branch then runs class_globals, which resets
     * the fields to their defaults.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "jalsator.video.ai.face.swap.facefusion.fileprovider");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }

        }
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", fileprovider.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public String _sharedpath = "";
public boolean _fprovider = false;
public jalsator.video.ai.face.swap.facefusion.main _main = null;
public jalsator.video.ai.face.swap.facefusion.common_utils _common_utils = null;
public jalsator.video.ai.face.swap.facefusion.starter _starter = null;
public jalsator.video.ai.face.swap.facefusion.frm_offlineaiplayer _frm_offlineaiplayer = null;
public jalsator.video.ai.face.swap.facefusion.frm_onlineviewr _frm_onlineviewr = null;
public jalsator.video.ai.face.swap.facefusion.httputils2service _httputils2service = null;
public String  _class_globals() throws Exception{
_sharedpath = "";
_fprovider = __c.False;
return "";
}
public Object  _getfileuri(String _filename) throws Exception{
anywheresoftware.b4j.object.JavaObject _uri = null;
anywheresoftware.b4j.object.JavaObject _file = null;
anywheresoftware.b4j.object.JavaObject _fileprovider = null;
anywheresoftware.b4j.object.JavaObject _files = null;
if (_fprovider==__c.False) { 
// Plain file:// uri when no FileProvider is used
_uri = new anywheresoftware.b4j.object.JavaObject();
_uri = _uri.InitializeStatic("android.net.Uri");
if (true) return _uri.RunMethod("parse",new Object[]{(Object)("file://"+__c.File.Combine(_sharedpath,_filename))});
 }else {
_file = new anywheresoftware.b4j.object.JavaObject();
_file.InitializeNewInstance("java.io.File",new Object[]{(Object)(_sharedpath),(Object)(_filename)});
_fileprovider = new anywheresoftware.b4j.object.JavaObject();
_files = new anywheresoftware.b4j.object.JavaObject();
_files.InitializeContext(ba);
_fileprovider.InitializeStatic("androidx.core.content.FileProvider");
if (true) return _fileprovider.RunMethod("getUriForFile",new Object[]{(Object)(_files.getObject()),(Object)(__c.Application.getPackageName()+".provider"),(Object)(_file.getObject())});
 };
return null;
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
// innerInitialize runs class_globals, which sets _fprovider to false and _sharedpath to empty, so
// these assignments must come after it.
innerInitialize(_ba);
_fprovider = __c.True;
_sharedpath = __c.File.Combine(__c.File.getDirInternal(),"shared");
__c.File.MakeDir("",_sharedpath);
return "";
}
public String  _setintentfiledata(anywheresoftware.b4a.objects.IntentWrapper _intent,String _filepath) throws Exception{
anywheresoftware.b4j.object.JavaObject _jointent = null;
_jointent = new anywheresoftware.b4j.object.JavaObject();
_jointent = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _intent.getObject());
// The path is passed as a file name, so it is resolved inside _sharedpath. The read grant is ORed
// in so that flags already set on the intent are kept.
_jointent.RunMethod("setData",new Object[]{_getfileuri(_filepath)});
_intent.setFlags(__c.Bit.Or(_intent.getFlags(),android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION));
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Stores the sender and reports SubNotFound for every sub name.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
