/*
 * Builds the request strings for disk group, disk and disk path entries in the DISKGROUP___TABLE,
 * and hands replies back through the base class's parser. Each prepare method follows the same
 * order. It sets a message header with version "1.0" and an operation, then a table header with
 * the opcode (get requests also pass opnum). It fills an index object with the cluster, disk group
 * and disk names, and for set requests may attach a data object. It wraps the result in
 * SMETableData and serializes it with buildSmeMessage. No state is kept between calls; every
 * method builds a new SMEMessage, so calls need no particular order.
 */
package com.cisco.dcbu.sme.message;

import com.cisco.dcbu.sme.common.DiskGroupInfo;
import com.cisco.dcbu.sme.common.DiskInfo;
import com.cisco.dcbu.sme.common.DiskOperation;
import com.cisco.dcbu.sme.common.DiskOperationDisable;
import com.cisco.dcbu.sme.common.DiskOperationEnable;
import com.cisco.dcbu.sme.common.DiskOperationModifyKey;
import com.cisco.dcbu.sme.common.DiskOperationReWrap;
import com.cisco.dcbu.sme.common.DiskOperationReadOnly;
import com.cisco.dcbu.sme.common.DiskOperationRecover;
import com.cisco.dcbu.sme.common.DiskOperationRekey;
import com.cisco.dcbu.sme.common.DiskPathInfo;
import com.cisco.dcbu.sme.common.DiskRecoverOptionEnum;
import com.cisco.dcbu.sme.common.mapper.DiskPrepareDataMapper;
import com.cisco.dcbu.sme.common.mapper.DiskPrepareSpeedMapper;
import com.cisco.dcbu.sme.xml.SMEDiskConfigFlagsEnum;
import com.cisco.dcbu.sme.xml.SMEDiskData;
import com.cisco.dcbu.sme.xml.SMEDiskGroupData;
import com.cisco.dcbu.sme.xml.SMEDiskGroupGetReq;
import com.cisco.dcbu.sme.xml.SMEDiskGroupIndex;
import com.cisco.dcbu.sme.xml.SMEDiskGroupObject;
import com.cisco.dcbu.sme.xml.SMEDiskGroupSetReq;
import com.cisco.dcbu.sme.xml.SMEDiskIndex;
import com.cisco.dcbu.sme.xml.SMEDiskObject;
import com.cisco.dcbu.sme.xml.SMEDiskPathIndex;
import com.cisco.dcbu.sme.xml.SMEDiskPathObject;
import com.cisco.dcbu.sme.xml.SMEDkrRelationEnum;
import com.cisco.dcbu.sme.xml.SMELunPathUserConfig;
import com.cisco.dcbu.sme.xml.SMEMessage;
import com.cisco.dcbu.sme.xml.SMEOpcodeEnum;
import com.cisco.dcbu.sme.xml.SMEOperationEnum;
import com.cisco.dcbu.sme.xml.SMEPath;
import com.cisco.dcbu.sme.xml.SMEPrepareDataEnum;
import com.cisco.dcbu.sme.xml.SMEPrepareDataSpeedEnum;
import com.cisco.dcbu.sme.xml.SMETableData;
import com.cisco.dcbu.sme.xml.SMETableEnum;

import java.io.InputStream;

/*
 * Diskgroup Infra related messages
 */
public class DiskGroupMessage extends SMEMessageBase {

