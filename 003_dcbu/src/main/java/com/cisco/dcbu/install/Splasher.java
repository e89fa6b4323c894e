/*
 * Shows a borderless splash window, centred on screen as soon as it is constructed, with a title,
 * a progress bar and a loading message on the left and a logo on the right. On Windows the
 * constructor applies the Windows look and feel before any component is created, then builds the
 * content, packs, centres and raises the window. Callers advance the bar through setProgress, and
 * the window hides itself when finalized.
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
import javax.swing.UIDefaults;
import javax.swing.UIManager;

/**
 * Splash window shown while the installation loads
 */
class Splasher extends JWindow
{
    /**
     * Determinate bar starting at 0 with the default range of 0 to 100, so setProgress takes a
     * percentage.
     */
    JProgressBar pb;

    public Splasher(Frame f)
    {
        super(f);

        // The look and feel is set before buildContent so the new components pick it up; a failure
        // is only logged and the current look stays.
        if(System.getProperty("os.name").startsWith("Windows")) {
            try {
                UIManager.setLookAndFeel(new WindowsLookAndFeel());
            } catch(Exception ex) {
                System.err.println("Unable to set look and feel: " + ex.getMessage());
            }
        }

        pb = new JProgressBar();
        pb.setIndeterminate(false);
        pb.setValue(0);

        buildContent();
        pack();
        setLocationRelativeTo(null);
        setVisible( true );
        toFront();
    }

    public void buildContent()
    {
        ClassLoader ldr = Thread.currentThread().getContextClassLoader();
        // The logo is looked up on the context class loader first; if absent, a file URL is built
        // from the same relative path instead.
        URL logo = ldr.getResource( "com/cisco/dcbu/install/html/cisco.gif");

        if (logo == null) {
            try {
                logo = new URL("file", null, "com/cisco/dcbu/install/html/cisco.gif");
            } catch(MalformedURLException ex) {
                ex.printStackTrace();
            }
        }

        JPanel left = new JPanel();
        left.setLayout( new GridBagLayout() );
        left.setBackground(Color.WHITE);

        UIDefaults defs = UIManager.getDefaults();
        Font font = defs.getFont("Table.font");

        JLabel title = new JLabel("Cisco Management Software");
        // The title uses the look and feel's Table.font, bold and two points larger.
        title.setFont(new Font(font.getFontName(), Font.BOLD, font.getSize()+2));
        JLabel icon = new JLabel(new ImageIcon(logo));

        getContentPane().setLayout( new GridBagLayout() );

        // One constraints object is reused: rows 0, 1 and 2 of the left panel take the title, bar
        // and message, then gridx and gridy are reset to place the panel at column 0 and the logo
        // at column 1 of the content pane.
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.insets = new Insets( 0, 10, 0, 0 );
        gbc.fill    = GridBagConstraints.HORIZONTAL;
        gbc.anchor  = GridBagConstraints.WEST;
        left.add( title, gbc );
        gbc.gridy = 1;
        left.add( pb, gbc );
        JLabel loadLbl = new JLabel("Installation is loading, please wait...");
        loadLbl.setFont(new Font(loadLbl.getFont().getFontName(), Font.BOLD, 10));
        gbc.gridy++;
        left.add( loadLbl, gbc );

        getContentPane().setLayout( new GridBagLayout() );
        getContentPane().setBackground(Color.WHITE);
        gbc.gridx = 0;
        gbc.gridy = 0;
        getContentPane().add(left, gbc);
        gbc.gridx = 1;
        // Insets and fill are cleared only for the logo, so the left panel keeps its 10-pixel left
        // inset and horizontal fill.
        gbc.insets = new Insets(0, 0, 0, 0);
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.EAST;
        getContentPane().add(icon, gbc );
    }

    public void setProgress(int progress)
    {
        pb.setValue(progress);
    }

    /**
     * Hides the window when the object is finalized; any error from the superclass finalizer is
     * printed rather than thrown.
     */
    public void finalize()
    {
        setVisible(false);

        try {
            super.finalize();
        } catch(Throwable t) {
            System.err.println(t.getMessage());
        }
    }
}
