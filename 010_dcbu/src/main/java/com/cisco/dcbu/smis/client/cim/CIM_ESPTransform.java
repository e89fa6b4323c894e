/*
 * Declares typed access to a CIM instance holding transform settings, through getter and setter
 * pairs alone, with no operations. The integrity and cipher identifiers are UnsignedInteger16
 * codes, each with a String partner named Other, and the lifetime limits are UnsignedInteger64
 * values.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;

public interface CIM_ESPTransform extends CIMBaseInterface {
    public String getClassVersion();
    public String[] getKeyPropertyNames();
    
    public void setIntegrityTransformId(UnsignedInteger16 integrityTransformId) throws IllegalArgumentException;
    public UnsignedInteger16 getIntegrityTransformId();
    
    /**
     * Nothing here enforces when this String is used instead of the numeric code above, or that
     * the two agree.
     */
    public void setOtherIntegrityTransformId(String otherIntegrityTransformId) throws IllegalArgumentException;
    public String getOtherIntegrityTransformId();
    
    public void setCipherTransformId(UnsignedInteger16 cipherTransformId) throws IllegalArgumentException;
    public UnsignedInteger16 getCipherTransformId();
    
    public void setOtherCipherTransformId(String otherCipherTransformId) throws IllegalArgumentException;
    public String getOtherCipherTransformId();
    
    /**
     * Key length and key rounds share the UnsignedInteger16 range of 0 to 65535; any tighter limit
     * must come from the implementing setter.
     */
    public void setCipherKeyLength(UnsignedInteger16 cipherKeyLength) throws IllegalArgumentException;
    public UnsignedInteger16 getCipherKeyLength();
    
    public void setCipherKeyRounds(UnsignedInteger16 cipherKeyRounds) throws IllegalArgumentException;
    public UnsignedInteger16 getCipherKeyRounds();
    
    public void setUseReplayPrevention(Boolean useReplayPrevention) throws IllegalArgumentException;
    public Boolean getUseReplayPrevention();
    
    /**
     * At the type level the window size does not depend on the Boolean above, so it can be set
     * while the flag is false or null.
     */
    public void setReplayPreventionWindowSize(UnsignedInteger32 replayPreventionWindowSize) throws IllegalArgumentException;
    public UnsignedInteger32 getReplayPreventionWindowSize();
    
    public void setElementName(String elementName) throws IllegalArgumentException;
    public String getElementName();
    
    /**
     * Lifetime limits need UnsignedInteger64; read them with bigIntegerValue() if a value may
     * exceed Long.MAX_VALUE.
     */
    public void setMaxLifetimeSeconds(UnsignedInteger64 maxLifetimeSeconds) throws IllegalArgumentException;
    public UnsignedInteger64 getMaxLifetimeSeconds();
    
    public void setMaxLifetimeKilobytes(UnsignedInteger64 maxLifetimeKilobytes) throws IllegalArgumentException;
    public UnsignedInteger64 getMaxLifetimeKilobytes();
    
    public void setVendorID(String vendorID) throws IllegalArgumentException;
    public String getVendorID();
    
    public void setInstanceID(String instanceID) throws IllegalArgumentException;
    public String getInstanceID();
    
    public void setCaption(String caption) throws IllegalArgumentException;
    public String getCaption();
    
    public void setDescription(String description) throws IllegalArgumentException;
    public String getDescription();
}
