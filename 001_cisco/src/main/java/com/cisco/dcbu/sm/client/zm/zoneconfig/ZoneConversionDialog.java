/*
 * Lists the switch-port and FCID zone/alias members that would be replaced by pWWN members, using
 * a ConversionTableModel built from the VSAN, the zones and the full zone pool. Continue starts a
 * ConvertWorker thread on the table model. The worker reports back through setStatus, success and
 * failed. The Close button reads "Cancel" while a worker runs, and pressing it then, or closing
 * the window, aborts the worker.
 */
package com.cisco.dcbu.sm.client.zm.zoneconfig;

import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.mds.zm.ZoneData;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.Filler;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.model.Vsan;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.UIManager;

public class ZoneConversionDialog extends JDialog implements ActionListener {
	static final String _NotApplicable = "N/A";
	
	private ZoneDialog _parent = null;
	private ZoneDialogAction _action = null;
	private Vsan _vsan = null;		// vsan in which this zoneset table is created
	private ArrayList _zones = null;// list of zones in which the pwwn group will be searched to match a given fwwn
	private ZoneData _pool = null;	// the complete pool of zones which will be searched to match a fwwn group
	private String _title = null;
	private ConvertWorker _worker = null;

	private JPanel _core = new JPanel();
	private JTextArea _desc = new JTextArea();
	private ConversionTableModel _model = null;
	private ConversionTable _table = null;
	private JCheckBox _delete = new JCheckBox("Delete all un-attached switch port/fcid members", false);
	private JButton _continue = new JButton("Continue Conversion");
	private JButton _cancel = new JButton("Close");
	private JLabel _statusBar = new JLabel(" ");
	
	private String _note = "The table shows the list of new end port members which will replace the switch port & fcid members in a zone/alias. " +
			"The corresponding switch port & fcid member will be deleted from the zone/alias. If this change modifies local active zoneset please reactivate it.";

	public ZoneConversionDialog(ZoneDialog parent, ZoneDialogAction action, String title, Vsan vsan, Switch sw, ArrayList zones, ZoneData pool) {
		super(parent, title);
		_parent = parent;
		_action = action;
		_title = title;
		_vsan = vsan;
		_zones = zones;
		_pool = pool;
		initialize();
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				// _worker is null until Continue has been pressed once.
				if (_worker != null) {
					_worker.abort();
				}
			}
		});
	}

	private void initialize() {
		_core.setLayout(new BorderLayout());
		_desc.setWrapStyleWord(true);
		_desc.setEditable(false);
		_desc.setLineWrap(true);
		_desc.setOpaque(false);
		_desc.setFont((Font) UIManager.getDefaults().get("Table.font"));
		_desc.setText(_note);
		_model = new ConversionTableModel(_vsan, _zones, _pool);
		_table = new ConversionTable(_model);
		_table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		_table.calcPreferredSize();
	  	JScrollPane sp =  new JScrollPane(_table);
		_statusBar.setBorder(null);

	  	Box northPanel = new Box(BoxLayout.Y_AXIS);
	  	northPanel.add(_desc);
	  	northPanel.add(new Filler(new Dimension(16, 16)));
		_core.add(northPanel, BorderLayout.NORTH);
		_core.add(sp, BorderLayout.CENTER);
	  	_delete.setHorizontalAlignment(JCheckBox.RIGHT);
	  	_core.add(_delete, BorderLayout.SOUTH);

		if (_parent != null) {
			this.setTitle(_parent.getTitle() + " - " + _title);
			this.setLocationRelativeTo(_parent);
		}
		_continue.addActionListener(this);
	  	_cancel.addActionListener(this);
	  	setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		DialogUtil.buildDialog(this, _parent, _core, DialogUtil.buildStatusPanel(new JButton[]{_continue, _cancel}, _statusBar));
		setResizable(true);
		// The width follows the table's computed preferred width plus 25 pixels, and the height is
		// the dialog's own preferred height.
		setSize(_table.getPreferredSize().width + 25, getPreferredSize().height);
	}
	
	/**
	 * An empty table is never shown. An error message appears instead, and the dialog stays
	 * hidden.
	 */
	public void setVisible(boolean b) {
		if (b && _table.getModel().getRowCount() == 0) {
			Util.errorMessage(_parent, "There are no switch port or fcid members in the zones or aliases which can be converted to pWWN members.");
			super.setVisible(false);
			return;
		}
		super.setVisible(b);
	}
	
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == _cancel) {
			// The button text doubles as the running flag: "Cancel" means a worker was started and
			// has not yet reported success or failure.
			if (_cancel.getText().equals("Cancel")) {
				_worker.abort();
			}
		  	this.setVisible(false);
		  	// After closing, the tree shows the members of the last zone in the list, if the list
		  	// has any.
		  	if ( _zones.size() > 0)
		  		_action.showTreeNodeMembers(_zones.get(_zones.size() - 1));
		}
		if (e.getSource() == _continue) {
			// The delete checkbox state is read only once, when the worker is created.
			_worker = new ConvertWorker(this, _pool, _model, _delete.isSelected());
		  	this.setCursor(new java.awt.Cursor(java.awt.Cursor.WAIT_CURSOR));
			_continue.setEnabled(false);
			_cancel.setText("Cancel");
			_worker.start();
		}
	}
	
	public void setStatus(String status) {
		_statusBar.setText(status);
		DefaultLogger._DefLogger.debug(status);
	}

	/**
	 * Ends a successful run by restoring the cursor, hiding the dialog, selecting the last zone
	 * and then enabling commit. An exception from enableCommit is shown to the user and not
	 * rethrown.
	 */
	public void success() {
		setStatus("Success");
	  	this.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
		_continue.setEnabled(false);
		_cancel.setText("Close");
	  	this.setVisible(false);
	  	_action.showTreeNodeMembers(_zones.get(_zones.size() - 1));
		try {
			_action.enableCommit();
		} catch (Exception ex) {
			Util.errorMessage(this, ex);
		}
	}
	
	/**
	 * Unlike success, a failure keeps the dialog open and re-enables Continue, so the conversion
	 * can be run again.
	 */
	public void failed() {
		setStatus("Conversion Failed");
	  	this.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
		_continue.setEnabled(true);
		_cancel.setText("Close");
	}
}
