/*
 * Collects a new zone name and a zoneset name for the switch and VSAN picked earlier in the zoning
 * wizard, then creates that zoneset holding the selected end ports and activates it. The
 * constructor reads the shared SmZoneAction controller and the VSAN from the wizard model and lays
 * out a zone row and a zoneset row. refresh calls populateZoneControls, which reloads the
 * controller and refills the fields only when the chosen switch or VSAN changed. doFinish runs a
 * fixed chain: confirm a differing active zoneset, show the save dialog, validate the fields, then
 * create and activate. setDescription and getMemberPorts are protected hooks; setDescription is
 * empty here.
 */
package com.cisco.dcbu.sm.client.zm.common;

import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.mds.zm.ZoneSet;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.ui.DialogSeparator;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.MenuButton;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.ChangedCellRenderer;
import com.cisco.dcbu.lib.ui.wizard.JWizard;
import com.cisco.dcbu.lib.ui.wizard.WizardPanel;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.model.Vsan;

import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

//============================================================================================
//                                                                                          //
// NAME                                                                                     //
//      ZoneSetPanel                                                                        //
//                                                                                          //
// FUNCTION                                                                                 //
//      This class implements the base class wizard panel for creating and activating       //
// an exclusively new zoneset.                                                              //
//                                                                                          //
//============================================================================================
public class ZoneSetPanel extends WizardPanel
{
    //==========================================
    // Labels
    //==========================================
    protected static final String[] _names = {"Zone: ", "Zoneset: ", ""};

    //==========================================
    // Controls
    //==========================================
    protected JComponent[] _labels;

    //==========================================
    // Controls
    //==========================================
    protected MenuButton _zoneSetBtn;
    /**
     * Holds the new zone name, with the Read Only checkbox placed beside the text field.
     */
    protected FieldPanel _zoneField;
    /**
     * Holds the target zoneset name, with _zoneSetBtn beside it listing the zonesets that can be
     * picked.
     */
    protected FieldPanel _zoneSetField;

    //==========================================
    // Wizard model data
    //==========================================
    protected Vsan _vsan;

    //==========================================
    // Zone data controller
    //==========================================
    protected SmZoneAction _zoneAction;

    //==========================================
    // Controls
    //==========================================
    protected JCheckBox _readOnlyChkBox;

    //============================================================================================
    // ZoneSetPanel - constructor
    //============================================================================================
    public ZoneSetPanel(JWizard wiz, String title, ImageIcon image)
    {
        super(title, "", wiz, image);

        // The controller comes from the wizard model, so every panel that reads this key works on
        // the same zone data; the cast requires an SmZoneAction stored under ZONE_DATA_CONTROLLER.
        _zoneAction = (SmZoneAction)getModelValue(ZoneWizardController.ZONE_DATA_CONTROLLER);
       
        //==========================================
        // Build the UI controlls
        //==========================================
        JLabel[] labels = DialogUtil.buildLabels(_names);
        // The labels are copied into a new array whose runtime type is JComponent[], so any
        // component type may be stored in _labels later without an ArrayStoreException.
        _labels = new JComponent[labels.length];
        System.arraycopy(labels, 0, _labels, 0, labels.length);

        // One value slot per label, so three; the third label is the empty string and slot 2 is
        // left null.
        JComponent[] values = new JComponent[_labels.length];
        _readOnlyChkBox = new JCheckBox("Read Only");
        values[0] = _zoneField = new FieldPanel(22, _readOnlyChkBox);

        _zoneSetBtn = new MenuButton(null);
        values[1] = _zoneSetField = new FieldPanel(22, _zoneSetBtn);

        // Read once here; populateZoneControls reads SELECTED_VSAN again, so _vsan keeps the VSAN
        // that was selected when the panel was built.
        _vsan = (Vsan)getModelValue(ZoneWizardController.SELECTED_VSAN);

        //==========================================
        // Construct the panel
        //==========================================
        add(DialogUtil.buildPanel(_labels, values), "Center");
    }
    
