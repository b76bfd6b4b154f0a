package net.dorrotix.exotelcraft;

/** Marker interface. */
public interface ExoticMarker {}
