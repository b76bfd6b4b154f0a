/*
 * Declares no members, so implementing it only adds a type to test for.
 */
package net.dorrotix.exotelcraft;

public interface MarkerInterfaceB {
}
