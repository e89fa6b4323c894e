/*
 * Table model for fabric timers that adds a "Change Timeouts..." button to the data view. The
 * three timeout columns are read-only in the table and are changed through a TimerDialog seeded
 * from the first row's values. The trunk-protocol column is disabled for N5K switches running NPV.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.SnmpGauge;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.gui.DataView;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.Switch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

public class SmTimersTableModel extends SmTableModel implements ActionListener
{
	/**
	 * Column indices into each row of _responseData; the first three timeout columns are locked in
	 * build.
	 */
	static final int TIMER_R_A_TOV = 1;
	static final int TIMER_D_S_TOV = 2;
	static final int TIMER_E_D_TOV = 3;
	static final int TIMER_TRUNK_PROTOCOL = 8;

	TimerDialog _timerdlg = null;
	private static final String[] NEW_BUTTON = new String[]{null, "Change Timeouts...", "T"};

	public SmTimersTableModel()
	{
		super();

		DataView dataView = BrowserFrame.getDataView();
        dataView.insertButton(0, new String[][]{NEW_BUTTON}, new ActionListener[]{this});
	}

	/**
	 * After the base build sets the editable flags, the timeout columns are turned off so they can
	 * only be changed through the dialog.
	 */
	public void build(String[] mibVars, String[] prefixes, int offset)
	{
		super.build(mibVars, prefixes, offset);

		boolean[] isEditable = getEditable();

		isEditable[TIMER_R_A_TOV] = false;
		isEditable[TIMER_D_S_TOV] = false;
		isEditable[TIMER_E_D_TOV] = false;

		setEditable(isEditable);
	}

	public void actionPerformed(ActionEvent e)
	{
		if(e.getSource() instanceof JButton)
		{
			changeTimers();
		}
	}

	/**
	 * Does nothing when there are no rows. Otherwise it reads the first row only, and the casts
	 * expect SnmpGauge values in the timeout columns. The values are passed in R_A_TOV, D_S_TOV,
	 * E_D_TOV order.
	 */
	void changeTimers()
	{
		if(_responseData.size() == 0) return;
		else
		{
			long[] curTimeoutValues = new long[3];
			Object[] row = (Object[])_responseData.elementAt(0);

			curTimeoutValues[0] = ((SnmpGauge)row[TIMER_R_A_TOV]).getValue();
			curTimeoutValues[1] = ((SnmpGauge)row[TIMER_D_S_TOV]).getValue();
			curTimeoutValues[2] = ((SnmpGauge)row[TIMER_E_D_TOV]).getValue();

			_timerdlg = new TimerDialog(BrowserFrame.getInstance(), curTimeoutValues);
			_timerdlg.setVisible(true);
		}
	}

	/**
	 * Disposes any open timer dialog together with the base model's resources.
	 */
	public void cleanup()
	{
		super.cleanup();
		if(_timerdlg != null)
		{
			_timerdlg.dispose();
			_timerdlg = null;
		}
	}

    public boolean isCellActive(int row, int col)
    {
    	// The trunk protocol cannot be edited on an N5K running NPV. When the switch lookup by
    	// address finds no switch, the base rule applies.
    	if(col == TIMER_TRUNK_PROTOCOL)
    	{
	    	// The switch is found through the row's peer address.
	    	Switch sw = ClientController.findFabricSwitchByIpAddress(getRowPeer(row).getAddress());

	    	if(sw != null && sw.isN5K() && sw.isNpvEnabled())
	    		return false;
    	}

    	return super.isCellActive(row, col);
    }
}
