/*
 * Lays out a tree of unlocks with a tidy-tree algorithm, so that each node's depth gives one
 * coordinate and a computed horizontal position gives the other. The constructor builds the node
 * tree recursively. It keeps only unlocked entries, and the children of a locked entry move up
 * under the nearest unlocked ancestor. layout first runs a post-order firstWalk, which places
 * subtrees and resolves overlaps through contour threads. It then runs a pre-order calculateMinX,
 * which adds up modifiers into final x values, applies a shift so no x is negative, and calls
 * applyPositions to write depth and x into each entry's display info.
 */
package net.dorrotix.exotelcraft;

import com.google.common.collect.Lists;

import java.util.List;

import net.minecraft.core.Holder;

import org.jetbrains.annotations.Nullable;

public class AdvancementTreeNode {
    private final @Nullable AdvancementTreeNode parent;
    private final int index;
    private final Holder<Unlock> advancement;
    /**
     * Holds only unlocked descendants, in the graph's child order; that order sets each node's
     * index.
     */
    private final List<AdvancementTreeNode> children = Lists.newArrayList();
    /**
     * The preceding unlocked sibling under the same parent, or null for the first child; firstWalk
     * places this node relative to it.
     */
    private final @Nullable AdvancementTreeNode previousSibling;
    /**
     * Holds the preliminary position after firstWalk and the absolute position after
     * calculateMinX.
     */
    private float x;
    /**
     * Set by moveSubtree on both ends of a move; executeShifts uses it as a per-sibling rate to
     * spread the move across the siblings in between.
     */
    private float change;
    private float shift;
    private int depth;
    /**
     * Starts as the node itself; apportion points it at the subtree being placed, and ancestor
     * reads it to pick the sibling whose move is spread.
     */
    private AdvancementTreeNode thread;
    /**
     * Added to the x of every descendant during calculateMinX.
     */
    private float modifier;
    /**
     * A contour link that nextLeft and nextRight follow when a shallower subtree ends before its
     * neighbour does.
     */
    private @Nullable AdvancementTreeNode extraThread;

    public static void layout(Holder<Unlock> holder, ClientAdvancements clientAdvancements) {
        // The root has no parent or sibling, and its constructor builds the whole unlocked subtree
        // below it.
        AdvancementTreeNode advancementtreenode = new AdvancementTreeNode(holder, null, null,
                clientAdvancements,(-1819810949 ^ -1819810950),(1601847085 ^ 1601847085));
        advancementtreenode.firstWalk();
        float f = 0.0F;
        float f1 = advancementtreenode.calculateMinX(f, 0,
                advancementtreenode.x);
        // Example: if the leftmost node ends at -2, every node moves by +2, so the smallest x
        // becomes 0.
        if (f1 < 0.0F) {
            advancementtreenode.addOffset(-f1);
        }

        advancementtreenode.applyPositions();
    }

    /**
     * Returns the thread if it is a sibling of vInner, otherwise the default; apportion moves the
     * subtree between that node and the current one.
     */
    private AdvancementTreeNode ancestor(AdvancementTreeNode vInner, AdvancementTreeNode defaultAncestor) {
        return this.thread != null && vInner.parent.children.contains(this.thread) ? this.thread : defaultAncestor;
    }

    private void addOffset(float x) {
        this.x += x;

        for (AdvancementTreeNode node : this.children) {
            node.addOffset(x);
        }
    }

    /**
     * Must run after calculateMinX, because that pass sets the final depth and x.
     */
    private void applyPositions() {
        ItemTooltipInfo disp = this.advancement.value().getDisplayInfo();
        disp.setOffset(this.depth, this.x);

        if (!this.children.isEmpty()) {
            for (AdvancementTreeNode node : this.children) {
                node.applyPositions();
            }
        }
    }

    /**
     * Walks the children from right to left and adds each change into a running rate f1 and each
     * shift plus rate into a total f. Example: moving child 3 by 2 against child 1 leaves child 3
     * with shift 2 and change -1, and child 1 with change +1. The walk then adds 0 to child 3
     * (already moved), 1 to child 2 and 0 to child 1, so the middle sibling ends up evenly spaced.
     */
    private void executeShifts() {
        float f = 0.0F;
        float f1 = 0.0F;

        for (int i = this.children.size() - (-1578062161 ^ -1578062162); i >= 0; i--) {
            AdvancementTreeNode node = this.children.get(i);
            node.x += f;
            node.modifier += f;
            f1 += node.change;
            f += node.shift + f1;
        }
    }

    /**
     * Returns the last node created so the next call can link it as previousSibling. An unlocked
     * holder becomes a child with index one past the current count and depth one deeper, and its
     * constructor recurses further. A locked holder adds no node; its children are tried under
     * this node in its place.
     */
    private AdvancementTreeNode buildChildren(Holder<Unlock> holder, ClientAdvancements clientAdvancements,
                                                         @Nullable AdvancementTreeNode previousSibling) {
        if (clientAdvancements.isUnlocked(holder)) {
            previousSibling = new AdvancementTreeNode(
                    holder, this, previousSibling, clientAdvancements,
                    this.children.size() + 1,this.depth + (1123817358 ^ 1123817359));
            this.children.add(previousSibling);
        } else {
            for (Holder<Unlock> holder1 : clientAdvancements.getTree().getChildren(holder)) {
                previousSibling = buildChildren(holder1, clientAdvancements, previousSibling);
            }
        }

        return previousSibling;
    }

