/*
 * Opens FICON configuration files on each selected switch before the table is read, and closes
 * them as each switch finishes. getTableVars sends an open command to every index of every invoker
 * through FileCmd and blocks until the replies arrive. checkSnmpCallbackErr removes invokers whose
 * open failed and keeps the error replies, so only opened files are walked by the parent model.
 * When isEnd reports that a peer's walk is done, the close command goes to that peer's files and
 * the peer is dropped from _openFileInvokers, which is the list shared by all these steps.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpReportException;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.gui.DataView;
import com.cisco.dcbu.sm.client.model.SmFilter;

public class SmFiconPortFileTableModel extends SmMultiIndexedEditTableModel
{
    /**
     * Column positions of the port name, block and prohibit values, which build makes read-only.
     */
    static final int PORT_NAME = 2;
    static final int BLOCK = 3;
    static final int PROHIBIT = 4;
    
    /**
     * Values written to the file command object: 3 opens a file and 4 closes it.
     */
    static final int OPEN = 3;
    static final int CLOSE = 4;
    

    int[]   _cficonCfgFileCmdOid = MibNode.get("cficonCfgFileCmd").getOid();

    // open sessions vector
    Array _openFileInvokers = new Array();    

    // close sessions vector
    Array _closeFileInvokers = new Array();

    // error response PDUs of file commands
    Array _errFileInvokers = new Array();

    // number of failed file commands
    int _filesFiledCount;

    /**
     * Invokers actually passed to the parent walk: the ones whose open succeeded.
     */
    SmFilter[] _newInvoker;
    
    private StringBuffer _errors;
    
     public SmFiconPortFileTableModel(DataView dataView)
     {
         super(dataView);
     }
     
     public void build(String[] mibVars, String[] prefixes, int offset)
     {
         super.build(mibVars, prefixes, offset);
         
         // Block, Prohibit Ports in smSwitch
         boolean[] isEditable = getEditable();
         // These three columns come from the switch, not the file, so they cannot be edited here.
         isEditable[PORT_NAME] = false;
         isEditable[BLOCK] = false;
         isEditable[PROHIBIT] = false;
         setEditable(isEditable);
     }

     public Array getTableVars(SmFilter[] invoker) throws SnmpException
     {
         // Error text and failed replies are reset on each load, so a dialog only lists failures
         // from this open pass.
         _errors = new StringBuffer();
         _errFileInvokers.clear();
         
         FileCmd(invoker, OPEN);
         
         // _filesFiledCount is reset inside FileCmd and raised by checkSnmpCallbackErr for each
         // failed reply, so by this point it counts this pass only.
         if(_filesFiledCount != 0)
         {
             for(int i=0; i<_errFileInvokers.size(); i++)
             {
                 getSnmpErrorDetail(((SnmpPDU)_errFileInvokers.elementAt(i)).getPeer(), (SnmpPDU)_errFileInvokers.elementAt(i));
             }
             Util.errorMessage(BrowserFrame.getInstance(), _filesFiledCount + " files(es) failed to open: " + _errors.toString());  
         }
         
         if(_openFileInvokers != null)
         {
             // An invoker with several indices was added once per index, so it can appear more
             // than once in this array.
             _newInvoker = new SmFilter[_openFileInvokers.size()];
             for(int i=0; i<_openFileInvokers.size(); i++)
                 _newInvoker[i] = (SmFilter)_openFileInvokers.elementAt(i);
         }else
         {
             _newInvoker = invoker;
         }
         
         return super.getTableVars(_newInvoker);
     }
     
     protected boolean isEnd(SnmpPeer peer, int[] req, SnmpVarBind vb, int[] index, int reqId)
     {
         boolean isEnd = super.isEnd(peer, req, vb, index, reqId);
         // Files are closed only once the walk for this peer has ended.
         if(isEnd == true)
         {
             if(_openFileInvokers != null)
             {  
                // FileCmd clears _openFileInvokers, so a copy is taken first and the list is
                // rebuilt from it afterwards.
                SmFilter[] open = new SmFilter[_openFileInvokers.size()];
                for(int i=0; i<_openFileInvokers.size(); i++)
                    open[i] = (SmFilter)_openFileInvokers.elementAt(i);
                for(int i=0; i<open.length; i++)
                {
                    if(open[i].getSnmpPeer().getAddress().equals(peer.getAddress()) == true)
                    {
                        try {
                            FileCmd(new SmFilter[] {open[i]}, CLOSE);
                        }catch(SnmpException ex){ DefaultLogger._DefLogger.error("failed to close ficon file " + ex.getMessage());}
                    }
                }
                _openFileInvokers.clear();
                // Keeps every invoker of other peers, so their files stay open until their own
                // walks end.
                for(int i=0; i<open.length; i++)
                {
                    if(open[i].getSnmpPeer().getAddress().equals(peer.getAddress()) == false)
                        _openFileInvokers.addElement(open[i]);
                }
             }
         }
         
         return isEnd;
     }


    
    void FileCmd(SmFilter[] invoker, int cmd) throws SnmpException
    {          
        if( (invoker == null) ||
            (invoker.length == 0) )
            return;
        
        // State 5 marks replies as file command replies, and it is set again before each send.
        _state = 5;
        
        _timedoutPeers.clear();
        // The first OID is set to the table's first column before any replies come back.
        _firstOid = _mibNodes[_offset].getOid();
        
        // The list starts empty and is filled only by commands actually sent, so the open list
        // matches what was requested.
        _openFileInvokers.clear();
        _filesFiledCount = 0;
        
        SnmpPDU pdu;
        
        _numOutstanding.set(0);
        synchronized (_numOutstanding.getLock()) 
        {
            for(int i=0; i<invoker.length; i++)
            {
                if(invoker[i] == null)
                    continue;
                
                SnmpPeer peer = invoker[i].getSnmpPeer();
                // Peers whose version is not supported get no command and are left out of the
                // walk.
                if(isVersionSupported(peer) == false)
                    continue;

                int[][] indices = getTableVarsIndices(invoker[i]);
                for(int j=0; j<indices.length; j++)
                {
                    // set request
                    pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
                    // The command object is indexed by each table index of the invoker, so one SET
                    // is sent per file.
                    pdu.addVar(new SnmpOID(_cficonCfgFileCmdOid, indices[j]), new SnmpInt(cmd));
                    _state = 5;
                    peer.send(pdu, this);
                    // Each sent request raises the outstanding count, which the callbacks lower.
                    _numOutstanding.increment();
                    _openFileInvokers.addElement(invoker[i]);
                }
            }
        }
	
        if (_numOutstanding.get() >0)
        {
            wait(_numOutstanding);
        }
    }
    
    public boolean checkSnmpCallbackErr(SnmpPeer node, SnmpPDU pdu, boolean timedOut)
    {
        VarBindList vbl = pdu.getVariables();
        // Only replies to the file command that carry an error are handled here; all other replies
        // go straight to the parent check.
        if(SnmpOID.startsWith(vbl.get(0).getOid().getValue(), _cficonCfgFileCmdOid) && pdu.getError() != 0)
        {
            search:
            for(int i=0; i<_openFileInvokers.size(); i++)
            {
                // The reply's index is matched, after the command OID prefix, against each
                // invoker's indices to find the invoker that failed.
                int[] errorOid = pdu.getVariables().get(0).getOid().getValue();
                int[][] openOid = ((SmFilter)_openFileInvokers.elementAt(i)).getIndices();
                for(int j=0; j<openOid.length; j++)
                {
                    if(SnmpOID.startsWith(errorOid, openOid[j], _cficonCfgFileCmdOid.length) == true)
                    {
                        // Removes one entry only, even when the invoker was added once for each of
                        // several indices.
                        _openFileInvokers.removeElementAt(i);
                        break search;
                    }
                }
            }
            
            _filesFiledCount++ ;
            _errFileInvokers.addElement(pdu);
        }
        
        return super.checkSnmpCallbackErr(node, pdu, timedOut);
    }     
    
    
    private void  getSnmpErrorDetail(SnmpPeer peer, SnmpPDU pdu)
    {
        String strErr = SnmpReportException.getError(pdu);
        String strErrorDetail = peer.getSnmpErrorDetail(strErr, pdu);
        // Each failure becomes one line of the dialog text, showing the peer first and then the
        // detail.
        String err = peer + ": " + strErrorDetail;
        _errors.append(err + "\n");
    }
}
