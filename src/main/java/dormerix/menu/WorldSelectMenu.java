/*
 * Lets the player browse three worlds with the arrow buttons or left/right input, and enter one.
 * selectedWorld is static and is read by LevelStars.syncWorld; the constructor resets it to 0.
 * refreshView rebuilds the page label, unlock text, enabled arrows and soft keys after every
 * change. draw shows the locked icon and a star count when total stars are below 40 for world
 * index 1, or below 90 for index 2. canEnter is set in draw, so onSoftLeft enters only after a
 * frame has shown the world unlocked. Leaving releases the icons, and onActivate reloads them.
 */
package dormerix.menu;

import dormerix.core.GameConfig;
import dormerix.core.TextUtil;
import dormerix.gameplay.GameState;
import dormerix.gameplay.PlayerCareer;
import dormerix.graphics.ImageLoader;
import dormerix.graphics.Painter;
import dormerix.screens.ArrowButton;
import dormerix.screens.Button;
import dormerix.screens.Screen;
import dormerix.screens.TextBlock;
import dormerix.system.MenuImages;
import dormerix.system.OptionsScreen;

import javax.microedition.lcdui.Image;

public final class WorldSelectMenu extends ThemedScreen {

    public static int selectedWorld = 0;
    private int listTop = 0;
    private int listBottom = 0;
    private int listRight = 0;
    private TextBlock scrollPanel;
    private String worldLabel;
    private String lockMessage;
    private int prevButtonX;
    private int nextButtonX;
    /**
     * Indexed by selectedWorld; entries 1 and 2 share one key.
     */
    private String[] unlockTexts = {
        "", "TID_JAVA_UNLOCKWORLD", "TID_JAVA_UNLOCKWORLD"
    };
    private boolean canEnter = true;
    private Image[] worldIcons = null;
    private Image starIcon = null;
    private int iconX;
    private int iconY;

    public WorldSelectMenu() {
	selectedWorld = 0;
        backgroundDirty = true;
        showLogo = false;
        showHud = true;
        worldIcons = new Image[4];
        worldIcons[0] = ImageLoader.load("/menu/ico_world_1.png");
        worldIcons[1] = ImageLoader.load("/menu/ico_world_2.png");
        worldIcons[2] = ImageLoader.load("/menu/ico_world_3.png");
        worldIcons[3] = ImageLoader.load("/menu/ico_world_locked.png");
        // Positions come from icon 0's size: centred horizontally, with the icon's bottom on the
        // screen's vertical centre.
        iconX = GameConfig.screenWidth/2 - worldIcons[0].getWidth()/2;
        iconY = GameConfig.screenHeight/2 - worldIcons[0].getHeight();
        starIcon = ImageLoader.load("/menu/goldStar.png");
        canEnter = false;
        initCommands(MenuImages.ok, MenuImages.okSelected, MenuImages.back, MenuImages.backSelected);
        int centerY = GameConfig.screenHeight/2 - this.worldIcons[0].getHeight()/2;
        int arrowY = centerY + -MenuImages.arrowLeft.getHeight()/2;
        // Centres the left arrow in the gap beside the icon. Example: on a 240-wide screen with a
        // 100-wide icon, the gap is 0 to 70, so prevButtonX is 35 minus half the arrow width,
        // clamped at 0.
        this.prevButtonX = (GameConfig.screenWidth/2 - this.worldIcons[0].getWidth()/2)/2 - MenuImages.arrowLeft.getWidth()/2;
        if(this.prevButtonX < 0) {
            this.prevButtonX = 0;
        }
        // Mirror of the left arrow. With the same numbers, the gap runs from 170 to 240, with its
        // centre at 205; subtract half the left arrow's width, then clamp so the arrow stays on
        // screen.
        this.nextButtonX = GameConfig.screenWidth/2 + this.worldIcons[0].getWidth()/2 + (GameConfig.screenWidth - (GameConfig.screenWidth/2 + this.worldIcons[0].getWidth()/2))/2 - MenuImages.arrowLeft.getWidth()/2;
        if(this.nextButtonX > GameConfig.screenWidth - MenuImages.arrowLeft.getWidth()) {
            this.nextButtonX = GameConfig.screenWidth - MenuImages.arrowLeft.getWidth();
        }
        ArrowButton nextButton;
        (nextButton = new ArrowButton(this.nextButtonX, arrowY, MenuImages.arrowRight, MenuImages.arrowRightSelected, 101)).setScreen(this);
        nextButton.setDirection(1.0F);
        this.addCommand(nextButton);
        ArrowButton prevButton;
        (prevButton = new ArrowButton(this.prevButtonX, arrowY, MenuImages.arrowLeft, MenuImages.arrowLeftSelected, 100)).setScreen(this);
        prevButton.setDirection(-1.0F);
        this.addCommand(prevButton);
        // Once the buttons exist, prevButtonX is reused as the x origin for the locked star count
        // in draw.
        this.prevButtonX += this.starIcon.getWidth();
        this.listTop = GameConfig.screenHeight/2;
        this.listBottom = GameConfig.screenHeight - MenuImages.back.getHeight();
        this.listRight = GameConfig.screenWidth;
        // listRight equals the screen width, so the panel starts at x 0 and spans the full width
        // below the centre line.
        this.scrollPanel = new TextBlock(false, (GameConfig.screenWidth - this.listRight)/2, this.listTop, this.listRight, this.listBottom - this.listTop);
        this.refreshView();
    }

