/*
 * Edits general VSAN attributes in a table and, on switches that support FICON, adds or removes
 * FICON on one VSAN. After the table loads, postProcessing fetches each VSAN's FICON host-control
 * object and fills the FICON column with "true" or "false"; the table model turns fetched
 * host-control values into the same strings. The FICON menu button is placed first and enabled
 * only for a single selected row. It calls addFicon or removeFicon and then refetches that row's
 * FICON cell. The model blocks edits to VSAN 4094, blocks interop edits on FICON VSANs and
 * replaces spaces in VSAN names.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.fc;

import com.cisco.dcbu.dm.DMPanel;
import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dmdb.DmId;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.mds.ficon.FiconPortByIfIndexCache;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpNull;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.MenuButton;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.Cell;
import com.cisco.dcbu.lib.util.Array;

import java.awt.event.ActionEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;

/**
 * Table for editing general VSAN attributes.
 */
public class EditVsanGenTable extends EditTable 
{

    /**
     * Set once per instance; true on switches at release 2.0(0) or later.
     */
    boolean _is2_0_above = Discover.isSysVersionGreaterThanEqual("2.0(0)");
    /**
     * Static, so it is evaluated once when the class is loaded.
     */
    static boolean _IsDefPortBlkSupport = Discover.isSysVersionGreaterThanEqual("3.0(2)") &&
                                 DmId.isSupportFICON(Discover.getSysObjectID());

    /**
     * Column positions, which must match the order of the variable names given to the constructor.
     */
    static final int VSAN = 0;
    static final int VSAN_NAME = 1;
    static final int LOAD_BALANCING = 3;
    static final int INTER_OPER = 4;
    static final int ADMIN = 5;
    static final int INORDERDELIVERY = 7;
    static final int DOMAINID = 8;
    static final int FICON = 9;
    
    static final int[] _cficonVsanHostControlOid = MibNode.get(
    								"cficonVsanHostControl").getOid();

    static final int[] _cficonVsanEntryStatusOid = MibNode.get(
    								"cficonVsanEntryStatus").getOid();
    static final int[] _cficonDefaultPortBlockOid = MibNode.get(
            "cficonDefaultPortBlock").getOid();

	/**
	 * -1 from getVarIndex means the variable is not among the table's columns.
	 */
	boolean _isFiconColExist = getVarIndex("cficonVsanHostControl") != -1;
	boolean _inorderDlvyExist = getVarIndex("vsanInorderDelivery") != -1;

    /**
     * Constructor.
     * 
     * @param	vars	MIB Variable names.
     */
    public EditVsanGenTable(String[] vars)
    {
        super(vars);
    }
    
    /**
     * Builds the table. The FICON column is read-only, and the domain id
     * column is hidden in NPV mode.
     */
    protected void buildTable()
    {
        super.buildTable();

        // The model's editable flags are read, changed and written back, so FICON stays read-only
        // though it holds fetched data.
        if (_isFiconColExist)
        {
        	boolean[] isEditable = _tableModel.getEditable();
        	isEditable[FICON] = false;
        	_tableModel.setEditable(isEditable);
        }
        // removeColumn only drops the column from the view; model column indexes such as FICON
        // stay the same.
        if (DmSystem.getIsNPVMode())
            _table.removeColumn(_table.getColumnModel().getColumn(DOMAINID));        
    }
    
    /**
     * Build the buttons at the bottom of the table.
     * 
     * @return  Array of buttons.
     */
    protected Array getButtons()
    {
        Array btns = super.getButtons();
        if (DmId.isSupportFICON(Discover.getSysObjectID()))
        {
            // Inserted at index 0, so it becomes _buttons[0] once buildButtons runs.
            btns.insertElementAt(new FiconMenuButton(null, "FICON", getPeer()), 0);
        }
        return btns;
    }
    
    /**
     * Build the buttons at the bottom of the table.
     */
    protected void buildButtons()
    {
        super.buildButtons();
        if (DmId.isSupportFICON(Discover.getSysObjectID()))
        {
            // Gives the FICON button command "1" so enableButton('1', ...) can find it; it starts
            // disabled until a row is picked.
            _buttons[0].setActionCommand("1");
            enableButton('1', false);
        }
    }
    
    /**
     * Handle select and unselect events on a row.
     * 
     * @param       e       Event.
     */
    public void valueChanged(ListSelectionEvent e)
    {
        super.valueChanged(e);
        if (DmId.isSupportFICON(Discover.getSysObjectID()))
        {
            // Enabled only when exactly one row is selected, since the menu actions act on a
            // single VSAN.
            boolean isSingleRowSelected = _table.getSelectedRow() != -1 && 
                                          _table.getSelectedRowCount() == 1;
            enableButton('1', isSingleRowSelected);
        }
    }
    
