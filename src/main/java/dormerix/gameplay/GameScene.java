/*
 * Runs one fishing level: it builds the boat, fish, decorative fish and missile pools, then a
 * caller drives it with update for logic and render for drawing. Each update advances timers,
 * moves missiles and fish, spawns new ones, reloads the boat's launchers, checks catches, and
 * counts hit points down as a level clock. When hit points reach zero, stars are awarded by stage
 * type and the result is written to PlayerCareer and LevelResultScreen. Render draws the layers
 * back to front and also removes missiles and fish that have left the play area, so both calls are
 * needed each frame.
 */
package dormerix.gameplay;

import dormerix.core.GameConfig;
import dormerix.core.PointerEvent;
import dormerix.graphics.ImageLoader;
import dormerix.graphics.Painter;
import dormerix.menu.GameHud;
import dormerix.menu.LevelResultScreen;
import dormerix.menu.MissionScreen;

import java.util.Random;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

public final class GameScene {
   private int elapsedTime;
   private boolean levelComplete = false;
   private boolean isPaused = false;
   private boolean harpoonFrameFalling = false;
   private boolean isActive = false;
   boolean streakStarted = false;
   boolean comboStarted = false;
   private float waveX1;
   private float waveX2;
   private float waveWrapX;
   private float waterLineY;
   private double shotAngle = 0.0D;
   private float harpoonX;
   private float harpoonY;
   private int bonusCount;
   private int bonusTotal;
   /**
    * Current harpoon image index, bouncing between 1 and 36; it also sets the shot angle in fire.
    */
   public int harpoonFrame = 1;
   /**
    * Grows by delta/300 per update; a fish spawns once it reaches the level's spawn interval.
    */
   float fishSpawnTimer;
   float decoSpawnTimer;
   private static Image harpoonImage = null;
   private static Image backgroundImage = null;
   private static Image skyImage = null;
   private static Image waterLineImage = null;
   private static Image waterLineImage2 = null;
   public static Image[] explosionFrames = null;
   private LevelStars stage;
   private Spawner spawner;
   private CatchChecker catchChecker;
   private Boat boat;
   /**
    * Fixed pools with null marking a free slot; a new entity takes the first null slot and is
    * dropped if none is free.
    */
   public Fish[] fishes;
   private DecoFish[] decoFishes;
   private Missile[] missiles;
   private int[] boatDamage;
   int streak;
   int bestStreak;
   int combo;
   int bestCombo;
   int coinsEarned;
   int score;
   private static float offsetX;
   private static float offsetY;
   private static float scrollBase;
   /**
    * Used as a countdown rather than damage: update takes one point every 80 delta units, and the
    * level ends at zero.
    */
   int hitPoints = 0;
   int maxHitPoints = 0;
   private float hitPointsPercent;
   private float leftBound;
   private float rightBound;
   private float bottomBound;
   private float waveBound;
   private int boatOffsetY;
   /**
    * Collects delta until 80 units have passed, then keeps the remainder so no time is lost
    * between ticks.
    */
   private float tickTimer = 0.0F;
   /**
    * Grows by delta*20, so the harpoon frame steps once per 50 delta units.
    */
   private float harpoonFrameTimer = 0.0F;
   private int harpoonSpeedLevel = 2;

