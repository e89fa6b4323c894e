/*
 * Converts domain model objects from the server-side WebServiceRif into the ws.wo transfer types
 * that are sent to web-service clients. Each converter creates new transfer objects and copies
 * fields into them, calling the smaller converters for nested keys and WWNs. A VSAN conversion,
 * for example, goes through fromFabricDomain, fromWwnDomain and fromVsanPKDomain. The class cannot
 * be instantiated; every entry point is a static method.
 */
package com.cisco.dcbu.ws.services;

import com.cisco.dcbu.sm.common.model.EnclosureBase;
import com.cisco.dcbu.sm.common.model.FabricBase;
import com.cisco.dcbu.sm.common.model.VsanBase;
import com.cisco.dcbu.sm.common.rif.WebServiceRif;
import com.cisco.dcbu.sm.common.type.VsanPK;
import com.cisco.dcbu.ws.wo.Enclosure;
import com.cisco.dcbu.ws.wo.Fabric;
import com.cisco.dcbu.ws.wo.FabricPK;
import com.cisco.dcbu.ws.wo.ScsiTarget;
import com.cisco.dcbu.ws.wo.Vsan;
import com.cisco.dcbu.ws.wo.Wwn;

public class WebService
{

    private static WebServiceRif local;

    /**
     * The private constructor prevents instances, so callers use only the static converters.
     */
    private WebService()
    {
    }

    /**
     * A null array gives null; otherwise the result has the same length, with element i converted
     * from domain[i], so three VSANs yield three new Vsan objects. Each element, and its alias
     * seed and seed switch keys, must be non-null because _wwn is read from them.
     */
    public static Vsan[] fromVsanDomain(VsanBase[] domain)
    {

        if (domain == null)
        {
            return null;
        }

        Vsan[] retVsans = new Vsan[domain.length];

        for (int i = 0; i < domain.length; i++)
        {
            retVsans[i] = new Vsan();
            retVsans[i].setAdminState(domain[i].getAdminState());
            retVsans[i].setEnfZoneSetActivateTime(domain[i].getEnforcedZoneSetActivateTime());
            retVsans[i].setEnfZoneSetName(domain[i].getEnforcedZoneSetName());
            retVsans[i].setFabricPK(fromFabricDomain(domain[i].getFabricPK()));
            retVsans[i].setFcAliasSeedPK(fromWwnDomain(
                    domain[i].getFcAliasSeedPK()._wwn));
            retVsans[i].setFiconState(domain[i].getFiconState());
            retVsans[i].setInorderDelivery(domain[i].isInorderDelivery());
            retVsans[i].setInterOperMode(domain[i].getInterOperMode());
            retVsans[i].setLoadBalancingType(domain[i].getLoadBalancingType());
            retVsans[i].setMtu(domain[i].getMtu());
            retVsans[i].setName(domain[i].getName());
            retVsans[i].setNetworkDropLatency(domain[i].getNetworkDropLatency());
            retVsans[i].setOperState(domain[i].getOperState());
            // The cast to VsanPK throws ClassCastException if getPK returns any other key type.
            retVsans[i].setPkey(fromVsanPKDomain((VsanPK) domain[i].getPK()));

            retVsans[i].setSeedSwitchPK(fromWwnDomain(
                    domain[i].getSeedSwitchPK()._wwn));

            retVsans[i].setSegmented(domain[i].isSegmented());
        }

        return retVsans;
    }

    /**
     * A null array gives null; each element goes through the single-object overload, so a null
     * element becomes a null entry.
     */
    public static Fabric[] fromFabricDomain(FabricBase[] domain)
    {
        if (domain == null)
        {
            return null;
        }

        Fabric[] retFabrics = new Fabric[domain.length];

        for (int i = 0; i < domain.length; i++)
        {
            retFabrics[i] = fromFabricDomain(domain[i]);
        }

        return retFabrics;
    }

    /**
     * Only the alias seed switch WWN, the persistence flag and the IVR activate time are copied;
     * no other Fabric setters are called here.
     */
    public static Fabric fromFabricDomain(FabricBase domain)
    {

        if (null == domain)
        {
            return null;
        }

        Fabric retFabric = new Fabric();
        retFabric.setAliasSeedSwPK(fromWwnDomain(
                domain.getAliasSeedSwitchPK()._wwn));
        retFabric.setIsPersistent(domain.isPersistent());
        retFabric.setIvrEnfZoneSetActivateTime(domain.getIvrEnforcedZoneSetActivateTime());

        return retFabric;
    }

    /**
     * The key must be non-null, since _fid and getName() are read directly; both are carried over
     * into the transfer key.
     */
    public static FabricPK fromFabricDomain(
            com.cisco.dcbu.sm.common.type.FabricPK domain)
    {
        FabricPK retPK = new FabricPK(domain._fid, domain.getName());

        return retPK;
    }

    /**
     * The transfer Wwn carries both the raw value and the toString() form of the domain WWN. The
     * input must be non-null.
     */
    public static Wwn fromWwnDomain(com.cisco.dcbu.lib.jnm.Wwn domain)
    {
        Wwn wwn = new Wwn(domain.getValue(), domain.toString());
        return wwn;
    }

    /**
     * Pairs the numeric VSAN id with the principal switch WWN, which is converted through
     * fromWwnDomain.
     */
    public static com.cisco.dcbu.ws.wo.VsanPK fromVsanPKDomain(
            VsanPK domain)
    {
        com.cisco.dcbu.ws.wo.VsanPK retPK = new com.cisco.dcbu.ws.wo.VsanPK(domain._id,
                fromWwnDomain(domain._prinSwwn));
        return retPK;
    }

    /**
     * The array must be non-null because its length is read first; it yields one Enclosure per
     * element, kept in the same order.
     */
    public static Enclosure[] fromEnclosureDomain(EnclosureBase[] domain)
    {
        Enclosure[] ens = new Enclosure[domain.length];
        for (int i = 0; i < domain.length; i++)
        {
            ens[i] = fromEnclosureDomain(domain[i]);
        }

        return ens;
    }

    public static Enclosure fromEnclosureDomain(EnclosureBase domain)
    {
        Enclosure en = new Enclosure();
        en.setDmPath(domain.getDMPath());
        en.setIpAddress(domain.getIpAddress());
        en.setIsVirtual(domain.isVirtual());
        en.setModel(domain.getModel());
        en.setOsInfo(domain.getOSInfo());
        // The primary key is flattened to its string form.
        en.setPkey(domain.getPK().toString());
        en.setTarget(fromScsiTargetDomain(domain.getScsiTarget()));
        en.setType(domain.getType());
        en.setVendor(domain.getVendor());
        en.setVersion(domain.getVersion());

        return en;
    }

    /**
     * The SCSI name goes through fromWwnDomain, and the device type, vendor id, product id,
     * revision level and other info are passed to the constructor in that order.
     */
    public static ScsiTarget fromScsiTargetDomain(
            com.cisco.dcbu.sm.common.model.ScsiTarget domain)
    {
        ScsiTarget scsi = new ScsiTarget(fromWwnDomain(domain.getScsiName()),
                domain.getDevType(), domain.getVendorId(), domain.getProductId(),
                domain.getRevLevel(), domain.getOtherInfoValue());
        
        return scsi;
    }
    

}
