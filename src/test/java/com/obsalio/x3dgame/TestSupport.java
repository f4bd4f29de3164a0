/*
 * Shared helpers for the Robolectric tests: logs reads what the code under test wrote through Log,
 * and assertExits turns a process exit into a checked outcome.
 */
package com.obsalio.x3dgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.security.Permission;
import java.util.List;
import java.util.stream.Collectors;

import org.robolectric.shadows.ShadowLog;

final class TestSupport {

    /** The messages logged under the tag, oldest first. */
    static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.toList());
    }

    /** Runs the action and checks that it ends the process with status 0, refusing the exit. */
    @SuppressWarnings("removal")
    static void assertExits(Runnable action) {
        // Every other permission is allowed so the action runs as usual, but checkExit throws
        // before the JVM can stop, and the message carries the status.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            action.run();
            // Reached only if the action returned without trying to exit.
            fail("the process did not exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Removing the manager in finally keeps later tests free of the exit check, whether
            // the action passed or failed.
            System.setSecurityManager(null);
        }
    }
}
