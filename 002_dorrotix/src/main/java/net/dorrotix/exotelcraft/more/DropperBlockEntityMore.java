package net.dorrotix.exotelcraft.more;

/**
 * Declares a lunar flag with a setter, but the defaults neither store nor report it, so isLunar
 * stays false.
 */
public interface DropperBlockEntityMore {
    default void setLunar(){}

    default boolean isLunar(){
        return false;
    }
}
