/*
 * Forwards calls made on a dynamic proxy to a target object held for a ServerConnection. When the
 * system property fm.standalone is true, serializable results are deep-copied through
 * serialization before they are returned. Losing the target or its connection is reported to the
 * ServerConnection through targetObjectLost or connectionDown. The caller then gets either an
 * exception with the CONNECTION_TIMEOUT message or the original cause.
 */
package com.cisco.dcbu.sm.client;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.rmi.Remote;

/**
 * ProxyInvocationHandler, invoke "realObject method" by java reflection.
 */
class ProxyInvocationHandler implements InvocationHandler {
	public static final String CONNECTION_TIMEOUT = "Connection timeout. Reconnection is in progress. \nPlease wait for a while and try again.";
    private org.apache.log4j.Logger _logger = org.apache.log4j.Logger.getLogger(ProxyInvocationHandler.class);

    private Object 			_targetObj = null;
    private ServerConnection _connection = null;
    private boolean _standAlone = false;
    
    /**
     * Constructor of ProxyInvocationHandler
     * @param connection - ServerConnection, connection, there internal realobject is in.
     */
    ProxyInvocationHandler(ServerConnection connection) {
    	_connection = connection;
		if (System.getProperty("fm.standalone") != null &&
			"true".equalsIgnoreCase(System.getProperty("fm.standalone"))) {
			_standAlone = true;
		}
    }

    /**
     * gets realobject
     * @return - Object
     */
    Object setTargetObj() {
        // This no-argument overload returns the current target, which may be null.
        return _targetObj;
    }

    /**
     * sets realobject
     * @param targetObj - Object
     */
    void setTargetObj(Object targetObj) {
        _logger.debug("SetTargetObj " + targetObj);
        _targetObj = targetObj;
    }
    
    /**
     * Deep-copies by writing the object to a byte array and reading it back. Remote objects and
     * any class whose name contains java.lang are returned unchanged.
     */
    private Serializable makeCopy(Serializable object)
    throws IOException, ClassNotFoundException {
    	if (object instanceof Remote)
    		return object;
    	if (object.getClass().getName().indexOf("java.lang") >= 0)
    		return object;
  
    	Serializable ret = null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ObjectOutputStream oOut = new ObjectOutputStream(out);
        oOut.writeObject(object);
        oOut.reset();
        oOut.close();
        
        ByteArrayInputStream in = new ByteArrayInputStream(out.toByteArray());
        ObjectInputStream oIn = new ObjectInputStream(in);
        ret = (Serializable)oIn.readObject();
        return ret;
    }

    /* (non-Javadoc)
     * @see java.lang.reflect.InvocationHandler#invoke(java.lang.Object, java.lang.reflect.Method, java.lang.Object[])
     */
    public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
        // With no target set, the connection is notified and the caller gets the timeout message
        // instead of a NullPointerException.
        if (_targetObj == null) {
        	_connection.targetObjectLost();
            throw new Exception(CONNECTION_TIMEOUT);
        }
        
        _logger.debug("Call " + m.getName() + " in " + _targetObj.getClass().getName());
        try {
            Object proxyReturnObj = m.invoke(_targetObj, args);
            Object ret = proxyReturnObj;
            // Copying only in standalone mode gives the caller an object detached from the
            // target's own state. Non-serializable results are returned as they are, with a
            // warning.
            if (ret != null && _standAlone) {
            	if (ret instanceof Serializable)
                       ret = makeCopy((Serializable)ret);
            	else
            		_logger.warn(ret.getClass().getName() + " is not serializable in standAlone mode");
            }
            return ret;
        }
        //The InvocationTargetException is a wrapping exception that's thrown for any exception 
        //that's thrown by the method invoked via reflection
        catch (InvocationTargetException ex) {
        	Throwable t = ex.getTargetException();
        	// A SanException passes straight through without being logged.
        	if (t instanceof com.cisco.dcbu.sm.common.rif.SanException)
        		throw t;
        	_logger.error("Failed to invoke " + m.getName() + " in " + _targetObj, t);
            // A missing remote object or EJB triggers targetObjectLost and falls through to the
            // timeout exception below. A ConnectException marks the connection down and is
            // rethrown, and anything else is rethrown unchanged.
            if (t instanceof java.rmi.NoSuchObjectException ||
            	t instanceof javax.ejb.NoSuchEJBException)
            	_connection.targetObjectLost();
            else if (t instanceof java.net.ConnectException) {
					_connection.connectionDown ();
					throw t;
			} else
			{
					throw t;
            }
            // This is thrown from inside the catch block, so the catch of Throwable below does not
            // see it.
            throw new Exception(CONNECTION_TIMEOUT);
        }
        catch (Throwable t) {
            _logger.error("Failed to invoke " + m.getName() + " in " + _targetObj, t);
            _logger.warn(t.getMessage(), t);
            throw t;
        }
    }
}
