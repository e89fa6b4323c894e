/*
 * Header strip for wizard pages: a bold title with an optional wrapped description on a white left
 * panel, and an icon at the right. The four-argument constructor builds that layout; the
 * title-and-icon constructor shows only the icon and leaves describe null.
 */
package com.cisco.dcbu.install.view;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.UIManager;

/**
 * Wizard Banner Panel
 */
class WizardBanner extends JPanel {

    protected JLabel title;
    protected JTextArea describe;
    ImageIcon image;
    /**
     * When false, describe is created but never added, so only the title shows.
     */
    boolean enableHeaderDesc;

    /**
     * Constructor
     * @param title banner title
     * @param describe banner description
     * @param icon banner icon
     * @param enableHeaderDesc whether the description is shown
     */
    public WizardBanner(String title, String describe, ImageIcon icon, boolean enableHeaderDesc) {
        this.title = new JLabel(title);
        this.describe = new JTextArea(describe);
        image = icon;
        this.enableHeaderDesc = enableHeaderDesc;
        buildContent();
    }

    public WizardBanner(String title, String describe, ImageIcon icon) {
        // Description hidden by default.
        this(title, describe, icon, false);
    }

    /**
     * Skips buildContent, so the title is kept only for getTitle and is not displayed.
     */
    public WizardBanner(String title, ImageIcon icon) {
        this.title = new JLabel(title);
        image = icon;
        JLabel imageLbl = new JLabel(image);
        imageLbl.setBorder(BorderFactory.createEmptyBorder());
        add(imageLbl);
    }

    public String getTitle() {
        return title.getText();
    }

    /**
     * Build banner content
     */
    private void buildContent() {
        JPanel left = new JPanel();
        left.setLayout(new GridBagLayout());
        
        // A null default colour also gets white, unlike WelcomePanel, which needs a known colour.
        Color bg = UIManager.getColor("Panel.background");
        // Keep the default background when it is black.
        if (bg == null || !bg.equals(Color.BLACK)) {
            left.setBackground(Color.WHITE);
            setBackground(Color.WHITE);
        }
        
        Font font = UIManager.getDefaults().getFont("Table.font");
        title.setFont(new Font(font.getFontName(), Font.BOLD, font.getSize()));

        //Description
        describe.setEditable(false);
        describe.setLineWrap(true);
        describe.setWrapStyleWord(true);
        describe.setOpaque(false);
        describe.setFont((Font) UIManager.getDefaults().get("Table.font"));

        JLabel icon = new JLabel(image);

        setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.weightx = 1;
        gbc.weighty = 1;
        gbc.insets = new Insets(0,0,0,0);
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.WEST;
        left.add(title, gbc);

        gbc.gridy = 1;
        // Row 1 indents the description 30 pixels under the title.
        gbc.insets = new Insets(0,30,0,0);
        if(enableHeaderDesc)
	        left.add(describe, gbc);

        setLayout(new GridBagLayout());
        // The left panel goes in column 0 and the icon in column 1, reusing the same constraints
        // object.
        gbc.gridx = 0;
        gbc.gridy = 0;
        add(left, gbc);
        gbc.gridx++;

        gbc.insets = new Insets(0,0,0,0);
        // No fill and an east anchor keep the icon at its natural size against the right edge.
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.EAST;
        add(icon, gbc);
    }
}
