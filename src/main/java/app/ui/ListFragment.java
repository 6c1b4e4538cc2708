/*
 * Base for the list screens, whose reload() hook does nothing unless a subclass overrides it.
 */
package app.ui;

import androidx.fragment.app.Fragment;

public class ListFragment extends Fragment {



    public void reload(){

    }

}
