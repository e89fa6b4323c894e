package com.cisco.dcbu.sm.server.web.util;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * Helper class to load a properties file, from the jar.
 * 
 * <br>
 * Example:<br>
 * 
 * WebResourceLoader props = new WebResourceLoader("TestClient.properties");<br>
 * <br>
 * <br>
 * if(props.load())<br>
 * value = props.get("key");//get property by key<br>
 * props.put("key", "value");//put property<br>
 */
public final class WebResourceLoader
{
	private Properties _resources = null;

	private String _resourceName = null;

	Logger _Log = Logger.getLogger("fms");
	
	/**
	 * Constructor that will set resourceName.
	 * 
	 * @param name
	 *            properties file resource name.
	 */
	public WebResourceLoader(String name)
	{
		_resourceName = name;
	}
	/**
	 * Load the given resource and merge it into the loaded resources.
	 */
	public void overload( String name ){
		InputStream rin = null;
		try
		{
			final Properties prop = new Properties();
			// The name resolves relative to this class's package. A missing resource gives a null
			// stream, which makes load throw. That is caught and logged, and the resources stay as
			// they were.
			rin = getClass().getResourceAsStream(name);
			prop.load(rin);
			// load() must run first, or _resources is null and this fails with only a log entry.
			// Keys already present are replaced.
			_resources.putAll( prop );
		}
		catch (final Exception ex)
		{
			_Log.warn(ex.getMessage(), ex);
		}
		finally
		{
			if (rin != null)
			{
				try
				{
					rin.close();
				}
				catch (final Exception ex)
				{
				}
			}

		}

	}

	/**
	 * Load the resources from the file.
	 * 
	 * @return true if the resource can be properly loaded
	 */
	public boolean load()
	{
		InputStream rin = null;
		try
		{
			// The old set is dropped before reading, so a failed load leaves an empty or partly
			// filled set, not the previous one.
			_resources = new Properties();
			rin = getClass().getResourceAsStream(_resourceName);
			_resources.load(rin);
			return true;
		}
		catch (final Exception ex)
		{
			_Log.warn(ex.getMessage(), ex);
		}
		finally
		{
			if (rin != null)
			{
				try
				{
					rin.close();
				}
				catch (final Exception ex)
				{
				}
			}

		}
		return false;
	}

	/**
	 * Write out _resources to the resource file.
	 */
	public void store()
	{
		FileOutputStream out = null;

		try
		{
			// Writes to a file path of that name relative to the working directory, not back into
			// the resource it was loaded from.
			out = new FileOutputStream(_resourceName);
			_resources.store(out, "");
		}
		catch (final Exception ex)
		{
			_Log.warn(ex.getMessage(), ex);
		}
		finally
		{
			if (out != null)
			{
				try
				{
					out.close();
				}
				catch (final Exception ex)
				{
				}
			}

		}
	
	}

	/**
	 * Get the resources for this key.
	 * 
	 * @param key
	 *            resource key
	 * @return the resource value, or null if not present
	 */
	public String get(String key)
	{
		// Returns null for a missing key. Called before load(), it throws NullPointerException.
		return (String) _resources.get(key);
	}

	/**
	 * Put resource value for the key.
	 * 
	 * @param key
	 * @param value
	 */
	public void put(String key, String value)
	{
		_resources.put(key, value);
	}

}
