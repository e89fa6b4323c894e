package com.cisco.dcbu.sm.client.ioa;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.MouseAdapter;

import javax.swing.JRootPane;

/**
 * Shows the wait cursor over a window while the IOA manager works, and keeps mouse clicks from
 * reaching the window meanwhile, by way of the window's glass pane.
 */
public class IOACursor {
    private static final MouseAdapter BLOCKER = new MouseAdapter() {};

    private IOACursor() {
    }

    public static void startWaitCursor(JRootPane rootPane) {
        if (rootPane == null)
            return;
        Component glass = rootPane.getGlassPane();
        glass.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        glass.removeMouseListener(BLOCKER);
        glass.addMouseListener(BLOCKER);
        glass.setVisible(true);
    }

    public static void stopWaitCursor(JRootPane rootPane) {
        if (rootPane == null)
            return;
        Component glass = rootPane.getGlassPane();
        glass.removeMouseListener(BLOCKER);
        glass.setCursor(Cursor.getDefaultCursor());
        glass.setVisible(false);
    }
}
