/*
 * Carries a snapshot of one Fibre Channel port to web-service clients. It covers connector type,
 * FICON address, device and switch WWNs, interface index, name, description and alias, speed,
 * operational and administrative state, trunking, SME and VSAN data. Besides the empty and minimal
 * constructors, three constructors copy from port models, and they differ in what they fill. Only
 * the FcPortImpl one sets status and channelId and takes the switch WWN from the port's switch
 * object. The two FcPortBase ones take it from the switch-port key, and only the one that also
 * takes a SwitchImpl can set npvEnabled. WWNs are rebuilt as new WwnDO objects from their values.
 */
package com.cisco.dcbu.jaxws.san.wo;

import com.cisco.dcbu.sm.common.model.FcPortBase;
import com.cisco.dcbu.sm.common.model.SwitchBase;
import com.cisco.dcbu.sm.server.model.FcPortImpl;
import com.cisco.dcbu.sm.server.model.SwitchImpl;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FcPort")
public class FcPortDO implements Serializable {

    /**
     * Connector type connected to the port
     */
    protected FCConnectorTypeDO connectorType;

    /**
     * Associated ficon address
     */
    protected int ficonAddress;

    /**
     * Associated device FWwn
     */
    protected WwnDO fWwn;

    /**
     * Interface index
     */
    protected int ifIndex;

    /**
     * Name of the port
     */
    protected String ifName;

    /**
     * Description of port
     */
    protected String ifDescr;

    /**
     * Current speed of connection
     */
    protected long speed;

    /**
     * Interface type
     */
    protected int ifType;

    /**
     * Time when last port scan occurred
     */
    protected long lastScanTime;

    /**
     * Operational mode of the port
     */
    protected int operMode;

    /**
     * Indicates the reason if the port is down
     */
    protected int operStatusCause;

    /**
     * Graphics display status
     */
    protected String status;

    /**
     * Wwn of the parent switch
     */
    protected WwnDO swWwn;

    /**
     * Mode of trunking on this port
     */
    protected int trunkMode;

    /**
     * Number of support vsan
     */
    protected int numVsan;

    /**
     * Holds the array reference returned by the port model as is. Nothing here ties its length to
     * numVsan.
     */
    protected short[] vsanMembership;

    protected int smeState;

    protected String smeClusterId;

    /**
     * Set only by the FcPortImpl constructor. Otherwise it stays 0 unless setChannelId is called.
     */
    protected long channelId;

    /**
     * These port-type, administrative and operational fields, plus ifAlias, are copied from the
     * model by all three copying constructors. The minimal constructor leaves them at 0 or null.
     */
    protected int fcIfPortType;

    protected int ifAdminStatus;

    protected long fcIfAdminSpeed;

    protected int ifOperStatus;

    protected int fcIfAdminMode;

    protected String ifAlias;

    public int getFcIfAdminMode() {
        return fcIfAdminMode;
    }

    public void setFcIfAdminMode(int fcIfAdminMode) {
        this.fcIfAdminMode = fcIfAdminMode;
    }

    /**
     * Declared among the accessors and has no setter. Only the FcPortBase-plus-SwitchImpl
     * constructor, or JAXB, makes it true.
     */
    protected boolean npvEnabled;

    public String getIfAlias() {
        return ifAlias;
    }

    public void setIfAlias(String ifAlias) {
        this.ifAlias = ifAlias;
    }

    public boolean isNpvEnabled() {
        return npvEnabled;
    }

    public FcPortDO() {
    }

    /**
     * Fills only the identifying fields. Everything else keeps its default of 0, null or false,
     * including connectorType.
     */
    public FcPortDO(WwnDO swWwn, int ifIndex, WwnDO fWwn, String ifName) {
        this.swWwn = swWwn;
        this.ifIndex = ifIndex;
        this.fWwn = fWwn;
        this.ifName = ifName;
    }

