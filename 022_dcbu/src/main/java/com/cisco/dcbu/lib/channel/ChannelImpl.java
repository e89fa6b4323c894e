package com.cisco.dcbu.lib.channel;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.NoSuchElementException;

/**
 *  Base implementation of the <code>ChannelIf</code> interface.
 */
public class ChannelImpl implements ChannelIf, Runnable
{
// Members
    private String _name;                                       // Name of this instance

    /**
     * Guarded by synchronizing on the list itself. It is also the monitor the dispatch thread
     * waits on, and queue and stop notify it.
     */
    protected LinkedList _eventQueue;                           // The queue of object
    /**
     * Controllers run on the caller's thread inside queue, before the object is stored.
     */
    private ChannelControllerManager _ccMgr;                    // Controllers on this queue
    /**
     * Holds FilterConsumer wrappers, one per consumer instance. All access synchronizes on this
     * list, and dispatch holds that lock for every consume call.
     */
    private LinkedList _consumers;                              // List of consumers
    /**
     * Created lazily and kept in step with _consumers by addConsumer and removeConsumer. It holds
     * the raw consumers, not the wrappers.
     */
    private List _consumersCopy;
    private LinkedList _listeners;                              // List of listeners
    /**
     * A copy-on-write snapshot, replaced whole on every change, so dispatch and queue can iterate
     * it without holding the _listeners lock.
     */
    private List _listenersCopy;

    /**
     * Set under the queue lock by stop and cleared at the start of run.
     */
    private boolean _stop;

//***************************************************************************
//  PUBLIC INSTANCE METHODS
//***************************************************************************
    public ChannelImpl(String name)
    {
        // This constructor starts no thread. Events are dispatched only if something runs this
        // object's run method.
        _name = name;
        _eventQueue = new LinkedList();
        _ccMgr = new ChannelControllerManager();
        _consumers = new LinkedList();
        _listeners = new LinkedList();
        // Starts as the shared immutable empty list until the first addListener replaces it.
        _listenersCopy = Collections.EMPTY_LIST;
    }
                                                                                
    /**
     * Create the channel and start a dispatching thread for it.
     *
     * @param   name    The name to associate with this channel. If not
     *                  null, it is also used as the name of the thread.
     * @param   tg      The thread grouop
     *
     */
    public ChannelImpl (String name, ThreadGroup tg)
    {
        _name = name;
        _eventQueue = new LinkedList();
        _ccMgr = new ChannelControllerManager();
        _consumers = new LinkedList();
        _listeners = new LinkedList();
        _listenersCopy = Collections.EMPTY_LIST;

        // The thread starts inside the constructor, so run and any overridden hooks can execute
        // before a subclass constructor body has finished.
        Thread t = new Thread (tg, this);
        // With a null name the thread keeps its default name.
        if (name != null) 
        { t.setName (name); }
        t.start();
    }


    /**
     * Stop the channel after performing any "stopping" activities.
     */
    public void stop()
    { 
        synchronized (_eventQueue)
        {
            // After this, at most one more already-queued event is dispatched. The loop then
            // exits, and the rest stay in the queue.
            _stop = true;
            // This wakes the dispatch thread if it is waiting on an empty queue, so it can see the
            // flag.
            _eventQueue.notifyAll();
        }
    }

