package app.profile

/** A module the weekly report can be saved to; the save dialog lists each by its text. */
class ConfirmModuleUi
