package dormerix.gameplay;

import dormerix.graphics.ImageLoader;

import javax.microedition.lcdui.Image;

/**
 * Missile sprite with its damage and flight parameters.
 */
public final class Missile {
	Image sprite;
	float speed;
	float travelLimit;
	public double damage;
	int bonus;
	int heavyDamage;
	private int level;
    public Missile(GameScene ng, double dmg, int b, int l) {
        this.damage = dmg;
        bonus = GameData.harpoonStats[PlayerCareer.equippedHarpoon-1][1];
        level = l;
        String path = "/gameplay/missle"+level+".png";
        sprite = ImageLoader.load(path);
        speed = 230;
        travelLimit = 800;
        heavyDamage = 0;
        if(damage >= 1.6F) {
            heavyDamage = 1;
        }
    }
}
