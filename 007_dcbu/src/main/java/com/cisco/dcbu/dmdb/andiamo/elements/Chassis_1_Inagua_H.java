/*
 * Gives a variant chassis its own bitmap and layout arrays while keeping the parent's discovery,
 * child indexing and status handling. The arrays equal the parent's except for the x offsets of
 * bottom-row ports 9, 12, 13 and 14. For example, port 9 sits at LO_X+296 here instead of
 * LO_X+294.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import java.awt.event.ActionListener;

/**********************************************************************
 * Inagua chassis variant (H) with its own port layout.
 *
 **********************************************************************/
public class Chassis_1_Inagua_H extends Chassis_1_Inagua 
    implements ActionListener {

    //    System Status LED
    private final int[][] _systemLEDPos = {
          {9,30}
    };

    //    MgmtPort
    private final int[][] _mgmtPortPos = {
          {7,39}
    };

    //    Card
    private final int[][] _cardPos = {
        {3, 3}
    };

    //    Port 
    private final int LO_X = 16;
    private final int LO_Y = 160;
    private final int[][] PORT_POS  = {
        {LO_X, LO_Y- 102},
        {LO_X+55, LO_Y},
        {LO_X+86, LO_Y},
        {LO_X+116,LO_Y},
        {LO_X+144,LO_Y},
        {LO_X+177,LO_Y},
        {LO_X+204,LO_Y},
        {LO_X+236,LO_Y},
        {LO_X+265,LO_Y},
        {LO_X+296,LO_Y},
        {LO_X+327,LO_Y},
        {LO_X+358,LO_Y},
        {LO_X+389,LO_Y},
        {LO_X+420,LO_Y},
        {LO_X+451,LO_Y},
        {LO_X, LO_Y- 84},
        {LO_X, LO_Y- 65},
        {LO_X, LO_Y- 46},
        {LO_X, LO_Y- 27},
        {LO_X, LO_Y- 8}
    };


   /******************************************************************
    *
    * Methods   getChildPos
    *     returns position of children on this chassis
    *
    ******************************************************************/
    public int[][] getChildPos(Class child){

        // The parent's getChildPos reads its own private arrays, so this override is needed for
        // the arrays declared here to be used at all; port 13, for example, moves from x=434 to
        // x=436.
        if( child == SystemStatusLED.class )
            return _systemLEDPos;
        else if(child == MgmtPort.class )
            return _mgmtPortPos;
        else if(child == Card.class)
            return _cardPos;
        else
            return PORT_POS;
    }    

    /**********************************************************************
     * Method:  getBitmap
     **********************************************************************/
    public String getBitmap() {
        return "inagua_H.gif";
    }
}
