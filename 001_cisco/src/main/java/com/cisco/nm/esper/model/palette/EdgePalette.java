/*
 * Holds line settings for edges in three states picked by an int selector from 0 to 2: plain,
 * selected and dragged colors, stroke width, arrowhead size and ends, and an optional dash
 * pattern, plus one line-join style shared by all states. Each per-state value lives in its own
 * three-slot array indexed by the selector. Every selector accessor runs checkSelector first, so
 * an out-of-range index fails with IllegalArgumentException before any array is touched. copy
 * walks all three selectors through the same setters.
 */
package com.cisco.nm.esper.model.palette;

import com.cisco.nm.EsperStrings;
import com.cisco.nm.lib.winkit.RichColor;

import java.awt.BasicStroke;
import java.awt.Color;

public class EdgePalette extends Palette {
  public static final EdgePalette INSTANCE = new EdgePalette();

  /**
   * Bit flags: bit 0 means an arrow at the source end and bit 1 an arrow at the target end.
   * SOURCE_AND_TARGET_ARROW is the two ORed together.
   */
  public static final int NO_ARROW               = 0x0000;
  public static final int SOURCE_ARROW           = 0x0001;
  public static final int TARGET_ARROW           = 0x0002;
  public static final int SOURCE_AND_TARGET_ARROW = 0x0003;

  /**
   * checkSelector and copy rely on the states being the contiguous values MIN_SELECTOR through
   * MAX_SELECTOR. A new state therefore needs a value in that range and a slot in every array
   * below.
   */
  public static final int MIN_SELECTOR	   = 0;
  public static final int LOOSE            = MIN_SELECTOR;
  public static final int INNERGRAPH       = 1;
  public static final int INTERGRAPH	   = 2;
  public static final int MAX_SELECTOR 	   = INTERGRAPH;

  /**
   * Each constructed object gets its own arrays, one slot per selector. A clone made by
   * Palette.clone shares them, because Object.clone copies the array references.
   */
  private Color[] plainClr    = {Color.orange, Color.black, RichColor.navy};
  private Color[] selectedClr = {Color.red,    Color.blue,  RichColor.darkgreen};
  private Color[] outlineClr  = {Color.lightGray, Color.gray, Color.gray};
  private int[]   thickness   = {1, 1, 1};
  private int[]   arrowWidth  = {5, 5, 5};
  private int[]   arrowHeight = {6, 6, 6};
  private int[]   arrowType   = {TARGET_ARROW, TARGET_ARROW, TARGET_ARROW};
  /**
   * A null entry means that state has no dash pattern.
   */
  private float[][] pattern = { null, null, null };

  /**
   * One join style covers all three states; setLineJoins checks it against the BasicStroke JOIN
   * constants.
   */
  private int  joins = BasicStroke.JOIN_MITER;

  private static Editor editor = null;

  public static interface Editor {
    boolean edit(EdgePalette palette);
  }

  public EdgePalette() {
    this(null);
  }

  public EdgePalette(String name) {
    super(name);
  }

  public static Editor getEditor() {
    return editor;
  }

  public static void setEditor(Editor edt) {
    editor = edt;
  }

  public Color getPlainStrokeColor(int selector) {
    checkSelector(selector);
    return plainClr[selector];
  }

  public Color getSelectedStrokeColor(int selector) {
    checkSelector(selector);
    return selectedClr[selector];
  }

  public Color getDraggedStrokeColor(int selector) {
    checkSelector(selector);
    return outlineClr[selector];
  }

  public int getStrokeWidth(int selector) {
    checkSelector(selector);
    return thickness[selector];
  }

  public int getArrowWidth(int selector) {
    checkSelector(selector);
    return arrowWidth[selector];
  }

  public int getArrowHeight(int selector) {
    checkSelector(selector);
    return arrowHeight[selector];
  }

  public int getArrowType(int selector) {
    checkSelector(selector);
    return arrowType[selector];
  }

  /**
   * Returns the stored array itself, so writing into it changes this palette.
   */
  public float[] getPattern(int selector) {
    checkSelector(selector);
    return pattern[selector];
  }

  public void setPlainStrokeColor(int selector, Color clr) {
    checkSelector(selector);
    plainClr[selector] = clr;
  }

  public void setSelectedStrokeColor(int selector, Color clr) {
    checkSelector(selector);
    selectedClr[selector] = clr;
  }

  public void setDraggedStrokeColor(int selector, Color clr) {
    checkSelector(selector);
    outlineClr[selector] = clr;
  }

  public void setStrokeWidth(int selector, int width) {
    checkSelector(selector);
    thickness[selector] = width;
  }

  public void setArrowWidth(int selector, int width) {
    checkSelector(selector);
    arrowWidth[selector] = width;
  }

  public void setArrowHeight(int selector, int height) {
    checkSelector(selector);
    arrowHeight[selector] = height;
  }

  public void setArrowType(int selector, int type) {
    checkSelector(selector);
    // Masks off every bit except the two arrow flags. For example, 6 (binary 110) & 3 gives 2,
    // TARGET_ARROW, and 4 becomes NO_ARROW.
    arrowType[selector] = type & (SOURCE_ARROW | TARGET_ARROW);
  }

  public void setPattern(int selector, float[] pattern) {
    checkSelector(selector);
    // Keeps a private copy only when the dash array has at least two entries. Null, empty or
    // one-entry input stores null. Later edits to the caller's array do not reach the palette.
    if (pattern != null && pattern.length > 1) {
      this.pattern[selector] = new float[pattern.length];
      System.arraycopy(pattern, 0, this.pattern[selector], 0, pattern.length);
    } else {
      this.pattern[selector] = null;
    }
  }

  public int getLineJoins() {
    return joins;
  }

  public void setLineJoins(int joins) {
    // Only the three BasicStroke join constants pass; any other value goes to
    // EsperStrings.illegalArgument before the assignment below.
    switch (joins) {
      case BasicStroke.JOIN_BEVEL:
      case BasicStroke.JOIN_MITER:
      case BasicStroke.JOIN_ROUND:
        break;
      default:
        EsperStrings.illegalArgument(9, joins);
    }
    this.joins = joins;
  }

  /**
   * Copies every per-state value and the join style from another EdgePalette. It goes through the
   * setters, so the same checks, arrow mask and pattern copy apply. Name, ID and priority stay as
   * they are, and a non-EdgePalette argument changes nothing.
   */
  public void copy(Palette pal) {
    if (pal instanceof EdgePalette) {
      EdgePalette ghost = (EdgePalette)pal;
      for (int i = EdgePalette.MIN_SELECTOR; i <= EdgePalette.MAX_SELECTOR; i++) {
        setArrowHeight(i, ghost.getArrowHeight(i));
        setArrowType(i, ghost.getArrowType(i));
        setArrowWidth(i, ghost.getArrowWidth(i));
        setDraggedStrokeColor(i, ghost.getDraggedStrokeColor(i));
        setPlainStrokeColor(i, ghost.getPlainStrokeColor(i));
        setSelectedStrokeColor(i, ghost.getSelectedStrokeColor(i));
        setStrokeWidth(i, ghost.getStrokeWidth(i));
        setPattern(i, ghost.getPattern(i));
      }
      setLineJoins(ghost.getLineJoins());
    }
  }

  // private

  private void checkSelector(int sel) {
    // Shared guard for all selector-based accessors; for example, selector 3 produces "Illegal
    // edge state selector: 3".
    if ((sel < MIN_SELECTOR) || (sel > MAX_SELECTOR)) {
      throw new IllegalArgumentException("Illegal edge state selector: " + String.valueOf(sel));
    }
  }

}
