/*
 * Keeps one process-wide instance holding two untyped stacks for fragments and parent fragments;
 * the getters return the stacks themselves, so callers push and pop on the shared objects
 * directly.
 */
package com.lanlevel.app;

import com.lanlevel.app.fragment.base.BackHandledFragment;

import java.util.Stack;

public class APP {
    Stack fragments = new Stack();

    Stack parentfragments = new Stack();

    private APP() {
    }

    private static abstract class SingletonHolder{

        private static APP instance = new APP();
    }

    public static APP getInstance()
    {
        return SingletonHolder.instance;
    }

    public Stack getFragments() {
        return fragments;
    }

    public Stack getParentfragments() {
        return parentfragments;
    }

    public BackHandledFragment getLastParentfragment() {
        // Reads the top entry without removing it; on an empty stack the index is -1 and get
        // throws.
        return (BackHandledFragment)parentfragments.get(parentfragments.size() - 1);
    }
}
