/*
 * Serves canned SAN inventory to provider tests by implementing the San interface over recorded
 * CIM data rather than a live fabric. Each data-returning method reads the static file name in
 * CISCO_ProviderBaseTest.currentOperation. From that file it loads either CIMInstance or
 * CIMObjectPath lists through helpers inherited from TestBase, then copies chosen properties or
 * keys into new Alias, Fabric, Enclosure, FcPort, _switch or Vsan objects. The file name also
 * decides which CIM property feeds which field, so a test must set currentOperation before
 * calling. getSwitchByKey and getVsan filter the results of getSwitchesByFabric and getVsans. All
 * other methods return null, false, 0, a new empty object or an empty array, or do nothing,
 * without reading data.
 */
package com.cisco.dcbu.smis.test;

import com.cisco.dcbu.smis.jaxws.ep.AdminShallowDiscover;
import com.cisco.dcbu.smis.jaxws.ep.Alias;
import com.cisco.dcbu.smis.jaxws.ep.AuthFailureException;
import com.cisco.dcbu.smis.jaxws.ep.CallResult;
import com.cisco.dcbu.smis.jaxws.ep.CfsFeatureOp;
import com.cisco.dcbu.smis.jaxws.ep.DBEntry;
import com.cisco.dcbu.smis.jaxws.ep.DbFilter;
import com.cisco.dcbu.smis.jaxws.ep.Enclosure;
import com.cisco.dcbu.smis.jaxws.ep.EndPort;
import com.cisco.dcbu.smis.jaxws.ep.EthPort;
import com.cisco.dcbu.smis.jaxws.ep.EventEntity;
import com.cisco.dcbu.smis.jaxws.ep.Fabric;
import com.cisco.dcbu.smis.jaxws.ep.FabricKey;
import com.cisco.dcbu.smis.jaxws.ep.FcPort;
import com.cisco.dcbu.smis.jaxws.ep.FcPortCapabilities;
import com.cisco.dcbu.smis.jaxws.ep.FcSwitchCapabilities;
import com.cisco.dcbu.smis.jaxws.ep.Hba;
import com.cisco.dcbu.smis.jaxws.ep.IndexBase;
import com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException;
import com.cisco.dcbu.smis.jaxws.ep.InvalidCredentialException;
import com.cisco.dcbu.smis.jaxws.ep.Isl;
import com.cisco.dcbu.smis.jaxws.ep.NameKey;
import com.cisco.dcbu.smis.jaxws.ep.NpvLink;
import com.cisco.dcbu.smis.jaxws.ep.OperationStatus;
import com.cisco.dcbu.smis.jaxws.ep.PhyInterface;
import com.cisco.dcbu.smis.jaxws.ep.PmEntityBase;
import com.cisco.dcbu.smis.jaxws.ep.PortChannel;
import com.cisco.dcbu.smis.jaxws.ep.ReportAttribute;
import com.cisco.dcbu.smis.jaxws.ep.ReportFilter;
import com.cisco.dcbu.smis.jaxws.ep.ReportTemplateBase;
import com.cisco.dcbu.smis.jaxws.ep.San;
import com.cisco.dcbu.smis.jaxws.ep.SanNotFoundException;
import com.cisco.dcbu.smis.jaxws.ep.SanServiceException;
import com.cisco.dcbu.smis.jaxws.ep.SnmpCredential;
import com.cisco.dcbu.smis.jaxws.ep.SnmpException;
import com.cisco.dcbu.smis.jaxws.ep.SwitchIntKey;
import com.cisco.dcbu.smis.jaxws.ep.SwitchName;
import com.cisco.dcbu.smis.jaxws.ep.UnreachableServerException;
import com.cisco.dcbu.smis.jaxws.ep.Vm;
import com.cisco.dcbu.smis.jaxws.ep.Vsan;
import com.cisco.dcbu.smis.jaxws.ep.VsanDomain;
import com.cisco.dcbu.smis.jaxws.ep.VsanDomainCapabilities;
import com.cisco.dcbu.smis.jaxws.ep.VsanKey;
import com.cisco.dcbu.smis.jaxws.ep.Wwn;
import com.cisco.dcbu.smis.jaxws.ep.WwnKey;
import com.cisco.dcbu.smis.jaxws.ep.Zone;
import com.cisco.dcbu.smis.jaxws.ep.ZoneMemUnit;
import com.cisco.dcbu.smis.jaxws.ep.ZonePolicyDO;
import com.cisco.dcbu.smis.jaxws.ep._switch;
import com.cisco.dcbu.smis.provider.common.LogLevel;
import com.cisco.dcbu.smis.test.jtest.CISCO_ProviderBaseTest;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger64;

/**
 * getListOfCIMInstances, getListOfCIMObjectPaths, isCIPropertyNull, isCOPKeyNull and
 * getStatusForCISCO_Vsan are called unqualified and are not declared here, so they come from
 * TestBase or its supertypes; every reading method depends on them to load the current file and to
 * test for absent values.
 */
public class TestSanImpl extends TestBase implements San {
	
	/**
	 * Returns null for any fabric key; no data file is consulted.
	 */
	@Override
	public DBEntry getFabricLicensedInfo(FabricKey key) throws RemoteException,
			SanServiceException, InvalidArgumentException {
		return null;
	}

	@Override
	public DBEntry getFabricWithSnmpCredentail_fromDB() throws RemoteException,
			SanServiceException, InvalidArgumentException {
		return null;
	}

	/**
	 * Returns null whatever the fabric id and flags; the arguments are not read.
	 */
	@Override
	public SwitchName[] getAllMdsQuailSwitchesForFabricID(int fabricId,
			boolean isManaged, boolean isQuail) throws RemoteException,
			SanServiceException {
		return null;
	}

	/**
	 * Returns null and deletes nothing; removeFromPM has no effect.
	 */
	@Override
	public CallResult deleteFabric(FabricKey key, boolean removeFromPM)
			throws RemoteException, SanServiceException, InvalidArgumentException {
		return null;
	}

	@Override
	public CallResult manageFabric(FabricKey key, String persistent)
			throws RemoteException, SanServiceException, InvalidArgumentException {
		return null;
	}

	@Override
	public CallResult manageLan(FabricKey key) throws RemoteException,
			SanServiceException {
		return null;
	}

	@Override
	public CallResult setLanName(FabricKey key, String newName)
			throws RemoteException, SanServiceException {
		return null;
	}
	public DBEntry testForwarding(String fabric, String[] excludedSwList, String smtpServer, String checkDelayTrap)
 throws RemoteException,
			SanServiceException {
		return null;
	}

	@Override
	public CallResult unmanageLan(FabricKey key) throws RemoteException,
			SanServiceException {
		return null;
	}

	/**
	 * One of several discoverLan overloads, told apart by their parameter types; this one takes
	 * maxHop as an int and returns null without discovering anything.
	 */
	public CallResult discoverLan(String seedIp, SnmpCredential userCredential, int maxHop, String subnet, String mask, String ipRange, String serverIpaddress) throws RemoteException,
			SanServiceException {
		return null;
	}

	@Override
	public DBEntry getLanWithCdpSeedSwitches() throws RemoteException,
			SanServiceException {
		return null;
	}

	/**
	 * Returns null; no LAN record is changed by any of the arguments.
	 */
	public CallResult modifyLan(String lanKey, String seedIp, SnmpCredential userCredential, String maxHop, String pingTimeout, String syncInt, String fmServer) throws RemoteException {
		return null;
	}

	public CallResult purgeLan(String lanKey) throws RemoteException {
		return null;
	}

	/**
	 * Returns null for every port key.
	 */
	@Override
	public PortChannel getPortChannel(SwitchIntKey portKey) throws RemoteException,
			SanServiceException, InvalidArgumentException {
		return null;
	}

	/**
	 * Builds one Alias per recorded entry in the current operation file; the fabric key is not
	 * used, so the same file yields the same aliases for every key.
	 */
	@Override
	public Alias[] getAliases(FabricKey key) throws RemoteException, InvalidArgumentException, SanServiceException {

		// Entry and exit lines are logged at level 20000, while the failure path below uses 30000,
		// which lets the two kinds of trace be filtered apart.
		trace.log(20000, "-------Entered-------");
		ArrayList<Alias> aliases = new ArrayList<Alias>();
		// The file name is static shared state set by the test harness; if it is null the contains
		// call below throws inside the try, and the catch turns that into a SanServiceException.
		String fileName = CISCO_ProviderBaseTest.currentOperation;
		trace.log(20000,"File used for this operation"+fileName);
		
		// Only one of the two lists is filled, depending on the file name; the other stays null
		// and is never read.
		List<CIMInstance> cimIntanceList = null;
		List<CIMObjectPath> cimObjectPathList = null;
			
		try {
			// A name containing "_EI_" or "_GI_" takes the instance branch, one containing "_NI_"
			// takes the object-path branch, and a name with none of them skips both, so an empty
			// array is returned. The instance test runs first, so a name holding both "_GI_" and
			// "_NI_" is read as instances.
			if (fileName.contains("_EI_") || fileName.contains("_GI_")) {
				cimIntanceList = getListOfCIMInstances(fileName);
				for (CIMInstance ci : cimIntanceList) {
					Alias alias = new Alias();
					// The Wwn is attached before any property is read, so every alias from this
					// branch carries a non-null Wwn even when its value is never set.
					Wwn wwn = new Wwn();
					alias.setWwn(wwn);

					// Later properties overwrite earlier ones: the WWN value ends as the last
					// present of Caption, Description, InstanceID and pwwn. With Caption "A" and
					// InstanceID "B", the result is "B".
					if (!isCIPropertyNull(ci, "Caption"))
						wwn.setValue((String) ci.getProperty("Caption").getValue());
					if (!isCIPropertyNull(ci, "Description"))
						wwn.setValue((String) ci.getProperty("Description").getValue());
					// The alias name follows the same last-present rule: CollectionAlias, when
					// present, replaces the value taken from "name".
					if (!isCIPropertyNull(ci, "name"))
						alias.setName((String) ci.getProperty("name").getValue());
					if (!isCIPropertyNull(ci, "CollectionAlias"))
						alias.setName((String) ci.getProperty("CollectionAlias").getValue());
					if (!isCIPropertyNull(ci, "InstanceID"))
						wwn.setValue((String) ci.getProperty("InstanceID").getValue());
					if (!isCIPropertyNull(ci, "pwwn")) {
						wwn.setValue((String) ci.getProperty("pwwn").getValue());
						alias.setWwn(wwn);
					}
					// Aliases are added in the order the helper returned the instances, so the
					// output array keeps file order.
					aliases.add(alias);
				}
						
			} else if (fileName.contains("_NI_")) {
				cimObjectPathList = getListOfCIMObjectPaths(fileName);
				for (CIMObjectPath cop : cimObjectPathList) {
					Alias alias = new Alias();
					
					// Unlike the instance branch, an alias here gets a Wwn only when the
					// InstanceID key exists; otherwise its Wwn stays unset.
					if (!isCOPKeyNull(cop, "InstanceID")) {
						Wwn wwn = new Wwn();
						wwn.setValue((String) cop.getKey("InstanceID").getValue());
						alias.setWwn(wwn);
					}
					aliases.add(alias);
				}
			}
		} catch (Exception except) {
			// The caught message is copied into a local SanServiceException only so it can be
			// written to the trace; the exception actually thrown is a fresh one.
			SanServiceException sse = new SanServiceException();
			sse.setMessage1(except.getMessage());
			except.printStackTrace();
			trace.log(30000, "In catch: " + sse.getMessage1());
			throw new SanServiceException();
		}
		trace.log(20000,"Populated Alias[] successfully");
		trace.log(20000, "-------Exit-------");
		// toArray with an exact-size array gives a result that is never null; an empty list gives
		// a zero-length array.
		return aliases.toArray(new Alias[aliases.size()]);
	}

