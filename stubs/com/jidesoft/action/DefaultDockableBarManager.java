// Stand-in for the commercial parts of com.jidesoft (a Swing component suite: grids, docking, command bars), which no registry here serves: only the members this program calls.
package com.jidesoft.action;

import java.awt.BorderLayout;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.RootPaneContainer;

/**
 * Puts the command bars, one per row in the order of their initial index, at the top of the
 * given container, and the main container under them. Bars stay where they are put.
 */
public class DefaultDockableBarManager implements DockableBarManager {

    private final Container container;
    private final JPanel bars = new JPanel();
    private final JPanel mainContainer = new JPanel();
    private final List<CommandBar> barList = new ArrayList<CommandBar>();
    private boolean hidable = true;
    private boolean floatable = true;
    private boolean showContextMenu = true;

    public DefaultDockableBarManager(RootPaneContainer owner, Container container) {
        this.container = container;
        bars.setLayout(new BoxLayout(bars, BoxLayout.Y_AXIS));
        container.setLayout(new BorderLayout());
        container.add(bars, BorderLayout.NORTH);
        container.add(mainContainer, BorderLayout.CENTER);
    }

    public JComponent getMainContainer() {
        return mainContainer;
    }

    public void addDockableBar(CommandBar bar) {
        barList.add(bar);
        layoutBars();
    }

    public void setHidable(boolean hidable) {
        this.hidable = hidable;
    }

    public void setFloatable(boolean floatable) {
        this.floatable = floatable;
    }

    public void setShowContextMenu(boolean showContextMenu) {
        this.showContextMenu = showContextMenu;
    }

    /** Puts the bars back in their initial order. */
    public void loadLayoutData() {
        layoutBars();
    }

    public void saveLayoutData() {
    }

    private void layoutBars() {
        List<CommandBar> sorted = new ArrayList<CommandBar>(barList);
        Collections.sort(sorted, new Comparator<CommandBar>() {
            public int compare(CommandBar a, CommandBar b) {
                return a.getInitIndex() - b.getInitIndex();
            }
        });
        bars.removeAll();
        for (CommandBar bar : sorted) {
            JPanel row = new JPanel(new BorderLayout());
            row.add(bar, bar.isStretch() ? BorderLayout.CENTER : BorderLayout.WEST);
            bars.add(row);
        }
        bars.revalidate();
        container.repaint();
    }
}