   public GameScene() {
      // The boat is built with this offset before hit points are copied from it, so maxHitPoints
      // matches the boat's starting value.
      this.boatOffsetY = 95;
      this.boat = new Boat(this.boatOffsetY);
      this.spawner = new Spawner(this);
      this.catchChecker = new CatchChecker(this);
      this.stage = new LevelStars();
      this.hitPoints = this.maxHitPoints = this.boat.hitPoints;
      this.fishes = new Fish[20];
      this.boatDamage = new int[20];
      this.decoFishes = new DecoFish[10];
      this.missiles = new Missile[30];
      // syncWorld runs before the image loads because the sky and background paths use
      // LevelStars.worldNumber.
      this.stage.syncWorld();
      backgroundImage = ImageLoader.load((new StringBuffer("/gameplay/bg")).append(LevelStars.worldNumber).append(".png").toString());
      skyImage = ImageLoader.load((new StringBuffer("/gameplay/sky")).append(LevelStars.worldNumber).append(".png").toString());
      ImageLoader.load((new StringBuffer("/gameplay/boat1.png")).toString());
      harpoonImage = ImageLoader.load("/gameplay/harpoon_1.png");
      ImageLoader.load("/gameplay/aim.png");
      waterLineImage = ImageLoader.load("/gameplay/water_line1.png");
      waterLineImage2 = ImageLoader.load("/gameplay/water_line1.png");
      offsetX = 0.0F;
      offsetY = 0.0F;
      scrollBase = 0.0F;
      explosionFrames = new Image[4];

      for(int frame = 0; frame < explosionFrames.length; ++frame) {
         explosionFrames[frame] = ImageLoader.load((new StringBuffer("/gameplay/java_explosion")).append(frame + 1).append(".png").toString());
      }

      this.leftBound = -250.0F;
      this.rightBound = 600.0F;
      this.bottomBound = 300.0F;
      offsetX = 85.0F;
      offsetY = -36.0F;
      scrollBase = 20.0F;
      // These later values overwrite the ones just above and are the bounds render uses to cull
      // missiles and fish.
      this.leftBound = -450.0F;
      this.rightBound = 800.0F;
      this.bottomBound = 170.0F;
      // With offsetX 85 and offsetY -36 the harpoon sits at (183, 684).
      this.harpoonX = 98.0F + offsetX;
      this.harpoonY = 720.0F + offsetY;
      if (GameConfig.wideLayout) {
         this.waveX1 = 70.0F;
         this.waveWrapX = 672.0F;
         this.waveX2 = 672.0F;
         this.waveBound = -531.0F;
         // The later assignments win: waves start at -152 and 1190, wrap back to 1190 once past
         // -1490, and the water line lies at 790 - 36 = 754.
         this.waveX1 = -152.0F;
         this.waveWrapX = 1190.0F;
         this.waveX2 = 1190.0F;
         this.waveBound = -1490.0F;
         this.waterLineY = 790.0F + offsetY;
      }

      this.streak = 0;
      this.bestStreak = 0;
      this.bestCombo = 0;
      this.combo = 0;
      this.score = 0;
      this.bonusCount = 0;
      this.bonusTotal = 0;
      // Starting one below the interval makes the first fish appear after 300 delta units instead
      // of a full interval.
      this.fishSpawnTimer = GameData.spawnIntervals[MissionScreen.levelIndex] - 1;
      this.decoSpawnTimer = 0.0F;
      this.resetBoatDamage();
   }

   private void resetBoatDamage() {
      // Only combo and streak stages clear the damage array; score stages leave it as it is.
      if (LevelStars.stageType == 1 || LevelStars.stageType == 2) {
         for(int i = 0; i < this.boatDamage.length; ++i) {
            this.boatDamage[i] = 0;
         }
      }

   }

   public final void resetElapsed() {
      this.elapsedTime = 0;
   }

   private void spawnEntities() {
      // The timer resets even when no slot was free, so a full pool skips that spawn instead of
      // retrying next tick.
      if (this.fishSpawnTimer >= GameData.spawnIntervals[MissionScreen.levelIndex]) {
         int fishType = this.spawner.fishPicker.pick();
         Random rng = this.spawner.rng;
         // Rows are counted first so pickFreeRow can choose a lane from the current fish layout.
         this.spawner.countRows();
         Fish fish = new Fish(fishType, rng, this.spawner.pickFreeRow());

         for(int slot = 0; slot < this.fishes.length; ++slot) {
            if (this.fishes[slot] == null) {
               this.fishes[slot] = fish;
               break;
            }
         }

         this.fishSpawnTimer = 0.0F;
      }

      // A decorative fish appears every 15 timer units, that is every 4500 delta units.
      if (this.decoSpawnTimer >= 15.0F) {
         DecoFish decoFish = new DecoFish();

         for(int slot = 0; slot < this.decoFishes.length; ++slot) {
            if (this.decoFishes[slot] == null) {
               this.decoFishes[slot] = decoFish;
               break;
            }
         }

         this.decoSpawnTimer = 0.0F;
      }

   }

