package net.dorrotix.exotelcraft.more;

public interface GameRendererMore {
    /**
     * Getter and setter pair for the dirt screen size.
     */
    double getDirtScreenSize();
    void setDirtScreenSize(double value);
}
