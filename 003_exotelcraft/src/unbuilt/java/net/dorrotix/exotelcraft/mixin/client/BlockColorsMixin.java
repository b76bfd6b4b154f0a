/*
 * Extends the colour table returned by createDefault with a tint provider registered for
 * ModBlocks.NEITHER_PORTAL alone. The tint comes from the dimension value of the block's
 * NeitherPortalEntity, and falls back to 16777215 otherwise.
 */
package net.dorrotix.exotelcraft.mixin.client;

import net.dorrotix.exotelcraft.block.ModBlocks;
import net.dorrotix.exotelcraft.block.entity.NeitherPortalEntity;
import net.minecraft.class_2586;
import net.minecraft.class_324;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_324.class)
public class BlockColorsMixin {
    @Inject(method = "createDefault", at = @At("RETURN"))
    private static void createDefault(CallbackInfoReturnable<class_324> info){
        class_324 blockColors = info.getReturnValue();
        blockColors.method_1690((blockState, level, blockPos, tintIndex) -> {
                // If level or blockPos is null, or the block entity is not a NeitherPortalEntity,
                // the provider returns 16777215.
                if (level != null && blockPos != null) {
                    class_2586 blockEntity = level.method_8321(blockPos);
                    if(blockEntity instanceof NeitherPortalEntity neitherPortal) {
                        int dimension = neitherPortal.getDimension();
                        // The mask keeps only the low 24 bits, so 0x1FFFFFF gives 0xFFFFFF and -1
                        // gives 16777215.
                        return dimension & 16777215;
                    }
                }
                return 16777215;
        }, new net.minecraft.class_2248[] {ModBlocks.NEITHER_PORTAL.get()});
    }
}
