/*
 * Extends the GUI graphics extractor with the mod's drawing helpers: nine-slice and tiled blits,
 * several blit overloads, scaled and centered text, wrapped typing text, tree previews and items
 * with a custom transform or rotation. Each draw queues a render state into guiRenderState with a
 * copy of the current pose and the top scissor area. Three fields carry state between calls: a
 * one-shot tint used by the integer blit path, an item rotation that lasts until changed, and an
 * optional item transform. Each constructed instance also stores itself in the mod's graphics
 * field.
 */
package net.dorrotix.exotelcraft.mixin.client.gui;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.mojang.math.Divisor;
import com.mojang.renderpearl.api.pipeline.RenderPipeline;

import it.unimi.dsi.fastutil.ints.IntIterator;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import net.dorrotix.exotelcraft.ExotelMod;
import net.dorrotix.exotelcraft.RgbaColor;
import net.dorrotix.exotelcraft.GuiGraphicsExtension;
import net.dorrotix.exotelcraft.client.gui.ModGuiGraphics2;
import net.dorrotix.exotelcraft.client.gui.screens.feature_visualizer.TreeCanvasRenderState;
import net.minecraft.CrashReport;
import net.minecraft.CrashReportCategory;
import net.minecraft.ReportedException;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.render.TextureSetup;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.item.TrackingItemStackRenderState;
import net.minecraft.client.renderer.state.gui.BlitRenderState;
import net.minecraft.client.renderer.state.gui.GuiItemRenderState;
import net.minecraft.client.renderer.state.gui.GuiRenderState;
import net.minecraft.client.renderer.state.gui.pip.PictureInPictureRenderState;
import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.cuboid.ItemTransform;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.Identifier;
import net.minecraft.util.ARGB;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;
import org.joml.Matrix3x2f;
import org.joml.Matrix3x2fStack;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(GuiGraphicsExtractor.class)
public abstract class GuiGraphicsExtractorMixin implements GuiGraphicsExtension {
    @Shadow    @Final
    private Minecraft minecraft;
    /**
     * One-shot tint: the integer innerBlit reads it and then resets it to opaque white, so
     * setColor affects only the next blit on that path.
     */
    @Unique
    private RgbaColor color = new RgbaColor(1f,1f,1f,1f);
    /**
     * Stays in effect for every later item() call on this instance until it is set back to 0; it
     * is passed to the pose's rotate, which takes radians.
     */
    @Unique
    public float rotation = 0;
    @Shadow    @Final
    private Matrix3x2fStack pose;
    @Shadow    @Final
    private GuiRenderState guiRenderState;
    @Shadow @Final
    private GuiGraphicsExtractor.ScissorStack scissorStack;
    // Custom item transform for GUI rendering
    @Unique
    private ItemTransform exotelcraft_customItemTransform = null;

    @Unique
    private static Field exotelcraft_layersField;
    @Unique
    private static Field exotelcraft_activeLayerCountField;
    @Unique
    private static Method exotelcraft_setTransformMethod;

    /**
     * The transform stays set for every renderSpecialItem call until clearCustomItemTransform is
     * called.
     */
    @Override
    public void setCustomItemTransform(ItemTransform transform) {
        this.exotelcraft_customItemTransform = transform;
    }

    @Override
    public void clearCustomItemTransform() {
        this.exotelcraft_customItemTransform = null;
    }

    @Shadow public abstract void blitSprite(RenderPipeline renderType, TextureAtlasSprite sprite, int x, int y, int width, int height, int color);

    @Shadow public abstract void text(Font font, @Nullable String text, int x, int y, int color, boolean dropShadow);

    @Shadow public abstract void text(Font font, FormattedCharSequence text, int x, int y, int color, boolean dropShadow);

    @Shadow public abstract void text(Font font, Component text, int x, int y, int color, boolean dropShadow);

    /**
     * Uses the same border on all four sides, e.g. borderWidth 4 means left, top, right and bottom
     * are all 4.
     */
    @Override
    public void blitNineSliced(Identifier atlasLocation, int x, int y, int width, int height, int borderWidth, int uWidth, int vHeight, int u, int v) {
        this.blitNineSliced(atlasLocation, x, y, width, height, borderWidth, borderWidth, borderWidth, borderWidth, uWidth, vHeight, u, v);
    }

    @Override
    public void blitNineSliced(Identifier atlasLocation, int x, int y, int width, int height, int borderWidth, int borderHeight, int uWidth, int vHeight, int u, int v) {
        this.blitNineSliced(atlasLocation, x, y, width, height, borderWidth, borderHeight, borderWidth, borderHeight, uWidth, vHeight, u, v);
    }

