/*
 * Checks that EnderEyeHelper.activateEnderEye, given a level that reports blackstone everywhere
 * and an entity holding one ender eye in its main hand, leaves that hand empty.
 */
package net.dorrotix.exotelcraft;

import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import org.junit.jupiter.api.Test;

// An entity activating a block with an ender eye in its main hand.
class EnderEyeHelperTest {
    @Test
    void activatingABlockUsesUpTheHeldEye() {
        // LivingEntity is abstract, so the empty anonymous body is what makes it constructible;
        // both constructor arguments are null.
        LivingEntity holder = new LivingEntity(null, null) {};
        holder.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.ENDER_EYE));
        // Every getBlockState call returns blackstone, whatever position is asked, so the outcome
        // does not depend on which coordinates activateEnderEye reads.
        LevelAccessor level = new LevelAccessor() {
            @Override
            public BlockState getBlockState(BlockPos pos) {
                return Blocks.BLACKSTONE.defaultBlockState();
            }
        };
        EnderEyeHelper.activateEnderEye(level, 0, 64, 0, holder);
        assertTrue(holder.getMainHandItem().isEmpty());
    }
}
