/*
 * Stores and loads fabric groups, their switch or end-port members, and the user-to-group mapping.
 * It combines two access paths: JDBC connections from ConnectionManager for WWN lookups and member
 * reads, and one JPA EntityManager for inserts, merges and deletes. A write through persist
 * resolves the fabric's database id through SanManager, runs persistGroups to assign group ids and
 * store the group rows, then runs persistGroupMembers to rebuild the member rows. The reload
 * methods fetch groups with named JPA queries and then fill each group's member WWNs with JDBC
 * queries. All calls share the singleton's EntityManager, so the methods that use it first roll
 * back a rollback-only transaction and begin a new one if none is active.
 */
package com.cisco.dcbu.sm.server.db;

import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.sm.common.model.GroupBase;
import com.cisco.dcbu.sm.common.model.GroupMemberBase;
import com.cisco.dcbu.sm.common.model.GroupMemberPK;
import com.cisco.dcbu.sm.common.model.UserGroupBase;
import com.cisco.dcbu.sm.common.model.UserGroupPK;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.GroupPK;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.common.type.WwnKey;
import com.cisco.dcbu.sm.server.db.entity.EntityHelper;
import com.cisco.dcbu.sm.server.model.FabricImpl;
import com.cisco.dcbu.sm.server.model.GroupManager;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.security.DCNMUserImpl;
import com.cisco.dcbu.sm.server.security.FMUser;

import java.sql.BatchUpdateException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityTransaction;
import javax.persistence.NoResultException;
import javax.persistence.RollbackException;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.hibernate.exception.ConstraintViolationException;

public class GroupPersistent {
    /**
     * Created once in the private constructor and shared by every call on the singleton. Its
     * transaction state carries over from one method to the next, so each method checks
     * getRollbackOnly and isActive before it does any work.
     */
    EntityManager em = null;
    
    private String _queryGroupByFIdSQL = "select g.id, g.name, g.type from groups g, fabric f where  g.fabric_id=f.id and f.fid=?";

    private String QuerySQLByNameFabricId = "select id from groups where fabric_id =? and name=?";

    private String _insertGroupSQL = "insert into groups (id, fabric_id, name, type, last_update_time) "
            + " values(?,?,?,?,?)";

    private String _updateGroupSQL = "update groups set fabric_id=?, last_update_time=? where id=?";

    private String _purgeGroupSQL = "delete from groups where id=?";

    /**
     * Finds the id of a switch that is already linked to a group. Parameter 1 is the switch WWN
     * and parameter 2 is the group id. Member type 1 is the same value persistGroupMembers uses
     * for switch groups.
     */
    private String _queryMemberIdBySwitchWwnSQL = "select sw.id from switch sw, group_member_info gm"
            + " where sw.wwn=? and gm.group_id=? and gm.type=1 and sw.id=gm.member_id";

    /**
     * Same lookup for end ports, which are member type 2 in group_member_info. Parameter 1 is the
     * WWN and parameter 2 is the group id.
     */
    private String _queryMemberIdByEndPortWwnSQL = "select ep.id from end_port ep, group_member_info gm"
            + " where ep.wwn=? and gm.group_id=? and gm.type=2 and ep.id=gm.member_id";

    /**
     * Fallback lookup by WWN alone. It is used when the switch is not yet linked to the group.
     */
    private String _querySwitchMemberIdSQL = "select id from switch where wwn=?";

    /**
     * End-port counterpart of the fallback lookup. It is also matched on WWN only.
     */
    private String _queryEndPortMemberIdSQL = "select id from end_port where wwn=?";

    /**
     * Used by the reload methods to list a switch group's member WWNs. The WWN is in column 1.
     */
    private String _queryBySwitchMemberSQL = "select sw.wwn from switch sw, group_member_info gm where "
            + "gm.group_id=? and gm.type=1 and gm.member_id =sw.id";

    /**
     * Returns the end port id in column 1 and the WWN in column 2. This is why the reload loops
     * read column 2 for end-port groups.
     */
    private String _queryByEndPortMemberSQL = "select ep.id, ep.wwn from end_port ep, group_member_info gm where "
            + "gm.group_id=? and gm.type=2 and gm.member_id =ep.id";

    private String _insertMemberSQL = "insert into group_member_info (group_id, member_id, type, last_update_time) "
            + "values(?,?,?,?)";

    private String _updateMemberSQL = "update group_member_info set type=?, last_update_time=? where group_id=? and "
            + " member_id=?";