    @Override
    public void blitNineSliced(Identifier atlasLocation, int x, int y, int width, int height, int leftBorder, int topBorder, int rightBorder, int bottomBorder, int textureWidth, int textureHeight, int u, int v) {
        // Borders are capped at half the target size so opposite borders cannot overlap, e.g.
        // width 10 with left and right borders of 8 draws 5 and 5.
        leftBorder = Math.min(leftBorder, width / 2);
        rightBorder = Math.min(rightBorder, width / 2);
        topBorder = Math.min(topBorder, height / 2);
        bottomBorder = Math.min(bottomBorder, height / 2);
        // When the target matches the texture size, nothing needs stretching and one blit covers
        // it.
        if (width == textureWidth && height == textureHeight) {
            this.blit(atlasLocation, x, y, u, v, width, height);
        } else if (height == textureHeight) {
            this.blit(atlasLocation, x, y, u, v, leftBorder, height);
            this.blitRepeating(atlasLocation, x + leftBorder, y, width - rightBorder - leftBorder, height, u + leftBorder, v, textureWidth - rightBorder - leftBorder, textureHeight);
            this.blit(atlasLocation, x + width - rightBorder, y, u + textureWidth - rightBorder, v, rightBorder, height);
        } else if (width == textureWidth) {
            this.blit(atlasLocation, x, y, u, v, width, topBorder);
            this.blitRepeating(atlasLocation, x, y + topBorder, width, height - bottomBorder - topBorder, u, v + topBorder, textureWidth, textureHeight - bottomBorder - topBorder);
            this.blit(atlasLocation, x, y + height - bottomBorder, u, v + textureHeight - bottomBorder, width, bottomBorder);
        } else {
            this.blit(atlasLocation, x, y, u, v, leftBorder, topBorder);
            this.blitRepeating(atlasLocation, x + leftBorder, y, width - rightBorder - leftBorder, topBorder, u + leftBorder, v, textureWidth - rightBorder - leftBorder, topBorder);
            this.blit(atlasLocation, x + width - rightBorder, y, u + textureWidth - rightBorder, v, rightBorder, topBorder);
            this.blit(atlasLocation, x, y + height - bottomBorder, u, v + textureHeight - bottomBorder, leftBorder, bottomBorder);
            this.blitRepeating(atlasLocation, x + leftBorder, y + height - bottomBorder, width - rightBorder - leftBorder, bottomBorder, u + leftBorder, v + textureHeight - bottomBorder, textureWidth - rightBorder - leftBorder, bottomBorder);
            this.blit(atlasLocation, x + width - rightBorder, y + height - bottomBorder, u + textureWidth - rightBorder, v + textureHeight - bottomBorder, rightBorder, bottomBorder);
            this.blitRepeating(atlasLocation, x, y + topBorder, leftBorder, height - bottomBorder - topBorder, u, v + topBorder, leftBorder, textureHeight - bottomBorder - topBorder);
            this.blitRepeating(atlasLocation, x + leftBorder, y + topBorder, width - rightBorder - leftBorder, height - bottomBorder - topBorder, u + leftBorder, v + topBorder, textureWidth - rightBorder - leftBorder, textureHeight - bottomBorder - topBorder);
            this.blitRepeating(atlasLocation, x + width - rightBorder, y + topBorder, leftBorder, height - bottomBorder - topBorder, u + textureWidth - rightBorder, v + topBorder, rightBorder, textureHeight - bottomBorder - topBorder);
        }
    }

    /**
     * Fills the area column by column and row by row with tiles no larger than the texture region,
     * each sampled from the middle of that region. For example, width 50 with textureWidth 20
     * gives three columns of 16 or 17 that sum to 50.
     */
    @Unique
    public void blitRepeating(Identifier texture, int x, int y, int width, int height, int u, int v, int textureWidth, int textureHeight) {
        IntIterator intiterator = slices(width, textureWidth);
        while (intiterator.hasNext()) {
            int i = intiterator.nextInt();
            // Centers a smaller slice in the region: a 17-wide slice of a 20-wide region starts 1
            // pixel in, because (20 - 17) / 2 = 1.
            int j = (textureWidth - i) / 2;
            // The row position restarts at the top for each column; only x carries over between
            // columns.
            int k = y;
            IntIterator intiterator1 = slices(height, textureHeight);

            while (intiterator1.hasNext()) {
                int l = intiterator1.nextInt();
                int i1 = (textureHeight - l) / 2;
                this.blit(texture, x, k, u + j, v + i1, i, l);
                k += l;
            }

            x += i;
        }
    }

