/*
 * Writes the visible, undimmed nodes of a VisioGraphIntf and the links between them as a Visio XML
 * (VDX) drawing, streamed through a VisioExporter2. The constructor picks the nodes and links,
 * gives each node a shape ID and derives icon and font scale factors from the node count.
 * exportToVisio then writes, in order, the header, the link connectors, the node shapes, the
 * title, the Connects section and the trailer, and closes the exporter. The node-to-ID map links
 * node shapes, connector glue formulas and Connect elements. exportLinks and exportLinkConnects
 * must walk the links identically so that each Connect names the connector shape it belongs to.
 */
package com.cisco.dcbu.sm.common.visio;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;

/**
 * this class can be used to export a VisioGraphIntf into a Visio file
 */
public class VisioExportAdapter2 
{
    /**
     * Bit flags tested with & in exportToVisio, so EXPORT_ALL, which is 3, turns on both the link
     * and the node passes.
     */
    public static final int EXPORT_NODE = 0x0001;
    public static final int EXPORT_LINK = 0x0002;
    public static final int EXPORT_ALL = EXPORT_NODE + EXPORT_LINK;

    /**
     * Layer numbers written into LayerMember elements. Switch nodes and ISL links go to 0; other
     * nodes, loops and non-ISL links go to 1. The label constants are aliases, so labels share
     * their owner's layer.
     */
    public static final int DEFAULT_LAYER = 0;
    public static final int END_DEVICE_LAYER = 1;
    public static final int ISL_LABEL_LAYER = DEFAULT_LAYER;
    public static final int END_DEVICE_LABEL_LAYER = END_DEVICE_LAYER;
    /**
     * Both label flags come from the constructor's exportLinkLabels argument. They decide whether
     * exportLink writes port-name text on ISL links and on edge links.
     */
    private boolean _exportISLLabel = true;
    private boolean _exportEndPortLabel = true;
    /**
     * Static, so the setting is shared by every instance. When true and the graph reports selected
     * nodes, initNodesAndLinks exports only those; with no selection it falls back to all nodes.
     */
    public static boolean _ExportSelectionOnly = false;
    /**
     * Static font sizes shared by all instances, and so are the values loadNodeProperties writes
     * into them, which carry over to later exports. Node, loop and link labels multiply them by
     * _fsf; the title size is used unscaled.
     */
    public static double _DefaultLabelFont = 0.125;
    public static double _DefaultLinkLabelFont = 0.125;
    public static double _DefaultSwitchLabelFont = 0.166666;
    public static double _DefaultTitleLabelFont = 0.266666;
    /**
     * Base gap between parallel connectors drawn for one node pair. exportMultipleLinks shrinks it
     * for larger bundles and then raises anything under 0.03 back to 0.03.
     */
    public static double _DefaultLinkSpace = .04;


    /**
     * Empty prefix, so the stencil name handed to exportFile is the bare icon name plus ".vdx".
     */
    public final String STENCIL_DIR = "";

    private VisioExporter2 _exporter;
    private File _file;
    private VisioGraphIntf _graph;
    /**
     * Maps each exported node to an Integer shape ID from 1 to N. The keys drive the node pass.
     * The values become the node's Shape ID, the Sheet reference in connector glue triggers and
     * the ToSheet of Connect elements.
     */
    private Hashtable _selectedNodes;
    /**
     * Links whose two end nodes are both keys of _selectedNodes, in the order the graph returned
     * them.
     */
    private ArrayList _selectedLinks;
    /**
     * Dummy edges already handled in the current pass. When several links share one dummy edge,
     * this list stops the bundle from being drawn or connected more than once.
     */
    private ArrayList _multiEdge;

    /**
     * Stays null until the first exportNode call loads it. The first node therefore triggers the
     * load after all link shapes have already been written.
     */
    private Properties _nodeProperties = null;
    /**
     * _gsf multiplies icon widths and heights in getScaledValue, and _fsf multiplies label font
     * sizes. initNodesAndLinks sets both once, from the node count.
     */
    private double _gsf = 1.0;
    private double _fsf = 1.0;

    public VisioExportAdapter2(
        File file, 
        VisioGraphIntf graph,
        boolean exportLinkLabels)
        throws Exception
    {
        // The collections must exist before init, because initNodesAndLinks fills them during
        // construction.
        this._selectedNodes = new Hashtable();
        this._selectedLinks = new ArrayList();
        this._multiEdge = new ArrayList();
        this._exportISLLabel = exportLinkLabels;
        this._exportEndPortLabel = exportLinkLabels;

        init(file, graph, null);
    }

    private void init(
        File file, 
        VisioGraphIntf graph,
        MapProperties props)
        throws Exception
    {
        this._file = file;
        this._graph = graph;
        // The exporter is created at construction and closed at the end of exportToVisio.
        this._exporter = new VisioExporter2(this._file,',',"title");

        // calculate and store the  node and links that need to be
        // exported
        initNodesAndLinks();
    }

    /**
     * Written, XML-escaped, as the text of the title shape.
     */
    private String title = "no title";

    public void setTitle(
        String title)
    {
        // A null or empty title is ignored, so the previous title, or "no title", stays.
        if(       title != null 
            && title.length() > 0)
            this.title = title;
    }

    public void exportToVisio()
        throws Exception
    {
        // Exports both links and nodes.
        exportToVisio(EXPORT_ALL);
    }

    /**
     * export data to Visio file  in VDX format
     */
    public void exportToVisio(
        int whatToExport)
        throws Exception
    {
        int c;

        // With no node selected, the method throws before writing anything, so not even the header
        // reaches the file.
        int numNodesSelected = numOfNodesSelected();
        if(numNodesSelected <= 0)
            throw new Exception("Nothing to export");

        // export the file header
        exportHeader(this._exporter);

        // Shape IDs follow a fixed plan. Nodes take 1 to N from _selectedNodes. exportLink uses
        // counter+1, so starting the counter at N+2 gives link shapes IDs from N+3 upward, clear
        // of the node and title IDs.
        c = numOfNodesSelected() + 2;

        // export the links before the nodes
        if((whatToExport & EXPORT_LINK)!= 0)
            c = exportLinks(this._exporter, c);

        // export the nodes
        c = 0;
        // exportNodes returns N, so c becomes N+1 and the title shape gets ID N+2. The
        // post-increment leaves c at N+2, so the Connect pass numbers from N+3 just as the link
        // pass did. For example, with N=5 the nodes are 1 to 5, the title is 7 and the links are
        // 8, 9 and so on.
        if((whatToExport & EXPORT_NODE) != 0)
            c = exportNodes(this._exporter) + 1;

        // export the title and copy right
        exportTitleAndCopyright(this._exporter, c++);

        // export the connectivity
        if((whatToExport & EXPORT_LINK)!= 0)
            c = exportLinkConnects(this._exporter, c);

        // The trailer closes the page and document after the Connects section. Closing the
        // exporter must come last.
        exportTrailer(this._exporter);

        this._exporter.close();
    }
    // private sub routines to export the different elements
    private void loadNodeProperties()
    {
        if(this._nodeProperties == null)
            this._nodeProperties = new Properties();

        try
        {
            // The file is read from a fixed absolute path. Any failure, such as a missing file,
            // skips the label parsing and goes to the catch block, which fills in a built-in size
            // table.
            this._nodeProperties.load(new FileInputStream(new File("/mapnodevisio.properties")));

            String d = null;
            double v = 0.0;

            // label.default sets the node and link label sizes and twice that for the title. With
            // 0.1, the labels get 0.1 and the title gets 0.2. label.link and label.title are read
            // afterwards, so they override it. Each unparseable number is ignored on its own.
            d = (String)this._nodeProperties.get("label.default");
            if(d != null)
            {
                try
                {
                    v = Double.parseDouble(d);
                    _DefaultLabelFont = v;
                    _DefaultLinkLabelFont = v;
                    _DefaultTitleLabelFont = 2.0 * v;
                }
                catch(NumberFormatException nox) {}
            }
            d = (String)this._nodeProperties.get("label.link");
            if(d != null)
            {
                try
                {
                    v = Double.parseDouble(d);
                    _DefaultLinkLabelFont = v;
                }
                catch(NumberFormatException nox) {}
            }

            d = (String)this._nodeProperties.get("label.switch");
            if(d != null)
            {
                try
                {
                    v = Double.parseDouble(d);
                    _DefaultSwitchLabelFont = v;
                }
                catch(NumberFormatException nox) {}
            }

            d = (String)this._nodeProperties.get("label.title");
            if(d != null)
            {
                try
                {
                    v = Double.parseDouble(d);
                    _DefaultTitleLabelFont = v;
                }
                catch(NumberFormatException nox) {}
            }
        }
        catch(Exception x)
        {
            // Built-in "<icon>.width", ".height" and ".scale" entries, which exportNode and
            // exportLoop look up by icon name. The label.* entries added here are only stored.
            // Parsing happens in the try block, so the static font fields keep their current
            // values on this path.
            this._nodeProperties.setProperty("vegas.width",  "0.6043307086614173");
            this._nodeProperties.setProperty("vegas.height", "0.9582677165354331");
            this._nodeProperties.setProperty("vegas.scale",  "0.5");

            this._nodeProperties.setProperty("mds9200.width",  "0.9480314960629922");
            this._nodeProperties.setProperty("mds9200.height", "0.6251968503937008");
            this._nodeProperties.setProperty("mds9200.scale",  "0.5");

            this._nodeProperties.setProperty("switch.width",  "0.9374015748031496");
            this._nodeProperties.setProperty("switch.height", "0.4374015748031496");
            this._nodeProperties.setProperty("switch.scale",  "0.5");

            this._nodeProperties.setProperty("16x16-end_station.width",  "0.1665354330708662");
            this._nodeProperties.setProperty("16x16-end_station.height", "0.1665354330708662");
            this._nodeProperties.setProperty("16x16-end_station.scale",  "1");

            this._nodeProperties.setProperty("16x16-end_station-iscsi.width",  "0.1665354330708662");
            this._nodeProperties.setProperty("16x16-end_station-iscsi.height", "0.1665354330708662");
            this._nodeProperties.setProperty("16x16-end_station-iscsi.scale",  "1");

            this._nodeProperties.setProperty("16x16-end_station-virtual.width",  "0.1665354330708662");
            this._nodeProperties.setProperty("16x16-end_station-virtual.height", "0.1665354330708662");
            this._nodeProperties.setProperty("16x16-end_station-virtual.scale",  "1");

            this._nodeProperties.setProperty("FiconCUP.width",  "0.16653543307086621");
            this._nodeProperties.setProperty("FiconCUP.height", "0.1665354330708662");
            this._nodeProperties.setProperty("FiconCUP.scale",  "0.8");

            this._nodeProperties.setProperty("MainFrame.width",  "0.125");
            this._nodeProperties.setProperty("MainFrame.height", "0.233");
            this._nodeProperties.setProperty("MainFrame.scale",  "1.2");

            this._nodeProperties.setProperty("database26.width",  "0.2291338582677165");
            this._nodeProperties.setProperty("database26.height", "0.2708661417322835");
            this._nodeProperties.setProperty("database26.scale",  "0.8");

            this._nodeProperties.setProperty("database26-virtual.width",  "0.2291338582677165");
            this._nodeProperties.setProperty("database26-virtual.height", "0.2708661417322835");
            this._nodeProperties.setProperty("database26-virtual.scale",  "0.8");

            this._nodeProperties.setProperty("cloud.width",  "0.6562992125984253");
            this._nodeProperties.setProperty("cloud.height", "0.3751968503937008");
            this._nodeProperties.setProperty("cloud.scale",  "0.5");

            this._nodeProperties.setProperty("loop.width",  "0.25");
            this._nodeProperties.setProperty("loop.height", "0.25");
            this._nodeProperties.setProperty("loop.scale",  "0.5");

            this._nodeProperties.setProperty("label.default",  "0.125");
            this._nodeProperties.setProperty("label.switch",   "0.16666");
            this._nodeProperties.setProperty("label.title",    "0.25");

        }
    }
    /**
     * returns the image file name used by a particular node
     */
    private String getIconName(
        VisioNodeIntf node)
    {
        // Device nodes name their own icon; fabric nodes map to "cloud" and loop nodes to "loop",
        // and anything else is drawn as "switch". The checks run in this order, so a node matching
        // several interfaces takes the first. A name starting with "loop" later routes the node to
        // exportLoop.
        if(node instanceof VisioDeviceNodeIntf)
            return ((VisioDeviceNodeIntf)node).getIconName(); 
        else if(node instanceof VisioFabricNodeIntf)
            return "cloud";
        else if(node instanceof VisioLoopNodeIntf)
            return "loop";
        return "switch";
    }

