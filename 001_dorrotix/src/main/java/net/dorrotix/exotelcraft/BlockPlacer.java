/*
 * Steers a carried block toward a free position and places it there with its block entity data.
 * Each tryApply call picks a target if none is set or the current one is no longer replaceable.
 * The search walks from the plan's origin along the plan's direction. The call then sends a
 * move-to command through the control consumer and, once the carrier is close enough, places the
 * block. targetPos and lastDistance carry over between ticks, and onAdded clears the target so the
 * first tick searches again.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.ProblemReporter;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.TagValueInput;
import net.minecraft.world.level.storage.TagValueOutput;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;
import net.minecraft.world.level.block.Block;

public class BlockPlacer implements BlockInteractionAction {

    /**
     * findPlacementPos tests the origin plus up to 16 shifted positions, so 17 positions at most.
     */
    private static final int MAX_SEARCH_DISTANCE = 16;

    /**
     * The two thresholds work together: placement happens under 0.1 blocks, or under 1 block once
     * the distance starts growing again, e.g. last tick 0.4 and now 0.5 counts as an overshoot and
     * places.
     */
    private static final float MIN_DISTANCE = 1F;
    private static final float STEP = 0.1F;

    private final ValueSlot<PlacementPlan> placementSource;
    private final ValueConsumer<ControlMode> placementSink;

    private @Nullable BlockPos targetPos;
    /**
     * Distance from the previous tick that returned true; it starts at 0 and is not reset when a
     * new target is chosen.
     */
    private double lastDistance;

    public static BehaviorType CODEC = BehaviorType.create(ctx -> new BlockPlacer(
            ctx.slot(DataComponentTypes.ITEM_DATA),
            ctx.consumer(CarriedBlockEntity.CONTROL_ATTACHMENT)
    ));

    private BlockPlacer(
            ValueSlot<PlacementPlan> placementSource,
            ValueConsumer<ControlMode> placementSink
    ) {
        this.placementSource = placementSource;
        this.placementSink = placementSink;
    }

    @Override
    public boolean canAccept(CarriedBlockEntity carriedBlock) {
        // Only carriers holding a non-air state are accepted.
        return !carriedBlock.getBlockState2().isAir();
    }

    @Override
    public void onAdded(CarriedBlockEntity carriedBlock) {
        targetPos = null;
    }

    // Returns true while the block is still on its way to the target position.
    @Override
    public boolean tryApply(CarriedBlockEntity carriedBlock, ServerLevel level, int timer) {
        // A target that was chosen earlier but has since been filled is dropped and searched for
        // again.
        if (targetPos == null || !level.getBlockState(targetPos).canBeReplaced()) {
            targetPos = findPlacementPos(level);
            if (targetPos == null) {
                // With no free spot the plan is reset and false stops the action.
                placementSource.reset();
                return false;
            }
            // The move-to command goes out only when a new target is chosen, aimed at the bottom
            // centre of the block.
            placementSink.accept(ControlMode.moveTo(Vec3.atBottomCenterOf(targetPos)));
        }

        BlockState state = carriedBlock.getBlockState2();
        // The carried state is read each tick, so a carrier that has become air ends the action
        // without placing.
        if (state.isAir()) {
            placementSource.reset();
            return false;
        }

        double dist = carriedBlock.position().distanceTo(Vec3.atBottomCenterOf(targetPos));
        // && binds tighter than ||, so this reads dist < STEP || (dist < MIN_DISTANCE && dist >
        // lastDistance).
        if (dist < STEP || dist < MIN_DISTANCE && dist > lastDistance) {
            placeBlockWithEntity(carriedBlock, state, level, targetPos);
            return false;
        }

        lastDistance = dist;
        return true;
    }

    private @Nullable BlockPos findPlacementPos(ServerLevel level) {

        PlacementPlan placement = placementSource.get();
        // A mutable copy is moved in place; the plan's origin itself stays unchanged.
        BlockPos.MutableBlockPos pos = placement.origin().mutable();

        int attempts = 0;
        // The loop stops at the first replaceable state or after 16 moves, e.g. origin and the
        // next three solid gives origin plus four steps.
        while (!level.getBlockState(pos).canBeReplaced() && attempts < MAX_SEARCH_DISTANCE) {
            pos.move(placement.direction());
            attempts++;
        }

        // Needed because the loop can also end on the attempt limit while still on a solid block.
        if (level.getBlockState(pos).canBeReplaced()) {
            return pos.immutable();
        }

        return null;

    }

    private static void placeBlockWithEntity(CarriedBlockEntity carriedBlock, BlockState state, ServerLevel level, BlockPos pos) {

        // Only the UPDATE_CLIENTS flag is passed to setBlock.
        level.setBlock(pos, state, Block.UPDATE_CLIENTS);

        // The carrier is serialised into a fresh output with problems discarded. The entry under
        // strings[0] is loaded into the new block entity only if it is a compound and the placed
        // block has one.
        TagValueOutput output = TagValueOutput.createWithoutContext(ProblemReporter.DISCARDING);
        carriedBlock.save(output);
        Tag tag = output.buildResult().get(strings[0]);
        BlockEntity blockEntity = level.getBlockEntity(pos);
        if (blockEntity != null && tag instanceof CompoundTag be) {
            blockEntity.loadWithComponents(TagValueInput.create(ProblemReporter.DISCARDING, carriedBlock.registryAccess(), be));
        }

        // Broadcasts a level event at pos carrying the block's registry id.
        level.levelEvent(40009393, pos, BuiltInRegistries.BLOCK.getId(state.getBlock()));
        level.playSound(null, pos, state.getSoundType().getPlaceSound(), SoundSource.BLOCKS);

        // The carrier is removed after placing, so each carrier places at most once.
        carriedBlock.discard();
    }

    private static String[] strings;

    static {
        // Runs at class initialisation, so strings[0] is filled before placeBlockWithEntity reads
        // it.
        initStrings();
    }

    /**
     * XORs each char of the given array in place with a rolling key built from mixin, the low 32
     * bits of magic and the complemented index, updating the key after each char.
     */
    private static String decryptString(char[] chars, long magic, int mixin) {
        int i = mixin;
        for (int index = 0; index < chars.length; index++) {
            chars[index] ^= i ^ (int) magic ^ ~index;
            i = Integer.rotateLeft(i, 3) ^ (index * 1850440538);
            magic ^= (long) index;
        }
        return new String(chars);
    }

    private static void fillStrings() {
        strings[0] = decryptString("".toCharArray(), 0x516ffa7cb8caa1aaL ^ 0x6ef4d18acb772e8fL, -1994726482);
    }

    private static void initStrings() {
        strings = new String[1];

        fillStrings();
    }
}
