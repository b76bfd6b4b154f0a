/*
 * Item that, once its 32-tick use ends on the server for a player, hurts that player for 8 and
 * strips one random active effect. A stripped effect comes back on a new class_1802.field_8574
 * stack. With no effect, removeTransform bottles the player's transform entity, or the player,
 * into a BOTTLE_OF_ENTITY stack. method_7836 only starts the use when there is something to take.
 */
package net.dorrotix.exotelcraft.item.custom;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import javax.annotation.Nullable;

import net.dorrotix.exotelcraft.item.ModItems;
import net.dorrotix.exotelcraft.more.LivingEntityMore;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_156;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1839;
import net.minecraft.class_1844;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5328;
import net.minecraft.class_5712;

public class BottleOfVoidItem extends class_1792 {
    public BottleOfVoidItem(class_1792.class_1793 properties) {
        super(properties);
    }

    @Override
    public class_1799 method_7861(class_1799 stack, class_1937 level, class_1309 entity) {
        // The game event is emitted on both sides and for any entity, before the server and player
        // checks.
        entity.method_32876(class_5712.field_28734);
        if (!level.field_9236 && entity instanceof class_1657 player) {
            player.method_5643(player.method_48923().method_48829(), 8.0F);
            // Picks and strips one effect; null when the player has none.
            class_1293 mobeffect = removeRandomEffect(player);
            level.method_43128((class_1657) null,player.method_23317(),player.method_23318(),player.method_23321(), class_3417.field_14779, class_3419.field_15254,1.0f,1.0f);
            if(mobeffect!=null){
                class_1799 itemstack = class_1844.method_8056(new class_1799(class_1802.field_8574), List.of(mobeffect));
                // The effect stack goes through class_5328.method_30012 with the used stack and
                // the player rather than being returned directly.
                return class_5328.method_30012(stack, player, itemstack);
            }
            else
            {
                // With no effect to take, the entity bottle is returned in place of the void
                // stack.
                return removeTransform(player);
            }
        }
        // Client side and non-player entities get the stack back unchanged.
        return stack;
    }

    @Nullable
    private static class_1293 removeRandomEffect(class_1309 entity) {
        // Copied into a list so the random pick works on an indexed list independent of the later
        // removal.
        List<class_1293> list = new ArrayList<>(entity.method_6026());
        if (!list.isEmpty()) {
            class_1293 effect = (class_1293) class_156.method_32309(list,entity.method_6051());
            entity.method_6016(effect.method_5579());
            // A new class_1293 built from the picked one is returned, since the original was just
            // removed from the entity.
            return new class_1293(effect);
        } else {
            return null;
        }
    }

    @Override
    public int method_7881(class_1799 stack) {
        return 32;
    }

    @Override
    public class_1839 method_7853(class_1799 stack) {
        return class_1839.field_8946;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        LivingEntityMore entity = (LivingEntityMore) player;
        // Use only starts when the player has at least one effect or a transform entity; with
        // neither, method_22431 returns the held stack and no use begins.
        return player.method_6026().isEmpty()&&entity.getTransform().entity()==null?class_1271.method_22431(player.method_5998(hand)):class_5328.method_29282(level, player, hand);
    }

    // Bottles the transformed entity if there is one, otherwise the entity itself
    public static class_1799 removeTransform(class_1309 entity0){
        class_1309 entity = entity0;
        LivingEntityMore entity2 = (LivingEntityMore) entity;
        class_1297 entity1 = entity2.getTransform().entity();
        // Only a living transform entity is taken; its slot is cleared so it can't be bottled
        // twice, and entity then points at it.
        if(entity1 instanceof class_1309 livingEntity){
            entity2.updateTransform(transform -> transform.withEntity(Optional.empty()));
            entity = livingEntity;
        }
        class_2487 compoundTag = new class_2487();
        // Whichever entity was chosen is written into compoundTag, which is stored under entityTag
        // on the new stack.
        entity.method_5786(compoundTag);
        class_1799 itemStack = ModItems.BOTTLE_OF_ENTITY.get().method_7854();
        class_2487 tag = new class_2487();
        tag.method_10566("entityTag",compoundTag);
        itemStack.method_7980(tag);
        // Reference equality tells whether a transform was bottled; only an entity bottling itself
        // takes 1 damage.
        if(entity0==entity) {
            entity.method_5643(entity.method_48923().method_48829(), 1.0F);
        }
        return itemStack;
    }
}
