/*
 * Shows the fabrics and LANs reported by ClientController in a checkbox table, so the user can
 * pick which to open, have them managed when needed, and edit each row's client SNMP credentials.
 * update gathers the keys and loads each row's SnmpUserOpt in parallel threads.
 * FabricSelectionModel.setData then fills management state, seed switch, server and license data
 * in two more rounds of joined threads before the table is redrawn. Ticking a row goes through
 * setValueAt into assertSelection, which may manage the fabric or LAN, register it with a monitor
 * thread and refresh the whole table. The static selection map carries the user's choices across
 * refreshes, and handleFinished applies late results on the Swing event thread.
 */
package com.cisco.dcbu.sm.client.gui;

import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.HeaderListener;
import com.cisco.dcbu.lib.ui.table.KTable;
import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.lib.ui.table.PasswordCellEditor;
import com.cisco.dcbu.lib.ui.table.PasswordCellRenderer;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.SM;
import com.cisco.dcbu.sm.client.model.San;
import com.cisco.dcbu.sm.client.npv.view.ProgressWindow;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.common.rif.FMServerRif;
import com.cisco.dcbu.sm.common.rif.ModelFacadeRif;
import com.cisco.dcbu.sm.common.rif.SessionRif;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.LanPK;
import com.cisco.dcbu.sm.common.type.PKIf;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.event.MouseInputAdapter;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import org.apache.log4j.Logger;

/**
 * Stacks a warning strip above a scrollable table in a vertical Box. The table model is the inner
 * FabricSelectionModel. The panel passes itself as listener to the fabric and LAN monitor threads
 * it starts.
 */
