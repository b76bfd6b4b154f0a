/*
 * Attaches a float radius, two flags and an EntityTransform owner to every LivingEntityRenderState
 * and exposes them through ToggleableHolder. Each accessor pair reads or writes one unique field
 * with no checks. Until they are set, getRadius returns 0.0, the flags return false and getOwner
 * returns null.
 */
package net.dorrotix.exotelcraft.mixin.client.renderer.entity.state;

import net.dorrotix.exotelcraft.EntityTransform;
import net.dorrotix.exotelcraft.ToggleableHolder;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(value=LivingEntityRenderState.class,priority=1)
public class LivingEntityRenderStateMixin
    implements ToggleableHolder
{

    @Unique
    private float bloatScale;

    @Unique
    private boolean gold;

    @Unique
    private boolean player;

    @Unique
    private EntityTransform entityTransform;

    @Override
    public void setRadius(final float bloatScale) { this.bloatScale=bloatScale; }

    @Override
    public float getRadius() { return this.bloatScale; }

    @Override
    public void setVisible(final boolean isGold) { this.gold=isGold; }

    @Override
    public boolean isVisible() { return this.gold; }

    @Override
    public void setActive(final boolean isPlayer) { this.player=isPlayer; }

    @Override
    public boolean isActive() { return this.player; }

    /**
     * Keeps the given reference itself, so later changes to that object show through getOwner.
     */
    @Override
    public void setOwner(final EntityTransform entityMore) { this.entityTransform=entityMore; }

    @Override
    public EntityTransform getOwner() { return this.entityTransform; }

}
