/*
 * Stores up to six items in a shelf backed by a block entity, and mirrors each slot's occupancy in
 * six boolean state properties plus a facing. A click on the front face becomes face-relative
 * coordinates, then a slot index. An occupied slot hands its item to the player, and an empty one
 * takes one item from a held stack in the class_3489.field_40109 tag. Item moves, sounds, stats
 * and game events run only when level.field_9236 is false. Replacing the block with a different
 * block drops every stored stack.
 */
package net.dorrotix.exotelcraft.block.custom;

import java.util.List;
import java.util.Optional;

import net.dorrotix.exotelcraft.block.entity.ChiseledBookShelfBlockEntity;
import net.minecraft.class_1264;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2383;
import net.minecraft.class_241;
import net.minecraft.class_243;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3468;
import net.minecraft.class_3489;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5712;

import org.jetbrains.annotations.Nullable;

public class ChiseledBookShelfBlock extends class_2237 {
    private static final int MAX_BOOKS_IN_STORAGE = 6;
    /**
     * Matches the literal 3 that getHitSlot multiplies the row by; that method does not read this
     * field.
     */
    public static final int BOOKS_PER_ROW = 3;
    /**
     * Entry i is the occupancy flag for slot i; method_9534 reads it to choose between removing
     * and adding, and method_9515 registers every entry.
     */
    public static final List<class_2746> SLOT_OCCUPIED_PROPERTIES = List.of(class_2741.field_41317,
            class_2741.field_41318, class_2741.field_41319, class_2741.field_41320, class_2741.field_41321,
            class_2741.field_41322);

