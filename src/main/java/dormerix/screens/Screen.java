/*
 * Base class for the game's screens. It holds the static current screen and overlay, plus a
 * per-screen list of Button commands: soft-key buttons in the bottom corners and any buttons that
 * subclasses add. Key and pointer events are turned into overridable callbacks. setCurrent calls
 * onActivate and then advanceTime(0), so a screen is reset and updated once before its first
 * render. Each render draws the background, reruns layout, draws the content and then the buttons,
 * and finishes with postRender.
 */
package dormerix.screens;

import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

public abstract class Screen {

    /**
     * Ids of the left and right soft-key buttons. They are static and shared by every screen, and
     * handlePointer and render compare button ids against them.
     */
    public static int leftCommand = 1;
    public static int rightCommand = 2;
    /**
     * Only the current screen draws its soft-key buttons in render.
     */
    private static Screen currentScreen = null;
    /**
     * Only stored and returned in this class.
     */
    private static Screen overlayScreen = null;
    public boolean visible = true;
    /**
     * Running total of every dt passed to advanceTime.
     */
    private float elapsed = 0;
    /**
     * This class only ever clears the flag, in onActivate and clearDirty.
     */
    public boolean dirty = false;
    protected int boundsX;
    protected int boundsY;
    protected int boundsWidth;
    protected int boundsHeight;
    /**
     * Set by layout: originY is the top edge of the content area, and areaWidth and areaHeight are
     * its size.
     */
    protected int originX;
    protected int originY;
    protected int areaWidth;
    protected int areaHeight;
    /**
     * ScrollMenu adds this to every row's y position and resets it in onHide.
     */
    protected int scrollOffset;
    protected int visibleHeight;
    protected boolean locked = false;
    protected Screen parent = null;
    /**
     * Created in the constructor. Order matters: findAt returns the first button that contains a
     * point, and render draws in insertion order, so later buttons paint over earlier ones.
     */
    private Vector commands = null;
    private boolean built = false;

    public static void setCurrent(Screen screen) {
        currentScreen = screen;
        if (currentScreen != null) {
            currentScreen.onActivate();

            currentScreen.advanceTime(0);
        }
    }

    public static Screen getCurrent() {
        return currentScreen;
    }

    public static void setOverlay(Screen screen) {
        overlayScreen = screen;
    }

    public static Screen getOverlay() {
        return overlayScreen;
    }

    public final void clearDirty() {
        dirty = false;
    }

    public final boolean isVisible() {
        return visible;
    }

    public final float getElapsed() {
        return elapsed;
    }

    public final boolean isDirty() {
        return dirty;
    }

    /**
     * No duplicate check is made; a second button with an existing id stays hidden from
     * findCommand and removeCommand until the first one is removed.
     */
    protected final void addCommand(Button button) {
        commands.addElement(button);
    }

    /**
     * Linear search by id; returns null when no button has that id.
     */
    protected final Button findCommand(int id) {
        int size = commands.size();
        for (int i = 0; i < size; i++) {
            Button button = (Button) commands.elementAt(i);
            if (button.getId() == id) {
                return button;
            }
        }
        return null;
    }

    /**
     * Removes at most the first button with the id, and reports whether one was found.
     */
    protected final boolean removeCommand(int id) {
        int size = commands.size();
        for (int i = 0; i < size; i++) {
            Button button = (Button) commands.elementAt(i);
            if (button.getId() == id) {
                commands.removeElementAt(i);
                return true;
            }
        }
        return false;
    }

    // Removes every command with an id of 1000 or more, whatever offset is passed.
    protected final boolean removeTransient(int offset) {
        // Walks backwards so that removing an element does not shift the elements still to be
        // visited.
        for (int i = commands.size() - 1; i >= 0; i--) {
            Button button = (Button) commands.elementAt(i);
            if (button.getId() >= 1000) {
                commands.removeElementAt(i);
            }
        }
        return true;
    }

    /**
     * Returns the first button in list order whose area contains the point, or null.
     */
    private Button findAt(int x, int y) {
        int size = commands.size();
        for (int i = 0; i < size; i++) {
            Button button = (Button) commands.elementAt(i);
            if (button.contains(x, y)) {
                return button;
            }
        }
        return null;
    }

    protected final void deselectAll() {
        for (int i = 0, count = commands.size(); i < count; ++i) {
            Button btn = (Button) commands.elementAt(i);
            btn.setSelected(false);
        }
    }