    /**
     * Fetches the FICON state of each VSAN into the FICON column.
     */
    protected void postProcessing() throws SnmpException
    {
    	if (! DmId.isSupportFICON(Discover.getSysObjectID()))
    		return;
    	
    	VarBindList vbl = new VarBindList();
    	for (int i = 0; i < _data.size(); i++)
    	{
    		Object[] row = (Object[])_data.elementAt(i);
    		// The VSAN id is the first component of the index OID stored in column 0.
    		int vsan = ((SnmpOID)row[0]).getValue()[0];
    		vbl.add(new SnmpVarBind(
    					new SnmpOID(_cficonVsanHostControlOid, vsan), null));
    		// Every row starts as "false" with no-such-instance cleared, so rows keep "false" when
    		// the fetch returns nothing.
    		row[FICON] = "false";
    		_tableModel.setNoSuchInstance(i, FICON, false);
    	}
    	SnmpPDU resp = SnmpFetch.get(getPeer(), vbl);
    	// A null or empty reply leaves all rows at "false".
    	if (resp == null || resp.getVariables().size() == 0)
    		return;
    	
    	vbl = resp.getVariables();
    	for (int i = 0; i < vbl.size(); i++)
    	{
    		Object[] row = (Object[])_data.elementAt(i);
    		// Reply entries are taken in request order, so entry i belongs to row i; an SnmpNull
    		// value means FICON is off for that VSAN.
    		boolean enable = (! (vbl.get(i).getVar() instanceof SnmpNull));
    		row[FICON] = enable ? "true" : "false";
    	}
    }

	/**
	 * Determine if warning message is needed before sending. Suspending
	 * a VSAN warns; other listed variables always warn.
	 * 
	 * @param	mibVar		MIB variable.
	 * @param	value		New value.
	 * @param	warningVars	MIBs to warn on.
	 */
	protected boolean isWarnVar(String mibVar, Object value, String[] warningVars)
	{
		for (int i = 0; i < warningVars.length; i++)
		{
			// Only listed variables can warn; for example, setting vsanAdminState to "suspended"
			// warns, while "active" does not.
			if (mibVar.equals(warningVars[i]))
			{
				if (mibVar.equals("vsanAdminState"))
					return value.toString().startsWith("suspend");
				return true;
			}
		}
		return false;
	}
	
	/**
     * Skips edits to VSAN 4094.
     * 
     * @param   pdu     PDU request.
     * 
     * @return  True if the PDU should be skipped.
     */
    protected boolean isSkip(SnmpPDU pdu)
    {
        int[] oid = pdu.getVariables().get(0).
                getOid().getValue();
        // For example, an edit on any column of VSAN 4094 ends its OID in 4094 and is skipped.
        return oid[oid.length - 1] == 4094;
    }

    /**
     * Verifies that the user wants to delete the operational VSANs.
     * 
     * @return	True to continue.
     */
    protected boolean isOkToDelete()
    {
    	return isIgnoreWarning("Deleting operational VSANs can cause data loss "
            + "or fabric segmentation.\nContinue?");
    }
    
    /**
     * Check if the selected VSAN has FICON enabled.
     * 
     * @return	True FICON enabled.
     */
    boolean isFiconVsanSelected()
    {
    	// Only the first selected row is checked; without the FICON column the answer is always
    	// false.
    	if (_table.getSelectedRowCount() == 0 || !_isFiconColExist)
    		return false;
    	int[] rows = _table.getSelectedRows();
    	Object ficon = _tableModel.getValueAt(rows[0], FICON);
    	return ficon != null && ((String)ficon).equals("true");
    }
    
