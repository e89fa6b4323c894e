/*
 * Turns each ZoneManager interface call into one call of the inherited invoke. Each call passes an
 * operation name, parallel arrays of part names and argument values, and the class the reply is
 * cast to. The stub declares no fields of its own, so every method shares only the endpoint,
 * Service and namespace string handed to the superclass in the constructor. Primitive arguments
 * are boxed as they enter the Object array, and primitive results arrive as wrapper objects that
 * are unboxed on return. The operations read zones, zonesets, aliases, members, attributes, modes,
 * capabilities and jobs, or create, modify, delete, activate, commit and distribute them.
 */
package com.cisco.dcbu.smis.jaxws.ep;


/**
 * SOAP client binding of the ZoneManager web service (the client classes usually generated from the
 * server's WSDL): each method is one RPC/literal call through SoapBindingStub.invoke.
 */
public class ZoneManagerServiceSoapBindingStub extends SoapBindingStub implements ZoneManager {
    /**
     * Hands the endpoint, the Service that created this stub and the namespace URI to
     * SoapBindingStub. Any endpoint or namespace used by the calls below comes from what the
     * superclass keeps here.
     */
    public ZoneManagerServiceSoapBindingStub(java.net.URL endpointURL, javax.xml.rpc.Service service) {
        super(endpointURL, service, "http://ep.san.jaxws.dcbu.cisco.com/");
    }

    /**
     * The names array and the values array are positional: name i labels value i. Reordering one
     * without the other sends a key under the wrong part name. Here the WwnKey goes out as
     * "switchKey", the name most operations use for it.
     */
    public com.cisco.dcbu.smis.jaxws.ep.OperationStatus distributeZoneset(com.cisco.dcbu.smis.jaxws.ep.VsanKey _in0, com.cisco.dcbu.smis.jaxws.ep.WwnKey _in1) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException {
        return (com.cisco.dcbu.smis.jaxws.ep.OperationStatus) invoke("distributeZoneset", new String[] {"vsanKey", "switchKey"}, new Object[] {_in0, _in1}, com.cisco.dcbu.smis.jaxws.ep.OperationStatus.class);
    }

    /**
     * Sends three parts, the String being the alias name. Besides the common exceptions it
     * declares SanNotFoundException, which createZoneAlias, sending the same three parts, does
     * not.
     */
    public com.cisco.dcbu.smis.jaxws.ep.Alias getZoneAlias(com.cisco.dcbu.smis.jaxws.ep.VsanKey _in0, com.cisco.dcbu.smis.jaxws.ep.WwnKey _in1, java.lang.String _in2) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.SanNotFoundException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException {
        return (com.cisco.dcbu.smis.jaxws.ep.Alias) invoke("getZoneAlias", new String[] {"vsanKey", "switchKey", "aliasName"}, new Object[] {_in0, _in1, _in2}, com.cisco.dcbu.smis.jaxws.ep.Alias.class);
    }

    /**
     * Unlike most operations here, the VsanKey is sent under "key" rather than "vsanKey". Part
     * names are chosen per operation, so a names array must not be copied from a neighbouring
     * method without checking each entry.
     */
    public com.cisco.dcbu.smis.jaxws.ep.Zone getZone(com.cisco.dcbu.smis.jaxws.ep.VsanKey _in0, com.cisco.dcbu.smis.jaxws.ep.WwnKey _in1, java.lang.String _in2) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.SanNotFoundException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException {
        return (com.cisco.dcbu.smis.jaxws.ep.Zone) invoke("getZone", new String[] {"key", "switchKey", "zoneName"}, new Object[] {_in0, _in1, _in2}, com.cisco.dcbu.smis.jaxws.ep.Zone.class);
    }

    /**
     * Nine parts in one fixed order. The four ints are boxed to Integer as they enter the Object
     * array, and the two byte arrays go in unchanged. Example: _in3 = 1 lands at index 3 and is
     * paired with "zoneMemberType", while _in7 lands at index 7 and is paired with "zoneMemberId".
     */
    public com.cisco.dcbu.smis.jaxws.ep.ZoneMember addZoneMemberToZone(com.cisco.dcbu.smis.jaxws.ep.VsanKey _in0, com.cisco.dcbu.smis.jaxws.ep.WwnKey _in1, java.lang.String _in2, int _in3, int _in4, int _in5, int _in6, byte[] _in7, byte[] _in8) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException {
        return (com.cisco.dcbu.smis.jaxws.ep.ZoneMember) invoke("addZoneMemberToZone", new String[] {"vsanKey", "switchKey", "zoneName", "zoneMemberType", "zoneMemberFormat", "zoneMemberIvrFabricIndex", "zoneMemberIvrVsanIndex", "zoneMemberId", "zoneMemberLunId"}, new Object[] {_in0, _in1, _in2, _in3, _in4, _in5, _in6, _in7, _in8}, com.cisco.dcbu.smis.jaxws.ep.ZoneMember.class);
    }

