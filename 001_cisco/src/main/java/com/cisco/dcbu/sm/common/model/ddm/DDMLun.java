/*
 * Describes one LUN by physical token, LUN number, capacity in bytes and maximum LBA. Natural
 * ordering is by ascending LUN number. Equality needs capacity, number and token to match. The
 * hash uses only the number, so equal LUNs always hash alike. convertLunCapacity formats a
 * capacity with three decimals for the string form.
 */
package com.cisco.dcbu.sm.common.model.ddm;

import java.io.Serializable;
import java.text.DecimalFormat;

/**
 * LUN DDM Model
 */
public class DDMLun implements Serializable, Comparable
{
  static final long serialVersionUID = 1;

  private String m_physicalLunToken;
  private long m_lunNumber;
  private long m_capacity;
  private long m_maxLba;
  
  public static final int BYTES_PER_LBA = 512;

  public long getCapacity()
  {
    return m_capacity;
  }

  public void setCapacity(long capacity)
  {
    this.m_capacity = capacity;
  }

  public long getLunNumber()
  {
    return m_lunNumber;
  }

  public void setLunNumber(long lunNumber)
  {
    this.m_lunNumber = lunNumber;
  }

  public String getPhysicalLunToken()
  {
    return m_physicalLunToken;
  }

  public void setPhysicalLunToken(String physicalLunToken)
  {
    this.m_physicalLunToken = physicalLunToken;
  }

  public String toString()
  {
    
    // A LUN numbered 26 starts as "26(0x1a), " and then gets its formatted capacity.
    StringBuffer buf = new StringBuffer(new Long( m_lunNumber ).toString());
    buf.append( "(0x" );
    buf.append( Long.toHexString( m_lunNumber ) );
    buf.append("), ");
    buf.append( convertLunCapacity( m_capacity ) );
    return buf.toString();
  }

  /*
   * This call converts the LUN capacity to appropriate KB, MB or GB
   * readable values
   */
  public static String convertLunCapacity( long capacity )
  {
    double displayableCapacity = 0;
    final int bytesInKB  = 1024;
    final int bytesInMB  = 1024 * 1024;

    
    String suffix = null;
    // Example: 3145728 is at least 1048576, so it divides to 3.0 and prints as "3.000GB". Values
    // below 1024 leave the value at 0 and print as "0.000KB".
    if (capacity >= bytesInMB) {
      displayableCapacity = capacity / (double)bytesInMB;
      suffix = "GB";
    } else if (capacity >= bytesInKB )
    {
      displayableCapacity = capacity / (double)bytesInKB;
      suffix = "MB";
    } else {
      suffix = "KB";
    }
    
    
    if( suffix != null )
    {
        return new DecimalFormat("0.000").format( displayableCapacity ) + suffix;
    }
    else
    {
        return Long.toString( capacity );
    }
  }

  /*
   * This method checks whether this lun is same as compareTo Lun
   */
  public boolean equals(Object other)
  {
    DDMLun compareTo = (DDMLun)other;

    boolean ret = false;
    // getPhysicalLunToken is called on the other LUN, so that token must be non-null for the
    // comparison.
    if (compareTo != null && compareTo.getCapacity() == this.getCapacity()
        && compareTo.getLunNumber() == this.getLunNumber()
        && compareTo.getPhysicalLunToken()
            .equals(this.getPhysicalLunToken()))
    {
      ret = true;
    }

    return(ret);
  }

  public int hashCode()
  {
    // Folds the high and low 32 bits of the LUN number, the same way Long.hashCode does.
    return (int)(m_lunNumber ^ (m_lunNumber >>> 32));
  }

  public long getMaxLba()
    {
      return m_maxLba;
    }

  public void setMaxLba(long maxLba)
    {
      m_maxLba = maxLba;
    }

  /**
   * Compares LUN numbers only, so two LUNs with the same number but different capacity or token
   * compare as 0. DDMLunITL.addLun relies on this order for its binary search and drops such
   * duplicates.
   */
  public int compareTo( Object obj )
  {
    DDMLun lun = (DDMLun)obj;
    if (lun.m_lunNumber < m_lunNumber)
    {
      return 1;
    }
    else if (lun.m_lunNumber == m_lunNumber)
    {
      return 0;
    }
    else
    {
      return -1;
    }
  }
}
