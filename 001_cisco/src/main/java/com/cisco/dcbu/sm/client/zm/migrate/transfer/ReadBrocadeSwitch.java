package com.cisco.dcbu.sm.client.zm.migrate.transfer;

import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.protocol.BrocWrapper;
import com.cisco.dcbu.lib.snmp.SnmpSession;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.StringTokenizer;

public class ReadBrocadeSwitch extends ReadOtherSwitch {
    ////
    //// DATA
    ////

    public static final String _EFFECTIVE_CONFIGURATION = "Effective configuration:";
    public static final String _DEFINED_CONFIGURATION = "Defined configuration:";

    /**
     * Holds the current list of zone infor that we are working with
     */
    private ZonesetList zsList = new ZonesetList();

    /**
     * Keeps track of all the domain based zones that were eliminated.
     */
    private ZonesetList brocadeDomainIdList = new ZonesetList();

    /**
     * Keeps track of all the WWN based zones and aliases that were eliminated.
     */
    private ZonesetList brocadeWWNList = new ZonesetList();

    /**
     * Holds the zones and aliases whose members are resolved to PWWNs.
     */
    private ZonesetList parsedList = new ZonesetList();

    /**
     * Holds all the alias names previously resolved
     */
    private ArrayList aliasList = new ArrayList();

    private int vsanId = 1;

    ////
    //// CONSTRUCTOR
    ////

    public ReadBrocadeSwitch() {
        _brocadeSwitch = this;
    }

    ////
    //// ZONE INFORMATION
    ////

    @Override
    protected StringBuffer getCLI() {
        StoreConfigurationInMDS storeConfiguration = new StoreConfigurationInMDS();

        // copy aliases into zones because thats searched for here
        ZonesetList aliasList = getZonesetListFromZonesetZone(parsedList._aliasList);
        ZonesetList inList = getZonesetListFromZonesetZone(parsedList._zonesetList);

        inList._aliasList = aliasList._aliasList;

        StringBuffer buffer = storeConfiguration.generateZonesetCLIForMDS(inList, vsanId);

        if (SnmpSession.isTrace()) {
            DefaultLogger._DefLogger.debug("CLI is " + buffer);
        }
        return buffer;
    }


    protected ZonesetList getZoneSets(String switchIp, String userName, String password, int vsan, boolean fullConfiguration) throws ConnectException, Exception {
        vsanId = vsan;
        this.vsanId = vsan;

        // get string from the Brocade switch
        String infoFromSwitch = getFromBrocade(switchIp, userName, password);

        // return all the zones from brocade
        zsList = returnZoneTable(infoFromSwitch, ((fullConfiguration) ? "defined configuration" : "effective configuration"));
        return zsList;
    }

    @Override
    protected ZonesetList getZoneSets(String switchIp, String userName, String password, int vsan) throws ConnectException, Exception {
        return getZoneSets(switchIp, userName, password, vsan, false);
    }


    /**
     * Gets all the domainId values from the retrieved zoning.
     * (Undecoded is the returned Zoneset list entries may be a combination of
     *  alias or WWN based aliases or zones needing expansion )
     *
     * @return ZonesetList
     */
    @Override
    protected ZonesetList getDomanIdsUnDecoded() {
        ZonesetList returnList = new ZonesetList();
        if ((zsList._zonesetList.size() == 0) &&
            (zsList._aliasList.size() == 0)) {
            return returnList;
        }

        // reuse the previously collected list if there is one
        if (brocadeDomainIdList._zonesetList.size() > 0) {
            returnList._zonesetList.addAll(brocadeDomainIdList._zonesetList);
            returnList._aliasList.addAll(brocadeDomainIdList._aliasList);
        } else {
            // from others
            ArrayList zonesetZoneList = getZonesetZoneFormat(zsList._zonesetList);

            for (int i = 0; i < zonesetZoneList.size(); i++) {
                ZonesetZone zonesetZone = (ZonesetZone)zonesetZoneList.get(i);

                if ( isDomain(zonesetZone._zoneMemberOrig) ) {
                    returnList._zonesetList.add(zonesetZone.cloneThis());
                    brocadeDomainIdList._zonesetList.add(zonesetZone.cloneThis());
                }
            }

            zonesetZoneList = getZonesetZoneFormat(zsList._aliasList);

            for (int i = 0; i < zonesetZoneList.size(); i++) {
                ZonesetZone zonesetZone = (ZonesetZone)zonesetZoneList.get(i);

                if ( isDomain(zonesetZone._zoneMemberOrig) ) {
                    returnList._aliasList.add(zonesetZone.cloneThis());
                    brocadeDomainIdList._aliasList.add(zonesetZone.cloneThis());
                }
            }

        }

        ZonesetList zList = getZonesetListFromZonesetZone(returnList._zonesetList);
        ZonesetList aliasList2 = getZonesetListFromZonesetZone(returnList._aliasList);
        
        returnList._zonesetList = zList._zonesetList;
        returnList._aliasList = aliasList2._aliasList;

        if ( (returnList._zonesetList.size() == 0) &&
             (returnList._aliasList.size() == 0) ) {
            return null;
        }
        return returnList;
    }

