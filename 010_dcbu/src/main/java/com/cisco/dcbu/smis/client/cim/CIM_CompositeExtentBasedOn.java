package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger64;

/**
 * Association linking an underlying extent (Antecedent) to the composite built on it (Dependent).
 * Both ends are object paths, not loaded instances. StartingAddress and EndingAddress are
 * inclusive block addresses, so 0 to 1023 covers 1024 blocks.
 */
public interface CIM_CompositeExtentBasedOn extends CIMBaseInterface {

    public String getClassVersion();
    /**
     * For an association, the two reference properties form the key.
     */
    public String[] getKeyPropertyNames();
    
    /**
     * Setting a reference changes which instance is linked; it does not change that instance's
     * contents.
     */
    public void setAntecedent(CIMObjectPath antecedent) throws IllegalArgumentException;
    public CIMObjectPath getAntecedent();

    /**
     * Dependent is the composite extent that this mapping helps build.
     */
    public void setDependent(CIMObjectPath dependent) throws IllegalArgumentException;
    public CIMObjectPath getDependent();

    /**
     * Position of this member among the extents that make up one composite. It is an
     * UnsignedInteger16, so 0 to 65535.
     */
    public void setOrderIndex(UnsignedInteger16 orderIndex) throws IllegalArgumentException;
    public UnsignedInteger16 getOrderIndex();
    /**
    * Sets LBAsMappedByDecrementing
    */
    public void setLBAsMappedByDecrementing(Boolean lBAsMappedByDecrementing)
    throws IllegalArgumentException;

    /**
    * Gets LBAsMappedByDecrementing
    */
    public Boolean getLBAsMappedByDecrementing();

    /**
    * Sets whether customer data mappings include check data or not
    */
    public void setLBAMappingIncludesCheckData(
    Boolean lBAMappingIncludesCheckData)
    throws IllegalArgumentException;

    /**
    * Gets whether customer data mappings include check data or not
    */
    public Boolean getLBAMappingIncludesCheckData();

    /**
    * Sets Number of blocks mapped by this mapping
    */
    public void setNumberOfBlocks(UnsignedInteger64 numberOfBlocks)
    throws IllegalArgumentException;

    /**
    * Gets Number of blocks mapped by this mapping.
    */
    public UnsignedInteger64 getNumberOfBlocks();

    /**
    * Sets BlockSize
    */
    public void setBlockSize(UnsignedInteger64 blockSize)
    throws IllegalArgumentException;

    /**
    * Gets BlockSize
    */
    public UnsignedInteger64 getBlockSize();

    /**
    * Sets UserDataStripeDepth
    */
    public void setUserDataStripeDepth(
    UnsignedInteger64 userDataStripeDepth)
    throws IllegalArgumentException;

    /**
    * Gets UserDataStripeDepth
    */
    public UnsignedInteger64 getUserDataStripeDepth();

    /**
    * Sets UnitsBeforeCheckDataInterleave
    */
    public void setUnitsBeforeCheckDataInterleave(
    UnsignedInteger64 unitsBeforeCheckDataInterleave)
    throws IllegalArgumentException;

    /**
    * Gets UnitsBeforeCheckDataInterleave
    */
    public UnsignedInteger64 getUnitsBeforeCheckDataInterleave();

    /**
    * Sets UnitsOfCheckData
    */
    public void setUnitsOfCheckData(UnsignedInteger64 unitsOfCheckData)
    throws IllegalArgumentException;

    /**
    * Gets UnitsOfCheckData
    */
    public UnsignedInteger64 getUnitsOfCheckData();

    /**
    * Sets UnitsOfUserData
    */
    public void setUnitsOfUserData(UnsignedInteger64 unitsOfUserData)
    throws IllegalArgumentException;

    /**
    * Gets UnitsOfUserData
    */
    public UnsignedInteger64 getUnitsOfUserData();

    /**
    * Sets StartingAddress
    */
    public void setStartingAddress(UnsignedInteger64 startingAddress)
    throws IllegalArgumentException;

    /**
    * Gets StartingAddress
    */
    public UnsignedInteger64 getStartingAddress();

    /**
    * Sets EndingAddress property
    */
    public void setEndingAddress(UnsignedInteger64 endingAddress)
    throws IllegalArgumentException;

    /**
    * Gets EndingAddress value
    */
    public UnsignedInteger64 getEndingAddress();
}
