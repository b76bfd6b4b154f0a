// Stand-in for Minecraft's Divisor: only the members this mod uses.
package com.mojang.math;

import it.unimi.dsi.fastutil.ints.IntIterator;

public class Divisor implements IntIterator {
    private final int denominator;
    private final int quotient;
    private final int mod;
    private int returnedParts;
    private int remainder;

    public Divisor(int numerator, int denominator) {
        this.denominator = denominator;
        this.quotient = denominator > 0 ? numerator / denominator : 0;
        this.mod = denominator > 0 ? numerator % denominator : 0;
    }

    @Override
    public boolean hasNext() {
        return this.returnedParts < this.denominator;
    }

    @Override
    public int nextInt() {
        int part = this.quotient;
        this.remainder += this.mod;
        if (this.remainder >= this.denominator) {
            this.remainder -= this.denominator;
            part++;
        }
        this.returnedParts++;
        return part;
    }
}
