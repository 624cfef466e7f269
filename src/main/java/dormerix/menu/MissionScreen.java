/*
 * Shows one mission of the selected world and lets the player page through its 20 levels. It shows
 * a level counter, the star rating, the mission type, the requirement goal and, for stage type 2,
 * up to two target fish images. The constructor picks the starting level from career progress,
 * configures LevelStars, loads images, computes the layout and calls refreshMission. The left and
 * right arrows (ids 100 and 101) or the matching keys wrap levelIndex, reconfigure LevelStars and
 * call refreshMission again. One unlock test, the cleared count of GameState.world being at least
 * levelIndex, decides the soft keys, what draw shows and whether onSoftLeft starts loading.
 * onSoftRight releases the images and onActivate reloads any that are null.
 */
package dormerix.menu;

import dormerix.core.GameConfig;
import dormerix.core.TextUtil;
import dormerix.graphics.ImageLoader;
import dormerix.graphics.Painter;
import dormerix.gameplay.GameData;
import dormerix.gameplay.GameState;
import dormerix.gameplay.LevelStars;
import dormerix.gameplay.PlayerCareer;
import dormerix.screens.ArrowButton;
import dormerix.screens.Button;
import dormerix.screens.Screen;
import dormerix.screens.TextBlock;
import dormerix.system.MenuImages;
import dormerix.system.OptionsScreen;

import javax.microedition.lcdui.Image;

public final class MissionScreen extends ThemedScreen
{
	private LevelStars levelSelector;

	/**
	 * Zero-based level within the selected world, kept in 0 to 19; being static, it is shared
	 * across instances, and each constructor overwrites it from career progress.
	 */
	public static int levelIndex = 0;
	private int panelTop = 0;
	private int panelBottom = 0;
	private int panelWidth = 0;

	private TextBlock descriptionBox;
	private String levelCounter;
	private String typeLabel;
	private String missionType;
	private String requirementLabel;
	private String goalText;

	private int leftColumnX;
	private int rightColumnX;
	private int iconCenterX;
	private int iconY;
	private int textX;
	private int textY;
	private int counterX;
	private int counterY;

		// Cached managed resources.
	private Image[] levelIcons = null;
	private Image[] starImages = null;
	private Image[] fishImages = null;
	/**
	 * Top of the level icon, placed so the icon's bottom edge sits on the vertical screen centre.
	 */
	private int iconTop;

