// Stand-in for net.sourceforge.jradiusclient (a RADIUS client library), which no registry here serves: only the members this program calls.
package net.sourceforge.jradiusclient;

/** One RADIUS attribute: a type number and its value octets. */
public class RadiusAttribute {

    private final int type;
    private final byte[] value;

    public RadiusAttribute(int type, byte[] value) {
        if (type < 1 || type > 255) {
            throw new IllegalArgumentException("bad attribute type " + type);
        }
        if (value == null || value.length > 253) {
            throw new IllegalArgumentException("attribute value must hold 0 to 253 octets");
        }
        this.type = type;
        this.value = value.clone();
    }

    public int getType() {
        return type;
    }

    public byte[] getValue() {
        return value.clone();
    }
}
