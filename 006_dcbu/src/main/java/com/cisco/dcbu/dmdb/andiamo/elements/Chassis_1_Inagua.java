/*
 * Describes a single-slot chassis drawn from inagua.gif, whose ports are all Port_Inagua. It
 * supplies child positions, SNMP indexes and status handling to the generic chassis code.
 * getStatusVar can prepend three per-port table variables to the supervisor revision request and
 * records their count in _numCardVars. setStatus then uses that count to split the reply between
 * setPortStatus and the revision drawing. The two calls must run in that order for the offsets to
 * line up.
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

public class Chassis_1_Inagua extends Chassis implements ActionListener {

	final Class[] _Children = {Card.class, SystemStatusLED.class, MgmtPort.class, Port_Inagua.class};
	private static final int[][] STATUS_VAR = {MibNode.get("entPhysicalSoftwareRev").getOid()};
	private static final int[][] STATUS_VAR_PORT = {MibNode.get("cieInterfacesIndex").getOid(),
			MibNode.get("cieInterfacesOperMode").getOid(), MibNode.get("cieInterfacesOperCause").getOid()};

	private final int[][] _systemLEDPos = {{9, 30}};
	private final int[][] _mgmtPortPos = {{7, 39}};
	private final int[][] _cardPos = {{3, 3}};

	private final int LO_X = 16;
	private final int LO_Y = 160;

	/**
	 * Twenty port positions: one at the left near the top, fourteen along the lower row at y 160,
	 * then five down the left edge at x 16.
	 */
	private final int[][] PORT_POS = {{16, 58}, {71, 160}, {102, 160}, {132, 160}, {160, 160}, {193, 160},
			{220, 160}, {252, 160}, {281, 160}, {310, 160}, {343, 160}, {374, 160}, {406, 160}, {434, 160},
			{465, 160}, {16, 76}, {16, 95}, {16, 114}, {16, 133}, {16, 152}};

	// variable to hold number of variables
	int _numCardVars;

	// version of the firmware running on the supervisor card
	private String _version;

	public boolean isTChassis() {
		return false;
	}

	public int[][] getChildPos(Class child) {
		if (child == SystemStatusLED.class)
			return _systemLEDPos;
		if (child == MgmtPort.class)
			return _mgmtPortPos;
		if (child == Card.class)
			return _cardPos;
		// Port_Inagua and any other unmatched class use PORT_POS.
		return PORT_POS;
	}

	public Class[] getChildren() {
		return _Children;
	}

	// get the correct card startegy class
	public Class[] getChildSubclass(Class child) throws Exception {
		// Every Card request runs discovery for one slot and returns _CardClass; other types get
		// null.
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
			// Versions from 2.1(2b) on index the LED as {22, 2}; earlier ones use {0}.
			if (Discover.isSysVersionGreaterThanEqual("2.1(2b)"))
				return new int[]{22, 2};
			else
				return new int[]{0};

		}
		if (child == Port_Inagua.class) {
			int ifIndex[] = new int[1];

			// Unlike the Chester chassis, the zero-based index is passed through unchanged.
			ifIndex[0] = IfIndexUtil.getInaguaPortIfIndex(index);
			return ifIndex;
		}

		if (child == MgmtPort.class) {
			int ifIndex[] = new int[1];
			try {
				// The name is mgmt plus the index; an IllegalArgumentException leaves the entry at
				// 0.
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

			// Port variables come first and the revision last, the order setStatus depends on.
			System.arraycopy(cardVars, 0, vb, 0, cardVars.length);
			System.arraycopy(supVar, 0, vb, cardVars.length, supVar.length);

			_numCardVars = cardVars.length;

			return vb;
		} else {
			return buildStatusVar(STATUS_VAR);
		}
	}

	private SnmpVarBind[] getPortStatusVar(int oids[][]) {
		SnmpVarBind vb[] = new SnmpVarBind[oids.length];

		for (int i = 0; i < vb.length; i++) {
			// All three port variables share the instance suffix 22.1, so each reply value holds
			// the list for every port.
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
		// _numCardVars is 0 unless getStatusVar ran with the feature flag on, in which case 3 is
		// added to the offset.
		offset = offset + _numCardVars;

		// optimization: skip setting the system version if it is not changed
		String version = varBindList.get(offset).getVar().toString();

		// A true result from setSysVersionFrmSup ends the call before any drawing, and _version is
		// kept.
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
		int verStringoffset = 0;

		// isTChassis returns false here, so the offset stays 0 unless a subclass overrides it; if
		// true, the text moves 7 pixels right and down.
		if (isTChassis()) {
			// the sup version text is shifted by a few pixels on T chassis
			verStringoffset = 7;
		}

		if (_version != null) {
			g.setColor(new Color(66, 66, 66));
			g.drawString(_version, r.x + r.width - 23, r.y + r.height - 42);
		}

		g.setColor(Color.white);
		// The text starts 4 pixels per character plus 10 left of the right edge, so "5.2(1)"
		// starts 34 pixels in before any T offset.
		g.drawString(version, r.x + r.width - 4 * version.length() - 10 + verStringoffset,
				r.y + r.height - 24 + verStringoffset);
		g.dispose();

		// Saved after drawing so an unchanged version on the next poll returns early.
		_version = version;
	}

	public void setPortStatus(VarBindList varBindList, int offset, PhysicalView view) throws RediscoverException {
		byte ifIndexList[] = varBindList.byteValue(offset);
		byte operModeList[] = varBindList.byteValue(offset + 1);
		byte operCauseList[] = varBindList.byteValue(offset + 2);

		int i = 0, j = 0, k = 0;

		// If any list is empty, the chassis is disabled and no port is touched.
		if (ifIndexList.length == 0 || operModeList.length == 0 || operCauseList.length == 0) {
			disable();
			return;
		}

		// Each pass consumes 4 ifIndex bytes, 1 mode byte and 2 cause bytes, and stops when any
		// list runs short; 12, 3 and 6 bytes update three ports.
		for (int port = 0; (i < ifIndexList.length || j < operModeList.length || k < operCauseList.length) &&
				(i <= ifIndexList.length - 4) && (j <= operModeList.length - 1) &&
				(k <= operCauseList.length - 2); i += 4, j++, k += 2) {
			// each ifIndex is a 4-byte little-endian value
			int ifIndex = ((ifIndexList[i + 3] & 0xFF) << 24) + ((ifIndexList[i + 2] & 0xFF) << 16) +
					((ifIndexList[i + 1] & 0xFF) << 8) + (ifIndexList[i] & 0xFF);

			// The ifIndex is read little-endian, so bytes 0x10 0x00 0x00 0x00 give 16.
			PhysicalElement e = view.find(Port.class, ifIndex);

			if (e != null && e instanceof Port_Inagua) {
				int operMode = (operModeList[j] & 0xFF);
				// Cause bytes 0x05 0x01 give 261, because the second byte is the high one.
				int operCause = ((operCauseList[k + 1] & 0xFF) << 8) + (operCauseList[k] & 0xFF);

				((Port_Inagua) e).resetStatus();
				((Port_Inagua) e).setStatus(operMode, operCause, view);
			} else {

				// A non-Inagua port found as an AbstractPort is left untouched; only a complete
				// miss is logged.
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
		return "inagua.gif";
	}

}
