/*
 * Declares an empty public class with no fields or methods.
 */
package net.dorrotix.exotelcraft;

public class Placeholder {
}
