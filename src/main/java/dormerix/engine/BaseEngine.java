package dormerix.engine;

import dormerix.core.KeyEvent;
import dormerix.core.KeyEvent2;

/**
 * What the game thread asks of the game engine.
 */
public abstract class BaseEngine {

    public abstract int startGame();

    public abstract int resetLoad();

    public abstract int loadResource(String path);

    public abstract int finishLoad();

    public abstract void updateTime(long elapsed);

    public abstract void pauseGame();

    public abstract void onTouch(KeyEvent2 touchEvent);

    public abstract void onKeyEvent(KeyEvent keyEvent);
}
