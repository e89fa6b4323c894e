package com.cisco.dcbu.lib.map.common;

import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.map.layout.TopologyLayoutServer;
import com.cisco.nm.esper.model.NodeLabel;
import com.cisco.nm.esper.model.Transform;
import com.cisco.nm.esper.model.ui.DefaultGraphPainter;
import com.cisco.nm.esper.model.ui.GraphBorder;
import com.cisco.nm.esper.shape.Bounds;
import com.sun.image.codec.jpeg.JPEGCodec;
import com.sun.image.codec.jpeg.JPEGImageEncoder;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;
import java.util.Iterator;

/** -------------------------------------------------------------------------
 * ImageMaker class creates a JPeg file representation of topology map
 *
 --------------------------------------------------------------------------*/
public class ImageMaker
{
    // Make construct private so no one can new this...
    private ImageMaker() {}


    /** -----------------------------------------------------------------------
     * create a JPeg buffered image object that represents the given graph
     *
     * @param graph TopologyGraph to be converted as jpeg
     * @param background background color
     * @param mapProperties properties set for rendering the jpeg image
     * @return image of the graph
     -----------------------------------------------------------------------*/
    protected static BufferedImage createImage(TopologyGraph graph, Color background, MapProperties mapProperties)
    {
        // Image size defaults to the graph's paint bounds, and a non-zero width or height in
        // mapProperties replaces that dimension. For example, bounds of 300x200 with a size of
        // 800x0 give an 800x200 image.
        if (graph == null) {
            throw(new IllegalArgumentException("Null graph"));
        }
        Rectangle bounds = graph.getPaintBounds(new Transform(), null);
        if (mapProperties != null) {
            Dimension d = mapProperties.getSize();
            if (d.width != 0) bounds.width = d.width;
            if (d.height != 0) bounds.height = d.height;
            graph.setNodeLabelDisplayed(mapProperties.isNodeLabelDisplayed());
        }
        return (createImage(graph, new Dimension(bounds.width, bounds.height), background, mapProperties));
    }

