/*
 * Backs a RecyclerView of item images. The adapter is set up with the event prefix MyAmir, so it
 * calls the _myamir_getitemcount, _myamir_oncreateviewholder, _myamir_onbindviewholder and
 * _myamir_onitemclick subs on this instance. Each item is a map in the list given to _initialize.
 * Binding reads a value from that map and loads it into the cell's image, either through Glide or,
 * for http values ending in .webp, as an animated WebP played from the internal cache. A missing
 * WebP file is downloaded by a resumable sub that waits for the HTTP job, writes the body to the
 * cache under the URL's file name and then plays it; clicks are posted to the main module with the
 * item position.
 */
package jalsator.video.ai.face.swap.facefusion;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.lang.reflect.Method;
import java.util.HashMap;

public class nguoncap_style extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Sub lookup table shared by every instance; the first instance to initialize fills it.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Creates the BA once per instance, then re-runs _class_globals on every call, replacing
     * _items and _adapter with new objects.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "jalsator.video.ai.face.swap.facefusion.nguoncap_style");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", nguoncap_style.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Item maps shown by the adapter; their count is the adapter's item count.
 */
public anywheresoftware.b4a.objects.collections.List _items = null;
/**
 * Adapter whose events use the MyAmir prefix set in _initialize.
 */
public com.aghajari.rv.Amir_RVAdapter _adapter = null;
public anywheresoftware.b4a.objects.ConcreteViewWrapper _containerview = null;
public jalsator.video.ai.face.swap.facefusion.main _main = null;
public jalsator.video.ai.face.swap.facefusion.common_utils _common_utils = null;
public jalsator.video.ai.face.swap.facefusion.starter _starter = null;
public jalsator.video.ai.face.swap.facefusion.frm_offlineaiplayer _frm_offlineaiplayer = null;
public jalsator.video.ai.face.swap.facefusion.frm_onlineviewr _frm_onlineviewr = null;
public jalsator.video.ai.face.swap.facefusion.httputils2service _httputils2service = null;
/**
 * Runs inside innerInitialize, before _initialize fills the list and the adapter.
 */
public String  _class_globals() throws Exception{
_items = new anywheresoftware.b4a.objects.collections.List();
_adapter = new com.aghajari.rv.Amir_RVAdapter();
_containerview = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
return "";
}
public com.aghajari.rv.Amir_RVAdapter  _getadapter() throws Exception{
return _adapter;
}
/**
 * Returns the text after the last slash, so "a/b/c.webp" gives "c.webp"; with no slash lastIndexOf
 * gives -1 and the whole string is returned. This name is also the cache file name.
 */
public String  _getfilename(String _uri) throws Exception{
return _uri.substring((int) (_uri.lastIndexOf("/")+1));
}
public anywheresoftware.b4a.objects.collections.List  _getitems() throws Exception{
return _items;
}
/**
 * Order matters: innerInitialize recreates _items and _adapter, so they are filled only after it.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.List _itemsout) throws Exception{
innerInitialize(_ba);
_items.Initialize2(_itemsout);
_adapter.Initialize(ba,"MyAmir",_adapter.LOOP_NEVER);
return "";
}
/**
 * Gives the view the RecyclerView adapter that lies under the wrapper.
 */
public String  _attachadapter(com.aghajari.rv.Amir_RecyclerView _view) throws Exception{
_view.setAdapter((androidx.recyclerview.widget.RecyclerView.Adapter)(_getadapter().getObject()));
return "";
}
public String  _loadimage(anywheresoftware.b4a.objects.ImageViewWrapper _img,String _url) throws Exception{
ir.aghajari.retrofitglide.Amir_Glide _g = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bgnull = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bg = null;
_g = new ir.aghajari.retrofitglide.Amir_Glide();
_g.Initializer(ba).Default();
_bgnull = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bg = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
// The placeholder bitmap is read again from the assets on every call.
_bgnull.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"loading.png");
_bg.Initialize((android.graphics.Bitmap)(_bgnull.getObject()));
// Animated WebP files are played from the cache instead of through Glide.
if (_url.toLowerCase().endsWith(".webp")) { 
// The check lowercases the URL first, so a name ending in ".WEBP" also takes this path.
_loadwebp(_url,_img);
 }else {
// Glide caches the decoded resource on disk and shows the loading placeholder until the image
// arrives.
_g.LoadWith().URL(_url).Apply((Object)(_g.getRO().DiskCacheStrategy("RESOURCE"))).Apply((Object)(_g.getRO().Placeholder((android.graphics.drawable.Drawable)(_bg.getObject())))).Into((android.widget.ImageView)(_img.getObject()));
 };
