/*
 * Declares one permission name as a string constant, under a nested permission class.
 */
package com.brirovex.stickfight;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.brirovex.stickfight.permission.C2D_MESSAGE";
    }
}