    @Unique
    private static IntIterator slices(int totalSize, int sliceSize) {
        int i = Mth.positiveCeilDiv(totalSize, sliceSize);
        return new Divisor(totalSize, i);
    }

    @Override
    public void renderTalkingPotatoPlantItem(@Nullable LivingEntity entity, @Nullable Level level, ItemStack stack, float width, float height, float scaleX, int scaleY, int offX) {
        if (stack.isEmpty()) {
            return;
        }
    }

    @Override
    public ModGuiGraphics2.TypingText beginString(double x, double y, Font fontrenderer, String s1, int color, int max) {
        String s2 = fontrenderer.getSplitter().splitLines(s1, max, Style.EMPTY).stream().map(FormattedText::getString).collect(Collectors.joining("\n"));
        // Splits on \n or \r\n and draws each line with a shadow at longy, moving int1 down 13
        // pixels per line.
        ModGuiGraphics2.TypingText.TextDrawer draw = (piece, justFixed, ayy, longy, int1, color1) -> {
            String[] arr = ayy.split("\\r?\\n");
            for (String a : arr) {
                piece.text(justFixed, a, longy, int1, color1, true);
                // line spacing
                int1 += 13;
            }
        };
        return new ModGuiGraphics2.TypingText(x, y, s2, draw, fontrenderer, color);
    }

    @Override
    public void blit(int x, int y, int width, int height, int color, TextureAtlasSprite sprite) {
        blitSprite(RenderPipelines.GUI_TEXTURED, sprite, x, y, width, height, color);
    }

    @Override
    public void blit(Identifier texture, int x, int y, int u, int v, int width, int height) {
        // Treats the texture as 256 by 256 and samples a region the same size as the drawn area.
        // The 0 is passed on as the next overload's width, which only reaches innerBlit's
        // blitOffset, a value that method does not read.
        this.blit(texture, x, y, 0, u, v, width, height, 256, 256);
    }

    @Override
    public void blit(Identifier texture, int x, int y, int width, float u, float v, int uWidth, int vHeight, int textureWidth, int textureHeight) {
        // Builds corner coordinates, e.g. x 10, uWidth 16 gives a quad from 10 to 26.
        this.blit(texture, x, x + uWidth, y, y + vHeight, width, uWidth, vHeight, u, v, textureWidth, textureHeight);
    }

    @Override
    public void blit(Identifier atlasLocation, int x, int y, int u, int v, float uWidth, float vHeight, int width, int height, int textureWidth, int textureHeight) {
        // Uses u and v as the quad's extent (x2 = x + u, y2 = y + v), width and height as the
        // sampled size, and the float uWidth and vHeight as the texture offset.
        this.blit(atlasLocation, x, x + u, y, y + v, 0, width, height, uWidth, vHeight, textureWidth, textureHeight);
    }

    @Override
    public void blit(Identifier atlasLocation, int x, int y, float uWidth, float vHeight, int width, int height, int textureWidth, int textureHeight) {
        // Passes width and height into both the extent and the size slots of the overload above,
        // so the quad is width by height and samples a same-size region starting at (uWidth,
        // vHeight).
        this.blit(atlasLocation, x, y, width, height, uWidth, vHeight, width, height, textureWidth, textureHeight);
    }

    @Override
    public void blit(Identifier atlasLocation, int x1, int x2, int y1, int y2, int blitOffset, int uWidth, int vHeight, float u, float v, int textureWidth, int textureHeight) {
        // Converts pixel offsets to normalized UVs, e.g. u 32, uWidth 16 on a 256-wide texture
        // gives 0.125 to 0.1875.
        this.innerBlit(RenderPipelines.GUI_TEXTURED, atlasLocation, x1, x2, y1, y2, blitOffset, (u + 0.0F) / (float)textureWidth, (u + (float)uWidth) / (float)textureWidth, (v + 0.0F) / (float)textureHeight, (v + (float)vHeight) / (float)textureHeight);
    }