    private void refreshView() {
        // For selectedWorld 1 the label reads 2/3.
        this.worldLabel = GameConfig.getFont(0).format((new StringBuffer()).append(selectedWorld + 1).append("/3").toString());
        String unlockText = GameConfig.texts.getText(OptionsScreen.language, this.unlockTexts[selectedWorld]);
        this.scrollPanel.setText(unlockText);
        this.findCommand(100).setEnabled(selectedWorld > 0);
        this.findCommand(101).setEnabled(selectedWorld < 2);
        // Locked worlds get only the back soft key. The shown target is 40*selectedWorld, or
        // 40*2+10 = 90 for index 2, matching the tested limits; e.g. 25 stars on index 1 shows
        // 25/40.
        if(PlayerCareer.totalStars() < 40 && selectedWorld == 1) {
            this.initCommands(null, null, MenuImages.back, MenuImages.backSelected);
            this.lockMessage = GameConfig.getFont(0).format((new StringBuffer()).append(PlayerCareer.totalStars()).append("/").append(40*selectedWorld).toString());
        } else if(PlayerCareer.totalStars() < 90 && selectedWorld == 2) {
            this.initCommands(null, null, MenuImages.back, MenuImages.backSelected);
            this.lockMessage = GameConfig.getFont(0).format((new StringBuffer()).append(PlayerCareer.totalStars()).append("/").append(40*selectedWorld + 10).toString());
        } else {
            this.initCommands(MenuImages.ok, MenuImages.okSelected, MenuImages.back, MenuImages.backSelected);
        }
    }

    public final void draw() {
        // Repeats the lock test from refreshView on every frame and records the result in canEnter
        // for onSoftLeft.
        if(PlayerCareer.totalStars() < 40 && selectedWorld == 1 || PlayerCareer.totalStars() < 90 && selectedWorld == 2) {
            Painter.drawImage(this.worldIcons[3], this.iconX, this.iconY, 20);
            this.canEnter = false;
            // The star's x is the text's x minus the star's width, so the star sits just left of
            // the count.
            Painter.drawImage(this.starIcon, this.prevButtonX + 3*GameConfig.font.getHeight()/2 - this.starIcon.getWidth() - 5, this.iconY - 3, 6);
            TextUtil.drawText(this.lockMessage, this.prevButtonX + 3*GameConfig.font.getHeight()/2 - 5, this.iconY, 6, 0);
            this.scrollPanel.draw();
        } else {
            Painter.drawImage(this.worldIcons[selectedWorld], this.iconX, this.iconY, 20);
            this.canEnter = true;
        }

        TextUtil.drawText(this.worldLabel, GameConfig.screenWidth >> 1, this.iconY - GameConfig.getFont(0).getHeight(), 3, 0);
    }

    /**
     * Releases all four icons and the star, then marks the screen dirty; if there is no parent, a
     * new StartMenu is set as the parent first.
     */
    public final boolean onSoftRight() {
        if(this.worldIcons != null) {
            for(int i = 0; i < 4; ++i) {
                ImageLoader.release(this.worldIcons[i]);
                this.worldIcons[i] = null;
            }
        }

        this.worldIcons = null;
        if(this.starIcon != null) {
            ImageLoader.release(this.starIcon);
            this.starIcon = null;
        }

        if(this.parent != null) {
            this.dirty = true;
            return true;
        } else {
            this.parent = new StartMenu();
            this.dirty = true;
            return true;
        }
    }

    /**
     * Stores the world in GameState and opens the mission screen as an overlay whose parent is
     * this menu; returns false while the shown world is locked.
     */
    public final boolean onSoftLeft() {
        if(this.canEnter) {
            GameState.world = selectedWorld;
            Screen.setOverlay(new MissionScreen());
            Screen.getOverlay().setParent(this);
            this.dirty = true;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Left and right releases press the matching arrow button instead of changing the world
     * directly.
     */
    public final boolean onLeftReleased() {
        Button button;
        if((button = this.findCommand(100)) != null) {
            button.setPressed(true);
            return true;
        } else {
            return false;
        }
    }

    public final boolean onRightReleased() {
        Button button;
        if((button = this.findCommand(101)) != null) {
            button.setPressed(true);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Clamped to the range 0 to 2; refreshView also disables the arrow at each end.
     */
    public final boolean onRight() {
        ++selectedWorld;
        if(selectedWorld >= 2) {
            selectedWorld = 2;
        }

        this.refreshView();
        return true;
    }

    public final boolean onLeft() {
        --selectedWorld;
        if(selectedWorld < 0) {
            selectedWorld = 0;
        }

        this.refreshView();
        return true;
    }

    /**
     * The base class gets the command first. Arrow presses, not releases, clear the selection and
     * step the world: id 100 goes left and id 101 goes right.
     */
    public final boolean handleCommand(int commandId, boolean released) {
        if(super.handleCommand(commandId, released)) {
            return true;
        } else if(!released) {
            this.deselectAll();
            if(commandId == 100) {
                this.onLeft();
                return true;
            } else if(commandId == 101) {
                this.onRight();
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Reloads the images that onSoftRight released, so returning to this screen draws it again.
     */
    public final void onActivate() {
        super.onActivate();
        if(this.worldIcons == null) {
            this.worldIcons = new Image[4];
            this.worldIcons[0] = ImageLoader.load("/menu/ico_world_1.png");
            this.worldIcons[1] = ImageLoader.load("/menu/ico_world_2.png");
            this.worldIcons[2] = ImageLoader.load("/menu/ico_world_3.png");
            this.worldIcons[3] = ImageLoader.load("/menu/ico_world_locked.png");
        }

        if(this.starIcon == null) {
            this.starIcon = ImageLoader.load("/menu/goldStar.png");
        }

    }
}
