/*
 * Configures QoS for one VSAN by sending SNMP sets to its switches, with the work running on a
 * background thread. build stores the endport pair lists and the existing policy-map data. When
 * policy maps already exist, it calls modify, which moves already-configured pairs between the two
 * classes in place and drops them from the lists. build then adds a reversed copy of each
 * remaining pair and starts the thread. run leads to qosWizardAction, which validates the
 * switches, then creates class maps, a policy map and FCC on each one, and reports progress
 * through the wizard. Whatever the outcome, waiters on the shared lock object are woken; getVsans
 * and add gather per-VSAN DataObjects describing existing policy maps and enforced zones.
 */
package com.cisco.dcbu.sm.client.qos;

import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.model.EndPort;
import com.cisco.dcbu.sm.client.model.EnforcedZone;
import com.cisco.dcbu.sm.client.model.EnforcedZoneMember;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.model.Vsan;

import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JOptionPane;

/**
* This class configures the QoS Wizard.
*/
public class QoS implements Runnable 
{
  /**
   * Result codes of build: SUCCESS means the configuration thread was started, and ONLY_MODIFY
   * means there is nothing new to configure, so no thread is started; build itself never returns
   * FAIL.
   */
  public static final int SUCCESS = 1;
  public static final int FAIL = 2;
  public static final int ONLY_MODIFY=3;
  /**
   * createClassMapController appends the VSAN id to these names, so VSAN 10 gives
   * "ClassMapAF1-VSAN10" for priority 1 pairs and "ClassMapAF2-VSAN10" for priority 2 pairs.
   */
  protected static final String GOLD_CLASSMAP="ClassMapAF1-VSAN"; 
  protected static final String SILVER_CLASSMAP="ClassMapAF2-VSAN"; 
  public static final int SNMP_TRUE = 1;
  public static final int SNMP_FALSE = 2;
  public static final String MIN_QOS_VERSION = "1.3";
  public static final String ERROR_SNMP_EXCEPTION="Snmp Exception: ";
  private final boolean DEBUG = false;

  /**
   * Existing policy maps for the VSAN, one pMapObject slot per switch, set by build; build and
   * createPolicyMapController read it, so it must be non-null before either runs.
   */
  DataObject _dObject = null;

  QosConfigWizard _wiz;

  /**
   * Monitor the caller waits on; notifyAll is called on it when build fails and on every exit path
   * of the configuration thread.
   */
  Object _lockObject ;

  int _vsanId;

  /**
   * QoSStatement pairs for priority 1 (AF1) and priority 2 (AF2); build edits these lists in
   * place, and the caller sees the removals from modify and the appended reversed pairs.
   */
  ArrayList _priority1Endports ;
  ArrayList _priority2Endports ;
  /**
   * While null, createPolicyMapController names a new policy map "PolicyMap-VSAN" plus the VSAN
   * id.
   */
  String _policyName = null;

  Fabric _fabric;
  /**
   * validateQoS appends to this list without creating it, so qosWizardAction creates it first.
   */
  ArrayList _swList = null;

  /** Starts the configuration on a new thread. */
  public void startAction() 
  {
    // build returns as soon as this thread starts; completion is signalled only through
    // _lockObject, status messages and error dialogs.
    Thread thr = new Thread(this);
    thr.start();
  }
  
