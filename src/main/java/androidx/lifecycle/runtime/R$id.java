/*
 * A single mutable static int holding a resource identifier, read under this field name.
 */
package androidx.lifecycle.runtime;

public abstract class R$id {
    public static int view_tree_lifecycle_owner = 2131230900;
}