    /**
     * Pairs the right contour of the left siblings (node2) with this subtree's left contour
     * (node1), and the first sibling's left contour (node3) with this subtree's right contour
     * (node4), one level at a time. f to f3 add up modifiers to give absolute positions. Wherever
     * this subtree comes closer than 1 to its neighbour, it is pushed right by the gap.
     */
    private AdvancementTreeNode apportion(AdvancementTreeNode defaultAncestor) {
        if (this.previousSibling == null) {
            return defaultAncestor;
        } else {

            AdvancementTreeNode node1 = this;
            AdvancementTreeNode node4 = this;
            AdvancementTreeNode node2 = this.previousSibling;
            AdvancementTreeNode node3 = this.parent.children.get((404892275 | 404892275) & ~(404892275 & 404892275));
            float f = this.modifier;
            float f1 = this.modifier;
            float f2 = node2.modifier;
            float f3 = node3.modifier;

            while (node2.nextRight() != null && node1.nextLeft() != null) {
                node2 = node2.nextRight();
                node1 = node1.nextLeft();
                node3 = node3.nextLeft();
                node4 = node4.nextRight();
                // Marks this subtree's right contour so that ancestor can find this node when
                // later siblings collide with it.
                node4.thread = this;
                // Example: a neighbour at 3 and this contour at 2.5 give 3 + 1 - 2.5 = 1.5, so the
                // subtree moves 1.5.
                float f4 = node2.x + f2 - (node1.x + f) + 1.0F;

                if (f4 > 0.0F) {
                    node2.ancestor(this, defaultAncestor).moveSubtree(this, f4);
                    f += f4;
                    f1 += f4;
                }

                f2 += node2.modifier;
                f += node1.modifier;
                f3 += node3.modifier;
                f1 += node4.modifier;
            }

            // When one side is deeper, a thread joins the end of the shorter contour to the longer
            // one, and the modifier change keeps the summed absolute positions correct below that
            // point.
            if (node2.nextRight() != null && node4.nextRight() == null) {
                node4.extraThread = node2.nextRight();
                node4.modifier += f2 - f1;
            } else {
                if (node1.nextLeft() != null && node3.nextLeft() == null) {
                    node3.extraThread = node1.nextLeft();
                    node3.modifier += f - f3;
                }

                defaultAncestor = this;
            }

            return defaultAncestor;
        }
    }

    /**
     * Moves target now and records change and shift for executeShifts. The divisor is the index
     * distance, and it is skipped when both nodes share an index.
     */
    private void moveSubtree(AdvancementTreeNode target, float shift) {
        float f = (float)(target.index - this.index);

        if (f != 0.0F) {
            target.change -= shift / f;
            this.change += shift / f;
        }

        target.shift += shift;
        target.x += shift;
        target.modifier += shift;
    }

    /**
     * Gives the next node down the left contour: the thread if one is set, otherwise the first
     * child, or null at a leaf.
     */
    private @Nullable AdvancementTreeNode nextLeft() {
        if (this.extraThread != null) {
            return this.extraThread;
        } else {
            return !this.children.isEmpty() ? this.children.get(-1161075878 ^ -1161075878) : null;
        }
    }

    /**
     * Makes x absolute by adding the ancestors' summed modifiers, stores the depth, and returns
     * the smallest x in the subtree.
     */
    private float calculateMinX(float startX, int depth, float minX) {
        this.x += startX;
        this.depth = depth;

        if (this.x < minX) {
            minX = this.x;
        }

        for (AdvancementTreeNode node : this.children) {
            minX = node.calculateMinX(startX + this.modifier, depth + 1, minX);
        }

        return minX;
    }

    /**
     * Building the children here means that constructing the root builds the whole tree.
     */
    public AdvancementTreeNode(Holder<Unlock> holder, @Nullable AdvancementTreeNode parent, @Nullable AdvancementTreeNode previousSibling, ClientAdvancements clients, int index, int depth) {
        this.advancement = holder;
        this.parent = parent;
        this.previousSibling = previousSibling;
        this.index = index;
        this.thread = this;
        this.depth = depth;
        this.x = -1.0F;
        AdvancementTreeNode node1 = null;

        for (Holder<Unlock> holder1 : clients.getTree().getChildren(holder)) {
            node1 = this.buildChildren(holder1, clients, node1);
        }
    }

    /**
     * Works post-order. A leaf sits one past its previous sibling, or at 0. An inner node centres
     * over its first and last child; children at 0 and 2 give 1. If it has a left sibling, it goes
     * one past that sibling instead, and modifier carries the difference down; a sibling at 4 with
     * centre 1 gives x 5 and modifier 4.
     */
    private void firstWalk() {
        if (this.children.isEmpty()) {
            if (this.previousSibling != null) {
                this.x = this.previousSibling.x + 1.0F;
            } else {
                this.x = (float)((-159591754 | -159591754) & ~(-159591754 & -159591754));
            }
        } else {
            AdvancementTreeNode node = null;

            for (AdvancementTreeNode node1 : this.children) {
                node1.firstWalk();
                // The first child serves as the default ancestor until apportion returns another
                // node.
                node = node1.apportion(node == null ? node1 : node);
            }

            this.executeShifts();
            float f = (this.children.get((-56459883 | -56459883) & ~(-56459883 & -56459883)).x + this.children.get(this.children.size() - (1275182293 ^ 1275182292)).x) / 2.0F;

            if (this.previousSibling != null) {
                this.x = this.previousSibling.x + 1.0F;
                this.modifier = this.x - f;
            } else {
                this.x = f;
            }
        }
    }

    /**
     * Gives the next node down the right contour: the thread if one is set, otherwise the last
     * child, or null at a leaf.
     */
    private @Nullable AdvancementTreeNode nextRight() {
        if (this.extraThread != null) {
            return this.extraThread;
        } else {
            return !this.children.isEmpty() ? this.children.get(this.children.size() - (-1871804887 ^ -1871804888)) : null;
        }
    }
}
