/*
 * Zombie renderer that uses its own texture and enlarges the model by one sixteenth on every axis
 * before the parent's scaling runs.
 */
package net.dorrotix.better_minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ZombieRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class ExZombieRenderer extends ZombieRenderer {
    private static final ResourceLocation EXZOM_LOCATION = new ResourceLocation("better_minecraft:textures/entity/exotelhusk.png");

    public ExZombieRenderer(EntityRendererProvider.Context context) {
        super(context, ModelLayers.f_171188_, ModelLayers.f_171189_, ModelLayers.f_171190_);
    }

    /**
     * This is not an override. It is reached only through m_7546_, and it calls super.m_7546_
     * rather than this.m_7546_, so it does not call itself in a loop.
     */
    protected void scale(Zombie zombie, PoseStack poseStack, float partialTick) {
        float f = 1.0625F;
        // 1.0625 is 17/16, so a part one unit long is drawn 1.0625 units long.
        poseStack.m_85841_(1.0625F, 1.0625F, 1.0625F);
        super.m_7546_(zombie, poseStack, partialTick);
    }

    public ResourceLocation m_5478_(Zombie zombie) {
        return EXZOM_LOCATION;
    }

    protected void m_7546_(Zombie entity, PoseStack poseStack, float partialTick) {
        this.scale((Zombie)entity, poseStack, partialTick);
    }
}
