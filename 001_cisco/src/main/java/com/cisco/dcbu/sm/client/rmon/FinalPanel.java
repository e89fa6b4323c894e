/*
 * Runs the last step of an RMON alarm wizard. For each selected ISL, NPV link or end port, it
 * reads the interface speed over SNMP, makes sure a WARNING event row exists on each switch, turns
 * RMON on where it is off, and writes inbound and outbound octet alarm rows, logging each step to
 * a list on the panel. setVisible calls createRmon, which fills per-switch maps and passes them
 * through checkSpeed, checkRmon and createEvent, then through two rounds of logging and
 * applyChanges. The stages share _operationalSwList. A switch that errors is dropped from it, and
 * showApplyLog then removes that switch from a PDU map before the map is sent.
 */
package com.cisco.dcbu.sm.client.rmon;

import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpAggregrate;
import com.cisco.dcbu.lib.snmp.SnmpAggregrateIf;
import com.cisco.dcbu.lib.snmp.SnmpCallbackIf;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpGauge;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.wizard.WizardPanel;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.model.EndPort;
import com.cisco.dcbu.sm.client.model.Isl;
import com.cisco.dcbu.sm.client.model.NpvLink;
import com.cisco.dcbu.sm.client.model.Switch;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Acts as its own aggregate callback: applyChanges is passed this, so errors from the SETs reach
 * snmpAggregrate. callback exists only to satisfy SnmpCallbackIf.
 */
class FinalPanel extends WizardPanel implements SnmpCallbackIf, SnmpAggregrateIf {

    /**
     * Base OIDs are looked up by MIB name once, at class load. Each request appends a row index
     * with new SnmpOID(base, index), e.g. EventDescription with WARNING_EVENT or CHcAlarmStatus
     * with an alarm index.
     */
    static final int[] EventDescription          = MibNode.get("eventDescription").getOid();
    static final int[] EventStatus               = MibNode.get("eventStatus").getOid();
    static final int[] EventType                 = MibNode.get("eventType").getOid();
    static final int[] EventOwner                = MibNode.get("eventOwner").getOid();

    static final int[] RmonAlarmEnable           = MibNode.get("rmonAlarmEnable").getOid();
    static final int[] RmonMaxAlarms             = MibNode.get("rmonMaxAlarms").getOid();
    static final int[] RmonConfiguredAlarms      = MibNode.get("rmonConfiguredAlarms").getOid();
    static final int[] IfHighSpeed               = MibNode.get("ifHighSpeed").getOid();

    static final int[] CHcAlarmStatus                 = MibNode.get("cHcAlarmStatus").getOid();
    static final int[] CHcAlarmVariable               = MibNode.get("cHcAlarmVariable").getOid();
    static final int[] CHcAlarmSampleType             = MibNode.get("cHcAlarmSampleType").getOid();
    static final int[] CHcAlarmInterval               = MibNode.get("cHcAlarmInterval").getOid();
    static final int[] CHcAlarmStartupAlarm           = MibNode.get("cHcAlarmStartupAlarm").getOid();
    static final int[] CHcAlarmRisingThreshAbsValueHi = MibNode.get("cHcAlarmRisingThreshAbsValueHi").getOid();
    static final int[] cHcAlarmRisingThreshAbsValueLo = MibNode.get("cHcAlarmRisingThreshAbsValueLo").getOid();
    static final int[] CHcAlarmFallingThreshAbsValueHi = MibNode.get("cHcAlarmFallingThreshAbsValueHi").getOid();
    static final int[] CHcAlarmFallingThreshAbsValueLo = MibNode.get("cHcAlarmFallingThreshAbsValueLo").getOid();
    static final int[] CHcAlarmRisingThresholdValStatus = MibNode.get("cHcAlarmRisingThresholdValStatus").getOid();
    static final int[] CHcAlarmFallingThrsholdValStatus = MibNode.get("cHcAlarmFallingThrsholdValStatus").getOid();
    static final int[] CHcAlarmRisingEventIndex      = MibNode.get("cHcAlarmRisingEventIndex").getOid();
    static final int[] CHcAlarmFallingEventIndex     = MibNode.get("cHcAlarmFallingEventIndex").getOid();
    static final int[] CHcAlarmOwner                 = MibNode.get("cHcAlarmOwner").getOid();



    /**
     * WARNING_EVENT is used three ways: as the event row index, as the eventType value written
     * into that row, and as the rising and falling event index of every alarm. This links all
     * alarms to that one row.
     */
    static final int WARNING_EVENT = 4;
    /**
     * HI and LOW index both the two-element gauge arrays from getThresholdVars and the word array
     * from byteTo32LongArray, where word 0 holds the low 32 bits.
     */
    static final int HI            = 1;
    static final int LOW           = 0;
    static final int DELTA_TYPE    = 2;
    static final int RISING_ALARM  = 1;

