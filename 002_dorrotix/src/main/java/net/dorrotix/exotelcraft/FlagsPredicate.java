/*
 * A StatusType whose three flags all return false: each XORs a value with itself, giving 0, and 0
 * != 0 fails.
 */
package net.dorrotix.exotelcraft;

public class FlagsPredicate extends StatusType {
    @Override
    public boolean isSilent() {
        return (int) ((long) -1264977510 ^ -1264977510) != 0;
    }

    @Override
    public boolean isHidden() {
        return (int) ((long) -909966970 ^ -909966970) != 0;
    }

    @Override
    public boolean isEnabled() {
        return (int) ((long) 1983455448 ^ 1983455448) != 0;
    }
}
