package com.cisco.nm.lib.winkit;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

/**
 * Base class for borders drawn around components.
 */

public abstract class Border implements Cloneable {

    /**
     * Draws the border. Implementation should account for a translated coordinate
     * system (with 0, 0 at upper left).
     */
    public void paint(Component c, Graphics g, Rectangle r) {
	// Convenience form that unpacks the rectangle for the abstract paint method.
	paint(c, g, r.x, r.y, r.width, r.height);
    }

    /**
     * Draws the border. Implementation should account for a translated coordinate
     * system (with 0, 0 at upper left).
     * @param c Component to be painted
     * @param g Graphics object to paint with
     * @param x x coordinate of top left corner
     * @param y y coordinate of top left corner
     * @param width
     * @param height
     */

    public abstract void paint(Component c, Graphics g, int x, int y, int width, int height);

    /**
     * Calculate the size needed to hold the border.
     * @param comp Component to be paint with border
     * @return Insets object containing number of pixels needed by border.
     */

    public Insets getBorderInsets(Component comp) {
	// Gives the subclass a fresh zeroed Insets to fill in.
	return getBorderInsets(comp, new Insets(0,0,0,0));
    }
    
    public abstract Insets getBorderInsets(Component comp, Insets insets);


    /**
     * A page border: a black outline with a shadow along the bottom and right edges.
     *
     */

    public static class Page extends Border {
	/**
	 * Creates a page border
	 */
	
	public Page() {}

	public void paint(Component c, Graphics g, int x, int y, int width, int height) {
	    g.translate(x,y);
	    g.setColor(Color.black);
	    // The outline stops 2 pixels short to leave room for the shadow. For a 100x50 area, the
	    // outline covers x 0..97 and y 0..47. The shadow fills x 98..99 and y 48..49.
	    g.drawRect(0,0, width - 3, height - 3);
	    g.setColor(Color.darkGray);
	    g.fillRect(width - 2, 2, 2, height - 2);
	    g.fillRect(2, height - 2, width - 2, 2);
	    g.setColor(Color.lightGray);
	    // The light squares cover the two corners the shadow does not reach, so the shadow looks
	    // offset.
	    g.fillRect(0, height - 2, 2, 2);
	    g.fillRect(width - 2, 0, 2, 2);
	    g.translate(-x,-y);
	}

	public Insets getBorderInsets(Component c, Insets i) {
	    // Top and left need 1 pixel for the outline. Bottom and right need 3: one for the outline
	    // plus the 2-pixel shadow.
	    i.top = i.left = 1;
	    i.bottom = i.right = 3;
	    return i;
	}
    }

    /**
     * Etched border (3D-sunken) with a 1-pixel line thickness.
     *
     */

    public static class Etched extends Border {
	Color color;
	/**
	 * Creates an etched border.
	 */
	public Etched() {}

	public void paint(Component c, Graphics g, int x, int y, int width, int height) {
	    g.translate(x,y);
	    Color color = getBorderColor();
	    // A null border color means the component's current background is used at paint time.
	    if (color == null) {
		color = c.getBackground();
	    }
	    g.setColor(color.darker());
	    // The darker rectangle and the brighter lines are offset by one pixel, which makes the
	    // 2-pixel sunken edge reported by getBorderInsets.
	    g.drawRect(0, 0, width - 2, height - 2);
	    g.setColor(color.brighter());
	    g.drawLine(1, height - 3, 1, 1);
	    g.drawLine(1, 1, width - 3, 1);
	    g.drawLine(0, height - 1, width - 1, height - 1);
	    g.drawLine(width - 1, height - 1, width - 1, 0);
	    g.translate(-x,-y);
	}

	public Insets getBorderInsets(Component c, Insets insets) {
	    insets.top = insets.bottom = insets.right = insets.left = 2;
	    return insets;
	}

	public Color getBorderColor() {
	    return color;
	}

	public void setBorderColor(Color color) {
	    this.color = color;
	}
    }

    /**
     * A solid-colored border of a specified thickness.
     * <pre>
     * For example: class PopupHandler implements Border {<p>
     *   Border solid = new Border.Solid(2);<p>
     *   public paint ( Component c,... ) {<p>
     *   <p> ...<p>
     *   	&nbsp;&nbsp;&nbsp;if ( mouse.pressed ) {<p>
     *   		&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;c.setBorder(solid); }<p>
     *   </pre>
     */

    public static class Solid extends Border {
	Color color = Color.black;
	int width = 1;
	
	/**
	 * Creates a solid color border.
	 */
	public Solid(){
	    this(1);
	}
	
	/**
	 * Creates a solid color border of the specified thickness.
	 */
	public Solid(int width){
	    setWidth(width);
	}
	
	/** Set the color of the border. Default is black. */
	public void setLineColor(Color color){
	    this.color = color;
	}
	
	/** Returns the current border color. */
	public Color getLineColor() {
	    return color;
	}
	
	/** Sets the border thickness. */
	public void setWidth(int w) {
	    width = w;
	}
	
	/** Returns the specified border thickness. */
	public int getWidth() {
	    return width;
	}
	
