/*
 * Lays out a tree of unlocks radially in 2D and writes each node's position into its display info.
 * The constructor walks the dependency graph once. It stores an angle range, radius and sibling
 * order per node in nodeData, counting only children that pass the filter. layout then places
 * every node top-down from the root. It then repeats a collision pass that narrows angle ranges,
 * followed by a full re-placement, until the root reports settled or 50 rounds pass. Last, every
 * position is shifted so the smallest x and y become zero.
 */
package net.dorrotix.exotelcraft;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec2;

public class TreeLayout {
    private static final float spacingFactor = 1.1F;
    private static final float minDelta = 0.025F;
    /**
     * Caps one narrowing step at about 0.1745 radians (10 degrees). angleThreshold is half that:
     * the smallest per-child angle pushApart accepts before it moves the narrowing to an ancestor.
     */
    private static final float angleLimit = 0.17453294F;
    private static final float angleThreshold = 0.08726647F;
    private static final int maxIterations = 50;

    private final Map<Holder<Unlock>, Node2> nodeData;
    private final Holder<Unlock> root;
    private final DependencyGraph graph;
    private final ClientAdvancements nodeFilter;

    private TreeLayout(DependencyGraph graph, Holder<Unlock> root, ClientAdvancements filter) {
        this.nodeData = new HashMap<>();
        this.root = root;
        this.graph = graph;
        this.nodeFilter = filter;
        // Building the map here lets every later step look up any filtered node by holder; the
        // root is stored whether or not the filter accepts it.
        this.buildNode(root, 0);
    }

    // Radius needed to fit (entryCount + 1) entries into the given angle, never below spacingFactor.
    private static float computeSpacing(float angle, int entryCount) {
        // For a full circle and 3 children, 4 / 6.283 = 0.64 is raised to 1 and times 1.1 gives
        // 1.1; with 10 children, 11 / 6.283 * 1.1 is about 1.93.
        float spacing = spacingFactor * Math.max(1.0F, (entryCount + 1) / angle);
        // NaN comes from a NaN angle or 0/0; a zero angle with entries gives infinity, which is
        // returned.
        if (Float.isNaN(spacing)) {
            throw new IllegalStateException(strings[0]);
        } else {
            return spacing;
        }
    }

    private Node2 buildNode(Holder<Unlock> holder, int depth) {
        Node2 node = new Node2();
        node.depth = depth;
        // Every node starts with the full circle, -pi to pi, as its angle range; pushApart later
        // narrows it.
        node.angleStart = -3.1415927F;
        node.angleEnd = 3.1415927F;
        List<Holder<Unlock>> dependents = this.graph.getChildren(holder);
        // Only children that pass the filter are counted, and only they get positions and spacing
        // slots.
        node.childCount = (int)dependents.stream().filter(this.nodeFilter::isUnlocked).count();
        node.radius = computeSpacing(6.2831855F, node.childCount);
        this.nodeData.put(holder, node);
        int i = 0;

        for(Holder<Unlock> dep : dependents) {
            if (this.nodeFilter.isUnlocked(dep)) {
                Node2 child = this.buildNode(dep, depth + 1);
                child.order = i++;
                // A node's radius ends up as the largest of its own spacing and all descendants'
                // radii, so a crowded subtree pushes the whole branch outward.
                if (child.radius > node.radius) {
                    node.radius = child.radius;
                }
            }
        }

        return node;
    }

    private void layoutRoot() {
        this.layoutSubtree(this.root);
    }

