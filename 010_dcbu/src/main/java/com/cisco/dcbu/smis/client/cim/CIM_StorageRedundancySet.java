package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

/**
 * Properties of a CIM storage redundancy set, plus its one operation, failover. failover takes
 * dependent first and antecedent second. Both are CIMObjectPath, so swapped arguments still
 * compile and only their order keeps the call right. It returns an UnsignedInteger32 code rather
 * than a boolean. It declares the checked WBEMException, so every caller must catch or propagate
 * it. MinNumberNeeded and MaxNumberSupported are UnsignedInteger32 values from 0 to 4294967295,
 * wider than int. Each has its own setter, so this interface does not relate them. TypeOfSet and
 * OtherTypeOfSet are separate arrays with separate setters.
 */
public interface CIM_StorageRedundancySet extends CIMBaseInterface
{
	// Method Version
	public String getClassVersion();
	
	// Method KeyPropertyNames
	public String[] getKeyPropertyNames();
	
	// Method setTypeOfAlgorithm
	public void setTypeOfAlgorithm(UnsignedInteger16 value) throws IllegalArgumentException;
	// Method getTypeOfAlgorithm
	public UnsignedInteger16 getTypeOfAlgorithm();
	
	// Method setOtherAlgorithm
	public void setOtherAlgorithm(String value) throws IllegalArgumentException;
	// Method getOtherAlgorithm
	public String getOtherAlgorithm();
	
	// Method setRedundancyStatus
	public void setRedundancyStatus(UnsignedInteger16 value) throws IllegalArgumentException;
	// Method getRedundancyStatus
	public UnsignedInteger16 getRedundancyStatus();
	
	// Method setTypeOfSet
	public void setTypeOfSet(UnsignedInteger16 value[]) throws IllegalArgumentException;
	// Method getTypeOfSet
	public UnsignedInteger16[] getTypeOfSet();
	
	// Method setMinNumberNeeded
	public void setMinNumberNeeded(UnsignedInteger32 value) throws IllegalArgumentException;
	// Method getMinNumberNeeded
	public UnsignedInteger32 getMinNumberNeeded();
	
	// Method setMaxNumberSupported
	public void setMaxNumberSupported(UnsignedInteger32 value) throws IllegalArgumentException;
	// Method getMaxNumberSupported
	public UnsignedInteger32 getMaxNumberSupported();
	
	// Method setVendorIdentifyingInfo
	public void setVendorIdentifyingInfo(String value) throws IllegalArgumentException;
	// Method getVendorIdentifyingInfo
	public String getVendorIdentifyingInfo();
	
	// Method setOtherTypeOfSet
	public void setOtherTypeOfSet(String value[]) throws IllegalArgumentException;
	// Method getOtherTypeOfSet
	public String[] getOtherTypeOfSet();
	
	// Method setLoadBalanceAlgorithm
	public void setLoadBalanceAlgorithm(UnsignedInteger16 value) throws IllegalArgumentException;
	// Method getLoadBalanceAlgorithm
	public UnsignedInteger16 getLoadBalanceAlgorithm();
	
	// Method setOtherLoadBalanceAlgorithm
	public void setOtherLoadBalanceAlgorithm(String value) throws IllegalArgumentException;
	// Method getOtherLoadBalanceAlgorithm
	public String getOtherLoadBalanceAlgorithm();
	
	// Method setInstanceID
	public void setInstanceID(String value) throws IllegalArgumentException;
	// Method getInstanceID
	public String getInstanceID();
	
	// Method setCaption
	public void setCaption(String value) throws IllegalArgumentException;
	// Method getCaption
	public String getCaption();
	
	// Method setDescription
	public void setDescription(String value) throws IllegalArgumentException;
	// Method getDescription
	public String getDescription();
	
	// Method setElementName
	public void setElementName(String value) throws IllegalArgumentException;
	// Method getElementName
	public String getElementName();
	
	// Method Failover
	public UnsignedInteger32 failover(CIMObjectPath dependent, CIMObjectPath antecedent)  throws WBEMException;
}
