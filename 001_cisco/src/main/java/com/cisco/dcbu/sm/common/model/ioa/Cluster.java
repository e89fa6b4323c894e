/*
 * Holds one cluster's name, id, numeric status, member switches, master switch and interface
 * lists, and turns the status and the members' site names into display text. Sorting and hashing
 * use only the name, while equality also needs the master switch to match. update takes live state
 * from another instance of the same cluster, sharing its lists rather than copying them.
 */
package com.cisco.dcbu.sm.common.model.ioa;

import java.io.Serializable;
import java.util.ArrayList;

import org.apache.log4j.Logger;

public class Cluster implements Serializable, Comparable<Cluster> {
    private static final long serialVersionUID = 1L;
	private String name;
    private String id;
    /**
     * Status codes run from 0 to 5; getStatusString maps each to a word, with 0 and unlisted
     * values shown as "none".
     */
    public static final int CLUSTER_STATUS_NONE=0;
    public static final int CLUSTER_STATUS_UNKNOWN=1;
    public static final int CLUSTER_STATUS_OFFLINE=2;
    public static final int CLUSTER_STATUS_DEGRADED=3;
    public static final int CLUSTER_STATUS_RECOVERY=4;
    public static final int CLUSTER_STATUS_ONLINE=5;
    private int status;
    private ArrayList<IOAInterface> interfaceList;
    private ArrayList<InterfaceStats> interfaceStatsList;
    //member switches of the cluster
    private ArrayList <Switch> members;
    private Switch masterSwitch;
    
    static Logger _Logger = Logger.getLogger("IAS");
    
    /**
     * Only the interface list is created here; members is created on the first getMembers call,
     * and the stats list stays null until set.
     */
    public Cluster(String clusterName, String id) {
     	this.name = clusterName;
        this.id = id;
    	this.interfaceList = new ArrayList<IOAInterface>();
    }
    
    public String getName() {
    	return name;
    }

    public void setName(String clusterName) {
        this.name = clusterName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * e.g. status 4 gives "recovering", while 0 or 9 fall through to "none".
     */
    public String getStatusString() {
        String res = "none";
        switch (status) {
        case CLUSTER_STATUS_UNKNOWN:
            return "unknown";
        case CLUSTER_STATUS_OFFLINE:
            return "offline";
        case CLUSTER_STATUS_DEGRADED:
            return "degraded";
        case CLUSTER_STATUS_RECOVERY:
            return "recovering";
        case CLUSTER_STATUS_ONLINE:
            return "online";
        default:
            return res;
    	}
    }
    
    public void print(){
    	_Logger.warn("Cluster NAME: " + this.name);
    }
    
    /**
     * Orders by name alone in String order, so a null name in this cluster throws.
     */
    public int compareTo(Cluster o){
    	return this.name.compareTo(o.getName());
    }

    
	public ArrayList<IOAInterface> getInterfaceList() {
		return interfaceList;
	}

	public void setInterfaceList(ArrayList<IOAInterface> interfaceList) {
		this.interfaceList = interfaceList;
	}

	public ArrayList<InterfaceStats> getInterfaceStatsList() {
		return interfaceStatsList;
	}

	public void setInterfaceStatsList(ArrayList<InterfaceStats> interfaceStatsList) {
		this.interfaceStatsList = interfaceStatsList;
	}
	
    public String toString() {
        return name;
    }

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Creates and keeps an empty list when none is set, so callers can add members to the returned
	 * list directly.
	 */
	public ArrayList<Switch> getMembers() {
		if (members == null) {
			members = new ArrayList<Switch>();
		}
		return members;
	}

	public void setMembers(ArrayList<Switch> members) {
		this.members = members;
	}

	public Switch getMasterSwitch() {
		return masterSwitch;
	}

	public void setMasterSwitch(Switch masterSwitch) {
		this.masterSwitch = masterSwitch;
	}

	/**
	 * Copies status, members and interface list by reference, so later changes to these lists show
	 * in both objects; name, id, master switch and stats list stay as they were.
	 */
	public void update(Cluster c)
	{
	    status = c.status;
	    members = c.members;
	    interfaceList = c.interfaceList;
	}

    /*
     * Returns the site names of the member switches, at most two
     * 
     * Ex: site1 or site1, site2 
     */
    public String getSitesString() {
        // Skips members with no site; e.g. sites null, "A", "A", "B", "C" give "A, B", a single
        // distinct site gives just "A", and no members gives "".
        String a = "";
        if (members != null) {
            for (Switch s : members) {
                if (s.getSiteName() != null) {
                    if (a.length() == 0) {
                        a = s.getSiteName();
                    } else if (!a.equals (s.getSiteName()))  {
                        return a + ", " + s.getSiteName();
                    }
                }
            }
        }
        return a;
    }

    /**
     * Reads the members field directly, unlike getSitesString, so members must have been set or
     * created through getMembers first; returns null when no member has a site.
     */
    public String getFirstSiteName() {
        for (Switch s : members) {
            if (s.getSiteName() != null) {
                return s.getSiteName();
            }
        }
        return null;
    }

    /**
     * Returns the first site name that differs from the first non-null one, e.g. "B" for "A", "A",
     * "B"; null when all members share one site. Members must already exist, as for
     * getFirstSiteName.
     */
    public String getSecondSiteName() {
        String a = null;
        for (Switch s : members) {
            if (s.getSiteName() != null) {
                if (a == null)
                    a = s.getSiteName();
                else if (!a.equals (s.getSiteName()))  {
                    return s.getSiteName();
                }
            }
        }
        return null;
    }
    
    /**
     * Names must both be null or be equal, then master switches must both be null or be equal
     * under Switch.equals.
     */
    public boolean equals(Object o) {
        if (o instanceof Cluster) {
        	Cluster s = (Cluster) o;
        	if (this.name != null) {
        		if (s.name == null)
        			return false;
        		if (!this.name.equals(s.name))
        			return false;
        	}
        	else {
        		if (s.name != null)
        			return false;
        	}
        	if (this.masterSwitch == null)
        		return s.masterSwitch == null;
        	if (!this.masterSwitch.equals(s.masterSwitch))
        		return false;
        	return true;
        }
        return false;
     }

    /**
     * Uses the name alone, which stays consistent with equals because equal clusters have equal
     * names.
     */
    public int hashCode() {
        return name == null ? 0 : name.hashCode();
    }

}
