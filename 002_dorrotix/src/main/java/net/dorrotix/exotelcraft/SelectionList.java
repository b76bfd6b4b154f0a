/*
 * Implements a vertical list of selectable entries inside a scroll area, where each entry's
 * absolute position is recomputed from the list top, the scroll amount and the heights of the
 * entries above it. Entries live in a tracking list that sets this list as the owner of each entry
 * added or set through it, and entries use that owner to answer whether they are focused. Focus
 * changes are forwarded into selection. Selection then scrolls the entry into view when the last
 * input came from the keyboard or the entry sits outside the view. Each frame the visible entries
 * are drawn inside a scissor, then an outline around the selected entry and the scrollbar.
 * Keyboard navigation steps through entry indices and applies a filter.
 */
package net.dorrotix.exotelcraft;

import com.google.common.collect.Lists;

import java.util.AbstractList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Predicate;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.events.ContainerEventHandler;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.layouts.HeaderAndFooterLayout;
import net.minecraft.client.gui.layouts.LayoutElement;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.gui.narration.NarratedElementType;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.navigation.ScreenDirection;
import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

import org.jspecify.annotations.Nullable;

public abstract class SelectionList<E extends SelectionList.Entry<E>> extends ScrollArea {
   /**
    * Filled once by initStrings in the static initializer: index 0 is the translation key used for
    * position narration, and indices 1 to 3 build the two sprite identifiers.
    */
   private static String[] strings = new String[4];
   protected final Minecraft minecraft;
   /**
    * Vertical gap in pixels after each entry, used by layout, centering and the content height.
    */
   protected final int itemSpacing;
   /**
    * Default entry height passed by addEntry and addEntryToTop, and also the base of the scroll
    * rate.
    */
   protected final int entryWidth;
   protected boolean centerContent = true;
   /**
    * Every add or set through TrackedList assigns this list as the entry's owner, which
    * Entry.isFocused relies on.
    */
   private final List<E> entries = new TrackedList();
   @Nullable
   private E selectedEntry;
   @Nullable
   private E hoveredEntry;
   static final Identifier defaultSprite;
   static final Identifier hoveredSprite;
   private static final int ENTRY_MARGIN = 2;

   /**
    * The x position always starts at 0; top becomes the widget's y.
    */
   public SelectionList(final Minecraft minecraft, final int width, final int height, final int top, final int entryWidth, final int itemSpacing) {
      super(0, top, width, height, CommonComponents.EMPTY);
      this.minecraft = minecraft;
      this.entryWidth = entryWidth;
      this.itemSpacing = itemSpacing;
   }

   /**
    * Entry Y values are stored as absolute screen positions derived from the scroll amount, so
    * every scroll change must lay the entries out again.
    */
   @Override
   public void setScrollAmount(final double scrollAmount) {
      super.setScrollAmount(scrollAmount);
      this.refreshPositions();
   }

   public Optional<GuiEventListener> getChildAt(final double x, final double y) {
      return Optional.ofNullable(this.getEntryAtPosition(x, y));
   }

   /**
    * When focus moves away from a container entry, that entry's own focused child is cleared
    * first. If the new focus is one of the entries, it also becomes the selection; null and other
    * listeners leave the selection unchanged.
    */
   @Override
   public void setFocused(@Nullable final GuiEventListener focused) {
      E prevFocused = this.getFocusedEntry();
      if (prevFocused != focused && prevFocused instanceof ContainerEventHandler) {
         ContainerEventHandler oldFocus = (ContainerEventHandler)prevFocused;
         oldFocus.setFocused(null);
      }

      super.setFocused(focused);
      int idx = this.entries.indexOf(focused);
      if (idx >= 0) {
         E entry = this.entries.get(idx);
         this.setSelectedEntry(entry);
      }
   }

   @Override
   public void setFocused(final boolean focused) {
      // Losing focus drops the focused child too, but the selected entry stays selected.
      super.setFocused(focused);
      if (!focused) {
         this.setFocused(null);
      }
   }

   @Nullable
   public E getFocusedEntry() {
      // Unchecked cast; it holds only as long as the focused child is always one of this list's
      // entries.
      return (E)super.getFocused();
   }

