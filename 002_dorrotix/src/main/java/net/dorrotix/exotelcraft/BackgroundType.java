/*
 * Each constant builds its sprite ids once, when the enum loads: a box sprite from its lowercase
 * name and one frame sprite per Rarity2.
 */
package net.dorrotix.exotelcraft;

import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;

import net.minecraft.resources.Identifier;

// How an unlock entry's box and frame are drawn: unlocked (newly or not), available to unlock, or locked.
public enum BackgroundType {
   UNLOCKED_NEW,
   UNLOCKED,
   AVAILABLE,
   LOCKED;

   private final Identifier boxSprite;
   private final Map<Rarity2, Identifier> frameSprites = new EnumMap<>(Rarity2.class);

   BackgroundType() {
      // Locale.ROOT keeps the lowercasing the same under every system locale.
      String name = this.name().toLowerCase(Locale.ROOT);
      this.boxSprite = Identifier.fromNamespaceAndPath("exotelcraft", "unlocks/box_" + name);
      for (Rarity2 rarity : Rarity2.values()) {
         // For LOCKED this gives unlocks/<rarity>_frame_locked, with the rarity's serialized name
         // in front.
         this.frameSprites.put(rarity, Identifier.fromNamespaceAndPath("exotelcraft", "unlocks/" + rarity.getSerializedName() + "_frame_" + name));
      }
   }

   public Identifier boxSprite() {
      return this.boxSprite;
   }

   public Identifier frameSprite(Rarity2 rarity) {
      return this.frameSprites.get(rarity);
   }
}