    /**
     * Builds a set request for a whole disk group, where the caller's opcode picks the action. The
     * message always carries the group index, and it carries an empty SMEDiskGroupData for every
     * opcode except DELETE___DISK___GROUP.
     */
    public String prepareDiskGroupSetReq(DiskGroupInfo diskgroup,SMEOpcodeEnum opcode) {
        SMEMessage msg = new SMEMessage();

        msg.setMsg_Header(smeMessageHeader("1.0",SMEOperationEnum.SME___OP___SET));

        msg.setTable_Req_Header(smeTableHeader(SMETableEnum.DISKGROUP___TABLE,opcode));

        SMETableData td = new SMETableData();

        SMEDiskGroupSetReq ds = new SMEDiskGroupSetReq();

        SMEDiskGroupObject dgo = new SMEDiskGroupObject();

        SMEDiskGroupIndex dgi = new SMEDiskGroupIndex();

        // Cluster_Name and Cluster_ID both receive diskgroup.getClusterName(), so the two index
        // fields always hold the same value here.
        dgi.setCluster_Name(diskgroup.getClusterName());
        dgi.setCluster_ID(diskgroup.getClusterName());
        dgi.setDisk_Group_Name(diskgroup.getDiskGroupName());

        dgo.setIndex(dgi);

        // A delete request carries only the index, because the group is identified by its names
        // and needs no data block.
        if(opcode.equals(SMEOpcodeEnum.DELETE___DISK___GROUP)) {
            // no data for delete requests
        }
        else {
            // all other data. might be individual sets.

            SMEDiskGroupData dgd = new SMEDiskGroupData();

            dgo.setData(dgd);

            if(opcode.equals(SMEOpcodeEnum.UPDATE___DISK___GROUP)) {

            }

        }

        ds.setDisk_Group(dgo);

        td.setDiskGroup_Set_Req(ds);

        msg.setTable_Data(td);

        return buildSmeMessage(msg);
    }

