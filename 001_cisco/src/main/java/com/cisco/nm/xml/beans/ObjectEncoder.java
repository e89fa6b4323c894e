/*
 * Writers that emit one object element for a specific class into XMLEncoder output. encodeStart
 * writes the opening tag and, in each concrete class here, the values that describe the object,
 * while encodeEnd undoes the indentation and closes the tag, so each encodeStart needs a matching
 * encodeEnd. Default supplies the tag and indentation and returns true; every subclass here calls
 * it, writes its values through encodeInt or encodeString, and returns false. ClassCache resolves
 * each handled Class lazily on first use.
 */
package com.cisco.nm.xml.beans;

import java.io.IOException;

public interface ObjectEncoder extends BeanTags {
    boolean encodeStart(Object object, XMLEncoder encoder) throws IOException;

    void encodeEnd(Object object, XMLEncoder encoder) throws IOException;

    Class getObjectClass();

    // Lazily resolved class literals
    abstract class ClassCache {
        private ClassCache() {
        }

        static Class urlClass; // java.net.URL
        static Class colorClass; // java.awt.Color
        static Class pointClass; // java.awt.Point
        static Class dimensionClass; // java.awt.Dimension
        static Class fontClass; // java.awt.Font
        static Class insetsClass; // java.awt.Insets
        static Class polygonClass; // java.awt.Polygon
        static Class rectangleClass; // java.awt.Rectangle

