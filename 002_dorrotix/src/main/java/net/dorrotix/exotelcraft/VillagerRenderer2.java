/*
 * Renders TradingVillager entities with the villager model plus head and crossed-arms item layers.
 * Each frame, extractRenderState copies the entity's profession into a CustomVillagerRenderState.
 * getTextureLocation turns that number into one of six textures that share one namespace, and
 * scale shrinks babies and sets the shadow size.
 */
package net.dorrotix.exotelcraft;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.npc.VillagerModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.CrossedArmsItemLayer;
import net.minecraft.client.renderer.entity.layers.CustomHeadLayer;
import net.minecraft.resources.Identifier;

public class VillagerRenderer2 extends MobRenderer<TradingVillager, CustomVillagerRenderState, VillagerModel> {
   /**
    * The static block below fills every slot before any texture constant is built, and slot 1 is
    * the namespace shared by all six textures.
    */
   private static String[] strings = new String[7];

   static {
      // Must stay above the texture constants: static initializers run in source order, so moving
      // it down would pass null strings to fromNamespaceAndPath.
      initStrings();
   }

   private static final Identifier DEFAULT_TEXTURE = Identifier.fromNamespaceAndPath(strings[1], strings[4]);
   private static final Identifier NONE_TEXTURE = Identifier.fromNamespaceAndPath(strings[1], strings[0]);
   private static final Identifier ARMORER_TEXTURE = Identifier.fromNamespaceAndPath(strings[1], strings[3]);
   private static final Identifier BUTCHER_TEXTURE = Identifier.fromNamespaceAndPath(strings[1], strings[2]);
   private static final Identifier CLERIC_TEXTURE = Identifier.fromNamespaceAndPath(strings[1], strings[5]);
   private static final Identifier FARMER_TEXTURE = Identifier.fromNamespaceAndPath(strings[1], strings[6]);

   // Decodes an obfuscated string constant in place
   private static String decryptString(char[] string, long key, int seed) {
      int decryptionKey = seed ^ 0x5639A364;
      for (int stringIndex = 0; stringIndex < string.length; stringIndex++) {
         int keyIndexPart1 = decryptionKey ^ (int) key ^ ~stringIndex;
         int keyIndexPart2 = seed - stringIndex * string.length;
         decryptionKey = stringIndex + ((-(keyIndexPart1 ^ keyIndexPart2) * seed) & ~stringIndex);

         string[stringIndex] ^= decryptionKey;

         int bitsToShift = stringIndex & 0xFF;
         // Rotates seed left by the index's low eight bits, since ~b + 1 equals -b and Java uses
         // only the low five bits of an int shift count.
         seed = (seed >>> ~bitsToShift + 1) | (seed << bitsToShift);
         key ^= bitsToShift;
      }
      return new String(string);
   }

   @Override
   protected void scale(CustomVillagerRenderState renderState, PoseStack poseStack) {
      // Adults draw at 0.9375 of model size, and a baby gets 0.9375 * 0.5 = 0.46875 with half the
      // shadow.
      float scaleVal = 0.9375f;
      if (renderState.isBaby) {
         scaleVal *= 0.5f;
         // shadowRadius is one renderer field shared by every villager it draws, so both branches
         // set it on each call rather than keeping the previous entity's value.
         this.shadowRadius = 0.25f;
      } else {
         this.shadowRadius = 0.5f;
      }

      poseStack.scale(scaleVal, scaleVal, scaleVal);
   }

   private static void initStrings() {
      strings[0] = decryptString("".toCharArray(), 0x4c1a7f423284fa0fL ^ 0x4c1a7f4232842e22L, -654087424 ^ 0xe8ac396);
      strings[1] = decryptString("".toCharArray(), 0x5e5c965897fe03f6L ^ 0x5e5c965897fe422dL, 1272544948 ^ 0xb6394702);
      strings[2] = decryptString("".toCharArray(), 0x36b35c75e4e5e7abL ^ 0x36b35c75e4e4ed33L, 1256383240 ^ 0xd0ca86b5);
      strings[3] = decryptString("".toCharArray(), 0xe59fb1aeb313b63fL ^ 0xe59fb1aeb313d98eL, 1200496436 ^ 0x4ab7b7b5);
      strings[4] = decryptString("".toCharArray(), 0x37e55af8520e19fdL ^ 0x37e55af8520f4c71L, -1988182038 ^ 0x952965cd);
      strings[5] = decryptString("".toCharArray(), 0x549396bd8e9c420fL ^ 0x549396bd8e9c4ae2L, -1549603549 ^ -684793923);
      strings[6] = decryptString("".toCharArray(), 0xee316093191b8aedL ^ 0xee316093191b2791L, -1080946572 ^ 0x8e590602);
   }

   public VillagerRenderer2(EntityRendererProvider.Context context) {
      // The starting shadow radius of 0.5 equals the adult value that scale sets later.
      super(context, new VillagerModel(context.bakeLayer(ModelLayers.VILLAGER)), 0.5f);
      this.addLayer(new CustomHeadLayer<>(this, context.getModelSet(), context.getPlayerSkinRenderCache()));
      this.addLayer(new CrossedArmsItemLayer<>(this));
   }

   @Override
   public CustomVillagerRenderState createRenderState() {
      return new CustomVillagerRenderState();
   }

   @Override
   public void extractRenderState(TradingVillager animatable, CustomVillagerRenderState renderState, float partialTick) {
      super.extractRenderState(animatable, renderState, partialTick);
      // Copies the profession number so that getTextureLocation can choose a texture from the
      // render state alone.
      renderState.variant = animatable.getProfession();
   }

   @Override
   public Identifier getTextureLocation(CustomVillagerRenderState renderState) {
      // Professions 0 to 4 each select their own texture, and any other number, such as 7 or -1,
      // falls back to DEFAULT_TEXTURE.
      return switch (renderState.variant) {
         case 0 -> NONE_TEXTURE;
         case 1 -> ARMORER_TEXTURE;
         case 2 -> BUTCHER_TEXTURE;
         case 3 -> CLERIC_TEXTURE;
         case 4 -> FARMER_TEXTURE;
         default -> DEFAULT_TEXTURE;
      };
   }
}
