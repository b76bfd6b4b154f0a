/*
 * Computes a tidy tree layout for the displayed nodes under one root holder, using Walker's
 * tree-drawing algorithm in its linear-time form. The constructor builds the whole node tree at
 * once from the filter's tree, keeping the root plus only those descendants the filter reports as
 * unlocked. layoutTree runs the passes in a fixed order. firstWalk sets preliminary x values and
 * modifiers bottom-up, and secondWalk adds up the modifiers top-down and returns the smallest x.
 * addOffset shifts everything right when that x is negative, and applyPosition writes each depth
 * and x into the holder's display info.
 */
package net.dorrotix.exotelcraft;

import com.google.common.collect.Lists;

import java.util.List;

import net.minecraft.core.Holder;

import org.jetbrains.annotations.Nullable;

/**
 * Lays out a tree of displayed nodes, assigning each node a depth and an x position.
 */
public class AdvancementLayoutNode {
    private final Holder<Unlock> advancement;
    @Nullable
    private final AdvancementLayoutNode parent;
    @Nullable
    private final AdvancementLayoutNode previousSibling;
    /**
     * 1-based position among the parent's visible children; moveSubtree divides shifts by
     * differences of these indices.
     */
    private final int index;
    private final List<AdvancementLayoutNode> children = Lists.newArrayList();
    /**
     * Starts as the node itself; apportion repoints contour nodes at the subtree being placed so
     * resolveAncestor can tell which sibling a contour belongs to.
     */
    private AdvancementLayoutNode ancestor;
    @Nullable
    private AdvancementLayoutNode thread;
    private int depth;
    private float x;
    /**
     * Added to the x of every descendant during secondWalk, not to this node itself.
     */
    private float modifier;
    /**
     * change and shift are filled by moveSubtree and consumed by the parent's applyShifts to
     * spread one move over the siblings in between.
     */
    private float change;
    private float shift;

    public AdvancementLayoutNode(
            Holder<Unlock> advancement,
            @Nullable AdvancementLayoutNode parent,
            @Nullable AdvancementLayoutNode previousSibling,
            ClientAdvancements nodeFilter,
            int index,
            int depth
    ) {
        this.advancement = advancement;
        this.parent = parent;
        this.previousSibling = previousSibling;
        this.index = index;
        this.ancestor = this;
        this.depth = depth;
        this.x = -1.0F;
        AdvancementLayoutNode previous = null;

        // Children are built eagerly here, so constructing the root builds the entire visible
        // tree; previous chains each new child to the one created before it.
        for (Holder<Unlock> child : nodeFilter.getTree().getChildren(advancement)) {
            previous = this.addDescendants(child, nodeFilter, previous);
        }
    }

    private AdvancementLayoutNode addDescendants(Holder<Unlock> root, ClientAdvancements filter, @Nullable AdvancementLayoutNode previous) {
        if (filter.isUnlocked(root)) {
            // The child is attached to this node even when found through hidden holders, so its
            // depth is this depth plus one and its index continues this node's list.
            previous = new AdvancementLayoutNode(root, this, previous, filter, this.children.size() + 1, this.depth + 1);
            this.children.add(previous);
            return previous;
        }
        else {
            // Hidden nodes are skipped; their children are attached here instead
            for (Holder<Unlock> child : filter.getTree().getChildren(root)) {
                previous = this.addDescendants(child, filter, previous);
            }
            return previous;
        }
    }

    private void firstWalk() {
        if (this.children.isEmpty()) {
            if (this.previousSibling != null) {
                // Leaves sit one unit right of their left sibling, or at 0 when they come first.
                this.x = this.previousSibling.x + 1.0F;
            } else {
                this.x = 0.0F;
            }
        } else {
            AdvancementLayoutNode defaultAncestor = null;

            for (AdvancementLayoutNode child : this.children) {
                child.firstWalk();
                // Each child is separated from the already placed siblings on its left before the
                // next child is processed; apportion returns the default ancestor to use next.
                defaultAncestor = child.apportion(defaultAncestor == null ? child : defaultAncestor);
            }

            this.applyShifts();
            float midpoint = (this.children.get(0).x + this.children.get(this.children.size() - 1).x) / 2.0F;

            if (this.previousSibling != null) {
                this.x = this.previousSibling.x + 1.0F;
                // The node keeps its sibling spacing and the modifier moves its whole subtree
                // under it: children at 0 and 2 give midpoint 1, and a left sibling at 3 puts this
                // node at 4 with modifier 3.
                this.modifier = this.x - midpoint;
            } else {
                this.x = midpoint;
            }
        }
    }

    /**
     * Final x is the preliminary x plus the sum of all ancestors' modifiers, passed down as
     * offset; the result is the smallest x seen in this subtree or the caller's minX.
     */
    private float secondWalk(float offset, int depth, float minX) {
        this.x += offset;
        this.depth = depth;

        if (this.x < minX) {
            minX = this.x;
        }

        for (AdvancementLayoutNode child : this.children) {
            minX = child.secondWalk(offset + this.modifier, depth + 1, minX);
        }

        return minX;
    }

    private void addOffset(float offset) {
        this.x += offset;

        for (AdvancementLayoutNode child : this.children) {
            child.addOffset(offset);
        }
    }

