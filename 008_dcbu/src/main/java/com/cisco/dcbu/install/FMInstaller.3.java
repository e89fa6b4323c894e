package com.cisco.dcbu.install;

import com.cisco.dcbu.install.model.AAA;
import com.cisco.dcbu.install.model.DB;
import com.cisco.dcbu.install.model.SysInfo;
import com.cisco.dcbu.install.view.AAAPanel;
import com.cisco.dcbu.install.view.DBPanel;
import com.cisco.dcbu.install.view.WizardPanel;
import com.cisco.dcbu.lib.jnm.SwitchVersion;
import java.io.File;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

/**
 * Installer that picks the install folder from config.properties and command-line arguments, and
 * verifies the database and AAA settings entered in the wizard.
 */
public class FMInstaller extends Installer {
	
	/**
	 * Must be assigned before verify reaches the AAA branch, since they start as null and are
	 * dereferenced there.
	 */
	private JTextField userTf = null;
	private JPasswordField passwdTf = null;
	/**
	 * Set to true only when a DM version older than VER412 is found; nothing in this class resets
	 * it.
	 */
	private boolean migrateDMFM = false;
	
	private DBPanel dbPanel;
    private AAAPanel aPanel;
	
	/**
	 * Checks the settings on the current wizard page; hashcode is passed unchanged to getServer
	 * and getSecret.
	 */
	private void verify(final int hashcode) {
    	
        final WizardPanel panel = wizard.getCurrent();
        final String name = panel.getName();
        if (name.equals("Database Options")) {
            if (!doPasswordCheck(dbPanel.getUsername().trim(), 
                                 dbPanel.getPassword().trim(), 
                                 dbPanel.getPassword().trim(), false)) {
                return;
            }

            if (testConnection()) {
                msgHelper.showVerified();
            } else {
                msgHelper.showUnableToVerify(dbPanel,
                                             dbPanel.getURL(), 
                                             dbPanel.getUsername());
            }
        } else {   	  	
        	
        	// An empty mode string throws StringIndexOutOfBoundsException here. M needs only a
        	// server, T and R need a server and a secret, and any other mode skips these checks.
        	switch (aPanel.getMode().charAt(0)) {
            	case 'M':               	
            		if ("".equals(aPanel.getServer(hashcode).trim())) {
            			msgHelper.showMessage("Auth address cannot be empty.");
            			return;
            		}
            	break;
            	case 'T':
            		if (("".equals(aPanel.getServer(hashcode).trim())) ||
            			("".equals(aPanel.getSecret(hashcode).trim()))) {
            			msgHelper.showMessage("Auth address or secret cannot be empty.");
            			return;
            		}
            	break;
            	case 'R':
            		if ("".equals(aPanel.getServer(hashcode).trim()) 
            		   || "".equals(aPanel.getSecret(hashcode).trim())) {
            			msgHelper.showMessage("Auth address or secret cannot be empty.");
            			return;
            		}
            	break;
        	}
        	
    	  	// From here aPanel means the current page cast to AAAPanel, hiding the field used
    	  	// above; the cast throws if the page is not an AAAPanel.
    	  	final AAAPanel aPanel = (AAAPanel)panel;
    	  	
    	  	/**
    	  	 * Displays a login dialog.  The CaretListener enables the "OK" button 
    	  	 * only when both username and password are not empty.  Once "OK" is 
    	  	 * pressed, a thread authenticates against the configured server and 
    	  	 * shows the result.  Cancelling the dialog returns without authenticating.
    	  	 */
    	  	final JButton OKBtn = new JButton("OK");
    	  	final CaretListener cListener = new CaretListener() {
    	  		public void caretUpdate(CaretEvent e) {
    	  			final String user = userTf.getText();
    	  			final String pass = new String(passwdTf.getPassword());
    	  			//Disable button if either password/username is empty
    	  			if (pass.length() == 0 || user.length() == 0)
    	  				OKBtn.setEnabled(false);
    	  			else
    	  				OKBtn.setEnabled(true);
    	  		}
    	  	};
    	  	
    	  	//Add CaretListeners
    	  	userTf.addCaretListener(cListener);
    	  	passwdTf.addCaretListener(cListener);
    	  	
    	  	JPanel loginPanel;
			try {
				loginPanel = WizardPanel.createForm(new JLabel[] { new JLabel("Username:"),
						                                                   new JLabel("Password:") }, 
						                                             new JComponent[] { userTf,
						                                                                passwdTf });
			} catch (Exception ex) {
				// Only the message is kept, so the original stack trace is lost.
				throw new RuntimeException(ex.getMessage());
			}
    	  	
    	  	boolean ret = true;
    	  	
    	  	final String mode = aPanel.getMode();
    	  	
    	  	//MDS 9000 Takeover
    	  	if (mode.charAt(0) == 'M')
    	  	{
    	  		ret = msgHelper.showDialog("Login", 
    	  					                           "Please enter login information", 
    	  					                           new JComponent[] { loginPanel }, 
    	  					                           new JButton[] { OKBtn, new JButton("Cancel") });
    	  	}
    		else
    			ret = msgHelper.showDialog("Login", 
    		                               "Please enter login information", 
    	  					           new JComponent[] { loginPanel }, 
    	  					           new JButton[] { OKBtn, new JButton("Cancel") });		
    		
    		//Stop if the dialog was cancelled
       	  	if (!ret)
       	  	{
       	  		return;
       	  	}
       	  	
       	  	//Create thread object
       	  	final Thread authenticate = new Thread() {
       	  		public void run() {
       	  		   String authStatus = "Authentication verified.";		            		
    		       try {
    		       	
    		    	  AAA authen = new AAA();
    		    	  // The mode is read again when the thread runs, not taken from the value
    		    	  // checked before the dialog.
    		    	  final String mode = aPanel.getMode();
    		    	  
    		    	  busyCursor();
    		    	  wizard.getNextButton().setEnabled(false);
    		    	  wizard.getBackButton().setEnabled(false);
    		    	  aPanel.setEnabled(false);
    		    	  
    		    	  String host, secret, method;
    		    	  int authPort, acctPort;
    		    	 
    		    	  //depending on the type, the mechanism is different for checking authentication.
    		    	  switch (mode.charAt(0))
    		    	  {
    		    		  case 'M':
    		    			//Verify MDS Authentication
    		    			host = aPanel.getServer(hashcode);
    		    			// The username and password are trimmed in every mode before they are
    		    			// sent.
    		    			authen.verifyMDS(host, userTf.getText().trim(), new String(passwdTf.getPassword()).trim());
    		    		  break;
    		    		  case 'R':
    		    		  	//Verify RADIUS
    		    		  	host = aPanel.getServer(hashcode);
    		    		    secret = aPanel.getSecret(hashcode);
    		    		    authPort = aPanel.getAuthPrimaryPort();
    		    		    acctPort = aPanel.getAcctPrimaryPort();
    		    		    method = aPanel.getRadiusAuthMethod();    		        			
    		    		    authen.setRadiusInfo(host, secret, authPort, acctPort, method);
    		    		    authen.setUserInfo(userTf.getText().trim(), new String(passwdTf.getPassword()).trim());
    		    		    // The method is always set to PAP; the panel's RADIUS method goes in
    		    		    // through setRadiusInfo.
    		    		    authen.setMethod("PAP");    		        			
    		    			try {
                				authen.doRadiusAuthentication();
                			} catch (Exception ex) {
                				// The checked exception is turned into a RuntimeException carrying
                				// only its message; the outer catch shows that message.
                				throw new RuntimeException(ex.getMessage());
                			}
    		    		  break;
    		    		  case 'T':
    		    		   	//Verify TACACS
    		    			host = aPanel.getServer(hashcode);
    		    			secret = aPanel.getSecret(hashcode);
    		    			int port = aPanel.getTacacPrimaryPort();
    		    		    method = aPanel.getTacacsAuthMethod();    		        			
    		    			authen.setTacacsInfo(host, secret, port, method);
    		    		    authen.setUserInfo(userTf.getText().trim(), new String(passwdTf.getPassword()).trim());
    		    		    authen.setMethod("PAP");
    		    			try {
                				authen.doTacacsAthentication();
                			} catch (Exception ex) {
                				throw new RuntimeException(ex.getMessage());
                			}
    		    		  break;
    		    	  }
       	  		   } catch (Exception ex) {
       	  		   		 // This dialog blocks, so the controls stay disabled until it is closed.
       	  		   		 // finally still runs before the return.
       	  		   		 JOptionPane.showMessageDialog(aPanel, ex.getMessage(), "Authentication Status", JOptionPane.ERROR_MESSAGE);
       	  		   		 ex.printStackTrace();
       	  		   		 return;
       	  		   } finally {
       	  		   	wizard.getNextButton().setEnabled(true);
	    	  	   	wizard.getBackButton().setEnabled(true);
	    	  	   	aPanel.setEnabled(true);
	    	  	   	defaultCursor();
       	  		   }		  	  		    		 
	    		   //Authentication succeeded, show dialog.
	    		   JOptionPane.showMessageDialog(aPanel, authStatus, "Authentication Status", JOptionPane.INFORMATION_MESSAGE);        	  			
       	  		}
       	  	};
       	  	
       	  	//Start Thread
       	  	authenticate.start();       	  			
        }        
    }
	
