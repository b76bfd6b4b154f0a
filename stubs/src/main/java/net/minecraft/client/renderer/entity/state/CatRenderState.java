// Stand-in for Minecraft's CatRenderState: only the members this mod uses.
package net.minecraft.client.renderer.entity.state;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.DyeColor;

public class CatRenderState extends LivingEntityRenderState {
    /**
     * Starts null here; Minecraft defaults it to the tabby texture.
     */
    public Identifier texture;
    public boolean isCrouching;
    public boolean isSprinting;
    public boolean isSitting;
    public float lieDownAmount;
    public float lieDownAmountTail;
    public float relaxStateOneAmount;
    public boolean isLyingOnTopOfSleepingPlayer;
    public DyeColor collarColor;
}
