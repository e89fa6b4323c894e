// Stand-in for the application server's remote-bean protocol (port server.port, 4447 by default): plain
// Java RMI. A process that binds a name exports what it binds in an RMI registry on that port; a process
// that looks a name up that its own table lacks asks the registry of the server's host. A bean call runs
// the bean's @AroundInvoke method, as the container does, with the call's context data, in which the
// client sends its session id (system property fm.sessionid) as SESSIONID.
package org.jboss.as.naming;

import java.io.Serializable;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.rmi.NotBoundException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.RemoteObject;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.interceptor.AroundInvoke;
import javax.interceptor.InvocationContext;
import javax.naming.CommunicationException;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;

final class RemoteNames {
	/** One entry of the registry: a bound value, or a bean that takes calls. */
	interface Entry extends Remote {
		/** The bound value; for a bean, the handler of a proxy of its remote interfaces. */
		Object get() throws RemoteException;

		Object invoke(String method, Class<?>[] types, Object[] args, Map<String, Object> contextData) throws Exception;
	}

	private static Registry _Registry;
	private static final Map<Object, Exported> _Exported = new IdentityHashMap<Object, Exported>();
	/** The entries of this process by id, so that a proxy that comes back here calls in process. */
	static final Map<String, Exported> _Local = new ConcurrentHashMap<String, Exported>();

	/** A bean with remote interfaces, or a java.rmi.Remote, is served to other processes. */
	static boolean served(Object obj) {
		return obj instanceof Remote || remoteInterfaces(obj.getClass()).length > 0;
	}

	/** The interfaces a proxy of the object has: its java.rmi.Remote ones and those its bean names remote. */
	static String[] remoteInterfaces(Class<?> cls) {
		Set<String> names = new LinkedHashSet<String>();
		javax.ejb.Remote bean = cls.getAnnotation(javax.ejb.Remote.class);
		if (bean != null)
			for (Class<?> i : bean.value())
				names.add(i.getName());
		for (Class<?> c = cls; c != null; c = c.getSuperclass())
			for (Class<?> i : c.getInterfaces())
				if (Remote.class.isAssignableFrom(i) || i.isAnnotationPresent(javax.ejb.Remote.class))
					names.add(i.getName());
		return names.toArray(new String[names.size()]);
	}

	static int port(Map<?, ?> env) {
		Object p = env == null ? null : env.get("remote.connection.default.port");
		String url = env == null ? null : (String) env.get("java.naming.provider.url");
		if (p == null && url != null && url.lastIndexOf(':') > url.indexOf("//"))
			p = url.substring(url.lastIndexOf(':') + 1);
		return p != null ? Integer.parseInt(p.toString().trim()) : Integer.getInteger("server.port", 4447);
	}

	static String host(Map<?, ?> env) {
		Object h = env == null ? null : env.get("remote.connection.default.host");
		String url = env == null ? null : (String) env.get("java.naming.provider.url");
		if (h == null && url != null && url.indexOf("//") >= 0) {
			String rest = url.substring(url.indexOf("//") + 2);
			h = rest.lastIndexOf(':') > 0 ? rest.substring(0, rest.lastIndexOf(':')) : rest;
		}
		return h != null ? h.toString() : "127.0.0.1";
	}

	/**
	 * Binds a served object, or any object under jms/ (the names the messaging service binds for
	 * remote clients), in this process's registry, which is made on the first bind.
	 */
	static synchronized void bind(String name, Object obj) {
		if (!served(obj) && !name.startsWith("jms/"))
			return;
		try {
			int port = Integer.getInteger("server.port", 4447);
			if (_Registry == null) {
				_Registry = LocateRegistry.createRegistry(port);
				startMessaging();
			}
			// a bean whose remote interfaces are RMI interfaces is bound as its client proxy, which
			// an RMI registry client (WSDelegator) casts to the interface; else as its entry
			Exported e = exported(obj, port);
			Object proxy = e.get() instanceof Handler ? ((Handler) e.get()).proxy() : null;
			_Registry.rebind(name, proxy instanceof Remote ? (Remote) proxy : e._stub);
		} catch (Exception ex) {
			System.err.println("remote binding of " + name + " failed: " + ex);
		}
	}

	/** The object's entry, exported on the port (0: any) the first time it is asked for. */
	private static Exported exported(Object obj, int port) throws RemoteException {
		Exported e = _Exported.get(obj);
		if (e == null) {
			e = new Exported(obj);
			e._stub = (Entry) UnicastRemoteObject.exportObject(e, port);
			_Exported.put(obj, e);
			_Local.put(e._id, e);
		}
		return e;
	}

	/**
	 * The server's naming comes up with the application server's messaging service
	 * (org.jboss.as.messaging.Messaging, on its broker's class path).
	 */
	private static void startMessaging() {
		try {
			Class.forName("org.jboss.as.messaging.Messaging").getMethod("start", javax.naming.Context.class)
					.invoke(null, new InitialContextFactory().getInitialContext(null));
		} catch (Exception ex) {
			System.err.println("messaging service not started: " + ex);
		}
	}

