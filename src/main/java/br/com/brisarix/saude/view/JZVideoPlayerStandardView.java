package br.com.brisarix.saude.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import br.com.brisarix.tim.saude.R;

import d.a.g_2;
import d.a.i_2;

/**
 * Standard player in which l, T, b0 and j0 stay hidden in every screen mode.
 */
public class JZVideoPlayerStandardView extends i_2 {

    public JZVideoPlayerStandardView(Context context) {
        super(context);
    }

    public JZVideoPlayerStandardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void a(Context context) {
        super.a(context);
        // These fields are static on g_2, so every player instance sees these values, not just
        // this one.
        g_2.K = 0;
        g_2.L = 1;
        g_2.N = true;
        g_2.I = false;
        g_2.J = false;
    }

    @Override
    public void a(String title, int screen, Object... objects) {
        super.a(title, screen, objects);
        // Branches on c as set by super.a. Values 1 to 3 hide T and b0, and 3 also hides all seven
        // controls.
        if (c == 2) {
            h.setImageResource(R.drawable.jz_shrink);
            T.setVisibility(View.GONE);
            b0.setVisibility(View.GONE);
        } else if (c == 1) {
            h.setImageResource(R.drawable.jz_enlarge);
            T.setVisibility(View.GONE);
            b0.setVisibility(View.GONE);
        } else if (c == 3) {
            T.setVisibility(View.GONE);
            b0.setVisibility(View.GONE);
            a(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
        } else if (c == 0) {
            // Mode 0 shows only the start button and the thumbnail.
            a(View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
        }
    }

    @Override
    public void a(int topVisibility, int bottomVisibility, int startButtonVisibility, int loadingVisibility,
                  int thumbVisibility, int progressVisibility, int retryVisibility) {
        super.a(topVisibility, bottomVisibility, startButtonVisibility, loadingVisibility,
                thumbVisibility, progressVisibility, retryVisibility);
        // topVisibility and retryVisibility are passed only to super.a; this override ignores
        // them.
        l.setVisibility(INVISIBLE);
        m_3.setVisibility(bottomVisibility);
        f.setVisibility(startButtonVisibility);
        V.setVisibility(loadingVisibility);
        a0.setVisibility(thumbVisibility);
        U.setVisibility(progressVisibility);
        T.setVisibility(GONE);
        b0.setVisibility(GONE);
        j0.setVisibility(GONE);
    }
}