  /**
   * Modifies qos configuration. It compares newly selected items with existing items,
   * re-creates the items which are changing priority and removes the items which are
   * already configured from the lists.
   *
   * @param priority1Endports List of priority1 endports to configure
   * @param priority2Endports List of priority2 endports to configure
   *
   * @return boolean true if there are valid items, false otherwise
   * @throws SnmpException if modifying QoS fails
   */
  boolean modify(ArrayList priority1Endports, ArrayList priority2Endports) throws SnmpException{
    // Keys are "initiatorWwn:targetWwn" strings for pairs that are already configured, taken from
    // the wizard's review step; a key absent from the map leaves its pair in the list for new
    // configuration.
    HashMap policyExistsMap = _wiz._review._policyExistsMap;
    QoSStatement stmt; 
    // Indices are stored as strings and parsed back when removed; no element is removed while the
    // scan is running, so the loop indices stay valid.
    ArrayList deleteList = new ArrayList(); //contains the indeces to remove from original list
    QoSSnmp qosSnmp = new QoSSnmp();
    boolean found = false;
    //Logic for priority 1 items
    for(int i=0;i<priority1Endports.size();i++){
      found = false;
      String key = null;
      stmt = (QoSStatement)priority1Endports.get(i); 
      // The key uses the port WWN when an endport object is known and the raw WWN otherwise,
      // giving the same format as the map keys; for example, a known initiator port with only a
      // target WWN gives "<portWwn>:<targetWWN>".
      if(stmt.getInitPort()!= null && stmt.getTargetPort()!=null)
        key = stmt.getInitPort().getPortWwn()+":"+stmt.getTargetPort().getPortWwn();
      else if(stmt.getInitPort() == null && stmt.getTargetPort() == null)
        key = stmt.getInitWWN()+":"+stmt.getTargetWWN();
      else if(stmt.getInitPort() == null)
        key = stmt.getInitWWN()+":"+stmt.getTargetPort().getPortWwn().toString();
      else
        key = stmt.getInitPort().getPortWwn().toString()+":"+stmt.getTargetWWN();

      DataObject dObject = (DataObject)policyExistsMap.get(key);
      if(dObject!=null){
        // Each slot belongs to one switch; slots that are null or have policyMapId 0 have no
        // policy map and are skipped.
        for(int j=0;j<dObject.pMapObject.length;j++){
          if(dObject.pMapObject[j]!=null && dObject.pMapObject[j].policyMapId!=0){
            for(int k=0;k<dObject.pMapObject[j].classMapMatchStmtList.size();k++){
              ClassMapMatchStmt cms = (ClassMapMatchStmt)dObject.pMapObject[j].classMapMatchStmtList.get(k);
              if(cms.key.equals(key)){
                // A stored priority other than 2 means the pair is not yet in AF1, so its
                // classifier element is re-created pointing at AF1; a pair already at priority 2
                // needs no SNMP call but still counts as found and is dropped from the list.
                if(cms.priority!=2){
                  // SNMP set request
                  SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
                  //in this case, need to delete priorities and add with this switch	
                  if(cms.priorityIndex[0]==0||cms.priorityIndex[1]==0){
                    qosSnmp.setSwitch(dObject.pMapObject[j].switchObject);
                    int[] newOid = new int[qosSnmp.diffServClfrElementStatusOid.length+1];
                    System.arraycopy(qosSnmp.diffServClfrElementStatusOid,0,newOid,0,
                        qosSnmp.diffServClfrElementStatusOid.length);
                    newOid[newOid.length-1]= dObject.pMapObject[j].policyMapId;
                    int pmElementIndex = qosSnmp.getNextIndex1(newOid,QoSSnmp.MAX_POLICYMAP_CLASSMAP,false);
                    cms.priorityIndex[0]=dObject.pMapObject[j].policyMapId;
                    cms.priorityIndex[1] = pmElementIndex;
                  }else{
                    // row status destroy
                    pdu.addVar(new SnmpVarBind(new SnmpOID(MibNode.get("diffServClfrElementStatus").getOid(), 
                            cms.priorityIndex), new SnmpInt(6)));
                    // The destroy goes out as its own request, and the PDU is reset, so the
                    // createAndGo below reuses the same index in a separate set.
                    dObject.pMapObject[j].switchObject.getPeer().set(pdu);
                    pdu.reset();
                  }

                  // row status createAndGo
                  pdu.addVar(new SnmpVarBind(new SnmpOID(MibNode.get("diffServClfrElementStatus").getOid(), 
                          cms.priorityIndex), new SnmpInt(4))); 
                  // Specific points the element at the class map's multi-field classifier row
                  // (classMapId), and Next points it at the AF1 DSCP action, so on this switch the
                  // pair is classified into AF1.
                  pdu.addVar(new SnmpVarBind(new SnmpOID(MibNode.get("diffServClfrElementSpecific").getOid(), 
                          cms.priorityIndex),new SnmpOID(MibNode.get("cdsmFCMultiFieldClfrStatus").getOid(), 
                              cms.classMapId)));
                  pdu.addVar(new SnmpVarBind(new SnmpOID(MibNode.get("diffServClfrElementNext").getOid(),
                          cms.priorityIndex),
                          QoSSnmp.getDscpOid(QoSSnmp.DSCPAF1)));
                  // The set goes to the switch that owns this policy map; an SnmpException leaves
                  // modify and reaches build's catch.
                  dObject.pMapObject[j].switchObject.getPeer().set(pdu); 
                  found = true;
                }else{///this is already set up - so, remove this statement from the list.
                  found = true;
                }
              }
            }//end of inner for loop.
            // Once any statement has matched, the remaining switches' policy maps are not
            // searched.
            if(found)
              break;
          }
        }//end of outer for loop.

      }
      // Found pairs are dropped whether they were moved or already in place, so only pairs with no
      // existing entry go on to full configuration.
      if(found)
        deleteList.add(Integer.toString(i));
    }
    // Removal runs from the highest index down; removing indices 1 and 3 in forward order would
    // shift the element at 3 to 2 and remove the wrong pair.
    for(int i= deleteList.size()-1;i>=0;i--){

      priority1Endports.remove(Integer.parseInt((String)deleteList.get(i)));
    }
    deleteList.clear();
    //priority2 list
    for(int i=0;i<priority2Endports.size();i++){
      found = false;
      stmt = (QoSStatement)priority2Endports.get(i); 
      String key = null;
      if(stmt.getInitPort()!= null && stmt.getTargetPort()!=null)
        key = stmt.getInitPort().getPortWwn()+":"+stmt.getTargetPort().getPortWwn();
      else if(stmt.getInitPort() == null && stmt.getTargetPort() == null)
        key = stmt.getInitWWN()+":"+stmt.getTargetWWN();
      else if(stmt.getInitPort() == null)
        key = stmt.getInitWWN()+":"+stmt.getTargetPort().getPortWwn().toString();
      else
        key = stmt.getInitPort().getPortWwn().toString()+":"+stmt.getTargetWWN();
      DataObject dObject = (DataObject)policyExistsMap.get(key);
      if(dObject!=null){
        for(int j=0;j<dObject.pMapObject.length;j++){
          if(dObject.pMapObject[j]!=null && dObject.pMapObject[j].policyMapId!=0){
            for(int k=0;k<dObject.pMapObject[j].classMapMatchStmtList.size();k++){
              ClassMapMatchStmt cms = (ClassMapMatchStmt)dObject.pMapObject[j].classMapMatchStmtList.get(k);
              if(cms.key.equals(key)){
                // Mirror of the priority 1 block: a pair whose stored priority is not 1 is moved
                // to the AF2 action.
                if(cms.priority!=1){
                  // SNMP set request
                  SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
                  //in this case, need to delete priorities and add with this switch	
                  if(cms.priorityIndex[0]==0||cms.priorityIndex[1]==0){
                    qosSnmp.setSwitch(dObject.pMapObject[j].switchObject);
                    int[] newOid = new int[qosSnmp.diffServClfrElementStatusOid.length+1];
                    System.arraycopy(qosSnmp.diffServClfrElementStatusOid,0,newOid,0,
                        qosSnmp.diffServClfrElementStatusOid.length);
                    newOid[newOid.length-1]=dObject.pMapObject[j].policyMapId;
                    int pmElementIndex = qosSnmp.getNextIndex1(newOid,QoSSnmp.MAX_POLICYMAP_CLASSMAP,false);
                    cms.priorityIndex[0]=dObject.pMapObject[j].policyMapId;
                    cms.priorityIndex[1] = pmElementIndex;

                  }else{
                    // row status destroy
                    pdu.addVar(new SnmpVarBind(new SnmpOID(MibNode.get("diffServClfrElementStatus").getOid(), 
                            cms.priorityIndex), new SnmpInt(6)));
                    dObject.pMapObject[j].switchObject.getPeer().set(pdu);
                    pdu.reset();
                  }
                  // row status createAndGo
                  pdu.addVar(new SnmpVarBind(new SnmpOID(MibNode.get("diffServClfrElementStatus").getOid(),
                          cms.priorityIndex), new SnmpInt(4)));
                  pdu.addVar(new SnmpVarBind(new SnmpOID(MibNode.get("diffServClfrElementSpecific").getOid(), 
                          cms.priorityIndex),new SnmpOID(MibNode.get("cdsmFCMultiFieldClfrStatus").getOid(), 
                              cms.classMapId)));
                  // Next points the element at the AF2 DSCP action instead of AF1.
                  pdu.addVar(new SnmpVarBind(new SnmpOID(MibNode.get("diffServClfrElementNext").getOid(),
                          cms.priorityIndex),
                          QoSSnmp.getDscpOid(QoSSnmp.DSCPAF2)));
                  dObject.pMapObject[j].switchObject.getPeer().set(pdu); 
                  found = true;
                }else{///this is already set up - so, remove this statement from the list.
                  found = true;
                }
              }
            }//end of inner for loop.
            if(found)
              break;
          }
        }//end of outer for loop.
        if(found)
          deleteList.add(Integer.toString(i));
      }
    }
    // Reverse-order removal, for the same reason as with the priority 1 list.
    for(int i=deleteList.size()-1;i>=0;i--){
      if(deleteList.get(i)!=null)
        priority2Endports.remove(Integer.parseInt((String)deleteList.get(i)));
    }

    priority1Endports.trimToSize();
    priority2Endports.trimToSize();
    // False means every selected pair was already configured or has just been moved, so build
    // returns ONLY_MODIFY without starting the thread.
    return ((priority1Endports.size()>0) || (priority2Endports.size()>0));
  }