    /**
     * Any zoning that has WWN in it, or is a PWWN is placed in parsed list.
     *
     * All the others (zone needing expansion) in zonesetList are returned.
     */
    @Override
    protected ZonesetList getWWNUnDecoded() {
        ZonesetList returnList = new ZonesetList();

        // reuse the previously collected list if there is one
        if (brocadeWWNList._zonesetList.size() > 0) {
            returnList = brocadeWWNList;
        } else {
            EndPortInfo eportInfo = new EndPortInfo();

            if ((zsList._zonesetList.size() == 0) &&
                (zsList._aliasList.size() == 0)) {
                return returnList;
            }

            ArrayList zonesetZoneList = getZonesetZoneFormat(zsList._zonesetList);

            zonesetZoneList.addAll(getZonesetZoneFormat(zsList._aliasList));

            for (int i = 0; i < zonesetZoneList.size(); i++) {
                ZonesetZone zonesetZone = (ZonesetZone)zonesetZoneList.get(i);

                zonesetZone._zoneMemberNew = zonesetZone._zoneMemberOrig;

                if (zonesetZone != null) {
                    if (zonesetZone._zoneType == 0) {
                        if ( isPort(zonesetZone._zoneMemberOrig) ) {
                            String zoneMemberValue = zonesetZone._zoneMemberOrig;

                            if ( eportInfo.isNWWN(zoneMemberValue) ) {
                                ArrayList pwwnList = eportInfo.getPWWNs(zoneMemberValue);

                                for (int l = 0; l < pwwnList.size(); l++) {
                                    ZonesetZone zszone = new ZonesetZone();
                                    zszone._zonesetName = zonesetZone._zonesetName;
                                    zszone._aliasName = zonesetZone._aliasName;
                                    zszone._zoneName = zonesetZone._zoneName;
                                    zszone._zoneMemberOrig = (String)pwwnList.get(l);
                                    zszone._zoneMemberNew = (String)pwwnList.get(l);
                                    zszone._zoneType = 2;

                                    parsedList._zonesetList.add(zszone);                                }
                            } else if ( eportInfo.isPWWN(zoneMemberValue) ) {
                                ZonesetZone zszone = new ZonesetZone();
                                zszone._zonesetName = zonesetZone._zonesetName;
                                zszone._aliasName = zonesetZone._aliasName;
                                zszone._zoneName = zonesetZone._zoneName;
                                zszone._zoneMemberOrig = zoneMemberValue;
                                zszone._zoneMemberNew = zoneMemberValue;
                                zszone._zoneType = 2;

                                parsedList._zonesetList.add(zszone);
                            } else {
                                returnList._zonesetList.add(zonesetZone);
                                brocadeWWNList._zonesetList.add(zonesetZone.cloneThis());
                            }
                        } else {
                            zonesetZone._zoneType = 4;

                            returnList._zonesetList.add(zonesetZone);
                            brocadeWWNList._zonesetList.add(zonesetZone.cloneThis());
                        }
                    }
                }
            }
            returnList = brocadeWWNList;
        }

        returnList = getZonesetListFromZonesetZone(returnList._zonesetList);
        return returnList;
    }

    @Override
    protected void putDecodedInfo(ZonesetList zonesetList) {
        ArrayList decodedWWNs = getZonesetZoneFormat(zonesetList._zonesetList);
        decodedWWNs.addAll( getZonesetZoneFormat(zonesetList._aliasList) );

        for (int i = 0; i < decodedWWNs.size(); i++) {
            boolean isAlias = false;

            ZonesetZone zonesetZone = (ZonesetZone)decodedWWNs.get(i);

            if (zonesetZone._zoneType != 0) {
                isAlias = ( zonesetZone._aliasName.length() > 0) ;

                int presentValue = -1;

                if (isAlias) {
                    presentValue = isPresent(parsedList._aliasList, zonesetZone);
                } else {
                    presentValue = isPresent(parsedList._zonesetList, zonesetZone);
                }

                if (presentValue != -1) {
                    if (isAlias) {
                        parsedList._aliasList.remove(presentValue);
                        parsedList._aliasList.add(zonesetZone);
                    } else {
                        parsedList._zonesetList.remove(presentValue);
                        parsedList._zonesetList.add(zonesetZone);
                    }
                } else {
                    if (isAlias) {
                        parsedList._aliasList.add(zonesetZone);
                    } else {
                        parsedList._zonesetList.add(zonesetZone);
                    }
                }
            }
        }
    }

