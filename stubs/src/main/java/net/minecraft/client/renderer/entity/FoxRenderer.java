// Stand-in for Minecraft's FoxRenderer: only the members this mod uses.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Mob;

public class FoxRenderer extends AgeableMobRenderer<Mob, LivingEntityRenderState, EntityModel<LivingEntityRenderState>> {
    public FoxRenderer(EntityRendererProvider.Context context) {
        super(context, new EntityModel<>(context.bakeLayer(new ModelLayerLocation(Identifier.withDefaultNamespace("fox"), "main"))) {
        }, new EntityModel<>(context.bakeLayer(new ModelLayerLocation(Identifier.withDefaultNamespace("fox_baby"), "main"))) {
        }, 0.4F);
    }

    @Override
    public LivingEntityRenderState createRenderState() {
        return new LivingEntityRenderState();
    }
}
