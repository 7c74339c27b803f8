/*
 * Snapshots the battery state from a battery intent's BatteryManager extras into level, status,
 * health, plug state, temperature and voltage. Each value is parsed by its own setter, which falls
 * back to a default and logs on error. fromBatteryManagerIntent runs those setters and then, on
 * matching devices, may overwrite the level from a charge counter file. equals treats two
 * snapshots as the same when the four state fields match and temperature and voltage either match
 * too or were recorded within a minute of each other. getUpdateMode instead compares field by
 * field and returns a bitmask of UpdateMode codes for whatever differs, and the nested enums
 * translate BatteryManager integer constants to named values.
 */
package de.sellerix.minimaltext.data.battery;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.Build;

import de.sellerix.common.logging.Log;
import de.sellerix.minimaltext.UpdateMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BatteryData implements Serializable {
    //the time in seconds of the minimum difference between the creationtimes
    //of two battery data objects to say they are different
    private static int MIN_UPDATE_SECONDS = 1 * 60;

    private static final long serialVersionUID = 4611604726302034578L;

    /**
     * Stamped with the current time when the object is built; equals only compares these stamps
     * when temperature or voltage differ.
     */
    private Calendar creationTime = Calendar.getInstance();

    private Health health;
    private int level;
    private PluggedState pluggedState;
    private Status status;
    private int temperature;
    private int voltage;

    /**
     * Runs only when Build.MANUFACTURER contains the matched name and Build.MODEL lacks the
     * excluded one. It prefers the charge counter file and falls back to the uevent file. Only a
     * value strictly between 0 and 100 replaces level, so a reading of 0 or 100 keeps the level
     * taken from the intent.
     */
    private void applyMotorolaHack() {
        try {
            if(!Build.MANUFACTURER.toLowerCase().contains("motorola")) {
                //not a motorola -> don't apply the hack
                return;
            }
            if(Build.MODEL.toLowerCase().contains("xoom")) {
                //the Xoom needs no hack
                return;
            }
            File batteryCounterPath = new File("/d/battery/charge_counter");
            File batteryTypePath = new File("/sys/class/power_supply/battery/uevent");
            if(batteryCounterPath.exists() && batteryCounterPath.canRead()) {
                FileInputStream batteryCounterFile = new FileInputStream(batteryCounterPath);
                int charged = 0;
                InputStreamReader isr = new InputStreamReader(batteryCounterFile);
                char[] buffer = new char[1024];
                // A single read of at most 1024 chars; an empty file returns -1, which makes the
                // String constructor throw and ends in the catch below.
                int bytesRead = isr.read(buffer);
                String fileText = new String(buffer, 0, bytesRead);
                StringBuilder sb = new StringBuilder();
                // Keeps only digits, so text like "87\n" becomes "87"; with no digits the empty
                // string fails to parse, and that is caught below.
                for(int i = 0; i < fileText.length(); i++) {
                    if(Character.isDigit(fileText.charAt(i)))
                        sb.append(fileText.charAt(i));
                }
                isr.close();
                charged = Integer.parseInt(sb.toString());
                if(charged > 0 && charged < 100) {
                    //overwrite the battery level with the charge counter value
                    level = Math.min(charged, 100);
                }
            } else if(batteryTypePath.exists() && batteryTypePath.canRead()) {
                FileInputStream batteryTypeFile = new FileInputStream(batteryTypePath);
                StringBuilder sb = new StringBuilder();
                InputStreamReader isr = new InputStreamReader(batteryTypeFile);
                char[] buffer = new char[1024];
                int bytesRead = 0;
                // Unlike the counter branch, this keeps reading until read stops returning
                // characters, so the whole file is collected.
                while((bytesRead = isr.read(buffer, 0, 1024)) > 0) {
                    sb.append(new String(buffer, 0, bytesRead));
                }
                String uevent = sb.toString();
                Pattern pattern = Pattern.compile("POWER_SUPPLY_CHARGE_COUNTER=([0-9]+)");
                Matcher matcher = pattern.matcher(uevent);

                // Uses the first POWER_SUPPLY_CHARGE_COUNTER=<digits> entry, so "...=87" sets
                // level to 87, while no match leaves level as it is.
                if (matcher.find() && matcher.groupCount() >=1) {
                    int charged2 = Integer.parseInt(matcher.group(1));
                    if(charged2 > 0 && charged2 < 100) {
                        //overwrite the battery level with the charge counter value
                        level = Math.min(charged2, 100);
                    }
                }
            }
        } catch(Exception ex) {
            // Any failure, such as an unreadable file or unparsable content, is only logged, and
            // level stays as setLevel left it.
            Log.w(this, "Error while applying Motorola battery hack", ex);
        }
    }

    /**
     * ORs together one UpdateMode code per field that differs. Both null gives 0, and exactly one
     * null sets all six battery codes. For example, levels 50 and 51 with everything else equal
     * yield just the BATTERY_LEVEL code.
     */
    public static int getUpdateMode(BatteryData first, BatteryData second) {
        int ret = 0;

        if(first == null && second == null)
            return ret;

        boolean hasNull = first == null || second == null;

        if(hasNull || first.getHealth() != second.getHealth()) {
            ret |= UpdateMode.BATTERY_HEALTH.getCode();
        }
        if(hasNull || first.getLevel() != second.getLevel()) {
            ret |= UpdateMode.BATTERY_LEVEL.getCode();
        }
        if(hasNull || first.getPluggedState() != second.getPluggedState()) {
            ret |= UpdateMode.BATTERY_PLUGGED.getCode();
        }
        if(hasNull || first.getStatus() != second.getStatus()) {
            ret |= UpdateMode.BATTERY_STATUS.getCode();
        }
        if(hasNull || first.getTemperature() != second.getTemperature()) {
            ret |= UpdateMode.BATTERY_TEMPERATURE.getCode();
        }
        if(hasNull || first.getVoltage() != second.getVoltage()) {
            ret |= UpdateMode.BATTERY_VOLTAGE.getCode();
        }

        return ret;
    }

    private void setHealth(Intent fromIntent) {
        try {
            // A missing extra defaults to BATTERY_HEALTH_UNKNOWN and so maps to Unknown.
            health = Health.fromValue(fromIntent.getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN));
        } catch(Exception ex) {
            // Falling back to Unknown keeps health non-null, which hashCode relies on when it
            // reads its value.
            health = Health.Unknown;
            Log.w(this, "Error getting the battery health", ex);
        }
    }

    /**
     * Converts the raw level to a percentage of EXTRA_SCALE with integer division, so 57 of 200
     * gives 28. A missing level or a non-positive scale (both default to -1) leaves 0.
     */
    private void setLevel(Intent fromIntent) {
        try {
            int levelInt = fromIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int maximum = fromIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

            level = 0;
            if(levelInt >= 0 && maximum > 0) {
                level = levelInt * 100 / maximum;
            }
        } catch(Exception ex) {
            level = 0;
            Log.w(this, "Error getting the battery level", ex);
        }
    }

    private void setStatus(Intent fromIntent) {
        try {
            // A missing extra defaults to the unknown constant, and any unlisted code also maps to
            // Unknown through Status.fromValue.
            status = Status.fromValue(fromIntent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN));
        } catch(Exception ex) {
            status = Status.Unknown;
            Log.w(this, "Error getting the battery status", ex);
        }
    }

    /**
     * All six values equal gives true, and any difference in health, level, plug state or status
     * gives false. When only temperature or voltage differ, the objects still count as equal if
     * their creation times are at most 60000 ms apart. For example, temperatures 300 and 305
     * recorded 30 s apart are equal, but recorded 90 s apart they are not.
     */
    @Override
    public boolean equals(Object o) {
        if(o == null)
            return false;

        // A non-BatteryData falls through to Object identity, which cannot match this instance.
        if(!(o instanceof BatteryData))
            return super.equals(o);

        BatteryData other = (BatteryData)o;
        boolean levelAndStatusEqual = other.health == health &&
               other.level == level &&
               other.pluggedState == pluggedState &&
               other.status == status;
        boolean valuesEqual = other.temperature == temperature &&
               other.voltage == voltage;

        if(levelAndStatusEqual && valuesEqual) {
            return true;
        } else if(!valuesEqual && levelAndStatusEqual) {
            // Both stamps null counts as equal; if only the other one is null, the objects are not
            // equal.
            if(other.creationTime == null && creationTime == null) {
                return true;
            }
            if(other.creationTime == null)
                return false;
            return Math.abs(other.creationTime.getTimeInMillis() - creationTime.getTimeInMillis()) <= MIN_UPDATE_SECONDS * 1000;
        } else {
            return false;
        }
    }

    /**
     * setLevel has to run before applyMotorolaHack, because the hack only overwrites level when it
     * finds a usable counter and otherwise leaves the intent value. Each setter catches its own
     * errors, so one bad extra does not stop the rest.
     */
    public void fromBatteryManagerIntent(Intent batteryIntent) {
        setLevel(batteryIntent);
        setStatus(batteryIntent);
        setHealth(batteryIntent);
        setPluggedState(batteryIntent);
        setTemperature(batteryIntent);
        setVoltage(batteryIntent);
        //apply the hack if neded
        applyMotorolaHack();
    }

    public Health getHealth() {
        return health;
    }

    public int getLevel() {
        return level;
    }

    public PluggedState getPluggedState() {
        return pluggedState;
    }

    public Status getStatus() {
        return status;
    }

    public int getTemperature() {
        return temperature;
    }

    public int getVoltage() {
        return voltage;
    }

    /**
     * ORs the enum codes and raw readings together. It dereferences health, pluggedState and
     * status, so the setters or fromBatteryManagerIntent must have run first; before that those
     * fields are still null.
     */
    @Override
    public int hashCode() {
        int ret = 0;

        ret |= health.getValue();
        ret |= level;
        ret |= pluggedState.getValue();
        ret |= status.getValue();
        ret |= temperature;
        ret |= voltage;

        return ret;
    }

    public void setPluggedState(Intent fromIntent) {
        try {
            // A missing extra defaults to -1, and that value or any code other than AC and USB
            // becomes Unknown.
            pluggedState = PluggedState.fromValue(fromIntent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1));
        } catch(Exception ex) {
            pluggedState = PluggedState.Unknown;
            Log.w(this, "Error getting the battery plugged state", ex);
        }
    }

    public void setTemperature(Intent fromIntent) {
        try {
            // Stored as the intent reports it, with 0 when the extra is absent or reading it
            // fails.
            temperature = fromIntent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
        } catch(Exception ex) {
            temperature = 0;
            Log.w(this, "Error getting the battery temperature", ex);
        }
    }

    public void setVoltage(Intent fromIntent) {
        try {
            // Stored as reported, with 0 when the extra is absent or reading it fails.
            voltage = fromIntent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
        } catch(Exception ex) {
            voltage = 0;
            Log.w(this, "Error getting the battery voltage", ex);
        }
    }

    /**
     * Each constant keeps the BatteryManager code it stands for; fromValue is the reverse lookup.
     */
    public enum Status {
        Unknown(BatteryManager.BATTERY_STATUS_UNKNOWN),
        Charging(BatteryManager.BATTERY_STATUS_CHARGING),
        Discharging(BatteryManager.BATTERY_STATUS_DISCHARGING),
        NotCharging(BatteryManager.BATTERY_STATUS_NOT_CHARGING),
        Full(BatteryManager.BATTERY_STATUS_FULL);

        int value;

        Status(int value) {
            this.value = value;
        }

        public static Status fromValue(int value) {
            switch(value) {
            case BatteryManager.BATTERY_STATUS_CHARGING:
                return Charging;
            case BatteryManager.BATTERY_STATUS_DISCHARGING:
                return Discharging;
            case BatteryManager.BATTERY_STATUS_FULL:
                return Full;
            case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                return NotCharging;
            case BatteryManager.BATTERY_STATUS_UNKNOWN:
            default:
                return Unknown;
            }
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * fromValue maps the listed BatteryManager health codes to their constants and any other code
     * to Unknown.
     */
    public enum Health {
        Unknown(BatteryManager.BATTERY_HEALTH_UNKNOWN),
        Good(BatteryManager.BATTERY_HEALTH_GOOD),
        OverHeat(BatteryManager.BATTERY_HEALTH_OVERHEAT),
        Dead(BatteryManager.BATTERY_HEALTH_DEAD),
        OverVoltage(BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE),
        UnspecifiedFailure(BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE);

        int value;

        Health(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static Health fromValue(int value) {
            switch(value) {
            case BatteryManager.BATTERY_HEALTH_DEAD:
                return Dead;
            case BatteryManager.BATTERY_HEALTH_GOOD:
                return Good;
            case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                return OverHeat;
            case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                return OverVoltage;
            case BatteryManager.BATTERY_HEALTH_UNKNOWN:
                return Unknown;
            case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
                return UnspecifiedFailure;
            default:
               return Unknown;
            }
        }
    };

    /**
     * Unknown uses -1, the same default setPluggedState passes for a missing EXTRA_PLUGGED, so an
     * absent extra lands here.
     */
    public enum PluggedState {
        Unknown(-1),
        AC(BatteryManager.BATTERY_PLUGGED_AC),
        USB(BatteryManager.BATTERY_PLUGGED_USB);

        int value;

        PluggedState(int value) {
            this.value = value;
        }

        public static PluggedState fromValue(int value) {
            switch (value) {
            case BatteryManager.BATTERY_PLUGGED_AC:
                return AC;
            case BatteryManager.BATTERY_PLUGGED_USB:
                return USB;
            case -1:
            default:
                return Unknown;
            }
        }

        public int getValue() {
            return value;
        }
    }
}