    /**
     * Sends the target ZoneSet and the Zone as whole objects under "zoneSetDo" and "zoneDo", and
     * casts the reply to a ZoneSet.
     */
    public com.cisco.dcbu.smis.jaxws.ep.ZoneSet addZoneToZoneset(com.cisco.dcbu.smis.jaxws.ep.VsanKey _in0, com.cisco.dcbu.smis.jaxws.ep.WwnKey _in1, com.cisco.dcbu.smis.jaxws.ep.ZoneSet _in2, com.cisco.dcbu.smis.jaxws.ep.Zone _in3) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException {
        return (com.cisco.dcbu.smis.jaxws.ep.ZoneSet) invoke("addZoneToZoneset", new String[] {"vsanKey", "switchKey", "zoneSetDo", "zoneDo"}, new Object[] {_in0, _in1, _in2, _in3}, com.cisco.dcbu.smis.jaxws.ep.ZoneSet.class);
    }

    /**
     * Looks the zoneset up through a job rather than by switch and name, so no WwnKey part is
     * sent, only the VsanKey and the JobKey.
     */
    public com.cisco.dcbu.smis.jaxws.ep.ZoneSet getZonesetByJobKey(com.cisco.dcbu.smis.jaxws.ep.VsanKey _in0, com.cisco.dcbu.smis.jaxws.ep.JobKey _in1) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.SanNotFoundException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException {
        return (com.cisco.dcbu.smis.jaxws.ep.ZoneSet) invoke("getZonesetByJobKey", new String[] {"vsanKey", "jobKey"}, new Object[] {_in0, _in1}, com.cisco.dcbu.smis.jaxws.ep.ZoneSet.class);
    }

    /**
     * The three booleans are boxed to Boolean and sent as "readOnly", "broadcast" and "qos",
     * followed by the int as "qosPriority". Their order in both arrays must follow the parameter
     * order, or a flag is sent under another flag's name.
     */
    public com.cisco.dcbu.smis.jaxws.ep.Zone createZone(com.cisco.dcbu.smis.jaxws.ep.VsanKey _in0, com.cisco.dcbu.smis.jaxws.ep.WwnKey _in1, java.lang.String _in2, boolean _in3, boolean _in4, boolean _in5, int _in6) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException {
        return (com.cisco.dcbu.smis.jaxws.ep.Zone) invoke("createZone", new String[] {"vsanKey", "switchKey", "zoneName", "readOnly", "broadcast", "qos", "qosPriority"}, new Object[] {_in0, _in1, _in2, _in3, _in4, _in5, _in6}, com.cisco.dcbu.smis.jaxws.ep.Zone.class);
    }

    /**
     * Takes the ZoneSet object itself, not its name, and sends it as "zoneset". activateZoneset
     * and deActivateZoneset instead send a name String.
     */
    public com.cisco.dcbu.smis.jaxws.ep.OperationStatus deleteZoneset(com.cisco.dcbu.smis.jaxws.ep.VsanKey _in0, com.cisco.dcbu.smis.jaxws.ep.WwnKey _in1, com.cisco.dcbu.smis.jaxws.ep.ZoneSet _in2) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException {
        return (com.cisco.dcbu.smis.jaxws.ep.OperationStatus) invoke("deleteZoneset", new String[] {"vsanKey", "switchKey", "zoneset"}, new Object[] {_in0, _in1, _in2}, com.cisco.dcbu.smis.jaxws.ep.OperationStatus.class);
    }

    /**
     * The reply is cast to ZoneMember[], so the class handed to invoke is the array class, not the
     * element class.
     */
    public com.cisco.dcbu.smis.jaxws.ep.ZoneMember[] getZoneMembers(com.cisco.dcbu.smis.jaxws.ep.VsanKey _in0, com.cisco.dcbu.smis.jaxws.ep.WwnKey _in1) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.SanNotFoundException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException {
        return (com.cisco.dcbu.smis.jaxws.ep.ZoneMember[]) invoke("getZoneMembers", new String[] {"vsanKey", "switchKey"}, new Object[] {_in0, _in1}, com.cisco.dcbu.smis.jaxws.ep.ZoneMember[].class);
    }

    /**
     * Returns an OperationStatus directly. activateZonesetWithJob sends the same three parts but
     * returns a Job, whose state can then be read with getJob or getJobStatus.
     */
    public com.cisco.dcbu.smis.jaxws.ep.OperationStatus activateZoneset(com.cisco.dcbu.smis.jaxws.ep.VsanKey _in0, com.cisco.dcbu.smis.jaxws.ep.WwnKey _in1, java.lang.String _in2) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException {
        return (com.cisco.dcbu.smis.jaxws.ep.OperationStatus) invoke("activateZoneset", new String[] {"vsanKey", "switchKey", "zoneSetName"}, new Object[] {_in0, _in1, _in2}, com.cisco.dcbu.smis.jaxws.ep.OperationStatus.class);
    }

    /**
     * The operation name sent starts with a capital M, unlike the Java method name and every other
     * operation in this class. Changing the string to match the method name would change which
     * operation is requested. The first ZoneAttr goes as "zoneAttDo", the second as
     * "modifiedZoneAttDo".
     */
    public com.cisco.dcbu.smis.jaxws.ep.ZoneAttr modifyDefaultZoneAttributes(com.cisco.dcbu.smis.jaxws.ep.VsanKey _in0, com.cisco.dcbu.smis.jaxws.ep.WwnKey _in1, com.cisco.dcbu.smis.jaxws.ep.ZoneAttr _in2, com.cisco.dcbu.smis.jaxws.ep.ZoneAttr _in3) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException {
        return (com.cisco.dcbu.smis.jaxws.ep.ZoneAttr) invoke("ModifyDefaultZoneAttributes", new String[] {"vsanKey", "switchKey", "zoneAttDo", "modifiedZoneAttDo"}, new Object[] {_in0, _in1, _in2, _in3}, com.cisco.dcbu.smis.jaxws.ep.ZoneAttr.class);
    }

