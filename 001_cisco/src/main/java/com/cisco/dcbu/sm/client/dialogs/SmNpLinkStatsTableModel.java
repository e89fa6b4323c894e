package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.jnm.DefaultSnmpNumberRenderer;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.map.common.TopologyLink;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpCounter64;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpGauge;
import com.cisco.dcbu.lib.snmp.SnmpNull;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.ColoredSquare;
import com.cisco.dcbu.lib.ui.Histogram;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.BorderCellRenderer;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.gui.DataView;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.map.MapFactory;
import com.cisco.dcbu.sm.client.map.actions.HighlightAction;
import com.cisco.dcbu.sm.client.model.NpvLink;
import com.cisco.dcbu.sm.client.model.Switch;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * the table model used to Tx, Rx utilization, volume info.
 * for NP-linke.
 */
public class SmNpLinkStatsTableModel extends SmTableModel implements ActionListener, ChangeListener
{

    static  final   int SWITCH_FROM_COL       =  0;
    static  final   int IF_FROM_COL       	  =  1;
    static  final   int SWITCH_TO_COL         =  2;
    static  final   int IF_TO_COL         	  =  3;
    static  final   int SPEED_COL             =  4;
    static  final   int RX_UTIL_COL           =  5;
    static  final   int RX_MB_COL             =  6;
    static  final   int TX_UTIL_COL           =  7;
    static  final   int TX_MB_COL             =  8;

    /**
     * Multiplied by the stored speed (gauge / 1000) to get the bytes-per-second ceiling used for
     * clamping and utilization.
     */
    static  final   int                 BYTES_PER_GIG    = 100000000;
    static  final   int                 FC_OVERHEAD      = 24;
    static  final   int                 ETH_OVERHEAD     = 12;

    /**
     * hash table that stores stats data for links, from previous get
     */
    HashMap _linksA2HistData;
    
    /**
     * Maps the core F-port key (peer, ifIndex) to the edge NP-port info of the same link. Rebuilt
     * on every full get.
     */
    HashMap _linkA2B;
    
    /**
     * Per core peer: an Array whose n-th element is the table row for the n-th link in that peer's
     * request, or null.
     */
    HashMap _peers2RowN;
    

    /**
     * table that stores highlight line objects list
     * The collection is used to set it to Map view select 
     */
    ArrayList _highlightLinkList = new ArrayList();

   /**
    * oids used to recognize responses of the poll update
    */
    static final int[]        _ifHCInOctetsOid =
        MibNode.get("ifHCInOctets").getOid();

    static final int[]        _ifHCOutOctetsOid =
        MibNode.get("ifHCOutOctets").getOid();
    
    /**
     * pixel width of the histogram column
     */
    static  final  int  HISTOGRAM_WIDTH = 60;
    
    HistogramRenderer _histogramRenderer;
    
    DefaultSnmpNumberRenderer _DefaultSnmpNumberRenderer;
    

