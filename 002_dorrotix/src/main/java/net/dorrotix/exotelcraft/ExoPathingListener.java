package net.dorrotix.exotelcraft;

/**
 * Optional callback; onDonePathing does nothing unless an implementer overrides it.
 */
public interface ExoPathingListener {
    default void onDonePathing() {
    }

}
