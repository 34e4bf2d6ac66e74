package com.ixdelin.lianlianujia.uirebild.music_player.base;

/**
 * Base of a music-box screen that holds fragments (in R.id.fragment_container); the fragments
 * change through BaseFragment.switchFragment and go back with the back key.
 */
public abstract class BaseFragmentActivity extends BaseMusicActivity {

    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }
}
