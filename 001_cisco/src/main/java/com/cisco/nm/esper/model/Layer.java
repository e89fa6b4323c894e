package com.cisco.nm.esper.model;

import com.cisco.nm.EsperStrings;
import com.cisco.nm.esper.model.palette.NodePalette;

public class Layer
{
    //
    // SECTION: Constructors
    //
    
    public Layer( String name )
    {
        setName( name );
    }
    
    
    //
    // SECTION: Properties
    //
    
    /**
     * @return Node properties used to paint each node on this layer
     */
    public NodePalette getNodePalette()
    {
        return this.nodePalette;
    }
    
    
    /**
     * @param p Node properties used to paint each node on this layer
     */
    public void setNodePalette( NodePalette p )
    {
        // Null is rejected. Together with the field initialiser, this means getNodePalette never
        // returns null.
        if( p == null )
            EsperStrings.illegalArgument( 44 );
        
        this.nodePalette = p;
    }
    
    
    /**
     * @return Drawing intensity of Node/Edge objects on this layer
     */
    public int getIntensity()
    {
        return this.intensity;
    }
    
    
    /**
     * Set the display intensity of all objects residing on this layer.
     * The <code>level</code> value is constrained between 1-3, inclusive.
     * @param level Intensity, between 1-3, inclusive:<ul><li><code>DULL</code> - 1<li><code>NORMAL</code> - 2<li><code>BRIGHT</code> - 3</ul>
     */
    public void setIntensity( int level )
    {
        // Out-of-range levels are clamped. For example, 0 becomes DULL (1) and 5 becomes BRIGHT
        // (3).
        this.intensity = Math.min( BRIGHT, Math.max( DULL, level ) );
    }
    
    
    /**
     * The default layer name is "_default".
     */
    public String getName()
    {
        return this.name;
    }
    
    
    /**
     * The name must not be null or empty.
     */
    protected void setName( String name )
    {
        // The constructor also goes through this check, so every layer has a non-empty name.
        if( name == null || name.length() <= 0 )
            EsperStrings.illegalArgument( 29 );
        
        this.name = name;
    }
    
    
    //
    // SECTION: Data Members
    //
    
    /**
     * Default layer name
     */
    public static final String DEFAULT_LAYER = "_default";
    
    public static final int DULL     = 1;
    public static final int NORMAL   = 2;
    public static final int BRIGHT   = 3;
    
    
    private NodePalette nodePalette = new NodePalette();
    
    private String name;
    
    /**
     * New layers start at NORMAL intensity.
     */
    private int intensity = NORMAL;
}
