/*
 * Stores and restores switch hardware inventory (chassis, cards, fans, power supplies, licenses,
 * HBAs and SCSI targets) in relational tables through JDBC. Callers pass switches or components to
 * the singleton's public persist methods, which only enqueue them and wake one background thread.
 * That thread drains the queue over a single connection with auto-commit off, writing each switch
 * or component in its own transaction and clearing persist flags only after the commit succeeds.
 * For each row, writes choose between insert and update by looking up an existing row by natural
 * key, or for card and power-supply rows by checking a set of IDs loaded in advance. The reload
 * and purge methods run on the caller's thread with their own connections, and the constructor
 * builds all SQL text from the column arrays, so array order fixes every parameter and result-set
 * position.
 */
package com.cisco.dcbu.sm.server.db;

import com.cisco.dcbu.lib.jnm.SnmpDateAndTime;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.mds.NexusEntityMibHelper;
import com.cisco.dcbu.sm.common.dto.HwInventoryType;
import com.cisco.dcbu.sm.common.model.Card;
import com.cisco.dcbu.sm.common.model.Hba;
import com.cisco.dcbu.sm.common.model.HwInventoryComponent;
import com.cisco.dcbu.sm.common.model.InventoryComponent;
import com.cisco.dcbu.sm.common.model.LicenseInfo;
import com.cisco.dcbu.sm.common.model.PowerSupply;
import com.cisco.dcbu.sm.common.model.ScsiTarget;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.common.type.WwnKey;
import com.cisco.dcbu.sm.server.inventory.InventoryManager;
import com.cisco.dcbu.sm.server.model.DCManager;
import com.cisco.dcbu.sm.server.model.EnclosureImpl;
import com.cisco.dcbu.sm.server.model.EthSwitchImpl;
import com.cisco.dcbu.sm.server.model.FabricImpl;
import com.cisco.dcbu.sm.server.model.FexImpl;
import com.cisco.dcbu.sm.server.model.LanImpl;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.SwitchImpl;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * This class provide the method to persist inventory objects. Persist requests are queued and
 * written to the database by a background thread.
 */
public class InventoryPersistent
{
    // table columns
    private String[] _hwComponentCols =
        {"ID", "SWITCH_ID", "NAME", "PHYSICAL_INDEX", "RELATIVE_POSITION", "HW_TYPE", "VENDOR_TYPE",
         "HW_REVISION", "FW_REVISION", "SW_REVISION", "SERIAL_NUMBER", "MANUFACTURER",
         "MODEL_NAME", "ASSET_ID", "STATUS_DESCRIPTION", "SEC_SERIAL_NUMBER", "LAST_SCAN_TIME",
         "LAST_UPDATE_TIME"};

    /**
     * Card rows are keyed by HW_COMPONENT_ID, the ID of their HW_COMPONENT row, so each card has
     * at most one row here sharing its key with the component. Like every column array, the first
     * entry becomes the update's where-clause key, and the order here must match the order in
     * which persistCards binds parameters and reload reads columns.
     */
    private String[] _cardCols =
        {"HW_COMPONENT_ID", "MODEL_TYPE", "ADMIN_STATUS", "OPER_STATUS", "RESET_REASON",
         "STATUS_LAST_CHANGE_TIME", "POWER_ADMIN_STATUS", "POWER_OPER_STATUS", "POWER_CURRENT",
         "DMM_STATE", "IOA_STATE", "SE_STATE", "SANTAP_STATE"};

    /**
     * Power-supply rows are also keyed by the ID of their HW_COMPONENT row, so with five columns
     * the generated update has four set clauses and binds the key at position 5.
     */
    private String[] _powerSupplyCols =
        {"HW_COMPONENT_ID", "REDUNDANCY_MODE", "TOTAL_DRAWN_CURRENT", "TOTAL_AVAILABLE_CURRENT",
         "POWER_UNITS"};

    /**
     * License rows are tied to a switch through SWITCH_ID and looked up by switch and
     * FEATURE_NAME; EXPIRE holds epoch milliseconds, or -1 when the license has no expiry date.
     */
    private String[] _licenseCols =
        {"ID", "SWITCH_ID", "FEATURE_NAME", "LICENSE_FLAG", "MAX_LICENSE", "MISSING_LICENSE",
         "CURRENT_LICENSE", "EXPIRE", "GRACE_PERIOD", "LAST_UPDATE_TIME"};

    /**
     * HBA rows are located by HWWN alone (see _queryHbaIdSQL), and ENCLOSURE_ID is resolved at
     * write time from the HBA's port WWN, with 0 when no enclosure is known.
     */
    private String[] _hbaCols =
        {"ID", "ENCLOSURE_ID", "HWWN", "NWWN", "MANUFACTURER", "SERIAL_NUMBER", "MODEL",
         "MODEL_DESCRIPTION", "HW_VERSION", "SW_VERSION", "DRIVER_VERSION", "OPT_ROM_VERSION",
         "LAST_UPDATE_TIME"};

    /**
     * SCSI target rows are located by WWN alone; ENCLOSURE_ID comes third here, unlike the HBA
     * table where it comes second, so the two binding sequences differ.
     */
    private String[] _scsiCols =
        {"ID", "WWN", "ENCLOSURE_ID", "DEV_TYPE", "VENDOR_ID", "PRODUCT_ID", "REV_LEVEL",
         "OTHER_INFO", "LAST_UPDATE_TIME"};

    // column index
    static final int HC_ID = 1;
    /**
     * Each constant is the 1-based position of its column in the matching array above, which is
     * also its position in the generated select's result set. The bind and read code uses literal
     * numbers, with these names in trailing comments, so reordering an array means updating those
     * literals by hand.
     */
    static final int HC_SWITCH_ID = 2;
    static final int HC_NAME = 3;
    static final int HC_PHYSICAL_INDEX = 4;
    static final int HC_RELATIVE_POSITION = 5;
    static final int HC_HW_TYPE = 6;
    static final int HC_VENDOR_TYPE = 7;
    static final int HC_HW_REVISION = 8;
    static final int HC_FW_REVISION = 9;
    static final int HC_SW_REVISION = 10;
    static final int HC_SERIAL_NUMBER = 11;
    static final int HC_MANUFACTURER = 12;
    static final int HC_MODEL_NAME = 13;
    static final int HC_ASSET_ID = 14;
    static final int HC_STATUS_DESCRIPTION = 15;
    static final int HC_SEC_SERIAL_NUMBER = 16;
    static final int HC_LAST_SCAN_TIME = 17;
    static final int HC_LAST_UPDATE_TIME = 18;

    /**
     * Positions in the HW_CARD select result; position 1 is the shared component ID, so
     * card-specific values start at 2.
     */
    static final int CARD_HC_ID = 1;
    static final int CARD_MODEL_TYPE = 2;
    static final int CARD_ADMIN_STATUS = 3;
    static final int CARD_OPER_STATUS = 4;
    static final int CARD_RESET_REASON = 5;
    static final int CARD_STATUS_LAST_CHANGE_TIME = 6;
    static final int CARD_POWER_ADMIN_STATUS = 7;
    static final int CARD_POWER_OPER_STATUS = 8;
    static final int CARD_POWER_CURRENT = 9;
    static final int CARD_DMM_STATE = 10;
    static final int CARD_IOA_STATE = 11;
    static final int CARD_SE_STATE = 12;
    static final int CARD_SANTAP_STATE = 13;

    static final int PS_HC_ID = 1;
    static final int PS_REDUNDANCY_MODE = 2;
    static final int PS_TOTAL_DRAWN_CURRENT = 3;
    static final int PS_TOTAL_AVAILABLE_CURRENT = 4;
    static final int PS_POWER_UNITS = 5;

    static final int LC_ID = 1;
    static final int LC_SWITCH_ID = 2;
    static final int LC_FEATURE_NAME = 3;
    static final int LC_LICENSE_FLAG = 4;
    static final int LC_MAX_LICENSE = 5;
    static final int LC_MISSING_LICENSE = 6;
    static final int LC_CURRENT_LICENSE = 7;
    static final int LC_EXPIRE = 8;
    static final int LC_GRACE_PERIOD = 9;
    static final int LC_LAST_UPDATE_TIME = 10;

    static final int HBA_ID = 1;
    static final int HBA_ENCLOSURE_ID = 2;
    static final int HBA_HWWN = 3;
    static final int HBA_NWWN = 4;
    static final int HBA_MANUFACTURER = 5;
    static final int HBA_SERIAL_NUMBER = 6;
    static final int HBA_MODEL = 7;
    static final int HBA_MODEL_DESCRIPTION = 8;
    static final int HBA_HW_VERSION = 9;
    static final int HBA_SW_VERSION = 10;
    static final int HBA_DRIVER_VERSION = 11;
    static final int HBA_OPT_ROM_VERSION = 12;
    static final int HBA_LAST_UPDATE_TIME = 13;

    static final int SCSI_ID = 1;
    static final int SCSI_WWN = 2;
    static final int SCSI_ENCLOSURE_ID = 3;
    static final int SCSI_DEV_TYPE = 4;
    static final int SCSI_VENDOR_ID = 5;
    static final int SCSI_PRODUCT_ID = 6;
    static final int SCSI_REV_LEVEL = 7;
    static final int SCSI_OTHER_INFO = 8;
    static final int SCSI_LAST_UPDATE_TIME = 9;

    // constant
    static final int NO_PARENT = -1;

    // table name
    private String _hwTableName = "HW_COMPONENT";
    /**
     * getSelectSQL uses the first letter of these names as the table alias, giving H for all four
     * hardware tables and the HBA table, L for LICENSE and S for SCSI_TARGET.
     */
    private String _cardTableName = "HW_CARD";
    private String _psTableName = "HW_POWER_SUPPLY";
    private String _licenseTableName = "LICENSE";
    private String _hbaTableName = "HBA";
    private String _scsiTableName = "SCSI_TARGET";

    // SQL statements

    // HW_COMPONENT
    private String _insertHwCompSQL = null;
    /**
     * The SQL fields left null here are filled once by the constructor from the column arrays and
     * table names, before the background thread starts reading them.
     */
    private String _updateHwCompSQL = null;
    private String _queryHwCompBySwIdSQL = null;
    /**
     * The purge statements delete by primary key or by switch; card and power-supply rows are
     * removed separately, either by ID or by the orphan-cleanup statements below.
     */
    private String _purgeHwCompSQL = "delete from hw_component where id =?";
    private String _purgeHwCompBySwIdSQL = "delete from hw_component where switch_id =?";

    // HW_CARD
    private String _insertCardSQL = null;
    private String _updateCardSQL = null;
    private String _queryCardByHwIdSQL = null;
    private String _purgeCardSQL = "delete from hw_card where hw_component_id =?";

    // used during insert to avoid multiple inserts for the same card
    private String _loadCardIdsSQL = "select hw_component_id from hw_card";
    /**
     * Deletes, across the whole table, every card row whose HW_COMPONENT row no longer exists; the
     * purge methods run it after deleting a switch's component rows so the card rows for those
     * components go in the same transaction.
     */
    private String _cleanCardSQL =
        "delete from hw_card where not exists (select 1 from hw_component where hw_card.hw_component_id=hw_component.id)";

    // PS
    private String _insertPsSQL = null;
    private String _updatePsSQL = null;
    private String _purgePsSQL = "delete from hw_power_supply where hw_component_id =?";

    // used during insert to avoid multiple inserts
    private String _loadPsIdsSQL = "select hw_component_id from hw_power_supply";
    /**
     * Same orphan cleanup as _cleanCardSQL, applied to power-supply rows.
     */
    private String _cleanPsSQL =
        "delete from hw_power_supply where not exists (select 1 from hw_component where hw_power_supply.hw_component_id=hw_component.id)";
    private String _queryPsByHwIdSQL = null;

    // LICENSE
    private String _insertLicenseSQL = null;
    private String _updateLicenseSQL = null;
    private String _queryLicenseBySwIdSQL = null;
    private String _purgeLicenseBySwIdSQL = "delete from license where switch_id =?";

    // HBA
    private String _insertHbaSQL = null;
    private String _updateHbaSQL = null;

    private String _queryHbaByEnclosureIdSQL = null;
    private String _purgeHbaSQL = "delete from hba where id =?";

