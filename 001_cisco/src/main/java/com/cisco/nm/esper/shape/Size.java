package com.cisco.nm.esper.shape;

import com.cisco.nm.EsperStrings;

/**
 * Represents the (x,y) width and height of an object.
 * <p>
 * 
 */
public abstract class Size
implements Cloneable, FixedSize {

    /**
     * A class that implements the <tt>FixedSize</tt> interface and define
     * a size as <tt>float</tt> width and height.
     */
    public static class Float extends Size {
    
        private float width;
        private float height;
        
        /**
         * Creates an instance of <tt>Size.Float</tt> with a width
         * of zero and a height of zero.
         */
        public Float() {
            this(0.0, 0.0);
        }
    
        /**
         * Creates an instance of <tt>Size.Float</tt> with the specified
         * <code>width</code> and the specified <code>height</code>.
         * 
         * @param width  specified width
         * @param height specified height
         */
        public Float(double width, double height) {
            // The Size constructor calls setSize before these fields would get initializers. They
            // must stay without initializers, or the values just set would be overwritten with
            // zero.
            super(width, height);
        }
        
        /**
         * @see FixedSize#getWidth()
         */
        public double getWidth() {
            return width;
        }
    
        /**
         * @see FixedSize#getHeight()
         */
        public double getHeight() {
            return height;
        }
    
        /**
         * @see Size#setSize(double, double)
         */
        public void setSize(double w, double h) {
            width = (float) w;
            height = (float) h;
        }
        
    } // Size.Float
    
    /**
     * A class that implements the <tt>FixedSize</tt> interface and define
     * a size as <tt>double</tt> width and height.
     */
    public static class Double extends Size {
    
        private double width;
        private double height;
        
        /**
         * Creates an instance of <tt>Size.Double</tt> with a width
         * of zero and a height of zero.
         */
        public Double() {
            this(0.0, 0.0);
        }
    
        /**
         * Creates an instance of <tt>Size.Double</tt> with the specified
         * <code>width</code> and the specified <code>height</code>.
         * 
         * @param width  specified width
         * @param height specified height
         */
        public Double(double width, double height) {
            // The Size constructor calls setSize before these fields would get initializers. They
            // must stay without initializers, or the values just set would be overwritten with
            // zero.
            super(width, height);
        }
        
        /**
         * @see FixedSize#getWidth()
         */
        public double getWidth() {
            return width;
        }
    
        /**
         * @see FixedSize#getHeight()
         */
        public double getHeight() {
            return height;
        }
    
        /**
         * @see Size#setSize(double, double)
         */
        public void setSize(double w, double h) {
            width = w;
            height = h;
        }
        
    } // Size.Double

    /**
     * Creates an instance of <tt>Size</tt> with a width of zero
     * and a height of zero.
     */
    public Size() {
        this(0.0, 0.0);
    }

    /**
     * Creates an instance of <tt>Size</tt> with the specified
     * <code>width</code> and the specified <code>height</code>.
     * 
     * @param width  specified width
     * @param height specified height
     */
    public Size(double width, double height) {
        // This calls the abstract setSize from the constructor, so subclass fields are written
        // before the subclass constructor body runs.
        setSize(width, height);
    }

    /**
     * Set the width.
     * 
     * @param w
     *   The width to be assigned.
     */
    public void setWidth(int w) {
        // The parameter is int, so fractional widths need setSize(double, double).
        setSize(w, getHeight());
    }
    
    /**
     * Set the height.
     * 
     * @param h
     *   The height to be assigned.
     */
    public void setHeight(int h) {
        // The parameter is int, so fractional heights need setSize(double, double).
        setSize(getWidth(), h);
    }
    
    /**
     * Set the size of this Size object by the specified size passed
     * in.
     * 
     * @param newSize
     *   The <tt>Size</tt> to get the size parts from
     */
    public void setSize(FixedSize newSize) {
        setSize(newSize.getWidth(), newSize.getHeight());
    }
    
    /**
     * Set the size as the specified <code>width</code> and the specified
     * <code>height</code>.
     * 
     * @param w specified width
     * @param h specified height
     */
    public abstract void setSize(double w, double h);
    
    /**
     * @see FixedSize#getWidth()
     */
    public abstract double getWidth();

    /**
     * @see FixedSize#getHeight()
     */
    public abstract double getHeight();
    
    /**
     * @see Object#toString()
     */
    public String toString() {
        return getWidth() + " x " + getHeight();
    }
    
    /**
     * @see Object#clone()
     */
    public Object clone() {
        try {
            // This is a shallow copy. The class implements Cloneable, so the catch does not run.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            // It should be impossible to get here
            throw new InternalError(EsperStrings.string(6, e.getMessage()));
        }
    }

}
