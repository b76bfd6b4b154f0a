/*
 * Getter and setter pair for attaching an ExitTypes.ExitType to an object.
 */
package net.dorrotix.exotelcraft;

public interface ExitTypeAccessor {
    ExitTypes.ExitType getExitType();

    void setExitType(ExitTypes.ExitType exitType);
}
