/*
 * Resolves hits between missiles and fish for a GameScene. checkCatches tests each live missile
 * against each uncaught fish with a point-in-box check. On a hit it bumps the career catch count
 * and applies the energy, combo or streak rules for the current LevelStars.stageType. It then adds
 * coins and score, marks the fish caught and empties the missile slot. resetCombo and resetStreak
 * clear the counters only for the stage type that uses them.
 */
package dormerix.gameplay;

public final class CatchChecker
{
  private long catchTime;
  long now;
  long lastCatchSecond = 0;
  long secondsSinceCatch = 0;
  private float missileX;
  private float missileY;
  private float boxX;
  private float boxY;
  private float boxWidth;
  private float boxHeight;
  
  /**
   * Adds the fish's energy to hit points, capped at maxHitPoints, only when the fish type counts
   * in LevelStars.targetFish. Example: hitPoints 90, max 100, energy 15 gives 105, which is
   * clamped to 100.
   */
  private static void addEnergy(Fish fish, GameScene scene) {
      final int n = fish.type - 1;
      if (LevelStars.targetFish[n] > 0 && scene.hitPoints <= scene.maxHitPoints) {
          scene.hitPoints += fish.energy;
          if (scene.hitPoints > scene.maxHitPoints) {
              scene.hitPoints = scene.maxHitPoints;
          }
      }
  }
public CatchChecker(GameScene gameScene) {
      // The new Spawner gets the scene but no reference to it is kept here.
      new Spawner(gameScene);
  }
  
  /**
   * Clears the streak only in stage type 2; other stage types keep their values.
   */
  static void resetStreak(final GameScene gameScene) {
      if (LevelStars.stageType == 2) {
          gameScene.streakStarted = false;
          gameScene.streak = 0;
      }
  }
  
  /**
   * Clears the combo only in stage type 1.
   */
  static void resetCombo(final GameScene gameScene) {
      if (LevelStars.stageType == 1) {
          gameScene.comboStarted = false;
          gameScene.combo = 0;
      }
  }
  
  public final void checkCatches(GameScene gameScene, Missile[] missiles, Fish[] fishes) {
      for (int i = 0; i < missiles.length; i++) {
          // Null slots are empty. A missile that hits is nulled below, so it cannot catch a second
          // fish.
          if (missiles[i] != null) {
              this.missileX = missiles[i].x;
              this.missileY = missiles[i].y;
              for (int targetIndex = 0; targetIndex < fishes.length; targetIndex++) {
                  // Fish already caught are skipped, so each fish scores once.
                  if (fishes[targetIndex] != null && !fishes[targetIndex].caught) {
                      this.boxX = fishes[targetIndex].x;
                      this.boxY = fishes[targetIndex].y;
                      this.boxWidth = fishes[targetIndex].width;
                      this.boxHeight = fishes[targetIndex].height;
                      // This is an inclusive point-in-rectangle test on the missile's position. A
                      // fish at x 100 with width 96 is hit by any missile x from 100 to 196, edges
                      // included.
                      if (this.boxX <= this.missileX && this.boxX + this.boxWidth >= this.missileX
                              && this.boxY <= this.missileY && this.boxY + this.boxHeight >= this.missileY) {
                          // Career catches are indexed by fish type minus one.
                          ++PlayerCareer.catches[fishes[targetIndex].type - 1];
                          final Fish fish = fishes[targetIndex];
                          if (LevelStars.stageType == 0) {
                              addEnergy(fish, gameScene);
                          }
                          else if (LevelStars.stageType == 1) {
                              addEnergy(fish, gameScene);
                              // The first catch only starts the combo at its current value, and
                              // each later catch while it is started adds one. So after a reset,
                              // the second catch makes combo 1.
                              if (gameScene.comboStarted) {
                                  ++gameScene.combo;
                              }
                              if (!gameScene.comboStarted) {
                                  gameScene.comboStarted = true;
                              }
                              // The catch time is kept in whole seconds in lastCatchSecond.
                              this.catchTime = System.currentTimeMillis();
                              this.lastCatchSecond = this.catchTime / 1000L;
                              if (gameScene.combo > gameScene.bestCombo) {
                                  gameScene.bestCombo = gameScene.combo;
                              }
                          }
                          else if (LevelStars.stageType == 2) {
                              // Stage type 2 grants energy by LevelStars.energyFish instead of
                              // targetFish, so it does not call addEnergy.
                              if (LevelStars.energyFish[fish.type - 1] > 0 && gameScene.hitPoints <= gameScene.maxHitPoints) {
                                  gameScene.hitPoints += fish.energy;
                                  if (gameScene.hitPoints > gameScene.maxHitPoints) {
                                      gameScene.hitPoints = gameScene.maxHitPoints;
                                  }
                              }
                              // Target fish grow the streak in the same way as the combo. Any
                              // other fish resets it through resetStreak.
                              if (LevelStars.targetFish[fish.type - 1] > 0) {
                                  if (gameScene.streakStarted) {
                                      ++gameScene.streak;
                                  }
                                  if (!gameScene.streakStarted) {
                                      gameScene.streakStarted = true;
                                  }
                              }
                              else {
                                  resetStreak(gameScene);
                              }
                              if (gameScene.streak > gameScene.bestStreak) {
                                  gameScene.bestStreak = gameScene.streak;
                              }
                          }
                          // Coins and score are added for every catch, whatever the stage type.
                          gameScene.coinsEarned += fish.coins;
                          gameScene.score += fish.score;
                          fishes[targetIndex].caught = true;
                          missiles[i] = null;
                          // Leaves the fish loop, because this missile slot is now null.
                          break;
                      }
                  }
              }
          }
      }
  }
}
