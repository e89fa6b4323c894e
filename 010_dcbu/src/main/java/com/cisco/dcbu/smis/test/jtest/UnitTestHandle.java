/*
 * Gives code under unit test a ProviderHandle that needs no server connection. Identity queries
 * (client, role, user and two named properties) answer with fixed strings. Every event, class,
 * instance, query and enumeration operation either does nothing or returns null. No method changes
 * any state, so calls may come in any order, and repeated calls give the same answer whichever
 * constructor built the handle.
 */
package com.cisco.dcbu.smis.test.jtest;

import java.util.Locale;

import javax.cim.CIMArgument;
import javax.cim.CIMClass;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMQualifierType;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.security.auth.Subject;
import javax.wbem.CloseableIterator;
import javax.wbem.WBEMException;
import javax.wbem.client.EnumerateResponse;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.AssociatorProvider;
import javax.wbem.provider.InstanceProvider;
import javax.wbem.provider.ProviderHandle;

/**
 * This class represents the UnitTestHandle.
 * 
 */
public class UnitTestHandle implements ProviderHandle {

    /**
     * Set only by the three-argument constructor; the no-argument constructor leaves it null.
     */
    private WBEMClient _wclient;

    /**
     * Null when the no-argument constructor is used.
     */
    private String _user;

    /**
     * Null when the no-argument constructor is used.
     */
    private String _pwd;

    /**
     * This function is constructor of UnitTestHandle.
     * @param wclient handle for WBEMClient
     * @param user user name use for authentication
     * @param pwd password use for authentication
     */
    public UnitTestHandle(WBEMClient wclient, String user, String pwd) {
        // References are stored as given, with no null checks.
        _wclient = wclient;
        _user = user;
        _pwd = pwd;
    }

    /**
     * This function is Constructor of UnitTestHandle.
     */
    public UnitTestHandle() {
    }

    /* 
     * (non-Javadoc)
     * @see javax.wbem.provider.IndicationProviderContext#deliverEvent(javax.cim.CIMInstance,
     *      javax.cim.CIMObjectPath[])
     */
    public void deliverEvent(CIMInstance indication,
        CIMObjectPath[] matchedFilterOps) {
    }

    /* 
     * (non-Javadoc)
     * @see
     * javax.wbem.provider.IndicationProviderContext#deliverEvent(java.lang
     * .String, javax.cim.CIMInstance)
     */
    public void deliverEvent(String namespace, CIMInstance indication) {
    }

    /* 
     * (non-Javadoc)
     * @see javax.wbem.provider.IndicationProviderContext#deliverEvent(javax.cim.CIMInstance)
     */
    @Override
    public void deliverEvent(CIMInstance indication) {
    }

    /* 
     * (non-Javadoc)
     * @see
     * javax.wbem.provider.IndicationProviderContext#deliverIndication(javax
     * .cim.CIMInstance, javax.cim.CIMObjectPath[])
     */
    public void deliverIndication(CIMInstance indication,
        CIMObjectPath[] listeners) {
    }

    /* 
     * (non-Javadoc)
     * @see javax.wbem.provider.ProviderHandle#getClient()
     */
    public String getClient() {
        // Always this fixed label, regardless of the constructor arguments.
        return "Unknown Client:";
    }

    /* 
     * (non-Javadoc)
     * @see
     * javax.wbem.provider.IndicationProviderContext#getInternalAssociatorProvider()
     */
    public AssociatorProvider getInternalAssociatorProvider() {
        // Null, so a caller asking for an internal associator provider must check for null before
        // use, or its first call on the result throws NullPointerException.
        return null;
    }

    /* (non-Javadoc)
     * @see javax.wbem.provider.IndicationProviderContext#getInternalInstanceProvider()
     */
    public InstanceProvider getInternalInstanceProvider() {
        // Also null; any instance lookup routed through the internal provider needs the same null
        // check.
        return null;
    }

    /* 
     * (non-Javadoc)
     * @see javax.wbem.provider.ProviderHandle#getRequestedLocales()
     */
    public Locale[] getRequestedLocales() {
        // Null rather than an empty array, so code looping over requested locales needs a null
        // check.
        return null;
    }

