/*
 * Adds an `exits` flag to lodestone trackers and replaces both of their codecs so the flag is
 * saved and synced. Trackers start with the flag true, and each codec builds a tracker through the
 * vanilla constructor, then sets the flag through the `Exitable` interface.
 */
package net.dorrotix.exotelcraft.mixin.world.item.component;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import net.dorrotix.exotelcraft.Exitable;
import net.minecraft.core.GlobalPos;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.component.LodestoneTracker;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LodestoneTracker.class)
public abstract class LodestoneTrackerMixin implements Exitable {
    /**
     * Defaults to true on every new tracker, so trackers built outside these codecs report true
     * until set.
     */
    @Unique
    private boolean exits = true;

    @Override
    public boolean getExits() {
        return this.exits;
    }

    @Override
    public void setExits(boolean exits) {
        this.exits = exits;
    }

    @Mutable @Shadow @Final
    public static Codec<LodestoneTracker> CODEC;
    @Mutable @Shadow @Final
    public static StreamCodec<ByteBuf, LodestoneTracker> STREAM_CODEC;

    @Inject(method = "<clinit>", at = @At("TAIL"))
    private static void redefineCodecsMixin(CallbackInfo ci) {
        // The stored field is optional with a default of true, so data saved without `exits`
        // decodes as true.
        CODEC = RecordCodecBuilder.create(
                instance -> instance.group(
                        GlobalPos.CODEC.optionalFieldOf("target").forGetter(LodestoneTracker::target),
                        Codec.BOOL.optionalFieldOf("tracked", true).forGetter(LodestoneTracker::tracked),
                        Codec.BOOL.optionalFieldOf("exits", true).forGetter(tracker -> ((Exitable)tracker).getExits())
        ).apply(instance, (lodestoneTracker, aBoolean, aBoolean2) -> {
            LodestoneTracker tracker = new LodestoneTracker(lodestoneTracker, aBoolean);
            ((Exitable)tracker).setExits(aBoolean2);
            return tracker;
        }));

        // Unlike the stored codec, the network form always writes the flag as a boolean after
        // target and tracked, so both sides must run this patch to agree on the layout.
        STREAM_CODEC = StreamCodec.composite(
                GlobalPos.STREAM_CODEC.apply(ByteBufCodecs::optional),
                LodestoneTracker::target,
                ByteBufCodecs.BOOL,
                LodestoneTracker::tracked,
                ByteBufCodecs.BOOL,
                tracker -> ((Exitable)tracker).getExits(),
                (lodestoneTracker, aBoolean, aBoolean2) -> {
                    LodestoneTracker tracker = new LodestoneTracker(lodestoneTracker, aBoolean);
                    ((Exitable)tracker).setExits(aBoolean2);
                    return tracker;
                }
        );
    }
}
