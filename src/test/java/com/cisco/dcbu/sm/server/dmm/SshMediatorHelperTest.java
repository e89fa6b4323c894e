/*
 * Writes 0x1234 as a three-byte field and reads it back.
 */
package com.cisco.dcbu.sm.server.dmm;

import static org.junit.Assert.assertEquals;

import java.nio.ByteBuffer;

import org.junit.Test;

/** Fixed-width fields of the mediator's messages. */
public class SshMediatorHelperTest {

    @Test
    public void threeByteIntReadsBackWhatWasWritten() throws Exception {
        ByteBuffer stream = ByteBuffer.allocate(3);
        SshMediatorHelper.writeInt(stream, 0x1234, 3);
        // Sets the position back to 0 so readInt reads the three written bytes.
        stream.rewind();
        assertEquals(0x1234, SshMediatorHelper.readInt(stream, 3));
    }
}
