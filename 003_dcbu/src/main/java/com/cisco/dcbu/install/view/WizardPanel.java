/*
 * Serves as the abstract base for wizard pages. It places a banner at the top or left edge,
 * depending on orientation, and puts a separator and a center panel beside it. The center panel
 * holds an optional wrapped text blurb at the north and the page content in the middle. Static
 * helpers build banners, labeled separators and two-column forms. Activated hyperlinks open file
 * links with explorer.exe on Windows and other links through ExternalTools. A data-valid flag is
 * set by subclasses or by refresh.
 */
package com.cisco.dcbu.install.view;

import com.cisco.dcbu.install.FMInstaller;
import com.cisco.dcbu.install.Util;
import com.cisco.dcbu.install.model.SysInfo;
import com.cisco.dcbu.lib.jnm.ExternalTools;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

@SuppressWarnings("serial")
public abstract class WizardPanel extends JPanel implements HyperlinkListener {

    static final int        HORIZONTAL = 0;
    static final int        VERTICAL   = 1;
    protected int           orientation;

    protected WizardBanner  banner;
    protected GridBagConstraints gbc;

    protected JPanel        separatorPanel;
    protected JPanel        center;
    protected JTextArea     explain;

    /**
     * Starts false, so a page counts as invalid until setDataValid(true) or refresh is called.
     */
    private boolean validData = false; // to judge if the data is valid

    public WizardPanel(WizardBanner banner, int orientation, boolean createBrief) {
        this.banner = banner;
        this.orientation = orientation;
        this.separatorPanel = new JPanel();
        separatorPanel.setLayout(new BorderLayout());
        this.center = new JPanel();
        center.setLayout(new BorderLayout());

        setLayout(new BorderLayout());
        banner.setBorder(BorderFactory.createEmptyBorder());
        add(banner);
        setBorder(BorderFactory.createEmptyBorder());
        // A component has only one parent, so this add moves the banner from the default slot it
        // was just put in to the chosen edge.
        add(banner, orientation == VERTICAL ? BorderLayout.BEFORE_LINE_BEGINS
                        : BorderLayout.PAGE_START);
        JSeparator separator = new JSeparator((orientation == VERTICAL) ? JSeparator.VERTICAL
                        : JSeparator.HORIZONTAL);
        // The separator sits on the side facing the banner: west for VERTICAL, north otherwise.
        separatorPanel.add(separator, orientation == VERTICAL ? BorderLayout.WEST
                        : BorderLayout.NORTH);

        center.setBorder(BorderFactory.createEmptyBorder());
        separatorPanel.add(center, BorderLayout.CENTER);
        separatorPanel.setBorder(BorderFactory.createEmptyBorder());
        add(separatorPanel, BorderLayout.CENTER);

        // The text area is always created so that setBrief never fails. When createBrief is false
        // it is never added, so the brief is not shown.
        explain = new JTextArea("");
        if (createBrief) {
            explain.setWrapStyleWord(true);
            explain.setLineWrap(true);
            explain.setOpaque(false); // textarea always with parent's background
            // color
            explain.setEditable(false);
            explain.setFont((Font) UIManager.getDefaults().get("Table.font")); // same
            // font
            // as
            // table
            explain.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

            center.add(explain, BorderLayout.NORTH);
        }
    }

    public void setBrief(String brief) {
        explain.setText(brief);
    }

