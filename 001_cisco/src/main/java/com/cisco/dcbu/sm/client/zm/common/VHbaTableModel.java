/*
 * Fills a three-column table (switch, OS, derived VHBA pWWN) from the switches of the controller's
 * current fabric. Each time updateData runs it rebuilds all rows and passes them to setData. Only
 * switches whose version peer reports OS-based LUN discovery support get rows, five per switch,
 * one for each entry in OS_TYPES.
 */
package com.cisco.dcbu.sm.client.zm.common;

import com.cisco.dcbu.lib.mds.zm.VersionPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.common.type.WwnKey;

/**
 * Table model holding vhba data
 *
 */
public class VHbaTableModel extends KTableModel
{
	static final String[] LABELS = {"Switch", "OS", "VHBA pWWN"};
	private static final String[] OS_TYPES =
		{"Windows", "AIX", "Solaris", "Linux", "HPUX"};
	// Base starting number for vhba pwwn
	private static int VHBA_BASE = 0x0491; 

	/**
	 * constructor
	 */
	public VHbaTableModel()
	{
		setHeaders(LABELS);
		updateData();
	}

	/**
	 * update table data
	 */
	public void updateData()
	{
		Array responseData = new Array();
		Fabric fabric = ClientController.getInstance().getFabric();
		Switch[] switches = fabric.getSwitches();

		// A fabric with no switch array still gets setData with an empty list, so the table is
		// cleared rather than keeping old rows.
		if(switches == null)
		{
			setData(responseData);
			return;
		}

		for (int i = 0; i < switches.length; i++)
		{
			// Show only switches which support
			// OS based Lun discovery
			VersionPeer verPeer =
				SmZoneUtil.buildVersionnPeer(switches[i]);

			if(verPeer.getIvrCapability().
				isOsBasedLunDiscoverySupported())
			{
				byte[] swWwn = ((WwnKey) switches[i].getPK()).
 				_wwn.getValue();
 				// The WWN bytes are copied so that rewriting the first two bytes below changes
 				// only the copy, never the array returned by the switch key.
 				byte[] modWwn = new byte[swWwn.length];
 				System.arraycopy(swWwn, 0, modWwn, 0, swWwn.length);

 				// The first two WWN bytes are ORed with the base, for example 0x20,0x00 gives
 				// 0x2000 | 0x0491 = 0x2491, and the five OS rows then get 0x2491 through 0x2495 in
 				// those bytes.
 				int upperNum =
 					((modWwn[0] & 0xff) << 8 | (modWwn[1] & 0xff)) | (VHBA_BASE & 0xffff);

 				for (int j = 0; j < OS_TYPES.length; j++)
 				{
 					Object[] row = new Object[LABELS.length + 1];

					row[0] = switches[i];
					row[1] = OS_TYPES[j];

 					// Only the low 16 bits of upperNum + j are written back, as the high and low
 					// bytes; the remaining WWN bytes stay as the switch's own.
 					modWwn[0] = (byte) ((upperNum + j >> 8) & 0xff);
 					modWwn[1] = (byte) ((upperNum + j) & 0xff);
 					row[2] =SnmpString.toHexString(modWwn);

 					responseData.addElement(row);
 				}
			}
		}

		setData(responseData);
	}
}