    /**
     * Add a ficon vsan.
     * 
     * @param	row		Table row.
     * @param	vsanId	VSAN Id.
     * 
     * @throws  Exception If the request fails.
     */
    void addFicon(int row, int vsanId)
    throws Exception
    {
        StringBuffer sb = new StringBuffer();
        sb.append("FICON requires static domain Ids, in-order delivery, " +
                        "zone permit, and fabric binding.\n");
        sb.append("This will be disruptive if you specify an existing VSAN " +
                "with operational traffic.\n");
        sb.append("It can take up to 10 secs to enable FICON and Fabric Binding.\n\n");
        sb.append("Continue?");
        // Anything but Yes (0), including closing the dialog, cancels without sending.
        if (JOptionPane.showConfirmDialog(getParent(), 
        	sb.toString(), _parent.getTitle(), JOptionPane.YES_NO_OPTION) != 0) {
            return;
        }
        
        SnmpVar isAllPortProhibit = null;
        // When default port blocking is supported, cficonDefaultPortBlock.0 is read and passed on;
        // otherwise null is passed.
        if (_IsDefPortBlkSupport) {
            // GET request
            SnmpPDU getPDU = new SnmpPDU(SnmpPDU.GET_REQ_MSG,
                    new VarBindList());
            getPDU.addVar(new SnmpVarBind(new SnmpOID(_cficonDefaultPortBlockOid, 0)));
            SnmpPDU respPDU = getPeer().send(getPDU);
            isAllPortProhibit = respPDU.getVariables().get(0).getVar();
        }
        
        
        // Switches before 2.0(0) receive SnmpInt(1) in that argument slot; later ones receive
        // null.
        InsertVsan.createFiconVsan(getPeer(), _parent,
            InsertVsan.isFiconFeatureEnabled(getPeer()),
            DmId.isSupportFICON(Discover.getSysObjectID()), vsanId, 
            null, null, _is2_0_above ? null : (SnmpVar)new SnmpInt(1),
            null,null, isAllPortProhibit, false,
                new int[1]);
    }

    /**
     * Remove a ficon vsan.
     * 
     * @param	row		Table row.
     * @param	vsanId	VSAN Id.
     * 
     * @throws  Exception If the request fails.
     */
    void removeFicon(int row, int vsanId)
    throws Exception
    {
        // SET request
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG,
                                    new VarBindList(1));
        // Writes 6 to the VSAN's FICON entry-status instance.
        pdu.addVar(new SnmpOID(_cficonVsanEntryStatusOid, vsanId),
                    new SnmpInt(6));
        SnmpFetch.set(getPeer(), pdu);
        	
