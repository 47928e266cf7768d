/*
 * Swaps one of three screen fragments into a container through FragmentTransactionHelper, never
 * adding to the back stack, so Back does not return to the previous fragment. The overloads limit
 * callers to HealthPocketFragment, HomeOrientationsFragment and MyHealthFragment, and all three
 * behave the same.
 */
package br.com.brisarix.saude.helpers;

import androidx.fragment.app.FragmentManager;

import br.com.brisarix.saude.fragment.HealthPocketFragment;
import br.com.brisarix.saude.fragment.HomeOrientationsFragment;
import br.com.brisarix.saude.fragment.MyHealthFragment;

public class FragmentNavigator {
    public static void replaceFragment(FragmentManager fragmentManager, int containerId, HealthPocketFragment fragment) {
        FragmentTransactionHelper.replaceFragment(fragmentManager, fragment, containerId, false);
    }

    public static void replaceFragment(FragmentManager fragmentManager, int containerId, HomeOrientationsFragment fragment) {
        FragmentTransactionHelper.replaceFragment(fragmentManager, fragment, containerId, false);
    }

    public static void replaceFragment(FragmentManager fragmentManager, int containerId, MyHealthFragment fragment) {
        FragmentTransactionHelper.replaceFragment(fragmentManager, fragment, containerId, false);
    }
}
