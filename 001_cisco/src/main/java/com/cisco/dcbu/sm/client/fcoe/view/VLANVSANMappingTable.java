/*
 * Provides the mapping table over a VLANVSANTableModel: it hides model column 0, renders VLAN and
 * VSAN cells as combo boxes on new rows and as text elsewhere, and edits both with one shared
 * combo editor. The editor swaps in the VLAN or VSAN choice list when editing starts; on commit it
 * copies a value into the empty partner column and ticks the default-mapping column.
 * setVlanCmbValues and setVsanCmbValues must run before editing so the editor has a list to show.
 * Checkbox cells are drawn disabled when not editable.
 */
package com.cisco.dcbu.sm.client.fcoe.view;

import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.ui.table.ChangedBooleanCellRenderer;
import com.cisco.dcbu.lib.ui.table.ChangedCellRenderer;
import com.cisco.dcbu.lib.ui.table.HeaderListener;
import com.cisco.dcbu.sm.client.fcoe.model.VLANVSANTableModel;

import java.awt.Component;
import java.util.ArrayList;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

public class VLANVSANMappingTable extends SnmpKTable
{
	
    private static final long serialVersionUID = 1L;
    /**
     * Typed alias of the JTable's dataModel, kept in step by setModel.
     */
    private VLANVSANTableModel _tableModel;
	/**
	 * Rebuilt whole by its setter and read only when editing starts.
	 */
	private DefaultComboBoxModel _vlanCmbModel;
	private DefaultComboBoxModel _vsanCmbModel;
	/**
	 * One combo serves both columns; being editable lets a number be typed as well as picked.
	 */
	private JComboBox _vlanVsanCmb;

	public  VLANVSANMappingTable( VLANVSANTableModel model ) 
	{
		super(model);
		_tableModel = model;
		
		getTableHeader( ).addMouseListener( new HeaderListener( ) );
		setSortable(true);
		setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
				
		setEditors();
	}
	
	//Sets combobox editors in Vlan and vsan columns
	
	private void setEditors()
	{
		_vlanVsanCmb = new JComboBox();
		_vlanVsanCmb.setEditable(true);
		
		CheckBoxRenderer booleanRenderer = new CheckBoxRenderer();
		setDefaultRenderer(Boolean.class, booleanRenderer);
		booleanRenderer.setHorizontalAlignment(SwingConstants.CENTER);
		
		// JTable uses a renderer or editor for one cell at a time, so one instance can serve both
		// columns.
		VlanVsanRenderer renderer = new VlanVsanRenderer();
		VlanVsanEditor editor =  new VlanVsanEditor(_vlanVsanCmb);
		// Columns are fetched by model constant before column 0 is removed, while view and model
		// indexes still match; removing first would shift each by one.
		TableColumn column = getColumnModel().getColumn(VLANVSANTableModel.VLAN_COL);
		column.setCellRenderer(renderer);
		column.setCellEditor(editor);
		
		column = getColumnModel().getColumn(VLANVSANTableModel.VSAN_COL);
		column.setCellRenderer(renderer);
		column.setCellEditor(editor);
		
		/*
		 * Hides the first column from the view
		 */
		removeColumn(getColumnModel().getColumn(0));
	}
	
	public void setVsanCmbValues( ArrayList<Integer> vsanList )
	{
		// The new model reaches the combo only when the next edit begins; an edit already open
		// keeps the old list.
		_vsanCmbModel = new DefaultComboBoxModel();
			
		for(int count = 0; count < vsanList.size() ; count++)
		{
			_vsanCmbModel.addElement(vsanList.get(count));
		}	
	}
	
	public void setVlanCmbValues( ArrayList<Integer> vlanList )
	{
		_vlanCmbModel = new DefaultComboBoxModel();
		
		for(int count = 0; count < vlanList.size(); count++)
		{
			_vlanCmbModel.addElement(vlanList.get(count));
		}	
	}
	
	//Shows a combobox for new rows and plain text otherwise in vlan/vsan column
	class VlanVsanRenderer extends ChangedCellRenderer
	{
		private static final long serialVersionUID = -6581739617676043057L;
		/**
		 * A combo separate from the editor's, so painting other cells never disturbs the one being
		 * edited.
		 */
		private JComboBox cmb = new JComboBox();

		public VlanVsanRenderer() 
		{
			cmb.setEditable(true);
		}

