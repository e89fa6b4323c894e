package com.cisco.nm.esper.model;

import com.cisco.nm.EsperStrings;
import com.cisco.nm.esper.model.event.ObjectChangeManager;
import com.cisco.nm.esper.model.palette.LabelPalette;
import com.cisco.nm.esper.model.palette.NodeLabelPalette;
import com.cisco.nm.esper.model.palette.Palette;
import com.cisco.nm.esper.shape.FixedPoint2D;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.util.HashMap;
import java.util.Map;

/**
 * A node label is a lightweight text decoration that is associated with a
 * node.
 *
 */
public class NodeLabel extends TextDecoration {
	/**
	 * Specifies a top location for a node label.
	 *
	 * @see #setLocation
	 * @see #getLocation
	 */
	public static final int NORTH = -1;

	/**
	 * Specifies a central location for a node label.
	 *
	 * @see #setLocation
	 * @see #getLocation
	 */
	public static final int CENTER = 0;

	/**
	 * Specifies a bottom location for a node label.
	 *
	 * @see #setLocation
	 * @see #getLocation
	 */
	public static final int SOUTH = 1;

	/**
	 * One of NORTH, CENTER or SOUTH; check() rejects every other value passed to setLocation.
	 */
	private int location;

	/**
	 * Displacement of the label center from the anchor point chosen by location. correctBounds
	 * places the label at anchor plus offset, and moveTo derives the offset back from a center, so
	 * the two always agree.
	 */
	private double xOff, yOff;

	private Node owner;

	private LabelPalette palette;

	/**
	 * Shared by every node label. Per-instance entries live in the same map under keys prefixed
	 * with the instance hash code.
	 */
	private static Map resources;

	/**
	 * Creates a new node label without label content.
	 */
	public NodeLabel() {
		this (null);
	}

	/**
	 * Creates a new node label with a given label content.
	 */
	public NodeLabel (String label) {
		super (label);

		// The 30 x 15 default applies only when the superclass left both dimensions at zero.
		if (getWidth() == 0.0 && getHeight() == 0.0) {
			resize (30, 15);
		}
	}

	/**
	 * Retrieves a class resource.
	 */
	public static Object getClassResource (String name) {
		return resources == null ? null : resources.get (name);
	}

	/**
	 * Adds a resource to the resource table.
	 *
	 * @param name Name of the resource.
	 * @param resource Value of the resource.
	 */
	public static Object putClassResource (String name, Object resource) {
		// A null resource removes the entry instead of storing null, so hasClassResource never
		// reports a null-valued key.
		if (resource == null) {
			return resources == null ? null : resources.
				remove (name);
		}
		else {
			if (resources == null)
				resources = new HashMap (17, .85f);

			return resources.put (name, resource);
		}
	}

	/**
	 * Checks the existance of a class resource.
	 * @return True if a a class resource with the given name.
	 */
	public static boolean hasClassResource (String name) {
		return resources != null && resources.containsKey (name);
	}

	/**
	 * An instance key is the hash code followed by the name; hash code 1234 and name "tip" give
	 * "1234tip". If there is no instance entry, the class-wide entry of the plain name is
	 * returned. A null name becomes the text "null".
	 */
	public Object getResource (String name) {
		String varName = hashCode() + String.valueOf (name);
		if (hasClassResource (varName)) {
			return getClassResource (varName);
		}

		return getClassResource (name);
	}

	public Object putResource (String name, Object resource) {
		return putClassResource (hashCode() + String.valueOf (name),
			resource);
	}

	public boolean hasResource (String name) {
		return hasClassResource (name) ||
			hasClassResource (hashCode() + String.valueOf (name));
	}

	/**
	 * Retrieves the node whose token is the label.
	 */
	public Node getOwner() {
		return owner;
	}

	public BaseObject getContainer() {
		return getOwner();
	}

	protected void setOwner (Node node) {
		if (owner != node) {
			firePropertyChanging (OWNER);
			owner = node;
			firePropertyChanged (OWNER);
		}
	}

