/*
 * Declares an empty interface, so implementing it adds no methods.
 */
package net.dorrotix.exotelcraft.more;

public interface ScreenMore {
}
