package com.cisco.dcbu.install.view;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Represents the screen where users create or authenticate their local FM users.
 */
public class UserPanel extends WizardPanel  {
    /** Panel name */
    public static final String NAME = "User Options";
    
    public static final String ENTER_CREDENTIAL_BRIEF= "In order to upgrade/reinstall FM on this host, please authenticate with a local FM user who is a network-admin.  "+
                                         "Click Next to continue.";
    public static final String CREATE_USER_BRIEF= "Please choose your username and password wisely. Your password should be difficult for others to figure out but easy for you to remember.";

    /**
     * Prefilled with "admin".
     */
    private JTextField user= new JTextField("admin", 20);    
    
    private JLabel confirmPasswdLbl= new JLabel("Confirm Password:");
    
    private JPasswordField passwd= new JPasswordField("", 20);
    
    private JPasswordField confirmPasswd= new JPasswordField("", 20);

    /**
     * Constructor
     */
    public UserPanel(boolean verify) {
        super(createBanner(NAME, "Create a local user"), SwingConstants.CENTER, true);
        buildContent(verify);        
    }
    
    /**
     * Constructor
     */
    public UserPanel() {
        this(false);
    }
    
    /**
     * Set password 
     * Note: it will be used to do both check and confirm action
     * @param password
     */
    public void setPassword(String password) {
    	// Fills both boxes so they match even when the confirmation box is hidden.
    	this.passwd.setText(password);
    	this.confirmPasswd.setText(password);
    }
    
    /**
     * Get confirmed password from the second input box
     * 
     * @return password
     */
    public String getConfirmPassword() {
    	return new String(this.confirmPasswd.getPassword());
    }
    
    /**
     * Set username
     * @param username
     */
    public void setUser(String username) {
    	this.user.setText(username);
    }
    
    public String getUser() {
        return this.user.getText();
    }

    public String getPassword() {
        return new String(this.passwd.getPassword());
    }
  
    /**
     * building the screen for description and components which accepts
     * user name and password
     */
    private void buildContent(boolean verify){
        // components
        JLabel fmUser= new JLabel("Local FM User:");
        JLabel fmPasswd= new JLabel("Local FM Password:");
        JLabel modeLbl = new JLabel("Mode:");
        
        // Labels and components pair by index. confirmPasswdLbl is a field so setShowCreateUser
        // can hide it later.
        JLabel[] labels= new JLabel[]{fmUser, fmPasswd, confirmPasswdLbl};
        JComponent[] comps= new JComponent[]{user, passwd, confirmPasswd};
        
        // create panel content
        try {
            setContent(createForm(labels, comps));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        
        // verify true hides the confirmation row and shows the authentication brief instead of the
        // create-user one.
        setShowCreateUser(!verify);  
    }
    /**
     * Render the necessary component with title and description
     * based on the mode input
     * @param showUserPwdConfirmation, if the value is true, then render
     * the second confirmation textbox component
     */
    public void setShowCreateUser(boolean showUserPwdConfirmation){  
    	// Hiding the confirmation box keeps its text, so getConfirmPassword still returns it.
    	confirmPasswdLbl.setVisible(showUserPwdConfirmation);
    	confirmPasswd.setVisible(showUserPwdConfirmation);
    	
    	this.setBrief(
    			showUserPwdConfirmation?CREATE_USER_BRIEF:ENTER_CREDENTIAL_BRIEF);
    }
}
