package dormerix.gameplay;

public final class CatchChecker
{
  private long timestamp;
  long lastHitTime;
  long seconds = 0;
  long lastSeconds = 0;
  private float fishX;
  private float fishY;
  private float boxX;
  private float boxY;
  private float boxWidth;
  private float boxHeight;
  
  private static void addEnergy(Fish fish, GameScene scene) {
      final int n = fish.type - 1;
      if (LevelStars.slotUnlocked[n] > 0 && scene.remaining <= scene.total) {
          scene.remaining += fish.energyGain;
          if (scene.remaining > scene.total) {
              scene.remaining = scene.total;
          }
      }
  }
public CatchChecker(GameScene gameScene) {
      new Spawner(gameScene);
  }
  
  static void resetChain(final GameScene gameScene) {
      if (LevelStars.stageType == 2) {
          gameScene.isReady = false;
          gameScene.hitCount = 0;
      }
  }
  
  static void resetStreak(final GameScene gameScene) {
      if (LevelStars.stageType == 1) {
          gameScene.timerEnabled = false;
          gameScene.secondaryCount = 0;
      }
  }
  
  public final void checkCatches(GameScene gameScene, Missile[] missiles, Fish[] fishes) {
      for (int i = 0; i < missiles.length; i++) {
          if (missiles[i] != null) {
              this.fishX = missiles[i].speed;
              this.fishY = missiles[i].travelLimit;
              for (int targetIndex = 0; targetIndex < fishes.length; targetIndex++) {
                  if (fishes[targetIndex] != null && !fishes[targetIndex].caught) {
                      this.boxX = fishes[targetIndex].x;
                      this.boxY = fishes[targetIndex].y;
                      this.boxWidth = fishes[targetIndex].width;
                      this.boxHeight = fishes[targetIndex].height;
                      if (this.boxX <= this.fishX && this.boxX + this.boxWidth >= this.fishX
                              && this.boxY <= this.fishY && this.boxY + this.boxHeight >= this.fishY) {
                          ++PlayerCareer.catches[fishes[targetIndex].type - 1];
                          final Fish fish = fishes[targetIndex];
                          if (LevelStars.stageType == 0) {
                              addEnergy(fish, gameScene);
                          }
                          else if (LevelStars.stageType == 1) {
                              addEnergy(fish, gameScene);
                              if (gameScene.timerEnabled) {
                                  ++gameScene.secondaryCount;
                              }
                              if (!gameScene.timerEnabled) {
                                  gameScene.timerEnabled = true;
                              }
                              this.timestamp = System.currentTimeMillis();
                              this.seconds = this.timestamp / 1000L;
                              if (gameScene.secondaryCount > gameScene.primaryCount) {
                                  gameScene.primaryCount = gameScene.secondaryCount;
                              }
                          }
                          else if (LevelStars.stageType == 2) {
                              if (LevelStars.slotTier[fish.type - 1] > 0 && gameScene.remaining <= gameScene.total) {
                                  gameScene.remaining += fish.energyGain;
                                  if (gameScene.remaining > gameScene.total) {
                                      gameScene.remaining = gameScene.total;
                                  }
                              }
                              if (LevelStars.slotUnlocked[fish.type - 1] > 0) {
                                  if (gameScene.isReady) {
                                      ++gameScene.hitCount;
                                  }
                                  if (!gameScene.isReady) {
                                      gameScene.isReady = true;
                                  }
                              }
                              else {
                                  resetChain(gameScene);
                              }
                              if (gameScene.hitCount > gameScene.missCount) {
                                  gameScene.missCount = gameScene.hitCount;
                              }
                          }
                          gameScene.bonusScore += fish.points;
                          gameScene.score += fish.timeBonus;
                          fishes[targetIndex].caught = true;
                          missiles[i] = null;
                          break;
                      }
                  }
              }
          }
      }
  }
}