	public boolean testConnection() {
        DB db = null;
        try {
            db = new DB(dbPanel.getRDBMS(), 
                        dbPanel.getURL(), 
                        dbPanel.getUsername(), 
                        dbPanel.getPassword());
            // Any failure, including one in the DB constructor, reports false; close runs only if
            // the DB object was created.
            return db.hasConnection();
        } catch (Exception ex) {
            return false;
        } finally 
        {
        	if (db != null)
        		db.close();
        }
    }
	
	
	public void collectInstallInfo2() {
			    
	    // Text mode cannot choose a folder by itself, so a missing -dir ends the run with -1.
	    if (textMode && getArg("-dir") == null) {
	    	logger.error("Invalid installation directory. Please specify an install directory " +
            		"using -dir=INSTALLDIR option.");
            System.exit(-1);
        }
        // collect setup information from config.properties
	    String nmsRoot = confProps.getProperty("mds.nmsRoot");
        
	    String oldDir = findNMSRoot(nmsRoot);
        String iDir = null;
        SwitchVersion oldVersion = null;
        
        //Initialize oldVersion to unknown, may get changed below;
        oldVersion = getVersion(null);
        
        if (oldDir != null) {
        	oldVersion = getVersion(oldDir);
        	
        	if (!oldVersion.isUnknown()) {        		            	
            	// Older NMS installs go to the DCNM folder if one exists, otherwise to -dir in
            	// text mode or the default folder.
            	if (oldVersion.lessThan(VER412)) 
            	{
            		String dcnmInstallDir = getDCNMDir();
            		if (dcnmInstallDir == null) 
            			iDir = textMode ? getArg("-dir") : getDefaultInstallDir();
            		else
            			iDir = dcnmInstallDir;
            	} else {
            		//Installed version is not older than VER412: upgrade in place
            		//Report error if the user wants to install onto a different directory
            		iDir = confProps.getProperty("mds.ciscoRoot");
        	        // At VER412 or later the install is in place under mds.ciscoRoot, and in text
        	        // mode -dir must name the same path.
        	        if (textMode && !Util.isSamePath(iDir, getArg("-dir"))) {
        	            logger.error("Cisco Management Software is already installed under " + iDir + ".  " +
        	                    "Please use the existing install directory.");
        	            System.exit(-1);
        	        }
            	}
        	} else {
        		//No known NMS version; check the DM version.
        		String dmVersion = confProps.getProperty("mds.dm.version");        		    		
        		if (dmVersion != null)
        		{
        			SwitchVersion dmVer = new SwitchVersion(dmVersion);
        			if (!dmVer.lessThan(VER412)) 
        			{
        				iDir = confProps.getProperty("mds.ciscoRoot");
        	        	if (textMode && iDir != null && !Util.isSamePath(iDir, getArg("-dir"))) {
        		            logger.error("Cisco Management Software is already installed under " + iDir + ".  " +
        		                    "Please use the existing install directory.");
        		            System.exit(-1);
        		        }
        	        	
        	        	if (iDir == null)
        	        	{
        	        		String dcnmInstallDir = getDCNMDir();
        	        		if (dcnmInstallDir == null) 
        	        			iDir = textMode ? getArg("-dir") : getDefaultInstallDir();
        	        		else
        	        			iDir = dcnmInstallDir;
        	        	}
        			} else {
        				String dcnmInstallDir = getDCNMDir();
        	    		if (dcnmInstallDir == null) 
        	    			iDir = textMode ? getArg("-dir") : getDefaultInstallDir();
        	    		else
        	    			iDir = dcnmInstallDir;
        	    		
        	    		//Set migrate flag to true
        	    		migrateDMFM = true;
        			}
        		} else {
        			String dcnmInstallDir = getDCNMDir();
    	    		if (dcnmInstallDir == null) 
    	    			iDir = textMode ? getArg("-dir") : getDefaultInstallDir();
    	    		else
    	    			iDir = dcnmInstallDir;
        		}
        	}       	
        } else {
        	//Check DM version
    		String dmVersion = confProps.getProperty("mds.dm.version");        		    		
    		if (dmVersion != null)
    		{
    			SwitchVersion dmVer = new SwitchVersion(dmVersion);
    			if (!dmVer.lessThan(VER412)) 
    			{
    				iDir = confProps.getProperty("mds.ciscoRoot");
    	        	if (iDir == null)
    	        	{
    	        		String dcnmInstallDir = getDCNMDir();
    	        		if (dcnmInstallDir == null) 
    	        			iDir = textMode ? getArg("-dir") : getDefaultInstallDir();
    	        		else
    	        			iDir = dcnmInstallDir;    	        		
    	        	} else
    	        	{    	            
    	        		// An existing mds.ciscoRoot is kept only if checkInstallDir412 accepts it;
    	        		// otherwise the DCNM or default folder is used.
    	        		if (!checkInstallDir412(iDir)) {
    	        			String dcnmInstallDir = getDCNMDir();
        	        		if (dcnmInstallDir == null) 
        	        			iDir = textMode ? getArg("-dir") : getDefaultInstallDir();
        	        		else
        	        			iDir = dcnmInstallDir; 	    	    	    
    	        		}
    	        	}
    			} else {
    				String dcnmInstallDir = getDCNMDir();
    	    		if (dcnmInstallDir == null) 
    	    			iDir = textMode ? getArg("-dir") : getDefaultInstallDir();
    	    		else
    	    			iDir = dcnmInstallDir;
    	    		
    	    		//Set migrate flag to true
    	    		migrateDMFM = true;
    			}
    		} else {
    			String dcnmInstallDir = getDCNMDir();
	    		if (dcnmInstallDir == null) 
	    			iDir = textMode ? getArg("-dir") : getDefaultInstallDir();
	    		else
	    			iDir = dcnmInstallDir;
    		}
        }       
        
       // In text mode every path must end on the -dir path, or the run exits with -1.
       if (textMode && !Util.isSamePath(iDir, getArg("-dir"))) {
            logger.error("Cisco Management Software is already installed under " + iDir + ".  " +
                    "Please use the existing install directory.");
            System.exit(-1);
       }
        
       // store the collected information in the install model
       iModel.setInstallDir(iDir);
       iModel.setOldVersion(oldVersion);
       iModel.setOldInstallDir(oldDir);
       SwitchVersion ver = getVersion();
       iModel.setVersion(ver);

       iModel.setCodebase(getArg("-home"));
       
       // installPgDir = db dir (new install) or existing DB dir (upgrade) 
       String pathToExistingDb = confProps.getProperty("mds.db.dir");
       // mds.db.dir is present on upgrade, so the existing database folder is reused; otherwise
       // the model's DB folder is used.
       if (pathToExistingDb != null) {        	
           iModel.setInstallPgDir(pathToExistingDb);
       } else {
           iModel.setInstallPgDir(iModel.getDBDir());
       }
       String stopPortStr = confProps.getProperty("mds.web.stopPort");
       if (stopPortStr != null)
       {
       		// A non-numeric mds.web.stopPort throws NumberFormatException, which is not caught
       		// here.
       		iModel.setWebStopPort(Integer.parseInt(stopPortStr));
       }
    }

