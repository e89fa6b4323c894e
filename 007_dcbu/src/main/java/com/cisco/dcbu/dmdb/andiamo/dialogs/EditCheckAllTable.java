/*
 * Edit table with an "All" check box that sets every active cell from a start column onward to
 * TRUE or FALSE, matching the box. build adds the box to the form panel before the parent builds
 * the table. actionPerformed fills the cells and still passes every event on to the parent
 * handler.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs;

import com.cisco.dcbu.dm.EditForm;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.lib.ui.table.ChangedCellRenderer;

import java.awt.event.ActionEvent;

import javax.swing.JCheckBox;

public class EditCheckAllTable extends EditTable
{
   JCheckBox _allChkBox;
   int       _startColumn; 

   public EditCheckAllTable(String[] pVars, int startColumn)
   {
      super(pVars);
      _startColumn = startColumn;
   }

   protected void build()
   {
       ///// All Check Box/////
       _allChkBox = new JCheckBox("All");
       _allChkBox.setFont(ChangedCellRenderer.getNormalFont());
       _allChkBox.setForeground(EditForm._FgColor);
       _allChkBox.setToolTipText("Enable/Disable All Traps");
       _allChkBox.addActionListener(this);
       _allChkBox.setActionCommand("L");
       _formPanel.add(_allChkBox);

       super.build();
   }

   public void actionPerformed(ActionEvent e)
   {
      int cols; 
      int colEnd; 

      if (e.getSource() instanceof JCheckBox)
      {
         JCheckBox source = (JCheckBox) e.getSource();           
         boolean bAll = source.isSelected();

         Object[] row;
         for (int rowN=0; rowN < _data.size(); rowN++)
         {
             row = (Object [])_data.elementAt(rowN);
             // With a row of 6 elements and start column 2, cols is 3 and colEnd is 4, so columns
             // 2 to 4 are set and the row's last element is left alone.
             cols = row.length - _startColumn - 1;
             colEnd =  _startColumn + cols - 1; 
             for (int colN= _startColumn; colN <= colEnd; colN++)
            {
               if (_tableModel.isCellActive(rowN, colN))
               {
                  _tableModel.setValueAt(bAll ? Boolean.TRUE:Boolean.FALSE, rowN, colN); 
               }
            }
         }
      }

      super.actionPerformed(e);
   }
}
