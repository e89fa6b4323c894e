/*
 * Text palette for labels that adds inner padding held in an Insets, defaulting to 1 at top and
 * bottom and 2 at left and right, with stroked and filled slate-gray colors.
 */
package com.cisco.nm.esper.model.palette;

import com.cisco.nm.lib.winkit.RichColor;

import java.awt.Insets;

public class LabelPalette extends TextPalette {

  private Insets insets = new Insets(1,2,1,2);

  private static Editor editor = null;

  public static interface Editor {
    boolean edit(LabelPalette palette);
  }

  public LabelPalette() {
    this(null);
  }

  public LabelPalette(String name) {
    super(name);
    setStroked(true);
    setFilled(true);
    setPlainFillColor(RichColor.lightslategray);
    setPlainStrokeColor(RichColor.darkslategray);
  }

  public static Editor getEditor() {
    return editor;
  }

  public static void setEditor(Editor edt) {
    editor = edt;
  }

  /**
   * Returns the held Insets object, so any change the caller makes to it alters this palette.
   */
  public Insets getInsets() {
    return insets;
  }

  /**
   * Copies the four values into the held Insets instead of keeping ins, so later edits to ins do
   * not leak in. A null ins throws NullPointerException.
   */
  public void setInsets(Insets ins) {
    setInsets(ins.top, ins.left, ins.bottom, ins.right);
  }

  public void setInsets(int dTop, int dLeft, int dBottom, int dRight) {
    insets.top    = dTop;
    insets.left   = dLeft;
    insets.bottom = dBottom;
    insets.right  = dRight;
  }

  public void copy(Palette pal) {
    if (pal instanceof LabelPalette) {
      setInsets(((LabelPalette)pal).getInsets());
    }
    super.copy(pal);
  }
}
