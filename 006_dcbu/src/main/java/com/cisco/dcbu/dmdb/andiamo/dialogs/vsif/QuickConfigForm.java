package com.cisco.dcbu.dmdb.andiamo.dialogs.vsif;

import com.cisco.dcbu.dm.DMPanel;
import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.lib.jnm.SwitchAttrIf;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.fcoe.FCoEConfigurationPanel;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.lib.util.fcoe.FCoEConfigCommandsIf;
import com.cisco.dcbu.lib.util.fcoe.FCoEConfigurationCommandsFactory;
import com.cisco.dcbu.lib.util.fcoe.FCoEConfigurationHelper;
import com.cisco.dcbu.lib.util.fcoe.UnAuthorizedUserException;
import com.cisco.dcbu.lib.util.vsif.VSifObj;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.TreeMap;

import javax.swing.AbstractButton;
import javax.swing.JPanel;

/**
 * This class defines the FCoE quick configuration form.
 * It shows the active vlan-vsan mappings of the switch and connects
 * to the switch through a telnet or ssh session.
 *
 */
public final class QuickConfigForm extends DMPanel implements ActionListener {

    /**
     * Constructor.
     * Calls the DMPanel constructor.
     */
    public QuickConfigForm( String[] pVars ) {
        super( pVars );
    }

    /**
     * Builds the UI.
     * It checks for enabled ssh or telnet.
     */
    protected void build() throws SnmpException {
        try {
            // The wait cursor is restored in the finally block, whether the build succeeds or
            // fails.
            DeviceManager.getInstance().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            DefaultLogger._DefLogger.debug("QuickConfigForm : Building the QuickConfigForm.");
            // Preconditions run first. If they fail, nothing is built and isBuilt stays false.
            this.cmdObj = checkPreConditions();
        
            // Active vlan-vsan map.
            TreeMap<Integer, Integer> activeVlanVsans;
            try {
                activeVlanVsans = getActiveVlanVsans(Discover.getPeer());
            } catch (Exception e) {
                this.cmdObj.disconnect();
                throw e;
            }

            // constructing the initial configuration panel from the active vlan-vsan map.
            this.tablePanel = new FCoEConfigurationPanel( activeVlanVsans, 
                                                          new TreeMap<Integer, Integer>(), 
                                                          Discover.getRoot(),
                                                          DeviceManager.getInstance(),
                                                          Discover.getPeer(),
                                                          false,
                                                          true,
                                                          this.cmdObj, 
                                                          DmSystem.getIsNPVMode() );
           
            _container = new JPanel( );
            _container.setLayout( new BorderLayout( ) );

        
            // set the preferred size of table.
            this._formPanel = this.tablePanel;
            this._formPanel.setPreferredSize(new Dimension(650, 550));
            _container.add( "Center", this._formPanel );
            buildButtons( );            

        }
        // re-throw any of the snmp exceptions.
        catch( SnmpException ex ) {
            // An SnmpException passes through unchanged. Any other exception is wrapped, keeping
            // only its message.
            throw ex;
        }
        // if there is an exception other than the snmp exception, 
        // throw a general snmp exception with the error message
        catch (Exception e) {
            throw new SnmpException(e.getMessage());
        } 
        finally {
            DeviceManager.getInstance().setCursor(Cursor.getDefaultCursor());
        }
    }

    /*
     * This function does the following:
     * 1. Checks if the fcoe feature enabled is enabled.
     * 2. Checks if telnet or ssh is enabled
     */
    private FCoEConfigCommandsIf checkPreConditions() throws Exception {
        
        // Each failed check overwrites errorMsg, so only the last failure found is reported.
        String errorMsg = null;

        // Check if fcoe feature enabled.
        try {
            if (!this.getFCoEFeatureStatus( Discover.getRoot())) {
                errorMsg = "The fcoe feature is currently disabled. " + "To continue, please enable the feature \n" + "Save the current configuration and Reboot the switch" + " to make the feature changes effective.";
            }
        } catch (SnmpException e) {
            errorMsg = e.getMessage();
        }

        // getting the cmd obj
        FCoEConfigCommandsIf cmdObj = FCoEConfigurationCommandsFactory.getInstance().getFCoEConfigurationCommands( DeviceManager.getInstance(),
                                                                                                                   Discover.getPeer(),
                                                                                                                   Discover.getRoot());
        // Check if Telnet is enabled
        if (!cmdObj.isTelnetSSHEnabled()) {
            errorMsg = "Please enable telnet or secure shell server on switch.";
        }

        //  establish a connectoin with the remote switch.
        try {
            // The connection is attempted even when an earlier check already failed.
            cmdObj.connect();
        }
        catch (IOException e) {
            errorMsg = "Could not establish a telnet or secure shell " + "connection to the switch. Please try again.";
        } catch (UnAuthorizedUserException e) {
            errorMsg = e.getMessage();
        }

        // if anywhere we found one of the exceptions, then the final error message is not null and then throw an Exception.
        if (errorMsg != null) {

            // disconnect the connection
            if (cmdObj != null) {
                // Any connection made is closed before the error is thrown.
                cmdObj.disconnect();
            }

            // send the error messgae to the parent.
            throw new Exception(errorMsg);
        }

        // Returned already connected. The caller keeps it in cmdObj for the panel to use.
        return cmdObj;
    }
    
