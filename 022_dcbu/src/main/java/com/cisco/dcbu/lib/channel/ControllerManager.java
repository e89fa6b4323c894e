package com.cisco.dcbu.lib.channel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * This class insures synchronous processing of controllers and also allows
 * for some sub-classes to use discriminators to identify which controllers
 * should be called.
 * <p>
 * If manager has just one group of Controllers then use the Global methods
 * without passing any discriminator objects.
 * <p>
 * The advantage of having the globals also in a stack is that
 * it is guaranteed the result won't change, even if all of the
 * ChannelControllers are removed during processing.
 * <p>
 * No external synchronization is needed. Writers update the internal
 * lists and publish unmodifiable copies for readers.
*/
public abstract class ControllerManager {
// Member variables
    // Used to hold the controllers
    private ArrayList _ctrlList = new ArrayList (1);
    /**
     * A snapshot replaced whole on every change to _ctrlList, so readers return it without
     * copying. It starts as the shared empty list.
     */
    private List _ctrlListCopy = Collections.EMPTY_LIST;

    /**
     * Maps each discriminator to its controller stack. It and _ctrlHashCopy are both guarded by
     * synchronizing on _ctrlByDescr.
     */
    private HashMap _ctrlByDescr = new HashMap (1);
    /**
     * Holds an unmodifiable clone of each stack, refreshed on every change and handed out by
     * getAllControllers.
     */
    private HashMap _ctrlHashCopy = new HashMap (1);

// Construction
    /**
     * Protected constructor.
     */
    protected ControllerManager() {
    }

    /**
     * Add the appropriate controllerObj to a sorted list of
     * Controllers associated with the discriminator.
     * If manager has just one group of Controllers then use the Global methods
     * without passing any discriminator objects. 
     * Nothing is done if either argument is null.
     * <p>
     * The most recently added controller is placed at the head of the list.
     * <p>
     * The discriminatorObj can be any unique object. Implementation of
     * sub-classes should ask themselves if a String or an index would work
     * best. In general try to increase the effectiveness of the hash function
     * by simply using a new instance of an Object. (ie. don't use new
     * Integer(10).) If inheritance is also required, then make it a
     * String.
     * <p>
     * The discriminatorObj is guaranteed to be validated prior being
     * added to the internal data structure. It is the same instance
     * as passed into the add method. If another pointer needs to be 
     * stored for differing behaviour, then do it in
     * <code>validateDiscriminator</code>
     *
     * @param	controllerObj  Controller to add to the call list.
     * @param       discriminatorObj  Object to associate with the controller
     *
     * @throws	IllegalArgumentException The discriminator wasn't valid
     */
    protected void addController (Object controllerObj, Object discriminatorObj) {
        // Nulls return before validation, so validateDiscriminator never receives null.
        if ((controllerObj == null) ||(discriminatorObj == null))
        {
            return;
        }

        // Validate the discriminator, just in case
        validateDiscriminator (discriminatorObj);

        // Validation happens outside the lock, so if it throws, no internal state has changed.
        synchronized (_ctrlByDescr)
        {
            // Keys are matched by the discriminator's equals and hashCode.
            ArrayList stack = (ArrayList)_ctrlByDescr.get (discriminatorObj);
            if (stack == null) {
                stack = new ArrayList (1);
                _ctrlByDescr.put (discriminatorObj, stack);
            }
    
            // Within one discriminator a controller is stored once. The same controller may still
            // appear under other discriminators.
            if (stack.contains (controllerObj) == false)
            {
                // This inserts at the head. Adding A then B gives [B, A], so B is tried first.
                stack.add (0, controllerObj);

                _ctrlHashCopy.put (discriminatorObj,
                  Collections.unmodifiableList ((List) stack.clone()));
            }
        }
    }

    /**
     * Called by <code>addController</code> before the controller is
     * added. Throwing an <code>IllegalArgumentException</code>
     * if the discriminator was invalid.
     * <p>
     * Sub-classes should throw the exception with a message containing
     * the reason the object was not valid as the discriminator.
     * <p>
     * This method is called prior to any internal data structures
     * being change'd.
     *
     * @param	o 	A discriminator that should be validated
     *
     * @throws	IllegalArgumentException The discriminator wasn't valid
     */
    abstract protected void validateDiscriminator (Object o)
        throws IllegalArgumentException;

