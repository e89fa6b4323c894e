/*
 * Main installer welcome screen: a left-side image beside welcome text, an optional notes label
 * and two radio buttons choosing Express or Custom setup. The banner is hidden and no brief box is
 * made, and the buttons start hidden, so isExpress reports false until setMenuVisible(true) shows
 * them.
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
import javax.swing.UIManager;

public class WelcomePanel extends WizardPanel {

    public static final String NAME = "Welcome";

    private JLabel notesLbl = new JLabel();
    /**
     * Index 0 is the Express choice that isExpress checks; index 1 is Custom.
     */
    private JRadioButton[] menuBtns = 
        new JRadioButton[]{new JRadioButton("Express (FM Standalone with Default Options)"), 
                           new JRadioButton("Custom")};

    public WelcomePanel() {
        super(WizardPanel.createBanner(NAME, "Cisco Management Software Setup"),
              WizardPanel.HORIZONTAL, 
              false /* no brief box */);
        banner.setVisible(false);
        setContent();
    }

    public void setContent() {
        JLabel welcomeLbl = new JLabel("<html>Welcome to Cisco SAN Management Software Setup Wizard</html>");
        // The title uses the Table.font family and size in bold so it matches the body text font.
        Font font = UIManager.getDefaults().getFont("Table.font");
        welcomeLbl.setFont(new Font(font.getFontName(), Font.BOLD, font.getSize()));
        welcomeLbl.setHorizontalAlignment(JLabel.LEFT);

        JTextArea textArea = new JTextArea("This wizard will guide you through the installation of the Cisco Management Software.\n\nCisco recommends that you close Fabric Manager and Device Manager before continuing.");
        textArea.setEditable(false);
        textArea.setLineWrap(true);
        textArea.setWrapStyleWord(true);
        textArea.setOpaque(false);
        textArea.setFont((Font) UIManager.getDefaults().get("Table.font"));

        welcomeLbl.setBorder(BorderFactory.createEmptyBorder(33, 33, 0, 15));
        textArea.setBorder(BorderFactory.createEmptyBorder(10, 33, 15, 15));
        notesLbl.setBorder(BorderFactory.createEmptyBorder(33, 33, 5, 15));

        JPanel textPanel = new JPanel();
        textPanel.setLayout(new BorderLayout());
        textPanel.add(welcomeLbl, BorderLayout.NORTH);
        textPanel.add(textArea, BorderLayout.CENTER);
        textPanel.add(notesLbl, BorderLayout.SOUTH);

        Color bg = UIManager.getColor("Panel.background");

        ButtonGroup grp = new ButtonGroup();
        // Four rows for two buttons keeps two empty rows of space under them.
        JPanel btnPanel = new JPanel(new GridLayout(4, 1));
        btnPanel.setBorder(BorderFactory.createEmptyBorder(15, 33, 5, 15));
        for (int i = 0; i < menuBtns.length; i++) {
            grp.add(menuBtns[i]);
            btnPanel.add(menuBtns[i]);
            // White backgrounds are applied only when the default panel colour is known and not
            // black, so dark themes keep their colours.
            if (bg != null && !bg.equals(Color.BLACK))
                menuBtns[i].setBackground(Color.WHITE);
        }
        // Express is preselected; the ButtonGroup keeps exactly one choice active.
        menuBtns[0].setSelected(true);

        JPanel right = new JPanel(new BorderLayout());
        right.add(textPanel);
        right.add(btnPanel, BorderLayout.SOUTH);

        if (bg != null && !bg.equals(Color.BLACK)) {
            btnPanel.setBackground(Color.WHITE);
            textPanel.setBackground(Color.WHITE);
        }

        JPanel content = new JPanel(new BorderLayout());
        ImageIcon image = new ImageIcon(loadImage("FMWelcome193x346.png"));
        // BEFORE_LINE_BEGINS puts the image on the leading side, left in left-to-right layouts.
        content.add(new JLabel(image), BorderLayout.BEFORE_LINE_BEGINS);
        content.add(right, BorderLayout.CENTER);

        // Added straight to center rather than through setContent, so it gets no extra border and
        // no validate call.
        center.add(content, BorderLayout.CENTER);

        setMenuVisible(false);
    }

    public void setNotes(String text) {
        // text must not be null; newlines become <br> so multi-line notes render inside the HTML
        // label.
        notesLbl.setText("<html><body><b>Notes:  </b>" + text.replace("\n", "<br>") + "</body></html>");
    }

    public String getNotes() {
        // Returns the HTML-wrapped text, not the string passed to setNotes.
        return notesLbl.getText();
    }

    public boolean isExpress() {
        // Express counts only when selected and visible, so a hidden menu always yields false.
        if (menuBtns[0].isSelected()) {
            return menuBtns[0].isVisible();
        }
        return false;
    }

    public void setMenuVisible(boolean b) {
        for (JRadioButton btn : menuBtns)
            btn.setVisible(b);
    }
}
