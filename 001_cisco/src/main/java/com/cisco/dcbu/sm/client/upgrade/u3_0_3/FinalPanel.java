/*
 * Shows and drives the final download/install step of the upgrade wizard. It polls the upgrade
 * every three seconds and mirrors per-switch state into a top table. It mirrors one switch's job
 * details into a bottom table. Showing the panel fills one top row per switch, hides Next and
 * Back, and starts a Swing timer. Each tick advances the upgrade, refreshes both tables and, when
 * the upgrade finishes, either wraps up or, in compatibility-check mode, shows a version check
 * dialog that can restart the run as an install. The top table's row index is passed straight to
 * the upgrade as the switch index, so both tables keep sorting off.
 */
package com.cisco.dcbu.sm.client.upgrade.u3_0_3;

import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.jnm.SnmpTableModel;
import com.cisco.dcbu.lib.ui.DialogSeparator;
import com.cisco.dcbu.lib.ui.table.BorderCellRenderer;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.model.Switch;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.text.DateFormat;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.event.MouseInputAdapter;
import javax.swing.table.TableColumnModel;

/**
 *
 * Final upgrade status panel
 *
 */
public class FinalPanel extends UpgradePanel implements ActionListener {
	SnmpKTable _table;
	SnmpKTable _table2;
	JScrollPane _sp;
	JScrollPane _sp2;
	JLabel _statusTitle;
	JLabel _flagTitle;
	/**
	 * Milliseconds between ticks; also added to _totalTime on each tick, so elapsed time is
	 * counted in ticks rather than read from a clock.
	 */
	static final int POLL_INTERVAL = 3000;
	javax.swing.Timer _timer;
	/**
	 * Elapsed milliseconds shown in the status line; reset to zero each time the panel is shown.
	 */
	int _totalTime;
	/**
	 * Row whose job details the bottom table follows in parallel mode; changed by clicking any
	 * column but the first in the top table.
	 */
	int _currentSwitch = 0;


	public FinalPanel(
			JFrame parent,
			UpgradeWizard wiz,
			Upgrade upgrade) {
		super("Download and Install Status",
				"The following tables show status of software download and install. "
				+"Click on the status column for a switch to view job status details on the bottom table if available.\n"
				+"NOTE: If bios/loader/bootrom upgrade is performed, please do not remove or power off the module in the middle of the process.",
				parent,
				wiz,
				upgrade);

	        Box box = new Box(BoxLayout.Y_AXIS);
		// Only four columns are shown, but each row array set up in setVisible holds six slots,
		// the last being the Switch object read by StatusRenderer.
		String []cols = new String[] {"Select", "Switch", "Action", "Status" };
		boolean []attrs = new boolean[] {false, false, false, false};

		// Flag setting
		_flagTitle = new JLabel();
		box.add(_flagTitle);

		_table = buildTable(cols, attrs, new Array(), false);
		setAllowedAddRemoveColumn(_table, false);
		_table.addMouseListener(new TableMouseListener());
		_table.setRowSelectionAllowed(true);
		_table.setSortable(false);
		TableColumnModel cm = _table.getColumnModel();
		cm.setColumnSelectionAllowed(true);
		TableButtonRenderer brndr = new TableButtonRenderer();
		brndr.setHorizontalAlignment(JLabel.CENTER);
		brndr.setToolTipText("Click to abort");
		// Column 0 holds "abort", "aborted" or "done", drawn as a raised button by
		// TableButtonRenderer.
		cm.getColumn(0).setCellRenderer(brndr);
		cm.getColumn(0).setMaxWidth(60);
		cm.getColumn(3).setCellRenderer(new StatusRenderer());
		_sp = new JScrollPane(_table);
		_sp.setPreferredSize(_table.calcPreferredSize());
		box.add(_sp);

		_statusTitle = new JLabel();
		box.add(_statusTitle);

		// status table
		_table2 = buildTable(State12.STATUS_COLS, null, new Array(), false);
		setAllowedAddRemoveColumn(_table2, false);
		// With auto resize off, the details columns keep their widths and the scroll pane scrolls
		// sideways instead.
		_table2.setAutoResizeMode(_table2.AUTO_RESIZE_OFF);
		_sp2 = new JScrollPane(_table2);

		TableColumnModel cm2 = _table2.getColumnModel();
		cm2.getColumn(2).setCellRenderer(new InfoColRenderer());

		_sp2.setPreferredSize(_table2.calcPreferredSize());
		box.add(_sp2);

		add(box);
	}

