package net.dorrotix.exotelcraft.mixin.client.gui;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.math.Divisor;

import it.unimi.dsi.fastutil.ints.IntIterator;

import java.util.function.BiConsumer;
import java.util.stream.Collectors;

import net.dorrotix.exotelcraft.ExoGraphicsRenderer;
import net.dorrotix.exotelcraft.client.gui.ModGuiGraphics;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.renderer.block.model.ItemTransform;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.Identifier;
import net.minecraft.util.ARGB;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.ItemOwner;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;
import org.joml.Matrix3x2fStack;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Makes the game's GuiGraphics the mod's ExoGraphicsRenderer, which the mod's screens and widgets
 * cast it to.
 */
@Mixin(GuiGraphics.class)
public abstract class GuiGraphicsMixin implements ExoGraphicsRenderer {
    /**
     * Tint (ARGB) for the next blit made through ExoGraphicsRenderer; set by fillColor, reset to
     * opaque white once that blit is made.
     */
    @Unique
    private int exotelcraft$color = -1;
    /**
     * Angle in radians each item is turned about its centre; stays in effect until set back to 0.
     */
    @Unique
    private float exotelcraft$rotation = 0;
    /** Transform for the next item drawn; used once. */
    @Unique
    private ItemTransform exotelcraft$itemTransform = null;

    /**
     * Shadowed so the methods below can call GuiGraphics' own implementations.
     */
    @Shadow public abstract Matrix3x2fStack pose();

    @Shadow public abstract void nextStratum();

    @Shadow public abstract void drawString(Font font, String text, int x, int y, int color, boolean dropShadow);

    @Shadow public abstract void drawString(Font font, FormattedCharSequence text, int x, int y, int color, boolean dropShadow);

    @Shadow public abstract void drawString(Font font, Component text, int x, int y, int color, boolean dropShadow);

