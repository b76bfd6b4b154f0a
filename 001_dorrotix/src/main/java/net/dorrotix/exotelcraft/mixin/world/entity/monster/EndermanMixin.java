/*
 * Lets another living entity act like an enderman through transformedTick. Each call copies the
 * block form of that entity's main-hand item into this enderman's carried block. On the server,
 * one time in four, it teleports the entity if a player within this enderman's follow range is
 * staring at it. The stare test and both teleport helpers run only from that path. They read the
 * passed entity's position, random source and level. This enderman supplies only the follow range,
 * the carried block and the level used for the server check.
 */
package net.dorrotix.exotelcraft.mixin.world.entity.monster;

import net.dorrotix.exotelcraft.EntityExtension;
import net.dorrotix.exotelcraft.EntityTransform;
import net.dorrotix.exotelcraft.TransformableEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.monster.Enderman;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;

@Mixin(value = Enderman.class, priority = 1)
public class EndermanMixin extends Monster implements TransformableEntity, EntityExtension {
    /**
     * Exists only so the class compiles as a Monster subclass; the mixin's members are merged into
     * Enderman and this constructor is not run.
     */
    protected EndermanMixin(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    public void transformedTick(EntityTransform entityTransform, Entity entity1) {
        // The cast throws ClassCastException if the passed entity is not a LivingEntity.
        var entity = (LivingEntity) entity1;
        // Matches only players other than the entity itself who pass the stare test, using this
        // enderman's follow range rather than the entity's.
        TargetingConditions conditions = TargetingConditions.forCombat().range(this.getAttributeValue(Attributes.FOLLOW_RANGE)).selector((targetEntity, level) -> {
            if (targetEntity instanceof Player) {
                Player player = (Player)targetEntity;
                if (player != entity) {
                    return isLookingAt(player, entity);
                }
            }

            return false;
        });

        // Block.byItem yields AIR for items without a block form, so only items that have one
        // change what is carried.
        var block1 = Block.byItem(entity.getItemInHand(InteractionHand.MAIN_HAND).getItem());
        if (block1 != Blocks.AIR) {
            this.setCarriedBlock(block1.defaultBlockState());
        } else {
            // Null clears the carried block when the main hand holds no block item.
            this.setCarriedBlock(null);
        }

        if (level instanceof ServerLevel serverLevel) {
            // The roll comes first, so the player search runs only when nextInt(4) returns 0 out
            // of 0 to 3; the teleport result is ignored.
            if (entity.getRandom().nextInt(4) == 0 && serverLevel.getNearestPlayer(conditions, entity) != null) {
                teleport(entity);
            }
        }
    }

    /**
     * A carved pumpkin worn on the head always makes the stare test fail, before any geometry is
     * computed.
     */
    @Unique
    private static boolean isLookingAt(Player player, LivingEntity entity) {
        ItemStack helmet = player.getItemBySlot(EquipmentSlot.HEAD);
        if (helmet.is(Blocks.CARVED_PUMPKIN.asItem())) {
            return false;
        } else {
            Vec3 viewVector = player.getViewVector(1.0F).normalize();
            Vec3 toEntity = new Vec3(entity.getX() - player.getX(), entity.getEyeY() - player.getEyeY(), entity.getZ() - player.getZ());
            double distance = toEntity.length();
            toEntity = toEntity.normalize();
            double dot = viewVector.dot(toEntity);
            // Both vectors are unit length, so dot is the cosine of the angle between gaze and
            // target. At distance 10 the bound is 1 - 0.0025 = 0.9975, and farther targets need
            // closer alignment. At distance 0 the bound becomes negative infinity, leaving only
            // line of sight to decide.
            return dot > 1.0 - 0.025 / distance && player.hasLineOfSight(entity);
        }
    }

    /**
     * Picks a target up to 32 blocks away: x and z offsets fall in [-32, 32), and the y offset is
     * a whole number from -32 to 31. Returns false without trying on the client or for a dead
     * entity.
     */
    @Unique
    private boolean teleport(LivingEntity entity) {
        if (!entity.level.isClientSide() && entity.isAlive()) {
            RandomSource random = entity.getRandom();
            double x = entity.getX() + (random.nextDouble() - 0.5) * 64.0;
            double y = entity.getY() + (random.nextInt(64) - 32);
            double z = entity.getZ() + (random.nextDouble() - 0.5) * 64.0;
            return teleport(entity, x, y, z);
        } else {
            return false;
        }
    }

    /**
     * Returns true only if randomTeleport actually moved the entity.
     */
    @Unique
    private static boolean teleport(LivingEntity entity, double x, double y, double z) {
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos(x, y, z);
        Level level = entity.level;

        // Scans down from the target until a block in ENTITIES_CAN_TELEPORT_TO is found or the
        // level's minimum Y is reached.
        while (pos.getY() > level.getMinY()&& !level.getBlockState(pos).is(BlockTags.ENTITIES_CAN_TELEPORT_TO)) {
            pos.move(Direction.DOWN);
        }


        // The block is tested again because the scan can stop at minimum Y without a match; a
        // matching block holding water also rejects the target.
        BlockState blockstate = level.getBlockState(pos);
        boolean canTeleportTo = blockstate.is(BlockTags.ENTITIES_CAN_TELEPORT_TO);
        boolean inWater = blockstate.getFluidState().is(FluidTags.WATER);
        if (canTeleportTo && !inWater) {
            Vec3 oldPosition = entity.position();
            // Passes the original random coordinates, not the scanned position, so the scan only
            // decides whether the attempt is made.
            boolean teleported = entity.randomTeleport(x, y, z, true, BlockTags.ENDERMAN_DOES_NOT_TELEPORT_TO);
            if (teleported) {
                // oldPosition was taken before the move, so the event is placed at the departure
                // point.
                level.gameEvent(GameEvent.TELEPORT, oldPosition, GameEvent.Context.of(entity));
                if (!entity.isSilent()) {
                    // One sound plays at the entity's xo, yo, zo for all listeners and the entity
                    // plays a second one itself; a silent entity makes neither.
                    level.playSound(null, entity.xo, entity.yo, entity.zo, SoundEvents.ENDERMAN_TELEPORT, entity.getSoundSource(), 1.0F, 1.0F);
                    entity.playSound(SoundEvents.ENDERMAN_TELEPORT, 1.0F, 1.0F);
                }
            }

            return teleported;
        } else {
            return false;
        }
    }

    /**
     * Shadowed, so calls reach Enderman's own setCarriedBlock and this empty body never runs.
     */
    @Shadow public void setCarriedBlock(@Nullable BlockState state) { }

    /**
     * Compares the exact entity type, so only entities of type ENDERMAN report true.
     */
    @Override
    public boolean hasPotatoVariant() {
        return getType() == EntityTypes.ENDERMAN;
    }
}
