// Stand-in for B4A's runtime, written from the calls in this project: a JSON parser over Android's org.json.
package anywheresoftware.b4a.objects.collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

/** Objects become java.util.Map (LinkedHashMap), arrays java.util.List; other values stay as org.json gives them. */
public class JSONParser {
	private String text;

	public void Initialize(String text) {
		this.text = text;
	}

	@SuppressWarnings("unchecked")
	public List NextArray() throws JSONException {
		List l = new List();
		l.setObject((java.util.List<Object>) convert(new JSONArray(text)));
		return l;
	}

	private static Object convert(Object value) throws JSONException {
		if (value instanceof JSONObject) {
			JSONObject o = (JSONObject) value;
			LinkedHashMap<Object, Object> m = new LinkedHashMap<Object, Object>();
			for (Iterator<String> keys = o.keys(); keys.hasNext(); ) {
				String k = keys.next();
				m.put(k, convert(o.get(k)));
			}
			return m;
		}
		if (value instanceof JSONArray) {
			JSONArray a = (JSONArray) value;
			ArrayList<Object> l = new ArrayList<Object>();
			for (int i = 0; i < a.length(); i++)
				l.add(convert(a.get(i)));
			return l;
		}
		return value;
	}
}
