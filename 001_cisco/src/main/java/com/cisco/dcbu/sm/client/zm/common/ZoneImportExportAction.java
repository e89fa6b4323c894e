/*
 * Imports or exports the zone configuration of a VSAN as a task queued on a PollerManager, created
 * only through createAction. When the handler is an SmMdsCommandHandler, getActionVarBind builds
 * an SNMP set for the zone merge fail-recover objects and pollStatus reads the result object from
 * each poll response. Any other handler runs exportImportZdb on a new thread, which writes a state
 * and error that pollStatus reads in place of SNMP data. On success the fabric is rediscovered
 * before the base success handling.
 */
package com.cisco.dcbu.sm.client.zm.common;

import com.cisco.dcbu.lib.mds.zm.AbstractMdsAction;
import com.cisco.dcbu.lib.mds.zm.CommandHandler;
import com.cisco.dcbu.lib.mds.zm.PollerCallbackIf;
import com.cisco.dcbu.lib.mds.zm.PollerManager;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.Vsan;

/**
 * Zone import export action
 *
 */
public class ZoneImportExportAction extends AbstractMdsAction
{
   /**
    * OID of the merge result object; polls read instance 0 of it.
    */
   static final int[] ZONESET_MERGE_RESULT =
     MibNode.get("zoneMergeFailRecoverResult").getOid();

   /**
    * State codes compared against both the polled SNMP result and the thread-set state.
    */
   static final int MERGE_SUCCESS = 1;
   static final int IN_PROGRESS = 3;
   static final int FAIL = 2;
   private CommandHandler _cmdHandler;
   private Vsan _vsan;
   private boolean _importAction;
   private int _ifIndex;

   /**
    * constructor
    * @param cmdHandler
    * @param vsan
    * @param importAction
    * @param ifIndex
    * @param pollerCallBack
    */
   private ZoneImportExportAction(CommandHandler cmdHandler, Vsan vsan,
     boolean importAction, int ifIndex, PollerCallbackIf pollerCallBack)
   {
      super(pollerCallBack);
                                                                                
      _cmdHandler = cmdHandler;
      _vsan = vsan;
      _importAction = importAction;
      _ifIndex = ifIndex;
   }

   /**
    * get poll var bind to be queried using snmp during poll
    * @return VarBindList
    */
   public VarBindList getPollVarBind()
   {
      // Other handlers need no poll data because their state is set directly by the worker thread.
      if(_cmdHandler instanceof SmMdsCommandHandler)
      {
         VarBindList vb = new VarBindList();
                                                                                
         vb.add(ZONESET_MERGE_RESULT, 0);
         return vb;
      }
      else
         return null;
   }

   /**
    * get action to be executed
    * @return VarBind
    */
   public VarBindList getActionVarBind() throws SnmpException
   {
      if(_cmdHandler instanceof SmMdsCommandHandler)
      {
         SnmpPeer peer = _cmdHandler.getSnmpPeer();
         // SNMP get request (0xA0)
         SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG,
           new VarBindList());
                                                                                
         // The spin lock is read in its own GET first so that its current value can go into the
         // set request built below.
         pdu.addNull(new SnmpOID(MibNode.get("zoneMergeFailRecoverSpinLock").
           getOid(), 0));
                                                                     
         SnmpPDU resp = peer.send(pdu);
         SnmpVarBind vbl = resp.getVariables().getVb(0);
         int spinlock = ((SnmpInt)vbl.getVar()).getValue();
                                             
         VarBindList vb = new VarBindList();
                                              
         vb.add(MibNode.get("zoneMergeFailRecoverSpinLock").getOid(),
           0, new SnmpInt(spinlock));
                                                                                
         // The interface index is sent only for import; export sends spin lock, VSAN and
         // operation.
         if(_importAction)
            vb.add(MibNode.get("zoneMergeFailRecoverInterface").getOid(),
               0, new SnmpInt(_ifIndex));
                                                                                
         vb.add(MibNode.get("zoneMergeFailRecoverVsan").getOid(),
               0, new SnmpInt(_vsan.getId()));

         // The operation value is 1 for import and 2 for export.
         vb.add(MibNode.get("zoneMergeFailRecoverOper").getOid(),
               0,
               new SnmpInt((_importAction ? 1 : 2)));
                                               
                                                                                
         return vb;
      }
      else
      {
         // For other handlers the work runs on a separate thread and no SNMP set is returned; the
         // thread sets IN_PROGRESS, then MERGE_SUCCESS or FAIL with the exception kept for
         // pollStatus.
         new Thread()
         {
            public void run()
            {
               try
               {
                  _nonMdsState = IN_PROGRESS;
                  _cmdHandler.exportImportZdb(_importAction, _ifIndex);
                  _nonMdsState = MERGE_SUCCESS;
               }
               catch(Exception ex)
               {
                  _nonMdsError = ex;
                  _nonMdsState = FAIL;
               }
            }
         }.start();
                                                                                
         return null;
      }
   }

   /**
    * poll status
    * @param response
    * @param status
    * @return int
    */
   public int pollStatus(PollerManager manager, VarBindList response,
       StringBuffer status)
   {
      status.append((_importAction ? "Importing" :
         "Exporting") + " zone configuration ");

      // The result comes from the first variable of the poll response for SNMP, or from the
      // thread-set state otherwise.
      int activateResult = (_cmdHandler instanceof SmMdsCommandHandler ?
         response.intValue(0) : _nonMdsState);

      // Returns 0 while in progress and 1 on success, both after passing the status to the
      // callback; any other value, FAIL or unknown, returns 2.
      if(activateResult == IN_PROGRESS)
      {
         _pollerCallBack.pollStatus(manager, response, status);
         return 0;
      }
      else if(activateResult == MERGE_SUCCESS)
      {
         _pollerCallBack.pollStatus(manager, response, status);
         return 1;
      }
      else
      {	// Unknown s/w error
         // The status is replaced, for example "Export failed ", and for other handlers the
         // exception message is added.
         status.setLength(0);
         status.append((_importAction ? "Import" : "Export") + " failed ");

         if(!(_cmdHandler instanceof SmMdsCommandHandler))
            status.append(" " + _nonMdsError.getMessage());

         return 2;
      }
   }

   /**
    * success
    * @param status
    */
   public void success(PollerManager manager, StringBuffer status)
   {
      try
      {
         // Rediscovery errors are ignored, so a success is still reported even if the refresh
         // fails.
         ClientController.getInstance().getFabric().rediscover();
      }
      catch(Exception ex)
      {
         // ignore
      }

      status.setLength(0);
      super.success(manager, status.append((_importAction ? "Import" :
    	  "Export") + " Success"));
   }

   /**
    *  to string
    */
   public String toString()
   {
      return (_importAction ? "Importing" : "Exporting") +
         " zone configuration " + _vsan + ".";
   }

   /**
    * create a zone import/export action and queue it
    * @param cmdHandler
    * @param vsan
    * @param manager
    * @param importAction
    * @param ifIndex
    * @param callback
    * @throws SnmpException
    */
   public static AbstractMdsAction createAction(CommandHandler cmdHandler,
     Vsan vsan, PollerManager manager, boolean importAction, int ifIndex,
     PollerCallbackIf callback) throws SnmpException
   {
      // The constructor is private, so this is the only way to build the action, and it is always
      // handed to the manager with addTask.
      ZoneImportExportAction act = new
         ZoneImportExportAction(cmdHandler, vsan, importAction, ifIndex,
            callback);

      manager.addTask(act);
      return act;
   }
}