    /**
     * Sends the zone twice, in order: _in2 under "zoneDo" and _in3 under "modifiedZoneDo". Passing
     * the arguments the other way round swaps their roles in the request.
     */
    public com.cisco.dcbu.smis.jaxws.ep.Zone modifyZone(com.cisco.dcbu.smis.jaxws.ep.VsanKey _in0, com.cisco.dcbu.smis.jaxws.ep.WwnKey _in1, com.cisco.dcbu.smis.jaxws.ep.Zone _in2, com.cisco.dcbu.smis.jaxws.ep.Zone _in3) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException {
        return (com.cisco.dcbu.smis.jaxws.ep.Zone) invoke("modifyZone", new String[] {"vsanKey", "switchKey", "zoneDo", "modifiedZoneDo"}, new Object[] {_in0, _in1, _in2, _in3}, com.cisco.dcbu.smis.jaxws.ep.Zone.class);
    }

    /**
     * The parameter order differs from its neighbours: the Alias comes first and the keys follow.
     * The arrays keep that order, so index 0 carries "aliasdo" and the VsanKey sits at index 1.
     */
    public com.cisco.dcbu.smis.jaxws.ep.ZoneMember[] getZoneAliasMembers(com.cisco.dcbu.smis.jaxws.ep.Alias _in0, com.cisco.dcbu.smis.jaxws.ep.VsanKey _in1, com.cisco.dcbu.smis.jaxws.ep.WwnKey _in2) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException {
        return (com.cisco.dcbu.smis.jaxws.ep.ZoneMember[]) invoke("getZoneAliasMembers", new String[] {"aliasdo", "vsanKey", "switchKey"}, new Object[] {_in0, _in1, _in2}, com.cisco.dcbu.smis.jaxws.ep.ZoneMember[].class);
    }

    /**
     * Returns an array of capabilities for a FabricKey, whereas getZoneCapabilitiesByVsan returns
     * a single ZoneCapabilities for one VsanKey.
     */
    public com.cisco.dcbu.smis.jaxws.ep.ZoneCapabilities[] getZoneCapabilitiesByFabric(com.cisco.dcbu.smis.jaxws.ep.FabricKey _in0) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException {
        return (com.cisco.dcbu.smis.jaxws.ep.ZoneCapabilities[]) invoke("getZoneCapabilitiesByFabric", new String[] {"key"}, new Object[] {_in0}, com.cisco.dcbu.smis.jaxws.ep.ZoneCapabilities[].class);
    }

    /**
     * Sends the wanted JobStatusType as "requestedState" together with the VsanKey and the JobKey
     * that identify the job.
     */
    public com.cisco.dcbu.smis.jaxws.ep.OperationStatus requestStateChangeOfJob(com.cisco.dcbu.smis.jaxws.ep.VsanKey _in0, com.cisco.dcbu.smis.jaxws.ep.JobKey _in1, com.cisco.dcbu.smis.jaxws.ep.JobStatusType _in2) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException {
        return (com.cisco.dcbu.smis.jaxws.ep.OperationStatus) invoke("requestStateChangeOfJob", new String[] {"vsanKey", "jobKey", "requestedState"}, new Object[] {_in0, _in1, _in2}, com.cisco.dcbu.smis.jaxws.ep.OperationStatus.class);
    }

    /**
     * Passes long.class as the expected type, yet the Object result is cast to Long and unboxed on
     * return. A null result from invoke would therefore throw NullPointerException rather than one
     * of the declared exceptions.
     */
    public long getIvrEnfZoneSetActivateTime(com.cisco.dcbu.smis.jaxws.ep.FabricKey _in0) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException {
        return (Long) invoke("getIvrEnfZoneSetActivateTime", new String[] {"key"}, new Object[] {_in0}, long.class);
    }

    /**
     * Takes only the VsanKey, sent as "key", and returns the name as a String, with no switch key
     * involved.
     */
    public java.lang.String getEnfZoneSetName(com.cisco.dcbu.smis.jaxws.ep.VsanKey _in0) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.SanNotFoundException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException {
        return (java.lang.String) invoke("getEnfZoneSetName", new String[] {"key"}, new Object[] {_in0}, java.lang.String.class);
    }

    /**
     * Sends the same three parts as activateZoneset, with the zoneset identified by name.
     * deActivateZonesetWithJob is the variant that returns a Job.
     */
    public com.cisco.dcbu.smis.jaxws.ep.OperationStatus deActivateZoneset(com.cisco.dcbu.smis.jaxws.ep.VsanKey _in0, com.cisco.dcbu.smis.jaxws.ep.WwnKey _in1, java.lang.String _in2) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException {
        return (com.cisco.dcbu.smis.jaxws.ep.OperationStatus) invoke("deActivateZoneset", new String[] {"vsanKey", "switchKey", "zoneSetName"}, new Object[] {_in0, _in1, _in2}, com.cisco.dcbu.smis.jaxws.ep.OperationStatus.class);
    }

    /**
     * Sends no parts: both arrays are empty and void.class is the expected type. The value invoke
     * returns is discarded, so only a thrown exception can report failure.
     */
    public void invalidateZoneDataCache() throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException {
        invoke("invalidateZoneDataCache", new String[] {}, new Object[] {}, void.class);
    }

