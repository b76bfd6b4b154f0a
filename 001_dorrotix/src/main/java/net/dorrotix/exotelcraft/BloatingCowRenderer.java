/*
 * Renders GlassCow entities using adult and baby quadruped models baked from two model layers,
 * plus a worn-head layer and one fixed texture. extractRenderState copies the entity's bloat scale
 * into the render state through the ToggleableHolder cast. scale later reads that value and
 * applies it uniformly to the pose stack. Extraction therefore has to run before scale for the
 * scale to reflect the current entity.
 */
package net.dorrotix.exotelcraft;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.entity.AgeableMobRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class BloatingCowRenderer extends AgeableMobRenderer<GlassCow, LivingEntityRenderState, ExotelQuadrupedModel> {
   private static final Identifier TEXTURE;
   private static String[] encodedStrings;

   static {
      // Runs before TEXTURE is built, because the identifier's namespace and path are read from
      // the decoded table.
      initStrings();
      TEXTURE = Identifier.fromNamespaceAndPath(encodedStrings[0x8ec0e7fd & 0x713f1802 | 0x8ec0e7fd & 0x713f1802], encodedStrings[(int)(0x8e5462ef2e60c709L ^ 0x2e60c708L)]);
   }

   public BloatingCowRenderer(EntityRendererProvider.Context context) {
      // The two models use separate layers for adult and baby, and the final float is the shadow
      // radius passed to AgeableMobRenderer.
      super(context, new ExotelQuadrupedModel(context.bakeLayer(CustomModelLayers.quinaryLayer)), new ExotelQuadrupedModel(context.bakeLayer(CustomModelLayers.senaryLayer)), Float.intBitsToFloat(0x2ffe5f6d ^ 0x10cd6c5e));
      // Adds the worn-head layer, built from the context's model set and player skin render cache.
      this.addLayer(new WornHeadLayer<>(this, context.getModelSet(), context.getPlayerSkinRenderCache()));
   }

   public Identifier getTextureLocation(LivingEntityRenderState state) {
      return TEXTURE;
   }

   protected void scale(LivingEntityRenderState state, PoseStack poseStack) {
      // The render state is cast to ToggleableHolder and its radius holds the bloat factor; the
      // same factor on all three axes keeps the cow's proportions.
      float bloatScale = ((ToggleableHolder)state).getRadius();
      poseStack.scale(bloatScale, bloatScale, bloatScale);
   }

   public LivingEntityRenderState createLivingRenderState() {
      // scale and extractBloatState cast the returned instance to ToggleableHolder, so the object
      // created here must implement that interface.
      return new LivingEntityRenderState();
   }

   public void extractBloatState(GlassCow cow, LivingEntityRenderState state, float partialTick) {
      // The superclass fills the shared fields first; the bloat value is written afterwards so
      // nothing overwrites it.
      super.extractRenderState(cow, state, partialTick);
      ((ToggleableHolder)state).setRadius(((BloatScalable)cow).getBloatScale());
   }

   @Override
   public void extractRenderState(GlassCow entity, LivingEntityRenderState state, float partialTick) {
      // All extraction is routed through extractBloatState, so the bloat value is set on every
      // frame.
      this.extractBloatState(entity, state, partialTick);
   }

   public LivingEntityRenderState createRenderState() {
      return this.createLivingRenderState();
   }

   // Decodes an encoded string constant in place.
   private static String decode(char[] chars, long key, int seed) {
      int state = seed;

      for (int index = 0; index < chars.length; index++) {
         // Each char is XORed with the rolling state, the low 32 bits of key and the bitwise
         // complement of its index, writing over the array in place.
         chars[index] = (char)(chars[index] ^ state ^ (int)key ^ ~index);
         state = Integer.rotateLeft(state, 3) ^ index * 1850440538;
         key ^= (long)index;
      }

      return new String(chars);
   }

   private static void fillStrings() {
      encodedStrings[0] = decode("".toCharArray(), 0x39ee6a558995c56bL ^ 0x632be73c2929911aL, -777209678);
      encodedStrings[1] = decode("".toCharArray(), 0xd89c2fbc44f11e72L ^ 0xe2fae35ead4d0629L, -1689448771);
   }

   private static void initStrings() {
      encodedStrings = new String[2];
      fillStrings();
   }
}