    /**
     * iterate through all nodes that need to be exported
     */
    private Enumeration getTobeExportedNodes()
    {
        // Hashtable key order is unspecified. Node shape IDs come from the map values, not from
        // this order, so the order affects only where in the stream each node appears.
        return this._selectedNodes.keys();
    }

    private int numOfNodesSelected()
    {
        return this._selectedNodes.size();
    }

    /**
     * iterate through all links that will be exported
     */
    private Iterator getTobeExportedLinks()
    {
        return this._selectedLinks.iterator();
    }


    private void exportHeader(
        VisioExporter2 exporter)
        throws Exception
    {
            // The header file is copied as it is. This class later writes closing tags for Shapes,
            // Page, Pages and VisioDocument but never the opening ones.
            exporter.exportFile("header.vdx");
    }

    private void exportTitleAndCopyright(
        VisioExporter2 exporter,
        int c)
        throws Exception
    {
        StringBuffer sb = new StringBuffer(2048);
        sb.setLength(0);
        // Shape ID is c+1. The title sits at a fixed spot with PinY 7.9, near the top of the 0.5
        // to 8.5 band that getY maps node centers into.
        sb.append("\n\t<Shape ID='").append(c + 1).append("' Type='Shape' LineStyle='1' FillStyle='1' TextStyle='3'>");
        sb.append("\n\t\t<XForm>");
        sb.append("\n\t\t\t<PinX>").append(3.5).append("</PinX>");
        sb.append("\n\t\t\t<PinY>").append(7.9).append("</PinY>");
        sb.append("\n\t\t\t<Width>").append(6.0).append("</Width>");
        sb.append("\n\t\t\t<Height>").append(0.25).append("</Height>");
        sb.append("\n\t\t\t<LocPinX F='Width*0.5'>").append("0.875").append("</LocPinX>");
        sb.append("\n\t\t\t<LocPinY F='Height*0.5'>").append("0.21875").append("</LocPinY>");
        sb.append("\n\t\t\t<Angle>").append(0).append("</Angle>");
        sb.append("\n\t\t\t<FlipX>0</FlipX>");
        sb.append("\n\t\t\t<FlipY>0</FlipY>");
        sb.append("\n\t\t\t<ResizeMode>0</ResizeMode>");
        sb.append("\n\t\t</XForm>");
        sb.append("\n\t\t<Event>");
        sb.append("\n\t\t\t<TheData F='No Formula'>0</TheData>");
        sb.append("\n\t\t\t<TheText F='No Formula'>0</TheText>");
        sb.append("\n\t\t\t<EventDblClick F='OPENTEXTWIN()'>0</EventDblClick>");
        sb.append("\n\t\t\t<EventXFMod F='No Formula'>0</EventXFMod>");
        sb.append("\n\t\t\t<EventDrop F='No Formula'>0</EventDrop>");
        sb.append("\n\t\t</Event>");
        sb.append("\n\t\t<Para IX='0'>");
        sb.append("\n\t\t\t<IndFirst F='Inh'>0</IndFirst>");
        sb.append("\n\t\t\t<IndLeft F='Inh'>0</IndLeft>");
        sb.append("\n\t\t\t<IndRight F='Inh'>0</IndRight>");
        sb.append("\n\t\t\t<SpLine F='Inh'>-1.2</SpLine>");
        sb.append("\n\t\t\t<SpBefore F='Inh'>0</SpBefore>");
        sb.append("\n\t\t\t<SpAfter F='Inh'>0</SpAfter>");
        sb.append("\n\t\t\t<HorzAlign>0</HorzAlign>");
        sb.append("\n\t\t\t<Bullet F='Inh'>0</Bullet>");
        sb.append("\n\t\t\t<BulletStr F='Inh'/>");
        sb.append("\n\t\t\t<BulletFont F='Inh'>0</BulletFont>");
        sb.append("\n\t\t\t<LocalizeBulletFont F='Inh'>0</LocalizeBulletFont>");
        sb.append("\n\t\t\t<BulletFontSize F='Inh'>-1</BulletFontSize>");
        sb.append("\n\t\t\t<TextPosAfterBullet F='Inh'>0</TextPosAfterBullet>");
        sb.append("\n\t\t\t<Flags F='Inh'>0</Flags>");
        sb.append("\n\t\t</Para>");

        // The title font is the static value, not multiplied by _fsf as node and link labels are.
        printCharTags(sb, _DefaultTitleLabelFont);
        sb.append("\n\t\t<Geom IX='0'><NoFill>0</NoFill>");
        sb.append("\n\t\t\t<NoLine>0</NoLine>");
        sb.append("\n\t\t\t<NoShow>0</NoShow>");
        sb.append("\n\t\t\t<NoSnap>0</NoSnap>");
        sb.append("\n\t\t\t<MoveTo IX='1'><X F='Width*0'>0</X><Y F='Height*0'>0</Y></MoveTo>");
        sb.append("\n\t\t\t<LineTo IX='2'><X F='Width*1'>1.75</X><Y F='Height*0'>0</Y></LineTo>");
        sb.append("\n\t\t\t<LineTo IX='3'><X F='Width*1'>1.75</X><Y F='Height*1'>0.4375</Y></LineTo>");
        sb.append("\n\t\t\t<LineTo IX='4'><X F='Width*0'>0</X><Y F='Height*1'>0.4375</Y></LineTo>"); 
        sb.append("\n\t\t\t<LineTo IX='5'><X F='Width*0'>0</X><Y F='Height*0'>0</Y></LineTo>");
        sb.append("\n\t\t</Geom>");

        // The title is caller-supplied text, so it is escaped to keep the XML well formed.
        sb.append("\n\t\t\t<Text>").append(escapeXml(this.title)).append("</Text>");
        sb.append("\n</Shape>\n");
        exporter.exportString(sb.toString());
    }

