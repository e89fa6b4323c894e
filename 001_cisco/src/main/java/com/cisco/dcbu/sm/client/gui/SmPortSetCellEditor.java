/*
 * Fills the inherited port-set editor with the ports of the switch in the edited row, then
 * delegates to PortSetCellEditor.updateEditor. It resolves the switch from a peer column and
 * builds one card attribute per slot. It also collects logical interface indexes chosen by a
 * bitmap: mgmt0, ISL port channels, F port channels and virtual FC interfaces, in that order.
 */
package com.cisco.dcbu.sm.client.gui;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.mds.PortEditorCardAttribute;
import com.cisco.dcbu.lib.mds.PortEditorFilter;
import com.cisco.dcbu.lib.mds.PortSetCellEditor;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.Isl;
import com.cisco.dcbu.sm.client.model.NpvLink;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.common.model.Card;

import java.util.List;

import javax.swing.JTable;

import org.apache.log4j.Logger;

public class SmPortSetCellEditor extends PortSetCellEditor {
	public static final Logger
	_Logger = Logger.getLogger(SmPortSetCellEditor.class);
	
	protected int _peerCol = 0;  // default (can be overrided later)
	boolean _includeISLPCLogicalIfs = false;
	boolean _includeFPCLogicalIfs = false;
	boolean _includeFEXPortIfs = false;
	
	/**
	 * The default shows only mgmt0; the SHOW_ constants are OR-ed together, so 0x0005 selects
	 * mgmt0 and ISL port channels.
	 */
	private short _logical_show_bit_map = 0x0001;
	public static short SHOW_LOGICAL_MGMT_BMP = 0x0001;
	public static short SHOW_F_PC_BMP = 0x0002;
	public static short SHOW_ISL_PC_BMP = 0x0004;
	public static short SHOW_VFC_BMP = 0x0008;
	public static short SHOW_ETH_PC_BMP = 0x0010;
	
	public SmPortSetCellEditor(JTable table, boolean exclusive, PortEditorFilter filter){
		super(table, exclusive, filter);
	}
	
	public SmPortSetCellEditor(JTable table, boolean exclusive, PortEditorFilter filter, short show_logical_map){
		super(table, exclusive, filter);
		_logical_show_bit_map = show_logical_map;
		// A zero map skips setAllowLogicalIf and later produces an empty logical list.
		if (show_logical_map != 0)
			setAllowLogicalIf(true);
	}
	
	public void setAllowFexPorts(boolean include) {
		_includeFEXPortIfs = include;
	}
	
	public void setPeerCol(int col){
		_peerCol = col;
	}
	
	public void updateEditor(int row, int col){
		Object peerObj;
		Switch sw = null;
		peerObj = _model.getValueAt(row, _peerCol);
		
		// A peer is mapped to its fabric switch by IP address; otherwise the cell must hold a
		// Switch, whose peer is used.
		if (peerObj instanceof SnmpPeer){
			_node = (SnmpPeer) peerObj;
			sw = ClientController.findFabricSwitchByIpAddress(_node.getAddress());
		}else{
			sw = (Switch) peerObj;
			_node = sw.getSnmpPeer();
		}
		_ifIndexIf = sw;
 
		Card[] cards = sw.getCards();
		
		// Sized to all cards so each slot keeps its array position. Null cards, and FEX cards
		// unless FEX ports are allowed, leave null entries.
		_slotMembers = new PortEditorCardAttribute[cards.length];
		for (int i = 0; i < cards.length; i++){
			if (cards[i] != null && (_includeFEXPortIfs || !cards[i].isFex())){
				int nOfPortonCard = cards[i].getNumPorts();
				int ifTypes[] = new int[nOfPortonCard];
				
				// Card port numbers start at 1, so port j+1 fills ifTypes[j].
				for (int j=0; j< nOfPortonCard; j++)
					ifTypes[j] = cards[i].getIfType(j+1);
				_slotMembers[i] = new PortEditorCardAttribute(cards[i].getType(), nOfPortonCard, ifTypes, 0, Integer.toString(cards[i].getSlotId()),
						cards[i].getSlotId());
			}
		}
		Array<Isl> portChannelIsls = null;
		Array<NpvLink> fPortChannelLinks = null;
		List<Integer> vfcIndices = null;
		
		int numIslPortChannels = 0;
		int numFportChannels= 0;
		int numVFCs = 0;
		int numLogicalIf = 0;
		
		if((_logical_show_bit_map & SHOW_LOGICAL_MGMT_BMP) == SHOW_LOGICAL_MGMT_BMP){
			numLogicalIf = 1;
		}
		
		if((_logical_show_bit_map & SHOW_ISL_PC_BMP) == SHOW_ISL_PC_BMP){
			portChannelIsls = sw.getFabric().findPcIslsBySwitch(sw);
            // Links not present in the model are dropped before counting, so the array size
            // matches the entries filled below.
            Fabric.removeNonPresentModelObject(portChannelIsls);
			numIslPortChannels = portChannelIsls.size();
		}
		
		if((_logical_show_bit_map & SHOW_F_PC_BMP) == SHOW_F_PC_BMP){
			fPortChannelLinks = sw.getFabric().findPcNpvLinks(sw);
            Fabric.removeNonPresentModelObject(fPortChannelLinks);
            numFportChannels = fPortChannelLinks.size();
		}
		
		if((_logical_show_bit_map & SHOW_VFC_BMP) == SHOW_VFC_BMP){
			// A lookup failure is logged and leaves numVFCs at 0, so no VFC slots are allocated.
			try{
				vfcIndices = ClientController.getInstance().
				    assertModelFacade().findVFCIfIndicesByPK(sw.getSwitchPK());
				numVFCs = (vfcIndices != null)? vfcIndices.size() : 0;
			}catch(Exception e){
				_Logger.error(e.getMessage());
			}
		}
		
		// Example: map 0x0005 with two port-channel ISLs gives length 3, holding mgmt0's ifIndex
		// followed by both ISL indexes.
		_logicalIfs = new int[numLogicalIf + numIslPortChannels + numFportChannels + numVFCs];
		
		int logicalIndex = 0;
		if((_logical_show_bit_map & SHOW_LOGICAL_MGMT_BMP) == SHOW_LOGICAL_MGMT_BMP){
			_logicalIfs[logicalIndex++] = IfIndexUtil.name2IfIndex("mgmt0");
		}
		
		for(int index = 0; index<numIslPortChannels; index++){
			Isl nextIsl = portChannelIsls.elementAt(index);
			int portIndex = nextIsl.getIfIndex1();
			
			// Takes the ISL end on this switch: ifIndex1 by default, or ifIndex2 when this switch
			// is switch2.
			if(sw.equals(nextIsl.getSwitch2()))
				portIndex = nextIsl.getIfIndex2();
			
			_logicalIfs[logicalIndex++] = portIndex;

		}
		
		for(int index = 0; index<numFportChannels; index++){
			NpvLink nextLink = fPortChannelLinks.elementAt(index);
			int portIndex = nextLink.getFPortIfIndex();
			
			// On the edge switch the NP port is this side's interface; otherwise the F port is.
			if(sw.equals(nextLink.getEdgeSwitch()))
				portIndex = nextLink.getNpPortIfIndex();
			
			_logicalIfs[logicalIndex++] = portIndex;
		}
		
		for(int index = 0; index <numVFCs; index++){
			int vfcIndex = vfcIndices.get(index).intValue();
			
			_logicalIfs[logicalIndex++] = vfcIndex;
		}
	
		// Called only after the inherited fields above have been set for this row.
		super.updateEditor(row, col);
		
	}
}
