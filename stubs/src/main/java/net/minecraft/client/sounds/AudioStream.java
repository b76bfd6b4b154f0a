// Stand-in for Minecraft's AudioStream: only the members this mod uses.
package net.minecraft.client.sounds;

import java.io.IOException;
import java.nio.ByteBuffer;
import javax.sound.sampled.AudioFormat;

public interface AudioStream extends AutoCloseable {
    AudioFormat getFormat();

    ByteBuffer read(int size) throws IOException;

    @Override
    void close() throws IOException;
}
