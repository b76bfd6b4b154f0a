// Stand-in for Minecraft's WolfRenderer: only the members this mod uses.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.animal.wolf.WolfModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.entity.state.WolfRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Mob;

public class WolfRenderer extends AgeableMobRenderer<Mob, WolfRenderState, WolfModel> {
    /**
     * Adds no armor or collar layers, which Minecraft's constructor adds; shadow radius 0.5
     * matches.
     */
    public WolfRenderer(EntityRendererProvider.Context context) {
        super(context, new WolfModel(context.bakeLayer(new ModelLayerLocation(Identifier.withDefaultNamespace("wolf"), "main"))), new WolfModel(context.bakeLayer(new ModelLayerLocation(Identifier.withDefaultNamespace("wolf_baby"), "main"))), 0.5F);
    }

    @Override
    public WolfRenderState createRenderState() {
        return new WolfRenderState();
    }
}
