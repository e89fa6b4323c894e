/*
 * Turns caller-side tape configuration objects into serialized request strings for the tape group
 * table, and parses the replies back into message objects. Every prepare method follows the same
 * path: it creates a new SMEMessage, fills the message header with version "1.0" and an operation,
 * fills the table header with TAPEGROUPTABLE and an opcode, wraps one keyed object in a set or get
 * request inside the table data, logs a summary, and returns the text from the inherited
 * buildSmeMessage. Set methods always use the SET operation and take their opcode from the caller.
 * Get methods take the operation and a count from the caller and fix the opcode to match the kind
 * of entity. No state is kept between calls, so the methods can be called in any order.
 */
package com.cisco.dcbu.sme.message;

import com.cisco.dcbu.sme.common.SerialQualifierRangeInfo;
import com.cisco.dcbu.sme.common.SerialQualifierRegexInfo;
import com.cisco.dcbu.sme.common.SerialQualifierTypeEnum;
import com.cisco.dcbu.sme.common.SerialRangeInfo;
import com.cisco.dcbu.sme.common.TapeDeviceInfo;
import com.cisco.dcbu.sme.common.TapeDevicePathInfo;
import com.cisco.dcbu.sme.common.TapeGroupInfo;
import com.cisco.dcbu.sme.common.TapeVolumeGroupInfo;
import com.cisco.dcbu.sme.common.TapeVolumeInfo;
import com.cisco.dcbu.sme.xml.SMELunPathUserConfig;
import com.cisco.dcbu.sme.xml.SMEMessage;
import com.cisco.dcbu.sme.xml.SMEOpcodeEnum;
import com.cisco.dcbu.sme.xml.SMEOperationEnum;
import com.cisco.dcbu.sme.xml.SMEPath;
import com.cisco.dcbu.sme.xml.SMERange;
import com.cisco.dcbu.sme.xml.SMETableData;
import com.cisco.dcbu.sme.xml.SMETableEnum;
import com.cisco.dcbu.sme.xml.SMETapeBackupGroupIndex;
import com.cisco.dcbu.sme.xml.SMETapeBackupGroupObject;
import com.cisco.dcbu.sme.xml.SMETapeDeviceIndex;
import com.cisco.dcbu.sme.xml.SMETapeDeviceObject;
import com.cisco.dcbu.sme.xml.SMETapeDevicePathIndex;
import com.cisco.dcbu.sme.xml.SMETapeDevicePathObject;
import com.cisco.dcbu.sme.xml.SMETapeGroupGetReq;
import com.cisco.dcbu.sme.xml.SMETapeGroupSetReq;
import com.cisco.dcbu.sme.xml.SMETapeVolumeData;
import com.cisco.dcbu.sme.xml.SMETapeVolumeGroupData;
import com.cisco.dcbu.sme.xml.SMETapeVolumeGroupIndex;
import com.cisco.dcbu.sme.xml.SMETapeVolumeGroupObject;
import com.cisco.dcbu.sme.xml.SMETapeVolumeIndex;
import com.cisco.dcbu.sme.xml.SMETapeVolumeObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Declares no fields of its own and relies only on the logger and the header, build and parse
 * helpers inherited from SMEMessageBase.
 */
public class TapeGroupMessage extends SMEMessageBase
{

	/**
	 * Sends only the cluster and tape group names as the key, with no data block. The caller's
	 * opcode alone decides what the receiver does with the group.
	 */
	public String prepareTapeGroupSetReq(TapeGroupInfo tapeGroupInfo, SMEOpcodeEnum opcode)
	{
		SMEMessage msg = new SMEMessage();

		//set message header
		msg.setMsg_Header(smeMessageHeader("1.0", SMEOperationEnum.SME___OP___SET));

		//set table header
		msg.setTable_Req_Header(smeTableHeader(SMETableEnum.TAPEGROUP___TABLE, opcode));

		SMETableData tableData = new SMETableData();
		SMETapeGroupSetReq tapeGroupSetReq = new SMETapeGroupSetReq();

		SMETapeBackupGroupObject tapeBackupGroupObj = new SMETapeBackupGroupObject();
		// Cluster name plus tape group name form the key for a group; the device, volume group,
		// volume and path keys below extend this same pair.
		SMETapeBackupGroupIndex tgIndex = new SMETapeBackupGroupIndex();
		tgIndex.setCluster_Name(tapeGroupInfo.getClusterName());
		tgIndex.setTape_BackupGroup_Name(tapeGroupInfo.getTapeGroupName());

		tapeBackupGroupObj.setIndex(tgIndex);

		tapeGroupSetReq.setTape_BackupGroup(tapeBackupGroupObj);

		//set table data
		tableData.setTapeGroup_Set_Req(tapeGroupSetReq);

		msg.setTable_Data(tableData);

		// Reads the opcode back from the header that was just set, so the log shows what the
		// message actually carries rather than the argument.
		_Logger.info("Sending " + msg.getTable_Req_Header().getOpcode() +
				" cluster: " + tgIndex.getCluster_Name() + " tapegroup: " + tgIndex.getTape_BackupGroup_Name());

		// The message tree is complete only after setTable_Data, so serialization has to stay the
		// last step.
		return buildSmeMessage(msg);
	}

