/*
 * Optional lunar marker: by default setLunar does nothing and isLunar reports false.
 */
package net.dorrotix.exotelcraft;

public interface LunarAware {
    default void setLunar() {}

    default boolean isLunar() {
        return false;
    }
}
