/*
 * Loads UI strings for one language from a SQLite table named data and translates texts through
 * them. _initialize opens the database, takes the device language, falls back to en when the table
 * has no rows for it, and fills the lowercase-keyed map through _loadstrings. _translate,
 * _translatelist, _translateformat and _settexts all read that map, and _setlocale swaps the
 * language and refills it.
 */
package jalsator.video.ai.face.swap.facefusion;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class localizator extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by every instance: the first instance to initialize loads the sub table and later
     * instances reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "jalsator.video.ai.face.swap.facefusion.localizator");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Either branch runs _class_globals, so the SQL object and the map exist before
        // _initialize uses them.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", localizator.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.sql.SQL _database = null;
public String _locale = "";
public anywheresoftware.b4a.objects.collections.Map _strings = null;
public jalsator.video.ai.face.swap.facefusion.main _main = null;
public jalsator.video.ai.face.swap.facefusion.common_utils _common_utils = null;
public jalsator.video.ai.face.swap.facefusion.starter _starter = null;
public jalsator.video.ai.face.swap.facefusion.frm_offlineaiplayer _frm_offlineaiplayer = null;
public jalsator.video.ai.face.swap.facefusion.frm_onlineviewr _frm_onlineviewr = null;
public jalsator.video.ai.face.swap.facefusion.httputils2service _httputils2service = null;
public String  _class_globals() throws Exception{
_database = new anywheresoftware.b4a.sql.SQL();
_locale = "";
_strings = new anywheresoftware.b4a.objects.collections.Map();
return "";
}
public String  _getdevicelanguage() throws Exception{
anywheresoftware.b4j.object.JavaObject _device = null;
_device = new anywheresoftware.b4j.object.JavaObject();
// Example: on a device set to German, Locale.getDefault().getLanguage() gives de.
_device = (anywheresoftware.b4j.object.JavaObject) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _device.InitializeStatic("java.util.Locale").RunMethod("getDefault",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
if (true) return BA.ObjectToString(_device.RunMethod("getLanguage",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
return "";
}
public String  _getlocale() throws Exception{
if (true) return _locale;
return "";
}
public String  _initialize(BA _ba,String _localestringdbdir,String _localestringdbfile) throws Exception{
innerInitialize(_ba);
// Assets are read-only, so the database is copied to the internal folder first.
if ((_localestringdbdir).equals(anywheresoftware.b4a.keywords.Common.File.getDirAssets())) { 
_localestringdbdir = anywheresoftware.b4a.keywords.Common.File.getDirInternal();
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_localestringdbfile,_localestringdbdir,"localstrings.db");
 };
// From here the database is always opened as localstrings.db in the resolved folder, whatever file
// name was passed in.
_localestringdbfile = "localstrings.db";
_database.Initialize(_localestringdbdir,_localestringdbfile,anywheresoftware.b4a.keywords.Common.False);
_strings.Initialize();
_locale = _getdevicelanguage();
// The count comes back as text, so it is compared with the string 0; a language with no rows in
// data switches to en.
if ((_database.ExecQuerySingleResult2("SELECT count(*) FROM data WHERE lang = ?",new String[]{_locale})).equals(BA.NumberToString(0))) { 
anywheresoftware.b4a.keywords.Common.LogImpl("512320790","Locale not found: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_locale))+". Switching to 'en'.",0);
_locale = "en";
 };
anywheresoftware.b4a.keywords.Common.LogImpl("512320793","Device locale: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_locale)),0);
_loadstrings();
return "";
}
public String  _loadstrings() throws Exception{
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _rs = null;
// Cleared first so a locale change leaves no keys from the previous language.
_strings.Clear();
_rs = new anywheresoftware.b4a.sql.SQL.ResultSetWrapper();
_rs = (anywheresoftware.b4a.sql.SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.ResultSetWrapper(), _database.ExecQuery2("SELECT key, value FROM data WHERE lang = ?",new String[]{_locale}));
while (_rs.NextRow()) {
// Keys are stored lowercased, as _translate looks them up.
_strings.Put((Object)(_rs.GetString2((int) (0)).toLowerCase()),(Object)(_rs.GetString2((int) (1))));
 }
;
_rs.Close();
anywheresoftware.b4a.keywords.Common.LogImpl("512451847","Found "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_strings.getSize()))+" strings.",0);
return "";
}
public String  _settexts(anywheresoftware.b4a.objects.PanelWrapper _parent) throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _v = null;
anywheresoftware.b4a.BA.IterableList _views = null;
int _i = 0;
anywheresoftware.b4a.objects.LabelWrapper _label = null;
anywheresoftware.b4a.objects.EditTextWrapper _edittext = null;
_v = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
// The recursive list also covers views inside nested panels.
_views = _parent.GetAllViewsRecursive();
// Texts and hints of up to two characters are left untranslated.
{
final int step3 = 1;
final int limit3 = (int) (_views.getSize()-1);
for (_i = (int) (0) ; (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3))) {
_v.setObject((android.view.View)(_views.Get(_i)));
// EditText and Button are TextView subclasses, so an EditText gets its text translated here and
// its hint below. Example: a label reading OK keeps it, one reading Save is looked up as save.
if (_v.getObjectOrNull() instanceof android.widget.TextView) { 
_label = new anywheresoftware.b4a.objects.LabelWrapper();
_label.setObject((android.widget.TextView)(_v.getObject()));
if (_label.getText().length()>2) { 
_label.setText(BA.ObjectToCharSequence(_translate(_label.getText())));
 };
 };
if (_v.getObjectOrNull() instanceof android.widget.EditText) { 
_edittext = new anywheresoftware.b4a.objects.EditTextWrapper();
_edittext.setObject((android.widget.EditText)(_v.getObject()));
if (_edittext.getHint().length()>2) { 
_edittext.setHint(_translate(_edittext.getHint()));
 };
 };
 }
};
return "";
}
public anywheresoftware.b4a.objects.collections.List  _translatelist(anywheresoftware.b4a.objects.collections.List _stringslist) throws Exception{
anywheresoftware.b4a.objects.collections.List _translatedlist = null;
int _i = 0;
_translatedlist = new anywheresoftware.b4a.objects.collections.List();
// The result keeps the input order and size, each item passing through ObjectToString first; an
// empty list gives an empty list.
_translatedlist.Initialize();
{
final int step2 = 1;
final int limit2 = (int) (_stringslist.getSize()-1);
for (_i = (int) (0) ; (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2))) {
_translatedlist.Add((Object)(_translate(BA.ObjectToString(_stringslist.Get(_i)))));
 }
};
if (true) return _translatedlist;
return null;
}
public String  _translate(String _str) throws Exception{
// Unknown keys fall back to the "en" entry, then to the text itself.
if (true) return BA.ObjectToString(_strings.GetDefault((Object)(_str.toLowerCase()),_strings.GetDefault((Object)("en"),(Object)(_str))));
return "";
}
public String  _translateformat(String _str,anywheresoftware.b4a.objects.collections.List _args) throws Exception{
int _i = 0;
// Translation comes first, so placeholders are replaced in the translated text. Example: args 3
// and 5 turn Found {1} of {2} into Found 3 of 5; an empty list leaves the translated text as it
// is.
_str = _translate(_str);
// Placeholders are numbered from {1}.
{
final int step2 = 1;
final int limit2 = (int) (_args.getSize()-1);
for (_i = (int) (0) ; (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2))) {
_str = _str.replace("{"+BA.NumberToString((_i+1))+"}",BA.ObjectToString(_args.Get(_i)));
 }
};
if (true) return _str;
return "";
}
public String  _setlocale(String _newlocale) throws Exception{
// The new locale is not checked against the table; with no rows for it the map ends empty and
// _translate returns each text unchanged.
_locale = _newlocale;
_loadstrings();
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Only records the sender; no sub is dispatched through this method, so every name reports
// SubNotFound.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
