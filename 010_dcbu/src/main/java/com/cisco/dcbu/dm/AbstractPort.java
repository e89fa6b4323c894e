/*
 * Models a device port drawn in a physical view, turning its SNMP operational status into an image
 * and colour update and offering Enable and Disable menu actions. Status values 1 and 2 restore
 * the normal image and paint it green or khaki brown. Any other value swaps in a lazily loaded
 * error image and paints it red. The swap saves the current image in _okImage so that a later up
 * or down status can put it back. Both actions write ifAdminStatus to the selected elements
 * through applyAll, and disabling asks for confirmation when a selected port is up.
 */
package com.cisco.dcbu.dm;

import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.Array;

import java.awt.Color;
import java.awt.Image;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;

public abstract class AbstractPort extends PhysicalElement
						implements ActionListener {

	public final static int REASON_UNMANAGABLE = 0;
	public final static int REASON_NONE = 2;
	public final static int REASON_hwFailure = 3;
	public final static int REASON_loopbackDiagFailure = 4;
	public final static int REASON_linkFailure = 7;
	public final static int REASON_ADMINDOWN = 12;
	public final static int REASON_FCOTNOTPRESENT = 29;
	public final static int REASON_LOSS_SIGNAL = 83;
	public final static int REASON_LOSS_SYNC = 84;
	public final static int REASON_NOS_RCVD = 85;
	public final static int REASON_OLS_RCVD = 86;
	public final static int REASON_CREDIT_LOSS = 89;
	public final static int REASON_LIPF8_RCVD = 96;
	public final static int REASON_TRUNK_INCOMPLETE = 108;
	public final static int REASON_OUT_OF_SERVICE = 122;
	public final static int REASON_SFPINVALID = 154;
	public final static int REASON_SFPABSENT = 155;

	/**
	 * Indices into _Colors and _StatusLabel, so both arrays must keep this order; UP picks green,
	 * DOWN khaki brown and FAIL red.
	 */
	public final static int UP = 0;
	public final static int DOWN = 1;
	public final static int FAIL = 2;
	public final static int MINOR = 3;
	public final static int UNMANAGABLE = 4;
	public final static int OUTOFSERVICE = 5;

	/**
	 * Status integers as read and written over SNMP; setStatus treats every other value as a
	 * failure.
	 */
	public final static int UP_STATUS = 1;
	public final static int DOWN_STATUS = 2;


        public int _cause;
        public int _mode;
        public String _modeString;

        protected String _toolTipText;
        protected static MibEnum [] _OperStatusReasons;
        protected static JPopupMenu _Menu;

	public static final Color _Colors[] = {
		Color.green,
		new Color(160,132,32), // KhakiBrown
		Color.red,
		Color.orange,
		Color.lightGray,
		Color.blue
	};

	static final String _StatusLabel[] = {
		"Up",
		"Down",
		"Fail",
		"Minor",
		"Unreachable",
		"OutOfService",
		
	};

	/**
	 * Last status passed to setStatus, checked against UP_STATUS when deciding whether a disable
	 * needs confirmation.
	 */
	public int    _status;
	public String _description;
	/**
	 * _errorImage is loaded once and cached; _okImage keeps the image that was showing before the
	 * error image replaced it.
	 */
	protected Image _errorImage;
        protected Image _okImage;

	public void setStatus(VarBindList varbinds, int index, PhysicalView view)
	        throws RediscoverException
        {
        	SnmpVar operStatus = varbinds.get(index).getVar();
	        // type 2 is an SNMP integer
	        if (operStatus.getType() == SnmpVar.INTEGER) {
                	setStatus(((SnmpInt)operStatus).getValue(), view);
		} else {
	        	// this port is not present anymore, cannot even
			// query oper status.
			disable();
		}
	}

	public void setPortNotPresent(PhysicalView view) {
		// Prefers the saved normal image, so a port showing its error image is redrawn in its
		// normal look with black.
		if (_okImage == null) {
			view.updateImage(_image, _rect.x, _rect.y, Color.black);
		} else {
			view.updateImage(_okImage, _rect.x, _rect.y, Color.black);
        	}
	}

	public void setDescription(String s) {
		_description = s;
	}

	public String getDescription() {
		return _description;
	}

	/**
	 * Example: oper 1 restores the normal image and paints green, while oper 3 matches no case and
	 * falls through to the error path, painting red.
	 */
	protected void setStatus(int oper, PhysicalView view) {
		_status = oper;
		switch (_status) {
		case UP_STATUS:
			if (_image == _errorImage) {
				_image = _okImage;
			}
			view.updateImage(_image, _rect.x, _rect.y, _Colors[UP]);
			return;
		case DOWN_STATUS:
			if (_image == _errorImage) {
				_image = _okImage;
			}
			view.updateImage(_image, _rect.x, _rect.y, _Colors[DOWN]);
			return;
		}
		// Without an error bitmap the current image stays and only the colour turns red.
		if (getErrorBitmap() != null) {
			if (_errorImage == null) {
				try {
					_errorImage = Discover.
						getInstance().
						getImage(getErrorBitmap());
				} catch (Exception e) {
					// Caching the current image on a load failure stops later calls from retrying
					// the load.
					_errorImage = _image;  // use original image
				}
			}
			// The check stops a repeated failure from overwriting the saved _okImage with the
			// error image.
			if (_image != _errorImage) {
				_okImage = _image;
				_image = _errorImage;
			}
		}
		view.updateImage(_image, _rect.x, _rect.y, _Colors[FAIL]);
	}

	/**
	 * The trap's varbinds are ignored; only the up flag sets the status, and the view is repainted
	 * at once.
	 */
	public void linkTrap(boolean up, VarBindList vbl, PhysicalView view) {
		setStatus(up ? UP_STATUS : DOWN_STATUS, view);
		view.repaint();
	}

	protected int getImageXOffset() {
		return _rect.x;
	}

	protected int getImageYOffset() {
		return _rect.y;
	}

	/**
	 * Shows the error image in the caller's colour whatever the status, using the same lazy load
	 * and image save as setStatus, placed by the overridable offset hooks.
	 */
	protected void setCrossImage(PhysicalView view, Color color) {
		if (_errorImage == null) {
			try {
				_errorImage = Discover.getInstance().
					getImage(getErrorBitmap());
			} catch (Exception e) {
				_errorImage = _image;  // use original image
			}
		}
		if (_image != _errorImage) {
			_okImage = _image;
			_image = _errorImage;
		}
		view.updateImage(_image,
				getImageXOffset(), getImageYOffset(), color);
	}

	public JPopupMenu buildMenu() {
		JPopupMenu menu = super.buildMenu(this);
	menu.addSeparator();

	String[][] menuItems = {
         {"Enable", "enableAction"},
         {"Disable", "disableAction"},
	};
	addMenuItems(menu, menuItems, this);
	return menu;
     }

        public void enableAction(PhysicalElement [] pelements) {
          // Writes ifAdminStatus 1 to every selected element without asking.
          applyAll(pelements, "ifAdminStatus", new SnmpInt(UP_STATUS));
        }

        public void disableAction(PhysicalElement [] pelements) {
          StringBuffer buffer = null;
          Array list = new Array();
          int lnt = 0;
          // Only ports whose last status was up are named in the prompt, but every element is kept
          // in the list and gets the write.
          for (int i=0; i<pelements.length; i++) {
            if (pelements[i] instanceof AbstractPort) {
              if (((AbstractPort)pelements[i])._status == UP_STATUS) {
                if (buffer== null) {
                   buffer = new StringBuffer("Please confirm disabling:\n");
                } else {
                   buffer.append(",");
                }
                String name = Discover.getRoot().ifIndexToName(pelements[i].getIndex()[0]);
                buffer.append(name);
                // lnt counts name characters since the last break, not commas; with
                // eight-character names it reaches 64 after the eighth, exceeding PORT_DISPLAY_LEN
                // and starting a new line.
                lnt += name.length();
                if (lnt > PORT_DISPLAY_LEN)  {
                  lnt = 0;
                  buffer.append("\n");
                }
              }
            }
            list.addElement(pelements[i]);
          }
          // A null buffer means no selected port was up, so the write goes ahead without a dialog.
          if (buffer != null) {
            PhysicalElement pe[] = new PhysicalElement[list.size()];
            String msg = buffer.toString();
            // Any answer but Yes, including closing the dialog, returns without changing any port.
            if (JOptionPane.showConfirmDialog(DeviceManager.getInstance(),
                                              msg, DeviceManager.getInstance().getTitle(),
                                              JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
              return;
            for (int i=0; i<list.size(); i++) {
              pe[i] = (PhysicalElement)list.elementAt(i);
            }
            pelements = pe;
          }
          applyAll(pelements, "ifAdminStatus", new SnmpInt(DOWN_STATUS));
        }

	public static final int PORT_DISPLAY_LEN = 60;
	/**
	 * Subclasses return an error image name; null here makes setStatus keep the normal image on
	 * failure.
	 */
	public String getErrorBitmap() {
		return null;
	}

	public int getStatus() {
		return _status;
	}

	public String toString() {
		return "Port "+getIndex()[0];
	}

	public boolean isExternalPort() {
		return false;
	}
}
