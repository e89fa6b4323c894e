/*
 * Models an Ethernet port whose virtual interfaces (VSIFs) are sorted into VFC and VEth groups by
 * status, and turns them into drawing, tooltip and menu behaviour. update stores the VSIF list and
 * a map of status per VSIF. It rebuilds the _vsifsStatus grid and the _allVsifsAreUP flag, then
 * queues setStatus and a repaint on the Swing event thread. setStatus tints the image and draws
 * the mode letters from getMode. The tooltip and popup menu read the same grid through hasVSIF, so
 * neither shows a VSIF until update has run.
 */
package com.cisco.dcbu.portland.dmdb.elements;

import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.DialogListener;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.dmdb.andiamo.elements.EthPort;
import com.cisco.dcbu.dmdb.andiamo.elements.Port;
import com.cisco.dcbu.lib.jnm.SnmpIntList;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.ui.TitleMenuItem;
import com.cisco.dcbu.lib.util.IntArray;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

/**
 * Oregon/AG version of EthPort
 */

public class OregonEthPort extends EthPort {

   /**
    * Row indices into _vsifsStatus and the argument hasVSIF expects; VETH_IDX is also the upper
    * bound of loops over both rows.
    */
   protected static final int VFC_IDX = 0;
   protected static final int VETH_IDX = 1;
   /**
    * Name of the port this port is connected to; when set, the tooltip shows it instead of the
    * VSIF table. update replaces it every time, including with null.
    */
   protected String _satPort = null;

   // ifIndex list of the VSIFs for this FEX port
   protected SnmpIntList _vsifsList = null;

   // VSIF status for this fex port.
   // array[a][b] : a = 0/1 for vfc/veth, b = status
   //
   // status values used here are:
   //    UP(1): Status of enabled and operational VSIFs
   //    DOWN(2): Status of enabled and non-operational VSIFs
   //
   protected IntArray[][] _vsifsStatus = new IntArray[2][3];

   protected IntArray _upVFCs = null;
   protected IntArray _downVFCs = null;

   protected IntArray _upVETHs = null;
   protected IntArray _downVETHs = null;

   /**
    * update clears this when any listed VSIF reports status 2, and setStatus uses it to choose the
    * orange tint; it stays true when no VSIF has a known status.
    */
   protected boolean _allVsifsAreUP = true;

   /**
    * Each row holds a label and an action command; the row with a null command starts the submenu
    * that the later rows join. Commands containing VFC or VEth are enabled only when this port has
    * such VSIFs.
    */
   protected static String[][] _OregonConfigMenu =
         {
               { "Configure", null },
               { "Physical Ethernet", "configAction" },
               { "Virtual FC", "configVFCAction" },
               { "Virtual Ethernet", "configVEthAction" }
         };

   protected static String[][] _OregonMonitorMenu =
         {
               { "Monitor", null },
               { "Physical Ethernet", "monitorAction" },
               { "Virtual FC", "monitorVFCAction" },
               { "Virtual Ethernet", "monitorVEthAction" }
         };

   public SnmpIntList getVsifsList() {
      return _vsifsList;
   }

   /**
    * Maps the two-part element index to a one-element ifIndex array through the discovery root,
    * passing the first part less 21, the second part unchanged and the root's actual type for 26.
    */
   public int[] getStatusIndex(final int[] index) {
      int[] ifIndex = new int[1];
      ifIndex[0] =
            Discover.getRoot().nameToIfIndex(index[0] - 21, index[1], Discover.getRoot().getActualType(26));

      return ifIndex;
   }

