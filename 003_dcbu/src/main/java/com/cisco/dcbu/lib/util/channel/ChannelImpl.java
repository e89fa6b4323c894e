/*
 * Objects queued here pass through registered controllers on the caller's thread, then wait in a
 * blocking queue until a dedicated dispatch thread, started by the constructor, takes each one in
 * order. That thread notifies listeners and hands the object to every consumer. Each consumer gets
 * its own filter, handoff queue and runner on a thread pool. Listener and consumer lists are
 * rebuilt as unmodifiable snapshots under a lock when they change. Dispatch, queue and getAll
 * methods read those snapshots without locking.
 */
package com.cisco.dcbu.lib.util.channel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class ChannelImpl<E> implements Channel<E>, Runnable
{
    private String _name;

    private LinkedBlockingQueue<E> _queue = new LinkedBlockingQueue<E>();
    /**
     * One core thread, 30-second keep-alive and a fair SynchronousQueue that holds nothing, so a
     * submitted runner starts only if a thread is idle or the pool can grow. addConsumer and
     * removeConsumer keep the maximum at consumers plus one; anything past that goes to
     * DispatchRejectHandler.
     */
    private ThreadPoolExecutor _executor = new ThreadPoolExecutor(1, 1, 30, TimeUnit.SECONDS,
            new SynchronousQueue<Runnable>(true),
            new DispatchRejectHandler());

    /**
     * Controllers take no discriminator here. processQueue calls each one in turn, so the first
     * veto stops the rest.
     */
    private ChannelControllerManager _chCtrlMgr = new ChannelControllerManager<>();

    // consumer list
    private LinkedList<FilterConsumer<E>> _consumers = new LinkedList<FilterConsumer<E>>();
    /**
     * Replaced wholesale under the _consumers lock and never mutated, so dispatch can iterate it
     * while consumers are added or removed.
     */
    private List<FilterConsumer<E>> _consumersCopy = Collections.emptyList();

    // listener list
    private LinkedList<ChannelListener<E>> _listeners = new LinkedList<ChannelListener<E>>();
    private List<ChannelListener<E>> _listenersCopy = Collections.emptyList();

    /**
     * Shared by the dispatch thread, consumer runners and the reject handler; setLogger swaps it
     * for all of them.
     */
    Logger _log = Logger.getLogger("channel.eventchannel");

    /**
     * Create a channel processor with the default name.
     */
    public ChannelImpl()
    {
        this("ChannelImpl", null);
    }

    /**
     * Create a channel processor wit the name (name)
     * 
     * @param name
     *            the name of the channel
     */
    public ChannelImpl(String name)
    {
        this(name, null);
    }

    /**
     * Create a channel processor wit the name (name) and ThreadGroup (tg)
     * 
     * @param name
     * @param tg
     */
    public ChannelImpl(String name, ThreadGroup tg)
    {
        setName(name);

        // A null group lets Thread pick the default group. The thread begins taking entries as
        // soon as it starts, still inside the constructor.
        Thread t = new Thread(tg, this);

        // With a null name the thread keeps its default thread name, while the channel's own name
        // stays null.
        if (name != null) {
            t.setName(name);
        }

        t.start();
    }

    public void run()
    {
        E obj = null;

        // Only an interrupt while waiting in take ends this loop. Any throwable from dispatch is
        // logged and the next entry is still processed.
        for (;;) {
            try {
                // get the channel entry
                obj = _queue.take();

            }
            catch (InterruptedException ie) {
                _log.info(this + " stopped");

                break;
            }

            try {
                // dispatch the entry:
                dispatch(obj);
            }
            catch (Throwable t) {
                _log.log(Level.ERROR, "dispatching error: " + obj, t);
            }
        }
    }

    /**
     * Steps run on the dispatch thread in fixed order: pre-dispatch hook, listeners' dequeued,
     * consumer handoff, post-dispatch hook. Each call is wrapped so one failing step does not skip
     * the others.
     */
    private void dispatch(E obj)
    {
        try {
            preDispatching(obj);
        }
        catch (Throwable t) {
            _log.log(Level.ERROR, "pre-dispatching error: " + obj, t);
        }

        // notify listeners
        for (ChannelListener<E> cl : _listenersCopy) {
            try {
                // A listener added while this loop runs is not called until the next entry,
                // because the snapshot was read once.
                cl.dequeued(this, obj);
            }
            catch (Throwable t) {
                _log.log(Level.ERROR, "notifying listener " + cl + " error: " + obj, t);
            }
        }

        // notify consumers

        for (FilterConsumer<E> fc : _consumersCopy) {
            try {
                // handle only filters and enqueues; consume runs later on a pool thread, so
                // postDispatching may run before consumers finish.
                fc.handle(obj);
            }
            catch (Throwable t) {
                _log.log(Level.ERROR, "notifying consumer " + fc + " error: " + obj, t);
            }
        }

        try {
            postDispatching(obj);
        }
        catch (Throwable t) {
            _log.log(Level.ERROR, "post-dispatching error: " + obj, t);
        }
    }

    /**
     * To be overridden to do pre-dispatching work
     * 
     * @param obj
     */
    protected void preDispatching(Object obj)
    {
        // To be overridden
    }

    /**
     * To be overridden to do post-dispatching work
     * 
     * @param obj
     */
    protected void postDispatching(Object obj)
    {
        // To be overridden
    }

    /**
     * Get the name of this channel
     * 
     * @see {@link com.cisco.dcbu.lib.util.channel.Channel#getName()}
     */
    public String getName()
    {
        return _name;
    }

    /**
     * Set the name of this channel
     */
    public void setName(String name)
    {
        this._name = name;
    }

    /**
     * Get the logger of this channel
     * 
     * @see {@link com.cisco.dcbu.lib.util.channel.Channel#getLogger()}
     */
    public Logger getLogger()
    {
        return _log;
    }

    public void setLogger(Logger log)
    {
        this._log = log;
    }

    // ////////////////////////////////////////////////////////////////////////
    // Controller specific
    // ////////////////////////////////////////////////////////////////////////

    public void addController(ChannelController<E> cc)
    {
        // A null also fails in the manager's add; checking here keeps the message specific to this
        // channel.
        if (cc == null) {
            throw new IllegalArgumentException("ChannelController cannot be null");
        }

        _chCtrlMgr.add(cc);
    }

    public List<ChannelController<E>> getAllControllers()
    {
        return _chCtrlMgr.getAllControllers();
    }

    public void removeController(ChannelController<E> cc)
    {
        _chCtrlMgr.removeController(cc);
    }

    // ////////////////////////////////////////////////////////////////////////
    // Listener specific
    // ////////////////////////////////////////////////////////////////////////

    public void addListener(ChannelListener<E> cl)
    {
        if (cl == null) {
            throw new IllegalArgumentException("ChannelListener cannot be null");
        }

        synchronized (_listeners) {
            // contains uses equals, so adding an equal listener twice leaves one entry and keeps
            // the current snapshot.
            if (!_listeners.contains(cl)) {
                _listeners.add(cl);
                _listenersCopy = Collections.unmodifiableList((List<ChannelListener<E>>)_listeners.clone());
            }
        }
    }

    public void removeListener(ChannelListener<E> cl)
    {
        if (cl == null) {
            throw new IllegalArgumentException("ChannelListener cannot be null");
        }

        synchronized (_listeners) {
            if (_listeners.remove(cl)) {
                _listenersCopy = Collections.unmodifiableList((List<ChannelListener<E>>)_listeners.clone());
            }
        }
    }

    public List<ChannelListener<E>> getAllListeners()
    {
        // The snapshot cannot be changed by callers, and later add or remove calls do not alter a
        // list already returned.
        return _listenersCopy;

    }

    // ////////////////////////////////////////////////////////////////////////
    // Consumer specific
    // ////////////////////////////////////////////////////////////////////////

    public void addConsumer(ChannelConsumer<E> cc)
    {
        addConsumer(cc, null);
    }

    public void addConsumer(ChannelConsumer<E> cc, ChannelFilter<E> cf)
    {
        if (cc == null) {
            throw new IllegalArgumentException("ChannelConsumer cannot be null");
        }

        synchronized (_consumers) {
            FilterConsumer<E> fc = findFilterConsumer(cc);

            // A consumer already present, matched by identity, only has its filter swapped. For
            // example, addConsumer(c) then addConsumer(c, f) keeps one entry with filter f;
            // repeating the same pair does nothing.
            if (fc == null || fc._filter != cf) {
                if (fc == null) {
                    fc = new FilterConsumer<E>(cc, cf);
                    _consumers.add(fc);
                    // With three consumers the pool may grow to four threads, one per consumer
                    // runner plus one.
                    _consumersCopy = Collections.unmodifiableList((List<FilterConsumer<E>>)_consumers.clone());

                    // change max size
                    _executor.setMaximumPoolSize(_consumers.size() + 1);
                }
                else {
                    fc._filter = cf; // replace only the filter
                }
            }
        }
    }

    public void removeConsumer(ChannelConsumer<E> cc)
    {
        if (cc == null) {
            throw new IllegalArgumentException("ChannelConsumer cannot be null");
        }

        synchronized (_consumers) {
            FilterConsumer<E> fc = findFilterConsumer(cc);

            if (fc != null) {
                // Its runner, if active, keeps going until that consumer's handoff queue is empty;
                // only new entries stop reaching it.
                _consumers.remove(fc);
                _consumersCopy = Collections.unmodifiableList((List<FilterConsumer<E>>)_consumers.clone());

                _executor.setMaximumPoolSize(_consumers.size() + 1);
            }
        }
    }

    private FilterConsumer<E> findFilterConsumer(ChannelConsumer<E> cc)
    {
        synchronized (_consumers) {
            for (FilterConsumer<E> fc : _consumers) {
                // Identity, not equals, decides a match, unlike the listener list.
                if (fc._consumer == cc) {
                    return fc;
                }
            }
        }

        return null;
    }

    public List<ChannelConsumer<E>> getAllConsumers()
    {
        List<ChannelConsumer<E>> list;

        // Each call builds a new list of the bare consumers, without filters; with none registered
        // an immutable empty list is returned.
        if (_consumersCopy.isEmpty()) {
            list = Collections.emptyList();
        }
        else {
            list = new ArrayList<ChannelConsumer<E>>(_consumersCopy.size());

            for (FilterConsumer<E> fc : _consumersCopy) {
                list.add(fc._consumer);
            }
        }

        return list;
    }

    // ////////////////////////////////////////////////////////////////////////
    // Queuing
    // ////////////////////////////////////////////////////////////////////////

    public void queue(E obj) throws ChannelException, ClassCastException
    {
        // Null is rejected before any controller sees the object; subclasses may override validate
        // to add checks.
        validate(obj);

        try {
            _chCtrlMgr.processQueue(obj);
        }
        catch (ChannelVetoException cve) {
            if (_log.isTraceEnabled()) {
                _log.trace("Controllers veto the the queueing of object", cve);
            }

            for (ChannelListener<E> cl : _listenersCopy) {
                // An exception from a listener's vetoed is not caught, so it reaches the caller in
                // place of the ChannelException.
                cl.vetoed(this, cve);
            }

            ChannelException ce = new ChannelException(this, cve.getMessage());
            // The flag lets callers use wasVetoed to tell a controller veto from other channel
            // failures.
            ce.setVetoed(true);
            throw ce;
        }

        if (_log.isDebugEnabled()) {
            _log.debug(this + " queueing " + obj);
        }

        synchronized (_queue) {
            // The queue is unbounded, so add does not block; it wakes the dispatch thread waiting
            // in take.
            _queue.add(obj);
        }

        for (ChannelListener<E> cl : _listenersCopy) {
            try {
                // queued runs after the add, so the dispatch thread may already have delivered
                // dequeued for the same object.
                cl.queued(this, obj);
            }
            catch (Throwable t) {
                _log.error(cl + "queuing error", t);
            }
        }
    }

    public int getSize()
    {
        synchronized (_queue) {
            // Counts only entries the dispatch thread has not taken yet, not those waiting in
            // consumers' handoff queues.
            return _queue.size();
        }
    }

    public String toString()
    {
        return _name;
    }

    protected void validate(E obj)
    {
        if (obj == null) {
            throw new IllegalArgumentException("Queued object cannot be null");
        }
    }

    /**
     * Handling when a object queued for consumer did not make it.
     */
    class DispatchRejectHandler implements RejectedExecutionHandler
    {
        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor)
        {
            // The rejected runner does not run; its flag is cleared so a later entry submits it again.
            if (r instanceof FilterConsumer) {
                ((FilterConsumer<?>) r)._running.set(false);
            }
            // Here this is the handler; the rejected entry stays in the handoff queue until a
            // later handle submits the runner again.
            _log.error(this + " dispatch execution rejected: ");
        }
    }

    /**
     * _running allows at most one active run per consumer, so each consumer receives its accepted
     * entries one at a time in dispatch order.
     */
    class FilterConsumer<E> implements Runnable
    {
        ChannelConsumer<E> _consumer;
        ChannelFilter<E> _filter;
        LinkedBlockingQueue<E> _handoffQ = new LinkedBlockingQueue<E>();
        AtomicBoolean _running = new AtomicBoolean(false);

        FilterConsumer(ChannelConsumer<E> consumer, ChannelFilter<E> filter)
        {
            this._consumer = consumer;
            this._filter = filter;
        }

        void handle(E entry)
        {
            try {
                // A null filter accepts everything; a filter that throws is logged and the entry
                // is dropped for this consumer only.
                if (_filter == null || _filter.accept(entry)) {

                    _handoffQ.add(entry);

                    // The flag is tested and set under the same lock that run uses before it
                    // exits. An entry added while the runner is busy is then either picked up by
                    // the runner or triggers a new submit.
                    synchronized (_running) {
                        if (!_running.get()) {
                            _running.set(true);
                            _executor.execute(this);
                        }
                    }
                }
            }
            catch (Throwable t) {
                _log.log(Level.ERROR, _consumer + " handling error:" + entry, t);
            }
        }

        public void run()
        {
            E obj = null;

            // Exceptions from consume are logged and the next entry is taken, so one failure does
            // not stop this consumer.
            for (;;) {
                try {
                    // get the channel entry 
                    obj = _handoffQ.remove();

                    // dispatch the entry:
                    _consumer.consume((Channel<E>) ChannelImpl.this, obj);
                }
                catch (NoSuchElementException ex) {
                    synchronized (_running) {
                        // The emptiness check is repeated under the lock. If handle added an entry
                        // after remove failed, the loop continues instead of leaving that entry
                        // stranded with _running still true.
                        if (_handoffQ.isEmpty()) {
                            _running.set(false);
                            break;
                        }
                    }
                }
                catch (Throwable t) {
                    _log.log(Level.ERROR, _consumer + " consuming error: " + obj, t);
                }
            }
        }
    }
}
