/*
 * Draws a horizontal etched line, gray over white, with an optional bold label near the left cut
 * into it. The label's area is painted in the background colour before the text is drawn. The
 * preferred height is MARGIN without a label, or font size plus MARGIN with one. The width comes
 * from the current size, which setWidth adjusts.
 */
package com.cisco.dcbu.lib.ui;

import com.cisco.dcbu.lib.ui.table.ChangedCellRenderer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.UIManager;

public final class DialogSeparator extends JComponent
{
  /**
   * Both fonts come from the table renderer's normal font; paint uses only the bold one, and the
   * bold italic one is only returned by getItalicBoldFont.
   */
  static Font _Font;
  static Font _Font1;
  private static final Color COLOR = UIManager.getColor("Table.foreground");

  final static int MARGIN = 4;
  final static int LABEL_MARGIN = 10;

  String _label;

  static
  {
    Font f = ChangedCellRenderer.getNormalFont();
    _Font1 = new Font(f.getName(), Font.BOLD | Font.ITALIC, f.getSize());
    _Font = new Font(f.getName(), Font.BOLD, f.getSize());
  }

  public DialogSeparator()
  {
  }
  
  public DialogSeparator(String label)
  {
    _label = label;
  }

  public void setLabel(String label)
  {
    _label = label;
  }

  public void paint(Graphics g)
  {
    Dimension d = getPreferredSize();

    // With a 12-point font and a label, the height is 16, so the lines fall on y 8 and 9.
    int y = d.height / 2;
    // The line stops MARGIN*2 short of the width, leaving a gap on the right.
    int x = d.width - MARGIN * 2;
    g.setColor(Color.gray);
    g.drawLine(MARGIN, y, x, y);
    g.setColor(Color.white);
    g.drawLine(MARGIN, y+1, x, y+1);

    if (_label == null)
      return; // no label

    FontMetrics fontMetrics = getFontMetrics(_Font);
    int w = fontMetrics.stringWidth(_label);
    g.setColor(getBackground());
    // This erases the line under the label, with MARGIN added to the text width as padding.
    g.fillRect(LABEL_MARGIN, 0, w+MARGIN, d.height);

    g.setColor(COLOR);
    g.setFont(_Font);
    // The baseline sits 2 pixels above the bottom edge.
    g.drawString(_label, LABEL_MARGIN+2, d.height-2);
  }

  public void setWidth(int width)
  {
    // Margins are added to the given width, so setWidth(100) gives 108 unlabelled or 114 labelled.
    setSize((_label == null) ? width+MARGIN*2 :
      width+LABEL_MARGIN+MARGIN, getHeight());
  }
  
  /**
   * Making the minimum equal the preferred size stops layouts from squeezing away the line or the
   * label.
   */
  public Dimension getMinimumSize()
  {
    return getPreferredSize();
  }

  public Dimension getPreferredSize()
  {
    if (_label == null)
      return new Dimension(getSize().width, MARGIN); // no label

    return new Dimension(getSize().width, _Font.getSize() + MARGIN);
  }

  public static Font getItalicBoldFont()
  {
    return _Font1;
  }
}
