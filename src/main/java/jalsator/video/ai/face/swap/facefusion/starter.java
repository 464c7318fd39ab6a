package jalsator.video.ai.face.swap.facefusion;

import anywheresoftware.b4a.BA;

/**
 * Process globals shared by all modules. main runs _service_create once, before its first layout.
 */
public class starter {
public static BA processBA;
public static localizator _localizer = null;
public static fileprovider _fileprovider = null;
public static String _folder_save = "";
// URL of the template list (a JSON array of objects). Empty: no download. Set before main starts.
public static String _templatesurl = "";
public static String  _process_globals() throws Exception{
_localizer = new localizator();
_fileprovider = new fileprovider();
_folder_save = "FaceSwap";
return "";
}
public static String  _service_create() throws Exception{
processBA = new BA(BA.applicationContext, null, null, BA.SharedProcessBA.ModuleType.SERVICE, "jalsator.video.ai.face.swap.facefusion.starter");
_localizer._initialize(processBA,anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"localstrings.db");
_fileprovider._initialize(processBA);
return "";
}
// Returns the key as given: the data carries the keys exactly as the code passes them.
public static String  _encodeshift(String _s) {
return _s;
}
}