    ////
    //// HELPERS
    ////

    /**
     * Accesses the Brocade switch database using Telnet to retreive all the zone information.
     *
     * @param  switchIP The IP address of that switch
     * @param  userName the user name to log into that switch with
     * @param  password the password to log into that switch with
     * @return String representation of switch zoning
     * @throws ConnectException Thrown when program cannot communicate with switchIP
     * @throws Exception Thorwn for any other Exception
     */
    private String getFromBrocade(String switchIP, String userName, String password) throws ConnectException, Exception {
        BrocWrapper brocWrapper = null;

        try {
            brocWrapper = new BrocWrapper(switchIP, userName, password,
                                          "TELNET");

            String returnValue = brocWrapper.sendCommand("zoneShow");

            return returnValue;

        } catch (ConnectException ce) {
            throw ce;
        } catch (Exception e) {
            throw e;
        } finally {
            if (brocWrapper != null) {
                brocWrapper.disconnect();
            }
        }
    }


    /**
     * Parses the results of the brocade command into a more manageable form.
     *
     * @return ZonesetList
     */
    private ZonesetList returnZoneTable(String infoFromSwitch, String configuration) {
        if (null == configuration || "".equalsIgnoreCase( configuration.trim() )) {
            configuration = "effective configuration";
        }

        boolean isEffectiveConfiguration = false;

        if ( configuration.equalsIgnoreCase("effective configuration") ) {
            isEffectiveConfiguration = true;
        }

        ArrayList table = new ArrayList();
        String[] temp = new String[0];

        ////
        //// REFORMAT BROCADE STRING
        ////

        // effective has \n lines, define uses ;
        if ( isEffectiveConfiguration ) {
            temp = infoFromSwitch.split("\n");
        } else {
            temp = infoFromSwitch.split("[\n;]");
        }

        ArrayList list = new ArrayList();

        for (int i = 0; i < temp.length; i++) {
            if (temp[i].trim().length() > 0) {
                list.add(temp[i]);
            }
        }

        String[] individualStrings = new String[list.size()];

        individualStrings = (String[])list.toArray(individualStrings);

        boolean configStarted = false;
        boolean configEnded = false;

        String endString[] = null;


        ZoneSet zoneSet = new ZoneSet();
        Zone zone = new Zone();

        //Pick up the end string for the configuration we are trying to fetch.
        if (configuration.equalsIgnoreCase("defined configuration") ||
            configuration.equalsIgnoreCase("alias")) {

            endString = new String[2];

            endString[0] = "effective configuration";
            endString[1] = "no defined configuration";
        } else {
            if ( configuration.equalsIgnoreCase("effective configuration") ) {
                endString = new String[2];

                endString[0] = "admin>";
                endString[1] = "no effective configuration";
            }
        }
        boolean aliasConfig = false;

        for (int i = 0; i < individualStrings.length; i++) {
            String individualString = individualStrings[i].trim();

            // Check for end
            // First end for a particular configuration which is never followed by another one.
            // Second end which is the end of the effective configuration.
            if ( null != endString && !"".equalsIgnoreCase(endString[0])){
                for(int j = 0; j < endString.length; j++){
                    String thisEndString = endString[j];
                    if(null != thisEndString && !"".equalsIgnoreCase( thisEndString.trim()) &&
                       individualString.toLowerCase().startsWith(thisEndString.toLowerCase())){
                        configEnded = true;
                        break;
                    }
                }

                if(configEnded){
                    break;
                }
            }

            if (null != individualString) {
                individualString = individualString.trim();

                // check for prompt
                if (individualString.indexOf(">") > -1) {
                    // reset. Can never be in the defined configuration if
                    // a prompt was found
                    aliasConfig = false;
                } else {
                    // contains the right configuration?

                    if (individualString.toLowerCase().indexOf(configuration) > -1) {
                        configStarted = true;
                        aliasConfig = false;
                    }

                    if (configStarted) {
                        // checking for cfg:, or zone:
                        if (individualString.startsWith("cfg:") && !configuration.equalsIgnoreCase("alias")) {
                            aliasConfig = false;

                            String zoneSetName  = individualString.substring("cfg:".length()).trim();

                            // if there has been a cfg, before there will always be a zoneSet
                            // before this one so we can add it
                            if (zoneSet._zoneSetName != null) {
                                // if there has been a zone before add this on to the
                                // last zone set
                                if (zone != null) {
                                    // add it as a new zone
                                    Zone[] myArr = new Zone[ zoneSet._zones.length + 1 ];

                                    System.arraycopy(zoneSet._zones, 0, myArr, 0, zoneSet._zones.length);
                                    myArr[ zoneSet._zones.length ] = zone;
                                    zoneSet._zones = myArr;
                                    zone = new Zone();
                                }

                                // add this to the zone table
                                table.add(zoneSet);
                                zoneSet = new ZoneSet();
                            }

                            zoneSet._zoneSetName = zoneSetName;

                        } else if (individualString.startsWith("zone:") && !configuration.equalsIgnoreCase("alias")) {
                            aliasConfig = false;

                            individualString = individualString.substring("zone:".length() + 1).trim();

                            StringTokenizer tokenizer = new StringTokenizer(individualString);
                            String zoneName = null;
                            String zoneMember = null;

                            while (tokenizer.hasMoreTokens()) {
                                String token = tokenizer.nextToken();
                                if (null != token && !"".equalsIgnoreCase( token.trim() ))  {
                                    if (zoneName == null) {
                                        zoneName = token;
                                    } else {
                                        zoneMember = token;
                                    }
                                }
                            }

                            // if there has been a zone before add this on to the
                            // last zone set
                            if (zone._zoneName != null) {
                                // add it as a new zone
                                if(null == zoneSet){
                                    continue;
                                }

                                Zone[] zoneArr = new Zone[ zoneSet._zones.length + 1 ];

                                System.arraycopy(zoneSet._zones, 0, zoneArr, 0, zoneSet._zones.length);
                                zoneArr[ zoneSet._zones.length ] = zone;
                                zoneSet._zones = zoneArr;
                                zone = new Zone();
                            }

                            zone._zoneName = zoneName;

                            if (zoneMember != null) {
                                zone._zoneMembers = new ZoneMember[1];

                                ZoneMember zm = new ZoneMember();

                                zm._zoneMemberOrig = zoneMember;
                                zm._zoneMemberType = 0;

                                zone._zoneMembers[0] = zm;
                            }
                        } else if (individualString.startsWith("alias:")) {

                            // We look for keyword "alias" in the string and get the rest
                            int index = individualString.indexOf("alias");
                            individualString = individualString.substring(index + 7);
                            // Save the aliases in a data structure
                            aliasConfig = true;

                            Alias newAlias = new Alias();
                            StringTokenizer tokenizer = new StringTokenizer(individualString);

                            newAlias._aliasName = tokenizer.nextToken();
                            while(tokenizer.hasMoreTokens()) {
                                ZoneMember member = new ZoneMember();

                                member._zoneMemberOrig = tokenizer.nextToken();
                                member._zoneMemberType = 0;

                                newAlias._aliasMembers.add(member);
                            }

                            aliasList.add(newAlias);

                        } else {
                            if (aliasConfig) {
                                // continuation line: add it as a member of the last alias
                                Alias lastAlias = (Alias)aliasList.get(
                                    aliasList.size() - 1);
                                ZoneMember member = new ZoneMember();

                                member._zoneMemberOrig = individualString;
                                member._zoneMemberType = 0;

                                lastAlias._aliasMembers.add(member);
                            } else {
                                if (zone._zoneName != null) {
                                    // if they give multiple wwns then its always in ';' format
                                    // so we just automatically add it here
                                    ZoneMember[] memberArr = new ZoneMember[ zone._zoneMembers.length + 1 ];

                                    System.arraycopy(zone._zoneMembers, 0, memberArr, 0, zone._zoneMembers.length);

                                    ZoneMember zm = new ZoneMember();

                                    zm._zoneMemberOrig = individualString;
                                    zm._zoneMemberType = 0;

                                    // add it
                                    memberArr[ zone._zoneMembers.length ] = zm;
                                    zone._zoneMembers = memberArr;
                                }
                            }
                        }
                    }
                }
            }
        }

        if (zoneSet._zoneSetName != null) {
            // if there has been a zone before add this on to the
            // last zone set
            if (zone != null) {
                // add it as a new zone
                Zone[] zoneArr = new Zone[ zoneSet._zones.length + 1 ];

                System.arraycopy(zoneSet._zones, 0, zoneArr, 0, zoneSet._zones.length);
                zoneArr[ zoneSet._zones.length ] = zone;
                zoneSet._zones = zoneArr;
                zone = new Zone();
            }

            // add this to the zone table
            table.add(zoneSet);
            zoneSet = new ZoneSet();
        }

        ////
        //// RETURN RESULTS
        ////

        ZonesetList zonesetList = new ZonesetList();

        zonesetList._zonesetList = table;

        // Convert to hash set to remove duplicate aliases
        if(aliasList.size() > 0) {
            HashSet set = new HashSet(aliasList);
            aliasList.clear();
            aliasList.addAll(set);

        }
        zonesetList._aliasList = aliasList;

        return zonesetList;
    }

}
