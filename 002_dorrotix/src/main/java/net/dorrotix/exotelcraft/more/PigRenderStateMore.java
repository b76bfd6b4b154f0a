/*
 * Declares an abstract curious flag as a boolean getter and setter pair.
 */
package net.dorrotix.exotelcraft.more;

public interface PigRenderStateMore {
    boolean isCurious();
    void setCurious(boolean curious);
}
