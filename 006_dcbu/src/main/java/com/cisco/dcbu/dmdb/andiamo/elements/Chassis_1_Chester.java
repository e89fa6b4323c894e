/*
 * Describes a single-slot chassis drawn from chester.gif and tells the generic chassis code which
 * child elements to place, where to draw them and which SNMP index each one uses. On each poll,
 * getStatusVar builds the request. When Card._isSupportPortStatusPerModuleFeature is set, it puts
 * three per-port table variables ahead of the supervisor software revision and records their count
 * in _numCardVars. setStatus reads the reply in the same order. It hands the port values to
 * setPortStatus, which updates each matching Chester port, and paints the revision string onto the
 * offscreen image. getStatusVar must run before setStatus so that _numCardVars matches the reply
 * layout.
 */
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

public class Chassis_1_Chester extends Chassis implements ActionListener {

	/**
	 * Child types the generic chassis code builds; each one is placed by getChildPos and indexed
	 * by getChildIndex.
	 */
	final Class[] _Children = {Card.class, SystemStatusLED.class, MgmtPort.class, Port_Chester_ext.class,
			Port_Chester_bay.class};
	private static final int[][] STATUS_VAR = {MibNode.get("entPhysicalSoftwareRev").getOid()};
	private static final int[][] STATUS_VAR_PORT = {MibNode.get("cieInterfacesIndex").getOid(),
			MibNode.get("cieInterfacesOperMode").getOid(), MibNode.get("cieInterfacesOperCause").getOid()};

	private final int[][] _systemLEDPos = {{72, 24}};
	private final int[][] _mgmtPortPos = {{107, 24}};
	private final int[][] _cardPos = {{1, 1}};

	private final int HI_Y = 22;
	private final int LO_Y = 212;
	/**
	 * Eight positions for Port_Chester_ext on the upper row at y 22; PORT_BAY_POS below holds
	 * sixteen on the lower row at y 212.
	 */
	private final int[][] PORT_EXT_POS = {{144, 22}, {181, 22}, {220, 22}, {258, 22}, {297, 22}, {339, 22},
			{379, 22}, {419, 22}};

	private final int[][] PORT_BAY_POS = {{16, 212}, {47, 212}, {77, 212}, {107, 212}, {138, 212}, {167, 212},
			{197, 212}, {227, 212}, {258, 212}, {290, 212}, {319, 212}, {351, 212}, {380, 212}, {410, 212},
			{441, 212}, {469, 212}};

	// variable to hold number of variables
	int _numCardVars;

	// version of the firmware running on the supervisor card
	private String _version;

	public int[][] getChildPos(Class child) {
		if (child == SystemStatusLED.class)
			return _systemLEDPos;
		if (child == MgmtPort.class)
			return _mgmtPortPos;
		if (child == Port_Chester_ext.class)
			return PORT_EXT_POS;
		if (child == Card.class)
			return _cardPos;
		// Any class not matched above, Port_Chester_bay included, gets the bay positions.
		return PORT_BAY_POS;
	}

	public Class[] getChildren() {
		return _Children;
	}

	// get the correct card startegy class
	public Class[] getChildSubclass(Class child) throws Exception {
		// Cards are discovered with a slot count of 1 on every Card request, and then _CardClass
		// is returned; every other child type gets null.
		if (child == Card.class) {
			// no need to discover CSMs in chassis 1 because it always only be
			// one slot filled with a supervisor card
			discoverCards(1);
			return _CardClass;
		}
		return null;
	}

	public int[] getChildIndex(Class child, int index) {
		if (child == SystemStatusLED.class) {
			// From version 2.1(2b) on, the LED uses the two-part index {22, 2}; older versions use
			// {0}.
			if (Discover.isSysVersionGreaterThanEqual("2.1(2b)"))
				return new int[]{22, 2};
			else
				return new int[]{0};

		}

		if (child == Port_Chester_ext.class) {
			int ifIndex[] = new int[1];

			// The zero-based child index is made one-based, so the first external port asks for
			// port 1 with 152 as the second argument; bay ports below pass 153.
			ifIndex[0] = IfIndexUtil.getChesterPortIfIndex(index + 1, 152);
			return ifIndex;
		}

		if (child == Port_Chester_bay.class) {
			int ifIndex[] = new int[1];

			ifIndex[0] = IfIndexUtil.getChesterPortIfIndex(index + 1, 153);
			return ifIndex;
		}

		if (child == MgmtPort.class) {
			int ifIndex[] = new int[1];
			try {
				// Index 0 looks up mgmt0; if the name is rejected with IllegalArgumentException,
				// the entry keeps its default of 0.
				ifIndex[0] = Discover.getRoot().nameToIfIndex("mgmt" + Integer.toString(index));
			} catch (IllegalArgumentException ex) {
			}
			return ifIndex;
		}

		return super.getChildIndex(child, index);
	}

	/**
	 * @see SnmpRef#getStatusVar()
	 */
	public SnmpVarBind[] getStatusVar() {
		if (Card._isSupportPortStatusPerModuleFeature) {
			SnmpVarBind[] supVar = buildStatusVar(STATUS_VAR);
			SnmpVarBind[] cardVars = getPortStatusVar(STATUS_VAR_PORT);
			SnmpVarBind[] vb = new SnmpVarBind[supVar.length + cardVars.length];

			// Port variables go first and the revision after them, which is the order setStatus
			// reads back.
			System.arraycopy(cardVars, 0, vb, 0, cardVars.length);
			System.arraycopy(supVar, 0, vb, cardVars.length, supVar.length);

			// Lets setStatus step over the port values, here 3 of them, to reach the revision.
			_numCardVars = cardVars.length;

			return vb;
		} else {
			return buildStatusVar(STATUS_VAR);
		}
	}