  /** Stores the inputs and starts the QoS configuration. */
  public int build(int vsanId,
                   ArrayList priority1Endports,
                   ArrayList priority2Endports,
                   QosConfigWizard wiz,
                   Object lockObject,
                   DataObject dObject, int removListSize) throws SnmpException
  {
    try
    {
      _vsanId = vsanId;

      _priority1Endports = priority1Endports;
      _priority2Endports = priority2Endports;
      _lockObject = lockObject;
      _wiz = wiz;
      _dObject = dObject;
      // Both lists empty: this fails when there is also nothing to remove (removListSize 0), and
      // otherwise returns ONLY_MODIFY because only removals are pending.
      if(_priority1Endports!=null && _priority1Endports.size()==0 && _priority2Endports!=null && _priority2Endports.size()==0){
        if(removListSize==0){
          throw new SnmpException(" There is nothing to configure since all items have "
            + " \"low\" priority. Please read help text in the first step.");
        }else{
          return ONLY_MODIFY;
        }
      }else if(_dObject.pMapObject.length>0){
        boolean newExists=modify(priority1Endports,priority2Endports);
        //this means we don't have modifications, only removals.
        if(!newExists){
          return ONLY_MODIFY;
        }
      }
      // The size is read before the loop so that appended pairs are not visited again; each
      // remaining pair gets a reversed copy built from its ports only, so 2 pairs become 4.
      int priority1Size = _priority1Endports.size();
      for (int i = 0; i < priority1Size; i++) 
      {
        QoSStatement stmt = (QoSStatement)_priority1Endports.get(i);
        QoSStatement newStmt = new QoSStatement(stmt.getTargetPort(), stmt.getInitPort());
        _priority1Endports.add(newStmt);
      }

      int priority2Size = _priority2Endports.size();
      for (int i = 0; i < priority2Size; i++) 
      {
        QoSStatement stmt = (QoSStatement)_priority2Endports.get(i);
        QoSStatement newStmt = new QoSStatement(stmt.getTargetPort(), stmt.getInitPort());
        _priority2Endports.add(newStmt);
      }
      _wiz.setStatus("QoS Configuration - started ");
      // SUCCESS only means the thread was started; the outcome of the configuration is reported
      // asynchronously.
      this.startAction();
      return SUCCESS;

    }catch (Exception e)
    {
      DefaultLogger._ExLogger.warn(e.getMessage(), e);
      // Every failure, including the nothing-to-configure exception, is logged, wakes any waiters
      // and is re-thrown as an SnmpException with the same message.
      synchronized (_lockObject)
      {
        _lockObject.notifyAll();
      }

      SnmpException snex = new SnmpException(e.getMessage());
      throw snex;
    }
  }
  public void performInconsistencyCheck(){
  }

