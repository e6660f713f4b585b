package app.profile

/** The plain home (mailbox) tab route and the guide home tab route. */
internal const val homeRoute = "home"
internal const val guideHomeRoute = "guide/home"

/**
 * Whether a start on the plain home opens the guide home instead; the guide is the first tab, so
 * it always does.
 */
internal object StrangerGuideManager {
    fun shouldStartWithGuide(): Boolean = true
}

internal val strangerGuideManager = StrangerGuideManager