    /**
     * Takes the same unboxing path as the long getter. The result is cast to Integer and unboxed
     * to int, so a null result throws NullPointerException.
     */
    public int getIvrEnfZoneNumber(com.cisco.dcbu.smis.jaxws.ep.FabricKey _in0) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException {
        return (Integer) invoke("getIvrEnfZoneNumber", new String[] {"key"}, new Object[] {_in0}, int.class);
    }

    /**
     * Returns the byte array cast directly from the reply. No copy is made in this method.
     */
    public byte[] getIvrActiveZonesetChecksum(com.cisco.dcbu.smis.jaxws.ep.FabricKey _in0) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.SanNotFoundException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException {
        return (byte[]) invoke("getIvrActiveZonesetChecksum", new String[] {"key"}, new Object[] {_in0}, byte[].class);
    }

    /**
     * Sends only the VsanKey and the WwnKey, like commitZones and distributeZoneset.
     */
    public com.cisco.dcbu.smis.jaxws.ep.OperationStatus clearZoneLock(com.cisco.dcbu.smis.jaxws.ep.VsanKey _in0, com.cisco.dcbu.smis.jaxws.ep.WwnKey _in1) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException {
        return (com.cisco.dcbu.smis.jaxws.ep.OperationStatus) invoke("clearZoneLock", new String[] {"vsanKey", "switchKey"}, new Object[] {_in0, _in1}, com.cisco.dcbu.smis.jaxws.ep.OperationStatus.class);
    }

    /**
     * One of the few operations that takes no key at all. It sends the member name and a boolean,
     * boxed to Boolean, as "isivr".
     */
    public com.cisco.dcbu.smis.jaxws.ep.ZoneMemUnit getZoneMemberByName(java.lang.String _in0, boolean _in1) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException {
        return (com.cisco.dcbu.smis.jaxws.ep.ZoneMemUnit) invoke("getZoneMemberByName", new String[] {"zoneMemName", "isivr"}, new Object[] {_in0, _in1}, com.cisco.dcbu.smis.jaxws.ep.ZoneMemUnit.class);
    }

    /**
     * The job is identified by its JobKey alone, so no VsanKey part is sent, unlike getJob and
     * requestStateChangeOfJob.
     */
    public com.cisco.dcbu.smis.jaxws.ep.OperationStatus deleteJob(com.cisco.dcbu.smis.jaxws.ep.JobKey _in0) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException {
        return (com.cisco.dcbu.smis.jaxws.ep.OperationStatus) invoke("deleteJob", new String[] {"jobKey"}, new Object[] {_in0}, com.cisco.dcbu.smis.jaxws.ep.OperationStatus.class);
    }

    /**
     * Sends the VsanKey and the WwnKey only. getCommitStatus takes the same two parts under the
     * same names.
     */
    public com.cisco.dcbu.smis.jaxws.ep.OperationStatus commitZones(com.cisco.dcbu.smis.jaxws.ep.VsanKey _in0, com.cisco.dcbu.smis.jaxws.ep.WwnKey _in1) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException {
        return (com.cisco.dcbu.smis.jaxws.ep.OperationStatus) invoke("commitZones", new String[] {"vsanKey", "switchKey"}, new Object[] {_in0, _in1}, com.cisco.dcbu.smis.jaxws.ep.OperationStatus.class);
    }

    /**
     * Reads attributes for a whole FabricKey sent as "key". getZoneAttributesByVsan does the same
     * for a single VsanKey.
     */
    public com.cisco.dcbu.smis.jaxws.ep.ZoneAttr[] getZoneAttributes(com.cisco.dcbu.smis.jaxws.ep.FabricKey _in0) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.SanNotFoundException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException {
        return (com.cisco.dcbu.smis.jaxws.ep.ZoneAttr[]) invoke("getZoneAttributes", new String[] {"key"}, new Object[] {_in0}, com.cisco.dcbu.smis.jaxws.ep.ZoneAttr[].class);
    }

    /**
     * Returns a Job instead of an OperationStatus, and unlike deActivateZoneset it declares
     * SanNotFoundException.
     */
    public com.cisco.dcbu.smis.jaxws.ep.Job deActivateZonesetWithJob(com.cisco.dcbu.smis.jaxws.ep.VsanKey _in0, com.cisco.dcbu.smis.jaxws.ep.WwnKey _in1, java.lang.String _in2) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.SanNotFoundException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException {
        return (com.cisco.dcbu.smis.jaxws.ep.Job) invoke("deActivateZonesetWithJob", new String[] {"vsanKey", "switchKey", "zoneSetName"}, new Object[] {_in0, _in1, _in2}, com.cisco.dcbu.smis.jaxws.ep.Job.class);
    }

    /**
     * The Alias goes as "zoneAliasDo" and the target Zone as "zoneDo". The reply is cast to Zone.
     */
    public com.cisco.dcbu.smis.jaxws.ep.Zone addZoneAliasToZone(com.cisco.dcbu.smis.jaxws.ep.VsanKey _in0, com.cisco.dcbu.smis.jaxws.ep.WwnKey _in1, com.cisco.dcbu.smis.jaxws.ep.Alias _in2, com.cisco.dcbu.smis.jaxws.ep.Zone _in3) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException {
        return (com.cisco.dcbu.smis.jaxws.ep.Zone) invoke("addZoneAliasToZone", new String[] {"vsanKey", "switchKey", "zoneAliasDo", "zoneDo"}, new Object[] {_in0, _in1, _in2, _in3}, com.cisco.dcbu.smis.jaxws.ep.Zone.class);
    }

