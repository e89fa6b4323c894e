package com.cisco.dcbu.lib.ui.script;

import javax.swing.SwingUtilities;

/**
 * Runs a task on its own thread and then reports on the event thread. A subclass puts the task in
 * construct; finished is called on the event thread once construct returns, and may read its
 * result with get.
 */
public abstract class AbstractWorker
{
    private Object _value;
    private Thread _thread;
    private volatile boolean _interrupted;

    /**
     * The task, run on the worker thread.
     *
     * @return the result of the task, returned by get
     */
    public abstract Object construct();

    /**
     * Called on the event thread after construct has returned. The default does nothing.
     */
    public void finished()
    {
    }

    public AbstractWorker()
    {
        final Runnable doFinished = new Runnable()
        {
            public void run()
            {
                finished();
            }
        };
        Runnable doConstruct = new Runnable()
        {
            public void run()
            {
                try
                {
                    setValue(construct());
                }
                finally
                {
                    clearThread();
                }
                SwingUtilities.invokeLater(doFinished);
            }
        };
        _thread = new Thread(doConstruct, getClass().getName());
        _thread.setDaemon(true);
    }

    /**
     * Starts the worker thread.
     */
    public void start()
    {
        Thread t = getThread();
        if (t != null && !t.isAlive())
            t.start();
    }

    /**
     * Interrupts the worker thread, if the task is still running.
     */
    public void interrupt()
    {
        _interrupted = true;
        Thread t = getThread();
        if (t != null)
            t.interrupt();
        clearThread();
    }

    /**
     * Tells whether interrupt or stop has been called on this worker.
     */
    public boolean isInterrupted()
    {
        return _interrupted;
    }

    /**
     * Stops waiting for the task: the worker thread is interrupted and the worker no longer counts
     * as running.
     */
    public void stop()
    {
        interrupt();
    }

    /**
     * Waits for the task to end and returns its result, or null if the waiting thread is
     * interrupted.
     */
    public Object get()
    {
        while (true)
        {
            Thread t = getThread();
            if (t == null || !t.isAlive())
                return getValue();
            try
            {
                t.join();
            }
            catch (InterruptedException e)
            {
                Thread.currentThread().interrupt();
                return null;
            }
        }
    }

    /**
     * Returns the result of the task, null while it runs.
     */
    protected synchronized Object getValue()
    {
        return _value;
    }

    private synchronized void setValue(Object value)
    {
        _value = value;
    }

    private synchronized Thread getThread()
    {
        return _thread;
    }

    private synchronized void clearThread()
    {
        _thread = null;
    }
}
