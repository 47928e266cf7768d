package br.com.brisarix.saude.fragment;

import androidx.fragment.app.Fragment;

public abstract class ViewVisibilityFragment extends Fragment {
    @Override
    public void g0() {
        // Passes true here and false in h0, so the two overrides set opposite values.
        super.g0();
        g(true);
    }

    @Override
    public void h0() {
        super.h0();

        g(false);
    }
}