    private void layoutSubtree(Holder<Unlock> holder) {
        // The recursion is preorder, so the parent and grandparent already hold this pass's
        // positions when positionOf reads them.
        ItemTooltipInfo pos = holder.value().getDisplayInfo();
        Optional<Holder<Unlock>> parent = holder.value().getParent();
        Node2 node = this.nodeData.get(holder);
        float nodeAngle;
        if (parent.isPresent()) {
            Holder<Unlock> parentHolder = parent.get();
            Node2 parentNode = this.nodeData.get(parentHolder);
            float parentX = parentHolder.value().getDisplayInfo().getOffsetX();
            float parentY = parentHolder.value().getDisplayInfo().getOffsetY();
            int i = parentNode.childCount;
            Vec2 direction;
            int slots;
            if (parentHolder.value().getParent().isPresent()) {
                Vec2 toGrandparent = positionOf(parentHolder)
                        .add(positionOf(parentHolder.value().getParent().get()).negated())
                        .normalized();
                // one extra slot so no child is placed back towards the grandparent
                slots = i + 1;
                direction = toGrandparent;
            } else {
                direction = new Vec2(1.0F, 0.0F);
                slots = i;
            }

            int toDirection = direction.y > 0.0F ? -1 : 1;
            // acos gives 0 to pi; negating it when y is positive gives the signed angle of the
            // outward direction, matching the subtracted sine used when placing.
            float angleToDirection = (float)Math.acos(direction.x) * (float)toDirection;
            float parantAngle = parentNode.angleEnd - parentNode.angleStart;
            float radius = parentNode.radius;
            // A lone child sits at the middle of the parent's range, which for the untouched full
            // range points straight along direction.
            if (i == 1) {
                nodeAngle = angleToDirection + parentNode.angleStart + parantAngle / 2.0F;
            } else {
                // With 3 root children, full range 2pi and 3 slots, order 0 lands at -pi + 2pi/3 =
                // -pi/3 and order 2 at -pi + 2pi = pi.
                nodeAngle = angleToDirection + parentNode.angleStart + (float)(node.order + 1) * parantAngle / (float)slots;
            }

            pos.setOffset(parentX + Mth.cos(nodeAngle) * radius, parentY - Mth.sin(nodeAngle) * radius);
        } else {
            // The root is pinned at the origin; normalizePositions shifts everything at the end.
            pos.setOffset(0.0F, 0.0F);
        }

        for(Holder<Unlock> dep : this.graph.getChildren(holder)) {
            if (this.nodeFilter.isUnlocked(dep)) {
                this.layoutSubtree(dep);
            }
        }

    }

    private static Vec2 positionOf(Holder<Unlock> holder) {
        ItemTooltipInfo pos = holder.value().getDisplayInfo();
        return new Vec2(pos.getOffsetX(), pos.getOffsetY());
    }

    private boolean resolveCollisions(Holder<Unlock> holder) {
        Node2 node = this.nodeData.get(holder);
        // Assumed settled until a collision here or in any descendant clears the flag.
        node.settled = true;
        Optional<Holder<Unlock>> parent = holder.value().getParent();
        if (parent.isPresent()) {
            // The parent's children include this node itself, so it and each filtered sibling are
            // checked against every other node in the map.
            for(Holder<Unlock> dep : this.graph.getChildren(parent.get())) {
                if (this.nodeFilter.isUnlocked(dep)) {
                    Vec2 posB = positionOf(dep);

                    for(Map.Entry<Holder<Unlock>, Node2> entry : this.nodeData.entrySet()) {
                        Holder<Unlock> otherHolder = entry.getKey();
                        // Skips the sibling, the current node and the direct children of both;
                        // children are placed at their parent's radius, at least 1.1 away.
                        if (dep != otherHolder && dep != otherHolder.value().getParent().orElse(null) && holder != otherHolder && holder != otherHolder.value().getParent().orElse(null)) {
                            Vec2 posA = positionOf(otherHolder);
                            // 1.21 is 1.1 squared, so any pair within 1.1 units counts as a
                            // collision. Each colliding sibling causes one push, and the push
                            // always goes to the current node.
                            if (!(posB.distanceToSqr(posA) > 1.21F)) {
                                node.settled = false;
                                this.pushApart(holder, node, posA);
                                break;
                            }
                        }
                    }
                }
            }
        }

        // Descendants are visited even after a collision, so one pass can push several nodes.
        for(Holder<Unlock> dep : this.graph.getChildren(holder)) {
            if (this.nodeFilter.isUnlocked(dep) && !this.resolveCollisions(dep)) {
                node.settled = false;
            }
        }

        return node.settled;
    }

