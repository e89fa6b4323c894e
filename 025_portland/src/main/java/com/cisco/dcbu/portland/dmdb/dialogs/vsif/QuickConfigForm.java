/*
 * Shows one row per Ethernet port and lets the user choose for each port whether it carries no
 * virtual interface, a vEth, a vFC, or both. The choice is then written to the switch over SNMP,
 * and each row's result is reported in its own status cell. get loads the FCoE feature state, port
 * speeds, FEX-attached ports and the port-to-virtual-interface map before the base class fetches
 * rows, and buildRow turns that map into one ModeColumn per row. The four mode columns are Boolean
 * views of that single ModeColumn, handled by QuickConfigTableModel. Apply starts a background
 * thread that first handles the FCoE feature toggle, then runs configureDevice, which deletes and
 * creates interfaces through deleteVSif and createVSif and records each outcome in the row's
 * StatusColumn.
 */
package com.cisco.dcbu.portland.dmdb.dialogs.vsif;

import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.dm.EditForm;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.mds.renderers.PortIndexRenderer;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.MenuButton;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.lib.util.IntArray;
import com.cisco.dcbu.lib.util.vigvsif.VigVSifObj;
import com.cisco.dcbu.portland.dmdb.OregonDmSystem;
import com.cisco.dcbu.portland.dmdb.OregonPostPollUpdater;
import com.cisco.dcbu.portland.lib.ui.table.NewChangedBooleanCellRenderer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import javax.swing.AbstractCellEditor;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * This class fetches vigLess vsif data from the device and populates the table and the associated methods for configuration.
 *
 */
public final  class QuickConfigForm extends EditForm {

	// Status message prefixes
	private static final String MSG_CREATE_VIG = "Creating";
	private static final String MSG_CREATE_FCVSIF = "Creating";
	private static final String MSG_CREATE_ETHVSIF = "Creating";
	private static final String MSG_DELETE_VIG = "Deleting";
	private static final String MSG_DELETE_FCVSIF  = "Deleting";
	private static final String MSG_DELETE_ETHVSIF  = "Deleting";

	/**
	 * Labels of the two operational-type radio buttons; only while the FCoE one is selected can
	 * the vEth and vFC columns be edited.
	 */
	private static final String ETH_RB = "Ethernet Switch";
	private static final String FCOE_RB = "FCoE Switch";

	private static final String SUCCESS_ICON_PATH = "com/cisco/dcbu/portland/icons/check.gif";
	private static final String FAIL_ICON_PATH = "com/cisco/dcbu/portland/icons/cross.gif";

	/**
	 * Distinct bit values, so OR-ing the results of several create and delete steps equals
	 * STATUS_SUCCESS only when every step succeeded; for example SUCCESS | FAIL gives 12.
	 */
	public final static int STATUS_UNKNOWN  = 0x0001;
	public final static int STATUS_NO_CHANGE  = 0x0002;
	public final static int STATUS_SUCCESS  = 0x0004;
	public final static int STATUS_FAIL  = 0x0008;

	private static final ImageIcon SUCCESS_ICON = Util.loadIcon(SUCCESS_ICON_PATH);
	private static final ImageIcon FAIL_ICON = Util.loadIcon(FAIL_ICON_PATH);

	/**
	 * Codes accepted by setStatus(int); any other value makes it throw IllegalArgumentException.
	 */
	private static final int START_CONFIGURE = 1;
	private static final int CONFIGURE_SUCCESS = 2;
	private static final int CONFIGURE_FAILED = 3;

	private static final String START_CONFIGURE_MSG= "Configuring switch. Please wait...";
	private static final String CONFIGURE_SUCCESS_MSG= "Configuration successful.";
	private static final String CONFIGURE_FAILED_MSG= "Configuration failed.";

	private static final String CONFIRM_CONFIG_VIGLESS_MSG = 
            "You are about to make changes to the Virtual Server Interfaces configuration on the switch.\n"
		    +"This is a disruptive operation.\n\nContinue?";


    // radio button group
	private ButtonGroup mGroup  = new ButtonGroup();
	private JRadioButton mEthRb = new JRadioButton(ETH_RB);
	private JRadioButton mFCoERb = new JRadioButton(FCOE_RB);

	//Column model & edit table attribute indices
	private static final int INTERFACE_MODEL_COL_INDEX = 0;
	/**
	 * Model column layout: 0 holds the port index OID, 1 to 4 are radio-button views of the single
	 * ModeColumn kept at 6, and 5 holds the row's StatusColumn.
	 */
	private static final int ETH_ONLY_MODEL_COL_INDEX = 1;
	private static final int VETH_ONLY_MODEL_COL_INDEX = 2;
	private static final int VFC_ONLY_MODEL_COL_INDEX = 3;
	private static final int VETH_AND_VFC_MODEL_COL_INDEX = 4;
	
	private static final int STATUS_MODEL_COL_INDEX = 5;
	private static final int  MODECOLUMN_MODEL_COLUMN_INDEX = 6;
		

	// VigLess VSIF MIB constants
	private static final int[] VIGLESS_VETH_BINDING_IF_OID = MibNode.get("cvifBindingIfIndex").getOid();
	/**
	 * OIDs are resolved once from MIB names when the class loads. createVSif appends a vsif index
	 * to the binding OIDs, and the feature-control OIDs are indexed by FCOE_INDEX.
	 */
	private static final int[] VIGLESS_VFC_BIND_TYPE_OID = MibNode.get("cfcoeStaticVfcBindType").getOid();
	private static final int[] VIGLESS_VFC_BINDING_IF_OID = MibNode.get("cfcoeStaticVfcBindIfIndex").getOid();
	private static final int[] FEATURE_CTRL_ACTION =  MibNode.get("cfcFeatureCtrlAction").getOid();
	private static final int[] FEATURE_CTRL_LAST_ACTION_RESULT =  MibNode.get("cfcFeatureCtrlLastActionResult").getOid();
	private static final int[] FEATURE_CTRL_OP_STATUS =  MibNode.get("cfcFeatureCtrlOpStatus").getOid();

	// Row status values for creating / deleting a vsif row
	private static final SnmpInt INSERT_VALUE = new SnmpInt(4);
	/**
	 * Written to the row status OID from VigVSifObj.getVSIFRowStatusOID: INSERT_VALUE by
	 * createVSif and DELETE_VALUE by deleteVSif.
	 */
	private static final SnmpInt DELETE_VALUE = new SnmpInt(6);
	// Constants for feature enable / disable
	static final int FCOE_INDEX = 66;
	/**
	 * ENABLE and DISABLE are written as the feature action, and ENABLE matches the op status value
	 * that getFCoEFeatureStatus treats as enabled. cfgFCoEFeature keeps polling while the last
	 * action result reads ACTION_RESULT_INPROGRESS.
	 */
	static final int ENABLE = 2;
	static final int DISABLE  = 3;
	static final int ACTION_RESULT_INPROGRESS  = 4;

	/**
	 * Threshold used by isCellActive: a port needs at least this speed for its FCoE columns to be
	 * selectable, so 10000 qualifies and 1000 does not.
	 */
	protected static final int SPEED_10G = 10000; // 10G in Mbit/sec

	
	// Mapping of port ifIndex to Ethernet Port speeds
	protected TreeMap<Integer, Integer> mEthPortToSpeedMap;
	// Set of Ethernet port ifIndex attached to Fex
	protected Set<Integer> mFexConnEthPortIfIndicesSet;


	//Ethernet If Index to VIG less Virtual Interface If Indices set Map
	// (Integer ethIfIndex, VSif If Indices Set )
	Map<Integer, IntArray> mPortIfToVIGlessVIFIfMap;// TreeMap<Integer, IntArray>

	// vEth and vFC ids present on the device
	private TreeSet<Integer> mViglessVEthIdsSet; // Integer vEth ids present
	/**
	 * Reloaded by preConfigureInitialization before each run and kept in step by createVSif and
	 * deleteVSif, so ids chosen through getLastId skip ids already taken earlier in the same run.
	 */
	private TreeSet<Integer> mViglessVFCIdsSet; // Integer vFC ids present