return "";
}
/**
 * Same Glide load as _loadimage but without the WebP branch; binding uses it for values that do
 * not start with http.
 */
public String  _loadimagewithglide(anywheresoftware.b4a.objects.ImageViewWrapper _img,String _url) throws Exception{
ir.aghajari.retrofitglide.Amir_Glide _g = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bgnull = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bg = null;
_g = new ir.aghajari.retrofitglide.Amir_Glide();
_g.Initializer(ba).Default();
_bgnull = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bg = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bgnull.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"loading.png");
_bg.Initialize((android.graphics.Bitmap)(_bgnull.getObject()));
_g.LoadWith().URL(_url).Apply((Object)(_g.getRO().DiskCacheStrategy("RESOURCE"))).Apply((Object)(_g.getRO().Placeholder((android.graphics.drawable.Drawable)(_bg.getObject())))).Into((android.widget.ImageView)(_img.getObject()));
return "";
}
/**
 * State machine behind _saveWebpAndPlay. State 0 starts the download and suspends, and 5 stores
 * the finished job. State 1 branches to 3 on success or straight to 4. State 3 writes the cache
 * file and plays it, 4 releases the job and returns its success flag, and -1 ends.
 */
public static class ResumableSub_SaveWebpAndPlay extends BA.ResumableSub {
public ResumableSub_SaveWebpAndPlay(jalsator.video.ai.face.swap.facefusion.nguoncap_style parent,String _url,anywheresoftware.b4a.objects.ImageViewWrapper _anhview) {
this.parent = parent;
this._url = _url;
this._anhview = _anhview;
}
jalsator.video.ai.face.swap.facefusion.nguoncap_style parent;
String _url;
anywheresoftware.b4a.objects.ImageViewWrapper _anhview;
/**
 * Replaced by the job delivered with the jobdone event when the sub resumes.
 */
jalsator.video.ai.face.swap.facefusion.httpjob _job = null;
anywheresoftware.b4j.object.JavaObject _bridge = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;

@Override
public void resume(BA ba, Object[] result) throws Exception {

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this,null);
return;

case 0:
// Download the file and wait for the "jobdone" event.
this.state = 1;
_job = new jalsator.video.ai.face.swap.facefusion.httpjob();
_job._initialize(ba,"",parent);
_job._download(_url);
// Registers this sub to resume on the job's jobdone event, then returns so the caller continues;
// execution picks up in state 5.
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, _job);
this.state = 5;
return;
case 5:
this.state = 1;
// The first argument of the resumed event is the completed job.
_job = (jalsator.video.ai.face.swap.facefusion.httpjob) result[0];
break;

case 1:
this.state = 4;
// A failed download skips state 3, so nothing is written or played, but the job is still released
// in state 4.
if (_job._success) { 
this.state = 3;
}
break;

case 3:
// Store the download in the cache and play it from there.
this.state = 4;
_bridge = new anywheresoftware.b4j.object.JavaObject();
_bridge = (anywheresoftware.b4j.object.JavaObject) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), parent);
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
// False means the file is overwritten, not appended to. The name comes from _getfilename, the same
// name _loadwebp checks for.
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),parent._getfilename(_url),anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.File.Copy2((java.io.InputStream)(_job._getinputstream().getObject()),(java.io.OutputStream)(_out.getObject()));
// The stream is closed before playback so the file is complete when the loader reads it.
_out.Close();
// Plays through playanimatewebp, called by name on the parent, using the same cache path that was
// just written.
_bridge.RunMethod("playanimatewebp",new Object[]{(Object)(anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),parent._getfilename(_url))),(Object)(_anhview.getObject())});
break;

case 4:
this.state = -1;
_job._release();
// Callers waiting on the sub receive _job._success as a boolean.
Common.ReturnFromResumableSub(this,_job._success);
return;

            }
        }
    
    }
}
/**
 * Starts the state machine at once. It runs up to WaitFor and returns, so this method returns
 * before the download ends, with a wrapper that can be waited on.
 */
