/*
 * Describes the FSPF settings and neighbour state of one interface within a VSAN, as a
 * serializable value bound to XML through its fields. The static getOid method builds the list of
 * MIB OIDs for these values for a given VSAN. The nested enum turns a numeric neighbour-state code
 * into a named constant and falls back to UNKNOWN. An instance is filled by the full constructor
 * or by the XML binding through the protected no-arg constructor, and its getters and setters only
 * read and write fields.
 */
package com.cisco.dcbu.jaxws.san.wo;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpOID;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "FspfInterfaceConfig")
@XmlAccessorType(XmlAccessType.FIELD)
public class FspfInterfaceConfigDO implements Serializable {
    /**
     * Returns a new array on every call, so a caller can change it without affecting others. Each
     * of its ten entries pairs the OID of a named MIB node with the given vsanId, following the
     * field order from cost through setToDefault; vsanId, ifIndex and ifName have no entry. If a
     * name lookup returned null, the getOid call would throw here.
     */
    public static SnmpOID[] getOid(int vsanId)
    {
        SnmpOID oid[] = {
            new SnmpOID(MibNode.get("fspfIfCost").getOid(), vsanId),
            new SnmpOID(MibNode.get("fspfIfHelloInterval").getOid(), vsanId),
            new SnmpOID(MibNode.get("fspfIfDeadInterval").getOid(), vsanId),
            new SnmpOID(MibNode.get("fspfIfRetransmitInterval").getOid(), vsanId),
            new SnmpOID(MibNode.get("fspfIfNbrState").getOid(), vsanId),
            new SnmpOID(MibNode.get("fspfIfNbrDomainId").getOid(), vsanId),
            new SnmpOID(MibNode.get("fspfIfNbrPortIndex").getOid(), vsanId),
            new SnmpOID(MibNode.get("fspfIfAdminStatus").getOid(), vsanId),
            new SnmpOID(MibNode.get("fspfIfCreateTime").getOid(), vsanId),
            new SnmpOID(MibNode.get("fspfIfSetToDefault").getOid(), vsanId),
        };
        return oid;
    }

    /**
     * Maps the numeric neighbour-state codes 0 to 6 to constants, and each constant keeps its code
     * in value.
     */
    @XmlType(name = "FspfIfState")
    public enum FspfIfStateDO implements Serializable
    {
        UNKNOWN  (0),
        DOWN     (1),
        INIT     (2),
        DBEXCHANGE (3),
        DBACKWAIT  (4),
        DBWAIT  (5),
        FULL (6);


        int value;
        FspfIfStateDO(int val) {
            value = val;
        }

        /**
         * Returns the numeric code, so valueOf(getValue()) gives back the same constant for all
         * seven.
         */
        public int getValue() {
            return value;
        }

        /**
         * Overloads the built-in valueOf(String) with a lookup by code. It scans all seven
         * constants and returns the one whose code matches; for example, 6 gives FULL. Any code
         * outside 0 to 6, such as 9 or -1, also yields UNKNOWN, so a result of UNKNOWN cannot tell
         * a reported 0 apart from an unrecognised value.
         */
        public static FspfIfStateDO valueOf(int val) {
            for (FspfIfStateDO e : values()) {
                if (e.value == val) {
                    return e;
                }
            }
            return FspfIfStateDO.UNKNOWN;
        }

    }

  /**
   * Declared as an int here, unlike the short used by FspfConfigDO in this package.
   */
  protected int                 vsanId;
  protected int                 ifIndex;
  protected String ifName;
  protected long                cost;
  protected int                 helloIntervalInSecs;
  protected int                 deadIntervalInSecs;
  /**
   * The name starts with a capital letter; the constructor parameter and the setter are named
   * reTxIntervalInSecs, and both assign this field.
   */
  protected int                 ReTxIntervalInSecs;
  /**
   * Stores the state as the enum rather than the raw code; it is null after the no-arg
   * constructor, or when null is passed in.
   */
  protected FspfIfStateDO     nbrState;
  protected int                 nbrDomainId;
  protected long                nbrPortIndex;
  protected boolean             adminUp;
  protected String          createTime;
  protected boolean             setToDefault;


    /**
     * Leaves all fields at their Java defaults, including a null nbrState, for the XML binding to
     * fill.
     */
    protected FspfInterfaceConfigDO() {
    }

  /**
   * Copies each argument into its field without checks. A raw state code can be turned into the
   * nbrState argument with FspfIfStateDO.valueOf(int), which maps unknown codes to UNKNOWN.
   */
  public FspfInterfaceConfigDO(int               vsanId,
                      int                   ifIndex,
                      String                ifName,
                      long                  cost,
                      int                   helloIntervalInSecs,
                      int                   deadIntervalInSecs,
                      int                   reTxIntervalInSecs,
                      FspfIfStateDO          nbrState,
                      int                   nbrDomainId,
                      long                  nbrPortIndex,
                      boolean               adminUp,
                      String                createTime,
                      boolean               setToDefault) {
      this.vsanId = vsanId;
      this.ifIndex = ifIndex;
      this.ifName = ifName;
      this.cost = cost;
      this.helloIntervalInSecs = helloIntervalInSecs;
      this.deadIntervalInSecs = deadIntervalInSecs;
      this.ReTxIntervalInSecs = reTxIntervalInSecs;
      this.nbrState = nbrState;
      this.nbrDomainId = nbrDomainId;
      this.nbrPortIndex = nbrPortIndex;
      this.adminUp = adminUp;
      this.createTime = createTime;
      this.setToDefault = setToDefault;
  }

    public int getVsanId() {
        return vsanId;
    }

    public void setVsanId(int vsanId) {
        this.vsanId = vsanId;
    }

    public int getIfIndex() {
        return ifIndex;
    }

    public void setIfIndex(int ifIndex) {
        this.ifIndex = ifIndex;
    }

    public String getIfName() {
        return ifName;
    }

    public void setIfName(String ifName) {
        this.ifName = ifName;
    }

    public long getCost() {
        return cost;
    }

    public void setCost(long cost) {
        this.cost = cost;
    }

    public int getHelloIntervalInSecs() {
        return helloIntervalInSecs;
    }

    public void setHelloIntervalInSecs(int helloIntervalInSecs) {
        this.helloIntervalInSecs = helloIntervalInSecs;
    }

    public int getDeadIntervalInSecs() {
        return deadIntervalInSecs;
    }

    public void setDeadIntervalInSecs(int deadIntervalInSecs) {
        this.deadIntervalInSecs = deadIntervalInSecs;
    }

    public int getReTxIntervalInSecs() {
        return ReTxIntervalInSecs;
    }

    public void setReTxIntervalInSecs(int reTxIntervalInSecs) {
        ReTxIntervalInSecs = reTxIntervalInSecs;
    }

    public FspfIfStateDO getNbrState() {
        return nbrState;
    }

    public void setNbrState(FspfIfStateDO nbrState) {
        this.nbrState = nbrState;
    }

    public int getNbrDomainId() {
        return nbrDomainId;
    }

    public void setNbrDomainId(int nbrDomainId) {
        this.nbrDomainId = nbrDomainId;
    }

    public long getNbrPortIndex() {
        return nbrPortIndex;
    }

    public void setNbrPortIndex(long nbrPortIndex) {
        this.nbrPortIndex = nbrPortIndex;
    }

    public boolean isAdminUp() {
        return adminUp;
    }

    public void setAdminUp(boolean adminUp) {
        this.adminUp = adminUp;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public boolean isSetToDefault() {
        return setToDefault;
    }

    public void setSetToDefault(boolean setToDefault) {
        this.setToDefault = setToDefault;
    }
}
