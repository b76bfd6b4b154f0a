package net.dorrotix.exotelcraft;

import org.joml.Quaternionf;
import org.joml.Quaternionfc;

public class RotationSnapper {
    private static final Quaternionf[] ROTATIONS = new Quaternionf[24];

    static {
        float sqrt2 = (float)Math.sqrt(0.5);

        // Identity rotation
        ROTATIONS[0] = new Quaternionf(0, 0, 0, 1);

        // 180-degree and 90-degree rotations around each axis
        ROTATIONS[1] = new Quaternionf(1, 0, 0, 0);          // 180° around X
        ROTATIONS[2] = new Quaternionf(0, 1, 0, 0);          // 180° around Y
        ROTATIONS[3] = new Quaternionf(0, 0, 1, 0);          // 180° around Z
        ROTATIONS[4] = new Quaternionf(sqrt2, 0, 0, sqrt2);   // 90° around X
        ROTATIONS[5] = new Quaternionf(-sqrt2, 0, 0, sqrt2);  // -90° around X
        ROTATIONS[6] = new Quaternionf(0, sqrt2, 0, sqrt2);   // 90° around Y
        ROTATIONS[7] = new Quaternionf(0, -sqrt2, 0, sqrt2);  // -90° around Y
        ROTATIONS[8] = new Quaternionf(0, 0, sqrt2, sqrt2);   // 90° around Z
        ROTATIONS[9] = new Quaternionf(0, 0, -sqrt2, sqrt2);  // -90° around Z

        // 180-degree rotations around the face diagonals
        ROTATIONS[10] = new Quaternionf(sqrt2, sqrt2, 0, 0);     // 180° around X+Y
        ROTATIONS[11] = new Quaternionf(sqrt2, -sqrt2, 0, 0);    // 180° around X-Y
        ROTATIONS[12] = new Quaternionf(sqrt2, 0, sqrt2, 0);     // 180° around X+Z
        ROTATIONS[13] = new Quaternionf(sqrt2, 0, -sqrt2, 0);    // 180° around X-Z
        ROTATIONS[14] = new Quaternionf(0, sqrt2, sqrt2, 0);     // 180° around Y+Z
        ROTATIONS[15] = new Quaternionf(0, sqrt2, -sqrt2, 0);    // 180° around Y-Z

        // 120-degree rotations around the cube diagonals
        ROTATIONS[16] = new Quaternionf(0.5f, 0.5f, 0.5f, 0.5f);
        ROTATIONS[17] = new Quaternionf(0.5f, 0.5f, -0.5f, 0.5f);
        ROTATIONS[18] = new Quaternionf(0.5f, -0.5f, 0.5f, 0.5f);
        ROTATIONS[19] = new Quaternionf(0.5f, -0.5f, -0.5f, 0.5f);
        ROTATIONS[20] = new Quaternionf(-0.5f, 0.5f, 0.5f, 0.5f);
        ROTATIONS[21] = new Quaternionf(-0.5f, 0.5f, -0.5f, 0.5f);
        ROTATIONS[22] = new Quaternionf(-0.5f, -0.5f, 0.5f, 0.5f);
        ROTATIONS[23] = new Quaternionf(-0.5f, -0.5f, -0.5f, 0.5f);
    }

    public static Quaternionf snapToCardinal(Quaternionfc quaternion) {
        Quaternionf closest = ROTATIONS[0];
        float maxDot = -1;
        boolean negate = false;

        for (Quaternionf rotation : ROTATIONS) {
            // Compute dot product between our quaternion and each cardinal rotation
            float dot =
                    quaternion.x() * rotation.x +
                            quaternion.y() * rotation.y +
                            quaternion.z() * rotation.z +
                            quaternion.w() * rotation.w;

            // Track absolute dot product for best match
            float absDot = Math.abs(dot);
            if (absDot > maxDot) {
                maxDot = absDot;
                closest = rotation;
                // Negative dot product means we should use the negated quaternion
                negate = dot < 0;
            }
        }

        // If negative dot product found, return negated quaternion
        if (negate) {
            return new Quaternionf(-closest.x, -closest.y, -closest.z, -closest.w);
        }
        return new Quaternionf(closest);
    }
}
