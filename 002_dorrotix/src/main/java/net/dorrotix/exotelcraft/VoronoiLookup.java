/*
 * Picks the item whose position is closest to a target, using each position's measure against the
 * target as the distance. The Builder gathers item–position pairs in insertion order; build makes
 * a fixed copy, and findNearest scans all points.
 */
package net.dorrotix.exotelcraft;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

public class VoronoiLookup<T, S extends ObjectToDouble<S>> {
    private final List<VoronoiLookup.VoronoiPoint<T, S>> points;

    public List<VoronoiLookup.VoronoiPoint<T, S>> getPoints()
    {
        return this.points;
    }

    private VoronoiLookup(List<VoronoiLookup.VoronoiPoint<T, S>> points)
    {
        // The copy keeps the lookup unchanged if the builder adds more points later.
        this.points = ImmutableList.copyOf(points);
    }

    public List<T> getItems()
    {
        // Points with a null item are left out of this list, though they can still be nearest.
        return this.points.stream().filter(point -> point.getItem() != null).map(VoronoiLookup.VoronoiPoint::getItem).toList();
    }

    /**
     * Linear scan; strict less-than keeps the earliest point on ties, and an empty lookup (or one
     * where no measure is below Double.MAX_VALUE) returns null.
     */
    public T findNearest(S target)
    {
        T t = null;
        double d0 = Double.MAX_VALUE;

        for (VoronoiLookup.VoronoiPoint<T, S> voronoipoint : this.points)
        {
            double d1 = voronoipoint.getPosition().measure(target);

            if (d1 < d0)
            {
                d0 = d1;
                t = voronoipoint.getItem();
            }
        }

        return t;
    }

    public static class Builder<T, S extends ObjectToDouble<S>>
    {
        private final List<VoronoiLookup.VoronoiPoint<T, S>> points = new ArrayList<>();

        public VoronoiLookup.Builder<T, S> addPoint(T item, S position)
        {
            this.points.add(new VoronoiLookup.VoronoiPoint<>(item, position));
            return this;
        }

        public VoronoiLookup<T, S> build()
        {
            return new VoronoiLookup<>(this.points);
        }
    }

    private static record VoronoiPoint<T, S extends ObjectToDouble<S>>(T item, S comparable)
    {
        public S getPosition()
        {
            return this.comparable;
        }

        public T getItem()
        {
            return this.item;
        }
    }
}
