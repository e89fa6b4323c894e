/*
 * Draws the white banner strip: a bold title with an indented, wrapped description on the left and
 * an icon pinned to the right. Only the three-argument constructor builds that layout. The
 * two-argument constructor shows just the icon and keeps the title text so that getTitle still
 * works.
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
 * Represents the banner displayed at the top of the wizard
 */
class WizardBanner extends JPanel {

    JLabel title;
    JTextArea describe;
    ImageIcon image;

    public WizardBanner(String title, String describe, ImageIcon icon) {
        this.title = new JLabel(title);
        this.describe = new JTextArea(describe);
        image = icon;
        buildContent();
    }

    /**
     * describe stays null here, so buildContent must not be called from this constructor. The
     * title is stored but never added to the panel, so it is not shown.
     */
    public WizardBanner(String title, ImageIcon icon) {
        this.title = new JLabel(title);
        image = icon;
        JLabel imageLbl = new JLabel(image);
        imageLbl.setBorder(BorderFactory.createEmptyBorder());
        this.add(imageLbl);

    }

    public String getTitle() {

        return title.getText();
    }

    private void buildContent() {
        JPanel left = new JPanel();
        left.setLayout(new GridBagLayout());
        left.setBackground(Color.WHITE);
        // Title and description both use the table font from the look-and-feel defaults, with the
        // title in bold.
        Font font = UIManager.getDefaults().getFont("Table.font");
        title.setFont(new Font(font.getFontName(), Font.BOLD, font.getSize()));
        describe.setEditable(false);
        describe.setLineWrap(true);
        describe.setWrapStyleWord(true);
        describe.setOpaque(false);
        describe.setFont((Font)UIManager.getDefaults().get("Table.font"));
        JLabel icon = new JLabel(image);

        this.setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.insets = new Insets(0, 0, 0, 0);
        // One constraints object serves both panels. Setting gridy to 1 puts the description under
        // the title with a 30-pixel indent. gridx and gridy are reset before left and the icon are
        // placed side by side.
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.WEST;
        left.add(title, gbc);
        gbc.gridy = 1;
        gbc.insets = new Insets(0, 30, 0, 0);
        left.add(describe, gbc);
        this.setLayout(new GridBagLayout());
        this.setBackground(Color.WHITE);
        gbc.gridx = 0;
        gbc.gridy = 0;
        this.add(left, gbc);
        gbc.gridx = 1;
        gbc.insets = new Insets(0, 0, 0, 0);
        // The icon keeps its natural size at the east edge, while the text panel to its left
        // stretches horizontally.
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.EAST;
        this.add(icon, gbc);
    }
}
