/*
 * Models a flash device slot on a card or chassis. Which flash MIB columns it polls depends on the
 * switch software version, and each request covers several consecutive flash devices. getStatusVar
 * and buildStatusVar build that request, four varbinds per device, from the base index that
 * getStatusIndex supplies. setStatus reads the reply in the same layout: it picks the slot0 or usb
 * devices, derives a size, builds the tooltip and title, and draws the size onto the offscreen
 * view image. The version flags are computed from Discover once, when the instance is created.
 * toString and getToolTipText return fields that only setStatus assigns, so both are null before
 * the first status update.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dm.RediscoverException;
import com.cisco.dcbu.dmdb.DmId;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.awt.geom.AffineTransform;

import javax.swing.JPopupMenu;

/**
 * Represents a PCMCIA flash device.
 */
public class Pcmcia
    extends PhysicalElement
    implements ActionListener
{
    /**
     * On versions 1.0 and 1.1, only this single device size column is polled, and setStatus reads
     * it directly at the offset.
     */
    static final int _StatusVarOld[][] = { MibNode.get("ciscoFlashDeviceSize")
        .getOid() };

    /**
     * Lists four columns per device, in the order setStatus reads them: partition-1 size, device
     * name, partition-1 name and partition-2 size. The last entry is the same size column, read at
     * partition index 2.
     */
    static final int _StatusVar[][] = {
        MibNode.get("ciscoFlashPartitionSize").getOid(),
        MibNode.get("ciscoFlashDeviceName").getOid(),
        MibNode.get("ciscoFlashPartitionName").getOid(),
        MibNode.get("ciscoFlashPartitionSize").getOid() };

    /**
     * Has the same layout as _StatusVar but uses the Extended size columns; setStatus reads these
     * with longValue instead of intValue.
     */
    static final int _StatusVar4G[][] = {
        MibNode.get("ciscoFlashPartitionSizeExtended").getOid(),
        MibNode.get("ciscoFlashDeviceName").getOid(),
        MibNode.get("ciscoFlashPartitionName").getOid(),
        MibNode.get("ciscoFlashPartitionSizeExtended").getOid() };

    /**
     * This field is per instance, unlike the static menu in MgmtPort, so each Pcmcia builds its
     * own menu.
     */
    protected JPopupMenu _Menu;

    /**
     * Both flags are evaluated once, when the instance is constructed, from the version Discover
     * reports at that moment.
     */
    boolean _isOldVersion = Discover.getSysVersionInterim().equals("1.0")
            || Discover.getSysVersionInterim().equals("1.1");
    boolean _is4GFlashSupport = Discover.isSysVersionGreaterThanEqual("4.1(3)");

    /**
     * Sets how many consecutive device indexes are polled, starting at the base index; one request
     * holds oids.length times this many varbinds.
     */
    static final int FLASH_DEVICE_NUMBER = 4;
    String _toolTipText;
    String _title;

    /**
     * @see com.cisco.dcbu.dm.PhysicalElement#getBitmap()
     */
    public String getBitmap()
    {
        PhysicalElement cardParent = getParent();
        PhysicalElement chassisParent = cardParent.getParent();
        // The Card_40000033 test is reached only when the parent is also a Card_40000001. For such
        // a card, the grey-background check on the system object ID chooses between the two LED
        // images.
        if (getParent() instanceof Card_40000001)
        {
            if (getParent() instanceof Card_40000033)
            {
                if (DmId.isChassisGrayBackGound(Discover.getSysObjectID()))
                {
                    return "led_XBOW.gif";
                }
                else
                {
                    return "led.gif";
                }
            }
            else if (chassisParent instanceof Chassis_10)
            {
                return "pcmcia_n7k.gif";
            }
            else
            {
                return "pcmcia.gif";
            }
        }
        else if (getParent() instanceof Chassis_1_Alishan)
        {
            // Both the Alishan and Minishan chassis parents use the vertical image; setStatus also
            // skips drawing the size text for them.
            return "pcmcia_v.gif";
        }
        else if (getParent() instanceof Chassis_1_Minishan)
        {
            return "pcmcia_v.gif";
        }
        else
        {
            return "pcmcia.gif";
        }
    }

    /**
     * @see com.cisco.dcbu.dm.PhysicalElement#getEditDialog()
     */
    public String getEditDialog()
    {
        return "Pcmcia";
    }

    /**
     * @see com.cisco.dcbu.dm.PhysicalElement#getGraphDialog()
     */
    public String getGraphDialog()
    {
        return null;
    }

    /**
     * @see com.cisco.dcbu.dm.PhysicalElement#getMenu()
     */
    public JPopupMenu getMenu()
    {
        if (_Menu == null)
            _Menu = buildMenu(this);
        return _Menu;
    }

    /**
     * @see com.cisco.dcbu.dm.PhysicalElement#getStatusVar()
     */
    public SnmpVarBind[] getStatusVar()
    {
        // Chooses the OID set: the old single column for 1.0/1.1, otherwise the Extended columns
        // from 4.1(3) on, otherwise the standard columns.
        return buildStatusVar(_isOldVersion ? _StatusVarOld
                : _is4GFlashSupport ? _StatusVar4G : _StatusVar);
    }

    /*
     * @see com.cisco.dcbu.dm.PhysicalElement#buildStatusVar(int[][])
     */
    public SnmpVarBind[] buildStatusVar(int[][] oids)
    {
        if (_isOldVersion)
        {
            // Old versions use the base layout, one varbind per OID.
            return super.buildStatusVar(oids);
        }
        // Device i takes slots j to j+3, where j = i * oids.length. The loop writes four slots per
        // device, so oids needs at least four rows. For example, with base index 3 the devices are
        // 3 to 6, and device 4 (j = 4) gets size.4.1, name.4, partName.4.1 and size.4.2.
        SnmpVarBind[] vb = new SnmpVarBind[oids.length * FLASH_DEVICE_NUMBER];
        for (int i = 0, j = 0; i < FLASH_DEVICE_NUMBER; i++, j += oids.length)
        {
            vb[j] = new SnmpVarBind(new SnmpOID(oids[0],
                new int[] { getStatusVarIndex(_index)[0] + i, 1 }));
            vb[j + 1] = new SnmpVarBind(new SnmpOID(oids[1],
                new int[] { getStatusVarIndex(_index)[0] + i }));
            vb[j + 2] = new SnmpVarBind(new SnmpOID(oids[2],
                new int[] { getStatusVarIndex(_index)[0] + i, 1 }));
            vb[j + 3] = new SnmpVarBind(new SnmpOID(oids[3],
                new int[] { getStatusVarIndex(_index)[0] + i, 2 }));
        }
        return vb;
    }

    /*
     * @see com.cisco.dcbu.dm.PhysicalElement#setStatus(com.cisco.dcbu.lib.snmp.VarBindList, int, com.cisco.dcbu.dm.PhysicalView)
     */
    public void setStatus(VarBindList varBindList, int offset,
        PhysicalView view) throws RediscoverException
    {
        // flashDr records whether a slot0 or usb device was found. For old versions it starts
        // true, but only the newer-version branches read it.
        boolean flashDr = _isOldVersion;
        long size = 0;

        if (!_isOldVersion)
        {
        	// This first pass stops at the first device whose name starts with slot0 or usb. j
        	// advances by four to match the layout built in buildStatusVar.
        	int i = 0, j = 0;
            while (i < FLASH_DEVICE_NUMBER)
            {
                String deviceName = varBindList.stringValue(offset + j + 1);
                if (deviceName.startsWith("slot0")
                        || deviceName.startsWith("usb"))
                {
                    flashDr = true;
                    long  partitionSize = 0;
                    if ( _is4GFlashSupport) {
                       partitionSize = varBindList.longValue(offset + j);
                    } else {
                       partitionSize = varBindList.intValue(offset + j);
                    }
                    String partition1Name = varBindList.stringValue(offset + j
                            + 2);
                    long partition2Size = 0;
                    if ( _is4GFlashSupport) {
                        partition2Size = varBindList.longValue(offset + j + 3);
                    } else {
                        partition2Size = varBindList.intValue(offset + j + 3);
                    }
                    boolean activePartition = partition1Name
                            .startsWith("sup-local");
                    // When the card's _activeSup is -1, a partition 1 named sup-local means
                    // partition 2's size is taken; otherwise partition 1's size is. On any other
                    // parent, partition 1's size counts only when it is named sup-local, and
                    // otherwise the size is 0.
                    if (getParent() instanceof Card_1
                            && ((Card_1) getParent())._activeSup == -1)
                    {
                        size = activePartition ? partition2Size : partitionSize;
                    }
                    else
                    {
                        size = activePartition ? partitionSize : 0;
                    }
                    break;
                }
            	i++;
            	j += _StatusVar.length;
            }
        }
        else
        {
            // get the size of the flash device
            size = varBindList.intValue(offset);
        }

        // Repaints the plain image before any size text is drawn over it.
        view.updateImage(_image, _rect.x, _rect.y);

        StringBuffer sb = new StringBuffer();
        StringBuffer sb1 = new StringBuffer();
        if (flashDr && !_isOldVersion)
        {
            // The second pass visits every device instead of stopping at the first. Each matching
            // device with a nonzero size is added to the tooltip (separated by <br>) and to the
            // title (separated by commas).
            int firstDevice = -1;
            for (int i = 0, j = 0; i < FLASH_DEVICE_NUMBER; i++, j += _StatusVar.length)
            {
                String deviceName = varBindList.stringValue(offset + j + 1);
                if (deviceName.startsWith("slot0")
                        || deviceName.startsWith("usb"))
                {
                    long partitionSize = 0;
                    if ( _is4GFlashSupport ) {
                        partitionSize = varBindList.longValue(offset + j);
                    } else {
                        partitionSize = varBindList.intValue(offset + j);
                    }
                    String partition1Name = varBindList.stringValue(offset + j
                            + 2);
                    long partition2Size = 0;
                    if ( _is4GFlashSupport) {
                        partition2Size = varBindList.longValue(offset + j + 3);
                    } else {
                        partition2Size = varBindList.intValue(offset + j + 3);
                    }
                    boolean activePartition = partition1Name
                            .startsWith("sup-local");
                    if (getParent() instanceof Card_1
                            && ((Card_1) getParent())._activeSup == -1)
                    {
                        partitionSize = activePartition ? partition2Size
                                : partitionSize;
                    }
                    else
                    {
                        partitionSize = activePartition ? partitionSize : 0;
                    }

                    if (firstDevice == -1 && partitionSize != 0)
                        firstDevice = i;

                    if (partitionSize != 0)
                    {
                        if (i == firstDevice)
                            sb.append("<html>");
                        else
                        {
                            sb.append("<br>");
                            sb1.append(", ");
                        }
                        sb.append(deviceName);
                        sb.append(" - ");
                        sb.append(getSizeString(partitionSize));
                        sb1.append(deviceName);
                    }
                    // Keeps the size of the first device with a nonzero size; later devices
                    // replace it only while it is still 0. For example, if slot0 has size 0 and a
                    // usb device has 512000000, size ends as 512000000, and the tooltip lists only
                    // the usb device as "512 M".
                    if (i == firstDevice)
                        size = partitionSize;
                    else if (size == 0)
                        size = partitionSize;
                }
            }
        }
        // When no device contributed, the tooltip falls back to "n/a" and the title to "flash".
        _toolTipText = sb.toString().length() == 0 ? "n/a" : sb.toString();
        _title = sb1.toString().length() == 0 ? "flash" : sb1.toString();

        if (getParent() instanceof Chassis_1_Alishan)
            return;
        else if (getParent() instanceof Chassis_1_Minishan)
            return;
       /*										          *\
        ** let's write the size of the flash to the image.	**
       \*										          */
        PhysicalElement cardParent = getParent();
        PhysicalElement chassisParent = cardParent.getParent();
        String number = getSizeString(size);
       
        // Draws on the offscreen image of the DeviceManager's view, not on the view passed in, and
        // disposes the Graphics afterwards.
        Graphics g = DeviceManager.getInstance().getView().getOffscreenImage().getGraphics();

        if (getParent() instanceof Card_40000001
                && chassisParent instanceof Chassis_10)
        {
            // On a Chassis_10, the size text is drawn rotated a quarter turn. It is placed 25
            // pixels down, shifted left by one pixel per character from an offset of 10.
            if (!(getParent() instanceof Card_40000033))
            {
                Graphics2D g2d = (Graphics2D) g;
                g2d.setColor(Color.white);
                g2d.setFont(Port._ModeFont);
                Rectangle r = getRect();
                AffineTransform at = new AffineTransform();
                at.setToTranslation(r.x + (10 - number.length()), r.y + 25);
                g2d.transform(at);
                at.setToRotation(Math.PI / 2);
                g2d.transform(at);
                g2d.drawString(number, 0, 0);
                g2d.transform(at);
                g2d.dispose();
            }
            else if (_toolTipText != null)
            {
            	// A Card_40000033 shows no size text; instead, its image is redrawn in black
            	// whenever the tooltip is non-empty.
            	if(_toolTipText.length() > 0)
            	{
	                view.updateImage(_image, _rect.x, _rect.y);
	                view.updateImage(_image, _rect.x, _rect.y, Color.black);
            	}
            }
        }
        else
        {
            if (!(getParent() instanceof Card_40000033))
            {
                g.setColor(Color.white);
                g.setFont(Port._ModeFont);
                Rectangle r = getRect();
                // Elsewhere the text is horizontal: x is the element's x plus 32 minus the text
                // length, and y is 11 below the top. Card_40000033 draws nothing here.
                g.drawString(number, r.x + (32 - number.length()), r.y + 11);
                g.dispose();
            }
        }
    }

    /**
     * Get a sting of the specified flash memory size.
     * 
     * @param size of memory in bytes
     * @return sting of memory size
     */
    private String getSizeString(long size)
    {
        // 0 gives "n/a", sizes of at least 1000000 give whole millions plus " M" (1500000000 gives
        // "1500 M"), and sizes from 1 to 999999 give the plain number.
        String number = size == 0 ? "n/a" : (size / 1000000L) + " M";
        if (size > 0 && size < 1000000L)
            number = Long.toString(size);
        return number;
    }

    /*
     * @see com.cisco.dcbu.dm.PhysicalElement#getStatusIndex(int[])
     */
    public int[] getStatusIndex(int[] index)
    {
        int idx0;
        // The base offset is 1 for versions 1.0 to 1.2 and 3 for 1.3. Later versions get 2 from
        // 3.3(1) on and 3 before that. For example, index[1] = 1 on version 4.x returns {3}.
        if (Discover.getSysVersionInterim().equals("1.0")
                || Discover.getSysVersionInterim().equals("1.1")
                || Discover.getSysVersionInterim().equals("1.2"))
            idx0 = 1;
        else
        {
            idx0 = Discover.getSysVersionInterim().equals("1.3") ? 3
                    : (Discover.isSysVersionGreaterThanEqual("3.3(1)") ? 2 : 3);
        }

        int idx[] = { index[1] + idx0 };
        return idx;
    }

    public String getToolTipText()
    {
        // Returns the text setStatus built, which is "n/a" when no device had a nonzero size.
        return _toolTipText;
    }

    public String toString()
    {
        // Returns the device list setStatus built, or "flash" when no device had a nonzero size.
        return _title;
    }
}
