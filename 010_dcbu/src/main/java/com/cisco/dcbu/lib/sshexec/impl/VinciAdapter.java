/*
 * Runs a fixed set of show commands against one switch over the inherited CLI transport. It parses
 * the plain-text replies, and XML rows for VRFs, with substring and token scanning, and writes the
 * results onto the EthSwitchImpl held in ethSw. Each show method sends one command, logs the reply
 * and the elapsed time, and returns null when the device answers with a syntax error.
 * updateVinciInfo drives the flow: it calls five show methods in turn and passes each reply to the
 * matching get parsers. Each stage has its own try block, so one failed command or parse does not
 * stop the later ones.
 */
package com.cisco.dcbu.lib.sshexec.impl;

import com.cisco.dcbu.lib.sshexec.CliCommands;
import com.cisco.dcbu.lib.sshexec.IVinciAdapter;
import com.cisco.dcbu.lib.util.CliUtil;
import com.cisco.dcbu.sm.common.util.TraceLogger;
import com.cisco.dcbu.sm.server.model.EthSwitchImpl;
import com.cisco.dcbu.sm.server.model.FabricInterConnect;
import com.cisco.dcbu.vinci.rest.resources.CablePlan;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * This class sends vinci CLI to the Devices passed and stores the parsed
 * fabric information on the switch.
 */
public class VinciAdapter extends CliAdapter implements IVinciAdapter
{
    /**
     * Shared by every instance; the log4j "fms.disc" logger is wrapped once at class load, and
     * every trace line below is written at DEBUG or INFO through it.
     */
    static final TraceLogger _Tracer = new TraceLogger(
            Logger.getLogger("fms.disc"), false, false, false, false);

    /**
     *
     * @param ethSwitch EthSwitchImpl
     * @throws Exception exception
     */
    public VinciAdapter(EthSwitchImpl ethSwitch) throws Exception
    {
        // Delegates setup to CliAdapter; the transport and ethSw fields used throughout this class
        // are inherited from it, so nothing here sends a command until the superclass has built
        // them.
        super(ethSwitch);
    }

    /**
     * @param host IP address
     * @param userName user name
     * @param password password
     * @throws Exception exception
     */
    public VinciAdapter(String host, String userName, String password)
            throws Exception
    {
        // Builds the adapter from raw connection details instead of an existing switch object,
        // again leaving transport and ethSw to the superclass.
        super(host, userName, password);
    }

    /**
     * Places a show fabric connectivity neighbors all on the device.
     *
     * @return String response from the device
     * @throws Exception exception
     *
     */
    @Override
    public String showFabricConnectivityAllCli() throws Exception
    {
        // The timing spans only the send, so the logged duration is the device round trip for this
        // one command.
        long startTime = System.currentTimeMillis();
        String resp = transport.send(CliCommands.SHOW_FABIRC_CONNECTIVITY_CLI);
        _Tracer.log(Level.DEBUG, ethSw.getIpAddress()
                + "Sent :" + CliCommands.SHOW_FABIRC_CONNECTIVITY_CLI + "Received:" + resp);
        long sendTime = System.currentTimeMillis();
        _Tracer.log(Level.DEBUG, ethSw.getIpAddress() + "-->"+ "show fabric connectivity command took " + (sendTime - startTime) + " ms");
        // Only a reply that begins with "Syntax error" is treated as failure; any other text,
        // including an empty reply, is returned as is for the parsers to handle.
        if (resp != null && resp.startsWith("Syntax error"))
        {
            _Tracer.log(Level.DEBUG, "'show fabric connectivity neighbors all' response from the device: " + resp);
            _Tracer.log(Level.DEBUG, ethSw.getIpAddress() + "-->"+
                    "Unable to show fabric connectivity neighbors all information.");
            // Returning null is the signal updateVinciInfo checks before parsing, so the tier and
            // neighbor fields are left untouched for this switch.
            return null;
        }
        return resp;
    }