    private String _purgeMemberSQL = "delete from group_member_info where group_id=?";

    private String _cleanMemberSQL = "delete from group_member_info where group_id=? and last_update_time <?";

    /**
     * Created on the first getInstance call and returned unchanged by every later call.
     */
    private static GroupPersistent _Instance = null;

    static Logger _Logger = LogManager.getLogger("fms.GroupPersist");

    private GroupPersistent() {
        em = EntityHelper.createEntityManager();
    }

    /**
     * Get singleton instance
     */
    public static GroupPersistent getInstance() {
        // The first call builds the instance, which also creates the shared EntityManager. Later
        // calls reuse both.
        if (_Instance == null) {
            _Instance = new GroupPersistent();
        }
        return _Instance;
    }

    /**
     * add or update the group 
     * @param group
     * @throws Exception
     */
    public void persist(GroupBase group) throws Exception {
        // A null group makes the call a silent no-op. So does a fabric that SanManager does not
        // know, because getFabricId returns 0 for it.
        if (group == null) {
            return;
        }
        long fabricId = getFabricId(group.getFabricPK());
        if(fabricId == 0) {
            //bad fabric_id
            return;
        }
        Connection con = null;
        try {
            con = ConnectionManager.getConnection();
            // Auto-commit is off, so statements run on con are committed or rolled back together
            // at the end. The JPA writes in the helpers commit through em's own transaction
            // instead.
            con.setAutoCommit(false);
            // The single group is wrapped in a one-element array so it can reuse the array-based
            // helpers that the fabric-wide persist also calls.
            GroupBase[] groups = new GroupBase[1];
            groups[0] = group;
            

            // The order matters. persistGroups gives the group a DBID when it has none, and
            // persistGroupMembers keys every member row by that DBID.
            persistGroups(groups, con, fabricId);
            persistGroupMembers(groups, con);
            con.commit();
        } catch (Exception ex) {
            if(con != null) {
                // This rollback covers only the work done on con. Anything the helpers already
                // committed through em stays in the database.
                con.rollback();
            }
            _Logger.log(Level.WARN, "persist", ex );
            throw ex;
        }
        finally {
            DbUtil.close(con);
        }
    }

    /**
     * reload the fabric-specific groups and members into memory
     * 
     * @param fabric
     *            FabricImpl
     * @return a list of groups
     * @throws Exception
     */
    public ArrayList reload(FabricImpl fabric) throws Exception {
        // A null fabric returns null rather than an empty list.
        if (fabric == null) {
            return null;
        }

        Connection con = null;
        ResultSet rs = null;
        // The shared EntityManager may still hold a transaction from an earlier call that was
        // marked rollback-only. That transaction is cleared first, and then a transaction is
        // opened for the named query.
        if (em.getTransaction().getRollbackOnly()) {
            em.getTransaction().rollback();
        }
        if(!em.getTransaction().isActive()) {
            em.getTransaction().begin();
        }
        ArrayList<GroupBase> groups = new ArrayList<GroupBase>();
        try {
           // Groups are selected by the fabric's database id. Each returned group then has its
           // fabric PK set to the in-memory fabric's PK, so the groups can be matched to that
           // fabric.
           List<GroupBase> result = em.createNamedQuery("queryGroupByFabricId").setParameter("fid", fabric.getDBID()).getResultList();
           for(GroupBase group : result) {
               group.getGroupPK().setFabricPK(fabric.getPK());
               groups.add(group);
           }
        }
        catch(Exception ex) {
            ex.printStackTrace();
            System.err.println(ex.getMessage());
            throw ex;
         }

        // get the group members
        PreparedStatement bySwitchMemberStat = null;

        PreparedStatement byEndPortMemberStat = null;
        try {
            con = ConnectionManager.getConnection();

            // Both statements are prepared once. They are then reused for every group by rebinding
            // parameter 1 to the group's DBID.
            bySwitchMemberStat = con.prepareStatement(_queryBySwitchMemberSQL);

            byEndPortMemberStat = con.prepareStatement(_queryByEndPortMemberSQL);


            for (int i = 0; i < groups.size(); i++) {
                GroupBase group = groups.get(i);
                ArrayList<WwnKey> members = new ArrayList<WwnKey>();

                // Type 1 is a switch group, whose WWN comes from column 1. Any other type is
                // handled as an end-port group, whose WWN comes from column 2 because column 1
                // holds the end port id.
                if (group.getType() == 1) {
                    bySwitchMemberStat.setLong(1, group.getDBID());

                    rs = bySwitchMemberStat.executeQuery();

                    while (rs.next()) {
                        byte[] wwn = rs.getBytes(1);
                        WwnKey pk = new WwnKey(new Wwn(wwn));

                        members.add(pk);
                    }
                } else {
                    // group type is EndPort_Type
                    byEndPortMemberStat.setLong(1, group.getDBID());

                    rs = byEndPortMemberStat.executeQuery();

                    while (rs.next()) {
                        byte[] wwn = rs.getBytes(2);
                        WwnKey pk = new WwnKey(new Wwn(wwn));

                        members.add(pk);
                    }
                }

                // setMembers is called only when at least one member row was found. A group with
                // no member rows is returned without setMembers being called.
                if (members.size() > 0) {
                    PKIf[] pks = new PKIf[members.size()];
                    pks = members.toArray(pks);
                    group.setMembers(pks);
                }

                // The result set is closed after each group, before the next executeQuery. The
                // finally block closes it once more in case the loop ends early.
                DbUtil.close(rs);
            }
            return groups;
        } catch (Exception ex) {
            throw ex;
        } finally {
            DbUtil.close(rs);
            DbUtil.close(bySwitchMemberStat);
            DbUtil.close(byEndPortMemberStat);
            DbUtil.close(con);
           
            // Commits the transaction opened at the top of the method, which ran only a read
            // query.
            if(em.getTransaction().isActive()) {
                em.getTransaction().commit();
            }
        }
    }

