/*
 * Power supply variant drawn with the "power-ac.gif" bitmap.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

public final class PowerSupply_1 extends PowerSupply {
    public String getBitmap() {
        return "power-ac.gif";
    }
}
