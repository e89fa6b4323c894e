/*
 * Holds where and how to reach an agent (address, port, retries and timeout) and copies those
 * settings onto either a peer or a newly built GetRequest PDU.
 */
package com.cisco.dcbu.lib.snmp.security;

import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.VarBindList;

import java.net.InetAddress;

public class Target
{
	
	protected InetAddress _remoteHost;
	/**
	 * Read from the snmp.port system property when the target is built, falling back to 161; the
	 * two-argument constructor overrides it.
	 */
	protected int         _remotePort = Integer.getInteger("snmp.port", 161);
	/**
	 * Retries and timeout take SnmpPeer's class-wide values as they stand when the target is
	 * built.
	 */
	protected int         _retries    = SnmpPeer.getClassRetries();
	protected int         _timeout    = SnmpPeer.getClassTimeout();
	
     
    public Target(InetAddress remoteHost, int remotePort)
    {
        _remoteHost = remoteHost;
        _remotePort = remotePort;
    }
	
    public Target(InetAddress remoteHost)
    {
        _remoteHost = remoteHost;
    }
    
    public InetAddress getAddress()
    {
        return _remoteHost;
    }
    
    public int getPort()
    {
        return _remotePort;
    }
    
	public int getRetries()
	{
		return _retries;
	}
	
	public void setRetries(int retries)
	{
		_retries = retries;
	}

	public int getTimeout()
	{
		return _timeout;
	}
	
	public void setTimeout(int timeout)
	{
		_timeout = timeout;
	}
   
	public void initPeer(SnmpPeer peer)
	{
		peer.setAddress(_remoteHost);
		peer.setPort(_remotePort);
		peer.setRetries(_retries);
		peer.setTimeout(_timeout);
	}
	
	public SnmpPDU createPDU(int vbsize)
	{
	    // vbsize sets the initial size of the variable binding list; callers change the command
	    // afterwards where they need GetBulk or Set.
	    SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList(vbsize)); // GetRequest
		pdu.setAddress(_remoteHost);
		pdu.setPort(_remotePort);
		pdu.setRetries(_retries);
		pdu.setTimeout(_timeout);
		return pdu;
	}
}
