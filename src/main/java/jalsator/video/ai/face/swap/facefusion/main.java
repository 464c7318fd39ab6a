/*
 * Launcher activity: the first creation sets up the process globals of main, starter, common_utils
 * and httputils2service, runs the starter once, and shows a loading layout while
 * ResumableSub_LoadTemplates fetches the template JSON through httpjob. Whether or not that
 * succeeds, the loading views are then replaced by the main UI and the parsed list is bound to the
 * recycler view through nguoncap_style. The bottom bar switches _pnl_page between the Home layout
 * and a gallery of the internal folder; rows open or share a file, and Back goes to exittoasty.
 */
package jalsator.video.ai.face.swap.facefusion;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4j.object.JavaObject;

/**
 * The launcher: a splash while the template list downloads, then the main UI with the templates,
 * a page panel and the bottom bar (Home, Gallery).
 */
public class main extends Activity {
	public static main mostCurrent;
	public static BA processBA;
	static boolean processGlobalsRun;
	public BA activityBA;
	public static Class<?> getObject() {
		return main.class;
	}
	public static void initializeProcessGlobals() {
		// The flag makes the four _process_globals calls run once per process even if this is
		// called again.
		if (processGlobalsRun == false) {
			processGlobalsRun = true;
			try {
				main._process_globals();
				starter._process_globals();
				common_utils._process_globals();
				httputils2service._process_globals();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		boolean firstTime = processBA == null;
		if (firstTime) {
			processBA = new BA(getApplicationContext(), null, null, BA.SharedProcessBA.ModuleType.ACTIVITY, "jalsator.video.ai.face.swap.facefusion.main");
			processBA.loadHtSubs(main.class);
			initializeProcessGlobals();
		}
		FrameLayout root = new FrameLayout(this);
		setContentView(root);
		activityBA = new BA(this, this, processBA, BA.SharedProcessBA.ModuleType.ACTIVITY, "jalsator.video.ai.face.swap.facefusion.main");
		_activity = new PanelWrapper();
		_activity.setObject(root);
		try {
			_activity_create(firstTime);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		mostCurrent = this;
		processBA.setActivityPaused(false);
	}
	@Override
	public void onPause() {
		super.onPause();
		processBA.setActivityPaused(true);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		try {
			if (_activity_keypress(keyCode))
				return true;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return super.onKeyDown(keyCode, event);
	}

public Common __c = null;
public PanelWrapper _activity = null;
public dialog_material _dialog = null;
public exittoasty _exittoasty = null;
public fileutils _fileutils = null;
public nguoncap_style _templates = null;
public PanelWrapper _pnl_page = null;
public com.aghajari.rv.Amir_RecyclerView _rv_templates = null;
public navigation_bar _navigation_bar1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_name = null;
public starter _starter = null;
public httputils2service _httputils2service = null;
public static String  _process_globals() throws Exception{
return "";
}
public String  _activity_create(boolean _firsttime) throws Exception{
if (_firsttime) { 
// firstTime is true only on the first creation in the process, so the starter's BA, localizer and
// file provider are set up once.
starter._service_create();};
_dialog = new dialog_material();
_dialog._initialize(activityBA,(JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), this),(JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), processBA));
_exittoasty = new exittoasty();
_exittoasty._initialize(activityBA);
_fileutils = new fileutils();
_fileutils._initialize(activityBA);
_activity.LoadLayout("videofaceswap_loading",activityBA);
// With an empty template URL the resumable sub runs to its end inside this call, so the main UI is
// in place before onCreate returns.
new ResumableSub_LoadTemplates(this).resume(processBA, null);
return "";
}
// Downloads the template list when a URL is set, then shows the main UI over it.
public static class ResumableSub_LoadTemplates extends BA.ResumableSub {
public ResumableSub_LoadTemplates(main parent) {
this.parent = parent;
}
main parent;
List _list = null;
httpjob _job = null;
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;

@Override
public void resume(BA ba, Object[] result) throws Exception {
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 2;
_list = new List();
_list.Initialize();
// Empty URL: break leaves state at 2, so the loop goes straight to showing the UI with the empty
// list and no request is made.
if ((starter._templatesurl).equals("")) {
break;}
_job = new httpjob();
_job._initialize(processBA,"",main.getObject());
_job._download(starter._templatesurl);
// state is set to 1 before returning, so the JobDone event re-enters at case 1 with the job in
// result[0].
Common.WaitFor("jobdone", processBA, this, _job);
this.state = 1;
return;

case 1:
this.state = 2;
_job = (httpjob) result[0];
// On failure the error dialog shows the job's message and _list stays empty, so the UI still
// loads, with no templates.
if (_job._success) {
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_job._getstring());
_list = _parser.NextArray();
}else {
parent._show_error(_job._errormessage);
};
_job._release();
break;

case 2:
this.state = -1;
parent._templates = new nguoncap_style();
parent._templates._initialize(parent.activityBA,_list);
// Clears the loading layout; loading videofaceswap_mainui then fills _rv_templates, _pnl_page and
// _navigation_bar1, which the next line and the tab handlers use.
parent._activity.RemoveAllViews();
parent._activity.LoadLayout("videofaceswap_mainui",parent.activityBA);
parent._templates._attachadapter(parent._rv_templates);
break;
            }
        }
    }
}
/**
 * Index 0 reloads the Home layout into _pnl_page, 1 builds the gallery; any other index leaves the
 * page as it is.
 */
