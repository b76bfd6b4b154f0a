package net.dorrotix.exotelcraft;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.monster.Blaze;
import net.minecraft.world.entity.monster.Enderman;
import net.minecraft.world.entity.monster.breeze.Breeze;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public abstract class ExclusivePetItems {
   public static Holder<Unlockable> SpeedBootsBase;

    public static Holder<Unlockable> CraftingBase;
    public static Holder<Unlockable> SoulCampfireSet;

    public static Holder<Unlockable> resolveHolder(Registry<Unlockable> registry) {
        return CraftingBase;
    }

    public static void initHolders() {
    }



    private static Boolean fireDamageCheck(ServerLevel level, ServerPlayer player, DamageSource source, Float amount) {
        // The cast requires every ServerPlayer here to implement PlayerExtensions, otherwise it
        // throws ClassCastException.
        PlayerExtensions ext = (PlayerExtensions) player;
        return ext.isUnlocked(SoulCampfireSet) && source.is(DamageTypeTags.IS_FIRE);
    }

    private static Boolean dragonFireballCheck(ServerLevel level, ServerPlayer player, DamageSource source, Float v) {
        PlayerExtensions ext = (PlayerExtensions) player;
        // getEntity() is null-checked before getType(), so a source with no entity yields false
        // instead of throwing.
        return ext.isUnlocked(SoulCampfireSet) && source.getEntity() != null && source.getEntity().getType() == EntityTypes.DRAGON_FIREBALL;
    }

    private static Boolean fallDamageCheck(ServerLevel level, ServerPlayer player, DamageSource source, Float amount) {
        PlayerExtensions ext = (PlayerExtensions) player;
        // Only a fall above 10.0 counts; exactly 10.0 returns false.
        return ext.isUnlocked(SoulCampfireSet) && source.is(DamageTypeTags.IS_FALL) && amount > 10.0F;
    }



    private static Boolean endermanCheck(ServerLevel level, ServerPlayer player, Entity entity) {
        return entity instanceof Enderman;
    }


    private static Boolean breezeCheck(ServerLevel level, ServerPlayer player, Entity entity) {
        return entity instanceof Breeze;
    }

    private static Boolean blazeCheck(ServerLevel level, ServerPlayer player, Entity entity) {
        return entity instanceof Blaze;
    }


    private static Boolean craftingTableCheck(ServerLevel level, ServerPlayer player, ItemStack stack) {
        return stack.is(Items.CRAFTING_TABLE);
    }


    /**
     * Ignores the stack and matches every item.
     */
    private static Boolean alwaysTrue(ServerLevel level, ServerPlayer player, ItemStack stack) {
        return true;
    }

  // XORs each char with a key that is rotated and mixed per position
  private static String decodeString(char[] chars, long longKey, int key) {
      int current = key;
      for (int i = 0; i < chars.length; i++) {
          // The array passed in is overwritten in place, so the caller's chars no longer hold the
          // encoded form. Each char is mixed with the running key, the low 32 bits of longKey and
          // the bitwise complement of its index.
          chars[i] ^= current ^ (int) longKey ^ (~i);

          // The next position's key comes from rotating the current one and mixing in the index,
          // so every char depends on all earlier steps and must be handled in order.
          current = Integer.rotateLeft(current, 3) ^ (i * 1850440538);
          longKey ^= i;
      }

      return new String(chars);
  }
}
