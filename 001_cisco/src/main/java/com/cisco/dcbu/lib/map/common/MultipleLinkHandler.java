package com.cisco.dcbu.lib.map.common;

import com.cisco.dcbu.lib.util.HashedArrayList;
import com.cisco.nm.esper.model.Bend;
import com.cisco.nm.esper.model.Edge;
import com.cisco.nm.esper.model.Node;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * This class handles multiple link display between EDGES. If there are multiple
 * edges defined between two nodes they will be plotted overlapping each other
 * unless we modify the location of their presence. Go not by the name of the
 * class as it seems to indicate something different. It DOES NOT refer to the
 * multiplicity of links between network elements. Rather rather refers to an
 * EDGE between NODES on the MAP.
 * <p>
 * This class is a singleton and should be accessed using the getInstance()
 * call.
 */
public class MultipleLinkHandler {
    /**
     * Spacing is in map coordinate units and is applied as the perpendicular distance between
     * neighbouring parallel edges.
     */
    public static final double DEFAULT_SPACE = 7.0;
    /**
     * This is the class-wide spacing, copied into every new handler and pushed into the shared
     * instance by setClassSpacing.
     */
    public static double _ClassSpace = DEFAULT_SPACE;

    protected MultipleLinkHandler() {
        this( _ClassSpace );
    }

    /**
     * Creates a MultipleLinkHandler object with the spacing defined
     * as the designated value. If the value is below the lower limit
     * specified in the constant here, the lower limit will be set
     * instead.
     */
    protected MultipleLinkHandler( double spacing ) {
        setSpacing( spacing );
    }

    /**
     * This class is a singleton and should be accessed using this method
     * to create an instance.
     */
    public static MultipleLinkHandler getInstance() {
        // The shared instance is created lazily with the class spacing in effect at that moment.
        if ( _Instance == null ) {
            _Instance = new MultipleLinkHandler( _ClassSpace );
        }
        return _Instance;
    }

    /**
     * Modifies the space between overlapping links on the map by the number
     * of pixels specified.
     * The lower bound for spacing is 3 pixels. Numbers smaller
     * than that will not have any effect.
     * Note that this method affects the shared instance as well as
     * instances created after this call.
     */
    public static void setClassSpacing( double spacing ) {
        // Values below 3.0 are raised to 3.0. For example, setClassSpacing(1) stores 3.0.
        _ClassSpace = Math.max( 3.0, spacing );
        if ( _Instance != null )
            _Instance.setSpacing( _ClassSpace );
    }

    /**
     * Returns the current spacing between overlapping links set in this class
     * The default value is set in the DEFAULT_SPACE constant.
     *
     * @return double _ClassSpacing
     */
    public static double getClassSpacing() {
        return _ClassSpace;
    }

    /**
     * Sets a new spacing value for this MultipleLinkHandler to use.
     * The bounds value of 3 is imposed here.
     */
    public void setSpacing( double space ) {
        // The same 3.0 floor applies per instance. For example, setSpacing(2.5) stores 3.0.
        this._spacing = Math.max( 3.0, space );
    }

    /**
     * Returns the spacing being used by this MultipleLinkHandler.
     */
    public double getSpacing() {
        return this._spacing;
    }

