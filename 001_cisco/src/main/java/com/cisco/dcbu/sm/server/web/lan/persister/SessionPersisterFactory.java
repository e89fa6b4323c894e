package com.cisco.dcbu.sm.server.web.lan.persister;

import com.cisco.dcbu.dcm.common.Assert;
import com.cisco.dcbu.dcm.model.InstanceNameId;
import com.cisco.dcbu.lib.util.jboss_4_2.JBoss_4_2Encrypter;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.io.StringReader;
import java.util.Map;
import java.util.Properties;

import javax.naming.NamingException;
import javax.naming.Reference;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.FlushMode;
import org.hibernate.HibernateException;
import org.hibernate.Interceptor;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;
import org.hibernate.dialect.Dialect;
import org.hibernate.impl.SessionFactoryImpl;
import org.w3c.dom.Document;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Wraps one Hibernate SessionFactory together with its Configuration and Dialect; all
 * SessionPersisters opened here share that factory.
 */
public class SessionPersisterFactory
{
	private static final Log log = LogFactory.getLog(SessionPersisterFactory.class);

	/**
	 * Default SessionPersisterFactory constructor. The properties to configure
	 * the SessionFactory are set in hibernate.cfg.xml file.
	 */
	public SessionPersisterFactory()
	{
		configuration = new Configuration();
		sessionFactory = configuration.configure().buildSessionFactory();
		// The cast requires the built factory to be a SessionFactoryImpl; the dialect is taken
		// from it once and cached.
		dialect = ((SessionFactoryImpl) sessionFactory).getDialect();
	}

	/**
	 * Another constructor to configure the SessionFactory from a named XML file.
	 * 
	 * @param aFilename
	 *            Name of a XML file to configure SessionFactory
	 */
	public SessionPersisterFactory(String aFilename)
	{
		configuration = new Configuration();
		sessionFactory = configuration.configure(new File(aFilename)).buildSessionFactory();
		dialect = ((SessionFactoryImpl) sessionFactory).getDialect();
	}

