/*
 * Polls the operational state of each port on a line card over SNMP and applies it to the port
 * elements in the physical view. getStatusVar builds two rows of three status variables (index,
 * mode, cause) and sets max_entry. setStatus then reads the same layout back from the response at
 * a given offset, so getStatusVar must run first. setStatus joins the byte lists and walks them
 * entry by entry, updating each port it finds through updatePortStatus and redirecting breakout
 * ifIndexes to their parent port. resetPortPresent then handles the ports that had no entry, and
 * empty lists disable the card and its ports instead.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.AbstractPort;
import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dm.RediscoverException;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.Array;

import java.util.HashMap;

public class FCCard extends Card {
    /**
     * The column order fixes the offsets 0, 1 and 2 that setStatus uses when it reads each row of
     * the response.
     */
    private static final int[][] STATUS_VAR = {
            MibNode.get("cieInterfacesIndex").getOid(),
            MibNode.get("cieInterfacesOperMode").getOid(),
            MibNode.get("cieInterfacesOperCause").getOid()
    };
    /**
     * Number of list rows requested per column. It stays 0 until getStatusVar runs with the
     * feature on; with 0, setStatus builds empty lists and disables the card.
     */
    int max_entry = 0;
    
    
    /**
     * Maps an oper mode to the status code passed to the port. Modes 0 to 15 and 19 to 21 map to
     * themselves, and modes 16 to 18 map to -1. The index must be below the array length of 22.
     */
    protected static final int[] portModeMap = {
	0 /*U*/, 1 /*down*/, 2 /*up*/, 3 /*failed*/, 4 /*shutdown*/, 5 /*indt dn*/, 
	6 /*syst dn*/, 7 /*stndby*/, 8 /*unsupp*/, 9 /*rdy*/,
	10 /*INIT*/, 11 /*spare*/, 12 /*sfp nt pre*/, 13 /*fail rdy*/, 14 /*tst*/, 15 /*mfg tst*/,
	-1/*l_fltr*/, -1/*rx los*/, -1/*tx fail*/,19/*SATUP*/, 20/*SATREM*/, 21/*SATOFFL*/,
    };

    public SnmpVarBind[] getStatusVar() {
        if (_isSupportPortStatusPerModuleFeature) {
            max_entry = 2;
            
            // Two rows of three columns give six varbinds. Row i fills slots i*3 to i*3+2, so row
            // 1 lands in slots 3 to 5.
            SnmpVarBind[] statusVbs = new SnmpVarBind[max_entry*STATUS_VAR.length];

            for (int i = 0; i < max_entry; i++) {
                // The list index is 1-based, so the rows are indexed {card, 1} and {card, 2}.
                SnmpVarBind[] vbs = buildStatusVar(STATUS_VAR, getPortStatusVarIndex(_index, i+1));
                System.arraycopy(vbs, 0, statusVbs, i*STATUS_VAR.length, vbs.length);
            }
            
            return statusVbs;
        }
        
        // Returns null when the per-module port status feature is off, so no variables are
        // requested.
        return null;
    }

    public void setStatus(VarBindList varBindList, int offset, PhysicalView view) throws RediscoverException {
        // Process each row of the port status table, returned via SNMP GetNext calls.
        // All 3 variables for all columns should always be returned, else something
        // is wrong and the card should be shown as powered off for the time being.
        //for each table index, there could be multiple values
        byte[][] ifIndexLists= new byte[max_entry][], operModeLists= new byte[max_entry][], operCauseLists= new byte[max_entry][];
        // Running totals of the per-row list lengths, used to size the joined arrays.
        int ifIndexSize= 0;
        int operModeListSize= 0;
        int operCauseListSize= 0;
        for (int i= 0; i < max_entry; i++) {
            // Each value sits at offset + row*3 + column. For example, with offset 10, row 1's
            // mode is at 14.
            ifIndexLists[i]= varBindList.byteValue(offset + i*STATUS_VAR.length);
            operModeLists[i]= varBindList.byteValue(offset +i*STATUS_VAR.length+ 1);
            operCauseLists[i]= varBindList.byteValue(offset +i*STATUS_VAR.length+ 2);
            ifIndexSize += ifIndexLists[i].length;
            operModeListSize += operModeLists[i].length;
            operCauseListSize += operCauseLists[i].length;
        }

        // Joining rows in the same order keeps the index, mode and cause entries aligned with each
        // other across rows.
        byte[] ifIndexBytes= new byte[ifIndexSize], operModeList= new byte[operModeListSize], operCauseList= new byte[operCauseListSize];
        int ifIndexStart= 0, operMode_start= 0, operCause_start= 0; 
        for (int i= 0; i < max_entry; i++) {
            System.arraycopy(ifIndexLists[i], 0, ifIndexBytes, ifIndexStart, ifIndexLists[i].length);
            System.arraycopy(operModeLists[i], 0, operModeList, operMode_start, operModeLists[i].length);
            System.arraycopy(operCauseLists[i], 0, operCauseList, operCause_start, operCauseLists[i].length);
            ifIndexStart += ifIndexLists[i].length;
            operMode_start += operModeLists[i].length;
            operCause_start += operCauseLists[i].length;
        }

        int i= 0;
        int j= 0;
        int k= 0;
        // If any column came back empty, the card is treated as powered off.
        if (0 == ifIndexBytes.length || 0 == operModeList.length || 0 == operCauseList.length) {
            disable();
        } else {
            // Keep track to process processed and missed ports
            HashMap<Integer, PhysicalElement> processedPorts= new HashMap<Integer, PhysicalElement>();
            
            // The while loop terminates when we run out of lines, detected when i goes 
            // beyond ifIndexBytes.length.
            while (i < ifIndexBytes.length || j < operModeList.length || k < operCauseList.length) {
                // Stops when fewer than 4 index bytes, 1 mode byte or 2 cause bytes remain, so a
                // truncated last entry is dropped. For example, with 10 index bytes, entries at 0
                // and 4 are read and 8 breaks, since 8 > 6.
                if (i > ifIndexBytes.length - 4 || j > operModeList.length - 1 || k > operCauseList.length - 2) {
                    break;
                }
                // Little-endian 4-byte ifIndex, so the bytes 01 02 00 00 give 0x0201 = 513.
                int ifIndex= ((ifIndexBytes[i + 3] & 0xff) << 24) + ((ifIndexBytes[i + 2] & 0xff) << 16)
                    + ((ifIndexBytes[i + 1] & 0xff) << 8) + (ifIndexBytes[i] & 0xff);
                
                PhysicalElement e= view.find(AbstractPort.class, ifIndex);
                // A labeled block lets the breakout path skip the "not found" log once its parent
                // port is handled.
                portLookup: {
                if (null != e) {
                    processedPorts.put(new Integer(ifIndex), e);
                    final int operMode= operModeList[j] & 0xff;
                    // The cause is a little-endian 2-byte value that pairs with the one-byte mode
                    // at j.
                    final int operCause= ((operCauseList[k + 1] & 0xff) << 8) + (operCauseList[k] & 0xff);
                    updatePortStatus(view, e, operMode, operCause);
                    if (e instanceof EthernetPort) {
                    	((AbstractEthPort)e).clearBreakoutPortStatus(view);
                    }
                }else {
                	//it may be virtual breakout port ifIndex
                	int type = IfIndexUtil.getType(ifIndex);
                	// These ifIndex types are decoded as breakout entries. Slot, port and virtual
                	// port are extracted, and the parent port is found through nameToIfIndex with
                	// the constants as given.
                	if(type==56 || type==57 || type==58) {
                		final int breakoutIfIndex = ifIndex;
                		final int slot = IfIndexUtil.getV3BreakoutSlot(ifIndex, 55);
                		final int port = IfIndexUtil.getV3BreakoutPort(ifIndex, 55);
                		final int vPort = IfIndexUtil.getV3BreakoutVirtualPort(ifIndex, 55);
                		ifIndex= Discover.getRoot().nameToIfIndex(slot, port, 26);
                		e= view.find(AbstractPort.class, ifIndex);
                		if(null!=e) {
                			processedPorts.put(new Integer(ifIndex), e);
                			final int operMode= operModeList[j] & 0xff;
                			final int operCause= ((operCauseList[k + 1] & 0xff) << 8) + (operCauseList[k] & 0xff);
                			((AbstractEthPort)e).updateBreakoutPortStatus(DeviceManager.getInstance().getView(), breakoutIfIndex, vPort - 1, operCause, 10);
                			// The parent port gets the reported mode but a fixed cause of 0x270F
                			// instead of the breakout's cause.
                			updatePortStatus(view, e, operMode, 0x270F);
                			break portLookup;
                		}
                	}
                	// On the breakout path, ifIndex has already been replaced by the parent's
                	// ifIndex, so the log shows the parent lookup.
                	DefaultLogger._DefLogger.debug("setStatus port not found : "+ifIndex);
                }
                }

                // Moves to the next entry: 4 ifIndex bytes, 1 mode byte and 2 cause bytes.
                i += 4;
                j += 1;
                k += 2;
            }
            
            // Ports of this card that had no entry in any row are reset here.
            resetPortPresent(processedPorts);
        }
    }

    protected void updatePortStatus(com.cisco.dcbu.dm.PhysicalView view, PhysicalElement e, int operMode, int operCause) {
        // Port status is reset before the mapped mode is applied.
        if (e != null && e instanceof Port) {
            ((Port)e).resetStatus();
            ((Port)e).setStatus(portModeMap[operMode], operCause, view);
        }else if (e != null && e instanceof EthernetPort) {
            ((EthernetPort)e).resetStatus(false);
            // Re-enables selection that resetPortPresent may have turned off in an earlier poll.
            if( e instanceof EthernetPort_N7K) {
            	((EthernetPort_N7K)e).setSelectable(true);
            }
            if( e instanceof SatEthPort) {
            	((SatEthPort)e).setSelectable(true);
            }
            
            // An out-of-range mode is logged and then sent as status 0.
            if (operMode >= portModeMap.length) {
            	DefaultLogger._DefLogger.debug(e + "operMode/operCause  " + operMode+'/'+operCause + ": operMode outOfRange !");
            }
            
            ((EthernetPort)e).setStatus(operMode >= portModeMap.length ? 0 : portModeMap[operMode], operCause, view);
        }        
    }

    public int[] getStatusIndex(int[] index) {
        // Card status is indexed by the first index element only.
        int[] cardIndex= new int[] {index[0]};
        return cardIndex;
    }

    public int[] getPortStatusVarIndex(int[] index, int listIndex) {
        int[] cardIndex= new int[] {index[0], listIndex};
        return cardIndex;
    }
    
    @Override
    public void disable()
    {       
        // After the card itself is disabled, every port in the view that belongs to this card is
        // forced down.
        super.disable();
                
        //disable all ports under the disabled card
        PhysicalView view= DeviceManager.getInstance().getView();
        Array elements= view.getElements();
        // Walks the element list from the end to the start.
        for(int i= elements.size() - 1; i >= 0; i--)
        {      
            PhysicalElement element= (PhysicalElement)elements.elementAt(i);
            if (element instanceof Port || element instanceof AbstractEthPort)
            {
                // Satellite uplink ports are matched by their parent card's first index element
                // and cleared with update(view, 0, null).
                if (element instanceof SatUplinkPort) {
                    //disabled the ports on the disabled satelliteExt
                    int cardId = ((SatUplinkPort)element).getParent().getIndex()[0];
                    if (cardId == getIndex()[0]){
                        ((SatUplinkPort)element).resetStatus(true);
                        ((SatUplinkPort)element).update(view, 0, null);
                    }
                }else {
                    // For other ports, the card slot is taken from the port's ifIndex. For
                    // satellite Ethernet ports, the component offset of FEX id (switch id + 1) is
                    // added.
                    int slotIdOnView= IfIndexUtil.ifIndex2Card(element.getIndex()[0]);// on chassis
                    if (IfIndexUtil.getType(element.getIndex()[0]) == IfIndexUtil.SAT_ETH_TYPE) {
                        int fexId = IfIndexUtil.ifIndex2SatSwitchId(element.getIndex()[0]) + 1;
                        slotIdOnView = FRUConstants.getSatelliteSwitchComponentOffset(fexId) + slotIdOnView;
                    }
                    // Card indexes above 100000021 add their bits masked by 0x7ffff00; others add
                    // nothing. Then slot = index - chassis card offset - 1, so index 22 with
                    // offset 20 gives slot 1.
                    int fexCardOffset = getIndex()[0] > 100000021 ? getIndex()[0] & 0x7ffff00 : 0;
                    int thisCardSlotId= getIndex()[0] - ((Chassis)getParent()).getCardOffset() -1 + fexCardOffset;// on chassis
                    if(slotIdOnView == thisCardSlotId) {
                        // Fibre Channel-style ports get status 0 with cause 29, while Ethernet
                        // ports are reset and get status 0 with cause 155.
                        if (element instanceof Port) {
                            ((Port)element).setStatus(0, 29, view);
                        }else if (element instanceof EthernetPort) {
                            ((EthernetPort)element).resetStatus(true);
                            ((EthernetPort)element).setStatus(0, 155, view);
                        }
                    }
                }
            }
        }        
    }

    /**
     * Marks the ports of this card that were not reported in the status table
     * as not selectable and resets their status and image.
     * 
     * @param processedPorts ports reported in the status table, keyed by ifIndex
     */
    protected void resetPortPresent(HashMap processedPorts) {
        PhysicalView view= DeviceManager.getInstance().getView();
        Array elements= view.getElements();
        for(int i= elements.size() - 1; i >= 0; i--)
        {      
            PhysicalElement element= (PhysicalElement)elements.elementAt(i);
            // Only direct children of this card are checked, matched by their first index element,
            // and uplinks are excluded. Only N7K and satellite Ethernet ports are changed; other
            // unreported ports keep their state.
            if (element.getParent() == this
                    && processedPorts.get(new Integer(element.getIndex()[0])) == null
                    && !(element instanceof SatUplinkPort))
            {
            	//n7k ports not selectable
                if( element instanceof EthernetPort_N7K) {
                	((EthernetPort_N7K)element).setSelectable(false);
                	((EthernetPort)element).resetStatus(false);
                	((EthernetPort)element).resetImage(view);
                }
                //satellite ports not selectable
                if( element instanceof SatEthPort) {                    
                    ((SatEthPort)element).setSelectable(false);
                    ((EthernetPort)element).resetStatus(false);
                    ((EthernetPort)element).resetImage(view);
                }
            }            
        }
    }
}
