/*
 * Models a fabric extender as an Ethernet switch identified by a serial-number key plus a numeric
 * FEX id. Most inherited switch features are stubbed: management addresses, supervisors,
 * licensing, telnet/SSH and trap/syslog registration read back as fixed values, and their setters
 * store nothing. Port counts come from a vendor array through FRUConstants and stay zero until
 * updateNumPorts is called. Interface index work goes to IfIndexUtil, often with the FEX id mixed
 * in. The dump, printDetails and print methods build text views, and dump also reads card data
 * from the InventoryManager singleton.
 */
package com.cisco.dcbu.sm.common.model;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.mds.NexusEntityMibHelper;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.common.type.SerialNumKey;
import com.cisco.dcbu.sm.server.inventory.InventoryManager;

import java.net.InetAddress;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * See comments in {@link EthSwitchBase}.
 */
public class FexBase extends EthSwitchBase<SerialNumKey> {
    static final long serialVersionUID = 1L;

    /**
     * Numeric FEX id, set by the constructor, setFexId or sync. It feeds the default sysName, the
     * module index offset and the uplink ifIndex built by uplIfNameToIfIndex.
     */
    private int _fexId;

    /**
     * Both counts stay 0 until updateNumPorts gets a non-null vendor array. Their sum is written
     * to the inherited _numEthPorts.
     */
    private int _numUplPort = 0;
    private int _numHifPort = 0;
    
    static final String UNMGMT_REASON = "Not a manageable device";

    /**
     * The key is stored by the superclass as _pkey. getFexPK, getSwitchPK and getPK all return it,
     * so the serial number is the only identity this class has.
     */
    public FexBase(SerialNumKey fexPK, int fexId) {
        super(fexPK, null);
        _fexId = fexId;
    }

    /**
     * Only inherited state and the FEX id are copied. The port counts are not copied, so a synced
     * object keeps its own counts until updateNumPorts runs again.
     */
    public void sync(FexBase fex) {
        super.sync(fex);
        _fexId = fex._fexId;
    }

    public SerialNumKey getFexPK() {
        return _pkey;
    }

    public int getFexId() {
        return _fexId;
    }

    public void setFexId(int fexId) {
        this._fexId = fexId;
    }

    @Override
    public SerialNumKey getSwitchPK() {
        return _pkey;
    }

    @Override
    public PKIf getPK() {
        return _pkey;
    }

    @Override
    public boolean isChassis() {
        return false;
    }

    @Override
    public InetAddress[] getManagementAddresses() {
        return null;
    }

    @Override
    public void setManagementAddresses(InetAddress[] addrs) {
        // n/a
    }

    @Override
    public boolean containsMgmtAddr(InetAddress addr) {
        return false;
    }

    @Override
    public int getNumOfMgmtAddrs() {
        return 0;
    }

    @Override
    public String getIpAddress() {
        return null;
    }

    @Override
    public InetAddress getInetAddress() {
        return null;
    }

    @Override
    public void setManagementAddressInUse(InetAddress addr) {
        // n/a
    }

    /**
     * A null vendor array returns early and leaves all three counts as they were. Otherwise the
     * array maps to a module type, and that type gives the host-interface and uplink counts. For
     * example, 48 host ports and 4 uplinks make _numEthPorts 52.
     */
    public void updateNumPorts(int [] vendor) {
        if (vendor == null) return;
        int moduleType = FRUConstants.getModuleType(vendor);
        _numHifPort = FRUConstants.getNumEthPorts(moduleType);
        _numUplPort = FRUConstants.getNumUplPorts(moduleType);
        _numEthPorts = _numHifPort + _numUplPort;
    }
    
    @Override
    public String getSysName() {
        // The name is built lazily and cached. With FEX id 101 it becomes "fex-101". Once cached,
        // a later setFexId does not change it.
        if (_sysName == null) {
            _sysName = "fex-" + _fexId;
        }
        return _sysName;
    }

    @Override
    public String getSerialNumber() {
        // The serial number always comes from the key, which is why setSerialNumber has nothing to
        // store.
        return _pkey._serialNum;
    }

    @Override
    public void setSerialNumber(String serialNum) {
        // n/a since it always equals to _pkey._serialNum
    }

    @Override
    public boolean isManageable() {
        return true;
    }

