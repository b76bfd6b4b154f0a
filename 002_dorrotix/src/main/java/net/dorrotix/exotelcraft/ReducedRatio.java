/*
 * Scales a numerator and denominator down by one shared integer divisor, which the constructor
 * picks as the largest step that keeps both quotients at or above their minimums.
 */
package net.dorrotix.exotelcraft;

public class ReducedRatio {
    private int denominator;

    private int numerator;
    public int divisor = (int)((long)-513333308 ^ -513333307);

    public int getDenominator() {
        return this.denominator;
    }

    public ReducedRatio(int numerator, int denominator) {
        this.numerator = numerator;
        this.denominator = denominator;

        // Grows the divisor while both scaled parts stay at or above their minimums.
        while (this.numerator / (divisor + (int)((long)-642014403 ^ -642014404)) >= (int)((long)-581981421 ^ -581981613)
                && this.denominator / (divisor + (int)((long)691146414 ^ 691146415)) >= (int)((long)1973480771 ^ 1973480883))
            divisor += (int)((long)-1660321448 ^ -1660321447);
        // Integer division truncates, so the stored pair only approximates the original ratio; if
        // either part starts below its minimum, the loop never runs and both parts are divided by
        // the initial divisor.
        this.numerator /= divisor;
        this.denominator /= divisor;
    }

    public int getNumerator() {
        return this.numerator;
    }
}
