package net.dorrotix.exotelcraft.more;

/**
 * Requires getter and setter pairs for the cow bloat scale and the gold and player flags held as
 * render state.
 */
public interface LivingEntityRenderStateMore {
    void setCowBloatScale(float scale);

    float getCowBloatScale();

    void setIsGold(boolean isGold);

    boolean isGold();

    void setIsPlayer(boolean isPlayer);

    boolean isPlayer();
}
