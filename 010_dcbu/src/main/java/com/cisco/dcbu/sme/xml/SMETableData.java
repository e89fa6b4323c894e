/*
 * Gathers the request and response payloads of the switch's table operations into one holder, with
 * one optional field per operation and direction, 48 fields in all. JAXB binds the fields
 * directly, so each field name is the XML element name and a field left null is omitted when
 * marshalling. Fields are grouped by table family, most as a Req and Resp pair, while several Set
 * requests and a few CKMC calls have only one side. Nothing here enforces how many fields are set
 * at once or that a response matches its request.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMETableData, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMETableData")
public class SMETableData {
    /**
     * The element name is the field name exactly, lowercase first letter included, such as
     * cKMC_Export_Replicated_Key_Req, while the accessors spell it
     * getCKMC_Export_Replicated_Key_Req. Renaming a field changes the XML the switch sees, but
     * renaming an accessor does not. The same holds for every field below.
     */
    protected SMECKMCExportReplicatedKeyReq cKMC_Export_Replicated_Key_Req;
    protected SMECKMCExportReplicatedKeyResp cKMC_Export_Replicated_Key_Resp;
    /**
     * Export and import of replicated keys each form a Req and Resp pair whose types follow the
     * field names one to one.
     */
    protected SMECKMCImportReplicatedKeyReq cKMC_Import_Replicated_Key_Req;
    protected SMECKMCImportReplicatedKeyResp cKMC_Import_Replicated_Key_Resp;
    /**
     * Init is a plain request and response pair with separate types, so an SMECKMCInitResp cannot
     * be stored in the request field.
     */
    protected SMECKMCInitReq cKMC_Init_Req;
    protected SMECKMCInitResp cKMC_Init_Resp;
    /**
     * Keepalive appears only as a response field, with no cKMC_Keepalive_Req beside it.
     */
    protected SMECKMCKeepaliveResp cKMC_Keepalive_Resp;
    /**
     * Log message appears only as a request field, with no response field declared.
     */
    protected SMECKMCLogMessageReq cKMC_Log_Message_Req;
    /**
     * The replication context has both get and set operations, and unlike most set operations
     * here, its set request has its own response field.
     */
    protected SMECKMCReplicationContextGetReq cKMC_Replication_Context_Get_Req;
    protected SMECKMCReplicationContextGetResp cKMC_Replication_Context_Get_Resp;
    protected SMECKMCReplicationContextSetReq cKMC_Replication_Context_Set_Req;
    protected SMECKMCReplicationContextSetResp cKMC_Replication_Context_Set_Resp;
    /**
     * Cluster, disk group, I_T nexus, tape group and transport security follow one pattern: a get
     * request, a get response and a set request, with no set response field.
     */
    protected SMEClusterGetReq cluster_Get_Req;
    protected SMEClusterGetResp cluster_Get_Resp;
    protected SMEClusterSetReq cluster_Set_Req;
    protected SMEDiskGroupGetReq diskGroup_Get_Req;
    protected SMEDiskGroupGetResp diskGroup_Get_Resp;
    protected SMEDiskGroupSetReq diskGroup_Set_Req;
    /**
     * The field names disk_Get_ASL_ID_List_Req and disk_Get_ASL_ID_List_Resp differ from their
     * types SMEDiskASLGetReq and SMEDiskASLGetResp, so a search by either name finds only one
     * side.
     */
    protected SMEDiskASLGetReq disk_Get_ASL_ID_List_Req;
    protected SMEDiskASLGetResp disk_Get_ASL_ID_List_Resp;
    /**
     * Global has only get fields, so this class offers no field for a global set.
     */
    protected SMEGlobalGetReq global_Get_Req;
    protected SMEGlobalGetResp global_Get_Resp;
    /**
     * The field begins with a lowercase i, so the element is i_T_Nexus_Get_Req while the getter is
     * getI_T_Nexus_Get_Req.
     */
    protected SMEITNexusGetReq i_T_Nexus_Get_Req;
    protected SMEITNexusGetResp i_T_Nexus_Get_Resp;
    protected SMEITNexusSetReq i_T_Nexus_Set_Req;
    /**
     * The key group has thirteen fields: entity CKMC get, export, import and key object get pairs,
     * plus CKMC get and update pairs and a CKMC delete request with no response field.
     */
    protected SMEKeyEntityObjectCKMCGetReq key_Entity_Object_CKMC_Get_Req;
    protected SMEKeyEntityObjectCKMCGetResp key_Entity_Object_CKMC_Get_Resp;
    protected SMEKeyExportObjectReq key_Export_Object_Req;
    protected SMEKeyExportObjectResp key_Export_Object_Resp;
    protected SMEKeyImportObjectReq key_Import_Object_Req;
    protected SMEKeyImportObjectResp key_Import_Object_Resp;
    protected SMEKeyObjectCKMCDeleteReq key_Object_CKMC_Delete_Req;
    protected SMEKeyObjectCKMCGetReq key_Object_CKMC_Get_Req;
    protected SMEKeyObjectCKMCGetResp key_Object_CKMC_Get_Resp;
    protected SMEKeyObjectCKMCUpdateReq key_Object_CKMC_Update_Req;
    protected SMEKeyObjectCKMCUpdateResp key_Object_CKMC_Update_Resp;
    protected SMEKeyObjectGetReq key_Object_Get_Req;
    protected SMEKeyObjectGetResp key_Object_Get_Resp;
    /**
     * The request field is typed SMEClusterReplaceSmartcardReq while its response is
     * SMEReplaceSmartcardResp; the element names are replace_Smartcard_Req and
     * replace_Smartcard_Resp regardless of those type names.
     */
    protected SMEClusterReplaceSmartcardReq replace_Smartcard_Req;
    protected SMEReplaceSmartcardResp replace_Smartcard_Resp;
    /**
     * The lowercase s gives the element sME_Disk_Status_CKMC_Set_Req and the getter
     * getSME_Disk_Status_CKMC_Set_Req; unlike the group-level set requests, this one has a
     * response field.
     */
    protected SMEDiskStatusCKMCSetReq sME_Disk_Status_CKMC_Set_Req;
    protected SMEDiskStatusCKMCSetResp sME_Disk_Status_CKMC_Set_Resp;
    /**
     * The tape group fields carry the tape types defined alongside: the get request holds index
     * keys, the get response holds lists of objects, and the set request holds single objects.
     */
    protected SMETapeGroupGetReq tapeGroup_Get_Req;
    protected SMETapeGroupGetResp tapeGroup_Get_Resp;
    protected SMETapeGroupSetReq tapeGroup_Set_Req;
    protected SMETransportSecurityGetReq transport_Security_Get_Req;
    protected SMETransportSecurityGetResp transport_Security_Get_Resp;
    protected SMETransportSecuritySetReq transport_Security_Set_Req;

    /**
     * Each accessor pair only stores or returns a reference, and no setter clears the other
     * fields, so an instance reused across operations keeps every payload set earlier and marshals
     * them all.
     */
    public SMECKMCExportReplicatedKeyReq getCKMC_Export_Replicated_Key_Req() {
        return cKMC_Export_Replicated_Key_Req;
    }

    /**
     * Passing null removes this element from the next marshalled output; the same applies to every
     * setter here.
     */
    public void setCKMC_Export_Replicated_Key_Req(SMECKMCExportReplicatedKeyReq value) {
        this.cKMC_Export_Replicated_Key_Req = value;
    }

    public SMECKMCExportReplicatedKeyResp getCKMC_Export_Replicated_Key_Resp() {
        return cKMC_Export_Replicated_Key_Resp;
    }

    public void setCKMC_Export_Replicated_Key_Resp(SMECKMCExportReplicatedKeyResp value) {
        this.cKMC_Export_Replicated_Key_Resp = value;
    }

    public SMECKMCImportReplicatedKeyReq getCKMC_Import_Replicated_Key_Req() {
        return cKMC_Import_Replicated_Key_Req;
    }

    public void setCKMC_Import_Replicated_Key_Req(SMECKMCImportReplicatedKeyReq value) {
        this.cKMC_Import_Replicated_Key_Req = value;
    }

    public SMECKMCImportReplicatedKeyResp getCKMC_Import_Replicated_Key_Resp() {
        return cKMC_Import_Replicated_Key_Resp;
    }

    public void setCKMC_Import_Replicated_Key_Resp(SMECKMCImportReplicatedKeyResp value) {
        this.cKMC_Import_Replicated_Key_Resp = value;
    }

    public SMECKMCInitReq getCKMC_Init_Req() {
        return cKMC_Init_Req;
    }

    public void setCKMC_Init_Req(SMECKMCInitReq value) {
        this.cKMC_Init_Req = value;
    }

    /**
     * After unmarshalling, a getter returns null when the switch sent no such element, so response
     * handling must check each one before use.
     */
    public SMECKMCInitResp getCKMC_Init_Resp() {
        return cKMC_Init_Resp;
    }

    public void setCKMC_Init_Resp(SMECKMCInitResp value) {
        this.cKMC_Init_Resp = value;
    }

    public SMECKMCKeepaliveResp getCKMC_Keepalive_Resp() {
        return cKMC_Keepalive_Resp;
    }

    public void setCKMC_Keepalive_Resp(SMECKMCKeepaliveResp value) {
        this.cKMC_Keepalive_Resp = value;
    }

    public SMECKMCLogMessageReq getCKMC_Log_Message_Req() {
        return cKMC_Log_Message_Req;
    }

    public void setCKMC_Log_Message_Req(SMECKMCLogMessageReq value) {
        this.cKMC_Log_Message_Req = value;
    }

    public SMECKMCReplicationContextGetReq getCKMC_Replication_Context_Get_Req() {
        return cKMC_Replication_Context_Get_Req;
    }

    public void setCKMC_Replication_Context_Get_Req(SMECKMCReplicationContextGetReq value) {
        this.cKMC_Replication_Context_Get_Req = value;
    }

    public SMECKMCReplicationContextGetResp getCKMC_Replication_Context_Get_Resp() {
        return cKMC_Replication_Context_Get_Resp;
    }

    public void setCKMC_Replication_Context_Get_Resp(SMECKMCReplicationContextGetResp value) {
        this.cKMC_Replication_Context_Get_Resp = value;
    }

    public SMECKMCReplicationContextSetReq getCKMC_Replication_Context_Set_Req() {
        return cKMC_Replication_Context_Set_Req;
    }

    public void setCKMC_Replication_Context_Set_Req(SMECKMCReplicationContextSetReq value) {
        this.cKMC_Replication_Context_Set_Req = value;
    }

    public SMECKMCReplicationContextSetResp getCKMC_Replication_Context_Set_Resp() {
        return cKMC_Replication_Context_Set_Resp;
    }

    public void setCKMC_Replication_Context_Set_Resp(SMECKMCReplicationContextSetResp value) {
        this.cKMC_Replication_Context_Set_Resp = value;
    }

    /**
     * The getter returns the stored object itself, so changes made through it also change what
     * this holder marshals.
     */
    public SMEClusterGetReq getCluster_Get_Req() {
        return cluster_Get_Req;
    }

    public void setCluster_Get_Req(SMEClusterGetReq value) {
        this.cluster_Get_Req = value;
    }

    public SMEClusterGetResp getCluster_Get_Resp() {
        return cluster_Get_Resp;
    }

    public void setCluster_Get_Resp(SMEClusterGetResp value) {
        this.cluster_Get_Resp = value;
    }

    public SMEClusterSetReq getCluster_Set_Req() {
        return cluster_Set_Req;
    }

    public void setCluster_Set_Req(SMEClusterSetReq value) {
        this.cluster_Set_Req = value;
    }

    /**
     * The disk group accessors follow the same get request, get response and set request pattern
     * as the cluster ones.
     */
    public SMEDiskGroupGetReq getDiskGroup_Get_Req() {
        return diskGroup_Get_Req;
    }

    public void setDiskGroup_Get_Req(SMEDiskGroupGetReq value) {
        this.diskGroup_Get_Req = value;
    }

    public SMEDiskGroupGetResp getDiskGroup_Get_Resp() {
        return diskGroup_Get_Resp;
    }

    public void setDiskGroup_Get_Resp(SMEDiskGroupGetResp value) {
        this.diskGroup_Get_Resp = value;
    }

    public SMEDiskGroupSetReq getDiskGroup_Set_Req() {
        return diskGroup_Set_Req;
    }

    public void setDiskGroup_Set_Req(SMEDiskGroupSetReq value) {
        this.diskGroup_Set_Req = value;
    }

    public SMEDiskASLGetReq getDisk_Get_ASL_ID_List_Req() {
        return disk_Get_ASL_ID_List_Req;
    }

    public void setDisk_Get_ASL_ID_List_Req(SMEDiskASLGetReq value) {
        this.disk_Get_ASL_ID_List_Req = value;
    }

    public SMEDiskASLGetResp getDisk_Get_ASL_ID_List_Resp() {
        return disk_Get_ASL_ID_List_Resp;
    }

    public void setDisk_Get_ASL_ID_List_Resp(SMEDiskASLGetResp value) {
        this.disk_Get_ASL_ID_List_Resp = value;
    }

    public SMEGlobalGetReq getGlobal_Get_Req() {
        return global_Get_Req;
    }

    public void setGlobal_Get_Req(SMEGlobalGetReq value) {
        this.global_Get_Req = value;
    }

    public SMEGlobalGetResp getGlobal_Get_Resp() {
        return global_Get_Resp;
    }

    public void setGlobal_Get_Resp(SMEGlobalGetResp value) {
        this.global_Get_Resp = value;
    }

    public SMEITNexusGetReq getI_T_Nexus_Get_Req() {
        return i_T_Nexus_Get_Req;
    }

    public void setI_T_Nexus_Get_Req(SMEITNexusGetReq value) {
        this.i_T_Nexus_Get_Req = value;
    }

    public SMEITNexusGetResp getI_T_Nexus_Get_Resp() {
        return i_T_Nexus_Get_Resp;
    }

    public void setI_T_Nexus_Get_Resp(SMEITNexusGetResp value) {
        this.i_T_Nexus_Get_Resp = value;
    }

    public SMEITNexusSetReq getI_T_Nexus_Set_Req() {
        return i_T_Nexus_Set_Req;
    }

    public void setI_T_Nexus_Set_Req(SMEITNexusSetReq value) {
        this.i_T_Nexus_Set_Req = value;
    }

    public SMEKeyEntityObjectCKMCGetReq getKey_Entity_Object_CKMC_Get_Req() {
        return key_Entity_Object_CKMC_Get_Req;
    }

    public void setKey_Entity_Object_CKMC_Get_Req(SMEKeyEntityObjectCKMCGetReq value) {
        this.key_Entity_Object_CKMC_Get_Req = value;
    }

    public SMEKeyEntityObjectCKMCGetResp getKey_Entity_Object_CKMC_Get_Resp() {
        return key_Entity_Object_CKMC_Get_Resp;
    }

    public void setKey_Entity_Object_CKMC_Get_Resp(SMEKeyEntityObjectCKMCGetResp value) {
        this.key_Entity_Object_CKMC_Get_Resp = value;
    }

    /**
     * These key object export accessors are separate from the CKMC replicated key export accessors
     * and use different types, so the two cannot be swapped.
     */
    public SMEKeyExportObjectReq getKey_Export_Object_Req() {
        return key_Export_Object_Req;
    }

    public void setKey_Export_Object_Req(SMEKeyExportObjectReq value) {
        this.key_Export_Object_Req = value;
    }

    public SMEKeyExportObjectResp getKey_Export_Object_Resp() {
        return key_Export_Object_Resp;
    }

    public void setKey_Export_Object_Resp(SMEKeyExportObjectResp value) {
        this.key_Export_Object_Resp = value;
    }

    public SMEKeyImportObjectReq getKey_Import_Object_Req() {
        return key_Import_Object_Req;
    }

    public void setKey_Import_Object_Req(SMEKeyImportObjectReq value) {
        this.key_Import_Object_Req = value;
    }

    public SMEKeyImportObjectResp getKey_Import_Object_Resp() {
        return key_Import_Object_Resp;
    }

    public void setKey_Import_Object_Resp(SMEKeyImportObjectResp value) {
        this.key_Import_Object_Resp = value;
    }

    public SMEKeyObjectCKMCDeleteReq getKey_Object_CKMC_Delete_Req() {
        return key_Object_CKMC_Delete_Req;
    }

    public void setKey_Object_CKMC_Delete_Req(SMEKeyObjectCKMCDeleteReq value) {
        this.key_Object_CKMC_Delete_Req = value;
    }

    public SMEKeyObjectCKMCGetReq getKey_Object_CKMC_Get_Req() {
        return key_Object_CKMC_Get_Req;
    }

    public void setKey_Object_CKMC_Get_Req(SMEKeyObjectCKMCGetReq value) {
        this.key_Object_CKMC_Get_Req = value;
    }

    public SMEKeyObjectCKMCGetResp getKey_Object_CKMC_Get_Resp() {
        return key_Object_CKMC_Get_Resp;
    }

    public void setKey_Object_CKMC_Get_Resp(SMEKeyObjectCKMCGetResp value) {
        this.key_Object_CKMC_Get_Resp = value;
    }

    public SMEKeyObjectCKMCUpdateReq getKey_Object_CKMC_Update_Req() {
        return key_Object_CKMC_Update_Req;
    }

    public void setKey_Object_CKMC_Update_Req(SMEKeyObjectCKMCUpdateReq value) {
        this.key_Object_CKMC_Update_Req = value;
    }

    public SMEKeyObjectCKMCUpdateResp getKey_Object_CKMC_Update_Resp() {
        return key_Object_CKMC_Update_Resp;
    }

    public void setKey_Object_CKMC_Update_Resp(SMEKeyObjectCKMCUpdateResp value) {
        this.key_Object_CKMC_Update_Resp = value;
    }

    public SMEKeyObjectGetReq getKey_Object_Get_Req() {
        return key_Object_Get_Req;
    }

    public void setKey_Object_Get_Req(SMEKeyObjectGetReq value) {
        this.key_Object_Get_Req = value;
    }

    public SMEKeyObjectGetResp getKey_Object_Get_Resp() {
        return key_Object_Get_Resp;
    }

    public void setKey_Object_Get_Resp(SMEKeyObjectGetResp value) {
        this.key_Object_Get_Resp = value;
    }

    /**
     * This setter accepts only SMEClusterReplaceSmartcardReq, matching the field type rather than
     * the SMEReplaceSmartcard name used by the response type.
     */
    public SMEClusterReplaceSmartcardReq getReplace_Smartcard_Req() {
        return replace_Smartcard_Req;
    }

    public void setReplace_Smartcard_Req(SMEClusterReplaceSmartcardReq value) {
        this.replace_Smartcard_Req = value;
    }

    public SMEReplaceSmartcardResp getReplace_Smartcard_Resp() {
        return replace_Smartcard_Resp;
    }

    public void setReplace_Smartcard_Resp(SMEReplaceSmartcardResp value) {
        this.replace_Smartcard_Resp = value;
    }

    public SMEDiskStatusCKMCSetReq getSME_Disk_Status_CKMC_Set_Req() {
        return sME_Disk_Status_CKMC_Set_Req;
    }

    public void setSME_Disk_Status_CKMC_Set_Req(SMEDiskStatusCKMCSetReq value) {
        this.sME_Disk_Status_CKMC_Set_Req = value;
    }

    public SMEDiskStatusCKMCSetResp getSME_Disk_Status_CKMC_Set_Resp() {
        return sME_Disk_Status_CKMC_Set_Resp;
    }

    public void setSME_Disk_Status_CKMC_Set_Resp(SMEDiskStatusCKMCSetResp value) {
        this.sME_Disk_Status_CKMC_Set_Resp = value;
    }

    public SMETapeGroupGetReq getTapeGroup_Get_Req() {
        return tapeGroup_Get_Req;
    }

    public void setTapeGroup_Get_Req(SMETapeGroupGetReq value) {
        this.tapeGroup_Get_Req = value;
    }

    /**
     * The returned response creates empty lists on demand in its own getters, so once a response
     * is present, its list getters never return null.
     */
    public SMETapeGroupGetResp getTapeGroup_Get_Resp() {
        return tapeGroup_Get_Resp;
    }

    public void setTapeGroup_Get_Resp(SMETapeGroupGetResp value) {
        this.tapeGroup_Get_Resp = value;
    }

    public SMETapeGroupSetReq getTapeGroup_Set_Req() {
        return tapeGroup_Set_Req;
    }

    public void setTapeGroup_Set_Req(SMETapeGroupSetReq value) {
        this.tapeGroup_Set_Req = value;
    }

    /**
     * Transport security accessors close the class with the same pattern, and no accessor returns
     * a set response for it.
     */
    public SMETransportSecurityGetReq getTransport_Security_Get_Req() {
        return transport_Security_Get_Req;
    }

    public void setTransport_Security_Get_Req(SMETransportSecurityGetReq value) {
        this.transport_Security_Get_Req = value;
    }

    public SMETransportSecurityGetResp getTransport_Security_Get_Resp() {
        return transport_Security_Get_Resp;
    }

    public void setTransport_Security_Get_Resp(SMETransportSecurityGetResp value) {
        this.transport_Security_Get_Resp = value;
    }

    public SMETransportSecuritySetReq getTransport_Security_Set_Req() {
        return transport_Security_Set_Req;
    }

    public void setTransport_Security_Set_Req(SMETransportSecuritySetReq value) {
        this.transport_Security_Set_Req = value;
    }
}
