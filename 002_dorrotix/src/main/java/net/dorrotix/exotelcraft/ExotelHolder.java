/*
 * Empty class with no fields or methods; it only declares the ExotelHolder type.
 */
package net.dorrotix.exotelcraft;

public class ExotelHolder {

}
