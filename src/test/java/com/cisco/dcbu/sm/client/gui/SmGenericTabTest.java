/*
 * Builds a tab pane from pairs of tab title and key under two perspective settings: no view, where
 * no tab is shown, and a default view, where both are. Checks that a start tab selects nothing
 * when there are no tabs, and that enabling an index past the last tab leaves the pane unchanged.
 */
package com.cisco.dcbu.sm.client.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cisco.dcbu.lib.ui.DefaultPerspectiveAdapter;
import com.cisco.dcbu.lib.ui.PerspectiveManager;

import javax.swing.event.ChangeEvent;

import org.junit.Test;

/** The tabs of a table view: only those the perspective shows, and the start tab picked among them. */
public class SmGenericTabTest
{
    private static final String[][] CATEGORIES = {{"General", "ifsgeneral"}, {"Other", "ifsother"}};

    @Test
    public void aViewWithNoTabShownStartsWithoutOne()
    {
        PerspectiveManager.getInstance().setView(null);
        SmGenericTab tab = new SmGenericTab(CATEGORIES);
        assertEquals(0, tab.getTabCount());
        // With no tab shown, naming a start tab and firing a change leaves the selection at -1.
        tab.setStartTab("ifsother");
        tab.stateChanged(new ChangeEvent(tab));
        assertEquals(-1, tab.getSelectedIndex());
    }

    @Test
    public void aPairNamingATabPastTheLastIsLeftAlone()
    {
        PerspectiveManager.getInstance().setView(new DefaultPerspectiveAdapter());
        try {
            SmGenericTab tab = new SmGenericTab(CATEGORIES);
            tab.setEnabledAt(1, false);
            tab.setEnabledAt(2, true);
            assertEquals(2, tab.getTabCount());
            assertTrue(!tab.isEnabledAt(1));
        } finally {
            // The view is reset in finally so later tests start with no perspective view.
            PerspectiveManager.getInstance().setView(null);
        }
    }
}
