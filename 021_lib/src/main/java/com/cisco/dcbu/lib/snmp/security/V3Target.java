package com.cisco.dcbu.lib.snmp.security;

import java.net.InetAddress;

/**
 * This class contains information about the remoteHost.
 */
public class V3Target extends Target
{

	/** Engine ID of the remoteHost. */
	private byte [] _engineId;

	/** Engine boot count of the remoteHost. */
	private int _engineBoots;

	/** Network time on the remoteHost. */
	private int _engineTime;

	/**
	 * Constructs a V3Target.
	 *
	 * @param address IP address of the host.
	 * @param port SNMP transport port of the host.
	 */
	public V3Target(InetAddress address, int port)
	{
		// Engine id stays null and boots and time stay 0 until the discovery setters run.
		super(address, port);
	}

	/**
	 * Constructs a V3Target with the default SNMP transport port.
	 *
	 * @param address IP address of the host.
	 */
	public V3Target(InetAddress address)
	{	
		super(address);
	}

	/**
	 * Get Engine ID of the remoteHost.
	 *
	 * @return engine ID.
	 */
	public byte [] getEngineId()
	{
		return _engineId;
	}

	/**
	 * Set Engine ID of the remoteHost.
	 *
	 * @param engineId engine ID.
	 */
	public void setEngineID(byte [] engineId)
	{
		// The array is stored as given, so later changes by the caller show here.
		_engineId = engineId;
	}

	/**
	 * Get engine boots of the remoteHost.
	 *
	 * @return engine boots.
	 */ 
	public int getEngineBoots()
	{
		return _engineBoots;
	}

	/**
	 * Set engine boots of the remoteHost.
	 *
	 * @param engineBoots engine boots.
	 */ 
	public void setEngineBoots(int engineBoots)
	{
		_engineBoots = engineBoots;
	}

	/**
	 * Get engine time of the remoteHost.
	 *
	 * @return engine time.
	 */ 
	public int getEngineTime()
	{
		return _engineTime;
	}

	/**
	 * Set engine time of the remoteHost.
	 *
	 * @param engineTime engine time.
	 */
	public void setEngineTime(int engineTime) {
		_engineTime = engineTime;
	}
}
