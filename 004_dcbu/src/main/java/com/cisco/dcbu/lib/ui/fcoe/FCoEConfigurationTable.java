package com.cisco.dcbu.lib.ui.fcoe;

import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.mds.renderers.CheckBoxHeaderRenderer;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.ui.table.ChangedBooleanCellRenderer;
import com.cisco.dcbu.lib.ui.table.ChangedCellRenderer;
import com.cisco.dcbu.lib.ui.table.HeaderListener;
import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.lib.util.fcoe.StatusMsg;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.event.TableModelEvent;
import javax.swing.plaf.basic.BasicHTML;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.text.View;

public class FCoEConfigurationTable extends SnmpKTable {


    private static final long serialVersionUID = -1369051802064171004L;
    private FCoEConfigurationTableModel tableModel;
    private CheckBoxHeaderRenderer headerR;
    protected ChangedCellRenderer changedCellRenderer = new ChangedCellRenderer();
    protected StatusColumnRenderer statusCellRenderer = new StatusColumnRenderer();


    public FCoEConfigurationTable(KTableModel dataModel) {
        super(dataModel);
        tableModel = (FCoEConfigurationTableModel) dataModel;

        CheckBoxRenderer booleanRenderer = new CheckBoxRenderer();
        setDefaultRenderer(Boolean.class, booleanRenderer);
        booleanRenderer.setHorizontalAlignment(JLabel.CENTER);

        tableModel.setEditable(0, true);

        headerR = new CheckBoxHeaderRenderer(this);
        headerR.autoRenderBooleanColumns();

        //enables resizing for the columns
        setAutoResizeMode(AUTO_RESIZE_LAST_COLUMN);

        JTableHeader header = getTableHeader();
        header.addMouseListener(new HeaderListener());
        setCellSelectionEnabled(true);


        //change color of text in some cells
        TableColumn column = getColumnModel().getColumn(3);
        column.setCellRenderer(changedCellRenderer);

        column = getColumnModel().getColumn(2);
        column.setCellRenderer(changedCellRenderer);

        column = getColumnModel().getColumn(5);
        column.setCellRenderer(statusCellRenderer);

        //Vfc Port Mode Column Renderer
        VfcModeRenderer modeRenderer = new VfcModeRenderer(tableModel.VFC_PORT_MODE_ENUMS);
        column = getColumnModel().getColumn(4);
        column.setCellRenderer(modeRenderer);

        //Vfc Port Mode Column Editor
        JComboBox combo = new JComboBox(new DefaultComboBoxModel(tableModel.VFC_PORT_MODE_ENUMS));
        combo.setEditable(false);
        column = getColumnModel().getColumn(4);
        column.setCellEditor(new BoldEditor(combo));
        // Sizes the column with the change font, so a changed label still fits.
        setEnumWidth(4, tableModel.VFC_PORT_MODE_ENUMS, getFontMetrics(ChangedCellRenderer.getChangeFont()));
        setColumnsWidth();
        //force set initial editor for vlan table cells
        setVlanColumnEditor();

        //By default, hide alternate columns (2)
        hideColumn(2);
    }

    /**
     * This variant only binds the model. It installs no renderers, editors or header checkbox, and
     * does not add its own model listener.
     */
    public FCoEConfigurationTable(KTableModel dataModel, boolean veModeFCoE){
    	super(dataModel);
        tableModel = (FCoEConfigurationTableModel) dataModel;
    }

    private void setColumnsWidth(){

		//set width for selection column
		TableColumn column = getColumnModel().getColumn(0);
		column.setMaxWidth(75);

    	//set width for interface name column
    	column = getColumnModel().getColumn(1);
    	column.setPreferredWidth(100);
    	column.setMaxWidth(125);

    	//set width for the vsan column
	    column = getColumnModel().getColumn(2);
		column.setMaxWidth(75);

		//set width for the port mode column
		column = getColumnModel().getColumn(4);
		column.setMaxWidth(100);

    	//set width for port to vlan mapping column
    	column = getColumnModel().getColumn(3);
		column.setPreferredWidth(125);
		column.setMaxWidth(125);
    }