	private SnmpVarBind[] getPortStatusVar(int oids[][]) {
		SnmpVarBind vb[] = new SnmpVarBind[oids.length];

		for (int i = 0; i < vb.length; i++) {
			// Every port variable uses the fixed instance suffix 22.1, so one reply value carries
			// the list for all ports, which setPortStatus reads as a byte array.
			vb[i] = new SnmpVarBind(new SnmpOID(oids[i], new int[]{22, 1}));
		}

		return vb;
	}

	// status variables are indexed by the supervisor card
	public int[] getStatusVarIndex(int[] index) {
		int cardIndex[] = {22};

		return cardIndex;
	}

	/**
	 * @param varBindList
	 * @param offset
	 * @param view
	 * @throws RediscoverException
	 * @see SnmpRef#setStatus(VarBindList, int, PhysicalView)
	 */
	public void setStatus(VarBindList varBindList, int offset, PhysicalView view) throws RediscoverException {
		if (Card._isSupportPortStatusPerModuleFeature) {
			setPortStatus(varBindList, offset, view);
		}
		// With the flag off, _numCardVars keeps its default 0 and the revision is read at offset;
		// with it on, offset 5 becomes 8.
		offset = offset + _numCardVars;

		// optimization: skip setting the system version if it is not changed
		String version = varBindList.get(offset).getVar().toString();

		// When setSysVersionFrmSup returns true, nothing is drawn and _version stays unchanged.
		if (Discover.setSysVersionFrmSup(version)) {
			return;
		}

		if (_version != null) {
			if (version.equals(_version))
				return;
		}

		Graphics g = view.getOffscreenImage().getGraphics();
		g.setFont(Port._ModeFont);
		Rectangle r = getRect();
		// The previous string is redrawn in dark grey before the new one is drawn in white.
		if (_version != null) {
			g.setColor(new Color(66, 66, 66));
			g.drawString(_version, r.x + r.width - 23, r.y + r.height - 42);
		}

		g.setColor(Color.white);
		// The x position backs off 4 pixels per character plus 10, so a six-character version
		// starts 34 pixels left of the right edge.
		g.drawString(version, r.x + r.width - 4 * version.length() - 10, r.y + r.height - 24);
		g.dispose();

		// This is stored only after drawing, so a later poll with the same string returns before
		// touching the image.
		_version = version;
	}

	public void setPortStatus(VarBindList varBindList, int offset, PhysicalView view) throws RediscoverException {
		byte ifIndexList[] = varBindList.byteValue(offset);
		byte operModeList[] = varBindList.byteValue(offset + 1);
		byte operCauseList[] = varBindList.byteValue(offset + 2);

		int i = 0, j = 0, k = 0;

		// An empty value in any of the three lists disables the chassis instead of updating ports.
		if (ifIndexList.length == 0 || operModeList.length == 0 || operCauseList.length == 0) {
			disable();
			return;
		}

		// The lists advance in step by 4, 1 and 2 bytes per port, and the loop stops once any list
		// lacks a full entry; with 8, 2 and 4 bytes, two ports are updated.
		for (int port = 0; (i < ifIndexList.length || j < operModeList.length || k < operCauseList.length) &&
				(i <= ifIndexList.length - 4) && (j <= operModeList.length - 1) &&
				(k <= operCauseList.length - 2); i += 4, j++, k += 2) {
			// each ifIndex is a 4-byte little-endian value
			int ifIndex = ((ifIndexList[i + 3] & 0xFF) << 24) + ((ifIndexList[i + 2] & 0xFF) << 16) +
					((ifIndexList[i + 1] & 0xFF) << 8) + (ifIndexList[i] & 0xFF);

			// Bytes 0x01 0x02 0x00 0x00 give ifIndex 513, which is then looked up among the view's
			// Port elements.
			PhysicalElement e = view.find(Port.class, ifIndex);

			if (e != null && e instanceof Port_Chester) {
				int operMode = (operModeList[j] & 0xFF);
				// The cause is two little-endian bytes, so 0x05 0x01 gives 261; the mode is one
				// unsigned byte.
				int operCause = ((operCauseList[k + 1] & 0xFF) << 8) + (operCauseList[k] & 0xFF);

				// Each port's status is reset before the new mode and cause are applied.
				if (e instanceof Port_Chester_ext) {
					((Port_Chester_ext) e).resetStatus();
					((Port_Chester_ext) e).setStatus(operMode, operCause, view);
				} else {
					((Port_Chester_bay) e).resetStatus();
					((Port_Chester_bay) e).setStatus(operMode, operCause, view);
				}

			} else {
				// A port that is not a Chester type is looked up again as any AbstractPort, and a
				// debug line is logged only when that also finds nothing.
				e = view.find(AbstractPort.class, ifIndex);
				if (e == null) {
					DefaultLogger._DefLogger.debug("setStatus port not found : " + ifIndex);
				}
			}
		}
	}

	public int getNumberOfSlot() {
		return 1;
	}

	public String getBitmap() {
		return "chester.gif";
	}

}
