/*
 * Turns real elapsed time into whole game ticks plus a fractional remainder used for
 * interpolation. Each frame advanceTime measures the time since the previous call, scales it by
 * tickSpeed and timerSpeed, adds it to pendingTicks and splits the sum into ticks and partialTick.
 * advanceWithoutTicks takes the same measurement but only accumulates. Both methods share
 * lastSeconds, pendingTicks and the tickRate correction, so calls to them can be interleaved.
 */
package net.dorrotix.exotelcraft;

public class FrameTimer {
    /**
     * Caps the ticks reported per call. The fraction is removed before this cap is applied, so
     * whole ticks above ten are dropped rather than carried over.
     */
    private static final int MAX_TICKS_PER_FRAME = 10;
    float tickSpeed;
    private double lastSeconds;
    public int ticks;
    public float partialTick;
    public float timerSpeed = 1.0F;
    public float pendingTicks = 0.0F;
    private long lastMillis;
    private long lastNanos;
    /**
     * Ratio of wall-clock milliseconds to monotonic milliseconds; every elapsed interval is
     * multiplied by it.
     */
    private double tickRate = 1.0D;

    public FrameTimer(float tickSpeed) {
        this.tickSpeed = tickSpeed;
        this.lastMillis = System.currentTimeMillis();
        this.lastNanos = System.nanoTime() / 1000000L;
    }

    public void advanceTime() {
        long nowMillis = System.currentTimeMillis();
        long millisSinceLastFrame = nowMillis - this.lastMillis;
        long nowNanos = System.nanoTime() / 1000000L;

        // About once a second the ratio is measured again and blended in by roughly a fifth, so a
        // rate of 1.0 measured at 1.05 becomes 1.01.
        if (millisSinceLastFrame > 1000L) {
            double measuredTickRate = (double) millisSinceLastFrame / (double) (nowNanos - this.lastNanos);
            this.tickRate += (measuredTickRate - this.tickRate) * 0.20000000298023224D;
            this.lastMillis = nowMillis;
            this.lastNanos = nowNanos;
        }

        // A negative gap means the wall clock went backwards, so both baselines are resynchronised
        // and no ratio is measured.
        if (millisSinceLastFrame < 0L) {
            this.lastMillis = nowMillis;
            this.lastNanos = nowNanos;
        }

        // nowNanos is already in milliseconds, so this gives seconds. lastSeconds starts at 0, so
        // the first call's large gap is caught by the one-second clamp below.
        double secondsElapsed = (double) nowNanos / 1000.0D;
        double elapsedSinceLastFrame = (secondsElapsed - this.lastSeconds) * this.tickRate;
        this.lastSeconds = secondsElapsed;

        if (elapsedSinceLastFrame < 0.0D) {
            elapsedSinceLastFrame = 0.0D;
        }

        if (elapsedSinceLastFrame > 1.0D) {
            elapsedSinceLastFrame = 1.0D;
        }

        // Example: tickSpeed 20, 0.06 s elapsed and 0.3 pending give 1.5, so ticks is 1 and
        // partialTick is 0.5. At the one-second clamp, 20 ticks are cut to 10.
        this.pendingTicks = (float) ((double) this.pendingTicks + elapsedSinceLastFrame * (double) this.timerSpeed * this.tickSpeed);
        this.ticks = (int) this.pendingTicks;
        this.pendingTicks -= (float) this.ticks;

        if (this.ticks > MAX_TICKS_PER_FRAME) {
            this.ticks = MAX_TICKS_PER_FRAME;
        }

        this.partialTick = this.pendingTicks;
    }

    public void advanceWithoutTicks() {
        long nowMillis = System.currentTimeMillis();
        long millisSinceLastFrame = nowMillis - this.lastMillis;
        long nowNanos = System.nanoTime() / 1000000L;

        if (millisSinceLastFrame > 1000L) {
            double measuredTickRate = (double) millisSinceLastFrame / (double) (nowNanos - this.lastNanos);
            this.tickRate += (measuredTickRate - this.tickRate) * 0.20000000298023224D;
            this.lastMillis = nowMillis;
            this.lastNanos = nowNanos;
        }

        if (millisSinceLastFrame < 0L) {
            this.lastMillis = nowMillis;
            this.lastNanos = nowNanos;
        }

        double secondsElapsed = (double) nowNanos / 1000.0D;
        double elapsedSinceLastFrame = (secondsElapsed - this.lastSeconds) * this.tickRate;
        this.lastSeconds = secondsElapsed;

        if (elapsedSinceLastFrame < 0.0D) {
            elapsedSinceLastFrame = 0.0D;
        }

        if (elapsedSinceLastFrame > 1.0D) {
            elapsedSinceLastFrame = 1.0D;
        }

        this.pendingTicks = (float) ((double) this.pendingTicks + elapsedSinceLastFrame * (double) this.timerSpeed * this.tickSpeed);
        // No ticks are consumed here. pendingTicks keeps growing and partialTick stays as it was
        // until the next advanceTime turns the total into ticks.
        this.ticks = 0;

        if (this.ticks > MAX_TICKS_PER_FRAME) {
            this.ticks = MAX_TICKS_PER_FRAME;
        }

        this.pendingTicks -= (float) this.ticks;
    }
}
