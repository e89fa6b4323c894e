/*
 * Offers a choice among the network cards passed in: a combo box of card names, plus an Advanced
 * button when there are two or more cards. The button opens a dialog with a checkbox tree of cards
 * and their addresses. The tree is built once and kept in the tree field; its state is saved
 * before the dialog and rolled back on cancel. Confirming with checked nodes adds a marker entry
 * to the combo box and locks it. getSelectedItems reports the tree's checked items first and falls
 * back to the combo box choice.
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
 * This class is responsible for managing the local interfaces found on a computer.
 *
 */
class InterfaceMenu extends JComponent implements ActionListener {

    private JButton advButton = new JButton("Advanced...");
    private JPanel comboBoxPane = new JPanel();
    private JComboBox comboBox = null;
    private NICCard nicCards[] = null;
    private CheckTreeNode root = null;
    private CheckTree tree = null;
    /**
     * Marker entry for the combo box. actionPerformed removes it before adding it again, so it
     * appears at most once.
     */
    private final String ADV_OPTION = "Advanced option selected";

    /**
     * Creates the menu for the given cards
     * @param cards an array of NICCard
     */
    public InterfaceMenu(NICCard cards[]) {
        nicCards = cards;
        makeMenu(cards);
    }

    /**
     * Constraints are stored in gb as each component is added, and gb is installed as the layout
     * only at the end, which still applies them. With null or empty cards only an "unknown" label
     * is shown and comboBox stays null.
     */
    protected void makeMenu(NICCard cards[]) {
        GridBagLayout gb = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        if(cards == null || cards.length < 1) {
            String local = "unknown";
            JLabel label = new JLabel(local);
            c.weightx = 1.0;
            gb.setConstraints(label, c);
            add(label);
        } else {
            String cardNames[] = new String[cards.length];
            for(int i=0; i<cards.length; i++) {
                cardNames[i] = new String(cards[i].getName());
            }
            comboBox = new JComboBox(cardNames);
            comboBox.setEditable(false);
            comboBoxPane.add(comboBox);
            c.anchor = GridBagConstraints.WEST;
            c.weightx = 0.8;
            gb.setConstraints(comboBox, c);
            add(comboBox);
	    // With exactly one card there is no Advanced button, and the combo box is fixed on that
	    // card and disabled.
	    if(cards.length > 1) {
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

    /**
     * Runs when Advanced is pressed and shows the card tree in an OK/Cancel dialog.
     */
    public void actionPerformed(ActionEvent e) {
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

        // Saves the checked state before the dialog so that Cancel or closing the dialog can
        // restore it through rollBack.
        tree.saveState();
        int rc = JOptionPane.showConfirmDialog(this, sp, "Advanced Option",
                                                JOptionPane.OK_CANCEL_OPTION,
                                                JOptionPane.PLAIN_MESSAGE);
        if(rc == JOptionPane.OK_OPTION) {
            // Removing a marker that is not present does nothing, so this is safe on the first
            // confirm.
            comboBox.removeItem(ADV_OPTION);
            // If nodes are checked, the marker is selected as the last entry and the combo box is
            // locked. If none are checked, the box is unlocked and reset to index 0.
            if(tree.hasSelectedNode()) {
                comboBox.addItem(ADV_OPTION);
                comboBox.setSelectedIndex(comboBox.getItemCount()-1);
                comboBox.setEnabled(false);
            } else {
                comboBox.setEnabled(true);
                comboBox.setSelectedIndex(0);
            }
        } else {
            tree.rollBack();
        }
    }

    /**
     * Builds the tree lazily and only once, so later dialogs show the same tree with its checks
     * kept.
     */
    public JTree createCheckNode() {
        if(tree != null) return tree;
        int nodeCount = nicCards.length;
        for(int i=0; i<nicCards.length; i++) {
            nodeCount += nicCards[i].getIpAddresses().size();
        }
        root = new CheckTreeNode("All");
        CheckTreeNode newNode = null;
        // The loop starts at 1, so the card at index 0 gets no node in the tree. Each other card
        // becomes a child of "All", with one child node per address string.
        for(int i = 1; i < nicCards.length; i++) {
             newNode = new CheckTreeNode(nicCards[i].getName());
            root.add(newNode);
            Vector addr = nicCards[i].getIpAddresses();
            // A card whose address vector is null still gets a node, with no children.
            if(addr != null) {
                for(Enumeration e = addr.elements(); e.hasMoreElements();) {
                    CheckTreeNode childNode =
                    new CheckTreeNode((String)e.nextElement());
                    newNode.add(childNode);
                }
            }
        }
        tree = new CheckTree(root);
        tree.setCellRenderer(new CheckTreeNodeRenderer());
        // Only one row can be highlighted at a time; checking is done separately by the mouse
        // listener.
        tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        tree.addMouseListener(new CheckTreeNodeListener(tree));

        return tree;
    }

    /**
     * get all selected items
     *
     * @return String
     * If the comboBox selection index is 0, return null to indicate that
     * the all interfaces option has been selected. Otherwise, parse the
     * interface name and return it.
     */
    public String getSelectedItems() {
        // A non-empty result from the tree wins. For example, if one address is checked, that
        // result is returned and the combo box is not read.
        try {
            if(tree != null) {
                String selectedItems = tree.getSelectedItems();
                System.err.println("selected NIC: " + selectedItems);
                if(!"".equals(selectedItems))
                    return selectedItems;
            }
            // comboBox is null when no cards were given, and index 0 gives null too, which the
            // method's comment reads as all interfaces.
            if(comboBox == null) return null;
            if(comboBox.getSelectedIndex() == 0) return null;
            return NICCard.parseIntfName((String)comboBox.getSelectedItem());
        } catch (NullPointerException npe) {
            System.err.println(npe.getMessage());
            return null;
        }
    }
}