    /**
     * Same shape as getZoneAttributes, but keyed by a VsanKey, still sent under the part name
     * "key".
     */
    public com.cisco.dcbu.smis.jaxws.ep.ZoneAttr[] getZoneAttributesByVsan(com.cisco.dcbu.smis.jaxws.ep.VsanKey _in0) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.SanNotFoundException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException {
        return (com.cisco.dcbu.smis.jaxws.ep.ZoneAttr[]) invoke("getZoneAttributesByVsan", new String[] {"key"}, new Object[] {_in0}, com.cisco.dcbu.smis.jaxws.ep.ZoneAttr[].class);
    }

    /**
     * Sends the FabricKey as "fabricKey", where the other fabric operations use "key". Besides
     * RemoteException it declares only SanServiceException.
     */
    public com.cisco.dcbu.smis.jaxws.ep.OperationStatus rediscoverEnforcedZones(com.cisco.dcbu.smis.jaxws.ep.FabricKey _in0) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException {
        return (com.cisco.dcbu.smis.jaxws.ep.OperationStatus) invoke("rediscoverEnforcedZones", new String[] {"fabricKey"}, new Object[] {_in0}, com.cisco.dcbu.smis.jaxws.ep.OperationStatus.class);
    }

    /**
     * Returns every zoneset for the VSAN and switch as an array. The VsanKey goes under "key", as
     * in getZones and getZoneAliases.
     */
    public com.cisco.dcbu.smis.jaxws.ep.ZoneSet[] getZoneSets(com.cisco.dcbu.smis.jaxws.ep.VsanKey _in0, com.cisco.dcbu.smis.jaxws.ep.WwnKey _in1) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException {
        return (com.cisco.dcbu.smis.jaxws.ep.ZoneSet[]) invoke("getZoneSets", new String[] {"key", "switchKey"}, new Object[] {_in0, _in1}, com.cisco.dcbu.smis.jaxws.ep.ZoneSet[].class);
    }

    /**
     * Reads one zone by name without a switch key, sending the VsanKey as "key" and the name as
     * "zoneName".
     */
    public com.cisco.dcbu.smis.jaxws.ep.Zone getEnfZone(com.cisco.dcbu.smis.jaxws.ep.VsanKey _in0, java.lang.String _in1) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.SanNotFoundException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException {
        return (com.cisco.dcbu.smis.jaxws.ep.Zone) invoke("getEnfZone", new String[] {"key", "zoneName"}, new Object[] {_in0, _in1}, com.cisco.dcbu.smis.jaxws.ep.Zone.class);
    }

    /**
     * Sends the Alias object as "fcAlias" after the two keys.
     */
    public com.cisco.dcbu.smis.jaxws.ep.OperationStatus deleteFcAlias(com.cisco.dcbu.smis.jaxws.ep.VsanKey _in0, com.cisco.dcbu.smis.jaxws.ep.WwnKey _in1, com.cisco.dcbu.smis.jaxws.ep.Alias _in2) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException {
        return (com.cisco.dcbu.smis.jaxws.ep.OperationStatus) invoke("deleteFcAlias", new String[] {"vsanKey", "switchKey", "fcAlias"}, new Object[] {_in0, _in1, _in2}, com.cisco.dcbu.smis.jaxws.ep.OperationStatus.class);
    }

    /**
     * Sends the FabricKey as "key" and casts the reply to String.
     */
    public java.lang.String getIvrEnfZoneSetName(com.cisco.dcbu.smis.jaxws.ep.FabricKey _in0) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.SanNotFoundException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException {
        return (java.lang.String) invoke("getIvrEnfZoneSetName", new String[] {"key"}, new Object[] {_in0}, java.lang.String.class);
    }

    /**
     * Returns the zones as a Zone array, not a ZoneSet object, for the FabricKey sent as "key".
     */
    public com.cisco.dcbu.smis.jaxws.ep.Zone[] getIvrEnfZoneSet(com.cisco.dcbu.smis.jaxws.ep.FabricKey _in0) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException {
        return (com.cisco.dcbu.smis.jaxws.ep.Zone[]) invoke("getIvrEnfZoneSet", new String[] {"key"}, new Object[] {_in0}, com.cisco.dcbu.smis.jaxws.ep.Zone[].class);
    }

    /**
     * Like modifyZone: _in2 goes as "zoneSetDo" and _in3 as "modifiedZoneSetDo", in that order.
     */
    public com.cisco.dcbu.smis.jaxws.ep.ZoneSet modifyZoneset(com.cisco.dcbu.smis.jaxws.ep.VsanKey _in0, com.cisco.dcbu.smis.jaxws.ep.WwnKey _in1, com.cisco.dcbu.smis.jaxws.ep.ZoneSet _in2, com.cisco.dcbu.smis.jaxws.ep.ZoneSet _in3) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException {
        return (com.cisco.dcbu.smis.jaxws.ep.ZoneSet) invoke("modifyZoneset", new String[] {"vsanKey", "switchKey", "zoneSetDo", "modifiedZoneSetDo"}, new Object[] {_in0, _in1, _in2, _in3}, com.cisco.dcbu.smis.jaxws.ep.ZoneSet.class);
    }