        SnmpPDU resp = null;
        // GET request
   		pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList(1));
   		pdu.addVar(new SnmpVarBind(
   				new SnmpOID(MibNode.get("cficonAutoSaveState").getOid(), 0)));
   		resp = getPeer().set(pdu);
   		// An SnmpNull for cficonAutoSaveState.0 marks FICON disabled in FiconPortByIfIndexCache
   		// and sets PhysicalView._LabelPort to 1 before calling showPortLabelsAsIf.
   		if (resp.getVariables().get(0).getVar() instanceof SnmpNull)
   		{
   			FiconPortByIfIndexCache.getInstance(getPeer()).setIsFiconEnabled(false, Discover.isSysVersionGreaterThanEqual("3.0(0)"));
   			PhysicalView._LabelPort = 1;
   			DmSystem.showPortLabelsAsIf(DeviceManager.getInstance(), getPeer());
   		}
    }

    /**
     * For any rows with FICON enabled, enable the tab. Otherwise, disable.
     * 
     */
    private void udpateficonMembershipTab()
    {
    	// FICON counts as enabled when any row's FICON cell reads "true"; the result drives tab 2
    	// and auto-save together.
    	boolean isFiconEnabled = false;
    	for (int i = 0; i < _data.size(); i++)
    	{
    		Object[] row = (Object[])_data.elementAt(i);
    		// Cells must hold Strings here, as postProcessing leaves them.
    		if (((String)row[FICON]).equals("true"))
    			isFiconEnabled = true;
    	}
    	FiconPortByIfIndexCache.getInstance(getPeer()).setIsFiconEnabled(isFiconEnabled, Discover.isSysVersionGreaterThanEqual("3.0(0)"));
    	_parent.setTabEnabled(2, isFiconEnabled);
		DmSystem._AutoSave.enable(isFiconEnabled);
    }
    
    /**
	 * Refreshes the given panel's table on the event dispatch thread.
	 * 
	 * @param panel	Panel to refresh.
	 */
	protected void updatePanelLater(DMPanel panel)
	{
		// Defers the refresh to the Swing event thread; the panel must be an EditTable or the cast
		// in run throws.
		SwingUtilities.invokeLater(new UpdatePanel(panel));
	}
    
    
    class UpdatePanel implements Runnable
	{
		DMPanel _panel;
		public UpdatePanel(DMPanel panel)
		{
			_panel = panel;
		}
		
		public void run()
		{	
		    ((EditTable)_panel).updateTable1();
		}
	}
    
    /**
     * Menu button to add or remove FICON on the selected VSAN.
     */
    class FiconMenuButton extends MenuButton 
    {
        SnmpPeer _peer;
        String[] _clearMenu = { "Add", "Remove" };
        
        public FiconMenuButton(JMenu menu, String name, SnmpPeer peer) 
        {
            super(menu, name);
            _peer = peer;
        }
        
        public void actionPerformed(ActionEvent e)
        {
            // The menu is built on the first click and reused afterwards.
            if (_menu == null) 
            {
                _menu = new JMenu();
                buildMenu(_clearMenu);
            }
            
            // A menu item event runs Add or Remove; a click on the button itself only refreshes
            // which items are enabled.
            if (e.getSource() instanceof JMenuItem)
            {
                int[] selected = _table.getSelectedRows();
                // The VSAN id is the first component of the selected row's index; only the first
                // selected row is acted on.
                int vsanId = _tableModel.getIndex(selected[0])[0];
                try
                {
                	if (((JMenuItem)e.getSource()).getText().startsWith("Add"))
                	    addFicon(selected[0], vsanId);
                	else
                		removeFicon(selected[0], vsanId);
                }
                catch (SnmpException ex)
                {
                    Util.errorMessage(DeviceManager.getInstance(), ex.getMessage());
                }
                catch (Exception ex)
                {
                    // Stack traces print only when SNMP tracing is on; the message is shown either
                    // way.
                    if (SnmpSession.isTrace())
                        ex.printStackTrace();
                    Util.errorMessage(DeviceManager.getInstance(), ex.getMessage());
                }
                catch (Error ex)
                {
                    Util.errorMessage(_parent, ex.getMessage());
                }
                // The row's FICON cell is refetched whether or not the action worked; a refetch
                // failure is only logged.
                Array cells = new Array(1);
                cells.addElement(new Cell(selected[0], FICON));
                try
                {
                	fetchAllSetRows(cells, _tableModel);
                	_tableModel.fireTableDataChanged();
                }
                catch (Exception ex)
                {
                	DefaultLogger._DefLogger.debug(ex);
                }
            }
            else
            {
                super.actionPerformed(e);
                boolean isFicon = isFiconVsanSelected();
                // Add is enabled for a selected non-FICON VSAN and Remove for a FICON one.
                _menu.getItem(0).setEnabled(!isFicon && 
                					_table.getSelectedRowCount() > 0);
                _menu.getItem(1).setEnabled(isFicon && 
                        _table.getSelectedRowCount() > 0);
            }
        }
    }
    /**
     * Create a table model.
     * 
     * @return  Table model.
     */
    protected DmTableModel buildTableModel()
    {
        return new SnmpVsanTableModel();
    }
    
    class SnmpVsanTableModel extends DmTableModel
    {
        public boolean isCellActive(int row, int col)
        {
            // These columns are editable only for a known VSAN other than 4094; in-order delivery
            // counts only when that column exists.
            if (col == VSAN_NAME || col == LOAD_BALANCING ||
                col == INTER_OPER || col == ADMIN ||
                (_inorderDlvyExist && col == INORDERDELIVERY))
            {
                Object vsan = getValueAt(row, VSAN);
                boolean isVsan = vsan != null &&
                                ((SnmpOID)vsan).getValue()[0] != 4094;
                // Interop mode is also locked while FICON is on; for example, VSAN 10 with FICON
                // "true" cannot change it.
                if (col == INTER_OPER)
                {
                    Object ficon = getValueAt(row, FICON);
                    boolean isFicon = ficon != null && 
                                ((String)ficon).startsWith("true");
                    return isVsan && !isFicon;
                }
                return isVsan;
            }
            return super.isCellActive(row, col);
        }
        
        protected SnmpVar getChangedCell(int row, int col)
        throws Exception
        {
        	if (col == VSAN_NAME)
        	{
        		Object o = getValueAt(row, col);
        		String vsanName = ((SnmpString)o).toString(); 
        		// Spaces become underscores before sending, so "my vsan" is sent as "my_vsan";
        		// names without spaces take the default path.
        		if (vsanName.indexOf(' ') != -1)
        		{
        			return new SnmpString(vsanName.replace(' ', '_'));
        		}
        	}
            return super.getChangedCell(row, col);
        }
        
        public Object toCellEditTable(MibNode mibNode,
							          SnmpPDU pdu,
							          SnmpVarBind vb,
							          String var,
							          SnmpOID index,
							          int row,
							          int col)
        {
        	if (var.equals("cficonVsanHostControl"))
        	{
        		// Same "true"/"false" mapping as postProcessing, so fetched rows and refreshed
        		// cells agree.
        		boolean enable = (! (vb.getVar() instanceof SnmpNull));
        		return enable ? "true" : "false";
        	}
        	return super.toCellEditTable(mibNode, pdu, vb, var, index, row, col);
        }
    }
}