	/**
	 * Returns null for any fabric; no CFS feature data is read.
	 */
	@Override
	public CfsFeatureOp[] getCFS(FabricKey key) throws RemoteException, InvalidArgumentException,
			SanServiceException {
		return null;
	}

	@Override
	public CfsFeatureOp[] getCFSBySwitch(WwnKey key) throws RemoteException, InvalidArgumentException,
			SanServiceException {
		return null;
	}

	/**
	 * Returns 0 for every switch and VSAN id.
	 */
	@Override
	public int getDomainId(WwnKey key, short vsanId) throws RemoteException, InvalidArgumentException,
			SanServiceException {
		return 0;
	}

	/**
	 * Each enclosure lookup below, by key, name or port WWN, returns null.
	 */
	@Override
	public Enclosure getEnclosureByKey(NameKey key) throws RemoteException, InvalidArgumentException,
			SanServiceException {
		return null;
	}

	@Override
	public Enclosure getEnclosureByName(String name) throws RemoteException, InvalidArgumentException,
			SanServiceException  {
		return null;
	}

	@Override
	public Enclosure getEnclosureByPWwn(Wwn wwn) throws RemoteException, InvalidArgumentException,
			SanServiceException  {
		return null;
	}

	/**
	 * Returns null instead of an empty array.
	 */
	@Override
	public Enclosure[] getEnclosures() throws RemoteException, SanServiceException {
		return null;
	}

	/**
	 * Each end-port lookup below returns null whatever its key.
	 */
	@Override
	public EndPort[] getEndPortAttachedToSw(WwnKey key) throws RemoteException, InvalidArgumentException,
			SanServiceException {
		return null;
	}

	@Override
	public EndPort getEndPortByKey(WwnKey key) throws RemoteException, InvalidArgumentException,
			SanServiceException {
		return null;
	}

	@Override
	public EndPort[] getEndports() throws RemoteException, SanServiceException {
		return null;
	}

	/**
	 * Returns null for any fabric key, unlike getAliases, which reads the current file.
	 */
	@Override
	public Alias[] getFCAliases(FabricKey key) throws RemoteException, InvalidArgumentException,
			SanServiceException  {
		return null;
	}

	/**
	 * Reads aliases from the current operation file with the same branch rules as getAliases; the
	 * VSAN key is not used.
	 */
	@Override
	public Alias[] getFCAliasesByVsan(VsanKey key) throws RemoteException, InvalidArgumentException,
			SanServiceException  {
		trace.log(20000, "-------Entered-------");
		ArrayList<Alias> aliases = new ArrayList<Alias>();
		String fileName = CISCO_ProviderBaseTest.currentOperation;
		trace.log(20000,"File used for this operation"+fileName);
		
		List<CIMInstance> cimIntanceList = null;
		List<CIMObjectPath> cimObjectPathList = null;
		
		try {
			if (fileName.contains("_EI_") || fileName.contains("_GI_")) {
				cimIntanceList = getListOfCIMInstances(fileName);
				for (CIMInstance ci : cimIntanceList) {
					Alias alias = new Alias();
					// The name ends as the last present of ElementName and CollectionAlias; with
					// both present, CollectionAlias wins.
					if (!isCIPropertyNull(ci, "ElementName"))
						alias.setName((String) ci.getProperty("ElementName").getValue());
					if (!isCIPropertyNull(ci, "CollectionAlias"))
						alias.setName((String) ci.getProperty("CollectionAlias").getValue());
					// A Wwn is created only when InstanceID is present, in both branches, so an
					// alias without it has no Wwn.
					if (!isCIPropertyNull(ci, "InstanceID")) {
						Wwn wwn = new Wwn();
						wwn.setValue((String) ci.getProperty("InstanceID").getValue());
						alias.setWwn(wwn);
					}
					aliases.add(alias);
				}
						
			} else if (fileName.contains("_NI_")) {
				cimObjectPathList = getListOfCIMObjectPaths(fileName);
				for (CIMObjectPath cop : cimObjectPathList) {
					Alias alias = new Alias();
					
					if (!isCOPKeyNull(cop, "InstanceID")) {
						Wwn wwn = new Wwn();
						wwn.setValue((String) cop.getKey("InstanceID").getValue());
						alias.setWwn(wwn);
					}
					aliases.add(alias);
				}
			}
		} catch (Exception except) {
			SanServiceException sse = new SanServiceException();
			sse.setMessage1(except.getMessage());
			except.printStackTrace();
			trace.log(30000, "In catch: " + sse.getMessage1());
			// Any failure while loading or casting, such as a property holding a non-String value,
			// ends here as a SanServiceException.
			throw new SanServiceException();
		}
		trace.log(20000,"Populated Alias[] successfully");
		trace.log(20000, "-------Exit-------");
		return aliases.toArray(new Alias[aliases.size()]);
	}

	/**
	 * Returns null whatever the IP address.
	 */
	@Override
	public Fabric getFabricByIP(String ipAddress) throws RemoteException, InvalidArgumentException,
			SanServiceException  {
		return null;
	}

	@Override
	public Fabric getFabricByKey(FabricKey key) throws RemoteException, InvalidArgumentException,
			SanServiceException  {
		return null;
	}

	/**
	 * Returns a new empty Fabric, not null, so callers that read its getters get unset fields
	 * rather than a null reference.
	 */
	@Override
	public Fabric getFabricBySwitchKey(WwnKey key) throws RemoteException, InvalidArgumentException,
			SanServiceException  {
		return new Fabric();
	}

	/**
	 * Builds one Fabric per entry in the current operation file; the list is not filtered in any
	 * way.
	 */
	@Override
	public Fabric[] getFabrics() throws RemoteException, SanServiceException {
		trace.log(20000, "-------Entered-------");
		ArrayList<Fabric> fabrics = new ArrayList<Fabric>();
		String fileName = CISCO_ProviderBaseTest.currentOperation;
		trace.log(20000,"File used for this operation"+fileName);
		
		List<CIMInstance> cimIntanceList = null;
		List<CIMObjectPath> cimObjectPathList = null;
			
		try {
			if (fileName.contains("_EI_") || fileName.contains("_GI_")) {
				cimIntanceList = getListOfCIMInstances(fileName);
				for (CIMInstance ci : cimIntanceList) {
					Fabric fabric = new Fabric();
					// The key and the IVR seed switch key are created empty and attached first, so
					// every fabric has both set even when no property fills them.
					FabricKey fabricKey = new FabricKey();
					fabric.setFabricKey(fabricKey);
					WwnKey wwnky = new WwnKey();
					fabric.setIvrSeedSwPK(wwnky);

					// Name becomes the seed switch WWN; with no Name present the seed WWN stays
					// unset.
					if (!isCIPropertyNull(ci, "Name")) {
						Wwn wwn = new Wwn();
						wwn.setValue((String) ci.getProperty("Name").getValue());
						fabric.setSeedSwWwn(wwn);
					}
					// Only the instance branch sets the fabric name, from ElementName; fabrics
					// from object paths keep an empty FabricKey.
					if (!isCIPropertyNull(ci, "ElementName"))
						fabricKey.setName((String) ci.getProperty("ElementName").getValue());
					fabrics.add(fabric);
				}
						
			} else if (fileName.contains("_NI_")) {
				cimObjectPathList = getListOfCIMObjectPaths(fileName);
				for (CIMObjectPath cop : cimObjectPathList) {
					Fabric fabric = new Fabric();
					
					FabricKey fabricKey = new FabricKey();
					fabric.setFabricKey(fabricKey);
					WwnKey wwnky = new WwnKey();
					fabric.setIvrSeedSwPK(wwnky);

					// Object paths are read through their keys, not properties, so only the Name
					// key can supply the seed WWN here.
					if (!isCOPKeyNull(cop, "Name")) {
						Wwn wwn = new Wwn();
						wwn.setValue((String) cop.getKey("Name").getValue());
						fabric.setSeedSwWwn(wwn);
					}
					fabrics.add(fabric);
				}
			}
		} catch (Exception except) {
			SanServiceException sse = new SanServiceException();
			sse.setMessage1(except.getMessage());
			except.printStackTrace();
			trace.log(30000, "In catch: " + sse.getMessage1());
			throw new SanServiceException();
		}
		trace.log(20000,"Populated Fabrics[] successfully");
		trace.log(20000, "-------Exit-------");
		return fabrics.toArray(new Fabric[fabrics.size()]);
	}

	/**
	 * Each host lookup below returns null.
	 */
	@Override
	public Enclosure[] getHost(VsanKey key) throws RemoteException, InvalidArgumentException,
			SanServiceException  {
		return null;
	}