    JFrame _parent;
    SnmpKTable _table;
    RmonWizard _wiz;
    Object[] _lastComponent;
    boolean _needTarget;
    JList _list;
    /**
     * Backs the progress list. setVisible swaps in a fresh model each time the panel is shown, and
     * addMessage appends to whichever model is current.
     */
    DefaultListModel _resultModel = new DefaultListModel();
    Array _setErrMsg;
    /**
     * Switches treated as reachable, keyed by SnmpPeer. The empty-string value is only a presence
     * marker; see operationalSwitchList and isSwitchOperational.
     */
    HashMap _operationalSwList = new HashMap();

    /**
     * Last alarm index handed out per SnmpPeer by getNextAlarmIndex. Unlike _operationalSwList, it
     * is not reset in setVisible, so indexes keep rising if the panel is shown again.
     */
    HashMap _nextAvailabeIndex = new HashMap();


    /**
     * Value stored per ifIndex in createRmon, so checkSpeed can map each speed reply back to the
     * interface name used in the alarm variable and to the owner text built by getOwnerString.
     */
    class ifNameOwnerString {

    	String _ifName;
    	String _ownerString;

    	ifNameOwnerString( String ifName, String ownerString ) {
    		_ifName = ifName;
    		_ownerString = ownerString;
    	}

    	String getIfName() {
    		return _ifName;
    	}

    	String getOwnerString() {
    		return _ownerString;
    	}
    }

    /**
     * Builds only the empty result list inside a scroll pane; no SNMP work happens until the panel
     * is made visible.
     */
    public FinalPanel(JFrame parent, RmonWizard wiz, ImageIcon icon) {

      super("RMON Configuration status.", "Showing progress of each configuration.", icon);

    	_wiz = wiz;
      _parent = parent;
      _list = new JList(new Object[0]);
      JPanel center = new JPanel( new BorderLayout());
      JScrollPane sp = new JScrollPane( _list);
      sp.setPreferredSize( new Dimension( 300, 100));
      center.add("Center", sp);

      add("Center", center);

    }

    public void setVisible(boolean b) {
    	// All configuration happens when the panel is shown; hiding it only passes through to the
    	// superclass.
    	if ( b ) {
    		String[] dummy = {
    			"Check Events...",
    			"Create Events...",
    			"Create RMON ifHCInOctet.fc3/2 on switch1.example...",
    			"Create RMON ifHCInOctet.fc7/1 on switch1.example...",
    			"Create RMON ifHCInOctet.channel1 on switch1.example...",
    			"Create RMON ifHCInOctet.fcip3 on switch1.example...",
    			"Succeed."
    		};

    		// Next and Back are disabled and hidden, so the Cancel button, relabelled Close below,
    		// is the only navigation left.
    		JButton btn = getWizard().getNavigator().getNextBtn();
    		btn.setEnabled( false);
    		btn.setVisible( false);
    		btn = getWizard().getNavigator().getBackBtn();
    		btn.setEnabled( false);
    		btn.setVisible( false);

    		// Cleared before each run because every stage of createRmon reads it to decide which
    		// switches are still processed.
    		_operationalSwList = new HashMap();

    		_resultModel = new DefaultListModel();
    		_list.setModel(_resultModel);

    		// createRmon runs synchronously. Any exception it throws is reported in the list in
    		// place of "Done.".
    		try {
            createRmon(_wiz.getSelections());
    		addMessage("\nDone.");
    		} catch (Exception ex) {
    			addMessage("\nRMON configuration failed: " + ex);
    		}

    		// Reached whether the run succeeded or failed, because any exception is caught above.
    		btn = getWizard().getNavigator().getCancel();
    		btn.setText("Close");
    	}
        super.setVisible(b);
    }


