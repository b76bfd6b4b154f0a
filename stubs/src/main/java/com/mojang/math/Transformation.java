// Stand-in for Minecraft's Transformation: only the members this mod uses.
package com.mojang.math;

import org.joml.Matrix4f;
import org.joml.Matrix4fc;
import org.joml.Quaternionfc;
import org.joml.Vector3fc;

public class Transformation {
    private final Matrix4f matrix;

    public Transformation(Matrix4fc matrix) {
        this.matrix = matrix == null ? new Matrix4f() : new Matrix4f(matrix);
    }

    public Transformation(Vector3fc translation, Quaternionfc leftRotation, Vector3fc scale, Quaternionfc rightRotation) {
        this.matrix = new Matrix4f();
        if (translation != null) this.matrix.translate(translation);
        if (leftRotation != null) this.matrix.rotate(leftRotation);
        if (scale != null) this.matrix.scale(scale);
        if (rightRotation != null) this.matrix.rotate(rightRotation);
    }

    public Matrix4f getMatrix() {
        return this.matrix;
    }
}