	@Override
	public Enclosure[] getHostByFabric(FabricKey key) throws RemoteException, InvalidArgumentException,
			SanServiceException  {
		return null;
	}

	@Override
	public EndPort[] getHostPorts(FabricKey key) throws RemoteException, InvalidArgumentException,
			SanServiceException  {
		return null;
	}

	@Override
	public Enclosure[] getHosts() throws RemoteException, SanServiceException {
		return null;
	}

	public Isl getIsl(Wwn key, int ifindex) throws RemoteException, InvalidArgumentException,
			SanServiceException {
		return null;
	}

	@Override
	public Isl[] getIsls(VsanKey key) throws RemoteException, InvalidArgumentException,
			SanServiceException {
		return null;
	}

	public _switch[] getNeighborSwitches(WwnKey key) throws RemoteException,
			InvalidArgumentException, SanServiceException, SanNotFoundException  {
		return null;
	}

	/**
	 * Returns null; the RRD file name and PM type are not read.
	 */
	public double[][] getPmChartData(String rrdFile, int pmType) throws RemoteException, InvalidArgumentException,
			SanServiceException  {
		return null;
	}

	/**
	 * Returns null for every source, destination, name and type.
	 */
	@Override
	public PmEntityBase getPmEntity(String srcId, String dstId, String name, int type) throws RemoteException, InvalidArgumentException,
			SanServiceException  {
		return null;
	}

	/**
	 * Turns each entry of the current operation file into an Enclosure holding exactly one Hba;
	 * the fabric key is not used. Which property sets which field depends on substrings of the
	 * file name.
	 */
	@Override
	public Enclosure[] getStorageByFabric(FabricKey key) throws RemoteException, InvalidArgumentException,
			SanServiceException {
		trace.log(20000, "-------Entered-------");
		ArrayList<Enclosure> encls = new ArrayList<Enclosure>();
		String fileName = CISCO_ProviderBaseTest.currentOperation;
		trace.log(20000,"File used for this operation"+fileName);
		
		List<CIMInstance> cimIntanceList = null;
		List<CIMObjectPath> cimObjectPathList = null;
			
		try {
			if (fileName.contains("_EI_") || fileName.contains("_GI_")) {
				cimIntanceList = getListOfCIMInstances(fileName);
				for (CIMInstance ci : cimIntanceList) {
					Enclosure encl = new Enclosure();
					// The single-element array is handed to the enclosure first and then filled
					// through hbas[0], so every HBA field below lands in that one Hba.
					Hba hbas[] = {new Hba()};
					encl.setHbas(hbas);

					// The enclosure key ends as the last applicable of DeviceID, Name for
					// CISCO_Platform files, and Caption then Description for CISCO_PortController
					// files. A PortController entry with DeviceID "d1" and Description "x" ends
					// with key "x".
					if (!isCIPropertyNull(ci, "DeviceID")) {
						NameKey nameKey = new NameKey();
						encl.setKey(nameKey);
						nameKey.setName((String) ci.getProperty("DeviceID").getValue());
					}
					if (!isCIPropertyNull(ci, "Name")) {
						// For CISCO_HBAProduct files the model description takes Name, Caption,
						// Description and ElementName in turn; the ModelDescription property, when
						// present, then overrides it for any file.
						if (fileName.contains("CISCO_HBAProduct"))
							hbas[0].setModelDescription((String) ci.getProperty("Name").getValue());
						if (fileName.contains("CISCO_Platform")) {
							NameKey nk = new NameKey((String) ci.getProperty("Name").getValue());
							encl.setKey(nk);
						}
					}
					if (!isCIPropertyNull(ci, "Caption")) {
						if (fileName.contains("CISCO_HBAProduct"))
							hbas[0].setModelDescription((String) ci.getProperty("Caption").getValue());
						if (fileName.contains("CISCO_PortController")) {
							NameKey nameKey = new NameKey();
							encl.setKey(nameKey);
							nameKey.setName((String) ci.getProperty("Caption").getValue());
						}
					}
					if (!isCIPropertyNull(ci, "Description")) {
						if (fileName.contains("CISCO_HBAProduct"))
							hbas[0].setModelDescription((String) ci.getProperty("Description").getValue());
						if (fileName.contains("CISCO_PortController")) {
							NameKey nameKey = new NameKey();
							encl.setKey(nameKey);
							nameKey.setName((String) ci.getProperty("Description").getValue());
						}
					}
					// The serial number ends as the last present of IdentifyingNumber, Tag and
					// SerialNumber, so a Tag overrides IdentifyingNumber and SerialNumber
					// overrides both.
					if (!isCIPropertyNull(ci, "IdentifyingNumber"))
						hbas[0].setSerialNumber((String) ci.getProperty("IdentifyingNumber").getValue());
					// Manufacturer is read after Vendor, so it wins when both are present.
					if (!isCIPropertyNull(ci, "Vendor"))
						hbas[0].setVendor((String) ci.getProperty("Vendor").getValue());
					if (!isCIPropertyNull(ci, "Manufacturer"))
						hbas[0].setVendor((String) ci.getProperty("Manufacturer").getValue());
					// Version sets the hardware version and VersionString below sets the firmware
					// version; the two never overwrite each other.
					if (!isCIPropertyNull(ci, "Version"))
						hbas[0].setHwVer((String) ci.getProperty("Version").getValue());
					if (!isCIPropertyNull(ci, "ElementName")) {
						if (fileName.contains("CISCO_HBAProduct"))
							hbas[0].setModelDescription((String) ci.getProperty("ElementName").getValue());
						// The Hba key comes from ElementName only for CISCO_PhysicalHBA files;
						// InstanceID, read later, replaces it for any file.
						if (fileName.contains("CISCO_PhysicalHBA")) {
							Wwn wwn = new Wwn((String) ci.getProperty("ElementName").getValue());
							WwnKey wwnKey = new WwnKey(wwn);
							hbas[0].setKey(wwnKey);
						}
					}
					if (!isCIPropertyNull(ci, "VersionString"))
						hbas[0].setFwVer((String) ci.getProperty("VersionString").getValue());
					if (!isCIPropertyNull(ci, "InstanceID")) {
						Wwn wwn = new Wwn((String) ci.getProperty("InstanceID").getValue());
						WwnKey wwnKey = new WwnKey(wwn);
						hbas[0].setKey(wwnKey);
					}
					if (!isCIPropertyNull(ci, "Tag"))
						hbas[0].setSerialNumber((String) ci.getProperty("Tag").getValue());
					if (!isCIPropertyNull(ci, "Model"))
						hbas[0].setModel((String) ci.getProperty("Model").getValue());
					if (!isCIPropertyNull(ci, "ModelDescription"))
						hbas[0].setModelDescription((String) ci.getProperty("ModelDescription").getValue());
					if (!isCIPropertyNull(ci, "SerialNumber"))
						hbas[0].setSerialNumber((String) ci.getProperty("SerialNumber").getValue());
					if (!isCIPropertyNull(ci, "Classifications")) {
					}
					if (!isCIPropertyNull(ci, "ClassificationDescriptions")) {
					}
					if (!isCIPropertyNull(ci, "RemovalConditions")) {
					}
					encls.add(encl);
				}
						
			} else if (fileName.contains("_NI_")) {
				// In this branch each object path gets its own Enclosure and Hba, so every
				// array element keeps the values of its own entry.
				cimObjectPathList = getListOfCIMObjectPaths(fileName);
				for (CIMObjectPath cop : cimObjectPathList) {
					Enclosure encl = new Enclosure();
					Hba hbas[] = {new Hba()};
					encl.setHbas(hbas);
					
					// Here Name still gives the model description for CISCO_HBAProduct and the key
					// for CISCO_Platform, but DeviceID is checked last, so it overrides that key.
					// A Platform path with Name "p" and DeviceID "d" gets key "d"; the instance
					// branch, which reads DeviceID first, would give "p".
					if (!isCOPKeyNull(cop, "Name")) {
						if (fileName.contains("CISCO_HBAProduct"))
							hbas[0].setModelDescription((String) cop.getKey("Name").getValue());
						if (fileName.contains("CISCO_Platform")) {
							NameKey nk = new NameKey((String) cop.getKey("Name").getValue());
							encl.setKey(nk);
						}
					}
					// Serial number precedence matches the instance branch without its
					// SerialNumber step: Tag replaces IdentifyingNumber.
					if (!isCOPKeyNull(cop, "IdentifyingNumber"))
						hbas[0].setSerialNumber((String) cop.getKey("IdentifyingNumber").getValue());
					if (!isCOPKeyNull(cop, "Vendor"))
						hbas[0].setVendor((String) cop.getKey("Vendor").getValue());
					if (!isCOPKeyNull(cop, "Version"))
						hbas[0].setHwVer((String) cop.getKey("Version").getValue());
					// The Hba key comes only from the InstanceID key; no file-name test applies in
					// this branch.
					if (!isCOPKeyNull(cop, "InstanceID")) {
						Wwn wwn = new Wwn((String) cop.getKey("InstanceID").getValue());
						WwnKey wwnKey = new WwnKey(wwn);
						hbas[0].setKey(wwnKey);
					}
					if (!isCOPKeyNull(cop, "Tag"))
						hbas[0].setSerialNumber((String) cop.getKey("Tag").getValue());
					if (!isCOPKeyNull(cop, "DeviceID")) {
						NameKey nameKey = new NameKey();
						nameKey.setName((String) cop.getKey("DeviceID").getValue());
						encl.setKey(nameKey);
					}
					encls.add(encl);
				}
			}
		} catch (Exception except) {
			SanServiceException sse = new SanServiceException();
			sse.setMessage1(except.getMessage());
			except.printStackTrace();
			trace.log(30000, "In catch: " + sse.getMessage1());
			throw new SanServiceException();
		}
		trace.log(20000,"Populated Enclosures[] successfully");
		trace.log(20000, "-------Exit-------");
		// The array follows file order, one enclosure per entry, and is never null.
		return encls.toArray(new Enclosure[encls.size()]);
	}

	/**
	 * Returns null, unlike getStorageByFabric, which reads the current file.
	 */
	@Override
	public Enclosure[] getStorages() throws RemoteException, SanServiceException {
		return null;
	}

