// Stand-in for B4A's runtime, written from the calls in this project: reflection over any object or class.
package anywheresoftware.b4j.object;

import java.lang.reflect.Constructor;
import java.lang.reflect.Executable;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/** Holds an object, or a Class after InitializeStatic: then methods and fields are the class's static ones. */
public class JavaObject extends AbsObjectWrapper<Object> {
	public JavaObject InitializeStatic(String className) throws ClassNotFoundException {
		setObject(classFor(className));
		return this;
	}

	public JavaObject InitializeNewInstance(String className, Object[] args) throws Exception {
		Constructor<?> c = (Constructor<?>) find(new ArrayList<Executable>(Arrays.asList(classFor(className).getDeclaredConstructors())), "<init>", args);
		try {
			setObject(c.newInstance(args == null ? new Object[0] : args));
		} catch (InvocationTargetException e) {
			throw unwrap(e);
		}
		return this;
	}

	public JavaObject InitializeContext(BA ba) {
		setObject(ba.context);
		return this;
	}

	public Object RunMethod(String name, Object[] args) throws Exception {
		Object o = getObject();
		Class<?> c = o instanceof Class ? (Class<?>) o : o.getClass();
		ArrayList<Executable> all = new ArrayList<Executable>(Arrays.asList(c.getMethods()));
		for (Class<?> k = c; k != null; k = k.getSuperclass())
			all.addAll(Arrays.asList(k.getDeclaredMethods()));
		Method m = (Method) find(all, name, args);
		try {
			return m.invoke(o instanceof Class ? null : o, args == null ? new Object[0] : args);
		} catch (InvocationTargetException e) {
			throw unwrap(e);
		}
	}

	public JavaObject RunMethodJO(String name, Object[] args) throws Exception {
		JavaObject jo = new JavaObject();
		jo.setObject(RunMethod(name, args));
		return jo;
	}

	public Object GetField(String name) throws Exception {
		Object o = getObject();
		Class<?> c = o instanceof Class ? (Class<?>) o : o.getClass();
		ArrayList<Field> all = new ArrayList<Field>(Arrays.asList(c.getFields()));
		for (Class<?> k = c; k != null; k = k.getSuperclass())
			all.addAll(Arrays.asList(k.getDeclaredFields()));
		for (Field f : all) {
			if (f.getName().equals(name)) {
				f.trySetAccessible();
				return f.get(o instanceof Class ? null : o);
			}
		}
		throw new NoSuchFieldException(c.getName() + "." + name);
	}

	/** A proxy of the interface whose calls raise eventName_event(methodName, args) on ba from the main looper. */
	public Object CreateEventFromUI(final BA ba, final String interfaceName, String eventName, final Object defaultReturn) throws ClassNotFoundException {
		final String event = eventName.toLowerCase(BA.cul) + "_event";
		Class<?> c = classFor(interfaceName);
		return Proxy.newProxyInstance(c.getClassLoader(), new Class<?>[]{c}, new InvocationHandler() {
			public Object invoke(Object proxy, Method m, Object[] args) {
				if (m.getDeclaringClass() == Object.class) {
					if (m.getName().equals("equals"))
						return proxy == args[0];
					return m.getName().equals("hashCode") ? (Object) System.identityHashCode(proxy) : interfaceName + "@" + Integer.toHexString(System.identityHashCode(proxy));
				}
				ba.raiseEventFromDifferentThread(proxy, null, 0, event, false, new Object[]{m.getName(), args == null ? new Object[0] : args});
				return defaultReturn;
			}
		});
	}

	/** The class of that name; nested classes may be written with dots, as "a.b.Outer.Inner". */
	private static Class<?> classFor(String name) throws ClassNotFoundException {
		for (String n = name; ; ) {
			try {
				return Class.forName(n);
			} catch (ClassNotFoundException e) {
				int i = n.lastIndexOf('.');
				if (i < 0)
					throw new ClassNotFoundException(name);
				n = n.substring(0, i) + "$" + n.substring(i + 1);
			}
		}
	}

	/** The first method or constructor of that name whose parameters take the arguments. */
	private static Executable find(ArrayList<Executable> candidates, String name, Object[] args) throws NoSuchMethodException {
		int n = args == null ? 0 : args.length;
		outer:
		for (Executable m : candidates) {
			if (!(m instanceof Constructor ? "<init>" : m.getName()).equals(name) || m.getParameterCount() != n)
				continue;
			Class<?>[] types = m.getParameterTypes();
			for (int i = 0; i < n; i++)
				if (args[i] == null ? types[i].isPrimitive() : !box(types[i]).isInstance(args[i]))
					continue outer;
			m.trySetAccessible();
			return m;
		}
		throw new NoSuchMethodException(name + " with " + n + " matching argument(s)");
	}

	private static Class<?> box(Class<?> c) {
		if (!c.isPrimitive())
			return c;
		return c == int.class ? Integer.class : c == boolean.class ? Boolean.class : c == long.class ? Long.class : c == double.class ? Double.class
				: c == float.class ? Float.class : c == short.class ? Short.class : c == byte.class ? Byte.class : Character.class;
	}

	private static Exception unwrap(InvocationTargetException e) {
		if (e.getCause() instanceof Error)
			throw (Error) e.getCause();
		return (Exception) e.getCause();
	}
}
