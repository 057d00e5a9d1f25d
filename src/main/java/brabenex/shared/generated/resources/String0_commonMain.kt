/*
 * Declares 49 localized string resources and where each one's text is stored. Each property
 * builds, on first read, a StringResource whose items point to a byte range in one of two .cvr
 * files: a German (de, DE) file and an unqualified default file. The collector function reads
 * every property and stores it in a caller-supplied map under its key. Code that needs lookup by
 * name goes through that map, while other code reads the properties directly. No call order is
 * required, since lazy yields the same instance whether a property is read before or after
 * collection.
 */
package brabenex.shared.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.RegionQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

// Base path of the generated Compose resource files
private const val MD = "composeResources/brabenex.shared.generated.resources/"
/**
 * Fills the given map with every string resource declared below, keyed by the same key passed as
 * the second StringResource argument. Reading each Res.string property here runs its lazy
 * initializer, so after this call all 49 StringResource objects exist. MutableMap.put replaces any
 * earlier value under the same key, so calling this twice, or with a map that already holds one of
 * these keys, overwrites rather than duplicates. It only adds and never clears the map. Callers
 * must opt in to InternalResourceApi to call it.
 */
@InternalResourceApi
internal fun _collectCommonMainString0Resources(map: MutableMap<String, StringResource>) {
  // Each map key must equal the key inside the matching StringResource; if they disagree, a lookup
  // by name returns a resource whose own key differs from the one asked for.
  map.put("about_this_app", Res.string.about_this_app)
  map.put("app_caption", Res.string.app_caption)
  map.put("app_name", Res.string.app_name)
  map.put("appearance", Res.string.appearance)
  map.put("courses", Res.string.courses)
  map.put("developer", Res.string.developer)
  map.put("developer_name", Res.string.developer_name)
  map.put("dont_override", Res.string.dont_override)
  map.put("enter_plan_layout", Res.string.enter_plan_layout)
  map.put("functionality", Res.string.functionality)
  map.put("header_invalid", Res.string.header_invalid)
  map.put("header_not_set", Res.string.header_not_set)
  map.put("hide_password", Res.string.hide_password)
  map.put("license", Res.string.license)
  map.put("license_link", Res.string.license_link)
  map.put("license_name", Res.string.license_name)
  map.put("log_in", Res.string.log_in)
  map.put("log_in_to_dsb", Res.string.log_in_to_dsb)
  map.put("no_internet", Res.string.no_internet)
  map.put("no_replacements_available", Res.string.no_replacements_available)
  map.put("override_dark", Res.string.override_dark)
  map.put("override_light", Res.string.override_light)
  map.put("override_system_theme", Res.string.override_system_theme)
  map.put("password", Res.string.password)
  map.put("password_not_set", Res.string.password_not_set)
  map.put("personalize_plan", Res.string.personalize_plan)
  map.put("pinboard", Res.string.pinboard)
  map.put("plan", Res.string.plan)
  map.put("plan_layout", Res.string.plan_layout)
  map.put("refresh", Res.string.refresh)
  map.put("replacements", Res.string.replacements)
  map.put("save_personalizations", Res.string.save_personalizations)
  map.put("save_plan_layout", Res.string.save_plan_layout)
  map.put("settings", Res.string.settings)
  map.put("show_password", Res.string.show_password)
  map.put("subject_in", Res.string.subject_in)
  map.put("subject_in_room", Res.string.subject_in_room)
  map.put("subjects_one_per_line", Res.string.subjects_one_per_line)
  map.put("table", Res.string.table)
  // These three keys share a prefix but put compares whole strings, so none of them replaces
  // another.
  map.put("tablemapper", Res.string.tablemapper)
  map.put("tablemapper_encoding", Res.string.tablemapper_encoding)
  map.put("tablemapper_explanation", Res.string.tablemapper_explanation)
  map.put("unexpected_exception", Res.string.unexpected_exception)
  map.put("updating", Res.string.updating)
  map.put("username", Res.string.username)
  map.put("username_not_set", Res.string.username_not_set)
  map.put("username_password_wrong", Res.string.username_password_wrong)
  map.put("version", Res.string.version)
  // A property added below also needs a matching put here, or it can be read directly but not
  // found through the map.
  map.put("version_code", Res.string.version_code)
}

