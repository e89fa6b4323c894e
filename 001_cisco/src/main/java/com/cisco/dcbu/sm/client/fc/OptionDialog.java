/*
 * Modal editor for the fabric rule rows, shown as a table of feature names with mismatch, missing
 * and extra check boxes. OptionsTableModel backs it, so cells that hold null cannot be edited. The
 * table's popup adds Undo Changes, All and None; All and None rewrite the Boolean cells of every
 * row and then refresh the table. OK only disposes the dialog.
 */
package com.cisco.dcbu.sm.client.fc;

import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.BorderCellRenderer;
import com.cisco.dcbu.lib.ui.table.KTable;
import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JScrollPane;

class OptionDialog extends JDialog implements ActionListener {
	
	static final String[] _ColLabels = {"Feature", "Mismatched Values", "Missing Entries", "Extra Entries"};
	/**
	 * The feature name is never editable; the other columns are editable only where the row holds
	 * a value.
	 */
	static final boolean[] _Editable = {false,true,true,true};
	
	public OptionDialog(JDialog parent, Array data) {
		super(parent, true);
		setTitle("Fabric Rules" + ClientController.getInstance().getDialogFabricTitlePostfix());
		
    	OptionsTableModel model = new OptionsTableModel();
        model.setData(data);
        model.setHeaders(_ColLabels);
        model.setEditable(_Editable);
        OptionsTable table = new OptionsTable(model);
        JScrollPane sp = new JScrollPane(table);
		sp.setPreferredSize(table.calcPreferredSize());
		String bLabels[] = {"OK"};
        JButton buttons[] = DialogUtil.buildButtons(bLabels, this);
        DialogUtil.buildDialog(this, parent, sp, buttons);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
	}
	
    public void actionPerformed(ActionEvent e) {
        dispose();
    }	

	
    class OptionsTable extends KTable {
    	
        public OptionsTable(KTableModel model) {
            super(model);
            setDefaultRenderer(Object.class, new BorderCellRenderer());
            setDefaultRenderer(Boolean.class, new OptionsRenderer());
            setCellSelectionEnabled(true);
            addPopupMenu();
        }

        protected void buildPopupMenu() {
            super.buildPopupMenu();
            _popup.addSeparator();
            String[] menu = {"Undo Changes", "All", "None"};
            for (int i = 0; i < menu.length; i++)
                _popup.add(Util.createMenuItem(menu[i], menu[i], this));
        }
    	
        /**
         * Popup items are matched by first letter. Any other label goes to KTable's own handler
         * and returns without the refresh below.
         */
        public void actionPerformed(ActionEvent e) {
            KTableModel model = (KTableModel) getModel();
            switch (((AbstractButton) e.getSource()).getText().charAt(0)) {
            case 'U':
            	model.undo();
            	break;
            case 'A':
                setOptions(model.getData(), true);
                break;
            case 'N':
            	setOptions(model.getData(), false);
            	break;
            default:
                super.actionPerformed(e);
                return;
            }
            model.fireTableDataChanged();
        }
        
        /**
         * Column 1 is set in every row; columns 2 and 3 only where they already hold a value, so
         * features without missing or extra rules stay null and uneditable. For example, "Version"
         * gets only row[1], while "VSAN" gets all three.
         */
        void setOptions(Array data, boolean on) {
        	Boolean b = on ? Boolean.TRUE : Boolean.FALSE;
        	for (int i = 0; i < data.size(); i++) {
        		Object[] row = (Object[]) data.elementAt(i);
        		row[1] = b;
        		if (row[2] != null)
        			row[2] = b;
        		if (row[3] != null)
        			row[3] = b;
        	}
        }

    }
    

}