    @Override
    public void setManageable(boolean isManageable) {
        // n/a since it's always true
    }

    @Override
    public String getUnmanageableCause() {
        return "";
    }

    @Override
    public void setUnmanageableCause(String cause) {
        // n/a since it's always empty
    }

    @Override
    public boolean isTelnetEnabled() {
        return false;
    }

    @Override
    public void setTelnetEnabled(boolean b) {
        // n/a
    }

    @Override
    public boolean isDelayLinkEnabled() {
        return false;
    }

    @Override
    public void setDelayLinkEnabled(boolean b) {
        // n/a
    }

    @Override
    public boolean isSSHEnabled() {
        return false;
    }
    
    @Override
    public void setSSHEnabled(boolean b) {
        // n/a
    }
    
    @Override
    public boolean isCdpEnabled() {
        return false;
    }

    @Override
    public void setCdpEnabled(boolean enabled) {
        //n/a
    }
    
    @Override
    public String getName() {
        // An explicit name is used only when it is non-null and non-empty. Otherwise the model
        // name is returned, and toString and print show this same value.
        if (_name != null && _name.length() > 0) {
            return _name;
        }
        return getModelName();
    }

    @Override
    public void setName(String name) {
        _name = name;
    }

    @Override
    public String getVersion() {
        return _version;
    }

    @Override
    public void setVersion(String newVersion) {
        // The superclass stores the version, and the same untrimmed string is also put in
        // _trimmedVersion, so both version fields hold identical text.
        super.setVersion(newVersion);
        _trimmedVersion = newVersion;
    }

    @Override
    public boolean isTrapRegistered() {
        return false;
    }

    @Override
    public void setTrapRegistered(boolean b) {
        // n/a
    }

    @Override
    public boolean isSyslogRegistered() {
        return false;
    }

    @Override
    public void setSyslogRegistered(boolean b) {
        // n/a
    }

    @Override
    public int getActiveSupPhysicalIndex() {
        // The supervisor getters return -1, and so do the state setters below. Code that reads
        // supervisor slots or states must treat -1 as "none" for a FEX.
        return -1;
    }

    @Override
    public void setActiveSupPhysicalIndex(int activeSupPhyIndex) {
        // n/a
    }

    @Override
    public int getStandbySupPhysicalIndex() {
        return -1;
    }

    @Override
    public void setStandbySupPhysicalIndex(int standbySupPhyIndex) {
        // n/a
    }

    @Override
    public int getActiveSupState() {
        return -1;
    }

    @Override
    public int setActiveSupState(int newState) {
        return -1;
    }

    @Override
    public int getStandbySupState() {
        return -1;
    }

    @Override
    public int setStandbySupState(int newState) {
        return -1;
    }

    @Override
    public boolean isHotStandby() {
        return false;
    }

    @Override
    public int getActiveSupSlot() {
        return -1;
    }

    @Override
    public void setActiveSupSlot(int slot) {
        // n/a
    }

    @Override
    public int getStandbySupSlot() {
        return -1;
    }

    @Override
    public void setStandbySupSlot(int slot) {
        // n/a
    }

    @Override
    public int getModuleIndexOffset() {
        // Worked out from the FEX id on each call instead of stored, which is why
        // setModuleIndexOffset ignores its argument.
        return NexusEntityMibHelper.getFexChassisPhyIndex(_fexId);
    }

    @Override
    public void setModuleIndexOffset(int offset) {
        // n/a
    }

    @Override
    public int getConnUnitStatus() {
        return -1;
    }

    @Override
    public int setConnUnitStatus(int status) {
        return -1;
    }

    @Override
    public SwitchLicenseDetails getLicenseDetails() {
        return null;
    }

    @Override
    public void setLicenseDetails(SwitchLicenseDetails licDetails) {
        // n/a
    }

    @Override
    public boolean isFex() {
        // This is the only platform check that is true for a FEX. The VDC, MDS, CAT and
        // Nexus-family checks below all return false.
        return true;
    }

    @Override
    public void setVdc(boolean vdc) {
        // n/a
    }

    @Override
    public boolean isVdc() {
        return false;
    }

    @Override
    public boolean isDefaultVdc() {
        return false;
    }

    @Override
    public short getFCoECapability() {
        return -1;
    }

    @Override
    public void setFCoECapability(short capability) {
        // n/a
    }

