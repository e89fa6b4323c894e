/*
 * Keeps services in a table keyed by name, with a parallel list of names in insertion order so
 * that close can stop them newest first. Each per-name method looks the service up and forwards
 * the call. An unknown name makes those methods throw a NullPointerException, while find returns
 * null.
 */
package com.cisco.dcbu.lib.serviceconf;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.log4j.Logger;

public class ServiceRepository 
{
	private Vector<String> _serviceNames;
	private Hashtable<String,ServiceIf> _serviceByName;
	
	public ServiceRepository()
	{
		_serviceByName = new Hashtable<String,ServiceIf>();
		_serviceNames = new Vector<String>();
	}
	
	public ServiceRepository(int initialSize)
	{
		_serviceByName = new Hashtable<String,ServiceIf>(initialSize);
		_serviceNames = new Vector<String>(initialSize);
	}
	
	public boolean close()
	{
		boolean result = true;
		String name;
		ServiceIf  s;
		
		// Walks backwards so services stop in reverse insertion order. Every stop runs even after
		// an earlier false, and result stays true only if all of them returned true.
		for (int i=(_serviceNames.size()-1);i>=0;i--)
		{
			name = _serviceNames.get(i);
			s = _serviceByName.get(name);
			result &= s.stop();
		}
		
		_serviceByName.clear();
		_serviceNames.removeAllElements();
		
		return(result);
	}
	
	public void insert(ServiceIf service)
	{
		String name = service.getName();
		// An existing service with the same name is stopped and removed first, so each name
		// appears only once in both collections.
		ServiceIf existService = _serviceByName.get(name); 
		if ( existService !=null )
		{
			existService.stop();
			remove(existService);
		}
		_serviceByName.put(name,service);
		_serviceNames.add(name);
	}
	
	public boolean remove(String name)
	{
		return(remove(findService(name)));
	}
	
	protected boolean remove(ServiceIf service)
	{
		String name = service.getName();
		_serviceByName.remove(name);
		// Vector.remove(Object) drops the first equal name, which keeps the list in step with the
		// table.
		_serviceNames.remove(name);
		return(service.stop());
	}
	
	public Enumeration<ServiceIf> services()
	{
		// Both enumerations come from the Hashtable, so they do not follow insertion order.
		return(_serviceByName.elements());
	}
	
	public Enumeration<String> serviceNames()
	{
		return(_serviceByName.keys());
	}
	
	public ServiceIf find(String name)
	{
		return(_serviceByName.get(name));
	}
	
	protected ServiceIf findService(String name)
	{
		return(_serviceByName.get(name));
	}
	
	public boolean init(String name,Object[] args) throws Exception
	{
		return(findService(name).init(args));
	}
	
	public boolean stop(String name) throws Exception
	{
		return(findService(name).stop());
	}
	
	public Logger getLogger(String name)
	{
		return(findService(name).getLogger());
	}
	
	public boolean resume(String name)
	{
		return(findService(name).resume());
	}
	
	public boolean suspend(String name)
	{
		ServiceIf service = findService(name);
		// An already suspended service returns true without suspend being called again.
		if (service.getState()!=ServiceIf.SVC_SUSPENDED)
			return(service.suspend());
		
		return(true);
	}
	
	public int getState(String name)
	{
		return(findService(name).getState());
	}
	
	public String info(String name)
	{
		return(findService(name).info());
	}
	
	public int size()
	{
		return(_serviceNames.size());
	}
}
