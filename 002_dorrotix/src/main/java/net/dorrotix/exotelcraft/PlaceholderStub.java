/*
 * Declares an empty class with only a no-argument constructor and no behavior.
 */
package net.dorrotix.exotelcraft;

public class PlaceholderStub {
    public PlaceholderStub() {
    }
}
