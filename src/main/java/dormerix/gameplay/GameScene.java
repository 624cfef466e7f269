package dormerix.gameplay;

import dormerix.core.GameConfig;
import dormerix.core.PointerEvent;
import dormerix.graphics.ImageLoader;
import dormerix.graphics.Painter;
import dormerix.menu.GameHud;
import dormerix.menu.LevelResultScreen;
import dormerix.menu.MissionScreen;

import java.util.Random;
import javax.microedition.lcdui.Image;

public final class GameScene {
   private int elapsedTime;
   private boolean levelComplete = false;
   private boolean isPaused = false;
   private boolean harpoonShrinking = false;
   private boolean isActive = false;
   boolean isReady = false;
   boolean timerEnabled = false;
   private float waveX1;
   private float waveX2;
   private float waveWrapX;
   private float waterLineY;
   private double projectileSpeed = 0.0D;
   private float harpoonX;
   private float harpoonY;
   private int bonusCount;
   private int bonusTotal;
   public int harpoonLevel = 1;
   float boatSpawnTimer;
   float obstacleSpawnTimer;
   private static Image harpoonImage = null;
   private static Image backgroundImage = null;
   private static Image skyImage = null;
   private static Image waterLineImage = null;
   private static Image waterLineImage2 = null;
   public static Image[] explosionFrames = null;
   private LevelStars stage;
   private Spawner spawner;
   private CatchChecker idleMonitor;
   private Boat launcher;
   public Fish[] boats;
   private DecoFish[] obstacles;
   private Missile[] projectiles;
   private int[] boatDamage;
   int hitCount;
   int missCount;
   int secondaryCount;
   int primaryCount;
   int bonusScore;
   int score;
   private static float offsetX;
   private static float offsetY;
   private static float scrollBase;
   int remaining = 0;
   int total = 0;
   private float progressPercent;
   private float leftBound;
   private float rightBound;
   private float bottomBound;
   private float waveBound;
   private int launcherCapacity;
   private float tickTimer = 0.0F;
   private float harpoonTimer = 0.0F;
   private int harpoonSpeedLevel = 2;

   public GameScene() {
      this.launcherCapacity = 95;
      this.launcher = new Boat(this.launcherCapacity);
      this.spawner = new Spawner(this);
      this.idleMonitor = new CatchChecker(this);
      this.stage = new LevelStars();
      this.remaining = this.total = this.launcher.frames;
      this.boats = new Fish[20];
      this.boatDamage = new int[20];
      this.obstacles = new DecoFish[10];
      this.projectiles = new Missile[30];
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
      this.leftBound = -450.0F;
      this.rightBound = 800.0F;
      this.bottomBound = 170.0F;
      this.harpoonX = 98.0F + offsetX;
      this.harpoonY = 720.0F + offsetY;
      if (GameConfig.wideLayout) {
         this.waveX1 = 70.0F;
         this.waveWrapX = 672.0F;
         this.waveX2 = 672.0F;
         this.waveBound = -531.0F;
         this.waveX1 = -152.0F;
         this.waveWrapX = 1190.0F;
         this.waveX2 = 1190.0F;
         this.waveBound = -1490.0F;
         this.waterLineY = 790.0F + offsetY;
      }

      this.hitCount = 0;
      this.missCount = 0;
      this.primaryCount = 0;
      this.secondaryCount = 0;
      this.score = 0;
      this.bonusCount = 0;
      this.bonusTotal = 0;
      this.boatSpawnTimer = (float)(GameData.spawnIntervals[MissionScreen.levelIndex] - 1);
      this.obstacleSpawnTimer = 0.0F;
      this.resetBoatDamage();
   }

   private void resetBoatDamage() {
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
      if (this.boatSpawnTimer >= (float)GameData.spawnIntervals[MissionScreen.levelIndex]) {
         int fishType = this.spawner.table.pick();
         Random rng = this.spawner.rng;
         this.spawner.countSlots();
         Fish fish = new Fish(fishType, rng, this.spawner.pickFreeSlot());

         for(int slot = 0; slot < this.boats.length; ++slot) {
            if (this.boats[slot] == null) {
               this.boats[slot] = fish;
               break;
            }
         }

         this.boatSpawnTimer = 0.0F;
      }

      if (this.obstacleSpawnTimer >= 15.0F) {
         DecoFish decoFish = new DecoFish();

         for(int slot = 0; slot < this.obstacles.length; ++slot) {
            if (this.obstacles[slot] == null) {
               this.obstacles[slot] = decoFish;
               break;
            }
         }

         this.obstacleSpawnTimer = 0.0F;
      }

   }

