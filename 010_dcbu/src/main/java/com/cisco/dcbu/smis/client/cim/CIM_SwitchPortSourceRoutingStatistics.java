/*
 * Declares a statistics record as get/set pairs: eleven UnsignedInteger32 frame and error counters
 * followed by String identity properties. The counters are plain values with no accumulation logic
 * in this interface, and there are no WBEM operation methods. Which of the String properties
 * identify an instance is reported by getKeyPropertyNames.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger32;

public interface CIM_SwitchPortSourceRoutingStatistics extends CIMBaseInterface {
	
	public String	getClassVersion();
	public String[]	getKeyPropertyNames();
	/**
	 * Each counter is UnsignedInteger32, capping it at 4,294,967,295. That is above
	 * Integer.MAX_VALUE, so longValue() is the lossless way to read one into a Java primitive.
	 */
	public void setSpecInFrames(UnsignedInteger32 specInFrames_) throws IllegalArgumentException;
	public UnsignedInteger32 getSpecInFrames();
	public void setSpecOutFrames(UnsignedInteger32 specOutFrames_) throws IllegalArgumentException;
	public UnsignedInteger32 getSpecOutFrames();
	public void setApeInFrames(UnsignedInteger32 apeInFrames_) throws IllegalArgumentException;
	public UnsignedInteger32 getApeInFrames();
	public void setApeOutFrames(UnsignedInteger32 apeOutFrames_) throws IllegalArgumentException;
	public UnsignedInteger32 getApeOutFrames();
	public void setSteInFrames(UnsignedInteger32 steInFrames_) throws IllegalArgumentException;
	public UnsignedInteger32 getSteInFrames();
	public void setSteOutFrames(UnsignedInteger32 steOutFrames_) throws IllegalArgumentException;
	public UnsignedInteger32 getSteOutFrames();
	/**
	 * The three discard counters and the two error counters share the same 32-bit unsigned type
	 * and the same lossless longValue() read as the frame counters above.
	 */
	public void setSegmentMismatchDiscards(UnsignedInteger32 segmentMismatchDiscards_) throws IllegalArgumentException;
	public UnsignedInteger32 getSegmentMismatchDiscards();
	public void setDuplicateSegmentDiscards(UnsignedInteger32 duplicateSegmentDiscards_) throws IllegalArgumentException;
	public UnsignedInteger32 getDuplicateSegmentDiscards();
	public void setHopCountExceedsDiscards(UnsignedInteger32 hopCountExceedsDiscards_) throws IllegalArgumentException;
	public UnsignedInteger32 getHopCountExceedsDiscards();
	public void setDupLanIdOrTreeErrors(UnsignedInteger32 dupLanIdOrTreeErrors_) throws IllegalArgumentException;
	public UnsignedInteger32 getDupLanIdOrTreeErrors();
	public void setLanIdMismatches(UnsignedInteger32 lanIdMismatches_) throws IllegalArgumentException;
	public UnsignedInteger32 getLanIdMismatches();
	/**
	 * SystemCreationClassName, SystemName, SAPCreationClassName, SAPName, CreationClassName and
	 * Name are all Strings. The signatures give no ordering or format rule among them.
	 */
	public void setSystemCreationClassName(String systemCreationClassName_) throws IllegalArgumentException;
	public String getSystemCreationClassName();
	public void setSystemName(String systemName_) throws IllegalArgumentException;
	public String getSystemName();
	public void setSAPCreationClassName(String SAPCreationClassName_) throws IllegalArgumentException;
	public String getSAPCreationClassName();
	public void setSAPName(String SAPName_) throws IllegalArgumentException;
	public String getSAPName();
	public void setCreationClassName(String creationClassName_) throws IllegalArgumentException;
	public String getCreationClassName();
	public void setName(String name_) throws IllegalArgumentException;
	public String getName();
	public void setInstanceID(String instanceID_) throws IllegalArgumentException;
	public String getInstanceID();
	public void setCaption(String caption_) throws IllegalArgumentException;
	public String getCaption();
	public void setDescription(String description_) throws IllegalArgumentException;
	public String getDescription();
	public void setElementName(String elementName_) throws IllegalArgumentException;
	public String getElementName();

}
