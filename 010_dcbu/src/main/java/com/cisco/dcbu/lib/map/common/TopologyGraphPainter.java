/*
 * Paints the detailed view of a topology graph in four passes while holding the graph's lock: edge
 * set 1 with labels, then nodes with labels, then sub-graphs, with collapsed ones also getting
 * their inter-graph edges, and finally edge set 2 with labels. Later passes draw over earlier
 * ones. Members and labels are painted only when the graph member filter accepts them, and edges,
 * nodes and labels also only when they intersect the clip. Label text metrics are refreshed first,
 * using a font scaled by the transform's x scale when the foreground is scaled. Both rectangles
 * are borrowed from the shared pool and returned.
 */
package com.cisco.dcbu.lib.map.common;

import com.cisco.nm.esper.lib.FontRepository;
import com.cisco.nm.esper.lib.graphics.RectPool;
import com.cisco.nm.esper.model.Edge;
import com.cisco.nm.esper.model.EdgeLabel;
import com.cisco.nm.esper.model.Graph;
import com.cisco.nm.esper.model.Node;
import com.cisco.nm.esper.model.NodeLabel;
import com.cisco.nm.esper.model.Transform;
import com.cisco.nm.esper.model.ui.ExpandedGraphPainter;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * Painter used to draw topology graphs. It is a subclass of
 * {@link ExpandedGraphPainter} and paints internal edges, nodes, collapsed
 * sub-graphs and external edges together with their labels.
 */
public class TopologyGraphPainter extends ExpandedGraphPainter
{
    public static Logger _Logger = Logger.getLogger(TopologyGraphPainter.class);

    /** A shared instance of <code>TopologyGraphPainter</code>.
     */
    public static final TopologyGraphPainter _Instance = new TopologyGraphPainter();

    /** The global font repository used by this painter.
     */
    private static final FontRepository FONT_REPOSITORY = FontRepository.INSTANCE;

    /**
     * Constructor for <code>TopologyGraphPainter</code>. This instance acts as
     * its own graph member filter by default.
     */
    public TopologyGraphPainter()
    {
        // The filter is set after the super call, so every accept check in paintDetail goes to
        // this painter unless another filter replaces it.
        super("TopologyGraphPainter");

        //!~ this painter will act as its own filter unless otherwise set
        this.setGraphMemberFilter(this);
    }