    protected final void unfocusAll() {
        int size = commands.size();
        for (int i = 0; i < size; i++) {
            ((Button) commands.elementAt(i)).setFocused(false);
        }
    }

    public final void setParent(Screen parent) {
        this.parent = parent;
    }

    public final Screen getParent() {
        return parent;
    }

    public final void setLocked(boolean locked) {
        this.locked = locked;
    }

    /**
     * Rebuilds the soft-key buttons anchored to the bottom corners; a null image removes that
     * button without replacing it. For example, on a 240x320 screen a 40x20 right image gives x =
     * 200 and y = 300.
     */
    public void initCommands(Image left, Image leftSelected, Image right, Image rightSelected) {
        // Left command
        removeCommand(leftCommand);
        if (left != null) {
            int width = left.getWidth();
            int height = left.getHeight();

            int x = 0;
            int y = dormerix.core.GameConfig.screenHeight - height;
            Button c = new Button(x, y, left, leftSelected, left, leftCommand);
            addCommand(c);
        }

        // Right command
        removeCommand(rightCommand);
        if (right != null) {
            int width = right.getWidth();
            int height = right.getHeight();

            int x = dormerix.core.GameConfig.screenWidth - width;
            int y = dormerix.core.GameConfig.screenHeight - height;
            Button c = new Button(x, y, right, rightSelected, right, rightCommand);
            addCommand(c);
        }
    }

    public abstract void draw();

    public abstract void drawBackground();

    public abstract void postRender();

    public void onInterrupted() {
    }

    public void onHide() {
    }

    /**
     * Subclasses that override this should call super so the dirty flag and selection are still
     * reset when the screen becomes current.
     */
    public void onActivate() {
        dirty = false;
        deselectAll();
    }

    /**
     * Releasing the left soft key highlights and focuses its button; it returns false when the
     * screen has no such button, so the key counts as unhandled.
     */
    public final boolean onSoftLeftReleased() {
        Button btn = findCommand(leftCommand);
        deselectAll();
        if (btn != null) {
            btn.setSelected(true);
            btn.setFocused(true);
            return true;
        }
        return false;
    }

    public final boolean onSoftRightReleased() {
        Button btn = findCommand(rightCommand);
        deselectAll();
        if (btn != null) {
            btn.setSelected(true);
            btn.setFocused(true);
            return true;
        }
        return false;
    }

    /**
     * By default the fire key acts like the left soft key, both on release and, through onFire, on
     * press.
     */
    public boolean onFireReleased() {
        return onSoftLeftReleased();
    }

    public boolean onLeftReleased() {
        return false;
    }

    public boolean onRightReleased() {
        return false;
    }

    public boolean onSoftLeft() {
        return false;
    }

    public boolean onSoftRight() {
        return false;
    }

    public boolean onUpReleased() {
        return false;
    }

    public boolean onDownReleased() {
        return false;
    }

    public boolean onUp() {
        return false;
    }

    public boolean onDown() {
        return false;
    }

    public boolean onLeft() {
        return false;
    }

    public boolean onRight() {
        return false;
    }

    public boolean onFire() {
        return onSoftLeft();
    }

    /**
     * Callers must pass the id of a button in the list, because the result of findCommand is used
     * without a null check. A release highlights that button; a press is reported as unhandled.
     */
    public boolean handleCommand(int id, boolean released) {
        if (released) {
            Button btn = findCommand(id);
            deselectAll();
            btn.setSelected(true);
            btn.setFocused(true);

            return true;
        } else {
            return false;
        }
    }

    public boolean onOtherKey(int key) {
        return false;
    }

    public boolean onOtherKeyReleased(int key) {
        return false;
    }