	/**
	 * Returns a new empty _switch for any WWN, never null.
	 */
	@Override
	public _switch getSwitch(Wwn wwn) throws RemoteException, InvalidArgumentException,
			SanServiceException {
		return new _switch();
	}

	/**
	 * Loads every switch from the current file through getSwitchesByFabric, which ignores its key,
	 * then returns the first whose WWN equals the requested one ignoring case: key "20:00:AB"
	 * matches a switch "20:00:ab". With no match it returns a new empty _switch, not null.
	 * Failures in the loader propagate as SanServiceException.
	 */
	@Override
	public _switch getSwitchByKey(WwnKey key) throws RemoteException, InvalidArgumentException,
			SanServiceException {
		_switch sw[] = getSwitchesByFabric(new FabricKey());
		if (sw != null)
			for (_switch sw1 : sw) {
				// Each loaded switch must carry a WWN and the key must hold one, since getValue is
				// called on both directly.
				String str = sw1.getWwn().getValue();
				if (str.equalsIgnoreCase(key.getWwn().getValue()))
					return sw1;
			}
		return new _switch();
	}

	/**
	 * Returns null; no switch clock is queried.
	 */
	@Override
	public String getSwitchDateAndTime(WwnKey swKey) throws RemoteException, SnmpException {
		return null;
	}

	/**
	 * Both IP lookups below return null whatever the key or name.
	 */
	@Override
	public String getSwitchIPByKey(WwnKey key) throws RemoteException, InvalidArgumentException,
			SanServiceException  {
		return null;
	}

	@Override
	public String getSwitchIPByName(String sysName) throws RemoteException, InvalidArgumentException,
			SanServiceException  {
		return null;
	}

	/**
	 * Builds one FcPort per entry in the current operation file; the switch key is not used, so
	 * ports of every switch in the file are returned together.
	 */
	@Override
	public FcPort[] getSwitchPorts(WwnKey key) throws RemoteException, InvalidArgumentException,
			SanServiceException {
		trace.log(20000, "-------Entered-------");
		ArrayList<FcPort> fcPrtLst = new ArrayList<FcPort>();
		String fileName = CISCO_ProviderBaseTest.currentOperation;
		trace.log(20000,"File used for this operation"+fileName);
		
		List<CIMInstance> cimIntanceList = null;
		List<CIMObjectPath> cimObjectPathList = null;
		
		try {
			if (fileName.contains("_EI_") || fileName.contains("_GI_")) {
				cimIntanceList = getListOfCIMInstances(fileName);
				for (CIMInstance ci : cimIntanceList) {
					FcPort fcPrt = new FcPort();
					
					if (!isCIPropertyNull(ci, "RequestedSpeed")) {
						// RequestedSpeed is held as a CIM unsigned 64-bit value and is turned into
						// a Java long through longValue.
						UnsignedInteger64 num64 = (UnsignedInteger64)ci.getProperty("RequestedSpeed").getValue();
						fcPrt.setSpeed(num64.longValue());
					}
					if (!isCIPropertyNull(ci, "InstanceID")) {
						// InstanceID must be a decimal int string: "4096" gives ifIndex 4096,
						// while a non-numeric or out-of-range value throws NumberFormatException,
						// and the catch turns that into a SanServiceException that fails the whole
						// call.
						String str = (String) ci.getProperty("InstanceID").getValue();
						fcPrt.setIfIndex(Integer.parseInt(str));
					}
					fcPrtLst.add(fcPrt);
				}
						
			} else if (fileName.contains("_NI_")) {
				cimObjectPathList = getListOfCIMObjectPaths(fileName);
				for (CIMObjectPath cop : cimObjectPathList) {
					FcPort fcPrt = new FcPort();
					
					// Object paths supply only the interface index; speed is left unset in this
					// branch.
					if (!isCOPKeyNull(cop, "InstanceID")) {
						String str = (String) cop.getKey("InstanceID").getValue();
						fcPrt.setIfIndex(Integer.parseInt(str));
					}
					fcPrtLst.add(fcPrt);
				}
			}
		} catch (Exception except) {
			SanServiceException sse = new SanServiceException();
			sse.setMessage1(except.getMessage());
			trace.log(30000, "In catch: " + sse.getMessage1());
			except.printStackTrace();
			throw new SanServiceException();
		}
		trace.log(20000,"Populated Fabrics[] successfully");
		trace.log(20000, "-------Exit-------");
		return fcPrtLst.toArray(new FcPort[fcPrtLst.size()]);
	}

	/**
	 * Returns every switch found in the current operation file; the fabric key is not used.
	 * getSwitchByKey relies on this method to supply its candidates.
	 */
	@Override
	public _switch[] getSwitchesByFabric(FabricKey key) throws RemoteException,
			InvalidArgumentException, SanServiceException {
		trace.log(20000, "-------Entered----getSwitchesByFabric---");
		ArrayList<_switch> switches = new ArrayList<_switch>();
		String fileName = CISCO_ProviderBaseTest.currentOperation;
		trace.log(20000,"File used for this operation"+fileName);
		
		List<CIMInstance> cimIntanceList = null;
		List<CIMObjectPath> cimObjectPathList = null;
		
		try {
			if (fileName.contains("_EI_") || fileName.contains("_GI_")) {
				cimIntanceList = getListOfCIMInstances(fileName);
				// A new _switch is created for each instance, so every array element is a
				// distinct object.
				for (CIMInstance ci : cimIntanceList) {
					_switch sw = new _switch();
					// The model ends as the last present of Caption, Description and Model, so
					// Model wins whenever it exists.
					if (!isCIPropertyNull(ci, "Caption")) 
						sw.setModel((String) ci.getProperty("Caption").getValue());
					if (!isCIPropertyNull(ci, "Description")) 
						sw.setModel((String) ci.getProperty("Description").getValue());
					// ElementName is the switch name for CISCO_PhysicalComputerSystem files; for
					// CISCO_PhysicalPackage files it only triggers reading the Tag property as the
					// WWN, and the Tag check below sets the same value again when Tag is present.
					if (!isCIPropertyNull(ci, "ElementName")) {
						if (fileName.contains("CISCO_PhysicalComputerSystem"))
							sw.setName((String) ci.getProperty("ElementName").getValue());
						else if (fileName.contains("CISCO_PhysicalPackage")) {
							Wwn wwn = new Wwn((String) ci.getProperty("Tag").getValue());
							sw.setWwn(wwn);
						}
					}
					// The WWN ends as the last present of Name, Tag and InstanceID: an entry with
					// Name "N" and InstanceID "I" gets WWN "I".
					if (!isCIPropertyNull(ci, "Name")) {
						Wwn wwn = new Wwn((String) ci.getProperty("Name").getValue());
						sw.setWwn(wwn);
					}
					if (!isCIPropertyNull(ci, "Tag")) {
						Wwn wwn = new Wwn((String) ci.getProperty("Tag").getValue());
						sw.setWwn(wwn);
					}
					// Vendor is read after Manufacturer, so Vendor wins when both are present.
					if (!isCIPropertyNull(ci, "Manufacturer")) 
						sw.setVendor((String) ci.getProperty("Manufacturer").getValue());
					if (!isCIPropertyNull(ci, "Model")) 
						sw.setModel((String) ci.getProperty("Model").getValue());
					if (!isCIPropertyNull(ci, "Version")) 
						sw.setVersion((String) ci.getProperty("Version").getValue());
					if (!isCIPropertyNull(ci, "Vendor")) 
						sw.setVendor((String) ci.getProperty("Vendor").getValue());
					// IpAddress is copied as given; no format check is made.
					if (!isCIPropertyNull(ci, "IpAddress")) 
						sw.setIpAddress((String) ci.getProperty("IpAddress").getValue());
					if (!isCIPropertyNull(ci, "SerialNumber")) {
					}
					if (!isCIPropertyNull(ci, "PartNumber")) {
					}
					if (!isCIPropertyNull(ci, "RemovalConditions")) {
					}
					if (!isCIPropertyNull(ci, "SKU")) {
					}
					if (!isCIPropertyNull(ci, "InstanceID")) {
						Wwn wwn = new Wwn((String) ci.getProperty("InstanceID").getValue());
						sw.setWwn(wwn);
					}
					switches.add(sw);
				}
						
			} else if (fileName.contains("_NI_")) {
				// Here too each object path gets its own _switch, whose WWN
				// is the last present of Name, Tag and InstanceID.
				cimObjectPathList = getListOfCIMObjectPaths(fileName);
				for (CIMObjectPath cop : cimObjectPathList) {
					_switch sw = new _switch();
					
					if (!isCOPKeyNull(cop, "Name")) {
						Wwn wwn = new Wwn((String) cop.getKey("Name").getValue());
						sw.setWwn(wwn);
					}
					if (!isCOPKeyNull(cop, "Tag")) {
						Wwn wwn = new Wwn((String) cop.getKey("Tag").getValue());
						sw.setWwn(wwn);
					}
					if (!isCOPKeyNull(cop, "InstanceID")) {
						Wwn wwn = new Wwn((String) cop.getKey("InstanceID").getValue());
						sw.setWwn(wwn);
					}
					switches.add(sw);
				}
			}
		} catch (Exception except) {
			SanServiceException sse = new SanServiceException();
			sse.setMessage1(except.getMessage());
			except.printStackTrace();
			trace.log(30000, "In catch: " + sse.getMessage1());
			throw new SanServiceException();
		}
		trace.log(20000,"Populated Switches[] successfully");
		trace.log(20000, "-------Exit-------");
		return switches.toArray(new _switch[switches.size()]);
	}