	/**
	 * Draws a border.
	 */
	public void paint(Component c, Graphics g, int x, int y, int width, int height){
	    g.translate(x,y);
	    g.setColor(getLineColor());
	    // drawRect spans width+1 pixels, so the size is reduced first. Ring i is inset by i.
	    // Thickness 2 on a 10x10 area draws (0,0,9,9) and (1,1,7,7).
	    width--;
	    height--;
	    for(int i=0;i<getWidth();i++)
		g.drawRect(i,i,width-i*2,height-i*2);
	    g.translate(-x,-y);
	}
	
	/**
	 * Calculates the size of the component's border.	  
	 */
	public Insets getBorderInsets(Component c, Insets insets)	{
	    int size = getWidth();
	    // The inset on every side equals the line thickness.
	    insets.bottom = insets.top = insets.right = insets.left = size;
	    return insets;
	}
    }
    
    /**
     * Double Line Border: two line bands of the specified thickness,
     * separated by a gap of the same thickness.
     */
    public static class Double extends Border {

	/**
	 * Creates a double border.
	 */
	public Double() {
	    this(1);
	}
	
	/**
	 * Creates a double border
	 */
	public Double(int width) {
	    setWidth(width);
	}
	
	Color color = Color.black;
	
	public void setLineColor(Color color){
	    this.color = color;
	}
	
	public Color getLineColor (){
	    return color;
	}
	
	int width = 1;
	public void setWidth(int w) {
	    width = w;
	}
	
	public int getWidth(){
	    return width;
	}
	
	public void paint(Component c, Graphics g, int x, int y, int width, int height){
	    g.translate(x,y);
	    g.setColor(getLineColor());
	    width--;
	    height--;
	    int i;
	    int j;
	    
	    for(i=0; i < getWidth(); i++){
		g.drawRect(i,i,width,height);
		width -= 2;
		height -= 2;
	    }
	    // The inner band starts 2*thickness from the edge, leaving a gap as wide as one band.
	    // Thickness 1 on a 20x20 area draws (0,0,19,19) and (2,2,15,15).
	    width = width - 2*getWidth();
	    height = height - 2*getWidth();
	    for(j=0; j < getWidth(); j++){
		g.drawRect(2*getWidth()+j,2*getWidth()+j,width,height);
		width -= 2;
		height -= 2;
	    }
	    
	    g.translate(-x,-y);
	}
	public Insets getBorderInsets(Component c, Insets insets)	{
	    // The inset is outer band, gap and inner band: 3 times the thickness on every side.
	    int size = 3*getWidth();
	    insets.bottom = insets.top = insets.right = insets.left = size;
	    return insets;
	}
    }

    /**
     * Concatenates another border to a title and displays it on top of the border 
     * of the component.
     * The default interior border is a Solid border.
     */

    public static class Titled extends Border {
	String titleText;
	Color titleColor;
	Font font;
	Border border;
	
	/**
	 * Creates a titled border.
	 */
	
	public Titled() {
	    this(null);
	}
	
	/**
	 * Creates a titled border with a specified title.
	 */
	
	public Titled(String str) {
	    setTitle(str);
	    setTitleFont(new Font("dialog",Font.PLAIN,11));
	    setTitleColor(new Color(128));
	    setBorder(new Solid());
	}
	
	/** Return this border's interior border. */
	public Border getBorder() {
	    return border;
	}
	
        /** Return this border's title. */
	public String getTitle() {
	    return titleText;
	}
	
	/** Return the title color. */
	public Color getTitleColor() {
	    return titleColor;
	}
	
	/** Return the title font. */
	public Font getTitleFont() {
	    return font;
	}

        /** Sets the title color. */
	public void setTitleColor(Color c) {
	    titleColor = c;
	}
	
	/** Sets the title text. */

	public void setTitle(String title) {
	    titleText = title;
	}
	
	/** Sets the title font to use. */
	public void setTitleFont(Font f) {
	    font = f;
	}
	
	/** Sets the inside border. A border with the specified title will be inserted. */
	public void setBorder(Border border){
	    this.border = border;
	}
	
	public void paint(Component c, Graphics g, int x, int y, int width, int height){
	    g.translate(x,y);
	    g.setFont(getTitleFont());
	    FontMetrics fm = g.getFontMetrics();
	    if (getBorder() != null) {
		// The inner border is shifted down by half the text height, so its top line runs through
		// the middle of the title.
		int yPos = (getTitle() == null ? 0 : fm.getHeight()/2);
		getBorder().paint(c, g, 0, yPos, width, height-yPos);
	    }
	    if(getTitle() != null){
		// The title is indented by 1/20 of the width, but at least 1 pixel.
		int xPos = Math.max(width/20,1);
		int yPos = fm.getMaxAscent();
		
		// The background fill erases the border line behind the title text, with 1 pixel of
		// padding on each side.
		g.setColor(c.getBackground());
		g.fillRect(xPos-1, 0, fm.stringWidth(getTitle())+2, fm.getHeight());
		
		g.setColor(getTitleColor());
		g.drawString(getTitle(), xPos, yPos);
	    }
	    g.translate(-x,-y);
	}
	
	public Insets getBorderInsets(Component c, Insets insets) {
	    if (getBorder() == null) {
		insets.top = insets.bottom = insets.right = insets.left = 0;
	    } else {
		getBorder().getBorderInsets(c, insets);
	    }
	    
	    if(getTitle() != null){
		FontMetrics fm = c.getFontMetrics(getTitleFont());
		// The top inset is at least one line of title text, so the content stays below the title.
		insets.top = Math.max(insets.top, fm.getHeight());
	    }
	    return insets;
	}
    }
}
