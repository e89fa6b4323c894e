/*
 * Builds the last wizard page: an image on the left, and on the right a bold completion line, a
 * form of log, shortcut and launch checkboxes, and an HTML pane that can hold links. A hidden
 * instruction text area runs along the bottom. The constructor creates and styles the controls,
 * then calls setContent, which lays them out and picks which ones show on this platform. Callers
 * then change visibility and text through the setters and read the user's choices back through the
 * boolean getters. Each setter that changes visibility calls revalidate so the layout is redone.
 */
package com.cisco.dcbu.install.view;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.UIManager;

public class FinishPanel extends WizardPanel {

    public static final String NAME = "Install Complete";
    public static final String CREATE_MENU = "Create menu items for all users";

    private JCheckBox installLog;
    private JCheckBox shortcut;
    private JCheckBox launchFM = new JCheckBox("Launch Fabric Manager");
    private JCheckBox launchDM = new JCheckBox("Launch Device Manager");
    private JEditorPane getFMLabel = new JEditorPane();
    private JTextArea seeRunAppInstructionInfo;   // to show how to run the App if not launchable
    private JLabel seeInstallLog;
    /**
     * Chooses which controls setContent shows and which script extension the run instruction
     * names.
     */
    private boolean onWindows;

    public FinishPanel(String uDir, boolean onWindows) {

        // The banner is created for the superclass and then hidden at once, so the page shows only
        // the completion heading that setContent adds.
        super(WizardPanel.createBanner(NAME, "Installation was completed successfully"), 0, false);
        banner.setVisible(false);
        installLog = new JCheckBox("Open install log");
        shortcut = new JCheckBox("Create shortcuts and menu items for all users");
        shortcut.setSelected(false);
        seeRunAppInstructionInfo = new JTextArea("");

        // uDir is put into the HTML text as given, so the label reads, for example, "Please view
        // /opt/app/install.log for further details." for uDir "/opt/app".
        seeInstallLog = new JLabel("<html><body>Please view " + uDir + "/install.log for further details.</body><html>");
        this.onWindows = onWindows;
        launchFM.setSelected(true);
        launchDM.setSelected(false);
        getFMLabel.setContentType("text/html");
        getFMLabel.setEditable(false);
        getFMLabel.setFont(seeInstallLog.getFont());
        // Links clicked in the HTML pane go to this panel's hyperlink handler.
        getFMLabel.addHyperlinkListener(this);
        // This second setFont call replaces the one above, so the pane ends up with the table
        // font.
        getFMLabel.setFont((Font) UIManager.getDefaults().get("Table.font"));

        // Use a white background when the label foreground is not white
        Color bg = UIManager.getColor("Label.foreground");
        if (bg != null && !bg.equals(Color.WHITE)) {
            installLog.setBackground(Color.WHITE);
            shortcut.setBackground(Color.WHITE);
            seeInstallLog.setBackground(Color.WHITE);
            launchFM.setBackground(Color.WHITE);
            launchDM.setBackground(Color.WHITE);
            getFMLabel.setBackground(Color.WHITE);
        }
	
        // Must come after every control above is created, because setContent adds and hides them.
        setContent();
    }

    public boolean showInstallLog() {
        return installLog.isSelected();
    }

    public boolean launchFM() {
        return launchFM.isSelected();
    }
    
    public boolean launchDM() {
        return launchDM.isSelected();
    }

    public boolean createShortcutForAllUsers() {
        return shortcut.isSelected();
    }

    /**
     * Shows or hides both launch checkboxes at once; setLaunchFMVisible and setLaunchDMVisible do
     * the same for one of them.
     */
    public void setLaunchVisible(boolean b) {
        launchFM.setVisible(b);
        launchDM.setVisible(b);
        revalidate();
    }

    public void setLaunchFMVisible(boolean b) {
        launchFM.setVisible(b);
        revalidate();
    }

    /**
     * Changes only the checked state, so the layout needs no revalidate here.
     */
    public void setLaunchDM(boolean b) {
        launchDM.setSelected(b);
    }
    
    public void setLaunchDMVisible(boolean b) {
        launchDM.setVisible(b);
        revalidate();
    }

    public void setShortCutText(String text) {
        shortcut.setText(text);
    }
	
    public void setCreateShortcutForAllUsers(boolean b) {
        shortcut.setSelected(b);
        revalidate();
    }

    public void setShortcutVisible(boolean b) {
        shortcut.setVisible(b);
        revalidate();
    } 
 
