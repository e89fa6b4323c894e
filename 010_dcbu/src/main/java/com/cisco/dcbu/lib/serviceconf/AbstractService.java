/*
 * Holds the lifecycle state machine shared by services. The public init, start, suspend, resume
 * and stop methods check the current state, take a one-permit semaphore for up to five seconds,
 * call the matching xxxImpl hook and then record the new state. The state lives in an
 * AtomicInteger so other threads, such as a listener loop, can poll it without the lock.
 * Configuration is a Properties table that subclasses read during their hooks.
 */
package com.cisco.dcbu.lib.serviceconf;

import java.util.Properties;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.log4j.Logger;

/**
 * This is the abstract base class of the services framework. Subclasses implement the appropriate
 * xxxImpl() methods, while the xxx() methods manage the service states.
 *
 * State transition:
 *      created (0) --> initialized (2) --> running (4) <--> suspended (3) --> shutdown (1)
 *
 */
public abstract class AbstractService implements ServiceIf
{
    protected String _name = null;
    /**
     * A single permit makes sure only one transition hook runs at a time.
     */
    protected Semaphore _stateLock = new Semaphore(1);
    protected AtomicInteger _state = new AtomicInteger(0);
    protected Properties _configuration = new Properties();
    protected Logger _log = Logger.getLogger(this.getClass());

    protected AbstractService()
    {
    }

    protected AbstractService(String serviceName)
    {
        _name = serviceName;
    }

    // Implements ServiceIf interface
    public String getName()
    {
        // With no name given, the service is named after its class.
        return (_name == null) ? getClass().getName() : _name;
    }

    // Implements ServiceIf interface
    public void setName(String serviceName)
    {
        _name = serviceName;
    }

    /**
     * Add a configuration item as a key : value pair
     */
    public void setConfiguration(String key, String value)
    {
        // A null value removes the key, because Properties cannot store null values.
        if (value != null) {
            _configuration.setProperty(key, value);
        }
        else {
            _configuration.remove(key);
        }
    }

    // doc inherited
    public Logger getLogger() {
        return _log;
    }
    public void setLogger(Logger logger) {
        _log = logger;
    }

    // doc inherited
    public boolean init(Object[] params)
        throws Exception
    {
        // Calling init again in state 2 does nothing. From any state other than 0 it throws.
        if (_state.get() == 2) {
            return true;
        }
        if (_state.get() != 0) {
            throw new UnsupportedOperationException(this + " already initialized");
        }
        boolean locked = false;
        try {
            // If the lock is not acquired within five seconds, only an error is logged. The method
            // still returns true, and the state stays 0.
            if (locked = _stateLock.tryAcquire(5, TimeUnit.SECONDS)) {
                // If initImpl throws, the state is not changed, the finally block releases the
                // permit and the exception reaches the caller.
                initImpl(params);
                setState(2);
            }
            else {
                _log.error(_name + " acquiring lock timed out, init failed");
            }
        }
        catch (InterruptedException ie) {
        }
        finally {
            if (locked) _stateLock.release();
        }
        // Every path that does not throw returns true, even after a timeout or an interrupt, so
        // the result does not show whether the transition happened; getState does.
        return true;
    }

    protected void initImpl(Object[] params)
        throws Exception
    {
    }

    // doc inherited
    public boolean start()
        throws Exception
    {
        if (_state.get() == 4) {
            return true;
        }
        // start is only allowed from state 2. Restarting a suspended or stopped service throws.
        if (_state.get() != 2) {
            throw new UnsupportedOperationException(this + " not initialized");
        }
        boolean locked = false;
        try {
            if (locked = _stateLock.tryAcquire(5, TimeUnit.SECONDS)) {
                startImpl();
                setState(4);
            }
            else {
                _log.error(_name + " acquiring lock timed out, init failed");
            }
        }
        catch (InterruptedException ie) {
        }
        finally {
            if (locked) _stateLock.release();
        }

        return true;
    }

    protected void startImpl()
        throws Exception
    {
    }

    // doc inherited
    public boolean stop()
    {
        // stop is allowed from every state except 1, including a service that was never
        // initialized.
        if (_state.get() == 1) {
            return true;
        }
        boolean locked = false;
       try {
            if (locked = _stateLock.tryAcquire(5, TimeUnit.SECONDS)) {
                // The state is set to 1 before stopImpl runs, so loops that poll the state see the
                // shutdown while the hook closes their resources.
                setState(1);
                stopImpl();
            }
            else {
                _log.error(_name + " acquiring lock timed out, fini failed");
            }
        }
        catch (InterruptedException ie) {
        }
        finally {
            if (locked) _stateLock.release();
        }

        return true;
    }

    protected void stopImpl()
    {
    }

    // doc inherited
    public boolean suspend()
    {
        if (_state.get() == 3) {
            return true;
        }
        // Only a running service (4) can be suspended, and only a suspended one (3) can be
        // resumed.
        if (_state.get() != 4) {
            throw new UnsupportedOperationException(this + " not running");
        }
        boolean locked = false;
        try {
            if (locked = _stateLock.tryAcquire(5, TimeUnit.SECONDS)) {
                suspendImpl();
                setState(3);
            }
            else {
                _log.error(_name + " acquiring lock timed out, suspend failed");
            }
        }
        catch (InterruptedException ie) {
        }
        finally {
            if (locked) _stateLock.release();
        }
        return true;
    }

    protected void suspendImpl()
    {
    }

    // doc inherited
    public boolean resume()
    {
        if (_state.get() == 4) {
            return true;
        }
        if (_state.get() != 3) {
            throw new UnsupportedOperationException(this + " not suspended");
        }

        boolean locked = false;
        try {
            if (locked = _stateLock.tryAcquire(5, TimeUnit.SECONDS)) {
                resumeImpl();
                setState(4);
            }
            else {
                _log.error(_name + " acquiring lock timed out, resume failed");
            }
        }
        catch (InterruptedException ie) {
        }
        finally {
            if (locked) _stateLock.release();
        }
        return true;
    }

    protected void resumeImpl()
    {
    }

    // doc inherited
    public int getState() {
        return _state.get();
    }
    private void setState(int state) {
        _state.set(state);
        // After the new value is stored, threads waiting on the _state monitor are woken so they
        // re-read it.
        synchronized (_state)
        {
            _state.notifyAll();
        }
    }

    /**
     * Desrciption and state of this service.
     */
    public String info() {
        return _name + " state=" + _state.get() + " log=" + _log.getName();
    }
}