	/**
	 * Works like the group request but adds the device name as a third key field, and still sends
	 * no data block.
	 */
	public String prepareTapeDeviceSetReq(TapeDeviceInfo tapeGroupDeviceInfo, SMEOpcodeEnum opcode)
	{
		SMEMessage msg = new SMEMessage();

		//set message header
		msg.setMsg_Header(smeMessageHeader("1.0", SMEOperationEnum.SME___OP___SET));

		//set table header
		msg.setTable_Req_Header(smeTableHeader(SMETableEnum.TAPEGROUP___TABLE, opcode));

		SMETableData tableData = new SMETableData();
		SMETapeGroupSetReq tapeGroupSetReq = new SMETapeGroupSetReq();

		SMETapeDeviceObject tapeDeviceObj = new SMETapeDeviceObject();
		SMETapeDeviceIndex tdIndex = new SMETapeDeviceIndex();
		tdIndex.setCluster_Name(tapeGroupDeviceInfo.getClusterName());
		tdIndex.setTape_BackupGroup_Name(tapeGroupDeviceInfo.getTapeGroupName());
		tdIndex.setTape_Device_Name(tapeGroupDeviceInfo.getDeviceName());

		tapeDeviceObj.setIndex(tdIndex);

		tapeGroupSetReq.setTape_Device(tapeDeviceObj);

		//set table data
		tableData.setTapeGroup_Set_Req(tapeGroupSetReq);

		msg.setTable_Data(tableData);

		_Logger.info("Sending " + msg.getTable_Req_Header().getOpcode() +
				" cluster: " + tdIndex.getCluster_Name() + " tapegroup: " + tdIndex.getTape_BackupGroup_Name() + " tapedevice: " + tdIndex.getTape_Device_Name());

		return buildSmeMessage(msg);
	}

