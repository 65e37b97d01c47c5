package app.moreapps

/** The in-house "more apps" list that remote config stores under "more_apps". */
class MoreAppsConfig {
    val apps: List<Any> = emptyList()
}
