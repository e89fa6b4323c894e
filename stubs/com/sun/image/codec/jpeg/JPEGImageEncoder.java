// Stand-in for com.sun.image.codec.jpeg (the JPEG codec that older JDKs shipped), which no registry here serves: only the members this program calls.
package com.sun.image.codec.jpeg;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;

/** Writes an image as JPEG to the stream it was made for, through javax.imageio. */
public class JPEGImageEncoder {

    private final OutputStream out;

    JPEGImageEncoder(OutputStream out) {
        this.out = out;
    }

    public OutputStream getOutputStream() {
        return out;
    }

    public void encode(BufferedImage image) throws IOException {
        BufferedImage rgb = image;
        // The JPEG writer takes no alpha channel: draw such an image onto a plain RGB one.
        if (image.getColorModel().hasAlpha() || image.getType() == BufferedImage.TYPE_CUSTOM) {
            rgb = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
            Graphics2D g = rgb.createGraphics();
            g.drawImage(image, 0, 0, null);
            g.dispose();
        }
        if (!ImageIO.write(rgb, "jpeg", out)) {
            throw new IOException("no JPEG writer available");
        }
    }
}
