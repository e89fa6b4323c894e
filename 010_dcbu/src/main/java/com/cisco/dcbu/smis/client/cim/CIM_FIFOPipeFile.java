/*
 * Declares a setter and getter pair for each property of this CIM class, using the javax.cim value
 * types named in each pair's javaType/cimType comment, plus lookups for the class version and the
 * key property names. Every setter here declares only the unchecked IllegalArgumentException, so
 * callers are not forced to catch anything, and no member declares the checked WBEMException. The
 * signatures impose no call order: any setter may be called before or after any getter.
 * Reference-typed values such as Boolean, CIMDateTime, the unsigned integer types and arrays all
 * allow null, so reads need a null check before use.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger64;

/**
 * Interface for CIM_FIFOPipeFile
 */
public interface CIM_FIFOPipeFile extends CIMBaseInterface {

    /**
     * Returns the class version as a String; the interface gives it no format, so compare it as a
     * whole string rather than parsing parts out of it.
     */
    public String getClassVersion();
    /**
     * Returns the names of the key properties, the ones whose values identify an instance in its
     * CIM object path; the array's length and order come from the implementation, so search it by
     * name rather than reading fixed positions.
     */
    public String[] getKeyPropertyNames();

    //-------------------------------------------    
    // CIM_FIFOPipeFile Property set/get methods
    //-------------------------------------------    
    // javaType=String,cimType=string
    public void setCSCreationClassName(
        String cSCreationClassName
        ) throws IllegalArgumentException;

    public String getCSCreationClassName();

    // javaType=String,cimType=string
    public void setCSName(
        String cSName
        ) throws IllegalArgumentException;

    public String getCSName();

    // javaType=String,cimType=string
    public void setFSCreationClassName(
        String fSCreationClassName
        ) throws IllegalArgumentException;

    public String getFSCreationClassName();

    // javaType=String,cimType=string
    public void setFSName(
        String fSName
        ) throws IllegalArgumentException;

    /**
     * CSCreationClassName, CSName, FSCreationClassName and FSName each take and return a single
     * String, with no array form, just as CreationClassName and Name below do.
     */
    public String getFSName();

    // javaType=String,cimType=string
    public void setCreationClassName(
        String creationClassName
        ) throws IllegalArgumentException;

    public String getCreationClassName();

    // javaType=String,cimType=string
    public void setName(
        String name
        ) throws IllegalArgumentException;

    public String getName();

    // javaType=UnsignedInteger64,cimType=uint64
    public void setFileSize(
        UnsignedInteger64 fileSize
        ) throws IllegalArgumentException;

    /**
     * FileSize is a uint64 held in UnsignedInteger64, whose range runs from 0 to
     * 18446744073709551615; everything above 9223372036854775807 is too large for a long, so do
     * arithmetic on such values through BigInteger rather than long.
     */
    public UnsignedInteger64 getFileSize();

    // javaType=CIMDateTime,cimType=datetime
    public void setCreationDate(
        CIMDateTime creationDate
        ) throws IllegalArgumentException;

    /**
     * CreationDate, LastModified and LastAccessed all use CIMDateTime, which in javax.cim stands
     * for either an absolute timestamp or an interval through its two subclasses, so check the
     * runtime type before treating a value as a point in time.
     */
    public CIMDateTime getCreationDate();

    // javaType=CIMDateTime,cimType=datetime
    public void setLastModified(
        CIMDateTime lastModified
        ) throws IllegalArgumentException;

    public CIMDateTime getLastModified();

    // javaType=CIMDateTime,cimType=datetime
    public void setLastAccessed(
        CIMDateTime lastAccessed
        ) throws IllegalArgumentException;

    public CIMDateTime getLastAccessed();

    // javaType=Boolean,cimType=boolean
    public void setReadable(
        Boolean readable
        ) throws IllegalArgumentException;

    /**
     * Readable, Writeable and Executable are boxed Boolean values, so the type allows null, and
     * unboxing a null into a boolean throws NullPointerException; test for null before using the
     * result in a condition.
     */
    public Boolean getReadable();

    // javaType=Boolean,cimType=boolean
    public void setWriteable(
        Boolean writeable
        ) throws IllegalArgumentException;

    public Boolean getWriteable();

    // javaType=Boolean,cimType=boolean
    public void setExecutable(
        Boolean executable
        ) throws IllegalArgumentException;

    public Boolean getExecutable();

    // javaType=String,cimType=string
    public void setCompressionMethod(
        String compressionMethod
        ) throws IllegalArgumentException;

    public String getCompressionMethod();

    // javaType=String,cimType=string
    public void setEncryptionMethod(
        String encryptionMethod
        ) throws IllegalArgumentException;

    public String getEncryptionMethod();

    // javaType=UnsignedInteger64,cimType=uint64
    public void setInUseCount(
        UnsignedInteger64 inUseCount
        ) throws IllegalArgumentException;

    /**
     * InUseCount is a uint64 just like FileSize, so the same limit holds: a count above
     * 9223372036854775807 does not fit a long.
     */
    public UnsignedInteger64 getInUseCount();

    // javaType=CIMDateTime,cimType=datetime
    public void setInstallDate(
        CIMDateTime installDate
        ) throws IllegalArgumentException;

    public CIMDateTime getInstallDate();

    // javaType=UnsignedInteger16[],cimType=uint16
    public void setOperationalStatus(
        UnsignedInteger16[] operationalStatus
        ) throws IllegalArgumentException;

    /**
     * OperationalStatus is an array whose elements are uint16, each from 0 to 65535; the cimType
     * comment names only the element type, and the Java array carries the multiplicity.
     */
    public UnsignedInteger16[] getOperationalStatus();

    // javaType=String[],cimType=string
    public void setStatusDescriptions(
        String[] statusDescriptions
        ) throws IllegalArgumentException;

    /**
     * StatusDescriptions is a String array that sits beside the OperationalStatus array, but
     * nothing in these signatures ties the two arrays to the same length.
     */
    public String[] getStatusDescriptions();

    // javaType=String,cimType=string
    public void setStatus(
        String status
        ) throws IllegalArgumentException;

    public String getStatus();

    // javaType=UnsignedInteger16,cimType=uint16
    public void setHealthState(
        UnsignedInteger16 healthState
        ) throws IllegalArgumentException;

    /**
     * HealthState is a single uint16 value, unlike OperationalStatus, which holds many values of
     * the same element type.
     */
    public UnsignedInteger16 getHealthState();

    // javaType=String,cimType=string
    public void setInstanceID(
        String instanceID
        ) throws IllegalArgumentException;

    public String getInstanceID();

    // javaType=String,cimType=string
    public void setCaption(
        String caption
        ) throws IllegalArgumentException;

    public String getCaption();

    // javaType=String,cimType=string
    public void setDescription(
        String description
        ) throws IllegalArgumentException;

    public String getDescription();

    // javaType=String,cimType=string
    public void setElementName(
        String elementName
        ) throws IllegalArgumentException;

    /**
     * InstanceID, Caption, Description and ElementName are plain String properties, and they recur
     * with identical signatures in CIM_FRU, CIM_Fan and CIM_FibreChannelAdapter.
     */
    public String getElementName();

}
