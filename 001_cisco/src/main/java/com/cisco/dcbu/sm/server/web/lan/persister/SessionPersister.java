/*
 * Wraps one Hibernate Session opened by a SessionPersisterFactory and forwards most calls to it
 * unchanged. On top of that it adds lookups keyed by InstanceNameId that check the stored instance
 * name against the requested one. The factory creates instances through the package-private
 * constructors, optionally with an interceptor; callers then work through the session and finish
 * with close. loadByNameId and saveByNameId throw WrongInstanceNameException on a name mismatch,
 * while getByNameId returns null instead. Transactions are handed out as new Transaction wrappers
 * around the session's own transaction.
 */
package com.cisco.dcbu.sm.server.web.lan.persister;

import com.cisco.dcbu.dcm.common.Assert;
import com.cisco.dcbu.dcm.common.Pair;
import com.cisco.dcbu.dcm.model.InstanceNameId;
import com.cisco.dcbu.dcm.model.PersistentManagedElement;
import com.cisco.dcbu.dcm.model.enumkind.InstanceState;
import com.cisco.dcbu.dcm.model.util.InstanceNameHelper;

import java.io.Serializable;
import java.sql.Connection;
import java.util.List;

import org.hibernate.CacheMode;
import org.hibernate.Criteria;
import org.hibernate.Filter;
import org.hibernate.FlushMode;
import org.hibernate.HibernateException;
import org.hibernate.Interceptor;
import org.hibernate.LockMode;
import org.hibernate.Query;
import org.hibernate.ReplicationMode;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.criterion.Expression;

/**
 * SessionPersister is the persister associated with a SessionPersisterFactory. 
 * A SessionPersister is a single-threaded, short-lived object representing 
 * a conversation between the application and the persisted store. 
 * 
 */
public class SessionPersister
{

    /**
     * This constructor should not be called by clients.
     * This method is package private.
     */
    SessionPersister(SessionPersisterFactory aSessionPersisterFactory, Session aSession)
    {
        // The factory is required, but the session is stored without a check, and every forwarding
        // method below dereferences it. No interceptor is recorded, so getSessionInterceptor
        // returns null for persisters built this way.
        Assert.notNull(aSessionPersisterFactory);
        sessionPersisterFactory = aSessionPersisterFactory;
        session = aSession;
    }

    /**
     * This constructor should not be called by clients.
     * This method is package private.
     */
    SessionPersister(SessionPersisterFactory aSessionPersisterFactory, Session aSession, Interceptor aInterceptor)
    {
        Assert.notNull(aSessionPersisterFactory);
        sessionPersisterFactory = aSessionPersisterFactory;
        session = aSession;
        // Kept only so getSessionInterceptor can report it; openSessionPersister(Interceptor)
        // passes the same object it opened the session with.
        interceptor = aInterceptor;
    }

    public void disableInterceptor(boolean disableInterceptor)
    {

    }

    /**
     * Returns the interceptor used by the session if there is one
     * @return Interceptor used by the session
     */
    public Interceptor getSessionInterceptor()
    {
        // Null for persisters made with the two-argument constructor.
        return interceptor;
    }

    /**
     * @see org.hibernate.Session#flush()
     */
    public void flush() throws HibernateException
    {
        session.flush();
    }

    /**
     * @see org.hibernate.Session#setFlushMode(org.hibernate.FlushMode)
     */
    public void setFlushMode(FlushMode aFlushMode)
    {
        // openReadOnlySessionPersister sets FlushMode.NEVER, so setting another mode here lets
        // such a persister flush changes again.
        session.setFlushMode(aFlushMode);
    }

    /**
     * @see org.hibernate.Session#getFlushMode()
     */
    public FlushMode getFlushMode()
    {
        return session.getFlushMode();
    }

    /**
     * @see org.hibernate.Session#setCacheMode(org.hibernate.CacheMode)
     */
    public void setCacheMode(CacheMode aCacheMode)
    {
        session.setCacheMode(aCacheMode);
    }

    /**
     * @see org.hibernate.Session#getCacheMode()
     */
    public CacheMode getCacheMode()
    {
        return session.getCacheMode();
    }

    /**
     * Returns the SessionPersisterFactory that created this persister, not the Hibernate
     * SessionFactory behind it.
     */
    public SessionPersisterFactory getSessionFactory()
    {
        return sessionPersisterFactory;
    }

    /**
     * @see org.hibernate.Session#connection()
     */
    public Connection getJdbcConnection() throws HibernateException
    {
        return session.connection();
    }

    /**
     * @see org.hibernate.Session#close()
     */
    public Connection close() throws HibernateException
    {
        // Closes the wrapped session; DefaultUnitOfWork checks isOpen before calling this.
        return session.close();
    }

