// Stand-in for Minecraft's SlimeRenderer: only the members this mod uses.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.monster.slime.SlimeModel;
import net.minecraft.client.renderer.entity.state.SlimeRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Mob;

public class SlimeRenderer extends MobRenderer<Mob, SlimeRenderState, SlimeModel> {
    /**
     * Adds no outer layer here; Minecraft's constructor adds the translucent outer slime layer.
     */
    public SlimeRenderer(EntityRendererProvider.Context context) {
        super(context, new SlimeModel(context.bakeLayer(new ModelLayerLocation(Identifier.withDefaultNamespace("slime"), "main"))), 0.25F);
    }

    @Override
    public SlimeRenderState createRenderState() {
        return new SlimeRenderState();
    }
}
