/*
 * Single-method contract that maps a value of type T to a double.
 */
package net.dorrotix.exotelcraft;

public interface ObjectToDouble<T> {
    double measure(T value);
}