    /**
     * Walks children right to left so each one picks up the shifts of everything to its right.
     * Example: a move of 2 from index 1 to index 3 leaves change -1 and shift 2 on index 3, so
     * index 2 moves by 1 while index 3 has already moved by 2.
     */
    private void applyShifts() {
        float shiftSum = 0.0F;
        float changeSum = 0.0F;

        for (int i = this.children.size() - 1; i >= 0; i--) {
            AdvancementLayoutNode child = this.children.get(i);
            AdvancementLayoutNode current = child;
            child.x += shiftSum;
            current.modifier += shiftSum;
            changeSum += current.change;
            shiftSum += current.shift + changeSum;
        }
    }

    @Nullable
    private AdvancementLayoutNode getLeftContour() {
        if (this.thread != null) {
            return this.thread;
        }
        return !this.children.isEmpty() ? this.children.get(0) : null;
    }

    @Nullable
    private AdvancementLayoutNode getRightContour() {
        if (this.thread != null) {
            return this.thread;
        }
        return !this.children.isEmpty() ? this.children.get(this.children.size() - 1) : null;
    }

    private AdvancementLayoutNode apportion(AdvancementLayoutNode defaultAncestor) {
        // Only the first child has no previous sibling, and the root has none either, so parent is
        // non-null in the code below.
        if (this.previousSibling == null) {
            return defaultAncestor;
        }

        AdvancementLayoutNode rightSubtreeLeft = this;
        AdvancementLayoutNode rightSubtreeRight = this;
        AdvancementLayoutNode leftSubtreeRight = this.previousSibling;
        AdvancementLayoutNode leftSubtreeLeft = this.parent.children.get(0);
        float rightSubtreeLeftMod = this.modifier;
        float rightSubtreeRightMod = this.modifier;
        float leftSubtreeRightMod = leftSubtreeRight.modifier;
        float leftSubtreeLeftMod = leftSubtreeLeft.modifier;

        // Descends one level per iteration along the inner contours of the left siblings and this
        // subtree, keeping modifier sums because contour x values are relative.
        while (leftSubtreeRight.getRightContour() != null && rightSubtreeLeft.getLeftContour() != null) {
            leftSubtreeRight = leftSubtreeRight.getRightContour();
            rightSubtreeLeft = rightSubtreeLeft.getLeftContour();
            leftSubtreeLeft = leftSubtreeLeft.getLeftContour();
            rightSubtreeRight = rightSubtreeRight.getRightContour();
            rightSubtreeRight.ancestor = this;
            // A positive gap means the contours are closer than one unit: with the left contour at
            // 2 and the right at 1.5 the gap is 1.5, and this subtree moves right by 1.5.
            float gap = leftSubtreeRight.x + leftSubtreeRightMod - (rightSubtreeLeft.x + rightSubtreeLeftMod) + 1.0F;
            if (gap > 0.0F) {
                leftSubtreeRight.resolveAncestor(this, defaultAncestor).moveSubtree(this, gap);
                rightSubtreeLeftMod += gap;
                rightSubtreeRightMod += gap;
            }

            leftSubtreeRightMod += leftSubtreeRight.modifier;
            rightSubtreeLeftMod += rightSubtreeLeft.modifier;
            leftSubtreeLeftMod += leftSubtreeLeft.modifier;
            rightSubtreeRightMod += rightSubtreeRight.modifier;
        }

        // When one side runs out first, a thread links its last contour node to the deeper side's
        // next node, with the modifier adjusted so relative positions stay correct.
        if (leftSubtreeRight.getRightContour() != null && rightSubtreeRight.getRightContour() == null) {
            rightSubtreeRight.thread = leftSubtreeRight.getRightContour();
            rightSubtreeRight.modifier += leftSubtreeRightMod - rightSubtreeRightMod;
        } else {
            if (rightSubtreeLeft.getLeftContour() != null && leftSubtreeLeft.getLeftContour() == null) {
                leftSubtreeLeft.thread = rightSubtreeLeft.getLeftContour();
                leftSubtreeLeft.modifier += rightSubtreeLeftMod - leftSubtreeLeftMod;
            }

            defaultAncestor = this;
        }

        return defaultAncestor;
    }

    /**
     * Moves target right directly and records change so the siblings between this node and target
     * are spread evenly; a zero index difference skips that step and avoids dividing by zero.
     */
    private void moveSubtree(AdvancementLayoutNode target, float shift) {
        float indexDiff;
        if ((indexDiff = (float) (target.index - this.index)) != 0.0F) {
            target.change -= shift / indexDiff;
            this.change += shift / indexDiff;
        }

        target.shift += shift;
        target.x += shift;
        target.modifier += shift;
    }

    private AdvancementLayoutNode resolveAncestor(AdvancementLayoutNode node, AdvancementLayoutNode defaultAncestor) {
        // Uses this node's ancestor only if it is a sibling of node; otherwise the caller's
        // default ancestor is used.
        return this.ancestor != null && node.parent.children.contains(this.ancestor) ? this.ancestor : defaultAncestor;
    }

    private void applyPosition() {
        // Depth is written first and x second.
        this.advancement.value().getDisplayInfo().setOffset(this.depth, this.x);

        if (!this.children.isEmpty()) {
            for (AdvancementLayoutNode child : this.children) {
                child.applyPosition();
            }
        }
    }

    public static void layoutTree(Holder<Unlock> reference, ClientAdvancements nodeFilter) {
        AdvancementLayoutNode root;
        (root = new AdvancementLayoutNode(reference, null, null, nodeFilter, 1, 0)).firstWalk();
        // Depths are reassigned here from 0, and the smallest final x is returned alongside.
        float minX = root.secondWalk(0.0F, 0, root.x);

        // Shifts the whole tree so the leftmost node lands at x 0.
        if (minX < 0.0F) {
            root.addOffset(-minX);
        }

        root.applyPosition();
    }
}
