/*
 * Shows an SNMP table in an editable Swing table: rows are read by an asynchronous GETNEXT walk,
 * edits go out as SETs, and rows are created or deleted by writing a row status column. build()
 * creates the model, the table and the buttons, then get() starts a walk. callback() turns each
 * response into a row in _data and reissues the PDU as the next GETNEXT until isAtEnd reports the
 * end. It then schedules updateTable on the event thread through invokeLater. _data is the model's
 * own row list, _state picks how callback reads a response, and _refreshing stops a second walk
 * from starting while one is running. Button and key commands all reach doIt, which switches on
 * the first character of the action command.
 */
package com.cisco.dcbu.dm;

import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpCallbackIf;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpNull;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.Filter;
import com.cisco.dcbu.lib.ui.FindDialog;
import com.cisco.dcbu.lib.ui.MenuButton;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.HeaderListener;
import com.cisco.dcbu.lib.ui.table.KTable;
import com.cisco.dcbu.lib.util.Array;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * Subclasses change behaviour by overriding hooks such as buildTableModel, createTable,
 * getIndexFor, getIndexForFetch, isSkip, callbackForm, postProcessing, postFetchRow and
 * updateTable4Refresh.
 */
public class EditTable 
extends DMPanel
implements ActionListener, SnmpCallbackIf, TableModelListener, ListSelectionListener
              
