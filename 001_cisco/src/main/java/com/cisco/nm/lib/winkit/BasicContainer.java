package com.cisco.nm.lib.winkit;

import java.awt.Graphics;
import java.awt.Insets;
import java.awt.SystemColor;

/**
 * The <code>BasicContainer</code> class widens the functionality of
 * <code>PlainContainer</code> to handle system colors and a border
 * @see PlainContainer
 */

public class BasicContainer extends PlainContainer {
    Border border;

    public BasicContainer() {
	// With no border, getInsets falls back to PlainContainer, which always returns zero insets.
	this(null);
    }
    
    public BasicContainer(Border b) {
	setBackground(SystemColor.control);
	setBorder(b);
    }

    /**
     * Sets the <code>border</code>
     */
    public void setBorder(Border b) {
	// Only a different border triggers relayout and repaint, because a new border may change the
	// insets.
	if (b != border) {
	    border = b;
	    if (isValid()) { invalidate(); }
	    repaint();
	}
    }
    
    /** 
     * Returns the current border being used. 
     * @return Border 
     */
    public Border getBorder() {
	return border;
    }
    
    /**
     * Calculates the size of the component's border
     * @param insets
     * @return Insets
     */
    public Insets getInsets(Insets insets) {
	/*
	  Override to allow using border object instead of setting the insets directly.
	*/

	if (getBorder() != null) {
	    // The border writes into the caller's Insets, or into a new zeroed one when the caller
	    // passes null.
	    return getBorder().getBorderInsets(this, (insets == null ? new Insets(0,0,0,0) : insets));
	} else {
	    return super.getInsets(insets);
	}
    }
    
    /**
     * No clearing happens here: paint() fills the background itself, which avoids a double fill.
     */
    public void update(Graphics g) {
	paint(g);
    }
    
    public void paint(Graphics graphics) {
	// The background is filled first, so the border and children painted after it appear on top.
	if (isShowing()) {
	    graphics.setColor(getBackground());
	    graphics.fillRect(0, 0, getWidth(), getHeight());
	    graphics.setColor(getForeground());
	}
	if (getBorder() != null) {
	    getBorder().paint(this, graphics, 0, 0, getWidth(), getHeight());
	}
	super.paint(graphics);
    }
}