    /* 
     * (non-Javadoc)
     * @see javax.wbem.provider.ProviderHandle#getRole()
     */
    public String getRole() {
        // Fixed role that does not depend on the user passed to the constructor.
        return "Tester";
    }

    /* 
     * (non-Javadoc)
     * @see javax.wbem.provider.ProviderHandle#getUser()
     */
    public String getUser() {
        // Fixed name that matches the Principal property from getProperty, so both ways of asking
        // for the caller agree.
        return "admin";
    }

    /* 
     * (non-Javadoc)
     * @see javax.wbem.provider.ProviderHandle#getProperty(java.lang.String)
     */
    @Override
    public String getProperty(String name) {
        // Exact, case-sensitive match on the property name. A null name throws
        // NullPointerException because equals is called on it.
        if (name.equals("javax.wbem.provider.ClientHost")) {
            // Fixed host literal for the client-host property.
            return "203.0.113.82";
        } else if (name.equals("javax.wbem.provider.Principal")) {
            // Same value that getUser returns.
            return "admin";
        } else {
            // Every other name yields null, including names passed to setProperty, because
            // setProperty stores nothing.
            return null;
        }
    }

    /* 
     * (non-Javadoc)
     * @see javax.wbem.provider.ProviderHandle#setProperty(java.lang.String,
     *      java.lang.String)
     */
    @Override
    public void setProperty(String name, String value) {
    }

    /* 
     * (non-Javadoc)
     * @see
     * javax.wbem.client.WBEMClient#associatorNames(javax.cim.CIMObjectPath,
     * java.lang.String, java.lang.String, java.lang.String, java.lang.String)
     */
    @Override
    public CloseableIterator associatorNames(CIMObjectPath objectName,
        String assocClass, String resultClass, String role, String resultRole) {
        // Null instead of an iterator, so callers can call neither hasNext nor close on the
        // result.
        return null;
    }

    /* 
     * (non-Javadoc)
     * @see javax.wbem.client.WBEMClient#associators(javax.cim.CIMObjectPath,
     *      java.lang.String, java.lang.String, java.lang.String,
     *      java.lang.String, boolean, boolean, java.lang.String[])
     */
    public CloseableIterator associators(CIMObjectPath objectName,
        String assocClass, String resultClass, String role, String resultRole,
        boolean includeQualifiers, boolean includeClassOrigin,
        String[] propertyList) {
        // No associators are produced, and the qualifier, class-origin and property-list arguments
        // are ignored.
        return null;
    }

    /* 
     * (non-Javadoc)
     * @see javax.wbem.client.WBEMClient#close()
     */
    @Override
    public void close() {
    }

    /* 
     * (non-Javadoc)
     * @see javax.wbem.client.WBEMClient#createClass(javax.cim.CIMClass)
     */
    public void createClass(CIMClass cc) {
    }

    /* 
     * (non-Javadoc)
     * @see
     * javax.wbem.client.WBEMClient#createInstance(javax.cim.CIMInstance)
     */
    public CIMObjectPath createInstance(CIMInstance ci) {
        // No path is created, so a caller reading the new instance's path gets null.
        return null;
    }

    /* 
     * (non-Javadoc)
     * @see javax.wbem.client.WBEMClient#deleteClass(javax.cim.CIMObjectPath)
     */
    public void deleteClass(CIMObjectPath path) {
    }

    /* 
     * (non-Javadoc)
     * @see javax.wbem.client.WBEMClient#deleteInstance(javax.cim.CIMObjectPath)
     */
    @Override
    public void deleteInstance(CIMObjectPath path) {
    }

    /* 
     * (non-Javadoc)
     * @see
     * javax.wbem.client.WBEMClient#deleteQualifierType(javax.cim.CIMObjectPath)
     */
    public void deleteQualifierType(CIMObjectPath path) {
    }

