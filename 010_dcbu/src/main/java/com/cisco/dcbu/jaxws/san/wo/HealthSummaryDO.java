package com.cisco.dcbu.jaxws.san.wo;

import com.cisco.dcbu.sm.server.model.FabricImpl;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Per-fabric health counters for XML transport. The initializers give usable values when the
 * no-arg constructor is used: empty strings, zero counts and fid -1.
 */
@XmlType(name = "HealthSummary")
@XmlAccessorType(XmlAccessType.FIELD)
public class HealthSummaryDO implements Serializable 
{
    /**
     * Only the setter changes this. Both constructors that take arguments leave it empty.
     */
    protected String dataSource = "";   // data source

    protected long dbid = 0;            // Database object identifier
    /**
     * -1 remains only when no fabric was given. Both fabric constructors overwrite it.
     */
    protected int fid = -1;             // Fabric identifier
    protected String fabricName = "";   // Fabric name

    /**
     * Counts are never derived here. Each stays 0 until its setter is called by whoever builds the
     * summary.
     */
    protected long swCount = 0;
    protected long islCount = 0;
    protected long npvCount = 0;

    protected long hostCount = 0;
    protected long storageCount = 0;
    protected long vsanCount = 0;
    protected long licenseCount = 0;

    protected long unlicensedSwCount = 0;
    protected long unmanagedSwCount = 0;
    protected long nonRedundantHostPathCount = 0;
    protected long missingHostPathCount = 0;

    /**
     * Eight event buckets, from most severe (emergency) to least (debug). Nothing here totals
     * them, so a grand total must be summed by the reader.
     */
    protected long emergencyCount = 0;
    protected long alertCount = 0;
    protected long criticalCount = 0;
    protected long errorCount = 0;
    protected long warningCount = 0;
    protected long noticeCount = 0;
    protected long infoCount = 0;
    protected long debugCount = 0;

  public HealthSummaryDO() {
      
  }   
  
  /**
   * Sets identity only, and a null fabricName replaces the "" default. All counts stay 0.
   */
  public HealthSummaryDO(long dbid, int fid, String fabricName) 
  {        
      this.dbid = dbid;
      this.fid = fid;
      this.fabricName = fabricName;
  }
  
  /**
   * Reads id, _fid and name from the fabric's primary key. A null fabric or key throws
   * NullPointerException. All counts and dataSource keep their defaults.
   */
  public HealthSummaryDO(FabricImpl fabric) 
  {
      dbid = fabric.getPK().id;
      fid = fabric.getPK()._fid;
      fabricName = fabric.getPK().getName(); 
  }
    
  /**
   * Returns data source
   */
  public String getDataSource() 
  {
      return dataSource;
  }

  /**
   * Sets the data source
   */
  public void setDataSource(String dataSource) 
  {
      this.dataSource = dataSource;
  }

  /**
   * Returns the database identifier (dbid)
   */ 
  public long getDbid() 
  {
      return dbid;
  }

  /**
   * Sets the database identifier (dbid)
   */
  public void setDbid(long dbid) {
      this.dbid = dbid;
  }
  
  /**
   * Returns the fabric identifier
   */ 
  public int getFid() 
  {
      return fid;
  }

  /**
   * Sets the fabric identifier
   */
  public void setFid(int fid) {
      this.fid = fid;
  }
  
  /**
   * Gets the fabric name
   */ 
  public String getFabricName() 
  {
      return fabricName;
  }
  
  /**
   * Sets fabric name
   */ 
  public void setFabricName(String fabricName) 
  {
      this.fabricName = fabricName;
  }
  
  /**
   * Gets the number of switches
   */ 
  public long getSwCount() 
  {
      return swCount;
  }
  
  /**
   * Sets the number of switches
   */ 
  public void setSwCount(long swCount) 
  {
      this.swCount = swCount;
  } 
  
  /**
   * Gets the number of unlicensed switches
   */ 
  public long getUnlicensedSwCount() 
  {
      return unlicensedSwCount;
  }

  /**
   * Sets the number of unlicensed switches
   */
  public void setUnlicensedSwCount(long unlicensedSwCount) 
  {
      this.unlicensedSwCount = unlicensedSwCount;
  } 
           
  /**
   * Gets the missing host path count
   */ 
  public long getMissingHostPathCount() 
  {
      return missingHostPathCount;
  }

  /**
   * Sets the missing host path count
   */
  public void setMissingHostPathCount(long missingHostPathCount)
  {
      this.missingHostPathCount = missingHostPathCount;
  } 
  
  /**
   * Gets the non-redundant host path count
   */ 
  public long getNonRedundantHostPathCount() 
  {
      return nonRedundantHostPathCount;
  }

