/*
 * Carries one Isl record as 34 bean properties. Apache Axis fills them through the setters after
 * the no-argument constructor, or reads them through the getters. Paired fields describe two sides
 * in several forms at once: as beans (switch1 and switch2, port1 and port2), as numeric ids, as
 * Wwn values and as display strings such as fromSwitch and toInterface. Nothing in the class keeps
 * these copies consistent with one another. memberIsl nests further beans of this same class.
 */
package com.cisco.dcbu.smis.jaxws.ep;

/**
 * Client bean for the XML type "Isl" of the FM web services (the server side is
 * IslDO); Axis reads and writes it through its properties.
 */
public class Isl implements java.io.Serializable {
    /**
     * The key, switch and port fields hold references to other beans, not copies. A change made to
     * one of those objects shows through every Isl that shares it.
     */
    private FabricKey fabricKey;
    private _switch switch1;
    private _switch switch2;
    /**
     * Id fields are long and default to 0, so an id that was never set reads the same as an id of
     * 0.
     */
    private long sw1Id;
    private long sw2Id;
    private long lastScanTime;
    /**
     * Kept apart from vsanMembership; nothing here ties numVsan to the length of that array.
     */
    private int numVsan;
    private int operMode;
    private String status;
    private int operStatusCause;
    private FcPort port1;
    private FcPort port2;
    /**
     * speedStr and speed are stored separately, and neither is derived from the other in this
     * class.
     */
    private String speedStr;
    private long speed;
    /**
     * Short[] rather than short[], so single entries may be null, and so may the whole array.
     */
    private Short[] vsanMembership;
    /**
     * With the accessors isIsChannel and setIsChannel, JavaBeans introspection reports this
     * property as "isChannel". Renaming the getter to isChannel would turn it into "channel".
     */
    private boolean isChannel;
    /**
     * Setters store these arrays and getters return the same array objects. A caller that changes
     * an element therefore changes the bean.
     */
    private String[] displayHdrs;
    private String[] displayValues;
    private int index;
    private String fromSwitch;
    private String toSwitch;
    private String fromInterface;
    private String toInterface;
    private String fabricName;
    private String vsanStr;
    private String network;
    /**
     * Like the other primitive fields, these interface indexes default to 0 when never set.
     */
    private int fromInterfaceIndex;
    private int toInterfaceIndex;
    private Wwn sw1Wwn;
    private Wwn sw2Wwn;
    private long sp1Id;
    private long sp2Id;
    private String scope;
    /**
     * Holds beans of this same class. The code sets no depth limit, so a member can itself have
     * members.
     */
    private Isl[] memberIsl;

    public Isl() {
    }

    /**
     * Assigns all 34 arguments in declared order, with no checks and no copies. Many neighbouring
     * parameters share a type, such as the longs sw1Id, sw2Id and lastScanTime, so swapped
     * arguments still compile.
     */
    public Isl(FabricKey fabricKey, _switch switch1, _switch switch2, long sw1Id, long sw2Id, long lastScanTime, int numVsan, int operMode, String status, int operStatusCause, FcPort port1, FcPort port2, String speedStr, long speed, Short[] vsanMembership, boolean isChannel, String[] displayHdrs, String[] displayValues, int index, String fromSwitch, String toSwitch, String fromInterface, String toInterface, String fabricName, String vsanStr, String network, int fromInterfaceIndex, int toInterfaceIndex, Wwn sw1Wwn, Wwn sw2Wwn, long sp1Id, long sp2Id, String scope, Isl[] memberIsl) {
        this.fabricKey = fabricKey;
        this.switch1 = switch1;
        this.switch2 = switch2;
        this.sw1Id = sw1Id;
        this.sw2Id = sw2Id;
        this.lastScanTime = lastScanTime;
        this.numVsan = numVsan;
        this.operMode = operMode;
        this.status = status;
        this.operStatusCause = operStatusCause;
        this.port1 = port1;
        this.port2 = port2;
        this.speedStr = speedStr;
        this.speed = speed;
        this.vsanMembership = vsanMembership;
        this.isChannel = isChannel;
        this.displayHdrs = displayHdrs;
        this.displayValues = displayValues;
        this.index = index;
        this.fromSwitch = fromSwitch;
        this.toSwitch = toSwitch;
        this.fromInterface = fromInterface;
        this.toInterface = toInterface;
        this.fabricName = fabricName;
        this.vsanStr = vsanStr;
        this.network = network;
        this.fromInterfaceIndex = fromInterfaceIndex;
        this.toInterfaceIndex = toInterfaceIndex;
        this.sw1Wwn = sw1Wwn;
        this.sw2Wwn = sw2Wwn;
        this.sp1Id = sp1Id;
        this.sp2Id = sp2Id;
        this.scope = scope;
        this.memberIsl = memberIsl;
    }

    public FabricKey getFabricKey() {
        return fabricKey;
    }

    public void setFabricKey(FabricKey fabricKey) {
        this.fabricKey = fabricKey;
    }

    public _switch getSwitch1() {
        return switch1;
    }

