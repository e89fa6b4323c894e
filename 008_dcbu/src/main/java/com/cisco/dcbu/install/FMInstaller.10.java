package com.cisco.dcbu.install;
import com.cisco.dcbu.install.model.DB;
import com.cisco.dcbu.install.model.DBConnection;
import com.cisco.dcbu.install.model.SysInfo;
import com.cisco.dcbu.install.view.ConfigPanel;
import com.cisco.dcbu.install.view.DBPanel;
import com.cisco.dcbu.install.view.FMDiscoverPanel;
import com.cisco.dcbu.install.view.LicensePanel;
import com.cisco.dcbu.install.view.LocationPanel;
import com.cisco.dcbu.install.view.UserPanel;
import com.cisco.dcbu.install.view.WelcomePanel;
import com.cisco.dcbu.install.view.WizardPanel;
import com.cisco.dcbu.lib.snmp.SnmpException;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.SQLException;
import java.util.Properties;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

@SuppressWarnings("serial")
public class FMInstaller extends Installer {
	
	final static String  NAME = "Cisco Fabric Manager";
		
	private boolean installPostgreSQL = false; // run an embedded postgresql installer		
	/**
	 * Set once the database directory has been defaulted from the install folder.
	 */
	private boolean updatedDbInstallDir = false;
	/**
	 * -1 means no cluster node was registered; only positive ids are removed on cancel.
	 */
	private short serverId = -1;
	
	private DBPanel dbPanel;
	private UserPanel uPanel;
	private ConfigPanel cPanel;	
	private FMDiscoverPanel discoverPanel;
	private LocationPanel locPanel;
	private WelcomePanel welcomePanel;
	
	private boolean upgrade = false;
	private boolean reinstall = false;
	
	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();
		
		// "Go" takes on whatever command the Next button currently carries, so it follows the
		// button as its text changes to Install or Finish.
		if ("Go".equals(cmd))
			cmd = wizard.getNextButton().getActionCommand();
						