{

	/**
	 * When a walk reaches this many rows, callback fires a data-changed event and grows the scroll
	 * pane once. updateTable uses the same count to choose between pack and repack.
	 */
	public static final int SCREENFULL=35;
	/**
	 * When the table's preferred width is above this, updateTable turns auto-resize off and adds
	 * one row height to the container's preferred height.
	 */
	public static final int AUTO_RESIZE_OFF_WIDTH = 1008;
	protected DmTable _table;
	protected DmTableModel _tableModel;
	/**
	 * OID prefix that isEnd compares each walk response against; get(pdu, index) sets it before
	 * the first request is sent.
	 */
	protected int[] _firstOid;
	/**
	 * Length of the column OID of _mibNodes[1]. buildRow strips this many leading arcs from a
	 * response OID to get the row index, e.g. a 5-arc column OID with response 1.3.6.1.2.7.9 gives
	 * index 7.9.
	 */
	protected int _prefixLen;
	/**
	 * The same Array the model returns from getData, so adding or removing here changes the rows
	 * shown; a table model event must still be fired afterwards.
	 */
	protected Array _data;
	Class _insertFormClass = InsertForm.class;
	Object[] _insertFormParameters;
	/**
	 * Index variable names followed by creatable column names, built by the four-argument
	 * setRowStatus.
	 */
	public String[] _insertVars;
	protected InsertDialog _insertDialog;
    /**
     * Row status column OID. While it is non-null, Create and Delete buttons exist and delete
     * sends _deleteValue to this column for each selected row.
     */
    protected int[] _rowStatus;
    protected int _insertValue;
    protected int _deleteValue;
    /**
     * -1 means insert sends only the first SET; any other value is sent as a second SET on the row
     * status varbind.
     */
    protected int _insertValidate = -1;
    protected boolean _insertValidateRollback = false;
    
    /**
     * Set to -95 by get() for a table walk and to -96 by fetchRow for a single created row;
     * callback branches on it.
     */
    protected byte _state;
    boolean _showChartButton;
    
    /**
     * Position in _parent._multipleIndeces of the index whose rows are being walked.
     */
    protected int _multipleIndexNo;
    protected JScrollPane _scrollPane;
    protected MenuButton _cfsButton;
    /**
     * True from the start of get() until the walk finishes or fails to start; get() returns at
     * once while it is set.
     */
    protected boolean _refreshing = false;
    
	/**
	 * Places the form panel at the top and the scroll pane in the centre. The table is only put
	 * into the viewport later, by setScrollPane during build().
	 */
	public EditTable(String[] vars)
	{
        super(vars);

        JPanel p = new JPanel(new BorderLayout());
        _formPanel =  new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 2));
        p.add("North", _formPanel);

		_scrollPane = new JScrollPane();
		_scrollPane.setBorder(BorderFactory.createEmptyBorder());
		p.add("Center", _scrollPane);
        _container = p;
    }  
    
	/**
	 * The insert dialog is disposed only while visible, but the find dialog whenever it exists,
	 * and every visible chart dialog through disposeCharts.
	 */
	public void dispose() 
	{
		if (_insertDialog != null && _insertDialog.isVisible())
			_insertDialog.dispose();
		
		if (_findDialog != null)
			_findDialog.dispose();
        
        disposeCharts();
	}

    /**
     * Disposes visible chart dialogs, then empties the list so that updateTable no longer plots
     * points to any of them.
     */
    public void disposeCharts()
    {
        if (_chartDialogs != null)
        {
            for (int i=0; i<_chartDialogs.size(); i++) 
            {
                ChartDialog d = (ChartDialog)_chartDialogs.elementAt(i);
                if (d.isVisible()) d.dispose();
            }
            _chartDialogs.clear();
        }
    }    
	
	public void setInsertDialog(InsertDialog insertDialog)
	{
		_insertDialog = insertDialog;
	}
	
	public void setInsertFormClass(Class insertFormClass)
	{
		setInsertFormClass(insertFormClass, null);
	}
	
	public void setInsertFormClass(Class insertFormClass, Object[] parameters)
	{
		_insertFormClass = insertFormClass;
		_insertFormParameters = parameters;
	}
	
    /**
     * Sets only the row status OID and the values; _insertVars is left as it was.
     */
    public void setRowStatus(int[] rowStatus, int insertValue, int deleteValue)
    {
        _rowStatus = rowStatus;
        _insertValue = insertValue;
        _deleteValue = deleteValue;
    }
    
    /**
     * Prepends indexVars to _insertVars (or to _vars when _insertVars is still null), then drops
     * columns whose MibNode is not creatable. Index names are never checked, and names starting
     * with "-" are kept without a MibNode lookup. For example, indexVars {a} with _vars {x, y, z}
     * where y is not creatable gives {a, x, z}. Each further call prepends the index names again.
     */
    public void setRowStatus(int[] rowStatus, int insertValue, int deleteValue, String[] indexVars)
    {
        _rowStatus = rowStatus;        
        _insertValue = insertValue;
        _deleteValue = deleteValue;
        
        if (_insertVars == null)
        {
            _insertVars = new String[indexVars.length + _vars.length];
            System.arraycopy(indexVars, 0, _insertVars, 0, indexVars.length);
            System.arraycopy(_vars, 0, _insertVars, indexVars.length, _vars.length);
        }
        else
        {
            String[] tempInsertVars = new String[indexVars.length + _insertVars.length];
            System.arraycopy(indexVars, 0, tempInsertVars, 0, indexVars.length);
            System.arraycopy(_insertVars, 0, tempInsertVars, indexVars.length, _insertVars.length);
            _insertVars = tempInsertVars;
        }
        
        // First pass marks dropped names as null; the second pass compacts the array while keeping
        // the order.
        int numRemoved = 0;
        
        for(int i = indexVars.length; i < _insertVars.length; i++)
        {
        	if(!_insertVars[i].startsWith("-") && (!MibNode.get(_insertVars[i]).isCreatable()))
        	{
        		_insertVars[i] = null;
        		numRemoved++;
        	}        		
        }

        if(numRemoved > 0)
        {
        	String[] insertVars = new String[_insertVars.length-numRemoved];
        	int j = 0;
        	for(int i = 0; i < _insertVars.length; i++)
        	{
        		if(_insertVars[i] != null)
        			insertVars[j++] = _insertVars[i];
        	}
        	_insertVars = insertVars;
        }        
    }
    
    /**
     * Also resets rollback to false through the two-argument form.
     */
    public void setInsertValidate(int insertValidate)
    {
        _insertValidate = insertValidate;
        setInsertValidate(insertValidate, false);
    }
    
    /**
     * With rollback true, insert sends row status 4 when the validating SET fails with a message
     * containing "commitFailed".
     */
    public void setInsertValidate(int insertValidate, boolean rollback)
    {
        _insertValidate = insertValidate;
        _insertValidateRollback = rollback;    	
    }
    
	protected void setParentPanel(DMPanel panel)
	{
    	_parentPanel = panel;
    }

    protected boolean isBuilt()
    {
        return _table != null;
    }

	protected final Object getValueAt(int row, int col)
	{
		return _tableModel.getValueAt(row, col);
	}

	/**
	 * Both tests are false when there is no parent.
	 */
	protected boolean isMultiple()
	{
		return (_parent != null && _parent._isMultiple);
	}

	protected boolean isSpecificInstance()
	{
		return (_parent != null && _parent._isSpecificInstance);
	}

    public final int[] getSelectedRows()
    {
        return _table.getSelectedRows();
    }

    public void showChartButton(boolean showChartButton)
    {
    	_showChartButton = showChartButton;
    }
    
	/**
	 * Entries are either labels or ready-made buttons, in display order. Apply is listed when the
	 * model or the form is editable. The Find button is built here with command "find", so doIt
	 * receives 'f'.
	 */
	protected Array getButtons()
	{
        Array buttons = new Array();
        
	    if (_rowStatus != null) {
            buttons.addElement("Create...");
            buttons.addElement("Delete");
        }

        if (_tableModel.isEditable() || (_formVariables != null && _isFormEditable))  buttons.addElement("Apply");

        JButton findButton = new JButton("Find...");
        findButton.addActionListener(this);
        findButton.setActionCommand("find");
        buttons.addElement(findButton);
        buttons.addElement("Refresh");
		buttons.addElement(_ButtonAttr[3]);
        if (_tableModel.isEditable())
		{
    		buttons.addElement(_ButtonAttr[4]);
    		buttons.addElement(_ButtonAttr[5]);
		}
		buttons.addElement(_ButtonAttr[6]);
		buttons.addElement(_ButtonAttr[7]);

		if (_showChartButton) buttons.addElement(_ButtonAttr[10]);
		
		// The CFS button goes to position 0, so it comes before every other button; its command is
		// "FabricWide".
		_cfsButton = getCFSButton();
		_cfsButton.setActionCommand("FabricWide");
		buttons.insertElementAt(_cfsButton, 0);
		
		return buttons;
	}
	
	protected MenuButton getCFSButton()
	{
        return new CFSApplyButton(null, "CFS");
	}	
    
	/**
	 * The model must come first, because buildTable needs both the model and _mibNodes. Copy,
	 * paste and refresh start disabled; updateTable re-enables refresh after the first load.
	 */
	protected void build()
	{
        buildModel();
        buildTable();
        removeMibVars();

		setScrollPane();
        _tableModel.setTable(_table);
 
        buildButtons();
        enableButton('c', false);

        enableButton('P', false);
        enableButton('R', false);  // refresh
        
        // Find stays in the list but is shown only when getFindMode allows it.
        AbstractButton b = getButton("find");
        if (b != null) b.setVisible(getFindMode());

        if (_showChartButton) enableButton('B', false);
        
        // Apply and Undo are handed to the table as change listeners, so table edits can switch
        // them on.
        Component[] tableChangeButtons = new Component[2];

        tableChangeButtons[0] = getButton('A');
        tableChangeButtons[1] = getButton('u');
        _table.setChangeListener(tableChangeButtons);
        
    }


    protected void removeMibVars() {
        removeColumnsUsingMibVars(_table);
        
    }

    
    /**
     * Sizes the scroll pane to the table's calculated preferred size, so this must run after
     * buildTable.
     */
    protected void setScrollPane() {
		_scrollPane.setViewportView(_table);
		_scrollPane.setPreferredSize(_table.calcPreferredSize());
    }

    /**
     * With _indexTitles, the single index column 0 is replaced by one column per title. For
     * example, headers {Index, A, B} with titles {X, Y} become {X, Y, A, B}, and the editable
     * flags grow from 3 to 4 with the two index columns read-only.
     */
    protected void buildModel() {
        _tableModel = buildTableModel();
        
        _tableModel.build(_indexTitle, _vars, _prefixes);        
        
        if (_indexTitles != null && _indexTitles.length>0) {
            _tableModel.setIndexTitles(_indexTitles);
            String[] headers = _tableModel.getHeaders();
            String[] newHeaders = new String[headers.length+_indexTitles.length-1];
            System.arraycopy(_indexTitles, 0, newHeaders, 0, _indexTitles.length);
            System.arraycopy(headers, 1, newHeaders, _indexTitles.length, newHeaders.length-_indexTitles.length);                
            _tableModel.setHeaders(newHeaders);
            
            boolean[] editable = _tableModel.getEditable();
            boolean[] newEditable = new boolean[editable.length+_indexTitles.length-1];
            System.arraycopy(editable, 1, newEditable, _indexTitles.length, editable.length-1);    
            for (int i=0; i<_indexTitles.length; i++) newEditable[i] = false;            
            _tableModel.setEditable(newEditable);                
        }

        _tableModel.setErrorComponent(_parent);
        
		// _data and _mibNodes are shared with the model, so later row changes go straight into
		// what the table shows.
		_data = _tableModel.getData();
        _mibNodes = _tableModel._mibNodes;
        // Non-null entries in _colHeaders replace model headers starting at column
        // _colHeadersOffset.
        if (_colHeaders != null) {
        	for (int i=0; i<_colHeaders.length; i++) {
        		if (_colHeaders[i] != null) _tableModel.setHeader(i + _colHeadersOffset, _colHeaders[i]);
        	}
        }
    }

    protected DmTableModel buildTableModel() {
        return new DmTableModel();
    }

    public DmTableModel getTableModel() {
        return _tableModel;
    }

    
    protected DmTable createTable(DmTableModel tableModel) {
        return new DmTable(tableModel);
    }

    
    /**
     * Table setup runs in a fixed order: the cell editors need _mibNodes, and the model listener
     * is added so tableChanged can switch Apply and Undo. Super groups take precedence over plain
     * column groups.
     */
    protected void buildTable() {
	    _table = createTable(_tableModel);
        
        if (_indexTitles != null && _indexTitles.length>0) {
            _table.setIndexTitles(_indexTitles);            
        }
	    
	    _table.setDMPanel(this);
        _table.addCellEditor(_mibNodes);		
        
        ListSelectionModel tableListener = _table.getSelectionModel();
		tableListener.addListSelectionListener(this);
        // The command "Cr" reaches doIt as 'C'. Its second character is not 'l', so the Insert key
        // opens the create dialog instead of closing.
        _table.registerKeyboardAction(this, "Cr", KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, 0), JComponent.WHEN_FOCUSED);
        _table.registerKeyboardAction(this, "D", KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0), JComponent.WHEN_FOCUSED);
		setSortable();
		_tableModel.addTableModelListener(this);
		if (_colSuperGroup != null)
			_table.buildColGroups(_colSuperGroup, _colSuperRanges, _colGroup, _colGroupRanges);
		else if (_colGroup != null)
			_table.buildColGroups(_colGroup, _colGroupRanges);
		addEnumCellEditorEMTable(_mibNodes);
        // The index renderer is used only for editable tables or tables with a row status;
        // otherwise a hidden index column is removed from the view only, and the model keeps it.
        if (_indexColumnRenderer != null && (_tableModel.isEditable() || _rowStatus != null)) _table.getColumnModel().getColumn(0).setCellRenderer(_indexColumnRenderer);
        else if (!_indexVisible) _table.removeColumn(_table.getColumnModel().getColumn(0));
        if (_multiLineRanges != null) for (int i=0; i<_multiLineRanges.length; i++)
            _table.setMultiLineColumn(_multiLineRanges[i], _multiLineHeaders[i]);
    }
    
	protected void setSortable()
	{
		_headerListener = new HeaderListener();
	    _table.getTableHeader().addMouseListener(_headerListener);
		_table.setSortable(true);
	}

    protected void addEnumCellEditorEMTable(MibNode[] _mibNodes)
    {
    	_table.addEnumCellEditor(_mibNodes);
    }

	/**
	 * Delete, copy, paste and chart are enabled only while at least one row is selected.
	 */
	public void valueChanged(ListSelectionEvent e)
	{
	    if (_rowStatus != null) enableButton('D', _table.getSelectedRowCount() > 0);
		enableButton('c', _table.getSelectedRowCount()>0);
		enableButton('P', _table.getSelectedRowCount()>0);
        if (_showChartButton) enableButton('B', _table.getSelectedRowCount()>0);
        
	}

	/**
	 * Apply and Undo are enabled only for update, insert or delete events on an editable model
	 * with pending changes; any other event, including null, disables them.
	 */
	public void tableChanged(TableModelEvent e)
	{
		boolean enable =  e != null
                          && (e.getType() == TableModelEvent.UPDATE || e.getType() == TableModelEvent.INSERT || e.getType() == TableModelEvent.DELETE)
                          && _tableModel.isEditable() && _tableModel.isChanged();

        enableButton('A', enable); // Apply
        enableButton('u', enable); // Undo
	}


	/**
	 * The SET is sent first. If it throws, no rows are removed. Rows are removed from the highest
	 * selected index down so earlier indices stay valid: selection {2, 5} removes 5, then 2. The
	 * delete event covers the whole span from first to last selected row.
	 */
	protected void delete() throws SnmpException
	{
	    int[] selected = _table.getSelectedRows();
	    if (selected.length==0)
		    return;
        SnmpPDU pdu = getDeletePDU(selected);
        
        sendDeletePdu(pdu);
        
        for (int i=selected.length-1; i>=0; i--) {
	        _data.removeElementAt(selected[i]);
	    }
	    _tableModel.fireTableRowsDeleted(selected[0], selected[selected.length-1]);
    	updateTable();
        enableButton('D', false);
        setStatus("deleted.");
	}

    /**
     * Builds one varbind per selected row: the row status OID plus the row's index, with
     * _deleteValue as the value.
     */
    protected SnmpPDU getDeletePDU(int[] selected) {
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList(selected.length));                            
        
        for (int i=0; i<selected.length; i++) {
            processDeletedRow(pdu, selected[i]);
        }   
        return pdu;
    }
    
    protected SnmpPDU processDeletedRow(SnmpPDU pdu, int rowN) {
        pdu.addVar(new SnmpOID(_rowStatus, _tableModel.getIndex(rowN)), new SnmpInt(_deleteValue));
        return pdu;
    }

    protected void sendDeletePdu(SnmpPDU pdu) throws SnmpException {
        SnmpFetch.set(getPeer(), pdu);        
    }

    protected void sendInsertPdu(SnmpPDU pdu) throws SnmpException {
        getPeer().set(pdu);   
    }
    
    /**
     * After the main SET, and only when _insertValidate is not -1, the first varbind is reused
     * with the validate value in a second SET. On failure, rollback may send 4 on the same varbind
     * first, and the error is always rethrown with its original message.
     */
    protected void insert(SnmpPDU pdu, int[] index) throws SnmpException {

        sendInsertPdu(pdu);   
        
        if (_insertValidate != -1) {
            try {
                SnmpVarBind rowStatus = pdu.getVariables().get(0);
                // reset empties the varbind list, so only the row status varbind goes out in the
                // validating SET.
                pdu.reset();
                rowStatus.setVar(new SnmpInt(_insertValidate));                
                pdu.getVariables().add(rowStatus);
                getPeer().set(pdu);
            } catch (SnmpException ex) {
                if (_insertValidateRollback && ex.getMessage().indexOf("commitFailed") != -1) {
                    SnmpVarBind rowStatus = pdu.getVariables().get(0);
                    rowStatus.setVar(new SnmpInt(4));
                    getPeer().set(pdu);
                }
                throw new SnmpException(ex.getMessage());
            }
        }        
    }
    
    /**
     * Uses GET rather than GETNEXT with the exact index, and _state -96 makes callback add one
     * row. Column 0 of _mibNodes is the index column and is skipped.
     */
    public void fetchRow(int[] index) throws SnmpException {
        _state = -96;
        
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList(_mibNodes.length));
        for (int i=1; i<_mibNodes.length; i++) {
            pdu.addNull(new SnmpOID(_mibNodes[i].getOid(), getIndexForFetch(_mibNodes[i], index))); 
        }

        sendFetchPdu(pdu);        
    } 
    
	/**
	 * Stopping the edit first commits the value still in the editor to the model. If validation
	 * fails nothing is sent, and the rows that were set are fetched again before the changes are
	 * cleared.
	 */
	protected void set() throws Exception
	{
        if (_table.isEditing()) 
            _table.editingStopped(null);

        boolean ok = true;
		Array changed = _tableModel.getChanged();
		if (changed != null)
			ok = validateChanges(changed, _tableModel, _warningVars, _warningMsg, -1);
		if (!ok) 
			return;
        
        SnmpPDU pdu = getSetPDU();
        if (pdu != null) sendPdu(pdu);
        
        fetchAllSetRows(changed, _tableModel);
		_tableModel.resetChanges(false);
        enableButton('A', false);
        enableButton('u', false);
		_parent.evaluateUse();
		setStatus("ok");
		
		// After a successful apply, every cell in a column whose TC label starts with "Action" is
		// reset to FALSE. Column i of a row corresponds to _mibNodes[i].
		for (int i = 0; i < _mibNodes.length; i++)
	    {
	    	if (_mibNodes[i] != null)
	    	{
	    		String tcLabel = _mibNodes[i].getTCLabel();
		    	if (tcLabel != null && tcLabel.startsWith("Action"))
		    	{
		    		for(int j = 0; j < _tableModel.getRowCount(); j++)
		    		{
		    			Object[] row = (Object[])_data.elementAt(j);
		    			row[i]=Boolean.FALSE;
		    		}
		    	} 		
	    	}    		
	    }	
	}

    protected SnmpPDU getSetPDU() throws Exception {
        return _tableModel.setChangedCells();
    }
    
    protected void sendPdu(SnmpPDU pdu) throws SnmpException {
        getPeer().set(pdu);        
    }
    
	protected void preGet() {}
	
	protected void preGetMultiple(int row) {}

	
	protected void get()
	{
	    setCFSButton(isCFSEnabled(true));

	    // While a walk is in progress, a second refresh is ignored. The flag is cleared at the
	    // end of callback, or when the walk cannot start.
	    if (_refreshing) return;
	    _refreshing = true;
	    // Rows are cleared before the walk, so the table fills again from empty.
	    _data.clear();
	    enableButton('R', false);
	    if (_headerListener != null) 
	        _headerListener.reset(_table);
	    
	    _state = -95;
	    // Every response OID is assumed to start with a column OID of the same length as column 1,
	    // since buildRow strips this many arcs.
	    _prefixLen = _mibNodes[1].getOid().length;
	    
	    preGet();
       SnmpPDU pdu = new SnmpPDU(SnmpPDU.GETNEXT_REQ_MSG, new VarBindList(_mibNodes.length));

	    // A multiple walk runs over the parent's index list starting at 0. With an empty list it
	    // finishes at once with 0 rows and clears the flag itself.
	    if (isMultiple()) {
	        _multipleIndexNo = 0;
	        if (_parent._multipleIndeces.length>0)
	            get(pdu, getMultipleIndex(0));
	        else {
	            _refreshing = false;
	            setStatus(_data.size() + " rows");
	            _parent.setCursor(Cursor.getDefaultCursor());
	            updateTableLater4Refresh();
	        }
	    }
	    else{
	        get(pdu, getIndex());
	    }
	    // These are updated when the request is made, not when the walk ends.
	    _needsRefresh = false;
        _timeStamp = System.currentTimeMillis();         
	}
	
	/**
	 * For a specific instance, returns a copy with the first arc lowered by one so that GETNEXT
	 * starts just before the instance. Index {5, 2} becomes {4, 2}, and the first reply is the
	 * next entry after .4.2. The caller's array is left unchanged.
	 */
	protected int[] getIndexFor(MibNode mibNode, int[] index) {
        if (isSpecificInstance())
        {
        	int[] newIndex = new int[index.length];
        	System.arraycopy(index, 0, newIndex, 0, newIndex.length);
        	newIndex[0]--;
            return newIndex;
        }
        else
            return index;
	}
    
    protected int[] getIndexForFetch(MibNode mibNode, int[] index) {
        return index;
    }

	/**
	 * A first arc of 0 starts the walk at the bare column OIDs; any other value appends the index
	 * from getIndexFor. The index must be non-null because index[0] is read.
	 */
	protected void get(SnmpPDU pdu, int[] index)
	{
        enableButton('R', false);
        
        for (int i=1; i<_mibNodes.length; i++) {
            if (index[0] == 0)
                pdu.addNull(new SnmpOID(_mibNodes[i].getOid()));
            else
                pdu.addNull(new SnmpOID(_mibNodes[i].getOid(), getIndexFor(_mibNodes[i], index))); 
        }

        	// For a specific instance the end test uses the bare column OID. Otherwise it uses the
        	// first request OID, index suffix included, so the walk stops once responses leave
        	// that prefix.
        	_firstOid = isSpecificInstance() ? new SnmpOID(_mibNodes[1].getOid()).getValue() : pdu.getVariables().get(0).getOid().getValue();
		try
		{	
			sendGetPdu(pdu);
            // The wait cursor is set only after the send succeeds; a send failure is logged and
            // allows a later refresh.
            _parent.setCursor( Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR) );
		}
		catch (SnmpException ex)
		{
			// On a send failure the flag is cleared and Refresh re-enabled, so a later refresh can
			// start a new walk.
			DefaultLogger._DefLogger.debug(pdu.getHostAddress() + ": " + ex);
			_refreshing = false;
			enableButton('R', true);
		}
	}
    
    protected void sendFetchPdu(SnmpPDU pdu) throws SnmpException {
        sendGetPdu(pdu);   
    }
    
    protected void sendGetPdu(SnmpPDU pdu) throws SnmpException {
        getPeer().send(pdu, this);   
    }
	
	/**
	 * Ignored once the parent is gone. A timeout or error ends the walk with the rows gathered so
	 * far, and only a real error shows a message. Paths that send another request return early, so
	 * _refreshing stays true until the walk ends.
	 */
	public void callback(SnmpSession session, int reqid, SnmpPDU pdu, boolean timedOut) 
    {
		if (_parent == null)
			return;
		if (timedOut || pdu.getError() != 0)
		{
			if (!timedOut)
		        Util.errorMessage(_parent, SnmpException.toError(pdu.getError())); // error
			String errMsg = timedOut ? "timeout at " : "error at ";
			setErrorStatus(errMsg + _data.size() + " rows");
            _parent.setCursor(Cursor.getDefaultCursor());
            updateTableLater4Refresh();
		}
        else if (_state == -95) {
            // A response under the first form variable with exactly one varbind per form variable
            // is treated as form data, not as a table row.
            if (_formVariables != null && !_formVariables[0].equals("") && 
                    SnmpOID.startsWith(pdu.getVariables().get(0).getOid().getValue(), MibNode.get(_formVariables[0]).getOid()) && 
                    isFormVariables(pdu)) {
                callbackForm(pdu);                
            } else {
    		    SnmpVarBind vb = pdu.getVariables().get(0);
    		    boolean isEnd = isAtEnd(_firstOid, vb, isMultiple(), pdu); 
                if (!isEnd) {
                    if (!isSkip(pdu)) {
                        try {
                            addRow(pdu, vb.getOid().getValue()); 
                        } catch (Exception ex) {
                            DefaultLogger._DefLogger.debug(pdu.getHostAddress() + ": " + ex);
                        }  
                        // Status text updates at 50, 100, 150 rows and so on. At row 35 the table
                        // is shown early and the scroll pane grows to KTable's maximum height plus
                        // 33 pixels of width.
                        if (_data.size() % 50 == 0) {
                            setStatus(_data.size() + " rows...");
                        } else if (_data.size() == SCREENFULL) {
                                    _tableModel.fireTableDataChanged(); 
                                    Dimension d = _scrollPane.getPreferredSize();
                                    if (d.height < KTable.getMaxHeight()) {
                                        d.height = KTable.getMaxHeight(); d.width += 33;
                                        _scrollPane.setPreferredSize(d);
                                        _parent.repack(this);
                                    }
                        }
                    }
                    try {                   
                        // The response PDU becomes the next request, so each returned OID is the
                        // starting point of the next GETNEXT.
                        pdu.setCommand(SnmpPDU.GETNEXT_REQ_MSG);
                        pdu.setReqid(0);
                        sendGetPdu(pdu);
                        return;
                    } catch (SnmpException ex) {
                        DefaultLogger._DefLogger.debug(pdu.getHostAddress() + ": " + ex);
                    }   
                }   
                // In a multiple walk, the next index starts with a fresh PDU; preGetMultiple runs
                // just before it.
                if (isMultiple() && _multipleIndexNo < _parent._multipleIndeces.length-1) {
                    _multipleIndexNo++;                    
                    preGetMultiple(_multipleIndexNo);
                    get(new SnmpPDU(SnmpPDU.GETNEXT_REQ_MSG, new VarBindList(_mibNodes.length)), getMultipleIndex(_multipleIndexNo));
                    return;
                }

                _parent.setCursor(Cursor.getDefaultCursor());
                setStatus(_data.size() + " row(s)");
                updateTableLater4Refresh();
            }
        }
        else if (_state == -96)
        {
        	postFetchRow(pdu);
        	setStatus("created.");
            updateTableLater();
        }
        // Reached by every path that does not return after sending another request, including the
        // error and -96 paths.
        _refreshing = false;
    }

    /**
     * The row index comes from the first varbind's OID minus _prefixLen arcs.
     */
    protected void postFetchRow(SnmpPDU pdu)
    {
		addRow(pdu, pdu.getVariables().get(0).getOid().getValue()); // add a new row
    }
    
    protected boolean isFormVariables(SnmpPDU pdu) {
        return pdu.getVariables().size() == _formVariables.length;
    }
    
    protected void callbackForm(SnmpPDU pdu) {
        
    }

    /**
     * In a multiple walk the end test uses the current multiple index, or getIndex() for a
     * specific instance.
     */
    protected boolean isAtEnd(int[] firstOid, SnmpVarBind vb, boolean isMultiple, SnmpPDU pdu)
    {
        if (isMultiple)
            return isEnd(firstOid, vb, isSpecificInstance() && getIndex() != null ? getIndex() : getMultipleIndex(_multipleIndexNo)); 
        else
            return isEnd(_firstOid, vb); 
    }
    
    /**
     * Ends on varbind error 21 or once the response leaves the req prefix. For a specific instance
     * it also ends when the response starts with req plus the index with its first arc raised:
     * column c with index {5, 2} stops at c.6.2.
     */
    protected boolean isEnd(int[] req, SnmpVarBind vb)
    {
        if (vb.getError() == 21) return true;
        if (!SnmpOID.startsWith(req, vb.getOid().getValue())) return true;
        if (isSpecificInstance() && getIndex() != null) {
        	int[] newReq = new int[req.length + getIndex().length]; 
        	System.arraycopy(req, 0, newReq, 0 , req.length);
        	System.arraycopy(getIndex(), 0, newReq, req.length, getIndex().length);
        	newReq[req.length]++;
            return (SnmpOID.startsWith(newReq, vb.getOid().getValue()));
        }
        return false;
        
    }
    
    /**
     * Ends on error 21, on leaving req, or, for a specific instance, when the response is not
     * under req plus index, so only rows of that index are kept: req c, index {5} keeps c.5.*.
     */
    protected boolean isEnd(int[] req, SnmpVarBind vb, int[] index)
    {
        if (vb.getError() == 21) return true;
        if (!SnmpOID.startsWith(req, vb.getOid().getValue())) return true;
        if (isSpecificInstance() && index != null) {
        	int[] newReq = new int[req.length + index.length]; 
        	System.arraycopy(req, 0, newReq, 0 , req.length);
        	System.arraycopy(index, 0, newReq, req.length, index.length);
            return (!SnmpOID.startsWith(newReq, vb.getOid().getValue()));
        }
            else return false;

    }
    
    protected boolean isSkip(SnmpPDU pdu) {
        return isSkip(pdu, isMultiple(), _multipleIndexNo);
    }
    
    /**
     * Always false here; subclasses can drop responses from the walk without ending it.
     */
    protected boolean isSkip(SnmpPDU pdu, boolean isMultiple, int multipleIndexNo) {
        return false;
    }

	/**
	 * Runs updateTable later on the Swing event thread.
	 */
	protected void updateTableLater()
	{
		SwingUtilities.invokeLater(new UpdateTable());
	}
	
	protected void updateTableLater4Refresh()
	{
		SwingUtilities.invokeLater(new UpdateTable4Refresh());
	}

    class UpdateTable4Refresh implements Runnable
    {

        public void run()
        {
            updateTable4Refresh();
        }
    }
    
    /**
     * Hook run when a refresh walk finishes; by default it is the same as updateTable.
     */
    protected void updateTable4Refresh()
    {
            updateTable();
    }


    
	class UpdateTable implements Runnable
	{
		public void run()
		{
			updateTable();
		}
	}
    
    protected void postProcessing() throws SnmpException {}

	/**
	 * postProcessing runs only with data and no timeout status, and its exceptions are printed
	 * only when SNMP trace is on. With Metal insets of 3, a 500x200 table and a 30-pixel button
	 * panel, the container asks for 506x236.
	 */
	protected void updateTable()
	{
         if (!getStatus().startsWith("timeout") && _data.size() > 0) {
             try {
                 postProcessing();
             } catch (Exception ex) {
                 if (SnmpSession.isTrace())
                     ex.printStackTrace();
             } 
         }
         
         Dimension d = _table.calcPreferredSize();
         try
         {	
 			int insets = Filter._IsMetal ? 3 : 5;
         	
         	Dimension bd = _buttonPanel == null ? new Dimension(insets, insets) : _buttonPanel.getPreferredSize();
 			if (d.width > EditTable.AUTO_RESIZE_OFF_WIDTH) {
            	((JPanel)_container).setPreferredSize(new Dimension(d.width + 2*insets, d.height + _table.getRowHeight() + 2*insets + bd.height));
 			} else {
 				((JPanel)_container).setPreferredSize(new Dimension(d.width + 2*insets, d.height + 2*insets + bd.height));
 			}
         }
         catch (Exception ex) {}
 		if (d.width > EditTable.AUTO_RESIZE_OFF_WIDTH)
 			_table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
       // The header is resized before the data event so column widths follow the new sizes.
       _table.getTableHeader().resizeAndRepaint();
 	
       _tableModel.fireTableDataChanged();
        
       if (_tableModel.isEditable())
       {
         	enableButton('u', false);
         	enableButton('P', false);
       }
         	
       enableButton('c', false);
 
       if (_showChartButton) enableButton('B', false);
         
       // Export and print are enabled only when there are rows.
       enableButton('E', _data.size() > 0);
       enableButton('p', _data.size() > 0);
       
       if (_rowStatus != null) enableButton('D', false);
      
       setCFSButton();
       
       // With fewer than SCREENFULL rows, a tabbed or form parent repacks this panel; otherwise
       // the whole parent window is packed again.
       if (_data.size() < SCREENFULL)  {
               
            if (_parent._tab != null) {
                _parent.repack(this);
            } else if (_formVariables != null) {
                _parent.repack(this);
            } else {
                _scrollPane.invalidate(); 
            	_parent.pack();
            }
       } else		
          try{
              _parent.repack(this);
          } catch (Exception ex) {}
        // Refresh is re-enabled here, after the table has been updated.
        enableButton('R', true); 
		_parent.setCursor(Cursor.getDefaultCursor());

        // plot data points
        if (_chartDialogs != null) {
            for (int i=0; i<_chartDialogs.size(); i++) {
                ChartDialog chartD = (ChartDialog)_chartDialogs.elementAt(i);
                if (chartD.isVisible()) {
                    try {
                        chartD.addRow();
                    } catch (Exception ex) {
                        DefaultLogger._DefLogger.debug("GraphTable.updateAll() "+ ex.getMessage());
                    }
                }
            }
        }
     	
	}

    // add a row to the display table
    protected void addRow(SnmpPDU pdu, int[] responseOid)
    {
        // The row number passed is the current size, which is the position the new row takes.
        Object[] row = buildRow(pdu, responseOid, _data.size());
        _data.addElement(row);

    }
    
    /**
     * The row is laid out as the index in slot 0, then one slot per variable, then one spare slot
     * at the end. Slot 0 holds a label only for read-only tables without a row status; otherwise
     * it keeps the SnmpOID, which later SETs use.
     */
    protected Object[] buildRow(SnmpPDU pdu, int[] responseOid, int rowNo)
    {
        Object[] row = new Object[_vars.length + 2];  // First entry holds the oid so we can set this for the table

	    SnmpOID index = new SnmpOID(responseOid, _prefixLen, responseOid.length - _prefixLen);
        if (_indexColumnRenderer != null && !_tableModel.isEditable() && _rowStatus == null)
            row[0] = _indexColumnRenderer.getLabel(index.getValue());
        else
            row[0] = index;
		for(int i=0; i<pdu.getVariables().size(); i++) {
			SnmpVarBind vb = pdu.getVariables().get(i);
            // With validation on, a varbind whose OID is not this column's OID plus this row's
            // index, for example one that ran past its column, is stored as null.
            if (_isValidateVbl) {
                int[] oid = new int[_mibNodes[i+1].getOid().length + index.getValue().length];
                System.arraycopy(_mibNodes[i+1].getOid(), 0, oid , 0 , _mibNodes[i+1].getOid().length);
                System.arraycopy(index.getValue(), 0, oid, _mibNodes[i+1].getOid().length, index.getValue().length);
                if (!vb.getOid().startsWith(oid))
                    vb.setVar(new SnmpNull());
            }
            row[i+1] = _tableModel.toCellEditTable(_mibNodes[i+1], pdu, vb, _vars[i], index, rowNo, i+1);
            vb.setVar(null);	// for not keeping memory when data is large.
		}
        
        // Splits the index into one column per title. newRow[0] keeps the index and
        // separateIndexCol gets the index arcs. Data then starts at position _indexTitles.length:
        // with 2 variables and 2 titles, newRow has 5 slots and the data goes to slots 2 and 3.
        if (_indexTitles != null && _indexTitles.length>0) {
            Object[] newRow = new Object[row.length + _indexTitles.length-1];            
            newRow[0] = row[0];
            int[] oid = index.getValue();
            separateIndexCol(newRow, oid);                        
            // Index column renderers are set again for every row built.
            if (_indexColsRenderers != null) {
                for (int j=1; j<_indexColsRenderers.length; j++) {
                    if (_indexColsRenderers[j] != null)
                        _table.getColumnModel().getColumn(j).setCellRenderer(_indexColsRenderers[j]);
                }
            }
            System.arraycopy(row, 1, newRow, _indexTitles.length, row.length-2);
            return newRow;
        }
        return row;
    }
    
	protected int[] getFirstOid()
	{
		return _firstOid;
	}

    
    /**
     * Opens a snapshot chart of the selected rows and columns and adds it to _chartDialogs, so
     * each later updateTable adds points to it. On failure the error is shown and the dialog
     * disposed.
     */
    protected void chartAction() {
        ChartDialog d = null;
        try {
            String title = _parent.getTitle();
            if (_title != null) title+=" "+this;
            int[] selRows = _table.getSelectedRows();
            int[] selCols = _table.getSelectedColumns();
            boolean isSnapshot = true;
            d = new ChartDialog((JFrame)_parent.getParent(), 9, _table, selRows, selCols, title, isSnapshot);
            d.addRow(); // plot data points
            d.setLocation(DialogUtil.getPointOnScreen(new Point(0,0), _buttonPanel, d.getSize()));
            d.setVisible(true);
            if (_chartDialogs == null) _chartDialogs = new Array();
            _chartDialogs.addElement(d);
        } catch(Exception ex) {
            Util.errorMessage(DeviceManager.getInstance(), ex);
            if (d != null) d.dispose();
        }
    }
    
    /**
     * Any edit in progress is stopped first so it reaches the model. Any exception is shown and
     * Refresh re-enabled, since get() disables it before the walk.
     */
    public void actionPerformed(ActionEvent e)
    { 
    	try
    	{
            if (_table != null) _table.editingStopped(null);
            doIt(e.getActionCommand().charAt(0), e);
        } catch(Exception ex) {
            Util.errorMessage(DeviceManager.getInstance(), ex.getMessage());
            if (SnmpSession.isTrace())
            	ex.printStackTrace();
            enableButton('R', true); //Prevent Refresh from being permanently disabled
        }
	}

    /**
     * Dispatches on the first character of the command. For 'C', a second character of 'l' closes
     * the panel and any other opens or raises the insert dialog.
     */
    protected void doIt(char ch, ActionEvent e) throws Exception {
        switch(ch) {
            case 'A' : // apply
                set();
                break;
            case 'B' : // Bar chart
                chartAction();
                break;
            case 'C':
            {
            	if (e.getActionCommand().charAt(1) == 'l') {
            		closeAction();
            	} else {            	
            		if (_table != null && _table.isEditing()) _table.editingStopped(null);
            		// A visible insert dialog is brought to the front instead of opening a second
            		// one.
            		if (_insertDialog != null && _insertDialog.isVisible()) 
            			_insertDialog.toFront();
            		else {
            			JFrame parent = (JFrame)_parent.getParent();
            			_insertDialog = new InsertDialog(parent, this, _insertFormClass, _insertFormParameters);
            			_insertDialog.setTitle(getInsertDlgTitle());
            			_insertDialog.setLocation(DialogUtil.getPointOnScreen(new Point(0,0), (JComponent)e.getSource(), _insertDialog.getSize()));
            			_insertDialog.setVisible(true);
            		}
            	}
            	
            }
            break;
            case 'D':
            	// Delete does nothing without a row status column or when the user does not
            	// confirm.
            	if (_rowStatus == null || !isOkToDelete()) 
            		break;
                if (_table != null && _table.isEditing()) _table.editingStopped(null);
    		    delete();
                break;
            case 'E':
            {
            	String fName = Util.getFileName((JFrame)_parent.getParent(), "*.txt", 1);
            	if (fName != null)
            		_table.export(fName);
            }
            break;
            case 'H':
            	helpAction();
            	break;
            case 'P':
    		    _table.paste();
    		    break;
            case 'R':  // refresh
                // Sorting state and selection are cleared before the walk, because _data is
                // rebuilt from empty.
                if (_table != null && _table.isEditing()) _table.editingStopped(null);
                
                if (_headerListener != null) 
                	_headerListener.reset(_table);
                _table.getSelectionModel().clearSelection();
                setStatus(" ");
    		    get(); 
    		    break;
            case 'c':
                _table.copy();
            	break;
            case 'f': 
    		    // Created once and reused. Its title is the text after the parent title's last
    		    // dash: "Dev - Ports" gives " Ports Find".
    		    if (_findDialog == null) {
    		        _findDialog = new FindDialog(_parent, null, _table);
    			    int dash = _parent.getTitle().lastIndexOf("-");
			    _findDialog.setTitle(_parent.getTitle().substring(dash+1)+" Find");
		    }
                    _findDialog.setVisible(true);
            	break;
            case 'p' :
            	_table.print(DeviceManager._AppName);
            	break;
            case 'u' : // undo
    		    // Undo reverts the model's pending changes and disables Apply and Undo until the
    		    // next edit.
    		    if (_table.isEditing()) _table.editingStopped(null);
                _tableModel.undo();
                enableButton('A', false); // Apply
                enableButton('u', false); // Undo
                break;
            default:
                break;   
        }  
    }
    
    protected boolean isOkToDelete() {
    	return isIgnoreWarning("Please confirm deletion");
    }
    
    /**
     * Builds its menu on first use from "Commit" and "Abort". Menu items whose text starts with
     * "Apply" run set(), and other events go to MenuButton.
     */
    class CFSApplyButton extends MenuButton
    {
    	String[] _cfsActionMenu = {"Commit", "Abort"};
    	
        public CFSApplyButton(JMenu menu, String name)
        {
        	super(menu, name);
        }
        
        public void actionPerformed(ActionEvent e)
        {
        	if (_menu == null)
        	{
        		_menu = new JMenu();
        	    buildMenu(_cfsActionMenu);
        	}
        	if (e.getSource() instanceof JMenuItem)
        	{
        		try
        		{
	            	if(((JMenuItem)e.getSource()).getText().startsWith("Apply"))
	            	{
	            		EditTable.this.set();
	            	}
	            	else
	            	{
	            		// "Commit" maps to 4 and any other item to 5.
	            		int action = ((JMenuItem)e.getSource()).getText().startsWith("Commit") ? 4 : 5;
	            		EditTable.this.cfsAction(action); 
	            	}
	            }
	            catch (SnmpException ex)
	            {
	    		    Util.errorMessage(DeviceManager.getInstance(), ex.getMessage());
	            }
	            catch (Exception ex) {
	                if (SnmpSession.isTrace())
	                    ex.printStackTrace();
	                Util.errorMessage(DeviceManager.getInstance(), ex.getMessage());
	            } 
	          	catch (Error ex) {
	        		Util.errorMessage(EditTable.this._parent, ex.getMessage()); // error
	            }
        	}
        	else
        		super.actionPerformed(e);
     	}   
    } 
    
    /**
     * Device name, then " - Create", then the parent title after its last dash, then the tab title
     * unless the subtitle already contains it. Device "sw1", parent "Dev - Ports" and tab "Errors"
     * give "sw1 - Create Ports Errors".
     */
    protected String getInsertDlgTitle() {
        int dash = _parent.getTitle().lastIndexOf('-');
        StringBuffer sb = new StringBuffer(Discover.getDeviceName());
        sb.append(" - Create");
        String subTitle = _parent.getTitle().substring(dash+1);
        sb.append(subTitle);
        if (_title != null) {
            sb.append(' ');
            int sp = _title.indexOf('&');
            String tabName = sp == -1 ? _title : Util.removeMnemonic(_title, sp);
            if (subTitle.indexOf(tabName) == -1)
                sb.append(tabName);
        }        
        return sb.toString();
    }
    
    public InsertDialog getInsertDialog() {
    	return _insertDialog;
    }

    
    /**
     * Created by the first chartAction; null until then.
     */
    private Array _chartDialogs;
    
    /**
     * Created lazily by the 'f' command.
     */
    FindDialog _findDialog;
    
    /**
     * Runs updateTable directly on the caller's thread, not through invokeLater.
     */
    public void updateTable1()
    {
    	updateTable();
    }

}
