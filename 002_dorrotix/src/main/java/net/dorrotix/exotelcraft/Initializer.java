/*
 * Provides a static init entry point whose body is empty, so calling it does nothing.
 */
package net.dorrotix.exotelcraft;

public class Initializer {
    public static void init() {
    }
}
