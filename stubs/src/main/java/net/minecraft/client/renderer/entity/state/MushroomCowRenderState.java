// Stand-in for Minecraft's MushroomCowRenderState: only the members this mod uses.
package net.minecraft.client.renderer.entity.state;

import net.minecraft.world.entity.animal.cow.MushroomCow;

public class MushroomCowRenderState extends LivingEntityRenderState {
    public MushroomCow.Variant variant;
}
