/*
 * Holds the configuration and state of one cluster: identity, capability, tape and disk options,
 * security mode, key server settings, recovery scheme numbers, node count and fabrics. JAXB binds
 * each field directly, so XML element names equal the field names and the accessors serve only
 * Java callers. Every field except fabric has a plain getter and setter. Fabric is a lazily
 * created list that is changed in place, and isSetCluster_Capability reports whether a capability
 * was supplied.
 */
package com.cisco.dcbu.sme.xml;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMEClusterData, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMEClusterData")
public class SMEClusterData {
    /**
     * Five tape-related options share SMEClusterTapeCfgEnum. A null option is omitted from the XML
     * rather than given a default.
     */
    protected SMEClusterTapeCfgEnum auto_Volume_Group;
    protected SMEClusterCapabilityEnum cluster_Capability;
    /**
     * The primitive booleans and ints in this class unmarshal to false or 0 when their element is
     * absent and are always written on output. Absence can therefore not be detected for them,
     * unlike for the enum and object fields.
     */
    protected boolean cluster_Kmc_Transport;
    protected SMEDiskMetadataModeEnum disk_Metadata_Mode;
    /**
     * Repeated fabric elements collect into this list. It has no setter, so JAXB fills the field
     * directly and Java callers add through getFabric.
     */
    protected List<String> fabric;
    protected String iD;
    protected boolean intra_Cluster_Transport;
    protected SMEClusterTapeCfgEnum key_Ontape;
    protected String master_Key_GUID;
    protected SMEMasterRekeyProcessEnum master_Rekey_Process;
    protected String pSK;
    protected SMECKMC primary_CKMC_Server;
    /**
     * Threshold and total are stored as given, and this class enforces no relation between them.
     */
    protected int recovery_Scheme_Threshold;
    protected int recovery_Scheme_Total;
    protected SMECKMC secondary_CKMC_Server;
    protected SMESecurityModeEnum security_Mode;
    protected SMEClusterTapeCfgEnum shared_Keymode;
    protected SMEClusterStatusEnum status;
    protected SMEClusterTapeCfgEnum tape_Compression;
    protected SMEClusterTapeCfgEnum tape_Keyrecycle;
    protected int total_Nodes;

    public SMEClusterTapeCfgEnum getAuto_Volume_Group() {
        return auto_Volume_Group;
    }

    public void setAuto_Volume_Group(SMEClusterTapeCfgEnum value) {
        this.auto_Volume_Group = value;
    }

    public SMEClusterCapabilityEnum getCluster_Capability() {
        return cluster_Capability;
    }

    public void setCluster_Capability(SMEClusterCapabilityEnum value) {
        this.cluster_Capability = value;
    }

    public boolean isCluster_Kmc_Transport() {
        return cluster_Kmc_Transport;
    }

    public void setCluster_Kmc_Transport(boolean value) {
        this.cluster_Kmc_Transport = value;
    }

    public SMEDiskMetadataModeEnum getDisk_Metadata_Mode() {
        return disk_Metadata_Mode;
    }

    public void setDisk_Metadata_Mode(SMEDiskMetadataModeEnum value) {
        this.disk_Metadata_Mode = value;
    }

    public List<String> getFabric() {
        // Creates the list on first access, so callers never get null. The returned list is the
        // live field, so adds and removes change what is marshalled; for example,
        // getFabric().add(x) on a fresh object yields one fabric element.
        if (fabric == null) {
            fabric = new ArrayList<>();
        }
        return fabric;
    }

    public String getID() {
        return iD;
    }

    public void setID(String value) {
        this.iD = value;
    }

    public boolean isIntra_Cluster_Transport() {
        return intra_Cluster_Transport;
    }

    public void setIntra_Cluster_Transport(boolean value) {
        this.intra_Cluster_Transport = value;
    }

    public SMEClusterTapeCfgEnum getKey_Ontape() {
        return key_Ontape;
    }

    public void setKey_Ontape(SMEClusterTapeCfgEnum value) {
        this.key_Ontape = value;
    }

    public String getMaster_Key_GUID() {
        return master_Key_GUID;
    }

    public void setMaster_Key_GUID(String value) {
        this.master_Key_GUID = value;
    }

    public SMEMasterRekeyProcessEnum getMaster_Rekey_Process() {
        return master_Rekey_Process;
    }

    public void setMaster_Rekey_Process(SMEMasterRekeyProcessEnum value) {
        this.master_Rekey_Process = value;
    }

    public String getPSK() {
        return pSK;
    }

    public void setPSK(String value) {
        this.pSK = value;
    }

    public SMECKMC getPrimary_CKMC_Server() {
        return primary_CKMC_Server;
    }

    public void setPrimary_CKMC_Server(SMECKMC value) {
        this.primary_CKMC_Server = value;
    }

    public int getRecovery_Scheme_Threshold() {
        return recovery_Scheme_Threshold;
    }

    public void setRecovery_Scheme_Threshold(int value) {
        this.recovery_Scheme_Threshold = value;
    }

    public int getRecovery_Scheme_Total() {
        return recovery_Scheme_Total;
    }

    public void setRecovery_Scheme_Total(int value) {
        this.recovery_Scheme_Total = value;
    }

    public SMECKMC getSecondary_CKMC_Server() {
        return secondary_CKMC_Server;
    }

    public void setSecondary_CKMC_Server(SMECKMC value) {
        this.secondary_CKMC_Server = value;
    }

    public SMESecurityModeEnum getSecurity_Mode() {
        return security_Mode;
    }

    public void setSecurity_Mode(SMESecurityModeEnum value) {
        this.security_Mode = value;
    }

    public SMEClusterTapeCfgEnum getShared_Keymode() {
        return shared_Keymode;
    }

    public void setShared_Keymode(SMEClusterTapeCfgEnum value) {
        this.shared_Keymode = value;
    }

    public SMEClusterStatusEnum getStatus() {
        return status;
    }

    public void setStatus(SMEClusterStatusEnum value) {
        this.status = value;
    }

    public SMEClusterTapeCfgEnum getTape_Compression() {
        return tape_Compression;
    }

    public void setTape_Compression(SMEClusterTapeCfgEnum value) {
        this.tape_Compression = value;
    }

    public SMEClusterTapeCfgEnum getTape_Keyrecycle() {
        return tape_Keyrecycle;
    }

    public void setTape_Keyrecycle(SMEClusterTapeCfgEnum value) {
        this.tape_Keyrecycle = value;
    }

    public int getTotal_Nodes() {
        return total_Nodes;
    }

    public void setTotal_Nodes(int value) {
        this.total_Nodes = value;
    }

    /**
     * Returns true when a capability enum was supplied. An absent element leaves the field null,
     * so this check is how callers tell "not sent" from a value, which the primitive fields cannot
     * offer.
     */
    public boolean isSetCluster_Capability() {
        return (this.cluster_Capability != null);
    }
}
