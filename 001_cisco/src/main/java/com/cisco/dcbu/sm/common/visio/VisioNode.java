package com.cisco.dcbu.sm.common.visio;

/**
 * Base node holding display state. The fields are package-visible, so subclasses in this package
 * read them directly. Defaults: visible, expanded, label shown, 8x8 icon.
 */
public class VisioNode implements VisioNodeIntf
{
   Object model = null;
   boolean isVisible         = true;
   double iconCenterX        = 0;
   double iconCenterY        = 0;
   double centerX            = 0;
   double centerY            = 0;
   boolean isExpanded        = true;
   boolean isNodeLabelDisplayed = true;
   boolean isDimmed          = false;
   /**
    * Placeholder kept until a non-null name is set.
    */
   String name               = "name not set";
   /**
    * Returned by hashCode, so it stays 0 until setHashCode is called; the factory sets it from the
    * DTO's PK hash.
    */
   int hashCode              = 0;
   boolean isDummyLink       = false;
   boolean isLinksExpanded   = false;
   Object userObject         = null;
   int iconWidth             = 8;
   int iconHeight            = 8;
   
   public VisioNode() 
   {		
   }

   /**
    * @return Returns the isVisible.
    */
   public boolean isVisible() {
      return isVisible;
   }
   
   /**
    * @return Returns the iconCenterX.
    */
   public double getIconCenterX() {
      return iconCenterX;
   }
   
   /**
    * @return Returns the iconCenterY.
    */
   public double getIconCenterY() {
      return iconCenterY;
   }

   /**
    * @return Returns the centerX.
    */
   public double getCenterX() {
      return centerX;
   }
   
   /**
    * @return Returns the centerY.
    */
   public double getCenterY() {
      return centerY;
   }

   /**
    * @return Returns the isExpanded.
    */
   public boolean isExpanded() {
      return isExpanded;
   }

   /**
    * @param isExpanded The isExpanded to set.
    */
   public void setExpanded(boolean isExpanded) {
      this.isExpanded = isExpanded;
   }

   /**
    * @return Returns the name.
    */
   public String getName() {
      return name;
   }

   /**
    * @param name The name to set.
    */
   public void setName(String name) {
      // A null name is ignored and the previous name is kept.
      if( name != null )
         this.name = name;
   }
   
   /**
    * @return Returns the isNodeLabelDisplayed.
    */
   public boolean isNodeLabelDisplayed() {
      return isNodeLabelDisplayed;
   }

   /**
    * @return Returns the isDimmed.
    */
   public boolean isDimmed()
   {
      return isDimmed;
   }
   
	/**
	 * @return Returns the model.
	 */
	public Object getModel() {
		return model;
	}

	/**
	 * @param model The model to set.
	 */
	public void setModel(Object model) {
		this.model = model;
	}

   /**
    * @return Returns the hashCode.
    */
   public int hashCode() {
      // Returns the stored value, not one computed from the fields.
      return hashCode;
   }

   /**
    * @param hashCode The hashCode to set.
    */
   public void setHashCode(int hashCode) {
      this.hashCode = hashCode;
   }

/**
 * @return the isLinksExpanded
 */
public boolean isLinksExpanded() {
	return isLinksExpanded;
}

/**
 * @param isLinksExpanded the isLinksExpanded to set
 */
public void setLinksExpanded(boolean isLinksExpanded) {
	this.isLinksExpanded = isLinksExpanded;
}

/**
 * @param iconCenterX the iconCenterX to set
 */
public void setIconCenter(int iconCenterX, int iconCenterY) {
	// Moves both the icon center and the node center to the same point.
	this.iconCenterX = iconCenterX;
	this.iconCenterY = iconCenterY;
	centerX = iconCenterX;
	centerY = iconCenterY;
}

public Object getUserObject() {
	return userObject;
}

public boolean isLocationFixed() {
	// Nodes of this class are never fixed in place.
	return false;
}

public void setIconSize(int iconWidth, int iconHeight) {
	this.iconWidth = iconWidth;
	this.iconHeight = iconHeight;
}

public void setUserObject(Object userObject) {
	this.userObject = userObject;
}

public void setIconCenter(double iconCenterX, double iconCenterY) {
	this.iconCenterX = iconCenterX;
	this.iconCenterY = iconCenterY;
	centerX = iconCenterX;
	centerY = iconCenterY;
}
}
