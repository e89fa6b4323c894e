/*
 * Adds shortcuts that fire a contents-changed event for the whole list or for a single index.
 */
package com.cisco.dcbu.sm.client.fa.view;

import javax.swing.DefaultListModel;

public class PListModel extends DefaultListModel {
    public void fireChanged() {
        fireContentsChanged(this, 0, size()-1);
    }
    public void fireContentsChanged(int idx) {
        this.fireContentsChanged(this, idx, idx);
    }
}
