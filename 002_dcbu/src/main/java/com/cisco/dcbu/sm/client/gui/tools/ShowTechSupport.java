/*
 * Collects tech-support data from a user-chosen set of SAN switches and, if requested, bundles it
 * with fabric map files into one zip file. Showing the dialog fills the table from the selected
 * domain's SNMP peers. Run saves the requested maps, then starts one CliThread per ticked row, and
 * each worker reports back through done() or error(). A two-second Swing Timer copies each
 * worker's progress into the Status column, while done() counts workers down; at zero it zips and
 * deletes the collected files when a zip was requested, sets final statuses and calls stop().
 * Table rows, the worker array and the output paths are shared between the UI thread and the
 * worker threads.
 */
package com.cisco.dcbu.sm.client.gui.tools;

import com.cisco.dcbu.lib.jnm.ExternalTools;
import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.jnm.SnmpTableModel;
import com.cisco.dcbu.lib.jnm.Vsh;
import com.cisco.dcbu.lib.jnm.VshBase;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.KTextField;
import com.cisco.dcbu.lib.ui.RadioButtonPanel;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.BorderCellRenderer;
import com.cisco.dcbu.lib.ui.table.HeaderListener;
import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.lib.util.NetUtil;
import com.cisco.dcbu.lib.util.TFTP;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.map.MapFactory;
import com.cisco.dcbu.sm.client.map.SmMap;
import com.cisco.dcbu.sm.client.map.VisioExportAdapter;
import com.cisco.dcbu.sm.client.map.actions.MiscMapActions;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.MgmtDomainIf;
import com.cisco.dcbu.sm.client.model.San;
import com.cisco.dcbu.sm.client.model.Switch;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * CLI Utility.
 */
public class ShowTechSupport extends JDialog implements ActionListener, ItemListener
{
	static final String DESCR = "The 'show tech-support (tac-pac)' command is run on the selected switches and the " +
			"output up to the CLI command prompt is saved to the specified folder as <SWITCH NAME>.zip. " + 
			"The map is saved as the <FABRIC NAME>.jpg/.vdx. " +
			"This may take some time. Wait till the status for all switches shows 'Success' or 'Error'. " +
			"For a fully loaded switch it can take upto 30 mins to complete operation.";

	static final String DEFAULT_ZIP_FILE_NAME = "ShowTechSupport.zip";
	/**
	 * Status text a row gets when its switch's output has been fetched; done() later replaces it
	 * with a final result once every worker has finished.
	 */
	public static final String COMMAND_OUTPUT_FETCHED = "Finished fetching data...";

    /**
     * Timer period in seconds: the timer fires every 1000*2 = 2000 ms, and each tick adds 2 to
     * _totalTime.
     */
    static final int POLL_INTERVAL = 2;

    ShowTechTable _table;
    SnmpTableModel _model;
    JScrollPane _sp;
    
    JComponent[] _values;
    JButton[] _buttons;
    JCheckBox _zipCb;
    JCheckBox _jpegSaveMap;
    JCheckBox _visioSaveMap;
    FieldPanel _zipFp;
    FieldPanel _fileFp;
    /**
     * One worker per ticked switch, in the table's current row order as read by start(); stop()
     * sets it back to null.
     */
    CliThread[] _threads;
    JLabel _status;
    /**
     * Number of workers still running; start() sets it to the number of ticked switches and done()
     * decrements it, triggering zipping and cleanup when it reaches zero.
     */
    int _count;
    /**
     * Seconds elapsed since the timer was started, advanced only by timerEvent().
     */
    int _totalTime;

    /**
     * Table rows, each an Object[] laid out as {selected flag, Switch, management interface
     * choice, model, status text, null}.
     */
    Array _data;
    
    String _dirPrefix;
    String _zipFile;
    /**
     * Full paths of the map files written by start(), two per fabric when both JPEG and Visio are
     * ticked; null when no map format is ticked.
     */
    String[] _mapFile;
   	RadioButtonPanel _protocol;
  	KTextField _serverIP;
  	KTextField _userName ;
   	JPasswordField _password ;
  	KTextField _rootDir;
   	/**
   	 * Labels built from the labels array and indexed the same way as _values, so label i describes
   	 * _values[i].
   	 */
   	JLabel _cLabels[];
    
    /**
     * Set once a zip has been written, so done() does not zip a second time in the same run;
     * start() clears it.
     */
    boolean _zipped = false;
    
    /**
     * Model index of the Management Interface column, which gets the VRF combo-box editor.
     */
    public static final int VRRF_COLUMN=2;
    
	/**
	 * Index in labels and _cLabels of the server address label, whose text switches between the
	 * local and SFTP wording.
	 */
	public static final int SERVER_LABEL_ID = 6;
	
	static final String SERVER_LABEL_LOCAL = "Local Server Address:";
	static final String SERVER_LABEL_SFTP = "SFTP Server Address:";
	
	/**
	 * Order matters: each entry's index is the index of its field in _values, and
	 * setSftpControls() hides or renames labels by these positions (6 to 9).
	 */
	static final String[] labels = {
	    "TCP Timeout:",
	    "Folder:",
	    "Save Map In File:",
	    "",
	    "Command:",
	    "Use:" ,
	    SERVER_LABEL_LOCAL ,
	    "SFTP UserName:",
	    "SFTP UserPassword: ",
	    "Root Directory:"
	};

