/*
 * Switch node whose diagram icon is ucs_switch.gif instead of switch.gif.
 */
package com.cisco.dcbu.sm.common.visio;

public class VisioUCSSwitchNode extends VisioSwitchNode
{
   public VisioUCSSwitchNode() {
   }

   @Override
   public String getIconName() {
      return "ucs_switch.gif";
   }
}
