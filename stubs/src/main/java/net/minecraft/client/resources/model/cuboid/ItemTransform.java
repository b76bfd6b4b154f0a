// Stand-in for Minecraft's ItemTransform (cuboid package): only the members this mod uses.
package net.minecraft.client.resources.model.cuboid;

import org.joml.Vector3fc;

public record ItemTransform(Vector3fc rotation, Vector3fc translation, Vector3fc scale) {
}
