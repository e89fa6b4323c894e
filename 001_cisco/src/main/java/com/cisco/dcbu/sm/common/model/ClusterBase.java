package com.cisco.dcbu.sm.common.model;

import com.cisco.dcbu.sm.common.type.ClusterPK;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.PKIf;

import java.net.InetAddress;

/**
 * Model object for one cluster, keyed by a ClusterPK. Setters that track changes pass true to
 * setModified only when the new value differs from the stored one.
 */
public class ClusterBase extends BaseModelObject {

    static final long serialVersionUID = 1L;
    /**
     * Attribute ids fill the 0x0A00 block at offsets 1 to 8, and _Attrs lists their names in the
     * same order. For example, ATTR_STATUS is 0x0A03 and its name is _Attrs[2], "status". Keep
     * both lists in step when adding an attribute.
     */
    public static final short CLUSTER_ATTR = 0x0A00;
    public static final short ATTR_ISPRESENT = CLUSTER_ATTR + 1;
    public static final short ATTR_FABRICPK = CLUSTER_ATTR + 2;
    public static final short ATTR_STATUS = CLUSTER_ATTR + 3;
    public static final short ATTR_MASTERINETTYPE = CLUSTER_ATTR + 4;
    public static final short ATTR_MASTERINETADDR = CLUSTER_ATTR + 5;
    public static final short ATTR_CINTERFS = CLUSTER_ATTR + 6;
    public static final short ATTR_CMEMBERS = CLUSTER_ATTR + 7;
    public static final short ATTR_TYPE = CLUSTER_ATTR + 8;

    public final static String[] _Attrs = { "isPresent", "fabric", "status",
            "masterInetAddrType", "masterInetAddr", "clusterInterface",
            "clusterMember", "type" };

    /**
     * The FCoE Fabric this Cluster resides in
     */
    protected FabricPK _fabricPK;

    /**
     * The key to uniquely identify a Cluster
     */
    protected final ClusterPK _clusterPK;

    /**
     * Defines the type of the cluster.
     */
    private short _type;

    /**
     * Defines the Status of the cluster.
     */
    private short _status;

    /**
     * Defines the type of the cluster master address
     */
    private short _masterInetAddrType;

    /**
     * Defines the cluster master address.
     */
    private String _masterInetAddr;

    /**
     * Kept apart from _masterInetAddr and set only through setMasterIPAddr. It is never filled
     * from the master address automatically; convertInetAddr2IPAddr can compute a value to store
     * here.
     */
    private String _masterIPAddr;

    /**
     * Defines the interfaces that are part of the cluster.
     */
    private ClusterInterfBase[] _cInts;

    /**
     * Defines the switches that are part of the cluster.
     */
    private ClusterMemberBase[] _cMembers;

    /**
     * Constructor for a ClusterBase object
     *
     * @param clusterPK
     *            clusterPK
     */
    public ClusterBase(ClusterPK clusterPK) {
        super();
        // The key is final and assigned once. Renaming changes the key object itself (see
        // setName).
        _clusterPK = clusterPK;
    }

    /**
     * Constructor for a ClusterBase object
     *
     * @param clusterPK
     *            clusterPK
     * @param type
     *            type
     * @param status
     *            status
     * @param masterInetAddrType
     *            masterInetAddrType
     * @param masterInetAddr
     *            masterInetAddr
     */

    public ClusterBase(ClusterPK clusterPK, short type, short status,
            short masterInetAddrType, String masterInetAddr) {
        super();
        _type = type;
        _clusterPK = clusterPK;
        _status = status;
        _masterInetAddrType = masterInetAddrType;
        _masterInetAddr = masterInetAddr;
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
        return _clusterPK.getName();
    }

    /**
     * Returns the master switch InetAddr
     *
     * @return the master switch NetAddress
     */
    public String getMasterInetAddr() {
        return _masterInetAddr;
    }

    /**
     * Sets the master switch InetAddr
     *
     * @param masterInetAddr
     *            masterInetAddr
     */
    public void setMasterInetAddr(String masterInetAddr) {
        // Null-safe change test: null to non-null counts as a change, and null to null does not.
        setModified(_masterInetAddr == null ? masterInetAddr != null
                : !_masterInetAddr.equals(masterInetAddr));
        _masterInetAddr = masterInetAddr;
    }