	public GraphMember.Type getType() {
		return GraphMember.NODE_LABEL;
	}

	public final int getClassCode() {
		return 32;
	}

	/**
	 * Retrieves the label palette of this node label.
	 */
	public LabelPalette getLabelPalette() {
		// An unset palette falls back to the shared NodeLabelPalette.INSTANCE. Passing null to
		// setLabelPalette restores that default, and isPaletteSet tells the two cases apart.
		return palette == null ? NodeLabelPalette.INSTANCE : palette;
	}

	/**
	 * Sets a new label palette and associates that component with the
	 * enclosing node.
	 *
	 * @param palette New node label component palette.
	 */
	public void setLabelPalette (LabelPalette palette) {
		firePropertyChanging (PALETTE);
		this.palette = palette;

		// The painter is re-initialized before the changed event, so listeners already see a
		// painter built from the new palette.
		getPainter().init (this);
		firePropertyChanged (PALETTE);
	}

	/**
	 * Checks whether this node label uses an explicit palette.
	 */
	public boolean isPaletteSet() {
		return palette != null;
	}

	/**
	 * Retrieves the label palette of this node label.
	 */
	public Palette getPalette() {
		return getLabelPalette();
	}

	/**
	 * Sets a new palette; it must be a label palette.
	 */
	public void setPalette (Palette palette) {
		// Any palette that is not a LabelPalette fails here with a ClassCastException.
		setLabelPalette ((LabelPalette)palette);
	}

	/**
	 * Delegates color inquiry onto the label palette.
	 */
	public Color getStrokeColor() {
		// The dragged state takes precedence over the selected state.
		if (isDragged())
			return getLabelPalette().getGhostedStrokeColor();
		if (isSelected())
			return getLabelPalette().getSelectedStrokeColor();
		return getLabelPalette().getPlainStrokeColor();
	}

	/**
	 * Delegates color inquiry onto the label palette.
	 */
	public Color getFillColor() {
		if (isSelected())
			return getLabelPalette().getSelectedFillColor();

		return getLabelPalette().getPlainFillColor();
	}

	/**
	 * Delegates color inquiry onto the label palette.
	 */
	public Color getTextColor() {
		if (isSelected())
			return getLabelPalette().getSelectedTextColor();

		return getLabelPalette().getPlainTextColor();
	}

	/**
	 * Delegates font inquiry onto the label palette.
	 */
	public Font getFont() {
		return getLabelPalette().getFont();
	}

	/**
	 * Delegates insets inquiry onto the label palette.
	 */
	public Insets getInsets() {
		return getLabelPalette().getInsets();
	}

	/**
	 * Delegates text alignment inquiry onto the label palette.
	 */
	public int getTextAlignment() {
		return getLabelPalette().getTextAlignment();
	}

	/**
	 * Delegates stroked flag inquiry onto the label palette.
	 */
	public boolean isStroked() {
		return getLabelPalette().isStroked();
	}

	/**
	 * Delegates filled flag inquiry onto the label palette.
	 */
	public boolean isFilled() {
		return getLabelPalette().isFilled();
	}

	/**
	 * Delegates stroke width inquiry onto the label palette.
	 */
	public int getStrokeWidth() {
		return getLabelPalette().getStrokeWidth();
	}

	/**
	 * Retrieves the object change manager of this node label object. The
	 * change manager is delegated by the owning node of this decoration.
	 *
	 * @return The object change manager of this object; null, if the label
	 * 	is not owned by a node.
	 */
	public ObjectChangeManager getObjectChangeManager() {
		// Null while unowned. onInsert and onRemove keep the owned flag set only while an owner is
		// assigned.
		return isOwned() ? getOwner().getObjectChangeManager() : null;
	}

	/**
	 * Retrieves the child location.
	 *
	 * @see #setLocation
	 * @see #NORTH
	 * @see #CENTER
	 * @see #SOUTH
	 */
	public int getLocation() {
		return location;
	}

