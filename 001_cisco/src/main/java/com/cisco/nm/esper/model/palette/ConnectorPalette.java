/*
 * Area palette for connectors that changes only the inherited plain stroke color, built from a hex
 * RGB value. Like its siblings, it keeps a shared INSTANCE and a static Editor hook.
 */
package com.cisco.nm.esper.model.palette;

import java.awt.Color;

public class ConnectorPalette extends AreaPalette {

  public static final ConnectorPalette INSTANCE = new ConnectorPalette();

  private static Editor editor = null;

  public static interface Editor {
    boolean edit(ConnectorPalette palette);
  }

  public ConnectorPalette() {
    this(null);
  }

  public ConnectorPalette(String name) {
    super(name);
    setPlainStrokeColor(new Color(0x800000));
  }

  public static Editor getEditor() {
    return editor;
  }

  public static void setEditor(Editor edt) {
    editor = edt;
  }
}
