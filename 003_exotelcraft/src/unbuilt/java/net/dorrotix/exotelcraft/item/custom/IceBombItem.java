/*
 * Throwable item: each use swings the hand and plays a throw sound. On the server it spawns a
 * class_1680 projectile carrying the stack. The use is then counted in stats, and one item is
 * consumed unless the player's ability flag field_7477 is set. Finally ICE_BOMB goes on a 20-tick
 * cooldown.
 */
package net.dorrotix.exotelcraft.item.custom;

import net.dorrotix.exotelcraft.item.ModItems;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1680;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3468;

public class IceBombItem extends class_1792 {
    public IceBombItem(class_1792.class_1793 properties) {
        super(properties);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 itemStack = player.method_5998(hand);
        player.method_6019(hand);
        // Pitch is 0.4/(r*0.4+0.8) for r from method_43057; r=0 gives 0.5, r=0.5 gives 0.4, and as
        // r nears 1 it nears 0.333.
        level.method_43128(
                (class_1657) null,
                player.method_23317(),
                player.method_23318(),
                player.method_23321(),
                class_3417.field_14873,
                class_3419.field_15254,
                0.5F,
                0.4F / (level.method_8409().method_43057() * 0.4F + 0.8F)
        );
        if (!level.field_9236) {
            class_1680 snowball = new class_1680(level, player);
            snowball.method_16940(itemStack);
            // Aimed from the player's pitch and yaw with speed 1.5 and spread 1.0.
            snowball.method_24919(player, player.method_36455(), player.method_36454(), 0.0F, 1.5F, 1.0F);
            level.method_8649(snowball);
        }

        player.method_7259(class_3468.field_15372.method_14956(this));
        if (!player.method_31549().field_7477) {
            // Shrinking comes after the projectile has been given the stack.
            itemStack.method_7934(1);
        }

        // The cooldown is keyed on the ICE_BOMB item, so it covers every stack of it.
        player.method_7357().method_7906(ModItems.ICE_BOMB.get(),20);
        // method_8608 is passed so the result reflects which side ran the use.
        return class_1271.method_29237(itemStack, level.method_8608());
    }
}
