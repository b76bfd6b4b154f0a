/*
 * Runs the same checks over both filter classes, each wrapping a FiniteAudioStream. Their readAll
 * keeps one sample, or in stereo one frame, with its two low bits cleared and repeats it for
 * sixteen slots before taking the next. The result must come back ready to read from position 0.
 */
package net.dorrotix.exotelcraft;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.ByteBuffer;
import java.util.function.Function;
import javax.sound.sampled.AudioFormat;
import net.minecraft.client.sounds.FiniteAudioStream;
import org.junit.jupiter.api.Test;

// 3D Shareware mode: the bit-crushing sound filter (001, used by SoundBufferLibraryMixin) and 002's copy of it.
class SharewareAudioTest {
    /**
     * Minimal 16-bit signed source: readAll returns the given buffer and read always returns null.
     */
    private static FiniteAudioStream source(int channels, ByteBuffer data) {
        return new FiniteAudioStream() {
            public ByteBuffer readAll() { return data; }
            public ByteBuffer read(int size) { return null; }
            public AudioFormat getFormat() { return new AudioFormat(44100, 16, channels, true, false); }
            public void close() {}
        };
    }

    /**
     * Samples rise by 0x101 from 0x1237, so a held value differs from a fresh one. flip leaves
     * position 0 and limit count × 2 for reading.
     */
    private static ByteBuffer samples(int count) {
        ByteBuffer b = ByteBuffer.allocate(count * 2);
        for (int i = 0; i < count; i++) b.putShort((short) (0x1237 + i * 0x101));
        return b.flip();
    }

    @Test
    void everySixteenthSampleOrFrameIsHeldWithItsTwoLowBitsCleared() throws Exception {
        for (Function<FiniteAudioStream, FiniteAudioStream> filter : java.util.List.<Function<FiniteAudioStream, FiniteAudioStream>>of(
                BitCrushingAudioStream::new, FilteredAudioStream::new)) {
            ByteBuffer mono = filter.apply(source(1, samples(20))).readAll();
            assertEquals(0, mono.position());
            assertEquals(40, mono.limit());
            // Sample 0 is 0x1237, and clearing the two low bits (& 0xFFFC) gives 0x1234, which is
            // repeated for samples 0 to 15.
            for (int i = 0; i < 16; i++) assertEquals((short) 0x1234, mono.getShort(), "held sample " + i);
            // Sample 16 is taken fresh: 0x1237 + 16 × 0x101, masked the same way.
            assertEquals((short) ((0x1237 + 16 * 0x101) & 0xFFFC), mono.getShort(), "next read at sample 16");

            ByteBuffer stereo = filter.apply(source(2, samples(36))).readAll();
            // A stereo frame is two samples, so frame 0 (samples 0 and 1) is repeated for 16
            // frames, and the next fresh frame starts at sample 32.
            for (int frame = 0; frame < 16; frame++) {
                assertEquals((short) 0x1234, stereo.getShort(), "left " + frame);
                assertEquals((short) ((0x1237 + 0x101) & 0xFFFC), stereo.getShort(), "right " + frame);
            }
            assertEquals((short) ((0x1237 + 32 * 0x101) & 0xFFFC), stereo.getShort());

            // The source's read returns null, and the filter must pass that null on.
            assertNull(filter.apply(source(1, null)).read(4), "an ended stream stays ended");
        }
    }
}