    //============================================================================================
    // populateZoneControls
    //============================================================================================
    protected void populateZoneControls() throws SnmpException
    {
        //==========================================
        // Get the selected zone switch peer
        //==========================================
        _zoneSetField.getField().setEditable(false);
        // The zoning switch chosen on an earlier panel; together with the VSAN it decides whether
        // the controller must be reloaded.
        Switch sw = (Switch)getModelValue(ZoneWizardController.SELECTED_ZONE_SWITCH);

        //===========================================
        // Set the panel to support the selected VSAN
        //===========================================
        Vsan selVsan = (Vsan)getModelValue(ZoneWizardController.SELECTED_VSAN);
        // The block runs only on first use or when the VSAN or switch differs from the
        // controller's. Going Back and then Next again with the same pair skips it, so names the
        // user typed stay in the fields.
        if((_zoneAction.getVsan() == null) || 
            (_zoneAction.getSwitch() == null) || 
            !_zoneAction.getVsan().equals(selVsan) || 
            !_zoneAction.getSwitch().equals(sw))
        {
            //======================================================
            // Set the vsan/switch for the ZoneAction controller
            //======================================================
            _zoneAction.setVsanSwitch(sw, selVsan);
            // Reloads the zone data for the new switch and VSAN before any name or zoneset is read
            // from the controller below.
            _zoneAction.refresh(false); 
            
            //======================================================
            // Populate the zoneset name and the zoneset menu button
            //======================================================
            _zoneField.setText(_zoneAction.getNewZoneName());

            //======================================================
            // If the the local zoneset is already activated,
            // do not allow its overwriting -- VSANs can not have
            // more than one activated zone set.
            //======================================================
            _zoneSetField.setFont(ChangedCellRenderer.getNormalFont());
            // A non-empty active zoneset name wins: it fills the field and the menu is hidden,
            // because a VSAN can hold only one active zoneset.
            Object enforcedZoneset = _zoneAction.getActiveZoneSet();
            if((enforcedZoneset != null) && (enforcedZoneset.toString().length() > 0))
            {
                _zoneSetField.setText(enforcedZoneset.toString());
                // Italic bold marks an active zoneset whose local copy differs; plain italic marks
                // one that matches.
                _zoneSetField.setFont(_zoneAction.isActiveLocalZonesetModified() ? DialogSeparator.getItalicBoldFont() : ChangedCellRenderer.getItalicFont());
            }
            else // Not activated yet -- allow activation.
            {
                // No active zoneset: the menu lists the available zonesets in sorted order and the
                // first sorted name is the default. For example, names B and A give a menu A, B
                // and the field shows A.
                ArrayList zonesets = _zoneAction.getAvailableZoneSets();
                Object[] zs = zonesets.toArray();
                // Arrays.sort uses natural ordering, so every zoneset object must be Comparable to
                // the others or a ClassCastException is thrown.
                Arrays.sort(zs);
                _zoneSetBtn.buildMenu(zs);
                if(zonesets.size() == 0)
                {
                    // With no zonesets at all, a default name is proposed. This is the only path
                    // that makes the zoneset field editable again after it was locked at the top
                    // of this method.
                    _zoneSetField.setText("Zoneset1");
                    _zoneSetField.getField().setEditable(true);
                }
                else
                    _zoneSetField.setText(zs[0].toString());
            }
            // Selecting the whole zone name lets the user replace it just by typing.
            _zoneField.getField().setSelectionStart(0);
            _zoneField.getField().setSelectionEnd(_zoneField.getText().length());

            //======================================================
            // Make the menu visible only we are allowing the
            // user to chose the zoneset
            //======================================================
            _zoneSetBtn.setVisible(enforcedZoneset == null);
        }
        // Called on every refresh, even when the fields were not refilled, so a subclass
        // description can follow the current state.
        setDescription();
    }

    //=============================================================================================
    // setDescription
    //=============================================================================================
    protected void setDescription()
    {
    }

    //==========================================================================================
    // refresh
    //==========================================================================================
    public boolean refresh()
    {
        // A false return reports that the page could not be prepared; on an SNMP error the wizard
        // has already been moved back a page.
        boolean ret = true;
        try
        {
            // May throw SnmpException from the controller reload, which sends control to the catch
            // below before any model value is changed.
            populateZoneControls();

            //=========================================
            // Set the commit data for the controller
            //=========================================
            setModelValue(ZoneWizardController.ZONESET, null);

            //=========================================
            // Read only query 
            //=========================================
            Switch sw = (Switch)getModelValue(ZoneWizardController.SELECTED_ZONE_SWITCH);
            // The Read Only checkbox is shown only for switches reporting version 1.2(0) or later.
            // createAndActivateZoneSet ignores the box while it is hidden.
            _readOnlyChkBox.setVisible((sw != null) && sw.isVersionGreaterThanEqual("1.2(0)"));
        }
        catch(SnmpException ex)
        {
            Util.errorMessage(getWizard(), ex);
            // Steps back to the previous page so the user can choose another switch or VSAN after
            // the error.
            doPrevious();
            ret = false;
        }
        return ret;
    }

