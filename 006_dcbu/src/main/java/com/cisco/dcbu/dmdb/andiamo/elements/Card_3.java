/*
 * Describes a card drawn with sixteen ports in one row plus a status LED, giving each child type
 * its pixel positions, a tooltip cached at first use and the card-3 bitmap.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.lib.mds.FRUConstants;

final
public class Card_3 extends FCCard
{
    private static final int OFFSET_X = 30;

    /**
     * Sixteen ports at y 30 in four groups of four, 17 pixels apart within a group; the first
     * lands at x 70 after the 30-pixel shift.
     */
    static final
    int[][]
    PORT_POS =
    {
        // hi
        {  40+OFFSET_X, 30 },
        {  57+OFFSET_X, 30 },
        {  74+OFFSET_X, 30 },
        {  91+OFFSET_X, 30 },

        { 128+OFFSET_X, 30 },
        { 145+OFFSET_X, 30 },
        { 162+OFFSET_X, 30 },
        { 179+OFFSET_X, 30 },

        { 216+OFFSET_X, 30 },
        { 233+OFFSET_X, 30 },
        { 250+OFFSET_X, 30 },
        { 267+OFFSET_X, 30 },

        { 304+OFFSET_X, 30 },
        { 321+OFFSET_X, 30 },
        { 338+OFFSET_X, 30 },
        { 355+OFFSET_X, 30 },
    };

    public
    int[][]
    getChildPos(Class clazz)
    {
        if (clazz == Port.class) {
            return PORT_POS;
        }

        return CARD_STATUS_LED_POS;
    }

    private static final Class[] CHILDREN = { CardStatusLED.class, Port.class };
    public Class[] getChildren() { return CHILDREN; }

    public
    String
    getToolTipText()
    {
        // Built on the first call and then reused, so the status text stays as it was at that
        // moment while the field is set.
        if (_toolTipText == null) {
            _toolTipText = FRUConstants.getCardTypeName(3) + ". Status: " + getStatus();
        }
        return _toolTipText;
    }

    public String getBitmap() { return "card-3.gif"; }
}