    /**
     * Places a show fabric forward cli on the device.
     *
     * @return String response from the device
     * @throws Exception exception
     *
     */
    @Override
    public String showFabricForwardingCli() throws Exception
    {
        long startTime = System.currentTimeMillis();
        String resp = transport.send(CliCommands.SHOW_FABRIC_FORWARDING_CLI);
        _Tracer.log(Level.DEBUG, ethSw.getIpAddress()
                + "Sent :" + CliCommands.SHOW_FABRIC_FORWARDING_CLI + "Received:" + resp);
        long sendTime = System.currentTimeMillis();
        _Tracer.log(Level.DEBUG, ethSw.getIpAddress() + "-->"+ "show fabric forwarding cli command took " + (sendTime - startTime) + " ms");
        // Same failure rule as the connectivity command: a leading "Syntax error" turns into null
        // and updateVinciInfo skips the role and fabric id updates.
        if (resp.startsWith("Syntax error"))
        {
            _Tracer.log(Level.DEBUG, "'show fabric forwarding cli' response from the device: " + resp);
            _Tracer.log(Level.DEBUG, ethSw.getIpAddress() + "-->"+
                    "Unable to show fabric forwarding cli information.");
            return null;
        }

        return resp;
    }

    /**
     * Places a show fabric Connectivity cable-plan cli .
     *
     * @return String response from the device
     * @throws Exception exception
     *
     */
    public String showFabricConnCablePlan() throws Exception
    {
        long startTime = System.currentTimeMillis();
        String resp = transport.send(CliCommands.SHOW_FABRIC_CONN_CABLE_PLAN_CLI);
        _Tracer.log(Level.DEBUG, ethSw.getIpAddress()
                + "Sent :" + CliCommands.SHOW_FABRIC_CONN_CABLE_PLAN_CLI + "Received:" + resp);
        long sendTime = System.currentTimeMillis();
        _Tracer.log(Level.DEBUG, ethSw.getIpAddress() + "-->"+ "show fabric conn cable-plan took " + (sendTime - startTime) + " ms");
        // A null return here makes updateVinciInfo skip the cable-plan name, deploy time, MD5 and
        // list updates together.
        if (resp.startsWith("Syntax error"))
        {
            _Tracer.log(Level.DEBUG, "'show fabric conn cable-plan cli' response from the device: " + resp);
            _Tracer.log(Level.DEBUG, ethSw.getIpAddress() + "-->"+
                    "Unable to show fabric conn cable-plan cli information.");
            return null;
        }

        return resp;
    }


    /**
     * @return String response from the device
     * @throws Exception exception
     *
     */
    @Override
    public String showRunBgp() throws Exception
    {
        long startTime = System.currentTimeMillis();
        String resp = transport.send(CliCommands.SHOW_RUN_BGP_CLI);
        _Tracer.log(Level.DEBUG, ethSw.getIpAddress()
                + "Sent :" + CliCommands.SHOW_RUN_BGP_CLI + "Received:" + resp);
        long sendTime = System.currentTimeMillis();
        _Tracer.log(Level.DEBUG, ethSw.getIpAddress() + "-->"+ "show run bgp cli command took " + (sendTime - startTime) + " ms");
        // A syntax-error reply yields null, so the route-reflector flag on the switch keeps its
        // previous value.
        if (resp.startsWith("Syntax error"))
        {
            _Tracer.log(Level.DEBUG, "'show run bgp cli' response from the device: " + resp);
            _Tracer.log(Level.DEBUG, ethSw.getIpAddress() + "-->"+
                    "Unable to show fabric forwarding cli information.");
            return null;
        }

        return resp;
    }

