// Stand-in for the pre-androidx support library's AppCompatActivity, which the unjetified JiaoZiVideoPlayer 6.2.12 names: no activity of this app is one, so the player takes its plain-Activity path.
package android.support.v7.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {

    public ActionBar getSupportActionBar() {
        return null;
    }
}
