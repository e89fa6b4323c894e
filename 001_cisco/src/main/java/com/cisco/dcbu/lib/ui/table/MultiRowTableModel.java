package com.cisco.dcbu.lib.ui.table;

import com.cisco.dcbu.lib.util.Array;

import java.util.ArrayList;

/** Class MultiRowTableModel is data model for
 *  MultiRowTable and its helpers.
 */

public class MultiRowTableModel extends KTableModel 
{
   protected ArrayList _defaultDetailsList = new ArrayList();
   protected ArrayList _defaultList;

   /** Construct
    */
   public MultiRowTableModel()
   {
      // simulate one default cell value for details list and default list
      _defaultDetailsList.add("...");
      _defaultList = new ArrayList();
      _defaultList.add(" ");
   }

   public ArrayList getDefaultDetailsList()
   {
      return _defaultDetailsList;
   }

   /** Find out the multiple rows (i.e row with the most elements)
    *  required to display a data row (using the details string vales)
    *  @param row A row index >= 0 and < getRowCount()
    */

   public int getRequiredRows(int row)
   {
      Array data = getData();
      int rows = 1;

      if(data != null)
      {
         // Each data row is an Object[] of column values, and only ArrayList values count toward
         // the height.
         Object[] colData = (Object[]) data.elementAt(row);

         if(colData != null)
         {
            for (int c = 0; c < colData.length; c++)
            {
               if(colData[c] instanceof ArrayList)
               {
                  int newRows = ((ArrayList)colData[c]).size();
                  if(newRows > rows) rows = newRows;
               }
            }
         }
      }

      return rows;
   }

   // get columns holding lists (i.e multi lines), judged by the first data row
   public Array getColumnsWithMultipleRows()
   {
      Array columns = new Array();
      Array data = getData();

      if(data != null)
      {
         Object[] colData = (Object[]) data.elementAt(0);

         if(colData != null)
         {
            for (int c = 0; c < colData.length; c++)
            {
               if(colData[c] instanceof ArrayList)
               {
                  columns.addElement(Integer.valueOf(c));
               }
            }
         }
      }

      return columns;
   }

	public ArrayList getDefaultList()
	{
	    return _defaultList;
	}

}