public String  _navigation_bar1_ontabselected(int _index) throws Exception{
if (_index==0) { 
_pnl_page.RemoveAllViews();
_pnl_page.LoadLayout("videofaceswap_one",activityBA);
}else if (_index==1) { 
new ResumableSub_ShowGallery(this).resume(processBA, null);
};
return "";
}
// Lists the videos of the internal folder, newest first: a row each, or the empty page.
public static class ResumableSub_ShowGallery extends BA.ResumableSub {
public ResumableSub_ShowGallery(main parent) {
this.parent = parent;
}
main parent;
List _files = null;
int _i = 0;
PanelWrapper _row = null;
fileutils._filenameanddate _f = null;

@Override
public void resume(BA ba, Object[] result) throws Exception {
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
// False asks for date order, newest first; the sub resumes at case 1 when the wrapper raises
// complete with the list as result[0].
Common.WaitFor("complete", processBA, this, parent._fileutils.sortFileByDate(Common.File.getDirInternal(),Common.False));
this.state = 1;
return;

case 1:
this.state = -1;
_files = (List) result[0];
parent._pnl_page.RemoveAllViews();
// An uninitialized or empty list gets the empty page, whose button leads back to Home.
if (_files.IsInitialized()==Common.False || _files.getSize()==0) { 
parent._pnl_page.LoadLayout("videofaceswap_two",parent.activityBA);
break;
};
for (_i = 0; _i <= _files.getSize()-1; _i++) {
_f = (fileutils._filenameanddate) _files.Get(_i);
_row = new PanelWrapper();
_row.Initialize(parent.activityBA,"row");
_row.setTag((Object)(_f.filenamestr));
// Rows stack 50 dip apart at full page width, so row 2 starts at 100 dip.
parent._pnl_page.AddView((android.view.View)(_row.getObject()),(int) (0),(int) (_i*Common.DipToCurrent((int) (50))),parent._pnl_page.getWidth(),Common.DipToCurrent((int) (50)));
_row.LoadLayout("layout_itemstyle",parent.activityBA);
// LoadLayout above rebinds _lbl_name to this row's label, so this sets the new row's text, for
// example "b.mp4 (2.50 KB)" for a 2500-byte file.
parent._lbl_name.setText(BA.ObjectToCharSequence(_f.filenamestr+" ("+parent._fileutils.formatFileSize(Common.File.Size(Common.File.getDirInternal(),_f.filenamestr))+")"));
}
break;
            }
        }
    }
}
public String  _row_click() throws Exception{
// The row's tag holds its file name; True opens it for viewing, while the long click passes False
// to share it.
_fileutils.openShareFile(Common.True,BA.ObjectToString(((android.view.View) Common.Sender(activityBA)).getTag()));
return "";
}
public String  _row_longclick() throws Exception{
_fileutils.openShareFile(Common.False,BA.ObjectToString(((android.view.View) Common.Sender(activityBA)).getTag()));
return "";
}
public String  _btn_gotoconvert_click() throws Exception{
_navigation_bar1._selecttab((int) (0));
return "";
}
public String  _show_error(String _msg) throws Exception{
_dialog._sweetalert_dialog_error(_msg);
return "";
}
public String  _danhmuckieudangitem_click(int _pos) throws Exception{
Common.StartActivity(activityBA,frm_onlineviewr.getObject());
return "";
}
// The position follows the rows of dialog_material.selectitems.
public String  _language_change_item(int _position,Object _label) throws Exception{
String[] _codes = new String[]{"en", "ja", "ko", "pt", "id", "vi", "de", "fr", "cs", "da"};
// Position 5 picks "vi"; a position outside 0 to 9 throws ArrayIndexOutOfBoundsException.
starter._localizer._setlocale(_codes[_position]);
// settexts re-applies translations to the views under _activity, which is how the Create button
// text changes after a language is chosen.
starter._localizer._settexts(_activity);
return "";
}
public boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==KeyEvent.KEYCODE_BACK) { 
_exittoasty._confirm_quit();
return Common.True;
};
return Common.False;
}
}
