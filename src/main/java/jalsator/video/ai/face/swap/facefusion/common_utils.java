/*
 * Provides static string helpers for splitting slash-separated paths and for making names usable
 * as file names. _getbasename reuses _getfilename, so both cut at the last "/" in the same way. As
 * a code module it has no instance object, so getObject always throws.
 */
package jalsator.video.ai.face.swap.facefusion;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4j.object.JavaObject;

public class common_utils {
	private static common_utils mostCurrent = new common_utils();
    public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}
public Common __c = null;
public main _main = null;
public starter _starter = null;
public frm_offlineaiplayer _frm_offlineaiplayer = null;
public frm_onlineviewr _frm_onlineviewr = null;
public httputils2service _httputils2service = null;

public static String  _getbasename(anywheresoftware.b4a.BA _ba,String _filenamewithpath) throws Exception{
String _filename = "";
_filename = _getfilename(_ba,_filenamewithpath);
// Cuts at the last dot of the file name alone, so "/a/b/clip.v2.mp4" becomes "clip.v2.mp4" and
// then "clip.v2". A name without a dot gives lastIndexOf -1, and substring(0, -1) throws.
return _filename.substring((int) (0),_filename.lastIndexOf("."));
}
public static String  _getfileextension(anywheresoftware.b4a.BA _ba,String _path) throws Exception{
// Takes everything after the last dot of the whole path, so "a.tar.gz" gives "gz". With no dot, -1
// + 1 is 0 and the whole path comes back.
return _path.substring((int) (_path.lastIndexOf(".")+1));
}
public static String  _getfilename(anywheresoftware.b4a.BA _ba,String _filenamewithpath) throws Exception{
// With no slash, -1 + 1 is 0 and the string is returned whole.
return _filenamewithpath.substring((int) (_filenamewithpath.lastIndexOf("/")+1));
}
public static String  _process_globals() throws Exception{
return "";
}
// Replaces characters that are not allowed in file names with "_".
public static String  _refix_filename(anywheresoftware.b4a.BA _ba,String _name) throws Exception{
JavaObject _matcher = null;
_matcher = new JavaObject();
// The character class holds backslash, slash, colon, asterisk, question mark, double quote, angle
// brackets and pipe. Each match is replaced on its own, so "a:b?.mp4" becomes "a_b_.mp4".
_matcher = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), Regex.Matcher("[\\\\\\\\/:*?\\\"<>|]",_name).getObject());
return BA.ObjectToString(_matcher.RunMethod("replaceAll",new Object[]{(Object)("_")}));
}
}
