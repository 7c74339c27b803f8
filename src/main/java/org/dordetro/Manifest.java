package org.dordetro;

public final class Manifest {
    public static final class permission {
        /**
         * Full permission name, prefixed with the app package rather than org.dordetro.
         */
        public static final String USE_DIRECT_CALL_ADDON="de.sellerix.minimaltext.permission.USE_DIRECT_CALL_ADDON";
    }
}
