/*
 * Stores and reads SMI-S provider records in the SMIS_PROVIDER table through JDBC prepared
 * statements. persist chooses between insert and update from the provider's database id, the setup
 * methods bind Provider fields to the matching SQL in column order, and the load and get methods
 * map result columns back into Provider or SMISProviderDO objects. Passwords are DESede-encrypted
 * on the way in and decrypted on the way out, except in the SMISProviderDO readers, which never
 * read the password column. Callers own the Connection; each method closes only the statements and
 * result sets it opens.
 */
package com.cisco.dcbu.storage.db;

import com.cisco.dcbu.jaxws.san.wo.SMISProviderDO;
import com.cisco.dcbu.lib.util.StringEncrypter;
import com.cisco.dcbu.sm.common.type.ProviderPK;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.Sequence;
import com.cisco.dcbu.sm.server.web.util.SQLLoader;
import com.cisco.dcbu.storage.model.Provider;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class ProviderHelper {
	static Logger _Logger = LogManager.getLogger("fms.smis");

	/**
	 * Eleven placeholders bound by setupInsertStatement in this exact column order; ID is the
	 * sequence-generated table key, while PROVID is a separate provider key.
	 */
	private static final String insertSql = "INSERT INTO "
			+ "SMIS_PROVIDER "
			+ "(ID, PROVID, PROVIDER_NS, INTEROP_NS, URL, USERNAME,PASSWORD, PORT, SECURE, VENDOR, LAST_UPDATED) "
			+ "VALUES " + "(?,?,?,?,?,?, ?,?,?,?,?)";

	/**
	 * ID is the last placeholder, so setupUpdateStatement binds it after the other nine fields.
	 */
	private static final String updateSql = "UPDATE "
			+ "SMIS_PROVIDER "
			+ "SET PROVIDER_NS=?, INTEROP_NS=?, URL=?, USERNAME=?,PASSWORD=?, PORT=?, SECURE=?, "
			+ "VENDOR=?, LAST_UPDATED=? "
			+ " WHERE " + "ID=?";

	/**
	 * URL plus PORT is used to find an existing row when no database id is known yet.
	 */
	private static final String checkSql = "SELECT ID FROM SMIS_PROVIDER "
			+ "WHERE " + "URL=? AND PORT=?";

	private static final String getListSql = "SELECT "
			+ "ID, PROVID, PROVIDER_NS, INTEROP_NS, URL, USERNAME,PASSWORD, PORT, SECURE, VENDOR, LAST_UPDATED"
			+ " FROM " + "SMIS_PROVIDER";

	/**
	 * Keeps only providers whose PROVID matches a fabric id linked to the given logical server id;
	 * column positions match getListSql, so both loaders read the same indexes.
	 */
	static final String QuerySQLByPersistentFilteredByServerId = "SELECT "
			+ "p.ID, p.PROVID, p.PROVIDER_NS, p.INTEROP_NS, p.URL, p.USERNAME,p.PASSWORD, p.PORT, p.SECURE, p.VENDOR, p. LAST_UPDATED"
			+ " FROM "
			+ "SMIS_PROVIDER p, LOGICSVR_FABRIC lf where p.PROVID = lf.F_ID and lf.LSVR_ID = ?";

	/**
	 * Omits PROVID, so from PROVIDER_NS onward each index is one lower than in getListSql:
	 * PASSWORD is 6, PORT is 7, LAST_UPDATED is 10.
	 */
	private static final String getSql = "SELECT "
			+ "ID, PROVIDER_NS, INTEROP_NS, URL, USERNAME,PASSWORD, PORT, SECURE, VENDOR, LAST_UPDATED"
			+ " FROM " + "SMIS_PROVIDER" + " WHERE " + "URL=? AND PORT=?";

	private static final String remSql = "DELETE FROM SMIS_PROVIDER "
			+ "WHERE " + "URL=? AND PORT=?";

	/**
	 * Starts at PROVID, so PROVID is column 1 and PASSWORD column 6; ID is not selected because
	 * the caller already has it.
	 */
	private static final String getByIdSql = "SELECT "
			+ "PROVID, PROVIDER_NS, INTEROP_NS, URL, USERNAME,PASSWORD, PORT, SECURE, VENDOR, LAST_UPDATED"
			+ " FROM " + "SMIS_PROVIDER" + " WHERE " + "ID=?";

	/**
	 * A null connection or provider is ignored silently. A database id of 0 means not yet stored;
	 * a nonzero id is written only when the provider is modified or present, otherwise nothing is
	 * written but the flags are still reset.
	 */
	public static void persist(Connection con, Provider provider)
			throws SQLException {
		if (con == null || provider == null)
			return;
		PreparedStatement insertStat = null, updateStat = null, checkStat = null;
		try {
			insertStat = con.prepareStatement(insertSql);
			updateStat = con.prepareStatement(updateSql);

			// DBID is tested again after this check, so if the check assigns an id the provider
			// goes to the update branch instead of a new insert.
			if (provider.getDBID() == 0) {
				// may already exist, do check
				checkStat = con.prepareStatement(checkSql);
				setupCheckExistenceStatement(provider, checkStat);
				SMISHelper.checkPreexistRecord(provider, checkStat);
			}

			if (provider.getDBID() == 0) {
				// The key is drawn before binding because setupInsertStatement writes getDBID() as
				// the ID column.
				provider.setDBID(Sequence.getSequence().getPK(con));
				setupInsertStatement(provider, insertStat);
				insertStat.addBatch();
			} else if (provider.isModified() || provider.isPresent()) {
				setupUpdateStatement(provider, updateStat);
				// Zero rows updated means no row has this id, so a fresh key is taken and the
				// provider is inserted instead.
				if (updateStat.executeUpdate() < 1) {
					provider.setDBID(Sequence.getSequence().getPK());
					setupInsertStatement(provider, insertStat);
					insertStat.addBatch();
				}
			}
			// Runs even when nothing was batched; an empty batch writes nothing.
			insertStat.executeBatch();
			// Reached only if every write succeeded; an SQLException skips this, so the provider
			// keeps its modified state.
			provider.setFlushed(true);
			provider.clearModified();
		} finally {
			DbUtil.close(insertStat);
			DbUtil.close(updateStat);
			DbUtil.close(checkStat);
		}
	}

	/**
	 * A null statement is a no-op. An encryption failure surfaces as SQLException carrying only
	 * the cause's message text.
	 */
	public static void setupInsertStatement(Provider obj, PreparedStatement stat)
			throws SQLException {
		if (stat == null)
			return;
		int i = 1;
		stat.setLong(i++, obj.getDBID());
		stat.setInt(i++, obj.getProvId());
		stat.setString(i++, obj.getNs());
		stat.setString(i++, obj.getInteropns());
		stat.setString(i++, obj.getUrl());
		stat.setString(i++, obj.getUsername());
		try {
			stat.setString(i++,
					StringEncrypter.DESedeEncrypt(obj.getPassword()));
		} catch (Exception e) {
			throw new SQLException("Store failed due to password encryption error "
					+ e.getMessage());
		}
		stat.setInt(i++, obj.getPort());
		stat.setBoolean(i++, obj.isSecure());
		stat.setString(i++, obj.getVendor());
		stat.setTimestamp(i++, obj.getLastUpdated());
	}

	/**
	 * Binds the nine SET values, then the id for the WHERE clause; on encryption failure the cause
	 * is chained.
	 */
	public static void setupUpdateStatement(Provider obj, PreparedStatement stat)
			throws SQLException {
		if (stat == null)
			return;
		int i = 1;
		stat.setString(i++, obj.getNs());
		stat.setString(i++, obj.getInteropns());
		stat.setString(i++, obj.getUrl());
		stat.setString(i++, obj.getUsername());
		try {
			stat.setString(i++,
					StringEncrypter.DESedeEncrypt(obj.getPassword()));
		} catch (Exception e) {
			throw new SQLException("Store failed due to password encryption error "
					, e);
		}
		stat.setInt(i++, obj.getPort());
		stat.setBoolean(i++, obj.isSecure());
		stat.setString(i++, obj.getVendor());
		stat.setTimestamp(i++, obj.getLastUpdated());
		stat.setLong(i++, obj.getDBID());
	}

	/**
	 * Binds the URL and port pair shared by checkSql.
	 */
	public static void setupCheckExistenceStatement(Provider obj,
			PreparedStatement stat) throws SQLException {
		if (stat == null)
			return;
		stat.setString(1, obj.getUrl());
		stat.setInt(2, obj.getPort());
	}

	/**
	 * Returns null for a null connection or on any SQLException, including a password decryption
	 * failure, which is thrown inside the loop and caught by the handler below, so one bad row
	 * discards the whole list.
	 */
	public static ArrayList<Provider> loadFromDB(Connection con)
			throws SQLException {
		if (con == null)
			return null;
		ArrayList<Provider> providerList = new ArrayList<Provider>();
		PreparedStatement getStat = null;
		ResultSet rs = null;
		try {
			getStat = con.prepareStatement(getListSql);
			rs = SQLLoader.execute(getStat);
			while (rs.next()) {
				// read password
				String password = "";
				try {
					password = StringEncrypter.DESedeDecrypt(rs.getString(7));
				} catch (Exception e) {
					throw new SQLException("Read failed due to password decryption error "
							+ e.getMessage());
				}
				Provider obj = new Provider(new ProviderPK(rs.getInt(2)),
						rs.getString(3), rs.getString(4), rs.getString(5),
						rs.getString(6), password, rs.getInt(8),
						rs.getBoolean(9), rs.getString(10));
				// The table id is set after construction because the constructor takes only the
				// PROVID key.
				obj.setDBID(rs.getLong(1));
				providerList.add(obj);
			}
		} catch (SQLException e) {
			_Logger.error("Exception loading Providers from db ", e);
			return null;
		} finally {
			DbUtil.close(rs);
			DbUtil.close(getStat);
		}
		return providerList;
	}

	/**
	 * Same mapping and null-on-error behaviour as loadFromDB, limited to providers linked to the
	 * server id held by Sequence.
	 */
	public static ArrayList<Provider> loadFromDBFilter(Connection con)
			throws SQLException {
		if (con == null)
			return null;
		ArrayList<Provider> providerList = new ArrayList<Provider>();
		PreparedStatement getStat = null;
		ResultSet rs = null;
		try {
			getStat = con
					.prepareStatement(QuerySQLByPersistentFilteredByServerId);
			getStat.setInt(1, Sequence.getSequence().getServerId());
			rs = SQLLoader.execute(getStat);
			while (rs.next()) {
				// read password
				String password = "";
				try {
					password = StringEncrypter.DESedeDecrypt(rs.getString(7));
				} catch (Exception e) {
					throw new SQLException("Read failed due to password decryption error "
							+ e.getMessage());
				}
				Provider obj = new Provider(new ProviderPK(rs.getInt(2)),
						rs.getString(3), rs.getString(4), rs.getString(5),
						rs.getString(6), password, rs.getInt(8),
						rs.getBoolean(9), rs.getString(10));
				obj.setDBID(rs.getLong(1));
				providerList.add(obj);
			}
		} catch (SQLException e) {
			_Logger.error("Exception in loadFromDbFilter ", e);
			return null;
		} finally {
			DbUtil.close(rs);
			DbUtil.close(getStat);
		}
		return providerList;
	}

	/**
	 * Maps rows without the password column and marks each as Managed. An SQLException is logged
	 * and the rows read so far are returned, so the array may be partial but is not null.
	 */
	public static SMISProviderDO[] getList(Connection con) {
		PreparedStatement getStat = null;
		ResultSet rs = null;
		ArrayList<SMISProviderDO> returnList = new ArrayList<SMISProviderDO>();
		try {
			getStat = con.prepareStatement(getListSql);
			rs = SQLLoader.execute(getStat);
			while (rs.next()) {
				SMISProviderDO obj = new SMISProviderDO();
				obj.setDbId(rs.getLong(1));
				obj.setProvId(rs.getInt(2));
				obj.setNs(rs.getString(3));
				obj.setInteropns(rs.getString(4));
				obj.setUrl(rs.getString(5));
				obj.setUsername(rs.getString(6));
				obj.setPort(rs.getInt(8));
				obj.setSecure(rs.getBoolean(9));
				obj.setVendor(rs.getString(10));
				// LAST_UPDATED may be null, in which case last-updated is left unset on the DO.
				Timestamp t = rs.getTimestamp(11);
				if (t != null)
					obj.setLastUpdated(t.toString());
				obj.setManagedstatus("Managed");
				returnList.add(obj);
			}

		} catch (SQLException e) {
			_Logger.error("Exception getting Provider List", e);
		} finally {
			DbUtil.close(rs);
			DbUtil.close(getStat);
		}

		return returnList.toArray(new SMISProviderDO[0]);
	}

	/**
	 * Returns the first row matching url and port, or null when none matches or the query fails;
	 * PROVID is not selected, so provId stays unset.
	 */
	public static SMISProviderDO get(Connection con, String url, int port) {
		PreparedStatement getStat = null;
		ResultSet rs = null;

		SMISProviderDO obj = null;
		try {
			getStat = con.prepareStatement(getSql);
			getStat.setString(1, url);
			getStat.setInt(2, port);

			rs = SQLLoader.execute(getStat);
			if (rs.next()) {
				obj = new SMISProviderDO();
				obj.setDbId(rs.getLong(1));
				obj.setNs(rs.getString(2));
				obj.setInteropns(rs.getString(3));
				obj.setUrl(rs.getString(4));
				obj.setUsername(rs.getString(5));
				obj.setPort(rs.getInt(7));
				obj.setSecure(rs.getBoolean(8));
				obj.setVendor(rs.getString(9));
				Timestamp t = rs.getTimestamp(10);
				if (t != null)
					obj.setLastUpdated(t.toString());
			}

		} catch (SQLException e) {
			_Logger.error("Exception getting Provider with url" + url
					+ " and port " + port, e);
		} finally {
			DbUtil.close(rs);
			DbUtil.close(getStat);
		}

		return obj;
	}

	/**
	 * Deletes by URL and port rather than database id, so every row sharing that pair is removed;
	 * returns the count removed.
	 */
	public static int delete(Connection con, Provider provider)
			throws SQLException {
		PreparedStatement remStat = null;
		int effected = 0;
		try {
			remStat = con.prepareStatement(remSql);
			remStat.setString(1, provider.getUrl());
			remStat.setInt(2, provider.getPort());

			effected = SQLLoader.executeUpdate(remStat);
		}

		finally {
			DbUtil.close(remStat);
		}
		return effected;
	}

	/**
	 * Returns null when no row has this id or when reading fails; decryption errors are logged by
	 * the general handler rather than propagated.
	 */
	public static Provider get(Connection con, long dbid) {
		PreparedStatement getStat = null;
		ResultSet rs = null;

		Provider obj = null;
		try {
			getStat = con.prepareStatement(getByIdSql);
			getStat.setLong(1, dbid);
			rs = SQLLoader.execute(getStat);

			if (rs.next()) {
				ProviderPK provPk = new ProviderPK(rs.getInt(1));
				obj = new Provider(provPk, rs.getString(2), rs.getString(3),
						rs.getString(4), rs.getString(5),
						StringEncrypter.DESedeDecrypt(rs.getString(6)),
						rs.getInt(7), rs.getBoolean(8), rs.getString(9));
				// The id comes from the argument because getByIdSql does not select ID.
				obj.setDBID(dbid);
			}

		} catch (SQLException e) {
			_Logger.error("Exception getting Provider with id " + dbid, e);
		} catch (Exception e) {
			_Logger.error("Exception getting Provider with id " + dbid, e);
		} finally {
			DbUtil.close(rs);
			DbUtil.close(getStat);
		}

		return obj;

	}
}