	MissionScreen()
	{

		levelSelector = new LevelStars();
		if (WorldSelectMenu.selectedWorld == 0)
		{
			// Starts from this world's cleared count in PlayerCareer, clamped to 19 so the index
			// stays inside the 20 levels; if selectedWorld is outside 0 to 2, the static index
			// keeps its previous value.
			levelIndex = PlayerCareer.world1Cleared;
			if (levelIndex > 19)
			{
				levelIndex = 19;
			}
		}
		else if (WorldSelectMenu.selectedWorld == 1)
		{
			levelIndex = PlayerCareer.world2Cleared;
			if (levelIndex > 19)
			{
				levelIndex = 19;
			}
		}
		else if (WorldSelectMenu.selectedWorld == 2)
		{
			levelIndex = PlayerCareer.world3Cleared;
			if (levelIndex > 19)
			{
				levelIndex = 19;
			}
		}
		// LevelStars takes a global level number: world 0 uses the index as is, world 1 adds 20
		// and world 2 adds 40, so index 3 in world 2 becomes 43.
		if(WorldSelectMenu.selectedWorld == 0)
		{
			levelSelector.configureLevel(levelIndex);
		}
		else if(WorldSelectMenu.selectedWorld == 1)
		{
			levelSelector.configureLevel(levelIndex + 20);
		}
		else if(WorldSelectMenu.selectedWorld == 2)
		{
			levelSelector.configureLevel(levelIndex + 40);
		}
		backgroundDirty = true;
		showLogo = false;
		showHud = true;
		GameConfig.texts.getText(OptionsScreen.language, "TID_ACHIEVEMENTS");
		// Load level indicator assets and layout widgets.
		levelIcons = new Image[2];
		levelIcons[0] = ImageLoader.load("/menu/level_ico.png");
		levelIcons[1] = ImageLoader.load("/menu/level_ico_n.png");
		levelIcons[0].getWidth();
		iconTop = GameConfig.screenHeight / 2 - levelIcons[0].getHeight();
		starImages = new Image[4];
		starImages[0] = ImageLoader.load("/menu/stars0.png");
		starImages[1] = ImageLoader.load("/menu/stars1.png");
		starImages[2] = ImageLoader.load("/menu/stars2.png");
		starImages[3] = ImageLoader.load("/menu/stars3.png");
		fishImages = new Image[2];
		fishImages[0] = ImageLoader.load("/menu/fish1.png");
		fishImages[1] = ImageLoader.load("/menu/fish2.png");

		iconCenterX = GameConfig.screenWidth / 2;
		// iconY puts the icon's middle on the vertical screen centre, unlike iconTop, which puts
		// its bottom there.
		iconY = GameConfig.screenHeight / 2 - levelIcons[0].getHeight() / 2;
		// Centre of the free space right of the icon, minus half an arrow width; with a 240-wide
		// screen and an 80-wide icon, the icon's right edge is 160, the free space is 80, and the
		// result is 200 minus half the arrow.
		rightColumnX = iconCenterX + levelIcons[0].getWidth() / 2 + (GameConfig.screenWidth - (iconCenterX + levelIcons[0].getWidth() / 2)) / 2 - MenuImages.arrowLeft.getWidth() / 2;
		// Same idea for the left side: with a 240-wide screen and an 80-wide icon, (120 - 40) / 2
		// = 40, minus half the arrow width.
		leftColumnX = ((GameConfig.screenWidth / 2) - (levelIcons[0].getWidth() / 2))/2 - MenuImages.arrowLeft.getWidth() / 2;
		counterX = iconCenterX;
		// The level counter is anchored half an icon height above the icon's top; draw lifts it
		// one more font line.
		counterY = iconY- levelIcons[0].getHeight() / 2;
		textX = leftColumnX;
		// Text rows are measured from a point one font line plus 3 pixels below the icon's bottom
		// edge.
		textY = iconY + levelIcons[0].getHeight()+3 + GameConfig.font.getHeight();

		// Arrow tops sit half an arrow height above the icon's top edge, so each arrow's middle
		// lines up with that edge.
		int buttonY = ((GameConfig.screenHeight / 2) - (levelIcons[0].getHeight() / 2)) + (-MenuImages.arrowLeft.getHeight()/2);
		int arrowX = ((GameConfig.screenWidth / 2) - (levelIcons[0].getWidth() / 2))/2 - MenuImages.arrowLeft.getWidth() / 2;

		// Keeps the left arrow on screen when the icon is too wide for the computed position.
		if(arrowX < 0)
		{
			arrowX = 0;
		}
		int arrowRightX = iconCenterX + levelIcons[0].getWidth() / 2 + (GameConfig.screenWidth - (iconCenterX + levelIcons[0].getWidth() / 2)) / 2 - MenuImages.arrowLeft.getWidth() / 2;
		// Keeps the right arrow fully inside the right screen edge.
		if(arrowRightX > (GameConfig.screenWidth - MenuImages.arrowLeft.getWidth()) )
		{
			arrowRightX = GameConfig.screenWidth - MenuImages.arrowLeft.getWidth();
		}
		// findCommand and handleCommand route right presses by id 101 and left presses by id 100.
		ArrowButton btnRight = new ArrowButton(arrowRightX, buttonY, MenuImages.arrowRight, MenuImages.arrowRightSelected,101);
		btnRight.setScreen(this);
		btnRight.setDirection(1.0F);
		addCommand(btnRight);

		ArrowButton btnLeft = new ArrowButton(arrowX, buttonY, MenuImages.arrowLeft, MenuImages.arrowLeftSelected,100);
		btnLeft.setScreen(this);
		btnLeft.setDirection(-1.0F);
		addCommand(btnLeft);

		// Description panel spans the screen width between the first font line and the level icon.
		panelTop = GameConfig.getFont(0).getHeight();
		panelBottom = iconY;
		panelWidth = GameConfig.screenWidth;
		// Always 0, because the panel is as wide as the screen.
		int panelX = (GameConfig.screenWidth - panelWidth) / 2;
		int panelY = panelTop;
		int panelHeight = panelBottom - panelTop;
		descriptionBox = new TextBlock(false, panelX, panelY, panelWidth, panelHeight);
		// Label built from the localized text followed by a colon formatted with the same font.
		requirementLabel = new StringBuffer().append(GameConfig.texts.getText(OptionsScreen.language, "TID_MISSIONREQ")).append(GameConfig.getFont(0).format(":")).toString();
		typeLabel = new StringBuffer().append(GameConfig.texts.getText(OptionsScreen.language, "TID_MISSIONTYPE")).append(GameConfig.getFont(0).format(":")).toString();

		// Runs after levelSelector is configured, because refreshMission reads the static
		// LevelStars stage data.
		refreshMission();
	}