    /**
     * Draws every link between one node pair as parallel connectors, offset side by side, and
     * returns the next free counter. The visible dummy case in exportLinks draws a single
     * connector instead.
     */
    private int exportMultipleLinks(
        VisioExporter2 exporter,
        int objectNumber,
        VisioLinkIntf link)
        throws Exception
    {
        VisioNodeIntf node1 = link.getFromNode();
        VisioNodeIntf node2 = link.getToNode();

        // skip if either node is not visible
        if(     node1.isVisible()
            &&  node2.isVisible())
            ;
        else
            return objectNumber;

        // The end points are ordered left to right by icon center X, and by smaller Y when X ties.
        // exportLink and exportLinkConnect use the same rule, so all three agree on which node is
        // the begin end.
        if(  (node2.getIconCenterX() < node1.getIconCenterX())
            ||
            (node2.getIconCenterX() == node1.getIconCenterX() && node2.getIconCenterY() < node1.getIconCenterY())
          )
        {
            VisioNodeIntf tmp = node1;
            node1 = node2;
            node2 = tmp;
        }

        double []bx = new double[2];
        double []by = new double[2];

        double x,y,sy,sx,tx,ty, tmp, m;
        double x1, x2, y1, y2;
        // The edge list is fetched with the link's own from and to nodes, not the swapped pair.
        // Only the coordinates below use the ordered nodes.
        ArrayList edges = this._graph.getLinks(link.getFromNode(), link.getToNode());

        // nothing to spread out for a single link
        if(edges.size() <= 1)
                return objectNumber;

        // The gap narrows with bundle size. It is 0.04 for 2 to 4 links, about 0.0333 for 5 to 8,
        // about 0.0267 for 9 to 11 and 0.02 for 12 or more. The floor of 0.03 then lifts the last
        // two cases to 0.03.
        double spacing = _DefaultLinkSpace;
        int i;
        if(edges.size() >= 12)
            spacing /= 2.0;
        else if(edges.size() > 8)
            spacing /= 1.5;
        else if(edges.size() > 4)
            spacing /= 1.2;
        // minimum line spacing should be .03"
        if(spacing < 0.03)
            spacing = 0.03;

        // Page coordinates from getX and getY, which are also the ones exportLink uses for the
        // connector's begin and end.
        x1 = getX(node1);
        x2 = getX(node2);
        y1 = getY(node1);
        y2 = getY(node2);

        // For a horizontal pair, each parallel line is inset a tenth of the span from both nodes.
        // For x1=2 and x2=7, tmp is 0.5 and the lines run from 2.5 to 6.5.
        if(y1 == y2)
        {
            // these are horizontal links
            tmp = (x2 - x1) / 10.0;
            sx = x1 + tmp;
            tx = x2 - tmp;

            // With an odd count, the middle line lies on the node axis. For 3 links with spacing
            // 0.04 and y1=4, the lines sit at 3.96, 4.00 and 4.04. The position advances for
            // hidden edges too, so each edge keeps its slot.
            if((edges.size()  & 0x1) == 1)
            {
                y = y1 - spacing * (edges.size() / 2);
                for(i = 0; i < edges.size(); i++)
                {
                    VisioLinkIntf edge = (VisioLinkIntf)edges.get(i);
                    // bx and by are reused for each edge. This works because exportLink turns
                    // their values into text before it returns.
                    bx[0] = sx;
                    by[0] = y;
                    bx[1] = tx;
                    by[1] = y;
                    if (    edge.isVisible() 
                        &&  !edge.isDimmed())
                        exportLink(exporter, objectNumber++, edge, 0.0, bx, by);
                    y += spacing;
                }
            }
            else
            {
                // even number of links
                y = y1 - spacing * (edges.size() / 2) + spacing / 2.0;
                // With an even count, the lines straddle the axis by half a gap. For 4 links with
                // spacing 0.04, the offsets are -0.06, -0.02, +0.02 and +0.06.
                for(i = 0; i < edges.size(); i++)
                {
                    VisioLinkIntf edge = (VisioLinkIntf)edges.get(i);
                    bx[0] = sx;
                    by[0] = y;
                    bx[1] = tx;
                    by[1] = y;
                    y += spacing;
                    if (    edge.isVisible() 
                        &&  !edge.isDimmed())
                        exportLink(exporter, objectNumber++, edge, 0.0, bx, by);
                }
            }
        }
        else if(x1 == x2)
        {
            // these are vertical links
            tmp = (y2 - y1) / 10.0;
            // For a vertical pair, the same scheme applies with the roles of x and y swapped: the
            // lines are inset a tenth of the vertical span and spread sideways in x.
            sy = y1 + tmp;
            ty = y2 - tmp;

            if((edges.size()  & 0x1) == 1)
            {
                x = x1 - spacing * (edges.size() / 2);
                for(i = 0; i < edges.size(); i++)
                {
                    VisioLinkIntf edge = (VisioLinkIntf)edges.get(i);
                    bx[0] = x;
                    by[0] = sy;
                    bx[1] = x;
                    by[1] = ty;
                    if (    edge.isVisible() 
                        &&  !edge.isDimmed())
                        exportLink(exporter, objectNumber++, edge, 0.0, bx, by);
                    x += spacing;
                }
            }
            else
            {
                x = x1 - spacing * (edges.size() / 2) + spacing / 2.0;
                for(i = 0; i < edges.size(); i++)
                {
                    VisioLinkIntf edge = (VisioLinkIntf)edges.get(i);
                    bx[0] = x;
                    by[0] = sy;
                    bx[1] = x;
                    by[1] = ty;
                    x += spacing;
                    if (    edge.isVisible() 
                        &&  !edge.isDimmed())
                        exportLink(exporter, objectNumber++, edge, 0.0, bx, by);
                }
            }
        }
        else
        {
            // these are diagonal links
            double a = (y2 - y1) / (x2 - x1);
            // Here the slope a is neither 0 nor infinite, because the horizontal and vertical
            // cases were taken above. This keeps the -1/a below finite.
            double b = y1 - a * x1;

            // find advance required from the nodes
            double dx = x2 - x1;
            double dy = y2 - y1;
            // The advance is a tenth of the distance between the nodes, so each line starts and
            // ends 10% inside the node centers along the line.
            double length = Math.sqrt(dx * dx + dy * dy);
            double adv = length / 10.0;

            // calculate end points on the line
            sx = x1 + (dx / length) * adv;
            // The start and end points are projected onto the line through both nodes by using its
            // equation y = a*x + b.
            sy = a * sx + b;
            tx = x2 - (dx / length) * adv;
            ty = a * tx + b;

            // this is the slope and intercepts of the perpendicular lines
            m = -1.0 / a;
            // b1 and b2 are the intercepts of the perpendicular lines through the start and end
            // points. Each parallel line takes its two end points from these perpendiculars.
            double b1 = sy - m * sx;
            double b2 = ty - m * tx;
            // Moving xspc along x on a perpendicular changes y by m*xspc = -dx/length*spacing, so
            // each step is exactly spacing long. For dx=3, dy=4 and spacing 0.04, xspc is 0.032,
            // the y step is -0.024 and the step length is 0.04.
            double xspc = (dy / length) * spacing;
            double xf,xr;

            if((edges.size()  & 0x1) == 1)
            {
                // For an odd count, the middle line passes through the start and end points
                // themselves. The others step off n/2 gaps to each side.
                xf = sx - xspc * (edges.size() / 2);
                xr = tx - xspc * (edges.size() / 2);
                for(i = 0; i < edges.size(); i++)
                {
                    VisioLinkIntf edge = (VisioLinkIntf)edges.get(i);
                    bx[0] = xf;
                    by[0] = m * xf + b1;
                    bx[1] = xr;
                    by[1] = m * xr + b2;
                    if (    edge.isVisible() 
                        &&  !edge.isDimmed())
                        exportLink(exporter, objectNumber++, edge, 0.0, bx, by);
                    xf += xspc;
                    xr += xspc;
                }
            }
            else
            {
                // For an even count, the first line begins half a gap further in, as in the
                // horizontal case, so the bundle is symmetric about the center line.
                xf = sx - xspc * (edges.size() / 2) + xspc / 2.0;
                xr = tx - xspc * (edges.size() / 2) + xspc / 2.0;
                for(i = 0; i < edges.size(); i++)
                {
                    VisioLinkIntf edge = (VisioLinkIntf)edges.get(i);
                    bx[0] = xf;
                    by[0] = m * xf + b1;
                    bx[1] = xr;
                    by[1] = m * xr + b2;
                    xf += xspc;
                    xr += xspc;
                    if (    edge.isVisible() 
                        &&  !edge.isDimmed())
                        exportLink(exporter, objectNumber++, edge, 0.0, bx, by);
                }
            }
        }
        // The counter has advanced once per visible, undimmed edge. It is unchanged when either
        // node is hidden or the pair has at most one link.
        return objectNumber;
    }

    /**
     * Writes the Char block shared by every text-bearing shape. The font size is the only value
     * that varies.
     */
    private void printCharTags(StringBuffer sb, double fs)
    {
        sb.append("\n\t\t<Char IX='0'>");
        sb.append("\n\t\t\t<Font>1</Font>");
        sb.append("\n\t\t\t<Color F='Inh'>0</Color>");
        sb.append("\n\t\t\t<Style F='Inh'>0</Style>");
        sb.append("\n\t\t\t<Case F='Inh'>0</Case>");
        sb.append("\n\t\t\t<Pos F='Inh'>0</Pos>");
        sb.append("\n\t\t\t<FontScale F='Inh'>1</FontScale>");
        sb.append("\n\t\t\t<Size Unit='PT'>").append(fs).append("</Size>");
        sb.append("\n\t\t\t<DblUnderline F='Inh'>0</DblUnderline>");
        sb.append("\n\t\t\t<Overline F='Inh'>0</Overline>");
        sb.append("\n\t\t\t<Strikethru F='Inh'>0</Strikethru>");
        sb.append("\n\t\t\t<Highlight F='Inh'>0</Highlight>");
        sb.append("\n\t\t\t<DoubleStrikethrough F='Inh'>0</DoubleStrikethrough>");
        sb.append("\n\t\t\t<RTLText F='Inh'>0</RTLText>");
        sb.append("\n\t\t\t<UseVertical F='Inh'>0</UseVertical>");
        sb.append("\n\t\t\t<Letterspace F='Inh'>0</Letterspace>");
        sb.append("\n\t\t\t<ColorTrans F='Inh'>0</ColorTrans>");
        sb.append("\n\t\t\t<AsianFont F='Inh'>0</AsianFont>");
        sb.append("\n\t\t\t<ComplexScriptFont F='Inh'>0</ComplexScriptFont>");
        sb.append("\n\t\t\t<LocalizeFont F='Inh'>0</LocalizeFont>");
        sb.append("\n\t\t\t<ComplexScriptSize F='Inh'>-1</ComplexScriptSize>");
        sb.append("\n\t\t\t<LangID F='Inh'>1033</LangID>");
        sb.append("\n\t\t</Char>");

    }

    /**
     * w and h become multipliers in the TxtWidth and TxtHeight formulas. exportLoop passes 15 and
     * 0.
     */
    private void printTextBlock(StringBuffer sb, int w, int h)
    {
        sb.append("\n\t\t<TextXForm>");
        sb.append("\n\t\t\t<TxtPinX F='Width*0.5'>0.0836614173228345</TxtPinX>");
        sb.append("\n\t\t\t<TxtPinY F='Height*0.1'>-0.009842519685039353</TxtPinY>");
        sb.append("\n\t\t\t<TxtWidth F='Width*").append(w).append("'>1.</TxtWidth>");
        sb.append("\n\t\t\t<TxtHeight F='Height*").append(h).append("'>0</TxtHeight>");
        sb.append("\n\t\t\t<TxtLocPinX F='TxtWidth*0.5'>0.9645669291338584</TxtLocPinX>");
        sb.append("\n\t\t\t<TxtLocPinY F='TxtHeight*0.5'>0</TxtLocPinY>");
        sb.append("\n\t\t\t<TxtAngle>0</TxtAngle>");
        sb.append("\n\t\t</TextXForm>");
        sb.append("\n\t\t<TextBlock>");
        sb.append("\n\t\t\t<LeftMargin Unit='PT' F='Inh'>0.05555555555555555</LeftMargin>");
        sb.append("\n\t\t\t<RightMargin Unit='PT' F='Inh'>0.05555555555555555</RightMargin>");
        sb.append("\n\t\t\t<TopMargin Unit='PT' F='Inh'>0.05555555555555555</TopMargin>");
        sb.append("\n\t\t\t<BottomMargin Unit='PT' F='Inh'>0.05555555555555555</BottomMargin>");
        sb.append("\n\t\t\t<VerticalAlign>0</VerticalAlign>");
        sb.append("\n\t\t\t<TextBkgnd F='Inh'>0</TextBkgnd>");
        sb.append("\n\t\t\t<DefaultTabStop F='Inh'>0.5</DefaultTabStop>");
        sb.append("\n\t\t\t<TextDirection F='Inh'>0</TextDirection>");
        sb.append("\n\t\t\t<TextBkgndTrans F='Inh'>0</TextBkgndTrans>");
        sb.append("\n\t\t</TextBlock>");
    }

