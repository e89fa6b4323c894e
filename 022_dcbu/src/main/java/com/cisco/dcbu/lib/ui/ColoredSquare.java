package com.cisco.dcbu.lib.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * Icon of a small square filled with one color and outlined in black, used as a legend chip.
 */
public class ColoredSquare implements Icon
{
    private static final int SIZE = 10;

    private Color _color;

    public ColoredSquare(Color color)
    {
        _color = color;
    }

    public void paintIcon(Component c, Graphics g, int x, int y)
    {
        Color old = g.getColor();
        g.setColor(_color);
        g.fillRect(x, y, SIZE - 1, SIZE - 1);
        g.setColor(Color.black);
        g.drawRect(x, y, SIZE - 1, SIZE - 1);
        g.setColor(old);
    }

    public int getIconWidth()
    {
        return SIZE;
    }

    public int getIconHeight()
    {
        return SIZE;
    }
}