    //============================================================================================
    // validateZoneFields
    //============================================================================================
    protected boolean validateZoneFields()
    {
        // The zone name is trimmed before both the empty check and the duplicate search, so
        // leading and trailing spaces do not count.
        String zoneName = _zoneField.getText().trim();
        if(zoneName.length() == 0)
        {
            Util.errorMessage(getWizard(), "Please specify a valid zone name.");
            return false;
        }
        
        if(_zoneSetField.getText().trim().length() == 0)
        {
            Util.errorMessage(getWizard(), "Please specify a valid zoneset name.");
            return false;
        }

        //=========================================
        //Is there already a zone with the 
        //specified name in the full zone db
        //=========================================
        if(_zoneAction.findZone(zoneName) != null)
        {
            // The duplicate check uses the switch's full zone database, not only the target
            // zoneset.
            Util.errorMessage(getWizard(), "A zone with name " + zoneName + " already exists on " + 
                _zoneAction.getSwitch() + ".\nPlease select a different zone name.");
            return false;
        }

        return true;
    }

    //============================================================================================
    // doFinish
    //============================================================================================
    public void doFinish()
    {
        //===================================
        // Guard agains mod zoneset activation
        //===================================
        if(!continueIfZoneSetModefied())
            return;

        //===================================
        // Prompt the user to save zone info
        //===================================
        SaveZoneConfigDialog saveDlg = new SaveZoneConfigDialog(Util.getFrameAncestor(getWizard()), 
            _zoneAction.getSwitch(), false, _zoneAction.getVsan() == null, null);
        // Each step of doFinish returns early and leaves the wizard open: a declined confirmation,
        // a cancelled save dialog or a failed validation all stop before anything is sent to the
        // switch.
        saveDlg.setVisible(true);
        if(saveDlg.isCancelled())
            return;

        //===================================
        // Validate the zone fields
        //===================================
        if(!validateZoneFields())
            return;

        //===================================
        // Create/activate the zoneset
        //===================================
        try
        {
            // The save dialog's choices, whether to copy running to startup and the config name,
            // are passed straight through to activation.
            createAndActivateZoneSet(saveDlg.saveRunningToStartUp(), saveDlg.getZoneConfigName());
        }
        catch(SnmpException ex)
        {
            // The error is reported against the wizard's parent window, which the cast requires to
            // be a JFrame; the stack trace is logged only when SNMP tracing is on.
            Util.errorMessage((JFrame)getWizard().getParent(), ex.getMessage());
            if(SnmpSession.isTrace())
                DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
        }
    }

    //==========================================================================
    //  continueIfZoneSetModefied
    //  -- guard agains modified zoneset activation
    //==========================================================================
    protected boolean continueIfZoneSetModefied()
    {
        // The prompt appears only when the active and local zonesets differ. Any answer other than
        // Yes, including closing the dialog, aborts the finish.
        if(_zoneAction.isActiveLocalZonesetModified())
            if(JOptionPane.showConfirmDialog(getWizard(), "The Active zoneset and local zoneset to be activated on switch " + 
                _zoneAction.getSwitch() + " differ. \nContinue activation?", getWizard().getTitle(), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) != JOptionPane.YES_OPTION)
                return false;
        return true;
    }

    //============================================================================================
    // createAndActivateZoneSet
    // Creates the zoneset with the new zone and activates it.
    //============================================================================================
    protected void createAndActivateZoneSet(boolean saveConfig, String configFile) throws SnmpException
    {
        // The zoneset name is used exactly as typed, while validation checked only its trimmed
        // length.
        String zonesetName = _zoneSetField.getText();

        ZoneSet zs = _zoneAction.getActiveZoneSet();
        
        //=================================================
        // Create the zoneset and activate
        //=================================================
        Array memberPorts = getMemberPorts(); // The end ports selected for the new zone
        
        //=============================================================
        // Lock the wizard navigation while the zoneset is created
        //=============================================================
        getWizard().getNavigator().getCancel().setText("Close");
        // Next and Back are disabled and Cancel becomes Close before the switch is changed. They
        // stay that way after this method returns or throws.
        getWizard().getNavigator().getNextBtn().setEnabled(false);
        getWizard().getNavigator().getBackBtn().setEnabled(false);
        // The read-only flag is true only when the checkbox is both visible and selected. The
        // controller builds the zone from the member ports and places it in the named zoneset.
        zs = _zoneAction.createZoneSet(zonesetName, _zoneField.getText(), _readOnlyChkBox.isVisible() && _readOnlyChkBox.isSelected(), memberPorts, false, -1, 
            false, null, _zoneAction.getSwitch().getSwitchUpTime());

        //=================================================
        // Activate
        //=================================================
        _zoneAction.activateAction(zs, true, saveConfig, configFile, true);
    }

    //============================================================================================
    // getMemberPorts
    //============================================================================================
    protected Array getMemberPorts()
    {
        // An earlier panel stores the selected end ports under SELECTED_END_PORTS; subclasses can
        // override this to supply other ports.
        return (Array)getModelValue(ZoneWizardController.SELECTED_END_PORTS);
    }
}
