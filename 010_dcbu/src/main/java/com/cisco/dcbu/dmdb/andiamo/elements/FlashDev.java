/*
 * Polls the extended size and the name of a flash partition, then shows them on the element.
 * setStatus repaints the image, draws the size as text over it, and stores "device/partition -
 * size" as both tooltip and title. The device prefix comes from the grandparent Chassis's
 * _DevicekeyHash. The title and tooltip stay null until the first status reply arrives.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dm.RediscoverException;
import com.cisco.dcbu.dmdb.DmId;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionListener;

import javax.swing.JPopupMenu;

public class FlashDev extends PhysicalElement implements ActionListener {
	final static int [][] _StatusVar4G    = new int [][] {
			                                                       MibNode.get("ciscoFlashPartitionSizeExtended").getOid(),
			                                                       MibNode.get("ciscoFlashPartitionName").getOid()

								 					                };
	protected JPopupMenu _Menu;
    String _toolTipText;
    String _title;

    @Override
    public String getBitmap() {
        // Needs a non-null parent. The image is chosen from the parent card's type and, for some
        // cards, the grandparent chassis type.
        PhysicalElement cardParent = getParent();
        PhysicalElement chassisParent = cardParent.getParent();
        return ((getParent() instanceof Card_40000001)? 
                ((getParent() instanceof Card_40000033)? 
                 (DmId.isChassisGrayBackGound(Discover.getSysObjectID())? "led_XBOW.gif": "led.gif") :
                 ((chassisParent instanceof Chassis_10) ? "pcmcia_n7k.gif" : "pcmcia.gif"))
                : ( (getParent() instanceof Chassis_1_Alishan) ? "pcmcia_v.gif" : "pcmcia.gif"));
     
    }

	@Override
	public String getEditDialog() {
		return "Pcmcia";
	}

	@Override
	public String getGraphDialog() {
		return null;
	}

	@Override
	public JPopupMenu getMenu() {
		if (_Menu == null) {
			_Menu = buildMenu(this);
		}
		return _Menu;
	}

	@Override
	public SnmpVarBind[] getStatusVar() {
		return buildStatusVar(_StatusVar4G);
	}
	
	@Override
	public void setStatus(VarBindList varBindList, int offset, PhysicalView view) throws RediscoverException  {
        // Repaints the plain image first, so the size drawn below replaces any text left from the
        // last poll.
        view.updateImage(_image, _rect.x, _rect.y);
		long partitionSize = varBindList.longValue(offset);		
		String partitionName = varBindList.stringValue(offset+1);
        PhysicalElement chassisParent = getParent().getParent();
        StringBuffer sb = new StringBuffer();
        // The device name is looked up by this element's first index; with no chassis, no map or
        // no entry, the text starts at the partition name.
        if (chassisParent != null && ((Chassis) chassisParent)._DevicekeyHash != null) {
            String deviceName = ((Chassis) chassisParent)._DevicekeyHash.get(getIndex()[0]);
            if (deviceName != null) {
                sb.append(deviceName); sb.append('/');
            }            
        }
        sb.append(partitionName); sb.append(" - "); sb.append(getSizeString(partitionSize));
        _toolTipText = sb.toString();
        _title = sb.toString();
        String number = getSizeString(partitionSize);
        Graphics g = DeviceManager.getInstance().getView().getOffscreenImage().getGraphics();
        g.setColor(Color.white);
        g.setFont(Port._ModeFont);
        Rectangle r = getRect();
        // The x offset shrinks by one per character: "2 M" is drawn at r.x + 29.
        g.drawString(number, r.x + (32-number.length()), r.y + 11);
        g.dispose();
	}

    private String getSizeString(long size) {
        // Zero gives "n/a", 1 to 999999 gives the raw digits, and larger sizes are divided by
        // 1000000 with the remainder dropped, e.g. 2500000 gives "2 M".
        String number = (size == 0) ? "n/a" : (size / 1000000) + " M";
        if (size > 0 && size < 1000000) {
            number = Long.toString(size);
        }
        return number;        
    }

	@Override
	public int [] getStatusIndex(int [] index) {
		// The status index is the element's own index, unchanged.
		return index;
	}

    @Override
    public String getToolTipText() {
        return _toolTipText;
    }

    @Override
    public String toString() {
        return _title;
    }

}
