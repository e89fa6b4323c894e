/*
 * Displays a flash partition as an image element. It queries the partition's extended size and
 * name, then builds a "device/name - size" label used as both the tooltip and toString. It also
 * draws the size text onto the view's offscreen image. The bitmap is chosen from the parent card
 * and chassis types. The title and tooltip stay null until the first setStatus.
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

public class FlashDev
    extends PhysicalElement
    implements ActionListener {
    //
    // Static Fields/Initializers
    //
    final static int[][] _StatusVar4G = new int[][] {
        MibNode.get("ciscoFlashPartitionSizeExtended").getOid(),
        MibNode.get("ciscoFlashPartitionName").getOid()};

    //
    // Fields
    //
    protected JPopupMenu _Menu;
    String _toolTipText;
    String _title;

    //
    // Member Methods
    //

    @Override
    public String getBitmap() {
        PhysicalElement cardParent = getParent();
        // This assumes the element has a parent card. The grandparent is consulted only for a
        // Card_40000001 parent that is not a Card_40000033.
        PhysicalElement chassisParent = cardParent.getParent();

        // A Card_40000033 parent gets the LED bitmap, other Card_40000001 parents choose by
        // chassis type, and anything else checks for Chassis_1_Alishan.
        return getParent() instanceof Card_40000001 ?
            (getParent() instanceof Card_40000033 ?
            	(DmId.isChassisGrayBackGound(Discover.getSysObjectID()) ? "led_XBOW.gif" : "led.gif") :
                    (chassisParent instanceof Chassis_10 ? "pcmcia_n7k.gif" : "pcmcia.gif")) :
            (getParent() instanceof Chassis_1_Alishan ? "pcmcia_v.gif" : "pcmcia.gif");
    }

    /**
     * Returns the name of the edit dialog.
     */
    public String getEditDialog() {
        return "Pcmcia";
    }

    /**
     * If element supports graphing, returns the name of the graph dialog,
     * otherwise NULL.
     */
    public String getGraphDialog() {
        return null;
    }

    public JPopupMenu getMenu() {
        if (_Menu == null) {
            _Menu = buildMenu(this);
        }
        return _Menu;
    }

    public SnmpVarBind[] getStatusVar() {
        return buildStatusVar(_StatusVar4G);
    }

    public void setStatus(VarBindList varBindList, int offset, PhysicalView view)
        throws RediscoverException {
        // The base image is redrawn first so the size text drawn later sits on top of it.
        view.updateImage(_image, _rect.x, _rect.y);

        long partitionSize = varBindList.longValue(offset);
        String partitionName = varBindList.stringValue(offset + 1);

        PhysicalElement chassisParent = getParent().getParent();
        StringBuffer sb = new StringBuffer();
        // The parent's parent is cast to Chassis, and its device map is keyed by this element's
        // first index value; the "device/" prefix is added only when a name is found.
        if (chassisParent != null && ((Chassis) chassisParent)._DevicekeyHash != null) {
            String deviceName = ((Chassis) chassisParent)._DevicekeyHash.get(
                    getIndex()[0]);
            if (deviceName != null) {
                sb.append(deviceName);
                sb.append('/');
            }
        }
        sb.append(partitionName);
        sb.append(" - ");
        sb.append(getSizeString(partitionSize));

        _toolTipText = sb.toString();
        _title = sb.toString();
        // displays partition size on the flash device
       	String number = getSizeString(partitionSize);

    	// The text is drawn into the DeviceManager view's offscreen image, not into the view
    	// passed in, and the Graphics object is disposed of afterward.
    	Graphics g = DeviceManager.getInstance().getView().getOffscreenImage().getGraphics();
        g.setColor(Color.white);
        g.setFont(Port._ModeFont);
        Rectangle r = getRect();
        // The x position shifts left by the text length: "n/a" is drawn at r.x+29 and "4000 M" at
        // r.x+26.
        g.drawString(number, r.x + (32 - number.length()),
                   r.y + 11);
        g.dispose();
	}

    private String getSizeString(long partitionSize) {
        // A size of 0 gives "n/a", and sizes below one million are shown raw, for example 512000.
        // Larger sizes are divided by 1,000,000 with integer division and given " M", so
        // 2048000000 gives "2048 M".
        String number = partitionSize == 0 ? "n/a" :
            partitionSize / 1000000 + " M";
        if (partitionSize > 0 && partitionSize < 1000000) {
            number = Long.toString(partitionSize);
        }
        return number;
    }

    public int[] getStatusIndex(int[] index) {
        // The discovered index is used unchanged for the status request.
        return index;
    }

    public String getToolTipText() {
        return this._toolTipText;
    }

    @Override
    public String toString() {
        return _title;
    }
}