   public static void applyInput(PointerEvent event) {
   }

   public final void onKey(int keyCode) {
      // Only the 5 key fires, using the harpoon frame shown at that moment.
      if (keyCode == Canvas.KEY_NUM5) {
         this.fire(this.harpoonFrame);
      }

   }

   public static void init() {
   }

   private void recordResult() {
      // Coins are added on every level end, whether won or lost.
      PlayerCareer.coins += this.coinsEarned;
      LevelResultScreen.score = this.score;
      // Stage type 0 does not write LevelResultScreen.combo, so it keeps whatever value it had
      // before.
      if (LevelStars.stageType == 1) {
         LevelResultScreen.combo = this.bestCombo;
      }

      if (LevelStars.stageType == 2) {
         LevelResultScreen.combo = this.bestStreak;
      }

   }

   public final void fire(int frame) {
      // Only the first loaded launcher fires per call, so one key press launches at most one
      // missile.
      for(int i = 0; i < this.boat.loaded.length; ++i) {
         if (this.boat.loaded[i]) {
            // The angle in radians comes from the harpoonFrame field, not the frame parameter:
            // frame 1 gives 0.271, frame 36 gives 2.756. Up to frame 19 (1.549) cos is positive
            // and the missile moves toward smaller x; from frame 20 (1.62, past pi/2) it moves
            // toward larger x.
            this.shotAngle = this.harpoonFrame * 0.071D + 0.20000000298023224D;
            Missile missile = new Missile(this, this.shotAngle, 1, frame);

            for(int slot = 0; slot < this.missiles.length; ++slot) {
               if (this.missiles[slot] == null) {
                  this.missiles[slot] = missile;
                  break;
               }
            }

            // The launcher is emptied even if all 30 missile slots were full and the missile was
            // dropped.
            this.boat.loaded[i] = false;
            break;
         }
      }

   }

   private void reloadMissiles(int delta) {
      boolean allReady = true;

      int i;
      for(i = 0; i < this.boat.loaded.length; ++i) {
         if (!this.boat.loaded[i]) {
            allReady = false;
            break;
         }
      }

      // Nothing is done once every launcher is loaded. Otherwise each empty one gains
      // reloadSpeed/30*delta and becomes loaded at 1000; for example, a speed of 30 and delta 33
      // gives +33 per tick, about 31 ticks.
      if (!allReady) {
         for(i = 0; i < this.boat.loaded.length; ++i) {
            if (!this.boat.loaded[i]) {
               // The cast to int drops the fraction of the new sum on every tick, so part of each
               // step is lost.
               this.boat.reloadProgress[i] = (int)(this.boat.reloadProgress[i] + this.boat.reloadSpeed / 30.0D * delta);
               if (this.boat.reloadProgress[i] >= 1000) {
                  this.boat.loaded[i] = true;
                  this.boat.reloadProgress[i] = 0;
               }
            }
         }
      }

   }

