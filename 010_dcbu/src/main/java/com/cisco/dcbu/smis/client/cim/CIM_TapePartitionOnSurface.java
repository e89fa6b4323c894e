/*
 * Holds a relationship record: two CIMObjectPath references, Antecedent and Dependent, that name
 * the linked instances, plus an unsigned 64-bit starting and ending address and an unsigned 16-bit
 * order index, each as a get/set pair whose setter can refuse a value with
 * IllegalArgumentException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger64;

/**
 * Interface for invoking CIM operations.
 */
 
public interface CIM_TapePartitionOnSurface extends CIMBaseInterface
{
    public String getClassVersion();
    
    public String[] getKeyPropertyNames();
    
    public  void setAntecedent( CIMObjectPath antecedent )
        throws IllegalArgumentException;
    public  CIMObjectPath getAntecedent();
    
    public  void setDependent( CIMObjectPath dependent )
        throws IllegalArgumentException;
    public  CIMObjectPath getDependent();
    
    /**
     * StartingAddress and EndingAddress are set independently, and this contract does not enforce
     * start ≤ end, so a caller writing a range must set and check both ends itself.
     */
    public  void setStartingAddress( UnsignedInteger64 startingAddress )
        throws IllegalArgumentException;
    public  UnsignedInteger64 getStartingAddress();
    
    public  void setEndingAddress( UnsignedInteger64 endingAddress )
        throws IllegalArgumentException;
    public  UnsignedInteger64 getEndingAddress();
    
    public  void setOrderIndex( UnsignedInteger16 orderIndex )
        throws IllegalArgumentException;
    public  UnsignedInteger16 getOrderIndex();
    
}