    /**
     * Closes the page, writes the window settings and closes the document. It must be the last
     * thing written before the exporter is closed.
     */
    private void exportTrailer(
        VisioExporter2 exporter)
        throws Exception
    {
        StringBuffer sb = new StringBuffer(2048);
        sb.setLength(0);
        sb.append("\n\t\t</Page>");
        sb.append("\n\t\t</Pages>");
        sb.append("\n\t\t<Windows ClientWidth='1024' ClientHeight='653'>");
        sb.append("\n\t\t<Window ID='0' WindowType='Drawing' WindowState='1073741824' WindowLeft='-4' WindowTop='-23' WindowWidth='1032' WindowHeight='680' ContainerType='Page' Page='0' ViewScale='0.75' ViewCenterX='5.7808398950131' ViewCenterY='4.1863517060367'>");
        sb.append("\n\t\t<ShowRulers>1</ShowRulers>");
        try
        {
            // The grid setting comes from the graph. If that call throws, the grid is written as
            // off.
            sb.append("\n\t\t<ShowGrid>").append((this._graph.isGridEnabled() ? '1' : '0')).append("</ShowGrid>");
        }
        catch(Exception x)
        {
            sb.append("\n\t\t<ShowGrid>0</ShowGrid>");
        }
        sb.append("\n\t\t<ShowPageBreaks>0</ShowPageBreaks>");
        sb.append("\n\t\t<ShowGuides>1</ShowGuides>");
        sb.append("\n\t\t<ShowConnectionPoints>1</ShowConnectionPoints>");
        sb.append("\n\t\t<GlueSettings>9</GlueSettings>");
        sb.append("\n\t\t<SnapSettings>295</SnapSettings>");
        sb.append("\n\t\t<SnapExtensions>34</SnapExtensions>");
        sb.append("\n\t\t<DynamicGridEnabled>0</DynamicGridEnabled>");
        sb.append("\n\t\t<TabSplitterPos>0.5</TabSplitterPos>");
        sb.append("\n\t\t</Window>");
        sb.append("\n\t\t</Windows>");
        sb.append("\n\t\t<EventList>");
        sb.append("\n\t\t<EventItem ID='0' EventCode='1' Action='1' Enabled='1' Target='PPT' TargetArgs=''/>");
        sb.append("\n\t\t</EventList>");
        sb.append("\n\t\t</VisioDocument>");
        exporter.exportString(sb.toString());
    }

    private double getX(
        VisioNodeIntf node)
    {
        // Maps a node center into a 10.5-wide band starting at 0.5. A center of 500 in a graph
        // 1000 wide gives 5.75.
        return ((node.getCenterX() / this._graph.getWidth()) * 10.5) + 0.5;
    }

    private double getY(
        VisioNodeIntf node)
    {
        // Maps a node center into an 8.0-tall band starting at 0.5. A center of 250 in a graph
        // 1000 tall gives 2.5.
        return ((node.getCenterY() / this._graph.getHeight()) * 8.0) + 0.5;
    }

    private String getScaledValue(
        String val,
        String nodeScale,
        double scale)
    {

        try
        {
            // The result is value times node scale times the global factor. For example, 0.9374 *
            // 0.5 * 0.6 gives about 0.2812. A missing or unparseable node scale counts as 1.0.
            double v = Double.parseDouble(val);
            double nsf = 1.0;
            if(nodeScale != null)
            {
                try
                {
                    nsf = Double.parseDouble(nodeScale);
                }
                catch(NumberFormatException x)
                {
                    nsf = 1.0;
                }
            }

            return Double.toString(v * nsf * scale);
        }
        catch(NumberFormatException x)
        {
            x.printStackTrace();
        }
        // If the value itself isn't a number, it is returned unchanged, after the stack trace is
        // printed.
        return val;
    }

    private String escapeXml(String s)
    {
        if(s == null)
            return s;
        // Replaces the five XML special characters with entities. A null string is returned as
        // null.
        StringBuffer b = new StringBuffer(s.length());
        for(int i = 0; i < s.length(); i++)
        {
            char ch = s.charAt(i);
            if(ch == '&') b.append("&amp;");
            else if(ch == '<') b.append("&lt;");
            else if(ch == '>') b.append("&gt;");
            else if(ch == '\'') b.append("&apos;");
            else if(ch == '"') b.append("&quot;");
            else b.append(ch);
        }
        return b.toString();
    }

    /**
     * Draws a loop node as ellipses. The shape ID comes from _selectedNodes, so objectNumber does
     * not affect the output.
     */
    private void exportLoop(
        VisioExporter2 exporter,
        int objectNumber,
        VisioNodeIntf node)
        throws Exception
    {
        StringBuffer sb = new StringBuffer(2048);
        String wh = null;
        String scale = null;

        sb.append("<Shape ID='").append(this._selectedNodes.get(node)).append("' Type='Shape' LineStyle='3' FillStyle='3' TextStyle='3'>");
        sb.append("\n\t\t<XForm>").append("\n\t\t\t<PinX>").append(getX(node)).append("</PinX>").append("\n\t\t\t<PinY>").append(getY(node)).append("</PinY>").append("\n\t\t\t");
        // The width and height share the loop.scale factor. With the built-in table, the width is
        // 0.25 * 0.5 * _gsf, which is 0.125 at _gsf 1. Without properties, fixed defaults are
        // used.
        wh = (String)this._nodeProperties.get("loop.width");
        scale = (String)this._nodeProperties.get("loop.scale");
        if(wh == null)
            sb.append("<Width>").append(0.25).append("</Width>");
        else
            sb.append("<Width>").append(getScaledValue(wh, scale, this._gsf)).append("</Width>");

        wh = (String)this._nodeProperties.get("loop.height");
        if(wh == null)
            sb.append("\n\t\t\t<Height>").append("0.9582677165354331").append("</Height>");
        else
            sb.append("\n\t\t\t<Height>").append(getScaledValue(wh, scale, this._gsf)).append("</Height>");

        sb.append("\n\t\t\t<LocPinX F='Width*0.5'>").append("0.3021653543307086").append("</LocPinX>").append("\n\t\t\t<LocPinY F='Height*0.5'>").append("0.4791338582677165").append("</LocPinY>").append("\n\t\t\t");
        sb.append("<Angle>").append(0).append("</Angle>").append("\n\t\t\t");
        sb.append("<FlipX>").append('0').append("</FlipX>").append("\n\t\t\t");
        sb.append("<FlipY>").append('0').append("</FlipY>").append("\n\t\t\t");
        sb.append("<ResizeMode>").append('0').append("</ResizeMode>").append("\n\t\t");
        sb.append("</XForm>").append("\n\t\t");
        sb.append("<Event>\n\t\t\t");
        sb.append("<TheData F='No Formula'>0</TheData>\n\t\t\t");
        sb.append("<TheText F='No Formula'>0</TheText>\n\t\t\t");
        sb.append("<EventDblClick F='No Formula'>0</EventDblClick>\n\t\t\t");
        sb.append("<EventXFMod F='No Formula'>0</EventXFMod>\n\t\t\t");
        sb.append("<EventDrop F='No Formula'>0</EventDrop>\n\t\t");
        sb.append("</Event>\n\t\t");
        sb.append("<Misc>\n\t\t\t");
        sb.append("<NoObjHandles F='Inh'>").append(0).append("</NoObjHandles>\n\t\t\t");
        sb.append("<NonPrinting F='Inh'>").append(0).append("</NonPrinting>\n\t\t\t");
        sb.append("<NoCtlHandles F='Inh'>").append(0).append("</NoCtlHandles>\n\t\t\t");
        sb.append("<NoAlignBox F='Inh'>").append(0).append("</NoAlignBox>\n\t\t\t");
        sb.append("<UpdateAlignBox F='Inh'>").append(0).append("</UpdateAlignBox>\n\t\t\t");
        sb.append("<HideText F='Inh'>").append(0).append("</HideText>\n\t\t\t");
        sb.append("<DynFeedback F='Inh'>").append(0).append("</DynFeedback>\n\t\t\t");
        sb.append("<GlueType F='Inh'>").append(0).append("</GlueType>\n\t\t\t");
        sb.append("<WalkPreference F='Inh'>").append(0).append("</WalkPreference>\n\t\t\t");
        sb.append("<BegTrigger F='No Formula'>0</BegTrigger>\n\t\t\t");
        sb.append("<EndTrigger F='No Formula'>0</EndTrigger>\n\t\t\t");
        sb.append("<ObjType>").append(1).append("</ObjType>\n\t\t\t");
        sb.append("<Comment F='Inh'/>\n\t\t\t");
        sb.append("<IsDropSource F='Inh'>").append(0).append("</IsDropSource>\n\t\t\t");
        sb.append("<NoLiveDynamics F='Inh'>").append(0).append("</NoLiveDynamics>\n\t\t\t");
        sb.append("<LocalizeMerge F='Inh'>").append(0).append("</LocalizeMerge>\n\t\t\t");
        sb.append("<Calendar F='Inh'>").append(0).append("</Calendar>\n\t\t\t");
        sb.append("<LangID F='Inh'>").append(1033).append("</LangID>\n\t\t\t");
        sb.append("<ShapeKeywords F='Inh'/>\n\t\t\t");
        sb.append("<DropOnPageScale F='Inh'>").append(1).append("</DropOnPageScale>\n\t\t\t");
        sb.append("</Misc>\n\t\t");
        sb.append("<Geom IX='0'>\n\t\t\t");
        sb.append("<NoFill>0</NoFill>").append("\n\t\t\t");
        sb.append("<NoLine>0</NoLine>").append("\n\t\t\t");
        sb.append("<NoShow>0</NoShow>").append("\n\t\t\t");
        sb.append("<NoSnap>0</NoSnap>").append("\n\t\t\t");
        sb.append("<Ellipse IX='1'>").append("\n\t\t\t");
        sb.append("<X F='Width*0.5'>").append(0.25).append("</X>").append("\n\t\t\t");
        sb.append("<Y F='Height*0.5'>").append(0.25).append("</Y>").append("\n\t\t\t");
        sb.append("<A Unit='DL' F='Width*1'>").append(0.5).append("</A>").append("\n\t\t\t");
        sb.append("<B Unit='DL' F='Height*0.5'>").append(0.25).append("</B>").append("\n\t\t\t");
        sb.append("<C Unit='DL' F='Width*0.5'>").append(0.25).append("</C>").append("\n\t\t\t");
        sb.append("<D Unit='DL' F='Height*1'>").append(0.5).append("</D>").append("\n\t\t\t");
        sb.append("</Ellipse>").append("\n\t\t");
        // A collapsed loop gets a second, inner ellipse and a name label. An expanded loop closes
        // with just the outer ellipse and no text.
        if(node.isExpanded() == false)
        {
            sb.append("<Ellipse IX='2'>").append("\n\t\t\t");
            sb.append("<X F='Width*0.5'>").append(0.25).append("</X>").append("\n\t\t\t");
            sb.append("<Y F='Height*0.5'>").append(0.25).append("</Y>").append("\n\t\t\t");
            sb.append("<A Unit='DL' F='Width*.6'>").append(0.6).append("</A>").append("\n\t\t\t");
            sb.append("<B Unit='DL' F='Height*0.35'>").append(0.15).append("</B>").append("\n\t\t\t");
            sb.append("<C Unit='DL' F='Width*0.35'>").append(0.15).append("</C>").append("\n\t\t\t");
            sb.append("<D Unit='DL' F='Height*.6'>").append(0.6).append("</D>").append("\n\t\t\t");
            sb.append("</Ellipse>").append("\n\t\t");
        }
        sb.append("</Geom>").append("\n\t");
        // Loops always go to the end-device layer, whatever they connect.
        sb.append("<LayerMem><LayerMember>").append(END_DEVICE_LABEL_LAYER).append("</LayerMember></LayerMem>\n");
        if(node.isExpanded() == false)
        {
            printTextBlock(sb,15,0);
            printCharTags(sb, _DefaultLabelFont * this._fsf);
            sb.append("<Text>").append(escapeXml(node.getName())).append("</Text>\n</Shape>\n");
        }
        else
            sb.append("</Shape>").append("\n\t");

        exporter.exportString(sb.toString());
    }