    /**
     * @return String response from the device
     * @throws Exception exception
     *
     */
    @Override
    public String showRunFilterPod() throws Exception {
        long startTime = System.currentTimeMillis();
        String resp = transport.send(CliCommands.SHOW_RUN_FILTER_BY_POD_CLI);
        _Tracer.log(Level.DEBUG, ethSw.getIpAddress()
                + "Sent :" + CliCommands.SHOW_RUN_FILTER_BY_POD_CLI + "Received:" + resp);
        long sendTime = System.currentTimeMillis();
        _Tracer.log(Level.DEBUG, ethSw.getIpAddress() + "-->"+ "show run | include pod " + (sendTime - startTime) + " ms");
        // The reply is expected to hold only the configuration lines that mention pod, which
        // getPodName then scans for its keyword.
        if (resp.startsWith("Syntax error"))
        {
            _Tracer.log(Level.DEBUG, "'show run | include pod ' response from the device: " + resp);
            _Tracer.log(Level.DEBUG, ethSw.getIpAddress() + "-->"+
                    "Unable to find pod information from device .");
            return null;
        }
        return resp;
    }

    /**
     * @return String response from the device
     * @throws Exception exception
     *
     */
    public String showVrfAll() throws Exception
    {
        long startTime = System.currentTimeMillis();
        String resp = transport.send(CliCommands.SHOW_VRF_ALL_CLI);
        _Tracer.log(Level.DEBUG, ethSw.getIpAddress()
                + "Sent :" + CliCommands.SHOW_VRF_ALL_CLI + "Received:" + resp);
        long sendTime = System.currentTimeMillis();
        _Tracer.log(Level.DEBUG, ethSw.getIpAddress() + "-->"+ "show vrf all command took " + (sendTime - startTime) + " ms");
        // Follows the same send, log, time and syntax-error pattern as the other show methods; its
        // reply is in the form getVrfNames reads, with ROW_vrf records.
        if (resp.startsWith("Syntax error"))
        {
            _Tracer.log(Level.DEBUG, "'show vrf all cli' response from the device: " + resp);
            _Tracer.log(Level.DEBUG, ethSw.getIpAddress() + "-->"+ "Unable to show vrf all cli information.");
            return null;
        }

        return resp;
    }




