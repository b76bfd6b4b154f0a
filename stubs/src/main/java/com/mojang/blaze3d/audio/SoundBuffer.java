// Stand-in for Minecraft's SoundBuffer: only the members this mod uses.
package com.mojang.blaze3d.audio;

public class SoundBuffer {
}
