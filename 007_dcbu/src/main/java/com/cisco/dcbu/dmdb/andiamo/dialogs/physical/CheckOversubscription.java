/*
 * Reports per-port-group traffic for selected modules and flags groups whose summed rate reaches a
 * fixed limit. getInstance keeps one shared dialog, and showDialog runs updateLog and shows the
 * text. updateLog fetches inbound and outbound octet rates for every port in a range in a single
 * SNMP get, then sums them group by group into tab-separated lines.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.physical;

import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.lib.jnm.DefaultSnmpNumberRenderer;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.Util;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class CheckOversubscription extends JDialog implements ActionListener {
    /**
     * Build the oversubscription report dialog for the given device.
     */
    public CheckOversubscription(JFrame parent, SnmpPeer peer) {
        super(parent);
        
        _parent = parent; 
        _peer = peer; 
	
	_log = new JTextArea();
	_log.setEditable(false);
	_log.setWrapStyleWord(true);
	_log.setLineWrap(true);
	// Tab stops of TAB_SIZE columns line up the tab-separated report columns.
	_log.setTabSize(TAB_SIZE);
	JScrollPane sp = new JScrollPane(_log);

	sp.setPreferredSize(new Dimension(680, 200));

	DialogUtil.buildDialog(this, parent, sp, 
	    DialogUtil.buildButtons(new String[] { "Close" }, this));
        // The window's close control disposes the dialog, whereas the Close button only hides it.
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
	setResizable(true);
    } // CheckOversubscription()
    
    /**
     * The dialog is created on the first call only; later calls return it and ignore their frame
     * and peer.
     */
    public static CheckOversubscription getInstance(JFrame frame, SnmpPeer peer) {        
        if(_Instance==null) {
            _Instance = new CheckOversubscription(frame, peer);
        }    
        return _Instance;
    }
    
    public void dispose() {
	super.dispose();
    }

    public void showDialog(PhysicalElement[] selected, Integer l, 
	Integer h, Integer n) {
	
	setTitle(_peer+" - Check Oversubscription");

        String result = updateLog(selected, l.intValue(), 
	    h.intValue(), n.intValue());

        // An empty result means the SNMP failure was already reported, so nothing is shown.
        if(!result.equals("")) {
            _log.setText(result);
	    setVisible(true);
        }
    } // showDialog()
    
    private String updateLog(PhysicalElement[] selected, int offset, 
	int max, int numPortPerGroup) {

	// The fixed limit per group is 4 * 300 * 1,000,000 = 1,200,000,000 bytes.
	long maxSpeed = (4 * 300) * 1000000L;

	// build var bind list
	VarBindList vbl = new VarBindList();
	for (int j=0; j<selected.length; j++) {
	    // The element index minus 21 gives the card number passed to nameToIfIndex.
	    int card = selected[j].getIndex()[0] - 21;
	    for(int i=offset; i<=max; i++) {
		int ifIndex = Discover.getRoot().nameToIfIndex(card, i, 1);
		// Each port adds two bindings, in-rate then out-rate, so the response is read back in
		// pairs at even and odd offsets.
		vbl.add(new SnmpVarBind(new SnmpOID(_cieIfInOctetRateOid, ifIndex)));
		vbl.add(new SnmpVarBind(new SnmpOID(_cieIfOutOctetRateOid, ifIndex)));
	    } // for i
	} // for j

	// This happens when nothing is selected or offset exceeds max.
	if (vbl.size() == 0) return ("No card matched");
	String maxSpeedString = DefaultSnmpNumberRenderer.formatLong(maxSpeed);

        StringBuffer sb = new StringBuffer();
	try {
	    SnmpPDU resp = SnmpFetch.get(Discover.getPeer(), vbl);
	    vbl = resp.getVariables();
	
	    long totalRxSpeed = 0L;
	    long totalTxSpeed = 0L;
	    // Each group spans numOfObject bindings. For example, 4 ports per group over ports 1 to 16
	    // on one card gives 32 bindings, with groups starting at 0, 8, 16 and 24 and numbered 1 to
	    // 4.
	    int numOfObject = numPortPerGroup * 2;
	    sb.append("Module\tGroup\tPorts\tBandwidth\tInputRate\t OutputRate\n");

	    for (int i=0; i<vbl.size(); i=i+numOfObject) {
		int[] oid = vbl.get(i).getOid().getValue();
		// The last OID component is the ifIndex appended at request time; card and port are
		// derived from it, plus one.
		int card = Discover.getRoot().ifIndex2Card(oid[oid.length - 1]) + 1;
		// Group numbers run on across cards rather than restarting for each card.
		int group = i/numOfObject + 1;

		int startPort = Discover.getRoot().
				    ifIndex2Port(oid[oid.length - 1]) + 1;
		int stopPort = startPort + numPortPerGroup - 1;  

		for (int j=0; j<numOfObject; j=j+2) {
		    totalRxSpeed = totalRxSpeed + vbl.longValue(i+j);
		    totalTxSpeed = totalTxSpeed + vbl.longValue(i+j+1);
		}

		String rxSpeed = DefaultSnmpNumberRenderer.formatLong(totalRxSpeed);
		String txSpeed = DefaultSnmpNumberRenderer.formatLong(totalTxSpeed);
		sb.append(card+"\t"+group+"\t"+startPort+"-"+stopPort+"\t"+
				maxSpeedString+"\t"+rxSpeed+"\t"+txSpeed);

		// A group is marked when either direction reaches the limit.
		if (totalRxSpeed >= maxSpeed || totalTxSpeed >= maxSpeed ) {
		    sb.append(" *** Oversubscribed?");
		}
		sb.append("\n");
		
		// The totals are reset so each group is summed on its own.
		totalTxSpeed = 0L;
		totalRxSpeed = 0L;

	    } // for i
	    
	    sb.append("\n(Bandwidth & Rates in bytes)\n");

	} catch (SnmpException ex) {
	    // On failure the error is shown, and the empty string tells showDialog not to open.
	    Util.errorMessage(DeviceManager.getInstance(),
		"Failed to check oversubscription: "+ex.getMessage());
	    return ("");
	}
	return (sb.toString());
    } // updateLog()
    
    /**
     * Action listener.
     */
    public void actionPerformed(ActionEvent e) { 
	String cmd = ((JButton) e.getSource()).getText();

	// Buttons are told apart by the first letter of their text; only Close is handled.
	switch (cmd.charAt(0)) {
	case 'C':
	    setVisible(false); 
	    break;
	}

    } // actionPerformed()
    
    
    /**
     * Instance. 
     */
    private static CheckOversubscription _Instance;
    /**
     * The OIDs are looked up once at class load; each request appends an ifIndex to them.
     */
    private static final int[] _cieIfInOctetRateOid = 
	    MibNode.get("cieIfInOctetRate").getOid();
    private static final int[] _cieIfOutOctetRateOid = 
	    MibNode.get("cieIfOutOctetRate").getOid();
    
    /**
     * SNMP peer of device.
     */
    SnmpPeer _peer;	
    
    /**
     * Parent device manager frame.
     */
    JFrame _parent;	
    
    /**
     * Text area of report.
     */
    JTextArea _log;	

    /**
     * Tab size.
     */
    int TAB_SIZE = 12;
}
