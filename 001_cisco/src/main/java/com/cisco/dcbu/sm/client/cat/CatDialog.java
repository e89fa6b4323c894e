/*
 * Runs an end-to-end connectivity check over a fabric's active zones in a Swing dialog and lists
 * the issues it finds in a sortable table. The constructor builds the controls: a VSAN or "IVR
 * Zones" choice, a zone choice, a ping test or a redundancy test, packet options and a verbose
 * flag. actionPerformed handles three event sources: the poll Timer, the buttons, and the VSAN
 * combo. A ping run creates a PingSweep and a 2-second Timer whose ticks refill _data from the
 * sweep until poll reports it is finished. A redundancy run completes within one call through
 * RedundancySweep. stopTest ends a run, and the shared state between ticks is _sweep, _timer,
 * _timeElapsed and _data.
 */
package com.cisco.dcbu.sm.client.cat;

import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.ui.DialogSeparator;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.Filler;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.HeaderListener;
import com.cisco.dcbu.lib.ui.table.KTable;
import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.EnforcedZone;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.Vsan;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Arrays;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.Timer;
import javax.swing.UIManager;

public class CatDialog extends JDialog implements ActionListener {
	
	/**
	 * Row count that setVisibleRows sizes the scroll pane for after each run; the height is still
	 * capped at 500 pixels.
	 */
	static final int _Visible_Rows = 16;
	
	static final String[] COLS = { 
		"Active Zone",
		"Source Switch",
		"Source Port",
		"Target Switch",
		"Target Port",
		"Description"
	}; 
	
	/**
	 * buttonEvent dispatches on the first character of the label, so 'A' starts a run, and 'S' is
	 * reached only while the first button has been relabeled "Stop".
	 */
	static final String[] BTNS = { "Analyze", "Clear", "Close" };
	JButton[] _buttons;
	KTable _table;
	KTableModel _model;
	/**
	 * Backing row list shared with _model; it is cleared and refilled in place, then
	 * fireTableDataChanged makes the table redraw.
	 */
	Array _data;
	JLabel _status;
	
	SnmpPeer _peer;
	
	/**
	 * Current ping sweep; set in buttonEvent and read on every timer tick.
	 */
	PingSweep _sweep;
	/**
	 * Null until the first ping run, which is why stopTest checks it before stopping.
	 */
	Timer _timer;
	JScrollPane _scrollPane;
	/**
	 * Seconds counted by POLL_INTERVAL steps per tick; zero marks the first tick, on which pings
	 * are started rather than polled.
	 */
	int _timeElapsed;
	/**
	 * Must agree with the timer's 2000 ms delay, because elapsed time is counted in these steps,
	 * not measured.
	 */
	static final int POLL_INTERVAL = 2;
	
	JComboBox _vsanCB;
	JComboBox _zoneCB;
	JCheckBox _pingCB;
	JCheckBox _latencyCB;
	JCheckBox _redundancyCB;
	JCheckBox _verboseCB;
	FieldPanel _latencyFP;
	FieldPanel _pktsFP;
	FieldPanel _pktSizeFP;
	FieldPanel _timeoutFP;
	/**
	 * Captured once at construction; every zone lookup and sweep uses this fabric.
	 */
	Fabric _fabric = ClientController.getInstance().getFabric();
	
