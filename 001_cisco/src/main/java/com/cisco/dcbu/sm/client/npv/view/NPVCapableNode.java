package com.cisco.dcbu.sm.client.npv.view;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.common.model.FcPortBase;

import java.util.Iterator;
import java.util.List;

/**
 * This class is a node of NPV selector tree that represents a single switch. It
 * is a child of {@link NPVCapableTopNode}
 */
public class NPVCapableNode extends NPVTreeNode {

   /**
    * Oper status causes for which a port in auto mode is still offered as a
    * free port in the selector.
    */
   static final int FreePortOperStatusCause[] = {2, 8, 29};

   /**
    * This is the caller's list, not a copy, so insertPort adds ports to the caller's list as well.
    */
   private List<FcPortBase> ports;

   /**
    * Constructs an instance of this class with the given {@link Switch} and its list of
    * fc ports.
    *
    * @param sw
    *            assigned switch object of this node
    * @param ports
    *            list of fc port object belongs to this switch
    */
   public NPVCapableNode(Switch sw, List<FcPortBase> ports) {
      // since we only display the insertable ports in the selector panel, so
      // the isLeaf test will be delayed until the children loading.
      super(ports);
      this.setUserObject(sw);
      this.ports = ports;
   }

   /** {@inheritDoc} */
   @Override
   public boolean loadChildren() {
      // find the ports that are insertable, note that it is not necessary that
      // a fc port is in auto mode to be candidate
      for (Iterator itr = this.ports.iterator(); itr.hasNext();)
      {
         FcPortBase pt = (FcPortBase)itr.next();

         // A port becomes a child only if it passes all three checks below and its oper mode is
         // accepted by the switch.
         if (!pt.isPortLicensed())
            continue;

         if (pt.getIfType() != 56)
            // non physical fc port
            continue;

         if (IfIndexUtil.getType(pt.getIfIndex()) != 1)
         {
            continue;
         }

         // Inside this switch, continue skips the port and goes to the next one, while break goes
         // on to the insertion below.
         switch (pt.getIfOperMode())
         {
            // Ports in E or TE mode always show up in the selector panel
            case 4 :
            case 12 :
               break;

            // Auto mode ports only show up for the free oper status causes
            case 1 :
               // An auto-mode port is skipped unless its cause is one of FreePortOperStatusCause.
               int cause = pt.getOperStatusCause();
               boolean match = false;

               for (int i = 0; i < FreePortOperStatusCause.length; i++)
               {
                  if (cause == FreePortOperStatusCause[i])
                  {
                     // matched
                     match = true;
                     break;
                  }

               }

               if (!match)
                  continue;
               break;

            // Any other mode, skip
            default :
               continue;
         }

         NPVPortNode newNode = new NPVPortNode(pt);
         // Each port is inserted at index 0, so the children end up in the reverse of the list
         // order.
         this.insert(newNode, 0);
      }

      return false;
   }

   /**
    * Inserts a new fc port into the children list of this node.
    *
    * @param port
    *            new fc port to be inserted
    */
   public void insertPort(FcPortBase port) {
      // Need to make sure the port is not already added because new ports
      // can be added while the node has already been expanded
      if (!this.ports.contains(port))
      {
         this.ports.add(port);
      }
      // Nodes are matched by primary key and added without the filters that loadChildren applies,
      // so any port given here is shown.
      if (!this.containsNodeOf(port))
      {
         NPVPortNode node = new NPVPortNode(port);
         this.insert(node, 0);
      }
   }

   // checks if the new port is already in this node
   private boolean containsNodeOf(FcPortBase port) {
      int children = this.getChildCount();
      for (int i = 0; i < children; i++)
      {
         // Every child must carry an FcPortBase user object with a non-null primary key.
         NPVTreeNode node = (NPVTreeNode)this.getChildAt(i);
         FcPortBase curPort = (FcPortBase)node.getUserObject();
         if (port.getPK().equals(curPort.getPK()))
            return true;
      }
      return false;
   }

   /** {@inheritDoc} */
   @Override
   public String toString() {
      Switch sw = (Switch)this.getUserObject();
      String name = sw.getName();
      return name;
   }
}
