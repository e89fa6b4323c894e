package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;

/**
 * A Block Stats Manifest instance captures the choices for collecting Block
 * Stats data: the type of element for which statistics are collected and the
 * individual statistics that are included.
 */
public interface CIM_BlockStatisticsManifest extends CIMBaseInterface
{
    /*
     * Current Class Version
     */
    public String getClassVersion();
     
    /**
     * Names of the properties that make up this instance's object path. Changing InstanceID refers
     * to another manifest.
     */
    public String[] getKeyPropertyNames();
    
    // Within the scope of the instantiating Namespace, InstanceID opaquely and
    // uniquely identifies an instance of this class.
    public void setInstanceID(String inputValue) throws IllegalArgumentException;
    public String getInstanceID();

    // ElementType defines the type of element supported by the BlockStats
    // manifest.
    public void setElementType(UnsignedInteger16 inputValue) throws IllegalArgumentException;
    /**
     * This is expected to be one of the values the matching capabilities list in
     * ElementTypesSupported.
     */
    public UnsignedInteger16 getElementType();

    // Include Start Statistic time in the returned results.
    public void setIncludeStartStatisticTime(Boolean inputValue) throws IllegalArgumentException;
    public Boolean getIncludeStartStatisticTime();

    // Include the statistic time in the returned results.
    public void setIncludeStatisticTime(Boolean inputValue) throws IllegalArgumentException;
    /**
     * Sample times turn two counter readings into a rate. For example, 1000 more IOs over 10
     * seconds is 100 per second, so dropping the time leaves counts without a period.
     */
    public Boolean getIncludeStatisticTime();

    // Include a count of completed Total (Read/Write) IO operations.
    public void setIncludeTotalIOs(Boolean inputValue) throws IllegalArgumentException;
    /**
     * The total covers reads and writes, so 700 ReadIOs plus 300 WriteIOs give 1000. Including
     * only the total hides that split.
     */
    public Boolean getIncludeTotalIOs();

    // Include a count of KBytes Transferred (Read/Write).
    public void setIncludeKBytesTransferred(Boolean inputValue) throws IllegalArgumentException;
    /**
     * Transferred KBytes are reads plus writes, so 600 KBytesRead and 400 KBytesWritten make 1000.
     */
    public Boolean getIncludeKBytesTransferred();

    // Include total accumulated time for IOs to complete.
    public void setIncludeIOTimeCounter(Boolean inputValue) throws IllegalArgumentException;
    public Boolean getIncludeIOTimeCounter();

    // Include a count of completed Read IO operations.
    public void setIncludeReadIOs(Boolean inputValue) throws IllegalArgumentException;
    public Boolean getIncludeReadIOs();

    // Include the count of completed Read Hit IO operations.
    public void setIncludeReadHitIOs(Boolean inputValue) throws IllegalArgumentException;
    /**
     * Read hits are a subset of ReadIOs. A hit ratio, such as 250 hits in 1000 reads for 25
     * percent, needs both flags on.
     */
    public Boolean getIncludeReadHitIOs();

    // Include total accumulated time for Read IOs to complete.
    public void setIncludeReadIOTimeCounter(Boolean inputValue) throws IllegalArgumentException;
    public Boolean getIncludeReadIOTimeCounter();

    // Include total accumulated time for 'Read Hit' IOs to complete.
    public void setIncludeReadHitIOTimeCounter(Boolean inputValue) throws IllegalArgumentException;
    public Boolean getIncludeReadHitIOTimeCounter();

    // Include a count of KBytes Read.
    public void setIncludeKBytesRead(Boolean inputValue) throws IllegalArgumentException;
    public Boolean getIncludeKBytesRead();

    // Include a count of completed Write IO operations.
    public void setIncludeWriteIOs(Boolean inputValue) throws IllegalArgumentException;
    public Boolean getIncludeWriteIOs();

    // Include the count of completed Write Hit IO operations.
    public void setIncludeWriteHitIOs(Boolean inputValue) throws IllegalArgumentException;
    /**
     * Write hits are a subset of WriteIOs and cannot exceed them. A hit ratio needs both flags on.
     */
    public Boolean getIncludeWriteHitIOs();

    // Include total accumulated time for Write IOs to complete.
    public void setIncludeWriteIOTimeCounter(Boolean inputValue) throws IllegalArgumentException;
    public Boolean getIncludeWriteIOTimeCounter();

    // Include total accumulated time for 'Write Hit' IOs to complete.
    public void setIncludeWriteHitIOTimeCounter(Boolean inputValue) throws IllegalArgumentException;
    public Boolean getIncludeWriteHitIOTimeCounter();

    // Include a count of KBytes Written.
    public void setIncludeKBytesWritten(Boolean inputValue) throws IllegalArgumentException;
    public Boolean getIncludeKBytesWritten();

    // Include total accumulated 'idle' time.
    public void setIncludeIdleTimeCounter(Boolean inputValue) throws IllegalArgumentException;
    public Boolean getIncludeIdleTimeCounter();

    // Include the count of Maintenance OPs performed.
    public void setIncludeMaintOp(Boolean inputValue) throws IllegalArgumentException;
    public Boolean getIncludeMaintOp();

    // Include total accumulated time for Maintenance Ops.
    public void setIncludeMaintTimeCounter(Boolean inputValue) throws IllegalArgumentException;
    public Boolean getIncludeMaintTimeCounter();

    // The inherited Caption from ManagedElement
    public void setCaption(String inputValue) throws IllegalArgumentException;
    public String getCaption();

    // The inherited Description from ManagedElement
    public void setDescription(String inputValue) throws IllegalArgumentException;
    public String getDescription();

    // Inherited from ManagedElement. Provides a user-friendly name for the
    // associated Managed Element.
    public void setElementName(String inputValue) throws IllegalArgumentException;
    public String getElementName();

}