   public final void update(int delta) {
      // Gameplay advances only while GameState.timerRunning is false, and the HUD is refreshed
      // only on those ticks too.
      if (!GameState.timerRunning) {
         this.elapsedTime += delta;
         // stage type 1: the combo ends after more than 11 seconds without a catch
         if (LevelStars.stageType == 1 && this.comboStarted) {
            CatchChecker monitor = this.catchChecker;
            // The combo timeout uses whole wall-clock seconds, not delta, so it keeps running
            // while updates are skipped.
            monitor.now = System.currentTimeMillis();
            monitor.secondsSinceCatch = monitor.now / 1000L - monitor.lastCatchSecond;
            if (monitor.secondsSinceCatch > 11L) {
               CatchChecker.resetCombo(this);
            }
         }

         // the harpoon image cycles from 1 up to 36 and back down
         this.harpoonFrameTimer += delta * 20;
         // Subtracting 1000 rather than zeroing keeps the leftover, so large deltas are not lost;
         // one full bounce of 70 steps takes 3500 delta units.
         if (this.harpoonFrameTimer >= 1000.0F) {
            this.harpoonFrameTimer -= 1000.0F;
            if (!this.harpoonFrameFalling) {
               ++this.harpoonFrame;
            }

            if (this.harpoonFrameFalling) {
               --this.harpoonFrame;
            }

            if (this.harpoonFrame >= 36) {
               this.harpoonFrameFalling = true;
            }

            if (this.harpoonFrame <= 1) {
               this.harpoonFrameFalling = false;
            }

            // The new image is loaded on every frame step, never on ticks between steps.
            harpoonImage = ImageLoader.load((new StringBuffer("/gameplay/harpoon_")).append(this.harpoonFrame).append(".png").toString());
         }

         if (GameConfig.wideLayout) {
            // Both wave strips drift left by 1/30 unit per delta unit; the else-if lets only one
            // strip wrap in a single tick.
            this.waveX1 -= 0.033333335F * delta;
            this.waveX2 -= 0.033333335F * delta;
            if (this.waveX1 < this.waveBound) {
               this.waveX1 = this.waveWrapX;
            } else if (this.waveX2 < this.waveBound) {
               this.waveX2 = this.waveWrapX;
            }
         }

         // Missiles and fish move before spawning and catch checks, so checkCatches sees this
         // tick's positions, and new fish are not tested before they have moved once.
         this.updateMissiles(delta);
         this.updateFishes(delta);
         this.fishSpawnTimer = (float)(this.fishSpawnTimer + 3.3333333333333335E-3D * delta);
         this.decoSpawnTimer = (float)(this.decoSpawnTimer + 3.3333333333333335E-3D * delta);
         this.spawnEntities();
         this.reloadMissiles(delta);
         this.catchChecker.checkCatches(this, this.missiles, this.fishes);
         this.tickTimer += delta;
         if (this.tickTimer >= 80.0F) {
            this.tickTimer -= 80.0F;
            --this.hitPoints;
            // For example, 750 of 1000 points gives 75.0, which the HUD receives truncated to an
            // int.
            this.hitPointsPercent = (float)this.hitPoints / this.maxHitPoints * 100.0F;
            if (this.hitPoints <= 0) {
               // A stage type other than 0, 1 or 2 leaves levelComplete at its previous value.
               switch(LevelStars.stageType) {
               case 0:
                  this.levelComplete = this.stage.awardStars(this.score);
                  break;
               case 1:
                  this.levelComplete = this.stage.awardComboStars(this.bestCombo);
                  break;
               case 2:
                  this.levelComplete = this.stage.awardStreakStars(this.bestStreak);
               }

               if (this.levelComplete) {
                  this.recordResult();
                  // The top score is kept per level index and replaced only by a strictly higher
                  // score.
                  if (this.score > PlayerCareer.topScores[LevelStars.levelIndex]) {
                     PlayerCareer.topScores[LevelStars.levelIndex] = this.score;
                  }

                  // A world's cleared count grows only when this level is that world's next
                  // uncleared one; world indices start at 0, 20 and 40, so level 43 in world 2
                  // advances world3Cleared only if it equals 3.
                  if (GameState.world == 0 && PlayerCareer.world1Cleared == LevelStars.levelIndex) {
                     ++PlayerCareer.world1Cleared;
                  } else if (GameState.world == 1 && PlayerCareer.world2Cleared == LevelStars.levelIndex - 20) {
                     ++PlayerCareer.world2Cleared;
                  } else if (GameState.world == 2 && PlayerCareer.world3Cleared == LevelStars.levelIndex - 40) {
                     ++PlayerCareer.world3Cleared;
                  }

                  // The total is recomputed from the three world counters instead of being
                  // incremented.
                  PlayerCareer.missionsCleared = PlayerCareer.world1Cleared + PlayerCareer.world2Cleared + PlayerCareer.world3Cleared;
                  LevelResultScreen.levelWon = true;
                  GameState.startShortTimer();
               } else {
                  this.recordResult();
                  if (this.score > PlayerCareer.topScores[LevelStars.levelIndex]) {
                     PlayerCareer.topScores[LevelStars.levelIndex] = this.score;
                  }

                  LevelResultScreen.levelWon = false;
                  // A loss does not touch the world counters, but score and coins are still
                  // recorded above.
                  GameState.startCountdown(true);
               }
            }
         }

         if (GameHud.instance != null) {
            // Each stage type sends its own third figure: none for score stages, the current combo
            // for type 1 and the current streak for type 2.
            if (LevelStars.stageType == 0) {
               GameHud.instance.setScore(this.score, (int)this.hitPointsPercent, this.countLoadedMissiles());
            } else if (LevelStars.stageType == 1) {
               GameHud.instance.setStatus(this.score, (int)this.hitPointsPercent, this.combo, this.countLoadedMissiles());
            } else if (LevelStars.stageType == 2) {
               GameHud.instance.setStatus(this.score, (int)this.hitPointsPercent, this.streak, this.countLoadedMissiles());
            }
         }

      }
   }