	/**
	 * Cleared by preConfigureInitialization and set by setStatusInTable on any failed step; read
	 * after configureDevice to choose the final status.
	 */
	private boolean mHasErrors;
	/**
	 * View index of the header whose radio was last clicked, or -1 for none; the header renderer
	 * draws only that header's radio as selected.
	 */
	private int mClickedHeaderColumnIndex = -1;
	/**
	 * True when the switch reports the FCoE feature as enabled. It is compared with the FCoE radio
	 * by XOR to tell whether the user asked for a feature change.
	 */
	private boolean mFCoEFeatureEnabled;

	/**
	 * Read once at construction. It chooses between the polling feature toggle in cfgFCoEFeature
	 * and the confirm-then-reset path in cfgFCoEFeatureForVerLT413.
	 */
	private boolean mIsVerLT413 = ((OregonDmSystem)Discover.getRoot()).isOregonVerLT413();

    /**
     ** Create an QuickConfigForm.
     ** @param pVars   list of variables
     **/
    public QuickConfigForm(String[] pVars) {
        super(pVars);
		// The port column renderer adds a tooltip that lists the row's vEth and vFC names.
		setIndexRenderer(new TooltipPortIndexRenderer());
    }

    /**
     * Clears the last element of the row array, the slot named undo here. It is called for rows
     * whose configuration fully succeeded, and for every row after the FCoE-to-Ethernet toggle.
     */
    private void resetChanges(int pRow) {
    	Object[] row = (Object[]) _tableModel.getData().elementAt(pRow);
    	int undoColIndex = row.length - 1;
    	row[undoColIndex] = null;
	}

    /**
     * Installs one shared radio-button header renderer on the four mode columns and a click
     * listener on the header.
     */
    private void configureTableHeader() {
		RadioButtonHeaderRenderer headerRenderer = new RadioButtonHeaderRenderer();

		for (final Enumeration enumeration = _table.getColumnModel().getColumns(); enumeration.hasMoreElements();) {
			final TableColumn column = (TableColumn) enumeration.nextElement();

			final int colModelIndex = column.getModelIndex();

			if (colModelIndex == ETH_ONLY_MODEL_COL_INDEX ||
					colModelIndex == VETH_ONLY_MODEL_COL_INDEX ||
					colModelIndex == VFC_ONLY_MODEL_COL_INDEX ||
					colModelIndex == VETH_AND_VFC_MODEL_COL_INDEX) {
				column.setHeaderRenderer(headerRenderer);
			}
		}

		final JTableHeader header = _table.getTableHeader();
		header.addMouseListener(new MouseAdapter() {
			/* (non-Javadoc)
			 * @see java.awt.event.MouseAdapter#mouseClicked(java.awt.event.MouseEvent)
			 */
			public void mouseClicked(MouseEvent e) {
				// The click is converted to a model index because isCellActive and
				// rbSelectAllForColumn take model indices. The stored index stays in view terms to
				// match what the header renderer receives.
				final int viewColumnIndex = _table.columnAtPoint(e.getPoint());
				final int modelColumnIndex = _table.convertColumnIndexToModel(viewColumnIndex);

				// Row -1 skips the per-port speed check in isCellActive, so a mode header reacts
				// whenever the FCoE radio is selected and never while the Ethernet radio is
				// selected.
				if (_tableModel.isCellActive(-1, modelColumnIndex)) {
					mClickedHeaderColumnIndex = viewColumnIndex;
					_table.getTableHeader().resizeAndRepaint();

					rbSelectAllForColumn(modelColumnIndex);
				}
			}
		});
	}