	/**
	 * Only the UPDATETAPEVOLUMEGROUPBARCODEMATCHINGRULE opcode attaches a data block. Every other
	 * opcode sends just the three-part key of cluster, tape group and volume group.
	 */
	public String prepareTapeVolumeGroupSetReq(TapeVolumeGroupInfo tapeVolumeGroupInfo, SMEOpcodeEnum opcode)
	{
		SMEMessage msg = new SMEMessage();

		//set message header
		msg.setMsg_Header(smeMessageHeader("1.0", SMEOperationEnum.SME___OP___SET));

		//set table header
		msg.setTable_Req_Header(smeTableHeader(SMETableEnum.TAPEGROUP___TABLE, opcode));

		SMETableData tableData = new SMETableData();
		SMETapeGroupSetReq tapeGroupSetReq = new SMETapeGroupSetReq();

		//set the object
		SMETapeVolumeGroupObject tapeVolumeGroupObj = new SMETapeVolumeGroupObject();
		SMETapeVolumeGroupIndex tvIndex = new SMETapeVolumeGroupIndex();
		tvIndex.setCluster_Name(tapeVolumeGroupInfo.getClusterName());
		tvIndex.setTape_BackupGroup_Name(tapeVolumeGroupInfo.getTapeGroupName());
		tvIndex.setTape_VolumeGroup_Name(tapeVolumeGroupInfo.getVolumeGroupName());

		tapeVolumeGroupObj.setIndex(tvIndex);
		// Calls equals on the opcode, so a null opcode throws a NullPointerException here instead
		// of being treated as a non-matching opcode.
		if(opcode.equals(SMEOpcodeEnum.UPDATE___TAPE___VOLUME___GROUP___BARCODE___MATCHING___RULE)) {
			//set the data
			SMETapeVolumeGroupData tvData = new SMETapeVolumeGroupData();
			// loop through the list of ranges to create the message
			if(tapeVolumeGroupInfo.getQualifier().getType() == SerialQualifierTypeEnum.Range) {
				// The cast depends on the qualifier's type tag agreeing with its class. A
				// qualifier that reports Range but is some other class fails with a
				// ClassCastException.
				SerialQualifierRangeInfo qualRange = (SerialQualifierRangeInfo) tapeVolumeGroupInfo.getQualifier();
				ArrayList<SerialRangeInfo> rangeInfoList = qualRange.getRangeList();
				// Ranges are appended to whatever list tvData.getRange() returns; the method never
				// calls a range setter.
				List<SMERange> rangeList = tvData.getRange();
				// Range order is kept. For example, an input list of [start A, end B] and then
				// [start C, end D] produces two SMERange entries in that same order, and an empty
				// range list produces a data block with no ranges.
				for(int i = 0; i < rangeInfoList.size(); i++) {
					SerialRangeInfo ri = rangeInfoList.get(i);
					SMERange r = new SMERange();
					r.setStart(ri.getStart());
					r.setEnd(ri.getEnd());
					rangeList.add(r);
				}
			} else if(tapeVolumeGroupInfo.getQualifier().getType() == SerialQualifierTypeEnum.Regex){
				// The regex string is passed through unchanged, with no checking or compiling in
				// this class.
				SerialQualifierRegexInfo qualRegex = (SerialQualifierRegexInfo) tapeVolumeGroupInfo.getQualifier();
				tvData.setBarcode_Regex(qualRegex.getRegex());
			}

			// The data block is attached even when the qualifier is neither Range nor Regex, in
			// which case it holds no ranges and no regex.
			tapeVolumeGroupObj.setData(tvData);
		}
		tapeGroupSetReq.setTape_VolumeGroup(tapeVolumeGroupObj);

		//set table data
		tableData.setTapeGroup_Set_Req(tapeGroupSetReq);

		msg.setTable_Data(tableData);

		_Logger.info("Sending " + msg.getTable_Req_Header().getOpcode() +
				" cluster: " + tvIndex.getCluster_Name() + " tapegroup: " + tvIndex.getTape_BackupGroup_Name() + " volumegroup: " + tvIndex.getTape_VolumeGroup_Name());

		return buildSmeMessage(msg);

	}

	/**
	 * Keys a single volume by cluster, tape group, volume group and barcode. Every opcode except
	 * DELETETAPEVOLUME gets an empty SMETapeVolumeData attached, while a delete sends the key
	 * alone.
	 */
	public String prepareTapeVolumeSetReq(TapeVolumeInfo tapeVolumeInfo, SMEOpcodeEnum opcode)
	{
		SMEMessage msg = new SMEMessage();

		//set message header
		msg.setMsg_Header(smeMessageHeader("1.0", SMEOperationEnum.SME___OP___SET));

		//set table header
		msg.setTable_Req_Header(smeTableHeader(SMETableEnum.TAPEGROUP___TABLE, opcode));

		SMETableData tableData = new SMETableData();
		SMETapeGroupSetReq tapeGroupSetReq = new SMETapeGroupSetReq();

		//set the object
		SMETapeVolumeObject tapeVolumeObj = new SMETapeVolumeObject();
		SMETapeVolumeIndex tvIndex = new SMETapeVolumeIndex();
		tvIndex.setCluster_Name(tapeVolumeInfo.getClusterName());
		tvIndex.setTape_BackupGroup_Name(tapeVolumeInfo.getTapeGroupName());
		tvIndex.setTape_VolumeGroup_Name(tapeVolumeInfo.getVolumeGroupName());
		tvIndex.setBarcode(tapeVolumeInfo.getBarCode());

		tapeVolumeObj.setIndex(tvIndex);
		if(!opcode.equals(SMEOpcodeEnum.DELETE___TAPE___VOLUME)) {
			//set the data
			SMETapeVolumeData tvData = new SMETapeVolumeData();
			// The data object has nothing set on it; only its presence in the request separates
			// non-delete opcodes from a delete.
			tapeVolumeObj.setData(tvData);
		}
		tapeGroupSetReq.setTape_Volume(tapeVolumeObj);

		//set table data
		tableData.setTapeGroup_Set_Req(tapeGroupSetReq);

		msg.setTable_Data(tableData);

		_Logger.info("Sending " + msg.getTable_Req_Header().getOpcode() +
				" cluster: " + tvIndex.getCluster_Name() + " tapegroup: " + tvIndex.getTape_BackupGroup_Name() + " volumegroup: " + tvIndex.getTape_VolumeGroup_Name() + " barcode: " + tvIndex.getBarcode());


		return buildSmeMessage(msg);

	}

