/*
 * Declares typed accessors for a set of frame and byte rate figures together with the times that
 * bound the sample. Every rate is an UnsignedInteger64 with a setter and getter, and the timing
 * values are CIMDateTime. resetSelectedStats is the one operation and declares the checked
 * WBEMException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

public interface CIM_FCPortRateStatistics extends CIMBaseInterface
{
	public String getClassVersion(); 	
	public String[] getKeyPropertyNames(); 

	/**
	 * Rates use UnsignedInteger64, so a rate above 9223372036854775807 is representable here but
	 * cannot be held in a Java long.
	 */
	public void setTxFrameRate( UnsignedInteger64 a_propVal ) throws IllegalArgumentException;
	public UnsignedInteger64 getTxFrameRate(); 
	public void setRxFrameRate( UnsignedInteger64 a_propVal ) throws IllegalArgumentException; 
	public UnsignedInteger64 getRxFrameRate(); 
	public void setMaxTxFrameRate( UnsignedInteger64 a_propVal ) throws IllegalArgumentException;
	public UnsignedInteger64 getMaxTxFrameRate(); 
	public void setMaxRxFrameRate( UnsignedInteger64 a_propVal ) throws IllegalArgumentException;
	public UnsignedInteger64 getMaxRxFrameRate(); 	
	public void setTxRate( UnsignedInteger64 a_propVal ) throws IllegalArgumentException;
	public UnsignedInteger64 getTxRate(); 
	public void setRxRate( UnsignedInteger64 a_propVal ) throws IllegalArgumentException;
	public UnsignedInteger64 getRxRate(); 
	public void setPeakTxRate( UnsignedInteger64 a_propVal ) throws IllegalArgumentException;
	public UnsignedInteger64 getPeakTxRate(); 
	public void setPeakRxRate( UnsignedInteger64 a_propVal ) throws IllegalArgumentException; 
	public UnsignedInteger64 getPeakRxRate(); 
	public void setInstanceID( String a_propVal ) throws IllegalArgumentException; 	
	public String getInstanceID(); 
	public void setElementName( String a_propVal ) throws IllegalArgumentException; 	
	public String getElementName(); 
	public void setStartStatisticTime( CIMDateTime a_propVal ) throws IllegalArgumentException; 	
	public CIMDateTime getStartStatisticTime(); 
	public void setStatisticTime( CIMDateTime a_propVal ) throws IllegalArgumentException; 	
	public CIMDateTime getStatisticTime(); 
	/**
	 * SampleInterval shares the CIMDateTime type with the two timestamp properties, so the type
	 * alone does not tell a timestamp from a duration; check the value's form before using it.
	 */
	public void setSampleInterval( CIMDateTime a_propVal ) throws IllegalArgumentException; 	
	public CIMDateTime getSampleInterval(); 
	public void setCaption( String a_propVal ) throws IllegalArgumentException; 	
	public String getCaption(); 
	public void setDescription( String a_propVal ) throws IllegalArgumentException; 	
	public String getDescription(); 
	/**
	 * Takes statistic names as strings; nothing here defines what an empty or null array means, so
	 * that is left to implementations.
	 */
	public UnsignedInteger32 resetSelectedStats(String [] SelectStatistics) throws WBEMException;
}
