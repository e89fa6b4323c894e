package com.cisco.dcbu.sm.client.npv.view;

import com.cisco.dcbu.sm.common.model.FcPortBase;

/**
 * This class is leaf node of the tree for NPV port selector panel. It
 * represents and displays a fc port object
 */
public class NPVPortNode extends NPVTreeNode {

   /**
    * Constructs this class with the given fc port object
    *
    * @param port
    * the fc port object to be stored in the user object field of
    * this node
    */
   public NPVPortNode(FcPortBase port) {
      super(port);
      // Set at construction, so port nodes are never expandable.
      _isLeaf = true;
   }

   /** {@inheritDoc} */
   @Override
   public boolean loadChildren() {
      // this is the leaf node therefore no children loading
      return false;
   }

   /** {@inheritDoc} */
   @Override
   public String toString() {
      FcPortBase pt = (FcPortBase)this.getUserObject();

      // Unknown modes show their number. For example, 17 gives "Unsupported Port Mode  17", with
      // two spaces because the prefix ends in a space.
      String mode = "Unsupported Port Mode ";

      switch (pt.getIfOperMode())
      {
         case 1 :
            mode = "Auto";
            break;
         case 2 :
            mode = "F";
            break;
         case 3 :
            mode = "FL";
            break;
         case 4 :
            mode = "E";
            break;
         case 5 :
            mode = "B";
            break;
         case 6 :
            mode = "FX";
            break;
         case 7 :
            mode = "SD";
            break;
         case 8 :
            mode = "TL";
            break;
         case 9 :
            mode = "N";
            break;
         case 10 :
            mode = "NL";
            break;
         case 11 :
            mode = "NX";
            break;
         case 12 :
            mode = "TE";
            break;
         case 13 :
            mode = "Virtual";
            break;
         case 14 :
            mode = "Down";
            break;
         case 15 :
            mode = "ST";
            break;
         case 16 :
            mode = "NPV";
            break;
         default :
            mode += " " + pt.getIfOperMode();
      }

      // For example, an interface named fc1/1 in mode 12 shows as "fc1/1 (TE)".
      return pt.getIfname() + " (" + mode + ")";
   }
}