    /**
     * Builds a set request for one disk, where the opcode decides which DiskOperation subclass
     * oper must be. Each branch casts oper without an instanceof check, so a mismatched pair
     * throws ClassCastException. oper is never read for DELETE___DISK, or for an opcode not listed
     * below; in those cases the data block, when present, stays empty.
     */
    public String prepareDiskSetReq(DiskInfo disk,SMEOpcodeEnum opcode,DiskOperation oper) {
        SMEMessage msg = new SMEMessage();

        msg.setMsg_Header(smeMessageHeader("1.0",SMEOperationEnum.SME___OP___SET));

        msg.setTable_Req_Header(smeTableHeader(SMETableEnum.DISKGROUP___TABLE,opcode));

        SMETableData td = new SMETableData();

        SMEDiskGroupSetReq ds = new SMEDiskGroupSetReq();

        SMEDiskObject dgo = new SMEDiskObject();

        SMEDiskIndex dgi = new SMEDiskIndex();

        // The disk index sets only Cluster_Name and never sets Cluster_ID.
        dgi.setCluster_Name(disk.getClusterName());


        dgi.setDisk_Group_Name(disk.getDiskGroupName());

        dgi.setDisk_Name(disk.getDiskName());

        dgo.setIndex(dgi);

        // A delete sends the disk index alone and skips any operation fields.
        if(opcode.equals(SMEOpcodeEnum.DELETE___DISK)) {
            // no data for delete requests
        }
        else {
            // all other data. might be individual sets.

            SMEDiskData dgd = new SMEDiskData();

            dgo.setData(dgd);

            if(opcode.equals(SMEOpcodeEnum.ENABLE___DISK)) {
                DiskOperationEnable en = (DiskOperationEnable) oper;
                // Enable always sends a speed. The prepare-data mode is sent only when
                // isPrepareData() is true, so isPrepareData() passed to the mapper inside the
                // check is always true at that point.
                dgd.setPrepare_Data_Speed(DiskPrepareSpeedMapper.mapTo(en.getSpeed()));
                if(en.isPrepareData()){
                    dgd.setPrepareData(DiskPrepareDataMapper.mapTo(en.isPrepareData(), en.isDoOnline()));
                }
                dgd.setGUID(en.getGUID());
                // A DKR sync enable marks the disk as the destination side of the RKC relation.
                // Disable, modify-key and recover apply the same rule.
                if(en.isDkrSync()){
                    dgd.setRKC_Relation_Config(SMEDkrRelationEnum.SME___DISK___RKC___RELATION___DEST___DISK);
                }
            }
            else if(opcode.equals(SMEOpcodeEnum.DISABLE___DISK)) {
                DiskOperationDisable dd = (DiskOperationDisable) oper;
                // Unlike enable, disable always sends the prepare-data mode. The mapper receives
                // both the prepare flag and the online flag, even when the prepare flag is false.
                dgd.setPrepareData(DiskPrepareDataMapper.mapTo(dd.isPrepareData(), dd.isDoOnline()));
                dgd.setPrepare_Data_Speed(DiskPrepareSpeedMapper.mapTo(dd.getSpeed()));
                if(dd.isDkrSync()){
                    dgd.setRKC_Relation_Config(SMEDkrRelationEnum.SME___DISK___RKC___RELATION___DEST___DISK);
                }

            }
            else if(opcode.equals(SMEOpcodeEnum.MODIFY___KEY___DISK)) {
                DiskOperationModifyKey mk = (DiskOperationModifyKey) oper;
                // Modify-key explicitly clears prepare data and sends only the GUID and the
                // optional RKC relation.
                dgd.setPrepareData(null);
                dgd.setGUID(mk.getGUID());
                if(mk.isDkrSync()){
                    dgd.setRKC_Relation_Config(SMEDkrRelationEnum.SME___DISK___RKC___RELATION___DEST___DISK);
                }


            }
            else if(opcode.equals(SMEOpcodeEnum.REKEY___DISK)) {
                DiskOperationRekey rk = (DiskOperationRekey) oper;
                // Rekey ignores any speed or mode on the operation. It always requests fast,
                // offline data preparation and sends only the GUID from rk.
                dgd.setPrepare_Data_Speed(SMEPrepareDataSpeedEnum.SME___DATA___PREPARE___FAST);
                dgd.setPrepareData(SMEPrepareDataEnum.SME___DATA___PREPARE___OFFLINE);
                dgd.setGUID(rk.getGUID());
            }
            else if(opcode.equals(SMEOpcodeEnum.RECOVER___DISK)) {
                DiskOperationRecover r = (DiskOperationRecover) oper;
                // Recover sends no prepare data, and its option picks exactly one source. Crypto
                // sends the GUID. Signature sets the recover-from-metadata flag. KeyManager sets
                // the recover-from-KMC flag.
                dgd.setPrepareData(null);
                if(r.isDkrSync()){
                    dgd.setRKC_Relation_Config(SMEDkrRelationEnum.SME___DISK___RKC___RELATION___DEST___DISK);
                }
                // equals is called on the enum constant, so a null option does not throw. A null
                // option, or any other option, leaves both the GUID and the config flags unset.
                if(DiskRecoverOptionEnum.Crypto.equals(r.getOption())){
                    dgd.setGUID(r.getGUID());
                }
                else if(DiskRecoverOptionEnum.Signature.equals(r.getOption())){
                    dgd.setConfig_Flags(SMEDiskConfigFlagsEnum.SME___DISK___RECOVER___FROM___METADATA);
                }
                else if(DiskRecoverOptionEnum.KeyManager.equals(r.getOption())) {
                    dgd.setConfig_Flags(SMEDiskConfigFlagsEnum.SME___DISK___RECOVER___FROM___KMC);
                }
            }
            else if(opcode.equals(SMEOpcodeEnum.UPDATE___DISK___KEY)) {
                DiskOperationReWrap dor = (DiskOperationReWrap) oper;
                // The rewrap operation's GUID getter is named getGuid, unlike the getGUID used by
                // the other operations.
                dgd.setGUID(dor.getGuid());
            }
            else if(opcode.equals(SMEOpcodeEnum.UPDATE___DISK___READ___ONLY___KEY)) {
                DiskOperationReadOnly dor = (DiskOperationReadOnly) oper;
                dgd.setGUID(dor.getGUID());
            }
        }

        ds.setDisk(dgo);

        td.setDiskGroup_Set_Req(ds);

        msg.setTable_Data(td);

        return buildSmeMessage(msg);
    }

