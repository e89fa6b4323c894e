/*
 * Declares get and set pairs for per-process usage figures, alongside the system, operating-system
 * and process names that locate the instance. Memory and time counters use UnsignedInteger64,
 * except CPUTime, which is an UnsignedInteger32. Every setter declares IllegalArgumentException
 * for rejected values. Apart from getClassVersion and getKeyPropertyNames, every member is a plain
 * property accessor, and none is declared to throw WBEMException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;

public interface CIM_UnixProcessStatisticalInformation extends CIMBaseInterface {

    /**
     * Get the version of this CIM Class
     */
    String getClassVersion();

    String[] getKeyPropertyNames();

    void setCSCreationClassName(String CSCreationClassName) throws IllegalArgumentException;
    String getCSCreationClassName();
    void setCSName(String CSName) throws IllegalArgumentException;
    String getCSName();
    void setOSCreationClassName(String OSCreationClassName) throws IllegalArgumentException;
    String getOSCreationClassName();
    void setOSName(String OSName) throws IllegalArgumentException;
    String getOSName();
    void setHandle(String handle) throws IllegalArgumentException;
    String getHandle();
    void setProcessCreationClassName(String processCreationClassName) throws IllegalArgumentException;
    String getProcessCreationClassName();
    void setName(String name) throws IllegalArgumentException;
    String getName();
    /**
     * CPUTime is an UnsignedInteger32 with a maximum of 4294967295, while CpuTimeDeadChildren is
     * an UnsignedInteger64. Copying a child total of 4294967296 or more into CPUTime therefore
     * cannot be represented.
     */
    void setCPUTime(UnsignedInteger32 CPUTime) throws IllegalArgumentException;
    UnsignedInteger32 getCPUTime();
    /**
     * RealText, RealData, RealStack and each Virtual* size are UnsignedInteger64. A value above
     * Long.MAX_VALUE (9223372036854775807) fits here but not in a Java long.
     */
    void setRealText(UnsignedInteger64 realText) throws IllegalArgumentException;
    UnsignedInteger64 getRealText();
    void setRealData(UnsignedInteger64 realData) throws IllegalArgumentException;
    UnsignedInteger64 getRealData();
    void setRealStack(UnsignedInteger64 realStack) throws IllegalArgumentException;
    UnsignedInteger64 getRealStack();
    void setVirtualText(UnsignedInteger64 virtualText) throws IllegalArgumentException;
    UnsignedInteger64 getVirtualText();
    void setVirtualData(UnsignedInteger64 virtualData) throws IllegalArgumentException;
    UnsignedInteger64 getVirtualData();
    void setVirtualStack(UnsignedInteger64 virtualStack) throws IllegalArgumentException;
    UnsignedInteger64 getVirtualStack();
    void setVirtualMemoryMappedFileSize(UnsignedInteger64 virtualMemoryMappedFileSize) throws IllegalArgumentException;
    UnsignedInteger64 getVirtualMemoryMappedFileSize();
    void setVirtualSharedMemory(UnsignedInteger64 virtualSharedMemory) throws IllegalArgumentException;
    UnsignedInteger64 getVirtualSharedMemory();
    /**
     * CpuTimeDeadChildren and SystemTimeDeadChildren are set independently of CPUTime; no member
     * here derives one from another.
     */
    void setCpuTimeDeadChildren(UnsignedInteger64 cpuTimeDeadChildren) throws IllegalArgumentException;
    UnsignedInteger64 getCpuTimeDeadChildren();
    void setSystemTimeDeadChildren(UnsignedInteger64 systemTimeDeadChildren) throws IllegalArgumentException;
    UnsignedInteger64 getSystemTimeDeadChildren();
    void setInstanceID(String instanceID) throws IllegalArgumentException;
    String getInstanceID();
    void setCaption(String caption) throws IllegalArgumentException;
    String getCaption();
    void setDescription(String description) throws IllegalArgumentException;
    String getDescription();
    void setElementName(String elementName) throws IllegalArgumentException;
    String getElementName();

}
