/*
 * Implements press-back-twice-to-exit with two timers started in _initialize. A one-second timer
 * decays the counter, and a 100 ms timer ends the app once the counter is high enough. The caller
 * invokes _confirm_quit on each back press, which shows a toast and raises the counter. Without
 * _initialize neither timer is started, so nothing ever exits.
 */
package jalsator.video.ai.face.swap.facefusion;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.Timer;

import java.lang.reflect.Method;
import java.util.HashMap;

// Each back press adds 1.3 to the counter, which decays every second; the app exits once it reaches 2.
public class exittoasty extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	private static HashMap<String, Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "jalsator.video.ai.face.swap.facefusion.exittoasty");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", exittoasty.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 @Override
 public Object callSub(String sub, Object sender, Object[] args) throws Exception {
	BA.senderHolder.set(sender);
	return BA.SubDelegator.SubNotFound;
 }
public Common __c = null;
public Timer _ticktimer = null;
public Timer _exitchecktimer = null;
public float _backpresscounter = 0f;
public main _main = null;
public common_utils _common_utils = null;
public starter _starter = null;
public frm_offlineaiplayer _frm_offlineaiplayer = null;
public frm_onlineviewr _frm_onlineviewr = null;
public httputils2service _httputils2service = null;
public String  _class_globals() throws Exception{
_ticktimer = new Timer();
_exitchecktimer = new Timer();
_backpresscounter = (float) (0.0);
return "";
}
public String  _confirm_quit() throws Exception{
Common.ToastMessageShow(BA.ObjectToCharSequence("Please press Back button again to exit app!"),false);
// A first press gives 1.3, and a second press before any tick gives 2.6, which exits. After one
// tick, 1.3 - 0.49 = 0.81 and a press gives 2.11, which still exits. After two ticks, 0.32 + 1.3 =
// 1.62 stays below 2.
_backpresscounter = (float) (_backpresscounter+1.3);
return "";
}
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
_backpresscounter = (float) (0.0);
// The event names "TickTimer" and "ExitCheckTimer" tie each timer to the _tick sub of the matching
// name, so a name and its sub must change together.
_ticktimer.Initialize(ba,"TickTimer",(long) (1000));
_ticktimer.setEnabled(Common.True);
_exitchecktimer.Initialize(ba,"ExitCheckTimer",(long) (100));
_exitchecktimer.setEnabled(Common.True);
return "";
}
public String  _ticktimer_tick() throws Exception{
if (_backpresscounter>0.0) { 
// Applied only while the counter is positive, but it can dip below zero: 0.32 - 0.49 leaves -0.17,
// and the next press then reaches only 1.13.
_backpresscounter = (float) (_backpresscounter-0.49);
 };
return "";
}
public String  _exitchecktimer_tick() throws Exception{
// Checked ten times a second, so the app exits within about 100 ms of the counter reaching 2.
if (_backpresscounter>=2.0) { 
Common.ExitApplication();
 };
return "";
}
}
