package net.dorrotix.exotelcraft.more;

/**
 * Requires getter and setter pairs for the potato flags and an int id held as render state.
 */
public interface EntityRenderStateMore {
    void setHasPotatoVariant(boolean hasPotatoVariant);

    boolean hasPotatoVariant();

    void setIsPotato(boolean isPotato);

    boolean isPotato();

    void setId(int id);

    int getId();
}
