// Stand-in for B4A's runtime, written from the calls in this project: a receiver module's helper (nothing to do here).
package anywheresoftware.b4a.objects;

import android.content.BroadcastReceiver;

public class ReceiverHelper {
	public ReceiverHelper(BroadcastReceiver receiver) {
	}
}
