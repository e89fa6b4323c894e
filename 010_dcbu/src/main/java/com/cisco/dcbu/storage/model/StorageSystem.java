/*
 * Holds the in-memory model of one discovered storage array: its identity attributes, plus
 * concurrent maps of its processors, component systems, pools, LUNs, hosts, ports and filer
 * volumes, each keyed by the child's primary key. Attribute setters raise the modified flag of the
 * shared SMISBaseModelObject only when a value actually changes, so isModified reports real
 * differences. update refreshes the attributes, then flags every child as not present, including
 * LUN and host mappings and component disks, so later calls must mark again what still exists. The
 * dump methods build a nested text report from the same maps, one level deeper per collection.
 */
package com.cisco.dcbu.storage.model;

import com.cisco.dcbu.sm.common.type.LunPK;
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
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import javax.cim.CIMObjectPath;

/**
 * Hashing and ordering use only the NameKey, while equals also accepts a matching non-empty serial
 * number.
 */
public class StorageSystem extends AbstractDBObjectImpl implements
        Comparator<Object>, Comparable<Object>, Serializable {
    static final long serialVersionUID = 1L;


    /**
     * Holds the modified, present and flushed flags; the value-checked setters and add_port write
     * into it.
     */
    private SMISBaseModelObject _base;
    private NameKey _pKey;
    private long[] _nwwns;
    private String[] _storageType;
    private String _vendor = "";
    private String _version = "";
    private String _model = "";
    private String _serialNumber = "";
    private String _partNumber = "";
    private String _storageSystemClassName=null;
    private CIMObjectPath _objPath = null;

    private Provider _provider;
    private Timestamp lastUpdated;

    private ConcurrentHashMap<NameKey, ComponentSystem> _compByPK;
    private ConcurrentHashMap<NameKey, StorageProcessor> _strgprocByPK;
    private ConcurrentHashMap<NameKey, Pool> _poolByPK;	
    private ConcurrentHashMap<LunPK, Lun> _lunByPK;        
    private ConcurrentHashMap<NameKey, Host> _hostByPK;     
    /**
     * Maps a port WWN string to an adapter name; add_storageAdapter fills it and keeps the first
     * mapping for a WWN.
     */
    private ConcurrentHashMap<String, String> _storageByPort;
    private ConcurrentHashMap<NameKey, FilerVolume> _filerVolByPK;
    private ConcurrentHashMap<NameKey, StoragePort> _PortByPK;

    /**
     * setStatsList replaces this list wholesale, and the list is stored and returned by reference.
     */
    private ArrayList<StorageSystemStatistics> _statsList;    

    /**
     * Builds the full report: null attributes print as empty text, and each child section is
     * rendered at level+1 so it nests one step deeper. _pKey and _provider must be set first,
     * since their fields are read without a null check; the default constructor leaves both null.
     */
    public String dump(boolean detail, int level) {
		StringBuilder sb = new StringBuilder();
    	
		sb.append(StorageImpl.LIL[level])
		.append("\nStorage-Name=").append(_pKey._name == null?"":_pKey._name)
		.append(", Vendor=").append(_vendor == null?"":_vendor)
		.append(", Model=").append(_model == null?"":_model)
		.append(", Serial-Number=").append(_serialNumber == null?"":_serialNumber)
		.append(", Part-Number=").append(_partNumber == null?"":_partNumber)
		.append(", Version=").append(_version == null?"":_version)
		.append(", Type=").append(Arrays.toString(_storageType))
		.append(", Class=").append(_storageSystemClassName == null?"":_storageSystemClassName)
		.append(", Provider=").append(_provider.getUrl())
		.append("\n").append(dumpStorageProc(detail, level+1))
		.append('\n').append(dumpCompSystem(detail, level+1))
		.append('\n').append(dumpFilerVolume(detail, level+1))
		.append('\n').append(dumpPool(detail, level+1))
		.append('\n').append(dumpLun(detail, level+1))
		.append('\n').append(dumpHost(detail, level+1))
		.append('\n').append(dumpStoragePort(detail, level+1));
		
    	return sb.toString();
    }
    
    /**
     * Prints the processor count, and appends each processor's own dump at the same level only
     * when detail is true; the other dump helpers follow this pattern but pass only the level to
     * their children.
     */
    public String dumpStorageProc(boolean detail, int level) {
		StringBuilder sb = new StringBuilder();

		sb.append(StorageImpl.LIL[level])
		.append("Num of Storage Processors: ").append(_strgprocByPK.size());
    	
		if(detail) {
    		for(StorageProcessor proc : _strgprocByPK.values()) {
    			sb.append(proc.dump(detail, level));
    		}
    	}

		return sb.toString();
    }
    
    public String dumpFilerVolume(boolean detail, int level) {
		StringBuilder sb = new StringBuilder();

    	sb.append(StorageImpl.LIL[level])
		.append("Num of Filer Volumes: ").append(_filerVolByPK.size());
		
    	if(detail) {
    		for(FilerVolume filerVol : _filerVolByPK.values()) {
    			sb.append(filerVol.dump(level));
    		}
    	}

		return sb.toString();
    }
    
    
    
    public String dumpPool(boolean detail, int level) {
		StringBuilder sb = new StringBuilder();

		sb.append(StorageImpl.LIL[level])
		.append("Num of Storage Pools: ").append(_poolByPK.size());
		
    	if(detail) {
    		for(Pool pool : _poolByPK.values()) {
    			sb.append(pool.dump(level));
    		}
    	}

		return sb.toString();
    }
    public String dumpCompSystem(boolean detail, int level) {
		StringBuilder sb = new StringBuilder();

		sb.append(StorageImpl.LIL[level])
		.append("Num of Compomnent System: ").append(_compByPK.size());
		
    	if(detail) {
    		for(ComponentSystem comp : _compByPK.values()) {
    			sb.append(comp.dump(level));
    		}
    	}

		return sb.toString();
    }

    public String dumpLun(boolean detail, int level) {
		StringBuilder sb = new StringBuilder();

		sb.append(StorageImpl.LIL[level])
		.append("Num of Storage LUNs: ").append(_lunByPK.size());
		
    	if(detail) {
    		for(Lun lun : _lunByPK.values()) {
    			sb.append(lun.dump(level));
    		}
    	}

		return sb.toString();
    }
    
    public String dumpHost(boolean detail, int level) {
		StringBuilder sb = new StringBuilder();

		sb.append(StorageImpl.LIL[level])
		.append("Num of Hosts: ").append(_hostByPK.size());
    	
		if(detail) {
    		for(Host host : _hostByPK.values()) {
    			sb.append(host.dump(level));
    		}
    	}

		return sb.toString();
    }
    
    public String dumpStoragePort(boolean detail, int level) {
		StringBuilder sb = new StringBuilder();

		sb.append(StorageImpl.LIL[level])
		.append("Num of Storage Ports: ").append(_PortByPK.size());
		
    	if(detail) {
    		for(StoragePort port : _PortByPK.values()) {
    			sb.append(port.dump(level));
    		}
    	}

		return sb.toString();
    }

    /**
     * Summary line and element counts written by the storage dumps report.
     */
    public String getStorageSystemDetails() {
        // Unlike dump, null attributes appear here as the text null rather than as empty text.
        return "Storage-Name=" + _pKey._name + ", Vendor=" + _vendor + ", Model=" + _model
                + ", Serial-Number=" + _serialNumber + ", Version=" + _version;
    }

    /**
     * The counts read the current map sizes, so they include children that update has flagged as
     * not present.
     */
    public int getNumberOfPools() {
        return _poolByPK.size();
    }

    public int getNumberofLuns() {
        return _lunByPK.size();
    }

    public int getNumberOfFilerVolumes() {
        return _filerVolByPK.size();
    }

    public int getNumberOfHosts() {
        return _hostByPK.size();
    }

    public int getNumberOfStorageProcessor() {
        return _strgprocByPK.size();
    }

    public int getNumberOfStoragePorts() {
        return _PortByPK.size();
    }

    /**
     * Sums the disk counts of all component systems; for example, two components holding 4 and 6
     * disks give 10.
     */
    public int getNumberOfDisks() {
        int disks = 0;
        for (ComponentSystem comp : _compByPK.values()) {
            disks += comp.get_disks().size();
        }
        return disks;
    }

    /**
     * Creates every child map and the statistics list up front, so the add, get and count methods
     * never meet a null map; identity fields stay unset until the other constructor or the setters
     * fill them.
     */
    public StorageSystem() {
        this._base = new SMISBaseModelObject();
        this._strgprocByPK = new ConcurrentHashMap<NameKey, StorageProcessor>();
        this._compByPK = new ConcurrentHashMap<NameKey, ComponentSystem>();
        this._poolByPK = new ConcurrentHashMap<NameKey, Pool>();
        this._lunByPK = new ConcurrentHashMap<LunPK, Lun>();
        this._hostByPK = new ConcurrentHashMap<NameKey, Host>();
        this._storageByPort = new ConcurrentHashMap<String, String>();
        this._PortByPK = new ConcurrentHashMap<NameKey, StoragePort>();
        this._filerVolByPK = new ConcurrentHashMap<NameKey, FilerVolume>();
        this._statsList = new ArrayList<StorageSystemStatistics>();
    }

    /**
     * Stores the given arrays by reference and marks the object modified, so a freshly built
     * system reports as modified until clearModified runs.
     */
    public StorageSystem(String _storageName, long[] _nwwns,
                         String[] _storageType, String _vendor, String _version,
                         String _model, String _partNumber, String _serialNumber) {
        this();
        this._pKey = new NameKey(_storageName);
        this._nwwns = _nwwns;
        this._storageType = _storageType;
        this._vendor = _vendor;
        this._version = _version;
        this._model = _model;
        this._partNumber = _partNumber;
        this._serialNumber = _serialNumber;
        _base.setModified(true);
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

    /**
     * Writes to the base object only when the flag actually changes, so repeated calls with the
     * same value leave it untouched.
     */
    public void setPresent(boolean present) {
        if (_base.isPresent() != present) {
            _base.setPresent(present);
        }
    }

    public void setFlushed(boolean isFlushed) {
        _base.setFlushed(isFlushed);
    }

    /**
     * Applies the attribute setters first, so the modified flag rises only for values that differ.
     * It then flags every child as not present: processors, pools, LUNs and their host mappings,
     * hosts and their host mappings, component systems and their disks, ports and filer volumes. A
     * mapping reachable from both a LUN and a host is then simply cleared twice. The maps are not
     * emptied; children stay in place and only their present flag changes.
     */
    public void update(long[] _nwwns,
                       String[] _storageType, String _vendor, String _version,
                       String _model, String _partNumber, String _serialNumber) {
        set_nwwns(_nwwns);
        set_storageType(_storageType);
        set_vendor(_vendor);
        set_version(_version);
        set_model(_model);
        set_partNumber(_partNumber);
        set_serialNumber(_serialNumber);

        for (Iterator<StorageProcessor> processorIter = _strgprocByPK.values()
                .iterator(); processorIter.hasNext(); ) {
            StorageProcessor p = processorIter.next();
            p.setPresent(false);
        }
		
        for (Iterator<Pool> poolIter = _poolByPK.values().iterator(); poolIter
                .hasNext(); ) {
            Pool p = poolIter.next();
            p.setPresent(false);
        }
		
        for (Iterator<Lun> lunIter = _lunByPK.values().iterator(); lunIter
                .hasNext(); ) {
            Lun p = lunIter.next();
            p.setPresent(false);
            
            for (Iterator<HostLunMapping> hlmIter = p.get_hostLunMaps()
                    .iterator(); hlmIter.hasNext(); ) {
                HostLunMapping hlm = hlmIter.next();
                hlm.setPresent(false);
            }
        }
		
        for (Iterator<Host> hostIter = _hostByPK.values().iterator(); hostIter
                .hasNext(); ) {
            Host p = hostIter.next();
            p.setPresent(false);
            
            for (Iterator<HostLunMapping> hlmIter = p.get_hostLunMaps()
                    .iterator(); hlmIter.hasNext(); ) {
                HostLunMapping hlm = hlmIter.next();
                hlm.setPresent(false);
            }
        }

        for (Iterator<ComponentSystem> compIter = _compByPK.values().iterator(); compIter
                .hasNext(); ) {
            ComponentSystem p = compIter.next();
            p.setPresent(false);
            
            for (Iterator<Disk> diskIter = p.get_disks().iterator(); diskIter
                    .hasNext(); ) {
                Disk d = diskIter.next();
                d.setPresent(false);
            }
        }

        for (Iterator<StoragePort> portIter = _PortByPK.values().iterator(); portIter
                .hasNext(); ) {
            StoragePort p = portIter.next();
            p.setPresent(false);
        }

        for (Iterator<FilerVolume> filerIter = _filerVolByPK.values().iterator(); filerIter
                .hasNext(); ) {
        	FilerVolume p = filerIter.next();
        	p.setPresent(false);
        }

    }

    public long[] get_nwwns() {
        return _nwwns;
    }

    /**
     * Compares contents with Arrays.equals, so a new array holding the same WWNs does not raise
     * the modified flag, and null matches null.
     */
    public void set_nwwns(long[] _nwwns) {
        if (!Arrays.equals(_nwwns, this._nwwns)) {
            this._nwwns = _nwwns;
            _base.setModified(true);
        }
    }

    public String[] get_storageType() {
        return _storageType;
    }

    public void set_storageType(String[] _storageType) {
        if (!Arrays.equals(_storageType, this._storageType)) {
            _base.setModified(true);
            this._storageType = _storageType;
        }
    }

    public String get_vendor() {
        return _vendor;
    }

    /**
     * Like the other string setters, this raises the modified flag only when SMISHelper.equals
     * reports a difference; setting the current vendor again leaves isModified as it was.
     */
    public void set_vendor(String _vendor) {
        if (!SMISHelper.equals(_vendor, this._vendor)) {
            _base.setModified(true);
            this._vendor = _vendor;
        }
    }

    public String get_version() {
        return _version;
    }

    public void set_version(String _version) {
        if (!SMISHelper.equals(_version, this._version)) {
            _base.setModified(true);
            this._version = _version;
        }
    }

    public String get_model() {
        return _model;
    }

    public void set_model(String _model) {
        if (!SMISHelper.equals(_model, this._model)) {
            _base.setModified(true);
            this._model = _model;
        }
    }

    public String get_serialNumber() {
        return _serialNumber;
    }

    public void set_serialNumber(String _serialNumber) {
        if (!SMISHelper.equals(_serialNumber, this._serialNumber)) {
            _base.setModified(true);
            this._serialNumber = _serialNumber;
        }
    }

    public String get_partNumber() {
        return _partNumber;
    }

    public void set_partNumber(String _partNumber) {
        if (!SMISHelper.equals(_partNumber, this._partNumber)) {
            _base.setModified(true);
            this._partNumber = _partNumber;
        }
    }

    public Collection<StorageProcessor> get_strgprocs() {
        return _strgprocByPK.values();
    }

    /**
     * Uses put, so a processor under an existing key replaces the stored one; add_comp,
     * add_filervol and add_host behave the same way.
     */
    public void add_strgproc(StorageProcessor _strgproc) {
        _strgprocByPK.put(_strgproc.get_pKey(), _strgproc);
    }
    
    /**
     * Lookups build a fresh NameKey from the plain name, so they rely on NameKey equality rather
     * than on instance identity.
     */
    public StorageProcessor get_strgproc(String adapterName) {
        return _strgprocByPK.get(new NameKey(adapterName));
    }
    public Collection<ComponentSystem> get_comps() {
        return _compByPK.values();
    }

    public void add_comp(ComponentSystem comp) {
        _compByPK.put(comp.get_pKey(), comp);
    }

    public ComponentSystem get_comp(String compName) {
        return _compByPK.get(new NameKey(compName));
    }

    public Collection<Lun> get_luns() {
        return _lunByPK.values();
    }

    /**
     * Uses putIfAbsent, so the first LUN stored under a key wins; adding a refreshed LUN object
     * with an equal key leaves the original in the map.
     */
    public void add_lun(Lun _lun) {
		_lunByPK.putIfAbsent(_lun.get_pKey(), _lun);
    }
    
    public Lun get_lun(String lunName) {
        return _lunByPK.get(new LunPK(null, lunName));
    }
    
    public Lun get_lun(String lunId, String lunName) {
        return  _lunByPK.get(new LunPK(lunId, lunName));
    }
    
    public Collection<Pool> get_pools() {
        return  _poolByPK.values();
    }

	/**
	 * Also uses putIfAbsent, so a pool already stored keeps priority over a new one with the same
	 * key.
	 */
	public void add_pool(Pool _pool)
	{
		_poolByPK.putIfAbsent(_pool.get_pKey(), _pool);
	}
    
    public Pool get_pool(String name)
	{
        return _poolByPK.get(new NameKey(name));
	}

	public Collection<FilerVolume> get_filervols()
	{
        return _filerVolByPK.values();
	}

    public void add_filervol(FilerVolume _filervol)
	{
		_filerVolByPK.put(_filervol.get_pKey(), _filervol);
	}
	
	public FilerVolume get_filerVol(String name)
	{
		return _filerVolByPK.get(new NameKey(name));
    }
    
    public Collection<Host> get_hosts() {
        return _hostByPK.values();
    }

    public void add_host(Host _host) {
		_hostByPK.put(_host.get_pKey(),_host);
    }
    
    public Host get_host(String hostName) {
        return _hostByPK.get(new NameKey(hostName));
	}
	
    /**
     * Keeps the first adapter recorded for a port WWN; later calls for the same WWN are ignored
     * rather than overwriting it.
     */
    public void add_storageAdapter(String strgpwwn, String adapterName) {
		if (get_adapter(strgpwwn) == null) {
			 _storageByPort.put(strgpwwn, adapterName);
		}
	}

    public String get_adapter(String strgpwwn) {
		return _storageByPort.get(strgpwwn);
    }

    public void setStatsList(ArrayList<StorageSystemStatistics> statsList) {
        this._statsList = statsList;
    }

    public ArrayList<StorageSystemStatistics> getStatsList() {
        return this._statsList;
    }


    @Override
    public PreparedStatement getUpdateSql(Connection con) throws DBException,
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

    public void set_pKey(NameKey _pKey) {
        if (!SMISHelper.equals(this._pKey, _pKey)) {
            this._pKey = _pKey;
            _base.setModified(true);
        }
    }

    public CIMObjectPath get_objPath() {
        return _objPath;
    }

    /**
     * Unlike the value-checked setters, set_objPath, set_provider and setLastUpdated do not touch
     * the modified flag.
     */
    public void set_objPath(CIMObjectPath _objPath) {
        this._objPath = _objPath;
    }

    public Collection<StoragePort> get_ports() {
        return _PortByPK.values();
    }

    /**
     * ConcurrentHashMap.contains checks values, not keys. A port equal to a stored one is
     * therefore merged into the stored instance through update, which is found by its key name.
     * Otherwise the port is put under its key and the system is marked modified, so a new port
     * whose key is already held by a non-equal port replaces that port.
     */
    public void add_port(StoragePort port) {
        if (!_PortByPK.contains(port)) {
            _base.setModified(true);
            _PortByPK.put(port.get_pKey(), port);
        } else {
        	StoragePort p = get_port(port.get_pKey()._name);
            if (p != null)
                p.update(port);
        }
    }
    
    public StoragePort get_port(String name) {
        return _PortByPK.get(new NameKey(name));
	}

	public String get_storageSystemClassName() {
		return _storageSystemClassName;
	}

	public void set_storageSystemClassName(String _storageSystemClassName) {
		if (!SMISHelper.equals(this._storageSystemClassName,_storageSystemClassName) ) {
			this._storageSystemClassName = _storageSystemClassName;
			_base.setModified(true);
		}
	}

	public Provider get_provider() {
		return _provider;
	}

	public void set_provider(Provider _provider) {
		this._provider = _provider;
	}

	public Timestamp getLastUpdated() {
		return lastUpdated;
	}

	public void setLastUpdated(Timestamp lastUpdated) {
		this.lastUpdated = lastUpdated;
	}

	/**
	 * Returns true for the same instance, for an equal non-null key, or for a shared serial
	 * number. Two systems with different names that both carry serial A1 are equal. Empty serials
	 * never match, so two systems without serials differ unless their keys match.
	 */
	@Override
	public boolean equals(Object o) {
		if (o instanceof StorageSystem) {
			StorageSystem obj = (StorageSystem) o;
			if(obj == this) {
				return true;
			}
			if (obj._pKey != null && obj._pKey.equals(this._pKey)
					) {
				return true;
			} 
			// Systems with the same non-empty serial number are equal
			if(obj._serialNumber != null && obj._serialNumber.length() > 0 && 
					obj._serialNumber.equals(this._serialNumber)) {
				return true;
			}
		}
		return false;
	}


	/**
	 * Orders by key through NameKey.compareTo, and throws ClassCastException for any argument that
	 * is not a StorageSystem, null included.
	 */
	@Override
	public int compareTo(Object other) {
		if (!(other instanceof StorageSystem))
			throw new ClassCastException();

		StorageSystem p = (StorageSystem) other;
		if (this._pKey != null)
			return this._pKey.compareTo(p._pKey);
		else
			if (p._pKey != null )
				return p._pKey.hashCode();
			else
				return 0;
	}

	/**
	 * Uses the second object as the reference.
	 */
	@Override
	public int compare(Object first, Object second) {
		if (!(first instanceof StorageSystem))
			throw new ClassCastException();
		if (!(second instanceof StorageSystem))
			throw new ClassCastException();
		
		StorageSystem firstSystem = (StorageSystem) first;
		StorageSystem secondSystem = (StorageSystem) second;
		
		// Swapping the operands here reverses the compareTo order when both keys are set, so
		// sorting with this comparator runs in the opposite direction.
		if (secondSystem._pKey != null)
			return secondSystem._pKey.compareTo(firstSystem._pKey);
		else
			if (firstSystem._pKey != null )
				return firstSystem._pKey.hashCode();
			else
				return 0;
	}

	/**
	 * Uses only the key, and returns 0 when no key is set.
	 */
	@Override
	public int hashCode() {
		if(_pKey != null) {
			return _pKey.hashCode();
		}
		return 0;
	}
	
	@Override
	public String toString() {
		return "StorageSystem [_pKey=" + _pKey + "]";

	}

}
