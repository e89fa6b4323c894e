/*
 * Edits the server and external interface cells of the NPV traffic table through the base port-set
 * editor and checks typed entries when editing stops. getTableCellEditorComponent prepares each
 * edit: it needs a Switch in the row's NpvDevice column, disables server interfaces that other
 * rows of the same non-blade device already use, sets exclusive mode by column, and hides btn for
 * blade switches. stopCellEditing validates the value against the per-switch lists given through
 * setIfs, then fills the ExternalInUse column from the map given through
 * setServerIfToExternalIfUsageMap. Validation errors appear in a dialog and keep the editor open.
 */
package com.cisco.dcbu.sm.client.npv.view;

import com.cisco.dcbu.lib.mds.PortEditorCardAttribute;
import com.cisco.dcbu.lib.mds.PortEditorFilter;
import com.cisco.dcbu.lib.mds.PortSet;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.KTable;
import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.SmPortSetCellEditor;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.npv.util.NpvClientHelper;
import com.cisco.dcbu.sm.common.dto.TrafficMap;
import com.cisco.dcbu.sm.common.model.SwitchBase;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JTable;
import javax.swing.JToggleButton;

/**
 * Port set cell editor for the server and external interface columns of the
 * NPV traffic tables.
 */
public class NPVPortCellEditor extends SmPortSetCellEditor {
   /**
    * Holds 7, the length of the "Channel" prefix, so for "Channel12" the id starts at offset 7 and
    * reads "12".
    */
   private static final int channelIndex = "Channel".length(); // channels are defined with Channel<id>

   /**
    * Column indexes from exCols. getTableCellEditorComponent switches exclusive mode on when the
    * edited column is one of them.
    */
   Set<Integer> exclusiveCol = new HashSet<Integer>();

   List<TrafficMap> trafficMap;

   /**
    * For each switch, maps a server interface ifIndex to the ifIndex of the external interface it
    * uses. updateInUseIf reads it with a key from nameToIfIndex and an Integer value.
    */
   Map<Switch, Map> serverIfToExternalIfUsageMap;

   /**
    *
    * @param table
    *           where this editor is attached to
    * @param exCols
    *           columns supporting exclusionary feature of SmPortSetEditor --
    *           grab and unset ports already taken in other rows
    * @param filter
    *           filter applied to the port editor
    * @param includeFPCLogicalIfs
    *           whether F port channel logical interfaces are included
    */
   public NPVPortCellEditor(JTable table, int[] exCols, PortEditorFilter filter, boolean includeFPCLogicalIfs) {
      // Uses SHOW_F_PC_BMP as the logical-map option.
      this(table, exCols, filter, includeFPCLogicalIfs, SmPortSetCellEditor.SHOW_F_PC_BMP);
   }

   public NPVPortCellEditor(JTable table, int[] exCols, PortEditorFilter filter, boolean includeFPCLogicalIfs,
         short show_logical_map) {
      super(table, false, filter, show_logical_map);

      for (int ex : exCols)
      {
         exclusiveCol.add(ex);
      }

      setTextable(true);
   }

   private static int pRow = -1;

   private static int pCol = -1;

   /**
    * Returns the registered card attributes.
    *
    * @return returns the registered card attributes, {@link PortEditorCardAttribute}
    */
   public PortEditorCardAttribute[] getSlotMembers() {
      return _slotMembers;
   }

   /** {@inheritDoc} */
   @Override
   public boolean stopCellEditing() {
      String value = (String)getCellEditorValue();

      // A blank entry is accepted without any checks, which lets the user clear the cell.
      if (value != null && "".equals(value.trim()))
      {
         return super.stopCellEditing();
      }

      try
      {
         // The switch is looked up from the address of _node. If setIfs gave no list for it, the
         // value is accepted without validation.
         Switch sw = ClientController.findFabricSwitchByIpAddress(_node.getAddress());
         if (ifs == null || !ifs.containsKey(sw))
         {
            return super.stopCellEditing();
         }
         // Server interfaces get a format and duplicate check first. External interfaces skip the
         // port lookup when they name a channel, in either letter case.
         if (_table.getEditingColumn() == TETableModel.Column.ServerIf.ordinal())
         {
            checkServerIf((KTable)_table, _table.getEditingRow(), value, sw);

            List<Integer> ports = ifs.get(sw);
            if (ports != null)
            {
               NpvClientHelper.findPortIfIndexes(ports, sw, value, false);
            }
         }
         else
         {
            // validate external interface!
            NpvClientHelper.checkXternalIf(value, sw);

            List<Integer> ports = ifs.get(sw);
            if (ports != null && !(value.startsWith("channel") || value.startsWith("Channel")))
            {
               NpvClientHelper.findPortIfIndexes(ports, sw, value, true);
            }
         }

         // Runs only after validation succeeds, so ExternalInUse never shows a value for a
         // rejected entry.
         updateInUseIf((KTable)_table, _table.getEditingRow(), _table.getEditingColumn(), value, sw);
      }
      catch (IllegalArgumentException iex)
      {
         Util.errorMessage(_table, iex.getMessage());
         return false;
      }
      catch (Exception ex)
      {
         Util.errorMessage(_table, ex.getMessage());
         return false;
      }

      return super.stopCellEditing();
   }

