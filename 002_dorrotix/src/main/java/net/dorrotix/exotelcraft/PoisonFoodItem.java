/*
 * Makes a food-like item that poisons and hurts whoever eats it, then reveals its true name. use
 * starts the 20-tick EAT animation, and when it ends, finishUsingItem plays a spider sound,
 * applies spider-style poison by difficulty, deals 2 magic damage and stores a revealed
 * RevealState on the stack. getName reads that component, so a stack shows DISPLAY_NAME only after
 * it has been eaten once. The translatable name is built in the static block from a slot that
 * initStrings fills first.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUseAnimation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;

import org.jetbrains.annotations.Nullable;

public class PoisonFoodItem extends Item {
   private static final Component DISPLAY_NAME;
   private static String[] lookupStrings = new String[(int) ((long) -573435833 ^ -573435834)];

   public PoisonFoodItem(Properties arg) {
      super(arg);
   }

   @Override
   public Component getName(ItemStack itemStack) {
      RevealState arg = itemStack.get(DataComponents2.revealState);
      // A stack without the component, or with it not yet revealed, keeps the default item name.
      return arg != null && arg.getRevealed() ? DISPLAY_NAME : super.getName(itemStack);
   }

   @Override
   public ItemStack finishUsingItem(ItemStack itemStack, Level level, LivingEntity livingEntity) {
      // Pitch is 1.0 plus 0.4 times the difference of two random floats, so it falls between 0.6
      // and 1.4. The null player means no player is left out of hearing it.
      level.playSound((Player)null, livingEntity.getX(), livingEntity.getY(), livingEntity.getZ(), SoundEvents.SPIDER_AMBIENT, SoundSource.PLAYERS, Float.intBitsToFloat((0x836D4EC2 | 0xBCED4EC2) - (0x836D4EC2 & 0xBCED4EC2)), 1.0F + (level.random.nextFloat() - level.random.nextFloat()) * 0.4F);
      // Passing null leaves the poison with no source entity attributed to it.
      poisonMethodThatSpidersUse(livingEntity, (Entity)null);
      livingEntity.gameEvent(GameEvent.EAT);
      livingEntity.hurt(level.damageSources().magic(), 2.0F);
      // The same stack comes back with the revealed flag set, and that flag is what switches its
      // name.
      itemStack.set(DataComponents2.revealState, new RevealState(true));
      return itemStack;
   }

   public ItemUseAnimation getUseAnimation(ItemStack itemStack) {
      return ItemUseAnimation.EAT;
   }

   public int getUseDuration(ItemStack itemStack, LivingEntity livingEntity) {
      return 20;
   }

   /**
    * Non-living entities are ignored. Easy and peaceful give 0 seconds and so no effect, normal
    * gives 7 and hard gives 15. The seconds are multiplied by 20 to get ticks, so on normal the
    * poison lasts 140 ticks at amplifier 0, which is level I.
    */
   public static void poisonMethodThatSpidersUse(Entity entity, @Nullable Entity source) {
      if (entity instanceof LivingEntity) {
         LivingEntity arg = (LivingEntity)entity;
         int i = 0;
         if (entity.level().getDifficulty() == Difficulty.NORMAL) {
            i = (int) ((long) 713243666 ^ 713243669);
         } else if (entity.level().getDifficulty() == Difficulty.HARD) {
            i = 15;
         }

         if (i > 0) {
            arg.addEffect(new MobEffectInstance(MobEffects.POISON, i * (int) ((long) 1182741893 ^ 1182741905), (int) ((long) 1137549411 ^ 1137549411)), source);
         }
      }

   }

   @Override
   public InteractionResult use(Level level, Player player, InteractionHand interactionHand) {
      player.startUsingItem(interactionHand);
      player.getItemInHand(interactionHand);
      return InteractionResult.SUCCESS;
   }

   /**
    * Each character is XORed in place with a mask derived from the key, the seed and its index.
    * The seed is rotated between steps, and the changed array is then wrapped in a new String.
    */
   private static String decryptString(char[] enccharlist, long key, int seed) {
        int mask = (1348301024 ^ -1174159309) ^ seed;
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
        lookupStrings[0] = decryptString("".toCharArray(), 0x56BD8DED34617841L ^ 0x56BD8DED3461D1FBL, (int) ((long) 1952707485 ^ -1635050314));
    }

   static {
      // initStrings must fill the lookup slot before the translation key is read from it.
      initStrings();
      DISPLAY_NAME = Component.translatable(lookupStrings[(int) ((long) -1265778685 ^ -1265778685)]);
   }
}
