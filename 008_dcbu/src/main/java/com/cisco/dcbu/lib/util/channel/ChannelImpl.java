/*
 * Runs an asynchronous event channel. Callers queue objects, which controllers may veto first. One
 * dispatcher thread, started by the constructor, takes the objects in order, tells the listeners
 * and hands each object to every consumer. Each consumer then consumes on a pool thread, so a slow
 * consumer does not delay dispatch. Listener and consumer lists are copy-on-write: they change
 * under a lock on the live list and are published as fresh unmodifiable snapshots that dispatch
 * and queue iterate without locking.
 */
package com.cisco.dcbu.lib.util.channel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class ChannelImpl<E> implements Channel<E>, Runnable
{

    // Data members
    private LinkedBlockingQueue<E> _queue;
    /**
     * The maximum pool size tracks the number of consumers plus one, so each consumer's task can
     * get its own thread.
     */
    private ThreadPoolExecutor _executor;
    private String _name;
    private ChannelControllerManager _chCtrlMgr;
    /**
     * Live lists change only under their own lock; the matching Copy fields hold the snapshots
     * that readers use.
     */
    private LinkedList<FilterConsumer<E>> _consumers;
    private List<FilterConsumer<E>> _consumersCopy;
    private LinkedList<ChannelListener<E>> _listeners;
    private List<ChannelListener<E>> _listenersCopy;
    Logger _log;

    public ChannelImpl()
    {
        this("ChannelImpl");
    }

    public ChannelImpl(String name)
    {
        this(name, null);        
    }
    
    /**
     * The dispatcher thread starts before the constructor returns. With a null name the thread
     * keeps its default name and _name is null.
     */
    public ChannelImpl(String name, ThreadGroup tg)
    {
        _queue = new LinkedBlockingQueue<E>();
        // The SynchronousQueue holds no tasks. A submit when every pool thread is busy goes
        // straight to DispatchRejectHandler, which logs it and throws.
        _executor = new ThreadPoolExecutor(1, 1, 30, TimeUnit.SECONDS,
                new SynchronousQueue<Runnable>(true),
                new DispatchRejectHandler());
        _chCtrlMgr = new ChannelControllerManager<E>();
        _consumers = new LinkedList<FilterConsumer<E>>();
        _consumersCopy = Collections.emptyList();
        _listeners = new LinkedList<ChannelListener<E>>();
        _listenersCopy = Collections.emptyList();
        _log = Logger.getLogger("channel.eventchannel");
        setName(name);
        
        Thread t = new Thread(tg, this);        
        if (name != null)
        {
            t.setName(name);
        }        
        t.start();
    }

    @Override
    public void run()
    {
        E obj = null;
        while (true)
        {
            try
            {
                // Blocks until an object arrives; interrupting the dispatcher thread ends the
                // loop, and objects queued after that stay in _queue.
                obj = _queue.take();
            }
            catch (InterruptedException ie)
            {
                _log.info(this + " stopped");
                break;
            }

            try
            {
                dispatch(obj);
            }
            catch (Throwable t)
            {
                // Logging and continuing keeps one bad object from stopping the dispatcher thread.
                _log.log(Level.ERROR, "dispatching error: " + obj, t);
            }
        }
    }

    /**
     * Order per object: preDispatching, dequeued to each listener, handle on each consumer, then
     * postDispatching. Each call is guarded separately, so one failure is logged and the rest
     * still run. Consumers get only a handoff here; consume happens later on pool threads.
     */
    private void dispatch(E obj)
    {
        // Pre-dispatching
        try
        {
            preDispatching(obj);
        }
        catch (Throwable t)
        {
            _log.log(Level.ERROR, "pre-dispatching error: " + obj, t);
        }

        // Notify listeners
        for (ChannelListener<E> cl : _listenersCopy)
        {
            try
            {
                cl.dequeued(this, obj);
            }
            catch (Throwable t)
            {
                _log.log(Level.ERROR, "notifying listener " + cl + " error: "
                        + obj, t);
            }
        }

        // Consumers
        for (FilterConsumer<E> fc : _consumersCopy)
        {
            try
            {
                fc.handle(obj);
            }
            catch (Throwable t)
            {
                _log.log(Level.ERROR, "notifying consumer " + fc + " error: "
                        + obj, t);
            }
        }

        // Post-dispatching
        try
        {
            postDispatching(obj);
        }
        catch (Throwable t)
        {
            _log.log(Level.ERROR, "post-dispatching error: " + obj, t);
        }
    }

    
    /**
     * These hooks run on the dispatcher thread; dispatch logs what they throw.
     */
    protected void preDispatching(Object obj)
    {
        // do nothing
    }

    protected void postDispatching(Object obj)
    {
        // do nothing
    }

    @Override
    public String getName()
    {
        return _name;
    }

    public void setName(String name)
    {
        _name = name;
    }

    @Override
    public Logger getLogger()
    {
        return _log;
    }

    @Override
    public void setLogger(Logger log)
    {
        _log = log;
    }

    @Override
    public void addController(ChannelController<E> cc)
    {
        if (cc == null)
        {
            throw new IllegalArgumentException(
                    "ChannelController cannot be null");
        }

        _chCtrlMgr.add(cc);
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<ChannelController<E>> getAllControllers()
    {
        return (List<ChannelController<E>>) _chCtrlMgr.getAllControllers();
    }

    @Override
    public void removeController(ChannelController<E> cc)
    {
        _chCtrlMgr.removeController(cc);
    }

    @Override
    public void addListener(ChannelListener<E> cl)
    {
        if (cl == null)
        {
            throw new IllegalArgumentException(
                    "ChannelListener cannot be null");
        }
        synchronized (_listeners)
        {
            // Duplicates are judged by equals. The snapshot is rebuilt only when the list changes,
            // and iterations already in progress keep the old one.
            if (!_listeners.contains(cl))
            {
                _listeners.add(cl);
                _listenersCopy = Collections.unmodifiableList((List<ChannelListener<E>>) _listeners.clone());
            }
        }
    }

    @Override
    public void removeListener(ChannelListener<E> cl)
    {
        if (cl == null)
        {
            throw new IllegalArgumentException(
                    "ChannelListener cannot be null");
        }

        synchronized (_listeners)
        {
            if (_listeners.remove(cl))
            {
                _listenersCopy = Collections.unmodifiableList((List<ChannelListener<E>>) _listeners.clone());
            }
        }
    }

    @Override
    public List<ChannelListener<E>> getAllListeners()
    {
        // The list is unmodifiable and does not follow later changes, because add and remove
        // replace the field.
        return _listenersCopy;
    }

    @Override
    public void addConsumer(ChannelConsumer<E> cc)
    {
        addConsumer(cc, null);
    }
    
    @Override
    public void addConsumer(ChannelConsumer<E> cc, ChannelFilter<E> cf)
    {
        if (cc == null)
        {
            throw new IllegalArgumentException("ChannelConsumer cannot be null");
        }

        synchronized (_consumers)
        {
            FilterConsumer<E> fc = findFilterConsumer(cc);
            // Matching is by identity for both the consumer and the filter. Re-adding with the
            // same filter does nothing; re-adding with another filter only swaps it for objects
            // handled afterwards. A null filter accepts everything.
            if ((fc == null) || (fc._filter != cf))
            {
                if (fc == null)
                {
                    fc = new FilterConsumer<E>(cc, cf);
                    _consumers.add(fc);
                    _consumersCopy = Collections.unmodifiableList((List<FilterConsumer<E>>) _consumers.clone());
                    // For example, three consumers allow up to four pool threads.
                    _executor.setMaximumPoolSize(_consumers.size()+1);
                }
                else
                {
                    fc._filter = cf;    // update filter
                }
            }
        }
    }
    
    @Override
    public void removeConsumer(ChannelConsumer<E> cc)
    {
        if (cc == null)
        {
            throw new IllegalArgumentException(
                    "ChannelConsumer cannot be null");
        }

        synchronized (_consumers)
        {
            FilterConsumer<E> fc = findFilterConsumer(cc);
            if (fc != null)
            {
                _consumers.remove(fc);
                _consumersCopy = Collections.unmodifiableList((List<FilterConsumer<E>>) _consumers.clone());     
                // A task already running for the removed consumer is not stopped; it finishes
                // draining its handoff queue.
                _executor.setMaximumPoolSize(_consumers.size()+1);
            }
        }
    }

    private FilterConsumer<E> findFilterConsumer(ChannelConsumer<E> cc)
    {
        // Callers already hold this reentrant lock, so the nested synchronized does not block.
        synchronized (_consumers)
        {
            for (FilterConsumer<E> fc : _consumers)
            {
                if (fc._consumer == cc)
                {
                    return fc;
                }
            }
            return null;
        }
    }
    
    @SuppressWarnings("unchecked")
    @Override
    public List<ChannelConsumer<E>> getAllConsumers()
    {
        List<ChannelConsumer<E>> list;
        // Returns a new list of the bare consumers without their filters; with none registered,
        // the shared immutable empty list is returned.
        if (_consumersCopy.isEmpty())
        {
            list = Collections.<ChannelConsumer<E>>emptyList();
        }
        else
        {
            list = new ArrayList<ChannelConsumer<E>>(_consumersCopy.size());
            for (FilterConsumer<E> fc : _consumersCopy)
            {
                list.add(fc._consumer);
            }
        }
        return list;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void queue(E obj) throws ChannelException, ClassCastException
    {
        validate(obj);

        // Process the queue by all interested controllers
        try
        {
            // Controllers run on the caller's thread. On a veto the object is never queued: each
            // listener's vetoed is called, then the caller gets a ChannelException marked vetoed.
            _chCtrlMgr.processQueue(obj);
        }
        catch (ChannelVetoException cve)
        {
            // Controller vetoes
            if (_log.isTraceEnabled())
            {
                _log.trace("Controllers veto the the queueing of object", cve);
            }

            // Notify listeners
            for (ChannelListener<E> cl : _listenersCopy)
            {
                cl.vetoed(this, cve);
            }

            // Throw a veto exception
            ChannelException ce = new ChannelException(this, cve.getMessage());
            ce.setVetoed(true);
            throw ce;
        }

        // Queue the object
        if (_log.isDebugEnabled())
        {
            _log.debug(this + " queueing " + obj);
        }
        synchronized (_queue)
        {
            _queue.add(obj);
        }

        // Notify all channel listeners
        for (ChannelListener<E> cl : _listenersCopy)
        {
            try
            {
                // The object is already on _queue, so the dispatcher may call dequeued before a
                // listener receives queued. A listener failure here is logged, and the caller sees
                // no exception.
                cl.queued(this, obj);
            }
            catch (Throwable t)
            {
                _log.error(cl + "queuing error", t);
            }
        }
    }

    /**
     * Determine queue size
     * 
     * @return size of the queue
     */
    public int getSize()
    {
        synchronized (_queue)
        { 
            // Counts only objects still waiting for the dispatcher, not entries sitting in the
            // consumers' handoff queues.
            return _queue.size();
        }
    }

    @Override
    public String toString()
    {
        return _name;
    }

    protected void validate(E obj)
    {
        if (obj == null)
        {
            throw new IllegalArgumentException("Queued object cannot be null");
        }
    }

    /**
     * Thrown out of submit, the RejectedExecutionException reaches FilterConsumer.handle, which
     * logs it.
     */
    class DispatchRejectHandler implements RejectedExecutionHandler
    {
        @Override
        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor)
        {
            _log.error(this + " dispatch execution rejected: ");
            throw new RejectedExecutionException("dispatch execution rejected");
        }
    }
 
    /**
     * Gives one consumer a private handoff queue drained by at most one pool task at a time. That
     * consumer therefore sees its objects one by one in dispatch order, while different consumers
     * run in parallel.
     */
    class FilterConsumer<E> implements Runnable
    {
        ChannelConsumer<E> _consumer;
        ChannelFilter<E> _filter;
        LinkedBlockingQueue<E> _handoffQ = new LinkedBlockingQueue<E>();
        /**
         * Guarded by synchronizing on itself, so the check-and-submit in handle and the empty
         * check in run cannot interleave.
         */
        AtomicBoolean _running = new AtomicBoolean(false);

        FilterConsumer(ChannelConsumer<E> consumer, ChannelFilter<E> filter)
        {
            _consumer = consumer;
            _filter = filter;
        }

        void handle(E entry)
        {
            try
            {
                if ((_filter == null) || _filter.accept(entry))
                {
                    // Adding before the locked check means either a stopping task sees the entry
                    // in its recheck and keeps going, or handle sees running false and submits a
                    // new task.
                    _handoffQ.add(entry);

                    synchronized (_running)
                    {
                        if (!_running.get())
                        {
                            _executor.submit(this);
                            // The flag is set only after submit succeeds. On rejection it stays
                            // false, and the entry waits for the next handle call to submit again.
                            _running.set(true);
                        }
                    }
                }
            }
            catch (Throwable t)
            {
                _log.log(Level.ERROR,
                        _consumer + " handling error:" + entry, t);
            }
        }

        @Override
        public void run()
        {
            E obj = null;
            while (true)
            {
                try
                {
                    // Takes the next entry and ends the task when none is left. A consume failure
                    // is logged, and the loop continues with the following entry.
                    obj = _handoffQ.remove();
                    _consumer.consume(ChannelImpl.this, obj);
                }
                catch (NoSuchElementException ex)
                {
                    synchronized (_running)
                    {
                        // remove found nothing, but handle may have added an entry just after;
                        // rechecking under the lock keeps the loop going in that case instead of
                        // leaving the entry behind.
                        if (_handoffQ.isEmpty())
                        {
                            _running.set(false);
                            break;
                        }
                    }
                }
                catch (Throwable t)
                {
                    _log.log(Level.ERROR, _consumer + " consuming error: "
                            + obj, t);
                }
            }
        }
    }

}
