package net.dorrotix.exotelcraft.more;

/**
 * Declares a shadow radius that defaults to 1.0F for any object passed in, and a position and
 * local-player setter that does nothing.
 */
public interface EntityRendererMore {
    default float getShadowRadiusApril(Object o) {
        return 1.0F;
    }

    default void setXZandLocalPlayer(double x, double z, boolean isLocalPlayer) {
    }
}
