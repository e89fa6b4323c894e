/*
 * Contract for a mediator PDU that writes itself to bytes and parses itself from a buffer.
 */
package com.cisco.dcbu.sm.server.dmm;

import java.io.IOException;
import java.nio.ByteBuffer;

public interface SshMediatorPdu {
    
    public byte[] toByteArray() throws IOException;
    
    public void fromByteArray(ByteBuffer stream) throws IOException;
    
}
