/*
 * Runs HTTP requests for the app and hands each finished one back to its httpjob. A broadcast
 * receive builds the shared process BA once, then raises receiver_receive, whose first call runs
 * _service_create to pick a writable cache folder, start the client with event prefix hc and
 * initialize the job map. _submitjob files a job under a fresh id and sends it; the client answers
 * through _hc_responsesuccess, which streams the body to a cache file and ends in
 * _response_streamfinish, or through _hc_responseerror. Both paths finish in _completejob, which
 * drops the id from the shared map and calls the job's _complete.
 */
package jalsator.video.ai.face.swap.facefusion;

import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ReceiverHelper;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;

public class httputils2service extends android.content.BroadcastReceiver {

/**
 * True until the first onReceive in this process ends; its value is passed as the firsttime
 * argument of receiver_receive, which only then runs _service_create.
 */
private static boolean firstTime = true;
static httputils2service mostCurrent;
    public static BA processBA;
    private ReceiverHelper _receiver;
    public static Class<?> getObject() {
		return httputils2service.class;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		mostCurrent = this;
        // The process BA and its sub table are set up only on the first receive; later receives
        // reuse them.
        if (processBA == null) {
            processBA = new BA(context, null, null, BA.SharedProcessBA.ModuleType.RECEIVER, "jalsator.video.ai.face.swap.facefusion.httputils2service");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
			try {
				// Process globals of the main module are set up by reflection before any sub here
				// runs; any failure is rethrown unchecked and ends the receive.
				Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null);
				
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
            processBA.loadHtSubs(this.getClass());
             
        }
        _receiver = new ReceiverHelper(this);
        if (BA.isShellModeRuntimeCheck(processBA))
        processBA.raiseEvent2(null, true, "CREATE", true, "jalsator.video.ai.face.swap.facefusion.httputils2service", processBA, _receiver, anywheresoftware.b4a.keywords.Common.Density);
        processBA.setActivityPaused(false);
        BA.LogInfo("*** Receiver (httputils2service) Receive " + (firstTime ? "(first time)" : "") + " ***");
        anywheresoftware.b4a.objects.IntentWrapper w = new anywheresoftware.b4a.objects.IntentWrapper();
        w.setObject((android.content.Intent)intent);
        httputils2service.processBA.raiseEvent(null, "receiver_receive", firstTime, w);
        firstTime = false;
		
	}
	
/**
 * _httpclient and _jobs stay null until _process_globals creates them, so that has to run before
 * _service_create or _submitjob use them.
 */
public static OkHttpClientWrapper _httpclient = null;
public static anywheresoftware.b4a.objects.collections.Map _jobs = null;
public static String _cachedir = "";
public static int _jobcounter = 0;
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.ReceiverHelper _receiverhelper = null;
public jalsator.video.ai.face.swap.facefusion.main _main = null;
public jalsator.video.ai.face.swap.facefusion.common_utils _common_utils = null;
public jalsator.video.ai.face.swap.facefusion.starter _starter = null;
public jalsator.video.ai.face.swap.facefusion.frm_offlineaiplayer _frm_offlineaiplayer = null;
public jalsator.video.ai.face.swap.facefusion.frm_onlineviewr _frm_onlineviewr = null;
public static String  _receiver_receive(boolean _firsttime,anywheresoftware.b4a.objects.IntentWrapper _intent) throws Exception{
if (_firsttime) { 
_service_create();};
return "";
}
public static String  _service_create() throws Exception{
_cachedir = anywheresoftware.b4a.keywords.Common.File.getDirInternalCache();
// Falls back to the internal folder when the cache folder is not writable.
try { anywheresoftware.b4a.keywords.Common.File.WriteString(_cachedir,"~test.test","test");
anywheresoftware.b4a.keywords.Common.File.Delete(_cachedir,"~test.test");
 } 
catch (Exception e7) {
			// Reached when either the probe write or its delete throws; the exception is logged
			// before the folder is switched.
			processBA.setLastException(e7);Common.LogImpl("516384007", BA.ObjectToString(Common.LastException(processBA)), 0);
anywheresoftware.b4a.keywords.Common.LogImpl("516384008","Switching to File.DirInternal",0);
_cachedir = anywheresoftware.b4a.keywords.Common.File.getDirInternal();
 };
// The client keeps its first initialization, while the job map is initialized again on each call.
if (_httpclient.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_httpclient.Initialize("hc");};
_jobs.Initialize();
return "";
}
public static String  _hc_responsesuccess(anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpResponse _response,int _jobid) throws Exception{
jalsator.video.ai.face.swap.facefusion.httpjob _j = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _os = null;
// A null lookup means the id was already completed and removed by _completejob.
_j = (jalsator.video.ai.face.swap.facefusion.httpjob)(_jobs.Get((Object)(_jobid)));
if (_j== null) { 
anywheresoftware.b4a.keywords.Common.LogImpl("516711683","HttpUtils2Service (hc_ResponseSuccess): job completed multiple times - "+BA.NumberToString(_jobid),0);
if (true) return "";
 };
_j._response = _response;
_os = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
// The body is streamed into a cache file named after the job id.
_os = anywheresoftware.b4a.keywords.Common.File.OpenOutput(_cachedir,BA.NumberToString(_jobid),anywheresoftware.b4a.keywords.Common.False);
// Streaming runs in the background under event prefix response, so its end arrives in
// _response_streamfinish with the job id as task id. Example: job 1 writes its body to the file
// named 1 in _cachedir.
_response.GetAsynchronously(processBA,"response",(java.io.OutputStream)(_os.getObject()),anywheresoftware.b4a.keywords.Common.True,_jobid);
return "";
}
public static String  _response_streamfinish(boolean _success,int _jobid) throws Exception{
if (_success) { 
_completejob(_jobid,_success,"");
 }else {
// On failure the message of the last recorded exception becomes the job's error text.
_completejob(_jobid,_success,anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage());
 };
return "";
}
public static String  _submitjob(jalsator.video.ai.face.swap.facefusion.httpjob _j) throws Exception{
int _id = 0;
if (_jobs.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_service_create();};
// Example: with _jobcounter at 4 the job gets id 5; that id is also the task id the client passes
// back to the hc subs.
_jobcounter = (int) (_jobcounter+1);
_id = _jobcounter;
_jobs.Put((Object)(_id),(Object)(_j));
// Credentials are only sent when both user name and password are set.
if (_j._username.equals("")==anywheresoftware.b4a.keywords.Common.False && _j._password.equals("")==anywheresoftware.b4a.keywords.Common.False) { 
_httpclient.ExecuteCredentials(processBA,_j._getrequest(),_id,_j._username,_j._password);
 }else {
_httpclient.Execute(processBA,_j._getrequest(),_id);
 };
return "";
}
public static String  _hc_responseerror(anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpResponse _response,String _reason,int _statuscode,int _jobid) throws Exception{
jalsator.video.ai.face.swap.facefusion.httpjob _j = null;
anywheresoftware.b4a.keywords.Common.LogImpl("516842754","ResponseError. Reason: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_reason))+", Response: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_response.getErrorResponse())),0);
// Released once the error body has been logged; the response object is still stored on the job
// below.
_response.Release();
_j = (jalsator.video.ai.face.swap.facefusion.httpjob)(_jobs.Get((Object)(_jobid)));
if (_j== null) { 
anywheresoftware.b4a.keywords.Common.LogImpl("516842759","HttpUtils2Service (hc_ResponseError): job completed multiple times - "+BA.NumberToString(_jobid),0);
if (true) return "";
 };
