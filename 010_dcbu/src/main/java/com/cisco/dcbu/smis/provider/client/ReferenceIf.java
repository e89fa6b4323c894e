/*
 * Sets the common contract for the transport variants: a logon service obtained without arguments,
 * and five further services each requested with a session token string. Callers hold this one type
 * whatever the back end.
 */
package com.cisco.dcbu.smis.provider.client;

import com.cisco.dcbu.smis.jaxws.ep.Inventory;
import com.cisco.dcbu.smis.jaxws.ep.Logon;
import com.cisco.dcbu.smis.jaxws.ep.Protocol;
import com.cisco.dcbu.smis.jaxws.ep.San;
import com.cisco.dcbu.smis.jaxws.ep.Statistics;
import com.cisco.dcbu.smis.jaxws.ep.ZoneManager;

public interface ReferenceIf {
		
	public Logon getLogon() throws Exception;
	public Protocol getProtocol( String token ) throws Exception;
	public San getSan( String token ) throws Exception;
	public Statistics getStatistics( String token ) throws Exception;
	public Inventory getInventory( String token ) throws Exception;
	public ZoneManager getZoneManager( String token ) throws Exception;
}
