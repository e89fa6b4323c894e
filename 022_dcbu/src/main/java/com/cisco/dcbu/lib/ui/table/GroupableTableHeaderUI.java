/*
 * Lays out and paints the header in stacked rows. groupsOf gives each column's chain of groups,
 * and from these chains come one shared group-row height and the deepest nesting. getPreferredSize
 * stacks that many group rows over the tallest column header. paint walks the columns left to
 * right, painting each column's own cell below its groups while it widens one rectangle per group,
 * then paints the group cells. Every size is recomputed on each call.
 */
package com.cisco.dcbu.lib.ui.table;

import com.cisco.dcbu.lib.util.Array;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.plaf.basic.BasicTableHeaderUI;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Header UI of a GroupableTableHeader. Above the header of each column it draws the cells of the
 * column groups that hold the column, outermost at the top, one row per nesting level; a group
 * cell spans its columns. A column with fewer groups has a taller header cell.
 */
public class GroupableTableHeaderUI extends BasicTableHeaderUI
{
    public GroupableTableHeaderUI()
    {
        super();
    }

    /**
     * Null when the header is a plain JTableHeader, which paints every column as if it had no
     * group.
     */
    private Array groupsOf(TableColumn col)
    {
        if (header instanceof GroupableTableHeader)
            return ((GroupableTableHeader) header).getColumnGroups(col);
        return null;
    }

    /**
     * Row -1 tells the renderer that it draws a header cell; a column without its own renderer
     * uses the header's default.
     */
    private Component columnComponent(TableColumn col, int viewIndex)
    {
        TableCellRenderer r = col.getHeaderRenderer();
        if (r == null)
            r = header.getDefaultRenderer();
        JTable table = header.getTable();
        return r.getTableCellRendererComponent(table, col.getHeaderValue(), false, false, -1, viewIndex);
    }

    /** Height of one group row. */
    private int groupRowHeight()
    {
        // One height serves every level: the tallest preferred title height of any group over any
        // column, or 0 if no column is grouped.
        int h = 0;
        TableColumnModel cm = header.getColumnModel();
        for (int i = 0; i < cm.getColumnCount(); i++)
        {
            Array groups = groupsOf(cm.getColumn(i));
            if (groups == null)
                continue;
            for (int g = 0; g < groups.size(); g++)
                h = Math.max(h, ((ColumnGroup) groups.elementAt(g)).getSize(header).height);
        }
        return h;
    }

    private int maxDepth()
    {
        int depth = 0;
        TableColumnModel cm = header.getColumnModel();
        for (int i = 0; i < cm.getColumnCount(); i++)
        {
            Array groups = groupsOf(cm.getColumn(i));
            if (groups != null)
                depth = Math.max(depth, groups.size());
        }
        return depth;
    }

    private int columnRowHeight()
    {
        int h = 0;
        TableColumnModel cm = header.getColumnModel();
        for (int i = 0; i < cm.getColumnCount(); i++)
            h = Math.max(h, columnComponent(cm.getColumn(i), i).getPreferredSize().height);
        return h;
    }

    public Dimension getPreferredSize(JComponent c)
    {
        TableColumnModel cm = header.getColumnModel();
        // Summed as a long and clamped below, so many wide columns cannot overflow the int width.
        long width = 0;
        for (int i = 0; i < cm.getColumnCount(); i++)
            width += cm.getColumn(i).getPreferredWidth();
        // For example, two levels of groups 18 high over column headers 24 high give 2 * 18 + 24 =
        // 60.
        int height = maxDepth() * groupRowHeight() + columnRowHeight();
        return new Dimension((int) Math.min(width, Integer.MAX_VALUE), height);
    }

    public void paint(Graphics g, JComponent c)
    {
        TableColumnModel cm = header.getColumnModel();
        if (cm.getColumnCount() == 0)
            return;
        int groupHeight = groupRowHeight();
        int totalHeight = header.getHeight();
        // Keyed by group, so a group met again in a later column widens its first rectangle;
        // insertion order paints the groups in the order first met.
        Map<ColumnGroup, Rectangle> groupRects = new LinkedHashMap<ColumnGroup, Rectangle>();

        int x = 0;
        for (int i = 0; i < cm.getColumnCount(); i++)
        {
            TableColumn col = cm.getColumn(i);
            int w = col.getWidth();
            Array groups = groupsOf(col);
            int depth = (groups == null) ? 0 : groups.size();
            for (int level = 0; level < depth; level++)
            {
                ColumnGroup cg = (ColumnGroup) groups.elementAt(level);
                Rectangle r = groupRects.get(cg);
                // For example, a group over columns 50 and 60 wide starts as (0, level * h, 50,
                // h); at x 50 it then takes width 50 + 60 - 0 = 110.
                if (r == null)
                    groupRects.put(cg, new Rectangle(x, level * groupHeight, w, groupHeight));
                else
                    r.width = x + w - r.x;
            }
            Rectangle cellRect = new Rectangle(x, depth * groupHeight, w, totalHeight - depth * groupHeight);
            // Cells outside the clip are skipped; with no clip every cell is painted.
            if (g.getClipBounds() == null || g.getClipBounds().intersects(cellRect))
                rendererPane.paintComponent(g, columnComponent(col, i), header,
                        cellRect.x, cellRect.y, cellRect.width, cellRect.height, true);
            x += w;
        }
        // Groups are painted only after the loop, because a rectangle's width is final only once
        // its last column has been passed.
        for (Map.Entry<ColumnGroup, Rectangle> e : groupRects.entrySet())
        {
            Rectangle r = e.getValue();
            if (g.getClipBounds() == null || g.getClipBounds().intersects(r))
                rendererPane.paintComponent(g, e.getKey().getHeaderComponent(header), header,
                        r.x, r.y, r.width, r.height, true);
        }
        // paintComponent places each renderer component in rendererPane; removing them afterwards
        // leaves none attached between paints.
        rendererPane.removeAll();
    }
}
