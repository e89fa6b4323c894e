/*
 * Caches scaled fonts and measures string widths. Scaled fonts are grouped first by AWT style and
 * then by family name. Each family maps to a Vector of fonts in various sizes, so repeated zooms
 * reuse Font objects instead of building new ones. The width helpers copy short strings into a
 * shared 256-char buffer and measure them with FontMetrics.charsWidth, and fall back to
 * stringWidth for longer text.
 */
package com.cisco.nm.esper.lib;

import com.cisco.nm.lib.Debug;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Toolkit;
import java.util.Hashtable;
import java.util.Vector;

public class FontRepository {
    public static final FontRepository INSTANCE = new FontRepository();
    /**
     * Four tables, indexed by Font style value: PLAIN 0, BOLD 1, ITALIC 2, BOLD|ITALIC 3.
     */
    private Hashtable[]                styles;
    private Hashtable                  families;
    /**
     * Scratch buffer reused by every width call on this repository.
     */
    private char[]                     chr      = new char[256];

    public FontRepository() {
        styles = new Hashtable[4];

        for (int i = 0; i < styles.length; i++) {
            styles[i] = new Hashtable(37);
        }
    }

    /**
     * Rounds size times scale. For example, 12 at 1.5 gives 18. If the result equals the current
     * size, the font is returned unchanged. If it is below 4 (for example, 12 at 0.25 gives 3),
     * null is returned. Otherwise the cached font of that size in the same family and style is
     * returned, or a new one is created and cached.
     */
    public Font getScaleFont(Font font, double scale) {
        int size = (int) Math.round(((double) font.getSize()) * scale);

        if (font.getSize() == size) {
            return font;
        }

        if (size < 4) {
            return null;
        }

        Hashtable htTmp = getStyleContainer(font.getStyle());
        Vector vector = (Vector) htTmp.get(font.getFamily());
        Font ret = null;

        // Linear search of the family's cached fonts for one of exactly the target size.
        if (vector != null) {
            for (int i = 0; i < vector.size(); i++) {
                Font font1 = (Font) vector.elementAt(i);

                if (font1.getSize() == size) {
                    ret = font1;
				
                    break;
                }
            }
        }

		// if font wasn't found
        if (ret == null) {
            if (scale == 1.0) {
                ret = font;
            } else {
                ret = new Font(font.getFamily(), font.getStyle(), size);
                Debug.println("Creating new font");
            }

            // The first font for a family creates its Vector, which starts at 10 slots and grows
            // by 10.
            if (vector == null) {
                vector = new Vector(10, 10);
            }

            vector.addElement(ret);
            htTmp.put(font.getFamily(), vector);
        }

        return ret;
    }

    public int getStringWidth(String s, Font font) {
        int ret = 0;

        // A null font gives width 0 rather than an error.
        if (font != null) {
            ret = getStringWidth(s, Toolkit.getDefaultToolkit().getFontMetrics(font));
        }

        return ret;
    }

    public int getStringWidth(String s, FontMetrics fontMetrics) {
        int ret = 0;

        // A null or empty string gives 0. A string of up to 256 chars is copied into the buffer,
        // and a longer one is measured directly.
        if ((s != null) && (s.length() > 0)) {
            if (s.length() > chr.length) {
                ret = fontMetrics.stringWidth(s);
            } else {
                s.getChars(0, s.length(), chr, 0);
                ret = fontMetrics.charsWidth(chr, 0, s.length());
            }
        }

        return ret;
    }

    /**
     * Measures the substring from begIndex inclusive to endIndex exclusive. A bad range throws, an
     * empty range gives 0, and a null string gives 0 without checking the indices.
     */
    public int getStringWidth(String s, int begIndex, int endIndex, FontMetrics fontMetrics) {
        int ret = 0;

        if (s != null) {
            if ((begIndex < 0) || (endIndex < begIndex) || (endIndex > s.length())) {
                throw new IllegalArgumentException("substring(" + begIndex + ", " + endIndex + ") of string(" + s.length() + ")");
            }

            if (begIndex < endIndex) {
                // A span of 256 or more goes through substring and stringWidth. A shorter span is
                // copied into the buffer.
                if ((endIndex - begIndex) >= chr.length) {
                    ret = fontMetrics.stringWidth(s.substring(begIndex, endIndex));
                } else {
                    s.getChars(begIndex, endIndex, chr, 0);
                    ret = fontMetrics.charsWidth(chr, 0, endIndex - begIndex);
                }
            }
        }

        return ret;
    }

    /**
     * Style must be 0 to 3, or the array index throws.
     */
    protected Hashtable getStyleContainer(int style) {
        return styles[style];
    }
}