	/**
	 * Loads all VSANs from the current file through getVsans and returns the first matching the
	 * key, or null when none match. Exceptions from getVsans propagate to the caller unchanged.
	 */
	@Override
	public Vsan getVsan(VsanKey key) throws RemoteException, InvalidArgumentException,
			SanServiceException {
		trace.log(20000, "-------Entered-------");
		// An empty FabricKey is enough because getVsans does not read its key.
		FabricKey fKey = new FabricKey();
		Vsan vsans[] = getVsans(fKey);
		String fileName = CISCO_ProviderBaseTest.currentOperation;
		trace.log(20000,"File used for this operation"+fileName);
		
		if (vsans != null) {
			for (Vsan vsan : vsans) {
				// The file name picks the match rule: ConnectivityCollection and
				// LogicalComputerSystem files match on the numeric VSAN id, CISCO_Vsan files on
				// the principal WWN string. A name fitting neither rule matches nothing, and null
				// is returned.
				if (fileName.contains("CISCO_ConnectivityCollection") || fileName.contains("CISCO_LogicalComputerSystem")) {
					// The ids are compared as ints, so key id 10 matches a VSAN whose key id is
					// 10.
					if (vsan.getKey().getVsanID() == key.getVsanID()) {
						trace.log(20000,"Retrieval of Vsan successfully");
						trace.log(20000, "-------Exit-------");
						return vsan;
					}
				} else if (fileName.contains("CISCO_Vsan")) {
					// The principal WWN comparison is exact and case-sensitive, unlike
					// getSwitchByKey; both the stored and the requested WWN must be set.
					if (vsan.getKey().getPWwn().getValue().equals(key.getPWwn().getValue())) {
						trace.log(20000,"Retrieval of Vsan successfully");
						trace.log(20000, "-------Exit-------");
						return vsan;
					}
				}
			}
		} else {
			trace.log(20000,"Vsans is null");
		}
		trace.log(20000,"Retrieval of Vsan failed");
		trace.log(20000, "-------Exit-------");
		// null covers both a failed match and a file name that fits neither rule.
		return null;
	}

	public VsanDomain[] getVsanDomains(WwnKey key) throws RemoteException, InvalidArgumentException,
			SanServiceException {
		return null;
	}

	/**
	 * Returns null for every switch key and VSAN id.
	 */
	@Override
	public String getVsanIp(WwnKey key, short vsanId) throws RemoteException, InvalidArgumentException,
			SanServiceException  {
		return null;
	}

	/**
	 * Builds one Vsan per entry in the current operation file; the fabric key is not used. getVsan
	 * filters this result.
	 */
	@Override
	public Vsan[] getVsans(FabricKey key) throws RemoteException, InvalidArgumentException,
			SanServiceException {
		trace.log(20000, "-------Entered-------");
		ArrayList<Vsan> vsans = new ArrayList<Vsan>();
		String fileName = CISCO_ProviderBaseTest.currentOperation;
		trace.log(20000,"File used for this operation"+fileName);
		
		List<CIMInstance> cimIntanceList = null;
		List<CIMObjectPath> cimObjectPathList = null;
			
		try {
			if (fileName.contains("_EI_") || fileName.contains("_GI_")) {
				cimIntanceList = getListOfCIMInstances(fileName);
				for (CIMInstance ci : cimIntanceList) {
					Vsan vsan = new Vsan();
					// The key is attached before any property is read, so every Vsan has a
					// non-null key even when its id and WWN stay unset.
					VsanKey vsanKey = new VsanKey();
					vsan.setKey(vsanKey);
					UnsignedInteger16 vsanId;
					String status;

					// For CISCO_ConnectivityCollection files the VSAN id takes InstanceID, Caption
					// and Description in turn, each parsed as a decimal int; VsanId, read later as
					// an unsigned 16-bit value, overrides them for any file. InstanceID "10" with
					// VsanId 20 gives id 20.
					if (!isCIPropertyNull(ci, "InstanceID"))
						if (fileName.contains("CISCO_ConnectivityCollection"))
							vsanKey.setVsanID(Integer.parseInt((String) ci.getProperty("InstanceID").getValue()));
					if (!isCIPropertyNull(ci, "Caption")) {
						if (fileName.contains("CISCO_ConnectivityCollection"))
							vsanKey.setVsanID(Integer.parseInt((String) ci.getProperty("Caption").getValue()));
						// For CISCO_Vsan files the principal WWN takes Caption, then Description;
						// the Name property, read after them, overrides both for any file.
						if (fileName.contains("CISCO_Vsan")) {
							Wwn pWwn = new Wwn();
							pWwn.setValue((String) ci.getProperty("Caption").getValue());
							vsanKey.setPWwn(pWwn);
						}
					}
					if (!isCIPropertyNull(ci, "Description")) {
						if (fileName.contains("CISCO_ConnectivityCollection"))
							vsanKey.setVsanID(Integer.parseInt((String) ci.getProperty("Description").getValue()));
						if (fileName.contains("CISCO_Vsan")) {
							Wwn pWwn = new Wwn();
							pWwn.setValue((String) ci.getProperty("Description").getValue());
							vsanKey.setPWwn(pWwn);
						}
					}
					if (!isCIPropertyNull(ci, "Name")) {
						Wwn pWwn = new Wwn();
						pWwn.setValue((String) ci.getProperty("Name").getValue());
						vsanKey.setPWwn(pWwn);
					}
					if (!isCIPropertyNull(ci, "VsanId")) {
						vsanId = (UnsignedInteger16)ci.getProperty("VsanId").getValue();
						vsanKey.setVsanID(vsanId.intValue());
					}
					if (!isCIPropertyNull(ci, "ElementName"))
						vsan.setName((String) ci.getProperty("ElementName").getValue());
					// The raw Status string is mapped by the inherited getStatusForCISCO_Vsan
					// before it becomes the operational state.
					if (!isCIPropertyNull(ci, "Status")) {
						status = (String)ci.getProperty("Status").getValue();
						vsan.setOperState(getStatusForCISCO_Vsan(status));
					}
					vsans.add(vsan);
				}
						
			} else if (fileName.contains("_NI_")) {
				cimObjectPathList = getListOfCIMObjectPaths(fileName);
				for (CIMObjectPath cop : cimObjectPathList) {
					Vsan vsan = new Vsan();
					VsanKey vsanKey = new VsanKey();
					vsan.setKey(vsanKey);
					
					// Object paths supply only the id from InstanceID, for ConnectivityCollection
					// files, and the principal WWN from Name; name and status stay unset.
					if (!isCOPKeyNull(cop, "InstanceID"))
						if (fileName.contains("CISCO_ConnectivityCollection"))
							vsanKey.setVsanID(Integer.parseInt((String) cop.getKey("InstanceID").getValue()));
					if (!isCOPKeyNull(cop, "Name")) {
						Wwn pWwn = new Wwn();
						pWwn.setValue((String) cop.getKey("Name").getValue());
						vsanKey.setPWwn(pWwn);
					}
					vsans.add(vsan);
				}
			}
		} catch (Exception except) {
			// A non-numeric id string ends here through NumberFormatException and leaves the
			// caller with a SanServiceException and no partial array.
			SanServiceException sse = new SanServiceException();
			sse.setMessage1(except.getMessage());
			except.printStackTrace();
			trace.log(30000, "In catch: " + sse.getMessage1());
			throw new SanServiceException();
		}
		trace.log(20000,"Populated Vsan[] successfully");
		trace.log(20000, "-------Exit-------");
		return vsans.toArray(new Vsan[vsans.size()]);
	}

	/**
	 * Returns false for any seed, so every seed reads as not discovered.
	 */
	@Override
	public boolean isDiscovered(String seed) throws RemoteException, UnreachableServerException,
			SanServiceException  {
		return false;
	}

	/**
	 * Returns false for every switch key.
	 */
	@Override
	public boolean isIVREnabled(WwnKey key) throws RemoteException, InvalidArgumentException,
			SanServiceException {
		return false;
	}

	/**
	 * Returns null; no fabric is purged.
	 */
	@Override
	public CallResult purgeFabric(FabricKey key) throws RemoteException, SanServiceException,
			SanNotFoundException, InvalidArgumentException  {
		return null;
	}

	/**
	 * Returns null whatever the query type and value.
	 */
	@Override
	public IndexBase[] search(String queryType, String queryValue) throws RemoteException, InvalidArgumentException,
			SanServiceException  {
		return null;
	}

	/**
	 * Does nothing; the enclosure passed in is not stored.
	 */
	@Override
	public void updateEnclosure(Enclosure value) throws RemoteException, InvalidArgumentException,
			SanServiceException  {
	}
	/**
	 * Does nothing; no end port is linked to an enclosure.
	 */
	@Override
	public void updateEndportEnclosure(WwnKey endportKey, NameKey enclosureKey) throws RemoteException, InvalidArgumentException,
			SanServiceException  {
	}

	/**
	 * Returns false for every fabric.
	 */
	@Override
	public boolean useFcAlias(FabricKey key) throws RemoteException, InvalidArgumentException,
			SanServiceException {
		return false;
	}

	public void deleteReportTemplate(String reportTemplateName, String userName) throws RemoteException, InvalidArgumentException,
			SanServiceException {
	}

	/**
	 * Returns null for any user and admin flag.
	 */
	public ReportTemplateBase[] getAllReportTemplates(String isAdminStr, String userName) throws RemoteException, InvalidArgumentException,
			SanServiceException {
		return null;
	}

	/**
	 * Returns null for every id.
	 */
	@Override
	public EventEntity getEvtEntity(String id) throws RemoteException, InvalidArgumentException,
			SanServiceException  {
		return null;
	}

	/**
	 * The annotated three-argument getIsl; it returns null like the two-argument form.
	 */
	@Override
	public Isl getIsl(Wwn key, int ifindex, int fid) throws RemoteException, InvalidArgumentException,
			SanServiceException {
		return null;
	}

	/**
	 * Returns null for any switch and fabric key.
	 */
	@Override
	public _switch[] getNeighborSwitches(WwnKey key, FabricKey fey) throws RemoteException,
			InvalidArgumentException, SanServiceException, SanNotFoundException  {
		return null;
	}

	/**
	 * Returns null rather than an empty list of policy files.
	 */
	public String[] getPolicyFiles() throws RemoteException, InvalidArgumentException,
			SanServiceException {
		return null;
	}

	public String getScopeInXml() throws RemoteException, SanServiceException {
		return null;
	}

	/**
	 * Returns null, unlike getSwitchByKey, which searches the loaded switches.
	 */
	@Override
	public _switch getSwitchByFabric(WwnKey key, int fid) throws RemoteException,
			InvalidArgumentException, SanServiceException {
		return null;
	}

