/*
 * A Screen that shows text wrapped to its area, one line per font height. The text is centred
 * vertically when it fits and scrolled when it does not. setText splits the text and decides
 * whether scrolling is needed. When it is, up and down ArrowButtons with ids 100 and 101 frame the
 * area. advanceTime then moves textOffset by 60 × delta while a button or key is held, kept
 * between maxScroll and 0. draw clips to the area and draws the lines that land on screen.
 */
package dormerix.screens;

import dormerix.core.GameConfig;
import dormerix.core.TextUtil;
import dormerix.graphics.Painter;
import dormerix.system.MenuImages;

import java.util.Vector;
import javax.microedition.lcdui.Graphics;

public class ScrollText extends Screen {
	 
	private void addScrollButtons()
	{
		// Commands 100 and 101 are removed before new ones with the same ids are added, because
		// setText can call this again.
		int commandId = 100;
        this.removeCommand( commandId);
		commandId++;
        this.removeCommand( commandId);
		ArrowButton upButton;
		(upButton = new ArrowButton(GameConfig.screenWidth / 2 - MenuImages.arrowUp.getWidth() / 2, this.originY - MenuImages.arrowUp.getWidth()
                                   , MenuImages.arrowUp, MenuImages.arrowUpSelected, 100)).setScreen(this);
		upButton.setDirection(1.0F);
		this.addCommand( upButton);
		upButton.setPressed(false);
		ArrowButton downButton;
		(downButton = new ArrowButton(GameConfig.screenWidth / 2 - MenuImages.arrowUp.getWidth() / 2, this.originY + this.areaHeight
                                   , MenuImages.arrowDown, MenuImages.arrowDownSelected, 101)).setScreen(this);
		downButton.setDirection(-1.0F);
		this.addCommand( downButton);
		downButton.setPressed(false);
	}
	private Vector lines = new Vector();
	private int totalHeight = 0;
	private float textOffset = 0.0F;
	  private boolean scrollable;
	private int font = 0;
	private boolean layoutFixed = false;
	private int align = 17;
    /**
     * layoutFixed is set before applyBounds here, so a fixed layout keeps its origin and area. The
     * two-argument constructor never fixes the layout.
     */
    public ScrollText(int x, int y, int width, int height, boolean scrollable,int font,boolean layoutFixed,Screen parent) {
        this.scrollable = false;
        this.font = 0;
        this.layoutFixed = false;
        this.align = 17;
        this.scrollable = scrollable;
		this.setLocked(this.scrollable);
		this.font = font;
		this.layoutFixed = layoutFixed;
		 
		this.boundsX = x;
        this.boundsY = y;
        this.boundsWidth = width;
        this.boundsHeight = height;
        this.applyBounds();
		if (this.scrollable) {
			 
			this.addScrollButtons();
		}
		this.parent = parent;
    }
    public ScrollText(int x, int y, int width, int height, boolean scrollable) {
        this.scrollable = false;
        this.font = 0;
        this.layoutFixed = false;
        this.align = 17;
        this.scrollable = scrollable;
        this.setLocked(this.scrollable);
        this.boundsX = x;
        this.boundsY = y;
        this.boundsWidth = width;
        this.boundsHeight = height;
        this.applyBounds();
         
		if (this.scrollable) {
			 
			this.addScrollButtons();
		}
		 
    }
	
