/*
 * Shows a dialog that reports, for each group of ports on the selected modules, the summed input
 * and output byte rates fetched over SNMP, and flags groups that reach a per-card-type ceiling.
 * showDialog checks that all selected modules share one class, passes the selection to the Monitor
 * menu button and then builds the report in updateLog, which sends one SNMP get for all ports and
 * splits the reply into fixed-size groups. The Monitor button turns the same selection into
 * "Module N  Group M" menu items; picking one opens a graph dialog for that group's ports. One
 * cached dialog is reused until it is disposed.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.physical;

import com.cisco.dcbu.dm.DMDialog;
import com.cisco.dcbu.dm.DMPanel;
import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.DialogListener;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.lib.jnm.DefaultSnmpNumberRenderer;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.MenuButton;
import com.cisco.dcbu.lib.ui.Util;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.WindowConstants;

/**
 * Check Oversubscription of the modules
 * 
 */
public class CheckOversubscription extends JDialog implements ActionListener
{
   private static CheckOversubscription _Instance = null;
   /**
    * The OIDs are looked up by MIB object name once, when the class loads, and are shared by every
    * dialog.
    */
   private static final int[] _cieIfInOctetRateOid = MibNode.get("cieIfInOctetRate").getOid();
   private static final int[] _cieIfOutOctetRateOid = MibNode.get("cieIfOutOctetRate").getOid();
   /**
    * actionPerformed dispatches on the first character of these labels, so each label needs a
    * distinct first letter.
    */
   static final String[] BTNS = { "Close" };

   MonitorMenuButton _monitorBtn;

   JButton[] _btns;
   SnmpPeer _peer;
   JFrame _parent;

   JTextArea _log;
   /**
    * Twelve-space tabs keep the tab-separated report columns in line.
    */
   int TAB_SIZE = 12; // tab size in # of spaces

