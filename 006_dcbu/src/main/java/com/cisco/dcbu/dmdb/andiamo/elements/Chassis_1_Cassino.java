package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.AbstractPort;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dm.RediscoverException;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionListener;

/**
 * Chassis_1_Cassino class.
 * 
 */
/******************************************************************************
  entPhysicalName                                 entIndex
                               1          22
                               |           |
                               |           |
   _____________________________________________________________________
   |                                       main                        |
   |                                                                   |
   |  (152)    (152) (152)  (152)     (152)  (152)  (152)    (152)     |
   | power+   curcuit  IO   fan   IB mgmt   ext   ext    ext     ext   |
   |                                port0  port1 port2  con            |
   |                 (153)                                             |
   | power   mgmt   (153)  (153)    (153)   (153) (153)   (153)        |
   |               port0   port1    port2   port3 port4  port5        |
   |                                                                   |
   |                                                                   |
   ---------------------------------------------------------------------
*******************************************************************************/
public class Chassis_1_Cassino extends Chassis implements ActionListener {

	final Class[] _Children = {Card.class, SystemStatusLED.class, MgmtPort.class, Port_Chester_ext.class, Port_Chester_bay.class};

	/**
	 * The only chassis status variable is the software revision, drawn on the image by setStatus.
	 */
	private static final int[][] STATUS_VAR = {MibNode.get("entPhysicalSoftwareRev").getOid()};
	/**
	 * Read back in this order at offset, offset + 1 and offset + 2 by setPortStatus.
	 */
	private static final int[][] STATUS_VAR_PORT =
	{ MibNode.get("cieInterfacesIndex").getOid(),
			MibNode.get("cieInterfacesOperMode").getOid(),
			MibNode.get("cieInterfacesOperCause").getOid()
	};

	private final int[][] _systemLEDPos     = {{72,24}};
	private final int[][] _mgmtPortPos      = {{107,24}};
	private final int[][] _cardPos          = {{1,1}};

	private final int HI_Y = 22; //location of higher row of ports ( main+ )
	private final int LO_Y = 212;  //location of lower row of ports (bays)

	private final  int[][] PORT_EXT_POS    = {{144,HI_Y},{181, HI_Y},{220, HI_Y},{258, HI_Y},{297, HI_Y},{339, HI_Y},{379, HI_Y},{419, HI_Y}};
	private final int[][] PORT_BAY_POS     = {{16,LO_Y}, {47, LO_Y}, {77, LO_Y}, {107, LO_Y}, {138, LO_Y}, {167, LO_Y}, {197, LO_Y}, {227, LO_Y}, {258, LO_Y}, {290, LO_Y}, {319, LO_Y}, {351, LO_Y}, {380, LO_Y}, {410, LO_Y}, {441, LO_Y}, {469, LO_Y}};

	int _numCardVars;
	private String _version;

	public int[][] getChildPos(Class child){
		if (child == SystemStatusLED.class)
			return _systemLEDPos;
		else if (child == MgmtPort.class)
			return _mgmtPortPos;
		else if (child == Port_Chester_ext.class)
			return PORT_EXT_POS;
		else if (child == Card.class)
			return _cardPos;
		else
			return PORT_BAY_POS;
	}

	public Class[] getChildren(){
		return _Children;
	}

	public Class[] getChildSubclass(Class child)throws Exception{
		if (child == Card.class){
			// Discovers the single card entry and returns _CardClass. Every other child has no
			// subclass.
			discoverCards(1);
			return _CardClass;
		}
		else
			return null;
	}

	/**
     *  @param child Class identifying child.
     *  @param index The chasis relative index of the child.
     */
	public int[] getChildIndex(Class child, int index){
		if (child == SystemStatusLED.class) {
			// Systems at or above this version address the LED as {22, 2}. Older ones use {0}.
			if(Discover.isSysVersionGreaterThanEqual("2.1(2b)")) {
				return new int[] {22, 2};
			} else {
				return new int[] {0};
			}
		}else if (child == Port_Chester_ext.class){
			int ifIndex[] = new int[1];
			// Port ordinals are 1-based, so index 0 is port 1. 152 selects the upper row and 153
			// the lower row, as in the diagram above.
			ifIndex[0] = IfIndexUtil.getCassinoPortIfIndex(index +1, 152);
			return ifIndex;
		}else if (child == Port_Chester_bay.class){
			int ifIndex[] = new int[1];
			ifIndex[0] = IfIndexUtil.getCassinoPortIfIndex(index +1, 153);
			return ifIndex;
		}
		else if (child == MgmtPort.class){
			int ifIndex[] = new int[1];
			try{
				// Unknown names leave the index at 0.
				ifIndex[0] = Discover.getRoot().nameToIfIndex("mgmt"+ Integer.toString(index));
			}catch(IllegalArgumentException ex){}
			return ifIndex;
		}
		else
			return super.getChildIndex(child, index);
	}

	/**
     *  Returns an array of SNMP variables used for updating status of
     *  the chassis
     *
     */