    /**
     * Writes one icon shape. The opening XML is built here, the stencil file for the icon is
     * copied in between, and the label and closing tag follow.
     */
    private void exportNode(
        VisioExporter2 exporter,
        int objectNumber,
        VisioNodeIntf node)
        throws Exception
    {
        String wh = null;
        String scale = null;
        // The properties are loaded lazily, on the first node exported.
        if(this._nodeProperties == null)
            loadNodeProperties();

        String iconName = getIconName(node); 
        if(     (iconName != null)
            &&  iconName.startsWith("loop"))
        {
            exportLoop(exporter, objectNumber, node);
            return;
        }

        // Only switch nodes with a model count as switches. They go to layer 0 and use the switch
        // label size.
        boolean isSwitch = (node.getModel() != null) && ((node instanceof VisioSwitchNodeIntf)); 
        int layer = isSwitch ? DEFAULT_LAYER : END_DEVICE_LAYER;

        // Any extension is dropped, so "switch.gif" becomes "switch". The result serves as both
        // the property key prefix and the stencil name.
        if(     (iconName != null)
            &&  (iconName.indexOf('.') != -1))
            iconName = iconName.substring(0, iconName.indexOf('.'));

        StringBuffer sb = new StringBuffer(2048);
        // For example, a switch label with _fsf 0.5 gets 0.166666 * 0.5, about 0.0833.
        double fontsize = (isSwitch ? _DefaultSwitchLabelFont : _DefaultLabelFont) * this._fsf;

        sb.append("<Shape ID='").append(this._selectedNodes.get(node)).append("' Type='Foreign' LineStyle='2' FillStyle='2' TextStyle='2'>");
        sb.append("\n\t\t<XForm>").append("\n\t\t\t<PinX>").append(getX(node)).append("</PinX>").append("\n\t\t\t<PinY>").append(getY(node)).append("</PinY>").append("\n\t\t\t");

        // Width and height default to 0.2 and 0.32 when the icon has no entry. With the built-in
        // table, an mds9200 icon is 0.948 * 0.5 * _gsf wide.
        wh = (String)this._nodeProperties.get(iconName + ".width");
        scale = (String)this._nodeProperties.get(iconName + ".scale");
        if(wh == null)
            sb.append("<Width>").append(0.2).append("</Width>");
        else
            sb.append("<Width>").append(getScaledValue(wh, scale, this._gsf)).append("</Width>");

        wh = (String)this._nodeProperties.get(iconName + ".height");
        if(wh == null)
            sb.append("\n\t\t\t<Height>").append(0.32).append("</Height>");
        else
            sb.append("\n\t\t\t<Height>").append(getScaledValue(wh, scale, this._gsf)).append("</Height>");

        sb.append("\n\t\t\t<LocPinX F='Width*0.5'>").append("0.3021653543307086").append("</LocPinX>").append("\n\t\t\t<LocPinY F='Height*0.5'>").append("0.2").append("</LocPinY>").append("\n\t\t\t");
        sb.append("<Angle>").append(0).append("</Angle>").append("\n\t\t\t");
        sb.append("<FlipX>").append('0').append("</FlipX>").append("\n\t\t\t");
        sb.append("<FlipY>").append('0').append("</FlipY>").append("\n\t\t\t");
        sb.append("<ResizeMode>").append('0').append("</ResizeMode>").append("\n\t\t");
        sb.append("</XForm>").append("\n\t\t\t");
        sb.append("<LayerMem><LayerMember>").append(layer).append("</LayerMember></LayerMem>\n\t\t");

        printCharTags(sb, fontsize);

        // The first part of the shape is flushed now, because the stencil content is copied
        // straight into the stream next.
        exporter.exportString(sb.toString());
        try
        {
            exporter.exportFile(STENCIL_DIR + iconName + ".vdx");
        }
        catch(Exception ex)
        {
            // If the stencil copy fails, the Shape element is closed anyway so the XML stays
            // nested. The exception is rethrown for exportNodes to log.
            exporter.exportString("\n</Shape>\n");
            throw ex;
        }
        sb.setLength(0);

        // The name is written only when the node shows its label; otherwise the shape is just
        // closed.
        if(node.isNodeLabelDisplayed())
            sb.append("<Text>").append(escapeXml(node.getName())).append("</Text>\n</Shape>\n");
        else
            sb.append("\n</Shape>\n");

        exporter.exportString(sb.toString());
    }

