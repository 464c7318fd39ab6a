/*
 * Saves a file into the device's public media folders, opens or shares a file through an intent,
 * lists a folder's .mp4 entries sorted by name or date, formats byte counts and maps file
 * extensions to MIME types. _initialize must run first, because it builds the BA context that
 * every resumable sub is resumed with. The three asynchronous operations are BA.ResumableSub state
 * machines: resume runs until a WaitFor, returns, and is called again with that event's result.
 * getMimeType picks both the gallery collection and the intent type, and getFieldValue supplies
 * folder names by reading this class's public static constants.
 */
package jalsator.video.ai.face.swap.facefusion;

import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ContentResolverWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;

import java.io.File;
import java.lang.reflect.Method;
import java.util.HashMap;

public class fileutils
        extends B4AClass.ImplB4AClass
        implements BA.SubDelegator {

    /**
     * Sub-name-to-method table, static so it is shared by every instance. The first instance to
     * initialize loads it, and later instances pass the cached table into their BA.
     */
    private static HashMap<String, Method> htSubs;

    private void innerInitialize(BA ba) throws Exception {
        // Only the first call on an instance creates the BA. The class-globals step below sits
        // outside this check, so calling _initialize again on the same instance reruns
        // _class_globals and resets javaObject.
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "jalsator.video.ai.face.swap.facefusion.fileutils");
            if (htSubs == null) {
                this.ba.loadHtSubs(this.getClass());
                htSubs = this.ba.htSubs;
            }
        }
        // In shell mode the globals method is called by reflection. Otherwise it is raised through
        // the BA event path under the name class_globals.
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", fileutils.class).invoke(this, (Object) null);
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    /**
     * Runs the first part of the sub on the caller's thread and returns at the first WaitFor. The
     * end is reported only by AddToGallery_Complete, called on _sourceobj with no arguments, so
     * the caller cannot tell success from failure. The source file is _filename inside _folder.
     */
    public void addFileToGallery(Object _sourceobj, String _folder, String _filename) throws Exception {
        new ResumableSub_AddFileToGallery(this, _sourceobj, _folder, _filename).resume(this.ba, null);
    }

    /**
     * Keeps every local in a field, because resume returns at each WaitFor and the values must
     * survive until the next call.
     */
    public static class ResumableSub_AddFileToGallery
            extends BA.ResumableSub {

        public ResumableSub_AddFileToGallery(jalsator.video.ai.face.swap.facefusion.fileutils parent,
                                             Object _sourceobj, String _folder, String _filename) {
            this.parent = parent;
            this._sourceobj = _sourceobj;
            this._folder = _folder;
            this._filename = _filename;
        }
        jalsator.video.ai.face.swap.facefusion.fileutils parent;
        Object _sourceobj;
        String _folder;
        String _filename;
        Phone _p = null;
        JavaObject _ctxt = null;
        ContentResolverWrapper _cr = null;
        ContentResolverWrapper.ContentValuesWrapper _values = null;
        String _mimetype = "";
        JavaObject _mediastore = null;
        ContentResolverWrapper.UriWrapper _external_content_uri = null;
        JavaObject _imageuri = null;
        /**
         * Shared by both API branches. Case 31 closes it if an exception leaves it open.
         */
        anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
        boolean _success = false;
        String _filepath = "";
        JavaObject _mediascannerconnection = null;
        Object _interface = null;
        String _methodname = "";
        Object[] _args = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            // An exception inside the switch is caught below. When catchState is nonzero, state
            // jumps to that value and this loop runs again from there.
            while (true) {
                try {

                    while (true) {
                        switch (state) {
                            case -1:
                                return;

                            case 0:
                                this.state = 1;
                                // From here to the end of the sub, any exception lands in case 31,
                                // so the caller still gets AddToGallery_Complete after a failure.
                                this.catchState = 31;
                                this.state = 3;
                                if (true) break;

                            case 3:
                                this.state = 4;
                                this.catchState = 31;
                                _p = new Phone();
                                _ctxt = new JavaObject();
                                _ctxt.InitializeContext(ba);
                                if (true) break;

                            case 4:
                                //if
                                this.state = 29;
                                // Build.VERSION_CODES.Q is API 29. From that level on, the file
                                // goes in through a MediaStore insert. Below it, the file is
                                // written straight to a path under external storage and then
                                // scanned.
                                if (_p.getSdkVersion() >= Build.VERSION_CODES.Q) {
                                    this.state = 6;
                                } else {
                                    this.state = 18;
                                }
                                if (true) break;

                            case 6:
                                this.state = 7;
                                _cr = new ContentResolverWrapper();
                                _cr.Initialize("cr");
                                _values = new ContentResolverWrapper.ContentValuesWrapper();
                                _values.Initialize();
                                _mimetype = "";
                                // The type comes only from the file name's extension, through
                                // getMimeType, never from the file's content.
                                _mimetype = parent.getMimeType(_filename);
                                _values.PutString(MediaStore.MediaColumns.DISPLAY_NAME, _filename);
                                _values.PutString(MediaStore.MediaColumns.MIME_TYPE, _mimetype);
                                _mediastore = new JavaObject();
                                if (true) break;

                            case 7:
                                //if
                                this.state = 16;
                                if (_mimetype.toLowerCase().contains("image/")) {
                                    this.state = 9;
                                } else if (_mimetype.toLowerCase().contains("video/")) {
                                    this.state = 11;
                                } else if (_mimetype.toLowerCase().contains("audio/")) {
                                    this.state = 13;
                                } else {
                                    this.state = 15;
                                }
                                if (true) break;

                            case 9:
                                this.state = 16;
                                _mediastore.InitializeStatic("android.provider.MediaStore.Images$Media");
                                // On API 29+ the target folder is built from
                                // _starter._folder_save; the _folder argument is only the
                                // source directory read in the copy below. Example: "Pictures" +
                                // "/" + _folder_save.
                                _values.PutString(MediaStore.MediaColumns.RELATIVE_PATH, (parent.getFieldValue("DIRECTORY_PICTURES") + parent.getFieldValue("separator") + (parent._starter._folder_save)));
                                if (true) break;

                            case 11:
                                this.state = 16;
                                _mediastore.InitializeStatic("android.provider.MediaStore.Video$Media");
                                _values.PutString(MediaStore.MediaColumns.RELATIVE_PATH, (parent.getFieldValue("DIRECTORY_MOVIES") + parent.getFieldValue("separator") + (parent._starter._folder_save)));
                                if (true) break;

                            case 13:
                                this.state = 16;
                                _mediastore.InitializeStatic("android.provider.MediaStore.Audio$Media");
                                _values.PutString(MediaStore.MediaColumns.RELATIVE_PATH, (parent.getFieldValue("DIRECTORY_MUSIC") + parent.getFieldValue("separator") + (parent._starter._folder_save)));
                                if (true) break;

                            case 15:
                                this.state = 16;
                                _mediastore.InitializeStatic("android.provider.MediaStore.Downloads");
                                _values.PutString(MediaStore.MediaColumns.RELATIVE_PATH, (parent.getFieldValue("DIRECTORY_DOWNLOADS") + parent.getFieldValue("separator") + (parent._starter._folder_save)));
                                if (true) break;

                            case 16:
                                this.state = 29;
                                _external_content_uri = new ContentResolverWrapper.UriWrapper();
                                // Takes EXTERNAL_CONTENT_URI from whichever MediaStore class the
                                // previous case set up, so one path serves all four collections.
                                _external_content_uri = (ContentResolverWrapper.UriWrapper) AbsObjectWrapper.ConvertToWrapper(new ContentResolverWrapper.UriWrapper(), _mediastore.GetField("EXTERNAL_CONTENT_URI"));
                                // Removes any row in that collection whose display name equals
                                // _filename before inserting. Saving the same name twice therefore
                                // leaves only the newest entry.
                                _cr.Delete(_external_content_uri.getObject(), "_display_name = ?", new String[]{_filename});
                                _imageuri = new JavaObject();
                                // Insert returns the URI of the new, still empty item. The copy
                                // below writes the file's bytes into it.
                                _imageuri = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _cr.Insert(_external_content_uri, _values.getObject()).getObject());
                                _out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
                                // Opens the output stream through the context's ContentResolver,
                                // using the raw Uri of the inserted item.
                                _out = (anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper(),
                                        _ctxt.RunMethodJO("getContentResolver", (Object[]) Common.Null).RunMethod("openOutputStream", new Object[]{_imageuri.getObject()}));
                                // Copy2Async reads _folder/_filename on a background task. The sub
                                // suspends until its complete event arrives.
                                Common.WaitFor("complete", ba, this, anywheresoftware.b4a.objects.streams.File.Copy2Async(ba,
                                        anywheresoftware.b4a.objects.streams.File.OpenInput(_folder, _filename).getObject(), _out.getObject()));
                                // This state is set after WaitFor and before return, so the next
                                // resume, which carries the copy result, continues in case 33.
                                this.state = 33;
                                return;

                            // Below API 29 the type is worked out again, because the MediaStore
                            // branch that set it did not run.
                            case 18:
                                this.state = 19;
                                _mimetype = "";
                                _mimetype = parent.getMimeType(_filename);
                                if (true) break;

                            case 19:
                                //if
                                this.state = 28;
                                if (_mimetype.toLowerCase().contains("image/")) {
                                    this.state = 21;
                                } else if (_mimetype.toLowerCase().contains("video/")) {
                                    this.state = 23;
                                } else if (_mimetype.toLowerCase().contains("audio/")) {
                                    this.state = 25;
                                } else {
                                    this.state = 27;
                                }
                                if (true) break;

                            case 21:
                                this.state = 28;
                                _out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
                                // Writes to, for example, DIRECTORY_PICTURES + "/" + _filename
                                // under the external root, overwriting any file of that name
                                // because append is false. Unlike the API 29+ path, no
                                // _folder_save subfolder is added.
                                _out = anywheresoftware.b4a.objects.streams.File.OpenOutput(anywheresoftware.b4a.objects.streams.File.getDirRootExternal(), (parent.getFieldValue("DIRECTORY_PICTURES") + "/" + _filename), false);
                                // The same full path is kept so the media scanner can be pointed
                                // at the new file.
                                _filepath = anywheresoftware.b4a.objects.streams.File.Combine(anywheresoftware.b4a.objects.streams.File.getDirRootExternal(), (parent.getFieldValue("DIRECTORY_PICTURES") + "/" + _filename));
                                if (true) break;

                            case 23:
                                this.state = 28;
                                _out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
                                _out = anywheresoftware.b4a.objects.streams.File.OpenOutput(anywheresoftware.b4a.objects.streams.File.getDirRootExternal(), (parent.getFieldValue("DIRECTORY_MOVIES") + "/" + _filename), false);
                                _filepath = anywheresoftware.b4a.objects.streams.File.Combine(anywheresoftware.b4a.objects.streams.File.getDirRootExternal(), (parent.getFieldValue("DIRECTORY_MOVIES") + "/" + _filename));
                                if (true) break;

                            case 25:
                                this.state = 28;
                                _out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
                                _out = anywheresoftware.b4a.objects.streams.File.OpenOutput(anywheresoftware.b4a.objects.streams.File.getDirRootExternal(), (parent.getFieldValue("DIRECTORY_MUSIC") + "/" + _filename), false);
                                _filepath = anywheresoftware.b4a.objects.streams.File.Combine(anywheresoftware.b4a.objects.streams.File.getDirRootExternal(), (parent.getFieldValue("DIRECTORY_MUSIC") + "/" + _filename));
                                if (true) break;

                            case 27:
                                this.state = 28;
                                _out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
                                _out = anywheresoftware.b4a.objects.streams.File.OpenOutput(anywheresoftware.b4a.objects.streams.File.getDirRootExternal(), (parent.getFieldValue("DIRECTORY_DOWNLOADS") + "/" + _filename), false);
                                // Has no break and falls into case 28. This matches a break,
                                // because the next state is 28 anyway.
                                _filepath = anywheresoftware.b4a.objects.streams.File.Combine(anywheresoftware.b4a.objects.streams.File.getDirRootExternal(), (parent.getFieldValue("DIRECTORY_DOWNLOADS") + "/" + _filename));

                            case 28:
                                this.state = 29;
                                // Copy2 is synchronous, so this branch copies on the calling
                                // thread before the scan starts.
                                anywheresoftware.b4a.objects.streams.File.Copy2(anywheresoftware.b4a.objects.streams.File.OpenInput(_folder, _filename).getObject(), _out.getObject());
                                _out.Close();
                                _mediascannerconnection = new JavaObject();
                                _mediascannerconnection.InitializeStatic("android.media.MediaScannerConnection");
                                // Builds an OnScanCompletedListener proxy whose callback is raised
                                // as an event with the ScanCompleted prefix. The WaitFor two steps
                                // below waits for that event.
                                _interface = _mediascannerconnection.CreateEventFromUI(ba, "android.media.MediaScannerConnection.OnScanCompletedListener", "ScanCompleted", Common.Null);
                                // Passes one-element path and MIME arrays, so exactly one file is
                                // scanned.
                                _mediascannerconnection.RunMethod("scanFile", new Object[]{_ctxt.getObject(), new String[]{_filepath}, new String[]{_mimetype}, _interface});
                                parent.__c.WaitFor("scancompleted_event", ba, this, null);
                                this.state = 34;
                                return;

                            case 29:
                                this.state = 32;
                                // Reached from both API branches after they finish, and sends the
                                // same no-argument callback either way.
                                parent.__c.CallSubDelayed(ba, _sourceobj, "AddToGallery_Complete");
                                if (true) break;

                            // Reached only through catchState 31. It resets catchState to 0 before
                            // closing an output stream left open and calling back, so an exception
                            // here is rethrown instead of looping, then falls through into case 32.
                            case 31:
                                this.state = 32;
                                this.catchState = 0;
                                if (_out != null && _out.IsInitialized()) _out.Close();
                                parent.__c.CallSubDelayed(ba, _sourceobj, "AddToGallery_Complete");

                            case 32:
                                this.state = -1;
                                this.catchState = 0;
                                if (true) break;

                            case 33:
                                this.state = 29;
                                // The copy's success flag is only logged. The stream is closed and
                                // the callback follows whether it is true or false.
                                _success = (Boolean) result[0];
                                parent.__c.LogImpl("58126498", "Success: " + BA.ObjectToString(_success), 0);
                                // Closing the stream here ends the write to the MediaStore item
                                // that was opened in case 16.
                                _out.Close();
                                parent.__c.LogImpl("58126500", "finito SDK >=29", 0);
                                if (true) break;

                            case 34:
                                this.state = 29;
                                // The event delivers the listener's method name and its argument
                                // array. For onScanCompleted these are the scanned path and the
                                // resulting Uri, which are logged next.
                                _methodname = (String) result[0];
                                _args = (Object[]) result[1];
                                parent.__c.LogImpl("58126526", BA.ObjectToString(_args[0]), 0);
                                parent.__c.LogImpl("58126527", BA.ObjectToString(_args[1]), 0);
                                if (true) break;
                        }
                    }
                } catch (Exception e) {
                    // A catchState of 0 means no handler is active, so the exception leaves resume
                    // and reaches whoever called it.
                    if (catchState == 0)
                        throw e;
                    this.state = catchState;
                    ba.setLastException(e);
                }
            }
        }
    }

    /**
     * Runs from innerInitialize on every _initialize call and gives javaObject a fresh, empty
     * JavaObject.
     */
    public String _class_globals() throws Exception {
        javaObject = new JavaObject();

        return "";
    }

    /**
     * Reads a public static field of this class by name through reflection, e.g.
     * "DIRECTORY_MOVIES" or "separator". Renaming the constants below breaks these lookups
     * at run time, with no compile error.
     */
    public String getFieldValue(String _fieldname) throws Exception {
        // Overwrites the shared javaObject field on every call. Because it wraps this instance,
        // GetField also resolves the static constants declared below.
        javaObject = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), this);
        return BA.ObjectToString(javaObject.GetField(_fieldname));
    }

    /**
     * Has no body. The complete events of the asynchronous file calls are taken by WaitFor inside
     * the resumable subs.
     */
    public void _complete(boolean _success) throws Exception {
    }

    public String _initialize(BA ba) throws Exception {
        innerInitialize(ba);

        return "";
    }

    /**
     * Uses decimal steps of 1000, not 1024. Units stop at TB: 1e15 bytes is divided four times to
     * 1000 and stays in " TB", because the index cannot pass the last unit.
     */
    public String formatFileSize(double _bytes) throws Exception {
        double _size = 0;
        String[] _units = null;
        int _unitindex = 0;

        // Formats the absolute value and puts a minus sign in front. For example, -1500 becomes
        // "-" followed by the result for 1500.
        if (_bytes < 0) {
            return "-" + formatFileSize(-_bytes);
        }

        _size = _bytes;
        _units = new String[]{" b", " KB", " MB", " GB", " TB"};

        // Each pass divides by 1000 and moves up one unit. For 1,500,000: 1500 at index 1, then
        // 1.5 at index 2 (" MB"), then the loop stops because 1.5 < 1000.
        for (_unitindex = 0; _size >= 1000 && _unitindex < _units.length - 1; _unitindex++) {

            _size = _size / 1000;

        }

        // Index 0 means the value is under 1000, and it gets exactly two decimals. For example,
        // 512 becomes "512.00 b".
        if (_unitindex == 0) {
            return Common.NumberFormat2(_size, 1, 2, 2, false) + _units[_unitindex];
        } else {
            // Values that were scaled into KB or larger use different NumberFormat2 fraction
            // arguments.
            return Common.NumberFormat2(_size, 1, 0, 2, false) + _units[_unitindex];
        }
    }

    /**
     * Starts the sub and returns at its first WaitFor. Nothing reports completion. Errors from
     * starting the activity reach the user only through Main's show_error.
     */
    public void openShareFile(boolean _open, String _filename) throws Exception {
        new ResumableSub_OpenShareFile(this, _open, _filename).resume(this.ba, null);
    }

    public static class ResumableSub_OpenShareFile
            extends BA.ResumableSub {

        public ResumableSub_OpenShareFile(jalsator.video.ai.face.swap.facefusion.fileutils parent,
                                          boolean _open, String _filename) {
            this.parent = parent;
            this._open = _open;
            this._filename = _filename;
        }
        jalsator.video.ai.face.swap.facefusion.fileutils parent;
        boolean _open;
        String _filename;
        boolean _success = false;
        IntentWrapper _in = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {

                    while (true) {
                        switch (state) {
                            case -1:
                                return;

                            case 0:
                                this.state = 1;
                                // First copies _filename from the internal directory into the file
                                // provider's shared path under the same name. Both view and share
                                // read it from there.
                                Common.WaitFor("complete", ba, this, anywheresoftware.b4a.objects.streams.File.CopyAsync(ba, anywheresoftware.b4a.objects.streams.File.getDirInternal(),
                                        _filename, parent._starter._fileprovider._sharedpath, _filename));
                                // Set after WaitFor so that the resume carrying the copy result
                                // runs case 27 and then goes to case 1.
                                this.state = 27;
                                return;

                            case 1:
                                //if
                                this.state = 26;
                                // _open true builds an ACTION_VIEW intent for reading the file.
                                // False builds an ACTION_SEND intent for sharing it.
                                if (_open) {
                                    this.state = 3;
                                } else {
                                    this.state = 15;
                                }
                                if (true) break;

                            case 3:
                                this.state = 4;
                                _in = new IntentWrapper();
                                // The data string is left empty here. The next call sets the file
                                // data through the file provider helper.
                                _in.Initialize(_in.ACTION_VIEW, "");
                                parent._starter._fileprovider._setintentfiledata(_in, _filename);
                                _in.SetType(parent.getMimeType(_filename));
                                if (true) break;

                            case 4:
                                //try
                                this.state = 13;
                                // catchState 8 covers only StartActivity. Anything that throws
                                // while the intent is being built is not caught here.
                                this.catchState = 8;
                                this.state = 6;
                                if (true) break;

                            case 6:
                                this.state = 13;
                                this.catchState = 8;
                                // If StartActivity throws, for example when no installed app
                                // accepts the intent, control moves to case 8.
                                parent.__c.StartActivity(ba, _in.getObject());
                                if (true) break;

                            case 8:
                                this.state = 9;
                                // Clearing catchState inside the handler means an exception thrown
                                // while reporting the error propagates instead of looping back
                                // into this handler.
                                this.catchState = 0;
                                if (true) break;

                            case 9:
                                //if
                                this.state = 12;
                                // Posts the error only while Main is not paused. If Main is
                                // paused, the failure is dropped silently.
                                if (parent.__c.IsPaused(ba, parent._main.getObject()) == false) {
                                    this.state = 11;
                                }
                                if (true) break;

                            case 11:
                                this.state = 12;
                                // Has no break, so it falls into case 12, whose next state is the
                                // same.
                                parent.__c.CallSubDelayed2(ba, parent._main.getObject(), "show_error", "Error when open file!" + "\n" + "Please install a suitable reader to view it!");

                            case 12:
                                this.state = 13;
                                if (true) break;

                            case 13:
                                this.state = 26;
                                this.catchState = 0;
                                if (true) break;

                            case 15:
                                this.state = 16;
                                _in = new IntentWrapper();
                                _in.Initialize(_in.ACTION_SEND, "");
                                _in.SetType(parent.getMimeType(_filename));
                                // The shared file is passed as an EXTRA_STREAM URI taken from the
                                // file provider, not as a file path.
                                _in.PutExtra("android.intent.extra.STREAM", parent._starter._fileprovider._getfileuri(_filename));
                                // setFlags replaces all existing flags with the read grant, which
                                // lets the receiving app open the provider URI.
                                _in.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                if (true) break;

                            case 16:
                                //try
                                this.state = 25;
                                this.catchState = 20;
                                this.state = 18;
                                if (true) break;

                            case 18:
                                this.state = 25;
                                this.catchState = 20;
                                parent.__c.StartActivity(ba, _in.getObject());
                                if (true) break;

                            case 20:
                                this.state = 21;
                                this.catchState = 0;
                                if (true) break;

                            case 21:
                                //if
                                this.state = 24;
                                if (parent.__c.IsPaused(ba, parent._main.getObject()) == false) {
                                    this.state = 23;
                                }
                                if (true) break;

                            case 23:
                                this.state = 24;
                                parent.__c.CallSubDelayed2(ba, parent._main.getObject(), "show_error", "Error when share file!" + "\n" + "Please install a suitable app to share it!");

                            case 24:
                                this.state = 25;
                                if (true) break;

                            case 25:
                                this.state = 26;
                                this.catchState = 0;
                                if (true) break;

                            case 26:
                                this.state = -1;
                                if (true) break;

                            case 27:
                                this.state = 1;
                                // The copy result is only logged. The view or share intent is
                                // still built and started when the copy reported false.
                                _success = (Boolean) result[0];
                                parent.__c.LogImpl("57995396", "Success: " + BA.ObjectToString(_success), 0);
                                if (true) break;
                        }
                    }
                } catch (Exception e) {
                    if (catchState == 0)
                        throw e;
                    this.state = catchState;
                    ba.setLastException(e);
                }
            }
        }
    }

    /**
     * Holds one entry of a folder listing: its name, its last-modified value, whether it is a
     * directory, and, for directories, how many entries the directory holds.
     */
    public static class _filenameanddate {
        public boolean IsInitialized;
        public String filenamestr;
        /**
         * Holds the long returned by File.LastModified. Date sorting compares this number, so
         * larger values count as newer.
         */
        public long TimeStr;
        public boolean isDirectory;
        /**
         * For a directory, its entry count when its listing succeeds, otherwise 0. Files always
         * keep 0.
         */
        public int numberfilesfolder;

        /**
         * Sets IsInitialized to true and resets every field. A new instance that skips this call
         * keeps Java defaults: false, null, 0.
         */
        public void Initialize() {
            IsInitialized = true;
            filenamestr = "";
            TimeStr = 0L;
            isDirectory = false;
            numberfilesfolder = 0;
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }

    /**
     * The first resume runs until the first WaitFor, so the returned wrapper is still pending. The
     * caller waits for its complete event to receive the result List.
     */
    public Common.ResumableSubWrapper sortFileByDate(String _folder, boolean _sortnametext) throws Exception {
        ResumableSub_SortFileByDate rsub = new ResumableSub_SortFileByDate(this, _folder, _sortnametext);
        rsub.resume(this.ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    public static class ResumableSub_SortFileByDate
            extends BA.ResumableSub {

        public ResumableSub_SortFileByDate(jalsator.video.ai.face.swap.facefusion.fileutils parent,
                                           String _folder, boolean _sortnametext) {
            this.parent = parent;
            this._folder = _folder;
            this._sortnametext = _sortnametext;
        }
        jalsator.video.ai.face.swap.facefusion.fileutils parent;
        String _folder;
        boolean _sortnametext;
        List _lstfiles = null;
        boolean _success = false;
        List _files = null;
        List _sortedfilebynameanddate = null;
        int _i = 0;
        int step7;
        int limit7;
        _filenameanddate _fstatus = null;
        List _files22 = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            // This sub has no try or catchState handling, so an exception from any file call
            // propagates out of resume.
            while (true) {
                switch (state) {
                    case -1:
                        parent.__c.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        this.state = 1;
                        // This empty list is replaced in case 25 by the List that the listing
                        // returns.
                        _lstfiles = new List();
                        _lstfiles.Initialize();
                        parent.__c.WaitFor("complete", ba, this, anywheresoftware.b4a.objects.streams.File.ListFilesAsync(ba, _folder));
                        this.state = 25;
                        return;
                    case 1:
                        //if
                        this.state = 24;
                        // A listing that failed is expected to be uninitialized. In that case the
                        // sub returns it unchanged (case 23) instead of a list of _filenameanddate
                        // records.
                        if (_lstfiles.IsInitialized()) {
                            this.state = 3;
                        } else {
                            this.state = 23;
                        }
                        break;
                    case 3:
                        this.state = 4;
                        _sortedfilebynameanddate = new List();
                        _sortedfilebynameanddate.Initialize();
                        break;
                    case 4:
                        //for
                        this.state = 16;
                        step7 = 1;
                        // The limit is size minus 1, so an empty folder gives -1. The test in case
                        // 26 fails at once, and an empty sorted list is returned.
                        limit7 = _lstfiles.getSize() - 1;
                        _i = 0;
                        state = 26;
                        break;
                    case 6:
                        this.state = 7;
                        _fstatus = new _filenameanddate();
                        _fstatus.filenamestr = BA.ObjectToString(_lstfiles.Get(_i));
                        // Names are relative to _folder, so the modified time and the directory
                        // test both use _folder plus the listed name.
                        _fstatus.TimeStr = anywheresoftware.b4a.objects.streams.File.LastModified(_folder, _fstatus.filenamestr);
                        _fstatus.isDirectory = anywheresoftware.b4a.objects.streams.File.IsDirectory(_folder, BA.ObjectToString(_lstfiles.Get(_i)));
                        break;
                    case 7:
                        //if
                        this.state = 12;
                        if (_fstatus.isDirectory) {
                            this.state = 9;
                        } else {
                            this.state = 11;
                        }
                        break;
                    case 9:
                        this.state = 12;
                        // Suspends once for each directory to list its contents. Case 28 stores
                        // the count, then the loop continues at case 12.
                        parent.__c.WaitFor("complete", ba, this, anywheresoftware.b4a.objects.streams.File.ListFilesAsync(ba, _folder + "/" + BA.ObjectToString(_lstfiles.Get(_i))));
                        this.state = 28;
                        return;
                    case 11:
                        this.state = 12;
                        _fstatus.numberfilesfolder = 0;
                        break;
                    case 12:
                        //if
                        this.state = 15;
                        // The filter ignores case: "Clip.MP4" is kept. Every other entry is
                        // dropped, including directories whose contents were already counted,
                        // unless the directory's name itself ends in .mp4.
                        if (_fstatus.filenamestr.toLowerCase().endsWith(".mp4")) {
                            this.state = 14;
                        }
                        break;
                    case 14:
                        this.state = 15;
                        _sortedfilebynameanddate.Add(_fstatus);
                        break;
                    case 15:
                        this.state = 27;
                        break;
                    case 16:
                        this.state = 21;
                        if (_sortnametext) {
                            this.state = 18;
                        } else {
                            this.state = 20;
                        }
                        break;
                    case 18:
                        this.state = 21;
                        // Sorts by filenamestr in ascending order.
                        _sortedfilebynameanddate.SortType("filenamestr", true);
                        break;
                    case 20:
                        this.state = 21;
                        // Sorts by TimeStr in descending order, so the newest entry comes first.
                        // For example, 2000 is placed before 1000.
                        _sortedfilebynameanddate.SortType("TimeStr", false);
                        break;
                    case 21:
                        this.state = 24;
                        parent.__c.ReturnFromResumableSub(this, _sortedfilebynameanddate);
                        return;
                    case 23:
                        this.state = 24;
                        // Returns the unsorted listing itself, not a list of records, so callers
                        // must check IsInitialized or the element type.
                        parent.__c.ReturnFromResumableSub(this, _lstfiles);
                        return;
                    case 24:
                        this.state = -1;
                        break;
                    case 25:
                        this.state = 1;
                        _success = (Boolean) result[0];
                        _files = (List) result[1];
                        // The listing replaces _lstfiles whatever its success flag says. Case 1
                        // then decides by IsInitialized, not by _success.
                        this._lstfiles = _files;
                        break;
                    case 26:
                        //for
                        this.state = 16;
                        // With step7 fixed at 1, only the first test applies: loop while _i <=
                        // limit7.
                        if ((step7 > 0 && _i <= limit7) || (step7 < 0 && _i >= limit7)) {
                            this.state = 6;
                        }
                        if (true) break;
                    case 27:
                        //for
                        this.state = 26;
                        // Moves to the next entry after case 15, then goes back to the test in
                        // case 26.
                        _i = _i + step7;
                        break;
                    case 28:
                        this.state = 12;
                        _success = (Boolean) result[0];
                        _files22 = (List) result[1];
                        // A failed subfolder listing counts as 0 entries, and its List is not
                        // read.
                        _fstatus.numberfilesfolder = _success ? _files22.getSize() : 0;
                        break;
                }
            }
        }
    }

    public String getMimeType(String _filename) throws Exception {
        if (_filename.toLowerCase().endsWith(".zip")) {
            return "application/zip";
        } else if (_filename.toLowerCase().endsWith(".gif")) {
            return "image/gif";
        } else if (_filename.toLowerCase().endsWith(".doc")) {
            return "application/msword";
        } else if (_filename.toLowerCase().endsWith(".txt")) {
            return "text/plain";
        } else if (_filename.toLowerCase().endsWith(".xps")) {
            return "application/vnd.ms-xpsdocument";
        } else if (_filename.toLowerCase().endsWith(".epub")) {
            return "application/epub+zip";
        } else if (_filename.toLowerCase().endsWith(".mobi")) {
            return "application/x-mobipocket-ebook";
        } else if (_filename.toLowerCase().endsWith(".azw3")) {
            return "application/vnd.amazon.mobi8-ebook";
        } else if (_filename.toLowerCase().endsWith(".docx")) {
            return "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
        } else if (_filename.toLowerCase().endsWith(".pdf")) {
            return "application/pdf";
        } else if (_filename.toLowerCase().endsWith(".jpg") || _filename.toLowerCase().endsWith(".png")
                || _filename.toLowerCase().endsWith(".gif") || _filename.toLowerCase().endsWith(".bmp")) {
            return "image/*";
        } else if (_filename.toLowerCase().endsWith(".mp4") || _filename.toLowerCase().endsWith(".ts")) {
            return "video/*";
        } else if (_filename.toLowerCase().endsWith(".mp3") || _filename.toLowerCase().endsWith(".m4a")) {
            return "audio/*";
        } else {
            return "*/*";
        }
    }

    /**
     * Has no body. The scan result is taken by the WaitFor on scancompleted_event in
     * ResumableSub_AddFileToGallery.
     */
    public void _scancompleted_event(String _path, Object[] _uri) throws Exception {
    }

    /**
     * Copies of the Environment folder names, exposed as public static fields so getFieldValue can
     * read them by name. The shown code reads only PICTURES, MOVIES, MUSIC, DOWNLOADS and
     * separator.
     */
    public static final String DIRECTORY_ALARMS = Environment.DIRECTORY_ALARMS;
    public static final String DIRECTORY_DCIM = Environment.DIRECTORY_DCIM;
    public static final String DIRECTORY_DOCUMENTS = Environment.DIRECTORY_DOCUMENTS;
    public static final String DIRECTORY_DOWNLOADS = Environment.DIRECTORY_DOWNLOADS;
    public static final String DIRECTORY_MOVIES = Environment.DIRECTORY_MOVIES;
    public static final String DIRECTORY_MUSIC = Environment.DIRECTORY_MUSIC;
    public static final String DIRECTORY_NOTIFICATIONS = Environment.DIRECTORY_NOTIFICATIONS;
    public static final String DIRECTORY_PICTURES = Environment.DIRECTORY_PICTURES;
    public static final String DIRECTORY_PODCASTS = Environment.DIRECTORY_PODCASTS;
    public static final String DIRECTORY_RINGTONES = Environment.DIRECTORY_RINGTONES;
    public static final String separator = File.separator;
    public anywheresoftware.b4a.keywords.Common __c = null;
    /**
     * Shared scratch wrapper. Both getFieldValue and _class_globals overwrite it, so no caller
     * should keep a reference to it.
     */
    public JavaObject javaObject = null;
    public jalsator.video.ai.face.swap.facefusion.main _main = null;
    public jalsator.video.ai.face.swap.facefusion.common_utils _common_utils = null;
    /**
     * Read for _folder_save on the API 29+ gallery path and for _fileprovider when sharing. It
     * must be set before those methods run, or they throw NullPointerException.
     */
    public jalsator.video.ai.face.swap.facefusion.starter _starter = null;
    public jalsator.video.ai.face.swap.facefusion.frm_offlineaiplayer _frm_offlineaiplayer = null;
    public jalsator.video.ai.face.swap.facefusion.frm_onlineviewr _frm_onlineviewr = null;
    public jalsator.video.ai.face.swap.facefusion.httputils2service _httputils2service = null;

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }

}
