/*
 * Defines an item that is thrown as a projectile when used and whose name can be built from an
 * entity type stored in its custom data. getName reads a nested compound from the stack's
 * CUSTOM_DATA and looks up an entity type by the id found there. It then wraps that type's
 * translated name in a translatable component, and otherwise falls back to the default name. use
 * spawns a ThrownSplashPotion2 holding the stack, on the server only. It also records the use
 * statistic and takes one item from the stack unless the player builds instantly. Tag keys and
 * translation text come from a static string table filled once when the class initializes.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;

public class ThrowableEntityItem extends Item {
   /**
    * Filled once by the static block before any method can run. getName indexes it, so its length
    * must cover every index used there.
    */
   private static String[] strings;

   static {
      int sizeKey = (int)-1021618982L;
      // The array must exist before initStrings runs, since initStrings writes into it by index.
      strings = new String[(sizeKey | 0xc31b54de) - (sizeKey & 0xc31b54de)];
      initStrings();
   }

   @Override
   public Component getName(ItemStack stack) {
      CustomData customData = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
      CompoundTag tag = customData.copyTag();
      // copyTag is checked for null, and the nested compound for presence, before any lookup. A
      // stack without that entry keeps its default name.
      if (tag != null && tag.getCompound(strings[(int)((long)-832972214 ^ -832972216)]).isPresent()) {
         String[] table = strings;
         int keyIndex = (int)-283193522L;
         CompoundTag entityTag = tag.getCompoundOrEmpty(table[(keyIndex | 0xef1ecf4c) - (keyIndex & 0xef1ecf4c)]);
         // The id is read from the nested compound, with a table entry as the fallback when the
         // key is absent. The id is then parsed into an Identifier, and Identifier.parse throws on
         // a malformed id.
         EntityType<?> entityType = BuiltInRegistries.ENTITY_TYPE.getValue(Identifier.parse(entityTag.getStringOr(strings[(int)((long)-620605081 ^ -620605084)], strings[(int)((long)-84438416 ^ -84438415)])));
         String translationKey = strings[(int)((long)-139768782 ^ -139768782)];
         int argKey = (int)1811300861L;
         // args carries the entity's translated name as a nested component, so the outer
         // translation can place it into its text.
         Object[] args = new Object[argKey & ~1811300860 | 0x6bf641fc & ~argKey];
         argKey = (int)-1861656751L;
         args[(argKey | 0x91095f51) - (argKey & 0x91095f51)] = Component.translatable(entityType.getDescriptionId());
         return Component.translatable(translationKey, args);
      } else {
         return super.getName(stack);
      }
   }

   public ThrowableEntityItem(Properties properties) {
      super(properties);
   }

   // Decodes an entry of the obfuscated string table.
   private static String decryptString(char[] chars, long seed, int key) {
      int mask = (int)-1474752427L;
      int base = (mask | 0x59e67b12) & (~1508277010 | ~mask);
      int state = (base | key) - (base & key);
      int start = (int)930793407L;

      for(int index = (start | 0x377ac7bf) & (~930793407 | ~start); index < chars.length; ++index) {
         int low = (int)seed;
         int mixed = (state | low) & (~low | ~state);
         int indexMask = (int)((long)-1488707310 ^ 1488707309);
         int maskedIndex = (index | indexMask) - (index & indexMask);
         int combined = mixed & ~maskedIndex | maskedIndex & ~mixed;
         int offset = key - index * chars.length;
         // The new state is derived from the previous one through combined, which is why the chars
         // must be processed strictly from first to last.
         state = index + (~((combined | offset) - (combined & offset) - 1) * key & ~index);
         char c = chars[index];
         // (c | state) - (c & state) equals c XOR state; the char cast keeps only the low 16 bits.
         chars[index] = (char)((c | state) - (c & state));
         int shiftKey = (int)-1476862581L;
         int shift = ((shiftKey | 0xa7f8dd74) - (shiftKey & 0xa7f8dd74) | ~index) - ~index;
         int rotated = key >>> ~(shift - 1);
         key = rotated + (key << shift & ~rotated);
         seed ^= (long)shift;
      }

      return new String(chars);
   }

   private static void initStrings() {
      int firstSlot = (int)40010391L;
      // Each slot gets its own seed and key pair. The slot indices must stay distinct and inside
      // the length set in the static block.
      strings[firstSlot & ~40010391 | 0x2628297 & ~firstSlot] = decryptString("".toCharArray(), 0xf88ae41e0c42b24aL ^ 0xf88ae41e0c43ffd1L, (int)((long)1358026734 ^ -1775999803));
      int secondSlot = (int)1206574837L;
      strings[(secondSlot | 0x47eadef4) & (~1206574836 | ~secondSlot)] = decryptString("".toCharArray(), 0xa5c1d7ce42d4b2dbL ^ 0xa5c1d7ce42d45babL, (int)((long)1671989964 ^ -1514191935));
      int thirdSlot = (int)1456474389L;
      strings[(thirdSlot | 0x56d00917) & (~1456474391 | ~thirdSlot)] = decryptString("".toCharArray(), 0xe2f6ebeee0327e1L ^ 0xe2f6ebeee02351cL, (int)((long)811659922 ^ -1939683318));
      int fourthSlot = (int)-1183156318L;
      strings[(fourthSlot | 0xb97a77a1) & (~-1183156319 | ~fourthSlot)] = decryptString("".toCharArray(), 0xc8963571f6305515L ^ 0xc8963571f630eb0fL, (int)((long)1782583675 ^ 1423972453));
   }

   @Override
   public InteractionResult use(Level level, Player player, InteractionHand hand) {
      ItemStack stack = player.getItemInHand(hand);
      // Only the server creates and adds the projectile. The client skips this block but still
      // awards the stat, shrinks the stack and returns SUCCESS.
      if (!level.isClientSide()) {
         ThrownSplashPotion2 projectile = new ThrownSplashPotion2(level, player, stack);
         projectile.setItem(stack);
         // The -20 offset raises the launch angle above the player's look direction; 0.5 is the
         // speed and 1.0 the spread.
         projectile.shootFromRotation(player, player.getXRot(),
            player.getYRot(), -20.0F, 0.5F, 1.0F);
         level.addFreshEntity(projectile);
      }

      player.awardStat(Stats.ITEM_USED.get(this));
      int count = (int)((long)-1396575261 ^ -1396575262);
      // In instant-build mode the stack is left unchanged. Otherwise the stack shrinks only after
      // the projectile has been given it.
      if (!player.getAbilities().instabuild) {
         stack.shrink(count);
      }

      return InteractionResult.SUCCESS;
   }
}