    /**
      Creates RMON alarms for the selected links and ports.
    */
    private void createRmon(DefaultListModel list) throws Exception {

    	// All per-switch maps are keyed by SnmpPeer. Every selection on the same switch lands in
    	// the same PDU, binding list, name map and message array.
    	HashMap rmonPdus = new HashMap();
    	HashMap rmonVerifyPdus = new HashMap();
    	HashMap speedPdus = new HashMap();
    	HashMap checkRmonPdus = new HashMap();
    	HashMap eventPdus = new HashMap();
    	HashMap msgs = new HashMap();
    	HashMap excludedHash = new HashMap();
    	HashMap ifNameHash = new HashMap();
    	Switch sw = null;
    	int ifIndex = -1;
    	String ifIndexName = "";
    	// NpvLink and Isl supply the switch and interface of their first end; EndPort supplies its
    	// own switch and interface.
    	for( int i = 0 ; i < list.size() ; i++ ) {
            if( list.elementAt(i) instanceof NpvLink ) {
                sw = ((NpvLink)list.elementAt(i)).getSwitch1();
                ifIndex = ((NpvLink)list.elementAt(i)).getIfIndex1();
                ifIndexName = ((NpvLink)list.elementAt(i)).getIfIndex1Name();
            } else if( list.elementAt(i) instanceof Isl ) {
                sw = ((Isl)list.elementAt(i)).getSwitch1();
                ifIndex = ((Isl)list.elementAt(i)).getIfIndex1();
                ifIndexName = ((Isl)list.elementAt(i)).getIfIndex1Name();
            } else if( list.elementAt(i) instanceof EndPort ) {
                sw = ((EndPort)list.elementAt(i)).getSwitch();
                ifIndex = ((EndPort)list.elementAt(i)).getIfIndex();
                ifIndexName = ((EndPort)list.elementAt(i)).getIfIndexName();
            }

            // Only selections that produced a switch and an ifIndex other than -1 are queued.
            if ( sw != null  && ifIndex != -1 ) {
	            SnmpPeer node = sw.getPeer();

	            // check Warning Event
	            SnmpPDU eventPdu = (SnmpPDU)eventPdus.get(node);
	            // Every selected switch starts out operational; later SNMP errors remove it.
	            operationalSwitchList(false, node);

	            // The event and check PDUs stay empty GETs. createEvent and checkRmon use only
	            // these maps' keys as the list of switches and build their own requests.
	            if( eventPdu == null ) {
	                eventPdu = new SnmpPDU( SnmpPDU.GET_REQ_MSG, new VarBindList() );
	                eventPdus.put( node, eventPdu );
	            }

	            // check rmon-configuration : AlarmEnabled, MaxAlarm, ConfiguredAlarm
	            SnmpPDU checkRmonPdu = (SnmpPDU)checkRmonPdus.get(node);
	            if( checkRmonPdu == null ) {
	                checkRmonPdu = new SnmpPDU( SnmpPDU.GET_REQ_MSG, new VarBindList() );
	                checkRmonPdus.put( node, checkRmonPdu );
	            }

	            // check link speed
	            VarBindList speedPdu = (VarBindList)speedPdus.get(node);
	            HashMap ifNameList = (HashMap)ifNameHash.get(node);
	            if( speedPdu == null ) {
	                speedPdu = new VarBindList();
	                speedPdus.put( node, speedPdu );
	            }
	            if( ifNameList == null ) {
	                ifNameList = new HashMap();
	                ifNameHash.put( node, ifNameList );
	            }
	            Array message = (Array)msgs.get(node);
	            if( message == null ) {
	                message = new Array();
	                msgs.put( node, message );
	            }

	            // Appends ifHighSpeed.<ifIndex>; checkSpeed later recovers the index from the last
	            // OID component of each reply.
	            speedPdu.add( IfHighSpeed, ifIndex );
	            // The int key is autoboxed to Integer, matching the autoboxed lookup in
	            // checkSpeed. Selecting the same interface twice replaces the earlier entry.
	            ifNameList.put( ifIndex, new ifNameOwnerString(ifIndexName, getOwnerString(list.elementAt(i))) );
	            message.addElement( ifIndexName );
            }

        }

    	// Logs the interfaces whose speed is about to be read. Every node was just marked
    	// operational, so this pass removes nothing from speedPdus.
    	showApplyLog(speedPdus.keySet().iterator(), speedPdus.values().iterator(), speedPdus, msgs, "Check valid operSpeed on ");

    	// A new map, so checkSpeed records RMON object names of the form ifHCInOctets.<ifName>
    	// rather than bare interface names for the later create and activate logs.
    	msgs = new HashMap();

    	// checkSpeed must run before checkRmon, because checkRmon compares the create PDUs that
    	// checkSpeed fills against each switch's alarm limit. Events are created before any alarm
    	// row that refers to WARNING_EVENT is sent.
    	checkSpeed(speedPdus, ifNameHash, rmonPdus, rmonVerifyPdus, excludedHash, msgs);

    	checkRmon(checkRmonPdus, rmonPdus);

    	createEvent(eventPdus);

    	// Stops when every switch has errored or no speed reply succeeded; setVisible then appends
    	// its own Done line after this one.
    	if (_operationalSwList.size() == 0 || rmonPdus.size() == 0) {
    		addMessage("no switch to proceed.");
        	addMessage("\nDone.");
    		return;
    	}else {
    		showExcludedList(excludedHash.keySet().iterator(), excludedHash.values().iterator());
        	// Each showApplyLog call first drops non-operational switches from the map it logs. A
        	// switch that snmpAggregrate removes during the create SETs is therefore filtered out
        	// of rmonVerifyPdus before the activate SETs go out.
        	showApplyLog(rmonPdus.keySet().iterator(), rmonPdus.values().iterator(), rmonPdus, msgs, "Create RMON on ");
        	applyChanges(this, rmonPdus);
        	showApplyLog(rmonVerifyPdus.keySet().iterator(), rmonVerifyPdus.values().iterator(), rmonVerifyPdus, msgs, "Activate RMON on ");
        	applyChanges(this, rmonVerifyPdus);
            return;
    	}
    }

