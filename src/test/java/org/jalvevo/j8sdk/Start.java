/*
 * Runs the example class named by the first argument through JUnit, prints each failure's trace,
 * and exits with 0 only when all passed.
 */
package org.jalvevo.j8sdk;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** Starts one app under Robolectric: runs its example class, named by the argument. */
public class Start {
	public static void main(String[] args) throws Exception {
		Result result = JUnitCore.runClasses(Class.forName(args[0]));
		for (Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}
}
