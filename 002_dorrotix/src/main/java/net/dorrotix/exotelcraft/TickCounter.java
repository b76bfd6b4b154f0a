package net.dorrotix.exotelcraft;

/**
 * Exposes a long tick count that implementers store and update.
 */
public interface TickCounter {
    void setTicks(long ticks);
    long getTicks();
}