  /**
   * Performs basic validation for QoS configuration. Adds the valid switches
   * within the VSAN to the switch list and throws exception on failure
   *
   * @throws SnmpException if validation fails
   */
  public void validateQoS(int vsanId, QoSSnmp qsnmp) throws SnmpException {
    try{
      // An unknown vsanId gives a null Vsan; the resulting exception is caught below and re-thrown
      // as an SnmpException.
      _fabric = ClientController.getInstance().getFabric();
      Vsan vsanObject = _fabric.findVsanById(vsanId);
      Switch[] swListTemp = vsanObject.getSwitches();

      if (swListTemp != null && swListTemp.length > 0)
      {
        Switch sw ;
        for (int i = 0; i < swListTemp.length; i++) 
        {
          sw = swListTemp[i]; 
          // A switch is kept only if it is at version 1.3(0) or later, passes isMDS, and is
          // neither NPV-enabled nor N5K; checkAndEnableQoS runs on it before it is added, and any
          // failure aborts the whole validation rather than skipping that switch.
          if (sw.isVersionGreaterThanEqual("1.3(0)") && sw.isMDS() && 
                  !sw.isNpvEnabled() && !sw.isN5K())
          {
            qsnmp.setSwitch(sw);
            qsnmp.checkAndEnableQoS();
            _swList.add(sw);
          }
        }
      }
    }catch(Exception e) 
    {
      printDbg("validateQoS",e.getMessage());
      throw new SnmpException(e.getMessage());
    }
    
  }

