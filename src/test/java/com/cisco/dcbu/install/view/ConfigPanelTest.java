package com.cisco.dcbu.install.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import com.cisco.dcbu.lib.ui.OptionPaneCloser;

import org.junit.Test;

public class ConfigPanelTest {

    /** HTTPS is refused with the ports error while 443 and 8443 are both taken and no upgrade port names one. */
    @Test
    public void httpsIsRefusedWhileBothHttpsPortsAreTaken() throws Exception {
        // each dialog shown is noted and closed with the window's close button
        OptionPaneCloser closer = new OptionPaneCloser();
        final List<String> shown = closer.shown;
        closer.start();
        List<ServerSocket> taken = new ArrayList<ServerSocket>();
        ConfigPanel panel = new ConfigPanel(null);
        try {
            for (int port : new int[] { 443, 8443 }) {
                try {
                    taken.add(new ServerSocket(port));
                } catch (IOException inUse) {
                    // taken already
                }
            }
            panel.setWebPort(80);
            panel.setHTTPS(true);
        } finally {
            for (ServerSocket s : taken)
                s.close();
            closer.interrupt();
        }
        assertEquals("[HTTPS ports are not free. Please free up either 443 or 8443.]", shown.toString());
        assertFalse(panel.useHTTPS());
        assertEquals("80", panel.getWebPort());
    }
}
