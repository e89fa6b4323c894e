/*
 * Builds the top level of the port selector tree from maps of switch to FC port lists, with one
 * NPVCapableNode child per switch. Three static maps are shared by every instance: pairList (NPV
 * switch to its core switches), swPortList (NPV switch to its ports) and coreSwPortList (core
 * switch to its ports). updatePortPair refreshes the first two and rebuilds the children from
 * swPortList, and displayCoreSwitches rebuilds them from the cores paired with one NPV switch.
 * insertInto stores the map as this node's user object, which loadChildren reads back, while
 * insertSwitchPort adds one port at a time.
 */
package com.cisco.dcbu.sm.client.npv.view;

import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.common.model.FcPortBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This class represents the top level node in NPV port selector tree. Its
 * children are {@link NPVCapableNode}
 */
public class NPVCapableTopNode extends NPVTreeNode {

   /**
    * Map of NPV switch Vs its list of core switches
    */
   public static Map<Switch, Set<Switch>> pairList = new HashMap<Switch, Set<Switch>>();

   /**
    * Map of NPV switches Vs its list of FcPorts
    */
   public static Map<Switch, List<FcPortBase>> swPortList = new HashMap<Switch, List<FcPortBase>>();

   /**
    * Map of Core switches Vs its list of FcPorts
    */
   public static Map<Switch, List<FcPortBase>> coreSwPortList = new HashMap<Switch, List<FcPortBase>>();

   public synchronized void updatePortPair(Map<Switch, Set<Switch>> newPairList,
         Map<Switch, List<FcPortBase>> newSwPortList) {

      // Clearing first means switches missing from the new maps drop out; coreSwPortList is left
      // as it is.
      pairList.clear();
      swPortList.clear();

      Set<Switch> pairKeySet = newPairList.keySet();

      for (Switch key : pairKeySet)
      {
         Set<Switch> values = newPairList.get(key);

         // Copies each set, so later changes to the caller's sets don't reach pairList.
         Set<Switch> newVal = new HashSet<Switch>(values);

         pairList.put(key, newVal);
      }
      Set<Switch> portKeySet = newSwPortList.keySet();
      for (Switch key : portKeySet)
      {
         List<FcPortBase> values = newSwPortList.get(key);

         List<FcPortBase> newVal = new ArrayList<FcPortBase>(values);

         swPortList.put(key, newVal);
      }
      // Old switch nodes are removed so that insertInto does not add new nodes alongside them.
      removeAllChildren();

      insertInto(swPortList);
   }

   /**
    * Adds the port under the child whose switch matches by primary key. With no matching child, a
    * new switch node holding only this port is created.
    */
   public NPVTreeNode insertSwitchPort(Switch sw, FcPortBase port) {
      NPVCapableNode swNode = null;
      int children = this.getChildCount();
      // With no children, the port gets a new switch node whose list holds only this port, placed
      // at index 0.
      if (children < 1)
      {
         ArrayList<FcPortBase> list = new ArrayList<FcPortBase>();
         list.add(port);
         swNode = new NPVCapableNode(sw, list);
         this.insert(swNode, 0);
         return swNode;
      }

      for (int i = 0; i < children; i++)
      {
         swNode = (NPVCapableNode)this.getChildAt(i);
         Switch thisSw = (Switch)swNode.getUserObject();
         // Matches by primary key rather than by identity, so another Switch instance for the same
         // switch reuses its node; insertPort then ignores ports already present.
         if (thisSw.getPK().equals(sw.getPK()))
         {
            swNode.insertPort(port);
            return swNode;
         }
      }
      ArrayList<FcPortBase> list = new ArrayList<FcPortBase>();
      list.add(port);
      swNode = new NPVCapableNode(sw, list);
      this.insert(swNode, 0);
      return swNode;
   }

   public void displayCoreSwitches(Switch npvSw) {
      HashMap<Switch, List<FcPortBase>> display = new HashMap<Switch, List<FcPortBase>>();
      // npvSw is expected to be a key of pairList. Cores without an entry in coreSwPortList get
      // null ports, which insertInto skips.
      Set<Switch> cores = pairList.get(npvSw);
      for (Switch core : cores)
      {
         List<FcPortBase> ports = coreSwPortList.get(core);
         display.put(core, ports);
      }
      removeAllChildren();
      insertInto(display);
   }

   public void insertInto(Map<Switch, List<FcPortBase>> allPorts) {
      // A null map leaves both the children and the user object unchanged.
      if (allPorts == null)
         return;
      setUserObject(allPorts);

      Iterator<Map.Entry<Switch, List<FcPortBase>>> itr = allPorts.entrySet().iterator();
      for (; itr.hasNext();)
      {
         Map.Entry<Switch, List<FcPortBase>> e = itr.next();

         Switch sw = e.getKey();

         List<FcPortBase> ports = e.getValue();

         // Switches with null or empty port lists get no node, so the tree shows no empty switch
         // nodes.
         if (ports == null || ports.size() == 0)
            continue;

         NPVCapableNode nd = new NPVCapableNode(sw, ports);
         this.add(nd);
      }
   }

   /** {@inheritDoc} */
   @Override
   public boolean loadChildren() {
      // Reads the map stored by insertInto. Unlike insertInto, it keeps switches with empty lists
      // and inserts each at index 0, which reverses the map's iteration order.
      Map<Switch, List<FcPortBase>> allPorts = (Map<Switch, List<FcPortBase>>)this.getUserObject();
      if (allPorts == null)
         return false;
      Iterator<Map.Entry<Switch, List<FcPortBase>>> itr = allPorts.entrySet().iterator();
      for (; itr.hasNext();)
      {
         Map.Entry<Switch, List<FcPortBase>> e = itr.next();

         Switch sw = e.getKey();

         List<FcPortBase> ports = e.getValue();

         NPVCapableNode nd = new NPVCapableNode(sw, ports);
         this.insert(nd, 0);
      }

      return false;

   }

   /** {@inheritDoc} */
   @Override
   public String toString() {
      return "NPV Capable Switch";
   }

}
