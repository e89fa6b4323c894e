package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;

/**
 *  
 *  Property accessors for the CIM_AHTransform class.
 * 
 */
public interface CIM_AHTransform extends CIMBaseInterface {
    /**
     * 
     * Returns the classVersion constant value.
     * 
     * @return String: the classVersion constant value.
     */
    String getClassVersion();

    /**
     * 
     * Returns the array of the key property names.
     * 
     * @return String[]: the names of the key properties.
     */
    String[] getKeyPropertyNames();

    /**
     * 
     * Sets the a h transform id property value.
     */
    void setAHTransformId(UnsignedInteger16 aHTransformId)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the a h transform id property value.
     * 
     * @return UnsignedInteger16: the aHTransformId property
     */
    UnsignedInteger16 getAHTransformId();

    /**
     * 
     * Sets the other a h transform id property value.
     */
    void setOtherAHTransformId(String otherAHTransformId)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the other a h transform id property value.
     * 
     * @return String: the otherAHTransformId property
     */
    String getOtherAHTransformId();

    /**
     * 
     * Sets the use replay prevention property value.
     */
    void setUseReplayPrevention(Boolean useReplayPrevention)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the use replay prevention property value.
     * 
     * @return Boolean: the useReplayPrevention property
     */
    Boolean getUseReplayPrevention();

    /**
     * 
     * Sets the replay prevention window size property value.
     */
    void setReplayPreventionWindowSize(UnsignedInteger32 replayPreventionWindowSize)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the replay prevention window size property value.
     * 
     * @return UnsignedInteger32: the replayPreventionWindowSize property
     */
    UnsignedInteger32 getReplayPreventionWindowSize();

    /**
     * 
     * Sets the element name property value.
     */
    void setElementName(String elementName)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the element name property value.
     * 
     * @return String: the elementName property
     */
    String getElementName();

    /**
     * 
     * Sets the max lifetime seconds property value.
     */
    void setMaxLifetimeSeconds(UnsignedInteger64 maxLifetimeSeconds)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the max lifetime seconds property value.
     * 
     * @return UnsignedInteger64: the maxLifetimeSeconds property
     */
    UnsignedInteger64 getMaxLifetimeSeconds();

    /**
     * 
     * Sets the max lifetime kilobytes property value.
     */
    void setMaxLifetimeKilobytes(UnsignedInteger64 maxLifetimeKilobytes)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the max lifetime kilobytes property value.
     * 
     * @return UnsignedInteger64: the maxLifetimeKilobytes property
     */
    UnsignedInteger64 getMaxLifetimeKilobytes();

    /**
     * 
     * Sets the vendor I d property value.
     */
    void setVendorID(String vendorID)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the vendor I d property value.
     * 
     * @return String: the vendorID property
     */
    String getVendorID();

    /**
     * 
     * Sets the instance I d property value.
     */
    void setInstanceID(String instanceID)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the instance I d property value.
     * 
     * @return String: the instanceID property
     */
    String getInstanceID();

    /**
     * 
     * Sets the caption property value.
     */
    void setCaption(String caption)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the caption property value.
     * 
     * @return String: the caption property
     */
    String getCaption();

    /**
     * 
     * Sets the description property value.
     */
    void setDescription(String description)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the description property value.
     * 
     * @return String: the description property
     */
    String getDescription();

}
