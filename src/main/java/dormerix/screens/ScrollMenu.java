/*
 * Scrolling text menu. Each item becomes a MenuItem button with id 1000 plus its index, and arrow
 * buttons 100 and 101 sit above and below the area. Keys and pointer events move selectedIndex and
 * the visible window, which runs from firstVisible up to but not including lastVisible.
 * advanceTime then positions and enables only the rows in that window, focuses the selected item,
 * and enables each arrow only when rows lie beyond it. Moves take one row or a page, depending on
 * the shared GameConfig.paging flag. Subclasses act on a chosen item through onItemSelected.
 */
package dormerix.screens;

import java.util.Vector;
import javax.microedition.lcdui.Image;

public abstract class ScrollMenu extends Screen {

    /**
     * Item index i matches button id 1000 + i, because addItem assigns ids from the list size.
     */
    private Vector items = new Vector();
    private int firstVisible = 0;
    private int lastVisible = 0;
    /**
     * Gates scrolling and selection; this class never changes it.
     */
    private boolean enabled = true;
    protected int selectedIndex = 0;
    /**
     * Rows per page, used as the step when paging and as the window length after a wrap.
     */
    private int pageSize = 0;
    
    public ScrollMenu() {
        super();
        locked = false;
        visibleHeight = areaHeight;
        firstVisible = 0;
        selectedIndex = firstVisible;
        // each menu row is 20 pixels high
        lastVisible = firstVisible + visibleHeight / 20 - 1;
        pageSize = lastVisible;

        // With originY 120 and areaHeight 200, the up arrow sits at y 100 and the down arrow at y
        // 310.
        int y = originY - 20;
        int y2 = originY + areaHeight - 10;

        removeCommand(100);
        removeCommand(101);

     
        // Both arrows share this x, which centres the up-arrow image horizontally.
        int x = dormerix.core.GameConfig.screenWidth / 2 - dormerix.system.MenuImages.arrowUp.getWidth() / 2;
        ArrowButton up = new ArrowButton(x, y, dormerix.system.MenuImages.arrowUp, dormerix.system.MenuImages.arrowUpSelected, 100);
        up.setScreen(this);
        up.setDirection(0.5f);     
        addCommand(up);
        up.setEnabled(true);

        ArrowButton down = new ArrowButton(x, y2, dormerix.system.MenuImages.arrowDown, dormerix.system.MenuImages.arrowDownSelected, 101);
        down.setScreen(this);
        down.setDirection(-0.5f);
        addCommand(down);
        down.setEnabled(true);   
    }

    /**
     * Moves the selection up by the step and shifts the window only when the selection leaves its
     * top, clamping at 0. From index 0 it wraps to the last item instead.
     */
    private void scrollUp() {
        int step = 1;

        if (dormerix.core.GameConfig.paging) {
            step = pageSize;
        }
        if (selectedIndex > 0) {
            selectedIndex -= step;
            if (selectedIndex < 0) {
                selectedIndex = 0;
            }
            if (selectedIndex < firstVisible) {
                firstVisible -= step;
                lastVisible -= step;
                if (firstVisible < 0) {
                    lastVisible += -1 * firstVisible;
                    firstVisible = 0;
                }
            }
        } else {
            // wrap around to the last item
            selectedIndex = items.size() - 1;
            // With 15 items and a pageSize of 9, the wrap selects 14 and shows rows 6 to 14. With
            // 5 items, firstVisible would go negative, so the window becomes 0 to 9.
            lastVisible = selectedIndex + 1;
            firstVisible = lastVisible - pageSize;
            if (firstVisible < 0) {
                firstVisible = 0;
                lastVisible = pageSize;
            }
        }
    }

    /**
     * With 15 items, a pageSize of 9 and paging on, going from 0 selects 9. The window shifts to 9
     * to 18, which is then pulled back to 6 to 15.
     */
    private void scrollDown() {
        int step = 1;

        if (dormerix.core.GameConfig.paging) {
            step = pageSize;
        }

        int numItems = items.size();

        if (selectedIndex < numItems - 1) {
            selectedIndex += step;
            if (selectedIndex > numItems - 1) {
                selectedIndex = numItems - 1;
            }
            if (selectedIndex >= lastVisible) {
                firstVisible += step;
                lastVisible += step;
                if (lastVisible > numItems) {
                    firstVisible -= lastVisible - numItems;
                    lastVisible = numItems;
                }
            }
        } else {
            // wrap around to the first item
            firstVisible = 0;
            // From the last item, the selection and the window return to the top.
            selectedIndex = 0;
            lastVisible = pageSize;
        }
    }

    public final void draw() {
    }

