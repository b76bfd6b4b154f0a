/*
 * Defines a cow-like mob that spawns only on ModBlocks.spawnBlock and prefers to wander onto it.
 * It gets a glass block in its head slot both when it spawns and when it is bred. Its own move
 * control runs the same STRAFE, MOVE_TO, JUMPING and WAIT states as the standard one. For walk
 * targets, though, it turns the body away from the target and gives negative forward input, so the
 * cow reaches targets backwards. The STRAFE and MOVE_TO branches move operation on after one tick,
 * so movement lasts only while goals keep sending requests.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.cow.AbstractCow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.NodeEvaluator;
import net.minecraft.world.level.pathfinder.PathType;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jspecify.annotations.Nullable;

public class GlassCow extends AbstractCow {
    public GlassCow(EntityType<? extends net.dorrotix.exotelcraft.GlassCow> type, Level level) {
        super(type, level);
        // Replaces the move control set by the parent constructor, so every navigation and strafe
        // request for this mob goes through CowMoveControl.
        this.moveControl = new net.dorrotix.exotelcraft.GlassCow.CowMoveControl(this);
    }

    /**
     * The spawn check passes only when the block directly under the spawn position is spawnBlock.
     * The entity type, spawn reason and random source are not read.
     */
    public static boolean checkSpawn(
            EntityType<? extends Animal> entityType,
            LevelAccessor levelAccessor,
            EntitySpawnReason entitySpawnReason,
            BlockPos blockPos,
            RandomSource randomSource
    ) {
        return levelAccessor.getBlockState(blockPos.below()).is(ModBlocks.spawnBlock);
    }

    /**
     * A position above spawnBlock scores 10.0, so pathfinding that prefers higher walk values
     * favours it. Every other position falls back to the parent's score.
     */
    @Override
    public float getWalkTargetValue(BlockPos blockPos, LevelReader levelReader) {
        if (levelReader.getBlockState(blockPos.below()).is(ModBlocks.spawnBlock)) {
            return 10.0F;
        } else {
            return super.getWalkTargetValue(blockPos, levelReader);
        }
    }

    @Override
    public SpawnGroupData finalizeSpawn(
            ServerLevelAccessor serverLevelAccessor,
            DifficultyInstance difficultyInstance,
            EntitySpawnReason entitySpawnReason,
            @Nullable SpawnGroupData spawnGroupData
    ) {
        // The glass block is equipped before the parent finishes the spawn, and the incoming group
        // data is handed on to the parent as received.
        this.setItemSlot(EquipmentSlot.HEAD, new ItemStack(Blocks.GLASS));
        return super.finalizeSpawn(serverLevelAccessor, difficultyInstance, entitySpawnReason, spawnGroupData);
    }

    public @Nullable AbstractCow createOffspring(ServerLevel serverLevel, AgeableMob ageableMob) {
        // The baby is created from this mob's own entity type with the BREEDING reason, and the
        // partner argument is never read. The glass block is put on the new instance right here.
        AbstractCow cow = (AbstractCow) this.getType().create(serverLevel, EntitySpawnReason.BREEDING);
        cow.setItemSlot(EquipmentSlot.HEAD, new ItemStack(Blocks.GLASS));
        return cow;
    }

    @Override
    public @Nullable AgeableMob getBreedOffspring(ServerLevel serverLevel, AgeableMob ageableMob) {
        // The breeding entry point only delegates, so the offspring is built in createOffspring.
        return this.createOffspring(serverLevel, ageableMob);
    }

    static final class CowMoveControl extends MoveControl {
        public CowMoveControl(net.dorrotix.exotelcraft.GlassCow cow) {
            super(cow);
        }

        @Override
        public final void tick() {
            // Captured before the branches rewrite operation, so the backwards step at the end
            // still sees MOVE_TO on the tick that turned it into WAIT or JUMPING.
            MoveControl.Operation lastOperation = this.operation;
            if (this.operation == MoveControl.Operation.STRAFE) {
                float speed = (float)this.mob.getAttributeValue(Attributes.MOVEMENT_SPEED);
                float modifiedSpeed = (float)this.speedModifier * speed;
                float forward = this.strafeForwards;
                float strafe = this.strafeRight;
                // The strafe vector is scaled down to length speed when it is longer than 1; a
                // shorter vector is just multiplied by speed. Example: forward 3, strafe 4 and
                // speed 0.25 give length 5 and factor 0.05, so the values become 0.15 and 0.2.
                float length = Mth.sqrt(forward * forward + strafe * strafe);
                if (length < 1.0F) {
                    length = 1.0F;
                }

                length = modifiedSpeed / length;
                forward *= length;
                strafe *= length;
                // Rotates the scaled local offset by the body yaw into world X/Z. The result is
                // used only to probe the target cell, never as movement input.
                float sin = Mth.sin(this.mob.getYRot() * (float) (Math.PI / 180.0));
                float cos = Mth.cos(this.mob.getYRot() * (float) (Math.PI / 180.0));
                float worldX = forward * cos - strafe * sin;
                float worldZ = strafe * cos + forward * sin;
                // If the cell the strafe would enter is not walkable, the request is replaced by
                // straight forward input of 1 with no sideways part.
                if (!this.isWalkable(worldX, worldZ)) {
                    this.strafeForwards = 1.0F;
                    this.strafeRight = 0.0F;
                }

                // The inputs take the unscaled strafe fields, while speed carries the magnitude.
                this.mob.setSpeed(modifiedSpeed);
                this.mob.setZza(this.strafeForwards);
                this.mob.setXxa(this.strafeRight);
                this.operation = MoveControl.Operation.WAIT;
            } else if (this.operation == MoveControl.Operation.MOVE_TO) {
                this.operation = MoveControl.Operation.WAIT;
                // Operation is already WAIT at this point, so one moveTo request drives a single
                // tick unless the jump check below switches it to JUMPING.
                double dx = this.wantedX - this.mob.getX();
                double dz = this.wantedZ - this.mob.getZ();
                double dy = this.wantedY - this.mob.getY();
                double distanceSq = dx * dx + dy * dy + dz * dz;
                // Within about 0.0005 blocks the mob counts as arrived: forward input is zeroed
                // and the method returns before the backwards step, so the mob stands still
                // instead of reversing.
                if (distanceSq < 2.5000003E-7F) {
                    this.mob.setZza(0.0F);
                    return;
                }

                // atan2 gives the heading toward the target, and -90 turns it into Minecraft yaw;
                // the extra -180 makes the mob face away. Example: a target due +X gives 0 - 90 -
                // 180 = -270, which is yaw 90, facing -X. rotlerp caps the turn at 90 degrees per
                // tick.
                float yaw = (float)(Mth.atan2(dz, dx) * (180.0F / (float)Math.PI)) - 90.0F - 180.0F;
                this.mob.setYRot(this.rotlerp(this.mob.getYRot(), yaw, 90.0F));
                this.mob.setSpeed((float)(this.speedModifier * this.mob.getAttributeValue(Attributes.MOVEMENT_SPEED)));
                BlockPos blockPos = this.mob.blockPosition();
                BlockState blockState = this.mob.level.getBlockState(blockPos);
                VoxelShape voxelShape = blockState.getCollisionShape(this.mob.level, blockPos);
                // Jumps when the target is higher than the step height and nearly straight above
                // (squared horizontal distance under max(1, width)). It also jumps when the mob's
                // feet are below the top of a non-empty collision shape in its own block, unless
                // that block is a door or fence.
                if (dy > (double)this.mob.maxUpStep() && dx * dx + dz * dz < (double)Math.max(1.0F, this.mob.getBbWidth())
                        || !voxelShape.isEmpty()
                        && this.mob.getY() < voxelShape.max(Direction.Axis.Y) + (double)blockPos.getY()
                        && !blockState.is(BlockTags.DOORS)
                        && !blockState.is(BlockTags.FENCES)) {
                    this.mob.getJumpControl().jump();
                    this.operation = MoveControl.Operation.JUMPING;
                }
            } else if (this.operation == MoveControl.Operation.JUMPING) {
                // Keeps the speed up during the jump and waits until the mob lands before going
                // back to WAIT.
                this.mob.setSpeed((float)(this.speedModifier * this.mob.getAttributeValue(Attributes.MOVEMENT_SPEED)));
                if (this.mob.onGround()) {
                    this.operation = MoveControl.Operation.WAIT;
                }
            } else {
                // WAIT and any other state give no forward input.
                this.mob.setZza(0.0F);
            }

            // the cow walks backwards
            if (lastOperation == MoveControl.Operation.MOVE_TO || lastOperation == MoveControl.Operation.JUMPING) {
                // Negative forward input, with the body turned away from the target, moves the cow
                // toward it tail first. This also holds on the tick where MOVE_TO starts a jump.
                this.mob.setZza(-this.mob.getSpeed());
            }
        }

        // Only positions whose path type is walkable may be strafed onto.
        private boolean isWalkable(float xOffset, float zOffset) {
            // A null navigation or null node evaluator counts as walkable, so the strafe is kept.
            // Only a path type other than WALKABLE, found at the mob's block height shifted by the
            // given X/Z, rejects it.
            PathNavigation navigation = this.mob.getNavigation();
            if (navigation != null) {
                NodeEvaluator nodeEvaluator = navigation.getNodeEvaluator();
                if (nodeEvaluator != null && nodeEvaluator.getPathType(this.mob, BlockPos.containing(this.mob.getX() + (double) xOffset, (double) this.mob.getBlockY(), this.mob.getZ() + (double) zOffset)) != PathType.WALKABLE) {
                    return false;
                }
            }

            return true;
        }
    }
}
