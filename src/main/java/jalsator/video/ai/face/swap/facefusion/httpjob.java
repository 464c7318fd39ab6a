/*
 * Carries one GET request and its outcome between a caller and httputils2service. _initialize
 * resets the fields and records the target, _download queues the job on the service, and the
 * service later calls _complete, which queues JobDone back to the target. The body then sits in
 * the service's cache folder under the task id until _release deletes it.
 */
package jalsator.video.ai.face.swap.facefusion;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * One HTTP request run by httputils2service. When it ends, JobDone(job) is raised on the target.
 */
public class httpjob extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "jalsator.video.ai.face.swap.facefusion.httpjob");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

 @Override
 public Object callSub(String sub, Object sender, Object[] args) throws Exception {
	BA.senderHolder.set(sender);
	return BA.SubDelegator.SubNotFound;
 }
public String _jobname = "";
public boolean _success = false;
public String _username = "";
public String _password = "";
public String _errormessage = "";
public Object _target = null;
public int _taskid = 0;
public OkHttpClientWrapper.OkHttpRequest _req = null;
public OkHttpClientWrapper.OkHttpResponse _response = null;
public String  _class_globals() throws Exception{
_jobname = "";
_success = false;
_username = "";
_password = "";
_errormessage = "";
_target = new Object();
_taskid = 0;
_req = new OkHttpClientWrapper.OkHttpRequest();
_response = new OkHttpClientWrapper.OkHttpResponse();
return "";
}
/**
 * innerInitialize raises class_globals, which resets every field, so name and target must be set
 * after it; initializing a used job again drops its request and result.
 */
public String  _initialize(BA _ba,String _name,Object _targetmodule) throws Exception{
innerInitialize(_ba);
_jobname = _name;
_target = _targetmodule;
return "";
}
public String  _download(String _link) throws Exception{
_req.InitializeGet(_link);
// The submit is queued, not run inline, so the request starts after the current code returns;
// without _initialize first, _req is still null.
Common.CallSubDelayed2(ba,httputils2service.getObject(),"SubmitJob",this);
return "";
}
public OkHttpClientWrapper.OkHttpRequest  _getrequest() throws Exception{
return _req;
}
public String  _complete(int _id) throws Exception{
_taskid = _id;
// main waits on this with Common.WaitFor("jobdone", ...) and gets this job back as result[0].
Common.CallSubDelayed2(ba,_target,"JobDone",this);
return "";
}
// The response body, written by httputils2service to its cache folder under the task id.
public anywheresoftware.b4a.objects.streams.File.InputStreamWrapper  _getinputstream() throws Exception{
return Common.File.OpenInput(httputils2service._cachedir,BA.NumberToString(_taskid));
}
public String  _getstring() throws Exception{
return Common.File.ReadString(httputils2service._cachedir,BA.NumberToString(_taskid));
}
/**
 * Deletes the cached body, so read it before releasing, as LoadTemplates does.
 */
public String  _release() throws Exception{
Common.File.Delete(httputils2service._cachedir,BA.NumberToString(_taskid));
return "";
}
}
