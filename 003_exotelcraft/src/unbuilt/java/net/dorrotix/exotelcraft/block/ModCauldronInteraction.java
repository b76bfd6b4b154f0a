/*
 * Defines two item-keyed interaction tables for a copper sink, in the style of cauldron
 * interactions. bootStrap fills them, and fillBucket performs the draining step. Using
 * class_1802.field_8705 on the EMPTY_SINK table turns the block into FILLED_COPPER_SINK. Using
 * class_1802.field_8550 on the WATER_SINK table hands back a field_8705 stack and resets the block
 * to COPPER_SINK.
 */
package net.dorrotix.exotelcraft.block;

import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3468;
import net.minecraft.class_5328;
import net.minecraft.class_5620;
import net.minecraft.class_5712;

public interface ModCauldronInteraction {
    /**
     * Both maps start empty and get their entries only when bootStrap runs.
     */
    Map<class_1792, class_5620> EMPTY_SINK = class_5620.method_32206();
    Map<class_1792, class_5620> WATER_SINK = class_5620.method_32206();

    static void bootStrap() {
        // Delegates to class_5620.method_32207, passing the filled sink's default state and
        // class_3417.field_14834 as the sound.
        EMPTY_SINK.put(class_1802.field_8705, (state, level, pos, player, hand, stack) -> {
            return class_5620.method_32207(level, pos, player, hand, stack, ModBlocks.FILLED_COPPER_SINK.get().method_9564(), class_3417.field_14834);
        });


        WATER_SINK.put(class_1802.field_8550, (state, level, pos, player, hand, stack) -> {
            // The predicate accepts every state, so fillBucket's early-return branch never applies
            // to this entry.
            return fillBucket(state, level, pos, player, hand, stack, new class_1799(class_1802.field_8705), (blockState) -> {
                return true;
            }, class_3417.field_15126);
        });
    }

    /**
     * Returns class_1269.field_5811 with no changes when predicate rejects state. Otherwise, only
     * while level.field_9236 is false, it swaps the hand stack for filledStack, records two
     * statistics for the held item, resets the block to COPPER_SINK, plays sound and emits a game
     * event.
     */
    static class_1269 fillBucket(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand, class_1799 stack, class_1799 filledStack, Predicate<class_2680> predicate, class_3414 sound) {
        if (!predicate.test(state)) {
            return class_1269.field_5811;
        } else {
            if (!level.field_9236) {
                class_1792 item = stack.method_7909();
                player.method_6122(hand, class_5328.method_30012(stack, player, filledStack));
                player.method_7281(class_3468.field_15373);
                player.method_7259(class_3468.field_15372.method_14956(item));
                level.method_8501(pos, ModBlocks.COPPER_SINK.get().method_9564());
                level.method_8396((class_1657)null, pos, sound, class_3419.field_15245, 1.0F, 1.0F);
                level.method_33596((class_1297)null, class_5712.field_28167, pos);
            }

            // The result is derived from the same flag that gated the work above.
            return class_1269.method_29236(level.field_9236);
        }
    }

}
