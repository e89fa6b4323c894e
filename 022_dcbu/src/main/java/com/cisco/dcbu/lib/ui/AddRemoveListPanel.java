package com.cisco.dcbu.lib.ui;

import com.cisco.dcbu.lib.util.Array;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/**
 * Display lists of available and selected items and the means to move items
 * between the two lists.
 *
 */

public class AddRemoveListPanel extends AddRemovePanel {
    /**
     * Both lists must use DefaultComboBoxModel, or the casts in the actions throw
     * ClassCastException.
     */
    private JList _source;
    private JList _target;

    int _widthOffset = 0;
    int _visibleRows = 0;

    JScrollPane pane1;
    JScrollPane pane2;

    /** Instantiate an AddRemoveList with the specified source and target lists
     *
     * @param liat1 the list of available items
     * @param list2 the list of selected items
     */
    public AddRemoveListPanel(JList liat1, JList list2) {
        // Each list is wrapped in its own scroll pane. The panes are kept so the actions can
        // scroll them.
        _source = liat1;
        _target = list2;
        pane1 = new JScrollPane(_source);
        pane2 = new JScrollPane(_target);

        // Vertical layout, with this panel handling the buttons through the inherited
        // actionPerformed.
        super.buildPanel(AddRemovePanel.VERT_MODE, pane1, pane2);
    }

    /**
     * User clicked on the 'add' button.
     * Move the selected objects in the defined source component to
     * the defined target component.
     */
    protected void addAction() {
        //get the selected objects from source

        Object[] selections = _source.getSelectedValues();
        if (selections != null) {
            // An empty selection gives an empty array, so the loop does nothing; the deferred
            // scroll is still queued.
            DefaultComboBoxModel avlMd = (DefaultComboBoxModel)_source.getModel();
            DefaultComboBoxModel selMd = (DefaultComboBoxModel)_target.getModel();

            for (int i = 0; i < selections.length; i++) {
                // Items are appended to the target's end. removeElement drops only the first equal
                // item from the source.
                selMd.addElement(selections[i]);
                avlMd.removeElement(selections[i]);
            }

            // scroll the target list to its end
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    pane2.getVerticalScrollBar()
                            .setValue(pane2.getVerticalScrollBar().getMaximum());
                }
            });
        }
    }

    /**
     * User clicked on the 'remove' button.
     * Remove the selected objects from the defined target component and
     * add them to the defined source component.
     */
    protected void removeAction() {
        // Mirror of addAction: items go back to the end of the source list.
        Object[] selections = _target.getSelectedValues();
        if (selections != null) {
            DefaultComboBoxModel avlMd = (DefaultComboBoxModel)_source.getModel();
            DefaultComboBoxModel selMd = (DefaultComboBoxModel)_target.getModel();

            for (int i = 0; i < selections.length; i++) {
                selMd.removeElement(selections[i]);
                avlMd.addElement(selections[i]);
            }

            // scroll the source list to its end
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    pane1.getVerticalScrollBar()
                            .setValue(pane1.getVerticalScrollBar().getMaximum());
                }
            });
        }
    }

    /**
     * Returns a new Array in the target list's current order. Later changes to the list do not
     * affect it.
     */
    public Array getSelectedMembers() {
        Array sel = new Array();

        DefaultComboBoxModel model = (DefaultComboBoxModel)_target.getModel();

        for (int i = 0; i < model.getSize(); i++)
            sel.addElement(model.getElementAt(i));

        return sel;
    }
}
