/*
 * Declares onDonePathing, a no-argument method whose default body does nothing.
 */
package net.dorrotix.exotelcraft.more;

public interface PathfinderMobMore {
    default void onDonePathing(){}
}
