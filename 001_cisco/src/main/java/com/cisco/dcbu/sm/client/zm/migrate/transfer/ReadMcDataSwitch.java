package com.cisco.dcbu.sm.client.zm.migrate.transfer;

import com.cisco.dcbu.lib.jnm.SnmpWWN;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.protocol.McDataWrapper;
import com.cisco.dcbu.lib.snmp.SnmpSession;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * A class to read McData switch
 * 
 */
public class ReadMcDataSwitch extends ReadOtherSwitch {
	private ZonesetList zsList = new ZonesetList();
	private ZonesetList parsedList = new ZonesetList();
	// Cached domain members read from the switch
	private ZonesetList mcDataDomainIdList = new ZonesetList();
	// Cached WWN members read from the switch
	private ZonesetList mcDataWWNList = new ZonesetList();
	// VSAN ID
	private int vsanId = 1;

	public ReadMcDataSwitch() {
		// Base-class dispatchers with _TYPE_McDATA_SWITCH call through _mcDataSwitch, so it must
		// point at this instance before any of them runs.
		_mcDataSwitch = this;		
	}

	/**
	 * Genetares CLI with alias derived from the input string
	 * 
	 * @param inString
	 * @param vsanId
	 * @return
	 */
	public static StringBuffer getAliasCLI(String inString, int vsanId) {
		StringBuffer returnBuffer = new StringBuffer();
		// Split it on the basis of line sepeputor
		String[] inArray = inString.split("\n");
		// Put all the information in return buffer
		for (int i = 0; i < inArray.length; i++) {
			String nowString = inArray[i];
			nowString = nowString.trim();
			if (nowString == null || nowString.length() == 0) {
				continue;
			}
			// Tokenize on the = character, a valid line has exactly two
			// tokens: the wwn and the alias name
			StringTokenizer tokenizer = new StringTokenizer(nowString, "=");
			if (tokenizer.countTokens() != 2) {
				DefaultLogger._DefLogger.debug("Skipping Line No:: "
						+ (i + 1)
						+ " String ::  "
						+ nowString
						+ " as it is not in correct format. Expected Format example is "
						+ "2000000000000001=alias1 ");
				continue;
			}
			String wwnString = tokenizer.nextToken().trim();
			String aliasName = tokenizer.nextToken().trim();
			byte[] bArray;
			try {
				bArray = SnmpWWN.parse(wwnString, false);
			} catch (Exception e) {
				if (SnmpSession.isTrace()) {
					DefaultLogger._ExLogger.warn(e.getMessage(), e);
				}
				DefaultLogger._DefLogger.error("Cannot parse Line No: "
						+ (i + 1) + " String:: " + nowString);
				continue;
			}
			String wwnWithColon = SnmpWWN.toHexString(bArray);
			// For "2000000000000001=alias1" and VSAN 1 this appends "fcalias name alias1 vsan 1"
			// and a member line with the WWN in the form SnmpWWN.toHexString gives.
			returnBuffer.append("fcalias name " + aliasName + " vsan "
					+ vsanId + " \n");
			returnBuffer.append("member pwwn " + wwnWithColon + " \n");
		}
		// If valid CLI generated write coniguration to make it work
		if (returnBuffer.length() > 0) {
			returnBuffer = new StringBuffer("config terminal \n").append(
					returnBuffer).append("exit \n");
		}
		return returnBuffer;
	}

	/**
	 * Returns a CLI for this switch to write to MDS.
	 * 
	 * @return
	 */
	protected StringBuffer getCLI() {
		StoreConfigurationInMDS storeConfiguration = new StoreConfigurationInMDS();
		// Only entries in parsedList reach the CLI. They come from getWWNUnDecoded and
		// putDecodedInfo, so both must run first.
		ZonesetList inList = getZonesetListFromZonesetZone(parsedList._zonesetList);
		StringBuffer buffer = storeConfiguration
				.generateZonesetCLIForMDS(inList,vsanId);
		DefaultLogger._DefLogger.debug("getCLI  - Buffer is " + buffer);
		return buffer;
	}