    /**
     * Queries the device for fabric connectivity, forwarding, BGP, pod and
     * cable-plan information and stores the parsed values on the switch.
     *
     * @throws Exception exception
     *
     */
    @Override
    public void updateVinciInfo() throws Exception
    {
        // This send happens before startTime is taken, so the final timing log covers parsing plus
        // the four later sends but not this first round trip.
        String resp = showFabricConnectivityAllCli();
        _Tracer.log(Level.DEBUG, "XML response from the device: " + resp);
        long startTime = System.currentTimeMillis();
        try
        {
            // The three base flags are set before the neighbor table is parsed, so they stay on
            // the switch even if the table parsing below throws.
            if (resp != null)
            {
                boolean tierEnabled = getTierEnabled(resp);
                _Tracer.log(Level.DEBUG, ethSw.getIpAddress() + "-->"+ "tierEnabled: " + tierEnabled);
                ethSw.getBase().setTierEnabled (tierEnabled);
                int tierLevel = getTierLevel(resp);
                _Tracer.log(Level.DEBUG, ethSw.getIpAddress() + "-->"+ "tierLevel: " + tierLevel);
                ethSw.getBase().setTierLevel(tierLevel);
                boolean cablePlanEnabled = getCablePlanEnabled(resp);
                _Tracer.log(Level.DEBUG, ethSw.getIpAddress() + "-->"+ "cablePlanEnabled: " + cablePlanEnabled);
                ethSw.getBase().setCablePlanEnabled(cablePlanEnabled);

                // If the reply has no "Neighbor Table" heading, indexOf gives -1 and substring
                // throws; the catch below then logs it and the later stages still run.
                int neighbortableindex = resp.indexOf("Neighbor Table");
                String trimresp = resp.substring(neighbortableindex);

                // The five lines skipped below are counted from the heading line itself, so the
                // heading plus four column-header lines are dropped before data rows are read.
                List<String> ifVinciStatusRecords = CliUtil.getLines(trimresp);
                int cnt = 0;
                for (String row : ifVinciStatusRecords)
                {
                    //Skip lines for headers
                    if (cnt < 5)
                    {
                        cnt++;
                        continue;
                    }
                    StringTokenizer st = new StringTokenizer(row);
                    int count = st.countTokens();


                    String key = null;
                    String status = null;
                    String remote_device_id = null;
                    String remote_device_port = null;
                    for (int idx = 0; idx < count; idx++)
                    {


                        // Columns are taken by position: token 0 is the local interface, 1 the
                        // remote chassis id, 2 the remote interface, and 5 the status; tokens 3
                        // and 4 and any past 5 are ignored.
                        String str = st.nextToken();
                        if(idx==0)                        //Local Interface
                        {
                            // A summary line whose first token contains "Total" ends the token
                            // loop with key still null, so that line adds nothing.
                            if(str.indexOf("Total") >= 0)
                            {
                                break;
                            }
                            key = str;
                        }
                        if(idx==1)                        //Remote ChassisId
                        {
                            remote_device_id=str.trim();
                        }
                        if(idx==2)                        //Remote Interface
                        {
                            String port = str.trim();
                            // The remote port is expanded the same way as the local key, so an
                            // "Eth1/7" token is stored as "Ethernet1/7" and both ends use one
                            // naming style.
                            remote_device_port = port.replaceAll("Eth", "Ethernet");
                        }

                        if(idx==5)
                        {
                            status=str;
                        }

                    }//End of idx count loop


                    // Rows with fewer than six tokens leave status null and are dropped, as are
                    // rows whose local interface lacks "Eth". For example, "Eth1/5 chassisA Eth1/7
                    // t3 t4 Ok" gives key Ethernet1/5 with status Ok.
                    if (key != null && status != null && key.indexOf("Eth") != -1)
                    {
                        //Replace the abbreviated interface name with "Ethernet"

                        String newkey = key.replaceAll("Eth", "Ethernet");

                        ethSw.addIfVinciStatus(newkey, status);
                        _Tracer.log(Level.DEBUG, ethSw.getIpAddress() + "added to ifVinci Status for newkey:" + newkey + "status:" + status);

                        // Every accepted row is recorded as a status, but only rows whose status
                        // does not contain "Ok" also get a FabricInterConnect entry under the same
                        // expanded key, holding the remote chassis, remote port and status.
                        if (status.indexOf("Ok") == -1)
                        {
                            FabricInterConnect fic = new FabricInterConnect(remote_device_id, remote_device_port, status);
                            _Tracer.log(Level.DEBUG, ethSw.getIpAddress() + "aded new FabricInterconnect object with key:" + newkey + " remote_device_id:" + remote_device_id
                            + " remote_device_port:" + remote_device_port + " status:" + status);
                            ethSw.addIfVinciFabricStatus(newkey, fic);
                        }
                    }
                }

            }

        }
        catch (Exception subcomm)
        {
            _Tracer.log(Level.INFO,
                    ethSw.getIpAddress()
                            + " caught exception while parsing show Fabric conn neighbors"
                            + subcomm);
            // Swallowing the exception here is what lets the forwarding, BGP, pod and cable-plan
            // stages still run after a bad neighbor table.
            subcomm.printStackTrace();
        }
        //Get Fabric Forwarding CLI response data
        try {
            resp = showFabricForwardingCli();
            if (resp != null) {
                String switchrole = getRole(resp);
                _Tracer.log(Level.DEBUG, ethSw.getIpAddress() + "-->"+ "switchrole: " + switchrole);
                // The role is set before getFabricId runs, so a fabric id parse failure leaves the
                // new role in place and only the id unchanged.
                ethSw.getBase().setSwitchRole(switchrole);

                int fabricId = getFabricId(resp);
                _Tracer.log(Level.DEBUG, ethSw.getIpAddress() + "-->"+ "fabricId: " + fabricId);
                ethSw.getBase().setFabricId(fabricId);
            }
        } catch (Exception subcomm) {
            _Tracer.log(Level.INFO,
                    ethSw.getIpAddress()
                            + " caught exception while parsing show Fabric forwarding cli"
                            + subcomm);
            subcomm.printStackTrace();
        }
        try {
            resp = showRunBgp();
            if (resp != null) {
                // A reply with no "neighbor" text makes getRouteReflector throw; that lands in
                // this catch and the flag keeps its old value.
                boolean isRouteReflector = getRouteReflector(resp);
                _Tracer.log(Level.DEBUG, ethSw.getIpAddress() + "-->"+ "isRouteReflector: " + isRouteReflector);
                ethSw.getBase().setRouteReflector(isRouteReflector);
            }
        } catch (Exception subcomm) {
            _Tracer.log(Level.INFO,
                    ethSw.getIpAddress()
                            + " caught exception while parsing show run bgp"
                            + subcomm);
            subcomm.printStackTrace();
        }

        try {
            resp = showRunFilterPod();
            if (resp != null) {
                String podname = getPodName(resp);
                _Tracer.log(Level.DEBUG, ethSw.getIpAddress() + " podname is:" + podname);
                ethSw.getBase().setPodName(podname);
            }
        } catch (Exception subcomm) {
            _Tracer.log(Level.INFO,
                    ethSw.getIpAddress()
                            + " caught exception while parsing show run | include pod"
                            + subcomm);
            subcomm.printStackTrace();
        }


        try
        {
            // Name, deploy time and MD5 are each set as soon as they are parsed, so a failure
            // partway leaves the earlier ones updated and the later ones, including the list,
            // unchanged.
            resp = showFabricConnCablePlan();

            if (resp != null)
            {
                String cablePlanName = getCablePlanName(resp);
                _Tracer.log(Level.DEBUG, ethSw.getIpAddress() + "cableplanName:" + cablePlanName);
                ethSw.getBase().setCablePlanName(cablePlanName);

                String lastDeployedTime = getLastDeployedTime(resp);
                _Tracer.log(Level.DEBUG, ethSw.getIpAddress() + "lastDeployedTime:" + lastDeployedTime);
                ethSw.getBase().setCablePlanLastDeployedTime(lastDeployedTime);

                String cableplanMd5 = getCablePlanMd5(resp);
                _Tracer.log(Level.DEBUG, ethSw.getIpAddress() + "cableplanMD5:" + cableplanMd5);
                ethSw.getBase().setCablePlanMD5(cableplanMd5);

                ArrayList<CablePlan> cableplanlist = getCablePlanList(resp);
                _Tracer.log(Level.DEBUG, ethSw.getIpAddress() + "CableplanList is:" + cableplanlist);
                ethSw.setCablePlanList(cableplanlist);

            }
        }
        catch (Exception subcomm)
        {
            _Tracer.log(Level.INFO,
                    ethSw.getIpAddress()
                            + " caught exception while parsing show fabric conn cable-plan"
                            + subcomm);
            subcomm.printStackTrace();
        }

        // The elapsed time is measured from just after the first command to the end, covering all
        // parsing and the later sends.
        long endTime = System.currentTimeMillis();
        _Tracer.log(Level.DEBUG, ethSw.getIpAddress() + "-->"+ "updateVinciInfo response processing took " + (endTime - startTime) + " ms");
    }

