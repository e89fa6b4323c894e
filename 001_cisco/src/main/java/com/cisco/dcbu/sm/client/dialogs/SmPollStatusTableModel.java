package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.table.Cell;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.SmFilter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.Timer;

/** Poll status table model.
  * After a change to the action column has been applied, the status objects
  * of the affected rows are polled every few seconds until they no longer
  * report the in-progress code.
  */
public class SmPollStatusTableModel extends SmTableModel implements ActionListener
{
  int _actionOid[], _actionCol;

  String _statusObjs[];
  int _statusOids[][];  //for comparing the oids of a varbind
  int _statusCols[];    //column that this'll be rendered in

  MibNode _statusMibNodes[];
  /**
   * Fires every 5000 ms on the Swing event thread and calls actionPerformed, which polls the
   * pending rows.
   */
  protected Timer _statusTimer = new Timer(5000,this);

  static class FeatureAction
  {
    SnmpOID _index;
    int _action;
    public FeatureAction(SnmpOID index, int action)
    {
      _index = index;
      _action = action;
    }
    public SnmpOID getFeature()
    {
      return _index;
    }
    public int getAction()
    {
      return _action;
    }
  }

  //one switch maps to many rows still to be polled
  HashMap _peers2RowsGetStatus   = new HashMap();
  //one switch maps to many rows
  HashMap _peers2RowInfo = new HashMap();

  /**
   * Status value that keeps a row in the poll list; any other value in a row's first status object
   * ends polling for that row.
   */
  int _inProgressCode;

  /**
   * _statusObjs and _statusCols are parallel arrays of the same length: status object i is
   * rendered in column _statusCols[i].
   */
  public SmPollStatusTableModel(int _actionOid[], int _actionCol,
                                String _statusObjs[], int _statusCols[], int inProgressCode)
  {
    this._actionOid = _actionOid;
    this._actionCol = _actionCol;
    this._statusObjs = _statusObjs;
    _statusMibNodes = new MibNode[this._statusObjs.length];
    _statusOids = new int[this._statusObjs.length][];
    for (int i=0; i<this._statusObjs.length; i++)
    {
      _statusMibNodes[i] = MibNode.get(_statusObjs[i]);
      _statusOids[i] = MibNode.get(_statusObjs[i]).getOid();
    }
    this._statusCols = _statusCols;
    _inProgressCode = inProgressCode;
  }

  /** Clears the row mapping before requesting the table.
    */
  public Array getTableVars(SmFilter nodes[]) throws SnmpException
  {
    _peers2RowInfo.clear();
    return super.getTableVars(nodes);
  }

  public Array getTableVars(SnmpPeer nodes[]) throws SnmpException
  {
    // An empty or null peer list returns an empty result without clearing the row mapping.
    _responseData = new Array();
    if (nodes == null || nodes.length == 0)
      return _responseData;

    _peers2RowInfo.clear();
    super.getTableVars(nodes);

    return _responseData;
  }

  /** Add an element to the data vector and remember its row number
    * for the peer and index.
    */
  public synchronized Object[] addElement(VarBindList vbl, SnmpPeer peer, SnmpOID index)
  {
    Object row[];
    // A null row from the base class was not added, so no row number is recorded for it.
    if((row = super.addElement(vbl,peer,index)) == null)
      return row;
    HashMap index2RowN = (HashMap)_peers2RowInfo.get(peer);
    if (index2RowN == null)
    {
      index2RowN = new HashMap();
      _peers2RowInfo.put(peer, index2RowN);
    }

    // The base class has just appended the row, so its number is the last index: with 3 rows
    // stored, this row is 2.
    index2RowN.put(index,new Integer(_responseData.size()-1)); //we need to know from where in the table this feature is to render the status.
    return row;
  }

  /**
   * Rebuilds the peer to index to row number map from the current data, using row[0] as the peer
   * and row[1] as the index.
   */
  void updatePeers2RowInfo()
  {
    _peers2RowInfo.clear();
    Array data = getData();
    for (int i = 0; i < data.size(); i++)
    {
      Object[] row = (Object[])data.elementAt(i);
      SnmpPeer peer = (SnmpPeer)row[0];
      HashMap index2RowN = (HashMap)_peers2RowInfo.get(peer);
      if (index2RowN == null)
      {
        index2RowN = new HashMap();
        _peers2RowInfo.put(peer, index2RowN);
      }
      index2RowN.put((SnmpOID)row[1],new Integer(i));
    }
  }

  void setInProgress(int rowNumber)
  {
  }

