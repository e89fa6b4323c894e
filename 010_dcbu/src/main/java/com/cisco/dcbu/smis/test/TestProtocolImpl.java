/*
 * Protocol test service in which only getFcipProfilesBySwitch builds data; every other method
 * returns null. That method ignores its key and takes the expected-output file name from the
 * static CISCO_ProviderBaseTest.currentOperation. A name containing "_EI_" or "_GI_" loads CIM
 * instances through TestBase and copies selected properties into FcipProfile objects, while "_NI_"
 * loads object paths and fills only the entity id. Any exception in this work is logged, its stack
 * trace is printed, and it is replaced by a SanServiceException.
 */
package com.cisco.dcbu.smis.test;

import com.cisco.dcbu.smis.jaxws.ep.CfsFeatureShowCfgOption;
import com.cisco.dcbu.smis.jaxws.ep.FabricKey;
import com.cisco.dcbu.smis.jaxws.ep.FcipProfile;
import com.cisco.dcbu.smis.jaxws.ep.FcipTunnel;
import com.cisco.dcbu.smis.jaxws.ep.FcipTunnelError;
import com.cisco.dcbu.smis.jaxws.ep.FspfConfig;
import com.cisco.dcbu.smis.jaxws.ep.FspfInterfaceConfig;
import com.cisco.dcbu.smis.jaxws.ep.IPSetting;
import com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException;
import com.cisco.dcbu.smis.jaxws.ep.NtpPeer;
import com.cisco.dcbu.smis.jaxws.ep.NtpSysGroup;
import com.cisco.dcbu.smis.jaxws.ep.Protocol;
import com.cisco.dcbu.smis.jaxws.ep.SanServiceException;
import com.cisco.dcbu.smis.jaxws.ep.SnmpException;
import com.cisco.dcbu.smis.jaxws.ep.SwitchIntKey;
import com.cisco.dcbu.smis.jaxws.ep.TCPSetting;
import com.cisco.dcbu.smis.jaxws.ep.WwnKey;
import com.cisco.dcbu.smis.provider.common.LogLevel;
import com.cisco.dcbu.smis.test.jtest.CISCO_ProviderBaseTest;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger32;

/**
 * Test Implementation of Protocol interface. Provides implementations for all
 * interface methods present in Protocol interface. To be extended as and when
 * more test cases are developed
 */
