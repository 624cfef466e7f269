/*
 * Builds one fish of a given 1-based type. A random direction picks both the start side and the
 * sprite facing, and the row picks the vertical position. Coins, score, energy and speed come from
 * the per-type tables. draw passes the position, truncated to int, to CameraView.drawCentered.
 */
package dormerix.gameplay;

import dormerix.graphics.ImageLoader;

import java.util.Random;
import javax.microedition.lcdui.Image;

public final class Fish {
	public Image image = null;
	public float x = 10;
	public float y = 300;
	public float width;
	public float height = 48;
	public int coins;
	public int score;
	public int energy;
	int type;
	int direction;
	double speed;
	 public boolean caught=false;
	public int explosionTime=-1;
	 boolean escaped = false;
	 public int row = 0;
	 int explosionEnd = 300;
	 int explosionFrame = 0;
	 public Fish(int fishType,Random random,int fishRow)
	 {
		type=fishType;
		row=fishRow;
		direction=random.nextInt(2);
		width=72;
		width=96;
		 // The later assignment in each branch wins: direction 0 starts at x 800 and direction 1
		 // at x -450.
		 if(direction==0)
		 {
			 x=600;
			 x=800;
		 }
		 else
		 {
			 x= -250;
			 x=  -450;
		 }
		 // Rows 0 to 7 map to y = 250 + 50 × row, so row 3 gives 400. Any other row keeps the
		 // default y of 300.
		 switch(row)
	        {
	        case 0:
	            y=280;
	            y=250;
	            break;
	        case 1:
	            y=330;
	            y=300;
	            break;
	        case 2:
	            y=380;
	            y=350;
	            break;
	        case 3:
	            y=430;
	            y=400;
	            break;
	        case 4:
	            y=480;
	            y=450;
	            break;
	        case 5:
	            y=530;
	            y=500;
	            break;
	        case 6:
	            y=580;
	            y=550;
	            break;
	        case 7:
	            y=630;
	            y=600;
	            break;
	        }
		 if(direction==0)
		 {
			 // Direction 0 loads the plain sprite and direction 1 loads the _r sprite.
			 image= ImageLoader.load("/gameplay/fish"+type+".png");
		 }
		 else
		 {
			 image=ImageLoader.load("/gameplay/fish"+type+"_r.png");
		 }
		 // Columns 0, 1 and 3 of the type's row hold coins, score and energy.
		 coins=GameData.fishStats[type-1][0];
		 score=GameData.fishStats[type-1][1];
		 energy=GameData.fishStats[type-1][3];
		 speed=GameData.fishSpeeds[type-1];
	 }
	 public final void draw()
	 {
		 CameraView.drawCentered(image, (int)x, (int)y, -10.0f, 10f);
	 }
}
