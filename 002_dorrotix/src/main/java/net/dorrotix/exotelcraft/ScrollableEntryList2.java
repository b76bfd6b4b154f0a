/*
 * Abstract list widget base that makes rows 60% of the widget width, puts the scrollbar right
 * after the rows, and makes several inherited list operations public.
 */
package net.dorrotix.exotelcraft;

import java.util.Collection;

import net.minecraft.client.Minecraft;

public abstract class ScrollableEntryList2<E extends AbstractEntryList.Entry<E>> extends AbstractEntryList<E> {
	@Override
	public int getScrollbarLeft() {
		// Flush against the rows' right edge: row left 40 and row width 120 put the scrollbar at
		// 160.
		return this.getRowLeft() + this.getRowWidth();
	}

	public void renderEntry(int index, int yPos, double xPos, double yOff, int width, int height) {}

	protected ScrollableEntryList2(int x0, int y0, int x1, int y1, int yOff) {
		super(Minecraft.getInstance(), x0, y0, x1, y1, yOff);
	}

	@Override
	public int getEntryCount() {
		return super.getEntryCount();
	}

	@Override
	public int getRowWidth() {
		// The cast truncates, so a width of 205 gives 123.
		return (int) (this.width * 0.6);
	}

	@Override
	public int addEntry(E entry) {
		return super.addEntry(entry);
	}

	@Override
	public int getContentHeight() {
		return 0;
	}

	public void selectIndex(int index) {
		this.setSelectedIndexInternal(index);
	}

	@Override
	public int getRowLeft() {
		return super.getRowLeft();
	}

	@Override
	public void replaceEntries(Collection<E> entries) {
		super.replaceEntries(entries);
	}

	public void clearAllEntries() {
		this.clearEntries();
	}

	@Override
	public int getEntryTop(int index) {
		return super.getEntryTop(index);
	}

	// An index of -1 clears the selection.
	public void setSelectedIndexInternal(int index) {
		// Any other index is passed to getEntry only when the list has entries; an empty list
		// leaves the selection unchanged.
		if (index == -1) {
			this.setSelectedEntry(null);
		} else if (super.getEntryCount() != 0) {
			this.setSelectedEntry(this.getEntry(index));
		}
	}
}
