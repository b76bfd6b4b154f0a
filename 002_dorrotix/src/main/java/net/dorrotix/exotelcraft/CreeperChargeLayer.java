/*
 * Draws an energy-swirl overlay over an extended slime render state, using a MagmaCubeOuterModel
 * baked from the quinary custom layer. The inherited EnergySwirlLayer calls model,
 * getTextureLocation, xOffset and isPowered, and draws the overlay only while isPowered reports
 * the state as tinted. The texture identifier is built once, in the static block, from a lookup
 * slot that initStrings fills first.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.EnergySwirlLayer;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;

public class CreeperChargeLayer extends EnergySwirlLayer<ExtendedSlimeRenderState, MagmaCubeOuterModel> {
   private final MagmaCubeOuterModel creeperModel;
   private static final Identifier TEXTURE_LOCATION;
   private static String[] lookupStrings = new String[(int) ((long) 1788476179 ^ 1788476178)];

   public CreeperChargeLayer(RenderLayerParent<ExtendedSlimeRenderState, MagmaCubeOuterModel> entityRendererIn, EntityModelSet entityModelSet) {
      super(entityRendererIn);
      this.creeperModel = new MagmaCubeOuterModel(entityModelSet.bakeLayer(CustomModelLayers.registeredQuinaryLayer));
   }

   /**
    * Sways the texture sideways between -3 and 3 as the animation time grows; at time 0 the offset
    * is cos(0) * 3 = 3.
    */
   protected float xOffset(float float1) {
      return Mth.cos(float1 * 0.02F) * 3.0F;
   }

   protected Identifier getTextureLocation() {
      return TEXTURE_LOCATION;
   }

   @Override
   protected MagmaCubeOuterModel model() {
      return this.creeperModel;
   }

   @Override
   protected boolean isPowered(ExtendedSlimeRenderState creeperEntity) {
      return creeperEntity.tinted;
   }

   /**
    * Rebuilds a string by XORing each character in place with a mask rolled forward from the key,
    * the seed and the index. Java keeps only the low five bits of an int shift count, so seed >>>
    * -shift acts as a right shift by 32 minus shift.
    */
   private static String decryptString(char[] enccharlist, long key, int seed) {
        int mask = (-692078222 ^ 0x801C911) ^ seed;
        for (int charlistBase = 0; charlistBase < enccharlist.length; charlistBase++) {
            int mixed = mask ^ (int) key ^ ~charlistBase;
            mask = charlistBase + (-(mixed ^ (seed - charlistBase * enccharlist.length)) * seed & ~charlistBase);
            enccharlist[charlistBase] = (char) (enccharlist[charlistBase] ^ mask);
            int shift = charlistBase & 0xFF;
            // rotate the seed left by shift bits
            int high = seed >>> -shift;
            seed = high + (seed << shift & ~high);
            key ^= (long) shift;
        }
        return new String(enccharlist);
    }

   private static void initStrings() {
        lookupStrings[(int) ((long) -833684660 ^ -833684660)] = decryptString("".toCharArray(), 0xDA7C901AA711AD14L ^ 0xDA7C901AA711938EL, (int) ((long) 370647590 ^ 2010193007));
    }

   static {
      // Must run before the identifier is built, because the next line reads the slot it fills.
      // lookupStrings is already allocated at that point because its initializer comes before this
      // block.
      initStrings();
      TEXTURE_LOCATION = Identifier.withDefaultNamespace(lookupStrings[(int) ((long) 1666999036 ^ 1666999036)]);
   }
}