   public static void applyInput(PointerEvent event) {
      int x = event.x;
      int y = event.y;
   }

   public final void onKey(int keyCode) {
      if (keyCode == 53) {
         this.fire(this.harpoonLevel);
      }

   }

   public static void init() {
   }

   private void saveProgress() {
      PlayerCareer.coins += this.bonusScore;
      LevelResultScreen.score = this.score;
      if (LevelStars.stageType == 1) {
         LevelResultScreen.combo = this.primaryCount;
      }

      if (LevelStars.stageType == 2) {
         LevelResultScreen.combo = this.missCount;
      }

   }

   public final void fire(int level) {
      for(int i = 0; i < this.launcher.visible.length; ++i) {
         if (this.launcher.visible[i]) {
            this.projectileSpeed = (double)this.harpoonLevel * 0.071D + 0.20000000298023224D;
            Missile missile = new Missile(this, this.projectileSpeed, 1, level);

            for(int slot = 0; slot < this.projectiles.length; ++slot) {
               if (this.projectiles[slot] == null) {
                  this.projectiles[slot] = missile;
                  break;
               }
            }

            this.launcher.visible[i] = false;
            break;
         }
      }

   }

   private void reloadLauncher(int delta) {
      boolean allReady = true;

      int i;
      for(i = 0; i < this.launcher.visible.length; ++i) {
         if (!this.launcher.visible[i]) {
            allReady = false;
            break;
         }
      }

      if (!allReady) {
         for(i = 0; i < this.launcher.visible.length; ++i) {
            if (!this.launcher.visible[i]) {
               int[] hits = this.launcher.hits;
               hits[i] = (int)((double)hits[i] + this.launcher.speedFactor / (double)30.0F * (double)delta);
               if (this.launcher.hits[i] >= 1000) {
                  this.launcher.visible[i] = true;
                  this.launcher.hits[i] = 0;
               }
            }
         }
      }

   }

