package com.cisco.dcbu.sm.client.dialogs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cisco.dcbu.lib.ui.OptionPaneCloser;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;

import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.Test;

/** Deleting preferred paths, which first warns that traffic may be interrupted. */
public class SmPreferredPathTableModelTest
{
    @Test
    public void closingTheTrafficWarningDeletesNothing() throws Exception
    {
        // each dialog shown is noted and closed with the window's close button
        OptionPaneCloser closer = new OptionPaneCloser();
        final List<String> shown = closer.shown;
        closer.start();
        // the client frame that parents the warning reports the closed server session as it is
        // made; those messages are shown and closed before the delete starts
        BrowserFrame.getInstance();
        for (int quiet = 0, n = -1; quiet < 5; Thread.sleep(100)) {
            SwingUtilities.invokeAndWait(() -> {});
            quiet = shown.size() == n ? quiet + 1 : 0;
            n = shown.size();
        }
        boolean deleted = new SmPreferredPathTableModel(null).deleteRowsAction(new int[] {0});
        closer.interrupt();
        // the traffic warning was the last dialog shown: closing it went no further
        assertTrue(shown.toString(), shown.get(shown.size() - 1).contains("may interrupt traffic"));
        assertFalse(deleted);
    }
}