   @Override
   @Nullable
   public GuiEventListener getFocused() {
      return this.getFocusedEntry();
   }

   public final List<E> children() {
      // Read-only view, so changes go through the protected methods that refresh positions and
      // selection.
      return Collections.unmodifiableList(this.entries);
   }

   protected void removeEntries(final List<E> list) {
      // Removes one at a time, so each removal re-lays out the list.
      list.forEach(this::removeEntry);
   }

   protected int addEntry(final E entry) {
      return this.addEntryWithWidth(entry, this.entryWidth);
   }

   /**
    * Appends below the last entry: x comes from getRowLeft, width from getRowPadding and y from
    * getNextEntryY, while the itemWidth argument becomes the height. For example, with the list at
    * y 40, scroll 0 and two 36-high entries with spacing 4, the new entry lands at 42 + 80 = 122.
    * Returns the new index.
    */
   protected int addEntryWithWidth(final E entry, final int itemWidth) {
      entry.setX(this.getRowLeft());
      entry.setWidth(this.getRowPadding());
      entry.setY(this.getNextEntryY());
      entry.setHeight(itemWidth);
      this.entries.add(entry);
      return this.entries.size() - 1;
   }

   protected void addEntryToTop(final E entry) {
      this.insertEntryAtTop(entry, this.entryWidth);
   }

   /**
    * Keeps the view anchored to the content below it by recording the distance between the scroll
    * amount and its maximum, then restoring that distance after the insert. For example, with max
    * 100 and scroll 60 (distance 40), adding a 36-high entry with spacing 4 raises max to 140, so
    * scroll becomes 100.
    */
   protected void insertEntryAtTop(final E entry, final int itemWidth) {
      double previousHeight = (double)this.getMaxScrollAmount() - this.getScrollAmount();
      entry.setHeight(itemWidth);
      this.entries.addFirst(entry);
      this.refreshPositions();
      this.setScrollAmount((double)this.getMaxScrollAmount() - previousHeight);
   }

   protected int getItemCount() {
      return this.children().size();
   }

   public void replaceEntries(final Collection<E> entryList) {
      // Clearing also drops the selection; the new entries are appended in the collection's
      // iteration order.
      this.clearEntries();

      for(E entry : entryList) {
         this.addEntry(entry);
      }
   }

   /**
    * Keeps a 2-pixel margin inside the view. For a view from 40 to 240, an item at y 230 with
    * height 36 gives 240 - 230 - 36 - 2 = -28, so the list scrolls down by 28. Both checks can
    * run, and for an item taller than the view the bottom check wins.
    */
   protected void ensureVisible(final E item) {
      int itemTop = item.getY() - this.getY() - 2;
      if (itemTop < 0) {
         this.scroll(itemTop);
      }

      int itemBottom = this.getBottom() - item.getY() - item.getHeight() - 2;
      if (itemBottom < 0) {
         this.scroll(-itemBottom);
      }

   }

   private void scroll(final int amount) {
      this.setScrollAmount(this.getScrollAmount() + (double)amount);
   }

   public int getRowLeft() {
      // Without a scrollbar the 220-wide row is centered, e.g. x 0 and width 400 give 200 - 110 =
      // 90; with a scrollbar it starts at the widget's left edge.
      if (this.isScrollbarVisible()) {
         return this.getX();
      } else {
         return this.getX() + this.width / 2 - this.getRowPadding() / 2;
      }
   }

   public int getRowRight() {
      return this.getRowLeft() + this.getRowPadding();
   }

   public int getRowPadding() {
      // Fixed row width that every entry receives on add and on each refresh.
      return 220;
   }

   public void updateSizeFromLayout(final int width, final HeaderAndFooterLayout layout) {
      // Passes the layout's content height as the list height and its header height as the list y,
      // which places the list below the header.
      this.updateSize(width, layout.getContentHeight(), layout.getHeaderHeight());
   }

