/*
 * A minimal JUnit 3 case whose only test asserts true, so it always passes. GatetoUnitTest runs
 * it.
 */
package com.cisco.dcbu.sm.server.test.hammer;

import junit.framework.TestCase;

public class SimpleTest extends TestCase {

        /**
         * Constructor for SimpleTest.
         * @param name
         */
        public SimpleTest(String name) {
            super(name);
        }

        public void testSomething() {
            assertTrue(true);
        }
    }