   private int countLoadedMissiles() {
      int count = 0;

      for(int i = 0; i < this.boat.loaded.length; ++i) {
         if (this.boat.loaded[i]) {
            ++count;
         }
      }

      return count;
   }

   private void updateFishes(int delta) {
      for(int i = 0; i < this.fishes.length; ++i) {
         if (this.fishes[i] != null) {
            Fish fish;
            boolean finished;
            // Direction 0 moves toward smaller x and any other value toward larger x, at speed/30
            // per delta unit; caught fish stop where they are.
            if (!this.fishes[i].caught) {
               fish = this.fishes[i];
               if (this.fishes[i].direction == 0) {
                  fish.x = (float)(fish.x - fish.speed / 30.0D * delta);
               } else {
                  fish.x = (float)(fish.x + fish.speed / 30.0D * delta);
               }
            }

            // explosion animation of a caught fish
            fish = this.fishes[i];
            if (this.fishes[i].caught) {
               // The explosion clock grows by a fixed 33 per update, not by delta.
               fish.explosionTime += 33;
               // Each 43-unit window sets one image, and explosionFrame makes sure it is set only
               // once. The images run 0,1,2,3,2,1,0: starting at 0, the clock reads 33, 66, 99,
               // 132 for images 0 to 3, 198, 231 and 264 for images 2, 1 and 0, while 165 changes
               // nothing. Because each step of 33 is shorter than a 43-unit window, no window is
               // skipped.
               if (fish.explosionTime >= 0 && fish.explosionTime < 43 && fish.explosionFrame == 0) {
                  fish.image = explosionFrames[0];
                  fish.explosionFrame++;
               }

               if (fish.explosionTime >= 43 && fish.explosionTime < 86 && fish.explosionFrame == 1) {
                  fish.image = explosionFrames[1];
                  fish.explosionFrame++;
               }

               if (fish.explosionTime >= 86 && fish.explosionTime < 129 && fish.explosionFrame == 2) {
                  fish.image = explosionFrames[2];
                  fish.explosionFrame++;
               }

               if (fish.explosionTime >= 129 && fish.explosionTime < 172 && fish.explosionFrame == 3) {
                  fish.image = explosionFrames[3];
                  fish.explosionFrame++;
               }

               if (fish.explosionTime >= 172 && fish.explosionTime < 215 && fish.explosionFrame == 4) {
                  fish.image = explosionFrames[2];
                  fish.explosionFrame++;
               }

               if (fish.explosionTime >= 215 && fish.explosionTime < 258 && fish.explosionFrame == 5) {
                  fish.image = explosionFrames[1];
                  fish.explosionFrame++;
               }

               if (fish.explosionTime >= 258 && fish.explosionTime < 350 && fish.explosionFrame == 6) {
                  fish.image = explosionFrames[0];
                  fish.explosionFrame++;
               }
            }

            fish = this.fishes[i];
            // A caught fish is freed only once its clock passes explosionEnd, which is held on the
            // fish itself.
            if (fish.caught && fish.explosionTime > fish.explosionEnd) {
               finished = true;
            } else {
               finished = false;
            }

            if (finished) {
               this.fishes[i] = null;
            }
         }
      }

   }

   private void updateMissiles(int delta) {
      for(int i = 0; i < this.missiles.length; ++i) {
         if (this.missiles[i] != null) {
            Missile missile = this.missiles[i];
            // Both axes subtract, so an angle between 0 and pi has positive sin and always moves
            // the missile toward smaller y.
            missile.x = (float)(missile.x - missile.speed * Math.cos(missile.angle) / 30 * delta);
            missile.y = (float)(missile.y - missile.speed * Math.sin(missile.angle) / 30 * delta);
         }
      }

   }

