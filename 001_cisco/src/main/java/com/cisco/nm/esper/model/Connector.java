package com.cisco.nm.esper.model;

import com.cisco.nm.EsperStrings;
import com.cisco.nm.esper.model.event.ObjectChangeManager;
import com.cisco.nm.esper.model.palette.ConnectorPalette;
import com.cisco.nm.esper.model.palette.Palette;
import com.cisco.nm.lib.algs.EmptyIterator;

import java.awt.Color;
import java.awt.Graphics;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Connector class represents a fixed point on Node icon where Edges start or 
 * end. Its location is given by constant and relative offsets from the owner's
 * icon center; the relative parts are scaled by the owner's icon size.
 * <p>
 * If it belongs to Node, then by calling getContainer() or getOwner() its
 * owner can be obtained. Protected methods onInsert()/onRemove() and
 * onAttach()/onDetach() assign values to internal fields owner and edges when
 * Connector is inserted or removed from Node or when Edges are attached to or
 * detached from it.
 */
public class Connector extends GraphPoint {
	/**
	 * The location is owner icon center + const + rel * owner icon size; e.g. center X 100, constX
	 * 5, relX 0.5 and icon width 40 give X = 100 + 5 + 20 = 125.
	 */
	private double                     constX;
	private double                     constY;
	private double                     relX;
	private double                     relY;
	private Node                       owner;
	private List edges;
	private ConnectorPalette palette;
	
	/**
	 * A single table shared by all connectors. It is created on the first non-null put. Instance
	 * entries live here too, under keys prefixed with the connector's hash code.
	 */
	private static Map                         resources;
    

    //////////////////////////////////////////////////////////////////////////
    ///////////////////////////   CONSTRUCTORS   /////////////////////////////
    
	
	
	
	
	/**
	 * Default constructor creates a Connector with zero offsets and without
	 * owner. Edges list is empty.
	 */
	public Connector() {
		this(0, 0, 0, 0);
	}

	/**
	 * Constructor creates a connector with given constant and relative offsets
	 * of center from its owner's icon center. List of attached edges is empty.
	 */
	public Connector(double constantOffsetX, double relativeOffsetX,
			double constantOffsetY, double relativeOffsetY) {
		constX = constantOffsetX;
		constY = constantOffsetY;
		relX = relativeOffsetX;
		relY = relativeOffsetY;
		// correct bounds to occupy 4x4 area
		resize(4, 4);
		correctBounds();
	}

    //////////////////////////////////////////////////////////////////////////
    /////////////////////////   CLASSES RESOURCES   //////////////////////////
    
	/**
	 * Gets resource with given key that is registered in inner class resources
	 * table.
	 */
	public static Object getClassResource(String key) {
		if (resources == null) return null;
		return resources.get(key);
	}

	/**
	 * Sets resource to inner resources table with given key. If value is NULL
	 * it is removed from resources list. Returns previous value associated with 
	 * the key or null if there was no. If resources map is NULL, it is allocated.
	 */
	public static Object putClassResource(String key, Object resource) {
		// A null value removes the entry and is never stored, so hasClassResource(key) is true
		// only for keys holding non-null values.
		if (resource == null) {
			if (resources == null) return null;
			return resources.remove(key);
		}
		// Created lazily with initial capacity 17 and load factor 0.85.
		if (resources == null) resources = new HashMap(17, 0.85f);
		return resources.put(key, resource);
	}
	
	/**
	 * Returns true if some resource with the key exists in resources map.
	 */
	public static boolean hasClassResource(String key) {
		return (resources != null) && (resources.containsKey(key));
	}
    
    //////////////////////////////////////////////////////////////////////////
    ///////////////////////////   INSTANCE RESOURCES   ///////////////////////
    
	/**
	 * Returns resource specific to this instance associated to given key.
	 * Instance resource key is combined of hashcode of receiver and string part.
	 * If no such resource is available, it searches the class resources table.
	 */
	public Object getResource(String key) {
		// The key is the decimal hash code followed by the string; e.g. hash code 1234 and "color"
		// give "1234color". An instance entry wins over the class entry for the same key.
		String instanceKey = hashCode() + key; 
		return (hasClassResource(instanceKey)) ? getClassResource(instanceKey) : 
										getClassResource(key);
	}
	
	/**
	 * Sets resource on given key to class resources table. Entry key is formed by 
	 * hash code of Connector and given key.
	 */
	public Object putResource(String key, Object resource) {
		// Passing null removes only this instance's entry; the class entry under the same key
		// stays.
		key = hashCode() + key; 
		return putClassResource(key, resource);
	}
	
	/**
	 * Returns true if resource with given key exists for the class or for 
	 * this instance.
	 */
	public boolean hasResource(String key) {
		return hasClassResource(key) || 
			   hasClassResource(hashCode() + key);
	}
	
	
    //////////////////////////////////////////////////////////////////////////
    ////////////////////////   OBJECT PROPERTIES   ///////////////////////////
    
	
	/**
	 * Returns connector owner node.
	 */
	public Node getOwner() {
		return owner;
	}

