package com.cisco.dcbu.lib.ui.table;

import com.cisco.dcbu.lib.util.Array;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * A titled group of table columns, drawn by GroupableTableHeaderUI as one header cell over the
 * headers of its members. A member is a TableColumn or a nested ColumnGroup.
 */
public class ColumnGroup
{
    protected TableCellRenderer _renderer;
    protected String _text;
    protected Array<Object> _members = new Array<Object>();

    public ColumnGroup(String text)
    {
        this(null, text);
    }

    /**
     * @param renderer renderer of the group cell; null uses the default renderer of the header
     * @param text title of the group
     */
    public ColumnGroup(TableCellRenderer renderer, String text)
    {
        _renderer = renderer;
        _text = text;
    }

    /**
     * Adds a TableColumn or a ColumnGroup to this group.
     */
    public void add(Object member)
    {
        if (member != null)
            _members.addElement(member);
    }

    public Object get(int i)
    {
        return _members.elementAt(i);
    }

    public int size()
    {
        return _members.size();
    }

    /**
     * Returns the groups from this one down to the one that holds the column, outermost first,
     * appended to path; null if the column is not in this group.
     */
    public Array getColumnGroups(TableColumn col, Array path)
    {
        path.addElement(this);
        for (int i = 0; i < _members.size(); i++)
        {
            Object m = _members.elementAt(i);
            if (m == col)
                return path;
        }
        for (int i = 0; i < _members.size(); i++)
        {
            Object m = _members.elementAt(i);
            if (m instanceof ColumnGroup)
            {
                Array found = ((ColumnGroup) m).getColumnGroups(col, (Array) path.clone());
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    public Object getHeaderValue()
    {
        return _text;
    }

    public TableCellRenderer getHeaderRenderer()
    {
        return _renderer;
    }

    public void setHeaderRenderer(TableCellRenderer renderer)
    {
        _renderer = renderer;
    }

    /**
     * Returns the component that draws the group cell in the given header.
     */
    public Component getHeaderComponent(JTableHeader header)
    {
        TableCellRenderer r = (_renderer != null) ? _renderer : header.getDefaultRenderer();
        JTable table = header.getTable();
        return r.getTableCellRendererComponent(table, _text, false, false, -1, -1);
    }

    /**
     * Returns the size of the group cell: the width of all its columns and the preferred height of
     * its title.
     */
    public Dimension getSize(JTableHeader header)
    {
        int width = 0;
        for (int i = 0; i < _members.size(); i++)
        {
            Object m = _members.elementAt(i);
            if (m instanceof TableColumn)
                width += ((TableColumn) m).getWidth();
            else
                width += ((ColumnGroup) m).getSize(header).width;
        }
        return new Dimension(width, getHeaderComponent(header).getPreferredSize().height);
    }
}