		// Commands are dispatched on their first character only, so each command must be non-empty
		// and start with V, C, B, N, F or I; anything else is ignored by the default case.
		switch(cmd.charAt(0)) {
			case 'V':
            // The source's hash code is captured now, because the verification runs after this
            // event has finished.
            int hashcode = e.getSource().hashCode();
            final Runnable v = new Runnable() {  
            	public void run() {
    				verify(hashcode);
            	}
            };
            SwingUtilities.invokeLater(v);
			 break;	
			
			case 'C':
				if (msgHelper.doCancel()) {
					// serverId stays at -1 until a cluster node is registered, so a cancel before
					// that skips the database entirely.
					if(serverId > 0) {
						String dbUrl = getDbURL();
						String rdbms = getRDBMS(dbUrl);
						DB db = null;					
						try {
							db = new DB(rdbms, dbUrl, getDbUser(), getDbPass());
							db.removeClusterNode(serverId);
						}catch(SQLException ex) {
							logger.error("Unable to remove cluster id " + serverId + ": " + ex.getMessage());
						}finally {
							if(db != null)
								db.close();
						}
					}
					
					System.exit(0);
				}
					
				else
					return;
				 break;					 	
			
			case 'B':	  
				wizard.doBack();
				// On the first panel, Back is disabled on the event queue after the current event
				// completes.
				if(wizard.isFirst()) {					
					EventQueue.invokeLater(new Runnable() {
			            public void run() {
			            	wizard.getBackButton().setEnabled(false);
			            }
			        });					
					wizard.getNavigator().revalidate();
				}
									
				JPanel pane = wizard.getCurrent();
				
				// Going back mirrors the panels skipped going forward. Outside express mode,
				// "Ready to Install" steps back one extra panel. A federation member leaving
				// "Authentication Options" steps back two more, three in all.
				if (pane != null) {
					if (pane.getName().equals("Database Options")) {
						// Returning to the database page clears the embedded PostgreSQL choice, so
						// it must be made again.
						installPostgreSQL = false;
					} else if (pane.getName().equals("Ready to Install")) {
						if (!welcomePanel.isExpress())
							wizard.doBack();
					}else if(pane.getName().equals("Authentication Options") &&
							locPanel.useFederation()) {
						wizard.doBack();
						wizard.doBack();
					}
				}
				break;			           
			        	
			case 'N':
				
				// When the next panel is "Installing", resume() runs before the current panel is
				// validated.
				WizardPanel p = wizard.getNext();
				if (p != null) {
					String name = p.getName();
					if ("Installing".equals(name)) {
						resume();
					}					
				}
				
				WizardPanel cur = wizard.getCurrent();
				String name = cur.getName();
				
				if (name.equals(LicensePanel.NAME)) {	
					LicensePanel license = (LicensePanel)cur;
					if (!license.isAccepted()) { 	
						license.showDialog();
						return;
					} else
						if(!welcomePanel.isExpress())
							wizard.doNext();						
				}else if(name.equals("Install Options")) {
					LocationPanel location = (LocationPanel)cur;
					if (!createInstallLocation(location)) 
						return;
					if(!updaterCheck())
						return;
					String path = location.getInstallFolder();
					iModel.setInstallDir(path);					
					/*	if its piggyback mode, the DB is also installed here by default
					 *  if it's a federation member, dont bother with the DB
					 */
					if (!updatedDbInstallDir) {
						dbPanel.setInstallLocation(iModel.getDBDir());
						updatedDbInstallDir = true;
					}
                                        DCNMInfo dcnmInfo = null;
                                        try {
                                            dcnmInfo = DCNMInfo.getInstance();
                                        } catch (Exception ex) {
                                            logger.error("Unable to get DCNM Installation settings: " + ex.getMessage());
                                        }
                                       
					dbPanel.setInstallEnabled(!location.useFederation());
					if (location.useFederation())
             {
						dbPanel.setShareDB(false);
						dbPanel.setInstallPostgreSQL(false);	
						dbPanel.revalidate();	
					}
                else
                  if (dcnmInfo != null && dcnmInfo.isCompatible() && dcnmInfo.getInstallLocation() != null) 
                  { 
						locPanel.setSelectorEnabled(false);	
						if(!upgrade && !reinstall)
             {
							dbPanel.setInstallPostgreSQL(false);	
										
							if(dcnmInfo.getDbURL() != null)
               {
								if(dcnmInfo.getDbDriver() != null)
                 {
									// The driver name is matched case-insensitively. Only an
									// Oracle or PostgreSQL driver turns on database sharing, but
									// the admin credentials are copied either way.
									if(dcnmInfo.getDbDriver().toLowerCase().contains("Oracle".toLowerCase())){
										dbPanel.setShareDB(true);
										dbPanel.setRDBMS("Oracle");
									}else
										if(dcnmInfo.getDbDriver().toLowerCase().contains("PostgreSQL".toLowerCase())){
											dbPanel.setShareDB(true);
											dbPanel.setRDBMS("PostgreSQL");
										}
                  dbPanel.setAdminUser(dcnmInfo.getDbAdminUser());
									dbPanel.setAdminPassword(dcnmInfo.getDbAdminPass());
             }
                dbPanel.setDBUrl(dcnmInfo.getDbURL());
              }                 
						dbPanel.revalidate();
          }
         }	
					
					// When the database is shared, its connection fields are locked and the panel
					// switches to the ShareDB view.
					if(dbPanel.isShareDB()){	
						dbPanel.setInstallEnabled(false);	
						dbPanel.setInstallEnabled(false);
						dbPanel.setOracleUrlEnabled(false);
						dbPanel.setEnableRDBMS(false);
						dbPanel.setView("ShareDB");
						dbPanel.revalidate();
					}
					
					cPanel.setLoopAllow(!location.useFederation());
					
					boolean useFederation = 
						Boolean.parseBoolean(confProps.getProperty("mds.server.federation", "false")) ? true: false;
					// Only an existing federated setup being installed without federation triggers
					// the prompt; declining keeps the wizard on this page.
					if(useFederation && 
							!location.useFederation()) { //trying to downgrade
						if(!msgHelper.ask("Your existing installation participates in server federation.  "+ 
							"This installation does not.  Do you wish to continue?"))
							return;			
					}
					
				}
				else if (name.equals("Database Options")) {
					DBPanel dbPanel = (DBPanel)cur;
					if(!dbPanel.hasAllFields()) {
						dbPanel.showNeedFields();
						return;
					}
					if(dbPanel.isShareDB()) {	
						//make sure we not using the DCNM oracle account
						//there can't be two instances of Oracle_FM using 
						//FM db account
						if(!checkDbUserNotDcnmUser()) 
							return;
						//dont use the DCNM root account for FM tables
						if(!checkDbUserNotAdminUser())
							return;
					}
					
					// Credentials are checked only when a database account will be created, either
					// with the database or separately.
					if(dbPanel.isInstallDB() || dbPanel.isCreateUser()) {
						String dbUsername = dbPanel.getUsername().trim();
						String dbPassword = dbPanel.getPassword().trim();
						String cPassword = dbPanel.getConfirmPassword().trim();				

						if(!doPasswordCheck(dbUsername, dbPassword, cPassword, true))
							return;						
					}
												
					if (dbPanel.isInstallDB()) {
						doDbDirCheck();
						String dbIPath = dbPanel.getInstallLocation();
						// A blank or whitespace-only directory is rejected; a missing one is
						// created.
						if (dbIPath == null || "".equals(dbIPath.trim())) {
							msgHelper.showMessage("Please specify an installation directory.");
							return;
						}
						else if (!Util.exists(dbIPath)) {
							if (!Util.mkdir(dbIPath)) {
								msgHelper.showError("Unable to create directory " + dbIPath +
										".\nPlease make sure you have write permission.");
								return;
							}
						}
					}
					
					if(!dbPanel.isPostgres()) {
						// Prompt the user for the jar
						String driverPath = promptUserOjdbc();
						if (driverPath == null) {
							// Something is wrong.
							// The message is already shown to the user.
							return;
						}

						// Verify that the driver can be loaded
						try {
							loadOracleDriver(driverPath);
						} catch(Exception ex) {
							msgHelper.showError(ex.getMessage());
							return;
						}

					} else {
						// Clears any Oracle jar chosen on an earlier pass, so a switch to
						// PostgreSQL does not keep loading it.
						DBConnection.loadJar = null;
					}
					
					DB db = null;
					try {
						busyCursor();
						// When a new account is being created, the connection is opened as the
						// admin user; otherwise it is opened with the account's own credentials.
						db = new DB(dbPanel.getRDBMS(), dbPanel.getURL(),
									dbPanel.isCreateUser() ? dbPanel.getAdminUser() : dbPanel.getUsername(),
									dbPanel.isCreateUser() ? dbPanel.getAdminPassword() : dbPanel.getPassword());
						dbPanel.getRDBMS();
						if (!dbPanel.isInstallDB()) {
							if (!db.hasConnection()) {
								msgHelper.showUnableToVerify(dbPanel, db.getUrl(), db.getUsername());
								return;
							}
							
							boolean dbOK = true;
							
							if (db.isPostgres()) {
										if (!db.checkVersion("PostgreSQL 8.1") && !db.checkVersion("PostgreSQL 8.2"))
											dbOK = false;
									} else {
										if (!db.checkVersion("Oracle Database 10g") && !db.checkVersion("Oracle Database 11g"))
											dbOK = false;
									}
							
							// Only PostgreSQL 8.1/8.2 or Oracle 10g/11g pass, unless the installer
							// was started with -force.
							if(!dbOK && !existsArg("-force")) {
								String msg = db.getVersion() == null ? "Unknown Database" :
											db.getVersion() + " is not supported.\n";
							
								JOptionPane.showMessageDialog(parent,
										new JLabel("<html><body>" + msg.replace("\n", "<br>") + "</body></html>"), "Unsupported Environment",
										JOptionPane.ERROR_MESSAGE);
										logger.fatal(msg);
										
								return;
							}
							
							// After obtained info on RDBMS. Check for a possible change and adjust
							checkDBChange();
                        }
						else {
							if (!SysInfo.ONWINDOWS && !SysInfo.ONLINUX && !SysInfo.ONSOLARIS)
                            {
                                // On other platforms, check if we need to install postgres
                                if (checkSolarisPg())
                                {
                                    String user = dbPanel.getUsername();
                                    String passwd = dbPanel.getPassword();
                                    
                                    if (user != null && "".equals(user.trim()) && passwd != null && "".equals(passwd.trim())) {
                                        msgHelper.showGoBack();
                                        return;
                                    }
                                    else
                                    {
                                         if (!dbPanel.isInstallDB())
                                         {
                                             return;
                                         }
                                         else
                                         {
                                             if (iModel.isPgRunning()) {
                                             msgHelper.showPgInstalled();
                                             return;
                                             }
                                         }
                                    }
                                }
                            }
							else {
								if (!dbPanel.isInstallDB())
									msgHelper.showUnableToVerify(dbPanel, db.getUrl(), db.getUsername());						
								
								if (!dbPanel.isInstallDB()) return;
								// Any PostgreSQL already present turns off the database install,
								// and the user stays on this page.
								if (SysInfo.ONWINDOWS && Service.isInstalled("pgsql-8.2")) {
									msgHelper.showPgInstalled();
									dbPanel.setInstallDB(false);								
									return;
								} 
								else
									if ((SysInfo.ONLINUX || SysInfo.ONSOLARIS) &&
												iModel.isPgRunning()) {
										msgHelper.showPgInstalled();
										dbPanel.setInstallDB(false);
										return;
									}
								
								// Installing PostgreSQL outside Windows requires root.
								if (!SysInfo.ONWINDOWS && !Util.isRoot()) { //check for root account on Linux/Solaris
									msgHelper.showError("You are not root. You do not have permission to install PostgreSQL.");
									return;
								}
								
								if((SysInfo.ONLINUX || SysInfo.ONSOLARIS) && Util.isRoot()) {
									obtainPgStarter();	//get the script
								}
								if(iModel.isPgRunning()) {
									msgHelper.showPgInstalled();
									return;
								}
								
								// The shared-memory checks only warn; the install may continue.
								if (SysInfo.ONLINUX && !iModel.checkSharedMemory()) {
									String msg = "Your shared memory settings may be too low to run PostgreSQL.\n" +
										"You may want to reconfigure kernel resources before installing.\n" +
										"Please visit http://www.postgresql.org/docs/8.2/interactive/kernel-resources.html for more information.";
									msgHelper.showWarning(msg);
								}
						
								if(SysInfo.ONSOLARIS && !iModel.checkSolarisMemorySetting()) {
									String msg = "Your shared memory settings may be too low to run PostgreSQL.\n" +
									"You may want to reconfigure kernel resources before installing.\n" +
									"Please visit http://www.postgresql.org/docs/8.2/interactive/kernel-resources.html for more information.";
									msgHelper.showWarning(msg);
								}
							}
						} 
							
						// A shared database must not already hold the account being created. If
						// that cannot be checked, the wizard also stops here.
						if (dbPanel.isShareDB() && dbPanel.isCreateUser()) {
							// Make sure the user does not exist
							
							try {
								if (db.existUser(dbPanel.getUsername())) {
									msgHelper.showMessage(dbPanel.getUsername() + " already exists.\n" + 
										"Please go back and verify your settings or select Use Existing Account.");
										
									return;
								}
							}
							catch(Exception ex) {
								String errMsg = "Unable to check if user " + dbPanel.getUsername() + " exists.\nDetails: " + ex.getMessage();
								msgHelper.showError(errMsg);
								return;
							}
						}
						
						//Make sure if the same DB on Oracle and Postgres is specified that
						//the owner matches MDS's DB owner
						if(locPanel.useFederation()){	
                            if (!checkDBFebSameAsDCNM())							
                                return;
						}
					
					} finally {
						defaultCursor();
						if(db != null)
							db.close();
					}
					
					// a federation member takes its web and server settings from the DB
					if(locPanel.useFederation() && !locPanel.isStandalone()) {						
						try {
							Properties fedProps;							
							fedProps = loadPropsFromDB();
							boolean isHttps = Boolean.parseBoolean(fedProps.getProperty("mds.web.https", "false"));
							cPanel.setHTTPS(isHttps);
							cPanel.setWebPort(Integer.parseInt(fedProps.getProperty("web.port", "80")));
							cPanel.setServerPort(Integer.parseInt(fedProps.getProperty("server.port", "9099")));
						} catch (Exception e1) {
							msgHelper.showError("Unable to load server federation properties from DB: " + e1.getMessage());
							return;
						}
						
					}
					
					if(locPanel.isStandalone()) {						
					}
					
					wizard.doNext();
					
                    // A federation member skips the two panels after the next one, and the button
                    // already reads Install.
                    if (locPanel.useFederation()) {
						cPanel.setServerComponentEnabledVisible(!locPanel.isStandalone(), locPanel.useFederation());	
						wizard.getNextButton().setText("Install");
						wizard.getNextButton().setIcon(null);
						wizard.getNavigator().revalidate();		
						wizard.doNext();								
						wizard.doNext();	
					}
					
					// Upgrading from a version that is not older than VER42 locks the NIC
					// selection.
					if(upgrade && !iModel.getOldVersion().lessThan(VER42))
						cPanel.setNICEnabled(false);
					
					// Returns so the generic doNext below and updateButtonPreference are not run
					// again.
					return;						
				}
				else if (name.equals("User Options")) {	
					
					// An upgrade or reinstall validates the existing user instead of asking for a
					// new password.
					if(upgrade || reinstall) {
						if(upgradeAuthenFMUser())
							wizard.doNext();
					}
					else 
						if (doPasswordCheck(uPanel.getUser(), uPanel.getPassword(), 
									uPanel.getConfirmPassword(), false))
							wizard.doNext();
					return;
				}
				else if (name.equals("Authentication Options")) {
					//at least one AAA must be used
                    if(!isAtLeastOneAAA())
                        {
                            msgHelper.showMessage("Please specify one or more authentication server.");                                
                            return;
                        }
					cPanel.setServerComponentEnabledVisible(!locPanel.isStandalone(), locPanel.useFederation());
					boolean isInstallingJServer = locPanel.isInstallJServer();
					// Without the server component, the configuration page is the last one before
					// installing.
					if(!isInstallingJServer) {
						wizard.getNextButton().setText("Install");
						wizard.getNextButton().setIcon(null);
					}
					wizard.getNavigator().revalidate();
					wizard.doNext();
					return;
				}				
				else if (name.equals(ConfigPanel.NAME)) {
					if(locPanel.isInstallJServer()) {
						if(!doConfigCheck())
							return;						
					}	
					wizard.getNextButton().setText("Install");
					wizard.getNextButton().setIcon(null);
					wizard.getNavigator().revalidate();
					wizard.doNext();
					
					return; 
				}			
				else if (name.equals("Installing")) {
					// With the server component, the install goes on to a further panel. Otherwise
					// this is the end: the button reads Finish and Cancel is disabled.
					boolean isInstallingJServer = locPanel.isInstallJServer();
					if(isInstallingJServer) {
						wizard.doNext();
						return;
					}
					wizard.getNextButton().setEnabled(true);
					wizard.getNextButton().setText("Finish");
					wizard.getNextButton().setIcon(null);
					wizard.getCancelButton().setEnabled(false);
					wizard.getNavigator().revalidate();		
					wizard.doNext();
					return;
				}
				
				wizard.doNext();
				if (!wizard.isFirst()) {
					wizard.getBackButton().setEnabled(true);
				}
								
				 break;
			case 'F':
				resume();
				return;
			case 'I':
				if(locPanel.isInstallJServer()) {
					String seed = discoverPanel.getSeed();
					String username = discoverPanel.getUserName();
					String password = discoverPanel.getPassword();
					
					// The seed, username and password must each be non-blank. The seed must also
					// resolve as a host name before any SNMP attempt.
					if("".equals(seed.trim())) {
						msgHelper.showError("Invalid seed");
						return;
					}				
					if("".equals(username.trim())) {
						msgHelper.showError("Invalid username");
						return;
					}				
					if("".equals(password.trim())) {
						msgHelper.showError("Invalid password");
						return;
					}
					
					try {
						InetAddress.getByName(seed); //sanity check
					} catch(Exception ex) {
						msgHelper.showError("Invalid seed " + seed + ".\n" + "Cause: " + ex.getMessage());
						return;
					}
					
					String ERROR_MSG = "Unable to connect to ";
					// The second seed is appended after "/" only to name both hosts in the error
					// dialogs.
					String seeds = discoverPanel.getSeed();
					
					if(!discoverPanel.getSeed2().trim().equals(""))
						seeds += "/" + discoverPanel.getSeed2();
					
					try {
						busyCursor();
						
						Util.doSnmpCheck(discoverPanel.getSeed(), discoverPanel.getSeed2(), 
										discoverPanel.getDigest().getAuthProtocol(),
										discoverPanel.getDigest().getPrivProtocol(),
										discoverPanel.getUserName(), discoverPanel.getPassword());
					}
					catch(UnknownHostException ue) {
						ue.printStackTrace();
						JOptionPane.showMessageDialog(parent, ERROR_MSG + seeds + ": unknown host", this.name,
								JOptionPane.ERROR_MESSAGE);	
						return;
					}
					catch(SnmpException se) {
						se.printStackTrace();
						JOptionPane.showMessageDialog(parent, ERROR_MSG + seeds+ ": " + se.getMessage(), this.name,
								JOptionPane.ERROR_MESSAGE);	
						return;
					}
					catch(IOException ie) {
						ie.printStackTrace();
						JOptionPane.showMessageDialog(parent, ERROR_MSG + seeds+ ": " + ie.getMessage(), this.name,
								JOptionPane.ERROR_MESSAGE);	
						return;
					}
					finally {
						defaultCursor();
					}
				}
				else {
					if(!doConfigCheck())
						return;
				} 
				
				// Navigation is disabled so the user cannot leave the page while the install runs.
				wizard.getNextButton().setEnabled(false);
				wizard.getBackButton().setEnabled(false);
				wizard.getNavigator().revalidate();				
				wizard.show("Installing");
				resume();
				return;
			default:
				return;
				
		}
		
		// Only reached by the cases that break (V, B and the generic Next path); every other path
		// returns or exits first.
		updateButtonPreference();
		
	}
    
    /**
     * Restores the cursor saved as origCursor.
     */
    private void defaultCursor() {
		parent.setCursor(origCursor);
	}
	
	private void busyCursor() {
		parent.setCursor(busyCursor);
	}
}
