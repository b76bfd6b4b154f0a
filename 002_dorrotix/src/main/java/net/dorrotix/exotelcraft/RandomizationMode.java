package net.dorrotix.exotelcraft;

/** Whether a world effect can be rolled at random for a mine, and on what terms. */
public enum RandomizationMode {
    DISABLED,
    DEFAULT,
    RANDOMIZED
}