    /**
     * Writes one connector shape between the link's ordered end nodes. When bx and by are given,
     * the connector bends through those two points. It also chooses the line style, the layer and
     * the port-name label.
     */
    private void exportLink(
        VisioExporter2 exporter,
        int objectNumber,
        VisioLinkIntf link,
        double offset,
        double []bx,
        double []by)
        throws Exception
    {
        StringBuffer sb = new StringBuffer(2048);
        // The shape ID is objectNumber+1. exportLinkConnect uses the same +1, so both refer to the
        // same sheet.
        sb.append("<Shape ID='").append(objectNumber + 1).append("' Type='Shape' Master='0'>");
        double x1,x2,y1,y2;
        VisioNodeIntf node1 = link.getFromNode();
        VisioNodeIntf node2 = link.getToNode();

        if(  (node2.getIconCenterX() < node1.getIconCenterX())
            ||
            (node2.getIconCenterX() == node1.getIconCenterX() && node2.getIconCenterY() < node1.getIconCenterY())
          )
        {
            VisioNodeIntf tmp = node1;
            node1 = node2;
            node2 = tmp;
        }
        // A link with a model is an ISL exactly when it is a VisioIslLinkIntf. A link without one
        // counts as an ISL when both ends are switch nodes with models.
        boolean isIsl =  (link.getModel() != null ?  link instanceof VisioIslLinkIntf : ((node1.getModel() != null) && ((node1 instanceof VisioSwitchNodeIntf) && (node2.getModel() != null) && node2 instanceof VisioSwitchNodeIntf))); 
        int layer = isIsl ? ISL_LABEL_LAYER : END_DEVICE_LABEL_LAYER; 

        // Link labels are scaled by _fsf like node labels.
        double fontsize = _DefaultLinkLabelFont * this._fsf ;

        x1 = getX(node1);
        x2 = getX(node2);
        y1 = getY(node1);
        y2 = getY(node2);

        // The pin is at node1 plus offset. Every caller here passes 0.0.
        sb.append("\n\t\t<XForm>").append("\n\t\t\t<PinX F='Inh'>").append(x1 + offset).append("</PinX>").append("\n\t\t\t<PinY F='Inh'>").append(y1 + offset).append("</PinY>").append("\n\t\t\t");
        // The width and height formulas tie the shape's size to its begin and end points.
        sb.append("<Width F='GUARD(EndX-BeginX)'>").append(x1 - x2).append("</Width>").append("\n");
        sb.append("<Height F='GUARD(EndY-BeginY)'>").append(y1 - y2).append("</Height>").append("\n");
        sb.append("<LocPinX F='Inh'>").append(-0.4660933070866145).append("</LocPinX>").append("\n");
        sb.append("<LocPinY F='Inh'>").append(-0.5156873031496065).append("</LocPinY>").append("\n");
        sb.append("<Angle F='Inh'>").append(0).append("</Angle>").append("\n");
        sb.append("<FlipX F='Inh'>").append(0).append("</FlipX><FlipY F='Inh'>").append(0).append("</FlipY>").append("\n");
        sb.append("<ResizeMode F='Inh'>").append(0).append("</ResizeMode>").append("\n");
        sb.append("</XForm>").append("\n");
        sb.append("<XForm1D><BeginX F='_WALKGLUE(BegTrigger,EndTrigger,WalkPreference)'>").append(x1 + offset).append("</BeginX>").append("\n");
        sb.append("<BeginY F='_WALKGLUE(BegTrigger,EndTrigger,WalkPreference)'>").append(y1 + offset).append("</BeginY>").append("\n");
        sb.append("<EndX F='_WALKGLUE(EndTrigger,BegTrigger,WalkPreference)'>").append(x2 + offset).append("</EndX>").append("\n");
        sb.append("<EndY F='_WALKGLUE(EndTrigger,BegTrigger,WalkPreference)'>").append(y2 + offset).append("</EndY>").append("\n");
        sb.append("</XForm1D>").append("\n");
        sb.append("<LayerMem><LayerMember>").append(layer).append("</LayerMember></LayerMem>").append("\n");
        sb.append("<Event>").append("\n");
        sb.append("<TheData F='No Formula'>0</TheData>").append("\n");
        sb.append("<TheText F='No Formula'>0</TheText>").append("\n");
        sb.append("<EventDblClick F='No Formula'>0</EventDblClick>").append("\n");
        sb.append("<EventXFMod F='No Formula'>0</EventXFMod>").append("\n");
        sb.append("<EventDrop F='No Formula'>0</EventDrop>").append("\n");
        sb.append("</Event><Misc>").append("\n");
        sb.append("<NoObjHandles F='Inh'>").append(0).append("</NoObjHandles>").append("\n");
        sb.append("<NonPrinting F='Inh'>").append(0).append("</NonPrinting>").append("\n");
        sb.append("<NoCtlHandles F='Inh'>").append(0).append("</NoCtlHandles>").append("\n");
        sb.append("<NoAlignBox F='Inh'>").append(1).append("</NoAlignBox>").append("\n");
        sb.append("<UpdateAlignBox F='Inh'>").append(0).append("</UpdateAlignBox>").append("\n");
        sb.append("<HideText F='Inh'>").append(0).append("</HideText>").append("\n");
        sb.append("<DynFeedback F='Inh'>").append(2).append("</DynFeedback>").append("\n");
        sb.append("<GlueType F='Inh'>").append(2).append("</GlueType>").append("\n");
        sb.append("<WalkPreference F='Inh'>").append(0).append("</WalkPreference>").append("\n");
        // The triggers name the node sheets by their IDs, so the connector follows its nodes when
        // they move. Both nodes must be keys of _selectedNodes.
        sb.append("<BegTrigger F='_XFTRIGGER(Sheet.").append(this._selectedNodes.get(node1)).append("!EventXFMod)'>").append(2).append("</BegTrigger>").append("\n");
        sb.append("<EndTrigger F='_XFTRIGGER(Sheet.").append(this._selectedNodes.get(node2)).append("!EventXFMod)'>").append(2).append("</EndTrigger>").append("\n");
        sb.append("<ObjType F='Inh'>").append(2).append("</ObjType>").append("\n");
        sb.append("<Comment F='Inh'/>").append("\n");
        sb.append("<IsDropSource F='Inh'>").append(0).append("</IsDropSource>").append("\n");
        sb.append("<NoLiveDynamics F='Inh'>").append(1).append("</NoLiveDynamics>").append("\n");
        sb.append("<LocalizeMerge F='Inh'>").append(0).append("</LocalizeMerge>").append("\n");
        sb.append("<Calendar F='Inh'>").append(0).append("</Calendar>").append("\n");
        sb.append("<LangID F='Inh'>").append(1033).append("</LangID>").append("\n");
        sb.append("<ShapeKeywords F='Inh'/>").append("\n");
        sb.append("<DropOnPageScale F='Inh'>").append(1).append("</DropOnPageScale>").append("\n");
        sb.append("</Misc>").append("\n");
        // The text pin is at the connector's midpoint, relative to node1. For x1=2 and x2=6 that
        // is 2.0.
        sb.append("<TextXForm>").append("<TxtPinX F='Inh'>").append((x2 - x1)  / 2.0).append("</TxtPinX>").append("\n");
        sb.append("<TxtPinY F='Inh'>").append( ( y2 - y1) / 2.0 ).append("</TxtPinY>").append("\n");
        sb.append("<TxtWidth F='Inh'>").append(1.555555555555556).append("</TxtWidth>").append("\n");
        sb.append("<TxtHeight F='Inh'>").append(0.2444444444444444).append("</TxtHeight>").append("\n");
        sb.append("<TxtLocPinX F='Inh'>").append(0.2777777777777778).append("</TxtLocPinX>").append("\n");
        sb.append("<TxtLocPinY F='Inh'>").append(0.1222222222222222).append("</TxtLocPinY>").append("\n");
        sb.append("<TxtAngle F='Inh'>").append(0).append("</TxtAngle>").append("\n");
        sb.append("</TextXForm>").append("\n");
        sb.append("<Layout>").append("\n");
        sb.append("<ShapePermeableX F='Inh'>").append(0).append("</ShapePermeableX>").append("\n");
        sb.append("<ShapePermeableY F='Inh'>").append(0).append("</ShapePermeableY>").append("\n");
        sb.append("<ShapePermeablePlace F='Inh'>").append(0).append("</ShapePermeablePlace>").append("\n");
        sb.append("<ShapeFixedCode F='Inh'>").append(0).append("</ShapeFixedCode>").append("\n");
        sb.append("<ShapePlowCode F='Inh'>").append(0).append("</ShapePlowCode>").append("\n");
        sb.append("<ShapeRouteStyle F='Inh'>").append(0).append("</ShapeRouteStyle>").append("\n");
        sb.append("<ConFixedCode>").append(6).append("</ConFixedCode>").append("\n");
        sb.append("<ConLineJumpCode F='Inh'>").append(0).append("</ConLineJumpCode>").append("\n");
        sb.append("<ConLineJumpStyle F='Inh'>").append(0).append("</ConLineJumpStyle>").append("\n");
        sb.append("<ConLineJumpDirX F='Inh'>").append(0).append("</ConLineJumpDirX>").append("\n");
        sb.append("<ConLineJumpDirY F='Inh'>").append(0).append("</ConLineJumpDirY>").append("\n");
        sb.append("<ShapePlaceFlip F='Inh'>").append(0).append("</ShapePlaceFlip>").append("\n");
        sb.append("<ConLineRouteExt>").append(2).append("</ConLineRouteExt>").append("\n");
        sb.append("<ShapeSplit F='Inh'>").append(0).append("</ShapeSplit>").append("\n");
        sb.append("<ShapeSplittable F='Inh'>").append(1).append("</ShapeSplittable>").append("\n");
        sb.append("</Layout>").append("\n");

        // The line style is chosen by precedence: a visible dummy's pattern first, then a port
        // channel's own pattern, then the link's own pattern, but only if neither earlier block
        // set checkDashed.
        boolean checkDashed = false;
        if(link.hasDummyLink())
        {
            VisioLinkIntf dummy = this._graph.getDummyEdge(link);
            if ( dummy.isVisible())
            {
                checkDashed = true;
                sb.append("<Line>").append("\n");
                sb.append("<LineWeight Unit='PT'>").append(0.05).append("</LineWeight>").append("\n");
                sb.append("<LineColor F='Inh'>").append(0).append("</LineColor>").append("\n");
                // Dashed, dotted and dot-dashed map to patterns 2, 3 and 4. Anything else writes
                // an inherited pattern of 1.
                if(dummy.isDashed())
                    sb.append("<LinePattern>").append(2).append("</LinePattern>").append("\n");
                else if(dummy.isDotted())
                    sb.append("<LinePattern>").append(3).append("</LinePattern>").append("\n");
                else if(dummy.isDotDashed())
                    sb.append("<LinePattern>").append(4).append("</LinePattern>").append("\n");
                else
                    sb.append("<LinePattern F='Inh'>").append(1).append("</LinePattern>").append("\n");
                checkDashed = true;
                sb.append("<Rounding F='Inh'>").append(0).append("</Rounding>").append("\n");
                sb.append("<EndArrowSize F='Inh'>").append(2).append("</EndArrowSize>").append("\n");
                sb.append("<BeginArrow F='Inh'>").append(0).append("</BeginArrow>").append("\n");
                sb.append("<EndArrow F='Inh'>").append(0).append("</EndArrow>").append("\n");
                sb.append("<LineCap F='Inh'>").append(0).append("</LineCap>").append("\n");
                sb.append("<BeginArrowSize F='Inh'>").append(2).append("</BeginArrowSize>").append("\n");
                sb.append("<LineColorTrans F='Inh'>").append(0).append("</LineColorTrans>").append("\n");
                sb.append("</Line>").append("\n");
            }
        }

        if(     isIsl
            &&  (link.getModel() != null)
           )
        {
            // A port channel gets its own Line block with weight 0.03, using the link's pattern
            // flags in the same order.
            if(((VisioIslLinkIntf)link).isPortChannel())
            {
                sb.append("<Line>").append("\n");
                sb.append("<LineWeight Unit='PT'>").append(0.03).append("</LineWeight>").append("\n");
                sb.append("<LineColor F='Inh'>").append(0).append("</LineColor>").append("\n");
                if(link.isDashed())
                    sb.append("<LinePattern>").append(2).append("</LinePattern>").append("\n");
                else if(link.isDotted())
                    sb.append("<LinePattern>").append(3).append("</LinePattern>").append("\n");
                else if(link.isDotDashed())
                    sb.append("<LinePattern>").append(4).append("</LinePattern>").append("\n");
                else
                    sb.append("<LinePattern F='Inh'>").append(1).append("</LinePattern>").append("\n");
                checkDashed = true;
                sb.append("<Rounding F='Inh'>").append(0).append("</Rounding>").append("\n");
                sb.append("<EndArrowSize F='Inh'>").append(2).append("</EndArrowSize>").append("\n");
                sb.append("<BeginArrow F='Inh'>").append(0).append("</BeginArrow>").append("\n");
                sb.append("<EndArrow F='Inh'>").append(0).append("</EndArrow>").append("\n");
                sb.append("<LineCap F='Inh'>").append(0).append("</LineCap>").append("\n");
                sb.append("<BeginArrowSize F='Inh'>").append(2).append("</BeginArrowSize>").append("\n");
                sb.append("<LineColorTrans F='Inh'>").append(0).append("</LineColorTrans>").append("\n");
                sb.append("</Line>").append("\n");
            }
        }

        // The link's own style is used only when no dummy or port-channel block was written. A
        // link with none of the four pattern flags gets no Line element and keeps the inherited
        // style.
        if(!checkDashed)
        {
            if(link.isDashed())
            {
                sb.append("<Line>").append("\n");
                sb.append("<LineWeight Unit='PT'>").append(0.01).append("</LineWeight>").append("\n");
                sb.append("<LineColor F='Inh'>").append(0).append("</LineColor>").append("\n");
                sb.append("<LinePattern>").append(2).append("</LinePattern>").append("\n");
                sb.append("<Rounding F='Inh'>").append(0).append("</Rounding>").append("\n");
                sb.append("<EndArrowSize F='Inh'>").append(2).append("</EndArrowSize>").append("\n");
                sb.append("<BeginArrow F='Inh'>").append(0).append("</BeginArrow>").append("\n");
                sb.append("<EndArrow F='Inh'>").append(0).append("</EndArrow>").append("\n");
                sb.append("<LineCap F='Inh'>").append(0).append("</LineCap>").append("\n");
                sb.append("<BeginArrowSize F='Inh'>").append(2).append("</BeginArrowSize>").append("\n");
                sb.append("<LineColorTrans F='Inh'>").append(0).append("</LineColorTrans>").append("\n");
                sb.append("</Line>").append("\n");
            }
            else if(link.isDotted())
            {
                sb.append("<Line>").append("\n");
                sb.append("<LineWeight Unit='PT'>").append(0.01).append("</LineWeight>").append("\n");
                sb.append("<LineColor F='Inh'>").append(0).append("</LineColor>").append("\n");
                sb.append("<LinePattern>").append(3).append("</LinePattern>").append("\n");
                sb.append("<Rounding F='Inh'>").append(0).append("</Rounding>").append("\n");
                sb.append("<EndArrowSize F='Inh'>").append(2).append("</EndArrowSize>").append("\n");
                sb.append("<BeginArrow F='Inh'>").append(0).append("</BeginArrow>").append("\n");
                sb.append("<EndArrow F='Inh'>").append(0).append("</EndArrow>").append("\n");
                sb.append("<LineCap F='Inh'>").append(0).append("</LineCap>").append("\n");
                sb.append("<BeginArrowSize F='Inh'>").append(2).append("</BeginArrowSize>").append("\n");
                sb.append("<LineColorTrans F='Inh'>").append(0).append("</LineColorTrans>").append("\n");
                sb.append("</Line>").append("\n");
            }
            else if(link.isDotDashed())
            {
                sb.append("<Line>").append("\n");
                sb.append("<LineWeight Unit='PT'>").append(0.01).append("</LineWeight>").append("\n");
                sb.append("<LineColor F='Inh'>").append(0).append("</LineColor>").append("\n");
                sb.append("<LinePattern>").append(4).append("</LinePattern>").append("\n");
                sb.append("<Rounding F='Inh'>").append(0).append("</Rounding>").append("\n");
                sb.append("<EndArrowSize F='Inh'>").append(2).append("</EndArrowSize>").append("\n");
                sb.append("<BeginArrow F='Inh'>").append(0).append("</BeginArrow>").append("\n");
                sb.append("<EndArrow F='Inh'>").append(0).append("</EndArrow>").append("\n");
                sb.append("<LineCap F='Inh'>").append(0).append("</LineCap>").append("\n");
                sb.append("<BeginArrowSize F='Inh'>").append(2).append("</BeginArrowSize>").append("\n");
                sb.append("<LineColorTrans F='Inh'>").append(0).append("</LineColorTrans>").append("\n");
                sb.append("</Line>").append("\n");
            }
            else if(link.isDotDotDashed())
            {
                sb.append("<Line>").append("\n");
                sb.append("<LineWeight Unit='PT'>").append(0.02).append("</LineWeight>").append("\n");
                sb.append("<LineColor F='Inh'>").append(0).append("</LineColor>").append("\n");
                sb.append("<LinePattern>").append(12).append("</LinePattern>").append("\n");
                sb.append("<Rounding F='Inh'>").append(0).append("</Rounding>").append("\n");
                sb.append("<EndArrowSize F='Inh'>").append(2).append("</EndArrowSize>").append("\n");
                sb.append("<BeginArrow F='Inh'>").append(0).append("</BeginArrow>").append("\n");
                sb.append("<EndArrow F='Inh'>").append(0).append("</EndArrow>").append("\n");
                sb.append("<LineCap F='Inh'>").append(0).append("</LineCap>").append("\n");
                sb.append("<BeginArrowSize F='Inh'>").append(2).append("</BeginArrowSize>").append("\n");
                sb.append("<LineColorTrans F='Inh'>").append(0).append("</LineColorTrans>").append("\n");
                sb.append("</Line>").append("\n");
            }
        }

        // The text control sits at the same midpoint as the text pin.
        sb.append("<Control NameU='TextPosition' ID='1'>").append("\n");
        sb.append("<X>").append((x2 - x1)  / 2.0).append("</X><Y>").append((y2 - y1) / 2.0).append("</Y>").append("\n");
        sb.append("<XDyn F='Inh'>").append((x2 - x1)  / 2.0).append("</XDyn><YDyn F='Inh'>").append( (y2 - y1) / 2.0 ).append("</YDyn>").append("\n");
        sb.append("<XCon F='Inh'>").append(5).append("</XCon><YCon F='Inh'>").append(0).append("</YCon>").append("\n");
        sb.append("<CanGlue F='Inh'>").append(0).append("</CanGlue>").append("\n");
        sb.append("<Prompt F='Inh'>Reposition Text</Prompt>").append("\n");
        sb.append("</Control>").append("\n");
        printCharTags(sb, fontsize);

        sb.append("<Geom IX='0'>").append("\n");
        sb.append("<NoFill>").append(1).append("</NoFill>").append("\n");
        sb.append("<NoLine>").append(0).append("</NoLine>").append("\n");
        sb.append("<NoShow>").append(0).append("</NoShow>").append("\n");
        sb.append("<NoSnap>").append(0).append("</NoSnap>").append("\n");
        // Geometry is local to node1, so every point subtracts x1 and y1.
        sb.append("<MoveTo IX='1'><X>").append(0).append("</X><Y>").append(0).append("</Y></MoveTo>").append("\n");
        // A bundled connector runs from node1 to the two offset points and on to node2. For node1
        // at (2,4), points at (2.5,3.96) and (6.5,3.96), and node2 at (7,4), the rows are
        // (0.5,-0.04), (4.5,-0.04) and (5,0).
        if(     (bx != null)
            &&  (bx.length != 0))
        {
            for(int j = 0; j < 2; j++)
                sb.append("<LineTo IX='").append(2 + j).append("'><X>").append(bx[j] - x1).append("</X><Y>").append(by[j] - y1).append("</Y></LineTo>").append("\n");
            sb.append("<LineTo IX='4'><X>").append(x2 - x1).append("</X><Y>").append(y2 - y1).append("</Y></LineTo>").append("\n");
            sb.append("<LineTo IX='5' Del='1'/>").append("\n");
        }
        else
        {
            // Without offset points, the connector is one straight segment from node1 to node2.
            sb.append("<LineTo IX='2'><X>").append(x2 - x1).append("</X><Y>").append(y2 - y1).append("</Y></LineTo>").append("\n");
            sb.append("<LineTo IX='3' Del='1'/>").append("\n");
        }
        sb.append("</Geom>").append("\n");

        // Labels go only on real links that carry a model, not on dummy bundle edges.
        if(     link.isDummyLink() == false
            &&  (link.getModel() != null)
           )
        {
            String s = null;
            if(     (this._exportISLLabel == true)
                &&  (link instanceof VisioIslLinkIntf))
            {
                VisioIslLinkIntf isl = (VisioIslLinkIntf)link;
                // The port names are ordered so that the name on node1's switch comes first,
                // matching the connector's begin end.
                if(isl.getSwitch1() == node1.getModel())
                    s = isl.getIfIndex1Name() + ", " + isl.getIfIndex2Name();
                else
                    s = isl.getIfIndex2Name() + ", " + isl.getIfIndex1Name();
                sb.append("<Text><cp IX='0'/>").append(escapeXml(s)).append("</Text>").append("\n");
                s = null;
            }
            else if(    (this._exportEndPortLabel == true)
                     && (link instanceof VisioEdgeLinkIntf))
            {
                // Edge links show their single interface name.
                s = ((VisioEdgeLinkIntf)link).getIfIndexName();
                sb.append("<Text><cp IX='0'/>").append(escapeXml(s)).append("</Text>").append("\n");
                s = null;
            }
            if(s != null)
            {
                sb.append("\t\t\t<Shapes>").append("\n");
                sb.append("\t\t\t\t<Shape ID='").append(1000 + (objectNumber+1)).append("' Type='Shape' LineStyle='1' FillStyle='1' TextStyle='3'>").append("\n");
      sb.append("\t\t\t<XForm>").append("\n");
      sb.append("\t\t\t<PinX F='Sheet.").append((objectNumber+1)).append("!Width*0.58833792470156'>").append(0.5591282139577563).append("</PinX>").append("\n");
      sb.append("\t\t\t<PinY F='Sheet.").append((objectNumber+1)).append("!Height*0.12143021120294'>").append(0.030357552800735).append("</PinY>").append("\n");
      sb.append("\t\t\t<Width>").append(3).append("</Width>").append("\n");
      sb.append("\t\t\t<Height>").append(0.2513888888888893).append("</Height>").append("\n");
      sb.append("\t\t\t<LocPinX F='Width*0.5'>").append(1.5).append("</LocPinX>").append("\n");
      sb.append("\t\t\t<LocPinY F='Height*0.5'>").append(0.1256944444444446).append("</LocPinY>").append("\n");
      sb.append("\t\t\t<Angle>").append(0).append("</Angle>").append("\n");
      sb.append("\t\t\t<FlipX>").append(0).append("</FlipX>").append("\n");
      sb.append("\t\t\t<FlipY>").append(0).append("</FlipY>").append("\n");
      sb.append("\t\t\t<ResizeMode>").append(0).append("</ResizeMode>").append("\n");
      sb.append("\t\t\t</XForm>").append("\n");
      sb.append("\t\t\t<XForm1D>").append("\n");
      sb.append("\t\t\t<BeginX F='Sheet.").append((objectNumber+1)).append("!Width*0.25905027439902'>").append(0.7690555021220762).append("</BeginX>").append("\n");
      sb.append("\t\t\t<BeginY F='Sheet.").append((objectNumber+1)).append("!Height*0.50271407648168'>").append(0.1256785191204208).append("</BeginY>").append("\n");
      sb.append("\t\t\t<EndX F='Sheet.").append((objectNumber+1)).append("!Width*0.27100638016131'>").append(0.8045501911038906).append("</EndX>").append("\n");
      sb.append("\t\t\t<EndY F='Sheet.").append((objectNumber+1)).append("!Height*0.52314814814815'>").append(0.1307870370370381).append("</EndY>").append("\n");
      sb.append("\t\t\t</XForm1D>").append("\n");
      sb.append("\t\t\t<LayerMem><LayerMember>").append(layer).append("</LayerMember></LayerMem>").append("\n");
      sb.append("\t\t\t<Text>").append(s).append("</Text>").append("\n");
      sb.append("\t\t\t</Shape>").append("\n");
      sb.append("\t\t</Shapes>").append("\n");
            }
        }

        sb.append("</Shape>").append("\n");
        exporter.exportString(sb.toString());
    }

