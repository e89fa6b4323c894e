package com.cisco.dcbu.lib.snmp;

import java.net.DatagramPacket;

/**
 * Implementations see the raw datagram, including its source address and port, before any SNMP
 * decoding.
 */
public interface PacketFilterIf {
    
    /**
     * Validates a received UDP datagram packet.
     * 
     * @param packet the DatagramPacket received
     * @return true if the packet has to be parsed and processed as an SNMP response.
     *        false if the packet has to be discarded.
     */
    public boolean validate(DatagramPacket packet);
}
