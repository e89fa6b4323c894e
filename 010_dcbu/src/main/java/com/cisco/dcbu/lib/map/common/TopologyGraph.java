/*
 * Extends the graph model's Graph into a nested topology map that indexes links by the pair of
 * nodes they join and, for a pair with two or more links, adds a dummy link that can be shown in
 * place of the whole bundle. The overridden insert and remove keep the pair map, the dummy map and
 * the visibility of dummies and members in step, and the collapse, expand and coordinate-loading
 * methods read that index. Many bulk operations, such as clearing, dimming, label flags and
 * zeroing positions, work on this graph and then recurse into its subgraphs. Pair keys are node
 * hashCodes joined by a bar, so a node whose hashCode changes needs updateLinkHash to move its
 * entries. saveCoordinates writes one section per graph, and loadCoordinates reads the sections
 * back in the same nested order.
 */
package com.cisco.dcbu.lib.map.common;

import com.cisco.dcbu.lib.util.HashedArrayList;
import com.cisco.dcbu.sm.common.topology.layout.GraphModelIf;
import com.cisco.dcbu.sm.common.topology.layout.GraphNodeIf;
import com.cisco.nm.esper.model.Edge;
import com.cisco.nm.esper.model.Graph;
import com.cisco.nm.esper.model.Node;
import com.cisco.nm.esper.model.NodeLabel;
import com.cisco.nm.esper.model.Selection;
import com.cisco.nm.esper.model.Transform;
import com.cisco.nm.esper.model.palette.GraphPalette;
import com.cisco.nm.esper.model.ui.DefaultGraphPainter;
import com.cisco.nm.esper.shape.Bounds;

import java.awt.Color;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JPopupMenu;
import javax.swing.UIManager;

import org.apache.log4j.Logger;

public class TopologyGraph extends Graph implements Serializable,GraphModelIf {

    /**
     * One icon painter shared by every TopologyGraph: initGraph makes it each graph's collapsed
     * painter, and the static block also sets it on the default painter singleton.
     */
    private static TopologyIconGraphPainter _iconGraphPainter = new TopologyIconGraphPainter();
    /**
     * Shared palette set on every graph in initGraph, so setFillColor changes the plain fill of
     * all graphs at once.
     */
    private static GraphPalette _graphPalette = null;
    final static String EMPTY_STRING = "";
    /**
     * Joins the two node hashCodes in pair keys such as 11|22 and separates the fields of the
     * coordinate file.
     */
    final static String SEPARATOR_STRING = "|";
	static public Logger _Logger                 = Logger.getLogger(TopologyGraph.class);
    /**
     * Read once from the look and feel's window color when the class loads; a later look-and-feel
     * change does not update this static value.
     */
    protected static Color _BgColor = UIManager.getColor("window");
    /* Will be overridden by subclasses. */
	public int getLayoutType() {
		// Spring is the default here; LAYOUT_HIERARCHICAL is the only other layout constant
		// declared below.
		return LAYOUT_SPRING;
	}
	
    static {
        // Runs once at class load: plain fill starts white until setFillColor changes it, and the
        // global default for collapsing multi-edges starts off.
        _graphPalette = new GraphPalette();
        _graphPalette.setPlainFillColor(Color.white);
        DefaultGraphPainter.INSTANCE.setCollapsedPainter(_iconGraphPainter);
        _AllMultiEdgeCollapsed = false;
    }
    public TopologyGraph(){
        initGraph();
    }
    public TopologyGraph(String name){
        super(name);
        initGraph();
    }
    /**
     * Gives each graph its own DefaultGraphPainter, pairing a new expanded painter with the shared
     * icon painter for the collapsed look. The collapse mode is copied from the static default at
     * construction time, so setGlobalMultiEdgeCollapsed only affects graphs created after it is
     * called.
     */
    private void initGraph(){
        DefaultGraphPainter p = null;
        
        setPainter(p = new DefaultGraphPainter());
        p.setExpandedPainter(new TopologyGraphPainter());
        p.setCollapsedPainter(_iconGraphPainter);
        setPalette(_graphPalette);
        _multiEdgeCollapsed = _AllMultiEdgeCollapsed;
    }
    /**
     * Static: it changes the shared palette, which every graph uses.
     */
    public static void setFillColor(Color color){
        _graphPalette.setPlainFillColor(color);
    }
	public static Color getBackgroundColor(){
		return _BgColor;
	}
    public void clearAll(){clearAll(false);}
	/**
	 * Resets highlight, dim state and annotation on every node and link and recomputes their
	 * bounds, after the selection is reset. Subgraphs are handled first through the no-argument
	 * form, so setAllVisible makes only this graph's own nodes and links visible.
	 */
	public void clearAll(boolean setAllVisible){
        if (graphs() != null && graphs().size() > 0) {
            Iterator gIter = graphs().iterator(); 
            while ( gIter.hasNext() ) {
                TopologyGraph subGraph = (TopologyGraph)gIter.next();
                subGraph.clearAll();
            }
        }
		clearSelection();
		Iterator itr = nodes().iterator();
		TopologyLink l = null;
		TopologyNode n = null;
		while ( itr.hasNext() ) {
			n = (TopologyNode)itr.next(); 
			n.setHighlighted(false);
			n.setDimmed(false);
			n.clearAnnotation();
			if(setAllVisible)n.setVisible(true);
			n.updateBounds();
		}
		itr = edges().iterator();
		while ( itr.hasNext() ) {
			l = (TopologyLink)itr.next(); 
			l.setHighlighted(false);
			l.setDimmed(false);
			l.clearAnnotation();
			if(setAllVisible)l.setVisible(true);
			l.updateBounds();
		}
	}
	/**
	 * Depth-first: subgraphs first, then this graph. A failure while emptying the old selection is
	 * only logged, and a new Selection object is installed regardless.
	 */
	public void clearSelection(){
        if (graphs() != null && graphs().size() > 0) {
            Iterator gIter = graphs().iterator(); 
            while ( gIter.hasNext() ) {
                TopologyGraph subGraph = (TopologyGraph)gIter.next();
                subGraph.clearSelection();
            }
        }
		try{
			getSelection().clear();
		}catch(Exception ex){_Logger.trace("logEmptyCatch", ex);}
		setSelection(new Selection());
	}
	/**
	 * Touches only the highlight flag; dim state, annotations and bounds are left alone, unlike
	 * clearAll. Subgraphs are processed after this graph's own nodes and links.
	 */
	public void clearHighlight(){
		Iterator itr = nodes().iterator();
		TopologyLink l = null;
		TopologyNode n = null;
		while ( itr.hasNext() ) {
			n = (TopologyNode)itr.next(); 
			n.setHighlighted(false);
		}
		itr = edges().iterator();
		while ( itr.hasNext() ) {
			l = (TopologyLink)itr.next(); 
			l.setHighlighted(false);
		}
        //Clear the subgraph highlight too.
        if (graphs() == null) return;
        Iterator iter = graphs().iterator();
        TopologyGraph tg = null;
        while (iter.hasNext() ) {
            tg = (TopologyGraph)iter.next();
            tg.clearHighlight();
        }
	}
	/**
	 * Annotation counterpart of clearHighlight, in the same order: nodes, links, then subgraphs.
	 */
	public void clearAnnotation(){
		Iterator itr = nodes().iterator();
		TopologyLink l = null;
		TopologyNode n = null;
		while ( itr.hasNext() ) {
			n = (TopologyNode)itr.next(); 
			n.clearAnnotation();
		}
		itr = edges().iterator();
		while ( itr.hasNext() ) {
			l = (TopologyLink)itr.next(); 
			l.clearAnnotation();
		}
        //Clear the subgraph annotations too.
        if (graphs() == null) return;
        Iterator iter = graphs().iterator();
        TopologyGraph tg = null;
        while (iter.hasNext() ) {
            tg = (TopologyGraph)iter.next();
            tg.clearAnnotation();
        }

	}
	/**
	 * Applies one dim flag to every node and link of this graph, dummy links included, before
	 * recursing into the subgraphs.
	 */
	public void setDimmed(boolean dim){
		Iterator itr = nodes().iterator();
		TopologyNode n = null;
		TopologyLink l = null;
		while ( itr.hasNext() ) {
			n = (TopologyNode)itr.next(); 
			n.setDimmed(dim);
		}
		itr = edges().iterator();
		while ( itr.hasNext() ) {
			l = (TopologyLink)itr.next(); 
			l.setDimmed(dim);
		}
        //Dim all the subgraphs too.
        if (graphs() == null) return;
        Iterator iter = graphs().iterator();
        TopologyGraph tg = null;
        while (iter.hasNext() ) {
            tg = (TopologyGraph)iter.next();
            tg.setDimmed(dim);
        }
        
            
	}