    /**
     * Centrally controlled mechanism to add offset positional points to an
     * EDGE to avoid overlapping of EDGES plotted between the same NODES.
     *
     * @param source       the EDGE source NODE
     * @param target       the EDGE target NODE
     */
    public void handle( Node source, Node target ) {
        // Edges running in both directions between the two nodes are collected into one list. The
        // contains check stops an edge from being counted twice.
        ArrayList edges = new HashedArrayList();
        // get the set of EDGES from the source to the target that are visible
        {
            for ( Iterator iter = source.outedges(); iter.hasNext(); ) {
                Edge _temp = ( Edge )iter.next();
                if ( _temp.getTargetNode() != target ) {
                    continue;
                }
                if ( _temp != null && _temp.bends() != null ) {
                    // Bends are cleared on every edge between the nodes, including hidden ones,
                    // before any early return. As a result, a lone edge or a hidden pair ends up
                    // straight.
                    _temp.bends().clear();
                }
                if ( source.isVisible() && target.isVisible() && _temp.isVisible() && !edges.contains( _temp ) ) {
                    edges.add( _temp );
                }
            }
        }
        // get the set of EDGES from the target to the source that are visible
        {
            for ( Iterator iter = target.outedges(); iter.hasNext(); ) {
                Edge _temp = ( Edge )iter.next();
                if ( _temp.getTargetNode() != source ) {
                    continue;
                }
                if ( _temp != null && _temp.bends() != null ) {
                    _temp.bends().clear();
                }
                if ( source.isVisible() && target.isVisible() && _temp.isVisible() && !edges.contains( _temp ) ) {
                    edges.add( _temp );
                }
            }
        }
        // we have nothing to do if one or more of the NODES is not visible
        if ( !( source.isVisible() && target.isVisible() ) ) {
            // If either node is hidden, the edges have had their bends removed and get no new
            // ones.
            return;
        }
        // nothing to spread out when there are fewer than two EDGES
        if ( edges.size() <= 1 ) {
            return;
        }
        // based on the number of edges between the two fixed nodes find a spacing value
        double space = getSpacing();
        // More edges squeeze the pitch. With the default 7.0: 5 to 8 edges give 5.83, 9 to 11 give
        // 4.67, and 12 or more give 3.5. The last two are then raised to the 5.0 floor.
        if ( edges.size() >= 12 ) {
            space /= 2.0;
        } else if ( edges.size() > 8 ) {
            space /= 1.5;
        } else if ( edges.size() > 4 ) {
            space /= 1.2;
        }
        // This 5.0 floor overrides any smaller configured spacing. For example, setSpacing(3)
        // still produces a pitch of 5.0 here.
        if ( space < 5.0 ) {
            space = 5.0; // minimum spacing allowed
        }
        // Conditional space separation model causing edges to appear above and below each other
        // We must find points that are parallel to the line joining the two NODES and apply those
        // points as the points that will enhance the edge geometry. Accomplish this by defining
        // an (ax + by = c) line representation and a ( (y/a) = -x + b ) representation of the
        // node locations... along with points spaced along the line
        double x1 = source.getCenterX(), x2 = target.getCenterX(), a, b, c;
        double y1 = source.getCenterY(), y2 = target.getCenterY(), tmpa;
        // The horizontal and vertical cases must be handled before the generic branch. There the
        // slope or its negative inverse would divide by zero.
        if ( y1 == y2 ) {
            // horizontal
            double gap = ( x2 - x1 ) / 10.0;
            // The bends sit one tenth of the way in from each node. For example, x1 = 0 and x2 =
            // 100 give bends at x = 10 and x = 90.
            double mx1 = x1 + gap;
            double mx2 = x2 - gap;
            Edge E;
            // With an odd count, the middle edge passes through the node centres. For example, 3
            // edges at pitch 7 get offsets of -7, 0 and +7.
            if ( ( edges.size() & 1 ) == 1 ) {
                // this will put a bend through the center of the nodes
                // to do so the shift will be ((length/2)-0.5)*pitch
                b = y1 - ( ( edges.size() / 2 ) * space );
                for ( int i = 0; i < edges.size(); ++i ) {
                    // if routing is source to target then make the points in the same way
                    // otherwise reverse the process
                    // The reversal of the points is required to prevent the edges from
                    // interesecting and resulting in the edge lengths increasing in size
                    E = ( Edge )edges.get( i );
                    // The bend nearer the edge's own source node is inserted at index 0. Reversed
                    // edges therefore list their bends in their own direction and do not cross.
                    if ( E.getSourceNode() == source ) {
                        E.insert( 0, new Bend( mx1, b ) );
                        E.insert( new Bend( mx2, b ) );
                    } else {
                        E.insert( 0, new Bend( mx2, b ) );
                        E.insert( new Bend( mx1, b ) );
                    }
                    b += space;
                }
            } else {
                // this will put two bend points such that the line is parallel to
                // center line of the nodes about half a pitch away
                b = y1 - ( ( edges.size() / 2 ) * space ) + ( space / 2.0 );
                for ( int i = 0; i < edges.size(); ++i ) {
                    E = ( Edge )edges.get( i );
                    if ( E.getSourceNode() == source ) {
                        E.insert( 0, new Bend( mx1, b ) );
                        E.insert( new Bend( mx2, b ) );
                    } else {
                        E.insert( 0, new Bend( mx2, b ) );
                        E.insert( new Bend( mx1, b ) );
                    }
                    b += space;
                }
            }// even edges
        }// horizontal
        else if ( x1 == x2 ) {
            // vertical
            double gap = ( y2 - y1 ) / 10.0;
            double my1 = y1 + gap;
            double my2 = y2 - gap;
            Edge E;
            if ( ( edges.size() & 1 ) == 1 ) {
                // this will put a bend through the center of the nodes
                // to do so the shift will be ((length/2)-0.5)*pitch
                c = x1 - ( ( edges.size() / 2 ) * space );
                for ( int i = 0; i < edges.size(); ++i ) {
                    // if routing is source to target then make the points in the same way
                    // otherwise reverse the process
                    // The reversal of the points is required to prevent the edges from
                    // interesecting and resulting in the edge lengths increasing in size
                    E = ( Edge )edges.get( i );
                    if ( E.getSourceNode() == source ) {
                        E.insert( 0, new Bend( c, my1 ) );
                        E.insert( new Bend( c, my2 ) );
                    } else {
                        E.insert( 0, new Bend( c, my2 ) );
                        E.insert( new Bend( c, my1 ) );
                    }
                    c += space;
                }
            } else {
                // this will put two bend points such that the line is parallel to
                // center line of the nodes about half a pitch away
                c = x1 - ( ( edges.size() / 2 ) * space ) + ( space / 2.0 );
                for ( int i = 0; i < edges.size(); ++i ) {
                    E = ( Edge )edges.get( i );
                    if ( E.getSourceNode() == source ) {
                        E.insert( 0, new Bend( c, my1 ) );
                        E.insert( new Bend( c, my2 ) );
                    } else {
                        E.insert( 0, new Bend( c, my2 ) );
                        E.insert( new Bend( c, my1 ) );
                    }
                    c += space;
                }
            }// even
        }// vertical
        else {
            // everything else
            a = ( ( y2 - y1 ) / ( x2 - x1 ) ); // get a and b from source
            b = y1 - ( a * x1 );
            // find distance between the nodes
            double
                mx1,
                mx2,
                deltax = x2 - x1,
                deltay = y2 - y1,
                length = Math.sqrt( ( deltax * deltax ) + ( deltay * deltay ) ),
                gap = length / 10.0,
                my1, my2, d1, d2;
            // cause the points on the line to be within the node locations
            // starting from the source and going to the target 1/10 the distance away
            mx1 = x1 + ( ( deltax / length ) * gap );
            // mx1/my1 and mx2/my2 lie on the line between the centres, one tenth of the length in
            // from each node.
            my1 = ( a * mx1 ) + b;
            mx2 = x2 - ( ( deltax / length ) * gap );
            my2 = ( a * mx2 ) + b;
            // the perpendicular line to this one has a slope which is -1/a
            tmpa = -1.0 / a;
            // determine the two lines going through the source and target at the tmpa slope
            d1 = my1 - ( tmpa * mx1 );
            // d1 and d2 are the intercepts of the perpendiculars through those two inner points.
            // All bends are placed on these two lines.
            d2 = my2 - ( tmpa * mx2 );
            // find the vertical shift amount by using the slope ratio
            double tmpdeltax, tmpdeltay, tmplength, tmpgap;
            tmpdeltax = x2 - x1;
            tmpdeltay = y2 - y1;
            tmplength = Math.sqrt( ( tmpdeltax * tmpdeltax ) + ( tmpdeltay * tmpdeltay ) );
            tmpgap = space; // pitch would be the horizontal shift on each line
            double tmpslope = tmpdeltay / tmplength;
            // calculate a corresponding shift on each of the perpendicular lines
            double tmpshift = tmpslope * tmpgap;
            double x_f; // the x on forward line
            double x_r; // the x on reverse line
            Edge E;
            // shift the origin points in a way similar to the horizontal and vertical cases
            // the distance for possible shift is tmpshift
            // this can be calculated as a scaled version of adjusted length e.g. tmplength
            // which is equal to pitch, so the ratio shift:pitch = y:length
            if ( ( edges.size() & 1 ) == 1 ) {
                // this will put a bend through the center of the nodes
                // to do so the shift will be ((length/2)-0.5)*pitch
                x_f = mx1 - ( ( edges.size() / 2 ) * tmpshift );
                x_r = mx2 - ( ( edges.size() / 2 ) * tmpshift );
                for ( int i = 0; i < edges.size(); ++i ) {
                    E = ( Edge )edges.get( i );
                    if ( E.getSourceNode() == source ) {
                        // Bends for reversed edges are inserted in swapped order, as in the
                        // axis-aligned cases.
                        E.insert( 0, new Bend( x_f, ( tmpa * x_f ) + d1 ) );
                        E.insert( new Bend( x_r, ( tmpa * x_r ) + d2 ) );
                    } else {
                        E.insert( 0, new Bend( x_r, ( tmpa * x_r ) + d2 ) );
                        E.insert( new Bend( x_f, ( tmpa * x_f ) + d1 ) );
                    }
                    x_f += tmpshift;
                    x_r += tmpshift;
                }
            } else {
                // this will put two bend points such that the line is parallel to
                // center line of the nodes about half a pitch away
                x_f = mx1 - ( ( edges.size() / 2 ) * tmpshift ) + ( tmpshift / 2.0 );
                x_r = mx2 - ( ( edges.size() / 2 ) * tmpshift ) + ( tmpshift / 2.0 );
                for ( int i = 0; i < edges.size(); ++i ) {
                    E = ( Edge )edges.get( i );
                    if ( E.getSourceNode() == source ) {
                        E.insert( 0, new Bend( x_f, ( tmpa * x_f ) + d1 ) );
                        E.insert( new Bend( x_r, ( tmpa * x_r ) + d2 ) );
                    } else {
                        E.insert( 0, new Bend( x_r, ( tmpa * x_r ) + d2 ) );
                        E.insert( new Bend( x_f, ( tmpa * x_f ) + d1 ) );
                    }
                    x_f += tmpshift;
                    x_r += tmpshift;
                }
            }// even edges
        }// generic
    }


    private static MultipleLinkHandler _Instance = null;
    /**
     * The initial value is replaced by the constructor, which always calls setSpacing.
     */
    private double _spacing = _ClassSpace;

}// class
