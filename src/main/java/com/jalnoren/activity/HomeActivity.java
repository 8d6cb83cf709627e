/*
 * Builds the home screen and passes each of its lifecycle callbacks, permission results included,
 * to every registered module through ModuleManager.each.
 */
package com.jalnoren.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;

import com.jalnoren.R;
import com.jalnoren.app.App;
import com.jalnoren.managers.SchemeManager;
import com.ralbetec.jalnoren.base.ModuleManager;
import com.ralbetec.jalnoren.baseservice.engine.EngineManager;

/**
 * The launcher: the game engine's view under a splash that stays until App.removeSplashView(); runs
 * the modules' home-page hooks. A jalnoren:// link it was opened with runs on the welcome scene.
 */
public class HomeActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ((ViewGroup) findViewById(R.id.home_root)).addView(EngineManager.start(this), 0);
        App.get().setSplashView(findViewById(R.id.home_splash));
        // The link is decoded and stored here; SchemeManager runs it later from onWelcomeScene.
        // Opening without data stores null, which clears any earlier link.
        SchemeManager.get().setScheme(getIntent().getData() == null ? null : Uri.decode(getIntent().getDataString()));
        ModuleManager.each(module -> module.onHomePageCreate(this, savedInstanceState));
    }

    @Override
    protected void onResume() {
        super.onResume();
        ModuleManager.each(module -> module.onHomePageResume(this));
    }

    @Override
    protected void onDestroy() {
        // Modules get their destroy hook before super.onDestroy, while the activity is still
        // whole.
        ModuleManager.each(module -> module.onHomePageDestroy(this));
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every module receives each result; the request code tells which request it answers.
        ModuleManager.each(module -> module.onRequestPermissionsResult(requestCode, permissions, grantResults));
    }

    @Override
    public void onBackPressed() {
        // While isLockGameBackPress is true, which is its starting value, back presses are
        // swallowed and the activity stays open.
        if (!App.get().isLockGameBackPress) {
            super.onBackPressed();
        }
    }
}