   public final void update(int delta) {
      if (!GameState.timerRunning) {
         this.elapsedTime += delta;
         // stage type 1: seconds since the monitor's start, reset after more than 11
         if (LevelStars.stageType == 1 && this.timerEnabled) {
            CatchChecker monitor = this.idleMonitor;
            monitor.lastHitTime = System.currentTimeMillis();
            monitor.lastSeconds = monitor.lastHitTime / 1000L - monitor.seconds;
            if (monitor.lastSeconds > 11L) {
               CatchChecker.resetStreak(this);
            }
         }

         // the harpoon image cycles from 1 up to 36 and back down
         this.harpoonTimer += (float)(delta * 20);
         if (this.harpoonTimer >= 1000.0F) {
            this.harpoonTimer -= 1000.0F;
            if (!this.harpoonShrinking) {
               ++this.harpoonLevel;
            }

            if (this.harpoonShrinking) {
               --this.harpoonLevel;
            }

            if (this.harpoonLevel >= 36) {
               this.harpoonShrinking = true;
            }

            if (this.harpoonLevel <= 1) {
               this.harpoonShrinking = false;
            }

            harpoonImage = ImageLoader.load((new StringBuffer("/gameplay/harpoon_")).append(this.harpoonLevel).append(".png").toString());
         }

         if (GameConfig.wideLayout) {
            this.waveX1 -= 0.033333335F * (float)delta;
            this.waveX2 -= 0.033333335F * (float)delta;
            if (this.waveX1 < this.waveBound) {
               this.waveX1 = this.waveWrapX;
            } else if (this.waveX2 < this.waveBound) {
               this.waveX2 = this.waveWrapX;
            }
         }

         this.updateProjectiles(delta);
         this.updateBoats(delta);
         this.boatSpawnTimer = (float)((double)this.boatSpawnTimer + 3.3333333333333335E-3D * (double)delta);
         this.obstacleSpawnTimer = (float)((double)this.obstacleSpawnTimer + 3.3333333333333335E-3D * (double)delta);
         this.spawnEntities();
         this.reloadLauncher(delta);
         this.idleMonitor.checkCatches(this, this.projectiles, this.boats);
         this.tickTimer += (float)delta;
         if (this.tickTimer >= 80.0F) {
            this.tickTimer -= 80.0F;
            --this.remaining;
            this.progressPercent = (float)this.remaining / (float)this.total * 100.0F;
            if (this.remaining <= 0) {
               switch(LevelStars.stageType) {
               case 0:
                  this.levelComplete = this.stage.awardStars(this.score);
                  break;
               case 1:
                  this.levelComplete = this.stage.awardAltStars(this.primaryCount);
                  break;
               case 2:
                  this.levelComplete = this.stage.awardLateStars(this.missCount);
               }

               if (this.levelComplete) {
                  this.saveProgress();
                  if (this.score > PlayerCareer.topScores[LevelStars.levelIndex]) {
                     PlayerCareer.topScores[LevelStars.levelIndex] = this.score;
                  }

                  if (GameState.gameMode == 0 && PlayerCareer.world1Cleared == LevelStars.levelIndex) {
                     ++PlayerCareer.world1Cleared;
                  } else if (GameState.gameMode == 1 && PlayerCareer.world2Cleared == LevelStars.levelIndex - 20) {
                     ++PlayerCareer.world2Cleared;
                  } else if (GameState.gameMode == 2 && PlayerCareer.world3Cleared == LevelStars.levelIndex - 40) {
                     ++PlayerCareer.world3Cleared;
                  }

                  PlayerCareer.missionsCleared = PlayerCareer.world1Cleared + PlayerCareer.world2Cleared + PlayerCareer.world3Cleared;
                  LevelResultScreen.levelWon = true;
                  GameState.startShortTimer();
               } else {
                  this.saveProgress();
                  if (this.score > PlayerCareer.topScores[LevelStars.levelIndex]) {
                     PlayerCareer.topScores[LevelStars.levelIndex] = this.score;
                  }

                  LevelResultScreen.levelWon = false;
                  GameState.startCountdown(true);
               }
            }
         }

         if (GameHud.instance != null) {
            if (LevelStars.stageType == 0) {
               GameHud.instance.setScore(this.score, (int)this.progressPercent, this.countFreeSlots());
            } else if (LevelStars.stageType == 1) {
               GameHud.instance.setStatus(this.score, (int)this.progressPercent, this.secondaryCount, this.countFreeSlots());
            } else if (LevelStars.stageType == 2) {
               GameHud.instance.setStatus(this.score, (int)this.progressPercent, this.hitCount, this.countFreeSlots());
            }
         }

      }
   }

   private int countFreeSlots() {
      int count = 0;

      for(int i = 0; i < this.launcher.visible.length; ++i) {
         if (this.launcher.visible[i]) {
            ++count;
         }
      }

      return count;
   }

   private void updateBoats(int delta) {
      for(int i = 0; i < this.boats.length; ++i) {
         if (this.boats[i] != null) {
            Fish boat;
            boolean finished;
            if (!this.boats[i].caught) {
               boat = this.boats[i];
               if (this.boats[i].variant == 0) {
                  boat.x = (float)((double)boat.x - boat.speed / (double)30.0F * (double)delta);
               } else {
                  boat.x = (float)((double)boat.x + boat.speed / (double)30.0F * (double)delta);
               }
            }

            // explosion animation of a caught fish
            boat = this.boats[i];
            if (this.boats[i].caught) {
               boat.targetIndex += 33;
               if (boat.targetIndex >= 0 && boat.targetIndex < 43 && boat.delay == 0) {
                  boat.image = explosionFrames[0];
                  boat.delay++;
               }

               if (boat.targetIndex >= 43 && boat.targetIndex < 86 && boat.delay == 1) {
                  boat.image = explosionFrames[1];
                  boat.delay++;
               }

               if (boat.targetIndex >= 86 && boat.targetIndex < 129 && boat.delay == 2) {
                  boat.image = explosionFrames[2];
                  boat.delay++;
               }

               if (boat.targetIndex >= 129 && boat.targetIndex < 172 && boat.delay == 3) {
                  boat.image = explosionFrames[3];
                  boat.delay++;
               }

               if (boat.targetIndex >= 172 && boat.targetIndex < 215 && boat.delay == 4) {
                  boat.image = explosionFrames[2];
                  boat.delay++;
               }

               if (boat.targetIndex >= 215 && boat.targetIndex < 258 && boat.delay == 5) {
                  boat.image = explosionFrames[1];
                  boat.delay++;
               }

               if (boat.targetIndex >= 258 && boat.targetIndex < 350 && boat.delay == 6) {
                  boat.image = explosionFrames[0];
                  boat.delay++;
               }
            }

            boat = this.boats[i];
            if (boat.caught && boat.targetIndex > boat.maxY) {
               finished = true;
            } else {
               finished = false;
            }

            if (finished) {
               this.boats[i] = null;
            }
         }
      }

   }

