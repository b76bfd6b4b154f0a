/*
 * Declares an empty interface with no members to implement.
 */
package net.dorrotix.exotelcraft;

public interface Marker {
}
