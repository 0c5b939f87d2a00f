/*
 * Holds the C2D_MESSAGE permission name as a nested string constant.
 */
package com.gardania.english;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.gardania.english.permission.C2D_MESSAGE";
    }
}