    /**
     * Builds a set request that names a single LUN path of a disk. diskPath.getPath() is
     * dereferenced without a null check, so a path must be present. The table header has no opnum,
     * and the message has no data block.
     */
    public String prepareDiskPathSetReq(DiskPathInfo diskPath,SMEOpcodeEnum opcode) {
        SMEMessage msg = new SMEMessage();

        msg.setMsg_Header(smeMessageHeader("1.0",SMEOperationEnum.SME___OP___SET));

        msg.setTable_Req_Header(smeTableHeader(SMETableEnum.DISKGROUP___TABLE,opcode));

        SMETableData td = new SMETableData();

        SMEDiskGroupSetReq ds = new SMEDiskGroupSetReq();

        SMEDiskPathObject dgo = new SMEDiskPathObject();

        SMEDiskPathIndex dgi = new SMEDiskPathIndex();

        dgi.setCluster_Name(diskPath.getClusterName());
        dgi.setDisk_Group_Name(diskPath.getDiskGroupName());
        dgi.setDisk_Name(diskPath.getDiskName());

        SMELunPathUserConfig lp = new SMELunPathUserConfig();
        lp.setLun(diskPath.getPath().getLunId());

        SMEPath p = new SMEPath();
        // The set request fills initiator and target from getInitiator() and getTarget(). The path
        // get request below reads getHostName() and getTargetName() instead.
        p.setInitiator(diskPath.getPath().getInitiator());
        p.setTarget(diskPath.getPath().getTarget());
        p.setFabric(diskPath.getPath().getFabricName());
        p.setVSAN(diskPath.getPath().getVsanId());

        lp.setPath(p);
        dgi.setPath(lp);

        dgo.setIndex(dgi);

        ds.setDisk_Path(dgo);

        td.setDiskGroup_Set_Req(ds);

        msg.setTable_Data(td);

        return buildSmeMessage(msg);
    }

    /**
     * Get request for one disk group. The caller chooses the header operation, and opnum is passed
     * to the table header. The index sets only the cluster and group names, with no Cluster_ID.
     */
    public String prepareDiskGroupGetReq(DiskGroupInfo diskgroup,SMEOperationEnum operation, int opnum) {
        SMEMessage msg = new SMEMessage();

        msg.setMsg_Header(smeMessageHeader("1.0",operation));

        msg.setTable_Req_Header(smeTableHeader(SMETableEnum.DISKGROUP___TABLE,SMEOpcodeEnum.GET___DISK___GROUP,opnum));

        SMETableData td = new SMETableData();

        SMEDiskGroupGetReq ds = new SMEDiskGroupGetReq();

        SMEDiskGroupIndex dgi = new SMEDiskGroupIndex();

        dgi.setCluster_Name(diskgroup.getClusterName());
        dgi.setDisk_Group_Name(diskgroup.getDiskGroupName());

        ds.setDisk_Group_Index(dgi);

        td.setDiskGroup_Get_Req(ds);

        msg.setTable_Data(td);

        return buildSmeMessage(msg);
    }


    /**
     * Get request for a single disk, keyed by cluster, group and disk names, under the GET___DISK
     * opcode.
     */
    public String prepareDiskGetReq(DiskInfo disk,SMEOperationEnum operation, int opnum) {
        SMEMessage msg = new SMEMessage();

        msg.setMsg_Header(smeMessageHeader("1.0",operation));

        msg.setTable_Req_Header(smeTableHeader(SMETableEnum.DISKGROUP___TABLE,SMEOpcodeEnum.GET___DISK,opnum));

        SMETableData td = new SMETableData();

        SMEDiskGroupGetReq ds = new SMEDiskGroupGetReq();

        SMEDiskIndex dgi = new SMEDiskIndex();

        dgi.setCluster_Name(disk.getClusterName());
        dgi.setDisk_Group_Name(disk.getDiskGroupName());
        dgi.setDisk_Name(disk.getDiskName());

        ds.setDisk_Index(dgi);

        td.setDiskGroup_Get_Req(ds);

        msg.setTable_Data(td);

        return buildSmeMessage(msg);
    }

