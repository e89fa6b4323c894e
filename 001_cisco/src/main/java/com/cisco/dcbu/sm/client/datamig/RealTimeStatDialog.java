/*
 * Lets the user pick end ports of an enclosure and chart their traffic rates live. Choosing an
 * enclosure fills the end port list. Add creates a series named after the key, lists the key in
 * the input list and stores an RTPmConfig for it in _entityMap; delete and reset undo this. A
 * repeating Swing timer, started and stopped by buttons, calls actionPerformed with no action
 * command, and each such call polls every config in the map so that each one appends a point to
 * its own series. The fabric and VSAN combos fill an ISL list on a second tab.
 */
package com.cisco.dcbu.sm.client.datamig;

import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.Isl;
import com.cisco.dcbu.sm.client.model.Vsan;
import com.cisco.dcbu.sm.common.model.EnclosureBase;
import com.cisco.dcbu.sm.common.type.WwnKey;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.Timer;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.data.time.Second;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;

/**
 * Dialog that charts port traffic counters polled periodically over SNMP,
 * using a {@link TimeSeriesCollection} dataset.
 */
public class RealTimeStatDialog
    extends JDialog 
    implements ActionListener
{

    /** The time series data. */
    TimeSeriesCollection _dataSet;
    JFreeChart _chart;
    ChartPanel _chartPanel;
    
    Second _lastUpdated;
    /**
     * Poll period in seconds; the timer is given this value times 1000 as milliseconds.
     */
    int _interval = 3;
    Timer _timer;
    
    // Entity Panel
    JComboBox _enclosureCbx;
    JComboBox _fabCbx;
    JComboBox _vsanCbx;
    JList _endPortList;
    JList _inList;
    JList _islList;
    JTabbedPane _tabPane;

    /**
     * Polling state per key; only keys whose RTPmConfig was built are held here, and each tick
     * walks these entries.
     */
    HashMap<WwnKey,RTPmConfig> _entityMap = new HashMap<WwnKey,RTPmConfig>();
    
    /**
     * Creates the dialog.
     *
     * @param parent  the owner frame.
     */
    public RealTimeStatDialog(JFrame parent)
         throws Exception
    {
        super(parent);
        this.setTitle("Real Time Stats: ");
        this.setSize(750, 530);
        init();
        this.setLocationRelativeTo(this.getParent());
        // The timer is built here but only runs once the start button is pressed.
        _timer = new Timer(_interval * 1000, this);
        _timer.setRepeats(true);
    }    
    
    void init() throws Exception {
    	
		getContentPane().setLayout(new BorderLayout());

		// The dataset has to exist before the chart is built on it; series are added to it later
		// by addTimeSeries.
		_dataSet = createDataset();
		_chart = ChartFactory.createTimeSeriesChart(
            "Real Time Stats",         // chart title
            "Time",                    // x axis label
            "Value",                   // y axis label
            _dataSet,                  // data
            true,                      // include legend
            true,                      // tooltips
            false                      // urls
        );
		_chartPanel = new ChartPanel(_chart);
		
		_chartPanel.setPreferredSize(new java.awt.Dimension(500, 270));
		getContentPane().add(_chartPanel, BorderLayout.CENTER);
		
		// Southern Panel
		JPanel btnPanel = new JPanel();
		btnPanel.setLayout(new FlowLayout());
		getContentPane().add(btnPanel, BorderLayout.SOUTH);
		
		// A button with no explicit command sends its label as the action command, and
		// actionPerformed compares against that label.
		JButton btn = new JButton("start");
		btn.addActionListener(this);
		btnPanel.add(btn);

		btn = new JButton("stop");
		btn.addActionListener(this);
		btnPanel.add(btn);

		btn = new JButton("reset");
		btn.addActionListener(this);
		btnPanel.add(btn);

		btn = new JButton("close");
		btn.addActionListener(this);
		btnPanel.add(btn);
		
		
		// West Panel
		getContentPane().add(createEntityPanel(), BorderLayout.WEST);
		
		this.pack();
    }
    
    private JPanel createEntityPanel() throws RemoteException, Exception {
    	
    	JPanel entityPanel = new JPanel();
    	GridBagLayout layout = new GridBagLayout();
    	entityPanel.setLayout(layout);

    	_tabPane = new JTabbedPane();
    	// Storage Panel and ISL Panel
    	_tabPane.add("Host/Storage", createEnclosurePanel());
    	_tabPane.add("Host/Storage", createIslPanel());
    	
    	GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		c.gridx = 1;
		c.gridy = 1;
		c.weightx = 10;
		c.weighty = 40;

		entityPanel.add(_tabPane, c);
		
		// Button Panel 
		JPanel btnPanel = new JPanel();
		btnPanel.setLayout(new FlowLayout());
		JButton addbtn = new JButton("add");
		addbtn.setActionCommand("add");
		btnPanel.add(addbtn);
		addbtn.addActionListener(this);
		
		JButton deletebtn = new JButton("delete");
		deletebtn.setActionCommand("delete");
		btnPanel.add(deletebtn);
		deletebtn.addActionListener(this);
		
		c.gridy = 3;
		c.weightx = 10;
		c.weighty = 10;
		entityPanel.add(btnPanel, c);
    	
		// Input list panel
		_inList = new JList();
		_inList.setVisibleRowCount(10);
		_inList.setModel(new DefaultListModel());
		
		c.gridy = 4;	
		c.weightx = 10;
		c.weighty = 40;
		c.fill = GridBagConstraints.BOTH;
		
		entityPanel.add(new JScrollPane(_inList), c);

		return entityPanel;
	}
    
    private JPanel createEnclosurePanel() throws RemoteException, Exception {
    	JPanel panel = new JPanel();
    	GridBagLayout layout = new GridBagLayout();
    	panel.setLayout(layout);

    	_enclosureCbx = new JComboBox();
		EnclosureBase[] all = null;
		all = ClientController.getInstance().assertModelFacade().getEnclosures();
		for (int i=0; i<all.length; i++)
		{
			_enclosureCbx.addItem(all[i]);
		}
		// The listener is attached after the combo is filled, so loading the items sends no action
		// event and the end port list stays empty until the user picks an enclosure.
		_enclosureCbx.addActionListener(this);
		
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		c.gridx = 1;
		c.gridy = 1;
		c.weightx = 10;
		c.weighty = 10;
		panel.add(_enclosureCbx, c);
		
		_endPortList = new JList();
		_endPortList.setVisibleRowCount(10);
		_endPortList.setModel(new DefaultListModel());
		
		c.gridy = 2;
		c.weightx = 10;
		c.weighty = 40;
		
		c.fill = GridBagConstraints.BOTH;
		panel.add(new JScrollPane(_endPortList), c);
		
		return panel;
    }
    
    private JPanel createIslPanel() throws RemoteException, Exception {
    	JPanel panel = new JPanel();
    	
    	GridBagLayout layout = new GridBagLayout();
    	panel.setLayout(layout);

    	_fabCbx = new JComboBox();
    	Fabric []allFab=ClientController.getInstance().getFabrics();
		for (int i=0; i<allFab.length; i++)
		{
			_fabCbx.addItem(allFab[i]);
		}
		// The fabric combo uses the same order, so the VSAN combo stays empty until a fabric is
		// picked.
		_fabCbx.addActionListener(this);
		
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		c.gridx = 1;
		c.gridy = 1;
		c.weightx = 10;
		c.weighty = 10;
		panel.add(_fabCbx, c);
		
		// VSAN list
		_vsanCbx = new JComboBox();
		_vsanCbx.addActionListener(this);
		
		c.gridy = 2;
		c.weighty = 10;
		panel.add(_vsanCbx, c);
		
		_islList = new JList();
		_islList.setVisibleRowCount(10);
		_islList.setModel(new DefaultListModel());
		
		c.gridy = 3;
		c.weightx = 10;
		c.weighty = 40;
		c.fill = GridBagConstraints.BOTH;
		panel.add(new JScrollPane(_islList), c);
		
		return panel;
    }
    
    private void populateEndPorts(EnclosureBase encl) {
    	DefaultListModel listModel = (DefaultListModel)_endPortList.getModel();
    	listModel.clear();
    	
    	// The list holds the WwnKey objects themselves, so the add action can cast the selection
    	// straight to WwnKey.
    	List<WwnKey> epKeys = encl.getEndPortPKs();
    	for (WwnKey key: epKeys) {
    		listModel.addElement(key);
    	}
    }
    
    private void populateIsl(Fabric fab, Vsan vsan) {
    	
    	DefaultListModel listModel = (DefaultListModel)_islList.getModel();
    	listModel.clear();
    	// A null VSAN, as when the VSAN combo has no selection, leaves the list cleared.
    	if (vsan == null)
    		return;
    	
    	Isl[] isls = vsan.getIsls();
    	for (int i = 0; i < isls.length; i++) {
    		listModel.addElement(isls[i]);
    	}
    	
    }
    
    private void populateVsan(Fabric fab) {
    	
       // Old VSANs are cleared before those of the newly chosen fabric are loaded.
       _vsanCbx.removeAllItems();
       Vsan[] allV = fab.getVsans();
       for (int i = 0; i < allV.length; i++) {
		   _vsanCbx.addItem(allV[i]);
       }
    }
    
    /**
     * Creates an empty dataset.
     *
     * @return the dataset.
     */
    public TimeSeriesCollection createDataset() {

        final TimeSeriesCollection dataset = new TimeSeriesCollection();
        return dataset;

    }

    private void addTimeSeries(WwnKey wwn) {
    	if (wwn == null || wwn.toString() == null)
    		return;
    	// The series key is the WwnKey text; deleteTimeSeries looks up a series by this same text
    	// when the key has no map entry.
    	TimeSeries result = new TimeSeries(wwn.toString(), Second.class);
    	_dataSet.addSeries(result);
    	DefaultListModel listModel = (DefaultListModel)_inList.getModel();
    	listModel.addElement(wwn);
    	// If building the RTPmConfig throws, the error is dropped: the series and list entry stay,
    	// but the key has no map entry, so the timer never polls it. Adding a key that is already
    	// present replaces its earlier map entry.
    	try {
    		_entityMap.put(wwn, new RTPmConfig(wwn, result));
    	} catch (Exception ex) {
    		
    	}
    }
    
    private void deleteTimeSeries(WwnKey wwn) {
    	if (wwn == null || wwn.toString() == null)
    		return;
    	TimeSeries result = new TimeSeries(wwn.toString(), Second.class);
    	// Removes the series instance held by the map entry, which is looked up by WwnKey
    	// equality, or else the series charted under the key text.
    	RTPmConfig cfg = _entityMap.remove(wwn);
    	TimeSeries series = (cfg != null) ? cfg.getTimeSeries() : _dataSet.getSeries(wwn.toString());
    	if (series != null)
    		_dataSet.removeSeries(series);
    	DefaultListModel listModel = (DefaultListModel)_inList.getModel();
    	listModel.removeElement(wwn);
    }
    
    /**
     * Handle action events from the timer and the GUI components.
     *
     * @param e  the event.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
    	
    	// Timer events carry a null action command, while the buttons and combos here carry one,
    	// so null marks a poll tick. Swing timers fire on the event thread, so the SNMP round trip
    	// for each entry runs there, one after another.
    	if (e.getActionCommand() == null) {
    		Second now = new Second();
    		Iterator<WwnKey> iter = _entityMap.keySet().iterator();
    		while (iter.hasNext()) {
    			WwnKey key = iter.next();
    			RTPmConfig cfg = _entityMap.get(key);
    			cfg.updateStats();
    		}
	        _chartPanel.validate();
    	} else if (e.getActionCommand().equals("add")) {
    		// getSelectedValue is null when nothing is selected, and addTimeSeries ignores null.
    		WwnKey key = (WwnKey)_endPortList.getSelectedValue();
    		addTimeSeries(key);
    	} else if (e.getActionCommand().equals("delete")) {
    		WwnKey key = (WwnKey)_inList.getSelectedValue();
    		deleteTimeSeries(key);
    	} else if (e.getActionCommand().equals("start")) {
    		_timer.start();
    	} else if (e.getActionCommand().equals("stop")) {
    		_timer.stop();
    	} else if (e.getActionCommand().equals("close")) {
    		// The timer is stopped first so that no tick polls after the dialog is disposed.
    		_timer.stop();
    		dispose();
    	} else if (e.getActionCommand().equals("reset")) {
    		int count = _dataSet.getSeriesCount();
    		// Removing from the last index down keeps the lower indices valid; with 3 series it
    		// removes 2, then 1, then 0.
    		for (int i = count -1; i >= 0; i--)
    			_dataSet.removeSeries(_dataSet.getSeries(i));
    		_entityMap.clear();
    		((DefaultListModel)_inList.getModel()).clear();
    	} else if (e.getSource() == _enclosureCbx) {
    		EnclosureBase encl = (EnclosureBase)_enclosureCbx.getSelectedItem();
    		populateEndPorts(encl);
    	} else if (e.getSource() == _fabCbx) {
    		Fabric fab = (Fabric)_fabCbx.getSelectedItem();
    		populateVsan(fab);
    	} else if (e.getSource() == _vsanCbx) {
    		Vsan vsan = (Vsan)_vsanCbx.getSelectedItem();
    		Fabric fab = (Fabric)_fabCbx.getSelectedItem();
    		populateIsl(fab, vsan);
    	}

    }
}