   public void updateSizeAndPosition(final int width, final int height, final int x, final int y) {
      this.setSize(width, height);
      this.setPosition(x, y);
      // Entries must be re-placed for the new bounds before ensureVisible reads their positions;
      // the scroll amount is refreshed last.
      this.refreshPositions();
      if (this.getSelectedEntry() != null) {
         this.ensureVisible(this.getSelectedEntry());
      }

      this.refreshScrollAmount();
   }

   public void updateSize(final int width, final int headerHeight, final int footerHeight) {
      // The second argument becomes the height and the third becomes y, with x fixed at 0.
      this.updateSizeAndPosition(width, headerHeight, 0, footerHeight);
   }

   protected void enableScissor(final GuiGraphics graphics) {
      graphics.enableScissor(this.getX(), this.getY(), this.getRight(), this.getBottom());
   }

   /**
    * Adds height plus spacing for each entry before the item, then half the item's height, which
    * gives the offset of the item's center from the content top; subtracting half the view height
    * centers it. With 36-high entries, spacing 4, the third item and a view height of 200, this
    * gives 40 + 40 + 18 - 100 = -2.
    */
   protected void centerScrollOn(final E item) {
      int scroll = 0;

      for(E searchItem : this.entries) {
         if (searchItem == item) {
            scroll += item.getHeight() / 2;
            break;
         }

         scroll += searchItem.getHeight() + this.itemSpacing;
      }

      this.setScrollAmount((double)scroll - (double)this.height / 2.0);
   }

   private void refreshPositions() {
      // Starts 2 pixels below the widget top, shifted up by the scroll amount. X and width are
      // reset too, because getRowLeft depends on the widget position and on scrollbar visibility.
      int y = this.getListTop() - (int)this.getScrollAmount();

      for(E entry : this.entries) {
         entry.setY(y);
         y += entry.getHeight() + this.itemSpacing;
         entry.setX(this.getRowLeft());
         entry.setWidth(this.getRowPadding());
      }

   }

   @Nullable
   protected final E getEntryAtPosition(final double mouseX, final double mouseY) {
      for(E entry : this.entries) {
         if (entry.isMouseOver(mouseX, mouseY)) {
            return entry;
         }
      }

      return null;
   }

   public void renderWidget(final GuiGraphics graphics, final int mouseX, final int mouseY, final float a) {
      // Hover is computed only while the pointer is over the widget, so parts of entries drawn
      // outside the view never count as hovered.
      this.hoveredEntry = this.isMouseOver((double)mouseX, (double)mouseY) ? this.getEntryAtPosition((double)mouseX, (double)mouseY) : null;
      graphics.enableScissor(this.getX(), this.getY(), this.getRight(), this.getBottom());
      this.renderEntries(graphics, mouseX, mouseY, a);
      graphics.disableScissor();
      E entry = this.getSelectedEntry();
      // The outline is drawn only while the selected entry overlaps the view vertically. Its
      // scissor is 1 pixel larger on each side because the outline sits 1 pixel outside the entry.
      if (this.isSelectionRendered() && entry != null && entry.getY() + entry.getHeight() > this.getY() && entry.getY() < this.getBottom()) {
         graphics.enableScissor(this.getX() - 1, this.getY() - 1, this.getRight() + 1, this.getBottom() + 1);
         // ARGB 0xFFFFFFFF when focused, otherwise 0xFF808080.
         int borderColor = this.isFocused() ? -1 : -8355712;
         this.renderSelectionOutline(graphics, entry, borderColor);
         graphics.disableScissor();
      }

      this.renderScrollbar(graphics, mouseX, mouseY);
   }

   protected void renderSelectionOutline(final GuiGraphics graphics, final E entry, final int borderColor) {
      int left = entry.getX() - 1;
      int top = entry.getY() - 1;
      // renderOutline takes a width and height here, enlarged by 2 so the 1-pixel outline
      // surrounds the entry.
      int right = entry.getWidth() + 2;
      int bottom = entry.getHeight() + 2;
      graphics.renderOutline(left, top, right, bottom, borderColor);
   }

   protected boolean isSelectionRendered() {
      return true;
   }

