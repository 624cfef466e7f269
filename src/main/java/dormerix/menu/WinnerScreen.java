/*
 * End-game screen that draws a centred winner fish image beneath a text block holding the
 * localized congratulations. Back and fire both replace it with a new LevelResultScreen.
 */
package dormerix.menu;

import dormerix.core.GameConfig;
import dormerix.graphics.ImageLoader;
import dormerix.graphics.Painter;
import dormerix.screens.Screen;
import dormerix.screens.TextBlock;
import dormerix.system.MenuImages;
import dormerix.system.OptionsScreen;

import javax.microedition.lcdui.Image;

public final class WinnerScreen extends ThemedScreen
{
	private String congratsText;
	private Image winnerFish;
	private int textHeight;
	private TextBlock textBox;

	//Construction
	public WinnerScreen()
	{
		int width = GameConfig.screenWidth;
		int height = GameConfig.screenHeight;
		textHeight = GameConfig.font.getHeight();
		winnerFish = ImageLoader.load("/menu/winner_fish.png");
		// The box starts a quarter down the screen plus one font line and 2 pixels; for a height
		// of 320 it starts at 80 + font + 2, and it is 320 - 640/15 = 278 tall.
		textBox = new TextBlock(true, 0, height / 4 + textHeight + 2, width, height - 2 * height / 15);
		congratsText = GameConfig.texts.getText(OptionsScreen.language, "TID_ENDGAME_CONGRATULATIONS");
		initCommands(null, null, MenuImages.back, MenuImages.backSelected);
		textBox.setText(congratsText);
	}

	//Overrides
	public final void draw()
	{
		Painter.drawImage(winnerFish, GameConfig.screenWidth / 2, GameConfig.screenHeight / 2, 3);
		textBox.draw();
	}

	//Commands
	public final boolean onSoftRight()
	{
		Screen.setCurrent(new LevelResultScreen());
		return true;
	}

	public final boolean onFire()
	{
		return onSoftRight();
	}
}
