/*
 * Holds a custom permission name as a string constant for code to reference.
 */
package com.rt.fastsolution;

public final class Manifest {
    public static final class permission {

        public static final String READ = "com.rt.fastsolution.provider.READ";
    }

}