    /*
     * This function returns if the fcoe feature is currently enabled on the 
     * passed switch.
     * Returns true or false if found, exception on error.
     */
    private boolean getFCoEFeatureStatus( SwitchAttrIf selectedSwitch) throws SnmpException {
        return FCoEConfigurationHelper.isFCoEEnabled(selectedSwitch, Discover.getPeer());
    }

    /**
     * This function takes a node and returns the active vlan-vsan 
     * mappings on that node.
     */
    private static TreeMap<Integer, Integer> getActiveVlanVsans( SnmpPeer node ) throws Exception {

        DefaultLogger._DefLogger.debug("QuickConfigForm : Getting the active vlan-vsan map.");
        VSifObj vsifObj = VSifObj.get( node, Discover.getRoot(), new byte[] { 8 } );
        TreeMap<Integer, Integer> vlanVsanMap = vsifObj.getUpVlanVsanMap();

        // return the vlan-vsan map
        if (vlanVsanMap != null && vlanVsanMap.size() > 0) {
            return vlanVsanMap;
        }

        throw new Exception("No Active Vlan Vsan mappings are available on the switch.");
    }

    /*
     * get function.
     * It simply refreshes the configuration panel.
     */
    protected void get() { 
        tablePanel.refresh(); 
    }

    /**
     * Retrieves the list of buttons to be displayed on the form.
     */
    protected Array getButtons( ) {
        // doIt dispatches on the first letter of each label, so "Apply" maps to 'A' and "Refresh"
        // to 'R'.
        Array b = new Array( );
        b.addElement( "Apply" );
        b.addElement( "Refresh" );
        return b;
    }

    /**
     * Returns true if the form is built, else false.
     */
    protected boolean isBuilt( ) { return this.tablePanel != null; } 

    protected void removeMibVars( ) { }

    /**
     * ActionPerformed function for the Apply and Refresh buttons
     * on the panel.
     * Calls the DoIt function with the first character of the action command.
     * If exception occurs while doing the operation, a popped up error message is shown.
     */
    public void actionPerformed( ActionEvent e ) {
        try {
            // Only button events are dispatched. Any exception ends in an error dialog with its
            // message.
            if( e.getSource( ) instanceof AbstractButton )
                doIt( ((AbstractButton)e.getSource( )).getActionCommand( ).charAt( 0 ) );
        }
        catch( Exception ex ) {
            // The stack trace is printed only while SNMP tracing is on.
            if( SnmpSession.isTrace( ) ) {
                ex.printStackTrace( );
            }
            Util.errorMessage( DeviceManager.getInstance( ), ex.getMessage( ) );
        }
    }

    /**
     * DoIt function for the the different character values passed, which represent the 
     * buttons on the dialog. 
     * It simply does different operations acting on the table.
     */
    protected void doIt( char ch ) throws Exception {
        // Characters other than A, R, H and C are ignored.
        switch( ch ) {
            case 'A' :
            {
                // Apply
                enableButton( 'R', false );
                // Refresh stays disabled until startConfiguration returns.
                _parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                try {
                    this.tablePanel.startConfiguration();
                }
                finally {
                    _parent.setCursor(Cursor.getDefaultCursor());
                    enableButton( 'R', true );
                }
                break;
            }
            case 'R' :
            {
                // Refresh
                _parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                this.tablePanel.refresh();
                _parent.setCursor(Cursor.getDefaultCursor());
                break;
            }
            case 'H' :
            {
                helpAction( );
                break;
            }
            case 'C' :
            {
                closeAction();
                break;
            }
        }
    }
    
    private FCoEConfigurationPanel tablePanel;  // panel which contains the table.
    private FCoEConfigCommandsIf cmdObj;
}