    /**
     * Writes this graph's section of the layout file: a header with the graph's path, the complete
     * sections of all subgraphs, an optional /SCALE line, one line per node, a /LINKS marker, the
     * link-state lines and a closing //. loadCoordinates depends on this order, since it hands a
     * subgraph header to that subgraph and lets it read up to its own //.
     */
    public void saveCoordinates(Transform t,PrintStream out){
        // getPath gives a string such as /Fabric/Edge; loadCoordinates matches subgraph headers
        // against the same string.
        String name = getPath("/");
        if (name == null || name.equals(EMPTY_STRING)) name = "unknownFabric";
        out.println(name);
        TopologyNode n = null;
        if (graphs() != null) {
            Iterator iter = graphs().iterator();
            while ( iter.hasNext() ) {
                TopologyGraph tg = (TopologyGraph)iter.next(); 
                tg.saveCoordinates(t,out);
            }
        }
        if (nodes() == null) return;
        if (t != null) out.println("/SCALE, "+t.getScaleX()+SEPARATOR_STRING+" "+t.getScaleY());
        Iterator itr = nodes().iterator();
        while ( itr.hasNext() ) {
            n = (TopologyNode)itr.next(); 
            if ( n != null) {
                // The name falls back to toString and then to a single space so the first field is
                // never empty; StringTokenizer skips empty tokens, so an empty name would make the
                // loader read the hashCode as the name.
                String nm = n.getText();
                if ( nm == null || EMPTY_STRING.equals(nm) ) {
                    nm = n.toString();
                }
                if ( nm == null || EMPTY_STRING.equals(nm) ) {
                    nm = " ";
                }
                // A row reads name|hashCode|x|y|fixed|expanded|visible, for example
                // sw1|4711|120|80|false|true|true; the loader uses the first six fields and
                // ignores the visible field.
                try{
                    // With a transform, coordinates are written in device units, y through the x
                    // transform too: loadCoordinates reads both back as world values, and the
                    // negative y scale would flip the map. Without one, raw centers are truncated
                    // to int.
                    if(t != null )out.println(nm+SEPARATOR_STRING+n.hashCode()+SEPARATOR_STRING+t.xToDevice((int)n.getCenterX())+SEPARATOR_STRING+t.xToDevice((int)n.getCenterY())+SEPARATOR_STRING+n.isLocationFixed()+SEPARATOR_STRING+n.isExpanded()+SEPARATOR_STRING+n.isVisible());
                    else out.println(nm+SEPARATOR_STRING+n.hashCode()+SEPARATOR_STRING+(int)n.getCenterX()+SEPARATOR_STRING+(int)n.getCenterY()+SEPARATOR_STRING+n.isLocationFixed()+SEPARATOR_STRING+n.isExpanded()+SEPARATOR_STRING+n.isVisible());
                }catch(Exception ex){_Logger.info("logCommentedEmptyCatch - nodes", ex);}
            }
        }
        TopologyLink l;
        // Only dummy links whose state departs from the graph-wide mode are listed:
        // 1|fromHash|toHash for a bundle shown expanded while the graph is collapsed, and
        // 0|fromHash|toHash for a bundle shown collapsed while the graph is expanded.
        out.println("/LINKS");
        itr = edges().iterator();
        while ( itr.hasNext() ) {
            l = (TopologyLink)itr.next(); 
            if ( l == null ) continue;
            try{
                if ( isMultiEdgeCollapsed() ) {
                    //Save expanded dummy links only.
                    if ( l.isDummyLink() && !l.isVisible()  && l.getFromNode().isVisible() && l.getToNode().isVisible()) out.println("1"+SEPARATOR_STRING+l.getFromNode().hashCode()+SEPARATOR_STRING+l.getToNode().hashCode());
                }
                else {
                    //Save collapsed dummy links only.
                    if ( l.isDummyLink() && l.isVisible() )out.println("0"+SEPARATOR_STRING+l.getFromNode().hashCode()+SEPARATOR_STRING+l.getToNode().hashCode());
                }
            }
            catch(Exception e){_Logger.trace("logEmptyCatch - edges", e);}
        }
        // Terminator: the loader breaks on a line starting with //, which ends this graph's
        // section and returns control to the parent graph's loop.
        out.println("//");
    }
    //Return true if layout required.
    public boolean loadCoordinates(Transform t,BufferedReader in ) throws IOException {
        // Starts true and turns false as soon as any row matches a node; the 25 percent check
        // after the loop can set it back to true.
        boolean requireLayout = true;
        String str;
        //Count the nodes which show up; too few of them forces a layout.
        int i = 0;
        TopologyNode n = null;
        StringTokenizer st = null;
        // Reused for every node row; ten slots hold the seven fields that saveCoordinates writes.
        String[] nodeVals = new String[10];
        int count = 0;
        // Records that some subgraph section asked for a layout; it is ORed into the result so a
        // subgraph's request reaches the caller.
        boolean force = false;
        boolean sgl = false;
        boolean links = false;
        
        while (( str = in.readLine()) != null) {
            try{
                if (str == null || EMPTY_STRING.equals(str)) continue;
                // Control lines: /LINKS switches to link rows, /SCALE, sets the transform scale, a
                // line equal to a subgraph path hands the reader to that subgraph, and a line
                // starting with // ends this section.
                if (str.charAt(0) == '/') {
                    if(str.charAt(1) != '/') {
                        if ("/LINKS".equals(str)) {
                            links = true;
                            continue;
                        }
                        // Example: /SCALE, 1.5| 1.5 yields the tokens " 1.5" twice, which
                        // Double.parseDouble accepts because it trims surrounding whitespace. The
                        // scale is applied only when a transform is given.
                        if(str.startsWith("/SCALE,")){
                            st = new StringTokenizer(str.substring("/SCALE,".length()),SEPARATOR_STRING);
                            String sx = st.nextToken();
                            String sy = st.nextToken();
                            if(t != null){
                                t.setScaleX(Double.parseDouble(sx));
                                t.setScaleY(Double.parseDouble(sy));
                            }                    
                        }
                        // Any slash line other than /LINKS, including a /SCALE line and a graph
                        // header, is compared with each subgraph's path; the matching subgraph
                        // reads its whole section, up to its //, from the same reader before this
                        // loop goes on.
                        if (graphs() != null) {
                            Iterator iter = graphs().iterator();
                            TopologyGraph tg = null;
                            while ( iter.hasNext() ) {
                                tg = (TopologyGraph)iter.next(); 
                                if (tg.getPath("/").equals(str)) {
                                    sgl = tg.loadCoordinates(t,in);
                                    if ( sgl ) force = true;
                                }
                            }
                        }
                    }
                    else break;
                    continue;
                }
                // Link rows are looked up in the dummy map under fromHash|toHash exactly as saved,
                // with no reverse lookup; a row that names no current dummy is skipped.
                if (links) {
                    st = new StringTokenizer(str, SEPARATOR_STRING);
                    String visible = st.nextToken();
                    String id1 = st.nextToken();
                    String id2 = st.nextToken();
                    if ( id1 != null && id2 != null ) {
                        TopologyLink l = (TopologyLink)_dummyEdgesByNode.get(""+id1+SEPARATOR_STRING+id2);
                        if ( l == null ) {
                            continue;
                        }
                        // 1 expands the bundle (dummy hidden, members shown) and any other value
                        // collapses it; both ends then recompute their link-expanded state from
                        // the new visibility.
                        if ( "1".equals(visible) ) {
                            //Expand link
                            expandLink(l);
                            //Update node link states
                            l.getFromNode().computeIsLinksExpanded();
                            l.getToNode().computeIsLinksExpanded();
                        }
                        else {
                            //Collapse link
                            collapseLink(l);
                            //Update node link states
                            l.getFromNode().computeIsLinksExpanded();
                            l.getToNode().computeIsLinksExpanded();
                        }
                    }
                    continue;
                }
                
				// Node row: the bar-separated fields go into nodeVals, so
				// sw1|4711|120|80|false|true gives name sw1, hashCode 4711 and center (120, 80).
				st = new StringTokenizer(str, SEPARATOR_STRING);
                i = 0;
                try{
                    String s = st.nextToken();
                    nodeVals[i++] = s;
                }catch(Exception ex){_Logger.trace("logEmptyCatch - next token", ex);}
                while ( st.hasMoreTokens() ) {
                    nodeVals[i++] = st.nextToken();                    
                }
                // The first node whose hashCode string equals field 1, or whose name (text, else
                // toString) equals field 0, takes the saved center, fixed flag and expanded flag;
                // the break stops there, so each row positions at most one node.
                Iterator itr = nodes().iterator();
                while ( itr.hasNext() ) {
                    n = (TopologyNode)itr.next(); 
                    if ( n != null ) {
                        try{
                            String nm = n.getText();
                            if ( nm == null || EMPTY_STRING.equals(nm) ) {
                                nm = n.toString();
                            }
                            if ( nm == null ) nm = EMPTY_STRING;
                            
                            if (  nodeVals[1].equals(""+n.hashCode()) || nm.equals(nodeVals[0]) ) {
                                
                                requireLayout = false;
                                // The coordinates must be integers as written; a value such as
                                // 12.5 throws NumberFormatException, which is swallowed for this
                                // node, so the row goes on to try the next node.
                                n.setIconCenter(Integer.parseInt(nodeVals[2]),Integer.parseInt(nodeVals[3]));
                                // Only the value true fixes a node; false leaves a node that is
                                // already fixed as it is.
                                if (nodeVals.length > 4 && "true".equals(nodeVals[4]) ) {
                                    n.setLocationFixed(true);
                                }
                                if (nodeVals.length > 5 ) {
                                    // Any value other than false, including true, expands the
                                    // node.
                                    if("false".equals(nodeVals[5])) n.setExpanded(false);
                                    else n.setExpanded(true);
                                }
                                //count nodes
                                count++;
                                break;
                            }
                        }catch(NumberFormatException ex){}
                    }
                }
            }catch(Exception wex){_Logger.trace("logEmptyCatch", wex);}
		}
        // Integer percentage: with 20 nodes the limit is 20*25/100 = 5, so 4 matches force a
        // layout and 5 do not; with 3 nodes the limit is 0, so only a single match triggers it.
        // Before that layout, top-level nodes that are not fixed go back to 0,0.
        if (count == 1 || count < (nodes().size()*25)/100) {
            //too few nodes were loaded so set the top nodes to 0,0
            setGraphNodesAtZero(false);
            //force a layout so the fabric is not one super-imposed node
            requireLayout = true;
        }
        // True when no row matched, when too few matched, or when any subgraph section required a
        // layout.
        return requireLayout || force;
    }
	/**
	 * Zeroes this graph and every nested subgraph, leaving fixed nodes where they are.
	 */
	public void setGraphNodesAtZero() {
            setGraphNodesAtZero(true, false);
        }

