/*
 * Static drawing helpers over a single Graphics, stored by setGraphics, which must run before any
 * draw call. Most methods forward to that Graphics. drawText adds a one-pixel black shadow under
 * white text. scaleImage resamples pixels with bilinear filtering in 12-bit fixed point into a new
 * RGB image.
 */
package dormerix.graphics;

import dormerix.core.GameConfig;
import dormerix.system.Application;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Painter {
    private static boolean flag = false;
    private static Graphics graphics = null;
    public static void setGraphics(final Graphics g) {
        graphics = g;
    }
    public static void refresh() {
        Application.canvas.flushFrame();
    }
	public static void clearScreen(int bkColor) 
	{
		graphics.setColor(bkColor);
		graphics.fillRect(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
	}
	public static void setColor( int color) 
	{
		graphics.setColor(color);
	}
	/**
	 * The strip always starts at x 0 and uses the colour already set; p1 plays no part.
	 */
	public static void fillStrip( int p1, int y, int width, int height) {
		
			graphics.fillRect(0, y, width, height);
	 
	}
	public static void fillRectWithColor( int color, int x, int y, int width, int height) {
		graphics.setColor(color);
		graphics.fillRect(x, y, width, height);
	}
	public static void setClip(int x, int y, int width, int height) {
		graphics.setClip(x, y, width, height);
	}
	public static void drawText(String text, int x, int y, int anchor, Font font)
	{
		graphics.setFont(font);
		graphics.setColor(0x000000);
		// The shadow is drawn first, one pixel down and right, so the white text covers it.
		graphics.drawString(text, x + 1, y + 1, anchor);
		graphics.setColor(0xFFFFFF);
		graphics.drawString(text, x, y, anchor);
	}
	public static void drawImage(Image img,int x,int y,int anchor)
	{
		graphics.drawImage(img, x, y, anchor);
	}
	public static void drawRegion(Image img,int srcX, int srcY, int width,
								   int height, int dir, int dstX, int dstY, int tran)
	{
		graphics.drawRegion(img, srcX, srcY, width, height, dir, dstX, dstY, tran);
	}
	 /**
	  * Draws the whole image unscaled, with its top-left corner at dstX and dstY truncated to int.
	  * The source, scale and angle arguments leave the result unchanged, and a null image draws
	  * nothing.
	  */
	 public static void drawScaledRegion(Image srcImage, float dstX, float dstY, float scrX, float scrY, float _scaleX, float _scaleY, float angle)
	 {
		if (srcImage == null)
			return;
		
		float srcLeft = srcImage.getWidth() * 0.0F;
		float srcW = srcImage.getWidth() - srcLeft;
		float srcTop = srcImage.getHeight() * 0.0F;
		float srcH = srcImage.getHeight() - srcTop;
		graphics.drawRegion(srcImage,
				 (int)(srcLeft), (int)(srcTop),
				 (int)(srcW) , (int)(srcH),
				 0, (int)(dstX), (int)(dstY),0);
	 } 
	
	
	
    public static Image scaleImage(Image a_img, int new_w, int new_h) {
     
        return resampleImage(a_img, new_w, new_h, true);
    }
    
 
    /*
     * Resamples a source image to the given size with bilinear filtering
     * in 12-bit fixed point.
     */
    private static Image resampleImage(Image a_img, int new_w, int new_h, boolean a_highQuality) {
 
    	int[] a_data= new int[new_w*new_h];
    	int[] original_image_data= new int[a_img.getWidth()*a_img.getHeight()];
    	// Returns the input when the size already matches. If getRGB throws, returns null.
    	if (a_img.getWidth() == new_w && a_img.getHeight() == new_h) return a_img;
        try
        {
        	a_img.getRGB(original_image_data, 0, a_img.getWidth(), 0, 0, a_img.getWidth(), a_img.getHeight());
        }
        catch(Exception e)
        {
        	return null;
        }
        int width = a_img.getWidth();
        int height = a_img.getHeight();
        int dst_width = new_w;
        int dst_height = new_h;
 
        // dx and dy are source pixels per destination pixel, scaled by 4096. Example: 100 px wide
        // to 50 gives dx 8192, so destination x 3 samples source x 6.
        long dx=width*4096/dst_width;
        long dy=height*4096/dst_height;
 
        for(int x=0; x<dst_width; x++)
        {
            for(int y=0; y<dst_height; y++)
            {
                //find the approx location in original pic
                long ox=x*dx;
                long oy=y*dy;
 
                //find integer part
                long oxr=(ox/4096)<<12;
                long oyr=(oy/4096)<<12;
 
                //find fractional part - 12 bits
                long oxd=ox-oxr;
                long oyd=oy-oyr;
 
               //inverse dec part
                long oxdi=4096-oxd;
                long oydi=4096-oyd;
 
                //prevent stepping outside of picture
                long nx=oxr+4096>=width*4096?oxr:oxr+4096;
                long ny=oyr+4096>=height*4096?oyr:oyr+4096;
 
                //get pixel data of current point
                long lu_b=original_image_data[(int)((oxr+oyr*width)/4096)]&0xff;
                long lu_g=(original_image_data[(int)((oxr+oyr*width)/4096)]>>8)&0xff;
                long lu_r=(original_image_data[(int)((oxr+oyr*width)/4096)]>>16)&0xff;
                // Alpha comes from the top-left sample only and is not blended. The signed shift
                // still restores the byte through n_a << 24.
                long lu_a=original_image_data[(int)((oxr+oyr*width)/4096)]>>24;
 
                //get pixel data of next to current point
                long ru_b=original_image_data[(int)(nx+oyr*width)/4096]&0xff;
                long ru_g=(original_image_data[(int)(nx+oyr*width)/4096]>>8)&0xff;
                long ru_r=(original_image_data[(int)(nx+oyr*width)/4096]>>16)&0xff;
 
                //get pixel data of down
                long rd_b=original_image_data[(int)(nx+ny*width)/4096]&0xff;
                long rd_g=(original_image_data[(int)(nx+ny*width)/4096]>>8)&0xff;
                long rd_r=(original_image_data[(int)(nx+ny*width)/4096]>>16)&0xff;
 
                //get pixel data of down from current
                long ld_b=original_image_data[(int)(oxr+ny*width)/4096]&0xff;
                long ld_g=(original_image_data[(int)(oxr+ny*width)/4096]>>8)&0xff;
                long ld_r=(original_image_data[(int)(oxr+ny*width)/4096]>>16)&0xff;
 
                //calculate new pixel color
 
                int n_b=(int)(
                    ((lu_b*oxdi+ru_b*oxd)/4096*oydi
                    +
                    (ld_b*oxdi+rd_b*oxd)/4096*oyd)
                    /4096);
 
                int n_g=(int)(
                    ((lu_g*oxdi+ru_g*oxd)/4096*oydi
                    +
                    (ld_g*oxdi+rd_g*oxd)/4096*oyd)
                    /4096);
 
                int n_r=(int)(
                    ((lu_r*oxdi+ru_r*oxd)/4096*oydi
                    +
                    (ld_r*oxdi+rd_r*oxd)/4096*oyd)
                    /4096);
 
                int n_a=(int)(lu_a);
 
                //the final pixel color
                a_data[y*new_w+x]=n_b+(n_g<<8)+(n_r<<16)+(n_a<<24);
            }
        }
        
        // Passing true keeps the alpha channel.
        return Image.createRGBImage(a_data, new_w, new_h, true);
    }
    

}