	void setStatus(String status) {
		getWizard().setStatus(status);
	}

	/**
	 * Only showing the panel resets and restarts polling; hiding just passes through to the
	 * superclass.
	 */
	public void  setVisible(boolean b) {
		if (b) {
			// Flag setting
			StringBuffer setting = new StringBuffer();
			String actionString = "";
			if (_upgrade.getCopyImageOnly()) {
				setting.append("Copy Image Only");
			}else{
				setting.append(_upgrade.skipDownload()?"Skip Remote Image File Copy":"Copy Remote Image Files");
			}
			if (_upgrade.getIgnoreVersion()) {
				if (setting.toString().length() > 0)
					setting.append("/ ");
				setting.append("Install without version check Prompting");
			}
			if (_upgrade.getIgnoreInstall()) {
				if (setting.toString().length() > 0)
					setting.append("/ ");
				setting.append("Compatibility Check Only");
			}else
				actionString = " Install";
			if (setting.toString().length() > 0)
				setting.append("/ ");
			// Example: copy remote files, no version skip, a real install, parallel mode gives
			// "Setting: Copy Remote Image Files/ Parallel Install".
			setting.append(_upgrade.getParallelInstall()?"Parallel":"Serialized");
			setting.append(actionString);
			_flagTitle.setText("Setting: "+setting.toString());

			/*
			 * Collect the states now.
			 */
			Switch []sws = getSwitches();
			Array data = getData(_table);
			data.clear();
			for (int i = 0; i < sws.length; i++) {
				Switch sw = sws[i];
				// Slot 0 starts as "abort" so the abort button is live, slots 2 and 3 are filled
				// by updateTable, and slot 5 holds the Switch for the status renderer.
				Object []row = new Object[] {"abort", sw.toString(), "", "", null, sw};
				data.addElement(row);
			}
			getModel(_table).fireTableDataChanged();
			_sp.setPreferredSize(_table.calcPreferredSize());

			data = getData(_table2);
			data.clear();
			getModel(_table2).fireTableDataChanged();
			_sp2.setPreferredSize(_table2.calcPreferredSize());

			JButton btn;

			// Next and Back are disabled and hidden while the run is polled; doPrevious restores
			// only Next.
			btn = getWizard().getNavigator().getNextBtn();
			btn.setEnabled(false);
			btn.setVisible(false);

			btn = getWizard().getNavigator().getBackBtn();
			btn.setEnabled(false);
			btn.setVisible(false);

			_table.setSortable(false);
			_table2.setSortable(false);

			// A fresh timer is made on every show; an initial delay of 0 makes the first tick
			// follow at once instead of after three seconds.
			_timer = new javax.swing.Timer(POLL_INTERVAL, this);
			_timer.setInitialDelay(0);
			_timer.start();
			_totalTime = 0;
		}

		super.setVisible(b);
	}