    /**
     * @see org.hibernate.Session#cancelQuery()
     */
    public void cancelQuery() throws HibernateException
    {
        session.cancelQuery();
    }

    /**
     * @see org.hibernate.Session#isOpen()
     */
    public boolean isOpen()
    {
        return session.isOpen();
    }

    /**
     * @see org.hibernate.Session#isConnected()
     */
    public boolean isConnected()
    {
        return session.isConnected();
    }

    /**
     * @see org.hibernate.Session#isDirty()
     */
    public boolean isDirty() throws HibernateException
    {
        return session.isDirty();
    }

    /**
     * @see org.hibernate.Session#getIdentifier(Object)
     */
    public Serializable getIdentifier(Object aObject) throws HibernateException
    {
        return session.getIdentifier(aObject);
    }

    /**
     * @see org.hibernate.Session#contains(Object)
     */
    public boolean contains(Object aObject)
    {
        return session.contains(aObject);
    }

    /**
     * @see org.hibernate.Session#evict(Object)
     */
    public void evict(Object aObject) throws HibernateException
    {
        session.evict(aObject);
    }

    /**
     * @see org.hibernate.Session#load(String, Serializable, LockMode)
     */
    @SuppressWarnings("unchecked")
    public PersistentManagedElement loadByNameId(InstanceNameId aInstanceNameId, LockMode aLockMode)
            throws HibernateException, WrongInstanceNameException
    {
        // Loads by the entity name and numeric id held in the InstanceNameId, then checks the
        // name. Example: asking for name "n1" with id 7 when row 7 holds "n2" throws
        // WrongInstanceNameException naming both, while a matching name returns the element.
        PersistentManagedElement pme = (PersistentManagedElement) session.load(
                aInstanceNameId.getClassName(), aInstanceNameId.getInstanceClassId(), aLockMode);
        // A null from load is passed on as null rather than as an exception.
        if (pme == null)
            return null;

        // If reading the instanceName fails with a NullPointerException,
        // return null.
        try
        {
            // Called only to read the instance name; a NullPointerException raised while reading
            // it becomes a null result instead of propagating.
            pme.getInstanceName();
        }
        catch (NullPointerException e)
        {
            return null;
        }

        // Verify that instanceName matches the one
        // given in the InstanceNameId
        if (aInstanceNameId.getInstanceName().equals(pme.getInstanceName()))
            return pme;

        // Reached only when the stored name differs from the requested one; the message gives the
        // stored id and name, then the requested name.
        throw new WrongInstanceNameException("For instanceClassId=" + pme.getInstanceClassId()
                + ", instanceName=" + pme.getInstanceName() + ", but was instanceName="
                + aInstanceNameId.getInstanceName());
    }

    /**
     * @see org.hibernate.Session#load(Class, Serializable)
     */
    public Object load(@SuppressWarnings("unchecked") Class aClass, Serializable aId)
            throws HibernateException
    {
        return session.load(aClass, aId);
    }

    /**
     * @see org.hibernate.Session#load(String, Serializable)
     */
    @SuppressWarnings("unchecked")
    public PersistentManagedElement loadByNameId(InstanceNameId aInstanceNameId)
            throws HibernateException, WrongInstanceNameException
    {
        // Same checks as the lock-mode overload above, using the session's default locking.
        PersistentManagedElement pme = (PersistentManagedElement) session.load(
                aInstanceNameId.getClassName(), aInstanceNameId.getInstanceClassId());
        if (pme == null)
            return null;

        // If reading the instanceName fails with a NullPointerException,
        // return null.
        try
        {
            pme.getInstanceName();
        }
        catch (NullPointerException e)
        {
            return null;
        }

        // Verify that instanceName matches the one
        // given in the InstanceNameId
        if (aInstanceNameId.getInstanceName().equals(pme.getInstanceName()))
            return pme;

        throw new WrongInstanceNameException("For instanceClassId=" + pme.getInstanceClassId()
                + ", instanceName=" + pme.getInstanceName() + ", but was instanceName="
                + aInstanceNameId.getInstanceName());
    }

    /**
     * @see org.hibernate.Session#replicate(Object, ReplicationMode)
     */
    public void replicate(Object aObject, ReplicationMode aReplicationMode) throws HibernateException
    {
        session.replicate(aObject, aReplicationMode);
    }

    /**
     * @see org.hibernate.Session#save(Object)
     */
    public Serializable save(Object aObject) throws HibernateException
    {
        return session.save(aObject);
    }