  /**
   * Sets the non-redundant host path count
   */
  public void setNonRedundantHostPathCount(long nonRedundantHostPathCount)
  {
      this.nonRedundantHostPathCount = nonRedundantHostPathCount;
  } 
  
  /**
   * Gets the unmanaged switch count
   */ 
  public long getUnmanagedSwCount() 
  {
      return unmanagedSwCount;
  }

  /**
   * Sets the unmanaged switch count
   */
  public void setUnmanagedSwCount(long unmanagedSwCount) 
  {
      this.unmanagedSwCount = unmanagedSwCount;
  }  
    
  /**
   * Gets the number of ISLs in the fabric 
   */ 
  public long getIslCount() 
  {
      return islCount;
  }

  /**
   * Sets the number of ISLs in the fabric
   */
  public void setIslCount(long islCount) 
  {
      this.islCount = islCount;
  }  
   
  /**
   * Gets the NPV count
   */ 
  public long getNpvCount() 
  {
      return npvCount;
  }

  /**
   * Sets the NPV count
   */
  public void setNpvCount(long npvCount) 
  {
      this.npvCount = npvCount;
  } 
      
  /**
   * Gets the number of hosts in the fabric 
   */ 
  public long getHostCount() 
  {
      return hostCount;
  }

  /**
   * Sets the number of hosts in the fabric
   */
  public void setHostCount(long hostCount) 
  {
      this.hostCount = hostCount;
  } 
    
  /**
   * Gets the number of storage devices in the fabric 
   */ 
  public long getStorageCount() 
  {
      return storageCount;
  }

  /**
   * Sets the number of storage devices in the fabric
   */
  public void setStorageCount(long storageCount) 
  {
      this.storageCount = storageCount;
  }   
    
  /**
   * Gets the number of VSANs in the fabric 
   */ 
  public long getVsanCount() 
  {
      return vsanCount;
  }

  /**
   * Sets the number of VSANs in the fabric
   */
  public void setVsanCount(long vsanCount) 
  {
      this.vsanCount = vsanCount;
  }    
  
  /**
   * Gets the license count
   */ 
  public long getLicenseCount() 
  {
      return licenseCount;
  }

  /**
   * Sets the license count
   */
  public void setLicenseCount(long licenseCount) 
  {
      this.licenseCount = licenseCount;
  }  
  
  /**
   * Gets the number of emergency level events
   */ 
  public long getEmergencyCount() 
  {
      return emergencyCount;
  }

  /**
   * Sets the number of emergency level events
   */
  public void setEmergencyCount(long emergencyCount) 
  {
      this.emergencyCount = emergencyCount;
  } 
  
  /**
   * Gets the number of alert level events
   */ 
  public long getAlertCount() 
  {
      return alertCount;
  }

  /**
   * Sets the number of alert level events
   */
  public void setAlertCount(long alertCount) 
  {
      this.alertCount = alertCount;
  } 
 
  /**
   * Gets the number of critical level events
   */ 
  public long getCriticalCount() 
  {
      return criticalCount;
  }

  /**
   * Sets the number of critical level events
   */
  public void setCriticalCount(long criticalCount) 
  {
      this.criticalCount = criticalCount;
  } 
 
  /**
   * Gets the number of error level events
   */ 
  public long getErrorCount() 
  {
      return errorCount;
  }

  /**
   * Sets the number of error level events
   */
  public void setErrorCount(long errorCount) 
  {
      this.errorCount = errorCount;
  }  
 
  /**
   * Gets the number of warning level events
   */ 
  public long getWarningCount() 
  {
      return warningCount;
  }

  /**
   * Sets the number of warning level events
   */
  public void setWarningCount(long warningCount) 
  {
      this.warningCount = warningCount;
  } 
 
  /**
   * Gets the number of notice level events
   */ 
  public long getNoticeCount() 
  {
      return noticeCount;
  }

  /**
   * Sets the number of notice level events
   */
  public void setNoticeCount(long noticeCount) 
  {
      this.noticeCount = noticeCount;
  } 
 
  /**
   * Gets the number of info level events
   */ 
  public long getInfoCount() 
  {
      return infoCount;
  }

  /**
   * Sets the number of info level events
   */
  public void setInfoCount(long infoCount) 
  {
      this.infoCount = infoCount;
  } 

  /**
   * Gets the number of debug level events
   */ 
  public long getDebugCount() 
  {
      return debugCount;
  }

  /**
   * Sets the number of debug level events
   */
  public void setDebugCount(long debugCount) 
  {
      this.debugCount = debugCount;
  }  
      
}