    /**
     * reload all the groups and members into memory
     * 
     * @return a list of groups
     * @throws Exception
     */
    public ArrayList reloadAllGroups() throws Exception {
        Connection con = null;
        PreparedStatement byFIdStat = null;
        PreparedStatement stat = null;
        ResultSet rs = null;
        if (em.getTransaction().getRollbackOnly()) {
            em.getTransaction().rollback();
        }
        if(!em.getTransaction().isActive()) {
            em.getTransaction().begin();
        }
        ArrayList groups = new ArrayList();
        try {
            // queryAllFabric returns one FabricPK per stored fabric. The groups of each fabric are
            // then loaded by pk.id and tagged with that PK. For example, two fabrics with 3 and 2
            // groups give a list of 5 groups in fabric order.
            List<FabricPK> fPks = em.createNamedQuery("queryAllFabric").getResultList();
            
            for(FabricPK pk : fPks) {
                List<GroupBase> result = em.createNamedQuery("queryGroupByFabricId").setParameter("fid", pk.id).getResultList();
                for(GroupBase group : result) {
                    group.getGroupPK().setFabricPK(pk);
                    groups.add(group);
                }
             }
        }
        catch(Exception ex) {
            ex.printStackTrace();
            System.err.println(ex.getMessage());
            // On a query failure the em transaction is rolled back here before the exception is
            // rethrown, so the next caller starts with no active transaction.
            if(em.getTransaction().isActive()) {
                em.getTransaction().rollback();
            }
            throw ex;
         }
        // get the group members
        PreparedStatement bySwitchMemberStat = null;

        PreparedStatement byEndPortMemberStat = null;
        try {
            con = ConnectionManager.getConnection();

            bySwitchMemberStat = con.prepareStatement(_queryBySwitchMemberSQL);

            byEndPortMemberStat = con.prepareStatement(_queryByEndPortMemberSQL);


            for (int i = 0; i < groups.size(); i++) {
                GroupBase group = (GroupBase) groups.get(i);
                ArrayList members = new ArrayList();

                if (group.getType() == 1) {
                    // stat only aliases the switch statement. The statement is still closed
                    // through bySwitchMemberStat in the finally block.
                    stat = bySwitchMemberStat;

                    stat.setLong(1, group.getDBID());

                    rs = stat.executeQuery();

                    while (rs.next()) {
                        byte[] wwn = rs.getBytes(1);
                        WwnKey pk = new WwnKey(new Wwn(wwn));

                        members.add(pk);
                    }
                } else {
                    // group type is EndPort_Type
                    stat = byEndPortMemberStat;

                    stat.setLong(1, group.getDBID());

                    // This runs the same object that stat was just bound to, so the group id set
                    // on stat is the one used.
                    rs = byEndPortMemberStat.executeQuery();

                    while (rs.next()) {
                        byte[] wwn = rs.getBytes(2);
                        WwnKey pk = new WwnKey(new Wwn(wwn));

                        members.add(pk);
                    }
                }

                // As in reload, setMembers is called only when member rows exist.
                if (members.size() > 0) {
                    PKIf[] pks = new PKIf[members.size()];
                    pks = (PKIf[]) members.toArray(pks);
                    group.setMembers(pks);
                }

                // The result set of each group is closed before the next group's query reuses the
                // variable.
                DbUtil.close(rs);
            }
            return groups;
        } catch (Exception ex) {
            throw ex;
        } finally {
            DbUtil.close(rs);
            DbUtil.close(bySwitchMemberStat);
            DbUtil.close(byEndPortMemberStat);
            DbUtil.close(con);
            if(em.getTransaction().isActive()) {
                em.getTransaction().commit();
            }
        }
    }