    /**
     * Takes only the JobKey. The Job objects returned by the WithJob operations are what getJob
     * and requestStateChangeOfJob work with.
     */
    public com.cisco.dcbu.smis.jaxws.ep.JobStatus getJobStatus(com.cisco.dcbu.smis.jaxws.ep.JobKey _in0) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.SanNotFoundException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException {
        return (com.cisco.dcbu.smis.jaxws.ep.JobStatus) invoke("getJobStatus", new String[] {"jobKey"}, new Object[] {_in0}, com.cisco.dcbu.smis.jaxws.ep.JobStatus.class);
    }

    /**
     * Reads one zoneset by name. getZoneSets returns them all for the same VSAN and switch.
     */
    public com.cisco.dcbu.smis.jaxws.ep.ZoneSet getZoneSet(com.cisco.dcbu.smis.jaxws.ep.VsanKey _in0, com.cisco.dcbu.smis.jaxws.ep.WwnKey _in1, java.lang.String _in2) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.SanNotFoundException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException {
        return (com.cisco.dcbu.smis.jaxws.ep.ZoneSet) invoke("getZoneSet", new String[] {"vsanKey", "switchKey", "zoneSetName"}, new Object[] {_in0, _in1, _in2}, com.cisco.dcbu.smis.jaxws.ep.ZoneSet.class);
    }

    /**
     * Sends the VsanKey as "key" and returns an array of ZoneMode. getZoneMode does the same for a
     * FabricKey.
     */
    public com.cisco.dcbu.smis.jaxws.ep.ZoneMode[] getZoneModeByVsan(com.cisco.dcbu.smis.jaxws.ep.VsanKey _in0) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.SanNotFoundException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException {
        return (com.cisco.dcbu.smis.jaxws.ep.ZoneMode[]) invoke("getZoneModeByVsan", new String[] {"key"}, new Object[] {_in0}, com.cisco.dcbu.smis.jaxws.ep.ZoneMode[].class);
    }

    /**
     * Creates an alias from a name String sent as "aliasName", the same three parts that
     * getZoneAlias sends.
     */
    public com.cisco.dcbu.smis.jaxws.ep.Alias createZoneAlias(com.cisco.dcbu.smis.jaxws.ep.VsanKey _in0, com.cisco.dcbu.smis.jaxws.ep.WwnKey _in1, java.lang.String _in2) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException {
        return (com.cisco.dcbu.smis.jaxws.ep.Alias) invoke("createZoneAlias", new String[] {"vsanKey", "switchKey", "aliasName"}, new Object[] {_in0, _in1, _in2}, com.cisco.dcbu.smis.jaxws.ep.Alias.class);
    }

    /**
     * Returns all aliases for the VSAN and switch, the VsanKey sent as "key".
     */
    public com.cisco.dcbu.smis.jaxws.ep.Alias[] getZoneAliases(com.cisco.dcbu.smis.jaxws.ep.VsanKey _in0, com.cisco.dcbu.smis.jaxws.ep.WwnKey _in1) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException {
        return (com.cisco.dcbu.smis.jaxws.ep.Alias[]) invoke("getZoneAliases", new String[] {"key", "switchKey"}, new Object[] {_in0, _in1}, com.cisco.dcbu.smis.jaxws.ep.Alias[].class);
    }

    /**
     * Takes the Zone object, not its name, and sends it as "zone".
     */
    public com.cisco.dcbu.smis.jaxws.ep.OperationStatus deleteZone(com.cisco.dcbu.smis.jaxws.ep.VsanKey _in0, com.cisco.dcbu.smis.jaxws.ep.WwnKey _in1, com.cisco.dcbu.smis.jaxws.ep.Zone _in2) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException {
        return (com.cisco.dcbu.smis.jaxws.ep.OperationStatus) invoke("deleteZone", new String[] {"vsanKey", "switchKey", "zone"}, new Object[] {_in0, _in1, _in2}, com.cisco.dcbu.smis.jaxws.ep.OperationStatus.class);
    }

    /**
     * Sends the same two parts as distributeZoneset and returns an OperationStatus.
     */
    public com.cisco.dcbu.smis.jaxws.ep.OperationStatus getDistributeStatus(com.cisco.dcbu.smis.jaxws.ep.VsanKey _in0, com.cisco.dcbu.smis.jaxws.ep.WwnKey _in1) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException {
        return (com.cisco.dcbu.smis.jaxws.ep.OperationStatus) invoke("getDistributeStatus", new String[] {"vsanKey", "switchKey"}, new Object[] {_in0, _in1}, com.cisco.dcbu.smis.jaxws.ep.OperationStatus.class);
    }

    /**
     * Sends the Alias as "alias" and the Zone it belongs to as "zone", in that order.
     */
    public com.cisco.dcbu.smis.jaxws.ep.OperationStatus deleteAliasZoneMember(com.cisco.dcbu.smis.jaxws.ep.VsanKey _in0, com.cisco.dcbu.smis.jaxws.ep.WwnKey _in1, com.cisco.dcbu.smis.jaxws.ep.Alias _in2, com.cisco.dcbu.smis.jaxws.ep.Zone _in3) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException {
        return (com.cisco.dcbu.smis.jaxws.ep.OperationStatus) invoke("deleteAliasZoneMember", new String[] {"vsanKey", "switchKey", "alias", "zone"}, new Object[] {_in0, _in1, _in2, _in3}, com.cisco.dcbu.smis.jaxws.ep.OperationStatus.class);
    }

