/*
 * Declares one DrawableResource per vector drawable and registers them by name for lookup. Each
 * Res.drawable property is lazy, and on first read it builds a resource whose id is "drawable:"
 * plus its name and whose single item points at the matching XML file under the MD prefix.
 * _collectCommonMainDrawable0Resources reads all twelve properties, which forces each one to be
 * built, and stores them under their bare names in the map it is given.
 * allDrawableResourcesDelegate calls it once to fill its map.
 */
package brabenex.shared.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

/**
 * Path prefix shared by every item, so "${MD}drawable/home_24px.xml" expands to
 * "composeResources/brabenex.shared.generated.resources/drawable/home_24px.xml".
 */
@OptIn(InternalResourceApi::class)
private const val MD: String = "composeResources/brabenex.shared.generated.resources/"

/**
 * Adds entries to the caller's map instead of creating one, so the caller owns the map, and
 * map.put overwrites any entry already stored under one of these keys.
 */
@InternalResourceApi
internal fun _collectCommonMainDrawable0Resources(map: MutableMap<String, DrawableResource>) {
  // Keys leave out the "drawable:" prefix used in the resource ids, so "home_24px" maps to the
  // resource with id "drawable:home_24px", and each key here matches its property's name.
  map.put("home_24px", Res.drawable.home_24px)
  map.put("ic_launcher_background", Res.drawable.ic_launcher_background)
  map.put("ic_launcher_foreground", Res.drawable.ic_launcher_foreground)
  map.put("brabenex_cropped", Res.drawable.brabenex_cropped)
  map.put("pinboard_24px", Res.drawable.pinboard_24px)
  map.put("refresh_24px", Res.drawable.refresh_24px)
  map.put("sentiment_neutral_24px", Res.drawable.sentiment_neutral_24px)
  map.put("settings_24px", Res.drawable.settings_24px)
  map.put("table_24px", Res.drawable.table_24px)
  map.put("update_24px", Res.drawable.update_24px)
  map.put("visibility_24px", Res.drawable.visibility_24px)
  map.put("visibility_off_24px", Res.drawable.visibility_off_24px)
}

/**
 * The set holds one ResourceItem with an empty qualifier set, so the same XML file serves every
 * environment. A new drawable needs a property of this shape and a put in the collector above
 * before it appears in the name map.
 */
public val Res.drawable.home_24px: DrawableResource by lazy {
      DrawableResource("drawable:home_24px", setOf(
        ResourceItem(setOf(), "${MD}drawable/home_24px.xml", -1, -1),
      ))
    }

public val Res.drawable.ic_launcher_background: DrawableResource by lazy {
      DrawableResource("drawable:ic_launcher_background", setOf(
        ResourceItem(setOf(), "${MD}drawable/ic_launcher_background.xml", -1, -1),
      ))
    }

public val Res.drawable.ic_launcher_foreground: DrawableResource by lazy {
      DrawableResource("drawable:ic_launcher_foreground", setOf(
        ResourceItem(setOf(), "${MD}drawable/ic_launcher_foreground.xml", -1, -1),
      ))
    }

public val Res.drawable.brabenex_cropped: DrawableResource by lazy {
      DrawableResource("drawable:brabenex_cropped", setOf(
        ResourceItem(setOf(), "${MD}drawable/brabenex_cropped.xml", -1, -1),
      ))
    }

public val Res.drawable.pinboard_24px: DrawableResource by lazy {
      DrawableResource("drawable:pinboard_24px", setOf(
        ResourceItem(setOf(), "${MD}drawable/pinboard_24px.xml", -1, -1),
      ))
    }

public val Res.drawable.refresh_24px: DrawableResource by lazy {
      DrawableResource("drawable:refresh_24px", setOf(
        ResourceItem(setOf(), "${MD}drawable/refresh_24px.xml", -1, -1),
      ))
    }

public val Res.drawable.sentiment_neutral_24px: DrawableResource by lazy {
      DrawableResource("drawable:sentiment_neutral_24px", setOf(
        ResourceItem(setOf(), "${MD}drawable/sentiment_neutral_24px.xml", -1, -1),
      ))
    }

public val Res.drawable.settings_24px: DrawableResource by lazy {
      DrawableResource("drawable:settings_24px", setOf(
        ResourceItem(setOf(), "${MD}drawable/settings_24px.xml", -1, -1),
      ))
    }

public val Res.drawable.table_24px: DrawableResource by lazy {
      DrawableResource("drawable:table_24px", setOf(
        ResourceItem(setOf(), "${MD}drawable/table_24px.xml", -1, -1),
      ))
    }

public val Res.drawable.update_24px: DrawableResource by lazy {
      DrawableResource("drawable:update_24px", setOf(
        ResourceItem(setOf(), "${MD}drawable/update_24px.xml", -1, -1),
      ))
    }

public val Res.drawable.visibility_24px: DrawableResource by lazy {
      DrawableResource("drawable:visibility_24px", setOf(
        ResourceItem(setOf(), "${MD}drawable/visibility_24px.xml", -1, -1),
      ))
    }

/**
 * As with the other properties, the id, the file path and the collector key all reuse the name
 * visibility_off_24px, so renaming only one of them breaks the link between key, id and file.
 */
public val Res.drawable.visibility_off_24px: DrawableResource by lazy {
      DrawableResource("drawable:visibility_off_24px", setOf(
        ResourceItem(setOf(), "${MD}drawable/visibility_off_24px.xml", -1, -1),
      ))
    }
