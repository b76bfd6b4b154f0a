/*
 * Adds a per-instance gold flag to ChestRenderState through GoldCapable; like any boolean field,
 * it starts false.
 */
package net.dorrotix.exotelcraft.mixin.client.renderer.blockentity.state;

import net.dorrotix.exotelcraft.GoldCapable;
import net.minecraft.client.renderer.blockentity.state.ChestRenderState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(ChestRenderState.class)
public class ChestRenderStateMixin implements GoldCapable {
    @Unique
    private boolean gold;

    @Override
    public boolean isGold() {
        return this.gold;
    }
    @Override
    public void setGold(boolean gold) {
        this.gold = gold;
    }
}
