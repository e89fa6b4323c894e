/*
 * Loads the first storage system stored in the database and rebuilds it as a StorageSystem model
 * tied to its provider. It then fills the model with synthetic LUNs, hosts and disks and saves it
 * back through SMISHandler. main does every step in order on one connection: list systems, fetch
 * the first one's details, resolve its provider, populate, then persist.
 */
package com.cisco.dcbu.storage.test;

import com.cisco.dcbu.jaxws.san.wo.SMISNavItemDO;
import com.cisco.dcbu.jaxws.san.wo.SMISSystemDO;
import com.cisco.dcbu.sm.common.type.NameKey;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.storage.db.ProviderHelper;
import com.cisco.dcbu.storage.db.SMISHandler;
import com.cisco.dcbu.storage.db.StorageSystemHelper;
import com.cisco.dcbu.storage.model.ComponentSystem;
import com.cisco.dcbu.storage.model.Disk;
import com.cisco.dcbu.storage.model.DiskLun;
import com.cisco.dcbu.storage.model.Host;
import com.cisco.dcbu.storage.model.Lun;
import com.cisco.dcbu.storage.model.Provider;
import com.cisco.dcbu.storage.model.StorageSystem;

import java.sql.Connection;
import java.sql.SQLException;

public class SMISPopulate {
    /**
     * A failure at any step from lookup to persist is printed and ends the run. The connection is
     * closed in finally, and the process then exits with status 0 whether or not the save
     * succeeded.
     */
    public static void main(String[] args) {
        Connection con = null;
        try {
            con = ConnectionManager.getConnection();
            SMISHandler h = SMISHandler.getInstance();
            SMISNavItemDO[] list = h.getStorageSystemList(con);
            // Without at least one stored system there is no id to fetch at list[0], so the run
            // stops here.
            if(list == null || list.length == 0) throw new Exception("wtf");
            SMISSystemDO s = h.getStorageSystem(con,list[0].getDbid());
            // The provider is not taken from the listing item. It is resolved from the system's
            // database id and then loaded as a full Provider, which is used both by the model and
            // by the persist call.
            long providerDbId = StorageSystemHelper.getProviderDbIdForSystem(con, s.getDbid());
            Provider provider = ProviderHelper.get(con, providerDbId);
            StorageSystem system = new StorageSystem();
            system.set_model(s.getModel());
            system.set_nwwns(system.get_nwwns());
            system.set_pKey(new NameKey(s.getName()));
            system.set_provider(provider);
            system.set_serialNumber(s.getSerialNumber());
            // Reusing the stored database id ties the populated model to the row that was read.
            system.setDBID(s.getDbid());
            
            populateLuns(system, 20000, 10000); 	//10,000 luns in the machine
            populateHosts(system, 10000, 5000); 	//5000 hosts in the machine
            populateDisks(system, 20000, 10000);	//10,000 disks in the machine

            h.persistStorageSystem(con,provider,system);
      } catch(Exception e) {
            System.out.println("yeah... " + e.getMessage());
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
        System.exit(0);
    }

    /**
     * Adds count LUNs indexed start through start+count-1. For i = 20000, the first and third
     * arguments are "20000" and the second is the hex form "4e20".
     */
    public static void populateLuns(StorageSystem system,int start, int count) {
        for (int i = start; i < (start+count); i++) {
            Lun obj = new Lun(""+i, Integer.toHexString(i),""+i,
                    "deadPool",
                    1024,
                    1,1, new long []{0,1},
                    "Raid 5", new String[] {"SATA"}, "A", "A");
            system.add_lun(obj);
            
        }
    }

    /**
     * Hosts are named from the hex index, so start 10000 gives "Host-2710" and count 5000 ends at
     * "Host-3a97".
     */
    public static void populateHosts(StorageSystem system, int start, int count) {
        for (int i = start; i < start+count; i++) {
            Host obj = new Host("Host-" + Integer.toHexString(i));
            system.add_host(obj);
        }
    }

    /**
     * All disks go into one ComponentSystem named "Test", which is attached to the system before
     * the loop. Each disk is named "Disk-" plus the hex index, so 20000 gives "Disk-4e20", and the
     * decimal index is passed as well.
     */
    public static void populateDisks(StorageSystem system, int start, int count) {
        ComponentSystem comp = new ComponentSystem("Test");
        system.add_comp(comp);
        for (int i = start; i < start+count; i++) {
            DiskLun[] _luns = null;
            Disk obj = new Disk("Disk-" + Integer.toHexString(i),
                    "SATA",1234L,496L,1L,0,"RAID5",null,new long[] {0L},_luns,"Majik","STR1101",""+i,"PartN0111","rev1.01",10000L,10000L);
            comp.add_disk(obj);
        }

    }

}
