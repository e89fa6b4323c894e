/*
 * Holds drawing settings for a background grid: colors for minor dots, major dots and cross marks,
 * horizontal and vertical spacing, and an on/off switch. The constructor sets every value through
 * the setters, so a new grid is enabled with spacing 10 in both directions. copy moves every
 * setting from another GridPalette and, unlike the area palettes, makes no super call.
 */
package com.cisco.nm.esper.model.palette;

import java.awt.Color;

public class GridPalette extends Palette {
  public static final GridPalette INSTANCE = new GridPalette();
  static Editor editor = null;

  public static interface Editor {
    boolean edit(GridPalette palette);
  }

  /**
   * Package-private, so other classes in this package can read or write these directly, bypassing
   * the setters.
   */
  Color minorDotClr;
  Color majorDotClr;
  Color crossClr;
  int dx;
  int dy;
  boolean enabled;

  public GridPalette() {
    this(null);
  }

  public GridPalette(String name) {
    super(name);
    setMinorDotColor(Color.gray);
    setMajorDotColor(Color.darkGray);
    setCrossMarkColor(Color.darkGray);
    setHorizontalStep(10);
    setVerticalStep(10);
    setEnabled(true);
  }

  public static Editor getEditor() {
    return editor;
  }

  public static void setEditor(Editor edt) {
    editor = edt;
  }

  public Color getMinorDotColor() {
    return minorDotClr;
  }

  public void setMinorDotColor(Color clr) {
    minorDotClr = clr;
  }

  public Color getMajorDotColor() {
    return majorDotClr;
  }

  public void setMajorDotColor(Color clr) {
    majorDotClr = clr;
  }

  public Color getCrossMarkColor() {
    return crossClr;
  }

  public void setCrossMarkColor(Color clr) {
    crossClr = clr;
  }

  public int getHorizontalStep() {
    return dx;
  }

  public int getVerticalStep() {
    return dy;
  }

  /**
   * The horizontal step is stored in dx and the vertical step in dy, whatever the parameter names
   * say; neither setter checks the range.
   */
  public void setHorizontalStep(int stepY) {
    dx = stepY;
  }

  public void setVerticalStep(int stepX) {
    dy = stepX;
  }

  public void setEnabled(boolean enable) {
    enabled = enable;
  }

  public boolean isEnabled() {
    return enabled;
  }

  public void copy(Palette pal) {
    if (pal instanceof GridPalette) {
      GridPalette ghost = (GridPalette)pal;
      setCrossMarkColor(ghost.getCrossMarkColor());
      setEnabled(ghost.isEnabled());
      setHorizontalStep(ghost.getHorizontalStep());
      setMajorDotColor(ghost.getMajorDotColor());
      setMinorDotColor(ghost.getMinorDotColor());
      setVerticalStep(ghost.getVerticalStep());
    }
  }

}
