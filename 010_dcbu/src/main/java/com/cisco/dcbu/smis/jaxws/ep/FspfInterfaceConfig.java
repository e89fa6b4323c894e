/*
 * Holds per-interface settings (cost, hello, dead and retransmit intervals, admin flag) together
 * with the neighbour's state, domain id and port index, as a mutable bean. Axis fills it through
 * the no-argument constructor and setters, or code builds it with the full constructor. The
 * neighbour state is a reference to one of the FspfIfStateDO constants, so it can be compared with
 * ==. No method validates or converts values.
 */
package com.cisco.dcbu.smis.jaxws.ep;

/**
 * Client bean for the XML type "FspfInterfaceConfig" of the FM web services (the server side is
 * FspfInterfaceConfigDO); Axis reads and writes it through its properties.
 */
public class FspfInterfaceConfig implements java.io.Serializable {
    /**
     * vsanId is an int here, while FspfConfig holds its vsanId as a short, so copying it into that
     * bean needs a cast that wraps values above 32767.
     */
    private int vsanId;
    private int ifIndex;
    private String ifName;
    /**
     * cost and nbrPortIndex are longs while the other numbers are ints, so only these two can hold
     * values above 2147483647.
     */
    private long cost;
    private int helloIntervalInSecs;
    private int deadIntervalInSecs;
    /**
     * The field starts with a capital letter, but bean introspection lowercases the first letter
     * of getReTxIntervalInSecs's suffix, so the property Axis sees is reTxIntervalInSecs; renaming
     * the field alone does not change that name.
     */
    private int ReTxIntervalInSecs;
    /**
     * Null until set; when filled from XML it holds one of the shared FspfIfStateDO constants, so
     * == against FspfIfStateDO.FULL is a valid test.
     */
    private FspfIfStateDO nbrState;
    private int nbrDomainId;
    private long nbrPortIndex;
    private boolean adminUp;
    private String createTime;
    private boolean setToDefault;

    /**
     * Leaves the numbers at 0, the flags false and ifName, nbrState and createTime null; the bean
     * deserializer needs this constructor.
     */
    public FspfInterfaceConfig() {
    }

    /**
     * Assigns all thirteen fields in parameter order without checks; nbrState is stored as the
     * given reference.
     */
    public FspfInterfaceConfig(int vsanId, int ifIndex, String ifName, long cost, int helloIntervalInSecs, int deadIntervalInSecs, int ReTxIntervalInSecs, FspfIfStateDO nbrState, int nbrDomainId, long nbrPortIndex, boolean adminUp, String createTime, boolean setToDefault) {
        this.vsanId = vsanId;
        this.ifIndex = ifIndex;
        this.ifName = ifName;
        this.cost = cost;
        this.helloIntervalInSecs = helloIntervalInSecs;
        this.deadIntervalInSecs = deadIntervalInSecs;
        this.ReTxIntervalInSecs = ReTxIntervalInSecs;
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

    public void setReTxIntervalInSecs(int ReTxIntervalInSecs) {
        this.ReTxIntervalInSecs = ReTxIntervalInSecs;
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

    /**
     * Class-wide type metadata, set once when the class loads; only the XML type name is filled
     * in.
     */
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(FspfInterfaceConfig.class);
    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://ep.san.jaxws.dcbu.cisco.com/", "FspfInterfaceConfig"));
    }

    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }
}
