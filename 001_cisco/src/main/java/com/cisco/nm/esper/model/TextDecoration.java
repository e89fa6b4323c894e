/*
 * Keeps a decoration's text split at newline characters into line fragments, and caches pixel
 * measurements of those lines in a TextMetrics. setText re-splits the text, clears the cached
 * metrics and passes the object to its painter's init, with property-change events around the
 * update. init fetches font metrics from the default toolkit and calls updateTextMetrics, which
 * builds fresh metrics and resizes the decoration to fit them, firing bounds events only when the
 * decoration is owned. Subclasses supply the font, sizing and correctBounds.
 */
package com.cisco.nm.esper.model;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Toolkit;
import java.util.StringTokenizer;

/**
 * The TextDecoration class is a text decoration. The
 * Text decoration has elements that are textually described.
 */
public abstract class TextDecoration extends Decoration
{
    /**
     * The LineMetrics class
     */
    public static class LineMetrics
    {
        /**
         * the width
         */
        public final int width;

        public LineMetrics(int width)
        {
            this.width = width;
        }
    }
    /**
     * The TextMetrics class
     */
    public static class TextMetrics
    {
        /**
         * the size
         */
        public final int size;
        /**
         * the advance
         */
        public final int advance;
        /**
         * the ascent
         */
        public final int ascent;
        /**
         * the width
         */
        public final int width;
        /**
         * the height
         */
        public final int height;
        /**
         * the metrics of each line
         */
        public final LineMetrics[] line;

        /**
         * Measures each fragment with the given font metrics; the overall width is that of the
         * widest line.
         */
        public TextMetrics(TextDecoration text, FontMetrics metrics)
        {
            int width = 0;
            line = new LineMetrics[text.getFragmentCount()];
            for( int i = 0; i < text.getFragmentCount(); i++)
            {
                LineMetrics line1 = new LineMetrics(metrics.stringWidth(text.getFragment(i)));
                width = Math.max(width, line1.width);

                line[i] = line1;
            } 

            ascent = metrics.getMaxAscent(); 
            advance = metrics.getHeight(); 
            // The block height is one line height per fragment, so text with no fragments has
            // height zero.
            height = metrics.getHeight() * line.length;
            this.width = width;
            size = metrics.getFont().getSize();
        }

        /**
         * Constructor
         */
        public TextMetrics(int ascent, int advance, int height, int width, int size, LineMetrics[] line)
        {
            this.ascent = ascent;
            this.advance = advance;
            this.height = height;
            this.width = width;
            this.size = size;
            this.line = line;
        }
    }

    /**
     * Never null after construction, because setText turns null into the empty string.
     */
    private String text;
    private String[] fragment;
    private TextMetrics metrics;

    /**
     * Constructor
     */
    public TextDecoration()
    {
        this("");
    }

    /**
     * Constructor
     */
    public TextDecoration(String text)
    {
        setText(text);
    }

    /**
     * get the text
     */
    public String getText()
    {
        return text;
    }

    /**
     * get the fragment
     */
    public String getFragment(int index)
    {
        return fragment[index];
    }

    /**
     * get the fragment count
     */
    public int getFragmentCount()
    {
        // The null check matters only until setText has first run.
        return fragment == null ? 0 : fragment.length;
    }

    /**
     * set the text
     */
    public void setText(String text)
    {
        if( text == null)
            text = "";

        // Skips re-splitting and all events when the new text equals the current text.
        if( !BaseObject.equal(this.text, text))
        {
            firePropertyChanging("text");
            this.text = text;
            // StringTokenizer drops empty tokens, so "a\n\nb" yields two fragments, not three, and
            // "" yields none.
            StringTokenizer tokenizer = new StringTokenizer(text, "\n");
            fragment = new String[tokenizer.countTokens()];
            for( int i = 0; tokenizer.hasMoreTokens(); i++)
                fragment[i] = tokenizer.nextToken();

            // Clearing the cache makes the next updateTextMetrics call with font metrics rebuild
            // it.
            metrics = null;
            getPainter().init(this);
            firePropertyChanged("text");
        }
    }

    /**
     * get the text metrics
     */
    public TextMetrics getTextMetrics()
    {
        return metrics;
    }

    /**
     * udpate the text metrics
     */
    public void updateTextMetrics(FontMetrics fontMetrics, double zoom)
    {
        // Rebuilds when there is no cache but font metrics are given, when font metrics are absent
        // but a cache exists, or when the font size changed. With neither a cache nor font
        // metrics, nothing is measured, so measure runs only when a cache already exists.
        boolean refresh = metrics == null ? fontMetrics != null
                                          : fontMetrics == null ||
                                            metrics.size != fontMetrics.getFont().getSize();
        if( refresh)
        {
            TextMetrics metrics = fontMetrics != null ? new TextMetrics(this, fontMetrics)
                                                      : measure(zoom);
            boolean owned = isOwned();
            // Pixel sizes are divided by zoom into model units and rounded up: 101 px at zoom 2
            // gives ceil(50.5) = 51.
            double width = Math.ceil(metrics.width / zoom);
            double height = Math.ceil(metrics.height / zoom);
            if( this.metrics != null)
            {
                // Once metrics exist, the decoration only grows here and never shrinks below its
                // current width or height.
                width = Math.max(getWidth(), width);
                height = Math.max(getHeight(), height);
            }
            boolean resize = (width != getWidth()) || (height != getHeight());
            if( resize && owned)
                firePropertyChanging("bounds");

            // The new metrics are stored before resize and correctBounds run, so anything they
            // read through getTextMetrics is current.
            this.metrics = metrics;

            if( resize)
            {
                resize(width, height);
                correctBounds();
            }

            if( owned)
                firePropertyChanged("bounds");
        }
    }

    /**
     * if this text decorator resized then its bounds need to be
     * corrected.
     */
    protected abstract boolean correctBounds();

    /**
     * estimate the text metrics from the font size when no font metrics are available
     */
    private TextMetrics measure(double zoom)
    {
        // The estimate applies zoom to the font size and again to the per-character width: font
        // size 10 at zoom 2 gives size 20 and 40 px per character, so "abc" is 120 px wide.
        float size = (float) (getFont().getSize() * zoom);
        float width = (float) (size * zoom);

        LineMetrics[] line = new LineMetrics[getFragmentCount()]; 
        int maxWidth = 0;
        for( int i = 0; i < line.length; i++)
        {
            line[i] = new LineMetrics(Math.round(getFragment(i).length() * width));
            maxWidth = Math.max(maxWidth, line[i].width);
        }

        // Line height here is size times zoom (40 in the example above) per fragment, and the
        // advance is fixed at 1.
        return new TextMetrics( (int) size, 1, 
                                (int) ((size * zoom) * line.length),
                                maxWidth,
                                (int) (size),
                                line);
    }

    /**
     * initialize the text metrics of the given text decoration
     */
    public void init(BaseObject probe)
    {
        // Fails with ClassCastException unless the probe is a TextDecoration.
        TextDecoration text = (TextDecoration) probe;
        // Zoom 1.0 makes the measured pixel sizes map one to one onto model units.
        text.updateTextMetrics(Toolkit.getDefaultToolkit().getFontMetrics(text.getFont()), 1.0);
    }

    /**
     * get the font
     * @return Font
     */
    public abstract Font getFont();
    /**
     * set the size
     * @param width width
     * @param height height
     */
    public abstract void setSize(double width, double height);
}