/**
 * Built once on first read by lazy, which synchronizes by default, so concurrent first reads still
 * get one instance. The resource library picks an item by matching its qualifiers against the
 * current environment, and the empty qualifier set is the fallback. Here a German (Germany)
 * environment reads 42 bytes from offset 10 of the de-rDE file; other environments fall back to 42
 * bytes from offset 10 of the default file.
 */
internal val Res.string.about_this_app: StringResource by lazy {
  // The first argument is the id with a string: prefix, the second the plain key that the
  // collector also uses; both must name the same entry.
  StringResource(
    "string:about_this_app", "about_this_app",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de"),RegionQualifier("DE")), "${MD}values-de-rDE/strings.commonMain.cvr", 10, 42),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 10, 42),
    )
  )
}

/**
 * The two files hold different lengths here: 87 bytes from offset 53 in German, 83 from offset 53
 * in the default file. Offsets and sizes are per file and can't be copied between items. In German
 * this range ends at 53 + 87 = 140, and appearance starts at 141, so the ranges don't overlap.
 */
internal val Res.string.app_caption: StringResource by lazy {
  StringResource(
    "string:app_caption", "app_caption",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de"),RegionQualifier("DE")), "${MD}values-de-rDE/strings.commonMain.cvr", 53, 87),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 53, 83),
    )
  )
}

/**
 * Only the unqualified item exists, so every environment, German included, reads the same 28 bytes
 * at offset 137 of the default file.
 */
internal val Res.string.app_name: StringResource by lazy {
  StringResource(
    "string:app_name", "app_name",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 137, 28),
    )
  )
}

/**
 * Offsets diverge between the files from here on: default 166 = German 141 + 29 (app_name's 28
 * bytes plus one, present only in the default file) - 4 (app_caption is 4 bytes longer in German).
 */
internal val Res.string.appearance: StringResource by lazy {
  StringResource(
    "string:appearance", "appearance",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de"),RegionQualifier("DE")), "${MD}values-de-rDE/strings.commonMain.cvr", 141, 30),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 166, 34),
    )
  )
}

/**
 * Here the default text is longer, 55 bytes against 35 in German, so neither file is uniformly
 * longer than the other.
 */
internal val Res.string.courses: StringResource by lazy {
  StringResource(
    "string:courses", "courses",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de"),RegionQualifier("DE")), "${MD}values-de-rDE/strings.commonMain.cvr", 172, 35),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 201, 55),
    )
  )
}

internal val Res.string.developer: StringResource by lazy {
  StringResource(
    "string:developer", "developer",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de"),RegionQualifier("DE")), "${MD}values-de-rDE/strings.commonMain.cvr", 208, 33),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 292, 33),
    )
  )
}

/**
 * Offsets don't follow the alphabetical order of the properties. In the default file this entry
 * sits at 257, before developer at 292. Changing one entry's text length moves every range stored
 * after it in that file, whichever property declares it.
 */
internal val Res.string.developer_name: StringResource by lazy {
  StringResource(
    "string:developer_name", "developer_name",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 257, 34),
    )
  )
}

internal val Res.string.dont_override: StringResource by lazy {
  StringResource(
    "string:dont_override", "dont_override",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de"),RegionQualifier("DE")), "${MD}values-de-rDE/strings.commonMain.cvr", 242, 73),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 326, 57),
    )
  )
}

internal val Res.string.enter_plan_layout: StringResource by lazy {
  StringResource(
    "string:enter_plan_layout", "enter_plan_layout",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de"),RegionQualifier("DE")), "${MD}values-de-rDE/strings.commonMain.cvr", 316, 53),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 384, 49),
    )
  )
}

internal val Res.string.functionality: StringResource by lazy {
  StringResource(
    "string:functionality", "functionality",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de"),RegionQualifier("DE")), "${MD}values-de-rDE/strings.commonMain.cvr", 370, 41),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 434, 41),
    )
  )
}

