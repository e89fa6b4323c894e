/*
 * Base for layout servers that copy a topology graph into an ilog grapher, let a subclass run a
 * layout algorithm on it, and copy the resulting positions back scaled to the requested size.
 * populateGrapher must run before populateTopologyGraph, because the second reads only the node
 * map the first fills; setSize supplies the width and height used for scaling. The grapher,
 * adapter, layout and maps are per-instance state shared with subclasses.
 */
package com.cisco.dcbu.sm.common.topology.layout;

import ilog.views.IlvGrapher;
import ilog.views.IlvGraphic;
import ilog.views.IlvLinkImage;
import ilog.views.graphic.IlvPolylineLinkImage;
import ilog.views.graphic.IlvRectangle;
import ilog.views.graphlayout.IlvGraphLayout;
import ilog.views.graphlayout.IlvGrapherAdapter;
import ilog.views.util.IlvProductUtil;

import java.awt.Point;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * Base class for iLog based layouts of a topology graph.
 * 
 */
public abstract class IlogLayoutServer implements LayoutServerIf {

    public static Logger _Logger = Logger.getLogger(IlogLayoutServer.class);
    
    /**
     * Package-private, so subclasses in this package can assign layout and work on the same
     * grapher.
     */
    IlvGrapher grapher = null;
    IlvGrapherAdapter adapter = null;
    IlvGraphLayout layout = null;

    protected HashMap<ILogNodeIf, IlvGraphic> nodes = null;
    protected HashMap<ILogLinkIf, IlvLinkImage> links = null;

    protected int width;
    protected int height;

    /**
     * An exception during setup is printed and logged, not rethrown, so the fields assigned before
     * it keep their values and the rest stay null.
     */
    public IlogLayoutServer() {
        try
        {
            // register application
            IlvProductUtil.registerApplication("Data Center Network Manager");
            // create simple grapher
            grapher = new IlvGrapher();
            // Grapher adapter
            adapter = new IlvGrapherAdapter(grapher);
            layout = null;
            nodes = new HashMap<ILogNodeIf, IlvGraphic>();
            links = new HashMap<ILogLinkIf, IlvLinkImage>();

        } catch (Exception ex ) 
        {
            System.err.println(ex );
            _Logger.error( "IlvProductUtil.registerApplication "+ ex.getMessage(), ex );
        }
    }

    /**
     * @see LayoutServerIf#interrupt
     */
    public void interrupt() {
        // Works only after a subclass has stored a layout; the constructor leaves it null.
        layout.stopImmediately();
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
        
        // The stored width and height also become the target extents in populateTopologyGraph.
        grapher.resize(width, height);
    }

    /**
     * Create a node based on ilog object
     */
    protected IlvGraphic createNode(ILogNodeIf topologyNode) {

        IlvGraphic ilvGraphic = new IlvRectangle();
        // Mapping each topology node to its graphic lets createLink and populateTopologyGraph find
        // it later.
        nodes.put(topologyNode, ilvGraphic);

        return ilvGraphic;
    }  
    
    /**
     * Create a link based on ilog object
     */
    protected IlvLinkImage createLink(ILogLinkIf topologyLink) {
    
        IlvLinkImage ilvLinkImage = null;
        ILogNodeIf topoNode1 = topologyLink.getSourceNode();
        ILogNodeIf topoNode2 = topologyLink.getTargetNode();
        // Both ends must already be in the node map; populateGrapher checks this before calling.
        IlvGraphic n1 = nodes.get(topoNode1);
        IlvGraphic n2 = nodes.get(topoNode2);

        ilvLinkImage = new IlvPolylineLinkImage(n1, n2, false, null);
        links.put(topologyLink, ilvLinkImage);
        
        return ilvLinkImage;
    }

    public abstract void layout(ILogGraphIf topologyGraph, int iterations, boolean animate) throws Exception;