   /**
    * A null list clears both the list and the grid, while a null map keeps the previous grid even
    * when the list changes. Both branches clear the cached tooltip and queue a status refresh.
    */
   public void update(final SnmpIntList pVsifsList,
                      final Map<Integer, Integer> pVSifIfIndexToStatusMap,
                      final String satPort) {
      _toolTipText = null;

      _satPort = satPort;

      if (pVsifsList == null) {
         _vsifsList = null;
         _vsifsStatus = null;
      } else {
         // An equal list keeps the existing object.
         if (_vsifsList == null || ! _vsifsList.equals(pVsifsList)) {
            _vsifsList = pVsifsList;
         }

         // update the vsif status
         if (pVSifIfIndexToStatusMap != null) {
            // get a list
            byte[] b = (_vsifsList == null) ? null : _vsifsList.getValue();
            // An empty or missing byte value yields no indices, which gives an empty grid and
            // leaves _allVsifsAreUP true.
            int[] vsifIfIndices = (b == null || b.length == 0) ? null : SnmpIntList.valueOf(b);

            _allVsifsAreUP = true;

            // The grid is built separately and assigned in one step, so the old grid stays in
            // place until every VSIF is sorted; VSIFs absent from the map are left out.
            IntArray[][] vsifsStatus = new IntArray[2][3];

            if (vsifIfIndices != null) {
               // determine the status of each vsif
               for (int vsifIfIndex : vsifIfIndices) {
                  if (pVSifIfIndexToStatusMap.containsKey(vsifIfIndex)) {
                     // The status value is used directly as the column of a three-column row, e.g.
                     // a VSIF of type 30 with status 1 lands in vsifsStatus[0][1].
                     final int status = pVSifIfIndexToStatusMap.get(vsifIfIndex);
                     final int vsifTypeIdx =
                           Discover.getRoot().getType(vsifIfIndex) == 30 ? VFC_IDX : VETH_IDX;

                     if (vsifsStatus[vsifTypeIdx][status] == null) {
                        vsifsStatus[vsifTypeIdx][status] = new IntArray();
                     }
                     vsifsStatus[vsifTypeIdx][status].add(vsifIfIndex);
                     if (status == 2) {
                        _allVsifsAreUP = false;
                     }
                  }
               }
            }
            _vsifsStatus = vsifsStatus;
         }
      }

      // refresh the status
      SwingUtilities.invokeLater(new Runnable() {
         // Reapplies the stored oper status, connector value and iSCSI status so the new VSIF
         // state reaches the image.
         public void run() {
            final PhysicalView view = DeviceManager.getInstance().getView();
            setStatus(_status, _connectorPresent, _iscsiOper, view);
            view.repaint();
         }
      });

   }

   private boolean hasVsifsStatusChanged(IntArray[][] status) {
      if (_vsifsStatus != null) {
         for (int i = 0; i <= VETH_IDX; i++) {
            if (! Arrays.equals(status[i], _vsifsStatus[i])) {
               return true;
            }
         }
         return false;
      }
      return true;
   }

   /**
    * A connector value that is not an SnmpInt, including null, counts as present; an SnmpInt
    * counts only when it equals 1. Without a connector the not-present icon is set and only the
    * mode is drawn.
    */
   public void setStatus(final int oper, SnmpVar connectorPresent, int iscsiOper, final PhysicalView view) {
      _toolTipText = null;
      _status = oper;

      _connectorPresent = connectorPresent;

      boolean isConnectorPresent = true;
      if (connectorPresent instanceof SnmpInt) {
         isConnectorPresent = (((SnmpInt)connectorPresent).getValue() == 1);
      }

      if (! isConnectorPresent) {
         setFiconNotPresent(view);
         drawMode(getMode(), view);
      } else {
         setStatus(oper, view);
      }

      if (_hide) {
         view.updateImage(_image, _rect.x, _rect.y, DmSystem._bg);
      }
   }


   @Override
   protected void setStatus(final int oper, final PhysicalView view) {
      _status = oper;
      // If the port is up but any of its vsifs is not up,
      // set the status to an 'orange' color
      if ((_status == 1) && (_vsifsList != null) && !_allVsifsAreUP) {
         // An image left in the error state is switched back to the ok image before tinting.
         if (_image == _errorImage) {
            _image = _okImage;
         }

         view.updateImage(_image, _rect.x, _rect.y, _Colors[3]);   // set status to an 'orange' color
      } else {
         super.setStatus(oper, view);
      }
      drawMode(getMode(), view);
   }


   /**
    * Draws the mode string in white on the view's offscreen image; hidden ports get nothing.
    */
   protected void drawMode(String m, final PhysicalView view) {
      if (_hide) {
         return;
      }
      Graphics g = view.getOffscreenImage().getGraphics();
      Rectangle r = getRect();
      // Two-letter modes start 4 pixels in and shorter ones 6, e.g. fe at r.x+4 and f at r.x+6.
      int x = r.x + (m.length() > 1 ? 4 : 6);
      final int y = r.y + 11;
      g.setFont(Port._ModeFont);
      g.setColor(Color.white);
      g.drawString(m, x, y);
      g.dispose();
   }


