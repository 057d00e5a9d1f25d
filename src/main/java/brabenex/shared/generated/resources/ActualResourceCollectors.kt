/*
 * Exposes, through extension properties on Res, name-keyed maps of every drawable, string,
 * string-array, plural-string and font resource, each built once on first read. Each map starts
 * empty; the drawable and string maps are passed to a collector function before being returned,
 * while the other three are returned with nothing added, so they stay empty.
 */
package brabenex.shared.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

/**
 * Built by lazy, so the collector runs only on the first read of allDrawableResources and later
 * reads reuse the same map, and lazy's default lock keeps two threads from filling it twice.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
private val allDrawableResourcesDelegate: Map<String, DrawableResource> by lazy {
    val map = mutableMapOf<String, DrawableResource>()
    _collectCommonMainDrawable0Resources(map)
    map
}

@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
private val allStringResourcesDelegate: Map<String, StringResource> by lazy {
    val map = mutableMapOf<String, StringResource>()
    _collectCommonMainString0Resources(map)
    map
}

@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
private val allStringArrayResourcesDelegate: Map<String, StringArrayResource> by lazy {
    // No collector is called here, so allStringArrayResources is always an empty map, and
    // allPluralStringResources and allFontResources behave the same way.
    val map = mutableMapOf<String, StringArrayResource>()
    map
}

@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
private val allPluralStringResourcesDelegate: Map<String, PluralStringResource> by lazy {
    val map = mutableMapOf<String, PluralStringResource>()
    map
}

@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
private val allFontResourcesDelegate: Map<String, FontResource> by lazy {
    val map = mutableMapOf<String, FontResource>()
    map
}

/**
 * Each getter returns the shared private map, so every reader sees one instance.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.allDrawableResources: Map<String, DrawableResource>
    get() = allDrawableResourcesDelegate
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.allStringResources: Map<String, StringResource>
    get() = allStringResourcesDelegate
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.allStringArrayResources: Map<String, StringArrayResource>
    get() = allStringArrayResourcesDelegate
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.allPluralStringResources: Map<String, PluralStringResource>
    get() = allPluralStringResourcesDelegate
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.allFontResources: Map<String, FontResource>
    get() = allFontResourcesDelegate
