package de.sellerix.common.ui.color;

public final class Manifest {
    public static final class permission {
        /**
         * Same value as the constant in de.sellerix.common.Manifest; keep both strings identical.
         */
        public static final String USE_DIRECT_CALL_ADDON= "de.sellerix.minimaltext.permission.USE_DIRECT_CALL_ADDON";
    }
}
