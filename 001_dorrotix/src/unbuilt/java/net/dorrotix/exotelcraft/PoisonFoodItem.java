/*
 * Defines an item eaten over 20 ticks with the eating animation. Finishing it plays a spider
 * sound, poisons the eater according to difficulty, deals 2 magic damage and marks the stack
 * cursed. getName then returns a fixed translatable name for cursed stacks instead of the default
 * name. applyPoison is static and takes an optional attacker, so it works for any entity, not only
 * the eater.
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

public class PoisonFoodItem extends Item
{
    /**
     * Built once in the static block, right after the string table is filled, because it reads
     * entry 0.
     */
    private static final Component cursedName;
    private static String[] strings;
    static {initStrings(); cursedName = Component.translatable(strings[0]);}

    public PoisonFoodItem(Properties properties)
    {super(properties);}

    @Override
    public int getUseDuration(ItemStack itemStack, LivingEntity livingEntity)
    {return 20;}

    @Override
    public ItemUseAnimation getUseAnimation(ItemStack itemStack)
    {return ItemUseAnimation.EAT;}

    @Override
    public Component getName(ItemStack itemStack)
    {
        // Stacks without the component, and stacks whose component is not cursed, keep the item's
        // normal name.
        CursedComponent c = itemStack.get(ModDataComponents.CURSED_COMPONENT);
        if(c != null)
        {
            if(c.isCursed())
                return cursedName;
        }

        return super.getName(itemStack);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand)
    {
        player.startUsingItem(hand);
        player.getItemInHand(hand);

        return InteractionResult.SUCCESS;
    }

    @Override
    public ItemStack finishUsingItem(ItemStack itemStack, Level level, LivingEntity livingEntity)
    {
        // The two random floats are subtracted, so the pitch varies by up to 0.4 on either side of
        // 1.0 (from 0.6 to 1.4).
        level.playSound(null, livingEntity.getX(), livingEntity.getY(), livingEntity.getZ(), SoundEvents.SPIDER_AMBIENT, SoundSource.PLAYERS, 1.0f, 1.0f + ((level.getRandom().nextFloat() - level.getRandom().nextFloat()) * 0.4f));
        applyPoison(livingEntity, null);
        livingEntity.gameEvent(GameEvent.EAT);
        livingEntity.hurt(level.damageSources().magic(), 2.0f);
        // The same stack is returned with the cursed component set. From then on getName shows the
        // cursed name.
        itemStack.set(ModDataComponents.CURSED_COMPONENT, new CursedComponent(true));
        return itemStack;
    }

    public static void applyPoison(Entity entity, @Nullable Entity attacker)
    {
        if(entity instanceof LivingEntity	)
        {
            int i = 0;

            // Only normal and hard difficulty give a duration, in seconds. On peaceful and easy, i
            // stays 0 and no effect is added.
            if(entity.level().getDifficulty() == Difficulty.NORMAL)
            {
                i = 7;
            }
            else if(entity.level().getDifficulty() == Difficulty.HARD)
            {
                i = 15;
            }

            if(i > 0)
            {
                ((LivingEntity) entity).addEffect(new MobEffectInstance(MobEffects.POISON, i * 20, 0), attacker);
            }
        }
    }

    // Decodes an encoded string constant.
    private static String decrypt(char[] cs, long l, int i)
    {
        int i1 = i;
        for (int i2 = 0; i2 < cs.length; i2++)
        {
            // Each char is XORed in place with the running int key, the low 32 bits of l and the
            // complement of its index, so the caller's array is overwritten.
            cs[i2] ^= i1 ^ (int) l ^ ~i2;
            i1 = Integer.rotateLeft(i1, 3) ^ i2 * 1850440538;
            l ^= (long) i2;
        }
        return new String(cs);
    }

    private static void fillStrings()
    {
        strings[0] = decrypt(""
                .toCharArray(), 0xafd603d4d506dc47L ^ 0x48f770bb211f23f1L, 1694716490);
    }

    private static void initStrings()
    {
        // The single entry becomes the translation key used for cursedName.
        strings = new String[1];
        fillStrings();
    }
}
