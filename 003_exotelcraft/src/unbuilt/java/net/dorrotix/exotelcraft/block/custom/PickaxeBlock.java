/*
 * A FacingTriggerableBlock that, in method_9588, breaks the block one step ahead along its
 * inherited FACING property. It acts only when Rules.PICKAXE_BLOCK or the
 * ENABLE_SOME_APRIL_FOOLS_FOR_VANILLA game rule is on. The BETTER_APRIL_FOOLS game rule picks the
 * branch: with it on, 19 listed blocks are spared; with it off, any non-empty target is broken.
 */
package net.dorrotix.exotelcraft.block.custom;

import net.dorrotix.exotelcraft.block.ModBlocks;
import net.dorrotix.exotelcraft.game_rules.ModGameRules;
import net.dorrotix.exotelcraft.mc_alpha.world.level.block.AlphaBlocks;
import net.dorrotix.exotelcraft.voting.rules.Rules;
import net.minecraft.class_1953;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

public class PickaxeBlock extends FacingTriggerableBlock {


    public PickaxeBlock(class_4970.class_2251 p_49795_) {
        super(p_49795_);
    }

    /**
     * Returns class_1953.field_9315 as the tick priority the FacingTriggerableBlock base asks for.
     */
    @Override
    protected class_1953 getTickPriority() {
        return class_1953.field_9315;
    }

    @Override
    public void method_9588(class_2680 blockState, class_3218 serverLevel, class_2338 blockPos, class_5819 randomSource) {
        // Both switches must be off to return early; either one alone lets the block act.
        if (!Rules.PICKAXE_BLOCK.get() && !serverLevel.method_8450().method_8355(ModGameRules.ENABLE_SOME_APRIL_FOOLS_FOR_VANILLA)) return;
        // The target is the neighbour in the direction stored in the state's FACING property.
        class_2338 target = blockPos.method_10093(blockState.method_11654(FACING));
        // With BETTER_APRIL_FOOLS on, the target is broken (method_22352 with true) only if it is
        // not empty and matches none of 12 class_2246 blocks, six ModBlocks entries and
        // ALPHA_BEDROCK. Each test reads the target state again. A block added to this list is
        // protected only in this branch.
        if (serverLevel.method_8450().method_8355(ModGameRules.BETTER_APRIL_FOOLS) &&
                !serverLevel.method_8320(target).method_26215() &&
                !serverLevel.method_8320(target).method_27852(class_2246.field_9987) &&
                !serverLevel.method_8320(target).method_27852(class_2246.field_10398) &&
                !serverLevel.method_8320(target).method_27852(class_2246.field_10027) &&
                !serverLevel.method_8320(target).method_27852(class_2246.field_10613) &&
                !serverLevel.method_8320(target).method_27852(class_2246.field_10540) &&
                !serverLevel.method_8320(target).method_27852(class_2246.field_22423) &&
                !serverLevel.method_8320(target).method_27852(class_2246.field_22109) &&
                !serverLevel.method_8320(target).method_27852(class_2246.field_38420) &&
                !serverLevel.method_8320(target).method_27852(class_2246.field_22108) &&
                !serverLevel.method_8320(target).method_27852(class_2246.field_10443) &&
                !serverLevel.method_8320(target).method_27852(class_2246.field_23152) &&
                !serverLevel.method_8320(target).method_27852(class_2246.field_10316) &&
                !serverLevel.method_8320(target).method_27852(ModBlocks.NEITHER_PORTAL.get()) &&
                !serverLevel.method_8320(target).method_27852(ModBlocks.GLOWING_OBSIDIAN.get()) && // Glowing obsidian
                !serverLevel.method_8320(target).method_27852(ModBlocks.NETHERITE_STAIRS.get()) &&
                !serverLevel.method_8320(target).method_27852(ModBlocks.FROST_MAGMA_BLOCK.get()) && // Frost magma
                !serverLevel.method_8320(target).method_27852(ModBlocks.RUBY_ORE.get()) && // Ruby ore
                !serverLevel.method_8320(target).method_27852(ModBlocks.NETHER_REACTOR_CORE_INITIALIZED.get()) && // Nether reactor core
                !serverLevel.method_8320(target).method_27852(AlphaBlocks.ALPHA_BEDROCK.get()))
            serverLevel.method_22352(target, true);
        // With BETTER_APRIL_FOOLS off, the exclusion list is ignored and any non-empty target is
        // broken. The two branches test the rule with opposite signs, so one tick runs at most one
        // of them.
        if (!serverLevel.method_8450().method_8355(ModGameRules.BETTER_APRIL_FOOLS) &&
                !serverLevel.method_8320(target).method_26215())
            serverLevel.method_22352(target, true);
    }
}