public class OpenFabricsPanel extends Box implements AdminTableIf,
		NewOpenDialogIf, KeyListener, ManageFabricThreadListenerIf {
	public static String _Icon = "icons/LogoIcon.gif";
	/**
	 * Static and not final: buildGUI replaces this text with the remote-client message when the
	 * client is not local, and handleFinished uses whatever the current value is as its exception
	 * message.
	 */
	private static String _LicenseMsg = "<html>Local DCNM-SAN can only open one unlicensed fabric or multiple licensed fabrics at a time.</html>";

	private static String _SyncMsg = "<html>DCNM-SAN server clocks are out of sync.</html>";

	SnmpKTable _table;
	JPopupMenu _popupMenu;
	/**
	 * Created in the constructor before buildGUI, because buildGUI hands it to the table; update
	 * only creates a new one when this field is null.
	 */
	FabricSelectionModel _tableModel;
	PasswordCellRenderer _passwordRenderer = new PasswordCellRenderer();
	/**
	 * Returned by getPreferredSize, so the panel always asks for 620 by 200 pixels, whatever the
	 * table holds.
	 */
	Dimension _preferredSize = new Dimension(620, 200);
	JLabel _warningLabel;
	JLabel _syncLabel;
	JButton _openButton;
	JMenuItem _selectAllFabricsMenuItem;
	JMenuItem _copyClientCredentialsMenuitem;
	Logger _logger = Logger.getLogger(this.getClass());

	/**
	 * Keeps the Server TableColumn after it has been removed from the view. removeColumn drops it
	 * from the column model, and refresh needs this same object to add it back.
	 */
	TableColumn serverColumn = null;

	private Window _parentWindow = null;
	private ControlPanel _controlPanel = null;

	/**
	 * Fabric monitor thread; addFabricToMonitorAndWaitLoop replaces it only when it is absent or
	 * no longer alive, so all fabrics queued while it runs share one thread.
	 */
	private ManageFabricThread _manageFabricThread = null;

	/**
	 * LAN monitor thread, handled the same way as _manageFabricThread by
	 * addLanToMonitorAndWaitLoop.
	 */
	private ManageLanThread _manageLanThread = null;

	/**
	 * Read once in the constructor. When false, LicenseInfoLoadingThread blanks the username,
	 * community and password of every fabric row on each setData.
	 */
	private boolean credentialCacheIsEnabled = true;

	/**
	 * Static, so shared by all instances. It holds the keys the user wants ticked across a
	 * refresh, mapped to each row's SnmpUserOpt or, for LANs, to the FabricItem. It is written by
	 * onRefresh, assertFabricSelection, assertLanSelection and the select-all thread, trimmed by
	 * setValueAt on untick, and read by FabricInfoLoadingThread and selectFabrics.
	 */
	private static Map _selecteFabricsMap = null;

	/**
	 * Model column indexes. They must stay in the order of columnNames and editables in
	 * FabricSelectionModel; the view may drop COL_SERVER, so view code converts indexes before
	 * comparing them with these.
	 */
	static final int COL_SELECT_FABRIC = 0;

	static final int COL_FABRIC_NAME = 1;

	static final int COL_SEED_SWITCH_IP = 2;

	static final int COL_USERNAME_COMMUNITY = 3;

	static final int COL_PASSWORD = 4;

	static final int COL_USE_SNMPV3 = 5;

	static final int COL_AUTH_PRIVACY = 6;

	static final int COL_LICENSE = 7;

	static final int COL_STATUS = 8;

	static final int COL_SERVER = 9;

	/**
	 * Status codes compared with the results of ClientController.getFabricStatus and getLanStatus.
	 * Select-all and assertFabricSelection branch on OPENING, LOADING, CLOSING and CLOSED.
	 */
	public static final int STATUS_OPENING = 1;

	public static final int STATUS_OPENED = 2;

	public static final int STATUS_LOADING = 3;

	public static final int STATUS_STORING = 4;

	public static final int STATUS_CLOSING = 5;

	public static final int STATUS_CLOSED = 6;

	/**
	 * Tracks whether serverColumn is currently in the view, so refresh adds or removes it only
	 * when the cluster size crosses one node.
	 */
	private boolean serverColumnAdded = true;

	/**
	 * Reads the credential-cache property, builds the widgets, sets the column widths and hides
	 * the Server column when there is a single server node. The widths are set by index before any
	 * column is removed, while view indexes still equal model indexes.
	 */
	public OpenFabricsPanel(ControlPanel controlPanel) {
		super(BoxLayout.Y_AXIS);
		long fStart = System.currentTimeMillis();
		this._parentWindow = controlPanel._parentWindow;
		this._controlPanel = controlPanel;
		boolean stop = false;
		_tableModel = new FabricSelectionModel();

		// Credential caching stays on unless the server property disables it
		String enableCredentialCache = null;
		// A failed lookup leaves the value null, which the finally block treats as enabled.
		// Caching is turned off only for a non-empty value other than true in any case: "false"
		// disables it, while "" or "TRUE" keep it on.
		try {
			enableCredentialCache = ClientController.getInstance()
					.assertSession().getServerProperty(
							"client.enableCredentialCache");
		} catch (RemoteException e) {
			_logger.error(e.getMessage(), e);
		} catch (Exception e) {
			_logger.error(e.getMessage(), e);
		} finally {
			if (enableCredentialCache != null
					&& enableCredentialCache.length() != 0
					&& !enableCredentialCache.equalsIgnoreCase("true")) {
				credentialCacheIsEnabled = false;
			} else {
				credentialCacheIsEnabled = true;
			}
		}

		if (!stop) {
			buildGUI();
			updateWarningLabel();
			// A new FabricSelectionModel has no items, so this check does not fire during
			// construction; addFabricItem shows the panel once rows arrive.
			if (_tableModel.getRowCount() != 0)
				setVisible(true);
			_table.getColumnModel().getColumn(COL_FABRIC_NAME)
					.setPreferredWidth(125);
			_table.getColumnModel().getColumn(COL_SEED_SWITCH_IP)
					.setPreferredWidth(100);
			_table.getColumnModel().getColumn(COL_USERNAME_COMMUNITY)
					.setPreferredWidth(125);
			_table.getColumnModel().getColumn(COL_PASSWORD)
					.setPreferredWidth(120);
			_table.getColumnModel().getColumn(COL_USE_SNMPV3)
					.setPreferredWidth(60);
			_table.getColumnModel().getColumn(COL_AUTH_PRIVACY)
					.setPreferredWidth(90);
			_table.getColumnModel().getColumn(COL_LICENSE).setPreferredWidth(
					125);
			_table.getColumnModel().getColumn(COL_SERVER).setPreferredWidth(90);
			// Keep a reference for later use
			serverColumn = _table.getColumnModel().getColumn(COL_SERVER);

			// Remove the Server column if this DCNM is not clustered
			if (ClientController.getInstance().getServerNodes().size() == 1) {
				_table.removeColumn(serverColumn);
				serverColumnAdded = false;
			}
			_table.getTableHeader().addMouseListener(new HeaderListener());
			// Sorting goes through the model's sort override, which reorders items in place; row
			// indexes are therefore never stable across a sort.
			_table.setSortable(true);
		}
		if (_logger.isInfoEnabled()) {
			_logger
					.info("time in OpenFabricsPanel() method - "
							+ (new StringBuffer().append(System
									.currentTimeMillis()
									- fStart).append(" ms")));
		}
	}

	/**
	 * Must run before any selection change reaches fabricSelectionChanged, which uses _openButton
	 * without a null check. The button starts disabled because nothing is ticked yet.
	 */
	public void setOpenButton(JButton openButton) {
		this._openButton = openButton;
		this._openButton.setEnabled(false);
	}

	public KTable getTable() {
		return _table;
	}

	/**
	 * Reconciles the Server column with the current node count, then reloads all rows through
	 * onRefresh. Errors are only logged, so callers such as handleFinished and the select-all
	 * thread carry on with whatever rows the model holds.
	 */
	public void refresh(boolean rememberSelection) {
		try {
			if (ClientController.getInstance().getServerNodes().size() > 1) {
				if (!serverColumnAdded) {
					_table.addColumn(serverColumn);
					serverColumnAdded = true;
				}
			} else {
				if (serverColumnAdded) {
					_table.removeColumn(serverColumn);
					serverColumnAdded = false;
				}
			}
			onRefresh(rememberSelection);
		} catch (Exception ex) {
			_logger.error(ex.getMessage(), ex);
		}
	}

	public void removeSelections() throws Exception {
	}

	public Object[] getSeletedRow() {
		return null;
	}

	public void keyTyped(KeyEvent e) {
	}

	public void keyPressed(KeyEvent e) {
	}

	public void keyReleased(KeyEvent e) {
	}

	/**
	 * Zero before the model exists, otherwise the number of ticked rows, LAN rows included.
	 */
	public int getSelectionCount() {
		if (_tableModel == null)
			return 0;
		return _tableModel.getSelectionCount();
	}

	public int getRowCount() {
		if (_tableModel == null)
			return 0;
		return _tableModel.getRowCount();
	}

	public boolean contains(FabricPK fabricPK) {
		return _tableModel.contains(fabricPK);
	}

	/**
	 * Adds or replaces one row, then re-evaluates the license warning for the new set of rows and
	 * shows the panel if it was hidden.
	 */
	public void addFabricItem(FabricPK fabricPK, SnmpUserOpt snmpUserOpt,
			boolean licensed, boolean evalLicensed) {
		_tableModel.addFabricItem(fabricPK, snmpUserOpt, licensed, evalLicensed);
		updateWarningLabel();
		if (!isVisible()) {
			setVisible(true);
		}
	}

	/**
	 * Loading helper thread
	 */
	class OpenFabricsGetSnmpUserOptLoadingThread extends Thread {
		FabricPK fabricPK;

		SnmpUserOpt snmpUserOpt = null;

		OpenFabricsGetSnmpUserOptLoadingThread(FabricPK fabricPK) {
			this.fabricPK = fabricPK;
		}

		public SnmpUserOpt getSnmpUserOpt() {
			return snmpUserOpt;
		}

		/**
		 * Fetches the SnmpUserOpt for one key. On failure the stack trace is printed and
		 * snmpUserOpt stays null, which update replaces with a default entry; the field is read
		 * only after join.
		 */
		public void run() {
			try {
				snmpUserOpt = ClientController.getInstance().getSnmpUserOpt(
						fabricPK);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Collects LAN keys first and fabric keys after, then the opened list: fabrics of the current
	 * San plus the current LAN. The opened list decides which rows start ticked. One lookup thread
	 * runs per key, and all are joined before the lists go to the model.
	 */
	public void update(boolean rememberSelection) throws Exception {
		Long fStart = System.currentTimeMillis();
		FabricPK fabricPK = null;

		List<FabricPK> allPKs = new ArrayList<FabricPK>();
		LanPK[] lanPKs = ClientController.getInstance().getAllLanPKs();
		if (lanPKs != null && lanPKs.length > 0) {
			for (LanPK lpk : lanPKs) {
				allPKs.add(lpk);
			}
		}

		Collections.addAll(allPKs, ClientController.getInstance()
				.getFabricPKs());

		List<FabricPK> openedPKs = new ArrayList<FabricPK>();
		Collections.addAll(openedPKs, San.getInstance().getFabricPKs());
		// The current LAN counts as opened only when LANs are shown, so with LAN display off no
		// LAN row starts ticked.
		if (ClientController.getInstance().showLan()
				&& ClientController.getInstance().getCurrentLanPK() != null) {
			openedPKs.add(ClientController.getInstance().getCurrentLanPK());
		}

		List<SnmpUserOpt> snmpUserOpts = null;
		if (allPKs != null) {
			snmpUserOpts = new ArrayList<SnmpUserOpt>(allPKs.size());

			List<Thread> threadList = new ArrayList<Thread>();
			// Every thread is started before any join, so the lookups overlap: with ten keys the
			// wait is about the slowest single lookup, not the sum of all ten.
			for (int i = 0; i < allPKs.size(); i++) {
				OpenFabricsGetSnmpUserOptLoadingThread th = new OpenFabricsGetSnmpUserOptLoadingThread(
						allPKs.get(i));
				threadList.add(th);
				th.start();
			}

			// A failed join is only logged; the loop still waits for the remaining threads.
			for (int i = 0; i < threadList.size(); i++) {
				OpenFabricsGetSnmpUserOptLoadingThread th = (OpenFabricsGetSnmpUserOptLoadingThread) threadList
						.get(i);
				try {
					th.join();
				} catch (Throwable e) {
					_logger.error("OpenFabricsLoadingThread", e);
				}
			}
			// Results are read in thread-creation order, so snmpUserOpts.get(i) belongs to
			// allPKs.get(i); setData depends on this pairing. A null result becomes a new
			// SnmpUserOpt with v3 security set to 0.
			for (int i = 0; i < threadList.size(); i++) {
				OpenFabricsGetSnmpUserOptLoadingThread th = (OpenFabricsGetSnmpUserOptLoadingThread) threadList
						.get(i);
				snmpUserOpts.add(th.getSnmpUserOpt());
				if (snmpUserOpts.get(i) == null) {
					snmpUserOpts.set(i, new SnmpUserOpt());
					snmpUserOpts.get(i).setSnmpV3Security(0);
				}
			}
		}

		if (_tableModel == null) {
			_tableModel = new FabricSelectionModel();
		}

		// setData blocks until its own worker threads have finished; only the label update is
		// deferred to the event thread.
		_tableModel.setData(allPKs, snmpUserOpts, openedPKs, rememberSelection);
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				updateWarningLabel();
			}
		});

		if (_logger.isInfoEnabled()) {
			Long fStop = System.currentTimeMillis();
			StringBuffer result = new StringBuffer();
			result.append("time in OpenFabricsPanel.update() - ").append(
					fStop - fStart).append(" ms");
			_logger.info(result.toString());
		}
		// Runs after the rows are loaded, because it compares the stored row credentials with the
		// current login and may open a confirm dialog.
		_tableModel.validateOpenFabricPasswordWithDcnmPassword();
	}

	/**
	 * Creates the popup menu, the table with its password and auth-privacy cell handling, and the
	 * two message labels. The labels go in the north of a BorderLayout panel and the table, inside
	 * a scroll pane, in the center.
	 */
	private void buildGUI() {
		JPanel main = new JPanel(new BorderLayout());

		// Create Popup menus
		_popupMenu = new JPopupMenu();

		_copyClientCredentialsMenuitem = new JMenuItem(
				"Copy client credentials to all");
		_copyClientCredentialsMenuitem.setActionCommand("copyCredential");
		_copyClientCredentialsMenuitem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				copyCredntial2All();
			}
		});
		_popupMenu.add(_copyClientCredentialsMenuitem);

		_selectAllFabricsMenuItem = new JMenuItem("Select all fabrics");
		_selectAllFabricsMenuItem.setActionCommand("Select All Fabrics");
		_selectAllFabricsMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				onSelectAllFabrics();
			}
		});
		_popupMenu.add(_selectAllFabricsMenuItem);

		// Renderer and editor lookups receive view column indexes, so they convert to model
		// indexes; the password and auth-privacy columns are then matched even if columns are
		// moved or hidden.
		_table = new SnmpKTable(_tableModel) {
			public TableCellRenderer getCellRenderer(int row, int column) {
				if (convertColumnIndexToModel(column) == COL_PASSWORD)
					return _passwordRenderer;
				else
					return super.getCellRenderer(row, column);
			}

			// The auth-privacy editor is a new combo box on each call, listing
			// SnmpUserOpt.SNMP_V3_PARAMS. The chosen text reaches setValueAt, which passes it to
			// setSnmpV3ParamName.
			public TableCellEditor getCellEditor(int row, int column) {
				if (convertColumnIndexToModel(column) == COL_PASSWORD)
					return PasswordCellEditor.getEditor();
				else if (convertColumnIndexToModel(column) == COL_AUTH_PRIVACY)
					return new DefaultCellEditor(new JComboBox(
							SnmpUserOpt.SNMP_V3_PARAMS));
				else
					return super.getCellEditor(row, column);
			}
		};

		_table.setCellSelectionEnabled(true);
		_table.calcPreferredSize();
		// Installs the right-click handler that opens _popupMenu.
		addMouseListener(); // add for popup menu

		// Warning if user selects more then one unlicensed THIN-client fabric

		boolean localClient = ClientController.getInstance().isLocal();
		// Replaces the static license text for a remote client; because the field is static, the
		// new text also applies to every later read, including handleFinished.
		if (!localClient)
			_LicenseMsg = "Remote DCNM-SAN can not open unlicensed fabrics.";

		_warningLabel = new JLabel(_LicenseMsg);
		_warningLabel.setBorder(new EmptyBorder(2, 5, 2, 0));
		Color foregroundColor = this.getForeground();
		// The background is orange when the panel's foreground is white and yellow otherwise;
		// updateWarningLabel applies the same rule each time it runs.
		if (foregroundColor != null && this.getForeground().equals(Color.white)) {
			_warningLabel.setBackground(Color.orange);
		} else {
			_warningLabel.setBackground(Color.yellow);
		}
		_warningLabel.setOpaque(true);
		_warningLabel.setFont(new Font("Arial", Font.BOLD, 12));

		// Warning if clocks are out of sync
		_syncLabel = new JLabel(_SyncMsg);
		_syncLabel.setBorder(new EmptyBorder(2, 5, 2, 0));
		_syncLabel.setBackground(Color.yellow);
		_syncLabel.setOpaque(true);
		_syncLabel.setFont(new Font("Arial", Font.BOLD, 12));

		// Both labels share one GridBag column that fills the width, license warning in row 0 and
		// clock-sync message in row 1; updateWarningLabel toggles their visibility.
		JPanel messagePanel = new JPanel(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridheight = 1;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 1.0;
		gbc.gridx = 0;
		gbc.gridy = 0;
		messagePanel.add(_warningLabel, gbc);
		gbc.gridy = 1;
		messagePanel.add(_syncLabel, gbc);

		main.add(messagePanel, BorderLayout.NORTH);
		main.add(new JScrollPane(_table), BorderLayout.CENTER);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.TRAILING));
		JButton addbut = new JButton("Open");

		add(main);
	}

	/**
	 * Copy the client login credential of the selected row to all other
	 * fabrics
	 * 
	 */
	private void copyCredntial2All() {
		// Uses the selected row as the source. Every other row is given the result of its own
		// clone() call on that row's SnmpUserOpt, and one data-changed event redraws all the
		// credential columns.
		int selected = _table.getSelectedRow();
		for (int i = 0; i < _tableModel.getRowCount(); i++) {
			if (i != selected) {
				_tableModel.items[i].snmpUserOpt = (SnmpUserOpt) _tableModel.items[selected].snmpUserOpt
						.clone();
			}// end if
		}// end for
		_tableModel.fireTableDataChanged();
	}

	/**
	 * The menu item is disabled while the action runs. It is re-enabled on each path that ends
	 * here: no rows, all rows already ticked, a declined confirm, or an exception. When the user
	 * confirms, this method does not re-enable it.
	 */
	private void onSelectAllFabrics() {
		try {
			_selectAllFabricsMenuItem.setEnabled(false);
			int rowCount = getRowCount();
			int selectionCount = getSelectionCount();

			String title = null;
			// The dialog title follows the parent window when it is a JDialog or JFrame; for any
			// other window it stays null.
			if (_parentWindow instanceof JDialog)
				title = ((JDialog) _parentWindow).getTitle();
			else if (_parentWindow instanceof JFrame)
				title = ((JFrame) _parentWindow).getTitle();
			// If no fabrics to select
			if (rowCount == 0) {
				JOptionPane
						.showMessageDialog(this, "No fabrics to select.",
								title, JOptionPane.INFORMATION_MESSAGE);
				_selectAllFabricsMenuItem.setEnabled(true);
			}
			// else if all fabrics are already selected
			else if (selectionCount == rowCount) {
				JOptionPane.showMessageDialog(this,
						"All fabrics already selected.", title,
						JOptionPane.INFORMATION_MESSAGE);
				_selectAllFabricsMenuItem.setEnabled(true);
			}
			else {
				String serverSelected = null;
				String infoMsg = "This will trigger all the unmanaged fabrics to become managed,\n "
					+ "which can take some time.  \nAre you sure you want to continue?";

				// With more than one server node the action is limited to the server shown in the
				// selected row. A blank or null server name resets serverSelected to null, which
				// selectAllFabrics treats as every server.
				if(ClientController.getInstance().getServerNodes().size() > 1) {
					int selected = _table.getSelectedRow();
					serverSelected = _tableModel.items[selected].getServer();

					if(serverSelected != null && serverSelected.trim().length() > 0) {
						infoMsg = "This will trigger all the unmanaged fabrics for server: "
							+ serverSelected
							+ " to become managed,\n "
							+ "which can take some time.  \nAre you sure you want to continue?"; 
					} else {
						serverSelected = null;
					}
				}

				if (JOptionPane.showConfirmDialog(this, infoMsg, title, JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
					selectAllFabrics(serverSelected);
				}
				else {
					_selectAllFabricsMenuItem.setEnabled(true);
				}
			}
		} catch (Exception e1) {
			Util.errorMessage(this, e1);
			_selectAllFabricsMenuItem.setEnabled(true);
		}

	}

	/**
	 * Both press and release are checked because, in Swing, which of them reports isPopupTrigger
	 * depends on the platform. The row under the pointer becomes the selection before the menu
	 * opens, so the menu actions work on that row. On a LAN row both actions are disabled.
	 */
	private void addMouseListener() {
		_table.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				popup(e);
			}

			public void mouseReleased(MouseEvent e) {
				popup(e);
			}

			private void popup(MouseEvent e) {
				if (e.isPopupTrigger()) {
					Point p = e.getPoint();
					int rowNumber = _table.rowAtPoint(p);
					ListSelectionModel model = _table.getSelectionModel();
					model.setSelectionInterval(rowNumber, rowNumber);
					int selected = _table.getSelectedRow();
					FabricItem fabItem = _tableModel.items[selected];
					if (fabItem.isLAN()) {
						_copyClientCredentialsMenuitem.setEnabled(false);
						_selectAllFabricsMenuItem.setEnabled(false);
					}
					else {
						_copyClientCredentialsMenuitem.setEnabled(true);
						_selectAllFabricsMenuItem.setEnabled(true);
					}
					_popupMenu.show(e.getComponent(), e.getX(), e.getY());
				}
			}
		});
	}

	/**
	 * Enables the open button only while at least one row is selected
	 */
	void fabricSelectionChanged() {
		if (_tableModel.hasSelection()) {
			_openButton.setEnabled(true);
		}
		else {
			_openButton.setEnabled(false);
		}
	}

	private void updateWarningLabel() {
		// the labels or the model may not be created yet
		if (_warningLabel == null || _syncLabel == null || _tableModel == null)
			return;

		Color foregroundColor = this.getForeground();
		if (foregroundColor != null && this.getForeground().equals(Color.white)) {
			_warningLabel.setBackground(Color.orange);
		} else {
			_warningLabel.setBackground(Color.yellow);
		}
		
		// Shown when the model reports a license restriction, for example a remote client with a
		// fabric row that neither has a license nor can check one out.
		_warningLabel.setVisible(_tableModel.isLisenceRestricted());

		_syncLabel.setVisible(!ClientController.getInstance()
				.isServerTimeSynced());
		// Re-lays out the panel, because showing or hiding a label changes the height of the
		// message panel.
		this.validate();
	}

	private void onAdd(JDialog dialog) {
	}

	private void onCancel() {
		// close empty san
		ClientController.getInstance().closeOnEmpty();
		setVisible(false);
	}

	/**
	 * Order matters. The current selection is saved to the static map before update replaces every
	 * row, then reapplied to the new rows, and finally the Open button is synced. With
	 * rememberSelection false the map is left alone, and rows start ticked only because they are
	 * opened and managed.
	 */
	private void onRefresh(boolean rememberSelection) throws Exception {

		if (rememberSelection) {
			_selecteFabricsMap = _tableModel.getSelectionAsMap();
		}

		update(rememberSelection);

		if (rememberSelection) {
			_tableModel.selectFabrics(_selecteFabricsMap);
		}
		fabricSelectionChanged();
	}

	public Dimension getPreferredSize() {
		return _preferredSize;
	}

	/**
	 * Table model over an array of FabricItem rows. items is replaced wholesale by setData, grown
	 * by addFabricItem and re-sorted with Arrays.sort after each rebuild. Lookups go by FabricPK
	 * because a refresh or sort can move rows.
	 */
	public class FabricSelectionModel extends KTableModel {
		String[] columnNames = new String[] { "Select",
				"Name",
				"Seed Switch IP",
				"<html>Client<br>Username",
				"<html>Client<br>Password/<br>Community",
				"<html>Client<br>SNMPv3", // col 5
				"<html>Client<br>Auth. Privacy",
				"License",
				"Status",
				"Server" };

		/**
		 * Per-column edit flags in model order; isCellEditable applies them only to fabric rows,
		 * on a local client or on a remote one when the row has a license or can check one out.
		 */
		boolean[] editables = new boolean[] { true, // Select
				false, // Name
				false, // IP
				true, // Client Username
				true, // Client Password/Community
				true, // Client SNMPv3
				true, // Client Auth. Privacy
				false, // License
				false, // Status
				false }; // Server

		/** model */
		FabricItem[] items = null;

		/** true if DCNM-SAN client is installed locally with server */
		boolean localClient = ClientController.getInstance().isLocal();

		public FabricSelectionModel() {
			super();
			setHeaders(columnNames);
		}

		/**
		 * Copies items into a scratch array and lets shuttlesort write the ordered rows back into
		 * items, so items itself is reordered.
		 */
		public void sort(final int sortColumn, final boolean ascending,
				final ListSelectionModel selection) {
			_sortColumn = sortColumn;
			_ascending = ascending;
			Object[] from = new Object[items.length];
			for (int i = 0; i < from.length; i++) {
				from[i] = items[i];
			}
			shuttlesort(this, from, items, 0, from.length, selection);
			performPostSorting();
		}

		@Override
		protected Object getSortColumnObj(Object row) {
			// Returns the displayed value of the current sort column for a row object, through the
			// FabricItem overload of getValueAt; sorting on COL_STATUS, for example, works on the
			// strings Managed and Unmanaged.
			return this.getValueAt((FabricItem) row, _sortColumn);
		}

		/**
		 * Builds the FabricItem for index i of fabricPKs into slot i of updatedItems. Each thread
		 * writes only its own slot, so all threads share the array without overlapping.
		 */
		class FabricInfoLoadingThread extends Thread {
			int i;

			List<FabricPK> fabricPKs;

			List<SnmpUserOpt> snmpUserOpts;

			List<FabricPK> openedPKs;

			boolean rememberSelection;

			FabricItem[] updatedItems;

			FabricInfoLoadingThread(int i, List<FabricPK> fabricPKs,
					List<SnmpUserOpt> snmpUserOpts, List<FabricPK> openedPKs,
					boolean rememberSelection, FabricItem[] updatedItems) {

				this.i = i;
				this.fabricPKs = fabricPKs;
				this.snmpUserOpts = snmpUserOpts;
				this.openedPKs = openedPKs;
				this.rememberSelection = rememberSelection;
				this.updatedItems = updatedItems;
			}

			public void run() {
				try {
					FabricPK nextFabPK = fabricPKs.get(i);
					// While remembering the selection, a key already in the table keeps its
					// current SnmpUserOpt, so credentials typed into the table survive a refresh;
					// new keys take the freshly loaded options. The old rows are still in items
					// here, because setData swaps in the new array only after every thread has
					// joined.
					if (rememberSelection && items != null) {
						FabricItem existingItem = null;
						for (FabricItem next : items) {
							if (next.getFabricPK().equals(nextFabPK)) {
								existingItem = next;
								break;
							}
						}
						if (existingItem != null) {
							updatedItems[i] = new FabricItem(nextFabPK,
									existingItem.snmpUserOpt);
						}
						else {
							updatedItems[i] = new FabricItem(nextFabPK,
									snmpUserOpts.get(i));
						}
					}
					else {
						updatedItems[i] = new FabricItem(nextFabPK,
								snmpUserOpts.get(i));
					}
					// LAN rows get their managed flag from isLanManaged, defaulting to false when
					// the check fails, and have no seed switch address; fabric rows ask the
					// controller for both.
					if (!nextFabPK.forFabric()) {// lan
						boolean isManaged = false;
						try {
							isManaged = ClientController.getInstance()
									.isLanManaged((LanPK) nextFabPK);
						} catch (Exception ex) {
							_logger.warn("Cannot check managing staus for LAN:"
									+ nextFabPK, ex);
						}
						updatedItems[i].setManaged(isManaged);
						updatedItems[i].setSeedSwIp(null);
					}
					else {
						updatedItems[i].setManaged(ClientController
								.getInstance().isManaged(nextFabPK));
						updatedItems[i].setSeedSwIp(ClientController
								.getInstance().getSeedSwitchAddress(nextFabPK));
					}
					// Set fabric selected if opened
					if (openedPKs != null && openedPKs.size() > 0) {
						for (int j = 0; j < openedPKs.size(); j++) {
							if (nextFabPK.equals(openedPKs.get(j))) {
								if (updatedItems[i].isManaged()) {
									if (!rememberSelection
											|| _selecteFabricsMap
													.get(nextFabPK) != null) {
										updatedItems[i].setSelected(true);
										break;
									}
								}
							}// end if its opened
						}
					}
				} catch (Exception e) {
					_logger.warn(e.getMessage(), e);
				}
			}
		}

		/**
		 * Fills the license, eval-license and server fields of items[i] in place. It runs after
		 * items has been sorted, so i indexes the final row order.
		 */
		class LicenseInfoLoadingThread extends Thread {
			int i;

			boolean isStandalone;

			SessionRif sessionRif;

			LicenseInfoLoadingThread(int i, boolean isStandalone,
					SessionRif sessionRif) {
				this.i = i;
				this.isStandalone = isStandalone;
				this.sessionRif = sessionRif;
			}

			public void run() {
				// LAN rows count as licensed and not eval. Their server comes from getLanServerIp,
				// and a lookup failure leaves it unset.
				if (!items[i].getFabricPK().forFabric()) {// LAN
					items[i].setLicensed(true);
					items[i].setEvalLicensed(false);

					try {
						String server = ClientController.getInstance()
								.getLanServerIp((LanPK) items[i].getFabricPK());
						items[i].setServer(server);
					} catch (Exception e) {
					}
					return;
				}

				try {
					// If the credential cache is not enabled, clear user
					// information and never cache
					if (!credentialCacheIsEnabled) {
						items[i].setUsername(null);
						items[i].setCommunity(null);
						items[i].setPassword(null);
					}

					// Get the DCNM-SAN server for this fabric if in a cluster
					String server = "";
					try {
						server = ClientController.getInstance()
								.getServerForFabric(items[i].getFabricPK());
						items[i].setServer(server);
					} catch (RemoteException re) {
					}

					FMServerRif remoteServerRif = ClientController
							.getInstance().assertFMSConnection();

					// Unmanaged fabrics get no license query: both flags are cleared and the
					// License column later shows Unknown.
					if (!items[i].isManaged()) {
						items[i].setLicensed(false);
						items[i].setEvalLicensed(false);
						_logger.debug("OpenFabricsPanel.setData() "
								+ items[i].getFabricPK() + " isLicensed"
								+ "    = " + "Unknown" + " as it is unmanaged.");
						return;
					}

					Long fStart1 = System.currentTimeMillis();
					final int licenseState = remoteServerRif.getFmLicensedState(
							items[i].getFabricPK(), sessionRif.getSSOToken());
					if (_logger.isInfoEnabled()) {
						Long fStop1 = System.currentTimeMillis();
						StringBuffer result = new StringBuffer();
						result
								.append(
										"time in remoteServerRif.getFmLicensedState() - ")
								.append(fStop1 - fStart1).append(" ms");
						_logger.info(result.toString());
					}

					// Mapping of the returned state: 2 or 3 marks the row licensed, 4 or 5 marks
					// it eval-licensed, and any other value falls through to the check below.
					if (licenseState == 2 || licenseState == 3) {
						items[i].setLicensed(true);
						items[i].setEvalLicensed(false);
					}
					else if ((licenseState == 5) || (licenseState == 4)) {
						items[i].setLicensed(false);
						items[i].setEvalLicensed(true);
					}
					else {
						// Only check for dmm license when standalone
						if (isStandalone) {

							// Only when SM._FmStandalone is true is isDmmLicensed asked; a result
							// of 3 marks the row licensed and anything else leaves both flags
							// false. Outside standalone mode such a fabric shows No License or
							// License Not Checked Out.
							Long fStart2 = System.currentTimeMillis();
							int dmmLicensedState = remoteServerRif
									.isDmmLicensed(items[i].getFabricPK(),
											sessionRif.getSSOToken());
							if (_logger.isInfoEnabled()) {
								Long fStop2 = System.currentTimeMillis();
								StringBuffer result = new StringBuffer();
								result
										.append(
												"time in remoteServerRif.isDmmLicensed() - ")
										.append(fStop2 - fStart2)
										.append(" ms");
								_logger.info(result.toString());
							}

							if (dmmLicensedState == 3) {
								items[i].setLicensed(true);
								items[i].setEvalLicensed(false);
							}
							else {
								items[i].setLicensed(false);
								items[i].setEvalLicensed(false);
							}
						} else {
							items[i].setLicensed(false);
							items[i].setEvalLicensed(false);
						}
					}
				} catch (Exception ex) {
					_logger.error("Failed getting license for fabric - " + 
							items[i].getFabricPK(), ex);
				}
			}
		}

		/**
		 * Set the model data
		 * 
		 * @param fabricPKs
		 * @param snmpUserOpts
		 * @param openedPKs
		 * @param rememberSelection
		 */
		public void setData(final List<FabricPK> fabricPKs,
				final List<SnmpUserOpt> snmpUserOpts,
				final List<FabricPK> openedPKs, boolean rememberSelection) {

			// Builds rows in two passes. FabricInfoLoadingThreads fill a fresh array by index; the
			// array is published as items and sorted; then LicenseInfoLoadingThreads add license
			// and server data to the sorted rows. Each pass joins all its threads before moving
			// on, so fireTableDataChanged sees complete rows. A null or empty snmpUserOpts list
			// clears the table.
			Long fStart = System.currentTimeMillis();
			try {
				if (snmpUserOpts == null || snmpUserOpts.size() <= 0) {
					items = null;

				}
				else {
					FabricItem[] updatedItems = new FabricItem[snmpUserOpts
							.size()];
					List<FabricInfoLoadingThread> threadList = new ArrayList<FabricInfoLoadingThread>();
					for (int i = 0; i < snmpUserOpts.size(); i++) {
						FabricInfoLoadingThread th = new FabricInfoLoadingThread(
								i, fabricPKs, snmpUserOpts, openedPKs,
								rememberSelection, updatedItems);
						threadList.add(th);
						th.start();
					}

					for (int i = 0; i < threadList.size(); i++) {
						FabricInfoLoadingThread th = threadList.get(i);
						try {
							th.join();
						} catch (Throwable e) {
							_logger.error("SetDataFabricInfoThread", e);
						}
					}
					// items is swapped in only after every worker has joined; until then readers,
					// including the workers reusing old credentials, see the previous rows.
					items = updatedItems;
					// Arrays.sort uses FabricItem's natural ordering, so rows move here and the
					// license pass must index into the sorted items.
					Arrays.sort(items);

					if (items.length > 0) {
						SessionRif sessionRif = ClientController.getInstance()
								.getServerSession();
						boolean isStandalone = SM._FmStandalone;

						List<LicenseInfoLoadingThread> threadList2 = new ArrayList<LicenseInfoLoadingThread>();
						for (int i = 0; i < items.length; i++) {
							LicenseInfoLoadingThread th = new LicenseInfoLoadingThread(
									i, isStandalone, sessionRif);
							threadList2.add(th);
							th.start();
						}

						for (int i = 0; i < threadList2.size(); i++) {
							LicenseInfoLoadingThread th = threadList2.get(i);
							try {
								th.join();
							} catch (Throwable e) {
								_logger.error("SetDataLicenseInfoThread", e);
							}
						}
					}
				}

				fireTableDataChanged();

			} catch (Exception e) {
				_logger.warn(e.getMessage(), e);
			}
			if (_logger.isInfoEnabled()) {
				Long fStop = System.currentTimeMillis();
				StringBuffer result = new StringBuffer();
				result.append("time in OpenFabricsPanel.setData() - ").append(
						fStop - fStart).append(" ms");
				_logger.info(result.toString());
			}
		}

		/**
		 * Get the row of a fabric based on its pk
		 * 
		 * @param fabricPK
		 * @return the row, or 0 if not found
		 */
		public int getRow(FabricPK fabricPK) {
			// A missing key also maps to row 0, so callers that may pass an absent key check
			// contains first, as setValueAt does after assertSelection.
			if (items == null || items.length == 0 || fabricPK == null) {
				return 0;
			}
			for (int i = 0; i < items.length; i++) {
				if (items[i].getFabricPK().equals(fabricPK)) {
					return i;
				}
			}
			return 0;
		}

		/**
		 * Select a fabric based on its pk
		 * 
		 * @param fabricPK
		 */
		public void selectFabric(FabricPK fabricPK) {
			if (items == null || items.length == 0 || fabricPK == null) {
				return;
			}
			// Ticks every row with this key and fires a full data change for each match.
			for (int i = 0; i < items.length; i++) {
				if (items[i].getFabricPK().equals(fabricPK)) {
					items[i].setSelected(true);
					fireTableDataChanged();
				}
			}
		}

		/**
		 * Select the fabrics whose pks are keys of the map
		 * 
		 * @param selectedFabrics
		 */
		public void selectFabrics(Map selectedFabrics) {
			if (items == null || items.length == 0 || selectedFabrics == null) {
				return;
			}
			if (selectedFabrics.isEmpty()) {
				return;
			}
			// Only the keys matter: any non-null value ticks the row, and rows not in the map keep
			// their current flag rather than being unticked.
			for (int i = 0; i < items.length; i++) {
				if (selectedFabrics.get(items[i].getFabricPK()) != null) {
					items[i].setSelected(true);
				}
			}
			fireTableDataChanged();
		}

		public boolean isFabricManaged(FabricPK fabricPK) {
			// false both for an unknown key and for a known unmanaged one; handleFinished relies
			// on this before it calls getRow.
			if (items == null || items.length == 0 || fabricPK == null) {
				return false;
			}

			for (int i = 0; i < items.length; i++) {
				if (items[i].getFabricPK().equals(fabricPK)) {
					return items[i].isManaged();
				}
			}
			return false;
		}

		public boolean contains(FabricPK fabricPK) {
			if (items == null || items.length == 0 || fabricPK == null) {
				return false;
			}
			for (int i = 0; i < items.length; i++) {
				if (items[i].getFabricPK().equals(fabricPK)) {
					return true;
				}
			}
			return false;
		}

		public void addFabricItem(FabricPK fabricPK, SnmpUserOpt snmpUserOpt,
				boolean licensed, boolean evalLicensed) {
			// The managed flag comes from the model facade; if that call fails the item keeps its
			// default. A key already present is replaced in place with a single-row update. A new
			// key grows the array by one and re-sorts it, which moves rows, so a structure change
			// is fired.
			FabricItem item = new FabricItem(fabricPK, snmpUserOpt);
			item.setLicensed(licensed);
			item.setEvalLicensed(evalLicensed);
			try {
				// set if fabric is already managed
				ModelFacadeRif modelFacade = ClientController.getInstance()
						.assertModelFacade();
				item.setManaged(modelFacade.isManaged(fabricPK));
			} catch (Exception e) {
				_logger.warn(e.getMessage(), e);
			}
			if (items == null) {
				items = new FabricItem[1];
				items[0] = item;
				fireTableStructureChanged();
			}
			else {
				// update existing
				for (int i = 0; i < items.length; i++) {
					if (items[i].getFabricPK().equals(fabricPK)) {
						items[i] = item;
						fireTableRowsUpdated(i, i);
						return;
					}
				}

				// add new
				FabricItem[] newItems = new FabricItem[items.length + 1];
				System.arraycopy(items, 0, newItems, 0, items.length);
				newItems[items.length] = item;
				items = newItems;
				Arrays.sort(items);
				fireTableStructureChanged();
			}

		}

		public int getRowCount() {
			return items == null ? 0 : items.length;
		}

		public int getColumnCount() {
			return columnNames.length;
		}

		/**
		 * Item-based twin of getValueAt(int, int), used for sorting; both must apply the same
		 * column rules. Any exception, such as a missing seed switch address, shows as an empty
		 * cell.
		 */
		public Object getValueAt(FabricItem rowItem, int column) {

			Object rtnObj = "";
			try {
				switch (column) {
				case COL_SELECT_FABRIC:
					// A local client shows the real tick state. A remote one shows it only for
					// rows that hold a license or can check one out, and an unticked box
					// otherwise.
					if (localClient)
						return new Boolean(rowItem.isSelected());

					if (rowItem.hasFMLicense() || rowItem.canCheckOut())
						return Boolean.valueOf(rowItem.isSelected());
					return Boolean.valueOf(false);
				case COL_FABRIC_NAME:
					return rowItem.getFabricPK().toString();

				case COL_SEED_SWITCH_IP:
					if (rowItem.isLAN()) {
						return new String();
					}
					return rowItem.getSeedSwIp().getHostAddress();

				// The username is shown only for v3 rows; other rows leave it blank and keep their
				// community in the password column.
				case COL_USERNAME_COMMUNITY:
					if (rowItem.isLAN()) {
						return new String();
					}
					if (rowItem.isV3()) {
						return rowItem.getUsername();
					}
					else {
						return "";
					}

				// The same column holds the v3 password or, for other rows, the community string;
				// the table draws it with _passwordRenderer.
				case COL_PASSWORD:
					if (rowItem.isLAN()) {
						return new String();
					}
					if (rowItem.isV3()) {
						return rowItem.getPassword();
					}
					else {
						return rowItem.getCommunity();
					}

				case COL_USE_SNMPV3:
					if (rowItem.isLAN()) {
						return Boolean.FALSE;
					}
					return rowItem.isV3();

				case COL_AUTH_PRIVACY:
					if (rowItem.isLAN()) {
						return new String();
					}
					return rowItem.getSnmpV3ParamName();

				// Managed fabrics show, in order of precedence, Licensed, Eval License, License
				// Not Checked Out when a license can be checked out, or No License. Unmanaged ones
				// show Unknown because LicenseInfoLoadingThread skips them.
				case COL_LICENSE:
					if (rowItem.isLAN()) {
						return new String();
					}
					if (rowItem.isManaged) {
						if (rowItem.isLicensed()) {
							return "Licensed";
						}
						else if (rowItem.isEvalLicensed()) {
							return "Eval License";
						}
						else if (rowItem.canCheckOut()) {
							return "License Not Checked Out";
						}
						else {
							return "No License";
						}
					}
					else {
						return "Unknown";
					}

				case COL_STATUS:
					if (rowItem.isManaged()) {
						return "Managed";
					}
					else {
						return "Unmanaged";
					}

				// Server is the only case that breaks out of the switch; a null server and any
				// unknown column return an empty string.
				case COL_SERVER:
					if (rowItem.getServer() != null) {
						rtnObj = rowItem.getServer();
					}
					else {
						rtnObj = "";
					}
					break;
				default:
					break;
				}

			} catch (Exception ex) {
				return "";
			}

			return rtnObj;
		}

		/**
		 * Row-index version used by the table and by getSelectedFabricsWithAAAMismatchMap; it
		 * follows the same column rules as the FabricItem overload.
		 */
		public Object getValueAt(int row, int column) {

			Object rtnObj = "";
			try {
				switch (column) {

				case COL_SELECT_FABRIC:
					if (localClient)
						return new Boolean(items[row].isSelected());

					if (items[row].hasFMLicense() || items[row].canCheckOut())
						return Boolean.valueOf(items[row].isSelected());
					return Boolean.valueOf(false);
				case COL_FABRIC_NAME:
					return items[row].getFabricPK().toString();

				case COL_SEED_SWITCH_IP:
					if (items[row].isLAN()) {
						return new String();
					}
					return items[row].getSeedSwIp().getHostAddress();

				case COL_USERNAME_COMMUNITY:
					if (items[row].isLAN()) {
						return new String();
					}
					if (items[row].isV3()) {
						return items[row].getUsername();
					}
					else {
						return "";
					}

				case COL_PASSWORD:
					if (items[row].isLAN()) {
						return new String();
					}
					if (items[row].isV3()) {
						return items[row].getPassword();
					}
					else {
						return items[row].getCommunity();
					}

				case COL_USE_SNMPV3:
					if (items[row].isLAN()) {
						return Boolean.FALSE;
					}
					return items[row].isV3();

				case COL_AUTH_PRIVACY:
					if (items[row].isLAN()) {
						return new String();
					}
					return items[row].getSnmpV3ParamName();

				case COL_LICENSE:
					if (items[row].isLAN()) {
						return new String();
					}
					if (items[row].isManaged) {
						if (items[row].isLicensed()) {
							return "Licensed";
						}
						else if (items[row].isEvalLicensed()) {
							return "Eval License";
						}
						else if (items[row].canCheckOut()) {
							return "License Not Checked Out";
						}
						else {
							return "No License";
						}
					}
					else {
						return "Unknown";
					}

				case COL_STATUS:
					if (items[row].isManaged()) {
						return "Managed";
					}
					else {
						return "Unmanaged";
					}

				case COL_SERVER:
					if (items[row].getServer() != null) {
						rtnObj = items[row].getServer();
					}
					else {
						rtnObj = "";
					}
					break;
				default:
					break;
				}

			} catch (Exception ex) {
				return "";
			}

			return rtnObj;
		}

		/**
		 * Handles edits to the tick, credential and SNMP columns. Any exception, including one
		 * thrown by assertSelection to refuse a tick, is shown at info level when it carries a
		 * message and otherwise dropped, leaving the row unchanged.
		 */
		public void setValueAt(Object aValue, int row, int column) {

			try {
				switch (column) {
				case COL_SELECT_FABRIC:
					// Ticking first validates, and if needed manages, the fabric or LAN through
					// assertSelection. That can call refresh(true), which rebuilds and re-sorts
					// items, so the row index is looked up again by key before the flag is set.
					if (((Boolean) aValue).booleanValue()) {
						FabricPK selectedPK = items[row].getFabricPK();
						assertSelection(row);
						// assertSelection may refresh and re-sort items, so find the row again
						if (!contains(selectedPK)) {
							break;
						}
						row = getRow(selectedPK);
					}
					else {
						// Unticking removes the key from the static map, so a remembered refresh
						// does not tick it again.
						if (_selecteFabricsMap != null) {
							_selecteFabricsMap.remove(items[row].getFabricPK());
						}
					}
					items[row].setSelected(((Boolean) aValue).booleanValue());
					fabricSelectionChanged();
					break;

				case COL_USERNAME_COMMUNITY:
					// Blank input clears the username. Non-empty input is stored only for v3 rows,
					// so typing a name on any other row also clears it.
					if (aValue == null
							|| aValue.toString().trim().length() <= 0) {
						items[row].setUsername(null);
					}
					else {
						if (items[row].isV3()) {
							items[row].setUsername(aValue.toString());
						}
						else {
							items[row].setUsername(null);
						}
					}
					break;

				// Input is trimmed, then stored as the password for v3 rows or as the community
				// otherwise, with the other field cleared; blank input clears both. For example "
				// abc " on a non-v3 row sets community "abc" and password null.
				case COL_PASSWORD:
					if (aValue == null
							|| aValue.toString().trim().length() <= 0) {
						items[row].setPassword(null);
						items[row].setCommunity(null);
					}
					else {
						String pass = aValue.toString().trim();
						try {
							if (items[row].isV3()) {
								items[row].setPassword(pass);
								items[row].setCommunity(null);
							}
							else {
								items[row].setPassword(null);
								items[row].setCommunity(pass);
							}
						} catch (Exception ex) {
							// If either setter throws, both fields are cleared rather than leaving
							// one of them half set.
							items[row].setPassword(null);
							items[row].setCommunity(null);
						}
					}
					break;

				// Toggling the v3 flag does not move any stored value, so afterwards the username
				// and password columns read different fields of the same item.
				case COL_USE_SNMPV3:
					items[row].setV3(((Boolean) aValue).booleanValue());
					break;

				case COL_AUTH_PRIVACY:
					items[row].setSnmpV3ParamName(aValue.toString());
					break;
				default:
					break;
				}
			} catch (Exception ex) {
				if (ex.getMessage() != null && ex.getMessage().length() != 0) {
					Util.errorMessageInfoLevel(OpenFabricsPanel.this, ex);
				}
			}
		}

		/**
		 * Boolean makes the tick and SNMPv3 columns render as checkboxes; every other column is
		 * text.
		 */
		public Class getColumnClass(int columnIndex) {
			switch (columnIndex) {
			case COL_SELECT_FABRIC:
			case COL_USE_SNMPV3:
				return Boolean.class;
			default:
				return String.class;
			}
		}

		public String getColumnName(int column) {
			return columnNames[column];
		}

		/**
		 * LAN rows allow only the tick column. Fabric rows on a local client follow editables. On
		 * a remote client the tick of an unmanaged fabric is always editable, so it can be ticked
		 * and managed; other cells follow editables only when the row has a license or can check
		 * one out.
		 */
		public boolean isCellEditable(int rowIndex, int columnIndex) {

			if (!this.items[rowIndex].getFabricPK().forFabric()) { // LAN
				if (columnIndex == COL_SELECT_FABRIC)
					return true;
				return false;
			}

			boolean rtnValue = false;
			if (localClient) {
				rtnValue = editables[columnIndex];
			}
			else {
				// need to check this is a valid fabric to open
				if (columnIndex == COL_SELECT_FABRIC
						&& items[rowIndex].isManaged() == false) {
					rtnValue = true;
				}
				else {
					if (items[rowIndex].hasFMLicense()
							|| items[rowIndex].canCheckOut()) {
						rtnValue = editables[columnIndex];
					}
					else {
						rtnValue = false;
					}
				}
			}
			return rtnValue;
		}

		public int getSelectionCount() {
			int count = 0;
			if (items == null || items.length == 0) {
				return count;
			}
			for (int i = 0; i < items.length; i++) {
				if (items[i].isSelected()) {
					count++;
				}
			}
			return count;
		}

		/**
		 * Only ticked, managed fabric rows; LAN and unmanaged rows are left out. An empty list,
		 * never null, is returned, and assertFabricSelection adds to it.
		 */
		public ArrayList getSelectedFabricsAsPKList() {
			ArrayList arrayList = new ArrayList();
			if (items == null || items.length == 0) {
				return arrayList;
			}

			try {
				for (int i = 0; i < items.length; i++) {
					if (items[i].isSelected() && items[i].isManaged()
							&& items[i].getFabricPK().forFabric()) {
						arrayList.add(items[i].getFabricPK());
					}
				}
			} catch (Exception e) {
				_logger.warn(e.getMessage(), e);
			}
			return arrayList;
		}

		/**
		 * Ticked LAN rows, whatever their managed state. When there are no rows or the scan fails,
		 * Collections.emptyList is returned, and that list cannot be added to.
		 */
		public List<LanPK> getSelectedLanPKsAsList() {
			if (items == null || items.length == 0) {
				return Collections.emptyList();
			}
			List<LanPK> selectedLanPKs = new ArrayList<LanPK>(2);
			try {
				for (FabricItem it : items) {
					if (!it.getFabricPK().forFabric() && it.isSelected()) {
						selectedLanPKs.add((LanPK) it.getFabricPK());
					}
				}
			} catch (Exception ex) {
				_logger.warn("Failed to get the selected LAN PKs:"
						+ ex.getMessage(), ex);
				return Collections.emptyList();
			}
			return selectedLanPKs;

		}

		/**
		 * Unlike getSelectedFabricsAsMap, this keeps managed LAN rows too, so onRefresh remembers
		 * ticks of both kinds. Null means no rows or a failed scan, which selectFabrics accepts.
		 */
		public Map getSelectionAsMap() {
			if (items == null || items.length == 0) {
				return null;
			}

			try {
				HashMap hash = new HashMap(items.length);
				for (int i = 0; i < items.length; i++) {
					if (items[i].isSelected() && items[i].isManaged()) {
						hash.put(items[i].getFabricPK(), items[i].snmpUserOpt);
					}
				}
				return hash;
			} catch (Exception e) {
				_logger.warn(e.getMessage(), e);
			}
			return null;
		}

		/**
		 * Ticked, managed fabric rows only, each key mapped to its SnmpUserOpt; null when the
		 * table has no rows.
		 */
		public Map getSelectedFabricsAsMap() {
			if (items == null || items.length == 0) {
				return null;
			}

			try {
				HashMap hash = new HashMap(items.length);
				for (int i = 0; i < items.length; i++) {
					if (items[i].isSelected() && items[i].isManaged()
							&& items[i].getFabricPK().forFabric()) {
						hash
								.put(items[i].getFabricPK(),
										items[i].snmpUserOpt);
					}
				}
				return hash;
			} catch (Exception e) {
				_logger.warn(e.getMessage(), e);
			}
			return null;
		}

		/**
		 * The keys of the returned map are row indexes, not FabricPKs. A row is included when it
		 * is a ticked, managed fabric whose username equals the given login name and whose
		 * password column, read through getValueAt(i, 4), differs from the given password. Column
		 * 4 is COL_PASSWORD, which yields the community for non-v3 rows.
		 */
		public Map getSelectedFabricsWithAAAMismatchMap(String fmLoginUsername,
				String fmLoginPassword) {
			if (items == null || items.length == 0) {
				return null;
			}

			try {
				HashMap hash = new HashMap(items.length);
				for (int i = 0; i < items.length; i++) {
					if (items[i].isSelected() && items[i].isManaged()
							&& items[i].getFabricPK().forFabric()) {
						if (items[i].getUsername().equals(fmLoginUsername)) {
							if (!fmLoginPassword.equals(getValueAt(i, 4))) {
								hash.put(i, items[i]);
							}
						}
					}
				}
				return hash;
			} catch (Exception e) {
				_logger.warn(e.getMessage(), e);
			}
			return null;
		}

		/**
		 * Same filter as getSelectedFabricsAsMap, but the values are the FabricItem rows
		 * themselves.
		 */
		public Map getSelectedFabricItemsAsMap() {
			if (items == null || items.length == 0) {
				return null;
			}

			try {
				HashMap hash = new HashMap(items.length);
				for (int i = 0; i < items.length; i++) {
					if (items[i].isSelected() && items[i].isManaged()
							&& items[i].getFabricPK().forFabric()) {
						hash.put(items[i].getFabricPK(), items[i]);
					}
				}
				return hash;
			} catch (Exception e) {
				_logger.warn(e.getMessage(), e);
			}
			return null;
		}

		/**
		 * Ticked LAN rows mapped to their items; assertLanSelection stores this in the static map.
		 */
		public Map<LanPK, FabricItem> getSelectedLansAsMap() {
			if (items == null || items.length == 0) {
				return Collections.emptyMap();
			}
			Map<LanPK, FabricItem> selectedLans = new HashMap<LanPK, FabricItem>(
					2);
			try {
				for (FabricItem it : items) {
					if (!it.getFabricPK().forFabric() && it.isSelected()) {
						selectedLans.put((LanPK) it.getFabricPK(), it);
					}
				}
			} catch (Exception ex) {
				_logger.warn("Failed to get the selected LANs:"
						+ ex.getMessage(), ex);
				return Collections.emptyMap();
			}
			return selectedLans;

		}

		public boolean hasSelection() {
			if (items == null || items.length == 0) {
				return false;
			}

			for (int i = 0; i < items.length; i++) {
				if (items[i].isSelected()) {
					return true;
				}
			}
			return false;
		}

		/**
		 * Sorts each unticked fabric row, limited to serverSelected when one is given, by its
		 * server-side status. CLOSED or OPENING rows need managing, CLOSING rows are skipped and
		 * listed to the user, and any other status is simply ticked. LAN rows and rows already
		 * ticked are never touched.
		 */
		public void selectAllFabrics(String serverSelected) throws Exception {
			if (items == null || items.length == 0) {
				return;
			}
			List<FabricPK> fabsToSelect = new ArrayList<FabricPK>();
			List<FabricPK> fabsToManage = new ArrayList<FabricPK>();
			List<FabricPK> fabsClosing = new ArrayList<FabricPK>();

			ClientController clientController = ClientController.getInstance();
			// Assemble the fabrics to be selected and display the ones that are
			// currently being unmanaged as they should be skipped in the select
			// all
			for (int i = 0; i < items.length; i++) {
				if (!items[i].isSelected()
						&& items[i].getFabricPK().forFabric() && (serverSelected == null || serverSelected.equals(items[i].getServer()))) {
					int managedState = clientController.getFabricStatus(items[i]
							.getFabricPK());
					if (managedState == STATUS_CLOSED
							|| managedState == STATUS_OPENING) {
						fabsToManage.add(items[i].getFabricPK());
					}
					else if (managedState == STATUS_CLOSING) {
						fabsClosing.add(items[i].getFabricPK());
					}
					else {
						fabsToSelect.add(items[i].getFabricPK());
					}

				}
			}
			// The skipped fabrics are listed in a scrollable JList. The message dialog is modal,
			// so the work below starts only after the user closes it.
			if (!fabsClosing.isEmpty()) {
				Object[] msgAndList = new Object[2];
				msgAndList[0] = new String(
						"The following Fabrics are in the process of being unmanaged and "
								+ "\ntherefore will be skipped at this time:");
				String[] fabs = new String[fabsClosing.size()];
				int index = 0;
				for (FabricPK nextFab : fabsClosing) {
					fabs[index++] = nextFab.toString();
				}
				JList displayList = new JList(fabs);
				JScrollPane scrPan = new JScrollPane(displayList);
				msgAndList[1] = scrPan;
				JOptionPane.showMessageDialog(_parentWindow, msgAndList,
						"Select All Fabrics", JOptionPane.WARNING_MESSAGE);
			}
			selectAllFabrics(fabsToSelect, fabsToManage);
		}

		/**
		 * This method does the bulk of the work for select all fabrics.
		 * 
		 * @param fabsToSelect
		 *            This list contains all fabrics that don't have to be
		 *            managed...they are already managed
		 * @param fabsToManage
		 *            This list contains all of the fabrics that don't have
		 *            discovery run on them yet.
		 * @throws Exception
		 */
		private void selectAllFabrics(List<FabricPK> fabsToSelect,
				List<FabricPK> fabsToManage) throws Exception {

			// If the user doesn't have manage privledges and there are unmanged
			// fabrics in the list
			if (!ClientController.getInstance().isAdmin()
					&& !ClientController.getInstance().isSAAdmin()) {
				// Without admin or SA-admin rights, only fabrics that need no managing are ticked.
				// If there are none, the permission error propagates to onSelectAllFabrics, which
				// shows it and re-enables the menu item.
				if (fabsToSelect != null && fabsToSelect.size() > 0) {
					for (Iterator iter = fabsToSelect.iterator(); iter
							.hasNext();) {
						FabricPK pk = (FabricPK) iter.next();
						_logger.debug("Marking " + pk + " as selected");
						_tableModel.selectFabric(pk);
					}// end for all fabrics already open
					_openButton.setEnabled(true);
				}
				else {
					throw new Exception(
							"Cannot open unmanaged fabrics, permission denied.");
				}

			}
			else {
				// The model facade is resolved before the thread starts, so a failure to reach it
				// is thrown to onSelectAllFabrics rather than handled inside the thread.
				final ModelFacadeRif modelFacade = ClientController
						.getInstance().assertModelFacade();

				// Start a thread to run the open for all fabrics so that the
				// select all fabrics menu item can be disabled
				Thread runner = new Thread("Select All Fabrics Thread") {
					public void run() {
						_logger.debug("Starting select all fabric");
						_parentWindow.setCursor(Cursor
								.getPredefinedCursor(Cursor.WAIT_CURSOR));
						// On a RootPaneContainer the glass pane is shown with an empty mouse
						// listener attached, which absorbs clicks on the window while fabrics are
						// processed; both are undone on success and on failure.
						MouseInputAdapter blistener = null;
						Component glassPane = null;
						if (_parentWindow instanceof RootPaneContainer) {
							glassPane = ((RootPaneContainer) _parentWindow)
									.getGlassPane();
							blistener = new MouseInputAdapter() {
							};
						}
						ProgressWindow progressWindow = null;
						try {
							if (glassPane != null) {
								glassPane.setVisible(true);
								glassPane.addMouseListener(blistener);
							}
							
							// Only enable this message if there are fabrics to manage
							if(fabsToManage.size() > 0) {
								_openButton.setEnabled(false);
								progressWindow = new ProgressWindow(
										_parentWindow, "Select All Fabrics",
										"");
								progressWindow
										.setMinimumSize(new java.awt.Dimension(
												350, 60));
								progressWindow.setIndeterminate(true);
								progressWindow.start();
								progressWindow
										.setStatus("Selecting fabrics already managed.");
							}
							
							// Start managing the fabrics.
							_logger.debug("Marking managed fabrics as selected");
							// Fabrics that need no managing are ticked right away. A
							// not-yet-opened one only produces a logged warning, because the
							// exception is caught inside the same loop.
							for (Iterator iter = fabsToSelect.iterator(); iter
									.hasNext();) {
								FabricPK pk = (FabricPK) iter.next();
								_logger.debug("Marking " + pk + " as selected");
								_tableModel.selectFabric(pk);
								try {
									if (!modelFacade.isFabricOpened(pk)) {
										throw new Exception(
												"Please wait.  Fabric " + pk
														+ "is not ready to open.");
									}
								} catch (Exception e) {
									_logger.warn(e.getMessage(), e);
								}
							}// end for all fabrics already open
							if (progressWindow != null)
								progressWindow
										.setStatus("Attempting to manage the unmanaged fabrics.");

							// Records the ticked, managed fabrics in the static map before any
							// manage call is made.
							_selecteFabricsMap = _tableModel
									.getSelectedFabricsAsMap();

							_logger.debug("Managing unmanaged fabrics");
							List<ManageFabricCallingThread> threadlist = new ArrayList<ManageFabricCallingThread>();

							// Each fabric to manage gets its own ManageFabricCallingThread,
							// started without waiting, so several discoveries run at the same
							// time.
							for (Iterator iter = fabsToManage.iterator(); iter
									.hasNext();) {
								FabricPK pk = (FabricPK) iter.next();
								ManageFabricCallingThread th = new ManageFabricCallingThread(
										pk, modelFacade);
								th.start(); // start managing fabrics
								threadlist.add(th);
							}
							List<FabricPK> fabricsFinished = new ArrayList<FabricPK>();
							long time = System.currentTimeMillis();
							// Polls once a second until every fabric in fabsToManage has reported
							// opened or failed. fabricsFinished makes sure each fabric reaches
							// handleFinished once; a RemoteException counts as finished, so the
							// loop does not wait on that fabric again.
							boolean _keepWaiting = true;
							while (_keepWaiting
									&& (fabricsFinished.size() < fabsToManage
											.size())) {
								try {
									sleep(1000);
								} catch (InterruptedException ex) {
								}
								for (Iterator iter = fabsToManage.iterator(); iter
										.hasNext();) {
									FabricPK pk = (FabricPK) iter.next();
									try {
										if (modelFacade.isFabricOpened(pk)) {
											if (!fabricsFinished.contains(pk)) {
												fabricsFinished.add(pk);
												_logger
														.debug(pk
																+ ": fabric is now managed according to isFabricOpen call.");

												handleFinished(pk);
												_logger
														.debug(pk
																+ ": fabric should now be marked selected.");
											}// end if its a new item to be
											// added
										}// end if fabric has been managed
									} catch (RemoteException e) {
										if (!fabricsFinished.contains(pk)) {
											_logger.error(
															pk
																	+ " error when trying to retrieve fabric open value.",
															e);
											fabricsFinished.add(pk);
											handleFinished(pk);
										}// end if fabric hasn't been
										// thrown off list
										// and added to open list
									}
								}
								// After 60000 ms the user is asked whether to keep waiting. Yes
								// restarts the 60-second window; no stops polling while the manage
								// threads keep running.
								if ((System.currentTimeMillis() - time) > (1000 * 60)) {
									int retVal = JOptionPane
											.showConfirmDialog(
													_parentWindow,
													"Fabric discovery has not finished. Keep waiting?",
													"Keep waiting?",
													JOptionPane.YES_NO_OPTION);
									if (retVal == JOptionPane.YES_OPTION) {
										time = System.currentTimeMillis();
									}
									else {
										_keepWaiting = false;
									}
								}
							}// end while there are more fabrics to be loaded
							_selectAllFabricsMenuItem.setEnabled(true);
							if (progressWindow != null)
								progressWindow.stop();
							if (glassPane != null) {
								glassPane.setVisible(false);
								glassPane.removeMouseListener(blistener);
							}
							// The table is refreshed with ticks remembered before the manage
							// threads are joined, so fabrics that have opened show as ticked while
							// other threads may still be working.
							refresh(true);
							_parentWindow.setCursor(null);

							// Wait to join for all the Manage fabric threads
							// before alerting the user to fabrics that didn't
							// successfully open
							StringBuilder errMsg = new StringBuilder();
							// Joining waits for every manage call to return; then one error dialog
							// lists each failed key with its exception message.
							for (ManageFabricCallingThread th : threadlist) {
								try {
									th.join();
								} catch (Exception ex) {
								}
								if (th.wasSuccessful() == false) {
									errMsg.append(th._pk + " : "
											+ th.getException().getMessage()
											+ "\n");
								}
							}
							if (errMsg.length() > 0) {
								Util
										.errorMessage(
												_parentWindow,
												"Managing fabrics encountered the following errors:\n"
														+ errMsg.toString());
							}
						} catch (Exception e) {
							// Any failure in the block above undoes the glass pane, progress
							// window, cursor and menu state before the error is reported.
							if (glassPane != null) {
								glassPane.setVisible(false);
								glassPane.removeMouseListener(blistener);
							}
							_selectAllFabricsMenuItem.setEnabled(true);
							if (progressWindow != null)
								progressWindow.stop();
							_parentWindow.setCursor(null);
							Util
									.errorMessage(
											_parentWindow,
											"Select All Fabrics stopped, received error: "
													+ Util
															.getErrorMessage(e));
						}// end catch
					}// end run
				};
				runner.start(); // start the above thread
			}// end else user has manage permission
		}// end selectAllFabrics method

		/**
		 * This class is used to start the manageFabric method
		 * 
		 * 
		 */
		class ManageFabricCallingThread extends Thread {
			FabricPK _pk;

			Exception _ex;

			boolean _successed = false;

			ModelFacadeRif _modelFacade;

			ManageFabricCallingThread(FabricPK pk, ModelFacadeRif modelFacade) {
				_pk = pk;
				_modelFacade = modelFacade;
			}

			/**
			 * Manages the fabric through the local model facade when the controller says the key
			 * is local, otherwise through the remote server connection with the session's SSO
			 * token. _successed is set only if the call returns; any exception is kept for the
			 * error summary built after join.
			 */
			public void run() {
				try {
					if (ClientController.getInstance().isLocal(_pk)) {
						_logger.debug(_pk + ": calling manage fabric for ");
						_modelFacade.manageFabric(_pk);
						_logger
								.debug(_pk
										+ ": Manage complete in calling thread");
					}
					else {
						FMServerRif remoteToServerRif = ClientController
								.getInstance().assertFMSConnection();
						String ssoToken = ClientController.getInstance()
								.getServerSession().getSSOToken();
						remoteToServerRif.manageFabric(_pk, ssoToken);
					}
					_successed = true;
				} catch (Exception ex) {
					_ex = ex;
					_logger.error(ex.getMessage(), ex);
				}
			}

			public boolean wasSuccessful() {
				return _successed;
			}

			public Exception getException() {
				return _ex;
			}
		}// end class

		// selected row
		private void assertFabricSelection(int row) throws Exception {
			// Validates a tick on a fabric row and manages the fabric when needed; throwing
			// refuses the tick. The common-switch check covers every ticked managed fabric plus
			// this one, so ticking two fabrics that share a switch fails before any status check.
			FabricPK pk = items[row].getFabricPK();
			// Check for common switches
			ArrayList<FabricPK> selectedFabricsArray = getSelectedFabricsAsPKList();

			if (pk != null && !selectedFabricsArray.contains(pk)) {
				selectedFabricsArray.add(pk);
			}

			ModelFacadeRif modelFacade = ClientController.getInstance()
					.assertModelFacade();

			long fStart = System.currentTimeMillis();
			if (modelFacade.isCommonSwitchFound(selectedFabricsArray
					.toArray(new FabricPK[selectedFabricsArray.size()]))) {
				throw new Exception(
						"Cannot open multiple fabrics with common switches.");
			}
			if (_logger.isInfoEnabled()) {
				_logger
						.info("time in assertFabricSelection() method \"isCommonSwitchFound()\" - "
								+ (new StringBuffer().append(System
										.currentTimeMillis()
										- fStart).append(" ms")));
			}

			fStart = System.currentTimeMillis();
			// The status decides the path: CLOSING throws at once, OPENING or LOADING throw the
			// discovery-in-progress message at the end, and any other status continues to the
			// manage step.
			int managedStatus = ClientController.getInstance().getFabricStatus(
					pk);
			if (_logger.isInfoEnabled()) {
				_logger
						.info("time in assertFabricSelection() method \"getFabricStatus()\" - "
								+ (new StringBuffer().append(System
										.currentTimeMillis()
										- fStart).append(" ms")));
				_logger
						.info("assertFabricSelection() method managedStatus = "
								+ managedStatus);
			}

			if (managedStatus == STATUS_CLOSING) {
				throw new Exception(
						pk
								+ " is in the process of being unmanaged and can not be managed as this time.");
			}
			else if (!((managedStatus == STATUS_OPENING) || (managedStatus == STATUS_LOADING))) {

				// Only try to manage if necessary
				if (!items[row].isManaged() || managedStatus == STATUS_CLOSED) {
					// If the user doesn't have manage privledges then throw
					// error
					if (!ClientController.getInstance().isAdmin()
							&& !ClientController.getInstance().isSAAdmin()) {
						// need to reset the management progress indicator so
						// that it will
						// know to start waiting again to handle all fabrics
						// that are handed to it.
						doneAddingFabricsToMonitorAndWaitLoop();
						// Non-admins are refused before anything is queued; the done call just
						// above releases a monitor that may still be waiting for earlier fabrics.
						throw new Exception("Cannot open unmanaged fabric: "
								+ pk);
					}
					fStart = System.currentTimeMillis();
					// The fabric is registered with the monitor thread before manageFabric is
					// called. Every exit from this branch calls
					// doneAddingFabricsToMonitorAndWaitLoop, and a failed manage call also clears
					// the monitor's list before the exception is rethrown.
					addFabricToMonitorAndWaitLoop(pk);
					if (_logger.isInfoEnabled()) {
						_logger
								.info("time in assertFabricSelection() method \"addFabricToMonitorAndWaitLoop()\" - "
										+ (new StringBuffer()
												.append(System
														.currentTimeMillis()
														- fStart).append(" ms")));
					}
					_selecteFabricsMap = getSelectedFabricsAsMap();
					// Start managing fabric
					try {
						// isLocal(pk) chooses between the model facade in this client and the
						// remote server connection with the SSO token; otherwise the two branches
						// do the same work.
						if (ClientController.getInstance().isLocal(pk)) {
							fStart = System.currentTimeMillis();
							modelFacade.manageFabric(pk);
							if (_logger.isInfoEnabled()) {
								_logger
										.info("time in assertFabricSelection() method \"manageFabric()\" - "
												+ (new StringBuffer()
														.append(
																System
																		.currentTimeMillis()
																		- fStart)
														.append(" ms")));
							}
						}// end if local so manage fabric
						else {
							fStart = System.currentTimeMillis();
							FMServerRif remoteToServerRif = ClientController
									.getInstance().assertFMSConnection();
							if (_logger.isInfoEnabled()) {
								_logger
										.info("time in assertFabricSelection() method \"getFMServerFor()\" - "
												+ (new StringBuffer()
														.append(
																System
																		.currentTimeMillis()
																		- fStart)
														.append(" ms")));
							}
							String ssoToken = ClientController.getInstance()
									.getServerSession().getSSOToken();
							fStart = System.currentTimeMillis();
							remoteToServerRif.manageFabric(pk, ssoToken);
							if (_logger.isInfoEnabled()) {
								_logger
										.info("time in assertFabricSelection() method \"manageFabric()\" - "
												+ (new StringBuffer()
														.append(
																System
																		.currentTimeMillis()
																		- fStart)
														.append(" ms")));
							}
						}// end else if away from server

					} catch (Exception ex) {
						// need to reset the management progress indicator so
						// that it will
						// know to start waiting again to handle an already
						// existing fabric
						// or another fabric that is queued up to be discovered
						doneAddingFabricsToMonitorAndWaitLoop();
						removeAllFabrics();
						_logger.error(ex.getMessage(), ex);
						throw ex;
					}

					// indicate that this fabrics management is already
					// finished and
					// if there is another fabric in the process of finishing
					// management, the loop will continue to wait for it. Else
					// it will
					// be freed up and ready to handle another discovery
					doneAddingFabricsToMonitorAndWaitLoop();

					fStart = System.currentTimeMillis();
					// After manageFabric is complete then refresh opendialog
					refresh(true);
					if (_logger.isInfoEnabled()) {
						_logger
								.info("time in assertFabricSelection() method \"refresh()\" - "
										+ (new StringBuffer().append(System
												.currentTimeMillis()
												- fStart).append(" ms")));
					}
				}

				try {
					fStart = System.currentTimeMillis();
					// The not-ready exception is caught right below and only logged, so a fabric
					// that is managed but not yet opened is still ticked.
					if (!modelFacade.isFabricOpened(pk)) {
						throw new Exception(
								"Please wait.  Fabric is not ready to open.");
					}
					if (_logger.isInfoEnabled()) {
						_logger
								.info("time in assertFabricSelection() method \"isFabricOpened()\" - "
										+ (new StringBuffer()
												.append(System
														.currentTimeMillis()
														- fStart).append(" ms")));
					}

				} catch (Exception e) {
					_logger.warn(e.getMessage(), e);
				}
			}
			else {
				throw new Exception(pk
						+ " is in the process of being discovered. "
						+ "\nPlease wait before trying again.");
			}
		}// end assertFabricSelection

		/**
		 * Runs only when ClientController.validateOpenFabricPassword() allows it. It offers to
		 * update fabric rows whose stored username equals the login username and whose non-empty
		 * stored password differs from the login password. On yes, the login password is written
		 * into each row and its SnmpUserOpt, and each is saved through setSnmpUserOpt. Any failure
		 * shows one error dialog.
		 */
		public void validateOpenFabricPasswordWithDcnmPassword() {
			try {
				if (!ClientController.validateOpenFabricPassword()) {
					return;
				}
				if (items == null || items.length == 0) {
					return;
				}
				List<Integer> rowIndexes = new ArrayList<Integer>();
				String fmUsername = ClientController.getInstance()
						.getFMUsername();
				String fmPassword = new String(ClientController.getInstance()
						.getFMPassword());

				for (int i = 0; i < items.length; i++) {
					FabricPK pk = items[i].getFabricPK();
					if (pk.forFabric()) {
						String password = items[i].getPassword();
						String username = items[i].getUsername();
						if (fmUsername.equals(username)
								&& !fmPassword.equals(password)) {
							// Rows with no stored password are skipped, so a row that never held a
							// password is not given the login password.
							if (password != null && password.length() != 0) {
								rowIndexes.add(new Integer(i));
								_logger
										.debug("validateOpenFabricPasswordWithDcnmPassword() need to update "
												+ pk);
							}
						}
					}
				}

				if (rowIndexes != null && rowIndexes.size() > 0) {
					if (JOptionPane
							.showConfirmDialog(
									_parentWindow,
									"Hi "
											+ fmUsername
											+ ", your DCNM password has changed since your last login."
											+ "\nDo you want to change your fabrics' passwords to the latest password too?",
									"Password Check", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
						SessionRif sessionRif = ClientController.getInstance()
								.assertSession();
						for (int i = 0; i < rowIndexes.size(); i++) {
							int row = rowIndexes.get(i).intValue();
							// Rows are updated and saved one at a time; a failure partway leaves
							// the earlier rows saved and jumps to the error dialog.
							FabricPK fabricPK = items[row].getFabricPK();
							items[row].setPassword(fmPassword);
							SnmpUserOpt snmpUserOpt = items[row].snmpUserOpt;
							snmpUserOpt.setPassword(fmPassword);
							sessionRif.setSnmpUserOpt(fabricPK, snmpUserOpt);
						}
					}
				}
			} catch (Exception e) {
				JOptionPane.showMessageDialog(_parentWindow,
						"Change password failed.\n" + e.getMessage(), "Error ",
						JOptionPane.ERROR_MESSAGE);
			}
		}

		/**
		 * LAN counterpart of assertFabricSelection: only one LAN may be ticked, so ticking a
		 * second one throws. An unmanaged or CLOSED LAN is opened through the controller, with the
		 * LAN monitor registered first and released on every exit. Unlike fabrics, OPENING and
		 * LOADING are not refused here.
		 */
		private void assertLanSelection(int row) throws Exception {
			FabricPK pk = items[row].getFabricPK();
			if (pk == null || pk.forFabric()) {
				throw new Exception("Invalid selection to open LAN:" + pk);
			}

			LanPK lanPK = (LanPK) pk;
			List<LanPK> selectedLans = getSelectedLanPKsAsList();
			if (lanPK != null && !selectedLans.contains(lanPK)) {
				selectedLans.add(lanPK);
			}

			// Check for co-existing LANs
			if (selectedLans.size() > 1) {
				throw new Exception(
						"Cannot open multiple LANs, but one LAN at a time");
			}
			int managedStatus = ClientController.getInstance().getLanStatus(
					lanPK);

			if (managedStatus == STATUS_CLOSING) {
				throw new Exception(
						lanPK
								+ " is in the process of being unmanaged and can not be managed as this time.");
			}

			// Only try to manage if necessary
			if (!items[row].isManaged() || managedStatus == STATUS_CLOSED) {
				// If the user doesn't have manage privledges then throw
				// error
				if (!ClientController.getInstance().isAdmin()
						&& !ClientController.getInstance().isSAAdmin()) {
					// need to reset the management progress indicator so
					// that it will
					// know to start waiting again to handle all fabrics
					// that are handed to it.
					doneAddingLansToMonitorAndWaitLoop();
					throw new Exception("Cannot open unmanaged LAN: " + lanPK);
				}
				
				addLanToMonitorAndWaitLoop(lanPK);
				_selecteFabricsMap = getSelectedLansAsMap();
				// Start managing LAN
				try {
					ClientController.getInstance().openLan(lanPK);
				} catch (Exception ex) {
					// need to reset the management progress indicator so
					// that it will
					// know to start waiting again to handle an already
					// existing fabric
					// or another fabric that is queued up to be discovered
					doneAddingLansToMonitorAndWaitLoop();
					removeAllLans();
					_logger.error(ex.getMessage(), ex);
					throw ex;
				}

				// indicate that this fabrics management is already
				// finished and
				// if there is another fabric in the process of finishing
				// management, the loop will continue to wait for it. Else
				// it will
				// be freed up and ready to handle another discovery
				doneAddingLansToMonitorAndWaitLoop();

				// After manageFabric is complete then refresh opendialog
				refresh(true);
			}

			try {
				// When the LAN reports managed it becomes the controller's current LAN; otherwise
				// the refusal is only logged and the tick still goes ahead.
				if (!ClientController.getInstance().isLanManaged(lanPK)) {
					throw new Exception(
							"Please wait.  LAN is not ready to open.");
				}
				ClientController.getInstance().setCurrentLanPK(lanPK);
			} catch (Exception e) {
				_logger.warn(e.getMessage(), e);
			}
		}

		// wrapper method, will call assertFabricSelection if fabric,
		// on the other hand, if selected LAN then it will call assertLanSelection
		// selected row
		private void assertSelection(int row) throws Exception {
			// Dispatches on the key type: keys that are not for a fabric are LANs and go to
			// assertLanSelection.
			FabricPK pk = items[row].getFabricPK();
			if (!pk.forFabric()) {
				assertLanSelection(row);
			}
			else {
				long fStart = System.currentTimeMillis();
				assertFabricSelection(row);
				if (_logger.isInfoEnabled()) {
					_logger
							.info("time in assertSelection() method - "
									+ (new StringBuffer().append(System
											.currentTimeMillis()
											- fStart).append(" ms")));
				}
			}
		}// end assertSelection

		// need to check all selected for FM license
		boolean isLisenceRestricted() {
			// Restricted when any fabric row has neither hasFMLicense nor canCheckOut. A local
			// client with exactly one row is never restricted, because && binds tighter than ||.
			// Example: a remote client with row A licensed and row B unlicensed and unable to
			// check out gives true, so the warning label shows.
			if (items == null || items.length == 0 || localClient
					&& items.length == 1) {
				return false;
			}
			for (int i = 0; i < items.length; i++) {
				if (items[i].getFabricPK().forFabric()) {
					if (items[i].hasFMLicense() || items[i].canCheckOut()) {
					}
					else {
						return true;
					}
				}
			}
			return false;
		}

	}// end class

	/**
	 * Panel-level entry used by onSelectAllFabrics; it does nothing before the model exists.
	 */
	public void selectAllFabrics(String serverSelected) throws Exception {
		if (_tableModel == null)
			return;
		_tableModel.selectAllFabrics(serverSelected);
	}

	/**
	 * Starts a new ManageLanThread only when none is alive, setting the discovering text on the
	 * control panel, then queues the LAN on whichever thread is running. Null keys are ignored.
	 */
	public void addLanToMonitorAndWaitLoop(LanPK pk) {
		if (pk == null) {
			return;
		}
		if (_manageLanThread == null || !_manageLanThread.isAlive()) {
			_controlPanel.getDiscoveringFabricPleaseWait().setText(
					"<html><i>Discovering LAN...please wait...");
			_manageLanThread = new ManageLanThread();
			_manageLanThread.setListener(this);
			_manageLanThread.setComponent(_parentWindow);
			_manageLanThread.start();
		}

		_manageLanThread.addLan(pk);
	}

	/**
	 * Tells a live LAN monitor that no more LANs are coming; does nothing when none is running.
	 */
	public void doneAddingLansToMonitorAndWaitLoop() {
		if (_manageLanThread != null && _manageLanThread.isAlive()) {
			_manageLanThread.doneAddingLans();
		}
	}

	/**
	 * Clears the LAN monitor's list. It expects the thread to exist, as it does once
	 * addLanToMonitorAndWaitLoop has run.
	 */
	public void removeAllLans() {
		_manageLanThread.removeAllLans();
	}

	/**
	 * Same pattern for fabrics: a live ManageFabricThread is reused and receives the key;
	 * otherwise a new one is started with this panel as listener and the parent window as
	 * component.
	 */
	public void addFabricToMonitorAndWaitLoop(FabricPK pk) {
		if (pk == null) {
			return;
		}
		if (_manageFabricThread == null || !_manageFabricThread.isAlive()) {
			_controlPanel.getDiscoveringFabricPleaseWait().setText(
					"<html><i>Discovering fabric...please wait...");
			_manageFabricThread = new ManageFabricThread();
			_manageFabricThread.setListener(this);
			_manageFabricThread.setComponent(_parentWindow);
			_manageFabricThread.start();
		}

		_manageFabricThread.addFabric(pk);
	}

	public void doneAddingFabricsToMonitorAndWaitLoop() {
		if (_manageFabricThread != null && _manageFabricThread.isAlive()) {
			_manageFabricThread.doneAddingFabrics();
		}
	}

	/**
	 * Resets the cursor and clears the fabric monitor's list. It expects the monitor thread to
	 * exist, as it does after addFabricToMonitorAndWaitLoop.
	 */
	public void removeAllFabrics() {
		_parentWindow.setCursor(null);
		_manageFabricThread.removeAllFabrics();
	}

	/**
	 * This method is called once the managed event has gone through
	 * (successfully or unsuccessfully) for a fabric.
	 * 
	 * @param pk -
	 *            primary key of the fabric that finished being managed
	 */
	public void handleFinished(final PKIf pk) {
		// Runs on the Swing event thread: directly if already there, otherwise through
		// invokeLater. It refreshes with ticks remembered and ticks the finished fabric when it is
		// managed. Then the license rule applies: a fabric without hasFMLicense may not be ticked
		// beside any other row, and a licensed one may not sit beside a ticked row without it. A
		// breach is thrown and caught at once, so it only becomes a logged warning and the ticks
		// stay as they are.
		Runnable updateFabricTables = new Runnable() {
			public void run() {
				try {
					refresh(true);
					if (_tableModel.isFabricManaged((FabricPK) pk)) {
						_tableModel.selectFabric((FabricPK) pk);
						fabricSelectionChanged();
						// only check fabrics which is managed
						int row = _tableModel.getRow((FabricPK) pk);
						if (!_tableModel.items[row].hasFMLicense()) {
							for (int i = 0; i < _tableModel.items.length; i++) {
								if (_tableModel.items[i].isSelected()) {
									if (i != row) {
										throw new Exception(_LicenseMsg);
									}
								}
							}
						}
						else {
							for (int i = 0; i < _tableModel.items.length; i++) {
								if (_tableModel.items[i].isSelected()) {
									if (!_tableModel.items[i].hasFMLicense()) {
										if (i != row) {
											throw new Exception(_LicenseMsg);
										}
									}
								}
							}
						}
					}
				} catch (Exception e) {
					_logger.warn(e.getMessage(), e);
				} finally {
					// Cleared in every case, so the discovering text set by
					// addFabricToMonitorAndWaitLoop does not linger.
					_controlPanel.getDiscoveringFabricPleaseWait()
							.setText("");
				}
			}// end run method
		};
		if (SwingUtilities.isEventDispatchThread()) {
			updateFabricTables.run();
		}
		else {
			SwingUtilities.invokeLater(updateFabricTables);
		}
	}
}
