/*
 * Holds the app's C2D_MESSAGE permission name as a constant string.
 */
package com.live.cricket.line;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.live.cricket.line.permission.C2D_MESSAGE";
    }
}
