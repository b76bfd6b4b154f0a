/*
 * Adds a cow bloat scale, gold and player flags, and an EntityTransform to every
 * LivingEntityRenderState, reached by casting the state to CowEntityAccess; the accessors store
 * and return values with no checks.
 */
package net.dorrotix.exotelcraft.mixin.client.renderer.entity.state;

import net.dorrotix.exotelcraft.CowEntityAccess;
import net.dorrotix.exotelcraft.EntityTransform;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(value = LivingEntityRenderState.class, priority = 1)
public class LivingEntityRenderStateMixin implements CowEntityAccess {

    /**
     * Defaults to 0.0f, not 1, until setCowBloatScale is called.
     */
    @Unique private float cowBloatScale;
    @Unique private boolean isGold;
    @Unique private boolean isPlayer;
    /**
     * Holds the reference passed to setTransform, not a copy, and is null until that call.
     */
    @Unique private EntityTransform entityTransform;

    @Override
    public void setCowBloatScale(float f) {
        cowBloatScale = f;
    }

    @Override
    public float getCowBloatScale() {
        return cowBloatScale;
    }

    @Override
    public void setIsGold(boolean gold) {
        isGold = gold;
    }

    @Override
    public boolean isGold() {
        return isGold;
    }

    @Override
    public void setIsPlayer(boolean player) {
        isPlayer = player;
    }

    @Override
    public boolean isPlayer() {
        return isPlayer;
    }

    @Override
    public void setTransform(EntityTransform entityTransform) {
        this.entityTransform = entityTransform;
    }

    @Override
    public EntityTransform getTransform() {
        return entityTransform;
    }
}
