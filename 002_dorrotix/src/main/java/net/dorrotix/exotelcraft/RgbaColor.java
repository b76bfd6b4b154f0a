/*
 * Immutable record of four float colour channels. The explicit constructor and accessors only
 * store and return the values, and no range is enforced.
 */
package net.dorrotix.exotelcraft;

public record RgbaColor(float red, float green, float blue, float alpha) {
    public RgbaColor(float red, float green, float blue, float alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }

    public float alpha() {
        return this.alpha;
    }

    public float blue() {
        return this.blue;
    }

    public float red() {
        return this.red;
    }

    public float green() {
        return this.green;
    }
}
