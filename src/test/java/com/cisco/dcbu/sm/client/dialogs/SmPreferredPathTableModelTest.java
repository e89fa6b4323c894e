package com.cisco.dcbu.sm.client.dialogs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cisco.dcbu.sm.client.gui.BrowserFrame;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

/** Deleting preferred paths, which first warns that traffic may be interrupted. */
public class SmPreferredPathTableModelTest
{
    @Test
    public void closingTheTrafficWarningDeletesNothing() throws Exception
    {
        // each dialog shown is noted and closed with the window's close button
        final List<String> shown = new CopyOnWriteArrayList<String>();
        Thread closer = new Thread(() -> {
            while (!Thread.currentThread().isInterrupted()) {
                for (Window w : Window.getWindows()) {
                    if (w instanceof JDialog && w.isShowing()
                            && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
                        JOptionPane pane = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
                        if (pane.getValue() == JOptionPane.UNINITIALIZED_VALUE) {
                            shown.add(pane.getMessage().toString());
                            w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING));
                        }
                    }
                }
                try { Thread.sleep(100); } catch (InterruptedException ex) { return; }
            }
        });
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
