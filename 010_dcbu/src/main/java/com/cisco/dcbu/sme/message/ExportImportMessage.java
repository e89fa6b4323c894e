/*
 * Builds XML strings for exporting and importing encryption keys and parses the matching replies,
 * using header, serialization and parsing helpers inherited from SMEMessageBase.
 * prepareExportMessage sorts a tape volume group's keys by type and places them under a cluster,
 * backup group and volume group index. prepareSMEExportReq and prepareSMEImportReq instead wrap
 * key lists in a key object table request together with a password context. Each prepare method
 * builds a fresh message object tree per call, and each parse method passes its input stream
 * straight to a base parser.
 */
package com.cisco.dcbu.sme.message;

import com.cisco.dcbu.sme.common.TapeVolumeGroupInfo;
import com.cisco.dcbu.sme.xml.SMEClusterIndex;
import com.cisco.dcbu.sme.xml.SMEEIMsgHeader;
import com.cisco.dcbu.sme.xml.SMEEITableData;
import com.cisco.dcbu.sme.xml.SMEExportImportMessage;
import com.cisco.dcbu.sme.xml.SMEExportKeyReq;
import com.cisco.dcbu.sme.xml.SMEExportKeyReqData;
import com.cisco.dcbu.sme.xml.SMEExportKeyReqIndex;
import com.cisco.dcbu.sme.xml.SMEImportKeyEntry;
import com.cisco.dcbu.sme.xml.SMEImportKeyReq;
import com.cisco.dcbu.sme.xml.SMEImportKeyReqData;
import com.cisco.dcbu.sme.xml.SMEImportKeyReqIndex;
import com.cisco.dcbu.sme.xml.SMEKey;
import com.cisco.dcbu.sme.xml.SMEKeyExportObjectReq;
import com.cisco.dcbu.sme.xml.SMEKeyImportObjectReq;
import com.cisco.dcbu.sme.xml.SMEKeyTypeEnum;
import com.cisco.dcbu.sme.xml.SMEMessage;
import com.cisco.dcbu.sme.xml.SMEOpcodeEnum;
import com.cisco.dcbu.sme.xml.SMEOperationEnum;
import com.cisco.dcbu.sme.xml.SMEPasswordContext;
import com.cisco.dcbu.sme.xml.SMETableData;
import com.cisco.dcbu.sme.xml.SMETableEnum;
import com.cisco.dcbu.sme.xml.SMETapeBackupGroupIndex;
import com.cisco.dcbu.sme.xml.SMETapeGroupEI;
import com.cisco.dcbu.sme.xml.SMETapeVolumeGroupEI;
import com.cisco.dcbu.sme.xml.SMETapeVolumeGroupIndex;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Declares no fields of its own; every method builds or parses through the inherited base helpers
 * and logs through the inherited _Logger.
 */
public class ExportImportMessage extends SMEMessageBase {