	/**
	 * Retrieves the horizontal offset of this node label from its center
	 * point.
	 */
	public double getOffsetX() {
		return xOff;
	}

	/**
	 * Retrieves the vertical offset of this node label from its center
	 * point.
	 */
	public double getOffsetY() {
		return yOff;
	}

	/**
	 * Sets the alignment of the label.
	 *
	 * @param loc New label location.
	 * @see #NORTH
	 * @see #CENTER
	 * @see #SOUTH
	 */
	public void setLocation (int loc) {
		check (loc);

		if (loc != location) {
			firePropertyChanging (LOCATION);
			location = loc;

			if (isOwned()) {
				// Contact sides are taken before the bounds move, so the owner can compare the old
				// contact with the new one.
				int sides = getOwner().getContactSides (this);
				// Called without control because the LOCATION events already wrap this change.
				correctBounds();
				getOwner().onChildBoundsAltered (sides, this);
			}

			firePropertyChanged (LOCATION);
		}
	}

	/**
	 * Sets the horizontal offset of this label from its center point.
	 *
	 * @param offX New horizontal offset.
	 */
	public void setOffsetX (double offX) {
		// The label is shifted by the difference instead of being re-placed, so the center moves
		// exactly as far as the offset did.
		double delta = offX - xOff;

		if (delta != 0.0) {
			firePropertyChanging (OFFSET_X);
			xOff = offX;

			if (!isOwned()) {
				translate (delta, 0);
			}
			else {
				int sides = getOwner().getContactSides (this);
				translate (delta, 0);
				getOwner().onChildBoundsAltered (sides, this);
			}

			firePropertyChanged (OFFSET_X);
		}
	}

	/**
	 * Sets the vertical offset of this label form its center point.
	 *
	 * @param offY New vertical offset.
	 */
	public void setOffsetY (double offY) {
		double delta = offY - yOff;

		if (delta != 0.0) {
			firePropertyChanging (OFFSET_Y);
			yOff = offY;

			if (!isOwned()) {
				translate (0, delta);
			}
			else {
				int sides = getOwner().getContactSides (this);
				translate (0, delta);
				getOwner().onChildBoundsAltered (sides, this);
			}

			firePropertyChanged (OFFSET_Y);
		}
	}

	/**
	 * Resizes this node label via a non-locking untracked resize operation.
	 */
	public void setSize (double width, double height) {
		if (width != getWidth() || height != getHeight()) {
			if (!isOwned()) {
				resize (width, height);
			}
			else {
				int sides = getOwner().getContactSides (this);
				double oldHeight = getHeight();
				resize (width, height);

				if (getLocation() == NORTH)
					translate (0, (height - oldHeight) / 2.0);
				else if (getLocation() == SOUTH)
					translate (0, (oldHeight - height) / 2.0);

				getOwner().onChildBoundsAltered (sides, this);
			}
		}
	}

	/**
	 * Moves the center point of this node label to a new location.
	 */
	public void setCenter (FixedPoint2D point) {
		setCenter (point.getX(), point.getY());
	}

	/**
	 * Moves the center point of this node label to a new location.
	 */
	public void setCenter (double cx, double cy) {
		// Only owned labels notify the owner. An unowned label just moves.
		if (cx != getCenterX() || cy != getCenterY()) {
			if (!isOwned()) {
				moveTo (cx, cy);
			}
			else {
				int sides = getOwner().getContactSides (this);
				moveTo (cx, cy);
				getOwner().onChildBoundsAltered (sides, this);
			}
		}
	}