   /** First changes status to in progress, then calls SmTableModel.applyChanges()
     * and starts polling if an action column was changed.
     * @return the result of SmTableModel.applyChanges(), false if nothing was applied.
     */
   public boolean applyChanges() throws Exception
   {
     // No new changes are applied while rows from an earlier apply are still being polled.
     if (_peers2RowsGetStatus.size() != 0)
       return false;
     Array cells;
     if ((cells = super.getChanged()) == null)
       return false;
     //Scan the cells to be changed.

     //begin any previous-call cleanup
     _peers2RowsGetStatus.clear();
     int row, col;

     Array actionChangedCells = new Array();
     actionChangedCells.clear();

     for (int i=0; i < cells.size(); i++)
     {
       Cell cell = (Cell)cells.elementAt(i);
       if (cell._col == _actionCol)
       {
         setInProgress(cell._row);
         row = cell._row;
         col = cell._col;
         // The table size is recalculated for each changed action cell before the data is
         // repainted.
         BrowserFrame.getInstance().getDataView()._table.calcPreferredSize();
         actionChangedCells.addElement(new Cell(row, col));
       }
     }
     // Repaint before the set is sent, so the rows show their new state during the request.
     fireTableDataChanged();

     //send the set
     boolean isApply = super.applyChanges(this);
     //start polling the status of the changed rows
     if (actionChangedCells.size() != 0)
       _statusTimer.start();

     return isApply;
   }

  /**
   * Runs after a set response. An empty err means success, and only then are the action varbinds
   * recorded for polling.
   */
  public void snmpAggregrate(SnmpPDU pdu, String err)
  {
    super.snmpAggregrate(pdu, err);
    if (err.length() != 0)
      return;
    VarBindList vbl = pdu.getVariables();
    SnmpPeer peer = SnmpPeer.findPeer(pdu.getAddress());
    Array absIndices = (Array)_peers2RowsGetStatus.get(peer);
    if (absIndices == null)
    {
      absIndices = new Array();
      synchronized(_peers2RowsGetStatus)
      {
        _peers2RowsGetStatus.put(peer, absIndices);
      }
    }
    //remember every row whose action column was set, so its status gets polled
    for (int i=0; i < vbl.size(); i++)
    {
      SnmpVarBind vb = vbl.getVb(i);
      int rowOid[] = vb.getOid().getValue();
      if (SnmpOID.startsWith(rowOid, _actionOid))
      {
        // The row index is the suboids after the action oid: a 14-suboid varbind under a 12-suboid
        // action oid gives a 2-suboid index.
        SnmpOID index = new SnmpOID(rowOid, _actionOid.length, rowOid.length - _actionOid.length);
        int action = vbl.intValue(i);
        absIndices.addElement(new FeatureAction(index, action));
      }
    }
    // A set with no action varbinds leaves no entry for the peer, so the timer can stop.
    if (absIndices.size() == 0)
    {
      synchronized(_peers2RowsGetStatus)
      {
        _peers2RowsGetStatus.remove(peer);
      }
    }
  }

    /**
     * Sends one get per peer holding every status oid of each pending row, in _statusOids order,
     * then waits until all sent requests have been answered.
     */
    void pollSwitches()
    {
      _state = 1;
      boolean requestSent = false;
      //one get request per switch, covering the status objects of all its pending rows
      HashMap peers2Vbl = new HashMap();
      synchronized(_peers2RowsGetStatus)
      {
        Iterator itSwitches = _peers2RowsGetStatus.keySet().iterator();
        while (itSwitches.hasNext())
        {
            SnmpPeer peer = (SnmpPeer)itSwitches.next();
            Array absIndices =  (Array)_peers2RowsGetStatus.get(peer);
            if (absIndices == null)
              continue;
            VarBindList vbl = new VarBindList();
            for (int i =0; i<absIndices.size(); i++)
            {
              int rowIndex[] = ((FeatureAction)absIndices.elementAt(i)).getFeature().getValue();
              //add each
              for (int j=0; j < _statusOids.length; j++)
                vbl.add(new SnmpVarBind(new SnmpOID(_statusOids[j], rowIndex)));
            }
            peers2Vbl.put(peer, vbl);
         }
       }

       _numOutstanding.set(0);
       synchronized(_numOutstanding.getLock())
       {
         Iterator itPeers = peers2Vbl.keySet().iterator();
         while (itPeers.hasNext())
         {
             SnmpPeer peer = (SnmpPeer)itPeers.next();
             VarBindList vbl = (VarBindList)peers2Vbl.get(peer);
             SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, vbl);
             // No retries; a peer that does not answer is not resent within this round.
             pdu.setRetries(0);
             try
             {
               peer.send(pdu, this);
               // Only requests that were actually sent are counted, so a failed send never holds
               // up the wait.
               _numOutstanding.increment();
             } catch (SnmpException ex){}
         }
       }

