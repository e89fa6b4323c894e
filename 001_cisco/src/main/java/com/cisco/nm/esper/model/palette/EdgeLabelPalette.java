/*
 * Label palette with no state of its own. Static getEditor calls through it reach LabelPalette's
 * editor.
 */
package com.cisco.nm.esper.model.palette;

public class EdgeLabelPalette extends LabelPalette {
  public static final EdgeLabelPalette INSTANCE = new EdgeLabelPalette();

  public EdgeLabelPalette() {
    this(null);
  }

  public EdgeLabelPalette(String name) {
    super(name);
  }
}