    /**
     * Similar to {@link #addController addController()} except
     * use this if manager has just one group of Controllers.
     * Nothing is done if the controller is null.
     *
     * @param	controllerObj  Controller to add to the controller list.
     */
    protected void addGlobalController (Object controllerObj) {
        if (controllerObj == null) {
            return;
        }

        // The global list has its own lock, independent of the discriminator maps.
        synchronized (_ctrlList) 
        {
            if (_ctrlList.contains (controllerObj) == false) 
            {
                // Head insertion again. Adding A then B gives [B, A].
                _ctrlList.add (0, controllerObj);
                // Readers still holding the previous snapshot are unaffected.
                _ctrlListCopy = Collections.unmodifiableList (
                  (List) _ctrlList.clone ());
            }
        }
    }

    /**
     * Similar to {@link #removeFirstController removeFirstController()} except
     * use this if manager has just one group of Controllers.
     */
    protected void removeFirstGlobalController ()
    {
        synchronized (_ctrlList)
        {
            if (_ctrlList.isEmpty() == false)
            {
                // This removes the most recently added controller.
                _ctrlList.remove(0);
                _ctrlListCopy = Collections.unmodifiableList ((List)_ctrlList.clone());
            }
        }
    }

    /**
     * Similar to {@link #getFirstController getFirstController()} except
     * use this if manager has just one group of Controllers.
     *
     * @return	Controller that should be tried first, may return null.
     */
    protected Object getFirstGlobalController ()
    {
        Object controller = null;

        synchronized (_ctrlList) {
            if (_ctrlList.isEmpty() == false) {
                // This reads the live list under the lock rather than the snapshot.
                controller = _ctrlList.get(0);
            }
        }

        return controller;
    }

    /**
     * Remove the first appropriate controllerObj from the list. 
     * Always remove before adding when replacing a controllerObj.
     * Nothing is done if the discriminator is null.
     *
     * @param   discriminatorObj        The discriminatorObj to use
     */
    protected void removeFirstController (Object discriminatorObj)
    {
        if (discriminatorObj == null)
        {
            return;
        }

        synchronized (_ctrlByDescr)     // Synch the write
        {
            ArrayList stack = (ArrayList)_ctrlByDescr.get (discriminatorObj);
            if (stack != null)
            {
                boolean changed = false;
                if (stack.isEmpty() == false)
                {
                    // This removes the most recently added controller for this discriminator.
                    stack.remove(0);
                    changed = true;
                }

                // An emptied stack is dropped from both maps, so the discriminator no longer
                // appears in getAllDiscriminators.
                if (stack.isEmpty())            // Cleanout when done
                {
                    _ctrlByDescr.remove (discriminatorObj);
                    _ctrlHashCopy.remove (discriminatorObj);
                }
                else if (changed)
                {
                    // The published copy is refreshed only when something was removed.
                    _ctrlHashCopy.put (discriminatorObj, 
                      Collections.unmodifiableList ((List)stack.clone()));
                }
            }
        }
    }

    /**
     * Remove the appropriate controllerObj from the list. 
     * Always remove before adding when replacing a controllerObj.
     * Instances of sub-classes should override this method. If the 
     * controller needs to be located, then override
     * {@link #validateDiscriminator validateDiscriminator()} 
     * and store the needed pointer in there.
     *
     * @param	controllerObj  Controller to remove from the queue
     * @param       discriminatorObj  Object to associate with the controller
     *
     * @see #validateDiscriminator
     */
    public void removeController (Object controllerObj, Object discriminatorObj) {
        if ((controllerObj == null) ||(discriminatorObj == null)) {
            return;
        }

        synchronized (_ctrlByDescr) {
            ArrayList stack = (ArrayList)_ctrlByDescr.get (discriminatorObj);
            if (stack != null)
            {
                boolean changed = false;

                if (stack.isEmpty() == false)
                    changed = stack.remove (controllerObj);

                if (stack.isEmpty())    // Cleanout when done
                {
                    _ctrlByDescr.remove (discriminatorObj);
                    _ctrlHashCopy.remove (discriminatorObj);
                }
                else if (changed)
                {
                    _ctrlHashCopy.put (discriminatorObj, 
                      Collections.unmodifiableList ((List)stack.clone()));
                }
            }
        }
    }

