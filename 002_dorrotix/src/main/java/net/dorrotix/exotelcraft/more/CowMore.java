package net.dorrotix.exotelcraft.more;

/**
 * Supplies a bloat scale factor that is 1.0F unless an implementer overrides it.
 */
public interface CowMore {
    default float getBloatScale(){
        return 1.0F;
    }
}