    @Override
    public boolean isVdcCapableVersion() {
        return false;
    }

    @Override
    public boolean isBrocade() {
        return false;
    }

    @Override
    public boolean isCisco() {
        return true;
    }

    @Override
    public boolean isMDS() {
        return false;
    }

	@Override
	public void setMDS(boolean mds) {
		//n/a
	}
    
    @Override
    public boolean isCAT() {
        return false;
    }

    @Override
    public boolean isN5K() {
        return false;
    }

    @Override
    public boolean isN6K() {
        return false;
    }

    @Override
    public boolean isUCS() {
        return false;
    }

    @Override
    public boolean isN7K() {
        return false;
    }

    @Override
    public boolean allowDiscoverMoreOnFC() {
        return false; // no more discovery (no fcns) on the FEX switches.
    }

    @Override
    public boolean allowDiscoverMoreOnCDP() {
        return false; // no more discovery over CDP from the FEX switches.
    }

    @Override
    public int getNumPorts() {
        // Delegates to getNumEthPorts; FC ports are reported as 0 by getNumFcPorts.
        return getNumEthPorts();
    }

    public int getNumSatEthPort() {
        return _numHifPort;
    }
    
    public int getNumUplEthPort(){
        return _numUplPort;
    }
    
    @Override
    public int getNumSlots() {
        // A FEX is treated as one slot, which fits ifIndex2Card returning card 0 for every
        // interface.
        return 1;
    }
    
    @Override
    public int getNumFcPorts() {
        return 0;
    }
    
    @Override
    public String toString() {
        return getName();
    }
    
    @Override
    public int ifIndex2Card(int uplinkIfindex) {
        return 0;
    }
    
    @Override
    public int ifIndex2Port(int uplinkIfindex) {
        // The port number is the sub-interface field unpacked from the ifIndex by IfIndexUtil.
        return IfIndexUtil.ifIndex2Subif(uplinkIfindex);
    }

    @Override
    public String ifIndexToName(int uplinkIfindex) {
        return IfIndexUtil.fmIfIndex2IfName(uplinkIfindex);
    }

    @Override
    public String ifTypeToifName(int ifType) {
        return IfIndexUtil.ifTypeToifName(ifType);
    }
    
    /*---- interface implementations---*/
    
    @Override 
    public int getType(int uplinkIfindex){
        return IfIndexUtil.getType(uplinkIfindex);
    }
    
    @Override 
    public int getActualType(int type){
        // The type passes through unchanged; no platform-specific remapping is done here.
        return type;
    }
    
    @Override 
    public boolean isPortRangeSupport() {
        return true;
    }
    
    @Override 
    public int nameToIfIndex(int card, int port, int type) {
        // The card and type arguments are ignored. The index is always built as an FMFEX interface
        // with zero in both middle fields and the given port. This differs from
        // uplIfNameToIfIndex, which puts _fexId in the third field.
        return IfIndexUtil.fmIfName2IfIndex(IfIndexUtil.IfType.FMFEX, 0, 0, port);
    }

    @Override 
    public int nameToIfIndex(String ifName){
        return IfIndexUtil.fmIfName2IfIndex(ifName);
    }
    
    public int uplIfNameToIfIndex(int uplPort){
        // Builds an uplink ifIndex for this FEX: type FMFEX, first field 0, then the FEX id and
        // the uplink port number.
        return IfIndexUtil.fmIfName2IfIndex(IfIndexUtil.IfType.FMFEX, 0, _fexId, uplPort);
    }

