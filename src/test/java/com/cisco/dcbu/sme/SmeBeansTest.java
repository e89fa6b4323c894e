package com.cisco.dcbu.sme;

import static com.cisco.dcbu.sm.server.InProcessServer.count;
import static com.cisco.dcbu.sm.server.InProcessServer.update;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cisco.dcbu.lib.util.GenUtil;
import com.cisco.dcbu.sm.common.registry.EjbRegistry;
import com.cisco.dcbu.sm.server.FMServer;
import com.cisco.dcbu.sm.server.InProcessServer;
import com.cisco.dcbu.sme.ckmc.ejb.api.KeyMgrFacade;
import com.cisco.dcbu.sme.ckmc.ejb.api.OfflineKeyMgrCKMC;
import com.cisco.dcbu.sme.common.ClusterInfo;
import com.cisco.dcbu.sme.common.ClusterRecoveryShareInfo;
import com.cisco.dcbu.sme.common.ClusterStatusEnum;
import com.cisco.dcbu.sme.common.DiskInfo;
import com.cisco.dcbu.sme.common.KeyTypeEnum;
import com.cisco.dcbu.sme.common.SMEContext;
import com.cisco.dcbu.sme.common.TapeVolumeGroupStatusEnum;
import com.cisco.dcbu.sme.common.TapeVolumes;
import com.cisco.dcbu.sme.message.JAXBContextFactory;
import com.cisco.dcbu.sme.xml.*;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import javax.naming.InitialContext;
import javax.xml.bind.JAXBElement;

import org.apache.commons.codec.binary.Base64;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.quartz.Scheduler;

/**
 * The storage-media encryption beans as the SAN server (FMServer) deploys them, on the database of
 * run/conf/server.properties: the facade that the SME client looks up, and the scheduler's SME job.
 */
public class SmeBeansTest {
    @BeforeClass
    public static void startServer() throws Exception {
        InProcessServer.prepare();
        // the key manager's own store, as saved earlier (its type is read when the beans are made)
        GenUtil.loadServerProperties(null);
        update("delete from sme_settings where name = ?", "sme.key.manager");
        update("insert into sme_settings (name, value) values (?, 'CISCO')", "sme.key.manager");
        FMServer.main(new String[0]);
    }

    @AfterClass
    public static void unsetKeyManager() throws Exception {
        update("delete from sme_settings where name = ?", "sme.key.manager");
    }

    /**
     * The facade, looked up as EjbRegistry.getSME does, lists a cluster that only the key manager's
     * table holds (its injected cluster bean asks the key manager's beans, which read the database),
     * offline as it has no master switch.
     */
    @Test
    public void facadeListsTheKeyManagersCluster() throws Exception {
        String name = "smetest" + (System.nanoTime() % 100000);
        update("insert into sme_cluster (cluster_name, status) values (?, 2)", name);
        try {
            ClusterInfo found = null;
            for (ClusterInfo c : EjbRegistry.getInstance().getSME().getClusterInfoList(new SMEContext()))
                if (c.getClusterName().equals(name))
                    found = c;
            assertEquals(ClusterStatusEnum.Offline, found.getStatus());
        } finally {
            update("delete from sme_cluster where cluster_name = ?", name);
        }
    }

    /**
     * The key manager's accounting job (job type 4), run by the scheduler, archives the accounting
     * log: the entries before it go to a file, and its own entry is the newest.
     */
    @Test
    public void accountingJobArchivesTheLog() throws Exception {
        String newest = "select count(*) from sme_accounting_log where operation = 'ARCHIVE_LOGS' and log_id > ";
        int before = count("select coalesce(max(log_id), 0) from sme_accounting_log");
        newest += before;
        ((Scheduler) new InitialContext().lookup("QuartzScheduler")).triggerJob("SME_KMC_ACCOUNTING", "SME_KMC_GROUP");
        long end = System.currentTimeMillis() + 30000;
        while (count(newest) == 0) {
            assertTrue("no archive entry", System.currentTimeMillis() < end);
            Thread.sleep(500);
        }
    }

