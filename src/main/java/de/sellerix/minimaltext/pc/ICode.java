/*
 * Contract for checking whether an entered text matches an accepted code.
 */
package de.sellerix.minimaltext.pc;

public interface ICode {
    boolean isValid(String code);
}