    @Unique
    private void innerBlit(RenderPipeline renderType, Identifier atlasLocation, int x1, int x2, int y1, int y2, int blitOffset, float minU, float maxU, float minV, float maxV) {
        AbstractTexture abstracttexture = this.minecraft.getTextureManager().getTexture(atlasLocation);
        // ARGB.colorFromFloat takes alpha first, then red, green and blue.
        int argb = ARGB.colorFromFloat(this.color.alpha(), this.color.red(), this.color.green(), this.color.blue());
        this.guiRenderState.addGuiElement(new BlitRenderState(renderType, TextureSetup.singleTexture(abstracttexture.getTextureView(), abstracttexture.getSampler()), new Matrix3x2f(this.pose), x1, y1, x2, y2, minU, maxU, minV, maxV, argb, this.scissorStack.peek()));
        // Resetting the tint here makes setColor apply to a single blit only.
        this.color = new RgbaColor(1f,1f,1f,1f);
    }

    @Override
    public void setColor(float r, float g, float b, float a) {
        color = new RgbaColor(r,g,b,a);
    }

    @Override
    public void drawScaledString(Font fr, String text, float x, float y, int color, float scale, boolean shadow) {
        if (text == null || text.isEmpty() || scale == 0f) {
            return;
        }
        // Only an exact 1 takes this path, which truncates x and y to ints; the scaled path keeps
        // the fractions.
        if (scale == 1.00) {
            this.text(fr, text, (int) x, (int) y, color, shadow);
            return;
        }
        pose.pushMatrix();
        pose.translate(x, y);
        pose.scale(scale, scale);
        this.text(fr, text, 0, 0, color, shadow);
        pose.popMatrix();
    }

    @Override
    public void drawScaledString(Font font, FormattedCharSequence text, float x, float y, int color, float scale, boolean dropShadow) {
        if (text == null || scale == 0f) {
            return;
        }
        if (scale == 1.00) {
            this.text(font, text, (int)x, (int)y, color, dropShadow);
            return;
        }
        pose.pushMatrix();
        pose.translate(x, y);
        pose.scale(scale, scale);
        this.text(font, text, 0, 0, color, dropShadow);
        pose.popMatrix();
    }

    @Override
    public void drawScaledString(Font fr, Component text, float x, float y, int color, float scale, boolean shadow) {
        if (text == null || scale == 0f) {
            return;
        }
        if (scale == 1.00) {
            this.text(fr, text, (int) x, (int) y, color, shadow);
            return;
        }

        pose.pushMatrix();
        pose.translate(x, y);
        pose.scale(scale, scale);
        this.text(fr, text, 0, 0, color, shadow);
        pose.popMatrix();
    }

    @Override
    public void blit(RenderPipeline pipeline, Identifier atlasLocation, float x, float y, float uOffset, float vOffset, float uWidth, float vHeight, float textureWidth, float textureHeight) {
        this.blit(pipeline, atlasLocation, x, y, uOffset, vOffset, uWidth, vHeight, uWidth, vHeight, textureWidth, textureHeight);
    }

    @Unique
    public void blit(RenderPipeline pipeline, Identifier atlasLocation, float x, float y, float uOffset, float vOffset, float width, float height, float uWidth, float vHeight, float textureWidth, float textureHeight) {
        this.blit(pipeline, atlasLocation, x, y, uOffset, vOffset, width, height, uWidth, vHeight, textureWidth, textureHeight, -1);
    }

    @Unique
    public void blit(RenderPipeline pipeline, Identifier atlasLocation, float x, float y, float uOffset, float vOffset, float width, float height, float uWidth, float vHeight, float textureWidth, float textureHeight, int color) {
        this.innerBlit(pipeline, atlasLocation, x, x + width, y, y + height, (uOffset + 0.0F) / textureWidth, (uOffset + uWidth) / textureWidth, (vOffset + 0.0F) / textureHeight, (vOffset + vHeight) / textureHeight, color);
    }

    @Unique
    private void innerBlit(RenderPipeline renderType, Identifier atlasLocation, float x1, float x2, float y1, float y2, float minU, float maxU, float minV, float maxV, int color) {
        AbstractTexture abstracttexture = this.minecraft.getTextureManager().getTexture(atlasLocation);
        this.guiRenderState.addGuiElement(new BlitRenderState(renderType, TextureSetup.singleTexture(abstracttexture.getTextureView(), abstracttexture.getSampler()), new Matrix3x2f(this.pose), (int)x1, (int)y1, (int)x2, (int)y2, minU, maxU, minV, maxV, color, this.scissorStack.peek()));
    }

