/*
 * Builds the table model behind an inter-switch link statistics view: one row per link, with
 * interface names, speed, receive and transmit rates, utilization percentages and compression
 * ratios, read over SNMP. getTableVars walks the management-domain links and builds two request
 * lists per side-A peer: a full list that creates the rows through addElementFromAll, and a
 * shorter counter list that a Swing timer re-sends through pollStats. Both replies come back
 * through callback, which tells them apart by the OID of their first variable. _peers2RowN
 * connects the position of a link inside a peer's reply to its table row, and performPostSorting
 * keeps that link current after sorting. Each poll divides the counter change by the elapsed
 * seconds, turns the result into utilization against the link speed, and colours the links on the
 * map by the two thresholds set with the range slider.
 */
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
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.ColoredSquare;
import com.cisco.dcbu.lib.ui.Histogram;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.BorderCellRenderer;
import com.cisco.dcbu.lib.ui.table.ChangedCellRenderer;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.gui.DataView;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.map.MapFactory;
import com.cisco.dcbu.sm.client.map.actions.HighlightAction;
import com.cisco.dcbu.sm.client.model.AbstractLink;
import com.cisco.dcbu.sm.client.model.AbstractSwitch;
import com.cisco.dcbu.sm.client.model.Isl;
import com.cisco.dcbu.sm.client.model.SmFilter;
import com.jidesoft.swing.RangeSlider;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Class SmIslStatsTableModel - table model for ISL statistics
 */
public class SmIslStatsTableModel extends SmTableModel implements ActionListener, ChangeListener {

    /**
     * Column positions in each row; the rate code writes directly to positions 5 through 10, so
     * those literal indexes must change along with these constants.
     */
    final static int SWITCH_FROM_COL = 0;
    final static int IF_FROM_COL = 1;
    final static int SWITCH_TO_COL = 2;
    final static int IF_TO_COL = 3;
    final static int SPEED_COL = 4;
    final static int RX_UTIL_COL = 5;
    final static int RX_MB_COL = 6;
    final static int RX_COMP_COL = 7;
    final static int TX_UTIL_COL = 8;
    final static int TX_MB_COL = 9;
    final static int TX_COMP_COL = 10;
    /**
     * Scale applied to the speed value: addElementFromAll stores the speed gauge divided by 1000,
     * and the rate code multiplies it by this constant, so a gauge of 2000 gives 2.0 * 100000000 =
     * 200000000 bytes per second of capacity.
     */
    final static int BYTES_PER_GIG = 100000000;
    
    // FC and Ethernet overhead
    final static int FC_OVERHEAD = 24;
    final static int ETH_OVERHEAD = 12;
    
    // MapLinkInfo{peer,ifIndex} -> islLinkStatInfo
    HashMap _linksA2HistData;
    // MapLinkInfo of side A -> MapLinkInfo of side B
    HashMap _linkA2B;

    /**
     * OID prefixes that callback uses to route replies: a reply whose first variable starts with
     * ifHCInOctets is treated as a counter poll.
     */
    static final int[] _ifHCInOctetsOid = MibNode.get("ifHCInOctets").getOid();
    static final int[] _ifHCOutOctetsOid = MibNode.get("ifHCOutOctets").getOid();
    
    /**
     * The two compression-ratio nodes are indexed by {0, tunnelId} rather than by ifIndex, and
     * they are requested only for interfaces of type 10.
     */
    static final MibNode _cfmFcipLinkStatsRxIPCompRatio = MibNode.get("cfmFcipLinkStatsRxIPCompRatio");
    static final MibNode _cfmFcipLinkStatsTxIPCompRatio = MibNode.get("cfmFcipLinkStatsTxIPCompRatio");
    
    // Histogram 
    static final int HISTOGRAM_WIDTH = 60;
    /**
     * Created once in setSpecialAttr and shared by the Rx and Tx utilization columns.
     */
    HistogramRenderer _histogramRenderer;
    DefaultSnmpNumberRenderer _DefaultSnmpNumberRenderer;
            
    /** Icon and text attributes of the action buttons */
    static final String[][] _ButtonAttr = 
    { 
      { "icons/Refresh16.gif", "Refresh Values", "R" },
      { "icons/Copy16.gif", "Copy  Ctrl+C", "c" },
      { "icons/Save16.gif", "Export Data...", "E" },
      { "icons/print16.gif", "Print table...", "p" }
      
    };
    /**
     * Holds the action buttons built from _ButtonAttr; each row of _ButtonAttr gives the icon
     * path, tooltip and mnemonic passed to Util.createButton.
     */
    JButton[] _actButton;
    
    // Next two arrays correspond with one another
    static final String[] _Intervals =
                     { "None", "10s","30s", "1m","5m","30m","1h"};
    /**
     * Delays in milliseconds that match _Intervals by index; 0 ("None") stops the poll timer after
     * the current tick instead of rescheduling it.
     */
    static final int[] _MSecsIntervals =
                     { 0, 10000, 30000, 60000, 300000, 1800000, 3600000};
    JComboBox _pollInterval;
    
    JPanel _newToolbar; 
    JPanel _actButtonPanel;
    JPanel _statsPanel;
    JPanel _scalePanel;
    
    /**
     * Utilization thresholds in percent, kept in step with the range slider. A value above
     * _midValue shows orange and a value above _highValue shows red; a value equal to a threshold
     * stays in the lower band.
     */
    int _midValue = 50;
    int _highValue = 80;
    
    /**
     * The Isl objects currently highlighted on the map; the whole list is handed to
     * HighlightAction each time, so removing an entry clears its highlight on the next execute.
     */
    ArrayList _highlightLinkList = new ArrayList();
    
    /**
     * Fires actionPerformed to poll the counters. getTableVars starts it with a 1 second initial
     * delay, and the interval combo sets its period.
     */
    Timer _statusTimer;
    
    // List of MibNode names for poll vars for bandwidth
    final String[] _pollvars =
      { "ifHCInOctets","ifHCOutOctets","cfmFcipLinkStatsRxIPCompRatio", "cfmFcipLinkStatsTxIPCompRatio" };
      
