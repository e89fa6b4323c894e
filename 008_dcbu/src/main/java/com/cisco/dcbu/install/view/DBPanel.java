/*
 * Builds the database step of an installer wizard: a card panel with one form for a dedicated
 * database and one for a database shared with another installation, plus dialogs that ask for a
 * system user and for DBA credentials. The outer CardLayout records the name of the shown card in
 * currentCard, and most public getters and setters read that name to route the call to the
 * MyDBPanel or the ShareDBPanel. Each inner panel keeps two parallel sets of fields in CardLayout
 * panes, and its radio-button listeners flip those panes together and enable or disable related
 * fields. A document filter keeps the JDBC prefix of the URL fields from being edited. A card must
 * be shown first, as the constructor does; until then currentCard is empty and most routed calls
 * go to the shared panel.
 */
package com.cisco.dcbu.install.view;

import com.cisco.dcbu.install.Service;
import com.cisco.dcbu.install.model.SysInfo;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.DocumentFilter;
import javax.swing.text.PlainDocument;

/**
 *  Create the choose database panel
 */
public class DBPanel extends WizardPanel
{
    
    /**
     * Title of the confirmation and DBA dialogs opened below.
     */
    public static final String NAME = "Database Options";
    /**
     * ORACLE and POSTGRES are at once the values getRDBMS returns, the radio-button action
     * commands and the card names in MyDBPanel, so renaming one changes all three uses.
     */
    public static final String ORACLE = "Oracle";
    public static final String POSTGRES = "PostgreSQL";
    /**
     * Card names in middle; the constructor, setShareDB and setView show them, and isMyDB and
     * isShareDB compare currentCard against them.
     */
    public static final String SHAREDB = "ShareDB";
    public static final String MYDB = "MyDB";
    /**
     * Button labels only; the buttons' action commands are set separately to POSTGRES and ORACLE.
     */
    public static final String POSTGRES_VERSION = "PostgreSQL8.1/8.2";
    public static final String ORACLE_VERSION = "Oracle10g";
    public static final String BRIEF = "Choose a database application for Fabric Manager"
                + " to use. If you do not have an existing database, select 'Install PostgreSQL'"
                + " and create a username and password.  If you are adding"
                + " this server to a federation, you must use the database in"
                + " that federation.";
    /**
     * Swapped in by setShareDB(true); setShareDB(false) restores BRIEF.
     */
    public static final String SHARE_DB_BRIEF = "Installation detected an instance of DCNM on this host." +
    		"  The same database will be used.  However, it is a requirement that Fabric Manager uses a different database user account." +
    		"  Please enter account information below.";

	/**
	 * The same FileSelector object is handed to MyDBPanel as dirBrowser, so enabling or disabling
	 * it there affects the field behind getInstallLocation.
	 */
	private FileSelector installLocation;

    private boolean driverLoaded = false;

    /**
     * Set by the first and last overrides below; show does not touch it.
     */
    private boolean isFirst = true;
    
    /**
     * Name of the card last passed to cardLayout.show; empty until the constructor shows MYDB, and
     * read by isMyDB and isShareDB to route field access.
     */
    private String currentCard = "";

    /**
     * Subclass that records each shown card name, because CardLayout has no getter for the visible
     * card.
     */
    private CardLayout cardLayout = new CardLayout() 
    {
		private void next()
		{
			
		}
		
		private void previous()
		{
			
		}
    	
        @Override
        @Deprecated
        public void first(java.awt.Container parent)
        {
            isFirst = true;
            super.first(parent);
        }
        @Override
        @Deprecated
        public void last(Container parent)
        {
            isFirst = false;
            super.last(parent);
        }
        @Override
        public void show(Container parent, String name)
        {
        	// super.show runs first; currentCard is updated even when no card has that name, in
        	// which case CardLayout leaves the view unchanged.
        	super.show(parent, name);
            currentCard = name;
        }
    };
    
    private JPanel middle = new JPanel();
    
    
    /**
     * System account from inputPgStarter or setPgStarter; null until one of them runs.
     */
    private String pgStarter = null;    
    
    /**
     * Created in the constructor rather than here because it needs installLocation.
     */
    private MyDBPanel dbPanel;
    private ShareDBPanel sharePanel = new ShareDBPanel();

    /** Create the panel */
	public DBPanel()
	{
        super(createBanner("Database Options", "Select a database system"), 0, true);

        // The default install directory depends on the host OS; the user can change it through the
        // FileSelector.
        String iPath;
        if (SysInfo.ONWINDOWS)
        	iPath = Service.getProgramFiles() + SysInfo.FS + "PostgreSQL"+SysInfo.FS+"8.2";
        else
        	iPath = "/usr/local/cisco/dcm/db";
        
        installLocation = new FileSelector(iPath, 20, JFileChooser.DIRECTORIES_ONLY);
        dbPanel = new MyDBPanel (installLocation);
        
        buildContent();
        
        // Must run after buildContent, which adds the cards, and before setInstallPostgreSQL,
        // which acts only when isMyDB is true. There installDBBtn.setSelected(true) fires an
        // ItemEvent, the listener in MyDBPanel selects postgresBtn, and that button's own
        // ItemEvent calls toggleCard(POSTGRES) to show the PostgreSQL field cards.
        cardLayout.show(middle, MYDB);
        
        //Default to install postgresql.
        setInstallPostgreSQL (true);
	}

