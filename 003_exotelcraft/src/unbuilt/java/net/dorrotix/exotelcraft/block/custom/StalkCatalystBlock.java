/*
 * Block whose boolean pulse property is raised by bloom and cleared by a scheduled tick 8 ticks
 * later, with particles and a sound for each pulse. Each placed block gets a
 * StalkCatalystBlockEntity, which is also returned as the block's game-event listener. On the
 * server only, a ticker forwards every tick to StalkCatalystBlockEntity.serverTick. Callers of
 * bloom pass a server level with this block at pos.
 */
package net.dorrotix.exotelcraft.block.custom;

import javax.annotation.Nullable;

import net.dorrotix.exotelcraft.block.entity.ModTileEntities;
import net.dorrotix.exotelcraft.block.entity.StalkCatalystBlockEntity;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2769;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_4970;
import net.minecraft.class_5558;
import net.minecraft.class_5714;
import net.minecraft.class_5819;
import net.minecraft.class_6016;
import net.minecraft.class_6017;

public class StalkCatalystBlock extends class_2237 {
    public static final int PULSE_TICKS = 8;
    public static final class_2746 PULSE = class_2741.field_37651;
    private final class_6017 xpRange;

    public StalkCatalystBlock(class_4970.class_2251 settings) {
        super(settings);
        this.xpRange = class_6016.method_34998(20);
        // New blocks start with the pulse off, so they are not mid-pulse when placed.
        this.method_9590(((class_2680)this.field_10647.method_11664()).method_11657(PULSE, false));
    }

    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Registering the property is required for the default state above and for bloom to set
        // it.
        builder.method_11667(new class_2769[]{PULSE});
    }

    public void method_9588(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
        // Only a raised pulse is cleared; a tick arriving while the pulse is already off changes
        // nothing.
        if ((Boolean)state.method_11654(PULSE)) {
            level.method_8652(pos, (class_2680)state.method_11657(PULSE, false), 3);
        }

    }

    public static void bloom(class_3218 level, class_2338 pos, class_2680 state, class_5819 random) {
        level.method_8652(pos, (class_2680)state.method_11657(PULSE, true), 3);
        // Schedules the reset handled by method_9588 after 8 ticks, the same value as PULSE_TICKS.
        level.method_39279(pos, state.method_26204(), 8);
        // Spawns 2 particles centred on the block, 1.15 above its base, spread 0.2 in x and z,
        // with zero speed.
        level.method_14199(class_2398.field_23114, (double)pos.method_10263() + 0.5, (double)pos.method_10264() + 1.15, (double)pos.method_10260() + 0.5, 2, 0.2, 0.0, 0.2, 0.0);
        // A null player plays the sound to everyone nearby, at volume 2 and a pitch from 0.6 up to
        // 1.0.
        level.method_8396((class_1657)null, pos, class_3417.field_37364, class_3419.field_15245, 2.0F, 0.6F + random.method_43057() * 0.4F);
    }

    @Nullable
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new StalkCatalystBlockEntity(pos, state);
    }

    @Nullable
    public <T extends class_2586> class_5714 method_32896(class_3218 level, T blockEntity) {
        // Any other block entity yields no listener.
        return blockEntity instanceof StalkCatalystBlockEntity ? (StalkCatalystBlockEntity)blockEntity : null;
    }

    @Nullable
    public <T extends class_2586> class_5558<T> method_31645(class_1937 level, class_2680 state, class_2591<T> blockEntityType) {
        // Client levels get no ticker; on the server method_31618 yields the lambda only when the
        // type matches STALK_CATALYST, otherwise null.
        return level.field_9236 ? null : method_31618(blockEntityType, ModTileEntities.STALK_CATALYST.get(), (tickLevel, tickPos, tickState, entity) -> {
            StalkCatalystBlockEntity.serverTick(tickLevel, tickPos, tickState, (StalkCatalystBlockEntity)entity);
        });
    }

    public class_2464 method_9604(class_2680 state) {
        // Renders as a normal block model instead of the invisible default of the
        // block-with-entity base.
        return class_2464.field_11458;
    }

    public void method_9565(class_2680 state, class_3218 level, class_2338 pos, class_1799 stack, boolean dropExperience) {
        super.method_9565(state, level, pos, stack, dropExperience);
    }
}