    /**
     * getBaseObject() must return an FcPortBase, or the first cast throws ClassCastException. Each
     * cast fetches the base object again, and the fields read through it come from the base model
     * rather than from the FcPortImpl itself.
     */
    public FcPortDO(FcPortImpl fcPort) {

        // Converted through FCConnectorTypeDO.getType, so the raw connector code is not kept.
        this.connectorType = FCConnectorTypeDO.getType(fcPort
                .getFcConnectorType());
        this.ficonAddress = fcPort.getFiconAddress();
        // Without a device WWN, fWwn stays null rather than holding an empty WwnDO.
        if (fcPort.getFWwn() != null) {
            this.fWwn = new WwnDO(fcPort.getFWwn().getValue());
        }
        this.ifIndex = fcPort.getIfIndex();
        this.ifName = fcPort.getIfname();
        this.ifDescr = fcPort.getIfDescr();
        this.speed = fcPort.getIfSpeed();
        this.ifType = fcPort.getIfType();
        this.lastScanTime = fcPort.getLastScanTime();
        this.operMode = fcPort.getIfOperMode();
        this.operStatusCause = fcPort.getOperStatusCause();
        this.smeState = fcPort.getSMEState();
        // status is set only here; the FcPortBase constructors leave it null.
        this.status = fcPort.getStatus();
        // Checks both the switch and its WWN, so a port with no switch leaves swWwn null instead
        // of throwing.
        if (fcPort.getSwitch() != null && fcPort.getSwitch().getWwn() != null) {
            this.swWwn = new WwnDO(fcPort.getSwitch().getWwn().getValue());
        }
        this.trunkMode = fcPort.getTrunkMode();
        this.smeClusterId = ((FcPortBase)fcPort.getBaseObject()).getClusterId();
        this.numVsan = ((FcPortBase)fcPort.getBaseObject()).getNumVsans();
        this.vsanMembership = ((FcPortBase)fcPort.getBaseObject())
                .getVsanMembership();
        this.channelId = fcPort.getChannelID();
        this.fcIfPortType = ((FcPortBase)fcPort.getBaseObject()).getFcIfPortType();
        this.ifAdminStatus = ((FcPortBase)fcPort.getBaseObject()).getIfAdminStatus();
        this.fcIfAdminSpeed = ((FcPortBase)fcPort.getBaseObject()).getFcIfAdminSpeed();
        // Read through the model's getIfOPerStatus. This value is kept separately from operMode
        // and operStatusCause.
        this.ifOperStatus = ((FcPortBase)fcPort.getBaseObject()).getIfOPerStatus();
        this.fcIfAdminMode = ((FcPortBase)fcPort.getBaseObject()).getFcifAdminMode();
        this.ifAlias = ((FcPortBase)fcPort.getBaseObject()).getIfAlias();
    }

    /**
     * Reads every field straight from the base model with no casts. status, channelId and
     * npvEnabled keep their defaults of null, 0 and false.
     */
    public FcPortDO(FcPortBase fcPort) {

        this.connectorType = FCConnectorTypeDO.getType(fcPort
                .getFcConnectorType());
        this.ficonAddress = fcPort.getFiconAddress();
        if (fcPort.getFWwn() != null) {
            this.fWwn = new WwnDO(fcPort.getFWwn().getValue());
        }
        this.ifIndex = fcPort.getIfIndex();
        this.ifName = fcPort.getIfname();
        this.ifDescr = fcPort.getIfDescr();
        this.speed = fcPort.getIfSpeed();
        this.ifType = fcPort.getIfType();
        this.lastScanTime = fcPort.getLastScanTime();
        this.operMode = fcPort.getIfOperMode();
        this.operStatusCause = fcPort.getOperStatusCause();
        this.smeState = fcPort.getSMEState();
        // Walks the switch-port key, its switch key and that key's WWN, stopping at the first
        // null. In that case swWwn stays null rather than the call throwing.
        if (fcPort.getSwitchPortPK() != null
                && fcPort.getSwitchPortPK().getSwitchKey() != null
                && fcPort.getSwitchPortPK().getSwitchKey()._wwn != null) {
            this.swWwn = new WwnDO(fcPort.getSwitchPortPK().getSwitchKey()._wwn
                    .getValue());
        }
        this.trunkMode = fcPort.getTrunkMode();
        this.smeClusterId = fcPort.getClusterId();
        this.numVsan = fcPort.getNumVsans();
        this.vsanMembership = fcPort.getVsanMembership();
        this.fcIfPortType = fcPort.getFcIfPortType();
        this.ifAdminStatus = fcPort.getIfAdminStatus();
        this.fcIfAdminSpeed = fcPort.getFcIfAdminSpeed();
        this.ifOperStatus = fcPort.getIfOPerStatus();
        this.fcIfAdminMode = fcPort.getFcifAdminMode();
        this.ifAlias = fcPort.getIfAlias();
    }

