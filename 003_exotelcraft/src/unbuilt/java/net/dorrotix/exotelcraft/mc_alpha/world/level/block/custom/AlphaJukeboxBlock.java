/*
 * Defines a jukebox block whose HAS_RECORD state property tracks whether its
 * AlphaJukeboxBlockEntity holds a record, and sends interaction, removal, output signals and
 * ticking through that entity. Placing a stack whose block entity data has a RecordItem entry sets
 * the flag straight away. Using the block while it is flagged, or replacing it with another block,
 * makes the entity pop its record out. The flag also gates ticking, since a ticker is supplied
 * only while HAS_RECORD is true.
 */
package net.dorrotix.exotelcraft.mc_alpha.world.level.block.custom;

import javax.annotation.Nullable;

import net.dorrotix.exotelcraft.block.entity.ModTileEntities;
import net.dorrotix.exotelcraft.block.entity.alpha.AlphaJukeboxBlockEntity;
import net.dorrotix.exotelcraft.mc_alpha.world.item.custom.AlphaRecordItem;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2464;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

public class AlphaJukeboxBlock extends class_2237 {
    /**
     * Shared state property read by both the use handler and the ticker lookup, so its value
     * decides whether clicks do anything and whether the entity ticks.
     */
    public static final class_2746 HAS_RECORD = class_2741.field_12544;
    public AlphaJukeboxBlock(class_4970.class_2251 properties) {
        super(properties);
        // The default state has no record, so a freshly placed plain jukebox is empty and gets no
        // ticker.
        this.method_9590(this.field_10647.method_11664().method_11657(HAS_RECORD, false));
    }

    @Override
    public void method_9567(class_1937 level, class_2338 pos, class_2680 state, @Nullable class_1309 placer, class_1799 stack) {
        super.method_9567(level, pos, state, placer, stack);
        // Reads the block entity data carried on the stack; if it has a RecordItem key the state
        // is rewritten with flag 2, which sends the change to clients without a neighbour update.
        class_2487 compoundtag = class_1747.method_38072(stack);
        if (compoundtag != null && compoundtag.method_10545("RecordItem")) {
            level.method_8652(pos, state.method_11657(HAS_RECORD, true), 2);
        }
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hitResult) {
        // Only a flagged jukebox reacts, giving success on the client and consume on the server;
        // with no record, or a missing or foreign block entity, the click passes.
        if (state.method_11654(HAS_RECORD)) {
            class_2586 blockentity = level.method_8321(pos);
            if (blockentity instanceof AlphaJukeboxBlockEntity) {
                ((AlphaJukeboxBlockEntity)blockentity).popOutRecord();
                return class_1269.method_29236(level.field_9236);
            } else {
                return class_1269.field_5811;
            }
        } else {
            return class_1269.field_5811;
        }
    }

    @Override
    public void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState, boolean isMoving) {
        // Runs only when the block becomes a different block, not on state changes such as
        // toggling HAS_RECORD; the record is popped before super so the block entity still exists
        // to eject it.
        if (!state.method_27852(newState.method_26204())) {
            class_2586 blockentity = level.method_8321(pos);
            if (blockentity instanceof AlphaJukeboxBlockEntity jukeboxblockentity) {
                jukeboxblockentity.popOutRecord();

            }

            super.method_9536(state, level, pos, newState, isMoving);
        }
    }
    public class_2586 method_10123(class_2338 pPos, class_2680 pState) {
        return new AlphaJukeboxBlockEntity(pPos, pState);
    }

    public boolean method_9506(class_2680 pState) {
        return true;
    }

    /**
     * Gives 15 while the entity reports a record playing and 0 otherwise, whatever side is asked.
     */
    public int method_9524(class_2680 pBlockState, class_1922 pBlockAccess, class_2338 pPos, class_2350 pSide) {
        class_2586 blockentity = pBlockAccess.method_8321(pPos);
        if (blockentity instanceof AlphaJukeboxBlockEntity) {
            AlphaJukeboxBlockEntity jukeboxblockentity = (AlphaJukeboxBlockEntity)blockentity;
            if (jukeboxblockentity.isRecordPlaying()) return 15;
        }
        return 0;
    }

    public boolean method_9498(class_2680 pState) {
        return true;
    }

    /**
     * The comparator value comes from the record item the entity holds; an item that is not an
     * AlphaRecordItem, or a missing entity, gives 0.
     */
    public int method_9572(class_2680 state, class_1937 level, class_2338 pos) {
        class_2586 blockentity = level.method_8321(pos);
        if (blockentity instanceof AlphaJukeboxBlockEntity) {
            class_1792 item = ((AlphaJukeboxBlockEntity)blockentity).method_49274().method_7909();
            if (item instanceof AlphaRecordItem) {
                return ((AlphaRecordItem)item).method_8010();
            }
        }

        return 0;
    }

    public class_2464 method_9604(class_2680 pState) {
        return class_2464.field_11458;
    }
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> pBuilder) {
        pBuilder.method_11667(HAS_RECORD);
    }
    public @Nullable <T extends class_2586> class_5558<T> method_31645(class_1937 pLevel, class_2680 pState, class_2591<T> pBlockEntityType) {
        // Returns null unless HAS_RECORD is true, and method_31618 also yields no ticker when the
        // requested type is not ALPHA_JUKEBOX.
        return pState.method_11654(HAS_RECORD) ? method_31618(pBlockEntityType, ModTileEntities.ALPHA_JUKEBOX.get(),
                (level, pos, state, blockEntity) -> AlphaJukeboxBlockEntity.playRecordTick(level, pos, state, blockEntity)) : null;
    }
}
