/*
 * Wraps a JUnit 3 suite as a hammer test. The suite method builds a TestSuite from the test
 * methods of SimpleTest, and run passes it to the text TestRunner between console banners.
 * Exceptions thrown while running are printed and logged at warn level rather than propagated.
 */
package com.cisco.dcbu.sm.server.test.hammer;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class GatetoUnitTest extends TestSuite implements HammerTest {

    static Logger _log = LogManager.getLogger("Tests.GatetoUnitTest");

    GatetoUnitTest() {
        //dummy class from gate to be worked on later
    }

    public static Test suite() {
        TestSuite suite = new TestSuite();
        suite.addTestSuite( SimpleTest.class );
        return suite;
    }

    public void run() {
        System.out.println(">>>>Junit Tests are starting ...  ");
        try {
            TestRunner.run( suite() );
        } catch (Exception e) {
            e.printStackTrace();
            _log.warn(e.getMessage(),e);
        }
        System.out.println("<<<<Free Tests have been done ...  ");
    }

}