internal val Res.string.header_invalid: StringResource by lazy {
  StringResource(
    "string:header_invalid", "header_invalid",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de"),RegionQualifier("DE")), "${MD}values-de-rDE/strings.commonMain.cvr", 412, 78),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 476, 78),
    )
  )
}

internal val Res.string.header_not_set: StringResource by lazy {
  StringResource(
    "string:header_not_set", "header_not_set",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de"),RegionQualifier("DE")), "${MD}values-de-rDE/strings.commonMain.cvr", 491, 78),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 555, 62),
    )
  )
}

internal val Res.string.hide_password: StringResource by lazy {
  StringResource(
    "string:hide_password", "hide_password",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de"),RegionQualifier("DE")), "${MD}values-de-rDE/strings.commonMain.cvr", 570, 49),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 618, 41),
    )
  )
}

internal val Res.string.license: StringResource by lazy {
  StringResource(
    "string:license", "license",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de"),RegionQualifier("DE")), "${MD}values-de-rDE/strings.commonMain.cvr", 701, 27),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 778, 27),
    )
  )
}

internal val Res.string.license_link: StringResource by lazy {
  StringResource(
    "string:license_link", "license_link",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de"),RegionQualifier("DE")), "${MD}values-de-rDE/strings.commonMain.cvr", 620, 80),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 660, 80),
    )
  )
}

/**
 * Like app_name and developer_name, this has no German item; these three are the only entries that
 * resolve to the default file in every environment.
 */
internal val Res.string.license_name: StringResource by lazy {
  StringResource(
    "string:license_name", "license_name",
    setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 741, 36),
    )
  )
}

/**
 * Stored after log_in_to_dsb in the German file: 729 + 53 = 782, and this range starts at 783.
 */
internal val Res.string.log_in: StringResource by lazy {
  StringResource(
    "string:log_in", "log_in",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de"),RegionQualifier("DE")), "${MD}values-de-rDE/strings.commonMain.cvr", 783, 26),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 856, 22),
    )
  )
}

internal val Res.string.log_in_to_dsb: StringResource by lazy {
  StringResource(
    "string:log_in_to_dsb", "log_in_to_dsb",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de"),RegionQualifier("DE")), "${MD}values-de-rDE/strings.commonMain.cvr", 729, 53),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 806, 49),
    )
  )
}

internal val Res.string.no_internet: StringResource by lazy {
  StringResource(
    "string:no_internet", "no_internet",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de"),RegionQualifier("DE")), "${MD}values-de-rDE/strings.commonMain.cvr", 810, 67),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 879, 59),
    )
  )
}

internal val Res.string.no_replacements_available: StringResource by lazy {
  StringResource(
    "string:no_replacements_available", "no_replacements_available",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de"),RegionQualifier("DE")), "${MD}values-de-rDE/strings.commonMain.cvr", 878, 73),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 939, 69),
    )
  )
}

internal val Res.string.override_dark: StringResource by lazy {
  StringResource(
    "string:override_dark", "override_dark",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de"),RegionQualifier("DE")), "${MD}values-de-rDE/strings.commonMain.cvr", 952, 57),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1009, 37),
    )
  )
}

internal val Res.string.override_light: StringResource by lazy {
  StringResource(
    "string:override_light", "override_light",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de"),RegionQualifier("DE")), "${MD}values-de-rDE/strings.commonMain.cvr", 1010, 54),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1047, 38),
    )
  )
}

internal val Res.string.override_system_theme: StringResource by lazy {
  StringResource(
    "string:override_system_theme", "override_system_theme",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de"),RegionQualifier("DE")), "${MD}values-de-rDE/strings.commonMain.cvr", 1065, 65),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1086, 57),
    )
  )
}

/**
 * In both files this entry comes after password_not_set. German: 1131 + 76 = 1207, then 1208 here.
 * Default: 1144 + 60 = 1204, then 1205 here.
 */