    /**
     * @see org.hibernate.Session#save(Object)
     */
    public InstanceNameId saveByNameId(PersistentManagedElement aPersistentManagedElement)
            throws HibernateException, WrongInstanceNameException
    {
        // A null instanceClassId means the element has no id yet, so it is inserted directly and
        // the generated key, which must be a Long, becomes the id of the returned InstanceNameId.
        if (aPersistentManagedElement.getInstanceClassId() == null)
        {
            Long instanceClassId = (Long) session.save(aPersistentManagedElement);
            return new InstanceNameId(aPersistentManagedElement.getInstanceName(), instanceClassId);
        }

        // With an id already set, the row stored under that id is read first, and the save is
        // refused if it holds a different name. Example: element "a" with id 5 and row 5 named "b"
        // throws; no row 5, or row 5 named "a", lets the save go ahead.
        InstanceNameId instanceNameId = aPersistentManagedElement.buildInstanceNameId();
        PersistentManagedElement pme = (PersistentManagedElement) session.get(instanceNameId.getClassName(),
                instanceNameId.getInstanceClassId());
        if (pme != null && !pme.getInstanceName().equals(instanceNameId.getInstanceName()))
            throw new WrongInstanceNameException("For instanceClassId=" + pme.getInstanceClassId()
                    + ", instanceName=" + pme.getInstanceName() + ", but was instanceName="
                    + instanceNameId.getInstanceName());
        // The returned InstanceNameId pairs the element's name with the key Hibernate reports from
        // save.
        Long instanceClassId = (Long) session.save(aPersistentManagedElement);
        return new InstanceNameId(aPersistentManagedElement.getInstanceName(), instanceClassId);
    }

    /**
     * @see org.hibernate.Session#saveOrUpdate(Object)
     */
    public void saveOrUpdate(Object aObject) throws HibernateException
    {
        session.saveOrUpdate(aObject);
    }

    /**
     * @see org.hibernate.Session#update(Object)
     */
    public void update(Object aObject) throws HibernateException
    {
        session.update(aObject);
    }

    /**
     * @see org.hibernate.Session#delete(Object)
     */
    public void delete(Object aObject) throws HibernateException
    {
        session.delete(aObject);
    }

    /**
     * Loads the object (identified by its InstanceNameId) first, then
     * deletes the loaded object.
     * 
     * @see org.hibernate.Session#delete(Object)
     */
    public void deleteByNameId(PersistentManagedElement aPersistentManagedElement)
            throws HibernateException
    {
        // Goes through loadByNameId, so a name mismatch raises WrongInstanceNameException before
        // anything is deleted, and the object deleted is the session's loaded instance rather than
        // the argument.
        PersistentManagedElement pme = loadByNameId(aPersistentManagedElement.buildInstanceNameId());
        session.delete(pme);
    }

    /**
     * @see org.hibernate.Session#lock(Object, LockMode)
     */
    public void lock(Object aObject, LockMode aLockMode) throws HibernateException
    {
        session.lock(aObject, aLockMode);
    }

    /**
     * @see org.hibernate.Session#refresh(Object)
     */
    public void refresh(Object aObject) throws HibernateException
    {
        session.refresh(aObject);
    }

    /**
     * @see org.hibernate.Session#refresh(Object, LockMode)
     */
    public void refresh(Object aObject, LockMode aLockMode) throws HibernateException
    {
        session.refresh(aObject, aLockMode);
    }

    /**
     * @see org.hibernate.Session#getCurrentLockMode(java.lang.Object)
     */
    public LockMode getCurrentLockMode(Object aObject) throws HibernateException
    {
        return session.getCurrentLockMode(aObject);
    }

    /**
     * @see org.hibernate.Session#beginTransaction()
     */
    public Transaction beginTransaction() throws HibernateException
    {
        // Each call builds a new Transaction wrapper, so two calls return distinct objects even
        // when they wrap the same Hibernate transaction.
        return new Transaction(this, session.beginTransaction());
    }

    /**
     * @see org.hibernate.Session#getTransaction()
     */
    public Transaction getTransaction()
    {
        // Same wrapping as beginTransaction, but returns the session's current transaction without
        // starting it.
        return new Transaction(this, session.getTransaction());
    }

    /**
     * @see org.hibernate.Session#createCriteria(java.lang.Class)
     */
    public Criteria createCriteria(@SuppressWarnings("unchecked") Class aClass)
    {
        return session.createCriteria(aClass);
    }

    /**
     * @see org.hibernate.Session#createQuery(java.lang.String)
     */
    public Query createQuery(String aHqlQueryString) throws HibernateException
    {
        return session.createQuery(aHqlQueryString);
    }

    /**
     * @see org.hibernate.Session#createSQLQuery(java.lang.String)
     */
    public SQLQuery createSQLQuery(String aSqlQueryString) throws HibernateException
    {
        return session.createSQLQuery(aSqlQueryString);
    }