    /* 
     * (non-Javadoc)
     * @see
     * javax.wbem.client.WBEMClient#enumerateClasses(javax.cim.CIMObjectPath,
     * boolean, boolean, boolean, boolean)
     */
    public CloseableIterator enumerateClasses(CIMObjectPath path, boolean deep,
        boolean localOnly, boolean includeQualifiers, boolean includeClassOrigin) {
        // Class enumeration yields null for every path and flag combination, deep or not.
        return null;
    }

    /* 
     * (non-Javadoc)
     * @see
     * javax.wbem.client.WBEMClient#enumerateClassNames(javax.cim.CIMObjectPath
     * , boolean)
     */
    public CloseableIterator enumerateClassNames(CIMObjectPath path, boolean deep) {
        // Class-name enumeration likewise returns null whatever the deep flag is.
        return null;
    }

    /* 
     * (non-Javadoc)
     * @see
     * javax.wbem.client.WBEMClient#enumerateInstanceNames(javax.cim.CIMObjectPath
     * )
     */
    @Override
    public CloseableIterator enumerateInstanceNames(CIMObjectPath path) {
        // Instance-name enumeration returns null even for a class that a test expects to have
        // instances.
        return null;
    }

    /* 
     * (non-Javadoc)
     * @see
     * javax.wbem.client.WBEMClient#enumerateInstances(javax.cim.CIMObjectPath,
     * boolean, boolean, boolean, java.lang.String[])
     */
    @Override
    public CloseableIterator enumerateInstances(CIMObjectPath path,
        boolean deep, boolean localOnly, boolean includeClassOrigin,
        String[] propertyList) {
        // Returns null for every path and flag combination, so a provider cannot learn of existing
        // instances through this handle.
        return null;
    }

    /* 
     * (non-Javadoc)
     * @see
     * javax.wbem.client.WBEMClient#enumerateQualifierTypes(javax.cim.CIMObjectPath
     * )
     */
    public CloseableIterator enumerateQualifierTypes(CIMObjectPath path) {
        // Qualifier types cannot be listed; the result is null.
        return null;
    }

    /* 
     * (non-Javadoc)
     * @see javax.wbem.client.WBEMClient#execQuery(javax.cim.CIMObjectPath,
     * java.lang.String, java.lang.String)
     */
    public CloseableIterator execQuery(CIMObjectPath path, String query,
        String queryLanguage) {
        // Query text and language are not parsed; any query gives null.
        return null;
    }

    /* 
     * (non-Javadoc)
     * @see javax.wbem.client.WBEMClient#getClass(javax.cim.CIMObjectPath,
     *      boolean, boolean, boolean, java.lang.String[])
     */
    @Override
    public CIMClass getClass(CIMObjectPath name, boolean localOnly,
        boolean includeQualifiers, boolean includeClassOrigin,
        String[] propertyList) {
        // Class definitions cannot be fetched; the result is null even for a valid path.
        return null;
    }

    /*
     * (non-Javadoc)
     * @see javax.wbem.client.WBEMClient#getInstance(javax.cim.CIMObjectPath,
     *      boolean, boolean, java.lang.String[])
     */
    @Override
    public CIMInstance getInstance(CIMObjectPath name, boolean localOnly,
        boolean includeClassOrigin, String[] propertyList) {
        // Single-instance lookup gives null, so a caller that expects a hit must treat null as not
        // found.
        return null;
    }

    /* 
     * (non-Javadoc)
     * @see
     * javax.wbem.client.WBEMClient#getQualifierType(javax.cim.CIMObjectPath)
     */
    public CIMQualifierType getQualifierType(CIMObjectPath name) {
        // Null for every qualifier name.
        return null;
    }

    /* 
     * (non-Javadoc)
     * @see
     * javax.wbem.client.WBEMClient#initialize(javax.cim.CIMObjectPath, java.
     * util.Locale[], javax.security.auth.Subject)
     */
    @Override
    public void initialize(CIMObjectPath name, Subject subject, Locale[] locales) {
    }