    /**
     * A disk group's stored key exported offline with two recovery shares of the master key (the
     * switch's shares, here of a master key made by the test): the offline key manager assembles the
     * master key, unwraps the stored key with it and wraps it with the export's password, which then
     * gives the key back; a wrong password gives nothing.
     */
    @Test
    public void offlineExportWrapsTheKeysWithThePassword() throws Exception {
        String name = "smeexp" + (System.nanoTime() % 100000);
        update("insert into sme_cluster (cluster_name, status) values (?, 2)", name);
        try {
            Random random = new Random();
            byte[] mk = new byte[32], dk = new byte[32], a = new byte[48], s1 = new byte[48], s2 = new byte[48];
            random.nextBytes(mk);
            random.nextBytes(dk);
            random.nextBytes(a);
            SMEKey disk = clearKey(name, dk);
            SMEDiskIndex entity = new SMEDiskIndex();
            entity.setCluster_Name(name);
            entity.setDisk_Group_Name("dg");
            entity.setDisk_Name("d1");
            entity.setDisk_VPD(new SMEDiskVPD());
            disk.getData().setKey_Entity(new SMEKeyEntity());
            disk.getData().getKey_Entity().setDisk_Key(entity);
            disk.getData().setKey_Type(SMEKeyTypeEnum.KEY___TYPE___DISK___KEY);
            disk.getData().setCreation_Time("");
            disk.getData().setDeletion_Time("");
            OfflineKeyMgrCKMC offline = (OfflineKeyMgrCKMC) new InitialContext().lookup("java:global/dcm/dcm/OfflineKeyMgrCKMCBean");
            SMEContext ctx = new SMEContext();
            ((KeyMgrFacade) new InitialContext().lookup("java:global/dcm/dcm/KeyMgrFacadeBean"))
                .addKey(ctx, offline.wrapKey(clearKey(name, mk), disk), KeyTypeEnum.DiskKey, 1);
            // shares of the master key's buffer (lengths at 4 and 10, key at 11): f(x) = buffer + a x
            for (int i = 0; i < 48; i++) {
                byte b = i == 4 || i == 10 ? 32 : i >= 11 && i < 43 ? mk[i - 11] : 0;
                s1[i] = (byte) (b ^ a[i]);
                s2[i] = (byte) (b ^ (a[i] << 1) ^ (a[i] < 0 ? 0x1b : 0));
            }
            ArrayList<ClusterRecoveryShareInfo> shares = new ArrayList<ClusterRecoveryShareInfo>();
            for (byte[] share : new byte[][] { s1, s2 }) {
                ClusterRecoveryShareInfo info = new ClusterRecoveryShareInfo();
                info.setShareIndex(shares.size() + 1);
                info.setShare(Base64.encodeBase64String(share));
                shares.add(info);
            }
            ClusterInfo cluster = new ClusterInfo();
            cluster.setClusterName(name);
            ctx.setCluster(cluster);
            DiskInfo d = new DiskInfo();
            d.setClusterName(name);
            d.setDiskGroupName("dg");
            d.setDiskName("d1");
            String doc = new String(EjbRegistry.getInstance().getSME().doExport(ctx, new ArrayList<DiskInfo>(Arrays.asList(d)), "secret", shares, 2));
            doc = doc.substring(doc.indexOf("<Disk_Key_Object"), doc.indexOf("</Disk_Key_Object>") + 18);
            SMEKey exported = ((JAXBElement<SMEKey>) JAXBContextFactory.getInstance().getJAXBContext()
                .createUnmarshaller().unmarshal(new StringReader(doc))).getValue();
            SMEKey back = EjbRegistry.getInstance().getCKMCFacade().unwrapPasswordKey(exported, "secret");
            byte[] buffer = Base64.decodeBase64(back.getData().getKey_Data().getEncrypted_Data().getPlaintext_Key_Data().getPlaintextKey_Data());
            assertArrayEquals(dk, Arrays.copyOfRange(buffer, 11, 43));
            assertNull(EjbRegistry.getInstance().getCKMCFacade().unwrapPasswordKey(exported, "wrong"));
        } finally {
            update("delete from sme_key where cluster_name = ?", name);
            update("delete from sme_cluster where cluster_name = ?", name);
        }
    }

