/*
 * A small square handle on an edge, 5 by 5 and centered on its point, that an Edge attaches and
 * detaches through onInsert and onRemove. setCenter moves it, fires location events and tells the
 * owning edge; moveTo tells the edge without firing events. Colors and stroke come from a
 * BendPalette, which defaults to the shared instance. Resources live in one static map shared by
 * all bends, where per-bend keys carry the bend's hash code as a prefix.
 */
package com.cisco.nm.esper.model;

import com.cisco.nm.EsperStrings;
import com.cisco.nm.esper.model.event.ObjectChangeManager;
import com.cisco.nm.esper.model.palette.BendPalette;
import com.cisco.nm.esper.model.palette.Palette;
import com.cisco.nm.esper.shape.FixedPoint2D;

import java.awt.Color;
import java.awt.Graphics;
import java.util.HashMap;
import java.util.Map;

public   class Bend extends GraphPoint
{
   private     Edge owner;
   private BendPalette   palette;

   /**
    * Shared by every Bend and created lazily on the first put of a non-null resource.
    */
   private   static   Map resources;

   public Bend()
   {
		this(0,0);
   }

   public Bend(double xCenter, double yCenter)
   {
      super();
  		placeAt(xCenter, yCenter);
		// placeAt runs first and resize keeps that center, so the bend becomes a 5 by 5 box around
		// (xCenter, yCenter).
		resize(5,5);
   }
	public static Object getClassResource(String id)
	{
		if (resources == null)
			return null;
		return resources.get(id);
	}
	/**
	 * A null resource removes the key and returns the old value; otherwise the map is created if
	 * needed and the previous value is returned.
	 */
	public static Object putClassResource(String id, Object rsrc)
	{
		if (rsrc == null)
			return (resources == null) ? null : resources.remove(id);
		if (resources == null)
		{
			resources = new HashMap(17, 0.85f);
		}
		return resources.put(id, rsrc);
	}
	public static boolean hasClassResource(String id)
	{
		return (resources == null) ? false: resources.containsKey(id);
	}

	/**
	 * Looks up the per-bend key first and then the class-wide one; e.g. a bend whose hashCode is
	 * 42, asked for "icon", tries "42icon" and then "icon".
	 */
	public Object getResource(String id)
	{
		String objId = ""+hashCode();
		String rsrcId = objId + id;
		if (hasClassResource(rsrcId))
			return getClassResource(rsrcId);
		return getClassResource(id);
	}
	/**
	 * Writes only the per-bend key, never the class-wide one; a null rsrc removes that key.
	 */
	public Object putResource(String id, Object rsrc)
	{
		return putClassResource(""+hashCode()+id, rsrc);
	}
	public boolean hasResource(String id)
	{
		return hasClassResource(id) || hasClassResource(""+ hashCode()+id);
	}

   public Edge getOwner()
   {
      return owner;
   }

	public BaseObject getContainer()
	{
		return getOwner();
	}
   protected void setOwner(Edge edge)
   {
      if (owner != edge)
      {
			firePropertyChanging("owner");
         owner = edge;
			firePropertyChanged("owner");
      }
   }

   public GraphMember.Type getType()
   {
      return GraphMember.BEND;
   }
	public final int getClassCode()
	{
		return BEND_CLASS;
	}
   public     void setCenter(FixedPoint2D pt)
   {
      setCenter(pt.getX(), pt.getY());
   }

   public void setCenter(double xCenter, double yCenter)
   {
      // Nothing fires when the point is unchanged. The owner is told with true here and with false
      // from moveTo.
      if (xCenter != getX() || yCenter != getY())
      {
 				firePropertyChanging("location");
         placeAt(xCenter, yCenter);
      	// Owned implies a non-null owner, because onInsert sets the owner before the owned bit and
      	// onRemove clears the bit before the owner.
      	if (isOwned())
	         getOwner().onInnerPointMoved(true);
 				firePropertyChanged("location");
      }
   }

   public void setX(double x)
   {
      setCenter(x, getY());
   }
   public void setY(double y)
   {
      setCenter(getX(), y);
   }

   public void setBendPalette(BendPalette palette)
   {
      if (!areEqual(this.palette, palette))
      {
				firePropertyChanging("palette");
         this.palette = palette;
				firePropertyChanged("palette");
      }
   }
   public BendPalette getBendPalette()
   {
      return (palette == null)
            ? BendPalette.INSTANCE
            : palette;
   }
   public boolean isPaletteSet()
   {
      return palette != null;
   }
	public Palette getPalette()
	{
		return getBendPalette();
	}
   public void setPalette(Palette palette)
   {
		setBendPalette((BendPalette)palette);
   }
   /**
    * Dragged takes precedence over selected, so a bend that is both uses the ghosted color.
    */
   public Color getStrokeColor()
   {
      return isDragged()
            ? getBendPalette().getGhostedStrokeColor()
            : isSelected()
               ? getBendPalette().getSelectedStrokeColor()
               : getBendPalette().getPlainStrokeColor();
   }
   public Color getFillColor()
   {
      return isSelected()
            ? getBendPalette().getSelectedFillColor()
            : getBendPalette().getPlainFillColor();
   }

   public boolean isStroked()
   {
      return getBendPalette().isStroked();
   }

   public boolean isFilled()
   {
      return getBendPalette().isFilled();
   }
   public int getStrokeWidth()
   {
      return getBendPalette().getStrokeWidth();
   }
	public void paint( BaseObject obj, Graphics g, Transform trans )
	{
	   if ( obj == null || !( obj instanceof Bend ) ) return;

	   if ( !obj.isVisible() ) return;

		// Only a selected bend that is not being dragged is drawn; in every other case nothing is
		// painted. The +1 fills the pixels on both edges.
		if (obj.isSelected() && !obj.isDragged() )
      {
  			int x = trans.xToDevice( obj.getLeft() );
     		int r = trans.xToDevice( obj.getRight() );
  			int y = trans.yToDevice( obj.getTop() );
  			int b = trans.yToDevice( obj.getBottom() );

			g.setColor( ( (Bend)obj).getFillColor() );
			g.fillRect(x, y, r-x+1, b-y+1);
     }
	}
  public ObjectChangeManager getObjectChangeManager()
  {
    // An unowned bend has no manager, so its fire calls do nothing until it is inserted into an
    // edge.
    return isOwned() ? getOwner().getObjectChangeManager() : null;
  }
   protected   void onInsert(Edge owningEdge)
   {
      setOwner(owningEdge);
      setOwned(true);
   }

   protected   void onRemove(Edge owningEdge)
   {
      setOwned(false);
      setOwner(null);
   }


   /**
    * Moves without firing property events; an owning edge gets false in onInnerPointMoved.
    */
   protected void moveTo(double xCenter, double yCenter)
   {
		if (xCenter != getCenterX() || yCenter != getCenterY())
      {
			placeAt(xCenter, yCenter);
         if (isOwned())
         {
            getOwner().onInnerPointMoved(false);
         }
      }
   }

   public String toString()
   {
      return EsperStrings.string(51)+ hashCode();
   }

	public Object clone()
	{
		Bend clone = (Bend)super.clone();
		// BaseObject.clone already clears the owned bit; dropping the owner as well leaves the
		// clone detached from the source's edge.
		clone.owner = null;
		return clone;
	}

  public void setBendPainter( BaseObjectPainter painter ) { setPainter(painter); }
  public void setLocation(FixedPoint2D loc) { setCenter( loc.getX(), loc.getY() ); }
  public void setLocation(double x, double y) { setCenter( x, y ); }
}
