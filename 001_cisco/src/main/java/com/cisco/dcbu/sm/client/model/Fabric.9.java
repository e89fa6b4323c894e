package com.cisco.dcbu.sm.client.model;
import com.cisco.dcbu.lib.util.HashedArrayList;
import com.cisco.dcbu.lib.util.IntArray;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.common.event.MovedModelObject;
import com.cisco.dcbu.sm.common.model.FabricBase;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.common.type.ClusterPK;
import com.cisco.dcbu.sm.common.type.GroupPK;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.common.type.WwnKey;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Fabric extends AbstractMgmtDomain
{
  boolean _serverPurgeRequested = false;
  protected Object _userObject;

   private FabricBase _fabricBase;
   private SnmpUserOpt _snmpUserOpt;
   private boolean _destroyed = false;

   //-----------------------------------------------------------------------
   private void modifyGroups(GroupPK[] oval, GroupPK[] nval)
   {
     // Both arrays are ignored; all groups are reloaded for this fabric.
     UserDefinedGroupManager.getInstance().loadGroups(this);
   }

   //-----------------------------------------------------------------------
   private void modifyClusters(PKIf pk, String oval, String nval)
   {
        if (pk == null)
            return;

        // Only a cluster being cleared is handled; other changes are ignored. pk must be a
        // ClusterPK.
        if ((oval != null) && (nval == null)) {
            removeCluster((ClusterPK)pk);
        }
   }

   //-----------------------------------------------------------------------
   public void setCoexistSwitchPKs(HashMap<PKIf, PKIf> coexistSwPKs) {
       _fabricBase.setCoexistSwitchPKs(coexistSwPKs);
   }

   //-----------------------------------------------------------------------
   private boolean checkIsPresent(short propId, AbstractModelObject obj, Serializable nval) {
       if (obj == null || nval == null)
           return false;
       // Only the "is present" properties are handled here
       switch (propId) {
       case 769:
       case 1025:
       case 1281:
       case 3073:
       case 1537:
       case 1793:
           // The last scan time is stamped only when the object goes absent, before the flag
           // changes. nval must be a Boolean or the cast throws.
           if (! (Boolean)nval) obj.setLastScanTime(System.currentTimeMillis());
           obj.setPresent((Boolean)nval);
           if (ClientController.isTrace()) {
             ClientController.trace(obj.toString() + " :::isPresent: " + obj.isPresent());
           }
           return true;
       default:
           return false;
       }
   }
   
   //-----------------------------------------------------------------------
   public void fabricMembersMoved(MovedModelObject[] moved)
   {
    if ((moved == null) || (moved.length == 0))
      return;

    // HashedArrayList backs the contains() check, so each end port is logged once.
    ArrayList<EndPort> list = new HashedArrayList(moved.length);

    // Go through moved members and log each moved end port once
    for (int i = 0; i < moved.length; i++)
      try
      {
        if (moved[i] == null) continue;
        PKIf pk = moved[i].getObjectPK();
        PKIf oval = moved[i].getOldAssocPK();
        PKIf nval = moved[i].getNewAssocPK();
        if (pk instanceof WwnKey) {
          EndPort obj = findEndPortByPK(pk);
          if (obj != null && !list.contains(obj)) {
            list.add(obj);
            if (_logger.isDebugEnabled()) _logger.debug("Move " + obj + ": " + oval + " -> " + nval);
          }
        }
      } catch(java.lang.Exception ex) {
        _logger.error("Error in faricMemberMoved " + moved[i], ex);
      }
     // Events fire once per batch, even when no end port was found.
     firePropertyChangeEvents();
  }

   //-----------------------------------------------------------------------
   public void setServerPurgeRequested() {
       _serverPurgeRequested = true;
   }

   //-----------------------------------------------------------------------
   public void fabricMembersPurged(PKIf[] pks)
   {
       fabricMembersRemoved(pks);
   }

   //-----------------------------------------------------------------------
   public void fabricMemberPurged(AbstractModelObject purged)
   {
       // The argument is ignored; every member is purged.
       purgeAll();
       firePropertyChangeEvents();
   }

   //-----------------------------------------------------------------------
   public Object getUserObject() {
       return _userObject;
   }
   public void setUserObject(Object userObject) {
       _userObject = userObject;
   }

   //-----------------------------------------------------------------------
   /**
    * Returns the up interface indices of the specified switch.
    *
    * @param sw the switch
    * @return always null
    */
   @Override
   public int[] getUpIfIndices(com.cisco.dcbu.sm.client.model.Switch sw)
   {
     // Callers must handle the null result.
     return null;
   }

   /**
    * Only codes with bit 0x1000 set collect end ports. Of those, 5136 and 6145 match none of the
    * end port codes below, so they return ISL indices only.
    */
   @Override
   public int[] getUpIfIndices(com.cisco.dcbu.sm.client.model.Switch sw, short whichIfs)
   {
     IntArray indices = new IntArray();
     
     // end ports
     if (0 != (whichIfs & 0x1000))
     {
       EndPort eps[] = getEndPorts();
       if ((eps != null) && (eps.length > 0))
       {
         for (int i = 0; i < eps.length; ++i)
         {
           // The switch is compared with sw.equals, so sw must not be null. End ports on another
           // switch or already listed are skipped, and FICON CUP ports are never returned.
           if (!sw.equals(eps[i].getSwitch())  ||
             (indices.contains(eps[i].getSwitchIntKey()._index)) ||
             (eps[i].isFiconCup()))
             continue;
           
           // 4096 takes any port, 4352 excludes FCoE and SVC end ports,
           // 4608 takes FCoE, iSCSI and SVC end ports,
           // 6144 takes FCoE, 6146 iSCSI and 6147 SVC end ports only
           if (whichIfs == 4096 ||
             (whichIfs == 4352 && !eps[i].isFCoE() && !eps[i].isSVC()) ||
             ((whichIfs == 4608 || whichIfs == 6144) && eps[i].isFCoE()) ||
             ((whichIfs == 4608 || whichIfs == 6146) && eps[i].isISCSI()) ||
             ((whichIfs == 4608 || whichIfs == 6147) && eps[i].isSVC()))
           {
             indices.add(eps[i].getSwitchIntKey()._index);
           }
         }
       }
     }

     // isl
     if ((whichIfs != 6147) && (whichIfs != 6146))
     {
       Isl isls[] = getFabric().getIsls();
       if ((isls != null) && (isls.length > 0))
       {
         for (int i = 0; i < isls.length; ++i)
         {
           // 4608 keeps only port channel, FCIP and FCoE ISLs.
           if ((whichIfs == 4608 && 
                 !isls[i].isPortChannel() && !isls[i].isFCIP() && !isls[i].isFCoE()))
             continue;

           // For 4352 a plain port channel contributes its member link ends instead of its own
           // index.
           if (whichIfs == 4352 && isls[i].isPortChannel() && 
                 !isls[i].isFCIP() && !isls[i].isFCoE())  // PC
           {
             // Return the member (lower) ports of the port channel for both switches
             List<Isl> members = isls[i].getPCMemberLinksAsIsls();
             if (null != members)
             {
               for (Isl mem : members)
               {
                 if (sw.equals(mem.getSwitch1()) && !indices.contains(mem.getIfIndex1()))
                   indices.add(mem.getIfIndex1());
                 if (sw.equals(mem.getSwitch2()) && !indices.contains(mem.getIfIndex2()))
                   indices.add(mem.getIfIndex2());
               }
             }
             continue;
           }  // PC
           else if ((whichIfs == 4352 && 
                  (isls[i].isFCIP() || isls[i].isFCoE())) ||   
             (whichIfs == 5136 && !isls[i].isPortChannel()) ||
             (whichIfs == 6145 && !isls[i].isFCIP()) ||
             (whichIfs == 6144 && !isls[i].isFCoE())
            )
             continue;

           // An ISL with both ends on sw adds both indices; contains() keeps each index once.
           if (sw.equals(isls[i].getSwitch1()) && !indices.contains(isls[i].getIfIndex1()))
             indices.add(isls[i].getIfIndex1());

           if (sw.equals(isls[i].getSwitch2()) && !indices.contains(isls[i].getIfIndex2()))
             indices.add(isls[i].getIfIndex2());
         }
       }
     }

     int[] ifIndices = new int[indices.size()];
     ifIndices = indices.toArray(ifIndices);

     return ifIndices;
   }

    public SnmpUserOpt getSnmpUserOpt() {
        return _snmpUserOpt;
    }

    public boolean isDestroyed() {
        return _destroyed;
    }

    public FabricBase getFabricBase() {
        return _fabricBase;
    }

} //end of Fabric
