/*
 * When bit crushing is forced at runtime or enabled in the config, both sound loading paths are
 * replaced so that decoded Ogg audio passes through BitCrushingAudioStream. Otherwise both
 * injections return without a value and vanilla loading runs. Fully loaded sounds go through the
 * shared buffer cache, while streamed sounds are opened fresh on each call.
 */
package net.dorrotix.exotelcraft.mixin.client.sounds;

import com.mojang.blaze3d.audio.SoundBuffer;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;

import net.dorrotix.exotelcraft.BitCrushingAudioStream;
import net.dorrotix.exotelcraft.ExotelMod;
import net.minecraft.client.sounds.AudioStream;
import net.minecraft.client.sounds.FiniteAudioStream;
import net.minecraft.client.sounds.JOrbisAudioStream;
import net.minecraft.client.sounds.SoundBufferLibrary;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.ResourceProvider;
import net.minecraft.util.Util;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = SoundBufferLibrary.class, priority = 1)
public class SoundBufferLibraryMixin {
    @Shadow @Final private ResourceProvider resourceManager;
    @Shadow @Final private Map<Identifier, CompletableFuture<SoundBuffer>> cache;

    @Inject(method = "getCompleteBuffer", at = @At(value = "HEAD"), cancellable = true)
    public void getCompleteBufferMixin(Identifier identifier, CallbackInfoReturnable<CompletableFuture<SoundBuffer>> cir) {
        if (ExotelMod.getInstance().bitCrushForced || ExotelMod.getInstance().config.bitCrusher().get()){
            // computeIfAbsent keys on the identifier, so a buffer already in the cache is returned
            // unchanged, whichever mode loaded it. Only a sound not yet cached gets a crushed
            // buffer, and that buffer then stays cached.
            cir.setReturnValue(this.cache.computeIfAbsent(identifier, (location) -> {
                return CompletableFuture.supplyAsync(() -> {
                    try {
                        try (InputStream inputstream = this.resourceManager.open(location)) {
                            // Try-with-resources closes both streams once readAll has copied the
                            // whole decoded and crushed sound into the buffer.
                            try (FiniteAudioStream audiostream = new BitCrushingAudioStream(new JOrbisAudioStream(inputstream))) {
                                ByteBuffer bytebuffer = audiostream.readAll();
                                return new SoundBuffer(bytebuffer, audiostream.getFormat());
                            }
                        }
                    } catch (IOException exception) {
                        // Wrapping the exception in CompletionException makes the future complete
                        // exceptionally, so callers see the failure when they join it.
                        throw new CompletionException(exception);
                    }
                }, Util.nonCriticalIoPool());
            }));
        }
    }

    @Inject(method = "getStream", at = @At(value = "HEAD"), cancellable = true)
    public void getStreamMixin(Identifier identifier, boolean bl, CallbackInfoReturnable<CompletableFuture<AudioStream>> cir) {
        if (ExotelMod.getInstance().bitCrushForced || ExotelMod.getInstance().config.bitCrusher().get()){
            // The stream is not closed here. It is handed over open to whoever consumes the
            // future, and each call opens a new input stream.
            cir.setReturnValue(CompletableFuture.supplyAsync(() -> {
                try {
                    InputStream inputstream = this.resourceManager.open(identifier);
                    return new BitCrushingAudioStream(new JOrbisAudioStream(inputstream));
                } catch (IOException ioexception) {
                    throw new CompletionException(ioexception);
                }
            }, Util.nonCriticalIoPool()));
        }
    }
}