    // SCSI Target
    private String _insertScsiSQL = null;
    private String _updateScsiSQL = null;

    private String _queryScsiByEnclosureIdSQL = null;
    private String _purgeScsiSQL = "delete from scsi_target where id =?";

    // use during update in case of inserting the same object multiple-times
    private String _queryHwCompIdSQL =
        "select id from hw_component where switch_id =? and physical_index=?";
    /**
     * Natural keys used to find an existing row: hardware components by switch ID and physical
     * index, licenses by switch ID and feature name.
     */
    private String _queryLicenseIdSQL =
        "select id from license where switch_id =? and feature_name =?";
    /**
     * HBAs and SCSI targets are matched only by their WWN bytes, with no parent ID, which is why
     * the callers pass a parent value of -1 just to get past the zero check.
     */
    private String _queryHbaIdSQL = "select id from hba where hwwn =?";
    private String _queryScsiIdSQL = "select id from scsi_target where wwn =?";

    /**
     * Returns the database ID and raw WWN bytes of each switch in a fabric; reload(FabricImpl)
     * skips rows whose WWN is null.
     */
    private String _querySwitchWwnByFabricId = "select id, wwn from switch where fabric_id=?";

    /**
     * Eager singleton: creating it when the class is initialised runs the constructor, which also
     * starts the persist thread.
     */
    private static InventoryPersistent _Instance = new InventoryPersistent();
    /**
     * Named logger shared by all methods, including the debug lines that report how many rows each
     * switch write produced.
     */
    static Logger _Logger = LogManager.getLogger("fms.InventoryPersist");

    /**
     * Holds queued SwitchImpl, EthSwitchImpl and HwInventoryComponent objects. The queue itself is
     * thread-safe, and its monitor also serves as the wait/notify lock between producers and
     * PersistThread.
     */
    private final ConcurrentLinkedQueue _queue = new ConcurrentLinkedQueue();
    /**
     * The single consumer of _queue; there is one per singleton instance, so all queued writes are
     * applied one at a time in queue order.
     */
    private PersistThread _persitThread = new PersistThread();

    /**
     * Builds every generated SQL string and only then starts the thread; Thread.start makes these
     * assignments visible to the new thread, so it never sees a null statement.
     */
    private InventoryPersistent()
    {

        // For the power-supply table, for example, getInsertSQL gives "insert into HW_POWER_SUPPLY
        // (HW_COMPONENT_ID, REDUNDANCY_MODE, TOTAL_DRAWN_CURRENT, TOTAL_AVAILABLE_CURRENT,
        // POWER_UNITS) values ( ?, ?, ?, ?, ?) ".
        _insertHwCompSQL = getInsertSQL(_hwTableName, _hwComponentCols);
        // The update puts every non-ID column in the set list and the ID last, so for HW_COMPONENT
        // the 18 placeholders are SWITCH_ID through LAST_UPDATE_TIME at 1 to 17 and ID at 18.
        _updateHwCompSQL = getUpdateSQL(_hwTableName, _hwComponentCols);
        // The select yields columns in array order under alias H, and the appended where clause
        // filters by switch, so reload can read HC_ID as column 1 and HC_HW_TYPE as column 6.
        _queryHwCompBySwIdSQL = getSelectSQL(_hwTableName, _hwComponentCols) + " where switch_id =?";

        _insertCardSQL = getInsertSQL(_cardTableName, _cardCols);
        _updateCardSQL = getUpdateSQL(_cardTableName, _cardCols);
        _queryCardByHwIdSQL = getSelectSQL(_cardTableName, _cardCols) + " where hw_component_id =?";

        _insertPsSQL = getInsertSQL(_psTableName, _powerSupplyCols);
        _updatePsSQL = getUpdateSQL(_psTableName, _powerSupplyCols);
        _queryPsByHwIdSQL = getSelectSQL(_psTableName, _powerSupplyCols)
            + " where hw_component_id =?";

        _insertLicenseSQL = getInsertSQL(_licenseTableName, _licenseCols);
        _updateLicenseSQL = getUpdateSQL(_licenseTableName, _licenseCols);
        _queryLicenseBySwIdSQL = getSelectSQL(_licenseTableName, _licenseCols)
            + " where switch_id =?";

        _insertHbaSQL = getInsertSQL(_hbaTableName, _hbaCols);
        _updateHbaSQL = getUpdateSQL(_hbaTableName, _hbaCols);

        _queryHbaByEnclosureIdSQL = getSelectSQL(_hbaTableName, _hbaCols)
            + " where enclosure_id =?";

        _insertScsiSQL = getInsertSQL(_scsiTableName, _scsiCols);
        _updateScsiSQL = getUpdateSQL(_scsiTableName, _scsiCols);

        _queryScsiByEnclosureIdSQL = getSelectSQL(_scsiTableName, _scsiCols)
            + " where enclosure_id =?";

        // Starting the thread here means the drain loop is running as soon as anything can call
        // getInstance.
        _persitThread.start();

    }

    /**
     * Returns the instance created at class initialisation; no lazy creation or locking is needed.
     */
    public static InventoryPersistent getInstance()
    {
        return _Instance;
    }

    /**
     * Persist an inventory component.
     * 
     * @param comp
     *            to persist
     */
    public void persist(HwInventoryComponent comp)
        throws Exception
    {
        // A null component is ignored rather than queued, because ConcurrentLinkedQueue rejects
        // null elements.
        if (comp == null)
            return;

        // The add happens outside the lock; this is sufficient because PersistThread checks
        // isEmpty and waits while holding the same monitor that the notify below needs, so a
        // wake-up cannot be missed.
        _queue.add(comp);
        // notifyAll must be called while holding the queue's monitor, otherwise it throws
        // IllegalMonitorStateException; the lock is held only for the notification itself.
        synchronized (_queue)
        {
            _queue.notifyAll();
        }
    }

    /**
     * Persist a switch.
     */
    public void persist(SwitchImpl sw)
        throws Exception
    {
        if (sw == null)
            return;
        // The whole switch is queued, not its components; the persist thread later collects the
        // components from InventoryManager when it writes them.
        _queue.add(sw);
        synchronized (_queue)
        {
            _queue.notifyAll();
        }
    }

    /**
     * Persist switches.
     */
    public void persist(SwitchImpl[] sws)
        throws Exception
    {
        // Nothing is queued and nothing is notified for a null or empty array.
        if (sws == null || sws.length == 0)
            return;
        // Every switch is queued first and then one notification is sent; a null element makes add
        // throw NullPointerException, which leaves the earlier elements queued without a
        // notification.
        for (int i = 0; i < sws.length; i++)
        {
            _queue.add(sws[i]);
        }

        synchronized (_queue)
        {
            _queue.notifyAll();
        }
    }

    /**
     * Persist a Ethernet switch.
     */
    public void persist(EthSwitchImpl sw)
    {
        if (sw == null)
            return;
        _queue.add(sw);
        synchronized (_queue)
        {
            _queue.notifyAll();
        }
    }

    /**
     * Persist a list of Ethernet switches.
     */
    public void persist(List<EthSwitchImpl> sws)
    {
        // Same batching as the array form: enqueue everything, then wake the thread once.
        if (sws == null || sws.size() == 0)
            return;
        for (EthSwitchImpl sw : sws)
        {
            _queue.add(sw);
        }
        synchronized (_queue)
        {
            _queue.notifyAll();
        }
    }

    /**
     * Fully persist a switch.
     */
    private void persistSwitchInventory(SwitchImpl sw, Connection con)
        throws Exception
    {
        // A switch without a database ID (getDBID of 0) is skipped, since every row written here
        // needs a switch ID. All categories are written on the caller's connection and committed
        // together, so a failure anywhere rolls back the whole switch.
        if (sw == null || con == null || sw.getDBID() == 0)
            return;
        int countChassis = 0;
        int countFexChassis = 0;
        int countCard = 0;
        int countFexCard = 0;
        int countFan = 0;
        int countFexFan = 0;
        int countPowerSupply = 0;
        int countFexPowerSupply = 0;
        int countHba = 0;
        int countScsiTarget = 0;
        int countLicense = 0;

        try
        {

            // The WWN key locates this switch's components in InventoryManager, and the database
            // ID becomes SWITCH_ID on every hardware and license row.
            WwnKey swPK = sw.getSwitchPK();
            long switchId = sw.getDBID();

            // chassis
            HwInventoryComponent chassis = InventoryManager.getInstance().findChassis(swPK);
            if (chassis != null)
            {
                // The chassis is wrapped in a one-element array so that it goes through the same
                // insert-or-update logic as other components.
                countChassis = persist(new HwInventoryComponent[] {chassis}, con, switchId);
            }

            // FEX chassis
            List<HwInventoryComponent> fexChassis = InventoryManager.getInstance().findFexChassises(
                swPK);
            if (fexChassis != null && fexChassis.size() > 0)
            {
                countFexChassis = persist(fexChassis.toArray(new HwInventoryComponent[0]), con,
                    switchId);
            }

            // cards
            Card[] cards = null;
            // Cards are converted to a typed array because both the HW_COMPONENT write and the
            // HW_CARD write need them, and the flag reset after the commit loops over the same
            // array.
            Collection col = InventoryManager.getInstance().findCards(swPK);
            if (col != null && col.size() > 0)
            {
                cards = new Card[col.size()];
                cards = (Card[])col.toArray(cards);
                if (cards != null && cards.length > 0)
                {
                    // Order matters: the HW_COMPONENT write assigns or finds each card's DBID, and
                    // persistCards then uses that DBID as the HW_CARD key. Swapping the two calls
                    // would key new card rows with an ID of 0.
                    persist(cards, con, switchId);
                    countCard = persistCards(cards, con);
                }
            }

            // FEX cards
            List<Card> fexCardList = InventoryManager.getInstance().findFexCards(swPK);
            if (fexCardList != null && fexCardList.size() > 0)
            {
                persist(fexCardList.toArray(new Card[0]), con, switchId);
                countFexCard = persistCards(fexCardList.toArray(new Card[0]), con);
            }

            // fans
            HwInventoryComponent[] fans = null;
            col = InventoryManager.getInstance().findFans(swPK);
            if (col != null && col.size() > 0)
            {
                fans = new HwInventoryComponent[col.size()];
                fans = (HwInventoryComponent[])col.toArray(fans);
                countFan = persist(fans, con, switchId);
            }

            // FEX fans
            List<HwInventoryComponent> fexFanList = InventoryManager.getInstance().findFexFans(swPK);
            if (fexFanList != null && fexFanList.size() > 0)
            {
                persist(fexFanList.toArray(new HwInventoryComponent[0]), con, switchId);
                countFexFan = persist(fexFanList.toArray(new HwInventoryComponent[0]), con,
                    switchId);
            }

            // power supplies
            PowerSupply[] powerSupplies = null;
            col = InventoryManager.getInstance().findPowerSupplies(swPK);
            if (col != null && col.size() > 0)
            {
                powerSupplies = new PowerSupply[col.size()];
                powerSupplies = (PowerSupply[])col.toArray(powerSupplies);
                // Same two-step write as for cards: first the HW_COMPONENT row, which fixes the
                // DBID, then the HW_POWER_SUPPLY row keyed by it.
                persist(powerSupplies, con, switchId);
                countPowerSupply = persistPowerSupplies(powerSupplies, con);
            }

            // FEX power supplies
            List<PowerSupply> fexPowerSupplyList = InventoryManager.getInstance().findFexPowers(
                swPK);
            if (fexPowerSupplyList != null && fexPowerSupplyList.size() > 0)
            {
                persist(fexPowerSupplyList.toArray(new PowerSupply[0]), con, switchId);
                countFexPowerSupply = persistPowerSupplies(
                    fexPowerSupplyList.toArray(new PowerSupply[0]), con);
            }

            // licenses
            LicenseInfo[] licenses = null;
            col = InventoryManager.getInstance().findLicenses(swPK);
            if (col != null && col.size() > 0)
            {
                licenses = new LicenseInfo[col.size()];
                licenses = (LicenseInfo[])col.toArray(licenses);
                countLicense = persist(licenses, con, switchId);
            }

            // getHbas and getScsiTargets take no switch key, so these lists are not filtered by
            // swPK here; every HBA or target still marked for persistence is written in this
            // switch's transaction.
            Hba[] hbas = InventoryManager.getInstance().getHbas();
            countHba = persist(hbas, con);
            ScsiTarget[] scsiTargets = InventoryManager.getInstance().getScsiTargets();
            countScsiTarget = persist(scsiTargets, con);

            // One commit covers every category above, so all of this switch's rows become visible
            // together.
            con.commit();

            // change the status to persisted
            if (chassis != null)
                chassis.resetPersistFlag();

            // Persist flags are cleared only after the commit, so persistCards and
            // persistPowerSupplies still see needPersist true after the component rows are
            // written, and if the transaction rolls back the objects stay marked and are written
            // again when next queued.
            if (cards != null)
            {
                for (int i = 0; i < cards.length; i++)
                {
                    cards[i].resetPersistFlag();
                }
            }
            if (fans != null)
            {
                for (int i = 0; i < fans.length; i++)
                {
                    fans[i].resetPersistFlag();
                }
            }
            if (powerSupplies != null)
            {
                for (int i = 0; i < powerSupplies.length; i++)
                {
                    powerSupplies[i].resetPersistFlag();
                }
            }
            if (licenses != null)
            {
                for (int i = 0; i < licenses.length; i++)
                {
                    licenses[i].resetPersistFlag();
                }
            }
            if (hbas != null)
            {
                for (int i = 0; i < hbas.length; i++)
                {
                    hbas[i].resetPersistFlag();
                }
            }
            if (scsiTargets != null)
            {
                for (int i = 0; i < scsiTargets.length; i++)
                {
                    scsiTargets[i].resetPersistFlag();
                }
            }

            String str = sw.toString();
            if (countChassis > 0)
                _Logger.debug(str + ": persisted " + countChassis + " chassis");
            if (countFexChassis > 0)
                _Logger.debug(str + ": persisted " + countFexChassis + " fex chassis");
            if (countCard > 0)
                _Logger.debug(str + ": persisted " + countCard + " cards");
            if (countFexCard > 0)
                _Logger.debug(str + ": persisted " + countFexCard + " fex cards");
            if (countFan > 0)
                _Logger.debug(str + ": persisted " + countFan + " fans");
            if (countFexFan > 0)
                _Logger.debug(str + ": persisted " + countFexFan + " fex fans");
            if (countPowerSupply > 0)
                _Logger.debug(str + ": persisted " + countPowerSupply + " power supplies");
            if (countFexPowerSupply > 0)
                _Logger.debug(str + ": persisted " + countFexPowerSupply + " fex power supplies");
            if (countHba > 0)
                _Logger.debug(str + ": persisted " + countHba + " hbas");
            if (countScsiTarget > 0)
                _Logger.debug(str + ": persisted " + countScsiTarget + " scsiTargets");
            if (countLicense > 0)
                _Logger.debug(str + ": persisted " + countLicense + " licenses");

        } catch (Exception ex)
        {
            // The rollback discards everything this switch wrote since the last commit on the
            // shared connection; the exception is rethrown so that doPersist logs it and moves on
            // to the next queued item.
            con.rollback();
            throw ex;
        }
    }

