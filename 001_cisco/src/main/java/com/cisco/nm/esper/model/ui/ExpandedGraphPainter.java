/*
 * Base for painters of expanded graphs. It computes device bounds from the graph's extent and
 * widens them by the border insets. It treats only the border strips as intersecting a region and
 * maps a point to a corner, edge or body hit code. As a GraphMemberFilter, it accepts only members
 * that are visible and not being dragged. New painters are enabled and use the page border.
 */
package com.cisco.nm.esper.model.ui;

import com.cisco.nm.esper.lib.graphics.RectPool;
import com.cisco.nm.esper.model.Graph;
import com.cisco.nm.esper.model.GraphMember;
import com.cisco.nm.esper.model.Transform;

import java.awt.Insets;
import java.awt.Rectangle;

public abstract class ExpandedGraphPainter extends AbstractGraphPainter
        implements GraphMemberFilter {
  /**
   * Distance in device units, on each side of a border line, that still counts as on that line.
   */
  public static final 
  int CORNER_TOLERANCE = 2;

  private String name;
  private boolean enabled;
  private GraphMemberFilter filter;
  private GraphBorder border;
  /**
   * Scratch insets that getBounds and intersects overwrite on each call.
   */
  private Insets insets = new Insets(0, 0, 0, 0);

  public ExpandedGraphPainter() {
    this(null);
  }

  public ExpandedGraphPainter(String name) {
    setName(name);
    setEnabled(true);
    setBorder(PageGraphBorder.INSTANCE);
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public boolean isEnabled() {
    return enabled;
  }

  public void setGraphMemberFilter(GraphMemberFilter filter) {
    this.filter = filter;
  }

  public GraphMemberFilter getGraphMemberFilter() {
    return this.filter;
  }

  public void setBorder(GraphBorder border) {
    this.border = border;
  }

  public GraphBorder getBorder() {
    return border;
  }

  public boolean accept(GraphMember member) {
    return ((member != null) && (member.isVisible()) && (!member.isDragged()));
  }

  public Rectangle getBounds(Graph graph, Transform transform, Rectangle store) {
    // A null store allocates a new rectangle; otherwise the given one is filled and returned.
    if (store == null) {
      store = new Rectangle();
    }
    storeBounds(graph, transform, store);
    if (border != null) {
      border.getBorderInsets(graph, insets);
      store.x -= insets.left;
      store.width += insets.left + insets.right;
      store.y -= insets.top;
      store.height += insets.top + insets.bottom;
    }
    return store;
  }

  private void storeBounds(Graph graph, Transform transform, Rectangle store) {
    // When scaled, each edge is converted to device space. Otherwise the graph keeps its model
    // size, rounded up, and is centered on its device center; for example a width of 10.2 becomes
    // 11 and x becomes centerX - 5.
    if (transform.isForegroundScaled()) {
      store.x = transform.xToDevice(graph.getLeft());
      store.y = transform.yToDevice(graph.getTop());
      store.width = transform.xToDevice(graph.getRight()) - store.x;
      store.height = transform.yToDevice(graph.getBottom()) - store.y;
    } else {
      store.width = (int) Math.ceil(graph.getWidth());
      store.height = (int) Math.ceil(graph.getHeight());
      store.x = transform.xToDevice(graph.getCenterX()) - store.width / 2;
      store.y = transform.yToDevice(graph.getCenterY()) - store.height / 2;
    }
  }

  public boolean intersects(Graph graph, Rectangle region, Transform transform) {
    // Root graphs, a null or empty region and a missing border never intersect.
    if ((graph.isRootGraph()) || (region == null) || (region.isEmpty()) || border == null) {
      return false;
    }

    // only the border strips (top, bottom, left, right) count as a hit
    Rectangle bounds = RectPool.INSTANCE.checkRectOut();
    bounds = getBounds(graph, transform, bounds);
    border.getBorderInsets(graph, insets);
    int left = insets.left;
    int right = insets.right;
    int bottom = insets.bottom;
    int top = insets.top;

    boolean result = false;

    // Top strip: the full width between bounds.y and bounds.y + top; the comparisons are
    // inclusive, so touching edges count.
    result = ((bounds.x <= region.x + region.width) && (bounds.x + bounds.width >= region.x)
            && (bounds.y <= region.y + region.height) && (bounds.y + top >= region.y));

    if (!result) {
      // Bottom strip, the last `bottom` units of the height.
      result = ((bounds.x <= region.x + region.width) && (bounds.x + bounds.width >= region.x)
              && (bounds.y + bounds.height - bottom <= region.y + region.height)
              && (bounds.y + bounds.height >= region.y));
    }

    if (!result) {
      // Left strip, the first `left` units of the width.
      result = ((bounds.x <= region.x + region.width) && (bounds.x + left >= region.x)
              && (bounds.y <= region.y + region.height)
              && (bounds.y + bounds.height >= region.y));
    }

    if (!result) {
      // Right strip, the last `right` units of the width.
      result = ((bounds.x + bounds.width - right <= region.x + region.width)
              && (bounds.x + bounds.width >= region.x) && (bounds.y <= region.y + region.height)
              && (bounds.y + bounds.height >= region.y));
    }

    RectPool.INSTANCE.checkRectIn(bounds);
    return result;
  }

  public int getHitCode(Graph graph, int x, int y, Transform transform) {
    Rectangle bounds = RectPool.INSTANCE.checkRectOut();
    // Uses the bounds without the border insets, unlike getBounds.
    storeBounds(graph, transform, bounds);
    int left = bounds.x;
    int top = bounds.y;
    int right = bounds.x + bounds.width;
    int bottom = bounds.y + bounds.height;
    // -1 means no hit; points strictly inside a large graph also return -1.
    int hit = -1;

    // Bounds of at most 10 by 10 report 0 for any point inside, edges included.
    if ((right - left <= 10) && (bottom - top <= 10)) {
      // No space for handles.
      if ((left <= x) && (x <= right) && (top <= y) && (y <= bottom)) {
        hit = 0;
      }
    } else {
      // outer and inner tolerances around the border lines
      int ot = CORNER_TOLERANCE;
      int ol = CORNER_TOLERANCE;
      int it = CORNER_TOLERANCE;
      int il = CORNER_TOLERANCE;
      // lengths of the corner handle arms
      int cw = (right - left) / 5;
      int ch = (bottom - top) / 5;

      // Corners are tested before edges so that they win where the regions overlap: 6 is top-left,
      // 4 bottom-left, 5 bottom-right and 7 top-right.
      if (((left - ol <= x && x <= left + il && top - ot <= y && y <= top + cw)
              || (left - ol <= x && x <= left + ch && top - ot <= y && y <= top + it))) {
        hit = 6;
      } else if (((left - ol <= x && x <= left + il && bottom - cw <= y && y <= bottom + ot)
              || (left - ol <= x && x <= left + ch && bottom - it <= y && y <= bottom + ot))) {
        hit = 4;
      } else if (((right - il <= x && x <= right + ol && bottom - cw <= y && y <= bottom + ot)
              || (right - ch <= x && x <= right + ol && bottom - it <= y && y <= bottom + ot))) {
        hit = 5;
      } else if (((right - il <= x && x <= right + ol && top - ot <= y && y <= top + cw)
              || (right - ch <= x && x <= right + ol && top - ot <= y && y <= top + it))) {
        hit = 7;
      } else if (((left - ol <= x && x <= left + il && top <= y && y <= bottom)
              || (right - il <= x && x <= right + ol && top <= y && y <= bottom)
              || (left <= x && x <= right && top - ot <= y && y <= top + it)
              || (left <= x && x <= right && bottom - it <= y && y <= bottom + ot))) {
        // 12 means the point is within tolerance of one of the four border lines but not in a
        // corner.
        hit = 12;
      }
    }
    RectPool.INSTANCE.checkRectIn(bounds);
    return hit;
  }
}
