package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

/**
 * <br /><br /> <b>Note</b>: The following information has been derived from the DMTF
 * class definition.
 *
 *By definition, ManagedSystemElement objects are not intertwined via the use of
 *associated system keys.  This class models a direct-memory-access (DMA) Channel of 
 *an operating system. 
 *
 */
public interface CIM_DMA extends CIMBaseInterface
{
	public String getClassVersion();
	public String [] getKeyPropertyNames();

	public void  setCSCreationClassName(String property) throws IllegalArgumentException;
	/**
	 * Get the scoping computer system's creation class name.
	 * 
	 * @return The value to CSCreationClassName.
	 */
	public String getCSCreationClassName();
	
	public void  setCSName(String property) throws IllegalArgumentException;
	/**
	 * Get the scoping computer system's name.
	 * 
	 * @return The value to CSName.
	 */
	public String getCSName();
	
	public void  setCreationClassName(String property) throws IllegalArgumentException;
	/**
	 * Get the logical device's creation class name.
	 * 
	 * @return The value to CreationClassName.
	 */
	public String getCreationClassName();
	
	/**
	 *The standard, derived from ISA, for which this DMA 
	 *Channel registers.  A value of "-1" indicates "N/A" or 
	 *"Not configured" (because the channel may be used for 16-bit 
	 *Memory->Memory transfers and thus not require a jumpered channel). 
	 *
	 */
	public void  setDMAChannel(UnsignedInteger32 property) throws IllegalArgumentException;
	public UnsignedInteger32  getDMAChannel();
	
	
	/**
	 *Indicates the available state of the DMA channel.   
	 *Availability is a specific enumeration used for a device's state. @see {@link Availability}.
	 *
	 */
	public void  setAvailability(UnsignedInteger16 property) throws IllegalArgumentException;
	public UnsignedInteger16  getAvailability();
	
	
	/**
	 *For DMA Channels operating in the first revision (0) of DMA, 
	 *burst mode is not supported and is assumed to be "false" when 
	 *this boolean is not varied.  For a "true" state, transfers rates 
	 *across DMA increase dramatically.    
	 *
	 */
	public void  setBurstMode(Boolean property) throws IllegalArgumentException;
	/**
	 * Per the rule above, treat a value that has not been set as false for revision-0 channels.
	 */
	public Boolean  getBurstMode();
	
