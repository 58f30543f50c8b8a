/*
 * A host receives the selected BackHandledFragment through its one callback.
 */
package com.lanlevel.tframework.tinterface;

import com.lanlevel.app.fragment.base.BackHandledFragment;

public interface BackHandledInterface {
    void setSelectedFragment(BackHandledFragment f);
}
