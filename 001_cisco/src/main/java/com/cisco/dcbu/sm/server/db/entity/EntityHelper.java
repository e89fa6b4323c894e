package com.cisco.dcbu.sm.server.db.entity;

import com.cisco.dcbu.lib.util.jboss_4_2.JBoss_4_2Encrypter;

import java.util.Properties;

import javax.naming.InitialContext;
import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import javax.persistence.PersistenceUnit;

public class EntityHelper  {

	/**
	 * Read once when the class loads; setting fm.standalone later has no effect.
	 */
	private static boolean isStandalone = Boolean.getBoolean("fm.standalone");	
	@PersistenceUnit(unitName="fm")
	static EntityManagerFactory factory;
	private static EntityManager em;

	/**
	 * Each call takes a new EntityManager from the shared factory, built on first use, and replaces
	 * the shared em before wrapping it in a new FMEntityManager. Any failure is logged and rethrown unchecked.
	 */
	public static synchronized EntityManager createEntityManager()
	{
		
		try
		{
			em = getFactory().createEntityManager();
		}
		catch(Exception e)
		{
	        System.err.println("Unable to get persistence context: " + e.getMessage());     //$NON-NLS-1$
	        e.printStackTrace();
	        throw new RuntimeException(e);
		}
	
		return new FMEntityManager(em);
	}		
	
	/**
	 * The factory of a persistence unit of META-INF/persistence.xml ("fm", or "sme" for the storage-media
	 * encryption beans); standalone, with the dialect and connection of the db.* settings.
	 */
	public static EntityManagerFactory createEntityManagerFactory(String unitName) throws Exception
	{
		if (isStandalone)
		{
			//used for scripting in standalone mode.
			Properties props = new Properties();
			// Any URL containing "postgres", in any case, selects PostgreSQL; every other URL
			// selects Oracle. A null db.url throws here.
			String dialect = "org.hibernate.dialect." + (isPostgres() ?  "PostgreSQLDialect" : "Oracle9Dialect");
			props.put("hibernate.dialect", dialect);
			props.put("hibernate.connection.driver_class", getDriver()); 
			props.put("hibernate.connection.username", getUser());
			props.put("hibernate.connection.password", getPassword());
			props.put("hibernate.connection.url", getURL());
			return Persistence.createEntityManagerFactory(unitName, props);
		}
		InitialContext ctx = new InitialContext();
		return Persistence.createEntityManagerFactory(unitName);
	}

	private static synchronized EntityManagerFactory getFactory() throws Exception
	{
		if (factory == null)
			factory = createEntityManagerFactory("fm");
		return factory;
	}

	protected static boolean isPostgres()
	{
		String dburl = getURL();
		if (dburl == null)
			throw new RuntimeException("Unable to obtain DB URL.");
		return dburl.toLowerCase().contains("postgres".toLowerCase());
	}
	
	protected static String getDriver()
	{
        return System.getProperties().getProperty("db.driver");          //$NON-NLS-1$
	}

	protected static String getURL()
	{
        return System.getProperties().getProperty("db.url");           //$NON-NLS-1$
	}
	
	protected static String getUser()
	{
        return System.getProperties().getProperty("db.user");          //$NON-NLS-1$
	}

	protected static String getPassword()
	{
        String dbPass = System.getProperties().getProperty("db.password");   //$NON-NLS-1$
		if (dbPass != null)
		{
			dbPass = dbPass.trim();
			// A leading # marks an encrypted value. If decryption fails, the trimmed value is
			// returned with the # still on it.
			if (dbPass.startsWith("#"))     //$NON-NLS-1$
			{
				try
				{
					dbPass = JBoss_4_2Encrypter.decrypt(dbPass.substring(1));
				}catch(Exception ex){
					System.err.println("Unable to decrypt password.");     //$NON-NLS-1$
				}
			}
		}
		return dbPass;
   }
	
}