    /** Keeps the fixed JDBC prefix of a URL field from being edited */
    private static class DBURLDocumentFilter extends DocumentFilter 
    {
    	String fixedPrefix = null;
    	/**
    	 * Length of the protected prefix; it stays 0 when the constructor gets null, and with 0
    	 * every replace and remove goes through.
    	 */
    	int startPos = 0;
    	
    	public DBURLDocumentFilter (String fixed) 
    	{
    		if (null != fixed)
    		{
    			fixedPrefix = fixed;
    			startPos = fixed.length();
    		}
    	}
    	
    	/**
    	 * Insertions go straight to the document without a prefix check; typing in a text field
    	 * reaches the filter through replace instead.
    	 */
    	@Override
    	public void insertString(DocumentFilter.FilterBypass fb, int offs,
    			String text, AttributeSet attr) throws BadLocationException {
    		
			fb.getDocument ().getStartPosition ();
   			super.insertString (fb, offs, text, attr);
    	}
    	@Override
    	public void replace(DocumentFilter.FilterBypass fb, int offs,
    			int length, String text, AttributeSet attr) throws BadLocationException {
    		
			fb.getDocument ().getStartPosition ();
			// The end position's offset is one past the text length, because Swing documents keep
			// an implicit trailing newline; an empty document gives 1.
			int end = fb.getDocument().getEndPosition ().getOffset ();
			// With the PostgreSQL prefix of 18 characters, a replace goes through in three cases:
			// text longer than the prefix written at offset 0, as setText does; a document of 17
			// characters or fewer; or an edit at offset 18 or later. Typing one character at
			// offset 5 of the full URL meets none of them and is dropped, as is setText with 18 or
			// fewer characters once the field holds a longer URL.
			int textLen = text.length ();
			
			//Allow replacing the whole text from the beginning, but not changing the prefix
			if ((offs == 0 && textLen > startPos) || end <= startPos || offs >= startPos)
			{
	    		super.replace (fb, offs, length, text, attr);
	    		return;
			}
    	}
    	
    	@Override
    	public void remove(DocumentFilter.FilterBypass fb, int offset,
    			int length) throws BadLocationException {
    		
    		// A removal starting inside the prefix is ignored, so Backspace at offset 18, which
    		// removes offset 17, does nothing, while a removal starting at offset 18 goes through
    		// whatever its length.
    		if (offset < startPos)
    			return;
    		super.remove (fb, offset, length);
    	}
    }


	/** Build the panel content */
    public void buildContent()
	{
        try
        {
        	// Cards are added under MYDB and SHAREDB, the names the constructor, setShareDB and
        	// setView pass to cardLayout.show; the first card added is visible until a show call.
        	middle.setLayout(cardLayout);
        	
        	//Create cards for panels, with switching behavior handled elsewhere.
        	middle.add (dbPanel, MYDB);
        	middle.add (sharePanel, SHAREDB);
    
            setContent(middle);
        }
        catch (Exception e)
        {
            // A failure is only printed; setBrief below still runs.
            e.printStackTrace();
        }
        
        setBrief (BRIEF);
	}
    
    /** Simple boolean function to determine whether we're showing the MyDB panel */
    public boolean isMyDB ()
    {
    	// True only while MYDB was the last card shown; with currentCard still empty, both this
    	// and isShareDB return false.
    	if (MYDB.equals (currentCard))
    		return true;
    	else
    		return false;
    }
    
    public boolean isInstallDB ()
    {
    	// False whenever the MyDB card is not shown, since the shared form has no install option.
    	if (isMyDB ())
    		return dbPanel.installDBBtn.isSelected ();
    	else
    		return false;
    }
    
    /**
     * Ignored unless the MyDB card is shown.
     */
    public void setInstallDB (boolean install)
    {
    	if (isMyDB ())
    		dbPanel.installDBBtn.setSelected (install);
    }
    
    public String getRDBMS ()
    {
    	// Any state other than postgresBtn selected is reported as ORACLE, including neither
    	// button selected. ShareDBPanel's buttons start unselected, so the shared card reports
    	// ORACLE until setRdbms picks PostgreSQL.
    	if (isMyDB ())
    	{
	    	if (dbPanel.postgresBtn.isSelected ())
	    		return POSTGRES;
	    	else
	    		return ORACLE;
    	}
    	else
    	{
	    	if (sharePanel.postgresBtn.isSelected ())
	    		return POSTGRES;
	    	else
	    		return ORACLE;
    	}
    }
    
    
    public String getURL ()
    {
    	if (isMyDB ())
    		return dbPanel.getDbUrl ();
    	else
    		return sharePanel.getDbUrl ();
    }
    
    public String getPassword ()
    {
    	if (isMyDB ())
    		return dbPanel.getDbPassword ();
    	else
    		return sharePanel.getDbPassword ();
    }
    
    /**
     * On the MyDB card the confirm field comes from the card of the selected RDBMS; on the shared
     * card it comes from the card of the account mode.
     */
    public String getConfirmPassword ()
    {
    	if (isMyDB ())
    		return dbPanel.getConfirmPassword ();
    	else
    		return sharePanel.getConfirmPassword ();
    }
    
    public void setOracleUrlEnabled (boolean enabled)
    {
    	if (isMyDB ())
    		dbPanel.ocUrl.setEnabled (enabled);
    	else
    		sharePanel.pgUrl.setEnabled (enabled);
    }
    