    /**
     * Allow this thread to remove items from the event queue and forward
     * them off to the consumers.
     */
    public void run()
    {
        // Clearing the flag here lets run be started again after an earlier stop.
        _stop = false;
        while (_stop == false)
        {
            // Wait until there is something in the queue to process
            while (getSize() == 0 && _stop == false) 
            {
                // An interrupt does not end the loop. It only re-checks the size and the stop flag
                // and waits again.
                try
                {
                    synchronized (_eventQueue)
                    {
                        try
                        {
                            // The hook runs under the queue lock before every wait, including
                            // after interrupts. Anything it throws is discarded.
                            queueEmpty();
                        }
                        catch (Exception ex)
                        {
                            // Ignore at this point
                        }

                        // wait releases the queue lock, so queue and stop can take it and notify.
                        if (_eventQueue.size() == 0 && _stop == false)
                            { _eventQueue.wait(); }
                    }                       
                }
                catch (InterruptedException ie)
                { 
                    // Just wait again if there is nothing in the queue
                }
            }

            // Pull the first element out of the queue
            Object curEvt = null;
            synchronized (_eventQueue)
            {
                // An empty queue here means stop woke the thread. The continue goes back to the
                // loop test, which then exits.
                try
                { curEvt = _eventQueue.getFirst(); }
                catch (NoSuchElementException ex)
                { continue; }

                // The object leaves the queue before any hook, listener or consumer runs, so the
                // queue lock is not held during dispatch. Dispatch order is preDispatching, then
                // listeners, then consumers, then postDispatching.
                _eventQueue.removeFirst();
            }

            // Pre-dispatching hook for processing elements in the queue before
            // consumers and listeners get the object.
            try
            { preDispatching (curEvt); }
            catch (Exception ex)
            { 
                // Do nothing
            }

            // Give all the listeners the event that has been dequeued
            Collection all = getAllListeners();
            // This iterates the listener snapshot. Listeners added or removed during dispatch take
            // effect from the next event.
            Iterator it = all.iterator();
            while (it.hasNext())
            {
                ChannelListenerIf lis = (ChannelListenerIf)it.next();
                // Each listener is isolated, so one failing listener does not stop the others or
                // the consumers.
                try
                { lis.dequeued ((ChannelIf)this, curEvt);  }
                catch (Exception t)
                {
                    // Do nothing
                }
            }

            // Call all of the consumers
            synchronized (_consumers)
            {
                // Holding the _consumers lock here makes addConsumer and removeConsumer on other
                // threads wait until this event is delivered to every consumer.
                Iterator it1 = _consumers.iterator();
                while (it1.hasNext())
                {
                    FilterConsumer fc = (FilterConsumer)it1.next();
                    // FilterConsumer.call already catches and prints consumer failures. This catch
                    // covers anything that still escapes.
                    try
                    { fc.call (this, curEvt); }
                    catch (Exception ex)
                    {
                        // Ignore at this point
                    }
                }
            }

            // Post-dispatching hook for processing elements in the queue
            // after consumers and listeners get the object.
            try
            { postDispatching (curEvt); }
            catch (Exception t)
            {
                // Do nothing
            }
        }
    }

    /**
     * Get the name of this <code>Channel</code> instance.
     *
     * @return  the name of the channel
     */
    public String getName() 
    { return _name; }

    /**
     * Set the name of this channel. The name of an already running
     * thread is not changed.
     *
     * @param   name    the name to change the channel to.
     */
    public void setName (String name)
    { _name = name; }


    /**
     * Pre-dispatching hook for processing elements in the queue before
     * consumers and listeners get the object. 
     * <p>
     * This method should throws nothing, instead not thrown exceptions
     * should be taped to debug or report to back to the function that
     * put it on the queue.
     *
     * @param       evtObj   This is the object returned from getFirst
     */
    protected void preDispatching (Object evtObj)
    { }


    /**
     * Post-dispatching hook for processing elements in the queue
     * after consumers and listeners get the object.
     * <p>
     * This method should throws nothing, instead not thrown exceptions
     * should be taped to debug or report to back to the function that
     * put it on the queue.
     *
     * @param       evtObj   This is the object returned from getFirst
     */
    protected void postDispatching (Object evtObj)
    { }


    /**
     * Add the <code>ChannelControllerIf</code> to the controller list.
     *
     * @param   controller
     */
    public void addController (ChannelControllerIf controller)
    {
        // Null is ignored. The manager drops duplicates and puts a new controller first in line.
        if (controller == null)
            { return; }

        _ccMgr.add (controller);
    }

    /**
     * Remove the <code>ChannelControllerIf</code> from the controller list.
     *
     * @param   controller
     */
    public void removeController (ChannelControllerIf controller)
    { _ccMgr.removeController (controller); }

    /**
     * Get all <code>ChannelControllerIf</code>s associated with this channel.
     *
     * @return  a <tt>java.util.List</tt> of <code>ChannelControllerIf</code>s
     *
     */
    public List getAllControllers ()
    { return _ccMgr.getAllControllers(); }

    /**
     * Add the <code>ChannelListenerIf</code> to the listener list.
     *
     * @param   lis     The listener to add
     */
    public void addListener (ChannelListenerIf lis)
    { 
        // Null is ignored.
        if (lis == null)
            { return; }

        synchronized (_listeners)
        {
            // Duplicates are detected with equals and skipped.
            if (_listeners.contains (lis) == false)
            {
                _listeners.add (lis);
                // The snapshot is replaced only when the list changes. Holders of the previous
                // copy keep iterating it unchanged.
                _listenersCopy = (List) _listeners.clone();
            }
        }
    }

