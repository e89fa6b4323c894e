/*
 * Typed access to an association between an Antecedent and a Dependent, both CIMObjectPath
 * references, that also carries cache attributes. The cache codes are UnsignedInteger16 values,
 * and each one is followed by a String property whose name begins with Other. LineSize and
 * FlushTimer are the two UnsignedInteger32 values. Every property has its own setter and getter,
 * and nothing in the interface ties a code to its String companion.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;

public interface CIM_AssociatedCacheMemory extends CIMBaseInterface {

    public String getClassVersion();

    public String[] getKeyPropertyNames();

    /**
     * UnsignedInteger16 limits each cache code to the range 0 through 65535, so a negative Java
     * int cannot be passed through these setters.
     */
    public void setLevel(
        UnsignedInteger16 inputValue)    
    throws IllegalArgumentException;

    public UnsignedInteger16 getLevel();

    public void setOtherLevelDescription(
        String inputValue)    
    throws IllegalArgumentException;

    public String getOtherLevelDescription();

    public void setWritePolicy(
        UnsignedInteger16 inputValue)    
    throws IllegalArgumentException;

    public UnsignedInteger16 getWritePolicy();

    public void setOtherWritePolicyDescription(
        String inputValue)    
    throws IllegalArgumentException;

    public String getOtherWritePolicyDescription();

    public void setCacheType(
        UnsignedInteger16 inputValue)    
    throws IllegalArgumentException;

    public UnsignedInteger16 getCacheType();

    public void setOtherCacheTypeDescription(
        String inputValue)    
    throws IllegalArgumentException;

    public String getOtherCacheTypeDescription();

    /**
     * LineSize uses UnsignedInteger32, whose range of 0 to 4294967295 goes past the Java int
     * maximum of 2147483647; a size of 3000000000, for example, fits here but would not fit in an
     * int.
     */
    public void setLineSize(
        UnsignedInteger32 inputValue)    
    throws IllegalArgumentException;

    public UnsignedInteger32 getLineSize();

    public void setReplacementPolicy(
        UnsignedInteger16 inputValue)    
    throws IllegalArgumentException;

    public UnsignedInteger16 getReplacementPolicy();

    public void setOtherReplacementPolicyDescription(
        String inputValue)    
    throws IllegalArgumentException;

    public String getOtherReplacementPolicyDescription();

    public void setReadPolicy(
        UnsignedInteger16 inputValue)    
    throws IllegalArgumentException;

    public UnsignedInteger16 getReadPolicy();

    public void setOtherReadPolicyDescription(
        String inputValue)    
    throws IllegalArgumentException;

    public String getOtherReadPolicyDescription();

    /**
     * FlushTimer has the same UnsignedInteger32 type, so the same range applies, and the value is
     * read back as that wrapper rather than as a Java primitive.
     */
    public void setFlushTimer(
        UnsignedInteger32 inputValue)    
    throws IllegalArgumentException;

    public UnsignedInteger32 getFlushTimer();

    public void setAssociativity(
        UnsignedInteger16 inputValue)    
    throws IllegalArgumentException;

    public UnsignedInteger16 getAssociativity();

    public void setOtherAssociativityDescription(
        String inputValue)    
    throws IllegalArgumentException;

    public String getOtherAssociativityDescription();

    public void setAntecedent(
        CIMObjectPath inputValue)    
    throws IllegalArgumentException;

    public CIMObjectPath getAntecedent();

    public void setDependent(
        CIMObjectPath inputValue)    
    throws IllegalArgumentException;

    public CIMObjectPath getDependent();

} // CIM_AssociatedCacheMemory
