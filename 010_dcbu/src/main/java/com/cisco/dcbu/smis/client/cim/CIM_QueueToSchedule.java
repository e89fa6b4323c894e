/*
 * Declares typed access to an association that links a queue and a scheduling element, each held
 * as a CIMObjectPath reference to another CIM instance.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_QueueToSchedule extends CIMBaseInterface {
	String getClassVersion();
	String[] getKeyPropertyNames();
	void setQueue(CIMObjectPath pQueue) throws IllegalArgumentException;
	CIMObjectPath getQueue();
	void setSchedElement(CIMObjectPath pSchedElement) throws IllegalArgumentException;
	CIMObjectPath getSchedElement();
}
