// Stand-in for B4A's runtime, written from the calls in this project: the Canvas object's Bitmap type.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.streams.File;

public class CanvasWrapper {
	public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
		public void Initialize(String dir, String fileName) throws IOException {
			try (InputStream in = File.OpenInput(dir, fileName).getObject()) {
				Bitmap b = BitmapFactory.decodeStream(in);
				if (b == null)
					throw new IOException("Cannot decode bitmap: " + fileName);
				setObject(b);
			}
		}
	}
}
