package com.cisco.dcbu.jaxws.san.wo;

import com.cisco.dcbu.sm.server.web.wrapper.CollectionFabrics;
import com.cisco.dcbu.sm.server.web.wrapper.CollectionsWrapper;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Collection settings of a fabric.
 */

@XmlType(name = "Collection")
@XmlAccessorType(XmlAccessType.FIELD)
public class CollectionDO implements Serializable {




    private FabricKeyDO fabricKey;
    /**
     * Is fabric in monitoring state indicator
     */
    private boolean monitoring;

    /**
     * All vsans in scope indicator
     */
    private boolean allVsanScope;

    /**
     * Vsan list
     */
    private String vsanList = "";

    /**
     * Collection isls property indicator
     */
    private boolean isls;

    /**
     * Collection hosts property indicator
     */
    private boolean hosts;

    /**
     * Collection storage property indicator
     */
    private boolean storage;

    /**
     * Collection flow property indicator
     */
    private boolean flows;

    /**
     * Collection GigE indicator
     */
    private boolean gige;

    /**
     * Collection others property indicator
     */
    private boolean others;
    
    /**
     * Collection traffic flow threshold property indicator
     */
    private boolean trafficThreshold;
    
    /**
     * Collection events threshold property indicator
     */
    private boolean eventThreshold;
    
    /**
     * Only the CollectionsWrapper constructor sets this true. The other constructors leave it
     * false until setSelected is called.
     */
    private boolean selected = false;
    

    /**
     *
     * @param in
     */
    public CollectionDO(CollectionsWrapper in) {
        // Builds settings from stored wrapper data and always marks the object selected.
        // monitoring is left false.
        super();

        this.fabricKey = new FabricKeyDO(in.getFid(), in.getFabric());
        this.allVsanScope = in.getAllVsanScope();
        // Copied as given, possibly null. getVsanList maps null to "".
        this.vsanList = in.getVsanList();
        // Boolean.parseBoolean yields true only for "true" in any letter case. null, "yes" or "1"
        // all give false, so a missing flag reads as not collected.
        this.isls = Boolean.parseBoolean(in.getIsls());
        this.hosts = Boolean.parseBoolean(in.getHosts());
        this.storage = Boolean.parseBoolean(in.getStorage());
        this.flows = Boolean.parseBoolean(in.getFlows());
        this.gige = Boolean.parseBoolean(in.getGige());
        this.others = Boolean.parseBoolean(in.getOthers());
        this.trafficThreshold = Boolean.parseBoolean(in.getTrafficThreshold());
        this.eventThreshold = Boolean.parseBoolean(in.getEventThreshold());
        this.selected=true;
    }


    /**
     *
     * @param in
     */
    public CollectionDO(CollectionFabrics in) {
        // Builds defaults: every VSAN, ISLs, hosts, storage, others and both thresholds on, flows
        // and GigE off, and not selected. vsanList keeps its "" initializer.
        super();

        this.fabricKey = new FabricKeyDO(in.getFid(), in.getName());
        this.allVsanScope=true;
        this.isls = true;
        this.hosts = true;
        this.storage = true;
        this.flows = false;
        this.gige = false;
        this.others = true;
        this.trafficThreshold = true;
        this.eventThreshold = true;
        this.selected=false;
    }
    /**
     * Default constructor
     */
    public CollectionDO() {
        // JAXB needs a no-arg constructor to create instances when unmarshalling. Every flag is
        // false, vsanList is "" and fabricKey is null.
        super();
    }
    
    /**
     * Constructor with the fabric key.
     *
     * @param pk the fabric key of the CollectionDO object
     */
    public CollectionDO(FabricKeyDO pk) {
        // pk is stored without a null check, and all flags keep their false defaults.
        super();
        this.fabricKey = pk;
    }

    public FabricKeyDO getFabricKey() {
		return fabricKey;
	}


	public void setFabricKey(FabricKeyDO fabricKey) {
		this.fabricKey = fabricKey;
	}


	public boolean isAllVsanScope() {
		return allVsanScope;
	}


	public void setAllVsanScope(boolean allVsanScope) {
		this.allVsanScope = allVsanScope;
	}


