/*
 * Declares an empty interface with no methods, so it adds no behavior.
 */
package net.dorrotix.exotelcraft.mixin;

public interface ServelLevelFunctions {

}
