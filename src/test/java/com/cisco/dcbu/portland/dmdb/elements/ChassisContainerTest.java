/*
 * Checks that a switch container still lays itself out when its satellite (FEX) discovery throws
 * an SnmpException, with the core switch class as its only child class for Chassis. Each test
 * first closes any device left open, then overrides discoverSwitches to throw a timeout and calls
 * getSize before reading getChildSubclass. The class setup sets the nms root, loads the MIB and
 * installs the default logger once, before either test runs.
 */
package com.cisco.dcbu.portland.dmdb.elements;

import static org.junit.Assert.assertArrayEquals;

import com.cisco.dcbu.dm.DM;
import com.cisco.dcbu.dmdb.andiamo.elements.Chassis;
import com.cisco.dcbu.dmdb.andiamo.elements.Chassis_Container;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.MibNodeTest;
import com.cisco.dcbu.lib.snmp.SnmpException;

import java.io.File;

import org.apache.log4j.LogManager;
import org.junit.BeforeClass;
import org.junit.Test;

/** The switch container of a device whose satellite (FEX) query fails when it is opened. */
public class ChassisContainerTest
{
    @BeforeClass
    public static void loadMib() throws Exception
    {
        // The nms root is set before the MIB loads, as an absolute path to the run directory under
        // the working directory.
        System.setProperty("mds.nmsRoot", new File("run").getAbsolutePath());
        MibNodeTest.loadMib();
        DefaultLogger._DefLogger = LogManager.getLogger(DM.class.getName()); // as DM's start sets it
    }

    @Test
    public void aFailedFexQueryLaysOutTheCoreSwitchAlone() throws Exception
    {
        // closeDevice is static, so each test starts without a device left open by the other test.
        Chassis_Container.closeDevice();
        Chassis_Eugene_Container container = new Chassis_Eugene_Container() {
            protected void discoverSwitches() throws Exception {
                throw new SnmpException("127.0.0.1 timed out.");
            }
        };
        container.getSize();
        assertArrayEquals(new Class[] { Chassis_Eugene.class }, container.getChildSubclass(Chassis.class));
    }

    @Test
    public void aFailedFexQueryLaysOutTheCoreSwitchAloneInTheOregonContainer() throws Exception
    {
        Chassis_Oregon_Container.closeDevice();
        Chassis_Oregon_Container container = new Chassis_Oregon_Container() {
            // The Oregon container is given Chassis_Eugene as its core switch class, so it expects
            // the same one-element array as the first test.
            public Class getCoreSwitchClass() {
                return Chassis_Eugene.class;
            }
            protected void discoverSwitches() throws Exception {
                throw new SnmpException("127.0.0.1 timed out.");
            }
        };
        container.getSize();
        assertArrayEquals(new Class[] { Chassis_Eugene.class }, container.getChildSubclass(Chassis.class));
    }
}
