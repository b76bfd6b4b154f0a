package net.dorrotix.exotelcraft;

/**
 * What a text field validator makes of the current text: accepted, rejected (the field is reset),
 * or invalid (the field is marked as invalid).
 */
public enum EventResult {
    ACCEPT,
    REJECT,
    INVALID
}