  /**
   * Entry point to configure classmaps for a VSAN. This method
   * gathers inputs and invokes switch specific classmap creations
   *
   * @param qsnmp QoSSnmp object reference
   * @param vsanId VSAN ID for which QoS inputs are entered
   * @throws SnmpException if operation fails
   */
  public void createClassMapController(QoSSnmp qsnmp,int vsanId) throws SnmpException 
  {
    try{

      // Every switch gets the same two class map names; the header call with true builds the gold
      // map and the one with false builds the silver map. The index arrays it returns tell
      // createClassMapStatement where to add the pair statements, on the switch last set on qsnmp.
      String classMapName1 = GOLD_CLASSMAP+vsanId;
      String classMapName2 = SILVER_CLASSMAP+vsanId;
      int[] cmIndexGold =qsnmp.createClassMapHeader(_priority1Endports,classMapName1,
          1,vsanId,true);
      int[] cmIndexSilver =qsnmp.createClassMapHeader(_priority2Endports,classMapName2,
          1,vsanId,false);

      qsnmp.createClassMapStatement(_priority1Endports,cmIndexGold);
      qsnmp.createClassMapStatement(_priority2Endports,cmIndexSilver);
    }catch(SnmpException sne)
    {
      printStatusMsg(QoS.ERROR_SNMP_EXCEPTION +"in creating ClassMaps");
      throw sne;
    }catch(Exception e)
    {
      DefaultLogger._ExLogger.warn(e.getMessage(), e);
      printDbg("createClassMapController()","Error - exception");
      SnmpException snex = new SnmpException(e.getMessage());
      throw snex;
    }
  }