    public void actionPerformed(ActionEvent e) {
        _upgrade._upgradeLogger.debug("FinalPanel actionPerform  event " + e);

    	if (e.getSource() == _timer) {
	    	try {
        		_upgrade._upgradeLogger.debug("FinalPanel  actionPerform timer event...");
	    		_upgrade.tick();

	    		// Elapsed time is shown before it is advanced, so the first tick reads 0 mins, 0
	    		// secs. At 66000 ms it reads "1 mins, 6 secs".
	    		setStatus(""+(_totalTime/60000)+" mins, "+(_totalTime%60000)/1000+" secs elapsed ("+DateFormat.getInstance().format(new Date())+")");
	    		_totalTime += POLL_INTERVAL;

	    		updateTable();
	    		if (_upgrade.isFinished()) {
				if (_upgrade.getIgnoreInstall()) { // Compatibility Check
					// The timer is stopped before the modal dialog, because timer events still
					// fire while a modal dialog is open and would re-enter this method.
					_timer.stop();
					boolean isFinished = showAllVersionCheckInfo();
					updateTable();
					if (isFinished){  // Finished / Cancel Install Request from Version Check Dialog 
						_upgrade._upgradeLogger.debug("Upgrade, finshed...");
						setStatus("Install Finished "+(_totalTime/60000)+" mins, "+(_totalTime%60000)/1000+" secs ("+DateFormat.getInstance().format(new Date())+")");	
						updateTable();
						cleanup();
					}else {  // Continue to Install after Version Check 
						_upgrade._upgradeLogger.debug("Upgrade, finished Version Check, Continue to Install...");
						// Continuing switches the run to a real install with version prompting
						// off. The elapsed counter is not reset, so the time keeps adding up
						// across both phases.
						setIgnoreInstall(false);
						setIgnoreVersion(true);
						// Flag setting
						StringBuffer setting = new StringBuffer(_flagTitle.getText());
						setting.append("  ->  ");
						setting.append("Install without version check Prompting");
						_flagTitle.setText(setting.toString());
		    
						Array data = getData(_table);
						// reset only the States for switches which finished version check
						for (int i = 0; i < data.size(); i++){
							// Rows for switches that did not finish version check keep their
							// current action, status and button state.
							if (_upgrade.isDoneVersionCheck(i)){
								Object []row = (Object [])data.elementAt(i);
								row[0] = "abort";
								row[2] = "";
								row[3] = "";
							}
						}
						getModel(_table).fireTableDataChanged();
						_sp.setPreferredSize(_table.calcPreferredSize());
				
						// clear for re-install
				        data = getData(_table2);
						data.clear();
						getModel(_table2).fireTableDataChanged();
						_sp2.setPreferredSize(_table2.calcPreferredSize());
						// The upgrade is resumed before the timer restarts, so the next tick sees
						// the install phase.
						_upgrade.resume();
						_timer.start();
				
					}
				}else{
					_upgrade._upgradeLogger.debug("Upgrade, finshed...");
					setStatus("Install Finished "+(_totalTime/60000)+" mins, "+(_totalTime%60000)/1000+" secs ("+DateFormat.getInstance().format(new Date())+")");	
					updateTable();
					cleanup();
				}
	    		}
	    	}
	    	catch(Exception ex) {
        		// Any exception from ticking or redrawing goes to doCancel, which tears down only
        		// if the upgrade agrees to cancel.
        		_upgrade._upgradeLogger.debug("FinalPanel actionPerform  ex "+ex+". Do Cancel...", ex);
	    		doCancel();
	    	}
    	}
    }

    void updateTable() {
        _upgrade._upgradeLogger.debug("FinalPanel  updateTable()....");
    	Array data = getData(_table);
    	for (int i = 0; i < data.size(); i++) {
    		Object []row = (Object [])data.elementAt(i);
    		String msg = (String)row[0];
	    	// A switch no longer up becomes "done" unless the user already aborted it. The
	    	// upgrade's own abort flag then overrides to "aborted".
	    	if (!_upgrade.isUp(i) && !msg.equals("aborted")) 
				row[0] = "done";
	    	if (_upgrade.isAbort(i))
				row[0] = "aborted";
		row[2] = _upgrade.getAction(i);
		row[3] = _upgrade.getStatus(i);
	    	// In serialized mode every row's details are fetched in turn, so the last switch
	    	// returning non-null details is the one left on screen. In parallel mode only the
	    	// selected switch is shown.
	    	if (!_upgrade.getParallelInstall()) 
		    	updateStatus(i);
	}
	if (_upgrade.getParallelInstall()) 
	    	updateStatus(_currentSwitch);
        getModel(_table).fireTableDataChanged();
        _sp.setPreferredSize(_table.calcPreferredSize());
    }

    void updateStatus(int index) {
    	Array data = getData(_table2);
		// The details list is replaced by the upgrade's result; any non-null list, even an empty
		// one, is shown under the switch name from column 1.
		data = _upgrade.getMoreStatus(index);
		if (data != null && data.size() >= 0) {
				_statusTitle.setText((String)getModel(_table).getValueAt(index, _table.convertColumnIndexToView(1))+" Job Status Details - "+DateFormat.getInstance().format(new Date()));
				getModel(_table2).setData(data);
				getModel(_table2).fireTableDataChanged();
				_sp2.setPreferredSize(_table2.calcPreferredSize());
		}
		// Once the upgrade reports finished, the details title and table are cleared whatever was
		// just loaded.
		if(_upgrade.isFinished()) {
				_statusTitle.setText("");
				getModel(_table2).setData(new Array());
				getModel(_table2).fireTableDataChanged();
				_sp2.setPreferredSize(_table2.calcPreferredSize());
		}
	}

