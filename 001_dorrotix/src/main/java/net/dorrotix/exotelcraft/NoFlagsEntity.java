/*
 * A FlagState whose three queries all return false unconditionally.
 */
package net.dorrotix.exotelcraft;

public class NoFlagsEntity extends FlagState
{
    @Override
    public boolean isDefaultOn() {
        return false; }

    @Override
    public boolean isAlwaysTrue() {
        return false; }

    @Override
    public boolean isEnabledAlways() {
        return false; }
}
