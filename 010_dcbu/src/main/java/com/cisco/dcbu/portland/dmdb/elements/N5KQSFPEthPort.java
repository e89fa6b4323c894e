/*
 * Ethernet port variant drawn with QSFP bitmaps. It can stand for several breakout ports, each
 * reported as a separate index, and it draws a short mode label over its rectangle.
 */
package com.cisco.dcbu.portland.dmdb.elements;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.PhysicalView;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.ArrayList;

public class N5KQSFPEthPort extends N5KEthPort
{
    public int[] getStatusIndex( int[] index )
    {
        int[] ifIndex = new int[1];
        // Example: index {23, 4} gives nameToIfIndex(1, 116, 26); unlike N6KEthPort, the second
        // argument is offset by 112.
        ifIndex[0] = Discover.getRoot().nameToIfIndex( index[0]-21-1, 112+index[1],
         26 );
        return ifIndex;
    }
    
    public final boolean isMultipleInstance() 
    {
        return (_breakoutPorts!=null);
    }

    public final int[][] getMultipleInstancesIndeces() 
    {
        ArrayList<Integer> ifIndeces = new ArrayList<Integer>();
        if( _breakoutPorts!=null ) 
        {
            for( int count=0; count<_breakoutPorts.length; count++ ) 
            {
                // Only column 0 of each breakout row is used, and each value is wrapped in its own
                // one-element array, e.g. rows {{10, 1}, {11, 2}} give {{10}, {11}}.
                ifIndeces.add(_breakoutPorts[count][0]);
            }
        }
        else
        {
            ifIndeces.add(getIndex()[0]);
        }
        
        int[][] indeces = new int[ifIndeces.size()][];
        for( int i=0; i<indeces.length; i++ )
        {
            indeces[i] = new int[]{ifIndeces.get(i)};
        }
        
        return indeces;
    }
    
    protected void drawMode( String m, PhysicalView view )
    {
        if ( _hide )
            return;

        Graphics g = view.getOffscreenImage().getGraphics();
        Rectangle r = getRect();

        // Shorter labels are shifted right: three or more characters start at r.x, two at r.x+1
        // and one at r.x+2; the baseline sits 13 pixels below the top.
        int x = r.x+(m.length()>2 ? 0 : (m.length()>1 ? 1 : 2));
        int y = r.y+13;
        
        g.setFont( _QSFPModeFont );
        g.setColor( Color.white );
        g.drawString( m, x, y );

        // The Graphics came from getGraphics on the offscreen image, so it is disposed once
        // drawing is done.
        g.dispose();
    }
    
    public String getBitmap()
    {
        return "qsfp-ethport.gif";
    }

    public String getErrorBitmap()
    {
        return "qsfp-ethport-err.gif";
    }

    public static final Font _QSFPModeFont = new Font("SansSerif", Font.BOLD, 10);
}