  public void createPolicyMapController(QoSSnmp qsnmp, int vsanId, Switch sw) throws SnmpException {
    try{
      String policyMapName1 = "";
      int pmIndex = 0;

      // A policy map is created only when this switch has no existing one to reuse.
      if(_policyName==null){
        policyMapName1 = "PolicyMap-VSAN"+vsanId;
      }else{
        policyMapName1 = _policyName;
      }
      // reuse an existing policy map of this switch, if any
      for(int i=0;i<_dObject.pMapObject.length;i++){
        if(_dObject.pMapObject[i]!=null && _dObject.pMapObject[i].switchObject!=null && _dObject.pMapObject[i].switchObject.equals(sw)){
          pmIndex = _dObject.pMapObject[i].policyMapId;
          qsnmp._policyMapOid=new SnmpOID(MibNode.get("diffServClfrStatus").getOid(), pmIndex);
          break;
        }
      }
      if(pmIndex==0){
        pmIndex = qsnmp.createPolicyMapHeader(policyMapName1);
      }
      // Zero means neither an existing nor a newly created policy map is available, so the later
      // associations are not attempted.
      if(pmIndex==0) throw new SnmpException("Policy Map Index is zero");
      // The VSAN is bound to the policy map first, then the AF1 class (true) and the AF2 class
      // (false) are attached to it.
      qsnmp.assocPolicyMapVsan(vsanId,pmIndex);
      qsnmp.assocPolicyMapToClassMap(pmIndex,QoSSnmp.DSCPAF1,true);
      qsnmp.assocPolicyMapToClassMap(pmIndex,QoSSnmp.DSCPAF2,false);
    }catch(SnmpException sne)
    {
      printStatusMsg(QoS.ERROR_SNMP_EXCEPTION +"in creating PolicyMaps");
      throw sne;
    }catch(Exception e)
    {
      DefaultLogger._ExLogger.warn(e.getMessage(), e);
      printDbg("createClassMapController()","Error - exception");
      SnmpException snex = new SnmpException(e.getMessage());
      throw snex;
    }
  }
  private Vsan[] getFabricVsans(){
    // Keyed by the VSAN id string, so a VSAN present on several switches appears once, and the
    // Vsan object from the last switch visited is the one kept.
    HashMap vsans = new HashMap();

    Switch[] switches = ClientController.getInstance().getSelectedDomain().getSwitches();

    for(int i=0;i<switches.length;i++){
      if(!switches[i].isN5K()){
        Vsan[] vsanInSwitch = switches[i].getVsans();
        for(int j=0;j<vsanInSwitch.length;j++){
          vsans.put(Integer.toString(vsanInSwitch[j].getId()),vsanInSwitch[j]);
        }
      }
    }
    ArrayList vsanList = new ArrayList(vsans.values());
    return (Vsan[])vsanList.toArray(new Vsan[vsanList.size()]);
  }

  /**
   * Maps every fabric VSAN to a DataObject; VSANs that have a policy map on some switch get one
   * pMapObject entry per such switch with its policy map id.
   */
  public HashMap getVsans() throws Exception{
    HashMap map = new HashMap();
    HashMap vsanmap = new HashMap();

    Vsan[] vsans = getFabricVsans();
    //checking based on VSAN in switches.

    Switch[] switches = ClientController.getInstance().getSelectedDomain().getSwitches();

    //policy map exists.
    VarBindList vbList = new VarBindList();	
    // One bulk request per switch, starting at cdsmDataPathClfrStart; each returned row is read as
    // a VSAN-to-policy-map pointer.
    SnmpOID interestOid = new SnmpOID(MibNode.get("cdsmDataPathClfrStart").getOid());
    vbList.add(new SnmpVarBind(interestOid));

    for(int i=0;i<switches.length;i++){
      Switch sw = switches[i];
      // Switches that fail isMDS, run a version older than 1.3(0), are not manageable or have no
      // SNMP peer are not queried.
      if (!sw.isMDS() || !sw.isVersionGreaterThanEqual("1.3(0)") || !sw.isManageable() || sw.getPeer() ==null)
      {
        continue;
      }
      SnmpPDU respPDU;
      respPDU = SnmpFetch.getBulk(sw.getPeer(), vbList);
      if (respPDU.getVariables().size() == 0)
          continue;
      VarBindList vbRespList = respPDU.getVariables();
      for (int k = 0; k < vbRespList.size(); k++)
      {
        SnmpVarBind vb = vbRespList.getVb(k);
                            
        int[] oidArr = vb.getOid().getValue();
        // The VSAN id is the second-to-last sub-identifier of the instance OID; an OID ending in
        // ...,20,x gives VSAN 20.
        int thisVsan = oidArr[oidArr.length -2];
        int[] policyMapRowPtr =  ((SnmpOID)vb.getVar()).getValue();

        // The value is a row pointer whose last sub-identifier is the policy map id; an empty
        // pointer or a trailing 0 means this VSAN has no policy map on this switch.
        if(policyMapRowPtr.length>0 && policyMapRowPtr[policyMapRowPtr.length-1]>0){

          Vsan vsanObject=null;
          for(int vsanIdInt=0;vsanIdInt<vsans.length;vsanIdInt++){
            if(vsans[vsanIdInt].getId()==thisVsan){
              vsanObject = vsans[vsanIdInt];
              break;
            }
          }
          if(vsanObject!=null){
            DataObject myObject = (DataObject)map.get(vsanObject);
            if(myObject!=null){
              // The entry for this switch goes into the first null slot of the existing array.
              int freeInt=0;
              for(int dObjInt=0;dObjInt<myObject.pMapObject.length;dObjInt++){
                if(myObject.pMapObject[dObjInt]==null){
                  freeInt = dObjInt;
                  break;
                }
              }
              myObject.pMapObject[freeInt] = new PolicyMapExistObject();	
              myObject.pMapObject[freeInt].switchObject = sw;
              myObject.pMapObject[freeInt].policyMapId = policyMapRowPtr[policyMapRowPtr.length-1];
              map.put(vsanObject,myObject);
            }else{
              DataObject dObject = new DataObject();
              dObject.vsan = vsanObject;
              Switch[] sws = vsanObject.getSwitches();
              // The array gets one slot per switch in the VSAN, or a single slot when getSwitches
              // returns null; this first switch takes slot 0.
              dObject.pMapObject = new PolicyMapExistObject[(sws==null)?1:sws.length];
              dObject.pMapObject[0] = new PolicyMapExistObject();
              dObject.pMapObject[0].switchObject = sw;
              dObject.pMapObject[0].policyMapId=policyMapRowPtr[policyMapRowPtr.length-1];
              map.put(vsanObject,dObject);
            }
            vsanmap.put(Integer.toString(thisVsan),Integer.toString(thisVsan));
          }
        }
      }
    }
    // VSANs with no policy map on any switch still get a DataObject with only its vsan set, so
    // every fabric VSAN is a key.
    for(int i=0;i<vsans.length;i++){
      DataObject dObject = (DataObject)map.get(vsans[i]);
      if(dObject==null){
        dObject=new DataObject();
        dObject.vsan=vsans[i];
      }
      map.put(vsans[i],dObject);
    }
    return map;

  }


