/*
 * Adds an isPotato flag to every chunk, copied once from the owning level when the chunk is
 * constructed. Chunks built on a height accessor that is not a Level get false, and the value is
 * never refreshed afterward. LevelChunk overrides isPotato to ask its level on each call instead.
 */
package net.dorrotix.exotelcraft.mixin.world.level.chunk;

import net.dorrotix.exotelcraft.ModBlockGetter;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.LevelChunkSection;
import net.minecraft.world.level.chunk.PalettedContainerFactory;
import net.minecraft.world.level.chunk.UpgradeData;
import net.minecraft.world.level.levelgen.blending.BlendingData;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = ChunkAccess.class, priority = 1)
public class ChunkAccessMixin implements ModBlockGetter {
    @Unique
    private boolean certainPotato;

    /**
     * Runs at the end of the constructor, after ChunkAccess has stored its arguments; the cast
     * assumes any Level passed here implements ModBlockGetter.
     */
    @Inject(method = "<init>", at = @At("TAIL"))
    public void init(
            ChunkPos pos,
            UpgradeData data,
            LevelHeightAccessor levelHeightAccessor,
            PalettedContainerFactory containerFactory,
            long inhabitedTime,
            @Nullable LevelChunkSection[] sections,
            @Nullable BlendingData blendingData,
            CallbackInfo ci
    ) {
        if(levelHeightAccessor instanceof Level) certainPotato = ((ModBlockGetter)levelHeightAccessor).isPotato();
        else certainPotato = false;
    }

    @Override
    public boolean isPotato() {
        return certainPotato;
    }
}