	static synchronized void unbind(String name) {
		try {
			if (_Registry != null)
				_Registry.unbind(name);
		} catch (Exception ex) {
			// not bound remotely
		}
	}

	/** Looks the name up in the registry of the host and port that the environment names. */
	static Object lookup(Map<?, ?> env, String name) throws NamingException {
		String host = host(env);
		int port = port(env);
		try {
			Remote r = LocateRegistry.getRegistry(host, port).lookup(name);
			Object v = r instanceof Entry ? ((Entry) r).get() : r;
			return v instanceof Handler ? ((Handler) v).proxy() : v;
		} catch (NotBoundException ex) {
			throw new NameNotFoundException(name + " not bound");
		} catch (RemoteException ex) {
			CommunicationException ce = new CommunicationException(name + " at " + host + ":" + port);
			ce.setRootCause(ex);
			throw ce;
		}
	}

	/** A proxy of the remote interfaces of an object of this process (a client's callback), exported. */
	static synchronized Object export(Object obj) throws RemoteException {
		return ((Handler) exported(obj, 0).get()).proxy();
	}

	static final class Exported implements Entry {
		final String _id = UUID.randomUUID().toString();
		final Object _target;
		final Method _around;
		Entry _stub;

		Exported(Object target) {
			_target = target;
			Method around = null;
			for (Class<?> c = target.getClass(); c != null && around == null; c = c.getSuperclass())
				for (Method m : c.getDeclaredMethods())
					if (m.isAnnotationPresent(AroundInvoke.class)) {
						m.setAccessible(true);
						around = m;
					}
			_around = around;
		}

		public Object get() {
			if (!served(_target))
				return _target;
			return new Handler(_stub, _id, remoteInterfaces(_target.getClass()));
		}

		public Object invoke(String name, Class<?>[] types, Object[] args, final Map<String, Object> data) throws Exception {
			final Method m = _target.getClass().getMethod(name, types);
			m.setAccessible(true);
			final Object[][] params = { args };
			try {
				if (_around == null)
					return m.invoke(_target, args);
				InvocationContext ctx = new InvocationContext() {
					public Object getTarget() { return _target; }
					public Object getTimer() { return null; }
					public Method getMethod() { return m; }
					public java.lang.reflect.Constructor<?> getConstructor() { return null; }
					public Object[] getParameters() { return params[0]; }
					public void setParameters(Object[] p) { params[0] = p; }
					public Map<String, Object> getContextData() { return data; }
					public Object proceed() throws Exception {
						try {
							return m.invoke(_target, params[0]);
						} catch (InvocationTargetException ex) {
							throw rethrow(ex);
						}
					}
				};
				return _around.invoke(_target, ctx);
			} catch (InvocationTargetException ex) {
				throw rethrow(ex);
			}
		}
	}

	static Exception rethrow(InvocationTargetException ex) {
		Throwable t = ex.getCause();
		if (t instanceof Error)
			throw (Error) t;
		return (Exception) t;
	}

	/** The client side of a bean: each call goes to the bean's entry with this process's session id. */
	static final class Handler implements InvocationHandler, Serializable {
		private static final long serialVersionUID = 1L;
		final Entry _entry;
		final String _id;
		final String[] _interfaces;

		Handler(Entry entry, String id, String[] interfaces) {
			_entry = entry;
			_id = id;
			_interfaces = interfaces;
		}

		Object proxy() throws RemoteException {
			List<Class<?>> types = new ArrayList<Class<?>>();
			ClassLoader loader = RemoteNames.class.getClassLoader();
			for (String n : _interfaces)
				try {
					types.add(Class.forName(n, false, loader));
				} catch (ClassNotFoundException ex) {
					throw new RemoteException("no class " + n, ex);
				}
			return Proxy.newProxyInstance(loader, types.toArray(new Class<?>[types.size()]), this);
		}

		public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
			if (method.getDeclaringClass() == Object.class) {
				if (method.getName().equals("equals"))
					return args[0] != null && Proxy.isProxyClass(args[0].getClass())
							&& Proxy.getInvocationHandler(args[0]) instanceof Handler
							&& _id.equals(((Handler) Proxy.getInvocationHandler(args[0]))._id);
				if (method.getName().equals("hashCode"))
					return _id.hashCode();
				return "bean " + _id + " " + java.util.Arrays.toString(_interfaces);
			}
			// a bean of this process is called in process: the call keeps the caller's thread
			Exported local = _Local.get(_id);
			if (local != null)
				return local.invoke(method.getName(), method.getParameterTypes(), args, new HashMap<String, Object>());
			Object[] sent = args;
			for (int i = 0; args != null && i < args.length; i++)
				if (args[i] instanceof Remote && !(args[i] instanceof RemoteObject)
						&& !(Proxy.isProxyClass(args[i].getClass()) && Proxy.getInvocationHandler(args[i]) instanceof Handler)) {
					if (sent == args)
						sent = args.clone();
					sent[i] = export(args[i]);
				}
			Map<String, Object> data = new HashMap<String, Object>();
			String session = System.getProperty("fm.sessionid");
			if (session != null)
				data.put("SESSIONID", session);
			return _entry.invoke(method.getName(), method.getParameterTypes(), sent, data);
		}
	}
}