    /**
     * Prepares the export message xml for the shared, wrap and volume keys of a tape volume group.
     * @return Returns xml string of the export message.
     */
    public String prepareExportMessage(TapeVolumeGroupInfo tapeVolumeGroup, 
                    ArrayList<SMEKey> xkeys, String password) {
	// A new message object is created on each call, so repeated exports never share header or
	// table objects.
	SMEExportImportMessage smeEIMessage = new SMEExportImportMessage();
        SMEEIMsgHeader msg_header = new SMEEIMsgHeader();
	msg_header.setVersion("1.0");
        Date today = new Date();
	// The timestamp is the current time as rendered by Date.toString, which uses the JVM's default
	// time zone, so hosts in different zones produce different text.
	msg_header.setExport_TimeStamp(today.toString());
        smeEIMessage.setMsg_Header(msg_header);

        // The same cluster name goes into the cluster index here and again into the backup group
        // and volume group indexes below, so all three always agree.
        SMEClusterIndex cluster = new SMEClusterIndex();
	cluster.setCluster_Name(tapeVolumeGroup.getClusterName());
        smeEIMessage.setCluster(cluster);

        SMETapeBackupGroupIndex bgIndex = new SMETapeBackupGroupIndex();
	bgIndex.setCluster_Name(tapeVolumeGroup.getClusterName());
	bgIndex.setTape_BackupGroup_Name(tapeVolumeGroup.getTapeGroupName());

        // The volume group index repeats the cluster and backup group names, so it holds the full
        // path of cluster, backup group and volume group.
        SMETapeVolumeGroupIndex tvgIndex = new SMETapeVolumeGroupIndex();
	tvgIndex.setCluster_Name(tapeVolumeGroup.getClusterName());
	tvgIndex.setTape_BackupGroup_Name(tapeVolumeGroup.getTapeGroupName());
	tvgIndex.setTape_VolumeGroup_Name(tapeVolumeGroup.getVolumeGroupName());

	SMETapeVolumeGroupEI tapeVolumeGroupEI = new SMETapeVolumeGroupEI();
	tapeVolumeGroupEI.setTape_VolumeGroup(tvgIndex);
	// Keys are sorted into three lists by type, and a key of any other type matches no branch and
	// is silently left out. For example, two shared keys and one tape volume key give a shared
	// list of two, an empty wrap list and a volume list of one. Order within each list follows
	// xkeys, and each key's getData() must be non-null.
	for (SMEKey key: xkeys) {
	    if (key.getData().getKey_Type() == SMEKeyTypeEnum.KEY___TYPE___TAPE___VOLUMEGROUP___SHARED___KEY) 
		tapeVolumeGroupEI.getShare_Key_Object().add(key);
	    else 
	    if (key.getData().getKey_Type() == SMEKeyTypeEnum.KEY___TYPE___TAPE___VOLUMEGROUP___WRAP___KEY) 
		tapeVolumeGroupEI.getWrap_Key_Object().add(key);
	    else 
	    if (key.getData().getKey_Type() == SMEKeyTypeEnum.KEY___TYPE___TAPE___VOLUME___KEY) 
		tapeVolumeGroupEI.getTape_Volume_Key_Object().add(key);
	}
	// The backup group index and the filled volume group are joined under one tape group, which
	// becomes the message's table data.
	SMETapeGroupEI tapeGroup = new SMETapeGroupEI();
	tapeGroup.setTape_BackupGroup(bgIndex);
	tapeGroup.setTape_VolumeGroup(tapeVolumeGroupEI);
	SMEEITableData table_data = new SMEEITableData();
	table_data.setTapeGroup(tapeGroup);
        smeEIMessage.setTable_Data(table_data);

	// The inherited buildSmeEIMessage does the XML serialization, and its string is returned
	// unchanged.
	return buildSmeEIMessage(smeEIMessage);
    } 

    /**
     * These wrappers pass the caller's stream and key straight to the matching base fragment
     * builders and return whatever the base builder returns.
     */
    public ByteArrayOutputStream prepareSmeTapeVolumeKeyObjectFragment(ByteArrayOutputStream msgS, SMEKey smeKey) {
	return buildSmeTapeVolumeKeyObjectFragment(msgS, smeKey);
    }

    public ByteArrayOutputStream prepareSmeWrapKeyObjectFragment(ByteArrayOutputStream msgS, SMEKey smeKey) {
	return buildSmeWrapKeyObjectFragment(msgS, smeKey);
    }

    public ByteArrayOutputStream prepareSmeSharedKeyObjectFragment(ByteArrayOutputStream msgS, SMEKey smeKey) {
	return buildSmeSharedKeyObjectFragment(msgS, smeKey);
    }

    /**
     * Unlike the three wrappers above, this one returns nothing to its caller.
     */
    public void prepareSmeDiskKeyObjectFragment(ByteArrayOutputStream msgS, SMEKey smeKey) {
	buildSmeDiskKeyObjectFragment(msgS, smeKey);
    }
    /**
     * Parses an SME export/import message.
     * @param msg  Input stream containing xml message.
     * @return Returns the parsed SMEExportImportMessage object.
     */
    public SMEExportImportMessage parseImportMessage(InputStream msg) {
	// The inherited parseSmeEIMessage does the parsing, so every export/import message stream is
	// read the same way.
	return parseSmeEIMessage(msg);
    }

