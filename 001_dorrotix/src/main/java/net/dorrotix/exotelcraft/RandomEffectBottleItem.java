/*
 * A drinkable bottle whose use only starts when the player has an active effect or an entity in
 * its transform. When drinking finishes on the server, the drinker takes 8 damage, and one of its
 * active effects is removed at random and returned as a potion. With no effect to remove,
 * storeEntityInItem saves the transform's entity, or else the drinker, into a new bottle. The
 * custom-data key for that save comes from lookupStrings, which the static initializer fills.
 */
package net.dorrotix.exotelcraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.component.DataComponents;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.ProblemReporter;
import net.minecraft.util.Util;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUseAnimation;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.storage.TagValueOutput;

import org.jspecify.annotations.Nullable;

public class RandomEffectBottleItem extends Item
{
    private static String[] lookupStrings;
    public RandomEffectBottleItem(Properties properties) {
        super(properties);
    }

    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity livingEntity) {
        // The drink game event fires on both sides; everything after it runs only on the server.
        livingEntity.gameEvent(GameEvent.DRINK);
        if (!level.isClientSide() && livingEntity instanceof Player player)
        {
            Player doubleSided = player;
            // The 8 damage applies on every server-side drink, before it is known which result
            // follows.
            player.hurt(player.damageSources().fellOutOfWorld(), 8.0F);
            @Nullable MobEffectInstance effect = removeRandomEffect(doubleSided);
            level.playSound(null, doubleSided.getX(), doubleSided.getY(), doubleSided.getZ(), SoundEvents.BOTTLE_FILL, SoundSource.NEUTRAL, 1.0F, 1.0F);
            if (effect != null)
            {
                final ItemStack potion = new ItemStack(Items.POTION);
                // The potion carries only the removed effect, added to empty contents.
                potion.set(DataComponents.POTION_CONTENTS, PotionContents.EMPTY.withEffectAdded(effect));
                return ItemUtils.createFilledResult(stack, doubleSided, potion);
            }else
            {
                // The returned bottle takes the place of the drunk stack.
                return storeEntityInItem(doubleSided);
            }
        }
        return stack;
    }

    private static @Nullable MobEffectInstance removeRandomEffect(LivingEntity entity)
    {
        // Effects are copied into a list before one is removed, so the pick works over a stable
        // snapshot.
        List<MobEffectInstance> source = new ArrayList<>(entity.getActiveEffects());
        if (!source.isEmpty())
        {
            MobEffectInstance effect = Util.getRandom(source, entity.getRandom());
            entity.removeEffect(effect.getEffect());
            // A copy is returned because the chosen instance has just been removed from the
            // entity.
            return new MobEffectInstance(effect);
        }else
        {
            return null;
        }
    }

    public int getUseDuration(ItemStack itemStack, LivingEntity livingEntity) {
        return 32;
    }

    public ItemUseAnimation getUseAnimation(ItemStack itemStack)
    {
        return ItemUseAnimation.DRINK;
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand interactionHand) {
        TransformableEntity entity = (TransformableEntity) player;
        // Without an active effect or a transform entity, use fails and no drink starts.
        if (!player.getActiveEffects().isEmpty() || entity.getTransform().getEntity() != null)
        {
            return ItemUtils.startUsingInstantly(level, player, interactionHand);
        }
        return InteractionResult.FAIL;
    }

    // Saves the transform target, or the entity itself, into the custom data of a new stack
    public static ItemStack storeEntityInItem(LivingEntity original)
    {
        LivingEntity entity = original;
        TransformableEntity transformableEntity = (TransformableEntity) original;
        Entity facing = transformableEntity.getTransform().getEntity();
        // If the transform holds a living entity, that entity is saved instead of the drinker, and
        // the transform's entity is cleared.
        if (facing instanceof LivingEntity livingEntity)
        {
            transformableEntity.updateTransform(e -> e.withEntity(Optional.empty()));
            entity = livingEntity;
        }
        TagValueOutput encoded = TagValueOutput.createWithoutContext(new ProblemReporter.Collector());
        // The entity is saved as a passenger, with any save problems gathered in a collector that
        // is not read afterwards.
        entity.saveAsPassenger(encoded);
        ItemStack stack = ModItems.randomEffectBottle.getDefaultInstance();
        CustomData.update(DataComponents.CUSTOM_DATA, stack, c -> c.put(lookupStrings[0], encoded.buildResult()));
        // Only saving the drinker itself costs a further 1 damage; when called from
        // finishUsingItem, that comes on top of the earlier 8.
        if (original == entity)
            entity.hurt(entity.damageSources().fellOutOfWorld(), 1.0F);
        return stack;
    }

    static {
        // Fills lookupStrings when the class loads, before storeEntityInItem can read the key.
        initStrings();
    }

    private static void initStrings()
    {
        lookupStrings = new String[1];
        lookupStrings[0] = decryptString("".toCharArray(), 0xcde83e307f398f56L ^ 0xcb23609546a64290L, 873055148);
    }

    // XOR-decodes the characters in place with a rolling key
    private static String decryptString(char[] chars, long key, int keyInt)
    {
        final int cplen = chars.length;
        int keyIntCpy = keyInt;
        for (int i = 0; i < cplen; i++)
        {
            chars[i] = (char) ((chars[i] ^ ((int) ((~i) ^ key) ^ keyIntCpy)));
            // keyIntCpy rotates left by 3 bits and mixes in i times a constant, and key flips by
            // i, so each position gets a different mask.
            keyIntCpy = (keyIntCpy << 3 | keyIntCpy >>> (29)) ^ (i * 1850440538);
            key ^= i;
        }
        return new String(chars);
    }
}
