// Stand-in for the 2D engine the game tables draw with: the engine-host activity. It makes the
// engine from createEngineOptions, puts its view under the table layout, then runs the hooks:
// onCreateResources, createScene (the scene shown first) and onSceneReady. The update loop runs
// while the activity is resumed.
package com.telrorix.testdex;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.brinelor.gamefun.choibaionline.R;

public abstract class ActivityBase extends BaseMapActivity {
    public Engine engine;

    public abstract Engine createEngineOptions();

    public void onCreateResources() {
    }

    public abstract Stage createScene();

    public void onSceneReady() {
    }

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        engine = createEngineOptions();
        EngineConfig config = engine.config;
        boolean landscape = config.orientation == EngineConfig.Orientation.LANDSCAPE;
        if (config.lockOrientation) {
            setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                    : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
        if (config.fullscreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (config.wakeLockEnabled) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        setContentView(R.layout.game_table);
        ViewGroup layout = (ViewGroup) findViewById(R.id.table_game_layout);
        layout.addView(new EngineView(this, engine), 0, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        onCreateResources();
        engine.setView(createScene());
        onSceneReady();
    }

    @Override
    protected void onResume() {
        super.onResume();
        engine.start();
    }

    @Override
    protected void onPause() {
        engine.stop();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        engine.release();
        super.onDestroy();
    }
}
