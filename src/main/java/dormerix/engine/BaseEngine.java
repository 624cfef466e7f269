/*
 * Declares what the game thread asks of the engine: starting a game, a load sequence of reset,
 * resources and finish, a time step, a frame draw, and touch and key input.
 */
package dormerix.engine;

import dormerix.core.KeyEvent;
import dormerix.core.PointerEvent;

/**
 * What the game thread asks of the game engine.
 */
public abstract class BaseEngine {

    public abstract int startGame();

    public abstract int resetLoad();

    public abstract int loadResource(String path);

    public abstract int finishLoad();

    public abstract void updateTime(long elapsed);

    public abstract void drawFrame();

    public abstract void onTouch(PointerEvent touchEvent);

    public abstract void onKeyEvent(KeyEvent keyEvent);
}
