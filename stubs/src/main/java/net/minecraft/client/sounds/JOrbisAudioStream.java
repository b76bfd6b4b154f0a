// Stand-in for Minecraft's JOrbisAudioStream: only the members this mod uses.
package net.minecraft.client.sounds;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import javax.sound.sampled.AudioFormat;

public class JOrbisAudioStream implements FiniteAudioStream {
    private final InputStream input;

    public JOrbisAudioStream(InputStream input) throws IOException { this.input = input; }

    /**
     * Fixed format and empty reads here; vanilla decodes the Ogg Vorbis input.
     */
    @Override
    public AudioFormat getFormat() { return new AudioFormat(44100.0F, 16, 1, true, false); }

    @Override
    public ByteBuffer read(int size) throws IOException { return ByteBuffer.allocate(0); }

    @Override
    public ByteBuffer readAll() throws IOException { return ByteBuffer.allocate(0); }

    @Override
    public void close() throws IOException { this.input.close(); }
}