        /**
         * Converts ClassNotFoundException into NoClassDefFoundError so getObjectClass can resolve
         * inline.
         */
        static Class classForName(String name) {
            try {
                return Class.forName(name);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
    }

    /**
     * The opening tag carries the id that encoder.getID assigns to the object and the class name
     * from getObjectClass; indentation goes up after it and comes down in encodeEnd before the
     * closing tag, keeping nested output aligned.
     */
    abstract class Default implements ObjectEncoder {
        public boolean encodeStart(Object obj, XMLEncoder encoder) throws IOException {
            encoder.writeIndent();
            encoder.write("<object id=\"");
            encoder.write(encoder.getID(obj));
            encoder.write("\" class=\"");
            // Uses the handled class, not obj.getClass(), so an instance of a subclass is written
            // under the base class name.
            encoder.write(getObjectClass().getName());
            encoder.write("\">\n");
            encoder.incIndent();
            return true;
        }

        public void encodeEnd(Object obj, XMLEncoder encoder) throws IOException {
            encoder.decIndent();
            encoder.writeIndent();
            encoder.write("</object>\n");
        }

        public abstract Class getObjectClass();
    }

    class URL extends Default {
        public Class getObjectClass() {
            return (ClassCache.urlClass == null) ? (ClassCache.urlClass = ClassCache.classForName("java.net.URL")) : ClassCache.urlClass; //NOI18N
        }

        /**
         * The URL is written as its single string form.
         */
        public boolean encodeStart(Object obj, XMLEncoder encoder) throws IOException {
            super.encodeStart(obj, encoder);
            encoder.encodeString(((java.net.URL) obj).toString());
            return false;
        }
    }

    class Color extends Default {
        public Class getObjectClass() {
            return (ClassCache.colorClass == null) ? (ClassCache.colorClass = ClassCache.classForName("java.awt.Color")) : ClassCache.colorClass; //NOI18N
        }

        public boolean encodeStart(Object obj, XMLEncoder encoder) throws IOException {
            super.encodeStart(obj, encoder);
            // Masking keeps the low 24 RGB bits and drops alpha; opaque red, getRGB 0xFFFF0000, is
            // written as 0xFF0000, which is 16711680.
            encoder.encodeInt(((java.awt.Color) obj).getRGB() & 0xFFFFFF);
            return false;
        }
    }

    class Point extends Default {
        public Class getObjectClass() {
            return (ClassCache.pointClass == null) ? (ClassCache.pointClass = ClassCache.classForName("java.awt.Point")) : ClassCache.pointClass; //NOI18N
        }

        /**
         * Writes x then y as two integers.
         */
        public boolean encodeStart(Object obj, XMLEncoder encoder) throws IOException {
            super.encodeStart(obj, encoder);
            java.awt.Point point = (java.awt.Point) obj;
            encoder.encodeInt(point.x);
            encoder.encodeInt(point.y);
            return false;
        }
    }

    class Dimension extends Default {
        public Class getObjectClass() {
            return (ClassCache.dimensionClass == null) ? (ClassCache.dimensionClass = ClassCache.classForName("java.awt.Dimension")) : ClassCache.dimensionClass; //NOI18N
        }

        public boolean encodeStart(Object obj, XMLEncoder encoder) throws IOException {
            super.encodeStart(obj, encoder);
            java.awt.Dimension dimension = (java.awt.Dimension) obj;
            encoder.encodeInt(dimension.width);
            encoder.encodeInt(dimension.height);
            return false;
        }
    }

    class Font extends Default {
        public Class getObjectClass() {
            return (ClassCache.fontClass == null) ? (ClassCache.fontClass = ClassCache.classForName("java.awt.Font")) : ClassCache.fontClass; //NOI18N
        }

        /**
         * Writes the font name, then the style and point size as integers.
         */
        public boolean encodeStart(Object obj, XMLEncoder encoder) throws IOException {
            super.encodeStart(obj, encoder);
            java.awt.Font font = (java.awt.Font) obj;
            encoder.encodeString(font.getName());
            encoder.encodeInt(font.getStyle());
            encoder.encodeInt(font.getSize());
            return false;
        }
    }

    class Insets extends Default {
        public Class getObjectClass() {
            return (ClassCache.insetsClass == null) ? (ClassCache.insetsClass = ClassCache.classForName("java.awt.Insets")) : ClassCache.insetsClass; //NOI18N
        }

        /**
         * Writes top, left, bottom, right, the same order as the Insets constructor parameters.
         */
        public boolean encodeStart(Object obj, XMLEncoder encoder) throws IOException {
            super.encodeStart(obj, encoder);
            java.awt.Insets insets = (java.awt.Insets) obj;
            encoder.encodeInt(insets.top);
            encoder.encodeInt(insets.left);
            encoder.encodeInt(insets.bottom);
            encoder.encodeInt(insets.right);
            return false;
        }
    }

    class Polygon extends Default {
        public Class getObjectClass() {
            return (ClassCache.polygonClass == null) ? (ClassCache.polygonClass = ClassCache.classForName("java.awt.Polygon")) : ClassCache.polygonClass; //NOI18N
        }

        /**
         * No constructor values are written; each point becomes its own addPoint element holding x
         * and y, so a triangle gives three such elements. The loop uses npoints because the
         * coordinate arrays may be longer than the point count.
         */
        public boolean encodeStart(Object obj, XMLEncoder encoder) throws IOException {
            super.encodeStart(obj, encoder);
            java.awt.Polygon polygon = (java.awt.Polygon) obj;
            for (int i = 0; i < polygon.npoints; i++) {
                encoder.writeIndent();
                encoder.write("<void method=\"addPoint\">\n");
                encoder.incIndent();
                encoder.encodeInt(polygon.xpoints[i]);
                encoder.encodeInt(polygon.ypoints[i]);
                encoder.decIndent();
                encoder.writeIndent();
                encoder.write("</void>\n");
            }
            return false;
        }
    }

    class Rectangle extends Default {
        public Class getObjectClass() {
            return (ClassCache.rectangleClass == null) ? (ClassCache.rectangleClass = ClassCache.classForName("java.awt.Rectangle")) : ClassCache.rectangleClass; //NOI18N
        }

        /**
         * Writes x, y, width and height in that order as four integers.
         */
        public boolean encodeStart(Object obj, XMLEncoder encoder) throws IOException {
            super.encodeStart(obj, encoder);
            java.awt.Rectangle rectangle = (java.awt.Rectangle) obj;
            encoder.encodeInt(rectangle.x);
            encoder.encodeInt(rectangle.y);
            encoder.encodeInt(rectangle.width);
            encoder.encodeInt(rectangle.height);
            return false;
        }
    }
}