	/**
	 * Rebuilds the per-level strings, the fish images for stage type 2, and the soft keys; call it
	 * after configureLevel for the current level.
	 */
	private void refreshMission()
	{
		// Shows a one-based position, so levelIndex 4 gives "5/20".
		levelCounter = GameConfig.getFont(0).format(new StringBuffer().append(levelIndex + 1).append("/20").toString());
		// Any stageType other than 0, 1 or 2 leaves missionType at its previous value.
		if (LevelStars.stageType == 0)
		{
			missionType = GameConfig.texts.getText(OptionsScreen.language, "TID_MISSIONTYPE_SCORE");
		}
		else if (LevelStars.stageType == 1)
		{
			missionType = GameConfig.texts.getText(OptionsScreen.language, "TID_MISSIONTYPE_COMBO");
		}
		else if (LevelStars.stageType == 2)
		{
			missionType = GameConfig.texts.getText(OptionsScreen.language, "TID_MISSIONTYPE_STREAK");
		}
		if(LevelStars.stageType == 2)
		{
			// Releases the current fish pair before replacing it, so each switch to another type-2
			// level frees the old images.
			for (int i = 0; fishImages != null && i < 2; i++)
			{
				ImageLoader.release(fishImages[i]);
			}
			fishImages = new Image[2];
			int j = 0;
			// Loads fish images for the first two fish kinds that have a positive target, using
			// path number i + 1; any slot left without a match stays null.
			for(int i=0;i< LevelStars.targetFish.length && j< 2;i++)
			{
				if(LevelStars.targetFish[i] > 0)
				{
				    fishImages[j] = ImageLoader.load(new StringBuffer("/menu/fish").append(i + 1).append(".png").toString());
				    j++;
				}
			}
		}
		// Unlocked when the current world's cleared count is at least levelIndex: OK is offered,
		// and the goal is column 0 of the level's starThresholds row, offset by 20 per selected
		// world.
		if (PlayerCareer.world1Cleared >= levelIndex && GameState.world == 0)
		{
			initCommands(MenuImages.ok, MenuImages.okSelected, MenuImages.back, MenuImages.backSelected);
			if(WorldSelectMenu.selectedWorld == 0)
			{
				goalText = GameConfig.getFont(0).format(new StringBuffer().append(GameData.starThresholds[levelIndex][0]).toString());
			}
			else if(WorldSelectMenu.selectedWorld == 1)
			{
				goalText = GameConfig.getFont(0).format(new StringBuffer().append(GameData.starThresholds[levelIndex + 20][0]).toString());
			}
			else if(WorldSelectMenu.selectedWorld == 2)
			{
				goalText = GameConfig.getFont(0).format(new StringBuffer().append(GameData.starThresholds[levelIndex + 40][0]).toString());
			}

		}
		else if (PlayerCareer.world2Cleared >= levelIndex &&  GameState.world == 1)
		{
			initCommands(MenuImages.ok, MenuImages.okSelected, MenuImages.back, MenuImages.backSelected);
			if(WorldSelectMenu.selectedWorld == 0)
			{
				goalText = GameConfig.getFont(0).format(new StringBuffer().append(GameData.starThresholds[levelIndex][0]).toString());
			}
			else if(WorldSelectMenu.selectedWorld == 1)
			{
				goalText = GameConfig.getFont(0).format(new StringBuffer().append(GameData.starThresholds[levelIndex + 20][0]).toString());
			}
			else if(WorldSelectMenu.selectedWorld == 2)
			{
				goalText = GameConfig.getFont(0).format(new StringBuffer().append(GameData.starThresholds[levelIndex + 40][0]).toString());
			}
		}
		else if (PlayerCareer.world3Cleared >= levelIndex &&  GameState.world == 2)
		{
			initCommands(MenuImages.ok, MenuImages.okSelected, MenuImages.back, MenuImages.backSelected);
			if(WorldSelectMenu.selectedWorld == 0)
			{
				goalText = GameConfig.getFont(0).format(new StringBuffer().append(GameData.starThresholds[levelIndex][0]).toString());
			}
			else if(WorldSelectMenu.selectedWorld == 1)
			{
				goalText = GameConfig.getFont(0).format(new StringBuffer().append(GameData.starThresholds[levelIndex + 20][0]).toString());
			}
			else if(WorldSelectMenu.selectedWorld == 2)
			{
				goalText = GameConfig.getFont(0).format(new StringBuffer().append(GameData.starThresholds[levelIndex + 40][0]).toString());
			}
		}
		else
		{
			// A locked level offers only Back and shows no goal.
			initCommands(null, null, MenuImages.back, MenuImages.backSelected);
			goalText = "";
		}
	}

