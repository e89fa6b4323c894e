/*
 * Card element that finds out over SNMP which ports are FC or Ethernet, lays out port positions
 * and applies packed per-port status to the physical view, breakout subports included.
 * getStatusVar first stores in a shared static flag whether the system version is at least 4.2(0),
 * and N5KEthPort reads that flag to drop its own status request. discoverPorts fills _PortClass
 * from entPhysicalVendorType values. setStatus decodes three byte lists per port, finds each port
 * in the view and sends it through updatePortStatus, or for a breakout subport through its front
 * port and updateView.
 */
package com.cisco.dcbu.portland.dmdb.elements;

import com.cisco.dcbu.dm.AbstractPort;
import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dm.RediscoverException;
import com.cisco.dcbu.dmdb.andiamo.elements.AbstractEthPort;
import com.cisco.dcbu.dmdb.andiamo.elements.FCCard;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;

import java.awt.Color;
import java.awt.Graphics;
import java.util.Arrays;

import javax.swing.JPopupMenu;

public abstract class N5KCard extends FCCard {
	
	/**
	 * Static, so every card and every N5KEthPort see the value set by the most recent getStatusVar
	 * call on any card.
	 */
	public static boolean _isSupportEthPortStatusPerModuleFeature = false;
	protected Class[] _PortClass;
	
	/**
	 * Compared whole against a port's vendor type value; only an exact match makes the port an
	 * N5KPort.
	 */
	public static int[] _fcPortVendorType = {1, 3, 6, 1, 4, 1, 9, 12, 3, 1, 10, 131};
		
	public SnmpVarBind[] getStatusVar(){
		_isSupportEthPortStatusPerModuleFeature = Discover.isSysVersionGreaterThanEqual("4.2(0)");
		return super.getStatusVar();
	}
	
	
	/**
	 * Fills unset entries in place, so the caller's arrays change; example: x {10, -1, -1} with
	 * offset 20 becomes {10, 30, 50}.
	 */
	protected static int[][] buildPortPos(int[] pX_pos, int[] pY_pos, int pX_offset, int pY_offset, boolean pIsNamingOrderVertical){
		// prepare the arrays --> replace unset (-1) coordinates with reasonable values
		prepareArray(pX_pos, pX_offset);
		prepareArray(pY_pos, pY_offset);
		return buildPortPos(pX_pos, pY_pos, pIsNamingOrderVertical);
	}
	
	public abstract int getNumPorts();
	
	protected Class[] discoverPorts() throws Exception{
		_PortClass = new Class[getNumPorts()];
		// Example: index 22 gives slot 1 and start 4949, and slot 2 starts at 5205; the end index
		// is start plus port count plus one.
		int slot = getIndex()[0]-21;
		int[] vendorType = MibNode.get("entPhysicalVendorType").getOid();
		VarBindList lVbl = new VarBindList(1);
		lVbl.add(vendorType);
		int portStartIndex = 4949 + (256 * (slot-1));
		int portEndIndex = portStartIndex + getNumPorts() + 1;
		try {
			SnmpPDU resp = SnmpFetch.getBulkWithStartIndexFix(Discover.getPeer(), lVbl, 0, new int[] {portStartIndex}, new int[] {portEndIndex});
			// An empty reply or one shorter than the port count gives the card no port classes at
			// all.
			if((resp.getVariables().size() == 0) || (resp.getVariables().size() < getNumPorts()))
				return null;
			for(int i=0; i<resp.getVariables().size(); i++){
				SnmpVarBind vb = resp.getVariables().get(i);
				// A binding outside the vendor type column leaves its entry in _PortClass null.
				if(vb.getOid().startsWith(vendorType)){
					SnmpOID oid = (SnmpOID)vb.getVar();
					int[] entityVendorType = oid.getValue();
					_PortClass[i] = isFCPortType(entityVendorType) ? N5KPort.class : N5KEthPort.class;
				}
			}
		}catch(SnmpException ex){
			// SnmpException is rethrown as a plain Exception carrying its text.
			throw new Exception("discoverPorts: "+ex);
		}
		return _PortClass;
	}
	
