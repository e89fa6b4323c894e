/*
 * Builds the opening wizard page: a side image, a bold welcome line, wrapped introduction text, an
 * optional notes line and an Express/Custom choice. The inherited banner is hidden, and the
 * content is added directly to the inherited center panel. The choice buttons start hidden.
 * isExpress counts Express only while it is both selected and visible, so the mode choice takes
 * effect only after setMenuVisible(true).
 */
package com.cisco.dcbu.install.view;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

public class WelcomePanel extends WizardPanel {

    public static final String NAME = "Welcome";
    private JLabel notesLbl = new JLabel();
    private JRadioButton menuBtns[] = {
        new JRadioButton("Express (FM Standalone with Default Options)"),
        new JRadioButton("Custom") };

    /**
     * constructs a wizard panel that contains a welcome message and basic installation instructions
     */
    public WelcomePanel() {
        super(WizardPanel.createBanner(NAME, "Cisco Management Software Setup"), 0, false);
        // The page opens with its image and welcome line instead of the banner.
        this.banner.setVisible(false);
        setContent();
    }

    public void setContent() {
        JLabel welcomeLbl = new JLabel("<html>Welcome to the Cisco Management Software Setup Wizard</html>");
        Font font = UIManager.getDefaults().getFont("Table.font");
        // The bold heading reuses the name and size of the look-and-feel's table font, so it
        // matches the body text that is set from the same key below.
        welcomeLbl.setFont(new Font(font.getFontName(), Font.BOLD, font.getSize()));
        welcomeLbl.setHorizontalAlignment(SwingConstants.LEFT);
        JTextArea textArea = new JTextArea(
            "This wizard will guide you through the installation of the Cisco Management Software.\n\n"
                + "Cisco recommends that you close Fabric Manager and Device Manager before continuing.");
        textArea.setEditable(false);
        textArea.setLineWrap(true);
        textArea.setWrapStyleWord(true);
        textArea.setOpaque(false);
        textArea.setFont((Font)UIManager.getDefaults().get("Table.font"));
        welcomeLbl.setBorder(BorderFactory.createEmptyBorder(33, 33, 0, 15));
        textArea.setBorder(BorderFactory.createEmptyBorder(10, 33, 15, 15));
        notesLbl.setBorder(BorderFactory.createEmptyBorder(33, 33, 5, 15));
        JPanel textPanel = new JPanel();
        textPanel.setLayout(new BorderLayout());
        textPanel.add(welcomeLbl, BorderLayout.NORTH);
        textPanel.add(textArea, BorderLayout.CENTER);
        textPanel.add(notesLbl, BorderLayout.SOUTH);

        ButtonGroup grp = new ButtonGroup();
        // The grid has four rows for two buttons, and GridLayout gives every row an equal share,
        // so each button gets a quarter of the panel's height.
        JPanel btnPanel = new JPanel(new GridLayout(4, 1));
        btnPanel.setBorder(BorderFactory.createEmptyBorder(15, 33, 5, 15));
        for (int i = 0; i < menuBtns.length; i++) {
            grp.add(menuBtns[i]);
            btnPanel.add(menuBtns[i]);
            menuBtns[i].setBackground(Color.WHITE);
        }
        // Express is preselected, but isExpress still needs the buttons to be visible before it
        // returns true.
        menuBtns[0].setSelected(true);
        JPanel right = new JPanel(new BorderLayout());
        right.add(textPanel);
        right.add(btnPanel, BorderLayout.SOUTH);
        btnPanel.setBackground(Color.WHITE);
        textPanel.setBackground(Color.WHITE);
        JPanel content = new JPanel(new BorderLayout());
        ImageIcon image = new ImageIcon(loadImage("FMWelcome193x346.png"));
        content.add(new JLabel(image), BorderLayout.BEFORE_LINE_BEGINS);
        content.add(right, BorderLayout.CENTER);
        this.center.add(content, BorderLayout.CENTER);
        // Only the buttons are hidden here; btnPanel itself stays in place with its border
        // spacing.
        setMenuVisible(false);
    }

    public void setNotes(String text) {
        // Newlines become HTML breaks, so "a\nb" shows "a" and "b" on separate lines after the
        // bold "Notes:" prefix.
        notesLbl.setText("<html><body><b>Notes:  </b>" + text.replace("\n", "<br>") + "</body></html>");
    }

    /**
     * Returns the HTML-wrapped text, not the string that was passed to setNotes.
     */
    public String getNotes() {
        return notesLbl.getText();
    }

    public boolean isExpress() {
        // While the buttons are hidden this returns false, even though Express is selected.
        if (this.menuBtns[0].isSelected())
            return this.menuBtns[0].isVisible();
        else
            return false;
    }

    public void setMenuVisible(boolean b) {
        for (JRadioButton btn: this.menuBtns)
            btn.setVisible(b);
    }

}
