/*
 * Gives the resource accessors their receiver: two empty nested objects for extensions.
 */
package brabenex.shared.generated.resources

/**
 * The receiver of the generated `Res.drawable.*` and `Res.string.*` accessors.
 */
object Res {
    object drawable

    object string
}