	/**
	 * Calls tapePathInfo.getPath() without a null check, so a path is required here. This differs
	 * from the get variant, where the path is optional.
	 */
	public String prepareTapeDevicePathSetReq(TapeDevicePathInfo tapePathInfo, SMEOpcodeEnum opcode)
	{
		SMEMessage msg = new SMEMessage();

		//set message header
		msg.setMsg_Header(smeMessageHeader("1.0", SMEOperationEnum.SME___OP___SET));

		//set table header
		msg.setTable_Req_Header(smeTableHeader(SMETableEnum.TAPEGROUP___TABLE, opcode));

		//set data
		SMETableData tableData = new SMETableData();
		SMETapeGroupSetReq tapeGroupSetReq = new SMETapeGroupSetReq();

		SMETapeDevicePathObject tapeDevicePathObj = new SMETapeDevicePathObject();
		SMETapeDevicePathIndex tdpIndex = new SMETapeDevicePathIndex();
		tdpIndex.setCluster_Name(tapePathInfo.getClusterName());
		tdpIndex.setTape_BackupGroup_Name(tapePathInfo.getTapeGroupName());
		tdpIndex.setTape_Device_Name(tapePathInfo.getTapeDeviceName());

		// The LUN goes on the SMELunPathUserConfig wrapper, while initiator, target, fabric name
		// and VSAN id go on the nested SMEPath, which is then set on the wrapper.
		SMELunPathUserConfig lunPath = new SMELunPathUserConfig();
		lunPath.setLun(tapePathInfo.getPath().getLunId());
		SMEPath path = new SMEPath();
		path.setInitiator(tapePathInfo.getPath().getInitiator());
		path.setTarget(tapePathInfo.getPath().getTarget());
		path.setFabric(tapePathInfo.getPath().getFabricName());
		path.setVSAN(tapePathInfo.getPath().getVsanId());
		lunPath.setPath(path);

		// The whole LUN path is part of the index, so the key of a device path is the cluster,
		// group and device names plus initiator, target, fabric, VSAN and LUN.
		tdpIndex.setPath(lunPath);

		tapeDevicePathObj.setIndex(tdpIndex);

		tapeGroupSetReq.setTape_Device_Path(tapeDevicePathObj);

		//set table data
		tableData.setTapeGroup_Set_Req(tapeGroupSetReq);

		msg.setTable_Data(tableData);

		// Logs every key field, including the path parts, so a failed path request can be matched
		// to the exact path that was sent.
		_Logger.info("Sending " + msg.getTable_Req_Header().getOpcode() +
				" cluster: " + tdpIndex.getCluster_Name() + " tapegroup: " + tdpIndex.getTape_BackupGroup_Name() + " tapedevice: " + tdpIndex.getTape_Device_Name() +
				 " initiator: " + path.getInitiator() + " target: " + path.getTarget() + " lun: " + lunPath.getLun() + " fabric: " + path.getFabric() + " vsan: " +path.getVSAN());



		return buildSmeMessage(msg);

	}

	/**
	 * The caller's operation goes into the message header, and count is passed through unchanged
	 * to the three-argument smeTableHeader. The opcode is always GETTAPEGROUP, whatever the
	 * operation is.
	 */
	public String prepareTapeGroupGetReq(TapeGroupInfo tapeGroupInfo, SMEOperationEnum operation, int count)
	{
		SMEMessage msg = new SMEMessage();

		//set message header
		msg.setMsg_Header(smeMessageHeader("1.0", operation));

		//set table header
		msg.setTable_Req_Header(smeTableHeader(SMETableEnum.TAPEGROUP___TABLE, SMEOpcodeEnum.GET___TAPE___GROUP, count));

		//set data
		SMETableData tableData = new SMETableData();
		SMETapeGroupGetReq tapeGroupGetReq = new SMETapeGroupGetReq();

		SMETapeBackupGroupIndex index = new SMETapeBackupGroupIndex();
		index.setCluster_Name(tapeGroupInfo.getClusterName());
		index.setTape_BackupGroup_Name(tapeGroupInfo.getTapeGroupName());

		// A get request carries the bare index, whereas a set request wraps the index in an object
		// that can also hold data.
		tapeGroupGetReq.setTape_BackupGroup_Index(index);

		//set table data
		tableData.setTapeGroup_Get_Req(tapeGroupGetReq);

		msg.setTable_Data(tableData);

		_Logger.info("Sending " + msg.getTable_Req_Header().getOpcode() +
				" cluster: " + index.getCluster_Name() + " tapegroup: " + index.getTape_BackupGroup_Name());

		return buildSmeMessage(msg);
	}

