/*
 * Shows Material, SweetAlert and CBDialog dialogs and reports button clicks back as events. The
 * underscore methods are thin forwarders: each calls a native method of this same object by name
 * through _dialog_native, which _initialize points at this instance. _initialize must run before
 * any of them, since init_dialog_material stores the Activity, Context and BA that the native
 * methods use. Clicks come back as events named from the caller's eventname, mostly eventname +
 * "_dialog_click" with a button code. The dialog from show_normal_dialog_progress is kept in
 * dialogloading so that close_normal_dialog_progress can dismiss it.
 */
package jalsator.video.ai.face.swap.facefusion;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.object.JavaObject;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.zhl.cbdialog.CBDialogBuilder;
import com.zhl.cbdialog.pedant.SweetAlert.SweetAlertDialog;

import java.lang.reflect.Method;
import java.util.HashMap;

public class dialog_material extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, Method> htSubs;
    
    /**
     * Set by init_dialog_material from the same object as context, cast to Activity; passing a
     * Context that is not an Activity throws ClassCastException there.
     */
    public Activity activity;
    /**
     * First set by innerInitialize, then replaced by init_dialog_material with the BA passed in
     * _initialize. Every event in the native methods is raised through whichever BA this field
     * holds at click time.
     */
    public BA ba;
    public Context context;
    /**
     * Holds only the latest dialog from show_normal_dialog_progress; it stays null until the first
     * such call.
     */
    public Dialog dialogloading;
    
    private void innerInitialize(BA _ba) throws Exception {
      if (ba == null) {
            ba = new BA(_ba, this, htSubs, "jalsator.video.ai.face.swap.facefusion.dialog_material");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", dialog_material.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 @Override
 public Object callSub(String sub, Object sender, Object[] args) throws Exception {
	BA.senderHolder.set(sender);
	return BA.SubDelegator.SubNotFound;
 }
public Common __c = null;
public JavaObject _dialog_native = null;
public main _main = null;
public common_utils _common_utils = null;
public starter _starter = null;
public frm_offlineaiplayer _frm_offlineaiplayer = null;
public frm_onlineviewr _frm_onlineviewr = null;
public httputils2service _httputils2service = null;
public String  _class_globals() throws Exception{
_dialog_native = new JavaObject();
return "";
}
public String  _close_normal_dialog_progress() throws Exception{
try {
// Before any progress dialog has been shown, dialogloading is null and the call fails. The
// exception is caught and stored as the BA's last exception instead of reaching the caller.
_dialog_native.RunMethod("close_normal_dialog_progress",(Object[])(Common.Null));
 }catch (Exception e4) {
			ba.setLastException(e4);}
return "";
}
public String  _initialize(BA _ba,JavaObject _mainactivity,JavaObject _contextwrapper) throws Exception{
innerInitialize(_ba);
// Wraps this very instance, so every RunMethod below reaches a public method of this class. Those
// method names are resolved only at run time, so renaming a native method breaks its forwarder
// without a compile error.
_dialog_native = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), this);
// Arguments go in the order init_dialog_material declares: the first must be an Activity, and the
// second is the BA used for raising events.
_dialog_native.RunMethod("init_dialog_material",new Object[]{_mainactivity.getObject(),_contextwrapper.getObject()});
return "";
}
public String  _showmessagedialog() throws Exception{
_dialog_native.RunMethod("MessageDialogShow",(Object[])(Common.Null));
return "";
}
public String  _open_delete_dialog(String _title,String _msg,String _positivestr,String _neutralstr,String _eventname) throws Exception{
// The five strings map in order to the title, message, positive text, neutral text and event name
// of open_delete_dialog.
_dialog_native.RunMethod("open_delete_dialog",new Object[]{(Object)(_title),(Object)(_msg),(Object)(_positivestr),(Object)(_neutralstr),(Object)(_eventname)});
return "";
}
public String  _open_install_dialog(String _title,String _msg,String _positivestr,String _neutralstr,String _eventname) throws Exception{
_dialog_native.RunMethod("open_install_dialog",new Object[]{(Object)(_title),(Object)(_msg),(Object)(_positivestr),(Object)(_neutralstr),(Object)(_eventname)});
return "";
}
public String  _open_notice_dialog(String _title,String _msg,String _okstring,String _eventname) throws Exception{
_dialog_native.RunMethod("open_notice_dialog",new Object[]{(Object)(_title),(Object)(_msg),(Object)(_okstring),(Object)(_eventname)});
return "";
}
public String  _open_permission_dialog(String _title,String _msg,String _okstring,String _neutralstring,String _eventname) throws Exception{
_dialog_native.RunMethod("open_permission_dialog",new Object[]{(Object)(_title),(Object)(_msg),(Object)(_okstring),(Object)(_neutralstring),(Object)(_eventname)});
return "";
}
public String  _open_singleormulti_dialog(String _title,String _msg,String _okstring,String _neutralstring,String _nostring,String _eventname) throws Exception{
// The ok, neutral and no strings become the positive, neutral and negative buttons, reported as
// codes 1, 0 and 2.
_dialog_native.RunMethod("open_singleormulti_dialog",new Object[]{(Object)(_title),(Object)(_msg),(Object)(_okstring),(Object)(_neutralstring),(Object)(_nostring),(Object)(_eventname)});
return "";
}
public String  _open_standard_dialog() throws Exception{
_dialog_native.RunMethod("open_standard_dialog",(Object[])(Common.Null));
return "";
}
public String  _selectitems(int _clickposition) throws Exception{
// Passes the index of the language to mark as checked in the list.
_dialog_native.RunMethod("selectitems",new Object[]{(Object)(_clickposition)});
return "";
}
public String  _show_normal_dialog_progress(String _msg) throws Exception{
// Replaces the dialog kept for _close_normal_dialog_progress with a new one showing _msg.
_dialog_native.RunMethod("show_normal_dialog_progress",new Object[]{(Object)(_msg)});
return "";
}
public String  _show_normal_dialog_progress_avloading() throws Exception{
_dialog_native.RunMethod("show_normal_dialog_progress_avloading",(Object[])(Common.Null));
return "";
}
public String  _sweetalert_dialog_error(String _msg) throws Exception{
_dialog_native.RunMethod("sweetAlert_dialog_error",new Object[]{(Object)(_msg)});
return "";
}
public String  _sweetalert_dialog_error_withevents(String _msg,String _eventname) throws Exception{
// The native name ends in "withevent", without the final s of this forwarder's name, and the
// string must match it exactly.
_dialog_native.RunMethod("sweetAlert_dialog_error_withevent",new Object[]{(Object)(_msg),(Object)(_eventname)});
return "";
}
public String  _sweetalert_dialog_success(String _msg) throws Exception{
_dialog_native.RunMethod("sweetAlert_dialog_success",new Object[]{(Object)(_msg)});
return "";
}