    /**
     * Writes the two Connect elements that glue one connector to its nodes. BeginX goes to node1
     * and EndX to node2, ordered by the same rule exportLink uses.
     */
    private void exportLinkConnect(
        VisioExporter2 exporter,
        int objectNumber,
        VisioLinkIntf link)
        throws Exception
    {
        StringBuffer sb = new StringBuffer(2048);
        VisioNodeIntf node1 = link.getFromNode();
        VisioNodeIntf node2 = link.getToNode();

        // order the end points of the connection
        if(  (node2.getIconCenterX() < node1.getIconCenterX())
            ||
            (node2.getIconCenterX() == node1.getIconCenterX() && node2.getIconCenterY() < node1.getIconCenterY())
          )
        {
            VisioNodeIntf tmp = node1;
            node1 = node2;
            node2 = tmp;
        }

        sb.append("\n<Connect FromSheet='").append(objectNumber + 1).append("' FromCell='BeginX' FromPart='9' ToSheet='").append(this._selectedNodes.get(node1)).append("' ToCell='PinX' ToPart='3'/>\n");
        sb.append("<Connect FromSheet='").append(objectNumber+1).append("' FromCell='EndX' FromPart='12' ToSheet='").append(this._selectedNodes.get(node2)).append("' ToCell='PinX' ToPart='3'/>\n");
        exporter.exportString(sb.toString());
    }