	/**
	 * force stays false, so fixed nodes keep their positions.
	 */
	public void setGraphNodesAtZero(boolean subgraphs) {
            setGraphNodesAtZero(subgraphs, false);
        }

	/**
	 * Moves nodes to 0,0 unless they are fixed and force is false; with subgraphs set, each
	 * subgraph is also centered at 0,0 and the same rules repeat inside it, at any depth.
	 */
	public void setGraphNodesAtZero(boolean subgraphs, boolean force) {
        //Set all the top level nodes to 0,0 to help the spring layout
    		if (nodes() != null && nodes().size() > 0) {
	        Iterator nodeIter = nodes().iterator(); 
       		TopologyNode node  = null;
       			while ( nodeIter.hasNext() ) {
       				node  = (TopologyNode)nodeIter.next(); 
            		if (!force && node.isLocationFixed())
            			continue;
       				node.setIconCenter(0.0,0.0);
       			}
		}

		if (!subgraphs || (graphs() == null) || (graphs().size() <= 0)) 
			return;
        
		Iterator graphIter = graphs().iterator(); 

		while ( graphIter.hasNext() ) {
			TopologyGraph g = ((TopologyGraph)graphIter.next());
			if( g == null )
				continue;
			g.setCenter(0.0,0.0);
			g.setGraphNodesAtZero(subgraphs, force);
		}
        
        }
	/**
	 * Fixing skips hidden nodes, so they stay free to move, while unfixing applies to every node.
	 * With subgraphs set, each subgraph is also re-centered at 0,0 before the same call recurses
	 * into it.
	 */
	public void setLocationFixed(boolean fixed,boolean subgraphs) {
		if (nodes() != null && nodes().size() > 0) {
        	Iterator nodeIter = nodes().iterator(); 
        	TopologyNode node  = null;
			while ( nodeIter.hasNext() ) {
					node  = (TopologyNode)nodeIter.next(); 
					if ( !node.isVisible() && fixed) continue;
					node.setLocationFixed(fixed );
			}
		}
        
		if (!subgraphs || (graphs() == null) || (graphs().size() <= 0)) 
			return;
        
		Iterator graphIter = graphs().iterator(); 

		while ( graphIter.hasNext() ) {
			TopologyGraph g = ((TopologyGraph)graphIter.next());
			if( g == null )
				continue;

			g.setCenter(0.0,0.0);
			g.setLocationFixed(fixed,subgraphs);
		}
        }
    /**
     * Drops incoming and then outgoing links through removeLink, so the pair and dummy maps are
     * updated for each one, then the node label, then the node itself if it still has an owner. A
     * failure in any step is only logged, and the next step still runs.
     */
    public void removeNode(TopologyNode n){
        Iterator itr1 = n.inedges();
        while ( itr1.hasNext() ) {
            try {
                TopologyLink l = (TopologyLink)itr1.next();
                removeLink(l);
            }catch(Exception ex){_Logger.trace("logEmptyCatch - remove in edge", ex);}
        }
        Iterator itr2 = n.outedges();
        while ( itr2.hasNext() ) {
            try {
                TopologyLink l = (TopologyLink)itr2.next();
                removeLink(l);
            }catch(Exception ex){_Logger.trace("logEmptyCatch - remove out edge", ex);}
        }
        try {
            NodeLabel lbl = n.getNodeLabel();
            if (lbl != null) {
                n.remove(lbl);
            }
        }catch(Exception ex){_Logger.trace("logEmptyCatch - remove node label", ex);}
        try {
            if(n.getOwner() != null) {
                remove(n);
            }
        }catch(Exception ex){_Logger.trace("logEmptyCatch - remove node", ex);}
    }
    /**
     * Convert all links from oldNode to newNode
     * @param oldNode
     * @param newNode
     */
    public void replaceNode(TopologyNode oldNode, TopologyNode newNode){
    	// Null on either side does nothing. Otherwise every link of the old node is re-pointed at
    	// newNode, and the old node is then stripped of its label and removed if it still has an
    	// owner.
    	if ((oldNode == null) || (newNode == null))
    		return;

        Iterator itr1 = oldNode.inedges();
        while ( itr1.hasNext() ) {
            try {
                TopologyLink l = (TopologyLink)itr1.next();
                replaceNode(oldNode, newNode, l);
            }catch(Exception ex){_Logger.trace("logEmptyCatch - remove in edge", ex);}
        }
        Iterator itr2 = oldNode.outedges();
        while ( itr2.hasNext() ) {
            try {
                TopologyLink l = (TopologyLink)itr2.next();
                replaceNode(oldNode, newNode, l);
            }catch(Exception ex){_Logger.trace("logEmptyCatch - remove out edge", ex);}
        }
        NodeLabel lbl = oldNode.getNodeLabel();
        try {
            if (lbl != null) {
                oldNode.remove(lbl);
            }
        }catch(Exception ex){_Logger.trace("logEmptyCatch - remove node", ex);}
        if(oldNode.getOwner() != null) {
            remove(oldNode);
        }
    }
    
    /**
     * Moves one end only: the from end when it is the old node, otherwise the to end, so a link
     * from the old node to itself keeps its to end on the old node.
     */
    private void replaceNode(TopologyNode oldNode, TopologyNode newNode, TopologyLink link){
    	if ((oldNode == null) || (newNode == null) || (link == null))
    		return;

    	TopologyNode fromNode = link.getFromNode();
    	if ((fromNode != null) && fromNode.equals(oldNode)){
    		link.setFromNode(newNode);
    		return;
    	}
    	TopologyNode toNode = link.getToNode();
    	if ((toNode != null) && toNode.equals(oldNode)){
    		link.setToNode(newNode);
    		return;
    	}
    }
    
    /**
     * Recursive up the parent chain: a root with text Fabric and a child with text Edge give
     * /Fabric/Edge for the child. A null separator means /, and the cast requires every parent to
     * be a TopologyGraph.
     */
    public String getPath(String sep) {
        if(sep == null) sep = "/";
        if(getParent() != null)return ((TopologyGraph)getParent()).getPath(sep)+sep+this.getText();  
        return sep+this.getText();
    }

