/*
 * Immutable set of red, green, blue and alpha components stored as floats.
 */
package net.dorrotix.exotelcraft.client.gui;

public record RgbaColor(float r, float g, float b, float a) {}
