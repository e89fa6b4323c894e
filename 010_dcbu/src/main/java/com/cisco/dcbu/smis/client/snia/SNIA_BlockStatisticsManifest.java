package com.cisco.dcbu.smis.client.snia;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger64;

/**
 * CIM_BlockStatisticsManifest
 */
public interface SNIA_BlockStatisticsManifest extends CIMBaseInterface
{

    /**
     * Get version of Class
     * @return string containing version, ie "2.14.0"
     */
    String getClassVersion();

    /**
     * Get Key Property names.  Note: key names begin with an upper case
     * character, per DMTF documentation.
     * @return array of keys defining this instance
     */
    String[] getKeyPropertyNames();

	/**
	 * set
	 * CSVSequence
	 * @param pCSVSequence CimString[]
	 * @throws IllegalArgumentException
	 */
	public void setCSVSequence(String[] pCSVSequence) throws IllegalArgumentException;
	/**
	 * get
	 * CSVSequence
	 * @return String[]
	 */
	public String[] getCSVSequence();

	/**
	 * set
	 * ElementType
	 * @param pElementType Uint16
	 * @throws IllegalArgumentException
	 */
	public void setElementType(UnsignedInteger16 pElementType) throws IllegalArgumentException;
	/**
	 * get
	 * ElementType
	 * @return UnsignedInteger16
	 */
	public UnsignedInteger16 getElementType();

	/**
	 * set
	 * IncludeIOTimeCounter
	 * @param pIncludeIOTimeCounter Boolean
	 * @throws IllegalArgumentException
	 */
	public void setIncludeIOTimeCounter(Boolean pIncludeIOTimeCounter) throws IllegalArgumentException;
	/**
	 * get
	 * IncludeIOTimeCounter
	 * @return Boolean
	 */
	public Boolean getIncludeIOTimeCounter();

	/**
	 * set
	 * IncludeIdleTimeCounter
	 * @param pIncludeIdleTimeCounter Boolean
	 * @throws IllegalArgumentException
	 */
	public void setIncludeIdleTimeCounter(Boolean pIncludeIdleTimeCounter) throws IllegalArgumentException;
	/**
	 * get
	 * IncludeIdleTimeCounter
	 * @return Boolean
	 */
	public Boolean getIncludeIdleTimeCounter();

	/**
	 * set
	 * IncludeKBytesRead
	 * @param pIncludeKBytesRead Boolean
	 * @throws IllegalArgumentException
	 */
	public void setIncludeKBytesRead(Boolean pIncludeKBytesRead) throws IllegalArgumentException;
	/**
	 * get
	 * IncludeKBytesRead
	 * @return Boolean
	 */
	public Boolean getIncludeKBytesRead();

	/**
	 * set
	 * IncludeKBytesTransferred
	 * @param pIncludeKBytesTransferred Boolean
	 * @throws IllegalArgumentException
	 */
	public void setIncludeKBytesTransferred(Boolean pIncludeKBytesTransferred) throws IllegalArgumentException;
	/**
	 * get
	 * IncludeKBytesTransferred
	 * @return Boolean
	 */
	public Boolean getIncludeKBytesTransferred();

	/**
	 * set
	 * IncludeKBytesWritten
	 * @param pIncludeKBytesWritten Boolean
	 * @throws IllegalArgumentException
	 */
	public void setIncludeKBytesWritten(Boolean pIncludeKBytesWritten) throws IllegalArgumentException;
	/**
	 * get
	 * IncludeKBytesWritten
	 * @return Boolean
	 */
	public Boolean getIncludeKBytesWritten();

	/**
	 * set
	 * IncludeMaintOp
	 * @param pIncludeMaintOp Boolean
	 * @throws IllegalArgumentException
	 */
	public void setIncludeMaintOp(Boolean pIncludeMaintOp) throws IllegalArgumentException;
	/**
	 * get
	 * IncludeMaintOp
	 * @return Boolean
	 */
	public Boolean getIncludeMaintOp();

	/**
	 * set
	 * IncludeMaintTimeCounter
	 * @param pIncludeMaintTimeCounter Boolean
	 * @throws IllegalArgumentException
	 */
	public void setIncludeMaintTimeCounter(Boolean pIncludeMaintTimeCounter) throws IllegalArgumentException;
	/**
	 * get
	 * IncludeMaintTimeCounter
	 * @return Boolean
	 */
	public Boolean getIncludeMaintTimeCounter();

	/**
	 * set
	 * IncludeReadHitIOTimeCounter
	 * @param pIncludeReadHitIOTimeCounter Boolean
	 * @throws IllegalArgumentException
	 */
	public void setIncludeReadHitIOTimeCounter(Boolean pIncludeReadHitIOTimeCounter) throws IllegalArgumentException;
	/**
	 * get
	 * IncludeReadHitIOTimeCounter
	 * @return Boolean
	 */
	public Boolean getIncludeReadHitIOTimeCounter();

	/**
	 * set
	 * IncludeReadHitIOs
	 * @param pIncludeReadHitIOs Boolean
	 * @throws IllegalArgumentException
	 */
	public void setIncludeReadHitIOs(Boolean pIncludeReadHitIOs) throws IllegalArgumentException;
	/**
	 * get
	 * IncludeReadHitIOs
	 * @return Boolean
	 */
	public Boolean getIncludeReadHitIOs();

