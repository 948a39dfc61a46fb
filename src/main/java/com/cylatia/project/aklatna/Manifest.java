/*
 * Declares the app's custom permission name as a string constant.
 */
package com.cylatia.project.aklatna;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.cylatia.project.aklatna.permission.C2D_MESSAGE";
    };
}