	/**
	 * Looks up a device by the cluster, tape group and device names, using the fixed opcode
	 * GETTAPEDEVICE.
	 */
	public String prepareTapeDeviceGetReq(TapeDeviceInfo tapeGroupDeviceInfo, SMEOperationEnum operation, int count)
	{
		SMEMessage msg = new SMEMessage();

		//set message header
		msg.setMsg_Header(smeMessageHeader("1.0", operation));

		//set table header
		msg.setTable_Req_Header(smeTableHeader(SMETableEnum.TAPEGROUP___TABLE, SMEOpcodeEnum.GET___TAPE___DEVICE, count));

		//set data
		SMETableData tableData = new SMETableData();
		SMETapeGroupGetReq tapeGroupGetReq = new SMETapeGroupGetReq();

		SMETapeDeviceIndex index = new SMETapeDeviceIndex();
		index.setCluster_Name(tapeGroupDeviceInfo.getClusterName());
		index.setTape_BackupGroup_Name(tapeGroupDeviceInfo.getTapeGroupName());
		index.setTape_Device_Name(tapeGroupDeviceInfo.getDeviceName());


		tapeGroupGetReq.setTape_Device_Index(index);

		//set table data
		tableData.setTapeGroup_Get_Req(tapeGroupGetReq);

		msg.setTable_Data(tableData);

		_Logger.info("Sending " + msg.getTable_Req_Header().getOpcode() +
				" cluster: " + index.getCluster_Name() + " tapegroup: " + index.getTape_BackupGroup_Name() + " tapedevice: " + index.getTape_Device_Name());

		return buildSmeMessage(msg);

	}

	/**
	 * The path is optional. When getPath() returns null, the index holds only the cluster, group
	 * and device names; otherwise the full LUN path is added in the same layout used by the set
	 * request.
	 */
	public String prepareTapeDevicePathGetReq(TapeDevicePathInfo tapePathInfo, SMEOperationEnum operation, int count)
	{
		SMEMessage msg = new SMEMessage();

		//set message header
		msg.setMsg_Header(smeMessageHeader("1.0", operation));

		//set table header
		msg.setTable_Req_Header(smeTableHeader(SMETableEnum.TAPEGROUP___TABLE, SMEOpcodeEnum.GET___TAPE___PATH, count));

		//set data
		SMETableData tableData = new SMETableData();
		SMETapeGroupGetReq tapeGroupGetReq = new SMETapeGroupGetReq();

		SMETapeDevicePathIndex index = new SMETapeDevicePathIndex();
		index.setCluster_Name(tapePathInfo.getClusterName());
		index.setTape_BackupGroup_Name(tapePathInfo.getTapeGroupName());
		index.setTape_Device_Name(tapePathInfo.getTapeDeviceName());

		if(tapePathInfo.getPath() != null) {
			SMELunPathUserConfig lunPath = new SMELunPathUserConfig();
			lunPath.setLun(tapePathInfo.getPath().getLunId());
			SMEPath path = new SMEPath();
			path.setInitiator(tapePathInfo.getPath().getInitiator());
			path.setTarget(tapePathInfo.getPath().getTarget());
			path.setFabric(tapePathInfo.getPath().getFabricName());
			path.setVSAN(tapePathInfo.getPath().getVsanId());
			lunPath.setPath(path);
			index.setPath(lunPath);
		}

		tapeGroupGetReq.setTape_Device_Path_Index(index);

		//set table data
		tableData.setTapeGroup_Get_Req(tapeGroupGetReq);

		msg.setTable_Data(tableData);

		_Logger.info("Sending " + msg.getTable_Req_Header().getOpcode() +
				" cluster: " + index.getCluster_Name() + " tapegroup: " + index.getTape_BackupGroup_Name() + " tapedevice: " + index.getTape_Device_Name());

		// The path details get their own log line, which is written only when the index carries a
		// path. They are read back from the index, so the log mirrors what was attached.
		if(index.getPath() != null) {
			_Logger.info(" initiator: " + index.getPath().getPath().getInitiator() + " target: " + index.getPath().getPath().getTarget() +
					" lun: " + index.getPath().getLun() + " fabric: " + index.getPath().getPath().getFabric() + " vsan: " +index.getPath().getPath().getVSAN());
		}


		return buildSmeMessage(msg);

	}


