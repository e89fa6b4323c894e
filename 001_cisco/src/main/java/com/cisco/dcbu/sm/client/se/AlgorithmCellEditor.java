/*
 * Edits the algorithm column of a tree table with a combo box whose choices come from the valid
 * algorithm list at construction time. When editing stops, the chosen algorithm is written to the
 * row being edited and passed along the tree. A parent row pushes it to every child, while a child
 * row asks its parent to recalculate.
 */
package com.cisco.dcbu.sm.client.se;

import com.cisco.dcbu.sm.common.model.se.SEAlgoInfo;
import com.jidesoft.grid.TreeTable;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.plaf.basic.BasicComboBoxRenderer;
import javax.swing.table.TableCellEditor;

public class AlgorithmCellEditor extends AbstractCellEditor implements TableCellEditor
{
    JComboBox<SEAlgoInfo> component = new JComboBox<SEAlgoInfo>();
    TreeTable _table = null;
	
	public AlgorithmCellEditor( TreeTable t )
	{
	    _table = t;
	    component.setRenderer( new AlgoComboBoxRenderer() );
		// The model is built from an array copy of the list, so later changes to the list do not
		// appear in this editor.
		DefaultComboBoxModel cbModel = new DefaultComboBoxModel(SecureEraseManager.getInstance().getValidAlgoList().toArray( new SEAlgoInfo[0]));
		component.setModel(cbModel);
	}

	@Override
	public Component getTableCellEditorComponent( JTable table, Object value, boolean isSelected, int rowIndex, int vColIndex )
	{
		component.setSelectedItem(value);
		return component;
	}

	@Override
	public Object getCellEditorValue()
	{
	    // The row comes from the table's editing row, so this must run while editing is still
	    // active.
	    int r = _table.getEditingRow();
		SessionTableRow row = (SessionTableRow)_table.getRowAt(r);
		SEAlgoInfo newValue = (SEAlgoInfo)component.getSelectedItem();
		row.setAlgorithm( newValue );
		// A row with children overwrites every child with the new value.
		if ( row.hasChildren() )
		{
		    for ( Object child : row.getChildren() )
		    {
		        ((SessionTableRow)child).setAlgorithm(newValue);
                ((SessionTableRow)child).setAlgorithm(newValue);
            }
        }
		else
		{
		    // A leaf row makes its parent recompute its own algorithm from the children. A
		    // top-level leaf has no parent and needs nothing more.
		    Object parent = row.getParent();
		    if ( parent != null )
		    {
		        ((SessionTableRow)parent).calculateAlgo();
            }
		}
		return newValue;
	}
	
	class AlgoComboBoxRenderer extends BasicComboBoxRenderer
	{
	       @Override
	       public Component getListCellRendererComponent( JList list, Object value, int index, boolean isSelected, boolean cellHasFocus ) 
	       {
	           if ( isSelected ) 
	           {
	               setBackground( list.getSelectionBackground() );
	               setForeground( list.getSelectionForeground() );
				   // An index of -1 is the closed combo's own display, so the tooltip is set only
				   // for entries in the open list.
				   if ( -1 < index )
				   {
					   list.setToolTipText( ((SEAlgoInfo)value).getDescription() );
				   }
	           }
	           else 
	           {
	               setBackground( list.getBackground() );
	               setForeground( list.getForeground() );
	           }

	           setFont( list.getFont() );
	           // A null value shows as empty text rather than "null".
	           setText( (value == null) ? "" : value.toString() );
	           
	           return this;
	       }
	 }	
}
