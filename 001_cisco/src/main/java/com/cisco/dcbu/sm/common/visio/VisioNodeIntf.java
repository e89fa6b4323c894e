/*
 * Contract for a drawable diagram node: visibility, expansion, label and dimming state, icon and
 * center coordinates, an attached topology model and user object, and a settable hash code. The
 * two setIconCenter overloads take integer or fractional coordinates; in VisioNode both also move
 * the node center to the icon center.
 */
package com.cisco.dcbu.sm.common.visio;

public interface VisioNodeIntf
{
   public boolean isVisible();
   public double getIconCenterX();
   public double getIconCenterY();
   public double getCenterX();
   public double getCenterY();
   public boolean isExpanded();
   public void setExpanded(boolean b);
   public String getName();
   public void setName(String name);
   public boolean isNodeLabelDisplayed();
   public boolean isDimmed();
   public Object getModel();
   public void setModel(Object topoObject);
   public void setHashCode(int hashCode);
   public int hashCode();
   /**
    * @return the isLinksExpanded
    */
   public boolean isLinksExpanded();

   /**
    * @param isLinksExpanded the isLinksExpanded to set
    */
   public void setLinksExpanded(boolean isLinksExpanded);
   public Object getUserObject();
   public boolean isLocationFixed();
   public void setIconCenter(int iconCenterX, int iconCenterY);
   public void setIconSize(int iconWidth, int iconHeight);
   public void setUserObject(Object obj);
   public void setIconCenter(double iconCenterX, double iconCenterY);
}