    // Narrows the angle range of the node (or of a suitable ancestor) on the side facing the collision.
    private void pushApart(Holder<Unlock> holder, Node2 node, Vec2 posA) {
        Optional<Holder<Unlock>> parent;
        // Loops only to retarget an ancestor; when holder is the root, nothing is narrowed.
        while(!(parent = holder.value().getParent()).isEmpty()) {
            float current = node.angleEnd - node.angleStart;
            // The step is 2.5% of the current range, capped: for the full 2pi range it is
            // min(0.157, 0.1745) = 0.157.
            float delta = Math.min(current * minDelta, angleLimit);
            // With no children this divides by zero to +infinity, so leaves always narrow
            // themselves; for 3 children and the full range, (6.283 - 0.157) / 3 = 2.04 stays
            // above the threshold.
            if ((current - delta) / (float)node.childCount < angleThreshold) {
                Optional<Holder<Unlock>> ancestor;
                Optional<Node2> parentNode;
                // Climbs past ancestors that have exactly one filtered child and stops at the
                // first ancestor with a different count.
                for(parentNode = (ancestor = holder.value().getParent()).map(nodeData::get); ancestor.isPresent() && parentNode.isPresent() && parentNode.get().childCount == 1; parentNode = (ancestor = ancestor.get().value().getParent()).map(nodeData::get)) {
                }

                // Only a non-root ancestor is retargeted; otherwise the current node is narrowed
                // even though its per-child angle is small.
                if (ancestor.isPresent() && ancestor.get().value().getParent().isPresent()) {
                    holder = ancestor.get();
                    node = parentNode.get();
                    continue;
                }
            }

            Vec2 posP = positionOf(holder);
            Vec2 dirP = posP.add(positionOf(parent.get()).negated()).normalized();
            Vec2 dirA = posA.add(posP.negated()).normalized();
            // rotated is dirP turned a quarter turn. The sign of its dot product with dirA tells
            // which side of the branch the other node lies on, and that side's bound moves inward.
            Vec2 rotated = new Vec2(dirP.y, -dirP.x);
            if (rotated.dot(dirA) < 0.0F) {
                node.angleStart += delta;
            } else {
                node.angleEnd -= delta;
            }

            // The radius is recomputed from the range measured before this narrowing, replacing
            // the descendant maximum set in buildNode.
            node.radius = computeSpacing(current, node.childCount);
            return;
        }

    }

    private void resolveRootCollisions() {
        this.resolveCollisions(this.root);
    }

    private boolean isSettled() {
        return this.nodeData.get(this.root).settled;
    }

    private void normalizePositions() {
        // The first pass finds the minimum x and y over the map; the map always holds the root, so
        // both minimums are real values.
        float x = Float.MAX_VALUE;
        float y = Float.MAX_VALUE;

        for(Map.Entry<Holder<Unlock>, Node2> entry : this.nodeData.entrySet()) {
            ItemTooltipInfo pos = entry.getKey().value().getDisplayInfo();
            x = Math.min(x, pos.getOffsetX());
            y = Math.min(y, pos.getOffsetY());
        }

        for(Map.Entry<Holder<Unlock>, Node2> entry : this.nodeData.entrySet()) {
            ItemTooltipInfo pos = entry.getKey().value().getDisplayInfo();
            pos.setOffset(pos.getOffsetX() - x, pos.getOffsetY() - y);
        }

    }

    public static void layout(DependencyGraph graph, Holder<Unlock> root, ClientAdvancements filter) {
        TreeLayout layout = new TreeLayout(graph, root, filter);
        layout.layoutRoot();

        // settled starts false, so at least one resolve-and-relayout round always runs; each round
        // re-places the tree from the narrowed ranges.
        for(int iter = 0; iter < 50 && !layout.isSettled(); ++iter) {
            layout.resolveRootCollisions();
            layout.layoutRoot();
        }

        layout.normalizePositions();
    }

    /**
     * Per-node layout state: the angle range narrowed by pushApart, the radius children are placed
     * at, the index among filtered siblings, and whether the last collision pass found it settled.
     */
    static final class Node2 {
        public int depth;
        public float angleStart;
        public float angleEnd;
        public int order;
        public int childCount;
        public float radius;
        public boolean settled;
    }

    static {
        // Fills the string table when the class loads, before any layout can throw its message.
        initStrings();
    }

    private static String[] strings;
    private static void fillStrings() {
        strings[0] = decryptString("\u2e2a\u162a\uad02\uf9da".toCharArray(), 0x436909f4ecac164dL ^ 0xefe4b60056b376ffL, 1551151397);
    }
    private static String decryptString(char[] charsIn, long key, int k1) {
        char[] chars = charsIn;
        int i = 0;
        int j = k1;
        long k = key;
        while (i < chars.length){
            char c = chars[i]; int v = j; long o = k;
            // Each char is XORed with the rolling int key, the low 32 bits of the long key and the
            // complement of its index, in place on the given array.
            chars[i] = (char) (c ^ v ^ (int) o ^ ~i);
            // The int key rotates left by 3 and mixes in the index times a constant; the long key
            // is XORed with the index.
            j = Integer.rotateLeft(j, 3) ^ i * 1850440538; k = k ^ (long) i;
            i++;
        }
        return new String(chars);
    }

    private static void initStrings(){
        strings = new String[1];
        fillStrings();
    }
}