// Native part below, called through _dialog_native.RunMethod.
public void init_dialog_material(Context ctx, BA processBA) {
	// The cast and the two assignments must happen before any dialog call. Every native method
	// below builds its dialog on context, and the click handlers raise events through ba.
	activity = (Activity) ctx;
	this.context = ctx;
	this.ba = processBA;
}
public void sweetAlert_dialog_error(String title) {
	new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE, 0.7F).setTitleText(title).show();
}
public void sweetAlert_dialog_error_withevent(String title, final String eventname) {
	new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE, 0.7F)
			.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
				@Override
				public void onClick(SweetAlertDialog alert) {
					// Closes the alert before raising the event. For eventname "err" the raised
					// event is err_ok_click, with no arguments.
					alert.dismissWithAnimation();
					dialog_material.this.ba.raiseEventFromDifferentThread(dialog_material.this.context, null, 0,
							eventname + "_ok_click", false, new Object[0]);
				}
			})
			.setTitleText(title)
			.show();
}
public void sweetAlert_dialog_success(String title) {
	new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE, 0.8F).setTitleText(title).show();
}
/**
 * This dialog is not stored, so close_normal_dialog_progress cannot dismiss it. It cannot be
 * closed by touching outside, and its message text is fixed.
 */
public void show_normal_dialog_progress_avloading() {
	new CBDialogBuilder(context, CBDialogBuilder.DIALOG_STYLE_PROGRESS_AVLOADING)
			.setTouchOutSideCancelable(false)
			.showCancelButton(true)
			.setMessage("\u6b63\u5728\u52a0\u8f7d\u8bf7\u7a0d\u540e...")
			.setDialogAnimation(CBDialogBuilder.DIALOG_ANIM_SLID_BOTTOM)
			.setOnProgressOutTimeListener(1, new CBDialogBuilder.onProgressOutTimeListener() {
				@Override
				public void onProgressOutTime(Dialog timedOut, TextView messageView) {
				}
			})
			.create()
			.show();
}
public void show_normal_dialog_progress(String message) {
	// Overwrites dialogloading. A dialog still showing from an earlier call loses its reference
	// and is no longer closed by close_normal_dialog_progress.
	dialogloading = new CBDialogBuilder(context, CBDialogBuilder.DIALOG_STYLE_PROGRESS, 0.5F)
			.showCancelButton(false)
			.setMessage(message)
			.setDialogAnimation(CBDialogBuilder.DIALOG_ANIM_SLID_BOTTOM)
			.setOnProgressOutTimeListener(1, new CBDialogBuilder.onProgressOutTimeListener() {
				@Override
				public void onProgressOutTime(Dialog timedOut, TextView messageView) {
				}
			})
			.setProgressTimeOutLimit(false)
			.create();
	// Shown only after it is stored, so close_normal_dialog_progress dismisses this dialog until
	// the next call replaces it.
	dialogloading.show();
}
public void close_normal_dialog_progress() {
	dialogloading.dismiss();
}
/**
 * Uses fixed title, message and button texts, and raises no event.
 */
