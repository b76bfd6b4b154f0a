/*
 * Declares an empty class with no fields, methods or declared supertype.
 */
package net.dorrotix.exotelcraft.client.renderer.entity;

public class OldEntityRenderer {}
