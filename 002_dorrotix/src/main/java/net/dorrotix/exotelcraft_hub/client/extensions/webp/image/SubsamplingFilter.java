/*
 * Image filter that keeps every xSub-th column and ySub-th row, reusing ReplicateScaleFilter's
 * pixel replication.
 */
package net.dorrotix.exotelcraft_hub.client.extensions.webp.image;

import java.awt.image.ReplicateScaleFilter;

public class SubsamplingFilter extends ReplicateScaleFilter {
    private int xSub;
    private int ySub;

    public SubsamplingFilter(final int pXSub, final int pYSub) {
        super(1, 1);

        if (pXSub < 1 || pYSub < 1) {
            throw new IllegalArgumentException("Subsampling factors must be positive.");
        }

        xSub = pXSub;
        ySub = pYSub;

    }

    @Override
    public void setDimensions(int pWidth, int pHeight) {
        // Ceiling division: width 10 with xSub 3 gives (10+2)/3 = 4. Both sizes are set before the
        // super call so it uses them.
        destWidth = (pWidth + xSub - 1) / xSub;
        destHeight = (pHeight + ySub - 1) / ySub;

        super.setDimensions(pWidth, pHeight);
    }
}
