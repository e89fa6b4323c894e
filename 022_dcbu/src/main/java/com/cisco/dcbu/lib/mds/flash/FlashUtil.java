package com.cisco.dcbu.lib.mds.flash;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;

import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class FlashUtil
{
  /**
   * "flash" is normally supervisor local
   */
  final public static int SUP_LOCAL = 1;

  /**
   * "flash" is normally local (bootflash:)
   */
  final public static int BOOTFLASH = 1;

  /**
   * Gets names of flash devices
   * @param peer
   * @return names of devices
   * @throws SnmpException
   */
  public static String[] getDevices(SnmpPeer peer) throws SnmpException
  {
    VarBindList vbl = new VarBindList();
    vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("ciscoFlashDeviceName").getOid())));
    vbl = SnmpFetch.getBulk(peer, vbl, 10).getVariables();

    String[] names = new String[vbl.size()];
    for (int i = 0; i < vbl.size(); i++)
    {
      names[i] = vbl.stringValue(i);
    }
    return names;
  }
      
  /**
   * Gets names of partitions
   * @param peer
   * @return names of partitions
   * @throws SnmpException
   */
  public static String[] getPartitions(SnmpPeer peer) throws SnmpException
  {
    VarBindList vbl = new VarBindList();
    vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("ciscoFlashPartitionName").getOid())));
    vbl = SnmpFetch.getBulk(peer, vbl, 10).getVariables();

    String[] names = new String[vbl.size()];
    for (int i = 0; i < vbl.size(); i++)
    {
      names[i] = vbl.stringValue(i);
    }
    return names;
  }
      
  /**
   * Retrieves names of all files on the local partition of the supervisor
   * @param peer
   * @return the names
   * @throws SnmpException
   */
  public static String[] getFiles(SnmpPeer peer) throws SnmpException
  {
    // Device 1, partition 1 is the supervisor-local bootflash, per SUP_LOCAL and BOOTFLASH.
    return getFiles(peer, 1, 1);
  }
  
  /**
   * Gets names of all files in the given partition
   * @param peer snmp peer
   * @param device device number
   * @param partition partition number
   * @return names of all files
   * @throws SnmpException 
   */
  public static String[] getFiles(SnmpPeer peer, int device, int partition) throws SnmpException
  {
    int[] index = new int[] { device, partition };
    VarBindList vbl = new VarBindList();
    // The OID is suffixed with device and partition so the fetch starts at that partition's file
    // rows.
    vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("ciscoFlashFileName").getOid(),index)));
    vbl = SnmpFetch.getBulk(peer, vbl).getVariables();
    
    //////
    // Filter out folders and weird Unix hidden files
    //////

    String[] names = new String[vbl.size()];
    int num = 0;
    for (int i = 0; i < names.length; i++)
    {
      String f = vbl.get(i).getVar().toString();
      // Skips hidden entries, directories and dot entries: "/.x", "d/" and "d/.." are dropped.
      if (f.startsWith("/.") || f.startsWith(".") || f.endsWith("/") || f.endsWith("/.") || f.endsWith("/.."))
        continue;
      // One leading "/" is removed, so "/a.bin" becomes "a.bin".
      if (f.startsWith("/"))
        f = f.substring(1);
      // Only top-level files are kept; "d/a.bin" is dropped.
      if (f.indexOf("/") == -1)
        names[num++] = f;
    }

    // names was sized for every var bind; only the first num slots are filled.
    String[] vals = new String[num];
    System.arraycopy(names, 0, vals, 0, num);
    return vals;
  }

  /**
   * Generates a menu of files in flash
   * @param peer
   * @param device 1 means local device
   * @param partition 1 means normal sup partition
   * @param lsnr
   * @return file menu popup
   * @throws SnmpException
   */
  public static JPopupMenu getFilesMenu(SnmpPeer peer, int device, int partition, ActionListener lsnr) throws SnmpException
  {
    String[] files = getFiles(peer, device, partition);

    JPopupMenu menu = new JPopupMenu();
    JMenu currMenu = null; 

    for (int i = 0; i < files.length; i++)
    {
      JMenuItem mi = new JMenuItem(files[i]);

      if (currMenu != null)
        currMenu.add(mi);
      else
        menu.add(mi);

      int num = i+1;
      // After every tenth item a nested "More..." submenu takes the rest, unless nothing follows.
      // With 25 files: 10 at top, 10 in the first "More...", 5 in the second; exactly 20 files
      // give no empty submenu.
      if ((num % 10) == 0 && num < files.length)
      {
        JMenu newMenu = new JMenu("More...");
        if (currMenu != null)
          currMenu.add(newMenu);
        else
          menu.add(newMenu);
        currMenu = newMenu;
      }
      
      mi.addActionListener(lsnr);
    }
    
    return menu;
  }
}
