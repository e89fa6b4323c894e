/*
 * Writes a Graph as nested XML object elements in two passes, so that every idref points at an id
 * that was already written. passOne writes each graph's properties, then its subgraphs inside
 * insert voids, then its nodes with their connectors and labels. passTwo reopens each graph by
 * idref and writes its edges with their bends and labels. Ids are the hashCode of each model
 * object, and the marker table is shared across the whole run, so a palette or painter is written
 * in full once and referenced after that.
 */
package com.cisco.nm.esper.model.io;

import com.cisco.nm.esper.model.BaseObjectPainter;
import com.cisco.nm.esper.model.Bend;
import com.cisco.nm.esper.model.Connector;
import com.cisco.nm.esper.model.Edge;
import com.cisco.nm.esper.model.EdgeLabel;
import com.cisco.nm.esper.model.Graph;
import com.cisco.nm.esper.model.Node;
import com.cisco.nm.esper.model.NodeLabel;
import com.cisco.nm.esper.model.PropertyNames;
import com.cisco.nm.esper.model.palette.Palette;
import com.cisco.nm.xml.beans.BeanTags;
import com.cisco.nm.xml.beans.ObjectEncoder;
import com.cisco.nm.xml.beans.XMLEncoder;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * Encoder object for com.cisco.nm.esper.model.Graph objects.
 *
 * @see com.cisco.nm.esper.model.Graph
 * @see GraphInputStream
 * @see GraphOutputStream
 *
 */
public class GraphEncoder implements ObjectEncoder, BeanTags, PropertyNames {

    /**
     * Palettes and painters already written by this encoder. Only key presence is checked, and
     * lookup goes through equals/hashCode. The table is never cleared, so it lasts as long as the
     * encoder; writeGraph(graph) in GraphOutputStream creates a new encoder for each call.
     */
    private Hashtable marker = new Hashtable();

    /**
     * Cached lazily by getObjectClass, so the class lookup happens only when the field is still
     * null.
     */
    static Class graphClass;

    /**
     * Opens the graph's object element and leaves it open, so that passOne can add subgraphs and
     * nodes before encodeEnd(Graph) closes it. iconSize, padding, minimumSize and bounds are
     * always written; text, directed, palette, background, painter and hookLocation are written
     * only when set.
     */
    public void encodeStart(Graph graph, XMLEncoder e) throws IOException {
        e.write("<object id=\"");
        e.write(Integer.toString(graph.hashCode()));
        e.write("\" class=\"");
        e.write(graph.getClass().getName());
        e.write("\">\n");
		if (graph.getText() != null)
			e.encodeString(graph.getText());
		
		// Only true is written, so an undirected graph produces no directed element at all.
		if (graph.isDirected()) {
			e.write("<void property=\"directed\">");
			e.encodeBoolean(graph.isDirected());
			e.write("</void>");
		}

		e.write("<void property=\"iconSize\">\n");
		e.encodeDouble(graph.getIconWidth());
		e.encodeDouble(graph.getIconHeight());
		e.write("</void>\n");

		e.write("<void property=\"padding\">\n");
		e.encodeObject(graph.getPadding());
		e.write("</void>\n");

		e.write("<void property=\"minimumSize\">\n");
		e.encodeDouble(graph.getMinimumWidth());
		e.encodeDouble(graph.getMinimumHeight());
		e.write("</void>\n");

		e.write("<void property=\"bounds\">\n");
		// The order is left, bottom, right, top, and a reader must take the four doubles in this
		// same order.
		e.encodeDouble(graph.getLeft());
		e.encodeDouble(graph.getBottom());
		e.encodeDouble(graph.getRight());
		e.encodeDouble(graph.getTop());
		e.write("</void>\n");
		if (graph.isPaletteSet())
			encodePalette(graph.getGraphPalette(), e);
		if (graph.getBackground() != null) {
			e.write("<void property=\"background\">");
			e.encodeObject(graph.getBackground());
			e.write("</void>\n");
		}
		if (graph.isPainterSet())
			encodePainter(graph.getPainter(), e);
		// The hook location is skipped only at the origin. For example (0,5) is written, while
		// (0,0) produces nothing.
		if ((graph.getHookLocation().getX() != 0)||(graph.getHookLocation().getY() != 0)) {
			e.write("<void property=\"hookLocation\">");
			e.encodeDouble(graph.getHookLocation().getX());
			e.encodeDouble(graph.getHookLocation().getY());
			e.write("</void>\n");
		}
    }
    
