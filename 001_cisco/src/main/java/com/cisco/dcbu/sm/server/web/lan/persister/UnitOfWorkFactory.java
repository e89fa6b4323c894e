package com.cisco.dcbu.sm.server.web.lan.persister;

/**
 * Holds the shared public SessionPersisterFactory and the configuration resources that units of
 * work use. With no database configuration resource set, the public factory is configured from
 * the db.driver, db.url, db.user and db.password system properties.
 */
public class UnitOfWorkFactory
{
    public final static UnitOfWorkFactory INSTANCE = new UnitOfWorkFactory();

    private String dbCfgResource;
    private String mappingCfgResource;
    private SessionPersisterFactory publicSessionPersisterFactory;

    private UnitOfWorkFactory()
    {
    }

    public String getDbCfgResource()
    {
        return dbCfgResource;
    }

    public String getMappingCfgResource()
    {
        return mappingCfgResource;
    }

    /**
     * Built on first use and shared afterwards.
     */
    public synchronized SessionPersisterFactory getPublicSessionPersisterFactory()
    {
        if (publicSessionPersisterFactory == null)
        {
            publicSessionPersisterFactory = new SessionPersisterFactory(dbCfgResource, null, mappingCfgResource);
        }
        return publicSessionPersisterFactory;
    }
}
