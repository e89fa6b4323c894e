/*
 * Area palette for bends that starts with a royalblue fill in both plain and selected state, with
 * a class-wide INSTANCE and an optional Editor hook held in static fields.
 */
package com.cisco.nm.esper.model.palette;

import com.cisco.nm.lib.winkit.RichColor;

public class BendPalette extends AreaPalette {
  public static final BendPalette INSTANCE = new BendPalette();

  private static Editor editor = null;

  public static interface Editor {
    boolean edit(BendPalette palette);
  }

  public BendPalette() {
    this(null);
  }

  public BendPalette(String name) {
    super(name);
    setPlainFillColor(RichColor.royalblue);
    setSelectedFillColor(RichColor.royalblue);
  }

  public static Editor getEditor() {
    return editor;
  }

  public static void setEditor(Editor edt) {
    editor = edt;
  }
}
