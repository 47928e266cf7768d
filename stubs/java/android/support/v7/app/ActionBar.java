// Stand-in for the pre-androidx support library's ActionBar, named by the unjetified JiaoZiVideoPlayer 6.2.12 (only the members it calls).
package android.support.v7.app;

public abstract class ActionBar {

    public abstract void show();

    public abstract void hide();

    public void setShowHideAnimationEnabled(boolean enabled) {
    }
}
