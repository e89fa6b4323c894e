/*
 * Declares a typed link between two instances through Antecedent and Dependent CIMObjectPath
 * values, with one Boolean property of its own.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_QueueForPrintService extends CIMBaseInterface {
	String getClassVersion();
	String[] getKeyPropertyNames();
	void setAntecedent(CIMObjectPath aAntecedent) throws IllegalArgumentException;
	CIMObjectPath getAntecedent();
	void setDependent(CIMObjectPath aDependent) throws IllegalArgumentException;
	CIMObjectPath getDependent();
	/**
	 * QueueAcceptingFromService belongs to the link rather than to either end, and the Boolean
	 * wrapper allows null alongside true and false.
	 */
	void setQueueAcceptingFromService(Boolean aQueueAcceptingFromService) throws IllegalArgumentException;
	Boolean getQueueAcceptingFromService();
}
