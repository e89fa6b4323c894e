// Stand-in for jtest (a commercial unit-test tool's JUnit runtime), which no registry here serves: only the members this program calls.
package jtest;

import junit.framework.AssertionFailedError;
import junit.framework.Test;
import junit.framework.TestResult;
import junit.framework.TestSuite;

/**
 * A JUnit suite of the test methods of a test class, each run on its own thread and failed when it
 * takes longer than the given time.
 */
public class IndependentTestSuite extends TestSuite {

    private final String testedClassName;
    private final long timeoutMillis;

    public IndependentTestSuite(Class testClass, String testedClassName, long timeoutMillis) {
        super(testClass);
        this.testedClassName = testedClassName;
        this.timeoutMillis = timeoutMillis;
    }

    public String getTestedClassName() {
        return testedClassName;
    }

    public void runTest(final Test test, final TestResult result) {
        Thread runner = new Thread(new Runnable() {
            public void run() {
                test.run(result);
            }
        }, "test " + test);
        runner.setDaemon(true);
        runner.start();
        try {
            runner.join(timeoutMillis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (runner.isAlive()) {
            runner.interrupt();
            result.addFailure(test, new AssertionFailedError("timed out after " + timeoutMillis + " ms"));
        }
    }
}
