/*
 * Wraps a zone member so it can be shown and resolved against the client's fabric model. The
 * constructors build the display name once from the member's format, id and LUN. Each lookup (end
 * port, FCID, switch port, port WWN, device alias) hands off to static EnforcedZoneMember helpers.
 * These helpers use the fabric of `_vsan` when it is set, or the ClientController's current fabric
 * when `_vsan` is null. For format-10 members given no end port, the lookup goes through a
 * DeviceAlias and the end port it has cached.
 */
package com.cisco.dcbu.sm.client.zm.common;

import com.cisco.dcbu.lib.jnm.SnmpFcAddressId;
import com.cisco.dcbu.lib.jnm.SnmpIntList;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.jnm.WwnDictionary;
import com.cisco.dcbu.lib.mds.MibVariableFormat;
import com.cisco.dcbu.lib.mds.zm.ZoneMember;
import com.cisco.dcbu.lib.mds.zm.ZoneMemberFormat;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.DeviceAlias;
import com.cisco.dcbu.sm.client.model.EndPort;
import com.cisco.dcbu.sm.client.model.EnforcedZoneMember;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.Vsan;

import java.util.ArrayList;

public class SmZoneMember extends ZoneMember
{
	/**
	 * May be null; every method that needs a VSAN or fabric then falls back to the current fabric,
	 * or to getIvrVsan for switch ports.
	 */
	private Vsan _vsan;

	public static final int DEV_TYPE_VALUE_HOST = 1;
	public static final int DEV_TYPE_VALUE_STORAGE = 2;
	public static final int DEV_TYPE_VALUE_BOTH = 3;
	
	/**
	 * Labels listed in the same order as the DEV_TYPE_VALUE constants 1, 2 and 3.
	 */
	public static final String[] DEVICE_TYPES =
	{
		"Host",
		"Storage",
		"Both"
	};

	/**
	 * Passes -1 as the device type to the superclass; the display name is derived here from the
	 * superclass fields once super() has set them.
	 */
	public SmZoneMember(Vsan vsan, int vsanId, int index, int parType,
						int parentId, int format, byte[] id, byte[] lunId, int ivrFaIndex, int ivrVsanIndex)
	{
		super(vsanId, index, parType, parentId, format, id, lunId, ivrFaIndex, ivrVsanIndex, -1);

		_vsan = vsan;
		displayName = getZoneMemberName(_vsan, zoneVsanId, memFormat,
										memId, memLunId).toString();
	}

	/**
	 * Same as the other constructor but forwards an explicit device type; cloneMember uses this
	 * form so the type carries over.
	 */
	public SmZoneMember(Vsan vsan, int vsanId, int index, int parType,
						int parentId, int format, byte[] id, byte[] lunId, int ivrFaIndex, int ivrVsanIndex, int devType)
	{
		super(vsanId, index, parType, parentId, format, id, lunId, ivrFaIndex, ivrVsanIndex, devType);

		_vsan = vsan;
		displayName = getZoneMemberName(_vsan, zoneVsanId, memFormat,
										memId, memLunId).toString();
	}

