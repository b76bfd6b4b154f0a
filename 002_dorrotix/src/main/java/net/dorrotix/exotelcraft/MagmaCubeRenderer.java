/*
 * Draws SnowSlime entities with the built-in magma cube model and one fixed texture. Each frame,
 * extractRenderState copies the size and an interpolated squish into a reused SlimeRenderState.
 * Then scale turns those into a stretch of the pose, and submit sizes the shadow from the same
 * size before drawing. Block light is pinned at the maximum, so the mob looks fully lit even in
 * darkness.
 */
package net.dorrotix.exotelcraft;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.monster.slime.MagmaCubeModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.state.SlimeRenderState;
import net.minecraft.client.renderer.state.CameraRenderState;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;

import org.jetbrains.annotations.NotNull;

public class MagmaCubeRenderer extends MobRenderer<SnowSlime, SlimeRenderState, MagmaCubeModel> {

   private static String[] strings;
   private static final Identifier TEXTURE;

   static {
      strings = new String[2];
      initStrings();
      // This must follow initStrings, since the identifier is built from the two entries that call
      // fills.
      TEXTURE = Identifier.fromNamespaceAndPath(strings[0], strings[1]);
   }

   @Override
   public Identifier getTextureLocation(SlimeRenderState renderState) {
      return TEXTURE;
   }

   public MagmaCubeRenderer(EntityRendererProvider.Context context) {
      super(context, new MagmaCubeModel(context.bakeLayer(ModelLayers.MAGMA_CUBE)), 0.25F);
   }

   @Override
   protected int getBlockLightLevel(SnowSlime entity, BlockPos pos) {
      // 15 is the top block light level, and the position argument is ignored.
      return 15;
   }

   @Override
   public void extractRenderState(SnowSlime entity, SlimeRenderState reusedState, float partialTicks) {
      super.extractRenderState(entity, reusedState, partialTicks);
      // Blends last tick's squish toward the current one. For example, partialTicks 0.25 with
      // oSquish 0 and squish 0.8 gives 0.2.
      reusedState.squish = Mth.lerp(partialTicks, entity.oSquish, entity.squish);
      reusedState.size = entity.getSize();
   }

   // Decodes an obfuscated string literal in place, using the seed and key.
   private static String decryptString(char[] chars, long seed, int key) {
      int mask = 0xEB1D1E4D ^ key;
      for (int i = 0; i < chars.length; i++) {
         int mixed = mask ^ (int) seed ^ ~i;
         int offset = key - i * chars.length;
         mask = i + (~((mixed ^ offset) - 1) * key & ~i);
         chars[i] = (char) (chars[i] ^ mask);
         int shift = i & 0xFF;
         int high = key >>> -shift;
         key = high + (key << shift & ~high);
         seed ^= shift;
      }
      return new String(chars);
   }

   private static void initStrings() {
      strings[0] = decryptString("".toCharArray(), 0xFE73L, 0x0D92C77B);
      strings[1] = decryptString("".toCharArray(), 0x12FA8L, 0x4AE41120);
   }

   @Override
   public SlimeRenderState createRenderState() {
      return new SlimeRenderState();
   }

   @Override
   protected void scale(SlimeRenderState renderState, PoseStack poseStack) {
      int i = renderState.size;
      // Larger cubes damp the squish. With size 2 and squish 1, f = 1 / 2 = 0.5 and g = 1 / 1.5 ≈
      // 0.667, giving a scale of about 1.33 wide and 3 tall, while squish 0 gives a uniform 2.
      float f = renderState.squish / ((float)i * 0.5F + 1.0F);
      float g = 1.0F / (f + 1.0F);
      poseStack.scale(g * (float)i, 1.0F / g * (float)i, g * (float)i);
   }

   @Override
   public void submit(SlimeRenderState renderState, PoseStack poseStack, SubmitNodeCollector submitNodeCollector, @NotNull CameraRenderState cameraRenderState) {
      // This replaces the 0.25 passed to the constructor on every frame, so a size-4 cube casts a
      // shadow of radius 1.
      shadowRadius = 0.25F * (float)renderState.size;
      super.submit(renderState, poseStack, submitNodeCollector, cameraRenderState);
   }
}
