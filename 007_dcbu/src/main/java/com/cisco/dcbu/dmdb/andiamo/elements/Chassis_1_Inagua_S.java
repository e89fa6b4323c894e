/*
 * Describes a 12-port variant of the H chassis with the same LED, management port and card
 * positions. It keeps port positions dense while jumping over a block of 8 ifIndexes. Ports 0 to 6
 * keep their indexes. Ports 7 to 11 sit in the left column and map to the same IfIndexUtil
 * indexes, 15 to 19, that the 20-port layout gives its column ports.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;

import java.awt.event.ActionListener;

/**********************************************************************
 * Inagua chassis variant (S) that skips a range of ports.
 *
 **********************************************************************/
public class Chassis_1_Inagua_S extends Chassis_1_Inagua_H 
    implements ActionListener {

    /**
     * Port numbers from 7 on are raised by SKIP_BAY_TOTAL before the ifIndex lookup.
     */
    public final int SKIP_BAY_OFFSET = 7;
    public final int SKIP_BAY_TOTAL = 8;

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
    /**
     * Twelve positions: index 0 at (16,58), indexes 1 to 6 on the bottom row at y=160, and indexes
     * 7 to 11 down the left column.
     */
    private final int[][] PORT_POS  = {
        {LO_X, LO_Y- 102},
        {LO_X+55, LO_Y},
        {LO_X+86, LO_Y},
        {LO_X+116,LO_Y},
        {LO_X+144,LO_Y},
        {LO_X+177,LO_Y},
        {LO_X+204,LO_Y},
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

        // Overridden again because getChildPos in the H variant returns that class's private
        // arrays, not the ones declared here.
        if( child == SystemStatusLED.class )
            return _systemLEDPos;
        else if(child == MgmtPort.class )
            return _mgmtPortPos;
        else if(child == Card.class)
            return _cardPos;
        else
            return PORT_POS;
    }    

   /******************************************************************
     * Method getChildIndex
     *    ports from SKIP_BAY_OFFSET on skip SKIP_BAY_TOTAL ifIndexes
     ******************************************************************/
    @Override
    public int[] getChildIndex(Class child,int i){
        if(child == Port_Inagua.class){
            int[] ifIndex = new int[1];
            // For example, i=6 stays 6, i=7 becomes 15 and i=11 becomes 19.
            if(i>=SKIP_BAY_OFFSET)
                i+=SKIP_BAY_TOTAL;
            ifIndex[0] = IfIndexUtil.getInaguaPortIfIndex(i);
            return ifIndex;
        }
        else
            return super.getChildIndex(child, i);
    }

    /**********************************************************************
     * Method:  getBitmap
     **********************************************************************/
    public String getBitmap() {
        return "inagua_S.gif";
    }
}