	/**
	 * The y axis grows upward here: NORTH is chosen above the icon center and anchored at the icon
	 * top. With icon height 30 and icon center y 100, the band is 10: cy above 110 is NORTH, below
	 * 90 is SOUTH, otherwise CENTER. The location field is set directly, without LOCATION events.
	 */
	protected void moveTo (double cx, double cy) {
		if (cx == getCenterX() && cy == getCenterY()) {
			return;
		}

		if (isOwned()) {
			double off = getOwner().getIconHeight() / 3.0;
			double y0 = getOwner().getIconCenterY();

			if (cy > y0 + off) {
				location = NORTH;
			}
			else if (cy < y0 - off) {
				location = SOUTH;
			}
			else {
				location = CENTER;
			}
		}

		placeAt (cx, cy);

		if (isOwned()) {
			double x0 = getOwner().getIconCenterX();
			double xx;

			if (location == NORTH) {
				xx = getOwner().getIconTop() + getHeight() / 2.0;
			}
			else if (location == SOUTH) {
				xx = getOwner().getIconBottom() - getHeight() / 2.0;
			}
			else {
				xx = getOwner().getIconCenterY();
			}

			// Offsets are recomputed from the new center so a later correctBounds reproduces this
			// position. For a NORTH label 15 high, with icon top 115 and cy 130, the anchor is
			// 122.5 and yOff is 7.5.
			xOff = cx - x0;
			yOff = cy - xx;
		}
	}

	/**
	 * INTERNAL. Updates the label bounds.
	 */
	public void updateBounds() {
		// The owner is notified only when correctBounds actually moved the label.
		if (isOwned()) {
			int sides = owner.getContactSides (this);
			if (correctBounds (true)) {
				owner.onChildBoundsAltered (sides, this);
			}
		}
	}

	/**
	 * Corrects the bounds of this node label.
	 */
	protected boolean correctBounds() {
		return correctBounds (false);
	}

	/**
	 * Corrects the bounds of this node label.
	 */
	protected boolean correctBounds (boolean control) {
		// Returns false when the label is unowned or already sits at anchor plus offset. When
		// control is true, the move is wrapped in BOUNDS change events.
		if (!isOwned())
			return false;

		double x0 = getOwner().getIconCenterX();
		double xx;

		if (getLocation() == NORTH) {
			xx = getOwner().getIconTop() + getHeight() / 2.0;
		}
		else if (getLocation() == SOUTH) {
			xx = getOwner().getIconBottom() - getHeight() / 2.0;
		}
		else {
			xx = getOwner().getIconCenterY();
		}

		x0 += getOffsetX();
		xx += getOffsetY();

		if (x0 == getCenterX() && xx == getCenterY()) {
			return false;
		}

		if (control) {
			firePropertyChanging (BOUNDS);
		}

		placeAt (x0, xx);

		if (control) {
			firePropertyChanged (BOUNDS);
		}
		return true;
	}

	protected void onInsert (Node owner) {
		// The owner is assigned before the owned flag is raised, and on removal the flag is
		// cleared before the owner is dropped. isOwned() therefore never holds while owner is
		// null.
		setOwner (owner);
		setOwned (true);
	}

	protected void onRemove (Node owner) {
		setOwned (false);
		setOwner (null);
	}

	/**
	 * Clones this node label. Notice that the clone is not added to the
	 * node as a child automatically.
	 *
	 * @return A clone of this node label.
	 */
	public Object clone() {
		NodeLabel other = (NodeLabel)super.clone();
		// The clone is detached; it must be inserted into a node to get an owner.
		other.owner = null;
		return other;
	}

	public String toString() {
		return getText() != null ? getText() :
			EsperStrings.string (57) + hashCode();
	}

	/*
	 * Checks whether a supplied location is valid.
	 */
	private void check (int value) {
		switch (value) {
			case NORTH:
			case SOUTH:
			case CENTER:
				return;
		}

		// Reached for any value other than NORTH, SOUTH or CENTER.
		EsperStrings.illegalArgument (46);
	}

	/**
	 * Assigns an alternative painter to this node label.
	 *
	 * @param painter New custom painter for this label.
	 */
	public void setLabelPainter (BaseObjectPainter painter) {
		setPainter (painter);
	}
}
