/*
 * Root JUnit 3 base for the project. setUp and tearDown call TestCase first and then static hooks
 * whose bodies are empty. Subclasses must report the class they test.
 */
package com.cisco.dcbu.smis.test.jtest;

import junit.framework.TestCase;

/**
 * This class represents the ProjectTestCase.
 * 
 */
public abstract class ProjectTestCase extends TestCase {

    public ProjectTestCase(String name) {
        super(name);
    }

    @Override
    public void setUp() throws Exception {
        super.setUp();
        // Runs after TestCase.setUp, so subclasses chaining through super.setUp get this step
        // before their own.
        projectSetUp(this);
    }

    public static void projectSetUp(Object test) throws Exception {
    }

    @Override
    public void tearDown() throws Exception {
        super.tearDown();
        projectTearDown(this);
    }

    public static void projectTearDown(Object test) throws Exception {
    }

    public abstract Class getTestedClass();

}
