/*
 * Base CIM provider covering the instance, method, associator, indication and authorization
 * interfaces. Most operations throw CIM_ERR_NOT_SUPPORTED, so a subclass overrides only what it
 * serves. initialize stores the provider handle. checkAccess reads the principal and client host
 * from a provider handle, gets a session token and keeps it in the shared token field for
 * subclasses. Helpers also check class identity and register handles and subscribers with the
 * event and subscription singletons.
 */
package com.cisco.dcbu.smis.provider.base;

import com.cisco.dcbu.smis.exception.SMISException;
import com.cisco.dcbu.smis.provider.common.Config;
import com.cisco.dcbu.smis.provider.common.LogLevel;
import com.cisco.dcbu.smis.provider.common.SubscriptionTypeEnum;
import com.cisco.dcbu.smis.provider.security.SessionFactory;
import com.cisco.dcbu.smis.provider.subscription.EventHandler;
import com.cisco.dcbu.smis.provider.subscription.Subscription;

import javax.cim.CIMArgument;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.jms.TopicSubscriber;
import javax.wbem.CloseableIterator;
import javax.wbem.provider.AssociatorProvider;
import javax.wbem.provider.Authorizable;
import javax.wbem.provider.IndicationProvider;
import javax.wbem.provider.InstanceProvider;
import javax.wbem.provider.MethodProvider;
import javax.wbem.provider.ProviderHandle;

/**
 * This class is the base class for our CIM Providers. Usual CIM Provider
 * methods are defined which will throw NOT SUPPORTED error. All other cim
 * providers will extend this class and override what they want to support
 */
