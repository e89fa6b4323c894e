/*
 * Writes the current topology map as an XML drawing document made of shapes, connector lines and
 * glue records. Construction takes a snapshot: visible, undimmed nodes go into _selectedNodes with
 * shape IDs from 1 upward, links whose two ends are both numbered are kept, and geometry and font
 * scale factors are derived from the counts. exportToVisio then writes, in a fixed order, a header
 * file, the link shapes, the node shapes (stencil fragments copied from STENCIL_DIR), a title
 * shape, the Connect records that glue each link's ends to its node sheets, and a trailer, then
 * closes the exporter. Link shapes and Connect records take their sheet IDs from a counter that
 * both passes must advance in the same sequence, so a link has the same ID in both places. Map
 * coordinates are mapped onto a 10.5 by 8 page with a 0.5 margin, and parallel links between the
 * same two nodes are spread apart as bent lines.
 */
package com.cisco.dcbu.sm.client.map;

import com.cisco.dcbu.lib.map.common.MapProperties;
import com.cisco.dcbu.lib.map.common.TopologyGraph;
import com.cisco.dcbu.lib.map.common.TopologyLink;
import com.cisco.dcbu.lib.map.common.TopologyNode;
import com.cisco.dcbu.lib.util.HashedArrayList;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.EndPort;
import com.cisco.dcbu.sm.client.model.EthIsl;
import com.cisco.dcbu.sm.client.model.Isl;
import com.cisco.dcbu.sm.client.model.NpvLink;
import com.cisco.dcbu.sm.client.model.Switch;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * Transform graph to visio xml format for visio used.
 */
public class VisioExportAdapter 
{
    public static Logger _Logger		= Logger.getLogger(VisioExportAdapter.class);  
    /**
     * Bit flags for exportToVisio(int), tested with a bitwise AND, so EXPORT_ALL (1 | 2 = 3)
     * selects both node and link output.
     */
    public static final int EXPORT_NODE		= 1;
    public static final int EXPORT_LINK		= 2;
    public static final int EXPORT_ALL		= EXPORT_NODE | EXPORT_LINK;
    
    /** default layer */
    public final static int DEFAULT_LAYER   = 0;
    /** end device layer.
     */
    public final static int END_DEVICE_LAYER= 1;
    public static final int ISL_LABEL_LAYER         = 0;
    public static final int END_DEVICE_LABEL_LAYER  = 1;
    
    /**
     * When true, exportLink adds interface-name text to links whose model is an NpvLink, Isl or
     * EthIsl; the boolean constructor sets it from exportLinkLabels and the other constructor
     * turns it off.
     */
    private boolean _exportISLLabel = true;
    /**
     * When true, exportLink labels links whose model is an EndPort with that port's interface
     * name.
     */
    private boolean _exportEndPortLabel = true;
    /** if we want to export all nodes and links or just selected. */
    public static boolean _ExportSelectionOnly = false;
    
    /**
     * Label sizes passed to printCharTags. They are static and loadNodeProperties overwrites them
     * from the properties file, so values read by one export stay in effect for every later
     * adapter in the same JVM.
     */
    public static double _DefaultLabelFont =  0.125;
    public static double _DefaultLinkLabelFont =  0.125;
    public static double _DefaultSwitchLabelFont = 0.166666;
    public static double _DefaultTitleLabelFont = 0.266666;
    /** 1/25 inch */
    public static double _DefaultLinkSpace = 0.160 / 4.0;
    
    /**
     * Relative directory of the stencil fragments; exportNode appends the icon name and .vdx to
     * build the file to copy.
     */
    public final String STENCIL_DIR = "icons/Visio/";
    
    private File _file;
    /**
     * Read only by exportTrailer, which casts it to SmMap to copy the grid setting; nodes and
     * links themselves are gathered from SmMap in initNodesAndLinks.
     */
    private TopologyGraph _graph;
    /**
     * Dummy edges already handled in the current pass; exportLinks fills it and exportLinkConnects
     * clears and refills it, so each dummy edge is emitted once per pass even if several selected
     * links lead to it.
     */
    private ArrayList _multiEdge = new HashedArrayList();
    
    /** geometry scale factor. */
    private double _gsf = 1.0;
    /** font scale factor. */
    private double _fsf = 1.0;
    /** visio exporter. */
    private VisioExporter _exporter;
    
    /** maps each node selected for export to its visio shape id. */
    private Hashtable _selectedNodes = new Hashtable();
    /**
     * Links whose two end nodes are both keys of _selectedNodes, in the order initNodesAndLinks
     * found them; both link passes iterate this list, which keeps their numbering aligned.
     */
    private ArrayList _selectedLinks = new HashedArrayList();
    /**
     * Null until the first exportNode call loads it; after a failed load it stays an empty
     * Properties object, so every lookup returns null and the built-in sizes are used.
     */
    private Properties _nodeProperties = null;
    
    /**
     * Constructure a new visio file exporter without link labels.
     * @param file		the visio file.
     * @param graph		the topology graph.
     * @param mapProperties	the map properties.
     * @exception Exception	if failed to initialize.
     */
    public VisioExportAdapter(File file, TopologyGraph graph, MapProperties mapProperties) throws Exception
    {
    	// Both label kinds are switched off before init, so exports from this constructor carry no
    	// link text.
    	_exportISLLabel = false;
    	_exportEndPortLabel = false;
    	
    	init(file, graph, mapProperties);
    }
    
    /**
     * Constructure a new visio file exporter.
     * @param file		the visio file.
     * @param graph		the topology graph.
     * @exception Exception	if failed to initialize.
     */
    public VisioExportAdapter(File file, TopologyGraph graph, boolean exportLinkLabels) throws Exception
    {
        // One flag drives both label kinds; they cannot be set separately through this
        // constructor.
        _exportISLLabel = exportLinkLabels;
        _exportEndPortLabel = exportLinkLabels;
        
        init(file, graph, null);
    }
    
    private void init(File file, TopologyGraph graph, MapProperties mapProperties) throws Exception
    {
        _file = file;
        _graph = graph;
        
        _exporter = new VisioExporter(_file, ',', "title");
        
        // The node and link snapshot is taken here during construction, so nodes or links selected
        // later are not part of this adapter's export.
        initNodesAndLinks();
    }
    
    /**
     * Export graph to visio
     * @exception Exception If failed to export
     */
    public void exportToVisio() throws Exception
    {
        exportToVisio(EXPORT_ALL);
    }
    
    /**
     * Export graph to visio
     * @param whatToExport	export flag. It can be EXPORT_NODE | EXPORT_LINK | both.
     * @exception Exception If failed to export
     */
    public void exportToVisio(int whatToExport) throws Exception
    {
        // Shape IDs: nodes hold 1..n from _selectedNodes, the title gets n + 2, and links are
        // written as counter + 1 starting from counter n + 2. For n = 4 the nodes are 1 to 4, the
        // title is 6 and the links start at 7.
        int c=0;
        
        // An empty snapshot means no node was visible and undimmed; the export stops before the
        // header is written.
        if (numOfNodesSelected() <= 0)
            throw new Exception ("Nothing to export");
        
        // Output is strictly sequential: header, link shapes, node shapes, title, Connects,
        // trailer. exportLinks runs before exportNodes and also fills _multiEdge, which
        // exportLinkConnects later clears.
        exportHeader(_exporter);
        //
        // export the links and collect link data first.
        c = numOfNodesSelected() + 2;
        
        // if necessary.
        if  ((whatToExport & EXPORT_LINK) != 0) 
            exportLinks(_exporter, c);
        
        // Reset so that, with EXPORT_NODE cleared, title and connect numbering start from 0.
        c = 0;
        
        if ((whatToExport & EXPORT_NODE) != 0)
        {
            // exportNodes counts every node it attempts, failed ones included, so this is n + 1.
            c = exportNodes(_exporter) + 1;
        }
        // Post-increment: the title receives c and writes ID c + 1, and exportLinkConnects
        // receives c + 1, which with nodes exported is n + 2, the same starting counter
        // exportLinks used.
        exportTitleAndCopyright(_exporter, c++);
        
        // if necessary.
        if ((whatToExport & EXPORT_LINK) != 0)
            exportLinkConnects(_exporter, c);
            
        // The trailer closes the page and document elements opened by the earlier sections, so it
        // must be the last write.
        exportTrailer(_exporter);
        _exporter.close(); // finish!
      
    }
    
    
    /**
     * Loads the node and label font properties of the visio stencils.
     */
    private void loadNodeProperties()
    {
        // load properties.
        if (_nodeProperties == null)
            _nodeProperties = new Properties();
        
        // A missing or unreadable file lands in the outer catch and leaves all font sizes
        // unchanged; a bad number under one key is caught for that key alone, so the other keys
        // still apply.
        try 
        {
            // The relative path resolves against the process working directory.
            _nodeProperties.load(new FileInputStream(new File("icons/Visio/mapnodevisio.properties")));
            double d = 0.0;
            
            // label.default is read first because it sets the label, link and title sizes
            // together; the specific keys below then override it. For label.default=0.1 with no
            // label.title, the title size becomes 0.2.
            String font = (String) _nodeProperties.get("label.default");
            if (font != null)
            {    
                try 
                {
                    d = Double.parseDouble(font);
                    _DefaultLabelFont = d;
                    _DefaultLinkLabelFont = d;
                    _DefaultTitleLabelFont = d * 2;
                }
                catch (NumberFormatException nfe)
                {
                	_Logger.trace("logEmptyCatch - label.default", nfe);
                }
            }
            
            // Overrides only the link label size that label.default set.
            font = (String) _nodeProperties.get("label.link");
            if (font != null)
            {    
                try
                {
                    d = Double.parseDouble(font);
                    _DefaultLinkLabelFont = d;
                }
                catch (NumberFormatException nfe) {
                	_Logger.trace("logEmptyCatch - label.link", nfe);
                }
            }
            
            // Switch labels are not touched by label.default; only this key changes them.
            font = (String) _nodeProperties.get("label.switch");
            if (font != null)
            {    
                try 
                {
                    d = Double.parseDouble(font);
                    _DefaultSwitchLabelFont = d;
                }
                catch (NumberFormatException nfe)
                {
                	_Logger.trace("logEmptyCatch - label.switch", nfe);
                }
            }
            
            // Applied last, so it wins over the doubled label.default value.
            font = (String) _nodeProperties.get("label.title");
            if (font != null)
            {    
                try 
                {
                    d = Double.parseDouble(font);
                    _DefaultTitleLabelFont = d;
                }
                catch (NumberFormatException nfe) {
                	_Logger.trace("logEmptyCatch - label.title", nfe);
                }

            }
        }
        catch (Exception e)
        {
        	_Logger.trace("logEmptyCatch", e);
        }
    }
    