    /**
     * Fully persist an ethernet switch.
     */
    private void persistSwitchInventory(EthSwitchImpl sw, Connection con)
        throws Exception
    {
        // Ethernet counterpart of the SAN version: the same component categories and licenses,
        // without HBAs or SCSI targets, keyed by a generic PKIf rather than a WwnKey.
        if (sw == null || con == null || sw.getDBID() == 0)
            return;
        int countChassis = 0;
        int countCard = 0;
        int countFexCard = 0;
        int countFan = 0;
        int countFexFan = 0;
        int countPowerSupply = 0;
        int countFexPowerSupply = 0;
        int countFexChassis = 0;
        int countLicense = 0;

        try
        {

            // InventoryManager lookups accept a PKIf here, so the same find methods serve both
            // kinds of switch.
            PKIf swPK = sw.getSwitchPK();
            long switchId = sw.getDBID();

            // chassis
            HwInventoryComponent chassis = InventoryManager.getInstance().findChassis(swPK);
            if (chassis != null)
            {
                countChassis = persist(new HwInventoryComponent[] {chassis}, con, switchId);
            }

            // FEX chassis
            List<HwInventoryComponent> fexChassis = InventoryManager.getInstance().findFexChassises(
                swPK);
            if (fexChassis != null && fexChassis.size() > 0)
            {
                countFexChassis = persist(fexChassis.toArray(new HwInventoryComponent[0]), con,
                    switchId);
            }

            // cards
            Card[] cards = null;
            Collection col = InventoryManager.getInstance().findCards(swPK);
            if (col != null && col.size() > 0)
            {
                cards = new Card[col.size()];
                cards = (Card[])col.toArray(cards);
                persist(cards, con, switchId);
                countCard = persistCards(cards, con);
            }

            // FEX cards
            List<Card> fexCardList = InventoryManager.getInstance().findFexCards(swPK);
            if (fexCardList != null && fexCardList.size() > 0)
            {
                persist(fexCardList.toArray(new Card[0]), con, switchId);
                countFexCard = persistCards(fexCardList.toArray(new Card[0]), con);
            }

            // fans
            HwInventoryComponent[] fans = null;
            col = InventoryManager.getInstance().findFans(swPK);
            if (col != null && col.size() > 0)
            {
                fans = new HwInventoryComponent[col.size()];
                fans = (HwInventoryComponent[])col.toArray(fans);
                countFan = persist(fans, con, switchId);
            }

            // FEX fans
            List<HwInventoryComponent> fexFanList = InventoryManager.getInstance().findFexFans(swPK);
            if (fexFanList != null && fexFanList.size() > 0)
            {
                persist(fexFanList.toArray(new HwInventoryComponent[0]), con, switchId);
                countFexFan = persist(fexFanList.toArray(new HwInventoryComponent[0]), con,
                    switchId);
            }

            // power supplies
            PowerSupply[] powerSupplies = null;
            col = InventoryManager.getInstance().findPowerSupplies(swPK);
            if (col != null && col.size() > 0)
            {
                powerSupplies = new PowerSupply[col.size()];
                powerSupplies = (PowerSupply[])col.toArray(powerSupplies);
                persist(powerSupplies, con, switchId);
                countPowerSupply = persistPowerSupplies(powerSupplies, con);
            }

            // FEX power supplies
            List<PowerSupply> fexPowerSupplyList = InventoryManager.getInstance().findFexPowers(
                swPK);
            if (fexPowerSupplyList != null && fexPowerSupplyList.size() > 0)
            {
                persist(fexPowerSupplyList.toArray(new PowerSupply[0]), con, switchId);
                countFexPowerSupply = persistPowerSupplies(
                    fexPowerSupplyList.toArray(new PowerSupply[0]), con);
            }

            // licenses
            LicenseInfo[] licenses = null;
            col = InventoryManager.getInstance().findLicenses(swPK);
            if (col != null && col.size() > 0)
            {
                licenses = new LicenseInfo[col.size()];
                licenses = (LicenseInfo[])col.toArray(licenses);
                countLicense = persist(licenses, con, switchId);
            }

            // A single commit covers all of this Ethernet switch's categories, with the same
            // rollback in the catch block below.
            con.commit();

            // change the status to persisted
            if (chassis != null)
                chassis.resetPersistFlag();

            if (cards != null)
            {
                for (int i = 0; i < cards.length; i++)
                {
                    cards[i].resetPersistFlag();
                }
            }
            if (fans != null)
            {
                for (int i = 0; i < fans.length; i++)
                {
                    fans[i].resetPersistFlag();
                }
            }
            if (powerSupplies != null)
            {
                for (int i = 0; i < powerSupplies.length; i++)
                {
                    powerSupplies[i].resetPersistFlag();
                }
            }

            // Unlike the SAN version, FEX counts appear only inside the log line of the matching
            // non-FEX category, so they print only when that category's count is above zero.
            String str = sw.toString();
            if (countChassis > 0)
                _Logger.debug(str + ": persisted " + countChassis + " chassis, " + countFexChassis
                    + " FEX chassis");
            if (countCard > 0)
                _Logger.debug(str + ": persisted " + countCard + " cards, " + countFexCard
                    + " FEX cards");
            if (countFan > 0)
                _Logger.debug(str + ": persisted " + countFan + " fans, " + countFexFan
                    + " FEX fans");
            if (countPowerSupply > 0)
                _Logger.debug(str + ": persisted " + countPowerSupply + " power supplies, "
                    + countFexPowerSupply + " FEX power supplies");

        } catch (Exception ex)
        {
            con.rollback();
            throw ex;
        }
    }

    /**
     * Persist a hardware inventory component; other objects are ignored.
     */
    private void persist(Object obj, Connection con)
        throws Exception
    {
        // Handles a single queued component. Objects that are not HwInventoryComponent pass
        // through without effect, and components no longer needing persistence return before any
        // query runs.
        if (con == null || obj == null)
            return;
        if (obj instanceof HwInventoryComponent)
        {
            HwInventoryComponent comp = (HwInventoryComponent)obj;
            if (!comp.needPersist())
                return;

            long switchId = 0;
            PKIf swPK = comp.getSwitchPK();
            // A WwnKey marks a SAN switch looked up through SanManager; any other key type is
            // treated as an Ethernet switch and looked up through DCManager.
            if (swPK instanceof WwnKey)
            {
                SwitchImpl sw = SanManager.getInstance().findSwitchByPK((WwnKey)swPK);
                switchId = sw.getDBID();
            } else
            {
                EthSwitchImpl sw = DCManager.getInstance().findEthSwitchBySwPK(swPK);
                switchId = sw.getDBID();
            }
            // A switch ID of 0 means the owning switch has not been stored yet, so the component
            // is left marked and is written later with its switch.
            if (switchId == 0)
                return;

            try
            {
                persist(new HwInventoryComponent[] {comp}, con, switchId);
                // The subtype row is written after the HW_COMPONENT row, because the HW_COMPONENT
                // write is what fixes the DBID that the card or power-supply row uses as its key.
                if (comp instanceof Card)
                    persistCards(new Card[] {(Card)comp}, con);
                else if (comp instanceof PowerSupply)
                    persistPowerSupplies(new PowerSupply[] {(PowerSupply)comp}, con);

                // Each single component gets its own commit, so one failing component does not
                // undo others drained in the same pass.
                con.commit();

                comp.resetPersistFlag();
            } catch (Exception ex)
            {
                con.rollback();
                throw ex;
            }
        }
    }