    /**
     * Copies the same fields as the single-argument FcPortBase constructor, then reads the NPV
     * flag from the switch. switchImpl must be non-null, and its base object must be a SwitchBase.
     */
    public FcPortDO(FcPortBase fcPort, SwitchImpl switchImpl) {

        this.connectorType = FCConnectorTypeDO.getType(fcPort
                .getFcConnectorType());
        this.ficonAddress = fcPort.getFiconAddress();
        if (fcPort.getFWwn() != null) {
            this.fWwn = new WwnDO(fcPort.getFWwn().getValue());
        }
        this.ifIndex = fcPort.getIfIndex();
        this.ifName = fcPort.getIfname();
        this.ifDescr = fcPort.getIfDescr();
        this.speed = fcPort.getIfSpeed();
        this.ifType = fcPort.getIfType();
        this.lastScanTime = fcPort.getLastScanTime();
        this.operMode = fcPort.getIfOperMode();
        this.operStatusCause = fcPort.getOperStatusCause();
        this.smeState = fcPort.getSMEState();
        if (fcPort.getSwitchPortPK() != null
                && fcPort.getSwitchPortPK().getSwitchKey() != null
                && fcPort.getSwitchPortPK().getSwitchKey()._wwn != null) {
            this.swWwn = new WwnDO(fcPort.getSwitchPortPK().getSwitchKey()._wwn
                    .getValue());
        }
        this.trunkMode = fcPort.getTrunkMode();
        this.smeClusterId = fcPort.getClusterId();
        this.numVsan = fcPort.getNumVsans();
        this.vsanMembership = fcPort.getVsanMembership();
        this.fcIfPortType = fcPort.getFcIfPortType();
        this.ifAdminStatus = fcPort.getIfAdminStatus();
        this.fcIfAdminSpeed = fcPort.getFcIfAdminSpeed();
        this.ifOperStatus = fcPort.getIfOPerStatus();
        this.fcIfAdminMode = fcPort.getFcifAdminMode();
        this.ifAlias = fcPort.getIfAlias();

        // Only sets true; a switch with NPV off leaves the default false.
        if (((SwitchBase)switchImpl.getBaseObject()).isNpvEnabled()) {
            this.npvEnabled = true;
        }
    }

    public String getIfName() {
        return ifName;
    }

    public void setIfName(String ifName) {
        this.ifName = ifName;
    }

    public int getIfIndex() {
        return ifIndex;
    }

    public void setIfIndex(int ifIndex) {
        this.ifIndex = ifIndex;
    }

    public FCConnectorTypeDO getConnectorType() {
        return connectorType;
    }

    public void setConnectorType(FCConnectorTypeDO connectorType) {
        this.connectorType = connectorType;
    }

    public int getFiconAddress() {
        return ficonAddress;
    }

    public void setFiconAddress(int ficonAddress) {
        this.ficonAddress = ficonAddress;
    }

    public WwnDO getfWwn() {
        return fWwn;
    }

    public void setfWwn(WwnDO fWwn) {
        this.fWwn = fWwn;
    }

    public String getIfDescr() {
        return ifDescr;
    }

    public void setIfDescr(String ifDescr) {
        this.ifDescr = ifDescr;
    }

    public long getSpeed() {
        return speed;
    }

    public void setSpeed(long speed) {
        this.speed = speed;
    }

    public int getIfType() {
        return ifType;
    }

    public void setIfType(int ifType) {
        this.ifType = ifType;
    }

    public long getLastScanTime() {
        return lastScanTime;
    }

    public void setLastScanTime(long lastScanTime) {
        this.lastScanTime = lastScanTime;
    }

    public int getOperMode() {
        return operMode;
    }

    public void setOperMode(int operMode) {
        this.operMode = operMode;
    }

    public int getOperStatusCause() {
        return operStatusCause;
    }

    public void setOperStatusCause(int operStatusCause) {
        this.operStatusCause = operStatusCause;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(final String status) {
        this.status = status;
    }

    public WwnDO getSwWwn() {
        return swWwn;
    }

    public void setSwWwn(WwnDO swWwn) {
        this.swWwn = swWwn;
    }

    public int getTrunkMode() {
        return trunkMode;
    }

    public void setTrunkMode(int trunkMode) {
        this.trunkMode = trunkMode;
    }

    public int getNumVsan() {
        return numVsan;
    }

    public void setNumVsan(int numVsan) {
        this.numVsan = numVsan;
    }

    /**
     * Returns the stored array itself, so changes made by a caller alter this object's membership
     * data.
     */
    public short[] getVsanMembership() {
        return vsanMembership;
    }

    public void setVsanMembership(short[] vsanMembership) {
        this.vsanMembership = vsanMembership;
    }

    public int getSmeState() {
        return smeState;
    }

    public void setSmeState(int smeState) {
        this.smeState = smeState;
    }

    public String getSmeClusterId() {
        return smeClusterId;
    }

    public void setSmeClusterId(String smeClusterId) {
        this.smeClusterId = smeClusterId;
    }

    public long getChannelId() {
        return channelId;
    }

    public void setChannelId(long channelId) {
        this.channelId = channelId;
    }

    public int getFcIfPortType() {
        return fcIfPortType;
    }

    public void setFcIfPortType(int fcIfPortType) {
        this.fcIfPortType = fcIfPortType;
    }

    public int getIfOperStatus() {
        return ifOperStatus;
    }

    public void setIfOperStatus(int ifOperStatus) {
        this.ifOperStatus = ifOperStatus;
    }

    public int getIfAdminStatus() {
        return ifAdminStatus;
    }

    public void setIfAdminStatus(int ifAdminStatus) {
        this.ifAdminStatus = ifAdminStatus;
    }

    public long getFcIfAdminSpeed() {
        return fcIfAdminSpeed;
    }

    public void setFcIfAdminSpeed(long fcIfAdminSpeed) {
        this.fcIfAdminSpeed = fcIfAdminSpeed;
    }
}