    /**
    	Lists the interfaces of each operational switch; drops non-operational switches from the PDU map.
    */
    void showApplyLog( Iterator peers, Iterator pdus, HashMap pduHash, HashMap msgs, String title) {

        // Only peers is advanced; pdus is only tested in the condition. Removing through the
        // key-set iterator deletes the switch from pduHash, so applyChanges never sends to it.
        // msgs must hold an entry for every operational key.
        while( pdus.hasNext() && peers.hasNext() ) {

            SnmpPeer node = (SnmpPeer)peers.next();
            if( !isSwitchOperational(node) ) {
                // peers iterates pduHash's key set, so remove through the iterator
                peers.remove();
            	continue;
            }

            Array message = (Array)msgs.get(node);
            addMessage(title + node + " for the following interface(s)...");
            for( int i = 0 ; i < message.size() ; i++ ) {
                addMessage( message.elementAt(i).toString() );
            }
        }

    }

    /**
     * Walks the key set and the values of excludedHash in step; a HashMap returns both in the same
     * order, so each list pairs with its switch. Switches that are no longer operational or have
     * nothing pre-existing are skipped.
     */
    void showExcludedList(Iterator peers, Iterator list) {

        while( list.hasNext() ) {

            SnmpPeer node = (SnmpPeer)peers.next();
            Array excludedList = (Array)list.next();

            if( !isSwitchOperational(node) || excludedList.size() <= 0  ) {
            	continue;
            }
            addMessage("Pre-existing RMON entry(s) for " + node.toString() + " :");
            for( int i = 0 ; i < excludedList.size() ; i++ ) {
                addMessage( excludedList.elementAt(i).toString() );
            }
        }
    }

    public void checkRmon(HashMap checkRmonPdus, HashMap rmonPdus) throws Exception {

        // check Rmon
        if( checkRmonPdus == null || checkRmonPdus.size() == 0 || _operationalSwList.size() == 0 ) return;

        // The three objects are requested in this order so the reply can be read by position: 0
        // enable flag, 1 max alarms, 2 configured alarms.
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList());
        pdu.addNull( new SnmpOID(RmonAlarmEnable,0) );
        pdu.addNull( new SnmpOID(RmonMaxAlarms,0) );
        pdu.addNull( new SnmpOID(RmonConfiguredAlarms,0) );

        addMessage("\n\nCheck RMON for the following switch(s)...");
        SnmpPeer[] peers = (SnmpPeer[])checkRmonPdus.keySet().toArray(new SnmpPeer[checkRmonPdus.size()]);

        for( int i = 0 ; i < peers.length ; i++ ) {
            addMessage(peers[i].toString());
        }

        SnmpAggregrate aggregrate = new SnmpAggregrate();

        SnmpPDU[] responses = aggregrate.get( peers, pdu.getVariables(), false);
        HashMap enableRmonPdus = new HashMap();