internal val Res.string.password: StringResource by lazy {
  StringResource(
    "string:password", "password",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de"),RegionQualifier("DE")), "${MD}values-de-rDE/strings.commonMain.cvr", 1208, 28),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1205, 28),
    )
  )
}

internal val Res.string.password_not_set: StringResource by lazy {
  StringResource(
    "string:password_not_set", "password_not_set",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de"),RegionQualifier("DE")), "${MD}values-de-rDE/strings.commonMain.cvr", 1131, 76),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1144, 60),
    )
  )
}

internal val Res.string.personalize_plan: StringResource by lazy {
  StringResource(
    "string:personalize_plan", "personalize_plan",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de"),RegionQualifier("DE")), "${MD}values-de-rDE/strings.commonMain.cvr", 1237, 68),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1234, 48),
    )
  )
}

internal val Res.string.pinboard: StringResource by lazy {
  StringResource(
    "string:pinboard", "pinboard",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de"),RegionQualifier("DE")), "${MD}values-de-rDE/strings.commonMain.cvr", 1306, 28),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1283, 28),
    )
  )
}

internal val Res.string.plan: StringResource by lazy {
  StringResource(
    "string:plan", "plan",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de"),RegionQualifier("DE")), "${MD}values-de-rDE/strings.commonMain.cvr", 1379, 32),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1356, 20),
    )
  )
}

internal val Res.string.plan_layout: StringResource by lazy {
  StringResource(
    "string:plan_layout", "plan_layout",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de"),RegionQualifier("DE")), "${MD}values-de-rDE/strings.commonMain.cvr", 1335, 43),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1312, 43),
    )
  )
}

internal val Res.string.refresh: StringResource by lazy {
  StringResource(
    "string:refresh", "refresh",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de"),RegionQualifier("DE")), "${MD}values-de-rDE/strings.commonMain.cvr", 1412, 35),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1377, 27),
    )
  )
}

internal val Res.string.replacements: StringResource by lazy {
  StringResource(
    "string:replacements", "replacements",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de"),RegionQualifier("DE")), "${MD}values-de-rDE/strings.commonMain.cvr", 1448, 36),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1405, 36),
    )
  )
}

internal val Res.string.save_personalizations: StringResource by lazy {
  StringResource(
    "string:save_personalizations", "save_personalizations",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de"),RegionQualifier("DE")), "${MD}values-de-rDE/strings.commonMain.cvr", 1485, 69),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1442, 57),
    )
  )
}

internal val Res.string.save_plan_layout: StringResource by lazy {
  StringResource(
    "string:save_plan_layout", "save_plan_layout",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de"),RegionQualifier("DE")), "${MD}values-de-rDE/strings.commonMain.cvr", 1555, 48),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1500, 48),
    )
  )
}

internal val Res.string.settings: StringResource by lazy {
  StringResource(
    "string:settings", "settings",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de"),RegionQualifier("DE")), "${MD}values-de-rDE/strings.commonMain.cvr", 1604, 36),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1549, 28),
    )
  )
}

internal val Res.string.show_password: StringResource by lazy {
  StringResource(
    "string:show_password", "show_password",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de"),RegionQualifier("DE")), "${MD}values-de-rDE/strings.commonMain.cvr", 1641, 45),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1578, 41),
    )
  )
}

/**
 * Stored after subject_in_room despite the shorter key: German 1687 + 47 = 1734 precedes 1735
 * here.
 */
internal val Res.string.subject_in: StringResource by lazy {
  StringResource(
    "string:subject_in", "subject_in",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de"),RegionQualifier("DE")), "${MD}values-de-rDE/strings.commonMain.cvr", 1735, 50),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1668, 50),
    )
  )
}

internal val Res.string.subject_in_room: StringResource by lazy {
  StringResource(
    "string:subject_in_room", "subject_in_room",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de"),RegionQualifier("DE")), "${MD}values-de-rDE/strings.commonMain.cvr", 1687, 47),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1620, 47),
    )
  )
}

internal val Res.string.subjects_one_per_line: StringResource by lazy {
  StringResource(
    "string:subjects_one_per_line", "subjects_one_per_line",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de"),RegionQualifier("DE")), "${MD}values-de-rDE/strings.commonMain.cvr", 1786, 61),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1719, 61),
    )
  )
}

