// Stand-in for B4A's runtime, written from the calls in this project: a List (an ArrayList).
package anywheresoftware.b4a.objects.collections;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.IdentityHashMap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class List extends AbsObjectWrapper<java.util.List<Object>> implements BA.IterableList {
	public void Initialize() {
		setObject(new ArrayList<Object>());
	}

	/** Wraps the same list as the other one. */
	public void Initialize2(List other) {
		setObject(other.getObject());
	}

	public void Add(Object item) {
		getObject().add(item);
	}

	public Object Get(int index) {
		return getObject().get(index);
	}

	public int getSize() {
		return getObject().size();
	}

	/** Sorts the items (Types) by a public field: numbers by value, strings case-sensitively. */
	@SuppressWarnings({"rawtypes", "unchecked"})
	public void SortType(String field, final boolean ascending) throws Exception {
		final IdentityHashMap<Object, Comparable> keys = new IdentityHashMap<Object, Comparable>();
		for (Object o : getObject())
			keys.put(o, (Comparable) o.getClass().getField(field).get(o));
		Collections.sort(getObject(), new Comparator<Object>() {
			public int compare(Object a, Object b) {
				int r = keys.get(a).compareTo(keys.get(b));
				return ascending ? r : -r;
			}
		});
	}
}
