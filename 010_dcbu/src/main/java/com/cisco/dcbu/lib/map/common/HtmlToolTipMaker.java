/*
 * Builds the tooltip text for a topology graph element, accepting node or edge labels, topology
 * nodes or links, or any other object. It first returns a non-empty formatted tooltip already
 * stored on the node or link. Otherwise it takes the component's plain tooltip, only when the
 * component is visible, or the object's toString when no component was resolved. Single-line text
 * is returned unchanged. Multi-line text becomes centered HTML, where lines containing "<->" turn
 * into three-cell table rows, and the HTML is stored back on the node or link so later calls reuse
 * it.
 */
package com.cisco.dcbu.lib.map.common;

import com.cisco.nm.esper.ToolTipMaker;
import com.cisco.nm.esper.model.EdgeLabel;
import com.cisco.nm.esper.model.Graph;
import com.cisco.nm.esper.model.NodeLabel;

import java.util.StringTokenizer;

import org.apache.log4j.Logger;

public class HtmlToolTipMaker extends ToolTipMaker{

    /** Logger used by this tooltip maker.
     */
    public static Logger _Logger = Logger.getLogger(HtmlToolTipMaker.class);

    /**
     * Returns null for null input or when no text is found; a resolved but invisible component
     * yields null rather than falling back to toString.
     */
    protected String newToolTipText(Graph graph, Object q)
    {
        if (q == null)
            return null;

        String tt = null;
        String formattedTT = null;
        TopologyNode node  = null;
        TopologyLink link  = null;
        TopologyComponentIf  comp  = null;

        boolean isVisible = true;

        // A failed cast, such as a label whose parent is not a TopologyNode, is caught and traced;
        // comp then stays null and the text falls back to q.toString().
        try
        {
            if (q instanceof NodeLabel)
            {
                comp = node = (TopologyNode)((NodeLabel)q).getParent();
                formattedTT = node.getFormattedTooltip();
                isVisible = node.isVisible();
            }
            else if (q instanceof EdgeLabel)
            {
                comp = link = (TopologyLink)((EdgeLabel)q).getParent();
                formattedTT = link.getFormattedTooltip();
                isVisible = link.isVisible();
            }
            else if (q instanceof TopologyNode)
            {
                comp = node = (TopologyNode)q;
                formattedTT = node.getFormattedTooltip();
                isVisible = node.isVisible();
            }
            else if (q instanceof TopologyLink)
            {
                comp = link = (TopologyLink)q;
                formattedTT = link.getFormattedTooltip();
                isVisible = link.isVisible();
                
                //!~ dummy links get no formatted tooltip
                if (link.isDummyLink())
                    formattedTT = null;
            }
        }
        catch (Exception ex)
        {
            _Logger.trace("logEmptyCatch", ex);
        }

        //!~ formatted tooltip is cached
        if (formattedTT != null && ! "".equals(formattedTT))
            return formattedTT;

        // When a component was found but is invisible, tt stays null and the method returns null
        // below.
        if (comp != null)
        {
            if (isVisible)
                tt = comp.getTooltip();
        }
        else
            tt = q.toString();

        if (tt == null)
            return null;

        //!~ tooltip may contain '\n', so convert it to HTML format:
        if (tt.indexOf('\n') == -1)
            return tt;

        StringBuffer buf = new StringBuffer(tt.length() + 21);
        // StringTokenizer drops empty tokens, so blank lines vanish and consecutive newlines act
        // as one separator.
        StringTokenizer tokens = new StringTokenizer(tt, "\n");

        buf.append("<html>");
        buf.append("<center>");

        String s = null;
        int idx = -1;       // "<->" index
        int lastIdx = -1;
        int secondIdx = -1;
        boolean first = true;
        boolean table = false;
        do
        {
            s = tokens.nextToken();

            //!~ when "<->" occurs three or more times, split the line at
            //   the second occurrence
            idx = s.indexOf("<->");
            if (idx != -1)
                secondIdx = s.indexOf("<->", idx + 3);

            lastIdx = s.lastIndexOf("<->");
            // Example with "a<->b<->c<->d": idx=1, secondIdx=6, lastIdx=11, so the split moves to
            // 6, giving "a<->b" on the left and "c<->d" on the right; with only two arrows lastIdx
            // equals secondIdx and the split stays at the first.
            if (lastIdx > secondIdx && secondIdx > idx)
                idx = secondIdx;

            if (idx != -1)
            {
                if (first)
                {
                    buf.append("<table>");
                    table = true;
                    first = false;
                }
                // '<' in the cell text is escaped so it is not read as markup, while the middle
                // cell shows the arrow itself.
                buf.append("<TR><TD ALIGN=\"right\">" + s.substring(0, idx).replaceAll("<", "&lt;") + "</TD>");
                buf.append("<TD>&lt;-></TD>");
                buf.append("<TD ALIGN=\"left\">" + s.substring(idx + 3).replaceAll("<", "&lt;") + "</TD></TR>");
            }
            else if (table)
            {
                // A line without an arrow after the table has started closes the table, adds the
                // centered line, and reopens the table for later rows.
                buf.append("<br>");
                buf.append("</TABLE><CENTER>").
                    append(s).
                    append("</CENTER><TABLE>");
            }
            else
            {
                // Plain lines before any table rows are joined by <br>, and the first flag
                // suppresses a leading break.
                if (! first)
                    buf.append("<br>");
                else
                    first = false;

                buf.append(s);
            }
        } while (tokens.hasMoreTokens());

        if (table)
            buf.append("</table>");

        buf.append("</center>");
        buf.append("</html>");
        
        // The result is cached on the resolved node or link, and that cache is what the early
        // return above picks up next time.
        if( node != null ){
        	node.setFormattedTooltip(buf.toString());
        }else if( link != null ){
        	link.setFormattedTooltip(buf.toString());
        }

        return buf.toString();
    }
}