    /**
     * Refreshes the item buttons from the selection and the window on each tick. Every item is
     * disabled first, so only rows inside the window end up enabled and positioned.
     */
    public void advanceTime(float dt) {
        super.advanceTime(dt);
        
        unfocusAll();

        Button selected = findCommand(1000 + selectedIndex);
        if (selected != null) {
            selected.setFocused(true);
        }

        for (int i = 0; i < items.size(); i++) {
            ((MenuItem)(items.elementAt(i))).setEnabled(false);
        }

        // When all items fit, they are centred as a block: 4 items in 200 pixels leave 120, so
        // drawOffset is 60. Otherwise, 9 visible rows leave 20, so drawOffset is 10.
        int remainder = visibleHeight - items.size() * 20;
        if (remainder < 0) {
            remainder = visibleHeight - (lastVisible - firstVisible) * 20;
        }
        int drawOffset = remainder / 2;

        for (int i = firstVisible; i < lastVisible; i++) {
            if (i >= items.size()) {
                break;
            }

            int y = originY + drawOffset + scrollOffset + (i - firstVisible) * 20;
            MenuItem item = (MenuItem)items.elementAt(i);
            item.setEnabled(true);
            item.setY(y);
        }

        // Assumes arrow buttons 100 and 101 are still in the list; the constructor adds them.
        if (firstVisible == 0) {
            findCommand(100).setEnabled(false);
        } else {
            findCommand(100).setEnabled(true);
        }
        if (lastVisible >= items.size()) {
            findCommand(101).setEnabled(false);
        } else {
            findCommand(101).setEnabled(true);
        }
    }

    /**
     * Undoes any scrolling so the menu reopens with its full area.
     */
    public final void onHide() {
        scrollOffset = 0;
        visibleHeight = areaHeight;
    }

    /**
     * Soft keys are left unhandled so the screen's own handling decides what they do.
     */
    public boolean onSoftLeft() {
        return false;
    }

    public boolean onSoftRight() {
        return false;
    }

    public abstract void onItemSelected(int index);

    /**
     * Ids restart at 1000 for the next addItem. selectedIndex and the window are not reset.
     */
    public final void clearItems() {
        items.removeAllElements();
        removeTransient(1000);
    }

    /**
     * Only highlights the arrow button; the scroll itself already happened on the press.
     */
    public final boolean onUpReleased() {
        Button btn=findCommand(100);
        if(btn!=null) btn.setSelected(true);
        return true;
    }

    public final boolean onDownReleased() {
        Button btn=findCommand(101);
        if(btn!=null) btn.setSelected(true);
        return true;
    }

    public final boolean onUp() {
        if (enabled) {
            scrollUp();
        }
        return true;
    }

    public final boolean onDown() {
       if (enabled) {
            scrollDown();
        }
        return true;
    }

    /**
     * Returns false when already at the top, so the key counts as unhandled. The paging flag is
     * shared by everything, so it must be restored straight after the scroll.
     */
    public final boolean onLeft() {
        if (firstVisible == 0) {
            return false;
        }

        if (enabled) {
            // scroll with the opposite paging mode for this one step
            dormerix.core.GameConfig.paging = !dormerix.core.GameConfig.paging;
            scrollUp();
            dormerix.core.GameConfig.paging = !dormerix.core.GameConfig.paging;
        }
        return true;
    }

    /**
     * Returns false when the window already reaches the last item.
     */
    public final boolean onRight() {
        if (lastVisible >= items.size()) {
            return false;
        }

        if (enabled) {
            // scroll with the opposite paging mode for this one step
            dormerix.core.GameConfig.paging = !dormerix.core.GameConfig.paging;
            scrollDown();
            dormerix.core.GameConfig.paging = !dormerix.core.GameConfig.paging;
        }
        return true;
    }

    /**
     * Always reports the key as handled, even when the menu is disabled.
     */
    public final boolean onFire() {
        if (enabled) {
            if (selectedIndex != -1) {
                onItemSelected(selectedIndex);
            }
        }
        return true;
    }

    /**
     * With a screenWidth of 240 and a 200-pixel button image, x is 20. The y of 0 is replaced by
     * advanceTime once the item falls inside the window.
     */
    public final void addItem(String text) {
        Image back = dormerix.system.MenuImages.buttonSelected;
        Image back2 = dormerix.system.MenuImages.button;

        int x = 0;
        if (back2 != null) {
            x = (dormerix.core.GameConfig.screenWidth - back2.getWidth()) / 2;
        }

        MenuItem item = new MenuItem(x, 0, back2, dormerix.core.GameConfig.paging ? back2 : back, back2, 1000 + items.size());
        item.setText(text);  
        item.setFont(0);
        item.setEnabled(false);
        addCommand(item);
        items.addElement(item);
    }

    /**
     * A release on an item also makes it the selected index. A press on the up or down arrow
     * scrolls one step, just like the matching key.
     */
    public boolean handleCommand(int id, boolean released) {
        if (released) {
            Button btn = findCommand(id);
            deselectAll();
            btn.setSelected(true);

            if (id >= 1000) {
                selectedIndex = id - 1000;
            }
            return true;
        }

        if (id == 100) {
            onUp();
            return true;
        }

        if (id == 101) {
            onDown();
            return true;
        }

        return false;
    }
}
