// Stand-in for the commercial parts of com.jidesoft (a Swing component suite: grids, docking, command bars), which no registry here serves: only the members this program calls.
package com.jidesoft.docking;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.RootPaneContainer;

/**
 * Places the dockable frames in the given container: the frames of a side are stacked in the
 * order of their initial index, west and north before the workspace, east and south after it,
 * with split panes between them. Frames stay where they are put.
 */
public class DefaultDockingManager implements DockingManager {

    private final Container container;
    private final Map<String, DockableFrame> frames = new LinkedHashMap<String, DockableFrame>();
    private final JPanel workspace = new JPanel(new BorderLayout());
    private boolean showWorkspace = true;
    private boolean showTitleBar = true;
    private boolean hidable = true;
    private boolean floatable = true;
    private boolean autohidable = true;

    public DefaultDockingManager(RootPaneContainer owner, Container container) {
        this.container = container;
        container.setLayout(new BorderLayout());
    }

    public void addFrame(DockableFrame frame) {
        frames.put(frame.getKey(), frame);
        if (!showTitleBar) {
            frame.setShowTitleBar(false);
        }
        layoutFrames();
    }

    public DockableFrame getFrame(String key) {
        return frames.get(key);
    }

    public void setShowWorkspace(boolean showWorkspace) {
        this.showWorkspace = showWorkspace;
        layoutFrames();
    }

    public void setShowTitleBar(boolean showTitleBar) {
        this.showTitleBar = showTitleBar;
        for (DockableFrame f : frames.values()) {
            f.setShowTitleBar(showTitleBar);
        }
    }

    /**
     * Here the hidable, floatable and autohidable flags are only stored and read by no placement
     * code, and frames never hide or float; in JIDE these settings control whether the user may
     * hide, float or autohide frames.
     */
    public void setHidable(boolean hidable) {
        this.hidable = hidable;
    }

    public void setFloatable(boolean floatable) {
        this.floatable = floatable;
    }

    public void setAutohidable(boolean autohidable) {
        this.autohidable = autohidable;
    }

    /** Puts the frames back in their initial places. */
    public void loadLayoutData() {
        layoutFrames();
    }

    /**
     * In this stub saving keeps nothing, so loadLayoutData only lays the frames out again from
     * their initial side and index; JIDE's saveLayoutData records the current layout of the frames
     * for loadLayoutData to restore.
     */
    public void saveLayoutData() {
    }

    private void layoutFrames() {
        Component west = stack(DockContext.DOCK_SIDE_WEST, JSplitPane.VERTICAL_SPLIT);
        Component east = stack(DockContext.DOCK_SIDE_EAST, JSplitPane.VERTICAL_SPLIT);
        Component north = stack(DockContext.DOCK_SIDE_NORTH, JSplitPane.HORIZONTAL_SPLIT);
        Component south = stack(DockContext.DOCK_SIDE_SOUTH, JSplitPane.HORIZONTAL_SPLIT);
        Component middle = showWorkspace ? workspace : null;
        middle = join(JSplitPane.VERTICAL_SPLIT, join(JSplitPane.VERTICAL_SPLIT, north, middle), south);
        Component all = join(JSplitPane.HORIZONTAL_SPLIT, join(JSplitPane.HORIZONTAL_SPLIT, west, middle), east);
        container.removeAll();
        if (all != null) {
            container.add(all, BorderLayout.CENTER);
        }
        container.validate();
        container.repaint();
    }

    private Component stack(int side, int orientation) {
        List<DockableFrame> onSide = new ArrayList<DockableFrame>();
        for (DockableFrame f : frames.values()) {
            if (f.getInitSide() == side) {
                onSide.add(f);
            }
        }
        Collections.sort(onSide, new Comparator<DockableFrame>() {
            public int compare(DockableFrame a, DockableFrame b) {
                return a.getInitIndex() - b.getInitIndex();
            }
        });
        Component result = null;
        for (DockableFrame f : onSide) {
            result = join(orientation, result, f);
        }
        return result;
    }

    private static Component join(int orientation, Component first, Component second) {
        if (first == null) {
            return second;
        }
        if (second == null) {
            return first;
        }
        JSplitPane split = new JSplitPane(orientation, first, second);
        split.setResizeWeight(0.5);
        split.setBorder(null);
        return split;
    }
}
