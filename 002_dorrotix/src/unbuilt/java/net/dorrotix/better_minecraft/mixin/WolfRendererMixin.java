/*
 * Replaces the wolf renderer's texture choice outright through @Overwrite. Tamed wolves use the
 * tame texture, or a custom one when their name reads "Mars". Untamed wolves use the angry or the
 * normal texture, depending on m_21660_.
 */
package net.dorrotix.better_minecraft.mixin;

import net.minecraft.ChatFormatting;
import net.minecraft.client.renderer.entity.WolfRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.Wolf;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

@Mixin(WolfRenderer.class)
public class WolfRendererMixin {
    @Final
    private static final ResourceLocation WOLF_LOCATION = new ResourceLocation("minecraft:textures/entity/wolf/wolf.png");
    @Final
    private static final ResourceLocation WOLF_TAME_LOCATION = new ResourceLocation("minecraft:textures/entity/wolf/wolf_tame.png");
    @Final
    private static final ResourceLocation WOLF_ANGRY_LOCATION = new ResourceLocation("minecraft:textures/entity/wolf/wolf_angry.png");
    @Final
    private static final ResourceLocation MARS_TAME_LOCATION = new ResourceLocation("better_minecraft:textures/entity/wolf/mars_tame.png");
    @Overwrite
    public ResourceLocation getTextureLocation(Wolf wolf) {
        // The name test runs only when m_21824_ is true, so an untamed wolf named Mars still gets
        // WOLF_LOCATION or WOLF_ANGRY_LOCATION.
        if (wolf.m_21824_()) {
            // Tamed wolves named "Mars" (any case) get their own texture
            if("Mars".equalsIgnoreCase(ChatFormatting.m_126649_(wolf.m_7755_().getString()))) {
                // Calling equalsIgnoreCase on the literal means a null result from m_126649_
                // compares as false, and the wolf falls through to WOLF_TAME_LOCATION.
                return MARS_TAME_LOCATION;
            } else return WOLF_TAME_LOCATION;
        } else {
            return wolf.m_21660_() ? WOLF_ANGRY_LOCATION : WOLF_LOCATION;
        }
    }
}
