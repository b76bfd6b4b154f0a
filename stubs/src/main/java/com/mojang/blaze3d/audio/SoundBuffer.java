// Stand-in for Minecraft's SoundBuffer: only the members this mod uses.
package com.mojang.blaze3d.audio;

import java.nio.ByteBuffer;
import javax.sound.sampled.AudioFormat;

public class SoundBuffer {
    private final ByteBuffer data;
    private final AudioFormat format;

    public SoundBuffer(ByteBuffer data, AudioFormat format) {
        this.data = data;
        this.format = format;
    }
}