    /**
     * An IllegalArgumentException from insert is swallowed and the node is returned either way, so
     * callers cannot tell from the result whether it was added.
     */
    public TopologyNode addNode(TopologyNode node){
    	try{
		insert(node);
    	}catch( IllegalArgumentException iae ) {
    	}
    		
        return node;
    }
    public TopologyLink addLink(TopologyLink tlink){
		//non-null painter for link collapsing
		insert(tlink);
        if (tlink.getPainter() == null) tlink.setPainter(TopologyLinkPainter.getInstance());
        // insert may already have hidden the link; this extra check also hides it whenever the
        // pair's dummy is currently shown, so a link added here does not appear next to a shown
        // dummy.
        TopologyLink l = getCollapsedLink(tlink.getFromNode(),tlink.getToNode());
        if (l != null && l.isVisible())tlink.setVisible(false);
        return tlink;
    }
    /**
     * Delegates to the overridden remove(Edge), which also maintains the pair and dummy maps.
     */
    public void removeLink(TopologyLink link){
        remove(link);
    }

    /**
     * Inserts through the base graph and then, when both ends are known, files the link in the
     * pair list found under either key order. The second distinct link for a pair creates the
     * dummy, which is inserted with super.insert so it never enters a pair list itself. Visibility
     * then follows the collapse mode: collapsed with neither end expanded shows only the dummy;
     * otherwise the dummy is hidden and all members are shown.
     */
    @Override
    public Edge insert(Edge newLink) {
        Edge e = super.insert(newLink);
        TopologyNode n1 = (TopologyNode)e.getSourceNode();
        TopologyNode n2 = (TopologyNode)e.getTargetNode();
        if (n1 != null && n2 != null) {
            // Pair keys are the two hashCodes in the link's own order, so nodes with hashCodes 11
            // and 22 use 11|22, and a later link from 22 to 11 finds that same list through the
            // reverse lookup.
            ArrayList existingLinks =  (ArrayList)_edgesByNode.get(""+n1.hashCode()+SEPARATOR_STRING+n2.hashCode() );  
            if (existingLinks == null) {
                existingLinks =  (ArrayList)_edgesByNode.get(""+n2.hashCode()+SEPARATOR_STRING+n1.hashCode() );  
            }
            boolean multipleLinksWereVisible = false;
            //See if dummy link already exists
            TopologyLink dummyLink = null;
            if ( existingLinks != null ) {
                if ( existingLinks.size() > 1 ) {
                    // Taken from the first member only when at least two links already exist; with
                    // a single existing link it stays false.
                    multipleLinksWereVisible = ((TopologyLink)existingLinks.get(0)).isVisible();
                }
                dummyLink = (TopologyLink)_dummyEdgesByNode.get(""+n2.hashCode()+SEPARATOR_STRING+n1.hashCode() );
                if ( dummyLink == null ) {
                    dummyLink = (TopologyLink)_dummyEdgesByNode.get(""+n1.hashCode()+SEPARATOR_STRING+n2.hashCode() );     
                }
            }
            // First link for the pair: a new list is stored under n1|n2, and no dummy exists yet.
            if ( existingLinks == null ) {
                //new instance
                existingLinks = new HashedArrayList();
                existingLinks.add(newLink);
                //new edge
                _edgesByNode.put(""+n1.hashCode()+SEPARATOR_STRING+n2.hashCode(),existingLinks);
            }
            //new edge to list
            else if ( !existingLinks.contains(newLink) ) {
                //There may be an internal call to re-attach the same edge
                //add dummy link
                if ( existingLinks.size() == 1 && dummyLink == null ) {
                    //create new dummy link
                    dummyLink = new TopologyLink(n1,n2);
                    //non-null for collapse
                    dummyLink.setPopup(_dummyEdgePopup);
                    // Each dummy gets its own painter instance, whereas addLink gives plain links
                    // the shared one.
                    dummyLink.setPainter(new TopologyLinkPainter());
                    dummyLink.setDummyLink(true);
                    super.insert(dummyLink);
                    // Registered under the new link's n1|n2 order, which may be the reverse of the
                    // existing pair list's key; lookups elsewhere try both orders for this reason.
                    _dummyEdgesByNode.put(""+n1.hashCode()+SEPARATOR_STRING+n2.hashCode(),dummyLink);
                    ((TopologyLink)existingLinks.get(0))._hasDummy = true;
                    //Set visible from multi edge flag
                    if (_multiEdgeCollapsed && !n1.isLinksExpanded() && !n2.isLinksExpanded()) {
                        dummyLink.setVisible(true);
                        ((Edge)existingLinks.get(0)).setVisible(false);
                    }
                    else {
                        // Showing the members means both ends are flagged as having their links
                        // expanded.
                        dummyLink.setVisible(false);
                        n1._linksExpanded = true;
                        n2._linksExpanded = true;
                    }

                }
                // Example: with A present and B added while collapsed and neither end expanded,
                // the list becomes [A, B], the dummy is visible and A and B are hidden; in
                // expanded mode the dummy is hidden and both A and B are shown.
                existingLinks.add(newLink);
                //Mark the new link as having a dummy link
                if ( dummyLink != null ) {
                    ((TopologyLink)newLink)._hasDummy = true;
                    //If all links were collapsed, keep new link collapsed and show dummy
                    if (!multipleLinksWereVisible && _multiEdgeCollapsed && !n1.isLinksExpanded() && !n2.isLinksExpanded()) {
                        // Because of multipleLinksWereVisible, a third link stays visible when the
                        // bundle was already shown expanded, even in collapsed mode.
                        newLink.setVisible(false);
                        dummyLink.setVisible(true);  
                        ((TopologyNode)newLink.getSourceNode())._linksExpanded = false;
                        ((TopologyNode)newLink.getTargetNode())._linksExpanded = false;
                    }
                    else {
                        ((TopologyNode)newLink.getSourceNode())._linksExpanded = true;
                        ((TopologyNode)newLink.getTargetNode())._linksExpanded = true;
                        dummyLink.setVisible(false);
                        //show all dup links
                        for (int i=0;i<existingLinks.size();i++) {
                            ((Edge)existingLinks.get(i)).setVisible(true);
                        }
                    }
                }
            } //existingLinks.contains(newLink)
            // Runs even when the link was already listed: the dummy's formatted tooltip is dropped
            // and _rebuildDummyStatus is set, so its tooltip and status are built again.
            if (dummyLink != null )  {
                //Force tooltip to rebuild
                dummyLink.setFormattedTooltip(null);
                dummyLink._rebuildDummyStatus = true;
            }
        }
        return e;
    }

    /**
     * Builds the dummy's tooltip from the first line of each member's tooltip, one per line,
     * sorted when the links are mutually comparable and in list order if sorting throws. Members
     * with tooltips "Port 1\nup" and "Port 2" give "Port 1\nPort 2\n". A null list is fetched from
     * the pair map, and an empty or missing one leaves an empty tooltip.
     */
    public void updateDummyEdgeTooltip(TopologyLink dLink,ArrayList eList) {
        StringBuffer sb = new StringBuffer(1024);
        String t = null;
        int ind = 0;
        if (eList == null) eList = getLinks(dLink.getFromNode(),dLink.getToNode());
        if ( eList != null && eList.size() > 0 ) {
            TopologyLink[] ls = (TopologyLink[])eList.toArray(new TopologyLink[eList.size()]);
            try {
                Arrays.sort(ls);
            }catch(Exception ex){ls = (TopologyLink[])eList.toArray(new TopologyLink[eList.size()]);}
            for (int i=0;i < ls.length;i++) {
                TopologyLink l = ls[i];
                t = l.getTooltip();
                if(t != null && (ind = t.indexOf("\n")) != -1){ //just take top part of tooltip
                    t = t.substring(0,ind);
                }
                sb.append(t+"\n");
            }
        }
        dLink.setTooltip(sb.toString());
    }
    /**
     * Removes a link and repairs the pair bookkeeping: the link leaves its pair list, and an
     * emptied list is dropped from the map. When one member remains, the dummy is unregistered,
     * stripped of painter and popup, and removed; the survivor is shown if the dummy was shown,
     * and its bends are cleared. With two or more members left, the dummy's tooltip is rebuilt
     * after the removal.
     */
    @Override
    public void remove(Edge edge) {
        TopologyLink dummyLink = null;
        if ( edge != null && edge instanceof TopologyLink ) {
            dummyLink = getDummyEdge((TopologyLink)edge);
        }

        // Records which key order the list was found under, so that exactly that key is removed
        // when the list empties.
        boolean reversed = false;
        TopologyNode n1 = (TopologyNode)edge.getSourceNode();
        TopologyNode n2 = (TopologyNode)edge.getTargetNode();
        if (n1 != null && n2 != null) {
            ArrayList eList =  (ArrayList)_edgesByNode.get(""+n1.hashCode()+SEPARATOR_STRING+n2.hashCode() );
            if ( eList == null ) {
                eList =  (ArrayList)_edgesByNode.get(""+n2.hashCode()+SEPARATOR_STRING+n1.hashCode() );
                reversed = true;
            }
            //If only one in list - get rid of dummy
            if (eList != null) {
                eList.remove(edge);
                // Example: with list [A, B] and dummy D, removing B leaves [A], so D goes away and
                // A is shown if D was visible; removing A afterwards empties the list and the pair
                // key disappears.
                if ( eList.size() == 0 ) {
                    if (reversed) _edgesByNode.remove(""+n2.hashCode()+SEPARATOR_STRING+n1.hashCode());
                    else _edgesByNode.remove(""+n1.hashCode()+SEPARATOR_STRING+n2.hashCode());
                    dummyLink = null;
                }
                else if ( eList.size() == 1 ) {
                    Object o = null;
                    o = _dummyEdgesByNode.remove(""+n2.hashCode()+SEPARATOR_STRING+n1.hashCode() );
                    if ( o == null ) o = _dummyEdgesByNode.remove(""+n1.hashCode()+SEPARATOR_STRING+n2.hashCode() );
                    if (o != null) {
                        //remove painters
                        ((TopologyLink)o).setPainter(null);
                        ((TopologyLink)o).setPopup(null);
                        //make remaining edge active
                        if(((TopologyLink)o).isVisible()) ((TopologyLink)eList.get(0)).setVisible(true);
                        try{((TopologyLink)eList.get(0)).bends().clear();}catch(Exception ex){_Logger.trace("logEmptyCatch - reversed clear bend", ex);}
                        try {
                            super.remove((TopologyLink)o);
                            ((TopologyLink)o).detach();
                        }catch(Exception ex){}
                    }
                    ((TopologyLink)eList.get(0))._hasDummy = false;
                    dummyLink = null;
                } // size == 1
            } //eList != null
            edge.setPainter(null);
            super.remove(edge);
            edge.detach();
            if (dummyLink != null )  {
                updateDummyEdgeTooltip(dummyLink,null);
            }
        } //n1 != null && n2 != null
        else {
            //remove painters
            edge.setPainter(null);
            // A link with a missing end never entered the pair map, so it is only removed; a
            // failure in the base removal is ignored, and the link is still detached.
            try {
                super.remove(edge);
            } catch ( Exception e ) {
            }
            edge.detach();
        }
    }

