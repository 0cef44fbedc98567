package com.qualevio.evidence.app;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/**
 * Starts the app outside the test suite: `mvn test-compile exec:exec@run-app` boots Robolectric
 * (RunAppSession), launches the manifest's launcher activity and saves a screenshot.
 */
public class RunApp {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(RunAppSession.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