	//Overrides
	public final void onActivate()
	{
		// Reloads any image array that onSoftRight released to null; the fish pair reloaded here
		// is the default fish1/fish2 pair, not one chosen from targetFish.
		super.onActivate();
		if (levelIcons == null)
		{
			levelIcons = new Image[2];
			levelIcons[0] = ImageLoader.load("/menu/level_ico.png");
			levelIcons[1] = ImageLoader.load("/menu/level_ico_n.png");
		}
		if (starImages == null)
		{
			starImages = new Image[4];
			starImages[0] = ImageLoader.load("/menu/stars0.png");
			starImages[1] = ImageLoader.load("/menu/stars1.png");
			starImages[2] = ImageLoader.load("/menu/stars2.png");
			starImages[3] = ImageLoader.load("/menu/stars3.png");
		}
		if (fishImages == null)
		{
			fishImages = new Image[2];
			fishImages[0] = ImageLoader.load("/menu/fish1.png");
			fishImages[1] = ImageLoader.load("/menu/fish2.png");
		}
	}

	public final void draw()
	{
		int starCount;

		// The three unlocked branches differ only in the levelStars offset (0, 20 or 40); they use
		// the same unlock test as refreshMission and onSoftLeft.
		if (PlayerCareer.world1Cleared >= levelIndex && GameState.world == 0)
		{
			Painter.drawImage(levelIcons[0], iconCenterX, iconTop, 17);
			// The star count indexes the four star images, so it must be 0 to 3.
			starCount = PlayerCareer.levelStars[levelIndex];
			Painter.drawImage(starImages[starCount], iconCenterX, GameConfig.screenHeight / 2 - levelIcons[0].getWidth() / 2, 3);
			// Four rows stacked around textY: type label two lines above, mission type one line
			// above, requirement label at textY, and goal one line below.
			TextUtil.drawText(typeLabel, textX, textY - (GameConfig.font.getHeight() << 1), 6, 0);
			TextUtil.drawText(missionType, textX, textY - (GameConfig.font.getHeight()), 6, 0);
			TextUtil.drawText(requirementLabel, textX, textY, 6, 0);
			TextUtil.drawText(goalText, textX, textY + GameConfig.font.getHeight(), 6, 0);
			if(LevelStars.stageType == 2)
			{
				// The two fish images sit side by side, split about the screen centre, three font
				// lines below textY.
				Painter.drawImage(fishImages[0], GameConfig.screenWidth / 2 - fishImages[0].getWidth() / 2, textY + GameConfig.font.getHeight() * 3, 3);
				Painter.drawImage(fishImages[1], GameConfig.screenWidth / 2 + fishImages[0].getWidth() / 2, textY + GameConfig.font.getHeight() * 3, 3);
			}
		}
		else if (PlayerCareer.world2Cleared >= levelIndex && GameState.world == 1)
		{
			Painter.drawImage(levelIcons[0], iconCenterX, iconTop, 17);
			starCount = PlayerCareer.levelStars[20 + levelIndex];
			Painter.drawImage(starImages[starCount], iconCenterX, GameConfig.screenHeight / 2 - levelIcons[0].getWidth() / 2, 3);
			TextUtil.drawText(typeLabel, textX, textY - (GameConfig.font.getHeight() << 1), 6, 0);
			TextUtil.drawText(missionType, textX, textY - GameConfig.font.getHeight(), 6, 0);
			TextUtil.drawText(requirementLabel, textX, textY, 6, 0);
			TextUtil.drawText(goalText, textX, textY + GameConfig.font.getHeight(), 6, 0);
			if(LevelStars.stageType == 2)
			{
				Painter.drawImage(fishImages[0], GameConfig.screenWidth / 2 - fishImages[0].getWidth() / 2, textY + GameConfig.font.getHeight() * 3, 3);
				Painter.drawImage(fishImages[1], GameConfig.screenWidth / 2 + fishImages[0].getWidth() / 2, textY + GameConfig.font.getHeight() * 3, 3);
			}
		}
		else if (PlayerCareer.world3Cleared >= levelIndex && GameState.world == 2)
		{
			Painter.drawImage(levelIcons[0], iconCenterX, iconTop, 17);

			starCount = PlayerCareer.levelStars[40 + levelIndex];
			Painter.drawImage(starImages[starCount], iconCenterX, GameConfig.screenHeight / 2 - levelIcons[0].getWidth() / 2, 3);
			TextUtil.drawText(typeLabel, textX, textY - (GameConfig.font.getHeight() << 1), 6, 0);
			TextUtil.drawText(missionType, textX, textY - GameConfig.font.getHeight(), 6, 0);
			TextUtil.drawText(requirementLabel, textX, textY, 6, 0);
			TextUtil.drawText(goalText, textX, textY + GameConfig.font.getHeight(), 6, 0);
			if(LevelStars.stageType == 2)
			{
				Painter.drawImage(fishImages[0], GameConfig.screenWidth / 2 - fishImages[0].getWidth() / 2, textY + GameConfig.font.getHeight() * 3, 3);
				Painter.drawImage(fishImages[1], GameConfig.screenWidth / 2 + fishImages[0].getWidth() / 2, textY + GameConfig.font.getHeight() * 3, 3);
			}
		}
		else
		{
			// A locked level shows only the alternate icon, with no stars or mission text.
			Painter.drawImage(levelIcons[1], iconCenterX, iconTop, 17);
		}

		// The counter and the description panel are drawn in every case, locked or not.
		TextUtil.drawText(levelCounter, counterX, counterY - GameConfig.font.getHeight(), 3, 0);
		descriptionBox.draw();
	}

