package com.cisco.dcbu.sm.client.npv;

import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.npv.util.NpvClientHelper;

import java.util.Arrays;
import java.util.List;

/**
 * Check of the NPV helper over the open fabrics: logs, for each fabric, its NPV capable switches
 * and its NPV devices.
 */
public class NPVUtil {

    public static void main(String[] args) throws Exception {
        NpvClientHelper helper = NpvClientHelper.getInstance();
        for (Fabric fabric : helper.getAllFabrics()) {
            List<Switch> switches = Arrays.asList(fabric.getSwitches());
            NpvClientHelper._Logger.info(fabric + ": NPV capable " + helper.getNpvCapableSwitches(switches, true)
                + ", NPV devices " + helper.getNpvDevices(switches));
        }
    }
}
