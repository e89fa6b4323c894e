/*
 * Collects the interfaces of a VSAN. Each ifIndex goes into an Array for its interface type, and a
 * matching bit is set in a fixed-size byte bitmap. addMember chooses the type from sw.getType, and
 * type 30 chooses again by subtype; unmatched types and subtypes add nothing. For types 1, 11, 4
 * and 10, the isFICON flag also sets the same bit position in the shared _ficonList.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.mds.PortSet;
import com.cisco.dcbu.lib.mds.VsanUtil;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.model.Switch;

class VsanMember
{
	Array _port =new Array();
	/**
	 * A 128-byte bitmap addressed by card and port.
	 */
	PortSet _portList =new PortSet( new byte[128]);

	Array _portChannel =new Array();
	SnmpString _portChannelList =new SnmpString( new byte[176]);
	
	Array _fcIp =new Array();
	SnmpString _fcIpList =new SnmpString( new byte[242]);
	
	Array _iScsi =new Array();
	SnmpString _iScsiList =new SnmpString( new byte[274]);

	Array _ficon =new Array();
	/**
	 * Bits from several interface types land here at the same positions they use in their own
	 * bitmaps.
	 */
	SnmpString _ficonList =new SnmpString( new byte[274]);

	//explicit vfc interface
	Array _fcVSif =new Array();
	SnmpString _fcVSifList =new SnmpString( new byte[VsanUtil.MAX_ARRAYSIZE_VFC_EXPLICIT_END]);

	//vfc per physical slot and port
	Array _vfcSlotPort =new Array();
	SnmpString _vfcSlotPortList =new SnmpString( new byte[VsanUtil.MAX_ARRAYSIZE_VFC_SLOTPORT_END]);

	//vfc per fex and port
	Array _vfcFexSlotPort =new Array();
	SnmpString _vfcFexSlotPortList =new SnmpString( new byte[VsanUtil.MAX_ARRAYSIZE_VFC_FEX_IMPLICIT_END]);

	//vfc port-channel id
	Array _vfcpo =new Array();
	SnmpString _vfcpoList =new SnmpString( new byte[VsanUtil.MAX_ARRAYSIZE_VFC_PORTCHANNEL_END]);

	public VsanMember()
	{
	}

	void addMember(int ifIndex,Switch sw,boolean isFICON)
	{
		switch (sw.getType(ifIndex))
		{
			case 1:
				// The ifIndex goes into the list, and its card and port bit goes into the bitmap,
				// so the two stay in step.
				_port.addElement(new Integer(ifIndex));		

				{
					int card = sw.ifIndex2Card(ifIndex);
					int port = sw.ifIndex2Port(ifIndex);

					PortSet.setBit(_portList.getValue(), card, port);

					if (isFICON)
					{
						PortSet.setBit(_ficonList.getValue(), card, port);
					}
				}
				break;

			case 11:
			{
				_iScsi.addElement( new Integer(ifIndex));

				int gigECard = sw.ifIndex2Card(ifIndex);
				int gigEPort = sw.ifIndex2Port(ifIndex);

				// VsanUtil places the card and port bit relative to start position 1936.
				VsanUtil.setBit(1936, _iScsiList.getValue(), gigECard, gigEPort);

				if (isFICON)
				{
					VsanUtil.setBit(1936, _ficonList.getValue(), gigECard, gigEPort);
				}
			}
			break;

			case 4:
				_portChannel.addElement(new Integer(ifIndex));		

				{
					int portChannel = IfIndexUtil.ifIndex2PortChannel(ifIndex);

					// Port-channel numbers are shifted by 1152, so channel 5 sets bit 1157.
					VsanUtil.setBit(_portChannelList.getValue(), portChannel + 1152);

					if (isFICON)
					{
						PortSet.setBit(_ficonList.getValue(), portChannel + 1152);
					}
				}
				break;

			case 10:
				_fcIp.addElement(new Integer(ifIndex));		

				{
					int fcIP = IfIndexUtil.ifIndex2Fcip(ifIndex);

					// FCIP numbers are shifted by 1408, so FCIP 3 sets bit 1411.
					VsanUtil.setBit(_fcIpList.getValue(), fcIP + 1408);

					if (isFICON)
					{
						VsanUtil.setBit(_ficonList.getValue(), fcIP + 1408);
					}
				}
				break;

			case 30:

				int subType = IfIndexUtil.getSubType(ifIndex);

				switch(subType){

				case 0:{
					_fcVSif.addElement( new Integer(ifIndex));

					int vsifId = IfIndexUtil.getVfcId(ifIndex);

					// Explicit vfc ids are shifted by 2192, so id 4 sets bit 2196.
					VsanUtil.setBit(_fcVSifList.getValue(), vsifId + 2192);
				}
				break;

				case 2:{
					_vfcSlotPort.addElement( new Integer(ifIndex));

					int c = sw.ifIndex2Card(ifIndex);
					int p = sw.ifIndex2Port(ifIndex);

					// Subtype 2 uses card and port relative to the slot-port start position, and
					// the FICON bitmap is not touched.
					VsanUtil.setBit(VsanUtil.MAX_VFC_SLOTPORT_STARTPOS, _vfcSlotPortList.getValue(), c , p);
				}
				break;

				case 4:{
					_vfcFexSlotPort.addElement( new Integer(ifIndex));

					int fexChassis = sw.ifIndex2Card(ifIndex);
					int p = sw.ifIndex2Port(ifIndex);

					// Subtracting 100 from the chassis number makes chassis 101 index 1.
					VsanUtil.setBit(VsanUtil.MAX_VFC_FEX_IMPLICIT_STARTPOS, _vfcFexSlotPortList.getValue(), fexChassis - 100 , p);
				}
				break;

				case 1:{
					_vfcpo.addElement( new Integer(ifIndex));

					// Subtracting 1 puts id 1 exactly at the port-channel start position.
					int vfcpoId = IfIndexUtil.getVfcId(ifIndex) - 1;

					VsanUtil.setBit(_vfcpoList.getValue(), vfcpoId + VsanUtil.MAX_VFC_PO_STARTPOS);
				}
				break;

				default:
					break;
				}
				break;

			default:
				break;
		}
	}
}
