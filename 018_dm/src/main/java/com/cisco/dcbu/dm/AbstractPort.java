/*
 * Models one device port in the physical view: it stores the port's status code and description,
 * and repaints the port with a color and image that match that status. A status can arrive as an
 * SNMP variable binding, a raw code, or a link trap, and all three paths end in the protected
 * setStatus. The popup menu adds Enable and Disable actions, and both write ifAdminStatus to every
 * selected element through applyAll. Disable asks for confirmation first when any selected port is
 * currently up.
 */
package com.cisco.dcbu.dm;

import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.Array;

import java.awt.Color;
import java.awt.Image;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;

/**
 * Base functionality for all ports.
 *
 */
abstract public class AbstractPort extends PhysicalElement
				implements ActionListener {
	/**
	 * Indexes into _Colors and _StatusLabel. These are not the values kept in _status.
	 */
	public static final int
		UP = 0, DOWN = 1, FAIL = 2, MINOR = 3, UNMANAGABLE = 4,
				OUTOFSERVICE = 5;
	/**
	 * Raw status codes stored in _status. Each maps to a color index: UP_STATUS 1 uses
	 * _Colors[UP], and DOWN_STATUS 2 uses _Colors[DOWN].
	 */
	public static final int
		UP_STATUS = 1, DOWN_STATUS = 2;
	/**
	 * Number of name characters allowed on one line of the disable confirmation before a line
	 * break is added.
	 */
	public static final int PORT_DISPLAY_LEN = 60;
	/**
	 * Six entries, one for each index from UP to OUTOFSERVICE.
	 */
	public static final Color[] _Colors = {
			Color.green,
			new Color(160, 132, 32),
			Color.red,
			Color.orange,
			Color.lightGray,
			Color.blue
	};
	/**
	 * Same order as _Colors.
	 */
	static final String[] _StatusLabel = {
			"Up",
			"Down",
			"Fail",
			"Minor",
			"Unreachable",
			"OutOfService"
	};

	/**
	 * Holds the raw code, such as UP_STATUS or DOWN_STATUS. disableAction compares it against
	 * UP_STATUS.
	 */
	public int _status;
	public String _description;
	/**
	 * Loaded lazily on the first fault status. _okImage saves the image it replaces so that an up
	 * or down status can restore it.
	 */
	protected Image _errorImage;
	protected Image _okImage;

	public void setStatus(VarBindList vblist, int i,
			PhysicalView view) throws RediscoverException {
		SnmpVar var = vblist.get(i).getVar();
		// A non-integer binding disables the port instead of changing its status.
		if (var.getType() != SnmpVar.INTEGER) {
			disable(); // something went wrong with varList
		} else
			setStatus(((SnmpInt) var).getValue(), view);
	}

	public void setDescription(String nm) {
		_description = nm;
	}

	public String getDescription() {
		return _description;
	}

	/**
	 * Just updates the color and looks for associated bitmaps that reflect
	 * problems.
	 */
	protected void setStatus(int rc, PhysicalView view) {
		_status = rc;
		switch (_status) {
		// Any previous error image is swapped back to the saved normal image before repainting.
		case UP_STATUS:
			if (_image == _errorImage) {
				_image = _okImage;
			}
			view.updateImage(_image, _rect.x, _rect.y, _Colors[UP]);
			break;
		case DOWN_STATUS:
			if (_image == _errorImage) {
				_image = _okImage;
			}
			view.updateImage(_image, _rect.x, _rect.y, _Colors[DOWN]);
			break;
		// Every code other than 1 or 2 lands here; for example, rc = 3 paints with _Colors[FAIL].
		// When getErrorBitmap returns null, the image stays the same and only the color changes.
		default:
			if (getErrorBitmap() != null) {
				if (_errorImage == null) {
					try {
						_errorImage = Discover.getInstance().getImage(getErrorBitmap());
					} catch (Exception e) {
						// If the load fails, the current image stands in, so the load is not tried
						// again.
						_errorImage = _image;
					}
				}
				if (_image != _errorImage) {
					_okImage = _image;
					_image = _errorImage;
				}
			}
			view.updateImage(_image, _rect.x, _rect.y,
					_Colors[FAIL]);
			break;
		}
	}

	/**
	 * varList is not read. The boolean alone picks the status code.
	 */
	public void linkTrap(boolean up, VarBindList varList,
			PhysicalView view) {
		setStatus(up ? UP_STATUS : DOWN_STATUS, view);
		view.repaint();
	}

	public JPopupMenu buildMenu() {
		JPopupMenu popup = super.buildMenu(this);
		popup.addSeparator();
		// Each pair is a menu label followed by the name of the action method to call.
		String[][] attr = {
				{ "Enable", "enableAction" },
				{ "Disable", "disableAction" },
		};
		addMenuItems(popup, attr, this);
		return popup;
	}

	/**
	 * Enable all ports since they could be selected upon the disable option.
	 *
	 */
	public void enableAction(PhysicalElement[] selectedElements) {
		applyAll(selectedElements, "ifAdminStatus", new SnmpInt(1));
	}

	/**
	 * Disable all selected elements, asking for confirmation when any
	 * selected port is up.
	 */
	public void disableAction(PhysicalElement[] selectedElements) {
		// Stays null unless some selected port is up. In that case no dialog is shown and the
		// disable goes ahead at once.
		StringBuffer buf = null;
		Array all = new Array();
		int cumlSize = 0;
		for (int i = 0; i < selectedElements.length; i++) {
			if ((selectedElements[i] instanceof AbstractPort)
					&& ((AbstractPort) selectedElements[i])._status == UP_STATUS) {
				if (buf == null) {
					buf = new StringBuffer("Please confirm disabling:\n");
				} else
					buf.append(",");
				String nm = Discover.getRoot().ifIndexToName(selectedElements[i].getIndex()[0]);
				buf.append(nm);
				cumlSize += nm.length();
				// Only name lengths are counted, not the commas. For example, eight 8-character
				// names reach 64 after the eighth name, so a line break follows it.
				if (cumlSize > PORT_DISPLAY_LEN) {
					cumlSize = 0;
					buf.append("\n");
				}
			}
			// Every selected element is collected, including non-ports and ports that are not up.
			all.addElement(selectedElements[i]);
		}
		if ((buf != null)
				&& JOptionPane.showConfirmDialog(DeviceManager.getInstance(), buf.toString(),
				DeviceManager.getInstance().getTitle(),
				JOptionPane.YES_NO_OPTION)
						!= JOptionPane.YES_OPTION)
			return;
		PhysicalElement[] disableSet = new PhysicalElement[all.size()];
		for (int i = 0; i < all.size(); i++) {
			disableSet[i] = (PhysicalElement) all.elementAt(i);
		}
		applyAll(disableSet, "ifAdminStatus", new SnmpInt(2));
	}

	/**
	 * Returns the bitmap when there is no fabric link.
	 * Default to "null"
	 */
	public String getErrorBitmap() {
		return null;
	}

	public int getStatus() {
		return _status;
	}

	// Base functionality to return Port "2"
	public String toString() {
		return "Port " + getIndex()[0];
	}
	
	public boolean isExternalPort() {
		return false;
	}
}
