/*
 * Models a supervisor card with status LEDs, a management port and up to two flash devices. It
 * polls the software revision and the active unit id, paints the revision onto the card, and
 * offers a confirmed reset. Flash presence is read from the parent Chassis's _FlashDevHash, keyed
 * by device name and then by partition: "sup-local" when this card's slot equals
 * DmSystem.getActiveSup()[0], otherwise "sup-remote". getChildSubclass marks which flash positions
 * are present, and getChildIndex returns each present device's two-part index. buildStatusVar
 * emits two varbinds, which setStatus reads at offset and offset+1 in the same order.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dm.RediscoverException;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.Array;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.HashMap;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class Card_60000005 extends Card_1 {
    /**
     * The order matters: setStatus reads element 0 as the revision and element 1 as an SnmpInt
     * holding the active unit.
     */
    private static final int[][] STATUS_VAR = {
        MibNode.get("entPhysicalSoftwareRev").getOid(),         //0
        MibNode.get("cRFStatusUnitId").getOid(),                //1
    };

    private static final Class[] CHILDREN = { 
        CardStatusLED.class,
        SystemStatusLED.class,
        PowerMgmtStatusLED.class,
        ActiveSupStatusLED.class,
        MgmtPort.class,
        FlashDev.class
    };

    private static final int[][] _PortPos = {
        {82, 21}
    };
    
    // Each element is x,y
    private static final int[][] _FlashDevPos = {
        {108, 10},
        {108, 29}
    };
    
    /**
     * Index 0 and 1 match the rows of _FlashDevPos and are the outer keys of the chassis flash
     * hash.
     */
    private static final String[] _FlashDevName = { "slot0", "usb1" }; 
    
    /**
     * The four LED tables place the status, system, active-sup and power LEDs along y=36 at x 12,
     * 24, 37 and 49.
     */
    private static final int[][] _StatusLEDPos = {
        {12, 36},
    };

    private static final int[][] _SystemLEDPos = {
        {24, 36},
    };
    
    private static final int[][] _ActiveSupLEDPos = {
        {37, 36},
    };
    
    private static final int[][] _PowerMgmtLEDPos = {
            {49, 36},
    };
    
    private String _version;

    /**
     * Any class not matched, including CardStatusLED, falls through to _StatusLEDPos.
     */
    public int[][] getChildPos(Class child) {
        if (child == MgmtPort.class)
            return _PortPos;
        else if (child == FlashDev.class)
            return _FlashDevPos;
        else if (child == ActiveSupStatusLED.class)
            return _ActiveSupLEDPos;
        else if (child == PowerMgmtStatusLED.class)
            return _PowerMgmtLEDPos;            
        else if (child == SystemStatusLED.class)
            return _SystemLEDPos;            
        else
            return _StatusLEDPos;
    }

    public Class[] getChildren() { return CHILDREN; }
 
    // Flash device class per position; null (disabled) where the
    // device is not present on this supervisor.
    protected Class[] _FlashDevClass;
    
    /**
     * Each FlashDev call sets the chassis hot-swap flag and rebuilds _FlashDevClass, so no result
     * from an earlier call carries over. A position stays null when its device name or partition
     * is missing. For example, a hash holding only "slot0" with a "sup-local" entry gives
     * {FlashDev, null} on the active sup and {null, null} on the standby.
     */
    public Class[] getChildSubclass(Class child) throws Exception {
        if (child == FlashDev.class) {
            ((Chassis)getParent())._isFlashDeviceHotSwapNeed = true;
            _FlashDevClass = new Class[_FlashDevPos.length];

            HashMap<String, HashMap<String,Long[]>> flashDevHash = ((Chassis)getParent())._FlashDevHash;

            String partitionName =
                (getIndex()[0] == DmSystem.getActiveSup()[0]) ?
                    "sup-local" :
                    "sup-remote";
            
            // Determine if the flash devices exist.  0 is slot0, 1 is usb1
            for (int i = 0; i < _FlashDevPos.length; i++) {
                // Position 0 maps to slot0 and every other position to usb1.
                String flashDevName = (i==0) ? _FlashDevName[0] : _FlashDevName[1];
                HashMap<String,Long[]> flashPartitionHash = flashDevHash.get(flashDevName);
                if (flashPartitionHash != null) {
                    Long[] flashSlotInfo = flashPartitionHash.get(partitionName);
                    if (flashSlotInfo != null)
                        _FlashDevClass[i] = FlashDev.class;
                }
            }
            return _FlashDevClass;
        }
        else
            return super.getChildSubclass(child);
    }


    /**
     * Returns the first two Long values of the stored entry as ints, so {2L, 5L} becomes {2, 5}.
     * It returns null when the device name or partition is absent, matching the null slots from
     * getChildSubclass. Any index other than 0 looks up usb1.
     */
    public int[] getChildIndex(Class child, int index) {
        if (child == FlashDev.class) {
            HashMap<String,HashMap<String,Long[]>> flashDevHash = ((Chassis)getParent())._FlashDevHash; 

            // Use the local partition for the active sup, the remote
            // partition otherwise.
            String partition =
                (getIndex()[0] == DmSystem.getActiveSup()[0]) ?
                    "sup-local" :
                    "sup-remote";

            String flashDevName = (index==0) ? _FlashDevName[0] : _FlashDevName[1];

            HashMap<String, Long[]> flashPartitionHash = flashDevHash.get(flashDevName);

            if (flashPartitionHash != null) {
                Long[] flashSlotInfo = flashPartitionHash.get(partition);
                if (flashSlotInfo != null) {
                    int[] flashDevIndex = new int[2];
                    flashDevIndex[0] = flashSlotInfo[0].intValue();
                    flashDevIndex[1] = flashSlotInfo[1].intValue();
                    return flashDevIndex;
                }
            }

            // Flash device not present.
            return null;
        }
        else
            return super.getChildIndex(child, index);
    }

    /**
     * Walks every element of the current view from the end and disables each SystemStatusLED and
     * PowerMgmtStatusLED it finds; the loop tests type alone, not which card the LED belongs to.
     */
    public void disable() {
        // Visual clean up of LEDs.
        Array elements = DeviceManager.getInstance().getView().getElements();
        for (int i = elements.size()-1; i >= 0; --i) {
            PhysicalElement e = (PhysicalElement)elements.elementAt(i);
            if ((e instanceof SystemStatusLED) ||
            	(e instanceof PowerMgmtStatusLED))
                e.disable();
        }
    }

    /**
     * Unlike Card_51, no parent varbinds are prepended, so setStatus reads from offset directly.
     */
    public SnmpVarBind[] getStatusVar() {
        return buildStatusVar(STATUS_VAR);
    }
    
    /**
     * Uses only oids[0] and oids[1], so the array must hold at least two. The revision is indexed
     * by getStatusVarIndex(_index), and the unit id by the scalar instance 0.
     */
    public SnmpVarBind[] buildStatusVar(int[][] oids) {
        SnmpVarBind[] vb = new SnmpVarBind[oids.length];
        vb[0] = new SnmpVarBind(new SnmpOID(oids[0], getStatusVarIndex(_index)));
        vb[1] = new SnmpVarBind(new SnmpOID(oids[1], new int[] { 0 }));
        return vb;
    }

    /**
     * The revision is handed to Discover.setSysVersionFrmSup only when this card's slot equals the
     * polled active unit, and a true result stops painting. An unchanged revision also returns
     * early. Text is right-aligned by estimating 3 px per character: with r.x=0, width 400 and a
     * 6-character version, x = 400 - (15 + 18) = 367, and y is 33 px above the card's bottom.
     */
    public void setStatus(
        VarBindList varBindList,
        int offset,
        PhysicalView view
    ) throws RediscoverException {
        // 0. Software revision
        String version = varBindList.get(offset).getVar().toString();

        // Get the current active sup
        int activeSup = ((SnmpInt) varBindList.get(offset + 1).getVar()).getValue();

        // Update motherboard version for active SUP
        if ((_index[0] == activeSup) && Discover.setSysVersionFrmSup(version)) return;

        // If no version change found, return
        if (_version != null && version.equals(_version)) return;

        // Get Graphic object for image and use it to modify
        Graphics g = view.getOffscreenImage().getGraphics();

        // Clear the current version string, if there is one.
        g.setFont(Port._ModeFont);
        Rectangle r = getRect();
        if (_version != null) {
            // Paint in background color to erase the current version.
            g.setColor(new Color(66, 66, 66));
            // The old string's own length is used, so the erase lands exactly where that string
            // was drawn, even when the new one is longer or shorter.
            g.drawString(_version, 
                    r.x + r.width - (15 + _version.length() * 3),
                    r.y + r.height - 33);
        }

        // Now paint version in its place.
        g.setColor(Color.black);
        g.drawString(version, 
                r.x + r.width - (15 + version.length() *3),
                r.y + r.height - 33);
        // The Graphics from getGraphics holds resources until disposed.
        g.dispose();
        // Lets the next poll with the same revision return early and the next change erase this
        // text.
        _version = version;

    }

    /**
     * Built once while null; "Active" or "Standby" depends on comparing the first index with the
     * _activeSup field at that time.
     */
    public String getToolTipText() {
        if (_toolTipText == null)  {
            StringBuffer sb = new StringBuffer(200);
            if (getIndex()[0] == _activeSup)
                sb.append("Active ");
            else
                sb.append("Standby ");

            sb.append("Supervisor");
            sb.append(". Status: ");
            sb.append(getStatus());
            _toolTipText = sb.toString();
        }
        return _toolTipText;
    }

    public String getBitmap() {
        return "card-1-XBOW.gif";
    }

    /**
     * Shows a Yes/No dialog with "No" as the default and, only on Yes, applies
     * cefcModuleAdminStatus = 3 to every selected element through applyAll.
     */
    public void resetAction(PhysicalElement[] selected) {
        boolean hotStandby = 
            DmSystem.getStandbySupStatus() == 9;
        
        boolean isActive = (getIndex()[0] == _activeSup);
            
        JFrame parent =
            (JFrame)SwingUtilities.windowForComponent(DeviceManager.getInstance().getView());
        
        // A card that is not the active one gets the plain reset question. The active one gets a
        // switchover prompt when the standby status is 9, and a disruption warning otherwise.
        String msg =
            !isActive ?
                "Do you want to reset the module?" :
                hotStandby ?
                    "<html>Do you want to switch to standby ? <br>"+
                    "A timeout may be seen because of the RESET."
              :
                  "Reseting a non-HA switch may cause traffic disruption and " +
                  "lose pending config changes," +
                  "<br>A timeout may be seen because of the RESET."+
                  "\nContinue?";
        
        int choice = JOptionPane.showOptionDialog(parent, 
                msg,
                parent.getTitle(), 
                JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE, null,
                new String[] { "Yes", "No" }, "No");
        
        // Closing the dialog returns CLOSED_OPTION, which also aborts the reset.
        if (choice != JOptionPane.YES_OPTION) return;
          
        applyAll(selected, "cefcModuleAdminStatus", new SnmpInt(3), true);
    }
}
