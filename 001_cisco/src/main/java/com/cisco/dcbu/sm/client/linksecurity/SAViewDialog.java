/*
 * Builds a modal 600 by 600 dialog of fixed size that shows the existing security associations on
 * both switches of an SASwitchPair, with one table per switch stacked vertically. The constructor
 * stores the pair before calling initialize, because initialize reads the switches and their SA
 * collections from it to build the labels and fill each SATableModel. Both tables are read-only,
 * are sized from character counts, and draw Integer and Long cells through shared renderers. The
 * title-bar close control and the Close button both dispose the dialog.
 */
package com.cisco.dcbu.sm.client.linksecurity;

import com.cisco.dcbu.lib.ui.DialogSeparator;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.sm.client.wizardTask.IntegerAsStringRenderer;
import com.cisco.dcbu.sm.client.wizardTask.LongAsStringRenderer;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

/**
 * SAViewDialog gives a view of security associations existing on both switches of a given switch
 * pair. 
 */
public class SAViewDialog extends JDialog implements ActionListener {

	/**
	 * One table and model per switch of the pair; each table wraps its own model and is built in
	 * initialize.
	 */
	SATable _saTableSw1;
	SATable _saTableSw2;
	SATableModel _saTableModelSw1;
	SATableModel _saTableModelSw2;
	
	JScrollPane _scrPanel1;
	JScrollPane _scrPanel2;
	
	/**
	 * Must be set before initialize runs, because initialize dereferences it for labels and SA
	 * data.
	 */
	SASwitchPair _swPair;
	
	public SAViewDialog(JDialog parent, SASwitchPair pair) {
		super(parent, "Existing Security Associations");
		setModal(true);
		setSize(600, 600);
		setResizable(false);
		
		_swPair = pair;
		
		setLocationRelativeTo(parent);
		// Title-bar closes are routed to the window listener below, which disposes the dialog
		// instead of relying on a default close operation.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter(){
			@Override
			public void windowClosing(WindowEvent e){
				dispose();
			}
		});
		
		initialize();
	}
	
	private void initialize() {
		setLayout(new BorderLayout());
		
		JPanel textPanel = new JPanel();
		JTextArea summaryText = new JTextArea("Each of the switches contained in the switch pair are listed here along with the Security Associations that already exist on the respective switch.");
		summaryText.setWrapStyleWord(true);
		summaryText.setEditable(false);
		summaryText.setLineWrap(true);
		summaryText.setOpaque(false);
		summaryText.setFont(( Font) UIManager.getDefaults().get("Table.font"));
		summaryText.setPreferredSize(new Dimension(550, 50));
		textPanel.add(summaryText);
		textPanel.add(new DialogSeparator());
		add(textPanel, BorderLayout.NORTH);
		
		// Two equal rows, with the first switch's panel above the second's.
		JPanel mainPanel = new JPanel(new GridLayout(2, 1));
		mainPanel.setBorder(new EmptyBorder(8, 8, 8, 8));
		
	// add labels
		JLabel[] labels = DialogUtil.buildLabels(new String[] {
				"Switch: " + _swPair.getSw1().toString(),
				"Switch: " + _swPair.getSw2().toString() });
		
	// initialize top panel and label
		JPanel top = new JPanel(new BorderLayout());
		top.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
		JPanel labelPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		labelPanel.add(labels[0]);
		top.add(labelPanel, BorderLayout.NORTH);
		
	// add the table
		_saTableModelSw1 = new SATableModel(new String[]{"SPI", "Salt", "Key"});
		// One flag per column, all false, so SPI, salt and key cells cannot be edited.
		_saTableModelSw1.setEditable(new boolean[]{false, false, false});
		// The model is filled before the table is created, so the table starts with its rows
		// already present.
		_saTableModelSw1.updateSAList(_swPair.getSaListSw1().values());
		_saTableSw1 = new SATable(_saTableModelSw1);
		// Three entries for three columns: 6 characters each for SPI and salt and 25 for the key,
		// each widened to its header if the header is wider.
		_saTableSw1.setColumnWidth(new int[]{6, 6, 25});
		IntegerAsStringRenderer intAsStringRenderer = new IntegerAsStringRenderer();
		// These renderer instances are created once and reused for the second table.
		_saTableSw1.setDefaultRenderer(Integer.class, intAsStringRenderer);
		LongAsStringRenderer longAsStringRenderer = new LongAsStringRenderer();
		_saTableSw1.setDefaultRenderer(Long.class, longAsStringRenderer);
		// add scroll pane
		_scrPanel1 = new JScrollPane(_saTableSw1);
		
		top.add(_scrPanel1, BorderLayout.CENTER);
		
		
    // initialize bottom panel and label
		JPanel bottom = new JPanel(new BorderLayout());
		JPanel labelPanel2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		labelPanel2.add(labels[1]);
		bottom.add(labelPanel2, BorderLayout.NORTH);
		bottom.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
		
	// add the table
		_saTableModelSw2 = new SATableModel(new String[]{"SPI", "Salt", "Key"});
		_saTableModelSw2.setEditable(new boolean[]{false, false, false});
		_saTableModelSw2.updateSAList(_swPair.getSaListSw2().values());		
		_saTableSw2 = new SATable(_saTableModelSw2);
		_saTableSw2.setColumnWidth(new int[]{6, 6, 25});
		_saTableSw2.setDefaultRenderer(Integer.class, intAsStringRenderer);
		_saTableSw2.setDefaultRenderer(Long.class, longAsStringRenderer);
	
	// add scroll pane
		_scrPanel2 = new JScrollPane(_saTableSw2);
		bottom.add(_scrPanel2, BorderLayout.CENTER);		
		

		mainPanel.add(top);
		mainPanel.add(bottom);
		add(mainPanel, BorderLayout.CENTER);
		
	// add buttons
		JButton b = new JButton("Close");
		// actionPerformed matches on this command string, so the two must change together.
		b.setActionCommand("C");
		b.addActionListener(this);
		JPanel buttonPanel = new JPanel();
		buttonPanel.add(b);
		add(buttonPanel, BorderLayout.SOUTH);
	}


	@Override
	public void actionPerformed(ActionEvent e) {
		// Any command other than "C" is ignored.
		String cmd = e.getActionCommand();

		// check for close button  
		if (cmd.equals("C")){
			dispose();		    
		}    
	}

}