public void MessageDialogShow() {
	new CBDialogBuilder(context)
			.setTouchOutSideCancelable(true)
			.showCancelButton(true)
			.setTitle("C\u1ed9ng h\u00f2a x\u00e3 h\u1ed9i ch\u1ee7 ngh\u0129a Vi\u1ec7t Nam\n \u0110\u1ed9c l\u1eadp t\u1ef1 do h\u1ea1nh ph\u00fac")
			.setMessage("this is a normal CBDialog")
			.setConfirmButtonText("OK")
			.setTitleIcon(R.drawable.ic_access_videos)
			.setCancelButtonText("Cancel")
			.setDialogAnimation(CBDialogBuilder.DIALOG_ANIM_SLID_TOP)
			.create()
			.show();
}
public void selectitems(int checkedIndex) {
	// Ten fixed labels. checkedIndex selects which one is shown as checked, and the event reports
	// the clicked position in this array.
	String[] languages = new String[]{"English (Default)", "\u65e5\u672c", "\ud55c\uad6d\uc5b4", "Portugu\u00eas",
			"Indonesia", "Ti\u1ebfng Vi\u1ec7t", "Deutsch", "Fran\u00e7ais", "\u010de\u0161tina", "Dansk"};
	new CBDialogBuilder(context)
			.setTitleIcon(R.drawable.ic_access_videos)
			.setTitle("Change language UI")
			.setItems(languages, new CBDialogBuilder.onDialogItemClickListener() {
				@Override
				public void onDialogItemClick(CBDialogBuilder.DialogItemAdapter adapter, Context itemContext,
						CBDialogBuilder builder, Dialog dialog, int position) {
					// Dismisses before raising, then sends language_change_item with the position
					// and the adapter's item at that position. Clicking the third entry sends 2
					// and adapter.getItem(2).
					dialog.dismiss();
					dialog_material.this.ba.raiseEventFromDifferentThread(this, null, 0, "language_change_item", false,
							new Object[]{position, adapter.getItem(position)});
				}
			}, checkedIndex)
			.create()
			.show();
}
public void open_standard_dialog() {
	// Uses fixed texts. Only the positive button has a listener, and it just writes a log line.
	new MaterialAlertDialogBuilder(context)
			.setTitle("Title here")
			.setMessage("Content here")
			.setIcon(R.drawable.home)
			.setNeutralButton("cancelhere", null)
			.setNegativeButton("declinehere", null)
			.setPositiveButton("GOT IT", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int which) {
					BA.Log("posi click!");
				}
			})
			.show();
}
// Raises <eventname>_dialog_click with 0 (neutral), 1 (positive) or 2 (negative).
public void open_singleormulti_dialog(String title, String message, String positiveText, String neutralText,
		String negativeText, final String eventname) {
	// Not cancelable, so back presses and outside touches do not close it and the user leaves
	// through a button. Each button raises the same event with its own code, so eventname "pick"
	// yields pick_dialog_click with 1 for the positive button.
	new MaterialAlertDialogBuilder(context)
			.setTitle(title)
			.setCancelable(false)
			.setMessage(message)
			.setIcon(R.drawable.ic_access_photos)
			.setNeutralButton(neutralText, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int which) {
					// The sender passed is the anonymous listener, not this dialog_material
					// instance; the same holds for every click handler below.
					dialog_material.this.ba.raiseEventFromDifferentThread(this, null, 0, eventname + "_dialog_click",
							false, new Object[]{0});
				}
			})
			.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int which) {
					dialog_material.this.ba.raiseEventFromDifferentThread(this, null, 0, eventname + "_dialog_click",
							false, new Object[]{2});
				}
			})
			.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int which) {
					dialog_material.this.ba.raiseEventFromDifferentThread(this, null, 0, eventname + "_dialog_click",
							false, new Object[]{1});
				}
			})
			.show();
}
public void open_permission_dialog(String title, String message, String positiveText, String neutralText,
		final String eventname) {
	// Two buttons only: neutral sends 0 and positive sends 1, so code 2 never arrives from this
	// dialog.
	new MaterialAlertDialogBuilder(context)
			.setTitle(title)
			.setCancelable(false)
			.setMessage(message)
			.setIcon(R.drawable.ic_folder_vector)
			.setNeutralButton(neutralText, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int which) {
					dialog_material.this.ba.raiseEventFromDifferentThread(this, null, 0, eventname + "_dialog_click",
							false, new Object[]{0});
				}
			})
			.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int which) {
					dialog_material.this.ba.raiseEventFromDifferentThread(this, null, 0, eventname + "_dialog_click",
							false, new Object[]{1});
				}
			})
			.show();
}
public void open_notice_dialog(String title, String message, String positiveText, final String eventname) {
	// A single positive button, so the only code this dialog can send is 1.
	new MaterialAlertDialogBuilder(context)
			.setTitle(title)
			.setCancelable(false)
			.setMessage(message)
			.setIcon(R.drawable.ic_folder_vector)
			.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int which) {
					dialog_material.this.ba.raiseEventFromDifferentThread(this, null, 0, eventname + "_dialog_click",
							false, new Object[]{1});
				}
			})
			.show();
}
public void open_delete_dialog(String title, String message, String positiveText, String neutralText,
		final String eventname) {
	// Uses the same two-button codes as open_permission_dialog, 0 for neutral and 1 for positive,
	// with a delete icon.
	new MaterialAlertDialogBuilder(context)
			.setTitle(title)
			.setCancelable(false)
			.setMessage(message)
			.setIcon(R.drawable.ic_delete)
			.setNeutralButton(neutralText, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int which) {
					dialog_material.this.ba.raiseEventFromDifferentThread(this, null, 0, eventname + "_dialog_click",
							false, new Object[]{0});
				}
			})
			.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int which) {
					dialog_material.this.ba.raiseEventFromDifferentThread(this, null, 0, eventname + "_dialog_click",
							false, new Object[]{1});
				}
			})
			.show();
}
public void open_install_dialog(String title, String message, String positiveText, String neutralText,
		final String eventname) {
	// Uses the same codes again, 0 for neutral and 1 for positive; only the icon differs from
	// open_delete_dialog.
	new MaterialAlertDialogBuilder(context)
			.setTitle(title)
			.setCancelable(false)
			.setMessage(message)
			.setIcon(R.drawable.ic_google)
			.setNeutralButton(neutralText, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int which) {
					dialog_material.this.ba.raiseEventFromDifferentThread(this, null, 0, eventname + "_dialog_click",
							false, new Object[]{0});
				}
			})
			.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int which) {
					dialog_material.this.ba.raiseEventFromDifferentThread(this, null, 0, eventname + "_dialog_click",
							false, new Object[]{1});
				}
			})
			.show();
}
}
