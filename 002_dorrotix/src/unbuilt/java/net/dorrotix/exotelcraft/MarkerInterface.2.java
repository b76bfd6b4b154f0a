/*
 * Declares an empty interface that has no methods.
 */
package net.dorrotix.exotelcraft;

public interface MarkerInterface
{
}
