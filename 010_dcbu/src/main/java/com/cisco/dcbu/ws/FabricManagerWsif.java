/*
 * Declares the operations of the fabric manager SOAP service: listing fabric keys, fetching one
 * fabric, listing hosts, switches and enclosures, and opening a fabric from a seed address with
 * SNMP user options.
 */
package com.cisco.dcbu.ws;

import com.cisco.dcbu.sm.common.model.SnmpUserOpt;

public interface FabricManagerWsif {
	public FabricPKWs[] getFabricPKs() throws java.rmi.RemoteException;
	public FabricWs getFabric( FabricPKWs fabricPK ) throws java.rmi.RemoteException;
		
	public EnclosureWs[] findAllHosts() throws java.rmi.RemoteException;
	public SwitchWs[] findAllSwitches() throws java.rmi.RemoteException;
	public EnclosureWs[] findAllEnclosures() throws java.rmi.RemoteException;
	public boolean openFabric(String seedAddr, SnmpUserOpt snmpUserOpt) throws java.rmi.RemoteException;
	 
}
