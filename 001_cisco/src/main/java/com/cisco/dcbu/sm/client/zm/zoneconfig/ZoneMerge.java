/*
 * Provides a dialog that recovers from a zone merge failure on an ISL, either by importing the
 * neighbour's zoneset over a chosen interface or by exporting the local one, for a VSAN and switch
 * picked from the fabric. Choosing a VSAN reloads the switch list, and choosing a switch reloads
 * the slot and port data behind the interface chooser. Pressing OK checks the input; for an MDS
 * import it also confirms by SNMP that the link is an E or TE port stopped by a merge failure. It
 * then starts a PollerManager that runs the import or export action. The poller reports back
 * through pollStatus, failed and success, which update the status line, release the command
 * handler and re-enable OK.
 */
package com.cisco.dcbu.sm.client.zm.zoneconfig;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.mds.MdsPortChooser;
import com.cisco.dcbu.lib.mds.PortEditorCardAttribute;
import com.cisco.dcbu.lib.mds.PortEditorFilter;
import com.cisco.dcbu.lib.mds.zm.CommandHandler;
import com.cisco.dcbu.lib.mds.zm.PollerCallbackIf;
import com.cisco.dcbu.lib.mds.zm.PollerManager;
import com.cisco.dcbu.lib.mds.zm.VersionPeer;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpNull;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.DialogSeparator;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.RadioButtonPanel;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.model.Vsan;
import com.cisco.dcbu.sm.client.zm.common.SmZoneUtil;
import com.cisco.dcbu.sm.client.zm.common.ZoneImportExportAction;
import com.cisco.dcbu.sm.common.model.Card;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Arrays;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.UIManager;

