/*
 * Holds a projectile's sprite, launch angle and flight values; its speed comes from the equipped
 * harpoon's stats and its image from the given frame.
 */
package dormerix.gameplay;

import dormerix.graphics.ImageLoader;

import javax.microedition.lcdui.Image;

/**
 * Missile sprite with its angle and flight parameters.
 */
public final class Missile {
	Image sprite;
	float x;
	float y;
	public double angle;
	int speed;
	int direction;
	private int frame;
    public Missile(GameScene scene, double angle, int b, int harpoonFrame) {
        this.angle = angle;
        // equippedHarpoon is one-based, so harpoon 1 reads row 0.
        speed = GameData.harpoonStats[PlayerCareer.equippedHarpoon-1][1];
        frame = harpoonFrame;
        String path = "/gameplay/missle"+frame+".png";
        sprite = ImageLoader.load(path);
        x = 230;
        y = 800;
        direction = 0;
        if(angle >= 1.6F) {
            direction = 1;
        }
    }
}
