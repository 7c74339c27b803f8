package de.sellerix.minimaltext.weather;

/**
 * Compass direction the wind comes from, in eight 45 degree sectors. UNKNOWN stands for a
 * direction that was not given.
 */
public enum WindDirection {
    N,
    NE,
    E,
    SE,
    S,
    SW,
    W,
    NW,
    UNKNOWN;

    /**
     * Each direction covers 22.5 degrees to either side of its point, so 350 and 10 both give N
     * and 45 gives NE. Degrees outside 0-359 are taken modulo 360.
     */
    public static WindDirection getDirection(int degrees) {
        int normalized = ((degrees % 360) + 360) % 360;
        // The eight compass points are the first eight constants, clockwise from N.
        return values()[((normalized * 2 + 45) / 90) % 8];
    }
}
