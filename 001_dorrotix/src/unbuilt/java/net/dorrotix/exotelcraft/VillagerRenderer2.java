/*
 * Renders the trading villager with the villager model, a custom head layer and a crossed-arms
 * item layer. Each frame the base render-state extraction runs, then the entity's profession is
 * copied into the state. Texture lookup maps that value to one of six identifiers, and scaling
 * picks the scale and shadow radius from the state's baby flag. The identifiers are built once in
 * the static initializer from a seven-entry string table, which must be filled before any of them
 * is created. The overridden methods only forward to helper methods, so behaviour lives in the
 * helpers.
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

public class VillagerRenderer2 extends MobRenderer<TradingVillager, VillagerRenderState, VillagerModel> {
   /**
    * Used for every profession value outside 0 through 4.
    */
   private static final Identifier defaultTexture;
   private static final Identifier typeTexture0;
   private static final Identifier typeTexture1;
   private static final Identifier typeTexture2;
   private static final Identifier typeTexture3;
   private static final Identifier typeTexture4;

   public VillagerRenderer2(EntityRendererProvider.Context context) {
      // The third argument is MobRenderer's starting shadow radius. applyScale overwrites it on
      // every scale call.
      super(context, new VillagerModel(context.bakeLayer(ModelLayers.VILLAGER)), Float.intBitsToFloat(0xbe84ddb ^ 0x34e84ddb));
      this.addLayer(new CustomHeadLayer(this, context.getModelSet(), context.getPlayerSkinRenderCache()));
      this.addLayer(new CrossedArmsItemLayer(this));
   }

   public Identifier getTextureFor(VillagerRenderState state) {
      Identifier texture;
      // Values 0 to 4 each select their own texture. Any other value, including a negative one,
      // falls to defaultTexture.
      switch (state.type) {
         case 0:
            texture = typeTexture0;
            break;
         case 1:
            texture = typeTexture1;
            break;
         case 2:
            texture = typeTexture2;
            break;
         case 3:
            texture = typeTexture3;
            break;
         case 4:
            texture = typeTexture4;
            break;
         default:
            texture = defaultTexture;
      }

      return texture;
   }

   public VillagerRenderState newRenderState() {
      return new VillagerRenderState();
   }

   protected void applyScale(VillagerRenderState state, PoseStack stack) {
      float scale = Float.intBitsToFloat(0x669a5924 ^ 0x59ea5924);
      // The shadow radius is reassigned on every call, so it follows the baby flag of the state
      // being scaled.
      if (state.isBaby) {
         scale = Float.intBitsToFloat(0xfa097d82 ^ 0xc4f97d82);
         this.shadowRadius = Float.intBitsToFloat(0x1fe5650e ^ 0x2165650e);
      } else {
         this.shadowRadius = Float.intBitsToFloat(0xf85427e3 ^ 0xc75427e3);
      }

      // The same factor on all three axes keeps the model's proportions.
      stack.scale(scale, scale, scale);
   }

   public void extractState(TradingVillager entity, VillagerRenderState state, float tick) {
      // Base extraction runs first, so the shared fields are filled before type is set.
      super.extractRenderState(entity, state, tick);
      state.type = entity.getProfession();
   }

   @Override
   protected void scale(VillagerRenderState state, PoseStack stack) {
      this.applyScale(state, stack);
   }

   @Override
   public Identifier getTextureLocation(VillagerRenderState state) {
      return this.getTextureFor(state);
   }

   @Override
   public void extractRenderState(TradingVillager entity, VillagerRenderState state, float tick) {
      this.extractState(entity, state, tick);
   }

   @Override
   public VillagerRenderState createRenderState() {
      return this.newRenderState();
   }

   /**
    * Filled by initStringTable, then read by index to build the namespace and path of each
    * identifier.
    */
   private static String[] stringTable;

   // XOR stream decoding of the obfuscated string table entries
   private static String decodeString(char[] enc, long initStreamCipher, int magic) {
      // Two key values change after each character. The int value is rotated left by 3 and XORed
      // with i times a constant, and that product wraps on overflow. The long value is XORed with
      // i.
      int streamCipher = magic;

      for(int i = 0; i < enc.length; ++i) {
         // Only the low 32 bits of the long take part. The compound assignment narrows the result
         // to a char, so just its low 16 bits change the character. The array is changed in place
         // and keeps its length.
         enc[i] ^= streamCipher ^ (int)initStreamCipher ^ ~i;
         streamCipher = Integer.rotateLeft(streamCipher, 3) ^ i * 1850440538;
         initStreamCipher ^= (long)i;
      }

      return new String(enc);
   }

   private static void fillStringTable() {
      // Each entry gets its own key pair, and its long key is the XOR of two constants.
      stringTable[0] = decodeString("".toCharArray(), 0xb2a5fa28c9afc534L ^ 0xe282b603269966efL, -1777156482);
      stringTable[1] = decodeString("".toCharArray(), 0x1e58d454a66e18cL ^ 0xb540ddadb0f335e5L, -474333402);
      stringTable[2] = decodeString("".toCharArray(), 0x399592af89ef8899L ^ 0x648fdafefa67232L, -795551274);
      stringTable[3] = decodeString("".toCharArray(), 0x67f4f3fbac2bf688L ^ 0x498ed687c693f24bL, 11686762);
      stringTable[4] = decodeString("".toCharArray(), 0xd4864291b5c1d7caL ^ 0xb944ef825d7608b1L, 1515322306);
      stringTable[5] = decodeString("".toCharArray(), 0x537122b77676c3a1L ^ 0x1e0f8bf1f0d6c9eeL, 1686750269);
      stringTable[6] = decodeString("".toCharArray(), 0xc0abc5a0ae09f8bfL ^ 0x7a7b79db2a607d49L, -228746269);
   }

   private static void initStringTable() {
      // The array is allocated first because fillStringTable writes into it by index.
      stringTable = new String[7];
      fillStringTable();
   }

   static {
      // Must run before the identifier assignments below, which read the table at indexes given by
      // constant bitwise expressions.
      initStringTable();
      defaultTexture = Identifier.fromNamespaceAndPath(stringTable[(0xe5660d85 | 0xe5660d85) & (0x1a99f27a | 0x1a99f27a)], stringTable[0xd07aa7b5 & 0x2f85584b | 0xd07aa7b4 & 0x2f85584a]);
      typeTexture0 = Identifier.fromNamespaceAndPath(stringTable[(0x2e6bd2e1 | 0x2e6bd2e1) & (0xd1942d1e | 0xd1942d1e)], stringTable[(int) (0xc746ac62edf158d5L ^ 0xffffffffedf158d7L)]);
      typeTexture1 = Identifier.fromNamespaceAndPath(stringTable[0xcabbc843 & 0x354437bc | 0xcabbc843 & 0x354437bc], stringTable[0xea42ea1 & 0xf15bd15d | 0xea42ea2 & 0xf15bd15e]);
      typeTexture2 = Identifier.fromNamespaceAndPath(stringTable[(0x50faff5f | 0x50faff5f) - (0x50faff5f & 0x50faff5f)], stringTable[(int) (0xeef06be127263eebL ^ 0x27263eefL)]);
      typeTexture3 = Identifier.fromNamespaceAndPath(stringTable[(0x91b21e1c | 0x91b21e1c) & (0x6e4de1e3 | 0x6e4de1e3)], stringTable[0xf84cf2fc & 0x7b30d06 | 0xf84cf2f9 & 0x7b30d03]);
      typeTexture4 = Identifier.fromNamespaceAndPath(stringTable[(0x32d2debc | 0x32d2debc) & (0xcd2d2143 | 0xcd2d2143)], stringTable[(0x28529696 | 0x28529690) - (0x28529696 & 0x28529690)]);
   }
}