   /**
    * True when the given row holds at least one VSIF with status 1 or 2; false when there is no
    * grid, e.g. after update with a null list.
    */
   protected boolean hasVSIF(int vsifType) {
      if (_vsifsStatus != null) {
         return ((_vsifsStatus[vsifType][1] != null) && (_vsifsStatus[vsifType][1].size() >
               0)) ||
               ((_vsifsStatus[vsifType][2] != null) && (_vsifsStatus[vsifType][2].size() >
                     0));
      }
      return false;
   }


   /**
    * Gives f for VFC, e for VEth, fe for both and an empty string for neither.
    */
   protected String getMode() {
      StringBuffer sb = new StringBuffer();

      if (hasVSIF(VFC_IDX)) {
         sb.append("f");
      }
      if (hasVSIF(VETH_IDX)) {
         sb.append("e");
      }
      return sb.toString();
   }


   /**
    * Built once and cached; update and setStatus null the cache so the next call rebuilds it.
    */
   public String getToolTipText() {
      if (_toolTipText == null) {
         _toolTipText = getHTMLToolTipText();
      }
      return _toolTipText;
   }


   /**
    * Splices the extra text into the parent's HTML by removing the first closing html tag,
    * appending the text and closing again; when there is nothing extra, the parent's text is
    * returned unchanged.
    */
   @Override
   public String getHTMLToolTipText() {

      final String endTag = "</html>";
      StringBuffer sb = new StringBuffer(32);
      sb.append(super.getHTMLToolTipText());

      String updatedTooltipText = getUpdatedTooltipText();
      if (!updatedTooltipText.equals("")) {
         int endTagIndex = sb.indexOf(endTag);
         sb.delete(endTagIndex, endTagIndex + endTag.length());
         sb.append(updatedTooltipText);
         sb.append(endTag);
      }

      return sb.toString();
   }

   private String getUpdatedTooltipText() {
      StringBuffer sb = new StringBuffer();

      // A connected-port name takes precedence; the VSIF table appears only without one.
      if (_satPort != null) {
         sb.append("<br><b>Connected to " + _satPort).append("</b>");
      } else if (hasVSIF(VFC_IDX) || hasVSIF(VETH_IDX)) {
         sb.append("<hr>");
         sb.append("<table cellpadding=0>");
         // Rows come in a fixed order: VFC up, VFC down, VEth up, VEth down, with empty groups
         // skipped.
         for (int type = 0; type <= VETH_IDX; type++) {
            for (int status = 1; status <= 2; status++) {
               if ((_vsifsStatus[type][status] != null) && (_vsifsStatus[type][status].size() > 0)) {
                  sb.append(createToolTipText(_vsifsStatus[type][status], type, status));
               }
            }
         }
         sb.append("</table>");
      }

      return sb.toString();
   }

   /**
    * Builds one table row: the group's ifIndices rendered as an SnmpIntList through the discovery
    * root, then the status word, green for status 1 and red otherwise.
    */
   protected String createToolTipText(IntArray vsifs, int vsifType, int status) {
      StringBuffer sb = new StringBuffer();

      if (vsifs != null) {
         byte[] b = SnmpIntList.valueOf(vsifs.toArray());
         sb.append("<tr><td align=right><b>");
         sb.append(new SnmpIntList(b, Discover.getRoot()).toString());
         sb.append("</b>&nbsp;&nbsp;&nbsp;&nbsp;<td><b>Status : </b>");
         if (status == 1) {
            sb.append("<font color=green><b>").append(getStatusForTooltip(status)).append("</b></font>");
         } else {
            sb.append("<font color=red><b>").append(getStatusForTooltip(status)).append("</b></font>");
         }
         sb.append("</td></tr>");
      }

      return sb.toString();
   }


   protected boolean isUpStatus() {
      return (_status == 1);
   }

   /**
    * Unlike setStatus, a null connector value counts as not present here, while a non-SnmpInt
    * value counts as present.
    */
   protected String getStatusForTooltip() {
      boolean isConnectorPresent =
            (_connectorPresent != null && (!(_connectorPresent instanceof SnmpInt)
                  || ((SnmpInt)_connectorPresent).getValue() == 1));
      if (! isConnectorPresent) {
         return "sfpNotPresent";
      }
      return getStatusForTooltip(_status);
   }