    /**
     * @return visio icon name with extension.
     */
    private String getIconName(TopologyNode node)
    {
        // Maps the node class to the base name used for property keys and stencil files: device
        // nodes supply their own name, fabric nodes use cloud, loop nodes loop, and any other node
        // switch.
        String name = node instanceof DeviceNode  ? ((DeviceNode) node).getIconName()
                          : node instanceof FabricNode ? "cloud"
                          : node instanceof LoopNode   ? "loop" : "switch";
        return name;
    }
    
    /**
     * Gets the kubrick name for a node. Adds a Default size
     * @param node
     * @return kubrick name with default size
     */
    private String getKubrickIconName(TopologyNode node)
    {
        // Same dispatch as getIconName, used when SmMap.isClassUseKubrickIcons() is true; device
        // and fabric names get default_16 appended, while loop and switch keep the plain names, so
        // exportNode's loop test still matches.
        String name = node instanceof DeviceNode  ? ((DeviceNode) node).getKubrickIconName() + "default_16"
                          : node instanceof FabricNode ? ((FabricNode) node).getKubrickIconName() + "default_16"
                          : node instanceof LoopNode   ? "loop" : "switch";
        return name;
    }
    /**
     * @return enumerate node objects that are selected for exporting.
     */
    private Enumeration getTobeExportedNodes()
    {
        // Hashtable key order is unspecified, so nodes are written in hash order; each shape ID is
        // looked up in the table, so that order does not change any ID.
        return _selectedNodes.keys();
    }

    /**
     * @return number of nodes selected for export
     */
    private int numOfNodesSelected()
    {
        // exportToVisio bases the link numbering on this count.
        return _selectedNodes.size();
    }
    
    /**
     * @return enumerate link objects that are selected for exporting.
     */
    private Iterator getTobeExportedLinks()
    {
        return _selectedLinks.iterator();
    }
    
