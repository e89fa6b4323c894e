/*
 * Area palette that adds text appearance: font, plain and selected text colors, alignment and an
 * annotated flag. The constructor centers text, uses navy for both text colors and a serif plain
 * 11-point font, and replaces the inherited selected fill with a hex RGB color. copy takes the
 * text values from another TextPalette, then always hands on to AreaPalette.copy.
 */
package com.cisco.nm.esper.model.palette;

import com.cisco.nm.EsperStrings;
import com.cisco.nm.lib.winkit.RichColor;

import java.awt.Color;
import java.awt.Font;

public class TextPalette extends AreaPalette {

  /**
   * Alignment codes, numbered in left-to-right order; setTextAlignment accepts only these three
   * values.
   */
  public static final int LEFT   = 0;
  public static final int RIGHT  = 2;
  public static final int CENTER = 1;

  private Font _font;
  private Color _plnTxtClr;
  private Color _selTxtClr;
  private int  justification;
  private boolean annotated;

  public TextPalette() {
    this(null);
  }

  public TextPalette(String name) {
    super(name);
    setTextAlignment(CENTER);
    setPlainTextColor(RichColor.navy);
    setSelectedTextColor(RichColor.navy);
    setSelectedFillColor(new Color(0x9999CC));
    setFont(new Font("serif", Font.PLAIN, 11));
  }

  public Font getFont() {
    return _font;
  }

  public void setFont(Font font) {
    _font = font;
  }

  public Color getPlainTextColor() {
    return _plnTxtClr;
  }

  public void setPlainTextColor(Color clr) {
    _plnTxtClr = clr;
  }

  public Color getSelectedTextColor() {
    return _selTxtClr;
  }

  public void setSelectedTextColor(Color clr) {
    _selTxtClr = clr;
  }

  public int getTextAlignment() {
    return justification;
  }

  /**
   * Any other value is passed to EsperStrings.illegalArgument before the assignment below.
   */
  public void setTextAlignment(int just) {
    switch (just) {
      case LEFT:
      case RIGHT:
      case CENTER:
        break;
      default:
        EsperStrings.illegalArgument(10, just);
    }
    justification = just;
  }

  public boolean isAnnotated() {
    return annotated;
  }

  public void setAnnotated(boolean annot) {
    annotated = annot;
  }

  /**
   * The font and colors are stored by reference, not duplicated.
   */
  public void copy(Palette pal) {
    if (pal instanceof TextPalette) {
      TextPalette ghost = (TextPalette)pal;
      setFont(ghost.getFont());
      setSelectedTextColor(ghost.getSelectedTextColor());
      setPlainTextColor(ghost.getPlainTextColor());
      setTextAlignment(ghost.getTextAlignment());
      setAnnotated(ghost.isAnnotated());
    }
    super.copy(pal);
  }

}
