/*
 * Drawing surface for GUI and item rendering, with textured blits in several parameter shapes,
 * sprite blits, a colour fill, four text overloads, item drawing, a pipeline blit, an item
 * transform, a blit offset and flush. Four methods are empty defaults (renderItemOnEntity,
 * blitTextureTiled, blitTextureFull and blitTextureExtended), so an implementation compiles
 * without them and draws nothing when they are called. createDrawString returns a
 * ModGuiGraphics.DrawString.
 */
package net.dorrotix.exotelcraft;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import net.dorrotix.exotelcraft.client.gui.ModGuiGraphics;
import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.block.model.ItemTransform;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public interface ExoGraphicsRenderer {
    /**
     * Empty by default: an implementation that does not override it draws nothing, and both entity
     * and level may be null.
     */
    default void renderItemOnEntity(
        @Nullable LivingEntity entity, @Nullable Level level, ItemStack stack, float xOffsetMul,
        float yOffsetMul, float scale, int combinedLight, int combinedOverlay
    ) {
    }

    void blitTexture(Identifier texture, int x, int y, int width, int height, int u, int v);

    void renderFakeItem(ItemStack item, int x, int y);

    void fillColor(float offset, float t, float widthOffset, float heightOffset);

    /**
     * The text methods differ in text type and coordinate precision: this one, drawComponentFloat
     * and drawStringText take float positions and a spacing value, while drawComponent takes int
     * positions and no spacing.
     */
    void drawFormattedText(
        Font font, FormattedCharSequence string, float x, float y, int color, float spacing, boolean dropShadow
    );

    void drawComponent(Font font, Component string, int x, int y, int color, boolean dropShadow);

    /**
     * Takes a z layer, float u and v, and the texture's full width and height, which blitTexture
     * does not take.
     */
    void blitTextureRegion(
        Identifier texture, int x, int y, int z, float u, float v, int width, int height,
        int textureWidth, int textureHeight
    );

    void setBlitOffset(float blitOffset);

    void blitTextureScaled(
        Identifier texture, int x, int y, float u, float v, int width, int height, int uWidth, int vHeight
    );

    void drawComponentFloat(
        Font font, Component string, float x, float y, int color, float spacing, boolean dropShadow
    );

    void blitSprite(int x, int y, int width, int height, int blitOffset, TextureAtlasSprite sprite);

    /**
     * Like blitTextureFull and blitTextureExtended, this is an empty default, so calls on an
     * implementation that does not override it have no effect.
     */
    default void blitTextureTiled(
        Identifier texture, int x, int y, int width, int height, int u, int v, int tileWidth, int tileHeight,
        int light
    ) {
    }

    void blitTextureUv(
        Identifier texture, int x, int y, int width, int height, float u, float v, int uWidth, int vHeight,
        int actualWidth, int actualHeight
    );

    void blitPipeline(
        RenderPipeline pipeline, Identifier texture, float u, float v, float width, float height,
        float uWidth, float vHeight, float actualWidth, float actualHeight
    );

    void applyItemTransform(ItemTransform itemTransform);

    void blitTextureMasked(
        Identifier texture, int x, int y, int width, int height, int regionWidth, int regionHeight, int z,
        float u, float v, int textureWidth, int textureHeight
    );

    default void blitTextureFull(
        Identifier texture, int x, int y, int width, int height, int u, int v, int modWith, int modHeight,
        int modU, int modV
    ) {
    }

    void flush();

    default void blitTextureExtended(
        Identifier texture, int x, int y, int width, int height, int u, int v, int modWidth, int modHeight,
        int uWidth, int vHeight, int actualWidth, int actualHeight
    ) {
    }

    void drawStringText(
        Font font, String string, float x, float y, int color, float spacing, boolean dropShadow
    );

    ModGuiGraphics.DrawString createDrawString(double percent, double textureV, Font font, String s, int color, int width);
}