        for( int i = 0 ; i < responses.length ; i++ ) {

        	// A successful reply re-adds a switch to _operationalSwList even if an earlier stage
        	// removed it; an error removes it.
        	operationalSwitchList((responses[i].getError() != 0) ? true:false, responses[i].getPeer());

        	if( responses[i].getError() != 0 ) {
            	addMessage( responses[i].getAddress().getHostName() + ": " + SnmpException.toError(responses[i].getError()) );
            } else {
                // Any value other than 1 queues a SET of rmonAlarmEnable.0 to 1 for that switch,
                // sent after the loop.
                boolean isRmonEnabled = responses[i].getVariables().intValue(0)==1;
                if( !isRmonEnabled ) {
                    addMessage(responses[i].getPeer() + ": RMON disabled.");
                    pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList(1));
                    pdu.addVar(new SnmpOID(RmonAlarmEnable,0), new SnmpInt(1));
                    enableRmonPdus.put( responses[i].getPeer(), pdu );
                }

                // Only switches with pending alarm PDUs are checked. The count added to
                // configuredAlarm is the number of variable bindings in that PDU: with max 100,
                // configured 90 and 12 bindings, the total of 102 logs a warning, but the alarms
                // are still sent.
                SnmpPDU rmonPdu = (SnmpPDU)rmonPdus.get(responses[i].getPeer());

                if( rmonPdu != null ) {

                    int maxAlarm = responses[i].getVariables().intValue(1);
                    int configuredAlarm = responses[i].getVariables().intValue(2);
                    int totalAlarm = configuredAlarm + rmonPdu.getVariables().size();

                    if( totalAlarm > maxAlarm ) {
                        addMessage(responses[i].getPeer() + ": alarms will exceed max alarm.");
                    }
                }
           }

        }
        if (enableRmonPdus.size() > 0) {

        	addMessage("\nEnabling RMON for the following switch(s)...");
            peers = (SnmpPeer[])enableRmonPdus.keySet().toArray(new SnmpPeer[enableRmonPdus.size()]);

            for( int i = 0 ; i < peers.length ; i++ ) {
                addMessage(peers[i].toString());
            }
            applyChanges(this, enableRmonPdus);
        }
    }

    public void createEvent(HashMap eventPdus) throws Exception {

        if( eventPdus == null || eventPdus.size() == 0 || _operationalSwList.size() == 0 ) return;

        // check Exising Warning Event
        SnmpPDU pdu = new SnmpPDU( SnmpPDU.GET_REQ_MSG, new VarBindList() );
        // Reads the description of event row WARNING_EVENT on every listed switch.
        pdu.addNull( new SnmpOID( EventDescription, WARNING_EVENT ) );
        addMessage("\n\nCheck WARNING event for the following switch(s)...");
        SnmpPeer[] peers = (SnmpPeer[])eventPdus.keySet().toArray(new SnmpPeer[eventPdus.size()]);
        for( int i = 0; i < peers.length; i++ ) {
           addMessage( peers[i].toString() );
        }
        SnmpAggregrate aggregrate = new SnmpAggregrate();
        SnmpPDU[] responses = aggregrate.get( peers, pdu.getVariables(), false );
        addMessage("\n\nCreate WARNING event for the following switch(s)...");
        // Reused to collect only the SETs for switches that lack the row; the placeholder PDUs
        // passed in are discarded.
        eventPdus = new HashMap();
        // getLocalHost can throw UnknownHostException here, which leaves this method and ends
        // createRmon. The same host name becomes the event owner on every switch.
        SnmpString owner = new SnmpString( InetAddress.getLocalHost().getHostName() );
        for( int i = 0; i < responses.length; i++ ) {

        	operationalSwitchList((responses[i].getError() != 0) ? true:false, responses[i].getPeer());
        	if( responses[i].getError() != 0 ) {
                addMessage( responses[i].getAddress().getHostName() + ": " + SnmpException.toError(responses[i].getError()) );
            } else {

                SnmpVarBind vb = responses[i].getVariables().get(0);
                // A string description means row WARNING_EVENT
                // already exists; any other type leads to creating it.
                if( vb.getVar().getType() != SnmpVar.STRING ) {
                    // A single SET writes eventStatus twice, 2 first and 1 last, with the
                    // description, owner and type set in between.
                    pdu = new SnmpPDU( SnmpPDU.SET_REQ_MSG, new VarBindList(WARNING_EVENT) );
                    pdu.addVar( new SnmpOID(EventStatus, WARNING_EVENT), new SnmpInt(2) );
                    pdu.addVar( new SnmpOID(EventDescription, WARNING_EVENT), new SnmpString("WARNING(" + WARNING_EVENT + ")") );
                    pdu.addVar( new SnmpOID(EventOwner, WARNING_EVENT), owner );
                    pdu.addVar( new SnmpOID(EventType, WARNING_EVENT), new SnmpInt(WARNING_EVENT) );
                    pdu.addVar( new SnmpOID(EventStatus, WARNING_EVENT), new SnmpInt(1) );
                    addMessage(responses[i].getPeer().toString());
                    eventPdus.put( responses[i].getPeer(), pdu );
                }
           }
        }
        // Only switches missing the row are written; if every switch already has it, no SET is
        // sent.
        if( eventPdus.size() > 0 ) {
            applyChanges(this, eventPdus);
        }
    }

  /**
   * Reads the interface speeds and builds the alarm PDUs for interfaces without an existing RMON entry.
   */
    public void checkSpeed(HashMap speedPdus, HashMap ifNameHash, HashMap rmonPdus, HashMap rmonVerifyPdus, HashMap excludedHash, HashMap msgs ) throws Exception {

        if( speedPdus == null || speedPdus.size() == 0 ) return;

        // check link speed
        SnmpAggregrate aggregrate = new SnmpAggregrate();
        // peers and vbls come from the key set and values of the same HashMap, so position i of
        // each refers to the same switch.
        SnmpPeer[] peers = (SnmpPeer[])speedPdus.keySet().toArray(new SnmpPeer[speedPdus.size()]);
        VarBindList[] vbls = (VarBindList[])speedPdus.values().toArray(new VarBindList[speedPdus.size()]);
        SnmpPDU[] responses = aggregrate.get( peers, vbls );

        for( int i = 0 ; i < responses.length ; i++ ) {

        	// A failed speed read removes the switch, and no alarm maps are created for it, so it
        	// gets no entry in rmonPdus or msgs.
        	operationalSwitchList((responses[i].getError() != 0) ? true:false, responses[i].getPeer());

        	if( responses[i].getError() != 0 ) {
                addMessage( responses[i].getAddress().getHostName() + ": " + SnmpException.toError(responses[i].getError()) );
            } else {
                VarBindList vbl = responses[i].getVariables();
                SnmpPeer node = responses[i].getPeer();
                HashMap ifNameList = (HashMap)ifNameHash.get(node);
                SnmpPDU rmonPdu = (SnmpPDU)rmonPdus.get(node);
                if( rmonPdu == null ) {
                    rmonPdu = new SnmpPDU( SnmpPDU.SET_REQ_MSG, new VarBindList() );
                    rmonPdus.put( node, rmonPdu );
                }
                SnmpPDU rmonVerifyPdu = (SnmpPDU)rmonVerifyPdus.get(node);

                if( rmonVerifyPdu == null ) {
                    rmonVerifyPdu = new SnmpPDU( SnmpPDU.SET_REQ_MSG, new VarBindList() );
                    rmonVerifyPdus.put( node, rmonVerifyPdu );
                }
                Array message = (Array)msgs.get(node);
                if( message == null ) {
                    message = new Array();
                    msgs.put( node, message );
                }
                Array excludedList = (Array)excludedHash.get(node);
                if( excludedList == null ) {
                    excludedList = new Array();
                    excludedHash.put( node, excludedList );
                }

                for( int j = 0 ; j < vbl.size() ; j++ ) {
                	SnmpVar vb = vbl.get(j).getVar();

                	int[] oid = vbl.get(j).getOid().getValue();
                	// The reply OID is ifHighSpeed.<ifIndex>, so its last component is the
                	// interface index queued in createRmon.
                	int ifIndex = oid[oid.length-1];

                	ifNameOwnerString name = (ifNameOwnerString)ifNameList.get(ifIndex);
                	String ifName;
                	String ownerString;
                	// With no stored name, the numeric index serves as both interface name and
                	// owner; ifIndex 5 gives ifHCInOctets.5.
                	if (name == null) {
                		ifName = ownerString = Integer.toString(ifIndex);
                	}else {
                		ifName = name.getIfName();
                		ownerString = name.getOwnerString();
                	}

                    // No alarm is built for an interface without a speed.
                    if( vb.getType() == SnmpVar.NULL ) {
                        addMessage( node + " " + ifName + ": speed unknown" );
                    } else {
                        // The gauge is narrowed to int, then widened before multiplying so the
                        // product cannot overflow int. highSpeed 40000 gives 4,000,000,000, beyond
                        // int range, while 4000 gives 400,000,000.
                        int highSpeed = (int)((SnmpGauge)vb).getValue();
                        long ifSpeed = (long)highSpeed * 100000;
                        String[] rmonObjs = {"ifHCInOctets", "ifHCOutOctets"};

                        for( int k = 0 ; k < rmonObjs.length ; k++ ) {
	                        StringBuffer sb = new StringBuffer(rmonObjs[k]);
	                        sb.append('.');
	                        sb.append(ifName);

	                        String rmonObjString = sb.toString();

							// True only when the wizard's _rmonTable exists and holds an entry for
							// Rmon(node, rmonObjString). Such objects are listed as pre-existing
							// rather than recreated.
							boolean isRmonConfigExists = _wiz._rmonTable == null ? false : _wiz._rmonTable.get(new Rmon( node, rmonObjString )) == null ? false : true;


	                        if( !isRmonConfigExists ) {

	                            // getNextAlarmIndex is called first, so an index is used up even
	                            // when building throws. buildRmonPDU computes its thresholds
	                            // before adding anything, so a threshold error leaves the PDU
	                            // unchanged.
	                            try { // prepare rmon enable
	                                buildRmonPDU(rmonPdu, rmonVerifyPdu, getNextAlarmIndex(node), rmonObjs[k],
	                                		     ifIndex, ifSpeed, ownerString );
	                                message.addElement( rmonObjString );
	                       		} catch (Exception ex) {
	                                addMessage( node + ": " + ifName + "  exception: " + ex.getMessage());
	                       		}

                            } else {    // found existing rmon config
	                            excludedList.addElement( rmonObjString );
	                        }
	                    }
                    }
                }
            }
        }

    }


    private void buildRmonPDU(SnmpPDU pdu, SnmpPDU actPdu, int alarmIndex, String mibObj, int ifIndex, long ifSpeed, String ownerString)
                             throws Exception {

        // The falling threshold uses one percentage point below the rising one, e.g. 80 rising and
        // 79 falling, both scaled by the same speed and interval.
        SnmpGauge[] thresholdVars_rising = getThreshold4PercentageObj(ifSpeed, _wiz.getSpeed(), _wiz.getInterval());
        SnmpGauge[] thresholdVars_falling = getThreshold4PercentageObj(ifSpeed, _wiz.getSpeed()-1, _wiz.getInterval());

    	// Each alarm row goes into pdu with status 2 and is switched to 1 only by actPdu, which
    	// createRmon sends in a separate round after all create SETs.
    	pdu.addVar( new SnmpOID(CHcAlarmStatus, alarmIndex), new SnmpInt(2) );
        pdu.addVar( new SnmpOID(CHcAlarmVariable, alarmIndex), new SnmpOID(MibNode.get(mibObj).getOid(), ifIndex) );
        pdu.addVar( new SnmpOID(CHcAlarmSampleType, alarmIndex), new SnmpInt(DELTA_TYPE) );
        pdu.addVar( new SnmpOID(CHcAlarmInterval, alarmIndex), new SnmpInt(_wiz.getInterval()) );
        pdu.addVar( new SnmpOID(CHcAlarmStartupAlarm, alarmIndex), new SnmpInt(RISING_ALARM) );
        // The high word is written only when nonzero; thresholds below 2^32 are carried entirely
        // by the low word.
        if (thresholdVars_rising[HI].getValue() != 0) {
        	pdu.addVar( new SnmpOID(CHcAlarmRisingThreshAbsValueHi, alarmIndex), thresholdVars_rising[HI] );
        }
        pdu.addVar( new SnmpOID(cHcAlarmRisingThreshAbsValueLo, alarmIndex), thresholdVars_rising[LOW] );
        pdu.addVar( new SnmpOID(CHcAlarmRisingThresholdValStatus, alarmIndex), new SnmpInt(2) );
        if (thresholdVars_falling[HI].getValue() != 0) {
        	pdu.addVar( new SnmpOID(CHcAlarmFallingThreshAbsValueHi, alarmIndex), thresholdVars_falling[HI] );
        }
        pdu.addVar( new SnmpOID(CHcAlarmFallingThreshAbsValueLo, alarmIndex), thresholdVars_falling[LOW] );
        pdu.addVar( new SnmpOID(CHcAlarmFallingThrsholdValStatus, alarmIndex), new SnmpInt(2) );
        pdu.addVar( new SnmpOID(CHcAlarmRisingEventIndex, alarmIndex), new SnmpInt(WARNING_EVENT) );
        pdu.addVar( new SnmpOID(CHcAlarmFallingEventIndex, alarmIndex), new SnmpInt(WARNING_EVENT) );
        pdu.addVar( new SnmpOID(CHcAlarmOwner, alarmIndex), new SnmpString(ownerString) );

        actPdu.addVar( new SnmpOID(CHcAlarmStatus, alarmIndex), new SnmpInt(1) );        // active now
     }

  /*
   * threshold = speed * percentage / 100 * interval, split into low and high 32-bit gauges
   */
    private SnmpGauge[] getThreshold4PercentageObj( long speed, long value, int interval ) throws Exception {
    	// Trace: speed 400,000,000, value 80 and interval 10 give 320,000,000, then 3,200,000,000.
    	// The division is integer, so a remainder is dropped before the interval multiplies it.
    	long val = speed * value / 100;

		BigInteger valB = new BigInteger( String.valueOf(val));

		valB = valB.multiply( new BigInteger( String.valueOf(interval)));

        return getThresholdVars( valB );
    }

    private SnmpGauge[] getThresholdVars( BigInteger val )  throws Exception {
        SnmpGauge[] thresholdVars = new SnmpGauge[2];
        // toByteArray is big-endian two's complement and may add a leading zero sign byte:
        // 3,200,000,000 becomes 00 BE BC 20 00, five bytes. More than eight bytes cannot be split
        // into two words, so such a value is rejected.
        byte[] valByte = val.toByteArray();
        if( valByte.length > 8 ) throw new Exception( "number too big, not supported" );

        long[] long32 = byteTo32LongArray(valByte);
        // Inputs of three bytes or fewer give a one-word array, so HI falls back to a zero gauge.
        // The five-byte example yields low 0xBEBC2000 and high 0, while 38,400,000,000 yields high
        // 8 and low 4,040,261,632.
        thresholdVars[HI] = long32.length > 1 ? new SnmpGauge( long32[HI] ) : new SnmpGauge( 0 );
        thresholdVars[LOW] = new SnmpGauge( long32[LOW] );

        return thresholdVars;
  }

    /**
    * convert a big-endian byte[] to 32-bit words, lowest word first
    */
	private long[] byteTo32LongArray(byte[] b) {
		// The array has one word per four bytes, plus one. j counts bytes from the least
		// significant end, so byte j goes into word j/4 at bit offset (j%4)*8. A five-byte input
		// fills two words; an eight-byte input leaves the third word zero.
		long long32[] = new long[(b.length / 4) + 1];
		for (int i = b.length - 1, j = 0; i >= 0; --i, ++j) long32[j/4] |= ((long)b[i] & 0xff) << ((j % 4) * 8);
		return long32;
	}

    /**
     * Builds the owner text written into each alarm row: a dot, the local interface name and a
     * description of the far end or the port, then '@' and the local host name. Any other
     * selection type yields just '@' and the host.
     */
    private String getOwnerString( Object selection ) {

    	StringBuffer ownerString = new StringBuffer();

    	if( selection instanceof NpvLink ) {
    		ownerString.append('.');
    		ownerString.append(((NpvLink)selection).getIfIndex1Name());
    		ownerString.append("<->");
    		ownerString.append(((NpvLink)selection).getSwitch2());
    		ownerString.append(((NpvLink)selection).getIfIndex2Name());
    	    } else if (selection instanceof Isl) {
    		ownerString.append('.');
    		ownerString.append(((Isl)selection).getIfIndex1Name());
    		ownerString.append("<->");
    		ownerString.append(((Isl)selection).getSwitch2());
    		ownerString.append(' ');
    		ownerString.append(((Isl)selection).getIfIndex2Name());
    	    }else if (selection instanceof EndPort) {
    		ownerString.append('.');
    		ownerString.append(((EndPort)selection).getIfIndexName());
    		ownerString.append('(');
    		ownerString.append(((EndPort)selection).toString());
    		ownerString.append(')');
    	    }
    	    ownerString.append('@');
    		// A lookup failure is caught here, unlike in createEvent, and recorded as UnknownHost.
    		try {
    			ownerString.append(InetAddress.getLocalHost().getHostName());
    		} catch (UnknownHostException ex) {
    			ownerString.append("UnknownHost");
    		}

    		return ownerString.toString();
    }
    /**
      sends the SET PDUs to their switches and returns the number of successful sets
    */
    public int applyChangesSet( HashMap pdus, SnmpAggregrateIf applyChangesCallback ) throws Exception {

        // The key-set iterator supplies the peers and two separate values iterators supply the
        // PDUs, so all three walk the map in the same order. applyChangesCallback is handed to the
        // aggregate set.
        SnmpAggregrate aggregrate = new SnmpAggregrate();
        int successfulSets = aggregrate.set(pdus.keySet().iterator(), //peers
        																					  pdus.values().iterator(), //transaction, which is the pdu
        																					  pdus.values().iterator(),
        																					  applyChangesCallback,
        																					  false );
        return successfulSets;
    }

    /**
      apply changes
    */
    public boolean applyChanges(SnmpAggregrateIf applyChangesCallback, HashMap pdus) throws Exception {

       // Returns true only when every PDU in the map was set successfully. An empty map, zero
       // successes or a partial result give false.
       if( pdus == null || pdus.size() == 0 ) return false;

       int successfulSets = applyChangesSet(pdus, applyChangesCallback);
       if (successfulSets == 0 ) return false;

       if (successfulSets < pdus.size() ) {
          int failedSets = pdus.size() - successfulSets;

          return false;
       }

       return true;
    }


    public void callback(SnmpSession session, int reqid, SnmpPDU pdu, boolean timedOut) {}

    /**
     * A null or empty err is ignored. Otherwise the switch leaves _operationalSwList, so
     * showApplyLog removes it from the next PDU map before that map is sent.
     */
    public void snmpAggregrate(SnmpPDU pdu, String err) {
        if( err != null && err.length() != 0 ) {
            addMessage( pdu.getPeer() + " error: " + err );
            // remove error switch from operational switch list so there will be no more processing for this switch
        	if (_operationalSwList.get(pdu.getPeer()) != null) {
            	_operationalSwList.remove(pdu.getPeer());
        	}
        }
  	 }

    /**
     * hasErr true removes the switch. false adds it only when absent, so repeated successes leave
     * a single entry.
     */
    void operationalSwitchList(boolean hasErr, SnmpPeer sw) {
    	if (hasErr) {
    		_operationalSwList.remove(sw);
    	}else {
    		if (_operationalSwList.get(sw) == null) _operationalSwList.put(sw, "");
    	}
    }

    /**
     * Trace: with no cached value and no wizard entry, returns 1, then 2 and 3 on later calls. If
     * the wizard's _rmonNextAvailable holds 5, the first call returns 6 and later calls 7, 8. The
     * count is cached per switch, so alarms on one switch get consecutive indexes.
     */
    int getNextAlarmIndex( SnmpPeer node ) {

    	Integer index = (Integer) _nextAvailabeIndex.get(node);
    	if (index == null) {
    		_wiz._rmonNextAvailable.get(node);
    		index = (Integer)_wiz._rmonNextAvailable.get(node);
    		if (index == null) {
    			index = new Integer(1);
        		_nextAvailabeIndex.put(node, index);
    			return index.intValue();
    		}
    	}
    	index = new Integer(index.intValue() + 1);
    	_nextAvailabeIndex.put(node, index);
    	return index.intValue();
    }

    /**
     * Appends to the current list model; each message shows as one row.
     */
    void addMessage( String message ) {
        _resultModel.addElement( message );
    }

    /**
     * True only when the switch has an entry in _operationalSwList.
     */
    boolean isSwitchOperational(SnmpPeer peer) {
    	return (_operationalSwList != null && _operationalSwList.get(peer) != null) ? true : false;

    }
}
