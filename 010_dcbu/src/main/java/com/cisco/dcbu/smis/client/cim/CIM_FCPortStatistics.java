/*
 * Declares typed accessors for a large set of port error and traffic counters plus the times that
 * bound the sample. Every counter is an UnsignedInteger64 with a matching setter and getter, so
 * all counters share one range and one conversion rule. The timing values are CIMDateTime. Setters
 * may reject values through IllegalArgumentException, and resetSelectedStats, the only operation,
 * declares the checked WBEMException; no shared state or call order is defined here.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

/**
 * Extends CIMBaseInterface like the other declarations in this package, so that contract applies
 * too.
 */
public interface CIM_FCPortStatistics extends CIMBaseInterface
{
	public String getClassVersion(); 	
	/**
	 * Returns the key property names; their count and order come from the implementation, so check
	 * the length before indexing by position.
	 */
	public String[] getKeyPropertyNames(); 

	/**
	 * Counters are UnsignedInteger64 (0 to 18446744073709551615); a count of 10000000000000000000
	 * fits here but overflows a long, so use BigInteger when doing arithmetic on them.
	 */
	public void setLIPCount( UnsignedInteger64 a_propVal ) throws IllegalArgumentException;
	public UnsignedInteger64 getLIPCount(); 
	public void setNOSCount( UnsignedInteger64 a_propVal ) throws IllegalArgumentException;
	public UnsignedInteger64 getNOSCount(); 
	public void setErrorFrames( UnsignedInteger64 a_propVal ) throws IllegalArgumentException;
	public UnsignedInteger64 getErrorFrames(); 
	public void setDumpedFrames( UnsignedInteger64 a_propVal ) throws IllegalArgumentException;
	public UnsignedInteger64 getDumpedFrames(); 
	public void setLinkFailures( UnsignedInteger64 a_propVal ) throws IllegalArgumentException;
	public UnsignedInteger64 getLinkFailures(); 
	public void setLossOfSignalCounter( UnsignedInteger64 a_propVal ) throws IllegalArgumentException;
	public UnsignedInteger64 getLossOfSignalCounter(); 
	public void setLossOfSyncCounter( UnsignedInteger64 a_propVal ) throws IllegalArgumentException;
	public UnsignedInteger64 getLossOfSyncCounter(); 
	public void setPrimitiveSeqProtocolErrCount( UnsignedInteger64 a_propVal ) throws IllegalArgumentException;
	public UnsignedInteger64 getPrimitiveSeqProtocolErrCount(); 
	/**
	 * Changes between two readings, for example 1500 then 1620 giving 120, should be taken after
	 * converting each value to BigInteger, so that counts above the long range still subtract
	 * correctly.
	 */
	public void setCRCErrors( UnsignedInteger64 a_propVal ) throws IllegalArgumentException;
	public UnsignedInteger64 getCRCErrors(); 
	public void setInvalidTransmissionWords( UnsignedInteger64 a_propVal ) throws IllegalArgumentException;
	public UnsignedInteger64 getInvalidTransmissionWords(); 
	public void setFramesTooShort( UnsignedInteger64 a_propVal ) throws IllegalArgumentException;
	public UnsignedInteger64 getFramesTooShort(); 
	public void setFramesTooLong( UnsignedInteger64 a_propVal ) throws IllegalArgumentException;
	public UnsignedInteger64 getFramesTooLong(); 
	public void setAddressErrors( UnsignedInteger64 a_propVal ) throws IllegalArgumentException;
	public UnsignedInteger64 getAddressErrors(); 
	public void setBufferCreditNotProvided( UnsignedInteger64 a_propVal ) throws IllegalArgumentException;
	public UnsignedInteger64 getBufferCreditNotProvided(); 
	public void setBufferCreditNotReceived( UnsignedInteger64 a_propVal ) throws IllegalArgumentException;
	public UnsignedInteger64 getBufferCreditNotReceived(); 
	public void setDelimiterErrors( UnsignedInteger64 a_propVal ) throws IllegalArgumentException;
	public UnsignedInteger64 getDelimiterErrors(); 
	public void setEncodingDisparityErrors( UnsignedInteger64 a_propVal ) throws IllegalArgumentException;
	public UnsignedInteger64 getEncodingDisparityErrors(); 
	public void setLinkResetsReceived( UnsignedInteger64 a_propVal ) throws IllegalArgumentException;
	public UnsignedInteger64 getLinkResetsReceived(); 
	public void setLinkResetsTransmitted( UnsignedInteger64 a_propVal ) throws IllegalArgumentException;
	public UnsignedInteger64 getLinkResetsTransmitted(); 
	public void setMulticastFramesReceived( UnsignedInteger64 a_propVal ) throws IllegalArgumentException;
	public UnsignedInteger64 getMulticastFramesReceived(); 
	public void setMulticastFramesTransmitted( UnsignedInteger64 a_propVal ) throws IllegalArgumentException;
	public UnsignedInteger64 getMulticastFramesTransmitted(); 
	public void setFBSYFrames( UnsignedInteger64 a_propVal ) throws IllegalArgumentException;
	public UnsignedInteger64 getFBSYFrames(); 
	public void setPBSYFrames( UnsignedInteger64 a_propVal ) throws IllegalArgumentException;
	public UnsignedInteger64 getPBSYFrames(); 
	public void setFRJTFrames( UnsignedInteger64 a_propVal ) throws IllegalArgumentException;
	public UnsignedInteger64 getFRJTFrames(); 
	public void setPRJTFrames( UnsignedInteger64 a_propVal ) throws IllegalArgumentException;
	public UnsignedInteger64 getPRJTFrames(); 
	/**
	 * The Class1 and Class2 groups share a pattern of RX/TX frames plus FBSY, PBSY, FRJT and PRJT
	 * counts; Class3 instead has RX/TX frames and a discarded count.
	 */
	public void setRXClass1Frames( UnsignedInteger64 a_propVal ) throws IllegalArgumentException;
	public UnsignedInteger64 getRXClass1Frames(); 
	public void setTXClass1Frames( UnsignedInteger64 a_propVal ) throws IllegalArgumentException;
	public UnsignedInteger64 getTXClass1Frames(); 
	public void setClass1FBSY( UnsignedInteger64 a_propVal ) throws IllegalArgumentException;
	public UnsignedInteger64 getClass1FBSY(); 
	public void setClass1PBSY( UnsignedInteger64 a_propVal ) throws IllegalArgumentException;
	public UnsignedInteger64 getClass1PBSY(); 
	public void setClass1FRJT( UnsignedInteger64 a_propVal ) throws IllegalArgumentException;
	public UnsignedInteger64 getClass1FRJT(); 
	public void setClass1PRJT( UnsignedInteger64 a_propVal ) throws IllegalArgumentException;
	public UnsignedInteger64 getClass1PRJT(); 
	public void setRXClass2Frames( UnsignedInteger64 a_propVal ) throws IllegalArgumentException;
	public UnsignedInteger64 getRXClass2Frames(); 
	public void setTXClass2Frames( UnsignedInteger64 a_propVal ) throws IllegalArgumentException;
	public UnsignedInteger64 getTXClass2Frames(); 
	public void setClass2FBSY( UnsignedInteger64 a_propVal ) throws IllegalArgumentException;
	public UnsignedInteger64 getClass2FBSY(); 
	public void setClass2PBSY( UnsignedInteger64 a_propVal ) throws IllegalArgumentException;
	public UnsignedInteger64 getClass2PBSY(); 
	public void setClass2FRJT( UnsignedInteger64 a_propVal ) throws IllegalArgumentException;
	public UnsignedInteger64 getClass2FRJT(); 
	public void setClass2PRJT( UnsignedInteger64 a_propVal ) throws IllegalArgumentException;
	public UnsignedInteger64 getClass2PRJT(); 
	public void setRXClass3Frames( UnsignedInteger64 a_propVal ) throws IllegalArgumentException;
	public UnsignedInteger64 getRXClass3Frames(); 
	public void setTXClass3Frames( UnsignedInteger64 a_propVal ) throws IllegalArgumentException;
	public UnsignedInteger64 getTXClass3Frames(); 
	public void setClass3FramesDiscarded( UnsignedInteger64 a_propVal ) throws IllegalArgumentException;
	public UnsignedInteger64 getClass3FramesDiscarded();
	public void setRXBroadcastFrames( UnsignedInteger64 a_propVal ) throws IllegalArgumentException;
	public UnsignedInteger64 getRXBroadcastFrames(); 
	public void setTXBroadcastFrames( UnsignedInteger64 a_propVal ) throws IllegalArgumentException;
	public UnsignedInteger64 getTXBroadcastFrames(); 
	/**
	 * Byte and packet totals share the UnsignedInteger64 type with the error counters, so the same
	 * overflow rule for long applies.
	 */
	public void setBytesTransmitted( UnsignedInteger64 a_propVal ) throws IllegalArgumentException;
	public UnsignedInteger64 getBytesTransmitted(); 
	public void setBytesReceived( UnsignedInteger64 a_propVal ) throws IllegalArgumentException;
	public UnsignedInteger64 getBytesReceived(); 
	public void setPacketsTransmitted( UnsignedInteger64 a_propVal ) throws IllegalArgumentException;
	public UnsignedInteger64 getPacketsTransmitted(); 
	/**
	 * PacketsReceived ends the run of numeric counters; every counter from LIPCount down to here
	 * uses UnsignedInteger64.
	 */
	public void setPacketsReceived( UnsignedInteger64 a_propVal ) throws IllegalArgumentException; 	
    public UnsignedInteger64 getPacketsReceived(); 
	/**
	 * InstanceID, ElementName, Caption and Description are the only String properties here, so
	 * they are the only ones not subject to the unsigned-range rules.
	 */
	public void setInstanceID( String a_propVal ) throws IllegalArgumentException; 	
	public String getInstanceID(); 
	public void setElementName( String a_propVal ) throws IllegalArgumentException; 	
	public String getElementName(); 
	/**
	 * The three timing properties share the CIMDateTime type, which in javax.cim can hold either a
	 * point in time or an interval, so inspect each value's form before doing date arithmetic.
	 */
	public void setStartStatisticTime( CIMDateTime a_propVal ) throws IllegalArgumentException; 	
	public CIMDateTime getStartStatisticTime(); 
	public void setStatisticTime( CIMDateTime a_propVal ) throws IllegalArgumentException; 	
	public CIMDateTime getStatisticTime(); 
	public void setSampleInterval( CIMDateTime a_propVal ) throws IllegalArgumentException; 	
	public CIMDateTime getSampleInterval(); 
	public void setCaption( String a_propVal ) throws IllegalArgumentException; 	
	public String getCaption(); 
	public void setDescription( String a_propVal ) throws IllegalArgumentException; 	
	public String getDescription(); 
	/**
	 * Declares the checked WBEMException, unlike the setters, and returns an UnsignedInteger32
	 * whose range of 0 to 4294967295 exceeds int; nothing here defines the effect of a null or
	 * empty name array.
	 */
	public UnsignedInteger32 resetSelectedStats(String [] SelectStatistics) throws WBEMException;
}