    /** Escapes text for use inside xml element content. */
    private static String escapeXml(Object value)
    {
        // A null value comes back as null, and StringBuffer.append then writes the text null into
        // the element.
        if (value == null)
            return null;
        String text = value.toString();
        StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++)
        {
            char ch = text.charAt(i);
            // Replaces the five characters that have predefined XML entities; every other
            // character passes through unchanged. For example a&b<c becomes a&amp;b&lt;c.
            switch (ch)
            {
                case '&': out.append("&amp;"); break;
                case '<': out.append("&lt;"); break;
                case '>': out.append("&gt;"); break;
                case '"': out.append("&quot;"); break;
                case '\'': out.append("&apos;"); break;
                default: out.append(ch);
            }
        }
        return out.toString();
    }
    
    /** export xml file header */
    private void exportHeader(VisioExporter exporter) throws Exception
    {
        // Copies the header fragment file as is; its contents are not examined here.
        exporter.exportFile("icons/Visio/header.vdx");
    }
    
    /** export the title shape showing the selected domain path */
    private void exportTitleAndCopyright(VisioExporter exporter, int c) throws Exception
    {
        
        StringBuffer sb = new StringBuffer(2048);
        
	    sb.setLength(0);
		// The ID is c + 1; with the counter from exportToVisio this is n + 2 when nodes are
		// exported, the value left free between the node IDs and the first link ID.
		sb.append("\n\t<Shape ID='").append(c + 1).append("' Type='Shape' LineStyle='1' FillStyle='1' TextStyle='3'>");
		sb.append("\n\t\t<XForm>");
		sb.append("\n\t\t\t<PinX>3.5</PinX>");
		sb.append("\n\t\t\t<PinY>7.9</PinY>");
		sb.append("\n\t\t\t<Width>6.0</Width>");
		sb.append("\n\t\t\t<Height>0.25</Height>");
		sb.append("\n\t\t\t<LocPinX F='Width*0.5'>0.875</LocPinX>");
		sb.append("\n\t\t\t<LocPinY F='Height*0.5'>0.21875</LocPinY>");
		sb.append("\n\t\t\t<Angle>0</Angle>");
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
        
		// The title size is not multiplied by _fsf, unlike node and link labels, so it does not
		// shrink for large maps.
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
		
		// The text is the path of the domain currently selected in ClientController, escaped for
		// XML.
		sb.append("\n\t\t\t<Text>").append(escapeXml(ClientController.getInstance().getSelectedDomain().getPath())).append("</Text>\n</Shape>\n");
        exporter.exportString(sb.toString());     
    }
    
    /**
     * Draws every visible, undimmed link between the two nodes of a hidden dummy edge as a bent
     * line, side by side with a fixed spacing, and returns the counter advanced by one per link
     * written.
     */
    private int exportMultipleLinks(VisioExporter exporter, int objectNumber, TopologyLink link)
    throws Exception
    {
        TopologyNode node1 = link.getFromNode();
        TopologyNode node2 = link.getToNode();
        
        // Either end hidden: nothing is drawn and no counter value is consumed.
        if (!node1.isVisible() || !node2.isVisible())
            return objectNumber;
        
        // order node1 before node2 by icon center.
        if ( (node2.getIconCenterX() < node1.getIconCenterX()) ||
                ((node2.getIconCenterX() == node1.getIconCenterX() &&
                  node2.getIconCenterY() < node1.getIconCenterY())) )
        {
            // Swap so node1 has the smaller icon centre X, or the smaller Y on a tie; exportLink
            // and exportLinkConnect apply the same rule, so begin and end points agree.
            TopologyNode tmp = node1;
            node1 = node2;
            node2 = tmp;
        }
        
        double bx[] = new double[2];
        double by[] = new double[2];
        
        // The lookup uses the link's own from and to nodes, not the swapped pair.
        ArrayList edges = ((TopologyGraph) link.getParent()).getLinks(link.getFromNode(), link.getToNode());
        // One link or none needs no spreading; the counter comes back unchanged.
        if (edges.size() <= 1)
        {
            return objectNumber;
        }
        
        // Spacing shrinks with the number of parallel links and is floored at 0.03: 6 links give
        // 0.04 / 1.2 ≈ 0.033, 10 links 0.04 / 1.5 ≈ 0.027 raised to 0.03, and 12 or more 0.02
        // raised to 0.03.
        double spacing=_DefaultLinkSpace;
        
        if (edges.size() >= 12)
            spacing /= 2.0;
	else if (edges.size() > 8)
	    spacing /= 1.5;
	else if (edges.size() > 4)
	    spacing /= 1.2;
            
        // set the min spacing.
        spacing = Math.max(0.03, spacing);
        
        // Page coordinates after the swap; the corner points computed below are absolute, and
        // exportLink turns them into offsets from node1.
        double x1 = getX(node1);
        double x2 = getX(node2);
        double y1 = getY(node1);
        double y2 = getY(node2);
        
     // Exact floating-point equality picks the horizontal case, so a tiny difference in Y falls to
     // the oblique branch. Testing y1 == y2 and then x1 == x2 first means the oblique branch never
     // divides by zero in its slope or in the perpendicular slope.
     if (y1 == y2) // horizontal lines.
     {
         // Corners sit one tenth of the way in from each end, so each link runs from node1 to its
         // first corner, parallel across to the second, then to node2.
         double tx = x1 + (x2 - x1) / 10.0;
         double fx = x2 - (x2 - x1) / 10.0;
         // edges.size() / 2 is integer division, so the first offset is floor(n/2) spacings below
         // y1: for 3 links at 0.04 the Y values are y1 - 0.04, y1 and y1 + 0.04.
         double ty = y1 - edges.size() / 2 * spacing;
         double fy = y1 - edges.size() / 2 * spacing;
         if ((edges.size() & 0x01) == 1) // odd number of edges
         {
            for (int i=0; i < edges.size(); i++)
            {
                TopologyLink edge = (TopologyLink)edges.get(i);
                bx[0] = tx;
                by[0] = ty;
                
                bx[1] = fx;
                by[1] = fy;                
                if (edge.isVisible() && !edge.isDimmed())
                    exportLink(exporter, objectNumber++, edge, 0.0, bx, by);
                
                ty += spacing;
                fy += spacing;
            }
         }
         else // even numbers.
         {
            // With an even count the half-spacing shift centres the set: 4 links at 0.04 sit at y1
            // - 0.06, - 0.02, + 0.02 and + 0.06.
            ty += spacing / 2.0;
            fy += spacing / 2.0;
            for (int i=0; i < edges.size(); i++)
            {
                TopologyLink edge = (TopologyLink)edges.get(i);
                bx[0] = tx;
                by[0] = ty;
                
                bx[1] = fx;
                by[1] = fy;
                
                // The corner values were already copied into bx and by, so stepping before the
                // export does not move this link.
                ty += spacing;
                fy += spacing;
                if (edge.isVisible() && !edge.isDimmed())
                    exportLink(exporter, objectNumber++, edge, 0.0, bx, by);
            }            
         }
     }
     else if (x1 == x2) // vertical lines.
     {
         // Same centring as the horizontal case, applied to X with the corners one tenth in from
         // each end in Y.
         double tx = x1 - edges.size() / 2 * spacing;
         double fx = x1 - edges.size() / 2 * spacing;
         double ty = y1 + (y2-y1)/10.0;
         double fy = y2 - (y2-y1)/10.0;
         if ((edges.size() & 0x01) == 1) // odd number of edges
         {
            for (int i=0; i < edges.size(); i++)
            {
                TopologyLink edge = (TopologyLink)edges.get(i);

                bx[0] = tx;
                by[0] = ty;
                
                bx[1] = fx;
                by[1] = fy;
                
                if (edge.isVisible() && !edge.isDimmed())
                    exportLink(exporter, objectNumber++, edge, 0.0, bx, by);
                tx += spacing;
                fx += spacing;
            }
         }
         else // even numbers.
         {
            tx += spacing / 2.0;
            fx += spacing / 2.0;
            for (int i=0; i < edges.size(); i++)
            {
                TopologyLink edge = (TopologyLink)edges.get(i);
                bx[0] = tx;
                by[0] = ty;
                
                bx[1] = fx;
                by[1] = fy;
                tx += spacing;
                fx += spacing;
                if (edge.isVisible() && !edge.isDimmed())
                    exportLink(exporter, objectNumber++, edge, 0.0, bx, by);
            }            
         }
     }
     else // oblique lines.
     {
         // Slope r and intercept b of the line through the node centres; r is finite and nonzero
         // here because both the X and the Y values differ.
         double r = (y2 - y1) / (x2 - x1);
         double b = y1 - r * x1;
         double tx, ty, fx, fy;
         double dx = x2- x1;
         double dy = y2- y1;
         double length = Math.sqrt( (dx) * (dx) + (dy)*(dy) );
         
	 // The corners lie one tenth of the centre-to-centre length in from each end along that line.
	 double delta = length / 10.0;
	 
         // Worked example: node1 (1, 1) and node2 (4, 5) give length 5 and delta 0.5, so the
         // corners are (1.3, 1.4) and (3.7, 4.6).
         tx = x1 + (dx / length * delta);
         ty = r * tx + b;
         fx = x2 - (dx / length * delta);
         fy = r * fx + b;
         
         // calculate new b1 and b2 for points (tx,ty) and (fx,fy)
         double r1 = -1.0 / r;
         // b1 and b2 are the intercepts of the perpendiculars, with slope r1 = -1/r, through the
         // two corners; moving X along them and recomputing Y keeps every copy offset at right
         // angles to the centre line.
         double b1 = ty - r1*tx;
         double b2 = fy - r1*fx;
         
         // Stepping X by off along the perpendicular moves the point exactly one spacing: in the
         // example off = 4/5 × 0.04 = 0.032 and the Y step is r1 × off = -0.024, a distance of
         // 0.04.
         double off = (y2-y1) / length * spacing ; 
         
         if ((edges.size() & 0x01) == 1) // odd number of edges
         {
            // Odd count: start floor(n/2) steps back so the middle link lies on the centre line
            // itself.
            tx -= off * (edges.size()/2);
            fx -= off * (edges.size()/2);
            ty = r1 *tx + b1;
            fy = r1 * fx + b2;
            for (int i=0; i < edges.size(); i++)
            {
                TopologyLink edge = (TopologyLink)edges.get(i);
                bx[0] = tx;
                by[0] = ty;
                bx[1] = fx;
                by[1] = fy;
                if (edge.isVisible() && !edge.isDimmed())
                    exportLink(exporter, objectNumber++, edge, 0.0, bx, by);
                
                tx += off;
                ty = r1 * tx + b1;
                fx += off;
                fy = r1 * fx + b2;
                
            }
         }
         else // even numbers.
         {
            // Even count: the extra half step centres the links about the centre line, as in the
            // straight cases.
            tx = tx - off * (edges.size()/2) + off/2;
            fx = fx - off * (edges.size()/2) + off/2;
            ty = r1 *tx + b1;
            fy = r1 * fx + b2;
            for (int i=0; i < edges.size(); i++)
            {
                TopologyLink edge = (TopologyLink)edges.get(i);
                bx[0] = tx;
                by[0] = ty;
                bx[1] = fx;
                by[1] = fy;
                tx += off;
                ty = r1 * tx + b1;
                fx += off;
                fy = r1 * fx + b2;
                if (edge.isVisible() && !edge.isDimmed())
                    exportLink(exporter, objectNumber++, edge, 0.0, bx, by);
            }            
         }
     }
        // Each exported link consumed one counter value; hidden or dimmed edges consumed none.
        return objectNumber;
    }
    
    /**
     * Appends a character block whose Size element holds fs as given; callers multiply by _fsf
     * where they need it, and every other property is fixed.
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
     * Appends text transform and text block settings; w and h go into the formulas as multipliers
     * of the shape size, so w = 15 writes TxtWidth F='Width*15'.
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
     * Closes the page, pages and document elements opened earlier and adds fixed window settings;
     * only the grid flag depends on the map.
     */
    private void exportTrailer(VisioExporter exporter) throws Exception
    {
        StringBuffer sb = new StringBuffer(2048);
        sb.setLength(0);
        sb.append("\n\t\t</Page>");
        sb.append("\n\t\t</Pages>");
        sb.append("\n\t\t<Windows ClientWidth='1024' ClientHeight='653'>");
        sb.append("\n\t\t<Window ID='0' WindowType='Drawing' WindowState='1073741824' WindowLeft='-4' WindowTop='-23' WindowWidth='1032' WindowHeight='680' ContainerType='Page' Page='0' ViewScale='0.75' ViewCenterX='5.7808398950131' ViewCenterY='4.1863517060367'>");
        sb.append("\n\t\t<ShowRulers>1</ShowRulers>");
        try {
			// Any failure reading the grid state, including a _graph that is not an SmMap, writes
			// ShowGrid 0 instead of ending the export.
			sb.append("\n\t\t<ShowGrid>").append( ( ((SmMap)_graph).getWindow().isGridEnabled() ? '1' : '0' )).append("</ShowGrid>");
		} catch (Exception e) {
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
    
    
     /**
     * Convert graph x coord to STENCIL x coord.
     */
    private double getX(TopologyNode node)
    {
        
        // Maps the centre X, as a fraction of the graph width, onto 10.5 units plus a 0.5 margin:
        // a centre at 500 in a 1000-wide graph gives 0.5 × 10.5 + 0.5 = 5.75.
        return ((node.getCenterX() / ((TopologyGraph)node.getParent()).getBounds().getWidth())* (10.5) + 0.5);
    }
    
    /**
     * Convert graph y coord to STENCIL y coord.
     */
    private double getY(TopologyNode node)
    {
        // Same mapping onto 8 units for Y: 500 of 1000 gives 4.5. No axis flip is applied, so the
        // graph's Y direction is kept.
        return ((node.getCenterY() / ((TopologyGraph)node.getParent()).getBounds().getHeight()) * 8.0 + 0.5);
    }
    
    /** Scales in the value of the string given the nodes scale */
    private String getScaledValue(String val, String nodeScale, double scale)
    {
        // Returns val × nodeScale × scale as text: val 2, nodeScale 1.5 and scale 0.5 give 1.5. A
        // null or unparseable nodeScale counts as 1.0.
        try
        {
            double v = Double.parseDouble(val);
            double nsf = 1.0;
            
            if(nodeScale != null)
            {
                try 
                {
                    nsf = Double.parseDouble(nodeScale);                    
                } catch(NumberFormatException ex)
                {
                    nsf = 1.0;
                }
            }           
            return Double.toString (v * nsf * scale);
        }
        catch(NumberFormatException ex)
        {
        	_Logger.trace("logEmptyCatch", ex);
        }
        // An unparseable val is written back unchanged, unscaled.
        return val;
    }
    /**
     * Export a loop node object in map.
     */
    private void exportLoop(VisioExporter printer,int objectNumber, TopologyNode node)
    throws Exception
    {
        // The shape ID comes from _selectedNodes, not from objectNumber; _nodeProperties is
        // non-null here because exportNode, the only caller, loads it first.
        StringBuffer sb = new StringBuffer(2048);
        sb.append("<Shape ID='").append(_selectedNodes.get(node)).append("' Type='Shape' LineStyle='3' FillStyle='3' TextStyle='3'>");
        sb.append("\n\t\t<XForm>\n\t\t\t<PinX>").
                append(getX(node)).append("</PinX>\n\t\t\t<PinY>");
        sb.append(getY(node)).append("</PinY>\n\t\t\t");
        // loop.width and loop.height are both scaled by loop.scale and _gsf; without them the loop
        // is 0.25 wide and about 0.958 high.
        String wh = (String)_nodeProperties.get("loop.width");
        String scale = (String)_nodeProperties.get("loop.scale");
        if (wh == null)
            sb.append("<Width>0.25").append("</Width>"); 
        else
        {
            sb.append("<Width>").append(getScaledValue(wh, scale, _gsf)).append("</Width>"); 
        }
            
        wh = (String)_nodeProperties.get("loop.height");
        if (wh == null)
            sb.append("\n\t\t\t<Height>0.9582677165354331").append("</Height>"); 
        else
            sb.append("\n\t\t\t<Height>").append(getScaledValue(wh, scale, _gsf)).append("</Height>"); 
            
        sb.append("\n\t\t\t<LocPinX F='Width*0.5'>0.3021653543307086");
        sb.append("</LocPinX>\n\t\t\t<LocPinY F='Height*0.5'>0.4791338582677165");
        sb.append("</LocPinY>\n\t\t\t");
        sb.append("<Angle>0</Angle>").append("\n\t\t\t");
        sb.append("<FlipX>0</FlipX>").append("\n\t\t\t");
        sb.append("<FlipY>0</FlipY>").append("\n\t\t\t");
        sb.append("<ResizeMode>0</ResizeMode>").append("\n\t\t");
        sb.append("</XForm>").append("\n\t\t");
        sb.append("<Event>\n\t\t\t");
        sb.append("<TheData F='No Formula'>0</TheData>\n\t\t\t");
        sb.append("<TheText F='No Formula'>0</TheText>\n\t\t\t");
        sb.append("<EventDblClick F='No Formula'>0</EventDblClick>\n\t\t\t");
        sb.append("<EventXFMod F='No Formula'>0</EventXFMod>\n\t\t\t");
        sb.append("<EventDrop F='No Formula'>0</EventDrop>\n\t\t");
        sb.append("</Event>\n\t\t");
        sb.append("<Misc>\n\t\t\t");
        sb.append("<NoObjHandles F='Inh'>0</NoObjHandles>\n\t\t\t");
        sb.append("<NonPrinting F='Inh'>0</NonPrinting>\n\t\t\t");
        sb.append("<NoCtlHandles F='Inh'>0</NoCtlHandles>\n\t\t\t");
        sb.append("<NoAlignBox F='Inh'>0</NoAlignBox>\n\t\t\t");
        sb.append("<UpdateAlignBox F='Inh'>0</UpdateAlignBox>\n\t\t\t");
        sb.append("<HideText F='Inh'>0</HideText>\n\t\t\t");
        sb.append("<DynFeedback F='Inh'>0</DynFeedback>\n\t\t\t");
        sb.append("<GlueType F='Inh'>0</GlueType>\n\t\t\t");
        sb.append("<WalkPreference F='Inh'>0</WalkPreference>\n\t\t\t");
        sb.append("<BegTrigger F='No Formula'>0</BegTrigger>\n\t\t\t");
        sb.append("<EndTrigger F='No Formula'>0</EndTrigger>\n\t\t\t");
        sb.append("<ObjType>1</ObjType>\n\t\t\t");
        sb.append("<Comment F='Inh'/>\n\t\t\t");
        sb.append("<IsDropSource F='Inh'>0</IsDropSource>\n\t\t\t");
        sb.append("<NoLiveDynamics F='Inh'>0</NoLiveDynamics>\n\t\t\t");
        sb.append("<LocalizeMerge F='Inh'>0</LocalizeMerge>\n\t\t\t");
        sb.append("<Calendar F='Inh'>0</Calendar>\n\t\t\t");
        sb.append("<LangID F='Inh'>1033</LangID>\n\t\t\t");
        sb.append("<ShapeKeywords F='Inh'/>\n\t\t\t");
        sb.append("<DropOnPageScale F='Inh'>1</DropOnPageScale>\n\t\t\t");
        sb.append("</Misc>\n\t\t");
	    sb.append("<Geom IX='0'>\n\t\t\t");
        sb.append("<NoFill>0</NoFill>").append("\n\t\t\t");
        sb.append("<NoLine>0</NoLine>").append("\n\t\t\t");
        sb.append("<NoShow>0</NoShow>").append("\n\t\t\t");
        sb.append("<NoSnap>0</NoSnap>").append("\n\t\t\t");
        sb.append("<Ellipse IX='1'>").append("\n\t\t\t");
        sb.append("<X F='Width*0.5'>0.25</X>").append("\n\t\t\t");
        sb.append("<Y F='Height*0.5'>0.25</Y>").append("\n\t\t\t");
        sb.append("<A Unit='DL' F='Width*1'>0.5</A>").append("\n\t\t\t");
        sb.append("<B Unit='DL' F='Height*0.5'>0.25</B>").append("\n\t\t\t");
        sb.append("<C Unit='DL' F='Width*0.5'>0.25</C>").append("\n\t\t\t");
        sb.append("<D Unit='DL' F='Height*1'>0.5</D>").append("\n\t\t\t");
        sb.append("</Ellipse>").append("\n\t\t");
        
        // a collapsed loop gets an inner ellipse
        if (!node.isExpanded())
        { 
            // The inner ellipse marks a collapsed loop; an expanded loop draws only the outer one.
            sb.append("<Ellipse IX='2'>").append("\n\t\t\t");
            sb.append("<X F='Width*0.5'>0.25</X>").append("\n\t\t\t");
            sb.append("<Y F='Height*0.5'>0.25</Y>").append("\n\t\t\t");
            sb.append("<A Unit='DL' F='Width*.6'>0.6</A>").append("\n\t\t\t");
            sb.append("<B Unit='DL' F='Height*0.35'>0.15</B>").append("\n\t\t\t");
            sb.append("<C Unit='DL' F='Width*0.35'>0.15</C>").append("\n\t\t\t");
            sb.append("<D Unit='DL' F='Height*.6'>0.6</D>").append("\n\t\t\t");
            sb.append("</Ellipse>").append("\n\t\t");
        }
        sb.append("</Geom>").append("\n\t");
        // Loops always go on the end-device layer, whatever their members are.
        sb.append("<LayerMem><LayerMember>").append(END_DEVICE_LAYER).append("</LayerMember></LayerMem>\n");
        // Only collapsed loops get a text block and label, sized as _DefaultLabelFont times _fsf.
        if (!node.isExpanded()) //send node label to visio if node is !expanded
        {
                printTextBlock(sb, 15, 0);
	            printCharTags(sb, _DefaultLabelFont * _fsf);
            	sb.append("<Text>").append(escapeXml(node.getText())).append("</Text>\n</Shape>\n");
        }
        else {
        	sb.append("</Shape>").append("\n\t");
        }
        printer.exportString(sb.toString());
    }
    
    
    /**
     * Export a node object in map.
     */
    private void exportNode(VisioExporter printer,int objectNumber, TopologyNode node)
    throws Exception
    {
        // Properties load on the first node exported; link shapes are written earlier in
        // exportToVisio, so on the first export their label size comes from the values in effect
        // before this load.
        if (_nodeProperties == null)
            this.loadNodeProperties();
            
        String iconName = null;
        // Kubrick names end in default_16 for device and fabric nodes, so their property keys and
        // stencil file names differ from the plain ones.
        if(SmMap.isClassUseKubrickIcons())
        {
            iconName = getKubrickIconName(node);
        }
        else
        {
            iconName = getIconName(node);
        }
        // Loop icons are drawn as ellipses by exportLoop instead of being copied from a stencil
        // file.
        if (iconName != null && iconName.startsWith("loop"))
        {
            exportLoop(printer, objectNumber, node);
            return;
        }
        
        // Only a Switch model puts the node on the default layer and uses the switch label size; a
        // null model counts as not a switch.
        boolean isSwitch = ( (node.getModel() == null) ? false : (node.getModel() instanceof Switch));
        // Everything from the first dot on is dropped, so a name such as host.png becomes host for
        // both the property keys and the stencil file.
        if (iconName != null && iconName.indexOf('.') != -1)
            iconName = iconName.substring(0, iconName.indexOf('.'));
        StringBuffer sb = new StringBuffer(2048);
        
        // For example, with _fsf 0.625 a switch label is 0.166666 × 0.625 ≈ 0.104.
        double fontsize = (isSwitch ? _DefaultSwitchLabelFont : _DefaultLabelFont)* _fsf;
        
        sb.append("<Shape ID='").append(_selectedNodes.get(node)).
            append("' Type='Foreign' LineStyle='2' FillStyle='2' TextStyle='2'>");
        sb.append("\n\t\t<XForm>\n\t\t\t<PinX>").
                append(getX(node)).append("</PinX>\n\t\t\t<PinY>");
        sb.append(getY(node)).append("</PinY>\n\t\t\t");
        // Width and height come from <icon>.width and <icon>.height, each scaled by <icon>.scale
        // and _gsf; a missing key falls back to 0.2 wide or 0.32 high.
        String wh = (String)_nodeProperties.get(iconName + ".width");
        String scale = (String)_nodeProperties.get(iconName + ".scale");
        if (wh == null)
            sb.append("<Width>0.2").append("</Width>");
        else
        {
            sb.append("<Width>").append(getScaledValue(wh, scale, _gsf)).append("</Width>");
        }
            
        wh = (String)_nodeProperties.get(iconName + ".height");
        if (wh == null)
            sb.append("\n\t\t\t<Height>0.32").append("</Height>"); 
        else
            sb.append("\n\t\t\t<Height>").append(getScaledValue(wh, scale, _gsf)).append("</Height>"); 
            
        sb.append("\n\t\t\t<LocPinX F='Width*0.5'>0.3021653543307086");
        sb.append("</LocPinX>\n\t\t\t<LocPinY F='Height*0.5'>0.2");
        sb.append("</LocPinY>\n\t\t\t");
        sb.append("<Angle>0</Angle>").append("\n\t\t\t");
        sb.append("<FlipX>0</FlipX>").append("\n\t\t\t");
        sb.append("<FlipY>0</FlipY>").append("\n\t\t\t");
        sb.append("<ResizeMode>0</ResizeMode>").append("\n\t\t");
        sb.append("</XForm>").append("\n\t\t\t");
        sb.append("<LayerMem><LayerMember>").append(isSwitch ? DEFAULT_LAYER : END_DEVICE_LAYER).append("</LayerMember></LayerMem>\n\t\t");
	printCharTags(sb, fontsize);
        // The opening part of the shape is written before the stencil fragment is copied in, and
        // the label and closing tag follow it, so these three writes must stay in this order.
        printer.exportString(sb.toString());
        try {
            printer.exportFile(STENCIL_DIR + iconName + ".vdx");
        } catch (Exception ex) {
            // If the stencil file cannot be copied, the shape is closed first to keep the XML
            // nested, and the exception then reaches exportNodes, which logs it and moves on.
            printer.exportString("\n</Shape>\n");
            throw ex;
        }
        // The label goes out only when the map shows it for this node.
        sb.setLength(0);
        // only show the label if it is displayed on the map
        if(node.isNodeLabelDisplayed())
            sb.append("<Text>").append(escapeXml(node.getText())).append("</Text>\n</Shape>\n");
        else
            sb.append("\n</Shape>\n");
        printer.exportString(sb.toString());
    }
    
    /**
     * Export link between two node, including other attributes of the link.
     */
    private void exportLink(VisioExporter printer, 
                            int objectNumber, 
                            TopologyLink link, 
                            double offset,
                            double bx[],
                            double by[])
    throws Exception
    {
        // bx and by, when given, hold two absolute corner points that turn the line into a
        // four-point polyline; null gives a straight line. offset shifts only the pin and the
        // begin and end values, and every caller passes 0.0.
        StringBuffer sb = new StringBuffer(2048);
        
        // The sheet ID is objectNumber + 1; exportLinkConnect adds the same 1, so the same counter
        // value must reach both for a given link.
        sb.append("<Shape ID='").append(objectNumber + 1).append("' Type='Shape' Master='0'>");
        
        TopologyNode node1 = link.getFromNode();
        TopologyNode node2 = link.getToNode();
        
        // order node1 before node2 by icon center.
        if ( (node2.getIconCenterX() < node1.getIconCenterX()) ||
                ((node2.getIconCenterX() == node1.getIconCenterX() &&
                  node2.getIconCenterY() < node1.getIconCenterY())) )
        {
            TopologyNode tmp = node1;
            node1 = node2;
            node2 = tmp;
        }
        
        // A link counts as an ISL when its model is an Isl or, with no model, when both end nodes
        // model a Switch; this picks the layer of the line and of its label.
        boolean isIsl = link.getModel() != null ? (link.getModel() instanceof Isl) :  
               (node1.getModel() != null && node1.getModel() instanceof Switch &&
                node2.getModel() != null && node2.getModel() instanceof Switch);
        double fontsize = _DefaultLinkLabelFont * _fsf;
        double x1 = getX(node1);
        double x2 = getX(node2);
        double y1 = getY(node1);
        double y2 = getY(node2);
        
	    // The pin and begin point sit at node1, the end ordered first; the geometry and text
	    // positions below are relative to it.
	    sb.append("\n\t\t<XForm>\n\t\t\t<PinX F='Inh'>").append(x1 + offset).append("</PinX>\n\t\t\t<PinY F='Inh'>");
        sb.append(y1 + offset).append("</PinY>\n\t\t\t");
        sb.append("<Width F='GUARD(EndX-BeginX)'>").append(x1-x2).append("</Width>\n");
        sb.append("<Height F='GUARD(EndY-BeginY)'>").append(y1-y2).append("</Height>\n");
        sb.append("<LocPinX F='Inh'>-0.4660933070866145</LocPinX>\n");
        sb.append("<LocPinY F='Inh'>-0.5156873031496065</LocPinY>\n");
        sb.append("<Angle F='Inh'>0</Angle>\n");
        sb.append("<FlipX F='Inh'>0</FlipX><FlipY F='Inh'>0</FlipY>\n");
        sb.append("<ResizeMode F='Inh'>0</ResizeMode>\n");
        sb.append("</XForm>\n");
        // Begin and end points carry glue formulas; the Connect records from exportLinkConnect
        // name the node sheets they attach to.
        sb.append("<XForm1D><BeginX F='_WALKGLUE(BegTrigger,EndTrigger,WalkPreference)'>").append(x1 + offset).append("</BeginX>\n");
        sb.append("<BeginY F='_WALKGLUE(BegTrigger,EndTrigger,WalkPreference)'>").append(y1 + offset).append("</BeginY>\n");
        sb.append("<EndX F='_WALKGLUE(EndTrigger,BegTrigger,WalkPreference)'>").append(x2 + offset).append("</EndX>\n");
        sb.append("<EndY F='_WALKGLUE(EndTrigger,BegTrigger,WalkPreference)'>").append(y2 + offset).append("</EndY>\n");
        sb.append("</XForm1D>\n");
        sb.append("<LayerMem><LayerMember>").append(isIsl ? DEFAULT_LAYER : END_DEVICE_LAYER).append("</LayerMember></LayerMem>\n");
        sb.append("<Event>\n");
        sb.append("<TheData F='No Formula'>0</TheData>\n");
        sb.append("<TheText F='No Formula'>0</TheText>\n");
        sb.append("<EventDblClick F='No Formula'>0</EventDblClick>\n");
        sb.append("<EventXFMod F='No Formula'>0</EventXFMod>\n");
        sb.append("<EventDrop F='No Formula'>0</EventDrop>\n");
        sb.append("</Event><Misc>\n");
        sb.append("<NoObjHandles F='Inh'>0</NoObjHandles>\n");
        sb.append("<NonPrinting F='Inh'>0</NonPrinting>\n");
        sb.append("<NoCtlHandles F='Inh'>0</NoCtlHandles>\n");
        sb.append("<NoAlignBox F='Inh'>1</NoAlignBox>\n");
        sb.append("<UpdateAlignBox F='Inh'>0</UpdateAlignBox>\n");
        sb.append("<HideText F='Inh'>0</HideText>\n");
        sb.append("<DynFeedback F='Inh'>2</DynFeedback>\n");
        sb.append("<GlueType F='Inh'>2</GlueType>\n");
        sb.append("<WalkPreference F='Inh'>0</WalkPreference>\n");
        // The triggers name node1's and node2's sheets by their IDs from _selectedNodes.
        sb.append("<BegTrigger F='_XFTRIGGER(Sheet.").append(_selectedNodes.get(node1)).append("!EventXFMod)'>2</BegTrigger>\n");
        sb.append("<EndTrigger F='_XFTRIGGER(Sheet.").append(_selectedNodes.get(node2)).append("!EventXFMod)'>2</EndTrigger>\n");
        sb.append("<ObjType F='Inh'>2</ObjType>\n");
        sb.append("<Comment F='Inh'/>\n");
        sb.append("<IsDropSource F='Inh'>0</IsDropSource>\n");
        sb.append("<NoLiveDynamics F='Inh'>1</NoLiveDynamics>\n");
        sb.append("<LocalizeMerge F='Inh'>0</LocalizeMerge>\n");
        sb.append("<Calendar F='Inh'>0</Calendar>\n");
        sb.append("<LangID F='Inh'>1033</LangID>\n");
        sb.append("<ShapeKeywords F='Inh'/>\n");
        sb.append("<DropOnPageScale F='Inh'>1</DropOnPageScale>\n");
        sb.append("</Misc>\n");
        // The text pin is the midpoint of the line, relative to node1.
        sb.append("<TextXForm><TxtPinX F='Inh'>").append((x2-x1)/2.0).append("</TxtPinX>\n");
        sb.append("<TxtPinY F='Inh'>").append((y2-y1)/2.0).append("</TxtPinY>\n");
        sb.append("<TxtWidth F='Inh'>1.555555555555556</TxtWidth>\n");
        sb.append("<TxtHeight F='Inh'>0.2444444444444444</TxtHeight>\n");
        sb.append("<TxtLocPinX F='Inh'>0.2777777777777778</TxtLocPinX>\n");
        sb.append("<TxtLocPinY F='Inh'>0.1222222222222222</TxtLocPinY>\n");
        sb.append("<TxtAngle F='Inh'>0</TxtAngle>\n");
        sb.append("</TextXForm>\n");
        
        sb.append("<Layout>\n");
        sb.append("<ShapePermeableX F='Inh'>0</ShapePermeableX>\n");
        sb.append("<ShapePermeableY F='Inh'>0</ShapePermeableY>\n");
        sb.append("<ShapePermeablePlace F='Inh'>0</ShapePermeablePlace>\n");
        sb.append("<ShapeFixedCode F='Inh'>0</ShapeFixedCode>\n");
        sb.append("<ShapePlowCode F='Inh'>0</ShapePlowCode>\n");
        sb.append("<ShapeRouteStyle F='Inh'>0</ShapeRouteStyle>\n");
        sb.append("<ConFixedCode>6</ConFixedCode>\n");
        sb.append("<ConLineJumpCode F='Inh'>0</ConLineJumpCode>\n");
        sb.append("<ConLineJumpStyle F='Inh'>0</ConLineJumpStyle>\n");
        sb.append("<ConLineJumpDirX F='Inh'>0</ConLineJumpDirX>\n");
        sb.append("<ConLineJumpDirY F='Inh'>0</ConLineJumpDirY>\n");
        sb.append("<ShapePlaceFlip F='Inh'>0</ShapePlaceFlip>\n");
        sb.append("<ConLineRouteExt>2</ConLineRouteExt>\n");
        sb.append("<ShapeSplit F='Inh'>0</ShapeSplit>\n");
        sb.append("<ShapeSplittable F='Inh'>1</ShapeSplittable>\n");
        sb.append("</Layout>\n");
        // checkDashed records that the dummy or port-channel branch already wrote a Line block, so
        // the plain style branches below add none.
        boolean checkDashed = false;
        // dashed line support
        if (link.hasDummyLink())
        {
            TopologyLink dummy = ((TopologyGraph) link.getParent()).getDummyEdge(link);
            if (dummy.isVisible())
            {
                checkDashed = true;
                sb.append("<Line>\n");
                sb.append("<LineWeight Unit='PT'>0.05</LineWeight>\n");
                sb.append("<LineColor F='Inh'>0</LineColor>\n");
                // Pattern codes here are 2 dashed, 3 dotted, 4 dot-dashed and inherited 1
                // otherwise; the style is taken from the dummy edge, not from the link.
                if (dummy.isDashed())
                    sb.append("<LinePattern>2</LinePattern>\n");
                else if (dummy.isDotted())
                    sb.append("<LinePattern>3</LinePattern>\n");
                else if (dummy.isDotDashed())
                    sb.append("<LinePattern>4</LinePattern>\n");
                else
                    sb.append("<LinePattern F='Inh'>1</LinePattern>\n");
                checkDashed = true;
                sb.append("<Rounding F='Inh'>0</Rounding>\n");
                sb.append("<EndArrowSize F='Inh'>2</EndArrowSize>\n");
                sb.append("<BeginArrow F='Inh'>0</BeginArrow>\n");
                sb.append("<EndArrow F='Inh'>0</EndArrow>\n");
                sb.append("<LineCap F='Inh'>0</LineCap>\n");
                sb.append("<BeginArrowSize F='Inh'>2</BeginArrowSize>\n");
                sb.append("<LineColorTrans F='Inh'>0</LineColorTrans>\n");
                sb.append("</Line>\n");
            }
        }
        
        // port channel line support.
        if (isIsl && link.getModel() != null && ((Isl)link.getModel()).isPortChannel())
        {
            // Port-channel ISLs get a 0.03-weight line styled from the link itself.
            sb.append("<Line>\n");
            sb.append("<LineWeight Unit='PT'>0.03</LineWeight>\n");
            sb.append("<LineColor F='Inh'>0</LineColor>\n");
            if (link.isDashed())
                sb.append("<LinePattern>2</LinePattern>\n");
            else if (link.isDotted())
                sb.append("<LinePattern>3</LinePattern>\n");
            else if (link.isDotDashed())
                sb.append("<LinePattern>4</LinePattern>\n");
            else
                sb.append("<LinePattern F='Inh'>1</LinePattern>\n");
            checkDashed = true;
            sb.append("<Rounding F='Inh'>0</Rounding>\n");
            sb.append("<EndArrowSize F='Inh'>2</EndArrowSize>\n");
            sb.append("<BeginArrow F='Inh'>0</BeginArrow>\n");
            sb.append("<EndArrow F='Inh'>0</EndArrow>\n");
            sb.append("<LineCap F='Inh'>0</LineCap>\n");
            sb.append("<BeginArrowSize F='Inh'>2</BeginArrowSize>\n");
            sb.append("<LineColorTrans F='Inh'>0</LineColorTrans>\n");
            sb.append("</Line>\n");
        }
        // Plain links use a 0.01-weight line, or 0.02 with pattern 12 for dot-dot-dashed; a solid
        // plain link gets no Line block and keeps inherited settings.
        if (!checkDashed && link.isDashed())
        {    
            sb.append("<Line>\n");
            sb.append("<LineWeight Unit='PT'>0.01</LineWeight>\n");
            sb.append("<LineColor F='Inh'>0</LineColor>\n");
            sb.append("<LinePattern>2</LinePattern>\n");
            sb.append("<Rounding F='Inh'>0</Rounding>\n");
            sb.append("<EndArrowSize F='Inh'>2</EndArrowSize>\n");
            sb.append("<BeginArrow F='Inh'>0</BeginArrow>\n");
            sb.append("<EndArrow F='Inh'>0</EndArrow>\n");
            sb.append("<LineCap F='Inh'>0</LineCap>\n");
            sb.append("<BeginArrowSize F='Inh'>2</BeginArrowSize>\n");
            sb.append("<LineColorTrans F='Inh'>0</LineColorTrans>\n");
            sb.append("</Line>\n");
        }
        else if (!checkDashed && link.isDotted())
        {    
            sb.append("<Line>\n");
            sb.append("<LineWeight Unit='PT'>0.01</LineWeight>\n");
            sb.append("<LineColor F='Inh'>0</LineColor>\n");
            sb.append("<LinePattern>3</LinePattern>\n");
            sb.append("<Rounding F='Inh'>0</Rounding>\n");
            sb.append("<EndArrowSize F='Inh'>2</EndArrowSize>\n");
            sb.append("<BeginArrow F='Inh'>0</BeginArrow>\n");
            sb.append("<EndArrow F='Inh'>0</EndArrow>\n");
            sb.append("<LineCap F='Inh'>0</LineCap>\n");
            sb.append("<BeginArrowSize F='Inh'>2</BeginArrowSize>\n");
            sb.append("<LineColorTrans F='Inh'>0</LineColorTrans>\n");
            sb.append("</Line>\n");
        }
        else if (!checkDashed && link.isDotDashed())
        {    
            sb.append("<Line>\n");
            sb.append("<LineWeight Unit='PT'>0.01</LineWeight>\n");
            sb.append("<LineColor F='Inh'>0</LineColor>\n");
            sb.append("<LinePattern>4</LinePattern>\n");
            sb.append("<Rounding F='Inh'>0</Rounding>\n");
            sb.append("<EndArrowSize F='Inh'>2</EndArrowSize>\n");
            sb.append("<BeginArrow F='Inh'>0</BeginArrow>\n");
            sb.append("<EndArrow F='Inh'>0</EndArrow>\n");
            sb.append("<LineCap F='Inh'>0</LineCap>\n");
            sb.append("<BeginArrowSize F='Inh'>2</BeginArrowSize>\n");
            sb.append("<LineColorTrans F='Inh'>0</LineColorTrans>\n");
            sb.append("</Line>\n");
        }
        else if (!checkDashed && link.isDotDotDashed())
        {    
            sb.append("<Line>\n");
            sb.append("<LineWeight Unit='PT'>0.02</LineWeight>\n");
            sb.append("<LineColor F='Inh'>0</LineColor>\n");
            sb.append("<LinePattern>12</LinePattern>\n");
            sb.append("<Rounding F='Inh'>0</Rounding>\n");
            sb.append("<EndArrowSize F='Inh'>2</EndArrowSize>\n");
            sb.append("<BeginArrow F='Inh'>0</BeginArrow>\n");
            sb.append("<EndArrow F='Inh'>0</EndArrow>\n");
            sb.append("<LineCap F='Inh'>0</LineCap>\n");
            sb.append("<BeginArrowSize F='Inh'>2</BeginArrowSize>\n");
            sb.append("<LineColorTrans F='Inh'>0</LineColorTrans>\n");
            sb.append("</Line>\n");
        }
        // The TextPosition control sits at the same midpoint as the text pin.
        sb.append("<Control NameU='TextPosition' ID='1'>\n");
        sb.append("<X>").append((x2-x1)/2.0).append("</X><Y>").append((y2-y1)/2.0).append("</Y>\n");
        sb.append("<XDyn F='Inh'>").append((x2-x1)/2.0).append("</XDyn><YDyn F='Inh'>").append((y2-y1)/2.0).append("</YDyn>\n");
        sb.append("<XCon F='Inh'>5</XCon><YCon F='Inh'>0</YCon>\n");
        sb.append("<CanGlue F='Inh'>0</CanGlue>\n");
        sb.append("<Prompt F='Inh'>Reposition Text</Prompt>\n");
        sb.append("</Control>\n");
	printCharTags(sb, fontsize);
        sb.append("<Geom IX='0'>\n");
        sb.append("<NoFill>1</NoFill>\n");
        sb.append("<NoLine>0</NoLine>\n");
        sb.append("<NoShow>0</NoShow>\n");
        sb.append("<NoSnap>0</NoSnap>\n");
        sb.append("<MoveTo IX='1'><X>0</X><Y>0</Y></MoveTo>\n");
        // Straight case: one segment to node2, with row 3 marked deleted.
        if (bx == null || bx.length == 0)
        {
            sb.append("<LineTo IX='2'><X>").append(x2 - x1).append("</X><Y>").append(y2 - y1).append("</Y></LineTo>\n");
            sb.append("<LineTo IX='3' Del='1'/>\n");
        }
        else
        {
            // two corner points between the end points
            for (int j=0; j < 2; j++)
            {
                // Corners are stored relative to node1, so the absolute points from
                // exportMultipleLinks are shifted here; the path is node1, corner 1, corner 2,
                // node2.
                sb.append("<LineTo IX='").append(2 + j).append("'><X>").append(bx[j] - x1).
                    append("</X><Y>").append(by[j] - y1).append("</Y></LineTo>\n");
            }
            sb.append("<LineTo IX='4'><X>").append(x2 - x1).append("</X><Y>").append(y2 - y1).append("</Y></LineTo>\n");
            sb.append("<LineTo IX='5' Del='1'/>\n");
        }
        sb.append("</Geom>\n");
        // Labels are skipped for dummy links and for links without a model.
        if (!link.isDummyLink() && link.getModel() != null )
        {    
            String s = null;
            // NpvLink is tested before Isl and EthIsl, so an object matching more than one of
            // these types gets the first branch's text.
            if (_exportISLLabel && link.getModel() instanceof NpvLink)
            {
                NpvLink isl = ((NpvLink)link.getModel());
                // Interface names are ordered to match the drawing, node1's side first: if node1
                // models switch 1 with interfaces a and b, the text is a, b; otherwise b, a.
                if (isl.getSwitch1() == node1.getModel())
                    s = isl.getIfIndex1Name() + ", " + isl.getIfIndex2Name();
                else
                    s = isl.getIfIndex2Name() + ", " + isl.getIfIndex1Name();
                sb.append("<Text><cp IX='0'/>").append(escapeXml(s)).append("</Text>\n");
                s = null;
            }
            else if (_exportISLLabel && link.getModel() instanceof Isl)
            {
                Isl isl = ((Isl)link.getModel());
                if (isl.getSwitch1() == node1.getModel())
                    s = isl.getIfIndex1Name() + ", " + isl.getIfIndex2Name();
                else
                    s = isl.getIfIndex2Name() + ", " + isl.getIfIndex1Name();
                sb.append("<Text><cp IX='0'/>").append(escapeXml(s)).append("</Text>\n");
                s = null;
            }
            else if (_exportISLLabel && link.getModel() instanceof EthIsl)
            {
                EthIsl isl = ((EthIsl)link.getModel());
                if (isl.getSwitch1() == node1.getModel())
                    s = isl.getIfIndex1Name() + ", " + isl.getIfIndex2Name();
                else
                    s = isl.getIfIndex2Name() + ", " + isl.getIfIndex1Name();
                sb.append("<Text><cp IX='0'/>").append(escapeXml(s)).append("</Text>\n");
                s = null;
            }
            else if (_exportEndPortLabel && link.getModel() instanceof EndPort)
            {
                s = ((EndPort)link.getModel()).getIfIndexName();
                sb.append("<Text><cp IX='0'/>").append(escapeXml(s)).append("</Text>\n");
                s = null;
            }
        
        
            if (s != null) {
	    	    sb.append("			<Shapes>\n");
        	    sb.append("				<Shape ID='").append(1000+objectNumber+1).append("' Type='Shape' LineStyle='1' FillStyle='1' TextStyle='3'>\n");
        
		        sb.append("			<XForm>\n");
        		sb.append("			<PinX F='Sheet.").append(objectNumber + 1).append("!Width*0.58833792470156'>0.5591282139577563</PinX>\n");
		        sb.append("			<PinY F='Sheet.").append(objectNumber + 1).append("!Height*0.12143021120294'>0.030357552800735</PinY>\n");
        		sb.append("			<Width>3</Width>\n");
                sb.append("			<Height>0.2513888888888893</Height>\n");
        		sb.append("			<LocPinX F='Width*0.5'>1.5</LocPinX>\n");
        		sb.append("			<LocPinY F='Height*0.5'>0.1256944444444446</LocPinY>\n");
        		sb.append("			<Angle>0</Angle>\n");
        		sb.append("			<FlipX>0</FlipX>\n");
        		sb.append("			<FlipY>0</FlipY>\n");
        		sb.append("			<ResizeMode>0</ResizeMode>\n");
		        sb.append("			</XForm>\n");
        	    sb.append("			<XForm1D>\n");
		        sb.append("			<BeginX F='Sheet.").append(objectNumber + 1).append("!Width*0.25905027439902'>0.7690555021220762</BeginX>\n");
		        sb.append("			<BeginY F='Sheet.").append(objectNumber + 1).append("!Height*0.50271407648168'>0.1256785191204208</BeginY>\n");
		        sb.append("			<EndX F='Sheet.").append(objectNumber + 1).append("!Width*0.27100638016131'>0.8045501911038906</EndX>\n");
		        sb.append("			<EndY F='Sheet.").append(objectNumber + 1).append("!Height*0.52314814814815'>0.1307870370370381</EndY>\n");
        		sb.append("			</XForm1D>\n");
	            sb.append("			<LayerMem><LayerMember>").append(isIsl? DEFAULT_LAYER : END_DEVICE_LAYER).append("</LayerMember></LayerMem>\n");
        		sb.append("			<Text>").append(escapeXml(s)).append("</Text>\n");
        		sb.append("			</Shape>\n");
        		sb.append("		</Shapes>\n");
            }
        }
        sb.append("</Shape>\n");
        
        printer.exportString(sb.toString());
    }
    
    /** Connects */
    private void exportLinkConnect(VisioExporter printer, 
                                   int objectNumber, 
                                   TopologyLink link)
    throws Exception
    {
        StringBuffer sb = new StringBuffer(2048);
        
        // The ordering must match exportLink so the begin point glues to the node its geometry
        // starts at.
        TopologyNode node1 = link.getFromNode();
        TopologyNode node2 = link.getToNode();
        
        // order the end nodes by icon center.
        if ( (node2.getIconCenterX() < node1.getIconCenterX()) ||
                ((node2.getIconCenterX() == node1.getIconCenterX() &&
                  node2.getIconCenterY() < node1.getIconCenterY())) )
        {
            TopologyNode tmp = node1;
            node1 = node2;
            node2 = tmp;
        }
                
        // After the swap, node1 has the smaller icon center X, or the smaller Y on a tie. BeginX is
        // glued to node1's sheet and EndX to node2's. A node without an ID appends the text null
        // as the sheet.
        sb.append("\n<Connect FromSheet='").append(objectNumber + 1).
                append("' FromCell='BeginX' FromPart='9' ToSheet='").
                append(_selectedNodes.get(node1)).
                append("' ToCell='PinX' ToPart='3'/>\n");
        // Both records name sheet objectNumber + 1, the ID exportLink gave this link when called
        // with the same counter.
        sb.append("<Connect FromSheet='").append(objectNumber + 1).
                append("' FromCell='EndX' FromPart='12' ToSheet='").
                append(_selectedNodes.get(node2)).
                append("' ToCell='PinX' ToPart='3'/>\n");
        printer.exportString(sb.toString());
    }
    
    /**
     * Export node objects.
     * @param printer	print stream.
     * @return		number of objects have been proecssed.
     */
    private int exportNodes(VisioExporter printer)
    {
        // c counts attempted nodes, including ones whose export failed, which keeps the title and
        // connect numbering in exportToVisio fixed at n.
        int c=0;
        Enumeration e = getTobeExportedNodes();
		while (e.hasMoreElements()) 
		{
		    TopologyNode node = (TopologyNode)e.nextElement();
		    try {
		        exportNode(printer, c++, node);
		    }
		    catch (Exception ex)
		    {
		    	// Errors are logged and the loop goes on with the next node.
		    	_Logger.error("export failed for : "+node+" : "+ex.getMessage(), ex);
		    }
	    }
        return c;
    }
    
    /**
     * Walks _selectedLinks again and writes two Connect records per drawn link, using counter
     * values that must follow the sequence exportLinks used; returns the counter after the last
     * one.
     */
    private int exportLinkConnects(VisioExporter printer, int counter)
    {
        StringBuffer sb= new StringBuffer(2048);
	    // Closing the shape list here means every shape must already be written; only Connects and
	    // the trailer follow.
	    sb.append("</Shapes>\n<Connects>\n");
        printer.exportString(sb.toString());
        
     
        // exportLinks left its dummy edges in _multiEdge; clearing it lets each dummy be handled
        // once again in this pass.
        _multiEdge.clear();
        Iterator linkEnum = getTobeExportedLinks();
        while (linkEnum.hasNext()) 
	    {
	        TopologyLink link = (TopologyLink) linkEnum.next();
	        if (link == null)
	            continue; 
            TopologyNode fromNode = link.getFromNode();
            TopologyNode toNode = link.getToNode();
            if (fromNode == null || toNode == null)
                continue;
                
            try 
            { 
                if (link.hasDummyLink())
                {
                    TopologyLink dummy = ((TopologyGraph) link.getParent()).getDummyEdge(link);
                    // Only the first selected link that leads to a given dummy handles it.
                    if (!_multiEdge.contains(dummy))
                    { // dummy is visible only if real link is not visible.
                        _multiEdge.add(dummy);
                        // A visible dummy stands for all the parallel links and gets one connect
                        // pair; otherwise each visible, undimmed link between the two nodes gets
                        // its own, matching the lines exportMultipleLinks drew.
                        if (dummy.isVisible())
                        {
                            if (dummy.isVisible() && !dummy.isDimmed())
                                exportLinkConnect(printer, counter++, dummy);
                        }
                        else 
                        {
                            ArrayList list = ((TopologyGraph) dummy.getParent()).getLinks(link.getFromNode(), link.getToNode());
                            if (list != null && list.size() > 0)
                            {
                                double offset = (-0.1 * list.size())/2.0;
                                for (int i=0; i < list.size(); i++)
                                {
                                    TopologyLink l = (TopologyLink) list.get(i);
                                    if (l == null || l.isDummyLink() )
                                        continue;
                                    if (!l.isVisible() || !l.isVisible() || l.isDimmed())
                                        continue;
                                    exportLinkConnect(printer, counter++, l);
                                    offset += 0.1;
                                }
                            }
                        }
                    }
                }
                else {
                    // Links without a dummy edge get a connect pair when visible and not dimmed,
                    // the same test exportLinks applies.
                    if (link.isVisible() && !link.isDimmed())
                        exportLinkConnect(printer, counter++, link);
                }
            }
	        catch (Exception ex)
            { 
	        	// The loop continues after a logged failure; counter++ is evaluated before the
	        	// call, so a value passed to a failing call stays consumed.
	        	_Logger.trace("logEmptyCatch", ex);
            }
	    }        
        sb.setLength(0);
        sb.append("</Connects>\n");
        printer.exportString(sb.toString());
        return counter;
    }
    
    /**
     * Export links of the map.
     * @param printer	print stream.
     * @return		number of objects have been proecssed.
     */
    private int exportLinks(VisioExporter printer, int counter)
    {
    	// Link shapes are numbered from counter; each drawn link consumes one value, and the
    	// returned counter is one past the last.
    	Iterator linkEnum = getTobeExportedLinks();
    	while (linkEnum.hasNext()) 
        {
            TopologyLink link = (TopologyLink) linkEnum.next();
            if (link == null)
                continue; 
            TopologyNode fromNode = link.getFromNode();
            TopologyNode toNode = link.getToNode();
            if (fromNode == null || toNode == null)
                continue;
            try {
                // Links that share a dummy edge are drawn through it once: a visible dummy as one
                // straight line, a hidden one by spreading the real parallel links with
                // exportMultipleLinks.
                if (link.hasDummyLink())
                {
                    TopologyLink dummy = ((TopologyGraph) link.getParent()).getDummyEdge(link);
                    // _multiEdge keeps the same dummy from being drawn again for the next link
                    // that leads to it.
                    if (dummy != null && !_multiEdge.contains(dummy))
                    {   // dummy is visible only if real link is not visible.
                        _multiEdge.add(dummy);
                        if (dummy.isVisible()) {
							if (dummy.isVisible() && !dummy.isDimmed()) 
								exportLink(printer, counter++, dummy, 0.0, null, null);
                        }
                        else {
                            counter = exportMultipleLinks(printer, counter, dummy);
                        }
                    }
                }
                else {
                    if (link.isVisible() && !link.isDimmed())
                        exportLink(printer, counter++, link, 0.0, null, null);
                }
            }
            catch (Exception ex)
            { 
            	// Errors are logged at trace level and the next link is tried.
            	_Logger.trace("logEmptyCatch", ex);
            }
        }		
        return counter;
    }
    
    /**
     * Builds the export snapshot: numbers nodes from 1 into _selectedNodes, derives the geometry
     * and font scale factors from the counts, then keeps the links whose two ends were both
     * numbered.
     */
    private void initNodesAndLinks()
    {
        int c=1;
        int s=0;
        // Data comes from SmMap's selected map, or the SmMap instance when there is none, not from
        // the graph passed to the constructor.
        SmMap map = SmMap.getSelectedMap();
        if (map == null)
        	map = SmMap.getInstance();
        Iterator iterator;
        // Selected nodes are used only when _ExportSelectionOnly is set and the selection is
        // non-empty; otherwise every map node is considered.
        if (_ExportSelectionOnly && map.getSelectedNodes().size() > 0)
        	iterator = map.getSelectedNodes().iterator();
        else
        	iterator = map.nodes().iterator();

        TopologyNode node = null;
        if (map == null)
        	map = SmMap.getInstance();
        
        while (iterator.hasNext())
        {
        	node = (TopologyNode)iterator.next();
            // Hidden or dimmed nodes get no ID and so no shape, and any link touching them is
            // dropped below.
            if (node == null || 
                    !node.isVisible() || node.isDimmed())
                    continue;
            try {
                // IDs run 1, 2, 3 in iteration order; a node seen twice would keep its later ID.
                _selectedNodes.put(node, new Integer(c));
				c++;
				if (node instanceof SwitchNode)
					s++;
            }
            catch (Exception ex)
            {
            	_Logger.trace("logEmptyCatch", ex);
            }
        }
        
		// After the loop c is n + 1, so s becomes switches + n + 1: 30 nodes with 10 switches give
		// 41.
		s += c;

        // Geometry scale is 1.0 below 20, 0.3 above 100, and 30 / s between; for s = 41 that is
        // about 0.73.
        _gsf =  (s < 20) ? 1.0 : ((s > 100) ? 0.3 : 30.0/s);
        // s / 8 is integer division and runs only when s > 40, so it is at least 5 and never zero.
        // For s = 41, 5.0 / 5 = 1.0; for s = 64, 5.0 / 8 = 0.625; for s = 120, 5.0 / 15 ≈ 0.33,
        // raised to the 0.5 floor.
        _fsf = Math.max(((s > 40) ? ( 5.0/(s/8) ) : 1.0), 0.5) ;
        
      
        ArrayList edges = new HashedArrayList();
        // Selected edges take priority over all map edges, whatever _ExportSelectionOnly says.
        map.getSelectedEdges(edges);
          
        
        if (edges.size() > 0 )
        	iterator = edges.iterator();
        else
        	iterator = map.edges().iterator();
              	  
        while (iterator.hasNext())
        {
        	TopologyLink link = (TopologyLink)iterator.next();
            if (link == null || 
                    !link.isVisible() || link.isDimmed())
                continue;
                
            TopologyNode fromNode = link.getFromNode();
            TopologyNode toNode = link.getToNode();
                
            // A link is kept only when both ends are numbered nodes, so each of its Connect
            // records can name a node sheet.
            if (_selectedNodes.containsKey(fromNode) && _selectedNodes.containsKey(toNode))
            	_selectedLinks.add(link);
        }
    }
}
