/*
 * Optional lunar flag: by default setLunar does nothing and isLunar reports false.
 */
package net.dorrotix.exotelcraft;

public interface LunarCapable {
    default void setLunar(){}
    default boolean isLunar(){
        return false;
    }
}