    class TableMouseListener extends MouseInputAdapter {
        public void mouseClicked(MouseEvent e) {
        	Point p = e.getPoint();
        	SnmpKTable t = (SnmpKTable)e.getSource();
        	int row = t.rowAtPoint(p);
        	int col = t.columnAtPoint(p);

        	// Column 0 is the abort button; any other column selects the switch whose details
        	// appear below.
        	if (col == 0) {
        		String act = (String)getModel(_table).getValueAt(row, _table.convertColumnIndexToView(0));
        		// Cells showing "done" or "aborted" ignore clicks; only "abort" can start an
        		// abort.
        		if (act.equals("abort")) {
                _upgrade._upgradeLogger.debug("User action abort button clicked");
        			// Allow user to abort.
        			if (!_upgrade.isAbortable(row)) {
	                _upgrade._upgradeLogger.debug("User action abort button clicked failed due to not abortable");
        				JOptionPane.showMessageDialog(_upgrade._parent, "Upgrade can no longer be aborted", "Upgrade Abort", JOptionPane.ERROR_MESSAGE);
        				return;
        			}
        			// The row is marked aborted even when the switch is no longer up. In that case
        			// no abort call is made, and updateTable keeps the "aborted" label.
        			getModel(_table).setValueAt("aborted", row, 0);
        			if (_upgrade.isUp(row)) {
	                _upgrade._upgradeLogger.debug("User abort, row "+row+" up, upgrade.abort()...");
        				_upgrade.abort(row);
	                }
        			getModel(_table).fireTableDataChanged();
    				_table.setSortable(false);

        		}
        	}else{
        		// With bottom table to get the status details.
        		_currentSwitch = row;
        		Array more = _upgrade.getMoreStatus(row);
        		// With no details, the current bottom list is emptied in place and handed back to
        		// the model, so the table shows no rows.
        		if (more == null){
        			_statusTitle.setText((String)getModel(_table).getValueAt(row, _table.convertColumnIndexToView(1))+" No Job Status Details - "+DateFormat.getInstance().format(new Date()));
        			more = getData(_table2);
        			more.clear();
        		}else{
        			_statusTitle.setText((String)getModel(_table).getValueAt(row, _table.convertColumnIndexToView(1))+" Job Status Details - "+DateFormat.getInstance().format(new Date()));
        		}
        		getModel(_table2).setData(more);
        		getModel(_table2).fireTableDataChanged();
        		_sp2.setPreferredSize(_table2.calcPreferredSize());
        		_table.setSortable(false);
        	}
        }
    }

    /**
     * Draws the column 0 cell as a raised button, in the original foreground for "abort" and in
     * gray for any other text; a null cell is drawn blank.
     */
    class TableButtonRenderer extends BorderCellRenderer {
    	Color _oldColor;
    	protected void setValue(Object value) {
    		if (value != null) {
    			String msg = (String)value;
    			// The foreground is captured on first use so it can be restored after a gray cell,
    			// since one renderer instance draws every row.
    			if (_oldColor == null)
    				_oldColor = getForeground();
    			if (msg.equals("abort"))
    				setForeground(_oldColor);
    			else
    				setForeground(Color.GRAY);
    			setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
    			super.setValue(value);
    		}else{
    			setText("");
    		}
    	}
    }