    /**
     * Remove the <code>ChannelListenerIf</code> from the listener list.
     *
     * @param   lis     The listener to remove
     */
    public void removeListener (ChannelListenerIf lis)
    { 
        if (lis == null)
            { return; }

        synchronized (_listeners)
        {
            // The snapshot is rebuilt only if something was actually removed.
            if (_listeners.remove (lis) == true)
                { _listenersCopy = (List) _listeners.clone(); }
        }
    }

    /**
     * Get all of the listeners for this <code>ChannelIf</code>.
     *
     * @return  a <tt>java.util.List</tt> of <code>ChannelListenerIf</code>s
     */
    public Collection getAllListeners ()
    { 
        // The returned list is shared with the dispatch loop and other callers, so it must not be
        // modified.
        synchronized (_listeners)
        { return _listenersCopy; }
    }

    /**
     * Add the <code>ChannelConsumerIf</code> to this channel.
     * This call is the same as calling:
     * <pre>
     *        channelIf.addConsumer (consumer, null);
     * </pre>
     *
     * @param   consumer    The consumer to be added
     */
    public void addConsumer (ChannelConsumerIf consumer)
    { addConsumer (consumer, null); }

    /**
     * Add the <code>ChannelConsumerIf</code> to this channel with a 
     * <code>ChannelFilterIf</code>.
     *
     * @param   consumer    The consumer to be added
     * @param   filter      The filter to apply to the queued objects
     *
     * @see ChannelFilterIf
     */
    public void addConsumer (ChannelConsumerIf consumer, ChannelFilterIf filter)
    { 
        if (consumer == null)
            { return; }

        synchronized (_consumers)
        {
            // If the consumer is already registered, its existing wrapper is reused. A second call
            // therefore keeps the first filter and ignores the new one.
            FilterConsumer fc = getFilterConsumer (consumer);
            if (fc == null)
                { fc = new FilterConsumer (consumer, filter); }

            // FilterConsumer does not override equals, so this is true only for a freshly created
            // wrapper.
            if (_consumers.contains (fc) == false)
            {
                _consumers.add (fc);

                if (_consumersCopy == null)
                    { _consumersCopy = new LinkedList(); }

                // Lazily creates the raw consumer list, which mirrors _consumers in the same
                // order.
                _consumersCopy.add (consumer);
            }
        }
    }

    /**
     * Remove the <code>ChannelConsumerIf</code> from this channel.
     *
     * @param   consumer    The consumer to be remove
     */
    public void removeConsumer (ChannelConsumerIf consumer)
    { 
        if (consumer == null)
            { return; }

        synchronized (_consumers)
        {
            // Lookup is by identity, the same as when the consumer was added.
            FilterConsumer fc = getFilterConsumer (consumer);
            if (fc != null)
            {
                _consumers.remove (fc);
                // This is non-null here, because a found wrapper means an earlier addConsumer
                // created the list.
                _consumersCopy.remove (consumer);
            }
        }
    }

    /**
     * Get all of the consumers for this <code>ChannelIf</code>.
     *
     * @return  a <tt>java.util.List</tt> of <code>ChannelConsumerIf</code>s
     */
    public Collection getAllConsumers ()
    { 
        synchronized (_consumers)
        {
            // This returns the internal list itself, not a copy, so later adds and removes show
            // through it.
            if (_consumersCopy == null)
                { _consumersCopy = new LinkedList(); }
            return _consumersCopy;
        }
    }