    /**
     * Persist inventory components.
     */
    private int persist(HwInventoryComponent[] comps, Connection con, long switchId)
        throws Exception
    {
        // Returns the number of components written. A zero switch ID returns 0 because every row
        // needs SWITCH_ID and the natural-key lookup needs it too.
        if (comps == null || con == null || comps.length == 0 || switchId == 0)
            return 0;

        int count = 0;

        PreparedStatement insertStat = null;
        PreparedStatement updateStat = null;

        PreparedStatement stat = null;
        try
        {
            updateStat = con.prepareStatement(_updateHwCompSQL);
            insertStat = con.prepareStatement(_insertHwCompSQL);

            for (int i = 0; i < comps.length; i++)
            {
                // Checks for an existing row with this switch ID and the component's physical
                // index; on any error this reports false, which sends the component to the insert
                // path.
                boolean preexist = checkPreexistObject(comps[i], con, switchId);
                // A component is skipped only if it needs no persistence and its row exists, so a
                // component whose flag is clear is still written when its row is missing.
                if (comps[i] == null || (!comps[i].needPersist() && preexist))
                    continue;

                count++;
                int index = 1;
                // If the component has no DBID yet, it takes the ID of any existing row with the
                // same switch and physical index. For example, with switch 42, index 22 and an
                // existing row 7, the DBID becomes 7 and the branch below updates that row.
                if (comps[i].getDBID() == 0)
                {
                    checkPreexistRecord(comps[i], con, switchId);
                }
                if (comps[i].getDBID() != 0)
                {
                    // A known DBID with no matching natural-key row leads to an insert under a
                    // fresh key from Sequence; the component's own DBID is not changed on this
                    // path.
                    if (!preexist)
                    {
                        stat = insertStat;
                        stat.setLong(index++, Sequence.getSequence().getPK());
                    } else
                    {
                        // The update binds the ID at the last placeholder (18 for HW_COMPONENT).
                        // Because index still starts at 1, the shared binding code below lands
                        // SWITCH_ID on 1 through LAST_UPDATE_TIME on 17.
                        stat = updateStat;
                        stat.setLong(_hwComponentCols.length, comps[i].getDBID());
                    }
                } else
                {
                    // With no row found, a new key is taken from Sequence and stored on the
                    // component first, so persistCards and persistPowerSupplies can later key
                    // their rows with it.
                    comps[i].setDBID(Sequence.getSequence().getPK());
                    stat = insertStat;
                    stat.setLong(index++, comps[i].getDBID()); // HC_ID = 1
                }

                // From here the insert and update paths share the same binding code; only the
                // starting value of index differs, 2 for inserts and 1 for updates.
                stat.setLong(index++, switchId); // HC_SWITCH_ID = 2
                stat.setString(index++, comps[i].getName()); // HC_NAME = 3
                stat.setInt(index++, comps[i].getPhysicalIndex()); // HC_PHYSICAL_INDEX = 4
                stat.setInt(index++, comps[i].getSlotId()); // HC_RELATIVE_POSITION = 5
                stat.setInt(index++, comps[i].getHardwareType().value()); // HC_HW_TYPE = 6
                // The vendor type is an int array, which PersistentHelper binds as a single column
                // value.
                PersistentHelper.getHelper().setIntArray(stat, comps[i].getVendorType(), index++); // HC_VENDOR_TYPE = 7
                stat.setString(index++, comps[i].getHardwareRevision()); // HC_HW_REVISION = 8
                stat.setString(index++, comps[i].getFirmwareRevision()); // HC_FW_REVISION = 9
                stat.setString(index++, comps[i].getSoftwareRevision()); // HC_SW_REVISION = 10
                stat.setString(index++, comps[i].getSerialNumber()); // HC_SERIAL_NUMBER = 11
                stat.setString(index++, comps[i].getManufacturer()); // HC_MANUFACTURER = 12
                stat.setString(index++, comps[i].getModelName()); // HC_MODEL_NAME = 13
                stat.setString(index++, comps[i].getAssetId()); // HC_ASSET_ID = 14
                stat.setString(index++, comps[i].getStatusDescr()); // HC_STATUS_DESCRIPTION = 15
                stat.setString(index++, comps[i].getSecSerialNumber()); // HC_SEC_SERIAL_NUMBER = 16
                // LAST_SCAN_TIME is stored as a raw long, while LAST_UPDATE_TIME below is a
                // timestamp taken at write time for each row.
                stat.setLong(index++, comps[i].getLastScanTime()); // HC_LAST_SCAN_TIME = 17
                stat.setTimestamp(index++, new Timestamp(System.currentTimeMillis())); // HC_LAST_UPDATE_TIME = 18

                // Each row executes on its own; nothing here commits, so the caller's commit or
                // rollback decides the outcome for the whole batch.
                stat.execute();
            }

        } finally
        {
            // Statements are closed even when a row fails; the exception still propagates to the
            // caller, which rolls back.
            DbUtil.close(insertStat);
            DbUtil.close(updateStat);
        }
        return count;
    }

    /**
     * Persist cards.
     */
    private int persistCards(Card[] cards, Connection con)
        throws Exception
    {
        // Writes HW_CARD rows keyed by each card's DBID and returns how many were written. It must
        // run after the cards' HW_COMPONENT rows are written in the same transaction.
        if (cards == null || con == null || cards.length == 0)
            return 0;

        // One query loads every existing card ID, so each card can be routed to update or insert
        // without a lookup per card.
        HashSet hash = loadCardIds(con);
        PreparedStatement insertStat = null;
        PreparedStatement updateStat = null;
        PreparedStatement stat = null;
        int count = 0;
        try
        {
            updateStat = con.prepareStatement(_updateCardSQL);
            insertStat = con.prepareStatement(_insertCardSQL);

            for (int i = 0; i < cards.length; i++)
            {
                // The persist flag is still set at this point, because the caller clears it only
                // after the commit.
                if (!cards[i].needPersist())
                    continue;

                count++;
                int index = 1;
                long id = cards[i].getDBID();
                // An ID that is already in the set means the card row exists and is updated; for
                // example, ID 7 found at load time leads to an update whose where clause binds 7
                // at position 13.
                if (hash.contains(new Long(id)))
                {
                    stat = updateStat;
                    stat.setLong(_cardCols.length, id);
                } else
                {
                    // The new ID is added to the set on insert, so if the same card appears twice
                    // in one batch, the second occurrence updates the row instead of inserting a
                    // duplicate key.
                    hash.add(new Long(id));
                    stat = insertStat;
                    stat.setLong(index++, id);
                }
                stat.setInt(index++, cards[i].getType());
                stat.setInt(index++, cards[i].getAdminStatus());
                stat.setInt(index++, cards[i].getOperStatus());
                stat.setString(index++, cards[i].getResetReason());
                stat.setLong(index++, cards[i].getStatusLastChangeTime());
                stat.setInt(index++, cards[i].getPowerAdminStatus());
                stat.setInt(index++, cards[i].getPowerOperStatus());
                stat.setInt(index++, cards[i].getPowerCurrent());
                stat.setInt(index++, cards[i].getDmmState());
                stat.setInt(index++, cards[i].getIoaState());
                stat.setInt(index++, cards[i].getSeState());
                stat.setInt(index++, cards[i].getSantapState());

                stat.execute();
            }
        } finally
        {
            DbUtil.close(insertStat);
            DbUtil.close(updateStat);
            // The set is cleared because it can hold every card ID in the table; it is rebuilt
            // from the database on the next call.
            hash.clear();
            hash = null;
        }
        return count;
    }

    /**
     * Persist power supplies.
     */
    private int persistPowerSupplies(PowerSupply[] pss, Connection con)
        throws Exception
    {
        if (pss == null || con == null || pss.length == 0)
            return 0;

        // Same routing as persistCards, using a set of all power-supply IDs; an update binds the
        // key at position 5 and the four values at 1 to 4.
        HashSet hash = loadPowerSupplyIds(con);
        PreparedStatement insertStat = null;
        PreparedStatement updateStat = null;
        PreparedStatement stat = null;
        int count = 0;
        try
        {
            updateStat = con.prepareStatement(_updatePsSQL);
            insertStat = con.prepareStatement(_insertPsSQL);

            for (int i = 0; i < pss.length; i++)
            {
                if (!pss[i].needPersist())
                    continue;

                count++;
                int index = 1;
                long id = pss[i].getDBID();
                // Insert or update is decided by whether the ID was present at load time or was
                // inserted earlier in this batch.
                if (hash.contains(new Long(id)))
                {
                    stat = updateStat;
                    stat.setLong(_powerSupplyCols.length, id);
                } else
                {
                    hash.add(new Long(id));
                    stat = insertStat;
                    stat.setLong(index++, id);

                }

                stat.setInt(index++, pss[i].getRedundancyMode());
                stat.setInt(index++, pss[i].getTotalDrawnCurrent());
                stat.setInt(index++, pss[i].getTotalAvailableCurrent());
                stat.setString(index++, pss[i].getPowerUnits());

                stat.execute();
            }

        } finally
        {
            DbUtil.close(updateStat);
            DbUtil.close(insertStat);
            hash.clear();
            hash = null;
        }
        return count;
    }

    /**
     * Persist license info.
     */
    private int persist(LicenseInfo[] licenses, Connection con, long switchId)
        throws Exception
    {
        // Mirrors the hardware component write, using switch ID and feature name as the natural
        // key, and returns the number of license rows written.
        if (licenses == null || con == null || licenses.length == 0 || switchId == 0)
            return 0;

        PreparedStatement insertStat = null;
        PreparedStatement updateStat = null;
        PreparedStatement stat = null;
        int count = 0;

        try
        {

            updateStat = con.prepareStatement(_updateLicenseSQL);
            insertStat = con.prepareStatement(_insertLicenseSQL);

            for (int i = 0; i < licenses.length; i++)
            {
                // An existing license row combined with a clear persist flag means nothing
                // changed, so the license is skipped.
                boolean preexist = checkPreexistObject(licenses[i], con, switchId);
                if (!licenses[i].needPersist() && preexist)
                    continue;

                count++;
                int index = 1;
                // Licenses loaded by reload carry no DBID, so this lookup is what lets a later
                // write update their existing row instead of adding a second one.
                if (licenses[i].getDBID() == 0)
                    checkPreexistRecord(licenses[i], con, switchId);

                if (licenses[i].getDBID() != 0)
                {
                    if (!preexist)
                    {
                        stat = insertStat;
                        stat.setLong(index++, Sequence.getSequence().getPK());
                    } else
                    {
                        stat = updateStat;
                        stat.setLong(_licenseCols.length, licenses[i].getDBID());
                    }
                } else
                {
                    licenses[i].setDBID(Sequence.getSequence().getPK());
                    stat = insertStat;
                    stat.setLong(index++, licenses[i].getDBID()); // LC_ID = 1
                }

                stat.setLong(index++, switchId); // LC_SWITCH_ID
                // The feature name is read straight from the license's key field and is also the
                // value that checkPreexistRecord matches on.
                stat.setString(index++, licenses[i]._pkey._name); // LC_FEATURE_NAME = 3
                // The single flag byte is wrapped in a one-byte array; reload reads the bytes back
                // and takes element 0.
                stat.setBytes(index++, new byte[] {licenses[i].getFlags()}); // LC_LICENSE_FLAG = 4
                stat.setInt(index++, licenses[i].getMaxUsage()); // LC_MAX_LICENSE = 5
                stat.setInt(index++, licenses[i].getMissingUsage()); // LC_MISSING_LICENSE = 6
                stat.setInt(index++, licenses[i].getCurrentUsage()); // LC_CURRENT_LICENSE = 7
                Calendar expDate = licenses[i].getExpDate();
                // A missing expiry date is stored as -1, which reload turns into a calendar one
                // millisecond before the epoch.
                if (expDate != null)
                    stat.setLong(index++, expDate.getTimeInMillis()); // LC_EXPIRE = 8
                else
                    stat.setLong(index++, -1);
                stat.setInt(index++, licenses[i].getGracePeriod()); // LC_GRACE_PERIOD = 9
                stat.setTimestamp(index++, new Timestamp(System.currentTimeMillis())); // LC_LAST_UPDATE_TIME = 10

                stat.execute();
            }

        } finally
        {
            DbUtil.close(updateStat);
            DbUtil.close(insertStat);
        }
        return count;
    }

    /**
     * Persist hba info.
     */
    private int persist(Hba[] comps, Connection con)
        throws Exception
    {
        // Writes HBA rows with no switch ID involved, matching existing rows by port WWN only, and
        // returns the number written.
        if (comps == null || con == null || comps.length == 0)
            return 0;

        // One timestamp is shared by the whole batch, so all HBAs written in one call carry the
        // same LAST_UPDATE_TIME.
        Timestamp time = new Timestamp(System.currentTimeMillis());
        PreparedStatement insertStat = null;
        PreparedStatement updateStat = null;
        PreparedStatement stat = null;
        int count = 0;
        try
        {
            updateStat = con.prepareStatement(_updateHbaSQL);
            insertStat = con.prepareStatement(_insertHbaSQL);

            for (int i = 0; i < comps.length; i++)
            {
                if (comps[i] == null || !comps[i].needPersist())
                    continue;

                count++;
                // The -1 parent only gets past the zero check in checkPreexistRecord; the HBA
                // query binds only the WWN. If a row with the same HWWN exists, its ID is adopted
                // and the row is updated.
                if (comps[i].getDBID() == 0)
                    checkPreexistRecord(comps[i], con, -1);

                int index = 1;
                // There is no separate existence check here: any nonzero DBID is treated as an
                // existing row and goes to the update, which binds the ID at position 13.
                if (comps[i].getDBID() != 0)
                {
                    stat = updateStat;
                    stat.setLong(_hbaCols.length, comps[i].getDBID());
                } else
                {
                    comps[i].setDBID(Sequence.getSequence().getPK());
                    stat = insertStat;
                    stat.setLong(index++, comps[i].getDBID()); // HBA_ID = 1
                }

                // The enclosure is found through the HBA's port WWN at write time; an unknown
                // enclosure stores 0.
                stat.setLong(index++, getEnclosureId(comps[i].getHbaWwn())); // HBA_ENCLOSURE_ID = 2
                stat.setBytes(index++, comps[i].getHbaWwn().getValue()); // HBA_HWWN = 3
                stat.setBytes(index++, comps[i].getNodeWwn().getValue()); // HBA_NWWN = 4
                stat.setString(index++, comps[i].getManufacturer()); // HBA_MANUFACTURER = 5
                stat.setString(index++, comps[i].getSerialNumber()); // HBA_SERIAL_NUMBER = 6
                stat.setString(index++, comps[i].getModel()); // HBA_MODEL = 7
                stat.setString(index++, comps[i].getModelDescription()); // HBA_MODEL_DESCRIPTION = 8
                stat.setString(index++, comps[i].getHardwareVersion()); // HBA_HW_VERSION = 9
                stat.setString(index++, comps[i].getFirmwareVersion()); // HBA_SW_VERSION = 10
                stat.setString(index++, comps[i].getDriverVersion()); // HBA_DRIVER_VERSION = 11
                stat.setString(index++, comps[i].getRomVersion()); // HBA_OPT_ROM_VERSION = 12
                stat.setTimestamp(index++, time); // HBA_LAST_UPDATE_TIME = 13

                stat.execute();
            }

        } finally
        {
            DbUtil.close(updateStat);
            DbUtil.close(insertStat);
        }
        return count;
    }

