package net.dorrotix.exotelcraft;

import java.io.IOException;
import java.nio.ByteBuffer;

import javax.sound.sampled.AudioFormat;

import net.minecraft.client.sounds.FiniteAudioStream;

import org.jspecify.annotations.Nullable;

public class FilteredAudioStream implements FiniteAudioStream {
    private final FiniteAudioStream wrapped;

    @Override
    public void close() throws IOException {
        wrapped.close();
    }

    @Override
    public AudioFormat getFormat() {
        return wrapped.getFormat();
    }

    public FilteredAudioStream(FiniteAudioStream finiteAudioStream) {
        this.wrapped = finiteAudioStream;
    }

    /**
     * Applies a simple bitcrusher to the PCM buffer for mono sound: every 16th sample
     * is read with its two lowest bits cleared and held for the following samples.
     * @param pcmBuffer the buffer containing 16-bit PCM data
     */
    private void transformMonoSamples(ByteBuffer pcmBuffer) {
        int lastSample = 0;
        int skipCounter = 0;
        while (pcmBuffer.hasRemaining()) {
            // Read current 16-bit sample
            if (skipCounter == 0) {
                pcmBuffer.mark();
                short sample = pcmBuffer.getShort();
                lastSample = (short) (sample & 0xFFFC);
                pcmBuffer.reset();
                skipCounter = 15;
            } else {
                skipCounter--;
            }
            pcmBuffer.putShort((short) lastSample);
        }
        pcmBuffer.flip(); // Prepare buffer for next read
    }

    /**
     * Applies a simple bitcrusher to the PCM buffer for stereo sound: every 16th frame
     * is read with its two lowest bits cleared and held for the following frames.
     * @param pcmBuffer the buffer containing 16-bit PCM data
     */
    private void transformStereoSamples(ByteBuffer pcmBuffer) {
        int lastLeftSample = 0;
        int lastRightSample = 0;
        int skipCounter = 0;
        while (pcmBuffer.hasRemaining()) {
            // Read current 16-bit sample
            if (skipCounter == 0) {
                pcmBuffer.mark();
                short leftSample = pcmBuffer.getShort();
                lastLeftSample = (short) (leftSample & 0xFFFC);
                short rightSample = pcmBuffer.getShort();
                lastRightSample = (short) (rightSample & 0xFFFC);
                pcmBuffer.reset();
                skipCounter = 15;
            } else {
                skipCounter--;
            }
            pcmBuffer.putShort((short) lastLeftSample);
            pcmBuffer.putShort((short) lastRightSample);
        }
        pcmBuffer.flip(); // Prepare buffer for next read
    }

    private ByteBuffer transformBuffer(@Nullable ByteBuffer buffer) {
        if (buffer == null) return null;

        AudioFormat format = wrapped.getFormat();
        if (format.getChannels() == 1) {
            transformMonoSamples(buffer);
        } else {
            transformStereoSamples(buffer);
        }

        return buffer;
    }

    @Override
    public ByteBuffer readAll() throws IOException {
        return transformBuffer(wrapped.readAll());
    }

    @Override
    public @Nullable ByteBuffer read(int i) throws IOException {
        return transformBuffer(wrapped.read(i));
    }
}
