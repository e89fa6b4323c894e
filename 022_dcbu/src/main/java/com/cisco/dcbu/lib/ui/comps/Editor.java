/*
 * Shows an editable, scrollable script text area under a header label. The label reads "Script",
 * or "Script (status)" once setStatus supplies non-blank text. setScript and getScript pass text
 * straight to and from the text area, which is backed by a styled document.
 */
package com.cisco.dcbu.lib.ui.comps;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.JTextComponent;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

public class Editor extends JPanel
{
   private JTextArea _tpScript = null;
   /**
    * Backing document of the text area, so text from setScript and getScript lives here.
    */
   private DefaultStyledDocument _scriptDoc = null;
   /**
    * Styled in the constructor: this set gets black foreground, and _special gets bold blue.
    */
   private SimpleAttributeSet _normal = new SimpleAttributeSet();
   private SimpleAttributeSet _special = new SimpleAttributeSet();
   private static final String SCRIPT = "Script";
   private static final String BLANK = " ";
   private static final String NEWLINE = "\r\n";
   private static final int BORDER = 5;
   
   /**
    * Suffix for the header label; blank or whitespace-only text leaves the header as plain
    * "Script".
    */
   private String _status = "";
   private JLabel _label = new JLabel();

   
   public Editor()
   {
      _scriptDoc = new DefaultStyledDocument();
      _tpScript = new JTextArea(_scriptDoc);

      // Status is still empty here, so the label starts as "Script".
      _label.setText(getHeader());
      JPanel pnlScript = getPanelForTextComponent(_label, _tpScript);

      setLayout(new BorderLayout(0,0));
      add(pnlScript, BorderLayout.CENTER);

      StyleConstants.setForeground(_normal, Color.black);
      StyleConstants.setForeground(_special, Color.blue);
      StyleConstants.setBold(_special, true);                      
   }
   
   public void setScript(String script)
   {
      _tpScript.setText(script);
   }

   public String getScript()
   {
      return _tpScript.getText();
   }
   
   /**
    * Stacks the label, a 5-pixel spacer and the scrolled component vertically inside a BORDER-wide
    * empty border. The GridLayout given to the constructor is replaced at once, because a
    * BoxLayout must be built with the very panel it lays out.
    */
   private JPanel getPanelForTextComponent(JLabel label, JTextComponent comp)
   {
      JPanel panel = new JPanel(new GridLayout(1, 1));
      BoxLayout layout = new BoxLayout(panel, BoxLayout.Y_AXIS);
      panel.setLayout(layout);

      JScrollPane textScroller = new JScrollPane(comp);
      textScroller.setAlignmentX(Component.LEFT_ALIGNMENT);

      // Links the label to the text area, so label mnemonics move focus to it.
      label.setLabelFor(comp);
      panel.add(label);
      panel.add(Box.createRigidArea(new Dimension(0,5)));
      panel.add(textScroller);
      panel.setBorder(BorderFactory.createEmptyBorder(BORDER, BORDER, BORDER, BORDER));

      return panel;
   }
   
   /**
    * StringTokenizer treats each character of delim as a separator and drops empty tokens, so
    * split("a,,b", ",") yields {"a", "b"}; the result is an Object[], not a String[].
    */
   private Object[] split(String src, String delim)
   {
      ArrayList list = new ArrayList();
      StringTokenizer st = new StringTokenizer(src,delim);
      while (st.hasMoreTokens())
      {
         String token = st.nextToken();
         list.add(token);
      }
      return list.toArray();
   }

   /**
    * Appends the status untrimmed: "running" gives "Script (running)", while null or "  " gives
    * "Script".
    */
   private String getHeader()
   {
      String header = SCRIPT;
      if (_status != null && !_status.trim().equals(""))
         header += " (" + _status + ")";
      return header;
   }
   
   /**
    * A null status is ignored and keeps the previous suffix; an empty string clears it.
    */
   public void setStatus(String status)
   {
      if (status != null)
      {
         _status = status;
         _label.setText(getHeader());
      }
   }
}