    @Shadow public abstract void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int width, int height, int uWidth, int vHeight, int textureWidth, int textureHeight, int color);

    @Shadow public abstract void blitSprite(RenderPipeline pipeline, TextureAtlasSprite sprite, int x, int y, int width, int height, int color);

    @Shadow public abstract void renderFakeItem(ItemStack stack, int x, int y);

    /**
     * Returns the pending tint and resets it to -1, so a colour set by fillColor is used by one
     * blit only.
     */
    @Unique
    private int exotelcraft$takeColor() {
        int color = this.exotelcraft$color;
        this.exotelcraft$color = -1;
        return color;
    }

    @Override
    public void fillColor(float r, float g, float b, float a) {
        // Channels are floats from 0 to 1, and colorFromFloat takes alpha first; (1, 0, 0, 1)
        // gives 0xFFFF0000.
        this.exotelcraft$color = ARGB.colorFromFloat(a, r, g, b);
    }

    @Override
    public void blitTexture(Identifier texture, int x, int y, int u, int v, int width, int height) {
        // Drawn at its own size, with UVs read against a 256x256 texture.
        this.exotelcraft$blitPiece(texture, x, y, u, v, width, height, this.exotelcraft$takeColor());
    }

    @Override
    public void blitTextureRegion(Identifier texture, int x, int y, int z, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        // The GUI has no depth to draw at, so z is not used.
        this.blitTextureScaled(texture, x, y, u, v, width, height, textureWidth, textureHeight);
    }

    @Override
    public void blitTextureScaled(Identifier texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        // The sampled region is the same size as the drawn one, so nothing is stretched;
        // textureWidth and textureHeight scale the UVs.
        this.blit(RenderPipelines.GUI_TEXTURED, texture, x, y, u, v, width, height, width, height, textureWidth, textureHeight, this.exotelcraft$takeColor());
    }

    @Override
    public void blitTextureUv(Identifier texture, int x, int y, int width, int height, float u, float v, int uWidth, int vHeight, int textureWidth, int textureHeight) {
        // The uWidth x vHeight region at (u, v) is stretched over width x height.
        this.blit(RenderPipelines.GUI_TEXTURED, texture, x, y, u, v, width, height, uWidth, vHeight, textureWidth, textureHeight, this.exotelcraft$takeColor());
    }

    @Override
    public void blitTextureMasked(Identifier texture, int x, int y, int width, int height, int regionWidth, int regionHeight, int z, float u, float v, int textureWidth, int textureHeight) {
        // The GUI has no depth to draw at, so z is not used.
        this.blitTextureUv(texture, x, y, width, height, u, v, regionWidth, regionHeight, textureWidth, textureHeight);
    }

    @Override
    public void blitPipeline(RenderPipeline pipeline, Identifier texture, float x, float y, float u, float v, float uWidth, float vHeight, float textureWidth, float textureHeight) {
        // Screen size equals the sampled size, so nothing is stretched; -1 is opaque white, no tint.
        this.blit(pipeline, texture, (int) x, (int) y, u, v, (int) uWidth, (int) vHeight, (int) uWidth, (int) vHeight, (int) textureWidth, (int) textureHeight, -1);
    }

    @Override
    public void blitSprite(int x, int y, int width, int height, int blitOffset, TextureAtlasSprite sprite) {
        // The GUI has no depth to draw at, so blitOffset is not used.
        this.blitSprite(RenderPipelines.GUI_TEXTURED, sprite, x, y, width, height, this.exotelcraft$takeColor());
    }

    @Override
    public void blitTextureTiled(Identifier texture, int x, int y, int width, int height, int border, int uWidth, int vHeight, int u, int v) {
        // One border size is used for all four sides.
        this.exotelcraft$blitNineSliced(texture, x, y, width, height, border, border, border, border, uWidth, vHeight, u, v);
    }

    @Override
    public void blitTextureFull(Identifier texture, int x, int y, int width, int height, int borderWidth, int borderHeight, int uWidth, int vHeight, int u, int v) {
        // Border width is used left and right, border height top and bottom.
        this.exotelcraft$blitNineSliced(texture, x, y, width, height, borderWidth, borderHeight, borderWidth, borderHeight, uWidth, vHeight, u, v);
    }

    @Override
    public void blitTextureExtended(Identifier texture, int x, int y, int width, int height, int leftBorder, int topBorder, int rightBorder, int bottomBorder, int uWidth, int vHeight, int u, int v) {
        // Each side gets its own border; all three nine-slice forms end in the same method.
        this.exotelcraft$blitNineSliced(texture, x, y, width, height, leftBorder, topBorder, rightBorder, bottomBorder, uWidth, vHeight, u, v);
    }

    /**
     * Draws the uWidth x vHeight region at (u, v) of a 256x256 texture over width x height:
     * corners once, edges and centre tiled. The fillColor tint applies to every piece.
     */
    @Unique
    private void exotelcraft$blitNineSliced(Identifier texture, int x, int y, int width, int height, int leftBorder, int topBorder, int rightBorder, int bottomBorder, int uWidth, int vHeight, int u, int v) {
        // Taken once, so every piece gets the same tint and the tint is cleared only once.
        int color = this.exotelcraft$takeColor();
        // Each border is capped at half the target size so opposite borders never overlap.
        leftBorder = Math.min(leftBorder, width / 2);
        rightBorder = Math.min(rightBorder, width / 2);
        topBorder = Math.min(topBorder, height / 2);
        bottomBorder = Math.min(bottomBorder, height / 2);
        // For example, width 100 with borders of 4 and 4 leaves a 92 px middle; from a 20 px wide
        // source the tile's middle is 12 px.
        int midWidth = width - rightBorder - leftBorder;
        int midHeight = height - bottomBorder - topBorder;
        int midU = uWidth - rightBorder - leftBorder;
        int midV = vHeight - bottomBorder - topBorder;
        // When the target is the source's size, one blit draws it and nothing is sliced.
        if (width == uWidth && height == vHeight) {
            this.exotelcraft$blitPiece(texture, x, y, u, v, width, height, color);
        } else if (height == vHeight) {
            this.exotelcraft$blitPiece(texture, x, y, u, v, leftBorder, height, color);
            this.exotelcraft$blitRepeating(texture, x + leftBorder, y, midWidth, height, u + leftBorder, v, midU, vHeight, color);
            this.exotelcraft$blitPiece(texture, x + width - rightBorder, y, u + uWidth - rightBorder, v, rightBorder, height, color);
        } else if (width == uWidth) {
            this.exotelcraft$blitPiece(texture, x, y, u, v, width, topBorder, color);
            this.exotelcraft$blitRepeating(texture, x, y + topBorder, width, midHeight, u, v + topBorder, uWidth, midV, color);
            this.exotelcraft$blitPiece(texture, x, y + height - bottomBorder, u, v + vHeight - bottomBorder, width, bottomBorder, color);
        } else {
            this.exotelcraft$blitPiece(texture, x, y, u, v, leftBorder, topBorder, color);
            this.exotelcraft$blitRepeating(texture, x + leftBorder, y, midWidth, topBorder, u + leftBorder, v, midU, topBorder, color);
            this.exotelcraft$blitPiece(texture, x + width - rightBorder, y, u + uWidth - rightBorder, v, rightBorder, topBorder, color);
            this.exotelcraft$blitPiece(texture, x, y + height - bottomBorder, u, v + vHeight - bottomBorder, leftBorder, bottomBorder, color);
            this.exotelcraft$blitRepeating(texture, x + leftBorder, y + height - bottomBorder, midWidth, bottomBorder, u + leftBorder, v + vHeight - bottomBorder, midU, bottomBorder, color);
            this.exotelcraft$blitPiece(texture, x + width - rightBorder, y + height - bottomBorder, u + uWidth - rightBorder, v + vHeight - bottomBorder, rightBorder, bottomBorder, color);
            this.exotelcraft$blitRepeating(texture, x, y + topBorder, leftBorder, midHeight, u, v + topBorder, leftBorder, midV, color);
            this.exotelcraft$blitRepeating(texture, x + leftBorder, y + topBorder, midWidth, midHeight, u + leftBorder, v + topBorder, midU, midV, color);
            this.exotelcraft$blitRepeating(texture, x + width - rightBorder, y + topBorder, rightBorder, midHeight, u + uWidth - rightBorder, v + topBorder, rightBorder, midV, color);
        }
    }

    // A width x height region of a 256x256 texture, drawn at its own size.
    @Unique
    private void exotelcraft$blitPiece(Identifier texture, int x, int y, int u, int v, int width, int height, int color) {
        // The screen size equals the sampled size, and UVs are always read against 256x256.
        this.blit(RenderPipelines.GUI_TEXTURED, texture, x, y, u, v, width, height, width, height, 256, 256, color);
    }

    /**
     * Fills width x height with copies of the uWidth x vHeight tile; pieces that don't fit are
     * evened out and cut from the middle of the tile.
     */
    @Unique
    private void exotelcraft$blitRepeating(Identifier texture, int x, int y, int width, int height, int u, int v, int uWidth, int vHeight, int color) {
        // For example, a 50 px width with a 20 px tile gives ceil(50 / 20) = 3 columns, which
        // Divisor splits into three parts of 16 or 17 px that add up to 50.
        IntIterator columns = new Divisor(width, Mth.positiveCeilDiv(width, uWidth));
        while (columns.hasNext()) {
            int columnWidth = columns.nextInt();
            // Each column starts its rows again at the top.
            int rowY = y;
            IntIterator rows = new Divisor(height, Mth.positiveCeilDiv(height, vHeight));
            while (rows.hasNext()) {
                int rowHeight = rows.nextInt();
                // A part narrower than the tile is sampled from the tile's middle; a 16 px column
                // of a 20 px tile starts 2 px in.
                this.exotelcraft$blitPiece(texture, x, rowY, u + (uWidth - columnWidth) / 2, v + (vHeight - rowHeight) / 2, columnWidth, rowHeight, color);
                rowY += rowHeight;
            }
            x += columnWidth;
        }
    }

    @Override
    public void drawStringText(Font font, String text, float x, float y, int color, float scale, boolean dropShadow) {
        // Nothing is drawn for null or empty text or zero scale.
        if (text == null || text.isEmpty() || scale == 0f) {
            return;
        }
        this.exotelcraft$drawScaled(x, y, scale, (px, py) -> this.drawString(font, text, px, py, color, dropShadow));
    }

    @Override
    public void drawFormattedText(Font font, FormattedCharSequence text, float x, float y, int color, float scale, boolean dropShadow) {
        // The same guard as drawStringText, without the empty check.
        if (text == null || scale == 0f) {
            return;
        }
        this.exotelcraft$drawScaled(x, y, scale, (px, py) -> this.drawString(font, text, px, py, color, dropShadow));
    }

    @Override
    public void drawComponentFloat(Font font, Component text, float x, float y, int color, float scale, boolean dropShadow) {
        if (text == null || scale == 0f) {
            return;
        }
        this.exotelcraft$drawScaled(x, y, scale, (px, py) -> this.drawString(font, text, px, py, color, dropShadow));
    }

    /**
     * Draws at (x, y) scaled about that point; at scale 1 the position is truncated to whole pixels.
     */
    @Unique
    private void exotelcraft$drawScaled(float x, float y, float scale, BiConsumer<Integer, Integer> draw) {
        if (scale == 1f) {
            draw.accept((int) x, (int) y);
            return;
        }
        // At any other scale, the translate keeps the fractional position instead of truncating
        // it.
        Matrix3x2fStack pose = this.pose();
        pose.pushMatrix();
        // Translate before scaling so the scale does not move the text's position.
        pose.translate(x, y);
        pose.scale(scale, scale);
        // Drawn at the origin, because the translate already put the origin at (x, y).
        draw.accept(0, 0);
        // Popped so the scale doesn't carry over to later draws.
        pose.popMatrix();
    }

    @Override
    public void drawComponent(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        // Centred on x by subtracting half the measured width.
        FormattedCharSequence sequence = text.getVisualOrderText();
        // For example, text 41 px wide at x 100 starts at x 80, because integer division drops the
        // half pixel.
        this.drawString(font, sequence, x - font.width(sequence) / 2, y, color, dropShadow);
    }

    @Override
    public ModGuiGraphics.DrawString createDrawString(double lastTick, double charsPerTick, Font font, String text, int color, int maxWidth) {
        // Text is wrapped to maxWidth pixels, then joined with newlines for the drawer to split again.
        String wrapped = font.getSplitter().splitLines(text, maxWidth, Style.EMPTY).stream().map(FormattedText::getString).collect(Collectors.joining("\n"));
        ModGuiGraphics.DrawString.DrawFunction draw = (graphics, drawFont, shown, lineX, lineY, lineColor) -> {
            // Each line is drawn 13 px below the previous one, with shadow.
            for (String line : shown.split("\\r?\\n")) {
                graphics.drawString(drawFont, line, lineX, lineY, lineColor, true);
                lineY += 13;
            }
        };
        return new ModGuiGraphics.DrawString(lastTick, charsPerTick, wrapped, draw, font, color);
    }

    @Override
    public void setBlitOffset(float rotation) {
        // Despite the method name, this stores the item rotation in radians, which stays in effect
        // until it is set to 0.
        this.exotelcraft$rotation = rotation;
    }

    @Override
    public void applyItemTransform(ItemTransform itemTransform) {
        // Applies to the next item drawn only; null leaves the resolved transforms in place.
        this.exotelcraft$itemTransform = itemTransform;
    }

    /**
     * What is drawn after this goes above everything drawn so far; the game draws in strata rather
     * than from a buffer to flush.
     */
    @Override
    public void flush() {
        this.nextStratum();
    }

    /** Turns a non-empty item by the set rotation about its centre (x + 8, y + 8). */
    @Inject(method = "renderItem(Lnet/minecraft/world/entity/LivingEntity;Lnet/minecraft/world/level/Level;Lnet/minecraft/world/item/ItemStack;III)V", at = @At("HEAD"))
    private void exotelcraft$rotateItem(@Nullable LivingEntity entity, @Nullable Level level, ItemStack stack, int x, int y, int seed, CallbackInfo ci) {
        // The RETURN hook checks the same condition to pop what is pushed here, so the rotation
        // must not change while renderItem runs or the pose stack is left unbalanced.
        if (this.exotelcraft$rotation != 0 && !stack.isEmpty()) {
            Matrix3x2fStack pose = this.pose();
            pose.pushMatrix();
            // Translate to the centre, rotate, then translate back, so the item turns about its
            // centre rather than its top-left corner; a 16 px item's centre is 8 px in.
            pose.translate(x + 8, y + 8);
            pose.rotate(this.exotelcraft$rotation);
            pose.translate(-(x + 8), -(y + 8));
        }
    }

    @Inject(method = "renderItem(Lnet/minecraft/world/entity/LivingEntity;Lnet/minecraft/world/level/Level;Lnet/minecraft/world/item/ItemStack;III)V", at = @At("RETURN"))
    private void exotelcraft$unrotateItem(@Nullable LivingEntity entity, @Nullable Level level, ItemStack stack, int x, int y, int seed, CallbackInfo ci) {
        // Pops only when the HEAD hook pushed, by testing the same condition.
        if (this.exotelcraft$rotation != 0 && !stack.isEmpty()) {
            this.pose().popMatrix();
        }
    }

    /** The transform set by applyItemTransform overrides every layer of the next item drawn. */
    @WrapOperation(method = "renderItem(Lnet/minecraft/world/entity/LivingEntity;Lnet/minecraft/world/level/Level;Lnet/minecraft/world/item/ItemStack;III)V", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/renderer/item/ItemModelResolver;updateForTopItem(Lnet/minecraft/client/renderer/item/ItemStackRenderState;Lnet/minecraft/world/item/ItemStack;Lnet/minecraft/world/item/ItemDisplayContext;Lnet/minecraft/world/level/Level;Lnet/minecraft/world/entity/ItemOwner;I)V"))
    private void exotelcraft$applyItemTransform(ItemModelResolver resolver, ItemStackRenderState state, ItemStack stack, ItemDisplayContext context, @Nullable Level level, @Nullable ItemOwner owner, int seed, Operation<Void> original) {
        // The game resolves the layers first, so the transform set here replaces the model's own
        // transform on each layer.
        original.call(resolver, state, stack, context, level, owner, seed);
        ItemTransform transform = this.exotelcraft$itemTransform;
        if (transform != null) {
            // Cleared before the layers are touched, so it applies to one item only.
            this.exotelcraft$itemTransform = null;
            // Only the first activeLayerCount layers are in use for this item.
            for (int i = 0; i < state.activeLayerCount; i++) {
                ItemStackRenderState.LayerRenderState layer = state.layers[i];
                // Slots in use can still be null, and those are skipped.
                if (layer != null) {
                    layer.setItemTransform(transform);
                }
            }
        }
    }
}
