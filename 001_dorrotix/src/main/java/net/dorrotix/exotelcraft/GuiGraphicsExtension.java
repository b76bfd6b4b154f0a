/*
 * Adds drawing operations to the GUI graphics type: nine-slice, textured and sprite blits, scaled
 * and centred text, typed-out text, and special item and tree rendering. It also has state setters
 * for colour, rotation and a custom item transform. The nine-slice and talking-plant methods have
 * empty defaults, so an implementor that skips them draws nothing. Every other instance method is
 * abstract and must be implemented. Only beginString returns a value, a typing-text handle; every
 * other call draws or changes state and returns nothing.
 */
package net.dorrotix.exotelcraft;

import com.mojang.renderpearl.api.pipeline.RenderPipeline;

import java.util.Map;
import java.util.Set;

import net.dorrotix.exotelcraft.client.gui.ModGuiGraphics2;
import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.cuboid.ItemTransform;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public interface GuiGraphicsExtension {
    void setCustomItemTransform(ItemTransform customItemTransform);
    void clearCustomItemTransform();
    /**
     * The three overloads differ only in their trailing parameters. This one takes both texture
     * dimensions, the next drops texture_h, and the third adds u and v offsets. All three have
     * empty defaults.
     */
    default void blitNineSliced(Identifier texture, int w, int h, int left_w, int right_w, int top_h, int bottom_h, int fill_w, int fill_h, int texture_w, int texture_h) {}
    default void blitNineSliced(Identifier texture, int w, int h, int left_w, int right_w, int top_h, int bottom_h, int fill_w, int fill_h, int texture_w) {}
    default void blitNineSliced(Identifier texture, int w, int h, int left_w, int right_w, int top_h, int bottom_h, int fill_w, int fill_h, int texture_w, int texture_h, int u, int v) {}
    /**
     * livingEntity and level may be null, and the default body draws nothing.
     */
    default void renderTalkingPotatoPlantItem(@Nullable LivingEntity livingEntity, @Nullable Level level, ItemStack itemStack, float posX, float posY, float mouthFrame, int guiOffsetX, int guiOffsetY) {}
    ModGuiGraphics2.TypingText beginString(double x, double y, Font font, String text, int color, int charsPerTick);
    void blit(int x, int y, int width, int height, int color, TextureAtlasSprite sprite);
    /**
     * These blit overloads are told apart only by parameter count and types. Passing int rather
     * than float offsets therefore selects a different overload, for example the int-offset form
     * below instead of the float-offset one.
     */
    void blit(Identifier texture, int x, int y, int width, int height, int u, int v);
    void blit(Identifier texture, int x, int y, int width, float uOffset, float vOffset, int uWidth, int vHeight, int textureWidth, int textureHeight);
    void blit(Identifier texture, int x, int y, int width, int height, float uOffset, float vOffset, int uWidth, int vHeight, int textureWidth, int textureHeight);
    void blit(Identifier texture, int x, int y, float uOffset, float vOffset, int uWidth, int vHeight, int textureWidth, int textureHeight);
    void blit(Identifier texture, int x, int y, int width, int height, int uOffset, int vOffset, int uWidth, float u1, float v1, int u2, int v2);
    void setColor(float r, float g, float b, float a);
    void drawScaledString(Font font, String text, float x, float y, int color, float scale, boolean dropShadow);
    void drawScaledString(Font font, FormattedCharSequence text, float x, float y, int color, float scale, boolean dropShadow);
	void drawScaledString(Font font, Component text, float x, float y, int color, float scale, boolean dropShadow);
   /**
    * Texture coordinates are given as u0, u1 and then v0, v1 rather than as a u, v pair per
    * corner, so callers must pass them in that order.
    */
   void blit(RenderPipeline renderPipeline, Identifier sprite, float x0, float y0, float x1, float y1, float u0, float u1,
             float v0, float v1);
   void setRotation(float rotation);
   void renderSpecialItem(ItemStack itemStack, int x, int y);

	void drawCenteredString(Font font, Component component, int x, int y, int color, boolean shadow);
   /**
    * Takes the block states keyed by position plus a separate set of positions that belong to the
    * tree. The framebuffer size is passed alongside the screen position x, y.
    */
   void exotelcraft$drawTree(Map<BlockPos,BlockState> treeBlocks, Set<BlockPos> partOfTree, boolean isSelectionMode, float uniformScaleX, float uniformScaleY, float uniformScaleZ, int framebufferWidth, int framebufferHeight, int x, int y);
}