    @WrapOperation(method = "item(Lnet/minecraft/world/entity/LivingEntity;Lnet/minecraft/world/level/Level;Lnet/minecraft/world/item/ItemStack;III)V", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/renderer/state/gui/GuiRenderState;addItem(Lnet/minecraft/client/renderer/state/gui/GuiItemRenderState;)V"))
    private void wrap_renderItem_submitItem(GuiRenderState instance, GuiItemRenderState guiItemRenderState, Operation<Void> original, @Nullable LivingEntity entity, @Nullable Level level, ItemStack stack, int x, int y, int seed) {
        if (!stack.isEmpty() && rotation != 0) {
            pose.pushMatrix();
            // Read in order, translate to the pivot, rotate, then move back. The result is a
            // rotation about (x + 8, y + 8) rather than about the origin.
            pose.translate(x, y);
            pose.translate(8, 8);
            pose.rotate(rotation);
            pose.translate(-8, -8);
            pose.translate(-(float) x, -(float) y);
            // The pose is copied into the new state before popMatrix, so the state keeps the
            // rotation while the shared stack goes back to its previous value.
            GuiItemRenderState state = new GuiItemRenderState(new Matrix3x2f(pose),
                    guiItemRenderState.itemStackRenderState(),
                    guiItemRenderState.x(),
                    guiItemRenderState.y(),
                    guiItemRenderState.scissorArea());
            pose.popMatrix();
            original.call(instance, state);
            return;
        }


        original.call(instance, guiItemRenderState);
    }

    @Override
    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    @Inject(method = "<init>(Lnet/minecraft/client/Minecraft;Lorg/joml/Matrix3x2fStack;Lnet/minecraft/client/renderer/state/gui/GuiRenderState;II)V", at = @At("TAIL"))
    public void init(Minecraft minecraft, Matrix3x2fStack pose, GuiRenderState guiRenderState, int mouseX, int mouseY, CallbackInfo ci) {
        ExotelMod.getInstance().graphics = (GuiGraphicsExtractor)(Object)this;
    }

    @Override
    public void renderSpecialItem(ItemStack stack, int x, int y)
    {
        if(stack.isEmpty()) return;
        TrackingItemStackRenderState itemStackRenderState = new TrackingItemStackRenderState();

        // Uses no entity, the client's current level and seed 0.
        minecraft.getItemModelResolver().updateForTopItem(itemStackRenderState, stack, ItemDisplayContext.FIXED, Minecraft.getInstance().level, null, 0);
        itemStackRenderState.setOversizedInGui(true);

        // Apply custom item transform if set
        if (exotelcraft_customItemTransform != null) {
            // Only the first activeLayerCount entries are in use; null slots are skipped.
            for (int i = 0; i < itemStackRenderState.activeLayerCount; i++) {
                ItemStackRenderState.LayerRenderState layer = itemStackRenderState.layers[i];
                if (layer != null) {
                    layer.setItemTransform(exotelcraft_customItemTransform);
                }
            }
        }

        try
        {
            // The position is passed as x and y while the pose is copied unchanged, so any
            // translation or scaling already on the stack also applies.
            guiRenderState.addItem(new GuiItemRenderState(new Matrix3x2f(pose), itemStackRenderState, x, y, scissorStack.peek()));
        }
        catch (Throwable throwable)
        {
            // Any failure is rethrown as a crash report naming the item; the detail suppliers are
            // only evaluated when the report is written.
            CrashReport crashreport = CrashReport.forThrowable(throwable, "Rendering item");
            CrashReportCategory crashreportcategory = crashreport.addCategory("Item being rendered");
            crashreportcategory.setDetail("Item Type", () -> String.valueOf(stack.getItem()));
            crashreportcategory.setDetail("Item Components", () -> String.valueOf(stack.getComponents()));
            crashreportcategory.setDetail("Item Foil", () -> String.valueOf(stack.hasFoil()));
            throw new ReportedException(crashreport);
        }

    }

    @Override
    public void drawCenteredString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        FormattedCharSequence formattedcharsequence = text.getVisualOrderText();
        this.text(font, formattedcharsequence, x - font.width(formattedcharsequence) / 2, y, color, dropShadow);
    }

    @Override
    @Unique
    public void exotelcraft$drawTree(Map<BlockPos, BlockState> map, Set<BlockPos> known, boolean newPlacement, float x1, float y1, float scale, int x, int y, int width, int height) {
        this.guiRenderState.addPicturesInPictureState(new TreeCanvasRenderState(
                map,
                known,
                newPlacement,
                x1, y1, scale,
                x, y, width, height,
                1F,
                this.scissorStack.peek(),
                PictureInPictureRenderState.getBounds(x, width, y, height, this.scissorStack.peek())
        ));
    }
}