    /* 
     * (non-Javadoc)
     * @see
     * javax.wbem.client.WBEMClient#invokeMethod(javax.cim.CIMObjectPath,
     * java.lang.String, javax.cim.CIMArgument[], javax.cim.CIMArgument[])
     */
    @Override
    public Object invokeMethod(CIMObjectPath name, String methodName,
        CIMArgument[] inArgs, CIMArgument[] outArgs) {
        // Method calls return null and leave outArgs untouched, so output arguments keep the
        // values the caller put there.
        return null;
    }

    /* 
     * (non-Javadoc)
     * @see javax.wbem.client.WBEMClient#modifyClass(javax.cim.CIMClass)
     */
    public void modifyClass(CIMClass cc) {
    }

    /* 
     * (non-Javadoc)
     * @see
     * javax.wbem.client.WBEMClient#modifyInstance(javax.cim.CIMInstance,
     * java.lang.String[])
     */
    @Override
    public void modifyInstance(CIMInstance ci, String[] propertyList) {
    }

    /* 
     * (non-Javadoc)
     * @see
     * javax.wbem.client.WBEMClient#referenceNames(javax.cim.CIMObjectPath,
     * java.lang.String, java.lang.String)
     */
    public CloseableIterator referenceNames(CIMObjectPath objectName,
        String resultClass, String role) {
        // Reference-name lookups return null, like associator-name lookups.
        return null;
    }

    /*
     * (non-Javadoc)
     * @see javax.wbem.client.WBEMClient#references(javax.cim.CIMObjectPath,
     *      java.lang.String, java.lang.String, boolean, boolean,
     *      java.lang.String[])
     */
    public CloseableIterator references(CIMObjectPath objectName,
        String resultClass, String role, boolean includeQualifiers,
        boolean includeClassOrigin, String[] propertyList) {
        // Reference lookups also return null and ignore the flags and property list.
        return null;
    }

    /* 
     * (non-Javadoc)
     * @see javax.wbem.client.WBEMClient#setLocales(java.util.Locale[])
     */
    public void setLocales(Locale[] pLocales) {
    }

    /* 
     * (non-Javadoc)
     * @see
     * javax.wbem.client.WBEMClient#setQualifierType(javax.cim.CIMQualifierType
     * )
     */
    public void setQualifierType(CIMQualifierType pQualifierType) {
    }

    /* 
     * (non-Javadoc)
     * @see javax.wbem.client.WBEMClient#setTimeout(int)
     */
    public void setTimeout(int timeout) {
    }

    /**
     * Declares WBEMException but only returns null; no CIMInstance iterator is ever built.
     */
    @Override
    public CloseableIterator<CIMInstance> associatorInstances(CIMObjectPath objectName, 
        String assocClass, String resultClass, 
        String role, String resultRole, 
        boolean includeClassOrigin, 
        String[] properties) throws WBEMException { return null; }
    
    /**
     * Class-level associator lookup returns null, as the instance-level one does.
     */
    public CloseableIterator<CIMClass> associatorClasses(
            CIMObjectPath objectName, String assocClass, String resultClass,
        String role, String resultRole, boolean includeQualifiers,
        boolean includeClassOrigin, String[] properties) throws WBEMException { return null; }

    /**
     * Returns null, not zero, so the count cannot be compared or added to without a null check.
     */
    public UnsignedInteger64 enumerationCount(CIMObjectPath path, String enumerationContext) { return null; }

    /**
     * Does nothing, so closing a context that was never opened is accepted silently.
     */
    public void closeEnumeration(CIMObjectPath path, String context) {}

    /**
     * The pull-style calls that take a context and maxObjects all return a null EnumerateResponse,
     * so no paging loop can get a first batch.
     */
    public EnumerateResponse<CIMInstance> getInstances(CIMObjectPath path, String context, UnsignedInteger32 maxObjects) { return null; }

    /**
     * Path-only pull returns null, like the instance pull above.
     */
    public EnumerateResponse<CIMObjectPath> getInstancePaths(CIMObjectPath path, String context, UnsignedInteger32 maxObjects) { return null; }

    /**
     * Also null; instances with paths are never returned.
     */
    public EnumerateResponse<CIMInstance> getInstancesWithPath(CIMObjectPath path, String context, UnsignedInteger32 maxObjects) { return null; }