    /**
     * Prepares Service Export message request xml for the given keys and wrap keys.
     * @param password Password for Security Key.
     * @return Returns xml string of Service Export Request.
     */
    public String prepareSMEExportReq(String clusterName, List<SMEKey> keyArray, ArrayList<SMEKey> wrapKeyArray, String password) {

       SMEMessage smeMessage = new SMEMessage();

       // The message header uses the GET operation, while the table header names the key object
       // table with the EXPORT_KEY_OBJECT opcode; the import request below follows the same
       // pattern with its own opcode.
       smeMessage.setMsg_Header(smeMessageHeader("1.0", SMEOperationEnum.SME___OP___GET));
       smeMessage.setTable_Req_Header(smeTableHeader(SMETableEnum.KEY___OBJECT___TABLE, SMEOpcodeEnum.EXPORT___KEY___OBJECT));
       
       SMEExportKeyReqIndex index = new SMEExportKeyReqIndex();
       index.setCluster_Name(clusterName);
       
       SMEExportKeyReqData data = new SMEExportKeyReqData();
       
       // The password context is always attached, even when password is null, whereas the import
       // request leaves it out for a null password.
       SMEPasswordContext passwordCtx = new SMEPasswordContext();
       passwordCtx.setPassword(password);
       data.setPassword_Context(passwordCtx);       
       
       // Both lists are copied element by element in iteration order. An empty list gives an empty
       // section, and a null list throws a NullPointerException on iterator().
       for (Iterator<SMEKey> iterator = keyArray.iterator(); iterator.hasNext();) {
           SMEKey key = iterator.next();
           data.getKey_Objects().add(key);
       }
       for (Iterator<SMEKey> iterator = wrapKeyArray.iterator(); iterator.hasNext();) {
	           SMEKey key = iterator.next();
	           data.getWrap_Key_Objects().add(key);
	       }
 
       // Index and data are nested in an export request, then in an export object request, then in
       // the table data; every layer must be set for the keys to be reachable from smeMessage.
       SMEExportKeyReq exportKeyReq = new SMEExportKeyReq();
       exportKeyReq.setIndex(index);
       exportKeyReq.setData(data);
       
       SMEKeyExportObjectReq exportObjectReq = new SMEKeyExportObjectReq();
       exportObjectReq.setKey_Export_Object(exportKeyReq);
       
       SMETableData tableData = new SMETableData();
       tableData.setKey_Export_Object_Req(exportObjectReq);
       
       smeMessage.setTable_Data(tableData);
       
       // Logging happens before serialization, so the opcode and cluster reach the log even if
       // building the XML then fails.
       _Logger.info("Sending " + smeMessage.getTable_Req_Header().getOpcode() + " cluster: " + index.getCluster_Name());
 
       return buildSmeMessage(smeMessage);
    }

    /**
     * Parses the SME export response message.
     * @param msg  Input stream containing xml message.
     * @return Returns the parsed SMEMessage object.
     */
    public SMEMessage parseSMEExportResp(InputStream msg) {
	// Export responses are plain SME messages, so they go through the same generic parseSmeMessage
	// as import responses.
	return parseSmeMessage(msg);
    }
    
    
    /**
     * Prepares Service Import Request Message xml.
     * @param clusterName Specifies name of cluster, on which import operation is performed.
     * @param keyArray Contains Key entries to be imported to cluster.
     * @param wrapKey  WrapKey used for unwrap the key objects.
     * @param password Password of Wrap key, or null to send none.
     * @return Returns xml string of Service Import Request.
     */
    public String prepareSMEImportReq(String clusterName, ArrayList<SMEImportKeyEntry> keyArray, SMEKey wrapKey, String password) {
		
	SMEMessage smeMessage = new SMEMessage();
	
	smeMessage.setMsg_Header(smeMessageHeader("1.0", SMEOperationEnum.SME___OP___GET));
	smeMessage.setTable_Req_Header(smeTableHeader(SMETableEnum.KEY___OBJECT___TABLE,  SMEOpcodeEnum.IMPORT___KEY___OBJECT));
	
	SMEImportKeyReqIndex index = new SMEImportKeyReqIndex();
	index.setCluster_Name(clusterName);
	
	SMEImportKeyReqData data = new SMEImportKeyReqData();
	// A null password leaves the password context unset, so the request carries no password at
	// all.
	if(password != null) {
	    SMEPasswordContext passwordCtx = new SMEPasswordContext();
	    passwordCtx.setPassword(password);
	    data.setPassword_Context(passwordCtx);
	}
	// Entries are added in keyArray order, and a null keyArray throws a NullPointerException.
	for (Iterator<SMEImportKeyEntry> iterator = keyArray.iterator(); iterator.hasNext();) {
	    SMEImportKeyEntry keyEntry = iterator.next();
	    data.getImport_Key_Context().add(keyEntry);
	}
	// The wrap key is stored exactly as given, even when it is null.
	data.setImport_Wrap_Key_Object(wrapKey);
	
	SMEImportKeyReq importKeyReq = new SMEImportKeyReq();
	importKeyReq.setIndex(index);
	importKeyReq.setData(data);
	
	SMEKeyImportObjectReq importObjectReq = new SMEKeyImportObjectReq();
	importObjectReq.setKey_Import_Object(importKeyReq);
	
	SMETableData tableData = new SMETableData();
	tableData.setKey_Import_Object_Req(importObjectReq);
	
	smeMessage.setTable_Data(tableData);
	
	_Logger.info("Sending " + smeMessage.getTable_Req_Header().getOpcode() + " cluster: " + index.getCluster_Name());
	
	// The request is built the same way as the export request; only the opcode and the index and
	// data types differ.
	return buildSmeMessage(smeMessage);		
    }

    /**
     * Parses the SME import response message.
     * @param msg  Input stream containing xml message.
     * @return Returns the parsed SMEMessage object.
     */
    public SMEMessage parseSMEImportResp(InputStream msg) {
	// Uses the same generic parser as the export response.
	return parseSmeMessage(msg);
    }
        
}