    /**
     * Same as {@link #removeController removeController()} except
     * use this if manager has just one group of Controllers.
     */
    public void removeGlobalController (Object controllerObj) {
        if (controllerObj == null) { return; }

        synchronized (_ctrlList) {
            if (_ctrlList.isEmpty() == false) {
                // The snapshot is rebuilt only if the controller was present.
                if (_ctrlList.remove (controllerObj) == true) {
                    _ctrlListCopy = Collections.unmodifiableList (
                      (List) _ctrlList.clone ());
                }
            }
        }
    }

    /**
     * This method can be used to remove all Controllers
     * associated with a particular discriminatorObj. 
     */
    public void removeAllControllers (Object discriminatorObj) {
        if (discriminatorObj == null) { return; }

        synchronized (_ctrlByDescr) {
            ArrayList stack =  (ArrayList)_ctrlByDescr.get (discriminatorObj);
            if (stack == null)
                { return; }

            if (stack.isEmpty() == false)
                { stack.clear(); }

            // The entry is dropped from both maps even when its stack was already empty.
            _ctrlByDescr.remove (discriminatorObj);
            _ctrlHashCopy.remove (discriminatorObj);
        }
    }

    /**
     * This method can be used to remove all global Controllers. 
     * If manager has just one group of Controllers then use the Global methods
     * without passing any discriminator objects. 
     */
    public void removeAllGlobalControllers () {
        synchronized (_ctrlList) {
            if (_ctrlList.isEmpty() == false) {
                _ctrlList.clear ();
                // This goes back to the shared empty list instead of cloning an empty one.
                _ctrlListCopy = Collections.EMPTY_LIST;
            }
        }
    }

    /**
     * Returns a list of ALL the Objects associated with a
     * particular discriminatorObj.
     * If there are none then returns an empty list.
     *
     * @param	discriminatorObj	return all the Objects associated with
     *                                  this Object.
     *
     * @return	A List of objects   The first object in the list
     *                                  MUST CORRESPOND to the the first
     *                                  Object tried in processQueue().
     */
    public List getAllControllers (Object discriminatorObj) {        
        if (discriminatorObj == null) {
            return Collections.EMPTY_LIST;
        }

        synchronized (_ctrlByDescr) {
            // The stored copy is already an unmodifiable list
            List list = (List) _ctrlHashCopy.get (
              discriminatorObj);
            if (list == null) 
                { return Collections.EMPTY_LIST; }

            // The returned list is unmodifiable and shared with other callers.
            return list;
        }
    }

    /**
     * Returns a list of ALL the Objects associated with a
     * particular discriminatorObj.
     * If there are none then returns an empty list.
     * 
     * @return  a <tt>java.util.List</tt> of Objects (if any exist).
     *              The first object in the list MUST CORRESPOND to the
     *              the first <tt>Object</tt> tried in processQueue().
     */
    public List getAllGlobalControllers () { 
        synchronized (_ctrlList) { 
            // Either branch yields an unmodifiable list, and the empty case always returns the
            // shared EMPTY_LIST.
            if (_ctrlListCopy.isEmpty() == false) { 
                return _ctrlListCopy; 
            } 
            return Collections.EMPTY_LIST; 
        }
    }

    /**
     * Returns ALL the Discriminators used by this 
     * ControllerManager.
     * <p>
     * <i>Caution:</i> Competition for the hashtable will ensue.
     *
     * @return	A Set of discriminators, or an empty Set if none exist.
     *
     * @see java.util.Set
     */
    protected Set getAllDiscriminators() {
        // Not synch on ctrlList
        synchronized (_ctrlByDescr) {
            // This is the map's live key view, so it reflects later changes. The lock covers only
            // fetching the view, not iterating it.
            return _ctrlByDescr.keySet();
        }
    }

    /**
     * Return the Object that associated to this
     * discriminatorObj .
     *
     * @return	The Controller that matches the given discriminator
     * or null if there is none.
     */
    protected Object getFirstController (Object discriminatorObj) {

        if (discriminatorObj == null) {
            return null;
        }

        Object controller = null;
        List list = null;

        synchronized (_ctrlByDescr) {
            // This reads the live stack, not the published copy, while holding the lock.
            list = (List) _ctrlByDescr.get (discriminatorObj);
            if (list != null) {
                if (list.isEmpty() == false) { 
                    controller = list.get (0);
                }
            }
        }

        return controller;
    }
}