	/**
	 * Gets a zonset list from the switch
	 * 
	 * @param switchIp
	 * @param userName
	 * @param password
	 * @param vsan
	 * @return
	 * @throws ConnectException
	 * @throws Exception
	 */
	protected ZonesetList getZoneSets(String switchIp, String userName,
			String password, int vsan) throws ConnectException, Exception {
		// vsanId is kept so that getCLI later writes the zone sets into the same VSAN.
		this.vsanId = vsan;
		this.vsanId = vsan;
		// Get the information from switch in SMC format
		String infoFromSwitch = getFromMcData(switchIp, userName, password);
		// Extract the ZOne table information from information read from switch
		zsList = returnZoneTable(infoFromSwitch, "Active Zone Set");
		return zsList;
	}

	/**
	 * Gets domain IDs from the zoneset list in undecoded form
	 * 
	 * @return
	 */
	protected ZonesetList getDomanIdsUnDecoded() {
		ZonesetList returnList = new ZonesetList();
		// If no zones in switch return
		if (zsList._zonesetList.size() == 0) {
			return returnList;
		}
		// If domain information already processed return
		if (mcDataDomainIdList._zonesetList.size() > 0) {
			returnList = mcDataDomainIdList;
		} else {
			// Convert the information in ZonesetZone format for easy in
			// processing
			ArrayList zonesetZoneList = getZonesetZoneFormat(zsList._zonesetList);
			// For each member check if it is domain and if yes add it in
			// return list
			for (int i = 0; i < zonesetZoneList.size(); i++) {
				ZonesetZone zonesetZone = (ZonesetZone) zonesetZoneList.get(i);
				// Keep the member if it is a domain and cache a copy of it.
				if (isDomain(zonesetZone._zoneMemberOrig)) {
					returnList._zonesetList.add(zonesetZone);
					mcDataDomainIdList._zonesetList.add(zonesetZone.cloneThis());
				}
			}
		}
		returnList = getZonesetListFromZonesetZone(returnList._zonesetList);
		return returnList;
	}

	/**
	 * Returns WWN information from source switch in un decoded format
	 * 
	 * @return
	 */
	protected ZonesetList getWWNUnDecoded() {
		ZonesetList returnList = new ZonesetList();
		EndPortInfo eportInfo = new EndPortInfo();
		// If no zones in swihch return
		if (zsList._zonesetList.size() == 0) {
			return returnList;
		}
		// If information is available then return
		if (mcDataWWNList._zonesetList.size() > 0) {
			returnList = mcDataWWNList;
		} else {
			// Convert the information in ZonesetZone format for easy in
			// processing
			ArrayList zonesetZoneList = getZonesetZoneFormat(zsList._zonesetList);
			// For each port member: a known nWWN is split into its pWWNs, a
			// known pWWN is kept, anything else is returned for decoding.
			for (int i = 0; i < zonesetZoneList.size(); i++) {
				ZonesetZone zonesetZone = (ZonesetZone) zonesetZoneList.get(i);
				// Work on Zone Member only, alias members are not touched
				zonesetZone._zoneMemberNew = zonesetZone._zoneMemberOrig;
				// Only type 0 members, as set by returnZoneTable, are examined. Anything else is
				// neither kept nor returned.
				if (zonesetZone != null
						&& zonesetZone._zoneType == 0) {
					String zoneMemberValue = zonesetZone._zoneMemberOrig;
					if (isPort(zoneMemberValue)) {
						// A known nWWN is expanded into one type 2 entry per pWWN in parsedList. A
						// known pWWN is copied as type 2. Unknown ports are returned for the
						// caller to decode.
						if (eportInfo.isNWWN(zoneMemberValue)) {
							ArrayList pwwnList = eportInfo
									.getPWWNs(zoneMemberValue);
							for (int l = 0; l < pwwnList.size(); l++) {
								ZonesetZone zszone = new ZonesetZone();
								zszone._zonesetName = zonesetZone._zonesetName;
								zszone._zoneName = zonesetZone._zoneName;
								zszone._zoneMemberOrig = (String) pwwnList
										.get(l);
								zszone._zoneMemberNew = (String) pwwnList
										.get(l);
								zszone._zoneType = 2;
								parsedList._zonesetList.add(zszone);
							}
						} else if (eportInfo.isPWWN(zoneMemberValue)) {
							ZonesetZone zszone = new ZonesetZone();
							zszone._zonesetName = zonesetZone._zonesetName;
							zszone._zoneName = zonesetZone._zoneName;
							zszone._zoneMemberOrig = zoneMemberValue;
							zszone._zoneMemberNew = zoneMemberValue;
							zszone._zoneType = 2;
							parsedList._zonesetList.add(zszone);
						} else {
							returnList._zonesetList.add(zonesetZone);
						}
					}
				}
			}
		}
		returnList = getZonesetListFromZonesetZone(returnList._zonesetList);
		return returnList;
	}

