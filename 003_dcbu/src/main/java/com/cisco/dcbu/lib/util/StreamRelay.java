package com.cisco.dcbu.lib.util;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Forward data from one stream to another.  Typically used to forward data
 * from a Socket to its server side counterpart, and vice versa.  To forward
 * in both directions, use two Relay objects with appropriate source and sink
 * streams.
 * 
 */
public class StreamRelay implements Runnable {
    private DataInputStream _din;
    private DataOutputStream _dout;
    private byte[] _buf;

    public StreamRelay(DataInputStream source, DataOutputStream sink) {
	this(source, sink, 1024);
    }

    /**
     * Build a new Relay that will forward incoming data from source to sink.
     *
     * @param source incoming data will arrive here
     * @param sink incoming data will be sent here
     * @param bufsize create an internal buffer of this size for high-speed
     *        buffering.  Larger sizes may improve performance (at the expense
     *        of extra memory)
     */
    public StreamRelay(DataInputStream source, DataOutputStream sink, int bufsize) {
	_din = source;
	_dout = sink;
	// bufsize caps how many bytes each read and write pair moves.
	_buf = new byte[bufsize];
    }

    public void run() {
	int r;
	try {
	    // Until all input is consumed, forward it to output.
	    while ((r = (_din.read(_buf))) >= 0) {
		// Writes only the r bytes actually read, because read may fill just part of the buffer.
		_dout.write(_buf, 0, r);
	    }
	}
	catch (IOException ex) {
	    // Ignore
	}
	
	// Close both streams once relaying ends.
	try {
	    _din.close();
	    _dout.close();
	}
	catch (IOException ex) {
	}
    }
}