    /**
     * When the node is owned, its object is wrapped in an insert void, which encodeEnd(Node)
     * closes. Both methods test isOwned, so it must not change in between. walk(Node) writes the
     * node's connectors and labels after this call and before the end call.
     */
    public void encodeStart(Node node, XMLEncoder e) throws IOException {
		if (node.isOwned())
			e.write("<void method=\"insert\">\n");

		e.write("<object id=\"");
		e.write(Integer.toString(node.hashCode()));
		e.write("\" class=\"");
		e.write(node.getClass().getName());
		e.write("\">");
		if (node.getText() != null)
			e.encodeString(node.getText());

		e.write("<void property=\"iconBounds\">\n");
		e.encodeDouble(node.getIconLeft());
		e.encodeDouble(node.getIconBottom());
		e.encodeDouble(node.getIconRight());
		e.encodeDouble(node.getIconTop());
		e.write("</void>\n");
		if (node.isPainterSet())
			encodePainter(node.getPainter(), e);
		if (node.isPaletteSet())
			encodePalette(node.getNodePalette(), e);
    }

    public void encodeStart(Edge edge, XMLEncoder e) throws IOException {
		if (edge.isOwned())
			e.write("<void method=\"insert\">\n");

		e.write("<object id=\"");
		e.write(Integer.toString(edge.hashCode()));
		e.write("\" class=\"");
		e.write(edge.getClass().getName());
		e.write("\">");
		if (edge.getText() != null)
			e.encodeString(edge.getText());

		// Missing end nodes are written as <null/>, present ones as an
		// idref to the node encoded elsewhere
		e.write("<void property=\"sourceNode\">");
		if (edge.getSourceNode() == null)
			e.write("<null/>");
		else {
			e.write("<object idref=\"");
			e.write(Integer.toString(edge.getSourceNode().hashCode()));
			e.write("\"/>");
		}
		e.write("</void>");
		e.write("<void property=\"targetNode\">");
		if (edge.getTargetNode() == null)
			e.write("<null/>");
		else {
			e.write("<object idref=\"");
			e.write(Integer.toString(edge.getTargetNode().hashCode()));
			e.write("\"/>");
		}
		e.write("</void>");

		// A weight of zero is omitted. For example 0.0 writes nothing, while 2.5 writes a weight
		// element.
		if (edge.getWeight() != 0) {
			e.write("<void property=\"weight\">");
			e.encodeDouble(edge.getWeight());
			e.write("</void>");
		}
		// These connector idrefs can be resolved because walk(Node) wrote every node's connectors
		// in pass one, before any edge.
		if (edge.getSourceConnector() != null) {
			e.write("<void property=\"sourceConnector\">\n");
			e.write("<object idref=\"");
			e.write(Integer.toString(edge.getSourceConnector().hashCode()));
			e.write("\"/>\n");
			e.write("</void>\n");
		}
		if (edge.getTargetConnector() != null) {
			e.write("<void property=\"targetConnector\">\n");
			e.write("<object idref=\"");
			e.write(Integer.toString(edge.getTargetConnector().hashCode()));
			e.write("\"/>\n");
			e.write("</void>\n");
		}

		if (edge.isPainterSet())
			encodePainter(edge.getPainter(), e);
		if (edge.isPaletteSet())
			encodePalette(edge.getEdgePalette(), e);
    }

    /**
     * Offsets are written in the order constant X, relative X, constant Y, relative Y. A connector
     * writes no text.
     */
    public void encodeStart(Connector connector, XMLEncoder e) throws IOException {
		if (connector.isOwned())
			e.write("<void method=\"insert\">\n");

		e.write("<object id=\"");
		e.write(Integer.toString(connector.hashCode()));
		e.write("\" class=\"");
		e.write(connector.getClass().getName());
		e.write("\">");
		e.write("<void property=\"offsets\">\n");
		e.encodeDouble(connector.getConstantOffsetX());
		e.encodeDouble(connector.getRelativeOffsetX());
		e.encodeDouble(connector.getConstantOffsetY());
		e.encodeDouble(connector.getRelativeOffsetY());
		e.write("</void>\n");

		if (connector.isPainterSet())
			encodePainter(connector.getPainter(), e);
		if (connector.isPaletteSet())
			encodePalette(connector.getConnectorPalette(), e);
    }