		public Component getTableCellRendererComponent(
				JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) 
		{
			if(_tableModel.isNewRow(row)) 
			{
				cmb.setSelectedItem(value);
				return cmb;
			}
			else
			{
				return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			}
		}
		
		/**
		 * An SnmpOID shows its second-to-last component: an OID ending in 30.5 displays "30".
		 */
		public void setValue(Object value) 
		{
			if(value == null)
			{
				setText("");
			}
			else if( value instanceof SnmpOID )
			{
				int[] index = ((SnmpOID)value).getValue();
				setText(index[index.length -2] + "");
			}
			else
			{
				super.setValue(value);
			}
			setHorizontalAlignment(SwingConstants.RIGHT);
		}
	}
	
	//Cell editors controlling the input of vlan and vsan 
	class VlanVsanEditor extends DefaultCellEditor 
	{
		private static final long serialVersionUID = 1L;
		private int editingRow;
		private int editingCol;

		public VlanVsanEditor(JComboBox comboBox) {
			super(comboBox);
		}

		public Component getTableCellEditorComponent(
				JTable table, Object value, boolean isSelected, int row, int column) 
		{
			// Converted because the hidden column 0 shifts view indexes: view column 0 is model
			// column 1.
			editingCol  = table.convertColumnIndexToModel(column);
			editingRow = row;
			if(editingCol == VLANVSANTableModel.VLAN_COL)
			{
				((JComboBox)editorComponent).setModel(_vlanCmbModel);
			}
			else if(editingCol == VLANVSANTableModel.VSAN_COL )
			{
				((JComboBox)editorComponent).setModel(_vsanCmbModel);
			}
			// A null value leaves the combo's previous selection in place.
			if (value != null)
			{
				delegate.setValue(value);
			}
			return editorComponent;
		}

		public boolean stopCellEditing() 
		{
			// The superclass stop makes JTable write the edited value into the model, so the reads
			// below see it.
			boolean result =  super.stopCellEditing();
			if(result)
			{
				Integer vlan = _tableModel.getVLANId(editingRow);
				Integer vsan = _tableModel.getVSANId(editingRow);
				
				// Example: VLAN 100 entered with VSAN empty sets VSAN to 100 as well.
				if (editingCol == VLANVSANTableModel.VLAN_COL)
				{
					if(vsan == null && vlan != null)
						_tableModel.setValueAt(vlan,  editingRow, VLANVSANTableModel.VSAN_COL);
				}
				else
				{
					if(vlan == null && vsan != null)
						_tableModel.setValueAt(vsan,  editingRow, VLANVSANTableModel.VLAN_COL);
				}
				
				// Once both IDs are present, the row's default-mapping column is set to true.
				if(_tableModel.getVLANId(editingRow) != null && _tableModel.getVSANId(editingRow) != null)
				{
					_tableModel.setValueAt(true,  editingRow, VLANVSANTableModel.DEFAULT_MAPPING_COL);
				}
			}
			return result;
		}
	}
	
	public void setVlanVsanComboEditable( boolean isEditable )
	{
		_vlanVsanCmb.setEditable(isEditable);
	}
	
	public void setModel( TableModel dataModel, boolean setModel )
	{
		// With true, the superclass installs the model, so this.dataModel already equals dataModel
		// and the block below is skipped; with false only the listener, field and change events
		// are updated.
		if(setModel)
		{
			super.setModel(dataModel);
			_tableModel = (VLANVSANTableModel)dataModel;
		}
		
		if ( dataModel == null )
		{
			throw new IllegalArgumentException( "Cannot set a null TableModel" );
		}
		if ( this.dataModel != dataModel )
		{
			TableModel old = this.dataModel;
			if ( old != null )
			{
				old.removeTableModelListener( this );
			}
			this.dataModel = dataModel;
			_tableModel = (VLANVSANTableModel)dataModel;
			dataModel.addTableModelListener( this );
			// Fires a data change so rows are redrawn from the new model.
			_tableModel.fireTableDataChanged();
			firePropertyChange( "model", old, dataModel );
		}
	}
	
	class CheckBoxRenderer extends ChangedBooleanCellRenderer
	{
		private static final long serialVersionUID = 1L;

		public Component getTableCellRendererComponent(
				JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) 
		{
			Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			
			// The checkbox's enabled state follows the cell's editability, so non-editable cells
			// appear greyed.
			if(table.isCellEditable(row, column)) 
			{
				comp.setEnabled(true);
			}
			else 
			{
				comp.setEnabled(false);
			}
			return comp;
		}
	}
}
