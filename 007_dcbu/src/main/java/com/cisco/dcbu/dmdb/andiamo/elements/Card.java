/*
 * Supplies the base behaviour for a module on the physical view. Its context menu is built once,
 * and the items depend on the system version and the concrete card subclass. Handlers reset
 * modules over SNMP or take them out of service through CLI commands, and two reflective launchers
 * open the oversubscription and rate-mode dialogs. The public _status, _powerStatus and
 * _toolTipText fields are written by CardStatusLED on each status update and read by getStatus, by
 * subclasses and by other LED elements. Module numbers shown to the user come from the element's
 * first index minus a fixed offset.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fc.RateModeConfig;
import com.cisco.dcbu.dmdb.andiamo.dialogs.physical.CheckOversubscription;
import com.cisco.dcbu.lib.jnm.VshDump;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.ui.Util;

import java.awt.Color;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.lang.reflect.Method;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

public class Card extends PhysicalElement implements ActionListener {
    public final static Color[] _Colors = {
        new Color(160, 132, 32), new Color(160, 132, 32),
        Color.green, Color.orange, Color.red
    };

    final static int[][] CARD_STATUS_LED_POS = { { 14, 28 }};

    protected JPopupMenu _Menu;
    /**
     * Module operational status, set by CardStatusLED; getStatus maps it to a MIB enum label.
     */
    public int _status;
    /**
     * Power status, set by CardStatusLED; ActiveSupStatusLED paints the power-management LED
     * orange when any card holds 4 here.
     */
    public int _powerStatus;
    /**
     * Shared by all cards and filled on the first getStatus call.
     */
    static MibEnum[] _States;
    /**
     * Cached tooltip text; CardStatusLED sets it to null on each status update so that subclasses
     * rebuild it.
     */
    protected String _toolTipText;
    public static boolean _isSupportPortStatusPerModuleFeature;

    public String getBitmap() {
        return "unsupportedcard.gif";
    }

    public void disable() {
    }

    public JPopupMenu getMenu() {
        // Built once per card and cached, so a system version change after the first call does not
        // alter the items.
        if (_Menu == null) {
            _Menu = buildMenu(this);
            String[][] menuItems_2_0 = {
                { "Reset", "resetAction" }
            };
            String[][] menuItems_3_0 = {
                { "Out of Service", "outOfServiceAction" },
                { "Reset", "resetAction" }
            };
            String[][] menuItems_3_0_no_reset = {
                { "Out of Service", "outOfServiceAction" }
            };
            String[][] menuItems_pre_4_1_1_no_OutOfService = {
            };
            // Trace: on 3.0(0) or later a Card_1 gets Out of Service and Reset. A Card_33 or
            // Card_45 gets only Out of Service on 4.1(1) or later, and an empty list below that.
            // Older versions, and any card class not in isSupportOutOfService, get only Reset.
            String[][] menuItems = Discover.isSysVersionGreaterThanEqual("3.0(0)") && isSupportOutOfService() ?
                (isSupportReset() ?
                    menuItems_3_0 :
                    (Discover.isSysVersionGreaterThanEqual("4.1(1)") ?
                        menuItems_3_0_no_reset : menuItems_pre_4_1_1_no_OutOfService)) :
                menuItems_2_0;
            // An empty list adds neither a separator nor items, so the base menu is left as built.
            if (menuItems.length > 0) {
                _Menu.addSeparator();
                addMenuItems(_Menu, menuItems, this);
            }
        }
        return _Menu;
    }

    /**
     * Only these eight subclasses offer Out of Service; Card_33 and Card_45 are also the two
     * treated as Xbar in outOfServiceAction.
     */
    private boolean isSupportOutOfService() {
        return
            this instanceof Card_1 ||
            this instanceof Card_13 ||
            this instanceof Card_18 ||
            this instanceof Card_19 ||
            this instanceof Card_28 ||
            this instanceof Card_56 ||
            this instanceof Card_33 ||
            this instanceof Card_45;
    }

    /**
     * The method reset should only be available
     * on non crossbar cards.
     */
    private boolean isSupportReset() {
        // Excludes exactly the two classes that outOfServiceAction treats as Xbar.
        return
            !(this instanceof Card_33) &&
            !(this instanceof Card_45);
    }

    public void resetAction(PhysicalElement[] selected) {
        JFrame parent = (JFrame) SwingUtilities.windowForComponent(DeviceManager.getInstance().getView());
        // Continues only on Yes, which is option index 0; No or closing the dialog returns without
        // sending anything.
        if (JOptionPane.showOptionDialog(parent,
                                     "Resetting modules may interrupt traffic.\nContinue?",
                                     parent.getTitle(),
                                     JOptionPane.YES_NO_OPTION,
                                     JOptionPane.QUESTION_MESSAGE,
                                     null,
                                     new String[] { "Yes", "No" },
                                     "No") != 0) {
            return;
        }

        // Writes the value 3 to cefcModuleAdminStatus for every selected element through applyAll.
        applyAll(selected, "cefcModuleAdminStatus", new SnmpInt(3), true);
    }


    /**
     * Finds CheckOversubscription's getInstance(JFrame, SnmpPeer) and showDialog(array, Integer,
     * Integer, Integer) by reflection. Because getMethod matches exact parameter types, those
     * methods must declare Integer wrappers and the runtime array class of selected.
     */
    void checkOversubscriptionAction(PhysicalElement[] selected, int offset, int max, int numPortPerGroup) {
        try {
            Class[] types = new Class[] { JFrame.class, SnmpPeer.class };
            // Called before Discover.getPeer(); its return value is discarded.
            Discover.getInstance();
            Object[] args = new Object[] { DeviceManager.getInstance(), Discover.getPeer() };
            Class c = CheckOversubscription.class;
            String method = "getInstance";
            Method m = c.getMethod(method, types);
            CheckOversubscription instance = (CheckOversubscription)
                                      m.invoke(c, args);
            // The instance is stored on DmSystem before the dialog is shown.
            DmSystem._CheckOversubscription = instance;
            types = new Class[] { selected.getClass(), Integer.class, Integer.class, Integer.class };
            args = new Object[] { selected, new Integer(offset), new Integer(max), new Integer(numPortPerGroup) };
            method = "showDialog";
            m = c.getMethod(method, types);
            m.invoke(instance, args);
        } catch (Exception ex) {
            Util.errorMessage(DeviceManager.getInstance(), ex);
            if (SnmpSession.isTrace()) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Uses the same reflective pattern as checkOversubscriptionAction, passing frame, slot, card
     * type and title to getInstance and only the selection to showDialog; the instance is kept in
     * DmSystem._RateModeConfig.
     */
    void rateModeConfigAction(PhysicalElement[] selected, int slot, int cardType, String title) {
        try {
            Class[] types = new Class[] { JFrame.class, Integer.class, Integer.class, String.class };
            Object[] args = new Object[] { DeviceManager.getInstance(), new Integer(slot), new Integer(cardType), title };
            Class c = RateModeConfig.class;
            String method = "getInstance";
            Method m = c.getMethod(method, types);
            RateModeConfig instance = (RateModeConfig) m.invoke(c, args);
            DmSystem._RateModeConfig = instance;
            types = new Class[] { selected.getClass() };
            args = new Object[] { selected };
            method = "showDialog";
            m = c.getMethod(method, types);
            m.invoke(instance, args);
        } catch (Exception ex) {
            Util.errorMessage(DeviceManager.getInstance(), ex);
            if (SnmpSession.isTrace()) {
                ex.printStackTrace();
            }
        }
    }

    public void outOfServiceAction(PhysicalElement[] selected) {
        String[] cmds = new String[selected.length];
        StringBuffer title = new StringBuffer("Out of Service Module");
        title.append(selected.length > 1 ? "s " : " ");
        boolean moduleSelected = false;
        boolean xBarSelected = false;
        // Each selected element yields one CLI line: Card_33 and Card_45 are numbered from offset
        // 34 and get the force keyword, and all others use offset 21. Example: indexes 22 and 35
        // give Module 1 and Xbar 1 force.
        for (int i = 0; i < selected.length; i++) {
            String moduleCmd = null;
            int offset = 0;
            String addForceKeyWord = "";
            int moduleId;
            if (selected[i] instanceof Card_33 || selected[i] instanceof Card_45) {
                moduleCmd = "Xbar";
                offset = 34;
                addForceKeyWord = " force";
                xBarSelected = true;
            }
            else {
                moduleCmd = "Module";
                offset = 21;
                moduleSelected = true;
            }
            moduleId = selected[i].getIndex()[0] - offset;
            cmds[i] = "Out-of-Service  " + moduleCmd + " " + moduleId + addForceKeyWord + "\n";

            // Title example: selecting indexes 22 and 23 gives Out of Service Modules 1, 2.
            if (i > 0) {
                title.append(", ");
            }
            title.append(moduleId);
        }

        String[] options = new String[] { "Yes", "No" };
        StringBuffer sb = new StringBuffer();
        final String msgModule =
                "This will disable your switch unless you have a standby.\n" +
                "Once a module is out of service, it must be physically reinserted to become active.\n";

        final String msgXbar =
                "This action may cause a switchover.\n" +
                "Once a module is out of service, it must be physically reinserted to become operational.";
        // When both kinds are selected, the module and Xbar warnings are joined, and the Xbar text
        // gets a prefix so the two can be told apart.
        if (moduleSelected) {
            sb.append(msgModule);
        }
        if (xBarSelected) {
            if (moduleSelected) {
                sb.append("Xbar: ");
            }
            sb.append(msgXbar);
        }
        sb.append("\nContinue?");

        // Anything other than Yes, including closing the dialog, cancels before any command runs.
        if (JOptionPane.showOptionDialog(DeviceManager.getInstance(),
                                 sb.toString(),
                                 title.toString(),
                                 JOptionPane.YES_NO_OPTION,
                                 JOptionPane.QUESTION_MESSAGE,
                                 null,
                                 options,
                                 "No") != JOptionPane.YES_OPTION) {
            return;
        }

        // The commands run in a VshDump window against the discovered peer; an IOException while
        // opening it is reported and printed.
        try {
            new VshDump(DeviceManager.getInstance(), title.toString(),
                        cmds, Discover.getPeer()).setVisible(true);
        } catch (IOException ex) {
            Util.errorMessage(DeviceManager.getInstance(), ex);
            ex.printStackTrace();
        }
    }

   /**
    * Shows the port resources of the selected modules.
    */
    public void ShowPortResourcesAction(PhysicalElement[] selected) {
        // One command per selected element; there is no Xbar case here, so every element uses
        // offset 21.
        String[] cmds = new String[selected.length];
        for (int i = 0; i < selected.length; i++) {
            int moduleId = selected[i].getIndex()[0] - 21; // cardIndex - entPhyIndexStartCard
            cmds[i] = "Show Port-Resources module " + moduleId + "\n";
        }

        try {
            new VshDump(DeviceManager.getInstance(), "Show Port-Resources",
                        cmds, Discover.getPeer()).setVisible(true);
        } catch (IOException ex) {
            Util.errorMessage(DeviceManager.getInstance(), ex);
            ex.printStackTrace();
        }
    }

    public String getEditDialog() {
        return "Module";
    }

    public String getStatus() {
        // Filled once into the static cache that all cards share.
        if (_States == null) {
            _States = MibNode.get("cefcModuleOperStatus").getEnums();
        }
        // Searches the enum entries in order for a value equal to _status, and gives n/a when none
        // matches, for example when _status holds a value the MIB does not list.
        for (int i = 0; i < _States.length; i++) {
            if (_status == _States[i].getValue()) {
                return _States[i].getLabel();
            }
        }
        return "n/a";
    }

    public String toString() {
        // Example: a first index of 22 gives Module 1.
        return "Module " + (getIndex()[0] - 21);
    }

}
