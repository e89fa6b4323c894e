package com.cisco.dcbu.lib.util.channel;

/**
 * Exception thrown by {@link InnerChannel} in case it vetoes the message passed to it
 */
public class VetoException extends Exception {

	private static final long serialVersionUID = 1;

	private Object _obj;

	/**
	 * Constructs the exception without any other information.
	 */
	public VetoException() {
		this(null, null);
	}

	/**
	 * Constructs the exception with object and message attached.
	 * @param obj
	 *            object which was vetoed
	 * @param msg
	 *            explanatory message
	 */
	public VetoException(Object obj, String msg) {
		super(msg);
		setVetoedObject(obj);
	}

	/**
	 * Constructs the exception with the explanatory message attached.
	 * @param msg
	 *            explanatory message
	 */
	public VetoException(String msg) {
		this(null, msg);
	}

	/**
	 * Constructs the exception with the cause of this exception attached.
	 * @param reason
	 */
	public VetoException(Throwable reason) {
		this(null, reason.getMessage());
		initCause(reason);
	}

	/**
	 * @return the object vetoed
	 */
	public Object getVetoedObject() {
		return _obj;
	}

	/**
	 * Allows to set the object vetoed.
	 * @param obj
	 */
	public void setVetoedObject(Object obj) {
		_obj = obj;
	}
}
