// Stand-in for the commercial parts of com.jidesoft (a Swing component suite: grids, docking, command bars), which no registry here serves: only the members this program calls.
package com.jidesoft.grid;

import java.util.ArrayList;
import java.util.List;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/** Selection models of which only one holds a selection at a time. */
public class ListSelectionModelGroup {

    private final List<ListSelectionModel> models = new ArrayList<ListSelectionModel>();
    private boolean clearing;
    private final ListSelectionListener listener = new ListSelectionListener() {
        public void valueChanged(ListSelectionEvent e) {
            ListSelectionModel source = (ListSelectionModel) e.getSource();
            if (clearing || source.isSelectionEmpty()) {
                return;
            }
            clearing = true;
            try {
                for (ListSelectionModel other : new ArrayList<ListSelectionModel>(models)) {
                    if (other != source) {
                        other.clearSelection();
                    }
                }
            } finally {
                clearing = false;
            }
        }
    };

    public ListSelectionModelGroup() {
    }

    public void add(ListSelectionModel model) {
        if (model != null && !models.contains(model)) {
            models.add(model);
            model.addListSelectionListener(listener);
        }
    }

    public void remove(ListSelectionModel model) {
        if (models.remove(model)) {
            model.removeListSelectionListener(listener);
        }
    }
}
