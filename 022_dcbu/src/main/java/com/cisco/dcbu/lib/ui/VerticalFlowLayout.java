/*
 * preferredLayoutSize and minimumLayoutSize share one sizing pass that differs only in which
 * component size it reads, while layoutContainer always uses preferred heights. Every pass skips
 * invisible components and holds the AWT tree lock so the component list cannot change mid-pass.
 * No constraints are stored, so the add and remove callbacks do nothing.
 */
package com.cisco.dcbu.lib.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Lays the visible components out from top to bottom, each at its preferred height and the full
 * width of the container, with a fixed gap between them.
 */
public class VerticalFlowLayout implements LayoutManager
{
    private int _vgap;

    public VerticalFlowLayout()
    {
        this(5);
    }

    /**
     * @param vgap pixels between two components
     */
    public VerticalFlowLayout(int vgap)
    {
        _vgap = vgap;
    }

    public void addLayoutComponent(String name, Component comp)
    {
    }

    public void removeLayoutComponent(Component comp)
    {
    }

    public Dimension preferredLayoutSize(Container parent)
    {
        return layoutSize(parent, true);
    }

    public Dimension minimumLayoutSize(Container parent)
    {
        return layoutSize(parent, false);
    }

    private Dimension layoutSize(Container parent, boolean preferred)
    {
        synchronized (parent.getTreeLock())
        {
            int width = 0;
            int height = 0;
            int visible = 0;
            for (int i = 0; i < parent.getComponentCount(); i++)
            {
                Component c = parent.getComponent(i);
                if (!c.isVisible())
                    continue;
                Dimension d = preferred ? c.getPreferredSize() : c.getMinimumSize();
                width = Math.max(width, d.width);
                height += d.height;
                visible++;
            }
            // Gaps fall only between components, e.g. visible heights 20, 30 and 10 with gap 5
            // give 60 + 2 * 5 = 70, before insets.
            if (visible > 1)
                height += (visible - 1) * _vgap;
            Insets in = parent.getInsets();
            return new Dimension(width + in.left + in.right, height + in.top + in.bottom);
        }
    }

    public void layoutContainer(Container parent)
    {
        synchronized (parent.getTreeLock())
        {
            Insets in = parent.getInsets();
            // Every component gets this width whatever its preferred width; a container narrower
            // than its insets gives a negative width.
            int width = parent.getWidth() - in.left - in.right;
            int y = in.top;
            for (int i = 0; i < parent.getComponentCount(); i++)
            {
                Component c = parent.getComponent(i);
                if (!c.isVisible())
                    continue;
                // Heights are never shrunk to fit, so components past the bottom edge are placed
                // outside the visible area.
                int h = c.getPreferredSize().height;
                c.setBounds(in.left, y, width, h);
                y += h + _vgap;
            }
        }
    }
}
