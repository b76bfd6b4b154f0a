/*
 * Declares an empty marker interface with no methods for types to implement.
 */
package net.dorrotix.exotelcraft;

public interface ExtraMarker {}