	/**
	 *The transfer widths supported by this DMA channel.   
	 *Note that transferring more than one byte at a time can greatly 
	 *improve transfer rates.   A "data width" enumeration is used 
	 *for this property. @see {@link DataWidth}.
	 *
	 */
	public void  setTransferWidths(UnsignedInteger16 [] property) throws IllegalArgumentException;
	/**
	 * TransferWidths returns an array, so one channel can report several widths. AddressSize below
	 * holds only one code.
	 */
	public UnsignedInteger16[]  getTransferWidths();
	
	
	/**
	 *The size of addresses spanned by this channel's address lines. 
	 *A "data width" enumeration is used for this property. @see {@link DataWidth}. 
	 *
	 */
	public void  setAddressSize(UnsignedInteger16 property) throws IllegalArgumentException;
	public UnsignedInteger16  getAddressSize();
	
	
	/**
	 *The maximum contiguous number of bytes (in KBytes) that can
	 *be transferred across at once.  A value of 0 indicates 64 KB. 
	 *
	 */
	public void  setMaxTransferSize(UnsignedInteger32 property) throws IllegalArgumentException;
	/**
	 * This value is in KBytes, and 0 is the special case: 0 means 64 KB, while 16 means 16 KB, or
	 * 16384 bytes.
	 */
	public UnsignedInteger32  getMaxTransferSize();
	
	
	/**
	 *If transferring 8-bit bytes, the "speed" in clock-cycles with 
	 *which they may be transferred, but a value of 0 indicates unspecified. 
	 *A value of 1 indicates 8 MHz.   
	 *
	 */
	public void  setByteMode(UnsignedInteger16 property) throws IllegalArgumentException;
	/**
	 * A ByteMode of 0 means the speed is unspecified, not zero speed.
	 */
	public UnsignedInteger16  getByteMode();
	
	
	/**
	 *If transferring 16-bit words, the "speed" in clock-cycles with 
	 *which they may be transferred, but a value of 0 indicates unspecified. 
	 *A value of 1 indicates 8 MHz. 
	 *
	 */
	public void  setWordMode(UnsignedInteger16 property) throws IllegalArgumentException;
	/**
	 * WordMode follows the same coding as ByteMode, so 0 is unspecified and 1 is 8 MHz.
	 */
	public UnsignedInteger16  getWordMode();
	
	
	/**
	 *Timing for Channel  
	 *1=ISA-compatible, 2=Type A, 3=Type B, 4=Type F. 
	 *A value of 0 indicates "unspecified".
	 *
	 */
	public void  setChannelTiming(UnsignedInteger16 property) throws IllegalArgumentException;
	/**
	 * Only 0 through 4 carry a meaning here, although the 16-bit type admits up to 65535.
	 */
	public UnsignedInteger16  getChannelTiming();
	
	
	/**
	 *Timing for Channel, if using in a EISA-compatible Type C method. A value of 0
	 *indicates "unspecified".
	 *
	 */
	public void  setTypeCTiming(UnsignedInteger16 property) throws IllegalArgumentException;
	/**
	 * TypeCTiming applies only to EISA-compatible Type C timing. As with ChannelTiming, 0 means
	 * unspecified.
	 */
	public UnsignedInteger16  getTypeCTiming();
	
	
	/**
	 *The ability of this DMA Channel to be shared with other clients.  
	 *Based on manufacturer design/driver implemenations.
	 *
	 */
	public void  setShareable(Boolean property) throws IllegalArgumentException;
	/**
	 * Shareable is a Boolean object, so null is distinct from false.
	 */
	public Boolean  getShareable();
	
	
	/**
	 *This value describes the implementaion information of this DMA Channel.
	 *A "DMA Implementation Information Value" enumeration is used for this property.
	 *@see {@link ImplementationInfo}.
	 *
	 */
	public void  setImplementationInfo(UnsignedInteger16 property) throws IllegalArgumentException;
	public UnsignedInteger16  getImplementationInfo();
	
	
	/**
	 * Indicates the enabled state, or current status, of the DMA.  (Note the distinction 
	 * between this property and the operational state property).  An "Enabled State" 
	 * enumeration is used for this property.  Note that enumerated values, other than those 
	 * contained in this definition, will not be defined within this property (put these other
	 * values in the "Other Enabled State" property, with this property containing the value
	 * "1", "Other").
	 *
	 * @see {@link EnabledState}.
	 */
	