    /**
     * A disk's stored key archived by its GUID (the disk key list's Archive) is stored archived.
     */
    @Test
    public void diskKeyArchivedByItsGuid() throws Exception {
        String name = "smearc" + (System.nanoTime() % 100000);
        try {
            SMEDiskIndex entity = new SMEDiskIndex();
            entity.setCluster_Name(name);
            entity.setDisk_Group_Name("dg");
            entity.setDisk_Name("d1");
            entity.setDisk_VPD(new SMEDiskVPD());
            SMEKey disk = wrappedKey(name, SMEKeyTypeEnum.KEY___TYPE___DISK___KEY);
            disk.getData().getKey_Entity().setDisk_Key(entity);
            SMEContext ctx = new SMEContext();
            ((KeyMgrFacade) new InitialContext().lookup("java:global/dcm/dcm/KeyMgrFacadeBean"))
                .addKey(ctx, disk, KeyTypeEnum.DiskKey, 0);
            EjbRegistry.getInstance().getCKMCFacade().archiveDiskKey(ctx, name, "dg", "d1", disk.getIndex().getGUID());
            assertEquals(1, count("select count(*) from sme_key where cluster_name = ? and status = 1", name));
        } finally {
            update("delete from sme_key where cluster_name = ?", name);
        }
    }

    /** A volume group's archived volume key is listed among the archived volumes as Archived. */
    @Test
    public void archivedTapeVolumeListedArchived() throws Exception {
        String name = "smevol" + (System.nanoTime() % 100000);
        try {
            SMETapeVolumeIndex volume = new SMETapeVolumeIndex();
            volume.setCluster_Name(name);
            volume.setTape_BackupGroup_Name("tg");
            volume.setTape_VolumeGroup_Name("vg");
            volume.setBarcode("BC0001");
            SMEKey key = wrappedKey(name, SMEKeyTypeEnum.KEY___TYPE___TAPE___VOLUME___KEY);
            key.getData().getKey_Entity().setTape_Volume_Key(volume);
            key.getData().setStatus(SMEKeyStatusEnum.SME___KEY___ARCHIVED);
            SMEContext ctx = new SMEContext();
            ((KeyMgrFacade) new InitialContext().lookup("java:global/dcm/dcm/KeyMgrFacadeBean"))
                .addKey(ctx, key, KeyTypeEnum.TapeVolumeKey, 0);
            ClusterInfo cluster = new ClusterInfo();
            cluster.setClusterName(name);
            ctx.setCluster(cluster);
            TapeVolumes volumes = EjbRegistry.getInstance().getCKMCFacade().getTapeVolumeInfoList(ctx, name, "tg", "vg");
            assertEquals(TapeVolumeGroupStatusEnum.Archived, volumes.getArchivedVolumes().get(0).getStatus());
        } finally {
            update("delete from sme_key where cluster_name = ?", name);
        }
    }

    /** A key of the cluster as a switch sends it, wrapped by a master key; its entity is left to set. */
    private static SMEKey wrappedKey(String cluster, SMEKeyTypeEnum type) {
        SMEKey k = clearKey(cluster, new byte[32]);
        SMEMsgSymmetricKeyData wrapped = new SMEMsgSymmetricKeyData();
        wrapped.setEncrypted_Data("00");
        wrapped.setWrapped_By_GUID(cluster + "mk");
        k.getData().getKey_Data().getEncrypted_Data().setSymmetric_Key_Data(wrapped);
        k.getData().setKey_Entity(new SMEKeyEntity());
        k.getData().setKey_Type(type);
        k.getData().setCreation_Time("");
        k.getData().setDeletion_Time("");
        return k;
    }

    /** A clear 32-byte key of the cluster. */
    private static SMEKey clearKey(String cluster, byte[] key) {
        SMEMsgPlaintextKeyData plain = new SMEMsgPlaintextKeyData();
        plain.setPlaintextKey_Data(Base64.encodeBase64String(key));
        SMEKey k = new SMEKey();
        k.setIndex(new SMEKeyIndex());
        k.getIndex().setCluster_Name(cluster);
        k.getIndex().setGUID(cluster + Arrays.hashCode(key));
        k.setData(new SMEKeyData());
        k.getData().setKey_Data(new SMEMediaKey());
        k.getData().getKey_Data().setKey_Length(32);
        k.getData().getKey_Data().setEncrypted_Data(new SMEMediaEncryptedData());
        k.getData().getKey_Data().getEncrypted_Data().setPlaintext_Key_Data(plain);
        return k;
    }
}
