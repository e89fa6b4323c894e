package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.jnm.JnmMibEnum;
import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.mds.flash.FlashUtil;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.table.BrowseInfoCellRenderer;
import com.cisco.dcbu.lib.ui.table.Cell;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.lib.util.IntHashMap;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.gui.SmTableModel;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JOptionPane;
import javax.swing.Timer;
import javax.swing.event.MouseInputAdapter;

public class SmPkiTrustPointActionTableModel extends SmTableModel
        implements ActionListener 
{
    // overloading for 2 reasons:
    //  - know which CA's to poll for results
    //  - can map a Peer's CA onto cpkiLastActionResultTable row
    HashMap         _peers2RowInfo = new HashMap();
    /**
     * Filled by snmpAggregrate after a set, emptied by callback as results leave inProgress. While
     * non-empty, the timer keeps polling.
     */
    HashMap         _peers2RowsGetStatus;  // key:Peer, val:Array of SnmpOID index

    Array           _actionChangedCells;

    /**
     * Swing timer firing every 3000 ms into actionPerformed. It starts only after applyChanges
     * queues rows to poll.
     */
    protected Timer _statusTimer = new Timer(3000, this);

    static final int ACTION_COL         = 2;
    static final int ACTION_URL_COL     = 3;
    static final int ACTION_PSWD_COL    = 4;
    static final int LASTACTION_COL     = 5;
    static final int LASTACTION_RESULT_COL = 6;
    static final int FAILURE_REASON_COL = 7;

    // used to extract row indices from set responses
    static final int[] _cpkiActionOid = MibNode.get("cpkiAction").getOid();

    static final int STATUS_POLLING_MIB_SIZE = 2;
    static final int[] _cpkiLastActionResultOid = MibNode.get("cpkiLastActionResult").getOid();
    static final int[] _cpkiLastActionFailureReasonOid = MibNode.get("cpkiLastActionFailureReason").getOid();

    /**
     * cpkiLastActionResult value that keeps a row in the polling set.
     */
    static final int ACTION_RESULT_INPROGRESS = 4;

    static final int ACTION_CMD_NOSELECTION             = 1;
    static final int ACTION_CMD_CAAUTH                  = 2;
    static final int ACTION_CMD_CA_DEL                  = 3;
    static final int ACTION_CMD_CERT_REQ                = 4;
    static final int ACTION_CMD_CERT_IMPORT             = 5;
    static final int ACTION_CMD_CERT_DEL                = 6;
    static final int ACTION_CMD_PKCS12_IMPORT           = 7;
    static final int ACTION_CMD_PKCS12_EXPORT           = 8;
    static final int ACTION_CMD_CERT_CONFIRM            = 9;
    static final int ACTION_CMD_CERT_NOCONFIRM          = 10;
    static final int ACTION_CMD_FORCE_DEL               = 11;
    static final int ACTION_CMD_CRL_IMPORT              = 12;
    static final int ACTION_CMD_CRL_DEL                 = 13;

    static TableMouseListener _tableMouseListener;

    private boolean           _delInProgress;

    public SmPkiTrustPointActionTableModel()
    {
        super();

        // keep as Map ( instead of array ) for when KTable sorts us
        // keys are SnmpPeer, values are Array of OIDs ( instances=ca name )
        _peers2RowsGetStatus = new HashMap();

        // cells handed to the base class when applying changes
        _actionChangedCells = new Array();
    }

    /**
     * Appends a row, shows any failure reason inside the result column, and records the row's
     * position under its index name for callback lookups.
     */
    public synchronized Object[] addElement(VarBindList vbl, SnmpPeer node, SnmpOID index)
    {
        Object[] row = super.addElement(vbl, node, index);
        if (row == null)
            return row;

        // This is to concat failure reason to last action result string
        String failureReason = row[FAILURE_REASON_COL].toString();
        if (failureReason != null && !failureReason.equals(""))
            row[LASTACTION_RESULT_COL] = row[LASTACTION_RESULT_COL].toString() + " - " + failureReason;

        // update peer -> (name -> row number) lookup
        HashMap index2RowN = (HashMap)_peers2RowInfo.get(node);
        if (index2RowN == null)
        {   index2RowN = new HashMap();
            _peers2RowInfo.put(node, index2RowN); 
        }

        int[] indexOid = index.getValue();
        // The index OID is decoded to a string key. updatePeers2RowInfo and callback decode the
        // same way, so keys match.
        String featureName = SnmpString.toString(indexOid, 0, indexOid.length);
        // Assumes the base class appended the row last. With 5 rows after the add, the name maps
        // to row 4.
        index2RowN.put(featureName, new Integer(_responseData.size()-1)); // size()-1 for row

        return row;
    }

    public boolean applyChanges() throws Exception
    {
        // A non-empty map means earlier actions are still being polled, so new changes are refused
        // until polling finishes.
        if (_peers2RowsGetStatus.size() != 0)
            return false;

        Array cells = super.getChanged();
        if (cells == null)
            return false;
        
        _peers2RowsGetStatus.clear();
       
        // allow us to work w/ super's implementation, 
        // resetChanges(), but delay processing of modified cell values

        // using a Map since...
        //  user may modify col 2 (action) 
        //  then modify col 3 (url)
        //  then change action back to none (e.g. account for case where revert )
        // ...so we may in fact have 2 cell changes, but only one row to process
        _actionChangedCells.clear();
        // Records rows whose action cell has been handled, so later URL or other cells of that row
        // add nothing more.
        IntHashMap ingoreRemainingChangingRows = new IntHashMap();    

        for (int i=0; i<cells.size(); i++)
        {
            Cell cell = (Cell)cells.elementAt(i);
            
            // mark status as pending
            setValueAt("inProgress", cell._row, LASTACTION_RESULT_COL);

            if (cell._col == ACTION_COL)
            {
                _actionChangedCells.addElement( new Cell(cell._row, cell._col) );

                // caauth (2), certreq (4), certimport (5), pkcs12import (7), pkcs12export (8), crlimport (12)
                int actCmd = ((JnmMibEnum)getValueAt(cell._row, cell._col)).getValue();
                // Action codes that take a URL. This is the same set isCellActive uses for
                // ACTION_URL_COL.
                if ( actCmd == 2 || actCmd == 4 || actCmd == 5  || actCmd == 7 || actCmd == 8 || actCmd == 12)
                {
                    // calling setValueAt() is costly ( fires events to HTAdapter ) -so do the minimum...
                    _actionChangedCells.addElement( new Cell(cell._row, ACTION_URL_COL) );
                }
                
                // Action codes that also take a password. This matches isCellActive for
                // ACTION_PSWD_COL.
                if( actCmd == 4 || actCmd == 7 || actCmd == 8 )
                // certreq (4), pkcs12import(7), pkcs12export(8)
                {
                    // calling setValueAt() is costly ( fires events to HTAdapter ) -so do the minimum...
                    _actionChangedCells.addElement( new Cell(cell._row, ACTION_PSWD_COL) );
                }

                ingoreRemainingChangingRows.put(cell._row, new Integer(cell._row));
            }
            else if (cell._col == ACTION_URL_COL)
            {
                // A URL-only change still sends the row's action cell, ahead of the URL and any
                // password.
                if(ingoreRemainingChangingRows.get(cell._row) == null)
                {
                    _actionChangedCells.addElement( new Cell(cell._row, ACTION_COL) );
                    _actionChangedCells.addElement( new Cell(cell._row, cell._col) );
                    // certreq (4), pkcs12import(7), pkcs12export(8)
                    int actCmd = ((JnmMibEnum)getValueAt(cell._row, ACTION_COL)).getValue();
                    if ( actCmd == 4 || actCmd == 7 || actCmd == 8 )
                    {
                        // calling setValueAt() is costly ( fires events to HTAdapter ) -so do the minimum...
                        _actionChangedCells.addElement( new Cell(cell._row, ACTION_PSWD_COL) );
                    }
                    ingoreRemainingChangingRows.put(cell._row, new Integer(cell._row));
                }
            }
            else
            {
                // Any other changed column is sent with the action, plus the URL when the action
                // needs one, with the changed cell last.
                if(ingoreRemainingChangingRows.get(cell._row) == null)
                {
                    _actionChangedCells.addElement( new Cell(cell._row, ACTION_COL) );
                    // caauth (2), certreq (4), certimport (5), pkcs12import(7), pkcs12export(8), crlimport (12)
                    int actCmd = ((JnmMibEnum)getValueAt(cell._row, ACTION_COL)).getValue();
                    if ( actCmd == 2 || actCmd == 4 || actCmd == 5 || actCmd == 7 || actCmd == 8 || actCmd == 12)
                    {
                        // calling setValueAt() is costly ( fires events to HTAdapter ) -so do the minimum...
                        _actionChangedCells.addElement( new Cell(cell._row, ACTION_URL_COL) );
                    }
                    _actionChangedCells.addElement( new Cell(cell._row, cell._col) );
                }
            }
        }

        // update table somewhat ( size of LastActionResult column )
        fireTableDataChanged();
        
        // Sends the cells from getChangeCells. Set responses reach snmpAggregrate, which fills
        // _peers2RowsGetStatus, so the size is checked after this call.
        super.applyChanges(this);

        if (_peers2RowsGetStatus.size() != 0)
            _statusTimer.start();

        return true;
    }

    // overload this so our clients poll for the status of  cpkiLastActionResult objects,
    // so we must provide the characteristics of the instances rows that were just changed
    protected Array getChangeCells()
    {
        return _actionChangedCells;
    }

    /**
     * Rebuilds name-to-row lookups from current order. Each row holds the peer at 0 and its index
     * OID at 1.
     */
    void updatePeers2RowInfo()
    {
        // iterate over data, rebuild _peers2RowInfo to match
        _peers2RowInfo.clear();
       
        Array data = getData();
        for (int i=0; i<data.size(); i++)
        {
            Object[] row = (Object[])data.elementAt(i);
            SnmpPeer node = (SnmpPeer)row[0];

            HashMap index2RowN = (HashMap)_peers2RowInfo.get(node);
            if (index2RowN == null)
            {   index2RowN = new HashMap();
                _peers2RowInfo.put(node, index2RowN); 
            }

			int[] indexOid = ((SnmpOID)row[1]).getValue();
			String featureName = SnmpString.toString(indexOid, 0, indexOid.length);
            index2RowN.put(featureName, new Integer(i)); 
        }
    }

    /**
     * On each tick, poll while rows remain. Once none do, stop the timer and clear the changing
     * state.
     */
    public void actionPerformed(ActionEvent e)
    {
        if (e.getSource() == _statusTimer)
        {
            if (_peers2RowsGetStatus.size() != 0)
            {
                pollSwitches();
                return;
            }

            // no-longer have rows in our model to poll switches for progress
            _statusTimer.stop();

            // reset changing nodes to non-changing
            resetChanges(false);
        }
    }

    /**
     * Sends one GetRequest per peer, covering all of that peer's pending rows.
     */
    void pollSwitches()
    {
        // code structured here b/c we have to wait, caller expects 
        // initial requests are sent out async, functionality cannot move 
        // to callback()
        _state = 1;

        boolean requestSent = false;

        HashMap peers2Vbl = new HashMap();

        // Builds the request lists under the lock, since callback removes entries from the same
        // map.
        synchronized (_peers2RowsGetStatus)
        {
            Iterator it = _peers2RowsGetStatus.keySet().iterator();
            while (it.hasNext())
            {
                SnmpPeer peer = (SnmpPeer)it.next();
                Array rowIndices = (Array)_peers2RowsGetStatus.get(peer);
                if (rowIndices == null)
                    continue;

                VarBindList vbl = new VarBindList();
                for (int i=0; i<rowIndices.size(); i++)
                {
                    int[] index = ((SnmpOID)rowIndices.elementAt(i)).getValue();

                    // Each row is polled with two varbinds, result first and failure reason
                    // second. The callback reads them in pairs (i, i+1), so this order must hold.
                    vbl.add(new SnmpVarBind(new SnmpOID(_cpkiLastActionResultOid, index)));
                    vbl.add(new SnmpVarBind(new SnmpOID(_cpkiLastActionFailureReasonOid, index)));
                }

                peers2Vbl.put(peer, vbl);
            }
        }


        // send out queries
        _numOutstanding.set(0);
        // sync b/c need to pause this thread
        synchronized (_numOutstanding.getLock())
        {
            Iterator it = peers2Vbl.keySet().iterator();
            while (it.hasNext())
            {
                SnmpPeer peer = (SnmpPeer)it.next();
                VarBindList vbl = (VarBindList)peers2Vbl.get(peer);

                requestSent = true;

                // GetRequest PDU
                SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, vbl);
                // With no retries, a lost reply arrives as a timeout, and the callback then stops
                // polling this peer.
                pdu.setRetries(0);

                // If the send fails, the peer is not counted and stays in the map, so it is tried
                // again on the next tick.
                try
                {   peer.send(pdu, this);
                    _numOutstanding.increment();
                }
                catch (SnmpException ex)
                { }
            }
        }

        // Blocks the calling thread until every sent request has been answered.
        if (_numOutstanding.get() > 0)
            wait(_numOutstanding);
    }

    public void callback(SnmpSession session, int reqid, SnmpPDU pdu, boolean timedOut)
    {
         if (_state == 2)
         {   super.callback(session, reqid, pdu, timedOut);
             return;
         }
         else if (_state == 5)
         {   return;
         }

        SnmpPeer peer = SnmpPeer.findPeer(pdu.getAddress());
        if (checkSnmpCallbackErr(peer, pdu, timedOut) == false && 
            pdu.getVariables().size() > 0)
        {
            VarBindList vbl = pdu.getVariables();
            // Steps by 2 over result/reason pairs, as built in pollSwitches.
            for (int i=0; i<vbl.size(); i+=2)
            {
                // The index is the OID suffix after the cpkiLastActionResult prefix. With a
                // 14-element prefix, a 20-element OID gives a 6-element index.
                SnmpVarBind vb = vbl.getVb(i);

                int actionResult = vbl.intValue(i);

                // update response data
                int[] oid = vb.getOid().getValue();
                // get index
                SnmpOID index = new SnmpOID(oid, 
                                            _cpkiLastActionResultOid.length, 
                                            oid.length-_cpkiLastActionResultOid.length);

                HashMap index2RowN = (HashMap)_peers2RowInfo.get(peer);
                if (index2RowN != null)
                {
                    // get rowN via instance value
                    int[] indexOid = index.getValue();
                    String name = SnmpString.toString(indexOid, 0, indexOid.length);
                    // Relies on the name having been recorded by addElement or updatePeers2RowInfo
                    // for this peer.
                    int rowN = ((Integer)index2RowN.get(name)).intValue();
                    Object[] row = (Object[])getData().elementAt(rowN);

                    // Since this is EnumSnmpInteger, input has to be integer but converted to label
                    String strLastActionResult = MibEnum.getLabel(MibNode.get("cpkiLastActionResult").getEnums(), actionResult);
                    String failureReason = vbl.stringValue(i+1);
                    row[LASTACTION_RESULT_COL] = strLastActionResult   + 
                                         ((failureReason != null && !failureReason.equals("")) ? " - " + failureReason : "");

                    // The result text length changes, so the table's preferred size is recomputed.
                    BrowserFrame.getInstance().getDataView()._table.calcPreferredSize();
                }
     
                // A row keeps being polled while it reports inProgress. Any other result ends
                // polling for that row.
                if (actionResult != ACTION_RESULT_INPROGRESS) 
                {
                    // remove row from our internal polling data structure
                    Array rowIndices = (Array)_peers2RowsGetStatus.get(peer);
                    if (rowIndices != null)
                    {
                        // Only the first matching index is removed.
                        for (int j=rowIndices.size()-1; j>=0; j--) // must remove from end
                        {
                            SnmpOID rowIndex = (SnmpOID)rowIndices.elementAt(j);
                            if (SnmpOID.equals(rowIndex.getValue(), index.getValue()) == true)
                            {
                                rowIndices.removeElementAt(j);
                                break;
                            }
                        }

                        // A peer with no pending rows is removed. When the map is empty, the next
                        // tick stops the timer.
                        synchronized (_peers2RowsGetStatus)
                        {   if (rowIndices.size() == 0)
                                _peers2RowsGetStatus.remove(peer);
                        }
                    }
                }
            }
        }  
        else
        {
            // error; return had errStatus or timedOut, don't keep node for polling
            synchronized (_peers2RowsGetStatus)
            {
                // On error or timeout, every pending row of this peer is dropped, not just the row
                // in this reply.
                _peers2RowsGetStatus.remove(peer);
            }
        } 

        // update gui w/ changes
        fireTableDataChanged();

        // One decrement per reply. When the count reaches zero, notifyAll wakes the wait in
        // pollSwitches.
        _numOutstanding.decrement();
        if (_numOutstanding.get() <= 0) // can go negative if statusTimerRestarts started before 
                                        // last refresh returned       
        {
            try
            {   synchronized (_numOutstanding)
                {  _numOutstanding.notifyAll();
                }
            }
            catch (IllegalMonitorStateException ex)
            {   DefaultLogger._DefLogger.error(ex);
            }
        }
    }

    public void deleteRows(int[] rows) throws Exception
    {
        // Delete responses also pass through snmpAggregrate, and this flag keeps them out of the
        // polling set.
        _delInProgress = true;   

        super.deleteRows(rows);

        _delInProgress = false;      
    }

    // IndirectNotification needs to poll
    public void snmpAggregrate(SnmpPDU pdu, String err)
    {
        super.snmpAggregrate(pdu, err);

        if (_delInProgress)
            return;

        // update internal data structure for polling switches
        SnmpPeer node = SnmpPeer.findPeer(pdu.getAddress());
        // Rows from one set response are grouped by peer. This is the list pollSwitches reads.
        Array rowIndices = (Array)_peers2RowsGetStatus.get(node);
        if (rowIndices == null)
        {   rowIndices = new Array();
            synchronized (_peers2RowsGetStatus)
            {    _peers2RowsGetStatus.put(node, rowIndices);
            }
        }

        VarBindList vbl = pdu.getVariables();
        for (int i=0; i<vbl.size(); i++)
        {
            SnmpVarBind vb = vbl.getVb(i);

            // get index
            int[] oid = vb.getOid().getValue();
            // Sibling columns of one entry share the prefix length, so every varbind of a row
            // yields the same index.
            SnmpOID index = new SnmpOID(oid, 
                                        _cpkiActionOid.length, 
                                        oid.length-_cpkiActionOid.length);

            // Skips indices already queued, so a row with several changed cells is polled once.
            boolean newRow = true;
            if (rowIndices != null)
            {
                for (int j=rowIndices.size()-1; j>=0; j--)
                {
                    SnmpOID rowIndex = (SnmpOID)rowIndices.elementAt(j);
                    if (SnmpOID.equals(rowIndex.getValue(), index.getValue()) == true)
                    {
                        newRow = false;
                        break;
                    }
                }
                if (newRow == true)
                    rowIndices.addElement(index);
            }
        }
    }

    // also stops the status polling timer
    public void cleanup()
    {
        super.cleanup();

        if (_statusTimer != null)
            _statusTimer.stop();
    }

    /**
     * Sorting moves rows, so the name-to-row lookups must be rebuilt.
     */
    protected void performPostSorting()
    {
        // row numbers changed, rebuild _peers2RowInfo
        updatePeers2RowInfo();
    }

    public boolean isCellActive(int row, int col)
    {
        // when "caauth" is selected, user can enter an IOS url
        int actCmd = ((JnmMibEnum)getValueAt(row, ACTION_COL)).getValue();

        // Only these actions take a source or target URL.
        if (col == ACTION_URL_COL)
        {
            return (actCmd == ACTION_CMD_CAAUTH         || 
                    actCmd == ACTION_CMD_CERT_REQ       ||
					actCmd == ACTION_CMD_CERT_IMPORT    ||
                    actCmd == ACTION_CMD_PKCS12_IMPORT  ||
                    actCmd == ACTION_CMD_PKCS12_EXPORT  ||
                    actCmd == ACTION_CMD_CRL_IMPORT);
        }

        else if (col == ACTION_PSWD_COL)
        {
            return (actCmd == ACTION_CMD_CERT_REQ       ||
                    actCmd == ACTION_CMD_PKCS12_IMPORT  ||
                    actCmd == ACTION_CMD_PKCS12_EXPORT);
        }

        return super.isCellActive(row, col);
    }

    public MouseListener getMouseListener()
    {
        // One listener is shared by all instances, and each click checks which model the table
        // holds.
        if (_tableMouseListener == null)
            _tableMouseListener = new TableMouseListener();
        return _tableMouseListener;
    }

    class TableMouseListener extends MouseInputAdapter
    {
        public void mouseClicked(MouseEvent e)
        {
            Point p = e.getPoint();
            SnmpKTable t = (SnmpKTable)e.getSource();
            if (t.getModel() instanceof SmPkiTrustPointActionTableModel == false)
                return;

            SmPkiTrustPointActionTableModel tm = (SmPkiTrustPointActionTableModel)t.getModel();
           
            int row = t.rowAtPoint(p);
            int col = t.columnAtPoint(p);
            int ncol = t.convertColumnIndexToModel(col);

            // Reacts only to clicks on an editable URL cell.
            if (ncol != ACTION_URL_COL || tm.isCellEditable(row, ncol) == false)
                return;
    
            BrowseInfoCellRenderer renderer = (BrowseInfoCellRenderer)t.getCellRenderer(row, col);

            Rectangle r = t.getCellRect(row, col, true);
            // Only clicks within the renderer button at the cell's right edge open the chooser.
            // With x=100, width=200 and a click at 290, the click is 10 px from the edge, inside a
            // 16 px button.
            if (r.getX() + r.getWidth() - p.getX() < renderer.getButtonWidth())
            {   
                SnmpPeer peer = (SnmpPeer)tm.getValueAt(row, 0);

                String[] bootflashFiles = null;
                // If listing fails, the list stays null and the dialog offers a text field instead
                // of a choice.
                try {    bootflashFiles = FlashUtil.getFiles(peer);  }
                catch (SnmpException ex)  {  }

                String fileName = (String)JOptionPane.showInputDialog( BrowserFrame.getInstance(),
                                    "Select an import Certificate File:",
                                    "BootFlash Files: " + peer,
                                    JOptionPane.PLAIN_MESSAGE, null,
                                    bootflashFiles,
                                    (bootflashFiles != null && bootflashFiles.length > 0) ? bootflashFiles[0] : null);
                // Cancel yields null. The URL is stored only for a non-empty name.
                String url = "bootflash:/" + fileName;
                
                if ((fileName != null) && (fileName.length() > 0)) 
                   tm.setValueAt(url,row,ACTION_URL_COL);
            }
        }
    }
}