   public CheckOversubscription(JFrame parent, SnmpPeer peer)
   {
      super(parent);
      _parent = parent;
      _peer = peer;

      _log = new JTextArea();
      _log.setEditable(false);
      _log.setWrapStyleWord(true);
      _log.setLineWrap(true);
      _log.setTabSize(TAB_SIZE);

      JScrollPane sp = new JScrollPane(_log);
      sp.setPreferredSize(new Dimension(680, 200));

      // Buttons
      _btns = DialogUtil.buildButtons(BTNS, this);
      JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 6, 3));
      // The menu button is given the peer from Discover rather than the constructor's peer, and
      // starts with no menu until setGroups and a click build one.
      _monitorBtn = new MonitorMenuButton(null, "Monitor", Discover.getPeer());
      buttonPanel.add(_monitorBtn);
      for (int i = 0; i < _btns.length; i++)
      {
         buttonPanel.add(_btns[i]);
      }

      JPanel southPanel = new JPanel(new BorderLayout());
      southPanel.add("North", buttonPanel);
      DialogUtil.buildDialog(this, parent, sp, southPanel);
      // Closing the window disposes it, which runs dispose below and clears the cached instance.
      setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
      setResizable(true);
   }

   /**
    * Returns the one and only instance
    */
   public static CheckOversubscription getInstance(JFrame frame, SnmpPeer peer)
   {
      // The frame and peer are only used the first time; later calls return the existing dialog
      // unchanged.
      if (_Instance == null)
         _Instance = new CheckOversubscription(frame, peer);

      return _Instance;
   }

   /**
    * Disposes the dialog and drops the monitor button
    */
   public void dispose()
   {
      super.dispose();
      // Once disposed, this instance no longer updates monitor groups in showDialog, so it is
      // dropped from the cache.
      _monitorBtn = null;
      // The cache is cleared only when it still points at this dialog, so disposing some other
      // instance leaves the cached one in place.
      if (_Instance == this)
         _Instance = null;
   }

   public void showDialog(PhysicalElement[] selected, Integer offset, Integer max,
         Integer numPortPerGroup)
   {
      // Every selected element must have the same runtime class, because updateLog takes the card
      // type and speed ceiling from the first element alone.
      if (!checkModuleType(selected))
      {
         Util.errorMessage(
               DeviceManager.getInstance(),
               "Please select the same module type to Check OverSubscription.");
         return;
      }
      setTitle(_peer + " - Check Oversubscription");
      // get the module indexes and pass down to monitor button
      if (_monitorBtn != null)
      {
         _monitorBtn.setGroups(selected, offset, max, numPortPerGroup);
      }
      // The Integer arguments are unboxed here, so a null would throw before any SNMP request is
      // sent.
      String result = updateLog(selected, offset, max, numPortPerGroup);
      // updateLog returns an empty string after it has already shown an SNMP error, so in that
      // case the dialog is not shown.
      if (!result.equals(""))
      {
         _log.setText(result);
         setVisible(true);
      }
   }

   private long getMaxSpeed(int cardType)
   {
      // The ceiling is in bytes per second; getMaxSpeedString must return the matching label for
      // each card type.
      long maxSpeed = 1200000000;
      switch (cardType)
      {
         case 53:
         case 54:
            maxSpeed = 3360000000L;
            break;
         case 61:
            maxSpeed = 6724000000L;
            break;
         default:
            maxSpeed = 1200000000L;
            break;
      }
      return maxSpeed;
   }

   private String getMaxSpeedString(int cardType)
   {
      String maxSpeed = "";
      switch (cardType)
      {
         case 53:
         case 54:
            maxSpeed = "3360 MB/s";
            break;
         case 61:
            maxSpeed = "6724 MB/s";
            break;
         default:
            maxSpeed = "1200 MB/s";
            break;
      }
      return maxSpeed;
   }

   private String updateLog(PhysicalElement[] selected, int offset, int max,
         int numPortPerGroup)
   {
      int[] cardTypes = DmSystem.getCardTypes();
      // ModuleIndex starts at 21
      int cardType = cardTypes[selected[0].getIndex()[0] - 21 - 1];
      // The ceiling from the first module applies to every group in the report.
      long maxSpeed = getMaxSpeed(cardType);
      VarBindList vbl = new VarBindList();
      for (int j = 0; j < selected.length; j++)
      {
         // ModuleIndex starts at 21
         int card = selected[j].getIndex()[0] - 21;
         // The port range is inclusive, and each port adds two varbinds in order, input rate then
         // output rate, so the reply can be read in pairs.
         for (int i = offset; i <= max; i++)
         {
            int ifIndex = Discover.getRoot().nameToIfIndex(card, i, 1);
            vbl.add(new SnmpVarBind(new SnmpOID(_cieIfInOctetRateOid, ifIndex)));
            vbl.add(new SnmpVarBind(new SnmpOID(_cieIfOutOctetRateOid, ifIndex)));
         }
      }
      if (vbl.size() == 0)
         return ("No card matched");
      String maxSpeedString = getMaxSpeedString(cardType);
      StringBuffer sb = new StringBuffer();

      try
      {
         // All ports of all modules go out in a single get, so one failure loses the whole report.
         SnmpPDU resp = SnmpFetch.get(Discover.getPeer(), vbl);
         vbl = resp.getVariables();

         long totalRxSpeed = 0;
         long totalTxSpeed = 0;
         // Each group spans numPortPerGroup ports times two rates; with 4 ports per group a block
         // is 8 varbinds. The port range should be a whole multiple of the group size so that
         // every block is full.
         int numOfObject = numPortPerGroup * 2;
         sb.append("Module\tGroup\tPorts\tMax Thruput\tInputRate\t OutputRate\n");
         for (int i = 0; i < vbl.size(); i = i + numOfObject)
         {
            // get the module number and group number
            int[] oid = vbl.get(i).getOid().getValue();
            // Module and first port come from the ifIndex at the end of the block's first OID.
            // Both are zero-based, so one is added to each.
            int card = Discover.getRoot().ifIndex2Card(oid[oid.length - 1]) + 1;
            // The group number counts blocks across the whole reply; with 8-varbind blocks, i = 0,
            // 8, 16 gives groups 1, 2, 3.
            int group = i / numOfObject + 1;
            int startPort = Discover.getRoot().ifIndex2Port(oid[oid.length - 1]) + 1;
            int stopPort = startPort + numPortPerGroup - 1;
            // sum the input and output rates of the group's ports
            for (int j = 0; j < numOfObject; j = j + 2)
            {
               totalRxSpeed += vbl.longValue(i + j);
               totalTxSpeed += vbl.longValue(i + j + 1);
            }

            // Format the speed and append the unit
            String speedString = DefaultSnmpNumberRenderer
                  .formatLong(totalRxSpeed, true);
            // When the formatted number ends in a digit, a space goes before "B/s"; when it ends
            // in a unit letter, "B/s" is joined straight onto it. A zero total is shown as a plain
            // "0".
            boolean space = Character.isDigit(speedString.charAt(speedString.length() - 1));
            String rxSpeed = (totalRxSpeed == 0) ? "0" : speedString
                  + (space ? " B/s" : "B/s");
            speedString = DefaultSnmpNumberRenderer.formatLong(totalTxSpeed, true);
            space = Character.isDigit(speedString.charAt(speedString.length() - 1));
            String txSpeed = (totalTxSpeed == 0) ? "0" : speedString
                  + (space ? " B/s" : "B/s");

            sb.append(card + "\t" + group + "\t" + startPort + "-" + stopPort + "\t"
                  + maxSpeedString + "\t" + rxSpeed + "\t" + txSpeed);
            // A group is flagged if either direction reaches the ceiling. For example, at
            // 1200000000 an input total of exactly 1200000000 is flagged.
            if ((totalRxSpeed >= maxSpeed) || (totalTxSpeed >= maxSpeed))
            {
               sb.append(" *** Oversubscribed?");
            }
            sb.append("\n");
            // The totals are reset so that the next group starts again from zero.
            totalTxSpeed = 0;
            totalRxSpeed = 0;
         }
         sb.append("\n(Max Thruput and rates in bytes/sec after 10->8 bit conversion)\n");
      }
      catch (SnmpException ex)
      {
         Util.errorMessage(DeviceManager.getInstance(), "Failed to check oversubscription: "
               + ex.getMessage());
         // The empty result tells showDialog to keep the dialog hidden, since the error has
         // already been reported.
         return "";
      }
      return sb.toString();
   }
   private boolean checkModuleType(PhysicalElement[] selected)
   {
      // An empty or single-element selection passes, because the loop only compares neighbouring
      // elements.
      for (int i = 1; i < selected.length; i++)
      {
         if (selected[i].getClass() != selected[i - 1].getClass())
            return false;
      }
      return true;
   }
   public void actionPerformed(ActionEvent e)
   {
      String cmd = ((JButton) e.getSource()).getText();
      switch (cmd.charAt(0))
      {
      case 'C': // Close
         // Close only hides the dialog, so the cached instance and its log stay for the next
         // showDialog.
         setVisible(false);
         break;
      }
   }

   /**
    * A menu button whose items each name one module and port group; choosing an item opens a
    * monitor dialog for that group's interfaces.
    */
   class MonitorMenuButton extends MenuButton
   {
      SnmpPeer _peer;
      String[] _groupMenu = new String[0];
      int _start;
      int _max;
      int _numPortPerGroup;

      public MonitorMenuButton(JMenu menu, String name, SnmpPeer peer)
      {
         super(menu, name);
         _peer = peer;
      }

      void setGroups(PhysicalElement[] selected, Integer offset, Integer max,
            Integer numPortPerGroup)
      {
         // Clearing the menu forces actionPerformed to rebuild it from the new labels on the next
         // click.
         _menu = null;
         _start = offset.intValue();
         _max = max.intValue();
         _numPortPerGroup = numPortPerGroup.intValue();
         // The group count uses max alone with integer division; max 12 and 4 ports per group
         // gives 3 groups per module.
         int numGroup = _max / _numPortPerGroup;
         _groupMenu = new String[selected.length * numGroup];
         for (int i = 0; i < selected.length; i++)
         {
            for (int j = 0; j < numGroup; j++)
            {
               StringBuffer sb = new StringBuffer();
               sb.append("Module ");
               // Module index starts at 21
               sb.append(selected[i].getIndex()[0] - 21);
               sb.append("  Group ");
               sb.append(j + 1); // group starts at 1
               _groupMenu[i * numGroup + j] = sb.toString();
            }
         }

      }
      public void actionPerformed(ActionEvent e)
      {
         // The menu is built lazily on the first click after setGroups, and only if there are
         // labels.
         if (_menu == null && _groupMenu != null && _groupMenu.length > 0)
         {
            _menu = new JMenu();
            buildMenu(_groupMenu);
         }
         if (e.getSource() instanceof JMenuItem)
         {
            int[][] index = new int[_numPortPerGroup][];
            String text = ((JMenuItem) e.getSource()).getText();
            int grpOffset = text.indexOf("Group");
            // Text between "Module " (7 characters) and the two spaces before "Group" is the
            // module number; text after "Group " (6 characters) is the group number.
            int card = Integer.parseInt(text.substring(7, grpOffset - 2));
            int group = Integer.parseInt(text.substring(grpOffset + 6));

            for (int i = 0; i < index.length; i++)
            {
               // Ports are taken relative to port 1, not to the start offset; with 4 ports per
               // group, group 2 gives ports 5 to 8.
               int port = _numPortPerGroup * (group - 1) + i + 1;
               // Each row of the index array holds a single ifIndex, one per port in the group.
               index[i] = new int[] { IfIndexUtil.nameToIfIndex(card, port, 1) };

            }

            DMDialog dlg = DialogListener.getInstance().dialogAction(
                  "OverSubscription_Monitor", index);
            if (dlg != null)
            {
               dlg.setTitle(Discover.getDeviceName() + " - CheckOverSubscription  "
                     + "Module " + card + "  Group " + group);
               // The first panel is assumed to be a GraphOverSubscriptionTable; any other panel
               // type would fail the cast.
               DMPanel panel = dlg.getPanel(0);
               if (panel != null)
               {
                  // 1200 * 1000 * 1000 = 1,200,000,000 bytes/sec
                  ((GraphOverSubscriptionTable) panel).setThreshold(new Long(1200000000));
               }
            }
         }
         else
            super.actionPerformed(e);
      }

   }
}
