package br.com.brisarix.saude.fragment;

import androidx.fragment.app.Fragment;

public abstract class ViewVisibilityFragment extends Fragment {
    @Override
    public void onStart() {
        // Passes true here and false in onStop, so the two overrides set opposite values.
        super.onStart();
        setMenuVisibility(true);
    }

    @Override
    public void onStop() {
        super.onStop();

        setMenuVisibility(false);
    }
}
