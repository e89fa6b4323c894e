/*
 * Text palette for graphs that adds border colors for plain, selected and active state, plus a
 * fill and stroke color for the collapsed state. Its constructor replaces several inherited
 * defaults: stroke width 2, ivory fills and a hex RGB plain stroke. copy takes the graph-only
 * colors first, then hands the same palette to TextPalette.copy, which continues into
 * AreaPalette.copy, so one call fills in the whole chain.
 */
package com.cisco.nm.esper.model.palette;

import com.cisco.nm.lib.winkit.RichColor;

import java.awt.Color;

public class GraphPalette extends TextPalette {
  public static final GraphPalette INSTANCE = new GraphPalette();

  /**
   * Separate from the editors kept by the other palette classes. Static methods are hidden rather
   * than overridden, so GraphPalette.getEditor reads only this field.
   */
  private static Editor editor = null;

  private Color cllpsStroke  = new Color(0x666699);
  private Color cllpsFill    = RichColor.skyblue;
  private Color plainBorderColor    = Color.black;
  private Color selectedBorderColor = RichColor.green;
  private Color activeBorderColor   = Color.red;

  public static interface Editor {
    boolean edit(GraphPalette palette);
  }

  public GraphPalette() {
    this(null);
  }

  public GraphPalette(String name) {
    super(name);
    setFilled(true);
    setStroked(true);
    setStrokeWidth(2);
    setPlainStrokeColor(new Color(0x6666CC));
    setPlainFillColor(RichColor.ivory);
    setSelectedFillColor(RichColor.ivory);
  }

  public static Editor getEditor() {
    return editor;
  }

  public static void setEditor(Editor edt) {
    editor = edt;
  }

  //--------- border colors ----------------------------

  public Color getPlainBorderColor() {
    return plainBorderColor;
  }

  public void setPlainBorderColor(Color clr) {
    this.plainBorderColor = clr;
  }

  public Color getSelectedBorderColor() {
    return selectedBorderColor;
  }

  public void setSelectedBorderColor(Color clr) {
    this.selectedBorderColor = clr;
  }

  public Color getActiveBorderColor() {
    return activeBorderColor;
  }

  public void setActiveBorderColor(Color clr) {
    this.activeBorderColor = clr;
  }

  //---------- collapsed state colors ---------------------

  public Color getCollapsedFillColor() {
    return cllpsFill;
  }

  public Color getCollapsedStrokeColor() {
    return cllpsStroke;
  }

  public void setCollapsedFillColor(Color clr) {
    cllpsFill = clr;
  }

  public void setCollapsedStrokeColor(Color clr) {
    cllpsStroke = clr;
  }

  /**
   * A non-GraphPalette still reaches super.copy, so from a plain TextPalette only the text and
   * area values are taken.
   */
  public void copy(Palette pal) {
    if (pal instanceof GraphPalette) {
      GraphPalette ghost = (GraphPalette)pal;
      setCollapsedFillColor(ghost.getCollapsedFillColor());
      setCollapsedStrokeColor(ghost.getCollapsedStrokeColor());
      setPlainBorderColor(ghost.getPlainBorderColor());
      setActiveBorderColor(ghost.getActiveBorderColor());
      setSelectedBorderColor(ghost.getSelectedBorderColor());
    }
    super.copy(pal);
  }

}