	@Override
	public VsanDomain[] getVsanDomains(WwnKey key, FabricKey fabricKey) throws RemoteException,
			InvalidArgumentException, SanServiceException {
		// Returns a zero-length array rather than null, so a caller can iterate over the result
		// without a null check.
		return new VsanDomain[] {};
	}
	
	/**
	 * Returns null; no template attributes are loaded.
	 */
	public ReportAttribute[] openReportTemplate(String reportTemplateName, String userName) throws RemoteException, InvalidArgumentException,
			SanServiceException {
		return null;
	}
	
	/**
	 * Returns 0 and saves nothing.
	 */
	public int saveReportTemplate(String reportTemplateName, String userName, ReportAttribute[] updatedAttrs) throws RemoteException, InvalidArgumentException,
			SanServiceException {
		return 0;
	}
	
	/**
	 * Returns null for every switch; no save status is read.
	 */
	@Override
	public OperationStatus checkSaveConfigStatus(WwnKey swKey) throws RemoteException, InvalidArgumentException,
	      SanServiceException {
		return null;
	}

	/**
	 * Overload taking the alias name as a String; the Wwn overload further down also returns null.
	 */
	public Alias getAlias(FabricKey fabricKey, String alias) throws RemoteException, InvalidArgumentException,
	      SanServiceException {
		return null;
	}

	/**
	 * Each Ethernet, FC port, capability and physical interface lookup below returns null.
	 */
	@Override
	public EthPort getEthPort(SwitchIntKey ethPortKey) throws RemoteException, InvalidArgumentException, SanServiceException {
		return null;
	}

	@Override
	public EthPort[] getEthPorts(WwnKey key) throws RemoteException, InvalidArgumentException, SanServiceException {
		return null;
	}

	@Override
	public FcPort getFcPort(SwitchIntKey fcPortKey) throws RemoteException, InvalidArgumentException, SanServiceException {
		return null;
	}

	@Override
	public FcPortCapabilities getFcPortCapabilities(SwitchIntKey fcPortKey) throws RemoteException, InvalidArgumentException,
	      SanServiceException {
		return null;
	}

	@Override
	public FcPortCapabilities[] getFcPortCapabilitiesBySwitch(WwnKey key) throws RemoteException, InvalidArgumentException,
	      SanServiceException {
		return null;
	}

	@Override
	public FcPort[] getFcPorts(WwnKey key) throws RemoteException, InvalidArgumentException, SanServiceException {
		return null;
	}

	@Override
	public FcSwitchCapabilities getFcSwitchCapabilities(WwnKey wwnKey) throws RemoteException, InvalidArgumentException, SanServiceException {
		return null;
	}

	@Override
	public FcSwitchCapabilities[] getFcSwitchCapabilitiesByFabric(FabricKey key) throws RemoteException, InvalidArgumentException,
	      SanServiceException {
		return null;
	}

	@Override
	public PhyInterface getPhysicalInterface(SwitchIntKey portKey) throws RemoteException, InvalidArgumentException, SanServiceException {
		return null;
	}

	@Override
	public PhyInterface[] getPhysicalInterfaces(WwnKey key) throws RemoteException, InvalidArgumentException, SanServiceException {
		return null;
	}

	/**
	 * Returns null for any fabric.
	 */
	@Override
	public PortChannel[] getPortChannels(FabricKey key) throws RemoteException, InvalidArgumentException, SanServiceException {
		return null;
	}

	/**
	 * Returns null for any switch and VSAN pair.
	 */
	@Override
	public VsanDomain getVsanDomain(WwnKey wwnKey, VsanKey vsanKey) throws RemoteException, InvalidArgumentException, SanServiceException {
		return null;
	}

	/**
	 * Returns null; no configuration is saved.
	 */
	@Override
	public OperationStatus saveConfig(WwnKey swKey) throws RemoteException, InvalidArgumentException, SanServiceException {
		return null;
	}
	/**
	 * trace is static, so all instances share one logger; although declared after most methods, it
	 * is set during class initialisation, before any of them can run.
	 */
	static LogLevel trace= new LogLevel();

	/**
	 * Overload taking a Wwn; Java picks it over the String form by the static type of the second
	 * argument. Both return null.
	 */
	@Override
	public Alias getAlias(FabricKey fabricKey, Wwn wwn)
			throws RemoteException, InvalidArgumentException,
			SanServiceException {
		return null;
	}

	/**
	 * Returns null for any VSAN and WWN.
	 */
	@Override
	public Hba getHba(VsanKey vsanKey, Wwn wwn) throws RemoteException,
			InvalidArgumentException, SanServiceException {
		return null;
	}

	/**
	 * Returns null rather than an empty array.
	 */
	@Override
	public Hba[] getHbasByVsan(VsanKey vsanKey) throws RemoteException,
			InvalidArgumentException, SanServiceException {
		return null;
	}

	/**
	 * Returns null whatever the member name and IVR flag.
	 */
	@Override
	public ZoneMemUnit getZoneMemberByName(String zoneMemName, boolean isivr) throws RemoteException,
			InvalidArgumentException, SanServiceException {
		return null;
	}

	public EndPort getEndPortByDbId(int dbId) throws RemoteException, SanServiceException,
			InvalidArgumentException {
		return null;
	}

	/**
	 * Returns null for every ISL database id.
	 */
	@Override
	public Isl getIslByDbId(long islDbId) throws RemoteException, SanServiceException,
			InvalidArgumentException {
		return null;
	}

	/**
	 * Annotated three-argument form of getPmChartData; returns null like the two-argument form.
	 */
	@Override
	public double[][] getPmChartData(String rrdFile, int pmType, int fid) throws RemoteException,
			SanServiceException, InvalidArgumentException {
		return null;
	}

	/**
	 * One of three getSwitchByDbId overloads: getSwitchByDbId(5L, 3) picks this (long, int) form,
	 * getSwitchByDbId(5L, 3L) picks (long, long), and a third boolean argument picks the annotated
	 * form. All return null.
	 */
	public _switch getSwitchByDbId(long swDbId, int fid) throws RemoteException,
			SanServiceException, InvalidArgumentException {
		return null;
	}

	/**
	 * Each database-id lookup below returns null.
	 */
	@Override
	public Vsan getVsanByDbId(long vsanDbId) throws RemoteException, SanServiceException,
			InvalidArgumentException {
		return null;
	}

	@Override
	public Zone getZoneByDbId(long zoneDbId) throws RemoteException, SanServiceException,
			InvalidArgumentException {
		return null;
	}

	/**
	 * Returns null for every switch key.
	 */
	@Override
	public PortChannel[] getPortChannelsbySwitch(WwnKey key)
			throws RemoteException, SanServiceException,
			InvalidArgumentException {
		return null;
	}

	/**
	 * Returns null; no report is run.
	 */
	public CallResult runReport(ReportFilter reportFilter) throws RemoteException,
			SanServiceException, InvalidArgumentException {
		return null;
	}

	/**
	 * Returns null; no server nodes are listed.
	 */
	@Override
	public DBEntry getActiveServerNodes() throws RemoteException, SanServiceException {
		return null;
	}

	@Override
	public DBEntry getFabricWithSnmpCredentail() throws RemoteException, SanServiceException,
			InvalidArgumentException {
		return null;
	}

	/**
	 * Two-argument deleteFabric with removeFromPM is the other overload; this one-argument form
	 * also returns null.
	 */
	public CallResult deleteFabric(FabricKey key) throws RemoteException, SanServiceException,
			InvalidArgumentException {
		return null;
	}

	/**
	 * The discoverFabric family below, with and without the VSAN, server and Brocade variants,
	 * returns null and discovers nothing; none of them throws the declared credential exceptions.
	 */
	public CallResult discoverFabric(String seed, SnmpCredential userCredential) throws RemoteException, SanServiceException,
			AuthFailureException, InvalidArgumentException, InvalidCredentialException{
		return null;
	}

	public CallResult discoverFabricInVsan(String seed, SnmpCredential userCredential, int[] vsans) throws RemoteException,
			SanServiceException, AuthFailureException, InvalidArgumentException, InvalidCredentialException{
		return null;
	}

	public CallResult discoverFabricInVsanWithServer(String seed, SnmpCredential userCredential, String vsans, String ipaddress) throws RemoteException,
			SanServiceException, AuthFailureException, InvalidArgumentException, InvalidCredentialException{
		return null;
	}

	public CallResult discoverFabricNotInVsan(String seed, SnmpCredential userCredential, int[] vsans) throws RemoteException,
			SanServiceException, AuthFailureException, InvalidArgumentException, InvalidCredentialException{
		return null;
	}

	public CallResult discoverFabricNotInVsanWithServer(String seed, SnmpCredential userCredential, String vsans, String ipaddress) throws RemoteException,
			SanServiceException, AuthFailureException, InvalidArgumentException, InvalidCredentialException{
		return null;
	}

	public CallResult discoverFabricWithBrocade(String seed, SnmpCredential userCredential) throws RemoteException,
			SanServiceException, AuthFailureException, InvalidArgumentException, InvalidCredentialException{
		return null;
	}

	public CallResult discoverFabricWithServer(String seed, SnmpCredential userCredential, String ipaddress) throws RemoteException,
			SanServiceException, AuthFailureException, InvalidArgumentException, InvalidCredentialException{
		return null;
	}

	/**
	 * Overload without the persistent flag; it returns null like the two-argument form.
	 */
	public CallResult manageFabric(FabricKey key) throws RemoteException, SanServiceException,
			InvalidArgumentException {
		return null;
	}

	/**
	 * Returns null; no credentials are stored.
	 */
	@Override
	public CallResult setFabricCredentials(FabricKey key, SnmpCredential userCredential)
			throws RemoteException, SanServiceException,
			InvalidArgumentException {
		return null;
	}

	/**
	 * Returns null; the fabric name is not changed.
	 */
	@Override
	public CallResult setFabricName(FabricKey key, String newName)
			throws RemoteException, SanServiceException {
		return null;
	}

	/**
	 * Returns null; the fabric stays as it is.
	 */
	@Override
	public CallResult unmanageFabric(FabricKey key) throws RemoteException,
			SanServiceException, InvalidArgumentException {
		return null;
	}

	/**
	 * Returns null rather than an empty array.
	 */
	@Override
	public EndPort[] getHostEndports() throws RemoteException, SanServiceException {
		return null;
	}

