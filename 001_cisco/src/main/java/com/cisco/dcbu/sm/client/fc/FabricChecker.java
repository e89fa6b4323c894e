/*
 * Dialog that compares the configuration of a fabric's switches against either a chosen policy
 * switch or a policy file, lists the inconsistencies in a table, and resolves the rows the user
 * ticks. Compare, Create Policy and Resolve each hand their work to a background thread
 * (CheckThread or ResolveThread). Those threads share _data, the Array behind the table, and
 * _optionsData, the rule rows edited through OptionDialog. actionPerformed picks the action from
 * the clicked button's text. While an action runs, the Compare button reads Stop, so the same
 * button cancels it.
 */
package com.cisco.dcbu.sm.client.fc;

import com.cisco.dcbu.lib.jnm.IndexCellRenderer;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.ui.DialogSeparator;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.HeaderListener;
import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.Switch;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToggleButton;
import javax.swing.UIManager;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

public class FabricChecker extends JDialog implements ActionListener, TableModelListener, ItemListener {

	final static int SWITCH_COL = 1;
	/**
	 * Column indexes into each table row: column 0 holds the SnmpPeer, SEL_COL the Resolve check
	 * box, CATEGORY_COL the feature name, INFO_COL the description and RESOLVE_COL the ResolveData
	 * that checkDetailedResolution reads.
	 */
	final static int SEL_COL = 1;
	final static int CATEGORY_COL = SEL_COL+1;
	final static int INFO_COL = CATEGORY_COL+1;
	final static int RESOLVE_COL = INFO_COL+1;
	/**
	 * Headers and editability follow the five row columns; only Resolve can be ticked, and the
	 * last, unlabeled column is removed from the view in the constructor.
	 */
	static final String[] _ColLabels = {"Switch", "Resolve", "Feature", "Description",""};
	static final boolean[] _Editable = {false,true,false,false,false};
	static final String[] _Labels = {"Compare Against:", null, null};
	static final String[] _Comparison = {"Policy Switch", "Policy File"};
	/**
	 * actionPerformed dispatches on the leading characters of these labels, so renaming a button
	 * or adding one with a clashing prefix changes which action runs.
	 */
	static final String[] _BLabels = {"Compare", "Resolve Issues", "Clear", "Close"};	
	static final String[] _BtnLabels = {"Rules...", "Create Policy..."};	
	static final String _Space = " ";
	
	static final int MISMATCH = 0;
	static final int MISSING = 1;
	static final int EXTRA = 2;
	
	Array _optionsData;
	/**
	 * Default rule set, one row per feature: the name, then whether to check mismatched values,
	 * missing entries and extra entries. A null cell means the rule does not apply to that
	 * feature; OptionsTableModel makes such cells non-editable, and the All/None popup items leave
	 * them null.
	 */
	static final Object[][] _Options = {		// MisMatch, Missing, Extra
		{"Version",					Boolean.TRUE, 		null, 				null,			null},
		{"VSAN",   					Boolean.TRUE, 		Boolean.TRUE,		Boolean.TRUE,	null},
		{"IPFC",   					Boolean.TRUE, 		null, 				null,			null},
		{"ISL",						Boolean.TRUE, 		null, 				null,			null},
		{"FCIP",					Boolean.TRUE, 		null, 				null,			null},
		{"FSPF",					Boolean.TRUE, 		null, 				null,			null},
		{"Port_Channels",			Boolean.TRUE, 		null, 				null,			null},
		{"Domain_Manager",			Boolean.TRUE, 		null, 				null,			null},
		{"Zone_Policies",			Boolean.TRUE,		null, 				null,			null},
		{"NameServer_Proxy", 		Boolean.TRUE,		null, 				null,			null},
		{"Timers_Policies",			Boolean.TRUE,		null,		 		null,			null},
		{"VRRP",		 			Boolean.TRUE,		Boolean.TRUE,		Boolean.TRUE,	null},
		{"CallHome", 				Boolean.TRUE,		Boolean.TRUE,		Boolean.TRUE,	null},
        {"Syslog", 					Boolean.TRUE,		Boolean.TRUE,		Boolean.TRUE,	null},
        {"AAA", 					Boolean.TRUE,		Boolean.TRUE,		Boolean.TRUE,	null},
        {"Snmp_User",				Boolean.TRUE,		Boolean.TRUE,		Boolean.TRUE,	null},
        {"Snmp_Events",				Boolean.TRUE,		null,		        null,			null},
		{"Autolearn Port_Security", Boolean.TRUE, 		null, 				null,			null},
        {"NTP_Server", 				Boolean.TRUE,		Boolean.TRUE,		Boolean.TRUE,	null},
        {"IP_Filter", 				Boolean.TRUE,		Boolean.TRUE,		Boolean.TRUE,	null},
        {"Feature",					Boolean.TRUE,		null, 				null,			null},
	};
	
