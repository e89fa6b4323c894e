package com.cisco.nm.lib.winkit;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.awt.SystemColor;

/**
 * The <code>PlainContainer</code> class overrides all positioning and size calculation methods 
 * so that no border, margin or inset is used implicitly. 
 */

public class PlainContainer extends Container {
    /**
     * One FlowLayout instance is shared by every container built with the no-argument constructor.
     */
    private static final LayoutManager DEFAULT_LAYOUT = new FlowLayout();
    Dimension prefSize;
    Rectangle bounds = new Rectangle();

    public PlainContainer() {
	this(DEFAULT_LAYOUT);
    }
    
    public PlainContainer(LayoutManager l) {
	setBackground(SystemColor.control);
	setLayout(l);
    }

    /**
     * Returns the <code>Insets</code> for the object, which are always zero
     */
    public Insets getInsets() { return getInsets(null); }

    public Insets getInsets(Insets insets) {
	/*
	  Override to not draw any borders.
	*/

	if (insets == null) {
	    // When the caller supplies an Insets, it is zeroed in place, so reuse allocates nothing.
	    insets = new Insets(0, 0, 0, 0);
	} else {
	    insets.top = insets.right = insets.left = insets.bottom = 0;
	}    
	return insets;
    }
    
    /** 
     * Returns the preferred size of this container.  
     * In this implementation, may return the size explicitly set by the 
     * <code>setPreferredSize</code> method.  
     */
    public Dimension getPreferredSize() { 
	// An explicit size overrides the layout's value. The internal Dimension itself is returned, so
	// changing it changes the preference.
	if (prefSize != null) { return prefSize; }
	else return super.getPreferredSize();	
    }

    /** 
     * Sets the preferred size for this <code>Container</code>
     * @param d dimension of the <code>Container</code>
     */
    
    public void setPreferredSize(Dimension d) {
	setPreferredSize(d.width, d.height);
    }

    /** 
     * Sets the preferred size for this <code>Component</code>
     * @param width is the size of the width
     * @param height is the size of the height
     */
    public void setPreferredSize(int width, int height) {
	if (prefSize == null) {
	    // Created on first use and reused after that, so later calls update the same object.
	    prefSize = new Dimension();
	}
	prefSize.setSize(width, height);
    }

    /**
     * Sets the bounds for the component
     * @param x is the left coordinate
     * @param y is the top coordinate
     * @param width is the size of the width
     * @param height is the size of the height
     */
    public void setBounds(int x, int y, int width, int height) {
	// A copy of the bounds is kept here. getX, getY, getWidth, getHeight and getBounds read only
	// this copy, which starts at zero and changes only through setBounds on this container.
	super.setBounds(x, y, width, height);
	getBoundsDirect().setBounds(x, y, width, height);
    }

    /**
     * Gets the width of the container
     * @return an int of the width
     */
    public int getWidth() { return getBoundsDirect().width; }

    /** 
     * Gets the height of the container
     * @return an int of the height
     */
    
    public int getHeight() { return getBoundsDirect().height; }

    /**
     * Gets the left coordinate of the container
     * @return an int of the left coordinate
     */
    public int getX() { return getBoundsDirect().x; }

    /**
     * Gets the top coordinate of the container
     * @return an int of the top coordinate
     */    
    public int getY() { return getBoundsDirect().y; }

    /** 
     * Gets the bounds of the container
     * @param nb a rectangle to store the bounds in; a new one is created if <code>null</code>
     * @see #getBoundsDirect
     * 
     * @return the rectangle holding the bounds
     */
    public Rectangle getBounds(Rectangle nb) {
	if (nb == null) {
	    nb = new Rectangle();
	}
	// Fills the caller's rectangle from the kept copy, not from the superclass.
	nb.setBounds(getX(), getY(), getWidth(), getHeight());
	return nb;
    }
    
    /**
     * Gets the bounds directly
     * @return Bounds object that holds the bounds
     */
    protected Rectangle getBoundsDirect() {
	return bounds;	
    }

}
