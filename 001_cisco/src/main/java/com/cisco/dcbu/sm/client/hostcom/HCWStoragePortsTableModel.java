/*
 * Reuses the parent storage-ports model, replaces its column headers with four labels, and fills
 * the last column with each end port's WWN as a hex string.
 */
package com.cisco.dcbu.sm.client.hostcom;

import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.iscsi.StoragePortsTableModel;
import com.cisco.dcbu.sm.client.model.EndPort;
import com.cisco.dcbu.sm.client.model.Vsan;

public class HCWStoragePortsTableModel extends StoragePortsTableModel
{
	static final String[] HCW_LABELS = {
		   "Name",
		   "Switch Interface",
		   "FcId",
		   "Device WWN"
		};

	public HCWStoragePortsTableModel( Vsan v, Array vsanPortList )
	{
		super( v, vsanPortList );
		setHeaders(HCW_LABELS);
	}

	protected void setDeviceId( Object[] row, EndPort ep )
	{
		 // The WWN goes into the last header column. A null EndPort leaves that cell unset.
		 if( ep != null )
			 row[HCW_LABELS.length-1] = SnmpString.toHexString(ep.getPortWwn().getValue()); 
	}	
}