	public SnmpVarBind[] getStatusVar() {
		if (Card._isSupportPortStatusPerModuleFeature) {
			SnmpVarBind[] supVar = buildStatusVar(STATUS_VAR);
			SnmpVarBind[] cardVars = getPortStatusVar(STATUS_VAR_PORT);
			// Port columns come first and the software revision last. _numCardVars records how
			// many to skip.
			SnmpVarBind[] vb = new SnmpVarBind[supVar.length + cardVars.length];
			System.arraycopy(cardVars, 0, vb, 0, cardVars.length);
			System.arraycopy(supVar, 0, vb, cardVars.length, supVar.length);
			// setStatus relies on this count from the latest call. It keeps its last value when
			// the feature is off and starts at 0.
			_numCardVars = cardVars.length;
			return vb;
		} else {
			return buildStatusVar(STATUS_VAR);
		}
	}

	private SnmpVarBind[] getPortStatusVar(int[][] oids) {
		SnmpVarBind[] vb = new SnmpVarBind[oids.length];
		for(int i = 0; i < vb.length; i++) {
			// Each port column is fetched at index {22, 1}.
			vb[i] = new SnmpVarBind(new SnmpOID(oids[i], new int[] {22, 1}));
		}
		return vb;
	}

	/**
     * Returns index array for fetching status variables
     * @param index Chasis relative index of the card
     * @return index array required to fetch status variable for this card
     *
     */
	public int[] getStatusVarIndex(int[] index){
		// The card index is ignored: status is always read at entIndex 22.
		int[] cardIndex = {22};
		return cardIndex;
	}

	/**
     * Sets the status of the chassis by parsing SNMP variables and
     * draws the software version on the chassis image.
	 * @param varBindList A <code>VarBindList</code> containing the variables
	 * @param offset The index in the above <code>VarBindList<code> at which
	 * the variables required for updating the status start
     */

	public void setStatus(VarBindList varBindList, int offset, PhysicalView view) throws RediscoverException {
		if (Card._isSupportPortStatusPerModuleFeature) {
			setPortStatus(varBindList, offset, view);
		}
		offset += _numCardVars;
		// After the port columns, the next variable is the software revision.
		String version = varBindList.get(offset).getVar().toString();
		// When this returns true, nothing is drawn and _version is left unchanged.
		if (Discover.setSysVersionFrmSup(version))
			return;
		// An unchanged version is not redrawn.
		if (_version != null && version.equals(_version))
			return;
		Graphics g = view.getOffscreenImage().getGraphics();
		g.setFont(Port._ModeFont);
		Rectangle r = getRect();

		// Delete
		if (_version != null){
			g.setColor(new Color(66, 66,66));
			g.drawString(_version, r.x + r.width - 23, r.y + r.height - 42);
		}
		// Add
		g.setColor(Color.white);
		// Right-aligned at about 4 pixels per character. A 6-character version starts 4*6 + 10 =
		// 34 pixels left of the right edge.
		g.drawString(version, r.x + r.width - 4*version.length() - 10, r.y + r.height - 24);
		g.dispose();
		// Kept so the next call can skip an unchanged version and overdraw the old one.
		_version = version;
	}


	public void setPortStatus(VarBindList varBindList, int offset, PhysicalView view) throws RediscoverException {
		// Map ports to their status based on MODULE location
		byte[] b = varBindList.byteValue(offset);
		byte[] operModeList = varBindList.byteValue(offset + 1);
		byte[] operCauseList = varBindList.byteValue(offset + 2);

		int i=0; int j=0; int k=0;

		// Any empty column disables the chassis and skips all port updates.
		if (b.length == 0 || operModeList.length == 0 || operCauseList.length == 0) {
			// Bypass status setting if no ports are found for this card or if the variable binds to ports were not found.
			disable();
			return;
		}
		int port = 0;
		// Runs only while every list still holds a full record, so it stops at the shortest list.
		// E.g. 8, 2 and 4 bytes give 2 ports, and trailing partial bytes are ignored.
		while((i < b.length || j < operModeList.length || k < operCauseList.length)
				&& (i <= (b.length - 4) && j <= (operModeList.length - 1) && k <= (operCauseList.length - 2))) {
			// Little-endian: bytes 01 00 00 00 give ifIndex 1.
			int ifIndex = ((b[i + 3] & 0xff) << 24) + ((b[i + 2]& 0xff) << 16) + ((b[i + 1] & 0xff) << 8) + (b[i] & 0xff);

			PhysicalElement e = view.find(Port.class, ifIndex);
			// Only Cassino ports receive status. Other ifIndexes are only checked for existence.
			if(e != null && (e instanceof Port_Chester)) {

				int operMode = operModeList[j]&0xff;
				// Two-byte little-endian cause.
				int operCause = ((operCauseList[k+1] & 0xff) << 8) + (operCauseList[k] & 0xff);
				if (e instanceof Port_Chester_ext) {
					((Port_Chester_ext)e).resetStatus();
					((Port_Chester_ext)e).setStatus(operMode, operCause, view);
				}
				else { // Port_Chester_bay
					((Port_Chester_bay)e).resetStatus();
					((Port_Chester_bay)e).setStatus(operMode, operCause, view);
				}
			}
			else {
				// if expecting to see this port, should have been discovered
				// unless it was outside the range for the chassis, such as for MDS9509 fan.
				e = view.find(AbstractPort.class, ifIndex);
				if(e == null) {
					DefaultLogger._DefLogger.debug("setStatus port not found : " + ifIndex);
				}
			}
			// Each cursor advances by its own record width.
			i+=4; j+=1; k+=2;
		}
	}

	public int getNumberOfSlot() {
		return 1; //1 switch slot
	}

	/** @see PhysicalElement.getBitmap()   */
	public String getBitmap(){
		return "chester.gif";
	}

}
//end class Chassis_1_Cassino