    /*------ methods for display --------- */
    @Override
    public String indent(int level) {
        // The level is clamped into the bounds of LIL. A negative level gives LIL[0], and a level
        // at or past the end gives the last entry; with a five-entry table, level 9 returns
        // LIL[4].
        if (level < 0) {
            return LIL[0];
        }
        if (level >= LIL.length) {
            return LIL[LIL.length - 1];
        }
        return LIL[level];
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String dump(boolean inDetail, int level) {
        // Each line starts with the indent for its depth. The header is at level, the fields at
        // level+1, and the card rows at level+2.
        StringBuilder sb = new StringBuilder();
        // Status shows "up" when isPresent is true. The last scan time is read as epoch
        // milliseconds and formatted through Date.
        sb.append(indent(level)).append("Fex: ").append(getPK())
                .append(indent(level+1)).append("Status: ").append(isPresent() ? "up" : "down")
                        .append(", LastScanTime=" + new Date(getLastScanTime()));
        // isManageable is always true here, so the Reason text is never appended. Model falls back
        // to the vendor value when getModel is null.
        sb.append(indent(level+1)).append("Manageable: ").append(isManageable())
                .append((isManageable() ? "" : (" Reason: " + getUnmanageableCause())))
                .append(indent(level+1)).append("Device Id: ").append((getDeviceId() == null ? "n/a" : getDeviceId()))
                .append(indent(level+1)).append("Model: ").append(getModel() == null ? getVendor() : getModel())
                .append(indent(level+1)).append("Version: ").append((getVersion() == null ? "n/a" : getVersion()))
                .append(indent(level+1)).append("SerialNo: ").append((getSerialNumber() == null ? "n/a" : getSerialNumber()))
                .append(indent(level+1)).append("Enabled Feature(s): ").append(getFeatureString());
        if (inDetail) {
            // The slot count is looked up from the model type through FRUConstants, not from
            // getNumSlots, which is fixed at 1.
            sb.append(indent(level+1)).append("Num of Slots: ").append(FRUConstants.getNumSlots(getModelType()))
                    .append(indent(level+1)).append("Num of Cards: ");
            // Cards are looked up by this FEX's key in the shared inventory. An empty result
            // prints "n/a" instead of a count.
            List<Card> cards = InventoryManager.getInstance().findCards(getPK());
            if (cards.size() == 0) {
                sb.append("n/a");
            } else {
                sb.append(cards.size());
                // The cards are sorted by Card's natural ordering so that the rows come out in a
                // stable order.
                Collections.sort(cards);
                for (Card card : cards) {
                    // An oper status of 2 prints as "up", and any other value prints as its
                    // number. "(active)" is added only for a card that is both a supervisor and
                    // active.
                    sb.append(indent(level+2)).append("Slot: ").append(card.getSlotId())
                            .append(", Type: ").append(card.getModelName())
                            .append(", ").append(card.getType())
                            .append(", Name: ").append(card.getName())
                            .append(", Descr: ").append(card.getPhysicalDescr())
                            .append(", HwRev: ").append(card.getHardwareRevision())
                            .append(", SwRev: ").append(card.getSoftwareRevision())
                            .append(", SerialNo: ").append(card.getSerialNumber())
                            .append(", AssetID: ").append(card.getAssetId())
                            .append(", Power OperStatus: ").append(card.getPowerOperStatus())
                            .append(", OperStatus: ").append((card.getOperStatus() == 2 ? "up" : String.valueOf(card.getOperStatus())))
                            .append(card.isSupervisor() && card.isActive() ? " (active)" : "");
                }
            }
        }
        return sb.toString();
    }

    @Override
    public void printDetails(StringBuilder sb) {
        // Appends comma-separated fields to the caller's builder without a leading name. print
        // wraps this output in "[PK=...]".
        sb.append(", Status: ").append(isPresent() ? "up" : "down")
        .append(", LastScanTime=").append(new Date(getLastScanTime()))
        .append(", Manageable=").append(isManageable())
                .append(" ").append(getUnmanageableCause())
                .append(", serialNum=").append(getChassisKey())
                        .append(", fcoeCapable=").append(isFCoECapable())
                        .append(", versionFCoE=").append(isFCoECapableVersion())
                        .append(", featureSetFCoE=").append(getFCoFeatureSetStatus())
                        .append(", fcoeEnabled=").append(isFcoeEnabled())  
                        .append(", modelName=").append(_modelName)
                        .append(", platforme=").append(_platformName)
                        .append(", platformType=").append(_platformType);
    }

    @Override
    public String print(boolean inDetail, boolean withDecor) {
        StringBuilder sb = new StringBuilder();
        // With a name such as "rack1", decor and detail, the result looks like "Fex@rack1[PK=...,
        // Status: up, ...]". Without decor it is just the name, and without detail the bracketed
        // part is left out.
        if (withDecor) {
            sb.append("Fex").append("@").append(getName());
        } else {
            sb.append(getName());
        }
        if (inDetail) {
            sb.append("[PK=" + getPK());
            printDetails(sb);
            sb.append("]");
        }
        return sb.toString();
    }
}