	/**
	 * Yet another constructor to configure the SessionFactory from a named XML
	 * file, without extra properties.
	 * 
	 * @param aDbCfgResource
	 *            Name of hibernate JavaBeans like XML configuration file
	 * @param aUrlString
	 *            String representation of database URL
	 * @param aMappingCfgResource
	 *            Name of hibernate configuration XML mapping file
	 */
	public SessionPersisterFactory(String aDbCfgResource, String aUrlString, String aMappingCfgResource)
	{
	    // Passing null properties means no overrides are applied after the built-in settings.
	    this(aDbCfgResource, aUrlString, aMappingCfgResource, null);
	}
	
	
	   /**
     * Configures the SessionFactory from a named XML file, or from system
     * properties when no file is given.
     * 
     * @param aDbCfgResource
     *            Name of hibernate JavaBeans like XML configuration file
     * @param aUrlString
     *            String representation of database URL
     * @param aMappingCfgResource
     *            Name of hibernate configuration XML mapping file (only logged)
     * @param properties
     *            Additional hibernate properties, may be null
     */
    public SessionPersisterFactory(String aDbCfgResource, String aUrlString, String aMappingCfgResource, Properties properties)
    {
        log.info("Creates a session persister factory");
        log.info("dbCfgResource :" + aDbCfgResource);
        log.info("urlString :" + (aUrlString != null ? aUrlString : "Url given in " + aDbCfgResource + " will be used."));
        log.info("mappingCfgResource :" +aMappingCfgResource);
        this.configuration = new Configuration();
        
        // A config file takes precedence; system properties are read only when no file is named.
        if (aDbCfgResource != null) {
            //The following lets us load hibernate.cfg.xml from a custom location.
            File cfgXmlFile =   new File(aDbCfgResource);
            DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
            
            try {
	            // External entities are turned off so parsing the config file does not pull in
	            // outside content.
	            dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
	            dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	            DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
	            dBuilder.setEntityResolver(new EntityResolver() {
					@Override
					public InputSource resolveEntity(String publicId,
							String systemId) throws SAXException, IOException {
						// Public ids containing "hibernate" resolve to empty input, so the
						// referenced DTD is not fetched; any other id returns null and gets
						// default resolution.
						if (publicId.toLowerCase().contains("hibernate")) {
							return new InputSource(new StringReader(""));
						} else {
							return null;
						}
					}
				});
	            Document doc = dBuilder.parse(cfgXmlFile);
	            this.configuration.configure(doc);
            } 
            catch(Exception e) {
            	// A parse failure is logged and construction continues with the configuration as
            	// it stands.
            	log.error("Error loading hibernate configuration", e);
            }
            
        } else {
        	String dbDriver = System.getProperty("db.driver");
            String dbUrl = System.getProperty("db.url");
            String dbUser = System.getProperty("db.user");
            String dbEncryptPwd = System.getProperty("db.password");
            // All four system properties must be set when no config file is given.
            Assert.notNull(dbDriver, "dbDriver is null");
            Assert.notNull(dbUrl, "dbUrl is null");
            Assert.notNull(dbUser, "dbUser is null");
            Assert.notNull(dbEncryptPwd, "dbEncryptPwd is null");
            String dbPwd = null;
            try {
    			// a leading '#' marks an encrypted password (as ConnectionManager reads db.password)
    			dbPwd = dbEncryptPwd.startsWith("#") ? JBoss_4_2Encrypter.decrypt(dbEncryptPwd.substring(1)) : dbEncryptPwd;
    		} catch (Exception e) {
    			e.printStackTrace();
    		}
    		// A failed decryption leaves dbPwd null, which this check then rejects.
    		Assert.notNull(dbPwd, "dbPwd is null");
            
            this.configuration.setProperty("hibernate.connection.driver_class", dbDriver);
            this.configuration.setProperty("hibernate.connection.url", dbUrl);
            this.configuration.setProperty("hibernate.cache.provider_class", CACHE_PROVIDER);
            this.configuration.setProperty("hibernate.hbm2ddl.auto", HBM2DDL_AUTO);
            this.configuration.setProperty("hibernate.show_sql", SHOW_SQL);
            this.configuration.setProperty("hibernate.connection.username", dbUser);
            this.configuration.setProperty("hibernate.connection.password", dbPwd);   
            this.configuration.setProperty("hibernate.connection.pool_size", POOL_SIZE);
            
            // Any driver class name not containing "postgres" gets the Oracle dialect.
            if (dbDriver.contains("postgres")) {
            	this.configuration.setProperty("hibernate.dialect", POSTGRES_DIALECT);
            } else {
            	this.configuration.setProperty("hibernate.dialect", ORACLE_DIALECT);
            }
        }
        
        // A given URL overrides the one from the file or from db.url, which is how each unit of
        // work points at its own in-memory database.
        if (aUrlString != null)
        	this.configuration.setProperty("hibernate.connection.url", aUrlString);
        
        // Dynamically add ConfigTemplate configuration to SessionFactory
        this.configuration.addResource("com/cisco/dcbu/dcm/model/cfgtemplate/ConfigTemplate.hbm.xml");
        // Add ConfigDeliveryTask hbm.xml
        this.configuration.addResource("com/cisco/dcbu/dcm/model/cfgdelivery/ConfigDeliveryTask.hbm.xml");
        // Add ConfigDeliveryTaskDeviceDetails hbm.xml
        this.configuration.addResource("com/cisco/dcbu/dcm/model/cfgdelivery/ConfigDeliveryTaskDeviceDetails.hbm.xml");
        
        // Applied last, so these entries override every property set above, the URL included. Keys
        // and values must be Strings or the casts fail.
        if (properties != null) {
			for (Map.Entry<Object, Object> e : properties.entrySet()) {
				this.configuration.setProperty((String) e.getKey(), (String) e.getValue());
			}
		}
        
        // Building here validates the configuration; mapping or connection errors surface from the
        // constructor.
        sessionFactory = this.configuration.buildSessionFactory();
        dialect = ((SessionFactoryImpl) sessionFactory).getDialect();
    }
    /**
	 * Opens a session that uses the provided interceptor
	 * 
	 * @param aInterceptor
	 *            Interceptor to use with session
	 * @return Session that uses a provided interceptor
	 * @throws HibernateException
	 *             Indicates problem creating the session
	 */
	public SessionPersister openSessionPersister(Interceptor aInterceptor)
			throws HibernateException {
		// The interceptor is handed to both the Hibernate session and the wrapper, so the wrapper
		// can report it.
		return new SessionPersister(this, sessionFactory
				.openSession(aInterceptor), aInterceptor);
	}

	public SessionPersister openSessionPersister() throws HibernateException {
		return new SessionPersister(this, sessionFactory.openSession());
	}