    class StatusRenderer extends BorderCellRenderer {
	    public Component getTableCellRendererComponent(JTable table, Object value,
								   boolean isSelected, boolean hasFocus,
								   int row, int column) {
		    if (value != null) {
			    // Only the first word of the lowercased status picks the color. For example,
			    // "inProgress 40%" gives "inprogress", which is drawn yellow.
			    String status = value.toString().toLowerCase();
			    int spc = status.indexOf(' ');
			    String first = status.trim();
			    if (spc != -1)
				    first = first.substring(0,spc);
			    
			    if (first.endsWith("inprogress"))
				    setBackground(Color.yellow);
			    else if (first.endsWith("success")) {
				    SnmpKTable tab = (SnmpKTable)table;
				    Switch sw = (Switch)getModel(tab).getValueAt(row, 5);
				    // A success on a switch the upgrade still reports as up stays yellow, like
				    // work in progress. Otherwise it turns light green.
				    if (_upgrade.isUp(sw))
					    setBackground(Color.yellow);
				    else 
					    setBackground(new Color(128, 255, 128));
			    }
			    else if (first.endsWith("failure"))
				    setBackground(Color.pink);
			    else
				    setBackground(table.getBackground());
		    } else
			    setBackground(table.getBackground());
		    return super.getTableCellRendererComponent(table,value,
							       isSelected,hasFocus,row,column);
	    }
    }

    class InfoColRenderer extends BorderCellRenderer {
	    public Component getTableCellRendererComponent(JTable table, Object value,
								   boolean isSelected, boolean hasFocus,
								   int row, int column) {
		    if (value != null) {
			    String info = value.toString().toLowerCase().trim();
			    // Detail rows saying the job can no longer be aborted are highlighted yellow,
			    // matched without regard to case.
			    if (info.indexOf("no longer be aborted") != -1)
				    setBackground(Color.yellow);
			    else 
				    setBackground(table.getBackground());
		    } else
			    setBackground(table.getBackground());
		    return super.getTableCellRendererComponent(table,value,
							       isSelected,hasFocus,row,column);
	    }
    }
    
    public void doCancel() {
        _upgrade._upgradeLogger.debug("FinalPanel  doCancel...");
	// If the upgrade refuses to cancel, nothing is torn down and polling continues.
	if (_upgrade.doCancel()) {
		cleanup();
		super.doCancel();
	}
    }

    public void doPrevious() {
	// Stops polling and disposes the upgrade before returning to the attribute panel, so no tick
	// can run against a disposed upgrade.
	cleanup();
	setStatus("");
	JButton btn = getWizard().getNavigator().getNextBtn();
	btn.setEnabled(true);
	btn.setVisible(true);
	showAttrPanel();
    }

    void cleanup() {
        _upgrade._upgradeLogger.debug("FinalPanel  clenup()");
	if (_timer != null) {
        _upgrade._upgradeLogger.debug("FinalPanel  clenup()  stop timer...");
		_timer.stop();
	}
	// After disposal the Cancel button is relabeled Close, which is the only navigation left on
	// this panel.
	_upgrade.dispose();
	JButton btn = getWizard().getNavigator().getCancel();
	btn.setText("Close");
	btn.setEnabled(true);
	btn.setVisible(true);
    }
   

