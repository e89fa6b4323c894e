/*
 * Base for package-level JUnit tests. Each setUp runs the project-level setup first, then the
 * TestConfiguration unzip step, then ExpectedOutputPopulator.populate. tearDown adds nothing
 * beyond the project step.
 */
package com.cisco.dcbu.smis.test.jtest;

import com.cisco.dcbu.smis.test.util.ExpectedOutputPopulator;
import com.cisco.dcbu.smis.test.util.TestConfiguration;

/**
 * This class represents the PackageTestCase.
 * 
 */
public abstract class PackageTestCase extends ProjectTestCase {

    /**
     * Relative archive path written with backslash separators.
     */
    private static final String CIM_XML_REQUEST_RESPONSE_ZIP_FILE = "com\\cisco\\dcbu\\smis\\test\\configuration\\cim_req_resp.zip";

    public PackageTestCase(String name) {
        super(name);
    }

    /* (non-Javadoc)
     * @see junit.framework.TestCase#setUp()
     */
    @Override
    public void setUp() throws Exception {
        super.setUp();
        // This runs on every setUp, so expected outputs are parsed again before each test method.
        // populate throws if any configured class has no .xml response files, which fails the test
        // before it starts.
        packageSetUp(this);
    }

    static void packageSetUp(Object test) throws Exception {
        TestConfiguration.unZipCimXmlRequestResponse();
        ExpectedOutputPopulator.populate();
    }

    /* (non-Javadoc)
     * @see junit.framework.TestCase#tearDown()
     */
    @Override
    public void tearDown() throws Exception {
        super.tearDown();
        packageTearDown(this);
    }

    static void packageTearDown(Object test) throws Exception {
    }

    @Override
    public abstract Class getTestedClass();

}