    /**
     * Returns a single ZoneCapabilities object rather than an array.
     */
    public com.cisco.dcbu.smis.jaxws.ep.ZoneCapabilities getZoneCapabilitiesByVsan(com.cisco.dcbu.smis.jaxws.ep.VsanKey _in0) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException {
        return (com.cisco.dcbu.smis.jaxws.ep.ZoneCapabilities) invoke("getZoneCapabilitiesByVsan", new String[] {"key"}, new Object[] {_in0}, com.cisco.dcbu.smis.jaxws.ep.ZoneCapabilities.class);
    }

    /**
     * Returns the zones as a Zone array, while getEnfZoneSetDO returns a ZoneSet object for the
     * same VsanKey.
     */
    public com.cisco.dcbu.smis.jaxws.ep.Zone[] getEnfZoneSet(com.cisco.dcbu.smis.jaxws.ep.VsanKey _in0) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.SanNotFoundException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException {
        return (com.cisco.dcbu.smis.jaxws.ep.Zone[]) invoke("getEnfZoneSet", new String[] {"key"}, new Object[] {_in0}, com.cisco.dcbu.smis.jaxws.ep.Zone[].class);
    }

    /**
     * The member goes third as "zoneMember", and the Zone it is removed from goes fourth as
     * "zone".
     */
    public com.cisco.dcbu.smis.jaxws.ep.OperationStatus deleteZoneMember(com.cisco.dcbu.smis.jaxws.ep.VsanKey _in0, com.cisco.dcbu.smis.jaxws.ep.WwnKey _in1, com.cisco.dcbu.smis.jaxws.ep.ZoneMember _in2, com.cisco.dcbu.smis.jaxws.ep.Zone _in3) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException {
        return (com.cisco.dcbu.smis.jaxws.ep.OperationStatus) invoke("deleteZoneMember", new String[] {"vsanKey", "switchKey", "zoneMember", "zone"}, new Object[] {_in0, _in1, _in2, _in3}, com.cisco.dcbu.smis.jaxws.ep.OperationStatus.class);
    }

    /**
     * Same layout as deleteZoneMember, but the fourth part is an Alias sent as "alias".
     */
    public com.cisco.dcbu.smis.jaxws.ep.OperationStatus deleteAliasMember(com.cisco.dcbu.smis.jaxws.ep.VsanKey _in0, com.cisco.dcbu.smis.jaxws.ep.WwnKey _in1, com.cisco.dcbu.smis.jaxws.ep.ZoneMember _in2, com.cisco.dcbu.smis.jaxws.ep.Alias _in3) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException {
        return (com.cisco.dcbu.smis.jaxws.ep.OperationStatus) invoke("deleteAliasMember", new String[] {"vsanKey", "switchKey", "zoneMember", "alias"}, new Object[] {_in0, _in1, _in2, _in3}, com.cisco.dcbu.smis.jaxws.ep.OperationStatus.class);
    }

    /**
     * Sends the VsanKey as "key" and casts the reply to a single ZoneSet.
     */
    public com.cisco.dcbu.smis.jaxws.ep.ZoneSet getEnfZoneSetDO(com.cisco.dcbu.smis.jaxws.ep.VsanKey _in0) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.SanNotFoundException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException {
        return (com.cisco.dcbu.smis.jaxws.ep.ZoneSet) invoke("getEnfZoneSetDO", new String[] {"key"}, new Object[] {_in0}, com.cisco.dcbu.smis.jaxws.ep.ZoneSet.class);
    }

    /**
     * Returns all zones for the VSAN and switch, the VsanKey sent as "key".
     */
    public com.cisco.dcbu.smis.jaxws.ep.Zone[] getZones(com.cisco.dcbu.smis.jaxws.ep.VsanKey _in0, com.cisco.dcbu.smis.jaxws.ep.WwnKey _in1) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException {
        return (com.cisco.dcbu.smis.jaxws.ep.Zone[]) invoke("getZones", new String[] {"key", "switchKey"}, new Object[] {_in0, _in1}, com.cisco.dcbu.smis.jaxws.ep.Zone[].class);
    }

    /**
     * The boolean is boxed and sent as "activate" after the two keys.
     */
    public com.cisco.dcbu.smis.jaxws.ep.OperationStatus getActivationDeactivationStatus(com.cisco.dcbu.smis.jaxws.ep.VsanKey _in0, com.cisco.dcbu.smis.jaxws.ep.WwnKey _in1, boolean _in2) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException {
        return (com.cisco.dcbu.smis.jaxws.ep.OperationStatus) invoke("getActivationDeactivationStatus", new String[] {"vsanKey", "switchKey", "activate"}, new Object[] {_in0, _in1, _in2}, com.cisco.dcbu.smis.jaxws.ep.OperationStatus.class);
    }

    /**
     * Fabric-wide counterpart of getZoneModeByVsan, sending the FabricKey as "key".
     */
    public com.cisco.dcbu.smis.jaxws.ep.ZoneMode[] getZoneMode(com.cisco.dcbu.smis.jaxws.ep.FabricKey _in0) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.SanNotFoundException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException {
        return (com.cisco.dcbu.smis.jaxws.ep.ZoneMode[]) invoke("getZoneMode", new String[] {"key"}, new Object[] {_in0}, com.cisco.dcbu.smis.jaxws.ep.ZoneMode[].class);
    }

