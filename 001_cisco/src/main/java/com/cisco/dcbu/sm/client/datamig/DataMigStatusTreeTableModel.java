package com.cisco.dcbu.sm.client.datamig;

import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.tree.AbstractTreeTableModel;
import com.cisco.dcbu.lib.ui.tree.JTreeTable;
import com.cisco.dcbu.lib.ui.tree.TreeTableModel;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.gui.DataView;
import com.cisco.dcbu.sm.client.gui.DataViewModelIf;
import com.cisco.dcbu.sm.client.gui.UIControls;
import com.cisco.dcbu.sm.common.model.ddm.DDMJob;
import com.cisco.dcbu.sm.common.model.ddm.DDMSession;
import com.cisco.dcbu.sm.common.rif.DDMServerRif;
import com.cisco.dcbu.sm.server.dmm.Mediator;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreePath;

/*
 * A model class for DMM status. It uses DDMStatusNode as the object of all
 * nodes.
 */
public class DataMigStatusTreeTableModel extends AbstractTreeTableModel implements
		ActionListener, TreeSelectionListener, DataViewModelIf {

	DDMStatusNode _root;

	JTreeTable _treeTable; // updates table results, held through a setter

	JButton[] _dmButtons;
	DDMJob[] _nJobs;

	/**
	 * cNames, cTypes and the COL_* indices must stay in the same order, because getValueAtJob and
	 * getValueAtSession switch on the COL_* values.
	 */
	protected static final String[] cNames = { "Name", "Id", "Mode",
			"Existing Storage", "New Storage", "Status", "Est. TOC", "SSM1",
			"SSM2", "SSM3", "Type", "Rate", "Method" };

	/**
	 * TreeTableModel.class in column 0 marks the column that draws the tree.
	 */
	protected static final Class[] cTypes = { TreeTableModel.class,
			String.class, String.class, String.class, String.class,
			String.class, String.class, String.class, String.class,
			String.class, String.class, String.class, String.class };

	// these numbers should match the default column ordering
	public static final int COL_NAME = 0;
	public static final int COL_ID = 1;
	public static final int COL_MODE = 2;
	public static final int COL_EXISTING_STORAGE = 3;
	public static final int COL_NEW_STORAGE = 4;
	public static final int COL_STATUS = 5;
	public static final int COL_ETOC = 6;
	public static final int COL_SSM1 = 7;
	public static final int COL_SSM2 = 8;
	public static final int COL_SSM3 = 9;
	public static final int COL_TYPE = 10;
	public static final int COL_RATE = 11;
	public static final int COL_METHOD = 12;

	/**
	 * The third entry is the action command, and actionPerformed matches only its first character.
	 * "R" refreshes, while the wizard commands start with 'D', which falls through to UIControls.
	 */
	static final String[][] _ButtonAttrStardard = {
			{ "icons/server_copy16.png", "Config Server Based Mode",
					"DMWizServer" },
			{ "icons/storage_copy16.png", "Config Storage Based Mode",
					"DMWizStorage" }, { "icons/Refresh16.gif",
					"Refresh Values", "R" } };

	/**
	 * The order must match the BTN_* indices, since _dmButtons is indexed by them. The second
	 * entries are the characters actionPerformed switches on, so Delete's "l" has to differ from
	 * Log's "L".
	 */
	static final String[][] _DataMigButtons = { { "Verify", "V" },
			{ "Delete", "l" }, { "Stop", "S" }, { "Start", "T" },
			{ "Modify...", "E" }, { "Finish", "O" }, { "Log...", "L" } };

	static final int BTN_VERIFY = 0;
	static final int BTN_DELETE = 1;
	static final int BTN_STOP = 2;
	static final int BTN_RESTART = 3;
	static final int BTN_MODIFY = 4;
	static final int BTN_CUTOVER = 5;
	static final int BTN_LOG = 6;

	static final String[] _Intervals = { "None", "30s", "1m", "5m" };
	/**
	 * This array is parallel to _Intervals by index; for example, "5m" is index 3, 300000 ms.
	 * Index 0 must stay 0, which actionPerformed reads as no polling.
	 */
	static final int[] _MSecsIntervals = { 0, 30000, 60000, 300000 }; // msecs
																		// for
																		// each
																		// _Intervals
																		// index

	JComboBox _pollInterval;
	Timer _statusTimer;

	DataMigStatusTreeTableModel _instance;

	/**
	 * Constructor. Builds the buttons and panel to be used by this model
	 */
	public DataMigStatusTreeTableModel() {

		// configure the browser frame for this model
		DataView dataView = BrowserFrame.getDataView();

		JButton[] actButtonStandard; // standard action buts
		JPanel actButtonStardardPanel = new JPanel(new FlowLayout(
				FlowLayout.RIGHT, 2, 2));
		actButtonStandard = new JButton[_ButtonAttrStardard.length];
		for (int i = 0; i < _ButtonAttrStardard.length; i++) {
			actButtonStandard[i] = Util.createButton(_ButtonAttrStardard[i][0],
					_ButtonAttrStardard[i][1], _ButtonAttrStardard[i][2], this);
			actButtonStardardPanel.add(actButtonStandard[i]);
		}

		JPanel dataMigBtnPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 2));
		_dmButtons = DialogUtil.buildButtons(_DataMigButtons, this);
		for (int i = 0; i < _dmButtons.length; i++) {
			// Buttons start disabled; only valueChanged enables them.
			_dmButtons[i].setEnabled(false);
			dataMigBtnPanel.add(_dmButtons[i]);
		}

		// Create poll interval panel
		JPanel statsPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 2));
		statsPanel.add(new JLabel("Poll Interval:"));

		_pollInterval = new JComboBox(_Intervals);
		_pollInterval.setSelectedIndex(0);
		_pollInterval.addActionListener(this);
		_pollInterval.setActionCommand("PI");
		_pollInterval.setToolTipText("Data Mobility Manager Status Update Frequency");
		statsPanel.add(_pollInterval);
		// This 10000 ms delay is never used as is. The timer starts only from the combo box, which
		// first sets the delay from _MSecsIntervals.
		_statusTimer = new Timer(10000, this);

		// Add buttons
		JPanel newToolbar;
		newToolbar = new JPanel(new FlowLayout(FlowLayout.RIGHT, 2, 5));
		newToolbar.add(actButtonStardardPanel);
		newToolbar.add(statsPanel);
		newToolbar.add(dataMigBtnPanel);
		dataView.replaceButtonPanel(newToolbar);
		// This is kept so the inner RefreshThread can pass this model to setRoot and setModel.
		_instance = this;

	}

	/**
	 * Set the table that will display the status results
	 * 
	 * @param treeTable
	 */
	public void setTable(JTreeTable treeTable) {
		_treeTable = treeTable;
	}

	/**
	 * Calls the server to get all the jobs and creates a child node (as a
	 * DDMStatusNode object) under the root for each job.
	 * 
	 * @param root
	 */
	protected void initialize(DDMStatusNode root) {

		try {

			// get an instance of the data mig service's remote interface
			DDMServerRif ddmServerRif = ClientController.getInstance()
					.getDDMServerRif();

			_nJobs = ddmServerRif.findAllJobs();
			if (_nJobs != null) {
				DDMStatusNode[] jobNodes = new DDMStatusNode[_nJobs.length];
				for (int i = 0; i < _nJobs.length; i++) {
					DefaultLogger._DefLogger.debug("initialize DMM JOB " + _nJobs[i].getId() + " STATUS = " + _nJobs[i].getStatus());
					DDMStatusNode jobNode = new DDMStatusNode(DDMStatusNode.TYPE_JOB, _nJobs[i]);
					jobNodes[i] = jobNode;
				}
				// Setting the children here means getChildren serves them from the cache without
				// another server call.
				root._children = jobNodes; // set the children
			} else {
				root._children = new DDMStatusNode[0];
			}
		} catch (Exception ex) {
			Util.errorMessage(BrowserFrame.getDataView(), ex);
			if (SnmpSession.isTrace()) {
				DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
			}
			// disable polling
			if (_statusTimer.isRunning()) {
				_statusTimer.stop();
				_pollInterval.setSelectedIndex(0);
			}
		}
		return;
	}

	/**
	 * Implementation of method from our TreeTableModel
	 * 
	 * @param node
	 * @return
	 */
	protected Object[] getChildren(Object node) {
		// DDMStatusNode loads a node's children from the server on first access and caches them.
		return ((DDMStatusNode) node).getChildren();
	}

	/**
	 * Implementation of method from our TreeTableModel
	 * 
	 * @param node
	 * @return
	 */
	public int getChildCount(Object node) {
		Object[] children = getChildren(node);
		// Session nodes return null children, which count as 0.
		return (children == null) ? 0 : children.length;
	}

	/**
	 * Implementation of method from our TreeTableModel
	 * 
	 * @param node
	 * @param i
	 * @return
	 */
	public Object getChild(Object node, int i) {
		return getChildren(node)[i];
	}

	/**
	 * Implementation of method from our TreeTableModel
	 * 
	 * @return
	 */
	public int getColumnCount() {
		return cNames.length;
	}

	/**
	 * Implementation of method from our TreeTableModel
	 * 
	 * @param column
	 * @return
	 */
	public String getColumnName(int column) {
		return cNames[column];
	}

	/**
	 * Implementation of method from our TreeTableModel
	 * 
	 * @param column
	 * @return
	 */
	public Class getColumnClass(int column) {
		return cTypes[column];
	}

	/**
	 * Implementation of method from our TreeTableModel
	 * 
	 * @param node
	 * @param column
	 * @return
	 */
	public Object getValueAt(Object node, int column) {

		DDMStatusNode statusNode = (DDMStatusNode) node;

		// A null node, and the root below, give an empty cell.
		if (statusNode == null) {
			return null;
		}

		// based on node type, determine our value and return
		int nodeType = statusNode.getType();
		switch (nodeType) {
		case DDMStatusNode.TYPE_ROOT:
			return null;
		case DDMStatusNode.TYPE_JOB:
			return getValueAtJob(node, column);
		case DDMStatusNode.TYPE_SESSION:
			return getValueAtSession(node, column);
		}

		return null;
	}

	/**
	 * @param node
	 * @param column
	 * @return
	 */
	public Object getValueAtJob(Object node, int column) {

		// Columns from left to right are : NAME, ID, MODE,
		// EXISTING_STORAGE, NEW_STORAGE, STATUS, ETOC, SSM1, SSM2, SSM3, TYPE,
		// RATE, METHOD

		// NOTE: ordering in column model is used (COL_*)

		DDMJob job = (DDMJob) ((DDMStatusNode) node).getNodeObj();

		switch (column) {
		case COL_NAME:
			return job.getName(); // name
		case COL_ID:
			return new Long(job.getId()); // id - long value -> show as int,
											// display as Long
		case COL_MODE:
			return job.getModeAsString(); // mode
		case COL_EXISTING_STORAGE:
			return job.getExsitingStorages(); // existing storage
		case COL_NEW_STORAGE:
			return job.getNewStorages(); // new storage
		case COL_STATUS:
			// The status code is used directly as an index into Mediator.DMM_JOB_STATUS_DISPLAY,
			// so it must lie within that array.
			return Mediator.DMM_JOB_STATUS_DISPLAY[job.getStatus()];
		case COL_ETOC:
			return job.getEstimatedCompletionTime(); // etoc
		case COL_SSM1:
			return job.getSsm1(); // SSM A
		case COL_SSM2:
			if (job.getPeerIps() == null || job.getPeerIps().length == 0) {
				return job.getSsm2(); // SSM B for single fabric
			} else {
				// dual fabric
				/*
				 * Posible values for this column in dual fabric - empty :
				 * before starting a dual fabric job - "Missing" : malformed dual
				 * fabric job - SSMX : after starting a dual fabric job and
				 * before method bind mount
				 */
				if (job.getSsm2() == null
						&& job.getMethod() != -35) {
					return "Missing";
				} else {
					return job.getSsm2();
				}
			}
		case COL_SSM3:
			return job.getMethod3DataMoverSSM(); // SSM C
		case COL_TYPE:
			return job.getTypeAsString(); // type
		case COL_RATE:
			return job.getRateAsString(); // rate
		case COL_METHOD:
			return job.getMethodAsString(); // method
		}
		return null;
	}

	/**
	 * @param node
	 * @param column
	 * @return
	 */
	public Object getValueAtSession(Object node, int column) {

		DDMSession session = (DDMSession) ((DDMStatusNode) node).getNodeObj();

		switch (column) {
		case COL_NAME:
			return null;
		case COL_ID:
			return new Long(session.getId()); // id - long value -> show as int,
												// display as Long
		case COL_MODE:
			// The Mode column shows the session's host.
			return session.getHost();
		case COL_EXISTING_STORAGE:
			return session.getExistingAsString(); // existing storage
		case COL_NEW_STORAGE:
			return session.getNewAsString(); // new storage
		case COL_STATUS:
			return session.getStatusAsString();
		case COL_ETOC:
			return session.getEstimatedCompletionTime(); // etoc
		case COL_SSM1:
			// Only the column matching getOnSSM (1 to 3) gets text; the other two get empty
			// strings.
			return session.getOnSSM() == 1 ? "On SSM 1" : "";
		case COL_SSM2:
			return session.getOnSSM() == 2 ? "On SSM 2" : "";
		case COL_SSM3:
			return session.getOnSSM() == 3 ? "On SSM 3" : "";
		case COL_TYPE:
			return null;
		case COL_RATE:
			return null;
		case COL_METHOD:
			return null;
		}
		return null;
	}

	/**
	 * Implementation of method from our TreeTableModel
	 * 
	 * @param node
	 * @return
	 */
	public boolean isLeaf(Object node) {
		// Only sessions are leaves, so root and job nodes stay expandable even with no children.
		return (((DDMStatusNode) node).getType() == DDMStatusNode.TYPE_SESSION);
	}

	/**
	 * DataViewModelIf interface, called when selection is made, operation
	 * performed
	 * 
	 */
	public void initialize() {
	}

	/**
	 * DataViewModelIf interface, called when model will no longer be used.
	 * 
	 */
	public void cleanup() {
		if (_statusTimer != null) {
			// Stopping polling here means no further refresh threads start once the model is
			// dropped.
			_statusTimer.stop();
		}
	}

	/**
	 * Handle interval combo-box change, and button push events.
	 * 
	 */
	public void actionPerformed(ActionEvent e) {

		// check interval change
		if (e.getSource() == _statusTimer) {

			refresh();

			// stop timer if indicated
			int mSecs = _MSecsIntervals[_pollInterval.getSelectedIndex()];
			if (mSecs <= 0) {
				_statusTimer.stop();
			}
		} else if (e.getSource() instanceof JComboBox) {

			// start/restart the status polling
			int mSecs = _MSecsIntervals[_pollInterval.getSelectedIndex()];
			if (mSecs > 0) {

				// start/restart the timer
				_statusTimer.setDelay(mSecs);
				if (_statusTimer.isRunning()) {
					_statusTimer.restart();
				} else {
					_statusTimer.start();
				}
			} else {
				_statusTimer.stop();
			}
		} else { // should be button push

			// Only the first character of the command is compared, so every command handled here
			// needs a distinct first character.
			char ch = ((AbstractButton) e.getSource()).getActionCommand()
					.charAt(0);

			switch (ch) {
			case 'R':
				refresh();
				break;
			case 'V':
				verify();
				break;
			case 'l':
				delete();
				break;
			case 'S':
				stop();
				break;
			case 'T':
				restart();
				break;
			case 'E':
				reschedule();
				break;
			case 'L':
				log();
				break;
			case 'O':
				cutOver();
				break;
			default:
				// Commands not matched above, including the wizard ones, go to UIControls.
				UIControls.getInstance().actionPerformed(e);
			}
		}
	}

	/**
	 * Queries the server for all jobs and updates our JTreeTable to
	 * represent these jobs.
	 */
	public void refresh() {
		new RefreshThread().start();
	}

	/*
	 * A separate threads for refresh the DMM status dialog.
	 */
	class RefreshThread extends Thread {

		@Override
		public void run() {

			// delete existing children and 'refresh' the nodes
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					if (_treeTable != null) {
						// With the model detached, the table shows no rows until the reloaded model is set
						// below.
						_treeTable.removeAll();
						_treeTable.getTree().setModel(null);
						_treeTable.getAdapter().fireTableDataChanged();
					}
					BrowserFrame.getInstance().setStatus(
							"DMM: Quering Jobs...");
					BrowserFrame.getDataView().setCursor(
							Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				}
			});
			// A fresh root discards every cached child, so jobs and sessions are read from the
			// server again.
			final DDMStatusNode root = new DDMStatusNode(DDMStatusNode.TYPE_ROOT, new DDMJob());
			// This server call runs on this background thread. If it fails, the root keeps null
			// children and getChildren retries the load when the tree asks.
			initialize(root);

			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					_root = root;
					_instance.setRoot(_root);
					// Without a table from setTable, the model is still reloaded but nothing is redrawn.
					if (_treeTable != null) {
						_treeTable.getTree().setModel(_instance);
						_treeTable.getAdapter().fireTableDataChanged();

						// resize the columns to widest content
						resizeColToWidest();
					}
					updateStatus(); // status panel
					refreshButton(); // button panel
					BrowserFrame.getDataView().setCursor(
							Cursor.getDefaultCursor());
				}
			});
		}
	}

	/**
	 * Updates the status panel in the action button pane
	 */
	void updateStatus() {
		if (_nJobs != null) {
			int nJobs = _nJobs.length;
			// The singular form is used for 0 and 1, giving "0 row", "1 row" and "2 rows".
			BrowserFrame.getInstance().setStatus(
					nJobs + " row" + (nJobs == 0 || nJobs == 1 ? "" : "s"));
		} else {
			BrowserFrame.getInstance().setStatus("");
		}
	}

	/**
	 * Iterates over the column data and resizes the view columns to the widest
	 */
	void resizeColToWidest() {
		// work through headers first and determine the pref width of each
		JComponent comp = (JComponent) _treeTable.getTableHeader()
				.getDefaultRenderer()
				.getTableCellRendererComponent(_treeTable, "", false, false, 0, 0);
		// The header renderer's width for an empty string serves as the per-cell margin. The
		// renderer's preferred size is changed only after this measurement.
		int headerColMargin = (int) comp.getPreferredSize().getWidth();
		comp.setPreferredSize(new Dimension(50, 18));

		int totalWidth = 0;
		for (int viewCol = 0; viewCol < this.getColumnCount(); viewCol++) {
			// determine the proper index in the model
			int col = _treeTable.convertColumnIndexToModel(viewCol);
			FontMetrics fm = _treeTable.getFontMetrics(_treeTable.getFont());
			String colName = this.getColumnName(col);
			int widest = fm.stringWidth(colName);
			int width = 0;
			for (int row = 0; row < _treeTable.getRowCount(); row++) {
				Object o = _treeTable.getAdapter().getValueAt(row, col);
				String os = null;
				if (o != null) {
					os = o.toString();
					width = fm.stringWidth(os) + headerColMargin;
					// Header text counts without the margin and cell text with it, then 20 px is
					// added. A 40 px header and a widest 100 px cell with a 6 px margin give 126.
					if (width > widest) {
						widest = width;
					}
				}
			}
			// add some cushion
			widest = widest + 20;
			totalWidth += widest;
			_treeTable.getColumnModel().getColumn(col).setPreferredWidth(widest);
		}
		_treeTable.repaint();

		// With auto-resize off, the preferred widths set above are kept as they are.
		_treeTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

	}

	/**
	 * Disables all the data migration action buttons
	 */
	void refreshButton() {
		// All action buttons stay disabled until valueChanged sees a job selection.
		for (int i = 0; i < _dmButtons.length; i++) {
			_dmButtons[i].setEnabled(false);
		}
	}

	void verify() {
		new ActionThread(BTN_VERIFY).start();
	}

	void delete() {
		new ActionThread(BTN_DELETE).start();
	}

	void stop() {
		new ActionThread(BTN_STOP).start();
	}

	void restart() {
		new ActionThread(BTN_RESTART).start();
	}

	void cutOver() {
		new ActionThread(BTN_CUTOVER).start();
	}

	/*
	 * Thread for the DMM buttions
	 */
	class ActionThread extends Thread {

		int _actBtn;

		public ActionThread(int actBtn) {
			_actBtn = actBtn;
		}

		public void run() {
			TreePath[] selectedPathes = ((DefaultTreeSelectionModel) _treeTable
					.getTree().getSelectionModel()).getSelectionPaths();
			try {
				// A path of length 2 is root→job, so the root and session rows are refused here.
				// Only the first selected path is read, except by Delete.
				if (selectedPathes[0].getPath().length == 2) {
					DDMServerRif ddmServerRif = ClientController.getInstance()
							.getDDMServerRif();
					// get the DDMJob
					DDMStatusNode node = (DDMStatusNode) selectedPathes[0]
							.getPath()[1];
					DDMJob job = (DDMJob) node.getNodeObj();

					boolean needRefresh = true;
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							BrowserFrame.getDataView().setCursor(
									Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
						}
					});

					switch (_actBtn) {

					case BTN_STOP:
						SwingUtilities.invokeLater(new Runnable() {
							public void run() {
								BrowserFrame.getInstance().setStatus(
										"DMM: Stopping Job...");
							}
						});
						ddmServerRif.stopJob(job);
						SwingUtilities.invokeLater(new Runnable() {
							public void run() {
								BrowserFrame.getInstance().setStatus(
										"DMM: Stopping Job Done.");
							}
						});
						break;
					case BTN_RESTART:

						// This throws before the status text and restartJob, so a rejected job
						// makes no server call. The message reaches the user through the catch
						// below.
						checkDualFabJob(job);

						SwingUtilities.invokeLater(new Runnable() {
							public void run() {
								BrowserFrame.getInstance().setStatus(
										"DMM: Starting Job...");
							}
						});
						ddmServerRif.restartJob(job);
						SwingUtilities.invokeLater(new Runnable() {
							public void run() {
								BrowserFrame.getInstance().setStatus(
										"DMM: Starting Job Done.");
							}
						});
						break;
					case BTN_VERIFY:
						if (JOptionPane
								.showConfirmDialog(
										BrowserFrame.getInstance(),
										"VERIFY is an offline operation. Once started all I/O from the Host to the storage will be rejected. Do you want to continue?",
										"DCNM-SAN",
										JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE) != JOptionPane.YES_OPTION) {
							// Declining the prompt skips both the server call and the refresh
							// after the switch.
							needRefresh = false;
							break;
						}
						;
						SwingUtilities.invokeLater(new Runnable() {
							public void run() {
								BrowserFrame.getInstance().setStatus(
										"DMM: Verifying Job...");
							}
						});
						ddmServerRif.verifyJob(job);
						SwingUtilities.invokeLater(new Runnable() {
							public void run() {
								BrowserFrame.getInstance().setStatus(
										"DMM: Verifying Job Done.");
							}
						});
						break;
					case BTN_DELETE:
						if (JOptionPane
								.showConfirmDialog(
										BrowserFrame.getInstance(),
										"Caution:  Prior to proceeding with this operation,\nall I/O and data access to the existing storage luns should be halted.\nFailure to do so may result in the new storage being out of sync with the existing storage,\nany I/O to the existing storage LUNs will NOT be synchronized with the new storage LUNs. \nPlease consult the cutover section of the DMM documentation for details.\n\nDo you want to continue?",
										"DCNM-SAN",
										JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE) != JOptionPane.YES_OPTION) {
							needRefresh = false;
							break;
						}
						;
						SwingUtilities.invokeLater(new Runnable() {
							public void run() {
								BrowserFrame.getInstance().setStatus(
										"DMM: Deleting Job(s)...");
							}
						});
						// Delete walks every selected path, not just the first, reading each one's
						// job at index 1 and calling cutOffJob on it.
						for (int i = 0; i < selectedPathes.length; i++) {
							DDMStatusNode cutOverNode = (DDMStatusNode) selectedPathes[i]
									.getPath()[1];
							DDMJob cutOverJob = (DDMJob) cutOverNode.getNodeObj();
							ddmServerRif.cutOffJob(cutOverJob);
						}
						SwingUtilities.invokeLater(new Runnable() {
							public void run() {
								BrowserFrame.getInstance().setStatus(
										"DMM: Deleting Job(s) Done.");
							}
						});
						break;
					case BTN_CUTOVER:
						// verify the user really wants to perform this
						// operation
						checkDualFabJob(job);
						if (JOptionPane
								.showConfirmDialog(
										BrowserFrame.getInstance(),
										"Caution:  Prior to proceeding with this operation,\nall I/O and data access to the existing storage luns should be halted.\nFailure to do so may result in I/Os errors from the existing storage luns.\nThe existing storage luns will be put in offline mode.\n\nDo you want to continue?",
										"DCNM-SAN",
										JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE) != JOptionPane.YES_OPTION) {

							// Declining here leaves needRefresh true, so the tree still reloads.
							break;
						}
						;
						SwingUtilities.invokeLater(new Runnable() {
							public void run() {
								BrowserFrame.getInstance().setStatus(
										"DMM: Finishing Job...");
							}
						});
						ddmServerRif.cutOverJob(job);
						SwingUtilities.invokeLater(new Runnable() {
							public void run() {
								BrowserFrame.getInstance().setStatus(
										"DMM: Finishing Job Done.");
							}
						});
						break;
					}

					// refresh the tree, if successfully completed above
					if (needRefresh) {
						refresh();
					}
				} else {
					Util.errorMessage(_treeTable, "Please select a job node");
				}
			} catch (Exception ex) {
				Util.errorMessage(_treeTable, ex.getMessage());
			} finally {
				// This runs after success, refusal and error alike, restoring the cursor set to
				// wait above.
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						BrowserFrame.getDataView().setCursor(
								Cursor.getDefaultCursor());
					}
				});
			}
		}
	}

	/**
	 * Verify that the selected job is not a malformed dual fabric job.
	 * 
	 * @param job
	 *            - job to perform the operation on.
	 * @throws Exception
	 */
	void checkDualFabJob(DDMJob job) throws Exception {

		// A job with null or empty peer IPs passes without checks.
		if (job.getPeerIps() != null && job.getPeerIps().length != 0) {
			// dual fabric - if method is bind mount then ssm2 will be null
			// the data job is on the same ssm (ssm1)

			if (job.getSsm2() == null
					&& job.getMethod() != -35) {
				throw new Exception("Cannot perform the operation, this dual fabric job is missing SSM2 information!");
			}
		}
	}

	public void reschedule() {
		TreePath selected = ((DefaultTreeSelectionModel) _treeTable.getTree()
				.getSelectionModel()).getSelectionPath();
		try {

			DDMServerRif ddmServerRif = ClientController.getInstance()
					.getDDMServerRif();
			// get the DDMJob
			DDMStatusNode node = (DDMStatusNode) selected.getPath()[1];
			DDMJob job = (DDMJob) node.getNodeObj();

		} catch (Exception ex) {
			Util.errorMessage(_treeTable, ex.getMessage());
		}

	}

	public void log() {
		TreePath selected = ((DefaultTreeSelectionModel) _treeTable.getTree()
				.getSelectionModel()).getSelectionPath();
		try {
			DDMServerRif ddmServerRif = ClientController.getInstance()
					.getDDMServerRif();
			// get the DDMJob
			DDMStatusNode node = (DDMStatusNode) selected.getPath()[1];
			DDMJob job = (DDMJob) node.getNodeObj();

			DMMStatusJobLog logDlg = new DMMStatusJobLog(job);
			logDlg.setVisible(true);
		} catch (Exception ex) {
			if (SnmpSession.isTrace()) {
				DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
			}
			Util.errorMessage(_treeTable, ex.getMessage());
		}

	}

	/**
	 * valueChanged() event, called when a different tree node is selected.
	 * 
	 */
	public void valueChanged(TreeSelectionEvent e) {

		TreePath[] selectedPathes = ((DefaultTreeSelectionModel) _treeTable
				.getTree().getSelectionModel()).getSelectionPaths();
		// first node is not selected
		if ((selectedPathes == null) || (selectedPathes[0].getParentPath() == null)) {
			return;
		}
		boolean isJobNode = true;
		for (int i = 0; i < selectedPathes.length; i++) {
			isJobNode = (selectedPathes[i] != null)
					&& (selectedPathes[i].getPath().length == 2);
			// Any selected path other than root→job also leaves the buttons as they were.
			if (!isJobNode) {
				return;
			}
		}
		boolean isMultiJobNodes = (selectedPathes.length > 1);

		try {
			// get the DDMJob
			DDMServerRif ddmServerRif = ClientController.getInstance()
					.getDDMServerRif();
			DDMStatusNode node = (DDMStatusNode) selectedPathes[0].getPath()[1];
			DDMJob job = (DDMJob) node.getNodeObj();
			int jobStatus = job.getStatus();

			// enable each button according to the job status
			for (int i = 0; i < _dmButtons.length; i++) {

				// Button state follows the status of the first selected job only, even when
				// several are selected. Delete is the only action left open for a multi-selection.
				if (i == BTN_VERIFY) {
					_dmButtons[i].setEnabled(isJobNode
							&& !isMultiJobNodes
							&& (jobStatus == 3
									|| jobStatus == 10 || jobStatus == 12));

				} else if (i == BTN_DELETE) {

					_dmButtons[i].setEnabled(isJobNode
							&& jobStatus != 4
							&& jobStatus != 7
							&& jobStatus != 9);

				} else if (i == BTN_STOP) {
					_dmButtons[i]
							.setEnabled(isJobNode
									&& !isMultiJobNodes
									&& (jobStatus == 4
											|| jobStatus == 7 || jobStatus == 9));

				} else if (i == BTN_RESTART) {
					_dmButtons[i].setEnabled(isJobNode
							&& !isMultiJobNodes
							&& (jobStatus == 1
									|| jobStatus == 5
									|| jobStatus == 6 || jobStatus == 8));
				} else if (i == BTN_MODIFY) {
					_dmButtons[i]
							.setEnabled(isJobNode
									&& !isMultiJobNodes
									&& (jobStatus != 11
											&& jobStatus != 3
											&& jobStatus != 11 && jobStatus != 12));
				} else if (i == BTN_LOG) {
					_dmButtons[i].setEnabled(!isMultiJobNodes);
				} else if (i == BTN_CUTOVER) {
					// Finish is enabled only for status 7, and never when the method is -18 or the
					// job mode is -35.
					boolean enable = (job.getMethod() == -18 ? false
							: (job.getJobMode() == -35 ? false
									: (jobStatus == 7 ? true
											: false)));
					_dmButtons[i].setEnabled(!isMultiJobNodes && enable);
				}
			}
		} catch (Exception ex) {
			Util.errorMessage(_treeTable, ex.getMessage());
			if (SnmpSession.isTrace()) {
				DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
			}
		}
	}

	// Inner class
	/**
	 * This class is for a single status node, as there are different nodes for
	 * Root, Job and Session, this class was generated to process different type
	 * of tree nodes.
	 * 
	 * A data structure used for the root nodes on the migration status window
	 * representing DDMJob objects.
	 */
	class DDMStatusNode {

		int _type;
		Object[] _children;
		Object _nodeObj;

		static final int TYPE_ROOT = 1;
		static final int TYPE_JOB = 2;
		static final int TYPE_SESSION = 3;

		public DDMStatusNode(int type, Object nodeObj) {
			_type = type;
			_nodeObj = nodeObj;
		}

		public int getType() {
			return _type;
		}

		public Object getNodeObj() {
			return _nodeObj;
		}

		/**
		 * This is the tree column text: "Jobs" for the root, the job name for a job, and empty for
		 * a session.
		 */
		public String toString() {
			switch (_type) {
			case TYPE_ROOT:
				return "Jobs";
			case TYPE_JOB:
				return ((DDMJob) _nodeObj).getName();
			case TYPE_SESSION:
				return "";
			default:
				return "";
			}
		}

		/**
		 * Called by the getChildren() method in the tree model.
		 * 
		 * @return
		 */
		public Object[] getChildren() {
			// Children load lazily and are cached. Null means not loaded yet, and an empty array
			// means loaded with none. The root loads jobs, a job loads its sessions, and a session
			// stays null.
			if (_children != null) {
				return _children;
			}

			try {
				// get an instance of the data migration service's remote
				// interface
				DDMServerRif ddmServerRif = ClientController.getInstance()
						.getDDMServerRif();

				BrowserFrame.getDataView().setCursor(
						Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

				switch (_type) {
				case TYPE_ROOT:
					DDMJob[] jobs = ddmServerRif.findAllJobs();
					if (jobs == null || jobs.length == 0) {
						_children = new DDMStatusNode[0];
					} else {
						// one child node per job
						DDMStatusNode[] jobNodes = new DDMStatusNode[jobs.length];
						for (int i = 0; i < jobs.length; i++) {
							DefaultLogger._DefLogger.debug("getChildren DMM JOB " + jobs[i].getId() + " STATUS = " + jobs[i].getStatus());
							DDMStatusNode jobNode = new DDMStatusNode(DDMStatusNode.TYPE_JOB, jobs[i]);
							jobNodes[i] = jobNode;
						}
						_children = jobNodes; // set the children
					}
					return _children;
				case TYPE_JOB:
					DDMSession[] sessions = ddmServerRif.findAllSessionByJobId((DDMJob) _nodeObj);

					// Calculate the ETOC from the data sessions
					DDMJob jobObj = (DDMJob) _nodeObj;
					// A job estimate of 0 leaves the session estimates unread and the job value
					// unchanged.
					if (jobObj.getEstimatedCompletionTimeInSeconds() != 0) {
						long maxSesEstTime = 0;
						for (DDMSession nextSes : sessions) {
							long nextSesEstTime = nextSes.getEstimatedTimeInSeconds();
							if (nextSesEstTime > maxSesEstTime) {
								maxSesEstTime = nextSesEstTime;
							}
						}
						// The job estimate is only ever lowered to the longest session estimate,
						// or filled in from it when the job reports -1. For example, a job at 500
						// s with sessions of 120 s and 300 s becomes 300 s, while a job at -1
						// whose sessions are all 0 stays -1.
						if (((jobObj.getEstimatedCompletionTimeInSeconds() > maxSesEstTime)) ||
							((jobObj.getEstimatedCompletionTimeInSeconds() == -1) && (maxSesEstTime != 0))) {
							jobObj.setEstimatedCompletionTimeInSeconds(maxSesEstTime);
						}
					}

					if (sessions == null || sessions.length == 0) {
						_children = new DDMStatusNode[0];
					} else {
						// get children (each session is a leaf)
						DDMStatusNode[] sessionNodes = new DDMStatusNode[sessions.length];
						for (int i = 0; i < sessions.length; i++) {
							DDMStatusNode sessionNode = new DDMStatusNode(DDMStatusNode.TYPE_SESSION, sessions[i]);
							sessionNodes[i] = sessionNode;
						}
						_children = sessionNodes; // set the children

					}
					return _children;
				case TYPE_SESSION:
					break;
				}

			} catch (Exception ex) {
				DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
				if (SnmpSession.isTrace()) {
					DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
				}
				// After a server error the cache is still null, so the next call asks the server
				// again.
				return _children;
			} finally {
				// This runs on every exit path, including the early returns, so the wait cursor
				// set above is always cleared.
				BrowserFrame.getDataView().setCursor(Cursor.getDefaultCursor());
			}

			return _children;
		}
	}

}
