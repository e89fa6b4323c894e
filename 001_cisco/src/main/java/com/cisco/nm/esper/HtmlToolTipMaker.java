/*
 * Turns tool-tip text into the string that is shown. Single-line text is returned exactly as its
 * toString gives it. Text with a newline is rebuilt as HTML: each newline becomes a <br>, carriage
 * returns are dropped and markup characters are escaped as entities. For example, "a<b\nc" becomes
 * "<html>a&lt;b<br>c</html>".
 */
package com.cisco.nm.esper;

import com.cisco.nm.esper.model.Graph;

/**
 * This class provides an XML-able properly formed HTML tool-tip given some tip
 * text.
 */
public class HtmlToolTipMaker extends ToolTipMaker
{
  /**
   * Reused between calls: it is cleared with setLength(0) each time and its contents are copied
   * out by toString.
   */
  private StringBuffer buffer = new StringBuffer(100);


  protected String newToolTipText(Graph masterGraph, Object toolTipText)
  {
    if (toolTipText == null) return null;

    String txt = toolTipText.toString();

    // multiline
    if (txt != null && txt.indexOf('\n') != -1)
    {
      buffer.setLength(0);
      // Reserves room for the 13 characters of the html tags plus the text; entity escapes can
      // still grow the buffer past this.
      buffer.ensureCapacity(txt.length() + 21);
      buffer.append("<html>");
      char ch;
      for (int i = 0; i < txt.length(); i++)
      {
        ch = txt.charAt(i);
        switch (ch)
        {
          case '\n': buffer.append("<br>"); break;
          case '\r': break;
          case '<': buffer.append("&lt;"); break;
          case '>': buffer.append("&gt;"); break;
          case '"': buffer.append("&quot;"); break;
          case '\'': buffer.append("&apos;"); break;
          case '&': buffer.append("&amp;"); break;
          default: buffer.append(ch); break;
        }
      }
      buffer.append("</html>");
      txt = buffer.toString();
    }

    return txt;
  }
}