	/**
	 * Draws breakout LEDs straight into the view's offscreen image and then repaints. The subport
	 * number comes from the back-panel ifIndex, and any exception skips the remaining drawing and
	 * the repaint.
	 */
	void updateView(AbstractEthPort port, int fpIfIndex, int bpIfIndex, int operCause){
		try {
			PhysicalView view = DeviceManager.getInstance().getView();
			view.getElements();
			
			Graphics g = view.getOffscreenImage().getGraphics();
			Color bg = new Color(66,66,66);
			
			g.setColor(bg);
			
			// Bits 12 to 18 of the ifIndex; example: 0x3000 gives vport 3.
			int vport = (bpIfIndex >> 12) & 0x7F;
	        int breakOutOffset = FRUConstants.getBreakoutOffset(getCardType());
	        int[] cliPort = IfIndexUtil.getCliPort4VirtualPortN5K( vport, breakOutOffset);
	        // For subport 1 the base breakout LED is drawn first, scaled by the card's breakout
	        // factor, then the subport itself at zero-based position cliPort[1]-1.
	        if(cliPort[1] == 1) {
	            int breakoutFactor = FRUConstants.getBreakoutFactor(getCardType());
			    port.drawBreakoutPortLed(g, breakoutFactor);
	        }
			port.drawBreakoutPortLed(g, bpIfIndex, cliPort[1]-1, operCause);
			
			// The graphics context is released before repaint so the finished image is shown.
			g.dispose();
			
			// update physical view
			view.repaint();
		}catch(Exception ex){
			// ignore
		}
	}
	
	protected boolean isFCPortType(int[] vendorType){
		return Arrays.equals(vendorType, _fcPortVendorType);
	}
	
	/**
	 * The first entry falls back to the offset itself, and each later unset entry to its
	 * predecessor plus the offset.
	 */
	private static void prepareArray(int [] pPos, int pOffset){
		if(pPos[0] < 0)
			pPos[0] = pOffset;
		for (int i = 1; i < pPos.length; i++) {
			if(pPos[i] < 0)
				pPos[i] = pPos[i-1] + pOffset;
		}
	}
	
	/**
	 * NOTE: Supposing that the Array is like:
	 * {0, 1, 2, 3, 4, 5, 6, 7,
	 *  8, 9, 10, 11, 12, 13, 14, 15......}
	 */
	public void setStatus(VarBindList varBindList, int offset,
			PhysicalView view) throws RediscoverException {
		// Each list packs one record per port: ifIndex 4 bytes low byte first, oper mode 1 byte,
		// oper cause 2 bytes low byte first.
		byte[] ifIndexList = varBindList.byteValue(offset);
		byte[] operModeList = varBindList.byteValue(offset+1);
		byte[] operCauseList = varBindList.byteValue(offset+2);
		int i=0, j=0, k=0;
		int operMode;
		int ifIndex;
		int operCause;
        // An empty list for any of the three disables the card with no port updates.
        if(ifIndexList.length == 0 || operModeList.length == 0 || operCauseList.length == 0) {
        	disable();
        	return;
        }
		while (i<ifIndexList.length || j<operModeList.length || k < operCauseList.length) {     
			// Stops as soon as any list lacks a full record, so lists of unequal length are read
			// only as far as the shortest.
			if (i > (ifIndexList.length - 4) || j > (operModeList.length - 1) || k > (operCauseList.length - 2)) { break; }
            // Low byte first
			ifIndex = (  ((ifIndexList[i+3] & 0xff) << 24)
					+ ((ifIndexList[i+2] & 0xff) << 16)
					+ ((ifIndexList[i+1] & 0xff) << 8)
					+ (ifIndexList[i] & 0xff));
			// Example: the four bytes read above, 01 00 00 1A, give ifIndex 0x1A000001.
			PhysicalElement e = view.find(AbstractPort.class, ifIndex);
			// No port drawn for this ifIndex on a breakout capable card means a subport, so its
			// front port is found by name; breakout line cards use a slot one lower.
			if(e == null && FRUConstants.isBreakoutCapable(getCardType())) {
				int breakoutIfIndex = ifIndex;
                int frontPort = Discover.getRoot().ifIndex2Port(ifIndex);
                if(FRUConstants.isBreakoutLineCard(getCardType())) {
                    ifIndex = Discover.getRoot().nameToIfIndex(_index[0]-21-1, 112+frontPort+1, 26);
                } else {
                    ifIndex = Discover.getRoot().nameToIfIndex(_index[0]-21, 112+frontPort+1, 26);
                }

                // Breakout subport: look up the front port it belongs to
                e = view.find(AbstractPort.class, ifIndex);
                
                // Only a found front port is updated; otherwise the subport is logged and skipped.
                if(e != null) {
                    operMode = operModeList[j] & 0xff;
                    // Example: cause bytes 05 01 give 0x0105 = 261.
                    operCause = ((operCauseList[k+1] & 0xff) << 8) + (operCauseList[k] & 0xff);
		            updateView((AbstractEthPort)e, ifIndex, breakoutIfIndex, operCause);

				    int vport = (breakoutIfIndex >> 12) & 0x7F;
                    int breakOutOffset = FRUConstants.getBreakoutOffset(getCardType());
                    int[] cliPort = IfIndexUtil.getCliPort4VirtualPortN5K( vport, breakOutOffset);
                    // Subport 1 also resets the front port status after its LEDs are drawn; the
                    // port status is updated only while its _cause is not 2.
                    if(cliPort[1] == 1) {
					    ((N5KEthPort)e).resetStatus(false);
				    }
                    if(((N5KEthPort)e)._cause != 2) {
                        updatePortStatus(view, e, operMode, operCause);
                    }
                } else {
                    DefaultLogger._DefLogger.debug("setStatus port not found : " + ifIndex);
                }
                
			} else {
			    // e may be null here on a card that cannot break out, and updatePortStatus hands
			    // null to the parent class.
			    operMode = operModeList[j] & 0xff;
                operCause = ((operCauseList[k+1] & 0xff) << 8) + (operCauseList[k] & 0xff);
                updatePortStatus(view, e, operMode, operCause);
                // On breakout capable cards e was found, since a null e takes the branch above;
                // stale breakout LEDs are cleared for a port reported whole.
                if(FRUConstants.isBreakoutCapable(getCardType())) {
                    ((AbstractEthPort)e).clearBreakoutPortLed(view, FRUConstants.getBreakoutFactor(getCardType()));
                }
			}
			// each ifIndex takes 4 bytes, each oper mode 1 byte and each oper cause 2 bytes
			i += 4;
			// The three cursors advance together, one record per port.
			j++;
			k += 2;
		}       		
	} 
	
