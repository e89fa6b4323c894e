/*
 * Builds graph members and sets configured properties on them by reflection. Properties live in
 * seven maps, one per single-bit class code. They are filled either by class code, through add,
 * remove and copy(ClassProperties), or by dotted names such as "node.painter", through setProperty
 * and copy(Properties). For a dotted name, the part before the last '.' picks the class code and
 * the rest is the key. Each nextX method builds an object with its protected newX hook;
 * applyProperties then reads the map for that object's class code and calls the matching public
 * setter for each key, with setter lookups cached per class in methodMap.
 */
package com.cisco.nm.esper.model;

import com.cisco.nm.EsperStrings;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Creates graph members and applies the configured properties to each of them via setter methods.
 */
public class GraphMemberFactory
{
    /**
     * Source for copy(ClassProperties): a single class code together with its keys and values.
     */
    public interface ClassProperties
    {
        public abstract Iterator keys();
        public abstract Object get(String key);
        public abstract int getClassCode();
    }
    
    
    /**
     * Source for copy(Properties): dotted property names, each resolved to a class code and key by
     * setProperty.
     */
    public interface Properties
    {
        public abstract Enumeration names();
        public abstract Object getProperty(String property);
    }
    
    
    private static final Class[] ARG_TYPES = new Class[1];
    private static final Object[] ARG_VALS = new Object[1];
    
    
    
    public GraphMemberFactory()
    {
        // One map per class-code slot; getCodeIndex maps codes 1, 2, 4, 8, 16, 32 and 64 to slots
        // 0 to 6.
        this.props = new HashMap[ 7 ];
        for( int i = 0; i < props.length; i++ )
            props[i] = new HashMap( 17 );
        
        // Cache from a Class to its public methods, filled lazily by getSetter and never cleared.
        this.methodMap = new HashMap( 17 );
    }
    
    
    /**
     * Create a new node instance.
     * This method is protected, allowing subclasses to construct object instances of their own,
     * while the public creation methods apply the properties to them.
     */
    protected Node newNode()
    {
        return new Node();
    }
    
    
    protected NodeLabel newNodeLabel()
    {
        return new NodeLabel();
    }
    
    
    protected Edge newEdge()
    {
        return new Edge();
    }
    
    
    protected EdgeLabel newEdgeLabel()
    {
        return new EdgeLabel();
    }
    
    
    protected Bend newBend()
    {
        return new Bend();
    }
    
    
    protected Graph newGraph()
    {
        return new Graph();
    }
    
    
    protected Connector newConnector()
    {
        return new Connector();
    }
    
    
    // @param o  Object to apply the properties to
    protected void applyProperties( BaseObject o )
    {
        // The class code picks which property map is applied. The runtime class is where setters
        // are looked up, so an object from an overridden newX hook can receive setters declared
        // only on its subclass.
        final int code = o.getClassCode();
        final Class cls = o.getClass();
        
        // Keys come from a HashMap, so setters run in no fixed order; no setter can rely on
        // another property having been set first.
        for( Iterator i = keys( code ); i.hasNext(); )
        {
            String key = (String) i.next();
            final Object val = get( code, key );
            
            try
            {
                // A key with no matching setter is skipped without any report.
                Method method = getSetter( cls, key, val );
                if( method != null )
                    method.invoke( o, val );
            }
            catch( InvocationTargetException ex )
            {
                // When a setter throws, or cannot be accessed, the stack trace is printed and the
                // loop goes on to the next key. Other exceptions from invoke are not caught and
                // end the loop.
                ex.getTargetException().printStackTrace();
            }
            catch( IllegalAccessException ex )
            {
                ex.printStackTrace();
            }
        }
    }
    
    
    protected Method getSetter( Class cls, final String key, final Object val )
    {
        // Example: key "painter" gives "setPainter". The key must be non-empty, since charAt(0) is
        // read.
        String setterName = new StringBuffer( "set" )
            .append( Character.toUpperCase( key.charAt( 0 ) ) )
            .append( key.substring( 1 ) ).toString();
        
        Method[] methods = (Method[]) methodMap.get( cls );
        if( methods == null )
        {
            methods = cls.getMethods();
            methodMap.put( cls, methods );
        }
        for( int mi = 0; mi < methods.length; mi++ )
        {
            final Method m = methods[mi];
            final String n = m.getName();
            
            if( n.equals( setterName ) )
            {
                Class[] types = m.getParameterTypes();
                // The first public method found with the right name, exactly one parameter, and a
                // parameter type assignable from the value's runtime class wins. A primitive
                // parameter such as int does not match a wrapper value such as Integer under
                // isAssignableFrom.
                if( types.length != 1 || ! types[0].isAssignableFrom( val.getClass() ) )
                    continue;
                
                return m;
            }
        }
        
        return null;
    }
    
    
    public Node nextNode()
    {
        final Node n = newNode();
        // The cast selects the BaseObject overload directly, so the typed applyProperties
        // overloads further down are not reached from the nextX methods.
        applyProperties( (BaseObject) n );
        return n;
    }
    
    
    public Graph nextGraph()
    {
        final Graph g = newGraph();
        applyProperties( (BaseObject) g );
        return g;
    }
    
    
    public NodeLabel nextNodeLabel()
    {
        final NodeLabel n = newNodeLabel();
        applyProperties( (BaseObject) n );
        return n;
    }
    
    
    public Edge nextEdge()
    {
        final Edge e = newEdge();
        applyProperties( (BaseObject) e );
        return e;
    }
    
    
    public EdgeLabel nextEdgeLabel()
    {
        final EdgeLabel e = newEdgeLabel();
        applyProperties( (BaseObject) e );
        return e;
    }
    
    
    public Bend nextBend()
    {
        final Bend b = newBend();
        applyProperties( (BaseObject) b );
        return b;
    }
    
    
    public Connector nextConnector()
    {
        final Connector c = newConnector();
        applyProperties( c );
        return c;
    }
    
    
    // __PROPERTIES__
    
