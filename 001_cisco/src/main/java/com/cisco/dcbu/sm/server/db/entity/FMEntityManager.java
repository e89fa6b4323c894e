/*
 * Wraps a provider EntityManager and passes every call through unchanged except getTransaction.
 * That method decides, on each call, whether to hand back the container's JTA UserTransaction or
 * the provider's resource-local transaction, each behind its own EntityTransaction wrapper, so
 * callers can begin and commit the same way in both settings. The wrapper keeps no state of its
 * own beyond the delegate and a flag read once from system properties.
 */
package com.cisco.dcbu.sm.server.db.entity;

import java.util.List;
import java.util.Map;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.persistence.EntityGraph;
import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.EntityTransaction;
import javax.persistence.FlushModeType;
import javax.persistence.LockModeType;
import javax.persistence.Query;
import javax.persistence.StoredProcedureQuery;
import javax.persistence.TypedQuery;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaDelete;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.CriteriaUpdate;
import javax.persistence.metamodel.Metamodel;
import javax.transaction.UserTransaction;

/**
 * The entity manager of the server: all work goes to the persistence provider's manager,
 * but inside the application server its transactions are the container's (JTA) ones.
 */
public class FMEntityManager implements EntityManager {

    /**
     * Boolean.getBoolean is true only when the system property fm.standalone equals "true"
     * ignoring case; it is read once when the class loads, so setting the property later has no
     * effect.
     */
    private static final boolean isStandalone = Boolean.getBoolean("fm.standalone");

    /**
     * The provider's manager; this class neither creates it nor checks it for null, and close and
     * the other methods act on it directly.
     */
    private final EntityManager _em;

    public FMEntityManager(EntityManager em) {
        _em = em;
    }

    /**
     * In the application server, the container's user transaction; standalone (or without
     * one), the provider's own transaction.
     */
    public EntityTransaction getTransaction() {
        // Outside standalone mode a JNDI lookup is tried first, building a new InitialContext on
        // every call rather than caching the transaction.
        if (!isStandalone) {
            try {
                UserTransaction tx = (UserTransaction) new InitialContext().lookup("java:comp/UserTransaction");
                // A lookup that yields null, like one that throws NamingException, falls through
                // to the local transaction below.
                if (tx != null)
                    return new FMEEEntityTransaction(tx);
            } catch (NamingException e) {
                // no container transaction here
            }
        }
        // Reached in standalone mode or when no container transaction is bound; a new wrapper is
        // made on each call around the delegate's own transaction.
        return new FMLocalEntityTransaction(_em.getTransaction());
    }

    public void persist(Object entity) {
        // Write operations go straight to the delegate, so whether they need an active transaction
        // is the provider's rule, not this class's.
        _em.persist(entity);
    }

    public <T> T merge(T entity) {
        return _em.merge(entity);
    }

    public void remove(Object entity) {
        _em.remove(entity);
    }

    public <T> T find(Class<T> entityClass, Object primaryKey) {
        // All four find overloads pass their arguments on as given, including lock mode and hints.
        return _em.find(entityClass, primaryKey);
    }

    public <T> T find(Class<T> entityClass, Object primaryKey, Map<String, Object> properties) {
        return _em.find(entityClass, primaryKey, properties);
    }

    public <T> T find(Class<T> entityClass, Object primaryKey, LockModeType lockMode) {
        return _em.find(entityClass, primaryKey, lockMode);
    }

    public <T> T find(Class<T> entityClass, Object primaryKey, LockModeType lockMode, Map<String, Object> properties) {
        return _em.find(entityClass, primaryKey, lockMode, properties);
    }

    public <T> T getReference(Class<T> entityClass, Object primaryKey) {
        return _em.getReference(entityClass, primaryKey);
    }

    public void flush() {
        _em.flush();
    }

    public void setFlushMode(FlushModeType flushMode) {
        _em.setFlushMode(flushMode);
    }

    public FlushModeType getFlushMode() {
        return _em.getFlushMode();
    }

    public void lock(Object entity, LockModeType lockMode) {
        _em.lock(entity, lockMode);
    }

    public void lock(Object entity, LockModeType lockMode, Map<String, Object> properties) {
        _em.lock(entity, lockMode, properties);
    }

    public void refresh(Object entity) {
        // The refresh overloads likewise delegate without change.
        _em.refresh(entity);
    }

    public void refresh(Object entity, Map<String, Object> properties) {
        _em.refresh(entity, properties);
    }

