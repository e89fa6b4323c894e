/*
 * Renders one port element on a device's physical view and maps its position to an interface
 * index. drawMode and clearBreakoutPortLed draw on the view's offscreen image, while the
 * drawBreakoutPortLed methods draw on a caller-supplied Graphics. The two-argument
 * drawBreakoutPortLed allocates _breakoutPorts. The four-argument drawBreakoutPortLed needs that
 * array, which clearBreakoutPortLed sets to null.
 */
package com.cisco.dcbu.portland.dmdb.elements;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.PhysicalView;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;

public class N5KQSFPGEMEthPort extends N5KQSFPEthPort 
{
    public static final Font _QSFPGEMModeFont = new Font("SansSerif",Font.BOLD,8);
    public int[] getStatusIndex(int[] index) 
    {    	
        int[] ifIndex = new int[1];
        // Shifts index[0] down by 21 and index[1] up by 112 before the lookup.
        ifIndex[0] = Discover.getRoot().nameToIfIndex(index[0]-21,111+index[1]+1,
        		Discover.getRoot().getActualType(26)); 
        return ifIndex;
    } 
    public String getBitmap()
    {
		return "qsfp-gem-ethport.gif";	
    } 
    public String getErrorBitmap()
    {
		return "qsfp-gem-ethport-err.gif";
    }
    protected void drawMode(String m,PhysicalView view)
    {						
		if(_hide)
		    return;
		Graphics g = view.getOffscreenImage().getGraphics();
		Rectangle r = getRect();
		// Labels longer than one character start at r.x+6 and single characters at r.x+9, so "1"
		// is drawn at r.x+9.
		int x = r.x + (m.length()>2?6:m.length()>1?6:9);
		int y = r.y + 9;
		g.setFont(_QSFPGEMModeFont);
		g.setColor(Color.white);
		g.drawString(m, x, y);
		// Only the Graphics created here is disposed.
		g.dispose();				
    }
    public void clearBreakoutPortLed(PhysicalView view,int breakoutFactor)
    {
	    Graphics g = view.getOffscreenImage().getGraphics();
	    Color bg = new Color(184,186,188);
	    g.setColor(bg);
	    Rectangle r = getRect();
	    for ( int i=0 ; i<breakoutFactor ; i++ ) {
	    	// Bar i starts 1+5i pixels right of the rectangle, so bar 3 is at 16.
	    	int xOffset = 1+i*5;
	    	int yOffset = 10;
	    	drawBreakoutPortLine(g,r,xOffset,yOffset,bg);
			}
	    _breakoutPorts=null;
	    g.dispose();
    }
    public void drawBreakoutPortLed(Graphics g, int breaoutFactor)
    {
	    Rectangle r = getRect( );
	    // There are always four rows, so breakout port indexes must stay within 0 to 3.
	    _breakoutPorts = new int[4][2];
    	for ( int i=0 ; i<breaoutFactor ; i++ ) {
    		Color blankColor = Color.black;
		    int xOffset = 1+i*5;
		    int yOffset = 10;
		    drawBreakoutPortLine(g,r,xOffset,yOffset,blankColor);
    	}
    }
    public void drawBreakoutPortLed(Graphics g, int bpIfIndex,int breaoutPort,int operCause)
    {
	    Rectangle r = getRect( );
	    Color portColor = _Colors[1];

	    // Stores the index and cause per port. This needs the array allocated above.
	    _breakoutPorts[breaoutPort][0] = bpIfIndex;
	    _breakoutPorts[breaoutPort][1] = operCause;

	    switch (operCause) {
	    	 // Any cause not listed keeps _Colors[1].
	    	 case 2: portColor = _Colors[0]; break;
	    	 case 12: portColor = _Colors[1]; break;
	    	 case 7: portColor = _Colors[2]; break;
	    	 case 155: portColor = Color.black; break;
	    	}
	    	int xOffset = 1+breaoutPort*5;
	    	int yOffset = 10;
	    	drawBreakoutPortLine(g,r,xOffset,yOffset,portColor);
    }
    public void drawBreakoutPortLine(Graphics g,Rectangle r,int xOffset,int yOffset, Color color){
    	g.setColor(color);
	    // Filling and then outlining covers a 3 by 6 pixel bar.
	    g.fillRect( r.x+xOffset, r.y+yOffset, 2, 5 );
	    g.drawRect( r.x+xOffset, r.y+yOffset, 2, 5 );
  }
}