    public ChiseledBookShelfBlock(class_4970.class_2251 properties) {
        super(properties);
        // Every property set on this default state must also be registered in method_9515.
        class_2680 blockstate = this.field_10647.method_11664()
                .method_11657(class_2383.field_11177, class_2350.field_11043);

        for (class_2746 booleanproperty : SLOT_OCCUPIED_PROPERTIES) {
            blockstate = blockstate.method_11657(booleanproperty, false);
        }

        this.method_9590(blockstate);
    }

    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hitResult) {
        class_2586 blockentity = level.method_8321(pos);
        if (blockentity instanceof ChiseledBookShelfBlockEntity) {
            ChiseledBookShelfBlockEntity chiseledbookshelfblockentity = (ChiseledBookShelfBlockEntity)blockentity;
            Optional<class_241> optional = getRelativeHitCoordinatesForBlockFace(hitResult, state.method_11654(class_2383.field_11177));
            if (optional.isEmpty()) {
                return class_1269.field_5811;
            } else {
                int i = getHitSlot(optional.get());
                if ((Boolean)state.method_11654(SLOT_OCCUPIED_PROPERTIES.get(i))) {
                    removeBook(level, pos, player, chiseledbookshelfblockentity, i);
                    return class_1269.method_29236(level.field_9236);
                } else {
                    class_1799 itemstack = player.method_5998(hand);
                    if (itemstack.method_31573(class_3489.field_40109)) {
                        addBook(level, pos, player, chiseledbookshelfblockentity, itemstack, i);
                        return class_1269.method_29236(level.field_9236);
                    } else {
                        // An empty slot with an item outside the tag gives field_21466, unlike the
                        // field_5811 returned for a missed face or a missing block entity.
                        return class_1269.field_21466;
                    }
                }
            }
        } else {
            return class_1269.field_5811;
        }
    }

    private static Optional<class_241> getRelativeHitCoordinatesForBlockFace(class_3965 hitResult, class_2350 facing) {
        class_2350 direction = hitResult.method_17780();
        // Only clicks on the face matching the block's facing are mapped; any other face yields
        // empty.
        if (facing != direction) {
            return Optional.empty();
        } else {
            // Stepping one block along the face normal changes only that axis, so subtracting this
            // position leaves the two in-face components as fractions of the block; a hit at x
            // 10.3 on a block at x 10 gives d0 of 0.3.
            class_2338 blockpos = hitResult.method_17777().method_10093(direction);
            class_243 vec3 = hitResult.method_17784().method_1023((double)blockpos.method_10263(), (double)blockpos.method_10264(), (double)blockpos.method_10260());
            double d0 = vec3.method_10216();
            double d1 = vec3.method_10214();
            double d2 = vec3.method_10215();
            Optional optional;
            switch (direction) {
                case field_11043:
                    // field_11043 and field_11034 mirror the horizontal value as 1 minus it, while
                    // field_11035 and field_11039 use it directly, so d0 of 0.3 becomes 0.7 here;
                    // the vertical part is always d1.
                    optional = Optional.of(new class_241((float)(1.0 - d0), (float)d1));
                    break;
                case field_11035:
                    optional = Optional.of(new class_241((float)d0, (float)d1));
                    break;
                case field_11039:
                    optional = Optional.of(new class_241((float)d2, (float)d1));
                    break;
                case field_11034:
                    optional = Optional.of(new class_241((float)(1.0 - d2), (float)d1));
                    break;
                case field_11033:
                case field_11036:
                    optional = Optional.empty();
                    break;
                default:
                    throw new IncompatibleClassChangeError();
            }

            return optional;
        }
    }

    // Upper row holds slots 0-2, lower row slots 3-5.
    private static int getHitSlot(class_241 hitCoordinates) {
        // field_1342 at or above 0.5 picks row 0 and field_1343 picks the column; for example,
        // field_1342 0.3 with field_1343 0.5 gives row 1, column 1, slot 4.
        int i = hitCoordinates.field_1342 >= 0.5F ? 0 : 1;
        int j = getSection(hitCoordinates.field_1343);
        return j + i * 3;
    }

    private static int getSection(float coordinate) {
        float f = 0.0625F;
        float f1 = 0.375F;
        // Columns are uneven: below 0.375 is column 0, from 0.375 up to 0.6875 is column 1, and
        // the rest is column 2.
        if (coordinate < 0.375F) {
            return 0;
        } else {
            float f2 = 0.6875F;
            return coordinate < 0.6875F ? 1 : 2;
        }
    }

    private static void addBook(class_1937 level, class_2338 pos, class_1657 player, ChiseledBookShelfBlockEntity blockEntity, class_1799 book, int slot) {
        // When level.field_9236 is true nothing changes here, though method_9534 still returns
        // method_29236 of that flag.
        if (!level.field_9236) {
            player.method_7259(class_3468.field_15372.method_14956(book.method_7909()));
            // The stat and the sound are read from book before method_7971(1) is called on it;
            // class_1802.field_8598 gets its own sound.
            class_3414 soundevent = book.method_31574(class_1802.field_8598) ? class_3417.field_40971 : class_3417.field_40970;
            blockEntity.method_5447(slot, book.method_7971(1));
            level.method_8396((class_1657)null, pos, soundevent, class_3419.field_15245, 1.0F, 1.0F);
            // When player.method_7337() holds, method_7933(1) is applied to the held stack after
            // the method_7971(1) call.
            if (player.method_7337()) {
                book.method_7933(1);
            }

            level.method_33596(player, class_5712.field_28733, pos);
        }

    }

    private static void removeBook(class_1937 level, class_2338 pos, class_1657 player, ChiseledBookShelfBlockEntity blockEntity, int slot) {
        if (!level.field_9236) {
            // method_5434(slot, 1) takes the slot's stack out of the block entity, and the sound
            // then depends on whether it is class_1802.field_8598.
            class_1799 itemstack = blockEntity.method_5434(slot, 1);
            class_3414 soundevent = itemstack.method_31574(class_1802.field_8598) ? class_3417.field_40974 : class_3417.field_40973;
            level.method_8396((class_1657)null, pos, soundevent, class_3419.field_15245, 1.0F, 1.0F);
            // If method_7394 cannot put the stack into the inventory, it goes to method_7328
            // instead.
            if (!player.method_31548().method_7394(itemstack)) {
                player.method_7328(itemstack, false);
            }

            level.method_33596(player, class_5712.field_28733, pos);
        }

    }

    @Nullable
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new ChiseledBookShelfBlockEntity(pos, state);
    }

    /**
     * Registers facing and every slot flag; the constructor and method_9534 both rely on these
     * being present.
     */
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(class_2383.field_11177);
        SLOT_OCCUPIED_PROPERTIES.forEach((property) -> {
            builder.method_11667(property);
        });
    }

    @Override
    public void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState, boolean isMoving) {
        // Only a change to a different block drops the contents; state changes within this block,
        // such as a slot flag flipping, skip both the drops and super.
        if (!state.method_27852(newState.method_26204())) {
            class_2586 blockentity = level.method_8321(pos);
            if (blockentity instanceof ChiseledBookShelfBlockEntity) {
                ChiseledBookShelfBlockEntity chiseledbookshelfblockentity = (ChiseledBookShelfBlockEntity)blockentity;
                if (!chiseledbookshelfblockentity.method_5442()) {
                    // The bound 6 matches the six slot flags; each non-empty stack is dropped at
                    // the block's corner coordinates.
                    for(int i = 0; i < 6; ++i) {
                        class_1799 itemstack = chiseledbookshelfblockentity.method_5438(i);
                        if (!itemstack.method_7960()) {
                            class_1264.method_5449(level, (double)pos.method_10263(), (double)pos.method_10264(), (double)pos.method_10260(), itemstack);
                        }
                    }

                    // The block entity is cleared only after every drop, then neighbours are told
                    // through method_8455.
                    chiseledbookshelfblockentity.method_5448();
                    level.method_8455(pos, this);
                }
            }

            super.method_9536(state, level, pos, newState, isMoving);
        }
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        // Facing is method_10153 of the context's method_8042 direction, and all slot flags keep
        // their default of false.
        return this.method_9564().method_11657(class_2383.field_11177, context.method_8042().method_10153());
    }

    public boolean method_9498(class_2680 state) {
        return true;
    }

    public int method_9572(class_2680 state, class_1937 level, class_2338 pos) {
        // Returns 0 when method_8608 holds or the block entity is missing; otherwise returns the
        // last interacted slot plus one, so slot 0 reads as 1 and slot 5 as 6.
        if (level.method_8608()) {
            return 0;
        } else {
            class_2586 blockentity = level.method_8321(pos);
            if (blockentity instanceof ChiseledBookShelfBlockEntity) {
                ChiseledBookShelfBlockEntity chiseledbookshelfblockentity = (ChiseledBookShelfBlockEntity)blockentity;
                return chiseledbookshelfblockentity.getLastInteractedSlot() + 1;
            } else {
                return 0;
            }
        }
    }
}
