/*
 * Base wizard panel that puts a left-aligned switch combo box above a card area. The combo and the
 * card area sit in mp, which is the SELECT_SWITCH card of mainCardPanel, so a subclass can add
 * more cards there and swap the whole view. swSelectPanel's own card stack is left empty here.
 */
package com.cisco.dcbu.sm.client.fa.wizard;

import com.cisco.dcbu.lib.ui.wizard.WizardPanel;
import com.cisco.dcbu.sm.client.fa.view.SwComboBoxRenderer;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class SwitchIfPanel extends WizardPanel {

	protected static String SELECT_SWITCH = "Select a switch";
	protected JComboBox npvCombo = new JComboBox();
	protected JPanel mp = new JPanel();
	protected CardLayout mainCard = new CardLayout();
	protected JPanel mainCardPanel = new JPanel();
    protected CardLayout swSelectCard = new CardLayout();
    protected JPanel swSelectPanel = new JPanel();
    protected JLabel label = new JLabel("Select a switch: ");

	
	public SwitchIfPanel(String title, String brief, ImageIcon icon) {
		super(title, brief, icon);
		// init runs after this class's field initializers but before any subclass's, so it must
		// only use fields declared here.
		init();
	}
	
	public void init() {
		mp.setLayout(new BorderLayout());

		JPanel comboPane = new JPanel(new FlowLayout(FlowLayout.LEFT)); 
		comboPane.add(label);
		npvCombo.setRenderer(new SwComboBoxRenderer());
		// Keeps the combo's preferred height but fixes its width at 150 pixels.
		npvCombo.setPreferredSize(new Dimension(150, npvCombo.getPreferredSize().height));
		comboPane.add(npvCombo);
		mp.add(comboPane, BorderLayout.NORTH);

		mainCardPanel.setLayout(mainCard);
		swSelectPanel.setLayout(swSelectCard);
        mp.add(swSelectPanel);
        mainCardPanel.add(SELECT_SWITCH, mp);
        add(mainCardPanel);
	}
}