    public void refresh(Object entity, LockModeType lockMode) {
        _em.refresh(entity, lockMode);
    }

    public void refresh(Object entity, LockModeType lockMode, Map<String, Object> properties) {
        _em.refresh(entity, lockMode, properties);
    }

    public void clear() {
        _em.clear();
    }

    public void detach(Object entity) {
        _em.detach(entity);
    }

    public boolean contains(Object entity) {
        return _em.contains(entity);
    }

    public LockModeType getLockMode(Object entity) {
        return _em.getLockMode(entity);
    }

    public void setProperty(String propertyName, Object value) {
        _em.setProperty(propertyName, value);
    }

    public Map<String, Object> getProperties() {
        return _em.getProperties();
    }

    public Query createQuery(String qlString) {
        // Queries are built by the delegate, so the returned Query objects belong to the provider
        // and are not wrapped.
        return _em.createQuery(qlString);
    }

    public <T> TypedQuery<T> createQuery(CriteriaQuery<T> criteriaQuery) {
        return _em.createQuery(criteriaQuery);
    }

    public Query createQuery(CriteriaUpdate updateQuery) {
        return _em.createQuery(updateQuery);
    }

    public Query createQuery(CriteriaDelete deleteQuery) {
        return _em.createQuery(deleteQuery);
    }

    public <T> TypedQuery<T> createQuery(String qlString, Class<T> resultClass) {
        return _em.createQuery(qlString, resultClass);
    }

    public Query createNamedQuery(String name) {
        return _em.createNamedQuery(name);
    }

    public <T> TypedQuery<T> createNamedQuery(String name, Class<T> resultClass) {
        return _em.createNamedQuery(name, resultClass);
    }

    public Query createNativeQuery(String sqlString) {
        return _em.createNativeQuery(sqlString);
    }

    public Query createNativeQuery(String sqlString, Class resultClass) {
        return _em.createNativeQuery(sqlString, resultClass);
    }

    public Query createNativeQuery(String sqlString, String resultSetMapping) {
        return _em.createNativeQuery(sqlString, resultSetMapping);
    }

    public StoredProcedureQuery createNamedStoredProcedureQuery(String name) {
        return _em.createNamedStoredProcedureQuery(name);
    }

    public StoredProcedureQuery createStoredProcedureQuery(String procedureName) {
        return _em.createStoredProcedureQuery(procedureName);
    }

    public StoredProcedureQuery createStoredProcedureQuery(String procedureName, Class... resultClasses) {
        return _em.createStoredProcedureQuery(procedureName, resultClasses);
    }

    public StoredProcedureQuery createStoredProcedureQuery(String procedureName, String... resultSetMappings) {
        return _em.createStoredProcedureQuery(procedureName, resultSetMappings);
    }

    public void joinTransaction() {
        // Joining the JTA transaction is left to the delegate; getTransaction here does not call
        // it.
        _em.joinTransaction();
    }

    public boolean isJoinedToTransaction() {
        return _em.isJoinedToTransaction();
    }

    public <T> T unwrap(Class<T> cls) {
        // unwrap and getDelegate hand out the delegate's own objects, which bypass the transaction
        // choice made in getTransaction.
        return _em.unwrap(cls);
    }

    public Object getDelegate() {
        return _em.getDelegate();
    }

    public void close() {
        // Closes the wrapped manager; the wrapper adds no cleanup of its own.
        _em.close();
    }

    public boolean isOpen() {
        return _em.isOpen();
    }

    public EntityManagerFactory getEntityManagerFactory() {
        // Returns the delegate's factory, so managers made from it are plain provider managers
        // without this wrapper's transaction handling.
        return _em.getEntityManagerFactory();
    }

    public CriteriaBuilder getCriteriaBuilder() {
        // Criteria building, the metamodel and entity graphs come from the delegate as they are.
        return _em.getCriteriaBuilder();
    }

    public Metamodel getMetamodel() {
        return _em.getMetamodel();
    }

    public <T> EntityGraph<T> createEntityGraph(Class<T> rootType) {
        return _em.createEntityGraph(rootType);
    }

    public EntityGraph<?> createEntityGraph(String graphName) {
        return _em.createEntityGraph(graphName);
    }

    public EntityGraph<?> getEntityGraph(String graphName) {
        return _em.getEntityGraph(graphName);
    }

    public <T> List<EntityGraph<? super T>> getEntityGraphs(Class<T> entityClass) {
        return _em.getEntityGraphs(entityClass);
    }
}