    /**
     * For edge labels, the position is distanceFromSource plus the X/Y offsets, followed by the
     * size as width then height.
     */
    public void encodeStart(EdgeLabel label, XMLEncoder e) throws IOException {
		if (label.isOwned())
			e.write("<void method=\"insert\">\n");

		e.write("<object id=\"");
		e.write(Integer.toString(label.hashCode()));
		e.write("\" class=\"");
		e.write(label.getClass().getName());
		e.write("\">");
			if (label.getText() != null)
			e.encodeString(label.getText());

		e.write("<void property=\"distanceFromSource\">\n");
		e.encodeDouble(label.getDistanceFromSource());
		e.write("</void>\n");
		e.write("<void property=\"offsetX\">\n");
		e.encodeDouble(label.getOffsetX());
		e.write("</void>\n");
		e.write("<void property=\"offsetY\">\n");
		e.encodeDouble(label.getOffsetY());
		e.write("</void>\n");
		e.write("<void property=\"size\">\n");
		e.encodeDouble(label.getWidth());
		e.encodeDouble(label.getHeight());
		e.write("</void>\n");

		if (label.isPainterSet())
			encodePainter(label.getPainter(), e);
		if (label.isPaletteSet())
			encodePalette(label.getLabelPalette(),e);
    }

    /**
     * For node labels, location is written as an int, unlike the other values in this encoder,
     * which are doubles.
     */
    public void encodeStart(NodeLabel label, XMLEncoder e) throws IOException {
		if (label.isOwned())
			e.write("<void method=\"insert\">\n");

		e.write("<object id=\"");
		e.write(Integer.toString(label.hashCode()));
		e.write("\" class=\"");
		e.write(label.getClass().getName());
		e.write("\">");
			if (label.getText() != null)
			e.encodeString(label.getText());

		e.write("<void property=\"location\">\n");
		e.encodeInt(label.getLocation());
		e.write("</void>\n");
		e.write("<void property=\"offsetX\">\n");
		e.encodeDouble(label.getOffsetX());
		e.write("</void>\n");
		e.write("<void property=\"offsetY\">\n");
		e.encodeDouble(label.getOffsetY());
		e.write("</void>\n");

		if (label.isPainterSet())
			encodePainter(label.getPainter(), e);
		if (label.isPaletteSet())
			encodePalette(label.getLabelPalette(),e);
    }

    /**
     * A bend stores only its center point, as X then Y, plus an optional painter and palette.
     */
    public void encodeStart(Bend bend, XMLEncoder e) throws IOException {
		if (bend.isOwned())
			e.write("<void method=\"insert\">\n");

		e.write("<object id=\"");
		e.write(Integer.toString(bend.hashCode()));
		e.write("\" class=\"");
		e.write(bend.getClass().getName());
		e.write("\">");
		e.write("<void property=\"center\">\n");
		e.encodeDouble(bend.getCenterX());
		e.encodeDouble(bend.getCenterY());
		e.write("</void>\n");

		if (bend.isPainterSet())
			encodePainter(bend.getPainter(), e);
		if (bend.isPaletteSet())
			encodePalette(bend.getBendPalette(), e);
    }

    /**
     * Each part's encodeEnd mirrors its encodeStart. It closes the object, then closes the insert
     * void only if the part is owned.
     */
    public void encodeEnd(Node node, XMLEncoder e) throws IOException {
		e.write("</object>");
		if (node.isOwned())
			e.write("</void>\n");
    }

    public void encodeEnd(Edge edge, XMLEncoder e) throws IOException {
		e.write("</object>");
		if (edge.isOwned())
			e.write("</void>\n");
    }

    /**
     * No insert void is closed here, because passOne writes the void around each subgraph itself.
     */
    public void encodeEnd(Graph graph, XMLEncoder e) throws IOException {
		e.write("</object>\n");
    }

    public void encodeEnd(NodeLabel label, XMLEncoder e) throws IOException {
		e.write("</object>");
		if (label.isOwned())
			e.write("</void>\n");
    }
    
	public void encodeEnd(EdgeLabel label, XMLEncoder e) throws IOException {
	e.write("</object>");
	if (label.isOwned())
		e.write("</void>\n");
	}
	
    public void encodeEnd(Bend bend, XMLEncoder e) throws IOException {
		e.write("</object>");
		if (bend.isOwned())
			e.write("</void>\n");
    }

    public void encodeEnd(Connector connector, XMLEncoder e) throws IOException {
		e.write("</object>");
		if (connector.isOwned())
			e.write("</void>\n");
    }

    /**
     * The first time a palette is seen, it is encoded in full and then marked as saved. Every
     * later use becomes encodeReference. For example, two nodes that share one palette produce one
     * full palette and one reference.
     */
    protected void encodePalette(Palette palette, XMLEncoder e) throws IOException {
    	e.write("<void property=\"palette\">");
		if (isSaved(palette)) {
			e.encodeReference(palette);
		} else {
			e.encodeObject(palette);
			markAsSaved(palette);
		}
		e.write("</void>\n");
    }
    
    /**
     * Painters are shared in the same way as palettes, through the same marker table.
     */
    protected void encodePainter(BaseObjectPainter painter, XMLEncoder e) throws IOException {
		e.write("<void property=\"painter\">");
		if (isSaved(painter)) {
			e.encodeReference(painter);
		} else {
			e.encodeObject(painter);
			markAsSaved(painter);
		}
		e.write("</void>\n");
    }
    