    /**
     * Preparing ilog model to populate topology elements
     */
    protected void populateGrapher(ILogGraphIf topologyGraph) {

        Iterator iter = topologyGraph.nodes().iterator();
        while (iter.hasNext()) {

        	ILogNodeIf topologyNode = (ILogNodeIf) iter.next();
            // Hidden nodes get no graphic, so links touching them are dropped below.
            if (topologyNode.isVisible()) {
                grapher.addNode(createNode(topologyNode), false);
            }
        }

        Iterator iter1 = topologyGraph.edges().iterator();
        while (iter1.hasNext()) {
        	ILogLinkIf topologyLink = (ILogLinkIf) iter1.next();
            if (nodes.containsKey(topologyLink.getSourceNode())
                    && nodes.containsKey(topologyLink.getTargetNode())) {
                grapher.addLink(createLink(topologyLink), false);
            }
        }
    }

    /**
     * Filling up topology element with populated ilog object
     */
    protected void populateTopologyGraph(ILogGraphIf topologyGraph) {

        // Bounding box of graphic centers; with an empty node map these start values stay
        // unchanged and the scaling loop below has nothing to move.
        double minX = Double.MAX_VALUE;
        double maxX = -Double.MAX_VALUE;
        double minY = Double.MAX_VALUE;
        double maxY = -Double.MAX_VALUE;

        Iterator iter = nodes.keySet().iterator();
        while (iter.hasNext()) {

        	ILogNodeIf topologyNode = (ILogNodeIf) iter.next();
            IlvGraphic ilvGraphic = nodes.get(topologyNode);
            double x = ilvGraphic.getCenter(null).x;

            if (x < minX) {
                minX = x;
            }
            if (x > maxX) {
                maxX = x;
            }

            double y = ilvGraphic.getCenter(null).y;
            if (y < minY) {
                minY = y;
            }
            if (y > maxY) {
                maxY = y;
            }
        }

        double xWidth = maxX - minX;
        double scaleX = 1.0;
        // A zero span, as with one node or nodes in a single column, keeps scale 1 instead of
        // dividing by zero.
        if (xWidth != 0.0) {
            // E.g. centers spanning x 100 to 300 with width 800 give scaleX 4, then 3 after the
            // 0.75 factor, so the node at 300 lands at (300-100)*3 = 600.
            scaleX = ((double) width) / xWidth;
        }
        double scaleY = 1.0;
        double yHeight = maxY - minY;
        if (yHeight != 0.0) {
            scaleY = ((double) height) / yHeight;
        }

        // Graphs of three or fewer nodes fill a quarter of each extent, larger ones three
        // quarters.
        if( nodes.size() <= 3 ) {
            scaleX *= 0.25;
            scaleY *= 0.25;
        } else {
            scaleX *= 0.75;
            scaleY *= 0.75;
        }

        Iterator iter1 = nodes.keySet().iterator();
        while (iter1.hasNext()) {
        	ILogNodeIf topologyNode = (ILogNodeIf) iter1.next();
            IlvGraphic ilvGraphic = nodes.get(topologyNode);

            // Subtracting the minimum moves the leftmost and topmost centers to 0.
            double x = (ilvGraphic.getCenter(null).x - minX) * scaleX;
            double y = (ilvGraphic.getCenter(null).y - minY) * scaleY;
            topologyNode.setIconCenter(x, y);
        }

        double minDistance = Double.MAX_VALUE;
        double distance = 0;
        Point point1 = new Point();
        Point point2 = new Point();

        Iterator iter2 = topologyGraph.edges().iterator();
        while (iter2.hasNext()) {

            ILogLinkIf topologyLink = (ILogLinkIf) iter2.next();
            point1.setLocation(topologyLink.getSourceX(), topologyLink.getSourceY());
            point2.setLocation(topologyLink.getTargetX(), topologyLink.getTargetY());
            distance = point1.distance(point2);

            if (distance < minDistance) {
                minDistance = distance;
            }
        }

        Iterator iter3 = topologyGraph.edges().iterator();
        while (iter3.hasNext()) {
        	ILogLinkIf topologyLink = (ILogLinkIf) iter3.next();

        }
    }
} /* End of Class IlogLayoutServer */