   /**
    * Integer port lists per switch, given through setIfs. When it is null or lacks the edited
    * switch, stopCellEditing skips validation.
    */
   Map<Switch, List<Integer>> ifs;

   /** {@inheritDoc} */
   @Override
   public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
      // The row's NpvDevice column must hold a Switch, or no editor component is returned.
      Object ob = table.getValueAt(row, TETableModel.Column.NpvDevice.ordinal());
      if (!(ob instanceof Switch))
      {
         Util.errorMessage(getComponent().getParent(), "Invalid NPV device, cannot open editor.");
         return null;
      }
      Switch npv = (Switch)ob;
      if (!npv.getSwitchBase().isBladeServer())
      // server interfaces used in other rows of this device are disabled
      {
         filterServerIfs(table, row, column);
      }

      // columns given as exclusive are edited in exclusive mode
      boolean exclusive = exclusiveCol.contains(column);
      setExclusive(exclusive);

      // Runs before _node is read below.
      updateEditor(row, column);

      // Don't allow FPC channel select
      if (_node != null)
      {
         Switch sw = ClientController.findFabricSwitchByIpAddress(_node.getAddress());
         boolean isBlade = sw.getSwitchBase().isBladeServer();
         btn.setVisible(!isBlade);
      }
      else
         btn.setVisible(false);

