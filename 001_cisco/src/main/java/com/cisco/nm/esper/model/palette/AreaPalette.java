/*
 * Holds the fill and stroke settings for a drawn shape in plain, ghosted and selected state, along
 * with switches for filling and stroking and an integer stroke width. Setters store values as
 * given, with no checks. Subclasses set their own defaults through these setters in their
 * constructors. Their copy methods end by chaining into copy here, which takes the eight values
 * from another AreaPalette.
 */
package com.cisco.nm.esper.model.palette;

import com.cisco.nm.lib.winkit.RichColor;

import java.awt.Color;

public class AreaPalette extends Palette {

  /**
   * Per-instance defaults. Subclass constructors overwrite some of them through the setters once
   * this constructor has run.
   */
  private Color plainFill       = RichColor.aliceblue;
  private Color selectedFill    = RichColor.aliceblue;
  private Color plainStroke     = RichColor.navy;
  private Color ghostedStroke   = RichColor.gray;
  private Color selectedStroke  = RichColor.navy;

  private boolean _filled = true;
  private boolean _stroked = true;
  /**
   * Stored as given with no range check, so a zero or negative width is kept.
   */
  private int  _strokeWidth = 1;

  public AreaPalette() {
    this(null);
  }

  public AreaPalette(String name) {
    super(name);
  }

  public void setPlainStrokeColor(Color clr) {
    plainStroke = clr;
  }

  public Color getPlainStrokeColor() {
    return plainStroke;
  }

  public void setGhostedStrokeColor(Color clr) {
    ghostedStroke = clr;
  }

    public Color getGhostedStrokeColor() {
    return ghostedStroke;
  }

  public void setSelectedStrokeColor(Color clr) {
    selectedStroke = clr;
  }

  public Color getSelectedStrokeColor() {
    return selectedStroke;
  }

  public void setPlainFillColor(Color clr) {
    plainFill = clr;
  }

  public Color getPlainFillColor() {
    return plainFill;
  }

  public void setSelectedFillColor(Color clr) {
    selectedFill = clr;
  }

  public Color getSelectedFillColor() {
    return selectedFill;
  }

  public boolean isStroked() {
    return _stroked;
  }

  public void setStroked(boolean on) {
    _stroked = on;
  }

  public void setFilled(boolean on) {
    _filled = on;
  }

  public boolean isFilled() {
    return _filled;
  }

  public int getStrokeWidth() {
    return _strokeWidth;
  }

  public void setStrokeWidth(int width) {
    _strokeWidth = width;
  }

  /**
   * Copies all eight appearance values when pal is an AreaPalette, including any subclass; any
   * other Palette leaves this one unchanged. Name, object ID and priority are not copied. Colors
   * are shared by reference, and java.awt.Color is immutable.
   */
  public void copy(Palette pal) {
    if (pal instanceof AreaPalette) {
      AreaPalette ghost = (AreaPalette)pal;

      setPlainFillColor(ghost.getPlainFillColor());
      setSelectedFillColor(ghost.getSelectedFillColor());
      setPlainStrokeColor(ghost.getPlainStrokeColor());
      setGhostedStrokeColor(ghost.getGhostedStrokeColor());
      setSelectedStrokeColor(ghost.getSelectedStrokeColor());
      setStroked(ghost.isStroked());
      setFilled(ghost.isFilled());
      setStrokeWidth(ghost.getStrokeWidth());
    }
  }

  /**
   * Builds a one-line summary through the getters, so subclass overrides show up. For an unnamed
   * default instance it starts with "name: null; " and ends with "strokeWidth: 1".
   */
  public String
  toString() {
    StringBuffer toBuf = new StringBuffer();

    toBuf.append("name: "                  )
         .append(getName()                 ).append("; ")
         .append("plainStrokeColor: "      ).append(getPlainStrokeColor()     ).append("; ")
         .append("ghostedStrokeColor: "    ).append(getGhostedStrokeColor()   ).append("; ")
         .append("selectedStrokeColor: "   ).append(getSelectedStrokeColor()  ).append("; ")
         .append("plainFillColor: "        ).append(getPlainFillColor()        ).append("; ")
         .append("selectedFillColor: "     ).append(getSelectedFillColor()     ).append("; ")
         .append("isStroked: "             ).append(isStroked()                ).append("; ")
         .append("isFilled: "              ).append(isFilled()                 ).append("; ")
         .append("strokeWidth: "           ).append(getStrokeWidth()           );


    return toBuf.toString();
  }
}