    public boolean isMultiEdgeCollapsed() { return _multiEdgeCollapsed; }
    /**
     * Sets the flag only and leaves every visibility as it is, unlike setMultiEdgeCollapsed, which
     * also applies the change to each bundle.
     */
    public void setMultiEdgeCollapsedState(boolean collapse){
    	_multiEdgeCollapsed = collapse;	
    }
    public void setMultiEdgeCollapsed(boolean collapse) {
        if (collapse) {
            collapseMultiEdges();
        }
        else {
            expandMultiEdges();
        }
    }
    /**
     * Switches each bundle of two or more links in this graph to its dummy: the dummy is shown
     * when both ends are visible, each member is hidden, and both ends are marked not expanded. A
     * global dim policy of 2 is lowered to 1 for the run and restored at the end; any other value
     * is left alone. Subgraphs are not visited.
     */
    public void collapseMultiEdges() {
        _multiEdgeCollapsed = true;
        int dimPolicy = TopologyNode._GlobalDimPolicy;
        if ( dimPolicy == 2 ) TopologyNode._GlobalDimPolicy = 1;
        // The keys are copied to an array first, so the loop works on a snapshot of the pair map.
        Object[] keys = _edgesByNode.keySet().toArray();
        ArrayList eList;
        String id;
        TopologyLink l = null;
        if ( keys != null ) {
            for (int k=0;k<keys.length;k++) {
                if ( keys[k] == null ) continue;
                id = (String)keys[k];
                eList = (ArrayList)_edgesByNode.get(id);
                if ( eList != null && eList.size() > 1 ) {
                    // The dummy is looked up from the pair's nodes, in either key order.
                    l = getDummyEdge((TopologyLink)eList.get(0));
                    if ( l != null ) {
                        //Make dummy link visible
                        if(((TopologyNode)l.getSourceNode()).isVisible() && ((TopologyNode)l.getTargetNode()).isVisible()) {
                        	l.setVisible(true);
                        }
                        //Make all others invisible
                        for (int i=0;i<eList.size();i++) {
                            // After this loop l is the last member, whose ends are the pair's two
                            // nodes, so the flags set next land on those two nodes.
                            l = (TopologyLink)eList.get(i);
                            l.setVisible(false);
                        }
                        ((TopologyNode)l.getSourceNode())._linksExpanded = false;
                        ((TopologyNode)l.getTargetNode())._linksExpanded = false;
                    }
                }
            }
        }
        if ( dimPolicy == 2 ) TopologyNode._GlobalDimPolicy = dimPolicy;
    }
    /**
     * Reverse of collapseMultiEdges: each bundle's dummy is hidden, all members are shown, both
     * ends are marked expanded, and MultipleLinkHandler handles the pair when both ends are
     * visible. It uses the same dim policy swap and key snapshot, and subgraphs are not visited.
     */
    public void expandMultiEdges() {
        _multiEdgeCollapsed = false;
        int dimPolicy = TopologyNode._GlobalDimPolicy;
        if ( dimPolicy == 2 ) TopologyNode._GlobalDimPolicy = 1;
        Object[] keys = _edgesByNode.keySet().toArray();
        ArrayList eList;
        String id;
        TopologyLink l = null;
        //Iterate over all
        if ( keys != null ) {
            for (int k=0;k<keys.length;k++) {
                if ( keys[k] == null ) continue;
                id = (String)keys[k];
                eList = (ArrayList)_edgesByNode.get(id);
                //Dummy link exists
                if ( eList != null && eList.size() > 1 ) {
                    l = getDummyEdge((TopologyLink)eList.get(0));
                    if ( l != null ) {
                        //Hide dummy and make all others visible
                        l.setVisible(false);
                        ((TopologyNode)l.getSourceNode())._linksExpanded = true;
                        ((TopologyNode)l.getTargetNode())._linksExpanded = true;
                        for (int i=0;i<eList.size();i++) {
                            l = (TopologyLink)eList.get(i);
                            l.setVisible(true);
                        }
                        //multi handler
                        if ( ((TopologyNode)l.getSourceNode()).isVisible() && ((TopologyNode)l.getTargetNode()).isVisible() ) {
                            MultipleLinkHandler.getInstance().handle(l.getSourceNode(),l.getTargetNode());
                        }
                    }
                }
            }
        }
        if ( dimPolicy == 2 ) TopologyNode._GlobalDimPolicy = dimPolicy;

    }
    /**
     * Reads the selection with dummy links kept, so selected bundles are expanded through
     * expandLink; for plain links expandLink does nothing, but both ends are still flagged
     * expanded.
     */
    public void expandSelectedMultiEdges() {
        //Get all edges for current selection
        ArrayList eList = getSelectedEdges(null,true);
        TopologyLink l = null;
        for (int i=0;i<eList.size();i++) {
            l = (TopologyLink)eList.get(i);
            expandLink(l);
            ((TopologyNode)l.getSourceNode())._linksExpanded = true;
            ((TopologyNode)l.getTargetNode())._linksExpanded = true;
        }
    }
    /**
     * Acts only on a live dummy: it hides the dummy, shows and deselects the members, then passes
     * the ends of the last member to MultipleLinkHandler. If no member list is found under either
     * key, it only logs, and l is still the dummy, so the handler receives the dummy's ends.
     */
    public void expandLink(TopologyLink l) {
		if ( l != null && !l.isDestroyed() ) {
        if ( l.isDummyLink() ) {
            l.setVisible(false);
            TopologyNode n1 = l.getFromNode();
            TopologyNode n2 = l.getToNode();
            //Forward or reverse linkage
            if ( n1 != null && n2 != null ) {
                ArrayList list = (ArrayList)_edgesByNode.get(""+(n1).hashCode() + SEPARATOR_STRING + (n2).hashCode());
                if ( list == null || list.size() == 0 ) {
                    list = (ArrayList)_edgesByNode.get(""+n2.hashCode() + SEPARATOR_STRING + (n1).hashCode());
                    if ( list == null || list.size() == 0 ) {
                        _Logger.debug("expandLink failed: members not found for "+ l);
                    }
                }
                for (int j = 0; list != null && j < list.size(); j++) {
                    l = (TopologyLink)list.get(j);
                    if ( l != null ) {
                        l.setVisible(true);
                        l.setSelected(false);
                    }
                }
				MultipleLinkHandler.getInstance().handle(l.getSourceNode(),l.getTargetNode());
            } //n1 != null && n2 != null
        } // dummyLink
		}
    }
    /**
     * Mirror of expandLink without the handler call: the dummy is shown and its members are hidden
     * and deselected. Links that are not dummies, or are destroyed, are ignored.
     */
    public void collapseLink(TopologyLink l) {
		if ( l != null && !l.isDestroyed() ) {
        if ( l.isDummyLink() ) {
            //show dummy, hide the links it stands for
            l.setVisible(true);
            TopologyNode n1 = l.getFromNode();
            TopologyNode n2 = l.getToNode();
            ArrayList list = (ArrayList)_edgesByNode.get(""+(n1).hashCode() + SEPARATOR_STRING + (n2).hashCode());
            if ( list == null || list.size() == 0 ) {
                list = (ArrayList)_edgesByNode.get(""+n2.hashCode() + SEPARATOR_STRING + (n1).hashCode());
                if ( list == null || list.size() == 0 ) {
                    _Logger.debug("collapseLink failed: members not found for "+ l);
                }
            }
            if (list != null) {
                for (int j = 0; j < list.size(); j++) {
                    l = (TopologyLink)list.get(j);
                    if ( l != null ) {
                        l.setVisible(false);
                        l.setSelected(false);
                    }
                }
            }
        } // dummyLink
		}
    }
    /**
     * Static, so the nodes may come from several graphs: it gathers the dummy links touching nodes
     * that report multiple links, then calls MultipleLinkHandler for each dummy that is hidden, as
     * it is after expanding.
     */
    public static void recomputeMultipleLinks(Collection nodes) {
        TopologyLink l;
        Iterator itr,itr1,itr2;
        TopologyNode n1;
        ArrayList links = new HashedArrayList();
        itr = nodes.iterator(); 
        while ( itr.hasNext() ) {
            n1 = (TopologyNode)itr.next(); 
            if (!n1.hasMultipleLinks()) continue;
            itr1 = n1.inedges();
            while ( itr1.hasNext() ) {
                l = (TopologyLink)itr1.next();
                if ( l.isDummyLink() ) {
                    links.add(l);
                }
            }
            itr2 = n1.outedges();
            while ( itr2.hasNext() ) {
                l = (TopologyLink)itr2.next();
                if ( l.isDummyLink() ) {
                    links.add(l);
                }
            }
        }
        itr1 = links.iterator();
        while ( itr1.hasNext() ) {
            l = (TopologyLink)itr1.next();
            if ( l.isDummyLink() && !l.isVisible() ) {
                MultipleLinkHandler.getInstance().handle(l.getSourceNode(),l.getTargetNode());
            }
        }
    }
    /**
     * True when a pair list exists under either key order; remove(Edge) drops emptied lists, so a
     * stored list normally holds at least one link.
     */
    public boolean linkExists(TopologyNode n1,TopologyNode n2) {
        ArrayList eList =  (ArrayList)_edgesByNode.get(""+n1.hashCode()+SEPARATOR_STRING+n2.hashCode() );
        if ( eList == null ) eList =  (ArrayList)_edgesByNode.get(""+n2.hashCode()+SEPARATOR_STRING+n1.hashCode() );
        if ( eList == null )return false;
        return true;
    }
    /**
     * True when a pair list holding one or more links exists under either key order.
     */
    public boolean multipleLinksExist(TopologyNode n1,TopologyNode n2) {
        ArrayList eList =  (ArrayList)_edgesByNode.get(""+n1.hashCode()+SEPARATOR_STRING+n2.hashCode() );
        if ( eList == null ) eList =  (ArrayList)_edgesByNode.get(""+n2.hashCode()+SEPARATOR_STRING+n1.hashCode() );
        if ( eList != null && eList.size() >= 1) {
            return true;
        }
        return false;
    }
    /**
     * Returns the pair's dummy whatever its visibility, or null; both key orders are tried.
     */
    public TopologyLink getCollapsedLink(TopologyNode n1,TopologyNode n2) {
        if (n1 == null || n2 == null) return null;
        TopologyLink dummyLink = null;
        dummyLink = (TopologyLink)_dummyEdgesByNode.get(""+n1.hashCode()+SEPARATOR_STRING+n2.hashCode() );
        if ( dummyLink == null ) dummyLink = (TopologyLink)_dummyEdgesByNode.get(""+n2.hashCode()+SEPARATOR_STRING+n1.hashCode() );
        return dummyLink;
    }
    