    /**
     * Returns the master switch InetAddr type
     *
     * @return the master switch InetAddr type
     */
    public short getMasterInetAddrType() {
        return _masterInetAddrType;
    }

    /**
     * Sets the master switch InetAddr type
     *
     * @param masterInetAddrType
     *            masterInetAddrType
     */
    public void setMasterInetAddrType(short masterInetAddrType) {
        setModified(_masterInetAddrType != masterInetAddrType);
        _masterInetAddrType = masterInetAddrType;
    }

    /**
     * Returns the cluster Id
     *
     * @return returns the cluster Id
     */

    public String getClusterId() {
        return _clusterPK.getCid();
    }

    /**
     * Returns the name of the cluster
     *
     * @return returns the name of the cluster
     */

    public String getName() {
        return _clusterPK.getName();
    }

    /**
     * Only a differing name marks the object modified. Because the name is written into the key
     * itself, getName, toString and getPK all show the new name afterwards.
     */
    public void setName(String newName) {
        if ((_clusterPK != null) && !_clusterPK.getName().equals(newName))
            setModified(true);

        _clusterPK.setName(newName);
    }

    /**
     * Returns the state of a cluster
     *
     * @return the state of a cluster
     */
    public short getState() {
        return _status;
    }

    /**
     * Sets the state of a cluster
     *
     * @param status
     *            the state to set
     */
    public void setState(short status) {
        setModified(_status != status);
        _status = status;
    }

    /**
     * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
     */
    public int compare(Object o1, Object o2) {
        // Only the very same reference compares as 0; every other pair gives 1, so this cannot
        // order clusters.
        if (o1 == o2)
            return 0;

        return 1;
    }

    /**
     * Returns the fabricPK
     *
     * @return the fabricPK
     */
    public FabricPK getFabricPK() {
        return _fabricPK;
    }

    /**
     * Sets the fabricPK
     *
     * @param _fabricpk
     *            the fabricPK to set
     */
    public void setFabricPK(FabricPK _fabricpk) {
        // Same null-safe change test as setMasterInetAddr, using FabricPK.equals.
        setModified(_fabricPK == null ? _fabricpk != null : !_fabricPK
                .equals(_fabricpk));
        _fabricPK = _fabricpk;
    }

    /**
     * Returns the cluster interfaces
     *
     * @return the cluster interfaces
     */
    public ClusterInterfBase[] getClusterInterfs() {
        return _cInts;
    }

    /**
     * Sets the cluster interfaces
     *
     * @param cInts
     *            clusterInterfaces
     */
    public void setClusterInterfs(ClusterInterfBase[] cInts) {
        // The array is stored as given and the object is not marked modified. getClusterInterfs
        // hands back this same array.
        _cInts = cInts;
    }

    /**
     * Returns the switch cluster members
     *
     * @return the cluster members
     */
    public ClusterMemberBase[] getClusterMembers() {
        return _cMembers;
    }

    /**
     * Sets the switch cluster members
     *
     * @param cMembers
     *            cluster members
     */
    public void setClusterMembers(ClusterMemberBase[] cMembers) {
        // Stored as given, without marking the object modified. getClusterMembers returns this
        // same array.
        _cMembers = cMembers;
    }

    @Override
    public PKIf getPK() {
        return _clusterPK;
    }

    /**
     * Converts the master InetAddr to an IP address using the Java InetAddress
     * class
     *
     * @return returns the IP address of the master cluster member, or null if
     *         it cannot be resolved
     */
    public String convertInetAddr2IPAddr() {
        try {
            // A host name may need a name lookup here, and any failure, such as an unknown host,
            // yields null. A null _masterInetAddr makes getByName resolve to the loopback address
            // rather than fail.
            InetAddress masterInet = InetAddress.getByName(_masterInetAddr);
            return masterInet.getHostAddress();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns the master IP address
     *
     * @return the master IP address
     */
    public String getMasterIPAddr() {
        return _masterIPAddr;
    }

    /**
     * Sets the master IP Address
     *
     * @param addr
     *            master IP address
     */
    public void setMasterIPAddr(String addr) {
        // Same null-safe change test as the other string setters.
        setModified(_masterIPAddr == null ? addr != null : !_masterIPAddr
                .equals(addr));
        _masterIPAddr = addr;
    }

    public short getType() {
        return _type;
    }

    public void setType(short type) {
        setModified(_type != type);
        _type = type;
    }

}
