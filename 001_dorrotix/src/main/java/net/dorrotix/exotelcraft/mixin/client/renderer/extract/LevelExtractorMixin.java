/*
 * Adds two client-side hooks to LevelExtractor. After the vanilla block destroy animation is
 * extracted, it gathers nearby GHOST_CHARM entities that hold a non-air block and are below full
 * health. For each one it appends a BlockDisplayRenderState, with an interpolated position and a
 * destroy stage, to a list reached by casting the LevelRenderState to BlockBreakingAccess.
 * Separately, it wraps the entity extraction inside extractPlayerState so that call always yields
 * an AvatarRenderState.
 */
package net.dorrotix.exotelcraft.mixin.client.renderer.extract;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import java.util.List;

import net.dorrotix.exotelcraft.BlockBreakingAccess;
import net.dorrotix.exotelcraft.BlockDisplayRenderState;
import net.dorrotix.exotelcraft.CarriedBlockEntity;
import net.dorrotix.exotelcraft.GlassCowRenderer;
import net.dorrotix.exotelcraft.ItemDisplayRenderState;
import net.dorrotix.exotelcraft.ModEntities;
import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.extract.LevelExtractor;
import net.minecraft.client.renderer.state.level.LevelRenderState;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = LevelExtractor.class, priority = 1)
public class LevelExtractorMixin {

	@Inject(method = "extractBlockDestroyAnimation", at = @At("TAIL"))
    private void extractBlockDestroyAnimation(Camera camera, LevelRenderState levelRenderState, CallbackInfo ci) {
        Vec3 cameraPos = camera.position();
        double x = cameraPos.x();
        double y = cameraPos.y();
        double z = cameraPos.z();
        float partialTicks = Minecraft.getInstance().getDeltaTracker().getGameTimeDeltaPartialTick(false);
        // The search box is the unit cube at the camera grown by 32 on every side, so 65 blocks
        // across; the predicate accepts every entity of the type, and the exact range cut happens
        // below.
        List<CarriedBlockEntity> carrieds = level.getEntities(ModEntities.GHOST_CHARM, AABB.unitCubeFromLowerCorner(cameraPos).inflate(32),entity -> true);
        // One render state is reused for every entity; each BlockDisplayRenderState copies its
        // values when made, so every entry keeps its own entity's values.
        ItemDisplayRenderState renderState = new ItemDisplayRenderState();
        List<BlockDisplayRenderState> livingRenderStates = ((BlockBreakingAccess) levelRenderState).getLivingBlockBreakingRenderStates();
        carrieds.forEach(carried -> {
            BlockState blockState = carried.getBlockState2();
            // 1024.0 is 32 squared, so this keeps entities whose block position centre is at most
            // 32 blocks from the camera.
            if (!blockState.isAir() && !(carried.blockPosition().distToCenterSqr(x, y, z) > 1024.0)) {
                float health = carried.getHealth();
                float maxHealth = carried.getMaxHealth();
                if (health < maxHealth) {
                    // Destroy stage 0..9 from the remaining health fraction
                    int i = 9 - Mth.ceil(Math.min(health, maxHealth) / maxHealth * 9.0F);
                    renderState.ageInTicks = carried.tickCount + partialTicks;
                    renderState.x = Mth.lerp(partialTicks, carried.xOld, carried.getX());
                    renderState.y = Mth.lerp(partialTicks, carried.yOld, carried.getY());
                    renderState.z = Mth.lerp(partialTicks, carried.zOld, carried.getZ());
                    GlassCowRenderer.extractBaseState(carried, renderState, partialTicks);
                    // Built after extractBaseState, so the stored position is whatever x, y and z
                    // hold once that call returns.
                    Vec3 vec3d = new Vec3(renderState.x, renderState.y, renderState.z);
                    livingRenderStates.add(new BlockDisplayRenderState(vec3d, i, blockState, renderState));
                }
            }
        });
    }

    /**
     * Shadow of LevelExtractor's level field, which the destroy-animation hook queries for
     * entities.
     */
    @Shadow private @Nullable ClientLevel level;

	@WrapOperation(
			method = "extractPlayerState",
			at = @At(
					value = "INVOKE",
					target = "Lnet/minecraft/client/renderer/extract/LevelExtractor;extractEntity(Lnet/minecraft/world/entity/Entity;F)Lnet/minecraft/client/renderer/entity/state/EntityRenderState;"
			)
	)
	private EntityRenderState entityTransformCrashFix263(LevelExtractor instance, Entity entity, float f, Operation<EntityRenderState> original) {
		EntityRenderState extractedState = original.call(instance, entity, f);
		if (extractedState instanceof AvatarRenderState) {
			return extractedState;
		}
		return new AvatarRenderState();
	}
}
