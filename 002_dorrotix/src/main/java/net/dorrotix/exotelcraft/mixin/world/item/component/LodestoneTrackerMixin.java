/*
 * Adds a Toggleable exits flag to LodestoneTracker and makes both of its codecs carry that flag.
 * The flag starts true on every instance, and code that builds a tracker sets it afterwards. Once
 * the class is loaded, the persistent codec and the network codec are replaced with versions that
 * read and write a third field, exits.
 */
package net.dorrotix.exotelcraft.mixin.world.item.component;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import net.dorrotix.exotelcraft.Toggleable;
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
public abstract class LodestoneTrackerMixin implements Toggleable {
    /**
     * The codec fields are final in the target class; Mutable allows them to be reassigned in the
     * static initializer.
     */
    @Mutable @Shadow @Final public static Codec<LodestoneTracker> CODEC;
    @Mutable @Shadow @Final public static StreamCodec<ByteBuf, LodestoneTracker> STREAM_CODEC;
    /**
     * Starts true, so trackers built by the record constructor track exits until told otherwise.
     */
    @Unique
    private boolean exits = true;
    @Override
    public boolean isEnabled() {
        return exits;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.exits = enabled;
    }
    /**
     * Runs at the end of the static initializer, so the stock codecs are built first and then
     * replaced.
     */
    @Inject(method = "<clinit>",at = @At("TAIL"))
    private static void redefineCodecsMixin(CallbackInfo ci){
        // A missing exits field decodes as true, the same as the field default, so saved trackers
        // without the field load as exit trackers.
        CODEC = RecordCodecBuilder.create(
                instance -> instance.group(
                                GlobalPos.CODEC.optionalFieldOf("target").forGetter(LodestoneTracker::target),
                                Codec.BOOL.optionalFieldOf("tracked", true).forGetter(LodestoneTracker::tracked),
                                Codec.BOOL.optionalFieldOf("exits", true).forGetter(lodestoneTracker -> ((Toggleable)lodestoneTracker).isEnabled())
                        )
                        .apply(
                                instance,
                                (optional, boolean2,boolean3) ->{
                                    LodestoneTracker lodestoneTracker = new LodestoneTracker(optional, boolean2);
                                    ((Toggleable)lodestoneTracker).setEnabled(boolean3);
                                    return lodestoneTracker;
                                }
                        )
        );
        // Writes target, tracked and exits in that order, and reads them back in the same order,
        // so both ends of the connection must use this codec.
        STREAM_CODEC = StreamCodec.composite(
                GlobalPos.STREAM_CODEC.apply(ByteBufCodecs::optional),
                LodestoneTracker::target,
                ByteBufCodecs.BOOL,
                LodestoneTracker::tracked,
                ByteBufCodecs.BOOL,
                tracker -> ((Toggleable)tracker).isEnabled(),
                (optional, boolean2, boolean3) -> {
                    LodestoneTracker lodestoneTracker = new LodestoneTracker(optional, boolean2);
                    ((Toggleable)lodestoneTracker).setEnabled(boolean3);
                    return lodestoneTracker;
                }
        );
    }
}
