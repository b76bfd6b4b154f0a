package net.dorrotix.exotelcraft.more;

/**
 * Supplies a cloud color as an int, defaulting to the fixed constant 16777215.
 */
public interface DimensionSpecialEffectsMore {
    default int getCloudColor(){
        return 16777215;
    }
}