    /**
     * Soft keys are tested first, so they take priority if GameConfig maps them to a keypad code.
     * Keys 2, 8, 4, 6 and 5 map to up, down, left, right and fire. A press clears every selection
     * before dispatch; a release does not.
     */
    public boolean handleKey(dormerix.core.KeyEvent e) {
        if (!e.released) { // Key pressed
            deselectAll();
            if (e.keyCode == dormerix.core.GameConfig.softLeftKey) {
                return onSoftLeft();
            } else if (e.keyCode == dormerix.core.GameConfig.softRightKey) {
                return onSoftRight();
            } else if (e.keyCode == Canvas.KEY_NUM5) {
                return onFire();
            } else if (e.keyCode == Canvas.KEY_NUM2) {
                return onUp();
            } else if (e.keyCode == Canvas.KEY_NUM8) {
                return onDown();
            } else if (e.keyCode == Canvas.KEY_NUM4) {
                return onLeft();
            } else if (e.keyCode == Canvas.KEY_NUM6) {
                return onRight();
            } else {
                return onOtherKey(e.keyCode);
            }

        } else { // Key released
            if (e.keyCode == dormerix.core.GameConfig.softLeftKey) {
                return onSoftLeftReleased();
            } else if (e.keyCode == dormerix.core.GameConfig.softRightKey) {
                return onSoftRightReleased();
            } else if (e.keyCode == Canvas.KEY_NUM5) {
                return onFireReleased();
            } else if (e.keyCode == Canvas.KEY_NUM4) {
                return onLeftReleased();
            } else if (e.keyCode == Canvas.KEY_NUM6) {
                return onRightReleased();
            } else if (e.keyCode == Canvas.KEY_NUM8) {
                return onDownReleased();
            } else if (e.keyCode == Canvas.KEY_NUM2) {
                return onUpReleased();
            } else {
                return onOtherKeyReleased(e.keyCode);
            }
        }
    }

    /**
     * An event of type 1 only highlights the button under the pointer. Any other type acts on that
     * button only when it is pressed or hovered: soft-key ids go to onSoftLeft or onSoftRight, and
     * other ids go to handleCommand with released set to false.
     */
    public boolean handlePointer(dormerix.core.PointerEvent e) {
        if (e.type == 1) {
            Button btn = findAt(e.x, e.y);
            if (btn != null) {
                handleCommand(btn.getId(), true);
                return true;
            }
        } else {
            Button btn = findAt(e.x, e.y);
            if (btn != null) {
                if (btn.isPressed() || btn.isHovered()) {
                    deselectAll();
                    int id = btn.getId();
                    if (id == leftCommand) {
                        return onSoftLeft();
                    } else if (id == rightCommand) {
                        return onSoftRight();
                    } else {
                        return handleCommand(id, false);
                    }
                }
            }
        }
        return false;
    }

    public final void render() {
        drawBackground();
        // Layout runs on every frame, so a change to layoutHeight takes effect at the next render.
        layout();
        draw();

        if (currentScreen == this) {
            dormerix.graphics.Painter.setClip(0, 0, dormerix.core.GameConfig.screenWidth, dormerix.core.GameConfig.screenHeight);
            // Draw commands
            int size = commands.size();
            for (int i = 0; i < size; i++) {
                Button btn = (Button) commands.elementAt(i);
                btn.draw();
            }
        } else {
            // The clip is reset to the full screen so that buttons are not cut off by any clip the
            // content left behind.
            dormerix.graphics.Painter.setClip(0, 0, dormerix.core.GameConfig.screenWidth, dormerix.core.GameConfig.screenHeight);
            // A screen that is not current draws its commands without the soft keys
            int size = commands.size();
            for (int i = 0; i < size; i++) {
                Button btn = (Button) commands.elementAt(i);
                if (btn != null && btn.getId() != leftCommand && btn.getId() != rightCommand) {
                    btn.draw();
                }
            }
        }

        postRender();
    }

    /**
     * Subclasses that override this should call super to keep the elapsed total going.
     */
    public void advanceTime(float dt) {
        elapsed += dt;
    }

    /**
     * Height of the content area, which sits at the bottom of the screen.
     */
    public int layoutHeight = 200;

    /**
     * Field initialisers run before this body, so layoutHeight is already 200 when layout runs.
     * Because layout is overridable, an override runs before the subclass's own fields are
     * initialised.
     */
    public Screen() {
        dirty = false;
        parent = null;
        commands = new Vector();
        layout();
    }

    /**
     * With a screenHeight of 320 and a layoutHeight of 200, originY becomes 120 and areaHeight
     * 200. The first assignment to areaHeight is only a scratch value for originY.
     */
    public void layout() {
        areaHeight = dormerix.core.GameConfig.screenHeight - layoutHeight;
        originX = 0;
        originY = areaHeight;
        areaWidth = dormerix.core.GameConfig.screenWidth;
        areaHeight = layoutHeight;
    }
}