    /**
     * Asks for a metadata verification of one disk. The operation is fixed to GET and opnum is
     * fixed to 1, and the names are taken as plain strings instead of a DiskInfo.
     */
    public String prepareDiskVerifyReq(String cluster, String diskGroup, String disk){
        SMEMessage msg = new SMEMessage();

        msg.setMsg_Header(smeMessageHeader("1.0", SMEOperationEnum.SME___OP___GET));

        msg.setTable_Req_Header(smeTableHeader(SMETableEnum.DISKGROUP___TABLE, SMEOpcodeEnum.VERIFY___DISK___METADATA, 1));

        SMETableData td = new SMETableData();

        SMEDiskGroupGetReq ds = new SMEDiskGroupGetReq();

        SMEDiskIndex dgi = new SMEDiskIndex();

        dgi.setCluster_Name(cluster);
        dgi.setDisk_Group_Name(diskGroup);
        dgi.setDisk_Name(disk);

        ds.setDisk_Index(dgi);

        td.setDiskGroup_Get_Req(ds);

        msg.setTable_Data(td);

        return buildSmeMessage(msg);
    }

    /**
     * To Request DiskList name on a Disk/Diskgroup/Cluster
     */
    public String prepareDiskListGetReq(DiskInfo disk,SMEOperationEnum operation, int opnum) {
        // The index is built exactly as in prepareDiskGetReq. Only the GET___DISK___LIST opcode in
        // the table header differs.
        SMEMessage msg = new SMEMessage();

        msg.setMsg_Header(smeMessageHeader("1.0",operation));

        msg.setTable_Req_Header(smeTableHeader(SMETableEnum.DISKGROUP___TABLE,SMEOpcodeEnum.GET___DISK___LIST,opnum));

        SMETableData td = new SMETableData();

        SMEDiskGroupGetReq ds = new SMEDiskGroupGetReq();

        SMEDiskIndex dgi = new SMEDiskIndex();

        dgi.setCluster_Name(disk.getClusterName());
        dgi.setDisk_Group_Name(disk.getDiskGroupName());
        dgi.setDisk_Name(disk.getDiskName());

        ds.setDisk_Index(dgi);

        td.setDiskGroup_Get_Req(ds);

        msg.setTable_Data(td);

        return buildSmeMessage(msg);
    }


    /**
     * Get request for disk paths. Unlike the set request, the path is optional here.
     */
    public String prepareDiskPathGetReq(DiskPathInfo diskPath,SMEOperationEnum operation, int opnum) {
        SMEMessage msg = new SMEMessage();

        msg.setMsg_Header(smeMessageHeader("1.0",operation));

        msg.setTable_Req_Header(smeTableHeader(SMETableEnum.DISKGROUP___TABLE,SMEOpcodeEnum.GET___DISK___PATH,opnum));

        SMETableData td = new SMETableData();

        SMEDiskGroupGetReq ds = new SMEDiskGroupGetReq();

        SMEDiskPathIndex dgi = new SMEDiskPathIndex();

        dgi.setCluster_Name(diskPath.getClusterName());
        dgi.setDisk_Group_Name(diskPath.getDiskGroupName());
        dgi.setDisk_Name(diskPath.getDiskName());

        // When no path is given, the index carries only the three names. When a path is present,
        // the LUN, initiator, target, fabric and VSAN are added to narrow the request to that
        // path.
        if(diskPath.getPath() != null){
            SMELunPathUserConfig lp = new SMELunPathUserConfig();
            lp.setLun(diskPath.getPath().getLunId());

            SMEPath p = new SMEPath();
            p.setInitiator(diskPath.getPath().getHostName());
            p.setTarget(diskPath.getPath().getTargetName());
            p.setFabric(diskPath.getPath().getFabricName());
            p.setVSAN(diskPath.getPath().getVsanId());

            lp.setPath(p);
            dgi.setPath(lp);
        }

        ds.setDisk_Path_Index(dgi);

        td.setDiskGroup_Get_Req(ds);

        msg.setTable_Data(td);

        return buildSmeMessage(msg);
    }

    /**
     * Parsing is passed unchanged to the base class's parseSmeMessage. The returned SMEMessage is
     * whatever that method produces from the stream.
     */
    public SMEMessage parseSMEDiskGroupResponse(InputStream msg) {
        return parseSmeMessage(msg);
    }

}