    @Override
    public boolean isNeighbor(GraphNodeIf n1,GraphNodeIf n2) {
    	// Neighbors are nodes with a non-empty pair list in either order; the casts require
    	// TopologyNode arguments.
    	if ((n1 == null) || (n2 == null))
    		return false;
    	
    	ArrayList eList = getLinks((TopologyNode)n1,(TopologyNode)n2);
    	if ( (eList == null) || (eList.size() == 0))
    		return false;
    	
    	return true;
    }    
    
    /**
     * Returns the live list stored in the pair map, so changing it changes the bookkeeping. The
     * result is null when the pair has no list, and a new empty list when either node is null.
     */
    public ArrayList getLinks(TopologyNode n1,TopologyNode n2) {
        if (n1 == null || n2 == null) return new HashedArrayList();
        ArrayList eList =  (ArrayList)_edgesByNode.get(""+n1.hashCode()+SEPARATOR_STRING+n2.hashCode() );
        if ( eList == null ) eList =  (ArrayList)_edgesByNode.get(""+n2.hashCode()+SEPARATOR_STRING+n1.hashCode() );
        return eList;
    }

    public TopologyGraph getGraphByName(String name) {
        // Matches this graph first and then searches subgraphs depth-first; a null or empty name
        // matches a graph whose own text is also null or empty.
        if ( (name == null || EMPTY_STRING.equals(name) ) && (getText() == null || EMPTY_STRING.equals(getText()) )) return this;
        else if ( getText() != null && getText().equals(name) ) return this;
        else if (graphs() != null && graphs().size() > 0) {
            Iterator iter = graphs().iterator(); 
            while ( iter.hasNext() ) {
                TopologyGraph tg = (TopologyGraph)iter.next();
                if ( (tg = tg.getGraphByName(name)) != null ) return tg;
            }
        }
        return null;
    }    
	/**
	 * Matches on the node label string, checking this graph's nodes before any subgraph; the first
	 * match wins.
	 */
	public TopologyNode getNodeByName(String name){
		TopologyNode n = null;
		Iterator itr = nodes().iterator();
		while ( itr.hasNext() ) {
			n = (TopologyNode)itr.next(); 
			if ( n != null ) {
                if(n.getNodeLabelString() != null && n.getNodeLabelString().equals(name)) return n;
			}
		}
        if (graphs() != null && graphs().size() > 0) {
            Iterator iter = graphs().iterator(); 
            while ( iter.hasNext() ) {
                TopologyGraph tg = (TopologyGraph)iter.next(); 
                if ( (n = tg.getNodeByName(name)) != null ) return n;
            }
        }
		return null;
	}
	/**
	 * Collects the label strings of this graph's nodes and of the nodes directly in its subgraphs;
	 * deeper subgraphs are not visited.
	 */
	public Object[] getAllNodes() {
		Vector v = new Vector(100);
		TopologyNode n = null;
        if ( nodes() != null ) {
            Iterator itr = nodes().iterator();
            while ( itr.hasNext() ) {
                n = (TopologyNode)itr.next(); 
                if ( n != null ) {
                    v.add(n.getNodeLabelString());
                }
            }
        }
        //Include sub graph nodes
        if (graphs() != null) {
            Iterator iter1 = graphs().iterator();
            while (iter1.hasNext() ) {
                TopologyGraph tg = (TopologyGraph)iter1.next();
                Iterator iter2 = tg.nodes().iterator();
                while ( iter2.hasNext() ) {
                    n = (TopologyNode)iter2.next(); 
                    if ( n != null ) {
                        v.add(n.getNodeLabelString());
                    }
                }
            }
        }
		return v.toArray();
	}
    /**
     * Gathers the selected nodes of this graph and of its direct subgraphs only, in that order.
     */
    public ArrayList getSelectedNodes() {
		ArrayList list = new HashedArrayList();
        if(getSelection() == null) return list;
		if(getSelection().nodes() != null)
        {
            Iterator iter = getSelection().nodes().iterator();
            TopologyNode node = null;
            while (iter.hasNext() ) {
                node = (TopologyNode)iter.next();
                list.add(node);
            }
        }
        if (graphs() != null) {
            TopologyGraph g = null;
            Iterator giter = graphs().iterator(); 
            while (giter.hasNext() ) {
                g = (TopologyGraph)giter.next(); 
                if (g.getSelection() != null && g.getSelection().nodes() != null) {
                    Iterator iter = g.getSelection().nodes().iterator();
                    TopologyNode node = null;
                    while (iter.hasNext() ) {
                        node = (TopologyNode)iter.next();
                        list.add(node);
                    }
                }
            }
        }
        return list;
    }
    public ArrayList getSelectedEdges(ArrayList list) { return getSelectedEdges(list, false); }
    /**
     * Keeps only visible links whose two ends are visible. A selected dummy is replaced by its
     * non-dummy members unless includeDummy is set, and subgraphs at any depth append into the
     * same list.
     */
    protected ArrayList getSelectedEdges(ArrayList list, boolean includeDummy) {
        if (list == null)list = new HashedArrayList();
        if(getSelection() == null) return list;
        if(getSelection().edges() != null)
        {
            Iterator iter = getSelection().edges().iterator();
            TopologyLink l = null;
            while (iter.hasNext() ) {
                l = (TopologyLink)iter.next();
                //Make sure link and nodes are visible
                boolean fromNodeIsVisible = l.getFromNode().isVisible();
                boolean toNodeIsVisible = l.getToNode().isVisible();
				if (l.isVisible() && fromNodeIsVisible && toNodeIsVisible ) {
                    //Return all edges in dummy multi-link
                    if(!includeDummy && l.isDummyLink()) {
                        ArrayList ls = getLinks(l.getFromNode(),l.getToNode());
                        for (int i=0;i<ls.size();i++) {
                            TopologyLink tl = (TopologyLink)ls.get(i);
                            if (!tl.isDummyLink()) list.add(tl);
                        }
                    }
                    else list.add(l);
                }
            }
        }
        //get subgraph edges
        if (graphs() != null) {
            TopologyGraph g = null;
            Iterator giter = graphs().iterator(); 
            while (giter.hasNext() ) {
                g = (TopologyGraph)giter.next(); 
                if ( g != null && g.getSelection() != null ) g.getSelectedEdges(list, includeDummy);
            }
        }
        return list;
    }
    
