package com.cisco.nm.esper.model;

import com.cisco.nm.esper.model.palette.GridPalette;
import com.cisco.nm.esper.model.palette.Palette;

import java.awt.Color;

/**
 * The Transform class
 */
public class Transform extends com.cisco.nm.esper.shape.Transform
{
    private GridPalette palette;
    private boolean scaled = true;

    /**
     * Get the x position in world coordinates
     * @param screen x in screen coordinates
     * @return x world coordinate
     */
    public double xToWorld(int screen)
    {
        // When the grid is on, converted points snap to the nearest grid line.
        double x = super.xToWorld(screen);

        if( isGridEnabled())
            x = getNearestGridX(x);

        return x;
    }

    /**
     * Get the y position in world coordinates
     * @param screen y in screen coordinates
     * @return y world coordinate
     */
    public double yToWorld(int screen)
    {
        double y = super.yToWorld(screen);

        if( isGridEnabled())
            y = getNearestGridY(y);

        return y;
    }

    /**
     * set the grid palette
     */
    public void setGridPalette(GridPalette palette)
    {
        this.palette = palette;
    }

    /**
     * get the grid palette
     */
    public GridPalette getGridPalette()
    {
        // With no palette set, the shared GridPalette.INSTANCE is used; isPaletteSet tells the two
        // cases apart.
        return palette == null ? GridPalette.INSTANCE : palette;
    }

    /**
     * check whether a palette has been set
     */
    public boolean isPaletteSet()
    {
        return palette != null;
    }

    /**
     * Get the palette of this transform
     */
    public Palette getPalette()
    {
        return getGridPalette();
    }
    
    /**
     * Set the palette of this transform
     */
    public void setPalette(Palette palette)
    {
        // A palette that is not a GridPalette throws ClassCastException; null clears it and brings
        // back the default.
        setGridPalette((GridPalette)palette);
    }

    /**
     * Get the nearest grid x pixel
     */
    public double getNearestGridX(double x)
    {
        double stepSize = getHorizontalStep();
        // In Java % keeps the sign of x, so negative positions need their own branch.
        double remainder = (x % stepSize);

        // Exact halves round toward positive infinity. With step 10, 15 goes to 20 and -15 goes to
        // -10, while -16 goes to -20.
        if(remainder < 0)
            return (-2*remainder > stepSize ) ? x-remainder-stepSize : x-remainder;
        else
            return (2*remainder >= stepSize ) ? x-remainder+stepSize : x-remainder;
    }

    /**
     * Get the nearest grid y pixel
     * @return y pixel
     */
    public double getNearestGridY(double y)
    {
        double stepSize = getVerticalStep();
        double remainder = (y % stepSize);

        if(remainder < 0)
            return (-2*remainder > stepSize ) ? y-remainder-stepSize : y-remainder;
        else
            return (2*remainder >= stepSize ) ? y-remainder+stepSize : y-remainder;
    }

    /**
     * get the horizontal step in pixels
     */
    public int getHorizontalStep()
    {
        return getGridPalette().getHorizontalStep();
    }

    /**
     * get the vertical step in pixels
     */
    public int getVerticalStep()
    {
        return getGridPalette().getVerticalStep();
    }

    /**
     * get the minor color
     */
    public Color getMinorDotColor()
    {
        return getGridPalette().getMinorDotColor();
    }

    /**
     * get the major color
     */
    public Color getMajorDotColor()
    {
        return getGridPalette().getMajorDotColor();
    }

    /**
     * get the cross mark color
     */
    public Color getCrossMarkColor()
    {
        return getGridPalette().getCrossMarkColor();
    }

    /**
     * is the grid pallete enabled
     */
    public boolean isGridEnabled()
    {
        return getGridPalette().isEnabled();
    }

    /**
     * check to see if the foreground should be scaled
     */
    public boolean isForegroundScaled()
    {
        return scaled;
    }

    /**
     * set the scaled 
     */
    public void setForegroundScaled(boolean enabled)
    {
        scaled = enabled;
    }
}