	public void  setEnabledState(UnsignedInteger16 property) throws IllegalArgumentException;
	/**
	 * When this code is 1, the state text is carried in OtherEnabledState.
	 */
	public UnsignedInteger16  getEnabledState();
	
	
	/**
	 *Set the custom string defining this state, redundant with the enabled state property.   
	 *If the <tt>EnabledState</tt property contains a value of "other", this 
	 *property should be set to an appropriate value.
	 *
	 */
	public void  setOtherEnabledState(String property) throws IllegalArgumentException;
	public String  getOtherEnabledState();
	
	
	/**
	 * <p>RequestedState is an integer enumeration that indicates the last requested or desired state for the logical
	 * device. @see{@link RequestedState}<p>
	 */
	public void  setRequestedState(UnsignedInteger16 property) throws IllegalArgumentException;
	public UnsignedInteger16  getRequestedState();
	
	
	/**
	 *  Set the integer enumeration that indicates the default requested state for the logical
	 *  device when it is first powered on.  <b>Defaults</b> for the property values
	 *  otherwise found within the <tt>EnabledDefault</tt, <tt>RequestedState</tt, and 
	 *  <tt>EnabledState</tt properties are documented within the descriptions for those 
	 *  property descriptions.<p>
	 *
	 *  <b>Valid Values</b> <tt>2</tt>, <tt>3</tt>, and <tt>4</b><br>
	 *  <b>Values</b><dl>
	 *  <dt>2</dt><dd>Enabled.</dd>
	 *  <dt>3</dt><dd>Disabled.</dd>
	 *  <dt>4</dt><dd>Not Applicable</dt></dl><p>
	 *
	 */
	public void  setEnabledDefault(UnsignedInteger16 property) throws IllegalArgumentException;
	/**
	 * The type admits 0 to 65535, so the valid set of 2, 3 and 4 is not enforced by the type
	 * itself.
	 */
	public UnsignedInteger16  getEnabledDefault();
	
	
	/**
	 * Set the time the last state change was requested.<p>
	 *
	 */
	public void  setTimeOfLastStateChange(CIMDateTime property) throws IllegalArgumentException;
	/**
	 * CIMDateTime can hold an absolute time or an interval. Check which kind was returned before
	 * comparing.
	 */
	public CIMDateTime  getTimeOfLastStateChange();
	
	
	public void  setInstallDate(CIMDateTime property) throws IllegalArgumentException;
	public CIMDateTime  getInstallDate();
	
	
	/**
	 * Set the scoping computer system's name.<p>
	 *
	 */
	public void  setName(String property) throws IllegalArgumentException;
	public String  getName();
	
	
	/**
	 * Set the Manageed Element's Operational Status.<p>
	 *
	 */
	public void  setOperationalStatus(UnsignedInteger16 [] property) throws IllegalArgumentException;
	/**
	 * Several operational status codes can be present at once in this array.
	 */
	public UnsignedInteger16 []  getOperationalStatus();
	
	
	/**
	 * Set the Descriptions of the OperationalState.<p>
	 *
	 */
	public void  setStatusDescriptions(String[] property) throws IllegalArgumentException;
	public String[]  getStatusDescriptions();
	
	
	/**
	 * Set the Management Status value for the representation of the Managed 
	 * Element. Valid values are OK, Degraded/Warning, Minor failure, Major 
	 * failure, Critical failure, Non-recoverable Failure, Unknown, and Other.<p>
	 *
	 */
	public void  setStatus(String property) throws IllegalArgumentException;
	/**
	 * Status is compared as a string taken from the fixed list above, so spelling and case must
	 * match exactly.
	 */
	public String  getStatus();
	
	
	/**
	 * The current health of the element. This attribute expresses 
	 * the health of this element but not necessarily that of its 
	 * subcomponents. The possible values are 0 - Unknown, 5 - 
	 * OK, 10 - Degraded/Warning, 15 - Minor failure, 20 - Major 
	 * failure, 25 - Critical failure, 30 - Non-recoverable 
	 * error. <p>
	 *
	 */
	public void  setHealthState(UnsignedInteger16 property) throws IllegalArgumentException;
	/**
	 * Larger codes mean worse health. A comparison of at least 10 therefore catches every degraded
	 * or failed state, while 0 stays unknown.
	 */
	public UnsignedInteger16  getHealthState();
	
	
	/**
	 * Set the opaque ID for the logical device.<p>
	 *
	 */
	public void  setInstanceID(String property) throws IllegalArgumentException;
	public String  getInstanceID();
	
	
	/**
	 * Set the Caption for this object.
	 */
	public void  setCaption(String property) throws IllegalArgumentException;
	public String  getCaption();
	
	
	/**
	 * Set the Description for this object.
	 */
	public void  setDescription(String property) throws IllegalArgumentException;
	public String  getDescription();
	
	
	/**
	 * Set the user-friendly name for the logical device.<p>
	 *
	 */
	public void  setElementName(String property) throws IllegalArgumentException;
	public String  getElementName();
	
	/*
	 * Methods for this class
	 */
	
	/**
	 * Requests that the state of the element be changed to the value 
	 * specified in the RequestedState parameter. When RequestedState 
	 * cannot be achieved, then an error object should be returned as 
	 * an output parameter. 
	 * <p>
	 *If a Job is started, a reference to an instance of CIM_concreteJob is returned The 
	 *instance was created for the Job to track the state of the requested state change. 
	 *When the Job is complete, the instance may (or may not) be deleted, depending on the 
	 *DeleteOnCompletion property of the Job instance. 
	 *</p>
	 * @param requestedState The state requested for this element. The RequestedState parameter 
	 * shall be one of the valid values of the RequestedState property that are defined for 
	 * this element and has the valid range of values, 2 to 11, 32768, 32769, and 32770 as 
	 * specified by DMTF in this specification.
	 * @param job A reference to the job (may be null if job completes within the timeout period).
	 * @param timeoutPeriod Timeout specifies the maximum amount of time the client expects the 
	 * transition to the new state to take. The interval format must be used to specify the 
	 * TimeoutPeriod. A value of 0 or a null parameter indicates that the client has no time 
	 * requirements for the transition.
	 * @return UnsignedInteger32
	 * @throws WBEMException
	 */
	public UnsignedInteger32 requestStateChange(
				UnsignedInteger16 requestedState, 
				CIMObjectPath job, 
				CIMDateTime timeoutPeriod) throws WBEMException;

	
}
