/*
 * Static game-loop state. layout fits a 480×800 design area to the screen, and startLoad creates
 * the GameScene session. advance splits each frame's milliseconds into steps of at most 30 ms.
 * Each step updates the session and counts down an end-of-level timer, which then swaps in a
 * result screen. startLoad must run before advance, reset or refresh, because those use session.
 */
package dormerix.gameplay;

import dormerix.core.GameConfig;
import dormerix.core.Log;
import dormerix.graphics.Painter;
import dormerix.menu.LevelResultScreen;
import dormerix.menu.WinnerScreen;
import dormerix.screens.Screen;

import javax.microedition.lcdui.Image;

public final class GameState {
	private static int tickCarry = 0;
	public static int world = 0;
	public static int fishCaught = 0;
	public static int timeScale = 1;
	public static int combo = 0;
	public static GameScene session = null;
	private static float offsetX = 0.0F;
	private static float offsetY = 0.0F;
	public static float scale = 1.0F;
	public static boolean paused = false;
	private static int frameDelta = 0;
	private static int elapsedTime = 0;
	private static int updates = 0;
	public static boolean active = false;
	public static boolean timerRunning = false;
	private static int timer = 0;
	private static int timerAction = 0;
	private static Image background = null;
	private static float fadeLevel = 0.0F;

	/**
	 * Uses the smaller axis ratio so the whole area fits, then centres it. Example: a 480×640
	 * screen gives xScale 1.0, yScale 0.8, scale 0.8, offsetX (480−384)/2 = 48 and offsetY 0.
	 */
	public static void layout() {
		float xScale = GameConfig.screenWidth / 480.0F;
		float yScale = GameConfig.screenHeight / 800.0F;
		if (xScale < yScale) {
			scale = xScale;
		} else {
			scale = yScale;
		}
		offsetX = (GameConfig.screenWidth - scale * 480.0f) / 2.0F;
		offsetY = (GameConfig.screenHeight - scale * 800.0F) / 2.0F;

		CameraView.cameraX = offsetX;
		CameraView.cameraY = offsetY;

	}

	public static void startLoad() {
		Log.write(16, "Load2 Start");
		CameraView.reset();
		session = new GameScene();
		elapsedTime = 0;
		active = true;
		GameConfig.reset();
		GameConfig.prepare();
	}

	public static void reset() {
		paused = false;
		updates = 0;
		GameConfig.reset();
		timerRunning = false;
		timer = 0;
		timerAction = 0;
		session.resetElapsed();
	}

	public static int getDifficulty() {
		return 1;
	}

	/**
	 * While inactive or paused, the time is dropped rather than saved. Example: 75 ms runs two 30
	 * ms ticks and then one 15 ms tick.
	 */
	public static void advance(int deltaMs) {
		if (!active) {
			return;
		}
		if (paused) {
			return;
		}
		frameDelta = deltaMs;
		elapsedTime += frameDelta;

		if (deltaMs <= 30) {
			tickTimer(deltaMs);
		} else {
			for (int i = 30; i <= deltaMs; i += 30) {
				tickTimer(30);
			}
			int rem;
			if ((rem = deltaMs % 30) > 0) {
				tickTimer(rem);
			}
		}
	}

	private static void tickTimer(int ms) {
		updates++;
		session.update(ms);
		// session.update may clear active; in that case the timer is left as it is.
		if (!active) {
			return;
		}
		if (!timerRunning) {
			return;
		}
		if (timer > 0) {
			timer -= ms;
			if (timer <= 0) {
				timer = 0;
				// timerAction is 1 from startShortTimer and -1 from startCountdown. Only the
				// positive case can show WinnerScreen: on level index 59 when premium is unset.
				// Setting premium means it shows once.
				if (timerAction > 0) {
					Screen.setCurrent(null);
					Screen.setOverlay(null);
					if (LevelStars.levelIndex == 59 && !PlayerCareer.premium) {
						PlayerCareer.premium = true;
						Screen.setCurrent(new WinnerScreen());
					} else {
						Screen.setCurrent(new LevelResultScreen());
					}
					return;
				}
				Screen.setCurrent(null);
				Screen.setOverlay(null);
				Screen.setCurrent(new LevelResultScreen());
			}
		}
	}

	public static void draw() {
		if (!active) {
			return;
		}

		Painter.clearScreen(0x8888FF);
	}

	public static void refresh() {
		session.render();
	}

	/**
	 * A 1 ms timer expires on the next tick. Calls made while a timer runs are ignored.
	 */
	public static void startShortTimer() {
		if (!timerRunning) {
			timerRunning = true;
			timer = 1;
			timerAction = 1;
		}
	}

	/**
	 * Ends the level with the result screen after 500 ms of ticks.
	 */
	public static void startCountdown(boolean menu) {
		if (!timerRunning) {
			timerRunning = true;
			timer = 500;
			timerAction = -1;
		}
	}
}
