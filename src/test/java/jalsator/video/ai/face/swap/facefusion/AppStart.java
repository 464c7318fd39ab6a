/*
 * Runs the whole app once against a local template server, waits for the main UI, prints the view
 * tree with ids and texts, then lays out the window and saves a PNG of it under target.
 */
package jalsator.video.ai.face.swap.facefusion;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import templateserver.TemplateServer;

/** The README's start command: the app under Robolectric on a phone-sized screen, with the stand-in template server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
	@Test
	public void start() throws Exception {
		TemplateServer server = new TemplateServer(new File("stubs/templates"));
		TestSupport.newProcess();
		starter._templatesurl = server.url("templates.json");
		final main activity = Robolectric.buildActivity(main.class).setup().get();
		// Ready once the main UI is bound and _pnl_page holds its first page.
		TestSupport.idleUntil(() -> activity._navigation_bar1 != null && activity._pnl_page.getObject().getChildCount() > 0);
		// Real time for work on other threads, such as image downloads, to finish; the idle that
		// follows runs what that work posted.
		Thread.sleep(500);
		TestSupport.idleUntil(() -> true);
		View root = activity.getWindow().getDecorView();
		print(root, "");
		// Views have no size until laid out, and the bitmap takes the root's measured width and
		// height.
		TestSupport.layOut(root);
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen written to target/screen.png");
		server.stop();
	}

	private static void print(View v, String indent) {
		// Views without an id print only their class; text views also print their text in quotes.
		String name = v.getId() == View.NO_ID ? "" : v.getResources().getResourceEntryName(v.getId());
		String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
		System.out.println(indent + v.getClass().getSimpleName() + (name.isEmpty() ? "" : " " + name) + text);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				print(((ViewGroup) v).getChildAt(i), indent + "  ");
	}
}
