/*
 * Empty marker interface with no methods for implementers to provide.
 */
package net.dorrotix.exotelcraft;

public interface ModMarker {

}