    /**
     * Paints the graph's members that pass the graph member filter.
     */
    protected void paintDetail(Graphics2D g, Graph g2, Transform tr)
    {
        // A null rectangle from the pool ends painting at once, with nothing to return.
        Rectangle clip = RectPool.INSTANCE.checkRectOut();

        if (clip == null)
            return;

        g.getClipBounds(clip);

        // An empty clip skips all drawing, but the clip rectangle is still returned to the pool at
        // the end.
        if ((clip != null) && !clip.isEmpty())
        {
            Rectangle rect = RectPool.INSTANCE.checkRectOut();

            // getBounds may hand back a different object than the one passed in, so the returned
            // one is what goes back to the pool.
            rect = getBounds(g2, tr, rect);

            // Holding the graph lock through every pass keeps code that synchronizes on the same
            // lock from changing the member collections during iteration.
            synchronized (g2.getGraphLock())
            {
                // The border is painted first so all members appear on top of it.
                if (getBorder() != null)
                {
                    getBorder().paint(g2, g, rect);
                }

                // The same x scale drives both font scaling and label text metrics, for example sx
                // of 2 asks the repository for a font scaled to twice its size.
                double sx = tr.getScaleX();

                Font font = null;

                //!~ edges & intra-graph labels (edge set 1)
                Iterator iter1 = g2.edges(1).iterator();

                while (iter1.hasNext())
                {
                    // Each edge has its own try, so an exception from one edge or its labels is
                    // only traced and the loop continues with the next edge.
                    try
                    {
                        Edge elem = (Edge)iter1.next();
                        // A rejected edge skips its labels too, while an accepted edge's labels
                        // are still checked even when the edge itself lies outside the clip.
                        if (getGraphMemberFilter().accept(elem))
                        {
                            if (elem.intersects(clip, tr))
                            {
                                elem.paint(g, tr);
                            }

                            Iterator iter2 = elem.labels().iterator();

                            while (iter2.hasNext())
                            {
                                EdgeLabel lab = (EdgeLabel)iter2.next();
                                font = lab.getFont();

                                if (tr.isForegroundScaled())
                                {
                                    font = FONT_REPOSITORY.getScaleFont(font, sx);
                                }

                                // Metrics are updated before the intersection test because a
                                // label's extent depends on its measured text; a null font passes
                                // null metrics.
                                lab.updateTextMetrics((font == null) ? null : g.getFontMetrics(font), sx);
                                if (getGraphMemberFilter().accept(lab) && lab.intersects(clip, tr))
                                {
                                    lab.paint(g, tr);
                                }
                            }
                        }
                    }
                    catch (Exception ex)
                    {
                        if (_Logger.isTraceEnabled())
                        {
                            _Logger.trace("logEmptyCatch - inner-graph edges", ex);
                        }
                    }
                }

                //!~ nodes & labels
                iter1 = g2.nodes().iterator();

                while (iter1.hasNext())
                {
                    try
                    {
                        Node elem = (Node)iter1.next();
                        // Unlike edges, node labels are processed even when the node is rejected
                        // or off the clip, each label passing its own filter check.
                        if (getGraphMemberFilter().accept(elem) && elem.intersects(clip, tr))
                        {
                            elem.paint(g, tr);
                        }

                        Iterator iter2 = elem.labels().iterator();

                        while (iter2.hasNext())
                        {
                            NodeLabel lab = (NodeLabel)iter2.next();
                            font = lab.getFont();
                            if (tr.isForegroundScaled())
                            {
                                font = FONT_REPOSITORY.getScaleFont(font, sx);
                            }

                            lab.updateTextMetrics((font == null) ? null : g.getFontMetrics(font), sx);
                            if (getGraphMemberFilter().accept(lab) && lab.intersects(clip, tr))
                            {
                                lab.paint(g, tr);
                            }
                        }
                    }
                    catch (Exception ex)
                    {
                        if (_Logger.isTraceEnabled())
                        {
                            _Logger.trace("logEmptyCatch - draw nodes & labels", ex);
                        }
                    }
                }

                //!~ collapsed graphs
                iter1 = g2.graphs().iterator();

                while (iter1.hasNext())
                {
                    try
                    {
                        Graph elem = (Graph)iter1.next();

                        // Only collapsed sub-graphs have their inter-graph edges drawn here,
                        // without a clip test and before the sub-graph body, so the body covers
                        // their ends.
                        if (!elem.isExpanded())
                        {
                            //!~ inter-graph edges for collapsed sub-graphs only
                            Iterator iter2 = elem.edges().iterator();
                            while (iter2.hasNext())
                            {
                                Edge e = (Edge)iter2.next();
                                if (e.isIntergraph() && getGraphMemberFilter().accept(e))
                                {
                                    e.paint(g, tr);
                                }
                            }
                        }

                        // The sub-graph is painted whether expanded or collapsed, as long as the
                        // filter accepts it.
                        if (getGraphMemberFilter().accept(elem))
                        {
                            elem.paint(g, tr);
                        }
                    }
                    catch (Exception ex)
                    {
                        if (_Logger.isTraceEnabled())
                        {
                            _Logger.trace("logEmptyCatch - collapsed graphs", ex);
                        }
                    }
                }

                //!~ inter-graph edges & labels (edge set 2)
                iter1 = g2.edges(2).iterator();

                // Edge set 2 is drawn last, so these edges and labels lie above nodes and
                // sub-graphs.
                while (iter1.hasNext())
                {
                    try
                    {
                        Edge elem = (Edge)iter1.next();
                        if (getGraphMemberFilter().accept(elem))
                        {
                            if (elem.intersects(clip, tr))
                            {
                                elem.paint(g, tr);
                            }

                            Iterator iter2 = elem.labels().iterator();

                            while (iter2.hasNext())
                            {
                                EdgeLabel lab = (EdgeLabel)iter2.next();
                                font = lab.getFont();

                                if (tr.isForegroundScaled())
                                {
                                    font = FONT_REPOSITORY.getScaleFont(font, sx);
                                }

                                lab.updateTextMetrics((font == null) ? null : g.getFontMetrics(font), sx);
                                if (getGraphMemberFilter().accept(lab) && lab.intersects(clip, tr))
                                {
                                    lab.paint(g, tr);
                                }
                            }
                        }
                    }
                    catch (Exception ex)
                    {
                        if (_Logger.isTraceEnabled())
                        {
                            _Logger.trace("logEmptyCatch - inter-graph edges", ex);
                        }
                    }
                }
            }

            // The bounds rectangle is returned inside this branch because it is only checked out
            // when the clip is non-empty.
            RectPool.INSTANCE.checkRectIn(rect);
        }

        // The clip rectangle goes back to the pool on every path past the null check.
        RectPool.INSTANCE.checkRectIn(clip);
    }
}