    protected boolean isSaved(Object object) {
		return marker.containsKey(object);
    }

    protected void markAsSaved(Object object) {
		marker.put(object, object);
    }

    /* implement ObjectEncoder API */
    public boolean encodeStart(Object object, XMLEncoder e) throws IOException {
        // Any object that is not a Graph fails this cast with a ClassCastException. Both passes
        // write their own closing tags, which is why encodeEnd(Object) has nothing to do.
        Graph graph = (Graph)object;
		passOne(graph, e);
		passTwo(graph, e);
		return false;
    }
    
    public void encodeEnd(Object object, XMLEncoder e) throws IOException {
    }
    
    public Class getObjectClass() {
		// The Class is resolved once and then kept in the static field for later calls.
		return graphClass==null?(graphClass=classForName("com.cisco.nm.esper.model.Graph")):graphClass;
    }

    /**
     * Subgraphs are written recursively inside the parent's open object element, ahead of the
     * parent's nodes. Only nodes are written here; edges are left to passTwo.
     */
    protected void passOne(Graph graph, XMLEncoder e) throws IOException {
		encodeStart(graph, e);
		for (Iterator i = graph.graphs().iterator(); i.hasNext();) {
	    	Graph subGraph = (Graph)i.next();
	    	e.write("<void method=\"insert\">\n");
	    	passOne(subGraph, e);
	    	e.write("</void>\n");
		}
		for (Iterator i = graph.nodes().iterator(); i.hasNext();) {
		    Node node = (Node)i.next();
		    encodeStart(node, e);
		    walk(node, e);
		    encodeEnd(node, e);
		}
		encodeEnd(graph, e);
    }

    /**
     * The void blocks of subgraphs nest inside the parent's block and come before the parent's own
     * edges. As a result, every node of the whole tree is already defined before any edge is
     * written.
     */
    protected void passTwo(Graph graph, XMLEncoder e) throws IOException {
		e.write("<void idref=\""); 	// Refers back to the graph written in pass one, so edges follow the nodes
		e.write(Integer.toString(graph.hashCode()));
		e.write("\">\n");
		for (Iterator i = graph.graphs().iterator(); i.hasNext();) {
	    	Graph subGraph = (Graph)i.next();
	    	passTwo(subGraph, e);
		}
		// Edges are taken from edges(0), then edges(1), then edges(2), and all three groups are
		// written in that order.
		for (int k=0; k<=2; k++) {
			for (Iterator i = graph.edges(k).iterator(); i.hasNext();) {
				Edge edge = (Edge)i.next();
				encodeStart(edge, e);
				walk(edge, e);
				encodeEnd(edge, e);
			}
		}
		e.write("</void>\n");
    }

    /**
     * A node's connectors come before its labels. Each connector and label is opened and closed
     * right away, with no child elements.
     */
    protected void walk(Node node, XMLEncoder e) throws IOException {
		Node n = node;
		for (Iterator it = n.connectors().iterator(); it.hasNext();) {
		    Connector connector = (Connector)it.next();
		    encodeStart(connector, e);
		    encodeEnd(connector, e);
		}
		for (Iterator it = n.labels().iterator(); it.hasNext();) {
		    NodeLabel label = (NodeLabel)it.next();
		    encodeStart(label, e);
		    encodeEnd(label, e);
		}
    }

    /**
     * An edge's bends come before its labels. Neither kind of part holds children.
     */
    protected void walk(Edge edge, XMLEncoder e) throws IOException {
		Edge ec = edge;

		for (Iterator it = ec.bends().iterator(); it.hasNext();) {
		    Bend bend = (Bend)it.next();
		    encodeStart(bend, e);
		    encodeEnd(bend, e);
		}
		for (Iterator it = ec.labels().iterator(); it.hasNext();) {
		    EdgeLabel label = (EdgeLabel)it.next();
		    encodeStart(label, e);
		    encodeEnd(label, e);
		}
    }
    
	/**
	 * Returns the Class object associated with the class or interface with the
	 * given string name. Converts the checked exception,
	 * ClassNotFoundException to the unchecked exception, NoClassDefFoundError.
	 * 
	 * @param className
	 *            fully qualified name of the desired class.
	 * @return the &lt;CODE&gt;Class&lt;/CODE&gt; object for the class with the
	 *         specified name.
	 * @throws NoClassDefFoundError
	 *             is thrown if the requested class can not be found.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// A missing model class surfaces as an Error rather than a checked exception, so
			// getObjectClass can be called without a try block.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	
}