    /**
     * reload the user-group mapping from the database
     * 
     * @param groupList
     * @throws Exception
     */
    public void reloadUserGroups(ArrayList groupList) throws Exception {
        EntityTransaction tx = null;
        try {
            // The transaction is reset in the same way as in the other methods before the
            // queryAllUserGroup read.
            tx = em.getTransaction();
            if (tx.getRollbackOnly()) {
                tx.rollback();
            }
            if(!tx.isActive()) {
                tx.begin();
            }

            List<UserGroupBase> result = em.createNamedQuery("queryAllUserGroup").getResultList();
            for(UserGroupBase ugroup : result) {
                GroupBase g = null;
                // Each mapping row is matched by a linear scan of groupList, comparing group ids
                // with the group's DBID. For example, 4 mapping rows against 10 groups need at
                // most 40 comparisons. A null groupList matches nothing, so no group is added,
                // although each user is still loaded.
                for(int i=0; groupList != null && i<groupList.size(); i++) {
                    GroupBase gp = (GroupBase) groupList.get(i);
                    if(ugroup.getGroup_id() == gp.getDBID()) {
                        g = gp;
                        break;
                    }
                }
                // The user is loaded by the numeric user id stored in the mapping row.
                // GroupManager receives an entry only when both the user and the group were found.
                FMUser fUser = DCNMUserImpl.loadFromDB(ugroup.getUser_id());
                String userName = (fUser == null) ? null :fUser.getUserName();
                if(fUser != null && g != null)
                    GroupManager.getInstance().addGroup(userName,
                        g.getGroupPK(), false);
            }
           
            // Commits the read transaction. The finally block rolls back only when this commit was
            // not reached and the transaction is still active.
            tx.commit();
        } catch(Exception ex) {
            ex.printStackTrace();
            System.err.println(ex.getMessage());
            throw ex;
        }
        finally {
            if (tx != null && tx.isActive()) {
                tx.rollback();
            }
        }
    }

    /**
     * add or update the groups in the specific fabric
     * 
     * @param fabricPK
     * @throws Exception
     */
    public void persist(FabricPK fabricPK) throws Exception {
        // A null PK, or a fabric unknown to SanManager, ends the call without touching the
        // database.
        if (fabricPK == null) {
            return;
        }
        long fabricId = getFabricId(fabricPK);
        if(fabricId == 0) {
            //bad fabric_id
            return;
        }
        Connection con = null;
        try {
            con = ConnectionManager.getConnection();
            con.setAutoCommit(false);
            // Takes the fabric's groups from GroupManager's in-memory state. When it returns null
            // or no groups, the connection is committed with nothing written.
            GroupBase[] groups = GroupManager.getInstance().getGroups(fabricPK);
            if (groups != null && groups.length > 0) {
                persistGroups(groups, con, fabricId);
                persistGroupMembers(groups, con);
            }
            con.commit();
        } catch (Exception ex) {
            if(con != null) {
                con.rollback();
            }
            ex.printStackTrace();
            _Logger.log(Level.WARN, "persist", ex );
            throw ex;
        }
        finally {
            DbUtil.close(con);
        }
    }