      return super.getTableCellEditorComponent(table, value, isSelected, row, column);
   }

   // updates the external interface in use for the edited server interface
   private void updateInUseIf(KTable table, int row, int col, String value, Switch sw) {
      // Only edits of ServerIf change ExternalInUse. For example, a value whose ifIndex maps to an
      // external ifIndex in the switch's usage map shows that interface's name. A missing switch,
      // map or entry shows "N/A".
      if (col == TETableModel.Column.ServerIf.ordinal())
      {
         if (value != null)
         {
            Object useValue = "N/A";
            if (sw != null)
            {

               SwitchBase swBase = sw.getSwitchBase();
               // server and xternal
               if (serverIfToExternalIfUsageMap != null)
               {
                  // get the usage map for this switch
                  Map usageMap = serverIfToExternalIfUsageMap.get(sw);
                  if (usageMap != null && !usageMap.isEmpty())
                  {
                     Integer inUseExIf = (Integer)usageMap.get(swBase.nameToIfIndex(value));
                     if (inUseExIf != null)
                     {
                        useValue = swBase.ifIndexToName(inUseExIf);
                     }
                  }
               }

            }
            table.setValueAt(useValue, row, TETableModel.Column.ExternalInUse.ordinal());
         }
         else
         {
            table.setValueAt("N/A", row, TETableModel.Column.ExternalInUse.ordinal());
         }
      }
   }

   /**
    * True only when the card and port arrays are non-null, have equal length, and every pair has a
    * visible button. Indexes are converted from 1-based to 0-based, so card 1 with port 5 checks
    * getButton(0, 4). Empty arrays give true.
    */
   private boolean isExist(PortSet ports) {
      Integer[] rows = ports.getCards();
      Integer[] cols = ports.getPorts();
      if (rows == null || cols == null)
      {
         return false;
      }
      else
      {
         if (rows.length != cols.length)
         {
            return false;
         }
         else
         {
            for (int i = 0; i < rows.length; i++)
            {
               JToggleButton btn = _portSetEditor.getButton(rows[i].intValue() - 1, cols[i].intValue() - 1);
               if (btn == null || !btn.isVisible())
               {
                  return false;
               }

            }

            return true;
         }
      }
   }

   /**
    * Throws when the name does not resolve (an ifIndex of 0 or an IllegalArgumentException). It
    * also throws when another row of the same switch, compared by primary key, holds the same
    * interface, matched either by name ignoring case or by ifIndex: "FC1/3" in another row rejects
    * "fc1/3". The edited row itself is skipped, and so are rows whose device is not a Switch or
    * whose interface is blank.
    */
   protected static void checkServerIf(KTable table, int row, String value, Switch sw) throws Exception {

      // check if is correct format.
      try
      {
         int ifIndex = sw.nameToIfIndex(value);
         if (ifIndex == 0)
         {
            throw new Exception("Bad interface " + value);
         }
      }
      catch (IllegalArgumentException iex)
      {

         throw new Exception("Invalid entry " + value);
      }

      Array data = ((KTableModel)table.getModel()).getData();
      for (int i = 0; i < data.size(); i++)
      {
         Object[] ob = (Object[])data.elementAt(i);
         if (ob == null)
            continue;

         String existIf = (String)ob[TETableModel.Column.ServerIf.ordinal()];

         Object swObj = ob[TETableModel.Column.NpvDevice.ordinal()];
         if (!(swObj instanceof Switch))
            continue;
         Switch npv = (Switch)swObj;
         if (existIf == null || existIf.trim().equals(""))
            continue;
         int ifIndex = sw.nameToIfIndex(value);
         int existIfIndex = npv.nameToIfIndex(existIf);
         // matching by values or ifindex values.
         if (value.equalsIgnoreCase(existIf) || ifIndex == existIfIndex)
         {
            if (i != row && sw.getPK().equals(npv.getPK()))
            {
               // duplicate -- throw an exception!
               throw new Exception("Duplicate interface " + value);
            }
         }
      }
   }

   /**
    * Clears the disabled set on every call. For the ServerIf column it then joins the server
    * interfaces of the other rows whose device equals this row's _peerCol switch. With "fc1/1" in
    * row 0 and "fc1/2" in row 2, editing row 1 disables "fc1/1,fc1/2".
    */
   private void filterServerIfs(JTable table, int row, int column) {
      // clear old.
      setDisablePorts(null);
      if (column == TETableModel.Column.ServerIf.ordinal())
      {
         // server ifs
         StringBuffer serverIfs = new StringBuffer();
         Switch sw = (Switch)table.getModel().getValueAt(row, _peerCol);
         KTableModel model = (KTableModel)table.getModel();
         Array dataArray = model.getData();
         for (int i = 0; i < dataArray.size(); i++)
         {
            if (i != row)
            {
               // lets get the switch in the table
               Object[] data = (Object[])dataArray.elementAt(i);
               Object ob = data[TETableModel.Column.NpvDevice.ordinal()];
               if (ob instanceof Switch)
               {
                  Switch npvSw = (Switch)ob;
                  if (npvSw.equals(sw))
                  {
                     // found the server if for this server
                     String ifser = (String)data[TETableModel.Column.ServerIf.ordinal()];
                     if (ifser == null || ifser.trim().equals(""))
                        continue;
                     if (serverIfs.length() > 0)
                        serverIfs.append(",");
                     serverIfs.append(ifser);

                  }
               }
            }
         }
         try
         {
            PortSet ports = PortSet.parse(serverIfs.toString());
            setDisablePorts(ports);
         }
         catch (SnmpException smEx)
         {
            // A parse failure is rethrown unchecked, so the caller gets no editor.
            throw new RuntimeException(smEx.getMessage());
         }

      }
   }

   public void setTrafficMap(List<TrafficMap> map) {
      this.trafficMap = map;
   }

   public void setServerIfToExternalIfUsageMap(Map<Switch, Map> map) {
      this.serverIfToExternalIfUsageMap = map;
   }

   public void setCellDisabled(String port) {
      _portSetEditor.setCellDisabled(0, 1);
   }

   /**
    * This map decides whether stopCellEditing validates a value; see ifs.
    */
   public void setIfs(Map<Switch, List<Integer>> interfaces) {
      this.ifs = interfaces;
   }

   // shows errors raised by the base editor instead of propagating them
   @Override
   public void actionPerformed(ActionEvent e) {
      try
      {
         super.actionPerformed(e);
      }
      catch (Exception ex)
      {
         Util.errorMessage(getComponent().getParent(), ex.getMessage());
      }
   }

}
