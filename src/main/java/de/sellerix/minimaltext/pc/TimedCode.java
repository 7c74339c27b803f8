/*
 * Accepts an entered code only while the current time lies between validFrom and validThru, both
 * ends inclusive. The entered text must also equal the stored code, ignoring case.
 */
package de.sellerix.minimaltext.pc;

import java.util.Calendar;

public class TimedCode implements ICode {
    private Calendar validFrom;
    private Calendar validThru;

    private String code;

    public TimedCode(
            Calendar validFrom,
            Calendar validThru,
            String code) {
        this.validFrom = validFrom;
        this.validThru = validThru;
        this.code = code;
    }

    @Override
    public boolean isValid(String enteredCode) {
        Calendar now = Calendar.getInstance();
        // The time window is checked first, so outside it even a matching code fails.
        if(validFrom.getTimeInMillis() > now.getTimeInMillis() ||
                validThru.getTimeInMillis() < now.getTimeInMillis()) {
            return false;
        }
        if(enteredCode == null)
            return false;
        // Trimming lets " abc " match "ABC".
        enteredCode = enteredCode.trim();
        return code.equalsIgnoreCase(enteredCode);
    }
}