public class TestProtocolImpl extends TestBase implements
		Protocol {

	@Override
	public FcipProfile[] getFcipProfiles(FabricKey key)
			throws RemoteException,
			InvalidArgumentException,
			SanServiceException {

		return null;
	}

	@Override
	public FcipProfile[] getFcipProfilesBySwitch(WwnKey key)
			throws RemoteException,
			InvalidArgumentException,
			SanServiceException {

		trace.log(LogLevel.INFO, "-------Entered-------");
		ArrayList<FcipProfile> fcipProfs = new ArrayList<FcipProfile>();
		FcipProfile fcipProf;

		// The name comes from shared static state, so a test must set currentOperation before
		// calling; a null name fails in the contains check below and ends as SanServiceException.
		String fileName = CISCO_ProviderBaseTest.currentOperation;

		trace.log(LogLevel.INFO, "File used for this operation" + fileName);

		List<CIMInstance> cimIntanceList = null;
		List<CIMObjectPath> cimObjectPathList = null;

		try {
			// Branch choice example: "X_GI_1" takes this branch, "X_NI_1" the next one, and a name
			// with none of the three markers runs neither, so an empty array is returned.
			if (fileName.contains("_EI_") || fileName.contains("_GI_")) {

				cimIntanceList = getListOfCIMInstances(fileName);

				for (CIMInstance ci : cimIntanceList) {
					fcipProf = new FcipProfile();

					// Each property is copied only when it is present with a non-null value;
					// absent properties leave the profile's default values.
					if (!isCIPropertyNull(ci, "FcipEntityAddress")) {
						String str = (String) ci
								.getProperty("FcipEntityAddress").getValue();
						fcipProf.setEntityAddress(str);
					}
					if (!isCIPropertyNull(ci, "Caption")) {
						String str = (String) ci.getProperty("Caption")
								.getValue();
						// The Caption text must be a decimal integer: "3" sets entity id 3, while
						// "abc" throws NumberFormatException, which the catch below turns into
						// SanServiceException.
						fcipProf.setEntityId(Integer.parseInt(str));

					}
					if (!isCIPropertyNull(ci, "FcipEntityAddress")) {
						fcipProf.setEntityAddress((String) ci.getProperty(
								"FcipEntityAddress").getValue());
					}
					if (!isCIPropertyNull(ci, "FcipEntitySeqNumWrap")) {
						// The cast needs a Boolean value; any other value type throws
						// ClassCastException, which is handled the same way.
						fcipProf.setEntitySeqNumWrap((Boolean) ci.getProperty(
								"FcipEntitySeqNumWrap").getValue());
					}
					if (!isCIPropertyNull(ci, "FcipEntityTcpConnPort")) {
						// The port arrives as a CIM unsigned 32-bit value and is stored through
						// intValue.
						UnsignedInteger32 num = (UnsignedInteger32) ci
								.getProperty("FcipEntityTcpConnPort")
								.getValue();
						fcipProf.setEntityTcpConnPort(num.intValue());
					}

					// One profile is added per instance, even if none of its properties were set.
					fcipProfs.add(fcipProf);
				}
			} else if (fileName.contains("_NI_")) {
				cimObjectPathList = getListOfCIMObjectPaths(fileName);

				for (CIMObjectPath cop : cimObjectPathList) {

					fcipProf = new FcipProfile();
					// A profile is added for every path, but its id is set from the InstanceID
					// key's text only when the path has a non-null Name key.
					if (!isCOPKeyNull(cop, "Name")) {
						String str = (String) cop.getKey("InstanceID")
								.getValue();
						fcipProf.setEntityId(Integer.parseInt(str));

					}
					fcipProfs.add(fcipProf);

				}

			}
		} catch (Exception except) {

			// The original message is logged at WARNING through this object; the exception
			// actually thrown is a separate new instance.
			SanServiceException sse = new SanServiceException();
			sse.setMessage1(except.getMessage());

			trace.log(LogLevel.WARNING, "In catch: " + sse.getMessage1());

			except.printStackTrace();
			throw new SanServiceException();
		}
		trace.log(LogLevel.INFO, "Populated Fabrics[] successfully");
		trace.log(LogLevel.INFO, "-------Exit-------");

		// The list is turned into an array, so this method gives a zero-length array rather than
		// null when nothing was loaded.
		return fcipProfs.toArray(new FcipProfile[fcipProfs.size()]);

	}

	/**
	 * The tunnel-error and tunnel lookups, by fabric or by switch, ignore their keys and return
	 * null.
	 */
	@Override
	public FcipTunnelError[] getFcipTunnelErrors(FabricKey key)
			throws RemoteException,
			InvalidArgumentException,
			SanServiceException {
		return null;
	}

	@Override
	public FcipTunnelError[] getFcipTunnelErrorsBySwitch(WwnKey key)
			throws RemoteException,
			InvalidArgumentException,
			SanServiceException {
		return null;
	}

	@Override
	public FcipTunnel[] getFcipTunnels(FabricKey key)
			throws RemoteException,
			InvalidArgumentException,
			SanServiceException {
		return null;
	}

	@Override
	public FcipTunnel[] getFcipTunnelsBySwitch(WwnKey key)
			throws RemoteException,
			InvalidArgumentException,
			SanServiceException {
		return null;
	}

	/**
	 * The FSPF queries, for a switch or per interface and VSAN, return null and never throw
	 * SnmpException.
	 */
	@Override
	public FspfConfig[] getFspfConfig(WwnKey swKey) throws RemoteException,
			SnmpException {
		return null;
	}

	@Override
	public FspfInterfaceConfig[] getInterfaceFspfConfig(WwnKey swKey, short vsanId)
			throws RemoteException, SnmpException {

		return null;
	}

	/**
	 * The IP and TCP setting lookups, by port or by switch, all return null.
	 */
	@Override
	public IPSetting getIpSettings(SwitchIntKey portKey)
			throws RemoteException,
			InvalidArgumentException,
			SanServiceException {
		return null;
	}

	@Override
	public IPSetting[] getIpSettingsBySwitch(WwnKey key) throws RemoteException,
			InvalidArgumentException,
			SanServiceException {
		return null;
	}

	@Override
	public NtpSysGroup getNtpInfo(WwnKey swKey) throws RemoteException,
			SnmpException {
		return null;
	}

	/**
	 * The CFS view option is ignored, like the switch key.
	 */
	@Override
	public NtpPeer[] getNtpPeers(WwnKey swKey, CfsFeatureShowCfgOption cfsView)
			throws RemoteException, SnmpException,
			InvalidArgumentException {
		return null;
	}

	@Override
	public TCPSetting getTcpSettings(SwitchIntKey portKey)
			throws RemoteException,
			InvalidArgumentException,
			SanServiceException {
		return null;
	}

	@Override
	public TCPSetting[] getTcpSettingsBySwitch(WwnKey key)
			throws RemoteException,
			InvalidArgumentException,
			SanServiceException {
		return null;
	}

	/**
	 * This static LogLevel field hides TestBase's trace field and is the logger used by
	 * getFcipProfilesBySwitch.
	 */
	static LogLevel trace = new LogLevel();

	/**
	 * The single-profile and single-tunnel lookups return null for any key, entity id or link
	 * index.
	 */
	@Override
	public FcipProfile getFcipProfile(WwnKey key, int entityId)
			throws RemoteException,
			InvalidArgumentException,
			SanServiceException {
		return null;
	}

	@Override
	public FcipTunnel getFcipTunnelByLinkIfIndex(WwnKey key, int linkIfIndex)
			throws RemoteException,
			InvalidArgumentException,
			SanServiceException {
		return null;
	}

	@Override
	public FcipTunnel getFcipTunnelByLinkIndex(WwnKey key, int linkIndex)
			throws RemoteException,
			InvalidArgumentException,
			SanServiceException {
		return null;
	}

}