    /**
     * Called when a cell radio is clicked, so the header radio no longer looks selected once rows
     * are edited one by one.
     */
    private void resetClickedHeaderColumnIndex() {
		mClickedHeaderColumnIndex = -1;
		_table.getTableHeader().resizeAndRepaint();
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.dm.EditTable#getCFSButton()
	 */
	protected MenuButton getCFSButton() {
		// The CFS button is hidden here, and setCFSButton ignores enable requests, so it stays
		// hidden.
		MenuButton btn = super.getCFSButton();
		btn.setVisible(false);
		return btn;
	}

    /* (non-Javadoc)
     * @see com.cisco.dcbu.dm.EditTable#setCFSButton(boolean[])
     */
    public void setCFSButton(boolean[] enable) {

    }

    /**
     ** Build the form content.
     **/
    protected void build() {
        // Replaces the base form panel's contents with the two radio buttons. They share one
        // ButtonGroup, so at most one operational type is selected.
        super.build();
		_formPanel.removeAll();

		JPanel rbPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
		rbPanel.setBorder(BorderFactory.createTitledBorder("Switch Operational Type"));


		_formPanel.setLayout(new BorderLayout());
		_formPanel.add(rbPanel, BorderLayout.CENTER);

		mGroup.add(mEthRb);
		rbPanel.add(mEthRb);

		mGroup.add(mFCoERb);
		rbPanel.add(mFCoERb);
    }

    protected void buildTable() {
		super.buildTable();

		// The Boolean renderer and editor serve the four mode columns, whose getValueAt returns
		// Boolean; StatusColumn cells get the icon renderer.
		_table.setDefaultRenderer(Boolean.class, new NewChangedBooleanCellRenderer(false));
		_table.setDefaultRenderer(QuickConfigForm.StatusColumn.class, new StatusColumnRenderer());
		_table.setDefaultEditor(Boolean.class, new RadioButtonCellEditor(new JRadioButton()));
		configureTableHeader();

		// Set column preference sizes
		int i;
		// Widths are set by view index: 1 to 4 are the mode columns and 5 is the status column.
		for (i=1; i<=4; i++) {
			_table.setFixedWidth(i, 90);
		}
		_table.setFixedWidth(5, 200);
		_table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		// Sorting is off in both the table and the header listener, so view row numbers that
		// renderers pass to the model match data rows.
		_table.setSortable(false);
		_headerListener.setSortable(false);
		return;
	}

    /**
     * Asks VigVSifObj for the port-speed map that isCellActive reads. On an SNMP failure it only
     * reports the error and leaves mEthPortToSpeedMap as it was.
     */
    private void populateSpeeds() {
		try {
			VigVSifObj vigVSifObj = VigVSifObj.get(Discover.getPeer(), Discover.getRoot(), new byte[] {12});
			mEthPortToSpeedMap = vigVSifObj.getEthPortIfIndexToSpeedMap();
		} catch (SnmpException e) {
			if (SnmpSession.isTrace()) {
				DefaultLogger._DefLogger.debug(e);
			}		
			Util.errorMessage(_parent, "Unable to retrieve Speed for the Ethernet Interfaces: \n" + e.getMessage()); 
		}
	}
    
    protected void get() {

        try
        {
        	// These queries fill the fields that row building and isCellActive read, so they run
        	// before super.get(). Any SNMP failure skips the rest and shows an error.
        	getFCoEFeatureStatus();
        	populateSpeeds();

		mFexConnEthPortIfIndicesSet =
			OregonPostPollUpdater.getInstance().getEthIfIndicesAttachedToFex(Discover.getRoot());

		mPortIfToVIGlessVIFIfMap = getPortIfIndexToVifIfMap();

		//перейти к опросу данных SNMP
        super.get();

		//отменить ожидание данных из SNMP
		_parent.setCursor(Cursor.getDefaultCursor());

		//заполнить таблицу данных значениями, полученными при опросе
		SwingUtilities.invokeLater( new Runnable() {
			public void run()
			{
			updateTable();
			}
		} );

		} catch (SnmpException ex) {
			Util.errorMessage(DeviceManager.getInstance(), ex.getMessage());
		} 
	}

    /* (non-Javadoc)
     * @see com.cisco.dcbu.dm.ExStdForm#sendGetMultiPdu(com.cisco.dcbu.lib.snmp.SnmpPDU, int)
     */
    protected void sendGetMultiPdu(SnmpPDU pPdu, int pRowNo) throws SnmpException {
    	// Rows are fetched with a plain get; pRowNo is not used.
    	sendGetPdu(pPdu);
	}

	protected Object[] buildTableRow(int[] pIndex) {
		Object[] row = super.buildTableRow(pIndex);
		// Each row gets its own StatusColumn and a ModeColumn that defaults to Ethernet only with
		// vig id 0, replacing whatever the base row held in those slots.
		row[STATUS_MODEL_COL_INDEX] = new StatusColumn(); // set the status
		row[MODECOLUMN_MODEL_COLUMN_INDEX] = new ModeColumn(ETH_ONLY_MODEL_COL_INDEX, 0); // default select model Column : 1, vig id 0

		// If VIgLess VSifs are found, then initialize the row data
		if (mPortIfToVIGlessVIFIfMap != null) {
			buildRow(row, null, -1);
		}

		return row;
	}

    protected void buildRow(Object[] pRow, SnmpPDU pPdu, int pRowNo) {
    	// vigId is never changed here, so each row ends with vig id 0. ModeColumn.set applies it
    	// before storing the ids, because setVigId(0) zeroes them.
    	int ethVsifId = 0, fcVsifId = 0, vigId = 0;
    	// The first component of the port index OID is the Ethernet ifIndex, used as the key into
    	// mPortIfToVIGlessVIFIfMap.
    	int ethIfIndex = ((SnmpOID)pRow[INTERFACE_MODEL_COL_INDEX]).getValue()[0];

		if (mPortIfToVIGlessVIFIfMap.containsKey(ethIfIndex)) {
    		IntArray vsifsList = mPortIfToVIGlessVIFIfMap.get(ethIfIndex);

    		// Find the vsifIds
    		int size = vsifsList.size();
    		for (int i =0; i < size; i++ ) {
    			int ifIndex = vsifsList.get(i);
    			// Vsif numbers are one more than what ifIndex2VSIF returns. An entry of type 29,
    			// the type getVSifIfIndex uses for vEth, is taken as vEth, and any other type as
    			// vFC. If a port lists several of one kind, the last one wins.
    			int vsifId = IfIndexUtil.ifIndex2VSIF(ifIndex) + 1;

    			if (Discover.getRoot().getType(ifIndex) == 29) {
    				ethVsifId = vsifId;
    			} else {
    				fcVsifId = vsifId;
    			}
    		}
    	}
		// Both ids select the vEth+vFC column, only a vEth id selects column 2, only a vFC id
		// selects column 3, and none selects Ethernet only. For example, ethVsifId 5 with fcVsifId
		// 0 selects VETH_ONLY.
		int selectedColumn = ETH_ONLY_MODEL_COL_INDEX; // default select model Column : 1, vig id 0
		if (ethVsifId > 0 && fcVsifId > 0) {
			selectedColumn = VETH_AND_VFC_MODEL_COL_INDEX;
		} else if (ethVsifId > 0) {
			selectedColumn = VETH_ONLY_MODEL_COL_INDEX;
		} else if (fcVsifId > 0){
			selectedColumn = VFC_ONLY_MODEL_COL_INDEX;
		}
		ModeColumn col = (ModeColumn)pRow[MODECOLUMN_MODEL_COLUMN_INDEX];
		col.set(selectedColumn, vigId, ethVsifId, fcVsifId);
	}

    protected boolean isSkip(SnmpVar pVar, int pRowNo) {
    	// Never skips a fetched variable.
    	return false;
    }

    protected DmTableModel buildTableModel() {
        // The custom model makes the four mode columns views of the row's ModeColumn.
        return new QuickConfigTableModel();
    }

    protected void postProcessing() throws SnmpException {

		// The radio starts in the state the switch reports. ButtonGroup.setSelected fires no
		// action event, so the listeners added after it react only to user clicks.
		mGroup.setSelected((mFCoEFeatureEnabled ? mFCoERb.getModel() :  mEthRb.getModel()), true);

		mEthRb.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						rbEthernetClicked();
					}
				});
		mFCoERb.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						rbFCoEClicked();
					}
				});
	}


	private void rbSelectAllForColumn(int pModelColumnIndex) {
		// Any open cell editor is committed first so its value is not lost in the bulk update.
		if (_table.isEditing()) {
			_table.editingStopped(null);
        }
		
		Array data = _tableModel.getData();
        int row;
        
        for (row = 0; row < data.size(); row++)
        {
        	// Each row goes through the model's setValueAt, which silently skips FCoE cells that
        	// are not active for that port. For example, choosing vFC only for all rows leaves 1G
        	// ports as they are.
        	_tableModel.setValueAt(true, row, pModelColumnIndex);
        }
        
		_table.getTableHeader().resizeAndRepaint();
		_table.repaint();
		// The Apply state is re-evaluated with an UPDATE event, since setValueAt may have changed
		// rows.
		enableApplyButton(new TableModelEvent(_tableModel));
    }

    public void rbEthernetClicked() {
    	// Switching to Ethernet selects Ethernet only in every row; the Ethernet column needs no
    	// per-port check.
    	rbSelectAllForColumn(ETH_ONLY_MODEL_COL_INDEX);
    }

    public void rbFCoEClicked() {
    	// The FCoE radio changes no row data. The repaint lets headers and cells pick up the new
    	// active state, and the Apply check sees whether the radio now differs from the feature
    	// state.
    	_table.getTableHeader().resizeAndRepaint();
		_table.repaint();
		enableApplyButton(new TableModelEvent(_tableModel));
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.dm.ExEditTable#set()
     */
    protected void set() {
    	// Apply stays disabled until the run finishes or the confirmation is declined. The editor
    	// is committed so the last click is included, and the SNMP work runs on a new thread.
    	enableButton('A', false);

		if (_table.isEditing()) {
			_table.editingStopped(null);
		}

		Thread t = createBackgroundThreadForConfiguration();
		t.start();
	}

    public void tableChanged(TableModelEvent e) {
        // Ignored while the table is disabled during configuration, so status updates do not
        // re-enable Apply.
        if (_table.isEnabled()) {
        	enableApplyButton(e);
		}
	}

    private void enableApplyButton(TableModelEvent e) {
		// Enabled when an UPDATE event arrives and the model has changes, or when the FCoE radio
		// disagrees with the switch's feature state. For example, with no row edits, selecting the
		// FCoE radio on a switch with FCoE disabled still enables Apply.
		boolean enabled =
			(e != null  && e.getType() == TableModelEvent.UPDATE && _tableModel.isChanged())
			|| (mFCoERb.isSelected() ^ mFCoEFeatureEnabled);
		enableButton('A', enabled);
	}

    protected void resetChanges() {
	    // After the base undo, the Apply state is recomputed, so it stays on while only the
	    // feature radio differs.
	    super.resetChanges();
	    if (_isEditable) {
	    	enableApplyButton(new TableModelEvent(_tableModel));
	    }
	}

	private void setStatus(int pStatus) {
		switch (pStatus) {
		case START_CONFIGURE:
			setStatus(START_CONFIGURE_MSG);
			break;
		case CONFIGURE_SUCCESS:
			setStatus(CONFIGURE_SUCCESS_MSG);
			break;
		case CONFIGURE_FAILED:
			setStatus(CONFIGURE_FAILED_MSG);
			break;
		default:
			throw new IllegalArgumentException("setStatusPanel() : Invalid status value passed :" + pStatus);
		}
		// START_CONFIGURE locks the table, the radios and the R, H and C buttons and shows a wait
		// cursor; success or failure unlocks them.
		final boolean startConfigure = pStatus == START_CONFIGURE;
		_table.setEnabled(!startConfigure);
		mEthRb.setEnabled(!startConfigure);
		mFCoERb.setEnabled(!startConfigure);

		enableButton('R', !startConfigure);
		enableButton('H', !startConfigure);
		enableButton('C', !startConfigure);

		_parent.setCursor(startConfigure ? Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR) : Cursor.getDefaultCursor());

		// Notify the table model
		if (_table.isEnabled()) {
			// The update for row 0's status cell is fired only once the table is enabled again,
			// which prompts a repaint.
			_tableModel.fireTableChanged(
					new TableModelEvent(_tableModel, 0, 0, STATUS_MODEL_COL_INDEX, TableModelEvent.UPDATE));
		}
	}

    private Thread createBackgroundThreadForConfiguration() {
    	Runnable runnable = new Runnable() {
			public void run() {
				// On newer versions the feature toggle runs first. cfgFCoEFeature also returns
				// true when no toggle was needed, so with the Ethernet radio selected all pending
				// row edits are dropped and nothing else is configured. If the toggle hits an SNMP
				// error it returns false, and row configuration still runs.
				if ( ! mIsVerLT413 && cfgFCoEFeature()
						&& mEthRb.isSelected()) {
					// FCoE -> Eth toggle
					int count = _tableModel.getData().size();
					for (int i=0; i < count; i++) {
						resetChanges(i);
					}
					return;
				}
				// Row changes need a Yes on the disruptive-operation dialog; No re-enables Apply
				// and stops the run.
				if (_tableModel.isChanged()) {
					Object[] possibleValues = { "Yes", "No" };
					if (JOptionPane.showOptionDialog(_parent,
							QuickConfigForm.CONFIRM_CONFIG_VIGLESS_MSG,
							_parent.getTitle(),
							JOptionPane.YES_NO_OPTION,
							JOptionPane.WARNING_MESSAGE,
							null,
							possibleValues,
							possibleValues[1]) != JOptionPane.YES_OPTION) {
						enableButton('A', true);
						return;
					}

					setStatus(START_CONFIGURE);

					// If the id sets cannot be loaded, no row is touched.
					if (preConfigureInitialization()) {
						configureDevice();

						if (mHasErrors) {
							setStatus(CONFIGURE_FAILED);
							Util.errorMessage(_parent, "Errors have occured during the configuration. \nPlease see the table for more information.");
							// On row errors the run stops here, so on older versions the feature
							// toggle is skipped as well.
							return;
						} else {
							setStatus(CONFIGURE_SUCCESS);
						}
					}
				}
				// On older versions the feature is handled after the rows.
				if (mIsVerLT413) {
					cfgFCoEFeatureForVerLT413();
				}
			}
		};

		return new Thread(runnable);
	}

	/**
	 ** get current status of fcoe feature on the device.
     **/
    private void getFCoEFeatureStatus() throws SnmpException
    {
    	// query the fcoe feature op status
    	VarBindList vbl = new VarBindList();
    	// A single GET of the feature op status indexed by FCOE_INDEX; the result is read from the
    	// first variable binding.
    	vbl.add(FEATURE_CTRL_OP_STATUS, FCOE_INDEX);

    	// do get
    	SnmpPDU resp  = SnmpFetch.get( Discover.getPeer(), vbl );

    	mFCoEFeatureEnabled = resp.getVariables().intValue(0) == 2; // 2 for enabled, 3 for disabled
    }

    private void cfgFCoEFeatureForVerLT413() {
    	try {
    		// Does nothing unless the FCoE radio differs from the reported feature state. The
    		// dialog text and the value written follow the current state: if the feature is
    		// enabled, it asks to disable it and writes DISABLE.
    		SnmpInt setValue = new SnmpInt(ENABLE); // default enable
            if ( ! (mFCoERb.isSelected() ^ mFCoEFeatureEnabled)) return;

            String msg =
				"The fcoe feature is currently disabled. Do you want to enable the feature?\n\n"
				  + "NOTE: Selecting 'Yes' option would enable the fcoe feature, Save the current\n"
				  + "configuration and Reboot the switch to make the feature changes effective.";
            if (mFCoEFeatureEnabled) {
            	msg =
            			"The fcoe feature is currently enabled. Do you want to disable the feature?\n\n"
					  + "NOTE: Selecting 'Yes' option would disable the fcoe feature, Save the current\n"
					  + "configuration and Reboot the switch to make the feature changes effective.";
            	 setValue = new SnmpInt(DISABLE); // flip to disable
            }

            Object[] possibleValues = { "Yes", "No" };
			if (JOptionPane.showOptionDialog(_parent, msg, _parent.getTitle(), JOptionPane.YES_NO_OPTION,
					JOptionPane.WARNING_MESSAGE, null, possibleValues, possibleValues[1]) != JOptionPane.YES_OPTION) {
				return;
			}

			// make the fcoe feature change
			VarBindList vbl = new VarBindList();
			vbl.add(FEATURE_CTRL_ACTION, FCOE_INDEX, setValue);

			// do set
			SnmpFetch.set(Discover.getPeer(), vbl);

			// After the set, DmSystem.resetSwitch is called; this path does not refresh
			// mFCoEFeatureEnabled.
			DmSystem.resetSwitch(DeviceManager.getInstance(), Discover.getPeer(), false);
		} catch (SnmpException ex) {
			Util.errorMessage(_parent, ex.getMessage());
		}
	}

    private boolean cfgFCoEFeature() {
    	try {
    		SnmpInt setValue = new SnmpInt(ENABLE); // default enable
            // Returns true when there is nothing to change, when the user declines, or when the
            // change finishes. It returns false only on an SNMP error, after reporting it and
            // showing failure.
            if ( ! (mFCoERb.isSelected() ^ mFCoEFeatureEnabled)) { // no change in FCoE feature
            	setStatus(CONFIGURE_SUCCESS);
            	return true;
            }

            String msg =
				"The fcoe feature is currently disabled. Do you want to enable the feature?";
            if (mFCoEFeatureEnabled) {
            	msg =
            			"The fcoe feature is currently enabled. Do you want to disable the feature?";
            	 setValue = new SnmpInt(DISABLE); // flip to disable
            }

            Object[] possibleValues = { "Yes", "No" };
			if (JOptionPane.showOptionDialog(_parent, msg, _parent.getTitle(), JOptionPane.YES_NO_OPTION,
					JOptionPane.WARNING_MESSAGE, null, possibleValues, possibleValues[1]) != JOptionPane.YES_OPTION) {
				return true; // feature left unchanged
			}

			// Set the start status message
			setStatus(START_CONFIGURE);

			// make the fcoe feature change
			VarBindList vbl = new VarBindList();
			vbl.add(FEATURE_CTRL_ACTION, FCOE_INDEX, setValue);

			// do set
			SnmpFetch.set(Discover.getPeer(), vbl);

			// retrieve LAST_ACTION_RESULT status
			vbl = new VarBindList();
			// LAST_ACTION_RESULT is read every 500 ms until it is no longer
			// ACTION_RESULT_INPROGRESS; an interrupt only cuts one wait short. Re-reading the op
			// status afterwards updates mFCoEFeatureEnabled, so enableApplyButton then compares
			// against the new state.
			vbl.add(FEATURE_CTRL_LAST_ACTION_RESULT, FCOE_INDEX);

			// busy wait and query until the op is no longer in progress
			while (SnmpFetch.get( Discover.getPeer(), vbl ).getVariables().intValue(0) == ACTION_RESULT_INPROGRESS) {
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					// ignore
				}
			}

			// refresh the feature op status
			getFCoEFeatureStatus();
		} catch (SnmpException ex) {
			Util.errorMessage(_parent, ex.getMessage());
			setStatus(CONFIGURE_FAILED);
			return false;
		}
    	setStatus(CONFIGURE_SUCCESS);

    	return true;
    }

    private boolean preConfigureInitialization(){

		// Clears the error flag before each run and reloads the vEth and vFC id sets. If that load
		// fails, it sets a failure status and returns false.
		mHasErrors = false;
		boolean success=false;

		try {
			buildExistingViglessVifIdsSet();
			success = true;
		} catch (SnmpException e) {
			setStatus(CONFIGURE_FAILED);
			if (SnmpSession.isTrace()) {
				DefaultLogger._DefLogger.debug(e);
			}		
			Util.errorMessage(_parent, "Unable to retrieve Virtual Interface Entities: \n" + e.getMessage());
		}
		return success;
	}

    // Perform the actual configuration of the mibs
	private void configureDevice() {
		Array data = _tableModel.getData();
		// Only rows whose ModeColumn changed are configured; every other row gets
		// STATUS_NO_CHANGE.
		for (int row = 0; row < data.size(); row++) {
			// Configure only the rows whose mode has changed
			if (_tableModel.isChanged(row, MODECOLUMN_MODEL_COLUMN_INDEX)) {

				int status = STATUS_FAIL;
				// The vFC id is captured before any delete, because deleteVSif zeroes the stored
				// id; re-creating the vFC with this id keeps its number.
				ModeColumn modeColumn = (ModeColumn) (_tableModel.getValueAt(row, MODECOLUMN_MODEL_COLUMN_INDEX));

				// now get the current fcvsifId
				int currentVFCIdIfPresent = modeColumn.mFCVSifId;

				// Do the change
				if (modeColumn.isSelected(VETH_AND_VFC_MODEL_COL_INDEX)) {
					// VFC + VEth
					status = deleteVSif(row, VFC_ONLY_MODEL_COL_INDEX);
					// For vEth+vFC, the vFC is deleted and re-created after the vEth exists, so
					// createVSif binds it to the vEth rather than the physical port. An existing
					// vEth is kept, since createVSif returns success without sending a set.
					status |= createVSif(row, VETH_ONLY_MODEL_COL_INDEX, 0); 
					status |= createVSif(row, VFC_ONLY_MODEL_COL_INDEX, currentVFCIdIfPresent);

				} else if (modeColumn.isSelected(VFC_ONLY_MODEL_COL_INDEX)) {
					// VFC only
					status = deleteVSif(row, VFC_ONLY_MODEL_COL_INDEX);
					// For vFC only, both are removed and the vFC is re-created, now bound to the
					// physical port because no vEth remains.
					status |= deleteVSif(row, VETH_ONLY_MODEL_COL_INDEX);
					status |= createVSif(row, VFC_ONLY_MODEL_COL_INDEX, currentVFCIdIfPresent);

				} else if (modeColumn.isSelected(VETH_ONLY_MODEL_COL_INDEX)) {
					// VEth Only
					status = deleteVSif(row, VFC_ONLY_MODEL_COL_INDEX);
					// For vEth only, the vFC is removed, and createVSif keeps any vEth that
					// already exists.
					status |= createVSif(row, VETH_ONLY_MODEL_COL_INDEX, 0);
				}else {
					// Eth Only
					status = deleteVSif(row, VFC_ONLY_MODEL_COL_INDEX);
					// For Ethernet only, both are removed; deleting an interface that is absent
					// counts as success.
					status |= deleteVSif(row, VETH_ONLY_MODEL_COL_INDEX);
				}

				// Results are OR-ed, so a successful delete (4) with a failed create (8) gives 12,
				// and the row is not reset.
				if (status == STATUS_SUCCESS) {
					resetChanges(row);
				}
			} else {
				setStatusInTable(row, STATUS_NO_CHANGE, null, null);
			}
		}
	}

	private int performViglessVIFOperations(int pRow, int[] operations) {
		int status = STATUS_FAIL;
		return status;
	}

	// Performs set operation, catching operation failures and notifies to the user graphically with messages.
	// The pMsgPrefix is added to the status message in the table, if the set is successful.
	protected int sendSetPdu(SnmpPDU pSnmpPDU, int pRow, String pMsgPrefix) {
		// Any exception counts as failure, and its message becomes the status text. Either way,
		// the outcome is written to the row's status cell.
		int status = STATUS_FAIL;

		String errMsg = null;
		try {
			sendPdu(pSnmpPDU);
			status = STATUS_SUCCESS;
		} catch (Exception e) {
			if (SnmpSession.isTrace()) {
				DefaultLogger._DefLogger.debug(e);
			}
			errMsg = e.getMessage() + "";
		}
		setStatusInTable(pRow, status, pMsgPrefix, errMsg);

        return status;
	}

	// Updates the table with the status and adds appropriate message to the message list in the status column
	// Status -> STATUS_SUCCESS, STATUS_NO_CHANGE, STATUS_FAIL
	private void setStatusInTable(int pRow, int status, String pMsgPrefix, String pStatusMsg) {
		// A failure adds "<prefix> failed: <message>" and raises mHasErrors. A success with a
		// prefix adds "<prefix> successful.", and a null prefix, as in the no-change case, adds no
		// text. StatusColumn.setStatus then merges the status, and an update is fired for that
		// cell.
		Object [] row = (Object[]) _tableModel.getData().elementAt(pRow);
		StatusColumn statusCol = (StatusColumn)(row[STATUS_MODEL_COL_INDEX]);
		if (status == STATUS_FAIL) { // Failed operations
			statusCol.addStatusDescription(new StringBuffer(pMsgPrefix).append(" failed: ").append(pStatusMsg).toString());
			mHasErrors = true;
		} else if (pMsgPrefix != null) { // Other success operations
			statusCol.addStatusDescription(new StringBuffer(pMsgPrefix).append(" successful.").toString());
		}
		statusCol.setStatus(status); // set the overall aggregated status using the strongest status
		_tableModel.fireTableChanged(
				new TableModelEvent(_tableModel, pRow, pRow, STATUS_MODEL_COL_INDEX, TableModelEvent.UPDATE));
	}


	// Builds the sets of vEth and vFC ids existing in the device
	protected void buildExistingViglessVifIdsSet() throws SnmpException {
		// Both id sets come from a single VigVSifObj query.
		VigVSifObj vigVSifObj = VigVSifObj.get(Discover.getPeer(), Discover.getRoot(), 
							new byte[]{10, 11});
		mViglessVEthIdsSet  = vigVSifObj.getVEthIdsSet();
		mViglessVFCIdsSet  = vigVSifObj.getVFCIdsSet();
	}

	// Gets the last id before the first gap in the ids set. The first id for creation for new IDs is the returned id + 1.
	protected int getLastId(TreeSet<Integer> idsSet) {
		// Walks the sorted ids counting up from 1 and stops at the first gap. For example,
		// {1,2,3,5} gives 3, so the next id is 4; {2,3} gives 0, so the next id is 1; an empty set
		// also gives 0.
		int nextIndex = 1;
		for (Iterator<Integer> iterator = idsSet.iterator(); iterator.hasNext();) {
			int id = iterator.next();
			if (id > nextIndex) {
				// Gap found, break out of the loop, with last-index as the maximum used index
				break;
			} else {
				nextIndex++;
			}
		}
		// '-1' since after exiting the loop, nextIndex = last-available-index + 1
		return nextIndex -1;
	}

	/**
	 * Reads the ModeColumn directly from the row array rather than through the model's getValueAt.
	 */
	private ModeColumn getModeColumn(int pRow) {
		Object [] row = (Object[]) _tableModel.getData().elementAt(pRow);
		return (ModeColumn)(row[MODECOLUMN_MODEL_COLUMN_INDEX]);
	}

	// Create Virtual Vsif. The pvsifId can be specified to reuse the same vsif id.
	protected int createVSif(int pRow, int pCol, int pVsifId) {
		// Only the vEth and vFC columns name an interface that can be created.
		if (pCol != VETH_ONLY_MODEL_COL_INDEX && pCol != VFC_ONLY_MODEL_COL_INDEX) {
			throw new IllegalArgumentException("createVSif() : Invalid model column index :" + pCol);
		}

		Object [] row = (Object[]) _tableModel.getData().elementAt(pRow);
		SnmpInt ethIfIndex = new SnmpInt(((SnmpOID)row[INTERFACE_MODEL_COL_INDEX]).getValue()[0]);

		ModeColumn mc = getModeColumn(pRow);
		// When the interface already exists, no set is sent and no status text is added.
		if (mc.hasVSif(pCol)) {
			// The vsif already exists. Nothing to be done.
			return STATUS_SUCCESS;
		}

		String prefix = MSG_CREATE_VIG;
		if (pCol == VFC_ONLY_MODEL_COL_INDEX) {
			prefix = MSG_CREATE_FCVSIF;
		} 

		// A positive pVsifId is reused as is; otherwise the first free id in the matching set is
		// taken.
		if (pVsifId <= 0) { // No specified ID exists, get next available one
			if (pCol == VFC_ONLY_MODEL_COL_INDEX) {
				pVsifId = getLastId(mViglessVFCIdsSet) + 1;
			} else {
				pVsifId = getLastId(mViglessVEthIdsSet) + 1;
			}
		}

		// Set the vsifId
		mc.setVSifId(pCol, pVsifId);
		// The id was stored first because getVSifIfIndex derives the ifIndex from it. The
		// interface name is then appended to the prefix, giving text such as "Creating <name>".
		int vsifIfIndex = mc.getVSifIfIndex(pCol);
		int[] index = VigVSifObj.getVSIFIndex(vsifIfIndex, Discover.getRoot());
		prefix += (" " + Discover.getRoot().ifIndexToName(vsifIfIndex));

		SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
		int[] rowStatusOid = VigVSifObj.getVSIFRowStatusOID(vsifIfIndex, Discover.getRoot());
		// One SET carries both the row status and the binding, so the interface is created
		// together with its binding.
		pdu.addVar(new SnmpOID(rowStatusOid, index), INSERT_VALUE);

		if (pCol == VFC_ONLY_MODEL_COL_INDEX) {
			pdu.addVar(new SnmpOID(VIGLESS_VFC_BIND_TYPE_OID, index),  new SnmpInt(1));
			// Get the binding interface now. If there is a vEth interface now, then use it
			SnmpInt bindIfIndex = mc.hasVSif(VETH_ONLY_MODEL_COL_INDEX) ? 
					new SnmpInt(mc.getVSifIfIndex(VETH_ONLY_MODEL_COL_INDEX)) : ethIfIndex;
			// The vFC is bound to the vEth when the row has one, and otherwise to the physical
			// port ifIndex.
			pdu.addVar(new SnmpOID(VIGLESS_VFC_BINDING_IF_OID, index), bindIfIndex);
		} else { // vEth
			pdu.addVar(new SnmpOID(VIGLESS_VETH_BINDING_IF_OID, index), ethIfIndex);
		}

		// On success the id is recorded as taken; on failure it is cleared, so hasVSif stays
		// false.
		if (sendSetPdu(pdu, pRow, prefix) == STATUS_SUCCESS) {
			if (pCol == VFC_ONLY_MODEL_COL_INDEX) {
				mViglessVFCIdsSet.add(pVsifId);
			} else {
				mViglessVEthIdsSet.add(pVsifId);
			}
			return STATUS_SUCCESS;
		} else {
			mc.setVSifId(pCol, 0); // reset the vsif id
		}

		return STATUS_FAIL;
	}

	// pCol : 3 for VFC, 2 for vEth
	protected int deleteVSif(int pRow, int pCol) {
		// Having nothing to delete counts as success, so it does not disturb the OR in
		// configureDevice.
		int status = STATUS_SUCCESS;

		if (pCol != VETH_ONLY_MODEL_COL_INDEX && pCol != VFC_ONLY_MODEL_COL_INDEX) {
			throw new IllegalArgumentException("deleteVSif() : Invalid model column index :" + pCol);
		}

		ModeColumn modeC = getModeColumn(pRow);
		if (modeC.hasVSif(pCol)) {

			// The id is read before setVSifId zeroes it, so the right id is removed from the set.
			int vsifId = modeC.getVSifId(pCol);
			int vsifIfIndex = modeC.getVSifIfIndex(pCol);
			int [] vsifIndex = VigVSifObj.getVSIFIndex(vsifIfIndex, Discover.getRoot());

			String prefix = MSG_DELETE_VIG;
			if (pCol == VFC_ONLY_MODEL_COL_INDEX) {
				prefix = MSG_DELETE_FCVSIF;
			}
			prefix += (" " + Discover.getRoot().ifIndexToName(vsifIfIndex));

			SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
			int[] rowStatusOid = VigVSifObj.getVSIFRowStatusOID(vsifIfIndex, Discover.getRoot());
			pdu.addVar(new SnmpOID(rowStatusOid, vsifIndex), DELETE_VALUE);

			status = sendSetPdu(pdu, pRow, prefix);
			if (status == STATUS_SUCCESS) {
				modeC.setVSifId(pCol, 0);
				if (pCol == VFC_ONLY_MODEL_COL_INDEX) {
					mViglessVFCIdsSet.remove(vsifId);
				} else {
					mViglessVEthIdsSet.remove(vsifId);
				}
			}
		}
		return status;
	}

	// Returns the port ifIndex to VigLess VSif ifIndices Map
	public static TreeMap<Integer, IntArray> getPortIfIndexToVifIfMap()
	throws SnmpException {
		// Static, so no form is needed. It returns each port's list of virtual interface ifIndices
		// from one VigVSifObj query.
		VigVSifObj vigVSifObj = VigVSifObj.get(Discover.getPeer(), Discover.getRoot(),
				new byte[]{8});
		return vigVSifObj.getEthPortIfIndexToVSifIfIndicesMap();
	}

	/**
	 * Table Model for Quick Config Table
	 */
	class QuickConfigTableModel extends DmTableModel {

		QuickConfigTableModel() {
			setIsEditable(true);
		}

		private ModeColumn getModeColumn(int pRow) {
			return (ModeColumn)getValueAt(pRow, MODECOLUMN_MODEL_COLUMN_INDEX);
		}

		public void build(String indexTitle, String[] mibVars, String[] prefixes) {
			super.build(indexTitle, mibVars, prefixes);
			// The ModeColumn column is marked editable so the cloned ModeColumn written by
			// setValueAt gets stored.
			setEditable(MODECOLUMN_MODEL_COLUMN_INDEX, true);
		}

		/* (non-Javadoc)
		 * @see javax.swing.table.DefaultTableModel#isCellEditable(int, int)
		 */
		public boolean isCellEditable(int pRow, int pCol) {
			// A radio can be clicked only when its cell is active and not already selected, so
			// clicking the current mode does nothing.
			return isCellActive(pRow, pCol) && ! (Boolean) getValueAt(pRow, pCol);
		}

		public boolean isCellActive(int pRow, int pCol) {
			// Nothing is active while the Ethernet radio is selected, or outside the mode columns.
			// With pRow below 0, as for headers, all four columns are active. For a real row, the
			// vEth and vFC columns need interface type 22, or a speed of at least SPEED_10G on a
			// port not attached to a FEX.
			if (! mFCoERb.isSelected() ||
					!isEthOrFCoECol(pCol)) { // no FCoE
				return false; // no editing
			}

			// FCoE is set only on 10G Ethernet interfaces and FCoE feature is enabled
			// NOTE: FCoE not applicable for FEX -connected Ethernet Interfaces

			if (isFCoECol(pCol) && pRow >= 0) {
				final int ifIndex = ((SnmpOID)getValueAt(pRow, INTERFACE_MODEL_COL_INDEX)).getValue()[0];

				return (Discover.getRoot().getType(ifIndex) == 22 ||
						(mEthPortToSpeedMap.get(ifIndex).intValue() >= SPEED_10G
								&& ! mFexConnEthPortIfIndicesSet.contains(ifIndex)));
			}
		return true;
		}

		/**
		 * The changed value is not a boolean - it is model column.
		 * @param pRow
		 * @param pCol
		 * @return
		 */
		public boolean isChanged(int pRow, int pCol) {

			// A mode cell counts as changed when a changed ModeColumn exists and its selection of
			// this column differs from the cell's current value.
			if (isEthOrFCoECol(pCol)) { // the column is a Eth, it is different
				boolean isSelected  = (Boolean)getValueAt(pRow, pCol);
				ModeColumn changedValue = (ModeColumn) getChanged(pRow, MODECOLUMN_MODEL_COLUMN_INDEX);
				return changedValue != null
						&& isSelected != changedValue.isSelected(pCol);
			}

			return super.isChanged(pRow, pCol);
		}

		// Fake set value so that a click on the radio button sets the value to a clone of the current
		// Edit table will activate a dummy edit, but isChanged  takes care of resolving if editable or not
		public void setValueAt(Object pValue, int pRow, int pCol) {
			// A true on a mode column becomes a clone of the row's ModeColumn with that column
			// selected, stored in the ModeColumn column; the stored original is left unchanged.
			// False values are dropped, because selecting another column already deselects this
			// one. Inactive FCoE cells are ignored, and each new choice clears the row's status.
			if (isEthOrFCoECol(pCol)) {
				if ((Boolean) pValue) {
					if (!isFCoECol(pCol) || isCellActive(pRow, pCol)) {
						ModeColumn modeColumn = (ModeColumn) getModeColumn(pRow).clone();
						modeColumn.setSelected(pCol);
						pValue = modeColumn;
						pCol = MODECOLUMN_MODEL_COLUMN_INDEX;
						resetStatus(pRow); //reset the status
					} else {
						return; // no FCoE possible
					}
				} else {
					return; // the value is deselection, to select another
				}
			}
			super.setValueAt(pValue, pRow, pCol);
		}

		// Reset the status column of the given row
		public void resetStatus(int pRow) {
			StatusColumn statusCol = (StatusColumn) getValueAt(pRow, STATUS_MODEL_COL_INDEX);
			statusCol.resetStatus();
		}

		/**
		 * Vsif modes are actually Ethernet, vEth and vFC
		 * @param pRow
		 * @param pCol
		 * @return
		 */
		public Object getValueAt(int pRow, int pCol) {
			// Mode columns derive their Boolean from the ModeColumn, so at most one of the four
			// reads true in a row.
			if (isEthOrFCoECol(pCol)) {
				return getModeColumn(pRow).isSelected(pCol);
			}
			return super.getValueAt(pRow, pCol);
		}

		/**
		 * True for VFcoe and vEth only
		 * @param col
		 * @return
		 */
		public boolean isFCoECol(int col) {
			return (col == VETH_ONLY_MODEL_COL_INDEX
					|| col == VFC_ONLY_MODEL_COL_INDEX
					|| col == VETH_AND_VFC_MODEL_COL_INDEX);
		}

		/**
		 * Selecting only Ethernet means No FCoE
		 * @param col
		 * @return
		 */
		public boolean isEthCol(int col) {
			return (col == ETH_ONLY_MODEL_COL_INDEX);
		}

		/**
		 * True for Eth and FCoE
		 * @param col
		 * @return
		 */
		public boolean isEthOrFCoECol(int col) {
			return isEthCol(col) || isFCoECol(col);
		}

		/**
		 * Get the indices of vEth and vFC interfaces. This overrides the
		 * super's get Index, since the actual indices for vEth and vFC are 6 and 56 respectively. 
		 */
		public int[] getIndex(int pRow, int pCol) {
			// For the vEth and vFC columns the index is {vig id, 6 or 56}; every other column uses
			// the base index.
			if (pCol != VETH_ONLY_MODEL_COL_INDEX && pCol != VFC_ONLY_MODEL_COL_INDEX) {
				return super.getIndex(pRow, pCol);
			} 
			int vsifType = 6; // VEth
			if (pCol == VFC_ONLY_MODEL_COL_INDEX) { // vFC
				vsifType = 56;
			}
			final int vigId = getModeColumn(pRow).getVigId();
			return new int[] {vigId, vsifType};
		}

		public String getVSifsTooltipText(int pRow) {
			// Builds an HTML tooltip with the port name, then the names of the row's vFC and vEth
			// rebuilt from their ids, or a note when there are none.
			final ModeColumn mc = getModeColumn(pRow);
			final SnmpOID oid = (SnmpOID)getValueAt(pRow, 0);
			final StringBuffer sb = new StringBuffer(40);
			sb.append("<html>");
			sb.append("<b>").append(Discover.getRoot().ifIndexToName(oid.getValue()[0])).append("</b>");
			sb.append("<hr>");
			if (mc.mFCVSifId > 0 || mc.mEthVSifId > 0) {
				sb.append("<table cellpadding=0>");
				if (mc.mFCVSifId > 0) {
					final String name = Discover.getRoot().ifIndexToName(IfIndexUtil.nameToVSIFIfIndex(mc.mFCVSifId, 30));
					sb.append(createToolTipText("<b>vFC :</b>", name));
				}
				if (mc.mEthVSifId > 0) {
					final String name = Discover.getRoot().ifIndexToName(IfIndexUtil.nameToVSIFIfIndex(mc.mEthVSifId, 29));
					sb.append(createToolTipText("<b>vEth :</b>", name));
				}
				sb.append("</table>");
			} else {
				sb.append("<b>No FC or Ethernet Virtual Interfaces present.</b>");
			}
			sb.append("</html>");
			return sb.toString();
		}

		public String createToolTipText(String key, String value) {
			return "<tr><td align=right>"+ key + "</td><td>&nbsp;" + value + "</td></tr>";
		}
	}

	private static class TooltipPortIndexRenderer extends PortIndexRenderer {
		public Component getTableCellRendererComponent(
				JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
			final JLabel label = (JLabel)super.getTableCellRendererComponent(
					table, value, isSelected, hasFocus, row, column);
			// Assumes the table's model is a QuickConfigTableModel.
			label.setToolTipText(((QuickConfigTableModel)table.getModel()).getVSifsTooltipText(row));
			return label;
		}
	}

	class StatusColumnRenderer  extends DefaultTableCellRenderer {
		/* (non-Javadoc)
         * @see javax.swing.table.DefaultTableCellRenderer#getTableCellRendererComponent(javax.swing.JTable, java.lang.Object, boolean, boolean, int, int)
         */
        public Component getTableCellRendererComponent(
                JTable table,
                Object value,
                boolean isSelected,
                boolean hasFocus,
                int row,
                int column) {
            Component comp = super.getTableCellRendererComponent(
                    table, value, isSelected, hasFocus, row, column);

            // Sets the icon from the status (check, cross or none) and uses the full status text
            // as the tooltip.
            if (comp instanceof JLabel) {
                ((JLabel)comp).setIcon(((StatusColumn)value).getIcon());
				((JLabel)comp).setToolTipText(value.toString());
            }

            return comp;
        }
	}


	/**
	 TableCellRenderer used for the column header cell.
	 */
	private class RadioButtonHeaderRenderer implements TableCellRenderer {
		/**
		 * Delegates to a standard header renderer and adds a radio icon. One icon instance is
		 * shared by the four headers, so its state is set again on every paint.
		 */
		private final TableCellRenderer mDelegate = new JTableHeader().getDefaultRenderer();
		private final RadioButtonIcon mRadioButtonIcon;

		RadioButtonHeaderRenderer() {
			mRadioButtonIcon = new RadioButtonIcon();
		}

		/* (non-Javadoc)
		 * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent(javax.swing.JTable, java.lang.Object, boolean, boolean, int, int)
		 */
		public Component getTableCellRendererComponent(
				JTable table,
				Object value,
				boolean isSelected,
				boolean hasFocus,
				int row,
				int column) {
			final Component comp = mDelegate.getTableCellRendererComponent(
					table, value, isSelected, hasFocus, row, column);

			((JLabel) comp).setIcon(mRadioButtonIcon);
			final JRadioButton radioButton =  mRadioButtonIcon.getRadioButton();

			// Enabled follows isCellActive for the header row. Only the clicked header's radio
			// draws selected, and a disabled radio never does.
			radioButton.setEnabled(
					((KTableModel)table.getModel()).isCellActive(
							row, table.convertColumnIndexToModel(column)));

			if (radioButton.isEnabled()) {
				if (mClickedHeaderColumnIndex == column) {
					radioButton.setSelected(true);
				} else {
					radioButton.setSelected(false);
				}
			} else {
				radioButton.setSelected(false);
			}

			return comp;
		}
	}

	/**
	 * icon used for the column header cell's renderer.
	 */
	private class RadioButtonIcon implements Icon {
		/**
		 * The look-and-feel radio icon draws using this button as its component, so the enabled
		 * and selected state set by the header renderer decides how it looks.
		 */
		private final JRadioButton mRadioButton =  new JRadioButton();
		private final Icon mLookAndFeelIcon = UIManager.getIcon("RadioButton.icon");

		RadioButtonIcon() {
		}

		/**
		 @return the JRadioButton which whose icon is used
		 */
		public JRadioButton getRadioButton() {
			return mRadioButton;
		}

		/* (non-Javadoc)
		 * @see javax.swing.Icon#paintIcon(java.awt.Component, java.awt.Graphics, int, int)
		 */
		public void paintIcon(Component pComponent, Graphics pGraphics, int pX, int pY) {
			mLookAndFeelIcon.paintIcon(mRadioButton, pGraphics, pX, pY);
		}

		/* (non-Javadoc)
		 * @see javax.swing.Icon#getIconWidth()
		 */
		public int getIconWidth() {
			return mLookAndFeelIcon.getIconWidth();
		}

		/* (non-Javadoc)
		 * @see javax.swing.Icon#getIconHeight()
		 */
		public int getIconHeight() {
			return mLookAndFeelIcon.getIconHeight();
		}
	}

	/**
	 * Cell editor for a JTable which contains radiobutton values.
	 * */
	private class RadioButtonCellEditor extends AbstractCellEditor implements TableCellEditor, ActionListener {

		protected JRadioButton mRadioButton;

		/**
		 * One radio button is reused for every edited cell.
		 */
		public RadioButtonCellEditor(JRadioButton pRadioButton) {
			mRadioButton = pRadioButton;
			mRadioButton.setHorizontalAlignment(SwingConstants.CENTER);
			pRadioButton.addActionListener(this);
		}

		// implementation of TableCellEditor interface method
		public Component getTableCellEditorComponent(
				JTable table,
				Object value,
				boolean isSelected,
				int row,
				int column) {
			mRadioButton.setSelected(((Boolean) value).booleanValue());
			return mRadioButton;
		}

		// implementation of ActionListener interface method
		public void actionPerformed(final ActionEvent e) {
			// A click clears the header selection and commits the edit at once. getCellEditorValue
			// then returns the button's selection, which setValueAt turns into a ModeColumn
			// choice.
			resetClickedHeaderColumnIndex(); // clears the header radio button selection
			stopCellEditing();
		}

		// implementation of CellEditor interface method
		public Object getCellEditorValue() {
			return mRadioButton.isSelected();
		}
	}

	// Status messages used in the Status Column
	class StatusColumn implements Cloneable {

		/**
		 * Messages collected during one configuration run; resetStatus clears them together with
		 * the status.
		 */
		ArrayList<String> mStatusDescr = new ArrayList<String>(2);
		int mStatus;

		StatusColumn() {
			resetStatus();
		}

		public void addStatusDescription(String pStatusDescr) {
			mStatusDescr.add(pStatusDescr);
		}

		/**
		 * SUCCESS or FAIL can only be replaced by FAIL, and NO_CHANGE is not replaced by UNKNOWN.
		 * For example, UNKNOWN then SUCCESS gives SUCCESS; a later NO_CHANGE keeps SUCCESS; a
		 * later FAIL gives FAIL; and a SUCCESS after that keeps FAIL.
		 */
		public void setStatus(int pStatus) {
			// Do not override a success or failure unless with a failure, nor a no change with unknown
			if (! ((mStatus == STATUS_FAIL || mStatus == STATUS_SUCCESS) && pStatus !=STATUS_FAIL) &&
					! (mStatus == STATUS_NO_CHANGE && pStatus == STATUS_UNKNOWN)) {
				mStatus = pStatus;
			}
		}

		public void resetStatus() {
			mStatus = STATUS_UNKNOWN;
			mStatusDescr.clear();
		}

		/**
		 * UNKNOWN and NO_CHANGE show no icon.
		 */
		public ImageIcon getIcon() {
			switch (mStatus) {
			case STATUS_SUCCESS :
				return SUCCESS_ICON;
			case STATUS_FAIL :
				return FAIL_ICON;
			default :
				return null;

			}
		}
		public String toString() {
			StringBuffer rtnMsg = new StringBuffer();
			// The text is a prefix for NO_CHANGE or SUCCESS followed by the messages joined with
			// "; ", e.g. "Success. Deleting A successful.; Creating B successful."; FAIL and
			// UNKNOWN get no prefix.
			switch (mStatus) {
			case STATUS_NO_CHANGE :
				rtnMsg.append("No Change. ");
				break;
			case STATUS_SUCCESS :
				rtnMsg.append("Success. ");
				break;
			}
			int count = 0;
			if (mStatusDescr != null  && ! mStatusDescr.isEmpty()) {
				for (final String msg : mStatusDescr) {
					if (count > 0) {
						rtnMsg.append("; ");
					}
					rtnMsg.append(msg);
					count++;
				}
			}

			return rtnMsg.toString();
		}
	}

	/**
	 * Per-row state behind the four mode columns: which column is selected, the vig id, and the
	 * vEth and vFC ids, where 0 means absent.
	 */
	class ModeColumn implements Cloneable {
		// State for the Virtual interface mode
		int mSelectedModelColumnIndex;
		int mVigId;
		int mFCVSifId;
		int mEthVSifId;

		public ModeColumn(int pModelColumnIndex, int pVigId) {
			setSelected(pModelColumnIndex);
			setVigId(pVigId);
		}

		/**
		 * Only the vEth and vFC columns have ids; any other column throws.
		 */
		public boolean hasVSif(int pModelColumnIndex) {
			if (pModelColumnIndex == VETH_ONLY_MODEL_COL_INDEX) {
				return mEthVSifId > 0;
			} else if (pModelColumnIndex == VFC_ONLY_MODEL_COL_INDEX) {
				return mFCVSifId > 0;
			} else {
				throw new IllegalArgumentException("Invalid pModelColumnIndex passed :" + pModelColumnIndex);
			}
		}

		public int getVSifId(int pModelColumnIndex) {
			if (pModelColumnIndex == VETH_ONLY_MODEL_COL_INDEX) {
				return mEthVSifId ;
			} else if (pModelColumnIndex == VFC_ONLY_MODEL_COL_INDEX) {
				return mFCVSifId;
			} else {
				throw new IllegalArgumentException("Invalid pModelColumnIndex passed :" + pModelColumnIndex);
			}
		}

		public int getVigId() {
			return mVigId;
		}

		public int getVSifIfIndex(int pModelColumnIndex) {
			if (pModelColumnIndex != VETH_ONLY_MODEL_COL_INDEX && pModelColumnIndex != VFC_ONLY_MODEL_COL_INDEX) {
				throw new IllegalArgumentException("Invalid pModelColumnIndex passed :" + pModelColumnIndex);
			}
			if (pModelColumnIndex == VETH_ONLY_MODEL_COL_INDEX) {
				// The ifIndex is rebuilt from the id and the root's actual type for 29 (vEth
				// column) or 30 (vFC column).
				return IfIndexUtil.nameToVSIFIfIndex(mEthVSifId, Discover.getRoot().getActualType(29));
			} else {
				return  IfIndexUtil.nameToVSIFIfIndex(mFCVSifId, Discover.getRoot().getActualType(30));
			}
		}

		public boolean isSelected(int pModelColumnIndex) {
			return pModelColumnIndex == mSelectedModelColumnIndex;
		}

		public void set(int pModelColumnIndex, int pVigId, int pEthVsifId, int pFCoEVsifId) {
			// setVigId runs first because a vig id of 0 clears both ids; assigning the ids
			// afterwards keeps the values passed in.
			setVigId(pVigId);
			setSelected(pModelColumnIndex);
			mEthVSifId = pEthVsifId;
			mFCVSifId = pFCoEVsifId;
		}

		public void setVSifId(int pModelColumnIndex, int pVsifId) {
			if (pModelColumnIndex == VETH_ONLY_MODEL_COL_INDEX) {
				mEthVSifId = pVsifId;
			} else if (pModelColumnIndex == VFC_ONLY_MODEL_COL_INDEX) {
				mFCVSifId = pVsifId;
			} else {
				throw new IllegalArgumentException("Invalid pModelColumnIndex passed :" + pModelColumnIndex);
			}
		}

		public void setSelected(int pModelColumnIndex) {
			mSelectedModelColumnIndex = pModelColumnIndex;
		}

		public void setVigId(int pVigId) {
			mVigId = pVigId;
			if (mVigId == 0) { // no vig
				mEthVSifId = 0;
				mFCVSifId = 0;
			}

		}

		// Cloneable
		public Object clone() {
			ModeColumn column = null;
			try {
				// All fields are ints, so the shallow copy from Object.clone is independent of the
				// original.
				column = (ModeColumn) super.clone();
			} catch (Exception e) {
				if (SnmpSession.isTrace()) {
					DefaultLogger._DefLogger.debug(e);
				}
			}
			return column;
		}

		public String toString() {
			return new StringBuffer("ModeColumn. Selected:")
			.append(mSelectedModelColumnIndex)
			.append(" VIG :")
			.append(mVigId)
			.append(" vFC :")
			.append(mFCVSifId)
			.append(" vEth:")
			.append(mEthVSifId)
			.toString();
		}
	}
}
