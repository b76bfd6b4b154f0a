/*
 * Scales item stack counts by a per-item factor and gives each scaled item a display name.
 * generateValues supplies random item keys from the server's item registry. describe builds a
 * translatable text from the stored key, the item's own name and the formatted level. scaleStack
 * applies the item's factor from getScale to a stack's count.
 */
package net.dorrotix.exotelcraft;

import java.util.Optional;
import java.util.stream.Stream;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class ScaledItemFunction extends ScaleValueSource {
   /**
    * Translation key for the display text; it takes two arguments, the item name and the formatted
    * scale.
    */
   private final String translationKey;


   public ScaledItemFunction(String mode, int minValue, int maxValue) {
      super(ResourceKey.codec(Registries.ITEM), minValue, maxValue);
      this.translationKey = mode;
   }

   @Override
   public Stream<ResourceKey<Item>> generateValues(MinecraftServer server, RandomSource random) {
      Registry<Item> items = server.registryAccess().lookupOrThrow(Registries.ITEM);
      // Stream.generate is unbounded, so callers must limit it; flatMap drops empty lookups, so an
      // empty registry yields no elements and a limited read never finishes.
      return Stream.generate(() -> items.getRandom(random).map(Holder.Reference::key)).flatMap(Optional::stream);
   }

   protected Component createName(ResourceKey<Item> name, Integer level) {
      // The item looked up by key must implement ExoItemBehavior, or the cast throws.
      Component component = ((ExoItemBehavior) BuiltInRegistries.ITEM.getValue(name.identifier())).exotelcraft$getName();
      return Component.translatable(this.translationKey, component, Component.literal(this.formatScale(level)));
   }

   @Override
   public Component describe(Object value, Object level) {
      return createName((ResourceKey) value, (Integer) level);
   }


   public ItemStack scaleStack(ItemStack stack) {
      if (stack.isEmpty()) {
         return stack;
      } else {
         Item item = stack.getItem();
         float scale = this.getScale(item.builtInRegistryHolder().key());
         // A factor of exactly 1.0 returns the same instance without copying.
         if (scale == 1.0) {
            return stack;
         } else {
            // Example: count 10 at scale 1.5 rounds 15.0 to 15; count 3 at scale 0.1 rounds 0.3 to
            // 0, which the clamp raises to 1. Results above the item's default max stack size are
            // cut down to that size.
            int count = Mth.clamp(Math.round(stack.getCount() * scale), 1, item.getDefaultMaxStackSize());
            return stack.copyWithCount(count);
         }
      }
   }
}