   protected void renderEntries(final GuiGraphics graphics, final int mouseX, final int mouseY, final float a) {
      for(E entry : this.entries) {
         // Skips entries lying wholly above or below the view; the inclusive bounds still draw an
         // entry that touches an edge.
         if (entry.getY() + entry.getHeight() >= this.getY() && entry.getY() <= this.getBottom()) {
            this.renderEntry(graphics, mouseX, mouseY, a, entry);
         }
      }

   }

   protected void renderEntry(final GuiGraphics graphics, final int mouseX, final int mouseY, final float a, final E entry) {
      boolean hovered = Objects.equals(this.hoveredEntry, entry);
      boolean selected = Objects.equals(this.getSelectedEntry(), entry);
      // The hovered sprite is used only when the entry is hovered and not also selected.
      Identifier sprite = hovered && !selected ? hoveredSprite : defaultSprite;
      graphics.blitSprite(RenderPipelines.GUI_TEXTURED, sprite, entry.getX(), entry.getY(), entry.getWidth(), entry.getHeight());
      entry.renderContent(graphics, mouseX, mouseY, hovered, a);
      // For entries of this type, renderBackground is called after the content has been drawn.
      if (entry instanceof EntryListWidget4.Entry) {
         EntryListWidget4.Entry builtInEntry = (EntryListWidget4.Entry)entry;
         builtInEntry.renderBackground(graphics, mouseX, mouseY, hovered, a);
      }

   }

   protected void removeEntry(final E entry) {
      boolean removed = this.entries.remove(entry);
      // Layout and selection change only if the entry was really in the list.
      if (removed) {
         this.refreshPositions();
         if (entry == this.getSelectedEntry()) {
            this.setSelectedEntry(null);
         }
      }

   }

   protected void removeEntryKeepScroll(final E entry) {
      // Uses the same distance-from-maximum technique as insertEntryAtTop, so the content below
      // the view stays put.
      double previousHeight = (double)this.getMaxScrollAmount() - this.getScrollAmount();
      this.removeEntry(entry);
      this.setScrollAmount((double)this.getMaxScrollAmount() - previousHeight);
   }

   protected void removeEntryCompletely(final E entry) {
      this.entries.removeIf((e) -> e != entry);
      if (this.selectedEntry != entry) {
         this.setSelectedEntry(null);
      }

   }

   public int getEntryY(final int index) {
      // The index must be in range, or the list throws.
      return ((Entry)this.entries.get(index)).getY();
   }

   public int getEntryBottom(final int index) {
      E entry = this.entries.get(index);
      return entry.getY() + entry.getHeight();
   }

   protected void sortEntries(final Comparator<E> comparator) {
      this.entries.sort(comparator);
      this.refreshPositions();
   }

   protected void swapEntries(final int index1, final int index2) {
      // After swapping, the entry now at index2 is scrolled into view.
      Collections.swap(this.entries, index1, index2);
      this.refreshPositions();
      this.ensureVisible(this.entries.get(index2));
   }

   @Nullable
   public E getSelectedEntry() {
      return this.selectedEntry;
   }

   public void setSelectedEntry(@Nullable final E selectedEntry) {
      // The entry is stored even if it is not in the list. The visibility check uses the inset
      // content area, not the outer bounds.
      this.selectedEntry = selectedEntry;
      if (selectedEntry != null) {
         boolean aboveView = selectedEntry.getContentY() < this.getY();
         boolean belowView = selectedEntry.getInnerBottom() > this.getBottom();
         if (this.minecraft.getLastInputType().isKeyboard() || aboveView || belowView) {
            this.ensureVisible(selectedEntry);
         }
      }

   }

   @Nullable
   protected E getHoveredEntry() {
      return this.hoveredEntry;
   }

   @Nullable
   protected E getNextEntry(final ScreenDirection direction) {
      return this.getNextEntryFrom(direction, (entry) -> true);
   }

   @Nullable
   protected E getNextEntryFrom(final ScreenDirection direction, final Predicate<E> filter) {
      return this.findNextEntry(direction, filter, this.getSelectedEntry());
   }