    public void setVlanColumnEditor(){
        TableColumn column = getColumnModel().getColumn(3);
        column.setCellEditor(getVlanCellEditor());
    }

    public void resetHeaderValues() {
        headerR.resetHeaderValues();
    }

    //Get the custom cell editor for displaying available vlan values
    protected DefaultCellEditor getVlanCellEditor() {

        // The active VLANs are read once here, so setVlanColumnEditor() must be called again after
        // that list changes.
        Object[] vlans = tableModel.getActiveVlanVsans().getVlanVsanObjArray();
        VsanVlanCellEditor ed = new VsanVlanCellEditor(vlans, tableModel.isVfcTrunkingSupported());

        return ed;
    }

    /**
     * Hide column from column model.
     * Used when alternate columns are displayed.
     *
     * @param colIndex Column index relative to model.
     */
    public void hideColumn(int colIndex) {
        // Convert to view coordinates
        int viewColIndex = convertColumnIndexToView(colIndex);

        TableColumn column = getColumnModel().getColumn(viewColIndex);
        // The minimum must drop to 0 first, because TableColumn.setMaxWidth never goes below the
        // current minimum. The column stays in the model, so model indexes stay valid.
        column.setMinWidth(0);
        column.setMaxWidth(0);
    }

    /**
     * Show column in column model.
     * Used when alternate columns are hidden.
     *
     * @param colIndex Column index relative to model.
     */
    public void showColumn(int colIndex) {
        // Convert to view coordinates
        int viewColIndex = convertColumnIndexToView(colIndex);

        TableColumn column = getColumnModel().getColumn(viewColIndex);
        // This restores the 75 to 275 range and lets the user resize the column again.
        column.setMaxWidth(275);
        column.setMinWidth(75);
        column.setResizable(true);
    }

    public boolean isCellEditable(int row, int col){

        // Only the column is mapped to model order; the status check and the checkbox lookup read
        // model columns 5 and 0 directly.
        col = convertColumnIndexToModel(col);

        //no editing while the row has a status
        if(!tableModel.getValueAt(row, 5).equals(""))
        {
        	return false;
        }

        //vlan, vsan and port mode are editable only for selected rows
        if (col == 3 || col == 2 || col == 4) {
        	Object value = tableModel.getValueAt(row, 0);
        	if (value instanceof Boolean){
        		Boolean obj = (Boolean)value;
        		boolean colValue = obj.booleanValue();
        		if (colValue){
        			return true;
        		}
        	}
        	return false;
        }else if(col == 0){
        	//this is the check box column, so enable it
        	return true;
        }else{
        	return false;
        }
    }

    /**
     * Checking a row fills column 3 with a default: the selected VLAN/VSAN, else all active ones
     * under VFC trunking, else the first active one. Unchecking clears columns 3 and 2, but only
     * when the status is empty, so a row in progress keeps its values.
     */
    public void tableChanged(TableModelEvent e) {

    	//make sure we are not in middle of setting table
    	if (tableModel != null && e != null)
    	{
	    	//we are dealing with a checkbox change
	    	if (e.getColumn() == 0)
	    	{
	    		int row = e.getFirstRow();
		        Object value = tableModel.getValueAt(row, e.getColumn());

		      	//if it is the Boolean type check value
		      	if (value instanceof Boolean)
		      	{
		      		Boolean obj = (Boolean)value;
		      		boolean colValue = obj.booleanValue();

		      		if (colValue)
		      		{
			      		//use the selected vlan/vsan if there is one
			      		if (tableModel.getSelectedVlanVsans() != null)
			      		{
			      			tableModel.setValueAt(tableModel.getSelectedVlanVsans(), row, 3);
			      		}
			      		//with vfc trunking, set all active vlans
			      		else if (tableModel.isVfcTrunkingSupported())
			      		{
	                        tableModel.setValueAt(tableModel.getActiveVlanVsans(), row, 3);

			      		}else{

	                        //otherwise use the first active vlan
	                        tableModel.setValueAt(tableModel.getFirstActiveVlanVsan(), row, 3);
		      			}
		      		}
		      		else
		      		{
		      			String statusValue = tableModel.getValueAt(row, 5).toString();
		      			if ((statusValue == null) || (statusValue.equals(""))){
		      				//clear selected values
		      				tableModel.setValueAt("", row, 3);
		      				tableModel.setValueAt("", row, 2);
		      			}
		      		}
		      	}
	    	}
    	}
        // The superclass is called last so the view repaints after the defaults above are written.
        super.tableChanged(e);
    }

