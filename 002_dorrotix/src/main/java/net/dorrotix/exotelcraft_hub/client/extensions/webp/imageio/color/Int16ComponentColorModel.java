package net.dorrotix.exotelcraft_hub.client.extensions.webp.imageio.color;

import java.awt.Transparency;
import java.awt.color.ColorSpace;
import java.awt.image.ComponentColorModel;
import java.awt.image.DataBuffer;

/**
 * A color model that handles 16-bit signed components.
 */
public final class Int16ComponentColorModel extends ComponentColorModel {
    // 16 bit signedness is a bit strange. An Int16ComponentColorModel simply
    // mimics a 16 bit normal ComponentColorModel, interpreting data as unsigned,
    // but with a special "re-mapping" of the data before feeding it into the
    // delegate to get rgb.
    private final ComponentColorModel delegate;

    /**
     * Create a new {@link ComponentColorModel Int16ComponentColorModel} using
     * the specified {@link java.awt.color.ColorSpace}.
     *
     * @param cs The {@link java.awt.color.ColorSpace}.
     * @param hasAlpha if {@code true} the color model supports an {@code alpha}
     * components, if {@code false} no {@code alpha} component is supported.
     * @param isAlphaPremultiplied if {@code true} the color model represents
     * pre-multiplied components, if {@code false} the color model represents
     * unpre-multiplied components.
     */
    public Int16ComponentColorModel(final ColorSpace cs, final boolean hasAlpha, final boolean isAlphaPremultiplied) {
        // 16 bits *signed*
        super(cs, hasAlpha, isAlphaPremultiplied, hasAlpha ? Transparency.TRANSLUCENT : Transparency.OPAQUE, DataBuffer.TYPE_SHORT);

        // Delegate does the actual heavy lifing
        delegate = new ComponentColorModel(cs, hasAlpha, isAlphaPremultiplied, hasAlpha ? Transparency.TRANSLUCENT : Transparency.OPAQUE, DataBuffer.TYPE_USHORT);
    }

    // Re-maps signed value to unsigned
    private void remap(short[] samples, int index) {
        short sample = samples[index];

        // Shift the value by 32768 so the signed range reads as unsigned
        if (sample < 0) {
            // sample - MIN_VALUE adds 32768: -32768 becomes 0, -1 becomes 32767.
            samples[index] = (short) (sample - Short.MIN_VALUE);
        } else {
            // Subtracting 32768 wraps in the cast: 0 becomes -32768 (read as 32768 unsigned),
            // 32767 becomes -1 (65535).
            samples[index] = (short) (sample - (Short.MAX_VALUE + 1));
        }
    }

    @Override
    public int getRed(Object inData) {
        // Remaps the caller's array in place, so asking twice with the same array shifts the
        // sample twice. Indices 0, 1, 2 assume red, green, blue order; only these three getters
        // remap.
        remap((short[]) inData, 0);

        return delegate.getRed(inData);
    }

    @Override
    public int getGreen(Object inData) {
        remap((short[]) inData, 1);

        return delegate.getGreen(inData);
    }

    @Override
    public int getBlue(Object inData) {
        remap((short[]) inData, 2);

        return delegate.getBlue(inData);
    }
}