      // Wait only when something was sent; otherwise no response would ever wake the poller.
      if (_numOutstanding.get() > 0)
      {
        wait(_numOutstanding);
      }
  }

  /**
   * The varbinds come in groups of _statusOids.length per row. The first varbind of each group is
   * the status compared with _inProgressCode.
   */
  private void processPollVbl(SnmpPeer peer, VarBindList vbl)
  {
    //break up and update the table rows if need be.
    SnmpVarBind vb;
    //the status objects of one row are consecutive, so step by the number of status oids
    for (int i=0; i < vbl.size(); i+=_statusOids.length)
    {
        vb = vbl.getVb(i);
        int actionResult = vbl.intValue(i);
        SnmpOID vbOid = vb.getOid();
        int rowOid[] = vbOid.getValue();
        // The index is taken after the first status oid, so all status oids are expected to have
        // the same length.
        int len =_statusOids[0].length;
        SnmpOID index = new SnmpOID(rowOid,_statusOids[0].length,rowOid.length -len);
        //get the row of the table model using the index and put the values
        HashMap index2RowN = (HashMap)_peers2RowInfo.get(peer);
        Object _row[] = null;
        if(index2RowN != null
           && (Integer)index2RowN.get(index) != null)
        {
          int rowN = ((Integer)index2RowN.get(index)).intValue();
          // Skips row numbers past the end of the data, in case the table has changed since the
          // mapping was built.
          if (rowN < getData().size())
          {
            _row = (Object[])getData().elementAt(rowN);
            setPollCols(_row, vbl, i, rowN);
            BrowserFrame.getInstance().getDataView()._table.calcPreferredSize();
          }
        }
        // A finished row is dropped from the poll list and postProcess runs once for it. The peer
        // is dropped when it has no rows left.
        if (actionResult != _inProgressCode)
        {
          //remove the item from the poll list
          Array absIndices =  (Array)_peers2RowsGetStatus.get(peer);
          if (absIndices == null)
            continue;
          // Walks backwards and stops at the first match, so only one entry per index is removed.
          for (int j = absIndices.size()-1; j>=0; j--)
          {
            SnmpOID rowIndex =  ((FeatureAction)absIndices.elementAt(j)).getFeature();
            if (SnmpOID.equals(rowIndex.getValue(),0,index.getValue(),0))
            {
               absIndices.removeElementAt(j);
               if (_row != null)
                 postProcess(_row);
               break;
            }
          }
          synchronized(_peers2RowsGetStatus)
          {
            if (absIndices.size() == 0)
              _peers2RowsGetStatus.remove(peer);
          }
        }
    }
  }

  /**
   * sets the col cells for the row after status data
   * has arrived.
   */
  protected void setPollCols(Object[] _row, VarBindList vbl, int vblIndex, int row)
  {
    for (int i=0; i < _statusObjs.length; i++)
    {
      // Status value i comes from offset vblIndex + i in the response and goes into column
      // _statusCols[i].
      _row[_statusCols[i]] = toCell(_statusMibNodes[i],vbl.get(vblIndex + i).getVar(), _statusObjs[i], row);
    }
  }
  protected void postProcess(Object[] _row)
  {
  }

  /**
   * Call back from our snmp operations. Status poll responses are
   * handled here, all other responses go to SmTableModel.
   */
  public void callback(SnmpSession session, int reqid, SnmpPDU pdu, boolean bTimeout)
  {
    if (_state == 5) //we can get in while the dialog is being closed
      return;

    SnmpOID oid;
    SnmpVarBind vb;
    SnmpPeer peer = SnmpPeer.findPeer(pdu.getAddress());

    if (!checkSnmpCallbackErr(peer, pdu, bTimeout) && pdu.getVariables().size() > 0)
    {
      VarBindList vbl = pdu.getVariables();
      vb = vbl.get(0);
      oid = vb.getOid();
      //make sure the response is for the status oids and not something else
      if (!SnmpOID.startsWith(oid.getValue(),_statusOids[0]) || vbl.size() % _statusOids.length != 0)
      {
        super.callback(session, reqid, pdu, bTimeout);
        return;
      }
      processPollVbl(peer, vbl);
    }
    else
    {
     synchronized(_peers2RowsGetStatus)
     {
       //on error or timeout, stop polling this peer
       _peers2RowsGetStatus.remove(peer);
     }
     synchronized(_peers2RowInfo)
     {
       updatePeers2RowInfo();
     }
    }
    fireTableDataChanged();
    // Error and status responses are counted down here. Responses passed to the base class return
    // earlier and are not counted.
    _numOutstanding.decrement();
    //wake the poller once all responses are in
    if (_numOutstanding.get() <= 0)
    {
      try
      {
        synchronized(_numOutstanding)
        {
          _numOutstanding.notifyAll();
        }
      }catch (java.lang.IllegalMonitorStateException ex)
      {
        DefaultLogger._DefLogger.error(ex);
      }
    }
  }

   public void actionPerformed(ActionEvent e)
   {
         // Keeps polling while any peer has pending rows. Once none are left, the timer stops and
         // pending changes are reset.
         if(e.getSource() == _statusTimer)
         {
           if (_peers2RowsGetStatus.size() != 0)
           {
             pollSwitches();
           }
           else
           {
             _statusTimer.stop();
             resetChanges(false);
           }
         }
   }

}