    /**
     * Reads every ROW_vrf record in XML output and collects each one's vrf_name value in document
     * order; duplicate names are kept, and input with no such records gives an empty list.
     */
    public ArrayList<String> getVrfNames(String in)
    {
        ArrayList<String> vrfnames = new ArrayList<String>();
        List<String> rows = CliUtil.getXmlRecords(in, "ROW_vrf");
        for (String row : rows)
        {
            String vrfname = CliUtil.getTagValue(row, "vrf_name");
            vrfnames.add(vrfname);
        }

        return vrfnames;
    }



    /**
     * Looks for "Enabled" only in the text between the "Device Tier Config:" and "Device Tier
     * Level:" labels, so an "Enabled" under another setting does not count. The match is
     * case-sensitive, so "Disabled" gives false. A missing label makes substring throw.
     */
    public boolean getTierEnabled(String in)
    {
        if (in.substring(in.indexOf("Device Tier Config:"), (in.indexOf("Device Tier Level:"))).indexOf
        ("Enabled") != -1)
        {
            return true;
        }
        else
        {
            return false;
        }
    }
    /**
     * Cuts the text between "Device Tier Level:" and "Mismatch Delay Config:" and parses what
     * follows the first colon. For example, "Device Tier Level: 2" followed by a newline gives 2.
     * A non-numeric value such as "N/A" gives 0 rather than an exception.
     */
    public int getTierLevel(String in)
    {
        String tempStr = in.substring(in.indexOf("Device Tier Level:"), (in.indexOf
                ("Mismatch Delay Config:")));
        String tierLevelStr = (tempStr.substring(tempStr.indexOf(":") + 1)).trim();

        try {
            return Integer.parseInt(tierLevelStr);
        }
        catch(NumberFormatException nex) {
            return 0;
        }
    }