	/**
	 * Returns reference to owner object if connector has owner or NULL.
	 */
	public BaseObject getContainer() {
		return getOwner();
	}

	/**
	 * Sets the owner of this connector, firing property change events if it
	 * differs from the current one.
	 */
	protected void setOwner(Node node) {
		// Compared by identity; no events are fired when the same node is set again.
		if (this.owner != node) {
			firePropertyChanging("owner");
			this.owner = node;
			firePropertyChanged("owner");
		}
	}
	
	
	/**
	 * Returns CONNECTOR type.
	 */
	public GraphMember.Type getType() {
		return GraphMember.CONNECTOR;
	}

	/**
	 * Returns class code of connector.
	 */
	public final int getClassCode() {
		// final, so every subclass reports the same code.
		return 16;
	}

	
    //////////////////////////////////////////////////////////////////////////
    ////////////////////////   PAINTING PROPERTIES   /////////////////////////
	
	/**
	 * Returns palette for the connector that determines colors of the connector
	 * while painting. It may be specified per-connector. if it's not set, 
	 * default connector palette is returned.
	 */
	public ConnectorPalette getConnectorPalette() {
		// Never returns null; an unset palette falls back to the shared default.
		return (palette == null) ? ConnectorPalette.INSTANCE : palette;
	}

	/**
	 * Sets palette that describes main and selected/ghosted colors of this 
	 * connector.
	 */
	public void setConnectorPalette(ConnectorPalette palette) {
		if (!equal(this.palette, palette)) {
			firePropertyChanging("palette");
			this.palette = palette;
			firePropertyChanged("palette");
		}
	}
	
	public boolean isPaletteSet() {
		return palette != null;
	}

	public Palette getPalette() {
		return getConnectorPalette();
	}
	
	public void setPalette(Palette palette) {
		// A palette that is not a ConnectorPalette fails the cast; null resets to the default
		// palette.
		setConnectorPalette((ConnectorPalette) palette);
	}

	/**
	 * Returns color for stroke of this connector is stroke is needed.
	 */
	public Color getStrokeColor() {
		// Dragged takes precedence over selected when both hold.
		return isDragged() ? getConnectorPalette().getGhostedStrokeColor() :
					isSelected() ? getConnectorPalette().getSelectedStrokeColor() :
								   getConnectorPalette().getPlainStrokeColor();
	}

	/**
	 * Returns color for filling if filling is needed.
	 */
	public Color getFillColor() {
		return getConnectorPalette().getPlainFillColor();
	}

	/**
	 * Returns true if connector has outline stroke.
	 */
	public boolean isStroked() {
		return getConnectorPalette().isStroked();
	}
	
	/**
	 * Returns true if connector has seting to fill itself with color.
	 */
	public boolean isFilled() {
		return getConnectorPalette().isFilled();
	}
	
	/**
	 * Getter for stroke width
	 */
	public int getStrokeWidth() {
		return getConnectorPalette().getStrokeWidth();
	}
	
    /**
     * Bounds are read from obj, while the stroke colour comes from this connector's palette.
     * Nothing is drawn for invisible objects or non-connectors.
     */
    public void paint(BaseObject obj, Graphics g, Transform tr) {
		// connector is drawn as a cross over its bounds
    	if (!(obj instanceof Connector) || 
    		!obj.isVisible()) return ;
    	BaseObject connector = (Connector) obj;
    	int _x0 = tr.xToDevice(connector.getLeft());
    	int _x1 = tr.xToDevice(connector.getRight());
    	int _y0 = tr.yToDevice(connector.getTop());
    	int _y1 = tr.yToDevice(connector.getBottom());
    	g.setColor(getStrokeColor());
    	g.drawLine(_x0, _y0, _x1, _y1);
    	g.drawLine(_x0, _y1, _x1, _y0);
	}
    
    //////////////////////////////////////////////////////////////////////////

    
	/**
	 * Returns connector constant X offset from owner's icon center.
	 */
	public double getConstantOffsetX() {
		return constX;
	}
	
	/**
	 * Returns connector constant Y offset from owner's icon center.
	 */
	public double getConstantOffsetY() {
		return constY;
	}
	
	/**
	 * Returns connector relative X offset from owner's icon center.
	 */
	public double getRelativeOffsetX() {
		return relX;
	}
	
	/**
	 * Returns connector relative Y offset from owner's icon center.
	 */
	public double getRelativeOffsetY() {
		return relY;
	}
	

