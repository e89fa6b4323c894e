/*
 * Builds the port picker's data for one switch: setNode resolves the switch behind an SNMP peer,
 * fills _slotMembers with one PortEditorCardAttribute per eligible card, and fills _logicalIfs
 * with the ifIndexes of the logical interfaces picked by a show bitmap. The bitmap is fixed at
 * construction, and the FEX flag comes from setAllowFexPorts. Both are read only inside setNode,
 * so they must be set before setNode is called to affect its result. The inherited fields _node,
 * _button, _slotMembers and _logicalIfs carry the result to the base panel.
 */
package com.cisco.dcbu.sm.client.gui;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.mds.PortEditorCardAttribute;
import com.cisco.dcbu.lib.mds.PortEditorFilter;
import com.cisco.dcbu.lib.mds.PortSetFieldPanel;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.Isl;
import com.cisco.dcbu.sm.client.model.NpvLink;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.common.model.Card;

import java.util.ArrayList;
import java.util.List;

public class SmPortSetFieldPanel extends PortSetFieldPanel {

    boolean _includeISLPCLogicalIfs = false;
    boolean _includeFPCLogicalIfs   = false;
    boolean _includeFEXPortIfs      = false;
    
    /**
     * Bitmap of the logical interface groups to list, made by OR-ing the SHOW_* flags; for example
     * SHOW_LOGICAL_MGMT_BMP | SHOW_ISL_PC_BMP gives 0x05. The default 0x01 lists only mgmt0.
     */
    private short  _logical_show_bit_map = 0x01;
    public static short  SHOW_LOGICAL_MGMT_BMP = 0x01;
    public static short  SHOW_F_PC_BMP  = 0x02;
    public static short  SHOW_ISL_PC_BMP = 0x04;
    public static short  SHOW_VFC_BMP = 0x08;
    public static short  SHOW_ETH_PC_BMP = 0x10;
    public static short  SHOW_FCIP_BMP = 0x20;
    
    /**
     * Leaves the bitmap at its 0x01 default and does not call setAllowLogicalIf.
     */
    public SmPortSetFieldPanel(boolean exclusive, int width, PortEditorFilter portEditor) {
        super(exclusive, width, portEditor);
    }
  
    public SmPortSetFieldPanel(boolean exclusive, int width, PortEditorFilter portEditor, short show_logical_map) {
        super(exclusive, width, portEditor);
        _logical_show_bit_map = show_logical_map;
        // A zero map turns logical interfaces off. setNode then counts none and sets _logicalIfs
        // to null.
        if (show_logical_map != 0x0) 
        	setAllowLogicalIf(true);
    }
  
    public SmPortSetFieldPanel(boolean exclusive, boolean allowNoSelectionWhenExclusive, int width, PortEditorFilter portEditor) {
        super(exclusive, allowNoSelectionWhenExclusive, width, portEditor);
    }

    public SmPortSetFieldPanel(boolean exclusive, boolean allowNoSelectionWhenExclusive, int width, PortEditorFilter portEditor, short show_logical_map) {
        super(exclusive, allowNoSelectionWhenExclusive, width, portEditor);
        _logical_show_bit_map = show_logical_map;
        if (show_logical_map != 0x0) 
        	setAllowLogicalIf(true);
    }

    /**
     * Checked per card in setNode, so it has no effect on a node that is already set until setNode
     * runs again.
     */
    public void setAllowFexPorts(boolean include) {
    	_includeFEXPortIfs = include;
    }
    