  /**
   * Marks the VSAN's DataObject as having its enforced zones read, and stores all of them only
   * when at least one zone has both a host member and a target member on a manageable,
   * non-virtualized endport whose switch passes isMDS.
   */
  void add(Vsan vsanElement,HashMap map) throws Exception {
    EnforcedZone[] ez = vsanElement.getEnforcedZones();
    boolean exists=false;
    if(ez != null){
      for(int i=0;i<ez.length;i++){
        if(ez[i]!=null && ez[i].getMembers().size()>0){
          boolean atleastOneHostexists=false;
          boolean atleastOneTargetexists=false;
          for(int j=0;j<ez[i].getMembers().size();j++){
            EnforcedZoneMember ezm = (EnforcedZoneMember)ez[i].getMembers().elementAt(j);
            EndPort ep = ezm.getEndPort(vsanElement.getFabric());
            if(ep!=null && ep.getSwitch().isMDS() && ep.getSwitch().isManageable() && !ep.isVirtualized()){
              // Members of type 4, 6 or 7 that have attached endports count as a target; the inner
              // loop stops as soon as both a host and a target have been seen.
              if((ezm.getType()==4 || ezm.getType()==6 ||
                  ezm.getType()==7)){
                if(ezm.getAttachedEndPorts().size()>0){
                  atleastOneTargetexists=true;
                  if(atleastOneHostexists)
                    break;
                }
              }
              // Any qualifying member also counts by its own endport: as a target when isTarget is
              // true, and otherwise as a host.
              if(ep.isTarget()){
                atleastOneTargetexists=true;
                if(atleastOneHostexists)
                  break;
              }else{
                atleastOneHostexists=true;
                if(atleastOneTargetexists)
                  break;
              }
            }
          }
          // One qualifying zone is enough, and the whole ez array, not just that zone, is stored
          // below.
          if(atleastOneHostexists && atleastOneTargetexists){
            exists=true;
            break;
          }
        }
      }
    }
    // An existing map entry is updated in place; otherwise a new DataObject is created, so the
    // VSAN always has an entry afterwards.
    DataObject dObject = (DataObject)map.get(vsanElement);
    if(dObject!=null){
      dObject.enforcedZoneObtained=true;
      if(exists)
        dObject.enfZone = ez;
    }else{
      DataObject d = new DataObject();
      d.vsan = vsanElement;
      d.enforcedZoneObtained=true;
      if(exists)
        d.enfZone= ez;
      map.put(vsanElement,d);
    }
  }
  /**
   * Entry point of the configuration thread. This method invokes iterative operation on switches
   * that are part of selected vsanId, invoke appropriate set operation to create
   * classmaps and then assign classmaps to policy maps
   *
   * @throws SnmpException if operation fails
   */
  public void qosWizardAction() throws SnmpException {
    try{
      // A fresh list for each run, because validateQoS only appends to it.
      _swList = new ArrayList();
      int vsanId = _vsanId;
      QoSSnmp qsnmp = new QoSSnmp();
      validateQoS(vsanId, qsnmp);

      ArrayList failedList = new ArrayList();

      for (int i = 0; i < _swList.size(); i++)
      {
        Switch sw = (Switch)_swList.get(i);
        if(!sw.isNpvEnabled()){
          qsnmp.setSwitch(sw);
          try{
            // isQosEnabled returns a Boolean when QoS is on and otherwise a String reason; the
            // reason is shown in a modal dialog from this background thread, and the switch is
            // then recorded as failed.
            Object returnObject = qsnmp.isQosEnabled();
            if(returnObject instanceof Boolean){
              //qos is enabled.
            }else{
               JOptionPane.showMessageDialog(null, "qos-feature Not Enabled on " + sw.getIpAddress()+" Reason: "+ ((String)returnObject), "Error", JOptionPane.ERROR_MESSAGE);
               SnmpException ex = new SnmpException("qos-feature Not Enabled ( " + ((String)returnObject) + 
                                                    ")");
               throw ex;
            }
            // Class maps come first, then the policy map that refers to them, then FCC; an
            // SnmpException at any step marks the switch failed and the loop moves on to the next
            // switch.
            createClassMapController(qsnmp,vsanId);
            createPolicyMapController(qsnmp, vsanId, sw);
            qsnmp.enableFCC();
          }catch(SnmpException snmpEx)
          {
            failedList.add(sw);
            // Progress is 1-based: a failure on the second of three switches reports "- 2 of 3".
            printStatusMsg("QoS config failed on switch " + sw.getIpAddress() + 
              " - " + (i + 1) + " of " + _swList.size());

            DefaultLogger._ExLogger.warn(snmpEx.getMessage(), snmpEx);
            continue;
          }
          printStatusMsg("QoS config applied to switch " + sw.getIpAddress() + 
                 " - " + (i + 1) + " of " + _swList.size());
        }
      }
      // Once every switch has been tried, the failed names are joined as "Failed for switches: a
      // ,b" and thrown; the catch below turns this into an SnmpException that startRun shows in an
      // error dialog.
      if (failedList.size() > 0) {
        StringBuffer buffer = new StringBuffer("Failed for switches: ");
        buffer.append(((Switch)failedList.get(0)).getName());
        for (int i = 1; i < failedList.size(); i++) 
        {
        buffer.append(" ," + ((Switch)failedList.get(i)).getName());
        }
        throw new Exception(buffer.toString());
      } 
    }catch (Exception e) {
      SnmpException snex = new SnmpException(e.getMessage());
      throw snex;
    }
  }

  /** Thread entry method.  Call the configuration code.  */
  private synchronized void startRun() 
  {
    try 
    {
      qosWizardAction();
        
      synchronized (_lockObject) 
      {
        _lockObject.notifyAll();
      }
    }catch(SnmpException sne)
    {
      synchronized (_lockObject)
      {
        _lockObject.notifyAll();
      }
      // Waiters are woken before the error dialog is shown.
      Util.errorMessage(BrowserFrame.getInstance(), sne.getMessage());
    }catch (Exception e) 
    {
      synchronized (_lockObject) 
      {
        _lockObject.notifyAll();
      }
      Util.errorMessage(BrowserFrame.getInstance(), "Unknown error in QoS configuration");
    }
  }

  public void run()
  {
    startRun();
  }

  ////***************** Debug/Msg Notification Helper functions ************////	
  public void printStatusMsg(String msg) {
    // _wiz is set by build, so status messages require build to have run first.
    _wiz.setStatus(msg);
  }

  /**
   * The body is empty, so debug messages are dropped.
   */
  public void printDbg(String functionName, String msg) {
  }

}
