/*
 * Base for named graph members that sit inside an owning Graph. A single field serves as both name
 * and text, and changes to it or to the bounds fire changing and changed events around the update.
 * onInsert and onRemove attach and detach the owner. While owned, setBounds reports to the owner
 * through onChildBoundsAltered. The onChildBounds callbacks let an object acting as an owner grow
 * or recompute its own bounds, and its setBounds in turn reports to its own owner. The change
 * manager comes from the owner.
 */
package com.cisco.nm.esper.model;

import com.cisco.nm.EsperStrings;
import com.cisco.nm.esper.model.event.ObjectChangeManager;
import com.cisco.nm.esper.shape.FixedBounds;

public abstract class GraphObject extends BaseObject
{
    //
    // SECTION: Constructors
    //
    
    public GraphObject()
    {
        // Delegates with a null name.
        this( null );
    }
    
    
    public GraphObject( String name )
    {
        this.name = name;
    }
    
    
    public Object getUserObject()
    {
        return usrObj;
    }
    
    
    public void setUserObject( Object userObj )
    {
        this.usrObj = userObj;
    }
    
    
    
    /**
     * @return Name of object, or null
     */
    public String getName()
    {
        // Name and text are the same value, so getName and getText return the same field.
        return getText();
    }
    
    
    
    public void setName( String name )
    {
        if( ! BaseObject.equal( this.name, name ) )
        {
            // setName wraps setText, so listeners see "name" changing, then "text" changing and
            // changed, then "name" changed.
            firePropertyChanging( "name" );
            setText( name );
            firePropertyChanged( "name" );
        }
    }
    
    
    public String getText()
    {
        return this.name;
    }
    
    
    public void setText( String text )
    {
        if( ! BaseObject.equal( this.name, text ) )
        {
            firePropertyChanging( "text" );
            this.name = text;
            firePropertyChanged( "text" );
        }
    }
    
    
    
    /**
     * @return search flag
     */
    public int getSearchID()
    {
        return this.searchID;
    }
    
    
    /**
     * @param flag search flag
     */
    public void setSearchID( int flag )
    {
        // Stored without firing any property change.
        this.searchID = flag;
    }
    
    
    
    //
    // SECTION: Properties
    //
    
    public int getIndex()
    {
        return this.index;
    }
    
    
    protected void setIndex( int i )
    {
        this.index = i;
    }
    
    
    /**
     * @return Parent graph in which the object is contained
     */
    public Graph getOwner()
    {
        return this.owner;
    }
    
    
    protected void setOwner( Graph graph )
    {
        // Plain assignment with no event and no list update; onInsert and onRemove do the
        // ownership bookkeeping.
        if( owner != graph )
            owner = graph;
    }
    
    
    // OVERRIDE
    public BaseObject getContainer()
    {
        return getOwner();
    }
    
    
    //
    // SECTION: Methods
    //
    
    protected void onInsert( Graph owner )
    {
        setOwner( owner );
        setOwned( true );
    }
    
    
    protected void onRemove( Graph owner )
    {
        // Removal is expected only from the current owner; otherwise EsperStrings.illegalArgument
        // is called before the owned flag and owner are cleared.
        if( owner == null || owner != this.owner )
            EsperStrings.illegalArgument( 43 );
        
        setOwned( false );
        setOwner( null );
    }
    
    
    // if the lost child touched our edges, recompute our bounds
    protected void onChildBoundsLost( FixedBounds member )
    {
        if( getContactSides( member ) != 0 )
            updateBounds();
    }
    
    
    // grow our bounds to include the gained child
    protected void onChildBoundsGained( FixedBounds member )
    {
        // Example: own bounds l=0, b=0, r=10, t=10 and child l=5, b=-2, r=12, t=8 give 0, -2, 12,
        // 10. Bottom takes the minimum and top the maximum, so bounds can only grow here.
        final double l = Math.min( getLeft(), member.getLeft() );
        final double r = Math.max( getRight(), member.getRight() );
        final double b = Math.min( getBottom(), member.getBottom() );
        final double t = Math.max( getTop(), member.getTop() );
        setBounds( l, b, r, t );
    }
    
    
    // recompute if the child touched our edges before the change; otherwise just grow to include it
    protected void onChildBoundsAltered( int oldContactSides, FixedBounds member )
    {
        if( oldContactSides != 0 )
            updateBounds(); // child bounds could have become smaller
        else
            onChildBoundsGained( member );
    }
    
    
    protected void setBounds( double l, double b, double r, double t )
    {
        // Unchanged bounds fire no events and notify no owner.
        if( l != getLeft() || r != getRight() || b != getBottom() || t != getTop() )
        {
            firePropertyChanging( "bounds" );
            
            if( ! isOwned() )
                reshape( l, b, r, t );
            else
            {
                // Contact sides are read against the old bounds, before reshape, so the owner can
                // tell whether this child used to touch its edges.
                final int contacts = getOwner().getContactSides( this );
                reshape( l, b, r, t );
                // The owner adjusts inside the changing/changed pair, so "bounds" changed fires
                // only after the owner has updated.
                getOwner().onChildBoundsAltered( contacts, this );
            }
            
            firePropertyChanged( "bounds" );
        }
    }
    
    
    public ObjectChangeManager getObjectChangeManager()
    {
        // Null while unowned; an owned object reaches the manager through its chain of owners.
        return isOwned() ? getOwner().getObjectChangeManager() : null;
    }
    
    
    
    /**
     * Search flag.
     */
    private int searchID;
    
    private int index;
    
    private String name;
    
    private Graph owner;
    
    /**
     *  User object, associated with this GraphObject
     */
    private Object usrObj;
    
    
    public Object clone()
    {
        GraphObject clone = (GraphObject) super.clone();
        clone.index = -1; // the clone belongs to no list yet
        // The clone keeps name and searchID but shares no user object and has no owner.
        clone.usrObj = null;
        clone.owner = null;
        setUtilityObject( clone );
        return clone;
    }
}
