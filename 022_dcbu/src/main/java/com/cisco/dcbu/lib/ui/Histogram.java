/*
 * Draws a fixed-size icon: the background colour across the whole icon, then a bar from the left
 * whose width is the given percentage of the icon width, with an optional label. setAttr sets the
 * bar colour, label and percentage used by the next paint.
 */
package com.cisco.dcbu.lib.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * Icon drawing a horizontal percentage bar with an optional label.
 */
public final class Histogram implements Icon
{
    Color   _bg;
    Color   _color;
    int     _width;
    int     _height;
    String  _value;
    int     _x;
    int     _percent;

    public Histogram(Color bg, int width, int height)
    {
        _bg       = bg;
        _width    = width;
        _height   = height;
        // Label start point: a 100-pixel-wide icon puts the text at x 42.
        _x        = width/2 - 8;
    }

    public void setAttr(Color c, String value, int percent)
    {
        _color    = c;
        _value    = value;
        _percent  = percent;
    }

    public void paintIcon(Component c, Graphics g, int x, int y)
    {
        g.setColor(_bg);
        g.fillRect(x, y, getIconWidth(), getIconHeight());
        g.setColor(_color);
        // A width of 200 at 37 percent gives a bar 74 pixels wide.
        g.fillRect(x, y, (int)(_width*((double)_percent/100.0)), getIconHeight());
        g.setColor(Color.black);
        // The label is drawn at _x with its baseline at _height in the Graphics' own coordinates,
        // not offset by the x and y passed in.
        if (_value != null)
            g.drawString(_value, _x, _height);
    }

    public int getIconWidth() { return _width; }
    public int getIconHeight() { return _height; }

    public int getPercent()
    {
      return _percent;
    }
}