    /**
     * @see org.hibernate.Session#createFilter(java.lang.Object, java.lang.String)
     */
    public Query createFilter(Object aCollection, String aHqlQueryString) throws HibernateException
    {
        return session.createFilter(aCollection, aHqlQueryString);
    }

    /**
     * @see org.hibernate.Session#getNamedQuery(java.lang.String)
     */
    public Query getNamedQuery(String aNamedQuery) throws HibernateException
    {
        return session.getNamedQuery(aNamedQuery);
    }

    /**
     * @see org.hibernate.Session#clear()
     */
    public void clear()
    {
        session.clear();
    }

    /**
     * @see org.hibernate.Session#get(java.lang.Class, java.io.Serializable)
     */
    public Object get(@SuppressWarnings("unchecked") Class aClass, Serializable aId)
            throws HibernateException
    {
        return session.get(aClass, aId);
    }

    public List getAll(String aClassName, InstanceState aInstanceState) throws HibernateException
    {
        // Builds HQL of the form "from <entity> where instanceState=<ordinal>"; for entity Foo and
        // a state with ordinal 2 the query is "from Foo where instanceState=2". aClassName must be
        // a mapped entity name, and a null aInstanceState fails before any query runs.
        StringBuffer hql = new StringBuffer("from ");
        hql.append(aClassName);
        hql.append(" where");
        hql.append(" instanceState=");
        hql.append(aInstanceState.getOrdinal());
        return session.createQuery(hql.toString()).list();
    }

    public PersistentManagedElement getByName(String aInstanceName) throws HibernateException
    {
        // InstanceNameHelper.split yields a pair whose first element serves as the entity name for
        // the criteria query; the full, unsplit name is what gets matched against the instanceName
        // property.
        Pair pair = InstanceNameHelper.split(aInstanceName);
        // uniqueResult gives null when no row has the name and throws when more than one does.
        PersistentManagedElement pme = (PersistentManagedElement) session.createCriteria((String) pair.getFirst()).add(
                Expression.eq("instanceName", aInstanceName)).uniqueResult();
        return pme;
    }

    public PersistentManagedElement getByNameId(InstanceNameId aInstanceNameId) throws HibernateException
    {
        // Unlike loadByNameId, both a missing row and a row whose stored name differs from the
        // requested one give null; a mismatch throws nothing.
        PersistentManagedElement pme = (PersistentManagedElement) session.get(aInstanceNameId.getClassName(),
                aInstanceNameId.getInstanceClassId());
        if (pme != null && !aInstanceNameId.getInstanceName().equals(pme.getInstanceName()))
            return null;
        return pme;
    }

    public PersistentManagedElement getByNameId(InstanceNameId aInstanceNameId, LockMode aLockMode) throws HibernateException
    {
        // Same as the overload above, with the row read under the given lock mode.
        PersistentManagedElement pme = (PersistentManagedElement) session.get(aInstanceNameId.getClassName(),
                aInstanceNameId.getInstanceClassId(), aLockMode);
        if (pme != null && !aInstanceNameId.getInstanceName().equals(pme.getInstanceName()))
            return null;
        return pme;
    }

    /**
     * @see org.hibernate.Session#get(java.lang.String, java.io.Serializable)
     */
    public Object get(String aClassName, Serializable aId) throws HibernateException
    {
        return session.get(aClassName, aId);
    }

    /**
     * @see org.hibernate.Session#enableFilter(java.lang.String)
     */
    public Filter enableFilter(String aFilterName)
    {
        return session.enableFilter(aFilterName);
    }

    /**
     * @see org.hibernate.Session#getEnabledFilter(java.lang.String)
     */
    public Filter getEnabledFilter(String aFilterName)
    {
        return session.getEnabledFilter(aFilterName);
    }

    /**
     * @see org.hibernate.Session#disableFilter(java.lang.String)
     */
    public void disableFilter(String aFilterName)
    {
        session.disableFilter(aFilterName);
    }

    /**
     * @see org.hibernate.Session#disconnect()
     */
    public Connection disconnect() throws HibernateException
    {
        // Detaches the session from its JDBC connection; reconnect hands it a connection again
        // before further database work.
        return session.disconnect();
    }

    /**
     * @see org.hibernate.Session#reconnect(java.sql.Connection)
     */
    public void reconnect(Connection aJdbcConnection) throws HibernateException
    {
        session.reconnect(aJdbcConnection);
    }

    /**
     * Set once by a constructor and never reassigned here; every operation goes through session.
     */
    private SessionPersisterFactory sessionPersisterFactory;
    private Session session;
    /**
     * Null unless the three-argument constructor was used.
     */
    private Interceptor interceptor;
}
