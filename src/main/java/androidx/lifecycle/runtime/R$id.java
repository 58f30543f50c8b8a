/*
 * Holds one constant integer id, view_tree_lifecycle_owner, that other code references statically.
 */
package androidx.lifecycle.runtime;

public abstract class R$id
{

  public static final int view_tree_lifecycle_owner = 0x7f09054c;
}