    /**
     * If no <code>ChannelControllerIf</code>s are associated with this channel then
     * <code>queue</code> will store a reference to <code>evtObj</code> and the
     * "pointer" must not be tampered with or it will corrupt the internal
     * object representing the event.
     *
     * @param   evtObj  ChannelObject to be queued
     *
     * @throws  ChannelException the channel vetoed the queuing of this object
     * @throws  ClassCastException the object is not of a type accepted by the channel
     */
    public void queue (Object evtObj)
    throws ChannelException, ClassCastException
    {
        // Validation runs first, so a ClassCastException reaches the caller before controllers or
        // listeners see the object.
        validate (evtObj);

        // Give queue to controller before adding, may veto.
        try
        { _ccMgr.processQueue (evtObj); }
        catch (ChannelVetoException cve)
        {
            // give all the listeners the veto
            Collection all = getAllListeners();
            Iterator it = all.iterator();
            while (it.hasNext()) {
                ChannelListenerIf lis = (ChannelListenerIf)it.next();
                lis.vetoed ((ChannelIf)this, cve);
            }

            // Only the veto message is carried over. The vetoing controller and object reach
            // listeners through vetoed, not through this exception.
            ChannelException ce = new ChannelException (this, 
              cve.getMessage());
            ce.setVetoed (true); 
            throw ce;
        }

        // The object is stored before listeners get queued. A running dispatch thread can
        // therefore dequeue it, and call dequeued, before queued has finished for the same object.
        synchronized (_eventQueue)
        { _eventQueue.add (evtObj); }

        // Give all the listeners the event that has been queued
        Collection all = getAllListeners();
        Iterator it = all.iterator();
        while (it.hasNext())
        {
            ChannelListenerIf lis = (ChannelListenerIf)it.next();
            try
            { lis.queued ((ChannelIf)this, evtObj);  }
            catch (Exception ex)
            {
                // Ignore at this point
            }
        }

        // This is the point where a waiting dispatch thread is woken, after every queued callback
        // has returned.
        synchronized (_eventQueue)
        { _eventQueue.notifyAll(); }
    }

    /**
     * Get size of the channel
     *
     * @return  The current number of objects on the queue
     */
    public int getSize()
    { 
        synchronized (_eventQueue)
        { return _eventQueue.size(); }
    }

    /**
     * Designed to be overridden so other Class know the queue is empty.
     **/
    protected void queueEmpty () 
    { }

    /**
     * Method to be overridden by Derived class in order to make sure
     * only the proper objects get thru.
     *
     * @param   evtObj     The object the derived class needs to verify
     *
     * @throws  ClassCastException  This is thrown if the correct event type is
     *                              not discovered.
     */
    protected void validate(Object evtObj) throws ClassCastException
    {
        // Null passes validation, so a null event is offered to controllers, queued and dispatched
        // like any other.
        if(null == evtObj) { return; }
        // validate instance type.  Please override everntually!
    }


 /**
  * FilterConsumer holds on to the <code>ChannelConsumerIf</code> with
  * the associated <code>ChannelFilterIf</code>.
  */
    private class FilterConsumer 
    {
        /**
         * Matched by identity in getFilterConsumer.
         */
        private ChannelConsumerIf _consumer;
        /**
         * Null means every event is delivered to this consumer.
         */
        private ChannelFilterIf _filter;

        FilterConsumer (ChannelConsumerIf consumer, ChannelFilterIf filter) 
        { 
            _consumer = consumer;
            _filter = filter;
        }

        /**
         * Call the <code>ChannelConsumerIf.consume</code> method on the
         * <code>ChannelConsumerIf</code> that is wrapped in this class.
         *
         * @param   channel     The channel to make the call on 
         * @param   evtObj      The object that is being offered to the consumer
         */
        public void call (ChannelIf channel, Object evtObj) 
        {
            // Exceptions from the filter or the consumer are printed and not rethrown, so the
            // remaining consumers still receive the event.
            try
            {
                // If there is no filter or the filter not null and accept => true
                if (_filter == null || ((_filter != null) && _filter.accept (evtObj)))
                { _consumer.consume (channel, evtObj); }
            }
            catch (Exception ex)
            {
                // Report and let the remaining consumers still be called
                System.err.println ("ChannelImpl::call: " + ex);
                ex.printStackTrace();
            }
        }
 }

    /**
     * Get the wrapper that contains the consumer 
     *
     * @param       consumer        The consumer to find
     *
     * @return      The elemtent that encapsulates the consumer
     *              or null if it isn't found
     */
    private FilterConsumer getFilterConsumer (ChannelConsumerIf consumer)
    {
        // Callers already hold this lock, and Java monitors are reentrant, so this does not block
        // them.
        synchronized (_consumers)
        {
            FilterConsumer fc = null;
            Iterator it = _consumers.iterator();
            while (it.hasNext())
            {
                fc = (FilterConsumer)it.next();
                // The comparison is by reference, not equals, so only the same consumer instance
                // matches.
                if (fc._consumer == consumer)
                    { return fc; }
            }

            return null;
        }
    }
}