    public void setNode(SnmpPeer node) {
        _node = node;
        // The switch is looked up by the peer's address, so the peer must belong to a switch known
        // to the client model.
        Switch sw = ClientController.findFabricSwitchByIpAddress(_node.getAddress());
        Card[] cards = sw.getCards();
        // On this branch _slotMembers and _logicalIfs keep whatever values they held before; only
        // the button changes.
        if(cards == null || sw.getSwitchBase().isBladeServer()){
            _button.setEnabled(false);
        } else {
            _button.setEnabled(true);
            // Sized to the whole card array so that index i still matches cards[i]. Slots for null
            // cards, internal modules and excluded FEX cards stay null.
            _slotMembers = new PortEditorCardAttribute[cards.length];
            for (int i = 0; i < cards.length; i++) {
                if(cards[i] != null && !FRUConstants.isInternalModule(cards[i].getType()) && (_includeFEXPortIfs || !cards[i].isFex())) {
                    int nOfPortonCard = cards[i].getNumPorts();
                    int [] ifTypes = new int [nOfPortonCard];
                    for(int j=0; j<nOfPortonCard; j++) {
                        // Port numbers on the card are 1-based, so array index j holds port j + 1;
                        // a 48-port card fills ifTypes[0..47] from ports 1..48.
                        ifTypes[j] = cards[i].getIfType(j + 1);
                    }
                    String cardString;
                    if(cards[i].isFex()) {
                        // For fex show port as 146/1, where the part after '/' is port group and constant
                        cardString = Integer.toString(cards[i].getSlotId()) + "/1";
                    } else {
                        // A regular card is labelled by its slot number alone, so slot 3 becomes
                        // "3".
                        cardString = Integer.toString(cards[i].getSlotId());
                    }
                    _slotMembers[i] = new PortEditorCardAttribute(cards[i].getType(), nOfPortonCard, ifTypes, 0, cardString, cards[i].getSlotId());
                }
            }
            List<Integer> vfcs = new ArrayList<Integer>();
            List<Integer> ethPCs = new ArrayList<Integer>();
            List<Integer> fcips = new ArrayList<Integer>();
            
            // obtain the true number of ISL & F port channels after excluding 'deleted' entries
            Array<Isl> portChannelIsls = null;
            Array<NpvLink> fPortChannelLinks = null;
            int numIslPortChannels = 0;
            int numFportChannels = 0;
            // Each group is counted first so that _logicalIfs can be allocated at its exact size
            // before the fill loop. A group whose bit is clear keeps a count of zero and an empty
            // list.
            int numLogicalIf = 0, numVFCs = 0, numEthPCs = 0, numFCIPs = 0;
            if ((_logical_show_bit_map & SHOW_LOGICAL_MGMT_BMP) == SHOW_LOGICAL_MGMT_BMP)
            	numLogicalIf = 1;
            if ((_logical_show_bit_map & SHOW_VFC_BMP) == SHOW_VFC_BMP) {
                vfcs = sw.findPorts(30);
                numVFCs = vfcs.size();
            }
            if ((_logical_show_bit_map & SHOW_ETH_PC_BMP) == SHOW_ETH_PC_BMP) {
                ethPCs = sw.findPorts(22);
                numEthPCs = ethPCs.size();
            }
            if ((_logical_show_bit_map & SHOW_FCIP_BMP) == SHOW_FCIP_BMP) {
                fcips = sw.findPorts(10);
                numFCIPs = fcips.size();
            }
            if ((_logical_show_bit_map & SHOW_ISL_PC_BMP) == SHOW_ISL_PC_BMP) {
                portChannelIsls = sw.getFabric().findPcIslsBySwitch(sw);
                // The count is taken after removal, so the array length matches the number of
                // entries the fill loop below reads.
                Fabric.removeNonPresentModelObject(portChannelIsls);
                numIslPortChannels = portChannelIsls.size();
            }
            if ((_logical_show_bit_map & SHOW_F_PC_BMP) == SHOW_F_PC_BMP) {
                fPortChannelLinks = sw.getFabric().findPcNpvLinks(sw);
                Fabric.removeNonPresentModelObject(fPortChannelLinks);
                numFportChannels = fPortChannelLinks.size();
            }

            // For example, bitmap 0x05 with two port-channel ISLs gives 1 + 2 = 3 slots: mgmt0
            // first, then the two ISL ifIndexes.
            int totalLogicalIfCount = numLogicalIf + numIslPortChannels + numFportChannels + numVFCs + numEthPCs + numFCIPs; 

            // Fill order is fixed: mgmt0, then vFCs, Ethernet port channels, FCIPs, ISL port
            // channels and F port channels. Each loop advances the shared logicalIndex.
            if (totalLogicalIfCount > 0) {
                _logicalIfs = new int[totalLogicalIfCount];
                int logicalIndex = 0;
                
                // add logical interfaces from the switch
                if ((_logical_show_bit_map & SHOW_LOGICAL_MGMT_BMP) == SHOW_LOGICAL_MGMT_BMP) 
                	_logicalIfs[logicalIndex++] = IfIndexUtil.name2IfIndex("mgmt0");
                for (Integer vfcIndex : vfcs) {
                    _logicalIfs[logicalIndex++] = vfcIndex;
                }
                for (Integer ethPCIndex : ethPCs) {
                    _logicalIfs[logicalIndex++] = ethPCIndex;
                }
                for (Integer fcipIndex : fcips) {
                    _logicalIfs[logicalIndex++] = fcipIndex;
                }
                for (int index = 0; index < numIslPortChannels; index++) {
                	// properly handle the case when the remote switch
                	//also has a port membership, we need to
                	//pick the one that's belong to local switch
                	Isl nextIsl = portChannelIsls.elementAt(index);
                	int portIndex = nextIsl.getIfIndex1();
                	// The local switch is taken to be side 1 unless it matches side 2.
                	if (sw.equals(nextIsl.getSwitch2())) 
                		portIndex = nextIsl.getIfIndex2();

                    _logicalIfs[logicalIndex++] = portIndex;
                }

                for (int index = 0; index < numFportChannels; index++) {
                	// properly handle the case when the remote switch
                	//also has a port membership, we need to
                	//pick the one that's belong to local switch
                	NpvLink nextLink = fPortChannelLinks.elementAt(index);
                	int portIndex = nextLink.getFPortIfIndex();
                	// Defaults to the F-port side, and switches to the NP-port ifIndex when the
                	// local switch is the link's edge switch.
                	if (sw.equals(nextLink.getEdgeSwitch())) 
                		portIndex = nextLink.getNpPortIfIndex();

                    _logicalIfs[logicalIndex++] = portIndex;
                }

            } else {
                // Null, not an empty array, signals that there are no logical interfaces.
                _logicalIfs = null;
            }
        }
    }
}