    /**
     * When b is true the text is rebuilt from binDir. For example, binDir "/opt/fm/bin" off
     * Windows gives: Please run "/opt/fm/bin/DeviceManager.sh" to launch Device Manager. When b is
     * false the old text is kept and the area is only hidden.
     */
    public void setseeRunAppInstructionInfoVisible(boolean b, String binDir) {
        if(b) { 
           // show how to run Device Manager from the bin folder
           String appName = "DeviceManager" + (onWindows ? ".bat" : ".sh");
           String instr = "Please run \"" + binDir + File.separator + appName + "\" to launch Device Manager.";
           seeRunAppInstructionInfo.setText(instr);
        } 
        seeRunAppInstructionInfo.setVisible(b);
        revalidate();
    } 

    public void setContent() {

        // The five blank labels pair with the five components by position, one form row each, so
        // both arrays must keep the same length and order.
        JLabel labels [] = { new JLabel(""), new JLabel(""), new JLabel(""), new JLabel(""), new JLabel("") };
        JComponent comps [] = { seeInstallLog, installLog, shortcut, launchFM, launchDM };
	 
      try{			
        JPanel content = new JPanel(new GridBagLayout());
	     
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridy = 0;
        gbc.gridx = 0;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.weighty = 0;
        gbc.weightx = 0;

        // The image label is added with the layout's default constraints and zero weight, so it
        // keeps its natural size.
        content.add(new JLabel(new ImageIcon(loadImage("FMWelcome193x346.png"))));
        // The right-hand panel goes in column 1 with both weights at 1, so it takes all the extra
        // space.
        gbc.gridx++;
        gbc.weighty = 1.0;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.EAST;


        JPanel right = new JPanel(new BorderLayout());
        JLabel completeLbl = new JLabel("<html>Installation completed successfully.</html>");
        // This table font is reused in bold for both the heading and the run instruction.
        Font font = UIManager.getDefaults().getFont("Table.font");
        completeLbl.setFont(new Font(font.getFontName(), Font.BOLD, font.getSize()));
	    
        JPanel form = createForm(labels, comps);
        // The top inset of 47 pushes the heading down, and the left inset of 33 lines it up with
        // the form below.
        completeLbl.setBorder(BorderFactory.createEmptyBorder(47, 33, 0, 15));
        form.setBorder(BorderFactory.createEmptyBorder(0, 33, 15, 15));
        right.add(completeLbl, BorderLayout.NORTH);
        right.add(form, BorderLayout.CENTER);

        // Use a white background when the label foreground is not white
        Color bg = UIManager.getColor("Label.foreground");
        if (bg != null && !bg.equals(Color.WHITE)) {
            form.setBackground(Color.WHITE);
            right.setBackground(Color.WHITE);
        }

        getFMLabel.setBorder(BorderFactory.createEmptyBorder(0, 33, 20, 15));
        right.add(getFMLabel, BorderLayout.SOUTH); 

        content.add(right, gbc);
		    
        // Holds the run instruction, which stays hidden until
        // setseeRunAppInstructionInfoVisible(true) is called.
        JPanel south = new JPanel(new BorderLayout());
        seeRunAppInstructionInfo.setEditable(false);
        seeRunAppInstructionInfo.setLineWrap(true); 
        seeRunAppInstructionInfo.setWrapStyleWord(true);
        seeRunAppInstructionInfo.setOpaque(false);
        seeRunAppInstructionInfo.setFont(new Font(font.getFontName(), Font.BOLD, font.getSize())); 
        seeRunAppInstructionInfo.setBorder(BorderFactory.createEmptyBorder(47, 33, 0, 15));
        south.add(seeRunAppInstructionInfo, BorderLayout.NORTH);
        south.setBackground(Color.WHITE);

        center.add(content, BorderLayout.CENTER);
        center.add(south, BorderLayout.SOUTH);
      }
      catch(Exception ex){
          ex.printStackTrace();
      }

      // On Windows the log and shortcut checkboxes show. On other platforms only the install log
      // path label shows in their place.
      installLog.setVisible(onWindows);
      shortcut.setVisible(onWindows); 
      seeRunAppInstructionInfo.setVisible(false);
      seeInstallLog.setVisible(!onWindows);
      revalidate();
    }

    /**
     * The pane's content type is HTML, so the text can hold markup and links.
     */
    public void setGetFMLabel(String where) {
        getFMLabel.setText(where);
        revalidate();
    }
	
    /**
     * Shows the page alone in a frame with the Windows layout.
     */
    public static void main(String args[]) throws Exception {
        JFrame test = new JFrame();
        test.getContentPane().add(new FinishPanel("123 Maple Lane.", true));
        test.pack();
        test.setVisible(true);
    }
}
