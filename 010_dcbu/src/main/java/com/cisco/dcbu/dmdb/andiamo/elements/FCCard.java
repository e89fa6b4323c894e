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

/**
 * Card whose port states arrive as three packed octet strings for the whole module rather than as
 * one varbind per port.
 */
public class FCCard extends Card {
	static final private int [][] STATUS_VAR = new int [][] {
		                                                         MibNode.get("cieInterfacesIndex").getOid(),
		                                                         MibNode.get("cieInterfacesOperMode").getOid(),
		                                                         MibNode.get("cieInterfacesOperCause").getOid()
                                                               }; 
	
	//We have four types of ports, FC, Gige, SM and ESM. 
	//000-003 FC types - we don't support values below 010
	//010,011 N Port, NL Port
	//012-016 (format for Gige/SM/ESM) Reserved, Reserved, Iscsi Target up, Iscsi Target down; (format for FC) alternating N Port and NL Port
	//017-019 (format for Gige/SM/ESM) all-unhibited, Trunk up, Init not possible
	//020, 021        (format for Gige/SM/ESM) unhibited; hibited
	//19 the trunk state according to the engineer who programmed the chip really means all unihibited.
	//020 however is really trunk not allowed but we will not support this in DM. so treat it as unhibited.
	//otherMode should never happen in any of our cases. lets treat it as unihibited...
	protected static final int [] portModeMap= new int[]{0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,-1,
		-1,-1,19,20,21};
	
	@Override
	public SnmpVarBind[] getStatusVar() {
		// Without the per-module port status feature this card polls nothing and returns null
		// instead of an empty array.
		if (_isSupportPortStatusPerModuleFeature) {
			return buildStatusVar(STATUS_VAR, getPortStatusVarIndex(_index));
		}

		return null;
	}

    @Override
    public void setStatus(VarBindList varBindList, int offset, PhysicalView view)
    throws RediscoverException {
        // Each port has one record spread over the three lists at the same position: 4 bytes of
        // ifIndex in b, 1 byte of oper mode, 2 bytes of oper cause.
        byte [] b         = varBindList.byteValue(offset);
        byte [] operModeList    = varBindList.byteValue(offset + 1);
        byte [] operCauseList   = varBindList.byteValue(offset + 2);
        int i=0, j=0, k=0;

        //No port data: mark all ports of the card gray
        if (b.length == 0 || operModeList.length == 0 || operCauseList.length == 0) {
            disable();
            return;
        }
        int ifIndex, operMode, operCause;
        // The second clause ends the loop once any list lacks a whole record, so trailing partial
        // bytes are dropped. For example, a 10-byte b yields records at i = 0 and 4 only.
        while ( (i < b.length || j < operModeList.length || k < operCauseList.length) &&
                (i <= b.length-4 && j <= operModeList.length-1 && k <= operCauseList.length-2)
              )  {
            
            // little-endian 4-byte ifIndex
            ifIndex = b[i+3] & 0xff;
            // Bytes 01 00 00 02 (b[i] first) give 0x02000001.
            ifIndex = ifIndex << 24;
            ifIndex = ifIndex |  (b[i+2] & 0xff) << 16;
            ifIndex = ifIndex |  (b[i+1] & 0xff) << 8;
            ifIndex = ifIndex |  (b[i]   & 0xff);

            PhysicalElement e = view.find(AbstractPort.class, ifIndex);

            if (e != null) {
                operMode = operModeList[j] & 0xff;
                // Oper cause is little-endian too, with the low byte at k.
                operCause  = (operCauseList[k + 1] & 0xff) << 8;
                operCause  = operCause | (operCauseList[k] & 0xff);
                updatePortStatus(view, e, operMode, operCause);
                if (e instanceof EthernetPort) {
                    final AbstractEthPort ep = (AbstractEthPort) e;
                    ep.clearBreakoutPortStatus(view);
                }
            } else {
                // Add the support to get the breakout ethernet port status
                // mapping breakout port to its master port
                int ifIdxType = IfIndexUtil.getType(ifIndex);
                // Breakout ifIndex types 56 to 58 are not in the view. Their status goes to the
                // master port, found by slot and port as a type 26 ifIndex.
                if (FRUConstants.isBreakoutV3Capable(getCardType()) &&
                        (ifIdxType == 56 ||
                        ifIdxType == 57 ||
                        ifIdxType == 58)) {
                    int masterIfIndex = ifIndex;
                    int slot          = IfIndexUtil.getV3BreakoutSlot(ifIndex, 55);
                    int port          = IfIndexUtil.getV3BreakoutPort(ifIndex, 55);
                    int virPort       = IfIndexUtil.getV3BreakoutVirtualPort(ifIndex, 55);
                    ifIndex = Discover.getRoot().nameToIfIndex(slot, port, 26);
                    e = view.find(AbstractPort.class, ifIndex);
                    if (e != null) {
                        operMode = operModeList[j] & 0xff;
                        operCause  = (operCauseList[k + 1] & 0xff) << 8;
                        operCause  = operCause | (operCauseList[k] & 0xff);
                        ((AbstractEthPort) e).updateBreakoutPortStatus(DeviceManager.getInstance().getView(), masterIfIndex, virPort - 1, operCause, 10);
                        // For breakout port itself, not have status info
                        operCause = 9999;
                        // The master port gets cause 9999, while the breakout's real cause went to
                        // updateBreakoutPortStatus under a zero-based virtual port number.
                        updatePortStatus(view, e, operMode, operCause);
                    } else {
                        DefaultLogger._DefLogger.debug("setStatus port not found : " + ifIndex);
                    }
                } else {
                    DefaultLogger._DefLogger.debug("setStatus port not found : " + ifIndex);
                }
            }
            // All three cursors advance even when no port was found, so the lists stay aligned
            // record by record.
            i = i + 4; j = j + 1; k = k + 2;
        }
    }
    
