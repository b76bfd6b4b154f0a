/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package net.dorrotix.exotelcraft;

public class PlaceholderClass {
}
