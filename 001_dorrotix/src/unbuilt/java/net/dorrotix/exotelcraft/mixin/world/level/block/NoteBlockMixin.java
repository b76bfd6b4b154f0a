/*
 * Redirects note block sounds for blocks whose position carries a grid id tied to a
 * DirectionalBoltEntity. triggerEvent is intercepted at its head: the position is treated as an
 * offset from the bolt, and the particle and sound are played at the resulting world position. Any
 * other position runs the usual code unchanged. Two helper methods let callers set a state's
 * instrument from the block at a position and step its note.
 */
package net.dorrotix.exotelcraft.mixin.world.level.block;

import java.util.UUID;

import net.dorrotix.exotelcraft.DirectionalBoltEntity;
import net.dorrotix.exotelcraft.GridIdHolder;
import net.dorrotix.exotelcraft.NoteBlockTuner;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.NoteBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = NoteBlock.class, priority = 1)
public abstract class NoteBlockMixin implements NoteBlockTuner {

    /**
     * The shadowed members are bound to NoteBlock's own fields and methods, so the stub bodies
     * below never run.
     */
    @Shadow @Final public static IntegerProperty NOTE;

    @Shadow public static float getPitchFromNote(int i) {
        return 0.0F;
    }
    @Shadow @Final public static EnumProperty<NoteBlockInstrument> INSTRUMENT;

    @Shadow protected abstract @Nullable Identifier getCustomSoundId(Level level, BlockPos blockPos);

    // Plays the note at the position offset by the grid entity the block belongs to
    @Inject(
            method = "triggerEvent",
            at = @At("HEAD"),
            cancellable = true
    )
    protected void triggerEventMixin(BlockState blockState, Level level, BlockPos blockPos, int b0, int b1, CallbackInfoReturnable<Boolean> cir) {
        // The position object must implement GridIdHolder. A null id leaves the vanilla method to
        // run as usual.
        UUID uuid = ((GridIdHolder) blockPos).getGridId();
        if (uuid == null) return;
        Entity entity = level.getEntity(uuid);
        // If the entity is missing or is not a bolt, no return value is set, so the original
        // method runs.
        if (entity instanceof DirectionalBoltEntity bolt) {
            // Adds the bolt's block position to blockPos. For example (1,0,2) with the bolt at
            // (100,64,-5) gives (101,64,-3).
            BlockPos realPos = blockPos.offset(bolt.blockPosition());
            float pitch;
            NoteBlockInstrument noteBlockInstrument = blockState.getValue(INSTRUMENT);
            if (noteBlockInstrument.isTunable()) {
                int i = blockState.getValue(NOTE);
                pitch = getPitchFromNote(i);
                // The particle's x velocity carries the note as a fraction of 24. Note 12 gives
                // 0.5, which picks the particle's colour.
                level.addParticle(ParticleTypes.NOTE, realPos.getX() + 0.5, realPos.getY() + 1.2, realPos.getZ() + 0.5, i / 24.0, 0.0, 0.0);
            } else {
                pitch = 1.0F;
            }

            Holder<SoundEvent> holder;
            if (noteBlockInstrument.hasCustomSound()) {
                Identifier identifier = this.getCustomSoundId(level, realPos);
                if (identifier == null) {
                    // Cancels with false when the custom sound has no identifier, so nothing
                    // plays.
                    cir.setReturnValue(false);
                    return;
                }

                holder = Holder.direct(SoundEvent.createVariableRangeEvent(identifier));
            } else {
                holder = noteBlockInstrument.getSoundEvent();
            }

            // Plays at the block centre with volume 3.0 and a fresh random seed on each trigger.
            level.playSeededSound(null, realPos.getX() + 0.5, realPos.getY() + 0.5, realPos.getZ() + 0.5, holder, SoundSource.RECORDS, 3.0F, pitch, level.getRandom().nextLong());
            cir.setReturnValue(true);
        }
    }

    @Override
    public BlockState setInstrumentRolling(LevelReader levelReader, BlockPos blockPos, BlockState state) {
        // Takes the instrument from the block at the given position, which is usually the block
        // below the note block.
        return state.setValue(NoteBlock.INSTRUMENT, levelReader.getBlockState(blockPos).instrument());
    }

    @Override
    public BlockState tuneRolling(BlockState state) {
        // cycle steps to the next note and wraps to the first value after the highest one.
        return state.cycle(NoteBlock.NOTE);
    }
}
