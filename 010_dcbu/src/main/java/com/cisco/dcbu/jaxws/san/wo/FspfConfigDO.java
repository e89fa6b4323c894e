/*
 * Holds one set of FSPF settings and status values read over SNMP as a plain serializable value
 * that is bound to XML through its fields. The static OID table names the MIB nodes for these
 * values, with one entry for each field from regionId through totalChecksum, in the same order;
 * vsanId has no entry. Instances are filled either by the full constructor or by the XML binding
 * through the protected no-arg constructor. The getters and setters only read and write the
 * fields, with no checks and no unit conversion.
 */
package com.cisco.dcbu.jaxws.san.wo;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpOID;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "FspfConfig")
@XmlAccessorType(XmlAccessType.FIELD)
public class FspfConfigDO  implements Serializable {
    @XmlTransient
    public static SnmpOID[] OID = {
        new SnmpOID(MibNode.get("fspfRegionId").getOid()),
        new SnmpOID(MibNode.get("fspfDomainId").getOid()),
        new SnmpOID(MibNode.get("fspfSpfDelay").getOid()),
        new SnmpOID(MibNode.get("fspfSpfHoldTime").getOid()),
        new SnmpOID(MibNode.get("fspfMinLsArrival").getOid()),
        new SnmpOID(MibNode.get("fspfMinLsInterval").getOid()),
        new SnmpOID(MibNode.get("fspfLsRefreshTime").getOid()),
        new SnmpOID(MibNode.get("fspfMaxAge").getOid()),
        new SnmpOID(MibNode.get("fspfCreateTime").getOid()),
        new SnmpOID(MibNode.get("fspfAdminStatus").getOid()),
        new SnmpOID(MibNode.get("fspfOperStatus").getOid()),
        new SnmpOID(MibNode.get("fspfSetToDefault").getOid()),
        new SnmpOID(MibNode.get("fspfTotalCheckSum").getOid())
    };
        
    /**
     * Declared as a short, so values above 32767 cannot be held; FspfInterfaceConfigDO in this
     * package uses an int for the same name.
     */
    protected short vsanId;
  protected int regionId;
  protected int domainId;
  /**
   * The units in these names are not enforced: the constructor and setters store whatever number
   * they receive, so each value must already be in the seconds, milliseconds or minutes its name
   * gives.
   */
  protected int delayInSecs;
  protected int holdTimeInMSecs;
  protected int minLsArrivalInMSecs;
  protected int minLsIntervalInMSecs;
  protected int refreshTimeInMins;
  protected int maxAgeInMins;
  /**
   * Kept as text exactly as passed; nothing here parses or formats it.
   */
  protected String createTime;
  /**
   * The three flags are false after the no-arg constructor runs.
   */
  protected boolean adminUp;
  protected boolean operUp;
  protected boolean setToDefault;
  /**
   * Held as a long, so a checksum beyond the int range, such as 4294967295, fits without turning
   * negative.
   */
  protected long totalChecksum;


    /**
     * Leaves every field at its Java default (0, false, null) so the XML binding can create an
     * instance and then set the fields directly, as FIELD access allows.
     */
    protected FspfConfigDO() {
    }


  /**
   * Copies each argument into the field of the same name without validation. The arguments come in
   * field order, and most of them are ints, so swapping two of them still compiles.
   */
  public FspfConfigDO(short                       vsanId,
                      int                         regionId,
                      int                         domainId,
                      int                         delayInSecs,
                      int                         holdTimeInMSecs,
                      int                         minLsArrivalInMSecs,
                      int                         minLsIntervalInMSecs,
                      int                         refreshTimeInMins,
                      int                         maxAgeInMins,
                      String                      createTime,
                      boolean                     adminUp,
                      boolean                     operUp,
                      boolean                     setToDefault,
                      long                        totalChecksum) {
      this.vsanId = vsanId;
      this.regionId = regionId;
      this.domainId = domainId;
      this.delayInSecs = delayInSecs;
      this.holdTimeInMSecs = holdTimeInMSecs;
      this.minLsArrivalInMSecs = minLsArrivalInMSecs;
      this.minLsIntervalInMSecs = minLsIntervalInMSecs;
      this.refreshTimeInMins = refreshTimeInMins;
      this.maxAgeInMins = maxAgeInMins;
      this.createTime = createTime;
      this.adminUp = adminUp;
      this.operUp = operUp;
      this.setToDefault = setToDefault;
      this.totalChecksum = totalChecksum;
 }

  public short getVsanId() {
        return vsanId;
    }

    public void setVsanId(short vsanId) {
        this.vsanId = vsanId;
    }

    public int getRegionId() {
        return regionId;
    }

    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }

    public int getDomainId() {
        return domainId;
    }

    public void setDomainId(int domainId) {
        this.domainId = domainId;
    }

    public int getDelayInSecs() {
        return delayInSecs;
    }

    public void setDelayInSecs(int delayInSecs) {
        this.delayInSecs = delayInSecs;
    }

    public int getHoldTimeInMSecs() {
        return holdTimeInMSecs;
    }

    public void setHoldTimeInMSecs(int holdTimeInMSecs) {
        this.holdTimeInMSecs = holdTimeInMSecs;
    }

    public int getMinLsArrivalInMSecs() {
        return minLsArrivalInMSecs;
    }

    public void setMinLsArrivalInMSecs(int minLsArrivalInMSecs) {
        this.minLsArrivalInMSecs = minLsArrivalInMSecs;
    }

    public int getMinLsIntervalInMSecs() {
        return minLsIntervalInMSecs;
    }

    public void setMinLsIntervalInMSecs(int minLsIntervalInMSecs) {
        this.minLsIntervalInMSecs = minLsIntervalInMSecs;
    }

    public int getRefreshTimeInMins() {
        return refreshTimeInMins;
    }

    public void setRefreshTimeInMins(int refreshTimeInMins) {
        this.refreshTimeInMins = refreshTimeInMins;
    }

    public int getMaxAgeInMins() {
        return maxAgeInMins;
    }

    public void setMaxAgeInMins(int maxAgeInMins) {
        this.maxAgeInMins = maxAgeInMins;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public boolean isAdminUp() {
        return adminUp;
    }

    public void setAdminUp(boolean adminUp) {
        this.adminUp = adminUp;
    }

    public boolean isOperUp() {
        return operUp;
    }

    public void setOperUp(boolean operUp) {
        this.operUp = operUp;
    }

    public boolean isSetToDefault() {
        return setToDefault;
    }

    public void setSetToDefault(boolean setToDefault) {
        this.setToDefault = setToDefault;
    }

    public long getTotalChecksum() {
        return totalChecksum;
    }

    public void setTotalChecksum(long totalChecksum) {
        this.totalChecksum = totalChecksum;
    }
}
