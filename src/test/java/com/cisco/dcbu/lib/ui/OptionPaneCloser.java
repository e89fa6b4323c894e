/*
 * Polls in the background while a UI test runs. Every 100 ms it scans all windows for a showing
 * dialog whose first content component is an option pane, records the pane's message as text and
 * sends the dialog a window-closing event. The test reads the thread-safe list to see what was
 * shown.
 */
package com.cisco.dcbu.lib.ui;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/** Test helper: notes each option pane shown, until interrupted, and closes it with the window's close button. */
public class OptionPaneCloser extends Thread {
    public final List<String> shown = new CopyOnWriteArrayList<String>();

    public void run() {
        while (!isInterrupted()) {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()
                        && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
                    JOptionPane pane = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
                    // A pane that already holds a value is skipped, so a dialog still on screen
                    // after it was answered is not recorded twice.
                    if (pane.getValue() == JOptionPane.UNINITIALIZED_VALUE) {
                        shown.add(pane.getMessage().toString());
                        w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING));
                    }
                }
            }
            // Catching the interrupt clears the thread's flag, so the thread returns here instead
            // of relying on the loop test.
            try { Thread.sleep(100); } catch (InterruptedException ex) { return; }
        }
    }
}