	class StatusColumnRenderer extends DefaultTableCellRenderer
	{
		private static final long serialVersionUID = 4558242204414206333L;

		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
				boolean hasFocus, int row, int column){

			Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

			String statusMsg;
			int iconHeight;
			int iconWidth;
			int extraRows;
			int columnWidth;
			int rowHeight;
			int iconTxtGap;

			if (value instanceof StatusMsg)
			{
				statusMsg = ((StatusMsg)value).getMsg();
				setIcon(((StatusMsg)value).getIcon());
				iconWidth = ((StatusMsg)value).getIcon().getIconWidth();
				iconHeight = ((StatusMsg)value).getIcon().getIconHeight();
				this.setToolTipText(statusMsg);
				rowHeight = table.getRowHeight(row);
				iconTxtGap = getIconTextGap();
				// The text width is the column width minus icon, gap and margin. For example, 300
				// - (16 + 4 + 1) = 279 pixels.
				columnWidth = table.getColumnModel().getColumnMargin();
				columnWidth = (table.getColumnModel().getColumn(column).getWidth() -
						(iconWidth+iconTxtGap+columnWidth));

				// A View exists only for HTML text. It is laid out at that width to find the
				// wrapped height, and the row grows to that height plus 5.
				View view = (View) this.getClientProperty(BasicHTML.propertyKey);
				if (view != null)
				{
					 view.setSize(columnWidth, rowHeight);

					 extraRows = (int) view.getPreferredSpan(View.Y_AXIS);

					 if (rowHeight != extraRows+5){
						 table.setRowHeight(row, extraRows+5);
					 }
				}
				else
				{
					// Plain text gets a row just tall enough for the icon plus 5.
					table.setRowHeight(row, iconHeight+5);
				}

				super.setVerticalAlignment(SwingConstants.TOP);
			}
			else
			{
				this.setIcon(null);
				// Non-status values must be Strings; they become the tooltip.
				this.setToolTipText((String)value);
			}

			return comp;
		}
	}

    class CheckBoxRenderer extends ChangedBooleanCellRenderer{

        private static final long serialVersionUID = 1L;

        public CheckBoxRenderer() {

        }

        public Component getTableCellRendererComponent(JTable table,
                Object value,
                boolean isSelected,
                boolean hasFocus,
                int row, int column) {

            Component comp = super.getTableCellRendererComponent(
                table, value, isSelected, hasFocus,row, column);

            //if column not enabled for editing disable the checkbox
            if (table.isCellEditable(row,column)){
                comp.setEnabled(true);
            }else{
                comp.setEnabled(false);
            }
            return comp;
        }
    }


    class VfcModeRenderer extends ChangedCellRenderer {

        private static final long serialVersionUID = 1L;
        MibEnum [] enums;

        public VfcModeRenderer(MibEnum[] enums) {
            this.enums = enums;
        }

        public Component getTableCellRendererComponent(JTable table,
                Object value,
                boolean isSelected,
                boolean hasFocus,
                int row, int column) {

            Component comp = super.getTableCellRendererComponent(table,
                value, isSelected, hasFocus, row, column);

            // Shows the label of the matching MIB enum; a value with no match keeps the default
            // text.
            for (MibEnum nextEnum :enums){
                if (value.equals(nextEnum.getValue())){
                    ((JLabel)comp).setText(nextEnum.getLabel());
                    break;
                }
            }
            return comp;
        }
    }
}
