/*
 * Warden brain behaviour for an arena stage that may run only while the warden has no attack
 * target and its integer memory holds 4. Starting sets the configured pose and turns the warden to
 * look toward negative X. Stopping builds a wall of red concrete powder relative to the level's
 * arena position and moves the memory to 5, so the behaviour cannot start again. It then plays a
 * sound at the arena and, once per behaviour instance, drops item rewards for the first player in
 * the level and sends that player a message.
 */
package net.dorrotix.exotelcraft;

import com.google.common.collect.ImmutableMap;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Block;

public class WardenArenaBehavior<E extends Warden> extends Behavior<E> {

    final Pose pose;

    // Chat message sent together with the rewards, stored encoded
    private static String[] messages = new String[1];

    static {
        messages[0] = decode("".toCharArray(), 0x16586L, 0xFBF03504);
    }

    /**
     * Rewrites the characters in place, XORing each one with a mask recomputed from the previous
     * mask, key, seed and index. The seed is then rotated left by the index (Java uses only the
     * low five bits of the shift) and the key is XORed with the same amount, so each position
     * depends on every earlier step.
     */
    private static String decode(char[] chars, long key, int seed) {
        int mask = 0xE5A079B8 ^ seed;
        for (int index = 0; index < chars.length; index++) {
            int mixed = (mask ^ (int) key) ^ ~index;
            int spread = seed - index * chars.length;
            mask = index + (-(mixed ^ spread) * seed & ~index);
            chars[index] = (char) (chars[index] ^ mask);
            int shift = index & 255;
            seed = Integer.rotateLeft(seed, shift);
            key ^= shift;
        }
        return new String(chars);
    }

    protected boolean checkExtraStartConditions(ServerLevel world, E owner) {
        // Memory value 4 marks the arena stage; stop advances it to 5, which keeps this behaviour
        // from starting again.
        if (!owner.getBrain().hasMemoryValue(MemoryModuleType.ATTACK_TARGET)
                && owner.getBrain().getMemory(ModMemoryTypes.integerMemory).isPresent()
                && owner.getBrain().getMemory(ModMemoryTypes.integerMemory).get() == 4) {
            return true;
        }
        return false;
    }
    /**
     * The flag is per instance, so the reward branch runs at most once for each behaviour object.
     */
    public boolean rewardsGiven = false;
    public WardenArenaBehavior(int duration, Pose pose) {
        // No memory entry requirements are set; the duration limits how many ticks the behaviour
        // runs.
        super(ImmutableMap.of(), duration);
        this.pose = pose;
    }

    protected boolean canStillUse(ServerLevel world, E entity, long time) {
        // Uses the same test as the start condition, so gaining an attack target or a change of
        // the memory value ends the run early.
        if (!entity.getBrain().hasMemoryValue(MemoryModuleType.ATTACK_TARGET)
                && entity.getBrain().getMemory(ModMemoryTypes.integerMemory).isPresent()
                && entity.getBrain().getMemory(ModMemoryTypes.integerMemory).get() == 4) {
            return true;
        }
        return false;
    }

    protected void start(ServerLevel world, E entity, long time) {
        entity.setPose(pose);
        entity.lookAt(EntityAnchorArgument.Anchor.EYES, entity.position().add(-1D, 0D, 0D));
    }

    /**
     * Fills a wall of red concrete powder next to the arena, advances the arena state
     * and hands out the rewards to the first player once.
     */
    @Override
    protected void stop(ServerLevel level, E pOwner, long pGameTime) {
        pOwner.lookAt(EntityAnchorArgument.Anchor.EYES, pOwner.position().add(-1D, 0D, 0D));
        // The wall sits 7 blocks up and 11 toward negative Z from the arena position; the loops
        // fill 21 blocks along Z by 7 up, 147 blocks at one X. UPDATE_CLIENTS sends each change to
        // clients without notifying neighbours.
        BlockPos centre = new BlockPos(((ExotelMineAccess)level.getLevel()).getWardenArenaPos().offset(0, 7, -11));
        for (int z = 0; z < 21; z++) {
            for (int y = 0; y < 7; y++) {
                level.setBlock(centre.offset(0, y, z), Blocks.RED_CONCRETE_POWDER.defaultBlockState(), Block.UPDATE_CLIENTS);
            }
        }
        pOwner.getBrain().setMemory(ModMemoryTypes.integerMemory, 5);
            level.getLevel().playSound(null, ((ExotelMineAccess)level.getLevel()).getWardenArenaPos(), CustomSounds.customSound49, SoundSource.MASTER, 10, 1);
            // The size check guards get(0), and the flag is set before any drops so the rewards
            // are handed out only once.
            if (level.players().size() > 0 && !rewardsGiven) {
                rewardsGiven = true;
                // 200 stacks of 64 give 12,800 rose bushes; the first player must implement
                // TransformableEntity or the cast throws.
                for (int i = 0; i < 200; i++) {
                    TransformableEntity player = (TransformableEntity) level.players().get(0);
                    player.dropSpecialCraftmine(Items.ROSE_BUSH.getDefaultInstance().copyWithCount(64), true, false, false);
                }
                TransformableEntity player = (TransformableEntity) level.players().get(0);
                player.dropSpecialCraftmine(Items.DIAMOND.getDefaultInstance().copyWithCount(5), true, false, false);
                ((ServerPlayer)level.players().get(0)).sendSystemMessage(Component.literal(messages[0]), true);
            }
    }
}