	/**
	 * Uses the same key as the volume group set request but never attaches the barcode matching
	 * rule; the opcode is fixed to GETTAPEVOLUMEGROUP.
	 */
	public String prepareTapeVolumeGroupGetReq(TapeVolumeGroupInfo tapeVolumeGroupInfo, SMEOperationEnum operation, int count)
	{
		SMEMessage msg = new SMEMessage();

		//set message header
		msg.setMsg_Header(smeMessageHeader("1.0", operation));

		//set table header
		msg.setTable_Req_Header(smeTableHeader(SMETableEnum.TAPEGROUP___TABLE, SMEOpcodeEnum.GET___TAPE___VOLUME___GROUP, count));

		//set data
		SMETableData tableData = new SMETableData();
		SMETapeGroupGetReq tapeGroupGetReq = new SMETapeGroupGetReq();

		SMETapeVolumeGroupIndex index = new SMETapeVolumeGroupIndex();
		index.setCluster_Name(tapeVolumeGroupInfo.getClusterName());
		index.setTape_BackupGroup_Name(tapeVolumeGroupInfo.getTapeGroupName());
		index.setTape_VolumeGroup_Name(tapeVolumeGroupInfo.getVolumeGroupName());

		tapeGroupGetReq.setTape_VolumeGroup_Index(index);

		//set table data
		tableData.setTapeGroup_Get_Req(tapeGroupGetReq);

		msg.setTable_Data(tableData);

		_Logger.info("Sending " + msg.getTable_Req_Header().getOpcode() +
				" cluster: " + index.getCluster_Name() + " tapegroup: " + index.getTape_BackupGroup_Name() + " volumegroup: " + index.getTape_VolumeGroup_Name());

		return buildSmeMessage(msg);

	}


	/**
	 * Uses the four-part volume key including the barcode, with the fixed opcode GETTAPEVOLUME and
	 * the caller's operation and count.
	 */
	public String prepareTapeVolumeGetReq(TapeVolumeInfo tapeVolumeInfo, SMEOperationEnum operation, int count)
	{
		SMEMessage msg = new SMEMessage();

		//set message header
		msg.setMsg_Header(smeMessageHeader("1.0", operation));

		//set table header
		msg.setTable_Req_Header(smeTableHeader(SMETableEnum.TAPEGROUP___TABLE, SMEOpcodeEnum.GET___TAPE___VOLUME, count));

		//set data
		SMETableData tableData = new SMETableData();
		SMETapeGroupGetReq tapeGroupGetReq = new SMETapeGroupGetReq();

		SMETapeVolumeIndex index = new SMETapeVolumeIndex();
		index.setCluster_Name(tapeVolumeInfo.getClusterName());
		index.setTape_BackupGroup_Name(tapeVolumeInfo.getTapeGroupName());
		index.setTape_VolumeGroup_Name(tapeVolumeInfo.getVolumeGroupName());
		index.setBarcode(tapeVolumeInfo.getBarCode());

		tapeGroupGetReq.setTape_Volume_Index(index);

		//set table data
		tableData.setTapeGroup_Get_Req(tapeGroupGetReq);

		msg.setTable_Data(tableData);

		_Logger.info("Sending " + msg.getTable_Req_Header().getOpcode() +
				" cluster: " + index.getCluster_Name() + " tapegroup: " + index.getTape_BackupGroup_Name() + " volumegroup: " + index.getTape_VolumeGroup_Name() + " barcode: " + index.getBarcode());

		return buildSmeMessage(msg);

	}


	/**
	 * Hands the response stream straight to the inherited parseSmeMessage and returns whatever it
	 * produces. The caller picks the tape group parts out of the returned message's table data.
	 */
	public SMEMessage parseSMETapeGroupResponse(InputStream msg)
	{
		return parseSmeMessage(msg);
	}


}
