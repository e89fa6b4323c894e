/*
 * Builds a disk-group table request for the ASL IDs of disks, one per vendor, product and device
 * triple, and hands replies back through the base-class parser.
 */
package com.cisco.dcbu.sme.message;

import com.cisco.dcbu.sme.common.DiskVPD;
import com.cisco.dcbu.sme.xml.SMEDiskASLGetReq;
import com.cisco.dcbu.sme.xml.SMEDiskAslID;
import com.cisco.dcbu.sme.xml.SMEDiskVPW;
import com.cisco.dcbu.sme.xml.SMEMessage;
import com.cisco.dcbu.sme.xml.SMEOpcodeEnum;
import com.cisco.dcbu.sme.xml.SMEOperationEnum;
import com.cisco.dcbu.sme.xml.SMETableData;
import com.cisco.dcbu.sme.xml.SMETableEnum;

import java.io.InputStream;
import java.util.List;

public class RKCMessage extends SMEMessageBase {

	public String prepareASLDiskListGetReq(String clusterName,
			List<DiskVPD> vpwList, SMEOperationEnum operation) {
		SMEMessage smeMessage = new SMEMessage();

		smeMessage.setMsg_Header(smeMessageHeader("1.0", operation));

		smeMessage
				.setTable_Req_Header(smeTableHeader(
						SMETableEnum.DISKGROUP___TABLE,
						SMEOpcodeEnum.GET___DISK___ASL___ID___LIST));

		SMETableData tableData = new SMETableData();
		SMEDiskASLGetReq getReq = new SMEDiskASLGetReq();

		// A null or empty list yields null rather than a message, even though the headers above
		// are already set, so callers must check for null.
		if (vpwList == null || vpwList.isEmpty()) {
			return null;
		}
		// Each DiskVPD adds one entry in list order, all tagged with the same cluster name;
		// duplicates are kept as given.
		for (DiskVPD vpw : vpwList) {
			SMEDiskAslID id = new SMEDiskAslID();
			id.setCluster_Name(clusterName);

			SMEDiskVPW smeVpw = new SMEDiskVPW();
			smeVpw.setVendor_ID(vpw.getVendorId());
			smeVpw.setProduct_ID(vpw.getProductId());
			smeVpw.setDisk_Device_ID(vpw.getDeviceId());
			id.setDisk_VPW(smeVpw);

			getReq.getASL().add(id);
		}

		tableData.setDisk_Get_ASL_ID_List_Req(getReq);

		smeMessage.setTable_Data(tableData);
		return buildSmeMessage(smeMessage);
	}

	/**
	 * Delegates to parseSmeMessage without checking the opcode or table data of the reply.
	 */
	public SMEMessage parseSMERKCResponse(InputStream msg) {
		return parseSmeMessage(msg);
	}

}