    /**
     * Same as getSelectedEdges(null), so selected dummies come back as their member links.
     */
    public ArrayList getSelectedLinks() {
		return getSelectedEdges(null);
	}
    
    ////////////////// Geometry Map Properties Support //////////////////////////// 

    public MapProperties getMapProperties() {
        return _mapProperties;
    }
    protected void setMapProperties(MapProperties mapProperties) {
        _mapProperties = mapProperties;
    }
    
    // convenience methods
    public void setNodeLabelDisplayed(boolean display){
      // Each graph has its own MapProperties, so the flag is pushed into every subgraph, while the
      // getter reads only this graph's copy.
      _mapProperties.setNodeLabelDisplayed(display);
      if (graphs() != null) {
          Iterator iter = graphs().iterator();
          TopologyGraph g = null;
          while (iter.hasNext() ) {
              g = (TopologyGraph)iter.next();
              g.setNodeLabelDisplayed(display);
          }
      }

    }
    public boolean isNodeLabelDisplayed(){
      return _mapProperties.isNodeLabelDisplayed();
    }
    public void setSecondNodeLabelDisplayed(boolean display){
      // Propagates to subgraphs the same way as setNodeLabelDisplayed.
      _mapProperties.setSecondNodeLabelDisplayed(display);
      if (graphs() != null) {
          Iterator iter = graphs().iterator();
          TopologyGraph g = null;
          while (iter.hasNext() ) {
              g = (TopologyGraph)iter.next();
              g.setSecondNodeLabelDisplayed(display);
          }
      }
      
    }
    public boolean isSecondNodeLabelDisplayed(){
      return _mapProperties.isSecondNodeLabelDisplayed();
    }

    @Override
    public Object clone() {
        // The clone gets its own pair map with copied per-pair lists and its own dummy map.
        TopologyGraph g = (TopologyGraph)super.clone();
        if ( _edgesByNode != null ) {
        	g._edgesByNode = new HashMap();
        	Iterator kItr = _edgesByNode.keySet().iterator();
        	while ( kItr.hasNext() ) {
        		Object k = kItr.next();
        		g._edgesByNode.put(k,new HashedArrayList((ArrayList)_edgesByNode.get(k)));
        	}
        }
        // HashMap.clone is shallow, so the clone's dummy map refers to the same dummy link objects
        // as this graph's map.
        if ( _dummyEdgesByNode != null )
        	g._dummyEdgesByNode = (HashMap)_dummyEdgesByNode.clone();

        return g;
    }
	/**
	 * Per-graph display properties; clear() resets them.
	 */
	private MapProperties _mapProperties = new MapProperties();
    /**
     * isClearing and isBulkAdding both make updateBounds skip its scan and keep the previous
     * center.
     */
    private boolean isClearing = false;
    //Disable bounds computation on bulk adds
    private boolean isBulkAdding = false;
    
    /**
     * Follows the parent links up to the graph that has no parent.
     */
    public TopologyGraph getRootGraph() {
		TopologyGraph parent = (TopologyGraph) getParent();
		if (parent != null)
			return parent.getRootGraph();
		else
			return this;
	}
	/**
	 * Rekeys this node's pair and dummy entries after its hashCode changes from prev to hash,
	 * walking incoming and then outgoing links. For example, with prev 11, hash 33 and neighbor
	 * 22, an entry under 11|22 moves to 33|22 and one under 22|11 moves to 22|33, so the node
	 * keeps its place in the key.
	 */
	public void updateLinkHash(TopologyNode n,int prev,int hash) {
        updateLinkHash(n.inedges(),n,prev,hash);
        updateLinkHash(n.outedges(),n,prev,hash);
    }
    
    private void updateLinkHash(Iterator itr,TopologyNode n1,int prev,int hash) {
        if (n1 == null) return;
        ArrayList eList = null;
        TopologyNode n2 = null;
        TopologyLink l= null,dLink=null;
        boolean swap = false;
        while ( itr.hasNext() ) {
            l = (TopologyLink)itr.next(); 
            // n2 is the far end of the link; for a link from the node to itself, both ends are
            // this node.
            if ((n2 = (TopologyNode)l.getTargetNode()) == n1) n2 = (TopologyNode)l.getSourceNode();
            if(n2 == null) continue;//orphan link
            swap = false;
            eList =  (ArrayList)_edgesByNode.get(""+prev+SEPARATOR_STRING+n2.hashCode() );
            dLink = null;
            if ( eList == null ) {
                eList =  (ArrayList)_edgesByNode.get(""+n2.hashCode()+SEPARATOR_STRING+prev );
                if ( eList != null ) {
                    dLink = (TopologyLink)_dummyEdgesByNode.get(""+n2.hashCode()+SEPARATOR_STRING+prev );
                }
                swap = true;
            }
            else {
                dLink = (TopologyLink)_dummyEdgesByNode.get(""+prev+SEPARATOR_STRING+n2.hashCode() );
            }
            // Further links of the same pair find nothing under the old key, so only the first
            // link of a pair moves its entries.
            if (eList != null) {
                if (swap) {
                    _edgesByNode.remove(""+n2.hashCode()+SEPARATOR_STRING+prev);
                    _edgesByNode.put(""+n2.hashCode()+SEPARATOR_STRING+hash,eList);
                }
                else {
                    _edgesByNode.remove(""+prev+SEPARATOR_STRING+n2.hashCode());
                    _edgesByNode.put(""+hash+SEPARATOR_STRING+n2.hashCode(),eList);
                }
            }
            if (dLink != null) {
                if (swap) {
                    _dummyEdgesByNode.remove(""+n2.hashCode()+SEPARATOR_STRING+prev );
                    _dummyEdgesByNode.put(""+n2.hashCode()+SEPARATOR_STRING+hash,dLink);
                }
                else {
                    _dummyEdgesByNode.remove(""+prev+SEPARATOR_STRING+n2.hashCode() );
                    _dummyEdgesByNode.put(""+hash+SEPARATOR_STRING+n2.hashCode(),dLink);
                }
            }
        }
	}
    /**
     * Same as clear().
     */
    public void destroy() {
        clear();
    }
    
    /**
     * While set, updateBounds keeps the previous center instead of scanning nodes, links and
     * subgraphs.
     */
    public void setBulkAdding(boolean isBulkAdding) {
		this.isBulkAdding = isBulkAdding;
	}
    
