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
	public int points;
	public int timeBonus;
	public int energyGain;
	int type;
	int variant;
	double speed;
	 public boolean caught=false;
	public int targetIndex=-1;
	 boolean escaped = false;
	 public int row = 0;
	 int maxY = 300;
	 int delay = 0;
	 public Fish(int t,Random rand,int pos)
	 {
		type=t;
		row=pos;
		variant=rand.nextInt(2);
		width=72;
		width=96;
		 if(variant==0)
		 {
			 x=600;
			 x=800;
		 }
		 else
		 {
			 x= -250;
			 x=  -450;
		 }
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
		 if(variant==0)
		 {
			 image= ImageLoader.load("/gameplay/fish"+type+".png");
		 }
		 else
		 {
			 image=ImageLoader.load("/gameplay/fish"+type+"_r.png");
		 }
		 points=GameData.fishStats[type-1][0];
		 timeBonus=GameData.fishStats[type-1][1];
		 energyGain=GameData.fishStats[type-1][3];
		 speed=GameData.fishSpeeds[type-1];
	 }
	 public final void draw()
	 {
		 CameraView.drawCentered(image, (int)x, (int)y, -10.0f, 10f);
	 }
}
