/*
 * Label palette that adds only a shared INSTANCE, so it keeps LabelPalette's defaults and editor.
 */
package com.cisco.nm.esper.model.palette;

public class NodeLabelPalette extends LabelPalette {
  public static final NodeLabelPalette INSTANCE = new NodeLabelPalette();

  public NodeLabelPalette() {
    this(null);
  }

  public NodeLabelPalette(String name) {
    super(name);
  }
}
