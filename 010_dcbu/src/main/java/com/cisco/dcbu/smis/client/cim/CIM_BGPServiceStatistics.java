/*
 * Declares a client view that links two CIM instances, held as the Stats and Element object paths,
 * with class version and key-property queries.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_BGPServiceStatistics extends CIMBaseInterface {
	
	public String getClassVersion();
	public String[] getKeyPropertyNames();
	
	
	public void setStats(CIMObjectPath		Stats)		throws IllegalArgumentException;
	public CIMObjectPath			getStats();

	public void setElement(CIMObjectPath		Element)		throws IllegalArgumentException;
	public CIMObjectPath			getElement();


}