    public void add( int classCode, String key, Object val )
    {
        // Replaces any earlier value for the key; an unknown class code throws InternalError from
        // getCodeIndex.
        getMapForType( classCode ).put( key, val );
    }
    
    
    public void remove( int classCode, String key )
    {
        getMapForType( classCode ).remove( key );
    }
    
    
    public Object get( int classCode, String key )
    {
        return getMapForType( classCode ).get( key );
    }
    
    
    public boolean has( int classCode, String key )
    {
        // Uses containsKey, so a key stored with a null value through add counts as present even
        // though get returns null for it.
        return getMapForType( classCode ).containsKey( key );
    }
    
    
    public Iterator keys( int classCode )
    {
        // The iterator runs over the live key set; adding or removing keys of this class code
        // while iterating breaks the iteration with a ConcurrentModificationException.
        return getMapForType( classCode ).keySet().iterator();
    }
    
    
    public void clear( int classCode )
    {
        getMapForType( classCode ).clear();
    }
    
    
    public void copy( ClassProperties cp )
    {
        if( cp != null )
        {
            int classCode = cp.getClassCode();
            // Clearing first makes the copy replace that class code's properties rather than merge
            // into them; maps for other class codes are untouched.
            clear( classCode );
            
            for( Iterator i = cp.keys(); i.hasNext(); )
            {
                String key = (String) i.next();
                add( classCode, key, cp.get( key ) );
            }
        }
    }
    
    
    private Map getMapForType( int classCode )
    {
        return props[ getCodeIndex( classCode ) ];
    }
    
    
    // maps a single-bit class code to its slot in props
    private int getCodeIndex( int classCode )
    {
        // Only the powers of two from 1 to 64 are accepted; any other code, including 0 or a
        // combination of bits, throws InternalError.
        switch( classCode )
        {
        case 1:
            return 0;
        case 2:
            return 1;
        case 4:
            return 2;
        case 8:
            return 3;
        case 16:
            return 4;
        case 32:
            return 5;
        case 64:
            return 6;
        default:
            throw new InternalError( EsperStrings.string( 58, classCode ) );
        }
    }
    
    
    
