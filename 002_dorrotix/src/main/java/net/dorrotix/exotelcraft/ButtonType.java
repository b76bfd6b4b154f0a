package net.dorrotix.exotelcraft;

// How a DialogScreen button is drawn
public enum ButtonType {
    PRIMARY,
    SECONDARY,
    WARNING
}
