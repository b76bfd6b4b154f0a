package net.dorrotix.exotelcraft;

/**
 * The flag state of FlagState.toggleInstance and toggleInstanceB.
 */
public class BooleanFlags extends FlagState {
}