    /**
     * Returns the stored group with the same fabric and name, or null when there is no row or the
     * query fails. A failure is logged at warn level. If con is null, a connection is opened here
     * and closed in the finally block. A connection passed by the caller is left open.
     */
    private GroupBase getGroupByFabricIdAndName(Connection con, GroupPK gPk) {
        GroupBase g = null;
        if(gPk == null) {
            return g;
        }
        PreparedStatement byGroupStat = null;
        ResultSet rs = null;
        boolean newCon = false;
        try {
            if(con == null) {
                con = ConnectionManager.getConnection();
                newCon = true;
            }
            byGroupStat = con.prepareStatement("select id, fabric_id, type from Groups g where g.fabric_id=? and g.name=?");
            // The fabric id is resolved again from the PK through SanManager instead of being
            // taken from the caller.
            byGroupStat.setLong(1, getFabricId(gPk.getFabricPK()));
            byGroupStat.setString(2, gPk.getName());

            rs = byGroupStat.executeQuery();
            if(rs != null && rs.next()) {
                long id = rs.getLong(1);
                long fid = rs.getLong(2);
                int type = rs.getInt(3);
                
                // The stored type is narrowed to short to build the GroupBase. Its DBID and fabric
                // id are copied from the row.
                g = new GroupBase(gPk, (short)type);
                g.setDBID(id);
                g.setFabricId(fid);
            }
        }
        catch(SQLException e) {
            _Logger.warn("getGroupByFabricIdAndName: fabricId="+gPk.getFabricPK()._fid + ", name=" + gPk.getName(), e);
        } 
        finally {
            DbUtil.close(rs);
            DbUtil.close(byGroupStat);
            if(newCon) {
                DbUtil.close(con);
            }
        }
        return g;
    }
    
    /**
     * Stores each group inside one em transaction. Before each group is written, its existing row
     * is looked up by fabric id and name on con.
     */
    private void persistGroups(GroupBase[] groups, Connection con, long fabricId)
    throws Exception {
        if (groups == null || con == null || groups.length == 0) {
            return;
        }
        EntityTransaction tx = null;
        try {

            tx = em.getTransaction();
            if (tx.getRollbackOnly()) {
                tx.rollback();
            }
            if (!tx.isActive()) {
                tx.begin();
            }

            for(int i=0; i<groups.length; i++) {
                GroupBase g = getGroupByFabricIdAndName(con, groups[i].getGroupPK());
                try {
                    // Every incoming group is stamped with the resolved fabric id before it is
                    // persisted or merged.
                    groups[i].setFabricId(fabricId);
                    
                    // No stored row means a new group. A DBID of 0 is replaced with the next value
                    // from Sequence. For example, a new group "A" with DBID 0 receives the next
                    // sequence value before em.persist.
                    if(g == null) {
                        if(groups[i].getDBID() == 0) {
                            groups[i].setDBID(Sequence.getSequence().getPK());
                        }
                        em.persist(groups[i]);
                    }
                    else {
                        // For an existing row, g.copy is called with the incoming group and g is
                        // merged. An incoming DBID of 0 takes the stored id, so a group "B" stored
                        // as row 42 leaves with DBID 42, which persistGroupMembers then uses.
                        g.copy(groups[i]);
                        if(groups[i].getDBID() == 0) {
                            groups[i].setDBID(g.getDBID());
                        }
                        em.merge(g);
                    }
                }
                catch(javax.persistence.RollbackException rex) {
                    // The handler expects the cause chain RollbackException, then
                    // ConstraintViolationException, then BatchUpdateException. It logs the message
                    // of the driver's next exception and rethrows that exception.
                    BatchUpdateException be = (BatchUpdateException) ((ConstraintViolationException)rex.getCause()).getCause();
                    Exception ex = be.getNextException();
                    _Logger.log(Level.WARN, "persistGroups: " + ex.getMessage());
                    ex.printStackTrace();
                    throw ex;
                }
            }
            // One commit covers all the groups. If it is not reached, the finally block rolls back
            // the still-active transaction.
            tx.commit();
        } catch (Exception ex) {
            throw ex;
        }
        finally {
            if (tx != null && tx.isActive()) {
                tx.rollback();
            }
        }
    }

    /**
     * Records that the named user may see each group in the array. A null array or user is a
     * no-op. The helper's work is wrapped in a connection with auto-commit off, which is committed
     * on success and rolled back on failure.
     */
    public void persistUserGroups(GroupBase[] groups, String user)
    throws Exception {
        if (groups == null || user == null) {
        return;
        }
        
        Connection con = null;
        try {
            con = ConnectionManager.getConnection();
            con.setAutoCommit(false);
            persistUserGroups(groups, user, con);
            con.commit();
        } catch (Exception ex) {
            if(con != null) {
                con.rollback();
            }
            _Logger.log(Level.WARN, "persist", ex );
            throw ex;
        }
        finally {
            DbUtil.close(con);
        }
    }

