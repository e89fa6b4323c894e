/*
 * Builds the wizard's last page, which shows an image beside a success message and option
 * checkboxes. Callers read the choices through the boolean accessors. The constructor creates the
 * widgets with their defaults (launchFM on, launchDM and the all-users shortcut off), then
 * setContent lays them out. onWindows decides which items are visible: the install-log and
 * shortcut checkboxes on Windows, and a label pointing to uDir/install.log elsewhere. getFMLabel
 * is an HTML pane whose hyperlink events go to this panel.
 */
package com.cisco.dcbu.install.view;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

public class FinishPanel extends WizardPanel {
    public static final String NAME = "Install Complete";
    public static final String CREATE_MENU = "Create menu items for all users";

    private JCheckBox installLog;
    private JCheckBox shortcut;
    private JLabel seeInstallLog;
    private boolean onWindows;
	private JCheckBox launchFM = new JCheckBox("Launch Fabric Manager");
	private JCheckBox launchDM = new JCheckBox("Launch Device Manager");
	private JEditorPane getFMLabel = new JEditorPane();

	public FinishPanel(String uDir, boolean onWindows) {
       super(WizardPanel.createBanner("Install Complete", "Installation was completed successfully"), 0, false);
       // The banner is hidden; the completion text is shown in the content area instead.
       this.banner.setVisible(false);

       installLog = new JCheckBox("Open install log");
       shortcut = new JCheckBox("Create shortcuts and menu items for all users");
       shortcut.setSelected(false);
       seeInstallLog = new JLabel("<html><body>Please view " + uDir + "/install.log for further details.</body><html>");
       this.onWindows = onWindows;
       launchFM.setSelected(true);
       launchDM.setSelected(false);
       
       getFMLabel.setContentType("text/html");
       getFMLabel.setEditable(false);
       getFMLabel.setFont(seeInstallLog.getFont());
       getFMLabel.addHyperlinkListener(this);
       
       // This replaces the font set a few lines above, so the pane ends up with Table.font.
       getFMLabel.setFont((Font)UIManager.getDefaults().get("Table.font"));
       
       // L&F manager may set them by default, but we want it to be white
       Color bg = UIManager.getColor("Label.foreground");
       // Backgrounds are made white only when the look-and-feel's Label.foreground color is
       // non-null and not white; setContent repeats the same check for its own panels.
       if(bg != null && !bg.equals(Color.WHITE)) {
          installLog.setBackground(Color.WHITE);
          shortcut.setBackground(Color.WHITE);
          seeInstallLog.setBackground(Color.WHITE);
          launchFM.setBackground(Color.WHITE);
          launchDM.setBackground(Color.WHITE);
          getFMLabel.setBackground(Color.WHITE);
       }
       
       setContent();
    }

    public boolean showInstallLog() {
        return this.installLog.isSelected();
    }
    
    public boolean launchFM(){
            return launchFM.isSelected();
    }
    
    public boolean launchDM(){
            return launchDM.isSelected();
    }
    
    public boolean createShortcutForAllUsers(){
        return shortcut.isSelected();
   }
    
    /**
     * Unlike the two single setters below, this one revalidates, so the layout updates right away.
     */
    public void setLaunchVisible( boolean b ) {
        launchFM.setVisible(b);
        launchDM.setVisible(b);
        revalidate();
    }
    
    public void setLaunchFMVisible( boolean b ) {
        launchFM.setVisible(b);
    }
    
    public void setLaunchDMVisible( boolean b ) {
        launchDM.setVisible(b);
    }
    
    public void setShortCutText(String text) {
       shortcut.setText(text);
    }
    
    public void setCreateShortcutForAllUsers(boolean b){
            this.shortcut.setSelected(b);
       }

    public void setContent() {
        // Five empty labels, one for each component below, in the same order, are passed together
        // to createForm.
        JLabel[] labels = {
                new JLabel(""),
        		new JLabel(""),
        		new JLabel(""),
        		new JLabel(""),
        		new JLabel(""),
        };

        JComponent[] comps = {
        		this.seeInstallLog,
        		this.installLog, 
        		this.shortcut,
        		launchFM,
        		launchDM,
        };

        try {
        	JPanel content = new JPanel(new GridBagLayout());
        	GridBagConstraints gbc = new GridBagConstraints();
        	
        	gbc.gridy=0;
        	gbc.gridx=0;
        	gbc.fill = GridBagConstraints.BOTH;
        	gbc.anchor = GridBagConstraints.WEST;
        	gbc.weighty = 0;
        	gbc.weightx = 0;
        	// The image is added without gbc, so it does not use the column settings prepared
        	// above.
        	content.add(new JLabel(new ImageIcon(loadImage("FMWelcome193x346.png"))));
        	gbc.gridx++;
        	gbc.weighty = 1;
        	gbc.weightx = 1;
        	gbc.anchor = GridBagConstraints.EAST;
        	
            JPanel right = new JPanel(new BorderLayout());
            
            JLabel completeLbl = new JLabel("<html>Installation completed successfully.</html>");
            Font font = UIManager.getDefaults().getFont("Table.font");
            
            completeLbl.setFont(new Font(font.getFontName(), Font.BOLD, font.getSize()));
            
            JPanel form = createForm(labels, comps);
            
            completeLbl.setBorder(BorderFactory.createEmptyBorder(47, 33, 0, 15));
            form.setBorder(BorderFactory.createEmptyBorder(0, 33, 15, 15));
            
            right.add(completeLbl, BorderLayout.NORTH);
            right.add(form, BorderLayout.CENTER);
            
            // L&F manager may set them by default, but we want it to be white
            Color bg = UIManager.getColor("Label.foreground");
            if(bg != null && !bg.equals(Color.WHITE)) {
               form.setBackground(Color.WHITE);
               right.setBackground(Color.WHITE);
            }
            
            getFMLabel.setBorder(BorderFactory.createEmptyBorder(0, 33, 20, 15));
            
            right.add(getFMLabel, BorderLayout.SOUTH);
            content.add(right, gbc);
            
            this.center.add(content, BorderLayout.CENTER);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Visibility is set after the layout is built, so hidden items keep their place in the
        // form.
        this.installLog.setVisible(onWindows);
        this.shortcut.setVisible(onWindows);
        this.seeInstallLog.setVisible(!onWindows);

        revalidate();
    }
    
    public void setGetFMLabel(String where) {
        // The pane's content type is text/html, so the argument is shown as HTML and its links
        // reach the hyperlink listener.
        getFMLabel.setText(where);
        revalidate();
    }
    
    public static void main(String[] args) throws Exception {
        JFrame test = new JFrame();
        test.getContentPane().add(new FinishPanel("123 Maple Lane.", true));
        test.pack();
        test.setVisible(true);
    }
}
