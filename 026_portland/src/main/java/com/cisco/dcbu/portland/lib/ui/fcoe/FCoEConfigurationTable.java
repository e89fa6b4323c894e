/*
 * A Swing table for choosing which Ethernet ports get a VFINT binding: ticking a row's checkbox
 * fills its VFINT cell with a VLAN/VSAN entry, and unticking clears it. The constructor requires
 * an FCoEConfigurationTableModel and installs the renderers, column widths and a combo-box editor,
 * then hides the VLAN column. isCellEditable locks any row with a non-empty status and opens VFINT
 * and VLAN only while the checkbox is set. CheckBoxRenderer asks isCellEditable to decide which
 * cells look enabled, and tableChanged fills or clears cells in the model before passing the event
 * on.
 */
package com.cisco.dcbu.portland.lib.ui.fcoe;

import com.cisco.dcbu.lib.mds.renderers.CheckBoxHeaderRenderer;
import com.cisco.dcbu.lib.ui.table.ChangedBooleanCellRenderer;
import com.cisco.dcbu.lib.ui.table.ChangedCellRenderer;
import com.cisco.dcbu.lib.ui.table.HeaderListener;
import com.cisco.dcbu.lib.ui.table.KTable;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class FCoEConfigurationTable extends KTable 
{
	private static final long serialVersionUID = -1369051802064171004L;

	private FCoEConfigurationTableModel tableModel;	
	private CheckBoxHeaderRenderer headerR;
	private ChangedCellRenderer changedCellRenderer = new ChangedCellRenderer();
	private StatusColumnRenderer statusCellRenderer = new StatusColumnRenderer();	
	
	public FCoEConfigurationTable(TableModel dataModel) {
		super(dataModel);
		
        // The cast throws ClassCastException for any other model type; tableChanged relies on this
        // field being non-null after construction.
        tableModel = (FCoEConfigurationTableModel) dataModel;
        
        CheckBoxRenderer booleanRenderer = new CheckBoxRenderer();	        
        this.setDefaultRenderer(Boolean.class, booleanRenderer);        
        booleanRenderer.setHorizontalAlignment(SwingConstants.CENTER);        
        
        tableModel.setEditable(tableModel.COL_CHECKBOX, true);
        
        headerR=new CheckBoxHeaderRenderer(this);
    	headerR.autoRenderBooleanColumns();
    	
        this.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
        this.getTableHeader().addMouseListener(new HeaderListener());
        this.setCellSelectionEnabled(true);
        
        // View order still equals model order at this point, so model indexes can be passed
        // straight to getColumn.
        TableColumn column = this.getColumnModel().getColumn(tableModel.COL_VFINT);      
        column.setCellRenderer(changedCellRenderer);
        
        column = this.getColumnModel().getColumn(tableModel.COL_VLAN);      
        column.setCellRenderer(changedCellRenderer);
               
        column = this.getColumnModel().getColumn(tableModel.COL_STATUS);      
        column.setCellRenderer(statusCellRenderer);        
        
        setColumnsWidth();  
        
        setVlanColumnEditor();        
        
        // Hiding runs after setColumnsWidth, because that method gives VLAN a 75 pixel maximum
        // which would otherwise let the column show.
        hideColumn(tableModel.COL_VLAN);   
        
    } //EOM
	
	private void setColumnsWidth()
	{	
		TableColumn column = this.getColumnModel().getColumn(tableModel.COL_CHECKBOX);	
        column.setMaxWidth(75);  
        
        column = this.getColumnModel().getColumn(tableModel.COL_ETHERNET_PORT);	
        column.setMaxWidth(100);        
        
        column = this.getColumnModel().getColumn(tableModel.COL_VLAN);	
        column.setMaxWidth(75);
        
        column = this.getColumnModel().getColumn(tableModel.COL_VFINT);	
        column.setPreferredWidth(125); 
        column.setMaxWidth(125);     
	}
	
	public void setVlanColumnEditor()
	{
		 TableColumn column = this.getColumnModel().getColumn(tableModel.COL_VFINT);
        // The editor goes on the VFINT column, the one tableChanged fills with VlanVsanObj values.
        column.setCellEditor(getVlanCellEditor());
	}
	
	public void resetHeaderValues()
	{
		headerR.resetHeaderValues();
	}
	
	private DefaultCellEditor getVlanCellEditor()
	{
		// The combo box copies the array into its own model, so later changes to the active list
		// need another call to setVlanColumnEditor.
		FCoEConfigurationTableModel.VlanVsanObj[] activeVlanVsans = this.tableModel.getActiveVlanVsans();		
		JComboBox vlanCmb = new JComboBox(activeVlanVsans);
		DefaultCellEditor ed = new DefaultCellEditor(vlanCmb);
		
		return ed;
	}
	
	public void hideColumn(int modelIndex)
    {
        // The column stays in the column model at zero width, so model indexes remain valid and
        // showColumn can restore it.
        int viewColIndex = this.convertColumnIndexToView(modelIndex);
        TableColumn column=this.getColumnModel().getColumn(viewColIndex);

        column.setMinWidth(0);
        column.setMaxWidth(0);
    }
    
    public void showColumn(int modelIndex) 
    {
        int viewColIndex = this.convertColumnIndexToView(modelIndex);

        TableColumn column = this.getColumnModel().getColumn( viewColIndex);

        // Both limits are pinned to 75, so a shown column has a fixed width of 75 pixels.
        column.setMaxWidth(75);
        column.setMinWidth(75);       
    
    }     
	
	
	@Override
	public boolean isCellEditable(int row, int column)
    {
		column = this.convertColumnIndexToModel(column);		
		// Any non-empty status locks the whole row, checkbox included; for example a row showing a
		// warning cannot be unticked.
		if(!tableModel.getValueAt(row, tableModel.COL_STATUS).equals(""))//if status is warning or error
			return false;
		
		// A non-Boolean checkbox value counts as unticked, so VFINT and VLAN stay read-only.
		if(column ==  tableModel.COL_VFINT || column == tableModel.COL_VLAN)
		{
			Object value = tableModel.getValueAt(row,tableModel.COL_CHECKBOX);
    		if(value instanceof Boolean)
    		{
    			boolean colValue=((Boolean) value).booleanValue();
    			if(colValue)
    				return true;
    		}
			return false;
		}
		else if(column == tableModel.COL_CHECKBOX)
    		   return true;
       else
    	    return false;
         			
}//EOM
	
	@Override
	public void tableChanged(TableModelEvent e)
	{
		// JTable's constructor calls tableChanged from setModel before the tableModel field is
		// assigned, so the null check is required.
		if(tableModel != null && e != null)
		{
			// Structure-change events report ALL_COLUMNS rather than the checkbox column, so only
			// cell edits reach this branch, and only their first row is handled.
			if(e.getColumn() == tableModel.COL_CHECKBOX)
			{
				int row = e.getFirstRow();			
				Object value = tableModel.getValueAt(row,e.getColumn());				
	    		if(value instanceof Boolean)
	    		{	    			
		    		boolean colValue=((Boolean) value).booleanValue();	    		
		    		if(colValue)
		    		{
		    			// When no VLAN/VSAN is selected the first active entry is used, which
		    			// requires the active list to be non-empty.
		    			if(tableModel.getSelectedVlanVsan() != null)
		    			{
		    				tableModel.setValueAt(tableModel.getSelectedVlanVsan(), row, tableModel.COL_VFINT);		    				
		    			}
		    			else
		    			{		    				
		    				tableModel.setValueAt(tableModel.getActiveVlanVsans()[0], row, tableModel.COL_VFINT);
		    			}		    				
		    		}
		    		else //unselected
		    		{		    			
		    			// Rows with a warning or error keep their VFINT and VLAN values when
		    			// unticked.
		    			String statusValue = tableModel.getValueAt(row, tableModel.COL_STATUS).toString();
		    			if(statusValue == null || statusValue.equals(""))
		    			{
		    				tableModel.setValueAt("", row, tableModel.COL_VFINT);//clear the vfint value
		    				tableModel.setValueAt("", row, tableModel.COL_VLAN);//clear the vlan value
		    			}
		    		}
	    		}
			}
		}			
		// The setValueAt calls above fire nested events for VFINT or VLAN, which skip the branch;
		// the superclass call then updates the view.
		super.tableChanged(e);
        
	}//EOM
	
	/**
	 * Greys out checkboxes in rows that isCellEditable locks, so the status rule is visible to the
	 * user.
	 */
	class CheckBoxRenderer extends ChangedBooleanCellRenderer
	{    
	      @Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
	            boolean hasFocus, int row, int column)
	   {
	   	 Component comp=super.getTableCellRendererComponent(table,value,isSelected,hasFocus,row,column);		    	    
	   	 
	   	 // Receives view coordinates, which isCellEditable converts to a model column itself.
	   	 if(table.isCellEditable(row, column))
	   	     comp.setEnabled(true);
	   	 else
	   		 comp.setEnabled(false);
	     
	   	 return comp;
	   }//EOM	   	           	
	}//EOC
	
	class StatusColumnRenderer extends  DefaultTableCellRenderer 
	{
		private static final long serialVersionUID = 4558242204414206333L;

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, 
                                                       boolean hasFocus, int row, int column) 
        {
        	Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        	
        	// A StatusMsg supplies both the icon and the tooltip; any other value must be a String
        	// or null, since it is cast to String for the tooltip.
        	if(value instanceof StatusMsg)
        	{        		
        		((JLabel)comp).setIcon(((StatusMsg)value).getIcon());
        		((JLabel)comp).setToolTipText(((StatusMsg)value).getMsg());
        	}
        	else
        	{
        		((JLabel)comp).setIcon(null);
        		((JLabel)comp).setToolTipText((String) value);
        	}
        	
        	return comp;                              
        } //EOM        
	} //EOC
	
	
}
