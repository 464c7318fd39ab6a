// Stand-in for B4A's runtime, written from the calls in this project: the Phone object.
package anywheresoftware.b4a.phone;

import android.os.Build;

public class Phone {
	public static int getSdkVersion() {
		return Build.VERSION.SDK_INT;
	}
}