	public SessionPersister openReadOnlySessionPersister()
			throws HibernateException {
		Session session = sessionFactory.openSession();
		// FlushMode.NEVER keeps changes made in this session from being written unless flush is
		// called explicitly.
		session.setFlushMode(FlushMode.NEVER);
		return new SessionPersister(this, session);
	}

	/**
	 * Destroy this <tt>SessionFactory</tt>. Release all resources (cache,
	 * connection pools, etc). It is the responsibility of the application to
	 * ensure that there are no open <tt>Session</tt>s before calling
	 * <tt>close()</tt>.
	 * 
	 * @throws HibernateException
	 *             Indicates problem releasing resources
	 */
	public void close() throws HibernateException {
		// Any SessionPersister opened here must be closed before this.
		sessionFactory.close();
	}

	/**
	 * Is this factory already closed?
	 * 
	 * @return True when the factory is closed otherwise false
	 */
	public boolean isClosed() {
		return sessionFactory.isClosed();
	}

	/**
	 * @see org.hibernate.SessionFactory#evict(java.lang.Class)
	 */
	public void evict(Class aClass) throws HibernateException {
		sessionFactory.evict(aClass);
	}

	/**
	 * @see org.hibernate.SessionFactory#evict(java.lang.Class, java.io.Serializable)
	 */
	public void evict(InstanceNameId aInstanceNameId) throws HibernateException {
		try {
			// The class name must be loadable here; if it is not, the error is logged and nothing
			// is evicted.
			sessionFactory.evict(Class.forName(aInstanceNameId.getClassName()),
					aInstanceNameId.getInstanceClassId());
		} catch (ClassNotFoundException e) {
			log.error(aInstanceNameId.getClassName(), e);
		}
	}

	/**
	 * @see org.hibernate.SessionFactory#evictCollection(java.lang.String)
	 */
	public void evictCollection(String aRoleName) throws HibernateException {
		sessionFactory.evictCollection(aRoleName);
	}

	/**
	 * @see org.hibernate.SessionFactory#evictCollection(java.lang.String,
	 *      java.io.Serializable)
	 */
	public void evictCollection(String aRoleName, Serializable aIndentifier)
			throws HibernateException {
		sessionFactory.evictCollection(aRoleName, aIndentifier);
	}

	/**
	 * @see org.hibernate.SessionFactory#evictQueries()
	 */
	public void evictQueries() throws HibernateException {
		sessionFactory.evictQueries();
	}

	/**
	 * @see org.hibernate.SessionFactory#evictQueries(java.lang.String)
	 */
	public void evictQueries(String aCacheRegion) throws HibernateException {
		sessionFactory.evictQueries(aCacheRegion);
	}

	/**
	 * @see org.hibernate.SessionFactory#getReference()
	 */
	public Reference getReference() throws NamingException {
		return sessionFactory.getReference();
	}

	public Configuration getConfiguration() {
		return configuration;
	}

	public Dialect getDialect() {
		return dialect;
	}

	/**
	 * Changes only the cached value returned by getDialect; the session factory keeps the dialect
	 * it was built with.
	 */
	public void setDialect(Dialect dialect) {
		this.dialect = dialect;
	}

	/**
	 * @see org.hibernate.SessionFactory#getAllClassMetadata()
	 */
	public Map getAllClassMetadata() throws HibernateException {
		return sessionFactory.getAllClassMetadata();
	}

	/**
	 * @see org.hibernate.SessionFactory#getAllCollectionMetadata()
	 */
	public Map getAllCollectionMetadata() throws HibernateException {
		return sessionFactory.getAllCollectionMetadata();
	}

	private SessionFactory sessionFactory;
	private Configuration configuration;
	private Dialect dialect;
	
	/**
	 * Used only on the system-property path, chosen by the driver class name.
	 */
	static final private String POSTGRES_DIALECT = "org.hibernate.dialect.PostgreSQLDialect";
	static final private String ORACLE_DIALECT = "com.cisco.dcbu.dcm.model.util.dialect.OracleDcnmDialect";
	
	static final private String CACHE_PROVIDER = "org.hibernate.cache.HashtableCacheProvider";
	static final private String SHOW_SQL = "false";
	/**
	 * Applied only on the system-property path, so the schema is updated at build time there.
	 */
	static final private String HBM2DDL_AUTO = "update";
	static final private String POOL_SIZE = "20";
}
