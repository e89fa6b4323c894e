// Stand-in for the naming service of the application server that hosts the SAN server's beans: one
// in-memory name space per process, which the standalone start (FMServer) fills with the beans. A bound
// bean (a java.rmi.Remote, or a bean with remote interfaces) is also served to other processes
// (RemoteNames), and a name that this process lacks is asked of the server's host; "ejb:" names the
// beans of that host. Names under jms/ are those the messaging service binds for remote clients.
package org.jboss.as.naming;

import java.util.Hashtable;
import java.util.concurrent.ConcurrentHashMap;

import javax.naming.Binding;
import javax.naming.CompositeName;
import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NameClassPair;
import javax.naming.NameNotFoundException;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;

/**
 * Selected by jndi.properties (java.naming.factory.initial). Every context it makes shares the
 * process's one table of names; a name is kept as given, without subcontexts.
 */
public class InitialContextFactory implements javax.naming.spi.InitialContextFactory {
	static final ConcurrentHashMap<String, Object> _Names = new ConcurrentHashMap<String, Object>();

	public Context getInitialContext(Hashtable<?, ?> environment) throws NamingException {
		return new MemoryContext(environment);
	}

	/** A context that asks every name of the server that the environment names. */
	public static Context remoteContext(Hashtable<?, ?> environment) {
		return new MemoryContext(environment, "");
	}

	static class MemoryContext implements Context {
		private final Hashtable<Object, Object> _env = new Hashtable<Object, Object>();
		/** For the context of "ejb:": the prefix of the names of the server's beans, asked of the server. */
		private final String _remotePrefix;

		MemoryContext(Hashtable<?, ?> environment) {
			this(environment, null);
		}

		MemoryContext(Hashtable<?, ?> environment, String remotePrefix) {
			if (environment != null)
				_env.putAll(environment);
			_remotePrefix = remotePrefix;
		}

		public Object lookup(String name) throws NamingException {
			if (_remotePrefix != null)
				return RemoteNames.lookup(_env, _remotePrefix + name);
			if (name.equals("ejb:"))
				return new MemoryContext(_env, "java:global/");
			Object obj = _Names.get(name);
			if (obj == null)
				return RemoteNames.lookup(_env, name);
			return obj;
		}

		public void bind(String name, Object obj) throws NamingException {
			if (_Names.putIfAbsent(name, obj) != null)
				throw new javax.naming.NameAlreadyBoundException(name);
			RemoteNames.bind(name, obj);
		}

		public void rebind(String name, Object obj) throws NamingException {
			_Names.put(name, obj);
			RemoteNames.bind(name, obj);
		}

		public void unbind(String name) throws NamingException {
			_Names.remove(name);
			RemoteNames.unbind(name);
		}

		public Object lookup(Name name) throws NamingException { return lookup(name.toString()); }
		public void bind(Name name, Object obj) throws NamingException { bind(name.toString(), obj); }
		public void rebind(Name name, Object obj) throws NamingException { rebind(name.toString(), obj); }
		public void unbind(Name name) throws NamingException { unbind(name.toString()); }

		public void rename(Name oldName, Name newName) throws NamingException { rename(oldName.toString(), newName.toString()); }
		public void rename(String oldName, String newName) throws NamingException {
			rebind(newName, lookup(oldName));
			unbind(oldName);
		}

		public NamingEnumeration<NameClassPair> list(Name name) throws NamingException { throw new OperationNotSupportedException("list"); }
		public NamingEnumeration<NameClassPair> list(String name) throws NamingException { throw new OperationNotSupportedException("list"); }
		public NamingEnumeration<Binding> listBindings(Name name) throws NamingException { throw new OperationNotSupportedException("listBindings"); }
		public NamingEnumeration<Binding> listBindings(String name) throws NamingException { throw new OperationNotSupportedException("listBindings"); }
		public void destroySubcontext(Name name) throws NamingException { throw new OperationNotSupportedException("destroySubcontext"); }
		public void destroySubcontext(String name) throws NamingException { throw new OperationNotSupportedException("destroySubcontext"); }
		public Context createSubcontext(Name name) throws NamingException { throw new OperationNotSupportedException("createSubcontext"); }
		public Context createSubcontext(String name) throws NamingException { throw new OperationNotSupportedException("createSubcontext"); }
		public Object lookupLink(Name name) throws NamingException { return lookup(name); }
		public Object lookupLink(String name) throws NamingException { return lookup(name); }

		public NameParser getNameParser(Name name) throws NamingException { return getNameParser(name.toString()); }
		public NameParser getNameParser(String name) throws NamingException {
			return new NameParser() {
				public Name parse(String n) throws NamingException { return new CompositeName(n); }
			};
		}

		public Name composeName(Name name, Name prefix) throws NamingException { return ((Name) prefix.clone()).addAll(name); }
		public String composeName(String name, String prefix) throws NamingException { return prefix.length() == 0 ? name : prefix + "/" + name; }

		public Object addToEnvironment(String propName, Object propVal) throws NamingException { return _env.put(propName, propVal); }
		public Object removeFromEnvironment(String propName) throws NamingException { return _env.remove(propName); }
		public Hashtable<?, ?> getEnvironment() throws NamingException { return (Hashtable<?, ?>) _env.clone(); }
		public void close() throws NamingException {}
		public String getNameInNamespace() throws NamingException { return ""; }
	}
}
