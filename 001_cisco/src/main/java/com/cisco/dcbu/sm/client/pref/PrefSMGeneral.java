/*
 * Builds the General preferences tab, whose widgets sit in _values at the indices named by the
 * constants and edit display and tool settings held by other classes. The constructor fills the
 * widgets from the current settings and ends by calling loadValues, which rereads four of them;
 * the dialog calls it again on each reshow. updateValue writes every widget back, comparing the
 * name-related ones first so that fabrics, DataCenter and Lan redraw names only when needed.
 * actionPerformed keeps the WWN choice enabled in step with its check box and fills the Telnet and
 * SSH paths from a file chooser.
 */
package com.cisco.dcbu.sm.client.pref;

import com.cisco.dcbu.lib.jnm.ExternalTools;
import com.cisco.dcbu.lib.jnm.WwnDictionary;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpTimeticks;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.Filler;
import com.cisco.dcbu.lib.ui.IdleTimeOut;
import com.cisco.dcbu.lib.ui.RadioButtonPanel;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.KTable;
import com.cisco.dcbu.sm.client.dialogs.SmHostTableModel;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.gui.DataView;
import com.cisco.dcbu.sm.client.gui.SmCfsUtil;
import com.cisco.dcbu.sm.client.map.actions.DMMapAction;
import com.cisco.dcbu.sm.client.model.DataCenter;
import com.cisco.dcbu.sm.client.model.EndPort;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.Lan;
import com.cisco.dcbu.sm.client.model.San;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class PrefSMGeneral extends PrefSm {

    /**
     * These are array indices into _values, so any new field needs an unused index below
     * numFields.
     */
    static final int SHOW_SW = 0;
    static final int SHOW_WWN = 1;
    static final int WWN_CHOICE = 2;
    static final int ENDPORT_ENCLOSURE = 3;
    static final int SHORT_ISCSI_NAME = 4;

    static final int SHOW_TIME_DT = 5;
    static final int TELNET_PATH = 6;
    static final int SSH_PATH = 8;
  
    static final int CONFIRM_ROW_DEL = 9;
    static final int EXPORT = 10;
    static final int CFSWARN = 11;
    static final int ALIASENCLWARN = 12;
    static final int IDLE_TIME_OUT = 14;
    static final int OPEN_MULTIPLE_EM_VIEW = 15;
    static final int DEVICE_MANAGER_PORT = 16;
    static final int ENABLE_ROLLOVER_DOCKED_JIDE_FRAMES = 17;
    static final int LIC_SERVER = 18;
    static final int UNIX_BROWSER = 19;
    

    RadioButtonPanel _switchName;
    RadioButtonPanel _export;
    RadioButtonPanel _wwnDisplay;
    RadioButtonPanel _wwnAlias;

    public PrefSMGeneral() {
	String[] labels;
        // Windows gets 19 slots (indices 0 to 18, ending at LIC_SERVER), while other systems get
        // 20 so that UNIX_BROWSER at 19 fits. updateValue checks this length to decide whether the
        // browser field exists.
        boolean isWin = System.getProperty("os.name").startsWith("Win");
        int numFields = isWin ? 19 : 20; // browser is unix only
        
        labels = new String[numFields];

        _values = new JComponent[labels.length];

        _values[SHOW_SW] = new JPanel(new FlowLayout(FlowLayout.LEFT, 
					      2, 0));
        _values[SHOW_SW].add(new JLabel("Show Device Name by:"));
	_switchName = new RadioButtonPanel(
	    new String[] {"IP", "DNS", "Logical Name"});
	_values[SHOW_SW].add(_switchName);
        // The selected radio index is passed straight to and from SnmpPeer's show-name-by value,
        // so the label order is tied to those values.
        _switchName.setSelected(SnmpPeer.getShowNameBy());


        // Built with createCheckBox so that it notifies actionPerformed. A JCheckBox with no
        // action command set reports its label, which starts with 'S', and that is the branch that
        // enables or disables _wwnDisplay.
        _values[SHOW_WWN] = createCheckBox("Show World Wide Name (WWN) " +
                                           "Vendor By:", WwnDictionary.isEnabled());


        _values[WWN_CHOICE] = new JPanel(new FlowLayout(FlowLayout.LEFT, 
					      2, 0));
        _values[WWN_CHOICE].add(new JLabel("       "));
	_wwnDisplay = new RadioButtonPanel(
	    new String[] {"Replacing Vendor Bytes", "Prepend Name"});
	_values[WWN_CHOICE].add(_wwnDisplay);
        // Index 1 is "Prepend Name", selected when the dictionary currently prepends. The whole
        // choice is greyed out while vendor display is off.
        _wwnDisplay.setSelected(1, WwnDictionary.isPrepend());
        
        _wwnDisplay.setEnabled(WwnDictionary.isEnabled());
	
        _values[ENDPORT_ENCLOSURE] = new JCheckBox(
			"Append Enclosures to End Device Names", 
			EndPort.appendEnclosure());
        _values[SHORT_ISCSI_NAME] = new JCheckBox("Show Shortened iSCSI Names", 
						EndPort._ShowShortIscsiName);
        _values[SHOW_TIME_DT] = new JCheckBox("Show Timestamps as Date/Time", 
				   SnmpTimeticks._ShowDateTime);
       
        _values[IDLE_TIME_OUT] = new FieldPanel(
	    new JLabel("Logout after idle (minutes): "), 10);
        ((FieldPanel)_values[IDLE_TIME_OUT]).setText(
	    String.valueOf(IdleTimeOut.getTimeOutInterval()));
      
        _values[OPEN_MULTIPLE_EM_VIEW] = new JCheckBox(
	    "Open New Device Manager Each Time");

        _values[DEVICE_MANAGER_PORT] = new FieldPanel(
	    new JLabel("Device Manager Port Number: "), 8);
      
        JButton browseTelnetPathBtn=new JButton("...");
        browseTelnetPathBtn.setMargin(DialogUtil.getInsets());
        browseTelnetPathBtn.addActionListener(this);
        // Command "T" makes actionPerformed open a file chooser for the Telnet field; "B" below
        // does the same for SSH.
        browseTelnetPathBtn.setActionCommand("T");
        
        FieldPanel telnetFp = new FieldPanel(new JLabel("Telnet Path: "), 30);
        telnetFp.add(new Filler(FieldPanel._FillerSize));
        telnetFp.add(browseTelnetPathBtn);
        
        _values[TELNET_PATH] = telnetFp;
        ((FieldPanel)_values[TELNET_PATH]).setText(ExternalTools._TelnetClient);
        
        JButton browsePathBtn=new JButton("...");
        browsePathBtn.setMargin(DialogUtil.getInsets());
        browsePathBtn.addActionListener(this);
        browsePathBtn.setActionCommand("B");
        
        FieldPanel sshFp = new FieldPanel(new JLabel("    SSH Path: "), 30);
        sshFp.add(new Filler(FieldPanel._FillerSize));
        sshFp.add(browsePathBtn);
        
        _values[SSH_PATH] = sshFp;
        ((FieldPanel)_values[SSH_PATH]).setText(ExternalTools._SSHPath);
       
        _values[CONFIRM_ROW_DEL] = new JCheckBox("Confirm Deletions", 
        	(DataView._ConfirmRowDeletion));
       
        _values[EXPORT] = new JPanel(new FlowLayout(FlowLayout.LEFT, 
					      2, 0));
        _values[EXPORT].add(new JLabel("Export Tables with Format:"));
	_export = new RadioButtonPanel(new String[] {"Tab-Delimited", "XML"});
	_values[EXPORT].add(_export);
        // Index 1 is XML, selected when tables currently export as XML.
        _export.setSelected(1, KTable._ExportAsXML);
        
        _values[CFSWARN] = new JCheckBox("Show CFS Warnings", SmCfsUtil._PromptCFSWarning);
        _values[ALIASENCLWARN] = new JCheckBox("Show Alias->Enclosure Pattern List", 
                SmHostTableModel.getPromptAliasEnclosureFlag());
        _values[ENABLE_ROLLOVER_DOCKED_JIDE_FRAMES] = new JCheckBox(
	    "Enable Rollover for Docked Frames", 
            BrowserFrame.getInstance().getShowRolloverDockedJideFrames());
        
        // Starts from the mds.licenseServer system property (empty if it is unset), and
        // updateValue writes the property back even though the field is hidden.
        _values[LIC_SERVER] = new FieldPanel(new JLabel("LicenseServer: "), 25);
        ((FieldPanel)_values[LIC_SERVER]).setText(System.getProperty("mds.licenseServer", ""));
        
        // license server field is kept but hidden
        _values[LIC_SERVER].setVisible(false);
        
        // Skipped on Windows, where _values has no slot for it.
        if (!isWin)
        {
            _values[UNIX_BROWSER] = new FieldPanel(
		new JLabel("Browser: "), 25);
            ((FieldPanel)_values[UNIX_BROWSER]).setText(ExternalTools._UnixBrowser);
        } 


        DialogUtil.buildPanel(this, DialogUtil.buildLabels(labels),
							  _values);

	((FieldPanel)_values[SSH_PATH]).setEnabled(true);
	
        // Fills the four fields that loadValues handles; every other field was set from the
        // current settings above.
        loadValues();
    }

    JCheckBox createCheckBox(String label, boolean enable) {
        JCheckBox cb = new JCheckBox(label, enable);
        cb.addActionListener(this);
        return cb;
    }

    /**
     * Rereads only the CFS warning, alias-enclosure prompt, new-window and Device Manager port
     * settings.
     */
    protected void loadValues() {
          ((JCheckBox) _values[CFSWARN]).setSelected(SmCfsUtil._PromptCFSWarning);
          ((JCheckBox) _values[ALIASENCLWARN]).setSelected(
		  SmHostTableModel.getPromptAliasEnclosureFlag());
          ((JCheckBox) _values[OPEN_MULTIPLE_EM_VIEW]).setSelected(
		  DMMapAction.getInstance().getNewWinDM());
          ((FieldPanel)_values[DEVICE_MANAGER_PORT]).setText(
		  String.valueOf(DMMapAction.DM_SOCKET));
        
}

    /**
     * Writes the widgets back and tracks three flags: nameChanged triggers the refresh at the end,
     * ipChanged adds an IP display refresh and epChanged adds a WWN display refresh on each
     * fabric. If getInt throws NumberFormatException on the port or idle-time text, settings
     * written before that point stay applied and the refresh is skipped.
     */
    protected void updateValue() throws NumberFormatException {

        boolean nameChanged = false;
        boolean ipChanged = false;
        boolean epChanged = false;
                
        int showSwitch = _switchName.getSelected();
	if (SnmpPeer.getShowNameBy() != showSwitch) {
            SnmpPeer.setShowNameBy(showSwitch);
            nameChanged = true;
            ipChanged = true;
        }
	
        boolean iScsiName = 
	    ((JCheckBox)_values[SHORT_ISCSI_NAME]).isSelected();
	// Only compared here; the new value is stored later, after the WWN check.
	if (EndPort._ShowShortIscsiName != iScsiName) {
	    nameChanged = true;
	    epChanged = true;
	}
        
        boolean appendEnclosures = 
	    ((JCheckBox)_values[ENDPORT_ENCLOSURE]).isSelected();
	if (EndPort.appendEnclosure() != appendEnclosures) {
            EndPort.setAppendEnclosure (appendEnclosures);
            nameChanged = true;
        }

        boolean aliasEncWarn = ((JCheckBox) _values[ALIASENCLWARN]).isSelected();
        if (SmHostTableModel.getPromptAliasEnclosureFlag() != aliasEncWarn) {
            SmHostTableModel.setPromptAliasEnclosureFlag(
            	        ((JCheckBox) _values[ALIASENCLWARN]).isSelected());
            // Refreshes the host-table button text to match the new prompt flag.
            SmHostTableModel.updateBtnTextByPreference();
            nameChanged = true;
        }
            
        // These three are written every time, with no change detection.
        DMMapAction.setNewWinDM(
		((JCheckBox) _values[OPEN_MULTIPLE_EM_VIEW]).isSelected());
        DMMapAction.setDmSocket(((FieldPanel)_values[DEVICE_MANAGER_PORT]).getInt());
        DataView._ConfirmRowDeletion = ((JCheckBox) _values[CONFIRM_ROW_DEL]).isSelected();

        // WWN vendor display changes also require the end device names to be refreshed
        if (!nameChanged) {
            // Compared against the old dictionary state, so this must run before setEnabled and
            // setPrepend below. It counts as a change when vendor display is switched on or off,
            // or stays on with a different prepend choice. For example, enabled with prepend, box
            // checked and getSelected not 1 sets both flags. The whole check is skipped once
            // nameChanged is already true.
            if (WwnDictionary.isEnabled()) {
                if (((JCheckBox)_values[SHOW_WWN]).isSelected()) {
                    if (_wwnDisplay.getSelected() == 1) {
                        if (!WwnDictionary.isPrepend()) {
                            nameChanged = true;
                            epChanged = true;
                        }
                    } else {
                        if (WwnDictionary.isPrepend()) {
                            nameChanged = true;
                            epChanged = true;
                        }
                    }
                } else {
                        nameChanged = true;
                        epChanged = true;
                }
            } else {
                if (((JCheckBox)_values[SHOW_WWN]).isSelected()) {
                        nameChanged = true;
                        epChanged = true;
                }
            }
        }
	    WwnDictionary.setEnabled(((JCheckBox)_values[SHOW_WWN]).isSelected());
             
        
        // The prepend choice is stored even when vendor display is being turned off.
        WwnDictionary.setPrepend((_wwnDisplay.getSelected() == 1));
        
        EndPort._ShowShortIscsiName = iScsiName;
	SnmpTimeticks._ShowDateTime = 
	    ((JCheckBox)_values[SHOW_TIME_DT]).isSelected();
       
         ExternalTools._TelnetClient = 
            ((FieldPanel)_values[TELNET_PATH]).getText();
          
          ExternalTools._SSHPath = 
              ((FieldPanel)_values[SSH_PATH]).getText();
       
        KTable._ExportAsXML = (_export.getSelected() == 1);
		
        SmCfsUtil._PromptCFSWarning = 
	    ((JCheckBox)_values[CFSWARN]).isSelected();
	
       BrowserFrame.getInstance().setShowRolloverDockedJideFrames(
	   ((JCheckBox)_values[ENABLE_ROLLOVER_DOCKED_JIDE_FRAMES]).isSelected());
       
       IdleTimeOut.setTimeOutInterval(((FieldPanel)_values[IDLE_TIME_OUT]).getInt());
        // The raw text, not the parsed number, is also kept in the IdleTimeOut system property.
        System.setProperty("IdleTimeOut", ((FieldPanel)_values[IDLE_TIME_OUT]).getText());        
        FieldPanel fp = (FieldPanel)_values[LIC_SERVER];
        if (fp.getText() != null) {
            System.setProperty("mds.licenseServer", fp.getText());
        }
        // True only off Windows, where _values has 20 slots. An empty browser entry leaves the
        // previous browser in place.
        if (_values.length > UNIX_BROWSER) {
            fp = (FieldPanel)_values[UNIX_BROWSER];
        if (fp.getText() != null && fp.getText().length() > 0) {
            ExternalTools._UnixBrowser = fp.getText();
			}
          }
		
	
        // Each fabric fires property change events whenever names changed, with the IP and WWN
        // refreshes added only when their flags are set. DataCenter and Lan always get the IP
        // refresh. A null fabric list skips only the fabric loop.
        if (nameChanged) {
		Fabric[] eList = San.getInstance().getFabrics();
	    if (eList != null) {
		int i;
		for (i = 0; i < eList.length; i++) {
		    if (ipChanged) {
			eList[i].ipAddressDisplayTypeChanged();
		    }
		    if (epChanged) {
			eList[i].wwnDisplayTypeChanged();
		    }
		    eList[i].firePropertyChangeEvents();
		}
	    }
	    DataCenter.getInstance().ipAddressDisplayTypeChanged();
	    DataCenter.getInstance().firePropertyChangeEvents();
	    Lan.getInstance().ipAddressDisplayTypeChanged();
	    Lan.getInstance().firePropertyChangeEvents();
        }
    };

    public void actionPerformed(ActionEvent e) {
        char ch = e.getActionCommand().charAt(0);
        if (ch == 'S') {
            _wwnDisplay.setEnabled(((JCheckBox)_values[SHOW_WWN]).isSelected());

        } else if (ch == 'T') {
            String fName = Util.getFileName(BrowserFrame.getInstance(),
      				"Browse Telnet Client Path", 
      				"", 0, null, true);
            String path = fName;
            // On Windows, a picked path containing a space is wrapped in double quotes; the SSH
            // path below is stored exactly as picked.
            if(ExternalTools.ONWIN && fName != null) {
                if(fName.indexOf(" ") != -1) {
                    path = '"' + fName + '"';
                }
            } 
            // A null name leaves the field unchanged; index 6 is TELNET_PATH.
            if (fName != null) {
                ((FieldPanel)_values[6]).setText(path);
            }
        } else if (ch == 'B') {
            String fName = Util.getFileName(BrowserFrame.getInstance(),
        				"Browse Secure Shell Path", 
        				"", 0, null, true);
            // Index 8 is SSH_PATH; a null name leaves it unchanged.
            if (fName != null) {
                ((FieldPanel)_values[8]).setText(fName);
            }
        } else {
            // Any other command goes to the PrefSm handler.
            super.actionPerformed(e);
        }
    }

}