    /**
     * Returns the number of nodes tried, failures included, so it always equals
     * numOfNodesSelected(). A failing node is logged and skipped, leaving its ID without a complete shape.
     */
    private int exportNodes(
        VisioExporter2 exporter)
    {
        // Node IDs come from the map, so c only counts the nodes tried.
        int c = 0;
        Enumeration e = getTobeExportedNodes();
        VisioNodeIntf node;

        while(e.hasMoreElements())
        {
            node = (VisioNodeIntf)e.nextElement();
            try
            {
                exportNode(exporter, c++, node);
            }
            catch(Exception ex)
            {
                // A failing node is logged and the loop moves on, so one bad stencil does not stop
                // the export.
                System.err.println("export failed for : " + node + " : " + ex.getMessage());
                ex.printStackTrace();
            }
        }
        return c;
    }

    /**
     * Writes the Connects section. For each connector exportLinks drew, in the same order, it adds
     * a Connect pair, and it returns the next counter.
     */
    private int exportLinkConnects(
        VisioExporter2 exporter, 
        int counter)
    {
        StringBuffer sb = new StringBuffer(2048);
        // The closing Shapes tag is written here, so every link, node and title shape must already
        // be in the stream.
        sb.append("</Shapes>\n<Connects>\n");
        exporter.exportString(sb.toString());
        // The list is cleared so that each dummy is handled once again in this pass, as it was in
        // exportLinks. Otherwise every bundle would be skipped here.
        this._multiEdge.clear();
        Iterator linkEnum = this.getTobeExportedLinks();

        VisioLinkIntf link;
        VisioNodeIntf fromNode;
        VisioNodeIntf toNode;

        // This walk mirrors exportLinks branch for branch, so the counter advances in step and
        // each FromSheet equals the ID exportLink gave that connector.
        while(linkEnum.hasNext())
        {
            link = (VisioLinkIntf)linkEnum.next();
            if(link == null)
                continue;
            fromNode = link.getFromNode();
            toNode = link.getToNode();
            if(     (fromNode == null)
                ||  (toNode == null))
                continue;

            try
            {
                if(link.hasDummyLink())
                {
                    VisioLinkIntf dummy = this._graph.getDummyEdge(link);
                    if(this._multiEdge.contains(dummy) == false)
                    {
                        this._multiEdge.add(dummy);

                        // A visible, undimmed dummy was drawn as one connector, so it gets one Connect pair.
                        if(dummy.isVisible())
                        {
                            if(!dummy.isDimmed())
                                exportLinkConnect(exporter, counter++, dummy);
                            continue;
                        }
                        else
                        {
                            // For a hidden dummy, each visible, undimmed non-dummy member gets its
                            // own Connect pair, matching the parallel connectors from
                            // exportMultipleLinks.
                            ArrayList list = this._graph.getLinks(link.getFromNode(), link.getToNode());
                            if(list != null  && list.size() > 0)
                            {
                                double offset = -0.1 * list.size() / 2.0;
                                int i = 0;
                                while(i < list.size())
                                {
                                    VisioLinkIntf l = (VisioLinkIntf)list.get(i);
                                    if(l != null)
                                    {
                                        if (    l.isDummyLink()
                                            || !l.isVisible())
                                            ;
                                        else if(      l.isVisible() 
                                                &&  !l.isDimmed())
                                            exportLinkConnect(exporter, counter++, l);
                                    }
                                    i++;
                                    offset += .1;
                                }
                            }
                        }
                    }
                }
                else if (   link.isVisible() 
                        && !link.isDimmed())
                    exportLinkConnect(exporter, counter++, link);
            }
            catch(Exception x)
            {
                // A failure is logged and the loop continues with the next link.
                x.printStackTrace();
            }
        }

        sb.setLength(0);
        sb.append("</Connects>\n");
        exporter.exportString(sb.toString());

        // The counter ends one past the last Connect, which exportToVisio does not use further.
        return counter;
    }

    /**
     * Draws connector shapes for the selected links and returns the next counter.
     */
    private int exportLinks(
        VisioExporter2 exporter, 
        int counter)
    {
        Iterator linkEnum = this.getTobeExportedLinks();

        VisioLinkIntf link;
        VisioNodeIntf  fromNode;
        VisioNodeIntf  toNode;
        while(linkEnum.hasNext())
        {
            link = (VisioLinkIntf)linkEnum.next();
            if(link == null)
                continue;
            fromNode = link.getFromNode();
            toNode = link.getToNode();
            if(     (fromNode == null)
                ||  (toNode == null))
                continue;

            try
            {
                // Links sharing a dummy are drawn together, once per dummy, tracked through
                // _multiEdge.
                if(link.hasDummyLink())
                {
                    VisioLinkIntf dummy = this._graph.getDummyEdge(link);
                    if(this._multiEdge.contains(dummy) == false)
                    {
                        this._multiEdge.add(dummy);

                        // A visible dummy stands for the whole bundle as one straight connector. A
                        // hidden one lets exportMultipleLinks spread the member links out side by
                        // side.
                        if(dummy.isVisible())
                        {
                            if (    dummy.isVisible()
                                &&  !dummy.isDimmed())
                                exportLink(exporter, counter++, dummy, 0.0, null, null);
                        }
                        else
                            counter = exportMultipleLinks(exporter, counter, dummy);
                    }
                }
                else  if (   link.isVisible() 
                        && !link.isDimmed())
                    exportLink(exporter, counter++, link, 0.0, null, null);
            }
            catch(Exception x)
            {
                x.printStackTrace();
            }
        }
        // The returned value is the counter after the last connector drawn.
        return counter;
    }

    // private methods used to initialize the content in this class
    private void initNodesAndLinks()
    {
        // Picks the nodes and links to export, gives the nodes IDs and sets the scale factors. It
        // runs once, from the constructor.
        VisioNodeIntf node;
        // IDs start at 1, so after N nodes c is N+1.
        int c = 1;
        int s = 0;

        VisioGraphIntf map = this._graph;

        Iterator iterator;
        // Only the selection is exported when _ExportSelectionOnly is set and something is
        // selected; otherwise the whole graph is.
        if (    _ExportSelectionOnly
            &&  map.getSelectedNodes().size() > 0)
            iterator = map.getSelectedNodes().iterator();
        else
            iterator = map.getNodes().iterator();

        while (iterator.hasNext())
        {
            node = (VisioNodeIntf) iterator.next();
            if(node == null)
                continue;

            // Hidden and dimmed nodes get no ID. Links touching them are then dropped below.
            if (    !node.isVisible()
                    || node.isDimmed())
                continue;

            try
            {
                this._selectedNodes.put(node, new Integer(c));
                c++;
                if(node instanceof VisioSwitchNodeIntf)
                    s++;
            }
            catch(Exception x)
            {
                x.printStackTrace();
            }
        }

        // s becomes the switch count plus N+1. A switch-heavy map therefore shrinks sooner than
        // one of end devices.
        s += c;
        // Icons keep full size below s=20 and shrink to 0.3 above s=100. In between the factor is
        // 30/s: s=50 gives 0.6, and s=20 gives 1.5.
        if(s < 20)
            this._gsf = 1.0;
        else if(s > 100)
            this._gsf = 0.3;
        else
            this._gsf = 30.0 / (double)s;

        // s/8 is integer division, and s>40 keeps the divisor at 5 or more. s=48 gives 5/6, about
        // 0.83; s=80 gives 0.5; s=100 gives 0.42, which the floor raises to 0.5.
        this._fsf = Math.max( s > 40 ? 5.0 / (s / 8) : 1.0, 0.5);

        ArrayList edges = new ArrayList();
        // Selected edges are used when there are any; otherwise all edges are.
        map.getSelectedEdges(edges);

        Iterator iter;
        if (edges.size() > 0)
            iter = edges.iterator();
        else
            iter = map.getEdges().iterator();

        while (iter.hasNext())
        {
            VisioLinkIntf link = (VisioLinkIntf) iter.next();
            if ((link == null)) continue;

            // A link is kept only if it is visible, undimmed and has both ends among the chosen
            // nodes. Every connector can then reference both node IDs.
            if (   link.isVisible() 
                && !link.isDimmed())
            {
                VisioNodeIntf fromNode = link.getFromNode();
                VisioNodeIntf toNode = link.getToNode();
                // find the nodes connected to an edge
                if (    fromNode != null
                        && toNode != null
                        && this._selectedNodes.containsKey(fromNode)
                        && this._selectedNodes.containsKey(toNode))
                {
                    this._selectedLinks.add(link);
                }
            }
        }
    }
}