    /**
     * Uses the same span test as getTierEnabled, with the "Cable-Plan Enforce:" and "DeviceID:"
     * labels as bounds.
     */
    public boolean getCablePlanEnabled(String in)
    {
        if (in.substring(in.indexOf("Cable-Plan Enforce:"), (in.indexOf("DeviceID:"))).indexOf
                ("Enabled") != -1)
        {
            return true;
        }
        else
        {
            return false;
        }
    }


    /**
     * Finds the first occurrence of the keyword and keeps the rest of that line. The keyword is 29
     * characters long, so substring(30) also skips one separator. For example, "fabric forwarding
     * switch-role spine" gives "spine". Null input or an absent keyword gives an empty string.
     */
    public String getRole(String in)
    {
        String keystring = "fabric forwarding switch-role";
        if (in != null && in.indexOf(keystring) != -1)
            {
                String trimmedstring = in.substring(in.indexOf(keystring));
                _Tracer.log(Level.DEBUG, ethSw.getIpAddress() + "Trimmed string in getRole is:" + trimmedstring);
                String[] lines = trimmedstring.split("\n");
                String role = lines[0].substring((keystring.length() +1)).trim();
                _Tracer.log(Level.DEBUG, ethSw.getIpAddress() + "Parse Role in getRole is:" + role);
                return role;

            }
        return new String("");

    }

    /**
     * Works like getRole. The keyword here is 23 characters long, so substring(24) skips it and
     * one separator. For example, "fabric connectivity pod podA" gives "podA". Null input or an
     * absent keyword gives an empty string.
     */
    public String getPodName(String in)
    {
        String keystring = "fabric connectivity pod";
        if (in != null && in.indexOf(keystring) != -1)
        {
            String trimmedstring = in.substring(in.indexOf(keystring));
            _Tracer.log(Level.DEBUG, ethSw.getIpAddress() +  "Trimmed string in getPodName is:" + trimmedstring);
            String[] lines = trimmedstring.split("\n");
            String podname = lines[0].substring((keystring.length() + 1)).trim();
            _Tracer.log(Level.DEBUG, ethSw.getIpAddress() + "PodName in getPodName is:" + podname);
            return podname;

        }

            return new String("");
    }

    public String getCablePlanName(String in)
    {
        // The offset of 6 is the length of "File:" plus one separator, and the name runs up to the
        // "Mismatch Delay Config:" label, with surrounding whitespace trimmed.
        String cablePlanName = in.substring(in.indexOf("File:") + 6, (in.indexOf("Mismatch Delay Config:"))).trim();
        return cablePlanName;
    }

