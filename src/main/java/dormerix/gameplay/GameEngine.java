/*
 * Runs a game session on top of the engine base class. startGame reloads the saved career and
 * seeds the lookup tables. loadResource is then called repeatedly and does one step per call, from
 * opening the data stream through layout and the start of loading, and finishLoad installs the HUD
 * and resets state. After that, time updates and frame drawing go to GameState, and pointer input
 * goes to GameScene while the game is active. loadStream and loadStep are the shared load state,
 * and resetLoad closes the stream and rewinds to step 0.
 */
package dormerix.gameplay;

import dormerix.core.GameConfig;
import dormerix.core.KeyEvent;
import dormerix.core.PointerEvent;
import dormerix.core.Log;
import dormerix.core.LookupTables;
import dormerix.engine.BaseEngine;
import dormerix.menu.GameHud;
import dormerix.screens.Screen;
import dormerix.system.ResourceLoader;
import java.io.DataInputStream;
import java.io.InputStream;

/**
 * Loads game data step by step and forwards input to the game scene.
 */
public final class GameEngine extends BaseEngine {

	private DataInputStream loadStream = null;
	private int loadStep = 0;

	public final int startGame() {
		PlayerCareer.resetCareer();
		PlayerCareer.loadCareer();
		LookupTables.initTable();
		// The int cast truncates the millisecond count and Java's % keeps the sign, so the seed
		// can be anywhere from -999 to 999.
		LookupTables.setStateA((int)System.currentTimeMillis() % 1000);
		return GameState.getDifficulty();
	}

	public final int resetLoad() {
		try {
			if(loadStream != null) {
				loadStream.close();
			}
		} catch(Exception ex) {
		}
		loadStream = null;
		loadStep = 0;
		return 1;
	}

	/**
	 * Returns 1 while loading goes on and 0 on failure; steps past 4 do nothing but return 1. A
	 * missing resource with no fallback still moves to step 1 but returns 0.
	 */
	public final int loadResource(final String path) {
		try {
			if(loadStep == 0) {
				InputStream is = ResourceLoader.open(path);

				if(is == null) {
					is = ResourceLoader.openFallback();
				}

				if(is == null) {
					loadStep = 1;
					return 0;
				}

				loadStream = new DataInputStream(is);
				loadStep = 1;
			} else if(loadStep == 1) {
				loadStep = 2;
			} else if(loadStep == 2) {
				GameState.layout();
				loadStep = 3;
			} else if(loadStep == 3) {
				GameState.startLoad();
				loadStep = 4;
			}

			return 1;
		}

		catch(Exception ex) {
			Log.write(16, "Engine " + path + " loading error!!!");
			return 0;
		}
	}

	public final int finishLoad() {
		Screen.setOverlay(new GameHud());
		GameState.reset();
		GameConfig.onLevelLoaded();
		return 1;
	}

	public final void updateTime(final long elapsed) {
		GameState.advance((int)elapsed);
	}

	public final void drawFrame() {
		GameState.draw();
		GameState.refresh();
	}

	public final void onTouch(final PointerEvent touchEvent) {
		// Pointer input is dropped entirely while the game is not active.
		if(GameState.active) {
			try {
				// Types 1 and 2 both register input; other types skip that but still reach
				// applyInput.
				switch(touchEvent.type) {
					case 1:
						GameConfig.registerInput();
						break;
					case 2:
						GameConfig.registerInput();
				}

				GameScene.applyInput(touchEvent);
			} catch (Exception ex) {
				Log.write(8, "Warning: Exception when processing touch commands");
				ex.printStackTrace();
			}
		}
	}

	public final void onKeyEvent(final KeyEvent keyEvent) {
	}
}