 	/**
 	 * Polls worker progress while a run is active; stop() halts it.
 	 */
 	protected Timer _timer;

    public ShowTechSupport( JFrame parent) {
         this(parent,"Show Tech Support");
    }
    
    public ShowTechSupport(JFrame parent, String title) {
        // The title gets the controller's fabric postfix, and the whole UI is built before the
        // constructor returns, so the table and form fields exist before setVisible() is first
        // called.
        super(parent, title+ClientController.getInstance().getDialogFabricTitlePostfix());
		buildUI(parent);
    }    
    protected String getDescription() {
    	return DESCR;
    }
    protected void buildUI(JFrame parent) {
		//
		// Construct upper panel
        //
        Box box = new Box(BoxLayout.Y_AXIS);
        JTextArea ta = new JTextArea(getDescription());
        ta.setEditable(false);
        ta.setLineWrap(true);
        ta.setWrapStyleWord(true);
        ta.setOpaque(false);
        ta.setFont((Font)UIManager.getDefaults().get("Table.font"));
        box.add(ta);

		String[] cols = {
			"Select", "Switch", "Management Interface", "Model","Status"
		};

		// Only the Select and Management Interface columns are editable; the others are filled by
		// resetData() and by the status updates.
		boolean[] attrs = { true, false, true, false,false};

        _data = new Array();

        _model = new SnmpTableModel();
		_model.setData(_data);
		_model.setHeaders(cols);
		_model.setEditable(attrs);

		_table = new ShowTechTable(_model);
		_table.getTableHeader().addMouseListener(new HeaderListener());
		_table.setSortable(true);
		_table.addPopupMenu();
		_table.setRowSelectionAllowed(true);
		// The chosen text ("default", "vrf management" or "vrf default") is later handed to each
		// worker as its append string, with "default" sent as an empty string.
		TableColumn column = _table.getColumnModel().getColumn(VRRF_COLUMN);
		JComboBox comboBox = new JComboBox();
		comboBox.addItem("default");
		comboBox.addItem("vrf management");
		comboBox.addItem("vrf default");
		column.setCellEditor(new DefaultCellEditor(comboBox));

		TableColumnModel cm = _table.getColumnModel();
		cm.setColumnSelectionAllowed(true);
		cm.getColumn(0).setMaxWidth(60);
		cm.getColumn(1).setMaxWidth(400);
		cm.getColumn(2).setMaxWidth(150);
		// Colours the Status column according to the keywords in its text.
		cm.getColumn(4).setCellRenderer(new ProgressRenderer());
    	
		_sp = new JScrollPane(_table);
		_sp.setPreferredSize(new Dimension(550,150));

		JPanel panel = new JPanel(new BorderLayout(0, 8));
		panel.add("North", box);
		panel.add("Center", _sp);
        JPanel argPanel = buildCommandsPanel();
        panel.add("South", argPanel);

		//
		// Construct bottom panel
        //
        JPanel southPanel = new JPanel(new BorderLayout());
		String[] btns = { "Run", "Close" };
		// actionPerformed() tells these buttons apart by the first letter of the action command,
		// 'R' for Run and 'C' for Close.
		_buttons = DialogUtil.buildButtons(btns, this);

		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 6, 3));
		for (int i = 0; i < _buttons.length; i++) {
		    buttonPanel.add(_buttons[i]);
		}
		southPanel.add("North", buttonPanel);
		_status = new JLabel(" ");
		_status.setFont((Font)UIManager.getDefaults().get("Table.font"));
		_status.setBorder(null);
		southPanel.add("South", _status);

		//
		// Construct dialog
        //
		DialogUtil.buildDialog(this, parent, panel, southPanel);
		setResizable(true);
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    }
    
    
    protected void setSftpControls()
    {
    	// Index 1 of the protocol panel is SFTP; the user name, password and root directory fields
    	// and their labels are shown only for it, and the server label text follows the choice.
    	boolean isSftpSel = _protocol.getSelected() == 1;
    	_userName.setVisible(isSftpSel);
    	_rootDir.setVisible(isSftpSel);
    	_password.setVisible(isSftpSel);
    	_cLabels[9].setVisible(isSftpSel);
    	_cLabels[SERVER_LABEL_ID].setText(isSftpSel?SERVER_LABEL_SFTP:SERVER_LABEL_LOCAL);
    	_cLabels[7].setVisible(isSftpSel);
    	_cLabels[8].setVisible(isSftpSel);
    	// Re-lays out the dialog so that showing or hiding rows changes its size.
    	pack();
    }
    
    protected JPanel buildCommandsPanel() {
	    _values = new JComponent[labels.length];
	    // The labels must exist before setSftpControls() is called below, since it changes their
	    // visibility and text.
	    _cLabels = DialogUtil.buildLabels(labels);
	    _protocol = new RadioButtonPanel(new String[]{"Local DCNM-SAN TFTP", "SFTP"}, 3);
	    _protocol.getButton(0).addActionListener(this);
	    _protocol.getButton(1).addActionListener(this);
	   	_serverIP = new KTextField(30);
	   	// Defaults the server address to the first local IP address that NetUtil reports.
	   	_serverIP.setText(NetUtil.getLocalIPAddresses()[0]);
	   	_userName = new KTextField(30);
	   	_rootDir = new KTextField(30);
	   	_rootDir.setText("/");
	   	_password = new JPasswordField(30);
	    // Brings the SFTP-only rows into line with the protocol panel's initial selection.
	    setSftpControls();
	    String userHome = System.getProperty("user.home", "");
	    KTextField tf = new KTextField(userHome, 50);
	    
	    JButton btn = new JButton("...");
	    btn.addActionListener(this);
	    btn.setMargin(DialogUtil.getInsets());
	    // Timeout field, read by getTimeOut() as minutes.
	    _values[0] = new FieldPanel(3, 30, 1, 60, "min");
	    _values[1] = _fileFp = new FieldPanel(tf, btn);
	    JPanel tmpP = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
	    tmpP.add(_visioSaveMap=new JCheckBox("Visio",true));
	    tmpP.add(_jpegSaveMap=new JCheckBox("JPEG",true));
        _values[2] = tmpP;
	    
	    Box box = new Box(BoxLayout.X_AXIS);
	    _zipCb = new JCheckBox("Compress all files as", true);
	    _zipCb.addItemListener(this);    
	    box.add(_zipCb);
	    btn = new JButton("...");
	    btn.addActionListener(this);
	    btn.setMargin(DialogUtil.getInsets());
	    tf = new KTextField(userHome+File.separator+getDefaultZipFileName(), 25);
	    _zipFp = new FieldPanel(tf, btn);
	    box.add(_zipFp);
        _values[3] = box;
	    
	    // Hidden command field whose label is hidden too; getCommandText() reads it for the Run
	    // check and for the stream-read worker path.
	    _values[4] = new JTextField("show tech-support details");
	    _values[4].setVisible(false);
	    _cLabels[4].setVisible(false);
	    _values[5] = _protocol;
	    _values[6] = _serverIP;
	    _values[7] = _userName;
	    _values[8] = _password;
	    _values[9] = _rootDir;

	    // Builds the form by pairing _cLabels[i] with _values[i].
	    return DialogUtil.buildPanel(_cLabels, _values);
    }
    
    protected String getDefaultZipFileName() {
    	return DEFAULT_ZIP_FILE_NAME;
    }
    
    /**
     * Showing the dialog reloads the switch list first; if that fails, for example because there
     * are no switches, an error is shown and the dialog stays hidden.
     */
    public void setVisible(boolean b) {
    	if (b) {
        	try {    		
        		resetData();
        	}
        	catch (Exception ex) {
 		        Util.errorMessage(this, ex.getMessage());
 		        return;
        	}
    	}
       super.setVisible(b);

    }
    void resetData() throws Exception {
    	// Clearing and notifying before loading keeps the table from showing stale rows if loading
    	// throws.
    	_data.clear();
		_model.fireTableDataChanged();
        MgmtDomainIf mgmtDomain = ClientController.getInstance().getSelectedDomain();
    	// Uses the selected domain's peers, or every SAN peer when no domain is selected.
    	SnmpPeer[] peers = (mgmtDomain == null) ? San.getInstance().getSnmpPeers(true) : mgmtDomain.getSnmpPeers(true); 
		if (peers == null || peers.length < 1) {
	        throw new Exception("No SAN switchs are available");
	    }

	    for (int i = 0; i < peers.length; i++) {
	    	Switch sw = ClientController.findFabricSwitchByIpAddress(peers[i].getAddress());
	    	// A row is added only when includeSwitch() accepts the switch; the default rejects UCS
	    	// and unmanageable switches.
	    	if (includeSwitch(sw)) {
		    	// New rows start ticked, with the "default" interface and an empty status.
		    	Object[] row = { true, sw, "default", sw.getModel(),"", null };
				_data.addElement(row);
	    	}
	    }
	    // Resizes the scroll pane to fit the new row count.
	    _sp.setPreferredSize(_table.calcPreferredSize());
   }
    
    protected boolean includeSwitch(Switch sw) {
    	return !sw.isUCS() && sw.isManageable();
    }
	public void actionPerformed(ActionEvent e) {
		// Timer ticks share this listener with the buttons and are handled before the
		// command-letter switch.
		if (e.getSource() instanceof Timer) {
			timerEvent();
			return;
		}

	    // Dispatches on the first letter of the command: 'S' and 'L' match the SFTP and Local
	    // radio button labels, '.' either "..." browse button, 'C' Close and 'R' Run.
	    switch (e.getActionCommand().charAt(0)) {
	    case 'S':
	    case 'L': setSftpControls(); break;
	    case '.':
	        // The folder browser's button sits inside _fileFp; any other "..." button belongs to
	        // the zip file field.
	        if (((JComponent)e.getSource()).getParent() == _fileFp) {
	            String dir = getDirectory();
	            if (dir != null) {
	                _fileFp.setText(dir);
	            }
	        }
	        else {
	            String file = getFile();
	            if (file != null) {
	                setFileName(file);
	            }
	        }
	        break;

	    case 'C': 
	    	// Close aborts any running collection before hiding the dialog.
	    	stop();
		    _buttons[0].setText("Ok");
		    setVisible(false);
		    break;

	    case 'R':
		    if (getCommandText().trim().length() == 0) {
		        Util.errorMessage(this, "Please type valid CLI command(s)"); 
		        return;
		    }
		    try {
	    		// Called only so that a bad timeout value is reported before anything starts;
	    		// start() reads the value again.
	    		getTimeOut();		        
		    }
		    catch (Exception ex) {
		        Util.errorMessage(this, "Invalid TCP timeout value. " + ex.getMessage()); 
		        return;
		    }
		    start();
		    break;
		}
    }
    protected void setFileName(String fileName) {		
        _zipFp.setText(fileName);
    }
	/**
	 * The zip path field is enabled only while the compress checkbox is ticked.
	 */
	public void itemStateChanged(ItemEvent e) {
		_zipFp.setEnabled(_zipCb.isSelected());
	}
	/**
	 * Runs on each timer tick: for every live worker, copies its progress text into the row unless
	 * the row already holds an Error or Success status, so final results are not overwritten.
	 */
	void timerEvent( ) {
		_totalTime+=POLL_INTERVAL;
        for (int i = 0; i < _threads.length; i++) {
        	if (_threads[i]!=null) {
        		Object row[] = findRow(_threads[i]._peer);
        		if (row!=null) {
        			String status = (String)row[getColumnOffset()+3];
        			if (status.indexOf("Error")==-1 && status.indexOf("Success")==-1) {
        				row[getColumnOffset()+3] = _threads[i].getStatus();
        			}
        		}
        	}
    		_model.fireTableDataChanged();
    		if (isVisible()) {
    			_sp.setPreferredSize(_table.calcPreferredSize());
    		}
        }    
		// Shows the elapsed time, e.g. "10 seconds" after five ticks.
		_status.setText(_totalTime+" seconds");
	}
	/**
	 * The status column index is getColumnOffset()+3; with offset 1 that is column 4 of each row.
	 */
	protected int getColumnOffset() {
		return 1;
	}
	void start()
	{
		// Clears the previous run's statuses and zip flag before reading the selection.
		_zipped=false;
        for (int i = 0; i< _data.size();i++) {
      		Object row[] = (Object[])_data.elementAt(i);
    		row[getColumnOffset()+3]= "";
        }
		_model.fireTableDataChanged();
		_sp.setPreferredSize(_table.calcPreferredSize());
    
	    int num = 0;
	    Switch[] tmp = new Switch[_data.size()];
	    String[] appendStr= new String [_data.size()];
        // Reads selections through the table, so rows are taken in the current sorted order; the
        // Switch and interface choice of each ticked row go into parallel arrays.
        for (int i = 0; i< _table.getRowCount();i++)
        {
			if((Boolean)_table.getValueAt(i,0)== true )
			{	
			    tmp[num] = (Switch)_table.getValueAt(i,1);
			    appendStr[num] = (String)_table.getValueAt(i,2);
			    num++;
			}   
        }			        
	    if (num < 1 ) {
	        Util.errorMessage(this, "Please select at least one switch."); 
	        return;
	    }
	    // Trims the oversized arrays to the ticked count, e.g. 5 rows with 2 ticked gives a
	    // 2-element array.
	    Switch[] sws = new Switch[num];
	    System.arraycopy(tmp, 0, sws, 0, num);
	    _threads = new CliThread[sws.length];
	    
	    // Output folder with a trailing separator; every map file name and per-switch file name is
	    // appended to it.
	    if (_fileFp != null) {
	        _dirPrefix = _fileFp.getText()+File.separator;
	    }
	    
	    _status.setText("Firing " + sws.length +" requests.");

	    _count = sws.length;
	    
	    // Counts the ticked map formats, 0 to 2, which is the number of map files per fabric.
	    int saveMap=(_jpegSaveMap!=null && _jpegSaveMap.isSelected()?1:0)+(_visioSaveMap!=null && _visioSaveMap.isSelected()?1:0);
	    if (saveMap>0) {
	        MgmtDomainIf mgmtDomain = ClientController.getInstance().getSelectedDomain();
	        Fabric[] fs = null;
	        // Fabric choice falls back in order: all fabrics of a selected SAN, the selected
	        // domain's own fabric, the controller's current fabric, then every fabric the SAN
	        // knows.
	        if (mgmtDomain != null && mgmtDomain.isSan()) {
	        	fs = ((San)mgmtDomain).getFabrics();
	        }
	        else {
	        	if (mgmtDomain != null && mgmtDomain.getFabric()!=null) {
	        		fs = new Fabric[] {mgmtDomain.getFabric()};
	        	}
	        }
	        if (fs==null && ClientController.getInstance().getFabric()!=null) {
	        	fs = new Fabric[] {ClientController.getInstance().getFabric()};
	        }
	        if (fs==null) {
	        	fs = San.getInstance().getFabrics();
	        }
	        // One slot per fabric and format, e.g. 3 fabrics with both formats ticked gives 6
	        // paths; saveMap is then reused as the write index.
	        _mapFile = new String[fs.length*saveMap];
	        saveMap=0;
	        for (int i = 0; i < fs.length; i++) {
				String name = null;
				name = fs[i].getName();
				if (name==null || name.length()==0) {
					name = fs[i].getName();
				}
				if (_jpegSaveMap.isSelected()) {
			        _mapFile[saveMap] = _dirPrefix + name+".jpg";
					MiscMapActions ma = MiscMapActions.getInstance();
					try {
						// A failed save only shows an error; its path stays in _mapFile, and zip()
						// later skips the file if it cannot be read.
						File f = new File(_mapFile[saveMap++]);
						ma.save(fs[i], f);
					} catch (Exception ex) {
						Util.errorMessage(this, "Failed to save map(jpg)");
			            DefaultLogger._DefLogger.error(ex.getMessage(), ex);
					}
				}
				if (_visioSaveMap.isSelected()) {
			        _mapFile[saveMap] = _dirPrefix + name+".vdx";				        	
					MiscMapActions.getInstance();
					try {
						File f = new File(_mapFile[saveMap++]);
						SmMap map = MapFactory.getInstance().getMap(fs[i]);
						new VisioExportAdapter(f, map, true).exportToVisio();
					} catch (Exception ex) {
						Util.errorMessage(this, "Failed to save map(visio)");
			            DefaultLogger._DefLogger.error(ex.getMessage(), ex);
					}
				}
	        }        
	    } else {
	        _mapFile = null; 
 	    }

	    // A null _zipFile means no zip is made and done() marks rows "Success" directly.
	    if (_zipCb != null) {
	        _zipFile = _zipCb.isSelected() ? _zipFp.getText() : null;
	    }
        

	    try {
	   		int timeout = getTimeOut();		        
	        BrowserFrame parent = BrowserFrame.getInstance();	        
	       	for (int i = 0; i < sws.length; i++) {
		        Switch sw = sws[i];
		        SnmpPeer peer = sw.getPeer();
		        // Each switch's output is named after its SNMP peer's string form and prefixed
		        // with the output folder; buildCliThreads() adds the ".gz" extension.
		        String fname = peer.toString();
		        String abfname =(_dirPrefix!=null? _dirPrefix:"")+fname;
		            _threads[i] = buildCliThreads(peer, fname, parent, timeout,abfname);
            		// Carries the row's interface choice to the worker.
            		_threads[i]._appendString = appendStr[i];
		            _threads[i].start();
				
	        }
	    }
	    catch (Exception ex) {
	        Util.errorMessage(this, ex.getMessage()); 
	        DefaultLogger._DefLogger.error(ex.getMessage());
	        return;
	    }
		
		// Start timer now
		_timer = new Timer(1000*POLL_INTERVAL, this);
		_timer.start();
		_totalTime=0;
		_buttons[0].setEnabled(false);
	}
	
	/**
	 * Converts minutes to milliseconds, e.g. 30 becomes 60*1000*30 = 1,800,000.
	 */
	protected int getTimeOut() {
		return 60 * 1000 * ((FieldPanel)_values[0]).getInt(); 
	}
	/**
	 * Builds a worker in tac-pac mode, since the true flag makes run() call runAsTacPac(), with
	 * ".gz" appended to both the short and the full name.
	 */
	protected CliThread buildCliThreads(SnmpPeer peer, String fname, JFrame parent, int timeout,String abfname)
	{
		String fileExt = ".gz";
		return new CliThread(peer, fname + fileExt, parent, timeout, abfname+ fileExt,true);		
	}
	/**
	 * Resets the counter, enables Run again, stops polling and disconnects every worker's open
	 * session.
	 */
	void stop() {
		try {
			_count = 0;
			_buttons[0].setEnabled(true);
			if (_timer != null) {
				_timer.stop();
			}

			if (_threads != null) {
				for (int i = 0; i < _threads.length; i++) {
					if (_threads[i]!= null && _threads[i]._vsh != null) {
						_threads[i]._vsh.disconnect();
					}
				}
				_threads = null;
			}
		}
		catch (Exception ex) {
			DefaultLogger._DefLogger.error("Show Tech Stop() error " + ex.getMessage());
		}
	}
	/**
	 * Called by each worker, directly or through error(), when its switch is finished. The count
	 * is decremented under the dialog's lock; when it reaches zero and no zip exists yet, the
	 * files are zipped if requested, every ticked row without an error gets its final status, and
	 * stop() ends the run.
	 */
	void done(SnmpPeer peer, boolean success) {
		synchronized(this) {
			_count--;
		}
		
		Object[] row = findRow(peer);
		if (row != null && success)
		{
			// Marks the row as fetched; the final Success is set only when all workers are done.
			row[getColumnOffset()+3] = COMMAND_OUTPUT_FETCHED;
			_model.fireTableDataChanged();
    		_sp.setPreferredSize(_table.calcPreferredSize());
		}
		if (_count == 0 && _zipped == false) {
			if (_zipFile != null) {
				try {
					DefaultLogger._DefLogger.info("Zip called ************************");
					zip();
					_status.setText("Done " + _totalTime + " seconds");
					_zipped=true;
				}
				catch (Exception ex) {
					DefaultLogger._DefLogger.error(ex.getMessage());
					_status.setText("Error: " + ex.getMessage());
				}

			}
        
			for (int i = 0; i< _data.size();i++) {
				if((Boolean)_table.getValueAt(i,0)== true )
				{
					row = (Object[])_data.elementAt(i);
					if(row != null)
					 if (row[getColumnOffset()+3]!= null )
						if (row[getColumnOffset()+3].toString().indexOf("Error")==-1) {
							// Without a zip a non-error row becomes "Success"; with one it becomes
							// "Success " (trailing space) if zipping worked, otherwise
							// "Error:Failed to zip file".
							if (_zipFile == null)
								row[getColumnOffset()+3] = "Success";
							else
								row[getColumnOffset()+3] = _zipped? "Success ":"Error:Failed to zip file";
							_model.fireTableDataChanged();
						}
				}
			}
			stop();
		}
	}
	/**
	 * Writes every map file and every worker output file into _zipFile, then deletes those source
	 * files. Deletion happens only after the zip has closed successfully, because a failure is
	 * rethrown before that point.
	 */
	void zip() throws Exception {
		ZipOutputStream zOut = null;
		try
		{
			zOut = new ZipOutputStream(new FileOutputStream(_zipFile));
			// DEFLATED lets entries be compressed without sizes or CRCs being set in advance.
			zOut.setMethod(ZipOutputStream.DEFLATED);

			if (_mapFile!=null) {
				for (int i = 0; i < _mapFile.length; i++) {
					zip(zOut, _mapFile[i]);		
				}
			}
        
			for (int i = 0; i < _threads.length; i++) {
				zip(zOut, _threads[i]._absoluteFlName);		        
			}			        
			zOut.close();
			zOut = null;
		} catch(Exception ex) { 
			DefaultLogger._DefLogger.error("Zip error " + ex.getMessage());
			throw ex;
		}
		finally {
			if (zOut!=null) {
				try {
					zOut.close();
				} catch (IOException ex) {
				}
			}
		}
		if (_mapFile!=null) {
			for (int i = 0; i < _mapFile.length; i++) {
				new File(_mapFile[i]).delete();		
			}
		}
		for (int i = 0; i < _threads.length; i++) {
			File fd = new File(_threads[i]._absoluteFlName);        
			// A file that cannot be deleted is retried once after 200 ms, and the result of the
			// second attempt is ignored.
			if(!fd.delete())
			{
				try {
					Thread.sleep(200);
				} catch (Exception ex) {
				}
                fd.delete();
			}    
			fd = null;            
		}					
	}	
	
	/**
	 * Adds one file as an entry named by its base name only, so folder structure is not kept;
	 * unreadable or missing files are logged and skipped rather than failing the archive.
	 */
	void zip(ZipOutputStream zOut, String fname) throws IOException{
		File f = new File(fname);
		if (!f.canRead()) {
			DefaultLogger._DefLogger.error("File " + fname + " not readable or file location is incorrect.");
			return;
		}
		FileInputStream fin =  new FileInputStream(f);
		try {
			// Round the modification time up for the zip entry.
			long lastModified = f.lastModified() + 1999L;
	
			ZipEntry ze = new ZipEntry(f.getName());
			// Zip entries store DOS time with two-second resolution, which drops an odd second;
			// adding 1999 ms first means a file modified at 10:00:01.500 is stored as 10:00:02
			// instead of 10:00:00.
			ze.setTime(lastModified);
			zOut.putNextEntry(ze);
	
			byte[] buffer = new byte[8192];
			int count;

			while ((count = fin.read(buffer, 0, buffer.length)) != -1) {
				zOut.write(buffer, 0,  count);
			}
		} finally {
			fin.close();
			f = null;
		}
	}
	
	/**
	 * Matches by reference identity of the peer against sw.getPeer(), the same call start() used
	 * to give each worker its peer.
	 */
	Object[] findRow(SnmpPeer peer) {
        for (int i = 0; i < _data.size(); i++) {
          Object row[] = (Object[])_data.elementAt(i);
          Switch sw = (Switch)row[1];
          if (sw.getPeer() == peer) {
            return row;
          }
        }
        return null;
    }
	
	/**
	 * Closing the window also aborts a running collection.
	 */
	public void dispose() {
	    stop();
	    super.dispose();
	}
	/**
	 * Records a worker failure in its row, using a fallback message when the exception has none,
	 * and then goes through done() so that the failed switch still counts toward completion.
	 */
	void error(SnmpPeer peer, Exception ex) {
	    Object[] row = findRow(peer);
		if (row != null) {
			row[getColumnOffset()+3] = "Error: " + ((ex.getMessage()!=null && ex.getMessage().trim().length()>0)?ex.getMessage():"Timeout or Prompt Change in command");
		}
		_model.fireTableDataChanged();
		if (isVisible()) {
			_sp.setPreferredSize(_table.calcPreferredSize());
		}
		DefaultLogger._DefLogger.error(peer +":"+ ex.getMessage(), ex);

		done(peer, false);
	}
	String getCommandText() {
		return ((JTextField)_values[4]).getText();
	}
	
	/**
	 * Worker thread for one switch: opens a CLI session through Vsh, produces the output file, and
	 * reports to the enclosing dialog's done() or error().
	 */
	class CliThread extends Thread
	{
	    VshBase  _vsh;
	    JFrame _parent;
	    String _fname;
	    SnmpPeer _peer;
	    OutputStream _out;
	    int _timeout;
	    int _oldTimeout;
	    String _absoluteFlName;
	    boolean _isZipped;
	    
	    String _state = "Initializing...";
	    String _appendString = "";
	    CliThread(SnmpPeer peer, String fname, JFrame parent, int timeout) {
	        _peer = peer;
	        _fname = fname;
	        _parent = parent;
	        _timeout = timeout;
	    }
	    CliThread(SnmpPeer peer, String fname, JFrame parent, int timeout, String abFlName,boolean isZipped) {
	        _peer = peer;
	        _fname = fname;
	        _parent = parent;
	        _timeout = timeout;
	        _absoluteFlName = abFlName;
	        _isZipped =isZipped;
	    }
	    /**
	     * While a session is open, the status shows the session's received byte count; otherwise
	     * it shows the last recorded state.
	     */
	    String getStatus() {
	        if (_vsh != null) {
	            return "Received " + _vsh.getRx()  + " bytes"+(_isZipped?" (waiting for tac-pac to finish)":"");
	        }
	        return _state;
	    }
	    /**
	     * The mode is fixed at construction by the isZipped flag.
	     */
	    public void run() {
		    if (_isZipped) { 
	        	runAsTacPac();
		    } else {
	    	    runAsStreamRead();
		    }
			
	    }    
	    /**
	     * Sends the command text, streams the session's reply into the local output file, then
	     * checks that the file ends with the CLI prompt to choose between done() and error().
	     */
	    public void runAsStreamRead()
	    {
	    	RandomAccessFile raf = null;
	    	try {
	    		ExternalTools.isUseSSH();
	    		_out = new FileOutputStream(_absoluteFlName);
	    		_vsh = Vsh.getNew(_parent,_peer.getAddress().getHostAddress(), _peer.getUserName(), _peer.getAuthPassword(), ExternalTools._UseSSH, null);
	    		if (_vsh!=null) {
	    			_oldTimeout = _vsh.getTcpTimeout();
	    			_vsh.setTcpTimeout(_timeout);
	    			_vsh.resetRx();   
	                _vsh.send(getCommandText() + "\n");
	                _vsh.read(_out);
	                _out.close();
	                _out = null;
	                String prompt =  _vsh.getPrompt();
	                //Validate if the file fetched is proper
	                raf = new RandomAccessFile(_absoluteFlName,"rw");
                    int len = (int)raf .length();
                    // Reads the last prompt.length()+10 bytes before the final byte: a 5000-byte
                    // file with a 7-character prompt gives offset 4982 and reads bytes 4982 to
                    // 4998, and a file too short for this is treated as corrupted.
                    int offset=len - 1 - prompt.length()-10;
                    if (offset<=0) {
                    	if (SnmpSession.isTrace()) {
                    		DefaultLogger._DefLogger.error("The File Size is "+len);
                    		DefaultLogger._DefLogger.error("Seek offset = "+offset);
                    	}
                    	throw new IOException(_absoluteFlName+ " is corrupted");
                    }
                    raf.seek(offset);
                    byte[] b = new byte[prompt.length()+10];
                    raf.readFully(b);
                    String lastLines = new String(b).trim();
                    raf.close();
                    raf = null;
                    System.gc();
                    // A missing prompt means the output stopped before the command completed, and
                    // it is reported as a timeout or prompt change.
                    if (lastLines.indexOf(prompt)==-1) {
                        ShowTechSupport.this.error(_peer, new IOException("Timeout or Prompt Change in command"));
                        DefaultLogger._DefLogger.error(_peer +"ShowTech Err");
                        DefaultLogger._DefLogger.error(lastLines);
                    } else {
		                ShowTechSupport.this.done(_peer, true);
		                _state = ShowTechSupport.COMMAND_OUTPUT_FETCHED;
	                }
	    		}
	    		else {
	                ShowTechSupport.this.error(_peer, new Exception("Not connected"));		    	
	    		}
	        }
	        catch (Exception ex) {
	            ShowTechSupport.this.error(_peer, ex);
	        }          
	    	finally {
	    		// Disconnects and closes the file on every path, including after error().
	    		if (_vsh != null) {
	    			_vsh.disconnect();
	    			_vsh = null;
	    		}
	    		try {
	    			if (raf != null) {
	    				raf.close();
	    				raf = null;
	    			}
	    		} catch (IOException ex) {
	    		}

		        try {
		          if (_out != null) {
		              _out.flush();
		              _out.close();
		              _out = null;
		          }
	    		} catch (IOException ex) {
	          }		        
	    		System.gc();
	    	}
	    }  
	    /**
	     * Runs the tac-pac collection through tacpacSwitch, passing SFTP credentials with mode 3,
	     * or no credentials with mode 1 for the local TFTP server. It then points _absoluteFlName
	     * at the root directory plus file name, which zip() reads later.
	     */
	    public void runAsTacPac() {
	    	try {
		    	ExternalTools.isUseSSH();
		    	Vsh.setTimeout(45);
	    		_vsh = Vsh.getNew(_parent,_peer.getAddress().getHostAddress(), _peer.getUserName(), _peer.getAuthPassword(), ExternalTools._UseSSH, null);	    		
	    		_oldTimeout = 0;
	    		if (_vsh!=null) {
	    			_oldTimeout = _vsh.getTcpTimeout();
	    			_vsh.setTcpTimeout(_timeout);
					String showtechFile = null;
	    			StringBuffer errorInfo = new StringBuffer();
	    			_status.setText("Start...");
	    			// The file name must be non-empty, and a leading slash is stripped so the name
	    			// can be joined to a root directory with a separator.
	    			if (_fname.trim().length()==0      ) {
	    				throw new Exception("Please specify fileName");
	    			}
	    			if (_fname.startsWith("/")) {
	    				_fname = _fname.substring(1);
	    			}
	    			// Reads the protocol choice from the dialog at run time, so the SFTP fields
	    			// are checked here, by each worker, rather than when Run is pressed.
	    			if (_protocol.getSelected()==1) {
		    			_absoluteFlName = _rootDir.getText().trim() +File.separator + _fname;
		    			if (_userName.getText().trim().length()==0      ) {
		    				throw new Exception("Please specify User Name");
		    			}
		    			if (_password.getPassword().length==0) {
		    				throw new Exception("Please specify Password");
		    			}
		    			if (_rootDir.getText().trim().length()==0 ) {
		    				throw new Exception("Please specify SFTP root directory");
		    			}
		    			// "default" or a null interface choice is passed as an empty string; any
		    			// other choice is passed as chosen.
		    			showtechFile = _vsh.tacpacSwitch(_peer.getAddress().getHostAddress(), _fname, _serverIP.getText(), _userName.getText(), String.valueOf(_password.getPassword()),
		    					(_appendString == null || _appendString.equalsIgnoreCase("default"))? "":_appendString,
		    		     		3,null,errorInfo);
	    			} else {
		    			showtechFile = _vsh.tacpacSwitch(_peer.getAddress().getHostAddress(), _fname, _serverIP.getText(), null, null,
		    					(_appendString == null || _appendString.equalsIgnoreCase("default"))? "":_appendString,
		    				 	1,null,errorInfo);
		    			// For TFTP the file is expected under the local TFTP server's root
		    			// directory.
		    			_absoluteFlName = TFTP.getInstance().getRoot()+File.separator + _fname;
	    		    }	    			
	    			// Any text collected in errorInfo fails the worker, even when a file name was
	    			// returned.
	    			if(errorInfo.toString().trim().length()>0) {
	                    throw new Exception(errorInfo.toString());
	    			}
	                // A null result without error text is reported as a timeout or prompt change.
	                if (showtechFile == null) {
	                    ShowTechSupport.this.error(_peer, new IOException("Timeout or Prompt Change in command"));
	                    DefaultLogger._DefLogger.error(_peer +"ShowTech Err");
	    			} else {
		                ShowTechSupport.this.done(_peer, true);
		                _state = ShowTechSupport.COMMAND_OUTPUT_FETCHED;
	                }
	    		}
	    		else {
	                ShowTechSupport.this.error(_peer, new Exception("Not connected"));		    	
	    		}
	        }
	        catch (Exception ex) {
	            ShowTechSupport.this.error(_peer, ex);
	        }          
	    	finally {
	    		if (_vsh != null) {
	    			_vsh.disconnect();
	    			_vsh = null;
	    		}
	    	}
	    }	    
	}
	 
	/**
	 * Table whose popup menu adds two items that tick or untick every row through the model.
	 */
	class ShowTechTable extends SnmpKTable
	{
	    public ShowTechTable(KTableModel model) {   
	        super(model);
	    }

	    protected void buildPopupMenu() {
	        super.buildPopupMenu();
	        _popup.add(Util.createMenuItem("Select All", "All", this));	        
	        _popup.add(Util.createMenuItem("Select None", "None", this));
	    }

	    /**
	     * The popup commands "All" and "None" are told apart by first letter; any other command
	     * goes to the base table.
	     */
	    public void actionPerformed(ActionEvent e) {
	    	int i = 0;
	        switch (e.getActionCommand().charAt(0)) {
	        case 'A':
	          if (ShowTechSupport.this._model != null) {
		          for (i = 0; i < ShowTechSupport.this._model.getRowCount(); i++) {
		        	  ShowTechSupport.this._model.setValueAt(Boolean.TRUE, i,0);
		          }
	          }
	          break;
	        case 'N':
	          if (ShowTechSupport.this._model != null) {
		          for (i = 0; i < ShowTechSupport.this._model.getRowCount(); i++) {
		        	  ShowTechSupport.this._model.setValueAt(Boolean.FALSE, i,0);
		          }	          
	          }
	          break;
	        default: super.actionPerformed(e); break;
	        }
	    }
	}
	/**
	 * Colour priority follows the test order: text containing "Received" is yellow whatever else
	 * it holds, then "Success" is light green and "Error" pink; anything else, including the
	 * fetched message, uses the table background.
	 */
	class ProgressRenderer extends BorderCellRenderer
	{
	    public Component getTableCellRendererComponent(
	    JTable table, 
	    Object value, 
	    boolean isSelected,
	    boolean hasFocus, 
	    int row, 
	    int column)
	    {
	        if (value != null) {
	            String status = value.toString();
	            if (status.indexOf("Received") != -1) {
	                setBackground(Color.yellow);
	            }
	            else if (status.indexOf("Success") != -1) {
	                setBackground(new Color(128, 255, 128));
	            }
	            else if (status.indexOf("Error") != -1) {
	                setBackground(Color.pink);
	            }
	            else {
	                setBackground(table.getBackground());
	            }
	        }
	        else {
	            setBackground(table.getBackground());
	        }
	        return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
	    }
	}	 
	/**
	 * Returns the chosen folder's absolute path, or null when the chooser is cancelled, so the
	 * caller leaves the field unchanged.
	 */
	String getDirectory() {
        JFileChooser fc = new JFileChooser();
        fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        if (fc.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            return fc.getSelectedFile().getAbsolutePath();
        }
        else {
            return null;
        }
    }
	/**
	 * Like getDirectory() but for a single file, used for the zip file path.
	 */
	String getFile() {
        JFileChooser fc = new JFileChooser();
        fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
        if (fc.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            return fc.getSelectedFile().getAbsolutePath();
        }
        else {
            return null;
        }
    }	 
	
}
