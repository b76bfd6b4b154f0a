// Stand-in for Minecraft's AxolotlRenderState: only the members this mod uses.
package net.minecraft.client.renderer.entity.state;

import net.minecraft.world.entity.animal.axolotl.Axolotl;

public class AxolotlRenderState extends LivingEntityRenderState {
    public Axolotl.Variant variant;
    public float inWaterFactor;
    public float movingFactor;
    public float onGroundFactor;
}
