/*
 * Wraps fragment transactions: replaceFragment begins a transaction, replaces the container's
 * content and hands it to commitTransaction, which optionally adds it to the back stack and then
 * commits. As with FragmentTransaction.commit, the commit is asynchronous, so the new fragment is
 * not yet attached when these methods return.
 */
package br.com.brisarix.saude.helpers;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public final class FragmentTransactionHelper {
    public static void replaceFragment(FragmentManager fragmentManager, Fragment fragment, int containerId, boolean addToBackStack) {
        FragmentTransaction transaction = beginTransaction(fragmentManager);
        transaction.replace(containerId, fragment);
        commitTransaction(transaction, addToBackStack);
    }

    public static void commitTransaction(FragmentTransaction transaction, boolean addToBackStack) {
        // Nothing happens for a null transaction or when isEmpty() returns true. The back-stack call
        // must come before the final commit().
        if (transaction != null && !transaction.isEmpty()) {
            if (addToBackStack) transaction.addToBackStack(null);
            transaction.commit();
        }
    }

    public static FragmentTransaction beginTransaction(FragmentManager fragmentManager) {
        return fragmentManager.beginTransaction();
    }
}
