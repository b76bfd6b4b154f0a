/*
 * Declares an empty class with no fields, methods or constructors.
 */
package net.dorrotix.exotelcraft;

public class EmptyPlaceholder {
}
