/*
 * Re-adds the scene's marker to its stage when the queued task runs.
 */
package com.telrorix.testdex;

final class ShowResultTask implements java.lang.Runnable {
  final SamScene scene;
  
  ShowResultTask(SamScene paramSamScene) {
    this.scene = paramSamScene;
  }
  
  @Override
  public final void run() {
    this.scene.scene.addActor(this.scene.position);
  }
}
