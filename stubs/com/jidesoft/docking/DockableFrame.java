// Stand-in for the commercial parts of com.jidesoft (a Swing component suite: grids, docking, command bars), which no registry here serves: only the members this program calls.
package com.jidesoft.docking;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;

/** A titled panel that a docking manager places at a side of its window. */
public class DockableFrame extends JPanel {

    private static final long serialVersionUID = 1L;

    private final JLabel titleBar;
    private final JPanel contentPane = new JPanel(new BorderLayout());
    private int initMode;
    private int initSide = DockContext.DOCK_SIDE_WEST;
    private int initIndex;
    private boolean dockable = true;
    private boolean rearrangable = true;

    public DockableFrame(String key, Icon icon) {
        super(new BorderLayout());
        setName(key);
        titleBar = new JLabel(key, icon, JLabel.LEFT);
        titleBar.setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
        super.addImpl(titleBar, BorderLayout.NORTH, -1);
        super.addImpl(contentPane, BorderLayout.CENTER, -1);
    }

    /** Components added to the frame go into its content area. */
    protected void addImpl(Component comp, Object constraints, int index) {
        contentPane.add(comp, constraints == null ? BorderLayout.CENTER : constraints);
    }

    public String getKey() {
        return getName();
    }

    public void setShowTitleBar(boolean show) {
        titleBar.setVisible(show);
    }

    public void setInitMode(int initMode) {
        this.initMode = initMode;
    }

    public int getInitSide() {
        return initSide;
    }

    public void setInitSide(int initSide) {
        this.initSide = initSide;
    }

    public int getInitIndex() {
        return initIndex;
    }

    public void setInitIndex(int initIndex) {
        this.initIndex = initIndex;
    }

    public void setDockable(boolean dockable) {
        this.dockable = dockable;
    }

    public void setRearrangable(boolean rearrangable) {
        this.rearrangable = rearrangable;
    }
}