/**
 * Stored near the end of both files, although it sorts before the tablemapper entries. German 2601
 * follows tablemapper at 2517 + 83 = 2600, and default 2474 follows 2406 + 67 = 2473.
 */
internal val Res.string.table: StringResource by lazy {
  StringResource(
    "string:table", "table",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de"),RegionQualifier("DE")), "${MD}values-de-rDE/strings.commonMain.cvr", 2601, 25),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2474, 21),
    )
  )
}

internal val Res.string.tablemapper: StringResource by lazy {
  StringResource(
    "string:tablemapper", "tablemapper",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de"),RegionQualifier("DE")), "${MD}values-de-rDE/strings.commonMain.cvr", 2517, 83),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2406, 67),
    )
  )
}

/**
 * One of the two largest texts, 236 bytes in German and 232 in the default file; only
 * tablemapper_explanation is larger.
 */
internal val Res.string.tablemapper_encoding: StringResource by lazy {
  StringResource(
    "string:tablemapper_encoding", "tablemapper_encoding",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de"),RegionQualifier("DE")), "${MD}values-de-rDE/strings.commonMain.cvr", 1848, 236),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1781, 232),
    )
  )
}

/**
 * The largest entry: 431 bytes from offset 2085 in German and 391 from 2014 in the default file.
 * The German range ends at 2085 + 431 = 2516, just before tablemapper at 2517.
 */
internal val Res.string.tablemapper_explanation: StringResource by lazy {
  StringResource(
    "string:tablemapper_explanation", "tablemapper_explanation",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de"),RegionQualifier("DE")), "${MD}values-de-rDE/strings.commonMain.cvr", 2085, 431),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2014, 391),
    )
  )
}

internal val Res.string.unexpected_exception: StringResource by lazy {
  StringResource(
    "string:unexpected_exception", "unexpected_exception",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de"),RegionQualifier("DE")), "${MD}values-de-rDE/strings.commonMain.cvr", 2627, 64),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2496, 64),
    )
  )
}

internal val Res.string.updating: StringResource by lazy {
  StringResource(
    "string:updating", "updating",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de"),RegionQualifier("DE")), "${MD}values-de-rDE/strings.commonMain.cvr", 2692, 40),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2561, 32),
    )
  )
}

/**
 * German range follows username_password_wrong: 2818 + 83 = 2901, then 2902 here.
 */
internal val Res.string.username: StringResource by lazy {
  StringResource(
    "string:username", "username",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de"),RegionQualifier("DE")), "${MD}values-de-rDE/strings.commonMain.cvr", 2902, 32),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2727, 28),
    )
  )
}

internal val Res.string.username_not_set: StringResource by lazy {
  StringResource(
    "string:username_not_set", "username_not_set",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de"),RegionQualifier("DE")), "${MD}values-de-rDE/strings.commonMain.cvr", 2733, 84),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2594, 60),
    )
  )
}

internal val Res.string.username_password_wrong: StringResource by lazy {
  StringResource(
    "string:username_password_wrong", "username_password_wrong",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de"),RegionQualifier("DE")), "${MD}values-de-rDE/strings.commonMain.cvr", 2818, 83),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2655, 71),
    )
  )
}

internal val Res.string.version: StringResource by lazy {
  StringResource(
    "string:version", "version",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de"),RegionQualifier("DE")), "${MD}values-de-rDE/strings.commonMain.cvr", 2976, 27),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2797, 27),
    )
  )
}

/**
 * Last property declared, but not the last range. The highest ranges belong to version, ending at
 * 2976 + 27 = 3003 in the German file and 2797 + 27 = 2824 in the default one.
 */
internal val Res.string.version_code: StringResource by lazy {
  StringResource(
    "string:version_code", "version_code",
    setOf(
      ResourceItem(setOf(LanguageQualifier("de"),RegionQualifier("DE")), "${MD}values-de-rDE/strings.commonMain.cvr", 2935, 40),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2756, 40),
    )
  )
}
