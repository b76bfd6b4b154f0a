/*
 * Empty marker interface: implementing it adds no methods at all.
 */
package net.dorrotix.exotelcraft;

public interface SimpleMarker {

}
