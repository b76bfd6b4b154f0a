/*
 * Holds a client load hook that does nothing when called.
 */
package net.dorrotix.exotelcraft.client;

public class ExotelcraftClient {

    public static void load(){
    }
}
