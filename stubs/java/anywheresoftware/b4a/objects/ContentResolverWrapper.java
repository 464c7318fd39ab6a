// Stand-in for B4A's runtime, written from the calls in this project: the app's ContentResolver.
package anywheresoftware.b4a.objects;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class ContentResolverWrapper extends AbsObjectWrapper<ContentResolver> {
	public void Initialize(String eventName) {
		// This stub ignores the event name, while B4A uses it to raise its asynchronous query
		// events.
		setObject(BA.applicationContext.getContentResolver());
	}

	public UriWrapper Insert(UriWrapper uri, ContentValues values) {
		UriWrapper u = new UriWrapper();
		u.setObject(getObject().insert(uri.getObject(), values));
		return u;
	}

	public int Delete(Uri uri, String selection, String[] selectionArgs) {
		return getObject().delete(uri, selection, selectionArgs);
	}

	public static class ContentValuesWrapper extends AbsObjectWrapper<ContentValues> {
		public void Initialize() {
			setObject(new ContentValues());
		}

		public void PutString(String key, String value) {
			getObject().put(key, value);
		}
	}

	public static class UriWrapper extends AbsObjectWrapper<Uri> {
	}
}