    private void persistUserGroups(GroupBase[] groups, String user,
        Connection con) throws Exception {
        if (groups == null || con == null || groups.length == 0
            || user == null) {
            return;
        }
        // The user is resolved by name. If the user is not found, userId stays -1 and the mapping
        // rows are written with user id -1.
        FMUser fUser = DCNMUserImpl.loadFromDB(user);
        long userId = -1;
        if (fUser != null) {
            userId = fUser.getUserId();
        }

        EntityTransaction tx = null;
        try {

            tx = em.getTransaction();
            if (tx.getRollbackOnly()) {
                tx.rollback();
            }
            if (!tx.isActive()) {
                tx.begin();
            }

            for(int i=0; i<groups.length; i++) {
                UserGroupBase g = null;
                try {
                    UserGroupPK key = new UserGroupPK(userId, groups[i].getDBID());
                    // em.find returns null when no row has this user and group id, and the method
                    // then goes on to the insert branch.
                    g = em.find(UserGroupBase.class, key);
                } catch (NoResultException re) {
                    _Logger.debug(re.getMessage());
                }

                try {
                    if (g == null) {
                        g = new UserGroupBase();
                        g.setUser_id(userId);
                        g.setGroup_id(groups[i].getDBID());
                        
                        em.persist(g);
                    } else {
                        // An existing mapping is given copy with a new object carrying the same
                        // user and group ids, and is then merged.
                        g.copy(new UserGroupBase(userId, groups[i].getDBID()));
                        em.merge(g);
                    }
                } catch (javax.persistence.RollbackException rex) {
                    BatchUpdateException be = (BatchUpdateException) ((ConstraintViolationException)rex
                        .getCause()).getCause();
                    Exception ex = be.getNextException();
                    _Logger
                        .log(Level.WARN, "persistGroups: " + ex.getMessage());
                    ex.printStackTrace();
                    throw ex;
                }
            }
            // All the mappings for this call commit together. A failure leaves the transaction
            // active, and the finally block rolls it back.
            tx.commit();
        } catch (Exception ex) {
            throw ex;
        }
        finally {
            if (tx != null && tx.isActive()) {
                tx.rollback();
            }
        }
    }
    