    /**
     * Persist scsi target info.
     */
    private int persist(ScsiTarget[] comps, Connection con)
        throws Exception
    {
        // Same scheme as the HBA write, keyed by the target's WWN, with the update binding the ID
        // at position 9.
        if (comps == null || con == null || comps.length == 0)
            return 0;

        Timestamp time = new Timestamp(System.currentTimeMillis());
        PreparedStatement insertStat = null;
        PreparedStatement updateStat = null;
        PreparedStatement stat = null;
        int count = 0;
        try
        {

            updateStat = con.prepareStatement(_updateScsiSQL);
            insertStat = con.prepareStatement(_insertScsiSQL);

            for (int i = 0; i < comps.length; i++)
            {
                if (comps[i] == null || !comps[i].needPersist())
                    continue;

                count++;
                // The target's WWN is the lookup key, so a target seen again with no DBID adopts
                // the ID of its stored row.
                if (comps[i].getDBID() == 0)
                    checkPreexistRecord(comps[i], con, -1);

                int index = 1;
                if (comps[i].getDBID() != 0)
                {
                    stat = updateStat;
                    stat.setLong(_scsiCols.length, comps[i].getDBID());
                } else
                {
                    comps[i].setDBID(Sequence.getSequence().getPK());
                    stat = insertStat;
                    stat.setLong(index++, comps[i].getDBID()); // SCSI_ID = 1
                }

                // Binding order follows _scsiCols, where the WWN comes before ENCLOSURE_ID, so the
                // WWN is bound first and then used again to find the enclosure.
                stat.setBytes(index++, comps[i].getScsiName().getValue()); // SCSI_WWN = 2
                stat.setLong(index++, getEnclosureId(comps[i].getScsiName())); // SCSI_ENCLOSURE_ID = 3
                stat.setInt(index++, comps[i].getDevType()); // SCSI_DEV_TYPE = 4
                stat.setString(index++, comps[i].getVendorId()); // SCSI_VENDOR_ID = 5
                stat.setString(index++, comps[i].getProductId()); // SCSI_PRODUCT_ID = 6
                stat.setString(index++, comps[i].getRevLevel()); // SCSI_REV_LEVEL = 7
                stat.setBytes(index++, comps[i].getOtherInfoValue()); // SCSI_OTHER_INFO = 8
                stat.setTimestamp(index++, time); // SCSI_LAST_UPDATE_TIME = 9

                stat.execute();
            }

        } finally
        {
            DbUtil.close(updateStat);
            DbUtil.close(insertStat);
        }
        return count;
    }

    /**
     * Load inventory in a fabric.
     */
    public void reload(FabricImpl fabric)
    {
        // Rebuilds inventory for every switch in the fabric on one new connection; failures are
        // logged and not rethrown, so callers get no error signal.
        if (fabric == null)
            return;
        Connection con = null;
        PreparedStatement stat = null;
        ResultSet rs = null;
        try
        {
            con = ConnectionManager.getConnection();
            stat = con.prepareStatement(_querySwitchWwnByFabricId);
            stat.setLong(1, fabric.getDBID());
            rs = stat.executeQuery();

            // These are parallel lists: index i in swIds and in swPKs always refer to the same
            // switch row, which the loop below relies on.
            ArrayList swIds = new ArrayList();
            ArrayList swPKs = new ArrayList();
            while (rs.next())
            {
                // A switch with null WWN bytes cannot form a WwnKey, so it is skipped with a
                // warning and its inventory is not loaded.
                if (rs.getBytes(2) != null)
                {
                    swIds.add(new Long(rs.getLong(1)));

                    swPKs.add(new WwnKey(new Wwn(rs.getBytes(2))));
                } else
                {
                    _Logger.warn("Switch: " + rs.getLong(1) + " wwn is null");
                }
            }

            // Each switch reload can throw; the first exception stops the loop and lands in the
            // catch below, so switches after it are not loaded.
            for (int i = 0; i < swIds.size(); i++)
            {
                reload(((Long)swIds.get(i)).longValue(), (WwnKey)swPKs.get(i), con);
            }

            _Logger.log(Level.INFO, "loaded inventory in fabric " + fabric);

        } catch (Exception ex)
        {
            _Logger.log(Level.WARN, "loading " + fabric + ":", ex);
        } finally
        {
            DbUtil.close(rs);
            DbUtil.close(stat);
            DbUtil.close(con);
        }
    }

    /**
     * Load inventory of a switch.
     */
    public void reload(WwnKey swPK)
    {
        // Loads one SAN switch's inventory; a switch unknown to SanManager or without a database
        // ID is skipped silently.
        if (swPK == null)
            return;

        SwitchImpl sw = SanManager.getInstance().findSwitchByPK(swPK);
        if (sw == null || sw.getDBID() == 0)
            return;

        Connection con = null;
        try
        {
            con = ConnectionManager.getConnection();
            reload(sw.getDBID(), swPK, con);
        } catch (Exception ex)
        {
            _Logger.log(Level.WARN, "load " + swPK + ":", ex);
        } finally
        {
            DbUtil.close(con);
        }
    }

    /**
     * Reads every HW_COMPONENT row of the switch and recreates cards, power supplies or plain
     * components through InventoryManager, then recreates licenses. Errors are logged and rethrown
     * to the caller.
     */
    private void reload(long switchId, WwnKey swPK, Connection con)
        throws Exception
    {
        if (switchId == 0 || swPK == null || con == null)
            return;

        InventoryManager in = InventoryManager.getInstance();

        PreparedStatement stat = null;
        PreparedStatement stat1 = null;
        PreparedStatement stat2 = null;
        ResultSet rs = null;
        try
        {
            // The card and power-supply queries are prepared once and re-bound for each matching
            // component row, instead of being prepared inside the loop.
            stat = con.prepareStatement(_queryHwCompBySwIdSQL);
            stat1 = con.prepareStatement(_queryCardByHwIdSQL);
            stat2 = con.prepareStatement(_queryPsByHwIdSQL);

            stat.setLong(1, switchId);
            rs = stat.executeQuery();
            Card card = null;
            PowerSupply ps = null;
            // Hardware type codes from HwInventoryType decide which table holds the extra data;
            // any other type needs only the HW_COMPONENT columns.
            int cardType = HwInventoryType.MODULE.value();
            int powerSupplyType = HwInventoryType.POWERSUPPLY.value();
            while (rs.next())
            {
                long hwId = rs.getLong(1); // HC_ID
                int hwType = rs.getInt(6); // HC_HW_TYPE
                if (hwType == cardType)
                {
                    ResultSet rs1 = null;
                    try
                    {

                        stat1.setLong(1, hwId);
                        rs1 = stat1.executeQuery();
                        // A card is recreated only if its HW_CARD row exists; a MODULE row with no
                        // card row produces no object at all.
                        if (rs1.next())
                        {
                            // The factory's argument order differs from the column order: relative
                            // position comes before physical index, and model name (column 13)
                            // comes before manufacturer (column 12).
                            card = in.createCard(swPK, rs.getInt(5), // HC_RELATIVE_POSITION
                                rs.getInt(4), // HC_PHYSICAL_INDEX
                                PersistentHelper.getHelper().getIntArray(rs, 7), // HC_VENDOR_TYPE
                                rs.getString(3), // HC_NAME
                                rs.getString(8), // HC_HW_REVISION
                                rs.getString(9), // HC_FW_REVISION
                                rs.getString(10), // HC_SW_REVISION
                                rs.getString(11), // HC_SERIAL_NUMBER
                                rs.getString(13), // HC_MODEL_NAME
                                rs.getString(12), // HC_MANUFACTURER
                                rs.getString(14), // HC_ASSET_ID
                                rs1.getInt(3), // CARD_ADMIN_STATUS = 3;
                                rs1.getInt(4), // CARD_OPER_STATUS = 4;
                                rs.getString(15), // HC_STATUS_DESCRIPTION
                                rs1.getString(5), // CARD_RESET_REASON = 5;
                                rs1.getLong(6), // CARD_STATUS_LAST_CHANGE_TIME = 6;
                                rs1.getInt(7), // CARD_POWER_ADMIN_STATUS = 7;
                                rs1.getInt(8), // CARD_POWER_OPER_STATUS = 8;
                                rs1.getInt(9), // CARD_POWER_CURRENT = 9;
                                rs1.getInt(10), // CARD_DMM_STATE = 10;
                                rs1.getInt(11), // CARD_IOA_STATE = 11;
                                rs1.getInt(12), // CARD_SE_STATE = 12;
                                rs1.getInt(13)); // CARD_SANTAP_STATE = 13;
                            // The stored ID is set on the new object, and both flags are cleared
                            // so the reloaded object matches the database and is not treated as
                            // changed or pending a write.
                            card.setDBID(hwId);
                            card.resetChangeFlag();
                            card.resetPersistFlag();
                        }
                    } finally
                    {
                        DbUtil.close(rs1);
                    }
                } else
                    if (hwType == powerSupplyType)
                    {
                        // A power-supply component is likewise recreated only when its
                        // HW_POWER_SUPPLY row exists, and the inner result set is closed on each
                        // pass.
                        ResultSet rs2 = null;
                        try
                        {

                            stat2.setLong(1, hwId);
                            rs2 = stat2.executeQuery();
                            if (rs2.next())
                            {
                                ps = in.createPowerSupply(swPK,
                                    rs.getInt(5), // HC_RELATIVE_POSITION
                                    rs.getInt(4), // HC_PHYSICAL_INDEX
                                    rs.getString(3), // HC_NAME
                                    PersistentHelper.getHelper().getIntArray(rs, 7), // HC_VENDOR_TYPE
                                    rs.getString(8), // HC_HW_REVISION
                                    rs.getString(9), // HC_FW_REVISION
                                    rs.getString(10), // HC_SW_REVISION
                                    rs.getString(11), // HC_SERIAL_NUMBER
                                    rs.getString(12), // HC_MANUFACTURER
                                    rs.getString(13), // HC_MODEL_NAME
                                    rs.getString(14), // HC_ASSET_ID
                                    rs.getString(15), // HC_STATUS_DESCRIPTION
                                    rs2.getInt(2), // PS_REDUNDANCY_MODE = 2;
                                    rs2.getInt(3), // PS_TOTAL_DRAWN_CURRENT = 3;
                                    rs2.getInt(4), // PS_TOTAL_AVAILABLE_CURRENT = 4;
                                    rs2.getString(5)); // PS_POWER_UNITS = 5;
                                ps.setDBID(hwId);
                                ps.resetChangeFlag();
                                ps.resetPersistFlag();
                            }
                        } finally
                        {
                            DbUtil.close(rs2);
                        }
                    } else
                    {
                        // All other hardware types, including chassis and fans, are rebuilt as
                        // plain components; only this branch passes HC_HW_TYPE and
                        // HC_SEC_SERIAL_NUMBER along.
                        HwInventoryComponent comp = in.createHwComponent(swPK,
                            rs.getInt(4), // HC_PHYSICAL_INDEX
                            rs.getString(3), // HC_NAME
                            PersistentHelper.getHelper().getIntArray(rs, 7), // HC_VENDOR_TYPE
                            rs.getInt(6), // HC_HW_TYPE
                            rs.getInt(5), // HC_RELATIVE_POSITION
                            rs.getString(8), // HC_HW_REVISION
                            rs.getString(9), // HC_FW_REVISION
                            rs.getString(10), // HC_SW_REVISION
                            rs.getString(11), // HC_SERIAL_NUMBER
                            rs.getString(12), // HC_MANUFACTURER
                            rs.getString(13), // HC_MODEL_NAME
                            rs.getString(14), // HC_ASSET_ID
                            rs.getString(15), // HC_STATUS_DESCRIPTION
                            rs.getString(16)); // HC_SEC_SERIAL_NUMBER
                        comp.setDBID(hwId);
                        comp.resetChangeFlag();
                        comp.resetPersistFlag();
                    }
            }
        } catch (Exception ex)
        {
            _Logger.log(Level.WARN, swPK + "load hardware component:", ex);
            throw ex;
        } finally
        {
            DbUtil.close(rs);
            DbUtil.close(stat);
            DbUtil.close(stat1);
            DbUtil.close(stat2);
        }

        // The hardware phase is already closed, so the variables are reset and reused for the
        // license query on the same connection.
        rs = null;
        stat = null;
        stat1 = null;
        stat2 = null;
        try
        {
            stat = con.prepareStatement(_queryLicenseBySwIdSQL);
            stat.setLong(1, switchId);
            rs = stat.executeQuery();

            LicenseInfo lic = null;
            while (rs.next())
            {
                byte flag = 0;
                // Only the first byte of LICENSE_FLAG is used, matching the one-byte array written
                // by the license write; a null value leaves the flag at 0.
                byte[] flags = rs.getBytes(4); // LC_LICENSE_FLAG
                if (flags != null)
                    flag = flags[0];
                // The stored milliseconds, including -1 for a license without expiry, go into a
                // calendar that SnmpDateAndTime converts to the byte form the factory accepts.
                long expDate = rs.getLong(8); // LC_EXPIRE
                GregorianCalendar cal = new GregorianCalendar();
                cal.setTimeInMillis(expDate);
                lic = in.createLicense(swPK, rs.getString(3), // LC_FEATURE_NAME
                    flag, rs.getInt(7), // LC_CURRENT_LICENSE
                    rs.getInt(5), // LC_MAX_LICENSE
                    rs.getInt(6), // LC_MISSING_LICENSE
                    SnmpDateAndTime.toBytes(cal), rs.getInt(9)); // LC_GRACE_PERIOD
                // No DBID is set on reloaded licenses; their next write finds the row by switch ID
                // and feature name.
                lic.resetChangeFlag();
                lic.resetPersistFlag();
            }
        } catch (Exception ex)
        {
            _Logger.log(Level.WARN, swPK + "load license:", ex);
            throw ex;
        } finally
        {
            DbUtil.close(rs);
            DbUtil.close(stat);
        }
        _Logger.log(Level.DEBUG, "loaded " + swPK);
    }

