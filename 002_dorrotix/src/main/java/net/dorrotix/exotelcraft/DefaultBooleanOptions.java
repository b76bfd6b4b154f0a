/*
 * Overrides three StatusType flags. Each one XORs a value with itself, which gives zero, so all
 * three return false.
 */
package net.dorrotix.exotelcraft;

public class DefaultBooleanOptions extends StatusType{

    @Override
    public boolean isEnabled() {
        return ((long) 114933822 ^ 114933822) != 0;
    }

    @Override
    public boolean isHidden() {
        return ((long) 42904257 ^ 42904257) != 0;
    }

    @Override
    public boolean isSilent() {
        return ((long) 130367354 ^ 130367354) != 0;
    }
}
