/*
 * Refreshes the port states of one line card from three parallel per-module lists: packed port
 * ifIndexes, one-byte oper modes and two-byte oper causes. getStatusVar requests those lists only
 * when the per-module port status feature is on. setStatus walks them in lockstep and updates each
 * matching port through updatePortStatus. On breakout-v3-capable cards, it maps an ifIndex it
 * cannot find onto its parent Ethernet port. disable, also reached when any list comes back empty,
 * marks every port of this card as down.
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

public class FCCard
    extends Card {
    //
    // Static Fields/Initializers
    //
    private static final int[][] STATUS_VAR = new int[][] {
        MibNode.get("cieInterfacesIndex").getOid(),
        MibNode.get("cieInterfacesOperMode").getOid(),
        MibNode.get("cieInterfacesOperCause").getOid()};

    // Maps an interface oper mode to a port mode; -1 marks unmapped values
    protected static final int[] portModeMap =
        {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15,
        -1, -1, -1, 19, 20, 21};

	//
    // public instance methods
    //

    public SnmpVarBind[] getStatusVar() {
        // With the per-module feature off this returns null, so no status request is built for the
        // card.
        if (_isSupportPortStatusPerModuleFeature) {
            // The request index becomes {index[0], 1}, taken from getPortStatusVarIndex.
            return buildStatusVar(STATUS_VAR, getPortStatusVarIndex(_index));
        }
        return null;
    }

    public void setStatus(VarBindList varBindList, int offset, PhysicalView view) throws RediscoverException {
        // Entry n of the lists is bytes 4n..4n+3 of b, byte n of operModeList and bytes 2n..2n+1
        // of operCauseList.
        byte[] b = varBindList.byteValue(offset);
        byte[] operModeList = varBindList.byteValue(offset + 1);
        byte[] operCauseList = varBindList.byteValue(offset + 2);
        int i = 0;
        int j = 0;
        int k = 0;
        int v3BreakoutSlot = 0;
        int v3BreakoutPort = 0;
        int v3BreakoutVirtualPort = 0;

        // If any list is empty there is no usable port data, so the whole card is disabled instead
        // of being decoded.
        if (b.length == 0 || operModeList.length == 0 || operCauseList.length == 0) {
            disable();
            return;
        }
        while (i < b.length || j < operModeList.length || k < operCauseList.length) {
            // The loop stops as soon as any list has no complete entry left. For example, with 12
            // index bytes, 3 mode bytes and 5 cause bytes, the third entry is dropped because k=4
            // exceeds 5-2=3.
            if (i > b.length - 4 || j > operModeList.length - 1 || k > operCauseList.length - 2) {
                break;
            }
            // little-endian 4-byte ifIndex
            int ifIndex = ((b[i + 3] & 0xff) << 24) + ((b[i + 2] & 0xff) << 16)
                            + ((b[i + 1] & 0xff) << 8) + (b[i] & 0xff);

            // Ports are looked up in the view by their ifIndex; bytes {0x01,0x10,0x00,0x01} give
            // 0x01001001.
            PhysicalElement e = view.find(AbstractPort.class, ifIndex);

            if (e != null) {
                int operMode = operModeList[j] & 0xff;
				// The cause is a little-endian 16-bit value, so bytes {0x1d,0x00} give 29.
				int operCause = ((operCauseList[k + 1] & 0xff) << 8) + (operCauseList[k] & 0xff);
				updatePortStatus(view, e, operMode, operCause);

				// After a direct update, an Ethernet port also has any breakout sub-port status
				// cleared.
				if (e instanceof EthernetPort)
					((AbstractEthPort) e).clearBreakoutPortStatus(view);
            }
            else {
                int type = IfIndexUtil.getType(ifIndex);
                boolean breakoutUpdated = false;
                // An unknown ifIndex is treated as a virtual breakout port only on
                // breakout-v3-capable cards and only for ifIndex types 56, 57 or 58.
                if (FRUConstants.isBreakoutV3Capable(getCardType()) && (type == 56
                		|| type == 57 || type == 58) ) {
                	int breakoutIfIndex = ifIndex;
					v3BreakoutSlot = IfIndexUtil.getV3BreakoutSlot(ifIndex, 55);
					v3BreakoutPort = IfIndexUtil.getV3BreakoutPort(ifIndex, 55);
					v3BreakoutVirtualPort = IfIndexUtil.getV3BreakoutVirtualPort(
							ifIndex, 55);

					// The parent Ethernet port's ifIndex is rebuilt from the decoded slot and
					// port.
					ifIndex = Discover.getRoot().nameToIfIndex(v3BreakoutSlot,
							v3BreakoutPort, 26);
					e = view.find(AbstractPort.class, ifIndex);
	                if (e != null ) {
	                	int operMode = operModeList[j] & 0xff;
						int operCause = ((operCauseList[k + 1] & 0xff) << 8) + (operCauseList[k] & 0xff);
	                	// Update the status of the virtual breakout port
						((AbstractEthPort) e).updateBreakoutPortStatus(DeviceManager.getInstance().getView(),
								breakoutIfIndex, v3BreakoutVirtualPort - 1, operCause, 10);
                		// Update the status of the parent Ethernet port
						int ethLinkStatus = 9999;
	                	// The parent port receives the reported oper mode but the fixed cause 9999
	                	// instead of the reported cause.
	                	updatePortStatus(view, e, operMode, ethLinkStatus);
	                	breakoutUpdated = true;
	                }
	            }
                // The miss is logged only when neither the direct lookup nor the breakout mapping
                // found a port.
                if (!breakoutUpdated) {
                    DefaultLogger._DefLogger.debug("setStatus port not found : " + ifIndex);
                }
            }

            // All three cursors advance together by their entry widths (4, 1 and 2 bytes) to stay
            // aligned on the same entry.
            i += 4;
            j += 1;
            k += 2;
        }
        return;
    }
    
    /**
     * The Port branch indexes portModeMap directly, so it relies on operMode being below 22, and
     * modes 16 to 18 map to -1. The EthernetPort branch range-checks the mode first.
     */
    protected void updatePortStatus(PhysicalView view, PhysicalElement e, int operMode, int operCause) {
		if (e != null && e instanceof Port) {
        	((Port) e).resetStatus();
        	((Port) e).setStatus(portModeMap[operMode], operCause, view);
        } else if (e != null && e instanceof EthernetPort) {
    		((EthernetPort) e).resetStatus(false);
    		// N7K Ethernet ports are made selectable again on every status update.
    		if (e instanceof EthernetPort_N7K) {
    			((EthernetPort_N7K) e).setSelectable(true);
            }
    		// For example, operMode 30 is at least 22, so it is logged and the port is set with
    		// mode 0.
    		if (operMode >= portModeMap.length) {
    			DefaultLogger._DefLogger.debug(e + "operMode/operCause  " + operMode + '/' + operCause
                        + ": operMode outOfRange !");
            }
    		((EthernetPort) e).setStatus(operMode >= portModeMap.length? 0
    				: portModeMap[operMode], operCause, view);
    	} 
    }

    /**
     * Only the first index element is kept as the card status index.
     */
    public int[] getStatusIndex(int[] index) {
        int[] cardIndex = new int[] {index[0]};
        return cardIndex;
    }

    public int[] getPortStatusVarIndex(int[] index) {
        int[] cardIndex = new int[] {index[0], 1};
        return cardIndex;
    }

    @Override
    public void disable() {
        // Each Port or AbstractEthPort whose ifIndex card number equals getIndex()[0] minus 22 is
        // matched; for example, card index 23 matches ports on card 1. A Port is set to mode 0
        // with cause 29. An EthernetPort is reset with true and set to mode 0 with cause 155.
        super.disable();

        PhysicalElement e;
        PhysicalView view = DeviceManager.getInstance().getView();
        Array elements = view.getElements();

        for (int i = elements.size() - 1; i >= 0; i--) {
            e = (PhysicalElement) elements.elementAt(i);
            if ((e instanceof Port || e instanceof AbstractEthPort) &&
                IfIndexUtil.ifIndex2Card(e.getIndex()[0]) ==
                (getIndex()[0] - 21 - 1)) {
                if (e instanceof Port) {
                    ((Port) e).setStatus(0, 29, view);
                }
                else if (e instanceof EthernetPort) {
                    ((EthernetPort) e).resetStatus(true);
                    ((EthernetPort) e).setStatus(0, 155, view);
                }
            }
        }
    }
}