	public CatDialog(JFrame parent) {
		super(parent, "End to End Connectivity Analysis" + ClientController.getInstance().getDialogFabricTitlePostfix());
		
		//
        // Build controls panel
		//
		Vsan[] vsansF = _fabric.getVsans();
		// The VSANs are sorted and "IVR Zones" is appended last, so the combo mixes Vsan objects
		// with a String and code tells them apart with instanceof. Two VSANs give three entries,
		// with the string at index 2; with no VSANs the string is at index 0 and IVR zones are
		// loaded.
		Arrays.sort(vsansF);
		Object[] vsans = new Object[vsansF.length + 1];
		System.arraycopy(vsansF, 0, vsans, 0, vsansF.length);
		vsans[vsans.length - 1] = "IVR Zones";
		EnforcedZone[] zones = new EnforcedZone[0];
		// Loads the zones for whichever entry is shown first; any exception is swallowed, leaving
		// the empty array so the combo still offers "All".
		try {
			if(vsans[0] instanceof Vsan) {
				zones = ((Vsan)vsans[0]).getEnforcedZones();
			}
			else {
				StringBuffer errBuf = new StringBuffer();
				zones = PingSweep.getEnforcedIVRZonesForFirstRegion(_fabric, errBuf);
				if(errBuf.length() > 0) {
					Util.errorMessage(this, errBuf.toString());
				}
			}
			
			if(zones == null) zones = new EnforcedZone[0];			
		} catch (Exception e) {}
		if(zones != null) {
			Arrays.sort(zones); 
		}
		Box box = new Box(BoxLayout.Y_AXIS);
		JPanel p = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 0));
		p.add(new JLabel("In VSAN"));
		_vsanCB = new JComboBox(vsans);
		_vsanCB.addActionListener(this);
		p.add(_vsanCB);
		p.add(new JLabel("for Active Zones"));
		// "All" sits at index 0; buttonEvent treats any selection that is not an EnforcedZone as
		// all zones.
		Object[] zoneObjs = new Object[1 + zones.length];
		zoneObjs[0] = "All";
		System.arraycopy(zones, 0, zoneObjs, 1, zones.length);
		_zoneCB = new JComboBox(zoneObjs);
		p.add(_zoneCB);
		box.add(p);
		
		p = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 0));
		_pingCB = new JCheckBox("Ensure that members can communicate", true);
		p.add(_pingCB);
		box.add(p);
		
		p = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 0));
		p.add(new Filler(new Dimension(20, 10)));
		_latencyCB = new JCheckBox("Report average latencies (approximate) greater than");
		p.add(_latencyCB);
		_latencyFP = new FieldPanel(5, 10000, 1, -1, "micro seconds.", false); 
		p.add(_latencyFP);
		box.add(p);
		// The latency controls are built but hidden; the listeners below still toggle their
		// enabled state.
		_latencyCB.setVisible(false);
		_latencyFP.setVisible(false);
		
		p = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 0));
		p.add(new Filler(new Dimension(20, 10)));
		p.add(new JLabel("Send"));
		_pktsFP = new FieldPanel(5, 5, 1, -1, null, false);
		p.add(_pktsFP);
		p.add(new JLabel("packets of"));
		_pktSizeFP = new FieldPanel(5, 0, 0, 1884, "bytes");
		p.add(_pktSizeFP);		
		p.add(new JLabel("each."));
		box.add(p);
		
		p = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 0));
		p.add(new Filler(new Dimension(20, 10)));
		p.add(new JLabel("Timeout after"));
		_timeoutFP = new FieldPanel(5, 2, 1, 10, "seconds.");
		p.add(_timeoutFP);
		box.add(p);
		
		
		p = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 0));
		_redundancyCB = new JCheckBox("Ensure that redundant paths exist between members.");
		p.add(_redundancyCB);
		box.add(p);
		
		p = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 0));
		p.add(new Filler(new Dimension(20, 10)));
		p.add(new JLabel("- Fail if devices are on the same switch"));
		box.add(p);
		
		p = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 0));
		p.add(new Filler(new Dimension(20, 10)));
		p.add(new JLabel("- Succeed if there are non-overlapping paths"));
		box.add(p);
		
		p = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 0));
		p.add(new Filler(new Dimension(20, 10)));
		p.add(new JLabel("- A path might be a single ISL"));
		box.add(p);
	
		// Multiple ports between a pair of switches are treated as a common path.
		p = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 0));
		p.add(new Filler(new Dimension(20, 10)));
		p.add(new JLabel("- A port channel is treated as a single ISL"));
		box.add(p);		
	
		p = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 0));
		_verboseCB = new JCheckBox("Reports errors for:");
		p.add(_verboseCB);
		box.add(p);

		p = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 0));
		p.add(new Filler(new Dimension(20, 10)));
		p.add(new JLabel("- Empty Zones"));
		box.add(p);
		
		p = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 0));
		p.add(new Filler(new Dimension(20, 10)));
		p.add(new JLabel("- Zones with single members"));
		box.add(p);

		p = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 0));
		p.add(new Filler(new Dimension(20, 10)));
		p.add(new JLabel("- End devices not attached to a managable switch"));
		box.add(p);
		
		// Keeps ping and redundancy mutually exclusive: each listener sets the other box to the
		// opposite state, which fires the other listener once. That second call sets this box to
		// the value it already holds, so no further event fires and the pair does not loop. The
		// packet, size and timeout fields are enabled only with ping.
		_pingCB.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				boolean ok = ((JCheckBox)e.getSource()).isSelected();
				_latencyCB.setEnabled(ok);
				// The latency field is only disabled here, never enabled, because its own checkbox
				// alone decides when it may be edited.
				if(!ok) _latencyFP.setEnabled(ok);
				_pktsFP.setEnabled(ok);
				_pktSizeFP.setEnabled(ok);
				_timeoutFP.setEnabled(ok);
				_redundancyCB.setSelected(!ok);
			}
		});
		
		_redundancyCB.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				boolean ok = ((JCheckBox)e.getSource()).isSelected();
				_latencyCB.setEnabled(!ok);
				if(ok) _latencyFP.setEnabled(!ok);
				_pktsFP.setEnabled(!ok);
				_pktSizeFP.setEnabled(!ok);
				_timeoutFP.setEnabled(!ok);
				_pingCB.setSelected(!ok);
			}
		});
		

		// Starts disabled because _latencyCB starts unchecked.
		_latencyFP.setEnabled(false);
		_latencyCB.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				JCheckBox cb = (JCheckBox)e.getSource();
				_latencyFP.setEnabled(cb.isSelected());
			}
		});
		

		box.add(new com.cisco.dcbu.lib.ui.DialogSeparator("Issues"));
	
		JPanel panel = new JPanel(new BorderLayout());
		panel.add("North", box);
		
		//
		// Build table
		//
		_model = new KTableModel(); 
        _data = new Array();
        
        _model.setData(_data);
        _model.setHeaders(COLS);
              
        _table = new KTable(_model);
        _table.getTableHeader().addMouseListener(new HeaderListener()); 
        _table.setSortable(true);
        _table.addPopupMenu();
        _table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        
        _scrollPane = new JScrollPane(_table);
        _scrollPane.setPreferredSize(new Dimension(400, 100));
        
        panel.add("Center", _scrollPane);
        
        //
        // South panel has buttons and status bar
        //
        _buttons = DialogUtil.buildButtons(BTNS, this);
        JPanel southPanel = new JPanel(new BorderLayout());
        JPanel buttonPanel = new JPanel( new FlowLayout( FlowLayout.RIGHT, 6, 3 )  );
		for( int i=0; i<_buttons.length; i++ )
			buttonPanel.add( _buttons[i] );
		southPanel.add( "North", buttonPanel );

		_status = new JLabel( " " );
		_status.setFont( (Font) UIManager.getDefaults().get( "Table.font" ) );
		_status.setBorder( null );
		southPanel.add( "South", _status );
        
        //
        // Main layout         
        //
        
        addWindowListener(new WindowAdapter() {
        	public void windowClosing(WindowEvent e) {
        		stopTest();
        	}
        });
        
		DialogUtil.buildDialog(this, parent, panel, southPanel);
		setResizable(true);
	}
		
	/**
	 * Sets the container's preferred size from the table's preferred width and rows+2 row heights,
	 * clamped to 600 by 500. For example, 16 rows of 16 pixels give 288 pixels; callers follow
	 * with pack() to apply it.
	 */
	void setVisibleRows(int rows, KTable table, JComponent parent) {
		Dimension dm = table.calcPreferredSize();
		int width = dm.width;
		int height = table.getRowHeight() * (rows + 2);

		if (width > 600)	
			width = 600;
		if (height > 500)	
			height = 500;
		dm = new Dimension(width, height);
		parent.setPreferredSize(dm);
	}
	
	public void actionPerformed(ActionEvent e) {
		try {
			if(e.getSource() instanceof Timer) {
				boolean b = true;
				// The first tick starts the pings and leaves b true; later ticks poll, and false
				// from poll means the sweep is done.
				if(_timeElapsed == 0) _sweep.startPings();
				else b = _sweep.poll();
				// After three ticks the status reports 6 seconds.
				_timeElapsed += POLL_INTERVAL;
				// Each tick replaces the table with the sweep's full result list rather than
				// appending to it.
				_data.clear();
				Array rows = _sweep.getResults();
				for(int i=0; i<rows.size(); i++) {
					_data.addElement((Object[])rows.elementAt(i));
				}
				_model.fireTableDataChanged();
				if(!b) {
					setStatus(_sweep.getResultSummary());
					stopTest();
				}
				else {
					setStatus(_sweep.getNumOfRequests() + " requests started, " + _sweep.getNumOfResults() + " done, polling " + _timeElapsed + " secs");
				}
			}
			else if(e.getSource() instanceof JButton) {
				String cmd = ((JButton)e.getSource()).getText();
				buttonEvent(cmd);
			}
			else {
				// The remaining listener source is the VSAN combo. A Vsan reloads its enforced
				// zones; "IVR Zones" loads the first region's IVR zones and shows any error text
				// as a warning.
				EnforcedZone[] zones = new EnforcedZone[0];
				Object vOb = _vsanCB.getSelectedItem();
				try {
					if(vOb instanceof Vsan) {
						zones = ((Vsan)vOb).getEnforcedZones();
					}
					else {
						StringBuffer errBuf = new StringBuffer();
						zones = PingSweep.getEnforcedIVRZonesForFirstRegion(_fabric, errBuf);
						DefaultLogger._DefLogger.error(errBuf.toString());
						if(errBuf.length() > 0) {
							JOptionPane.showMessageDialog(this, errBuf.toString(), getTitle(), JOptionPane.WARNING_MESSAGE);
						}
					}
				} catch (Exception ex) {}
				// Refills the zone combo with "All" first, keeping the index-0 convention used by
				// buttonEvent.
				_zoneCB.removeAllItems();			
				_zoneCB.addItem("All");
				if(zones != null) {
					for(int i=0; i<zones.length; i++) {
						_zoneCB.addItem(zones[i]);
					}
				}
			}
		}
		catch(Exception ex) {
			setStatus(ex.getMessage());
			stopTest();
			com.cisco.dcbu.lib.ui.Util.errorMessage(this, ex);
			DefaultLogger._DefLogger.error(ex.getMessage());
			if(DefaultLogger._DefLogger.isDebugEnabled()) DefaultLogger._DefLogger.debug(ex);
		}
	} //actionPerformed
	
	/**
	 * Ends a run and restores the first button to "Analyze"; it also runs on Close and on window
	 * closing when no run is active.
	 */
	void stopTest() {
		_timeElapsed = 0;
		if(_timer != null) _timer.stop();
		_buttons[0].setText("Analyze");
		setVisibleRows(_Visible_Rows, _table, _scrollPane);
		pack();
	} //stop test;

	void buttonEvent(String cmd) throws Exception {
		
		switch(cmd.charAt(0)) {
			case 'A':
				Object obj = _vsanCB.getSelectedItem();
				Vsan vsan = null;
				// vsan stays null when "IVR Zones" is selected, and that null is passed to the
				// sweep.
				if(obj instanceof Vsan) vsan = (Vsan)obj;
				Object zone = _zoneCB.getSelectedItem();
				
				boolean doPing = _pingCB.isSelected();
				boolean doRedundancy = _redundancyCB.isSelected();
				boolean doLatency = _latencyCB.isSelected();
				boolean verbose = _verboseCB.isSelected();
				
				int pkts = _pktsFP.getInt();
				int size = _pktSizeFP.getInt();
				int timeout = _timeoutFP.getInt();
				int latency = 0;
				// The latency threshold is read only when its box is checked; otherwise it stays
				// 0.
				if(doLatency) latency = _latencyFP.getInt();
				
				// Guards the case where neither test box is checked, before any table state is
				// cleared.
				if(!doPing && !doRedundancy) {
					com.cisco.dcbu.lib.ui.Util.errorMessage(this, "No test selected.");
					return;
				}
				_data.clear();
				_model.fireTableDataChanged();
				
				if(doPing) {
					_sweep = new PingSweep(_fabric, vsan, pkts, size, timeout, verbose, doLatency, latency);
					_sweep.setZone((zone instanceof EnforcedZone) ? (EnforcedZone)zone : null);
					setStatus("Started checking...");
					// When startSweep returns false, no timer is started and the summary is shown
					// at once.
					if(_sweep.startSweep(this)) {
						_buttons[0].setText("Stop");
						_timeElapsed = 0;
						// The timer reports to this dialog, which is why actionPerformed tests for
						// a Timer source first.
						_timer = new Timer(2000, this);
						_timer.start();
						if(_sweep.getNumOfRequests() > 0) setStatus(_sweep.getNumOfRequests() + " requests started, polling...");
					}
					else {
						setStatus(_sweep.getResultSummary());
					}
				}
				else {
					// The redundancy check finishes inside startSweep, so its rows are copied at
					// once and the dialog is reset the way stopTest does, without a timer.
					RedundancySweep rsweep = new RedundancySweep(_fabric, vsan, verbose);
					if(zone instanceof EnforcedZone) rsweep.setZone((EnforcedZone)zone);
					if(rsweep.startSweep(this)) {
						Array rows = rsweep.getResults();
						for(int i=0; i<rows.size(); i++) {
							_data.addElement((Object[])rows.elementAt(i));
						}
						setStatus(rsweep.getResultSummary());
						_model.fireTableDataChanged();
						_timeElapsed = 0;
						_buttons[0].setText("Analyze");
						setVisibleRows(_Visible_Rows, _table, _scrollPane);
						pack();
					} else addStatus(" Stopped...");	
				}
				break;
			case 'S':
				addStatus(" Stopped...");
				stopTest();
				break;
			case 'C':
				// "Clear" and "Close" share 'C', so the full label decides between them.
				if(cmd.equals("Clear")) {
					_data.clear();
					_model.fireTableDataChanged();
				}
				else {
					stopTest();
					setVisible(false);
				}
				break;
		}
	} //buttonEvent
	
	void setStatus(String msg) {
		_status.setText(msg);
	}
	
	/**
	 * Appends to the current text, so "5 requests started, polling..." becomes "5 requests
	 * started, polling... Stopped...".
	 */
	void addStatus(String msg) {
		setStatus(getStatus() + msg);
	}
	
	String getStatus() {
		return _status.getText();
	}
	
}