   final void render() {
      // Sky comes first and the background is drawn over it, starting a third of the screen height
      // plus 18 down.
      Painter.drawScaledRegion(skyImage, 0.0F, 0.0F, 0.0F, 0.0F, GameConfig.screenHeight, 1.0F, 1.0F);
      Painter.drawScaledRegion(backgroundImage, 0.0F, GameConfig.screenHeight / 3 + 18, 0.0F, 0.0F, GameConfig.screenHeight, 1.0F, 1.0F);

      int i;
      for(i = 0; i < this.missiles.length; ++i) {
         if (this.missiles[i] != null) {
            Missile missile = this.missiles[i];
            CameraView.drawCentered(missile.sprite, missile.x, missile.y, 1.0F, 1.0F);
            // A missile that leaves the area counts as a miss and clears both the combo and the
            // streak. Misses are only detected here, so skipping render leaves stray missiles in
            // the pool.
            if (this.missiles[i].direction == 0 && this.missiles[i].x <= this.leftBound) {
               this.missiles[i] = null;
               CatchChecker.resetCombo(this);
               CatchChecker.resetStreak(this);
            } else if (this.missiles[i].direction == 1 && this.missiles[i].x >= this.rightBound) {
               this.missiles[i] = null;
               CatchChecker.resetCombo(this);
               CatchChecker.resetStreak(this);
            } else if (this.missiles[i].y <= this.bottomBound) {
               this.missiles[i] = null;
               CatchChecker.resetCombo(this);
               CatchChecker.resetStreak(this);
            }
         }
      }

      if (GameConfig.wideLayout) {
         // This is the back wave layer, 20 units above the front one, drawn before fish so fish
         // pass in front of it.
         CameraView.drawCentered(waterLineImage, this.waveX1, this.waterLineY - 20.0F, 256.0F, 1.0F);
         CameraView.drawCentered(waterLineImage2, this.waveX2, this.waterLineY - 20.0F, 256.0F, 1.0F);
      }

      for(i = 0; i < this.fishes.length; ++i) {
         if (this.fishes[i] != null) {
            // Rows 0 to 7 all draw the same way; a fish with any other row is not drawn but is
            // still culled below.
            if (this.fishes[i].row == 7) {
               this.fishes[i].draw();
            } else if (this.fishes[i].row == 6) {
               this.fishes[i].draw();
            } else if (this.fishes[i].row == 5) {
               this.fishes[i].draw();
            } else if (this.fishes[i].row == 4) {
               this.fishes[i].draw();
            } else if (this.fishes[i].row == 3) {
               this.fishes[i].draw();
            } else if (this.fishes[i].row == 2) {
               this.fishes[i].draw();
            } else if (this.fishes[i].row == 1) {
               this.fishes[i].draw();
            } else if (this.fishes[i].row == 0) {
               this.fishes[i].draw();
            }

            // A fish that swims past the bound in its travel direction is removed without touching
            // the combo or streak.
            if (this.fishes[i].direction == 0 && this.fishes[i].x <= this.leftBound) {
               this.fishes[i] = null;
            } else if (this.fishes[i].direction == 1 && this.fishes[i].x >= this.rightBound) {
               this.fishes[i] = null;
            }
         }
      }

      // Harpoon, boat and front water line come last so they cover missiles and fish.
      CameraView.drawCentered(harpoonImage, this.harpoonX, this.harpoonY, 1.0F, 1.0F);
      CameraView.drawCentered(this.boat.image, this.boat.x, this.boat.y, this.boat.width, this.boat.height);
      if (GameConfig.wideLayout) {
         // The front wave layer at waterLineY overlaps the boat's lower part, which places the
         // boat in the water.
         CameraView.drawCentered(waterLineImage, this.waveX1, this.waterLineY, 256.0F, 1.0F);
         CameraView.drawCentered(waterLineImage2, this.waveX2, this.waterLineY, 256.0F, 1.0F);
      }

   }
}
