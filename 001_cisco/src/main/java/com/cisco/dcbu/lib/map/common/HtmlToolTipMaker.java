/*
 * Turns a hit-test result in the graph view into tooltip text. Labels resolve to their parent node
 * or link; a non-empty cached formatted tooltip on that node or link wins, otherwise the plain
 * tooltip (only while visible) or, for other objects, toString is used. Single-line text is
 * returned as is, while multi-line text becomes centered HTML in which lines containing "<->" form
 * two-column table rows, and that HTML is cached back on the node or link.
 */
package com.cisco.dcbu.lib.map.common;

import com.cisco.nm.esper.ToolTipMaker;
import com.cisco.nm.esper.model.EdgeLabel;
import com.cisco.nm.esper.model.Graph;
import com.cisco.nm.esper.model.NodeLabel;

import java.util.StringTokenizer;

import org.apache.log4j.Logger;

public class HtmlToolTipMaker extends ToolTipMaker
{
     public static Logger _Logger = Logger.getLogger(HtmlToolTipMaker.class);
    /** --------------------------------------------------------------------------
     * Given hit test result, compute and return the tool tip
     * @param  graph the graph
     * @param  object the fit test result object
     * @return the tool tip string
    --------------------------------------------------------------------------*/
    protected String newToolTipText(Graph graph, Object object)
    {
        if (object == null)
            return null;

        String text = null, formattedText = null;
        TopologyNode node = null;
        TopologyLink link = null;
        TopologyComponentIf obj = null;
        boolean isVisible = true;

         // A label whose parent is not a TopologyNode or TopologyLink throws ClassCastException
         // here; it is logged, obj stays null, and the label's own toString becomes the text.
         try {

            if (object instanceof NodeLabel) {
                obj = (node = (TopologyNode)((NodeLabel)object).getParent());
                formattedText = node.getFormattedTooltip();
                isVisible = node.isVisible();
            }
            else if (object instanceof EdgeLabel) {
                obj = (link = (TopologyLink)((EdgeLabel)object).getParent());
                formattedText = link.getFormattedTooltip();
                isVisible = link.isVisible();
            }
            else if (object instanceof TopologyNode) {
                obj = (node = (TopologyNode)object);
                formattedText = node.getFormattedTooltip();
                isVisible = node.isVisible();
            }
            else if (object instanceof TopologyLink) {
                obj = (link = (TopologyLink)object);
                formattedText = link.getFormattedTooltip();
                isVisible = link.isVisible();
                // A dummy link's cached tooltip is discarded, so its text is rebuilt from
                // getTooltip on each call.
                if (link.isDummyLink())
                    formattedText = null;
            }
             }  catch (Exception ex) {  _Logger.trace("logEmptyCatch", ex); }
        if ((formattedText != null) && (!"".equals(formattedText))) {
            return formattedText;
        }

        // An invisible node or link leaves text null, so null is returned.
        if (obj != null) {
            if (isVisible)
                text = obj.getTooltip();
        } else {
            text = object.toString();
        }
        if (text == null) {
            return null;
        }
        // Single-line text is neither wrapped in HTML nor cached.
        if (text.indexOf('\n') == -1) {
            return text;
        }

        StringBuffer buffer = new StringBuffer(text.length()+21);
        // StringTokenizer skips empty lines, so "a\n\nb" gives two lines of output, not three.
        StringTokenizer tokenizer = new StringTokenizer(text, "\n");
        int idx = -1, lastIdx = -1, secondIdx=-1;
        buffer.append("<html>");
        buffer.append("<center>");
        String tt = null;
        boolean first=true;
        boolean table = false;
        do {
          tt = tokenizer.nextToken();
          // With three or more "<->" in a line the second one splits it, otherwise the first. For
          // "a<->b<->c<->d" idx is 1, secondIdx 5 and lastIdx 9, so the cells are "a<->b" and
          // "c<->d"; for "a<->b<->c" lastIdx equals secondIdx and the split stays at 1.
          idx = tt.indexOf("<->");
          if (idx != -1)
            secondIdx = tt.indexOf("<->",idx+3);
          lastIdx = tt.lastIndexOf("<->");
          if (lastIdx > secondIdx && secondIdx > idx) {
            idx =secondIdx;
          }
          if (idx != -1) {
            // The table opens on the first separator line; earlier plain lines stay above it,
            // joined by <br>.
            if (first) {
             buffer.append("<table>");
             table = true;
             first = false;
            }

            // Only '<' is turned into &lt; in each cell; plain lines below are appended without
            // escaping.
            buffer.append("<TR><TD ALIGN=\"right\">"+tt.substring(0, idx).replaceAll("<","&lt;")+"</TD>");
            buffer.append("<TD>&lt;-></TD>");
            // The right cell starts after the separator and one space that follows it, so
            // "x <-> y" yields "x " and "y", and "x<->y" yields "x" and "y".
            buffer.append("<TD ALIGN=\"left\">"+tt.substring(idx + (tt.startsWith(" ", idx+3) ? 4 : 3)).replaceAll("<","&lt;")+"</TD></TR>");
          } else {
            // Once a table is open, a plain line closes it, is centered on its own, and a new
            // table is opened for any later rows.
            if (table) {
              buffer.append("<br>");
              buffer.append("</TABLE><CENTER>").append(tt).append("</CENTER><TABLE>");
            } else {
              if (!first)
                buffer.append("<br>");
              else
                first=false;
              buffer.append(tt);
            }
          }
        } while(tokenizer.hasMoreTokens());
        if (table)
          buffer.append("</table>");

        buffer.append("</center>");
        buffer.append("</html>");
        // Cached so the next call returns this HTML straight from getFormattedTooltip.
        if (node != null) {
            node.setFormattedTooltip(buffer.toString());
        }
        else if (link != null) {
            link.setFormattedTooltip(buffer.toString());
        }

        return buffer.toString();

    }
}
