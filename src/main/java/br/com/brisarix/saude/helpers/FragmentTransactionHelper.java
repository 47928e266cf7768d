package br.com.brisarix.saude.helpers;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public final class FragmentTransactionHelper {
    public static void replaceFragment(FragmentManager fragmentManager, Fragment fragment, int containerId, boolean addToBackStack) {
        FragmentTransaction transaction = beginTransaction(fragmentManager);
        transaction.b(containerId, fragment);
        commitTransaction(transaction, addToBackStack);
    }

    public static void commitTransaction(FragmentTransaction transaction, boolean addToBackStack) {
        // Nothing happens for a null transaction or when e() returns true. The back-stack call
        // must come before the final a().
        if (transaction != null && !transaction.e()) {
            if (addToBackStack) transaction.a((String) null);
            transaction.a();
        }
    }

    public static FragmentTransaction beginTransaction(FragmentManager fragmentManager) {
        return fragmentManager.a();
    }
}