	/**
	 * Adds the decoded information in the global list
	 * 
	 * @param zonesetList
	 */
	protected void putDecodedInfo(ZonesetList zonesetList) {
		ArrayList decodedWWNs = getZonesetZoneFormat(zonesetList._zonesetList);
		for (int i = 0; i < decodedWWNs.size(); i++) {
			ZonesetZone zonesetZone = (ZonesetZone) decodedWWNs.get(i);
			// Type 0 entries are still undecoded and are ignored. A decoded entry replaces an
			// equal one already present. The replacement goes to the end of the list, so its
			// position changes.
			if (zonesetZone._zoneType != 0) {
				int presentValue = isPresent(parsedList._zonesetList,
						zonesetZone);
				if (presentValue != -1) {
					parsedList._zonesetList.remove(presentValue);
					parsedList._zonesetList.add(zonesetZone);
				} else {
					parsedList._zonesetList.add(zonesetZone);
				}
			}
		}
	}

	/**
	 * Returns switch configuration from switch obtained from source switch
	 * using telnet.
	 * 
	 * @param switchIP
	 * @param userName
	 * @param password
	 * @return
	 * @throws Exception
	 * @throws ConnectException
	 */
	private String getFromMcData(String switchIP, String userName,
			String password) throws ConnectException, Exception {
		McDataWrapper mcWrapper = null;
		try {
			mcWrapper = new McDataWrapper(switchIP, userName, password,
					"TELNET");
			// Execute the command and read the zoning information
			String returnValue = mcWrapper.sendCommand("show Zoning");
			return returnValue;
		} catch (ConnectException ce) {
			throw ce;
		} catch (Exception e) {
			throw e;
		} finally {
			if (mcWrapper != null) {
				mcWrapper.disconnect();
			}
		}
	}