	/**
	 * set
	 * IncludeReadIOTimeCounter
	 * @param pIncludeReadIOTimeCounter Boolean
	 * @throws IllegalArgumentException
	 */
	public void setIncludeReadIOTimeCounter(Boolean pIncludeReadIOTimeCounter) throws IllegalArgumentException;
	/**
	 * get
	 * IncludeReadIOTimeCounter
	 * @return Boolean
	 */
	public Boolean getIncludeReadIOTimeCounter();

	/**
	 * set
	 * IncludeReadIOs
	 * @param pIncludeReadIOs Boolean
	 * @throws IllegalArgumentException
	 */
	public void setIncludeReadIOs(Boolean pIncludeReadIOs) throws IllegalArgumentException;
	/**
	 * get
	 * IncludeReadIOs
	 * @return Boolean
	 */
	public Boolean getIncludeReadIOs();

	/**
	 * set
	 * IncludeStartStatisticTime
	 * @param pIncludeStartStatisticTime Boolean
	 * @throws IllegalArgumentException
	 */
	public void setIncludeStartStatisticTime(Boolean pIncludeStartStatisticTime) throws IllegalArgumentException;
	/**
	 * get
	 * IncludeStartStatisticTime
	 * @return Boolean
	 */
	public Boolean getIncludeStartStatisticTime();

	/**
	 * set
	 * IncludeStatisticTime
	 * @param pIncludeStatisticTime Boolean
	 * @throws IllegalArgumentException
	 */
	public void setIncludeStatisticTime(Boolean pIncludeStatisticTime) throws IllegalArgumentException;
	/**
	 * get
	 * IncludeStatisticTime
	 * @return Boolean
	 */
	public Boolean getIncludeStatisticTime();

	/**
	 * set
	 * IncludeTotalIOs
	 * @param pIncludeTotalIOs Boolean
	 * @throws IllegalArgumentException
	 */
	public void setIncludeTotalIOs(Boolean pIncludeTotalIOs) throws IllegalArgumentException;
	/**
	 * get
	 * IncludeTotalIOs
	 * @return Boolean
	 */
	public Boolean getIncludeTotalIOs();

	/**
	 * set
	 * IncludeWriteHitIOTimeCounter
	 * @param pIncludeWriteHitIOTimeCounter Boolean
	 * @throws IllegalArgumentException
	 */
	public void setIncludeWriteHitIOTimeCounter(Boolean pIncludeWriteHitIOTimeCounter) throws IllegalArgumentException;
	/**
	 * get
	 * IncludeWriteHitIOTimeCounter
	 * @return Boolean
	 */
	public Boolean getIncludeWriteHitIOTimeCounter();

	/**
	 * set
	 * IncludeWriteHitIOs
	 * @param pIncludeWriteHitIOs Boolean
	 * @throws IllegalArgumentException
	 */
	public void setIncludeWriteHitIOs(Boolean pIncludeWriteHitIOs) throws IllegalArgumentException;
	/**
	 * get
	 * IncludeWriteHitIOs
	 * @return Boolean
	 */
	public Boolean getIncludeWriteHitIOs();

	/**
	 * set
	 * IncludeWriteIOTimeCounter
	 * @param pIncludeWriteIOTimeCounter Boolean
	 * @throws IllegalArgumentException
	 */
	public void setIncludeWriteIOTimeCounter(Boolean pIncludeWriteIOTimeCounter) throws IllegalArgumentException;
	/**
	 * get
	 * IncludeWriteIOTimeCounter
	 * @return Boolean
	 */
	public Boolean getIncludeWriteIOTimeCounter();

	/**
	 * set
	 * IncludeWriteIOs
	 * @param pIncludeWriteIOs Boolean
	 * @throws IllegalArgumentException
	 */
	public void setIncludeWriteIOs(Boolean pIncludeWriteIOs) throws IllegalArgumentException;
	/**
	 * get
	 * IncludeWriteIOs
	 * @return Boolean
	 */
	public Boolean getIncludeWriteIOs();

	/**
	 * set
	 * InstanceID
	 * @param pInstanceID CimString
	 * @throws IllegalArgumentException
	 */
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException;
	/**
	 * get
	 * InstanceID
	 * @return String
	 */
	public String getInstanceID();

	/**
	 * set
	 * Caption
	 * @param pCaption CimString
	 * @throws IllegalArgumentException
	 */
	public void setCaption(String pCaption) throws IllegalArgumentException;
	/**
	 * get
	 * Caption
	 * @return String
	 */
	public String getCaption();

	/**
	 * set
	 * Description
	 * @param pDescription CimString
	 * @throws IllegalArgumentException
	 */
	public void setDescription(String pDescription) throws IllegalArgumentException;
	/**
	 * get
	 * Description
	 * @return String
	 */
	public String getDescription();

	/**
	 * set
	 * ElementName
	 * @param pElementName CimString
	 * @throws IllegalArgumentException
	 */
	public void setElementName(String pElementName) throws IllegalArgumentException;
	/**
	 * get
	 * ElementName
	 * @return String
	 */
	public String getElementName();

	/**
	 * set
	 * Generation
	 * @param pGeneration Uint64
	 * @throws IllegalArgumentException
	 */
	public void setGeneration(UnsignedInteger64 pGeneration) throws IllegalArgumentException;
	/**
	 * get
	 * Generation
	 * @return UnsignedInteger64
	 */
	public UnsignedInteger64 getGeneration();
}