   /**
    * 1 maps to up, 2 to down and every other value to failed.
    */
   protected String getStatusForTooltip(int status) {
      if (status == 1) {
         return "up";
      } else if (status == 2) {
         return "down";
      }
      return "failed";
   }


   /**
    * The menu is built once with a title item and the Configure and Monitor submenus, but item
    * enablement is refreshed on every call.
    */
   public JPopupMenu getMenu() {
      if (_Menu == null) {
         _Menu = new JPopupMenu();
         _Menu.add(new TitleMenuItem());
         _Menu.add(buildMonitorOrConfigMenu(_OregonConfigMenu));
         _Menu.add(buildMonitorOrConfigMenu(_OregonMonitorMenu));
      }

      updateMenuItems(_Menu);

      return _Menu;
   }

   /**
    * Walks submenus recursively. Items whose command contains VFC or VEth follow hasVSIF for that
    * kind, e.g. configVEthAction is disabled when hasVSIF(VETH_IDX) is false; other items keep
    * their state.
    */
   protected void updateMenuItems(JPopupMenu popup) {
      int count = popup.getComponentCount();
      for (int i = 0; i < count; ++i) {
         Component component = popup.getComponent(i);
         // recurse on sub-menus
         if (component instanceof JMenu) {
            this.updateMenuItems(((JMenu)component).getPopupMenu());
         }
         // enable the VFC/VEth items only when such VSIFs exist
         else if (component instanceof JMenuItem) {
            String actionCommand = ((JMenuItem)component).getActionCommand();
            if (actionCommand.contains("VFC")) {
               component.setEnabled(hasVSIF(VFC_IDX));
            } else if (actionCommand.contains("VEth")) {
               component.setEnabled(hasVSIF(VETH_IDX));
            }
         }
      }
   }

   /**
    * The null-command row creates the JMenu, and each later row becomes an item that sends its
    * command to this port as listener. Rows before the first null row are dropped, and the result
    * is null if no row has a null command.
    */
   protected JMenu buildMonitorOrConfigMenu(String[][] menuStrings) {
      String actionCommand;
      JMenu menu = null;
      JMenuItem menuItem;
      for (int i = 0; i < menuStrings.length; i++) {
         actionCommand = menuStrings[i][1];
         if (actionCommand == null) {
            menu = new JMenu(menuStrings[i][0]);
         } else {
            menuItem = new JMenuItem(menuStrings[i][0]);
            menuItem.addActionListener(this);
            menuItem.setActionCommand(actionCommand);
            if (menu != null) menu.add(menuItem);
         }
      }
      return menu;
   }


   /**
    * Opens the monitor dialog for the selected ports that have VFCs; the VEth and configure
    * actions below follow the same pattern.
    */
   public void monitorVFCAction(PhysicalElement[] selected) {
      int[][] indices = getIfIndices(selected, true);
      DialogListener.getInstance().dialogAction("Virtual_FC_Interface_Monitor", indices);
   }

   public void monitorVEthAction(PhysicalElement[] selected) {
      int[][] indices = getIfIndices(selected, false);
      DialogListener.getInstance().dialogAction("Virtual_Ethernet_Interface_Monitor", indices);
   }


   public void configVFCAction(PhysicalElement[] selected) {
      int[][] indices = getIfIndices(selected, true);
      DialogListener.getInstance().dialogAction("Configure_Virtual_FC_Interfaces", indices);
   }

   public void configVEthAction(PhysicalElement[] selected) {
      int[][] indices = getIfIndices(selected, false);
      DialogListener.getInstance().dialogAction("Configure_Virtual_Ethernet_Interfaces", indices);
   }

   /**
    * Collects getIndex of each selected OregonEthPort that has a VSIF of the requested kind; other
    * element types and ports without such VSIFs are skipped, so the result may be empty.
    */
   protected int[][] getIfIndices(PhysicalElement[] selected, boolean checkVFC) {
      ArrayList<int[]> indicesList = new ArrayList<int[]>();
      for (PhysicalElement e : selected) {
         if (e instanceof OregonEthPort) {
            OregonEthPort ethPort = (OregonEthPort)e;
            boolean addIndex = checkVFC ? ethPort.hasVSIF(VFC_IDX) : ethPort.hasVSIF(VETH_IDX);
            if (addIndex) {
               indicesList.add(ethPort.getIndex());
            }
         }
      }
      return indicesList.toArray(new int[0][]);
   }
}