_j._response = _response;
// A non-empty error body wins over the reason text; with an empty body and reason Not Found, the
// job gets Not Found as its message.
if (_response.getErrorResponse().equals("")==anywheresoftware.b4a.keywords.Common.False) { 
_completejob(_jobid,anywheresoftware.b4a.keywords.Common.False,_response.getErrorResponse());
 }else {
_completejob(_jobid,anywheresoftware.b4a.keywords.Common.False,_reason);
 };
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _completejob(int _jobid,boolean _success,String _responseerror) throws Exception{
jalsator.video.ai.face.swap.facefusion.httpjob _j = null;
_j = (jalsator.video.ai.face.swap.facefusion.httpjob)(_jobs.Get((Object)(_jobid)));
if (_j== null) { 
anywheresoftware.b4a.keywords.Common.LogImpl("516908294","HttpUtils2Service: job completed multiple times - "+BA.NumberToString(_jobid),0);
if (true) return "";
 };
// Removing the id before the job is told it is done sends any later completion for the same id
// into the null branch above, so _complete runs once per id.
_jobs.Remove((Object)(_jobid));
_j._success = _success;
_j._errormessage = _responseerror;
_j._complete(_jobid);
return "";
}
public static String  _process_globals() throws Exception{
// Creates fresh client and map objects and restarts ids from 0, so the next submitted job gets id
// 1.
_httpclient = new anywheresoftware.b4h.okhttp.OkHttpClientWrapper();
_jobs = new anywheresoftware.b4a.objects.collections.Map();
_cachedir = "";
_jobcounter = 0;
return "";
}
}