    /**
     * Sends the same three parts as activateZoneset and returns a Job, and it declares
     * SanNotFoundException.
     */
    public com.cisco.dcbu.smis.jaxws.ep.Job activateZonesetWithJob(com.cisco.dcbu.smis.jaxws.ep.VsanKey _in0, com.cisco.dcbu.smis.jaxws.ep.WwnKey _in1, java.lang.String _in2) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.SanNotFoundException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException {
        return (com.cisco.dcbu.smis.jaxws.ep.Job) invoke("activateZonesetWithJob", new String[] {"vsanKey", "switchKey", "zoneSetName"}, new Object[] {_in0, _in1, _in2}, com.cisco.dcbu.smis.jaxws.ep.Job.class);
    }

    /**
     * The ZoneSet goes as "zoneset" and the Zone as "zone", both as whole objects.
     */
    public com.cisco.dcbu.smis.jaxws.ep.OperationStatus deleteZoneFromZoneset(com.cisco.dcbu.smis.jaxws.ep.VsanKey _in0, com.cisco.dcbu.smis.jaxws.ep.WwnKey _in1, com.cisco.dcbu.smis.jaxws.ep.ZoneSet _in2, com.cisco.dcbu.smis.jaxws.ep.Zone _in3) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException {
        return (com.cisco.dcbu.smis.jaxws.ep.OperationStatus) invoke("deleteZoneFromZoneset", new String[] {"vsanKey", "switchKey", "zoneset", "zone"}, new Object[] {_in0, _in1, _in2, _in3}, com.cisco.dcbu.smis.jaxws.ep.OperationStatus.class);
    }

    /**
     * Sends only the VsanKey and returns every job as an array.
     */
    public com.cisco.dcbu.smis.jaxws.ep.Job[] getJobs(com.cisco.dcbu.smis.jaxws.ep.VsanKey _in0) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException {
        return (com.cisco.dcbu.smis.jaxws.ep.Job[]) invoke("getJobs", new String[] {"vsanKey"}, new Object[] {_in0}, com.cisco.dcbu.smis.jaxws.ep.Job[].class);
    }

    /**
     * Sends the same two parts as commitZones.
     */
    public com.cisco.dcbu.smis.jaxws.ep.OperationStatus getCommitStatus(com.cisco.dcbu.smis.jaxws.ep.VsanKey _in0, com.cisco.dcbu.smis.jaxws.ep.WwnKey _in1) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException {
        return (com.cisco.dcbu.smis.jaxws.ep.OperationStatus) invoke("getCommitStatus", new String[] {"vsanKey", "switchKey"}, new Object[] {_in0, _in1}, com.cisco.dcbu.smis.jaxws.ep.OperationStatus.class);
    }

    /**
     * Same nine-part layout as addZoneMemberToZone, except that the third part, the String, is
     * sent as "zoneAliase".
     */
    public com.cisco.dcbu.smis.jaxws.ep.ZoneMember addZoneMemberToZoneAlias(com.cisco.dcbu.smis.jaxws.ep.VsanKey _in0, com.cisco.dcbu.smis.jaxws.ep.WwnKey _in1, java.lang.String _in2, int _in3, int _in4, int _in5, int _in6, byte[] _in7, byte[] _in8) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException {
        return (com.cisco.dcbu.smis.jaxws.ep.ZoneMember) invoke("addZoneMemberToZoneAlias", new String[] {"vsanKey", "switchKey", "zoneAliase", "zoneMemberType", "zoneMemberFormat", "zoneMemberIvrFabricIndex", "zoneMemberIvrVsanIndex", "zoneMemberId", "zoneMemberLunId"}, new Object[] {_in0, _in1, _in2, _in3, _in4, _in5, _in6, _in7, _in8}, com.cisco.dcbu.smis.jaxws.ep.ZoneMember.class);
    }

    /**
     * Needs both the VsanKey and the JobKey, unlike getJobStatus and deleteJob, which send the
     * JobKey alone.
     */
    public com.cisco.dcbu.smis.jaxws.ep.Job getJob(com.cisco.dcbu.smis.jaxws.ep.VsanKey _in0, com.cisco.dcbu.smis.jaxws.ep.JobKey _in1) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.SanNotFoundException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException {
        return (com.cisco.dcbu.smis.jaxws.ep.Job) invoke("getJob", new String[] {"vsanKey", "jobKey"}, new Object[] {_in0, _in1}, com.cisco.dcbu.smis.jaxws.ep.Job.class);
    }

    /**
     * Creates a zoneset from a name String sent as "zoneSetName" and casts the reply to ZoneSet.
     */
    public com.cisco.dcbu.smis.jaxws.ep.ZoneSet createZoneSet(com.cisco.dcbu.smis.jaxws.ep.VsanKey _in0, com.cisco.dcbu.smis.jaxws.ep.WwnKey _in1, java.lang.String _in2) throws java.rmi.RemoteException, com.cisco.dcbu.smis.jaxws.ep.SanServiceException, com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException {
        return (com.cisco.dcbu.smis.jaxws.ep.ZoneSet) invoke("createZoneSet", new String[] {"vsanKey", "switchKey", "zoneSetName"}, new Object[] {_in0, _in1, _in2}, com.cisco.dcbu.smis.jaxws.ep.ZoneSet.class);
    }
}