/**
     * Zone Merge Failure Recovery dialog
     */
    public class ZoneMerge extends JDialog implements ActionListener, ItemListener, PollerCallbackIf
    {
        /**
         * Cause value that validateInput compares against the port or trunk status cause; any
         * other value is reported as no merge failure on the link.
         */
        static final int ZONE_MERGE_FAILURE_CAUSE = 24; 
        /**
         * These two fcIfOperMode values are the only ones validateInput accepts as an ISL; every
         * other mode is rejected.
         */
        static final int PORT_TYPE_E = 4; 
        static final int PORT_TYPE_TE = 12; 

        // field positions in the dialog panel
        static final int VSAN_FP = 2,
                         PEER_FP = 3,
                         IFINDEX_FP = 4;
    	/**
    	 * Radio choices; index 0 (import) is selected by default and is the only choice that needs
    	 * an ISL interface.
    	 */
    	static final String[] _Selector = { "Import Zoneset", "Export Zoneset"};

        private JComboBox _peerCb = new JComboBox();
        private JComboBox _vsanTf = new JComboBox();
        /**
         * Its browse button depends on the slot table built by findSlotInfo and is enabled only in
         * import mode.
         */
        private MdsPortChooser _ifIndexTf; 

        /**
         * Parallel to _Labels: index 0 is the separator, 1 the action radio panel, the *_FP
         * positions hold the inputs, and 5 and 6 are hint labels.
         */
        private JComponent[] _values;
        private JButton[] _buttons;

        /**
         * One entry per slot, indexed by slot id minus one; rebuilt for each selected switch and
         * handed to the port chooser.
         */
        private PortEditorCardAttribute[] _slotMembers;

        private ZoneImportExportAction _importAction;

        /**
         * _refCmdHandler comes from the owning dialog and is reused, and never cleaned up here,
         * when it talks to the same switch; _cmdHandler is the handler for the current run.
         */
        private CommandHandler _cmdHandler,
                               _refCmdHandler;

        /**
         * Created by doAction for each run and stopped when the dialog is hidden.
         */
        private PollerManager _mgr;
        /**
         * Set by failed so that a later success callback does not overwrite the error text in the
         * status line.
         */
        private boolean _failed;
     
        // label constants
        static final JComponent[] _Labels =
        {
            null,
            new JLabel("Action:"),
            new JLabel("VSAN:"),
            new JLabel("Switch:"),
            new JLabel("ISL Interface:"),
            null,
            null
        };

        private JLabel _status;

        private Vsan _vsan;
        
        /**
         * Builds the dialog, optionally pre-filling the interface text, then selects the given
         * VSAN, which loads its switches.
         */
        public ZoneMerge(JFrame parent, Vsan v, String port) throws SnmpException 
        {
            super (parent);
            buildDialog (parent, v, port);
            setVsan (v);
        }

        /**
         * Also selects the given peer, which refreshes the port chooser for that switch.
         */
        public ZoneMerge(JFrame parent, Vsan v, String port, SnmpPeer peer) throws SnmpException 
        {
            this (parent, v, port);
            selectPeer (peer);
        }

        /**
         * The given command handler is reused by doAction when the selected switch has the same
         * address as the handler's peer.
         */
        public ZoneMerge(JDialog dialog, Vsan v, String port, CommandHandler cmdHandler) throws SnmpException 
        {
            super (dialog);
            _refCmdHandler = cmdHandler;
            buildDialog (Util.getFrameAncestor (dialog), v, port);
            setVsan (v);
        }

        private void buildDialog(JFrame parent, Vsan v, String port)
        {
            setTitle("Zone Merge Failure Recovery"+ ClientController.getInstance().getDialogFabricTitlePostfix());
            _values = new JComponent[_Labels.length];
            _values[0] = new DialogSeparator("If ISL failure is zoneMergeFailure");
            _values[VSAN_FP] = _vsanTf;
            _values[PEER_FP] = _peerCb;
            _values[IFINDEX_FP] = _ifIndexTf = new MdsPortChooser(getTitle(), 3, true);
            _ifIndexTf.setLogicalInterfaceType(10);
            _ifIndexTf.setFilters(new PortEditorFilter(new int[]{1, 153, 152}));
            if (port != null)
                _ifIndexTf.setText(port);

            _values[5] = new JLabel("(e.g. fc1/12, channel1, fcip11)");
            _values[6] = new JLabel("<html><B>(Active or Full Zones will be imported or<br>exported based on propagation policy)</html>");
            // The radio panel reports to this dialog, so toggling import or export is handled in
            // itemStateChanged.
            _values[1] = new RadioButtonPanel(_Selector, 1, this);
            ((RadioButtonPanel)_values[1]).getButton(0).setSelected(true);

            // From here on, selection changes in either combo drive setPeers or updatePortPicker
            // through itemStateChanged.
            _vsanTf.addItemListener (this);
            _peerCb.addItemListener (this);

            JPanel dlgPnl = DialogUtil.buildPanel (_Labels, _values);

            String bLabels[] = { "OK", "Close" };
            _buttons = DialogUtil.buildButtons(bLabels, this);
    
        
            JPanel southPanel = new JPanel(new BorderLayout());
            JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 6, 3));
            for(int i=0; i < _buttons.length; i++)
                buttonPanel.add(_buttons[i]);
            southPanel.add("North", buttonPanel);
    
            _status = new JLabel("");
            _status.setFont((Font)UIManager.getDefaults().get("Table.font"));
            _status.setBorder(null);
            southPanel.add("South", _status);
    
            JPanel mainPnl = new JPanel(new BorderLayout());
            mainPnl.add ("Center", dlgPnl);
            
            DialogUtil.buildDialog(this, parent, mainPnl, southPanel);
            setSize(getWidth() + 15, getHeight() + 20);
            setResizable(true);
            setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);


            // Runs while _vsan is still null, so only the sorted VSAN list is loaded here; the
            // selection is left to setVsan.
            setFabric (v.getFabric());
        }

        /**
         * Replaces the VSAN combo model with the fabric's VSANs in sorted order and restores the
         * current VSAN if one is set.
         */
        private void setFabric (Fabric fabric)
        {
            Vsan[] vsans = fabric.getVsans();
            Arrays.sort (vsans);
            _vsanTf.setModel (new DefaultComboBoxModel (vsans));
            if (_vsan != null)
                _vsanTf.setSelectedItem (_vsan);
        }

        /**
         * Does nothing for null or for the VSAN already recorded; otherwise it records the VSAN,
         * selects it in the combo and reloads the switch list from its SNMP peers.
         */
        private void setVsan(Vsan v) throws SnmpException
        {
            if (v != null && v != _vsan)
            {
                _vsan = v;
                _vsanTf.setSelectedItem (_vsan);
                setPeers (v.getSnmpPeers (true, true));
            }
        }

        /**
         * Sorts the peers when present and makes them the switch list. When the fabric's seed
         * switch is a manageable MDS, its peer is preselected, which also refreshes the port
         * chooser.
         */
        private void setPeers (Object[] peers) throws SnmpException
        {
            if (peers != null)
                Arrays.sort (peers);

            _peerCb.setModel (new DefaultComboBoxModel (peers));
            Switch seed = _vsan.getFabric().getSeedSwitch();
            if (seed != null && seed.isMDS() && seed.isManageable())
                selectPeer (seed.getSnmpPeer());
        }

        /**
         * The chooser is refreshed from the combo's actual selection, which stays unchanged if the
         * peer is not among the combo's items.
         */
        private void selectPeer (SnmpPeer peer) throws SnmpException
        {
            _peerCb.setSelectedItem (peer);
            updatePortPicker ((SnmpPeer)_peerCb.getSelectedItem());
        }

        /**
         * findSlotInfo must fill _slotMembers before the browse button state is decided and the
         * slots are passed on. In import mode, browse is enabled only for a switch found in the
         * fabric that is MDS or Quail and has a non-empty slot array. If _slotMembers is null, the
         * chooser keeps its earlier slot data.
         */
        private void updatePortPicker (SnmpPeer peer) throws SnmpException
        {
            findSlotInfo(peer);
            _ifIndexTf.setPeer(peer);

            if(((RadioButtonPanel) _values[1]).getButton(0).isSelected()) 
            {
                Switch sw = ClientController.findFabricSwitchByIpAddress(peer.getAddress());
                _ifIndexTf.getButton().setEnabled(sw != null &&
                								  (sw.isMDS() || sw.isQuail()) &&
                								  _slotMembers != null &&
                								  _slotMembers.length > 0);
                _ifIndexTf.setIfIndexIf(sw);
	        }
    		if(_slotMembers == null)
    			return;
            _ifIndexTf.setSlotMembers(_slotMembers);
        }

        void setSelectedPeer (SnmpPeer peer)
        {
            _peerCb.setSelectedItem (peer);
        }

        /**
         * Undoes what doAction disables; called after each run ends, fails or throws, and when the
         * dialog is hidden.
         */
        void revertBtnActCmd()
        {
            _buttons[0].setText("OK");
            _buttons[0].setEnabled(true);
        }

        /**
         * Only SELECTED events are handled, so each change is processed once rather than again for
         * the deselected item. Toggling the radio enables the interface chooser and its example
         * label only for import, and for a non-MDS switch the browse button is turned off. SNMP
         * errors from reloading peers or slots are shown in a message box.
         */
        public void itemStateChanged (ItemEvent e) 
        {
            try {
                if (e.getStateChange() == ItemEvent.SELECTED) 
                {
                    if (e.getSource() instanceof JRadioButton) 
                    {
                        boolean importSelected = ((RadioButtonPanel)_values[1]).getButton(0).isSelected();
                        _ifIndexTf.setEnabled(importSelected);
                        if (importSelected)
                        {
                            Switch sw = ClientController.findFabricSwitchByIpAddress(((SnmpPeer)_peerCb.getSelectedItem()).getAddress());
                    	    if (sw != null && !sw.isMDS())
                    	    	_ifIndexTf.getButton().setEnabled(false);
                        }
                        _values[5].setEnabled(((RadioButtonPanel)_values[1]).getButton(0).isSelected());
                    }
                    else if (e.getSource() == _vsanTf) 
                        setPeers (((Vsan)_vsanTf.getSelectedItem()).getSnmpPeers(true, true));
                    else if (e.getSource() == _peerCb)
                        updatePortPicker((SnmpPeer)_peerCb.getSelectedItem());
                }
            } catch (SnmpException ex) {
                Util.errorMessage (this, ex.getMessage());
            }
        }

        /**
         * Any failure from OK or Close, including validation messages thrown by doAction, is shown
         * to the user, re-enables OK and sets the status to Failed; the stack trace is logged only
         * when SNMP tracing is on.
         */
        public void actionPerformed(ActionEvent e)
        {
            try {
                doIt(((JButton) e.getSource()).getText());
            } catch (Exception ex) {
                Util.errorMessage(this, ex);
                revertBtnActCmd();
                _status.setText("Failed");
                if (SnmpSession.isTrace())
                    DefaultLogger._ExLogger.warn (ex.getMessage(), ex);
            }
        }

        /**
         * Dispatches on the first letter of the button text: 'O' runs doAction and 'C' disposes;
         * any other text is ignored.
         */
        void doIt(String command) throws Exception
        {
            switch (command.charAt(0)) 
            {
            case 'O' :
                doAction();
                break;
            case 'C' :
                dispose();
                break;
            }
        }

        /**
         * Clears the status line on show. On hide it also stops a running poller and restores the
         * OK button, so the next opening starts fresh.
         */
        public void setVisible(boolean b)
        {
            if (b) 
            {
                _status.setText(" ");
            }
            else
            {
                if (_mgr != null)
                    _mgr.stop();

                revertBtnActCmd();
                _status.setText(" ");
            }
            super.setVisible(b);
        }

        /**
         * OK stays disabled until a poller callback or an exception re-enables it; _failed is
         * cleared for the new run.
         */
        void doAction() throws Exception
        {
            _buttons[0].setEnabled(false);
            _failed = false;

            Vsan vsan = (Vsan)_vsanTf.getSelectedItem();
            SnmpPeer peer = (SnmpPeer)_peerCb.getSelectedItem();
            Switch sw = ClientController.findFabricSwitchByIpAddress(peer.getAddress());
            // MDS switches at version 1.0 are refused before any other work starts.
            if (sw.isMDS() && sw.isVersion1_0())
                throw new Exception ("Zone Merge via DCNM-SAN not supported for " +
                                     peer + " (ver 1.0)."); 

            String strPortIndex = ((FieldPanel)_values[4]).getText().trim();
            int ifIndex = -1;
            // Export needs no interface, so ifIndex stays -1 in that case.
            boolean importAction = ((RadioButtonPanel)_values[1]).getButton(0).isSelected();
            if (importAction && (strPortIndex == null || strPortIndex.length() == 0))
                throw new Exception ("Please specify ISL interface");

            if (importAction) 
            {
                if (sw.isMDS()) 
                {
                    // For an MDS, the typed name is converted to an ifIndex whose interface type
                    // must be one of the five listed below, and only then does the SNMP link check
                    // run.
                    ifIndex = sw.nameToIfIndex(strPortIndex);
                    int type = IfIndexUtil.getType(ifIndex);

                    if (type != 1 &&
                    	type != 10 &&
                        type != 14 &&
                    	type != 30 &&
                    	type != 4)
                    {
                        throw new Exception("Invalid port interface: " + strPortIndex);
                    }
                    int[] ports = new int[1];
                    ports[0] = ifIndex;
                    validateInput(peer, vsan, ports);
                    
                }
                else 
                {
                    // For a non-MDS switch, the text must contain a slash and "fc", and the number
                    // after the slash minus one becomes the index. For example, "fc1/12" gives
                    // slashLocation 3, substring "12" and ifIndex 11. A non-numeric tail is
                    // reported as an invalid port interface.
                    int slashLocation = strPortIndex.trim().indexOf("/");
                    int fcIndex = strPortIndex.indexOf("fc");

                    if (slashLocation == -1 ||
                        strPortIndex.length() <= slashLocation ||
                        fcIndex == -1)
                    {
                    	   throw new Exception("Invalid port interface: " + strPortIndex);
                    }
                    
                    try {
                        ifIndex = Integer.parseInt(strPortIndex.substring(slashLocation + 1).trim()) - 1;
                    } catch (Exception ex) {
                        throw new Exception("Invalid port interface: " + strPortIndex);
                    }
                    
                }
            }
            // Reuses the owning dialog's handler when it targets the same switch address;
            // otherwise a new handler is built from the switch's version capabilities, and cleanup
            // releases it later.
            if (_refCmdHandler != null &&
                _refCmdHandler.getSnmpPeer().getAddress().equals(sw.getPeer().getAddress()))
            {
                _cmdHandler = _refCmdHandler;
            }
            else 
            {
                VersionPeer verPeer = SmZoneUtil.buildVersionnPeer (sw);
                _cmdHandler = SmZoneUtil.getCommandHandler (verPeer.getNonIvrCapability(),
                                                            vsan,
                                                            verPeer, null);
            }

            // The poller is created first because the action takes it as an argument; start runs
            // only after the handler and the action are in place.
            _mgr = new PollerManager
                (this, SmZoneUtil.getSwitchPeer (sw));
            _importAction = (ZoneImportExportAction) ZoneImportExportAction.createAction
                (_cmdHandler, vsan, _mgr, importAction, ifIndex, this);
            _mgr.start();
        }

        /**
         * Sends a single GET with three variables per port, in this order: the port's operational
         * mode, its status cause, and the trunk status cause indexed by port and VSAN id. In the
         * reply, a null mode means the interface does not exist, and the mode must be E or TE. An
         * E port must show ZONE_MERGE_FAILURE_CAUSE as its port cause. A TE port must show it on
         * the trunk row for this VSAN, and a null trunk row means the VSAN is not active on that
         * link. Each failed check throws an error naming the interface.
         */
        void validateInput(SnmpPeer peer, Vsan vsan, final int[] ports ) throws Exception
        {
            Switch sw = ClientController.findFabricSwitchByIpAddress(peer.getAddress());
            SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList());
            int MAXI = ports.length;
            for(int i = 0 ; i<MAXI; i++)
	            {
	        	    int [] trunkIndex = new int[2];
        	    trunkIndex[0] = ports[i];
        	    trunkIndex[1] = vsan.getId();

        	    pdu.addNull (new SnmpOID (MibNode.get("fcIfOperMode").getOid(), ports[i]));
        	    pdu.addNull (new SnmpOID (MibNode.get("fcIfOperStatusCause").getOid(), ports[i]));
        	    pdu.addNull (new SnmpOID (MibNode.get("fcTrunkIfOperStatusCause").getOid(), trunkIndex));
	        }

            SnmpPDU resp = peer.send(pdu);
            VarBindList vbnds = resp.getVariables();
	        int MAX = vbnds.size();

	        for(int prt=0; prt < MAX; prt+=3)
	        {
	            SnmpVarBind prtType = vbnds.getVb(prt*3);
	            SnmpVarBind prtEportStatus = vbnds.getVb(prt*3+1);
	            SnmpVarBind prtTEportStatus = vbnds.getVb(prt*3+2);

	        	int[] oidType = prtType.getOid().getValue();
	        	// The last sub-identifier of the returned OID is the ifIndex, which is used to
	        	// name the interface in error messages.
	        	int theIndex = oidType[oidType.length - 1];
	            if(prtType.getVar() instanceof SnmpNull) {
	            	throw new Exception("Invalid port interface " + sw.ifIndexToName(theIndex));
	            }
	           	int type = ((SnmpInt)(prtType.getVar())).getValue();
	           	if(!(type == PORT_TYPE_E  || type == PORT_TYPE_TE)) {
	            	throw new Exception("Please select active FC ISL link. " + sw.ifIndexToName(theIndex) + 
	            		" is not a valid FC ISL link.");
	            }
	           	
	           	if (type == PORT_TYPE_E) {
		            int ePrtStatus = ((SnmpInt)(prtEportStatus.getVar())).getValue();
		            if (ePrtStatus != ZONE_MERGE_FAILURE_CAUSE) {
			            throw new Exception("No zone merge failure at link " + sw.ifIndexToName(theIndex));	
					}		            
	           	}
	           	else if (type == PORT_TYPE_TE) {
        	    		Vsan v = (Vsan)_vsanTf.getSelectedItem();

	           		if(prtTEportStatus.getVar() instanceof SnmpNull)  {
	        	        throw new Exception("The VSAN " + v + " not part of active VSANs at link "
						+ sw.ifIndexToName(theIndex));
	            		
	           		}
	        	    int tePrtStatus = ((SnmpInt)(prtTEportStatus.getVar())).getValue();
	            		if (tePrtStatus != ZONE_MERGE_FAILURE_CAUSE) {
					        throw new Exception("No zone merge failure at link " + sw.ifIndexToName(theIndex) + " for VSAN " + v);	
			            		
					}		            
	           	}
				     
	        }
        }

        /**
         * Returns null when the switch is unknown, has no IPS card, or the bulk fetch of
         * cfmFcipLinkIfIndex returns nothing; otherwise returns the integer values in response
         * order.
         */
        private int[] getFcipIndices(SnmpPeer peer)
        	throws SnmpException
        {
        	Switch sw = ClientController.findFabricSwitchByIpAddress(peer.getAddress());
        	if(sw == null || !sw.hasIPSCard())
        		return null;
        	
        	VarBindList vbl = new VarBindList();
        	vbl.add (MibNode.get ("cfmFcipLinkIfIndex").getOid());
        	VarBindList response = SnmpFetch.getBulk (peer, vbl).getVariables();
        	if(response.size() > 0) 
        	{
        		int[] indices = new int[response.size()];
        		for(int k=0; k < response.size(); k++)
        			indices[k] = response.intValue(k);
        		return indices;
        	}
        	return null;
        }
        
        /**
         * Sizes _slotMembers to the switch's slot count and places each card at index slotId-1;
         * for example, a card in slot 3 lands at index 2. Null, FEX and internal-module cards are
         * skipped, port interface types are read with 1-based port numbers, and cards whose slot
         * lies beyond the array are dropped. When the switch reports no cards, _slotMembers is
         * left as it was.
         */
        private void findSlotInfo (SnmpPeer peer)
        {
            Switch sw = ClientController.findFabricSwitchByIpAddress(peer.getAddress());
            Card[] cards = sw.getCards();
            if (cards == null)
                return;
            
            _slotMembers = new PortEditorCardAttribute[sw.getNumSlots()];
            for(int i=0; i<cards.length; i++) 
            {
                if(cards[i]==null || cards[i].isFex()) 
                    continue;
                if (FRUConstants.isInternalModule(cards[i].getType()))
                	continue;
                int nOfPortonCard = cards[i].getNumPorts();
                int[] ifTypes = new int[nOfPortonCard];
                for(int j=0; j<nOfPortonCard; j++)
                {
                   ifTypes[j] = cards[i].getIfType(j+1);
                }
                if (cards[i].getSlotId()-1 < _slotMembers.length) {
                    _slotMembers[cards[i].getSlotId()-1] = new PortEditorCardAttribute(cards[i].getType(), nOfPortonCard,
                       ifTypes, 0, Integer.toString(cards[i].getSlotId()));
                }
            }
        }

        //
        // PollerCallbackIf implementation
        // 

        public int pollStatus(PollerManager manager, VarBindList response, StringBuffer status) 
        {
            // Shows the poller's progress text; the manager and the response are not inspected.
            _status.setText (status.toString());
            return 0;
        }

        public void failed(PollerManager manager, SnmpException ex) 
        {
            // The status shows the SNMP error and the handler is released before the error dialog
            // appears; _failed is then set and OK re-enabled.
            _status.setText (ex.getMessage());
            cleanup();
            Util.errorMessage(this, ex);
            _failed = true;
            revertBtnActCmd();
        }

        public void success(PollerManager manager, StringBuffer status) 
        {
            // Shows the final status unless a failure has already written its message, then
            // releases the handler and re-enables OK.
            if (!_failed)
                _status.setText (status.toString());
            cleanup();
            revertBtnActCmd();
        }

        /**
         * Releases _cmdHandler only when it is not the owning dialog's handler, compared by switch
         * address. The reference is always cleared, so a second call does nothing.
         */
        private void cleanup()
        {
            if (_cmdHandler != null)
            {
                if (_refCmdHandler == null ||
                    !_refCmdHandler.getSnmpPeer().getAddress().equals(_cmdHandler.getSnmpPeer().getAddress()))
                {
                    _cmdHandler.cleanup();
                }
                _cmdHandler = null;
            }
        }

    }