    /**
     * Construct a new SmTableModel
     */
    public SmNpLinkStatsTableModel() {
    	
		_linksA2HistData = new HashMap();
		_linkA2B = new HashMap();
		_peers2RowN = new HashMap();
		
        DataView dataView = BrowserFrame.getDataView();
        
        _actButtonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 2, 2));
        _actButton = new JButton[DataView.getDefaultButtons().length];
        for (int i = 0; i < _ButtonAttr.length; ++i) {
            _actButton[i] = Util.createButton(_ButtonAttr[i][0], _ButtonAttr[i][1], _ButtonAttr[i][2], dataView);
            _actButtonPanel.add( _actButton[i]);
        }

        // ------------- the stats panel ---------------------------------------------------------------
        _statsPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 2,2));
        
        // ... add label
        _statsPanel.add( new JLabel("Poll Interval:"));
        
        
        // ... add combo-box for selecting interval
        _pollInterval = new JComboBox(_Intervals);
        // Index 1 is "10s", which matches the timer's initial 10000 ms. The listener is added
        // afterwards, so this selection fires no event.
        _pollInterval.setSelectedIndex(1);
        _pollInterval.addActionListener(this);
        _pollInterval.setActionCommand("PI");
        _pollInterval.setToolTipText("Performance Update Frequency");
        _statsPanel.add( _pollInterval);

        // ------------- the Scale panel ---------------------------------------------------------------
        _scalePanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 2,2));
        _scalePanel.setBorder( BorderFactory.createEtchedBorder());
        _scalePanel.add( new JLabel( "Bandwidth"));
        
        // ... add spinner for setting the MID threshold value
        _midScale = new JSpinner( new SpinnerNumberModel( _midValue, 0, 100, 5));
        _midScale.setBorder( BorderFactory.createEmptyBorder());
        _midScale.addChangeListener( this);
        _scalePanel.add( _midScale);
        _scalePanel.add( new JLabel( "%+"));
        
        // ... add MID threshold color chip
        JLabel chip = new JLabel(new ColoredSquare( Color.orange));
        chip.setToolTipText( "Change Minor Threshold At Next Poll Update");
        _scalePanel.add( chip);

        // ... add spinner for setting the HIGH threshold value
        _highScale = new JSpinner( new SpinnerNumberModel( _highValue, 0, 100, 5));
        _highScale.setBorder( BorderFactory.createEmptyBorder());
        _highScale.addChangeListener( this);
        _scalePanel.add( _highScale);
        _scalePanel.add( new JLabel( "%+"));
        
        // ... add HIGH threshold color chip
        chip = new JLabel(new ColoredSquare( Color.red));
        chip.setToolTipText( "Change Major Threshold At Next Poll Update");
        _scalePanel.add( chip);
        
        _statsPanel.add( _scalePanel);
        // ------------- combine original and custom panels ---------------------------------------------
        JPanel _newToolbar = new JPanel( new FlowLayout(FlowLayout.RIGHT, 2,2));
        _newToolbar.add( _statsPanel);
        _newToolbar.add( _actButtonPanel);
        
        
        dataView.replaceButtonPanel(_newToolbar);
        
        
        // ... timer for stats polling
        _statusTimer = new javax.swing.Timer(10000, this);
        
        // ... create mib nodes from string array
        _pollMibNodes = new MibNode[_pollvars.length];
        for (int i = 0; i < _pollvars.length; i++) {
        	_pollMibNodes[i] = MibNode.get(_pollvars[i]);
        }

    }

    /**
     * Set this SmTableModel's  attributes
     *
     * @param vars  The variables this SmTableModel uses in the get request
     * @param index The index the nodes use in the get request
     * @param isScalar True if its used for scalar variables, false if its used for tabular variables
     */
    @Override
	public void setAttr(String vars[], String prefixes[], int index, boolean isScalar) {
		_isScalar = isScalar;
		// An offset of 4 leaves _mibNodes[0..3] null. Every loop over _mibNodes must start at
		// _offset.
		build(vars, prefixes, 4);
		_index = index;
		_vars = vars;
	}
    
    /**
     * Create a table model for given mibvars and prefixes
     *
     * @param mibVars The variables this SmTableModel uses in the get
     *                Request
     * @param prefixes The indexes the nodes use in the get request
     */
    @Override
    public void build(String[] mibVars, String[] prefixes, int offset) {

        String[] headers = {  "NPIV (Core)", "F Port", "NPV", "NP Port",
        					"Speed", "<html>Rx<br>Util%", "<html>Rx<br>Bytes", 
        					"<html>Tx<br>Util%", "<html>Tx<br>Bytes" };
        
                
        _offset = offset;
        boolean[] editable = new boolean[headers.length];
        _prefixes = prefixes;
        // Slots below _offset stay null. The SPEED column reads _mibNodes[_offset].
        _mibNodes = new MibNode[mibVars.length + _offset];
        
        // ... create mib nodes from string array
        for (int i = 0; i < mibVars.length; i++) {
            _mibNodes[i + _offset] = MibNode.get(mibVars[i]);
        }

        setHeaders(headers);
        setEditable(editable);

        setData(new Array());
    }


    /**
     * method called after table has been built
     * 
     */
    @Override
	protected void setSpecialAttr() {

        SnmpKTable table = BrowserFrame.getTable();
        
        if (_DefaultSnmpNumberRenderer == null) {
        	_DefaultSnmpNumberRenderer = new DefaultSnmpNumberRenderer();
        }
        // Both byte columns share one number renderer, which is created only once.
        table.getColumnModel().getColumn( RX_MB_COL).setCellRenderer( _DefaultSnmpNumberRenderer);
        table.getColumnModel().getColumn( TX_MB_COL).setCellRenderer( _DefaultSnmpNumberRenderer);
        
        // The renderer and fixed column widths are set up only on the first call. Later calls just
        // reattach the renderers.
        if (_histogramRenderer == null) {
        	_histogramRenderer = new HistogramRenderer();
        	table.setFixedWidth(RX_UTIL_COL, HISTOGRAM_WIDTH);
        	table.setFixedWidth(TX_UTIL_COL, HISTOGRAM_WIDTH);
        	
            // align utilization string to the right of histogram cell
        	_histogramRenderer.setCellWidth(HISTOGRAM_WIDTH);
            _histogramRenderer.setHorizontalAlignment(SwingConstants.RIGHT);
        }
        table.getColumnModel().getColumn( RX_UTIL_COL).setCellRenderer(_histogramRenderer);
        table.getColumnModel().getColumn( TX_UTIL_COL).setCellRenderer(_histogramRenderer);
        
        // set some min column widths ...
        table.getColumnModel().getColumn( RX_MB_COL).setMinWidth(50);
        table.getColumnModel().getColumn( TX_MB_COL).setMinWidth(50);
       
    }

	

    /**
     * Get method to send snmp requests
     * return Array as result list to related Model
     *
     * @exception SnmpException if something goes wrong while talking to the peers
     * 
     */
    @Override
	public Array getTableVars(SnmpPeer nodes[]) throws SnmpException 
    {

    	
    	_linkA2B.clear();
    	_peers2RowN.clear();
    	
        _timedoutPeers.clear();
        _responseData = new Array();
        // Used by callback to recognize full-get responses by OID prefix.
        _firstOid = _mibNodes[_offset].getOid();
        
        // per core peer var bind lists: one for the full get, one for the poll update
        HashMap<SnmpPeer, VarBindList> peersA2VblAll = new HashMap<SnmpPeer, VarBindList>();
        _peersA2VblUtil = new HashMap<SnmpPeer, VarBindList>();
        
        VarBindList vblAll = null;
        VarBindList vblUtil = null;
        
        // NP links of the management domain
        NpvLink[] npvLinks = SmNpLinkTableModel.getMgmtDomainNpLinks();
        // With no links, the maps stay empty and the poll timer is not started.
        if (null == npvLinks) {
        	return _responseData;
        }
        
        // sort links, so when we do get, it will assure we get same 
        // rank of links -- for resultset assembly
        Arrays.sort(npvLinks);
        
        // The links are sorted so that each peer's request order, and hence the request position
        // j, is the same in the full get and in every poll.
        for (int i = 0; i < npvLinks.length; i++) {
        	
        	Switch swA = npvLinks[i].getCoreSwitch();
        	Switch swB = npvLinks[i].getEdgeSwitch();
        	        	
        	int ifindexA = npvLinks[i].getFPortIfIndex();
        	int ifindexB= npvLinks[i].getNpPortIfIndex();
        	
        	SnmpPeer peerA = swA.getPeer();
        	SnmpPeer peerB = swB.getPeer();
        	
        	// Only the core-side F-port ifIndex is requested. The edge side is used for display
        	// only.
        	int[] indexA = { ifindexA };
        	 	
        	// if switch object is available
            if (npvLinks[i].isPresent() && (null != peerA)) {
                    	
            	// set up Mib variables for All mibNodes
            	if (!peersA2VblAll.containsKey(peerA)) {
            		vblAll = new VarBindList();
            		peersA2VblAll.put(peerA, vblAll);
            	} else {
            		vblAll = peersA2VblAll.get(peerA);
            	}	
            	
                for (int k = _offset; k < _mibNodes.length; k++) {
                    int [] mibOid = _mibNodes[k].getOid();
                    vblAll.add( new SnmpVarBind(new SnmpOID( mibOid, indexA)));
                }
                
            	// set up Mib variables for the poll mibNodes
            	if (!_peersA2VblUtil.containsKey(peerA)) {
            		vblUtil = new VarBindList();
            		_peersA2VblUtil.put(peerA, vblUtil);
            	} else {
            		vblUtil = (VarBindList)_peersA2VblUtil.get(peerA);
            	}
                	
                for (int k = 0; k < _pollMibNodes.length; k++) {
                    int [] mibOid = _pollMibNodes[k].getOid();
                    vblUtil.add( new SnmpVarBind(new SnmpOID( mibOid, indexA)));
                }
                
                // keep track of npvlink
                NpLinkInfo lnkInfoA = new NpLinkInfo(peerA, ifindexA, true, null, npvLinks[i]);
                NpLinkInfo lnkInfoB = new NpLinkInfo(peerB, ifindexB, true, null, npvLinks[i]);
                
                // Only links that are present and have a core peer are requested and recorded.
                _linkA2B.put(lnkInfoA, lnkInfoB);
            }
        }
        
        // fire off Get request
        VarBindList vbl = null;
        // The counter is reset before sending. It is incremented once per peer request, and each
        // callback decrements it once, whether it got a response or a timeout.
        _numOutstanding.set(0);
        

        // send all the Varbinds
        synchronized (_numOutstanding.getLock()) {
            for (Iterator it = peersA2VblAll.keySet().iterator(); it.hasNext(); ) {
                SnmpPeer peer = (SnmpPeer)it.next();
                vbl = peersA2VblAll.get(peer);

                SnmpFetch f = new SnmpFetch();
                f.get(peer, vbl, this);
                _numOutstanding.increment();
            }
        }
        

        // ... let the other threads run while we're busy decoding the responses
        if (_numOutstanding.get() > 0) {
            // Waits on the counter, which the callbacks notify when it drops to zero.
            wait(_numOutstanding);
        }
        
        // ... start status 
        _statusTimer.setInitialDelay( 1000);
        // The first poll comes 1 s after a full get, which makes the first utilization delta
        // available quickly. Later polls use the timer delay.
        _statusTimer.start();
        
        return _responseData;
    }

    /*
     *  update the mapping of get-result rows to their location in display
     *  after the table has been sorted
     */
    @Override
    protected void performPostSorting() {
    	
		Array data = getData();
		
		for (int i = 0; i < data.size(); i++) 
		{
			   Object[] row = (Object [])data.elementAt(i);
			   
			   if (row[0] instanceof SnmpPeer) {
				   SnmpPeer node = (SnmpPeer)row[0];
				   // The second-to-last slot holds the link's position in its peer's request, set
				   // in addElementFromAll.
				   int indexInGet = (Integer)row[row.length-2];
				   // update row index mapping
				   Array peerRowMap = (Array)_peers2RowN.get( node);
				   // Rewrites the request-position-to-row mapping to the sorted position, so poll
				   // responses land on the row now displayed.
				   peerRowMap.setElementAt(new Integer(i), indexInGet);
			   }
		}
    	
    }

    /**
     * The callback of individual Gets and Refresh-Gets that come back with a response or a timeout
     * This is an override of the method in SnmpKTableModel, simply to add
     * support for user sort.  Since rows may get re-ordered **before** we get a
     * response, we would have no way of scaling the numbers and adding them to
     * the one on the correct row.  Therefore, we add the index of the actual
     * row number used in the get request, so we can put it in the correct row
     * when the response comes in.
     *
     * @param session The session that originated the request
     * @param reqid The requestId of the request
     * @param pdu The response or null if timed out
     * @param timedOut Did the request time out?
     */
    @Override
	public void callback( SnmpSession session, int reqid, SnmpPDU pdu, boolean timedOut) {

        // simple error-handling for snmp messages
        SnmpPeer node = SnmpPeer.findPeer( pdu.getAddress());
        if( checkSnmpCallbackErr( node, pdu, timedOut) == false ) {

            SnmpOID firstOid = pdu.getVariables().getVb(0).getOid();
                
        	// The poll lists start with ifHCInOctets, so the prefix test identifies poll
        	// responses. This test runs first, so a full get whose first var is also ifHCInOctets
        	// would be treated as a poll response.
        	if (firstOid.startsWith( _ifHCInOctetsOid)) {
            	// data from poll update
            	addElementFromUtil( pdu.getVariables(), node);
                    	
        	} else if (firstOid.startsWith( _firstOid)) {
            	// data from regular Get
            	addElementFromAll( pdu.getVariables(), node);
        		        	
        	}
        }

        // This runs for timeouts and errors as well, so the waiting thread is released even when a
        // peer does not answer.
        _numOutstanding.decrement();
        if (_numOutstanding.get() <= 0) {
        try {
        	synchronized ( _numOutstanding) {
        		_numOutstanding.notifyAll();
        	}
        }
        catch ( IllegalMonitorStateException ex) {        // don't care but you should
        }
        }
        
        // The display refreshes after every callback, not only after the last one.
        updateTableDisplay();
    }
    

    /**
     * Method to add a new row to the response values 
     *	
     * @param vbl Vars that contain the value
     * @param node Node of the entry
     */
    public synchronized void addElementFromAll( VarBindList vbl, SnmpPeer node) {

        // This is the number of real mib vars per link, with the placeholder slots below _offset
        // excluded.
        int mibLen = (_mibNodes.length - _offset);
        
        Array peerRowMap = new Array();
        
        // Replaces this peer's map on each full-get response. getTableVars also clears the map
        // before sending.
        _peers2RowN.put( node, peerRowMap);
        
        // Each link contributes mibLen consecutive binds, so j is the link's position in this
        // peer's request. Every pass must add exactly one entry to peerRowMap so that elementAt(j)
        // stays aligned.
        for (int i = 0, j=0; i < vbl.size(); i += mibLen, j++) {
            try {
            	
        		int[] oid = vbl.getVb(i).getOid().getValue();
        		int ifIndex = oid[oid.length-1];
        		
                Object[] row = null;
                
                // don't add if var is just a place holder
                if (vbl.getVb(i).getVar() instanceof SnmpNull) {
                    // keep the row map aligned with the get index
                    peerRowMap.addElement(null);
                    continue;
                }
                
                // Assumes the first three mib vars are, in order, a gauge speed followed by the in
                // and out 64-bit counters.
                SnmpGauge spdVar = (SnmpGauge)vbl.getVb(i).getVar();
                SnmpCounter64 inOctets = (SnmpCounter64)vbl.getVb(i + 1).getVar();
                SnmpCounter64 outOctets = (SnmpCounter64)vbl.getVb(i + 2).getVar();
                
                // The lookup key is built from peer and ifIndex alone, so NpLinkInfo equality must
                // match the key stored in getTableVars. Links with no entry get a null slot and no
                // row.
                NpLinkInfo lnkInfoB = (NpLinkInfo)_linkA2B.get( new NpLinkInfo(node, ifIndex));
                
                // start defining new row
                if (lnkInfoB != null) {
                	
                    // column data ...
                	//
                	// must add extra column for matching with regular poll update
                    row = new Object[_mibNodes.length + 4 + 1];

                    // ... display switch IP
                    row[ SWITCH_FROM_COL] = node;

                    Switch sw = ClientController.findFabricSwitchByIpAddress(node.getAddress());
                    
                    // ... display interface name
                    row[ IF_FROM_COL] = sw.ifIndexToName(ifIndex);

                    // ... display switch name
                    row[ SWITCH_TO_COL] = lnkInfoB._npLink.getEdgeSwitch();

                    // ... display interface name
                    row[ IF_TO_COL] = lnkInfoB._npLink.getNpPortIfname();                

                    _responseData.addElement(row);
                    row[ SPEED_COL] = toCell(_mibNodes[ _offset], spdVar, _vars[0], _responseData.size()-1);

                    // The request position is kept in the row so that performPostSorting can remap
                    // it after the user sorts. The last slot holds the link for map highlighting.
                    row[row.length-2] = new Integer(j);
                    
                    // ... add corresponding npvLink object
                    row[row.length-1] = lnkInfoB._npLink;
                    
                    //
                    // store data for later use
                    //
                    
	        		long now = System.currentTimeMillis() / 1000;
	        		
	        		npvLinkStatInfo lnkStatInfo = new npvLinkStatInfo();

	        		lnkStatInfo._timeStamp = now;
	        		lnkStatInfo._inOctets = inOctets;
	        		lnkStatInfo._outOctets = outOctets;
	        		
	        		// Integer division by 1000, so a gauge of 4000 gives 4, and BYTES_PER_GIG
	        		// turns that into a cap of 400,000,000 bytes/s. A gauge below 1000 gives 0,
	        		// which leaves utilization at 0 and caps non-type-10 rates at 0.
	        		lnkStatInfo._speed = spdVar.getValue() / 1000;
	    	
	        		_linksA2HistData.put(new NpLinkInfo(node, ifIndex), lnkStatInfo);
	        		
                    // The row map stores the index into _responseData. After a sort,
                    // performPostSorting replaces it with the display position.
                    int nthRow = _responseData.size()-1;
	        		peerRowMap.addElement(new Integer(nthRow));
                } else {
                    // keep the row map aligned with the get index
                    peerRowMap.addElement(null);
                }
            }
            catch (Exception ex) {
            	
        		// This keeps the row map aligned with the get index.
        		peerRowMap.addElement(null);

            	DefaultLogger._DefLogger.error(ex.getMessage(), ex);
                
            }
        }
    }
    

    /**
     * Method to add a new row to the response values
     *
     * @param vbl Vars that contain the values
     * @param node Node of the entry
     */
    public synchronized void addElementFromUtil( VarBindList vbl, SnmpPeer node) {

        // One poll link spans _pollvars.length binds, in the same link order as the full get.
        int mibLen = _pollvars.length;
        
        for (int i = 0, j=0; i < vbl.size(); i += mibLen, j++) {
            try {
                // don't add if var is just a place holder
                int[] oid = vbl.getVb(i).getOid().getValue();
                int ifIndex = oid[oid.length-1];
            	
            	if (vbl.getVb(i).getVar() instanceof SnmpNull) {
                    continue;
                }
            	
                SnmpCounter64 inOctets = (SnmpCounter64)vbl.getVb(i).getVar();
                SnmpCounter64 outOctets = (SnmpCounter64)vbl.getVb(i + 1).getVar();
                
                npvLinkStatInfo lnkStatInfo = (npvLinkStatInfo) _linksA2HistData.get(new NpLinkInfo(node, ifIndex));
                long now = System.currentTimeMillis() / 1000;
                
                
        		if(lnkStatInfo != null) {

        			// j must match the j used in addElementFromAll. This holds because both
        			// per-peer lists are built in the same link loop, with _pollvars.length binds
        			// per link here and mibLen binds per link there.
        			int rowN = getTableRow( node, j);
        			if (rowN != -1) {
        				// get row in table ...
        				Object[] row = (Object[])getData().elementAt( rowN);
        			
        				// Elapsed time has whole-second resolution; two samples within the same
        				// second give 0 and are skipped, keeping the previous display values.
        				long elapsedSecs = now - lnkStatInfo._timeStamp;
        				// skip the computation if the previous query was very recent
        				if ( elapsedSecs != 0) {

        					// ... compute delta and utilization
        					long speed = lnkStatInfo._speed * BYTES_PER_GIG;

        					// Rates are average bytes per second over the elapsed whole seconds.
        					// For example, a counter delta of 300,000,000 over 10 s gives
        					// 30,000,000. A rate above the link speed is capped at the speed,
        					// except for ifIndex type 10, and a negative delta is floored at 0.
        					long inBytesDelta = (inOctets.getDelta( lnkStatInfo._inOctets) / elapsedSecs);
        					if (inBytesDelta > speed && IfIndexUtil.getType(ifIndex) != IfIndexUtil.FCIP_TYPE) {
        						inBytesDelta = speed;
        					} else if (inBytesDelta < 0) {
        						inBytesDelta = 0;
        					}
        					long outBytesDelta = (outOctets.getDelta( lnkStatInfo._outOctets) / elapsedSecs);
        					if (outBytesDelta > speed && IfIndexUtil.getType(ifIndex) != IfIndexUtil.FCIP_TYPE) {
        						outBytesDelta = speed;
        					} else if (outBytesDelta < 0) {
        						outBytesDelta = 0;
        					}

        					int inUtil = 0;
        					int outUtil = 0;

        					int overhead = IfIndexUtil.getType(ifIndex) == IfIndexUtil.ETH_TYPE ? ETH_OVERHEAD : FC_OVERHEAD;
        					if (speed != 0) {
        						inUtil = calcUtil( inBytesDelta, speed);
        						outUtil = calcUtil( outBytesDelta, speed);
        					}
        				
        					// ... set column data for display
        					row[RX_UTIL_COL] = new Integer( inUtil);
	    					row[TX_UTIL_COL] = new Integer( outUtil);
        					row[RX_MB_COL] = new Long( inBytesDelta);
	    					row[TX_MB_COL] = new Long( outBytesDelta);
        				}
        			}
        		}
        		else {
        			// should not be none!!! For Add element may fail reason though
        			
        			// but just create one entry with dummy value
        			lnkStatInfo = new npvLinkStatInfo();
                        // A placeholder is stored so that later polls of this link find an entry
                        // and do not log the warning again.
                        _linksA2HistData.put( new NpLinkInfo(node, ifIndex), lnkStatInfo);
        			
        			DefaultLogger._DefLogger.warn("cannot find entry " +
        					node + ":" +
        					ClientController.findFabricSwitchByIpAddress(node.getAddress()).ifIndexToName(ifIndex)
        			);
        		}
        		
                // The snapshot is replaced on every response, even when no row was found, so the
                // next delta is always measured from the latest sample.
                lnkStatInfo._timeStamp = now;
                lnkStatInfo._inOctets = inOctets;
                lnkStatInfo._outOctets = outOctets;
            }
            catch (Exception ex) {
            	
            	// Per-link failures are logged only while SNMP tracing is on.
            	if (SnmpSession.isTrace()) {
                	DefaultLogger._DefLogger.error(ex.getMessage(), ex);
            	}
                
            }
        }
    }
    

	int getTableRow( SnmpPeer node, int indexInGet) {
		Array peerRowMap = (Array) _peers2RowN.get( node);
		if (peerRowMap == null) {
			StringBuffer buf = new StringBuffer();
			buf.append("Fail to get row info for Switch: ");
			if (node != null) {
				buf.append(node +
						" hashCode: " + node.hashCode() + "\n");
			} else {
				buf.append("null SnmpPeer object\n");
			}
			buf.append("Current entries:\n");
			for (Iterator iter = _peers2RowN.keySet().iterator(); iter.hasNext();) {
				SnmpPeer peer = (SnmpPeer) iter.next();
				buf.append("Peer: " + peer + ", hashCode: " + peer.hashCode() + "\n");
			}
			DefaultLogger._DefLogger.warn(buf.toString());
			
			return -1;
		}
		
		// Returns -1 when the link's slot is null, which covers links with no row or a failed
		// decode.
		Object rowObj = peerRowMap.elementAt( indexInGet);
		
		if (rowObj != null) {
			int rowN = ((Integer) rowObj).intValue();
			return rowN;
		}
		
		return -1;
	}

    
    // -----------------------------------------------------------------------------------------------
    // TABLE LISTENER METHOD
    // -----------------------------------------------------------------------------------------------
    /**
     * This is the listener method for a row or cell selection in _table.
     * Allow the elected node to be highlighted in Map
     * In case of multiple selection, highlight all the nodes
     */
    @Override
	public void selectionAction( SnmpKTable table) {
    	
    	mapSelectLink( table);
    }
    
    
    // ... highlight link here; depending on count color is orange or red
    void checkMapUpdate( Object[] row, int inUtil, int outUtil) {
    	
        NpvLink npvLink = (NpvLink)row[row.length-1];

        if (inUtil <= _midValue && outUtil <= _midValue) {
        	
            // ... if formerly in updlink list then remove 
        	if (_highlightLinkList.contains( npvLink)) {
        		_highlightLinkList.remove( npvLink);
        	}

        	// highlight in _map
        	HighlightAction.getInstance().setObjects(null, _highlightLinkList);
        	HighlightAction.getInstance().execute();

        } else {
        	
        	Color color;
        	
        	// ... highlight link here; depending on count color is orange or red
        	if (inUtil <= _highValue && outUtil <= _highValue) {
        		
        		color = Color.orange;

        	} else {

        		color = Color.red;
        	}

        	TopologyLink l = MapFactory.getInstance().getLink(npvLink);

        	if(l != null) {
        		l.setHighlightColor(color);
        	}
        	
        	// ... add to updlink list
        	if (!_highlightLinkList.contains( npvLink)) {

        		_highlightLinkList.add( npvLink);
        	}
        	
        	// highlight in _map
        	HighlightAction.getInstance().setObjects(null, _highlightLinkList);
        	HighlightAction.getInstance().execute();
        }
    }
    
    // issue a direct poll
    void pollStats() throws SnmpException {
	
		_timedoutPeers.clear();
		        
		// fire off Get request
		VarBindList vbl = null;
		_numOutstanding.set(0);
		

		synchronized (_numOutstanding.getLock()) {
		    for (Iterator it = _peersA2VblUtil.keySet().iterator(); it.hasNext(); ) {
		        SnmpPeer peer = (SnmpPeer)it.next();
		        vbl = (VarBindList)_peersA2VblUtil.get(peer);
		
		        SnmpFetch f = new SnmpFetch();
		        f.get(peer, vbl, this);
		        _numOutstanding.increment();
		    }
		}

		// ... let the other threads run while we're busy decoding the responses
		if (_numOutstanding.get() > 0) {
		    wait(_numOutstanding);
		}
		
		fireTableDataChanged();
		
		updateMap();
		    
	}

    // ... we want to update all LINE objects in _map
    // ... if threshold for one of the sides of the link is exceeded highlight
    void updateMap() {
    	
        for (int i = 0; i < _responseData.size(); i++) 
        {
            Object[] row = (Object [])_responseData.elementAt(i);
            // The util cells stay null until a poll has computed a delta.
            Integer inUtilObj = (Integer)row[RX_UTIL_COL];
            Integer outUtilObj = (Integer)row[TX_UTIL_COL];
            NpvLink npvLink = (NpvLink)row[row.length-1];

            // possible when link no longer available
            if (inUtilObj == null || outUtilObj == null || npvLink == null) {
            	continue;
            }
            
            int inUtil = inUtilObj;
            int outUtil = outUtilObj;

            // Both directions at or below mid removes the highlight. If either direction is above
            // high the link turns red; otherwise it turns orange. This matches the histogram
            // colors.
            if (inUtil <= _midValue && outUtil <= _midValue) {
            	
            	// ... if formerly in updlink list then remove 
            	if (_highlightLinkList.contains(npvLink)) {
            		_highlightLinkList.remove(npvLink);
            	}

            } else {
            	
            	Color color;
            	
            	// ... highlight link here; depending on count color is orange or red
            	if (inUtil <= _highValue && outUtil <= _highValue) {
            		
            		color = Color.orange;
            		
            	} else {
            		
            		color = Color.red;
            	}
            	
            	TopologyLink l = MapFactory.getInstance().getLink(npvLink);
            	
            	if(l != null) {
            		l.setHighlightColor(color);
            	}
            	
            	// ... add to updlink list
            	if (!_highlightLinkList.contains(npvLink)) {
            		_highlightLinkList.add(npvLink);
                }
            }
        }
        
    	// just highlight in _map
    	HighlightAction.getInstance().setObjects(null, _highlightLinkList);
    	// The list accumulates across polls and is cleared only in cleanup.
    	HighlightAction.getInstance().execute();
    }

    // ... if poll interval is changed, restart timer
	@Override
	public void actionPerformed(ActionEvent e) {

		if (e.getSource() == _statusTimer) {

			try {
				pollStats();

			} catch (SnmpException ex) {

				DefaultLogger._DefLogger.error( ex);
			}
			
			// ... stop timer if poll interval is set to zero
			int mSecs = _MSecsIntervals[_pollInterval.getSelectedIndex()];
			
			// A timer event can still arrive after "None" is chosen, and it stops the timer here.
			if (mSecs <= 0) {
				
				_statusTimer.stop();
			}
			
		} else if (e.getSource() instanceof JComboBox) {
			
			int mSecs = _MSecsIntervals[_pollInterval.getSelectedIndex()];
			
			// A zero interval ("None") stops polling. Any other value restarts the timer with the
			// new delay.
			if (mSecs > 0) {
			    _statusTimer.setDelay(mSecs);
			    
			    if (_statusTimer.isRunning()) {
			    	
			    	_statusTimer.restart();
			    	
			    } else {
			    	
			    	_statusTimer.start();
			    }
			} else {
				
				_statusTimer.stop();
			}
		}
	}

	// ... enforce value constraints on spinners and update mid/high thresholds
	@Override
	public void stateChanged(ChangeEvent e) {

		JSpinner s = (JSpinner) e.getSource();
		SpinnerNumberModel m = (SpinnerNumberModel) s.getModel();
		int v = m.getNumber().intValue();
		if (s == _midScale) {
			// Mid must stay strictly below high. Setting the corrected value fires stateChanged
			// again, and that pass stores it. For example, with high at 80, mid spun to 80 is
			// reset to 79, which is then saved.
			if (v >= _highValue) {
				Toolkit.getDefaultToolkit().beep();

				m.setValue(new Integer( _highValue - 1));

			} else {

				_midValue = v;
			}

		} else {

			if (v <= _midValue) {
				Toolkit.getDefaultToolkit().beep();

				m.setValue(new Integer( _midValue + 1));

			} else {

				_highValue = v;
			}
		}
	}

	/**
	 * Stops polling and drops the highlight list when the view is torn down.
	 */
	@Override
	public void cleanup() {
		
		super.cleanup();
		
		if (_statusTimer != null)
		_statusTimer.stop();
		
		_highlightLinkList.clear();
	}

	class HistogramRenderer extends BorderCellRenderer {

		Histogram _histogram;

		int _cellWidth;

		public void setCellWidth(int width) {

			_cellWidth = width;
		}

		@Override
		protected void setValue(Object value) {

			if (value == null) {

				setIcon(null);
			} else {

				if (_histogram == null) {

					// Created once with the width set at that moment, so setCellWidth must be
					// called before the first render.
					_histogram = new Histogram(Color.white, _cellWidth, 12);
				}

				setHistogram(_histogram, ((Integer) value).intValue());
				setIcon(_histogram);
			}
		}

		// ... set color based of thresholds
		void setHistogram(Histogram histogram, int n) {

			Color color = Color.green;

			// Uses the same thresholds as updateMap, so cell color and map highlight agree.
			if (n > _highValue) {

				color = Color.red;

			} else if (n > _midValue) {

				color = Color.orange;
			}

			histogram.setAttr(color, Integer.toString(n), n);
		}

	}


	/**
	 * calculate utilization given number of bytes and link speed.
	 * calculate frame Utilization by dividing fransfer rate by the
	 * available bit rate
	 * 
	 * @param diff byte counts (input or output in last poll interval)
	 * @param speed port speed
	 */
	int calcUtil(double diff, double speed) {

		// The result is truncated and clamped to 0..100. For example, 30,000,000 / 400,000,000 *
		// 100 = 7.5 becomes 7.
		int util = (int) (diff / speed * 100);

		if (util > 100) {
			util = 100;
		} else if (util < 0) {
			util = 0;
		}

		return util;
	}


	/***************
	 ** instance variables ...
	 ***************/
    // ... configure button panel for MAP stats actions
    JButton[] _actButton;
    static final String[][] _ButtonAttr = {
        {"icons/Refresh16.gif", "Refresh Values", "R"},
        {"icons/Copy16.gif", "Copy  Ctrl+C", "c"},
        {"icons/Save16.gif", "Export Data...", "E"},
	    {"icons/print16.gif", "Print table...", "p"}
	};
    

    // ... poll interval values
    static final String[] _Intervals = 
    	{"None", "10s", "30s", "1m", "5m", "30m", "1h"};
    
    // ... poll interval - in milliseconds
    static final int[] _MSecsIntervals = 
     	{0, 10000, 30000, 60000, 5 * 60000, 30 * 60000, 60 * 60000};
    
    
    /**
     * The selected index indexes _MSecsIntervals, so _Intervals and _MSecsIntervals must keep the
     * same length and order.
     */
    JComboBox _pollInterval;
    
    
    JPanel _newToolbar;
    
    JPanel _actButtonPanel;
    
    JPanel _statsPanel;

    JPanel _scalePanel;

    JSpinner _midScale;
    JSpinner _highScale;

    // ... default MID and HIGH threshold 
	int _midValue = 50;
	/**
	 * Thresholds are compared with "greater than": 50 itself is still below the minor level.
	 */
	int _highValue = 80;
            
    // ... timer for collecting stats on poll interval
    javax.swing.Timer _statusTimer;

    // ... oids used on poll interval through get
    final String[] _pollvars = {
        "ifHCInOctets",
        "ifHCOutOctets"
        };

    /**
     * Same order as _pollvars. Each link's poll binds are built from these, and addElementFromUtil
     * reads them at offsets 0 and 1.
     */
    MibNode[] _pollMibNodes;
    
    // ... second getTable VBL array, only for update Util values
    HashMap _peersA2VblUtil;
}
