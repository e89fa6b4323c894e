/*
 * Carries one storage processor's details (identity, status, counters, cache sizes, adapter role
 * flags and its ports) as a serializable value that JAXB maps to the XML type StorageProcessor.
 * Every field has a plain getter and setter with no checks. A caller can fill it in any order, and
 * any field left unset keeps its Java default.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name="StorageProcessor")
@XmlAccessorType(value = XmlAccessType.FIELD)
public class SMISProcessorDO implements Serializable {

	private static final long serialVersionUID = 1L;
   String name;
   String status;
   String ipaddress;
   String serialNumber;
   long dbId;
   long adapterNumber;
   long numPorts;
   long memsize;
   long slotNumber;
   long readCache;
   long writeCache;   
   /**
    * The three role flags are independent booleans. Nothing here keeps them exclusive, so a
    * processor can carry none, one or several of them.
    */
   boolean frontEndAdapter = false;
   boolean backendEndAdapter = false;
   boolean srdfAdapter = false;
   /**
    * Stays null until setPortList is called, and getPortList hands back the same array reference
    * it was given.
    */
   SMISPortRowDO[] portList;
   /**
    * Held as text, so this class does no date parsing or time zone handling.
    */
   String lastSeen;
   boolean present;
   
public String getName() {
	return name;
}

public void setName(String name) {
	this.name = name;
}

public String getStatus() {
	return status;
}

public void setStatus(String status) {
	this.status = status;
}

public String getIpaddress() {
	return ipaddress;
}

public void setIpaddress(String ipaddress) {
	this.ipaddress = ipaddress;
}

public String getSerialNumber() {
	return serialNumber;
}

public void setSerialNumber(String serialNumber) {
	this.serialNumber = serialNumber;
}

public long getDbId() {
	return dbId;
}

public void setDbId(long dbId) {
	this.dbId = dbId;
}

public long getAdapterNumber() {
	return adapterNumber;
}

public void setAdapterNumber(long adapterNumber) {
	this.adapterNumber = adapterNumber;
}

public long getNumPorts() {
	return numPorts;
}

public void setNumPorts(long numPorts) {
	this.numPorts = numPorts;
}

public long getMemsize() {
	return memsize;
}

public void setMemsize(long memsize) {
	this.memsize = memsize;
}

public long getSlotNumber() {
	return slotNumber;
}

public void setSlotNumber(long slotNumber) {
	this.slotNumber = slotNumber;
}

public long getReadCache() {
	return readCache;
}

public void setReadCache(long readCache) {
	this.readCache = readCache;
}

public long getWriteCache() {
	return writeCache;
}

public void setWriteCache(long writeCache) {
	this.writeCache = writeCache;
}

public boolean isFrontEndAdapter() {
	return frontEndAdapter;
}

public void setFrontEndAdapter(boolean frontEndAdapter) {
	this.frontEndAdapter = frontEndAdapter;
}

public boolean isBackendEndAdapter() {
	return backendEndAdapter;
}

public void setBackendEndAdapter(boolean backendEndAdapter) {
	this.backendEndAdapter = backendEndAdapter;
}

public boolean isSrdfAdapter() {
	return srdfAdapter;
}

public void setSrdfAdapter(boolean srdfAdapter) {
	this.srdfAdapter = srdfAdapter;
}

public SMISPortRowDO[] getPortList() {
	return portList;
}

public void setPortList(SMISPortRowDO[] portList) {
	this.portList = portList;
}

public String getLastSeen() {
	return lastSeen;
}

public void setLastSeen(String lastSeen) {
	this.lastSeen = lastSeen;
}

public boolean isPresent() {
	return present;
}

public void setPresent(boolean present) {
	this.present = present;
}
}