    /**
     * Filtered associator-path lookup returns null; the timeout, continueOnError and maxObjects
     * arguments have no effect.
     */
    public EnumerateResponse<CIMObjectPath> associatorPaths(CIMObjectPath instancePath, String assocClass, String resultClass, 
        String role, String resultRole, String filterQueryLanguage, 
        String filterQuery, UnsignedInteger32 timeout, 
        boolean continueOnError, UnsignedInteger32 maxObjects) { return null; }

    /**
     * This overload returns an EnumerateResponse, unlike the iterator form above, but the value is
     * still null.
     */
    public EnumerateResponse<CIMInstance> associators(CIMObjectPath instancePath, String assocClass, String resultClass, 
        String role, String resultRole, boolean includeClassOrigin, 
        String[] propertyList, String filterQueryLanguage, 
        String filterQuery, UnsignedInteger32 timeout, 
        boolean continueOnError, UnsignedInteger32 maxObjects) { return null; }

    /**
     * Filtered reference-path lookup returns null whatever the filter query is.
     */
    public EnumerateResponse<CIMObjectPath> referencePaths(CIMObjectPath instancePath, String resultClass, String role, 
        String filterQueryLanguage, String filterQuery, 
        UnsignedInteger32 timeout, boolean continueOnError, 
        UnsignedInteger32 maxObjects) { return null; }

    /**
     * Filtered reference-instance lookup returns null; the filter language and query are not
     * checked.
     */
    public EnumerateResponse<CIMInstance> references(CIMObjectPath instancePath, String resultClass, String role, 
        boolean includeClassOrigin, String[] propertyList, 
        String filterQueryLanguage, String filterQuery, 
        UnsignedInteger32 timeout, boolean continueOnError, 
        UnsignedInteger32 maxObjects) { return null; }

    /**
     * The filtered enumeration overload also returns null, independent of the unfiltered one.
     */
    public EnumerateResponse<CIMInstance> enumerateInstances(CIMObjectPath classPath, boolean deepInheritance, boolean includeClassOrigin, 
        String[] propertyList, String filterQueryLanguage, 
        String filterQuery, UnsignedInteger32 timeout,
        boolean continueOnError, UnsignedInteger32 maxObjects) { return null; }

    /**
     * Filtered instance-path enumeration returns null for every argument set.
     */
    public EnumerateResponse<CIMObjectPath> enumerateInstancePaths(CIMObjectPath classPath, String filterQueryLanguage, 
        String filterQuery, UnsignedInteger32 timeout, 
        boolean continueOnError, UnsignedInteger32 maxObjects) { return null; }

    /**
     * This overload takes boxed Boolean flags and no object path; it ignores them all and returns
     * null.
     */
    public EnumerateResponse<CIMInstance> execQueryInstances(String filterQuery, String filterQueryLanguage,
        Boolean returnQueryResultClass, UnsignedInteger32 timeout, Boolean continueOnError,
        UnsignedInteger32 maxObjectCount, CIMClass pQueryResultClass) { return null; }

    /**
     * Declares WBEMException but never throws it; the result is null.
     */
    public EnumerateResponse<CIMInstance> execQueryInstances(CIMObjectPath path, String filterQuery, String filterQueryLanguage,
        boolean returnQueryResultClass, UnsignedInteger32 timeout, boolean continueOnError,
        UnsignedInteger32 maxObjectCount, CIMClass queryResultClass) throws WBEMException { return null; }

    /**
     * Reference-instance iteration returns null and never throws the declared WBEMException.
     */
    @Override
    public CloseableIterator<CIMInstance> referenceInstances(CIMObjectPath objectName, String resultClass, String role, 
        boolean includeClassOrigin, String[] localProperties) throws WBEMException { return null; }

    /**
     * Class-level reference lookup returns null, as the instance-level form does.
     */
    public CloseableIterator<CIMClass> referenceClasses(CIMObjectPath objectName, String resultClass, String role, 
        boolean includeQualifiers, boolean includeClassOrigin, String[] localProperties) throws WBEMException { return null; }

}
