/*
 * Holds the static screen offset that GameState.layout sets. Draws an image so that the given
 * point, shifted back by half of hw and hh, maps to scaled screen coordinates plus that offset.
 */
package dormerix.gameplay;

import dormerix.graphics.Painter;

import javax.microedition.lcdui.Image;

public final class CameraView {
	public static float cameraX = 0.0F;
	public static float cameraY = 0.0F;

	public static void reset() {

	}

	public static void drawCentered(Image sheet, float cx, float cy, float hw,
			float hh) {

		float inset1 = hw / 2.0F, inset2 = hh / 2.0F;
		float dstX = GameState.scale * (cx - inset1) + cameraX;
		float dstY = GameState.scale * (cy - inset2) + cameraY;
		Painter.drawScaledRegion(sheet, (dstX), (dstY), (0), (0),

		(cameraY + GameState.scale * (cy + inset2)), 1.0F,
				1.0F);

	}
}
