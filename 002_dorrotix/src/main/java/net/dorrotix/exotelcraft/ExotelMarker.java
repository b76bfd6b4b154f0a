/*
 * An empty class with no fields or methods; only its type exists.
 */
package net.dorrotix.exotelcraft;

public class ExotelMarker {}
