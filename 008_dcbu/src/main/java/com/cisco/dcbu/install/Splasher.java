/*
 * Shows an undecorated, screen-centred splash window with a title, a progress bar, a loading
 * message and a logo. The constructor applies the Windows look and feel on Windows, builds the
 * layout through buildContent, then packs and shows the window, so it is visible as soon as it is
 * constructed. Callers advance the bar through setProgress.
 */
package com.cisco.dcbu.install;

import com.sun.java.swing.plaf.windows.WindowsLookAndFeel;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JWindow;
import javax.swing.UIManager;

/**
 * Splasher displays a loading splash screen in a JWindow.
 */
class Splasher extends JWindow {
    // Progress bar to show launch progress
    JProgressBar pb;

    public Splasher(Frame f) {
        super(f);

        if (System.getProperty("os.name").startsWith("Windows")) {
            // Use the Windows look and feel on Windows platforms
            try {
                // Set before any component is created, so the bar and labels built afterwards take
                // their UI delegates from it; a failure only prints a message and the default look
                // stays.
                UIManager.setLookAndFeel(new WindowsLookAndFeel());
            } catch (Exception ex) {
                System.err.println("Unable to set look and feel: " + ex.getMessage());
            }
        }
        pb = new JProgressBar();
        // Determinate bar starting at 0; a new JProgressBar's model runs 0 to 100, so
        // setProgress(50) shows it half full.
        pb.setIndeterminate(false);
        pb.setValue(0);

        buildContent();
        pack();
        // null centres the window on the screen; pack runs first so the centring uses the final
        // size.
        setLocationRelativeTo(null);
        setVisible(true);
        toFront();
    }

    public void buildContent() {
        ClassLoader ldr =
                Thread.currentThread().getContextClassLoader();
        URL logo =
                ldr.getResource("com/cisco/dcbu/install/html/cisco.gif");
        // If the context class loader cannot find the logo, a file URL with the same relative path
        // is tried instead.
        if (logo == null) {
            try {
                logo =
                        new URL("file", null,
                                "com/cisco/dcbu/install/html/cisco.gif");
            } catch (MalformedURLException ex) {
                ex.printStackTrace();
            }
        }

        // Create panel to hold content on left side of window
        JPanel left = new JPanel();
        left.setLayout(new GridBagLayout());
        Color bg = UIManager.getColor("Panel.background");
        // The panel is painted white unless the look and feel reports no panel colour or a black
        // one.
        if (bg != null && !bg.equals(Color.BLACK)) {
            left.setBackground(Color.WHITE);
        }
        Font font =
                UIManager.getDefaults().getFont("Table.font");

        // Create title
        JLabel title =
                new JLabel("Cisco Management Software");
        // Bold table font two points larger, e.g. an 11-point table font gives a 13-point title.
        title.setFont(new Font(font.getFontName(),
                Font.BOLD,
                font.getSize() + 2));

        // Create icon for right side of window
        JLabel icon =
                new JLabel(new ImageIcon(logo));

        getContentPane().setLayout(new GridBagLayout());
        GridBagConstraints gbc =
                new GridBagConstraints();

        // Set props for title in left hand panel
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.insets = new Insets(0, 10, 0, 0);
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.WEST;
        left.add(title, gbc);

        // The left panel's rows 0, 1 and 2 hold the title, progress bar and loading label, top to
        // bottom.
        gbc.gridy = 1;
        left.add(pb, gbc);

        JLabel loadLbl =
                new JLabel("Loading, please wait...");
        loadLbl.setFont(new Font(loadLbl.getFont().getFontName(),
                Font.BOLD,
                10));
        gbc.gridy++;
        left.add(loadLbl, gbc);

        getContentPane().setLayout(new GridBagLayout());
        if (bg != null && !bg.equals(Color.BLACK)) {
            getContentPane().setBackground(Color.WHITE);
        }

        // The same constraints object is reused, so the weights, left inset, horizontal fill and
        // west anchor set above still apply when the panel is placed at column 0, row 0.
        gbc.gridx = 0;
        gbc.gridy = 0;
        getContentPane().add(left, gbc);

        // Create right side icon
        gbc.gridx = 1;
        // The icon in column 1 drops the inset and fill and sits at the east edge, but keeps the
        // weights of 1.0 set earlier.
        gbc.insets = new Insets(0, 0, 0, 0);
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.EAST;
        getContentPane().add(icon, gbc);
    }

    /**
     * Update progress bar
     *
     * @param progress progress in range 0-100.
     */
    public void setProgress(int progress) {
        pb.setValue(progress);
    }

    /**
     * Finalizer - hides the splash window when garbage collected.
     */
    @Override
    public void finalize() {
        setVisible(false);
        try {
            // A Throwable from the superclass finalizer is printed, not rethrown, and the window
            // is already hidden by then.
            super.finalize();
        } catch (Throwable t) {
            System.err.println(t.getMessage());
        }
    }
}