    /**
     * Copies the bounds into the drawing origin and area only when the layout is not fixed.
     */
    private void applyBounds() {
        if (!this.layoutFixed) {
            this.originX = this.boundsX;
            this.originY = this.boundsY;
            this.areaWidth = this.boundsWidth;
            this.areaHeight = this.boundsHeight;
        }
    }
	public final void advanceTime(float delta) {
		 
		super.advanceTime( delta);
		Button button;

		if (this.scrollable) {
			 
			// The up button is marked pressed whenever the text has scrolled below the top.
			if ((button = this.findCommand( 100)) != null
					&& !button.pressed) {
				if (this.textOffset < 0.0F) {
					button.setPressed(true);
				}
			}

			// Scrolling up needs the up button pressed and held, or the up key held. Once the top
			// is reached, the button is released.
			if ((button != null
					&& button.enabled && button.pressed && button.held)
					|| GameConfig.isUpHeld()) {
				if (this.textOffset < 0.0F) {
					// Example: delta 0.5 moves the text 30 units.
					this.textOffset += delta * 60.0F;
					if (this.textOffset > 0.0F) {
						this.textOffset = 0.0F;

					}
				} else {
					button.setPressed(false);
					button.setHeld(false);
				}
			}
			// maxScroll is the negative offset that shows the last full page. Example: line height
			// 20, 15 lines and area 200 give 10 visible lines and maxScroll -100.
			int maxScroll = -GameConfig.getFont(font).getHeight()
					* (lines.size() - (areaHeight / GameConfig.getFont(font)
							.getHeight()));
			// The down button is marked pressed while there is more text below.
			if ((button = this.findCommand( 101)) != null
					&& !button.pressed) {
				if (this.textOffset > maxScroll) {
					button.setPressed(true);
				}
			}
			if ((button != null
			 		&& button.enabled
			 				&& button.pressed && button.held)
				 || GameConfig.isDownHeld()) {
				// Mirrors the upward case and clamps at maxScroll; at the end, the down button is
				// released.
				if (this.textOffset > maxScroll) {
					this.textOffset -= delta * 60.0F;
					if (this.textOffset < maxScroll) {
						this.textOffset = maxScroll;

					}
				} else {
					button.setPressed(false);
					button.setHeld( false);

				}
			}
		}

	}
	/**
	 * The first height subtracts the baseline to test whether the text fits. When it does not, the
	 * text is split again and the height counts full lines.
	 */
	public final void setText(String text) {
		this.lines = TextUtil.split(text,
				  "+", this.areaWidth);
		this.totalHeight = this.lines.size()
				* GameConfig.getFont(font).getHeight()
				- GameConfig.getFont(font).getBaseline();
		 
		// locked follows scrollable, as in the constructors.
		this.scrollable = this.totalHeight > areaHeight;
        this.locked = this.scrollable;
		if (this.scrollable) {
			this.addScrollButtons();
			this.lines = TextUtil.split(text, "+", this.areaWidth);

			this.totalHeight = this.lines.size()
					* GameConfig.getFont(font).getHeight();
		}
		// Every new text starts at the top.
		textOffset = 0.0F;
		 

	}
    public void drawBackground() {
    }
    public void postRender()
    {
    }
    public final void draw() {
		 
		int centerOffset = 0;
		int lineHeight = GameConfig.getFont(font).getHeight();
		if (this.scrollable) {
			 
		} else {
			// Text that fits is centred: an area of 200 with 5 lines of 20 gives an offset of 50.
			centerOffset = (this.areaHeight - lineHeight * this.lines.size()) / 2;
		}
		if (this.layoutFixed) {
		}
		Painter.setClip( this.originX, this.originY, this.areaWidth, this.areaHeight);
        int textY;
        int textX = this.originX + this.areaWidth / 2;
		for (int index = 0; index < this.lines.size(); index++) {
			// Lines are skipped only when off the screen; the clip hides the parts outside the
			// area.
			if (((textY = this.originY + index * lineHeight + (int) textOffset + centerOffset)) >= 0
					&& textY <= GameConfig.screenHeight) {
				boolean lockedState = this.locked;
				
				// The default align of 17 is Graphics.HCENTER | Graphics.TOP, so x stays at the
				// area's centre. A LEFT or RIGHT bit moves it to that edge.
				if ((this.align & Graphics.LEFT) > 0) {
	                textX = this.originX;
	            }
	            else if ((this.align & Graphics.RIGHT) > 0) {
	                textX = this.originX + this.areaWidth;
	            }
				TextUtil.drawText((String) this.lines.elementAt(index), textX, textY, this.align, font);
			}
		}
		// Restores a full-screen clip so that later drawing is not cut off.
		Painter.setClip( 0, 0, GameConfig.screenWidth,
				GameConfig.screenHeight);
    }
    public final void layout() {
    }
    /**
     * Marks the screen dirty and consumes the key only when the matching command exists and a
     * parent is set. onFire reuses the left-key version.
     */
    public boolean onSoftRight() {
        if (this.findCommand( Screen.rightCommand) != null && this.parent != null) {
            this.dirty = true;
            return true;
        }

        return false;
    }
    public boolean onSoftLeft() {
        if (this.findCommand( Screen.leftCommand) != null && this.parent != null) {
            this.dirty = true;
            return true;
        }

        return false;
    }
    public final boolean onFire() {
        return this.onSoftLeft();
    }
    
    /**
     * In scrollable mode, releasing down marks button 101 held. advanceTime reads that and keeps
     * scrolling until maxScroll.
     */
    public final boolean onDownReleased() {
        if (!this.scrollable) {
            return false;
        }
        final Button button;
        if ((button = this.findCommand( 101)) != null) {
            button.setHeld(true);
        }
        return true;
    }
    /**
     * Presses are consumed only while scrollable.
     */
    public final boolean onDown() {
        if (!this.scrollable) {
            return false;
        }
        return true;
    }
    /**
     * In scrollable mode, releasing up marks button 100 held, so advanceTime scrolls back toward
     * offset 0.
     */
    public final boolean onUpReleased() {
        if (!this.scrollable) {
            return false;
        }
        final Button button;
        if ((button = this.findCommand( 100)) != null) {
            button.setHeld(true);
        }
        return true;
    }
 
    public final boolean onUp() {
        if (!this.scrollable) {
            return false;
        }
        return true;
    }
    public final void onHide() {
    }
    public final void onActivate() {
        super.onActivate();
 
    }
}
