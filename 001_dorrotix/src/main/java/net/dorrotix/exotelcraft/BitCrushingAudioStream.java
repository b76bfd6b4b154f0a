/*
 * Wraps another finite audio stream and rewrites each buffer it returns in place. Samples lose
 * their two low bits and each kept value is repeated across a run of frames. Both readAll and read
 * pass the wrapped stream's result through process. process picks the mono or two-channel path
 * from the wrapped format's channel count. getFormat and close are forwarded unchanged.
 */
package net.dorrotix.exotelcraft;

import java.io.IOException;
import java.nio.ByteBuffer;

import javax.sound.sampled.AudioFormat;

import net.minecraft.client.sounds.FiniteAudioStream;

import org.jspecify.annotations.Nullable;

public class BitCrushingAudioStream implements FiniteAudioStream {
    private final FiniteAudioStream stream;

    public BitCrushingAudioStream(FiniteAudioStream stream) {
        this.stream = stream;
    }

    @Override
    public AudioFormat getFormat() {
        return this.stream.getFormat();
    }

    private ByteBuffer process(@Nullable ByteBuffer input) {
        // A null from the wrapped read is returned as null without processing.
        if (input == null) return null;

        // Any channel count other than one takes the two-channel path. Data is always read as
        // 16-bit shorts in the buffer's byte order, whatever sample size the format declares.
        if (this.stream.getFormat().getChannels() == 1) {
            this.crushMono(input);
        } else {
            this.crushStereo(input);
        }
        return input;
    }

    // Holds every sample for 16 frames and clears its two lowest bits.
    private void crushMono(ByteBuffer buf) {
        short lastSample = 0;
        int counter = 0;
        while (buf.hasRemaining()) {
            if (counter == 0) {
                // mark/reset reads the sample at the current position, then the putShort below
                // overwrites that same slot, so the buffer is rewritten in place. The remaining
                // bytes must be a multiple of two (four in the stereo path), otherwise getShort
                // throws BufferUnderflowException.
                buf.mark();
                lastSample = (short) (buf.getShort() & 0xFFFFFFFC);
                buf.reset();
                counter = 15;
            } else {
                counter--;
            }
            buf.putShort(lastSample);
        }
        // The loop leaves position at the old limit, so flip sets position back to 0 with the
        // limit unchanged, ready for the caller to read.
        buf.flip();
    }

    private void crushStereo(ByteBuffer buf) {
        short lastLeft = 0;
        short lastRight = 0;
        int counter = 0;
        while (buf.hasRemaining()) {
            if (counter == 0) {
                buf.mark();
                lastLeft  = (short) (buf.getShort() & 0xFFFFFFFC);
                lastRight = (short) (buf.getShort() & 0xFFFFFFFC);
                buf.reset();
                counter = 15;
            } else {
                counter--;
            }
            buf.putShort(lastLeft);
            buf.putShort(lastRight);
        }
        buf.flip();
    }

    @Override
    public ByteBuffer readAll() throws IOException {
        return this.process(this.stream.readAll());
    }

    @Override
    public @Nullable ByteBuffer read(int amount) throws IOException {
        return this.process(this.stream.read(amount));
    }

    @Override
    public void close() throws IOException {
        this.stream.close();
    }
}