	/**
     * Get Vsan list collected indicator
     *
     * @return the vsanList collected indicator
     */
    public String getVsanList() {
        // While allVsanScope is true this returns "" whatever is stored. The stored list is kept,
        // so clearing allVsanScope brings it back.
        if (this.allVsanScope) {
            return "";
        }
        // With FIELD access, XML output uses the raw field, not this getter. Marshalled data can
        // therefore carry a list or null that the getter hides.
        return this.vsanList == null?"":this.vsanList;
    }


    /**
     * Set the value of vsanList for which this fabric is collected
     *
     * @param vsanList the value of the vsanList to be collected
     */
    public void setVsanList(String vsanList) {
        // Accepts null. The getter turns it into "".
        this.vsanList = vsanList;
    }


    /**
     * Get the isls collected indicator
     *
     * @return the isls collected indicator
     */
    public boolean isIsls() {
        return isls;
    }


    /**
     * Set the value of isls collected
     *
     * @param isls the value of the isls collected
     */
    public void setIsls(boolean isls) {
        this.isls = isls;
    }


    /**
     * Get the hosts collected indicator
     *
     * @return the hosts collected indicator
     */
    public boolean isHosts() {
        return hosts;
    }


    /**
     * Set the value of hosts collected
     *
     * @param hosts the value of the hosts collected
     */
    public void setHosts(boolean hosts) {
        this.hosts = hosts;
    }
    /**
     * Get the storage collected indicator
     *
     * @return the storage collected indicator
     */
    public boolean isStorage() {
        return storage;
    }


    /**
     * Set the value of Storage collected
     *
     * @param storage the value of the storage collected
     */
    public void setStorage(boolean storage) {
        this.storage = storage;
    }

    /**
     * Get the  flow collected indicator
     *
     * @return the flow collected indicator
     */
    public boolean isFlows() {
        return flows;
    }


    /**
     * Set the value of flow collected
     *
     * @param flows the value of the flow collected
     */
    public void setFlows(boolean flows) {
        this.flows = flows;
    }

    /**
     * Get the  gig group collected indicator
     *
     * @return the gige collected indicator
     */
 	public boolean isGige() {
		return gige;
	}

    /**
     * Set the value of gig collected
     *
     * @param gige the value of the gige collected
     */
	public void setGige(boolean gige) {
		this.gige = gige;
	}

    /**
     * Get the others collected indicator
     *
     * @return the others collected indicator
     */
    public boolean isOthers() {
        return others;
    }


    /**
     * Set the value of others collected
     *
     * @param others the value of the others collected
     */
    public void setOthers(boolean others) {
        this.others = others;
    }
    /**
     * Get the threshold on the traffic
     *
     * @return the threshold on the traffic collected indicator
     */
    public boolean isTrafficThreshold() {
        return trafficThreshold;
    }


    /**
     * Set the threshold on the traffic
     *
     * @param trafficThreshold the value of the threshold on the traffic
     */
    public void setTrafficThreshold(boolean trafficThreshold) {
        this.trafficThreshold = trafficThreshold;
    }

    /**
     * Get the threshold on the events
     *
     * @return the threshold on the events indicator
     */
    public boolean isEventThreshold() {
        return eventThreshold;
    }


    /**
     * Set the value of the threshold on the events
     *
     * @param eventThreshold the value of the threshold on the eventThreshold
     */
    public void setEventThreshold(boolean eventThreshold) {
        this.eventThreshold = eventThreshold;
    }


    /**
     * Set if monitoring state  for which fabric or vsan this collection data is active
     *
     * @param value if fabric is monitoring
     */
    public void setMonitoring(boolean value) {
        this.monitoring = value;
    }
    

    /**
     * Is monitoring state  for which fabric or vsan this collection data is active
     *
     * @return value if fabric is monitoring
     */
    public boolean isMonitoring() {
        return this.monitoring;
    }
    
    
    /**
     * Set if selected for which fabric or vsan this collection data is active
     *
     * @param value if fabric is selected
     */
    public void setSelected(boolean value) {
        this.selected = value;
    }
    

    /**
     * Is selected for which fabric or vsan this collection data is active
     *
     * @return value if fabric is selected
     */
    public boolean isSelected() {
        return this.selected;
    }
    
}