   private void updateProjectiles(int delta) {
      for(int i = 0; i < this.projectiles.length; ++i) {
         if (this.projectiles[i] != null) {
            Missile missile = this.projectiles[i];
            missile.speed = (float)((double)missile.speed - (double)missile.bonus * Math.cos(missile.damage) / (double)30 * (double)delta);
            missile.travelLimit = (float)((double)missile.travelLimit - (double)missile.bonus * Math.sin(missile.damage) / (double)30 * (double)delta);
         }
      }

   }

   final void render() {
      Painter.drawScaledRegion(skyImage, 0.0F, 0.0F, 0.0F, 0.0F, GameConfig.screenHeight, 1.0F, 1.0F);
      Painter.drawScaledRegion(backgroundImage, 0.0F, (float)(GameConfig.screenHeight / 3 + 18), 0.0F, 0.0F, GameConfig.screenHeight, 1.0F, 1.0F);

      int i;
      for(i = 0; i < this.projectiles.length; ++i) {
         if (this.projectiles[i] != null) {
            Missile missile = this.projectiles[i];
            CameraView.drawCentered(missile.sprite, missile.speed, missile.travelLimit, 1.0F, 1.0F);
            if (this.projectiles[i].heavyDamage == 0 && this.projectiles[i].speed <= this.leftBound) {
               this.projectiles[i] = null;
               CatchChecker.resetStreak(this);
               CatchChecker.resetChain(this);
            } else if (this.projectiles[i].heavyDamage == 1 && this.projectiles[i].speed >= this.rightBound) {
               this.projectiles[i] = null;
               CatchChecker.resetStreak(this);
               CatchChecker.resetChain(this);
            } else if (this.projectiles[i].travelLimit <= this.bottomBound) {
               this.projectiles[i] = null;
               CatchChecker.resetStreak(this);
               CatchChecker.resetChain(this);
            }
         }
      }

      if (GameConfig.wideLayout) {
         CameraView.drawCentered(waterLineImage, this.waveX1, this.waterLineY - 20.0F, 256.0F, 1.0F);
         CameraView.drawCentered(waterLineImage2, this.waveX2, this.waterLineY - 20.0F, 256.0F, 1.0F);
      }

      for(i = 0; i < this.boats.length; ++i) {
         if (this.boats[i] != null) {
            if (this.boats[i].row == 7) {
               this.boats[i].draw();
            } else if (this.boats[i].row == 6) {
               this.boats[i].draw();
            } else if (this.boats[i].row == 5) {
               this.boats[i].draw();
            } else if (this.boats[i].row == 4) {
               this.boats[i].draw();
            } else if (this.boats[i].row == 3) {
               this.boats[i].draw();
            } else if (this.boats[i].row == 2) {
               this.boats[i].draw();
            } else if (this.boats[i].row == 1) {
               this.boats[i].draw();
            } else if (this.boats[i].row == 0) {
               this.boats[i].draw();
            }

            if (this.boats[i].variant == 0 && this.boats[i].x <= this.leftBound) {
               this.boats[i] = null;
            } else if (this.boats[i].variant == 1 && this.boats[i].x >= this.rightBound) {
               this.boats[i] = null;
            }
         }
      }

      CameraView.drawCentered(harpoonImage, this.harpoonX, this.harpoonY, 1.0F, 1.0F);
      CameraView.drawCentered(this.launcher.image, this.launcher.y, this.launcher.x, this.launcher.width, this.launcher.height);
      if (GameConfig.wideLayout) {
         CameraView.drawCentered(waterLineImage, this.waveX1, this.waterLineY, 256.0F, 1.0F);
         CameraView.drawCentered(waterLineImage2, this.waveX2, this.waterLineY, 256.0F, 1.0F);
      }

   }
}