	/**
	 * Returns true when some SmZoneMember of format memType with no LUN resolves to this exact
	 * EndPort object; the match is by reference, and entries of other classes are skipped. An
	 * empty list gives false.
	 */
	public static boolean isMemberEndPort(EndPort port, ArrayList members,
			int memType)
	{
		for (int i = 0; i < members.size(); i++)
		{
			if (members.get(i) instanceof SmZoneMember)
			{
				SmZoneMember mem = (SmZoneMember) members.get(i);

				if (memType == mem.getMemFormat())
				{
					if ((mem.getEndPort() == port) &&  (!mem.hasLun()))
					{
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Matches by comparing each member's toString text with the alias string, only among
	 * SmZoneMember entries of format memType.
	 */
	public static boolean isMemberDeviceAlias(IvrDeviceAlias port,
			ArrayList members, int memType)
	{
		for (int i = 0; i < members.size(); i++)
		{
			if (members.get(i) instanceof SmZoneMember)
			{
				SmZoneMember mem = (SmZoneMember) members.get(i);

				if (memType == mem.getMemFormat())
				{
					if (mem.toString().equals(port.getDeviceAlias().getAlias()))
					{
						return true;
					}
				}
			}
		}
		return false;
	}

	public ArrayList getAttachedEndPorts()
	{
	    return EnforcedZoneMember.getAttachedEndPorts(memFormat, memId, _vsan);
	}

	/**
	 * With a null end port and format 10, the port is taken from the device alias's cache;
	 * otherwise the given end port is passed on as is.
	 */
	public String getFcid(EndPort endPort)
	{
		if (endPort == null && getMemFormat() == 10)
		{
		    Fabric fa = ClientController.getInstance().getFabric();
			DeviceAlias da = EnforcedZoneMember.getDeviceAlias(getMemFormat(),getMemId(),fa);
			if (da != null)
			{
				EndPort epp = da.getEndPortFromCache();
				// Null when the cached port is missing or not present, or when the member has a
				// VSAN id other than -1 and the port is not in that VSAN; a VSAN id of -1 means
				// ivrVsanIndex is passed instead.
				return (epp == null || !epp.isPresent()) ?  null :
				        (zoneVsanId != -1 && !epp.isMemberOfVsan(zoneVsanId)) ? null :
					    EnforcedZoneMember.getFcid(
					            epp,
				                ZoneMemberFormat.translateToSnmpFormat( memFormat,zoneVsanId),
				    			memId,
				    			zoneVsanId == -1 ? ivrVsanIndex : zoneVsanId
					    	);
			}
			return null;
		}
		return EnforcedZoneMember.getFcid(
		            endPort,
	                ZoneMemberFormat.translateToSnmpFormat( memFormat,zoneVsanId),
	    			memId,
	    			zoneVsanId == -1 ? ivrVsanIndex : zoneVsanId
		    	);
	}

	/**
	 * The VSAN is `_vsan` when set; when it is null, getIvrVsan derives one from the end port.
	 */
	public String getSwitchPort(EndPort endPort)
	{
	    Vsan prtVsan = _vsan == null ? getIvrVsan(endPort) : _vsan;

	    if (endPort == null && getMemFormat() == 10)
	    {
		    Fabric fa = ClientController.getInstance().getFabric();
		    DeviceAlias da = EnforcedZoneMember.getDeviceAlias(getMemFormat(),getMemId(),fa);
		    if (da != null)
		    {
		        EndPort epp = da.getEndPortFromCache();
		        prtVsan = _vsan == null ? getIvrVsan(epp) : _vsan;
	            return (epp != null &&  epp.isPresent()) ?
	                    EnforcedZoneMember.getSwitchPort(epp, memFormat, memId, _vsan) :
	                        null;
		    }
		    return null;
	    }
		return  EnforcedZoneMember.getSwitchPort(endPort, memFormat, memId, prtVsan);
	}

	/**
	 * Only used when `_vsan` is null: tries the end port's switch VSAN numbered ivrVsanIndex (e.g.
	 * 20 looks up VSAN 20), then the end port's first VSAN; a null end port leaves the result
	 * null.
	 */
	private Vsan getIvrVsan(EndPort endPort)
	{
	    Vsan prtVsan = _vsan;

	    if (_vsan == null && (endPort != null) && (endPort.getSwitch() != null))
		{
	        prtVsan = endPort.getSwitch().getVsan((short)ivrVsanIndex);

			if (prtVsan == null)
				prtVsan = endPort.getFirstVsan();
		}
		else if (_vsan == null && endPort != null)
		{
            prtVsan = endPort.getFirstVsan();
        }
	    return prtVsan;
	}

	/* Returns null for member formats that do not resolve to a single end port */
	public EndPort getEndPort()
	{
        // Formats 8 and 9 are excluded only at these id lengths; with any other id length they go
        // on to the lookup below.
        if (memFormat == 4 ||
            memFormat == 6 ||
            memFormat == 7 ||
            memFormat == 2 ||
            (memFormat == 8 && memId.length == 8) ||
            (memFormat == 9 && memId.length == 20)
        )
            return null;

        // The format is translated to its SNMP form before the lookup, and the fabric comes from
        // `_vsan` when present.
        EndPort ep =  EnforcedZoneMember.getEndPort(
                ZoneMemberFormat.translateToSnmpFormat( memFormat,zoneVsanId),
                                           memId,
                                           _vsan,
                                           _vsan == null ?
                                                   ClientController.getInstance().getFabric() :
                                                   _vsan.getFabric()
		                                   );

         return ep != null ? ep : null;
	}

	/**
	 * Only format 10 is resolved through a device alias; every other format returns null.
	 */
	public DeviceAlias getDeviceAlias()
	{
		if (memFormat == 10)
		{
				return EnforcedZoneMember.getDeviceAlias(
		                ZoneMemberFormat.translateToSnmpFormat( memFormat,zoneVsanId),
		    		                               memId,
		    		                               _vsan == null ?
            		                                   ClientController.getInstance().getFabric() :
            		                                   _vsan.getFabric());
		}
		return null;
	}

	/**
	 * For format 10 with no end port, the port WWN comes from the device alias, or null if no
	 * alias is found.
	 */
	public Wwn getPortWwn(EndPort ep)
	{
	    if (ep == null && getMemFormat() == 10)
	    {
	        DeviceAlias da = EnforcedZoneMember.getDeviceAlias(getMemFormat(),getMemId(),ClientController.getInstance().getFabric());
	        return (da != null ? da.getPWwn() : null);
	    }

	    return EnforcedZoneMember.getPortWWN(ep,
                               ZoneMemberFormat.translateToSnmpFormat( memFormat,zoneVsanId),
                               memId);
	}

	/**
	 * Builds the readable member name: a known end port or alias name where one resolves,
	 * otherwise the raw id rendered per format, plus a LUN suffix when a LUN is present.
	 */
	public static StringBuffer getZoneMemberName(Vsan vsan, int vsanId, int format,
			byte[] id, byte[] lunId)
	{
	    // A missing Vsan is looked up by id in the current fabric; an id of -1 leaves it null, and
	    // the fabric then comes from the controller.
	    if (vsan == null && vsanId != -1)
	    {
	        vsan = (ClientController.getInstance().getFabric()).findVsanById(vsanId);
	    }

	    Fabric fa = vsan != null ? vsan.getFabric() : ClientController.getInstance().getFabric();
	    StringBuffer sb = new StringBuffer();
		SnmpString memberId = new SnmpString(id);
		EndPort port;

		switch (format) {

			case 1:
			case 11:
			    // Ids that are not 8 bytes are shown as raw text; 8-byte ids are read as a WWN.
			    if (8 != id.length) {
				sb.append(memberId);
			       return sb;
			    } else {
				Wwn memWwn = new Wwn(memberId);
				// With a VSAN, only ports cached in that VSAN are searched; without one, the whole
				// fabric is searched. Failing both, the device alias and then the WWN dictionary
				// alias is used.
				port = vsan != null ? fa.findEndPortByWwnFromCache(new Wwn(memberId), vsan) :
				                      fa.findEndPortByWwn(memWwn, true);
				if (port != null) {
				  sb.append(port.getName());
				} else {
				  DeviceAlias da = fa.findDeviceAliasByWwn(memWwn);
				  sb.append(da != null ? da.getAlias() : WwnDictionary.getWwnAlias(id));
				}
				break;
			    }

			case 2:
			case 4:
			case 6:
			case 7:
			    // Null is passed as the end port, so the text comes only from the format, id and
			    // VSAN.
			    sb.append(EnforcedZoneMember.getSwitchPort(null, format, id, vsan));
			    break;

			case 3:
			case 12:
			    // The port lookup needs both a fabric and a VSAN; otherwise the id is printed as
			    // hex.
			    port = (fa != null && vsan != null) ? fa.findEndPortByVsanFcId(vsan.getId(), id) : null;
			    if (port != null)
				sb.append(port.getName());
			    else
				sb.append(SnmpFcAddressId.toHexString(id));
			    break;

			case 5:
			    // Uses the port's symbolic node name when the id matches an iSCSI name; otherwise
			    // the id text itself.
			    port = fa != null ? fa.findEndPortByIscsiName(memberId.toString()) : null;
                          if (port != null)
                            sb.append(port.getSymNodeName());
                          else
                            sb.append(memberId.toString());
			    break;

			case 8:
			case 9:
			    // Element 0 holds the address and element 1 the mask, which may be null; with no
			    // mask only the address is printed.
			    byte[][] addMsk = EnforcedZoneMember.getIpAddressMask(id);
			    byte[] address  = addMsk[0];
			    sb.append(SnmpIpAddress.toString(address));
			    if (addMsk[1] != null)
			    {
			        byte[] mask    = addMsk[1];
			        // A 16-byte address reads its mask as an integer prefix, printed only below
			        // 128 (64 gives "/64", 128 prints nothing); other lengths print the mask in
			        // address form after "/".
			        int    prefix  = address.length == 16 ? SnmpIntList.bytesToInt(mask,0) : 0;
			        sb.append(address.length == 16 ? (prefix < 128 ? "/" + Integer.toString(prefix) : "") :
			            			 "/" + SnmpIpAddress.toString(mask));
			    }
			    break;

		    case 10:
			sb.append(memberId);
			break;
		    default:
		        break;
		}

		// Appended after any format, including the default case that adds nothing else.
		if(null != lunId && lunId.length > 0) {
		    sb.append(", LUN " + MibVariableFormat.ciscoExtScsiIntrDiscLunNumber(new SnmpString(lunId)));
		}
		return sb;
	}

	 /**
	  * Returns null for no LUN. When the 64-bit value holds a LUN number, that number is returned
	  * in hex; otherwise the raw LUN bytes are returned as hex.
	  */
	 public String getLun()
	    {
	        if (memLunId == null || memLunId.length == 0) return null;
	        long lunId =  EnforcedZoneMember.convertLunToLong(memLunId);
	        if (EnforcedZoneMember.isLunNumber(lunId))
	        {
	            return
	              Long.toHexString(EnforcedZoneMember.getLunNumber(lunId));
	        }
	        return SnmpString.toHexString(memLunId);
	    }

	/**
	 * Keeps the VSAN, format, ids, device type and both IVR indexes, and sets only the new index
	 * and parent.
	 */
	@Override
	public ZoneMember cloneMember(int index, int parenType, int parentId)
	{
		return new SmZoneMember(_vsan, zoneVsanId, index, parenType, parentId, memFormat,
								memId, memLunId, afid, ivrVsanIndex, devType);
	}
}