    /**
     * Load Hba and SCSI target info of a enclosure.
     */
    public void reload(EnclosureImpl enclosure)
    {
        // Loads the HBAs and SCSI targets stored for one enclosure and attaches them to it. All
        // errors are logged and swallowed.
        if (enclosure == null)
            return;
        Connection con = null;
        InventoryManager in = InventoryManager.getInstance();

        PreparedStatement stat1 = null;
        PreparedStatement stat2 = null;
        PreparedStatement stat3 = null;
        ResultSet rs1 = null;
        ResultSet rs2 = null;
        ResultSet rs3 = null;

        try
        {

            con = ConnectionManager.getConnection();
            long enclosureId = 0;

            // The enclosure's database ID is looked up by its key name rather than read from the
            // object.
            stat1 = con.prepareStatement("select id from enclosure where name=?");
            stat1.setString(1, enclosure.getEnclosurePK()._name);
            rs1 = stat1.executeQuery();
            if (rs1.next())
            {
                enclosureId = rs1.getLong(1);
            }

            // Returning inside the try still runs the finally block, so the connection and the
            // first statement are closed even when no enclosure row matches.
            if (enclosureId == 0)
                return;

            // load Hba info
            stat2 = con.prepareStatement(_queryHbaByEnclosureIdSQL);
            stat2.setLong(1, enclosureId);
            rs2 = stat2.executeQuery();
            Hba hba = null;
            while (rs2.next())
            {
                // The factory takes the driver and option-ROM versions (columns 11 and 12) before
                // the software version (column 10), so the column numbers here are not in order.
                hba = in.createHba(new Wwn(rs2.getBytes(3)), // HBA_HWWN
                    new Wwn(rs2.getBytes(4)), // HBA_NWWN
                    rs2.getString(5), // HBA_MANUFACTURER
                    rs2.getString(6), // HBA_SERIAL_NUMBER
                    rs2.getString(7), // HBA_MODEL
                    rs2.getString(8), // HBA_MODEL_DESCRIPTION
                    rs2.getString(9), // HBA_HW_VERSION
                    rs2.getString(11), // HBA_DRIVER_VERSION
                    rs2.getString(12), // HBA_OPT_ROM_VERSION
                    rs2.getString(10)); // HBA_SW_VERSION
                // Reloaded HBAs are not given their DBID; a later write recovers it through the
                // HWWN lookup in checkPreexistRecord.
                hba.resetChangeFlag();
                hba.resetPersistFlag();

                enclosure.addHba(hba);
            }

            // load SCSI target info
            stat3 = con.prepareStatement(_queryScsiByEnclosureIdSQL);
            stat3.setLong(1, enclosureId);
            rs3 = stat3.executeQuery();
            ScsiTarget st = null;
            while (rs3.next())
            {
                // Column 3, ENCLOSURE_ID, is not read because the enclosure is already known; the
                // target's WWN comes from column 2.
                st = in.createScsiTarget(new Wwn(rs3.getBytes(2)), // SCSI_WWN
                    rs3.getInt(4), // SCSI_DEV_TYPE
                    rs3.getString(5), // SCSI_VENDOR_ID
                    rs3.getString(6), // SCSI_PRODUCT_ID
                    rs3.getString(7), // SCSI_REV_LEVEL
                    rs3.getBytes(8)); // SCSI_OTHER_INFO
                st.resetChangeFlag();
                st.resetPersistFlag();

                enclosure.setScsiTarget(st);
            }

        } catch (Exception ex)
        {
            _Logger.log(Level.WARN, "Failed to load enclosure", ex);
        } finally
        {
            DbUtil.close(rs1);
            DbUtil.close(rs2);
            DbUtil.close(rs3);
            DbUtil.close(stat1);
            DbUtil.close(stat2);
            DbUtil.close(stat3);
            DbUtil.close(con);
        }
    }

    /**
     * Reload all switch inventories in the LAN.
     */
    public void reload(LanImpl lan)
    {
        // Reloads every Ethernet switch of the LAN over one connection; a null switch list means
        // nothing to load.
        if (lan == null)
            return;

        List<EthSwitchImpl> swList = lan.getEthSwitches();
        if (swList == null)
            return;

        Connection con = null;
        try
        {
            con = ConnectionManager.getConnection();
            for (EthSwitchImpl sw : swList)
            {
                // FexImpl entries are skipped here; FEX components are recognised inside a parent
                // switch's rows by their physical index.
                if (sw instanceof FexImpl)
                {
                    continue;
                }
                // An exception from one switch ends the loop, so the remaining switches in the
                // list are not reloaded.
                reloadEthSwInventory(sw.getDBID(), sw.getPK(), con);
            }
        } catch (Exception ex)
        {
            _Logger.log(Level.WARN, "Failed to reload LAN:" + lan, ex);
        } finally
        {
            DbUtil.close(con);
        }
    }

