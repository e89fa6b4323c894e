/*
 * Shows a modal dialog in which the user picks switches from a table, to add them as peers. The
 * constructor stores the switch list, builds the table and the Ok/Close buttons, then sizes and
 * centers the dialog. Ok stores the model's selected switches, while Close or the window's close
 * button stores an empty list. Both paths hide and dispose the dialog. Because the dialog is
 * modal, a caller that shows it can read getSelectedSwitches once it returns; before either path
 * runs, that field is null.
 */
package com.cisco.dcbu.sm.client.npv.view;

import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.Switch;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

public class AddNpvPeerDialog extends JDialog implements ActionListener
{
	final static String TITLE ="Select switches to add as peers";
	/**
	 * This size is used both for the initial setSize and as the fixed answer of getPreferredSize.
	 */
	Dimension _preferredSize = new Dimension(320, 300);
	List<Switch> _npvDevices = null;
	NPVSwitchSelectTableModel _cfsModel;
	CFSStaticTable _cfsTable;
	JButton _closeBtn;
	JButton _okBtn;
	/**
	 * Stays null until onOK or onClose runs, then holds either the model's selection or an empty
	 * list.
	 */
	List<Switch> _selectedSwitches ;

	public AddNpvPeerDialog(JDialog parent, List<Switch> npvDevices )
	{
		// The title is the fixed text plus the toString of the client controller's current fabric.
		// The true argument makes the dialog modal.
		super(parent,TITLE+" - "+ClientController.getInstance().getFabric().toString(), true);
		_npvDevices = npvDevices;
		init();
		setSize(_preferredSize);
		setModal(true);
		setLocationRelativeTo(getParent());
	}

	protected void init()
	{
		// set default close operation
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		// The default close is disabled above and routed here, so the window's close button
		// behaves exactly like the Close button.
		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent event)
			{
				onClose();
			}
		});

		setupPanel();
	}
    public Dimension getPreferredSize()
    {
        return _preferredSize;
    }

	private void onClose()
	{
		setVisible(false);
		// An empty list, not null, so callers can iterate the result after a cancel without a
		// check.
		_selectedSwitches = new ArrayList();
		dispose();
	}

	private void onOK()
	{
		setVisible(false);
		_selectedSwitches = _cfsModel.getSelectedSwitches() ;
		dispose();
	}

	public List<Switch> getSelectedSwitches()
	{
		return _selectedSwitches;
	}

	public void actionPerformed(ActionEvent e)
	{
		String cmd = e.getActionCommand();

		// Only the first letter of the action command is tested. The buttons use their labels as
		// commands, so "Close" starts with C and "Ok" with O.
		if (cmd.startsWith("C"))
			onClose();
		else if (cmd.startsWith("O"))
			onOK();

	}

	/**
	 * Build the switch table and the buttons and add them to the dialog
	 */
	private void setupPanel()
	{

		// setup the main content panel with border layout
		setLayout(new BorderLayout());
		JPanel mainContentPanel = new JPanel(new BorderLayout());
		mainContentPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		
		JPanel selectionPanel = new JPanel(new BorderLayout());
		selectionPanel.setBorder(BorderFactory.createEtchedBorder());
		
		_cfsModel = new NPVSwitchSelectTableModel(_npvDevices);
		// Only the first column can be edited; the other two are read-only.
		_cfsModel.setEditable(new boolean[] {true, false, false});
		_cfsTable = new CFSStaticTable(_cfsModel);
		// Widths are in characters, not pixels. CFSStaticTable throws if the array has fewer
		// entries than the model has columns.
		_cfsTable.setColumnWidth(new int[] {20, 20, 20} );
		_cfsTable.getTableHeader().setReorderingAllowed(true);
		_cfsTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

	    JScrollPane scrollPanel = new JScrollPane(_cfsTable);
	    mainContentPanel.add(scrollPanel,BorderLayout.CENTER);

	    JPanel btnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
	    GridLayout gridLayout = new GridLayout(1,2);
	    gridLayout.setHgap(5);
	    JPanel conPanel = new JPanel(gridLayout);
	    _okBtn = new JButton("Ok");
	    _okBtn.addActionListener(this);
	    _closeBtn = new JButton("Close");
	    _closeBtn.addActionListener(this);

	    conPanel.add(_okBtn);
		conPanel.add(_closeBtn);
		
		btnPanel.add(conPanel);
		mainContentPanel.add(btnPanel,BorderLayout.SOUTH);
		add(mainContentPanel,BorderLayout.CENTER); 

	}
	

}
