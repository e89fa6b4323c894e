/*
 * Contract for PDUs that serialise to bytes and parse from a ByteBuffer.
 */
package com.cisco.dcbu.sm.server.se;

import java.io.IOException;
import java.nio.ByteBuffer;

public interface SESshMediatorPdu {
    public byte[] toByteArray() throws IOException;
    public void fromByteArray(ByteBuffer buf) throws IOException;
}
