package com.belrivio.bookworm;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Runs the app under Robolectric against the API server stand-in and writes a screenshot of each
 * tab (see AppScreens). Started by `mvn -q test-compile exec:exec@run-app`.
 */
public final class RunApp {

    private RunApp() {
    }

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(AppScreens.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