    private final Map[] props;
    private Map methodMap;
    
    
    /**
     * Names in the form accepted by setProperty; for example, "node.label.painter" resolves to
     * class code 32 and key "painter".
     */
    public static final String NODE_PAINTER = "node.painter";
    public static final String GRAPH_PAINTER = "graph.painter";
    public static final String EDGE_PAINTER = "edge.painter";
    public static final String NODE_LABEL_PAINTER = "node.label.painter";
    public static final String EDGE_LABEL_PAINTER = "edge.label.painter";
    public static final String BEND_PAINTER = "bend.painter";
    public static final String NODE_PALETTE = "node.palette";
    public static final String GRAPH_PALETTE = "graph.palette";
    public static final String EDGE_PALETTE = "edge.palette";
    public static final String NODE_LABEL_PALETTE = "node.label.palette";
    public static final String EDGE_LABEL_PALETTE = "edge.label.palette";
    public static final String BEND_PALETTE = "bend.palette";
    
    
    
    /**
     * Delegates to the general version; nextNode does not pass through this overload.
     */
    protected void applyProperties( Node n )
    {
        applyProperties( (BaseObject) n );
    }
    
    
    protected void applyProperties( Graph n )
    {
        applyProperties( (BaseObject) n );
    }
    
    
    protected void applyProperties( NodeLabel n )
    {
        applyProperties( (BaseObject) n );
    }
    
    
    protected void applyProperties( Edge n )
    {
        applyProperties( (BaseObject) n );
    }
    
    
    protected void applyProperties( EdgeLabel n )
    {
        applyProperties( (BaseObject) n );
    }
    
    
    protected void applyProperties( Bend n )
    {
        applyProperties( (BaseObject) n );
    }
    
    
    /**
     * Example: "edge.label.palette" gives prefix "edge.label", class code 64 and key "palette". A
     * null value removes the key instead of storing null.
     */
    public void setProperty( String key, Object val )
    {
        int code = getCodeForName( key );
        key = key.substring( key.lastIndexOf( '.' ) + 1 );
        
        if( val == null )
            remove( code, key );
        else
            add( code, key, val );
    }
    
    
    public boolean hasProperty( String key )
    {
        return has( getCodeForName( key ), key.substring( key.lastIndexOf( '.' ) + 1 ) );
    }
    
    
    public Object getProperty( String key )
    {
        return get( getCodeForName( key ), key.substring( key.lastIndexOf( '.' ) + 1 ) );
    }
    
    
    public void copy( Properties props )
    {
        // Null values from the source go through setProperty and remove keys. Nothing is cleared
        // first, so existing keys not named in the source are kept.
        if( props != null )
            for( Enumeration e = props.names(); e.hasMoreElements(); )
            {
                String key = (String) e.nextElement();
                setProperty( key, props.getProperty( key ) );
            }
    }
    
    
    // class code for the prefix before the last '.' of a property name
    private int getCodeForName( String key )
    {
        // A name without any '.' makes lastIndexOf return -1, and substring then throws; a prefix
        // other than the six listed throws InternalError. Class code 16 has a map slot but no
        // prefix, so it is reachable only through the class-code methods.
        String prefix = key.substring( 0, key.lastIndexOf( '.' ) );
        
        if( "node".equals( prefix ) )
            return 1;
        if( "edge".equals( prefix ) )
            return 2;
        if( "graph".equals( prefix ) )
            return 4;
        if( "edge.label".equals( prefix ) )
            return 64;
        if( "node.label".equals( prefix ) )
            return 32;
        if( "bend".equals( prefix ) )
            return 8;
        
        throw new InternalError( EsperStrings.string( 42, key ) );
    }
}
