/*
 * Extends the DPVM table model with a Compare with selector, placed in the data view's button
 * panel, that shows how the active database differs from the config or pending database.
 * addCompare builds the combo box and registers this model as its listener. Choosing an entry
 * reaches actionPerformed, which starts a CompareDBDiffAction thread. That thread passes the
 * matching diff command to a VshDump dialog for the DPVM master. Rows also use shifted alias and
 * MAC columns before the shared identifier translation.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.jnm.VshDump;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.gui.DataView;
import com.cisco.dcbu.sm.client.gui.SmCfsUtil;
import com.cisco.dcbu.sm.client.model.Switch;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/** Table model for the active DPVM database, with a selector to
 * compare it against the config or pending database.
 */
public class SmDpvmActiveTableModel extends SmDpvmTableModel 
    implements ActionListener {

    JPanel _newToolbar;
    JPanel _actPanel;
    JComboBox _compareList;
    
    /**
     * Entry positions match the COMPARE_W_* values, so the selected index is used directly as the
     * compare command. The three-entry list is chosen only when the master switch passes the
     * version check.
     */
    final static String[] CompareList = {"None","Config"};
    final static String[] CompareList_2_1_2 = {"None","Config", "Pending"};
    final static int COMPARE_W_NONE = 0;
    final static int COMPARE_W_CONFIG = 1;
    final static int COMPARE_W_PENDNG = 2;
    
	public SmDpvmActiveTableModel() {
	}
	
    /**
     * Returns without changing the panel when no DPVM master is found. The master's address must
     * map to a known fabric switch, because the version check is made on that switch.
     */
    public void addCompare()
    {
		SnmpPeer master = SmCfsUtil.getInstance().getMaster("dpvm");
		if (master == null) {
			return;
		}
		ClientController controller = ClientController.getInstance();
	    Switch sw =
		    controller.findFabricSwitchByIpAddress(master.getAddress());
		boolean isMasterGreaterEqual211 = sw.isVersionGreaterThanEqual("2.1(1.84)");
    	
        DataView dataView = BrowserFrame.getDataView();
        
        _actPanel = new JPanel(new FlowLayout(FlowLayout.LEFT,2,2));
        _actPanel.add(new JLabel("Compare with:"));
        // The first entry is selected before the listener is attached, so building the panel does
        // not start a comparison.
        _compareList = new JComboBox((isMasterGreaterEqual211?CompareList_2_1_2:CompareList));
        _compareList.setSelectedIndex(0);
        _compareList.addActionListener(this);
        _compareList.setActionCommand("CP");
        _actPanel.add(_compareList);
        
        // The default buttons and the compare panel are wrapped in a new right-aligned panel,
        // which replaces the data view's button panel.
        JPanel _newToolbar =
            new JPanel(new FlowLayout(FlowLayout.RIGHT, 2, 2));
        _newToolbar.add(dataView.getDefaultButtonPanel());
        _newToolbar.add(_actPanel);
        
        dataView.replaceButtonPanel(_newToolbar);
    }
    
	/**
	 * Each CP event starts a new thread, so the dialog work runs off the event thread. Index 0
	 * starts a thread that does nothing.
	 */
	public void actionPerformed(ActionEvent e)
	{
		String actionCmd = e.getActionCommand();
		if(e.getActionCommand().equals("CP"))
		{
			int compareCmd = _compareList.getSelectedIndex();
			CompareDBDiffAction thread = new CompareDBDiffAction(compareCmd);
			thread.start();
			return;			
		}
	}	

	/**
	 * This table reads the alias from column 7 and the MAC from column 8 instead of the parent's 6
	 * and 7. The fields are reset on every call, before the shared translation runs.
	 */
	public void translatePwwn(Object[] row, VarBindList vbl) {
	    MAC_COL = 8;
	    DEVICE_ALIAS_COL = 7;
	    super.translatePwwn(row, vbl);
	}

	/**
	 * Same ordering as the parent: when either value is a Wwn, both are compared by their string
	 * form without regard to case.
	 */
	public int compare(Object first, Object second){
    	if(!(first instanceof Wwn) && !(second instanceof Wwn))
    		return super.compare(first,second);
    	if(first.toString().equals(second.toString()))
    		return 0;
    	if(first.toString()==null)
    		return -1;
    	if(second.toString()==null)
    		return 1;    		
        return first.toString().compareToIgnoreCase(second.toString());
    }	    	
    
    /**
     * Runs one comparison on its own thread; the command index is fixed when the thread is
     * constructed.
     */
    class CompareDBDiffAction extends Thread {
    	
    	int _compareCmd;
    	
    	CompareDBDiffAction(int compareCmd)
    	{
    		_compareCmd = compareCmd;
    	}
    	
    	public void run() {
    	    try {
    	        // Only the config and pending indices open a dialog. The master is looked up again
    	        // at run time rather than reused from addCompare.
    	        if(_compareCmd == COMPARE_W_CONFIG){
    	            String[] cmd ={"dpvm database diff active config \n"};
    	            if (SnmpSession.isTrace())
    	                DefaultLogger._DefLogger.debug("Command :" + cmd[0]);
    	            VshDump dlg = new VshDump(
    	                        BrowserFrame.getInstance(),
    	(    			        "DPVM: Database Differences Between Active and Config"),
    					           cmd,SmCfsUtil.getInstance().getMaster("dpvm"));
    	            dlg.setVisible(true);
    	        }
    	        else if(_compareCmd == COMPARE_W_PENDNG){
    	            String[] cmd ={"dpvm database diff active pending \n"};
    	            if (SnmpSession.isTrace())
    	                DefaultLogger._DefLogger.debug("Command :" + cmd[0]);
    	            VshDump dlg = new VshDump(
    	                        BrowserFrame.getInstance(),
    	(    			        "DPVM: Database Differences Between Active and Pending"),
    					           cmd,SmCfsUtil.getInstance().getMaster("dpvm"));
    	            dlg.setVisible(true);
    	        }
    	    }
    	    catch (Exception ex) {
    	        // Any failure while building or showing the dialog is reported to the user as one
    	        // error message.
    	        Util.errorMessage(BrowserFrame.getInstance(),
    			                      "Fail to display DPVM Database differences");
    	    }	
        }
    }     

}
