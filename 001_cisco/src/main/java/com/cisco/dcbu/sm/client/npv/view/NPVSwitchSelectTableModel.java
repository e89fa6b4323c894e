package com.cisco.dcbu.sm.client.npv.view;

import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.model.Switch;

import java.util.ArrayList;
import java.util.List;

/**
 * This class provides the {@link KTableModel} for the NPV switch select
 * JTable.
 */
public class NPVSwitchSelectTableModel extends KTableModel {
   public enum Column {
      Select,
      Name,
      IPAddr
   }

   /**
    * Equals 3, one per Column constant.
    */
   public final int ColumnSize = Column.values().length;

   /**
    * Constructs this class with the given list of {@link Switch} objects.
    *
    * @param swList
    *           list of switch objects that this table will display
    */
   public NPVSwitchSelectTableModel(List<Switch> swList) {
      // Header order must match Column. The Switch column holds the Switch object itself, not its
      // name.
      String[] headers = { "Select", "Switch", "IP Address" };
      setHeaders(headers);
      this.setData(swList);
   }

   /**
    * Returns a list of selected switch in this table.
    *
    * @return list of selected switch
    */

   public List<Switch> getSelectedSwitches() {
      List<Switch> swList = new ArrayList<Switch>();

      Array tdata = this.getData();
      for (int i = 0; i < tdata.size(); i++)
      {
         Object[] objs = (Object[])tdata.elementAt(i);
         // The Select cell must hold a non-null Boolean, or unboxing throws.
         if ((Boolean)objs[Column.Select.ordinal()] == false)
         {
            continue;
         }

         Switch entry = (Switch)objs[Column.Name.ordinal()];
         swList.add(entry);
      }

      return swList;
   }

   /**
    * Returns if a given switch row is selected, on which its row number is
    * given.
    *
    * @param row
    *           row number of a switch
    * @return true if the given switch row is selected
    * @throws Exception
    *            if the given row number is not defined in this table
    */
   public boolean isSelected(int row) throws Exception {
      // Valid rows are 0 to size-1. With 3 rows, row 3 throws.
      if (row >= 0 && row < this.getData().size())
      {
         Object[] objs = (Object[])this.getData().elementAt(row);
         return (Boolean)objs[Column.Select.ordinal()];
      }

      throw new Exception("Invalid row: " + row);
   }

   /**
    * Replaces the table data with one selected row per given switch.
    *
    * @param swList
    *           list of switch objects to display
    */
   synchronized public void setData(List<Switch> swList) {
      if (swList == null)
         swList = new ArrayList<Switch>();

      Array swData = new Array();
      // An empty array is installed first. The filled one is installed again below before
      // listeners are notified once.
      setData(swData);
      // Select by Default!
      for (Switch sw : swList)
      {
         // Null switches are dropped and get no row.
         if (sw == null)
         {
            continue;
         }

         // The row has ColumnSize + 1 = 4 slots. The last one stays null.
         Object[] row = new Object[ColumnSize + 1];
         // Every switch starts out selected.
         row[Column.Select.ordinal()] = true;
         row[Column.Name.ordinal()] = sw;
         // The IP address is filled only when there are more than two headers, which the
         // constructor always sets.
         if (getHeaders().length > 2)
            row[Column.IPAddr.ordinal()] = sw.getIpAddress();
         swData.addElement(row);

      }

      this.setData(swData);

      this.fireTableDataChanged();

   }
}
