/*
 * Draws CustomBee entities with the vanilla adult and baby bee models and picks a texture from the
 * render state's baby flag. The static block builds both texture identifiers once. To do this,
 * LookupStart fills a two-slot string table by passing character arrays through deleteString. The
 * overridden renderer hooks delegate to getTexture and createState.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.model.animal.bee.AdultBeeModel;
import net.minecraft.client.model.animal.bee.BabyBeeModel;
import net.minecraft.client.model.animal.bee.BeeModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.AgeableMobRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.BeeRenderState;
import net.minecraft.resources.Identifier;

import org.jetbrains.annotations.NotNull;

public class BeeRenderer extends AgeableMobRenderer<CustomBee, BeeRenderState, BeeModel> {
   private static final Identifier ADULT_TEXTURE;
   private static final Identifier BABY_TEXTURE;

   // Deklaracja statycznej tablicy lookupStrings
   private static String[] lookupStrings;

   static {
      // This must run first, because both lookups below read lookupStrings, which stays null until
      // LookupStart allocates it.
      LookupStart();
      // Each index is the bitwise AND of two constants and must fall inside the two-slot table.
      ADULT_TEXTURE = Identifier.withDefaultNamespace(lookupStrings[0xa245af2c & 0x5dba50d3]);
      BABY_TEXTURE = Identifier.withDefaultNamespace(lookupStrings[0xB5D98C2D & 0x4A2673D3]);
   }

   public BeeRenderer(EntityRendererProvider.Context context) {
      // The last argument is the shadow radius.
      super(context, new AdultBeeModel(context.bakeLayer(ModelLayers.BEE)), new BabyBeeModel(context.bakeLayer(ModelLayers.BEE_BABY)), 0.4F);
   }

   public @NotNull Identifier getTexture(BeeRenderState beeRenderState) {
      if (beeRenderState.isBaby) {
         return BABY_TEXTURE;
      } else {
         return ADULT_TEXTURE;
      }
   }

   public @NotNull BeeRenderState createState() {
      return new BeeRenderState();
   }

   @Override
   public @NotNull Identifier getTextureLocation(BeeRenderState livingEntityRenderState) {
      return getTexture(livingEntityRenderState);
   }

   @Override
   public @NotNull BeeRenderState createRenderState() {
      return createState();
   }

   //region string initialization
   private static String deleteString(char[] buf, long mask, int seed) {
      int state = seed;
      for (int i = 0; i < buf.length; i++) {
         // XOR ze stanem, maską i zanegowanym indeksem
         buf[i] ^= (char)((state ^ (int)mask ^ ~i));
         // aktualizacja stanu za pomocą operacji rotacji i mnożenia
         state = Integer.rotateLeft(state, 3) ^ (i * 1850440538);
         mask ^= (long)i; // Zmiana maski na podstawie indeksu
      }
      return new String(buf);
   }

   // Funkcja statyczna do inicjalizacji tablicy lookupStrings
   private static void initpart() {
      lookupStrings[0] = deleteString("".toCharArray(), 0x21B009B824E66AB1L ^ 0xA843A7F8101241C1L, 631115176);
      lookupStrings[1] = deleteString("".toCharArray(), 0x8256D82EC021C635L ^ 0x8EBA7BA67281D250L, -1716169429);
   }

   // Główna funkcja do inicjalizacji lookupStrings

   private static void LookupStart() {
      // Sized for the two slots that initpart writes.
      lookupStrings = new String[2];
      initpart();
   }
   //endregion
}
