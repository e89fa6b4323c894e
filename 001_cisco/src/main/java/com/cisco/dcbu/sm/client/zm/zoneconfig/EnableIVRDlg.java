/*
 * Shows a modal dialog that lets the user pick one IVR-capable switch of the current fabric and
 * turn the IVR feature on for it. Pressing OK hands that switch's SNMP peer to a FeatureEnabler,
 * which reports back through the StatusIf callbacks setStatus, actionFinished and handleError.
 * Cancel and both finishing callbacks dispose the dialog, and dispose stops the enabler's polling.
 * Callers read the result through getSelectedPeer once the dialog closes, and it yields a peer
 * only after actionFinished ran.
 */
package com.cisco.dcbu.sm.client.zm.zoneconfig;

import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.mds.FeatureEnabler;
import com.cisco.dcbu.lib.mds.zm.StatusIf;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.zm.common.SmZoneUtil;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class EnableIVRDlg extends JDialog implements ActionListener, StatusIf
{
    /**
     * Status line, started as a single space; it shows progress text from the enabler and "Failed"
     * on errors.
     */
    protected JLabel _status;
    /**
     * Set when OK starts an enable run and stays null until then; dispose uses it to stop polling.
     */
    private FeatureEnabler _featureEnabler;

    /**
     * True only after actionFinished; Cancel and handleError set it false, so getSelectedPeer
     * returns null for them.
     */
    protected boolean _isSuccess;
    protected JComboBox _switchCb;
    protected SnmpPeer _selectedPeer;

    /**
     * Index 0 is the button that is disabled once an enable run starts.
     */
    private JButton[] _buttons;

    public EnableIVRDlg( JFrame parent ) throws SnmpException
    {
        super( parent );
        buildUI( parent );
    }

    void buildUI( JFrame parent )  throws SnmpException
    {
        setDefaultCloseOperation( DISPOSE_ON_CLOSE );

        _status = new JLabel( " ");

        String[] btnLbl = new String[] { "OK", "Cancel" };

        _buttons = DialogUtil.buildButtons( btnLbl, this );

        JPanel lowerPnl = DialogUtil.buildStatusPanel( _buttons, _status );

        JPanel mainPnl =
           new JPanel( new BorderLayout() );

        _switchCb = new JComboBox();

        Fabric fabric = ClientController.getInstance().getFabric();

        // Combo entries are the Switch objects from SmZoneUtil.getIvrCapableSwitches for the
        // current fabric; actionPerformed and actionFinished cast the selected item back to
        // Switch.
        _switchCb.setModel( new DefaultComboBoxModel(
                            SmZoneUtil.getIvrCapableSwitches( fabric ).toArray()));

        JLabel[] labels1 =
        DialogUtil.buildLabels( new String[] { "IVR enabled switches in Fabric." });
        
        JLabel[] labels2 =
        DialogUtil.buildLabels( new String[] { "There are no ", "Enable IVR on:" });

        labels1[0].setHorizontalAlignment(JLabel.LEFT);
        labels2[0].setHorizontalAlignment(JLabel.LEFT);
        labels2[1].setHorizontalAlignment(JLabel.LEFT);

        // buildPanel pairs labels2 with the two components, so the first row shows "There are no "
        // beside "IVR enabled switches in Fabric." and the second shows "Enable IVR on:" beside
        // the switch list.
        mainPnl.add(  BorderLayout.CENTER, DialogUtil.buildPanel(labels2,
                                                                new JComponent[]{labels1[0], _switchCb}));

        DialogUtil.buildDialog( this, parent, mainPnl, lowerPnl );

        setResizable( true );
        pack();
        setTitle( "Enable IVR " + ClientController.getInstance().getDialogFabricTitlePostfix() );

        // Being modal, showing the dialog blocks the caller until a dispose path runs, after which
        // getSelectedPeer can be read.
        setModal( true );
    }

    @Override
	public void actionPerformed( ActionEvent e )
    {
        try
        {
            // Dispatches on the first character of the command; 'O' and 'C' are the first letters
            // of the OK and Cancel labels.
            char cmd = e.getActionCommand().charAt( 0 );

            if ( cmd == 'O' )
            {
               /*
                * Enable IVR feature.
                */
                _selectedPeer = null;
                // The peer and the status are cleared, so a new run starts without the previous
                // result.
                _status.setText(" ");

                Switch sww = (Switch)  _switchCb.getSelectedItem();

                ArrayList enableFeatureList = new ArrayList();
                // Single entry: an Object[] holding the switch's peer and a one-element feature
                // code array.
                enableFeatureList.add(new Object[] {sww.getPeer(), new int[] {1}});
                _featureEnabler = new FeatureEnabler(enableFeatureList, true, this);
                _featureEnabler.startAction();
                // OK is disabled so a second press cannot start another enabler while this one
                // runs; nothing in this class turns it back on.
                _buttons[0].setEnabled(false);

            }
            else
            if ( cmd == 'C' )
            {
                _isSuccess = false;

                dispose();
            }
        }
        catch ( SnmpException ex )
        {
            _status.setText( "Failed" );

            // The stack trace is logged only when SNMP tracing is on; the user always gets the
            // error dialog.
            if ( SnmpSession.isTrace() )
            {
                DefaultLogger._ExLogger.warn( ex.getMessage(), ex );
            }

            Util.errorMessage( this, ex );
        }
    }

    @Override
	public void dispose()
    {
        if (_featureEnabler != null)
        {
            // Stops the enabler's polling whenever the dialog closes, whether by Cancel, the
            // window close box or a callback.
            _featureEnabler.stopPolling();
        }

        super.dispose();
    }

    public void setStatus( String status )
    {
        _status.setText( status );
    }

    public void actionFinished()
    {
        _isSuccess = true;
        // The peer is taken from the switch selected in the combo at the moment the enabler
        // finishes.
        _selectedPeer = ((Switch)_switchCb.getSelectedItem()).getPeer();

        setStatus("IVR Enabled");
        dispose();
    }

    public void handleError( Exception[] ex )
    {
        _isSuccess = false;

        Util.errorMessage( this,  SmZoneUtil.buildErrorMessage(ex).toString());
        _selectedPeer = null;
        dispose();
        _status.setText( "Failed" );

    }

    public SnmpPeer getSelectedPeer()
    {
        // Returns null unless the last run succeeded; for example, after Cancel _isSuccess is
        // false, so null comes back.
        return _isSuccess ? _selectedPeer : null;
    }

}
