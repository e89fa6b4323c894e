package com.cisco.dcbu.lib.mds.flash;

import com.cisco.dcbu.lib.jnm.Vsh;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;

import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class FlashUtil {

    /**
     * Device value used for the boot flash device.
     * <br>The default device and partition for boot flash is
     * (1, 1).
     */
    public static final int BOOTFLASH = 1;

    /**
     * Slot value used for the supervisor device.  e.g., "sup-local"
     */
    public static final int SUP_LOCAL = 1;

    /**
     * Gets an array of device names.
     * <br><i>e.g.</i> <tt>[slot0, usb1, ...]</tt>
     * <br>The boot flash device is always the first device.
     */
    public static String[] getDevices(SnmpPeer peer) throws SnmpException {
         VarBindList vbl = new VarBindList();
         vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("ciscoFlashDeviceName").getOid())));
         // The fetched bindings replace the request list, and each returned binding gives one
         // device name, in the order the agent returns them.
         vbl = SnmpFetch.getBulk(peer, vbl, 10).getVariables();
         String[] names = new String[vbl.size()];
         for (int i = 0; i < vbl.size(); i++)
             names[i] = vbl.stringValue(i);
         return names;
    }
    
    /**
     * Gets an array of partition names.
     * <br>Partition are identified by the index of their device as
     * well as their own partition number.
     * <br><i>e.g.</i> <tt>[bootflash:1, bootflash:2, slot0:1, slot0:2, ...]</tt>
     * <br>The boot flash device is always the first device and its partition
     * 1 is always the first partition.
     */
    public static String[] getPartitions(SnmpPeer peer) throws SnmpException {
         VarBindList vbl = new VarBindList();
         vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("ciscoFlashPartitionName").getOid())));
         // The fetched bindings replace the request list, and each returned binding gives one
         // partition name.
         vbl = SnmpFetch.getBulk(peer, vbl, 10).getVariables();
         String[] names = new String[vbl.size()];
         for (int i = 0; i < vbl.size(); i++)
             names[i] = vbl.stringValue(i);
         return names;
    }
    
    /**
     * Gets an array of the files in the default flash partition.
     * The boot flash device and its partition 1 will be used.
     */
    public static String[] getFiles(SnmpPeer peer) throws SnmpException {
        // Device 1, partition 1 is the boot flash default described on BOOTFLASH.
        return getFiles(peer, 1, 1);
    }

    /**
     * Gets an array of file names in the specified partition.
     * Flash devices and partitions are identified by index.
     */
    public static String[] getFiles(SnmpPeer peer, int device, int partition) throws SnmpException {
        // The device and partition form the OID index, e.g. { 1, 1 } for boot flash partition 1.
        int[] index = { device, partition };
        VarBindList vbl = new VarBindList();
        vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("ciscoFlashFileName").getOid(), index)));
        vbl = SnmpFetch.getBulk(peer, vbl).getVariables();
        
        // Add the files to a separate array, since we can't modify the
        // VBL array.  A leading slash is stripped and files inside
        // directories are skipped.
        String[] names = new String[vbl.size()];
        // names is sized for the worst case and num counts the kept entries. Slots past num stay
        // null and are dropped by the copy below.
        int num = 0;
        for (int i = 0; i < names.length; i++) {
            String f = vbl.get(i).getVar().toString();
            // For example, ".rc", "/.x", "logs/", "a/." and "a/.." are all skipped here.
            if (f.startsWith("/.") || f.startsWith(".") || f.endsWith("/") || f.endsWith("/.") || f.endsWith("/..")) {
                continue; // Ignore hidden or "no-files."
            }
            // The leading slash must be stripped before the directory test. Otherwise every
            // "/x.bin" would be counted as inside a directory. "/x.bin" is kept as "x.bin", but
            // "/d/x.bin" becomes "d/x.bin" and is skipped.
            if (f.startsWith("/")) f = f.substring(1);
            if (f.indexOf("/") != -1) continue; // Ignore files in dirs
            names[num++] = f;
        }

        // Copy the results to a new String array.
        String[] vals = new String[num];
        // An empty or fully filtered partition gives a zero-length array, not null.
        System.arraycopy(names, 0, vals, 0, num);
        return vals;
    }
    
    /**
     * Returns a JPopupMenu of flash files in the specified partition.
     * 
     * @param peer the remote switch
     * @param lsnr an action listener for all submenu items
     */
    public static JPopupMenu getFilesMenu(SnmpPeer peer, int device, int partition, ActionListener lsnr) throws SnmpException {
		String[] files = getFiles(peer, device, partition);
		JPopupMenu menu = new JPopupMenu();
		JMenu currMenu = null;
		for (int i = 0; i < files.length; i++) {
		    JMenuItem mi = new JMenuItem(files[i]); 
		    if (currMenu != null) {
		        currMenu.add(mi);       
		    } else {
		        menu.add(mi);
		    }
		    
		    // Don't allow all files to be on 1 menu (too long).
		    // We limit 10 items to a submenu.
		    int num = i+1;
		    // With 25 files, items 1-10 go on the popup, 11-20 go on the first "More..." and 21-25
		    // go on a nested "More...". The num < files.length test avoids an empty trailing
		    // submenu when the count is an exact multiple of 10.
		    if ((num % 10) == 0 && num < files.length) {
		        JMenu newMenu = new JMenu("More...");
		        if (currMenu != null) {
		            currMenu.add(newMenu);
		        } else {
		            menu.add(newMenu);
		        }
		        currMenu = newMenu;
		    }
		    
            mi.addActionListener(lsnr);
		}
        return menu;
    }
    
    /**
     * Disables terminal color on a switch and synchronizes VSH.
     */
    public static void disableTerminalColor(Vsh vsh) throws IOException {
        final String command = "no terminal color";
        // learn() and readPrompt() must follow the send so the session is back at a prompt before
        // the next command.
        vsh.send(command + "\n");
        vsh.learn();
        vsh.readPrompt();
    }
}
