/*
 * Abstract base for graph model objects, combining a double-precision box inherited from
 * FixedBoundsDouble, an integer ID from IDManager, state flags packed into one int, and an
 * optional painter. Public setters fire a "changing" event, flip the flag, then fire "changed"
 * through the ObjectChangeManager a subclass supplies, and only when that manager has listeners.
 * Drawing, clip tests, device bounds and hit tests go through getPainter(), which falls back to
 * the object itself, so the BaseObjectPainter methods here give each object a default rectangular
 * look. equals and hashCode rest on the ID.
 */
package com.cisco.nm.esper.model;

import com.cisco.nm.esper.lib.IDManager;
import com.cisco.nm.esper.lib.graphics.ClipShape;
import com.cisco.nm.esper.model.event.ObjectChangeManager;
import com.cisco.nm.esper.model.palette.Palette;
import com.cisco.nm.esper.shape.Bounds;
import com.cisco.nm.esper.shape.BoundsDouble;
import com.cisco.nm.esper.shape.FixedBounds;
import com.cisco.nm.esper.shape.FixedBoundsDouble;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

public abstract class BaseObject extends FixedBoundsDouble
		implements PropertyNames, GraphMember, BaseObjectPainter
{
   /**
    * Each state uses its own bit in flags and is read or written only through the bit utilities
    * near the end of the class.
    */
   private  static final int MARKED_BIT = 0x0001;
   private  static final int SELECTED_BIT = 0x0002;
   private  static final int VISIBLE_BIT = 0x0004;
   private  static final int DRAGGED_BIT = 0x0008;
   private  static final int OWNED_BIT = 0x0010;
   /**
    * Shares the value 0x0010 with OWNED_BIT, the highest of the flag bits this class assigns.
    */
   protected   static final int HIGH_BIT = 0x0010;

   /**
    * Codes returned by getClassCode; apart from OTHER_CLASS (0), each is a distinct bit, so
    * several can be OR-ed into one mask.
    */
   public static final int OTHER_CLASS = 0x0000;
   public static final int NODE_CLASS = 0x0001;
   public static final int EDGE_CLASS = 0x0002;
   public static final int GRAPH_CLASS = 0x0004;
   public static final int BEND_CLASS = 0x0008;
   public static final int CONNECTOR_CLASS = 0x0010;
   public static final int NODELABEL_CLASS = 0x0020;
   public static final int EDGELABEL_CLASS = 0x0040;

	private int             objectID;
   private int             flags;
	/**
	 * Opaque slot reached only through getUtilityObject and setUtilityObject; nothing in this
	 * class reads it otherwise.
	 */
	private Object          utility;

	/**
	 * Null means the object acts as its own painter; see getPainter.
	 */
	private BaseObjectPainter painter;

   protected BaseObject()
   {
			// Each new object takes a fresh ID, which equals and hashCode depend on. It starts
			// visible, and unselected, undragged, unmarked and unowned, with no events fired.
			objectID = IDManager.INSTANCE.nextID();
         setBitOn(VISIBLE_BIT);
         setBitOff(SELECTED_BIT);
         setBitOff(DRAGGED_BIT);
         setBitOff(MARKED_BIT);
         setBitOff(OWNED_BIT);
   }

   protected boolean isMarked()
   {
      return isBitOn(MARKED_BIT);
   }

   /**
    * Flips the bit without firing any event, unlike the public setters.
    */
   protected void setMarked(boolean marked)
   {
      if (marked != isBitOn(MARKED_BIT))
      {
         setBit(MARKED_BIT, marked);
      }
   }

   public boolean isSelected()
   {
      return isBitOn(SELECTED_BIT);
   }

   public void setSelected(boolean selected)
   {
		if (selected != isBitOn(SELECTED_BIT))
		{
			// Listeners see "changing" while the old value is still in place and "changed"
			// afterwards; the container is told last, so the notice climbs the container chain
			// through onSelectionChange.
			firePropertyChanging("selected");
	      setBit(SELECTED_BIT, selected);
			firePropertyChanged("selected");
			if (getContainer() != null)
				getContainer().onSelectionChange(this);
		}
   }

   /**
    * Passes the notice on to the container, so it climbs until it reaches an object with no
    * container; the object passed along stays the one whose selection changed.
    */
   protected void onSelectionChange(BaseObject selObject)
   {
      BaseObject container = getContainer();
      if (container != null)
      {
         container.onSelectionChange(selObject);
      }
   }

   public boolean isDragged()
   {
      return isBitOn(DRAGGED_BIT);
   }

   public void setDragged(boolean dragged)
   {
		if (dragged != isBitOn(DRAGGED_BIT))
		{
			firePropertyChanging("dragged");
			setBit(DRAGGED_BIT,dragged);
			firePropertyChanged("dragged");
		}
   }

   public boolean isVisible()
   {
		return isBitOn(VISIBLE_BIT);
   }

   public boolean isHidden()
   {
		return !isVisible();
   }

   public void setVisible(boolean visible)
   {
		if (visible != isBitOn(VISIBLE_BIT))
		{
			firePropertyChanging("visible");
			setBit(VISIBLE_BIT, visible);
			firePropertyChanged("visible");
		}
   }

	public boolean isOwned()
	{
		return isBitOn(OWNED_BIT);
	}

	protected void setOwned(boolean owned)
	{
		if (isOwned() != owned)
		{
			firePropertyChanging("owned");
			setBit(OWNED_BIT, owned);
			firePropertyChanged("owned");
		}
	}

	public Object getParent()
	{
		return getContainer();
	}

	public abstract BaseObject getContainer();

   public Bounds getBounds()
   {
		return getBounds(null);
   }

	/**
	 * Copies this object's edges into currBounds, allocating a BoundsDouble only when null is
	 * passed, so a caller can reuse one instance across calls.
	 */
	public Bounds getBounds(Bounds currBounds)
	{
		if (currBounds == null)
			currBounds = new BoundsDouble();
		currBounds.setBounds(this);
		return currBounds;
	}

	/**
	 * Null bounds touch no side and yield 0.
	 */
	public int getContactSides(FixedBounds bds)
	{
		return (bds == null) ? 0
								: getContactSides(bds.getLeft(),
													bds.getBottom(),
													bds.getRight(),
													bds.getTop());
	}
   /**
    * Sets bit 8 for left, 1 for right, 2 for bottom and 4 for top wherever the given box reaches
    * or passes that edge. For example, with this box spanning x 10..20 and y 0..5 and arguments
    * left 5, bottom 0, right 15, top 10: left gives 8, right does not, bottom gives 2, top gives
    * 4, so the result is 14.
    */
   public int getContactSides(double left, double bottom, double right, double top)
   {
      int sides = 0;
      if (left <= getLeft())
      {
			sides |= 8;
      }
      if (right >= getRight())
      {
			sides |= 1;
      }
      if (bottom <= getBottom())
      {
			sides |= 2;
      }
      if (top >= getTop())
      {
			sides |= 4;
      }
      return sides;
   }

	public void updateBounds() {}

	/**
	 * Shifts the box without firing events; width and height stay the same.
	 */
	protected final void translate(double dx, double dy)
	{
		minX = minX + dx;
		maxX = maxX + dx;
		minY = minY + dy;
		maxY = maxY + dy;
	}

	/**
	 * cx and cy are twice the center, so the center is kept while the size changes; e.g. minX 0,
	 * maxX 10, width 4 gives cx 10, minX 3, maxX 7.
	 */
	protected final void resize(double width, double height)
	{
		double cx = minX+maxX;
		double cy = minY+maxY;
		minX  = (cx - width) / 2;
		minY  = (cy - height) / 2;
		maxX  = (cx + width) / 2;
		maxY  = (cy + height) / 2;
	}

	/**
	 * Keeps the size and shifts the box so its center lands on (centerX, centerY).
	 */
	protected final void placeAt(double centerX, double centerY)
	{
		translate(centerX - getCenterX(), centerY - getCenterY());
	}

	/**
	 * Writes the edges directly, with bottom as minY and top as maxY; no ordering check and no
	 * events.
	 */
	protected final void reshape(double left, double bottom, double right, double top)
	{
		minX = left;
		minY = bottom;
		maxX = right;
		maxY = top;
	}

   /**
    * Object Painter methods
    */

	public boolean isPainterSet() { return painter != null; }
	/**
	 * Never returns null, because it falls back to this object, which implements BaseObjectPainter
	 * itself.
	 */
	public BaseObjectPainter getPainter() { return (painter == null) ? this : painter; }

	public void setPainter( BaseObjectPainter painter )
	{
		// Compared with equal, so setting the same painter or an equal one fires nothing. After
		// the change, init runs on the effective painter, which is this object with its empty init
		// when null is set.
		if ( !equal( this.painter, painter ) )
		{
			firePropertyChanging( "painter" );
			this.painter = painter;
			getPainter().init(this);
			firePropertyChanged( "painter" );
		}
	}

	/**
	 * This method and the three below hand this object to the effective painter, so one custom
	 * painter takes over drawing, clipping, bounds and hit testing together.
	 */
	public void paint( Graphics g, Transform transform )
	{
		getPainter().paint( this, g, transform );
	}

	public boolean intersects( Rectangle clip, Transform transform )
	{
		return getPainter().intersects( this, clip, transform );
	}

	public Rectangle getPaintBounds( Transform transform, Rectangle dst )
	{
		return getPainter().getBounds( this, transform, dst );
	}

	public int getHitCode( int x, int y, Transform transform )
	{
		return getPainter().getHitCode( this, x, y, transform );
	}

  public ClipShape getClip()
  {
    return null;
  }

	/**
	 * BaseObjectPainter methods
	 */

	public void paint( BaseObject obj, Graphics g, Transform trans )
	{
		// Draws the device-space box as a black outline, taking top as the upper device y and
		// bottom as the lower one.
		if ( obj == null || !obj.isVisible() ) return;

		int x = trans.xToDevice( obj.getLeft() );
		int r = trans.xToDevice( obj.getRight() );
		int y = trans.yToDevice( obj.getTop() );
		int b = trans.yToDevice( obj.getBottom() );

		g.setColor(Color.black);
		g.drawRect(x, y, r-x, b-y);
	}

  public void init(BaseObject obj)
  {
  }

	public boolean intersects( BaseObject obj, Rectangle clip, Transform trans )
	{
    // A missing or empty clip, or a null or hidden object, never intersects. Edges count as
    // inside: a box whose right edge maps exactly onto clip.x still intersects.
    if ( clip == null || clip.isEmpty() ||
				 obj == null || obj.isHidden() )
			return false;

		int x = trans.xToDevice( obj.getLeft() );
		int r = trans.xToDevice( obj.getRight() );
		int y = trans.yToDevice( obj.getTop() );
		int b = trans.yToDevice( obj.getBottom() );

		return x <= clip.x+clip.width &&
						r >= clip.x &&
						y <= clip.y+clip.height &&
						b >= clip.y;

  }


	public Rectangle getBounds( BaseObject obj, Transform trans, Rectangle dst )
	{
		if ( dst == null ) dst = new Rectangle();
		// For a null or hidden object, width and height become -1 and x and y are left as they
		// were, so callers can test for a negative size.
		if ( obj == null || obj.isHidden() ) dst.width = dst.height = -1;
		else {
			dst.x = trans.xToDevice( obj.getLeft() );
			dst.y = trans.yToDevice( obj.getTop() );
			// Clamped to at least 1, so a zero-size object still covers one pixel; e.g. left and
			// right both mapping to 12 give width 1.
			dst.width = Math.max( 1,trans.xToDevice( obj.getRight() ) - dst.x );
			dst.height = Math.max( 1,trans.yToDevice( obj.getBottom() ) - dst.y );
		}
		return dst;
	}

	public int getHitCode( BaseObject obj, int x, int y, Transform trans )
	{
		// Returns 0 for a point inside the device box, edges included, and -1 otherwise or when
		// the object is null or hidden.
		if ( obj == null || !obj.isVisible() ) return -1;
		int l = trans.xToDevice( obj.getLeft() );
		int r = trans.xToDevice( obj.getRight() );
		int t = trans.yToDevice( obj.getTop() );
		int b = trans.yToDevice( obj.getBottom() );

		return (l <= x && x <= r &&
						t <= y && y <= b) ? 0 : -1;
	}

   public abstract Palette getPalette();
   public abstract void setPalette(Palette palette);
   public abstract GraphMember.Type getType();

   public abstract Object getResource(String resourceId);
   public abstract Object putResource(String resourceId, Object rsrc);
   public abstract boolean hasResource(String resourceId);

   /**
    * Returns a code indicating the type of class to which this object belongs.
    */
   public int getClassCode() { return OTHER_CLASS; }

	/******************************************************************
	 *
	 * ObjectChangeManager methods and support
	 *
	 ******************************************************************/

   /**
    * Returns a change manager responsible for changes in this object's properties.
    * Most frequently defined by containing object.
    */
   public abstract ObjectChangeManager getObjectChangeManager();
	/**
	 * Each fire method checks this first, so no event work happens without a manager or with zero
	 * listeners.
	 */
	public boolean hasObjectChangeListeners()
	{
		if (getObjectChangeManager() == null) return false;
		return getObjectChangeManager().getObjectChangeListenerCount() > 0;
	}
	protected void firePropertyChanged(String propertyName)
	{
		if (hasObjectChangeListeners())
			getObjectChangeManager().firePropertyChanged(this, propertyName);
	}

	protected void firePropertyChanging(String propertyName)
	{
		if (hasObjectChangeListeners())
			getObjectChangeManager().firePropertyChanging(this, propertyName);
	}

	protected void fireChildInserting(Object child)
	{
		if (hasObjectChangeListeners())
			getObjectChangeManager().fireChildInserting(this, child);
	}

	protected void fireChildInserted(Object child)
	{
		if (hasObjectChangeListeners())
			getObjectChangeManager().fireChildInserted(this, child);
	}

	protected void fireChildRemoving(Object child)
	{
		if (hasObjectChangeListeners())
			getObjectChangeManager().fireChildRemoving(this, child);
	}

	protected void fireChildRemoved(Object child)
	{
		if (hasObjectChangeListeners())
			getObjectChangeManager().fireChildRemoved(this, child);
	}


	/******************************************************************
	 *
	 * Object, and Support methods
	 *
	 ******************************************************************/
   public boolean equals(Object obj)
   {
		// Compares IDs only, so a clone, which gets a new ID, never equals its source.
		if (obj instanceof BaseObject)
			return ((BaseObject)obj).objectID == this.objectID;
		else
			return false;
	}

   public int hashCode()
   {
      // Uses the ID while getHashKey returns this object; a subclass that returns another key
      // hashes by that key instead.
      return (this == getHashKey()) ? objectID : getHashKey().hashCode();
   }

	public Object clone()
	{
		BaseObject clone = (BaseObject)super.clone();
		// The clone takes its own ID and starts unowned, undragged and unselected; the visible and
		// marked bits stay as super.clone returned them.
		clone.objectID = IDManager.INSTANCE.nextID();

		clone.setBitOff(OWNED_BIT);
		clone.setBitOff(DRAGGED_BIT);
		clone.setBitOff(SELECTED_BIT);

		return clone;
	}

	protected   Object getHashKey()
   {
		return this;
   }

	/******************************************************************
	 *
	 * Bit-field Utilities
	 *
	 ******************************************************************/

   protected   boolean isBitOn(int whichBit)
   {
      return (flags & whichBit) != 0;
   }

   protected   void setBit(int whichBit, boolean turnOn)
   {
		// Sets the bit when turnOn is true and clears it otherwise, leaving all other bits as they
		// were.
		if (turnOn)
			flags |= whichBit;
		else
			flags &= ~whichBit;
   }

   protected   void setBitOn(int whichBit)
   {
      flags |= whichBit;
   }

   protected   void setBitOff(int whichBit)
   {
      flags &= ~whichBit;
   }


	/******************************************************************
	 *
	 * Other Utilities
	 *
	 ******************************************************************/
	public static boolean equal(Object obj1, Object obj2)
	{
		// Equality that accepts null: two nulls are equal, and null is never equal to a non-null
		// object.
		return (obj1 == null) ? obj2 == null
				: obj1.equals(obj2);
	}

   protected   Object getUtilityObject()
	{
		return utility;
	}
   protected   void setUtilityObject(Object obj)
	{
		utility = obj;
	}

	public static boolean areEqual(Object obj1, Object obj2)
	{
		return equal(obj1, obj2);
	}

   public int getObjectID()
   {
   	return objectID;
   }

   protected   void setObjectID(int id)
   {
   	if (objectID != id)
      {
      	objectID = id;
      }
   }
   public   abstract void setText(String text);
   public   abstract String getText();
}