	//Command events
	public final boolean onSoftLeft()
	{
		// Only an unlocked level opens the loading overlay; otherwise it returns false and nothing
		// starts.
		if (PlayerCareer.world1Cleared >= levelIndex && GameState.world == 0)
		{
			Screen.setOverlay(new LoadingScreen());
			dirty = true;
			return true;
		}
		else if (PlayerCareer.world2Cleared >= levelIndex && GameState.world == 1)
		{
			Screen.setOverlay(new LoadingScreen());
			dirty = true;
			return true;
		}
		else if (PlayerCareer.world3Cleared >= levelIndex && GameState.world == 2)
		{
			Screen.setOverlay(new LoadingScreen());
			dirty = true;
			return true;
		}
		return false;
	}

	public final boolean onLeftReleased()
	{
		// Marks the left arrow button as pressed; returns false if no command with id 100 is
		// registered.
		Button btn = findCommand(100);
		if (btn != null)
		{
			btn.setPressed(true);
			return true;
		}
		return false;
	}

	public final boolean onRightReleased()
	{
		Button btn = findCommand(101);
		if (btn != null)
		{
			btn.setPressed(true);
			return true;
		}
		return false;
	}

	public final boolean onSoftRight()
	{
		// Releases every image and nulls both the array and its slots, so onActivate knows to
		// reload them later.
		boolean handled = false;
		if (levelIcons != null)
		{
			for (int i = 0; i < 2; i++)
			{
				ImageLoader.release(levelIcons[i]);
				levelIcons[i] = null;
			}
		}
		levelIcons = null;
		if (starImages != null)
		{
			for (int i = 0; i < 4; i++)
			{
				ImageLoader.release(starImages[i]);
				starImages[i] = null;
			}
		}
		starImages = null;
		if (fishImages != null)
		{
			for (int i = 0; i < 2; i++)
			{
				ImageLoader.release(fishImages[i]);
				fishImages[i] = null;
			}
		}
		fishImages = null;
		// Falls back to a new WorldSelectMenu as parent when none is set; both branches report the
		// key as handled.
		if (parent != null)
		{
			dirty = true;
			handled = true;
		}
		else
		{
			parent = new WorldSelectMenu();
			dirty = true;
			handled = true;
		}
		return handled;
	}

