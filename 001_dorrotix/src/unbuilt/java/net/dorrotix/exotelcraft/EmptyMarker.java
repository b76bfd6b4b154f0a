/*
 * Declares an empty class with no fields or methods.
 */
package net.dorrotix.exotelcraft;

public class EmptyMarker{
}