    // Shows the version check results and lets the user choose between "Ok" (finish) and "Continue to Install"
    boolean showAllVersionCheckInfo(){
    		
	    // With no finished version check there is nothing to show, and the run counts as finished.
	    if (!_upgrade.isDoneVersionCheck())
		    return true;	// return true, mean finished
	    
	// build the panel and fill in all the version check result data
	JPanel panel = new JPanel(new BorderLayout());
	panel.setBorder(new EmptyBorder(8,8,8,8));
	panel.setLayout(new BorderLayout());
	JPanel north = new JPanel(new BorderLayout());
      
	JTextArea explain = new JTextArea();
	  try{
		  explain.getDocument().remove(0,explain.getDocument().getLength()-1);
		  explain.setText("Press 'Ok' to dismiss Version Check Results and ready to close wizard.\n"
				   +"Press 'Continue to Install' to install.\n"
				   +"NOTE: If choose to continue to Install, Version Check will be re-run again without prompting.\n");
	  }
	  catch (Exception ex){
		  System.out.println("Incorrect location");
		  _upgrade._upgradeLogger.debug("showAllVersionCheckInfo, failed to remove document from TextArea");
	  }
	  explain.setWrapStyleWord(true);
	  explain.setEditable (false);
	  explain.setLineWrap(true);
	  explain.setOpaque(false);
	  explain.setFont((Font)UIManager.getDefaults().get("Table.font"));
	  north.add(explain,BorderLayout.CENTER);
      
	  SnmpTableModel model = new SnmpTableModel();
	  model.setData(_upgrade._vercheckAllData);
	  model.setHeaders(State12.VER_COLS);
	  SnmpKTable table = buildTable(State12.VER_COLS, null, _upgrade._vercheckAllData);
	  table.getColumnModel().getColumn(3).setCellRenderer(new UpgradeImpactRenderer());
	  JScrollPane sp = new JScrollPane(table);

	  Dimension prefSize = table.calcPreferredSize();
	  // The height is fixed at 250 so a long result list scrolls instead of growing the dialog;
	  // the width follows the columns.
	  prefSize.height = 250;
	  sp.setPreferredSize(new Dimension(prefSize.width, prefSize.height));
	  
	  // Panel for all data
	  JPanel topPanel = new JPanel(new BorderLayout());
	  String time = DateFormat.getInstance().format(new Date());

	  Font normalFont = (Font)UIManager.getDefaults().get("Table.font");
	  Font boldFont = new Font(normalFont.getName(), Font.BOLD, normalFont.getSize());
    	  JLabel label2 = new JLabel(time);
    	  topPanel.add(BorderLayout.CENTER, label2);
	  topPanel.add(BorderLayout.SOUTH,sp);
	  north.add(BorderLayout.SOUTH,topPanel);
	  panel.add(BorderLayout.NORTH, north);
	  
	  // incompatibility (may not have)
	  _upgrade.buildIncompatInfoAllData();
	  if (_upgrade._incompatAllData.size() != 0){
		  JPanel iPanel = new JPanel(new BorderLayout());
		  iPanel.add(BorderLayout.NORTH, new DialogSeparator("Incompatibilities"));
	          table = buildTable(State12.CHECK_COLS, null, _upgrade._incompatAllData);
		  table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		  sp = new JScrollPane(table);
		  prefSize = table.calcPreferredSize();
	          prefSize.height = 120;
		  table.colWidthToWidest();
		  sp.setPreferredSize(new Dimension(prefSize.width, prefSize.height));
		  iPanel.add(BorderLayout.CENTER,sp);
		  panel.add(BorderLayout.CENTER,iPanel);
	  }
	  // misc info
	  _upgrade.buildMiscInfoAllData();
	  if (_upgrade._miscInfoAllData.size() != 0){
		  JPanel mPanel = new JPanel(new BorderLayout());
		  mPanel.add(BorderLayout.NORTH, new DialogSeparator("Additional Information"));
		  table = buildTable(State12.MISC_COLS, null, _upgrade._miscInfoAllData);
		  table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		  sp = new JScrollPane(table);
		  prefSize = table.calcPreferredSize();
	          prefSize.height = 120;
		  table.colWidthToWidest();
		  sp.setPreferredSize(new Dimension(prefSize.width, prefSize.height));
		  mPanel.add(BorderLayout.CENTER,sp);
		  panel.add(BorderLayout.SOUTH,mPanel);
	  }
		  
	String title = "Version Check Results";
	String[] options = new String[] { "Ok",  "Continue to Install" };
	JOptionPane pane = 
	new JOptionPane(panel, JOptionPane.QUESTION_MESSAGE,
			JOptionPane.DEFAULT_OPTION,
			null, options);

	JDialog dlg = pane.createDialog(_upgrade._parent, title);
	// Modal, so setVisible blocks until the user picks an option or closes the dialog, and only
	// then is the choice read.
	dlg.setModal(true);
	dlg.setResizable(true);
	dlg.pack();
	dlg.toFront();
	dlg.setVisible(true);
	
	Object value = pane.getValue();
	_upgrade._upgradeLogger.debug("showAllVersionCheckInfo, continue to Install, get user input");
	boolean isFinished = true;
	if(value != null){
		if (value instanceof String){
			// "Ok" starts with 'O' and returns true (finished); "Continue to Install" returns
			// false. A null value, as when the dialog is closed, leaves true.
			isFinished = ((String)value).charAt(0) == 'O'?true:false;
			_upgrade._upgradeLogger.debug("showAllVersionCheckInfo, continue to Install ?  User input: "+ value);
		}
	}
	return isFinished;
	}
    
}