    /**
     * Rebuilds the member rows group by group, with two em transactions per group. The first
     * deletes all of the group's existing member rows and commits. The second re-adds one row for
     * each WwnKey member that resolves to a switch or end-port id. Because each group commits
     * separately, a failure in a later group does not undo earlier ones.
     */
    private void persistGroupMembers(GroupBase[] groups, Connection con)
    throws Exception {
        if (groups == null || con == null || groups.length == 0) {
            return;
        }
        PreparedStatement bySwitchWwnStat = null;

        PreparedStatement byEndPortWwnStat = null;

        PreparedStatement switchMemberStat = null;

        PreparedStatement endPortMemberStat = null;

        PreparedStatement cleanMemberStat = null;
        
        PreparedStatement stat = null;

        ResultSet rs = null;
        try {
            bySwitchWwnStat = con.prepareStatement(_queryMemberIdBySwitchWwnSQL);

            byEndPortWwnStat = con.prepareStatement(_queryMemberIdByEndPortWwnSQL);

            switchMemberStat = con.prepareStatement(_querySwitchMemberIdSQL);

            endPortMemberStat = con.prepareStatement(_queryEndPortMemberIdSQL);

            cleanMemberStat = con.prepareStatement(_cleanMemberSQL);

            for (int i = 0; i < groups.length; i++) {
                ArrayList members = groups[i].getMembers();
                long groupId = groups[i].getDBID();
                EntityTransaction tx =  em.getTransaction();
                if (tx.getRollbackOnly()) {
                    tx.rollback();
                }
                if (!tx.isActive()) {
                    tx.begin();
                }
                // remove the existing member records of the group before re-adding them
                List<GroupMemberBase> list = em.createQuery("from GroupMemberBase as m where m.key.group_id = "+groupId).getResultList();
                for(GroupMemberBase delM : list) {
                    em.remove(delM);
                }
                // The deletions commit here, before any member is re-added, so a failure while
                // re-adding leaves the group with no member rows.
                tx.commit();
                tx = em.getTransaction();
                if (!tx.isActive()) {
                    tx.begin();
                }
                if (members != null && members.size() > 0) {
                    short type = groups[i].getType();
                    for (int j = 0; j < members.size(); j++) {
                        PKIf memberPK = (PKIf) members.get(j);
                        
                        // Members that are not WwnKey are skipped without writing a row.
                        if (memberPK instanceof WwnKey) {
                            WwnKey wwnKey = (WwnKey) memberPK;
                            long memberId = 0;
                            // A group of type 1 resolves its members against switches. Any other
                            // type resolves them against end ports, matching the type values the
                            // reload queries use.
                            if (type == 1) {
                                stat = bySwitchWwnStat;
                                stat.setBytes(1, wwnKey._wwn.getValue());
                                stat.setLong(2, groupId);
                            } else {
                                stat = byEndPortWwnStat;
                                stat.setBytes(1, wwnKey._wwn.getValue());
                                stat.setLong(2, groupId);
                            }

                            rs = stat.executeQuery();                              
                            // A memberId of 0 means no row was found. It then triggers the
                            // fallback lookup by WWN alone.
                            if (rs.next()) {
                                memberId = rs.getLong(1);
                            }
                            DbUtil.close(rs);
                            
                            if(memberId != 0) {
                                GroupMemberPK key = new GroupMemberPK(groupId,memberId);
                                // If a member row with this group and member key already exists,
                                // its type is updated and it is merged. Otherwise a new row is
                                // persisted.
                                GroupMemberBase member = em.find(GroupMemberBase.class, key);
                                if(member != null) { //exist record
                                    member.setType(type);
                                    em.merge(member);
                                }
                                else {
                                    member = new GroupMemberBase();
                                    member.setMember_id(memberId);
                                    member.setGroup_id(groupId);
                                    member.setType(type);
                                    
                                    em.persist(member);
                                }
                            }
                            else {
                                //find the member by wwnKey
                                if (type == 1) {
                                    stat = switchMemberStat;
                                    stat.setBytes(1, wwnKey._wwn.getValue());
                                } else {
                                    stat = endPortMemberStat;
                                    stat.setBytes(1, wwnKey._wwn.getValue());
                                }
                                rs = stat.executeQuery();
                                
                                if (rs.next()) {
                                    memberId = rs.getLong(1);
                                }
                                DbUtil.close(rs);
                                // If the WWN matches no switch or end port either, memberId stays
                                // 0 and no row is written. For example, members W1 and W2 where
                                // only W1 maps to id 7 give one row, for group id and member 7.
                                if(memberId != 0) {
                                    GroupMemberPK key = new GroupMemberPK(groupId,memberId);
                                    Object rObj = em.find(GroupMemberBase.class, key);
                                    GroupMemberBase member = (rObj == null) ? null : (GroupMemberBase)rObj;
                                    if(member != null) { //exist record
                                        member.setType(type);
                                        em.merge(member);
                                    }
                                    else {
                                        member = new GroupMemberBase();
                                        member.setMember_id(memberId);
                                        member.setGroup_id(groupId);
                                        member.setType(type);
                                        
                                        em.persist(member);
                                    }
                                }
                            }
                        }
                    }
                }
                // Commits this group's additions before the next group's delete step opens a new
                // transaction.
                tx.commit();
            }
        } catch (Exception ex) {
            throw ex;
        } finally {
            DbUtil.close(rs);
            DbUtil.close(bySwitchWwnStat);
            DbUtil.close(byEndPortWwnStat);
            DbUtil.close(switchMemberStat);
            DbUtil.close(endPortMemberStat);
            DbUtil.close(cleanMemberStat);
            // Reached only after a failure, since every successful group commits. It rolls back
            // the additions of the group being processed.
            if (em.getTransaction().isActive()) {
                em.getTransaction().rollback();
            }
        }
    }

