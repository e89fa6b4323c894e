// Stand-in for net.sourceforge.jradiusclient (a RADIUS client library), which no registry here serves: only the members this program calls.
package net.sourceforge.jradiusclient;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** A RADIUS packet: its code (1 Access-Request, 2 Access-Accept, 3 Access-Reject...) and attributes. */
public class RadiusPacket {

    private final int packetType;
    private final List<RadiusAttribute> attributes = new ArrayList<RadiusAttribute>();

    public RadiusPacket(int packetType) {
        if (packetType < 1 || packetType > 255) {
            throw new IllegalArgumentException("bad packet type " + packetType);
        }
        this.packetType = packetType;
    }

    public int getPacketType() {
        return packetType;
    }

    /** Sets an attribute, in place of one of the same type that the packet already holds. */
    public void setAttribute(RadiusAttribute attribute) {
        for (int i = 0; i < attributes.size(); i++) {
            if (attributes.get(i).getType() == attribute.getType()) {
                attributes.set(i, attribute);
                return;
            }
        }
        attributes.add(attribute);
    }

    public Collection<RadiusAttribute> getAttributes() {
        return new ArrayList<RadiusAttribute>(attributes);
    }

    void addAttribute(RadiusAttribute attribute) {
        attributes.add(attribute);
    }
}
