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

    private static final boolean isStandalone = Boolean.getBoolean("fm.standalone");

    private final EntityManager _em;

    public FMEntityManager(EntityManager em) {
        _em = em;
    }

    /**
     * In the application server, the container's user transaction; standalone (or without
     * one), the provider's own transaction.
     */
    public EntityTransaction getTransaction() {
        if (!isStandalone) {
            try {
                UserTransaction tx = (UserTransaction) new InitialContext().lookup("java:comp/UserTransaction");
                if (tx != null)
                    return new FMEEEntityTransaction(tx);
            } catch (NamingException e) {
                // no container transaction here
            }
        }
        return new FMLocalEntityTransaction(_em.getTransaction());
    }

    public void persist(Object a0) {
        _em.persist(a0);
    }

    public <T> T merge(T a0) {
        return _em.merge(a0);
    }

    public void remove(Object a0) {
        _em.remove(a0);
    }

    public <T> T find(Class<T> a0, Object a1) {
        return _em.find(a0, a1);
    }

    public <T> T find(Class<T> a0, Object a1, Map<String, Object> a2) {
        return _em.find(a0, a1, a2);
    }

    public <T> T find(Class<T> a0, Object a1, LockModeType a2) {
        return _em.find(a0, a1, a2);
    }

    public <T> T find(Class<T> a0, Object a1, LockModeType a2, Map<String, Object> a3) {
        return _em.find(a0, a1, a2, a3);
    }

    public <T> T getReference(Class<T> a0, Object a1) {
        return _em.getReference(a0, a1);
    }

    public void flush() {
        _em.flush();
    }

    public void setFlushMode(FlushModeType a0) {
        _em.setFlushMode(a0);
    }

    public FlushModeType getFlushMode() {
        return _em.getFlushMode();
    }

    public void lock(Object a0, LockModeType a1) {
        _em.lock(a0, a1);
    }

    public void lock(Object a0, LockModeType a1, Map<String, Object> a2) {
        _em.lock(a0, a1, a2);
    }

    public void refresh(Object a0) {
        _em.refresh(a0);
    }

    public void refresh(Object a0, Map<String, Object> a1) {
        _em.refresh(a0, a1);
    }

    public void refresh(Object a0, LockModeType a1) {
        _em.refresh(a0, a1);
    }

    public void refresh(Object a0, LockModeType a1, Map<String, Object> a2) {
        _em.refresh(a0, a1, a2);
    }

    public void clear() {
        _em.clear();
    }

    public void detach(Object a0) {
        _em.detach(a0);
    }

    public boolean contains(Object a0) {
        return _em.contains(a0);
    }

    public LockModeType getLockMode(Object a0) {
        return _em.getLockMode(a0);
    }

    public void setProperty(String a0, Object a1) {
        _em.setProperty(a0, a1);
    }

    public Map<String, Object> getProperties() {
        return _em.getProperties();
    }

    public Query createQuery(String a0) {
        return _em.createQuery(a0);
    }

    public <T> TypedQuery<T> createQuery(CriteriaQuery<T> a0) {
        return _em.createQuery(a0);
    }

    public Query createQuery(CriteriaUpdate a0) {
        return _em.createQuery(a0);
    }

    public Query createQuery(CriteriaDelete a0) {
        return _em.createQuery(a0);
    }

    public <T> TypedQuery<T> createQuery(String a0, Class<T> a1) {
        return _em.createQuery(a0, a1);
    }

    public Query createNamedQuery(String a0) {
        return _em.createNamedQuery(a0);
    }

    public <T> TypedQuery<T> createNamedQuery(String a0, Class<T> a1) {
        return _em.createNamedQuery(a0, a1);
    }

    public Query createNativeQuery(String a0) {
        return _em.createNativeQuery(a0);
    }

    public Query createNativeQuery(String a0, Class a1) {
        return _em.createNativeQuery(a0, a1);
    }

    public Query createNativeQuery(String a0, String a1) {
        return _em.createNativeQuery(a0, a1);
    }

    public StoredProcedureQuery createNamedStoredProcedureQuery(String a0) {
        return _em.createNamedStoredProcedureQuery(a0);
    }

    public StoredProcedureQuery createStoredProcedureQuery(String a0) {
        return _em.createStoredProcedureQuery(a0);
    }

    public StoredProcedureQuery createStoredProcedureQuery(String a0, Class... a1) {
        return _em.createStoredProcedureQuery(a0, a1);
    }

    public StoredProcedureQuery createStoredProcedureQuery(String a0, String... a1) {
        return _em.createStoredProcedureQuery(a0, a1);
    }

    public void joinTransaction() {
        _em.joinTransaction();
    }

    public boolean isJoinedToTransaction() {
        return _em.isJoinedToTransaction();
    }

    public <T> T unwrap(Class<T> a0) {
        return _em.unwrap(a0);
    }

    public Object getDelegate() {
        return _em.getDelegate();
    }

    public void close() {
        _em.close();
    }

    public boolean isOpen() {
        return _em.isOpen();
    }

    public EntityManagerFactory getEntityManagerFactory() {
        return _em.getEntityManagerFactory();
    }

    public CriteriaBuilder getCriteriaBuilder() {
        return _em.getCriteriaBuilder();
    }

    public Metamodel getMetamodel() {
        return _em.getMetamodel();
    }

    public <T> EntityGraph<T> createEntityGraph(Class<T> a0) {
        return _em.createEntityGraph(a0);
    }

    public EntityGraph<?> createEntityGraph(String a0) {
        return _em.createEntityGraph(a0);
    }

    public EntityGraph<?> getEntityGraph(String a0) {
        return _em.getEntityGraph(a0);
    }

    public <T> List<EntityGraph<? super T>> getEntityGraphs(Class<T> a0) {
        return _em.getEntityGraphs(a0);
    }
}