    /**
     * Empties the pair and dummy maps before removing any links, so each remove(l) takes the plain
     * path and no dummy is shown, dropped or retooltipped. Subgraphs are cleared next, then every
     * link and node is removed and destroyed; an exception ends that phase silently, and the base
     * clear and the clear of edges(3) still run. isClearing stays set throughout, so updateBounds
     * skips its scan.
     */
    @Override
    public void clear() {
        isClearing = true;
        clearSelection();
        try{
            _mapProperties.reset();
        }catch(Exception ex){_Logger.trace("logEmptyCatch - reset", ex);}
        try {
            _edgesByNode.clear();
            _dummyEdgesByNode.clear();
            if (_nodes != null) _nodes.clear();
            
            if (graphs() != null) {
                Iterator iter = graphs().iterator();
                TopologyGraph g = null;
                while (iter.hasNext() ) {
                    g = (TopologyGraph)iter.next();
                    g.clear();
                }
            }
            
            Iterator itr = edges().iterator();
            while ( itr.hasNext() ) {
                TopologyLink l = (TopologyLink)itr.next();
                if (l != null) {
                    remove(l);
                    l.destroy();
                }
            }
            Iterator itr1 = nodes().iterator();
            while ( itr1.hasNext() ) {
                TopologyNode n = (TopologyNode)itr1.next();
                if (n != null) {
                    remove(n);
                    n.destroy();
                }
            }
            
        }catch(Exception ex){}
        try{
        super.clear();
        }catch(Exception ex){}
        try{
            edges(3).clear();
        }catch(Exception ex){}
        
        isClearing = false;
    }
    /**
     * Subgraphs first, then this graph's nodes reset their labels.
     */
    public void resetNodeLabels() {
        if (graphs() != null) {
            Iterator iter = graphs().iterator();
            TopologyGraph g = null;
            while (iter.hasNext() ) {
                g = (TopologyGraph)iter.next();
                g.resetNodeLabels();
            }
        }
        if(nodes() != null) {
            TopologyNode n;
            Iterator itr = nodes().iterator();
            while ( itr.hasNext() ) {
                n = (TopologyNode)itr.next(); 
                n.resetNodeLabel();
            }
        }
    }
    /**
     * True if a subgraph at any depth is expanded; the search stops at the first one found.
     */
    public boolean isAnySubGraphExpanded() {
        if (graphs() != null) {
            Iterator iter = graphs().iterator();
            TopologyGraph g = null;
            while (iter.hasNext() ) {
                g = (TopologyGraph)iter.next();
                if (g.isExpanded()) return true;
                else {
                    if (g.isAnySubGraphExpanded()) return true;
                }
            }
        }
        return false;
    }
    /**
     * True if a subgraph at any depth is collapsed; the search looks into expanded subgraphs only.
     */
    public boolean isAnySubGraphCollapsed() {
        if (graphs() != null) {
            Iterator iter = graphs().iterator();
            TopologyGraph g = null;
            while (iter.hasNext() ) {
                g = (TopologyGraph)iter.next();
                if (!g.isExpanded()) return true;
                else {
                    if (g.isAnySubGraphCollapsed()) return true;
                }
            }
        }
        return false;
    }
    /**
     * Only dummies created after this call get the menu, since insert reads this field when it
     * creates a dummy.
     */
    public void setMultiEdgePopup(JPopupMenu menu){
        _dummyEdgePopup = menu;
    }
    /**
     * Looks up only the given order, unlike getCollapsedLink; the ids are the hashCode strings
     * used in the keys.
     */
    public TopologyLink getDummyEdge(String node1Id,String node2Id) {
        return (TopologyLink)_dummyEdgesByNode.get(node1Id+SEPARATOR_STRING+node2Id);
    }
    /**
     * Finds the dummy for the link's two ends, trying both key orders.
     */
    public TopologyLink getDummyEdge(TopologyLink l) {
        return getCollapsedLink(l.getFromNode(),l.getToNode());
    }
    /**
     * Pair key to list of real links between the two nodes; insert stores each pair under only one
     * key order.
     */
    private HashMap _edgesByNode = new HashMap();
    /**
     * Pair key to the dummy link of a pair with two or more links; its key order can differ from
     * the order of the pair list's key.
     */
    private HashMap _dummyEdgesByNode = new HashMap();
    /**
     * Per-graph collapse mode, read by insert when it decides visibility and by saveCoordinates
     * when it picks which link states to write.
     */
    private boolean _multiEdgeCollapsed;
    /**
     * Default copied into each graph's mode at construction.
     */
    private static boolean _AllMultiEdgeCollapsed = false;
    /**
     * Popup given to each dummy when it is created; null until setMultiEdgePopup is called.
     */
    private JPopupMenu _dummyEdgePopup = null;
    private HashMap _nodes;
    
    
    @Override
    public int getLinkCount() {
        // Dummy links inserted through super.insert are counted as well.
        return edges().size();
    }

    
    @Override
    public GraphNodeIf getNodeAt(int index) {
        // Index range is 0 to getNodeCount() - 1, both taken from nodes().
        return (GraphNodeIf)nodes().get(index);
    }

    
    @Override
    public int getNodeCount() {
        return nodes().size();
    }

    /**
     * Empty here; subclasses can override it.
     */
    public void preLayout() {
    }

    public void postLayout() {
    }

	/**
	 * Returns true here; subclasses can override it.
	 */
	public boolean supportAutoScaling() {
		return true;
	}

    /**
     * Affects only graphs constructed afterwards; existing graphs keep their own mode.
     */
    public static void setGlobalMultiEdgeCollapsed(boolean c){_AllMultiEdgeCollapsed=c;}
    /**
    * Extend bounds update to deal with fact that only visible 
    * nodes, graphs and non-dummy edges should be taken into account when computing raw bounds 
    */
    public void updateBounds() {
        // The bounds are the union of visible nodes, visible subgraphs and visible non-dummy edges
        // of types 1 and 2, with x from left and right, y1 from bottom and y2 from top. When the
        // graph is empty, being cleared or being bulk-filled, or when nothing is visible, the
        // bounds shrink to a point at the old raw bounds' center.
        final double inf = java.lang.Double.POSITIVE_INFINITY;
        Bounds rawbounds = super.getRawBounds();
        double x1 = inf, x2 = -inf, y1 = inf, y2 = -inf;
        	if ( !isEmpty() && !isClearing && !isBulkAdding ) {
            Node  node;
            Edge  edge;
            Graph graph;
            // nodes
            Iterator nodeIter = nodes().iterator();
            while ( nodeIter.hasNext() ) {
                node = (Node)nodeIter.next();
                if ( node != null ) {
                    if ( node.isVisible() ) {
                        if (node.getLeft  () < x1) x1 = node.getLeft  ();
                        if (node.getRight () > x2) x2 = node.getRight ();
                        if (node.getBottom() < y1) y1 = node.getBottom();
                        if (node.getTop   () > y2) y2 = node.getTop   ();
                    }
                }
            }
            // graphs
            Iterator graphIter = graphs().iterator();
            while ( graphIter.hasNext() ) {
                graph = (Graph)graphIter.next();
                if ( graph != null ) {
                    if ( graph.isVisible() ) {
                        if (graph.getLeft  () < x1) x1 = graph.getLeft  ();
                        if (graph.getRight () > x2) x2 = graph.getRight ();
                        if (graph.getBottom() < y1) y1 = graph.getBottom();
                        if (graph.getTop   () > y2) y2 = graph.getTop   ();
                    }
                }
            }
            // edges
            for (int type=1; type<=2; type++) {
            Iterator edgeIter = edges(type).iterator();
            while ( edgeIter.hasNext() ) {
                edge = (Edge)edgeIter.next();
                if ( edge != null ) {
                    if ( edge.isVisible() && ( !(edge instanceof TopologyLink) || !((TopologyLink)edge).isDummyLink()) ) {
                        if (edge.getLeft  () < x1) x1 = edge.getLeft  ();
                        if (edge.getRight () > x2) x2 = edge.getRight ();
                        if (edge.getBottom() < y1) y1 = edge.getBottom();
                        if (edge.getTop   () > y2) y2 = edge.getTop   ();
                    }
                }
            }
            }
            // Example: nodes spanning x -10 to 30 and y 5 to 40, plus an edge reaching x 50, give
            // bounds (-10, 5) to (50, 40); if every item is hidden, x1 stays infinite and the old
            // center is used.
            if (x1 == inf) { // nothing in graph
                    x1 = x2 = rawbounds.getCenterX();
                    y1 = y2 = rawbounds.getCenterY();
            }
        }
        else {
            x1 = x2 = rawbounds.getCenterX();
            y1 = y2 = rawbounds.getCenterY();
        }
        // x1 != x1 holds only for NaN, so an infinite or NaN result becomes the point 0,0.
        if (x1 == Double.POSITIVE_INFINITY || x1 != x1) 
        	x1 = x2 = y1 = y2 = 0;
        setRawBounds(x1, y1, x2, y2);
    }

	//layout type
	public static final int LAYOUT_SPRING = 0;
	/**
	 * Values returned by getLayoutType; this class returns LAYOUT_SPRING.
	 */
	public static final int LAYOUT_HIERARCHICAL = 1;
}
