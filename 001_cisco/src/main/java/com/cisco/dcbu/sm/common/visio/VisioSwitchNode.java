package com.cisco.dcbu.sm.common.visio;

public class VisioSwitchNode extends VisioDeviceNode implements VisioSwitchNodeIntf
{
   public VisioSwitchNode() {
   }

   /**
    * Default switch icon, used when no more specific subclass is chosen.
    */
   @Override
   public String getIconName() {
      return "switch.gif";
   }

   /**
    * A switch node is always drawn expanded.
    * @return always true
    */
   public boolean isExpanded() {
      return true;
   }

   public boolean isVisible() {
      return isVisible;
   }
}