    public void setPgUrlEnabled (boolean enabled)
    {
    	if (isMyDB ())
    		dbPanel.pgUrl.setEnabled (enabled);
    	else
    		sharePanel.pgUrl.setEnabled (enabled);
    }
    
    /**
     * Switches both the visible form and the brief text; the routing methods follow the
     * currentCard that show records.
     */
    public void setShareDB (boolean share)
    {
    	if (share)
    	{
    		cardLayout.show(middle, SHAREDB);
    		setBrief (SHARE_DB_BRIEF);
    	}
    	else
    	{
    		cardLayout.show(middle, MYDB);
    		setBrief (BRIEF);
    	}
    }
    
    public boolean isShareDB ()
    {
    	if (SHAREDB.equals (currentCard))
    		return true;
    	else
    		return false;
    }
    
    public void setInstallEnabled (boolean enabled)
    {
    	if (isMyDB ())
    		dbPanel.installDBBtn.setEnabled (enabled);
    }
    
    /**
     * Applies the flag to each component of the active form's RDBMS panel.
     */
    public void setEnableRDBMS (boolean enabled)
    {
    	if (isMyDB ())
    	{
    		Component [] comp = dbPanel.rdbmsPanel.getComponents ();
    		for (Component comp1 : comp)
    			comp1.setEnabled (enabled);
    	}
    	else
    	{
    		Component [] comp = sharePanel.rdbmsPane.getComponents ();
    		for (Component comp1 : comp)
    			comp1.setEnabled (enabled);
    	}
    }
    
    /** Convenience method to set up the panel to install of use existing db. */
    public void setInstallPostgreSQL (boolean install)
    {
    	// Acts only on the MyDB card. Selecting installDBBtn also fires MyDBPanel's item listener,
    	// which selects postgresBtn when the selection changes; the else branch leaves the RDBMS
    	// choice as it is.
    	if (isMyDB ())
    	{
	    	if (install)
	    	{
	    		dbPanel.installDBBtn.setSelected (true);
	    		dbPanel.postgresBtn.setSelected (true);
	    		dbPanel.oracleBtn.setEnabled (false);
	    	}
	    	else
	    	{
	    		dbPanel.useExistBtn.setSelected (true);
	    		dbPanel.oracleBtn.setEnabled (true);
	    	}
    	}
    }
    
    public String getUsername ()
    {
    	if (isMyDB ())
    		return dbPanel.getUser ();
    	else
    		return sharePanel.getUser ();
    }
    
    /** Used to set up the panel before display */
    public void setRDBMS (String rdbms)
    {
    	// Names other than POSTGRES and ORACLE leave the current selection unchanged.
    	if (isMyDB ())
    		dbPanel.setRdbms (rdbms);
    	else
    		sharePanel.setRdbms (rdbms);
    }
    
    /**
     * The MyDB URL, user and password setters write to the field set picked by the selected RDBMS,
     * so setRDBMS should come first when restoring saved values.
     */
    public void setDBUrl (String url)
    {
    	if (isMyDB ())
    		dbPanel.setDbUrl (url);
    	else
    		sharePanel.setDbUrl (url);
    }
    
    public void setDBUser (String user)
    {
    	if (isMyDB ())
    		dbPanel.setDbUser (user);
    	else
    		sharePanel.setDbUser (user);
    }
    
    public void setDBPassword (String password)
    {
    	if (isMyDB ())
    		dbPanel.setDbPassword (password);
    	else
    		sharePanel.setDbPassword (password);
    }
    
    /**
     * Repeats the dialog while it returns null, which is what Cancel or closing the window gives,
     * so the method returns only after OK. The field starts with the previous pgStarter, and the
     * answer is trimmed, stored and may be empty.
     */
    public String inputPgStarter () 
    {
    	String user; 
    	do {
			user = (String) JOptionPane.showInputDialog (this, "Please provide a system user that is not root." +
					"  PostgreSQL must be started by an under priviledged user.\n Cisco will create a new account (postgres) if this field is left blank." 
					, "System User", JOptionPane.PLAIN_MESSAGE, null, null, pgStarter);
			
		} while (null == user);
		
		user = user.trim ();
		pgStarter = user;
		return pgStarter;
    }
	
    public String getPgStarter () {
		return pgStarter;
	}
    public void setPgStarter (String user) {
		pgStarter = user;
	}
    
    public void setInstallLocation (String path)
    {
    	// Writes to the FileSelector that MyDBPanel shows as its install location.
    	installLocation.setPath (path);
    }

    public String getInstallLocation ()
    {
    	return installLocation.getPath ();
    }
    
    public boolean isPostgres ()
    {
    	// getRDBMS returns the POSTGRES constant object itself, so this reference comparison
    	// matches it.
    	if (getRDBMS() == POSTGRES)
    		return true;
    	else
    		return false;
    }


	public void setAdminUser (String user)
	{
		// Writes to the shared panel whichever card is shown, unlike the getter, which returns
		// null when the shared card is not shown.
		sharePanel.setAdminUser (user);
	}
	
	public String getAdminUser ()
	{
		if (isShareDB ())
			return sharePanel.getAdminUser ();
		else
			return null;
	}
	
	public void setAdminPassword (String password)
	{
		sharePanel.setAdminPassword (password);
	}
	