    /**
     * Load inventory of a Eth switch or FEX.
     */
    public void reloadEthSwInventory(long swDBID, PKIf swPK, Connection con)
        throws Exception
    {
        // Like the SAN reload but without licenses, and each component is routed to FEX or non-FEX
        // factories according to its physical index. Errors are logged and rethrown.
        if (swDBID == 0 || swPK == null || con == null)
            return;

        InventoryManager in = InventoryManager.getInstance();
        PreparedStatement stat = null;
        PreparedStatement stat1 = null;
        PreparedStatement stat2 = null;
        ResultSet rs = null;
        try
        {
            stat = con.prepareStatement(_queryHwCompBySwIdSQL);
            stat1 = con.prepareStatement(_queryCardByHwIdSQL);
            stat2 = con.prepareStatement(_queryPsByHwIdSQL);

            stat.setLong(1, swDBID);
            rs = stat.executeQuery();
            Card card = null;
            PowerSupply ps = null;
            int cardType = HwInventoryType.MODULE.value();
            int powerType = HwInventoryType.POWERSUPPLY.value();
            int fanType = HwInventoryType.FAN.value();
            int chassisType = HwInventoryType.CHASSIS.value();

            while (rs.next())
            {
                long hwId = rs.getLong(1); // HC_ID
                int hwType = rs.getInt(6); // HC_HW_TYPE
                int phyIndex = rs.getInt(4);
                // FEX status is derived only from the stored physical index, so a row's category
                // depends on NexusEntityMibHelper's reading of that index.
                boolean isFex = NexusEntityMibHelper.isFexPhyIndex(phyIndex);
                if (hwType == cardType)
                {
                    ResultSet rs1 = null;
                    try
                    {

                        stat1.setLong(1, hwId);
                        rs1 = stat1.executeQuery();
                        if (rs1.next())
                        {
                            card = null;
                            // FEX cards are built without relative position and without the DMM,
                            // IOA, SE and SANTAP states, even though those columns are present in
                            // the card row.
                            if (isFex)
                                card = in.createFexCard(swPK, phyIndex, // HC_PHYSICAL_INDEX
                                    PersistentHelper.getHelper().getIntArray(rs, 7), // HC_VENDOR_TYPE
                                    rs.getString(3), // HC_NAME
                                    rs.getString(8), // HC_HW_REVISION
                                    rs.getString(9), // HC_FW_REVISION
                                    rs.getString(10), // HC_SW_REVISION
                                    rs.getString(11), // HC_SERIAL_NUMBER
                                    rs.getString(13), // HC_MODEL_NAME
                                    rs.getString(12), // HC_MANUFACTURER
                                    rs.getString(14), // HC_ASSET_ID
                                    rs1.getInt(3), // CARD_ADMIN_STATUS = 3;
                                    rs1.getInt(4), // CARD_OPER_STATUS = 4;
                                    rs.getString(15), // HC_STATUS_DESCRIPTION
                                    rs1.getString(5), // CARD_RESET_REASON = 5;
                                    rs1.getLong(6), // CARD_STATUS_LAST_CHANGE_TIME = 6;
                                    rs1.getInt(7), // CARD_POWER_ADMIN_STATUS = 7;
                                    rs1.getInt(8), // CARD_POWER_OPER_STATUS = 8;
                                    rs1.getInt(9)); // CARD_POWER_CURRENT = 9;
                            else
                                card = in.createCard(swPK, rs.getInt(5), // HC_RELATIVE_POSITION
                                    phyIndex, // HC_PHYSICAL_INDEX
                                    PersistentHelper.getHelper().getIntArray(rs, 7), // HC_VENDOR_TYPE
                                    rs.getString(3), // HC_NAME
                                    rs.getString(8), // HC_HW_REVISION
                                    rs.getString(9), // HC_FW_REVISION
                                    rs.getString(10), // HC_SW_REVISION
                                    rs.getString(11), // HC_SERIAL_NUMBER
                                    rs.getString(13), // HC_MODEL_NAME
                                    rs.getString(12), // HC_MANUFACTURER
                                    rs.getString(14), // HC_ASSET_ID
                                    rs1.getInt(3), // CARD_ADMIN_STATUS = 3;
                                    rs1.getInt(4), // CARD_OPER_STATUS = 4;
                                    rs.getString(15), // HC_STATUS_DESCRIPTION
                                    rs1.getString(5), // CARD_RESET_REASON = 5;
                                    rs1.getLong(6), // CARD_STATUS_LAST_CHANGE_TIME = 6;
                                    rs1.getInt(7), // CARD_POWER_ADMIN_STATUS = 7;
                                    rs1.getInt(8), // CARD_POWER_OPER_STATUS = 8;
                                    rs1.getInt(9), // CARD_POWER_CURRENT = 9;
                                    rs1.getInt(10), // CARD_DMM_STATE = 10;
                                    rs1.getInt(11), // CARD_IOA_STATE = 11;
                                    rs1.getInt(12), // CARD_SE_STATE = 12;
                                    rs1.getInt(13)); // CARD_SANTAP_STATE = 13;
                            card.setDBID(hwId);
                            card.resetChangeFlag();
                            card.resetPersistFlag();
                        }
                    } finally
                    {
                        DbUtil.close(rs1);
                    }
                } else
                    if (hwType == powerType)
                    {
                        ResultSet rs2 = null;
                        try
                        {

                            stat2.setLong(1, hwId);
                            rs2 = stat2.executeQuery();
                            if (rs2.next())
                            {
                                ps = null;
                                // FEX and non-FEX power supplies take identical column values and
                                // differ only in the factory used.
                                if (isFex)
                                    ps = in.createFexPower(swPK, rs.getInt(5), // HC_RELATIVE_POSITION
                                        phyIndex, // HC_PHYSICAL_INDEX
                                        rs.getString(3), // HC_NAME
                                        PersistentHelper.getHelper().getIntArray(rs, 7), // HC_VENDOR_TYPE
                                        rs.getString(8), // HC_HW_REVISION
                                        rs.getString(9), // HC_FW_REVISION
                                        rs.getString(10), // HC_SW_REVISION
                                        rs.getString(11), // HC_SERIAL_NUMBER
                                        rs.getString(12), // HC_MANUFACTURER
                                        rs.getString(13), // HC_MODEL_NAME
                                        rs.getString(14), // HC_ASSET_ID
                                        rs.getString(15), // HC_STATUS_DESCRIPTION
                                        rs2.getInt(2), // PS_REDUNDANCY_MODE = 2;
                                        rs2.getInt(3), // PS_TOTAL_DRAWN_CURRENT = 3;
                                        rs2.getInt(4), // PS_TOTAL_AVAILABLE_CURRENT = 4;
                                        rs2.getString(5)); // PS_POWER_UNITS = 5;
                                else
                                    ps = in.createPowerSupply(swPK, rs.getInt(5), // HC_RELATIVE_POSITION
                                        phyIndex, // HC_PHYSICAL_INDEX
                                        rs.getString(3), // HC_NAME
                                        PersistentHelper.getHelper().getIntArray(rs, 7), // HC_VENDOR_TYPE
                                        rs.getString(8), // HC_HW_REVISION
                                        rs.getString(9), // HC_FW_REVISION
                                        rs.getString(10), // HC_SW_REVISION
                                        rs.getString(11), // HC_SERIAL_NUMBER
                                        rs.getString(12), // HC_MANUFACTURER
                                        rs.getString(13), // HC_MODEL_NAME
                                        rs.getString(14), // HC_ASSET_ID
                                        rs.getString(15), // HC_STATUS_DESCRIPTION
                                        rs2.getInt(2), // PS_REDUNDANCY_MODE = 2;
                                        rs2.getInt(3), // PS_TOTAL_DRAWN_CURRENT = 3;
                                        rs2.getInt(4), // PS_TOTAL_AVAILABLE_CURRENT = 4;
                                        rs2.getString(5)); // PS_POWER_UNITS = 5;
                                ps.setDBID(hwId);
                                ps.resetChangeFlag();
                                ps.resetPersistFlag();
                            }
                        } finally
                        {
                            DbUtil.close(rs2);
                        }
                    } else
                        if (hwType == chassisType && isFex)
                        {
                            // Chassis and fan rows get dedicated FEX factories only when the index
                            // marks them as FEX; non-FEX chassis and fans fall through to the
                            // generic component branch.
                            HwInventoryComponent comp = in.createFexChassis(swPK,
                                phyIndex, // HC_PHYSICAL_INDEX
                                rs.getString(3), // HC_NAME
                                PersistentHelper.getHelper().getIntArray(rs, 7), // HC_VENDOR_TYPE
                                rs.getInt(5), // HC_RELATIVE_POSITION
                                rs.getString(8), // HC_HW_REVISION
                                rs.getString(9), // HC_FW_REVISION
                                rs.getString(10), // HC_SW_REVISION
                                rs.getString(11), // HC_SERIAL_NUMBER
                                rs.getString(12), // HC_MANUFACTURER
                                rs.getString(13), // HC_MODEL_NAME
                                rs.getString(14), // HC_ASSET_ID
                                rs.getString(15), // HC_STATUS_DESCRIPTION
                                rs.getString(16)); // HC_SEC_SERIAL_NUMBER
                            comp.setDBID(hwId);
                            comp.resetChangeFlag();
                            comp.resetPersistFlag();
                        } else
                            if (hwType == fanType && isFex)
                            {
                                // The FEX fan factory takes no secondary serial number, so column
                                // 16 is not read for these rows.
                                HwInventoryComponent comp = in.createFexFan(swPK,
                                    phyIndex, // HC_PHYSICAL_INDEX
                                    rs.getString(3), // HC_NAME
                                    PersistentHelper.getHelper().getIntArray(rs, 7), // HC_VENDOR_TYPE
                                    rs.getInt(5), // HC_RELATIVE_POSITION
                                    rs.getString(8), // HC_HW_REVISION
                                    rs.getString(9), // HC_FW_REVISION
                                    rs.getString(10), // HC_SW_REVISION
                                    rs.getString(11), // HC_SERIAL_NUMBER
                                    rs.getString(12), // HC_MANUFACTURER
                                    rs.getString(13), // HC_MODEL_NAME
                                    rs.getString(14), // HC_ASSET_ID
                                    rs.getString(15)); // HC_STATUS_DESCRIPTION
                                comp.setDBID(hwId);
                                comp.resetChangeFlag();
                                comp.resetPersistFlag();
                            } else
                            {
                                // Every remaining row, including non-FEX chassis and fans, becomes
                                // a generic component carrying its stored hardware type.
                                HwInventoryComponent comp = in.createHwComponent(swPK,
                                    rs.getInt(4), // HC_PHYSICAL_INDEX
                                    rs.getString(3), // HC_NAME
                                    PersistentHelper.getHelper().getIntArray(rs, 7), // HC_VENDOR_TYPE
                                    rs.getInt(6), // HC_HW_TYPE
                                    rs.getInt(5), // HC_RELATIVE_POSITION
                                    rs.getString(8), // HC_HW_REVISION
                                    rs.getString(9), // HC_FW_REVISION
                                    rs.getString(10), // HC_SW_REVISION
                                    rs.getString(11), // HC_SERIAL_NUMBER
                                    rs.getString(12), // HC_MANUFACTURER
                                    rs.getString(13), // HC_MODEL_NAME
                                    rs.getString(14), // HC_ASSET_ID
                                    rs.getString(15), // HC_STATUS_DESCRIPTION
                                    rs.getString(16)); // HC_SEC_SERIAL_NUMBER
                                comp.setDBID(hwId);
                                comp.resetChangeFlag();
                                comp.resetPersistFlag();
                            }
            }
        } catch (Exception ex)
        {
            _Logger.log(Level.WARN, swPK + " failed to load ethsw inventory", ex);
            throw ex;
        } finally
        {
            DbUtil.close(rs);
            DbUtil.close(stat);
            DbUtil.close(stat1);
            DbUtil.close(stat2);
        }
        _Logger.log(Level.DEBUG, "loaded ethsw inventory: " + swPK);

    }

    /**
     * Purge inventory of a Eth switch.
     */
    public void purgeEthSwInventory(long swId)
        throws SQLException
    {
        // Deletes an Ethernet switch's hardware rows and then every orphaned card and power-supply
        // row in one transaction; license rows are not touched here.
        Connection con = null;
        PreparedStatement st1 = null;
        PreparedStatement st3 = null;
        PreparedStatement st4 = null;

        try
        {
            con = ConnectionManager.getConnection();
            // Auto-commit is off so that the component delete and both cleanups commit or roll
            // back together.
            con.setAutoCommit(false);
            st1 = con.prepareStatement(_purgeHwCompBySwIdSQL);
            st1.setLong(1, swId);
            st1.execute();

            // The cleanup must run after the component delete, because it removes card rows whose
            // HW_COMPONENT row is missing; it covers the whole table, not just this switch.
            st3 = con.prepareStatement(_cleanCardSQL);
            st3.execute();

            st4 = con.prepareStatement(_cleanPsSQL);
            st4.execute();

            con.commit();
        } catch (SQLException ex)
        {
            // The null check covers a failure in getConnection itself, where there is nothing to
            // roll back; the exception is then rethrown after logging.
            if (con != null)
                con.rollback();
            _Logger.log(Level.WARN, "purge " + _hwTableName + ":", ex);
            throw ex;
        } finally
        {
            DbUtil.close(st1);
            DbUtil.close(st3);
            DbUtil.close(st4);
            DbUtil.close(con);
        }
    }

    /**
     * Purge inventory of a switch.
     */
    public void purge(WwnKey swPK, long swId)
        throws SQLException
    {
        // swPK is used only for this null check; all rows are chosen by swId.
        if (swPK == null)
            return;

        Connection con = null;
        PreparedStatement st1 = null;
        PreparedStatement st2 = null;
        PreparedStatement st3 = null;
        PreparedStatement st4 = null;

        try
        {
            con = ConnectionManager.getConnection();
            con.setAutoCommit(false);
            st1 = con.prepareStatement(_purgeHwCompBySwIdSQL);
            st1.setLong(1, swId);
            st1.execute();

            // License rows of the switch are removed in the same transaction, which is what
            // distinguishes this from purgeEthSwInventory.
            st2 = con.prepareStatement(_purgeLicenseBySwIdSQL);
            st2.setLong(1, swId);
            st2.execute();

            st3 = con.prepareStatement(_cleanCardSQL);
            st3.execute();

            st4 = con.prepareStatement(_cleanPsSQL);
            st4.execute();

            con.commit();
        } catch (SQLException ex)
        {
            if (con != null)
                con.rollback();
            _Logger.log(Level.WARN, "purge " + _hwTableName + ":", ex);
            throw ex;
        } finally
        {
            DbUtil.close(st1);
            DbUtil.close(st2);
            DbUtil.close(st3);
            DbUtil.close(st4);
            DbUtil.close(con);
        }
    }

    /**
     * Purge inventory components.
     */
    public void purge(InventoryComponent[] comps)
        throws Exception
    {
        // Deletes each component by DBID in one transaction, so a failure on any entry rolls back
        // all of them.
        if (comps == null || comps.length == 0)
            return;

        Connection con = null;
        PreparedStatement st1 = null;
        PreparedStatement st2 = null;
        PreparedStatement st3 = null;
        PreparedStatement st4 = null;
        PreparedStatement st5 = null;

        try
        {
            con = ConnectionManager.getConnection();
            con.setAutoCommit(false);
            st1 = con.prepareStatement(_purgeHwCompSQL);
            st2 = con.prepareStatement(_purgeCardSQL);
            st3 = con.prepareStatement(_purgePsSQL);
            st4 = con.prepareStatement(_purgeHbaSQL);
            st5 = con.prepareStatement(_purgeScsiSQL);

            for (int i = 0; i < comps.length; i++)
            {
                // Components with no DBID were never stored, so they are skipped without a query.
                if (comps[i].getDBID() == 0)
                    continue;
                // The HW_COMPONENT delete runs for every entry with an ID, HBAs and SCSI targets
                // included, before the type-specific delete below.
                st1.setLong(1, comps[i].getDBID());
                st1.execute();
                // Only Card, PowerSupply, Hba and ScsiTarget get a second delete; other components
                // lose only their HW_COMPONENT row.
                if (comps[i] instanceof Card)
                {
                    st2.setLong(1, comps[i].getDBID());
                    st2.execute();
                } else
                    if (comps[i] instanceof PowerSupply)
                    {
                        st3.setLong(1, comps[i].getDBID());
                        st3.execute();
                    } else
                        if (comps[i] instanceof Hba)
                        {
                            st4.setLong(1, comps[i].getDBID());
                            st4.execute();
                        } else
                            if (comps[i] instanceof ScsiTarget)
                            {
                                st5.setLong(1, comps[i].getDBID());
                                st5.execute();
                            }
            }

            con.commit();
        } catch (Exception ex)
        {
            if (con != null)
                con.rollback();
            _Logger.log(Level.WARN, "purge " + _hwTableName + ":", ex);
            throw ex;
        } finally
        {
            DbUtil.close(st1);
            DbUtil.close(st2);
            DbUtil.close(st3);
            DbUtil.close(st4);
            DbUtil.close(st5);
            DbUtil.close(con);
        }
    }

