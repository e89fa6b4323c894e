/*
 * Describes a 32-port card with a status LED that returns row-major port positions, a tooltip
 * cached at first call and the shared card-3 bitmap.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.lib.mds.FRUConstants;

public class Card_4 extends FCCard
{
    private static final int HI_Y     = 12;
    private static final int LO_Y     = 34;
    private static final int OFFSET_X = 30;

    /**
     * The first sixteen entries fill the top row (y 12) and the next sixteen fill the bottom row
     * (y 34) with the same x values, so index 0 is (70, 12) and index 16 is (70, 34). Within a
     * row, ports are 17 pixels apart in four groups of four, with a 37-pixel step between groups
     * (121 to 158).
     */
    private static final
    int[][]
    PORT_POS =
    {
        // Array format: { "x-coordinate", "y-coordinate" }

        // hi
        {  40+OFFSET_X, HI_Y },
        {  57+OFFSET_X, HI_Y },
        {  74+OFFSET_X, HI_Y },
        {  91+OFFSET_X, HI_Y },

        { 128+OFFSET_X, HI_Y },
        { 145+OFFSET_X, HI_Y },
        { 162+OFFSET_X, HI_Y },
        { 179+OFFSET_X, HI_Y },

        { 216+OFFSET_X, HI_Y },
        { 233+OFFSET_X, HI_Y },
        { 250+OFFSET_X, HI_Y },
        { 267+OFFSET_X, HI_Y },

        { 304+OFFSET_X, HI_Y },
        { 321+OFFSET_X, HI_Y },
        { 338+OFFSET_X, HI_Y },
        { 355+OFFSET_X, HI_Y },

        // lo
        {  40+OFFSET_X, LO_Y },
        {  57+OFFSET_X, LO_Y },
        {  74+OFFSET_X, LO_Y },
        {  91+OFFSET_X, LO_Y },

        { 128+OFFSET_X, LO_Y },
        { 145+OFFSET_X, LO_Y },
        { 162+OFFSET_X, LO_Y },
        { 179+OFFSET_X, LO_Y },

        { 216+OFFSET_X, LO_Y },
        { 233+OFFSET_X, LO_Y },
        { 250+OFFSET_X, LO_Y },
        { 267+OFFSET_X, LO_Y },

        { 304+OFFSET_X, LO_Y },
        { 321+OFFSET_X, LO_Y },
        { 338+OFFSET_X, LO_Y },
        { 355+OFFSET_X, LO_Y },
    };

    public
    int[][]
    getChildPos(Class clazz)
    {
        if (clazz == Port.class) {
            return PORT_POS;
        }

        // Any class other than Port, such as CardStatusLED, gets the shared LED table.
        return CARD_STATUS_LED_POS;
    }

    private static final Class[] CHILDREN = { CardStatusLED.class, Port.class };
    public Class[] getChildren() { return CHILDREN; }

    public
    String
    getToolTipText()
    {
        if (_toolTipText == null) {
            _toolTipText = FRUConstants.getCardTypeName(4) + ". Status: " + getStatus();
        }
        return _toolTipText;
    }

    public String getBitmap() { return "card-3.gif"; }
}
