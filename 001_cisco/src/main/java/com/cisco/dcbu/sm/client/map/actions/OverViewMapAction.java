/*
 * Shared menu action that shows or hides the overview of a topology map and reports whether one is
 * showing. A menu event or toggleOverView() picks the selected map, falling back to the main map.
 * toggleOverView(map) then passes the current _detach mode to the map window's overview action,
 * fires it and repaints the map. Display state is read back from the overview dialog or from a
 * visible BasicContainer beside the graph component, and validate uses it to set the check box.
 */
package com.cisco.dcbu.sm.client.map.actions;

import com.cisco.dcbu.lib.map.common.TopologyGraph;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.map.SmMap;
import com.cisco.nm.esper.GraphComponent;
import com.cisco.nm.esper.action.JOverviewAction;
import com.cisco.nm.lib.winkit.BasicContainer;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;

import org.apache.log4j.Logger;

public class OverViewMapAction extends MapActionAdapter {

    /**
     * Lazily creates one shared instance on first call and returns it afterwards.
     */
    public static OverViewMapAction getInstance() {
        if (_Instance == null) {
            _Instance = new OverViewMapAction();
        }
        return _Instance;
    }

    public void actionPerformed(ActionEvent e) {
        toggleOverView();
    }

    public void toggleOverView() {
        SmMap map = SmMap.getSelectedMap();
        if (map == null) {
            map = SmMap.getInstance();
        }
        toggleOverView(map);
    }

    public boolean isDetached() {
        return _detach;
    }

    public void setDetached(boolean detach) {
        _detach = detach;
    }

    /**
     * _detach ends unchanged. The overview is toggled twice, first with the opposite mode and then
     * with the requested one.
     */
    public void setDetached(SmMap map, boolean detach) {
        boolean oldDetach = _detach;
        _detach = !_detach;
        toggleOverView(map);

        _detach = detach;
        toggleOverView(map);
        _detach = oldDetach;
    }

    public void toggleOverView(SmMap map) {
        // The mode is applied before the action fires so that the action uses it; only a detached
        // overview gets a title, built from the map text.
        JOverviewAction _overviewAction = map.getWindow().getOverviewAction();
        _overviewAction.setDetached(_detach);

        if (_detach) {
            _overviewAction.setOverviewTitle("Overview - " + map.getText());
        }
        ActionEvent e = new ActionEvent(BrowserFrame.getInstance(), 0,
                "overview");
        _overviewAction.actionPerformed(e);

        map.repaint(false);
    }

    public static boolean isOverViewDisplayed() {
        SmMap map = SmMap.getSelectedMap();
        if (map == null) {
            map = SmMap.getInstance();
        }
        return isOverViewDisplayed(map);
    }

    /**
     * A visible overview dialog counts as displayed; otherwise the first BasicContainer among the
     * graph component's siblings decides, and the loop stops there whether or not it is visible.
     */
    public static boolean isOverViewDisplayed(SmMap map) {
        JOverviewAction overviewAction = map.getWindow().getOverviewAction();
        if (overviewAction.getOverviewDialog() != null
                && overviewAction.getOverviewDialog().isVisible() == true) {
            return true;
        }

        GraphComponent gc = map.getGraphComponent();
        boolean displayed = false;
        try {
            Component[] comps;
            Container con = gc.asContainer().getParent();
            if ((comps = con.getComponents()) != null) {
                for (int j = 0; j < comps.length; j++) {
                    if (comps[j] instanceof BasicContainer) {
                        if (comps[j].isVisible() == true) {
                            displayed = true;
                        }
                        break;
                    }
                }
            }
        } catch (Exception ex) {
            _Logger.trace("logEmptyCatch", ex);
        }
        return displayed;
    }

    public void validate(JMenuItem menuitem, TopologyGraph g) {
        // The item is enabled in every case; if the cast to a check box fails, only the enabled
        // state changes and the error is traced.
        menuitem.setEnabled(true);
        try {
            ((JCheckBoxMenuItem) menuitem).setState(isOverViewDisplayed());
        } catch (Exception e) {
            _Logger.trace("logEmptyCatch", e);
        }
    }

    private static OverViewMapAction _Instance = null;
    /**
     * Detach mode read by toggleOverView(map) on each toggle.
     */
    private boolean _detach = false;
    public static Logger _Logger = Logger.getLogger(OverViewMapAction.class);
}