public class CISCO_ProviderBase implements InstanceProvider, Authorizable,
		MethodProvider, AssociatorProvider, IndicationProvider {
	/**
	 * Set by initialize; subclasses pass it to checkAccess, so initialize must run before any
	 * access check.
	 */
	protected ProviderHandle mProviderHandle;

	private TopicSubscriber _subScriber = null;
	private EventHandler _eventHandler = null;
	/**
	 * Replaced on every checkAccess call; subclasses read it after a successful check to pass the
	 * session on.
	 */
	protected String token = null;

	static LogLevel _logger = new LogLevel();

	public void initialize(ProviderHandle pHandle) throws SMISException {
		pHandle.getProperty("javax.wbem.provider.Principal");
		// The handle is kept for later checkAccess calls.
		this.mProviderHandle = pHandle;
		
		String userName = mProviderHandle
				.getProperty("javax.wbem.provider.Principal");

		String check = "hello";

	}

	/*************************************************************************************************************************************
	 * Default implementation for what is not supported
	 ************************************************************************************************************************************/

	public void close() throws SMISException {
		return;
	}

	
	/**
	 * Asks SessionFactory for a token for this handle and principal. A null token sets the field
	 * to null and throws CIM_ERR_ACCESS_DENIED, with the user name and client host in the message.
	 */
	protected void checkAccess(ProviderHandle pHandle) throws SMISException {
		String userName = pHandle
				.getProperty("javax.wbem.provider.Principal");
		
		pHandle.getProperty("javax.wbem.provider.Role");
		String clientHost = pHandle.getProperty("javax.wbem.provider.ClientHost");
		
		token = SessionFactory.getInstance().getToken(pHandle, userName);
		if (token == null) {
			String s = "Failed to validate the request for user: " + userName + " from client: " + clientHost;
			_logger.log(LogLevel.WARNING, s);
			throw new SMISException(SMISException.CIM_ERR_ACCESS_DENIED, s);
		}
		if (token != null)
			_logger.log(LogLevel.DEBUG, "user: " + userName + " token acquired");
		
	}

	/**
	 * The default operations below throw CIM_ERR_NOT_SUPPORTED, so any operation a subclass does
	 * not override is reported as unsupported.
	 */
	public CIMObjectPath createInstance(CIMInstance pCi) throws SMISException {
		throw new SMISException(SMISException.CIM_ERR_NOT_SUPPORTED);
	}

	public void deleteInstance(CIMObjectPath pOp) throws SMISException {
		throw new SMISException(SMISException.CIM_ERR_NOT_SUPPORTED);
	}

	public CloseableIterator enumerateInstanceNames(CIMObjectPath pOp)
			throws SMISException {
		throw new SMISException(SMISException.CIM_ERR_NOT_SUPPORTED);
	}

	public CloseableIterator enumerateInstances(CIMObjectPath pOp,
			boolean pLocalOnly, boolean pIncludeClassOrigin,
			String[] pPropertyList) throws SMISException {
		throw new SMISException(SMISException.CIM_ERR_NOT_SUPPORTED);
	}

	public CloseableIterator execQuery(CIMObjectPath pOp, String pQuery,
			String pQl) throws SMISException {
		throw new SMISException(SMISException.CIM_ERR_NOT_SUPPORTED);
	}

	public CIMInstance getInstance(CIMObjectPath pOp, boolean pLocalOnly,
			boolean pIncludeClassOrigin, String[] pPropertyList)
			throws SMISException {
		CIMInstance ci = new CIMInstance(pOp, null);
		throw new SMISException(SMISException.CIM_ERR_NOT_SUPPORTED);
	}

	public void modifyInstance(CIMInstance pCi, String[] pPropertyList)
			throws SMISException {
		throw new SMISException(SMISException.CIM_ERR_NOT_SUPPORTED);
	}

	public CloseableIterator associatorNames(CIMObjectPath pAssocName,
			CIMObjectPath pObjectName, String pResultClass, String pRole,
			String pResultRole) throws SMISException {
		throw new SMISException(SMISException.CIM_ERR_NOT_SUPPORTED);
	}

	public CloseableIterator associators(CIMObjectPath pAssocName,
			CIMObjectPath pObjectName, String pResultClass, String pRole,
			String pResultRole, boolean pIncludeClassOrigin,
			String[] pPropertyList) throws SMISException {
		throw new SMISException(SMISException.CIM_ERR_NOT_SUPPORTED);
	}

	public CloseableIterator referenceNames(CIMObjectPath pAssocName,
			CIMObjectPath pObjectName, String pRole) throws SMISException {
		throw new SMISException(SMISException.CIM_ERR_NOT_SUPPORTED);
	}

	public CloseableIterator references(CIMObjectPath pAssocName,
			CIMObjectPath pObjectName, String pRole,
			boolean pIncludeClassOrigin, String[] pPropertyList)
			throws SMISException {
		throw new SMISException(SMISException.CIM_ERR_NOT_SUPPORTED);
	}

	public Object invokeMethod(CIMObjectPath pOp, String pMethodName,
			CIMArgument<?>[] pInArgs, CIMArgument<?>[] pOutArgs)
			throws SMISException {
		throw new SMISException(SMISException.CIM_ERR_NOT_SUPPORTED);
	}

	/**
	 * Compares the path's class name with the value of the key named by creationClassName,
	 * ignoring case. For example, class X with key value "x" passes. An empty class name or key
	 * value on either side gives CIM_ERR_INVALID_CLASS.
	 */
	protected void checkClassIdentity(final CIMObjectPath cOp,
			final String creationClassName) throws SMISException {

		final String classNameFromcOp = cOp.getObjectName();
		final String classNameFromKeys = cOp.getKey(creationClassName).getValue().toString();
		if (classNameFromcOp == null || "".equals(classNameFromcOp)
				|| classNameFromKeys == null || "".equals(classNameFromKeys))
		{
			String s = "Invalid CIM ObjectPath " + cOp;
			_logger.log(LogLevel.WARNING, s);
			throw new SMISException(SMISException.CIM_ERR_INVALID_CLASS, s);
		}

		if (!classNameFromcOp.equalsIgnoreCase(classNameFromKeys)) {
			String s = "CIM ClassName in CIM Object Path  " + classNameFromcOp
					+ " does not match with CreationClassName " + classNameFromKeys;
			_logger.log(LogLevel.WARNING, s);
			throw new SMISException(SMISException.CIM_ERR_INVALID_CLASS, s);
		}
	}
	
	protected void setSubscriber(String filterQuery) throws SMISException {
		try {
			// Gets the event handler singleton for the configured address and port and stores it
			// for removeSubscriber. Any failure is reported as CIM_ERR_FAILED.
			Config config = Config.getInstance();
			_eventHandler = EventHandler.getInstance(config.getFmAddr(),
					config.getFmPort());
			_logger.log(LogLevel.WARNING, "Setting subscriber in event handler...");
		} catch (Exception e) {
			String s = "Failed to setup subscription. Reason: "
					+ e.getMessage();
			_logger.log(LogLevel.WARNING, s, e);
			throw new SMISException(SMISException.CIM_ERR_FAILED, s, e);
		}
	}

	protected void removeSubscriber() throws SMISException {
		try {
			// Needs setSubscriber to have run first. If it has not, _eventHandler is null, and the
			// resulting exception is wrapped as CIM_ERR_FAILED.
			_eventHandler.removeSubscriber(_subScriber);
			System.out.println("Removing subscriber in event handler...");
		} catch (Exception e) {
			String s = "Failed to remove subscription. Reason: "
					+ e.getMessage();
			_logger.log(LogLevel.WARNING, s, e);
			throw new SMISException(SMISException.CIM_ERR_FAILED, s, e);
		}
	}

	protected void setProviderHandle(final SubscriptionTypeEnum type,
			final ProviderHandle pHandle) {
		// Registers the handle under the given subscription type; nothing is done when there is no
		// Subscription instance.
		Subscription sub = Subscription.getInstance();
		if (sub != null) {
			sub.addSubscription(type, pHandle);
		}
	}

	protected void removeProviderHandle(final SubscriptionTypeEnum type,
			final ProviderHandle pHandle) {
		Subscription sub = Subscription.getInstance();
		// Removes the handle registered under the same type by setProviderHandle.
		sub.deleteSubscription(type, pHandle);
	}

	/***************************************************************************
	 * Provider of indications must implement the following operations if
	 * subscription can be added through the provider API.
	 * 
	 * Not all of the indication providers support implicit subscription, so
	 * here we throw SMISExcpetion saying CIM_ERR_NOT_SUPPORTED
	 ***************************************************************************/
	public void activateFilter(CIMInstance pFilter, CIMInstance pDestination,
			CIMInstance pSubscription, String[] pSubFilters,
			CIMObjectPath[] pClassPath, String[] pEventType)
			throws SMISException {
		throw new SMISException(SMISException.CIM_ERR_NOT_SUPPORTED);

	}

	/**
	 * Returns without throwing, so this method refuses no filter.
	 */
	public void authorizeFilter(CIMInstance pFilter, CIMInstance pListener,
			CIMInstance pSubscription, String[] pSubFilters,
			CIMObjectPath[] pClassPath, String[] pEventType)
			throws SMISException {
	}

	public void deActivateFilter(CIMInstance pFilter,
			CIMInstance pDestination, CIMInstance pSubscription,
			String[] pSubFilters, CIMObjectPath[] pClassPath, String[] pEventType)
			throws SMISException {
		// Throws CIM_ERR_NOT_SUPPORTED, as activateFilter does, unless a subclass overrides it.
		throw new SMISException(SMISException.CIM_ERR_NOT_SUPPORTED);
	}
}