    /** -----------------------------------------------------------------------
     * create a JPeg buffered image object that represents the given graph
     *
     * @param graph TopologyGraph to be converted as jpeg
     * @param size size of the image
     * @param background background color
     * @param mapProperties properties set for rendering the jpeg image
     * @return image of the graph
     -----------------------------------------------------------------------*/
    protected static BufferedImage createImage(TopologyGraph graph, Dimension size, Color background, MapProperties mapProperties)
    {
        if (mapProperties == null)
            mapProperties = new MapProperties();
        if (size == null) {
            throw(new IllegalArgumentException("Null size"));
        }

        // Zero or negative sizes are rejected before the image is allocated.
        if (size.width <= 0) {
            throw(new IllegalArgumentException("Negative or zero width "+size.width));
        }
        if (size.height <=0) {
            throw(new IllegalArgumentException("Negative or zero height "+size.height));
        }

        if (graph == null) {
            throw(new IllegalArgumentException("Null graph"));
        }


        // TYPE_INT_RGB has no alpha, so the background fill sets every pixel the graph does not
        // cover.
        BufferedImage img = new BufferedImage(size.width, size.height, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics graphics = img.getGraphics();
        graphics.setClip(0, 0, size.width, size.height);
        graphics.setColor(background);
        graphics.fillRect(0, 0, size.width, size.height);

        Transform transform = new Transform();
        Rectangle bounds = graph.getPaintBounds(transform, null);
        double graphWidth = bounds.width;
        double graphHeight = bounds.height;
        double sy = size.height/graphHeight;
        double sx = size.width/graphWidth;
        // The smaller ratio keeps the whole graph inside the image, and the zoom factor is applied
        // on top. A 500x400 image and a 250x100 graph give sx 2, sy 4 and scale 2.
        double scale = mapProperties.getZoomFactor() * ((sy < sx)? sy : sx);
        transform.setScaleX(scale);
        // The negative Y scale flips the vertical axis between graph and image.
        transform.setScaleY(-scale);

        // Centers the scaled graph. In the example above it is drawn 500x200, leaving (400-200)/2
        // = 100 pixels above and below. shiftX and shiftY are static and read by writeImageMap, so
        // a map written afterwards matches the last image rendered.
        shiftX = -scale*graph.getLeft() + (size.width - Math.abs(scale)*graphWidth)/2;
        shiftY = scale*graph.getTop() + (size.height - Math.abs(scale)*graphHeight)/2;

        // Offsets are fractions of the graph size: offsetX 0.1 with a width of 250 subtracts 25,
        // on top of the 1 pixel margin.
        shiftX = shiftX+1 - bounds.width * mapProperties.getOffsetX();
        shiftY = shiftY+1 - bounds.height * mapProperties.getOffsetY();
        mapScale = scale;
        transform.setOffsetX(shiftX) ;
        transform.setOffsetY(shiftY);
        // The expanded-graph border is taken off for this render and put back afterwards, so the
        // on-screen graph keeps it.
        GraphBorder border = ((DefaultGraphPainter)graph.getPainter()).getExpandedPainter().getBorder();
        ((DefaultGraphPainter)graph.getPainter()).getExpandedPainter().setBorder(null);
        graph.paint(graphics, transform);
        ((DefaultGraphPainter)graph.getPainter()).getExpandedPainter().setBorder(border);
        return img;
    }

    /** -----------------------------------------------------------------------
     * create a JPeg representation of the graph on the given output stream
     *
     * @param graph TopologyGraph to be converted as jpeg
     * @param size size of the image
     * @param background background color
     * @param os output stream
     * @param mapProperties properties set for rendering the jpeg image
     * @throws IOException exception occurred while performing the operation
     -----------------------------------------------------------------------*/
    protected static void createJPeg(TopologyGraph graph, Dimension size, Color background, OutputStream os, MapProperties mapProperties) throws java.io.IOException
    {
        JPEGImageEncoder encoder = JPEGCodec.createJPEGEncoder(os);
        encoder.encode(createImage(graph, size, background, mapProperties));
    }
    /** -----------------------------------------------------------------------
     * create a JPeg representation of the graph on the given output stream
     *
     * @param graph TopologyGraph to be converted as jpeg
     * @param background background color
     * @param os output stream
     * @param mapProperties properties set for rendering the jpeg image
     * @throws IOException exception occurred while performing the operation
     -----------------------------------------------------------------------*/
    private static void createJPeg(TopologyGraph graph, Color background, OutputStream os, MapProperties mapProperties) throws java.io.IOException
    {
        JPEGImageEncoder encoder = JPEGCodec.createJPEGEncoder(os);
        encoder.encode(createImage(graph, background, mapProperties));
    }

    // set all node and link highlighted attribute to false
    protected static void clearHighlight(TopologyGraph graph)
    {
        TopologyNode n = null;
        Iterator itr = graph.nodes().iterator();
        while(itr.hasNext()) {
            n = (TopologyNode)itr.next();
            if (n != null)
                n.setHighlighted(false);
        }
        TopologyLink l = null;
        Iterator itr1 = graph.edges().iterator();
        while(itr1.hasNext()) {
            l = (TopologyLink)itr1.next();
            if (l != null)
                l.setHighlighted(false);
        }
    }
    /** -----------------------------------------------------------------------
     * create a JPeg representation of the graph for the given file name
     *
     * @param fileName name of the file (path is optional)
     * @param jsFileStream JS Writer object (used in Web view)
     * @param graph TopologyGraph graph which will be rendered
     -----------------------------------------------------------------------*/
    public static void createImage(String fileName, Writer jsFileStream, TopologyGraph graph)
    {
        File file = new File(fileName);
        // The image file is removed when the JVM exits normally.
        file.deleteOnExit();
        MapProperties mapProperties = graph.getMapProperties();
        createImage(file, jsFileStream, graph, mapProperties);
    }

    /** -----------------------------------------------------------------------
     * create a JPeg representation of the graph for the given file name
     *
     * @param file file objec
     * @param jsFileStream JS Writer object (used in Web view)
     * @param graph TopologyGraph graph which will be rendered
     -----------------------------------------------------------------------*/
    public static void createImage(File file, Writer jsFileStream, TopologyGraph graph)
    {
        MapProperties mapProperties = graph.getMapProperties();
        createImage(file, jsFileStream, graph, mapProperties);
    }

    /** -----------------------------------------------------------------------
     * create a JPeg representation of the graph for the given file name
     *
     * @param file file objec
     * @param jsFileStream JS Writer object (used in Web view)
     * @param graph TopologyGraph graph which will be rendered
     * @param mapProperties properties set for rendering the jpeg image
     -----------------------------------------------------------------------*/
    public static void createImage(File file, Writer jsFileStream, TopologyGraph graph, MapProperties mapProperties)
    {
        // Order matters. Highlights are cleared, an optional layout runs, bounds are recomputed,
        // filters and then highlighters are applied, layout runs again, and only then are the JPEG
        // and the image map written.
        if (mapProperties == null)
            mapProperties = new MapProperties();

        if (graph == null) {
            System.err.println("ImageMaker:createImage:: NULL graph...");
            return;
        }

        clearHighlight(graph);

        if (mapProperties.isLayoutRequired()) {
            try {
                Dimension d = mapProperties.getSize();
                // Layout sizes of 50 or less fall back to 500, so 40x300 becomes 500x300.
                if (d.width <= 50)
                    d.width = 500;
                if (d.height <= 50)
                    d.height = 500;
                _layoutServer.setSize(d.width, d.height);
                _layoutServer.layout(graph);
            } catch(Exception ex) {
                DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
            }
        }

        // Labels are updated before their node and nodes before the graph, so each enclosing
        // bounds is computed from current children.
        computeGraphBounds(graph);

        // Apply filters first
        mapProperties.applyFilters(graph);

        // Then apply highlighters
        mapProperties.applyHighlighters(graph);

        if (mapProperties.isLayoutRequired()) {
            try {
                // This pass sets no size; the shared server keeps the last one given to it.
                _layoutServer.layout(graph);
            } catch(Exception ex) {
                DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
            }
        }

        BufferedOutputStream fStream = null;
        // Failures are logged, not thrown. The file stream is closed in all cases, while
        // jsFileStream is left open for the caller.
        try {
            fStream = new BufferedOutputStream(new FileOutputStream(file));
            // The JPEG is written first because rendering it sets the shift values the image map
            // uses.
            ImageMaker.createJPeg(graph, fStream, mapProperties);
            if (jsFileStream != null)
                writeImageMap(graph, jsFileStream, mapProperties);
        }
        catch(Exception ex) {
            DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
        }
        finally {
            try {
                if (fStream != null)
                    fStream.close();
            } catch (IOException e) {
                DefaultLogger._ExLogger.warn(e.getMessage(), e);
            }
        }
    }

    /**
     * Writes one rectangle per node from its icon bounds, scaled, plus the stored shifts. For example,
     * at scale 1, left 10, top 50, shiftX 5 and shiftY 300 give x 15 and y 250.
     */
    private static void writeImageMap(TopologyGraph graph, Writer jsFile, MapProperties mapProperties)
    {
        TopologyNode n = null;
        Bounds b = null;
        if (mapProperties == null)
            mapProperties = graph.getMapProperties();
        try {
            jsFile.write("<Map NAME=\"graph-map\">\n");
            Iterator itr = graph.nodes().iterator();
            while(itr.hasNext()) {
                n = (TopologyNode)itr.next();
                b = n.getIconBounds();
                jsFile.write("<AREA SHAPE=\"RECT\" COORDS=\"");
                jsFile.write(""+(int)(b.getLeft()*mapScale+shiftX)+","+(int)(shiftY-b.getTop()*mapScale) + "," +
                             (int)((b.getLeft()+b.getWidth())*mapScale+shiftX)+","+(int)(shiftY-b.getBottom()*mapScale));
                jsFile.write("\" onMouseOver=\"return toolTip(event,\'");
                // Node text lands in a single-quoted JavaScript string inside a double-quoted HTML
                // attribute, so it is escaped for both.
                jsFile.write(escapeJsAttribute(n.toString()));
                jsFile.write("\',1)\" onMouseOut=\"return toolTip()\" HREF=\"javascript:window.showMenu(window.devMenu);\">\n");
            }
            jsFile.write("</Map>\n");
            jsFile.flush();

        } catch (IOException ex) {
            DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
        }
    }

    // escape text for a single-quoted JS string inside a double-quoted HTML attribute
    private static String escapeJsAttribute(String s)
    {
        // A null name is written as the text null.
        if (s == null)
            return "null";
        // Backslashes are doubled first, so those added for quotes and line breaks are not doubled
        // again. '&' is replaced before the other entities so their own '&' stays single. For
        // example, a'b becomes a\'b.
        return s.replace("\\", "\\\\").replace("'", "\\'").replace("&", "&amp;")
                .replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\r", "\\r").replace("\n", "\\n");
    }

    private static void computeGraphBounds(TopologyGraph graph)
    {
        TopologyNode n = null;
        Iterator itr = graph.nodes().iterator();
        while(itr.hasNext()) {
            n = (TopologyNode)itr.next();
            Iterator labelIter = n.labels().iterator();
            while(labelIter.hasNext()) {
                ((NodeLabel)labelIter.next()).updateBounds();
            }
            n.updateBounds();
        }
        graph.updateBounds();
        graph.compactBounds();
    }

    /** -----------------------------------------------------------------------
     * create a JPeg representation of the graph on the given output stream
     * @param graph TopologyGraph n
     * @param os output stream
     * @param mapProperties properties set for rendering the jpeg image
     * @throws IOException exception occurred while performing the operation
     -----------------------------------------------------------------------*/
    public static void createJPeg(TopologyGraph graph, OutputStream os, MapProperties mapProperties) throws java.io.IOException
    {
        createJPeg(graph, graph.getGraphPalette().getPlainFillColor(), os, mapProperties);
    }

    /** -----------------------------------------------------------------------
     * create an empty TopologyGraph for testing
     * @return the new graph
     -----------------------------------------------------------------------*/
    public static TopologyGraph createTestGraph()
    {
        TopologyGraph graph = new TopologyGraph();
        return (graph);
    }


    /**
     * One layout server is shared by every call, and its size is whatever was last set.
     */
    static TopologyLayoutServer _layoutServer = new TopologyLayoutServer();

    static FileOutputStream jsFile = null;
    static double shiftX=0, shiftY=0;
    private static double mapScale = 1;

}
