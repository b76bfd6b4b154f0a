/*
 * Contract that reduces a target of type T to a single double measurement.
 */
package net.dorrotix.exotelcraft;

public interface ValueMeasurer<T> {
    double measure(T target);
}
