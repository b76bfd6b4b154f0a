/*
 * Declares an empty marker interface with no members.
 */
package net.dorrotix.exotelcraft;

public interface ExotelMarker {
}
