/*
 * Text palette for nodes that adds a corner color, green by default. copy takes that color before
 * handing on to the text and area settings.
 */
package com.cisco.nm.esper.model.palette;

import com.cisco.nm.lib.winkit.RichColor;

import java.awt.Color;

public class NodePalette extends TextPalette {
  public static final NodePalette INSTANCE = new NodePalette();
  private Color cornerClr;

  private static Editor editor = null;

  public static interface Editor {
    boolean edit(NodePalette palette);
  }

  static {
    INSTANCE.setPriority(Palette.MIN_PRIORITY);
  }

  public NodePalette() {
    this(null);
  }

  public NodePalette(String name) {
    super(name);
    setCornerColor(RichColor.green);
  }

  public static Editor getEditor() {
    return editor;
  }

  public static void setEditor(Editor edt) {
    editor = edt;
  }

  public Color getCornerColor() {
    return cornerClr;
  }

  public void setCornerColor(Color clr) {
    cornerClr = clr;
  }

  public void copy(Palette pal) {
    if (pal instanceof NodePalette) {
      NodePalette ghost = (NodePalette)pal;
      setCornerColor(ghost.getCornerColor());
    }
    super.copy(pal);
  }
}
