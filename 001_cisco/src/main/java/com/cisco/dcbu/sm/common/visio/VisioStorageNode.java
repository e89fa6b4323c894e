/*
 * Device node shown with the database26.gif icon, built for target ports.
 */
package com.cisco.dcbu.sm.common.visio;

public class VisioStorageNode extends VisioDeviceNode
{
   public VisioStorageNode() {
   }

   @Override
   public String getIconName() {
      return "database26.gif";
   }
}