	/**
	 * This method builds the full description of port position including card coordinates
	 *
	 * @param pX_pos X position of ports
	 * @param pY_pos Y position of ports
	 * @param pIsNamingOrderVertical represents how ports are named and how elements in the position array are ordered
	 * Note: it is assumed that X coordinates and Y coordinates form grid.
	 * @return int [][] array representing position
	 */
	private static int[][] buildPortPos(int[] pX_pos, int[] pY_pos, boolean pIsNamingOrderVertical){
	    // Example: x {10, 30}, y {5, 15}; vertical order gives (10,5), (10,15), (30,5), (30,15),
	    // horizontal gives (10,5), (30,5), (10,15), (30,15).
	    int size = pX_pos.length * pY_pos.length;
	    int [][] port_pos = new int[size][2];
	    int i = 0;
	    for (int x = 0; x < pX_pos.length; x++) {
	        for (int y = 0; y < pY_pos.length; y++) {
	            if(pIsNamingOrderVertical){
	                i = y + (pY_pos.length * x);		    
	            }else{
	                i = x + (pX_pos.length * y);	                
	            }
	            port_pos[i] = new int[]{pX_pos[x], pY_pos[y]};
	        }
	    }
	    return port_pos;
	}
	
	public JPopupMenu getMenu(){
		// Built on first use and cached, so later changes to the card do not rebuild it.
		if(_Menu == null){
			_Menu = buildMenu(this);
		}
		return _Menu;
	}
	
	public String getToolTipText(){
		// Cached until something sets _toolTipText back to null.
		if(_toolTipText == null){
			_toolTipText = getHTMLToolTipText();
		}
		return _toolTipText;	
	}
	
	/**
	 * N5KEthPort uses 0 for an operMode past portModeMap; other elements, null included, go to
	 * the superclass.
	 */
	protected void updatePortStatus(PhysicalView view, PhysicalElement e, int operMode, int operCause) {
		if(e!=null && e instanceof N5KEthPort) {
			((N5KEthPort)e).resetStatus(false);
			((N5KEthPort)e).setStatus((operMode>=portModeMap.length)?0:portModeMap[operMode], operCause, view);
		}else{
			super.updatePortStatus(view, e, operMode, operCause);
		}
	}
	
	protected boolean isUpStatus() {
		// Up only when the status text is "ok", ignoring case.
		return getStatus().equalsIgnoreCase("ok");
	}

	protected String getStatusForTooltip() {
		return getStatus();
	}
}