	/**
	 * Sets constant and relative offsets of the connector, corrects its bounds
	 * and notifies attached edges if any offset changed.
	 */
	public void setOffsets(double constantX, double relativeX, 
						   double constantY, double relativeY) {
		// Doubles are compared exactly. Unchanged offsets fire no events and do not notify edges.
		if ((constantX == constX) && (constantY == constY) && 
			(relativeX == relX) && (relativeY == relY)) return ;
		firePropertyChanging("offsets");
		constX = constantX; relX = relativeX;
		constY = constantY; relY = relativeY;
		// Bounds are corrected before edges are notified, so edges read the new location.
		correctBounds();
		notifyLocationChanged();
		firePropertyChanged("offsets");
	}
	
	protected void correctBounds() {
		double _constX = constX;
		// Both relative parts are used only when owned; an unowned connector sits at (constX,
		// constY).
		if (isOwned()) _constX += getOwner().getIconCenterX() + relX * getOwner().getIconWidth();
		double _constY = constY;
		if (isOwned()) _constY += getOwner().getIconCenterY() + relY * getOwner().getIconHeight();
		placeAt(_constX, _constY);
	}

    //////////////////////////////////////////////////////////////////////////
    ///////////////   SYSTEM UPDATE   //////////////////////////

	/**
	 * Corrects bounds of this connector on setting new owner.
	 */
	protected void onInsert(Node node) {
		// The owner and the owned flag must both be set before correctBounds, which reads both.
		setOwner(node);
		setOwned(true);
		correctBounds();
	}

	/**
	 * Removes all the edges from connector, clears owner reference and 
	 * resets owned flag of connector.
	 */
	protected void onRemove(Node node) {
		// This loop ends only if clearing the edge's end detaches the edge from this list; each
		// pass must shrink edges.
		while (edges != null && edges.size() > 0) {
			Edge edge = (Edge) edges.get(0);
			// An edge with both ends on this connector has both ends cleared.
			if (edge.getSourceConnector() == this) edge.setSourceConnector(null);
			if (edge.getTargetConnector() == this) edge.setTargetConnector(null);
		}
		// The owned flag is dropped before the owner becomes null, so isOwned() guards never see
		// an owned connector without an owner.
		setOwned(false);
		setOwner(null);
	}

	/**
	 * Attaches edge to this connector. Initializes edges list if it is empty.
	 */
	protected void onAttach(Edge edge) {
		// Duplicates are not checked; attaching the same edge twice lists it twice.
		if (edges == null) {
			edges = new LinkedList();
		}
		edges.add(edge);
	}
	
	/**
	 * Detaches given edge from this connector. If edges list is empty or edge
	 * isn't attached to connector, illegal argument is reported.
	 */
	protected void onDetach(Edge edge) {
		if ((edges == null) || (edges.size() <= 0)) {
			EsperStrings.illegalArgument(26);
		}
		// remove drops only the first occurrence of the edge.
		if (!edges.remove(edge)) EsperStrings.illegalArgument(26);
	}

	/**
	 * Returns Iterator over all edges attached to this connector.
	 */
	public Iterator edges() {
		return ((edges == null) || (edges.size() <= 0)) ? EmptyIterator.INSTANCE : 
														  edges.iterator();
	}
	
	
    //////////////////////////////////////////////////////////////////////////
    //////////////////////////   BOUNDS NOTIFICATION  ////////////////////////

    
	/**
	 * Fired on each Connector location change if connector has an owner. 
	 * Notifies all the edges connected to this connector that connector 
	 * location was changed.
	 */
	protected void notifyLocationChanged() {
		// An unowned connector notifies no edges. The source check comes first, so an edge with
		// both ends on the owner gets only the source-moved call.
		if (isOwned()) {
			Iterator it = edges();
			while (it.hasNext()) {
				Edge edge = (Edge) it.next();
				if (edge.getSourceNode() == getOwner()) {
					edge.onSourcePointMoved(true);
				} else
				if (edge.getTargetNode() == getOwner()) {
					edge.onTargetPointMoved(true);
				}
			}
		}
	}

	public ObjectChangeManager getObjectChangeManager() {
		// Returns null while unowned.
		return isOwned() ? getOwner().getObjectChangeManager() : null;
	}

	
    //////////////////////////////////////////////////////////////////////////
    /////////////   toString()   /////////////////////////

	/**
	 * Returns string representation of Connector followed by its hash code.
	 */
	public String toString() {
		return EsperStrings.string(52) + hashCode();
	}

    //////////////////////////////////////////////////////////////////////////
    //////////  CLONING  //////////////////////

	/**
	 * Clones Connector, cleans edges list and owner of the clone.
	 */
	public Object clone() {
		// The clone keeps the offsets and palette, but starts with no owner and no attached edges.
		Connector clone = (Connector) super.clone();
		clone.edges = null;
		clone.owner = null;
		return clone;
	}



	/**
	 * Sets painter for this connector.
	 */
	public void setConectorPainter(BaseObjectPainter painter) {
		setPainter(painter);
	}



}
