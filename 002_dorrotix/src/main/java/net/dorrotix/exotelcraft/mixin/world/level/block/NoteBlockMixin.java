/*
 * Makes note blocks owned by a DirectionalBoltEntity sound at the carrier's world position, and
 * lets callers re-read the instrument or retune a note block state. The triggering position is
 * read as an OwnerUuidHolder. When it names a live carrier, the position is treated as an offset
 * from the carrier's block position, and the sound and particle are produced there instead of
 * through NoteBlock's own code. Positions with no owner, or whose owner is missing or of another
 * type, fall through to the vanilla handling.
 */
package net.dorrotix.exotelcraft.mixin.world.level.block;

import java.util.UUID;

import net.dorrotix.exotelcraft.DirectionalBoltEntity;
import net.dorrotix.exotelcraft.NoteBlockTuner;
import net.dorrotix.exotelcraft.OwnerUuidHolder;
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
    @Shadow @Final public static IntegerProperty NOTE;

    @Shadow protected abstract @Nullable Identifier getCustomSoundId(Level level, BlockPos blockPos);

    @Shadow public static float getPitchFromNote(int i) {
        return 0;
    }

    @Shadow @Final public static EnumProperty<NoteBlockInstrument> INSTRUMENT;

    @Inject(method = "triggerEvent", at = @At(value = "HEAD"), cancellable = true)
    protected void triggerEventMixin(BlockState blockState, Level level, BlockPos pos, int i, int j, CallbackInfoReturnable<Boolean> cir) {
        OwnerUuidHolder posMore = ((OwnerUuidHolder) pos);
        UUID gridId = posMore.getOwnerUuid();
        if (gridId != null) {
            Entity carrierEntity = level.getEntity(gridId);
            if (carrierEntity instanceof DirectionalBoltEntity carrier) {
                // Example: an offset of (1, 0, 2) on a carrier at (100, 64, -20) gives (101, 64,
                // -18).
                BlockPos correctPos = pos.offset(carrier.blockPosition());
                NoteBlockInstrument instrument = blockState.getValue(INSTRUMENT);
                float pitch;
                if (instrument.isTunable()) {
                    int noteValue = blockState.getValue(NOTE);
                    pitch = getPitchFromNote(noteValue);
                    // The particle's x speed carries the note as a fraction of 24, so note 12
                    // gives 0.5. Untuned instruments get no particle and a fixed pitch of 1.
                    level.addParticle(ParticleTypes.NOTE, correctPos.getX() + 0.5, correctPos.getY() + 1.2, correctPos.getZ() + 0.5, noteValue / 24.0, 0.0, 0.0);
                } else pitch = 1.0F;
                Holder<SoundEvent> soundEvent;
                if (instrument.hasCustomSound()) {
                    Identifier soundId = this.getCustomSoundId(level, correctPos);
                    // With no custom sound id there is nothing to play, so the event reports false
                    // and no sound is made.
                    if (soundId == null) {
                        cir.setReturnValue(false);
                        return;
                    }
                    soundEvent = Holder.direct(SoundEvent.createVariableRangeEvent(soundId));
                } else soundEvent = instrument.getSoundEvent();
                // The sound is centred on the block at volume 3.0 in the records category, with a
                // fresh seed from the level's random.
                level.playSeededSound(null, correctPos.getX() + 0.5, correctPos.getY() + 0.5, correctPos.getZ() + 0.5, soundEvent, SoundSource.RECORDS, 3.0F, pitch, level.random.nextLong());
                cir.setReturnValue(true);
            }
        }
    }

    @Override
    public BlockState setInstrumentRolling(LevelReader levelReader, BlockPos blockPos, BlockState state) {
        // Copies the instrument given by the block at blockPos into the supplied state; the level
        // is only read.
        return state.setValue(NoteBlock.INSTRUMENT, levelReader.getBlockState(blockPos).instrument());
    }

    @Override
    public BlockState tuneRolling(BlockState state) {
        // Steps the note up by one, wrapping from the highest value back to the lowest.
        return state.cycle(NoteBlock.NOTE);
    }
}
