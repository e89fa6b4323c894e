/*
 * Tree node that fills itself on load with one zone-set child for each IVR area of its fabric that
 * has a non-empty enforced zone-set name. The fabric comes from the VsanTreeCommand held as user
 * object. loadChildren walks the fabric's area map. setUserObject blanks the outgoing command's
 * fields before the new object is stored.
 */
package com.cisco.dcbu.sm.client.logicaltree;

import com.cisco.dcbu.lib.ui.tree.DynamicTreeNode;
import com.cisco.dcbu.sm.client.model.Fabric;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class IvrVsanTreeNode extends DynamicTreeNode
{
   public IvrVsanTreeNode(VsanTreeCommand userObject) {
      super(userObject);
   }
   @Override
   public boolean loadChildren() {
      // Without a fabric there is nothing to list, so no children are added.
      Fabric fa = getFabric();
      if (fa == null) {
         return false;
      }

      ConcurrentHashMap<Integer,String> map = getFabric().getAllIvrEnforcedZoneSetName();
      Iterator itr = map.entrySet().iterator();
      int insNode = 0;
      while (itr.hasNext()) {
         Map.Entry obEntry = (Map.Entry)itr.next();
         Integer areaId = (Integer) obEntry.getKey();
         // The name is looked up again by area id rather than taken from the entry value; an area
         // whose name is null or empty gets no child.
         String enforcedZnSt = fa.getIvrEnforcedZoneSetName(areaId);
         if ( enforcedZnSt != null && enforcedZnSt.length() > 0)
         {
            ZoneSetTreeNode zs = new ZoneSetTreeNode(new VsanTreeCommand(fa, null, "enforcedIvrZones"), fa, areaId.intValue());
            // insNode counts only inserted children, so three areas with one empty name yield
            // children at indexes 0 and 1.
            insert(zs, insNode);
            ++insNode;
         }
      }
      return false;
   }
   @Override
   public void setUserObject(Object userObject) {
      try {
         VsanTreeCommand vtc = (VsanTreeCommand) getUserObject();
         if (vtc != null) {
            // Any failure here, such as a user object of another type, is ignored so that the new
            // user object is still stored.
            vtc._vsan = null;
            vtc._method = null;
            vtc._label = null;
       }
      } catch (Exception ex) {
     }
     super.setUserObject(userObject);
   }
   Fabric getFabric() {
      Fabric v;
      try {
         v = ((VsanTreeCommand)getUserObject())._fabric;
      } catch (Exception ex) {
         v = null;
      }
      return v;
   }
   @Override
   public String toString() {
      return "IVR";
   }
}