	/**
	 * It returns zoneset list in ZonesetList form. The input string is the
	 * output got from the Mc Data switch. Lines starting with "Zone Set:"
	 * begin a zoneset, lines starting with "Zone:" begin a zone (name and
	 * optional member) and lines starting with "Zone Member:" add a member to
	 * the current zone. Parsing stops at the "Root>" prompt.
	 */
	private ZonesetList returnZoneTable(String infoFromSwitch, String configuration) {
		if (null == configuration || "".equalsIgnoreCase(configuration.trim())) {
			configuration = "Active Zone Set";
		}
		ArrayList table = new ArrayList();
		String[] individualStrings = infoFromSwitch.split("\n");
		boolean configStarted = false;
		boolean configEnded = false;
		String[] endString = null;

		ZoneSet zoneSet = new ZoneSet();
		Zone zone = new Zone();

		if (configuration.equalsIgnoreCase("Active Zone Set")) {
			endString = new String[1];
			endString[0] = "Root>";
		}

		for (int i = 0; i < individualStrings.length; i++) {
			String individualString = individualStrings[i];
			individualString = individualString.trim();

			// An end marker exists only for "Active Zone Set". Any other configuration reads to
			// the end of the output.
			if (endString != null && !"".equalsIgnoreCase(endString[0])) {
				for (int j = 0; j < endString.length; j++) {
					String thisEndString = endString[j];
					if (null != thisEndString
							&& !"".equalsIgnoreCase(thisEndString.trim())) {
						// The whole trimmed line must equal "Root>", ignoring case. Parsing stops
						// there, before the line is examined.
						if (individualString.equalsIgnoreCase(thisEndString)) {
							configEnded = true;
							break;
						}
					}
				}
				if (configEnded) {
					break;
				}
			}

			individualString = individualString.trim();

			if (null == individualString || "".equalsIgnoreCase(individualString)) {
				continue;
			}
			
			// Any other line holding ">" is skipped, whether or not the zone section has started.
			if (individualString.indexOf(">") > -1) {
				continue;
			}
			
			// Once started, the section stays started. It begins at a line naming the
			// configuration or at the first "Zone Set:" line.
			if (individualString.toLowerCase().indexOf(configuration.toLowerCase()) > -1) {
				configStarted = true;
			} else if (individualString.startsWith("Zone Set:")) {
				configStarted = true;
			}

			if (!configStarted) {
				continue;
			}

			// A second "Zone Set:" line flushes the open zone and zone set into the table. The
			// first one only sets the name, because _zoneSetName is still null.
			if (individualString.startsWith("Zone Set:")) {
				String zoneSetName = individualString.substring(("Zone Set:")
						.length());
				zoneSetName = zoneSetName.trim();
				if (zoneSet._zoneSetName != null) {
					if (zone != null) {
						Zone[] myArr = new Zone[zoneSet._zones.length + 1];
						System.arraycopy(zoneSet._zones, 0, myArr, 0,
								zoneSet._zones.length);
						myArr[zoneSet._zones.length] = zone;
						zoneSet._zones = myArr;
						zone = new Zone();
					}
					table.add(zoneSet);
					zoneSet = new ZoneSet();
				}
				zoneSet._zoneSetName = zoneSetName;
			} else if (individualString.startsWith("Zone:")) {
				// Drops "Zone:" plus the one character after it, so "Zone: z1 m1" becomes "z1 m1".
				// The first token is the zone name; each later token overwrites the member, so
				// only the last one is kept.
				individualString = individualString
						.substring("zone:".length() + 1);
				// We need to separate out the members.
				StringTokenizer tokenizer = new StringTokenizer(
						individualString);
				String zoneName = null;
				String zoneMember = null;
				while (tokenizer.hasMoreTokens()) {
					String token = tokenizer.nextToken();
					if (null == token || "".equalsIgnoreCase(token.trim())) {
						continue;
					}
					if (zoneName == null) {
						zoneName = token;
					} else {
						zoneMember = token;
					}
				}
				// A new "Zone:" line closes the previous zone. It is appended to the current zone
				// set before the fields are reused.
				if (zone._zoneName != null) {
					if (zone != null) {
						if (zoneSet == null) {
							continue;
						}
						Zone[] zoneArr = new Zone[zoneSet._zones.length + 1];
						System.arraycopy(zoneSet._zones, 0, zoneArr, 0,
								zoneSet._zones.length);
						zoneArr[zoneSet._zones.length] = zone;
						zoneSet._zones = zoneArr;
						zone = new Zone();
					}

				}
				zone._zoneName = zoneName;
				if (zoneMember != null) {
					// A member given on the "Zone:" line becomes the zone's first member. Type 0
					// marks it as not yet decoded.
					zone._zoneMembers = new ZoneMember[1];
					ZoneMember zm = new ZoneMember();
					zm._zoneMemberOrig = zoneMember;
					zm._zoneMemberType = 0;
					zone._zoneMembers[0] = zm;
				}
			} else if (individualString.startsWith("Zone Member:")) {
				individualString = individualString
						.substring("Zone Member:".length() + 1);
				// Members seen before any "Zone:" line have no zone to join and are dropped. "Zone
				// Member: m2" gives "m2".
				if (zone._zoneName != null) {
					ZoneMember[] zoneMembers = new ZoneMember[zone._zoneMembers.length + 1];
					System.arraycopy(zone._zoneMembers, 0, zoneMembers, 0,
							zone._zoneMembers.length);
					ZoneMember zm = new ZoneMember();
					zm._zoneMemberOrig = individualString;
					zm._zoneMemberType = 0;
					zoneMembers[zone._zoneMembers.length] = zm;
					zone._zoneMembers = zoneMembers;
				}
			}
		}

		// Flushes the last zone set. If no "Zone Set:" line was seen, nothing is added and the
		// list comes back empty.
		if (zoneSet._zoneSetName != null) {
			if (zone != null) {
				Zone[] zoneArr = new Zone[zoneSet._zones.length + 1];
				System.arraycopy(zoneSet._zones, 0, zoneArr, 0,
						zoneSet._zones.length);
				zoneArr[zoneSet._zones.length] = zone;
				zoneSet._zones = zoneArr;
				zone = new Zone();
			}
			table.add(zoneSet);
			zoneSet = new ZoneSet();

		}

		ZonesetList zonesetList = new ZonesetList();
		zonesetList._zonesetList = table;
		return zonesetList;
	}

}
