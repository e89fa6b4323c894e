/*
 * Discovery panel that adds one more form row, a Performance Collection checkbox, to the labels
 * and components the superclass supplies, and lets callers read whether it was ticked.
 */
package com.cisco.dcbu.install.view;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;

public class SHCollectPanel extends DiscoverPanel {
    JCheckBox pm = new JCheckBox("(Performance Collection will run for 24 hours)");

    public SHCollectPanel() {
        super();
        // Runs after field initializers, so pm already exists when the content is built here.
        buildContent();
    }

    protected JComponent[] getComps() {
        JComponent[] comps = super.getComps();
        // Copies the parent components and appends the checkbox at index comps.length, the same
        // index getLabels uses for its label.
        JComponent[] newComps = new JComponent[comps.length + 1];
        System.arraycopy(comps, 0, newComps, 0, comps.length);
        newComps[comps.length] = pm;
        return newComps;
    }

    protected JLabel[] getLabels() {
        JLabel[] lbls = super.getLabels();
        JLabel[] newLbls = new JLabel[lbls.length + 1];
        System.arraycopy(lbls, 0, newLbls, 0, lbls.length);
        String label = "Performance Collection:";
        newLbls[lbls.length] = new JLabel(label);
        return newLbls;
    }

    public boolean enablePm() {
        return pm.isSelected();
    }
}