    // set the group's DB id from an existing record with the same fabric and name
    private void checkPreexistRecord(GroupBase group, Connection con, long fabricId) throws Exception {
        // Does nothing for a null group or a fabric id of 0. con must be non-null because it is
        // used directly. SQL errors are printed and swallowed. When no row matches, the group's
        // DBID is left unchanged.
        if (group == null || fabricId == 0) {
            return;
        }
        PreparedStatement stat = null;
        ResultSet rs = null;
        try {
            stat = con.prepareStatement(QuerySQLByNameFabricId);
            stat.setLong(1, fabricId);
            stat.setString(2, group.getGroupPK().getName());

            rs = stat.executeQuery();
            if (rs.next()) {
                group.setDBID(rs.getLong(1));
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        } finally {
            DbUtil.close(rs);
            DbUtil.close(stat);
        }
    }

    /**
     * A group with DBID 0 was never stored, so there is nothing to delete.
     */
    public void purge(GroupBase group) throws Exception {
        if (group == null || group.getDBID()==0) {
            return;
        }
        GroupBase[] groups = new GroupBase[1];
        groups[0] = group;
        
        purge(groups);
    }
    
    /**
     * Deletes the stored groups and their member rows in one em transaction, so either all
     * deletions commit or none do. Groups with DBID 0 are skipped. Only GroupBase and
     * GroupMemberBase rows are removed here.
     */
    public void purge(GroupBase[] groups) throws Exception {
        if (groups == null || groups.length == 0) {
            return;
        }
        
        EntityTransaction tx = null;
        try {
            tx = em.getTransaction();
            if (tx.getRollbackOnly()) {
                tx.rollback();
            }
            if (!tx.isActive()) {
                tx.begin();
            }
            for(int i=0; i<groups.length; i++) {
                if(groups[i].getDBID()!=0) {
                    // A group id with no stored row skips the group removal, but its member rows
                    // are still queried and removed.
                    GroupBase grp = em.find(GroupBase.class, groups[i].getDBID());
                    if(grp!=null) {
                        em.merge(grp);
                        em.remove(grp);
                    }
                    //now get all concrete members and delete them
                    List<GroupMemberBase> members = em.createQuery("Select m from "+GroupMemberBase.class.getName()+ 
                            " as m where m.key.group_id="+groups[i].getDBID()).getResultList();
                    for(GroupMemberBase member : members) {
                        em.merge(member);
                        em.remove(member);
                    }
                }
            }
            tx.commit();
        } catch (Exception ex) {
            _Logger.log(Level.WARN, "purge groups:", ex );
            throw ex;
        } finally {
            // Reached without commit only when an exception was thrown. It rolls back every
            // deletion of the call.
            if (tx != null && tx.isActive()) {
                tx.rollback();
            }
        }

    }
    
    /**
     * Removes every user-to-group mapping of the named user in one transaction.
     */
    public void purge(String user) throws Exception {
        if (user == null) {
            return;
        }

        EntityTransaction tx = null;
        try {
            // An unknown user leaves userId at -1, so the delete matches only mapping rows stored
            // with user id -1.
            FMUser fUser = DCNMUserImpl.loadFromDB(user);
            long userId = -1;
            if (fUser != null) {
                userId = fUser.getUserId();
            }

            tx = em.getTransaction();
            if (tx.getRollbackOnly()) {
                tx.rollback();
            }
            if (!tx.isActive()) {
                tx.begin();
            }
            
               // The user id is concatenated into the JPQL. It is numeric, so no quoting is
               // needed.
               List<UserGroupBase> members = em.createQuery("from UserGroupBase as m where m.key.fmuser_id="+userId).getResultList();
                for(UserGroupBase member : members) {
                    em.merge(member);
                    em.remove(member);
                }
            tx.commit();
        } catch (Exception ex) {
            _Logger.log(Level.WARN, "purge user groups:", ex );
            throw ex;
        } finally {
            if (tx != null && tx.isActive()) {
                tx.rollback();
            }
        }
    }
    
    /**
     * Removes the named user's mapping to each listed group. A null user or a null array makes the
     * call a no-op.
     */
    public void purge(String user, GroupBase[] groups) throws Exception {
        if (user == null || groups == null) {
            return;
        }

        EntityTransaction tx = null;
        try {
            FMUser fUser = DCNMUserImpl.loadFromDB(user);
            long userId = -1;
            if (fUser != null) {
                userId = fUser.getUserId();
            }

            tx = em.getTransaction();
            if (tx.getRollbackOnly()) {
                tx.rollback();
            }
            if (!tx.isActive()) {
                tx.begin();
            }
            for(int i=0; i<groups.length; i++) {
                // getSingleResult throws when the user has no mapping to one of the groups. The
                // exception is logged and rethrown, and the finally block rolls back, so the
                // removals for the groups before it in the array are not committed either.
                UserGroupBase member = (UserGroupBase)em.createQuery("from UserGroupBase as m where m.key.fmuser_id="+userId+
                    " and m.key.group_id="+groups[i].getDBID()).getSingleResult();
                em.merge(member);
                em.remove(member);
            }
            tx.commit();
        } catch (Exception ex) {
            _Logger.log(Level.WARN, "purge user groups:", ex );
            throw ex;
        } finally {
            if (tx != null && tx.isActive()) {
                tx.rollback();
            }
        }
    }

    /**
     * Returns the fabric's database id, or 0 for a null PK or a fabric that SanManager does not
     * know. The persist methods treat 0 as a bad fabric and return early.
     */
    private long getFabricId(FabricPK fabricPK) {
        if (fabricPK == null)
            return 0;
        FabricImpl fabric = SanManager.getInstance().findFabric(fabricPK);
        if(fabric == null)
            return 0;
        return fabric.getDBID();
    }
}