    public String getLastDeployedTime(String in)
    {
        // The offset of 15 is the 14-character "Last Deployed:" label plus one separator. The
        // value ends at the "MD5:" label and is kept as raw text, not parsed into a time.
        String time = in.substring(in.indexOf("Last Deployed:") + 15, (in.indexOf("MD5:"))).trim();
        return time;

    }

    /**
     * Parses the table after "Current Cable-Plan:". It skips that heading line and the next three,
     * then reads rows until the first blank line. If the heading is absent, substring(-1) throws.
     */
    public ArrayList<CablePlan> getCablePlanList(String in)
    {
        int cableplanindex = in.indexOf("Current Cable-Plan:");
        String trimresp = in.substring(cableplanindex);

        List<String> currentcablePlan = CliUtil.getLines(trimresp);
        ArrayList<CablePlan> cableplanlist = new ArrayList<CablePlan>();
        int cnt = 0;
        for(String row:currentcablePlan)
        {
            if(cnt<4)
            {
                cnt++;
                continue;
            }
            if (row.trim().length() == 0) //Empty Line
            {
                break;
            }

            StringTokenizer st = new StringTokenizer(row);
            int count = st.countTokens();

            String localchassis="", remotechassis="", localif="", remoteif="";

            for (int idx = 0; idx < count; idx++)
            {
                String str = st.nextToken();
                // The first four tokens are read as local chassis, local interface, remote chassis
                // and remote interface; any tokens after the fourth are ignored.
                if(idx==0)
                {
                    localchassis=str.trim();
                }
                if(idx==1)
                {
                    localif = str.trim();
                }
                if(idx==2)
                {
                    remotechassis = str.trim();
                }
                if(idx==3)
                {
                    remoteif = str.trim();
                }
            }
            // A row with fewer than four tokens leaves at least one field empty and is skipped
            // instead of producing a partial CablePlan.
            if(!localchassis.isEmpty() && !localif.isEmpty() && !remotechassis.isEmpty() && !remoteif.isEmpty())
            {
                CablePlan cp = new CablePlan(localchassis, null, localif, remotechassis, null, remoteif);
                cableplanlist.add(cp);
            }
        }


        return cableplanlist;
    }

    public String getCablePlanMd5(String in)
    {
        // The offset of 4 is exactly the length of "MD5:", and the value runs up to the "Size:"
        // label, with whitespace trimmed.
        String md5sum = in.substring(in.indexOf("MD5:") + 4, (in.indexOf("Size:"))).trim();
        return md5sum;
    }

    /**
     * Returns the number on the first line that starts, after trimming, with "fabric forwarding
     * identifier". It returns -1 when no such line exists or the input has no lines.
     */
    public int getFabricId(String in) {
        List<String> lines = CliUtil.getLines(in);
        if(lines!=null && !lines.isEmpty()) {
            for (String l : lines) {
                if (l.trim().startsWith("fabric forwarding identifier")) {
                    // replace all except digits
                    String tempstr = l.replaceAll("\\D+","");
                    // Every digit on the line is joined, so "fabric forwarding identifier 7" gives
                    // 7. A line with no digits gives an empty string, and parseInt throws
                    // NumberFormatException.
                    return Integer.parseInt(tempstr);
                }
            }
        }
        return -1;
    }


    public boolean getRouteReflector(String in) {
        // Searches only from the first "neighbor" onward, so "route-reflector-client" text before
        // any neighbor does not count. If "neighbor" is absent, substring(-1) throws.
        if (in.substring(in.indexOf("neighbor"))
                .indexOf("route-reflector-client") != -1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * @param args args
     */
    public static void main(String[] args)
    {

        try
        {
            // Runs one full collection against a single device from the command line and then
            // closes the connection; any failure is printed, not rethrown.
            IVinciAdapter adapter = new VinciAdapter("172.23.244.161", "admin", "<PASSWORD>");
            adapter.updateVinciInfo();
            adapter.close();

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