    /**
     * BorderLayout keeps one component per position, so calling this again replaces the previous
     * content. validate lays out the new child.
     */
    public void setContent(JComponent content) {
        content.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));
        // 5 top,
        // 10 left,
        // 5
        // bottom, 10
        // right
        center.add(content, BorderLayout.CENTER);
        validate();
    }

    /**
     * The banner's title doubles as the page name when a banner is present.
     */
    public String getName() {
        if (banner == null) return super.getName();
        return banner.getTitle();
    }

    // //////////////////////////////////////////////////////////
    // // static utilities

    static URL loadImage(String name) {
        ClassLoader ldr = Thread.currentThread().getContextClassLoader();
        URL image = ldr.getResource(name);
        // The fallback looks under an "icons" directory relative to the working directory, built
        // with the platform separator.
        if (image == null) try {
            image = new URL("file", null, "icons" + File.separator + name);
        } catch (MalformedURLException ex) {
            ex.printStackTrace();
        }
        return image;
    }

    public static WizardBanner createBanner(String title, String describe) {
        ClassLoader ldr = Thread.currentThread().getContextClassLoader();
        URL logo = ldr.getResource("logo.gif");
        // The logo falls back to configuration/logo.gif relative to the working directory.
        if (logo == null) try {
            logo = new URL("file", null, "configuration/logo.gif");
        } catch (MalformedURLException ex) {
            ex.printStackTrace();
        }

        return (new WizardBanner(title, describe, new ImageIcon(logo)));
    }

    public static WizardBanner createBanner(String title, String describe, ImageIcon icon) {
        return new WizardBanner(title, describe, icon);
    }

    public static JComponent createLabeledSeparator(String label) {
        // make a panel
        JPanel labeledSep = new JPanel();
        labeledSep.setLayout(new BorderLayout());
        JLabel lbl = new JLabel(label);
        labeledSep.add(lbl, BorderLayout.WEST);
        JSeparator separator = new JSeparator(JSeparator.HORIZONTAL);
        labeledSep.add(separator, BorderLayout.CENTER);
        separator.setPreferredSize(new Dimension(labeledSep.getWidth(), labeledSep.getHeight()));
        return labeledSep;
    }

    /**
     * Requires a non-empty left array and a right array of the same length, otherwise it throws.
     * For two pairs, left[0] goes at (0,0) anchored east and right[0] at (1,0) anchored west, then
     * row 1 repeats the same pattern. The same gbc object can be reused because GridBagLayout
     * copies the constraints on each add.
     */
    public static JPanel createForm(JComponent[] left, JComponent[] right) throws Exception {
        if (left.length == 0) throw new Exception("Invalid length: No form to create.");
        if (left.length != right.length) throw new Exception(
                        "Unequal length: Unable to create form.");
        JPanel form = new JPanel();
        form.setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.insets = new Insets(2, 10, 2, 10);
        gbc.gridwidth = 1;
        gbc.gridy = 0;
        gbc.gridx = 0;
        gbc.weighty = 0.0;
        gbc.weightx = 0.0;
        gbc.ipady = 0;
        gbc.fill = GridBagConstraints.BOTH;
        for (int i = 0; i < left.length; i++) {
            gbc.anchor = GridBagConstraints.EAST;
            form.add(left[i], gbc);
            gbc.gridx++;
            gbc.anchor = GridBagConstraints.WEST;
            form.add(right[i], gbc);
            gbc.gridy++;
            // Returns to column 0 so the next label starts a new row.
            gbc.gridx--;
        }
        return form;
    }

    public void hyperlinkUpdate(HyperlinkEvent event) {
        // Only clicks are handled; hover enter and exit events are ignored.
        if (event.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
            try {
                String protocol = event.getURL().getProtocol();
                if ("file".equals(protocol)) {
                    // File links open only on Windows; on other systems a file link does nothing.
                    if (SysInfo.ONWINDOWS) Util.exec("explorer.exe " + event.getURL().toString());
                } else ExternalTools.openURL(event.getURL().toString());
            } catch (Exception e) {
                // Failures are logged and not rethrown, so a bad link never breaks the page.
                FMInstaller.logger.error(e.getMessage());
            }
        }
    }

    public void setDataValid(boolean valid) {
        validData = valid;
    }

    public boolean isDataValid() {
        return validData;
    }

    /**
     * By default a refresh marks the page valid; subclasses can override it to recheck their data.
     */
    public void refresh() {
        setDataValid(true);
    }
}
