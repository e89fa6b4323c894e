package com.cisco.dcbu.lib.serviceconf;

import java.util.Enumeration;

import org.apache.log4j.Logger;

/**
 * The services of this process, by name: a service is loaded from its class, named,
 * initialised with its arguments and started; the others find it by its name.
 */
public class ServiceConfig
{
	protected static Logger _Log = Logger.getLogger(ServiceConfig.class);

	private static final ServiceRepository _Repository = new ServiceRepository();

	/**
	 * Loads the service class, names it, initialises it with the blank separated
	 * arguments and starts it. Returns false when the class is no service or a step fails.
	 */
	public static boolean load(String name, String classname, String args) throws Exception
	{
		Object o = Class.forName(classname).getDeclaredConstructor().newInstance();
		if (!(o instanceof ServiceIf))
		{
			_Log.error(classname + " is not a service");
			return false;
		}
		ServiceIf service = (ServiceIf) o;
		service.setName(name);
		String[] params = (args == null || args.trim().length() == 0) ? new String[0] : args.trim().split("\\s+");
		if (!service.init(params))
			return false;
		_Repository.insert(service);
		return service.start();
	}

	public static ServiceIf findService(String name)
	{
		return _Repository.find(name);
	}

	public static boolean stop(String name) throws Exception
	{
		ServiceIf service = _Repository.find(name);
		return service != null && _Repository.remove(name);
	}

	public static Enumeration<String> serviceNames()
	{
		return _Repository.serviceNames();
	}
}
