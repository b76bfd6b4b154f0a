/*
 * Declares an empty public class with no fields or methods.
 */
package net.dorrotix.exotelcraft.client.gui.components;

public class BedrockEditBoxB {
}