	/**
	 * Virtual-center methods below return null; no credentials passed to them are kept.
	 */
	@Override
	public CallResult addVirtualCenter(String vcIP, String username,
			String passwd, String ipaddress) throws RemoteException {
		return null;
	}

	/**
	 * discoverLan overload taking maxHop as a String; returns null.
	 */
	public CallResult discoverLan(String seedIp, SnmpCredential userCredential, String maxHop, String subnet,
			String mask, String ipRange, String serverIpaddress) throws RemoteException {
		return null;
	}

	/**
	 * Returns null rather than an empty key array.
	 */
	@Override
	public FabricKey[] getFabricKeys4Lan() throws RemoteException {
		return null;
	}

	@Override
	public DBEntry getVirtualCenters() throws RemoteException, SanServiceException {
		return null;
	}

	/**
	 * Returns null; no CDP seed is removed.
	 */
	@Override
	public CallResult removeCdpSeed(String seedKey, String serverIpaddress)
			throws RemoteException {
		return null;
	}

	@Override
	public CallResult removeVirtualCenter(String vcIP, String ipaddress)
			throws RemoteException {
		return null;
	}

	public CallResult setCdpSeed(String seedIp, String seedKey, SnmpCredential userCredential, String maxHops,
			String subnet, String mask, String ipRange, String serverIpaddress) throws RemoteException {
		return null;
	}

	@Override
	public CallResult updateVirtualCenter(String vcIP, String username,
			String passwd, String status, String ipaddress)
			throws RemoteException {
		return null;
	}

	/**
	 * This and the following void switch and port operations do nothing, so no switch, port or
	 * domain setting changes and no exception is thrown.
	 */
	@Override
	public void changeSwitchName(_switch key) throws RemoteException,
			SanServiceException, InvalidArgumentException {
	}

	@Override
	public void disableFcPort(SwitchIntKey key) throws RemoteException,
			SanServiceException, InvalidArgumentException {
	}

	@Override
	public void disableSwitch(WwnKey key) throws RemoteException,
			SanServiceException, InvalidArgumentException {
	}

	@Override
	public void enableFcPort(SwitchIntKey key) throws RemoteException,
			SanServiceException, InvalidArgumentException {
	}

	@Override
	public void enableSwitch(WwnKey key) throws RemoteException,
			SanServiceException, InvalidArgumentException {
	}

	@Override
	public void lockSwitchDomainId(_switch key) throws RemoteException,
			SanServiceException, InvalidArgumentException {
	}

	@Override
	public void resetSwitch(WwnKey key) throws RemoteException,
			SanServiceException, InvalidArgumentException {
	}

	@Override
	public void setPortName(FcPort key) throws RemoteException,
			SanServiceException, InvalidArgumentException {
	}

	@Override
	public void setPortSpeed(FcPort key) throws RemoteException,
			SanServiceException, InvalidArgumentException {
	}

	@Override
	public void setPortType(FcPort key) throws RemoteException,
			SanServiceException, InvalidArgumentException {
	}

	@Override
	public void setSwitchPreferedDomainId(_switch key) throws RemoteException,
			SanServiceException, InvalidArgumentException {
	}

	@Override
	public void setSwitchPrinPriority(_switch key) throws RemoteException,
			SanServiceException, InvalidArgumentException {
	}

	/**
	 * Both VSAN-domain capability lookups below return null.
	 */
	@Override
	public VsanDomainCapabilities getVsanDomainCapabilities(WwnKey wwnKey,
			VsanKey vsanKey) throws RemoteException, SanServiceException,
			InvalidArgumentException {
		return null;
	}

	@Override
	public VsanDomainCapabilities[] getVsanDomainCapabilitiesBySwWwn(
			WwnKey key, FabricKey fabricKey) throws RemoteException,
			SanServiceException, InvalidArgumentException {
		return null;
	}

	public CallResult testForwarding(String fabric, String smtpServer) throws RemoteException {
		return null;
	}

	/**
	 * Returns null whatever the fabric and managed flag.
	 */
	@Override
	public SwitchName[] getAllManagebleMdsQuailSwitches(FabricKey key,
			boolean isManaged) throws RemoteException, SanServiceException {
		return null;
	}

	/**
	 * Returns null for every enclosure database id.
	 */
	@Override
	public Enclosure getEnclosureByDbId(long dbId) throws RemoteException,
			SanServiceException, InvalidArgumentException {
		return null;
	}

	/**
	 * The long overload; an int argument would select the int getEndPortByDbId above instead.
	 */
	@Override
	public EndPort getEndPortByDbId(long dbId) throws RemoteException,
			SanServiceException, InvalidArgumentException {
		return null;
	}

	/**
	 * The (long, long) overload of getSwitchByDbId; it returns null.
	 */
	public _switch getSwitchByDbId(long swDbId, long fid)
			throws RemoteException, SanServiceException,
			InvalidArgumentException {
		return null;
	}

	/**
	 * Returns null for every VM database id.
	 */
	@Override
	public Vm getVmByDbId(long dbId) throws RemoteException,
			SanServiceException, InvalidArgumentException {
		return null;
	}

	/**
	 * Returns null; nothing is rediscovered.
	 */
	@Override
	public CallResult rediscoverVirtualCenter(String vcIP, String ipaddress)
			throws RemoteException {
		return null;
	}

	/**
	 * Three-argument testForwarding with a delay-trap String; returns null.
	 */
	public DBEntry testForwarding(String fabric, String smtpServer,
			String checkDelayTrap) throws RemoteException,
			SanServiceException {
		return null;
	}

	/**
	 * Both switch listings below return null rather than empty arrays.
	 */
	@Override
	public SwitchName[] getManagebleMdsSwitches() throws RemoteException,
			SanServiceException {
		return null;
	}

	@Override
	public SwitchName[] getSwitches() throws RemoteException,
			SanServiceException {
		return null;
	}

	/**
	 * Lookups by principal WWN below return null, unlike getVsan, which searches the loaded VSANs.
	 */
	@Override
	public _switch getSwitchByVsanPrinwwn(WwnKey vsanPrinwwn)
			throws RemoteException, SanServiceException {
		return null;
	}

	@Override
	public Vsan getVsanByPrinwwn(WwnKey vsanPrinwwn) throws RemoteException,
			SanServiceException {
		return null;
	}

	@Override
	public _switch getSwitchbyVsanWwn(WwnKey wwnKey) throws RemoteException,
			SanServiceException {
		return null;
	}

	/**
	 * Returns null for any fabric id.
	 */
	@Override
	public SwitchName[] getAllManagebleMdsQuailSwitchesForFabricID(
			int fabricId, boolean isManaged) throws RemoteException,
			SanServiceException {
		return null;
	}

	/**
	 * Both FCIP port lookups below return null.
	 */
	@Override
	public FcPort getFcipPort(SwitchIntKey fcPortKey) throws RemoteException,
			SanServiceException, InvalidArgumentException {
		return null;
	}

	@Override
	public FcPort[] getFcipPorts(WwnKey key) throws RemoteException,
			SanServiceException, InvalidArgumentException {
		return null;
	}

	public CallResult discoverLan(String seedIp,
			SnmpCredential userCredential, String maxHop, String enablePwd,
			long groupDbId, String fmServer) throws RemoteException {
		return null;
	}

	/**
	 * Both LAN switch listings below return null for any id.
	 */
	@Override
	public SwitchName[] getAllLanSwitchesForGroupID(long groupDbId)
			throws RemoteException, SanServiceException {
		return null;
	}

	@Override
	public SwitchName[] getAllLanSwitchesForLanID(long lanDbId)
			throws RemoteException, SanServiceException {
		return null;
	}

	public SwitchName[] getAllManagebleMdsQuailSwitchesForFabricDBID(
			int fabricDbId, boolean isManaged) throws RemoteException,
			SanServiceException {
		return null;
	}

	public DBEntry getEthSwitchByCdpSeedDbId(long cdpSeedDbId)
			throws RemoteException, SanServiceException,
			InvalidArgumentException {
		return null;
	}

	/**
	 * Returns null; no database read happens.
	 */
	@Override
	public DBEntry getLanWithCdpSeedSwitches_fromDB() throws RemoteException,
			SanServiceException {
		return null;
	}

	/**
	 * The annotated three-argument getSwitchByDbId; returns null.
	 */
	@Override
	public _switch getSwitchByDbId(long swDbId, long fid, boolean isLan)
			throws RemoteException, SanServiceException,
			InvalidArgumentException {
		return null;
	}

	/**
	 * Returns null whatever the zone name and parent id.
	 */
	@Override
	public Zone[] getZoneListByZoneNameAndParentId(String zoneName,
			long parentID, boolean isivr) throws RemoteException,
			SanServiceException, InvalidArgumentException {
		return null;
	}

	/**
	 * CDP task methods below return null; no task state changes.
	 */
	@Override
	public CallResult manageCdpTask(String taskKey, FabricKey key)
			throws RemoteException, SanServiceException {
		return null;
	}

	@Override
	public CallResult rediscoverEthSw(String taskKey, String ethSwIP,
			long ethSwId) throws RemoteException {
		return null;
	}

	@Override
	public CallResult setCdpSeed(String seedIp, String taskKey,
			String taskType, SnmpCredential userCredential, String maxHops,
			String subnet, String mask, String ipRange, String enablePwd,
			long groupDBID, String serverIpaddress) throws RemoteException {
		return null;
	}

	@Override
	public CallResult unmanageCdpTask(String taskKey, FabricKey key)
			throws RemoteException, SanServiceException {
		return null;
	}

	/**
	 * Returns null rather than an empty array.
	 */
	@Override
	public SwitchName[] getAllSanLanManagebleSwitches() throws RemoteException,
			SanServiceException {
		return null;
	}

	/**
	 * Returns null; the file is not imported.
	 */
	@Override
	public CallResult importTS(String tsFile, String ipaddress)
			throws RemoteException {
		return null;
	}

	public CallResult addForwarder(boolean isLan, FabricKey fpk, String autoCollect,
			String method, String address, String severity, String eventType, String eventSubType,
			String facility, String syslogType, String serverIpaddress) throws RemoteException,
			SanServiceException {
		return null;
	}

