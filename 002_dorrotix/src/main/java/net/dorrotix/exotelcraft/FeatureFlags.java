/*
 * A StatusType subclass whose three overrides each return a fixed value: not hidden, not enabled,
 * and at its default value.
 */
package net.dorrotix.exotelcraft;

public class FeatureFlags extends StatusType {
    @Override
    public boolean isHidden() {
        return (-544798375 ^ -544798375) != 0;
    }

    @Override
    public boolean isDefaultValue() {
        int i = 1715680987;
        return (i & ~1715680986 | 0x664336da & ~i) != 0;
    }

    @Override
    public boolean isEnabled() {
        return (-1100788825 ^ -1100788825) != 0;
    }
}
