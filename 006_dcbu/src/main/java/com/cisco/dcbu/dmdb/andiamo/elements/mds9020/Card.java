/*
 * Models the switch's one module in the device view. It lays out twenty port children and a status
 * LED position, and builds a one-variable SNMP request for the revision id, indexed by the unit id
 * that Chassis.discoverCards stores in System9020, so discovery must run before polling. When a
 * polled revision differs from the last one drawn, setStatus paints the new text onto the
 * offscreen image. The popup menu's Reset item resets the whole switch through the current peer.
 */
package com.cisco.dcbu.dmdb.andiamo.elements.mds9020;

import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dm.RediscoverException;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.dmdb.andiamo.System9020;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.Util;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionListener;

import javax.swing.JPopupMenu;

public class Card extends PhysicalElement implements ActionListener
{
	/**
	 * buildStatusVar reads only oids[0], so this table holds exactly one OID.
	 */
	private static final int[][] STATUS_VAR = { MibNode.get("connUnitRevsRevId").getOid() };

	static final int[][] CARD_STATUS_LED_POS = new int[][] {{14, 28}};

	protected JPopupMenu _Menu;

	public int _status;
	public int _powerStatus;
	static MibEnum[] _States;

	String _toolTipText;
    public static boolean _isSupportPortStatusPerModuleFeature;

    // Revision string last drawn on the card image.
    private String _version;

    private static final Class[] CHILDREN = {Port.class};

    private static final int LO_Y = 20;

	/**
	 * Twenty x,y offsets in four-port groups with wider gaps between groups; entry i is drawn for
	 * port number i+1, matching getChildIndex.
	 */
	private static final int[][] PORT_POS =
	{
		// 0 - 7
		{15, LO_Y},
		{33, LO_Y},
		{50, LO_Y},
		{67, LO_Y},
		{104, LO_Y},
		{121, LO_Y},
		{138, LO_Y},
		{155, LO_Y},

		// 8 - 15
		{194, LO_Y},
		{211, LO_Y},
		{228, LO_Y},
		{245, LO_Y},
		{282, LO_Y},
		{299, LO_Y},
		{316, LO_Y},
		{333, LO_Y},

		// 16 - 19
		{372, LO_Y},
		{389, LO_Y},
		{406, LO_Y},
		{423, LO_Y},
	};

	public int[][] getChildPos(Class child)
	{
		if (child == Port.class)
			return PORT_POS;

		// Every non-Port child, which here means the status LED, shares this single position.
		return CARD_STATUS_LED_POS;
	}
	
	public int[] getChildIndex(Class child, int index)
	{
		if (child == Port.class)
		{
			int[] portIndex = new int[2];

			// A port's index is {card id, 1-based port}; for example, card id 5 and child index 0
			// give {5, 1}.
			portIndex[0] = _index[0];
			portIndex[1] = index + 1;

			return portIndex;
		}

		return null;
	}

	public Class[] getChildren()
	{
		return CHILDREN;
	}

	public SnmpVarBind[] getStatusVar()
	{
		return buildStatusVar(STATUS_VAR);
	}

	public SnmpVarBind[] buildStatusVar(int[][] oids)
	{
		// The array gets one slot per OID, but only slot 0 is filled.
		SnmpVarBind[] vb = new SnmpVarBind[oids.length];

		// unit id
		int[] index = System9020.getUnitId();

		// Rev id
		int[] revIndex = new int[index.length + 9];

		// The revision index is the unit id followed by nine more entries, all zero except the
		// last, which is 1; an 8-element unit id gives a 17-element index ending in eight zeros
		// and a 1. Chassis.discoverCards builds the same index.
		System.arraycopy(index, 0, revIndex, 0, index.length);
		revIndex[revIndex.length-1] = 1;

		vb[0] = new SnmpVarBind(new SnmpOID(oids[0], revIndex));

		return vb;
	}

	public void setStatus(VarBindList varBindList, int offset, PhysicalView view)
			throws RediscoverException
	{
		// The revision string comes from the single variable at offset.
		String version = varBindList.get(offset).getVar().toString();

		// _version is null before setStatus has been called for the first time on this card.
		if (_version != null && version.equals(_version))
			return;

		Graphics g = view.getOffscreenImage().getGraphics();
		g.setFont(Port._ModeFont);
		Rectangle r = getRect();

		// Redrawing the previous string in dark grey at the same spot covers it, so the new white
		// text doesn't overlap old characters; on the first call there is nothing to cover.
		if (_version != null)
		{
			g.setColor(new Color(66, 66, 66));
			g.drawString(_version, r.x+r.width-50, r.y+r.height-33);
		}

		g.setColor(Color.white);
		g.drawString(version, r.x+r.width-50, r.y+r.height-33);
		// The Graphics from getGraphics is released here; the text is only in the offscreen image
		// until the view repaints.
		g.dispose();

		_version = version;

		// Once the revision is redrawn, the port labels are shown again for the current peer.
		DmSystem.showPortLabelsAsIf(DeviceManager.getInstance(), Discover.getPeer(), true);
	}

	public JPopupMenu getMenu()
	{
		// The menu is built once per card and then reused.
		if (_Menu == null)
		{
			_Menu = buildMenu(this);

			_Menu.addSeparator();
			
			String[][] menuItems = { {"Reset",     "resetAction" } };
			addMenuItems(_Menu, menuItems, this);
		}

		return _Menu;
	}

	public void resetAction(PhysicalElement[] selected)
	{
		try {
			// This resets the whole switch, not only this module; any failure is shown as an error
			// dialog holding the exception's message.
			System9020.resetSwitch(DeviceManager.getInstance(), Discover.getPeer());
		} catch (Exception ex) {
			Util.errorMessage(DeviceManager.getInstance(), ex.getMessage());
		}
	}

	public String getEditDialog()
	{
		return "Module";
	}

	public String getStatus()
	{
		return "up";
	}

	public String getToolTipText()
	{
		if (_toolTipText == null)
			_toolTipText = "9020";

		return _toolTipText;
	}

	public String getBitmap()
	{
		return "card-9020.gif";
	}

	public void disable()
	{
	}

	public String toString()
	{
		return "Module 1";
	}
}
