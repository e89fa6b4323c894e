/*
 * Modal dialog that lists, in a sortable table, each switch module's VSAN 1 IP address/mask and
 * whether its default gateway already exists. The constructor stores the caller's map and list,
 * and initialize then builds an explanatory text area, the table filled through the route table
 * model, and a Close button. Closing the window or pressing Close both dispose the dialog.
 */
package com.cisco.dcbu.sm.client.dmmsewizard;

import com.cisco.dcbu.lib.ui.DialogSeparator;
import com.cisco.dcbu.lib.ui.table.HeaderListener;
import com.cisco.dcbu.lib.ui.table.KTable;
import com.cisco.dcbu.lib.ui.wizard.JWizard;
import com.cisco.dcbu.sm.common.model.Card;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.border.EtchedBorder;

public class ViewNecessaryRoutesDialog extends JDialog implements ActionListener {
	KTable _routeTable = null;
	SwitchCardIpRouteTableModel _routeTableModel = null;
	JScrollPane _scrPanel = null;
	Map<SwitchCardContainer, String> _cardVsanIpMap = null;
	List<Card> _cardsNeedingRoutes = null;
	
	public ViewNecessaryRoutesDialog(
			JWizard parent,
			Map<SwitchCardContainer, String> cardVsanIpMap,
			List<Card> cardsNeedingRoutes) 
	{
		super(parent, "Necessary Default Gateways");

		setModal(true);	
		_cardVsanIpMap = cardVsanIpMap;
		_cardsNeedingRoutes = cardsNeedingRoutes;
		
		setSize(550, 400);
		setResizable(true);
		
		setLocationRelativeTo(parent);
		// The window close box is routed to the listener below, which disposes the dialog, so the
		// close box and the Close button behave the same.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		addWindowListener
		(new WindowAdapter()
		 {
			public void windowClosing(WindowEvent e) { 
				dispose();
			}
		 }
		);		
		
		// Must run after the map and list fields are set, because initialize passes them to the
		// table model.
		initialize();		
	}

	private void initialize() {
		setLayout(new BorderLayout());
		
		JPanel textPanel = new JPanel();
		
		JTextArea summaryText = new JTextArea("The following is a list of necessary default gateways, each module needs a default gateway to the switch VSAN 1 IP Address.  The \"Already Exists?\" column indicates if the default gateway exists, only those that don't exist will be created:");
		summaryText.setWrapStyleWord(true);
		summaryText.setEditable(false);
		summaryText.setLineWrap(true);
		summaryText.setOpaque(false);
		// Uses the look-and-feel table font so the summary matches the table text.
		summaryText.setFont((Font)UIManager.getDefaults().get("Table.font"));
		// The fixed preferred size keeps the wrapped summary in a 500 by 50 area, inside the
		// 550-wide dialog.
		summaryText.setPreferredSize(new Dimension(500, 50));
		
		textPanel.add(summaryText);		


		
		textPanel.add(new DialogSeparator());
		
		
		add(textPanel, BorderLayout.NORTH);

		JPanel top = new JPanel(new BorderLayout());
		top.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
		
		_routeTableModel = new SwitchCardIpRouteTableModel(new String[] {"Switch,Module", "VSAN 1 IP Address/Mask", "Already existings?"});
		// One flag per column, so none of the three columns can be edited.
		_routeTableModel.setEditable(new boolean[] {false, false, false});
		// Rows come from the caller's map and list; the header array above is in the same order as
		// the model's Column enum.
		_routeTableModel.setData(_cardVsanIpMap, _cardsNeedingRoutes);
		_routeTable = new KTable(_routeTableModel);
		
		// Header mouse events go to a HeaderListener, and setSortable enables sorting of the rows.
		_routeTable.getTableHeader().addMouseListener(new HeaderListener());
		_routeTable.setSortable(true);

		

		_scrPanel = new JScrollPane(_routeTable);
		
		top.add(_scrPanel, BorderLayout.CENTER);
        
		add(top, BorderLayout.CENTER);		
		
        JButton closeButton = new JButton("Close");
        // actionPerformed checks for the command C and disposes the dialog.
        closeButton.setActionCommand("C");
        closeButton.addActionListener(this);

        JPanel buttonPanel = new JPanel();
        buttonPanel.add(closeButton);

        add(buttonPanel, BorderLayout.SOUTH);
	}

	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();
		
		if (cmd.equals("C")) {
			dispose();
		}
	}
}
