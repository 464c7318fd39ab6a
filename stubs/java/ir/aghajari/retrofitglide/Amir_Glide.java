// Stand-in for the Amir_Glide B4A library, written from the calls in this project: the chained load calls, handed on to Glide.
package ir.aghajari.retrofitglide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import anywheresoftware.b4a.BA;

/**
 * Wraps Glide: LoadWith gives a Loader whose URL, Apply and Into calls build and start a request;
 * Initializer must run first to set the context.
 */
public class Amir_Glide {
	private Context context;

	public Amir_Glide Initializer(BA ba) {
		context = ba.context;
		return this;
	}

	public Amir_Glide Default() {
		return this;
	}

	public Loader LoadWith() {
		return new Loader(context);
	}

	public Options getRO() {
		return new Options();
	}

	public static class Loader {
		private final Context context;
		private RequestBuilder<Drawable> request;

		Loader(Context context) {
			this.context = context;
		}

		public Loader URL(String url) {
			request = Glide.with(context).load(url);
			return this;
		}

		public Loader Apply(Object options) {
			request = request.apply((BaseRequestOptions<?>) options);
			return this;
		}

		public void Into(ImageView view) {
			request.into(view);
		}
	}

	public static class Options {
		public RequestOptions DiskCacheStrategy(String name) throws Exception {
			return new RequestOptions().diskCacheStrategy((com.bumptech.glide.load.engine.DiskCacheStrategy) com.bumptech.glide.load.engine.DiskCacheStrategy.class.getField(name).get(null));
		}

		public RequestOptions Placeholder(Drawable drawable) {
			return new RequestOptions().placeholder(drawable);
		}
	}
}
