package com.cisco.dcbu.sm.server.em;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

/**
 * A writer of a log file that counts the bytes of the file: the length it had when
 * opened plus what has been written since, so that the store knows when to rotate.
 */
class MeteredWriter extends OutputStreamWriter {

    private long _size;

    MeteredWriter(OutputStream out, int initialSize) {
        super(out);
        _size = initialSize;
    }

    @Override
    public void write(String str) throws IOException {
        super.write(str);
        _size += str.getBytes().length;
    }

    long getSize() {
        return _size;
    }
}