	/**
	 * Both NPV link lookups below return null.
	 */
	@Override
	public NpvLink getNpvLink(SwitchIntKey key) throws RemoteException,
			SanServiceException, InvalidArgumentException {
		return null;
	}

	@Override
	public NpvLink[] getNpvLinks(FabricKey key) throws RemoteException,
			SanServiceException, InvalidArgumentException {
		return null;
	}

	/**
	 * Returns null; no LAN is rediscovered.
	 */
	@Override
	public CallResult rediscoverLan(String fmServer) throws RemoteException {
		return null;
	}

	public CallResult discoverLan(String seedIp, boolean isFWSM,
			SnmpCredential userCredential, String maxHop, String enablePwd,
			long groupDbId, String fmServer) throws RemoteException {
		return null;
	}

	/**
	 * Returns null; no forwarder is removed.
	 */
	@Override
	public CallResult removeForwarder(boolean isLan, String id,
			FabricKey fpk, String serverIpaddress) throws RemoteException,
			SanServiceException {
		return null;
	}

	/**
	 * Annotated four-argument testForwarding with a boolean flag; the String-flag form near the
	 * top is a separate overload. Both return null.
	 */
	@Override
	public DBEntry testForwarding(String fabric, String[] excludedSwList, String smtpServer,
			boolean isForwardingTesting) throws RemoteException, SanServiceException {
		return null;
	}

	@Override
	public CallResult discoverLan(String seedIp, boolean isFWSM,
			SnmpCredential userCredential, String maxHop, String enablePwd,
			long groupDbId, boolean isDeepDiscovery, String fmServer)
			throws RemoteException {
		return null;
	}

	/**
	 * Annotated three-argument form; returns null.
	 */
	@Override
	public DBEntry getEthSwitchByCdpSeedDbId(long cdpSeedDbId, boolean isFWSM, int deepDiscoveredOption)
			throws RemoteException, SanServiceException,
			InvalidArgumentException {
		return null;
	}

	/**
	 * Returns null; nothing is rediscovered.
	 */
	@Override
	public CallResult rediscoverFabric(FabricKey key) throws RemoteException,
			SanServiceException {
		return null;
	}

	@Override
	public CallResult rediscoverLanTask(String taskKey, String serverIpaddress)
			throws RemoteException {
		return null;
	}

	/**
	 * Returns null; the switch id list is not read.
	 */
	@Override
	public CallResult setEthSw4DeepDiscovery(String taskKey, String cdpSeedDbId,
			String[] ethSwDbIdList, String serverIpaddress) throws RemoteException {
		return null;
	}

	public CallResult moveFabric(FabricKey key, boolean isRemove, String newServerIpaddress)
			throws RemoteException, SanServiceException,
			InvalidArgumentException {
		return null;
	}

	public CallResult addForwarder(boolean isLan, FabricKey fpk,
			String autoCollect, String method, String address, String severity,
			String eventType, String eventSubType, String facility, String syslogType,
			String desRegx, String serverIpaddress)
			throws RemoteException, SanServiceException {
		return null;
	}

	public CallResult connectSwitch(String ipAddr, int sid, String uname,
			String pwd) throws RemoteException, SanServiceException {
		return null;
	}

	/**
	 * Returns null; nothing is disconnected.
	 */
	@Override
	public CallResult disConnectSwitch(String ipAddr, int sid)
			throws RemoteException, SanServiceException {
		return null;
	}

	/**
	 * These discovery overloads add an enableNpv String to the forms above and return null as
	 * well.
	 */
	@Override
	public CallResult discoverFabric(String seed,
			SnmpCredential userCredential, String enableNpv)
			throws RemoteException, SanServiceException, AuthFailureException,
			InvalidArgumentException, InvalidCredentialException {
		return null;
	}

	@Override
	public CallResult discoverFabricInVsan(String seed,
			SnmpCredential userCredential, int[] vsans, String enableNpv)
			throws RemoteException, SanServiceException, AuthFailureException,
			InvalidArgumentException, InvalidCredentialException {
		return null;
	}

	@Override
	public CallResult discoverFabricInVsanWithServer(String seed,
			SnmpCredential userCredential, String vsans, String ipaddress, String enableNpv)
			throws RemoteException, SanServiceException, AuthFailureException,
			InvalidArgumentException, InvalidCredentialException {
		return null;
	}

	@Override
	public CallResult discoverFabricNotInVsan(String seed,
			SnmpCredential userCredential, int vsans[], String enableNpv)
			throws RemoteException, SanServiceException, AuthFailureException,
			InvalidArgumentException, InvalidCredentialException {
		return null;
	}

	@Override
	public CallResult discoverFabricNotInVsanWithServer(String seed,
			SnmpCredential userCredential, String vsans, String ipaddress, String enableNpv)
			throws RemoteException, SanServiceException, AuthFailureException,
			InvalidArgumentException, InvalidCredentialException {
		return null;
	}

	@Override
	public CallResult discoverFabricWithBrocade(String seed,
			SnmpCredential userCredential, String enableNpv) throws RemoteException,
			SanServiceException, AuthFailureException,
			InvalidArgumentException, InvalidCredentialException {
		return null;
	}

	@Override
	public CallResult discoverFabricWithServer(String seed,
			SnmpCredential userCredential, String ipaddress, String enableNpv)
			throws RemoteException, SanServiceException, AuthFailureException,
			InvalidArgumentException, InvalidCredentialException {
		return null;
	}

	/**
	 * CLI methods below return null; no command is run and no result is fetched.
	 */
	@Override
	public CallResult getCliResult(String ipAddr, int sid, int strIdx)
			throws RemoteException, SanServiceException {
		return null;
	}

	@Override
	public _switch[] getCliSwitches(DbFilter filter) throws RemoteException,
			SanServiceException {
		return null;
	}

	/**
	 * Annotated four-argument moveFabric; returns null.
	 */
	@Override
	public CallResult moveFabric(FabricKey key, boolean isRemove, boolean isManaged,
			String newServerIpaddress) throws RemoteException, SanServiceException,
			InvalidArgumentException {
		return null;
	}

	/**
	 * Both batch move methods below return null rather than arrays of results.
	 */
	@Override
	public CallResult[] moveFabrics1Action(FabricKey[] key, String fmServer)
			throws RemoteException, SanServiceException,
			InvalidArgumentException {
		return null;
	}

	@Override
	public CallResult moveLanTask(String taskKey, FabricKey key, boolean isRemove,
			boolean isManaged, String newServerIpaddress) throws RemoteException,
			SanServiceException, InvalidArgumentException {
		return null;
	}

	@Override
	public CallResult[] moveLanTasks1Action(String[] taskKey,
			FabricKey[] oldPK, String fmServer) throws RemoteException,
			SanServiceException, InvalidArgumentException {
		return null;
	}

	/**
	 * Returns null; no LAN elements are purged.
	 */
	@Override
	public CallResult purgeLanDownElements(FabricKey key, String fmServer)
			throws RemoteException, SanServiceException {
		return null;
	}

	/**
	 * Returns null; no Ethernet switch is removed.
	 */
	@Override
	public CallResult removeEthSwitch(String switchIp, String serverIpaddress)
			throws RemoteException {
		return null;
	}

	@Override
	public CallResult runCliCmd(String ipAddr, int sid, String cmdStr, int cmdType,
			int msgIdx) throws RemoteException, SanServiceException {
		return null;
	}

	/**
	 * Returns null whatever the retries and timeout.
	 */
	@Override
	public AdminShallowDiscover shallowLanDiscover(String seedIp,
			SnmpCredential cred, int retries, int timeout)
			throws RemoteException {
		return null;
	}

	@Override
	public CallResult connectSwitch(String ipAddr, int sid,
			String userName, String passwd, long pid, boolean isLan)
			throws RemoteException, SanServiceException {
		return null;
	}

	/**
	 * Annotated long-id form; an int argument selects the int overload instead. Both return null.
	 */
	@Override
	public SwitchName[] getAllManagebleMdsQuailSwitchesForFabricDBID(
			long fabricDbId, boolean isManaged) throws RemoteException,
			SanServiceException {
		return null;
	}

	/**
	 * Returns null rather than an empty entry.
	 */
	@Override
	public DBEntry getEthSwitchAll() throws RemoteException,
			SanServiceException, InvalidArgumentException {
		return null;
	}

	/**
	 * Does nothing; no interface data is fetched.
	 */
	@Override
	public void fetchInterfaceData(String ipAddr, boolean isLan) throws RemoteException, SanServiceException {
	}

	/**
	 * Returns null; no zone policy is read.
	 */
	@Override
	public ZonePolicyDO getZonePolicyData() throws RemoteException,
			SanServiceException, InvalidArgumentException {
		return null;
	}

	/**
	 * Returns null; credentials are neither stored nor used to manage the fabric.
	 */
	@Override
	public CallResult setFabricCredentialsAndManage(FabricKey key,
			SnmpCredential userCredential, String persistent) throws RemoteException,
			SanServiceException, InvalidArgumentException {
		return null;
	}

	/**
	 * Annotated thirteen-argument addForwarder with a port group id; returns null.
	 */
	@Override
	public CallResult addForwarder(boolean isLan, FabricKey fpk,
			String autoCollect, String method, String address, String severity,
			String eventType, String eventSubType, String facility, String syslogType,
			String desRegx, String serverIpaddress, String portGroupId) throws RemoteException,
			SanServiceException {
		return null;
	}

	/**
	 * Returns null whatever the node WWN and flags.
	 */
	@Override
	public EndPort[] getEndportbyNwwn(Wwn wwn, boolean checkInVsan,
			boolean checkInPlatform) throws RemoteException,
			SanServiceException, SanNotFoundException,
			InvalidArgumentException {
		return null;
	}

	/**
	 * Both lookups with port-channel members below return null and never throw
	 * SanNotFoundException.
	 */
	@Override
	public Isl[] getIslsWithPCMembers(VsanKey key) throws RemoteException,
			SanServiceException, SanNotFoundException,
			InvalidArgumentException {
		return null;
	}

	@Override
	public NpvLink[] getNpvLinksWithPCMembers(FabricKey key)
			throws RemoteException, SanServiceException,
			SanNotFoundException, InvalidArgumentException {
		return null;
	}
	
}