    public void setSwitch1(_switch switch1) {
        this.switch1 = switch1;
    }

    public _switch getSwitch2() {
        return switch2;
    }

    public void setSwitch2(_switch switch2) {
        this.switch2 = switch2;
    }

    public long getSw1Id() {
        return sw1Id;
    }

    public void setSw1Id(long sw1Id) {
        this.sw1Id = sw1Id;
    }

    public long getSw2Id() {
        return sw2Id;
    }

    public void setSw2Id(long sw2Id) {
        this.sw2Id = sw2Id;
    }

    public long getLastScanTime() {
        return lastScanTime;
    }

    public void setLastScanTime(long lastScanTime) {
        this.lastScanTime = lastScanTime;
    }

    public int getNumVsan() {
        return numVsan;
    }

    public void setNumVsan(int numVsan) {
        this.numVsan = numVsan;
    }

    public int getOperMode() {
        return operMode;
    }

    public void setOperMode(int operMode) {
        this.operMode = operMode;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getOperStatusCause() {
        return operStatusCause;
    }

    public void setOperStatusCause(int operStatusCause) {
        this.operStatusCause = operStatusCause;
    }

    public FcPort getPort1() {
        return port1;
    }

    public void setPort1(FcPort port1) {
        this.port1 = port1;
    }

    public FcPort getPort2() {
        return port2;
    }

    public void setPort2(FcPort port2) {
        this.port2 = port2;
    }

    public String getSpeedStr() {
        return speedStr;
    }

    public void setSpeedStr(String speedStr) {
        this.speedStr = speedStr;
    }

    public long getSpeed() {
        return speed;
    }

    public void setSpeed(long speed) {
        this.speed = speed;
    }

    public Short[] getVsanMembership() {
        return vsanMembership;
    }

    public void setVsanMembership(Short[] vsanMembership) {
        this.vsanMembership = vsanMembership;
    }

    /**
     * Returns false when the field was never set.
     */
    public boolean isIsChannel() {
        return isChannel;
    }

    public void setIsChannel(boolean isChannel) {
        this.isChannel = isChannel;
    }

    public String[] getDisplayHdrs() {
        return displayHdrs;
    }

    public void setDisplayHdrs(String[] displayHdrs) {
        this.displayHdrs = displayHdrs;
    }

    public String[] getDisplayValues() {
        return displayValues;
    }

    public void setDisplayValues(String[] displayValues) {
        this.displayValues = displayValues;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getFromSwitch() {
        return fromSwitch;
    }

    public void setFromSwitch(String fromSwitch) {
        this.fromSwitch = fromSwitch;
    }

    public String getToSwitch() {
        return toSwitch;
    }

    public void setToSwitch(String toSwitch) {
        this.toSwitch = toSwitch;
    }

    public String getFromInterface() {
        return fromInterface;
    }

    public void setFromInterface(String fromInterface) {
        this.fromInterface = fromInterface;
    }

    public String getToInterface() {
        return toInterface;
    }

    public void setToInterface(String toInterface) {
        this.toInterface = toInterface;
    }

    public String getFabricName() {
        return fabricName;
    }

    public void setFabricName(String fabricName) {
        this.fabricName = fabricName;
    }

    public String getVsanStr() {
        return vsanStr;
    }

    public void setVsanStr(String vsanStr) {
        this.vsanStr = vsanStr;
    }

    public String getNetwork() {
        return network;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public int getFromInterfaceIndex() {
        return fromInterfaceIndex;
    }

    public void setFromInterfaceIndex(int fromInterfaceIndex) {
        this.fromInterfaceIndex = fromInterfaceIndex;
    }

    public int getToInterfaceIndex() {
        return toInterfaceIndex;
    }

    public void setToInterfaceIndex(int toInterfaceIndex) {
        this.toInterfaceIndex = toInterfaceIndex;
    }

    public Wwn getSw1Wwn() {
        return sw1Wwn;
    }

    public void setSw1Wwn(Wwn sw1Wwn) {
        this.sw1Wwn = sw1Wwn;
    }

    public Wwn getSw2Wwn() {
        return sw2Wwn;
    }

    public void setSw2Wwn(Wwn sw2Wwn) {
        this.sw2Wwn = sw2Wwn;
    }

    public long getSp1Id() {
        return sp1Id;
    }

    public void setSp1Id(long sp1Id) {
        this.sp1Id = sp1Id;
    }

    public long getSp2Id() {
        return sp2Id;
    }

    public void setSp2Id(long sp2Id) {
        this.sp2Id = sp2Id;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    /**
     * Returns the stored array itself, or null if none was set.
     */
    public Isl[] getMemberIsl() {
        return memberIsl;
    }

    public void setMemberIsl(Isl[] memberIsl) {
        this.memberIsl = memberIsl;
    }

    /**
     * Built once at class load. Only the XML type name Isl is set on it.
     */
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(Isl.class);
    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://ep.san.jaxws.dcbu.cisco.com/", "Isl"));
    }

    /**
     * Axis looks up this static method on the bean class. It returns the same shared object on
     * every call.
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }
}