	public final boolean onRight()
	{
		// Wraps forward: from 19 the next press gives 20, which resets to 0.
		levelIndex++;
		if (levelIndex >= 20)
		{
			levelIndex = 0;
		}
		if(WorldSelectMenu.selectedWorld == 0)
		{
			levelSelector.configureLevel(levelIndex);
		}
		else if(WorldSelectMenu.selectedWorld == 1)
		{
			levelSelector.configureLevel(levelIndex + 20);
		}
		else if(WorldSelectMenu.selectedWorld == 2)
		{
			levelSelector.configureLevel(levelIndex + 40);
		}
		refreshMission();
		return true;
	}

	public final boolean onLeft()
	{
		// Wraps backward: from 0 the next press gives -1, which becomes 19.
		levelIndex--;
		if (levelIndex < 0)
		{
			levelIndex = 19;
		}
		if(WorldSelectMenu.selectedWorld == 0)
		{
			levelSelector.configureLevel(levelIndex);
		}
		else if(WorldSelectMenu.selectedWorld == 1)
		{
			levelSelector.configureLevel(levelIndex + 20);
		}
		else if(WorldSelectMenu.selectedWorld == 2)
		{
			levelSelector.configureLevel(levelIndex + 40);
		}
		refreshMission();
		return true;
	}

	public final boolean onFire()
	{
		// Fire acts like the left soft key, starting the level only when it is unlocked.
		return onSoftLeft();
	}

	//Command handling
	public final boolean handleCommand(int commandId, boolean released)
	{
		// The base class gets the command first; only commands it does not consume reach the arrow
		// handling.
		if (super.handleCommand(commandId, released))
		{
			return true;
		}
		// Arrows act on press, not release; deselectAll clears any highlighted command before the
		// level changes.
		if (!released)
		{
			deselectAll();
			if (commandId == 100)
			{
				onLeft();
				return true;
			}
			if (commandId == 101)
			{
				onRight();
				return true;
			}
		}
		return false;
	}

//Layout
	public final void layout()
	{
		// A fixed 198-pixel area anchored to the bottom of the screen, with its usable height 20
		// pixels shorter at 178.
		layoutHeight = 198;
		int softKeyY = GameConfig.screenHeight - layoutHeight;
		originX = 0;
		originY = softKeyY;
		areaWidth = GameConfig.screenWidth;
		areaHeight = layoutHeight - 20;
	}
}