	public String getAdminPassword ()
	{
		if (isShareDB ())
			return sharePanel.getAdminPassword ();
		else
			return null;
	}
	
	public void showUnableCreateAccount ()
	{
		// The message is built from getAdminUser(), which is null when the shared card is not
		// shown.
		String msg = getAdminUser () + " does not have permission to create a new DB account.  " +
				"\nPlease go back and re-enter an account that has privilege to create new DB users.";
		JOptionPane.showConfirmDialog (this, msg, NAME, JOptionPane.DEFAULT_OPTION, JOptionPane.DEFAULT_OPTION);
		
	}
	
	public boolean askGrantPermission ()
	{
		String msg = getAdminUser () + " needs to acquire new privileges to add new DB user.  Do you wish to grant " +
						getAdminUser() + " these new priveleges?\n" + 
						"If you do not wish to grant new privileges to this user, you can go ahead key in a new user in the fields below and click OK. " +
						"Click Cancel to go back to the main screen.";

		int ret;
		JPanel form = null;
		String user, pass;
		
		// These fields are separate from the shared panel's DBA fields; their values are copied
		// over only after a valid OK.
		JTextField username = new JTextField ("", 20);
		JPasswordField password = new JPasswordField ("", 20);
		JLabel[] labels =
        {
			new JLabel("DBA User:"),
			new JLabel("DBA Password:")
        };

		//Create the msg and input fields
		JLabel msgLabel = new JLabel("<html>" + msg.replace("\n", "<br>") + "</html>"); 
        try
        {
	        // If createForm fails, the error is printed and form stays null.
	        form = createForm(labels, new JComponent[] 
	        	{
					username, password 
				});
        }
        catch (Exception e)
        {
        	e.printStackTrace ();
        }

        JPanel inputPane = new JPanel ();
        inputPane.add (msgLabel, BorderLayout.NORTH);
        inputPane.add (form);
				
		// Loops until the user cancels, which returns false, or presses OK with both fields
		// non-blank, which stores the values through setAdminUser and setAdminPassword and returns
		// true.
		do 
		{
			ret = JOptionPane.showConfirmDialog (this, inputPane, NAME, JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
			if (ret != JOptionPane.OK_OPTION)
				return false;

			user = username.getText ();	
			// The password is turned into a String so the blank check below can trim it.
			pass = new String (password.getPassword ());
			
			//At least one field is empty
			if (user.trim ().equals ("") ||
				pass.trim ().equals (""))
			{
				// Each failed attempt appends another prompt line to the label, so the same dialog
				// reopens with a growing notice.
				msgLabel.setText (msgLabel.getText () + "<html><br>Enter username and password</br></html>");
			}
			else 
			{
				setAdminUser (user);
				setAdminPassword (pass);
				return true;
			}
		} while (true);
			
	}
	
	public void showNeedFields ()
	{
		JOptionPane.showConfirmDialog (this, "Please go back and fill in missing field(s).", NAME, JOptionPane.DEFAULT_OPTION, JOptionPane.DEFAULT_OPTION);
	}
	
	/**
	 * Picks the checker that matches the shown card, so neither of them throws when called from
	 * here.
	 */
	public boolean hasAllFields ()
	{
		if (isShareDB ())
			return hasShareFields ();
		else
			return hasFields ();
	}
	
	/**
	 * Throws on the shared card. It checks only user and password, after trimming, so a value made
	 * of spaces counts as missing.
	 */
	protected boolean hasFields ()
	{
		if (isShareDB ())
			throw new RuntimeException ("Illegal state: This is a shared DB.");
		
		//Check to see if user has entered all fields
		if (getUsername ().trim ().equals (""))
			return false;
		if (getPassword ().trim ().equals (""))
			return false;
		return true;
	}
	
	/**
	 * Throws unless the shared card is shown, which also means getAdminUser and getAdminPassword
	 * return the field text rather than null. Confirm password and the DBA account are required
	 * only when Create Account is selected.
	 */
	protected boolean hasShareFields ()
	{
		if (!isShareDB ())
			throw new RuntimeException ("Illegal state: This is not a shared DB.");
		
		if (getUsername ().trim ().equals (""))
			return false;
		if (getPassword ().trim ().equals (""))
			return false;
		if (sharePanel.isCreateUser ())
		{
			if (getConfirmPassword ().trim ().equals (""))
				return false;
			if (getAdminUser ().trim ().equals (""))
				return false;
			if (getAdminPassword ().trim ().equals (""))
				return false;
		}
		return true;
	}
	
	/**
	 * Form for a dedicated database. Each input row holds two parallel fields in a CardLayout
	 * pane, index 0 for PostgreSQL and index 1 for Oracle. switchCard flips every pane to the same
	 * RDBMS, while the getters and setters pick the index from postgresBtn, so the visible field
	 * and the field read stay in step through toggleCard.
	 */
	private static class MyDBPanel extends JPanel implements ActionListener, ItemListener
    {
    	public static String INSTALL_CMD = "Install PostgreSQL";
    	public static String USE_EXISTING_CMD = "Use Existing DB";
    	
        JRadioButton installDBBtn = new JRadioButton (INSTALL_CMD);
        JRadioButton useExistBtn = new JRadioButton (USE_EXISTING_CMD);
        /**
         * Their action commands are set to POSTGRES and ORACLE in createDBForm; itemStateChanged
         * reads them to choose the card.
         */
        JRadioButton postgresBtn = new JRadioButton (POSTGRES_VERSION); //PostgreSQL8.1/8.2
        JRadioButton oracleBtn = new JRadioButton (ORACLE_VERSION); //Oracle10g
        
        /**
         * Assigned in createDBForm; DBPanel.setEnableRDBMS reads its components.
         */
        JPanel rdbmsPanel = null;
        
        //URL cards
        JPanel urlCard = new JPanel ();
        JPanel userCard = new JPanel ();
        JPanel passCard = new JPanel ();
        JPanel confCard = new JPanel ();
        JPanel dirCard = new JPanel ();
        
        //Format filter to fix the prefix
        JFormattedTextField pgUrl = new JFormattedTextField ();
        /**
         * ocUrl and pgUrl get their default text and prefix filters in createDocumentFilter.
         */
        JFormattedTextField ocUrl = new JFormattedTextField ();
        JFormattedTextField []urlTf = { pgUrl, ocUrl };
        
        //Username panel
        JTextField[] userTf = {
        		new JTextField ("", 30),
				new JTextField ("", 30),
        };
        
		//Password panel
		JPasswordField[] passTf = {
				new JPasswordField ("", 20),
				new JPasswordField ("", 20)
		};
        
		//Confirm Password panel
		JPasswordField[] confTf = {
				new JPasswordField ("", 20),
				new JPasswordField ("", 20)
		};
		
		//Install Directory
		FileSelector dirBrowser = null;

	
    	/**
    	 * createDocumentFilter runs before createDBForm, so the URL fields already carry text and
    	 * filters when they are placed into their card pane.
    	 */
    	public MyDBPanel (FileSelector dirSelector)
    	{
    		dirBrowser = dirSelector;
    		this.createDocumentFilter ();
    		
    		createDBForm ();
    	}
    	
    	public void createDBForm ()
    	{
    		Vector<JComponent> labels = new Vector<JComponent>();
    		Vector<JComponent> comps = new Vector<JComponent>();
    		
	//Create ButtonGroups
            JPanel optionsPane = new JPanel (new GridLayout (1, 2));
            optionsPane.add (installDBBtn);
            optionsPane.add (useExistBtn);
            
            // Makes the install and use-existing buttons exclusive; the listeners attached next
            // react to the switch.
            ButtonGroup optionsGroupOc = new ButtonGroup ();
            optionsGroupOc.add (installDBBtn);
            optionsGroupOc.add (useExistBtn);	
            installDBBtn.addActionListener (this);
            useExistBtn.addActionListener (this);
            
            // Handles the install or use-existing choice: install forces PostgreSQL, disables the
            // Oracle button and enables both confirm fields and the directory; use existing
            // re-enables Oracle and disables them. Selecting postgresBtn here fires its own item
            // event, so toggleCard runs before the enabling lines that follow.
            ItemListener listener = new ItemListener ()
            {
            	@Override
            	public void itemStateChanged (ItemEvent e)
            	{
		    		// Only the SELECTED half of a change is handled; the DESELECTED event of the
		    		// other button is ignored.
		    		if (e.getStateChange() == ItemEvent.SELECTED)
		    		{
		    			 AbstractButton aButton = (AbstractButton) e.getSource();
		                 ButtonModel aModel = aButton.getModel();
		 
		                 String action = aModel.getActionCommand(); 
		                 
		                 if (INSTALL_CMD.equals (action))
		                 {
		             		//Set the PG 8.2 button
		             		postgresBtn.setSelected (true);
		                 	postgresBtn.setEnabled (true);
		                 	oracleBtn.setEnabled (false);
		                 	
		                 	confTf [0].setEnabled (true);
		                 	confTf [1].setEnabled (true);
		                 	
		                 	dirBrowser.setEnabled (true);
		                 }
		                 else if (USE_EXISTING_CMD.equals (action))
		                 {
		                 	oracleBtn.setEnabled (true);
		                 
		                 	confTf [0].setEnabled (false);
		                 	confTf [1].setEnabled (false);
		                 	
		                 	dirBrowser.setEnabled (false);
		                 }
		    		}
            	}
            };
            
            installDBBtn.addItemListener (listener);
            useExistBtn.addItemListener (listener);
            
            // The commands are in place before any button is selected, which first happens in the
            // DBPanel constructor.
            installDBBtn.setActionCommand (INSTALL_CMD);
            useExistBtn.setActionCommand (USE_EXISTING_CMD);

			rdbmsPanel = new JPanel ();
			rdbmsPanel.setLayout (new GridLayout (1, 2));
			
            // A separate group from the install options, so one button in each row can be
            // selected.
            ButtonGroup oCardBtns = new ButtonGroup ();
            oCardBtns.add (postgresBtn);
            oCardBtns.add (oracleBtn);
            rdbmsPanel.add (postgresBtn);
            rdbmsPanel.add (oracleBtn);
            postgresBtn.setActionCommand (POSTGRES);
            oracleBtn.setActionCommand (ORACLE);
            
            postgresBtn.addItemListener (this);
            oracleBtn.addItemListener (this);
            
    	
    		// Labels and components are paired by position, so each labels.add must match the
    		// comps.add beside it.
    		labels.add ((JComponent) new JLabel("Options:"));
    		comps.add (optionsPane);

    		labels.add ((JComponent) new JLabel("DB:"));
    		comps.add (rdbmsPanel);
    		
    		labels.add ((JComponent) new JLabel("DB URL:"));
    		comps.add (makeCardPane(urlCard, urlTf));
    		
    		labels.add ((JComponent) new JLabel("DB User:"));
    		comps.add (makeCardPane (userCard, userTf));
    		
    		labels.add ((JComponent) new JLabel("DB Password:"));
    		comps.add (makeCardPane (passCard, passTf));
    		
    		labels.add ((JComponent) new JLabel("Confirm DB Password:"));
    		comps.add (makeCardPane (confCard, confTf));
    		
    		labels.add ((JComponent) new JLabel("Install Location:"));
    		comps.add (dirBrowser);
    		// A createForm failure is printed, and this panel then stays empty.
    		try
    		{
    			JPanel option = WizardPanel.createForm (labels.toArray(new JComponent [0]), 
    					comps.toArray(new JComponent [0]));
    		
    			add (option);
    		}
    		catch (Exception ex)
    		{
    			ex.printStackTrace ();
    		}
    	}
    	
    	/**
    	 * Needs at least two components: index 0 goes under POSTGRES and index 1 under ORACLE, and
    	 * the first card added is shown until switchCard runs.
    	 */
    	private JPanel makeCardPane (JPanel pane, JComponent[] comps)
    	{
    		pane.setLayout (new CardLayout ());
    		pane.add (comps [0], POSTGRES);
    		pane.add (comps [1], ORACLE);
    		
    		return pane;
    	}
    	
    	@Override
    	public void actionPerformed(ActionEvent e)
    	{
    		// The install and use-existing buttons send their commands here, and toggleCard reacts
    		// only to POSTGRES and ORACLE.
    		String action = e.getActionCommand ();
    		
    		toggleCard (action);
    	}
    	
    	@Override
    	public void itemStateChanged(ItemEvent e)
    	{
    		boolean selected = (e.getStateChange() == ItemEvent.SELECTED);
    		if (selected)
    		{
	    		AbstractButton aButton = (AbstractButton) e.getSource();
	            ButtonModel aModel = aButton.getModel();
	 
	            String action = aModel.getActionCommand();   
	            
	    		toggleCard (action);
	    	}
    	}
    	
    	private void toggleCard (String action)
    	{
    		// For PostgreSQL the directory and the PostgreSQL confirm field are enabled only in
    		// install mode; for Oracle the directory is disabled and the Oracle confirm field
    		// follows install mode.
    		if (POSTGRES.equals (action))
    		{
    			switchCard (POSTGRES);
    			
    			dirBrowser.setEnabled (installDBBtn.isSelected ());
    			confTf [0].setEnabled (installDBBtn.isSelected ());
    		}
    		else if (ORACLE.equals (action))
    		{
    			switchCard (ORACLE);
    			
    			dirBrowser.setEnabled (false);
    			confTf [1].setEnabled (installDBBtn.isSelected ());
    		}
    	}

    	/**
    	 * Shows the same-named card in all four panes so user, password, confirm and URL stay on
    	 * one RDBMS.
    	 */
    	private void switchCard (String name)
    	{
    		((CardLayout)(confCard.getLayout())).show (confCard, name);
    		((CardLayout)(userCard.getLayout())).show (userCard, name);
    		((CardLayout)(passCard.getLayout())).show (passCard, name);
    		((CardLayout)(urlCard.getLayout())).show (urlCard, name);
    	}


    	/**
    	 * The text is set before the filters are installed, so these default URLs do not pass
    	 * through them. The casts to PlainDocument hold because JTextField subclasses create a
    	 * PlainDocument by default.
    	 */
    	public void createDocumentFilter ()
    	{
    		//Oracle
    		ocUrl.setText ("jdbc:oracle:thin:@localhost:1521:XE");
    		pgUrl.setText ("jdbc:postgresql://localhost:5432/dcmdb");
    		
    		// Uses a plain JTextField's font so the formatted URL fields match the other inputs.
    		ocUrl.setFont (new JTextField ().getFont ());
    		pgUrl.setFont (new JTextField ().getFont ());
    		
    		ocUrl.setToolTipText ("jdbc:oracle:thin:@<HOST>:<PORT>:<SID>");
    		ocUrl.setColumns (30);
    		
    		pgUrl.setToolTipText ("jdbc:postgresql://<HOST>:<PORT>/<DB>");
    		pgUrl.setColumns (30);
    		
    		Document ocDoc = ocUrl.getDocument (), pgDoc = pgUrl.getDocument (); 
    		
    		// Each filter protects its own scheme prefix: edits inside it are dropped, and the
    		// part after it stays editable.
    		PlainDocument filterDoc = (PlainDocument) ocDoc;
    		filterDoc.setDocumentFilter (new DBURLDocumentFilter ("jdbc:oracle:thin:@"));	
    		filterDoc = (PlainDocument) pgDoc;
    		filterDoc.setDocumentFilter (new DBURLDocumentFilter ("jdbc:postgresql://"));	
    	}
    
		public String getDbUrl()
		{
			if (postgresBtn.isSelected ())
				return pgUrl.getText ();
			else
				return ocUrl.getText ();
		}
		
		public String getDbPassword()
		{
			if (postgresBtn.isSelected ())
				return new String (passTf[0].getPassword());
			else
				return new String (passTf[1].getPassword());
		}
		
		public String getConfirmPassword()
		{
			if (postgresBtn.isSelected ())
				return new String (confTf [0].getPassword());
			else
				return new String (confTf [1].getPassword());
		}
		public String getUser()
		{
			if (postgresBtn.isSelected ())
				return userTf [0].getText();
			else
				return userTf [1].getText();
		}
		
		/**
		 * Strings other than POSTGRES and ORACLE are ignored. Selecting a button fires
		 * itemStateChanged, which switches the cards, and this works even when oracleBtn is
		 * disabled.
		 */
		public void setRdbms(String rdbms)
		{
			if (POSTGRES.equals (rdbms))
				postgresBtn.setSelected (true);
			else if (ORACLE.equals (rdbms))
				oracleBtn.setSelected (true);
		}
		
		public void setDbUrl(String url)
		{
			if (postgresBtn.isSelected ())
				pgUrl.setText (url);
			else
				ocUrl.setText (url);
		}
		
		public void setDbUser(String user)
		{
			if (postgresBtn.isSelected ())
				userTf [0].setText (user);
			else
				userTf [1].setText (user);
		}
		public void setDbPassword(String password)
		{
			if (postgresBtn.isSelected ())
				passTf [0].setText (password);
			else
				passTf [1].setText (password);
		}
    }
	
	/**
	 * Form for a database shared with another installation. The RDBMS buttons and the URL field
	 * are disabled, so their values come only through setRdbms and setDbUrl. The user, password
	 * and confirm rows hold two fields each, with index 0 shown for Create Account and index 1 for
	 * Use Existing Account, and the getters pick the index from createBtn.
	 */
	private static class ShareDBPanel extends JPanel implements ActionListener, ItemListener
	{
		public static String CREATE_USER_CMD = "Create User";
		public static String EXIST_USER_CMD = "Exist User";
		
		JRadioButton createBtn = new JRadioButton ("Create Account");
		JRadioButton useBtn = new JRadioButton ("Use Existing Account");
		
		//Determine user's db, disabled
        JRadioButton postgresBtn = new JRadioButton (POSTGRES_VERSION);
        JRadioButton oracleBtn = new JRadioButton (ORACLE_VERSION);
        JPanel rdbmsPane = new JPanel ();
        
        //Username panel
        JPanel userPane = new JPanel ();
        
		//Password panel
		JPanel passPane = new JPanel ();

		//Confirm Password panel
		JPanel confPane = new JPanel ();
		
		JPanel urlPane = new JPanel ();
        /**
         * A single URL field with no prefix filter, read and written whatever the account mode.
         */
        JFormattedTextField pgUrl = new JFormattedTextField ();
        
        //Store the input in 2 arrays of each pane
        JTextField[] userTf = {
        		new JTextField ("", 30),
				new JTextField ("", 30),
        };
        
		JPasswordField[] passTf = {
				new JPasswordField ("", 20),
				new JPasswordField ("", 20)
		};
		JPasswordField[] confTf = {
				new JPasswordField ("", 20),
				new JPasswordField ("", 20)
		};
		
		//Provide admin account info
		JTextField adminTf = new JTextField ("", 30);
		/**
		 * DBA credentials for account creation; enabled only in create mode and reached through
		 * DBPanel's admin getters and setters.
		 */
		JPasswordField adminPassTf = new JPasswordField ("", 20);
		
		public ShareDBPanel ()
		{
    		createShareDBForm ();
    		// Runs after the form exists, so the item event runs toggleCard(EXIST_USER_CMD), which
    		// shows the existing-account cards and disables the DBA fields.
    		useBtn.setSelected (true);
		}
		
    	public void createShareDBForm ()
    	{
    		Vector<JComponent> labels = new Vector<JComponent>();
    		Vector<JComponent> comps = new Vector<JComponent>();
    		
	//Determine whether user creates an account or uses an existing one
            JPanel installOcOptionsPanel = new JPanel (new GridLayout (1, 2));
            installOcOptionsPanel.add (createBtn);
            installOcOptionsPanel.add (useBtn);
            
            ButtonGroup optionsGroupOc = new ButtonGroup ();
            optionsGroupOc.add (createBtn);
            optionsGroupOc.add (useBtn);	
            
            createBtn.addActionListener (this);
            useBtn.addActionListener (this);
            
            // Both an action listener and an item listener call toggleCard; a click can trigger
            // both, and a repeated toggleCard leaves the same state.
            createBtn.addItemListener (this);
            useBtn.addItemListener (this);
            
            createBtn.setActionCommand (CREATE_USER_CMD);
            useBtn.setActionCommand (EXIST_USER_CMD);

			JPanel rdbmsPanel = new JPanel ();
			rdbmsPanel.setLayout (new GridLayout (1, 2));
			
			// The RDBMS choice here reflects the shared database and is set only through setRdbms.
			postgresBtn.setEnabled (false);
			oracleBtn.setEnabled (false);
			
            ButtonGroup oCardBtns = new ButtonGroup ();
            oCardBtns.add (postgresBtn);
            oCardBtns.add (oracleBtn);
            rdbmsPanel.add (postgresBtn);
            rdbmsPanel.add (oracleBtn);
    	
    		labels.add ((JComponent) new JLabel("Options:"));
    		comps.add (installOcOptionsPanel);
    		
    		labels.add ((JComponent) new JLabel("DB:"));
    		comps.add (rdbmsPanel);
    		
    		labels.add ((JComponent) new JLabel("DB URL:"));
    		comps.add (pgUrl);
    		pgUrl.setEnabled (false);
    		
    		labels.add ((JComponent) new JLabel("DB User:"));
    		comps.add (makeCardPane (userPane, userTf));
    		
    		labels.add ((JComponent) new JLabel("DB Password:"));
    		comps.add (makeCardPane (passPane, passTf));
    		
    		labels.add ((JComponent) new JLabel("Confirm DB Password:"));
    		comps.add (makeCardPane (confPane, confTf));
    		
    		labels.add ((JComponent) new JLabel("DBA User:"));
    		comps.add (adminTf);
    		
    		labels.add ((JComponent) new JLabel("DBA Password:"));
    		comps.add (adminPassTf);
    		try
    		{
    			JPanel option = WizardPanel.createForm (labels.toArray(new JComponent [0]), 
    					comps.toArray(new JComponent [0]));
    		
    			add (option);
    		}
    		catch (Exception ex)
    		{
    			ex.printStackTrace ();
    		}
    	}
    	
    	private JPanel makeCardPane (JPanel pane, JComponent[] comps)
    	{
    		// Index 0 is shown for account creation and index 1 for an existing account.
    		pane.setLayout (new CardLayout ());
    		pane.add (comps [0], CREATE_USER_CMD);
    		pane.add (comps [1], EXIST_USER_CMD);
    		
    		return pane;
    	}
		
        @Override
        public void actionPerformed(ActionEvent evt)
    	{
    		String action = evt.getActionCommand ();
    		
    		toggleCard (action);
    	}
    	
    	@Override
    	public void itemStateChanged(ItemEvent e)
    	{
    		boolean selected = (e.getStateChange() == ItemEvent.SELECTED);
    		if (selected)
    		{
	    		AbstractButton aButton = (AbstractButton) e.getSource();
	            ButtonModel aModel = aButton.getModel();
	 
	            String action = aModel.getActionCommand();   
	            
	    		toggleCard (action);
	    	}
    	}
    	
    	/**
    	 * Create mode enables the DBA fields, and existing-account mode disables them.
    	 */
    	private void toggleCard (String action)
    	{
    		if (CREATE_USER_CMD.equals (action))
    		{
    			switchCard (CREATE_USER_CMD);
    			
    			confTf[1].setEnabled (true);
    			adminTf.setEnabled (true);
    			adminPassTf.setEnabled (true);
    		}
    		else if (EXIST_USER_CMD.equals (action))
    		{
    			switchCard (EXIST_USER_CMD);
    			
    			confTf[1].setEnabled (false);
    			adminTf.setEnabled (false);
    			adminPassTf.setEnabled (false);
    		}
    	}

    	private void switchCard (String name)
    	{
    		((CardLayout)(confPane.getLayout())).show (confPane, name);
    		((CardLayout)(passPane.getLayout())).show (passPane, name);
    		((CardLayout)(userPane.getLayout())).show (userPane, name);
    	}
    
		public String getDbUrl()
		{
			return pgUrl.getText ();
		}
		
		public String getDbPassword()
		{
			if (createBtn.isSelected ())
				return new String (passTf[0].getPassword());
			else
				return new String (passTf[1].getPassword());
		}
		
		public String getConfirmPassword()
		{
			if (createBtn.isSelected ())
				return new String (confTf [0].getPassword());
			else
				return new String (confTf [1].getPassword());
		}
		public String getUser()
		{
			if (createBtn.isSelected ())
				return userTf [0].getText(); //uses Create
			else
				return userTf [1].getText(); //uses Exist
		}
		
		public void setRdbms(String rdbms)
		{
			if (POSTGRES.equals (rdbms))
				postgresBtn.setSelected (true);
			else if (ORACLE.equals (rdbms))
				oracleBtn.setSelected (true);
		}
		
		public void setDbUrl(String url)
		{
			pgUrl.setText (url);
		}
		
		public void setDbUser(String user)
		{
			if (createBtn.isSelected ())
				userTf [0].setText (user); //uses Create
			else
				userTf [1].setText (user); //uses Exist
		}
		
		public void setDbPassword(String password)
		{
			if (createBtn.isSelected ())
				passTf [0].setText (password); //uses Create
			else
				passTf [1].setText (password); //uses Exist
		}
		
		public String getAdminPassword()
		{
			return new String (adminPassTf.getPassword ());
		}
		
		public void setAdminUser (String user)
		{
			adminTf.setText (user); 
		}
		
		public String getAdminUser ()
		{
			return adminTf.getText ();
		}
		
		public void setAdminPassword(String pass)
		{
			adminPassTf.setText (pass); 
		}
		
		public boolean isCreateUser ()
		{
			return createBtn.isSelected ();
		}
	}
	
	//Is user creating account in ShareDB?
	public boolean isCreateUser ()
	{
		// False whenever the shared card is not shown.
		if (isShareDB ())
			return sharePanel.isCreateUser ();
		else
			return false;
	}
	
	/**
	 * Shows the shared card without changing the brief text, unlike setShareDB(true).
	 */
	public void setView (String rdbms)
	{
		cardLayout.show (middle, SHAREDB);
	}
	

}
