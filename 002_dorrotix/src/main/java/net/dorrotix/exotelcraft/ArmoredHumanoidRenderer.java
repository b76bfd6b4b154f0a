/*
 * Renders BoneMonster entities as humanoids, using TranslucentHumanoidModel for both the body
 * models and the armor layer. The constructor bakes two body model layers and two armor model sets
 * from the context. getTextureLocation builds its Identifier from the two entries of a static
 * string table, which decodeString fills when the class loads.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.entity.ArmorModelSet;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.layers.CustomHeadLayer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.resources.Identifier;

public class ArmoredHumanoidRenderer extends HumanoidMobRenderer<BoneMonster, HumanoidRenderState, TranslucentHumanoidModel> {
   /**
    * Shared head-item placement for CustomHeadLayer; its three floats are built from raw int bit
    * patterns through Float.intBitsToFloat.
    */
   public static final CustomHeadLayer.Transforms headTransforms =
           new CustomHeadLayer.Transforms(Float.intBitsToFloat((0x77a1677e | 0x77a1677e) - (0x77a1677e & 0x77a1677e)), Float.intBitsToFloat(0x840f88f2 & ~-2079356686 | 0x840f88f2 & ~-2079356686), Float.intBitsToFloat((0x7449e085 | 0x4bc9a085) - (0x7449e085 & 0x4bc9a085)));

   public ArmoredHumanoidRenderer(
      EntityRendererProvider.Context context, ModelLayerLocation modelLayerLocation, ModelLayerLocation modelLayerLocation2, ArmorModelSet<ModelLayerLocation> armorModelSet, ArmorModelSet<ModelLayerLocation> armorModelSet2
   ) {
      super(
              context,
              new TranslucentHumanoidModel(context.bakeLayer(modelLayerLocation)),
              new TranslucentHumanoidModel(context.bakeLayer(modelLayerLocation2)),
              Float.intBitsToFloat(0x8e7864ec & ~-1317509908 | 0xb17864ec & ~-1904712468),
              headTransforms
      );
      // Armor is baked with TranslucentHumanoidModel::new, so the armor pieces use the same model
      // class as the body.
      this.addLayer(
         new HumanoidArmorLayer<>(
                 this,
                 ArmorModelSet.bake(armorModelSet, context.getModelSet(), TranslucentHumanoidModel::new),
                 ArmorModelSet.bake(armorModelSet2, context.getModelSet(), TranslucentHumanoidModel::new),
                 context.getEquipmentRenderer()
         )
      );
   }

   @Override
   public Identifier getTextureLocation(HumanoidRenderState renderState) {
      // The namespace and path are the table's first and second entries; both index expressions
      // reduce to a XOR, which gives 0 and 1.
      return Identifier.fromNamespaceAndPath(stringTable[(int) ((long) 2108410053 ^ 2108410053)], stringTable[((int) 348055614L | 0x14bee83f) - ((int) 348055614L & 0x14bee83f)]);
   }

   /**
    * The array has to exist before the static block below runs, because static initializers
    * execute in source order. If the block were moved above this line, initStringTable would write
    * into a null array.
    */
   private static String[] stringTable = new String[(int) ((long) -2042871304 ^ -2042871302)];

   static {
      initStringTable();
   }

   private static void initStringTable() {
      int firstSeed = (int) -1790592822L;
      stringTable[(int)((long) 1939249407 ^ 1939249407)] = decodeString("".toCharArray(),
              (0xbeb77ff4b52b6df4L ^ 0xbeb77ff4b52a100bL), firstSeed & ~1187916162 | 0x46ce2982 & ~firstSeed);
      int secondIndex = (int) -513116133L;
      int secondSeed = (int) -122333724L;
      stringTable[secondIndex & ~-513116134 | 0xe16a781a & ~secondIndex] = decodeString("".toCharArray(),
              (0x730aaab436cb1d6dL ^ 0x730aaab436ca5266L), (secondSeed | 0xe546e4cc) & (~-448338740 | ~secondSeed));
   }

   // Decodes an obfuscated string table entry in place.
   private static String decodeString(char[] chars, long hash, int seed) {
      int initialKey = (int) ((long) -1885864484 ^ -1043641478);
      int key = (initialKey | seed) & (~seed | ~initialKey);
      int start = (int) -1839733296L;

      // Each pass XORs one char with a key mixed from the low 32 bits of hash, the inverted
      // position, the previous key and seed. Then seed is rotated left by position & 255 (taken
      // mod 32), and that shift is XORed into hash, so every char's key depends on all earlier
      // passes.
      for (int position = start & ~-1839733296 | 0x9257e5d0 & ~start; position < chars.length; position++) {
         int hashLow = (int) hash;
         int keyed = (key | hashLow) - (key & hashLow);
         int flipMask = (int) ((long) 1625532412 ^ -1625532413);
         int flippedIndex = position & ~flipMask | flipMask & ~position;
         int combined = (keyed | flippedIndex) - (keyed & flippedIndex);
         int offset = seed - position * chars.length;
         key = position + ((~((combined | offset) - (combined & offset)) + 1) * seed & ~position);
         char ch = chars[position];
         chars[position] = (char) (ch & ~key | key & ~ch);
         int shift = ((int) ((long) 474499108 ^ 474499291) | ~position) - ~position;
         int highBits = seed >>> ~(shift - 1);
         seed = highBits + (seed << shift & ~highBits);
         hash ^= (long) shift;
      }
      return new String(chars);
   }

   @Override
   public HumanoidRenderState createRenderState() {
      return new HumanoidRenderState();
   }
}
