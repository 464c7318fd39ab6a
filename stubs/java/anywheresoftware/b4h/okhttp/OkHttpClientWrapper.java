// Stand-in for B4A's runtime, written from the calls in this project: the HTTP client, over okhttp3.
package anywheresoftware.b4h.okhttp;

import java.io.IOException;
import java.io.OutputStream;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Credentials;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Raises, from the main looper, event_responsesuccess(response, taskId) on a 2xx answer, else event_responseerror(response, reason, statusCode, taskId). */
public class OkHttpClientWrapper {
	private OkHttpClient client;
	private String eventName;

	public void Initialize(String eventName) {
		this.eventName = eventName.toLowerCase(BA.cul);
		client = new OkHttpClient();
	}

	public boolean IsInitialized() {
		return client != null;
	}

	public void ExecuteCredentials(BA ba, OkHttpRequest request, int taskId, String user, String password) {
		request.builder.header("Authorization", Credentials.basic(user, password));
		Execute(ba, request, taskId);
	}

	public void Execute(final BA ba, OkHttpRequest request, final int taskId) {
		client.newCall(request.builder.build()).enqueue(new Callback() {
			public void onFailure(Call call, IOException e) {
				ba.raiseEventFromDifferentThread(OkHttpClientWrapper.this, null, taskId, eventName + "_responseerror", false,
						new Object[]{new OkHttpResponse(), e.toString(), -1, taskId});
			}

			public void onResponse(Call call, Response response) {
				OkHttpResponse r = new OkHttpResponse();
				r.response = response;
				if (response.isSuccessful()) {
					ba.raiseEventFromDifferentThread(OkHttpClientWrapper.this, null, taskId, eventName + "_responsesuccess", false, new Object[]{r, taskId});
					return;
				}
				try {
					r.errorResponse = response.body().string();
				} catch (IOException e) {
					r.errorResponse = e.toString();
				}
				ba.raiseEventFromDifferentThread(OkHttpClientWrapper.this, null, taskId, eventName + "_responseerror", false,
						new Object[]{r, response.message(), response.code(), taskId});
			}
		});
	}

	public static class OkHttpRequest {
		private Request.Builder builder;

		public void InitializeGet(String url) {
			builder = new Request.Builder().url(url).get();
		}
	}

	public static class OkHttpResponse {
		private Response response;
		private String errorResponse = "";

		/** Copies the body to out on its own thread, then raises eventName_streamfinish(success, taskId) from the main looper. */
		public void GetAsynchronously(final BA ba, String eventName, final OutputStream out, final boolean closeOutput, final int taskId) {
			final String event = eventName.toLowerCase(BA.cul) + "_streamfinish";
			new Thread(new Runnable() {
				public void run() {
					boolean success = true;
					try {
						try {
							File.Copy2(response.body().byteStream(), out);
						} finally {
							if (closeOutput)
								out.close();
						}
					} catch (Exception e) {
						success = false;
						ba.setLastException(e);
					}
					ba.raiseEventFromDifferentThread(OkHttpResponse.this, null, taskId, event, false, new Object[]{success, taskId});
				}
			}).start();
		}

		public String getErrorResponse() {
			return errorResponse;
		}

		public void Release() {
			if (response != null)
				response.close();
		}
	}
}
