/*
 * Three modes with fixed integer codes; fromCode maps 1 to Oh, 2 to Military and any other value,
 * including 0, to Default.
 */
package de.sellerix.minimaltext;

public enum  ZeroMode {
    Default(0),
    Oh(1),
    Military(2);

    private int code;

    private ZeroMode(int code) {
        this.code = code;
    }

    public static ZeroMode fromCode(int code) {
        switch(code) {
            case 1:
                return Oh;
            case 2:
                return Military;
            default:
                return Default;
        }
    }

    public int getCode() {
        return code;
    }
}
