/*
 * Lets an object store and report the exit type it requires.
 */
package net.dorrotix.exotelcraft;

public interface RequiredExitTypeHolder {
    void setRequiredExitType(ExitTypes.ExitType exitType);
    ExitTypes.ExitType getRequiredExitType();
}
