/*
 * Runs a discovery pass for each configured provider and saves the storage systems collected for
 * it. main fills a fixed array of providers, calls discover for each non-null slot, and then dumps
 * every system in the shared static list. discover opens its own PostgreSQL connection over JDBC
 * and picks a StorageWorker with the NetApp or EMC handler by vendor. It prints the elapsed
 * milliseconds, then persists each listed system whose provider equals the given one.
 * getPerformaceCounters repeats the vendor choice and timing for one system's provider without
 * touching the database.
 */
package com.cisco.dcbu.storage.test;

import com.cisco.dcbu.sm.common.type.ProviderPK;
import com.cisco.dcbu.storage.db.SMISHandler;
import com.cisco.dcbu.storage.discovery.EMCDiscoveryHandler;
import com.cisco.dcbu.storage.discovery.NetappDiscoveryHandler;
import com.cisco.dcbu.storage.discovery.StorageImpl;
import com.cisco.dcbu.storage.discovery.StorageWorker;
import com.cisco.dcbu.storage.discovery.StorageWorkerIf;
import com.cisco.dcbu.storage.model.Provider;
import com.cisco.dcbu.storage.model.StorageSystem;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;

import javax.wbem.client.WBEMClient;

public class StorageWorkerTest {

	WBEMClient wbclient = null;
	/**
	 * Static and shared by discover and main: discover persists only the entries whose provider
	 * equals the current one, while main dumps all of them.
	 */
	private static ArrayList<StorageSystem> _strgSystems = new ArrayList<StorageSystem>();
	StorageImpl impl;

	public static void discover(Provider provider) {
		Connection con = null;
		SMISHandler h = SMISHandler.getInstance();

		try {
			System.out.println("getting con");
      // Loading the class registers the PostgreSQL driver with DriverManager before the connection
      // URL is used.
      Class.forName("org.postgresql.Driver").newInstance();   
			con = DriverManager.getConnection("jdbc:postgresql://localhost:5432/dcmdb?user=admin&password=PASSWORD_PLACEHOLDER");
			 System.out.println("got con");
			Date startdate  = new Date();
			System.out.println("Start discovery for provider " + provider.getUrl() + " at " + startdate.toString());
			StorageWorkerIf  discoveyWorker = null;
			StorageImpl storageImpl = new StorageImpl(provider);
			// The vendor match ignores case, so "EMC" and "emc" both choose the EMC handler. Any
			// other vendor leaves the worker null.
			if (provider.getVendor().equalsIgnoreCase("netapp"))
				discoveyWorker = new StorageWorker(storageImpl, NetappDiscoveryHandler.class, 1);
			else if (provider.getVendor().equalsIgnoreCase("emc")) 
				discoveyWorker = new StorageWorker(storageImpl, EMCDiscoveryHandler.class, 1);

			Date enddate  = new Date();
			System.out.println("End discovery for provider " + provider.getUrl() + " at " + enddate.toString());
			// Elapsed time in milliseconds, taken as the difference between the two Date readings.
			System.out.println("Time Taken " + (enddate.getTime() - startdate.getTime()));	
			
			// Matching uses Provider.equals, so a system is saved only under the provider it
			// belongs to, even when several providers share the list.
			for (StorageSystem sys: _strgSystems) 
				if (sys.get_provider().equals(provider) )
					h.persistStorageSystem(con, provider, sys);

		} catch (Exception e) {
			// Errors are printed and discover returns normally, so main goes on to the next
			// provider.
			e.printStackTrace();
		} finally {
			if (con!=null) {
				try {
					con.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}

	}

	/**
	 * No connection is opened here; the timing covers only choosing and building the worker for
	 * the system's provider.
	 */
	public static void getPerformaceCounters(StorageSystem sys) {
		Date startdate  = new Date();
		System.out.println("Start performance for Storage system " + sys.get_pKey()._name + " at " + startdate.toString());
		StorageWorkerIf  discoveyWorker = null;
		StorageImpl storageImpl = new StorageImpl(sys.get_provider());
		if (sys.get_provider().getVendor().equalsIgnoreCase("netapp"))
			discoveyWorker = new StorageWorker(storageImpl, NetappDiscoveryHandler.class, 1);
		else if (sys.get_provider().getVendor().equalsIgnoreCase("emc")) 
			discoveyWorker = new StorageWorker(storageImpl, EMCDiscoveryHandler.class, 1);

		Date enddate  = new Date();
		System.out.println("End performace for Storage system " + sys.get_pKey()._name + " at " + enddate.toString());
		System.out.println("Time Taken " + (enddate.getTime() - startdate.getTime()));	

	}


	public static void main(String[] args) {

		// Six slots, of which only the first is filled. The loop below skips null slots, so adding
		// a provider means assigning the next index.
		Provider[] providers = new Provider[6];
		int i = 0;


		providers[i++] = new Provider(new ProviderPK(), "/root/emc", "interop", "172.22.29.57", "admin", "PASSWORD_PLACEHOLDER", 5988, false, "emc");

		// Call Discovery
		for (Provider provider: providers)
			if (provider != null) 
			{
				discover(provider);
			}

		System.out.println(" " );

		// Runs only after every provider has been processed, calling dump(true, 1) on each
		// collected system.
		for (StorageSystem sys: _strgSystems)
			sys.dump(true,1);

	}

}