    /**
     * Purge an inventory component.
     */
    public void purge(InventoryComponent comp)
        throws Exception
    {
        // Wraps the component in a one-element array so it uses the array form's transaction and
        // rollback.
        if (comp == null || comp.getDBID() == 0)
            return;

        purge(new InventoryComponent[] {comp});
    }

    /**
     * Check pre-exist record. This only be used when obj is ID = 0.
     */
    private void checkPreexistRecord(InventoryComponent obj, Connection con, long parentId)
        throws Exception
    {
        // Fills in the DBID from an existing row found by natural key; if no row matches, the ID
        // stays 0. A parent of 0 skips the lookup, so callers pass -1 for HBAs and SCSI targets,
        // whose queries ignore it.
        if (obj == null || parentId == 0)
            return;
        PreparedStatement stat = null;
        ResultSet rs = null;
        try
        {
            // The switch ID and physical index identify a hardware row; LicenseInfo is checked
            // only after HwInventoryComponent.
            if (obj instanceof HwInventoryComponent)
            {
                stat = con.prepareStatement(_queryHwCompIdSQL);
                stat.setLong(1, parentId);
                stat.setInt(2, ((HwInventoryComponent)obj).getPhysicalIndex());
            } else
                if (obj instanceof LicenseInfo)
                {
                    stat = con.prepareStatement(_queryLicenseIdSQL);
                    stat.setLong(1, parentId);
                    stat.setString(2, ((LicenseInfo)obj)._pkey._name);
                } else
                    if (obj instanceof Hba)
                    {
                        stat = con.prepareStatement(_queryHbaIdSQL);
                        stat.setBytes(1, ((Hba)obj).getHbaWwn().getValue());
                    } else
                        if (obj instanceof ScsiTarget)
                        {
                            stat = con.prepareStatement(_queryScsiIdSQL);
                            stat.setBytes(1, ((ScsiTarget)obj).getScsiName().getValue());
                        } else
                        {
                            // An unsupported type throws a plain Exception, which the SQLException
                            // handler below does not catch, so it reaches the caller and aborts
                            // its transaction.
                            throw new Exception("Unknown object " + obj);
                        }
            rs = stat.executeQuery();
            // Only the first match is used; with duplicate natural keys, which row supplies the ID
            // is up to the database.
            if (rs.next())
            {
                obj.setDBID(rs.getLong(1));
            }
        } catch (SQLException ex)
        {
            // A failed lookup is only logged, leaving the DBID at 0, so the caller falls back to
            // inserting under a new key.
            _Logger.log(Level.WARN, "Failed to check pre-exist for " + obj, ex);
        } finally
        {
            DbUtil.close(rs);
            DbUtil.close(stat);
        }
    }

    /**
     * Check pre-exist record.
     */
    private boolean checkPreexistObject(InventoryComponent obj, Connection con, long parentId)
    {
        // Same lookups as checkPreexistRecord but only reports whether a row exists; it never
        // changes the object and returns false on every error.
        if (obj == null || parentId == 0)
            return false;
        PreparedStatement stat = null;
        ResultSet rs = null;
        try
        {
            if (obj instanceof HwInventoryComponent)
            {
                stat = con.prepareStatement(_queryHwCompIdSQL);
                stat.setLong(1, parentId);
                stat.setInt(2, ((HwInventoryComponent)obj).getPhysicalIndex());
            } else
                if (obj instanceof LicenseInfo)
                {
                    stat = con.prepareStatement(_queryLicenseIdSQL);
                    stat.setLong(1, parentId);
                    stat.setString(2, ((LicenseInfo)obj)._pkey._name);
                } else
                    if (obj instanceof Hba)
                    {
                        stat = con.prepareStatement(_queryHbaIdSQL);
                        stat.setBytes(1, ((Hba)obj).getHbaWwn().getValue());
                    } else
                        if (obj instanceof ScsiTarget)
                        {
                            stat = con.prepareStatement(_queryScsiIdSQL);
                            stat.setBytes(1, ((ScsiTarget)obj).getScsiName().getValue());
                        } else
                        {
                            // Unlike checkPreexistRecord, an unknown type is only logged and
                            // counts as not existing, so the caller treats it as new.
                            _Logger.log(Level.WARN, "Unknown object in checkPreexistObject " + obj);
                            return false;
                        }
            rs = stat.executeQuery();
            if (rs.next())
            {
                return true;
            }
            return false;
        } catch (Exception ex)
        {
            _Logger.log(Level.WARN, "Failed to check pre-exist for " + obj, ex);
            return false;
        } finally
        {
            DbUtil.close(rs);
            DbUtil.close(stat);
        }
    }

    /**
     * Load card IDs into a set to avoid a select query during each card insertion.
     */
    private HashSet loadCardIds(Connection con)
        throws Exception
    {
        // Returns a fresh set of every HW_CARD key as Long values; any failure is logged and
        // rethrown so persistCards aborts before writing.
        HashSet hash = new HashSet();
        PreparedStatement stat = null;
        ResultSet rs = null;
        try
        {
            stat = con.prepareStatement(_loadCardIdsSQL);
            rs = stat.executeQuery();
            while (rs.next())
            {
                hash.add(new Long(rs.getLong(1)));
            }
        } catch (Exception ex)
        {
            _Logger.log(Level.WARN, "Failed to load card IDs", ex);
            // Rethrowing here keeps the caller from deciding between insert and update with an
            // incomplete set.
            throw ex;
        } finally
        {
            DbUtil.close(rs);
            DbUtil.close(stat);
        }
        return hash;
    }

    /**
     * Load power supply IDs into a set to avoid a select query during each power supply
     * insertion.
     */
    private HashSet loadPowerSupplyIds(Connection con)
        throws Exception
    {
        // Same as loadCardIds but for HW_POWER_SUPPLY; the caller clears the set once the batch is
        // done.
        HashSet hash = new HashSet();
        PreparedStatement stat = null;
        ResultSet rs = null;
        try
        {
            stat = con.prepareStatement(_loadPsIdsSQL);
            rs = stat.executeQuery();
            while (rs.next())
            {
                hash.add(new Long(rs.getLong(1)));
            }
        } catch (Exception ex)
        {
            _Logger.log(Level.WARN, "Failed to load PowerSupply IDs", ex);
            throw ex;
        } finally
        {
            DbUtil.close(rs);
            DbUtil.close(stat);
        }
        return hash;
    }

    /**
     * Create insert SQL statement for a table.
     */
    private String getInsertSQL(String table, String[] cols)
    {
        // Lists all columns and one placeholder per column, so parameter i binds cols[i-1]. The
        // array must have at least one entry.
        StringBuffer buf = new StringBuffer();
        buf.append("insert into ").append(table).append(" (");
        // Loops to length - 1 and appends the last column separately, so no trailing comma is
        // produced; the placeholder loop follows the same pattern.
        for (int i = 0; i < cols.length - 1; i++)
        {
            buf.append(cols[i]).append(", ");
        }
        buf.append(cols[cols.length - 1]).append(") values ( ");
        for (int i = 0; i < cols.length - 1; i++)
        {
            buf.append("?, ");
        }
        buf.append("?) ");
        return buf.toString();
    }

    /**
     * Create update SQL statement for a table.
     */
    private String getUpdateSQL(String table, String[] cols)
    {
        // Sets every column except the first and puts the first, the key, in the where clause;
        // with n columns there are n placeholders and the key is bound at position n.
        StringBuffer buf = new StringBuffer();
        buf.append("update ").append(table).append(" set ");
        // Starting at 1 leaves cols[0], the key, out of the set list; the last column is appended
        // after the loop without a trailing comma.
        for (int i = 1; i < cols.length - 1; i++)
        // exclude ID
        {
            buf.append(cols[i]).append("=?, ");
        }
        buf.append(cols[cols.length - 1]).append("=? ");
        buf.append("where ").append(cols[0]).append(" =? ");
        return buf.toString();
    }

    /**
     * Create select SQL statement for a table.
     */
    private String getSelectSQL(String table, String[] cols)
    {
        // Selects all columns in array order through a one-letter alias, ending with a trailing
        // space so callers can append a where clause.
        StringBuffer buf = new StringBuffer();
        buf.append("select ");
        String alias = table.substring(0, 1);
        for (int i = 0; i < cols.length - 1; i++)
        {
            buf.append(alias).append(".").append(cols[i]).append(", ");
        }
        buf.append(alias).append(".").append(cols[cols.length - 1]).append(
            " from " + table + " " + alias + " ");
        return buf.toString();
    }

    /**
     * Returns the database ID of the enclosure that owns the port WWN, or 0 for a null WWN or an
     * unknown enclosure.
     */
    private long getEnclosureId(Wwn wwn)
    {
        if (wwn == null)
            return 0;

        EnclosureImpl enc = SanManager.getInstance().findEnclosureByPortWwn(wwn);
        if (enc == null)
            return 0;
        return enc.getDBID();
    }

    /**
     * Drains the queue on one connection, dispatching switches to the full-inventory writers and
     * everything else to the single-component writer, until poll returns null.
     */
    void doPersist()
    {
        Connection con = null;

        try
        {
            con = ConnectionManager.getConnection();
            // With auto-commit off, each writer commits or rolls back its own item, so items in
            // one drain are independent transactions.
            con.setAutoCommit(false);

            Object obj = _queue.poll();
            while (obj != null)
            {
                try
                {
                    // SwitchImpl is tested first and EthSwitchImpl second; anything else,
                    // including queued components, goes to persist(Object, Connection).
                    if (obj instanceof SwitchImpl)
                        persistSwitchInventory((SwitchImpl)obj, con);
                    else
                        if (obj instanceof EthSwitchImpl)
                        {
                            persistSwitchInventory((EthSwitchImpl)obj, con);
                        } else
                        {
                            persist(obj, con);
                        }
                } catch (Exception ex)
                {
                    // An exception from one item is logged, and that item is dropped from the
                    // queue, so the loop continues with the next one.
                    _Logger.warn("Persist " + obj + ": " + ex.getMessage(), ex);
                }
                // Items added while the drain is running are picked up in the same pass, because
                // the loop stops only when poll finds the queue empty.
                obj = _queue.poll();

            }
        } catch (Throwable ex)
        {
            // This catches failures outside the per-item handler, mainly when getting a connection
            // or turning off auto-commit; queued items remain, and the thread's isEmpty check lets
            // it retry without waiting.
            _Logger.warn("doPersist error: " + ex.getMessage());
        } finally
        {
            // The connection is closed after every drain, so each wake-up opens a new one.
            DbUtil.close(con);
        }
    }

    /**
     * Inner class so that it can use the outer instance's queue and doPersist; the constructor
     * creates and starts exactly one.
     */
    class PersistThread extends Thread
    {
        public void run()
        {
            // The loop has no exit condition; it runs for as long as the thread lives.
            while (true)
            {
                // Draining happens outside the queue lock, so producers can keep adding and
                // notifying while database writes are in progress.
                doPersist();

                // The emptiness check and the wait are made under the same monitor that producers
                // notify on, so an item added just after the check still wakes the thread.
                synchronized (_queue)
                {
                    try
                    {
                        // only sleep when nothing was queued after the last drain
                        if (_queue.isEmpty())
                            _queue.wait();
                    } catch (InterruptedException ex)
                    {}
                }
            }

        }
    }

}
