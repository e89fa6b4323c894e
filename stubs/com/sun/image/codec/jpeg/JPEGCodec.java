// Stand-in for com.sun.image.codec.jpeg (the JPEG codec that older JDKs shipped), which no registry here serves: only the members this program calls.
package com.sun.image.codec.jpeg;

import java.io.OutputStream;

/** Makes JPEG encoders; the work is done by javax.imageio. */
public class JPEGCodec {

    private JPEGCodec() {
    }

    public static JPEGImageEncoder createJPEGEncoder(OutputStream dest) {
        return new JPEGImageEncoder(dest);
    }
}
