package com.cisco.dcbu.sm.client.model;

import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.sm.common.type.PKIf;

import java.util.ArrayList;

/**
 * This interface defines the base functionality for
 * management domain containers such as fabrics, SANs
 * and data centers, which group switches, links and end ports.
 */

public interface MgmtDomainIf
{
   /**
    * Bit flags for getSnmpPeers(int), each a distinct power of two so they can be combined;
    * INCLUDE_N7K | INCLUDE_QUAIL is 5. A new flag needs the next free bit, 8.
    */
   public static final int INCLUDE_N7K = 1;
   public static final int INCLUDE_N5K = 2;
   public static final int INCLUDE_QUAIL = 4;

    public SnmpPeer[] getSnmpPeers();

    /**
     * The boolean selects whether Catalyst SNMP peers are included.
     */
    public SnmpPeer[] getSnmpPeers(boolean includeCatalystSnmp);
    
    /**
     * filter is a combination of the INCLUDE_ flags above.
     */
    public SnmpPeer[] getSnmpPeers(int filter);
    
    public AbstractSwitch[] getAbstractSwitches();
    
    public Switch[] getSwitches();
    
    public EthSwitch[] getEthSwitches();

    /**
     * FCoE switches are returned with the FC Switch type, not EthSwitch.
     */
    public Switch[] getFCoESwitches();
    
    public AbstractLink[] getAbstractLinks();

    /**
     * This variant takes a caller-supplied list to be filled, in the same way getNpvLinks
     * documents for NPV links.
     */
    public ArrayList<AbstractLink> getAbstractLinks(ArrayList<AbstractLink> links);

    public Isl[] getIsls();

    /**
     * List variant of getIsls, taking the list to be filled as with getAbstractLinks.
     */
    public ArrayList<Isl> getIsls(ArrayList<Isl> isls);

    public EthIsl[] getEthIsls();
    
    /**
     * List variant of getEthIsls, taking the list to be filled as with getAbstractLinks.
     */
    public ArrayList<EthIsl> getEthIsls(ArrayList<EthIsl> ethIsls);
    
    /**
     * Get NPV links in the domain
     * 
     * @return  all NPV links
     */
    public NpvLink[] getNpvLinks();
    
    /**
     * Get NPV links in the domain
     * 
     * @param npvLinks  return NPV links here
     * @return  all NPV links
     */
    public ArrayList<NpvLink> getNpvLinks(ArrayList<NpvLink> npvLinks);
    
    /**
     * types of NPV links
     *
     */
    public static enum NpvLinkFilter {ALL, F_CHANNEL, NON_F_CHANNEL};
    /**
     * Get matching NPV links in the domain
     * 
     * @param filter    what types of NPV links to return
     * @return  the matching NPV links
     */
    public NpvLink[] getFilteredNpvLinks(NpvLinkFilter filter);
    
    /**
     * Returns end ports with no disk filter applied; getEndPorts(boolean) narrows this to disk or
     * non-disk ports.
     */
    public EndPort[] getEndPorts();

    /**
     * Get end ports as a list
     * 
     * @return  end ports as a list
     */
    public ArrayList<EndPort> getEndPortsAsList();

    /**
     * Get the end ports for the domain.
     * @param disk if true, disks are included, 
     *             otherwise only non-disk end ports
     *             are returned.
     * 
     * @return the end ports
     */
    public EndPort[] getEndPorts(boolean disk);
    
    /**
     * List variant of getEndPorts(boolean), with the same meaning for disk.
     */
    public ArrayList<EndPort> getEndPorts(ArrayList<EndPort> endPorts, boolean disk);
    
    /**
     * Get the name of this domain.
     * 
     * @return the name of the domain
     */
    public String getName() ;
    
    /**
     * Get the fabric containing this domain. In some cases, this could be itself.
     */
    public Fabric getFabric();
    
    /**
     * Indicates whether or not this is a SAN
     * domain.
     * 
     * @return true if this is a SAN domain or false otherwise
     */
    public boolean isSan();
    
    /**
     * Indicates whether or not this is a custom
     * domain (a user-defined domain).
     * 
     * @return true if this is a custom domain or false otherwise
     */
    public boolean isCustomDefined();
    
    /**
     * Indicates whether or not this is a fabric domain.
     * 
     * @return true if this is a fabric domain or false otherwise
     */
    public boolean isFabric();
    
    /**
     * Indicates whether or not this is a VSAN domain.
     * 
     * @return true if this is a VSAN domain or false otherwise
     */
    public boolean isVsan();
    
    /**
     * Indicates whether or not this is a VLAN domain.
     * 
     * @return true if this is a VLAN domain or false otherwise
     */
    public boolean isVlan();

    /**
     * Indicates whether or not this is a zone domain.
     * 
     * @return true if this is a zone domain or false otherwise
     */
    public boolean isZone();

    /**
     * Indicates whether or not this is an Ethernet domain.
     * 
     * @return true if this is an Ethernet domain or false otherwise
     */
    public boolean isEthernet();
    
    /**
     * Is this domain a LAN only.
     *
     * @return true if this is a LAN only domain or false otherwise
     */
    public boolean isLAN();

    /**
     * Indicates whether or not this is a data center domain.
     * 
     * @return true if this is a data center domain or false otherwise
     */
    public boolean isDataCenter();
    
    /**
     * Get the parent domain for this domain. If 
     * there is no known parent, null is returned.
     * @return the parent or null
     */
    public MgmtDomainIf getParent();
    
    /**
     * Get the full path of this domain.
     * 
     * @return this domain's path
     */
    public String getPath();

    /**
     * Get the full path of this domain.  Allow for an alternate separator char to be specified.
     * 
     * @param separator the separator to use to separate path elements in the returned String
     * 
     * @return this domain's path
     */
    public String getPath(char separator);
    
    /**
     * Get the VSAN ID of this domain.
     * 
     * @return this domain's VSAN ID
     */
    public int getVsanId();
    
    /**
     * Get a list of the locally UP ifindices for the given <tt>Switch</tt>.
     * @param sw the switch
     * @return the list of up ifIndices
     */
    public int[] getUpIfIndices(Switch sw);
    
    /**
     * Get a list of the locally UP ifindices for the given <tt>Switch</tt>.
     * The list can be limited to a VSAN.
     * @param sw the switch
     * @param vsanId the VSAN ID
     * @return the list of up ifIndices
     */
    public int[] getUpIfIndices(Switch sw, short vsanId);
    
    /**
     * Get the filters for this domain.
     * @return the filters
     */
    public ArrayList<SmFilter> getFilters(ArrayList<SmFilter> filters, short vsanId, short direction);

    /**
     * Get the filters for this domain.
     * @return the filters
     */
    public ArrayList<SmFilter> getFilters(ArrayList<SmFilter> filters, short vsanId);

    /**
     * Get the filters for this domain.
     * @return the filters
     */
    public ArrayList<SmFilter> getFilters(ArrayList<SmFilter> filters);

    /**
     * Get the filters for this domain.
     * @return the filters
     */
    public SmFilter[] getFilters();
    
    /**
     * vsanId is a short here, while getVsanId returns an int.
     */
    public SmFilter[] getFilters(short vsanId);
    
    /**
     * direction is passed as a short value, as in the list-based getFilters variant.
     */
    public SmFilter[] getFilters(short vsanId, short direction);
    
    /**
     * Set the filters for this domain.
     * @param filters the filters
     */
    public void setFilters(ArrayList<SmFilter> filters);
    
    /**
     * Get the domain's PK
     * @return the domain's PK
     */
    public PKIf getPK();

}