    /**
     * Resolved from _pollvars in the same order, so any per-entry request lists the rxComp and
     * txComp nodes last; that is why dropping the last two entries removes only the compression
     * variables.
     */
    MibNode[] _pollMibNodes;
    
    /**
     * Filled by getTableVars and reused by every pollStats call, so the set of polled links stays
     * fixed until the next full fetch.
     */
    HashMap _peersA2VblUtil; // peer -> Vbl for utilization (periodic update)
    
    
    // peer -> (index in peer's response Vbl -> row# in _responseData)
    HashMap _peers2RowN; 
    
    /**
     * These fields only show the slider values; they are not editable, and stateChanged rewrites
     * their text.
     */
    final JTextField _minField = new JTextField(3);
    final JTextField _maxField = new JTextField(3);
    RangeSlider _rangeSlider;
    
    /**
     * Constructor
     */
    public SmIslStatsTableModel() {
        // _linksA2HistData is created here and never cleared in getTableVars, so old samples stay
        // in it until addElementFromAll overwrites them for the same peer and ifIndex.
        _linksA2HistData = new HashMap();
        _linkA2B = new HashMap();
        _peers2RowN = new HashMap();
        
        // get ref in order to replace buttonPanel
        DataView dataView = BrowserFrame.getDataView();

         // _actButtonPanel, _statsPanel and the new toolbar replace DataView's default button
         // panel, so the action buttons have to be rebuilt here.
         _actButtonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT,2,2));
        
        _actButton = new JButton[DataView.getDefaultButtons().length];
        for (int i=0;i<_ButtonAttr.length;i++) {
            _actButton[i] = Util.createButton(_ButtonAttr[i][0],_ButtonAttr[i][1],_ButtonAttr[i][2],dataView);
            _actButtonPanel.add(_actButton[i]);
        }

        _minField.setText(""+_midValue);
        _maxField.setText(""+_highValue);
        _minField.setEditable(false);
        _maxField.setEditable(false);
        
        // build panel with bandwidth and thresholds
        _statsPanel = new JPanel(new FlowLayout(FlowLayout.LEFT,2,2));
        _statsPanel.add(new JLabel("Poll Interval:")); 
        _pollInterval = new JComboBox(_Intervals);
        // Index 1 selects the 10-second interval, which matches the 10000 ms period the timer is
        // created with.
        _pollInterval.setSelectedIndex(1);
        _pollInterval.addActionListener(this);
        _pollInterval.setActionCommand("PI");
        _pollInterval.setToolTipText("Performance Update Frequency");
        _statsPanel.add(_pollInterval);


        // Add thresholds
        _scalePanel = new JPanel(new FlowLayout(FlowLayout.LEFT,2,2));
        _scalePanel.add(new JLabel("  Bandwidth%  "));
        
        // The slider starts at 50 and 80 percent; stateChanged copies its low and high values into
        // _midValue and _highValue.
        _rangeSlider = new RangeSlider(0, 100, _midValue, _highValue);
        _rangeSlider.setPaintTicks(false);
        _rangeSlider.addChangeListener(this);
        JLabel chip = new JLabel(new ColoredSquare(Color.orange));
        chip.setToolTipText("Change Minor Threshold At Next Poll Update");
        _scalePanel.add(chip);
        _scalePanel.add(_minField);
        _scalePanel.add(_rangeSlider);
        chip = new JLabel(new ColoredSquare(Color.red));
        chip.setToolTipText("Change Major Threshold At Next Poll Update");
        _scalePanel.add(chip);
        _scalePanel.add(_maxField);
        _statsPanel.add(_scalePanel);
  
       // replace button panel in DataView with new panel
       JPanel _newToolbar = new JPanel(new FlowLayout(FlowLayout.RIGHT,2,2));
       _newToolbar.add(_statsPanel);
       _newToolbar.add(_actButtonPanel);
       // Swaps DataView's toolbar for one that holds the poll interval, the thresholds and the
       // action buttons.
       dataView.replaceButtonPanel(_newToolbar);

       _statusTimer = new Timer(10000, this);
       
       _pollMibNodes = new MibNode[_pollvars.length];
       for (int i = 0; i < _pollvars.length; i++) {
           _pollMibNodes[i] = MibNode.get(_pollvars[i]);
       }

    } 
    
  
    /**
     * Always builds with an offset of 4, so the first four _mibNodes slots stay null; these match
     * the four name columns, which have no MIB variable. _vars is set after build, and
     * addElementFromAll reads _vars[0] when it formats the speed cell.
     */
    @Override
    public void setAttr(String[] vars, String[] prefixes, int index, boolean isScalar) {
        _isScalar = isScalar;
        build( vars,prefixes,4);
        _index = index;
        _vars = vars;
    }
  
    @Override
  	public void build(String[] mibVars, String[] prefixes, int offset) {
  	    String[] headers = { "<html>From<br>Switch","<html>From<br>Interface",
  	                         "<html>To<br>Switch","<html>To<br>Interface","Speed",
  	                         "<html>Rx<br>Util%","<html>Rx<br>Bytes/sec","<html>Rx<br>Comp",
  	                         "<html>Tx<br>Util%","<html>Tx<br>Bytes/sec","<html>Tx<br>Comp"
  	      };
  		_offset = offset;

  		// Left all false, so no cell can be edited.
  		boolean[] editable = new boolean[headers.length];
  		_prefixes = prefixes;
  		// Nodes are stored from position _offset onward. getTableVars uses _mibNodes[_offset] as
  		// the first OID of every full reply, and addElementFromAll reads each link's variables as
  		// speed, in-octets, out-octets and then the optional rx/tx compression ratios.
  		_mibNodes = new MibNode[mibVars.length + _offset];

  		for (int i = 0; i < mibVars.length; i++) {
  			_mibNodes[i + _offset] = MibNode.get(mibVars[i]);
  		}
  		setHeaders( headers );
      	setEditable( editable );
      	setData(new Array());
    }
  	

    /**
     * Set any special attributes, e.g. table cell renderers.
     */
    @Override
	protected void setSpecialAttr() {
    	// The speed column gets a right-aligned ChangedCellRenderer, the Bytes/sec columns get a
    	// shared number renderer, and the Util% columns get the histogram renderer.
    	SnmpKTable table = BrowserFrame.getTable();
    	ChangedCellRenderer rightRenderer = new ChangedCellRenderer();
    	rightRenderer.setHorizontalAlignment(SwingConstants.RIGHT);
    	table.getColumnModel().getColumn(SPEED_COL).setCellRenderer(rightRenderer);
    	
    	if (_DefaultSnmpNumberRenderer==null) {
    		_DefaultSnmpNumberRenderer = new DefaultSnmpNumberRenderer();
    	} 	
    	
    	// Rx MB
    	table.getColumnModel().getColumn(RX_MB_COL).setCellRenderer(_DefaultSnmpNumberRenderer);
    	// Tx MB
    	table.getColumnModel().getColumn(TX_MB_COL).setCellRenderer(_DefaultSnmpNumberRenderer);
    	
    	 // Fixed widths and cell width are set only when the renderer is first created, so calling
    	 // this again does not reapply them.
    	 if (_histogramRenderer == null) {
	            _histogramRenderer = new HistogramRenderer();
	            table.setFixedWidth(RX_UTIL_COL,HISTOGRAM_WIDTH);
	            table.setFixedWidth(TX_UTIL_COL,HISTOGRAM_WIDTH);
	            
	            _histogramRenderer.setCellWidth(HISTOGRAM_WIDTH);
	            _histogramRenderer.setHorizontalAlignment(SwingConstants.RIGHT);
	        }
    	 
    	 // Rx histogram
    	 table.getColumnModel().getColumn(RX_UTIL_COL).setCellRenderer(_histogramRenderer);
    	 // Tx histogram
    	 table.getColumnModel().getColumn(TX_UTIL_COL).setCellRenderer(_histogramRenderer);
    	 
    	// Rx MB
    	 table.getColumnModel().getColumn(RX_MB_COL).setMinWidth(75);
    	// Tx MB
    	 table.getColumnModel().getColumn(TX_MB_COL).setMinWidth(75);        
	 }

    
    /**
     * Get table of vars.
     */
    @Override
    public Array getTableVars(SnmpPeer[] nodes) throws SnmpException {
        // Both overrides ignore their argument; the link list always comes from the management
        // domain.
        return getTableVars();
    }

    @Override
    public Array getTableVars(SmFilter[] invoker) throws SnmpException {
        return getTableVars();
    }

    /**
     * Rebuilds every request and row from the current link list, sends one full GET per side-A
     * peer, and blocks until every reply has been counted down in callback. It then starts the
     * poll timer. The caller receives _responseData, which addElementFromAll filled during the
     * wait.
     */
    public Array getTableVars() throws SnmpException {
        _linkA2B.clear();
        _peers2RowN.clear();
        _timedoutPeers.clear();
        _responseData = new Array();
        // Replies whose first OID starts with this value are routed to addElementFromAll.
        _firstOid = _mibNodes[_offset].getOid();
        // Map<SnmpPeer,VarBindList> for getting all columns of table's VarBindList
        HashMap peersA2VblAll;
        peersA2VblAll = new HashMap();
        _peersA2VblUtil = new HashMap();
        VarBindList vblAll = null;
        VarBindList vblUtil = null;
        
        // Array of AbstractLinks
        AbstractLink[] isls = SmIslTableModel.getMgmtDomainIsls();
        // With no links, an empty Array is returned and the poll timer is not started.
        if (isls == null) {
            return _responseData;
        }
        // Sorting fixes the order of requests inside each peer's lists and so the initial row
        // order; both lists for a peer add links in this same order, which keeps position j equal
        // in both replies.
        Arrays.sort(isls);
        
        for (int i = 0; i < isls.length; i++) {
            // skip Ethernet objects
            if (isls[i].isEthObject()) {
            	continue;
            }
       	
            AbstractSwitch swA = isls[i].getAbstractSwitch1(); 
            AbstractSwitch swB = isls[i].getAbstractSwitch2();

            boolean isAndiamoA = swA.isMDS();
            boolean isAndiamoB = swB.isMDS();
            
            int ifindexA = isls[i].getIfIndex1();
            int ifindexB = isls[i].getIfIndex2();

            
            // skip links with FM interfaces on both ends
            if (IfIndexUtil.isFmIfIndex(ifindexA) && IfIndexUtil.isFmIfIndex(ifindexB)){
          		// When both ends are FM interfaces the link gets no row and no request.
          		DefaultLogger._DefLogger.debug("SmIslStatsTableModel: skip " + ifindexA + "<->" + ifindexB);
            	continue;
            }
            
            // make MDS side A if possible
            if (((!isAndiamoA && isAndiamoB) || (IfIndexUtil.isFmIfIndex(ifindexA) && !IfIndexUtil.isFmIfIndex(ifindexB)) || 
                      (swA.getPeer() == null && swB.getPeer() != null && isAndiamoB))) {
              // Side A becomes the queried end. The swap happens when only end B passes the
              // isMDS() check, when only end A is an FM interface, or when only end B has a peer
              // and passes the check. Both the switches and the ifIndexes are swapped so they stay
              // paired.
              AbstractSwitch swTmp = swA;
              swA = swB;
              swB = swTmp;
              isAndiamoA = true;
              isAndiamoB = false;
              int indexTmp = ifindexA;
              ifindexA = ifindexB;
              ifindexB = indexTmp;
          }
            
            SnmpPeer peerA = swA.getPeer();
            SnmpPeer peerB = swB.getPeer();
            String deviceA = swA.getName();
            String deviceB = swB.getName();         
            
            int[] indexA = { ifindexA };

            // A link is requested only if it is present, at least one end is flagged, and side A
            // has a peer to ask; side B's peer may be null because it is only used for names.
            if (isls[i].isPresent() && (isAndiamoA || isAndiamoB) && (peerA != null) ) { // peerB can be null here
                // build a VBL of vars
                if (!peersA2VblAll.containsKey(peerA)) {
                    // One VarBindList is kept per peer, so every link on the same side-A switch
                    // goes out in a single GET.
                    vblAll = new VarBindList();
                    peersA2VblAll.put(peerA, vblAll);
                } else {
                    vblAll = (VarBindList) peersA2VblAll.get(peerA);
                }
                int type = IfIndexUtil.getType(indexA[0]);
               
                // Get all table vars, remove Comp if type != 10
                int varLen = _mibNodes.length;
                // For interfaces that are not type 10, the full list and the poll list each drop
                // their last two entries, which are the compression ratios; the full list then has
                // 3 variables per link and the poll list 2.
                int pollLen = _pollMibNodes.length;
                int[] index = indexA;
                if (type != 10) {
                	varLen -= 2;
                	pollLen -= 2;
                }
               
                for (int k=_offset; k<varLen; k++) {
                    int[] mibOid = _mibNodes[k].getOid();
                    // The compression nodes take the index {0, tunnelId}, where the tunnel id is
                    // derived from the ifIndex. All other nodes use {ifIndex}, so the last OID
                    // element of each link's first variable is its ifIndex.
                    if (_mibNodes[k].equals(_cfmFcipLinkStatsRxIPCompRatio) 
                        		|| _mibNodes[k].equals(_cfmFcipLinkStatsTxIPCompRatio)) {
                    	int tunnelId = IfIndexUtil.ifIndex2Fcip(indexA[0]);
                        index = new int[] {0, tunnelId};
                    }
                    vblAll.add(new SnmpVarBind(new SnmpOID(mibOid, index)));
                }
               

                // Get bandwidth vars RX/TX stats
                // remove rx/tx Comp for type != 10
                if (!_peersA2VblUtil.containsKey(peerA)) {
                    vblUtil = new VarBindList();
                    _peersA2VblUtil.put(peerA, vblUtil);
                } else {
                    vblUtil = (VarBindList) _peersA2VblUtil.get(peerA);
                }
                int[] ind = indexA;
                // Appends in-octets, out-octets and, for type 10, the two ratios, in _pollvars
                // order; addElementFromUtil reads them back at offsets i to i+3.
                for (int k=0; k<pollLen; k++) {
                    int[] mibOid = _pollMibNodes[k].getOid();
                    if (_pollMibNodes[k].equals(_cfmFcipLinkStatsRxIPCompRatio)
                    		|| _pollMibNodes[k].equals(_cfmFcipLinkStatsTxIPCompRatio)) {
                    	int tunnelId = IfIndexUtil.ifIndex2Fcip(indexA[0]);
                    	ind = new int[] {0, tunnelId};
                    }
                    vblUtil.add(new SnmpVarBind(new SnmpOID(mibOid, ind)));
                }
                

                // put a Map entry so the link can be found in callback
                MapLinkInfo lnkInfoA = new MapLinkInfo(peerA, ifindexA, isAndiamoA, deviceA, isls[i] );
                // The side-A key (peer, ifIndex) is rebuilt in addElementFromAll from the reply
                // OID to find this side-B record, which supplies the far device name and the Isl.
                MapLinkInfo lnkInfoB = new MapLinkInfo(peerB, ifindexB, isAndiamoB, deviceB, isls[i] );
                _linkA2B.put(lnkInfoA,lnkInfoB);
                 
            }
        } // for MD links

        VarBindList vbl = null;
        // The counter is reset before the requests go out and is incremented under its lock for
        // each GET; callback decrements it and notifies when it reaches zero.
        _numOutstanding.set(0);
        synchronized (_numOutstanding.getLock()) {
            // Send multiple GETs
            for (Iterator it= peersA2VblAll.keySet().iterator();
                        it.hasNext(); ) {
                // get peer and build a VBL of vars
                SnmpPeer peer = (SnmpPeer)it.next();
                vbl = (VarBindList)peersA2VblAll.get(peer);
                
                // Send the GET
                SnmpFetch f = new SnmpFetch();
                f.get(peer, vbl, this);
                _numOutstanding.increment();
            }
        }
        if (_numOutstanding.get() > 0 ) {
                wait(_numOutstanding);
        }
        // Now activate timer to get stats
        _statusTimer.setInitialDelay(1000);
        _statusTimer.start();
        return _responseData;
    }
    

    
    /**
     * Maps each response index of a peer to its current row#.
     */
     @Override
     protected void performPostSorting() {
    	 // Rows are moved by sorting, so each peer's position-to-row map is rewritten. For
    	 // example, if the link at reply position 2 now sits at row 0, then peerRowMap[2] becomes
    	 // 0.
    	 Array data = getData();
    	 for (int i = 0; i < data.size(); i++) {
             Object[] row = (Object[]) data.elementAt(i);
             if (!(row[0] instanceof SnmpPeer)) {
                 continue;
             }
             // get node store index into peers2RowN corresponding to row#
             SnmpPeer node = (SnmpPeer)row[0];
             // The reply position that addElementFromAll stored in the next-to-last cell of the
             // row.
             int indexInGet = ((Integer)row[row.length - 2]).intValue();
             Array peerRowMap = (Array)_peers2RowN.get(node);
             // replace "old" row# with new row#
             peerRowMap.setElementAt(new Integer(i), indexInGet);
        } // for each row
     }
 
  
    // This is the callback routine called by the SNMP library
    @Override
    public void callback(SnmpSession session, int reqid, SnmpPDU pdu, boolean timedOut) {
    	// The peer is found from the reply's source address. The error check runs first, and on
    	// error the reply is dropped but still counted down.
    	SnmpPeer node = SnmpPeer.findPeer(pdu.getAddress());
        if (!(checkSnmpCallbackErr(node, pdu, timedOut))) {

	    	SnmpOID firstOid = pdu.getVariables().getVb(0).getOid();
	        // Counter polls begin with ifHCInOctets and full fetches begin with _firstOid; a reply
	        // that matches neither prefix is ignored.
	        if (firstOid.startsWith(_ifHCInOctetsOid)) {
	            addElementFromUtil(pdu.getVariables(),node);
	        } 
	        else if (firstOid.startsWith(_firstOid)) {   
	   	        // add result to response VBLs
	   	        addElementFromAll(pdu.getVariables(), node);
	        }
        } // no error

        // Decremented for every reply, including errors and timeouts, so the waiting thread is
        // released once every GET has answered.
        _numOutstanding.decrement();

        if (_numOutstanding.get() <= 0) {
        	try {
        		synchronized (_numOutstanding) { 
        			_numOutstanding.notifyAll();
        		}
        	} catch (IllegalMonitorStateException ex) {
        	}
        }
    	
    	updateTableDisplay();  // add row to table
    }


  
    // For "all" fetches
     public synchronized void addElementFromAll(VarBindList vbl,SnmpPeer node) {
       	// Walks one peer's full reply group by group. The group length is recomputed from each
       	// group's ifIndex type: 3 variables, or 5 for type 10. For each group it adds either a row
       	// or a null to the peer's position-to-row map.
       	int mibLen = _mibNodes.length - _offset;
         // Store row# for each index processed
         Array peerRowMap = new Array();
         // Replaces any earlier map for this peer, so positions always refer to the latest full
         // fetch.
         _peers2RowN.put(node,peerRowMap);
         
         int i = 0;
         int j = 0;
         while(i<vbl.size()) {
         	try {
        		
	             int[] oid = vbl.getVb(i).getOid().getValue();
	             // The first variable of each group is indexed by ifIndex, so its last OID element
	             // identifies the interface.
	             int ifIndex = oid[oid.length-1];
	
	             int type = IfIndexUtil.getType(ifIndex);
	             mibLen = _mibNodes.length - _offset;
	             
	             // Comp vars are only requested for type 10
	             if (type != 10) {
	            	 	mibLen = _mibNodes.length - _offset - 2;
	             }
	             
	             // The casts fix the expected order: speed gauge, in-octet counter, out-octet
	             // counter.
	             SnmpGauge spdVar = (SnmpGauge) vbl.getVb(i).getVar();
	             SnmpCounter64 inOctets = (SnmpCounter64)vbl.getVb(i+1).getVar();
	             SnmpCounter64 outOctets = (SnmpCounter64)vbl.getVb(i+2).getVar();
	             // A ratio of "1" is used when the compression variables are absent or return a
	             // null type, so the rate calculation divides by 1.
	             SnmpString rxComp = new SnmpString("1");
	             SnmpString txComp = new SnmpString("1");
	             if (type == 10) {
	            	 // look for CompRatio in case FCIP
		            	 SnmpVar tmpVar =vbl.getVb(i+3).getVar();
		            	 if (!(tmpVar.isNullType())) {
		            		 rxComp = (SnmpString)tmpVar;
		            	 }
		            	 tmpVar = vbl.getVb(i+4).getVar();
		            	 if (!(tmpVar.isNullType())) {
		            		 txComp = (SnmpString)tmpVar;
		            	 }
		            }
	   
	             // When no side-B record matches, a null is still added so that later positions
	             // keep their index j; getTableRow returns -1 for this position.
	             MapLinkInfo lnkInfoB = (MapLinkInfo)_linkA2B.get(new MapLinkInfo(node,ifIndex));

	             if (lnkInfoB == null) {
	                 peerRowMap.addElement(null);
	                 DefaultLogger._DefLogger.warn(node + " adding null to peerRowMap as lnkInfoB is null for ifIndex= " + 
          	               ClientController.findFabricSwitchByIpAddress(node.getAddress()).ifIndexToName(ifIndex) + " peerRowMap.size=" + peerRowMap.size());
	             } else {

		             // build row to be added
		             Object[] row = new Object[_mibNodes.length + 4 + 1];
		             // The row is added before it is filled, and its index _responseData.size()-1
		             // is the row number recorded below.
		             _responseData.addElement(row);
		             row[0] = node;
		     
		             ClientController.findFabricSwitchByIpAddress(node.getAddress());
		             // The Isl may list this peer's switch as its second end, in which case the
		             // two interface names are read in reverse so that column 1 is always this
		             // peer's interface.
		             boolean swapped = !node.equals(lnkInfoB._isl.getAbstractSwitch1().getPeer());
		             row[1] = swapped ? lnkInfoB._isl.getIfIndex2Name() : lnkInfoB._isl.getIfIndex1Name();
		             row[2] = lnkInfoB._deviceName;
		             row[3] = swapped ? lnkInfoB._isl.getIfIndex1Name() : lnkInfoB._isl.getIfIndex2Name();
		             
		             // Columns 5 to 10 stay empty until the first counter poll fills them.
		             row[4] = toCell(_mibNodes[_offset],spdVar, _vars[0],_responseData.size()-1);

		             // save info needed for rate calculation:
		             // index in the GET response and the link object
		             row[row.length-2] = new Integer(j);
		             row[row.length-1] = lnkInfoB._isl;
		             
		             // Seconds since the epoch; this first sample is the baseline for the first
		             // rate computed in addElementFromUtil.
		             long now = System.currentTimeMillis()/1000;
		             islLinkStatInfo lnkStatInfo = new islLinkStatInfo();
		             lnkStatInfo._timeStamp = now;
		             lnkStatInfo._inOctets  = inOctets;
		             lnkStatInfo._outOctets = outOctets;
		             lnkStatInfo._inComp = rxComp;
		             lnkStatInfo._outComp = txComp;
		             // The speed gauge divided by 1000; see BYTES_PER_GIG for how the rate code
		             // scales it.
		             lnkStatInfo._speed = spdVar.getValue() / 1000.0;
		             _linksA2HistData.put(new MapLinkInfo(node,ifIndex),lnkStatInfo);
		             
		             int nthRow = _responseData.size()-1;
		             peerRowMap.addElement(new Integer(nthRow));
		             DefaultLogger._DefLogger.warn(node + " peerRowMap.size=" + peerRowMap.size()+ " row#="+nthRow+ " ifIndex= " + ClientController.findFabricSwitchByIpAddress(node.getAddress()).ifIndexToName(ifIndex));
	             }
             } catch (Exception ex) {
        	 // A group that throws still adds a null, so later positions stay in line with their
        	 // j.
        	 peerRowMap.addElement(null);
    			DefaultLogger._DefLogger.warn(node + " adding null to peerRowMap due to exception, peerRowMap.size= " + peerRowMap.size() + ex.getMessage(), ex);
             }
             // Advances by this group's length, so a type-10 entry moves i by 5 and any other
             // entry moves it by 3.
             i = i + mibLen;
             j++;
         } // while
                  
    }

    // used for rate calculation
    public synchronized void addElementFromUtil(VarBindList vbl,SnmpPeer node) {
    	// Parses a counter-poll reply in the same group layout as the poll list: 2 variables, or 4
    	// for type 10. For each link it compares the new counters with the stored sample, writes
    	// the rates, utilization and ratios into the link's current row, and then stores the new
    	// sample.
    	int mibLen = _pollvars.length;
    	int i = 0;
    	int j = 0;
         while(i<vbl.size()) {
        	 try {
		         int[] oid = vbl.getVb(i).getOid().getValue();
		         int ifIndex = oid[oid.length-1];
		         int type = IfIndexUtil.getType(ifIndex);
		         
		         mibLen = _pollvars.length;
		         if (type != 10) {
		        	 mibLen = _pollvars.length - 2;
		         }
		             	    
		         // If either octet counter comes back null-typed, the group is skipped and the
		         // stored sample is left unchanged.
		         SnmpVar tmpVar = vbl.getVb(i).getVar();
		         if (!tmpVar.isNullType()) {
		         
			         SnmpCounter64 inOctets = (SnmpCounter64)tmpVar;
			         
			         tmpVar = vbl.getVb(i+1).getVar();
			         if (!tmpVar.isNullType()) {
			         
				         SnmpCounter64 outOctets = (SnmpCounter64)tmpVar;
				         
				         SnmpString rxComp = new SnmpString("1");
				         SnmpString txComp = new SnmpString("1");
				         // Read Comp only for type 10
				 
				         if (type == 10) {
				        	 SnmpVar temp = vbl.getVb(i+2).getVar();
				             if (!temp.isNullType()) {
				            	 rxComp = (SnmpString)temp;
				             }
				             
				             temp = vbl.getVb(i+3).getVar();
				             if (!temp.isNullType()) {
				            	 txComp = (SnmpString)temp;
				             }
				          
				         }
				         
				         // No stored sample means no baseline exists yet. The else branch creates
				         // one, and the first rate appears on the next poll.
				         islLinkStatInfo lnkStatInfo = (islLinkStatInfo)_linksA2HistData.get(new MapLinkInfo(node,ifIndex));
				         long now = System.currentTimeMillis()/1000;
				               	     	     	
				         if (lnkStatInfo != null) {
				        	 // j is the group's position in this reply, which matches its position
				        	 // in the full fetch; -1 means the link has no row.
				        	 int rowN = getTableRow(node, j);
				        	 if (rowN != -1) {
					        	 Object[] row = (Object[])getData().elementAt(rowN);
						         long elapsedSecs = (now - lnkStatInfo._timeStamp);
						      	         
						         // When less than a whole second has passed, the rate is not
						         // computed, but the sample below is still replaced.
						         if (elapsedSecs != 0) {
						        	 double speed = lnkStatInfo._speed * BYTES_PER_GIG;
						        	   
						        	 double inComp = 1.0;
						        	 double outComp = 1.0;  
						        	 // Ratios come from the previous sample, not from this reply.
						        	 // A ratio of 0 is treated as 1 to avoid division by zero, and
						        	 // text that cannot be parsed throws into the catch, which
						        	 // skips storing the new sample.
						        	 inComp = Double.parseDouble(lnkStatInfo._inComp.toString());
						        	 outComp = Double.parseDouble(lnkStatInfo._outComp.toString());
					
						        	 if (inComp == 0) 
						        		 inComp = 1;
						        	 if (outComp == 0) 
						        		 outComp = 1;
						        
						           	 // Bytes per second over the interval; for example, a change
						           	 // of 600000000 octets over 30 s gives 20000000.
						           	 double inBytesDelta = inOctets.getDelta(lnkStatInfo._inOctets) / elapsedSecs ;
						           
						           	 // The rate is capped at the link capacity except for
						           	 // FCIP_TYPE interfaces, and a negative rate is raised to 0.
						           	 if ((inBytesDelta > speed) && (IfIndexUtil.getType(ifIndex) != IfIndexUtil.FCIP_TYPE)) {
						        	   inBytesDelta = speed;
						           	 } else if (inBytesDelta < 0) {
						        	   inBytesDelta = 0;
						           	 }
					
						           	 double outBytesDelta = outOctets.getDelta(lnkStatInfo._outOctets) / elapsedSecs ;
						           	     	
						           	 if ((outBytesDelta > speed) && (IfIndexUtil.getType(ifIndex) != IfIndexUtil.FCIP_TYPE)) {
						        	   outBytesDelta = speed;
						           	 } else if (outBytesDelta < 0) {
						        	   outBytesDelta = 0;
						           	 }
						           	 
						        	 int overhead = ETH_OVERHEAD;
						        	 if (IfIndexUtil.getType(ifIndex) != IfIndexUtil.ETH_TYPE) {
						        		 overhead = FC_OVERHEAD;
						        	 }	
						        	 int inUtil = 0;
						        	 int outUtil = 0;
						        	      	 
						        	 // With a speed of 0, utilization stays 0 rather than dividing
						        	 // by zero.
						        	 if  (speed != 0) {
						        		 inUtil = calcUtil(inBytesDelta, speed,inComp);
						        		 outUtil = calcUtil(outBytesDelta, speed,outComp);
						           	 }		
						        	         
						              // Writes straight into the shown row; the table sees the
						              // change when pollStats calls fireTableDataChanged.
						              row[7] = inComp;
						              row[10] = outComp;
						              row[5] = new Integer(inUtil);
						              row[8] = new Integer(outUtil);
						              row[6] = new Double(inBytesDelta);
						              row[9] = new Double(outBytesDelta);
						                                
						         }
				        	 }
				         } else {
					    	 lnkStatInfo = new islLinkStatInfo();
					    	 _linksA2HistData.put(new MapLinkInfo(node, ifIndex), lnkStatInfo);
					    	 DefaultLogger._DefLogger.warn("cannot find entry " + node + ":" + ClientController.findFabricSwitchByIpAddress(node.getAddress()).ifIndexToName(ifIndex));
						 } 
				         
				         // Runs whether or not a row was updated, so the next poll measures from
				         // this sample.
				         lnkStatInfo._timeStamp = now;
				         lnkStatInfo._inOctets  = inOctets;
				         lnkStatInfo._outOctets = outOctets;
				         lnkStatInfo._inComp = rxComp;
				         lnkStatInfo._outComp = txComp;
			         }
		         }
		    } catch (Exception ex) {
		        		 // Errors in a group are logged only when SNMP tracing is on; i and j
		        		 // still advance, so the following groups are parsed.
		        		 if (SnmpSession.isTrace())
		        			 DefaultLogger._DefLogger.error(ex.getMessage(),ex);
			 }
         	i = i + mibLen;
         	j++;
	     
         } // while
           
    }
    
    
    
    // Get the table row# for the given index in the peer's response, -1 if unknown
    int getTableRow(SnmpPeer node, int indexInGet) {
    	// Returns -1 when the peer has no map, when the position holds null, or when it is past
    	// the end of the map; the first and last cases log the entries that are known.
    	Array peerRowMap = (Array)_peers2RowN.get(node);
    	if (peerRowMap == null) {
    	 	StringBuffer buf = new StringBuffer();
    	 	buf.append("Fail to get row info for Switch: ");
    	 	if (node != null) {
    	 		buf.append(node + " hashCode: " + node.hashCode() + "\n");
    	 	} else {
    	 		buf.append("null SnmpPeer object\n");
    	 	}
    	 	buf.append("Current entries:\n");
    	 	for (Iterator it = _peers2RowN.keySet().iterator(); it.hasNext(); ) {
    	 		SnmpPeer peer = (SnmpPeer)it.next();
    	 		buf.append("Peer: " + peer + ", hashCode: " + peer.hashCode() + "\n");
    	 	}
    	 	DefaultLogger._DefLogger.warn(buf.toString());
    	 	return -1;
    	}
    	 
    	 try {
        	 Object rowObj = peerRowMap.elementAt(indexInGet);
        	 if (rowObj == null) {
        		 return -1;
        	 }
        	 int rowN = ((Integer)rowObj).intValue();
        	 return rowN;
    	 } catch (ArrayIndexOutOfBoundsException ex) {
    		 StringBuffer buf = new StringBuffer();
    		 buf.append("Failed to get row for index: " + indexInGet);
    		 buf.append(" peerRowMap entries for node: " + node);
    		 for (int i = 0; i < peerRowMap.size(); i++) {
    			 buf.append("\nIndex: " + i + ", Row#: " + peerRowMap.elementAt(i));
    		 }
    		 DefaultLogger._DefLogger.warn(buf.toString());
    		 return -1;
    	 }
     }
    
    @Override
    public void selectionAction(SnmpKTable table) {
    	// Selecting table rows selects the matching links on the map.
    	mapSelectLink(table);
    }

    
    /**
     * Applies the threshold colouring to one row's link and executes the highlight right away:
     * both values at or below _midValue clears it; both at or below _highValue gives orange;
     * otherwise red.
     */
    void checkMapUpdate(Object[] row, int inUtil, int outUtil) {
        // Highlight the link on the map in orange or red, or remove its highlight
        Isl isl = (Isl) row[row.length - 1];
        if (inUtil <= _midValue && outUtil <= _midValue) {
        	if (_highlightLinkList.contains(isl)) {
        		_highlightLinkList.remove(isl);
        	}
        	HighlightAction.getInstance().setObjects(null, _highlightLinkList);
            HighlightAction.getInstance().execute();
            return;
        }
        Color color;
        if (inUtil <= _highValue && outUtil <= _highValue) {
            color = Color.orange;
        } else {
            color = Color.red;
        }
        TopologyLink l = (TopologyLink) MapFactory.getInstance().getLink(isl);
        if (l != null) {
        	l.setHighlightColor(color);
        }
        if (!_highlightLinkList.contains(isl))
        	_highlightLinkList.add(isl);
        HighlightAction.getInstance().setObjects(null, _highlightLinkList);
        HighlightAction.getInstance().execute();
    }
    
    // Perform a "GET <rxvar1>,<txvar2>" for each peer
    void pollStats() throws SnmpException {
        // Sends the stored poll list to each peer, waits for every reply, then refreshes the table
        // and recolours the map in one pass.
        _timedoutPeers.clear();
        VarBindList vbl = null;
        _numOutstanding.set(0);
        synchronized (_numOutstanding.getLock()) {
            // Send multiple GETs
            for (Iterator it= _peersA2VblUtil.keySet().iterator();
                it.hasNext(); ) {
            	SnmpPeer peer = (SnmpPeer)it.next();
            	vbl = (VarBindList)_peersA2VblUtil.get(peer);
            	// Send the GET
            	SnmpFetch f = new SnmpFetch();
            	f.get(peer, vbl, this);
            	_numOutstanding.increment();
            }
        }
        if (_numOutstanding.get() > 0 ) {
            wait(_numOutstanding);
        }
        fireTableDataChanged();
        updateMap();
    }
    
	void updateMap() {
        // Rows with no utilization yet (no poll has filled them) are skipped. For example, with
        // thresholds 50 and 80, values 60 in and 30 out give orange, and 90 in gives red.
        for (int i=0; i<_responseData.size(); i++){
             Object[] row = (Object[])_responseData.elementAt(i);
             
             Integer inUtilObj = (Integer)row[5];
             Integer outUtilObj = (Integer)row[8];
             
          	 Isl isl = (Isl)row[row.length - 1];
          	if (inUtilObj == null || outUtilObj == null || isl == null) {
          		// nothing to update
          	} else {
	          	int inUtil = inUtilObj.intValue();
	        	int outUtil = outUtilObj.intValue(); 
	                        
	             if (inUtil <= _midValue && outUtil <= _midValue) {
	             	if (_highlightLinkList.contains(isl)) {
	             		_highlightLinkList.remove(isl);
	             	}
	             } else {
	                 Color color;
	                 if (inUtil <= _highValue && outUtil <= _highValue) {
	                     color = Color.orange;
	                 } else {
	                     color = Color.red;
	                 	}
	                 
	             	TopologyLink l = (TopologyLink) MapFactory.getInstance().getLink(isl);
	             	if (l != null) {
	             		l.setHighlightColor(color);
	             	}
	             	
	             	if (!_highlightLinkList.contains(isl))
	             		_highlightLinkList.add(isl);
	             }
          	}
        } 
        // The highlight runs once for all rows, after the loop.
        HighlightAction.getInstance().setObjects(null, _highlightLinkList);
        HighlightAction.getInstance().execute();
	}
     
    /**
     * The Comp columns are indexed by FCIP tunnel id.
     */
    @Override
    protected int[] buildGetVBLIndex(int[] index, int mibNodeIndex) {
    	// 7 and 10 are RX_COMP_COL and TX_COMP_COL; those columns use the same {0, tunnelId} index
    	// that getTableVars builds.
    	if (mibNodeIndex == 7 || mibNodeIndex == 10) {
    		int tunnelId = IfIndexUtil.ifIndex2Fcip(index[0]);
    		int[] vblIndex = { 0,tunnelId};
      		return vblIndex;
    	}
    	// For all other columns use the default implementation
    	return super.buildGetVBLIndex(index, mibNodeIndex);
    }



    /**
     * Invoked when an action occurs.
     */
      @Override
     public void actionPerformed(ActionEvent e) {
       
         // A timer tick polls once; if the selected interval is "None" (0 ms), the timer is
         // stopped after this poll.
         if (e.getSource() == _statusTimer) {
             try {
                 pollStats();
             }catch(SnmpException ex) {
                 DefaultLogger._DefLogger.error(ex);
             }
             int mSecs = _MSecsIntervals[_pollInterval.getSelectedIndex()];
             if (mSecs <= 0) {
                 _statusTimer.stop();
             }
         }
         else if (e.getSource() instanceof JComboBox) {
                 // Choosing a positive interval changes the period and restarts the timer so that
                 // the new delay takes effect; choosing "None" stops polling.
                 int mSecs = _MSecsIntervals[_pollInterval.getSelectedIndex()];
                 if (mSecs > 0) {
                     _statusTimer.setDelay(mSecs);
                     if (_statusTimer.isRunning())
                        _statusTimer.restart();
                     else
                        _statusTimer.start();
                 }
                 else {
                     _statusTimer.stop();
                 }
          }
     }
     
     @Override
     public void stateChanged(ChangeEvent e) {
         RangeSlider rangeSlider = (RangeSlider)e.getSource();
         int v1 = rangeSlider.getLowValue();
         int v2 = rangeSlider.getHighValue();
         _minField.setText("" + v1);
         _maxField.setText("" + v2);
         // The new thresholds are read by the histogram renderer at its next paint and by
         // updateMap at the next poll; existing map colours stay until then.
         _midValue = v1;
         _highValue = v2;
     }

     
     @Override
     public void cleanup() {
         // Stops polling so the timer no longer fires actionPerformed; the highlight list is only
         // cleared here, and HighlightAction is not executed.
         super.cleanup();
         if (_statusTimer != null) {
             _statusTimer.stop();
         }
         _highlightLinkList.clear();
     }
  	    /**
  	     * Renderer for Histogram column items.
  	     */
  	    class HistogramRenderer extends BorderCellRenderer {
  	        /**
  	         * A single Histogram icon is reused for every cell, and each paint resets its colour,
  	         * label and value.
  	         */
  	        Histogram _histogram;
  	        int _cellWidth;
  	        public void setCellWidth(int width) {
  	            _cellWidth = width;
  	        }
  	     
  	          /**
  	           * A value above _highValue is red, above _midValue orange, otherwise green; equal
  	           * values stay in the lower band, as in updateMap.
  	           */
  	          void setHistogram(Histogram histogram, int value) {
  	              Color color = Color.green;
  	              if (value > _highValue) 
  	                  color = Color.red;
  	              else if (value > _midValue)
  	                  color = Color.orange; 
  	              histogram.setAttr(color, Integer.toString(value), value);
  	          }
  	                      
  	        /**
  	         * Shows the utilization value as a histogram icon.
  	         */
  	        @Override
  	        protected void setValue(Object value) {

  	            // An empty cell, before the first poll, shows no icon.
  	            if (value == null) {
  	                setIcon(null);
  	            }
  	            else {
  	                if (_histogram == null)
  	                    _histogram = new Histogram(Color.white, _cellWidth,12);
  	            	setHistogram(_histogram, ((Integer)value).intValue() );
  	                setIcon(_histogram);
  	            }
  	        }

  	    }
  	    // Get util given a # of bytes
  	    int calcUtil(double diff, double speed, double comp) {
  	    	// Rate divided by the ratio, as a percentage of speed, truncated and kept within
  	    	// 0..100; for example, 20000000 bytes/s with ratio 2 over 200000000 gives 5.
  	    	int util = (int) ( (diff / comp) / speed * 100);
  	    	DefaultLogger._DefLogger.debug(" Diff = " + diff + ",comp = " + comp + ",Speed = " + speed + ",Util = " + util);
  	    	 if (util > 100) {
               	util = 100;
                }
               else if (util < 0) {
               	util = 0;
               }
  	     return util;
  	    }
  	
     
}
