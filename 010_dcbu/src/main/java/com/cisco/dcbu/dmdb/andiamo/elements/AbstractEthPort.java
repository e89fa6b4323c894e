/*
 * Draws and describes an Ethernet-style port on a chassis picture: FCIP link lines, breakout
 * sub-port lines, the port's overall colour and a cached HTML tooltip. The FCIP and breakout draw
 * methods keep their input in _fcipLinks and _breakoutPorts, so later redraws and colour updates
 * reuse what was last drawn. Rows of _breakoutPorts hold {ifIndex, operCause}, and the array is
 * null when the port is not broken out. The tooltip is built once and kept until a link trap, a
 * new description or _fcipStatusChanged clears it.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.AbstractPort;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public abstract class AbstractEthPort extends AbstractPort {
	/**
	 * Set when FCIP status text changes, so the next getToolTipText rebuilds the cached text;
	 * cleared after that rebuild.
	 */
	public boolean _fcipStatusChanged = false;
	public String _fcipStatusToolTipText = "";

	/**
	 * Static, so one menu is shared by every port instance.
	 */
	protected static JPopupMenu _Menu;
	protected String _toolTipText;
	public boolean _hide = false;

	/*
	 * One entry per FCIP link: [0] is the tunnel id (-1 if none), [1] is the
	 * state (1 = open). Used to draw the FCIP LED lines.
	 */
	public int[][] _fcipLinks = new int[0][];
	/**
	 * Indexed by link position in _fcipLinks; a true entry paints that link's line black whatever
	 * its state.
	 */
	public boolean[] _fcipHide = new boolean[] { false, false, false, false,
			false, false };

	/* true if iSCSI interface. Used for tooltip text */
	protected boolean _isIscsi = false;
	/**
	 * Null when the port is not broken out; otherwise one {ifIndex, operCause} row per sub-port.
	 */
	public int[][] _breakoutPorts;

	public int _iscsiOper = -1;
	public SnmpVar _connectorPresent;

	public abstract SnmpVarBind[] getStatusVar();

	public abstract void redrawStatus(PhysicalView view);

	// LEDs are drawn with grey as the general background color
	public void redrawFcipLed(PhysicalView view) {
		// Draws onto the view's offscreen image and disposes the Graphics afterwards, so the
		// caller must repaint the view to show it.
		Image image = view.getOffscreenImage();
		Graphics g = image.getGraphics();
		Color bg = new Color(66, 66, 66);
		g.setColor(bg);

		drawFcipLed(g, _fcipLinks);

		g.dispose();
	}

	public void drawFcipLed(Graphics g, int[][] fcipLinks) {
		// Kept so redrawFcipLed can paint the same links again later.
		_fcipLinks = fcipLinks;

		Rectangle r = getRect();

		for (int i = 0; i < fcipLinks.length; i++) {
			Color fcipColor = Color.black;
			// A hidden link or one with tunnel id -1 stays black; otherwise state 1 is green and
			// any other state is amber.
			if (!_fcipHide[i] && fcipLinks[i][0] != -1) {
				fcipColor = fcipLinks[i][1] == 1 ? Color.green : new Color(160,132,32);
			}

			// With fewer than 6 links, lines stack 5 px apart at x+17 (link 2 at y+10); with 6 or
			// more they stack 4 px apart at x+20 from y-4 (link 5 at y+16).
			int xOffset = fcipLinks.length < 6 ? 17 : 20;
			int yOffset = fcipLinks.length < 6 ? i * 5 : (i - 1) * 4;
			drawFcipLine(g, r, xOffset, yOffset, fcipColor);
		}
	}
 
	private void drawFcipLine(Graphics g, Rectangle r, int xOffset, int yOffset, Color color) {
		g.setColor(color);
		g.fillRect(r.x + xOffset, r.y + yOffset, 5, 1);
		g.drawRect(r.x + xOffset, r.y + yOffset, 5, 1);
	}

	public void clearBreakoutPortStatus(PhysicalView view) {
		_breakoutPorts = (int[][]) null;
	}

	public void updateImage4BreakoutPortStatus(PhysicalView view) {
		if (_breakoutPorts == null) {		
			view.updateImage(this._image, this._rect.x, this._rect.y,Color.white);
		} else {
			Color portColor;
			boolean isAllUp = true;
			
			// Entries with ifIndex 0 have not been reported yet and do not count against the port;
			// any reported sub-port whose operCause is not 2 makes the whole port _Colors[3].
			// Example: {{5,2},{0,0}} gives _Colors[0], and {{5,2},{6,7}} gives _Colors[3].
			for (int i = 0; i < this._breakoutPorts.length; i++) {
				if ((this._breakoutPorts[i] != null) &&
					((this._breakoutPorts[i][0] != 0) && (this._breakoutPorts[i][1] != 2))) {
					isAllUp = false;
					break;
				}
			}
			
			portColor = isAllUp ? _Colors[0] : _Colors[3];
			
			view.updateImage(this._image, this._rect.x, this._rect.y,portColor);
		}		
	}

	public void updateBreakoutPortStatus(PhysicalView view,
			int bpIfIndex, int breakoutPort, int operCause, int breakoutFactor) {
		// The array is sized by the first call's breakoutFactor; breakoutPort must stay below that
		// size.
		if (_breakoutPorts == null ) {
			_breakoutPorts = new int[breakoutFactor][2];
		}

		this._breakoutPorts[breakoutPort][0] = bpIfIndex;
		this._breakoutPorts[breakoutPort][1] = operCause;
	}
	
	public void clearBreakoutPortLed(PhysicalView view, int breakoutFactor) {
		Image image = view.getOffscreenImage();
		Graphics g = image.getGraphics();
		Color bg = new Color(184, 186, 188);
		g.setColor(bg);
		Rectangle r = getRect();

		// Paints each sub-port line in the panel grey, erasing it, then drops the recorded
		// sub-port state.
		for (int i = 0; i < breakoutFactor; i++) {
			int xOffset = 10;
			int yOffset = i * 5 + 1;
			drawBreakoutPortLine(g, r, xOffset, yOffset, bg);
		}

		_breakoutPorts = (int[][]) null;
		
		g.dispose();
	}

	public void drawBreakoutPortLed(Graphics g, int breaoutFactor) {
		Rectangle r = getRect();

		// Starts a fresh all-zero state array, which the four-argument overload then fills in;
		// call this first.
		_breakoutPorts = new int[breaoutFactor][2];
		for (int i = 0; i < breaoutFactor; i++) {
			Color blankColor = Color.black;
			int xOffset = 10;
			int yOffset = i * 5 + 1;			
			drawBreakoutPortLine(g, r, xOffset, yOffset, blankColor);
		}
	}

	public void drawBreakoutPortLed(Graphics g, int bpIfIndex, int breaoutPort,
			int operCause) {
		Rectangle r = getRect();
		Color portColor = _Colors[1];

		this._breakoutPorts[breaoutPort][0] = bpIfIndex;
		this._breakoutPorts[breaoutPort][1] = operCause;

		// operCause 2 maps to _Colors[0], 7 to _Colors[2], 155 to black, and 12 or any other value
		// to _Colors[1].
		switch (operCause) {
		case 2:
			portColor = _Colors[0];
			break;
		case 7:
			portColor = _Colors[2];
			break;
		case 12:
			portColor = _Colors[1];
			break;
		case 155:
			portColor = Color.black;
			break;
		}

		int xOffset = 10;
		// Each sub-port line sits 5 px below the one before it; sub-port 2 is drawn at y+11.
		int yOffset = breaoutPort * 5 + 1;			
		drawBreakoutPortLine(g, r, xOffset, yOffset, portColor);
	}
		
	public void drawBreakoutPortLine(Graphics g, Rectangle r,
			int xOffset, int yOffset, Color color) {
		g.setColor(color);
		g.fillRect(r.x + xOffset, r.y + yOffset, 5, 2);
		g.drawRect(r.x + xOffset, r.y + yOffset, 5, 2);
	}

	public void linkTrap(boolean up, VarBindList vbl, PhysicalView view) {
		// Clears the cached tooltip so the next hover shows the new status: 1 for up, 2 for down.
		_toolTipText = null;
		setStatus(up ? 1 : 2, view);
		view.repaint();
	}

	public abstract int[] getStatusIndex(int[] index);

	public void setDescription(String description) {
		super.setDescription(description);
		_toolTipText = null;
	}

	public String getBitmap() {
		return "fcport.gif";
	}

	public String getErrorBitmap() {
		return "fcporterror.gif";
	}

	public abstract String getEditDialog();

	public abstract String getGraphDialog();

	public abstract JPopupMenu getMenu();

	protected void addMenu(JMenu menu, String[][] menuItems) {
		// Each row is {label, action command}; this port handles the resulting action events.
		for (int i = 0; i < menuItems.length; i++) {
			JMenuItem mi = new JMenuItem(menuItems[i][0]);
			mi.addActionListener(this);
			mi.setActionCommand(menuItems[i][1]);
			menu.add(mi);
		}
	}

	public static void resetMenuComponent() {
		_Menu = null;
	}

	public String getToolTipText() {
		// Rebuilt only when no text is cached or FCIP status has changed; any status other than 1
		// or 2 shows as failed/notPresent.
		if (_toolTipText == null||_fcipStatusChanged) {

			StringBuffer sb = new StringBuffer(32);
			sb.append("<html>");
			sb.append(this.toString());
			if (_description != null && !_description.equals("")) {
				sb.append("<br>Description: ");
				sb.append(_description);
			}
			sb.append("<br>Status: ");
			if (_status == 1) {
				sb.append("up");
				if (_isIscsi) {
					sb.append(", iSCSI");
				}
			} else if (_status == 2) {
				sb.append("down");
			} else {
				sb.append("failed/notPresent");
			}
			if(!_fcipStatusToolTipText.equals("")){
			sb.append(_fcipStatusToolTipText);
			}
			sb.append("<html>");
			_toolTipText = sb.toString();
			_fcipStatusChanged = false;
		}

		return _toolTipText;
	}

	public String toString() {
		// Looks up the interface name from the first element of this port's index.
		return Discover.getRoot().ifIndexToName(getIndex()[0]);
	}

}
