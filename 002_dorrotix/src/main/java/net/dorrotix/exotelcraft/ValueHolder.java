/*
 * Gives implementers inert defaults for width and height scale and for the locked and hidden
 * flags: setters discard their argument and getters return 0.0f or false. Only types that override
 * them keep any state, and hidden has no setter here.
 */
package net.dorrotix.exotelcraft;

public interface ValueHolder {
    default void setWidthScale(float value){}

    default float getWidthScale() {
        return 0.0f;
    }

    default boolean isLocked() {
        return false;
    }

    default float getHeightScale() {
        return 0.0f;
    }

    default void setLocked(boolean locked){}

    default void setHeightScale(float scale){}

    default boolean isHidden(){
        return false;
    }
}