   @Nullable
   protected E findNextEntry(final ScreenDirection direction, final Predicate<E> filter, @Nullable final E startingEntry) {
      // LEFT and RIGHT map to step 0, which makes the method return null.
      int step = switch (direction) {
         case LEFT, RIGHT -> 0;
         case UP -> -1;
         case DOWN -> 1;
      };
      if (!this.children().isEmpty() && step != 0) {
         int newIndex;
         if (startingEntry == null) {
            // With no starting entry, DOWN begins at the first entry and UP at the last.
            newIndex = step > 0 ? 0 : this.children().size() - 1;
         } else {
            // A starting entry that is not in the list gives -1 + step: DOWN then begins at index
            // 0, while UP begins at -2 and finds nothing.
            newIndex = this.children().indexOf(startingEntry) + step;
         }

         // Walks in the step direction until the filter accepts an entry. For example, with five
         // entries, index 2 selected, DOWN and index 3 rejected, index 4 is returned.
         for(int candidateIndex = newIndex; candidateIndex >= 0 && candidateIndex < this.entries.size(); candidateIndex += step) {
            E nextEntry = this.children().get(candidateIndex);
            if (filter.test(nextEntry)) {
               return nextEntry;
            }
         }

         return null;
      } else {
         return null;
      }
   }

   @Override
   protected int getContentHeight() {
      int height = 0;

      for(E entry : this.entries) {
         height += entry.getHeight() + this.itemSpacing;
      }

      // Only the gaps between entries count, so the trailing spacing is removed.
      if (!this.entries.isEmpty()) {
         height -= this.itemSpacing;
      }

      // Adds the 2-pixel margin at the top and bottom. Three 36-high entries with spacing 4 give
      // 108 + 8 + 4 = 120; an empty list gives 4.
      height += 4;
      return height;
   }

   @Override
   protected double getScrollRate() {
      // Half the default entry height, e.g. 18 for a height of 36.
      return (double)this.entryWidth / (double)2.0F;
   }

   @Override
   public NarratableEntry.NarrationPriority narrationPriority() {
      if (this.isFocused()) {
         return NarratableEntry.NarrationPriority.FOCUSED;
      } else {
         return this.hoveredEntry != null ? NarratableEntry.NarrationPriority.HOVERED : NarratableEntry.NarrationPriority.NONE;
      }
   }

   protected void narrateEntryPosition(final NarrationElementOutput output, final E entry) {
      List<E> items = this.children();
      // A list with a single entry is not given a position. Otherwise the key receives a 1-based
      // index and the total, e.g. 3 and 5.
      if (items.size() > 1) {
         int index = items.indexOf(entry);
         if (index != -1) {
            output.add(NarratedElementType.POSITION, Component.translatable(strings[0], index + 1, items.size()));
         }
      }

   }

   private int getListTop() {
      // Matches the 2-pixel top margin counted in getContentHeight.
      return this.getY() + 2;
   }

   public int getNextEntryY() {
      // Y just below the last entry, including its trailing spacing.
      int y = this.getListTop() - (int)this.getScrollAmount();

      for(Entry nextEntry : this.entries) {
         y += nextEntry.getHeight() + this.itemSpacing;
      }

      return y;
   }

   public void clearEntries() {
      // Assigns the field directly, so no scrolling happens. Hover and focus are not reset here.
      this.entries.clear();
      this.selectedEntry = null;
   }

   void setOwner(final Entry<E> item) {
      // Called by TrackedList on every add and set.
      item.owner = this;
   }

   // Decodes an entry of the obfuscated string table.
   private static String decrypt(char[] chars, long seed, int key) {
      int mask = key ^ 0xDA016409;
      // Each character is XORed with a mask that is rebuilt per index from the key, the seed and
      // the index; the key is then rotated and the seed altered before the next character.
      for (int index = 0; index < chars.length; index++) {
         int mixed = mask ^ (int) seed ^ ~index;
         int offset = key - index * chars.length;
         mask = index + (-(mixed ^ offset) * key & ~index);
         chars[index] = (char) (chars[index] ^ mask);
         int shift = index & 0xFF;
         key = Integer.rotateLeft(key, shift);
         seed ^= shift;
      }
      return new String(chars);
   }

