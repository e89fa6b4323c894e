/*
 * Holds one unit of work's two persistence sessions: a public one opened from the shared factory
 * that UnitOfWorkFactory holds, and a private one backed by an in-memory HSQLDB database of its
 * own. The constructor builds the private factory at once, while the public factory and both
 * session persisters are fetched lazily on first request and reused until close. close shuts any
 * persister that is still open and clears both, so the next getter call opens a new one. Ids come
 * from a class-wide counter that starts at 0.
 */
package com.cisco.dcbu.sm.server.web.lan.persister;

import com.cisco.dcbu.dcm.common.Assert;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DefaultUnitOfWork implements UnitOfWork
{

    private static final Log log = LogFactory.getLog(DefaultUnitOfWork.class);

    /**
     * Next id to hand out; each construction takes the current value and increments it.
     */
    private static int cNextId = 0;

    /**
     * Field initializers run before the constructor body, so id is already set when
     * createPrivateSessionPersisterFactory builds the database URL from it.
     */
    private final int id = cNextId++;

    private SessionPersisterFactory publicSessionPersisterFactory;
    private SessionPersisterFactory privateSessionPersisterFactory;
    private SessionPersister publicSessionPersister;
    private SessionPersister privateSessionPersister;
    /**
     * Milliseconds since the epoch at construction.
     */
    private long creationTime = System.currentTimeMillis();

    /**
     * @see com.cisco.dcbu.sm.server.web.lan.persister.UnitOfWork#commit(com.cisco.dcbu.sm.server.web.lan.persister.TxOption)
     */
    public void commit(TxOption aTxOption)
    {
        
    }
    
    DefaultUnitOfWork()
    {
        log.info("Creating a unit of work #" + getId());
        // Reads the database and mapping resources from UnitOfWorkFactory, so those must be set
        // before any unit is built.
        createPrivateSessionPersisterFactory();
    }

    /**
     * @see com.cisco.dcbu.sm.server.web.lan.persister.UnitOfWork#getPublicSessionPersister()
     */
    public SessionPersister getPublicSessionPersister()
    {
        if (publicSessionPersister == null)
        {
            publicSessionPersister = getPublicSessionPersisterFactory().openSessionPersister();
        }
        return publicSessionPersister;
    }

    /**
     * @see com.cisco.dcbu.sm.server.web.lan.persister.UnitOfWork#getPrivateSessionPersister()
     */
    public SessionPersister getPrivateSessionPersister()
    {
        if (privateSessionPersister == null)
        {
            privateSessionPersister = privateSessionPersisterFactory.openSessionPersister();
        }
        return privateSessionPersister;
    }

    /**
     * @see com.cisco.dcbu.sm.server.web.lan.persister.UnitOfWork#getCreationTime()
     */
    public long getCreationTime()
    {
        return creationTime;
    }

    /**
     * @see com.cisco.dcbu.sm.server.web.lan.persister.UnitOfWork#getId()
     */
    public int getId()
    {
        return id;
    }

    /**
     * @see com.cisco.dcbu.sm.server.web.lan.persister.UnitOfWork#close()
     */
    public void close()
    {
        log.info("Closes a unit of work #" + getId());
        // Close the persisters created from this unit of work if they are still open
        if (publicSessionPersister != null && publicSessionPersister.isOpen())
            publicSessionPersister.close();
        if (privateSessionPersister != null && privateSessionPersister.isOpen())
            privateSessionPersister.close();
        // Cleared so a later getter opens a fresh persister; both factories are kept for reuse.
        publicSessionPersister = null;
        privateSessionPersister = null;
    }

    /**
     * Returns the id the next unit will get without using it up; after units 0 to 4 it returns 5.
     */
    public static int getNextId()
    {
        return cNextId;
    }

    private void createPrivateSessionPersisterFactory()
    {
        String dbCfgResource = UnitOfWorkFactory.INSTANCE.getDbCfgResource();
        Assert.notNull(dbCfgResource, "dbCfgResource is null in UnitOfWorkFactory");
        String mappingCfgResource = UnitOfWorkFactory.INSTANCE.getMappingCfgResource();
        Assert.notNull(mappingCfgResource, "mappingCfgResource is null in UnitOfWorkFactory");
        // Example: unit #3 uses jdbc:hsqldb:mem:private3, so no two units share private data.
        String urlString = "jdbc:hsqldb:mem:private" + id;
        privateSessionPersisterFactory = new SessionPersisterFactory(dbCfgResource, urlString, mappingCfgResource);
    }

    /**
     * @see com.cisco.dcbu.sm.server.web.lan.persister.UnitOfWork#getPublicSessionPersisterFactory()
     */
    public SessionPersisterFactory getPublicSessionPersisterFactory()
    {
        if (publicSessionPersisterFactory == null)
        {
            publicSessionPersisterFactory = UnitOfWorkFactory.INSTANCE.getPublicSessionPersisterFactory();
        }
        return publicSessionPersisterFactory;
    }

    /**
     * @see com.cisco.dcbu.sm.server.web.lan.persister.UnitOfWork#getPrivateSessionPersisterFactory()
     */
    public SessionPersisterFactory getPrivateSessionPersisterFactory()
    {
        return privateSessionPersisterFactory;
    }

    protected void finalize() throws Throwable
    {
        log.info("Finalizes unit of work #" + getId());
    }
}