    /**
     * operMode indexes portModeMap, whose length is 22. Values
     * 16 to 18 map to -1. Ports and Ethernet ports use 0 for out-of-range modes.
     */
    protected void updatePortStatus(PhysicalView view, PhysicalElement e, int operMode, int operCause) {
        if (e != null && e instanceof Port) {
            ((Port)e).resetStatus();
            ((Port)e).setStatus((operMode>=portModeMap.length)?0:portModeMap[operMode], operCause, view);
        } else if (e != null && e instanceof EthernetPort) {
            ((EthernetPort)e).resetStatus(false);
            if (e instanceof EthernetPort_N7K)
                ((EthernetPort_N7K)e).setSelectable(true);
            if (operMode >= portModeMap.length) { //treat it as unhibited
                DefaultLogger._DefLogger.debug(e+"operMode/operCause  "+operMode+
                       '/'+operCause+": operMode outOfRange !");
            }
            ((EthernetPort)e).setStatus((operMode>=portModeMap.length)?0:portModeMap[operMode],
                                        operCause, view);
        }
    }
	
    @Override
    public int [] getStatusIndex(int [] index) {
        int [] cardIndex = {index[0]};
        return cardIndex;
    }
    
    public int[] getPortStatusVarIndex(int[] index) {
    	// The per-module port status instance is the slot index followed by 1.
    	int[] cardIndex = {index[0],1};
        return cardIndex;
    }
    
    @Override
    public void disable() {
        //disabled => power is off;
        super.disable();
        //find all "down" ports corresponding to the specific slot and draw them to be "gray".
        PhysicalView view = DeviceManager.getInstance().getView();
		Array elements = view.getElements();
		// Matches ports whose ifIndex2Card value equals the slot index minus 22. For example, slot
		// index 23 matches card 1.
		for (int i = elements.size() - 1; i >= 0; i--) {
            PhysicalElement element = (PhysicalElement) elements.elementAt(i);
            if ((element instanceof Port || element instanceof AbstractEthPort) &&

                ((IfIndexUtil.ifIndex2Card(element.getIndex()[0]) == getIndex()[0] - 21 - 1) )) 
            {

                // An AbstractEthPort that is not an EthernetPort matches the test above but is
                // left unchanged.
                if (element instanceof Port) {
                    ((Port) element).setStatus(0, 29, view);
                } else if (element instanceof EthernetPort) {
                    ((EthernetPort) element).resetStatus(true);
                    ((EthernetPort) element).setStatus(0, 155, view);
                } 
            }
        }

    }
}