   private static void initStrings() {
      strings[0] = decrypt("".toCharArray(), 0xF79AL, 0x84A85577);
      strings[1] = decrypt("".toCharArray(), 0x6FABL, 0x6E242341);
      strings[2] = decrypt("".toCharArray(), 0x3EAL, 0x8E2BAF9C);
      strings[3] = decrypt("".toCharArray(), 0x1717CL, 0xC5C86369);
   }

   static {
      // Must run before the identifiers are built, because they read the table it fills.
      initStrings();
      defaultSprite = Identifier.fromNamespaceAndPath(strings[3], strings[2]);
      hoveredSprite = Identifier.fromNamespaceAndPath(strings[3], strings[1]);
   }

   /**
    * Geometry is set by the owning list. The content accessors inset it by PADDING on every side:
    * x 100 and width 220 give content x 102, inner width 216 and content right 318.
    */
   protected abstract static class Entry<E extends Entry<E>> implements GuiEventListener, LayoutElement {
      public static final int PADDING = 2;
      @Deprecated
      SelectionList<E> owner;
      private int left = 0;
      private int yPos = 0;
      private int width = 0;
      private int height;

      public abstract void renderContent(GuiGraphics graphics, int mouseX, int mouseY, boolean hovered, float a);

      public boolean isMouseOver(final double mouseX, final double mouseY) {
         // Uses the rectangle built from this entry's x, y, width and height, with the mouse
         // coordinates truncated to int.
         return this.getRectangle().containsPoint((int)mouseX, (int)mouseY);
      }

      public void visitWidgets(final Consumer<AbstractWidget> consumer) {
      }

      @Override
      public void setFocused(final boolean focused) {
      }

      public boolean isFocused() {
         // Needs owner to be set, which happens only once the entry has been added or set into a
         // list's TrackedList.
         return this.owner.getFocusedEntry() == this;
      }

      public int getX() {
         return this.left;
      }

      public int getContentX() {
         return this.getX() + 2;
      }

      public int getContentY() {
         return this.getY() + 2;
      }

      public int getContentRight() {
         return this.getContentX() + this.getInnerWidth();
      }

      public int getContentCenterX() {
         return this.getContentX() + this.getInnerWidth() / 2;
      }

      public int getContentCenterY() {
         return this.getContentY() + this.getInnerHeight() / 2;
      }

      public int getInnerWidth() {
         return this.getWidth() - 4;
      }

      public int getInnerHeight() {
         return this.getHeight() - 4;
      }

      public int getInnerBottom() {
         // Equals y + height - 2, the bottom of the inset content area.
         return this.getContentY() + this.getInnerHeight();
      }

      protected int getOuterBottom() {
         return this.getY() + this.getHeight();
      }

      @Override
      public int getY() {
         return this.yPos;
      }

      @Override
      public int getWidth() {
         return this.width;
      }

      @Override
      public int getHeight() {
         return this.height;
      }

      @Override
      public ScreenRectangle getRectangle() {
         return LayoutElement.super.getRectangle();
      }

      @Override
      public void setX(final int x) {
         this.left = x;
      }

      @Override
      public void setY(final int y) {
         this.yPos = y;
      }

      public void setWidth(final int width) {
         this.width = width;
      }

      public void setHeight(final int height) {
         this.height = height;
      }
   }

   /**
    * Only add and set assign the owner; remove leaves it in place. The AbstractList defaults for
    * addFirst, clear, removeIf and sort end up calling these methods.
    */
   class TrackedList extends AbstractList<E> {
      private final List<E> delegate = Lists.newArrayList();

      @Override
      public E get(final int index) {
         return this.delegate.get(index);
      }

      @Override
      public int size() {
         return this.delegate.size();
      }

      @Override
      public E set(final int index, final E object) {
         E old = this.delegate.set(index, object);
         SelectionList.this.setOwner(object);
         return old;
      }

      @Override
      public void add(final int index, final E object) {
         this.delegate.add(index, object);
         SelectionList.this.setOwner(object);
      }

      @Override
      public E remove(final int index) {
         return this.delegate.remove(index);
      }
   }
}
