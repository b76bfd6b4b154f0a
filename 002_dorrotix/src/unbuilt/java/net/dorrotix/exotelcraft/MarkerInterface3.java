package net.dorrotix.exotelcraft;

/** A part of a world effect; an effect looks its parts up by type with {@link Unlockable#streamComponents}. */
public interface MarkerInterface3 {
}
