/*
 * Turns real elapsed time into game ticks at a configurable rate. Each tick call measures the time
 * since the previous call and corrects it by a smoothed ratio of wall-clock to monotonic time. It
 * then adds that time, scaled by timeScale and speed, to an accumulator. tickSmoothed splits off
 * whole ticks and a fraction, while tickPlain only accumulates.
 */
package net.dorrotix.exotelcraft;

public class TickRateTracker {
    float speed;
    public float timeScale = 1.0F;
    private double smoothedRate;
    private double lastScaledTime;
    private long lastMillis;
    private long lastNanos;
    public float accumulator = 0;
    public int wholeTicks;
    public float fraction;
    private static final int MAX_CATCH_UP = 10;

    public TickRateTracker(float speed) {
        this.smoothedRate = 1.0;
        this.speed = speed;
        this.lastMillis = System.currentTimeMillis();
        // Despite the name, this holds milliseconds from the monotonic clock, matching how both
        // tick methods read it.
        this.lastNanos = System.nanoTime() /1000000;

    }

    public void tickSmoothed() {
        long currentMillis = System.currentTimeMillis();
        long elapsedMillis = currentMillis - this.lastMillis;
        long currentNanos = System.nanoTime() / 1000000;

        // Roughly once a second the wall-clock over monotonic ratio is blended into smoothedRate
        // with weight 0.2: a rate of 1.0 and a measured 1.1 give 1.02.
        if (elapsedMillis > 1000) {
            long elapsedNanos = currentNanos - this.lastNanos;
            double currentRate = (double)elapsedMillis / (double)elapsedNanos;
            this.smoothedRate += (currentRate - this.smoothedRate) * 0.2F;
            this.lastMillis = currentMillis;
            this.lastNanos = currentNanos;
        }

        // A negative elapsed time means the wall clock went back, so both baselines are reset
        // instead of feeding in a negative ratio.
        if (elapsedMillis < 0L) {
            this.lastMillis = currentMillis;
            this.lastNanos = currentNanos;
        }

        // This value is in seconds. lastScaledTime starts at 0, so the first call's delta is huge
        // and gets clamped to 1.
        double currentScaledTime = (double)currentNanos / 1000.0D;
        double deltaTime = (currentScaledTime - this.lastScaledTime) * this.smoothedRate;
        this.lastScaledTime = currentScaledTime;
        if (deltaTime < 0) {
            deltaTime = 0;
        }
        if (deltaTime > 1) {
            deltaTime = 1;
        }

        // With speed 20, timeScale 1, a 0.05 s delta and accumulator 0.3, the sum 1.3 gives
        // wholeTicks 1 and a leftover of 0.3.
        this.accumulator = (float) (this.accumulator + deltaTime * this.timeScale * speed);
        this.wholeTicks = (int) this.accumulator;
        this.accumulator -= (float) this.wholeTicks;

        // The cap applies after the accumulator is reduced, so ticks above 10 are dropped rather
        // than carried over.
        if (wholeTicks > 10) {
            wholeTicks = 10;
        }

        fraction = accumulator;

    }
    public void tickPlain() {
        long currentMillis = System.currentTimeMillis();
        long elapsedMillis = currentMillis - this.lastMillis;
        long currentNanos = System.nanoTime() / 1000000;

        if (elapsedMillis > 1000) {
            long elapsedNanos = currentNanos - this.lastNanos;
            double currentRate = (double)elapsedMillis / (double)elapsedNanos;
            this.smoothedRate += (currentRate - this.smoothedRate) * 0.2F;
            this.lastMillis = currentMillis;
            this.lastNanos = currentNanos;
        }

        if (elapsedMillis < 0L) {
            this.lastMillis = currentMillis;
            this.lastNanos = currentNanos;
        }

        double currentScaledTime = (double)currentNanos / 1000.0D;
        double deltaTime = (currentScaledTime - this.lastScaledTime) * this.smoothedRate;
        this.lastScaledTime = currentScaledTime;
        if (deltaTime < 0) {
            deltaTime = 0;
        }
        if (deltaTime > 1) {
            deltaTime = 1;
        }

        this.accumulator = (float) (this.accumulator + deltaTime * this.timeScale * speed);
        // No whole ticks are taken here, so the accumulated time is kept
        this.wholeTicks = 0;
        if (this.wholeTicks > 10) {
            this.wholeTicks = 10;
        }
        this.accumulator -= (float) this.wholeTicks;

    }
}
