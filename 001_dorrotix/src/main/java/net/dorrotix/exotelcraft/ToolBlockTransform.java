/*
 * Lets a carried block entity use its item stack on a nearby block as if its server player had
 * clicked it. canAccept gates each attempt with a random roll against chance. tryApply then
 * searches the entity's bounding box, grown by radius, for a block that passes the BlockTester. It
 * builds a hit on that block's face toward the entity and calls useOn with the player. A
 * successful use costs the entity one point of generic damage, and create wraps construction in a
 * BehaviorType supplier.
 */
package net.dorrotix.exotelcraft;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class ToolBlockTransform implements BlockInteractionAction {

    public static BehaviorType create(float chance, float radius, BlockTester tester) {
        return BehaviorType.of(() -> new ToolBlockTransform(chance, radius, tester));
    }

    final float chance;
    final float radius;
    final BlockTester blockTester;

    public ToolBlockTransform(float chance, float radius, BlockTester blockTester) {
        this.chance = chance;
        this.radius = radius;
        this.blockTester = blockTester;
    }

    @Override
    public boolean canAccept(CarriedBlockEntity carriedBlockEntity) {
        // nextFloat lies in [0,1), so a chance of 0.25 passes about one call in four, 0 never
        // passes and 1 or more always passes.
        return carriedBlockEntity.getRandom().nextFloat() < this.chance;
    }

    @Override
    public boolean tryApply(CarriedBlockEntity carriedBlockEntity, ServerLevel serverLevel, int i) {
        ServerPlayer entity;
        // Without a server player there is no user for UseOnContext, so nothing is tried.
        if ((entity = carriedBlockEntity.getServerPlayer()) == null) return false;

        // findFirst keeps the first match in the stream's iteration order, which need not be the
        // nearest block.
        Optional<BlockPos> target = BlockPos.betweenClosedStream(carriedBlockEntity.getBoundingBox().inflate(this.radius)).filter(blockPos-> {return this.blockTester.test(serverLevel, blockPos, serverLevel.getBlockState(blockPos));}).findFirst();

        if(target.isPresent()) {
            BlockPos pos = target.get();
            ItemStack stack = carriedBlockEntity.getStack();
            Direction direction = Direction.getApproximateNearest(Vec3.atCenterOf(pos).subtract(carriedBlockEntity.position()));

            // Moving half a block against the direction lands on the face nearest the entity; for
            // EAST (+x) the hit point is the centre plus (-0.5, 0, 0), the west face.
            Vec3 hitVec = Vec3.atCenterOf(pos).add(direction.getStepX() * -.5D, direction.getStepY() * -.5D, direction.getStepZ() * -.5D);
            BlockHitResult result = new BlockHitResult(hitVec, direction, pos, false);
            // Only an exact SUCCESS result damages the entity; any other result leaves it
            // unharmed.
            if (stack.useOn(new UseOnContext(serverLevel, entity, InteractionHand.MAIN_HAND, stack, result)) == InteractionResult.SUCCESS) {
                carriedBlockEntity.hurtServer(serverLevel, carriedBlockEntity.damageSources().generic(), 1);
            }
        }

        // The result is false whether or not a block was used.
        return false;
    }

    public interface BlockTester {
        boolean test(Level level, BlockPos pos, BlockState state);

        static BlockTester matchingTag(TagKey<Block> blockTagKey) {
            // Only the block state is checked; level and position are ignored.
            return (level, pos, blockstate) -> blockstate.is(blockTagKey);
        }
    }
}
