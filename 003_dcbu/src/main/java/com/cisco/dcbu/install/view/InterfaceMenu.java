/*
 * Builds the network-interface chooser. It is a combo box of card names, with an "Advanced..."
 * button that is added only when there are two or more cards. The button opens a confirm dialog
 * around a check tree of cards and their IP addresses. Confirming with ticked nodes adds and locks
 * a marker entry in the combo box, and cancelling rolls the tree back to the state saved just
 * before the dialog. getSelectedItems prefers the tree's selection and otherwise falls back to the
 * combo box, treating index 0 as no choice.
 */
package com.cisco.dcbu.install.view;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.TreeSelectionModel;

/**
 * The InterfaceMenu allows the user to select a network interface as well as
 * edit advanced IP address options. The advanced button is only available if
 * there is more than 1 NIC card on the system. The "advanced" option lets the
 * user pick interfaces and addresses from a check tree.
 */
class InterfaceMenu extends JComponent implements ActionListener {
	private JButton advButton = new JButton("Advanced...");
	private JPanel comboBoxPane = new JPanel();
	/**
	 * Stays null when no cards are supplied, which getSelectedItems checks for.
	 */
	private JComboBox comboBox = null;

	private NICCard nicCards[] = null;

	private CheckTreeNode root = null;

	/**
	 * Created lazily on the first Advanced click and then reused, so ticks made in earlier dialogs
	 * persist.
	 */
	private CheckTree tree = null;


	/**
	 * This marker entry appears in the combo box only while tree nodes are ticked.
	 */
	private final String ADV_OPTION = "Advanced option selected";

	public InterfaceMenu(NICCard[] cards) {
		nicCards = cards;
		makeMenu(cards);
	}

	protected void makeMenu(NICCard[] cards) {

		GridBagLayout gb = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();

		// With a null or empty array, only an "unknown" label is shown. No combo box or button is
		// created.
		if (cards == null || cards.length < 1) {
			String local = "unknown";
			JLabel label = new JLabel(local);

			c.weightx = 1;

			// Constraints are recorded in gb before it is installed by setLayout at the end; they
			// take effect once the layout is in place.
			gb.setConstraints(label, c);
			add(label);
		} else {

			String[] cardNames = new String[cards.length];
			for (int i = 0; i < cards.length; i++) {
				cardNames[i] = new String(cards[i].getName());
			}

			comboBox = new JComboBox(cardNames);
			comboBox.setEditable(false);
			comboBoxPane.add(comboBox);

			c.anchor = GridBagConstraints.WEST;
			c.weightx = 0.8;
			gb.setConstraints(comboBox, c);
			add(comboBox);

			// The Advanced button and its listener exist only with two or more cards. With exactly
			// one card, that card is selected and the box is locked.
			if (cards.length > 1) {
				c.anchor = GridBagConstraints.EAST;
				c.insets = new Insets(0, 5, 0, 0);
				gb.setConstraints(advButton, c);
				add(advButton);
				advButton.addActionListener(this);
			} else {
				comboBox.setSelectedIndex(0);
				comboBox.setEnabled(false);
			}

		}

		setLayout(gb);
	}

	public void actionPerformed(ActionEvent e) {
		//show the NIC Card advance options
		JPanel box = new JPanel();
		JLabel label = new JLabel("Local interfaces: ");
		box.setLayout(new BoxLayout(box, BoxLayout.PAGE_AXIS));
		box.add(label);

		JPanel pane = new JPanel(new BorderLayout());
		JLabel interfaceLabel = new JLabel("Local Interfaces");
		Font interfaceFont = interfaceLabel.getFont();
		interfaceFont = interfaceFont.deriveFont(Font.BOLD);
		interfaceLabel.setFont(interfaceFont);
		pane.add(interfaceLabel, BorderLayout.NORTH);
		JScrollPane sp = new JScrollPane(createCheckNode());

		pane.add(sp, BorderLayout.CENTER);
		// The current ticks are saved before the dialog opens so that cancelling can restore them
		// through rollBack.
		tree.saveState();
		// Only the scroll pane holding the tree is passed to the dialog.
		int rc = JOptionPane.showConfirmDialog(this, sp, "Advanced Option", JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);

		if (rc == JOptionPane.OK_OPTION) {
			// The marker is removed first so it never appears twice in the combo box.
			comboBox.removeItem(ADV_OPTION);
			if (tree.hasSelectedNode()) {
				comboBox.addItem(ADV_OPTION);
				// The marker was just appended, so the last index selects it. The box is then
				// disabled so the tree selection stays in force.
				comboBox.setSelectedIndex(comboBox.getItemCount() - 1);
				comboBox.setEnabled(false);
			} else {
				comboBox.setEnabled(true);
				// With nothing ticked, the combo box is re-enabled and reset to the first entry.
				comboBox.setSelectedIndex(0);
			}
		} else {
			tree.rollBack();
		}


	}

	public JTree createCheckNode() {

		if (tree != null) {
			return tree;
		}

		int nodeCount = nicCards.length;

		for (int i = 0; i < nicCards.length; i++) {
			nodeCount += nicCards[i].getIpAddresses().size();
		}


		root = new CheckTreeNode("All");


		CheckTreeNode newNode = null;              //the temp node for nicCards

		// The loop starts at 1, so the first card gets no tree node. Index 0 is also the combo
		// entry that getSelectedItems treats as no selection.
		for (int i = 1; i < nicCards.length; i++)    //Create a node for each NIC card
		{
			newNode = new CheckTreeNode(nicCards[i].getName());
			root.add(newNode);

			Vector addr = nicCards[i].getIpAddresses();
			if (addr != null) {
				for (Enumeration e = addr.elements(); e.hasMoreElements();) {
					// Each address is cast to String, so a card's address vector must hold only
					// Strings.
					CheckTreeNode childNode = new CheckTreeNode((String) e.nextElement());
					newNode.add(childNode);
				}
			}
		}

		tree = new CheckTree(root);
		tree.setCellRenderer(new CheckTreeNodeRenderer());
		// Single-selection mode limits highlighting to one row. The click handling on the tree is
		// done by CheckTreeNodeListener.
		tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);

		tree.addMouseListener(new CheckTreeNodeListener(tree));

		return tree;
	}

	/**
	 * A non-empty tree selection is returned as the tree formats it. Otherwise the combo selection
	 * is passed through NICCard.parseIntfName, and null is returned when there is no combo box or
	 * index 0 is selected.
	 */
	public String getSelectedItems() {
		try {
			if (tree != null) {
				String selectedItems = tree.getSelectedItems();
				System.err.println("selected NIC: " + selectedItems);
				if (!"".equals(selectedItems))
					return selectedItems;
			}

			if (comboBox == null) {
				return null;
			}

			if (comboBox.getSelectedIndex() == 0) {
				return null;
			}

			return NICCard.parseIntfName((String) comboBox.getSelectedItem());
		}
		catch (NullPointerException npe) {
			System.err.println(npe.getMessage());
			return null;
		}
	}
}