    public void collectInstallInfo() {                               	
        String iDir = getArg("-dir"); // might be null if non-text    	
        String nmsRoot = confProps.getProperty("mds.nmsRoot");
        // Text mode requires -dir. Otherwise mds.ciscoRoot is used only if it exists and its dcm
        // subfolder passes checkInstallDir412.
        if (iDir == null) {
            if (textMode) {
                System.out.println("\nInvalid install folder.\n");
                printUsage();
                System.exit(-1);
            }
            String ciscoRoot = confProps.getProperty("mds.ciscoRoot");
            if (Util.exists(ciscoRoot)) {
                if (!checkInstallDir412(ciscoRoot + SysInfo.FS + "dcm")) {
                    iDir = getDefaultInstallDir();
                } else {
                    iDir = ciscoRoot;
                }
            } else {
                iDir = getDefaultInstallDir();
            }
        }
        
        // A relative folder is resolved against the working directory. Only the -dir or default
        // value is made absolute; the values assigned below are stored as given.
        iDir = (new File(iDir)).getAbsolutePath();
        
        logger.info("Install folder: " + iDir);
        String oldIDir = findInstallDir(nmsRoot);
        if (oldIDir != null) {
            iModel.setOldInstallDir(oldIDir);
            logger.info("Existing installation folder: " + oldIDir);
            // The existing folder replaces iDir only when mds.ciscoRoot is set, and then
            // mds.ciscoRoot overrides it below, so mds.ciscoRoot always wins.
            if (confProps.getProperty("mds.ciscoRoot") != null) {
                iDir = oldIDir;
            }
        }
        String ciscoRoot = confProps.getProperty("mds.ciscoRoot");
        if (ciscoRoot != null) {
            iDir = ciscoRoot;
        }

        iModel.setInstallDir(iDir);
        
        // Unlike collectInstallInfo2, the old version is read from mds.nmsRoot directly, not from
        // findNMSRoot.
        SwitchVersion oldVer = getVersion(nmsRoot);
        iModel.setOldVersion(oldVer);
        SwitchVersion ver = getVersion();
        iModel.setVersion(ver);

        iModel.setCodebase(getArg("-home"));
        // installPgDir = db dir (new install) or existing DB dir (upgrade) 
        String pathToExistingDb = confProps.getProperty("mds.db.dir");
        if (pathToExistingDb != null) {        	
            iModel.setInstallPgDir(pathToExistingDb);
        } else {
            iModel.setInstallPgDir(iModel.getDBDir());
        }
        String stopPortStr = confProps.getProperty("mds.web.stopPort");
        if (stopPortStr != null)
        {
        		iModel.setWebStopPort(Integer.parseInt(stopPortStr));
        }
    }

}
