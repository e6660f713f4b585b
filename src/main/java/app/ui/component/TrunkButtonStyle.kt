package app.ui.component

/** How a trunk button is tinted: the main action, or a destructive one (leave, dissolve). */
enum class TrunkButtonStyle { Primary, Danger }