public Common.ResumableSubWrapper  _saveWebpAndPlay(String _url,anywheresoftware.b4a.objects.ImageViewWrapper _anhview) throws Exception{
ResumableSub_SaveWebpAndPlay rsub = new ResumableSub_SaveWebpAndPlay(this,_url,_anhview);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Sets the sender and returns SubNotFound, so no sub is dispatched from here.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
public int  _myamir_getitemcount() throws Exception{
return _getitems().getSize();
}
/**
 * Child 0 is the image view added first in _myamir_oncreateviewholder. Values starting with http
 * go through _loadimage and may play as WebP; other values go straight to Glide.
 */
public String  _myamir_onbindviewholder(anywheresoftware.b4a.objects.PanelWrapper _view,int _pos) throws Exception{
anywheresoftware.b4a.objects.collections.Map _data = null;
anywheresoftware.b4a.objects.ImageViewWrapper _img = null;
_data = new anywheresoftware.b4a.objects.collections.Map();
_data = (anywheresoftware.b4a.objects.collections.Map) (_data.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_getitems().Get(_pos))));
_img = new anywheresoftware.b4a.objects.ImageViewWrapper();
_img = (anywheresoftware.b4a.objects.ImageViewWrapper) (_img.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(_view.GetView((int) (0)).getObject())));
// FILL set on each bind replaces the CENTER gravity set when the cell was created.
_img.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
if (BA.ObjectToString(_data.Get((Object)(starter._encodeshift("n*Hj]na]oMjd")))).startsWith("http")) { 
_loadimage(_img,BA.ObjectToString(_data.Get((Object)(starter._encodeshift("n*Hj]na]oMjd")))));
 }else {
_loadimagewithglide(_img,BA.ObjectToString(_data.Get((Object)(starter._encodeshift("n)Hj]na]oMjd")))));
 };
_view.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
return "";
}
public String  _myamir_oncreateviewholder(anywheresoftware.b4a.objects.PanelWrapper _view,int _type) throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _img = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
// Gives each cell a 9:16 portrait shape: a width of 90 px gives a height of 160 px.
_view.setHeight((int) (_view.getWidth()*16/(double)9));
_img = new anywheresoftware.b4a.objects.ImageViewWrapper();
_img.Initialize(ba,"");
// The image is inset 5 dip on every side, so it spans the cell's width and height minus 10 dip.
_view.AddView((android.view.View)(_img.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (_view.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (_view.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_img.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_img.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(ba,"");
// A 22 dip caption strip across the top, added after the image so it lies above it; it starts
// hidden.
_view.AddView((android.view.View)(_lbl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),_view.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (22)));
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// An alpha of 190 out of 255 lets the image show through the grey strip.
_lbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (190),(int) (0x55),(int) (0x55),(int) (0x55)));
_lbl.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
_lbl.setEllipsize("END");
_lbl.setTextSize((float) (16));
_lbl.BringToFront();
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER));
_lbl.setVisible(anywheresoftware.b4a.keywords.Common.False);
_view.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
return "";
}
public String  _myamir_onitemclick(anywheresoftware.b4a.objects.PanelWrapper _v,int _pos) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("59306116","da click=>cap nhat lai nhe",0);
// Posts the clicked position to the main module after the current event finishes.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,(Object)(main.getObject()),"danhmuckieudangitem_click",(Object)(_pos));
return "";
}
// Called by name through JavaObject to play an animated WebP file.
public void  playanimatewebp(String _path,android.widget.ImageView _im) {
// FileLoader reads the frames from the cache path; the drawable is started before it is set, and
// FIT_XY stretches it to the view's bounds.
com.github.penfeizhou.animation.loader.FileLoader _loader = new com.github.penfeizhou.animation.loader.FileLoader(_path);
com.github.penfeizhou.animation.webp.WebPDrawable _drawable = new com.github.penfeizhou.animation.webp.WebPDrawable(_loader);
_drawable.start();
_im.setImageDrawable(_drawable);
_im.setScaleType(android.widget.ImageView.ScaleType.FIT_XY);
}
/**
 * Empty; the download result is handled in ResumableSub_SaveWebpAndPlay, which waits for jobdone
 * itself.
 */
public void  _jobdone(jalsator.video.ai.face.swap.facefusion.httpjob _job) throws Exception{
}
/**
 * The cache is keyed only by the URL's file name, so two URLs ending in the same name share one
 * file. A missing file is downloaded and played asynchronously, while an existing one is played at
 * once.
 */
public String  _loadwebp(String _url,anywheresoftware.b4a.objects.ImageViewWrapper _anhview) throws Exception{
anywheresoftware.b4j.object.JavaObject _bridge = null;
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),_getfilename(_url))==anywheresoftware.b4a.keywords.Common.False) { 
_saveWebpAndPlay(_url,_anhview);
 }else {
_bridge = new anywheresoftware.b4j.object.JavaObject();
_bridge = (anywheresoftware.b4j.object.JavaObject) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), this);
_bridge.RunMethod("playanimatewebp",new Object[]{(Object)(anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),_getfilename(_url))),(Object)(_anhview.getObject())});
 };
return "";
}
}
