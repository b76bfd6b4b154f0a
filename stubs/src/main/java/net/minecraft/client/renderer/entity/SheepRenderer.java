// Stand-in for Minecraft's SheepRenderer: only the members this mod uses.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.animal.sheep.SheepModel;
import net.minecraft.client.renderer.entity.state.SheepRenderState;
import net.minecraft.world.entity.animal.sheep.Sheep;

public class SheepRenderer extends AgeableMobRenderer<Sheep, SheepRenderState, SheepModel> {
    /**
     * Adds no wool layers; Minecraft's constructor adds them.
     */
    public SheepRenderer(EntityRendererProvider.Context context, SheepModel adultModel, SheepModel babyModel, float shadowRadius) {
        super(context, adultModel, babyModel, shadowRadius);
    }
}