	JComponent[] _values;	// User option values
	JButton[] _buttons;	// Control buttons
	JComboBox _sourceCb;
	FieldPanel _policyFile;
	JScrollPane _sp;
	FCTable _table;
	KTableModel _model;
	Array _data;
	SnmpPeer[] _peers;
	JLabel _status;
	CheckThread _checkThread;
	ResolveThread _resolveThread;
	JRadioButton[] _comparison;
	JButton[] _optionBtn = new JButton[_BtnLabels.length];
	
	public FabricChecker(JFrame parent, SnmpPeer[] peers) {
		super(parent);
		setTitle("Fabric Configuration Analysis" + ClientController.getInstance().getDialogFabricTitlePostfix());
		
		_peers = peers;
		
		// Loads the default rule rows into the list that OptionDialog edits and CheckThread
		// receives.
		_optionsData = new Array();
		for (int i = 0; i < _Options.length; i++)
			_optionsData.addElement(_Options[i]);
		
        _values = new JComponent[_Labels.length];
        _comparison = new JRadioButton[_Comparison.length];
        ButtonGroup bg = new ButtonGroup();
        for (int i = 0; i < _comparison.length; i++) {
            // Policy Switch starts selected, which matches the initial state set below: the file
            // field and Create Policy are disabled.
            _comparison[i] = new JRadioButton(_Comparison[i], i == 0);
            _comparison[i].addItemListener(this);
            bg.add(_comparison[i]);
        }
        
        JComponent[] comValues = new JComponent[_Comparison.length];
        comValues[0]  = _sourceCb = new JComboBox();
		// Must run after _sourceCb is created, because it fills that combo box.
		updatePeers(peers);	// Update _sourceCb
		
        JButton browse = new JButton("...");
        browse.addActionListener(this);
        browse.setMargin(DialogUtil.getInsets());
		comValues[1] = _policyFile = new FieldPanel(26, browse);
		_policyFile.setEnabled(false);

		// Build comparison panel
		_values[0] = DialogUtil.buildPanel(_comparison, comValues);
		_values[0].setBorder(BorderFactory.createEtchedBorder());
		GridBagConstraints gbc = new GridBagConstraints();
		DialogUtil.constrain(_values[0], _comparison[0], gbc, 0, 1, 0, gbc.WEST);
		DialogUtil.constrain(_values[0], _comparison[1], gbc, 0, 2, 0, gbc.WEST);
		
		// Add option button
		JPanel p1 = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        for (int i = 0; i < _BtnLabels.length; i++) {
            _optionBtn[i] = new JButton(_BtnLabels[i]);
            _optionBtn[i].addActionListener(this);
            p1.add(_optionBtn[i]);
        }
        _optionBtn[1].setEnabled(false);
        _values[1] = p1;
        
        // Add separator
        _values[2] = new DialogSeparator("Inconsistencies");
        
		Container fields = DialogUtil.buildPanel(DialogUtil.buildLabels(_Labels), _values);
		DialogUtil.constrain(fields, p1, gbc, 1, 2, 0, gbc.EAST);		
		
        JPanel p = new JPanel(new BorderLayout());
		p.add(BorderLayout.NORTH, fields);

		// Table component
		_data = new Array();
		_model = new OptionsTableModel();
		_model.setData(_data);
		_model.setHeaders(_ColLabels);
		_model.setEditable(_Editable);
		_table = new FCTable(_model, this);
		// The ResolveData column leaves only the view; the model still holds it, and
		// checkDetailedResolution reads it by model index.
		_table.removeColumn(_table.getColumnModel().getColumn(4));
		_table.getTableHeader().addMouseListener(new HeaderListener());
		_table.setSortable(true);
		_sp = new JScrollPane(_table);
		_table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		// Listening to the model lets tableChanged enable Resolve Issues once rows are ticked.
		_model.addTableModelListener(this);
		_sp.setPreferredSize(new Dimension(500, 300));
			
		p.add(BorderLayout.CENTER, _sp);

        // Attach buttons and status
		_buttons = DialogUtil.buildButtons(_BLabels, this);
		_buttons[1].setEnabled(false);
		getRootPane().setDefaultButton(_buttons[0]);
        JPanel southPanel = new JPanel(new BorderLayout());
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 6, 3));        
        for (int i = 0; i < _buttons.length; i++)
		    buttonPanel.add(_buttons[i]);
        southPanel.add(BorderLayout.NORTH, buttonPanel);
        // A single space keeps the status label's height while no status text is shown.
        _status = new JLabel(_Space);
        _status.setFont((Font) UIManager.getDefaults().get("Table.font"));
        _status.setBorder(null);
        southPanel.add(BorderLayout.SOUTH, _status);
		getRootPane().setDefaultButton(_buttons[0]);		
		DialogUtil.buildDialog(this, parent, p, southPanel);
		setResizable(true);
	}
	
	/**
	 * Called for every model change, including the fireTableDataChanged after clearing, so Resolve
	 * Issues follows the model's isChanged state.
	 */
	public void tableChanged(TableModelEvent e) {
		_buttons[1].setEnabled(_model.isChanged());
	}
	
    /**
     * Reacts only to the newly selected radio button and ignores the deselect event of the other.
     * Choosing Policy File proposes a name from the selected switch, overwriting the field: a peer
     * shown as sw1 gives "sw1._pcy.xml".
     */
    public void itemStateChanged(ItemEvent e) {
    	if (e.getStateChange() != e.SELECTED)
    		return;
    	String text = ((JToggleButton) e.getSource()).getText();
    	boolean switchPolicy = text.indexOf("Switch") != -1;
    	_sourceCb.setEnabled(switchPolicy);
    	_policyFile.setEnabled(!switchPolicy);
    	if (_policyFile.isEnabled())
    		_policyFile.setText(_sourceCb.getSelectedItem() + "._pcy.xml");
    	_optionBtn[1].setEnabled(!switchPolicy);
    }
	
	/**
	 * The label picks the action. After 'C', the second and third letters tell Compare, Close,
	 * Clear and Create Policy apart. "..." is browse. After 'R', the second letter separates Rules
	 * from Resolve Issues. 'S' is Stop. Any exception is shown in an error dialog and also logged
	 * when SNMP tracing is on.
	 */
	public void actionPerformed(ActionEvent e) {
		String cmd = ((AbstractButton) e.getSource()).getText();
		try {
			switch (cmd.charAt(0)) {
			case 'C':
				if (cmd.charAt(1) == 'o') {
					if (!compareAction())
						return;
				} else if (cmd.charAt(1) == 'l') {
					if (cmd.charAt(2) == 'o')
						setVisible(false);
					else if (cmd.charAt(2) == 'e') {
						_data.clear();
						_model.fireTableDataChanged();
					}
				} else {
					// Any other label starting with 'C' is Create Policy....
					creatPolicyAction();
				}
				break;
			// Browse button: a non-null file name from the chooser replaces the policy file field.
			case '.':
				String fName = Util.getFileName((JFrame) getParent(),
					"Open Policy - DCNM-SAN",
					"*_pcy.xml", 0, null, true);
				if (fName != null)
                    _policyFile.setText(fName);
                break;
            case 'R':
				if (cmd.charAt(1) == 'u') {
					// Display options dialog
					OptionDialog od = new OptionDialog(this, _optionsData);
					od.setVisible(true);
					return;
				}
				// Yes shows the proposed changes and continues only on OK. No resolves directly.
				// Cancel or closing the prompt aborts.
				int nOption=JOptionPane.showConfirmDialog(this,
						"Would you like to see the proposed resolutions before proceeding?",
						getTitle(),JOptionPane.YES_NO_CANCEL_OPTION);

				if (nOption==JOptionPane.YES_OPTION) {
					if(!checkDetailedResolution())
						return;
				}
				else if (nOption!=JOptionPane.NO_OPTION)
					return;
					
				/* schedule resolve */
                _resolveThread = new ResolveThread(this, _table);
                _buttons[1].setEnabled(false);
                _resolveThread.start();
				_buttons[0].setText("Stop");
				break;
			// Stop cancels a live resolve first; otherwise it cancels the check thread started by
			// Compare or Create Policy.
			case 'S':
				if (_resolveThread != null && _resolveThread.isAlive())
					_resolveThread.cancel();
				else
					_checkThread.cancel();
				break;
			}
		} catch (Exception ex) {
			Util.errorMessage(this, ex);
			if (SnmpSession.isTrace())
				DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
		}
	}
		
	/**
	 * Builds a line-by-line summary of the SNMP sets for every ticked row, shows it in a modal
	 * MessageDialog and returns true only if the user pressed OK. Rows with no tick, no
	 * ResolveData or no varbinds add nothing. A ResolveData that carries a prepared _message
	 * contributes that message instead of generated text.
	 */
	boolean checkDetailedResolution()
	{
		Array message = new Array();
		Object theMsg[]=null;
		int MAX=_table.getRowCount();
		for(int row=0;row<MAX;row++)
		{
			Object val=_model.getValueAt(row,SEL_COL);
			Object name=_model.getValueAt(row,CATEGORY_COL);
			String info = (String) _model.getValueAt(row,INFO_COL);
			if(null==val)
				continue;
			
			Boolean bVal=(Boolean)val;
			if(bVal)
			{
				Object obRslv=_model.getValueAt(row,RESOLVE_COL);
				if(null==obRslv)
					continue;
					
				Object obmsg=((ResolveData)obRslv)._message;
				Object[] varBnds=((ResolveData)obRslv)._varBinds;
				if(null==varBnds)
					continue;
					
				int MAXVARBNDS=varBnds.length;
				for(int vbnds=0;vbnds<MAXVARBNDS;vbnds++)
				{
					Array data=(Array)varBnds[vbnds];
					if(null==obmsg)
					{
						SnmpPeer peer=(SnmpPeer)_model.getValueAt(row,0);
						Object obRndr=((ResolveData)obRslv)._rndr;
						// Each generated group starts with the switch name, followed by one line
						// per varbind.
						message.addElement(peer+ ":");
						int initialVal = 0;
						// When the fourth character of the description is 'm', the row index is
						// also appended after the variable name.
						char chInfo = info.charAt(3);
						int VARMAX=data.size();
						for(int i=initialVal;i<VARMAX;i++)
						{
							SnmpVarBind theVar=(SnmpVarBind)data.elementAt(i);
							MibNode mibNd=MibNode.oidToNode(theVar.getOid().getValue());
							MibNode.IndexVar theDat=MibNode.oidToNameAndIndex(theVar.getOid().getValue());
							
							String strTClable=mibNd.getTCLabel();
							StringBuffer msgBuf=new StringBuffer();
							boolean bRowStatus=false;

							// A column whose MIB textual convention is RowStatus is reported as a
							// row creation or deletion rather than as a plain set.
							if(null!=strTClable)
								bRowStatus=strTClable.equalsIgnoreCase("RowStatus");

							if(bRowStatus)
							{
								int rowStatus=((SnmpInt)theVar.getVar()).getValue();
	
								// Standard SNMP RowStatus values: 6 (destroy) reads as Delete and
								// 4 (createAndGo) as Create new; any other value adds no verb. For
								// example, a destroyed VSAN row gives "Delete VSAN " followed by
								// the index.
								switch(rowStatus)
								{
									case 6:
										msgBuf.append("Delete ");
										msgBuf.append(name);
										msgBuf.append(" ");
										break;
									case 4:
										msgBuf.append("Create new " );
										msgBuf.append(name);
										msgBuf.append(" ");
										break;
									default:
										break;
								}	
								// A renderer, when supplied, turns the OID index into a readable
								// label; otherwise the raw index string is used.
								if(null!=obRndr)
								{
									msgBuf.append(((IndexCellRenderer)obRndr).getLabel(theDat._index));
								}
								else
								{
									msgBuf.append(theDat.indexToString());
								}
							}
							else
							{
								msgBuf.append("\tset ");
							}
							
							if(!bRowStatus)
								msgBuf.append(theDat._var +" ");
							
							if (chInfo == 'm'){
							    if(null!=obRndr)
								{
									msgBuf.append(((IndexCellRenderer)obRndr).getLabel(theDat._index));
								}
								else
								{
									msgBuf.append(theDat.indexToString());
								}
							}
							
							// Enumerated columns print the enum label, so a value of 2 prints the
							// label for 2. If the value text is not an integer, nothing follows "
							// to  ". Other columns print the raw value.
							if(!bRowStatus)
							{
								msgBuf.append("  to  ");
								MibEnum[] mibEnm=mibNd.getEnums();
								if(null!=mibEnm)
								{
									try{
										msgBuf.append(MibEnum.getLabel(mibNd.getEnums(),Integer.parseInt(theVar.getVar().toString())));
									}catch (NumberFormatException ex) {}									
								}
								else
								{
									msgBuf.append(theVar.getVar());
								}
								
							}

							message.addElement(msgBuf);
						}
					}
					else
						message.append((Array)obmsg);
						
				}
			}
			// theMsg is rebuilt from all lines collected so far after each row that completes the
			// loop body; if no row does, it stays null and the dialog opens empty.
			theMsg=new Object[message.size()];
			int MMAX=message.size();
			for(int im=0;im<MMAX;im++)
				theMsg[im]=message.elementAt(im);
		}
		
		MessageDialog msgDlg=new MessageDialog(this,theMsg,"Fabric Checker Resolution Details" + ClientController.getInstance().getDialogTitlePostfix());
		msgDlg.setVisible(true);
		// _chAction is 'O' only after OK. Cancel or closing the window leaves another value, which
		// stops the resolve from starting.
		if(msgDlg._chAction!='O')
			return false;
		else
			return true;

	}
	/**
	 * Clears earlier results, validates the chosen source and starts a CheckThread that fills
	 * _data. Returns false after showing a message when the input is invalid. A file that cannot
	 * be opened is rethrown as an Exception for actionPerformed to report.
	 */
	boolean compareAction() throws Exception {
		_data.clear();
		_model.fireTableDataChanged();
        _buttons[1].setEnabled(false);

        // Policy File mode still passes the selected switch as the source, together with the
        // opened input stream.
        if (_comparison[1].isSelected()) {
			String strPolicy = _policyFile.getText();
			if (null != strPolicy && strPolicy.length() > 0 ) {
				try {
					FileInputStream pout = new FileInputStream(strPolicy);
					_buttons[1].setEnabled(false);
					_checkThread = new CheckThread(this, (SnmpPeer)_sourceCb.getSelectedItem(), _data, _optionsData, pout);
				} catch (IOException ioe) {	
					throw new Exception("Failed to open file " + strPolicy + ".");
				}
			} else {
				Util.errorMessage(this, "Please enter a policy file name.");
				return false;
			}
        } else {
		    // Check switch against running config
		    
		    if (_peers.length == 1) {
		        Util.errorMessage(this, "Fabric checker cannot be run on one switch.");
		        return false;
            }
		    SnmpPeer source = (SnmpPeer)_sourceCb.getSelectedItem();
		    Switch swSource = ClientController.getInstance().findFabricSwitchByIpAddress(source.getAddress());
		    // The policy switch must be found in the fabric and be manageable.
		    if (swSource == null || !swSource.isManageable()) {
		        Util.errorMessage(this, "The switch " + source + " is not manageable.");
		        return false;
		    }
            _checkThread = new CheckThread(this, source, _data, _optionsData, null);
		}
        _checkThread.start();
        _buttons[0].setText("Stop");
		return true;
	}
	
	/**
	 * After confirmation, writes a policy for the selected switch into the named file. It runs a
	 * CheckThread with no result list and an output stream instead of an input. An empty name
	 * shows a prompt and starts nothing.
	 */
	void creatPolicyAction() throws Exception {
	    if (JOptionPane.showConfirmDialog(this,
	        "Automatically create policy from selected switch [" + _sourceCb.getSelectedItem() + "]?",
	        getTitle(), JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
	        return;

	    _data.clear();
		_model.fireTableDataChanged();
		String strPolicy = _policyFile.getText();
		if (null != strPolicy && strPolicy.length() > 0 ) {
			try {
				// Opening the FileOutputStream creates or truncates the file before the thread
				// runs.
				PrintStream pout = new PrintStream(new FileOutputStream(strPolicy));
				_buttons[1].setEnabled(false);
		        _checkThread = new CheckThread(this, (SnmpPeer)_sourceCb.getSelectedItem(), null, _optionsData, pout);
                _checkThread.start();
		        _buttons[0].setText("Stop");
			} catch (IOException ioe) {	
    			throw new Exception("Failed to open file " + strPolicy + ".");
			}
		} else {
		    JOptionPane.showMessageDialog(this, "Please enter a policy file name.");
		}
	}
	
	/**
	 * Puts into the source combo box only the peers that the controller finds in the fabric and
	 * reports as manageable, and preselects the seed switch's peer when there is one. With null or
	 * no manageable peers, the combo box model is left as it was.
	 */
	public void updatePeers(SnmpPeer[] peers) {
		ArrayList manageablePeers = new ArrayList();
		if (peers != null) {
			for (int i = 0; i < peers.length; i++) {
				Switch sw = ClientController.getInstance().findFabricSwitchByIpAddress(peers[i].getAddress());
				if (sw != null && sw.isManageable()) {
					manageablePeers.add(peers[i]);
				}
			}
		}

		if (manageablePeers.size() > 0 ) {
		    _sourceCb.setModel(new DefaultComboBoxModel(manageablePeers.toArray()));
		    // Select seed switch if available
		    Switch seedSw = ClientController.getInstance().getFabric().getSeedSwitch();
		    if (seedSw != null && seedSw.getSnmpPeer() != null) {
		        _sourceCb.setSelectedItem(seedSw.getSnmpPeer());
            }
		}
	}
	
}
