package net.dorrotix.exotelcraft;

// The state a carried block's movement behaviour keeps between ticks; DEFAULT keeps none.
public interface Attitude {
    /**
     * One shared instance; None has no components, so every None equals it.
     */
    Attitude DEFAULT = new None();

    record None() implements Attitude {
    }
}
