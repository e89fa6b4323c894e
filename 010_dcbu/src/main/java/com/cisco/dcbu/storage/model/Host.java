/*
 * Keeps one host's discovered storage view in memory: its name key, its ports keyed by storage
 * hardware id, and its host-to-LUN mappings grouped by host WWN. Discovery code merges what it
 * finds through add_strgHwid and add_hostLunMap. When a port or mapping is seen again, the
 * existing object is refreshed and no second copy is added. A SMISBaseModelObject holds the
 * modified, present and flushed flags plus a last-update time, which callers read and reset
 * through the wrapper methods. Equality, hashing and ordering rest on the name key alone.
 */
package com.cisco.dcbu.storage.model;

import com.cisco.dcbu.sm.common.type.NameKey;
import com.cisco.dcbu.sm.server.db.DBException;
import com.cisco.dcbu.sm.server.model.AbstractDBObjectImpl;
import com.cisco.dcbu.storage.db.SMISBaseModelObject;
import com.cisco.dcbu.storage.db.SMISHelper;
import com.cisco.dcbu.storage.discovery.StorageImpl;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.concurrent.ConcurrentHashMap;

import javax.cim.CIMObjectPath;

public class Host extends AbstractDBObjectImpl implements Comparator<Object>,
		Comparable<Object>, Serializable {

	static final long serialVersionUID = 1L;
	/**
	 * Most content changes set the modified flag here, but setNwwn and the refresh of an already
	 * known mapping leave it alone.
	 */
	private SMISBaseModelObject _base = new SMISBaseModelObject();
	private NameKey _pKey;
	private String nwwn;
	private ConcurrentHashMap<String, HostPort> _hostPortMap;
	/**
	 * Lists are keyed by each mapping's host WWN, so a host with two ports can hold two separate
	 * lists.
	 */
	private ConcurrentHashMap<String, ArrayList<HostLunMapping>> _hostLunMappingByHostWwm;


	/**
	 * Leaves the name key and both maps null, so any method that reads the maps needs the
	 * one-argument constructor.
	 */
	public Host(){
	}
	/**
	 * Creates empty port and mapping maps and starts with the modified flag set.
	 */
	public Host(String _name) {
		this();
		_pKey = new NameKey(_name);
		_hostPortMap= new ConcurrentHashMap<String, HostPort>();
		_hostLunMappingByHostWwm = new ConcurrentHashMap<String, ArrayList<HostLunMapping>>();
		_base.setModified(true);
	}

	/**
	 * Marks only the host present; its ports and mappings keep their own flags.
	 */
	public void update() {
		_base.setPresent(true);
	}

	/**
	 * Builds a text view indented by StorageImpl.LIL[nestlevel], with null values printed as
	 * empty. The mapping section is indented one level deeper, so LIL must have an entry at
	 * nestlevel + 1.
	 */
	public String dump(int nestlevel) {
		StringBuilder b = new StringBuilder();
		b.append("\n").append(StorageImpl.LIL[nestlevel]).append("Host-Name=")
				.append(_pKey._name == null ? "" : _pKey._name)
				.append(", Host-nwwn=")
				.append(_pKey._name == null ? "" : _pKey._name)
				.append(", Host-pwwn=");
		for (String pwwn : _hostPortMap.keySet()) {
			b.append(pwwn == null ? "" : pwwn).append(", ");
		}
		b.append(dumpHostLunMap(nestlevel + 1));

		return b.toString();
	}

	public String dumpHostLunMap(int nestlevel) {
		StringBuilder b = new StringBuilder();
		b.append(StorageImpl.LIL[nestlevel]).append("Num of Host LUN Map: ")
				.append(_hostLunMappingByHostWwm.size());
		Collection<ArrayList<HostLunMapping>> collection = _hostLunMappingByHostWwm.values();
		for (ArrayList<HostLunMapping> value: collection) {
			for (HostLunMapping hostlunmap: value) {
				b.append(hostlunmap.dump(nestlevel));
			}
		}
		return b.toString();
	}

	public boolean isModified() {
		return _base.isModified();
	}

	public void clearModified() {
		_base.clear();
	}

	public boolean isPresent() {
		return _base.isPresent();
	}

	public void setPresent(boolean newVal) {
		if (_base.isPresent() != newVal) {
			_base.setPresent(newVal);
		}
	}

	public void setFlushed(boolean flushed) {
		_base.setFlushed(flushed);
	}

	/**
	 * Returns a new flat list that joins every per-WWN list, so changing the list leaves the host
	 * unchanged, although the mapping objects inside are shared.
	 */
	public Collection<HostLunMapping> get_hostLunMaps() {
		ArrayList<HostLunMapping> maps = new ArrayList<HostLunMapping>();
		Collection<ArrayList<HostLunMapping>> collection = _hostLunMappingByHostWwm.values();
		for (ArrayList<HostLunMapping> hostmaps: collection) {
			maps.addAll(hostmaps);
		}
		return maps;
	}

	/**
	 * Finds or creates the list for the mapping's host WWN, then looks for a match by
	 * HostLunMapping.equals on host WWN, target WWN, host name and LUN id. A new mapping is
	 * appended and the host is marked modified. A match only gets the new adapter name, LUN access
	 * and grant flag, keeps its own host LUN id and readable name, and only that mapping's own
	 * flags change.
	 */
	public void add_hostLunMap(HostLunMapping _map) {
		ArrayList<HostLunMapping> maps = get_hostLunMap(_map.get_hostWwn());
		if (maps == null) {
			maps= new ArrayList<HostLunMapping>();
			_hostLunMappingByHostWwm.put(_map.get_hostWwn(), maps);
		}

		if (!maps.contains(_map)){
			maps.add(_map);
			_base.setModified(true);
		} else {
			int index = maps.indexOf(_map);
			HostLunMapping oldHLM = maps.get(index);
			oldHLM.update(_map.get_adapterName(), _map.get_lunAccess(), _map.is_accessPrivGranted());
		}
	}

	/**
	 * Returns the live stored list, or null when no mapping has that WWN.
	 */
	public ArrayList<HostLunMapping> get_hostLunMap(String wwn) {
		return _hostLunMappingByHostWwm.get(wwn);
	}

	/**
	 * Returns the key-set view of the port map, which reflects later additions.
	 */
	public Collection<String> get_strgHwids() {
		return _hostPortMap.keySet();
	}

	public Collection<HostPort> get_hostPorts() {
		return _hostPortMap.values();
	}

	/**
	 * A known id only has its port marked present, and its stored object path is kept; an unknown
	 * id gets a new HostPort. The host is marked modified in both cases.
	 */
	public void add_strgHwid(String _strgHwid, CIMObjectPath _strgHwidOP) {
		HostPort hp = _hostPortMap.get(_strgHwid);
		if (hp != null){
			hp.update();
		} else {
			 hp = new HostPort(_strgHwid,_strgHwidOP);
			_hostPortMap.put(_strgHwid, hp);
		}
		_base.setModified(true);
	}

	public CIMObjectPath get_strgHwid(String _strHwid) {
		HostPort hp = _hostPortMap.get(_strHwid);
		if (hp == null)
			return null;
		else
			return hp.get_path();
	}

	/**
	 * Splits the long into eight bytes, most significant first. For example, 0x0102030405060708L
	 * gives {1, 2, 3, 4, 5, 6, 7, 8}, and -1 gives eight bytes that each read as -1.
	 */
	public static byte[] valueOf(long inm) {
		byte[] b = new byte[8];
		b[0] = (byte) ((inm >> 56) & 0xFF);
		b[1] = (byte) ((inm >> 48) & 0xFF);
		b[2] = (byte) ((inm >> 40) & 0xFF);
		b[3] = (byte) ((inm >> 32) & 0xFF);
		b[4] = (byte) ((inm >> 24) & 0xFF);
		b[5] = (byte) ((inm >> 16) & 0xFF);
		b[6] = (byte) ((inm >> 8) & 0xFF);
		b[7] = (byte) ((inm) & 0xFF);
		return b;
	}

	@Override
	public PreparedStatement getUpdateSql(Connection conn) throws DBException,
			SQLException {
		return null;

	}

	@Override
	public String getDBTableName() {
		return null;
	}

	public NameKey get_pKey() {
		return _pKey;
	}

	/**
	 * Marks the host modified only when SMISHelper.equals reports a different key.
	 */
	public void set_pKey(NameKey _pKey) {
		if (!SMISHelper.equals(this._pKey, _pKey)) {
			this._pKey = _pKey;
			_base.setModified(true);
		}
	}
	/**
	 * A null value reads back as an empty string.
	 */
	public String getNwwn() {
		if (nwwn == null)
			return "";
		return nwwn;
	}

	public void setNwwn(String nwwn) {
		this.nwwn = nwwn;
	}
	@Override
	public String toString() {
		return "Host [_pKey=" + _pKey + "]";
	}
	public void setLastUpdateTime(long timerStart) {
		_base.setLastUpdateTime(timerStart);

	}
	public long getLastUpdateTime() {
		return _base.getLastUpdateTime();
	}

	/**
	 * Two hosts are equal when their name keys are equal or both null; hashCode follows the same
	 * key and gives 0 for null.
	 */
	@Override
	public boolean equals(Object other){
		if (!(other instanceof Host)) return false;
		Host oh = (Host)other;
		if (_pKey != null && _pKey.equals(oh._pKey)) return true;
		if (_pKey == null && oh._pKey == null) return true;
		return false;
	}
	@Override
	public int compareTo(Object other){
		if (!(other instanceof Host)) throw new ClassCastException();
		Host oh = (Host)other;
		if (_pKey != null) return _pKey.compareTo(oh._pKey);
		if (oh._pKey != null) return oh._pKey.hashCode();
		return 0;
	}

	/**
	 * Compares the second host's key against the first, so with non-null keys the order is the
	 * reverse of compareTo.
	 */
	public int compare(Object h1, Object h2) {
		if (!(h1 instanceof Host)) throw new ClassCastException();
		if (!(h2 instanceof Host)) throw new ClassCastException();
		Host oh1 = (Host)h1;
		Host oh2 = (Host)h2;
		if (oh2._pKey != null) return oh2._pKey.compareTo(oh1._pKey);
		if (oh1._pKey != null) return oh1._pKey.hashCode();
		return 0;
	}
	public int hashCode() {
		if (_pKey != null)
			return _pKey.hashCode();
		else
			return 0;
	}
}
